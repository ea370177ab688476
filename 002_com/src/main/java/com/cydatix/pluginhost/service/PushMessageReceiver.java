/*
 * Receives push-service callbacks: a bind result is stored as shared data, a pass-through message
 * becomes a local notification whose layout is picked by a numeric style field, and a click saves
 * the jump data and opens MainActivity. onMessage also reports an arrival count to the server when
 * its custom content carries a usable push id. The tag callbacks do nothing, and unbind only logs.
 */
package com.cydatix.pluginhost.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.cysabex.widget.push.NotificationBuilder;
import com.cysabex.widget.push.PushConfigSaver;
import com.cysabex.widget.push.PushKeys;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.SharedDataTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseHandler;
import com.cydatix.pluginhost.activity.MainActivity;
import com.baidu.frontia.api.FrontiaPushMessageReceiver;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送消息
 */

public class PushMessageReceiver extends FrontiaPushMessageReceiver {

    /**
     * 绑定请求的结果通过onBind返回，保存获取的channel id和user id。
     *
     * @param context   BroadcastReceiver的执行Context
     * @param errorCode 绑定接口返回值
     * @param appid     应用id
     * @param userId    应用user id
     * @param channelId 应用channel id
     * @param requestId 向服务端发起的请求id
     */
    @Override
    public void onBind(Context context, int errorCode, String appid,
                       String userId, String channelId, String requestId) {
        DebugLog.logInfo("onBind........" + errorCode + ",appid:" + appid + ",userId:" + userId + ",channelId:" + channelId + ",requestId:" + requestId);
        // These three values are written under fixed keys whatever errorCode is, so a failed bind
        // still sets the flag and stores whatever ids were passed in.
        SharedDataTool.setSharedData(context, "aicaicreatbaidupush", "1");
        SharedDataTool.setSharedData(context, "baiduuserid", userId);
        SharedDataTool.setSharedData(context, "baiduchannelid", channelId);
    }

    /**
     * 收到透传消息
     *
     * @param context          BroadcastReceiver的执行Context
     * @param message          推送的消息
     * @param customContentMap 自定义内容，json字符串格式
     */
    @Override
    public void onMessage(Context context, String message, String customContentMap) {
        try {
            // The cast keeps only the low 32 bits of the millisecond clock, so two messages
            // handled in the same millisecond get the same id; case 1 below is the one style that
            // is not given this id.
            int id = Math.abs((int) System.currentTimeMillis());//根据系统时间生成一个id

            // If message is not valid JSON, the switch is skipped and nothing is shown, but the
            // arrival report below still runs because it sits outside this try block.
            JSONObject object = new JSONObject(message);
            // optString with a "" default means each builder gets an empty string, never null, for
            // a missing key.
            String imgUrl = object.optString("imgUrl", "");//图片地址
            String title = object.optString("title", "");//标题
            String description = object.optString("description", "");//描述
            String background = object.optString("background", "");//背景
            String styleType = object.optString("styleType", "");
            String actionPath = object.optString("custom_content", "");//跳转路径
            String gameId = object.optString("gameId", "");
            // 缺少或无效的styleType使用默认样式
            int style;
            try {
                // An empty or non-numeric styleType throws here and falls back to -1; for example
                // "2" selects the banner layout, while "", "abc" or "7" all reach the default
                // simple notification.
                style = Integer.parseInt(styleType);
            } catch (NumberFormatException e) {
                style = -1;
            }
            switch (style) {//样式
                case 0:
                    NotificationBuilder.showCustomNotification(actionPath, context, id, title, description, background);
                    break;
                case 1:
                    NotificationBuilder.showImageNotification(actionPath, context, title, imgUrl);
                    break;
                case 2:
                    NotificationBuilder.showBannerNotification(actionPath, context, id, title, description, background, imgUrl);
                    break;
                case 3:
                    NotificationBuilder.showEveningNotification(actionPath, context, id, gameId, title, description);
                    break;
                default://默认样式
                    NotificationBuilder.showSimpleNotification(actionPath, context, id, title, description);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 记录到达数量
        if (StringTool.isNotNull(customContentMap)) {
            try {
                JSONObject map = new JSONObject(customContentMap);
                String pushId = map.optString(PushKeys.stateTypeKey, "");
                // Only a non-empty id other than "-1" is reported; clickType=2 is the value this
                // request sends for an arrival.
                if (StringTool.isNotNull(pushId) && !"-1".equals(pushId)) {
                    String url = String.format("%s/push/recordCount.do?clickType=2&pushId=%s", AcpConfig.S_serverURL, pushId);
                    url = HttpParamTool.getResultUrl(url, 0);
                    // The request is queued through NetConnect with a plain BaseHandler and a new
                    // Handler bound to the current thread's looper; nothing here reads the
                    // response.
                    NetParam netParam = new NetParam(context, url, new BaseHandler(), new Handler(), 1);
                    new NetConnect().addNet(netParam);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * @param context          上下文
     * @param title            推送的通知的标题
     * @param description      推送的消息的描述
     * @param customContentMap html或原生跳转路径，json字符串格式
     */
    @Override
    public void onNotificationClicked(Context context, String title,
                                      String description, String customContentMap) {
        DebugLog.logInfo("onNotificationClicked........" + title + ",arg2:" + description + ",arg3:" + customContentMap);

        NotificationBuilder.logPushReceived();

        //保存URL或原生跳转路径
        PushConfigSaver.saveJsonConfig(context, customContentMap);

        //拉起host
        Intent preloadIntent = new Intent(context, MainActivity.class);
        // NEW_TASK is needed because the start comes from a receiver context rather than an
        // activity; CLEAR_TOP brings an existing MainActivity in the task to the front and
        // finishes the activities above it.
        preloadIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        preloadIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        preloadIntent.setAction("ation.notification.onmessage");
        context.startActivity(preloadIntent);


    }

    /**
     * Tag set, delete and list results are not used; these overrides take no action.
     */
    @Override
    public void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags,
                          String requestId) {
    }

    @Override
    public void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags,
                          String requestId) {
    }

    @Override
    public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
    }

    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        DebugLog.logInfo("onUnbind........" + errorCode + ",arg2:" + requestId.toString());
    }

}
