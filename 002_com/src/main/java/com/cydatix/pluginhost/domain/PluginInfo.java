/*
 * Holds one plugin's metadata: its key, type, owning app id, several version strings and a shared
 * URI configuration with its md5. Every field is read and written through plain accessors with no
 * validation or defaults. Unset int fields read as 0 and unset strings as null.
 */
package com.cydatix.pluginhost.domain;

import com.velteren.common.domain.BaseBean;

/**
 * 插件主信息(plugin_info)的javabean
 */
public class PluginInfo extends BaseBean {

	private int id; // plugin_info 主键
	/**
	 * All version values are plain strings, so this class does not check any ordering between
	 * currentVersion, defaultVersion and the least-version fields.
	 */
	private String currentVersion; // 手动发版的线上版本。
	private String hostVersion; // app版本/托管系统版本
	private String leastCoreVersion; // 此插件所依赖的core的最低版本
	private String leastOsVersion; // 此插件所适用的系统的最低版本号
	/**
	 * HostLoadEvent uses this key both to prepare the plugin's local file and to skip plugins
	 * whose key is already listed in HostConfig.pluginNames.
	 */
	private String pluginKey; // 插件标识key，volley,share,login/下单、充值、托管系统微信http/https/文件系统
	private int pluginType; // 插件类型. 1.微信功能插件 2.app功能插件
	/**
	 * A primitive int, so 0 here means the link was never set.
	 */
	private int appId; // 此插件所关联的core的id
	/**
	 * Stored as a raw string, and this class never parses the JSON.
	 */
	private String commonUriConfig;  //插件通用配置(json格式)
	private String commonUriFileMd5; //插件通用配置,指定的远程配置文件的MD5
	private String defaultVersion;  //默认的插件版本
	
	
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public String getPluginKey() {
        return pluginKey;
    }

    public void setPluginKey(String pluginKey) {
        this.pluginKey = pluginKey;
    }

    public String getHostVersion() {
        return hostVersion;
    }

    public void setHostVersion(String hostVersion) {
        this.hostVersion = hostVersion;
    }

    public int getPluginType() {
        return pluginType;
    }

    public void setPluginType(int pluginType) {
        this.pluginType = pluginType;
    }

    public String getLeastOsVersion() {
        return leastOsVersion;
    }

    public void setLeastOsVersion(String leastOsVersion) {
        this.leastOsVersion = leastOsVersion;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public String getLeastCoreVersion() {
        return leastCoreVersion;
    }

    public void setLeastCoreVersion(String leastCoreVersion) {
        this.leastCoreVersion = leastCoreVersion;
    }

    public String getCommonUriConfig() {
        return commonUriConfig;
    }

    public void setCommonUriConfig(String commonUriConfig) {
        this.commonUriConfig = commonUriConfig;
    }

    public String getCommonUriFileMd5() {
        return commonUriFileMd5;
    }

    public void setCommonUriFileMd5(String commonUriFileMd5) {
        this.commonUriFileMd5 = commonUriFileMd5;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }



    public String getDefaultVersion() {
        return defaultVersion;
    }

    public void setDefaultVersion(String defaultVersion) {
        this.defaultVersion = defaultVersion;
    }


}
