/*
 * Fetches the user's club list from a URL that takes no arguments and hands the parsed
 * FindSelectBarBean to a callback. queryUserClub stores the callback, keeps the first Context, and
 * queues a request with code 0 on the tool's Handler. The handler calls success on response code
 * "0000" and the fail callback otherwise, and code 999 shows a network error toast with no
 * callback.
 */
package com.cysabex.widget.find.tool;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cysabex.widget.find.domain.detail.FindSelectBarBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.alibaba.fastjson.JSON;

public class FindSelectBarTool {
    /**
     * Public, and overwritten by every queryUserClub call; the handler always calls whichever
     * callback was stored last.
     */
    public QueryUserClubCallBack queryUserClubCallBack;

    /**
     * Kept from the first call only and used for the network error toast.
     */
    private Context mContext;

    public void queryUserClub(Context context, NetConnect netConnect, QueryUserClubCallBack queryUserClubCallBack) {
        this.queryUserClubCallBack = queryUserClubCallBack;
        if (mContext == null) {
            mContext = context;
        }
        //请求地址
        String url = FindUrlTool.getQueryUserClubURL();
        // Code 0 is the only code this tool queues; the handler also answers 999 for network
        // errors.
        NetParam netParam = new NetParam(context, url, null, mHandler, 0);
        //添加到队列
        netConnect.addNet(netParam);
    }


    /**
     * Created with the instance, so it is bound to the Looper of the constructing thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://获取用户定制的俱乐部列表
                    if (msg.obj != null) {
                        BaseBean baseBean = (BaseBean) msg.obj;
                        String jsonStr = baseBean.getRespMesg();
                        if (StringTool.isNotNull(jsonStr)) {
                            try {
                                FindSelectBarBean findSelectBarBean = JSON.parseObject(jsonStr, FindSelectBarBean.class);
                                // Any code other than "0000" passes the server's respMesg to the
                                // fail callback.
                                if ("0000".equals(findSelectBarBean.ro.respCode)) {
                                    queryUserClubCallBack.queryUserClubSuccess(findSelectBarBean);
                                } else {
                                    queryUserClubCallBack.qureyUserClubFail(findSelectBarBean.ro.respMesg);
                                }
                            } catch (Exception e) {
                                // Parse errors and a missing ro are reported with an empty
                                // message.
                                queryUserClubCallBack.qureyUserClubFail("");
                            }
                        } else {
                            queryUserClubCallBack.qureyUserClubFail("");
                        }
                    } else {
                        queryUserClubCallBack.qureyUserClubFail("");
                    }
                    break;
                // A network error shows a toast only; the callback is not told.
                case 999:
                    UiTool.DisplayToast(mContext, "网络连接错误");
                    break;
            }
        }
    };

    /**
     * 用户查询回调
     */
    public interface QueryUserClubCallBack {
        void queryUserClubSuccess(FindSelectBarBean findSelectBarBean);

        /**
         * Receives either the server's message or an empty string when the reply is missing or
         * cannot be parsed.
         */
        void qureyUserClubFail(String mesg);
    }
}
