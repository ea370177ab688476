/*
 * Builds a scrolling list of match data panels. The panels are created up front in a fixed order
 * and hidden until data arrives for them. onCreateView runs preLoad, loadViews, loadMembers and
 * postSetup in that order: holders, lists and bitmaps come first, then the seven module objects
 * and the adapter, then the server and JSON requests chosen by matchType and by the competition
 * type in matchItem. Responses land in onDataLoaded or in one JSON callback. They are parsed into
 * beans, copied into per-module holder objects and handed to setupModuleDataByPosition, which
 * fills the module and inserts its index into listDataModuleShown in ascending order. The adapter
 * shows only the indices in that list, so panels keep a fixed order whatever order the responses
 * come back in.
 */
package com.cysabex.widget.matchcenter.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.BasketHisMatchBean;
import com.cysabex.widget.matchcenter.module.BasketSeperateScoreBean;
import com.cysabex.widget.matchcenter.module.BothExploitBean;
import com.cysabex.widget.matchcenter.module.CupStandingsBean;
import com.cysabex.widget.matchcenter.module.LeagueStandingsBean;
import com.cysabex.widget.matchcenter.module.MatchMvpPlayerBean;
import com.cysabex.widget.matchcenter.module.MatchStatBean;
import com.cysabex.widget.matchcenter.module.TrendEuropeOddsBean;
import com.cysabex.widget.matchcenter.module.databank.detail.match.DatabankBasketCupScoreBean;
import com.cysabex.widget.matchcenter.module.databank.detail.match.DatabankBasketLeagueScoreBean;
import com.cysabex.widget.matchcenter.module.databank.detail.match.DatabankMatchScheduleBean;
import com.cysabex.widget.matchcenter.util.MatchUtil;
import com.cysabex.widget.matchcenter.util.Utils;
import com.cysabex.widget.matchcenter.util.datagetter.ZcDataGetter;
import com.cysabex.widget.matchcenter.view.childviews.ChildViewCollections;
import com.cysabex.widget.matchcenter.view.childviews.matchdata.MatchDataBothExploit;
import com.cysabex.widget.matchcenter.view.childviews.matchdata.MatchDataEuropeTrend;
import com.cysabex.widget.matchcenter.view.childviews.matchdata.MatchDataMvpBoard;
import com.cysabex.widget.matchcenter.view.childviews.matchdata.MatchDataResultProperty;
import com.cysabex.widget.matchcenter.view.childviews.matchdata.MatchDataScoreBoard;
import com.cysabex.widget.matchcenter.view.childviews.matchdata.MatchDataSeperateScoreBoard;
import com.cysabex.widget.matchcenter.view.childviews.matchdata.MatchDataTeamStatistic;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields and methods such as matchType, matchItem, baseUI, imageLoaderUtils, getMatchCenterServer
 * and onDataLoaded are not declared here and come from MatchAcceptFragment.
 */
public class CombinedMatchDataFragment extends MatchAcceptFragment {

    /**
     * The single adapter for the list view, created in preLoad; both response paths null-check it
     * before calling notifyDataSetChanged.
     */
    private MatchDataListAdapter adapterDataModules;

    /**
     * Holds all seven modules, and a module's index here equals its position 0 to 6 because
     * initAllModules adds them in that order with none skipped; setupModuleDataByPosition relies
     * on this when it calls get(index).
     */
    private List<ChildViewCollections> listDataModule;

    /**
     * Root view, inflated with a null parent, so the root element's layout_* attributes are not
     * turned into layout params at inflate time.
     */
    private View fragmentView;

    // nba赛区CODE
    private final int NBA_ID_CODE = 1;
    // wnba赛区CODE
    private final int WNBA_ID_CODE = 3;
    // CBA赛区CODE
    private final int CBA_ID_CODE = 7;

    /**
     * Placeholder bitmaps decoded once in preLoad; defaultIcon goes to module 4 and
     * defaultPlayerImg to module 1 during initModuleByPosition.
     */
    private Bitmap defaultIcon;
    private Bitmap defaultPlayerImg;

    private ListView lvMatchData;
    // 篮球 mvp
    private final int RESULT_MVP_PLAYER = 80;
    // 球队统计
    private final int RESULT_TEAM_STATISTIC = 81;
    // 双方交战
    private final int RESULT_BOTH_EXPLOIT = 82;
    // 联赛积分榜
    private final int RESULT_LEAGUE_STANDINGS = 83;
    // 杯赛积分榜
    private final int RESULT_CUP_STANDINGS = 84;
    //欧赔走势
    private final int RESULT_ODDS_TREND = 85;
    // 平均欧赔初盘
    private final int RESULT_ODDS_AVGSTART = 86;
    // 分队比分数据
    private final int RESULT_BASKET_SEPERATE_SCORE = 87;
    // 模块数
    private final int MODULE_COUNT = 7;
    // 专用于查询杯赛赛程
    private final int SPEC_RESULT_CUP_SCHEDULE = 900524;

    /**
     * Module indices to display, kept ascending and free of duplicates by insertGroupInorder; the
     * adapter takes its row count and row order from this list, not from listDataModule.
     */
    private List<Integer> listDataModuleShown;
    // 中场概率走势
    private MatchDataResultProperty.ResultPropertyData resultPropertyData;
    // 篮球 mvp
    private MatchDataMvpBoard.MvpData mvpData;

    // 球队数据
    private MatchDataTeamStatistic.StatisticData statisticData;

    // 双方交战
    private MatchDataBothExploit.ExploitData exploitData;
    // 积分榜
    private MatchDataScoreBoard.ScoreBoardData scoreBoardData;
    // 欧赔趋势
    private MatchDataEuropeTrend.EuropeTrendData europeTrendData;
    // 篮球分节数据
    private BasketSeperateScoreBean seperateScoreData;
    /**
     * The four setup steps must keep their order, because each one uses objects created by the
     * step before it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.matchcenter_data, null);
        // Must run first: loadViews passes the adapter and listDataModule to the list view, and
        // module setup uses the decoded bitmaps.
        preLoad();
        loadViews();
        // Runs after loadViews because response handlers call setupModuleDataByPosition, which
        // reads listDataModule by index and would fail on an empty list.
        loadMembers();
        postSetup();
        return fragmentView;
    }

    private void preLoad() {
        // Holder objects exist before any request is sent, so handlers can fill them at once; the
        // handlers still recreate a holder if it is null.
        mvpData = new MatchDataMvpBoard.MvpData();
        statisticData = new MatchDataTeamStatistic.StatisticData();
        exploitData = new MatchDataBothExploit.ExploitData();
        scoreBoardData = new MatchDataScoreBoard.ScoreBoardData();
        europeTrendData = new MatchDataEuropeTrend.EuropeTrendData();

        adapterDataModules = new MatchDataListAdapter();

        listDataModule = new ArrayList<ChildViewCollections>();
        listDataModuleShown = new ArrayList<Integer>();

        // Decoded from resources for the module setup in loadViews, which hands them on to modules
        // 4 and 1.
        defaultIcon = BitmapFactory.decodeResource(getResources(),
                R.drawable.matchcenter_default_team_icon_host);
        defaultPlayerImg = BitmapFactory
                .decodeResource(getResources(),
                        R.drawable.matchcenter_databank_basket_defaule_palyer);

    }

    private void loadViews() {
        // The cast assumes the layout's lvMatchData view is a ListView.
        lvMatchData = (ListView) fragmentView.findViewById(R.id.lvMatchData);
        //     加一个header
        View header = new View(baseUI.getContext());
        // This adds an 8dp spacer above the first module. ListView wraps the
        // adapter for header views, so the adapter's positions still start at the first module.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, UiTool.dpToPx( baseUI.getContext(), 8));
        header.setLayoutParams(params);
        // The header is added before setAdapter is called on the list.
        lvMatchData.addHeaderView(header);

        initAllModules();
        // The adapter keeps a reference to listDataModule itself, not a copy, so later changes to
        // the list are visible to it.
        adapterDataModules.setModuleList(listDataModule);
        lvMatchData.setAdapter(adapterDataModules);

    }

    /**
     * Sends every data request; each server call carries a result code that onDataLoaded later
     * switches on to decide which module to fill.
     */
    private void loadMembers() {

        // 需要获取中场概率数据
        if (matchType == 1) {
            // 获取数据
            ZcDataGetter zcDataGetter = new ZcDataGetter(baseUI.getContext());
            zcDataGetter.getZQMFReasonJson(new ZcDataGetter.OnJsonListener() {
                @Override
                public void onJsonResult(String json, int resultCode) {
                    try {
                        // The response is a JSON object keyed by match id; a string that is not
                        // valid JSON throws here, so module 2 is never inserted.
                        JSONObject jsonObject = new JSONObject(json);
                        if (resultPropertyData == null) {
                            resultPropertyData = new MatchDataResultProperty.ResultPropertyData();
                        }

                        // The key is betId turned into a string, for example 123 becomes "123";
                        // optJSONObject returns null when that key is absent.
                        JSONObject mfObj = jsonObject.optJSONObject(""
                                + matchItem.betId);
                        // Both branches call setupModuleDataByPosition(2), so module 2 is shown
                        // even without an entry, and hasData tells the module which case it is in.
                        if (mfObj != null) {
                            resultPropertyData.jsonObj = mfObj;
                            resultPropertyData.hasData = true;
                            resultPropertyData.isUpdated = true;
                            //       更新模块数据
                            setupModuleDataByPosition(2);
                        } else {
                            //     这里设置无数据
                            resultPropertyData.hasData = false;
                            setupModuleDataByPosition(2);

                        }

                        // This callback does not pass through onDataLoaded, so it has to refresh
                        // the adapter itself for the new row to appear.
                        if (adapterDataModules != null)
                            adapterDataModules.notifyDataSetChanged();

                    } catch (JSONException e) {
                        // On a parse failure the module stays hidden and the adapter is not
                        // refreshed.
                        e.printStackTrace();
                    }
                }

            }, 1);

        }

        // The matchType 1 requests fill modules 3, 4, 5 and 6.
        if (matchType == 1) {
            getMatchCenterServer().getMatchStatistics(matchItem.betId,
                    RESULT_TEAM_STATISTIC);
            getMatchCenterServer().getBothTeamExploitDetail(matchItem.betId,
                    RESULT_BOTH_EXPLOIT);

            //联赛
            if (matchItem.matchType == 1) {
                // matchItem.matchType, which is separate from the fragment's own matchType, picks
                // the standings request: 1 asks for league standings with the item's round.
                getMatchCenterServer().getLeagueStandings(matchItem.leagueId,
                        matchItem.season, matchItem.round, RESULT_LEAGUE_STANDINGS);
            //杯赛
            } else if (matchItem.matchType == 2) {
                //查询杯赛积分榜所需的round
                getMatchCenterServer().getCupScheduleSpec(matchItem.leagueId,
                        matchItem.season, SPEC_RESULT_CUP_SCHEDULE);
            }
            //独立接口
            getMatchCenterServer().getTrendAvgEuropeOdds(matchItem.betId,
                    parseMatchTime(matchItem.matchTime), RESULT_ODDS_TREND);


        } else if (matchType == 2) {
            //NBA,WNBA,CBA的mvp
            if (isMvpNeeded(matchItem.leagueId)) {
                // The MVP request goes out only for the leagues isMvpNeeded accepts, so module 1
                // appears only for those ids.
                getMatchCenterServer().getBasketMatchMvp(matchItem.betId,
                        RESULT_MVP_PLAYER);
            }
            getMatchCenterServer().getBasketMatchStat(matchItem.betId,
                    RESULT_TEAM_STATISTIC);
            getMatchCenterServer().getBKTeamExploitDetail(matchItem.betId,
                    RESULT_BOTH_EXPLOIT);
            //篮球联赛积分榜
            if (matchItem.matchType == 1) {
                // For matchType 2, league and cup standings are each a single request, and cup
                // standings have no schedule lookup first.
                getMatchCenterServer().getBKLeagueStandings(matchItem.leagueId,
                        matchItem.season, RESULT_LEAGUE_STANDINGS);
            } else if (matchItem.matchType == 2) {
                getMatchCenterServer().getBKCupStandings(matchItem.leagueId,
                        matchItem.season, RESULT_CUP_STANDINGS);
            }
            //独立接口
            getMatchCenterServer().getBKTrendAvgEuropeOdds(matchItem.betId,
                    parseMatchTime(matchItem.matchTime), RESULT_ODDS_TREND);
            // Per-period scores are requested only when MatchUtil reports the match as playing or
            // finished; otherwise module 0 never gets data.
            if(MatchUtil.isPlaying(matchItem) || MatchUtil.isMatchFinished(matchItem)){
                getMatchCenterServer().getBKSeperateScoreData(matchItem.betId,RESULT_BASKET_SEPERATE_SCORE);
            }
        }

    }

    /**
     * Has no body; it is only the last step called from onCreateView.
     */
    private void postSetup() {

    }
    /**解析时间字符串 如2016-05-04 21:30 解析为201605042130*/
    private String parseMatchTime( String mt ){
        // Copies only digit characters, in order. For example "ab1c2" gives "12", a string without
        // digits gives an empty string, and mt must not be null because mt.length() is called on
        // it.
        StringBuffer buffer = new StringBuffer();
        for( int i=0;i< mt.length();i++ ){
            if( Character.isDigit( mt.charAt( i ) ) ){
                buffer.append( mt.charAt( i ) );
            }
        }

        return buffer.toString();
    }
    /**
     * Maps list positions to modules through listDataModuleShown, so only modules that have
     * received data show up as rows.
     */
    private class MatchDataListAdapter extends BaseAdapter {

        private List<ChildViewCollections> moduleList;

        public void setModuleList(List<ChildViewCollections> moduleList) {
            this.moduleList = moduleList;
        }

        @Override
        public int getCount() {
            // The count comes from the shown indices, not from moduleList, so it is 0 until the
            // first module is filled.
            return listDataModuleShown == null ? 0 : listDataModuleShown
                    .size();
        }

        @Override
        public Object getItem(int position) {
            // A position is first turned into a module index. For example, with shown [3, 5],
            // position 1 returns moduleList.get(5), and null is returned while moduleList is
            // unset.
            return moduleList != null && moduleList.size() > position ? moduleList
                    .get(listDataModuleShown.get(position)) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored, because each module owns one content view that is returned
            // every time that module's row is drawn.
            ChildViewCollections childViews = (ChildViewCollections) getItem(position);
            View contentView = null;

            if (childViews != null) {
                contentView = childViews.getContentView();
                // The click listener is cleared each time the row is bound.
                contentView.setOnClickListener(null);
                // updateViews runs on every bind, so the module redraws from whatever data was
                // last handed to it.
                childViews.updateViews();
            }
            return contentView;
        }
    }

    /**
     * 初始化所有子模块
     */
    private void initAllModules() {
        // MODULE_COUNT is 7, matching switch cases 0 to 6 in initModuleByPosition.
        for (int i = 0; i < MODULE_COUNT; i++) {
            initModuleByPosition(i);
        }
    }

    /**
     * 根据position初始化不同模块 0-篮球分节比分; 1-篮球MVP; 2-中场概率; 3-球队统计; 4-近期交战; 5-积分榜; 6-欧赔走势;
     */
    private void initModuleByPosition(int index) {
        ChildViewCollections childViews = null;
        switch (index) {
            // The period-score board gets team names and icon URLs from matchItem before initView,
            // and it takes its score data later from setDataBean.
            case 0:
                // 篮球分数数据
                childViews = new MatchDataSeperateScoreBoard(baseUI);
                ((MatchDataSeperateScoreBoard) childViews)
                        .setImageLoaderUtils(imageLoaderUtils);
                ((MatchDataSeperateScoreBoard) childViews)
                        .setStrAwayName(matchItem.awayTeamName);
                ((MatchDataSeperateScoreBoard) childViews)
                        .setStrAwayIconUrl(matchItem.awayImgUrl);
                ((MatchDataSeperateScoreBoard) childViews)
                        .setStrHostName(matchItem.hostTeamName);
                ((MatchDataSeperateScoreBoard) childViews)
                        .setStrHostIconUrl(matchItem.hostImgUrl);
                childViews
                        .initView(null,
                                R.layout.matchcenter_data_child_seperate_score);
                break;
            // The MVP board gets the default player image decoded in preLoad.
            case 1:
                // 篮球 MVP展示
				childViews = new MatchDataMvpBoard(baseUI);
                ((MatchDataMvpBoard) childViews).setMatchItem(matchItem);
                ((MatchDataMvpBoard) childViews).setDefaultPlayerImg(defaultPlayerImg);
                childViews
                        .initView(null,
                                R.layout.matchcenter_live_modified_child_mvp_stat);
                break;
            // Module 2 gets only the match item here; its data comes from the JSON callback in
            // loadMembers.
            case 2:
                // 中场概率数据展示
                childViews = new MatchDataResultProperty(baseUI);

                ((MatchDataResultProperty) childViews).setMatchItem(matchItem);

                childViews
                        .initView(
                                null,
                                R.layout.matchcenter_data_child_result_propery);
                break;
            case 3:
                // 球队统计
                childViews = new MatchDataTeamStatistic(baseUI);
                ((MatchDataTeamStatistic) childViews).setMatchType(matchType);
                childViews.initView(null,
                        R.layout.matchcenter_live_modified_child_team_stat);
                break;
            // Module 4 receives matchType, which lets it handle the two data shapes that
            // extractExploitDataFT and extractExploitDataBK produce.
            case 4:
                // 近期交战
                childViews = new MatchDataBothExploit(baseUI);
                ((MatchDataBothExploit) childViews)
                        .setMatchItem(matchItem);
                ((MatchDataBothExploit) childViews).setMatchType(matchType);
                ((MatchDataBothExploit) childViews)
                        .setDefaultIcon(defaultIcon);
                ((MatchDataBothExploit) childViews)
                        .setImageLoaderUtils(imageLoaderUtils);
                childViews.initView(null,
                        R.layout.matchcenter_data_child_both_exploit);
                break;
            // The same module 5 serves both league and cup standings; only the extract method that
            // fills its holder differs.
            case 5:
                // 联赛积分榜
                childViews = new MatchDataScoreBoard(baseUI);
                ((MatchDataScoreBoard) childViews).setMatchItem(matchItem);
                ((MatchDataScoreBoard) childViews).setMatchType(matchType);
                childViews.initView(null,
                        R.layout.matchcenter_data_child_standings);
                break;

            case 6:
                // Module 6 displays the odds trend holder filled by extractEuropeTrendData.
                childViews = new MatchDataEuropeTrend(baseUI);
                ((MatchDataEuropeTrend) childViews)
                        .setMatchItem(matchItem);
                ((MatchDataEuropeTrend) childViews).setMatchType(matchType);
                childViews.initView(null,
                        R.layout.matchcenter_data_trend_europe_odds);
                break;
        }

        // Every case 0 to 6 creates a module, so the list grows by exactly one per call; an index
        // outside that range would add nothing.
        if (childViews != null) {
            // Modules start with the flag false, and setupModuleDataByPosition turns it to true
            // once data has arrived.
            childViews.setDefaultShowFlag(false);
            listDataModule.add(childViews);
        }
    }

    /**
     * 根据初始化填充相应数据,通知界面刷新
     *
     */
    private void setupModuleDataByPosition(int index) {

        // index must be 0 to 6, and initAllModules must have run, or get throws.
        ChildViewCollections childViews = listDataModule.get(index);
        // Each cast must match the class created for the same index in initModuleByPosition, so
        // the two switches have to be changed together.
        switch (index) {
            case 0:
                ((MatchDataSeperateScoreBoard) childViews).setDataBean(seperateScoreData);
                break;
            case 1:
                ((MatchDataMvpBoard) childViews).setMvpData(mvpData);
                break;
            case 2:

                ((MatchDataResultProperty) childViews)
                        .setResultPropertyData(resultPropertyData);
                break;
            case 3:
                ((MatchDataTeamStatistic) childViews)
                        .setStatisticData(statisticData);
                break;
            case 4:
                ((MatchDataBothExploit) childViews).setExploitData(exploitData);
                break;
            case 5:
                ((MatchDataScoreBoard) childViews)
                        .setScoreBoardData(scoreBoardData);
                break;
            case 6:
                ((MatchDataEuropeTrend) childViews)
                        .setEuropeTrendData(europeTrendData);
                break;
        }

        // The flag is set to true even when the caller marked the holder hasData false, so a
        // module can appear in the list with a no-data state.
        childViews.setDefaultShowFlag(true);

        // 依次插入list对应顺序 便于界面显示
        insertGroupInorder(index);

    }

    /**
     * 列表项按固定顺序排列
     */
    private void insertGroupInorder(int moduleIndex) {

        // A module that is already shown is skipped, so a repeated response does not add a
        // duplicate row.
        if (!listDataModuleShown.contains(moduleIndex)) {
            boolean inserted = false;
            // The index goes before the first larger one. For example, inserting 4 into [1, 3, 6]
            // stops at 6 and gives [1, 3, 4, 6].
            for (int i = 0; i < listDataModuleShown.size(); i++) {
                int index = listDataModuleShown.get(i);
                if (index > moduleIndex) {
                    listDataModuleShown.add(i, moduleIndex);
                    inserted = true;
                    break;
                }
            }

            // With an empty list, or an index larger than all others, the index is appended;
            // inserting 6 into [1, 3] gives [1, 3, 6].
            if (!inserted) {
                listDataModuleShown.add(moduleIndex);
            }
        }
    }

    @Override
    protected void onDataLoaded(int returnCode, BaseBean bean) {
        super.onDataLoaded(returnCode, bean);

        // A null bean gives a null message, and then nothing below runs, including the adapter
        // refresh.
        String respMessage = bean == null ? null : bean.getRespMesg();

        if (StringTool.isNotNull(respMessage))
            Log.i("respMsg", respMessage);

        if (respMessage != null) {
            try {
                // Each case constant is the same code that was passed with the matching request in
                // loadMembers or in the cup schedule case below.
                switch (returnCode) {
                    case SPEC_RESULT_CUP_SCHEDULE: {
                        DatabankMatchScheduleBean dbSchBean = com.alibaba.fastjson.JSONObject
                                .parseObject(respMessage,
                                        DatabankMatchScheduleBean.class);
                        // Falls back to matchItem.round when no round with groups is found.
                        String round = findGroupRound(dbSchBean);
                        if(StringTool.isNotNull(round)){
                            getMatchCenterServer().getCupStandings(matchItem.leagueId,
                                    matchItem.season, round, RESULT_CUP_STANDINGS);
                        }
                        else{
                            getMatchCenterServer().getCupStandings(matchItem.leagueId,
                                    matchItem.season, matchItem.round, RESULT_CUP_STANDINGS);
                        }
                    }
                    break;
                    case RESULT_MVP_PLAYER: {
                        MatchMvpPlayerBean matchMvpPlayerBean = com.alibaba.fastjson.JSONObject
                                .parseObject(respMessage,
                                        MatchMvpPlayerBean.class);
                        // MVP data is kept only when both host and guest lists are non-empty;
                        // otherwise hasData is set to false, but module 1 is never inserted and
                        // stays hidden.
                        if (mvpData == null)
                            mvpData = new MatchDataMvpBoard.MvpData();

                        //            有数据才更新相应模块
                        if (matchMvpPlayerBean == null
                                || Utils
                                .isEmpty(matchMvpPlayerBean.bestHostPlayer)
                                || Utils
                                .isEmpty(matchMvpPlayerBean.bestGuestPlayer)) {
                            mvpData.hasData = false;
                        } else {
                            mvpData.hostMvpList = matchMvpPlayerBean.bestHostPlayer;
                            mvpData.guestMvpList = matchMvpPlayerBean.bestGuestPlayer;
                            mvpData.isUpdated = true;
                            mvpData.hasData = true;
                            setupModuleDataByPosition(1);
                        }
                    }
                    break;
                    case RESULT_TEAM_STATISTIC: {
                        // A response counts as no data when the bean is null, or when teamStat is
                        // null and the host or guest stat is missing; in that case module 3 is not
                        // inserted, because the call to setupModuleDataByPosition(3) sits inside
                        // the else branch.
                        MatchStatBean matchStatBean = com.alibaba.fastjson.JSONObject
                                .parseObject(respMessage, MatchStatBean.class);
                        if (statisticData == null) {
                            statisticData = new MatchDataTeamStatistic.StatisticData();
                        }
                            //            有数据才更新相应模块
                            if (matchStatBean == null
                                    || ((matchStatBean.guestStat == null || matchStatBean.hostStat == null) && matchStatBean.teamStat == null)) {
                                statisticData.hasData = false;
                            } else {
                                MatchDataTeamStatistic.extractTeamStatData(
                                        statisticData, matchItem, matchStatBean);
                                statisticData.hasData = true;
                                statisticData.isUpdated = true;

                            setupModuleDataByPosition(3);
                        }
                    }
                    break;
                    case RESULT_BOTH_EXPLOIT: {
                        if (exploitData == null) {
                            exploitData = new MatchDataBothExploit.ExploitData();
                        }
                        // The guest icon comes from guestImgUrl for matchType 1 but from
                        // awayImgUrl for matchType 2.
                        if (matchType == 1) {
                            exploitData.hostIconUrl = matchItem.hostImgUrl;
                            exploitData.guestIconUrl = matchItem.guestImgUrl;
                            // For matchType 1, the against, host and away records must all be
                            // non-empty; otherwise module 4 is still shown, with hasData set to
                            // false.
                            BothExploitBean bothExploitBean = com.alibaba.fastjson.JSONObject
                                    .parseObject(respMessage,
                                            BothExploitBean.class);
                            //   更新模块数据
                            if (bothExploitBean == null
                                    || bothExploitBean.resp == null
                                    || Utils.isEmpty(bothExploitBean.resp.againstRecord)
                                    || Utils.isEmpty(bothExploitBean.resp.hostRecord)
                                    || Utils.isEmpty(bothExploitBean.resp.awayRecord)) {
                                exploitData.hasData = false;
                                setupModuleDataByPosition(4);
                            } else {
                                MatchDataBothExploit.extractExploitDataFT(
                                        exploitData, matchItem, bothExploitBean);
                                exploitData.hasData = true;
                                exploitData.isUpdated = true;
                                setupModuleDataByPosition(4);
                            }
                        } else if (matchType == 2) {

                            exploitData.hostIconUrl = matchItem.hostImgUrl;
                            exploitData.guestIconUrl = matchItem.awayImgUrl;
                            // For matchType 2, historyInfo only has to be non-null, while both
                            // team lists must be non-empty.
                            BasketHisMatchBean bothExploitBean = com.alibaba.fastjson.JSONObject
                                    .parseObject(respMessage,
                                            BasketHisMatchBean.class);
                            //    更新模块数据
                            if (bothExploitBean == null
                                    || bothExploitBean.resp == null
                                    || bothExploitBean.resp.historyInfo == null
                                    || bothExploitBean.resp.hostMilitInfo == null
                                    || bothExploitBean.resp.awayMilitInfo == null
                                    || Utils.isEmpty( bothExploitBean.resp.hostMilitInfo.hostMilit )
                                    || Utils.isEmpty( bothExploitBean.resp.awayMilitInfo.awayMilit )) {
                                exploitData.hasData = false;
                                setupModuleDataByPosition(4);
                            } else {

                                MatchDataBothExploit.extractExploitDataBK(
                                        exploitData, matchItem, bothExploitBean);
                                exploitData.hasData = true;
                                exploitData.isUpdated = true;
                                setupModuleDataByPosition(4);
                            }
                        }

                    }
                    break;
                    case RESULT_LEAGUE_STANDINGS: {
                        if (scoreBoardData == null) {
                            scoreBoardData = new MatchDataScoreBoard.ScoreBoardData();
                        }
                        if (matchType == 1) {
                            // For matchType 1, an empty leagueScore list still shows module 5,
                            // with hasData set to false.
                            LeagueStandingsBean leagueStandingsBean = com.alibaba.fastjson.JSONObject
                                    .parseObject(respMessage,
                                            LeagueStandingsBean.class);

                            if (leagueStandingsBean == null
                                    || Utils.isEmpty(leagueStandingsBean.leagueScore)) {
                                scoreBoardData.hasData = false;
                                setupModuleDataByPosition(5);
                            } else {
                                MatchDataScoreBoard.extractScoreDataFTleague(scoreBoardData,
                                        matchItem, leagueStandingsBean);
                                scoreBoardData.hasData = true;
                                scoreBoardData.isUpdated = true;
                                setupModuleDataByPosition(5);
                            }
                        }
                        /**篮球联赛*/
                        else if (matchType == 2) {
                            DatabankBasketLeagueScoreBean leagueStandingsBean = com.alibaba.fastjson.JSONObject
                                    .parseObject(respMessage,
                                            DatabankBasketLeagueScoreBean.class);
                            // Because && binds tighter than ||, the test reads: bean null, or resp
                            // null, or all three rank lists empty. A response with only
                            // eastRankList filled therefore counts as data.
                            if (leagueStandingsBean == null
                                    || leagueStandingsBean.resp == null
                                    || (Utils
                                    .isEmpty( leagueStandingsBean.resp.rankList ) )
                                    && (Utils
                                    .isEmpty( leagueStandingsBean.resp.eastRankList ) )
                                    && (Utils
                                    .isEmpty( leagueStandingsBean.resp.westRankList )))
                            {
                                scoreBoardData.hasData = false;

                                setupModuleDataByPosition(5);
                            } else {
                                MatchDataScoreBoard.extractScoreDataBKleague(scoreBoardData,
                                        matchItem, leagueStandingsBean);
                                scoreBoardData.hasData = true;
                                scoreBoardData.isUpdated = true;
                                setupModuleDataByPosition(5);
                            }

                        }

                    }
                    break;
                    case RESULT_CUP_STANDINGS: {

                        if (scoreBoardData == null) {
                            scoreBoardData = new MatchDataScoreBoard.ScoreBoardData();
                        }
                        if (matchType == 1) {
                            // Module 5 is shared with the league case, so whichever standings
                            // response arrives last sets its holder.
                            CupStandingsBean cupStandingsBean = com.alibaba.fastjson.JSONObject
                                    .parseObject(respMessage,
                                            CupStandingsBean.class);

                            if (cupStandingsBean == null
                                    || Utils.isEmpty(cupStandingsBean.group)) {
                                scoreBoardData.hasData = false;
                                setupModuleDataByPosition(5);
                            } else {

                                MatchDataScoreBoard.extractScoreDataFTcup(scoreBoardData,
                                        matchItem, cupStandingsBean);

                                scoreBoardData.hasData = true;
                                scoreBoardData.isUpdated = true;
                                setupModuleDataByPosition(5);
                            }
                        } else if (matchType == 2) {
                            DatabankBasketCupScoreBean cupStandingsBean = com.alibaba.fastjson.JSONObject
                                    .parseObject(respMessage,
                                            DatabankBasketCupScoreBean.class);

                            // For matchType 2, cup standings need a non-empty cupRankMap.
                            if (cupStandingsBean == null
                                    || Utils.isEmpty(cupStandingsBean.cupRankMap)) {
                                scoreBoardData.hasData = false;
                                setupModuleDataByPosition(5);
                            } else {

                                MatchDataScoreBoard.extractScoreDataBKcup(scoreBoardData,
                                        matchItem, cupStandingsBean);
                                scoreBoardData.hasData = true;
                                scoreBoardData.isUpdated = true;
                                setupModuleDataByPosition(5);
                            }

                        }

                    }
                    break;
                    case RESULT_ODDS_TREND: {
                        if(europeTrendData == null)
                            europeTrendData = new MatchDataEuropeTrend.EuropeTrendData();

                        // Module 6 is shown in both branches; only hasData and the extracted
                        // fields differ.
                        TrendEuropeOddsBean trendEuropeOddsBean = com.alibaba.fastjson.JSONObject
                                .parseObject(respMessage, TrendEuropeOddsBean.class);
                        if( trendEuropeOddsBean == null
                                || Utils.isEmpty( trendEuropeOddsBean.avgEuropList )){
                            europeTrendData.hasData = false;
                            setupModuleDataByPosition( 6 );
                        }
                        else{
                            // Called only after the list passed the emptiness check, which its
                            // get(0) relies on.
                            extractEuropeTrendData( trendEuropeOddsBean );
                            europeTrendData.hasData = true;
                            europeTrendData.isUpdated = true;
                            setupModuleDataByPosition( 6 );
                        }
                    }
                    break;
                    // 分队比分统计
                    case RESULT_BASKET_SEPERATE_SCORE:
                        // Without a socre value nothing is stored, seperateScoreData keeps its
                        // earlier value, and module 0 stays hidden.
                        BasketSeperateScoreBean seperateScoreBean = com.alibaba.fastjson.JSONObject.parseObject(respMessage,BasketSeperateScoreBean.class);
                        if(seperateScoreBean!=null&&seperateScoreBean.socre!=null){
                            seperateScoreData = seperateScoreBean;
                            setupModuleDataByPosition(0);
                        }
                        break;
                }

            } catch (Exception e) {
                // Any exception in parsing or extraction is printed and swallowed, and the refresh
                // below still runs.
                e.printStackTrace();
            }

            // Runs once per non-null message, so every handled response redraws the list.
            if (adapterDataModules != null)
                adapterDataModules.notifyDataSetChanged();
        }
    }

    /** 寻找杯赛小组赛排名所需round */
    private String findGroupRound( DatabankMatchScheduleBean bean ){
        // Returns the round of the first entry whose groups value passes StringTool.isNotNull. For
        // example, entries A with empty groups and B with groups set return B's round; no such
        // entry returns null.
        if( bean == null
                || bean.roundsInfo == null
                || bean.roundsInfo.size() == 0 ){
            return null;
        }

        for( int i=0;i< bean.roundsInfo.size();i++ ){
            if( StringTool.isNotNull( bean.roundsInfo.get( i ).groups ) ){
                return bean.roundsInfo.get( i ).round;
            }
        }

        return null;
    }
    /**
     * 判断球队是否有mvp展示 目前只有 nba,wnba,cba
     */
    private boolean isMvpNeeded(long id) {
        // The long id is compared with the int constants 1, 3 and 7, so only those three ids
        // return true; an id of 2 returns false.
        if (id == NBA_ID_CODE || id == CBA_ID_CODE || id == WNBA_ID_CODE) {
            return true;
        }
        return false;
    }
    /**获取欧赔趋势相应数据*/
    private void extractEuropeTrendData( TrendEuropeOddsBean dataBean ){
        // Stores the bean's list reference as is, and firstTagData is that list's first element.
        europeTrendData.allTrendData = dataBean.avgEuropList;
        europeTrendData.firstTagData = europeTrendData.allTrendData.get( 0 );
    }

    /**
     * Has no body, so a reset call leaves the loaded modules and the shown list unchanged.
     */
    @Override
    public void reset() {
    }

    /**
     * Has no body; data is requested only once, from onCreateView.
     */
    @Override
    public void refresh() {
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter,
            int nextAnim) {
        // Only passes through to the superclass, so the fragment adds no animation of its own.
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only calls the superclass; all setup happens in onCreateView.
        super.onCreate(savedInstanceState);
    }
}
