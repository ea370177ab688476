/*
 * Fetches the recent draw bulletin list for a lottery type and period count, parsed by a
 * BulletinParser into a BulletinListBean. getLastTenTerm stores the context and callback and
 * queues the request tagged 0. The handler passes the item vector to the callback only when the
 * reply exists, has the success response code and holds at least one item.
 */
package com.cysabex.widget.betgpc.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cysabex.widget.betgpc.domain.entry.BulletinListBean;
import com.cysabex.widget.betgpc.domain.parser.BulletinParser;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;

import java.util.Vector;

public class GetKjNumTool {
    private Context context;
    private GetKjNumVectorCallback callback;
    private BulletinListBean bulletinBean;
    /** 获取历史10期号码列表 */
    public void getLastTenTerm(Context context,NetConnect netConnect,String iLotteryType, String qishu, GetKjNumVectorCallback callback) {
        this.context = context;
        this.callback = callback;
        String url = GpcUrlTool.getLastTermListURL(iLotteryType, qishu);
        NetParam netParam = new NetParam(context, url,
                new BulletinParser(), currentTermHandler, 0);
        netConnect.addNet(netParam);
    }

    private Handler currentTermHandler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    bulletinBean = (BulletinListBean) msg.obj;
                    // Failure is reported for a null bean or any response code other than "0000"
                    // (case ignored); the item list is checked only after that test passes.
                    if (null == bulletinBean || !bulletinBean.getRespCode().equalsIgnoreCase("0000")) {
                        callback.GetKjNumVectorFail();
                    } else {
                        Vector<BulletinListBean.BulletinBean> data = bulletinBean.getItemList();
                        // The break leaves the switch so a null or empty vector never reaches
                        // GetKjNumVector.
                        if(data ==null||data.size()<=0) {callback.GetKjNumVectorFail();break;};
                        callback.GetKjNumVector(data);
                    }
                    break;

            }

        }
    };


    /**
     * 系统10期开奖号码列表回调
     */
    public interface GetKjNumVectorCallback {
        abstract void GetKjNumVector(Vector<BulletinListBean.BulletinBean> data);
        abstract void GetKjNumVectorFail();
    }
}
