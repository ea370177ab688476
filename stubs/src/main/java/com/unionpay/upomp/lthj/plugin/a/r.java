/*
 * Stand-in for the UnionPay UPOMP plugin's payment message (obfuscated name
 * com.unionpay.upomp.lthj.plugin.a.r): a order no, b merchant id, c trade no, d time, e card no,
 * f expiry, g amount, h bank code, i channel, j subject, k description, y status.
 */
package com.unionpay.upomp.lthj.plugin.a;

public class r extends d {

	public String a;
	public String b;
	public String c;
	public String d;
	public String e;
	public String f;
	public String g;
	public String h;
	public String i;
	public String j;
	public String k;
	public String y;
}
