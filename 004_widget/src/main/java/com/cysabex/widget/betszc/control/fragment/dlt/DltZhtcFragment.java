/*
 * Handles number picking for a chase (追号) bet: one ticket of five red and two blue balls that the
 * user can edit one ball at a time. The picked balls live in mNumbers in order, red at indices 0–4
 * and blue at 5–6. mNumbers is rebuilt from mBetContent by initNumbers, either from a random
 * ticket or from a ticket passed to updateByBetContent. Tapping a ball opens a popup number panel
 * limited to its zone. getCurrentBetContent writes mNumbers back into mBetContent.
 */
package com.cysabex.widget.betszc.control.fragment.dlt;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betszc.control.fragment.BaseZhtcFragment;
import com.cysabex.widget.betszc.module.betcontent.BaseSzc;
import com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent;
import com.cysabex.widget.betszc.module.dlt.Dlt;
import com.cysabex.widget.betszc.module.dlt.DltBzBetContent;
import com.cysabex.widget.betszc.view.NumberSelectionPanel;
import com.velteren.common.util.UiTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 大乐透 追号选号
 */
public class DltZhtcFragment extends BaseZhtcFragment {

	/**
	 * mBetContent is the ticket behind the screen; it stays null until initNumbers draws a random
	 * one or updateByBetContent supplies one.
	 */
	private DltBzBetContent mBetContent;
	/**
	 * mNumbers must hold seven entries for the index-based red/blue split below to work.
	 */
	private List<String> mNumbers = new ArrayList<String>();

	public DltZhtcFragment(BaseZhtcFragment.OnZhtcBetListener onZhtcBetListener) {
		super(onZhtcBetListener);
	}

	@Override
	protected BaseAdapter initNumSelAdapter() {

		// A random ticket is drawn before the adapter exists, so the first draw of the grid
		// already has seven numbers.
		initNumbers(true);

		BaseAdapter adapter = new BaseAdapter() {

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {

				if (convertView == null) {
					convertView = LayoutInflater.from(getActivity()).inflate(R.layout.betszc_num_sel_item, null);
					TextView tv_num = (TextView) convertView.findViewById(R.id.tv_number);
					tv_num.setTextColor(Color.WHITE);
					tv_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				}
				TextView tv_num = (TextView) convertView.findViewById(R.id.tv_number);

				// 前五个为红球，后两个为蓝球
				if (position <= 4) {

					tv_num.setBackgroundResource(R.drawable.betszc_ball_bg_red);

				} else {
					tv_num.setBackgroundResource(R.drawable.betszc_ball_bg_blue);

				}

				tv_num.setText(mNumbers.get(position));
				tv_num.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(final View v) {
						// The popup is built once per ball view and then kept in the view's tag,
						// so later taps reuse it.
						PopupWindow popupWindow = (PopupWindow) v.getTag();
						if (popupWindow == null) {
							int max;
							int bg;
							// The picker runs from 1 to 35 for red balls and from 1 to 12 for blue
							// balls.
							if (position <= 4) {
								max = 35;
								bg = R.drawable.betszc_ball_bg_red;
							} else {
								max = 12;
								bg = R.drawable.betszc_ball_bg_blue;
							}
							final NumberSelectionPanel panel = initNumChangePanel(1, max, bg);
							popupWindow = new PopupWindow(panel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
							popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
							popupWindow.setOutsideTouchable(true);
							final PopupWindow dismissWindow = popupWindow;
							panel.setOnNumberSelectListener(new NumberSelectionPanel.OnNumberSelectListener() {

								@Override
								public void onNumberSelect(View v, String number, boolean isSel) {
									// Picking a number replaces this ball, closes the popup and
									// redraws the grid.
									if (isSel) {
										mNumbers.set(position, number);
										dismissWindow.dismiss();
										notifyDataSetChanged();
									} else {
										// 当前号码不允许取消选中
										if (number.equals(mNumbers.get(position))) {
											panel.setNumberSelected(number, true);
										}
									}
								}
							});
							v.setTag(popupWindow);

						}

						NumberSelectionPanel panel = (NumberSelectionPanel) popupWindow.getContentView();
						// Before each showing, the panel is reset to match the current mNumbers,
						// since the cached popup keeps its earlier state.
						panel.clearAllSelNumber();
						// 同区已选的号码不可再选
						for (int i = 0; i < panel.getAllNumbers().size(); i++) {
							String num = panel.getAllNumbers().get(i);
							if (position <= 4) {
								panel.setItemEnabled(num, !mNumbers.subList(0, 5).contains(num));
							} else {
								panel.setItemEnabled(num, !mNumbers.subList(5, 7).contains(num));
							}
						}

						// This ball's own number was disabled by the loop above, so it is
						// re-enabled and marked as selected.
						panel.setItemEnabled(mNumbers.get(position), true);
						panel.setNumberSelected(mNumbers.get(position), true);

						// Shown just under the tapped ball with a 3dp gap.
						popupWindow.showAsDropDown(v, 0, UiTool.dpToPx(getActivity(), 3));
						popupWindow.update();
					}
				});
				return convertView;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public Object getItem(int position) {
				return mNumbers.get(position);
			}

			@Override
			public int getCount() {
				return mNumbers.size();
			}
		};

		return adapter;
	}

	@Override
	protected void onRandomOneZhu() {
		// Replaces the whole ticket with a new random one; the grid refreshes only when the
		// adapter is next notified.
		initNumbers(true);
	}

	@Override
	public BaseSzcBetContent getCurrentBetContent() {
		// Rebuilds the ticket from mNumbers: indices 0–4 become red balls and 5–6 blue, so edits
		// made in the popup reach the returned content.
		mBetContent.clearBetContent();
		for (int i = 0; i < 5; i++) {
			mBetContent.addRedBall(mNumbers.get(i));
		}
		
		mBetContent.addBlueBall(mNumbers.get(5));
		mBetContent.addBlueBall(mNumbers.get(6));
		return mBetContent;
	}

	@Override
	public void updateByBetContent(BaseSzcBetContent betContent) {

		// Only a DltBzBetContent is accepted, and its own numbers are loaded without drawing a
		// random ticket.
		if (betContent != null && betContent instanceof DltBzBetContent) {
			mBetContent = (DltBzBetContent) betContent;
			initNumbers(false);
		}
	}

	@Override
	public BaseSzc getSzc() {
		return new Dlt(getActivity());
	}

	@Override
	public BaseSzcBetContent getSzcBetContent() {
		return mBetContent;
	}

	@Override
	public String getPlayType() {
		return "115";
	}

	@Override
	public String getPlayTypeName() {
		return "追号";
	}

	private void initNumbers(boolean isRandom) {
		// mNumbers is filled with red balls then blue balls in each set's iteration order, e.g.
		// red {03,11,20,27,35} and blue {04,09} give [03,11,20,27,35,04,09].
		if (isRandom) {
			mBetContent = (DltBzBetContent) DltBzBetContent.getRandomOneZhu();
		}
		if (mBetContent != null) {
			mNumbers.clear();
			Set<String> redSet = mBetContent.getRedBall();
			Set<String> blueSet = mBetContent.getBlueBall();
			for (String red : redSet) {
				mNumbers.add(red);
			}
			for (String blue : blueSet) {
				mNumbers.add(blue);
			}
		}
	}

}
