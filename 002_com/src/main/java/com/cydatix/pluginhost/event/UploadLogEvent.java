/*
 * Uploads the error log at error/acp_exp.log under DebugLog's root path to the server when an
 * UploadLogEvent is posted, then deletes the file. The no-arg constructor registers the subscriber
 * on the default EventBus; the instance built with a context is the posted event, whose context
 * supplies the device ID. onEvent runs on the posting thread.
 */
package com.cydatix.pluginhost.event;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.velteren.common.util.DebugLog;
import com.cydatix.pluginhost.config.HostConfig;
import com.cydatix.pluginhost.util.HostUtil;
import com.cydatix.pluginhost.util.HttpUtil;
import com.alibaba.fastjson.JSON;
import com.ryg.utils.DLUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Description: 上传异常日志
 */
public class UploadLogEvent {
    /**
     * 上下文对象
     */
    private Context context;
    public UploadLogEvent() {
        EventBus.getDefault().register(this);
    }

    /**
     * 上传日志文件
     *
     * @param context 上下文
     */
    public UploadLogEvent(Context context) {
        // Builds the posted event; this instance is not registered and only carries the context.
        this.context = context;
    }

    /**
     * 上传错误日志文件
     *
     * @param uploadLogEvent 上传事件
     */
    public void onEvent(UploadLogEvent uploadLogEvent) {
        String filePath = DebugLog.getRootPath(null) + "/error/acp_exp.log";
        File errorLog = new File(filePath);
        // Without the log file nothing is sent and nothing is deleted.
        if (errorLog.exists()) {
            try {
                //上传错误日志文件
                Map<String, String> baseInfo = HttpUtil.buildBaseInfo();
                HashMap<String, String> map = HostUtil.getBuildInfo();
                map.putAll(baseInfo);
                StringBuilder uploadUrl = new StringBuilder(HostConfig.getProperty("serverURL") + "receiveContentAndSave.do");
                // Non-blank values are URL-encoded in place, and later the whole map is serialized
                // to JSON and encoded again as the base parameter, so a value a b becomes a+b and
                // then a%2Bb in the URL; blank values stay unchanged.
                for (String key : map.keySet()) {
                    String val = map.get(key);
                    if (DLUtils.isBlank(val)) {
                        continue;
                    }
                    try {
                        val = URLEncoder.encode(val, "UTF-8");
                        map.put(key, val);
                    } catch (Exception e) {

                    }
                }
                String imei = ((TelephonyManager) uploadLogEvent.getContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                // IMEI is added after the encoding loop, so it is encoded only once, inside the
                // JSON.
                map.put("IMEI", imei);

                String jsonParam = JSON.toJSONString(map);
                uploadUrl.append("?base=").append(URLEncoder.encode(jsonParam, "UTF-8"));
                HttpUtil.uploadFile(uploadUrl.toString(), filePath);
            } catch (Exception e) {
                //Exception发生
                Log.w("UploadLogEvent", "upload exception log error!");
            } finally {
                //发生异常也移除文件
                errorLog.delete();
            }
        }
    }

    /**
     * @return 上下文对象
     */
    public Context getContext() {
        return context;
    }
}
