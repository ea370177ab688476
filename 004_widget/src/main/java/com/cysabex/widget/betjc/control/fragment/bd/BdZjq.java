/*
 * Shows each match as a 2×4 grid of options labelled 0 to 6 and "7+", with odds looked up through
 * G_AllBdZjqKey, for play type "4053". Each row's selection lives in
 * ListChildCell.isItemSel[row][col], and cell (i, j) is option i * G_COL + j. getMatchBeanView
 * binds the grid and toggles flags under a limit on selected matches. getSelMatchCount and
 * getAllBetItemBean read the flags, while clearSelData and onSelectMatchAssigned rewrite them.
 * Each write is followed by an adapter refresh so the list redraws from the flags.
 */
package com.cysabex.widget.betjc.control.fragment.bd;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bet.control.common.TeamLogoUtils;
import com.cysabex.widget.betjc.common.config.BetJcConfig;
import com.cysabex.widget.betjc.control.fragment.BaseJcFragment;
import com.velteren.bet.domain.JcBetItemBean;
import com.velteren.bet.domain.JjcAgainstBean;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 北单总进球
 */
public class BdZjq extends BaseBdFragment {
	
	@Override
	public String getPlayType() {
		return "4053";
	}


	/**
	 * 2 rows of 4 give 8 cells, one for each of the 8 ids in viewIds.
	 */
	private static final int G_ROW = 2;
	private static final int G_COL = 4;
	
	@Override
	protected View getMatchBeanView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		
		MatchBeanViewHolder holder;
		
		if(convertView == null){
			
			holder = new MatchBeanViewHolder();
			
			convertView = LayoutInflater.from(getActivity()).inflate(R.layout.betjc_zc_zjq_listitem, null);

			holder.tv_endTime =  (TextView) convertView.findViewById(R.id.tv_end_time);
			holder.tv_btnXi = (View)holder.tv_endTime.getParent();
			
			holder.iv_host_icon =  (ImageView) convertView.findViewById(R.id.iv_host_icon);
			holder.iv_guest_icon = (ImageView) convertView.findViewById(R.id.iv_guest_icon);
			holder.tv_hostTeam = (TextView) convertView.findViewById(R.id.tv_host_team);
			holder.tv_guestTeam = (TextView) convertView.findViewById(R.id.tv_guest_team);
			
			/*
			 * 若按照文本"7+"的宽度设置各项方块的宽度，显示效果为方块足够大
			 */
			Paint paint = new Paint();
			// Each label is made as wide as "7+" measured at 14 dp, the longest label, so all
			// eight cells line up.
			paint.setTextSize(UiTool.dpToPx(14));
			float txtSize = paint.measureText("7+");
			
			for(int i=0; i<G_ROW; i++){
				for(int j=0; j<G_COL; j++){
					// Row-major index: cell (1, 2) is 1 * 4 + 2 = 6.
					int no = i * G_COL + j;
					holder.vg_betItemArr[i][j] = (LinearLayout) convertView.findViewById(viewIds[no]);
					TextView tvZjq = (TextView) holder.vg_betItemArr[i][j].findViewById(R.id.tv_left);
					tvZjq.getLayoutParams().width = (int)txtSize; 
					
				}
			}
			
			convertView.setTag(holder);
		} else {
			
			holder = (MatchBeanViewHolder)convertView.getTag();
		}
		
		final ListChildCell cCell = (ListChildCell)exLvAdapter.getChild(groupPosition, childPosition);
		final JjcAgainstBean.MatchBean bean = cCell.matchBean;

		holder.tv_endTime.setText(String.format("%s %s %s截止", bean.getMatchNo(),
				bean.getMatchName() , getTimeFromDate( bean.getEndTimeVo() ,11,16)));
		
		
		//对阵队
		int hostIconId = TeamLogoUtils.getZqTeamLogoId(bean.getHomeTeam());
		// The default drawable is used unless a logo id above 0 is found for the team.
		holder.iv_host_icon.setImageResource(hostIconId > 0 ? hostIconId : R.drawable.betjc_zc_item_host_small);
		
		int guestIconId = TeamLogoUtils.getZqTeamLogoId(bean.getGuestTeam());
		holder.iv_guest_icon.setImageResource(guestIconId > 0 ? guestIconId : R.drawable.betjc_zc_item_guest_small);

		// Both team names share one colour, chosen by whether the match is hot.
		int txtColor =  getTextColorMatchTeam(bean.isHot());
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
		
		for(int i=0; i<G_ROW; i++){
			for(int j=0; j<G_COL; j++){
				final int _i = i;
				final int _j = j;
				
				TextView tvZjq = (TextView) holder.vg_betItemArr[i][j].findViewById(R.id.tv_left);
				int no = i * G_COL + j;
				// Indices 0 to 6 show the number itself; index 7, the last cell (1, 3), shows
				// "7+".
				if(no < 7){
					tvZjq.setText(no+"");
				}else{
					tvZjq.setText("7+");
				}
				
				TextView tvSp = (TextView) holder.vg_betItemArr[i][j].findViewById(R.id.tv_right);
				// Odds for cell no come from G_AllBdZjqKey[no], with "-" given as the default to
				// StringTool.getDefultNotNullStr.
				tvSp.setText(StringTool.getDefultNotNullStr(bean.getSpValue( 
						BetJcConfig.BetItem.G_AllBdZjqKey[no]) ,"-"));
				
				final ListChildCell cCell2 = cCell;
				holder.vg_betItemArr[i][j].setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The flag is toggled first and the limit tested after. If the match count
						// now exceeds getMaxSelMatchCount(), the flag is reverted and a toast
						// names the limit. With a limit of 8 and 8 matches already chosen, an
						// option in a ninth match is reverted. Another option in a match already
						// chosen leaves the count unchanged, so it is kept.
						cCell2.isItemSel[_i][_j] = !cCell2.isItemSel[_i][_j];
						
						int max = getMaxSelMatchCount();
						if(getSelMatchCount() >  max) {
							cCell2.isItemSel[_i][_j] = false;
							Toast.makeText(getActivity(), "最多选择"+max+"场比赛",
									Toast.LENGTH_SHORT).show();
						}
						exLvAdapter.notifyDataSetChanged();
					}
				});
				
				// Highlight is redrawn from the flags on every bind, so a recycled row never keeps
				// the previous match's look.
				showBetItemBg(holder.vg_betItemArr[i][j], cCell2.isItemSel[i][j]);
			}
		}
		
		return convertView;
	}

	@Override
	protected BaseJcFragment.ListChildCell createNewChildCell() {
		return new ListChildCell();
	}

	
	
	@Override
	public void clearSelData() {
		for(int i=0; i<allListData.size(); i++){
			ListGroupCell gCell = allListData.get(i);
			for(int j=0; j<gCell.children.size(); j++){
				ListChildCell cCell = (ListChildCell)gCell.children.get(j);
				// A fresh 2×4 array clears every option of the match.
				cCell.isItemSel = new boolean[G_ROW][G_COL];
			}
		}
		exLvAdapter.notifyDataSetChanged();
	}
	
	@Override
	public int getSelMatchCount() {
		int count = 0;
		for(ListGroupCell gCell : allListData){
			for(int j=0; j<gCell.children.size(); j++){
				ListChildCell cCell = (ListChildCell)gCell.children.get(j);
				// isOneSel lets the inner break also leave the row loop, so each match with any
				// option selected counts once.
				for(int x=0; x<G_ROW; x++){
					boolean isOneSel = false;
					for(int y=0; y<G_COL; y++){
						if(cCell.isItemSel[x][y]){
							count ++;
							isOneSel = true;
							break;
						}
					}
					if(isOneSel) break;
				}
			}
		}
		return count;
	}

	@Override
	public BaseJcFragment newInstance() {
		return new BdZjq();
	}
	@Override
	public List<JcBetItemBean> getAllBetItemBean() {
		List<JcBetItemBean> betList = new ArrayList<JcBetItemBean>();
		 for(ListGroupCell gCell : allListData){
			 for(int j=0; j<gCell.children.size(); j++){
				 ListChildCell cCell = (ListChildCell)gCell.children.get(j);
				 
				 //选中项的
				 List<String> selKeyArr = new ArrayList<String>();
				 for(int x=0; x<G_ROW; x++){
					 for(int y=0; y<G_COL; y++){
						 if(cCell.isItemSel[x][y]){
							 // Keys here are the 1-based cell position as text: (0, 0) gives "1"
							 // and (1, 3) gives "8"; they are passed to getBetKeyBySpKey with
							 // G_AllBdZjqKey as both tables.
							 String spKey = (x * G_COL + y + 1) + "";
							 selKeyArr.add(spKey);
						 }
					 }
				 }
				 
				 // Matches with no option chosen produce no bean.
				 if(selKeyArr.size() > 0){
					 List<String> betKeyArr = getBetKeyBySpKey(selKeyArr,
							 BetJcConfig.BetItem.G_AllBdZjqKey, BetJcConfig.BetItem.G_AllBdZjqKey);
					 betList.add(new JcBetItemBean(cCell.matchBean, betKeyArr, selKeyArr, false));
				 }
			 }
		 }
		 return betList;
	}

	@Override
	protected void onSelectMatchAssigned(ListGroupCell gCell,
			BaseJcFragment.ListChildCell cCell, List<String> selKeyArr) {
		
		ListChildCell myChildCell = (ListChildCell)cCell;
		for(int i=0; i<G_ROW; i++){
			for(int j=0; j<G_COL; j++){
				// Cell (i, j) is selected exactly when G_AllBdZjqKey[i * G_COL + j] is in
				// selKeyArr, overwriting earlier flags.
				myChildCell.isItemSel[i][j] = selKeyArr.contains(BetJcConfig.BetItem.G_AllBdZjqKey[i * G_COL + j]);
			}
		}
		
		exLvAdapter.notifyDataSetChanged();
	}
	
	private int[] viewIds = new int[]{
			R.id.bet_item_0,R.id.bet_item_1,R.id.bet_item_2,R.id.bet_item_3,
			R.id.bet_item_4,R.id.bet_item_5,R.id.bet_item_6,R.id.bet_item_7};
	
	/*一些View相关的方法*/
	private void showBetItemBg(View betItemView, boolean isSel){
		// Selected cells get drawable corner9 with white name and odds text; unselected ones get
		// corner8 and two fixed colours, one for the name and one for the odds.
		TextView tvItemName = (TextView) betItemView.findViewById(R.id.tv_left);
		TextView tvItemSp = (TextView) betItemView.findViewById(R.id.tv_right);
		if(isSel){
			betItemView.setBackgroundResource(R.drawable.betjc_corner9);
			tvItemName.setTextColor(Color.WHITE);
			tvItemSp.setTextColor(Color.WHITE);
		}else{
			betItemView.setBackgroundResource(R.drawable.betjc_corner8);
			tvItemName.setTextColor(-15092923);
			tvItemSp.setTextColor(-7105645);
		}
	}
	
	protected static class MatchBeanViewHolder extends BaseBdFragment.MatchBeanViewHolder{
		public ImageView iv_host_icon, iv_guest_icon;
		public ViewGroup[][] vg_betItemArr = new LinearLayout[G_ROW][G_COL];
	}
	
	protected static class ListChildCell extends BaseJcFragment.ListChildCell{
		/**
		 * Row-major grid of option flags, all false for a new cell.
		 */
		boolean[][] isItemSel = new boolean[G_ROW][G_COL];//投注项是否选中
	}
}
