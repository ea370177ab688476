/*
 * Loads URI mapping properties for an already loaded plugin when an UriConfigLoadEvent is posted.
 * The subscriber, registered by the no-arg constructor, handles it in onEventAsync on an EventBus
 * worker thread, reading plugin info and context from the posted event. It first fetches the
 * common config checked against the plugin info's MD5, then asks the server for the package info
 * of the current version and fetches the version-specific config checked against the MD5 it
 * returns. Each verified file is read as Properties and every key and value is put into the plugin
 * package.
 */
package com.cydatix.pluginhost.event;

import android.content.Context;
import android.util.Log;

import com.cydatix.pluginhost.config.HostConfig;
import com.cydatix.pluginhost.config.PluginUrls;
import com.cydatix.pluginhost.util.HttpUtil;
import com.cydatix.pluginhost.domain.PluginInfo;
import com.cydatix.pluginhost.domain.PluginPkgInfo;
import com.ryg.dynamicload.internal.DLPluginManager;
import com.ryg.dynamicload.internal.DLPluginPackage;
import com.ryg.utils.DLFileUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Description: uri的跳转配置更新事件
 */
public class UriConfigLoadEvent {

    private static final String TAG = "UriConfigLoadEvent";
    private PluginInfo pluginInfo;
    private Context context;

    public UriConfigLoadEvent() {
        EventBus.getDefault().register(this);
    }

    /**
     * 插件uri的加载配置
     *
     * @param pluginInfo 需要下载uri配置的插件
     */
    public UriConfigLoadEvent(PluginInfo pluginInfo, Context context) {
        // Builds the posted event; this instance is not registered and only carries the plugin
        // info and context.
        this.pluginInfo = pluginInfo;
        this.context = context;
    }

    /**
     * 如果该插件已经是加载完成状态
     * 首先下载uri的通用配置信息uriconfig
     * 然后再下载uri的某个版本的信息configversion
     *
     * @param uriConfigLoadEvent 事件消息
     */
    public void onEventAsync(UriConfigLoadEvent uriConfigLoadEvent) {
        Context context = uriConfigLoadEvent.getContext();
        String pluginKey = uriConfigLoadEvent.getPluginInfo().getPluginKey();
        // If no package is loaded for the plugin key, the event is ignored and no request is made.
        DLPluginPackage pluginPackage = DLPluginManager.getInstance(context)
                .getDLPluginPackageByPluginKey(pluginKey);
        if (pluginPackage != null) {
            Log.w(TAG, "===>下载uri version " + pluginKey);
            // The true flag selects the common config for both local path and remote URL; a null
            // local path skips only this file, and the version query below still runs.
            String localUriConfigUrl = PluginUrls.uriConfigPath(context, pluginKey, uriConfigLoadEvent.getPluginInfo().getCurrentVersion(), true);
            if (localUriConfigUrl != null) {
                String remoteUriConfigUrl = PluginUrls.remoteUriConfigUrl(uriConfigLoadEvent.getPluginInfo().getAppId(), pluginKey, uriConfigLoadEvent.getPluginInfo().getCurrentVersion(), true);
                String uriConfigMd5 = uriConfigLoadEvent.getPluginInfo().getCommonUriFileMd5();
                Log.w(TAG, "uri common md5:" + uriConfigMd5);
                loadServerUriConfig(context, pluginPackage, localUriConfigUrl, remoteUriConfigUrl, uriConfigMd5);
            } else {
                Log.w(TAG, "没有足够存储空间");
            }
            //查询服务端的插件包信息
            String url = HostConfig.getProperty("serverURL") + "queryPluginPkgByPluginIdAndPkgVersion.do";
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("pluginInfoId", uriConfigLoadEvent.getPluginInfo().getId() + "");
            paramMap.put("pluginPkgVersion", uriConfigLoadEvent.getPluginInfo().getCurrentVersion());
            // A null result skips the version-specific config but keeps the common entries already
            // put.
            PluginPkgInfo pluginPkgInfo = HttpUtil.requestSignedAs(url, paramMap, PluginPkgInfo.class);
            if (pluginPkgInfo == null) {
                //服务端没有返回任何版本信息
                Log.w(TAG, "根据插件key和包的版本号获取PluginPkgInfo");
            } else {
                String uriConfig = PluginUrls.uriConfigPath(context, pluginKey, uriConfigLoadEvent.getPluginInfo().getCurrentVersion(), false);
                if (uriConfig != null) {
                    String remoteUriConfigUrl = PluginUrls.remoteUriConfigUrl(uriConfigLoadEvent.getPluginInfo().getAppId(), pluginKey, uriConfigLoadEvent.getPluginInfo().getCurrentVersion(), false);
                    Log.w(TAG, "===>uri version path:" + remoteUriConfigUrl);
                    String uriConfigMd5 = pluginPkgInfo.getUriConfigMd5();
                    Log.w(TAG, "uri common md5:" + uriConfigMd5);
                    // The version-specific entries are put after the common ones, so for a key
                    // present in both files its putUriConfig call comes last.
                    loadServerUriConfig(context, pluginPackage, uriConfig, remoteUriConfigUrl, uriConfigMd5);
                } else {
                    Log.w(TAG, "没有足够存储空间");
                }
            }
        }

    }

    /**
     * uri服务配置文件加载
     *
     * @param context         上下文对象
     * @param pluginPackage   插件包
     * @param configPath      本地文件地址
     * @param remoteUriConfig 远程文件地址
     * @param md5             文件的md5
     */
    private void loadServerUriConfig(Context context, DLPluginPackage pluginPackage, String configPath, String remoteUriConfig, String md5) {
        if (remoteUriConfig == null) {
            Log.w(TAG, "uriconfig文件的访问 路径为null");
            return;
        }
        File configFile = new File(configPath);
        // Downloads only when the file is missing or its MD5 differs; a file already matching md5
        // is read with no network access.
        if (!configFile.exists() || !DLFileUtil.getFileMD5(configFile).equals(md5)) {
            HttpUtil.downloadFile(remoteUriConfig, configPath);
        }
        // The MD5 is checked again after downloading, so a failed or corrupt download is never
        // loaded; a null md5 never equals the computed digest, so nothing is loaded then.
        if (configFile.exists() && DLFileUtil.getFileMD5(configFile).equals(md5)) {
            //文件通过md5签名
            try {
                Properties prop = new Properties();
                FileInputStream in = new FileInputStream(configFile);
                // The stream is closed in finally even when load throws; any exception is only
                // logged, and entries already put stay in the package.
                try {
                    prop.load(in);
                } finally {
                    in.close();
                }
                for (Object s : prop.keySet()) {
                    pluginPackage.putUriConfig(s.toString(), prop.getProperty(s.toString()));
                    Log.w(TAG, "===>put-uri " + s + " " + prop.getProperty(s.toString()));
                }
            } catch (Exception e) {
                Log.i(TAG, e.getMessage());
            }
        } else {
            Log.i(TAG, configFile.getAbsolutePath() + (configFile.exists() ? "md5签名不正确，不处理   " + "file,server: " + DLFileUtil.getFileMD5(configFile) + "," + md5 : "文件不存在"));
        }
    }


    /**
     * @return 获取加载的插件
     */
    public PluginInfo getPluginInfo() {
        return pluginInfo;
    }

    /**
     * @return 加载uri配置文件使用的上下文对象
     */
    public Context getContext() {
        return context;
    }


}
