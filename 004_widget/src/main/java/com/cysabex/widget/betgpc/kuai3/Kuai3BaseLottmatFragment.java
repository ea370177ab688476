/*
 * Base fragment for the Kuai3 betting screens: subclasses supply the ball views and the prize
 * calculation, and this class keeps the selected values, turns them into a bet count and cost, and
 * writes the description or the prize and profit line into play_desc. Each recount refreshes the
 * prize text, sends the count and cost to the bet button bar through a local broadcast, and
 * reports the selection size to centerUI. toBetDetail checks the term, sale state and selection,
 * packs the choices into a bet item, opens Kuai3BetConfirmUI and then clears everything.
 */
package com.cysabex.widget.betgpc.kuai3;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betconfirm.tool.CfmTool;
import com.cysabex.widget.betgpc.base.BaseLottmatFragment;
import com.cysabex.widget.betgpc.common.GpcUtil;
import com.cysabex.widget.betgpc.domain.GpcBetInfoBean;
import com.velteren.bet.domain.SzcBetItemBean;
import com.velteren.bet.math.X115Logic;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

import java.util.HashMap;
import java.util.Vector;

/**
 * 快三投注界面的fragment对象必须继承此类
 *
 */
public abstract class Kuai3BaseLottmatFragment extends BaseLottmatFragment {
	// 保存选中球的值的集合
	protected Vector<String> selectBall = new Vector<String>();
	// 如果双项选择的话用到此集合
	protected Vector<String> selectBall2;
	/**
	 * Shows either the play description or the expected prize and profit line; setPlayDesc does
	 * nothing while it is null.
	 */
	protected TextView play_desc;
	// 保存球view的数组控件
	protected View[] ballViews;
	// 保存球的id
	protected int[] ballIds;
	protected int[] jiangjinIds;
	// 预计奖金
	protected int yujijiang[] = new int[2];
	// 赢利
	protected int yinli[] = new int[2];
	protected int[] yujijiangjins;

	/**
	 * Whenever the visibility hint changes, the root view is made visible again, including when
	 * the hint is false.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (getView() != null) {
			getView().setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Shake selection is turned off for these screens before the description and the bottom
		// bar are refreshed.
		this.setNeedToUseShake(false);
		setPlayDesc();
		notifyBetBottom();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * 统计注数和花费金额
	 */
	@Override
	public void countZhuShu() {
		// X115Logic derives the bet count from the number of picked values and the play type, and
		// each bet costs 2, so 3 bets give money 6; an empty selection gives 0 and 0.
		if (selectBall.size() >= 1) {
			zhushu = X115Logic.getK3NormalZhushu(selectBall.size(),
					centerUI.gpcBetInfoBean.playType);
			money = zhushu * 2;
		} else {
			zhushu = 0;
			money = 0;
		}
		Log.d("fxj", "注数:" + zhushu + ", 花费金额:" + money);
		showYuJiJiangJin();
		notifyBetBottom();
		if (centerUI != null) {
			centerUI.checkIsSelected(new int[] { selectBall.size() });
		}
	}

	private LocalBroadcastManager localBroadcastManager;

	/**
	 * 更新投注按钮上的投注注数和花费金额
	 */
	private void notifyBetBottom() {
		Intent intent = new Intent();
		intent.setAction("com.betgpc.kuai3.txt_change");
		intent.putExtra("zhushu", zhushu);
		intent.putExtra("money", money);
		if (centerUI != null) {
			if (localBroadcastManager == null) {
				localBroadcastManager = LocalBroadcastManager
						.getInstance(centerUI);
			}
			localBroadcastManager.sendBroadcast(intent);
			Log.d("fxj", "发送了更新投注状态的广播notifyBetBottom()");
		}
	}

	/**
	 * 计算预计奖金
	 */
	protected abstract void computYuJiJinag();

	/**
	 * 显示预计奖金
	 */
	private void showYuJiJiangJin() {
		// 有注数时显示预计奖金
		if (zhushu > 0) {
			// With yujijiang {8, 40} and money 4, yinli becomes {4, 36} and the text reads
			// 预计奖金¥8~40,盈利¥4~36, with only the amounts coloured; a lowest prize of 0 shows just
			// ¥40 and ¥36.
			computYuJiJinag();
			// 计算赢利
			yinli[0] = yujijiang[0] - money;
			yinli[1] = yujijiang[1] - money;
			String temp1 = "预计奖金";
			String temp2 = "¥" + yujijiang[0] + "~" + yujijiang[1];
			String temp3 = ",盈利";
			String temp4 = "¥" + yinli[0] + "~" + yinli[1];
			if (yujijiang[0] == 0) {
				// 前面奖金为0 只显示后面奖金
				temp2 = "¥" + yujijiang[1];
				temp4 = "¥" + yinli[1];
			}
			SpannableStringBuilder ss2 = new SpannableStringBuilder(temp2);
			ss2.setSpan(new ForegroundColorSpan(Color.parseColor("#fdefba")), 0,
					temp2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			SpannableStringBuilder ss4 = new SpannableStringBuilder(temp4);
			ss4.setSpan(new ForegroundColorSpan(Color.parseColor("#fdefba")), 0,
					temp4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// The label is inserted after the colour span was set, so the span moves with the
			// amount and the label keeps the default colour.
			ss2.insert(0, temp1);
			ss2.append(temp3);
			ss2.append(ss4);
			play_desc.setText(ss2);
		} else {
			// With no bets, both pairs are zeroed and the normal play description replaces the
			// prize line.
			yinli[0] = 0;
			yinli[1] = 0;
			yujijiang[0] = 0;
			yujijiang[1] = 0;
			setPlayDesc();
		}
	}

	/**
	 * 错误提示
	 */
	@Override
	public String displayErrorInfo() {
		String info = null;
		// The maximum-count check runs first; otherwise play 286 needs 3 picks, 283 needs 2, 281
		// needs a pick in each list, and every other play needs 1. Returns null when the selection
		// is valid, otherwise toasts the message and returns it.
		if (zhushu > GpcUtil.G_ZS_MAX) {
			info = getString(R.string.betgpc_zhushu_zuiduo)
					+ "10000" + getString(R.string.betgpc_zhu);
		} else {
			if (centerUI.gpcBetInfoBean.playType.equals("286")) {
				if (selectBall.size() < 3) {
					info = getString(R.string.betgpc_k3_tishi1) + 3
							+ getString(R.string.betgpc_k3_tishi2);
				}
			}
			else if (centerUI.gpcBetInfoBean.playType
					.equals("283")) {
				if (selectBall.size() < 2) {
					info = getString(R.string.betgpc_k3_tishi1) + 2
							+ getString(R.string.betgpc_k3_tishi2);
				}
			}
			// 需同时选择同号和不同号
			else if (centerUI.gpcBetInfoBean.playType
					.equals("281")) {
				// Play 281 reads selectBall2, so a subclass using that play must create it.
				if (selectBall.size() == 0 || selectBall2.size() == 0) {
					info = "至少选择一个同号和一个不同号";
				}
			} else {
				if (selectBall.size() == 0) {
					info = getString(R.string.betgpc_k3_tishi1) + 1
							+ getString(R.string.betgpc_k3_tishi2);
				}
			}
		}
		if (info != null) {
			UiTool.DisplayToast(centerUI.context, info);
		}
		return info;
	}

	/**
	 * 清空所有数据
	 */
	@Override
	public void clearAllData() {
		// After both lists are emptied and every ball is unselected, the recount finds 0 bets,
		// which resets the prize line and broadcasts zero to the bottom bar.
		selectBall.clear();
		if (selectBall2 != null) {
			selectBall2.clear();
		}
		changeAllColors(ballViews, centerUI);
		// 统计
		countZhuShu();
	}

	@Override
	public void initDataList() {
	}

	@Override
	public void clearSels(int tag) {
	}

	@Override
	public void updateyilou(HashMap<String, String[]> model) {
	}

	/***
	 * 计数，并改变所传入View背景颜色
	 * 
	 * @param selectValue
	 * @param target
	 */
	public void setSelectValue(String selectValue, View target) {
		// Tapping a picked value removes it and tapping a new one adds it, so no value is held
		// twice; the count is not updated here, so the caller has to call countZhuShu afterwards.
		if (selectBall.contains(selectValue)) {
			selectBall.remove(selectValue);
			changeItemColors(target, 0, centerUI);
		} else {
			selectBall.add(selectValue);
			changeItemColors(target, 1, centerUI);
		}
	}

	/****
	 * 改变样式
	 * 
	 * @param target
	 * @param type
	 * @param act
	 */
	public void changeItemColors(View target, int type, Context act) {
		// The selected state is set on the target's parent, which has to be a LinearLayout; type 0
		// unselects and any other value selects, and act is not read.
		LinearLayout viewParent = (LinearLayout) target.getParent();
		if (type == 0) {
			viewParent.setSelected(false);
		} else {
			viewParent.setSelected(true);
		}
	}

	/***
	 * 将指定views全部重置为未选中样式
	 * 
	 * @param views
	 * @param act
	 */
	public void changeAllColors(View views[], Context act) {
		// A null or empty array leaves every view unchanged.
		if (views == null || views.length == 0)
			return;
		for (int i = 0, len = views.length; i < len; i++) {
			changeItemColors(views[i], 0, act);
		}
	}

	/**
	 * 投注详情
	 */
	@Override
	public void toBetDetail() {
		// The checks run in order (term loaded, lottery still on sale, at least one bet), and the
		// first one that fails stops the method.
		if (!StringTool.isNotNull(centerUI.termControlTool.term)) {// 期次号为空，期次获取失败
			UiTool.DisplayToast(centerUI.context, "彩期获取失败");
			return;
		}
		if (CfmTool.isLotteryStop(centerUI, centerUI.paramBean.lotteryId)) {// 已经过了当期停售了
			return;
		}
		if (!centerUI.isSelected) {
			UiTool.DisplayToast(centerUI.context, "请至少选择一注");
			return;
		}
		centerUI.paramBean.playType = centerUI.gpcBetInfoBean.playType;
		centerUI.paramBean.term = centerUI.termControlTool.term;
		String name1 = "";
		String name2 = " ";
		// 这两种玩法只显示玩法名
		if ("285".equals(centerUI.gpcBetInfoBean.playType)
				|| "287".equals(centerUI.gpcBetInfoBean.playType)) {
			name1 = centerUI.gpcBetInfoBean.playTypeName;
		}
		// 同号与不同号分开显示
		else if ("281".equals(centerUI.gpcBetInfoBean.playType)) {
			name1 = X115Logic.getK3EdDisplayCon(selectBall, name2)
					+ " | "
					+ X115Logic.getK3DisplayCon(selectBall2,
							centerUI.gpcBetInfoBean.playType, name2);
		} else {
			name2 = "284"
					.equals(centerUI.gpcBetInfoBean.playType) ? " | " : ",";
			name1 = X115Logic.getK3DisplayCon(selectBall,
					centerUI.gpcBetInfoBean.playType, name2);
		}
		String content = X115Logic.getK3Content(selectBall, selectBall2,
				centerUI.gpcBetInfoBean.playType);

		SzcBetItemBean model = new SzcBetItemBean(centerUI.gpcBetInfoBean.lotteryId,
				centerUI.gpcBetInfoBean.playType,
				centerUI.gpcBetInfoBean.playTypeName, zhushu, money, name1,
				content);
		// The new item is inserted at betItemListIndex and the whole list goes into the intent,
		// which opens the confirm screen with request code 10.
		centerUI.betItemBeans.add(centerUI.paramBean.betItemListIndex, model);
		Intent paramIntent = new Intent();
		paramIntent.putExtra("betitemlist_lottery", centerUI.betItemBeans);
		paramIntent.putExtra("param_lottery", centerUI.paramBean);
		paramIntent
				.putExtra("isWr", ((Kuai3GpcCenterUI) getActivity()).currentChang);
		ActivityTool.forwardTarget(centerUI, Kuai3BetConfirmUI.class, 10,
				paramIntent);

		// After forwarding, the shared item list and the selections are cleared so the fragment
		// starts empty.
		centerUI.betItemBeans.clear();
		clearAllData();

	}

	/**
	 * 设置玩法说明
	 */
	public void setPlayDesc() {
		Log.d("fxj", "kuai3baselottmatfragment中setPlayDesc()被调用,此时play_desc为:"
				+ play_desc);
		if (play_desc == null) {
			return;
		}
		// 修改玩法说明
		String desc = centerUI.gpcBetInfoBean.getBottomString();
		SpannableStringBuilder ss_desc = new SpannableStringBuilder(desc);
		String jiajiang = "";
		if (!"280".equals(centerUI.gpcBetInfoBean.playType)
				&& !"284"
						.equals(centerUI.gpcBetInfoBean.playType)) {
			ss_desc.setSpan(
					new ForegroundColorSpan(Color.parseColor("#fdefba")),
					desc.indexOf("¥"), ss_desc.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		// 说明按逗号分段，并合并本玩法与285玩法的加奖信息
		if ("284".equals(centerUI.gpcBetInfoBean.playType)) {
			String jiajiang_bz = "";
			String jiajiang_bzbx = "";
			String[] strs = null;
			if (centerUI.gpcBetInfoBean.isJiajiang) {
				jiajiang_bz = centerUI.gpcBetInfoBean.getJiajiangString();
			}
			GpcBetInfoBean model2 = centerUI.playTypeNameMap
					.get(centerUI.playTypeMap
							.get("285"));
			if (model2.isJiajiang) {
				jiajiang_bzbx = model2.getJiajiangString();
			}
			Log.d("fxj", "desc:" + desc);
			strs = desc.split(",");
			SpannableStringBuilder strs_1 = new SpannableStringBuilder(strs[1]);
			strs_1.setSpan(
					new ForegroundColorSpan(Color.parseColor("#fdefba")),
					strs[1].indexOf("¥"), strs_1.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			SpannableStringBuilder strs_2 = new SpannableStringBuilder(strs[2]);
			strs_2.setSpan(
					new ForegroundColorSpan(Color.parseColor("#fdefba")),
					strs[2].indexOf("¥"), strs_2.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// A bonus string that parses as an integer is appended to its part as "+N". Other
			// bonus text is gathered into one bracketed suffix: if 285's bonus is "5" and the own
			// bonus is text T, the result is strs[0],strs[1]+5,strs[2] followed by (T).
			try {
				if (StringTool.isNotNull(jiajiang_bzbx)) {
					Integer.parseInt(jiajiang_bzbx.trim());
				}
			} catch (Exception e) {
				jiajiang_bzbx = "(" + jiajiang_bzbx;
				jiajiang = jiajiang_bzbx;
			}
			try {
				if (StringTool.isNotNull(jiajiang_bz)) {
					Integer.parseInt(jiajiang_bz.trim());
				}
			} catch (Exception e) {
				jiajiang_bz = "(" + jiajiang_bz;
				if (jiajiang.startsWith("(")) {
					jiajiang = jiajiang + "," + jiajiang_bz.substring(1) + ")";
				} else {
					jiajiang = jiajiang_bz + ")";
				}
			}
			// Closes the bracket when only 285's bonus was non-numeric, because its branch leaves
			// it open.
			if (jiajiang.startsWith("(") && !jiajiang.endsWith(")")) {
				jiajiang = jiajiang + ")";
			}
			SpannableStringBuilder ss1 = new SpannableStringBuilder();
			if (!jiajiang_bzbx.startsWith("(")) {
				if (StringTool.isNotNull(jiajiang_bzbx)) {
					String temp = "+" + jiajiang_bzbx;
					ss1 = ss1.append(temp);
					ss1.setSpan(
							new ForegroundColorSpan(Color.parseColor("#fdefba")),
							0, temp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					ss1.insert(0, strs_1);
				}
			}

			SpannableStringBuilder ss2 = new SpannableStringBuilder();
			if (!jiajiang_bz.startsWith("(")) {
				if (StringTool.isNotNull(jiajiang_bz)) {
					String temp = "+" + jiajiang_bz;
					ss2.append(temp);
					ss2.setSpan(
							new ForegroundColorSpan(Color.parseColor("#fdefba")),
							0, temp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					ss2.insert(0, strs_2);
					ss2.insert(0, ",");
				}
			}
			// When no numeric bonus was added to a part, the plain coloured part is used in its
			// place, so all three parts always appear.
			if (ss2.length() == 0) {
				ss2.insert(0, strs_2);
				ss2.insert(0, ",");
			}

			if (ss1.length() == 0) {
				ss2.insert(0, strs_1);
				ss2.insert(0, ",");
			} else {
				ss2.insert(0, ss1);
				ss2.insert(0, ",");
			}
			ss2.insert(0, strs[0]);
			ss_desc = ss2;

		} else if ("280".equals(centerUI.gpcBetInfoBean.playType)) {//和值
			Log.d("fxj", "此处调用showHzJiajiang()");
			// Play 280 gets no colour span here, and its bonus is shown only through
			// showHzJiajiang, which is empty in this class.
			if (centerUI.gpcBetInfoBean.isJiajiang) {
				showHzJiajiang();
			}
		} else {
			if (centerUI.gpcBetInfoBean.isJiajiang) {
				jiajiang = centerUI.gpcBetInfoBean.getJiajiangString();
				// A numeric bonus becomes "+N" and any other text becomes "(text)".
				try {
					Integer.parseInt(jiajiang.trim());
				} catch (Exception e) {
					jiajiang = "(" + jiajiang + ")";
				}
				if (!jiajiang.startsWith("(")) {
					jiajiang = "+" + jiajiang;
				}

			}
		}
		Log.d("fxj", "设置玩法说明时的玩法类型为:"
				+ centerUI.gpcBetInfoBean.playTypeName);
		Log.d("fxj", "设置玩法说明内容为:" + desc);
		// Any bonus text is appended in the highlight colour after the description.
		if (StringTool.isNotNull(jiajiang)) {
			String temp = jiajiang;
			SpannableStringBuilder ss = new SpannableStringBuilder(temp);
			ss.setSpan(new ForegroundColorSpan(Color.parseColor("#fdefba")), 0,
					temp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.insert(0, ss_desc);
			play_desc.setText(ss);
		} else {
			play_desc.setText(ss_desc);
		}
		Log.d("fxj", "玩法说明设置后显示内容: " + play_desc.getText());
	}

	/**
	 * 显示和值玩法的加奖信息
	 */
	protected void showHzJiajiang() {
	}

}
