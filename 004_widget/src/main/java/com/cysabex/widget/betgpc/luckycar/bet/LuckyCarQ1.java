/*
 * Single-pick grid of twelve numbered cars. initViews builds a 3×4 grid and stores one Q1BetItem
 * per cell in betItems, numbered 01 to 12. Each tap toggles a selection, redraws the cell and
 * recounts. countZhuShu turns the selection into a bet count, a cost of 2 per bet and a prize
 * range from the per-item prizes that onPeiodicalPrizeResult loads, and shows them in the bottom
 * bar. toBetDetail serialises the selection into a SzcBetItemBean and opens the confirmation
 * screen; getBetPicked restores a selection from a returned bean. Index i in betItems always holds
 * car i+1, and getBetPicked and updateyilou rely on that.
 */
package com.cysabex.widget.betgpc.luckycar.bet;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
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
import com.cysabex.widget.betgpc.common.GpcUtil;
import com.velteren.bet.domain.SzcBetItemBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.MathTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LuckyCarQ1 extends LuckBaseLottmatFragment {

	/**
	 * Must equal the 3 rows × 4 columns built in initViews and the length of the per-item yilou
	 * and prize arrays.
	 */
	private static final int BET_ITEM_COUNT = 12;

	private ArrayList<Q1BetItem> betItems = new ArrayList<LuckyCarQ1.Q1BetItem>();

	@Override
	public void getBetPicked() {
		if (centerUI != null && centerUI.szcBetItemBean != null) {
			// showContent is space-separated, e.g. "03 07 " selects betItems 2 and 6; split drops
			// the trailing empty entry.
			String selBall = centerUI.szcBetItemBean.showContent;
			if (StringTool.isNotNull(selBall)) {
				String[] selCarNoArr = selBall.split(" ");
				if (selCarNoArr != null && selCarNoArr.length > 0) {
					try {
						for (int i = 0; i < selCarNoArr.length; i++) {
							int index = MathTool.parseInt(selCarNoArr[i]);
							// A number outside 1 to 12 throws and is caught, so selections made
							// before it stay.
							betItems.get(index - 1).isSel = true;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			// Cleared after use so the same content is not applied again on a later call.
			centerUI.szcBetItemBean.showContent = "";
			updateBetItems();
		} else {
			clearAllData();
		}
	}

	@Override
	public void updateyilou(HashMap<String, String[]> map) {
		super.updateyilou(map);
		try {
			fragmentView.findViewById(R.id.tv_yolou_txt1).setVisibility(View.VISIBLE);
			fragmentView.findViewById(R.id.tv_yolou_txt2).setVisibility(View.VISIBLE);
			fragmentView.findViewById(R.id.tv_yolou_txt3).setVisibility(View.VISIBLE);
			// Entry i belongs to car i+1; a missing or short array fails per item and leaves that
			// label unchanged.
			String[] allYiLouArr = map.get(gpcBetInfoBean.playType);
			for (int i = 0; i < BET_ITEM_COUNT; i++) {
				try {
					TextView tv_yilou = (TextView) betItems.get(i).betItemContainer.findViewById(R.id.tv_yilou);
					tv_yilou.setText(allYiLouArr[i].replace("[", "").replace("]", ""));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void getRandom() {
		clearAllData();
		// Clears everything first, so a random pick always leaves exactly one car selected.
		betItems.get(mRandom.nextInt(betItems.size())).isSel = true;
		updateBetItems();
	}

	@Override
	public void onPeiodicalPrizeResult(HashMap<String, String> rewardMap) {
		this.rewardMap = rewardMap;
		hasPrize = true;
		// The reward value for the current term is bracketed and comma-separated, e.g. "[9,9,12]"
		// gives three entries.
		String[] prizes = rewardMap.get(centerUI.termControlTool.term).replace("[", "").replace("]", "").split(",");
		hasPrize = true;
		// Prizes are applied and recounted only when there is one value per car; otherwise earlier
		// prizes stay.
		if (prizes == null || prizes.length != betItems.size()) {
			// error rewardData. do not show prize.
		} else {
			if (prizes != null && prizes.length == betItems.size()) {
				for (int i = 0; i < prizes.length; i++) {
					try {
						// A non-numeric entry keeps that car's previous prize.
						int prize = Integer.parseInt(prizes[i]);
						betItems.get(i).prize = prize;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			countZhuShu();
		}
	}

	@Override
	public void onPeiodicalPrizeFail() {
		hasPrize = false;
	}

	@Override
	public void countZhuShu() {
		List<Q1BetItem> selBetItem = new ArrayList<LuckyCarQ1.Q1BetItem>();
		for (int i = 0; i < betItems.size(); i++) {
			Q1BetItem betItem = betItems.get(i);
			if (betItem.isSel) {
				selBetItem.add(betItem);
			}
		}
		zhushu = selBetItem.size();
		// Each selected car is one bet at 2, e.g. three cars give zhushu 3 and money 6.
		money = zhushu * 2;

		String msg = "";
		// With one car its prize is shown only when positive; with none the message stays empty.
		if (selBetItem.size() == 1) {
			int prize = selBetItem.get(0).prize;
			if (prize > 0) {
				msg += ("预计奖金" + prize + "元");
			}
		} else if (selBetItem.size() > 1) {
			// Min and max start at the first item, e.g. prizes 9, 12, 9 give "9~12"; any zero
			// prize suppresses the message.
			int min = selBetItem.get(0).prize;
			int max = selBetItem.get(0).prize;
			for (Q1BetItem item : selBetItem) {
				if (item.prize < min) {
					min = item.prize;
				} else if (item.prize > max) {
					max = item.prize;
				}
			}
			if (min > 0 && max > 0) {
				msg += ("预计奖金" + min + "~" + max + "元");
			} else {
				msg = "";
			}

		}
		luckyCarCenterUI.setTxtBottom(zhushu, money, msg);
	}

	@Override
	public void toBetDetail() {
		// Stops with a toast when the term is empty, before anything is built.
		if (!StringTool.isNotNull(centerUI.termControlTool.term)) {
			UiTool.DisplayToast(centerUI.context, "彩期获取失败");
			return;
		}
		super.toBetDetail();
		final String space = " ";
		String showContent = "";
		// Cars 03 and 07 give showContent "03 07 " and betContent "<playType>%03,07;".
		String betContent = gpcBetInfoBean.playType + "%";
		List<Q1BetItem> selBetItems = new ArrayList<LuckyCarQ1.Q1BetItem>();
		for (Q1BetItem betItem : betItems) {
			if (betItem.isSel) {
				selBetItems.add(betItem);
			}
		}
		if (selBetItems.size() <= 0) {
			UiTool.DisplayToast(luckyCarCenterUI.context, "请至少选择一注");
			return;
		}
		for (Q1BetItem selBetItem : selBetItems) {
			showContent += (selBetItem.number + space);
			betContent += (selBetItem.number + ",");
		}
		// Removes the trailing comma before the closing semicolon.
		betContent = betContent.substring(0, betContent.length() - 1);
		betContent += ";";
		GpcUtil.logInfo("投注内容:" + betContent);
		SzcBetItemBean szcBetItemBean = new SzcBetItemBean(gpcBetInfoBean.lotteryId, gpcBetInfoBean.playType,
				gpcBetInfoBean.playTypeName, zhushu, money, showContent, betContent);
		// Inserted at paramBean.betItemListIndex; the whole list and paramBean are then passed to
		// the confirmation screen.
		centerUI.betItemBeans.add(centerUI.paramBean.betItemListIndex, szcBetItemBean);

		Intent intent = new Intent();
		intent.putExtra("betitemlist_lottery", centerUI.betItemBeans);
		intent.putExtra("param_lottery", centerUI.paramBean);
		// Opens the confirmation screen with request code 10.
		ActivityTool.forwardTarget((Activity) centerUI.getContext(), BetConfirmSzGpcUI.class, 10, intent);
	}

	@Override
	protected void initViews() {
		ViewGroup playTypeVg = (ViewGroup) inflater.inflate(R.layout.betgpc_bet_lucky_car_grid, null);
		((TextView) playTypeVg.findViewById(R.id.tv_msg_max_prize))
				.setText(R.string.betgpc_bet_lucky_car_q1_max_prize_info);

		LinearLayout ll_luckycar_sel = (LinearLayout) playTypeVg.findViewById(R.id.ll_lucky_car_sel);

		Resources res = getResources();
		DecimalFormat df = new DecimalFormat("00");
		Typeface typeface = Typeface.createFromAsset(centerUI.getAssets(), "fonts/font_reinforced.ttf");
		// Each row's cells start at child 1, since j+1 skips child 0; e.g. row 1, column 2 gives
		// no_sort 7, labelled "07".
		for (int i = 0; i < 3; i++) {
			ViewGroup rowVg = (ViewGroup) ll_luckycar_sel.getChildAt(i);
			for (int j = 0; j < 4; j++) {
				int no_sort = i * 4 + j + 1;
				final View colItem = rowVg.getChildAt(j + 1);
				final Q1BetItem betItem = new Q1BetItem(df.format(no_sort), colItem, false, 0);
				betItems.add(betItem);
				betItem.betItemContainer = colItem;
				// tv_car_no
				TextView tv_car_no = (TextView) colItem.findViewById(R.id.tv_no);
				tv_car_no.setTypeface(typeface);
				tv_car_no.setTextColor(0xffffffff);
				SpannableString ss = SpannableString.valueOf(df.format(no_sort) + "");
				ss.setSpan(new StyleSpan(Typeface.ITALIC), 0, ss.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				tv_car_no.setText(ss);
				// add car no
				final ImageView iv_car = (ImageView) colItem.findViewById(R.id.iv_car);
				// Drawable names use the unpadded number, e.g. betgpc_lucky_car_no7, unlike the
				// padded label.
				iv_car.setImageResource(
						res.getIdentifier("betgpc_lucky_car_no" + no_sort, "drawable", centerUI.getPackageName()));
				// deal with car_no 's click
				final ImageView iv_car_bottom = (ImageView) colItem.findViewById(R.id.iv_car_bottom);
				iv_car_bottom.setBackgroundDrawable(null);
				iv_car_bottom.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The background is chosen from the old state, then the flag flips and the
						// totals update.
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
		// Hidden until updateyilou supplies values and makes them visible.
		playTypeVg.findViewById(R.id.tv_yolou_txt1).setVisibility(View.INVISIBLE);
		playTypeVg.findViewById(R.id.tv_yolou_txt2).setVisibility(View.INVISIBLE);
		playTypeVg.findViewById(R.id.tv_yolou_txt3).setVisibility(View.INVISIBLE);
		fragmentView = playTypeVg;
	}

	@Override
	public void clearAllData() {
		super.clearAllData();
		for (Q1BetItem betItem : betItems) {
			betItem.isSel = false;
		}
		updateBetItems();
	}

	/**
	 * One grid cell: its padded number, its view, its selection, and the prize set by
	 * onPeiodicalPrizeResult.
	 */
	private static class Q1BetItem {
		public String number;
		public View betItemContainer;
		public boolean isSel;
		public int yilou;
		public int prize;

		public Q1BetItem(String number) {
			this.number = number;
		}

		public Q1BetItem(String number, View betItemContainer, boolean isSel, int yilou) {
			super();
			this.number = number;
			this.betItemContainer = betItemContainer;
			this.isSel = isSel;
			this.yilou = yilou;
		}

		/**
		 * Equality compares number only; a non-Q1BetItem argument throws on the cast.
		 */
		@Override
		public boolean equals(Object o) {
			Q1BetItem other = (Q1BetItem) o;
			return this.number.equals(other.number);
		}
	}

	/**
	 * Redraws every cell from isSel and then recounts; unselected cells get an empty
	 * BitmapDrawable.
	 */
	private void updateBetItems() {
		for (int i = 0; i < betItems.size(); i++) {
			Q1BetItem betItem = betItems.get(i);
			ImageView iv_car_bottom = (ImageView) betItem.betItemContainer.findViewById(R.id.iv_car_bottom);
			if (betItem.isSel) {
				Drawable bg = getResources().getDrawable(R.drawable.betgpc_lucky_car_bottom);
				iv_car_bottom.setBackgroundDrawable(bg);
			} else {
				iv_car_bottom.setBackgroundDrawable(new BitmapDrawable());
			}
		}
		countZhuShu();
	}
}
