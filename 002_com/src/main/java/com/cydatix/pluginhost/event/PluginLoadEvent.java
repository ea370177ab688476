/*
 * Decides on a background thread how to bring one plugin up to date. It may stop, point prefs at a
 * cached APK, start a full download, store an update notice, or hand off to patch merging. The
 * no-arg constructor registers a subscriber, and instances built with a context, app core info and
 * plugin info are the posted events. The handler first checks checkPluginUpdate. It then picks the
 * target package from the channel (agent) config or from the default version, and tries to load
 * the local APK, stopping if its version already matches. Otherwise it looks for a cached APK with
 * the expected MD5 before falling back to download, notice or PatchMergeEvent, depending on the
 * package's update flags and the network type.
 */
package com.cydatix.pluginhost.event;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.cydatix.pluginhost.config.HostConfig;
import com.cydatix.pluginhost.config.PluginUrls;
import com.cydatix.pluginhost.util.HostUtil;
import com.cydatix.pluginhost.util.HttpUtil;
import com.cydatix.pluginhost.util.PluginFileUtil;
import com.cydatix.pluginhost.util.UpdatePrefs;
import com.cydatix.pluginhost.domain.AgentPluginInfo;
import com.cydatix.pluginhost.domain.AppCoreInfo;
import com.cydatix.pluginhost.domain.DexPluginStore;
import com.cydatix.pluginhost.domain.PluginInfo;
import com.cydatix.pluginhost.domain.PluginPkgInfo;
import com.ryg.dynamicload.internal.DLPluginManager;
import com.ryg.dynamicload.internal.DLPluginPackage;
import com.ryg.utils.DLUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
* 检查完本地插件包，有插件则加载，无则向服务器请求，并更新本地文件信息
 */
public class PluginLoadEvent {
    String TAG = "PluginLoadEvent.onEventAsync";

    Context context;
    AppCoreInfo appCoreInfo;
    PluginInfo pluginInfo;

    /**
     * Registers this instance with the default EventBus so posted PluginLoadEvent objects reach
     * onEventAsync.
     */
    public PluginLoadEvent() {
        EventBus.getDefault().register(this);
    }

    /**
     * Event-carrying constructor; it does not register, and the handler reads these fields through
     * the getters.
     */
    public PluginLoadEvent(Context context, AppCoreInfo appCoreInfo, PluginInfo pluginInfo) {
        this.context = context;
        this.appCoreInfo = appCoreInfo;
        this.pluginInfo = pluginInfo;
    }

    public void onEventAsync(PluginLoadEvent pluginLoadEvent) {
        Log.i(TAG, "开始加载plugin:" + pluginLoadEvent.getPluginInfo().getPluginKey());
        PluginInfo pluginChannel = pluginLoadEvent.getPluginInfo();
        String pluginKey = pluginChannel.getPluginKey();
        Log.w(TAG," "+pluginChannel+" "+pluginLoadEvent.getContext());
        // Every later step, network requests included, is skipped when checkPluginUpdate returns
        // false.
        boolean checkOk = checkPluginUpdate(pluginChannel, pluginLoadEvent.getContext());
        if(!checkOk){
            Log.i(TAG, pluginLoadEvent.getPluginInfo().getPluginKey()+" plugin更新检查结果:false,返回");
            return;
        }
        PluginPkgInfo pluginPkgInfo;
        // The agentId config value names the channel; the server maps app, plugin and channel to a
        // channel-specific package.
        String channel = HostConfig.getProperty("agentId");

        AgentPluginInfo agentPluginInfo;
        Map<String, String> param = new HashMap<String, String>();
        param.put("appId", pluginChannel.getAppId() + "");
        param.put("pluginInfoId", pluginChannel.getId() + "");
        param.put("agentId", channel);
        //请求插件表ID 到渠道表ID
        agentPluginInfo = HttpUtil.requestSignedAs(HostConfig.getProperty("serverURL") + "queryAgentPluginConfigByParam.do", param, AgentPluginInfo.class);

        //只有在无渠道包的情况下，才按照默认加载
        if (agentPluginInfo != null) {
            //有渠道包
            Log.i(TAG, "查询到渠道包" + pluginChannel.getPluginKey());
            //如果有渠道包，就查询渠道包
            Map<String, String> params = new HashMap<String, String>();
            // A channel config found on the server is used to look up its package by pkgId, and
            // this overrides the plugin's default version.
            params.put("pluginPkgId", agentPluginInfo.getPkgId() + "");
            //查询插件包
            pluginPkgInfo = HttpUtil.requestSignedAs(HostConfig.getProperty("serverURL") + "queryPluginPkgInfoById.do", params, PluginPkgInfo.class);

            if (pluginPkgInfo == null) {
                Log.i(TAG, "请求插件包接口返回null");
                return;
            }
            Log.w(TAG, "获取的数据ID" + pluginPkgInfo.getPkgMd5());
        } else {
            //无渠道包，本地有，匹配默认；无，则请求
            DLPluginPackage dlPluginPackage = DLPluginManager.getInstance(this.context).getDLPluginPackageByPluginKey(pluginChannel.getPluginKey());
            // Without a channel package, a loaded plugin whose version equals the default version
            // after trimming needs nothing, e.g. loaded "2.0 " and default "2.0" match and the
            // handler returns.
            if (dlPluginPackage != null && dlPluginPackage.getPackageVersion().trim().equals(pluginChannel.getDefaultVersion().trim())) {
                Log.w(TAG, "不处理" + pluginChannel.getPluginKey()
                        + " pluginPackage.getPackageVersion()" + dlPluginPackage.getPackageVersion()
                        + " : pluginInfo.getDefaultVersion()" + pluginChannel.getDefaultVersion()
                );
                return;
            } else {
                Map<String, String> pluginPkgParam = new HashMap<String, String>();
                // Otherwise the package for the plugin's default version is queried; a null
                // response ends the run.
                pluginPkgParam.put("pluginId", pluginChannel.getId() + "");
                pluginPkgParam.put("pluginVersion", pluginChannel.getDefaultVersion());
                //查询插件包
                pluginPkgInfo = HttpUtil.requestSignedAs(HostConfig.getProperty("serverURL") + "queryPluginById.do", pluginPkgParam, PluginPkgInfo.class);

                if (pluginPkgInfo == null) {
                    Log.i(TAG, "请求插件包接口返回null");
                    return;
                }
            }
        }

        //1 试图加载本地
        //根据key获取插件包的地址
        DexPluginStore dexPluginStore = PluginFileUtil.loadPluginStore(pluginLoadEvent.getContext(), pluginKey);
        //先判断路径是否存在
        if (!DLUtils.isBlank(dexPluginStore.getDexPath())) {
            //如果存在，判断文件是否存在，是否正确
            try {
                // loadPlugin loads the APK at the stored dex path. A null result stops the run,
                // while a thrown exception is only logged, so the run goes on to the cached-file
                // and download steps.
                DLPluginPackage dlPluginPackage = PluginUrls.loadPlugin(pluginLoadEvent.getContext(), dexPluginStore.getDexPath(), pluginKey);
                if (dlPluginPackage == null) {
                    Log.w(TAG, "捕获到loadApk 为空的情况 " + pluginChannel.getPluginKey());
                    return;
                }
                //本地插件版本与服务器插件版本一致则不处理
                if (dlPluginPackage.getPackageVersion().equals(pluginPkgInfo.getPkgVersion().trim())) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.w(TAG, "捕获到loadApk 为空的情况 " + pluginChannel.getPluginKey());
            }
        }
        // An APK already cached at the target version's path with the expected MD5 is reused:
        // prefs are pointed at it and the update flag is raised, with no download.
        String filePath = PluginFileUtil.findPluginFile(pluginLoadEvent.getContext(), "sinaacp/plugins/" + pluginKey + "/" + pluginPkgInfo.getPkgVersion() + "/" + pluginKey + ".apk", pluginPkgInfo.getPkgMd5());

        if (filePath != null) {

            Map<String, String> prefInfo = new HashMap<String, String>();
            prefInfo.put(pluginKey + "_path", filePath);
            prefInfo.put(pluginKey + "_md5", pluginPkgInfo.getPkgMd5());
            PluginFileUtil.savePrefs(pluginLoadEvent.getContext(), "PLUGIN_SPF", prefInfo);
            Context mContext = pluginLoadEvent.getContext();
            //通知更新插件包
            HostUtil.reportUpdateFlag("updateFlag.ini", true);
            return;
        }

        // The server's ableUpdate flag being false stops the run here, before any download, notice
        // or patch merge.
        if (!pluginPkgInfo.isAbleUpdate()) {
            return;
        }
        //获取更新设置，是否wifi下更新，网络允许下更新
        if (pluginPkgInfo.getReleaseStrategy() != 1 && (!HttpUtil.isMobileNetwork(pluginLoadEvent.getContext()) || pluginPkgInfo.getReleaseStrategy() != 3)) {
            //拿到plugin下载fileUpdateInfo组成的json，广播，更新UI
            Map<String, String> pluginMapFileInfo = new HashMap<String, String>();
            // Reached when the release strategy is not 1 and either the network is not mobile or
            // the strategy is not 3. For example, strategy 2 on a mobile network comes here,
            // strategy 3 on a mobile network goes to patch merge, and strategy 1 always does.
            pluginMapFileInfo.put("APP_ID", pluginChannel.getAppId() + "");
            pluginMapFileInfo.put("PLUGIN_KEY", pluginChannel.getPluginKey() + "");
            pluginMapFileInfo.put("PKG_MD5", pluginPkgInfo.getPkgMd5() + "");
            pluginMapFileInfo.put("PKG_SIZE", pluginPkgInfo.getPkgSize() + "");
            pluginMapFileInfo.put("PKG_UPDATE_DESC", pluginPkgInfo.getUpdateDescription() + "");
            pluginMapFileInfo.put("PKG_VERSION", pluginPkgInfo.getPkgVersion() + "");
            // A description flag of 0 posts a download request with the package JSON. Any other
            // value stores the JSON as a notice under the plugin key, in the same prefs entry
            // PatchMergeEvent uses.
            if (pluginPkgInfo.getIfDescShow() == 0) {
                //发布事件到另一个基本插件包请求下载
                EventBus.getDefault().post(new PluginPkgDownEvent(pluginLoadEvent.getContext(), new JSONObject(pluginMapFileInfo).toString()));
            } else {
                Log.e(TAG, "保存消息");
                String pkgList = UpdatePrefs.getPref(pluginLoadEvent.getContext(), "FILE_UPDATE_PLUGIN_PKG_LIST", pluginChannel.getPluginKey() + "");
                // The flag is reset only when the stored notice changes, so an unchanged package
                // does not trigger it again.
                if (pkgList == null || !(pkgList.equals(new JSONObject(pluginMapFileInfo).toString()))) {
                    UpdatePrefs.setPref(pluginLoadEvent.getContext(), "FILE_UPDATE_PLUGIN_PKG_LIST", pluginChannel.getPluginKey() + "", new JSONObject(pluginMapFileInfo).toString());
                    UpdatePrefs.resetUpdateFlag(pluginLoadEvent.getContext());
                }
            }
        } else {
            //否则进入补丁合并流程
            EventBus.getDefault().post(new PatchMergeEvent(pluginChannel, pluginPkgInfo, pluginLoadEvent.getContext()));
        }
    }

    /**
     * 检查插件是否需要更新（可加载的版本 和 是否已经加载）
     *
     * @param pluginChannel 插件渠道数据实体
     * @param context       上下文
     * @return 返回是否需要更新 true更新，false不更新
     */
    private boolean checkPluginUpdate(PluginInfo pluginChannel, Context context) {
        // Starts at false: the method returns true only when updates are enabled and either no
        // package is loaded or the OS version requirement passes or cannot be parsed.
        boolean needUpdate = false;//默认不更新
        // Boolean.valueOf(String) is true only for "true" in any case; a missing property gives
        // null and so false.
        boolean doUpdate = Boolean.valueOf(HostConfig.getProperty("updatePlugin"));
        if (!doUpdate) {
            //不更新直接退出
            Log.w(TAG, "不更新，退出");
            return needUpdate;
        }
        DLPluginPackage dlPluginPackage = DLPluginManager.getInstance(context).getDLPluginPackageByPluginKey(pluginChannel.getPluginKey());
        // A plugin not loaded yet always passes, whatever its minimum OS version.
        if (dlPluginPackage == null) {
            //说明本地还没有包加载，要进行包加载
            Log.w(TAG, "说明本地还没有包加载，要进行包加载");
            needUpdate = true;
            return needUpdate;
        }
        //系统版本大于等于插件要求的最低系统版本的话，可以更新
        try {
            String strLeastVersion = pluginChannel.getLeastOsVersion();
            int systemVersion = android.os.Build.VERSION.SDK_INT;
            // parseInt throws on null or non-numeric input, and the catch then allows the update;
            // e.g. "21" with SDK_INT 19 gives false, while "abc" gives true.
            int leastVersion = Integer.parseInt(strLeastVersion);
            if (systemVersion >= leastVersion) {
                needUpdate = true;
            }
        } catch (Exception e) {
            Log.w(TAG, "包的最低版本号解析错误");
            needUpdate = true;
        }
        return needUpdate;
    }

    public PluginInfo getPluginInfo() {
        return pluginInfo;
    }

    public Context getContext() {
        return context;
    }

    public AppCoreInfo getAppCoreInfo() {
        return appCoreInfo;
    }
}
