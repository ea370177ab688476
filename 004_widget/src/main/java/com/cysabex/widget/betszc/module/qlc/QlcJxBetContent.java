/*
 * Behaves exactly like QlcBzBetContent but reports its own play type code.
 */
package com.cysabex.widget.betszc.module.qlc;

/**
 * 七乐彩机选投注内容.
 *
 */
public class QlcJxBetContent extends QlcBzBetContent {

	@Override
	public String getPlayType() {
		return "125";
	}
}
