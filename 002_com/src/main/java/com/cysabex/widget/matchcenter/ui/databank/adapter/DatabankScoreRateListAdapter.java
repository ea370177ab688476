/*
 * Shows teams as either a league score ranking or a tape ranking, with the mode chosen once by the
 * isScore flag at construction. Both modes use one row layout and ViewHolder: getView fills the
 * same text views with different fields and gives the first three rows a highlight style through
 * setScoreOutlineItem or setRatioOutlineItem. Tapping a team name opens TeamDetailUI with the team
 * id and a focus flag looked up by team name in focusMap. Only the list that matches the flag is
 * read, so the other may stay null.
 */
package com.cysabex.widget.matchcenter.ui.databank.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.databank.detail.match.LeagueScoreInfo;
import com.cysabex.widget.matchcenter.module.databank.detail.match.TeamTapeInfo;
import com.cysabex.widget.matchcenter.ui.databank.detail.TeamDetailUI;
import com.velteren.common.ui.BaseUI;

import java.util.List;
import java.util.Map;

/**
 * 积分排行/亚盘排行的Adapter.
 *
 */
@SuppressWarnings("unused")
public class DatabankScoreRateListAdapter extends BaseAdapter{

    /** 积分列表. */
    private List<LeagueScoreInfo> scoreList;

    /** 亚盘列表. */
    private List<TeamTapeInfo> tapeList;

    /** 父Context. */
    private Context superContext;

    /** 基UI. */
    private BaseUI baseUI;

    /** 关注的球队名称映射表. */
    private Map<String,Boolean> focusMap;

    /** 是否是积分列表. 是(true)->积分列表；否(false)->亚盘列表 */
    private boolean scoreFlag;

    /**
     * 构造方法.
     * @param praContext 上层Context
     * @param isScore 是否积分(true->积分，否则false)
     */
    public DatabankScoreRateListAdapter(BaseUI baseUI, Context praContext, 
            List<LeagueScoreInfo> praScore, List<TeamTapeInfo> praTape, 
            Map<String,Boolean> praFocus, boolean isScore) {

        // Only the list matching isScore is stored and the other stays null; the setters can
        // replace either one later.
        this.baseUI = baseUI;
        this.superContext = praContext;
        this.scoreFlag = isScore;
        this.focusMap = praFocus;
        if (scoreFlag) {
            this.scoreList = praScore;
        } else {
            this.tapeList = praTape;
        }
    }

    /**
     * 设置积分列表.
     * @param scoreList
     */
    public void setScoreList(List<LeagueScoreInfo> scoreList) {

        // Does not refresh the view, so the caller must call notifyDataSetChanged. This list is
        // read only while scoreFlag is true.
        this.scoreList = scoreList;
    }

    /**
     * 设置亚盘列表.
     * @param tapeList
     */
    public void setTapeList(List<TeamTapeInfo> tapeList) {

        // Read only while scoreFlag is false; as with setScoreList, no refresh is triggered.
        this.tapeList = tapeList;
    }

    /**
     * 设置关注球队列表映射表.
     * @param praFocus 关注的球队列表
     */
    public void setFocusMap(Map<String,Boolean> praFocus) {

        // Looked up by team name on each bind; a name that is absent from the map makes the click
        // pass isFocus as false.
        this.focusMap = praFocus;
    }

    @Override
    public int getCount() {

        // Reads only the active list. scoreFlag is assigned only in the constructor, so the other
        // list is never consulted.
        return (scoreFlag==true) ? scoreList.size() : tapeList.size();
    }

    @Override
    public Object getItem(int position) {

        return (scoreFlag==true) ? scoreList.get(position) : tapeList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A recycled row reuses its holder; every view each mode touches is set again below, so
        // recycled rows show no stale values.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(superContext)
                        .inflate(R.layout.matchcenter_databank_frag_match_rank_listitem, null);
            holder.vRankShell = convertView.findViewById(R.id.vItemRankMatchRankFrag);
            holder.tvRank = (TextView) convertView.findViewById(R.id.tvItemRankMatchRankFrag);
            holder.tvTeam = (TextView) convertView.findViewById(R.id.tvItemTeamMatchRankFrag);
            holder.tvTRHead = (TextView) convertView.findViewById(R.id.tvItemTRHeadMatchRankFrag);
            holder.tvMEnd = (TextView) convertView.findViewById(R.id.tvItemMEndMatchRankFrag);
            holder.tvResult = (TextView) convertView.findViewById(R.id.tvItemResultMatchRankFrag);
            holder.tvBalls = (TextView) convertView.findViewById(R.id.tvItemBallsMatchRankFrag);
            holder.tvWinBall = (TextView) convertView.findViewById(R.id.tvItemWinBallMatchRankFrag);
            holder.tvPoint = (TextView) convertView.findViewById(R.id.tvItemPointMatchRankFrag);
            holder.vCutLine = convertView.findViewById(R.id.vItemCutLineMatchRankFrag);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (scoreFlag==true) {
            final LeagueScoreInfo info = this.scoreList.get(position);
            // Score mode takes the rank from the data, and ranks up to 3 get the highlight style,
            // e.g. rank 3 is highlighted and rank 4 is not.
            holder.tvRank.setText("" + info.rank);
            if (info.rank <= 3) {
                setScoreOutlineItem(holder, true);
            } else {
                setScoreOutlineItem(holder, false);
            }
            holder.tvTeam.setText(info.teamName);
            // The home/away column is hidden in both modes.
            holder.tvTRHead.setVisibility(View.GONE);
            holder.tvMEnd.setText("" + info.game);
            holder.tvResult.setText(info.winGame + "/" 
                    + info.drawGame + "/" + info.loseGame);
            holder.tvBalls.setText(info.goal + "/" + info.loseGoal);
            // Goal difference is derived, e.g. goal 30 and loseGoal 18 show 12; a negative
            // difference shows with a minus sign.
            holder.tvWinBall.setText("" + (info.goal - info.loseGoal));
            holder.tvPoint.setText("" + info.score);

            // Looked up at bind time and captured by the click listener, so a later setFocusMap
            // affects a row only after it is rebound.
            final Boolean focusFlag = focusMap.get(info.teamName);

            // Each bind installs a new listener that replaces the old one, so a recycled row opens
            // the team at its current position.
            holder.tvTeam.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(baseUI, 
                            TeamDetailUI.class);
                    intent.putExtra("teamId", info.teamId);
                    if (focusFlag != null) {
                        intent.putExtra("isFocus", focusFlag);
                    } else {
                        intent.putExtra("isFocus", false);
                    }
                    baseUI.startActivity(intent);
                }

            });

        } else {
            final TeamTapeInfo info = this.tapeList.get(position);
            // Tape mode has no rank field, so the rank is the 1-based position: position 0 shows
            // 1, and positions 0 to 2 are highlighted.
            holder.tvRank.setText("" + (position + 1));
            if (position + 1 <= 3) {
                setRatioOutlineItem(holder, true);
            } else {
                setRatioOutlineItem(holder, false);
            }
            holder.tvTeam.setText(info.teamName);
            holder.tvTRHead.setVisibility(View.GONE);
            holder.tvMEnd.setText("" + info.game);
            holder.tvResult.setText(info.winTape + "/" 
                    + info.drawTape + "/" + info.loseTape);
            // The three tape percentages reuse the goals, goal difference and points views.
            holder.tvBalls.setText("" + info.winTapePercent);
            holder.tvWinBall.setText("" + info.drawTapePercent);
            holder.tvPoint.setText("" + info.loseTapePercent);

            final Boolean focusFlag = focusMap.get(info.teamName);
            // Copied into a final local for the listener; the score branch captures the final info
            // instead, with the same result.
            final int teamId = info.teamId;

            holder.tvTeam.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(baseUI, 
                            TeamDetailUI.class);
                    intent.putExtra("teamId", teamId);
                    if (focusFlag != null) {
                        intent.putExtra("isFocus", focusFlag);
                    } else {
                        intent.putExtra("isFocus", false);
                    }
                    baseUI.startActivity(intent);
                }

            });
        }

        // The cut line is hidden for every row in both modes.
        holder.vCutLine.setVisibility(View.GONE);

        // Removes any click listener from the row view itself; taps on the team name are handled
        // by the listener set above.
        convertView.setOnClickListener(null);

        return convertView;
    }

    /**
     * 为头item设置样式.
     * @param holder 标题-项holder
     * @param isOutline 是否是outline
     */
    private void setScoreOutlineItem(ViewHolder holder, boolean isOutline) {

        // Both branches set the same four properties, so a recycled row that moves between the
        // first three and later positions keeps no stale colours.
        if (isOutline) {
            holder.vRankShell.setBackgroundResource(
                    R.drawable.matchcenter_databank_rank_item_index_bg);
            holder.tvRank.setTextColor(
                    superContext.getResources().getColor(R.color.radioBtnSelText));
            holder.tvTeam.setTextColor(
                    superContext.getResources().getColor(R.color.indexLabelTextNorm));
            holder.tvPoint.setTextColor(
                    superContext.getResources().getColor(R.color.indexLabelTextNorm));
        } else {
            holder.vRankShell.setBackgroundResource(
                    R.color.seasonPopBack);
            holder.tvRank.setTextColor(
                    superContext.getResources().getColor(R.color.itemCutLine));
            holder.tvTeam.setTextColor(
                    superContext.getResources().getColor(R.color.itemCutLine));
            holder.tvPoint.setTextColor(
                    superContext.getResources().getColor(R.color.itemCutLine));
        }
    }

    /**
     * 为头item设置样式.
     * @param holder 标题-项holder
     * @param isOutline 是否是outline
     */
    private void setRatioOutlineItem(ViewHolder holder, boolean isOutline) {

        // Same as the score styling, but it also recolours tvResult, which holds the win/draw/lose
        // tape counts in this mode.
        if (isOutline) {
            holder.vRankShell.setBackgroundResource(
                    R.drawable.matchcenter_databank_rank_item_index_bg);
            holder.tvRank.setTextColor(
                    superContext.getResources().getColor(R.color.radioBtnSelText));
            holder.tvTeam.setTextColor(
                    superContext.getResources().getColor(R.color.indexLabelTextNorm));
            holder.tvResult.setTextColor(
                    superContext.getResources().getColor(R.color.indexLabelTextNorm));
            holder.tvPoint.setTextColor(
                    superContext.getResources().getColor(R.color.indexLabelTextNorm));
        } else {
            holder.vRankShell.setBackgroundResource(
                    R.color.seasonPopBack);
            holder.tvRank.setTextColor(
                    superContext.getResources().getColor(R.color.itemCutLine));
            holder.tvTeam.setTextColor(
                    superContext.getResources().getColor(R.color.itemCutLine));
            holder.tvResult.setTextColor(
                    superContext.getResources().getColor(R.color.itemCutLine));
            holder.tvPoint.setTextColor(
                    superContext.getResources().getColor(R.color.itemCutLine));
        }
    }

    /**
     * 宿主.
     *
     */
    private class ViewHolder {

        /** 排名区包围壳. 可能会根据情况变化背景. */
        View vRankShell;

        /** 排名. */
        TextView tvRank;

        /** 球队. */
        TextView tvTeam;

        /** 主客. */
        TextView tvTRHead;

        /** 赛局. */
        TextView tvMEnd;

        /** 胜负结果. */
        TextView tvResult;

        /** 进球. */
        TextView tvBalls;

        /** 净进球. */
        TextView tvWinBall;

        /** 积分. */
        TextView tvPoint;

        /** 分割线. */
        View vCutLine;
    }
}
