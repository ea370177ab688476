package com.cysabex.widget.user.thirdlogin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.cysabex.widget.user.api.listener.LoginListener;
import com.cysabex.widget.user.control.url.UrlBuilder;
import com.cysabex.widget.user.domain.auth.LoginHandler;
import com.cysabex.widget.user.domain.data.WeiboBean;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.SharedDataTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;

/**
 * A login through a third-party account (WeChat, Weibo): once the provider names the user, the
 * server logs in the account bound to that id, or asks to bind one (code 1112).
 */
public abstract class ThirdPartyLoginBase extends ThirdLoginHelper {
	protected Activity activity;
	/** the third-party type the server knows the provider by */
	protected String type;
	protected String uid;
	protected String accessToken;
	/** text of the wait dialog while the server answers */
	protected String submitting = "登录中...";
	/** name the bind screen offers for a new account */
	protected String extra = "";
	/** the screen that binds an account to a new third-party id */
	private static final String BIND_SCREEN = "com.cysabex.widget.user.ui.usercenter.others.LoginWeiboBindUI";

	protected ThirdPartyLoginBase(Activity activity, NetConnect netConnect, LoginListener loginListener) {
		super(activity, netConnect, loginListener);
		this.activity = activity;
	}

	/** Results of providers that answer through onActivityResult; none by default. */
	public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/** Logs in the account bound to thirdId of provider thirdType; the reply comes as message what. */
	protected void thirdPartyLogin(final String thirdId, final String thirdType, final Context context,
			String submitting, final String extra, int what) {
		final ProgressDialog dialog = ProgressDialog.show(context, "", submitting, true, true);
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				WeiboBean bean = msg.obj instanceof WeiboBean ? (WeiboBean) msg.obj : null;
				String respCode = bean == null ? null : bean.getRespCode();
				if ("0000".equalsIgnoreCase(respCode) && bean.getLoginBean() != null) {
					AppData.userData = bean.getLoginBean();
					AcpConfig.S_isThirdlogin = true;
					saveLogin(context, "", "", thirdId, thirdType);
					loginListener.loginSecceed();
				} else if ("1112".equalsIgnoreCase(respCode)) {
					// no account is bound to this id yet
					Intent intent = new Intent();
					intent.putExtra("userId", thirdId);
					intent.putExtra("initName", extra);
					intent.putExtra("thirdType", thirdType);
					ActivityTool.forwardTargetByClassName(activity, BIND_SCREEN, intent, -1);
					loginListener.loginFail(respCode);
				} else {
					loginListener.loginFail(bean == null || bean.getRespMesg() == null ? "9999" : bean.getRespMesg());
				}
			}
		};
		String url = UrlBuilder.getThirdLoginUrl(thirdId, thirdType, SharedDataTool.getSharedData(context, "baiduuserid"),
				SharedDataTool.getSharedData(context, "baiduchannelid"));
		netConnect.addNet(new NetParam(context, url, new LoginHandler(), handler, what));
	}
}
