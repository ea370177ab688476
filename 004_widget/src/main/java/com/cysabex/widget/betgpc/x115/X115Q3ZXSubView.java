/*
 * Runs a three-position ball picker. The three panels stay mutually exclusive: a number taken in
 * one panel is dropped from the other two. Each panel's picks are mirrored into dataList1 to
 * dataList3, and the three list sizes give the bet count and the price. toBetDetail turns the
 * panel selections into a display string and a bet string, adds a bet item to centerUI and opens
 * the confirm screen. getBetPicked parses that display string back to restore an earlier pick, and
 * initViews must run before any of this, because it creates the panels.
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

public class X115Q3ZXSubView extends X115LottmatFragment {
	public X115Logic logic = new X115Logic();
	/**
	 * Lets the layout listener in getBetPicked restore picks on the first global layout only; the
	 * shown code sets it to false and never back to true.
	 */
	boolean isFirst = true;
	/**
	 * Used both as the join separator for getSelectedBall and as the split pattern; a single space
	 * is a literal regex, so the two stay in step.
	 */
	String space = " ";
	@Override
	public void ballPanelClick(View v, int index) {
		String tag = (String) v.getTag();
		if ("1".equals(tag)) {
			if (ballPanel2.getChoose(index)) {
				ballPanel2.cancelBall(index);
				countBallPanel2();
			}
			if (ballPanel3.getChoose(index)) {
				ballPanel3.cancelBall(index);
				countBallPanel3();
			}

			// The tapped panel's list is rebuilt after the other panels, and countZhuShu then runs
			// once for all three.
			countBallPanel1();
		} else if ("2".equals(tag)) {
			if (ballPanel1.getChoose(index)) {
				ballPanel1.cancelBall(index);
				countBallPanel1();
			}
			if (ballPanel3.getChoose(index)) {
				ballPanel3.cancelBall(index);
				countBallPanel3();
			}
			countBallPanel2();
		} else if ("3".equals(tag)) {
			if (ballPanel2.getChoose(index)) {
				ballPanel2.cancelBall(index);
				countBallPanel2();
			}
			if (ballPanel1.getChoose(index)) {
				ballPanel1.cancelBall(index);
				countBallPanel1();
			}
			countBallPanel3();
		}
		countZhuShu();
	}
	
	/**
	 * Rebuilds dataList1 from panel 1's space-joined selection. With nothing selected, "".split("
	 * ") returns a single empty string rather than an empty array, so the isNotNull filter, not
	 * the length check, is what keeps blanks out of the list.
	 */
	private void countBallPanel1() {
		String selBallStr = ballPanel1.getSelectedBall(space);
		balls1 = selBallStr.split(space);
		dataList1.clear();
		Vector<String> vector = dataList1;
		int vSize = vector.size();
		for (int j = vSize - 1; j > 0; j--) {
			vector.remove(j);
		}
		if (balls1.length > 0) {
			for (int i = 0; i < balls1.length; i++) {
				if (!(StringTool.isNotNull(balls1[i]))) {
					continue;
				}
				dataList1.add(balls1[i]);
			}
		}
	}

	/**
	 * Does for panel 2 and dataList2 what countBallPanel1 does for panel 1.
	 */
	private void countBallPanel2() {
		String selBallStr = ballPanel2.getSelectedBall(space);
		balls2 = selBallStr.split(space);
		dataList2.clear();
		Vector<String> vector = dataList2;
		int vSize = vector.size();
		for (int j = vSize - 1; j > 0; j--) {
			vector.remove(j);
		}
		if (balls2.length > 0) {
			for (int i = 0; i < balls2.length; i++) {
				if (!(StringTool.isNotNull(balls2[i]))) {
					continue;
				}
				dataList2.add(balls2[i]);
			}
		}
	}
	/**
	 * Does for panel 3 and dataList3 what countBallPanel1 does for panel 1.
	 */
	private void countBallPanel3() {
		String selBallStr = ballPanel3.getSelectedBall(space);
		balls3 = selBallStr.split(space);
		dataList3.clear();
		Vector<String> vector = dataList3;
		int vSize = vector.size();
		for (int j = vSize - 1; j > 0; j--) {
			vector.remove(j);
		}
		if (balls3.length > 0) {
			for (int i = 0; i < balls3.length; i++) {
				if (!(StringTool.isNotNull(balls3[i]))) {
					continue;
				}
				dataList3.add(balls3[i]);
			}
		}
	}
	@Override
	public void countZhuShu() {
		int size0 = dataList1.size();
		int size1 = dataList2.size();
		int size2 = dataList3.size();
		
		boolean isXian = true;
		if (isXian) {
			zhushu = X115Logic.getX115ZhiXZhushu(gpcBetInfoBean.playType, new int[]{size0,size1,size2});
			money = zhushu * 2;
		} else {
			zhushu = 0;
			money = 0;
		}
		centerUI.setTxtBottom(zhushu, money);

		centerUI.checkIsSelected(new int[]{size0,size1,size2});
	}

	@Override
	public String displayErrorInfo() {
		String msg = null;
		if (zhushu < 1) {
			msg = "每位至少选择1个";
		}
		if (zhushu > GpcUtil.G_ZS_MAX) {
			msg = centerUI.getString(R.string.betgpc_zhushu_zuiduo)
					+ "10000" + centerUI.getString(R.string.betgpc_zhu);
		}
		if (msg != null) {
			UiTool.DisplayToast(centerUI.context, msg);
		}
		return msg;
	}

	@Override
	public void updateyilou(HashMap<String, String[]> map){
		if(map!=null){
			String[] yilouDatas1=map.get("ge");
			String[] yilouDatas2=map.get("shi");
			String[] yilouDatas3=map.get("bai");
			if(ballPanel1!=null&&yilouDatas1!=null&&yilouDatas1.length>0){
				ballPanel1.setyilou(yilouDatas1);
			}
			if(ballPanel2!=null&&yilouDatas2!=null&&yilouDatas2.length>0){
				ballPanel2.setyilou(yilouDatas2);
			}
			if(ballPanel3!=null&&yilouDatas3!=null&&yilouDatas3.length>0){
				ballPanel3.setyilou(yilouDatas3);
			}
		}
		
	}
	
	@Override
	public void toBetDetail() {
		super.toBetDetail();
		if (!StringTool.isNotNull(centerUI.termControlTool.term)) {
			UiTool.DisplayToast(centerUI.context, "彩期获取失败");
		} else {
			if (!centerUI.isSelected) {
				UiTool.DisplayToast(centerUI.context, "请至少选择一注");
			} else {
				String showContent = ballPanel1.getSelectedBall(" ") + "|"
						+ ballPanel2.getSelectedBall(" ") + "|"
						+ ballPanel3.getSelectedBall(" ");
				String betContent = gpcBetInfoBean.playType + "%"
						+ ballPanel1.getSelectedBall(",") + "|"
						+ ballPanel2.getSelectedBall(",") + "|"
						+ ballPanel3.getSelectedBall(",") + ";";

				SzcBetItemBean szcBetItemBean = new SzcBetItemBean(
						gpcBetInfoBean.lotteryId, gpcBetInfoBean.playType,
						gpcBetInfoBean.playTypeNames[gpcBetInfoBean.indexPlayType],
						zhushu, money, showContent, betContent);
				centerUI.betItemBeans.add(
						centerUI.paramBean.betItemListIndex, szcBetItemBean);
				Intent intent = new Intent();
				intent.putExtra("betitemlist_lottery",
						centerUI.betItemBeans);
				intent.putExtra("param_lottery", centerUI.paramBean);
				ActivityTool.forwardTarget((Activity) centerUI.getContext(),
						BetConfirmSzGpcUI.class, 10, intent);
				
				balls1=null;
				balls2=null;
				balls3=null;
			}
		}
	}
	
	@Override
	public void clearSels(int indx) {
		int vSize = 0;
		switch (indx) {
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
		case 3:
			vSize = dataList3.size();
			for (int j = vSize - 1; j >= 0; j--) {
				dataList3.remove(j);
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
			balls1=(null);
		}
		if (ballPanel2 != null) {
			ballPanel2.clearSelects();
		}
		if (balls2 != null) {
			balls2=(null);
		}
		if (ballPanel3 != null) {
			ballPanel3.clearSelects();
		}
		if (balls3 != null) {
			balls3=(null);
		}
		centerUI.setTxtBottom(0, 0);
		initDataList();
		
	}

	@Override
	public void initDataList() {
		dataList1 = new Vector<String>();
		dataList2 = new Vector<String>();
		dataList3 = new Vector<String>();
	}

	@Override
	public void getBetPicked() {
		
		// Restores a pick only when centerUI holds a bet item, for example when an existing bet is
		// being edited; otherwise it starts from a clean state.
		if (centerUI != null && centerUI.szcBetItemBean != null) {
			// Restore the picked balls once the layout has been laid out
			final LinearLayout layout = (LinearLayout) fragmentView
					.findViewById(R.id.subLayout);
			layout.getViewTreeObserver().addOnGlobalLayoutListener(
					new ViewTreeObserver.OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							// After the first pass, later layout callbacks only detach the
							// listener.
							if (isFirst) {
								isFirst = false;
								String selBall = centerUI.szcBetItemBean.showContent;
								if (StringTool.isNotNull(selBall)) {
									try {
										// The pipe is escaped because split takes a regex. "01
										// 02|03|04" becomes ["01 02", "03", "04"]. With fewer than
										// three parts, indexing throws and the empty catch
										// swallows it, so the positions already restored stay and
										// countZhuShu still runs.
										String[] str = selBall.split("\\|");
										if (StringTool.isNotNull(str[0])) {
											String[] dan = str[0].split(" ");
											ballPanel1.setBallBySelects(dan);
											clearSels(1);
											for (String ss : dan) {
												dataList1.add(ss);
											}
										}
										if (StringTool.isNotNull(str[1])) {
											String[] tuo = str[1].split(" ");
											ballPanel2.setBallBySelects(tuo);
											clearSels(2);
											for (String ss : tuo) {
												dataList2.add(ss);
											}
										}
										if (StringTool.isNotNull(str[2])) {
											String[] tuo = str[2].split(" ");
											ballPanel3.setBallBySelects(tuo);
											clearSels(3);
											for (String ss : tuo) {
												dataList3.add(ss);
											}
										}
									} catch (Exception e) {

									}
									// Recounts from the restored lists, detaches the listener and
									// blanks showContent so the same pick is not restored again.
									countZhuShu();
									layout.getViewTreeObserver()
											.removeGlobalOnLayoutListener(this);
									centerUI.szcBetItemBean.showContent = "";
								} else {
									// A blank showContent restores nothing and resets everything
									// instead.
									clearAllData();
								}
							} else {
								layout.getViewTreeObserver()
										.removeGlobalOnLayoutListener(this);
							}
						}
					});
		} else {
			clearAllData();
		}
	}

	@Override
	public void getRandom() {
		// Clears the earlier picks first, so each panel ends with exactly the one random number
		// added below.
		clearAllData();
		int randNumSum=3;
		// Asks for three numbers in the range 1 to 11; element 0 goes to panel 1, element 1 to
		// panel 2 and element 2 to panel 3.
		String[] randomBalls = ranGen.randomNumInInterval(1, 11,randNumSum,false,"00");

		ballPanel1.setBallBySelects(new String[] { randomBalls[0] });
		clearSels(1);
		dataList1.add(randomBalls[0]);
		
		ballPanel2.setBallBySelects(new String[] { randomBalls[1] });
		clearSels(2);
		dataList2.add(randomBalls[1]);
		
		ballPanel3.setBallBySelects(new String[] { randomBalls[2] });
		clearSels(3);
		dataList3.add(randomBalls[2]);

		countZhuShu();
	}

	@Override
	protected void initViews() {
		// Inflates the layout and wires the three panels. Each panel gets six columns, its own
		// adapter and gap data, and the tag that ballPanelClick branches on.
		centerUI.setIsYao(true);// 监听摇一摇
		fragmentView = inflater.inflate(
				R.layout.betgpc_x115_zhix3, null);
		ballPanel1 = (CustomBallPanel) fragmentView
				.findViewById(R.id.ballPanel1);
		ballPanel2 = (CustomBallPanel) fragmentView
				.findViewById(R.id.ballPanel2);
		ballPanel3 = (CustomBallPanel) fragmentView
				.findViewById(R.id.ballPanel3);
		
		ballPanel1.setNumColumns(6);
		// The tags "1" to "3" must match the branches in ballPanelClick, or taps on that panel are
		// ignored.
		ballPanel1.setTag("1");
		ballAdapter1 = new BallAdapter(centerUI, numPanel1, 0, true, true);
		ballAdapter1.setLouData(louNum1);
		ballPanel1.inits(centerUI, numPanel1.length, 0, this , true);
		ballPanel1.setAdapter(ballAdapter1);
		ballPanel1.clearSelects();

		ballPanel2.setNumColumns(6);
		ballPanel2.setTag("2");
		ballAdapter2 = new BallAdapter(centerUI, numPanel2, 0, true, true);
		ballAdapter2.setLouData(louNum2);
		ballPanel2.inits(centerUI, numPanel2.length, 0, this ,true );
		ballPanel2.setAdapter(ballAdapter2);
		ballPanel2.clearSelects();
				
		ballPanel3.setNumColumns(6);
		ballPanel3.setTag("3");
		ballAdapter3 = new BallAdapter(centerUI, numPanel3, 0, true, true);
		ballAdapter3.setLouData(louNum3);
		ballPanel3.inits(centerUI, numPanel3.length, 0, this ,true );
		ballPanel3.setAdapter(ballAdapter3);
		ballPanel3.clearSelects();
		
		((CustomBallScroll2) fragmentView).addObserver(ballPanel1);
		((CustomBallScroll2) fragmentView).addObserver(ballPanel2);
		((CustomBallScroll2) fragmentView).addObserver(ballPanel3);

		((CustomBallScroll2) fragmentView)
				.addPullDownScorllTouchLister(centerUI.pullDownScorllTouchLister);
	}
	
}
