/*
 * Loads draw statistics for the poker game over a given interval and hands them to a callback as a
 * KaiJiangTongJiBean. getPokerKjTongJi saves the callback, builds the URL from game id and
 * interval, and queues a parserless request tagged 0. The handler reads the raw JSON from the
 * BaseBean response message and parses it with fastjson.
 */
package com.cysabex.widget.betgpc.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cysabex.widget.betgpc.klpoker.bean.KaiJiangTongJiBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.alibaba.fastjson.JSON;

public class GetKjTongJiTool {

    private GetPokerKjTongJiCallBack getPokerTongJiCallBack;

    public void getPokerKjTongJi(Context context, NetConnect netConnect, String gameId, String interval, GetPokerKjTongJiCallBack callback) {

        // Kept in a field because the reply arrives later on the handler; a later call replaces
        // it, so only the newest caller is notified.
        getPokerTongJiCallBack = callback;
        String url = GpcUrlTool.getKlpkKJTongJiURL(gameId, interval);
        NetParam netParam = new NetParam(context, url, null, currentTermHandler, 0);
        netConnect.addNet(netParam);
    }

    private Handler currentTermHandler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // A null object or a blank response string both go to getPokerKjTongJiFail;
                    // message tags other than 0 are ignored.
                    if(msg.obj==null) {getPokerTongJiCallBack.getPokerKjTongJiFail();break;};
                    BaseBean baseBean = (BaseBean) msg.obj;
                    String jsonStr = baseBean.getRespMesg();
                    Log.d("net","扑克开奖统计:"+jsonStr);
                    if (StringTool.isNotNull(jsonStr)) {
                        KaiJiangTongJiBean kjtjbean = JSON.parseObject(jsonStr, KaiJiangTongJiBean.class);

                        getPokerTongJiCallBack.getPokerKjTongJiData(kjtjbean);

                    } else {
                        getPokerTongJiCallBack.getPokerKjTongJiFail();
                    }
                    break;

            }

        }
    };

    public interface GetPokerKjTongJiCallBack {
        abstract void getPokerKjTongJiData(KaiJiangTongJiBean kjtjbean);

        abstract void getPokerKjTongJiFail();
    }

}
