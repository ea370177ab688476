/*
 * Builds the bet-confirmation text for football play types selected by ParamBean.playType. Each
 * method branches on the play-type code to pick parallel name and key arrays, either from this
 * class or from BetJcConfig.BetItem, and matches them by index. getSelItemNames walks a configured
 * key array against an item's selected sp keys to build a comma-separated list of names with odds.
 * getSpKeyName instead reads the inherited spkeyNameMap, which initNameMap fills on first use.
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
 * 竟彩足球账单确认器控制类实现
 */
public class JczqCfmServiceImpl extends CfmJjcService {

	/**
	 * Display names matched by index to the mixed-pass key arrays (G_AllZcHtKey and
	 * G_AllZcHtBetKey), so their order must stay aligned with those arrays. The first six entries
	 * repeat the three outcome names; then come scores, goal totals and half/full-time pairs.
	 */
	private String[] htNameArray = {"主胜", "平", "主负", "主胜", "平", "主负",
					  "1:0", "2:0", "2:1", "3:0", "3:1", "3:2", "4:0", "4:1", "4:2", "5:0", "5:1", "5:2", "胜其他",
					  "0:0", "1:1", "2:2", "3:3", "平其他",
					  "0:1", "0:2", "1:2", "0:3", "1:3", "2:3", "0:4", "1:4", "2:4", "0:5", "1:5", "2:5", "负其他",
					  "0球", "1球", "2球", "3球", "4球", "5球", "6球", "7+球",
					  "胜-胜", "胜-平", "胜-负", "平-胜", "平-平","平-负", "负-胜", "负-平", "负-负"};
	
	private String[] zjqNameArray = {"0球", "1球", "2球", "3球", "4球", "5球", "6球", "7+球"};
	
	/**
	 * Six names for play type 4077, the three outcomes twice, paired by index with G_AllZcHt2Key.
	 */
	private String[] ht2NameArray = {"主胜", "平", "主负", "主胜", "平", "主负"};
	
	/**
	 * Three outcome names shared by play types 4076 and 4071.
	 */
	private String[] spfNameArray = {"主胜", "平", "主负"};
	
	@Override
	public int getMinBetCount(ParamBean paramBean) {
		// A single-match (isDanGuan) ticket allows one selection; otherwise the minimum is 2.
		int min = 2;
		if (paramBean.isDanGuan) {
			min = 1;
		}
		return min;
	}

	/**
	 * 获取选中的投注的赔率项名字列表
	 * @param paramBean
	 * @param itemBean
	 * @return
	 */
	@Override
	public String getSelItemNames(ParamBean paramBean, JcBetItemBean itemBean, int type) {
		StringBuffer sb = new StringBuffer("");
		if (itemBean == null) {
			return sb.toString();
		}
		// Selected sp keys; the match bean supplies the odds and the handicap used below.
		List<String> keyArray = itemBean.getSpKeyArr();
		JjcAgainstBean.MatchBean matchBean = itemBean.getMatchBean();
		// A null or empty selection yields an empty string.
		if (keyArray == null || keyArray.isEmpty()) {
			return sb.toString();
		}
		DebugLog.logInfo("getSelItemNames -- keyArray: " + Arrays.toString(keyArray.toArray()));
		//定义默认的数组
		String[] allNameArray = null;
		// These stay null if playType matches none of the branches, so callers must pass one of
		// the listed codes.
		String[] allBetKeyArray = null;
		String[] allSpKeyArray = null;
		
		//保存选中的赔率key数组的长度
		int keyLen = keyArray.size();
		//判断不同玩法，取不同的玩法数组
		if ("4073".equals(paramBean.playType)) {
			allNameArray = BetJcConfig.BetItem.G_AllZcQcbfName;
			allBetKeyArray = BetJcConfig.BetItem.G_AllZcQcbfKey;
			allSpKeyArray = BetJcConfig.BetItem.G_AllZcQcbfKey;
		} else if ("4072".equals(paramBean.playType)) {
			allNameArray = zjqNameArray;
			allBetKeyArray = BetJcConfig.BetItem.G_AllZcZjqKey;
			allSpKeyArray = BetJcConfig.BetItem.G_AllZcZjqKey;
		} else if ("4075".equals(paramBean.playType)) {
			allNameArray = htNameArray;
			allBetKeyArray = BetJcConfig.BetItem.G_AllZcHtBetKey;
			allSpKeyArray = BetJcConfig.BetItem.G_AllZcHtKey;
		} else if ("4077".equals(paramBean.playType)) {
			allNameArray = ht2NameArray;
			allBetKeyArray = BetJcConfig.BetItem.G_AllZcHt2BetKey;
			allSpKeyArray = BetJcConfig.BetItem.G_AllZcHt2Key;
		} else if ("JCZQ2X1".equals(paramBean.playType)) {
			allNameArray = BetJcConfig.BetItem.G_AllZc2x1Name;
			allBetKeyArray = BetJcConfig.BetItem.G_AllZc2x1BetKey;
			allSpKeyArray = BetJcConfig.BetItem.G_AllZc2x1Key;
		} else if ("4074".equals(paramBean.playType)) {
			allNameArray = BetJcConfig.BetItem.G_AllZcBqcName;
			allBetKeyArray = BetJcConfig.BetItem.G_AllZcBqcKey;
			allSpKeyArray = BetJcConfig.BetItem.G_AllZcBqcKey;
		} else if ("4076".equals(paramBean.playType) || "4071".equals(paramBean.playType)) {
			allNameArray = spfNameArray;
			allBetKeyArray = BetJcConfig.BetItem.G_AllZcSpfKey;
			allSpKeyArray = BetJcConfig.BetItem.G_AllZcSpfKey;
		}
		//遍历所有投注项key，查看选中的key的keyArray里是否包括它
		int arrayLen = allBetKeyArray.length;
		// The outer loop runs over the configured keys, so output follows config order rather than
		// selection order, and the break lists a key selected twice only once. allSpKeyArray and
		// allNameArray are indexed up to the length of allBetKeyArray, so all three must be the
		// same length.
		for (int i = 0; i < arrayLen; i++) {
			for (int j = 0; j < keyLen; j++) {
				if (allSpKeyArray[i].equals(keyArray.get(j))) {
					//让球数
					if ("4071".equals(paramBean.playType) || (allSpKeyArray[i].startsWith("rqspf_") && !"JCZQ2X1".equals(paramBean.playType))) {
						// An unsigned handicap gets a plus sign, so concede "1" gives "+1主胜(...)"
						// while "-1" is kept as is. This applies to every key under 4071 and to
						// rqspf_ keys of the other play types except JCZQ2X1.
						if (!matchBean.getConcede().contains("-") && !matchBean.getConcede().contains("+")) {
							sb.append("+");
						}
						sb.append(matchBean.getConcede());
					}
					//选中的名字
					sb.append(allNameArray[i]);
					//选中的赔率
					sb.append("(" + StringTool.getNotNullStr(matchBean.getSpValue(allSpKeyArray[i])) + "), ");
					break;
				}
			}
		}
		//删除末尾的 ", "
		if (sb.length() > 2 && sb.toString().endsWith(", ")) {
			// Strips the separator left by the last entry, e.g. "平(3.10), 主负(2.50), " ends as
			// "平(3.10), 主负(2.50)".
			sb.delete(sb.length() - ", ".length(), sb.length()); 
		}
		return sb.toString();
	}

	/**
	 * 初始化名字数组
	 */
	public void initNameMap(ParamBean paramBean) {
		// The inherited map is filled only while it is empty, so it keeps the names of the first
		// play type this instance sees, and later calls with another playType reuse them.
		if (spkeyNameMap.isEmpty()) {
			if ("4073".equals(paramBean.playType)) {
				CfmTool.addArrayToMap(spkeyNameMap, BetJcConfig.BetItem.G_AllZcQcbfKey, BetJcConfig.BetItem.G_AllZcQcbfName);
			} else if ("4072".equals(paramBean.playType)) {
				CfmTool.addArrayToMap(spkeyNameMap, BetJcConfig.BetItem.G_AllZcZjqKey, zjqNameArray);
			} else if ("4075".equals(paramBean.playType)) {
				CfmTool.addArrayToMap(spkeyNameMap, BetJcConfig.BetItem.G_AllZcHtKey, htNameArray);
			} else if ("4077".equals(paramBean.playType)) {
				CfmTool.addArrayToMap(spkeyNameMap, BetJcConfig.BetItem.G_AllZcHtKey, htNameArray);
			} else if ("JCZQ2X1".equals(paramBean.playType)) {
				CfmTool.addArrayToMap(spkeyNameMap, BetJcConfig.BetItem.G_AllZc2x1Key, BetJcConfig.BetItem.G_AllZc2x1Name);
			} else if ("4074".equals(paramBean.playType)) {
				CfmTool.addArrayToMap(spkeyNameMap, BetJcConfig.BetItem.G_AllZcBqcKey, BetJcConfig.BetItem.G_AllZcBqcName);
			} else if ("4076".equals(paramBean.playType) || "4071".equals(paramBean.playType)) {
				CfmTool.addArrayToMap(spkeyNameMap, BetJcConfig.BetItem.G_AllZcSpfKey, spfNameArray);
			}
		}
	}
	
	/**
	 * 获取赔率项key对应的名字
	 * @param paramBean
	 * @param spKey
	 * @return
	 */
	@Override
	public String getSpKeyName(ParamBean paramBean, String spKey, String rq) {
		//init name map
		initNameMap(paramBean);
		StringBuffer name = new StringBuffer("");
		if ("4075".equals(paramBean.playType) || "4077".equals(paramBean.playType)) {
			if (spKey.startsWith("rq")) {
				// For mixed play types the handicap is added only to keys starting with "rq". A
				// value without a leading '-' gains '+', so "0" becomes "+0". rq must be non-empty
				// here.
				if (rq.charAt(0) != '-') {
					rq = "+" + rq;
				}
				DebugLog.logInfo("让球数==" + rq);
				name.append(rq);
			}
		} else if ("4071".equals(paramBean.playType)) {
			//设置让球数
			if (rq.charAt(0) != '-') {
				rq = "+" + rq;
			}
			DebugLog.logInfo("让球数==" + rq);
			name.append(rq);
		}
		// A key missing from the map appends the text "null", as StringBuffer does for a null
		// String.
		name.append(spkeyNameMap.get(spKey));
		return name.toString();
	}
	
	/**
	 * 获取玩法名字
	 */
	@Override
	public String getPlayTypeName(ParamBean paramBean) {
		// Default title for any play type not matched below.
		String name = "竞彩足球";
		if ("4073".equals(paramBean.playType)) {
			name = "全场比分";
		} else if ("4072".equals(paramBean.playType)) {//总进球
			name = "总进球数";
		} else if ("4075".equals(paramBean.playType)) {//混过
			name = "混合过关";
		} else if ("4077".equals(paramBean.playType)) {//让球混过
			name = "胜平负/让球";
		} else if ("JCZQ2X1".equals(paramBean.playType)) {//2X1
			name = "二选一";
		} else if ("4076".equals(paramBean.playType)) {//胜平负
			name = "胜平负";
		} else if ("4071".equals(paramBean.playType)) {//让球胜平负
			name = "让球胜平负";
		} else if ("4074".equals(paramBean.playType)) {//半全场
			name = "半全场";
		}
		return name;
	}
}
