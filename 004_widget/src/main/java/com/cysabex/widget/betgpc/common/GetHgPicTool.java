/*
 * Requests a dealer-image JSON for a game, data type and custom type, and parses it with fastjson
 * into a Kuai3HgBean for the callback. getHgPic stores the callback and queues a request tagged 0
 * with no parser; the handler casts the reply to BaseBean and reads the raw JSON from its response
 * message.
 */
package com.cysabex.widget.betgpc.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cysabex.widget.betgpc.kuai3.bean.Kuai3HgBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.alibaba.fastjson.JSON;

public class GetHgPicTool {
    private GetK3HgImgCallback k3HgImgCallback;

    /**
     * The callback field is overwritten on each call, so with two requests in flight both replies
     * go to the most recently supplied callback.
     */
    public void getHgPic(Context context,NetConnect netConnect, String gameId, String dataType,String customType, GetK3HgImgCallback callback) {
        this.k3HgImgCallback = callback;
        String url = GpcUrlTool.getK3HgImageURL(gameId,dataType,customType);
        NetParam netParam = new NetParam(context, url,null, currentTermHandler, 0);
        netConnect.addNet(netParam);
    }


    private Handler currentTermHandler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Log.d("yy", "获取荷官...反馈到handler..");
                    // A null reply object and a blank response string both end in getK3HgDataFail;
                    // a non-blank string goes straight to fastjson.
                    if(msg.obj==null) {k3HgImgCallback.getK3HgDataFail();break;};
                    BaseBean baseBean = (BaseBean) msg.obj;
                    String jsonStr = baseBean.getRespMesg();
                    Log.d("yy", "k3荷官图片: "+jsonStr);
                    if (StringTool.isNotNull(jsonStr)) {
                        Kuai3HgBean k3hg = JSON.parseObject(jsonStr, Kuai3HgBean.class);
                        k3HgImgCallback.getK3HgData(k3hg);

                    } else {
                        k3HgImgCallback.getK3HgDataFail();
                    }
                    break;

            }

        }
    };



    /** 获取荷官图片*/
    public interface GetK3HgImgCallback{
        abstract void getK3HgData(Kuai3HgBean k3hg);
        abstract void getK3HgDataFail();
    }
}
