package com.zenbevio.pay.sdk.util;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * 请求报文加密：AES（密钥为 key 的 MD5），Base64 后放在 pay_load 里
 */
public final class CryptoUtils {

	public static JSONObject encrypt(JSONObject json, String key) {
		try {
			byte[] aesKey = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
			byte[] data = cipher.doFinal(json.toString().getBytes("UTF-8"));
			JSONObject result = new JSONObject();
			result.put("pay_load", Base64.encodeToString(data, Base64.NO_WRAP));
			return result;
		} catch (Exception e) {
			return null;
		}
	}
}
