/*
 * Shows one basketball match per row with a grid of bet buttons, tracks which buttons the user
 * picked, and turns those picks into bet items. Each ListChildCell holds a boolean grid, and each
 * view holder holds the matching grid of button layouts. The two grids share [row][col] indexes,
 * and the flat key index row*6+col links them to the BetJcConfig key and name arrays. Clicks
 * change the cell's grid and then call notifyDataSetChanged, so the next bind repaints every
 * button. getSelMatchCount, getAllBetItemBean and onSelectMatchAssigned read or rebuild that same
 * grid.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 篮彩玩法 4063，每场比赛 2 行 6 列共 12 个投注项
 */
public class LcSfc extends BaseLcFragment {
    /**
     * The grid sizes set the size of every selection and button array. The index math below uses a
     * literal 6 as the row width, so that 6 and G_COL must stay equal.
     */
    public static final int G_ROW = 2;
    public static final int G_COL = 6;
    public LcSfc() {}


    /**
     * Holds one match's picks. is_betItem_sel[x][y] is true when the button at the same row and
     * column in the holder is selected.
     */
    protected static class ListChildCell extends BaseLcFragment.ListChildCell {
        //选中状态
        boolean[/*x*/][/*y*/] is_betItem_sel;

        protected ListChildCell() {
            is_betItem_sel = new boolean[G_ROW][G_COL];
        }
    }

    /**
     * The button layouts live here so that a recycled row view does not search for them again on
     * each bind.
     */
    protected static class MatchBeanViewHolder extends BaseLcFragment.MatchBeanViewHolder
    {
        public LinearLayout[/*x*/][/*y*/] ll_bet_btn;

        protected MatchBeanViewHolder() {
            ll_bet_btn = new LinearLayout[G_ROW][G_COL];
        }
    }

    @Override
    public String getPlayType() {
        // Returns a fixed play-type code.
        return "4063";
    }

    @Override
    public BaseJcFragment newInstance() {
        return new LcSfc();
    }

    /**
     * Counts matches, not picks: each match adds at most one, however many of its 12 items are
     * set.
     */
    @Override
    public int getSelMatchCount() {
        int count = 0;
        for(ListGroupCell gCell : allListData) {
            for(int j=0; j<gCell.children.size(); j++) {
                ListChildCell cCell = (ListChildCell) gCell.children.get(j);
                //每场比赛只要有一个投注项选中就计一场
                boolean isOneSel = false;
                for(int x=0; x<G_ROW; x++) {
                    for(int y=0; y<G_COL; y++) {
                        // The first true cell in the grid adds one and leaves both loops. For
                        // example, a match with picks at [0][2] and [1][5] adds one.
                        if(cCell.is_betItem_sel[x][y]) {
                            isOneSel = true;
                            count++;
                            break;
                        }
                    }
                    if(isOneSel) {
                        break;
                    }
                }

            }
        }
        return count;
    }

    @Override
    public void clearSelData() {
        for(int i=0; i<allListData.size(); i++) {
            ListGroupCell gCell = allListData.get(i);
            for(int j=0; j<gCell.children.size(); j++) {
                ListChildCell cCell = (ListChildCell) gCell.children.get(j);
                // Swapping in a new all-false array clears every pick at once. No cell shares its
                // array with another cell.
                cCell.is_betItem_sel = new boolean[G_ROW][G_COL];
            }
        }
        // Redraws the visible rows so the buttons lose their selected look.
        exLvAdapter.notifyDataSetChanged();
    }

    @Override
    protected View getMatchBeanView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        MatchBeanViewHolder holder;
        // The layout is inflated and the buttons are found only for a new row. Recycled views
        // reuse the holder stored in the view's tag.
        if(convertView==null){
            holder=new MatchBeanViewHolder();
            convertView=LayoutInflater.from(getActivity()).inflate(R.layout.betjc_lc_sfc_item, null);
            holder.tv_leagueName=(TextView) convertView.findViewById(R.id.item_leaguename);
            holder.tv_home=(TextView) convertView.findViewById(R.id.item_home);
            holder.tv_rq=(TextView) convertView.findViewById(R.id.item_rq);
            holder.tv_guest=(TextView) convertView.findViewById(R.id.item_guest);
            holder.tv_endTime=(TextView) convertView.findViewById(R.id.item_endTime);
            holder.tv_btnXi=(TextView) convertView.findViewById(R.id.item_xi);
            holder.tv_homeImg=(TextView) convertView.findViewById(R.id.item_homeImg);
            holder.tv_guestImg=(TextView) convertView.findViewById(R.id.item_guestImg);
            holder.tv_ozlost=(TextView) convertView.findViewById(R.id.item_ozlost);
            holder.tv_ozwin=(TextView) convertView.findViewById(R.id.item_ozwin);
            //每行第一个子控件之后依次是投注按钮
            LinearLayout ll_bet_container = (LinearLayout) convertView.findViewById(R.id.ll_bet_container);
            for(int i=0; i<G_ROW; i++) {
                LinearLayout ll_sfc_container = (LinearLayout) ll_bet_container.getChildAt(i);
                for(int j=0; j<G_COL; j++) {
                    // The row layout is cast to LinearLayout and its child at j+1 is read. Each
                    // row must therefore have a first child followed by G_COL buttons.
                    holder.ll_bet_btn[i][j] = (LinearLayout) ll_sfc_container.getChildAt(j+1);
                    // The tag holds the button's key, and the click handler reads it back to check
                    // whether that key has an SP value.
                    holder.ll_bet_btn[i][j].setTag(BetJcConfig.BetItem.G_AllLcSfcKey[i*6+j]);
                }
            }
            convertView.setTag(holder);
        }else{
            holder = (MatchBeanViewHolder) convertView.getTag();
        }

        // Takes the match data straight from allListData. This must be the same cell that the
        // click listeners below change.
        final ListChildCell cCell = (ListChildCell) allListData.get(groupPosition).children.get(childPosition);
        final JjcAgainstBean.MatchBean bean = cCell.matchBean;
        String endTime = bean.getEndTime();
        String matchName=(bean.getMatchName()!=null)? bean.getMatchName().trim():"";
        // NBA rows hide the league text and use a picture background instead. Other leagues show
        // the trimmed name with a plain parent background.
        if(matchName.equalsIgnoreCase("NBA")){
            holder.tv_leagueName.setVisibility(View.GONE);
            ((LinearLayout)holder.tv_leagueName.getParent()).setBackgroundResource(R.drawable.betjc_jclq_nba);
        }else{
            holder.tv_leagueName.setVisibility(View.VISIBLE);
            holder.tv_leagueName.setText(" "+matchName);
            holder.tv_leagueName.setBackgroundColor(getResources().getColor(R.color.betjc_jclq_league_bg));
            ((LinearLayout)holder.tv_leagueName.getParent()).setBackgroundResource(R.color.betjc_touming);
        }
        holder.tv_home.setText(bean.getHomeTeam() + "(主)");

        holder.tv_guest.setText(bean.getGuestTeam() + "(客)");
        holder.tv_endTime.setText(Util.subDataStr(endTime, 11, 16));
        holder.tv_ozwin.setText("胜"+bean.getWin());
        holder.tv_ozlost.setText("负"+bean.getLoss());
        holder.tv_homeImg.setBackgroundResource(R.drawable.betjc_lc_item_home);
        holder.tv_guestImg.setBackgroundResource(R.drawable.betjc_lc_item_guest);

        //遍历12个投注项
        for(int i = 0; i<G_ROW; i++) {
            for(int j=0; j<G_COL; j++) {
                TextView tv_spName = (TextView) holder.ll_bet_btn[i][j].getChildAt(0);
                TextView tv_spValue = (TextView) holder.ll_bet_btn[i][j].getChildAt(1);
                // Flattens row and column into an index into the key and name arrays. For example,
                // row 1, column 2 gives 1*6+2 = 8.
                int spKeyIdx = i*6+j;
                tv_spName.setText(BetJcConfig.BetItem.G_AllLcSfcName[spKeyIdx]);
                tv_spValue.setText(getNotNullStr(bean.getSpValue(BetJcConfig.BetItem.G_AllLcSfcKey[spKeyIdx])));
                // Paints each button from the stored state, so a recycled view never keeps the
                // last match's highlight.
                changeBetItemLinearLayout(cCell.is_betItem_sel[i][j], holder.ll_bet_btn[i][j]);

                final int _i=i, _j=j;
                // Listeners are set again on every bind because the view may be reused for another
                // match. The captured cCell, bean, _i and _j tie the listener to the match being
                // shown now.
                holder.ll_bet_btn[i][j].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click always turns a pick off. It turns a pick on only if the bean has
                        // an SP value for the tagged key, so a button with no SP value cannot be
                        // picked.
                        cCell.is_betItem_sel[_i][_j] = !cCell.is_betItem_sel[_i][_j] && !Util.isSpNull(bean, (String) v.getTag());
                        exLvAdapter.notifyDataSetChanged();
                    }
                });
            }
        }

        // The analysis text is not clickable itself, so taps reach its parent, which opens the
        // match analysis.
        holder.tv_btnXi.setClickable(false);
        ((View)holder.tv_btnXi.getParent()).setOnClickListener(new View.OnClickListener() {

            // 数据分析
            @Override
            public void onClick(View v) {
                toMatchAnalysis(bean);
            }
        });
        return convertView;
    }

    @Override
    protected BaseJcFragment.ListChildCell createNewChildCell() {
        // Each child cell is created as this class's ListChildCell, which keeps the casts in the
        // other methods valid.
        return new ListChildCell();
    }

    @Override
    protected boolean isDateFilterShow() {
        return true;
    }

    //重写父类的方法，生成投注项
    @Override
    public List<JcBetItemBean> getAllBetItemBean() {
        // Builds one JcBetItemBean per match that has picks, and collects keys in row-major order.
        // For example, picks at [1][0] and [0][3] give keys at indexes 3 and then 6.
        List<JcBetItemBean> betList = new ArrayList<JcBetItemBean>();
        for(ListGroupCell gCell : allListData) {
            for(int j=0; j<gCell.children.size(); j++) {
                ListChildCell cCell = (ListChildCell) gCell.children.get(j);
                List<String> selKeyArr = new ArrayList<String>();
                for(int x=0; x<G_ROW; x++) {
                    for(int y=0; y<G_COL; y++) {
                        if(cCell.is_betItem_sel[x][y]) {
                            int spKeyIdx = x*6+y;
                            selKeyArr.add( BetJcConfig.BetItem.G_AllLcSfcKey[spKeyIdx] );
                        }
                    }
                }

                // Matches with no picks are left out, so the list is empty when nothing is
                // selected.
                if(selKeyArr.size()>0) {
                    List<String> betKeyArr = getBetKeyBySpKey(selKeyArr, BetJcConfig.BetItem.G_AllLcSfcKey, BetJcConfig.BetItem.G_AllLcSfcKey);
                    betList.add(new JcBetItemBean(cCell.matchBean, betKeyArr, selKeyArr, false) );
                }
            }
        }
        return betList;
    }

    @Override
    protected void onSelectMatchAssigned(ListGroupCell gCell, BaseJcFragment.ListChildCell cCell, List<String> selKeyArr) {
        // Rebuilds the whole grid from the given keys. Cells whose key is not in selKeyArr are set
        // to false, so earlier picks are replaced, not added to.
        ListChildCell myChildCell = (ListChildCell) cCell;
        for(int i=0; i<G_ROW; i++) {
            for(int j=0; j<G_COL; j++) {
                myChildCell.is_betItem_sel[i][j] = selKeyArr.contains(BetJcConfig.BetItem.G_AllLcSfcKey[i*6+j]);
            }
        }
        exLvAdapter.notifyDataSetChanged();
    }

}
