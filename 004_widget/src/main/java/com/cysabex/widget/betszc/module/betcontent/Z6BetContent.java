/*
 * Variant of Z3BetContent that needs at least three digits and counts bets with getFC6Zhushu;
 * storage, parsing and formatting are inherited.
 */
package com.cysabex.widget.betszc.module.betcontent;

import com.velteren.bet.math.FcLogic;

public abstract class Z6BetContent extends Z3BetContent {

	@Override
	public String isLegalWithErrMsg() {
		String errMsg = null;

		if (selectNumbers.size() < 3) {
			errMsg = "至少选择3个号码";
		}

		return errMsg;

	}

	@Override
	public int getZhuCount() {
		return new FcLogic().getFC6Zhushu(selectNumbers.size());
	}

}
