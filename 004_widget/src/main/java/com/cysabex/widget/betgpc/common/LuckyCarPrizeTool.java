/*
 * Fetches prize data for one lucky-car lottery and returns the reward map through
 * PrizeGetCallBack. getPrize builds the request with GpcUrlTool.getPrizeCmpListUrl and queues it
 * on NetConnect with no parser. netHandler then parses the raw response text as JSON into
 * PrizeCmpBean and calls either the result callback or the fail callback. getPeiodicalPrizeResult
 * splits one map entry into its parts.
 */
package com.cysabex.widget.betgpc.common;

import android.content.Context;
import android.util.Log;

import com.cysabex.widget.betgpc.domain.entry.PrizeCmpBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.alibaba.fastjson.JSON;

import java.util.HashMap;

/**
 * 幸运赛车获取开奖奖金
 */
public class LuckyCarPrizeTool {

	private String lotteryId;

	private Context context;

	private NetConnect netConnect;

	/**
	 * This field keeps the latest non-empty reward map that the server returned.
	 */
	private HashMap<String, String> rewardMap;

	private PrizeGetCallBack prizeGetCallBack;

	public LuckyCarPrizeTool(Context context, NetConnect netConnect,
			String lotteryId) {
		this.context = context;
		this.netConnect = netConnect;
		this.lotteryId = lotteryId;
	}

	public void setPrizeGetCallBack(PrizeGetCallBack prizeGetCallBack) {
		this.prizeGetCallBack = prizeGetCallBack;
	}

	/**
	 * 获取指定日期的开奖奖金数据
	 * @param prizeGetCallBack
	 */
	public void getPrize(String playType,String date,PrizeGetCallBack prizeGetCallBack) {
		this.prizeGetCallBack = prizeGetCallBack;
		// nextDay is always "1", and the same callback field set here is used by netHandler when
		// the response arrives.
		String prizeUrl = GpcUrlTool.getPrizeCmpListUrl(lotteryId, playType, date,"1");
		Log.d("luckyCar", "获取奖金:");
		Log.d("luckyCar", prizeUrl);
		netConnect.addNet(new NetParam(context, prizeUrl, null, netHandler,1));
	}

	private BaseNetHandler netHandler = new BaseNetHandler(context) {
		
		public void handleFirst() {
		};
		
		
		public void handleBean(int what, BaseBean baseBean) {
			try {
				// A result counts as valid only when the response code is "0000" and the reward
				// map is non-empty. Any other outcome, including a parse exception, reports
				// failure, provided a callback has been set.
				PrizeCmpBean prizeBean =  JSON.parseObject(baseBean.getRespMesg(), PrizeCmpBean.class);
				if(prizeBean != null && prizeBean.ro != null && "0000".equals(prizeBean.ro.respCode)
						&& prizeBean.rewardMap != null && !prizeBean.rewardMap.isEmpty())
				{
					rewardMap = prizeBean.rewardMap;
					if(prizeGetCallBack != null)
					{
						prizeGetCallBack.onPeiodicalPrizeResult(rewardMap);
					}
				}else
				{
					if(prizeGetCallBack != null)
					{
						prizeGetCallBack.onPeiodicalPrizeFail();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				if(prizeGetCallBack != null)
				{
					prizeGetCallBack.onPeiodicalPrizeFail();
				}
			}
		}
	};



	public String[] getPeiodicalPrizeResult(HashMap<String,String> rewardMap,String peiodicalNum)
	{
		String prizeArrStr = rewardMap.get(peiodicalNum);
		Log.d("luckyCar",prizeArrStr);
		// The first and last characters of the stored string are dropped and the rest is split on
		// commas, so "[3,7,10]" becomes {"3","7","10"}. peiodicalNum must be a key in the map,
		// because a missing key returns null and these calls then fail.
		return prizeArrStr.substring(1,prizeArrStr.length()-1).split(",");
	}


	public interface PrizeGetCallBack
	{
		void onPeiodicalPrizeFail();
		void onPeiodicalPrizeResult(HashMap<String, String> rewardMap);
	}

}
