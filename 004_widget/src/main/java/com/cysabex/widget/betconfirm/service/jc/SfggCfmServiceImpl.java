/*
 * Produces confirmation text for the 胜负过关 play from one fixed set of keys and names in
 * BetJcConfig.BetItem, with no branching on play type. getSelItemNames matches an item's selected
 * bet keys against G_AllSfggKey by index and lists the names, adding odds when type is 1.
 * getSpKeyName reads the inherited spkeyNameMap, which initNameMap fills from the same arrays on
 * first use. The minimum bet count is 3.
 */
package com.cysabex.widget.betconfirm.service.jc;

import com.cysabex.widget.betconfirm.service.CfmJjcService;
import com.cysabex.widget.betconfirm.tool.CfmTool;
import com.cysabex.widget.betjc.common.config.BetJcConfig;
import com.velteren.bet.domain.JcBetItemBean;
import com.velteren.bet.domain.JjcAgainstBean;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.StringTool;

import java.util.List;

/**
 * 胜负过关
 */
public class SfggCfmServiceImpl extends CfmJjcService {

	@Override
	public int getMinBetCount(ParamBean paramBean) {
		return 3;
	}

	@Override
	public String getSelItemNames(ParamBean paramBean, JcBetItemBean itemBean, int type) {
		StringBuffer sb = new StringBuffer("");
		if (itemBean == null) {
			return sb.toString();
		}
		List<String> keyArray = itemBean.getBetKeyArr();
		JjcAgainstBean.MatchBean matchBean = itemBean.getMatchBean();
		// A null or empty selection yields an empty string.
		if (keyArray == null || keyArray.isEmpty()) {
			return sb.toString();
		}
		//保存选中的赔率key数组的长度
		int keyLen = keyArray.size();
		//定义默认的数组
		String[] allNameArray = BetJcConfig.BetItem.G_AllSfggName;
		String[] allBetKeyArray = BetJcConfig.BetItem.G_AllSfggKey;
		//遍历所有投注项key，查看选中的key的keyArray里是否包括它
		int arrayLen = allBetKeyArray.length;
		// Output follows the order of G_AllSfggKey, not selection order, and the break lists each
		// key at most once.
		for (int i = 0; i < arrayLen; i++) {
			for (int j = 0; j < keyLen; j++) {
				if (allBetKeyArray[i].equals(keyArray.get(j))) {
					//选中的名字
					sb.append(allNameArray[i]);
					//选中的赔率
					if (type == 1) {
						sb.append("(" + StringTool.getNotNullStr(matchBean.getSpValue(allBetKeyArray[i])) + ")");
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
	 * 初始化名字数组
	 */
	public void initNameMap() {
		// Filled only once; later calls leave the map as it is.
		if (spkeyNameMap.isEmpty()) {
			CfmTool.addArrayToMap(spkeyNameMap, BetJcConfig.BetItem.G_AllSfggKey, BetJcConfig.BetItem.G_AllSfggName);
		}
	}
	
	/**
	 * 获取赔率项key对应的名字
	 */
	@Override
	public String getSpKeyName(ParamBean paramBean, String spKey, String rq) {
		//init name map
		initNameMap();
		// Returns null for a key not in the map; the rq handicap argument is not used for this
		// play.
		return spkeyNameMap.get(spKey);
	}
	
	/**
	 * 获取玩法名字
	 */
	@Override
	public String getPlayTypeName(ParamBean paramBean) {
		return "胜负过关";
	}
}
