/*
 * Fetches two restriction lists for one lottery id, blocked numbers and blocked play types, and
 * reports each through a caller-supplied listener. getDisable queues both requests on the shared
 * NetConnect, each parsed by a DisableParser and tagged 1 or 2, and xianHandler switches on
 * msg.what using those same numbers. Each reply is stored in its own bean field, and then either
 * the "none" or the "has data" listener method is called, so the two results are handled
 * independently.
 */
package com.cysabex.widget.betgpc.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cysabex.widget.betgpc.domain.entry.DisableBean;
import com.cysabex.widget.betgpc.domain.parser.DisableParser;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;

public class DisableTool {
    private Context context;
    private NetConnect netConnect;
    private String lotteryId;
    private GetDisableInferface getDisableInferface;
    private DisableBean disableBean;// 封锁号码
    private DisableBean disablePlayBean;// 封玩法

    public DisableTool(Context context, NetConnect netConnect,
                       String lotteryId, GetDisableInferface getDisableInferface) {
        this.context = context;
        this.netConnect = netConnect;
        this.lotteryId = lotteryId;
        this.getDisableInferface = getDisableInferface;
    }

    /**
     * Both requests are queued without waiting for either reply, so the listener may receive the
     * play-type result before the number result.
     */
    public void getDisable() {
        getDisableCon();
        getDisablePlay();
    }

    private void getDisableCon() {
        String url = GpcUrlTool.getDisableConURL(lotteryId);
        netConnect.addNet(new NetParam(context, url,
                new DisableParser(), xianHandler, 1));
    }

    private void getDisablePlay() {
        String url = GpcUrlTool.getDisablePlayURL(lotteryId);
        netConnect.addNet(new NetParam(context, url,
                new DisableParser(), xianHandler, 2));
    }

    private Handler xianHandler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    disableBean = (DisableBean) msg.obj;
                    // A null bean and an empty disConList both count as no restriction; a non-null
                    // bean must carry a non-null disConList, since isEmpty is called on it
                    // directly.
                    if (null == disableBean || disableBean.disConList.isEmpty()) {
                        getDisableInferface.getNoDIsableNumber();
                    } else {
                        getDisableInferface.getDisableNumber(disableBean);
                    }
                    break;
                case 2:
                    disablePlayBean = (DisableBean) msg.obj;
                    if (null == disablePlayBean
                            || disablePlayBean.disConList.isEmpty()) {
                        getDisableInferface.getNoDisablePlayType();
                    } else {
                        getDisableInferface.getDisablePlayType(disablePlayBean);
                    }
                    break;
            }
        }
    };

    public interface GetDisableInferface {
        abstract void getNoDIsableNumber();

        abstract void getDisableNumber(DisableBean disableBean);

        abstract void getNoDisablePlayType();

        abstract void getDisablePlayType(DisableBean disablePlayBean);
    }
}
