/*
 * Wraps a single string update flag with a getter and a setter and holds no other state.
 */
package com.cydatix.pluginhost.domain;

import com.velteren.common.domain.BaseBean;

public class PluginUpdateFlag extends BaseBean{
    private String updateFlag;

    public String getUpdateFlag() {
        return updateFlag;
    }

    public void setUpdateFlag(String updateFlag) {
        this.updateFlag = updateFlag;
    }
}
