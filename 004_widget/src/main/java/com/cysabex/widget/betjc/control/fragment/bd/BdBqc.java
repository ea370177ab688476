/*
 * Lists matches whose rows open a BqcPopup for picking option keys from
 * BetJcConfig.BetItem.G_AllBdBqcKey, and keeps each row's chosen keys in its
 * ListChildCell.selKeyArr. getMatchBeanView draws each row from that list and opens the popup. The
 * PopupBetDataHandler set up in onActivityCreated edits the same list while the popup is open and
 * redraws the adapter on save or exit. getSelMatchCount, clearSelData and getAllBetItemBean walk
 * every group and child of allListData over these lists. A second dialog, built in initBetBlPopup
 * and restyled in showBetBlPopup, stores the picked button position in mCurBetBlPos.
 */
package com.cysabex.widget.betjc.control.fragment.bd;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bet.control.common.TeamLogoUtils;
import com.velteren.bet.util.Util;
import com.cysabex.widget.betjc.common.config.BetBlConfig;
import com.cysabex.widget.betjc.common.config.BetJcConfig;
import com.cysabex.widget.betjc.control.fragment.BaseJcFragment;
import com.cysabex.widget.betjc.control.widget.BqcPopup;
import com.cysabex.widget.betjc.module.widget.PopupBetDataHandler;
import com.velteren.bet.domain.JcBetItemBean;
import com.velteren.bet.domain.JjcAgainstBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BdBqc extends BaseBdFragment {
	/**
	 * Adds the two team icons and the bet button to the base holder; the holder is kept in the row
	 * view's tag, so lookups by id run only when a row is first inflated.
	 */
	protected static class MatchBeanViewHolder extends BaseBdFragment.MatchBeanViewHolder {
		public ImageView iv_host_icon;
		public ImageView iv_guest_icon;

		public Button btn_bet;
	}

	protected static class ListChildCell extends BaseJcFragment.ListChildCell {
		/**
		 * Option keys chosen for this match, in selection order; an empty list marks the match as
		 * unselected, so it is not counted by getSelMatchCount and gives no bet item.
		 */
		List<String> selKeyArr = new ArrayList<String>();
	}

	@Override
	public String getPlayType() {
		return "4055";
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		popup = new BqcPopup(getActivity(), BetJcConfig.BetItem.G_AllBdBqcKey, BetJcConfig.BetItem.G_AllBdBqcName, true);
		popup.setSelectCallback(new PopupBetDataHandler() {
			// selection at popup entry, restored when the popup is left without saving
			private ArrayList<String> selItemCpy = new ArrayList<String>();
			@Override
			public void onEntered(JjcAgainstBean.MatchBean matchBean, Object userData) {
				this.selItemCpy.clear();
				ListChildCell cCell = (ListChildCell) userData;
				if ((cCell != null) && (cCell.selKeyArr != null)) {
					this.selItemCpy.addAll(cCell.selKeyArr);
				}
			}

			@Override
			public void onItemSelected(JjcAgainstBean.MatchBean mb, String key, Object userData) {
				ListChildCell cCell = (ListChildCell) userData;
				// The contains check keeps keys unique, so selecting a key twice stores it once
				// and a single remove(key) on cancel drops it fully.
				if (!cCell.selKeyArr.contains(key)) {
					cCell.selKeyArr.add(key);
				}
			}

			@Override
			public void onItemCanceled(JjcAgainstBean.MatchBean mb, String key, Object userData) {
				ListChildCell cCell = (ListChildCell) userData;
				cCell.selKeyArr.remove(key);
			}

			@Override
			public void onSaved(JjcAgainstBean.MatchBean matchBean, Object userData) {
				this.selItemCpy.clear();
				exLvAdapter.notifyDataSetChanged();
			}

			@Override
			public void onExit(JjcAgainstBean.MatchBean matchBean, Object userData) {
				// Replaces the cell's keys in place with the copy from onEntered, so the list
				// object the popup was shown with stays the one the cell holds.
				ListChildCell cCell = (ListChildCell) userData;
				cCell.selKeyArr.clear();
				cCell.selKeyArr.addAll(this.selItemCpy);
				this.selItemCpy.clear();
				exLvAdapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	protected View getMatchBeanView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		MatchBeanViewHolder holder;
		// Reuses a recycled row when the list passes one in; only a new row is inflated and bound
		// to a holder.
		if (convertView == null) {
			holder = new MatchBeanViewHolder();
			convertView = LayoutInflater.from(getActivity()).inflate(R.layout.betjc_zc_bqc_listitem, null);
			holder.tv_endTime = (TextView) convertView.findViewById(R.id.tv_end_time);
			// The parent of the end-time text acts as the button that opens the match analysis.
			holder.tv_btnXi = (View) holder.tv_endTime.getParent();
			holder.iv_host_icon = (ImageView) convertView.findViewById(R.id.iv_host_icon);
			holder.iv_guest_icon = (ImageView) convertView.findViewById(R.id.iv_guest_icon);
			holder.tv_hostTeam = (TextView) convertView.findViewById(R.id.tv_host_team);
			holder.tv_guestTeam = (TextView) convertView.findViewById(R.id.tv_guest_team);
			holder.btn_bet = (Button) convertView.findViewById(R.id.btn_bet);

			convertView.setTag(holder);
		} else {
			holder = (MatchBeanViewHolder) convertView.getTag();
		}

		final ListChildCell cCell = (ListChildCell) exLvAdapter.getChild(groupPosition, childPosition);
		final JjcAgainstBean.MatchBean bean = cCell.matchBean;
		holder.tv_endTime.setText(String.format("%s %s %s截止", bean.getMatchNo(), bean.getMatchName(), getTimeFromDate(bean.getEndTimeVo(), 11, 16)));
		int hostIconId = TeamLogoUtils.getZqTeamLogoId(bean.getHomeTeam());
		// A logo id of zero or less means no team logo was found, so the default host drawable is
		// used.
		holder.iv_host_icon.setImageResource(hostIconId > 0 ? hostIconId : R.drawable.betjc_zc_item_host_small);
		int guestIconId = TeamLogoUtils.getZqTeamLogoId(bean.getGuestTeam());
		holder.iv_guest_icon.setImageResource(guestIconId > 0 ? guestIconId : R.drawable.betjc_zc_item_guest_small);
		int txtColor = getTextColorMatchTeam(bean.isHot());
		holder.tv_hostTeam.setTextColor(txtColor);
		holder.tv_guestTeam.setTextColor(txtColor);
		holder.tv_hostTeam.setText(bean.getHomeTeam());
		holder.tv_guestTeam.setText(bean.getGuestTeam());

		holder.tv_btnXi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toMatchAnalysis(bean);
			}
		});

		// A null or empty list draws the button grey with a prompt to choose options.
		if ((cCell.selKeyArr == null) || (cCell.selKeyArr.size() == 0)) {
			holder.btn_bet.setBackgroundResource(R.drawable.betjc_corner10);
			holder.btn_bet.setTextColor(0xFF939393);
			holder.btn_bet.setText("请选择投注选项");
		} else {
			holder.btn_bet.setBackgroundResource(R.drawable.betjc_corner9);
			holder.btn_bet.setTextColor(Color.WHITE);
			StringBuffer sb = new StringBuffer();
			Map<String, String> betItemMap = Util.getMapByArray(BetJcConfig.BetItem.G_AllBdBqcKey, BetJcConfig.BetItem.G_AllBdBqcName);
			for (String selKey : cCell.selKeyArr) {
				// Each name loses its hyphens and gets a trailing "|"; for keys whose names are
				// "a-b" and "c-d" the buffer becomes "ab|cd|", and the deleteCharAt below trims it
				// to "ab|cd". This branch only runs for a non-empty list, so the buffer is never
				// empty there.
				sb.append(betItemMap.get(selKey).replace("-", "") + "|");
			}
			sb.deleteCharAt(sb.length() - 1);
			holder.btn_bet.setText(sb.toString());
		}

		holder.btn_bet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final int max = getMaxSelMatchCount();
				// Blocks only a match with no keys once the limit is reached: with max 8 and 8
				// matches chosen, an unchosen row shows the toast, while an already chosen row
				// still opens the popup for editing.
				if ((getSelMatchCount() >= max) && (cCell.selKeyArr.size() <= 0)) {
					Toast.makeText(getActivity(), "最多选择" + max + "场比赛", Toast.LENGTH_SHORT).show();
				} else {
					popup.show(getActivity(), bean, cCell.selKeyArr, cCell);
				}
			}
		});
		return convertView;
	}

	@Override
	protected BaseJcFragment.ListChildCell createNewChildCell() {
		return new ListChildCell();
	}

	@Override
	public void clearSelData() {
		// Empties every cell's list in place, then one adapter refresh redraws all rows.
		for (int i = 0; i < allListData.size(); i++) {
			ListGroupCell gCell = allListData.get(i);
			for (int j = 0; j < gCell.children.size(); j++) {
				ListChildCell cCell = (ListChildCell) gCell.children.get(j);
				cCell.selKeyArr.clear();
			}
		}
		exLvAdapter.notifyDataSetChanged();
	}

	/**
	 * Option buttons of the dialog layout, in the order Util.findAllBtnFromView returns them; a
	 * button's index here is also its tag.
	 */
	private List<Button> btnBetBlArr;

	@Override
	protected void initBetBlPopup() {
		final LinearLayout ll = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.betjc_bl_sel_dlg2, null);
		ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (betBlDlg != null) {
					betBlDlg.cancel();
				}
			}
		});

		btnBetBlArr = new ArrayList<Button>();
		Util.findAllBtnFromView(ll, btnBetBlArr);
		Map<String, String> blKeyNameMap = Util.getMapByArray(BetBlConfig.BlType.G_BD_BL_TYPE, BetBlConfig.BlType.G_BD_BL_TYPE_NAME);
		for (int i = 0; i < btnBetBlArr.size(); i++) {
			final Button btn = btnBetBlArr.get(i);
			// The tag holds the index that the click listener from showBetBlPopup writes to
			// mCurBetBlPos; position 0 is hidden, so only positions from 1 up can be picked in
			// this layout.
			btn.setTag(i);
			if (i == 0) {
				btn.setVisibility(View.GONE);
			} else {
				btn.setVisibility(View.VISIBLE);
				// The label comes from the key at the same index of G_BD_BL_TYPE, looked up in the
				// key-to-name map.
				btn.setText(blKeyNameMap.get(BetBlConfig.BlType.G_BD_BL_TYPE[i]));
			}
		}

		betBlDlg = new Dialog(getActivity(), R.style.betjc_Theme_Translucent_NoTitleBar) {
			@Override
			public void show() {
				// The first child slides in before the dialog itself becomes visible.
				ll.getChildAt(0).startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.betjc_up_in2));
				super.show();
			}

			@Override
			public void cancel() {
				// dismiss only after the slide-out animation has finished
				Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.betjc_up_out2);
				anim.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						betBlDlg.dismiss();
					}
				});
				ll.getChildAt(0).startAnimation(anim);
			}
		};
		betBlDlg.setContentView(ll);
	}

	@Override
	protected void showBetBlPopup() {
		// Needs initBetBlPopup to have run first, since btnBetBlArr is only assigned there.
		final int len = btnBetBlArr.size();
		for (int i = 0; i < len; i++) {
			Button btn = btnBetBlArr.get(i);
			// Relabels buttons by index from the name array; buttons past its end keep their
			// current text.
			if (i < BetBlConfig.BlType.G_BD_BL_TYPE_NAME.length) {
				btn.setText(BetBlConfig.BlType.G_BD_BL_TYPE_NAME[i]);
			}
			// Only the button at mCurBetBlPos gets the selected look; each other button is reset,
			// so an older highlight does not stay.
			if (i == mCurBetBlPos) {
				btn.setBackgroundResource(R.drawable.betjc_pop_sel2);
				btn.setTextColor(Color.WHITE);
			} else {
				btn.setBackgroundResource(R.drawable.betjc_spf_up_noarrow);
				btn.setTextColor(Color.BLACK);
			}

			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Any option button stores its position and closes the dialog with its animation.
					mCurBetBlPos = (Integer) v.getTag();
					betBlDlg.cancel();
				}
			});
		}
		super.showBetBlPopup();
	}

	@Override
	public boolean isBetBlShow() {
		return true;
	}

	@Override
	public int getSelMatchCount() {
		// Counts matches, not keys: two matches with 3 and 1 keys and one with none give 2.
		int count = 0;
		for (ListGroupCell gCell : allListData) {
			for (int j = 0; j < gCell.children.size(); j++) {
				ListChildCell cCell = (ListChildCell) gCell.children.get(j);
				if (cCell.selKeyArr.size() > 0) {
					count++;
				}
			}
		}
		return count;
	}

	@Override
	public BaseJcFragment newInstance() {
		return new BdBqc();
	}

	@Override
	public List<JcBetItemBean> getAllBetItemBean() {
		List<JcBetItemBean> betList = new ArrayList<JcBetItemBean>();
		for (ListGroupCell gCell : allListData) {
			for (int j = 0; j < gCell.children.size(); j++) {
				ListChildCell cCell = (ListChildCell) gCell.children.get(j);
				// One bean per match with at least one key; its bet keys come from
				// getBetKeyBySpKey over the selected keys.
				if ((cCell.selKeyArr != null) && (cCell.selKeyArr.size() > 0)) {
					final List<String> betKeyArr = getBetKeyBySpKey(cCell.selKeyArr, BetJcConfig.BetItem.G_AllBdBqcKey, BetJcConfig.BetItem.G_AllBdBqcKey);
					betList.add(new JcBetItemBean(cCell.matchBean, betKeyArr, cCell.selKeyArr, false));
				}
			}
		}
		return betList;
	}

	@Override
	protected void onSelectMatchAssigned(BaseJcFragment.ListGroupCell gCell, BaseJcFragment.ListChildCell cCell, List<String> selKeyArr) {
		final ListChildCell myChildCell = (ListChildCell) cCell;
		// Stores the given list itself rather than a copy, so later changes to that list show up
		// in this cell and the popup then edits it directly.
		myChildCell.selKeyArr = selKeyArr;
		exLvAdapter.notifyDataSetChanged();
	}
}
