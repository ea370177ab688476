package com.cysabex.widget.matchcenter.module;

import com.velteren.common.domain.BaseBean;

/**
 * The member's guess beans: received and won.
 */
public class GuessRecordBean extends BaseBean {

	public int receiveCurrency;
	public int winningCurrency;
}
