/*
 * Betting page for the twelve-car "pick one" play. initViews builds a 3×4 grid of car tiles and
 * fills betItems in row order, and tapping a tile toggles its selection. countZhuShu counts each
 * selected tile as one bet at 2 per bet and estimates a prize range from per-tile prizes loaded by
 * onPeiodicalPrizeResult. toBetDetail packs the selection into a SzcBetItemBean and opens the
 * confirmation screen, and getBetPicked restores a selection sent back in
 * centerUI.szcBetItemBean.showContent. initViews must run first, since every other method indexes
 * betItems by position.
 */
package com.cysabex.widget.betgpc.luckycar.bet;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betconfirm.ui.act.BetConfirmSzGpcUI;
import com.velteren.bet.domain.SzcBetItemBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** 任选一 */
public class LuckyCarRx1 extends LuckBaseLottmatFragment {

	/**
	 * Index i holds car number i+1 ("01".."12"), so the missing-count and prize arrays are matched
	 * to tiles by position.
	 */
	private ArrayList<Rx1BetItem> betItems = new ArrayList<Rx1BetItem>();

	/**
	 * countZhuShu loops to this fixed count, not betItems.size(), so betItems must already hold
	 * twelve tiles when it runs.
	 */
	private static final int BET_ITEM_COUNT = 12;

	/** 顶部的视图,用于显示遗漏 */
	@Override
	public void updateyilou(HashMap<String, String[]> map) {
		super.updateyilou(map);
		try {
			fragmentView.findViewById(R.id.tv_yolou_txt1).setVisibility(View.VISIBLE);
			fragmentView.findViewById(R.id.tv_yolou_txt2).setVisibility(View.VISIBLE);
			fragmentView.findViewById(R.id.tv_yolou_txt3).setVisibility(View.VISIBLE);
			// Entry i of the array for the current play type goes to tile i; if the map has no
			// such key, the outer catch ends the update after the three labels were already shown.
			String[] allYiLouArr = map.get(gpcBetInfoBean.playType);
			for (int i = 0; i < allYiLouArr.length; i++) {
				try {
					((TextView) betItems.get(i).betItemContainer.findViewById(R.id.tv_yilou)).setText(allYiLouArr[i]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void clearAllData() {
		super.clearAllData();
		// Only the flags are reset here; updateBetItems then redraws the tiles and recounts.
		for (int i = 0; i < betItems.size(); i++) {
			betItems.get(i).isSel = false;
		}
		updateBetItems();
	}

	/**
	 * Brings each tile's bottom background in line with its isSel flag, then recounts; call it
	 * after any change to selection made outside the tile click handler.
	 */
	private void updateBetItems() {
		for (int i = 0; i < betItems.size(); i++) {
			Rx1BetItem betItem = betItems.get(i);
			ImageView iv_car_bottom = (ImageView) betItem.betItemContainer.findViewById(R.id.iv_car_bottom);
			if (betItem.isSel) {
				Drawable bg = getResources().getDrawable(R.drawable.betgpc_lucky_car_bottom);
				iv_car_bottom.setBackgroundDrawable(bg);
			} else {
				iv_car_bottom.setBackgroundDrawable(null);
			}
		}
		countZhuShu();
	}

	@Override
	public void onPeiodicalPrizeResult(HashMap<String, String> rewardMap) {
		this.rewardMap = rewardMap;
		// The value for the current term is a bracketed comma list, e.g. "[5,8,9,...]", which
		// becomes the strings "5", "8", "9" and so on.
		String[] prizes = rewardMap.get(centerUI.termControlTool.term).replace("[", "").replace("]", "").split(",");

		// hasPrize is set even when the list is then rejected below.
		hasPrize = true;
		// A list whose length differs from the tile count is ignored, and earlier prizes stay in
		// place.
		if (prizes != null && prizes.length != betItems.size()) {
			return;
		}
		if (prizes != null && prizes.length == betItems.size()) {
			for (int i = 0; i < prizes.length; i++) {
				try {
					Rx1BetItem betItem = betItems.get(i);
					// A non-numeric entry only skips that tile, leaving its previous prize.
					betItem.prize = Integer.parseInt(prizes[i]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onPeiodicalPrizeFail() {
		hasPrize = false;
	}

	@Override
	public void getBetPicked() {
		if (centerUI == null || centerUI.szcBetItemBean == null) {
			clearAllData();
			return;
		}
		// Holds the space-separated numbers built by toBetDetail, e.g. "03 11 ".
		String selBall = centerUI.szcBetItemBean.showContent;
		if (StringTool.isNotNull(selBall)) {
			try {
				String[] betItemNameArr = selBall.split(" ");
				for (int i = 0; i < betItemNameArr.length; i++) {
					// equals compares only number, so a key holding just the number finds the
					// tile; an unknown number gives -1, get throws, and the catch clears
					// everything.
					int idx = betItems.indexOf(new Rx1BetItem(betItemNameArr[i].trim()));
					betItems.get(idx).isSel = true;
				}
			} catch (Exception e) {
				clearAllData();
			}
		}
		// Cleared so the restore happens only once.
		centerUI.szcBetItemBean.showContent = "";
		updateBetItems();
	}

	@Override
	public void toBetDetail() {
		if (!StringTool.isNotNull(centerUI.termControlTool.term)) {
			UiTool.DisplayToast(centerUI.context, "彩期获取失败");
			return;
		}
		super.toBetDetail();

		// Bets are taken from the tiles in grid order, not in the order they were tapped.
		List<Rx1BetItem> selBetItems = new ArrayList<LuckyCarRx1.Rx1BetItem>();
		for (Rx1BetItem betItem : betItems) {
			if (betItem.isSel) {
				selBetItems.add(betItem);
			}
		}

		if (selBetItems.size() <= 0) {
			UiTool.DisplayToast(luckyCarCenterUI.context, "请至少选择一注");
			return;
		}

		String space = " ";
		String showContent = "";
		// For picks 03 and 11 this yields "playType%03,11;" and showContent "03 11 "; the check
		// above guarantees a trailing comma exists for substring to drop.
		String betContent = gpcBetInfoBean.playType + "%";
		for (Rx1BetItem selBetItem : selBetItems) {
			showContent += selBetItem.number + space;
			betContent += selBetItem.number + ",";
		}
		betContent = betContent.substring(0, betContent.length() - 1);
		betContent += ";";

		SzcBetItemBean szcBetItemBean = new SzcBetItemBean( //
				gpcBetInfoBean.lotteryId, //
				gpcBetInfoBean.playType, //
				gpcBetInfoBean.playTypeName, //
				zhushu, money, showContent, //
				betContent);

		// Inserted at the list position given by paramBean, and the whole list goes to the
		// confirmation screen with request code 10.
		centerUI.betItemBeans.add(centerUI.paramBean.betItemListIndex, szcBetItemBean);

		Intent intent = new Intent();
		intent.putExtra("betitemlist_lottery", centerUI.betItemBeans);
		intent.putExtra("param_lottery", centerUI.paramBean);
		ActivityTool.forwardTarget((Activity) centerUI.getContext(), BetConfirmSzGpcUI.class, 10, intent);
	}

	@Override
	public void getRandom() {
		clearAllData();
		// Exactly one random tile is selected after clearing.
		int ram = mRandom.nextInt(betItems.size());
		betItems.get(ram).isSel = true;
		updateBetItems();
	}

	/*** 计算注数这个就只需要去遍历每一个想 */
	@Override
	public void countZhuShu() {
		// Prize message: the prizes are sorted ascending; one pick shows its prize, two show the
		// smaller up to the sum of both, and three or more show the smallest up to the sum of the
		// three largest. For example, 5, 8, 9 and 12 give "预计奖金5~29元". Any prize used that is 0 or
		// below, such as one not yet loaded, empties the message, and so does having no picks.
		List<Integer> prizeArr = new ArrayList<Integer>();
		for (int i = 0; i < BET_ITEM_COUNT; i++) {
			Rx1BetItem betItem = betItems.get(i);
			if (betItem.isSel) {
				try {
					prizeArr.add(betItem.prize);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		zhushu = prizeArr.size();
		money = zhushu * 2;

		int[] prizeSortArr = sort(prizeArr);
		String msg = "";
		try {
			if (prizeSortArr.length == 1) {
				if (prizeSortArr[0] <= 0) {
					msg = "";
				} else {
					msg = "预计奖金" + prizeSortArr[0] + "元";
				}
			} else if (prizeSortArr.length == 2) {
				if (prizeSortArr[0] <= 0 || prizeSortArr[1] <= 0) {
					msg = "";
				} else {
					msg = "预计奖金" + prizeSortArr[0] + "~" + (prizeSortArr[0] + prizeSortArr[1]) + "元";
				}
			} else if (prizeSortArr.length >= 3) {
				int lastIdx = prizeSortArr.length - 1;
				if (prizeSortArr[0] <= 0 || prizeSortArr[lastIdx] <= 0 || prizeSortArr[lastIdx - 1] <= 0 || prizeSortArr[lastIdx - 2] <= 0) {
					msg = "";
				} else {
					int maxPrize = prizeSortArr[lastIdx] + prizeSortArr[lastIdx - 1] + prizeSortArr[lastIdx - 2];
					msg = "预计奖金" + prizeSortArr[0] + "~" + maxPrize + "元";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		luckyCarCenterUI.setTxtBottom(zhushu, money, msg);
	}

	@Override
	protected void initViews() {
		ViewGroup playTypeVg = (ViewGroup) inflater.inflate(R.layout.betgpc_bet_lucky_car_grid, null);
		((TextView) playTypeVg.findViewById(R.id.tv_msg_max_prize)).setText(R.string.betgpc_bet_lucky_car_rx1_max_prize_info);

		LinearLayout ll_luckycar_sel = (LinearLayout) playTypeVg.findViewById(R.id.ll_lucky_car_sel);
		Resources res = getResources();
		DecimalFormat df = new DecimalFormat("00");
		Typeface typeface = Typeface.createFromAsset(centerUI.getAssets(), "fonts/font_reinforced.ttf");
		// 初始化选择车
		for (int i = 0; i < 3; i++) {
			ViewGroup rowVg = (ViewGroup) ll_luckycar_sel.getChildAt(i);
			for (int j = 0; j < 4; j++) {
				final int no_sort = i * 4 + j + 1;
				final View colItem = rowVg.getChildAt(j + 1);
				TextView tv_car_no = (TextView) colItem.findViewById(R.id.tv_no);
				final Rx1BetItem betItem = new Rx1BetItem(df.format(no_sort), colItem, false, 0);
				betItems.add(betItem);
				betItem.betItemContainer = colItem;
				tv_car_no.setTypeface(typeface);
				tv_car_no.setTextColor(0xffffffff);

				SpannableString ss = SpannableString.valueOf("" + df.format(no_sort));
				ss.setSpan(new StyleSpan(Typeface.ITALIC), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				tv_car_no.setText(ss);
				ImageView iv_car = (ImageView) colItem.findViewById(R.id.iv_car);
				iv_car.setImageResource(res.getIdentifier("betgpc_lucky_car_no" + no_sort, "drawable", centerUI.getPackageName()));
				ImageView iv_car_bottom = (ImageView) colItem.findViewById(R.id.iv_car_bottom);
				iv_car_bottom.setBackgroundDrawable(null);
				iv_car_bottom.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The background is chosen from the old flag before it flips, so the tile
						// and isSel stay in step.
						if (betItem.isSel) {
							v.setBackgroundDrawable(null);
						} else {
							Drawable bg = getResources().getDrawable(R.drawable.betgpc_lucky_car_bottom);
							v.setBackgroundDrawable(bg);
						}
						betItem.isSel = !betItem.isSel;
						countZhuShu();
					}
				});
			}
		}

		// The missing-count labels stay hidden until updateyilou receives data.
		playTypeVg.findViewById(R.id.tv_yolou_txt1).setVisibility(View.INVISIBLE);
		playTypeVg.findViewById(R.id.tv_yolou_txt2).setVisibility(View.INVISIBLE);
		playTypeVg.findViewById(R.id.tv_yolou_txt3).setVisibility(View.INVISIBLE);
		fragmentView = playTypeVg;
	}

	/**
	 * Per-tile state, with equality by number only, so indexOf can find a tile from a number-only
	 * key.
	 */
	private static class Rx1BetItem {
		/** 投注号码 */
		public String number;
		/** 选中标志 */
		public boolean isSel;
		/** 遗漏数据 */
		public int yilou;
		/** 奖金 */
		public int prize;
		public View betItemContainer;

		public Rx1BetItem(String number) {
			this.number = number;
		}

		public Rx1BetItem(String number, View betItemContainer, boolean isSel, int yilou) {
			this.number = number;
			this.betItemContainer = betItemContainer;
			this.isSel = isSel;
			this.yilou = yilou;
		}

		@Override
		public boolean equals(Object o) {
			Rx1BetItem other = (Rx1BetItem) o;
			return this.number.equals(other.number);
		}
	}

	/** 排序 */
	public static int[] sort(List<Integer> sortList) {
		if (sortList == null) {
			return null;
		}
		int[] arr = new int[sortList.size()];
		for (int i = 0; i < arr.length; i++) {
			arr[i] = sortList.get(i);
		}
		Arrays.sort(arr);
		return arr;
	}
}
