/*
 * Stand-in for the Weibo SDK's post of several parts (obfuscated name com.sina.weibo.sdk.api.a_2):
 * a the text, b the picture.
 */
package com.sina.weibo.sdk.api;

public class a_2 {

	public TextObject a;
	public ImageObject b;
}
