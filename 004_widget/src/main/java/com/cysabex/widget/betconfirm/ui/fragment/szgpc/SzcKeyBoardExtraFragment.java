/*
 * Runs the extra panel shown with a number keypad for two EditTexts that the caller supplies.
 * onEditBei, onEditZhui and onHide switch which of the prize row and the term row is visible.
 * Tapping the prize row writes poolBei into editBei once prizeTxt is set. The three month buttons
 * form an exclusive toggle kept in monthIsSel: selecting one writes 13, 39 or 76 into editZhui,
 * deselecting writes 1, and setViewMonths then restyles all three.
 */
package com.cysabex.widget.betconfirm.ui.fragment.szgpc;

import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.velteren.common.ui.BaseFragment;

public class SzcKeyBoardExtraFragment extends BaseFragment {
	public View view, viewPrize, viewTerm;
	public LinearLayout viewMonth13, viewMonth39, viewMonth76;
	public TextView tvPrize;
	/**
	 * This is the text the prize row writes into editBei; the shown code never changes it from
	 * "1".
	 */
	public String poolBei = "1";
	public Spanned prizeTxt;
	public EditText editBei, editZhui;
	/**
	 * Indices 0, 1 and 2 match viewMonth13, viewMonth39 and viewMonth76, and at most one entry is
	 * true.
	 */
	private boolean[] monthIsSel = new boolean[3];

	public SzcKeyBoardExtraFragment() {
	}

	public SzcKeyBoardExtraFragment(EditText editBei, EditText editZhui) {
		this.editBei = editBei;
		this.editZhui = editZhui;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.betcfm_keyboard_szc, null);
		initViews();
		return view;
	}

	public void initViews() {
		viewPrize = view.findViewById(R.id.viewPrize);
		viewTerm = view.findViewById(R.id.viewTerm);
		viewMonth13 = (LinearLayout) view.findViewById(R.id.viewMonth13);
		viewMonth39 = (LinearLayout) view.findViewById(R.id.viewMonth39);
		viewMonth76 = (LinearLayout) view.findViewById(R.id.viewMonth76);
		tvPrize = (TextView) view.findViewById(R.id.tvPrize);
		setListeners();
	}

	public void setListeners() {
		// Listeners are attached only for the fields supplied; the no-argument constructor leaves
		// both null, so taps then do nothing.
		if (editBei != null) {
			viewPrize.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (prizeTxt != null) {
						editBei.setText(poolBei);
					}
				}
			});
		}
		if (editZhui != null) {
			viewMonth13.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping viewMonth13 twice first sets it true, writes "13" and clears the
					// others; the second tap sets it false and writes "1".
					monthIsSel[0] = !monthIsSel[0];
					if (monthIsSel[0]) {
						editZhui.setText(String.valueOf(13));
						monthIsSel[1] = false;
						monthIsSel[2] = false;
					} else {
						editZhui.setText(String.valueOf(1));
					}
					setViewMonths();
				}
			});
			viewMonth39.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					monthIsSel[1] = !monthIsSel[1];
					if (monthIsSel[1]) {
						editZhui.setText(String.valueOf(39));
						monthIsSel[0] = false;
						monthIsSel[2] = false;
					} else {
						editZhui.setText(String.valueOf(1));
					}
					setViewMonths();
				}
			});
			viewMonth76.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					monthIsSel[2] = !monthIsSel[2];
					if (monthIsSel[2]) {
						editZhui.setText(String.valueOf(76));
						monthIsSel[0] = false;
						monthIsSel[1] = false;
					} else {
						editZhui.setText(String.valueOf(1));
					}
					setViewMonths();
				}
			});
		}
	}

	public void setViewMonths() {
		setViewMonthStyle(monthIsSel[0], viewMonth13);
		setViewMonthStyle(monthIsSel[1], viewMonth39);
		setViewMonthStyle(monthIsSel[2], viewMonth76);
	}

	public void setViewMonthStyle(boolean isSel, LinearLayout viewMonth) {
		viewMonth.setBackgroundResource(isSel ? R.drawable.betcfm_keyboard_red_kuang :
		R.drawable.betcfm_keyboard_gray_kuang);

		// Each month layout needs at least two TextView children: child 0 turns red or black, and
		// child 1 turns red or grey.
		TextView tvSub = (TextView) viewMonth.getChildAt(0);
		tvSub.setTextColor(getResources().getColor(isSel ? R.color.betjc_n_txtred : R.color.betjc_black));

		TextView tvSub1 = (TextView) viewMonth.getChildAt(1);
		tvSub1.setTextColor(getResources().getColor(!isSel ? R.color.betjc_weibohui : R.color.betjc_n_txtred));
	}

	/**
	 * Changes only the visible text, not prizeTxt, so the next onEditBei shows prizeTxt again.
	 */
	public void setPrizeTxt(String txt) {
		tvPrize.setText(txt);
	}

	/**
	 * When prizeTxt is null, viewPrize keeps whatever visibility it already had.
	 */
	public void onEditBei() {
		viewTerm.setVisibility(View.GONE);
		if (prizeTxt != null) {
			tvPrize.setText(prizeTxt);
			viewPrize.setVisibility(View.VISIBLE);
		}
	}

	public void onEditZhui() {
		viewTerm.setVisibility(View.VISIBLE);
		viewPrize.setVisibility(View.GONE);
	}

	public void onHide() {
		viewTerm.setVisibility(View.GONE);
		viewPrize.setVisibility(View.GONE);
	}
}
