/*
 * Stand-in for the Weibo SDK's picture part of a post (com.sina.weibo.sdk.api.ImageObject); g holds
 * the JPEG bytes.
 */
package com.sina.weibo.sdk.api;

public class ImageObject {

	public byte[] g;
}
