/*
 * Callback that receives a bet item after its play or content changes.
 */
package com.cysabex.widget.betconfirm.service.szgpc;

import com.velteren.bet.domain.SzcBetItemBean;

/**
 * 修改玩法或投注内容的监听器
 */
public interface OnSzgpcItemListener {
	public void onChange(SzcBetItemBean betItemBean);
}
