/*
 * Stand-in for the Weibo SDK's text part of a post (com.sina.weibo.sdk.api.TextObject); g holds the
 * text.
 */
package com.sina.weibo.sdk.api;

public class TextObject {

	public String g;
}
