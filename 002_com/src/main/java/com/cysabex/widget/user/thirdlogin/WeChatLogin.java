/*
 * Starts WeChat authorization for third-party login: the constructor registers the app ID from
 * ShareManager and sets type "19", and startLogin sends an auth request for user info.
 */
package com.cysabex.widget.user.thirdlogin;

import android.app.Activity;

import com.cysabex.widget.control.share.ShareManager;
import com.cysabex.widget.user.api.listener.LoginListener;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetConnect;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信登录
 * 
 * 
 */
public final class WeChatLogin extends ThirdPartyLoginBase {

	private IWXAPI wxApi;
	
	/**
	 * 初始化微信登录
	 * 
	 * @param activity
	 * @param netConnect
	 * @param loginListener
	 */
	public WeChatLogin(Activity activity, NetConnect netConnect, LoginListener loginListener) {
		super(activity, netConnect, loginListener);
		wxApi = WXAPIFactory.createWXAPI(context, ShareManager.wxAppId, true);
		wxApi.registerApp(ShareManager.wxAppId);
		type = "19";
	}

	/**
	 * 启动第三方登录
	 */
	@Override
	public final void startLogin() {
		if (activity != null && wxApi != null) {
			// When getWXAppSupportAPI reports a value below this fixed threshold, only a toast is
			// shown and no request is sent.
			if(wxApi.getWXAppSupportAPI() >= 0x21020001) {
				final SendAuth.Req req = new SendAuth.Req();
		        req.scope = "snsapi_userinfo";
		        // The state string is sent with the request, and WeChat returns it with the reply.
		        req.state = "acp_wechat";
		        wxApi.sendReq(req);
			} else 
		 		UiTool.DisplayToast(activity, "微信版本太低，暂不支持");
		}
	}
}
