/*
 * Shows each match of the expandable list as a row of toggle buttons, one per key in
 * G_AllBdSxdsKey, for play type "4052". Selection lives only in each row's ListChildCell.isItemSel
 * flags, indexed like that key array. getMatchBeanView binds and toggles the flags. clearSelData
 * and onSelectMatchAssigned overwrite them, and getSelMatchCount and getAllBetItemBean read them.
 * Each write is followed by exLvAdapter.notifyDataSetChanged(), so the list redraws from the flags
 * and the views hold no state of their own.
 */
package com.cysabex.widget.betjc.control.fragment.bd;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bet.control.common.TeamLogoUtils;
import com.cysabex.widget.betjc.common.config.BetJcConfig;
import com.cysabex.widget.betjc.control.fragment.BaseJcFragment;
import com.velteren.bet.domain.JcBetItemBean;
import com.velteren.bet.domain.JjcAgainstBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 北单上下单双
 */
public class BdSxds extends BaseBdFragment {

	/**
	 * Number of options per match; isItemSel, the holder's button array and the button loops are
	 * sized by it, so index n stands for G_AllBdSxdsKey[n].
	 */
	private static final int G_COL_NUM = BetJcConfig.BetItem.G_AllBdSxdsKey.length;
	
	@Override
	public String getPlayType() {
		return "4052";
	}


	@Override
	public BaseJcFragment newInstance() {
		return new BdSxds();
	}

	@Override
	public int getSelMatchCount() {
		int count = 0;
		// Counts matches, not options: the break stops at the first selected flag, so a match with
		// three options chosen adds 1.
		for(ListGroupCell gCell : allListData){
			for(int j=0; j<gCell.children.size(); j++){
				ListChildCell cCell = (ListChildCell)gCell.children.get(j);
				for(int n=0; n<cCell.isItemSel.length; n++){
					if(cCell.isItemSel[n]){
						count ++;
						break;
					}
				}
			}
		}
		return count;
	}

	@Override
	public void clearSelData() {
		for(int i=0; i<allListData.size(); i++){
			Vector<BaseJcFragment.ListChildCell> children = allListData.get(i).children;
			for(int j=0; j<children.size(); j++){
				ListChildCell cCell = (ListChildCell)children.get(j);
				// A fresh array replaces the old one, resetting every option of the match to false
				// without touching its match data.
				cCell.isItemSel = new boolean[G_COL_NUM];
			}
		}
		exLvAdapter.notifyDataSetChanged();
	}


	@Override
	protected View getMatchBeanView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		
		MatchBeanViewHolder holder;
		
		// View recycling: child views are looked up once on inflation and cached in the holder
		// through setTag, then reused for whichever match the row shows next.
		if(convertView == null){
			
			holder = new MatchBeanViewHolder();
			
			convertView = LayoutInflater.from(getActivity()).inflate(R.layout.betjc_bd_sxds, null);

			holder.tv_hostTeam = (TextView) convertView.findViewById(R.id.tv_host_team);
			holder.tv_guestTeam = (TextView) convertView.findViewById(R.id.tv_guest_team);

			holder.tv_endTime = (TextView) convertView.findViewById(R.id.tv_end_time);
			holder.lv_home_icon = (ImageView) convertView.findViewById(R.id.iv_host_icon);
			holder.lv_guest_icon = (ImageView) convertView.findViewById(R.id.iv_guest_icon);

			// The end-time label's parent serves as the clickable area that opens match analysis.
			holder.tv_btnXi = (View)holder.tv_endTime.getParent();
			

			// Buttons are matched to options by position in viewIds, so button i toggles key i.
			for (int i = 0; i < G_COL_NUM; i++) {

				View ll_btn_item =  convertView.findViewById(viewIds[i]);
				holder.ll_btn[i] = ll_btn_item;
			}
			
			convertView.setTag(holder);
		} else {
			
			holder = (MatchBeanViewHolder)convertView.getTag();
		}
		
		ListChildCell cCell = (ListChildCell)exLvAdapter.getChild(groupPosition, childPosition);
		JjcAgainstBean.MatchBean bean = cCell.matchBean;
		
		holder.tv_hostTeam.setText(bean.getHomeTeam());
		holder.tv_guestTeam.setText(bean.getGuestTeam());
		holder.tv_guestTeam.setGravity(Gravity.CENTER);
		holder.tv_endTime.setText(bean.getMatchNo() + " " + 
							bean.getMatchName() + " " + getTimeFromDate( bean.getEndTimeVo(),11,16) + "截止");
		
		if(TeamLogoUtils.getZqTeamLogoId(bean.getHomeTeam()) != 0){
			holder.lv_home_icon.setImageResource(TeamLogoUtils.getZqTeamLogoId(bean.getHomeTeam()));
		}else{
			holder.lv_home_icon.setImageResource(R.drawable.betjc_zc_item_host_small);
		}

		if(TeamLogoUtils.getZqTeamLogoId(bean.getGuestTeam()) != 0){
			holder.lv_guest_icon.setImageResource(TeamLogoUtils.getZqTeamLogoId(bean.getGuestTeam()));
		}else{
			holder.lv_guest_icon.setImageResource(R.drawable.betjc_zc_item_guest_small);
		}
		
		// Listeners are set again on every bind because a recycled row may now show a different
		// match; each one captures this bind's cell and option index.
		final ListChildCell cCell2 = cCell;
		for(int i=0; i<G_COL_NUM; i++) {
			final int _i = i;
			View llSelBtn = holder.ll_btn[i];
			llSelBtn.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					// The click only flips the flag; the refresh then binds the row again, and
					// that bind recolours the button from the new flag.
					cCell2.isItemSel[_i] = !cCell2.isItemSel[_i];
					exLvAdapter.notifyDataSetChanged();
				}
			});
			
			TextView tvBetName = (TextView) llSelBtn.findViewById(R.id.tv_bet_item_content);
			tvBetName.setText(BetJcConfig.BetItem.G_AllBdSxdsName[i]);
			
			String spKey = BetJcConfig.BetItem.G_AllBdSxdsKey[i];
			TextView tvBetSp = (TextView) llSelBtn.findViewById(R.id.tv_bet_item_sp);
			// Odds are looked up on the match bean by the option's key and passed through
			// getNotNullStr before display.
			tvBetSp.setText(getNotNullStr(bean.getSpValue( "" + spKey)));
			
			changeBtnStyleBySel(cCell2.isItemSel[i], tvBetName);
			
			if(cCell2.isItemSel[i]){
				tvBetSp.setTextColor(Color.WHITE);
			}else{
				tvBetSp.setTextColor(-7105645);
			}
		}
		
		holder.tv_btnXi.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				toMatchAnalysis(bean);
			}
		});
		
		return convertView;
	}
	
	/**
	 * Sets the name text colour and, on the name's parent view (the whole button), drawable
	 * corner9 with white text when selected, or corner8 with a fixed colour otherwise.
	 */
	@Override
	protected void changeBtnStyleBySel(boolean isSel, TextView btn) {
		if(isSel){
			btn.setTextColor(Color.WHITE);
			((View)btn.getParent()).setBackgroundResource(R.drawable.betjc_corner9);
		}else{
			btn.setTextColor(-14145496);
			((View)btn.getParent()).setBackgroundResource(R.drawable.betjc_corner8);
		}
	}


	@Override
	protected ListChildCell createNewChildCell() {
		return new ListChildCell();
	}

	/**
	 * Builds one JcBetItemBean per match with at least one option chosen; selKeyArr lists the
	 * chosen keys in key order, and matches with none are skipped.
	 */
	@Override
	public List<JcBetItemBean> getAllBetItemBean() {
		List<JcBetItemBean> betList = new ArrayList<JcBetItemBean>();
		 for(ListGroupCell gCell : allListData){
			 for(int j=0; j<gCell.children.size(); j++){
				 ListChildCell cCell = (ListChildCell)gCell.children.get(j);
				 
				 //选中项的
				 List<String> selKeyArr = new ArrayList<String>();
				 for(int n=0; n<cCell.isItemSel.length; n++){
					 if(cCell.isItemSel[n]){
						 selKeyArr.add( BetJcConfig.BetItem.G_AllBdSxdsKey[n]);
					 }
				 }
				 
				 if(selKeyArr.size() > 0){
					 // The same key array is given as both lookup tables, so bet keys are derived
					 // from the chosen keys against G_AllBdSxdsKey itself.
					 List<String> betKeyArr = getBetKeyBySpKey(selKeyArr,
							 BetJcConfig.BetItem.G_AllBdSxdsKey, BetJcConfig.BetItem.G_AllBdSxdsKey);

					 betList.add(new JcBetItemBean(cCell.matchBean, betKeyArr, selKeyArr));
				 }
			 }
		 }
		 return betList;
	}


	/**
	 * Option i becomes selected exactly when its key is in selKeyArr, so keys not in
	 * G_AllBdSxdsKey are ignored and earlier flags are overwritten.
	 */
	@Override
	protected void onSelectMatchAssigned(ListGroupCell gCell,
			BaseJcFragment.ListChildCell cCell, List<String> selKeyArr) {
		
		ListChildCell myChildCell = (ListChildCell)cCell;
		for(int i=0; i<myChildCell.isItemSel.length; i++){
			myChildCell.isItemSel[i] = selKeyArr.contains(BetJcConfig.BetItem.G_AllBdSxdsKey[i]);
		}
		
		exLvAdapter.notifyDataSetChanged();
	}

	
	private int[] viewIds = new int[]{
			R.id.bet_item_0,R.id.bet_item_1,R.id.bet_item_2,R.id.bet_item_3};

	protected static class ListChildCell extends BaseJcFragment.ListChildCell{
		boolean isZqmfShow = false;
		/**
		 * One flag per option, index-aligned with G_AllBdSxdsKey; a new cell starts with none
		 * selected.
		 */
		boolean[] isItemSel = new boolean[G_COL_NUM];
	}
	
	protected class MatchBeanViewHolder extends BaseBdFragment.MatchBeanViewHolder{
		View[] ll_btn = new View[G_COL_NUM];
	}

}
