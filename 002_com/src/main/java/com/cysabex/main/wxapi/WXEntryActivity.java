/*
 * Handles WeChat responses for both share results and login authorization. onCreate and
 * onNewIntent pass each intent to ShareManager.wxApi, which calls onResp. A successful auth
 * response carries a code that startWxLogin sends to the server. The reply arrives on a Handler
 * that updates AppData.userData and the AcpConfig login flags, sends a local broadcast and
 * finishes the activity. A successful share is reported through the shared share callback using
 * UrlConfig2.enabled.
 */
package com.cysabex.main.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cysabex.widget.control.share.ShareManager;
import com.cysabex.widget.control.state.UrlConfig2;
import com.cysabex.widget.user.AppResources;
import com.cysabex.widget.user.control.url.UrlBuilder;
import com.cysabex.widget.user.domain.auth.LoginHandler;
import com.cysabex.widget.user.domain.data.WeiboBean;
import com.cysabex.widget.user.thirdlogin.ThirdLoginHelper;
import com.cysabex.widget.user.ui.usercenter.others.LoginWeiboBindUI;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.LocalLocalReceiverTool;
import com.velteren.common.util.SharedDataTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

	/**
	 * Set once in onCreate from registerWx; while it is false, neither onCreate nor onNewIntent
	 * passes intents to wxApi, so onResp is never reached.
	 */
	private boolean isWxSupport = false;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.wxEntry);
        isWxSupport = ShareManager.registerWx(this);
        if(isWxSupport){
        	ShareManager.wxApi.handleIntent(getIntent(), this);
        }
    }

	@Override
	protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent instead of the one that
        // created the activity.
        setIntent(intent);
        if(isWxSupport){
        	ShareManager.wxApi.handleIntent(intent, this);
        }
    }

	@Override
    public void onReq(BaseReq req) {
    }

	@Override
	public void onResp(BaseResp resp) {
		switch (resp.errCode) {  
        case BaseResp.ErrCode.ERR_OK:  
            //翻译：表示发送成功 
        	if(resp instanceof SendAuth.Resp){
        		SendAuth.Resp respAuth = (SendAuth.Resp) resp;
        		DebugLog.logInfo("微信登录 返回---code:"+respAuth.code);
        		startWxLogin(respAuth.code);
        	}else{
        		UrlConfig2.enabled=true;
        		DebugLog.logInfo("微信分享---成功");
        		if(ShareManager.getShareCallback() != null){
        			ShareManager.getShareCallback().OnShareResultCallback(UrlConfig2.enabled);
        			UrlConfig2.enabled=false;
        		}
        		finish();
        	}
            break;  
        case BaseResp.ErrCode.ERR_USER_CANCEL:  
            //翻译：表示用户取消 
            DebugLog.logInfo("微信分享-取消");
            finish();
            break;  
        // Both -4 and any unlisted code show a toast and finish; they differ only in the message
        // text.
        case -4:
        	Toast.makeText(this, "登录失败1", Toast.LENGTH_LONG).show();
        	finish();
        	break;
        default:
        	Toast.makeText(this, "登录失败2", Toast.LENGTH_LONG).show();
        	finish();
        	break;
        }
	}
	
	public void startWxLogin(String code){
		if(StringTool.isNotNull(code)){
			// The no-argument Handler binds to the calling thread's looper, so handleMessage runs
			// on the thread that called startWxLogin.
			Handler mHandler = new Handler() {
				@Override
				public final void handleMessage(Message msg) {
					try {
						switch (msg.what) {
							case 1:
								WeiboBean loginmsg = (WeiboBean) msg.obj;
								String respCode = loginmsg.getRespCode();
								DebugLog.logInfo("startWxLogin -- respCode: "+respCode+" unionid:"+loginmsg.unionid);
								// Only "0000" with a non-empty session id stores the login; "0000"
								// without a session id, or any code other than the three listed,
								// sends no broadcast but still reaches finish below.
								if (respCode.equalsIgnoreCase("0000")) {
									if (loginmsg.getLoginBean()!=null&&StringTool.isNotNull(loginmsg.getLoginBean().getSessionId())) {
										DebugLog.logInfo("startWxLogin --- getSessionId: "+loginmsg.getLoginBean().getSessionId());

										AppData.userData = loginmsg.getLoginBean();
										AcpConfig.S_isThirdlogin = true;
										AcpConfig.S_isalipaylogin = false;
										// The same literal "19" is the third-party type here, in
										// the bind screen extras and in the login URL.
										ThirdLoginHelper.handleLogin(WXEntryActivity.this, "", "", AppData.userData.thirdId, "19");
										LocalLocalReceiverTool.notifyegisMsg(WXEntryActivity.this, "intent_loginsecced_wx");
									}
								} else if(respCode.equalsIgnoreCase("9999")) {
									LocalLocalReceiverTool.notifyegisMsg(WXEntryActivity.this, "intent_login_fail_wx");
								} else if(respCode.equalsIgnoreCase("1112")) {
									ActivityTool.forwardTarget(WXEntryActivity.this,	LoginWeiboBindUI.class, new String[][] {
											{ "userId", loginmsg.unionid }, {"initName", loginmsg.weiXinNickname }, 
											{"thirdType", "19"}});
									LocalLocalReceiverTool.notifyegisMsg(WXEntryActivity.this, "intent_login_un_bind_wx");
								}
								break;
						}
					} catch (Exception e) {
						DebugLog.logInfo("eee: "+e.getMessage());
					}
					// Runs for every message, whatever its what value, so the activity closes
					// after the first reply.
					WXEntryActivity.this.finish();
				}
			};

			// The values stored in shared data under these two keys are sent along with the auth
			// code.
			String url = UrlBuilder.getThirdLoginByCodeUrl(code, "19",
					SharedDataTool.getSharedData(this, "baiduuserid"),
					SharedDataTool.getSharedData(this, "baiduchannelid"));

			// The request is queued on NetConnect with mHandler as the receiver; the handler reads
			// msg.obj as a WeiboBean only when what is 1.
			NetParam net_param = new NetParam(this, url, new LoginHandler(), mHandler, 1);
			NetConnect net_connect = new NetConnect();
			net_connect.addNet(net_param);
		}
	}
}
