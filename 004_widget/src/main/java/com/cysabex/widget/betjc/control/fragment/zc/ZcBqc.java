/*
 * Shows football matches for one play type, lets the user pick result keys for each match in a
 * popup, and turns those picks into bet items. Each child cell keeps its own list of selected
 * keys. The popup callback backs up that list when the popup opens, edits it live on select and
 * cancel, and restores the backup on exit if nothing was saved. getSelMatchCount,
 * getAllBetItemBean and clearSelData all work on those same per-cell lists. initBetBlPopup builds
 * the ratio dialog, and it must run before showBetBlPopup, which highlights the current ratio
 * button and then shows the dialog.
 */
package com.cysabex.widget.betjc.control.fragment.zc;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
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
import com.cysabex.widget.betjc.control.datagetter.jcbetbl.ZcBlDataGetter;
import com.cysabex.widget.betjc.control.fragment.BaseJcFragment;
import com.cysabex.widget.betjc.control.widget.BqcPopup;
import com.cysabex.widget.betjc.module.datagetter.BlDataGetter;
import com.cysabex.widget.betjc.module.widget.PopupBetDataHandler;
import com.velteren.bet.domain.JcBetItemBean;
import com.velteren.bet.domain.JjcAgainstBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 半全场
 */
public class ZcBqc extends BaseZcFragment {
	/**
	 * Buttons of the ratio dialog in layout order. A button's index is also its position in
	 * G_ZC_BL_TYPE and is compared with mCurBetBlPos.
	 */
	private List<Button> btnBetBlArr;

	@Override
	public String getPlayType() {
		// Play type code that the ratio request in initBetBlPopup sends.
		return "4074";
	}

	public ZcBqc(boolean bDanGuanShow) {
		super(bDanGuanShow);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The popup is built after super.onActivityCreated, so getActivity() is attached here. Its
		// option keys and labels come from the G_AllZcBqcKey and G_AllZcBqcName arrays.
		popup = new BqcPopup(getActivity(), BetJcConfig.BetItem.G_AllZcBqcKey,
				BetJcConfig.BetItem.G_AllZcBqcName, false);
		popup.setSelectCallback(new PopupBetDataHandler() {
			// Backup for one popup session: onEntered fills it, onSaved drops it, and onExit
			// copies it back into the cell.
			private ArrayList<String> selItemCpy = new ArrayList<String>();

			@Override
			public void onEntered(JjcAgainstBean.MatchBean matchBean, Object userData) {
				// Clearing first keeps keys left over from an earlier session from mixing into
				// this backup.
				selItemCpy.clear();
				ListChildCell cCell = (ListChildCell) userData;
				//备份一份进来的数据
				if (cCell != null && cCell.selKeyArr != null) {
					selItemCpy.addAll(cCell.selKeyArr);
				}
			}

			@Override
			public void onItemSelected(JjcAgainstBean.MatchBean matchBean, String key, Object userData) {
				String sp = matchBean.getSpValue(key);
				ListChildCell cCell = (ListChildCell) userData;
				// An option with a null or empty sp value is unchecked and removed again, so only
				// priced options stay selected.
				if (sp == null || "".equals(sp)) {
					((BqcPopup)popup).setItemChecked(key, false);
					cCell.selKeyArr.remove(key);
					Toast.makeText(getActivity(), "当前选项无sp值,请投其他选项", Toast.LENGTH_SHORT).show();
				} else {
					// The contains check keeps duplicates out of the list if the same key is
					// reported twice.
					if (!cCell.selKeyArr.contains(key)) {
						cCell.selKeyArr.add(key);
					}
				}
				popup.updateView(matchBean, cCell.selKeyArr);
			}

			@Override
			public void onItemCanceled(JjcAgainstBean.MatchBean matchBean, String key, Object userData) {
				ListChildCell cCell = (ListChildCell) userData;
				// This edits the cell's live list; onExit undoes it unless onSaved ran first.
				cCell.selKeyArr.remove(key);
			}

			@Override
			public void onSaved(JjcAgainstBean.MatchBean matchBean, Object userData) {
				// Once saved, the edits are kept, so the backup is no longer needed.
				selItemCpy.clear();
				exLvAdapter.notifyDataSetChanged(); // 刷新视图
			}

			@Override
			public void onExit(JjcAgainstBean.MatchBean matchBean, Object userData) {
				ListChildCell cCell = (ListChildCell) userData;
				// Rollback example: the popup opens with [A], the user adds B, then exits without
				// saving, so the list becomes [A] again.
				cCell.selKeyArr.clear();
				cCell.selKeyArr.addAll(selItemCpy);
				selItemCpy.clear();
				exLvAdapter.notifyDataSetChanged(); // 刷新视图
			}
		});
	}
	@Override
	protected View getMatchBeanView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		MatchBeanViewHolder holder;
		// The row view is reused. Holder lookups run only when a new row is inflated, and its tag
		// carries the holder afterwards.
		if (convertView == null) {
			holder = new MatchBeanViewHolder();
			convertView = LayoutInflater.from(getActivity()).inflate(
					R.layout.betjc_zc_bqc_listitem, null);


			holder.tv_endTime= (TextView) convertView.findViewById(R.id.tv_end_time);
			// The parent container of the end-time text is used as the click target, so tapping
			// anywhere in it opens match analysis.
			holder.tv_btnXi = (View) holder.tv_endTime.getParent();
			holder.iv_host_icon = (ImageView) convertView.findViewById(R.id.iv_host_icon);
			holder.iv_guest_icon = (ImageView) convertView.findViewById(R.id.iv_guest_icon);
			holder.tv_hostTeam=(TextView) convertView.findViewById(R.id.tv_host_team);
			holder.tv_guestTeam = (TextView) convertView.findViewById(R.id.tv_guest_team);
			holder.btn_bet = (Button) convertView.findViewById(R.id.btn_bet);

			convertView.setTag(holder);
		} else {
			holder = (MatchBeanViewHolder) convertView.getTag();
		}
		final ListChildCell cCell = (ListChildCell) exLvAdapter.getChild(groupPosition, childPosition);
		final JjcAgainstBean.MatchBean bean=cCell.matchBean;
		// Characters 11 to 16 of the end time are passed to getTimeFromDate for the deadline text.
		holder.tv_endTime.setText(String.format("%s %s %s截止", bean.getMatchNo(), bean.getMatchName(),getTimeFromDate(bean.getEndTime(), 11, 16)));
		//队伍图标
		int resId = TeamLogoUtils.getZqTeamLogoId(bean.getHomeTeam());
		// A logo id of 0 or less means no team logo was found, so the generic host or guest
		// drawable is used.
		holder.iv_host_icon.setImageResource(resId > 0 ? resId : R.drawable.betjc_zc_item_host_small);
		resId = TeamLogoUtils.getZqTeamLogoId(bean.getGuestTeam());
		holder.iv_guest_icon.setImageResource(resId > 0 ? resId : R.drawable.betjc_zc_item_guest_small);


		int colorid = getTextColorMatchTeam(bean.isHot());
		holder.tv_hostTeam.setTextColor(colorid);
		holder.tv_guestTeam.setTextColor(colorid);
		holder.tv_hostTeam.setText(bean.getHomeTeam());
		holder.tv_guestTeam.setText(bean.getGuestTeam());
		holder.tv_btnXi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toMatchAnalysis(bean);
			}
		});
		// With no selection the button shows a grey prompt. Otherwise it turns white and lists the
		// chosen option names.
		if (cCell.selKeyArr == null || cCell.selKeyArr.size() == 0) {
			holder.btn_bet.setBackgroundResource(R.drawable.betjc_corner10);
			holder.btn_bet.setTextColor(0xFF939393);
			holder.btn_bet.setText("请选择投注选项");
		} else {
			holder.btn_bet.setBackgroundResource(R.drawable.betjc_corner9);
			holder.btn_bet.setTextColor(0xFFFFFFFF);
			StringBuffer sb = new StringBuffer();

			Map<String, String> betItemMap = Util.getMapByArray(BetJcConfig.BetItem.G_AllZcBqcKey, BetJcConfig.BetItem.G_AllZcBqcName);
			for (String selKey : cCell.selKeyArr) {
				// Each key is mapped to its name, hyphens are removed, and the results are joined
				// with "|". For example, names "X-Y" and "Z-W" give "XY|ZW|" before the last step.
				sb.append(betItemMap.get(selKey).replace("-", "") + "|");
			}
			// This drops the trailing "|". It can't hit an empty buffer, because this branch needs
			// at least one key.
			sb.deleteCharAt(sb.length() - 1);
			holder.btn_bet.setText(sb.toString());
		}
		holder.btn_bet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int max = getMaxSelMatchCount();
				// Below the limit any match can open. At the limit only matches that already have
				// keys can, because editing them doesn't raise the count. For example, with max 8
				// and 8 matches chosen, a ninth match gets the toast.
				if (getSelMatchCount() < max || cCell.selKeyArr.size() > 0) {
					popup.show(getActivity(), bean, cCell.selKeyArr, cCell);
				} else {
					Toast.makeText(getActivity(), "最多选择" + max + "场比赛", Toast.LENGTH_SHORT).show();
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
	public BaseJcFragment newInstance(boolean bDanGuanShow) {
		return new ZcBqc(bDanGuanShow);
	}

	@Override
	public void clearSelData() {
		// Lists are cleared in place, so the cell objects and list references stay the same.
		for (int i = 0; i < allListData.size(); i++) {
			ListGroupCell gCell = allListData.get(i);
			for (int j = 0; j < gCell.children.size(); j++) {
				ListChildCell cCell = (ListChildCell) gCell.children.get(j);
				cCell.selKeyArr.clear();
			}
		}
		exLvAdapter.notifyDataSetChanged();
	}

	@Override
	protected void initBetBlPopup() {
		// A tap on the dialog's root layout cancels the dialog.
		final LinearLayout ll = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.betjc_bl_sel_dlg_all, null);
		ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (betBlDlg != null)
					betBlDlg.cancel();
			}
		});

		btnBetBlArr = new ArrayList<>();
		findAllBtnFromView(ll, btnBetBlArr);

		//初始化比例按钮数据
		final Map<String, String> blKeyNameMap = Util.getMapByArray(BetBlConfig.BlType.G_ZC_BL_TYPE, BetBlConfig.BlType.G_ZC_BL_TYPE_NAME);
		// One listener serves every ratio button. On start it sets win, draw and loss to "-" for
		// every match, and the result JSON goes to handleBlData.
		final BlDataGetter.OnBlDataListener blDataListener = new BlDataGetter.OnBlDataListener() {
			@Override
			public void onReqStart(String sUrl, Object userData) {
				Log.d("ZcBqc", "投注比例: onReqStart");
				for (ListGroupCell gCell : allListData) {
					for (int j = 0; j < gCell.children.size(); j++) {
						final ListChildCell cCell = (ListChildCell) gCell.children.get(j);
						cCell.matchBean.setWin("-");
						cCell.matchBean.setDraw("-");
						cCell.matchBean.setLoss("-");
					}
				}
				exLvAdapter.notifyDataSetChanged();
			}

			@Override
			public void onResult(JSONObject blDataObj, Object userData) {
				Log.d("ZcBqc", "投注比例: onResult");
				handleBlData(blDataObj);
			}
		};
		for (int i = 0; i < btnBetBlArr.size(); i++) {
			Button btn = btnBetBlArr.get(i);
			// The tag stores the index, and the click handler reads it back to choose the ratio
			// type.
			btn.setTag(i);

			// The first two buttons are hidden. The rest are labelled from G_ZC_BL_TYPE at the
			// same index, so that array needs at least as many entries as there are buttons.
			if (i == 0 || i == 1) {
				btn.setVisibility(View.GONE);
			} else {
				btn.setVisibility(View.VISIBLE);
				btn.setText(blKeyNameMap.get(BetBlConfig.BlType.G_ZC_BL_TYPE[i]));
			}

			final int _i = i;
			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The chosen index is saved and set as mCurBetBlPos so the next showBetBlPopup
					// highlights it. A new getter is created for each click.
					saveBetBlPosToUserData(_i);
					mCurBetBlPos = _i;
					final ZcBlDataGetter getter = new ZcBlDataGetter(getActivity());
					getter.setOnBlDataListener(blDataListener);
					getter.getBlData(ZcBqc.this.getPlayType(), BetBlConfig.BlType.G_ZC_BL_TYPE[(int) v.getTag()], null);
					betBlDlg.cancel();
				}
			});
		}

		// show() plays the in-animation on the layout's first child. cancel() plays the
		// out-animation and dismisses only when it ends, so the dialog stays visible while it
		// animates out.
		betBlDlg = new Dialog(getActivity(), R.style.betjc_Theme_Translucent_NoTitleBar) {
			@Override
			public void show() {
				ll.getChildAt(0).startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.betjc_up_in2));
				super.show();
			}
			@Override
			public void cancel() {
				Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.betjc_up_out2);
				anim.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) { }
					@Override
					public void onAnimationRepeat(Animation animation) { }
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
		int len = btnBetBlArr.size();
		// Only the button at mCurBetBlPos is drawn as selected. All the others get the unselected
		// background and black text.
		for (int i = 0; i < len; i++) {
			Button btn = btnBetBlArr.get(i);
			if (i == mCurBetBlPos) {
				btn.setBackgroundResource(R.drawable.betjc_pop_sel2);
				btn.setTextColor(0xFFFFFFFF);
			} else {
				btn.setBackgroundResource(R.drawable.betjc_spf_up_noarrow);
				btn.setTextColor(0xFF000000);
			}
		}

		// The buttons are styled before the parent shows the dialog.
		super.showBetBlPopup();
	}

	@Override
	public boolean isBetBlShow() {
		return true;
	}

	@Override
	public  int getSelMatchCount() {
		// Counts matches that have at least one key, not the keys themselves. For example, three
		// keys on one match count as 1.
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
	public List<JcBetItemBean> getAllBetItemBean() {
		List<JcBetItemBean> betList = new ArrayList<>();
		for (ListGroupCell gCell : allListData) {
			for (int j = 0; j < gCell.children.size(); j++) {
				ListChildCell cCell = (ListChildCell) gCell.children.get(j);
				if (cCell.selKeyArr != null && cCell.selKeyArr.size() > 0) {
					// 必须设置betKey才行
					List<String> betKeyArr = this.getBetKeyBySpKey(
						cCell.selKeyArr, BetJcConfig.BetItem.G_AllZcBqcKey,
						BetJcConfig.BetItem.G_AllZcBqcKey);
					// Only matches with a non-empty selection become bet items.
					JcBetItemBean bb = new JcBetItemBean(cCell.matchBean, betKeyArr, cCell.selKeyArr, false);
					betList.add(bb);
				}
			}
		}
		return betList;
	}

	@Override
	protected void onSelectMatchAssigned(ListGroupCell gCell, BaseJcFragment.ListChildCell cCell, List<String> selKeyArr) {
		ListChildCell myChildCell = (ListChildCell) cCell;
		// The list is stored by reference, not copied, so later popup edits also change the
		// caller's list.
		myChildCell.selKeyArr = selKeyArr;
		exLvAdapter.notifyDataSetChanged();
	}

	protected static class MatchBeanViewHolder extends BaseZcFragment.MatchBeanViewHolder {
		/**
		 * Bet button that shows the selection summary and opens the popup.
		 */
		public Button btn_bet;
		public ImageView iv_guest_icon;
		public ImageView iv_host_icon;
	}

	protected static class ListChildCell extends BaseJcFragment.ListChildCell {
		/**
		 * Selected option keys for one match. The list starts empty and is replaced only by
		 * onSelectMatchAssigned.
		 */
		List<String> selKeyArr = new ArrayList<String>();
	}
}
