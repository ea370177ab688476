/*
 * Describes one downloadable plugin package: its remote path, md5, size and version, its
 * deployment stage and release settings, and an optional URI config file with its md5. It is a
 * passive bean tied to a plugin record through pluginInfoId. Its accessors store whatever they are
 * given. Primitive fields default to 0, 0.0 or false when never set.
 */
package com.cydatix.pluginhost.domain;

import com.velteren.common.domain.BaseBean;

/**
 * 插件包信息(plugin_pkg_info)的javabean
 */
public class PluginPkgInfo extends BaseBean {
    private int id; // plugin_pkg_info 主键
    private int deployStatus; // 灰度部署状态.0.未部署. 1.开发机部署.2.测试机部署.3.已上线
    private String pkgMd5; // 插件包md5
    private String pkgPath; // 插件包远程地址
    /**
     * A float in megabytes rather than a byte count, so a package of one and a half megabytes is
     * stored as 1.5f.
     */
    private float pkgSize; // 单位M，插件包大小
    private String pkgVersion; // 插件包版本
    /**
     * Holds the plugin_info primary key, which is the value PluginInfo.getId returns for the
     * matching plugin.
     */
    private int pluginInfoId; // 插件信息表主键
    /**
     * Defaults to false, so isAbleUpdate returns false unless setAbleUpdate(true) was called.
     */
    private boolean ableUpdate; // 能否升级
    private String uriConfigPath; // 插件配置文件路径
    private String uriConfigMd5; // 插件配置文件md5
    private int releaseStrategy; // 发布策略，1-手动发布，2-自动发布
    private String updateDescription; // 存放包升级描述
    private  int  ifDescShow ; //是否在客户端打开时展示. 0-不用展示，1-弹出

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUriConfigPath() {
        return uriConfigPath;
    }

    public void setUriConfigPath(String uriConfigPath) {
        this.uriConfigPath = uriConfigPath;
    }

    public int getDeployStatus() {
        return deployStatus;
    }

    public void setDeployStatus(int deployStatus) {
        this.deployStatus = deployStatus;
    }

    public String getPkgMd5() {
        return pkgMd5;
    }

    public void setPkgMd5(String pkgMd5) {
        this.pkgMd5 = pkgMd5;
    }

    public String getPkgVersion() {
        return pkgVersion;
    }

    public void setPkgVersion(String pkgVersion) {
        this.pkgVersion = pkgVersion;
    }

    public float getPkgSize() {
        return pkgSize;
    }

    public void setPkgSize(float pkgSize) {
        this.pkgSize = pkgSize;
    }

    public boolean isAbleUpdate() {
        return ableUpdate;
    }

    public void setAbleUpdate(boolean ableUpdate) {
        this.ableUpdate = ableUpdate;
    }

    public int getPluginInfoId() {
        return pluginInfoId;
    }

    public void setPluginInfoId(int pluginInfoId) {
        this.pluginInfoId = pluginInfoId;
    }

    public String getUriConfigMd5() {
        return uriConfigMd5;
    }

    public void setUriConfigMd5(String uriConfigMd5) {
        this.uriConfigMd5 = uriConfigMd5;
    }

    public String getPkgPath() {
        return pkgPath;
    }

    public void setPkgPath(String pkgPath) {
        this.pkgPath = pkgPath;
    }

    public int getReleaseStrategy() {
        return releaseStrategy;
    }

    public void setReleaseStrategy(int releaseStrategy) {
        this.releaseStrategy = releaseStrategy;
    }

    public String getUpdateDescription() {
        return updateDescription;
    }

    public void setUpdateDescription(String updateDescription) {
        this.updateDescription = updateDescription;
    }
    /**
     * Unlike the other fields, the setter comes before its getter. Both only copy the int, so
     * values other than 0 and 1 are kept as given.
     */
    public void setIfDescShow(int ifDescShow) {
        this.ifDescShow = ifDescShow;
    }
    public int getIfDescShow() {
        return ifDescShow;
    }
}
