package com.cysabex.widget.matchcenter.module;

import com.velteren.common.domain.BaseBean;

/**
 * Reply holding the member's guess beans.
 */
public class GuessCompondRecordBean extends BaseBean {

	public GuessRecordBean moneyRcord;
}
