/*
 * Sends a login request as soon as it is constructed, and the class has no other methods. The
 * constructor builds the parameters, and NetParam carries them, with a LoginParser and the
 * caller's handler, to NetConnect.addNet.
 */
package com.cysabex.widget.charge.login;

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

/**
 * 使用默认账户发起登录请求
 */
public final class LoginRequest {
	Context context;
	Handler handler;
	
	public LoginRequest(Context context, Handler handler){
		this.context = context;
		this.handler = handler;
		String pwd = "YOUR_PASSWORD";
		// The password is RSA-encrypted only when RsaUtils.RsaPublicKey passes
		// StringTool.isNotNull; otherwise it goes in as plain text.
		if(StringTool.isNotNull(RsaUtils.RsaPublicKey)){
			pwd = RsaUtils.encryptByPublicKey("YOUR_PASSWORD", RsaUtils.RsaPublicKey);
		}
		
		String url = AcpConfig.S_serverURL + "/member/login.do";
		// The two device identifiers are read from shared data under the keys "baiduuserid" and
		// "baiduchannelid".
		String netParams = "agentId="+AcpConfig.S_agentIdValue+"&account=demo0001"+"&password="+pwd+"&bdUserId="+SharedDataTool.getSharedData(context, "baiduuserid")+"&channel="+SharedDataTool.getSharedData(context, "baiduchannelid");
		String resultUrl = HttpParamTool.getResultUrl(netParams, 0);
		NetParam param = new NetParam(context, url, resultUrl, new LoginParser(), this.handler, 1);
		new NetConnect().addNet(param);
	}
}
