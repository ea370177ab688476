/*
 * Describes an upgrade patch from one plugin package to a target version, with the patch file's
 * download path and md5 and its deployment status. It extends BaseBean and also implements
 * Serializable with a fixed serialVersionUID. Serialized instances therefore stay readable as long
 * as the field layout stays compatible.
 */
package com.cydatix.pluginhost.domain;

import com.velteren.common.domain.BaseBean;

import java.io.Serializable;

/**
 * 插件升级补丁表(plugin_pkg_patch)
 */
public class PluginPkgPatch extends BaseBean implements Serializable {

    /**
     * Changing this value makes patches serialized earlier fail to deserialize with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = -5024417496514466600L;

    private int id;//主键
    /**
     * The source side is a package id, while the target is given as a version string in
     * toPluginVersion.
     */
    private int pluginPkgId;//插件版本
    private String toPluginVersion; //升级到的插件版本
    private String patchPath;//补丁包的下载地址
    private String patchMd5;//补丁包的md5
    private int deployStatus;//部署状态

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPluginPkgId() {
        return pluginPkgId;
    }

    public void setPluginPkgId(int pluginPkgId) {
        this.pluginPkgId = pluginPkgId;
    }

    public String getToPluginVersion() {
        return toPluginVersion;
    }

    public void setToPluginVersion(String toPluginVersion) {
        this.toPluginVersion = toPluginVersion;
    }

    public String getPatchPath() {
        return patchPath;
    }

    public void setPatchPath(String patchPath) {
        this.patchPath = patchPath;
    }

    public String getPatchMd5() {
        return patchMd5;
    }

    public void setPatchMd5(String patchMd5) {
        this.patchMd5 = patchMd5;
    }

    public int getDeployStatus() {
        return deployStatus;
    }

    public void setDeployStatus(int deployStatus) {
        this.deployStatus = deployStatus;
    }

}
