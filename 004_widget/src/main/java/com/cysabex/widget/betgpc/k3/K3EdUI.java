/*
 * Picking screen for a two-row K3 play in which a number from 1 to 6 may be picked in only one row
 * at a time. initViews builds both rows of six and routes each item's clicks to the row-aware
 * setSelectValue and then countZhuShu. getRandom reuses that path by clicking items, and
 * getBetPicked calls setSelectValue directly. The bet count is the product of the two row sizes.
 */
package com.cysabex.widget.betgpc.k3;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.cysabex.widget.bet.R;
import com.velteren.common.util.StringTool;

import java.util.Vector;

public class K3EdUI extends K3BaseLottmatFragment {

	@Override
	public void getRandom() {
		clearAllData(); // 清空选择篮子
		String[] ball = ranGen.randomNumInInterval(1, 6, 2, false, "0");
		// The first value goes to row one and the second to row two, through the item clicks so
		// the listeners also recount. For example, ["2","5"] picks 2 and 5. Errors are ignored.
		try {
			((View) ballViews[Integer.parseInt(ball[0]) - 1].getParent()).performClick();
			((View) ballViews2[Integer.parseInt(ball[1]) - 1].getParent()).performClick();
		} catch (Exception e) {
		}
	}

	@Override
	public void getBetPicked() {
		// 清除之前的选号
		if (centerUI == null || centerUI.szcBetItemBean == null) {
			clearAllData();
			return;
		}
		// 从详情页再进来后显示相应的选号
		final String selBall = centerUI.szcBetItemBean.showContent;
		if (!StringTool.isNotNull(selBall)) {
			clearAllData();
			return;
		}
		// Restoring waits for the next global layout of subBody.
		LinearLayout subBody = (LinearLayout) fragmentView.findViewById(R.id.subBody);
		subBody.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
				try {
					if (StringTool.isNotNull(selBall)) {
						// Each side of "|" is a space-separated list, and each token's first digit
						// is the number. For example, "1 2 | 3" restores 1 and 2 in row one and 3
						// in row two. Without a "|", reading sels[1] throws, the exception is
						// swallowed and nothing is restored.
						final String[] sels = selBall.split("\\|");
						final String[] sels1 = sels[0].trim().split(" ");
						final String[] sels2 = sels[1].trim().split(" ");
						int len = sels1.length;
						for (int i = 0; i < len; i++) {
							int index = Integer.parseInt(sels1[i].substring(0, 1)) - 1;
							setSelectValue(1, "" + (index + 1), ballViews[index], yilouBgViews[index]);
						}
						len = sels2.length;
						for (int i = 0; i < len; i++) {
							int index = Integer.parseInt(sels2[i].substring(0, 1)) - 1;
							setSelectValue(2, "" + (index + 1), ballViews2[index], yilouBgViews2[index]);
						}
						countZhuShu();
					}
				} catch (Exception e) {
				}
				// Removing the listener and blanking showContent make the restore run once, even
				// after a parse failure.
				subBody.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				centerUI.szcBetItemBean.showContent = "";
			}
		});
	}

	@Override
	protected void initViews() {
		selectBall2 = new Vector<String>();
		centerUI.setIsYao(true);
		fragmentView = inflater.inflate(R.layout.betgpc_k3_ed, null);
		// Twelve omission labels, so updateyilou needs a 12-value array for this play type.
		yilouIds = new int[] { R.id.k3ed_yl1, R.id.k3ed_yl2, R.id.k3ed_yl3, R.id.k3ed_yl4, R.id.k3ed_yl5, R.id.k3ed_yl6, R.id.k3ed_yl7, R.id.k3ed_yl8, R.id.k3ed_yl9,
				R.id.k3ed_yl10, R.id.k3ed_yl11, R.id.k3ed_yl12 };
		yilouBgIds = new int[] { R.id.k3hz_ylbg1, R.id.k3hz_ylbg2, R.id.k3hz_ylbg3, R.id.k3hz_ylbg4, R.id.k3hz_ylbg5, R.id.k3hz_ylbg6 };
		yilouBgIds2 = new int[] { R.id.k3hz_ylbg7, R.id.k3hz_ylbg8, R.id.k3hz_ylbg9, R.id.k3hz_ylbg10, R.id.k3hz_ylbg11, R.id.k3hz_ylbg12 };
		
		ballIds = new int[] { R.id.k3ed_num1, R.id.k3ed_num2, R.id.k3ed_num3, R.id.k3ed_num4, R.id.k3ed_num5, R.id.k3ed_num6};
		ballIds2 = new int[] {R.id.k3ed_num7, R.id.k3ed_num8, R.id.k3ed_num9, R.id.k3ed_num10, R.id.k3ed_num11, R.id.k3ed_num12 };

		yilouBgViews = new View[yilouBgIds.length];
		setViewArray(yilouBgIds, yilouBgViews);

		yilouBgViews2 = new View[yilouBgIds2.length];
		setViewArray(yilouBgIds2, yilouBgViews2);

		ballViews = new View[ballIds.length];
		ballViews2 = new View[ballIds2.length];

		setViewArray(ballIds, ballViews);
		setViewArray(ballIds2, ballViews2);

		
		// Listeners go on each ball's parent item. j is a final copy of i, so each item passes its
		// own value j + 1.
		for (int i = 0; i < 6; i++) {
			final int j = i;
			((View) ballViews[i].getParent()).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setSelectValue(1, (j + 1) + "", ballViews[j], yilouBgViews[j]);
					countZhuShu();
				}
			});
			((View) ballViews2[i].getParent()).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setSelectValue(2, (j + 1) + "", ballViews2[j], yilouBgViews2[j]);
					countZhuShu();
				}
			});
		}
	}

	/***
	 * @param type
	 *            1：第一区 其他：第二区
	 * @Description: 将选中的球加到选中列表中 如果没有则添加 如果有则移除
	 */
	public void setSelectValue(int type, String setSelectValue, View viewGroup, View yiloubgView) {
		if (type == 1) {
			if (selectBall.contains(setSelectValue)) {
				selectBall.remove(setSelectValue);
				changeItemColors(viewGroup, yiloubgView, 0, centerUI);// 改变item颜色
			} else {
				selectBall.add(setSelectValue);
				changeItemColors(viewGroup, yiloubgView, 1, centerUI);// 改变item颜色

				// Adding a number to one row drops it from the other row and resets that item's
				// colors. For example, with 3 in row two, tapping 3 in row one leaves row one {3}
				// and row two empty.
				if (selectBall2.contains(setSelectValue)) {
					selectBall2.remove(setSelectValue);
					int index = Integer.parseInt(setSelectValue) - 1;
					changeItemColors(ballViews2[index], yilouBgViews2[index], 0, centerUI);// 改变item颜色
				}
			}
		} else {
			if (selectBall2.contains(setSelectValue)) {
				selectBall2.remove(setSelectValue);
				changeItemColors(viewGroup, yiloubgView, 0, centerUI);// 改变item颜色

			} else {
				selectBall2.add(setSelectValue);
				changeItemColors(viewGroup, yiloubgView, 1, centerUI);// 改变item颜色
				if (selectBall.contains(setSelectValue)) {
					selectBall.remove(setSelectValue);
					int index = Integer.parseInt(setSelectValue) - 1;
					changeItemColors(ballViews[index], yilouBgViews[index], 0, centerUI);// 改变item颜色
				}
			}
		}
	}

	@Override
	public void countZhuShu() {
		// Each row-one pick pairs with each row-two pick: 2 and 3 picks give 6 bets costing 12. An
		// empty row gives 0.
		if (selectBall.size() >= 1 && selectBall2.size() > 0) {
			zhushu = selectBall.size() * selectBall2.size();
			money = 2 * zhushu;
			centerUI.bottomCtl.setTxtBottom(zhushu, money);
		} else {
			zhushu = 0;
			money = 0;
		}
		centerUI.bottomCtl.setTxtBottom(zhushu, money);
		centerUI.checkIsSelected(new int[]{selectBall.size(),selectBall2.size()});
	}
}
