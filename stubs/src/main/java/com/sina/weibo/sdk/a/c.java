/*
 * Stand-in for the Weibo SDK's sign-in listener (obfuscated name com.sina.weibo.sdk.a.c):
 * a(Bundle) done, a(exception) failed, a() cancelled.
 */
package com.sina.weibo.sdk.a;

import android.os.Bundle;

public interface c {

	void a(Bundle values);

	void a(com.sina.weibo.sdk.c.c exception);

	void a();
}
