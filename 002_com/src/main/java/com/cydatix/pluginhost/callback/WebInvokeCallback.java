/*
 * Opens WebViewActivity for a plugin UI. It uses the h5 URL configured for that plugin and UI key
 * when present, and otherwise the "h5ErrorPage" property.
 */
package com.cydatix.pluginhost.callback;

import android.content.Context;
import android.content.Intent;

import com.cydatix.pluginhost.activity.WebViewActivity;
import com.cydatix.pluginhost.config.HostConfig;
import com.ryg.dynamicload.internal.DLInvokeCallback;
import com.ryg.dynamicload.internal.DLPluginManager;
import com.ryg.dynamicload.internal.DLPluginPackage;
import com.ryg.dynamicload.internal.DLUriConfig;
import com.ryg.utils.DLUtils;

/**
 * h5页面回调
 */
public final class WebInvokeCallback implements DLInvokeCallback {

    @Override
    public final void callback(Context context, String pluginKey, String uiKey, Intent intent) {
        // The fallback holds when the plugin is not loaded, the UI key has no config, or its URL
        // is blank.
        String h5Url = HostConfig.getProperty("h5ErrorPage");
        DLPluginPackage pluginPackage = DLPluginManager.getInstance(context).getDLPluginPackageByPluginKey(pluginKey);
        if (pluginPackage != null) {
            DLUriConfig uriConfig = pluginPackage.getUriConfigByUiKey(uiKey);
            if (uriConfig != null && !DLUtils.isBlank(uriConfig.getH5Url())) {
                h5Url = uriConfig.getH5Url();
            }
        }
        Intent tmpIntent = new Intent(context, WebViewActivity.class);
        tmpIntent.putExtra("intent_key_webinvoke", true);
        tmpIntent.putExtra("intent_key_URL", h5Url);
        // Started from the passed context, with intent_key_webinvoke marking the page as opened by
        // this callback.
        context.startActivity(tmpIntent);
    }

}
