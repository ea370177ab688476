/*
 * Produces confirmation text for an outcome pool identified by ParamBean.lotteryId. Lottery "401"
 * has a minimum bet count of 14 and is titled 胜负彩; any other id has 9 and is titled 任选9场.
 * getSelItemNames lists selected keys by index against G_AllSfcKey and G_AllSfcName.
 */
package com.cysabex.widget.betconfirm.service.jc;

import com.cysabex.widget.betconfirm.service.CfmJjcService;
import com.cysabex.widget.betjc.common.config.BetJcConfig;
import com.velteren.bet.domain.JcBetItemBean;
import com.velteren.bet.domain.JjcAgainstBean;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.StringTool;

import java.util.List;

public class SfcCfmServiceImpl extends CfmJjcService{

	@Override
	public int getMinBetCount(ParamBean paramBean) {
		return "401".equals(paramBean.lotteryId) ? 14 : 9;
	}

	@Override
	public String getSelItemNames(ParamBean paramBean, JcBetItemBean itemBean, int type) {
		StringBuffer sb = new StringBuffer("");
		// Unselected items yield an empty string just as null ones do. getBetKeyArr must not
		// return null, since its size is read without a check.
		if (itemBean == null || !itemBean.isSelected()) {
			return sb.toString();
		}
		List<String> keyArray = itemBean.getBetKeyArr();
		JjcAgainstBean.MatchBean matchBean = itemBean.getMatchBean();
		int keyLen = keyArray.size();
		String[] allNameArray = BetJcConfig.BetItem.G_AllSfcName;
		String[] allBetKeyArray = BetJcConfig.BetItem.G_AllSfcKey;
		int arrayLen = allBetKeyArray.length;
		for (int i = 0; i < arrayLen; i++) {
			for (int j = 0; j < keyLen; j++) {
				if (allBetKeyArray[i].equals(keyArray.get(j))) {
					// With type 0 the raw key is printed before the name, e.g. "3 ". With type 1
					// the win, draw or loss odds for keys "3", "1" and "0" follow in brackets. Any
					// other type prints the name only.
					if (type == 0) {
						sb.append(allBetKeyArray[i] + " ");
					}
					sb.append(allNameArray[i]);
					if (type == 1) {
						String oupei = null;
						if (allBetKeyArray[i].equals("3")) {
							oupei = StringTool.getNotNullStr(matchBean.getWin());
						} else if (allBetKeyArray[i].equals("1")) {
							oupei = StringTool.getNotNullStr(matchBean.getDraw());
						} else if (allBetKeyArray[i].equals("0")) {
							oupei = StringTool.getNotNullStr(matchBean.getLoss());
						}
						sb.append("(" + oupei + ")");
					}
					sb.append(", ");
					break;
				}
			}
		}
		//删除末尾的 ", "
		if (sb.length() > 2 && sb.toString().endsWith(", ")) {
			sb.delete(sb.length() - ", ".length(), sb.length()); 
		}
		return sb.toString();
	}

	/**
	 * 获取玩法名字
	 */
	@Override
	public String getPlayTypeName(ParamBean paramBean) {
		return "401".equals(paramBean.lotteryId) ? "胜负彩" : "任选9场";
	}

}
