/*
 * Shared selection logic for the K3 ball-picking fragments. Subclasses fill the id and view
 * arrays. Taps go through setSelectValue, which toggles a value in selectBall and recolors the
 * item through changeItemColors. countZhuShu then turns the selection into a bet count and an
 * amount of 2 per bet, which centerUI displays. Before betting, displayErrorInfo checks the
 * selection against the play type. toBetDetail then packs it into a SzcBetItemBean, opens the
 * confirmation screen and clears the selection.
 */
package com.cysabex.widget.betgpc.k3;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betconfirm.ui.act.BetConfirmSzGpcUI;
import com.cysabex.widget.betgpc.base.BaseLottmatFragment;
import com.cysabex.widget.betgpc.common.GpcUtil;
import com.velteren.bet.domain.SzcBetItemBean;
import com.velteren.bet.math.X115Logic;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

import java.util.HashMap;
import java.util.Vector;

public abstract class K3BaseLottmatFragment extends BaseLottmatFragment {
	protected Vector<String> selectBall = new Vector<String>(); // 选中的球
	/**
	 * Stays null unless a subclass creates it. clearAllData checks it for null, but the 281 rule
	 * in displayErrorInfo needs it to exist.
	 */
	protected Vector<String> selectBall2;// 第二个选中的球
	/**
	 * Parallel arrays: a view array's entry i is the view for entry i of the matching id array.
	 */
	protected int[] ballIds, ballIds2, yilouBgIds, yilouBgIds2, yilouIds;
	protected View[] ballViews, ballViews2, yilouBgViews, yilouBgViews2;
	protected TextView[] yilouViews;

	/***
	 * @Description: 清空彩种的各种数据
	 */
	public void clearAllData() {
		selectBall.clear();
		if (selectBall2 != null) {
			selectBall2.clear();
		}
		changeAllColors(ballViews, yilouBgViews, centerUI); // 刷新界面
		if (ballViews2 != null) { // 如果二区有data则一并清空二区数据
			changeAllColors(ballViews2, yilouBgViews2, centerUI);// 刷新界面
		}
		centerUI.setTxtBottom(0, 0);
	}

	/***
	 * @Description: 让所有的球变回原来的颜色
	 */
	public void changeAllColors(View[] views, View[] yilouViews, Context act) {
		if (views == null || views.length == 0 || yilouViews == null || yilouViews.length == 0) {
			return;
		}
		// yilouViews is indexed with the same i, so it must be at least as long as views.
		int len = views.length;
		for (int i = 0; i < len; i++) {
			changeItemColors(views[i], yilouViews[i], 0, act);
		}
	}

	/***
	 * @Description: 每个彩种都会有自己的遗漏值 在更新遗漏后 要次啊唉更新界面的遗漏值 Hashmap中存下了各个彩种对应的遗漏值
	 *               gpcBetInfoBean.playType为各个彩种对应的id
	 */
	public void updateyilou(HashMap<String, String[]> yilouMap) {
		if (yilouMap == null) {
			return;
		}
		GpcUtil.logInfo("遗漏值");
		// Looked up by the current play type; a type with no entry leaves the labels unchanged.
		String[] yiloud = yilouMap.get(gpcBetInfoBean.playType);
		if (yilouIds == null || yilouIds.length == 0 || yiloud == null) { // 如果没有遗漏值则返回
			return;
		}
		int len = yilouIds.length;
		if (yilouViews == null || yilouViews.length == 0) {
			// Label views are looked up from yilouIds only on the first call and kept afterwards.
			yilouViews = new TextView[len];
			setViewArray(yilouIds, yilouViews);
		}
		// The value count must equal the label count. With 12 labels, a 12-value array fills them
		// all, while an 11-value array updates none. Null or empty values show as blank.
		if (yiloud == null || yiloud.length <= 0 || len != yiloud.length) {
			return;
		}
		for (int i = 0; i < yiloud.length; i++) {
			yilouViews[i].setText(StringTool.isNotNull(yiloud[i]) ? yiloud[i] : "");
		}
	}

	/***
	 * @Description: 将选中的球加到选中列表中 如果没有则添加 如果有则移除
	 * @param setSelectValue
	 *            选中的球的值
	 * @param viewGroup(
	 *            选中的item) 他为ball和yilou的view的ParentView 在k3hz中为itemview
	 * @param yiloubgView
	 *            遗漏值的view
	 */

	public void setSelectValue(String setSelectValue, View viewGroup, View yiloubgView) {
		if (selectBall.contains(setSelectValue)) {
			selectBall.remove(setSelectValue);
			changeItemColors(viewGroup, yiloubgView, 0, centerUI);// 改变item颜色
		} else {
			selectBall.add(setSelectValue);
			changeItemColors(viewGroup, yiloubgView, 1, centerUI);// 改变item颜色
		}
	}

	/***
	 * @Description: 改变选中球以及遗漏值的颜色
	 * @param viewGroup
	 *            //选中的item 他为ball和yilou的view的ParentView 在k3hz中为itemview
	 * @param yiloubgView
	 *            ；//遗漏值的view
	 * @param fmtType
	 *            ： 样式类型 0:正常 其他：选中
	 */
	public void changeItemColors(View viewGroup, View yiloubgView, int fmtType, Context act) {

		// The item must be a ViewGroup whose first child is the number text. A second text line is
		// recolored only when there are exactly two children.
		int itemcount = ((ViewGroup) viewGroup).getChildCount();
		TextView txt1 = (TextView) ((ViewGroup) viewGroup).getChildAt(0);
		TextView txt2 = null;
		if (itemcount == 2) {
			txt2 = (TextView) ((ViewGroup) viewGroup).getChildAt(1);
		}

		// 0 gives the normal look (red number, gray second line); any other value gives the
		// focused look with white text.
		if (fmtType == 0) {

			viewGroup.setBackgroundDrawable(act.getResources().getDrawable(R.drawable.betgpc_k3_item));
			txt1.setTextColor(act.getResources().getColor(R.color.betgpc_n_txtred));
			if (txt2 != null) {
				txt2.setTextColor(act.getResources().getColor(R.color.betgpc_n_txtgray));
			}
			if (yiloubgView != null) {
				yiloubgView.setBackgroundDrawable(act.getResources().getDrawable(R.drawable.betgpc_k3_yi));
			}
		} else {
			viewGroup.setBackgroundDrawable(act.getResources().getDrawable(R.drawable.betgpc_k3_item_focus));
			txt1.setTextColor(act.getResources().getColor(R.color.betgpc_white));
			if (txt2 != null) {
				txt2.setTextColor(act.getResources().getColor(R.color.betgpc_white));
			}
			if (yiloubgView != null) {
				yiloubgView.setBackgroundDrawable(act.getResources().getDrawable(R.drawable.betgpc_k3_yi_focus));
			}
		}

	}

	@Override
	public String displayErrorInfo() {
		String tishi = null;
		// 在判断最大注数为10000注时，以后多加彩种，则可将 if中的条件的内容定义为 变量，如maxZhu，当过大或过小的彩种时赋对应的不同值即可
		if (zhushu > GpcUtil.G_ZS_MAX) {
			tishi = getString(R.string.betgpc_zhushu_zuiduo) + 10000 + getString(R.string.betgpc_zhu);
		} else if (centerUI.gpcBetInfoBean.playType.equals("286")) {
			if (selectBall.size() < 3) {
				tishi = getString(R.string.betgpc_k3_tishi1) + 3 + getString(R.string.betgpc_k3_tishi2);
			}
		} else if (centerUI.gpcBetInfoBean.playType.equals("283")) {
			if (selectBall.size() < 2) {
				tishi = getString(R.string.betgpc_k3_tishi1) + 2 + getString(R.string.betgpc_k3_tishi2);
			}
		} else if (centerUI.gpcBetInfoBean.playType.equals("281")) {
			if (selectBall.size() == 0 || selectBall2.size() == 0) {
				tishi = "至少选择一个同号和一个不同号";
			}
		} else if (selectBall.size() == 0) {
			tishi = getString(R.string.betgpc_k3_tishi1) + 1 + getString(R.string.betgpc_k3_tishi2);
		}
		if (tishi != null) {
			UiTool.DisplayToast(centerUI.context, tishi);
		}
		return tishi;
	}

	public void initDataList() {
	}
	
	@Override
	public void clearSels(int type) {
	}
	
	@Override
	public void countZhuShu() {
		// The bet count comes from X115Logic using the pick count and play type; at 2 per bet, 4
		// bets cost 8.
		if (selectBall.size() >= 1) {
			zhushu = X115Logic.getK3NormalZhushu(selectBall.size(), centerUI.gpcBetInfoBean.playType);
			money = 2 * zhushu;
			centerUI.setTxtBottom(zhushu, money);
		} else {
			zhushu = 0;
			money = 0;
		}
		centerUI.setTxtBottom(zhushu, money);
		centerUI.checkIsSelected(new int[]{selectBall.size()});
	}

	@Override
	public void toBetDetail() {
		// A missing term or an empty selection shows a toast and adds nothing.
		if (!StringTool.isNotNull(centerUI.termControlTool.term)) {
			UiTool.DisplayToast(centerUI.context, "彩期获取失败");
			return;
		}
		if (!centerUI.isSelected) {
			UiTool.DisplayToast(centerUI.context, "请至少选择一注");
			return;
		}
		centerUI.paramBean.playType = gpcBetInfoBean.playType;
		centerUI.paramBean.term = centerUI.termControlTool.term;
		String space = " ";
		String showContent;
		// Types 285 and 287 show only the play name, 281 shows both rows joined by " | ", and the
		// rest list the picks.
		if ("285".equals(gpcBetInfoBean.playType)||"287".equals(gpcBetInfoBean.playType)) {
			showContent = gpcBetInfoBean.playTypeName;
		} else if ("281".equals(gpcBetInfoBean.playType)) {
			showContent = X115Logic.getK3EdDisplayCon(selectBall, space) + " | " + X115Logic.getK3DisplayCon(selectBall2, gpcBetInfoBean.playType, space);
		}else {
			showContent = X115Logic.getK3DisplayCon(selectBall, gpcBetInfoBean.playType, space);
		}
		String betContent = X115Logic.getK3Content(selectBall, selectBall2, gpcBetInfoBean.playType);

		SzcBetItemBean szcBetItemBean = new SzcBetItemBean(gpcBetInfoBean.lotteryId, gpcBetInfoBean.playType, gpcBetInfoBean.playTypeName, zhushu, money, showContent,
				betContent);
		// Inserted at betItemListIndex in the shared list, which goes to the confirmation screen
		// with request code 10.
		centerUI.betItemBeans.add(centerUI.paramBean.betItemListIndex, szcBetItemBean);
		Intent intent = new Intent();
		intent.putExtra("betitemlist_lottery", centerUI.betItemBeans);
		intent.putExtra("param_lottery", centerUI.paramBean);
		ActivityTool.forwardTarget(centerUI, BetConfirmSzGpcUI.class, 10, intent);
		clearAllData();
	}

}
