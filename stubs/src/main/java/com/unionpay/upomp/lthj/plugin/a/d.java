/*
 * Stand-in for the UnionPay UPOMP plugin's message base (obfuscated name
 * com.unionpay.upomp.lthj.plugin.a.d): the header that every message carries.
 */
package com.unionpay.upomp.lthj.plugin.a;

public class d {

	public int messageId;
	public String version;
}
