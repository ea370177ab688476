/*
 * Fetches extend-info text for an operation type, optionally narrowed by lottery id, by queueing a
 * NetParam on the caller's NetConnect with an ExtendInfoParser and result code 1. Replies come
 * back through a Handler built for each request. That handler calls the callback given with that
 * request, and only when the parsed bean is non-null with respCode "0000".
 */
package com.cysabex.widget.bet.control.tool;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.velteren.common.config.BootConfigBean;
import com.velteren.common.domain.ExtendInfoBean;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.ExtendInfoParser;

/**
 * 扩展文字获取工具
 */
public class ExpandableTextTool {
    /**
     * The latest callback passed in. Each request delivers its result to the callback it was
     * started with.
     */
    private IExpandGet expandGetImp;

    public void getExpandableText(Context context, NetConnect netConnect, String operationType,
                                  IExpandGet expandGetImp) {
        // This is only stored for confirmBtnHandler; the reply itself goes to the callback
        // captured by handlerFor.
        this.expandGetImp = expandGetImp;

        String expandUrl = BootConfigBean.getExtendSetUrl(operationType);
        NetParam net = new NetParam(context, expandUrl, new ExtendInfoParser(),
                handlerFor(expandGetImp), 1);
        netConnect.addNet(net);
    }

    public void getExpandableText(Context context, NetConnect netConnect, String operationType,
                                  String lotteryId, IExpandGet expandGetImp) {
        this.expandGetImp = expandGetImp;

        String customType = BootConfigBean.getExtendSetUrl(operationType, lotteryId);
        NetParam net = new NetParam(context, customType, new ExtendInfoParser(),
                handlerFor(expandGetImp), 1);
        netConnect.addNet(net);
    }

    private Handler handlerFor(final IExpandGet callback) {
        // Borrows the looper of confirmBtnHandler, which was created on the thread that
        // constructed this tool, so callbacks run on that thread. That thread therefore needs a
        // Looper, because the no-argument Handler constructor throws without one.
        return new Handler(confirmBtnHandler.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                ExtendInfoBean bean = (ExtendInfoBean) msg.obj;
                if (callback != null && bean != null && "0000".equals(bean.respCode)) {
                    callback.getSucceed(bean);
                }
            }
        };
    }

    private Handler confirmBtnHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ExtendInfoBean extendInfoBean = (ExtendInfoBean) msg.obj;

            if (extendInfoBean == null) {
                return;
            }

            if (!"0000".equals(extendInfoBean.respCode)) {
                return;
            }

            // Uses the latest stored callback, unlike the per-request handlers, which use the
            // callback captured for their own request.
            if (expandGetImp == null) {
                return;
            }

            expandGetImp.getSucceed(extendInfoBean);
        }
    };

    /**
     * 扩展文字请求回调
     */
    public interface IExpandGet {
        /**
         * Runs on the tool's looper thread, and only for beans whose respCode is "0000".
         */
        public void getSucceed(ExtendInfoBean extendInfoBean);
    }
}
