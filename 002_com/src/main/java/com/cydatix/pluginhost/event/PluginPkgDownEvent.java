/*
 * Downloads a plugin APK in the background when an event carrying its JSON description is posted
 * on the default EventBus, resuming a partial file with an HTTP Range request, then checks the
 * file's MD5. The instance built by the no-arg constructor is the registered subscriber; the
 * instance built with a context and JSON only carries that data, read through its getters. On a
 * matching MD5 it records the path and MD5 in preferences, writes the update flag, deletes sibling
 * folders of the APK's folder and removes the plugin key from the pending update list; on a
 * mismatch it deletes the file.
 */
package com.cydatix.pluginhost.event;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Log;

import com.cydatix.pluginhost.config.PluginUrls;
import com.cydatix.pluginhost.util.DownloadUtil;
import com.cydatix.pluginhost.util.HostUtil;
import com.cydatix.pluginhost.util.PluginFileUtil;
import com.cydatix.pluginhost.util.UpdatePrefs;
import com.ryg.utils.DLFileUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 插件包下载的事件
 */
public class PluginPkgDownEvent {
    /**
     * 游戏id
     */
    public static final String APP_ID = "APP_ID";
    /**
     * 插件下载地址的前缀零和所有插件的标识相关
     */
    public static final String PLUGIN_KEY = "PLUGIN_KEY";
    /**
     * 插件插件包的版本号,和插件包的md5配合使用.
     */
    public static final String PKG_VERSION = "PKG_VERSION";
    /**
     * 插件包的大小
     */
    public static final String PKG_SIZE = "PKG_SIZE";
    /**
     * 插件的md5值,用于校验完整性
     */
    public static final String PKG_MD5 = "PKG_MD5";
    /**
     * 插件升级的描述信息
     */
    public static final String PKG_UPDATE_DESC = "PKG_UPDATE_DESC";
    private static final String TAG = "PluginPkgDownEvent";
    /**
     * 上下文对象
     */
    private Context context;
    /**
     * 参数对象
     */
    private String pkgJsonStr;

    /**
     * Creates the subscriber: registering with the default EventBus makes this instance receive
     * onEventBackgroundThread for each posted PluginPkgDownEvent, and it keeps no context or JSON
     * of its own.
     */
    public PluginPkgDownEvent() {
        EventBus.getDefault().register(this);
    }

    /**
     * @param context   上下文
     * @param pkgJsonStr 下载请求的json参数
     */
    public PluginPkgDownEvent(Context context, String pkgJsonStr) {
        // Keeps only the application context, so a posted event does not hold on to the Activity
        // or Service it was built from.
        this.context = context.getApplicationContext();
        this.pkgJsonStr = pkgJsonStr;
    }

    /**
     * 在后台线程中下载插件包
     *
     * @param pluginPkgDownEvent 下载事件
     */
    public void onEventBackgroundThread(
            PluginPkgDownEvent pluginPkgDownEvent) {
        // Downloads run only while the active network is Wi-Fi; on any other network the event is
        // dropped and nothing here retries it.
        if (isWifi(pluginPkgDownEvent.getContext())) {

            int appId = -1;
            String pluginKey = null;
            String remoteApkUrl = null;
            String localApkPath = null;
            String pluginPkgMd5 = null;
            String pluginPkgVersion = null;
            Context context = pluginPkgDownEvent.getContext();
            JSONObject pluginPkgParams = null;

            try {
                // The JSON must hold APP_ID as a decimal string, plus PLUGIN_KEY, PKG_MD5,
                // PKG_VERSION and PKG_SIZE; a missing key or malformed JSON throws JSONException
                // and the method returns before any network access.
                pluginPkgParams = new JSONObject(pluginPkgDownEvent.getPkgJsonStr());
                appId = Integer.parseInt(pluginPkgParams.getString(APP_ID));
                pluginKey = pluginPkgParams.getString(PLUGIN_KEY);
                pluginPkgMd5 = pluginPkgParams.getString(PKG_MD5);
                pluginPkgVersion = pluginPkgParams.getString(PKG_VERSION);
                Float.parseFloat(pluginPkgParams.getString(PKG_SIZE));
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            // The local path is built from plugin key and version, so a new version goes to a
            // different file; a null path is treated as lack of storage and the download is
            // skipped.
            localApkPath = PluginUrls.pluginApkPath(context, pluginKey, pluginPkgVersion);
            if (localApkPath == null) {
                Log.w(TAG, "分配空间apk下载的空间不足");
            } else {
                remoteApkUrl = PluginUrls.remoteApkUrl(appId, pluginKey, pluginPkgVersion);
                //下载文件
                Log.i(TAG, "开始从网络上下载文件:" + remoteApkUrl);
                try {
                    long s = System.currentTimeMillis();
                    URL url = new URL(remoteApkUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    System.out.println("===>start conn " + (System.currentTimeMillis() - s));
                    conn.setConnectTimeout(5 * 1000);
                    conn.setRequestMethod("GET");
                    //查找文件的大小
                    File savePath = new File(localApkPath);
                    // A partial file from an earlier attempt is resumed: with 1048576 bytes
                    // already saved the request carries bytes=1048576-, so only the rest is asked
                    // for; an absent or empty file sends no Range header.
                    long saveSize = 0;
                    if (savePath.isFile() && savePath.exists()) {
                        saveSize = savePath.length();
                    }
                    if (saveSize > 0) {
                        conn.setRequestProperty("RANGE", "bytes=" + saveSize + "-");
                    }
                    s = System.currentTimeMillis();
                    // getResponseCode sends the request; any code below 300, so both 200 and 206,
                    // leads to saving the body, while other codes save nothing and still fall
                    // through to the MD5 check below.
                    int code = conn.getResponseCode();
                    System.out.println("===>start startCommunication " + (System.currentTimeMillis() - s));
                    if (code < 300) {
                        boolean isBreakPointResume;
                        if (conn != null) {
                            // Resuming is assumed supported when Accept-Ranges is exactly bytes
                            // or, with that header absent, when Content-Range starts with bytes.
                            String acceptRanges = conn.getHeaderField("Accept-Ranges");
                            if (acceptRanges != null) {
                                isBreakPointResume = "bytes".equals(acceptRanges);
                            } else {
                                String contentRange = conn.getHeaderField("Content-Range");
                                if (contentRange != null) {
                                    isBreakPointResume = contentRange != null && contentRange.startsWith("bytes");
                                } else {
                                    isBreakPointResume = false;
                                }
                            }
                        } else {
                            isBreakPointResume = false;
                        }
                        if (isBreakPointResume) {
                            if (conn != null) {
                                String fileName = conn.getHeaderField("Content-Disposition");
                                if (fileName != null) {
                                    System.out.println("===>下载文件的文件名");
                                }
                            }
                        }
                        // The last argument is true only when ranges are supported and the reply
                        // is 206 Partial Content; a 200 reply, such as from a server that ignored
                        // the Range header, passes false.
                        DownloadUtil.saveStream(conn, localApkPath, isBreakPointResume && code == HttpURLConnection.HTTP_PARTIAL);
                    }
                    Log.i(TAG, "开始从网络上下载文件:" + remoteApkUrl);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }

                File savePath = new File(localApkPath);
                // The digest covers the whole file on disk, including bytes kept from an earlier
                // attempt, and is compared with PKG_MD5; a null digest counts as a mismatch.
                String md5 = DLFileUtil.getFileMD5(savePath);
                Log.d(TAG, "文件" + localApkPath + "计算出来的md5值为:" + md5);
                if (md5 != null && md5.equals(pluginPkgMd5)) {
                    //记录插件的路径以及md5
                    Map<String, String> updateFlagMap = new HashMap<>();
                    // Entries are keyed by plugin key: for key demo they are demo_path and
                    // demo_md5 in the PLUGIN_SPF preferences.
                    updateFlagMap.put(pluginKey + "_path", localApkPath);
                    updateFlagMap.put(pluginKey + "_md5", pluginPkgMd5);
                    PluginFileUtil.savePrefs(context, "PLUGIN_SPF", updateFlagMap);
                    //添加插件包升级的标记
                    HostUtil.reportUpdateFlag("updateFlag.ini", true);
                    Log.i(TAG, "插件加载完成:" + remoteApkUrl + "更新标记：" + PluginFileUtil.readFileToString(Environment.getExternalStorageDirectory() +
                            "/sinaacp/", "updateFlag.ini"));
                    // pkgDir is the folder holding the verified APK; every other entry in its
                    // parent is deleted from inside the filter while listing, and the returned
                    // array is not used.
                    File pkgDir = savePath.getParentFile();
                    final String pkgDirName = pkgDir.getName();
                    // 删除同级目录下其它版本的旧文件夹
                    pkgDir.getParentFile().list(new FilenameFilter() {

                        @Override
                        public boolean accept(File dir, String name) {
                            if (!name.equals(pkgDirName)) {
                                PluginFileUtil.deleteFileTree(dir.getAbsolutePath() + File.separator + name);
                                Log.i(TAG, "删除旧的文件夹APK文件夹" + dir.getAbsolutePath() + File.separator + name);
                                return true;
                            }
                            return false;
                        }

                    });
                    //已更新的插件key移出待更新列表
                    UpdatePrefs.removePref(context, "FILE_UPDATE_PLUGIN_PKG_LIST", "" + pluginKey);
                } else {
                    Log.d(TAG, "插件加载时文件md5验签不通过:" + md5 + " vs " + pluginPkgMd5);
                    // Deleting the bad file makes the next attempt send no Range header and
                    // download from the start rather than append to it.
                    savePath.delete();
                }
            }
        }
    }


    /**
     * @return 上下文对象
     */
    public Context getContext() {
        return context;
    }

    public String getPkgJsonStr() {
        return pkgJsonStr;
    }

    /**
     * 获取当前的网络状态
     *
     * @param context 上下文
     * @return 是否是wifi信号
     */
    private static boolean isWifi(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // With no active network this is null, which counts as not Wi-Fi, as does every other
        // network type.
        NetworkInfo netInfo = connManager.getActiveNetworkInfo();
        if (netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

}
