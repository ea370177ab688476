package com.velteren.common.util;

import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.http.HttpParamTool;

/**
 * 激活（鲨报）配置：上传间隔天数 clientBrTime、服务器当前时间 time（yyyy/MM/dd...）、是否开启 isClientBr（"0" 开启）
 */
public class ActivationBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String clientBrTime;
	private String time;
	private String isClientBr;

	/** 取激活配置的地址 */
	public static String getActivationURL(String softVersion, String clientType) {
		return HttpParamTool.getResultUrl(AcpConfig.S_serverURL + "/support/upgrated.do?&version=" + softVersion
				+ "&clientType=" + clientType, 0);
	}

	public String getClientBrTime() {
		return clientBrTime;
	}

	public void setClientBrTime(String clientBrTime) {
		this.clientBrTime = clientBrTime;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getIsClientBr() {
		return isClientBr;
	}

	public void setIsClientBr(String isClientBr) {
		this.isClientBr = isClientBr;
	}
}
