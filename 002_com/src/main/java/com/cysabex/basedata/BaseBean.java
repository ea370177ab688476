package com.cysabex.basedata;

import java.io.Serializable;

/**
 * 所有网络返回数据的基类（respCode、respMesg）
 */
public class BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final String RESPCODE = "respCode";
	public static final String RESPMESG = "respMesg";

	protected String respCode;
	protected String respMesg;

	public String getRespCode() {
		return respCode;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public String getRespMesg() {
		return respMesg;
	}

	public void setRespMesg(String respMesg) {
		this.respMesg = respMesg;
	}
}
