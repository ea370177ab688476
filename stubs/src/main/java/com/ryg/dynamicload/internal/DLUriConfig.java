/*
 * Stand-in for the DL plugin framework (see com.ryg.dynamicload.DLPlugin): one line of a plugin's
 * assets/uriconfig/*.properties, uiKey=screen class, or uiKey=H5 page URL when the value starts with http.
 */
package com.ryg.dynamicload.internal;

public class DLUriConfig {

    private final String pluginKey;
    private final String uiKey;
    private final String clazzName;
    private final String h5Url;

    public DLUriConfig(String pluginKey, String uiKey, String value) {
        this.pluginKey = pluginKey;
        this.uiKey = uiKey;
        value = value == null ? "" : value.trim();
        boolean h5 = value.startsWith("http");
        this.clazzName = h5 ? null : value;
        this.h5Url = h5 ? value : null;
    }

    public String getPluginKey() {
        return pluginKey;
    }

    public String getUiKey() {
        return uiKey;
    }

    public String getClazzName() {
        return clazzName;
    }

    public String getH5Url() {
        return h5Url;
    }
}
