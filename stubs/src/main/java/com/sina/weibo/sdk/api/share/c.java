/*
 * Stand-in for the Weibo SDK's share response (obfuscated name com.sina.weibo.sdk.api.share.c):
 * b the result code (0 done, 1 cancelled, 2 failed), c the error text.
 */
package com.sina.weibo.sdk.api.share;

public class c {

	public int b;
	public String c;
}
