/*
 * Builds confirm-screen text for the play codes 4051 to 4055, chosen by paramBean.playType.
 * getSelItemNames formats one match's selections with their sp values. getSpKeyName looks single
 * keys up in the inherited spkeyNameMap, which initNameMap fills lazily. Both pair a key table
 * with a name table in the same order, so index j of one names index j of the other.
 */
package com.cysabex.widget.betconfirm.service.jc;

import com.cysabex.widget.betconfirm.service.CfmJjcService;
import com.cysabex.widget.betconfirm.tool.CfmTool;
import com.cysabex.widget.betjc.common.config.BetJcConfig;
import com.velteren.bet.domain.JcBetItemBean;
import com.velteren.bet.domain.JjcAgainstBean;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;

import java.util.List;

/**
 * Description:北京单场
 * 
 */
public class BjdcCfmServiceImpl extends CfmJjcService {

	/**
	 * Names used for 4051 by initNameMap; getSelItemNames builds an equal inline array.
	 */
	private String[] bdSFPName = { "主胜", "平", "主负" };

	@Override
	public int getMinBetCount(ParamBean paramBean) {
		return 1;
	}

	@Override
	public String getSelItemNames(ParamBean paramBean, JcBetItemBean itemBean, int type) {
		StringBuffer sb = new StringBuffer("");
		List<String> keyArray = itemBean == null ? null : itemBean.getBetKeyArr();
		JjcAgainstBean.MatchBean matchBean = itemBean == null ? null : itemBean.getMatchBean();
		
		// A null item, null keys or no selections give an empty string.
		if (itemBean == null || keyArray == null || keyArray.isEmpty()) {
			return sb.toString();
		} else {
			String[] allNameArray = null;
			String[] allBetKeyArray = null;
			int keyLen = keyArray.size();
			
			// Each play code picks a parallel pair where allNameArray[j] labels allBetKeyArray[j];
			// 4053 and 4051 use inline labels instead of config name tables.
			if("4054".equals(paramBean.playType)){
				allNameArray = BetJcConfig.BetItem.G_AllBdQcbfName;
				allBetKeyArray = BetJcConfig.BetItem.G_AllBdQcbfKey;
			}else if("4053".equals(paramBean.playType)){
				allNameArray = new String[]{"0球", "1球", "2球", "3球", "4球", "5球", "6球", "7+球"};
				allBetKeyArray = BetJcConfig.BetItem.G_AllBdZjqKey;
			}else if("4051".equals(paramBean.playType)){
				allNameArray = new String[]{"主胜", "平", "主负"};
				allBetKeyArray = BetJcConfig.BetItem.G_AllZcSpfKey;
			}else if("4052".equals(paramBean.playType)){
				allNameArray = BetJcConfig.BetItem.G_AllBdSxdsName;
				allBetKeyArray = BetJcConfig.BetItem.G_AllBdSxdsKey;
			}else if("4055".equals(paramBean.playType)){
				allNameArray = BetJcConfig.BetItem.G_AllBdBqcName;
				allBetKeyArray = BetJcConfig.BetItem.G_AllBdBqcKey;
			}
			
			int arrayLen = allBetKeyArray.length;

			// The outer loop walks the key table, so output follows table order, not selection
			// order; the break stops a key listed twice from printing twice.
			for (int j = 0; j < arrayLen; j++) {
				for (int k = 0; k < keyLen; k++) {
					if (allBetKeyArray[j].equals(keyArray.get(k))) {
						// For 4051 a non-zero concede goes before the label, with a plus added
						// when it has no sign: concede 1 gives +1, and -1 stays -1.
						if("4051".equals(paramBean.playType) && !"0".equals(matchBean.getConcede())){
							if(!matchBean.getConcede().contains("-") && !matchBean.getConcede().contains("+")){
								sb.append("+");
							}
							
							sb.append(matchBean.getConcede());
						}
						
						sb.append(allNameArray[j]);
						sb.append("(" + StringTool.getNotNullStr(matchBean.getSpValue(allBetKeyArray[j])) + ")");
						sb.append(", ");
						break;
					}
				}
			}

			// Drops the trailing separator, e.g. "A(1.5), B(2.0), " becomes "A(1.5), B(2.0)".
			if (sb.length() > 2 && sb.toString().endsWith(", ")) {
				sb.delete(sb.length() - ", ".length(), sb.length());
			}
			return sb.toString();
		}
	}

	public void initNameMap(ParamBean paramBean){
		// Fills only when empty, so the first playType this instance sees fixes the names for all
		// later lookups.
		if (spkeyNameMap.isEmpty()) {
			if("4054".equals(paramBean.playType)){
				CfmTool.addArrayToMap(spkeyNameMap, BetJcConfig.BetItem.G_AllBdQcbfKey,
						BetJcConfig.BetItem.G_AllBdQcbfName);
			}else if("4053".equals(paramBean.playType)){
				CfmTool.addArrayToMap(spkeyNameMap, BetJcConfig.BetItem.G_AllBdZjqKey,
						BetJcConfig.BetItem.G_AllBdZjqName);
			}else if("4051".equals(paramBean.playType)){
				CfmTool.addArrayToMap(spkeyNameMap, BetJcConfig.BetItem.G_AllZcSpfKey,
						bdSFPName);
			}else if("4052".equals(paramBean.playType)){
				CfmTool.addArrayToMap(spkeyNameMap, BetJcConfig.BetItem.G_AllBdSxdsKey,
						BetJcConfig.BetItem.G_AllBdSxdsName);
			}else if("4055".equals(paramBean.playType)){
				CfmTool.addArrayToMap(spkeyNameMap, BetJcConfig.BetItem.G_AllBdBqcKey,
						BetJcConfig.BetItem.G_AllBdBqcName);
			}
		}
	}
	
	@Override
	public String getSpKeyName(ParamBean paramBean, String spKey, String rq) {
		initNameMap(paramBean);
		
		StringBuffer sb = new StringBuffer("");
		// For 4051, rq must be non-empty; a handicap not starting with 0 goes first, signed as in
		// getSelItemNames, so rq 2 becomes +2.
		if("4051".equals(paramBean.playType) && rq.charAt(0) != '0'){
			if(rq.charAt(0) != '-'){
				rq = "+" + rq;
			}
			DebugLog.logInfo("让球数=="+rq);
			sb.append(rq);
		}
		// A key absent from the map appends the text null.
		sb.append(spkeyNameMap.get(spKey));
		return sb.toString();
	}

	@Override
	public String getPlayTypeName(ParamBean paramBean) {
		String playTypeName = "北京单场";
		
		// Unknown play codes keep the general name set above.
		if("4054".equals(paramBean.playType)){
			playTypeName = "全场比分";
		}else if("4053".equals(paramBean.playType)){
			playTypeName = "总进球数";
		}else if("4051".equals(paramBean.playType)){
			playTypeName = "让球胜平负";
		}else if("4052".equals(paramBean.playType)){
			playTypeName = "上下单双";
		}else if("4055".equals(paramBean.playType)){
			playTypeName = "半全场";
		}
		
		return playTypeName;
	}
}
