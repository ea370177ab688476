/*
 * Stand-in for the DL plugin framework (see com.ryg.dynamicload.DLPlugin): an Intent that may name the
 * plugin package and the uiKey of the screen to open.
 */
package com.ryg.dynamicload.internal;

import android.content.Intent;

public class DLIntent extends Intent {

    private String pluginPackage;
    private String uiKey;

    public DLIntent() {
    }

    public DLIntent(String pluginPackage) {
        this.pluginPackage = pluginPackage;
    }

    public DLIntent(Intent intent) {
        super(intent);
        if (intent instanceof DLIntent) {
            pluginPackage = ((DLIntent) intent).pluginPackage;
            uiKey = ((DLIntent) intent).uiKey;
        }
    }

    public DLIntent setUiKey(String uiKey) {
        this.uiKey = uiKey;
        return this;
    }

    public String getUiKey() {
        return uiKey;
    }

    public String getPluginPackage() {
        return pluginPackage;
    }
}
