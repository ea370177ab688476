package com.velteren.common.util.sign;

import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.http.HttpParamTool;

/**
 * 服务器下发的 RSA 公钥：isrsa 为 "1" 时启用加密，key 为公钥
 */
public class SKeyBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	public String isrsa;
	public String key;

	/** 取公钥的地址 */
	public static String getKeyUrl() {
		return AcpConfig.S_serverURL + "/support/getRsaKey.do";
	}

	/** 取公钥请求的 POST 内容（带固定参数与签名） */
	public static String getPostKeyUrl() {
		return HttpParamTool.getResultUrl("agentId=" + AcpConfig.S_agentIdValue, 0);
	}
}
