/*
 * Reuses the standard red/blue bet behaviour and reports only a different play type.
 */
package com.cysabex.widget.betszc.lottery.ssq;

public class SsqJxBetContent extends SsqBzBetContent {
	@Override
	public String getPlayType() {
		return "101";
	}
}
