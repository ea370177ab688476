/*
 * Shows cup standings as a list of groups, each row holding the group name and a nested list of
 * that group's team rows. The group names come from the keys of dataMap, sorted into keyList by
 * extractKeys; the constructor and setMap both rebuild it. Each outer row binds a CupSubAdapter to
 * dataMap.get(group). That adapter fills rank, record, goals and points from each CupScoreInfo and
 * highlights the first two ranks. Tapping a team name opens TeamDetailUI with the team id and its
 * focus flag from focusMap, which is read each time a row is bound.
 */
package com.cysabex.widget.matchcenter.ui.databank.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.databank.detail.match.CupScoreInfo;
import com.cysabex.widget.matchcenter.ui.databank.components.InnerListView;
import com.cysabex.widget.matchcenter.ui.databank.detail.TeamDetailUI;
import com.velteren.common.ui.BaseUI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Deprecated
public class DatabankCupScoreListAdapter extends BaseAdapter
{
    /**
     * dataMap must be non-null here, because extractKeys reads its key set straight away.
     */
    public DatabankCupScoreListAdapter(BaseUI praBase, Map<String, List<CupScoreInfo>> praMap, Map<String, Boolean> praFocus)
    {
        baseUI = praBase;
        dataMap = praMap;
        focusMap = praFocus;

        extractKeys();
    }

    /**
     * Rebuilds keyList from the new map, so the group count and order follow the new keys.
     */
    public void setMap(Map<String, List<CupScoreInfo>> praMap)
    {
        dataMap = praMap;

        extractKeys();
    }

    /**
     * Only rows bound after this call read the new flags; each click listener keeps the flag it
     * captured when its row was bound.
     */
    public void setFocusMap(Map<String, Boolean> praFocus)
    {
        focusMap = praFocus;
    }

    /**
     * 获取列表的数目
     *
     * @return The number of rows in the dataset
     */
    @Override
    public int getCount()
    {
        return keyList.size();
    }

    /**
     * 获得指定位置的item，就是用于显示的item
     *
     * @param position Position of the item whose data we want within the adapter's
     * data set.
     * @return The data at the specified position.
     */
    @Override
    public Object getItem(int position)
    {
        return keyList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        CupHolder holder;
        if(convertView == null)
        {
            holder = new CupHolder();
            convertView = LayoutInflater.from(baseUI.context).inflate(R.layout.matchcenter_databank_frag_match_rank_cup_grplist,
                parent,
                false);

            holder.tvGroup = (TextView)convertView.findViewById(R.id.tvCupScoreGrpMatchRankFrag);
            holder.ilvGroup = (InnerListView)convertView.findViewById(R.id.ilvCupScoreGrpMatchRankFrag);

            // The header reuses the team-row layout, inflated with no parent, so that layout's
            // root layout_* attributes are not applied; it hides the rank and team columns and
            // shows the column that data rows hide.
            holder.vHeader = LayoutInflater.from(baseUI.context).inflate(R.layout.matchcenter_databank_frag_match_rank_listitem, null, false);
            holder.vHeader.findViewById(R.id.vItemRankMatchRankFrag).setVisibility(View.GONE);
            holder.vHeader.findViewById(R.id.tvItemTeamMatchRankFrag).setVisibility(View.GONE);
            holder.vHeader.findViewById(R.id.tvItemTRHeadMatchRankFrag).setVisibility(View.VISIBLE);

            convertView.setTag(holder);
        }
        else
        {
            holder = (CupHolder)convertView.getTag();
        }

        // Outer positions index keyList, so every key must map to a non-null list, or the inner
        // adapter's size lookup fails.
        final String grp = keyList.get(position);
        holder.tvGroup.setText(grp);
        // for the inner ListView
        if(holder.ilvGroup.getAdapter() == null)
        {
            // The header and a fresh inner adapter are attached only while the inner list has no
            // adapter, which is once per newly inflated row.
            holder.ilvGroup.setHeaderView(holder.vHeader);
            holder.lvAdapter = new CupSubAdapter(dataMap.get(grp));
            holder.ilvGroup.setAdapter(holder.lvAdapter);
        }
        else
        {
            // A recycled row keeps its inner adapter and only swaps in this group's list; setting
            // the adapter again makes the inner list rebuild its rows for the new data.
            holder.lvAdapter.setList(dataMap.get(grp));
            holder.ilvGroup.setAdapter(holder.lvAdapter);
        }

        // Clears any listener on the row; under View.setOnClickListener the row still becomes
        // clickable, so a tap on it does nothing.
        convertView.setOnClickListener(null);

        return convertView;
    }

    private void extractKeys()
    {
        if(keyList == null)
        {
            keyList = new ArrayList<String>();
        }
        else
        {
            keyList.clear();
        }

        // Copies every key, then sorts them, so group order does not depend on the map's iteration
        // order.
        Set<String> keySet = dataMap.keySet();
        for(String key : keySet)
        {
            keyList.add(key);
        }

        // Uses natural String order, for example keys "B", "A" become "A", "B"; for names of the
        // form "Group N" this is only numeric while N has one digit.
        Collections.sort(keyList);
    }

    private class CupHolder
    {
        View vHeader;
        TextView tvGroup;
        InnerListView ilvGroup;
        CupSubAdapter lvAdapter;
    }

    /**
     * Both branches set the background and all three text colors, because recycled rows must
     * overwrite whatever style the previous row left.
     */
    private void setOutlineItem(CupSubHolder holder, boolean isOutline)
    {
        if(isOutline)
        {
            holder.vRankShell.setBackgroundResource(R.drawable.matchcenter_databank_rank_item_index_bg);

            holder.tvRank.setTextColor(baseUI.getResources().getColor(R.color.radioBtnSelText));
            holder.tvTeam.setTextColor(baseUI.getResources().getColor(R.color.indexLabelTextNorm));
            holder.tvPoint.setTextColor(baseUI.getResources().getColor(R.color.indexLabelTextNorm));
        }
        else
        {
            holder.vRankShell.setBackgroundResource(R.color.seasonPopBack);

            holder.tvRank.setTextColor(baseUI.getResources().getColor(R.color.itemCutLine));
            holder.tvTeam.setTextColor(baseUI.getResources().getColor(R.color.itemCutLine));
            holder.tvPoint.setTextColor(baseUI.getResources().getColor(R.color.itemCutLine));
        }
    }

    /**
     * Renders one group's rows, where a row's position in the list is its displayed rank.
     */
    private class CupSubAdapter extends BaseAdapter
    {
        public CupSubAdapter(List<CupScoreInfo> praList)
        {
            subDataList = praList;
        }

        public void setList(List<CupScoreInfo> praList)
        {
            subDataList = praList;
        }

        /**
         * 获取列表的数目
         *
         * @return The number of rows in the dataset
         */
        @Override
        public int getCount()
        {
            return subDataList.size();
        }

        /**
         * 获得指定位置的item，就是用于显示的item
         *
         * @param position Position of the item whose data we want within the adapter's
         * data set.
         * @return The data at the specified position.
         */
        @Override
        public Object getItem(int position)
        {
            return subDataList.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            CupSubHolder holder;
            if(convertView == null)
            {
                holder = new CupSubHolder();
                convertView = LayoutInflater.from(baseUI.context).inflate(R.layout.matchcenter_databank_frag_match_rank_listitem,
                    parent,
                    false);

                holder.vRankShell = convertView.findViewById(R.id.vItemRankMatchRankFrag);
                holder.tvRank = (TextView)convertView.findViewById(R.id.tvItemRankMatchRankFrag);
                holder.tvTeam = (TextView)convertView.findViewById(R.id.tvItemTeamMatchRankFrag);
                holder.tvTRHead = (TextView)convertView.findViewById(R.id.tvItemTRHeadMatchRankFrag);
                holder.tvMEnd = (TextView)convertView.findViewById(R.id.tvItemMEndMatchRankFrag);
                holder.tvResult = (TextView)convertView.findViewById(R.id.tvItemResultMatchRankFrag);
                holder.tvBalls = (TextView)convertView.findViewById(R.id.tvItemBallsMatchRankFrag);
                holder.tvWinBall = (TextView)convertView.findViewById(R.id.tvItemWinBallMatchRankFrag);
                holder.tvPoint = (TextView)convertView.findViewById(R.id.tvItemPointMatchRankFrag);
                holder.vCutLine = convertView.findViewById(R.id.vItemCutLineMatchRankFrag);

                convertView.setTag(holder);
            }
            else
            {
                holder = (CupSubHolder)convertView.getTag();
            }

            // Each row shows rank position+1, team name, games played, win/draw/loss, goals
            // for/against, goal difference and points; for example, 7 goals scored and 3 conceded
            // shows 7/3 and a difference of 4.
            final CupScoreInfo info = subDataList.get(position);

            // 1
            holder.tvRank.setText("" + (position + 1));           
            
            // Only positions 0 and 1, ranks 1 and 2, are highlighted; position 2 shows rank 3 in
            // the plain style.
            if(position + 1 <= 2)
            {
            	setOutlineItem(holder, true);
            }
            else
            {
            	setOutlineItem(holder, false);
            }
            

            // 2
            holder.tvTeam.setText(info.teamName);

            // 3
            holder.tvTRHead.setVisibility(View.GONE);

            // 4
            holder.tvMEnd.setText(info.game + "");

            // 5
            holder.tvResult.setText(info.winGame + "/" + info.drawGame + "/" + info.loseGame);

            // 6
            holder.tvBalls.setText(info.goal + "/" + info.loseGoal);

            // 7
            holder.tvWinBall.setText("" + (info.goal - info.loseGoal));

            // 8
            holder.tvPoint.setText("" + info.score);

            // A team missing from focusMap gives null, which the click handler turns into false.
            final Boolean focusFlag = focusMap.get(info.teamName);
            // The listener is replaced on every bind, so a recycled row opens the team it
            // currently shows.
            holder.tvTeam.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // baseUI serves as the Intent's Context and starts the detail screen.
                    Intent intent = new Intent(baseUI, TeamDetailUI.class);
                    intent.putExtra("teamId", info.teamId);
                    if(focusFlag != null)
                    {
                        // Unboxes the captured flag, which the null check above guarantees is
                        // present.
                        intent.putExtra("isFocus", (boolean) focusFlag);
                    }
                    else
                    {
                        intent.putExtra("isFocus", false);
                    }
                    baseUI.startActivity(intent);
                }
            });

            // 9
            holder.vCutLine.setVisibility(View.GONE);

            convertView.setOnClickListener(null);

            return convertView;
        }

        /**
         * Replaced by setList; must be non-null, because getCount reads its size.
         */
        List<CupScoreInfo> subDataList;
    }

    private class CupSubHolder
    {
        View vRankShell;
        TextView tvRank;
        TextView tvTeam;
        TextView tvTRHead;
        TextView tvMEnd;
        TextView tvResult;
        TextView tvBalls;
        TextView tvWinBall;
        TextView tvPoint;
        View vCutLine;
    }

    private BaseUI baseUI;
    private View listHeader;

    /**
     * Maps each group name to its rows in displayed rank order.
     */
    private Map<String, List<CupScoreInfo>> dataMap;
    /**
     * Maps team name to that team's focus flag, passed on as isFocus.
     */
    private Map<String, Boolean> focusMap;
    /**
     * Sorted copy of the dataMap keys, rebuilt by extractKeys; outer row N shows the Nth key.
     */
    private List<String> keyList;
}
