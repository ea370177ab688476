/*
 * Binds a match's standings and handicap ("盘路") tables to a two-level expandable list, with groups
 * as table titles and children as table rows. Owners push data in through the setters, and the
 * ExpandableListView then pulls counts and views through the BaseExpandableListAdapter overrides.
 * gameType picks the layout: football always has two groups (standings, then handicap table),
 * while basketball has one group, or two when east/west lists exist. Each child row inflates one
 * composite layout holding a cup box, a score/handicap row, a no-data box and two footers, and
 * visibility helpers switch between them. Cup groups use a nested CupSubAdapter per row, keyed by
 * the sorted keys of cupScoreMap.
 */
package com.cysabex.widget.matchcenter.ui.databank.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.databank.detail.match.CupScoreInfo;
import com.cysabex.widget.matchcenter.module.databank.detail.match.LeagueScoreInfo;
import com.cysabex.widget.matchcenter.module.databank.detail.match.TeamTapeInfo;
import com.cysabex.widget.matchcenter.ui.databank.components.InnerListView;
import com.cysabex.widget.matchcenter.ui.databank.detail.TeamDetailUI;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.StringTool;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 比赛资料中积分榜与盘路榜的可展开列表适配器。
 * 
 */
public class DatabankMatchRankExlvAdapter extends BaseExpandableListAdapter {

    /**
     * 根视图
     */
    private BaseUI baseUI;
    
    /**
     * 父上下文
     */
    private Context parentContext;

    /**
     * 是否联赛（否则为杯赛）
     */
    private boolean isLeague;

    /**
     * 赛事名称
     */
    private String leagueName;

    /**
     * 积分榜
     */
    private List<LeagueScoreInfo> leagueScoreData;

    /**
     * 东部大联盟积分榜
     */
    private List<LeagueScoreInfo> eastLeagueScoreData;

    /**
     * 西部大联盟积分榜
     */
    private List<LeagueScoreInfo> westLeagueScoreData;

    /**
     * 杯赛积分榜
     */
    private Map<String, List<CupScoreInfo>> cupScoreMap;

    /**
     * 杯赛积分榜分组列表
     */
    private List<String> cupGroupList;

    /**
     * 盘路数据
     */
    private List<TeamTapeInfo> tapeData;

    /**
     * 当前选中赛季
     */
    private String mSelectSeason;

    /**
     * 是否初始化
     */
    private boolean isInitiated;

    /**
     * 比赛类型 1:足球；2:篮球；
     */
    private int gameType;
    
    /**
     * 所有球队的关注状态数据
     */
    private Map<String, Boolean> focusData;
    
    /**
     * 联赛ID
     */
    private int mLeagueId;

    /**
     * 构造器
     */
    public DatabankMatchRankExlvAdapter(BaseUI baseUI, Context parentContext, String leagueName, boolean isLeague,
            int leagueId) {
        // Only identity and mode are fixed here, and every table list stays null until a setter
        // runs. gameType stays 0 until setGameType is called, so getChildrenCount returns 0 for
        // every group until then. The season starts as "" so group titles never gain a "null"
        // prefix.
        this.baseUI = baseUI;
        this.parentContext = parentContext;
        this.leagueName = leagueName;
        this.isLeague = isLeague;
        this.isInitiated = false;
        this.mLeagueId = leagueId;
        this.mSelectSeason = "";
    }

    /**
     * 比赛类型 1:足球；2:篮球；
     */
    public void setGameType(int gameType) {
        // Call this before the list first asks for child views. loadViews reads gameType when a
        // child layout is inflated to pick the footer text, so rows inflated earlier keep the old
        // footer. Both counts and titles also branch on this value.
        this.gameType = gameType;
    }

    /**
     * 设置杯赛积分榜数据
     */
    public void setCupScoreMap(Map<String, List<CupScoreInfo>> cupScoreMap) {
        // The map is stored first because extractCupGroups reads the field. Counts use
        // cupScoreMap.size() but rows index into cupGroupList, so the two stay aligned only if the
        // map is not changed after this call.
        this.cupScoreMap = cupScoreMap;
        extractCupGroups();
    }

    /**
     * 设置所有球队的关注状态数据
     */
    public void setFocusData(Map<String, Boolean> focusData) {
        // The map is read only when a team name in a cup group row is tapped, looked up by team
        // name. It has no null check there, so it must be set before such a tap can happen.
        this.focusData = focusData;
    }
    
    /**
     * 设置赛事名称
     */
    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }
    
    /**
     * 设置联赛积分榜数据
     */
    public void setLeagueScoreData(List<LeagueScoreInfo> leagueScoreData) {
        // Only the combined list is replaced here. Any east/west lists from an earlier call to the
        // three-argument overload stay in place and keep basketball in two-group mode.
        this.leagueScoreData = leagueScoreData;
    }

    /**
     * 设置联赛积分榜数据
     */
    public void setLeagueScoreData(List<LeagueScoreInfo> leagueScoreData, List<LeagueScoreInfo> eastLeagueScoreData,
            List<LeagueScoreInfo> westLeagueScoreData) {
        // A non-empty east list switches a basketball league into the two-group east/west layout
        // in getGroupCount, getChildrenCount, getChildView and getGroupView. The combined list is
        // then ignored for display.
        this.leagueScoreData = leagueScoreData;
        this.eastLeagueScoreData = eastLeagueScoreData;
        this.westLeagueScoreData = westLeagueScoreData;
    }

    /**
     * 设置赛季
     */
    public void setSelectSeason(String selectSeason) {
        this.mSelectSeason = selectSeason;
    }

    /**
     * 设置盘路数据
     */
    public void setTapeData(List<TeamTapeInfo> tapeData) {
        this.tapeData = tapeData;
        // Only this setter marks the adapter as initiated, so isInitiated() reports whether
        // handicap data has arrived, not whether standings have.
        this.isInitiated = true;
    }

    /**
     * 判断是否已初始化
     */
    public boolean isInitiated() {
        return isInitiated;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        // Returns the boxed position, not a data item. Each row's data is looked up by position
        // inside getChildView instead.
        return childPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        ChildHolder childHolder;

        // Standard holder reuse: the first inflation looks up every sub-view once and stores the
        // holder as the tag. Recycled views skip inflation, so every bind below must reset each
        // visibility and text it relies on.
        if (convertView == null) {
            childHolder = new ChildHolder();
            // The layout is inflated without a parent, so its root layout params are not taken
            // from the list.
            convertView = LayoutInflater.from(parentContext).inflate(
                    R.layout.matchcenter_databank_frag_match_rank_complex_listitem, null);
            childHolder.cupItemHolder = new CupItemHolder();
            childHolder.srItemHolder = new ScoreRatioItemHolder();
            loadViews(convertView, childHolder);

            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        // Basketball ignores groupPosition except in east/west mode. Its single group shows either
        // the combined league table or the cup groups.
        if (gameType == 2) {
            // In east/west mode, group 0 is bound from the east list and group 1 from the west
            // list. Any other group index leaves the recycled view untouched.
            if (isLeague) {
                // 篮球 > 联赛
                if (eastLeagueScoreData != null && eastLeagueScoreData.size() != 0) {
                    // 有合并联赛
                    switch (groupPosition) {
                    case 0: // 东部大联盟
                        setLeagueScoreVisibility(childHolder, true);
                        inputEastLeagueScoreData(childHolder, childPosition);
                        break;
                    case 1: // 西部大联盟
                        setLeagueScoreVisibility(childHolder, true);
                        inputWestLeagueScoreData(childHolder, childPosition);
                        break;
                    default:
                        break;
                    }
                } else {
                    // 普通联赛
                    // 判断是否有数据
                    if (leagueScoreData != null && leagueScoreData.size() != 0) {
                        // The no-data state is decided per row from list emptiness. With an empty
                        // list, getChildrenCount returns 1, so exactly one no-data row is shown.
                        setLeagueScoreVisibility(childHolder, true);
                        // 设置标题及内容
                        inputLeagueScoreData(childHolder, childPosition);
                    } else {
                        setLeagueScoreVisibility(childHolder, false);
                    }
                }
            } else {
                // 篮球 > 杯赛
                if (cupGroupList == null || cupGroupList.size() == 0) {
                    // 数据为空
                    setCupScoreVisibility(childHolder, false);
                } else {
                    // Emptiness is checked on cupGroupList here, while the child count is taken
                    // from cupScoreMap. Both are filled from the same keys by setCupScoreMap.
                    setCupScoreVisibility(childHolder, true);
                    // 设置积分榜杯赛内容
                    inputCupScoreData(childHolder, childPosition);
                }
            }
        } else if (gameType == 1) {
            // Football group 0 is the standings table, either league or cup according to isLeague.
            // Group 1 is always the handicap table.
            if(groupPosition == 0){
                //积分榜
                if (isLeague) {
                    // 联赛
                    // 判断是否有数据
                    if (leagueScoreData != null && leagueScoreData.size() != 0) {
                        setLeagueScoreVisibility(childHolder, true);
                        // 设置标题及内容
                        inputLeagueScoreData(childHolder, childPosition);
                    } else {
                        setLeagueScoreVisibility(childHolder, false);
                    }
                } else {
                    // 杯赛
                    // 是否有数据
                    if (cupGroupList == null || cupGroupList.size() == 0) {
                        // 数据为空
                        setCupScoreVisibility(childHolder, false);
                    } else {
                        setCupScoreVisibility(childHolder, true);
                        // 设置积分榜杯赛内容
                        inputCupScoreData(childHolder, childPosition);
                    }
                }
            }else if(groupPosition == 1){
                // The handicap table has its own visibility helper because it uses the handicap
                // footer instead of the score footer.
                if (tapeData == null || tapeData.size() == 0) {
                    setRatioVisibility(childHolder, false);
                } else {
                    setRatioVisibility(childHolder, true);
                    inputRatioData(childHolder, childPosition);
                }
            }
        }

        // When gameType is neither 1 nor 2, the view is returned as inflated or recycled, with no
        // data bound.
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Table groups report header + data rows + footer, cup groups report one row per cup group
        // + footer, and an empty source reports a single no-data row.
        switch (gameType) {
        case 1:// 足球
            if(groupPosition == 0){//综合（积分榜）
                if (isLeague) {
                    if (leagueScoreData != null && leagueScoreData.size() != 0) {
                        // For example, 20 teams give 22 children: child 0 is the header, children
                        // 1–20 map to list indexes 0–19, and child 21 is the footer.
                        return leagueScoreData.size() + 2;
                    }
                    return 1;
                } else {
                    if (cupScoreMap != null && cupScoreMap.size() != 0) {
                        // Each cup group is one child holding its own nested list. For example, 8
                        // groups give 9 children: children 0–7 are groups in sorted key order, and
                        // child 8 is the footer.
                        return cupScoreMap.size() + 1;
                    } else {
                        return 1;
                    }
                }
            }else{//盘路
                if (tapeData != null && tapeData.size() != 0) {
                    // 表头行 + 数据行 + 结尾行
                    return tapeData.size() + 2;
                } else {
                    return 1;
                }
            }   
        case 2:// 篮球
            if (isLeague) {
                // The east list decides the mode. When the west list is empty or null, group 1
                // still gets one child, and inputWestLeagueScoreData renders it as the header row
                // because position 0 is checked first.
                if (eastLeagueScoreData != null && eastLeagueScoreData.size() != 0) {
                    if (groupPosition == 0) {
                        return eastLeagueScoreData.size() + 2;
                    } else if (groupPosition == 1) {
                        if (westLeagueScoreData != null && westLeagueScoreData.size() != 0) {
                            return westLeagueScoreData.size() + 2;
                        } else {
                            return 1;
                        }
                    }
                    // 其它分组按盘路行数计算
                    if (tapeData != null && tapeData.size() != 0) {
                        // Groups past index 1 fall back to the handicap row count. getGroupCount
                        // returns at most 2 for basketball, so the list does not ask for them.
                        return tapeData.size() + 2;
                    }
                    return 1;
                } else {// 获取联赛积分榜数据
                    if (leagueScoreData != null && leagueScoreData.size() != 0) {
                        return leagueScoreData.size() + 2;
                    } else {
                        return 1;
                    }
                }
            } else {
                // 杯赛
                if (cupScoreMap != null && cupScoreMap.size() != 0) {
                    return cupScoreMap.size() + 1;
                } else {
                    return 1;
                }
            }
        default:
            // An unset or unknown gameType gives every group zero children, so only group headers
            // appear.
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {

        return groupPosition;
    }

    @Override
    public int getGroupCount() {
        // Football always has two groups, even when both tables are empty, because each group
        // shows its own no-data row.
        if (gameType == 1) {
            //足球
            return 2;
        } else {
            //篮球
            int returnVal = 1;
            // 联赛 ||杯赛
            if (!isLeague) {
                // Basketball cups always use one group. Their per-group split lives inside the
                // child rows, not in expandable groups.
                returnVal = 1;
            } else {
                // 篮球联赛
                if (eastLeagueScoreData != null && eastLeagueScoreData.size() != 0) {
                    // A basketball league gets two groups only when an east list is present,
                    // otherwise one. Any gameType other than 1, including the default 0, lands in
                    // this branch.
                    return 2;
                }
            }

            return returnVal;
        }

    }

    @Override
    public long getGroupId(int groupPosition) {

        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        TextView tvGrpTitle;
        // The tag here is the title TextView itself rather than a holder object, since the group
        // layout has only one view to update.
        if (convertView == null) {
            convertView = LayoutInflater.from(parentContext).inflate(
                    R.layout.matchcenter_databank_frag_match_rank_group_title, null);
            tvGrpTitle = (TextView) convertView.findViewById(R.id.tvGroupTitleMatchRankFrag);
            convertView.setTag(tvGrpTitle);
        } else {
            tvGrpTitle = (TextView) convertView.getTag();
        }
        if (gameType == 2) {
            //篮球
            if (isLeague) {
                //设置当前赛季标题
                if (eastLeagueScoreData != null && eastLeagueScoreData.size() != 0) {
                    switch (groupPosition) {
                    case 0:
                        // Titles are the selected season followed by a fixed suffix, with a space
                        // in between for basketball. Groups past 1 keep whatever text the recycled
                        // view had.
                        tvGrpTitle.setText(mSelectSeason + " 东部排行榜");
                        break;
                    case 1:
                        tvGrpTitle.setText(mSelectSeason + " 西部排行榜");
                        break;
                    default:
                        break;
                    }
                } else {
                    tvGrpTitle.setText(mSelectSeason + " 排行榜");
                }
            } else {
                // For basketball cups, the season prefix is dropped when StringTool.isNull accepts
                // mSelectSeason, leaving the leading space and suffix.
                if (StringTool.isNull(mSelectSeason)) {
                    tvGrpTitle.setText(" 积分榜");
                } else {
                    tvGrpTitle.setText(mSelectSeason + " 积分榜");
                }
            }
        }else if(gameType == 1){
            switch (groupPosition) {
            case 0:// 综合
                // Football titles join the season and the suffix with no space.
                tvGrpTitle.setText(mSelectSeason+"积分榜");
                break;
            case 1:// 盘路
                tvGrpTitle.setText(mSelectSeason+"盘路榜");
                break;
            default:
                break;
            }
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {

        // Ids are plain positions, so they change whenever the data changes. Reporting unstable
        // ids matches that.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        // Rows are not selectable as a whole. Navigation happens only through the click listeners
        // on team name views.
        return false;
    }

    private void loadViews(View convertView, ChildHolder childHolder) {
        // The composite child layout holds every variant. Each box is found once here and cached
        // in the holder, and the sub-holders must already exist because their fields are filled
        // directly.
        childHolder.boxCupScore = convertView.findViewById(R.id.boxCupScoreGrpMatchRankFrag);
        // 杯赛积分榜控件
        childHolder.cupItemHolder.vHeader = childHolder.boxCupScore.findViewById(R.id.shellCupScoreGrpMatchRankFrag);
        childHolder.cupItemHolder.tvGroup = (TextView) childHolder.boxCupScore
                .findViewById(R.id.tvCupScoreGrpMatchRankFrag);
        childHolder.cupItemHolder.ilvGroup = (InnerListView) childHolder.boxCupScore
                .findViewById(R.id.ilvCupScoreGrpMatchRankFrag);

        // 积分榜/盘路列表项
        childHolder.boxScoreRatio = convertView.findViewById(R.id.boxRankItemMatchRankFrag);
        childHolder.srItemHolder.tvTRHead = (TextView) childHolder.boxScoreRatio
                .findViewById(R.id.tvItemTRHeadMatchRankFrag);
        childHolder.srItemHolder.vRankShell = childHolder.boxScoreRatio.findViewById(R.id.vItemRankMatchRankFrag);
        childHolder.srItemHolder.tvRank = (TextView) childHolder.boxScoreRatio.findViewById(R.id.tvItemRankMatchRankFrag);
        childHolder.srItemHolder.tvTeam = (TextView) childHolder.boxScoreRatio.findViewById(R.id.tvItemTeamMatchRankFrag);
        childHolder.srItemHolder.tvMEnd = (TextView) childHolder.boxScoreRatio.findViewById(R.id.tvItemMEndMatchRankFrag);
        childHolder.srItemHolder.tvResult = (TextView) childHolder.boxScoreRatio
                .findViewById(R.id.tvItemResultMatchRankFrag);
        childHolder.srItemHolder.tvBalls = (TextView) childHolder.boxScoreRatio
                .findViewById(R.id.tvItemBallsMatchRankFrag);
        childHolder.srItemHolder.tvWinBall = (TextView) childHolder.boxScoreRatio
                .findViewById(R.id.tvItemWinBallMatchRankFrag);
        childHolder.srItemHolder.tvPoint = (TextView) childHolder.boxScoreRatio
                .findViewById(R.id.tvItemPointMatchRankFrag);
        childHolder.srItemHolder.vCutLine = childHolder.boxScoreRatio.findViewById(R.id.vItemCutLineMatchRankFrag);

        // 无数据
        childHolder.boxNoData = convertView.findViewById(R.id.boxNoDataMatchRankFrag);

        childHolder.boxScoreFooter = convertView.findViewById(R.id.boxScoreFooterMatchRankFrag);
        childHolder.tvScoreFooter = (TextView) convertView.findViewById(R.id.tvScoreFooterMatchRankFrag);
        // This runs only when the view is first inflated, so the footer text depends on gameType
        // at that moment. Football rows keep the layout's own footer text.
        if (gameType == 2) {
            childHolder.tvScoreFooter.setText("注：页面数据仅供参考，请以官方公布的数据为准。");
        }
        childHolder.boxRatioFooter = convertView.findViewById(R.id.boxRatioFooterMatchRankFrag);
    }

    /**
     * Cached views for one composite child row. Exactly one of the cup box, the score/handicap
     * row, or the no-data box is meant to be visible at a time.
     */
    private class ChildHolder {

        View boxCupScore;
        CupItemHolder cupItemHolder;

        View boxScoreRatio;
        ScoreRatioItemHolder srItemHolder;

        View boxNoData;

        View boxScoreFooter;
        TextView tvScoreFooter;

        View boxRatioFooter;

    }

    // 联赛积分榜数据设置
    private void setLeagueScoreVisibility(ChildHolder childHolder, boolean isVisible) {
        // The footer box is made visible along with the row box. inputLeagueScoreData then narrows
        // this to row-only or footer-only based on position.
        if (isVisible) {
            // 显示数据

            childHolder.boxCupScore.setVisibility(View.GONE);
            childHolder.boxNoData.setVisibility(View.GONE);

            childHolder.boxRatioFooter.setVisibility(View.GONE);
            childHolder.boxScoreFooter.setVisibility(View.VISIBLE);
            childHolder.boxScoreRatio.setVisibility(View.VISIBLE);
        } else {
            // 无数据
            childHolder.boxCupScore.setVisibility(View.GONE);
            childHolder.boxNoData.setVisibility(View.VISIBLE);

            childHolder.boxRatioFooter.setVisibility(View.GONE);
            childHolder.boxScoreFooter.setVisibility(View.GONE);
            childHolder.boxScoreRatio.setVisibility(View.GONE);
        }
    }

    // 获取联赛数据
    private void inputLeagueScoreData(ChildHolder childHolder, int position) {
        // Positions map as follows: 0 is the header, size+1 is the footer, and anything between is
        // data row position-1.
        if (position == 0) {
            // 标题行
            childHolder.boxScoreRatio.setVisibility(View.VISIBLE);
            childHolder.boxScoreFooter.setVisibility(View.GONE);
            setLeagueScoreHeader(childHolder.srItemHolder);
        } else if (leagueScoreData != null && position == leagueScoreData.size() + 1) {
            // 附注行
            childHolder.boxScoreRatio.setVisibility(View.GONE);
            childHolder.boxScoreFooter.setVisibility(View.VISIBLE);
        } else {
            // 正常数据
            if (leagueScoreData != null) {
                // 设置积分排名
                childHolder.srItemHolder.vRankShell.setVisibility(View.VISIBLE);
                // vRankShell must be shown again explicitly, because the same holder may have been
                // bound as a header earlier.
                childHolder.boxScoreRatio.setVisibility(View.VISIBLE);
                childHolder.boxScoreFooter.setVisibility(View.GONE);
                
                // 设置积分榜信息
                int index = 3;
                if(gameType == 2){
                    index = 8;
                }
                // Rows up to the threshold get the highlighted style: 3 for football, 8 for
                // basketball. For example, football position 4 reads list index 3 and is drawn
                // plain.
                if (position <= index) {
                    setScoreOutlineItem(childHolder.srItemHolder, true);
                } else {
                    setScoreOutlineItem(childHolder.srItemHolder, false);
                }
                // 设置积分榜行内容
                setLeagueScoreItem(childHolder.srItemHolder, leagueScoreData.get(position - 1));

            }
        }
    }

    // 篮球东部大联盟数据设置
    private void inputEastLeagueScoreData(ChildHolder childHolder, int position) {
        // The header clears vRankShell's background to transparent. A recycled highlighted data
        // row would otherwise show its badge drawable behind the header.
        if (position == 0) {
            //表头
            childHolder.srItemHolder.vRankShell.setBackgroundColor(Color.TRANSPARENT);
            childHolder.boxScoreRatio.setVisibility(View.VISIBLE);
            childHolder.boxScoreFooter.setVisibility(View.GONE);
            setLeagueScoreHeader(childHolder.srItemHolder);
        } else if (position == eastLeagueScoreData.size() + 1) {
            //注释
            childHolder.boxScoreRatio.setVisibility(View.GONE);
            childHolder.boxScoreFooter.setVisibility(View.VISIBLE);
        } else {//内容
            childHolder.boxScoreRatio.setVisibility(View.VISIBLE);
            childHolder.boxScoreFooter.setVisibility(View.GONE);
            
            //颜色
            int index = 3;
            if(gameType == 2){
                index = 8;
            }
            // League id 3 overrides the basketball threshold of 8 with 4, so only the first four
            // rows of that league are highlighted. This check runs last, so it wins.
            if(mLeagueId==3){
                index = 4;
            }
            if (position <= index) {
                setScoreOutlineItem(childHolder.srItemHolder, true);
            } else {
                setScoreOutlineItem(childHolder.srItemHolder, false);
            }
            // The data index is position-1 because child 0 is the header. The footer check above
            // keeps position-1 below the list size.
            setLeagueScoreItem(childHolder.srItemHolder, eastLeagueScoreData.get(position - 1));
        }
    }

    // 篮球西部大联盟数据设置
    private void inputWestLeagueScoreData(ChildHolder childHolder, int position) {
        // Same row mapping and highlight thresholds as the east table, but read from the west
        // list.
        if (position == 0) {
            childHolder.srItemHolder.vRankShell.setBackgroundColor(Color.TRANSPARENT);
            childHolder.boxScoreRatio.setVisibility(View.VISIBLE);
            childHolder.boxScoreFooter.setVisibility(View.GONE);
            setLeagueScoreHeader(childHolder.srItemHolder);
        } else if (position == westLeagueScoreData.size() + 1) {
            childHolder.boxScoreRatio.setVisibility(View.GONE);
            childHolder.boxScoreFooter.setVisibility(View.VISIBLE);
        } else {
            childHolder.boxScoreRatio.setVisibility(View.VISIBLE);
            childHolder.boxScoreFooter.setVisibility(View.GONE);
            int index = 3;
            if(gameType == 2){
                index = 8;
            }
            if(mLeagueId==3){
                index = 4;
            }
            if (position <= index) {
                setScoreOutlineItem(childHolder.srItemHolder, true);
            } else {
                setScoreOutlineItem(childHolder.srItemHolder, false);
            }
            setLeagueScoreItem(childHolder.srItemHolder, westLeagueScoreData.get(position - 1));
        }
    }

    // 联赛表头设置
    private void setLeagueScoreHeader(ScoreRatioItemHolder holderItem) {
        // The header shares the data row's views. It hides rank and team, shows the merged title
        // cell and cut line, and relabels the stat columns as column titles.
        holderItem.tvRank.setVisibility(View.GONE);
        holderItem.tvTeam.setVisibility(View.GONE);
        holderItem.tvTRHead.setVisibility(View.VISIBLE);
        holderItem.vCutLine.setVisibility(View.VISIBLE);
        if (gameType == 2) {
            holderItem.tvTRHead.setText("排名/球队");
            holderItem.tvMEnd.setText("已赛");
            holderItem.tvResult.setText("胜/负");
            holderItem.tvBalls.setText("胜率");
            holderItem.tvWinBall.setText("胜差");
            // The basketball header recolors tvPoint. Data rows restore that color through
            // setScoreOutlineItem, and later again on a streak match.
            holderItem.tvPoint.setTextColor(parentContext.getResources().getColor(R.color.trendDateText));
            holderItem.tvPoint.setText("近况");
        } else {
            holderItem.tvTRHead.setText("排名/球队");
            holderItem.tvMEnd.setText("已赛");
            holderItem.tvResult.setText("胜/平/负");
            holderItem.tvBalls.setText("得/失球");
            holderItem.tvWinBall.setText("净胜球");
            holderItem.tvPoint.setText("积分");
        }
    }

    // 联赛积分榜表体行项目设置
    private void setLeagueScoreItem(ScoreRatioItemHolder holderItem, final LeagueScoreInfo scoreInfo) {
        // This reverses the header's visibility changes, which is needed because the same recycled
        // holder alternates between header and data rows.
        holderItem.tvRank.setVisibility(View.VISIBLE);
        holderItem.tvTeam.setVisibility(View.VISIBLE);
        holderItem.tvTRHead.setVisibility(View.GONE);
        holderItem.vCutLine.setVisibility(View.GONE);
        if (gameType == 1) {
            // 设置值
            holderItem.tvRank.setText(scoreInfo.rank + "");
            holderItem.tvTeam.setText(scoreInfo.teamName + "");
            holderItem.tvMEnd.setText(scoreInfo.game + "");
            holderItem.tvResult.setText(scoreInfo.winGame + "/" + scoreInfo.drawGame + "/" + scoreInfo.loseGame);
            holderItem.tvBalls.setText(scoreInfo.goal + "/" + scoreInfo.loseGoal);
            // The goal difference is computed, not read. For example, goal 20 and loseGoal 8 show
            // "12", and a negative difference keeps its minus sign.
            holderItem.tvWinBall.setText((scoreInfo.goal - scoreInfo.loseGoal) + "");
            holderItem.tvPoint.setText(scoreInfo.score + "");
        } else {
            // 设置值
            holderItem.tvRank.setText(scoreInfo.rank + "");
            holderItem.tvTeam.setText(scoreInfo.teamName + "");
            // For basketball, games played is winGame + loseGame, not the game field.
            holderItem.tvMEnd.setText((scoreInfo.winGame + scoreInfo.loseGame) + "");// 已赛
            holderItem.tvResult.setText(scoreInfo.winGame + "/" + scoreInfo.loseGame);// 胜负
            DecimalFormat df = new DecimalFormat("0.0");
            // Zero games would make the double division yield NaN, so a fixed "0.0%" is shown
            // instead.
            if((scoreInfo.winGame + scoreInfo.loseGame)==0){
                holderItem.tvBalls.setText("0.0%");// 胜率
            }else{
                // The win rate has one decimal place. For example, 30 wins and 10 losses give
                // 30.0/40*100 = 75, shown as "75.0%".
                holderItem.tvBalls.setText(df.format(((scoreInfo.winGame + 0.0) / (scoreInfo.winGame + scoreInfo.loseGame)) * 100) + "%");// 胜率   
            }
            holderItem.tvWinBall.setText(scoreInfo.sfc + "");// 胜差
            holderItem.tvPoint.setText(scoreInfo.status + "");// 连状态、冠/亚
            // Only statuses containing "连胜" or "连负" recolor the cell. Any other status keeps the
            // color just set by setScoreOutlineItem.
            if(scoreInfo.status!=null){
                if(scoreInfo.status.contains("连胜")){
                    holderItem.tvPoint.setTextColor(Color.RED);
                }else if(scoreInfo.status.contains("连负")){
                    holderItem.tvPoint.setTextColor(parentContext.getResources().getColor(R.color.loseText));
                }
            }
        }

        //球队名称点击事件
        holderItem.tvTeam.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // A new listener is set on every bind so that it captures this row's scoreInfo. A
                // recycled view would otherwise open the previous team.
                Intent intent = new Intent(baseUI, TeamDetailUI.class);
                intent.putExtra("teamId", scoreInfo.teamId);
                intent.putExtra("gameType", gameType);
                intent.putExtra("teamName", scoreInfo.teamName);
                // leagueType is sent as 1 for a league and 2 for a cup.
                intent.putExtra("leagueType", isLeague?1:2);
                // leagueId is only added for basketball leagues. Football and cup launches leave
                // it out.
                if(gameType == 2&&isLeague){
                    intent.putExtra("leagueId", mLeagueId);
                }
                baseUI.startActivity(intent);
            }
        });
        
    }

    // 杯赛积分榜设置显示
    private void setCupScoreVisibility(ChildHolder childHolder, boolean isVisible) {
        // The cup box is shown instead of the score row. inputCupScoreData then decides per
        // position whether the box or the footer remains.
        if (isVisible) {
            // 显示数据
            childHolder.boxCupScore.setVisibility(View.VISIBLE);
            childHolder.boxNoData.setVisibility(View.GONE);

            childHolder.boxRatioFooter.setVisibility(View.GONE);
            childHolder.boxScoreFooter.setVisibility(View.VISIBLE);
            childHolder.boxScoreRatio.setVisibility(View.GONE);
        } else {
            // 无数据
            childHolder.boxCupScore.setVisibility(View.GONE);
            childHolder.boxNoData.setVisibility(View.VISIBLE);

            childHolder.boxRatioFooter.setVisibility(View.GONE);
            childHolder.boxScoreFooter.setVisibility(View.GONE);
            childHolder.boxScoreRatio.setVisibility(View.GONE);
        }
    }

    // 获取杯赛积分榜数据
    private void inputCupScoreData(ChildHolder childHolder, int position) {
        // The child at index cupGroupList.size() is the footer, matching the +1 in
        // getChildrenCount.
        if (position == cupGroupList.size()) {
            // 注释行
            childHolder.boxCupScore.setVisibility(View.GONE);
            childHolder.boxScoreFooter.setVisibility(View.VISIBLE);
        } else {
            childHolder.boxCupScore.setVisibility(View.VISIBLE);
            childHolder.boxScoreFooter.setVisibility(View.GONE);

            // The group title and its team list come from the same sorted key, so child order
            // follows string order of the map keys, not map iteration order.
            setCupScoreItem(childHolder.cupItemHolder, cupGroupList.get(position), cupScoreMap.get(cupGroupList
                    .get(position)));
        }
    }

    // 杯赛积分榜列表项内容
    private void setCupScoreItem(CupItemHolder holderItem, String grpTitle, List<CupScoreInfo> subList) {
        holderItem.tvGroup.setText(grpTitle);

        // 设置子列表内容
        if (holderItem.lvAdapter == null) {
            // The nested adapter and its header view are created once per CupItemHolder, which
            // lives as long as its recycled child view. Later binds only swap the list.
            holderItem.lvAdapter = new CupSubAdapter(subList);
            holderItem.listHeader = LayoutInflater.from(parentContext).inflate(
                    R.layout.matchcenter_databank_frag_match_rank_listitem, null);
            // The nested header reuses the row layout with rank and team hidden and the merged
            // title cell shown. For football, the column titles keep whatever text the layout
            // itself defines.
            holderItem.listHeader.findViewById(R.id.vItemRankMatchRankFrag).setVisibility(View.GONE);
            holderItem.listHeader.findViewById(R.id.tvItemTeamMatchRankFrag).setVisibility(View.GONE);
            holderItem.listHeader.findViewById(R.id.tvItemTRHeadMatchRankFrag).setVisibility(View.VISIBLE);
            // The header's click listener is cleared, so it does not respond to taps.
            holderItem.listHeader.setOnClickListener(null);
            if (gameType == 2) {
                // 设置值
                ((TextView) holderItem.listHeader.findViewById(R.id.tvItemTRHeadMatchRankFrag)).setText("排名/球队");
                ((TextView) holderItem.listHeader.findViewById(R.id.tvItemResultMatchRankFrag)).setText("胜/负");
                ((TextView) holderItem.listHeader.findViewById(R.id.tvItemBallsMatchRankFrag)).setText("胜率");
                ((TextView) holderItem.listHeader.findViewById(R.id.tvItemWinBallMatchRankFrag)).setText("胜差");
                ((TextView) holderItem.listHeader.findViewById(R.id.tvItemPointMatchRankFrag)).setText("近况");
            }
            // The header is attached only on first creation, so it is not added again when the
            // holder is rebound to another group.
            holderItem.ilvGroup.setHeaderView(holderItem.listHeader);
        } else {
            // Replacing the list alone does not notify observers. The setAdapter call below makes
            // the nested list read the new data.
            holderItem.lvAdapter.setList(subList);
        }

        // Setting the adapter again on every bind makes InnerListView rebuild from the current
        // subList.
        holderItem.ilvGroup.setAdapter(holderItem.lvAdapter);
    }

    /**
     * Views for one cup group cell, plus the nested adapter and header kept with the recycled view
     * so they are built only once.
     */
    private class CupItemHolder {
        View vHeader;
        TextView tvGroup;
        InnerListView ilvGroup;

        CupSubAdapter lvAdapter;
        View listHeader;
    }

    // 杯赛积分榜小组列表适配器定义
    private class CupSubAdapter extends BaseAdapter {

        /**
         * Replaced by setList when a recycled cup cell shows another group. getCount reads it
         * without a null check, so a null list for a group key would fail here.
         */
        private List<CupScoreInfo> subDataList;
        private InnerListView.ResetViewInterface resetViewInterface;

        public CupSubAdapter(List<CupScoreInfo> subDataList) {
            this.subDataList = subDataList;
        }

        public void setList(List<CupScoreInfo> subDataList) {
            this.subDataList = subDataList;
        }

        public InnerListView.ResetViewInterface getInterface() {
            return resetViewInterface;
        }

        @Override
        public int getCount() {

            return subDataList.size();
        }

        @Override
        public Object getItem(int position) {

            return subDataList.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CupSubHolder subHolder;

            // The same reuse pattern as the outer adapter. This layout is inflated with the nested
            // list as parent but not attached, so its layout params match that list.
            if (convertView == null) {
                subHolder = new CupSubHolder();
                convertView = LayoutInflater.from(parentContext).inflate(
                        R.layout.matchcenter_databank_frag_match_rank_listitem, parent, false);
                subHolder.vRankShell = convertView.findViewById(R.id.vItemRankMatchRankFrag);
                subHolder.tvRank = (TextView) convertView.findViewById(R.id.tvItemRankMatchRankFrag);
                subHolder.tvTeam = (TextView) convertView.findViewById(R.id.tvItemTeamMatchRankFrag);

                subHolder.tvTRHead = (TextView) convertView.findViewById(R.id.tvItemTRHeadMatchRankFrag);
                subHolder.tvMEnd = (TextView) convertView.findViewById(R.id.tvItemMEndMatchRankFrag);
                subHolder.tvResult = (TextView) convertView.findViewById(R.id.tvItemResultMatchRankFrag);
                subHolder.tvBalls = (TextView) convertView.findViewById(R.id.tvItemBallsMatchRankFrag);
                subHolder.tvWinBall = (TextView) convertView.findViewById(R.id.tvItemWinBallMatchRankFrag);
                subHolder.tvPoint = (TextView) convertView.findViewById(R.id.tvItemPointMatchRankFrag);
                subHolder.vCutLine = convertView.findViewById(R.id.vItemCutLineMatchRankFrag);
                convertView.setTag(subHolder);
            } else {
                subHolder = (CupSubHolder) convertView.getTag();
            }

            final CupScoreInfo info = subDataList.get(position);

            // Rank is the 1-based position in the group list, not a field from the data. The list
            // order is therefore taken as the ranking.
            subHolder.tvRank.setText((position + 1) + "");// 设置排名
            // The first two teams in each group get the highlighted style. For example, positions
            // 0 and 1 show ranks 1 and 2 highlighted, and position 2 (rank 3) is plain.
            if (position + 1 <= 2) {
                setOutlineItem(subHolder, true);
            } else {
                setOutlineItem(subHolder, false);
            }

            // 篮球
            if (gameType == 2) {
                // The merged header cell is hidden on every data row, since the nested header is a
                // separate view.
                subHolder.tvTeam.setText(info.teamName);
                subHolder.tvTRHead.setVisibility(View.GONE);

                subHolder.tvMEnd.setText((info.winGame + info.loseGame) + "");// 已赛
                subHolder.tvResult.setText(info.winGame + "/" + info.loseGame);// 胜负

                DecimalFormat df = new DecimalFormat("0.0");
                if((info.winGame + info.loseGame)==0){
                    subHolder.tvBalls.setText("0.0%");// 胜率
                }else{
                    // Same one-decimal win rate as the league table. For example, 3 wins and 1
                    // loss give 75.0%, and zero games are guarded against NaN.
                    subHolder.tvBalls.setText(df.format(((info.winGame + 0.0) / (info.winGame + info.loseGame)) * 100) + "%");// 胜率
                }
                subHolder.tvWinBall.setText(info.sfc + "");// 胜差
                subHolder.tvPoint.setText(info.status + "");// 冠亚等
                if(info.status!=null){
                    if(info.status.contains("连胜")){
                        subHolder.tvPoint.setTextColor(Color.RED);
                    }else if(info.status.contains("连负")){
                        subHolder.tvPoint.setTextColor(parentContext.getResources().getColor(R.color.loseText));
                    }
                }
            } else {// 足球
                subHolder.tvTeam.setText(info.teamName);
                subHolder.tvTRHead.setVisibility(View.GONE);

                // For football cups, the row shows played, W/D/L, goals for/against, goal
                // difference (goal − loseGoal) and points.
                subHolder.tvMEnd.setText(info.game + "");
                subHolder.tvResult.setText(info.winGame + "/" + info.drawGame + "/" + info.loseGame);
                subHolder.tvBalls.setText(info.goal + "/" + info.loseGoal);
                subHolder.tvWinBall.setText((info.goal - info.loseGoal) + "");
                subHolder.tvPoint.setText(info.score + "");

            }
            //球队点击事件
            subHolder.tvTeam.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // The focus state is looked up by team name. A team absent from the map opens
                    // with isFocus false.
                    Boolean focusFlag = focusData.get(info.teamName);
                    
                    Intent intent = new Intent(baseUI, TeamDetailUI.class);
                    intent.putExtra("gameType",gameType);
                    intent.putExtra("teamId", info.teamId);
                    intent.putExtra("teamName", info.teamName);
                    intent.putExtra("leagueType", isLeague?1:2);
                    if(focusFlag != null){
                        intent.putExtra("isFocus",focusFlag);
                    }else{
                        intent.putExtra("isFocus",false);
                    }
                    baseUI.startActivity(intent);
                }
            });
            
            // The cut line is kept hidden and the whole-row click cleared on every bind, so only
            // the team name responds to taps.
            subHolder.vCutLine.setVisibility(View.GONE);
            convertView.setOnClickListener(null);

            return convertView;
        }

        // 杯赛积分榜有威胁列表背景设置
        private void setOutlineItem(CupSubHolder holder, boolean isOutline) {
            // Highlighted rows get the badge drawable and the highlight colors. Plain rows get the
            // plain background and the itemCutLine color on rank, team and point.
            if (isOutline) {
                holder.vRankShell.setBackgroundResource(R.drawable.matchcenter_databank_rank_item_index_bg);
                holder.tvRank.setTextColor(parentContext.getResources().getColor(R.color.radioBtnSelText));
                holder.tvTeam.setTextColor(parentContext.getResources().getColor(R.color.indexLabelTextNorm));
                holder.tvPoint.setTextColor(parentContext.getResources().getColor(R.color.indexLabelTextNorm));
            } else {
                holder.vRankShell.setBackgroundResource(R.color.seasonPopBack);
                holder.tvRank.setTextColor(parentContext.getResources().getColor(R.color.itemCutLine));
                holder.tvTeam.setTextColor(parentContext.getResources().getColor(R.color.itemCutLine));
                holder.tvPoint.setTextColor(parentContext.getResources().getColor(R.color.itemCutLine));
            }
        }

    }

    /**
     * Cached sub-views of one nested cup team row.
     */
    private class CupSubHolder {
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

    /**
     * Cached sub-views of the shared row used for league standings, handicap rows and both tables'
     * headers.
     */
    private class ScoreRatioItemHolder {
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

    // 杯赛积分榜分组数据抽取
    private void extractCupGroups() {
        // The list object is reused and cleared rather than replaced, so it is always non-null
        // after the first call. A null or empty map leaves it empty.
        if (cupGroupList == null) {
            cupGroupList = new ArrayList<String>();
        } else {
            cupGroupList.clear();
        }

        if (cupScoreMap != null && cupScoreMap.size() != 0) {
            // 杯赛榜
            Set<String> keySet = cupScoreMap.keySet();
            Iterator<String> iterator = keySet.iterator();
            String tmpKey;
            while (iterator.hasNext()) {
                tmpKey = iterator.next();

                cupGroupList.add(tmpKey);
            }
        }

        // Sorting gives a stable order by String natural ordering whatever the map type. For
        // example, keys "B","A" become "A","B".
        Collections.sort(cupGroupList);
    }

    // 盘路数据设置
    private void setRatioVisibility(ChildHolder childHolder, boolean isVisible) {
        // The handicap footer is shown here in place of the score footer. inputRatioData then
        // narrows this per position.
        if (isVisible) {
            // 显示数据
            childHolder.boxCupScore.setVisibility(View.GONE);
            childHolder.boxNoData.setVisibility(View.GONE);

            childHolder.boxRatioFooter.setVisibility(View.VISIBLE);
            childHolder.boxScoreFooter.setVisibility(View.GONE);
            childHolder.boxScoreRatio.setVisibility(View.VISIBLE);
        } else {
            // 无数据
            childHolder.boxCupScore.setVisibility(View.GONE);
            childHolder.boxNoData.setVisibility(View.VISIBLE);

            childHolder.boxRatioFooter.setVisibility(View.GONE);
            childHolder.boxScoreFooter.setVisibility(View.GONE);
            childHolder.boxScoreRatio.setVisibility(View.GONE);
        }
    }

    // 盘路榜数据
    private void inputRatioData(ChildHolder childHolder, int position) {
        // This uses the same row mapping as the standings table: 0 is the header,
        // tapeData.size()+1 is the footer, and the rows in between read tapeData[position-1].
        if (position == 0) {
            // 标题行
            childHolder.boxScoreRatio.setVisibility(View.VISIBLE);
            childHolder.boxRatioFooter.setVisibility(View.GONE);
            setRatioHeader(childHolder.srItemHolder);
        } else if (position == tapeData.size() + 1) {// 加了表头
            // 注释行
            childHolder.boxScoreRatio.setVisibility(View.GONE);
            childHolder.boxRatioFooter.setVisibility(View.VISIBLE);
        } else {
            // 正常数据
            childHolder.boxScoreRatio.setVisibility(View.VISIBLE);
            childHolder.boxRatioFooter.setVisibility(View.GONE);
            // The first three handicap rows are highlighted, whatever the sport or league.
            if (position <= 3) {
                setRatioOutlineItem(childHolder.srItemHolder, true);
            } else {
                setRatioOutlineItem(childHolder.srItemHolder, false);
            }
            // The displayed rank is the child position, which is the 1-based list order, not a
            // field of TeamTapeInfo.
            setRatioItem(childHolder.srItemHolder, position, tapeData.get(position - 1));
        }
    }

    // 盘路表头设置
    private void setRatioHeader(ScoreRatioItemHolder holderItem) {
        // The header relabels the shared row's columns for handicap stats and shows the cut line.
        // setRatioItem hides the cut line again for data rows.
        holderItem.tvRank.setVisibility(View.GONE);
        holderItem.tvTeam.setVisibility(View.GONE);
        holderItem.tvTRHead.setVisibility(View.VISIBLE);
        holderItem.tvTRHead.setText("排名/球队");
        holderItem.tvMEnd.setText("已赛");
        holderItem.tvResult.setText("赢/走/输");
        holderItem.tvBalls.setText("赢盘");
        holderItem.tvWinBall.setText("走盘");
        holderItem.tvPoint.setText("输盘");

        holderItem.vCutLine.setVisibility(View.VISIBLE);
    }

    // 盘路表体设置
    private void setRatioItem(ScoreRatioItemHolder holderItem, int rank, TeamTapeInfo tapeInfo) {
        // The row shows the win/draw/loss handicap counts together, then the three percentage
        // fields as text in the last three columns.
        holderItem.tvRank.setVisibility(View.VISIBLE);
        holderItem.tvTeam.setVisibility(View.VISIBLE);
        holderItem.tvTRHead.setVisibility(View.GONE);
        // 设置值
        holderItem.tvRank.setText(rank + "");
        holderItem.tvTeam.setText(tapeInfo.teamName + "");
        holderItem.tvMEnd.setText(tapeInfo.game + "");
        holderItem.tvResult.setText(tapeInfo.winTape + "/" + tapeInfo.drawTape + "/" + tapeInfo.loseTape);
        holderItem.tvBalls.setText(tapeInfo.winTapePercent + "");
        holderItem.tvWinBall.setText(tapeInfo.drawTapePercent + "");
        holderItem.tvPoint.setText(tapeInfo.loseTapePercent + "");

        holderItem.vCutLine.setVisibility(View.GONE);
    }

    // 积分榜有威胁列表背景设置
    private void setScoreOutlineItem(ScoreRatioItemHolder holder, boolean isOutline) {
        // In the highlighted branch, tvResult's color is not touched, so it keeps whatever color
        // the recycled view last had. The plain branch sets tvResult along with rank, team and
        // point.
        if (isOutline) {
            holder.vRankShell.setBackgroundResource(R.drawable.matchcenter_databank_rank_item_index_bg);
            holder.tvRank.setTextColor(parentContext.getResources().getColor(R.color.radioBtnSelText));
            holder.tvTeam.setTextColor(parentContext.getResources().getColor(R.color.indexLabelTextNorm));
            holder.tvPoint.setTextColor(parentContext.getResources().getColor(R.color.indexLabelTextNorm));
        } else {
            holder.vRankShell.setBackgroundResource(R.color.seasonPopBack);
            holder.tvRank.setTextColor(parentContext.getResources().getColor(R.color.itemCutLine));
            holder.tvTeam.setTextColor(parentContext.getResources().getColor(R.color.itemCutLine));
            holder.tvResult.setTextColor(parentContext.getResources().getColor(R.color.itemCutLine));
            holder.tvPoint.setTextColor(parentContext.getResources().getColor(R.color.itemCutLine));
        }
    }

    // 盘路有威胁列表背景设置
    private void setRatioOutlineItem(ScoreRatioItemHolder holder, boolean isOutline) {
        // Unlike setScoreOutlineItem, both branches here set tvResult's color, so recycled
        // handicap rows always have a defined result color.
        if (isOutline) {
            holder.vRankShell.setBackgroundResource(R.drawable.matchcenter_databank_rank_item_index_bg);
            holder.tvRank.setTextColor(parentContext.getResources().getColor(R.color.radioBtnSelText));
            holder.tvTeam.setTextColor(parentContext.getResources().getColor(R.color.indexLabelTextNorm));
            holder.tvResult.setTextColor(parentContext.getResources().getColor(R.color.indexLabelTextNorm));
            holder.tvPoint.setTextColor(parentContext.getResources().getColor(R.color.indexLabelTextNorm));
        } else {
            holder.vRankShell.setBackgroundResource(R.color.seasonPopBack);
            holder.tvRank.setTextColor(parentContext.getResources().getColor(R.color.itemCutLine));
            holder.tvTeam.setTextColor(parentContext.getResources().getColor(R.color.itemCutLine));
            holder.tvResult.setTextColor(parentContext.getResources().getColor(R.color.itemCutLine));
            holder.tvPoint.setTextColor(parentContext.getResources().getColor(R.color.itemCutLine));
        }
    }

}
