/*
 * Builds request URLs from the server base, a subclass path and a parameter map, queues them on a
 * NetConnect, and passes the outcome to one OnReqListener. sendReq records the URL in curUrl and
 * gives netConnect a NetParam holding the subclass parser and the shared netHandler. It then
 * reports the start. netHandler's callbacks later forward either the parsed bean or the network
 * error to the listener, together with curUrl. Subclasses supply getUrlPath and getXmlParser and
 * may override getReqOkResultCode.
 */
package com.velteren.bet.data;

import android.content.Context;
import android.util.Log;

import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseHandler;
import com.velteren.common.util.xml.BaseNetHandler;

import java.util.HashMap;
import java.util.Map;

public abstract class JcAgainstDataGetter extends DataGetter {
    /**
     * Passed to NetParam as the success code unless a subclass overrides getReqOkResultCode.
     */
    protected static final int DEFAULT_RESULT_CODE = 0x111;

    protected Context context;
    protected BaseNetHandler netHandler;
    protected NetConnect netConnect;
    protected OnReqListener dataGetListener;

    public interface ReqParam {
        public static final String  FILTERS         = "filters";
        public static final String  PN              = "pn";
        public static final String  PS              = "ps";

        public static final String  MARK_LOCATION   = "markLocation";
        public static final String  OPERATION_TYPE  = "operationType";
        public static final String  CUSTOM_TYPE     = "customType";

        public static final String  MATCH_TYPE      = "matchType";

    }

    /**
     * Written by each sendReq and read by the handler callbacks, so a callback reports the URL of
     * the latest sendReq on this instance.
     */
    private String curUrl;

    public JcAgainstDataGetter(Context paramContext) {
        context = paramContext;
        // The callbacks read dataGetListener when they run. A listener set after sendReq still
        // gets the result, and with no listener the result is dropped.
        netHandler = new BaseNetHandler(context) {
            public void handleFirst() {
            }

            public void handleBean(int paramInt, BaseBean paramBaseBean) {
                if (dataGetListener != null) {
                    dataGetListener.onReqResult(curUrl, paramInt, paramBaseBean);
                }
            }

            public void handleNetError() {
                if (dataGetListener != null) {
                    dataGetListener.onNetError(curUrl);
                }
            }
        };
        netConnect = new NetConnect();
        context = paramContext;
    }

    protected abstract BaseHandler getXmlParser();

    public OnReqListener getDataGetListener() {
        return dataGetListener;
    }

    public void setDataGetListener(OnReqListener paramDataGetListener) {
        dataGetListener = paramDataGetListener;
    }

    /**
     * <b>功能描述</b>： 请求成功响应信息Code
     * @return 请求成功时的响应Code
     */
    protected int getReqOkResultCode() {
        return DEFAULT_RESULT_CODE;
    }
    /**
     * <b>功能描述</b>： 向网络申请发送数据
     * @param paramMap 请求参数
     */
    public void sendReq(Map<String, String> paramMap) {
        curUrl = getReqUrl(paramMap);
        NetParam param = new NetParam(context, getReqUrl(paramMap), getXmlParser(), netHandler, getReqOkResultCode());
        netConnect.addNet(param);
        if (dataGetListener != null) {
            dataGetListener.onReqStart(getReqUrl(paramMap));
        }
        Log.d("lkf", "获取数据请求url:");
        Log.d("lkf", getReqUrl(paramMap));

    }
    /**
     * <b>功能描述</b>： 得到请求URL
     * @param paramMap 请求参数，值为空的参数不拼接
     * @return 请求URL
     */
    public String getReqUrl(Map<String, String> paramMap) {
        StringBuffer localStringBuffer = new StringBuffer();
        localStringBuffer.append(AcpConfig.S_serverURL + getUrlPath());
        if (paramMap != null) {
            // A non-null map always adds "?". The final deleteCharAt strips the trailing "&", or
            // strips the "?" itself when nothing was appended (an empty map, or all values null or
            // empty). Example: {pn=1, filters=""} gives base+path+"?pn=1".
            localStringBuffer.append("?");
            // Parameters appear in the map's key iteration order, which is unspecified for a
            // HashMap.
            for (String key : paramMap.keySet()) {
                String pv = paramMap.get(key);
                if(pv != null && !"".equals(pv))
                    localStringBuffer.append(key + "=" + paramMap.get(key) + "&");
            }
            localStringBuffer.deleteCharAt(localStringBuffer.length() - 1);
        }
        return commonUrlHandle(localStringBuffer.toString());
    }

    /**
     * Returns a fresh map on each call with pn 1, ps 50 and matchType 0. filters is present but
     * empty, so getReqUrl leaves it out until a caller fills it in.
     */
    public Map<String, String> createReqParam(){
        Map<String, String> reqParam = new HashMap<String, String>();
        // 默认参数
        reqParam.put(ReqParam.FILTERS, "");
        reqParam.put(ReqParam.PN, "1");
        reqParam.put(ReqParam.PS, "50");
        reqParam.put(ReqParam.MATCH_TYPE, "0");
        return reqParam;
    }

    protected abstract String getUrlPath();

    @Override
    protected void finalize() throws Throwable {
        try {
            // Runs when the instance is collected; an exception is only logged, so super.finalize
            // still runs.
            netConnect.cancelAllConnect();
        } catch (Exception e) {
            Log.w("lkf", e.getMessage());
        }
        super.finalize();
    }


}
