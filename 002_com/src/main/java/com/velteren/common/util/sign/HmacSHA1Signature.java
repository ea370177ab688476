package com.velteren.common.util.sign;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HmacSHA1 签名，结果为小写十六进制串
 */
public class HmacSHA1Signature implements Signature {

	private static final String ALGORITHM = "HmacSHA1";

	@Override
	public String sign(String content, String key) throws Exception {
		Mac mac = Mac.getInstance(ALGORITHM);
		mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), ALGORITHM));
		byte[] digest = mac.doFinal(content.getBytes(StandardCharsets.UTF_8));
		StringBuilder sb = new StringBuilder(digest.length * 2);
		for (byte b : digest) {
			sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
		}
		return sb.toString();
	}

	/** 对请求地址签名：签的是 "?" 之后的参数串（没有 "?" 时签整个串）；失败返回空串 */
	public static String qianMing(String url, String key) {
		if (url == null || key == null) {
			return "";
		}
		String content = url.contains("?") ? url.substring(url.indexOf('?') + 1) : url;
		try {
			return new HmacSHA1Signature().sign(content, key);
		} catch (Exception e) {
			return "";
		}
	}

	/** 对参数签名：按参数名排序后以 "name=value&..." 连接（空值不参与）再签名 */
	public static String qianMing(Map<String, String> params, String key) {
		List<String> names = new ArrayList<String>(params.keySet());
		Collections.sort(names);
		StringBuilder sb = new StringBuilder();
		for (String name : names) {
			String value = params.get(name);
			if (value == null || value.length() == 0) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(name).append('=').append(value);
		}
		try {
			return new HmacSHA1Signature().sign(sb.toString(), key);
		} catch (Exception e) {
			return "";
		}
	}
}
