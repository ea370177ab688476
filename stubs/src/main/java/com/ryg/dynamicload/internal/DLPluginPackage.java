/*
 * Stand-in for the DL plugin framework (see com.ryg.dynamicload.DLPlugin): a loaded plugin, read from its
 * resource APK: package info with its screens (the manifest's <activity> list, entry screen first), its
 * resources and its uri config (every assets/uriconfig/*.properties, and what the host downloads).
 */
package com.ryg.dynamicload.internal;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.util.Log;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class DLPluginPackage {

    public final String pluginKey;
    public final String packageName;
    public final PackageInfo packageInfo;
    public final AssetManager assetManager;
    public final Resources resources;
    private final Map<String, DLUriConfig> uriConfigs = new HashMap<String, DLUriConfig>();

    public DLPluginPackage(String pluginKey, PackageInfo packageInfo, AssetManager assetManager, Resources resources) {
        this.pluginKey = pluginKey;
        this.packageName = packageInfo.packageName;
        this.packageInfo = packageInfo;
        this.assetManager = assetManager;
        this.resources = resources;
        try {
            String[] files = assetManager.list("uriconfig");
            for (String file : files == null ? new String[0] : files) {
                if (!file.endsWith(".properties")) {
                    continue;
                }
                Properties p = new Properties();
                InputStream in = assetManager.open("uriconfig/" + file);
                try {
                    p.load(new InputStreamReader(in, "UTF-8"));
                } finally {
                    in.close();
                }
                for (String uiKey : p.stringPropertyNames()) {
                    uriConfigs.put(uiKey, new DLUriConfig(pluginKey, uiKey, p.getProperty(uiKey)));
                }
            }
        } catch (Exception e) {
            Log.w("DLPluginPackage", pluginKey + ": uri config unreadable", e);
        }
    }

    public String getPackageVersion() {
        return packageInfo.versionName;
    }

    public DLUriConfig getUriConfigByUiKey(String uiKey) {
        return uiKey == null ? null : uriConfigs.get(uiKey);
    }

    /** Adds or replaces one uiKey's line (a uri config the host has downloaded for this plugin). */
    public void putUriConfig(String uiKey, String value) {
        uriConfigs.put(uiKey, new DLUriConfig(pluginKey, uiKey, value));
    }

    /** The screen that a launch by plugin key opens: the first activity of the manifest. */
    public String getDefaultActivity() {
        ActivityInfo[] activities = packageInfo.activities;
        return activities == null || activities.length == 0 ? null : activities[0].name;
    }

    public boolean hasActivity(String className) {
        if (packageInfo.activities != null) {
            for (ActivityInfo a : packageInfo.activities) {
                if (a.name.equals(className)) {
                    return true;
                }
            }
        }
        return false;
    }
}
