/*
 * Computes the minimum and maximum bonus of a multi-match ticket on a background thread and posts
 * them to a Handler. Callers run initLotteryId first, because it creates bonusHhtzTool. Then they
 * run initParams, then addMatch once per match, and only then start the thread. run reads the
 * bonusHhtzTool, guoguanData and itemSize those calls fill, and sends message what 10 holding a
 * Vector of min then max.
 */
package com.cysabex.widget.query.tool;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.velteren.bet.util.BetJjcGuoGuan;
import com.velteren.bet.util.BonusHhtzTool;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.MathTool;
import com.velteren.common.util.StringTool;

import java.util.HashMap;
import java.util.Vector;

public class DetailBonusThread extends Thread {

	public Activity activity = null;
	public Handler bonusHandler = null;

	/**
	 * Cleared from another thread to stop run; it is checked between bonus calculations and again
	 * before posting.
	 */
	public boolean isRun		= true;
	public String  lotteryId 	= null;
	public String  playType 	= null;

	public BonusHhtzTool bonusHhtzTool = null;
	public String[] guoguanData = null; // 过关方式
	public HashMap<String, String> allGuoGuanList = new HashMap<String, String>(); // 所有过关方式

	/**
	 * Number of matches given to addMatch with at least eight fields; run compares it with the
	 * tool's own item count.
	 */
	public int itemSize = 0;

	public void initLotteryId(String lotteryId) {
		this.lotteryId = lotteryId;

		// Lotteries accepted by LotteryTypeTool.isJclq use bonus type 406, all others 407.
		String bonusType = LotteryTypeTool.isJclq(lotteryId) ?
				"406" : "407";

		bonusHhtzTool = new BonusHhtzTool(bonusType);
	}

	// 初始化Handler
	public void initParams(Handler bonusHandler, String gg) {
		this.bonusHandler = bonusHandler;

		if (StringTool.isNotNull(gg)) {
			// Drops the word 固定 and splits the remaining pass types on commas.
			guoguanData = gg.replace("固定", "").trim().split(",");
		}

		BetJjcGuoGuan jjcGg = new BetJjcGuoGuan();
		allGuoGuanList = jjcGg.initGuoGuanList();
	}

	// 增加1场比赛的数据
	public void addMatch(Vector<String> matchData) {
		if (matchData != null && matchData.size() >= 8) {

			// 是否是胆
			boolean isDan = matchData.contains("胆");

			// 存储最原始的投注数据, key->投注结果 value->sp
			HashMap<String, String> selectMap = new HashMap<String, String>();

			float rq = 0;
			// Counted before the bets are parsed, so a match that returns early still raises
			// itemSize; if the tool's count then differs, run skips the calculation.
			itemSize++;
			// 投注数据
			try {
				// Field 9 holds the bet outcomes and field 7 their odds, one per outcome; a match
				// with only eight or nine fields adds no items. Lists of different lengths abort
				// the match before addSpToBonusVec.
				if (matchData.size() > 9) {
					String[] bets = matchData.get(9).replace("胆", "").trim().split(",");
					String[] sps = matchData.get(7).trim().split(",");
					int len = bets.length;

					if (len <= 0 || len != sps.length) {
						return;
					}
					for (int i = 0; i < sps.length; i++) {
						bonusHhtzTool.addHhtzItem(false, bets[i], sps[i]);
						selectMap.put(bets[i], sps[i]);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
				return;
			}

			// 让球
			try {
				// Field 6 is the handicap: 球 is dropped and only the first comma value is used, so
				// "-1球" gives -1.0. If parsing fails, addSpToBonusVec is not called for this
				// match.
				String rqValue = matchData.get(6).trim();
				if (StringTool.isNotNull(rqValue)) {
					rqValue = rqValue.replace("球", "");
					if (rqValue.contains(",")) {
						rq = Float.valueOf(rqValue.split(",")[0].trim());
					} else {
						rq = Float.valueOf(rqValue);
					}
				}

				bonusHhtzTool.addSpToBonusVec(isDan, rq);
			} catch (Exception e) {
				e.printStackTrace();
			}

			DebugLog.logInfo("addMatch  isdan:"+isDan+" rq:"+rq);
		}

	}

	@Override
	public void run() {
		DebugLog.logInfo("itemSize:" + itemSize+" - "+bonusHhtzTool.getTotalItemCount());
		// Proceeds only when pass types are set and every counted match reached the tool;
		// otherwise nothing is posted.
		if (guoguanData != null &&  bonusHhtzTool.getTotalItemCount() == itemSize) {

			int len1 = guoguanData.length, len2 = 0, min = 0, chuan0 = 0;
			float maxBonus = 0, minBonus = 0;

			int minChuan = 0;
			int minChuanCount = 0;

			try {
				for (int i = 0; i < len1; i++) {
					// Each pass type maps to a comma list of match counts, and maxBonus adds
					// calHhtzMaxBonus for each one. An unknown key throws, which the catch below
					// swallows, so nothing is posted.
					String[] oneData = allGuoGuanList.get(guoguanData[i]).split(",");
					len2 = oneData.length;
					for (int j = 0; j < len2; j++) {
						if (!isRun) {
							return;
						}
						min = Integer.parseInt(oneData[j]);
						maxBonus += bonusHhtzTool.calHhtzMaxBonus(min);
					}

					// Tracks the smallest first count across pass types and how many share it. For
					// example, first counts 3, 2, 2 give minChuan 2 and minChuanCount 2.
					chuan0 = Integer.parseInt(oneData[0]);
					if(minChuan == 0) {
						minChuan = chuan0;
						minChuanCount++;
					} else if(minChuan == chuan0) {
						minChuanCount++;
					} else if(minChuan > chuan0) {
						minChuan = chuan0;
						minChuanCount = 1;
					}
				}

				DebugLog.logInfo(" minChuan: "+minChuan+" minChuanCount:"+minChuanCount);

				minBonus = bonusHhtzTool.calHhtzMinBonus(minChuan);
				// The minimum is the bonus at the smallest level multiplied by the number of pass
				// types that start at that level.
				minBonus = MathTool.getTwoFloat(minChuanCount * minBonus);

				Vector<Float> returnVector = new Vector<Float>();
				returnVector.add(minBonus);
				returnVector.add(maxBonus);

				if (isRun && bonusHandler != null) {
					Message msg = Message.obtain(bonusHandler, 10);
					msg.obj = returnVector;
					bonusHandler.sendMessage(msg);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


}
