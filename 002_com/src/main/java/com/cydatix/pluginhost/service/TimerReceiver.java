/*
 * Runs the plugin update step when its broadcast arrives: host configuration and plugin URLs are
 * set up first, then a HostLoadEvent is posted on the default EventBus for its subscribers to
 * handle.
 */
package com.cydatix.pluginhost.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cydatix.pluginhost.config.HostConfig;
import com.cydatix.pluginhost.config.PluginUrls;
import com.cydatix.pluginhost.event.HostLoadEvent;

import de.greenrobot.event.EventBus;

/**
 * 插件升级
 */
public class TimerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TimerReceiver.class.getSimpleName(), "start to update plugin task");

        HostConfig.init(context.getApplicationContext());
        context.getApplicationContext();
        PluginUrls.init();

        // HostLoadEvent's own UpdatePrefs.needsUpdate decides whether the plugin versions are checked.
        HostLoadEvent event = new HostLoadEvent(context);
        // Posting comes after both init calls, so subscribers run with configuration and URLs
        // already set up.
        EventBus.getDefault().post(event);
    }
}
