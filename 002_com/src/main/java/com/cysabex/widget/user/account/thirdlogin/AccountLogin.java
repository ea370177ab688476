package com.cysabex.widget.user.account.thirdlogin;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cysabex.widget.user.api.listener.LoginListener;
import com.cysabex.widget.user.control.url.UrlBuilder;
import com.cysabex.widget.user.thirdlogin.ThirdLoginHelper;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.util.SharedDataTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.sign.RsaUtils;
import com.velteren.member.domain.LoginBean;
import com.velteren.member.domain.LoginParser;

/**
 * Logs in with account and password (the password RSA-encrypted when a public key is set); on
 * "0000" the session is kept and the credentials saved.
 */
public final class AccountLogin extends ThirdLoginHelper {
	private final String account;
	private final String pwd;
	private boolean cancelled;

	public AccountLogin(Context context, NetConnect netConnect, LoginListener loginListener, String account, String pwd) {
		super(context, netConnect, loginListener);
		this.account = account;
		this.pwd = pwd;
	}

	@Override
	public void startLogin() {
		String pwdRsa = pwd;
		if (StringTool.isNotNull(RsaUtils.RsaPublicKey)) {
			pwdRsa = RsaUtils.encryptByPublicKey(pwd, RsaUtils.RsaPublicKey);
		}
		String postStr = "agentId=" + AcpConfig.S_agentIdValue + "&account=" + account + "&password=" + pwdRsa
				+ "&bdUserId=" + SharedDataTool.getSharedData(context, "baiduuserid") + "&channel="
				+ SharedDataTool.getSharedData(context, "baiduchannelid");
		postStr = HttpParamTool.getResultUrl(postStr, 0);
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (cancelled) {
					return;
				}
				LoginBean bean = msg.obj instanceof LoginBean ? (LoginBean) msg.obj : null;
				if (bean != null && "0000".equalsIgnoreCase(bean.getRespCode())) {
					AppData.userData = bean;
					AcpConfig.S_isThirdlogin = false;
					saveLogin(context, account, pwd, "", "");
					loginListener.loginSecceed();
				} else {
					loginListener.loginFail(bean == null || bean.getRespMesg() == null ? "9999" : bean.getRespMesg());
				}
			}
		};
		netConnect.addNet(new NetParam(context, UrlBuilder.getLoginUrl(), postStr, new LoginParser(), handler, 1));
	}

	/** The reply of a cancelled login is dropped. */
	public void cancelLogin() {
		cancelled = true;
	}
}
