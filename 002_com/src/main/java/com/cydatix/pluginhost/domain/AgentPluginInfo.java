/*
 * Carries one row linking an agency, an app and a plugin package, plus that deployment's status,
 * through plain getters and setters with no checks. Any int or string is accepted, including null
 * for the deploy time. All ids are primitive ints, so a field that was never set reads as 0 rather
 * than null.
 */
package com.cydatix.pluginhost.domain;

import com.velteren.common.domain.BaseBean;

/**
 * 机构、app、插件配置表(agent_plugin_info)的javabean
 */
public class AgentPluginInfo extends BaseBean {

    private int id; // agent_plugin_info 主键
    private int agentId; // 机构id
    private int appId; // app包信息主键
    /**
     * Kept as text, and nothing in this class parses or validates its format.
     */
    private String deployTime; // 部署时间
    private int pkgId; // 插件包信息主键
    private int pluginId; // 插件信息主键
    private int status; // 部署状态.0.未部署. 1.开发机部署.2.测试机部署.3.已上线

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getDeployTime() {
        return deployTime;
    }

    public void setDeployTime(String deployTime) {
        this.deployTime = deployTime;
    }

    public int getPkgId() {
        return pkgId;
    }

    public void setPkgId(int pkgId) {
        this.pkgId = pkgId;
    }

    public int getPluginId() {
        return pluginId;
    }

    public void setPluginId(int pluginId) {
        this.pluginId = pluginId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
