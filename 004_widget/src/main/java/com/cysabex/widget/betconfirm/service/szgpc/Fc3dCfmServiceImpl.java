/*
 * Builds one single bet item for three lottery IDs from the comma-separated number line returned
 * by SzcLogic.getSzcJxOne, producing a padded display string and a play-type-prefixed wire string.
 */
package com.cysabex.widget.betconfirm.service.szgpc;

import com.cysabex.widget.betconfirm.service.CfmSzgpcService;
import com.velteren.bet.domain.SzcBetItemBean;
import com.velteren.bet.math.SzcLogic;
import com.velteren.common.domain.ParamBean;

/**
 * 福彩3D、排列3、排列5单式机选
 */
public class Fc3dCfmServiceImpl extends CfmSzgpcService {

	@Override
	public SzcBetItemBean getJxOne(ParamBean paramData){
		SzcBetItemBean betItemBean = new SzcBetItemBean(paramData.lotteryId, null,"单式投注(机选)",1,2,null, null);
		String showContent = SzcLogic.getSzcJxOne(paramData.lotteryId);
		// Each comma becomes " | " for display only; the raw line is kept for betContent below.
		betItemBean.showContent = showContent.replace(",", " | ");

		// An ID other than these three leaves playType as the constructor set it, and that value
		// is still prefixed into betContent.
		if("102".equals(paramData.lotteryId)){
			betItemBean.playType = "131";
		}else if("202".equals(paramData.lotteryId)){
			betItemBean.playType = "150";
		}else if("203".equals(paramData.lotteryId)){
			betItemBean.playType = "170";
		}

		// For example, ID 102 with "1,2,3" gives "131%1|2|3;".
		betItemBean.betContent = betItemBean.playType + "%" + showContent.replace(",", "|") + ";";
		return betItemBean;
	}

}
