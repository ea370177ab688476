/*
 * Stand-in for the Weibo SDK's handler interfaces (obfuscated name com.sina.weibo.sdk.api.share.e);
 * a_2 receives share responses.
 */
package com.sina.weibo.sdk.api.share;

public interface e {

	interface a_2 {
		void onResponse(c response);
	}
}
