package com.velteren.common.util.sign;

/**
 * 请求签名
 */
public interface Signature {

	/** 用 key 对 content 签名 */
	String sign(String content, String key) throws Exception;
}
