package com.cydatix.pluginhost.domain;

import com.velteren.common.domain.BaseBean;

/**
 * app核心信息 javabean
 * 
 * @ClassName: AppCoreInfo
 * 
 */
public class AppCoreInfo extends BaseBean {
    // app名称
    private String appName;
    // app版本
    private String hostVesion;
    // app主键
    private Integer id;
    // 插件数量
    private String   pluginCount;  
    // 灰度部署状态.0.未部署. 1.开发机部署.2.测试机部署.3.已上线
    private Integer deployStatus;
    // 下载地址的域名
    private String downLoadHost;
    //后端传入的key-value;
    private String extendParam;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * The misspelt name is the bean property; JSON mapping through getters and setters uses it, so
     * renaming changes the key.
     */
    public String getHostVesion() {
        return hostVesion;
    }

    public void setHostVesion(String hostVesion) {
        this.hostVesion = hostVesion;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return Returns the pluginCount.
     */
    public String getPluginCount() {
        // Held as a string, not a number; nothing here parses it.
        return pluginCount;
    }

    /**
     * @param pluginCount The pluginCount to set.
     */
    public void setPluginCount(String pluginCount) {
        this.pluginCount = pluginCount;
    }

    /**
     * @return Returns the deployStatus.
     */
    public Integer getDeployStatus() {
        // Integer so a missing value stays null; HostLoadEvent stops on null, 0 or 2 and continues
        // for any other value.
        return deployStatus;
    }

    /**
     * @param deployStatus The deployStatus to set.
     */
    public void setDeployStatus(Integer deployStatus) {
        this.deployStatus = deployStatus;
    }

    /**
     * @return Returns the downLoadHost.
     */
    public String getDownLoadHost() {
        // When non-blank and different from the current value, HostLoadEvent writes this into the
        // downLoadServerUrl property.
        return downLoadHost;
    }

    /**
     * @param downLoadHost The downLoadHost to set.
     */
    public void setDownLoadHost(String downLoadHost) {
        this.downLoadHost = downLoadHost;
    }

    /**
     * Passed whole to HostConfig.loadJsonConfig.
     */
    public String getExtendParam() {
        return extendParam;
    }

    public void setExtendParam(String extendParam) {
        this.extendParam = extendParam;
    }

}
