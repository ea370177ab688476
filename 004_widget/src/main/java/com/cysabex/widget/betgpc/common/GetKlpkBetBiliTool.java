/*
 * Retrieves poker bet ratios for a game and issue number and delivers them as a BetBiliBean.
 * getKlpkBetBili logs the built URL, saves the callback and queues a request tagged 0 with no
 * parser. The handler takes the JSON string from the BaseBean reply, logs it and parses it with
 * fastjson.
 */
package com.cysabex.widget.betgpc.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cysabex.widget.betgpc.klpoker.bean.BetBiliBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.alibaba.fastjson.JSON;

public class GetKlpkBetBiliTool {
    private GetKlpkBetBiliCallBack callBack;
    /* 获取扑克投注比例*/
    public void getKlpkBetBili(Context context, NetConnect netConnect,String gameId,String issueNo,GetKlpkBetBiliCallBack callback){
        // Replaced on each call, so overlapping requests report to the last callback given.
        this.callBack = callback;
       String url = GpcUrlTool.getKlpkBetBiliURL(gameId,issueNo);
        Log.d("net", "扑克投注比例url:"+url);
        NetParam netParam = new NetParam(context, url,null, currentTermHandler, 0);
        netConnect.addNet(netParam);
    }

    private Handler currentTermHandler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // A null reply and blank JSON both end in getBetBiliFail, so each tag 0 reply
                    // leads to exactly one callback method.
                    if(msg.obj==null) {callBack.getBetBiliFail();break;};
                    BaseBean baseBean = (BaseBean) msg.obj;
                    String jsonStr = baseBean.getRespMesg();
                    Log.d("net","扑克投注比例:"+jsonStr);
                    if (StringTool.isNotNull(jsonStr)) {
                        BetBiliBean bean =  JSON.parseObject(jsonStr,BetBiliBean.class);
                        callBack.getBetBiliData(bean);

                    } else {
                        callBack.getBetBiliFail();
                    }
                    break;

            }

        }
    };

    public interface GetKlpkBetBiliCallBack{
        abstract void getBetBiliData(BetBiliBean bean);
        abstract void getBetBiliFail();


    }
}
