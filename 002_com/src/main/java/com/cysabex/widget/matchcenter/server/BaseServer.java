/*
 * Base for request classes. It builds a full URL from the server prefix, a partial path and
 * alternating key/value parameters, then queues a NetParam on its own NetConnect. Replies go
 * through one lazily made BaseNetHandler, which forwards each event to the CommonServerCallback if
 * one is set. handleBeforeLoad fires right after a request is queued. The handler reads the
 * callback field when an event arrives, so setting or replacing the callback also covers requests
 * already queued.
 */
package com.cysabex.widget.matchcenter.server;

import android.content.Context;
import android.util.Log;

import com.cysabex.widget.matchcenter.config.UrlConfig;
import com.cysabex.widget.bet.control.tool.network.CommonServerCallback;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;

import java.util.HashMap;

/**
 * 所有的服务类
 * */

public class BaseServer {
    /**
     * Each server instance owns its own NetConnect queue.
     */
    protected NetConnect netConnect = new NetConnect();
    protected Context context;

    private BaseNetHandler netHandler;

    protected CommonServerCallback serverCallback;

    public BaseServer(Context context) {
        this.context = context;
    }

    /**
     * Made once and shared by every request from this instance; a null serverCallback makes every
     * event a no-op.
     */
    protected BaseNetHandler getNetHandler() {
        if (netHandler == null) {
            netHandler = new BaseNetHandler(context) {

                public void handleFirst() {
                    if (serverCallback != null) {
                        serverCallback.handleFirst();
                    }
                }

                @Override
                public void handleNetError() {
                    if (serverCallback != null) {
                        serverCallback.handleNetError();
                    }
                }

                public void handleBeanNull() {
                    if (serverCallback != null) {
                        serverCallback.handleBeanNull();
                    }
                }

                public void handleBean(int requestID, BaseBean bean) {
                    if (serverCallback != null) {
                        serverCallback.handleBean(requestID, bean);
                    }
                }
            };
        }
        return netHandler;
    }

    /**
     * 添加url前缀
     * */
    protected String getBaseUrl(String partUrl) {
        return UrlConfig.getServerUrl() + partUrl;
    }

    /**
     * 创建参数
     * 
     * @param params
     * @return
     */
    private HashMap<String, Object> createParamMap(Object... params) {
        // Params alternate key, value: ("id", 5, "page", 2) gives {id=5, page=2}. A trailing key
        // with no value is dropped because the loop stops at length - 1, keys are stringified with
        // "" +, and fewer than two params give a null map.
        HashMap<String, Object> paramMap = null;
        if (params != null && params.length > 1) {
            paramMap = new HashMap<String, Object>();
            for (int i = 0; i < params.length - 1; i += 2) {
                paramMap.put("" + params[i], params[i + 1]);
            }
        }
        return paramMap;
    }
    
    private String getRequrl(String baseUrl, HashMap<String, Object> paramMap) {
        return HttpParamTool.getResultUrl(baseUrl, paramMap);
    }

    /**
     * 发送GET请求
     * @param partialUrl 部分链接 
     * @param requestState 当前本次请求状态
     * @param params 请求参数
     */
    protected void sendReq(String partialUrl, int requestState, Object... params) {
        String baseUrl = getBaseUrl(partialUrl);
        String reqUrl = getRequrl(baseUrl, createParamMap(params));

        // The requestState is carried with this request.
        NetParam item = new NetParam(context, reqUrl, null, getNetHandler(), requestState);
        netConnect.addNet(item);
        
        Log.i("reqUrl", "\n" + reqUrl);

        // Runs on the calling thread after addNet returns.
        if (serverCallback != null) {
            serverCallback.handleBeforeLoad(requestState);
        }
    }
    
    /**
     * 发送Post请求
     * @param partialUrl
     * @param iRequestState
     * @param params
     */
    protected void sendReqPost(String partialUrl, int iRequestState, Object... params) {
        //对参数进行签名等操作
        HashMap<String, Object> paramsMap = createParamMap(params);
        // The signature is computed over the parameters turned into string form.
        HashMap<String, String> jsonParam = HttpParamTool.getJsonParamMap(paramsMap);
        HashMap<String, String> jsonParamSign = HttpParamTool.getUtfSignParamMap(jsonParam);
        // The signed map stores the signature under the key "&sign=".
        String sSign = jsonParamSign.get("&sign=");
        paramsMap.put("sign", sSign);
        
        //生成post需要的参数
        String baseUrl = getBaseUrl(partialUrl);
        String reqUrl = getRequrl(baseUrl, createParamMap(params));
        // Splits at the first '?': "base/x?a=1&b=2" becomes post URL "base/x" and body "a=1&b=2".
        int iQuePos = reqUrl.indexOf("?");
        String postUrl = reqUrl.substring(0, iQuePos);
        String postContent = reqUrl.substring(iQuePos + 1);
        
        Log.i("reqUrl", String.format("postUrl=%s, postContent=%s", postUrl, postContent));
        //发送post请求
        NetParam item = new NetParam(context, postUrl, postContent, null, getNetHandler(), iRequestState);
        netConnect.addNet(item);
        
        if (serverCallback != null) {
            serverCallback.handleBeforeLoad(iRequestState);
        }
    }
    
    /**
     * May be set or replaced at any time; it is read when each event arrives.
     */
    public void setServerCallback(CommonServerCallback serverCallback) {
        this.serverCallback = serverCallback;
    }
}
