/*
 * Sends replies and new posts, optionally with image files, as signed multipart POST requests
 * through one shared AsyncHttpClient. Each post method first calls initClient, then asks
 * FindUrlTool for a map holding "baseUrl" and "params", and appends "?format=json" to the URL. It
 * turns the params into signed form fields with getBaseRequestParams and then attaches any file
 * under the "image" key. The server response goes to the handler the caller passes in.
 */
package com.cysabex.widget.find.tool;

import android.content.Context;

import com.velteren.common.util.DebugLog;
import com.velteren.common.util.HostTool;
import com.velteren.common.util.http.HttpParamTool;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

/**
 * 发贴工具
 * 上传二进制文件
 */
public class FindPostFileTool {


    /**
     * Created lazily on the first call and then shared by every call; because it is static, the
     * scheme registry taken from the first Context is kept for all later requests.
     */
    private static AsyncHttpClient client;

    //初始化信息
    private static void initClient(Context context) {
        if (client == null) {
            client = new AsyncHttpClient(HostTool.getSchemeRegistry(context));
        }
        // This runs on every call, outside the null check, so the timeout is set again to 15000 ms
        // (15 s) even when the client already exists.
        client.setTimeout(15000);
    }

    //发表评论
    public static RequestHandle postReply(Context context, long msgId, String contents, File image, ResponseHandlerInterface replyHandler) {
        initClient(context);
        // The last argument is a has-image flag: a null image gives 0, and any file gives 1.
        HashMap<String, Object> baseHashMap = FindUrlTool.getPushReplyURLAndParamMap(msgId, contents, (image == null ? 0 : 1));

        String postURL = (String) baseHashMap.get("baseUrl") + "?format=json";

        HashMap<String, Object> params = (HashMap<String, Object>) baseHashMap.get("params");
        RequestParams postContetnParams = getBaseRequestParams(params);
        if (image != null) {
            try {
                // If the file cannot be opened, the exception is only printed and the reply is
                // still sent without the image.
                postContetnParams.put("image", image);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        DebugLog.logInfo("发表评论 postURL: " + postURL);
        return client.post(context, postURL, postContetnParams, replyHandler);
    }

    //发表帖子
    public static RequestHandle postTiezi(Context context, long clubId, String subject, String content, String opt, File[] file, String voting, ResponseHandlerInterface fatieHandler) {
        initClient(context);

        // The flag is 1 only when the array is non-null and holds at least one file; an empty
        // array counts the same as null and gives 0.
        HashMap<String, Object> baseHashMap = FindUrlTool.getFaTieURLAndParamMap(clubId, subject, content, opt, (file == null || file.length == 0 ? 0 : 1), voting);

        String postURL = (String) baseHashMap.get("baseUrl") + "?format=json";

        HashMap<String, Object> params = (HashMap<String, Object>) baseHashMap.get("params");
        RequestParams postContetnParams = getBaseRequestParams(params);
        if (file != null && file.length != 0) {
            try {
                // The whole array goes under the single "image" key, so every file is sent with
                // that one field name.
                postContetnParams.put("image", file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        DebugLog.logInfo("发帖 postURL: " + postURL);
        return client.post(context, postURL, postContetnParams, fatieHandler);
    }

    /**
     * Turns the map into JSON parameters, then into a signed UTF map, and copies just four fields
     * into the form: base, buzz, format, and the signature, which is read from the key "&sign="
     * and sent as "sign". Any other key in the signed map is dropped.
     */
    public static RequestParams getBaseRequestParams(HashMap<String, Object> params) {
        RequestParams postContetnParams = new RequestParams();
        HashMap<String, String> postContentMap = HttpParamTool.getJsonParamMap(params);
        HashMap<String, String> postContentUtf8SignMap = HttpParamTool.getUtfSignParamMap(postContentMap);
        postContetnParams.put("base", postContentUtf8SignMap.get("base"));
        postContetnParams.put("buzz", postContentUtf8SignMap.get("buzz"));
        postContetnParams.put("format", postContentUtf8SignMap.get("format"));
        postContetnParams.put("sign", postContentUtf8SignMap.get("&sign="));

        // Multipart is forced even when no file is added, so text-only posts use the same encoding
        // as posts with images.
        postContetnParams.setForceMultipartEntityContentType(true);

        return postContetnParams;
    }
}
