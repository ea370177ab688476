/*
 * Drives the countdown header of the lucky-car bet screen. It shows the remaining time, switches
 * to a drawing label when time runs out, and shows the last term's two-digit number and its first
 * three result images. The base class calls the do* callbacks, which read the inherited
 * currentTermBean, refresh the header, push the map from getYilouHashMap to centerUI.lottmatServer
 * and may open KjAnimationUI. mIsKjAnimationPlay gates automatic playback: it is cleared once an
 * animation is scheduled or the screen pauses, and set again on resume, on return from the
 * animation activity and when the countdown first goes negative.
 */
package com.cysabex.widget.betgpc.luckycar.bet;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betgpc.base.BaseKjCountDown;
import com.cysabex.widget.betgpc.common.GpcUtil;
import com.cysabex.widget.betgpc.common.TermControlTool;
import com.cysabex.widget.betgpc.luckycar.kjanimation.KjAnimationUI;
import com.velteren.common.util.MathTool;
import com.velteren.common.util.StringTool;

import java.util.HashMap;

public class LuckyCarKjCountDown extends BaseKjCountDown {

	private TextView nowTermTV;
	private TextView deadTimeTV;
	private TextView endTermTV;
	private TextView tv_term_getting;
	private View ll_last_term_info;

	/**
	 * Starts true so the first issue change after loading can play the animation.
	 */
	private boolean mIsKjAnimationPlay = true;

	/**
	 * -1 means no issue has been seen yet, so doKjhaoma_UPDATE only records the first issue and
	 * does not animate it.
	 */
	private int lastIssue = -1;

	@Override
	protected void initViews() {
		fragmentView = LayoutInflater.from(centerUI).inflate(R.layout.betgpc_bet_lucky_car_kjcount, null);
		ll_last_term_info = fragmentView.findViewById(R.id.ll_term_info);
		nowTermTV = (TextView) fragmentView.findViewById(R.id.tv_cur_term);
		deadTimeTV = (TextView) fragmentView.findViewById(R.id.tv_end_time);
		deadTimeTV.setTypeface(Typeface.createFromAsset(centerUI.getAssets(), "fonts/font_liquid_num.ttf"));

		endTermTV = (TextView) fragmentView.findViewById(R.id.tv_last_term);
		tv_term_getting = (TextView) fragmentView.findViewById(R.id.tv_term_getting);

		// 上期结果
		ll_last_term_info.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// Prefers the cut-20 fields; if either the issue or the result is empty, both
					// fall back to secondissueno and lastresult together.
					String issueNo = currentTermBean.getLastIssueNo();
					String kjResult = currentTermBean.getResult();
					if (!(StringTool.isNotNull(issueNo) && StringTool.isNotNull(kjResult))) {
						// 切20秒逻辑
						issueNo = currentTermBean.getSecondissueno();
						kjResult = currentTermBean.getLastresult();
					}

					// Keeps the last two characters, e.g. "1234567" gives "67"; a null or
					// one-character issue throws and is caught below.
					lastTermSimString = issueNo.substring(issueNo.length() - 2);
					String[] result = kjResult.split(",");
					if (StringTool.isNotNull(issueNo) && result != null) {
						gotoKjAnimationUI(lastTermSimString, result);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * 绑定开奖结果
	 * 
	 * @param result
	 */
	public void bindKJResult(String result) {
		try {
			// Each value picks a drawable by name, e.g. "3,7,10" gives betgpc_kj_car_no_3, _7 and
			// _10. With fewer than three values the index throws, the empty catch swallows it, and
			// images already set stay.
			String[] kjRlt = result.split(",");
			if (kjRlt.length > 0) {
				ImageView ivKjFirst = (ImageView) fragmentView.findViewById(R.id.iv_kj_first);
				ivKjFirst.setBackgroundResource(getResources().getIdentifier("betgpc_kj_car_no_" + kjRlt[0],
						"drawable", centerUI.getPackageName()));

				ImageView ivKjSecond = (ImageView) fragmentView.findViewById(R.id.iv_kj_second);
				ivKjSecond.setBackgroundResource(getResources().getIdentifier("betgpc_kj_car_no_" + kjRlt[1],
						"drawable", centerUI.getPackageName()));

				ImageView ivKjThird = (ImageView) fragmentView.findViewById(R.id.iv_kj_third);
				ivKjThird.setBackgroundResource(getResources().getIdentifier("betgpc_kj_car_no_" + kjRlt[2],
						"drawable", centerUI.getPackageName()));
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void doLastTimecountdown() {
		// lastTime is formatted by TermControlTool for the liquid-number font set in initViews.
		deadTimeTV.setText(TermControlTool.setDateTime(currentTermBean.lastTime));
	}

	@Override
	public void doLastTimedead() {
		deadTimeTV.setText("开奖中");
		// Only the first negative tick opens the stop dialog; later ticks just keep the label.
		if (isFirstTimeNegative) {
			setFirstTimeNegative();
		}
	}

	@Override
	protected void setFirstTimeNegative() {
		super.setFirstTimeNegative();
		// isShow makes the stop dialog appear once, and re-arms the animation gate for the coming
		// result.
		if (!isShow) {
			isShow = true;
			mIsKjAnimationPlay = true;
			showStopDialog();
		}
	}

	@Override
	public void doLastTime0() {
		deadTimeTV.setText("开奖中");
		// Calls setFirstTimeNegative without the isFirstTimeNegative check; the isShow guard
		// inside still prevents a second dialog.
		setFirstTimeNegative();
	}

	/**
	 * 更新中奖信息
	 */
	@Override
	public void doKjhaoma_LASTRESULT() {
		try {
			// Fallback path using secondissueno and lastresult; unlike doKjhaoma_UPDATE it never
			// triggers the animation.
			showTermInfo();
			String lastTerm = currentTermBean.getSecondissueno();
			String lastTermSimString = lastTerm.substring(lastTerm.length() - 2);
			endTermTV.setText(lastTermSimString + "期开奖");
			bindKJResult(currentTermBean.getLastresult());
			updateTermAndYilou();
		} catch (Exception e) {
		}
	}

	/**
	 * 赛车切20秒，更新开奖结果
	 */
	@Override
	public void doKjhaoma_UPDATE() {
		try {
			showTermInfo();
			String lastTerm = currentTermBean.getcut20LastIssueNo();
			String lastTermSimString = lastTerm.substring(lastTerm.length() - 2);
			endTermTV.setText(lastTermSimString + "期开奖");
			String result = currentTermBean.getResult();
			bindKJResult(result);
			GpcUtil.logInfo("===========doKjhaoma_UPDATE==============");
			// Refreshes the disable state through centerUI.disableTool after the new result
			// arrives.
			centerUI.disableTool.getDisable();
			updateTermAndYilou();
			// The two-digit string is parsed, e.g. "07" gives 7.
			int issue = MathTool.parseInt(lastTermSimString);
			// For example lastIssue 6 and issue 7 plays the animation; the same issue again, or
			// the first call with -1, only records it.
			if (lastIssue >= 0 && lastIssue != issue) {
				// 开奖信息没有播放动画，展示
				showKjAnimation(issue, result.split(","));
			}
			lastIssue = issue;
		} catch (Exception e) {
		}
	}

	public void gotoKjAnimationUI(String issueNo, String[] result) {
		try {

			// KjAnimationUI receives the short issue as "qihao" and the result array as "kjnum";
			// request code 99 brings control back to onActivityResult, which re-arms the gate.
			Intent i = new Intent(centerUI, KjAnimationUI.class);
			// 期号
			i.putExtra("qihao", "" + issueNo);
			// 开奖结果
			i.putExtra("kjnum", result);
			startActivityForResult(i, 99);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 开奖动画展示
	 * 
	 * @param issueNo
	 * @param result
	 */
	protected void showKjAnimation(final int issueNo, final String[] result) {
		// Plays only while the gate is open and the result has exactly three values.
		if (mIsKjAnimationPlay) {
			// 开奖动画播放一次
			if (result != null && result.length == 3) {

				// Cleared before posting so further updates cannot schedule a second animation.
				mIsKjAnimationPlay = false;
				hideTermInfo();
				try {
					// Saves the label so it can be restored after the countdown text.
					final CharSequence preTxt = tv_term_getting.getText();
					tv_term_getting.setText(issueNo + "期  · 即将开奖");
					// After 2000 ms the animation activity opens and the label is restored; after
					// 4000 ms the last-term block is shown again.
					tv_term_getting.postDelayed(new Runnable() {

						@Override
						public void run() {
							try {
								if (StringTool.isNotNull(issueNo + "") && result != null) {
									gotoKjAnimationUI(issueNo + "", result);
								}

								tv_term_getting.setText(preTxt);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}, 2000);
					tv_term_getting.postDelayed(new Runnable() {

						@Override
						public void run() {
							try {
								showTermInfo();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}, 4000);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onPause() {
		// Blocks automatic animation while the screen is in the background; onResume opens the
		// gate again.
		mIsKjAnimationPlay = false;
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		mIsKjAnimationPlay = true;
	}

	private void showTermInfo() {
		ll_last_term_info.setVisibility(View.VISIBLE);
		tv_term_getting.setVisibility(View.INVISIBLE);
	}

	private void hideTermInfo() {
		ll_last_term_info.setVisibility(View.INVISIBLE);
		tv_term_getting.setVisibility(View.VISIBLE);
	}

	/**
	 * 更新当前期和遗漏
	 */
	private void updateTermAndYilou() {
		// Current term comes from the cut-20 field and is shortened to two digits like the other
		// labels.
		String nowTerm = currentTermBean.getcut20PeriodicalNum();
		String nowTermSimString = nowTerm.substring(nowTerm.length() - 2);
		nowTermTV.setText("距" + nowTermSimString + "期截止");

		// Stored on centerUI before being pushed, so both hold the same map; it is null when there
		// is no term bean.
		centerUI.yilouHashMap = getYilouHashMap();
		centerUI.lottmatServer.updateyilou(centerUI.yilouHashMap);
	}

	@Override
	protected String getEndTerm(String lotteryType, String cut20PeriodicalNum) {
		// Returns an empty string whatever the arguments are.
		return "";
	}

	/**
	 * 开奖信息获取失败
	 */
	@Override
	public void doKjGetFail() {
		// On failure the last-term block is hidden and tv_term_getting is shown instead.
		hideTermInfo();
	}

	@Override
	protected HashMap<String, String[]> getYilouHashMap() {
		if (currentTermBean == null) {
			return null;
		}

		HashMap<String, String[]> map = new HashMap<String, String[]>();
		// Keys are play-type codes; LuckyCarQ1.updateyilou looks values up by
		// gpcBetInfoBean.playType, so they must match those strings.
		map.put("701", formatYiLou(currentTermBean.q1));
		map.put("711", formatYiLou(currentTermBean.dxds));
		map.put("705", formatYiLou(currentTermBean.ysq1));
		map.put("704", formatYiLou(currentTermBean.rx1));

		return map;
	}

	private String[] formatYiLou(String yilou) {
		String[] yilous = null;
		if (StringTool.isNotNull(yilou)) {
			// Strips quotes and brackets, then splits, e.g. ["3","5"] gives {3, 5}; empty input
			// returns null.
			yilous = yilou.replaceAll("\"", "").replace("[", "").replace("]", "").split(",");

		}
		return yilous;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Returning from the animation activity re-arms the gate before the base class handles the
		// result.
		mIsKjAnimationPlay = true;
		super.onActivityResult(requestCode, resultCode, data);
	}

}
