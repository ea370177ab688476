/*
 * Shows a dialog for one match with the home and guest team names, the concede value coloured by
 * its sign, and a row of checkable bet cells keyed by BetJcConfig.BetItem.G_AllZcHtKey. init
 * builds the views once. updateView fills them from a MatchBean and the keys already selected, and
 * each cell's check change goes to dataHandler as onItemSelected or onItemCanceled. The
 * isSetCheckedByApi flag stays true while updateView sets check states in its cell loop, so those
 * changes are not reported. The first three cells and the next three are each relabelled as not on
 * sale when the group has no SP value or the selling-types string lacks that group's code.
 */
package com.cysabex.widget.betjc.control.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betjc.common.config.BetJcConfig;
import com.velteren.bet.domain.JjcAgainstBean;
import com.velteren.common.util.StringTool;

import java.util.ArrayList;
import java.util.List;

public class ZcHtPopup extends BasePopupDlg {

	/**
	 * The number of keys, and so the number of cells updateView fills; cells past this count are
	 * left as inflated.
	 */
	private final static int ITEM_COUNT = BetJcConfig.BetItem.G_AllZcHtKey.length;

	/**
	 * True only inside the cell loop of updateView; the check listeners ignore changes while it is
	 * set.
	 */
	private boolean isSetCheckedByApi = false;

	public ZcHtPopup(Context context) {
		super(context);
		init();
	}

	@Override
	protected void init() {
		super.init();

		contentView = LayoutInflater.from(getContext()).inflate(
				R.layout.betjc_zc_ht_popup_dlg, null);

		((Button) contentView.findViewById(R.id.btn_bet_click))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// This button takes the same path as the back key and does not call
						// onSaved.
						onBackPressed();
					}
				});

		((Button) contentView.findViewById(R.id.btn_bet_ok))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Saving hands over the match and userData only when a handler is set; the
						// popup closes either way.
						if (dataHandler != null) {
							dataHandler.onSaved(matchBean, userData);
						}
						dismiss();
					}
				});

		LinearLayout llContainer = (LinearLayout) contentView
				.findViewById(R.id.ll_bet_item_container);

		betCells = new ArrayList<BetItemHolder>();
		// initAllBetItem fills betCells from the container; updateView indexes cells 0 to 5
		// directly, so at least six are expected.
		initAllBetItem(llContainer, betCells);

		setContentView(contentView);
	}

	@Override
	public void updateView(final JjcAgainstBean.MatchBean bean, final List<String> selKeyArr) {
		super.updateView(bean, selKeyArr);

		// ///////// 设置主客队
		if (contentView != null) {
			String hostTeam = bean.getHomeTeam();
			String guestTeam = bean.getGuestTeam();

			// A home name that already contains "(中)" leaves both names unchanged; otherwise each
			// name gets its own suffix.
			if (!hostTeam.contains("(中)")) {
				hostTeam = hostTeam + "(主)";
				guestTeam = guestTeam + "(客)";
			}
			((TextView) contentView.findViewById(R.id.tv_host_team))
					.setText(hostTeam);
			((TextView) contentView.findViewById(R.id.tv_guest_team))
					.setText(guestTeam);

			// ///////// 设置让球
			String rq = bean.getConcede();
			if (rq != null && !rq.contains("+") && !rq.contains("-")) {
				rq = "+" + rq;
			}

			int rqColor;
			try {
				// Re-reads and trims the concede value from the bean, replacing the prefix added
				// just above. Example: "1" parses to 1.0, becomes "+1" and takes the red colour;
				// "-0.5" stays as is and is green; "0" becomes "+0" and is gray.
				rq = bean.getConcede().trim();
				float num = Float.parseFloat(rq);
				if (!rq.contains("+") && !rq.contains("-")) {
					rq = "+" + rq;
				}

				if (num > 0) {
					rqColor = context.getResources().getColor(
							R.color.betjc_rq_bg_red);
				} else if (num == 0) {
					rqColor = context.getResources().getColor(
							R.color.betjc_rq_bg_gray);
				} else {
					rqColor = context.getResources().getColor(
							R.color.betjc_rq_bg_green);
				}

			} catch (Exception e) {
				// A null or non-numeric concede lands here and shows "-" in gray.
				rq = "-";
				rqColor = context.getResources().getColor(
						R.color.betjc_rq_bg_gray);
			}

			TextView tvRq = ((TextView) contentView.findViewById(R.id.tv_rq));
			tvRq.setText(rq);
			tvRq.setTextColor(rqColor);
		}

		// //////// 设置各投注项
		isSetCheckedByApi = true;
		for (int i = 0; i < betCells.size(); i++) {
			BetItemHolder holder = betCells.get(i);
			if (i < ITEM_COUNT) {
				final String key = BetJcConfig.BetItem.G_AllZcHtKey[i];
				// An empty or missing SP value disables the cell's checkbox and shows "-" in place
				// of the value.
				String sp = matchBean.getSpValue(key);
				boolean isSpNull = (sp == null || "".equals(sp));

				int txtColor;
				if (isSpNull) {
					txtColor = context.getResources()
							.getColor(
									R.color.betjc_jczq_betitem_text_not_onsale);
				} else {
					txtColor = context.getResources().getColor(
							R.color.betjc_mix_item_txt);
				}

				holder.tvBetItemName.setTextColor(txtColor);
				holder.tvBetItemName.setText(BetJcConfig.BetItem.G_AllZcHtName[i]);
				holder.tvBetItemName.setGravity(Gravity.CENTER_HORIZONTAL
						| Gravity.BOTTOM);

				holder.tvBetItemSp.setVisibility(View.VISIBLE);
				holder.tvBetItemSp.setText(isSpNull ? "-" : sp);

				// The tag carries the key so the listener can report which item changed.
				holder.cbBetItem.setTag(key);
				holder.cbBetItem.setEnabled(!isSpNull);

				// A cell is checked only when selKeyArr contains its key; a null or empty list
				// clears every cell.
				if (selKeyArr == null || selKeyArr.size() == 0) {
					holder.cbBetItem.setChecked(false);
				} else {
					if (selKeyArr.contains(key)) {
						holder.cbBetItem.setChecked(true);
					} else {
						holder.cbBetItem.setChecked(false);
					}
				}

				// A new listener replaces the one set by the previous updateView call.
				holder.cbBetItem
						.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(
									CompoundButton buttonView, boolean isChecked) {
								if (!isSetCheckedByApi && dataHandler != null) {
									if (isChecked) {
										dataHandler.onItemSelected(matchBean,
												(String) buttonView.getTag(),
												userData);
									} else {
										dataHandler.onItemCanceled(matchBean,
												(String) buttonView.getTag(),
												userData);
									}
								}
							}
						});
			}
		}
		isSetCheckedByApi = false;

		// The on-sale codes are looked for inside this string with contains.
		String onSalePlayType = StringTool.getNotNullStr(matchBean
				.getDgSellingTypes());

		// 胜平负
		boolean isSpfOnSale = (StringTool.isNotNull(matchBean
				.getSpValue(BetJcConfig.BetItem.G_AllZcHtKey[0]))
				|| StringTool.isNotNull(matchBean.getSpValue(BetJcConfig.BetItem.G_AllZcHtKey[1])) || StringTool
					.isNotNull(matchBean.getSpValue(BetJcConfig.BetItem.G_AllZcHtKey[2])))
				&& onSalePlayType.contains("4076");
		// These unchecks run after isSetCheckedByApi is cleared, so a cell that was checked is
		// reported to dataHandler as canceled.
		if (!isSpfOnSale) {
			BetItemHolder holderSheng = betCells.get(0);
			BetItemHolder holderPing = betCells.get(1);
			BetItemHolder holderFu = betCells.get(2);

			holderSheng.cbBetItem.setChecked(false);
			holderPing.cbBetItem.setChecked(false);
			holderFu.cbBetItem.setChecked(false);

			holderSheng.tvBetItemSp.setVisibility(View.GONE);
			holderPing.tvBetItemSp.setVisibility(View.GONE);
			holderFu.tvBetItemSp.setVisibility(View.GONE);

			int textColor = context
					.getResources()
					.getColor(R.color.betjc_jczq_betitem_text_not_onsale);
			holderSheng.tvBetItemName.setTextColor(textColor);
			holderPing.tvBetItemName.setTextColor(textColor);
			holderFu.tvBetItemName.setTextColor(textColor);

			// The three characters spread one label across the three cells, centred rather than
			// bottom-aligned like the normal names.
			holderSheng.tvBetItemName.setText("未");
			holderPing.tvBetItemName.setText("开");
			holderFu.tvBetItemName.setText("售");

			holderSheng.tvBetItemName.setGravity(Gravity.CENTER);
			holderPing.tvBetItemName.setGravity(Gravity.CENTER);
			holderFu.tvBetItemName.setGravity(Gravity.CENTER);
		}

		// 让胜平负
		boolean isRspfOnSale = (StringTool.isNotNull(matchBean
				.getSpValue(BetJcConfig.BetItem.G_AllZcHtKey[3]))
				|| StringTool.isNotNull(matchBean.getSpValue(BetJcConfig.BetItem.G_AllZcHtKey[4])) || StringTool
					.isNotNull(matchBean.getSpValue(BetJcConfig.BetItem.G_AllZcHtKey[5])))
				&& onSalePlayType.contains("4071");

		// Same handling as above for cells 3 to 5, judged by their own keys and the code "4071".
		if (!isRspfOnSale) {
			BetItemHolder holderRqSheng = betCells.get(3);
			BetItemHolder holderRqPing = betCells.get(4);
			BetItemHolder holderRqFu = betCells.get(5);

			holderRqSheng.cbBetItem.setChecked(false);
			holderRqPing.cbBetItem.setChecked(false);
			holderRqFu.cbBetItem.setChecked(false);

			holderRqSheng.tvBetItemSp.setVisibility(View.GONE);
			holderRqPing.tvBetItemSp.setVisibility(View.GONE);
			holderRqFu.tvBetItemSp.setVisibility(View.GONE);

			int textColor = context
					.getResources()
					.getColor(R.color.betjc_jczq_betitem_text_not_onsale);
			holderRqSheng.tvBetItemName.setTextColor(textColor);
			holderRqPing.tvBetItemName.setTextColor(textColor);
			holderRqFu.tvBetItemName.setTextColor(textColor);

			holderRqSheng.tvBetItemName.setText("未");
			holderRqPing.tvBetItemName.setText("开");
			holderRqFu.tvBetItemName.setText("售");

			holderRqSheng.tvBetItemName.setGravity(Gravity.CENTER);
			holderRqPing.tvBetItemName.setGravity(Gravity.CENTER);
			holderRqFu.tvBetItemName.setGravity(Gravity.CENTER);
		}
	}

	public void setItemChecked(String key, boolean isSel) {
		int idx = -1;

		// Linear search for the key; if no entry matches, idx stays -1 and betCells.get throws
		// IndexOutOfBoundsException.
		for (int i = 0; i < BetJcConfig.BetItem.G_AllZcHtKey.length; i++) {
			if (BetJcConfig.BetItem.G_AllZcHtKey[i].equals(key)) {
				idx = i;
				break;
			}
		}
		// The flag is false here, so once updateView has attached listeners this change reaches
		// dataHandler like a user tap.
		betCells.get(idx).cbBetItem.setChecked(isSel);
	}

}
