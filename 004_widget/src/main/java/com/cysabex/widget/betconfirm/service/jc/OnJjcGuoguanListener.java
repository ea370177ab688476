/*
 * Callback receiving the full list of selected pass types after a pass-type choice changes.
 */
package com.cysabex.widget.betconfirm.service.jc;

import com.velteren.bet.domain.GuoGuanTypeBean;

import java.util.ArrayList;

public interface OnJjcGuoguanListener {
	/**
	 * 接收过关方式点击改变后的列表数据
	 * @param selectedTypeList
	 */
	public void onChangeGuoguan(ArrayList<GuoGuanTypeBean> selectedTypeList);
}
