/*
 * Sends a login request as soon as an instance is constructed. The request body is built from
 * fixed account fields and two values read from shared data, and the response goes to LoginParser
 * and the caller's Handler. The progress dialog methods are separate from the request and are left
 * for the caller to use.
 */
package com.cysabex.widget.find.tool;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.SharedDataTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.sign.RsaUtils;
import com.velteren.member.domain.LoginParser;

public class LoginTest {
	Handler handler;
	Context context;
	ProgressDialog netDialog;
	public LoginTest(Context context,Handler handler){
		this.context=context;
		this.handler=handler;
		// The request is queued from the constructor, so each new instance is a new login attempt.
		startLogin();
	}
	
	private void startLogin() {
		String username="testuser";
		String userpwd="YOUR_PASSWORD";
		String pwdrsa = userpwd;
		// The password is RSA-encrypted only when a public key is configured; otherwise the plain
		// value is used.
		if (StringTool.isNotNull(RsaUtils.RsaPublicKey))
			pwdrsa = RsaUtils.encryptByPublicKey(
					pwdrsa,
					RsaUtils.RsaPublicKey);
		String requestURL=AcpConfig.S_serverURL+"/member/login.do";
		// The body is a string of key=value pairs joined by &, passed through
		// HttpParamTool.getResultUrl before it is posted.
		String postUrl=HttpParamTool.getResultUrl("agentId="+"YOUR_AGENT_ID"+"&account="+username+"&password="
	    +pwdrsa+"&bdUserId="+SharedDataTool.getSharedData(context,"baiduuserid")+"&channel="+SharedDataTool.getSharedData(context,"baiduchannelid"), 0);
		LoginParser loginXmlHandler = new LoginParser();
		// 连接服务器，开始请求
		NetParam netParam = new NetParam(context,requestURL, postUrl, loginXmlHandler, handler, 1);
		NetConnect net = new NetConnect();
		net.addNet(netParam);
	}
	public void showDialog(){
		netDialog = ProgressDialog.show(context, "", "正在加载", true, true);
	}
	public void dismissDialog(){
		if (netDialog != null && netDialog.isShowing()) {
			netDialog.dismiss();
			// Nulling the field makes a repeated dismissDialog call do nothing.
			netDialog = null;
		}
	}
}
