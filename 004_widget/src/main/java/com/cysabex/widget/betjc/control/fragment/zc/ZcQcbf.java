/*
 * Shows one football match per row of an expandable list, where each row offers score keys split
 * into three groups (胜, 平, 负) behind three tabs, and keeps the user's picks per match. Each row's
 * ListChildCell holds one selection flag per key of G_allQcbfKeyList plus which tab is open.
 * getMatchBeanView builds or reuses a row holder, binds the match, and sets click and check
 * listeners that edit that cell and then call notifyDataSetChanged, so the row is redrawn from the
 * cell's state. The selection-count, bet-building, clearing and assignment methods all read or
 * rewrite those same flags across allListData. The key index is the shared coordinate: it indexes
 * the flag array, the holder's checkbox and odds lists, the name array and the tags set on each
 * checkbox.
 */
package com.cysabex.widget.betjc.control.fragment.zc;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bet.control.common.TeamLogoUtils;
import com.velteren.bet.util.Util;
import com.cysabex.widget.betjc.common.config.BetJcConfig;
import com.cysabex.widget.betjc.control.fragment.BaseJcFragment;
import com.velteren.bet.domain.JcBetItemBean;
import com.velteren.bet.domain.JjcAgainstBean;
import com.velteren.common.util.UiTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ZcQcbf extends BaseZcFragment {
    /**
     * Wrapped as a list so the code can use size() and get(); it keeps the same order as
     * G_AllZcQcbfKey, so an index into it matches an index into isBetItemSel and G_AllZcQcbfName.
     */
    private static List<String> G_allQcbfKeyList = Arrays.asList(BetJcConfig.BetItem.G_AllZcQcbfKey);
    /**
     * Item ids inside one group panel; a group-local index (0 to 12) picks the id, so the largest
     * group can hold at most 13 keys.
     */
    private int[] viewIds = new int[]{
            R.id.item_0, R.id.item_1, R.id.item_2, R.id.item_3, R.id.item_4, R.id.item_5, R.id.item_6,
            R.id.item_7, R.id.item_8, R.id.item_9,
            R.id.item_10, R.id.item_11, R.id.item_12
    };

    public ZcQcbf(boolean isDanGuan) {
        super(isDanGuan);
    }

    @Override
    public String getPlayType() {
        return Integer.toString(4073);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected String getDanGuanPlayType() {
        return "0";
    }

    @Override
    protected View getMatchBeanView(final int groupPosition,
                                    final int childPosition, boolean isLastChild, View convertView,
                                    ViewGroup parent) {
        // The holder is built only when the list hands in no recycled view; a reused view already
        // carries a fully built holder in its tag.
        MatchBeanViewHolder holder;
        if (convertView == null) {
            holder = new MatchBeanViewHolder();

            convertView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.betjc_zc_qcbf_listitem_relative, null);
            holder.tv_endTime = (TextView) convertView.findViewById(R.id.tv_end_time);
            holder.iv_host_icon = (ImageView) convertView.findViewById(R.id.iv_host_icon);
            holder.iv_guest_icon = (ImageView) convertView.findViewById(R.id.iv_guest_icon);
            holder.tv_btnXi = convertView.findViewById(R.id.btn_xi);
            holder.item_sheng = convertView.findViewById(R.id.bet_item_sheng);
            // Tags 0, 1 and 2 are the tab positions that betItemClick stores in expandPanelPos and
            // that setPanelVisbility switches on.
            holder.item_sheng.setTag(Integer.valueOf(0));
            holder.item_ping = convertView.findViewById(R.id.bet_item_ping);
            holder.item_ping.setTag(Integer.valueOf(1));
            holder.item_fu = convertView.findViewById(R.id.bet_item_fu);
            holder.item_fu.setTag(Integer.valueOf(2));
            holder.tv_item_name_sheng = (TextView) holder.item_sheng.findViewById(R.id.tv_down);
            holder.tv_item_name_ping = (TextView) holder.item_ping.findViewById(R.id.tv_down);
            holder.tv_item_name_fu = (TextView) holder.item_fu.findViewById(R.id.tv_down);
            holder.tv_item_name_sheng.setTextColor(0xff282828);
            holder.tv_item_name_ping.setTextColor(0xff282828);
            holder.tv_item_name_fu.setTextColor(0xff282828);

            holder.tv_hostTeam = (TextView) holder.item_sheng.findViewById(R.id.tv_up);
            ((TextView) holder.item_ping.findViewById(R.id.tv_up)).setText("VS");
            holder.tv_guestTeam = (TextView) holder.item_fu.findViewById(R.id.tv_up);

            holder.vg_panel_sheng = (View) convertView.findViewById(R.id.bet_panel_sheng);
            holder.vg_panel_ping = (View) convertView.findViewById(R.id.bet_panel_ping);
            holder.vg_panel_fu = (View) convertView.findViewById(R.id.bet_panel_fu);
            // 0-12 胜, 13-17 平, 18 起 负
            for (int i = 0; i < G_allQcbfKeyList.size(); i++) {
                int itemIdIndex;
                View itemPanel;
                if (i <= 12) {
                    itemIdIndex = i;
                    itemPanel = holder.vg_panel_sheng;
                } else if (i >= 13 && i <= 17) {
                    itemIdIndex = i - 13;
                    itemPanel = holder.vg_panel_ping;
                } else {
                    itemIdIndex = i - 18;
                    itemPanel = holder.vg_panel_fu;
                }

                // Turns the global key index into a group-local slot, e.g. key 15 falls in the 平
                // group and uses viewIds[2] inside vg_panel_ping.
                int itemId = viewIds[itemIdIndex];
                View betItemView = (View) itemPanel.findViewById(itemId);
                // Called in ascending key order, so the holder's odds and checkbox lists end up
                // indexed by key index, which the binding loop below relies on.
                initBetItemViewHolder(i, betItemView, holder.tvs_panel_items_sp, holder.cbs_panel_items);
            }
            // 分割线
            holder.devider_container=(View)convertView.findViewById(R.id.devider_container);
            holder.devider0= (View)holder.devider_container.findViewById(R.id.devider0);
            holder.devider1= (View)holder.devider_container.findViewById(R.id.devider1);
            holder.devider2= (View)holder.devider_container.findViewById(R.id.devider2);

            convertView.setTag(holder);
        } else
            holder = (MatchBeanViewHolder) convertView.getTag();

        // Listeners are rebuilt on every bind because the holder may have shown a different match
        // before; each closure captures this row's cell and bean.
        final ListChildCell cCell = (ListChildCell) exLvAdapter.getChild(
                groupPosition, childPosition);
        final JjcAgainstBean.MatchBean bean = cCell.matchBean;

        holder.tv_endTime.setText(String.format("%s %s %s截止", bean.getMatchNo(), bean.getMatchName(), getTimeFromDate( bean.getEndTime(),11,16)));
        final int hostIconId = TeamLogoUtils.getZqTeamLogoId(bean.getHomeTeam());
        // A logo id that is not positive falls back to the default host icon; the guest icon below
        // does the same.
        holder.iv_host_icon.setImageResource(hostIconId > 0 ? hostIconId : R.drawable.betjc_zc_item_host_small);
        final int guestIconId = TeamLogoUtils.getZqTeamLogoId(bean.getGuestTeam());
        holder.iv_guest_icon.setImageResource(guestIconId > 0 ? guestIconId : R.drawable.betjc_zc_item_guest_small);
        holder.tv_btnXi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toMatchAnalysis(bean);
            }
        });
        final int txtColor = getTextColorMatchTeam(bean.isHot());
        holder.tv_hostTeam.setTextColor(txtColor);
        holder.tv_guestTeam.setTextColor(txtColor);

        holder.tv_hostTeam.setText(bean.getHomeTeam());
        holder.tv_guestTeam.setText(bean.getGuestTeam());

        View.OnClickListener betItemClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (Integer) v.getTag();
                // Toggles the open tab: with tab 0 open, tapping tab 1 opens 1; tapping tab 1
                // again sets -1 and closes every panel.
                cCell.expandPanelPos = (cCell.expandPanelPos == pos) ? -1 : pos;
                // The state change only touches the cell; the row picks it up when the adapter
                // redraws it.
                exLvAdapter.notifyDataSetChanged();
            }
        };
        holder.item_sheng.setOnClickListener(betItemClick);
        holder.item_ping.setOnClickListener(betItemClick);
        holder.item_fu.setOnClickListener(betItemClick);

        int fromIndex = 0;
        int toIndex = 0;
        switch (cCell.expandPanelPos) {
            case 0:
                fromIndex = 0;
                toIndex = 12;
                break;
            case 1:
                fromIndex = 13;
                toIndex = 17;
                break;
            case 2:
                fromIndex = 18;
                toIndex = G_allQcbfKeyList.size() - 1;
                break;
            default:
                break;
        }

        // With no tab open, expandPanelPos is -1, both indexes stay 0 and no panel items are
        // bound, since no panel is visible.
        if (toIndex > 0) {
            CompoundButton.OnCheckedChangeListener changeListener = new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    // The checkbox tag is the global key index set in initBetItemViewHolder.
                    int spKeyIdx = (Integer) buttonView.getTag();
                    // A key with no odds cannot be picked: its flag is forced to false whatever
                    // the checkbox shows, and a tip is shown.
                    if (Util.isSpNull(bean, G_allQcbfKeyList.get(spKeyIdx))) {
                        cCell.isBetItemSel[spKeyIdx] = false;
                        Toast.makeText(getActivity(), R.string.betjc_no_sp_tips, Toast.LENGTH_SHORT).show();
                    } else
                        cCell.isBetItemSel[spKeyIdx] = isChecked;

                    int max = getMaxSelMatchCount();
                    // getSelMatchCount counts matches, not keys, so adding a second key to a match
                    // that already has one never trips this limit; only a pick that adds a new
                    // match over the maximum is undone.
                    if (getSelMatchCount() > max) {
                        cCell.isBetItemSel[spKeyIdx] = false;
                        Toast.makeText(getActivity(), "最多选择" + max + "场比赛",
                                Toast.LENGTH_SHORT).show();
                    }
                    // Redrawing resets each checkbox to its flag, so a pick rejected above also
                    // disappears from the screen.
                    exLvAdapter.notifyDataSetChanged();
                }
            };
            for (int i = fromIndex; i <= toIndex; i++) {
                String spKey = G_allQcbfKeyList.get(i);
                holder.tvs_panel_items_sp.get(i).setText(getNotNullStr(bean.getSpValue(spKey)));
                CheckBox cbItem = holder.cbs_panel_items.get(i);
                // The listener is removed first because setChecked would otherwise fire the
                // recycled view's old listener and write this state into another match's cell.
                cbItem.setOnCheckedChangeListener(null);
                cbItem.setChecked(cCell.isBetItemSel[i]);
                cbItem.setOnCheckedChangeListener(changeListener);
            }
        }

        // Counts and last picks per group drive the three tab captions below.
        int[][] betItemCountData = getSpfSelItemCountAndLastPos(cCell);
        boolean isHot = bean.isHot();
        updateSpfBetItemView(holder.item_sheng, holder.tv_item_name_sheng, "胜", betItemCountData[0][0], betItemCountData[1][0], isHot, cCell.expandPanelPos == 0);
        updateSpfBetItemView(holder.item_ping, holder.tv_item_name_ping, "平", betItemCountData[0][1], betItemCountData[1][1], false, cCell.expandPanelPos == 1);
        updateSpfBetItemView(holder.item_fu, holder.tv_item_name_fu, "胜", betItemCountData[0][2], betItemCountData[1][2], isHot, cCell.expandPanelPos == 2);
        // Run after the tab captions so the open tab's panel and divider style match
        // expandPanelPos.
        setPanelVisbility(holder, cCell.expandPanelPos);

        return convertView;
    }

    @Override
    protected BaseJcFragment.ListChildCell createNewChildCell() {
        return new ListChildCell();
    }

    @Override
    public BaseJcFragment newInstance(boolean isDanGuan) {
        return new ZcQcbf(isDanGuan);
    }

    @Override
    public void clearSelData() {
        for (int i = 0; i < allListData.size(); i++) {
            ListGroupCell gCell = allListData.get(i);
            for (int j = 0; j < gCell.children.size(); j++) {
                ListChildCell cCell = (ListChildCell) gCell.children.get(j);
                // A fresh all-false array clears every pick; expandPanelPos is left as it was, so
                // open tabs stay open.
                cCell.isBetItemSel = new boolean[BetJcConfig.BetItem.G_AllZcQcbfKey.length];
            }
        }
        exLvAdapter.notifyDataSetChanged();
    }

    @Override
    public int getSelMatchCount() {
        int count = 0;
        for (ListGroupCell gCell : allListData) {
            for (int j = 0; j < gCell.children.size(); j++) {
                ListChildCell cCell = (ListChildCell) gCell.children.get(j);
                for (int k = 0; k < cCell.isBetItemSel.length; k++) {
                    if (cCell.isBetItemSel[k]) {
                        count++;
                        // Stops at the first picked key, so each match counts once however many
                        // keys it has.
                        break;
                    }
                }
            }
        }
        return count;
    }

    @Override
    public List<JcBetItemBean> getAllBetItemBean() {
        List<JcBetItemBean> betList = new ArrayList<JcBetItemBean>();
        for (ListGroupCell gCell : allListData) {
            for (int j = 0; j < gCell.children.size(); j++) {
                ListChildCell cCell = (ListChildCell) gCell.children.get(j);
                List<String> selSpKeyList = new ArrayList<String>();
                for (int k = 0; k < cCell.isBetItemSel.length; k++) {
                    // Keys are added in key order, which is the order the bet item receives them.
                    if (cCell.isBetItemSel[k])
                        selSpKeyList.add(BetJcConfig.BetItem.G_AllZcQcbfKey[k]);
                }
                // Matches with no picked key produce no bet item.
                if (selSpKeyList != null && selSpKeyList.size() > 0) {
                    List<String> betKeyArr = getBetKeyBySpKey(selSpKeyList,
                            BetJcConfig.BetItem.G_AllZcQcbfKey, BetJcConfig.BetItem.G_AllZcQcbfKey);
                    betList.add(new JcBetItemBean(cCell.matchBean, betKeyArr,
                            selSpKeyList, false));
                }
            }
        }
        return betList;
    }

    @Override
    protected void onSelectMatchAssigned(ListGroupCell gCell,
                                         BaseJcFragment.ListChildCell cCell, List<String> selKeyArr) {
        ListChildCell myChildCell = (ListChildCell) cCell;
        // Replaces the whole selection with the given keys; a flag is set only if its key string
        // is in selKeyArr, and keys in selKeyArr that are not in G_AllZcQcbfKey are ignored.
        for (int i = 0; i < myChildCell.isBetItemSel.length; i++)
            myChildCell.isBetItemSel[i] = selKeyArr
                    .contains(BetJcConfig.BetItem.G_AllZcQcbfKey[i]);
        exLvAdapter.notifyDataSetChanged();
    }

    /**
     * The divider under the open tab gets the dashed drawable and the other two get the plain grey
     * colour; with no tab open the dividers and all panels are hidden.
     */
    private void setPanelVisbility(MatchBeanViewHolder holder, int pos) {
        switch (pos) {
            case 0:
                holder.devider_container.setVisibility(View.VISIBLE);
                holder.devider0.setBackgroundResource(R.drawable.betjc_broken_line2);
                holder.devider1.setBackgroundColor(0xffd2d2d2);
                holder.devider2.setBackgroundColor(0xffd2d2d2);
                holder.vg_panel_sheng.setVisibility(View.VISIBLE);
                holder.vg_panel_ping.setVisibility(View.GONE);
                holder.vg_panel_fu.setVisibility(View.GONE);
                break;

            case 1:
                holder.devider_container.setVisibility(View.VISIBLE);
                holder.devider0.setBackgroundColor(0xffd2d2d2);
                holder.devider1.setBackgroundResource(R.drawable.betjc_broken_line2);
                holder.devider2.setBackgroundColor(0xffd2d2d2);
                holder.vg_panel_sheng.setVisibility(View.GONE);
                holder.vg_panel_ping.setVisibility(View.VISIBLE);
                holder.vg_panel_fu.setVisibility(View.GONE);
                break;

            case 2:
                holder.devider_container.setVisibility(View.VISIBLE);
                holder.devider0.setBackgroundColor(0xffd2d2d2);
                holder.devider1.setBackgroundColor(0xffd2d2d2);
                holder.devider2.setBackgroundResource(R.drawable.betjc_broken_line2);
                holder.vg_panel_sheng.setVisibility(View.GONE);
                holder.vg_panel_ping.setVisibility(View.GONE);
                holder.vg_panel_fu.setVisibility(View.VISIBLE);
                break;

            default:
                holder.devider_container.setVisibility(View.GONE);
                holder.vg_panel_sheng.setVisibility(View.GONE);
                holder.vg_panel_ping.setVisibility(View.GONE);
                holder.vg_panel_fu.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Styles one tab in one of three states: no pick shows the plain group name, one pick shows
     * the name with that key's label, and several picks show the name with 多项.
     */
    private void updateSpfBetItemView(View container, TextView tvBetItemName, String spfName, int selItemCount, int lastItemPos, boolean isHot, boolean isEpandItem) {
        TextView tvTeamName = (TextView) container.findViewById(R.id.tv_up);
        int jiantouId;

        if (selItemCount <= 0) {
            // 未选择比分
            tvBetItemName.setText(spfName);
            // An unpicked tab uses the highlighted style only while its panel is open.
            if (isEpandItem) {
                container.setBackgroundResource(R.drawable.betjc_corner9);
                tvTeamName.setTextColor(0xffffffff);
                tvBetItemName.setTextColor(0xffffffff);
                jiantouId = R.drawable.betjc_zc_jiantou_down_white;
            } else {
                container.setBackgroundResource(R.drawable.betjc_corner8);
                tvTeamName.setTextColor(0xff282828);
                tvBetItemName.setTextColor(0xff939393);
                jiantouId = R.drawable.betjc_zc_jiantou_down_gray;
                // The hot-match team colour is applied only in this unpicked, closed state; all
                // other states use white text.
                if (isHot) tvTeamName.setTextColor(getResources().getColor(R.color.betjc_jczq_hot_match_team_txt));
            }
        } else if (selItemCount == 1) {
            // 选择了一个比分
            container.setBackgroundResource(R.drawable.betjc_corner9);
            tvTeamName.setTextColor(0xffffffff);
            tvBetItemName.setTextColor(0xffffffff);
            // lastItemPos is the only picked index in this group, e.g. a single pick at key 4
            // shows G_AllZcQcbfName[4] inside the brackets.
            tvBetItemName.setText(String.format("%s(%s)\t",spfName,BetJcConfig.BetItem.G_AllZcQcbfName[lastItemPos]));
            jiantouId = R.drawable.betjc_zc_jiantou_down_white;
        } else {
            // 选择了多个比分
            container.setBackgroundResource(R.drawable.betjc_corner9);
            tvTeamName.setTextColor(0xffffffff);
            tvBetItemName.setTextColor(0xffffffff);
            tvBetItemName.setText(String.format("%s(多项)\t",spfName));
            jiantouId = R.drawable.betjc_zc_jiantou_down_white;
        }

        Drawable jiantou = getResources().getDrawable(jiantouId);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the arrow is given
        // a fixed 10 by 6 dp size here.
        jiantou.setBounds(0, 0, UiTool.dpToPx( 10), UiTool.dpToPx( 6));
        tvBetItemName.setCompoundDrawables(null, null, jiantou, null);
    }

    /**
     * Returns counts in row 0 and last picked index in row 1, one column per group; -1 means no
     * pick in that group.
     */
    private int[][] getSpfSelItemCountAndLastPos(ListChildCell cCell) {
        int[][] ret = new int[][]{{0, 0, 0}, {-1, -1, -1}};  // 0 - 2 代表 胜 平 负
        for (int i = 0; i < cCell.isBetItemSel.length; i++) {
            // The loop runs upward, so row 1 keeps the highest picked index, e.g. picks at keys 2
            // and 5 give a count of 2 and a last position of 5 for column 0.
            if (cCell.isBetItemSel[i]) {
                if (i >= 0 && i < 13) {
                    ret[0][0]++;
                    ret[1][0] = i;
                } else if (i >= 13 && i < 18) {
                    ret[0][1]++;
                    ret[1][1] = i;
                } else if (i >= 18 && i < G_allQcbfKeyList.size()) {
                    ret[0][2]++;
                    ret[1][2] = i;
                }
            }
        }
        return ret;
    }


    /**
     * Appends rather than sets, so this must be called once per key in ascending order on a new
     * holder only.
     */
    private void initBetItemViewHolder(int betItemPos, View betItemContainer, List<TextView> tvsSp, List<CheckBox> cbsOnItem) {
        TextView tvSp = (TextView) betItemContainer.findViewById(R.id.tv_bet_item_sp);
        tvSp.setTag(Integer.valueOf(betItemPos));
        tvsSp.add(tvSp);

        CheckBox cb = (CheckBox) betItemContainer.findViewById(R.id.cb_bet_item);
        // The tag lets the shared check listener map a checkbox back to its key index.
        cb.setTag(Integer.valueOf(betItemPos));
        cbsOnItem.add(cb);

        TextView tvName = (TextView) betItemContainer.findViewById(R.id.tv_bet_item_name);
        // The label is set once at build time because it depends only on the slot, not on the
        // match.
        tvName.setText(BetJcConfig.BetItem.G_AllZcQcbfName[betItemPos]);
    }

    protected static class ListChildCell extends BaseJcFragment.ListChildCell {
        /**
         * One flag per score key, indexed the same way as G_AllZcQcbfKey; it starts all false.
         */
        boolean[] isBetItemSel = new boolean[BetJcConfig.BetItem.G_AllZcQcbfKey.length];
        /**
         * -1 means every panel is closed; 0, 1 and 2 select the 胜, 平 and 负 panels.
         */
        int expandPanelPos = -1;
    }

    protected static class MatchBeanViewHolder extends BaseZcFragment.MatchBeanViewHolder {
        public ImageView iv_host_icon;
        public ImageView iv_guest_icon;

        public View item_sheng;
        public View item_ping;
        public View item_fu;

        public View vg_panel_sheng;
        public View vg_panel_ping;
        public View vg_panel_fu;

        public TextView tv_item_name_sheng;
        public TextView tv_item_name_ping;
        public TextView tv_item_name_fu;

        /**
         * Both lists are indexed by global key index across all three panels, filled once when the
         * holder is built.
         */
        public List<TextView> tvs_panel_items_sp = new ArrayList<TextView>();
        public List<CheckBox> cbs_panel_items = new ArrayList<CheckBox>();

        // 分割线
        public View devider_container;
        public View devider0;
        public View devider1;
        public View devider2;

    }

}
