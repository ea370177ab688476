/*
 * Receives WeChat pay results and passes each one to the registered payment callback whose stored
 * request has the same prepayId. An IWXAPI is created lazily with ShareManager's app id, and both
 * onCreate and onNewIntent use it to dispatch intents into onResp. Response types other than 5 are
 * ignored and leave the activity open.
 */
package com.cysabex.main.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.cysabex.widget.control.share.ShareManager;
import com.cysabex.widget.user.AppResources;
import com.velteren.charge.weixin.WeiXinPayCallback;
import com.velteren.charge.weixin.WeiXinPayCallbackManager;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;
	
	/**
	 * Both entry points go through this lazy getter, so whichever runs first creates the single
	 * instance the activity keeps.
	 */
	private IWXAPI getWXApi() {
		if (api == null) {
			this.api = WXAPIFactory.createWXAPI(this, ShareManager.getWxAppId());
		}
		return api;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setTheme(android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        setContentView(AppResources.LayoutRes.wxEntry);
        
        
        getWXApi().handleIntent(getIntent(), this);
        Log.d("weixin", "WXPayEntryActivity::onCreate");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        boolean isOk = getWXApi().handleIntent(intent, this);
        Log.d("weixin", "onNewIntent->handleIntent isOk=" + isOk);
        
    }

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		
		if (null == resp) {
			return;
		}
		final PayResp payResp = (PayResp)resp;
		int type = resp.getType();
        switch (type) {
        case 5:
            // 支付结果：交给与 prepayId 对应的回调处理
		Log.d("weixin", "onResp: ConstantsAPI.COMMAND_PAY_BY_WX ");
				// Each callback's stored bundle is rebuilt into a PayReq so its prepayId can be
				// compared; the first match receives the whole response as a Bundle and the loop
				// stops, so at most one callback is told.
				for (WeiXinPayCallback aCallback : WeiXinPayCallbackManager.getCallbackList()) {
					final PayReq aPayReq = new PayReq();
					aPayReq.fromBundle(aCallback.getPayReqBundle());
					if (!aPayReq.prepayId.equals(payResp.prepayId)) {
						continue;
					}
					Log.d("weixin", "onResp: prepayId:" + payResp.prepayId
							+ "  errCode:"  + payResp.errCode
							+ "  errStr:" + payResp.errStr);
					
					Bundle bundle = new Bundle();
					resp.toBundle(bundle);
					aCallback.onPayResp(bundle);
					
					break;
				}
            // finish runs whether or not any callback matched the prepayId.
            finish();
            break;
        default:
          break;
        }
	}
	
}
