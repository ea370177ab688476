/*
 * Requests a random number-picking plan and its draw result for one lottery through a NetConnect
 * queue, and hands the parsed outcomes to a RandomPlanCallback. Both requests share one Handler,
 * and the request code sent with each NetParam comes back as msg.what, which picks the JSON type
 * to parse. A plan reaches the callback only when the response code is "0000" and the list is
 * non-empty; otherwise nothing is reported.
 */
package com.cysabex.widget.betgpc.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cysabex.widget.betgpc.domain.entry.randomplan.RandomPlan;
import com.cysabex.widget.betgpc.domain.entry.randomplan.RandomPlanBean;
import com.cysabex.widget.betgpc.domain.entry.randomplan.RandomPlanOpenBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

public class RandomPlanTool {
	
	private Context context;
	private NetConnect netConnect;
	private String lotteryId;
	
	private RandomPlanBean randomPlanBean;
	private RandomPlanOpenBean randomPlanOpenBean;
	
	private RandomPlanCallback randomPlanCallback;
	
	public RandomPlanTool(Context context, NetConnect netConnect, String lotteryId, RandomPlanCallback randomPlanCallback) {
		this.context = context;
		this.netConnect = netConnect;
		this.lotteryId = lotteryId;
		this.randomPlanCallback = randomPlanCallback;
	}
	
	/**
	 * 获取选号小人方案
	 */
	public void getRandomPlan() {
		GpcUtil.logInfo("获取随机小人.......");
		String url = GpcUrlTool.getKlpkRandomPlanURL(lotteryId);
		// The last NetParam argument, 1, comes back as msg.what in randomHandler and routes the
		// reply to plan parsing.
		netConnect.addNet(new NetParam(context, url, null, randomHandler, 1));
	}
	
	/**
	 * 获取选号小人开奖结果
	 * @param issuo
	 */
	public void getRandomPlanOpen(String issuo) {
		String url = GpcUrlTool.getKlpkRandomOpenURL(lotteryId, issuo);
		// Code 2 routes the reply to draw-result parsing, and issuo selects the issue in the URL.
		netConnect.addNet(new NetParam(context, url, null, randomHandler, 2));
	}
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs this tool, so
	 * callbacks run on that thread.
	 */
	private Handler randomHandler = new Handler() {
		public void handleMessage(Message msg) {
			// A null response object skips both cases, so no callback fires at all, not even
			// getRandomOpenFail.
			BaseBean baseBean = (BaseBean) msg.obj;
			if (baseBean != null) {
				String jsonStr = baseBean.getRespMesg();
				switch (msg.what) {
				case 1:
					if (StringTool.isNotNull(jsonStr)) {
						
						randomPlanBean = JSON.parseObject(jsonStr, RandomPlanBean.class);
						if (randomPlanBean != null && randomPlanBean.ro.respCode.equals("0000")) {
							
						
							ArrayList<RandomPlan> randomPlans = randomPlanBean.randomPlanList;
							if (randomPlans != null && !randomPlans.isEmpty()) {
								randomPlanCallback.getRandomPlan(randomPlans);
							}
						}
					}
					break;
					
				case 2:
					if (StringTool.isNotNull(jsonStr)) {
						randomPlanOpenBean = JSON.parseObject(jsonStr, RandomPlanOpenBean.class);
						if (randomPlanOpenBean != null && randomPlanOpenBean.ro.respCode.equals("0000")) {
							randomPlanCallback.getRandomOpen(randomPlanOpenBean);
							// Returning here skips the failure call below; every other case-2 path
							// with a response present falls through to getRandomOpenFail.
							return;
						}
					}
					randomPlanCallback.getRandomOpenFail();
					break;

				default:
					break;
				}
				
			}
		};
	};
	
	public interface RandomPlanCallback {
		
		/**
		 * 获取随机方案
		 */
		public void getRandomPlan(ArrayList<RandomPlan> randomPlans);
		
		/**
		 * 获取开奖结果
		 */
		public void getRandomOpen(RandomPlanOpenBean randomPlanOpenBean);
		
		/**
		 * 获取开奖结果失败
		 */
		public void getRandomOpenFail();
	}
}
