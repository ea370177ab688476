package com.cydatix.pluginhost.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestUtil {

	/**
	 * 计算字符串的十六进制摘要
	 */
	public static String hexDigest(String val, String ALGORITHM) {

		String strDes = null;
		if (val != null) {
			byte[] bt = val.getBytes();
			try {
				MessageDigest md = MessageDigest.getInstance(ALGORITHM);
				md.update(bt);
				strDes = "";
				byte[] digest = md.digest();
				for (int i = 0; i < digest.length; i++) {
					String str = Integer.toHexString(digest[i] & 0XFF);
					if (str.length() == 1) {
						str += "0";
					}
					strDes +=  str ;
				}

			} catch (NoSuchAlgorithmException e) {

			}
		}

		return strDes;
	}
}
