/*
 * Runs the mixed-play match list, where each row has eighteen bet buttons whose view ids are
 * listed in G_HtViewIds. Button i pairs with G_AllLcHtKey[i] and with slot i of the cell's
 * is_betItem_sel array, so all three must stay in the same order. A per-cell flag,
 * is_other_betItem_show, opens or closes the lower panel of buttons. The count, clear, collect and
 * restore methods walk allListData and use the same index-to-key mapping. Each change notifies the
 * adapter, so visible rows are rebound from cell state.
 */
package com.cysabex.widget.betjc.control.fragment.lc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.velteren.bet.util.Util;
import com.cysabex.widget.betjc.common.config.BetJcConfig;
import com.cysabex.widget.betjc.control.fragment.BaseJcFragment;
import com.velteren.bet.domain.JcBetItemBean;
import com.velteren.bet.domain.JjcAgainstBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 篮彩混投
 * 
 */
public class LcHt extends BaseLcFragment {

	/**
	 * The length of this array sizes both the cell's selection array and the holder's button
	 * array, so adding a button here also needs a matching entry in G_AllLcHtKey at the same
	 * index.
	 */
	private static final int G_HtViewIds[] = new int[]{ 
		R.id.lchhtview1, 
		R.id.lchhtview2, 
		R.id.lchhtview3, 
		R.id.lchhtview4,
		R.id.lchhtview5, 
		R.id.lchhtview6, 
		R.id.lchhtview7, 
		R.id.lchhtview8,
		R.id.lchhtview9, 
		R.id.lchhtview10, 
		R.id.lchhtview11, 
		R.id.lchhtview12, 
		R.id.lchhtview13, 
		R.id.lchhtview14,
		R.id.lchhtview15, 
		R.id.lchhtview16, 
		R.id.lchhtview17, 
		R.id.lchhtview18 
		};

	/**
	 * Hides the date filter and odds rows once the base setup has run.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		llDateFilter.setVisibility(View.GONE);
		llOdds.setVisibility(View.GONE);
	}
	
	@Override
	public String getPlayType() {
		return "4065";
	}

	@Override
	public BaseJcFragment newInstance() {
		return new LcHt();
	}

	/**
	 * The break stops at the first selected button, so a match with five selections still counts
	 * once.
	 */
	@Override
	public int getSelMatchCount() {
		int count = 0;
		for(ListGroupCell gCell : allListData) {
			for (int j = 0; j < gCell.children.size(); j++) {
				ListChildCell cCell = (ListChildCell) gCell.children.get(j);
				for (int n = 0; n < cCell.is_betItem_sel.length; n++) {
					if (cCell.is_betItem_sel[n]) {
						count++;
						break;
					}
				}
			}
		}
		return count;
	}
	
	/**
	 * Gives each cell a new all-false array of the same length; the expand flag is left as it was.
	 */
	@Override
	public void clearSelData() {
		for(ListGroupCell gCell : allListData) {
			for (int j = 0; j < gCell.children.size(); j++) {
				ListChildCell cCell = (ListChildCell) gCell.children.get(j);
				cCell.is_betItem_sel = new boolean[cCell.is_betItem_sel.length];
			}
		}
		exLvAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Rows are inflated from a separate layout with eighteen buttons. Buttons are found and tagged
	 * with their keys only at inflation, since button i's key never changes; data and listeners
	 * are rebound on every call.
	 */
	@Override
	protected View getMatchBeanView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		MatchBeanViewHolder holder;
		if (convertView == null) {
			holder = new MatchBeanViewHolder();
			convertView = LayoutInflater.from(getActivity()).inflate(R.layout.betjc_lc_ht_item, null);
			holder.tv_leagueName = (TextView) convertView.findViewById(R.id.item_leaguename);
			holder.tv_home = (TextView) convertView.findViewById(R.id.item_home);
			holder.tv_rq = (TextView) convertView.findViewById(R.id.item_lchhtz_rf);
			holder.tv_dxf = (TextView) convertView.findViewById(R.id.item_lchhtz_dxf);
			holder.tv_guest = (TextView) convertView.findViewById(R.id.item_guest);
			holder.tv_endTime = (TextView) convertView.findViewById(R.id.item_endTime);
			holder.tv_btnXi = (TextView) convertView.findViewById(R.id.item_xi);
			holder.tv_homeImg = (TextView) convertView.findViewById(R.id.item_homeImg);
			holder.tv_guestImg = (TextView) convertView.findViewById(R.id.item_guestImg);
			holder.tv_ozlost = (TextView) convertView.findViewById(R.id.item_ozlost);
			holder.tv_ozwin = (TextView) convertView.findViewById(R.id.item_ozwin);
			holder.ll_splayout = (LinearLayout) convertView.findViewById(R.id.jclqhhtz_showlayout);
			holder.ll_shouqibtn = (LinearLayout) convertView.findViewById(R.id.lchhtzshowlayoutbtn);
			holder.tv_htjiantou = (TextView) convertView.findViewById(R.id.ht_item_jiantou);
			// G_AllLcHtKey is indexed up to ll_bet_btn.length - 1, so it needs at least as many
			// entries as G_HtViewIds.
			for(int i = 0; i < holder.ll_bet_btn.length; i++) {
				holder.ll_bet_btn[i] = (LinearLayout) convertView.findViewById(G_HtViewIds[i]);
				holder.ll_bet_btn[i].setTag(BetJcConfig.BetItem.G_AllLcHtKey[i]);
			}
			convertView.setTag(holder);
		} else {
			holder = (MatchBeanViewHolder) convertView.getTag();
		}
		
		final ListChildCell cCell = (ListChildCell) exLvAdapter.getChild(groupPosition, childPosition);
		final JjcAgainstBean.MatchBean bean = cCell.matchBean;
		String endTime = bean.getEndTime();
		if (bean.getMatchName().equalsIgnoreCase("NBA")) {
			holder.tv_leagueName.setVisibility(View.GONE);
			((LinearLayout) holder.tv_leagueName.getParent()).setBackgroundResource(R.drawable.betjc_jclq_nba);
		} else {
			holder.tv_leagueName.setVisibility(View.VISIBLE);
			holder.tv_leagueName.setText(" " + bean.getMatchName());
			holder.tv_leagueName.setBackgroundColor(getResources().getColor(R.color.betjc_jclq_league_bg));
			((LinearLayout) holder.tv_leagueName.getParent()).setBackgroundResource(R.color.betjc_touming);
		}
		holder.tv_home.setText(bean.getHomeTeam() + "(主)");
		String rqString = bean.getConcede();
		holder.tv_rq.setText(rqString);
		holder.tv_dxf.setText(bean.getAdvancedscore());
		holder.tv_guest.setText(bean.getGuestTeam() + "(客)");
		holder.tv_endTime.setText(Util.subDataStr(endTime, 11, 16));
		holder.tv_ozwin.setText("胜" + bean.getWin());
		holder.tv_ozlost.setText("负" + bean.getLoss());
		holder.tv_homeImg.setBackgroundResource(R.drawable.betjc_lc_item_home);
		holder.tv_guestImg.setBackgroundResource(R.drawable.betjc_lc_item_guest);

		//展开/收起下面的球队投注项
		holder.ll_shouqibtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {	
				cCell.is_other_betItem_show = !cCell.is_other_betItem_show;
				exLvAdapter.notifyDataSetChanged();
			}
		});
		
		// Records whether any button in this row is selected; it picks the arrow drawable below.
		boolean isOneSel = false;
		for(int i = 0; i < holder.ll_bet_btn.length; i++) {
			final int _i = i;
			// Expects the second child of each button layout to be the TextView that shows its SP
			// value.
			TextView tv_spValue = (TextView) holder.ll_bet_btn[i].getChildAt(1);
			tv_spValue.setText(getNotNullStr(bean.getSpValue((String) holder.ll_bet_btn[i].getTag())));
			holder.ll_bet_btn[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {				
					// A tap can only turn a selection on when the SP value is present. An
					// unselected button with an SP value becomes true; one with no SP value stays
					// false; a selected one always becomes false.
					cCell.is_betItem_sel[_i] = !cCell.is_betItem_sel[_i] && !Util.isSpNull(bean, (String) v.getTag());
					exLvAdapter.notifyDataSetChanged();
				}
			});
			// Runs on every bind so each button's look follows the cell's array even in a recycled
			// view.
			changeBetItemLinearLayout(cCell.is_betItem_sel[i], holder.ll_bet_btn[i]);
			if(cCell.is_betItem_sel[i]) {
				isOneSel = true;
			}
		}
		
		//根据选择情况和展开状态设置投注项显示与箭头图标
		if(isOneSel) { 
			if(cCell.is_other_betItem_show) {
				holder.ll_splayout.setVisibility(View.VISIBLE);
				holder.tv_htjiantou.setBackgroundResource(R.drawable.betjc_n_ht_jian3_1);
			} else {
				holder.ll_splayout.setVisibility(View.GONE);
				holder.tv_htjiantou.setBackgroundResource(R.drawable.betjc_n_ht_jian1_1);
			}
		} else {
			if(cCell.is_other_betItem_show) {
				holder.ll_splayout.setVisibility(View.VISIBLE);
				holder.tv_htjiantou.setBackgroundResource(R.drawable.betjc_n_ht_jian2_1);
			} else {
				holder.ll_splayout.setVisibility(View.GONE);
				holder.tv_htjiantou.setBackgroundResource(R.drawable.betjc_n_ht_jian_1);
			}
		}
		
		// As in the other rows, the text view passes taps on to its parent, which opens the match
		// analysis.
		holder.tv_btnXi.setClickable(false);
		((View) holder.tv_btnXi.getParent()).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toMatchAnalysis(bean);
			}
		});
		return convertView;
	}

	@Override
	protected ListChildCell createNewChildCell() {
		return new ListChildCell();
	}

	/**
	 * Keys are collected in button-index order. Unlike the two-option fragment, distinct arrays
	 * are passed here: G_AllLcHtBetKey and G_AllLcHtKey.
	 */
	@Override
	public List<JcBetItemBean> getAllBetItemBean() {
		List<JcBetItemBean> betList = new ArrayList<JcBetItemBean>();
		for(ListGroupCell gCell : allListData) {
			for (int j = 0; j < gCell.children.size(); j++) {
				ListChildCell cCell = (ListChildCell) gCell.children.get(j);
				List<String> selKeyArr = new ArrayList<String>();
				for(int n = 0; n < cCell.is_betItem_sel.length; n++) {
					if(cCell.is_betItem_sel[n]) {
						selKeyArr.add(BetJcConfig.BetItem.G_AllLcHtKey[n]);
					}
				}
				if (selKeyArr.size() > 0) {
					List<String> betKeyArr = getBetKeyBySpKey(selKeyArr, BetJcConfig.BetItem.G_AllLcHtBetKey, BetJcConfig.BetItem.G_AllLcHtKey);
					JcBetItemBean itemBean = new JcBetItemBean(cCell.matchBean, betKeyArr, selKeyArr);
					betList.add(itemBean);
				}
			}
		}
		return betList;
	}
	
	/**
	 * Rebuilds the array by membership in selKeyArr; slots whose key is absent become false, and
	 * keys not in G_AllLcHtKey are ignored.
	 */
	@Override
	protected void onSelectMatchAssigned(ListGroupCell gCell, BaseJcFragment.ListChildCell cCell, List<String> selKeyArr) {
		ListChildCell myChildCell = (ListChildCell) cCell;
		for(int i = 0; i < myChildCell.is_betItem_sel.length; i++) {
			myChildCell.is_betItem_sel[i] = selKeyArr.contains(BetJcConfig.BetItem.G_AllLcHtKey[i]);
		}
		exLvAdapter.notifyDataSetChanged();
	}

	/**
	 * One selection slot per button in G_HtViewIds. The lower panel starts closed.
	 */
	protected static class ListChildCell extends BaseLcFragment.ListChildCell {
		boolean is_other_betItem_show = false;
		boolean[] is_betItem_sel = new boolean[G_HtViewIds.length];
	}

	/**
	 * Holds the extra views this row layout has, plus one slot per bet button, filled at
	 * inflation.
	 */
	protected static class MatchBeanViewHolder extends BaseLcFragment.MatchBeanViewHolder {
		public TextView tv_dxf;
		public LinearLayout ll_shouqibtn;
		public LinearLayout ll_splayout;
		public TextView tv_htjiantou;
		public LinearLayout[] ll_bet_btn = new LinearLayout[G_HtViewIds.length];
	}
		
}
