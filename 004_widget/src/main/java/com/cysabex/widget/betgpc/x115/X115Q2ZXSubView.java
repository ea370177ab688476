/*
 * Runs a two-row number-picking screen in which each row holds the numbers for one position of a
 * two-number bet. A tap in either row removes the same position from the other row, then both
 * lists are rebuilt and the bet count and price are recomputed. The two ball panels and the two
 * string lists dataList1 and dataList2 are shared state: the panels hold what is shown, and the
 * lists feed countZhuShu. A confirmed pick is packed into a bet item and sent to the confirm
 * screen. A saved pick is restored only after the first layout pass.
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
import com.cysabex.widget.betgpc.control.CustomBallScroll2;
import com.velteren.bet.domain.SzcBetItemBean;
import com.velteren.bet.math.X115Logic;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

import java.util.HashMap;
import java.util.Vector;

public class X115Q2ZXSubView extends X115LottmatFragment{

	public X115Logic logic = new X115Logic();
	String space = " ";


	/**
	 * The panel tags set in initViews pick the branch. A position may not be selected in both
	 * rows, so a tap in one row cancels that position in the other row first. Both lists are then
	 * rebuilt before the count runs.
	 */
	@Override
	public void ballPanelClick(View v, int position) {
		String tag = (String) v.getTag();

		if ("dan".equals(tag)) {// 点第一排的球，则可能每一排选择都不空
			//判断是否可点
			if (ballPanel2.getChoose(position)) {
				ballPanel2.cancelBall(position);
				countballPanel2();
			}
			countBallPanel1();
		} else if ("tuo".equals(tag)) {
			//判断是否可点
			if (ballPanel1.getChoose(position)) {
				ballPanel1.cancelBall(position);
				countBallPanel1();
			}
			countballPanel2();
		}
		countZhuShu();
	}

	/**
	 * 计算 第一个排选择的球数
	 */
	private void countBallPanel1() {
		// Rebuilds dataList1 from the panel's space-joined selection. Only tokens that pass
		// StringTool.isNotNull are kept, so the list mirrors the panel after each tap.
		String selBallStr1 = ballPanel1.getSelectedBall(space);
		balls1 = selBallStr1.split(space);
		dataList1.clear();
		int vSize = dataList1.size();
		for (int j = vSize - 1; j > 0; j--) {
			dataList1.remove(j);
		}
		if (balls1.length > 0) {
			for (int i = 0; i < balls1.length; i++) {
				String string = balls1[i];
				if (StringTool.isNotNull(string)) {
					dataList1.add(string);
				}
			}
		}
	}

	/**
	 * 计算 第二个排选择的球数
	 */
	private void countballPanel2() {
		// Same rebuild as countBallPanel1, but for the second row and dataList2.
		String selBallStr2 = ballPanel2.getSelectedBall(space);
		balls2 = selBallStr2.split(space);
		dataList2.clear();
		int vSize = dataList2.size();
		for (int j = vSize - 1; j > 0; j--) {
			dataList2.remove(j);
		}

		if (balls2.length > 0) {
			for (int i = 0; i < balls2.length; i++) {
				String string = balls2[i];
				if (StringTool.isNotNull(string)) {
					dataList2.add(string);
				}
			}
		}
	}

	@Override
	public void countZhuShu() {

		// The row sizes go to X115Logic as {first, second}. Each bet costs 2, so 6 bets gives a
		// money value of 12.
		int size1 = dataList1.size();
		int size2 = dataList2.size();
		boolean isXian = true;
		if (isXian) {
			zhushu = X115Logic.getX115ZhiXZhushu(gpcBetInfoBean.playType, new int[] { size1, size2 });
			money = zhushu * 2;
		} else {
			zhushu = 0;
			money = 0;
		}
		centerUI.setTxtBottom(zhushu, money);
		// Passes the row sizes on so centerUI can track whether a valid pick exists.
		centerUI.checkIsSelected(new int[]{size1, size2});
	}

	@Override
	public String displayErrorInfo() {
		// Returns null when the count is valid. The upper-limit check runs last, so its message
		// replaces the lower-limit one, and a toast is shown for any error.
		String err = null;
		if(zhushu < 1){
			err = "每位至少选择1个";
		}
		if(zhushu > GpcUtil.G_ZS_MAX){
			err = centerUI.getString(R.string.betgpc_zhushu_zuiduo) + "10000" + centerUI.getString(R.string.betgpc_zhu);
		}

		if (err != null) {
			UiTool.DisplayToast(centerUI.context, err);
		}
		return err;
	}

	@Override
	public void updateyilou(HashMap<String, String[]> result) {

		if (result != null) {
			// The "ge" data feeds the first row and the "shi" data feeds the second. A null or
			// empty array leaves that panel's current values unchanged.
			String[] yilouGeStrings = result.get("ge");
			String[] yilouShiStrings = result.get("shi");
			GpcUtil.logInfo("[遗漏====]" + yilouGeStrings + "/n" + yilouShiStrings);
			if (ballPanel1 != null && yilouGeStrings != null && yilouGeStrings.length > 0) {
				ballPanel1.setyilou(yilouGeStrings);
			}
			if (ballPanel2 != null && yilouShiStrings != null && yilouShiStrings.length > 0) {
				ballPanel2.setyilou(yilouShiStrings);
			}
		}
	}

	@Override
	public void toBetDetail() {
		super.toBetDetail();
     // A bet needs both a current term and a selection, otherwise only a toast is shown.
     if (!StringTool.isNotNull(centerUI.termControlTool.term)) {
			UiTool.DisplayToast(centerUI.context, "彩期获取失败");
		} else if (!centerUI.isSelected) {// 判断有没选择，如果没有选择不可以进入详情
			UiTool.DisplayToast(centerUI.context, "请至少选择一注");
		} else {
			// The display form uses spaces, for example "01 02|03". The bet form puts the play
			// type in front and uses commas, for example playType%01,02|03; with a semicolon at
			// the end.
			String showContent = ballPanel1.getSelectedBall(" ") + "|" + ballPanel2.getSelectedBall(" ");


			String betContent = gpcBetInfoBean.playType + "%" +
						ballPanel1.getSelectedBall(",") + "|" + ballPanel2.getSelectedBall(",")+";";
			SzcBetItemBean szcBetItemBean = new SzcBetItemBean(gpcBetInfoBean.lotteryId,
					
					gpcBetInfoBean.playType, gpcBetInfoBean.playTypeNames[gpcBetInfoBean.indexPlayType], zhushu, money, showContent, betContent);// 下注内容
			
			// The new item goes in at the index held in paramBean, and the whole list and the
			// parameters go to the confirm screen with request code 10.
			centerUI.betItemBeans.add(centerUI.paramBean.betItemListIndex, szcBetItemBean);
			Intent intent = new Intent();
			intent.putExtra("betitemlist_lottery", centerUI.betItemBeans);
			intent.putExtra("param_lottery", centerUI.paramBean);
			ActivityTool.forwardTarget((Activity) centerUI.getContext(), BetConfirmSzGpcUI.class, 10, intent);
           //清空重新点击
			balls1 = null;
			balls2 = null;
		}
	}
	
	@Override
	public void clearSels(int panelNo) {
		// Empties one row's list by removing items from the end. Panel numbers other than 1 or 2
		// do nothing.
		int vSize;
		switch (panelNo) {
		case 1:
			vSize = dataList1.size();
			for (int j = vSize - 1; j >= 0; j--) {
				dataList1.remove(j);
			}
			break;
		case 2:
			vSize = dataList2.size();
			for (int j = vSize - 1; j >= 0; j--) {
				dataList2.remove(j);
			}
			break;
		}
	}
	
	@Override
	public void clearAllData() {
		if (ballPanel1 != null) {
			ballPanel1.clearSelects();
		}
		if (balls1 != null) {
			balls1 = null;
		}
		if (ballPanel2 != null) {
			ballPanel2.clearSelects();
		}
		if (balls2 != null) {
			balls2 = null;
		}
		centerUI.setTxtBottom(0, 0);
		initDataList();    //移动清空数据
	}
	
	@Override
	public void initDataList() {
		dataList1 = new Vector<String>();//第一个球
		dataList2 = new Vector<String>();//第二个球
	}
	
	@Override
	public void getBetPicked() {
		// Restores a pick that was saved as showContent. With no saved content, everything is
		// cleared instead.
		if (centerUI != null && centerUI.szcBetItemBean != null) {
			final String selBall = centerUI.szcBetItemBean.showContent;
			
			if (!StringTool.isNotNull(selBall)) {
				clearAllData();
			} else {
				final LinearLayout layout = (LinearLayout) fragmentView.findViewById(R.id.subLayout);
				// The panels are filled only after the layout pass, and the listener removes
				// itself after one run, so the restore happens once.
				ViewTreeObserver.OnGlobalLayoutListener vtoListener = new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						try{
							// For "01 02|03", the first row gets 01 and 02 and the second row gets
							// 03. Each list is emptied first, then refilled with the same tokens.
							String[] ballString = selBall.split("\\|");
							if (StringTool.isNotNull(ballString[0])) {
								String[] danBall = ballString[0].split(" ");
								ballPanel1.setBallBySelects(danBall);
								clearSels(1);
								for (String s : danBall) {
									dataList1.add(s);
								}
							}
							if (StringTool.isNotNull(ballString[1])) {
								String[] tuoBall = ballString[1].split(" ");
								ballPanel2.setBallBySelects(tuoBall);
								clearSels(2);
								for (String s : tuoBall) {
									dataList2.add(s);
								}
							}
						}
						catch (Exception e){
							
						}
						// Any exception during parsing is caught, so the count still runs. The
						// saved content is then set to "" so a later call does not restore it
						// again.
						countZhuShu();
						layout.getViewTreeObserver().removeGlobalOnLayoutListener(this); // 监听一次后移除
						centerUI.szcBetItemBean.showContent = "";
					}
				};
				layout.getViewTreeObserver().addOnGlobalLayoutListener(vtoListener);
			}
		}else{
			clearAllData();
		}
	}
	
	@Override
	public void getRandom() {
		// Starts from an empty state, takes two numbers from the range 1 to 11, and puts one in
		// each row before recounting.
		clearAllData();
		int jxNum = 2;// 需要选择的号码个数
	   String[] sels = ranGen.randomNumInInterval(1, 11, jxNum, false,"00");
	         
		ballPanel1.setBallBySelects(new String[] { sels[0] });
		clearSels(1);
		dataList1.add(sels[0]);
		ballPanel2.setBallBySelects(new String[] { sels[1] });
		clearSels(2);
		dataList2.add(sels[1]);
    countZhuShu();
	}
	
	@Override
	protected void initViews() {
		// Both panels use 6 columns. Their tags "dan" and "tuo" are what ballPanelClick checks to
		// find which row was tapped.
		centerUI.setIsYao(true);
		fragmentView = inflater.inflate(R.layout.betgpc__x115_zhix2, null);
		ballPanel1 = (CustomBallPanel) fragmentView.findViewById(R.id.ballPanel1);// 下注球面板
		
		ballPanel1.setNumColumns(6);
		ballPanel1.setTag("dan");

		ballAdapter1 = new BallAdapter(centerUI, numPanel1, 0, true,true);// 适配器
		ballAdapter1.setLouData(louNum1);
		// Each panel is set up with this fragment as its listener, so taps come back to
		// ballPanelClick.
		ballPanel1.inits(centerUI, numPanel1.length, 0, this, true);

		ballPanel1.setAdapter(ballAdapter1);

		ballPanel1.clearSelects();

		ballPanel2 = (CustomBallPanel) fragmentView.findViewById(R.id.ballPanel2);// 下注球面板
		
		ballPanel2.setNumColumns(6);
		ballPanel2.setTag("tuo");

		ballAdapter2 = new BallAdapter(centerUI, numPanel2, 0, true,true);// 适配器
		ballAdapter2.setLouData(louNum2);
		ballPanel2.inits(centerUI, numPanel2.length, 0, this, true);

		ballPanel2.setAdapter(ballAdapter2);

		ballPanel2.clearSelects();

		((CustomBallScroll2) fragmentView).addObserver(ballPanel1);
		((CustomBallScroll2) fragmentView).addObserver(ballPanel2);

		((CustomBallScroll2) fragmentView).addPullDownScorllTouchLister(centerUI.pullDownScorllTouchLister);
	}
}
