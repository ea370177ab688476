/*
 * Stand-in for the DL plugin framework's manager (see com.ryg.dynamicload.DLPlugin). All classes are on
 * the host's class path, so it loads no dex: loadApk reads the plugin's resource APK and keeps it by plugin
 * key. A plugin screen is a real activity of the host, started with a plain Intent: by plugin key (the
 * plugin's first screen), by uiKey (the uri config; DLInvokeCallback when the uiKey has no native screen)
 * or by class name. DLBasePluginFragmentActivity takes its plugin's resources from here.
 */
package com.ryg.dynamicload.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import com.ryg.utils.DLUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DLPluginManager {

    private static final String TAG = "DLPluginManager";
    private static DLPluginManager sInstance;

    private final Context mContext;
    private final Map<String, DLPluginPackage> mPackages = new LinkedHashMap<String, DLPluginPackage>();
    private DLInvokeCallback mInvokeCallback;

    private DLPluginManager(Context context) {
        mContext = context.getApplicationContext();
    }

    /** The manager of this application (a new application, as in a new process, starts with none loaded). */
    public static synchronized DLPluginManager getInstance(Context context) {
        if (sInstance == null || context != null && sInstance.mContext != context.getApplicationContext()) {
            sInstance = new DLPluginManager(context);
        }
        return sInstance;
    }

    /** The manager, or null before anything has created it. */
    public static DLPluginManager getInstance() {
        return sInstance;
    }

    /** Reads the plugin's resource APK and keeps it under the plugin key; null if it can't be read. */
    @SuppressWarnings("deprecation")
    public DLPluginPackage loadApk(String apkPath, String pluginKey) {
        if (DLUtils.isBlank(apkPath) || !new File(apkPath).isFile()) {
            Log.w(TAG, "no plugin file: " + apkPath);
            return null;
        }
        PackageInfo info = mContext.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        if (info == null) {
            Log.w(TAG, "not a package: " + apkPath);
            return null;
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apkPath);
        Resources host = mContext.getResources();
        Resources resources = new Resources(assets, host.getDisplayMetrics(), host.getConfiguration());
        try {
            // framework drawables (a ProgressBar's) are made by the resources' class loader: the host's, as
            // the host's own resources do, not the system one that this constructor gives
            java.lang.reflect.Field loader = Resources.class.getDeclaredField("mClassLoader");
            loader.setAccessible(true);
            loader.set(resources, host.getClassLoader());
        } catch (Exception e) {
            Log.w(TAG, "plugin resources keep their class loader: " + e);
        }
        DLPluginPackage pkg = new DLPluginPackage(pluginKey, info, assets, resources);
        synchronized (mPackages) {
            mPackages.put(pluginKey, pkg);
        }
        return pkg;
    }

    public DLPluginPackage getDLPluginPackageByPluginKey(String pluginKey) {
        synchronized (mPackages) {
            return mPackages.get(pluginKey);
        }
    }

    private List<DLPluginPackage> packages() {
        synchronized (mPackages) {
            return new ArrayList<DLPluginPackage>(mPackages.values());
        }
    }

    /** The loaded plugin whose manifest lists this screen class, or null (a host screen). */
    public DLPluginPackage getPackageByActivity(String className) {
        for (DLPluginPackage pkg : packages()) {
            if (pkg.hasActivity(className)) {
                return pkg;
            }
        }
        return null;
    }

    /** The uiKey's config in any loaded plugin, or null. */
    public DLUriConfig getUriConfigByUiKey(String uiKey) {
        for (DLPluginPackage pkg : packages()) {
            DLUriConfig config = pkg.getUriConfigByUiKey(uiKey);
            if (config != null) {
                return config;
            }
        }
        return null;
    }

    /** Plugin key to its version name, for every loaded plugin. */
    public Map<String, String> getPluginVersionNameMap() {
        Map<String, String> versions = new LinkedHashMap<String, String>();
        for (DLPluginPackage pkg : packages()) {
            versions.put(pkg.pluginKey, pkg.getPackageVersion());
        }
        return versions;
    }

    public void setInvokeCallback(DLInvokeCallback callback) {
        mInvokeCallback = callback;
    }

    /** Opens the plugin's screen for the intent's uiKey, or else the plugin's first screen. */
    public void startPlugActivityByPluginKey(Context context, String pluginKey, Intent intent) {
        DLPluginPackage pkg = getDLPluginPackageByPluginKey(pluginKey);
        if (pkg == null) {
            Log.e(TAG, "plugin not loaded: " + pluginKey);
            return;
        }
        String uiKey = intent instanceof DLIntent ? ((DLIntent) intent).getUiKey() : null;
        if (!DLUtils.isBlank(uiKey)) {
            startByUriConfig(context, pkg.getUriConfigByUiKey(uiKey), pluginKey, uiKey, intent, -1);
        } else {
            start(context, pkg.getDefaultActivity(), intent, -1);
        }
    }

    public void startPlugActivityByClassName(Context context, String className, Bundle extras, int flags,
            int requestCode) {
        Intent intent = new Intent();
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.setFlags(flags);
        start(context, className, intent, requestCode);
    }

    /** Opens the screen of the intent's uiKey (looked up in its plugin package, else in all plugins). */
    public void startPluginActivityForResult(Activity context, DLIntent dlIntent, int requestCode) {
        String uiKey = dlIntent.getUiKey();
        if (DLUtils.isBlank(uiKey)) {
            if (dlIntent.getComponent() != null) {
                context.startActivityForResult(new Intent(dlIntent), requestCode);
            } else {
                Log.e(TAG, "no uiKey and no screen in " + dlIntent);
            }
            return;
        }
        DLUriConfig config = null;
        for (DLPluginPackage pkg : packages()) {
            if (pkg.packageName.equals(dlIntent.getPluginPackage())) {
                config = pkg.getUriConfigByUiKey(uiKey);
            }
        }
        if (config == null) {
            config = getUriConfigByUiKey(uiKey);
        }
        startByUriConfig(context, config, config == null ? null : config.getPluginKey(), uiKey, dlIntent, requestCode);
    }

    private void startByUriConfig(Context context, DLUriConfig config, String pluginKey, String uiKey, Intent intent,
            int requestCode) {
        if (config != null && !DLUtils.isBlank(config.getClazzName())) {
            start(context, config.getClazzName(), intent, requestCode);
        } else if (mInvokeCallback != null) {
            mInvokeCallback.callback(context, pluginKey, uiKey, intent);
        } else {
            Log.e(TAG, "uiKey " + uiKey + " has no screen");
        }
    }

    private void start(Context context, String className, Intent intent, int requestCode) {
        if (DLUtils.isBlank(className)) {
            Log.e(TAG, "no screen to start");
            return;
        }
        Intent target = new Intent(intent);
        target.setClassName(context, className);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(target, requestCode);
        } else {
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(target);
        }
    }
}
