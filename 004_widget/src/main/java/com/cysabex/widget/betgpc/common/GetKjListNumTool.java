/*
 * Provides four JSON fetches for trend screens: a page of past draw numbers, poker missing values,
 * fast-three missing values and fast-three bet ratios. Each public method saves its callback in a
 * dedicated field and queues a parserless request with its own tag (0, 1, 3 or 4) on the caller's
 * NetConnect. The single handler switches on msg.what to pick the matching bean class and
 * callback. Every branch follows one pattern: a null object or blank response message reports
 * failure, otherwise the JSON is parsed with fastjson and passed on.
 */
package com.cysabex.widget.betgpc.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cysabex.widget.betgpc.domain.entry.KlpkKjTrendListBean;
import com.cysabex.widget.betgpc.domain.entry.KlpkKjYilouBean;
import com.cysabex.widget.betgpc.kuai3.bean.Kuai3BiliBean;
import com.cysabex.widget.betgpc.kuai3.bean.Kuai3YiLouBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.alibaba.fastjson.JSON;

public class GetKjListNumTool {
    /**
     * One field per request kind lets different kinds be outstanding at once; a second call of the
     * same kind replaces the earlier callback before its reply arrives.
     */
    private GetKjNumListCallback callback;
    private GetYilouCallback yilouCallback;
    private GetK3YiLouCallback k3yilouCallback;
    private GetK3BetBiliCallback k3biliCallback;

    /**
     * 获取历史10期号码列表
     */
    public void getLastTenTerm(Context context, NetConnect netConnect, String gameId, String type,
                               String interval, String pn, String ps, GetKjNumListCallback callback) {
        // The callback is stored before the request is queued, because the handler reads this
        // field when the tag 0 reply comes back.
        this.callback = callback;
        String url = GpcUrlTool
                .getKlpkTrendListURL(gameId, type, interval, pn, ps);
        NetParam netParam = new NetParam(context, url,
                null, currentTermHandler, 0);
        netConnect.addNet(netParam);
    }


    /** 获取快三遗漏列表值 */
    public void getK3YiLouData(Context context, NetConnect netConnect, String gameId, String type, String zstType,GetK3YiLouCallback callback) {
        this.k3yilouCallback = callback;
        String url = GpcUrlTool.getK3YiLouURL(gameId,type,zstType);
        // Tag 3 routes the reply to the fast-three missing-value branch; one handler serves all
        // four requests.
        NetParam netParam = new NetParam(context, url,null, currentTermHandler, 3);
        netConnect.addNet(netParam);
    }

    /** 获取快三投注比例*/
    public void getK3BetBili(Context context, NetConnect netConnect, String gameId, String issueNo,GetK3BetBiliCallback callback) {
        this.k3biliCallback = callback;
        String url = GpcUrlTool.getK3BetBiliURL(gameId,issueNo);
        // Tag 4 selects the bet-ratio branch; issueNo is used only to build the URL.
        NetParam netParam = new NetParam(context, url,null, currentTermHandler, 4);
        netConnect.addNet(netParam);
    }

     /** 获取快乐扑克历史记录遗漏值*/
    public void getKlpkYilouData(Context context, NetConnect netConnect, String gameId,String type, String interval,GetYilouCallback callback) {
        this.yilouCallback = callback;
        String url = GpcUrlTool
                .getKlpkTrendListURL(gameId, type, interval,"","");
        NetParam netParam = new NetParam(context, url,null, currentTermHandler, 1);
        netConnect.addNet(netParam);
    }






    /**
     * Messages whose what is not 0, 1, 3 or 4 fall through the switch without any callback being
     * called.
     */
    private Handler currentTermHandler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The break after the fail call skips the cast, so the BaseBean cast only runs
                    // on a non-null reply.
                    if(msg.obj==null) {callback.getKjNumDataFail();break;};
                    BaseBean baseBean = (BaseBean) msg.obj;
                    String jsonStr = baseBean.getRespMesg();

                    if (StringTool.isNotNull(jsonStr)) {
                        KlpkKjTrendListBean kjData = JSON.parseObject(jsonStr, KlpkKjTrendListBean.class);
                        callback.getKjNumData(kjData);

                    } else {
                        callback.getKjNumDataFail();
                    }
                    break;

                case 1:
                    if(msg.obj==null) {yilouCallback.getYilouDataFail();break;};
                    BaseBean yilouBase = (BaseBean) msg.obj;
                    String yilouJsonStr = yilouBase.getRespMesg();

                    if (StringTool.isNotNull(yilouJsonStr)) {
                        KlpkKjYilouBean yilouData = JSON.parseObject(yilouJsonStr, KlpkKjYilouBean.class);
                        yilouCallback.getYilouData(yilouData);

                    } else {
                        yilouCallback.getYilouDataFail();
                    }
                    break;
                case 3:
                    if(msg.obj==null) {k3yilouCallback.getYilouDataFail();break;};
                    BaseBean k3yilouBase = (BaseBean) msg.obj;
                    String k3yilouJsonStr = k3yilouBase.getRespMesg();
                    Log.d("yy", "k3遗漏数据: "+k3yilouJsonStr);
                    if (StringTool.isNotNull(k3yilouJsonStr)) {
                        Kuai3YiLouBean k3YiLouData = JSON.parseObject(k3yilouJsonStr,Kuai3YiLouBean.class);
                        k3yilouCallback.getYilouData(k3YiLouData);

                    } else {
                        k3yilouCallback.getYilouDataFail();
                    }
                    break;

                case 4:

                    if(msg.obj==null) {k3biliCallback.getBiliDataFail();break;};
                    BaseBean k3biliBase = (BaseBean) msg.obj;
                    String k3biliJsonStr = k3biliBase.getRespMesg();
                    Log.d("yy", "k3投注比例:  " +k3biliJsonStr);
                    if (StringTool.isNotNull(k3biliJsonStr)) {
                        Kuai3BiliBean k3BiliData = JSON.parseObject(k3biliJsonStr,Kuai3BiliBean.class);
                        k3biliCallback.getBiliData(k3BiliData);

                    } else {
                        k3biliCallback.getBiliDataFail();
                    }
                    break;


            }

        }
    };


    /** 系统10期开奖号码列表回调 */
    public interface GetKjNumListCallback {
        abstract void getKjNumData(KlpkKjTrendListBean kjData);
        abstract void getKjNumDataFail();
    }

    /** 快乐扑克走势图遗漏值回调*/
    public interface GetYilouCallback {
        abstract void getYilouData(KlpkKjYilouBean yilouData);
        abstract void getYilouDataFail();
    }
    /** 快三遗漏值*/
    public interface GetK3YiLouCallback {
        /**
         * These method names match GetYilouCallback, so a class implementing both interfaces gets
         * two getYilouData overloads but a single shared getYilouDataFail.
         */
        abstract void getYilouData(Kuai3YiLouBean k3YiLouData);
        abstract void getYilouDataFail();

    }
    /** 快三投注比例*/
    public interface GetK3BetBiliCallback {
        abstract void getBiliData(Kuai3BiliBean k3BiliData);
        abstract void getBiliDataFail();

    }



}
