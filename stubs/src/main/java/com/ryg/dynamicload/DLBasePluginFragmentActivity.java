/*
 * Stand-in for the DL plugin framework's plugin screen base (see DLPlugin). The screen is a real activity
 * (that == this) and takes the resources of the plugin whose manifest lists its class (the host's own when
 * none does), so its layouts and strings come from its plugin's resource APK.
 */
package com.ryg.dynamicload;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.ryg.dynamicload.internal.DLPluginManager;
import com.ryg.dynamicload.internal.DLPluginPackage;

public class DLBasePluginFragmentActivity extends FragmentActivity implements DLPlugin {

    protected Activity that = this;

    private DLPluginPackage plugin() {
        DLPluginManager manager = DLPluginManager.getInstance();
        return manager == null ? null : manager.getPackageByActivity(getClass().getName());
    }

    @Override
    public Resources getResources() {
        DLPluginPackage plugin = plugin();
        return plugin == null ? super.getResources() : plugin.resources;
    }

    @Override
    public AssetManager getAssets() {
        DLPluginPackage plugin = plugin();
        return plugin == null ? super.getAssets() : plugin.assetManager;
    }

    /** A plugin screen looks its resources up by name in its plugin's package. */
    @Override
    public String getPackageName() {
        DLPluginPackage plugin = plugin();
        return plugin == null ? super.getPackageName() : plugin.packageName;
    }

    @Override
    public Context getContext() {
        return that;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
