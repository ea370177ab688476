package com.velteren.common.domain;

import java.io.Serializable;

/**
 * 所有网络返回数据的基类（respCode、respMesg）
 */
public class BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final String RESPCODE = "respCode";
	public static final String RESPMESG = "respMesg";

	public String respCode;
	public String respMesg;
	private transient Object obj;

	/** 请求地址（由网络层填入） */
	public String url;
	/** JSON 返回中的 ro 对象 */
	public Ro ro;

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

	public Ro getRo() {
		return ro;
	}

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}
}
