package com.cysabex.widget.user.account.thirdlogin;

import android.app.Activity;

import com.cysabex.widget.user.api.listener.LoginListener;
import com.cysabex.widget.user.thirdlogin.ThirdLoginHelper;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.net.NetConnect;

/** QQ login: handed to the third-party login screen, which reports back by local broadcast. */
public final class SocialLogin extends ThirdLoginHelper {
	private final Activity activity;

	public SocialLogin(Activity activity, NetConnect netConnect, LoginListener loginListener) {
		super(activity, netConnect, loginListener);
		this.activity = activity;
	}

	@Override
	public void startLogin() {
		ActivityTool.toQQLogin(activity, activity.getPackageName());
	}
}
