/*
 * Base for match-list requests. sendReq builds a URL from the server base, the subclass path and
 * the non-empty parameters. It then queues the URL with the subclass's XML parser and success code
 * on netHandler, which forwards each parsed bean or network error to the OnReqListener along with
 * the last URL sent. Two side requests share the same connection. getTimeIntervalTips reuses
 * netHandler with the caller's task id as result code. getOtherDanGuanList uses otherDgHandler,
 * which passes only LotteryListitemBean results to its own listener.
 */
package com.cysabex.widget.betjc.module.datagetter;

import android.content.Context;
import android.util.Log;

import com.cysabex.widget.betjc.common.config.GlobalConfig;
import com.cysabex.widget.betjc.module.OnReqListener;
import com.cysabex.widget.betjc.module.xmlparser.JcTimeIntervalParser;
import com.cysabex.widget.betjc.module.xmlparser.LotteryListItemParser;
import com.cysabex.widget.betjc.module.xmlparser.LotteryListitemBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseHandler;
import com.velteren.common.util.xml.BaseNetHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 对阵获取基类
 */
public abstract class JcAgainstDataGetter extends DataGetter {
    public interface OnOtherDgDataListener {
        void onOtherDgData(LotteryListitemBean bean);
    }
    public interface ReqParam {
        /**客服接口*/
        public final static String CUSTOM_TYPE = "customType";
        public final static String OPERATION_TYPE = "operationType";
        public final static String MARK_LOCATION = "markLocation";

        /**时段查询参数**/
        public final static String PN = "pn";
        public final static String PS = "ps";
        public final static String MATCH_TYPE = "matchType";
        public final static String FILTERS = "filters";
    }
    /**
     * Default success code returned by getReqOkResultCode and handed to NetParam for normal list
     * requests.
     */
    protected static final int DEFAULT_RESULT_CODE = 0x111;
    protected BaseNetHandler netHandler;
    protected BaseNetHandler otherDgHandler;
    protected NetConnect netConnect;// 网络连接
    protected Context context;
    protected OnReqListener dataGetListener;
    /**
     * Set only by sendReq, and both netHandler callbacks report it, so a getTimeIntervalTips
     * result carries the previous sendReq URL, or null if there was none.
     */
    private String curUrl;//当前请求的URL
    private OnOtherDgDataListener onOtherDgDataListener;

    public OnReqListener getDataGetListener() {
        return dataGetListener;
    }
    public void setDataGetListener(OnReqListener dataGetListener) {
        this.dataGetListener = dataGetListener;
    }

    public JcAgainstDataGetter(Context context) {
        this.context = context;
        // The anonymous handlers read dataGetListener and curUrl when a message arrives, not when
        // they are created, so a listener set after construction still receives results.
        netHandler = new BaseNetHandler(this.context) {
            public void handleFirst() {
            }

            public void handleBean(int returnCode, BaseBean baseBean) {
                if (dataGetListener != null) {
                    dataGetListener.onReqResult(curUrl, returnCode, baseBean);
                }
            }
            @Override
            public void handleNetError() {
                if (dataGetListener != null) {
                    dataGetListener.onNetError(curUrl);
                }
            }
        };
        // Beans of any other type are dropped, and handleNetError is not overridden here.
        otherDgHandler = new BaseNetHandler(this.context) {
            public void handleFirst() {
            }

            public void handleBean(int returnCode, BaseBean baseBean) {
                if (baseBean instanceof LotteryListitemBean) {
                    if (onOtherDgDataListener != null) {
                        onOtherDgDataListener.onOtherDgData((LotteryListitemBean) baseBean);
                    }
                }
            }
        };
        netConnect = new NetConnect();
        this.context = context;
    }


    protected abstract String getUrlPath();
    protected abstract BaseHandler getXmlParser();



    @Override
    public void sendReq(Map<String, String> param) {
        // Unlike BlDataGetter, onReqStart fires after the request is queued.
        curUrl = getReqUrl(param);
        // getXmlParser and getReqOkResultCode are called for each request, so a subclass chooses
        // the parser and the result code passed to NetParam.
        NetParam netParam = new NetParam(context, getReqUrl(param),
                getXmlParser(), netHandler, getReqOkResultCode());
        netConnect.addNet(netParam);
        if (dataGetListener != null) {
            dataGetListener.onReqStart(getReqUrl(param));
        }
        Log.d("lkf", "获取数据请求url:");
        Log.d("lkf", getReqUrl(param));
    }

    /**
     * 子类返回请求数据成功的 code
     * @return 子类返回请求数据成功的 code ，默认值DEFAULT_RESULT_CODE
     */
    protected int getReqOkResultCode() {
        return DEFAULT_RESULT_CODE;
    }

    @Override
    public String getReqUrl(Map<String, String> param) {
        // 请求串
        StringBuffer againstListURL = new StringBuffer();
        // Same assembly as BlDataGetter: null or empty values are skipped and the last character,
        // '&' or a bare '?', is removed before commonUrlHandle.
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

    /**
     * Defaults for list requests. filters is empty, so getReqUrl drops it, leaving
     * base+path?pn=1&ps=50&matchType=0 in map order.
     */
    public Map<String, String> createReqParam() {
        Map<String, String> param = new HashMap<String, String>();
        param = new HashMap<String, String>();
        param.put(ReqParam.FILTERS, "");
        param.put(ReqParam.PN, "1");
        param.put(ReqParam.PS, "50");

        param.put(ReqParam.MATCH_TYPE, "0");
        return param;
    }

    /**
     * 时段提示
     * @param taskId
     */
    public void getTimeIntervalTips(int taskId) {
        // Built apart from getReqUrl: a fixed path with customType=1 and operationType=1, encoded
        // by HttpParamTool.getUrlParam. taskId is given as the NetParam result code, and the reply
        // is parsed by JcTimeIntervalParser into the shared netHandler.
        String oriUrl = GlobalConfig.G_serverURL + "/support/serviceDemand.do";
        Map<String, String> param = new HashMap<String, String>();
        param.put(ReqParam.CUSTOM_TYPE, "1");
        param.put(ReqParam.OPERATION_TYPE, "1");

        oriUrl = oriUrl + "?" + HttpParamTool.getUrlParam(param);
        oriUrl = commonUrlHandle(oriUrl);
        Log.d("lkf", "时段提示:");
        Log.d("lkf", oriUrl);
        netConnect.addNet(new NetParam(context, oriUrl,
                new JcTimeIntervalParser(), netHandler, taskId));
    }
    @Override
    protected void finalize() throws Throwable {
        try {
            netConnect.cancelAllConnect();
        } catch (Exception e) {
            Log.w("lkf", e.getMessage());
        }
        super.finalize();
    }
    public void getOtherDanGuanList(OnOtherDgDataListener listener, String gameId) {
        // Kept in a field, so each call replaces the listener used for any earlier pending reply.
        this.onOtherDgDataListener = listener;
        String oriUrl = GlobalConfig.G_serverURL + "/support/gameLocation.do";
        // Produces ?customType=6&gameId=<id>&ps=20, so gameId "90" gives
        // ?customType=6&gameId=90&ps=20; a null gameId is written as the text null.
        String param = String.format("?%s=%s&%s=%s&%s=%s", ReqParam.CUSTOM_TYPE, "6",
                                     "gameId", gameId, ReqParam.PS, "20"
        );
        String url = commonUrlHandle(oriUrl + param);
        // Result code 0 and otherDgHandler keep this reply out of the OnReqListener path.
        netConnect.addNet(new NetParam(context, url,
                                       new LotteryListItemParser(), otherDgHandler, 0));
        Log.d("lkf_test", "其他单关数据:" + url);
    }
}
