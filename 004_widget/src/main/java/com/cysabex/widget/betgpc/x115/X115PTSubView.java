/*
 * Drives one x115 ball-picking screen: taps on ballPanel1 are mirrored into dataList1, and
 * countZhuShu turns that list into a combination count and a price shown by centerUI. Random picks
 * and a restored earlier bet take the same path: set the panel, refill dataList1, then recount.
 * displayErrorInfo checks the selection against a per-play-type minimum, and toBetDetail packs the
 * selection into an SzcBetItemBean and opens the confirm screen. dataList1 and balls1 are the
 * shared state, and clearAllData resets both along with the panel.
 */
package com.cysabex.widget.betgpc.x115;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betconfirm.ui.act.BetConfirmSzGpcUI;
import com.cysabex.widget.betgpc.common.GpcUtil;
import com.cysabex.widget.betgpc.control.BallAdapter;
import com.cysabex.widget.betgpc.control.CustomBallPanel;
import com.velteren.bet.domain.SzcBetItemBean;
import com.velteren.bet.math.X115Logic;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

import java.util.HashMap;
import java.util.Vector;

public class X115PTSubView extends X115LottmatFragment {

	/**
	 * Rebuilds dataList1 from the whole panel on every tap rather than adding only the tapped
	 * ball, so deselections are reflected too; blank pieces from splitting an empty selection are
	 * skipped, which leaves the list empty.
	 */
	@Override
	public void ballPanelClick(View parent, int position) {
		String splitString = " ";
		dataList1.clear();
		String selBallStr = ballPanel1.getSelectedBall(splitString);
		balls1 = selBallStr.split(splitString);
		clearSels(1);
		if(balls1.length > 0){
			for(int i = 0 ; i < balls1.length ; i ++){
				if(StringTool.isNotNull(balls1[i]))
					dataList1.add(balls1[i]);
			}
		}
		countZhuShu();
	}

	@Override
	public void countZhuShu() {
		// The play type decides how the number of chosen balls maps to a number of combinations;
		// each combination costs 2, so 3 combinations are priced at 6.
		int size = dataList1.size();
		boolean isXian = true;
		if (isXian) {
			zhushu = X115Logic.getX115NormalZhushu(size,
					gpcBetInfoBean.playType);
			money = zhushu * 2;
		} else {
			zhushu = 0;
			money = 0;
		}
		centerUI.setTxtBottom(zhushu, money);
		// checkIsSelected receives the size of the single selection group this screen has.
		centerUI.checkIsSelected(new int[] { size });
	}
	
	/**
	 * Returns null when the pick can be submitted; otherwise it shows the message as a toast and
	 * returns it. The combination cap is checked first, then the minimum ball count for the play
	 * type.
	 */
	@Override
	public String displayErrorInfo() {

		String errorMsg = null;
		// Stays 0 when the play type has no rule or enough balls are chosen, and is set only when
		// size falls short. For example, play type "206" with 3 balls gives minLimit 4 and a
		// message asking for at least 4.
		int minLimit = 0;
		if (zhushu > GpcUtil.G_ZS_MAX) {
			errorMsg = centerUI.getString(R.string.betgpc_zhushu_zuiduo)
					+ "10000" + centerUI.getString(R.string.betgpc_zhu);
		} else {

			int size = dataList1.size();
			if (gpcBetInfoBean.playType.equals("204")) {
			
				if (size < 3)
					minLimit = 3;
			} else if (gpcBetInfoBean.playType.equals("202")) {
				if (size < 2)
					minLimit = 2;
			} else if (gpcBetInfoBean.playType.equals("206")) {
				if (size < 4)
					minLimit = 4;
			} else if (gpcBetInfoBean.playType.equals("208")) {
				if (size < 5)
					minLimit = 5;
			} else if (gpcBetInfoBean.playType.equals("214")) {
				if (size < 8)
					minLimit = 8;
			} else if (gpcBetInfoBean.playType.equals("212")) {
				if (size < 7)
					minLimit = 7;
			} else if (gpcBetInfoBean.playType.equals("210")) {
				if (size < 6)
					minLimit = 6;
			}
			else if (gpcBetInfoBean.playType.equals("200")) {
				if (size < 1)
					minLimit = 1;
			}else if (gpcBetInfoBean.playType.equals("222")) {
				if (size < 2)
					minLimit = 2;
			}
			else if (gpcBetInfoBean.playType.equals("218")) {
				if (size < 3)
					minLimit = 3;
			}
			if (minLimit > 0)
				errorMsg = centerUI.getString(R.string.betgpc_xuanzhe_zuishao)
						+ minLimit
						+ centerUI.getString(R.string.betgpc_k3_tishi2);
		}
		if (errorMsg != null) {
			UiTool.DisplayToast(centerUI.context, errorMsg);
		}
		return errorMsg;
	}

	@Override
	public void updateyilou(HashMap<String, String[]> yilouMap) {
		// Chooses which omission series feeds the panel: "ge", "q2z" or "q3z" for the three listed
		// play types and "pt" for every other; a missing key or an empty array leaves the panel
		// unchanged.
		if (yilouMap != null) {
			String[] data = null;
			if(centerUI.gpcBetInfoBean.playType.equals("200")){
				 data = yilouMap.get("ge");
			}else if(centerUI.gpcBetInfoBean.playType.equals("222")){
				 data = yilouMap.get("q2z");
			}else if(centerUI.gpcBetInfoBean.playType.equals("218")){
				 data = yilouMap.get("q3z");
			}
			else{
			
			 data = yilouMap.get("pt");
			}
			if (ballPanel1 != null && data != null && data.length > 0) {
				ballPanel1.setyilou(data);
			}
		}
	}

	@Override
	public void toBetDetail() {
		super.toBetDetail();
		// No bet is built without a current term; this check comes before the selection check, so
		// its message wins when both fail.
		if(!StringTool.isNotNull(centerUI.termControlTool.term)){
			UiTool.DisplayToast(centerUI.context, "彩期获取失败");
		}else if (centerUI.isSelected) {
			// 显示内容
			String showContent = ballPanel1.getSelectedBall(" ");
			// 提交内容
			String betContent = gpcBetInfoBean.playType + "%" + ballPanel1.getSelectedBall(",") + ";";
			// Display content is space-separated and submit content is comma-separated, so play
			// type "204" with balls 01 05 09 gives "204%01,05,09;".
			SzcBetItemBean szcBetItemBean = new SzcBetItemBean(
					gpcBetInfoBean.lotteryId, gpcBetInfoBean.playType,
					gpcBetInfoBean.playTypeNames[gpcBetInfoBean.indexPlayType],
					zhushu, money, showContent, betContent);
			// Inserted at paramBean.betItemListIndex rather than appended; the whole list and
			// paramBean go to the confirm screen, which is opened with request code 10.
			centerUI.betItemBeans.add(centerUI.paramBean.betItemListIndex,
					szcBetItemBean);
			Intent btIntent = new Intent();
			btIntent.putExtra("betitemlist_lottery", centerUI.betItemBeans);
			btIntent.putExtra("param_lottery", centerUI.paramBean);
			ActivityTool.forwardTarget((Activity) centerUI.getContext(),
					BetConfirmSzGpcUI.class, 10, btIntent);
			balls1 = null;
		} else {
			UiTool.DisplayToast(centerUI.context, "请至少选择一注");
		}
	}

	@Override
	public void clearSels(int num) {
		int vSize = dataList1.size();
		// Empties dataList1 from the last index down, leaving the same Vector instance in place.
		for (int i = vSize - 1; i >= 0; i--) {
			dataList1.remove(i);
		}
	}

	@Override
	public void clearAllData() {
		// Resets the panel, the split array, and the bottom count and price, then replaces
		// dataList1 with a fresh Vector.
		if (ballPanel1 != null) {
			ballPanel1.clearSelects();
		}
		if (balls1 != null) {
			balls1 = null;
		}
		centerUI.setTxtBottom(0, 0);
		initDataList();
	}

	@Override
	public void initDataList() {
		dataList1 = new Vector<String>();
	}

	@Override
	public void getBetPicked() {
		// Restores a bet from showContent, the space-separated form built in toBetDetail; with no
		// bean or empty content it clears everything instead.
		if (centerUI == null || centerUI.szcBetItemBean == null) {
			clearAllData();
			return;
		}
		final String selBall = centerUI.szcBetItemBean.showContent;
		if (!StringTool.isNotNull(selBall)) {
			clearAllData();
			return;
		}
		
		final LinearLayout layout = (LinearLayout) fragmentView.findViewById(R.id.subLayout);
		// Balls can only be set once the layout pass has run, so the work waits for a global
		// layout; the listener removes itself after the first call, so it runs once.
		layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				try {
					if (StringTool.isNotNull(selBall)) {
						String[] sels = selBall.split(" ");
						ballPanel1.setBallBySelects(sels);
						clearSels(1);
						for (int i = 0 , size = sels.length ; i < size; i++) {
							dataList1.add(sels[i]);
						}
					}
				} catch (Exception e) {
				}
				// Runs even when restoring throws, so the count matches whatever dataList1 then
				// holds.
				countZhuShu();
				layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				// Blanking showContent makes a later getBetPicked clear the screen instead of
				// restoring the same bet again.
				centerUI.szcBetItemBean.showContent = "";
			}
		});
	}

	@Override
	public void getRandom() {
		clearAllData();
		// For each listed play type the number drawn equals the minimum displayErrorInfo asks for,
		// so a random pick meets that size rule; unlisted play types draw 1.
		int xuanzheNum = 1;
		if (gpcBetInfoBean.playType.equals("204")) {
			xuanzheNum = 3;
		} else if (gpcBetInfoBean.playType.equals("202")) {
			xuanzheNum = 2;
		} else if (gpcBetInfoBean.playType.equals("206")) {
			xuanzheNum = 4;
		} else if (gpcBetInfoBean.playType.equals("208")) {
			xuanzheNum = 5;
		} else if (gpcBetInfoBean.playType.equals("214")) {
			xuanzheNum = 8;
		} 
		else if (gpcBetInfoBean.playType.equals("210")) {
			xuanzheNum = 6;
		}
		else if (gpcBetInfoBean.playType.equals("212")) {
			xuanzheNum = 7;
		}
		else if (gpcBetInfoBean.playType.equals("200")) {
			xuanzheNum = 1;
		}
		else if (gpcBetInfoBean.playType.equals("222")) {
			xuanzheNum = 2;
		}
		else if (gpcBetInfoBean.playType.equals("218")) {
			xuanzheNum = 3;
		}
		// Draws xuanzheNum values between 1 and 11, shows them on the panel, then mirrors them
		// into dataList1.
		String[] sels = ranGen.randomNumInInterval(1,11, xuanzheNum, false,"00");
		ballPanel1.setBallBySelects(sels);
		clearSels(1);
		int size = sels.length;
		for (int i = 0; i < size; i++) {
			dataList1.add(sels[i]);
		}
		countZhuShu();
	}

	@Override
	protected void initViews() {
		centerUI.setIsYao(true);
		// The layout holds one six-column panel built from numPanel1, with omission data from
		// louNum1; inits takes the panel's ball count from numPanel1.length.
		fragmentView = inflater.inflate(R.layout.betgpc_x115_bet_zux, null);
		ballPanel1 = (CustomBallPanel) fragmentView.findViewById(R.id.ballPanel1);
		ballPanel1.setNumColumns(6);
		ballAdapter1 = new BallAdapter(centerUI, numPanel1, 0, true, true);
		ballAdapter1.setLouData(louNum1);
		ballPanel1.inits(centerUI, numPanel1.length, 0, this, true);
		ballPanel1.setAdapter(ballAdapter1);
		ballPanel1.clearSelects();
	
	}
}
