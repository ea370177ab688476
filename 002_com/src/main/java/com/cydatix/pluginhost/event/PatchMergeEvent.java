/*
 * Upgrades an installed plugin APK to a newer version by applying a binary patch instead of
 * downloading the whole package. An instance made with the no-arg constructor registers with the
 * default EventBus and acts only as the subscriber. Instances made with plugin info, package info
 * and a context are posted as the events and carry the data. The handler checks that the current
 * APK exists and matches its stored MD5, then asks the server for a deployed patch starting from
 * the loaded version. It then either records an update notice in prefs, or gets the patch, checks
 * its MD5, merges it, checks the merged APK's MD5, saves the new path and MD5 and raises the
 * update flag. A failed check logs and returns without changing the saved plugin state.
 */
package com.cydatix.pluginhost.event;

import android.content.Context;
import android.util.Log;

import com.cydatix.pluginhost.config.HostConfig;
import com.cydatix.pluginhost.config.PluginUrls;
import com.cydatix.pluginhost.util.HostUtil;
import com.cydatix.pluginhost.util.HttpUtil;
import com.cydatix.pluginhost.util.PluginFileUtil;
import com.cydatix.pluginhost.util.UpdatePrefs;
import com.cydatix.pluginhost.domain.DexPluginStore;
import com.cydatix.pluginhost.domain.PluginInfo;
import com.cydatix.pluginhost.domain.PluginPkgInfo;
import com.cydatix.pluginhost.domain.PluginPkgPatch;
import com.cundong.utils.PatchUtils;
import com.ryg.dynamicload.internal.DLPluginManager;
import com.ryg.dynamicload.internal.DLPluginPackage;
import com.ryg.utils.DLFileUtil;
import com.ryg.utils.DLUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 补丁合并事件
 * 下载补丁文件.md5,合并,生成新APK,通知更新
 */
public class PatchMergeEvent {
    String TAG = "PatchMergeEvent.onEventAsync";

    public static final String PATCH = "PATCH";
    public static final String PLUGIN_ID = "PLUGIN_ID";
    private PluginInfo pluginInfo;
    private PluginPkgInfo pluginPkgInfo;
    private Context context;


    /**
     * Registers this instance so that posted PatchMergeEvent objects reach onEventAsync; the
     * fields of this subscriber instance stay null, so the handler reads everything from the event
     * argument.
     */
    public PatchMergeEvent() {
        Log.i(TAG, "PatchMergeEvent register");
        EventBus.getDefault().register(this);
    }

    /**
     * Builds an event that carries data and does not register; PluginLoadEvent posts these when it
     * chooses the patch path.
     */
    public PatchMergeEvent(PluginInfo pluginInfo, PluginPkgInfo pluginPkgInfo, Context context) {
        this.pluginInfo = pluginInfo;
        this.pluginPkgInfo = pluginPkgInfo;
        this.context = context;
    }


    /**
     * The onEventAsync name makes EventBus run this on a background thread, so the blocking HTTP
     * calls, download and merge below do not block the caller.
     */
    public void onEventAsync(PatchMergeEvent evt) {
        Context mContext = evt.getContext();
        PluginInfo pluginInfo = evt.getPluginInfo();
        PluginPkgInfo pluginPkgInfo = evt.getPluginPkgInfo();
        String pluginKey = pluginInfo.getPluginKey();
        int pluginID = pluginPkgInfo.getPluginInfoId();
        int appID = pluginInfo.getAppId();

        // MD5 that the merged APK must have; it is checked in step 7.
        String pluginPkgMd5 = pluginPkgInfo.getPkgMd5();
        int ifDescShow = pluginPkgInfo.getIfDescShow();

        Log.i(TAG, "将对插件进行补丁更新合并:" + pluginKey);
        DexPluginStore dexPluginStore = PluginFileUtil.loadPluginStore(mContext, pluginKey);
        // With no stored dex path there is no base APK to apply a patch to.
        if (DLUtils.isBlank(dexPluginStore.getDexPath())) {
            Log.i(TAG, pluginKey + "插件包不存在，返回");
            return;
        }

        //1 检测原插件包存在
        File originApk = new File(dexPluginStore.getDexPath());
        if (!originApk.exists()) {
            Log.i(TAG, "原始文件不存在，返回,filePath:" + dexPluginStore.getDexPath());
            return;
        }

        //2 检测原插件包md5
        String originApkMd5 = DLFileUtil.getFileMD5(originApk);
        // A binary patch only yields the expected APK from the exact original bytes, so a base
        // whose MD5 differs from the stored MD5 is not patched.
        if (!originApkMd5.equals(dexPluginStore.getMd5())) {
            Log.i(TAG, "原始文件的md5值(" + dexPluginStore.getMd5() + " vs +" + originApkMd5 + ")不正确，返回");
            return;
        }

        //3 检测补丁包信息,检测发布状态
        DLPluginPackage pluginPackage = DLPluginManager.getInstance(evt.getContext()).getDLPluginPackageByPluginKey(pluginKey);
        Map<String, String> params = new HashMap<String, String>();
        //http query patch
        String urlPatch = HostConfig.getProperty("serverURL") + "queryPatchByPluginIdAndPkgVersion.do";
        params.put("pluginInfoId", pluginID + "");
        params.put("pluginPkgVersion", pluginPackage.getPackageVersion());
        // The server is asked for a patch that starts from the version that is loaded now; the
        // response is mapped to PluginPkgPatch, and a null result ends the run.
        PluginPkgPatch pluginPkgPatch = HttpUtil.requestSignedAs(urlPatch, params, PluginPkgPatch.class);

        //已发布才能进入下一流程
        if (pluginPkgPatch == null || pluginPkgPatch.getDeployStatus() != 1) {
            Log.w(TAG, "补丁如果不是发布状态就不下载。");
            return;
        }

        //仅更新运行时的修改提示
        if (ifDescShow != 0) {

            // When the description flag is non-zero, no patch is downloaded; the package summary
            // is stored as JSON under the plugin key. The update flag is reset only when that JSON
            // differs from the stored value, so repeated runs for the same package leave the flag
            // alone.
            Map<String, String> pluginMapFileInfo = new HashMap<String, String>();
            pluginMapFileInfo.put("APP_ID", pluginInfo.getAppId() + "");
            pluginMapFileInfo.put("PLUGIN_KEY", pluginInfo.getPluginKey() + "");
            pluginMapFileInfo.put("PKG_MD5", pluginPkgInfo.getPkgMd5() + "");
            pluginMapFileInfo.put("PKG_SIZE", pluginPkgInfo.getPkgSize() + "");
            pluginMapFileInfo.put("PKG_UPDATE_DESC", pluginPkgInfo.getUpdateDescription() + "");
            pluginMapFileInfo.put("PKG_VERSION", pluginPkgInfo.getPkgVersion() + "");

            pluginMapFileInfo.put("PLUGIN_ID", pluginID + "");

            String pkgList = UpdatePrefs.getPref(evt.getContext(), "FILE_UPDATE_PLUGIN_PKG_LIST", pluginInfo.getPluginKey() + "");
            if (pkgList == null || !(pkgList.equals(new JSONObject(pluginMapFileInfo).toString()))) {
                UpdatePrefs.setPref(evt.getContext(), "FILE_UPDATE_PLUGIN_PKG_LIST", pluginInfo.getPluginKey() + "", new JSONObject(pluginMapFileInfo).toString());
                Log.w(TAG, "补丁 显示更新内容" + new JSONObject(pluginMapFileInfo).toString());
                UpdatePrefs.resetUpdateFlag(evt.getContext());
            } else {
                Log.w(TAG, "补丁没变");
            }
            return;
        }

        //4 下载补丁包
        //patch文件名
        String packageVersion = pluginPackage.getPackageVersion();
        // The name joins the from and to versions, e.g. loaded "1.0" and target "1.1" give
        // "1.0-1.1.patch"; the same name is used for the remote URL and the local file.
        String patchFileName = packageVersion + "-" + pluginPkgPatch.getToPluginVersion() + ".patch";
        //remote存储路径
        String remotePatch = PluginUrls.remotePatchUrl(appID, pluginKey, patchFileName);
        //本地存储路径
        //首先查缓存
        //   拿到path先在本地查找
        String fileInLocalPath = PluginFileUtil.findPluginFile(mContext, "sinaacp/plugins/" + pluginKey + "/" + pluginPkgPatch.getToPluginVersion() + "/" + patchFileName, pluginPkgPatch.getPatchMd5());
        String patchFilePath = fileInLocalPath;
        if (fileInLocalPath == null) {
            //否则下载
            patchFilePath = PluginUrls.pluginDirPath(mContext, pluginKey, patchFileName, pluginPkgPatch.getToPluginVersion());
            if (patchFilePath == null) {
                Log.w(TAG, "未分配到Patch文件的存储空间");
                return;
            }
            // The download's outcome is not read here; the MD5 check in step 5 rejects a missing
            // or corrupt file.
            HttpUtil.downloadFile(remotePatch, patchFilePath);
        }

        //5 检测补丁包md5
        String patchFileMd5 = DLFileUtil.getFileMD5(new File(patchFilePath));
        if (!pluginPkgPatch.getPatchMd5().equals(patchFileMd5)) {
            //必须匹配，否则返回
            Log.w(TAG, "补丁md5不正确" + "file:" + "server  " + patchFilePath + "：" + pluginPkgPatch.getPatchMd5());
            return;
        }

        //6 合并生成新Apk到相应的路径
        String savedPluginVersion = pluginPkgPatch.getToPluginVersion();
        // The merged APK is written to a path for the target version, so the original at the dex
        // path is left in place as the base.
        String newApkPath = PluginUrls.pluginApkPath(mContext, pluginKey, savedPluginVersion);
        if (newApkPath == null) {
            Log.w(TAG, "未分配到apk文件的存储空间");
            return;
        }
        //CAUTION 开始合并
        int result = PatchUtils.patch(dexPluginStore.getDexPath(), newApkPath, patchFilePath);
        //合并成功或失败都应该删除补丁文件
        File delPatchFile = new File(patchFilePath);
        if (delPatchFile.exists()) {
            delPatchFile.delete();
        }
        Log.w(TAG, "===>删除补丁 " + patchFilePath);
        // PatchUtils.patch signals success with 0; any other value stops before the prefs are
        // touched.
        if (result != 0) {
            Log.w(TAG, "补丁合并失败 " + patchFilePath);
            return;
        }

        //7 检测新Apk的MD5
        String newPackageFileMd5 = DLFileUtil.getFileMD5(new File(newApkPath));
        // If the merged file differs from the package MD5, the prefs keep pointing at the old APK.
        if (!pluginPkgMd5.equals(newPackageFileMd5)) {
            //必须匹配，否则返回
            Log.w(TAG, "补丁合并apkMd5 " + newPackageFileMd5 + " pkgMd5" + pluginPkgMd5);
            return;
        }

        //8 更新SharedPreference
        Map<String, String> prefInfo = new HashMap<String, String>();
        // Same "<key>_path" / "<key>_md5" entries in PLUGIN_SPF that PluginLoadEvent writes when
        // it finds a cached APK.
        prefInfo.put(pluginKey + "_path", newApkPath);
        prefInfo.put(pluginKey + "_md5", newPackageFileMd5);
        PluginFileUtil.savePrefs(mContext, "PLUGIN_SPF", prefInfo);
        //9 通知更新
        Log.i(TAG, "将更新标记更新成true");
        HostUtil.reportUpdateFlag("updateFlag.ini", true);

        // The pending update notice for this plugin is dropped once the new APK is in place.
        UpdatePrefs.removePref(mContext, "FILE_UPDATE_PLUGIN_PKG_LIST", pluginKey + "");

    }


    public PluginPkgInfo getPluginPkgInfo() {
        return pluginPkgInfo;
    }

    public void setPluginPkgInfo(PluginPkgInfo pluginPkgInfo) {
        this.pluginPkgInfo = pluginPkgInfo;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public PluginInfo getPluginInfo() {
        return pluginInfo;
    }

    public void setPluginInfo(PluginInfo pluginInfo) {
        this.pluginInfo = pluginInfo;
    }
}
