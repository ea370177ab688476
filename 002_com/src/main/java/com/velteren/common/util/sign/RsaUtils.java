package com.velteren.common.util.sign;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密（RSA/ECB/PKCS1Padding），公钥与密文均为 Base64
 */
public class RsaUtils {

	/** 服务器下发的 RSA 公钥（Base64 的 X.509 编码），未取得时为空 */
	public static String RsaPublicKey;

	private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

	/** 用公钥加密 data，返回 Base64 密文；失败返回 null */
	public static String encryptByPublicKey(String data, String publicKey) {
		try {
			byte[] keyBytes = Base64.decode(publicKey);
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, key);
			byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
			return new String(Base64.encode(encrypted), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
