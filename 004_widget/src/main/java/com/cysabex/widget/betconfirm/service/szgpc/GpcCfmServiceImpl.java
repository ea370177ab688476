/*
 * Builds one bet item for high-frequency lotteries by copying four ready-made strings from
 * X115Logic.getGpcJxOne into the item.
 */
package com.cysabex.widget.betconfirm.service.szgpc;

import com.cysabex.widget.betconfirm.service.CfmSzgpcService;
import com.velteren.bet.domain.SzcBetItemBean;
import com.velteren.bet.math.X115Logic;
import com.velteren.common.domain.ParamBean;

import java.util.ArrayList;

/**
 * 高频彩机选
 */
public class GpcCfmServiceImpl extends CfmSzgpcService {

	@Override
	public SzcBetItemBean getJxOne(ParamBean paramData){
		SzcBetItemBean betItemBean = new SzcBetItemBean(paramData.lotteryId,null,null,1,2,null, null);
		ArrayList<String> list = X115Logic.getGpcJxOne(paramData.lotteryId);

		// The list must hold at least four entries, in the order play type, play name, display
		// text and bet content; a shorter list throws IndexOutOfBoundsException.
		betItemBean.playType = list.get(0);
		betItemBean.playTypeName = list.get(1);
		betItemBean.showContent = list.get(2);
		betItemBean.betContent = list.get(3);

		return betItemBean;
	}

}
