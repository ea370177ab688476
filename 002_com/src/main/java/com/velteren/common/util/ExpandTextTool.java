/*
 * Asks the server for custom expand data of a given type and hands the parsed result to an
 * ExpandCallBack. getExpandData puts customType and operationType "1" on the serviceDemand URL and
 * queues it with NetConnect, passing a Handler and the code 1. When message 1 arrives with a
 * BaseBean whose respCode is "0000", its respMesg is parsed into an ExpandDataBean. The callback
 * gets that bean only if its list is non-empty and gets null otherwise; for any other response
 * code or a parse exception the callback is not called at all.
 */
package com.velteren.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.domain.ExpandDataBean;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.alibaba.fastjson.JSON;

import java.util.HashMap;

/**
 * 附加文字工具
 * 
 */
public class ExpandTextTool {

    public static interface ExpandCallBack {
        public void onExpandDataLoaded(ExpandDataBean expandData);
    }

    /**
     * 获取一些自定义的数据
     * 
     * @param mContext
     * @param customType
     */
    public static void getExpandData(final Context mContext, final String customType, final ExpandCallBack eCB) {

        // A Handler built without a Looper binds to the calling thread's Looper, so this must be
        // called from a thread that has one, and the callback runs on that thread.
        Handler mHandler = new Handler() {
            @Override
            public final void handleMessage(Message msg) {
                switch (msg.what) {
                // 1 is the code given to NetParam below, which ties the reply to this request.
                case 1:
                    BaseBean _bb = (BaseBean) msg.obj;

                    ExpandDataBean expandList = null;

                    try {
                        if ("0000".equals(_bb.ro.respCode)) {
                            expandList = JSON.parseObject(_bb.respMesg, ExpandDataBean.class);

                            if (expandList != null && expandList.expandList != null && expandList.expandList.size() > 0) {
                                eCB.onExpandDataLoaded(expandList);
                            } else {
                                eCB.onExpandDataLoaded(null);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                }
            }
        };
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("customType", customType);
        paramMap.put("operationType", "1");

        String url = AcpConfig.S_serverScoreURL + "/support/serviceDemand.do";
        url = HttpParamTool.getResultUrl(url, paramMap);
        NetParam np = new NetParam(mContext, url, null, mHandler, 1);
        NetConnect nc = new NetConnect();
        nc.addNet(np);
    }
}
