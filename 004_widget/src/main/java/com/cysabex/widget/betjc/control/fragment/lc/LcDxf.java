/*
 * Runs the match list for a play type where each match offers exactly two options, whose keys are
 * BetJcConfig.BetItem.G_AllLcDxfKey[0] and [1]. Each match's choice is held in two flags on this
 * class's own ListChildCell. The row view flips those flags on tap. The count, clear, collect and
 * restore methods read or write the same flags across every cell in allListData. After each change
 * the adapter is notified, so every visible row is rebound and recoloured from the flags.
 */
package com.cysabex.widget.betjc.control.fragment.lc;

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
import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 大小分
 */
public class LcDxf extends BaseLcFragment {

	/**
	 * Fixed play-type code for this fragment; LcHt returns a different one.
	 */
	@Override
	public String getPlayType() {
		return "4064";
	}

	/**
	 * Builds a fresh, separate fragment rather than returning this one.
	 */
	@Override
	public BaseJcFragment newInstance() {
		return new LcDxf();
	}
	
	@Override
	protected boolean isDateFilterShow() {
		return true;
	}
	
	/**
	 * Counts matches, not options: a match with both flags set adds one, so three matches with
	 * flags (both), (second only) and (none) give 2.
	 */
	@Override
	public int getSelMatchCount() {
		int count = 0;
		for (int i = 0; i < allListData.size(); i++) {
			ListGroupCell gCell = allListData.get(i);
			for (int j = 0; j < gCell.children.size(); j++) {
				ListChildCell cCell = (ListChildCell) gCell.children.get(j);
				if (cCell.isDaFenSel || cCell.isXiaoFenSel) {
					count++;
				}
			}
		}
		return count;
	}
	
	/**
	 * Only the flags are reset; the cells and match data stay, and the notify makes visible rows
	 * drop their selected backgrounds.
	 */
	@Override
	public void clearSelData() {
		for (int i = 0; i < allListData.size(); i++) {
			ListGroupCell gCell = allListData.get(i);
			for (int j = 0; j < gCell.children.size(); j++) {
				ListChildCell cCell = (ListChildCell) gCell.children.get(j);
				cCell.isDaFenSel = false;
				cCell.isXiaoFenSel = false;
			}
		}
		exLvAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Uses the view-holder pattern: views are looked up once at inflation and cached in the row's
	 * tag, then every field and listener is rebound on each call, because a recycled convertView
	 * still carries the previous row's state.
	 */
	@Override
	protected View getMatchBeanView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		MatchBeanViewHolder holder;
		if (convertView == null) {
			holder = new MatchBeanViewHolder();
			convertView = LayoutInflater.from(getActivity()).inflate(R.layout.betjc_lc_list_item, null);
			holder.tv_leagueName = (TextView) convertView.findViewById(R.id.item_leaguename);
			holder.tv_home = (TextView) convertView.findViewById(R.id.item_home);
			holder.tv_guest = (TextView) convertView.findViewById(R.id.item_guest);
			holder.tv_rq = (TextView) convertView.findViewById(R.id.item_rq);
			holder.tv_endTime = (TextView) convertView.findViewById(R.id.item_endTime);
			holder.tv_zhufu = (TextView) convertView.findViewById(R.id.tv_zhufu);
			holder.tv_zhufu_sp = (TextView) convertView.findViewById(R.id.tv_zhufu_sp);
			holder.tv_zhusheng = (TextView) convertView.findViewById(R.id.tv_zhusheng);
			holder.tv_zhusheng_sp = (TextView) convertView.findViewById(R.id.tv_zhusheng_sp);
			holder.tv_btnXi = (TextView) convertView.findViewById(R.id.item_xi);
			holder.tv_homeImg = (TextView) convertView.findViewById(R.id.item_homeImg);
			holder.tv_guestImg = (TextView) convertView.findViewById(R.id.item_guestImg);
			holder.tv_ozlost = (TextView) convertView.findViewById(R.id.item_ozlost);
			holder.tv_ozwin = (TextView) convertView.findViewById(R.id.item_ozwin);
			holder.layout_zhufu = (LinearLayout) convertView.findViewById(R.id.layout_zhufu);
			holder.layout_zhusheng = (LinearLayout) convertView.findViewById(R.id.layout_zhusheng);

			convertView.setTag(holder);
		} else {
			holder = (MatchBeanViewHolder) convertView.getTag();
		}
		// Final so the click listeners below act on this row's cell and match, not on whatever the
		// recycled view showed before.
		final ListChildCell cCell = (ListChildCell) exLvAdapter.getChild(groupPosition, childPosition);
		final JjcAgainstBean.MatchBean bean = cCell.matchBean;

		String matchName = bean.getMatchName();
		// Both branches set the parent's background, so a recycled row does not keep the NBA
		// drawable or the plain colour from an earlier match.
		if (matchName.equalsIgnoreCase("NBA")) {
			holder.tv_leagueName.setVisibility(View.GONE);
			((LinearLayout) holder.tv_leagueName.getParent()).setBackgroundResource(R.drawable.betjc_jclq_nba);
		} else {
			holder.tv_leagueName.setText(" " + matchName);
			holder.tv_leagueName.setVisibility(View.VISIBLE);
			holder.tv_leagueName.setBackgroundColor(getResources().getColor(R.color.betjc_jclq_league_bg));
			((LinearLayout) holder.tv_leagueName.getParent()).setBackgroundResource(R.color.betjc_touming);
		}
		holder.tv_home.setText(bean.getHomeTeam());
		holder.tv_guest.setText(bean.getGuestTeam());
		String endTime = bean.getEndTime();
		holder.tv_endTime.setText(Util.subDataStr(endTime, 11, 16));
		holder.tv_rq.setVisibility(View.VISIBLE);
		holder.tv_rq.setText(getNotNullStr(bean.getConcede()));
		holder.tv_ozlost.setText(getNotNullStr(bean.getLoss()));
		holder.tv_ozwin.setText(getNotNullStr(bean.getWin()));
		holder.tv_zhufu.setText(BetJcConfig.BetItem.G_AllLcDxfName[0]);
		// The SP value is fetched with the same key that is later set as the layout's tag, keeping
		// the shown value and the toggled flag on the same option.
		holder.tv_zhufu_sp.setText("SP" + getNotNullStr(bean.getSpValue(BetJcConfig.BetItem.G_AllLcDxfKey[0])));
		holder.tv_zhusheng.setText(BetJcConfig.BetItem.G_AllLcDxfName[1]);
		holder.tv_zhusheng_sp.setText("SP" + getNotNullStr(bean.getSpValue(BetJcConfig.BetItem.G_AllLcDxfKey[1])));
		holder.tv_homeImg.setBackgroundResource(R.drawable.betjc_lc_item_home);
		holder.tv_guestImg.setBackgroundResource(R.drawable.betjc_lc_item_guest);

		// The option key is stored in each layout's tag so a single shared listener can tell which
		// of the two was tapped.
		holder.layout_zhufu.setTag(BetJcConfig.BetItem.G_AllLcDxfKey[0]);
		holder.layout_zhusheng.setTag(BetJcConfig.BetItem.G_AllLcDxfKey[1]);
		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tag matching neither key changes nothing; otherwise only the tapped flag
				// flips, and the notify rebinds the row so changeBetItemBg repaints it.
				String spKey = (String) v.getTag();
				if (BetJcConfig.BetItem.G_AllLcDxfKey[0].equals(spKey)) {
					cCell.isDaFenSel = !cCell.isDaFenSel;
				} else if (BetJcConfig.BetItem.G_AllLcDxfKey[1].equals(spKey)) {
					cCell.isXiaoFenSel = !cCell.isXiaoFenSel;
				}
				exLvAdapter.notifyDataSetChanged();
			}
		};
		holder.layout_zhufu.setOnClickListener(clickListener);
		holder.layout_zhusheng.setOnClickListener(clickListener);

		// Runs on every bind, so the backgrounds always follow the cell's flags even in a recycled
		// view.
		changeBetItemBg(cCell.isDaFenSel, holder.layout_zhufu);
		changeBetItemBg(cCell.isXiaoFenSel, holder.layout_zhusheng);

		// The text view is made non-clickable so taps on it reach its parent, which opens the
		// analysis for this row's match.
		holder.tv_btnXi.setClickable(false);
		((View) holder.tv_btnXi.getParent()).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toMatchAnalysis(bean);
			}
		});
		return convertView;
	}

	/**
	 * The base creates its cells through this method, so every child cell is this subclass; the
	 * casts to ListChildCell elsewhere in this class rely on that.
	 */
	@Override
	protected ListChildCell createNewChildCell() {
		return new ListChildCell();
	}

	/**
	 * Yields one JcBetItemBean per match with at least one flag set, keys in the order [0] then
	 * [1]. Example: only the second flag gives selKeyArr = [G_AllLcDxfKey[1]]. The same array is
	 * passed as both key lists to getBetKeyBySpKey.
	 */
	@Override
	public List<JcBetItemBean> getAllBetItemBean() {
		List<JcBetItemBean> betList = new ArrayList<JcBetItemBean>();
		for(ListGroupCell gCell : allListData) {
			for (int j = 0; j < gCell.children.size(); j++) {
				ListChildCell cCell = (ListChildCell) gCell.children.get(j);
				List<String> selKeyArr = new ArrayList<String>();
				if (cCell.isDaFenSel) {
					selKeyArr.add(BetJcConfig.BetItem.G_AllLcDxfKey[0]);
				}
				if (cCell.isXiaoFenSel) {
					selKeyArr.add(BetJcConfig.BetItem.G_AllLcDxfKey[1]);
				}
				if (selKeyArr.size() > 0) {
					List<String> betKeyArr = getBetKeyBySpKey(selKeyArr, BetJcConfig.BetItem.G_AllLcDxfKey, BetJcConfig.BetItem.G_AllLcDxfKey);
					JcBetItemBean itemBean = new JcBetItemBean(cCell.matchBean, betKeyArr, selKeyArr);
					betList.add(itemBean);
				}
			}
		}
		return betList;
	}
	
	/**
	 * Sets each flag by membership in selKeyArr, so keys outside G_AllLcDxfKey are ignored and an
	 * empty list clears both flags.
	 */
	@Override
	protected void onSelectMatchAssigned(ListGroupCell gCell, BaseJcFragment.ListChildCell cCell, List<String> selKeyArr) {
		ListChildCell myChildCell = (ListChildCell) cCell;
		myChildCell.isDaFenSel = selKeyArr.contains(BetJcConfig.BetItem.G_AllLcDxfKey[0]);
		myChildCell.isXiaoFenSel = selKeyArr.contains(BetJcConfig.BetItem.G_AllLcDxfKey[1]);
		exLvAdapter.notifyDataSetChanged();
	}
	
	@Override
	public boolean isBetBlShow() {
		return true;
	}
	
	/**
	 * The base handling runs first, and getBlData is called afterwards on every load result.
	 */
	@Override
	protected void afterDataLoaded(String url, int result, BaseBean bean) {
		super.afterDataLoaded(url, result, bean);
		getBlData();
	}

	/**
	 * Adds one selection flag per option; both start unselected.
	 */
	protected static class ListChildCell extends BaseLcFragment.ListChildCell {
		boolean isDaFenSel = false;
		boolean isXiaoFenSel = false;
	}

}
