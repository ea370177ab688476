/*
 * Fetches one member's profile from the score server by watchId and reports the result through a
 * callback. querySnsMember stores the caller's callback in a field, builds the request URL and
 * queues a NetParam on the given NetConnect with mHandler as its target. mHandler later parses the
 * response body and picks the success or failure method. The two methods share only that callback
 * field, so it must be set before any message reaches the handler.
 */
package com.cysabex.widget.mainuser.server.viewservers;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cysabex.widget.mainuser.domain.data.FindSnsMemberBean;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.alibaba.fastjson.JSON;

import java.util.HashMap;

public class FindSnsMemberTool {

    /**
     * Each querySnsMember call replaces this field, so a response to an earlier call on the same
     * instance goes to the latest callback.
     */
    public QuerySnsMemberCallBack querySnsMemberCallBack;
    public interface QuerySnsMemberCallBack {
        //查询会员档案成功
        void querySnsMemberSuccess(FindSnsMemberBean member);
        //查询失败
        void querySnsMemberFail(String msg);
    }

    public void querySnsMember(Context context, NetConnect netConnect, long watchId, QuerySnsMemberCallBack fsmcb) {
        String loadUrl = AcpConfig.S_serverScoreURL + "/sns/member/querySnsMember.do";
        //参数
        HashMap<String,Object> paramMap = new HashMap<String, Object>();
        paramMap.put("watchId", watchId);//被关注用户的id
        // Stored before the request is queued so the handler has a callback when the reply
        // arrives.
        querySnsMemberCallBack = fsmcb;
        String url = HttpParamTool.getResultUrl(loadUrl, paramMap);
        NetParam netParam = new NetParam(context, url, null, mHandler, 0);
        netConnect.addNet(netParam);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * the tool must be created on a thread that has one, such as the main thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (msg.obj != null) {
                        BaseBean bb = (BaseBean) msg.obj;
                        String netStr = bb.getRespMesg();
                        if (StringTool.isNotNull(netStr)) {
                            try {
                                FindSnsMemberBean fsmb = JSON.parseObject(netStr, FindSnsMemberBean.class);
                                // "0000" is reported as success; any other respCode is reported
                                // as a failure. A missing ro throws and is reported as a
                                // failure with an empty message.
                                if ("0000".equals(fsmb.ro.respCode)) {
                                    querySnsMemberCallBack.querySnsMemberSuccess(fsmb);
                                } else {
                                    querySnsMemberCallBack.querySnsMemberFail(fsmb.ro.respMesg);
                                }
                            } catch (Exception e) {
                                querySnsMemberCallBack.querySnsMemberFail("");
                            }
                            // The break is reached only once a body was parsed, so a null msg.obj
                            // or an empty body falls through to the empty-message failure below.
                            break;
                        }
                    }
                    querySnsMemberCallBack.querySnsMemberFail("");
            }
        };
    };

}
