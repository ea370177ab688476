package com.velteren.common.domain;

import java.io.Serializable;

/**
 * JSON 返回结果中的 ro 对象（返回码与返回信息）
 */
public class Ro implements Serializable {

	private static final long serialVersionUID = 1L;

	public String respCode;
	public String respMesg;
}
