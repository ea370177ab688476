/*
 * Requests betting-proportion data and hands it back as JSON. getBlData stores the caller's
 * userData, fills playType and queryString, and calls sendReq. sendReq builds the URL from the
 * server base, the subclass path and the non-empty parameters, reports the start, and queues a
 * NetParam with BlDataParser. The parsed BlDataBean arrives on blHandler, which turns its
 * matchData text into a JSONObject and passes it with the stored userData to
 * OnBlDataListener.onResult.
 */
package com.cysabex.widget.betjc.module.datagetter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cysabex.widget.betjc.common.config.GlobalConfig;
import com.cysabex.widget.betjc.module.bean.BlDataBean;
import com.cysabex.widget.betjc.module.xmlparser.BlDataParser;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投注比例 相关数据获取
 */
public abstract class BlDataGetter extends DataGetter {
    public interface ReqParam {
        String GAME_ID = "gameId";
        String PLAY_TYPE = "playType";
        String BL_TYPE = "queryString";
        String BL_DATE = "queryDate";
    }

    public interface OnBlDataListener {
        void onResult(JSONObject jsonObject, Object userData);
        void onReqStart(String url, Object userData);
    }
    /**
     * Passed as the NetParam result code and matched in blHandler; a message with any other what
     * is reported as a null result.
     */
    protected static final int DEFAULT_RESULT_CODE = 0x133;
    protected NetConnect netConnect = new NetConnect();// 网络连接
    protected Context context;
    private OnBlDataListener listener;//请求监听
    private String curUrl;//当前请求的URL
    protected Object userData;//用户数据

    public OnBlDataListener getOnBlDataListener() {
        return listener;
    }
    public void setOnBlDataListener(OnBlDataListener listener) {
        this.listener = listener;
    }

    public BlDataGetter(Context context) {
        this.context = context;
    }

    @Override
    public String getReqUrl(Map<String, String> param) {
        // 请求串
        StringBuffer againstListURL = new StringBuffer();
        // Parameters with null or empty values are skipped and the trailing '&' is removed. If
        // none remain, that last deletion removes the '?' instead, so {playType=""} gives just
        // base plus path. Key order follows the map's iteration.
        againstListURL.append(GlobalConfig.G_serverURL + getUrlPath());
        if (param != null) {
            againstListURL.append("?");
            // 请求参数列表
            Set<String> keySet = param.keySet();
            // 组成请求串
            for (String name : keySet) {
                String value = param.get(name);
                if (value != null && !"".equals(value)) {
                    againstListURL.append(name + "=" + param.get(name) + "&");
                }
            }
            againstListURL.deleteCharAt(againstListURL.length() - 1);

        }
        return commonUrlHandle(againstListURL.toString());
    }
    @Override
    public void sendReq(Map<String, String> param) {
        // curUrl is set and onReqStart fires before the request is queued.
        curUrl = getReqUrl(param);
        if (listener != null) {
            listener.onReqStart(curUrl, userData);
        }
        NetParam netParam = new NetParam(context, curUrl, new BlDataParser(),
                                         blHandler, DEFAULT_RESULT_CODE);
        netConnect.addNet(netParam);
        Log.d("lkf", "投注比例url:");
        Log.d("lkf", getReqUrl(param));
    }

    protected abstract String getUrlPath();

    /**
     * Returns an empty map; getBlData starts from this map, so an override can add parameters that
     * every request carries.
     */
    public Map<String, String> createReqParam() {
        Map<String, String> param = new HashMap<String, String>();
        param = new HashMap<String, String>();
        return param;
    }
    @SuppressWarnings("unchecked")
    public void getBlData(String playType, String queryString, Object userData) {
        // Held in a field, not per request: a second call before the first result arrives makes
        // both results carry the newer userData.
        this.userData = userData;
        Map<String, String> param = createReqParam();
        param.put(ReqParam.PLAY_TYPE, playType);
        param.put(ReqParam.BL_TYPE, queryString);
        sendReq(param);
    }
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this getter, so
     * that thread must have one, and results are delivered on it.
     */
    public Handler blHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            //xml数据转换为json数据
            JSONObject jsonData = null;
            switch (msg.what) {
            // Any other code leaves jsonData null, and the listener is still called.
            case DEFAULT_RESULT_CODE:
                if (msg.obj != null) {
                    BlDataBean blDataBean = (BlDataBean) msg.obj;
                    // The raw matchData is parsed anew; any failure is logged and leaves jsonData
                    // null.
                    try {
                        jsonData = new JSONObject(blDataBean.matchData);
                    } catch (JSONException e) {
                        Log.w("lkf", e.getMessage() + "");
                    } catch (Exception e) {
                        Log.w("lkf", e.getMessage() + "");
                    }
                }
                break;
            }
            if (listener != null) {
                listener.onResult(jsonData, userData);
            }
        }
    };

    @Override
    protected void finalize() throws Throwable {
        try {
            // Cancels outstanding connections when the object is collected; an exception there is
            // logged so super.finalize still runs.
            netConnect.cancelAllConnect();
        } catch (Exception e) {
            Log.w("lkf", e.getMessage());
        }
        super.finalize();
    }
}
