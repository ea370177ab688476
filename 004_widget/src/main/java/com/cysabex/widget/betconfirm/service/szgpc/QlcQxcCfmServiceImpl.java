/*
 * Builds one single bet item for lottery IDs 104 and 204 from SzcLogic.getSzcJxOne, formatting the
 * number line differently for each ID.
 */
package com.cysabex.widget.betconfirm.service.szgpc;

import com.cysabex.widget.betconfirm.service.CfmSzgpcService;
import com.velteren.bet.domain.SzcBetItemBean;
import com.velteren.bet.math.SzcLogic;
import com.velteren.common.domain.ParamBean;

/**
 * 七乐彩、七星彩单式机选
 */
public class QlcQxcCfmServiceImpl extends CfmSzgpcService {

	@Override
	public SzcBetItemBean getJxOne(ParamBean paramData){
		SzcBetItemBean betItemBean = new SzcBetItemBean(paramData.lotteryId, null,"单式投注(机选)",1,2,null, null);
		String showOne = SzcLogic.getSzcJxOne(paramData.lotteryId);

		// ID 104 shows the numbers space-separated but sends them with their commas unchanged,
		// e.g. "1,2" becomes showContent "1 2" and betContent "125%1,2;".
		if("104".equals(paramData.lotteryId)){
			betItemBean.playType = "125";
			betItemBean.showContent = showOne.replace(",", " ");
			betItemBean.betContent = betItemBean.playType + "%" + showOne + ";";
		}else if("204".equals(paramData.lotteryId)){
			betItemBean.playType = "231";
			betItemBean.showContent = showOne.replace(",", " | ");
			betItemBean.betContent = betItemBean.playType + "%" + showOne.replace(",", "|") + ";";
		}

		return betItemBean;
	}
}
