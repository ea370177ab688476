/*
 * Runs Sina Weibo SSO login and passes the resulting user id to the base class's third-party
 * login. startLogin builds a fresh AuthInfo and SsoHandler and starts authorization with an
 * AuthListener. The hosting activity must pass its results to handleActivityResult so that the SDK
 * can finish. The listener reads uid and access_token from the returned bundle and calls
 * thirdPartyLogin with type "3".
 */
package com.cysabex.widget.user.thirdlogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.cysabex.widget.user.api.listener.LoginListener;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.net.NetConnect;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.cysabex.widget.user.thirdlogin.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * 新浪微博登录
 *
 */
public final class WeiboLogin extends ThirdPartyLoginBase{
	/**
	 * 第三方代码，在微博开发平台申请
	 */
	public static String appKey = "YOUR_WEIBO_APP_SECRET";
	/**
	 * Static so that the static handleActivityResult can reach the handler; each startLogin call
	 * replaces it.
	 */
	private static SsoHandler sdkAuth;
	private AuthInfo authInfo;
	
	/**
	 * 初始化微博登录
	 * @param activity
	 * @param netConnect
	 * @param loginListener
	 */
	public WeiboLogin(Activity activity, NetConnect netConnect, LoginListener loginListener){
		super(activity, netConnect, loginListener);
		type = "3";
	}

	/**
	 * 启动第三方登录
	 */
	@Override
	public final void startLogin() {
		DebugLog.logInfo("微博登录.....开始");
		if (this.activity != null) {
			authInfo = new AuthInfo(activity, "YOUR_WEIBO_APP_KEY", "http://www.sina.com", "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
			sdkAuth = new SsoHandler(activity, authInfo);
			sdkAuth.authorize(new AuthListener());
		}
	}
	
	/**
	 * 微博登录回调函数
	 *
	 */
	final class AuthListener implements WeiboAuthListener{

		@Override
		public final void onComplete(Bundle values) {
			DebugLog.logInfo("微博登录.....回调");
			uid = values.getString("uid");
			accessToken = values.getString("access_token");
	            String code = values.getString("code");
	            // Without a uid no login request is made; the code check below does not depend on
	            // it.
	            if(uid != null)
	            {
	            	DebugLog.logInfo("微博登录.....+第三方查询:"+uid);
	        		thirdPartyLogin(uid, "3", context, submitting, extra, 3);
	            }
	            if(code != null){
	            	
	            	Toast.makeText(context, "认证code成功", Toast.LENGTH_SHORT).show();
	            }
		}
		 @Override
		    public final void onWeiboException(WeiboException e) {
		        // Failure and cancellation only show a toast and change no state.
		        Toast.makeText(context,"登录失败，请重新登录 " + e.getMessage(), Toast.LENGTH_LONG).show();
		    }

		    @Override
		    public final void onCancel() {
		        Toast.makeText(context, "登录已取消", Toast.LENGTH_LONG).show();
		    }
	}
	
	public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Does nothing when startLogin has not run yet.
		if (sdkAuth != null)
			sdkAuth.authorizeCallBack(requestCode, resultCode, data);
	}
	
}
