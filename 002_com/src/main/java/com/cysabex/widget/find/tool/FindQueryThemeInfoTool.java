/*
 * Loads the detail of a topic and records a click on it, with one Handler for both requests.
 * queryThemeInfo stores its callback and queues a request with code 0; the handler parses
 * FindTieZiDetailBean and calls success on "0000" or fail otherwise. addClickCount queues a
 * request with code 1, whose reply is ignored, so it needs no callback. Code 999 shows a network
 * error toast using the first Context stored.
 */
package com.cysabex.widget.find.tool;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cysabex.widget.find.domain.detail.FindTieZiDetailBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.alibaba.fastjson.JSON;

/**
 * 话题详情查询工具
 */
public class FindQueryThemeInfoTool {

    /**
     * Set only by the first request that runs, from either method, and used only for the toast.
     */
    public Context mContext;

    /**
     * Replaced on each queryThemeInfo call; a pending earlier query will report to the newer
     * callback.
     */
    public QueryThemeInfoCallBack mQueryThemeInfoCallBack;

    public void queryThemeInfo(Context context, NetConnect netConnect, long msgId, long clubId, QueryThemeInfoCallBack queryThemeInfoCallBack) {
        this.mQueryThemeInfoCallBack = queryThemeInfoCallBack;
        if (mContext == null) {
            mContext = context;
        }
        //请求地址
        String url = FindUrlTool.getQueryThemeInfoURL(msgId, clubId);
        NetParam netParam = new NetParam(context, url, null, mHandler, 0);
        //添加到队列
        netConnect.addNet(netParam);
    }

    /**
     * Can be called before queryThemeInfo has run, because the reply case for code 1 reads no
     * callback.
     */
    public void addClickCount(Context context, NetConnect netConnect, long msgId) {
        if (mContext == null) {
            mContext = context;
        }
        String url = FindUrlTool.getAddClickCount(msgId);
        // Code 1 maps to an empty case, so the server's reply to the click is dropped.
        NetParam netParam = new NetParam(context, url, null, mHandler, 1);
        //添加到队列
        netConnect.addNet(netParam);
    }

    /**
     * Created with the instance, so it is bound to the Looper of the constructing thread, and
     * replies are handled there.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://话题查询
                    if (msg.obj != null) {
                        BaseBean baseBean = (BaseBean) msg.obj;
                        String jsonStr = baseBean.getRespMesg();
                        if (StringTool.isNotNull(jsonStr)) {
                            try {
                                FindTieZiDetailBean findTieZiDetailBean = JSON.parseObject(jsonStr, FindTieZiDetailBean.class);
                                if ("0000".equals(findTieZiDetailBean.ro.respCode)) {
                                    mQueryThemeInfoCallBack.queryThemeInfoSuccess(findTieZiDetailBean);
                                } else {
                                    mQueryThemeInfoCallBack.queryThemeInfoFail(findTieZiDetailBean.ro.respMesg);
                                }
                            } catch (Exception e) {
                                // Parse errors and a missing ro end up here and are reported with
                                // an empty message.
                                mQueryThemeInfoCallBack.queryThemeInfoFail("");
                            }
                        } else {
                            mQueryThemeInfoCallBack.queryThemeInfoFail("");
                        }
                    } else {
                        mQueryThemeInfoCallBack.queryThemeInfoFail("");
                    }
                    break;
                case 1://增点击率
                    // Nothing is done with the reply to the click count request.
                    break;
                case 999:
                    UiTool.DisplayToast(mContext, "网络连接错误");
                    break;
            }
        }
    };

    /**
     * 查询话题详情回调
     */
    public interface QueryThemeInfoCallBack {
        void queryThemeInfoSuccess(FindTieZiDetailBean findTieZiDetailBean);

        void queryThemeInfoFail(String mesg);
    }
}
