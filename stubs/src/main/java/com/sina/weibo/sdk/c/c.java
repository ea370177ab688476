/*
 * Stand-in for the Weibo SDK's error type under its obfuscated name (com.sina.weibo.sdk.c.c); the
 * same as com.sina.weibo.sdk.exception.WeiboException.
 */
package com.sina.weibo.sdk.c;

import com.sina.weibo.sdk.exception.WeiboException;

public class c extends WeiboException {

	public c(String message) {
		super(message);
	}
}
