package com.cysabex.widget.charge.unionpay;

/** One start of the UnionPay plug-in (the pay screen keeps it while the plug-in runs). */
public class UnionPayStar {
	public final long startTime = System.currentTimeMillis();
}
