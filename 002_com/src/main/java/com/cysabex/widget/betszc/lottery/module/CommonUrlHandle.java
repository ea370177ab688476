/*
 * Declares a hook that turns a raw request URL into the URL actually sent.
 */
package com.cysabex.widget.betszc.lottery.module;

public interface CommonUrlHandle {
	public String commonUrlHandle(String url);
}
