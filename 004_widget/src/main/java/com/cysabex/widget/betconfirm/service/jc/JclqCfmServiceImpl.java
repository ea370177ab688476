/*
 * Builds confirm-screen text for the basketball play codes 4061 to 4065, chosen by
 * paramBean.playType. getSelItemNames matches a match's selected sp keys against a config key
 * table and formats each hit as a label plus its sp value. getSpKeyName serves single-key lookups
 * from the inherited spkeyNameMap, which initNameMap fills once per instance. Codes 4061 and 4062
 * share tables and differ only in the prefix added when formatting.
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

import java.util.Arrays;
import java.util.List;

/**
 * Description:竞彩篮球
 * 
 */
public class JclqCfmServiceImpl extends CfmJjcService {

	@Override
	public int getMinBetCount(ParamBean paramBean) {
		int minCount = 2;
		
		if (paramBean.isDanGuan) {
			minCount = 1;
		}
		
		return minCount;
	}

	@Override
	public String getSelItemNames(ParamBean paramBean, JcBetItemBean itemBean, int type) {
		StringBuffer sb = new StringBuffer("");
		// Matches by sp keys, not bet keys, because 4065 has separate sp and bet key tables.
		List<String> keyArray = itemBean == null ? null : itemBean.getSpKeyArr();
		JjcAgainstBean.MatchBean matchBean = itemBean == null ? null : itemBean.getMatchBean();

		if (itemBean == null || keyArray == null || keyArray.isEmpty()) {
			return sb.toString();
		} else {
			DebugLog.logInfo("getSelItemNames -- keyArray: "
					+ Arrays.toString(keyArray.toArray()));

			String[] allNameArray = null;
			String[] allBetKeyArray = null;
			// Selections are compared with allSpKeyArray and sp values are read by it;
			// allBetKeyArray only sets the loop length, so both must be as long as allNameArray.
			String[] allSpKeyArray = null;

			if ("4064".equals(paramBean.playType)) {
				allNameArray = BetJcConfig.BetItem.G_AllLcDxfName;
				allBetKeyArray = BetJcConfig.BetItem.G_AllLcDxfKey;
				allSpKeyArray = BetJcConfig.BetItem.G_AllLcDxfKey;
			} else if ("4063".equals(paramBean.playType)) {
				allNameArray = BetJcConfig.BetItem.G_AllLcSfcName;
				allBetKeyArray = BetJcConfig.BetItem.G_AllLcSfcKey;
				allSpKeyArray = BetJcConfig.BetItem.G_AllLcSfcKey;
			} else if ("4065".equals(paramBean.playType)) {
				allNameArray = BetJcConfig.BetItem.G_AllLcHtName;
				allBetKeyArray = BetJcConfig.BetItem.G_AllLcHtBetKey;
				allSpKeyArray = BetJcConfig.BetItem.G_AllLcHtKey;
			} else if ("4061".equals(paramBean.playType)||"4062".equals(paramBean.playType)) {
				allNameArray = BetJcConfig.BetItem.G_AllLcSfName;
				allBetKeyArray = BetJcConfig.BetItem.G_AllLcSfKey;
				allSpKeyArray = BetJcConfig.BetItem.G_AllLcSfKey;
			}
			int keyLen = keyArray.size();
			int arrayLen = allBetKeyArray.length;

			for (int j = 0; j < arrayLen; j++) {
				for (int k = 0; k < keyLen; k++) {
					// Output follows table order, and the break keeps a repeated selection from
					// printing twice.
					if (allSpKeyArray[j].equals(keyArray.get(k))) {
						// 4062 shares the 4061 tables, so this handicap prefix is what tells them
						// apart in the text.
						if("4062".equals(paramBean.playType)){
							sb.append("让分");
						}
						
						// Two-character keys get a side prefix from their first digit: a key
						// starting with 1 adds the away-win text and one starting with 0 adds the
						// home-win text, so key 01 yields the home-win text before its label.
						if(allSpKeyArray[j].length()==2){
							if(allSpKeyArray[j].startsWith("1")){
								sb.append("客胜");
							}else if(allSpKeyArray[j].startsWith("0")){
								sb.append("主胜");
							}
						}
						sb.append(allNameArray[j]);
						sb.append("(" + StringTool.getNotNullStr(matchBean.getSpValue(allSpKeyArray[j])) + ")");
						sb.append(", ");
						break;
					}
				}
			}

			// Strips the final separator left by the loop.
			if (sb.length() > 2 && sb.toString().endsWith(", ")) {
				sb.delete(sb.length() - ", ".length(), sb.length());
			}
			return sb.toString();
		}
	}

	public void initNameMap(ParamBean paramBean) {
		// Fills only when empty, so the names for the first play code stay for later calls on this
		// instance.
		if (spkeyNameMap.isEmpty()) {
			if ("4064".equals(paramBean.playType)) {
				CfmTool.addArrayToMap(spkeyNameMap, BetJcConfig.BetItem.G_AllLcDxfKey, BetJcConfig.BetItem.G_AllLcDxfName);
			} else if ("4063".equals(paramBean.playType)) {
				CfmTool.addArrayToMap(spkeyNameMap, BetJcConfig.BetItem.G_AllLcSfcKey, BetJcConfig.BetItem.G_AllLcSfcName);
			} else if ("4065".equals(paramBean.playType)) {
				CfmTool.addArrayToMap(spkeyNameMap, BetJcConfig.BetItem.G_AllLcHtKey, BetJcConfig.BetItem.G_AllLcHtName);
			} else if ("4061".equals(paramBean.playType)||"4062".equals(paramBean.playType)) {
				CfmTool.addArrayToMap(spkeyNameMap, BetJcConfig.BetItem.G_AllLcSfKey, BetJcConfig.BetItem.G_AllLcSfName);
			}
		}
	}

	@Override
	public String getSpKeyName(ParamBean paramBean, String spKey, String rq) {
		// rq is ignored here; a key not in the map returns null.
		initNameMap(paramBean);
		return spkeyNameMap.get(spKey);
	}

	@Override
	public String getPlayTypeName(ParamBean paramBean) {
		// Unknown play codes fall back to the general name.
		String playTypeName = "竞彩篮球";
		
		if("4061".equals(paramBean.playType)){
			playTypeName = "胜负";
		}else if("4062".equals(paramBean.playType)){
			playTypeName = "让分胜负";
		}else if("4064".equals(paramBean.playType)){
			playTypeName = "大小分";
		}else if("4063".equals(paramBean.playType)){
			playTypeName = "胜分差";
		}else if("4065".equals(paramBean.playType)){
			playTypeName = "混合过关";
		}
		
		return playTypeName;
	}

}
