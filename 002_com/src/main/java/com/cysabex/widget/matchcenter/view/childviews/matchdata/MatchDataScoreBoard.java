/*
 * Builds and shows a short standings table for one match, for football and basketball, in league
 * and cup formats. Static extract methods take a standings bean and the match's team ids. They
 * pick each of the two teams plus the rows next to it, and turn each picked row into six display
 * strings stored in a ScoreBoardData. The caller passes that data in through setScoreBoardData.
 * updateViews then rebuilds the row views through ScoreBoardAdapter, but only while the data's
 * isUpdated flag is set. ScoreBoardAdapter yields one or two group views, and each group fills an
 * inner list through InnerListAdapter, highlighting the rows of the two match teams.
 */
package com.cysabex.widget.matchcenter.view.childviews.matchdata;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.CupStandingsBean;
import com.cysabex.widget.matchcenter.module.LeagueStandingsBean;
import com.cysabex.widget.matchcenter.module.databank.detail.match.DatabankBasketCupScoreBean;
import com.cysabex.widget.matchcenter.module.databank.detail.match.DatabankBasketLeagueScoreBean;
import com.cysabex.widget.matchcenter.ui.databank.components.InnerListView;
import com.cysabex.widget.matchcenter.ui.databank.detail.LeagueDetailUI;
import com.cysabex.widget.matchcenter.util.Utils;
import com.cysabex.widget.matchcenter.util.ViewUtil;
import com.cysabex.widget.matchcenter.view.childviews.ChildViewCollections;
import com.velteren.common.ui.BaseUI;
import com.velteren.matchcenter.domain.MatchItem;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Child view that holds the match, its game type and the prepared standings. The setters must be
 * called before updateViews and before the full-standings button is clicked, because both read
 * these fields directly with no null checks on matchItem.
 */
public class MatchDataScoreBoard extends ChildViewCollections {
    /**
     * Prepared rows shared with the static extract methods. updateViews clears the isUpdated flag
     * on this object after each rebuild.
     */
    private ScoreBoardData scoreBoardData;
    private ViewGroup dataContainerInner;
    private ScoreBoardAdapter dataAdapter;
    private View btnAllScore;
    private View containerOut;
    private View noDataView;
    private MatchItem matchItem;
    /**
     * Selects the header labels, the analytics event and the basketball streak colouring. A value
     * of 1 uses the football set and 2 the basketball set. Any other value leaves the headers
     * unwritten and sends no event.
     */
    private int matchType;

    /**
     * Football header labels. Their order must match the six strings appended by
     * buildScoreBoardItemFT, because setupHeader writes them into the header's children by index.
     */
    private final String[] STANDINGS_HEAD_FT = new String[]{"排名/球队", "已赛", "胜/平/负", "得/失球", "净胜球", "积分"};
    /**
     * Basketball header labels, kept in the same order as the six strings appended by
     * buildScoreBoardItemBK.
     */
    private final String[] STANDINGS_HEAD_BK = new String[]{"排名/球队", "已赛", "胜/负", "胜率", "胜差", "近况"};

    public MatchDataScoreBoard(BaseUI baseUI) {
        super(baseUI);
    }

    /**
     * Must be set before the full-standings button is clicked, because the click handler reads the
     * league id, season and match type at that moment.
     */
    public void setMatchItem(MatchItem matchItem) {
        this.matchItem = matchItem;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    /**
     * Only stores the reference. Nothing is redrawn until updateViews runs and finds isUpdated set
     * on this object.
     */
    public void setScoreBoardData(ScoreBoardData scoreBoardData) {
        this.scoreBoardData = scoreBoardData;
    }

    @Override
    protected void loadViews() {
        containerOut = contentView.findViewById(R.id.container_standings_out);
        // Cast to ViewGroup because the group views produced by the adapter are placed into it.
        dataContainerInner = (ViewGroup) contentView.findViewById(R.id.container_standings);
        btnAllScore = contentView.findViewById(R.id.tv_full_staings);
        // Created once here; updateViews only swaps the data set it reads from.
        dataAdapter = new ScoreBoardAdapter();
        noDataView = contentView.findViewById(R.id.tv_no_data);

        btnAllScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries the league id, the season as a string and the match's own
                // matchType. It also carries this view's matchType under game_type, so the detail
                // screen receives both values.
                Intent intent = new Intent(baseUI, LeagueDetailUI.class);
                // The league id is cast to int before being put as an extra, so the receiving
                // screen has to read an int extra.
                intent.putExtra("leagueId", (int) matchItem.leagueId);
                intent.putExtra("season", "" + matchItem.season);
                intent.putExtra("matchType", matchItem.matchType);
                intent.putExtra("game_type", matchType);

                //百度统计,完整积分榜按钮点击
                if(matchType==1) {
                    // Each game type sends its own event id. Other matchType values skip the event
                    // but still open the screen below.
                    StatService.onEvent(baseUI.context,"SSZX_ZQSSXQ_WZJFB","赛事中心—足球赛事详情—完整积分榜");
                } else if(matchType==2) {
                    StatService.onEvent(baseUI.context,"SSZX_LQSSXQ_WZJFB","赛事中心—篮球赛事详情—完整积分榜");
                }
                baseUI.startActivity(intent);
            }
        });
    }

    @Override
    public void updateViews() {
        // scoreBoardData stays null if setScoreBoardData was never called; that case falls through
        // to the no-data branch or the hidden branch.
        if (defaultShowFlag && scoreBoardData != null && scoreBoardData.hasData) {
            contentView.setVisibility(View.VISIBLE);
            containerOut.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
            // Rows are rebuilt only when isUpdated is true, so repeated updateViews calls on
            // unchanged data keep the existing views. The extract methods set neither this flag
            // nor hasData, so whoever fills the data must set both.
            if (scoreBoardData.isUpdated) {
                // The container is emptied first so the old group views do not remain next to the
                // new ones added by ViewUtil.setupViewByAdapter.
                dataContainerInner.removeAllViews();
                dataAdapter.setDataSet(scoreBoardData);
                ViewUtil.setupViewByAdapter(dataContainerInner, dataAdapter);

                // Reset after the rebuild so later calls keep the current views until the data is
                // marked as updated again.
                scoreBoardData.isUpdated = false;
            }
            btnAllScore.setVisibility(View.VISIBLE);
        } else if (defaultShowFlag) {
            containerOut.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            btnAllScore.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.GONE);
        }
    }

    /**
     * Football league, one combined list. For each row that belongs to the host or the guest, the
     * method adds the row before it, the team row and the row after it. A first-placed team also
     * gets the row two below, and a last-placed team the row two above, so each team yields three
     * rows when the table has at least three. In a 20-row table, a host at index 0 gives rows 0,
     * 1, 2 and a guest at index 19 gives rows 17, 18, 19. A host at 5 and a guest at 6 together
     * give 4, 5, 6, 7.
     */
    public static void extractScoreDataFTleague(ScoreBoardData scoreBoardData, MatchItem matchItem, LeagueStandingsBean dataBean) {
        // Single-list mode makes the adapter show one group with no group title.
        scoreBoardData.isMultipleList = false;

        // An existing list is reused and emptied so rows from an earlier extraction do not remain.
        if (scoreBoardData.compondList == null) {
            scoreBoardData.compondList = new ArrayList<>();
        } else {
            scoreBoardData.compondList.clear();
        }

        // The window is taken by list position, not by the rank field, so the bean's list is read
        // in its given order.
        List<LeagueStandingsBean.StandingsItem> standingsItems = dataBean.leagueScore;
        // Rows already added. The list is shared across both teams, so overlapping windows add
        // each row once; in the host-5/guest-6 example, rows 5 and 6 are not added again.
        List<LeagueStandingsBean.StandingsItem> checkList = new ArrayList<>();
        for (int i = 0; i < standingsItems.size(); i++) {
            LeagueStandingsBean.StandingsItem item = standingsItems.get(i);
            if (item.teamId == matchItem.hostTeamId || item.teamId == matchItem.guestTeamId) {
                //取主客队及前后相邻球队,排在首位或末位时多取一行
                int idx = i - 2;
                // The row two above is added only when the team is last. The bounds check skips it
                // in tables of fewer than three rows. It is added before the row just above, so
                // the list stays in table order.
                if (i == standingsItems.size() - 1 && (idx >= 0) && idx < standingsItems.size()) {
                    LeagueStandingsBean.StandingsItem itemTemp = standingsItems.get(idx);
                    if (!checkList.contains(itemTemp)) {
                        checkList.add(itemTemp);
                        ScoreBoardItem sItem = new ScoreBoardItem();
                        sItem.itemList = new ArrayList<>();
                        buildScoreBoardItemFT(sItem, itemTemp);
                        // A neighbouring row is highlighted too when it belongs to the other match
                        // team.
                        if (itemTemp.teamId == matchItem.hostTeamId || itemTemp.teamId == matchItem.guestTeamId) {
                            sItem.isDarkColor = true;
                        } else {
                            sItem.isDarkColor = false;
                        }
                        scoreBoardData.compondList.add(sItem);
                    }
                }
                int idxFront = i - 1;
                if ((idxFront >= 0) && idxFront < standingsItems.size()) {
                    LeagueStandingsBean.StandingsItem itemTemp = standingsItems.get(idxFront);
                    if (!checkList.contains(itemTemp)) {
                        checkList.add(itemTemp);
                        ScoreBoardItem sItem = new ScoreBoardItem();
                        sItem.itemList = new ArrayList<>();
                        buildScoreBoardItemFT(sItem, itemTemp);
                        if (itemTemp.teamId == matchItem.hostTeamId || itemTemp.teamId == matchItem.guestTeamId) {
                            sItem.isDarkColor = true;
                        } else {
                            sItem.isDarkColor = false;
                        }
                        scoreBoardData.compondList.add(sItem);
                    }
                }
                // The team row itself is dark. It may already be present as a neighbour of the
                // other team, in which case it was coloured dark then as well, since it matched a
                // team id.
                if (!checkList.contains(item)) {
                    checkList.add(item);
                    ScoreBoardItem sItem = new ScoreBoardItem();
                    sItem.itemList = new ArrayList<>();
                    buildScoreBoardItemFT(sItem, item);
                    sItem.isDarkColor = true;
                    scoreBoardData.compondList.add(sItem);
                }
                int idxLast = i + 1;
                if (idxLast < standingsItems.size()) {
                    LeagueStandingsBean.StandingsItem itemTemp = standingsItems.get(idxLast);
                    if (!checkList.contains(itemTemp)) {
                        checkList.add(itemTemp);
                        ScoreBoardItem sItem = new ScoreBoardItem();
                        sItem.itemList = new ArrayList<>();
                        buildScoreBoardItemFT(sItem, itemTemp);
                        if (itemTemp.teamId == matchItem.hostTeamId || itemTemp.teamId == matchItem.guestTeamId) {
                            sItem.isDarkColor = true;
                        } else {
                            sItem.isDarkColor = false;
                        }
                        scoreBoardData.compondList.add(sItem);
                    }
                }
                // When the team is first, the row two below is appended after the next row to keep
                // three rows; with four or more rows and the host at index 0, this adds index 2.
                if (i == 0 && (i + 2) < standingsItems.size()) {
                    LeagueStandingsBean.StandingsItem itemTemp = standingsItems.get(i + 2);
                    if (!checkList.contains(itemTemp)) {
                        checkList.add(itemTemp);
                        ScoreBoardItem sItem = new ScoreBoardItem();
                        sItem.itemList = new ArrayList<>();
                        buildScoreBoardItemFT(sItem, itemTemp);
                        if (itemTemp.teamId == matchItem.hostTeamId || itemTemp.teamId == matchItem.guestTeamId) {
                            sItem.isDarkColor = true;
                        } else {
                            sItem.isDarkColor = false;
                        }
                        scoreBoardData.compondList.add(sItem);
                    }
                }
            }
        }
    }

    /**
     * Football cup. Each group is scanned, and the rows around the host go to seperateListFirst
     * and those around the guest go to seperateListSecond, each titled with its group key. Every
     * row also goes to compondList. The windows follow the same three-row rule as the league
     * method. The rank shown is the row's position in its group list plus one.
     */
    public static void extractScoreDataFTcup(ScoreBoardData scoreBoardData, MatchItem matchItem, CupStandingsBean dataBean) {
        scoreBoardData.isMultipleList = true;

        // Fresh lists are built on every call. The titles are written only when a team is found,
        // so they are not cleared here.
        scoreBoardData.compondList = new ArrayList<>();
        scoreBoardData.seperateListFirst = new ArrayList<>();
        scoreBoardData.seperateListSecond = new ArrayList<>();
        HashMap<String, List<CupStandingsBean.CupStandingsItem>> cupMap = dataBean.group;
        List<CupStandingsBean.CupStandingsItem> checkList = new ArrayList<>();
        // Groups are visited in the map's iteration order. Which separate list a row lands in
        // depends only on which team's window it falls in.
        for (String key : cupMap.keySet()) {
            List<CupStandingsBean.CupStandingsItem> standingsItems = cupMap.get(key);
            for (int i = 0; i < standingsItems.size(); i++) {
                CupStandingsBean.CupStandingsItem item = standingsItems.get(i);
                // The rank is set as each row is visited, so rows before index i already carry
                // their rank when they are added as neighbours.
                item.rank = i + 1;
                //主队所在小组放入第一个列表,客队所在小组放入第二个列表
                int idx = i - 2;
                if (item.teamId == matchItem.hostTeamId) {
                    // The group key becomes the title shown above the first list.
                    scoreBoardData.titleFirst = key;
                    if (i == standingsItems.size() - 1 && (idx >= 0) && idx < standingsItems.size()) {
                        CupStandingsBean.CupStandingsItem itemTemp = standingsItems.get(idx);
                        if (!checkList.contains(itemTemp)) {
                            checkList.add(itemTemp);
                            ScoreBoardItem sItem = new ScoreBoardItem();
                            sItem.itemList = new ArrayList<>();
                            buildScoreBoardItemFT(sItem, itemTemp);
                            if (itemTemp.teamId == matchItem.hostTeamId || itemTemp.teamId == matchItem.guestTeamId) {
                                sItem.isDarkColor = true;
                            } else {
                                sItem.isDarkColor = false;
                            }
                            scoreBoardData.compondList.add(sItem);
                            scoreBoardData.seperateListFirst.add(sItem);
                        }
                    }
                    int idxFront = i - 1;
                    if ((idxFront >= 0) && idxFront < standingsItems.size()) {
                        CupStandingsBean.CupStandingsItem itemTemp = standingsItems.get(idxFront);
                        if (!checkList.contains(itemTemp)) {
                            checkList.add(itemTemp);
                            ScoreBoardItem sItem = new ScoreBoardItem();
                            sItem.itemList = new ArrayList<>();
                            buildScoreBoardItemFT(sItem, itemTemp);
                            if (itemTemp.teamId == matchItem.hostTeamId || itemTemp.teamId == matchItem.guestTeamId) {
                                sItem.isDarkColor = true;
                            } else {
                                sItem.isDarkColor = false;
                            }
                            scoreBoardData.compondList.add(sItem);
                            scoreBoardData.seperateListFirst.add(sItem);
                        }
                    }
                    // itemTemp is the host row itself, read again from the list.
                    CupStandingsBean.CupStandingsItem itemTemp = standingsItems.get(i);
                    if (!checkList.contains(itemTemp)) {
                        checkList.add(itemTemp);
                        ScoreBoardItem sItem = new ScoreBoardItem();
                        sItem.itemList = new ArrayList<>();
                        buildScoreBoardItemFT(sItem, itemTemp);
                        sItem.isDarkColor = true;
                        scoreBoardData.compondList.add(sItem);
                        scoreBoardData.seperateListFirst.add(sItem);
                    }
                    int idxLast = i + 1;
                    if (idxLast < standingsItems.size()) {
                        CupStandingsBean.CupStandingsItem itemTemp2 = standingsItems.get(idxLast);
                        // Rows after index i have not been visited by the loop yet, so their rank
                        // is assigned here before the strings are built. For i = 0, the next row
                        // gets rank 2.
                        itemTemp2.rank = idxLast + 1;
                        if (!checkList.contains(itemTemp2)) {
                            checkList.add(itemTemp2);
                            ScoreBoardItem sItem = new ScoreBoardItem();
                            sItem.itemList = new ArrayList<>();
                            buildScoreBoardItemFT(sItem, itemTemp2);
                            if (itemTemp2.teamId == matchItem.hostTeamId || itemTemp2.teamId == matchItem.guestTeamId) {
                                sItem.isDarkColor = true;
                            } else {
                                sItem.isDarkColor = false;
                            }
                            scoreBoardData.compondList.add(sItem);
                            scoreBoardData.seperateListFirst.add(sItem);
                        }
                    }
                    if (i == 0 && (i + 2) < standingsItems.size()) {
                        CupStandingsBean.CupStandingsItem itemTemp2 = standingsItems.get(i + 2);
                        // Rank i + 3 is the position of row i + 2 counted from one; with i = 0,
                        // this gives rank 3.
                        itemTemp2.rank = i + 3;
                        if (!checkList.contains(itemTemp2)) {
                            checkList.add(itemTemp2);
                            ScoreBoardItem sItem = new ScoreBoardItem();
                            sItem.itemList = new ArrayList<>();
                            buildScoreBoardItemFT(sItem, itemTemp2);
                            if (itemTemp2.teamId == matchItem.hostTeamId || itemTemp2.teamId == matchItem.guestTeamId) {
                                sItem.isDarkColor = true;
                            } else {
                                sItem.isDarkColor = false;
                            }
                            scoreBoardData.compondList.add(sItem);
                            scoreBoardData.seperateListFirst.add(sItem);
                        }
                    }
                }
                if (item.teamId == matchItem.guestTeamId) {
                    // The guest branch mirrors the host branch but fills the second list. A
                    // guest-window row that is already in checkList from the host's window is not
                    // added again, so it appears only in the first list.
                    scoreBoardData.titleSecond = key;
                    if (i == standingsItems.size() - 1 && (idx >= 0) && idx < standingsItems.size()) {
                        CupStandingsBean.CupStandingsItem itemTemp = standingsItems.get(idx);
                        if (!checkList.contains(itemTemp)) {
                            checkList.add(itemTemp);
                            ScoreBoardItem sItem = new ScoreBoardItem();
                            sItem.itemList = new ArrayList<>();
                            buildScoreBoardItemFT(sItem, itemTemp);
                            if (itemTemp.teamId == matchItem.hostTeamId || itemTemp.teamId == matchItem.guestTeamId) {
                                sItem.isDarkColor = true;
                            } else {
                                sItem.isDarkColor = false;
                            }
                            scoreBoardData.compondList.add(sItem);
                            scoreBoardData.seperateListSecond.add(sItem);
                        }
                    }
                    int idxFront = i - 1;
                    if ((idxFront >= 0) && idxFront < standingsItems.size()) {
                        CupStandingsBean.CupStandingsItem itemTemp = standingsItems.get(idxFront);
                        if (!checkList.contains(itemTemp)) {
                            checkList.add(itemTemp);
                            ScoreBoardItem sItem = new ScoreBoardItem();
                            sItem.itemList = new ArrayList<>();
                            buildScoreBoardItemFT(sItem, itemTemp);
                            if (itemTemp.teamId == matchItem.hostTeamId || itemTemp.teamId == matchItem.guestTeamId) {
                                sItem.isDarkColor = true;
                            } else {
                                sItem.isDarkColor = false;
                            }
                            scoreBoardData.compondList.add(sItem);
                            scoreBoardData.seperateListSecond.add(sItem);
                        }
                    }
                    CupStandingsBean.CupStandingsItem itemTemp = standingsItems.get(i);
                    if (!checkList.contains(itemTemp)) {
                        checkList.add(itemTemp);
                        ScoreBoardItem sItem = new ScoreBoardItem();
                        sItem.itemList = new ArrayList<>();
                        buildScoreBoardItemFT(sItem, itemTemp);
                        sItem.isDarkColor = true;
                        scoreBoardData.compondList.add(sItem);
                        scoreBoardData.seperateListSecond.add(sItem);
                    }
                    int idxLast = i + 1;
                    if (idxLast < standingsItems.size()) {
                        CupStandingsBean.CupStandingsItem itemTemp2 = standingsItems.get(idxLast);
                        itemTemp2.rank = idxLast + 1;
                        if (!checkList.contains(itemTemp2)) {
                            checkList.add(itemTemp2);
                            ScoreBoardItem sItem = new ScoreBoardItem();
                            sItem.itemList = new ArrayList<>();
                            buildScoreBoardItemFT(sItem, itemTemp2);
                            if (itemTemp2.teamId == matchItem.hostTeamId || itemTemp2.teamId == matchItem.guestTeamId) {
                                sItem.isDarkColor = true;
                            } else {
                                sItem.isDarkColor = false;
                            }
                            scoreBoardData.compondList.add(sItem);
                            scoreBoardData.seperateListSecond.add(sItem);
                        }
                    }
                    if (i == 0 && (i + 2) < standingsItems.size()) {
                        CupStandingsBean.CupStandingsItem itemTemp2 = standingsItems.get(i + 2);
                        itemTemp2.rank = i + 3;
                        if (!checkList.contains(itemTemp2)) {
                            checkList.add(itemTemp2);
                            ScoreBoardItem sItem = new ScoreBoardItem();
                            sItem.itemList = new ArrayList<>();
                            buildScoreBoardItemFT(sItem, itemTemp2);
                            if (itemTemp2.teamId == matchItem.hostTeamId || itemTemp2.teamId == matchItem.guestTeamId) {
                                sItem.isDarkColor = true;
                            } else {
                                sItem.isDarkColor = false;
                            }
                            scoreBoardData.compondList.add(sItem);
                            scoreBoardData.seperateListSecond.add(sItem);
                        }
                    }
                }
            }
        }
        // When both teams share a group, all their rows went into compondList in table order. That
        // list then becomes the first list and the second list is emptied, and the adapter hides
        // the empty second group.
        if (scoreBoardData.titleFirst != null && scoreBoardData.titleFirst.equals(scoreBoardData.titleSecond)) {
            scoreBoardData.seperateListFirst = scoreBoardData.compondList;
            scoreBoardData.seperateListSecond.clear();
        }
    }

    /**
     * Appends the six football columns in header order: rank with team name, games played,
     * wins/draws/losses, goals for/against, goal difference and points. A rank below 10 gets five
     * spaces before the name and any other rank gets three, so the names line up: rank 3 gives "3"
     * plus five spaces, and rank 12 gives "12" plus three. Both branches read the same fields from
     * the league and cup row types. Any other argument adds nothing.
     */
    private static void buildScoreBoardItemFT(ScoreBoardItem item, Object arg) {
        if (arg instanceof LeagueStandingsBean.StandingsItem) {
            LeagueStandingsBean.StandingsItem sItem = (LeagueStandingsBean.StandingsItem) arg;
            item.itemList.add(sItem.rank + (sItem.rank / 10 == 0 ? "     " : "   ") + sItem.teamName);
            item.itemList.add("" + sItem.game);
            item.itemList.add(sItem.winGame + "/" + sItem.drawGame + "/" + sItem.loseGame);
            item.itemList.add(sItem.goal + "/" + sItem.loseGoal);
            // Goal difference is computed here rather than read: 30 scored and 18 conceded give
            // 12.
            item.itemList.add("" + (sItem.goal - sItem.loseGoal));
            item.itemList.add("" + sItem.score);
        }
        if (arg instanceof CupStandingsBean.CupStandingsItem) {
            CupStandingsBean.CupStandingsItem sItem = (CupStandingsBean.CupStandingsItem) arg;
            item.itemList.add(sItem.rank + (sItem.rank / 10 == 0 ? "     " : "   ") + sItem.teamName);
            item.itemList.add("" + sItem.game);
            item.itemList.add(sItem.winGame + "/" + sItem.drawGame + "/" + sItem.loseGame);
            item.itemList.add(sItem.goal + "/" + sItem.loseGoal);
            item.itemList.add("" + (sItem.goal - sItem.loseGoal));
            item.itemList.add("" + sItem.score);
        }
    }

    /**
     * Basketball league. When Utils.isEmpty reports the bean's single rankList as empty, the east
     * and west lists are scanned into the first and second lists under fixed titles. Otherwise
     * rankList is scanned into compondList. One checkList spans both calls. isMultipleList is set
     * inside extractScoreDataBKFromList rather than here.
     */
    public static void extractScoreDataBKleague(ScoreBoardData scoreBoardData, MatchItem matchItem, DatabankBasketLeagueScoreBean dataBean) {
        scoreBoardData.compondList = new ArrayList<>();
        scoreBoardData.seperateListFirst = new ArrayList<>();
        scoreBoardData.seperateListSecond = new ArrayList<>();

        List<DatabankBasketLeagueScoreBean.Resp.RankList> checkList = new ArrayList<>();
        if (Utils.isEmpty(dataBean.resp.rankList)) {            //分东西部排名
            // true sends rows to the first list, false to the second list and null to the combined
            // list.
            extractScoreDataBKFromList(scoreBoardData, matchItem, dataBean.resp.eastRankList, checkList, true);
            extractScoreDataBKFromList(scoreBoardData, matchItem, dataBean.resp.westRankList, checkList, false);

            scoreBoardData.titleFirst = "东部排行榜";
            scoreBoardData.titleSecond = "西部排行榜";
        } else {          //单一排名
            extractScoreDataBKFromList(scoreBoardData, matchItem, dataBean.resp.rankList, checkList, null);
        }
    }

    /**
     * Basketball cup. The away team's group fills the first list and the host's group fills the
     * second. The away branch visits its window from the far end backwards and inserts each row at
     * index 0, so the list still reads in table order. For an away team at index 0, it inserts row
     * 2, then row 1, then row 0, leaving 0, 1, 2. The host branch appends in ascending order.
     * compondList receives the same inserts and appends.
     */
    public static void extractScoreDataBKcup(ScoreBoardData scoreBoardData, MatchItem matchItem, DatabankBasketCupScoreBean dataBean) {
        scoreBoardData.isMultipleList = true;

        scoreBoardData.compondList = new ArrayList<>();
        scoreBoardData.seperateListFirst = new ArrayList<>();
        scoreBoardData.seperateListSecond = new ArrayList<>();
        Map<String, List<DatabankBasketCupScoreBean.BasketCupScoreInfo>> cupMap = dataBean.cupRankMap;
        List<DatabankBasketCupScoreBean.BasketCupScoreInfo> checkList = new ArrayList<>();
        for (String key : cupMap.keySet()) {
            List<DatabankBasketCupScoreBean.BasketCupScoreInfo> scoreInfos = cupMap.get(key);
            for (int i = 0; i < scoreInfos.size(); i++) {
                DatabankBasketCupScoreBean.BasketCupScoreInfo item = scoreInfos.get(i);
                // The rank is set as each row is visited, so rows before index i already have
                // theirs when they are added as neighbours.
                item.rank = i + 1;
                //客队所在小组从后往前依次插入列表头部
                if (item.teamId == matchItem.awayTeamId) {
                    scoreBoardData.titleFirst = key;
                    // For a first-placed away team, the row two below is inserted first, so it
                    // ends up last once the nearer rows are inserted ahead of it.
                    int idx = i + 2;
                    if (i == 0 && idx < scoreInfos.size()) {
                        DatabankBasketCupScoreBean.BasketCupScoreInfo itemTemp = scoreInfos.get(idx);
                        itemTemp.rank = idx + 1;
                        if (!checkList.contains(itemTemp)) {
                            checkList.add(itemTemp);
                            ScoreBoardItem sItem = new ScoreBoardItem();
                            sItem.itemList = new ArrayList<>();
                            buildScoreBoardItemBK(sItem, itemTemp);
                            if (itemTemp.teamId == matchItem.awayTeamId || itemTemp.teamId == matchItem.hostTeamId) {
                                sItem.isDarkColor = true;
                            } else {
                                sItem.isDarkColor = false;
                            }
                            scoreBoardData.compondList.add(0, sItem);
                            scoreBoardData.seperateListFirst.add(0, sItem);
                        }
                    }
                    int idxFront = i + 1;
                    if (idxFront < scoreInfos.size()) {
                        DatabankBasketCupScoreBean.BasketCupScoreInfo itemTemp = scoreInfos.get(idxFront);
                        // Row i + 1 has not been visited yet, so its rank is set before its
                        // strings are built.
                        itemTemp.rank = idxFront + 1;
                        if (!checkList.contains(itemTemp)) {
                            checkList.add(itemTemp);
                            ScoreBoardItem sItem = new ScoreBoardItem();
                            sItem.itemList = new ArrayList<>();
                            buildScoreBoardItemBK(sItem, itemTemp);
                            if (itemTemp.teamId == matchItem.awayTeamId || itemTemp.teamId == matchItem.hostTeamId) {
                                sItem.isDarkColor = true;
                            } else {
                                sItem.isDarkColor = false;
                            }
                            scoreBoardData.compondList.add(0, sItem);
                            scoreBoardData.seperateListFirst.add(0, sItem);
                        }
                    }
                    DatabankBasketCupScoreBean.BasketCupScoreInfo itemTemp = scoreInfos.get(i);
                    if (!checkList.contains(itemTemp)) {
                        checkList.add(itemTemp);
                        ScoreBoardItem sItem = new ScoreBoardItem();
                        sItem.itemList = new ArrayList<>();
                        buildScoreBoardItemBK(sItem, itemTemp);
                        sItem.isDarkColor = true;
                        scoreBoardData.compondList.add(0, sItem);
                        scoreBoardData.seperateListFirst.add(0, sItem);
                    }
                    // Row i - 1 was visited earlier and already carries its rank.
                    int idxLast = i - 1;
                    if (idxLast >= 0 && idxLast < scoreInfos.size()) {
                        DatabankBasketCupScoreBean.BasketCupScoreInfo itemTemp2 = scoreInfos.get(idxLast);
                        if (!checkList.contains(itemTemp2)) {
                            checkList.add(itemTemp2);
                            ScoreBoardItem sItem = new ScoreBoardItem();
                            sItem.itemList = new ArrayList<>();
                            buildScoreBoardItemBK(sItem, itemTemp2);
                            if (itemTemp2.teamId == matchItem.awayTeamId || itemTemp2.teamId == matchItem.hostTeamId) {
                                sItem.isDarkColor = true;
                            } else {
                                sItem.isDarkColor = false;
                            }
                            scoreBoardData.compondList.add(0, sItem);
                            scoreBoardData.seperateListFirst.add(0, sItem);
                        }
                    }
                    // For a last-placed away team, the row two above is inserted last, so it ends
                    // up at the head of the list.
                    if (i == scoreInfos.size() - 1) {
                        int idxFinal = i - 2;
                        if (idxFinal >= 0 && idxFinal < scoreInfos.size()) {
                            DatabankBasketCupScoreBean.BasketCupScoreInfo itemTemp2 = scoreInfos.get(idxFinal);
                            if (!checkList.contains(itemTemp2)) {
                                checkList.add(itemTemp2);
                                ScoreBoardItem sItem = new ScoreBoardItem();
                                sItem.itemList = new ArrayList<>();
                                buildScoreBoardItemBK(sItem, itemTemp2);
                                if (itemTemp2.teamId == matchItem.awayTeamId || itemTemp2.teamId == matchItem.hostTeamId) {
                                    sItem.isDarkColor = true;
                                } else {
                                    sItem.isDarkColor = false;
                                }
                                scoreBoardData.compondList.add(0, sItem);
                                scoreBoardData.seperateListFirst.add(0, sItem);
                            }
                        }
                    }
                }
                // The host branch appends in table order. A host-window row already taken from the
                // away team's window is skipped and stays in the first list.
                if (item.teamId == matchItem.hostTeamId) {
                    scoreBoardData.titleSecond = key;
                    int idx = i - 2;
                    if (i == scoreInfos.size() - 1 && idx >= 0
                            && idx < scoreInfos.size()) {
                        DatabankBasketCupScoreBean.BasketCupScoreInfo itemTemp = scoreInfos.get(idx);
                        if (!checkList.contains(itemTemp)) {
                            checkList.add(itemTemp);
                            ScoreBoardItem sItem = new ScoreBoardItem();
                            sItem.itemList = new ArrayList<>();
                            buildScoreBoardItemBK(sItem, itemTemp);
                            if (itemTemp.teamId == matchItem.awayTeamId || itemTemp.teamId == matchItem.hostTeamId) {
                                sItem.isDarkColor = true;
                            } else {
                                sItem.isDarkColor = false;
                            }
                            scoreBoardData.compondList.add(sItem);
                            scoreBoardData.seperateListSecond.add(sItem);
                        }
                    }
                    int idxFront = i - 1;
                    if (idxFront < scoreInfos.size()
                            && idxFront >= 0) {
                        DatabankBasketCupScoreBean.BasketCupScoreInfo itemTemp = scoreInfos.get(idxFront);
                        if (!checkList.contains(itemTemp)) {
                            checkList.add(itemTemp);
                            ScoreBoardItem sItem = new ScoreBoardItem();
                            sItem.itemList = new ArrayList<>();
                            buildScoreBoardItemBK(sItem, itemTemp);
                            if (itemTemp.teamId == matchItem.awayTeamId || itemTemp.teamId == matchItem.hostTeamId) {
                                sItem.isDarkColor = true;
                            } else {
                                sItem.isDarkColor = false;
                            }
                            scoreBoardData.compondList.add(sItem);
                            scoreBoardData.seperateListSecond.add(sItem);
                        }
                    }
                    DatabankBasketCupScoreBean.BasketCupScoreInfo itemTemp = scoreInfos.get(i);
                    if (!checkList.contains(itemTemp)) {
                        checkList.add(itemTemp);
                        ScoreBoardItem sItem = new ScoreBoardItem();
                        sItem.itemList = new ArrayList<>();
                        buildScoreBoardItemBK(sItem, itemTemp);
                        sItem.isDarkColor = true;
                        scoreBoardData.compondList.add(sItem);
                        scoreBoardData.seperateListSecond.add(sItem);
                    }
                    int idxLast = i + 1;
                    if (idxLast < scoreInfos.size()) {
                        DatabankBasketCupScoreBean.BasketCupScoreInfo itemTemp2 = scoreInfos.get(idxLast);
                        itemTemp2.rank = idxLast + 1;
                        if (!checkList.contains(itemTemp2)) {
                            checkList.add(itemTemp2);
                            ScoreBoardItem sItem = new ScoreBoardItem();
                            sItem.itemList = new ArrayList<>();
                            buildScoreBoardItemBK(sItem, itemTemp2);
                            if (itemTemp2.teamId == matchItem.awayTeamId || itemTemp2.teamId == matchItem.hostTeamId) {
                                sItem.isDarkColor = true;
                            } else {
                                sItem.isDarkColor = false;
                            }
                            scoreBoardData.compondList.add(sItem);
                            scoreBoardData.seperateListSecond.add(sItem);
                        }
                    }
                    if (i == 0) {
                        int idxFinal = i + 2;
                        if (idxFinal < scoreInfos.size()) {
                            DatabankBasketCupScoreBean.BasketCupScoreInfo itemTemp2 = scoreInfos.get(idxFinal);
                            itemTemp2.rank = idxFinal + 1;
                            if (!checkList.contains(itemTemp2)) {
                                checkList.add(itemTemp2);
                                ScoreBoardItem sItem = new ScoreBoardItem();
                                sItem.itemList = new ArrayList<>();
                                buildScoreBoardItemBK(sItem, itemTemp2);
                                if (itemTemp2.teamId == matchItem.awayTeamId || itemTemp2.teamId == matchItem.hostTeamId) {
                                    sItem.isDarkColor = true;
                                } else {
                                    sItem.isDarkColor = false;
                                }
                                scoreBoardData.compondList.add(sItem);
                                scoreBoardData.seperateListSecond.add(sItem);
                            }
                        }
                    }
                }
            }
        }
        // When both teams share a group, compondList becomes the only list shown, and the emptied
        // second group is hidden by the adapter.
        if (scoreBoardData.titleFirst != null && scoreBoardData.titleFirst.equals(scoreBoardData.titleSecond)) {
            scoreBoardData.seperateListFirst = scoreBoardData.compondList;
            scoreBoardData.seperateListSecond.clear();
        }
    }

    /**
     * Scans one basketball list and adds, for each match team, the same three-row window as the
     * football league method. Each row is routed by isFirst: null sends it to compondList, true to
     * seperateListFirst and false to seperateListSecond. isMultipleList is set to true on entry
     * and to false each time a row goes to compondList. A single-list scan that finds neither team
     * therefore leaves it true with both separate lists empty, and the adapter hides both groups.
     */
    private static void extractScoreDataBKFromList(ScoreBoardData scoreBoardData,
                                                   MatchItem matchItem,
                                                   List<DatabankBasketLeagueScoreBean.Resp.RankList> tempList,
                                                   List<DatabankBasketLeagueScoreBean.Resp.RankList> checkList,
                                                   Boolean isFirst) {
        // Set on every call, so the east and west calls both leave it true.
        scoreBoardData.isMultipleList = true;

        for (int i = 0; i < tempList.size(); i++) {
            DatabankBasketLeagueScoreBean.Resp.RankList item = tempList.get(i);
            // Basketball rows match on awayTeamId where the football methods use guestTeamId.
            if (item.teamId == matchItem.hostTeamId || item.teamId == matchItem.awayTeamId) {
                //isFirst为null时放入合并列表,否则按东西部分别放入
                int idx = i - 2;
                if (i == tempList.size() - 1 && (idx >= 0) && idx < tempList.size()) {
                    DatabankBasketLeagueScoreBean.Resp.RankList itemTemp = tempList.get(idx);
                    if (!checkList.contains(itemTemp)) {
                        checkList.add(itemTemp);
                        ScoreBoardItem sItem = new ScoreBoardItem();
                        sItem.itemList = new ArrayList<>();
                        buildScoreBoardItemBK(sItem, itemTemp);
                        if (itemTemp.teamId == matchItem.hostTeamId || itemTemp.teamId == matchItem.awayTeamId) {
                            sItem.isDarkColor = true;
                        } else {
                            sItem.isDarkColor = false;
                        }
                        // Each added row takes this same three-way routing.
                        if (isFirst == null) {
                            scoreBoardData.compondList.add(sItem);
                            scoreBoardData.isMultipleList = false;
                        } else if (isFirst) {
                            scoreBoardData.seperateListFirst.add(sItem);
                        } else {
                            scoreBoardData.seperateListSecond.add(sItem);
                        }
                    }
                }
                int idxFront = i - 1;
                if ((idxFront >= 0) && idxFront < tempList.size()) {
                    DatabankBasketLeagueScoreBean.Resp.RankList itemTemp = tempList.get(idxFront);
                    if (!checkList.contains(itemTemp)) {
                        checkList.add(itemTemp);
                        ScoreBoardItem sItem = new ScoreBoardItem();
                        sItem.itemList = new ArrayList<>();
                        buildScoreBoardItemBK(sItem, itemTemp);
                        if (itemTemp.teamId == matchItem.hostTeamId || itemTemp.teamId == matchItem.awayTeamId) {
                            sItem.isDarkColor = true;
                        } else {
                            sItem.isDarkColor = false;
                        }
                        if (isFirst == null) {
                            scoreBoardData.compondList.add(sItem);
                            scoreBoardData.isMultipleList = false;
                        } else if (isFirst) {
                            scoreBoardData.seperateListFirst.add(sItem);
                        } else {
                            scoreBoardData.seperateListSecond.add(sItem);
                        }
                    }
                }
                DatabankBasketLeagueScoreBean.Resp.RankList itemTemp = tempList.get(i);
                if (!checkList.contains(itemTemp)) {
                    checkList.add(itemTemp);
                    ScoreBoardItem sItem = new ScoreBoardItem();
                    sItem.itemList = new ArrayList<>();
                    buildScoreBoardItemBK(sItem, itemTemp);
                    sItem.isDarkColor = true;
                    if (isFirst == null) {
                        scoreBoardData.compondList.add(sItem);
                        scoreBoardData.isMultipleList = false;
                    } else if (isFirst) {
                        scoreBoardData.seperateListFirst.add(sItem);
                    } else {
                        scoreBoardData.seperateListSecond.add(sItem);
                    }
                }
                int idxLast = i + 1;
                if (idxLast < tempList.size()) {
                    DatabankBasketLeagueScoreBean.Resp.RankList itemTemp2 = tempList.get(idxLast);
                    if (!checkList.contains(itemTemp2)) {
                        checkList.add(itemTemp2);
                        ScoreBoardItem sItem = new ScoreBoardItem();
                        sItem.itemList = new ArrayList<>();
                        buildScoreBoardItemBK(sItem, itemTemp2);
                        if (itemTemp2.teamId == matchItem.hostTeamId || itemTemp2.teamId == matchItem.awayTeamId) {
                            sItem.isDarkColor = true;
                        } else {
                            sItem.isDarkColor = false;
                        }
                        if (isFirst == null) {
                            scoreBoardData.compondList.add(sItem);
                            scoreBoardData.isMultipleList = false;
                        } else if (isFirst) {
                            scoreBoardData.seperateListFirst.add(sItem);
                        } else {
                            scoreBoardData.seperateListSecond.add(sItem);
                        }
                    }
                }
                if (i == 0 && (i + 2) < tempList.size()) {
                    DatabankBasketLeagueScoreBean.Resp.RankList itemTemp2 = tempList.get(i + 2);
                    if (!checkList.contains(itemTemp2)) {
                        checkList.add(itemTemp2);
                        ScoreBoardItem sItem = new ScoreBoardItem();
                        sItem.itemList = new ArrayList<>();
                        buildScoreBoardItemBK(sItem, itemTemp2);
                        if (itemTemp2.teamId == matchItem.hostTeamId || itemTemp2.teamId == matchItem.awayTeamId) {
                            sItem.isDarkColor = true;
                        } else {
                            sItem.isDarkColor = false;
                        }
                        if (isFirst == null) {
                            scoreBoardData.compondList.add(sItem);
                            scoreBoardData.isMultipleList = false;
                        } else if (isFirst) {
                            scoreBoardData.seperateListFirst.add(sItem);
                        } else {
                            scoreBoardData.seperateListSecond.add(sItem);
                        }
                    }
                }
            }
        }
    }

    /**
     * Appends the six basketball columns in header order. These are rank with team name, games
     * played as wins plus losses, wins/losses, win rate, and the sfc and status strings as given.
     * The rank padding follows the football builder.
     */
    private static void buildScoreBoardItemBK(ScoreBoardItem item, Object arg) {
        if (arg instanceof DatabankBasketLeagueScoreBean.Resp.RankList) {
            DatabankBasketLeagueScoreBean.Resp.RankList sItem = (DatabankBasketLeagueScoreBean.Resp.RankList) arg;
            item.itemList.add(sItem.rank + (sItem.rank / 10 == 0 ? "     " : "   ") + sItem.teamName);
            item.itemList.add("" + (sItem.winGame + sItem.loseGame));
            item.itemList.add(sItem.winGame + "/" + sItem.loseGame);
            // The win rate is float division times 100, formatted with one decimal and a percent
            // sign: 30 wins and 10 losses give 30/40*100 = 75.0, shown as 75.0%.
            item.itemList.add(String.format("%.1f%%", sItem.winGame * 1.0f / (sItem.winGame + sItem.loseGame) * 100));
            item.itemList.add(sItem.sfc);
            // This last column is the one InnerListAdapter colours by its streak text when
            // matchType is 2.
            item.itemList.add(sItem.status);
        }
        if (arg instanceof DatabankBasketCupScoreBean.BasketCupScoreInfo) {
            DatabankBasketCupScoreBean.BasketCupScoreInfo sItem = (DatabankBasketCupScoreBean.BasketCupScoreInfo) arg;
            item.itemList.add(sItem.rank + (sItem.rank / 10 == 0 ? "     " : "   ") + sItem.teamName);
            item.itemList.add("" + (sItem.winGame + sItem.loseGame));
            item.itemList.add(sItem.winGame + "/" + sItem.loseGame);
            item.itemList.add(String.format("%.1f%%", sItem.winGame * 1.0f / (sItem.winGame + sItem.loseGame) * 100));
            item.itemList.add(sItem.sfc);
            item.itemList.add(sItem.status);
        }
    }

    /**
     * Result shared by the extract methods and read by ScoreBoardAdapter.
     */
    public static class ScoreBoardData {
        /**
         * Read by updateViews to choose the table over the no-data text. None of the extract
         * methods set it.
         */
        public boolean hasData;
        /**
         * Set by the caller when new rows are ready. updateViews rebuilds the views and resets it
         * to false.
         */
        public boolean isUpdated;
        /**
         * true makes the adapter show two groups from the separate lists; false shows one group
         * from compondList.
         */
        public boolean isMultipleList;
        /**
         * Every added row across both teams in the order it was added. The cup methods make it the
         * first list when both teams share a group.
         */
        public List<ScoreBoardItem> compondList;
        public List<ScoreBoardItem> seperateListFirst;
        public List<ScoreBoardItem> seperateListSecond;
        /**
         * Group titles, shown only in two-list mode; position 0 uses titleFirst and position 1
         * uses titleSecond.
         */
        public String titleFirst;
        public String titleSecond;
    }

    /**
     * One table row, holding six display strings in header order and whether it belongs to a match
     * team.
     */
    public static class ScoreBoardItem {
        public List<String> itemList;
        /**
         * true for a host or guest/away row, which is drawn in the darker text colour.
         */
        public boolean isDarkColor;
    }

    /**
     * Turns a ScoreBoardData into one or two group views, each with a title, a header row and an
     * InnerListView of rows.
     */
    private class ScoreBoardAdapter extends BaseAdapter {
        private ScoreBoardData dataSet;

        public void setDataSet(ScoreBoardData dataSet) {
            this.dataSet = dataSet;
        }

        @Override
        public int getCount() {
            // Two groups in multi-list mode, one otherwise, and none before setDataSet is called.
            return dataSet == null ? 0 : (dataSet.isMultipleList ? 2 : 1);
        }

        @Override
        public Object getItem(int position) {
            // Returns the same list that getView would bind at that position.
            return dataSet == null ? null
                    : (dataSet.isMultipleList ? (position == 0 ? dataSet.seperateListFirst : dataSet.seperateListSecond)
                    : dataSet.compondList);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ScoreBoardHolder holder;
            // Standard view reuse: the holder made with a new view is stored in its tag and read
            // back when the view is reused.
            if (convertView == null) {
                holder = new ScoreBoardHolder();
                convertView = LayoutInflater.from(baseUI.context).inflate(R.layout.matchcenter_data_child_standings_innerlist, null);
                loadViews(holder, convertView);

                convertView.setTag(holder);
            } else {
                holder = (ScoreBoardHolder) convertView.getTag();
            }
            if (dataSet != null) {
                List<ScoreBoardItem> list;

                if (dataSet.isMultipleList) {
                    if (position == 0) {
                        list = dataSet.seperateListFirst;
                    } else {
                        list = dataSet.seperateListSecond;
                    }
                    // The title is set before the empty check, so an empty group just hides its
                    // title, header and rows. This is how the second group disappears when both
                    // teams share a group.
                    holder.tvGroupName.setText(position == 0 ? dataSet.titleFirst : dataSet.titleSecond);
                    if (list == null || list.size() == 0) {
                        holder.tvGroupName.setVisibility(View.GONE);
                        holder.headerGroup.setVisibility(View.GONE);
                        holder.ilvGroup.setVisibility(View.GONE);
                    } else {
                        holder.tvGroupName.setVisibility(View.VISIBLE);
                        holder.headerGroup.setVisibility(View.VISIBLE);
                        holder.ilvGroup.setVisibility(View.VISIBLE);
                    }
                } else {
                    // One-list mode shows no group title.
                    list = dataSet.compondList;
                    holder.tvGroupName.setVisibility(View.GONE);
                }
                // Header labels are written on every bind because they follow matchType, which
                // setMatchType can change at any time.
                setupHeader(holder);
                // The chosen list is handed to this group's own inner adapter, which is then
                // attached to the inner list again.
                holder.ilvAdapter.setDataList(list);
                holder.ilvGroup.setAdapter(holder.ilvAdapter);
            }

            return convertView;
        }

        /**
         * Each holder gets its own InnerListAdapter, so the two groups never share row data.
         */
        private void loadViews(ScoreBoardHolder holder, View convertView) {
            holder.tvGroupName = (TextView) convertView.findViewById(R.id.tvGroupNameInner);
            holder.headerGroup = (ViewGroup) convertView.findViewById(R.id.headerGroupInner);
            holder.ilvGroup = (InnerListView) convertView.findViewById(R.id.ilvGroup);

            holder.ilvAdapter = new InnerListAdapter();
        }

        /**
         * Writes labels into the header's children by index. The header layout therefore needs at
         * least six TextView children in column order, or the cast or the lookup fails.
         */
        private void setupHeader(ScoreBoardHolder holder) {
            if (matchType == 1) {
                for (int i = 0; i < STANDINGS_HEAD_FT.length; i++) {
                    TextView tv = (TextView) holder.headerGroup.getChildAt(i);
                    tv.setText(STANDINGS_HEAD_FT[i]);
                }
            } else if (matchType == 2) {
                for (int i = 0; i < STANDINGS_HEAD_BK.length; i++) {
                    TextView tv = (TextView) holder.headerGroup.getChildAt(i);
                    tv.setText(STANDINGS_HEAD_BK[i]);
                }
            }
        }

        /**
         * Binds ScoreBoardItem rows into row views whose TextView children are the columns.
         */
        private class InnerListAdapter extends BaseAdapter {
            private List<ScoreBoardItem> dataList;

            public void setDataList(List<ScoreBoardItem> dataList) {
                this.dataList = dataList;
            }

            @Override
            public int getCount() {
                return dataList == null ? 0 : dataList.size();
            }

            @Override
            public Object getItem(int position) {
                // Missing data or an out-of-range position gives null instead of an exception.
                return dataList == null || dataList.size() <= position ? null : dataList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                InnerHolder holder;

                ScoreBoardItem data = null;
                if (convertView == null) {
                    holder = new InnerHolder();
                    convertView = LayoutInflater.from(baseUI.context).inflate(R.layout.matchcenter_data_child_standings_item, null);
                    loadViews(holder, convertView);

                    convertView.setTag(holder);
                } else {
                    holder = (InnerHolder) convertView.getTag();
                }
                // A position past the list leaves data null, so the row view keeps whatever text
                // it already had.
                if (dataList != null && dataList.size() > position) {
                    data = dataList.get(position);
                }
                if (data != null && data.itemList != null) {
                    // colorCache keeps the normal colour just applied, so the last basketball
                    // column can fall back to it.
                    int colorCache = 0;
                    for (int i = 0; i < data.itemList.size(); i++) {
                        // The row layout needs at least as many TextView children as the item has
                        // strings; otherwise get(i) throws.
                        holder.tvList.get(i).setText(data.itemList.get(i));

                        // Match-team rows use the darker grey and other rows the lighter grey.
                        if (data.isDarkColor) {
                            holder.tvList.get(i).setTextColor(0xFF333333);
                            colorCache = 0xFF333333;
                        } else {
                            holder.tvList.get(i).setTextColor(0xFF999999);
                            colorCache = 0xFF999999;
                        }

                        //篮球最后一列近况,连胜文字用红色,连负用蓝色
                        if (matchType == 2 && i == data.itemList.size() - 1) {
                            if (data.itemList.get(i).contains("连胜")) {
                                holder.tvList.get(i).setTextColor(0xFFFF2D55);
                            } else if (data.itemList.get(i).contains("连负")) {
                                holder.tvList.get(i).setTextColor(0xFF1996D8);
                            } else {
                                // Status text with neither streak word gets the row's normal
                                // colour from colorCache.
                                holder.tvList.get(i).setTextColor(colorCache);
                            }
                        }
                    }
                }
                return convertView;
            }

            /**
             * Collects every child of the row layout as a TextView in layout order. The cast fails
             * if any child is not a TextView.
             */
            private void loadViews(InnerHolder holder, View convertView) {
                if (holder.tvList == null) {
                    holder.tvList = new ArrayList<>();
                } else {
                    holder.tvList.clear();
                }
                ViewGroup vg = (ViewGroup) convertView;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    TextView tv = (TextView) vg.getChildAt(i);
                    holder.tvList.add(tv);
                }
            }

            /**
             * Column TextViews of one row, in layout order.
             */
            private class InnerHolder {
                List<TextView> tvList;
            }
        }

        /**
         * Views of one group, plus the inner adapter reused whenever this group view is bound
         * again.
         */
        private class ScoreBoardHolder {
            TextView tvGroupName;
            ViewGroup headerGroup;
            InnerListView ilvGroup;
            InnerListAdapter ilvAdapter;
        }
    }
}
