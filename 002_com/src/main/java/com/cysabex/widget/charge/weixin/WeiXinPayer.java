/*
 * Fetches an order from a server, then starts a WeChat payment and reports every outcome through
 * PayCallback. pay first checks that WeChat is installed and supports the API, then builds a GET
 * URL from baseUrl, amount, appId and the extra pairs, and queues it on NetConnect with
 * WeiXinBillHandler as the XML parser, this object's handler as the receiver and 273 as the
 * message code. For code 273 the handler checks the reply code, builds a PayReq from the JSON in
 * the paramurl element, registers a one-shot WeiXinPayCallback and sends the request. The callback
 * then passes the response to onWeiXinResp. Results are 1 (paid), 0 (cancelled), -1 (SDK error),
 * -2 (order failed), -3 (no WeChat) and -4 (unsupported), and they are dropped unless setCallback
 * was called first.
 */
package com.cysabex.widget.charge.weixin;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.velteren.charge.weixin.WeiXinPayCallback;
import com.velteren.charge.weixin.WeiXinPayCallbackManager;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseHandler;
import com.velteren.common.util.xml.BaseNetHandler;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class WeiXinPayer {

    /**
     * Created in the constructor from context and appId; it is used both for the install checks
     * and to send the request.
     */
    private IWXAPI wxApi;
    private Context context;
    private String appId;
    /**
     * Endpoint for the order request; pay appends "?amount=..&appId=.." straight onto it.
     */
    private String baseUrl = "";
    private PayCallback callback;
    private Handler handler;
    private NetConnect netConnect = new NetConnect();
    /**
     * Holds the most recently parsed order reply and is overwritten by each reply.
     */
    private WeiXinBillBean billBean;

    public WeiXinPayer(Context context, String appId, String baseUrl) {

        // The handler is built before appId and wxApi are assigned, but handleBean only reads them
        // when a reply arrives, by which point the constructor has finished.
        this.handler = new BaseNetHandler(context) {
            @Override
            public void handleFirst() {
            }

            @Override
            public void handleBean(int what, BaseBean baseBean) {
                switch (what) {
                    // 273 matches the code that pay passes in NetParam; replies with any other
                    // code are ignored.
                    case 273:
                        WeiXinPayer.this.billBean = (WeiXinBillBean) baseBean;
                        // Only the first four characters count, so a reply code such as "0000ok"
                        // is treated as success.
                        String header = WeiXinPayer.this.billBean.getRespCode().substring(0, 4);

                        if ("0000".equals(header)) {
                            // billJsonObj stays null when the reply had no paramurl element or its
                            // text was not valid JSON, because the parser swallows the
                            // JSONException; that case reports -2.
                            if (null != WeiXinPayer.this.billBean &&
                                    null != WeiXinPayer.this.billBean.billJsonObj) {
                                JSONObject json = WeiXinPayer.this.billBean.billJsonObj;
                                PayReq request = new PayReq();
                                request.appId = WeiXinPayer.this.appId;
                                // optString returns "" for a missing key, so absent fields reach
                                // the SDK as empty strings rather than failing here.
                                request.partnerId = json.optString("partnerid");
                                request.prepayId = json.optString("prepayid");
                                request.nonceStr = json.optString("noncestr");
                                request.timeStamp = json.optString("timestamp");
                                request.packageValue = json.optString("package");
                                request.sign = json.optString("sign");

                                Log.d("weixin", "sendPayReq:" + json.toString());

                                // The request is copied into a Bundle that the callback hands out
                                // through getPayReqBundle.
                                final Bundle bundle = new Bundle();
                                request.toBundle(bundle);
                                //注册微信支付回调
                                WeiXinPayCallbackManager.addPayCallback(new WeiXinPayCallback() {
                                    @Override
                                    public void onPayResp(Bundle resp) {
                                        // The callback removes itself after the first response, so
                                        // each order is reported exactly once.
                                        onWeiXinResp(new PayResp(resp));
                                        //移除微信支付回调
                                        WeiXinPayCallbackManager.removePayCallback(this);
                                    }

                                    @Override
                                    public Bundle getPayReqBundle() {
                                        return bundle;
                                    }
                                });
                                // The request is sent only after the callback is registered, so a
                                // fast response still finds a listener.
                                WeiXinPayer.this.wxApi.sendReq(request);
                            } else {
                                notifyResult(-2, "订单获取失败");
                            }
                        } else {
                            String msg = WeiXinPayer.this.billBean.getRespMesg();
                            // A null or empty server message is replaced by a default text.
                            msg = (null == msg || "".equals(msg)) ? "处理失败" : msg;
                            notifyResult(-2, msg);
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        this.context = context;
        this.appId = appId;
        this.baseUrl = baseUrl;
        this.wxApi = WXAPIFactory.createWXAPI(this.context, this.appId);
    }

    public final void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    /**
     * extra must not be null because size() is called on it; an empty map adds no parameters.
     */
    public final void pay(String amount, HashMap<String, String> extra) {
        if (!this.wxApi.isWXAppInstalled()) {
            this.notifyResult(-3, "未安装微信");
        } else if (!this.wxApi.isWXAppSupportAPI()) {
            this.notifyResult(-4, "当前微信不支持支付功能");
        } else {
            // For example, baseUrl "/order", amount "10", appId "wx1" and extra {k=v} give
            // "/order?amount=10&appId=wx1&k=v"; keys and values are not encoded here.
            String url = String.format(this.baseUrl + "?amount=%s&appId=%s", amount, this.appId);
            if (extra.size() > 0) {
                for (String key : extra.keySet()) {
                    final String v = extra.get(key);
                    url += "&" + key + "=" + v;
                }
            }

            url = HttpParamTool.getResultUrl(url, 0);
            // The reply is parsed by a new WeiXinBillHandler and delivered to handleBean under
            // code 273.
            NetParam param = new NetParam(this.context, url, new WeiXinBillHandler(), this.handler, 273);
            netConnect.addNet(param);
        }
    }

    private void notifyResult(int code, String msg) {
        if (null != this.callback) {
            this.callback.onResult(code, msg);
        }
    }

    /**
     * The SDK response code selects the result: ERR_OK gives 1, a user cancel gives 0, and
     * anything else gives -1 with the SDK's error text.
     */
    public final void onWeiXinResp(BaseResp resp) {
        Log.d("weixin", "resp.errCode=" + resp.errCode + "   appId:" + this.appId);
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                this.notifyResult(1, "支付成功");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                this.notifyResult(0, "已取消");
                break;
            default:
                this.notifyResult(-1, resp.errStr);
                break;
        }
    }

    /**
     * SAX parser for the order reply. startDocument creates a fresh builder and bean for each
     * parse. The builder is cleared at every element start and end, so at endElement it holds only
     * the current element's text. When that element is paramurl (case-insensitive), the text is
     * parsed as JSON.
     */
    public static final class WeiXinBillHandler extends BaseHandler {
        @Override
        public final void startDocument() throws SAXException {
            this.builder = new StringBuilder();
            this.bean = new WeiXinBillBean();
        }

        @Override
        public final void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
            this.builder.delete(0, this.builder.length());
            super.startDocument();
        }

        @Override
        public final void endElement(String uri, String localName, String name) throws SAXException {
            // BaseHandler sees each element first, before the paramurl check runs here.
            super.endElement(uri, localName, name);

            WeiXinBillBean bean = (WeiXinBillBean) this.bean;
            if ("paramurl".equalsIgnoreCase(localName)) {
                try {
                    bean.billJsonObj = new JSONObject(this.builder.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Clearing here stops the text of one element from carrying over into the next.
            this.builder.delete(0, this.builder.length());
        }
    }

    /**
     * Carries the base reply fields, such as the code and message, plus the JSON order parsed from
     * paramurl.
     */
    public static class WeiXinBillBean extends BaseBean {
        public JSONObject billJsonObj;
    }
}
