/*
 * Fetches hot content for a given focus type and reports the parsed result through a
 * QueryHotCallback. queryHotData builds a fresh Handler, queues a request with message code 0 on
 * the caller's NetConnect, and the handler parses the JSON reply into FindHotBean. A response code
 * of "0000" calls queryHotSuccess; every other outcome calls queryHotFail.
 */
package com.cysabex.widget.find.tool;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cysabex.widget.find.domain.content.FindHotBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.alibaba.fastjson.JSON;

/**
 * 热门数据查询工具
 */
public class FindQueryHotTool {
    public static void queryHotData(final Context context, NetConnect netConncet, int focusType, final QueryHotCallback queryHotCallBack) {
        // A new Handler is made on each call, so every request keeps its own callback. The
        // no-argument constructor binds it to the calling thread's Looper, so callbacks run on
        // that thread.
        Handler hotCallBackHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0: //热门请求
                        if (msg.obj != null) {
                            BaseBean baseBean = (BaseBean) msg.obj;
                            String jsonstr = baseBean.getRespMesg();
                            if (StringTool.isNotNull(jsonstr)) {
                                try {
                                    FindHotBean findHotBean = JSON.parseObject(jsonstr, FindHotBean.class);
                                    // Only "0000" counts as success; any other code passes the
                                    // server's own respMesg to the fail callback.
                                    if ("0000".equals(findHotBean.ro.respCode)) {
                                        queryHotCallBack.queryHotSuccess(findHotBean);
                                    } else {
                                        queryHotCallBack.queryHotFail(findHotBean.ro.respMesg);
                                    }
                                } catch (Exception e) {
                                    // Parse errors, and a NullPointerException from a null bean or
                                    // a missing ro, end up here and are reported with a fixed
                                    // retry message.
                                    e.printStackTrace();
                                    queryHotCallBack.queryHotFail("数据为空,请稍后再试");
                                }
                            } else {
                                // An empty or missing reply body is reported with an empty
                                // message.
                                queryHotCallBack.queryHotFail("");
                            }
                        } else {
                            queryHotCallBack.queryHotFail("");
                        }
                        break;
                    // Any other message code is reported as a failure.
                    default:
                        queryHotCallBack.queryHotFail("");
                        break;
                }
            }
        };
        //请求地址
        String url = FindUrlTool.getQueryHotURL(focusType);
        // The final 0 is the message code that case 0 of the handler matches.
        NetParam hotParamParam = new NetParam(context, url, null, hotCallBackHandler, 0);
        //添加到队列
        netConncet.addNet(hotParamParam);
    }

    //热门查询回调
    public interface QueryHotCallback {
        void queryHotSuccess(FindHotBean findHotBean);

        void queryHotFail(String message);
    }
}
