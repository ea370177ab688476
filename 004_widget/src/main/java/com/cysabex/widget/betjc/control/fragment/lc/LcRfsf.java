/*
 * Renders one list row per match for play type "4062", with two selectable options per match, and
 * turns the selections into bet items. Each row's choices live in the two flags of its
 * ListChildCell, which createNewChildCell supplies to the base fragment. Clicking an option flips
 * a flag and calls notifyDataSetChanged, so getMatchBeanView runs again and repaints both option
 * backgrounds from the flags. The counting, clearing, bet-building and restore methods all read or
 * write those same flags through allListData and exLvAdapter, which the base class shares. Bet
 * items pair the selected G_AllLcSfKey keys with G_AllLcRfsfKey keys, and the restore path reads
 * G_AllLcRfsfKey keys back into the flags.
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
 * 让分胜负
 */
public class LcRfsf extends BaseLcFragment {
	
	
	/***************** 子类重载begin ****************/
	@Override
	public String getPlayType() {
		// Play-type code that sets this fragment apart from LcSf, which returns "4061" but
		// otherwise draws the same row layout.
		return "4062";
	}
	@Override
	public BaseJcFragment newInstance() {
		return new LcRfsf();
	}
	
	@Override
	public int getSelMatchCount() {
		// Counts matches, not options: a match with both options chosen adds 1, so two matches
		// where one has both set and one has none give 1.
		int count=0;
		for (int i = 0; i < allListData.size(); i++) {
			ListGroupCell gCell=allListData.get(i);
			for (int j = 0; j < gCell.children.size(); j++) {
				// The cast holds only because createNewChildCell builds every child as this
				// class's ListChildCell.
				ListChildCell cCell=(ListChildCell)gCell.children.get(j);
				if(cCell.isZhuFuSel||cCell.isZhuShengSel){
					count++;
				}
			}
		}
		return count;
	}
	
	@Override
	public void clearSelData() {
		// Resets both flags on every child of every group, then refreshes the list once so all
		// visible rows drop their highlight.
		for (int i = 0; i < allListData.size(); i++) {
			ListGroupCell gCell=allListData.get(i);
			for (int j = 0; j < gCell.children.size(); j++) {
				ListChildCell cCell=(ListChildCell)gCell.children.get(j);
				cCell.isZhuFuSel=false;
				cCell.isZhuShengSel=false;
			}
		}
		exLvAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected View getMatchBeanView(final int groupPosition,final int childPosition, boolean isLastChild, View convertView,ViewGroup parent) {
		MatchBeanViewHolder holder;
		// A null convertView means no recycled row is available, so a new one is inflated and its
		// view lookups are cached in a holder stored as the row's tag.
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
			holder.tv_guestImg=(TextView) convertView.findViewById(R.id.item_guestImg);
			holder.tv_ozlost=(TextView) convertView.findViewById(R.id.item_ozlost);
			holder.tv_ozwin=(TextView) convertView.findViewById(R.id.item_ozwin);
			holder.layout_zhufu = (LinearLayout) convertView.findViewById(R.id.layout_zhufu);
			holder.layout_zhusheng = (LinearLayout) convertView.findViewById(R.id.layout_zhusheng);
			convertView.setTag(holder);
		} else {
			holder = (MatchBeanViewHolder) convertView.getTag();
		}
		// Rows are recycled, so the cell is looked up fresh on each bind and captured final for
		// the click listeners set below.
		final ListChildCell cCell=(ListChildCell)exLvAdapter.getChild(groupPosition, childPosition);
		final JjcAgainstBean.MatchBean bean = cCell.matchBean;		
		String matchName = bean.getMatchName();
		// For the "NBA" league (compared without case) the name text is hidden and the parent
		// shows a drawable instead of text.
		if (matchName.equalsIgnoreCase("NBA")) {
			holder.tv_leagueName.setVisibility(View.GONE);
			((LinearLayout) holder.tv_leagueName.getParent()).setBackgroundResource(R.drawable.betjc_jclq_nba);
		} else {
			holder.tv_leagueName.setVisibility(View.VISIBLE);
			holder.tv_leagueName.setText(" " + matchName);
			holder.tv_leagueName.setBackgroundColor(getResources().getColor(R.color.betjc_jclq_league_bg));
			((LinearLayout) holder.tv_leagueName.getParent()).setBackgroundResource(R.color.betjc_touming);
		}
		holder.tv_home.setText(bean.getHomeTeam());
		holder.tv_guest.setText(bean.getGuestTeam());
		
		String endTime = bean.getEndTime();
		holder.tv_endTime.setText(Util.subDataStr(endTime, 11, 16));
		
		
		// The handicap field is shown and filled from getConcede in this play type, whereas LcSf
		// hides it.
		holder.tv_rq.setVisibility(View.VISIBLE);
		holder.tv_rq.setText(getNotNullStr(bean.getConcede()));
		
		holder.tv_ozlost.setText(getNotNullStr(bean.getLoss()));
		holder.tv_ozwin.setText(getNotNullStr(bean.getWin()));
		
		holder.tv_zhufu.setText(BetJcConfig.BetItem.G_AllLcSfName[0]);
		// Each option shows its SP value read from the match under the matching G_AllLcSfKey
		// entry, with the "SP" prefix added in front.
		holder.tv_zhufu_sp.setText("SP"+getNotNullStr(bean.getSpValue(BetJcConfig.BetItem.G_AllLcSfKey[0])));
		holder.tv_zhusheng.setText(BetJcConfig.BetItem.G_AllLcSfName[1]);
		holder.tv_zhusheng_sp.setText("SP"+getNotNullStr(bean.getSpValue(BetJcConfig.BetItem.G_AllLcSfKey[1])));
		
		holder.tv_homeImg.setBackgroundResource(R.drawable.betjc_lc_item_home);
		holder.tv_guestImg.setBackgroundResource(R.drawable.betjc_lc_item_guest);
		
		
		// The tag on each option layout is the key the shared listener reads to tell which of the
		// two options was tapped.
		holder.layout_zhufu.setTag(BetJcConfig.BetItem.G_AllLcSfKey[0]);
		holder.layout_zhusheng.setTag(BetJcConfig.BetItem.G_AllLcSfKey[1]);
		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String spKey = (String) v.getTag();
				if (BetJcConfig.BetItem.G_AllLcSfKey[0].equals(spKey)) {
					// Flips the flag; a second tap on the same option clears it again.
					cCell.isZhuFuSel=cCell.isZhuFuSel?false:true;
				} else if (BetJcConfig.BetItem.G_AllLcSfKey[1].equals(spKey)) {
					cCell.isZhuShengSel=cCell.isZhuShengSel?false:true;
				} 
				// Refreshing the adapter rebinds the rows, which is how the tapped option's
				// background gets redrawn through changeBetItemBg.
				exLvAdapter.notifyDataSetChanged();
			}
		};
		holder.layout_zhufu.setOnClickListener(clickListener);
		holder.layout_zhusheng.setOnClickListener(clickListener);
		
		// Backgrounds are set on every bind, both on and off, so a recycled row never shows the
		// state of the match it showed before.
		changeBetItemBg(cCell.isZhuFuSel, holder.layout_zhufu);
		changeBetItemBg(cCell.isZhuShengSel, holder.layout_zhusheng);
		
		// With the inner text made non-clickable, a tap on it reaches its parent, whose listener
		// opens the analysis for this match.
		holder.tv_btnXi.setClickable(false);
		((View)holder.tv_btnXi.getParent()).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toMatchAnalysis(bean);
			}
		});
		
		return convertView;
	}
	
	@Override
	protected BaseJcFragment.ListChildCell createNewChildCell() {
		return new ListChildCell();
	}
	
	
	@Override
	public boolean isBetBlShow()
	{
		return true;
	}
	
	//篮球赛事显示时间筛选器
	@Override
	protected boolean isDateFilterShow()
	{
		return true;
	}
	
	/***************** 子类重载end ****************/
	
	/***************** 数据请求回调begin ****************/
	@Override
	protected void afterDataLoaded(String url, int result, BaseBean bean) {
		// The base handling runs first, and getBlData is called only after it has finished.
		super.afterDataLoaded(url, result, bean);
		getBlData();
	}
	/***************** 数据请求回调end ****************/
	
	/***************** 生成投注方案begin ****************/
	@Override
	public List<JcBetItemBean> getAllBetItemBean() {
		List<JcBetItemBean> betList=new ArrayList<JcBetItemBean>();
		for (ListGroupCell gCell : allListData) {
			for (int j = 0; j < gCell.children.size(); j++) {
				ListChildCell cCell=(ListChildCell)gCell.children.get(j);
				// A new key list is built for each match, holding a G_AllLcSfKey entry for each
				// flag that is set.
				List<String> selKeyArr=new ArrayList<String>();
				if(cCell.isZhuFuSel){
					selKeyArr.add(BetJcConfig.BetItem.G_AllLcSfKey[0]);
				}
				if(cCell.isZhuShengSel){
					selKeyArr.add(BetJcConfig.BetItem.G_AllLcSfKey[1]);
				}
				// Matches with no option chosen are left out, so the returned list holds one bet
				// item for each selected match.
				if(selKeyArr.size()>0){
					// The selected keys are passed together with G_AllLcSfKey as the source set
					// and G_AllLcRfsfKey as the target set, so bet keys come from the handicap key
					// set.
					List<String> betKeyArr= getBetKeyBySpKey(selKeyArr,BetJcConfig.BetItem.G_AllLcSfKey, BetJcConfig.BetItem.G_AllLcRfsfKey);
					betList.add(new JcBetItemBean(cCell.matchBean,betKeyArr,selKeyArr));
				}
			}
		}
		return betList;
	}
	/***************** 生成投注方案end ****************/
	
	/***************** 根据玩法类型，选中赛事，并且设这些赛事选中的玩法项。****************/
	@Override
	protected void onSelectMatchAssigned(ListGroupCell gCell,BaseJcFragment.ListChildCell cCell, List<String> selKeyArr) {
		ListChildCell myChildCell=(ListChildCell)cCell;
		// Restoring expects keys in G_AllLcRfsfKey form, the same set used for bet keys above, and
		// sets each flag to whether its key is present.
		myChildCell.isZhuFuSel=selKeyArr.contains(BetJcConfig.BetItem.G_AllLcRfsfKey[0]);
		myChildCell.isZhuShengSel=selKeyArr.contains(BetJcConfig.BetItem.G_AllLcRfsfKey[1]);
		exLvAdapter.notifyDataSetChanged();
	}

	
	/*************** Holder及cell信息begin ***************/
	protected static class ListChildCell extends BaseLcFragment.ListChildCell{
		/**
		 * Per-match selection state, both false until a tap, clearSelData or onSelectMatchAssigned
		 * changes them.
		 */
		boolean isZhuShengSel=false;
		boolean isZhuFuSel=false;
	}
	/*************** Holder及cell信息end ***************/
}
