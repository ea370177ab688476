/*
 * Loads one page of replies to a message and passes the parsed FindReplayBean to a callback.
 * queryRepalyPage stores the callback in a field, keeps the first Context it is given, and queues
 * a request with code 0 on one shared Handler. Code 999 shows a network error toast instead of
 * calling back. Because the callback is a single field, a second call made before the first reply
 * arrives replaces it, and both replies then reach the newer callback.
 */
package com.cysabex.widget.find.tool;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cysabex.widget.find.domain.detail.FindReplayBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.alibaba.fastjson.JSON;

/**
 * 回帖分页工具
 */
public class FindQueryReplayPageTool {
    private Context mContext;
    private QueryRepalyPageCallBack mQueryRepalyPageCallBack;

    /**
     * pn, ps and msgId are passed unchanged to FindUrlTool to build the page URL.
     */
    public void queryRepalyPage(Context context, NetConnect netConnect, int pn, int ps, long msgId, QueryRepalyPageCallBack queryRepalyPageCallBack) {
        this.mQueryRepalyPageCallBack = queryRepalyPageCallBack;
        // Only the first Context is kept; later calls do not replace it, and it is the one used
        // for the error toast.
        if (mContext == null) {
            mContext = context;
        }
        //请求地址
        String url = FindUrlTool.getQueryReplayPageURL(pn, ps, msgId);
        NetParam netParam = new NetParam(context, url, null, rueryRepalyPageHandler, 0);
        //添加到队列
        netConnect.addNet(netParam);
    }

    /**
     * Created with the instance, so the tool must be constructed on a thread that has a Looper,
     * and replies are handled on that thread.
     */
    private Handler rueryRepalyPageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: //回帖响应
                    if (msg.obj != null) {
                        BaseBean baseBean = (BaseBean) msg.obj;
                        String jsonStr = baseBean.getRespMesg();
                        if (StringTool.isNotNull(jsonStr)) {
                            try {
                                FindReplayBean findReplayBean = JSON.parseObject(jsonStr, FindReplayBean.class);
                                if ("0000".equals(findReplayBean.ro.respCode)) {
                                    mQueryRepalyPageCallBack.queryReplayPageSuccess(findReplayBean);
                                } else {
                                    mQueryRepalyPageCallBack.queryReplayPageFail(findReplayBean.ro.respMesg);
                                }
                            } catch (Exception e) {
                                // Parse failures and a missing ro are reported with an empty
                                // message.
                                mQueryRepalyPageCallBack.queryReplayPageFail("");
                            }
                        } else {
                            mQueryRepalyPageCallBack.queryReplayPageFail("");
                        }
                    } else {
                        mQueryRepalyPageCallBack.queryReplayPageFail("");
                    }
                    break;
                // On a network error only the toast is shown; the callback is not told, so a
                // caller waiting for a result gets none.
                case 999:
                    UiTool.DisplayToast(mContext, "网络连接错误");
                    break;
            }
        }
    };

    //回帖分页回调
    public interface QueryRepalyPageCallBack {
        void queryReplayPageSuccess(FindReplayBean findReplayBean);

        void queryReplayPageFail(String mesg);
    }
}
