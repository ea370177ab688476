/*
 * Adapts one player's profile into a three-group expandable list: basic information, a radar chart
 * of season averages with a round picker, and a table of recent games. Callers push data in
 * through the setters (bean, round list, selected round index, recent-stat list, season, round,
 * team id) and the list then binds each group's single child from those fields in getChildView.
 * The radar and recent-stat holders are kept in adapter fields, so their bind and popup code
 * always work on the most recently bound view. Picking a round in the popup is passed out through
 * RadarRoundChangedListener. The new index reaches the chart only when the caller calls
 * setRadarSelRoundIndex and the child is rebound.
 */
package com.cysabex.widget.matchcenter.ui.databank.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.databank.detail.match.ComplexRoundInfo;
import com.cysabex.widget.matchcenter.module.databank.detail.player.PlayerBasicInfoAndRadarDataBean;
import com.cysabex.widget.matchcenter.module.databank.detail.player.PlayerRecentStatBean;
import com.cysabex.widget.matchcenter.ui.databank.components.InnerListView;
import com.cysabex.widget.matchcenter.ui.databank.components.PlayerInfoRoundSelectionExlvPopwindow;
import com.cysabex.widget.matchcenter.ui.databank.components.RadarGraphView;
import com.cysabex.widget.matchcenter.ui.databank.detail.PlayerRecentStatUI;
import com.cysabex.widget.matchcenter.util.MatchCenterTextUtils;
import com.cysabex.widget.matchcenter.view.components.InnerHorizontalScrollView;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.DebugLog;

import java.util.List;
import java.util.Objects;

/**
 * Has exactly three groups, each with one child. The group position alone decides which of three
 * layouts the child uses.
 */
public class DatabankPlayerInfoExlvAdapter extends BaseExpandableListAdapter {

    /**
     * Group positions. They share the values 0 to 2 with the child view types below, and
     * getChildType maps one onto the other.
     */
    private static final int PLAYER_BASIC_INFO = 0;

    private static final int PLAYER_RADAR_GRAPH = 1;

    private static final int PLAYER_RECENT_STAT = 2;

    /**
     * Child view types returned by getChildType. They must stay within 0 to getChildTypeCount() -
     * 1 so the list can recycle each layout separately.
     */
    private static final int PLAYER_BASIC_INFO_TYPE = 0;

    private static final int PLAYER_RADAR_TYPE = 1;

    private static final int PLAYER_RECENT_STAT_TYPE = 2;

    /**
     * Source for both the basic-info child and the radar child. Every read from it sits inside a
     * try, so a null bean or a null nested field shows as empty or no-data instead of crashing.
     */
    private PlayerBasicInfoAndRadarDataBean mPlayerBasicRadarBean;


    private List<PlayerRecentStatBean.PlayerRecentStatInfo> recentStatInfoList;

    private BaseUI baseUI;

    /**
     * Shared holder for the radar child. getChildView reassigns it from a new or recycled view
     * before each bind, and the popup listeners and restoreRadarSelRoundIndex reach the popup
     * through it.
     */
    private RadarViewItemHolder mRadarGraphHolder;
    private Bitmap mArrowDownBitmap;
    private Bitmap mArrowUpBitmap;
    private List<ComplexRoundInfo> mRoundTypeList;
    /**
     * Round label shown above the radar chart. It keeps its last value when the round list is null
     * or empty.
     */
    private String mSelRound = "";
    /**
     * Set for 500 ms after a touch outside the round popup dismisses it. While it is set, the
     * selector click handler does nothing, so the same gesture cannot reopen the popup at once.
     */
    private boolean isRoundOutClosed;
    private String mRecentStatSeason = "";
    private String mRecentStatRound;
    private int mLeagueId;
    private int mTeamId;
    private int mPlayerId;
    /**
     * Gates updateRecentStat during binding. It starts true.
     */
    private boolean playerRecentStatUpdateFlag = true;
    /**
     * One holder shared by every recent-stat child. It is created on first need and then reused,
     * so its list adapters and touch listener are built only once.
     */
    private PlayerRecentStatHolder recentStatHolder;
    private boolean isInitiated;// false by default
    private RadarRoundChangedListener mRadarRoundChangedListener;
    /**
     * Index into mRoundTypeList of the round whose label the radar child shows. It is written only
     * by setRadarSelRoundIndex.
     */
    private int mSelRoundIndex;


    /**
     * Stored for the "more" button, which reads it when clicked rather than when the button is
     * created.
     */
    public void setTeamId(int teamId) {
        mTeamId = teamId;
    }

    /**
     * Passed as the "round" extra when the recent-stat screen is opened.
     */
    public void setRecentStatRound(String recentStatRound) {
        mRecentStatRound = recentStatRound;
    }

    public boolean isInitiated() {
        return isInitiated;
    }

    public interface RadarRoundChangedListener {
        void onRadarRoundChanged(int selRoundId);
    }

    /**
     * The listener is called each time a round is picked in the radar popup. The adapter itself
     * does not change mSelRoundIndex in response.
     */
    public DatabankPlayerInfoExlvAdapter(BaseUI baseUI, int leagueId, int playerId,
                                         RadarRoundChangedListener radarRoundChangedListener) {
        this.baseUI = baseUI;
        mLeagueId = leagueId;
        mPlayerId = playerId;
        mRadarRoundChangedListener = radarRoundChangedListener;
    }

    /**
     * Children carry no data object. The position itself is returned, and binding reads adapter
     * fields instead.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Picks the layout from the group position. It inflates and initialises a holder when there is
     * no view to reuse, or recovers the holder from the view's tag. Then it fills the view from
     * the current adapter fields.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        PlayerBasicInfoHolder playerBasicInfoHolder = null;
        // getChildType ignores its second argument, so passing a type constant here instead of
        // childPosition makes no difference.
        int childType = getChildType(groupPosition, PLAYER_BASIC_INFO_TYPE);
        if(convertView==null){
            if (childType == PLAYER_BASIC_INFO_TYPE) {
                convertView = LayoutInflater.from(baseUI.context).inflate(R.layout.matchcenter_databank_frag_player_info_item,
                        null);
                playerBasicInfoHolder = new PlayerBasicInfoHolder();
                initPlayerBasicInfoHolder(playerBasicInfoHolder, convertView);
            }else if(childType == PLAYER_RADAR_TYPE){
                convertView = LayoutInflater.from(baseUI.context).inflate(R.layout.matchcenter_databank_frag_radar_item,
                        null);
                // The holder must be assigned before initPlayerRadarGraphHolder, because that
                // method fills and tags mRadarGraphHolder instead of taking a parameter.
                mRadarGraphHolder = new RadarViewItemHolder();
                initPlayerRadarGraphHolder(convertView);


            }else {
                //最近比赛表现
                if (recentStatHolder == null) {
                    recentStatHolder = new PlayerRecentStatHolder();
                }
                convertView = LayoutInflater.from(baseUI.context).inflate(R.layout.matchcenter_databank_frag_match_data_recent_stat, null);
                recentStatHolder.shellView = convertView;
                loadRecentStatViews(recentStatHolder, baseUI.context);
            }
        }else{
            if (childType == PLAYER_BASIC_INFO_TYPE) {
                playerBasicInfoHolder = (PlayerBasicInfoHolder) convertView.getTag();
            }else if (childType == PLAYER_RADAR_TYPE) {
                mRadarGraphHolder = (RadarViewItemHolder) convertView.getTag();
            }else {
                // A recycled view is kept as is once the shared holder exists. Only on the first
                // bind with a recycled view is a fresh layout inflated and wired.
                if (recentStatHolder == null) {
                    recentStatHolder = new PlayerRecentStatHolder();
                    convertView = LayoutInflater.from(baseUI.context).inflate(R.layout.matchcenter_databank_frag_match_data_recent_stat, null);
                    recentStatHolder.shellView = convertView;
                    loadRecentStatViews(recentStatHolder, baseUI.context);
                }
            }

        }
        switch (childType) {
            case PLAYER_BASIC_INFO_TYPE://基本信息
                updatePlayerBasicInfo(playerBasicInfoHolder);
                break;
            case PLAYER_RADAR_TYPE://雷达图
                // Closes any open round popup before rebinding, so the popup never lists rounds
                // from stale data.
                mRadarGraphHolder.roundSelPopWindow.dismiss();
                updatePlayerRadarGraph();
                break;
            case PLAYER_RECENT_STAT_TYPE://最近比赛表现
                if (playerRecentStatUpdateFlag) {
                    updateRecentStat(recentStatHolder);
                }
                break;
        }
        return convertView;
    }

    /**
     * Fills the radar child in three steps: the round label and popup data, the chart (centre
     * circle, scaled points, value and rank labels), then the bottom counters. The no-data layout
     * is shown only when both the chart labels and the counters failed. If the bean is present,
     * the has-data layout shows even when some values are zero or blank.
     */
    private void updatePlayerRadarGraph() {
        boolean radarHasNodata = false;
        boolean radarBottomTextNoData = false;
        //组织回合分类/选择数据
        if (mRoundTypeList != null && mRoundTypeList.size() != 0) {
            // Outside any try. mSelRoundIndex must be a valid index whenever the list is
            // non-empty, or the exception escapes getChildView.
            mSelRound = mRoundTypeList.get(mSelRoundIndex).round;
        }
        mRadarGraphHolder.tvRoundSelectRadarPlayer.setText(mSelRound);
        mRadarGraphHolder.roundSelPopWindow.setDatas(mRoundTypeList);
        //设置雷达图中间
        if (mPlayerBasicRadarBean == null || mPlayerBasicRadarBean.playerMap== null || mPlayerBasicRadarBean.playerMap.playerAvgStat == null) {
            mRadarGraphHolder.radarView.setCenterCircle(false, 0, "");
        } else {
            float playTime = mPlayerBasicRadarBean.playerMap.playerAvgStat.playTime;
            // Playing time becomes the centre arc angle. For example 24.0 minutes gives 180
            // degrees, with the text "24.0".
            int playTimeTranslateAngle = getTranslateCenterAngle(playTime);
            mRadarGraphHolder.radarView.setCenterCircle(true, playTimeTranslateAngle, (playTime + ""));
        }

        //设置雷达图各点数值
        float[] transValues = getTranslateValues();
        mRadarGraphHolder.radarView.setTranslateValues(transValues);
        // Any null along mPlayerBasicRadarBean.playerMap.playerAvgStat throws here and lands in
        // the NullPointerException catch, which clears both label rows and marks the chart as
        // having no data.
        try {
            mRadarGraphHolder.radarView.setTitle(new String[]{"盖帽", "篮板", "得分", "投篮命中率", "三分命中率", "助攻", "抢断"});
            //以下两个数组:非0数据按照:盖帽 ,篮板 ,得分 ,投篮命中率 ,三分命中率 ,助攻 ,抢断    的顺序排列
            String playerAverageBlock = mPlayerBasicRadarBean.playerMap.playerAvgStat.avgBlock;
            String playerAverageRebound = mPlayerBasicRadarBean.playerMap.playerAvgStat.avgRebound;
            String playerAvgScore = mPlayerBasicRadarBean.playerMap.playerAvgStat.avgScore;
            String playerAvgPlayScore3 = mPlayerBasicRadarBean.playerMap.playerAvgStat.hit3;
            String hit = mPlayerBasicRadarBean.playerMap.playerAvgStat.hit;
            String playerAvgAssist = mPlayerBasicRadarBean.playerMap.playerAvgStat.avgAssist;
            String playerAvgSteal = mPlayerBasicRadarBean.playerMap.playerAvgStat.avgSteal;
            boolean playerAverageBlockIsNotZero = false;
            boolean playerAverageReboundIsNotZero = false;
            boolean playerAvgScoreIsNotZero = false;
            boolean playStatAvgPlayScore3IsNotZero = false;
            boolean playerAvgAssistIsNotZero = false;
            boolean playerAvgStealIsNotZero = false;
            boolean hitIsNotZero = false;

            // Each parse has its own catch, so a null, blank or non-numeric value only leaves that
            // flag false. For example "0.0" or "abc" blanks that label, while "2.3" shows as
            // "2.3".
            try {
                playerAverageBlockIsNotZero = Float.parseFloat(playerAverageBlock) != 0;
            } catch (Exception e1) {
            }
            try {
                playerAverageReboundIsNotZero = Float.parseFloat(playerAverageRebound) != 0;
            } catch (Exception e1) {
            }
            try {
                playerAvgScoreIsNotZero = Float.parseFloat(playerAvgScore) != 0;
            } catch (Exception e1) {
            }
            try {
                // Percentage strings such as "38.5%" lose the sign before parsing, but the
                // original text with the sign is what gets displayed.
                playStatAvgPlayScore3IsNotZero = Float.parseFloat((playerAvgPlayScore3.replace("%", ""))) != 0;
            } catch (Exception e1) {
            }
            try {
                hitIsNotZero = Float.parseFloat(hit.replace("%", "")) != 0;
            } catch (Exception e1) {
            }
            try {
                playerAvgAssistIsNotZero = Float.parseFloat(playerAvgAssist) != 0;
            } catch (Exception e1) {
            }
            try {
                playerAvgStealIsNotZero = Float.parseFloat(playerAvgSteal) != 0;
            } catch (Exception e1) {
            }

            // Label order must match the titles and getTranslateValues: block, rebound, score,
            // field-goal rate, three-point rate, assist, steal. Note that hit comes before hit3
            // here even though the flags were computed in the other order.
            mRadarGraphHolder.radarView.setValuesTextFirLine(new String[]{
                    playerAverageBlockIsNotZero ? playerAverageBlock : "",
                    playerAverageReboundIsNotZero ? playerAverageRebound : "",
                    playerAvgScoreIsNotZero ? playerAvgScore : "",
                    hitIsNotZero ? hit : "",
                    playStatAvgPlayScore3IsNotZero ? playerAvgPlayScore3 : "",
                    playerAvgAssistIsNotZero ? playerAvgAssist : "",
                    playerAvgStealIsNotZero ? playerAvgSteal : ""});

            //排名
            int playStatAverageBlockRank = mPlayerBasicRadarBean.playerMap.playerAvgStat.blockRank;
            int playStatAverageReboundRank = mPlayerBasicRadarBean.playerMap.playerAvgStat.reboundRank;
            int playStatAvgPlayScoreRank = mPlayerBasicRadarBean.playerMap.playerAvgStat.scoreRank;
            int playStatAverageAssistRank = mPlayerBasicRadarBean.playerMap.playerAvgStat.assistRank;
            int playStatAverageStealRank = mPlayerBasicRadarBean.playerMap.playerAvgStat.stealRank;
            // Rank labels show only for ranks up to 20; for example rank 5 shows as the
            // league-rank text with 5, and rank 21 shows nothing. The two shooting-rate slots are
            // always blank.
            mRadarGraphHolder.radarView.setValuesTextSecLine(
                    new String[]{
                            playStatAverageBlockRank <= 20 ? "联盟第" + playStatAverageBlockRank : "",
                            playStatAverageReboundRank <= 20 ? "联盟第" + playStatAverageReboundRank : "",
                            playStatAvgPlayScoreRank <= 20 ? "联盟第" + playStatAvgPlayScoreRank : "",
                            "", "",
                            playStatAverageAssistRank <= 20 ? "联盟第" + playStatAverageAssistRank : "",
                            playStatAverageStealRank <= 20 ? "联盟第" + playStatAverageStealRank : ""
                    });
        } catch (NullPointerException e) {
            radarHasNodata = true;
            mRadarGraphHolder.radarView.setValuesTextFirLine(null);
            mRadarGraphHolder.radarView.setValuesTextSecLine(null);
        }
        // postInvalidate queues the redraw, so the chart picks up the new values, titles and
        // centre circle together.
        mRadarGraphHolder.radarView.postInvalidate();
        String updateStatMatchCount = "0";
        String updateStatStartCount = "0";
        String updateStatfoul = "0";
        String updateStatavgMisplay = "0";
        // The counters fall back to "0" strings. The flag is raised only when the nested path
        // throws, and a zero count does not raise it.
        try {
            updateStatMatchCount = mPlayerBasicRadarBean.playerMap.playerAvgStat.matchCount + "";
            updateStatStartCount = mPlayerBasicRadarBean.playerMap.playerAvgStat.startCount + "";
            updateStatfoul = mPlayerBasicRadarBean.playerMap.playerAvgStat.avgFoul;
            updateStatavgMisplay = mPlayerBasicRadarBean.playerMap.playerAvgStat.avgMisplay;
        } catch (Exception e) {
            radarBottomTextNoData = true;
        }
        if (radarHasNodata && radarBottomTextNoData) {
            mRadarGraphHolder.llRadarGraphHasData.setVisibility(View.GONE);
            mRadarGraphHolder.llRadarGraphNoData.setVisibility(View.VISIBLE);
        } else {
            mRadarGraphHolder.llRadarGraphHasData.setVisibility(View.VISIBLE);
            mRadarGraphHolder.llRadarGraphNoData.setVisibility(View.GONE);
            mRadarGraphHolder.tvMatchCountValueStatistics.setText(updateStatMatchCount);
            mRadarGraphHolder.tvStartCountValueStatistics.setText(updateStatStartCount);
            mRadarGraphHolder.tvAvgFoulValueStatistics.setText(updateStatfoul);
            mRadarGraphHolder.tvAvgMisplayValueStatistics.setText(updateStatavgMisplay);
        }
    }

    /**
     * Maps minutes onto a full circle with 48 as one turn, e.g. 12 → 90. Values above 48 give more
     * than 360 degrees.
     */
    private int getTranslateCenterAngle(float playTime) {
        return (int) (playTime / 48f * 360);
    }

    /**
     * Binds every radar view into mRadarGraphHolder, loads the arrow bitmaps, and builds the popup
     * before the click listener. The listener relies on both the popup and the arrow view
     * existing.
     */
    private void initPlayerRadarGraphHolder(View convertView) {
        mRadarGraphHolder.rlRoundSelectRadarPlayer = (RelativeLayout) convertView.findViewById(R.id.rlRoundSelectRadarPlayer);
        mRadarGraphHolder.radarView = (RadarGraphView) convertView.findViewById(R.id.radarGraphDataBankFragItem);
        mRadarGraphHolder.rlRoundSelectRadarPlayer.setVisibility(View.VISIBLE);

        mRadarGraphHolder.tvMatchCountValueStatistics = (TextView) convertView.findViewById(R.id.tvMatchCountValueStatistics);
        mRadarGraphHolder.tvStartCountValueStatistics = (TextView) convertView.findViewById(R.id.tvAvgMisScoreValueStatistics);
        mRadarGraphHolder.tvAvgFoulValueStatistics = (TextView) convertView.findViewById(R.id.tvAvgFoulValueStatistics);
        mRadarGraphHolder.tvAvgMisplayValueStatistics = (TextView) convertView.findViewById(R.id.tvAvgMisplayValueStatistics);
        mRadarGraphHolder.llRadarGraphHasData = (LinearLayout) convertView.findViewById(R.id.llRadarGraphHasData);
        mRadarGraphHolder.llRadarGraphNoData = (LinearLayout) convertView.findViewById(R.id.llRadarGraphNoData);
        ((TextView)convertView.findViewById(R.id.tvTitleAvgMisScoreCount)).setText("首发");
        ((TextView)convertView.findViewById(R.id.tvTitleMatchCount)).setText("上场");
        initBitmaps();
        mRadarGraphHolder.tvRoundSelectRadarPlayer = (TextView) convertView.findViewById(R.id.tvRoundSelectRadarPlayer);
        mRadarGraphHolder.ivArrowRoundSel = (ImageView) convertView.findViewById(R.id.ivArrowRoundSelRadarPlayer);
        mRadarGraphHolder.selectionPanel = (RelativeLayout) convertView.findViewById(R.id.rlRoundSelectRadarPlayer);
        mRadarGraphHolder.llClickableRoundSelect = (LinearLayout) convertView.findViewById(R.id.llClickableRoundSelect);

        initRadarRoundSelectPopWin();

        // Toggles the round popup and swaps the arrow image to match. Clicks are ignored during
        // the short window after an outside-touch dismissal.
        mRadarGraphHolder.llClickableRoundSelect.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!isRoundOutClosed && mRadarGraphHolder.roundSelPopWindow != null) {
                    if (mRadarGraphHolder.roundSelPopWindow.isShowing()) {
                        clearUpRoundPopwindow();
                    } else {
                        mRadarGraphHolder.ivArrowRoundSel.setImageBitmap(mArrowUpBitmap);
                        mRadarGraphHolder.roundSelPopWindow.showPopupWindow(mRadarGraphHolder.selectionPanel);
                    }
                }
            }
        });

        // Tagging lets a recycled radar view restore this holder in getChildView.
        convertView.setTag(mRadarGraphHolder);
    }

    /**
     * Closes the popup only if it is showing. Both null checks make it harmless to call before any
     * radar child has been bound.
     */
    private void clearUpRoundPopwindow() {
        if (mRadarGraphHolder != null && mRadarGraphHolder.roundSelPopWindow != null) {
            if (mRadarGraphHolder.roundSelPopWindow.isShowing()) {
                mRadarGraphHolder.ivArrowRoundSel.setImageBitmap(mArrowDownBitmap);
                mRadarGraphHolder.roundSelPopWindow.dismiss();
            }
        }
    }

    /**
     * Creates the round popup. Picks are passed to the outer listener, taps on empty space close
     * it, and any dismissal resets the arrow to point down.
     */
    private void initRadarRoundSelectPopWin() {
        mRadarGraphHolder.roundSelPopWindow
                = new PlayerInfoRoundSelectionExlvPopwindow(baseUI.context, new PlayerInfoRoundSelectionExlvPopwindow.PlayerRadarRoundPopwinListener() {

            @Override
            public void onRadarRoundSelected(int newSelIndex) {
                //交出控制权给外层
                mRadarRoundChangedListener.onRadarRoundChanged(newSelIndex);
            }

            @Override
            public void onEmptyAreaClicked() {
                mRadarGraphHolder.roundSelPopWindow.dismiss();
            }
        });
        mRadarGraphHolder.roundSelPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                mRadarGraphHolder.ivArrowRoundSel.setImageBitmap(mArrowDownBitmap);
            }
        });
        // Returning true consumes the outside touch after dismissing. The 500 ms delayed reset
        // posted on the arrow view ends the window during which the selector click is ignored.
        mRadarGraphHolder.roundSelPopWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    isRoundOutClosed = true;
                    mRadarGraphHolder.ivArrowRoundSel.setImageBitmap(mArrowDownBitmap);
                    mRadarGraphHolder.roundSelPopWindow.dismiss();
                    mRadarGraphHolder.ivArrowRoundSel.postDelayed(new Runnable() {
                        public void run() {
                            isRoundOutClosed = false;
                        }
                    }, 500);
                    return true;
                }
                return false;
            }
        });

    }
    /**
     * Fills name, birthday and height/weight, e.g. height 200 and weight 100 give "200cm/100kg". A
     * null anywhere in the bean path stops at the first failing field and leaves the rest
     * unchanged.
     */
    private void updatePlayerBasicInfo(PlayerBasicInfoHolder playerBasicInfoHolder) {
        try {


        playerBasicInfoHolder.tvNamePlayerBasicInfo.setText(mPlayerBasicRadarBean.playerMap.playerInfo.playerNameEN);
        playerBasicInfoHolder.tvBirthdayPlayerBasicInfo.setText(mPlayerBasicRadarBean.playerMap.playerInfo.playerBirthday);

        playerBasicInfoHolder.tvHeigWeigdayPlayerBasicInfo.setText(mPlayerBasicRadarBean.playerMap.playerInfo.playerHeight + "cm/"
                + mPlayerBasicRadarBean.playerMap.playerInfo.playerWeight + "kg");

        }catch (NullPointerException e) {
        }


    }

    /**
     * Looks up the three text views once and stores the holder as the view's tag so recycled views
     * skip the lookups.
     */
    private void initPlayerBasicInfoHolder(PlayerBasicInfoHolder playerBasicInfoHolder, View convertView) {
        playerBasicInfoHolder.tvNamePlayerBasicInfo = (TextView) convertView.findViewById(R.id.tvNamePlayerBasicInfo);
        playerBasicInfoHolder.tvBirthdayPlayerBasicInfo = (TextView) convertView.findViewById(R.id.tvBirthdayPlayerBasicInfo);
        playerBasicInfoHolder.tvHeigWeigdayPlayerBasicInfo = (TextView) convertView.findViewById(R.id.tvHeigWeigdayPlayerBasicInfo);
        convertView.setTag(playerBasicInfoHolder);
    }

    /**
     * Group 0 maps to the basic-info type, 1 to the radar type, and any other position to the
     * recent-stat type. The child position is not consulted.
     */
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return groupPosition == PLAYER_BASIC_INFO ? PLAYER_BASIC_INFO_TYPE : groupPosition == PLAYER_RADAR_GRAPH ? PLAYER_RADAR_TYPE : PLAYER_RECENT_STAT_TYPE;
    }

    /**
     * Must equal the number of distinct values getChildType can return, which is three.
     */
    @Override
    public int getChildTypeCount() {
        return 3;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getGroupCount() {
        return 3;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Group headers share one layout and differ only in the title text chosen by position. The
     * holder created first is replaced by the tagged one when a view is recycled.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        StatisticsTitleHolder holder = new StatisticsTitleHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(baseUI.context).inflate(R.layout.matchcenter_databank_frag_team_rank_group_title, null);
            holder.tvStatisticsTitle = (TextView) convertView.findViewById(R.id.tvGroupTitleTeamRankFrag);
            convertView.setTag(holder);
        } else {
            holder = (StatisticsTitleHolder) convertView.getTag();
        }
        switch (groupPosition) {
            case PLAYER_BASIC_INFO:
                holder.tvStatisticsTitle.setText("基本信息");
                break;
            case PLAYER_RADAR_GRAPH:
                holder.tvStatisticsTitle.setText("技术统计");
                break;
            case PLAYER_RECENT_STAT:
                holder.tvStatisticsTitle.setText("最近比赛表现");
                break;
        }
        return convertView;
    }

    /**
     * Ids are plain positions, so they are not stable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
    class StatisticsTitleHolder {
        TextView tvStatisticsTitle;
    }

    private class PlayerBasicInfoHolder {
        TextView tvNamePlayerBasicInfo;
        TextView tvHeigWeigdayPlayerBasicInfo;
        TextView tvBirthdayPlayerBasicInfo;

    }
    /**
     * Decodes the down and up arrow images from resources. It runs on every radar holder
     * initialisation and replaces the bitmaps stored before.
     */
    private void initBitmaps() {
        mArrowDownBitmap = BitmapFactory.decodeResource(baseUI.context.getResources(),
                R.drawable.matchcenter_databank_player_info_down_arrow);
        Matrix matrixUp = new Matrix();
        matrixUp.postRotate(180);
        mArrowUpBitmap= BitmapFactory.decodeResource(baseUI.context.getResources(), R.drawable.matchcenter_databank_player_info_up_arrow);
    }
    /**
     * Views of the radar child plus its round popup. One instance lives in mRadarGraphHolder at a
     * time.
     */
    private class RadarViewItemHolder {
        RadarGraphView radarView;
        TextView tvRoundSelectRadarPlayer;
        ImageView ivArrowRoundSel;
        RelativeLayout rlRoundSelectRadarPlayer;
        LinearLayout llClickableRoundSelect;
        PlayerInfoRoundSelectionExlvPopwindow roundSelPopWindow;
        RelativeLayout selectionPanel;
        TextView tvMatchCountValueStatistics;
        TextView tvStartCountValueStatistics;
        TextView tvAvgFoulValueStatistics;
        TextView tvAvgMisplayValueStatistics;
        LinearLayout llRadarGraphHasData;
        LinearLayout llRadarGraphNoData;
    }

    /**
     * 加载最近比赛表现的视图
     *
     * @param recentStatHolder
     */

    private void loadRecentStatViews(PlayerRecentStatHolder recentStatHolder, Context context) {


        recentStatHolder.ilvTitle = (InnerListView) recentStatHolder.shellView.findViewById(R.id.ilvDBPlayerRecentStatTitle);
        recentStatHolder.ilvContent = (InnerListView) recentStatHolder.shellView.findViewById(R.id.ilvDBPlayerRecentStatContent);
        recentStatHolder.ihsvContent = (InnerHorizontalScrollView) recentStatHolder.shellView.findViewById(R.id.hsvDBPlayerRecentStatContent);
        recentStatHolder.btnLoadMore = recentStatHolder.shellView.findViewById(R.id.tvLoadMoreRecentStat);

        //有无数据
        recentStatHolder.llPlayerRecentStatHasData = (LinearLayout) recentStatHolder.shellView.findViewById(R.id.llPlayerRecentStatHasData);
        recentStatHolder.rlPlayerRecentStatNoData = (RelativeLayout) recentStatHolder.shellView.findViewById(R.id.rlPlayerRecentStatNoData);
        //初始化两个listView的adapter和touchListerner
        recentStatHolder.titleAdapter = recentStatHolder.new TitleAdapter(context);
        recentStatHolder.contentAdapter = recentStatHolder.new ContentAdapter(context);
        // The touch listener wraps the horizontal scroll view found above, so the scroll view must
        // be bound before this line.
        recentStatHolder.touchListener = Objects.requireNonNull(recentStatHolder).new ListTouchListener(recentStatHolder.ihsvContent);

        //”更多“监听
        recentStatHolder.btnLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(baseUI, PlayerRecentStatUI.class);
                i.putExtra("season", mRecentStatSeason);
                i.putExtra("round", mRecentStatRound);
                i.putExtra("leagueId", mLeagueId);
                i.putExtra("teamId", mTeamId);
                i.putExtra("playerId", mPlayerId);
                DebugLog.logInfo("forwardTarget_PlayerRecentStatUI_Param", "mSelSeason" + mRecentStatSeason +
                        "  mSelRound" + mSelRound +
                        "  mLeagueId" + mLeagueId +
                        "  mTeamId" + mTeamId +
                        "  mPlayerId" + mPlayerId);
                baseUI.startActivity(i);
            }
        });
    }

    /**
     * With a non-empty list it feeds the same list to the title and content adapters, attaches
     * them, and routes touches on the shell to the scroll view. With a null or empty list it shows
     * only the no-data layout.
     */
    private void updateRecentStat(PlayerRecentStatHolder recentStatHolder) {
        if (recentStatInfoList != null && recentStatInfoList.size() != 0) {
            recentStatHolder.llPlayerRecentStatHasData.setVisibility(View.VISIBLE);
            recentStatHolder.rlPlayerRecentStatNoData.setVisibility(View.GONE);

            recentStatHolder.titleAdapter.setTitleList(recentStatInfoList);
            recentStatHolder.contentAdapter.setContentList(recentStatInfoList);

            recentStatHolder.ilvTitle.setAdapter(recentStatHolder.titleAdapter);
            recentStatHolder.ilvContent.setAdapter(recentStatHolder.contentAdapter);
            recentStatHolder.shellView.setFocusable(true);
            recentStatHolder.shellView.setClickable(true);
            recentStatHolder.shellView.setOnTouchListener(recentStatHolder.touchListener);
        } else {
            recentStatHolder.llPlayerRecentStatHasData.setVisibility(View.GONE);
            recentStatHolder.rlPlayerRecentStatNoData.setVisibility(View.VISIBLE);
        }
    }


    public void setRecentStatInfoList(List<PlayerRecentStatBean.PlayerRecentStatInfo> recentStatInfoList) {
        this.recentStatInfoList = recentStatInfoList;
    }

    /**
     * Recent-game table made of a fixed title column (date, teams) and a horizontally scrollable
     * content column. Both are built from the same list, so row i lines up in the two columns.
     */
    private class PlayerRecentStatHolder {
        View btnLoadMore;
        InnerListView ilvTitle;
        InnerListView ilvContent;
        InnerHorizontalScrollView ihsvContent;
        View shellView;
        TitleAdapter titleAdapter;
        ContentAdapter contentAdapter;
        ListTouchListener touchListener;
        LinearLayout llPlayerRecentStatHasData;
        RelativeLayout rlPlayerRecentStatNoData;

        /**
         * Content column. Row 0 holds the column headers and row i shows game i - 1.
         */
        private class ContentAdapter extends BaseAdapter {
            private Context _context;

            private List<PlayerRecentStatBean.PlayerRecentStatInfo> contentList;

            public ContentAdapter(Context context) {
                this._context = context;
            }

            public void setContentList(List<PlayerRecentStatBean.PlayerRecentStatInfo> contentList) {
                this.contentList = contentList;
            }

            @Override
            public int getCount() {
                // One extra row for the header; e.g. 3 games give 4 rows, and a null list gives
                // only the header row.
                return contentList == null ? 1 : contentList.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                return contentList != null && contentList.size() >= position ? contentList.get(position - 1) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ContentHolder holder;
                if (convertView == null) {
                    holder = new ContentHolder();
                    convertView = LayoutInflater.from(_context).inflate(R.layout.matchcenter_databank_player_recentstatistic_inner_content, null);
                    loadContentViews(holder, convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ContentHolder) convertView.getTag();
                }
                // Binding errors are printed and swallowed, so a bad record leaves that row with
                // whatever text the recycled view held.
                try {
                    if (position == 0) {
                        setHeader(holder);
                    } else {
                        PlayerRecentStatBean.PlayerRecentStatInfo info = contentList.get(position - 1);
                        setContent(holder, info);
                        convertView.findViewById(R.id.vPlayerRecentStatCutlineHor).setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return convertView;
            }

            private class ContentHolder {
                TextView tvScore;
                TextView tvPeriod;
                TextView tvPoints;
                TextView tvRebound;
                TextView tvAssist;
                TextView tvBlock;
                TextView tvSteal;
                TextView tvShoot;
                TextView tvTshoot;
                TextView tvFoulshoot;
                TextView tvAtkrebound;
                TextView tvDefrebound;
                TextView tvFoul;
                TextView tvMisplay;
            }

            private void loadContentViews(ContentHolder holder, View shell) {
                holder.tvScore = (TextView) shell.findViewById(R.id.tvDBPlayerRecentStatScore);
                holder.tvPeriod = (TextView) shell.findViewById(R.id.tvDBPlayerRecentStatPeriod);
                holder.tvPoints = (TextView) shell.findViewById(R.id.tvDBPlayerRecentStatPoints);
                holder.tvRebound = (TextView) shell.findViewById(R.id.tvDBPlayerRecentStatRebound);
                holder.tvAssist = (TextView) shell.findViewById(R.id.tvDBPlayerRecentStatAssist);
                holder.tvBlock = (TextView) shell.findViewById(R.id.tvDBPlayerRecentStatBlock);
                holder.tvSteal = (TextView) shell.findViewById(R.id.tvDBPlayerRecentStatSteal);
                holder.tvShoot = (TextView) shell.findViewById(R.id.tvDBPlayerRecentStatShoot);
                holder.tvTshoot = (TextView) shell.findViewById(R.id.tvDBPlayerRecentStatTShoot);
                holder.tvFoulshoot = (TextView) shell.findViewById(R.id.tvDBPlayerRecentStatFoulShoot);
                holder.tvAtkrebound = (TextView) shell.findViewById(R.id.tvDBPlayerRecentStatAtkRebound);
                holder.tvDefrebound = (TextView) shell.findViewById(R.id.tvDBPlayerRecentStatDefRebound);
                holder.tvFoul = (TextView) shell.findViewById(R.id.tvDBPlayerRecentStatFoul);
                holder.tvMisplay = (TextView) shell.findViewById(R.id.tvDBPlayerRecentStatMisplay);
            }

            private void setHeader(ContentHolder holder) {
                holder.tvScore.setText("比分");
                holder.tvPeriod.setText("时间");
                holder.tvPoints.setText("得分");
                holder.tvRebound.setText("篮板");
                holder.tvAssist.setText("助攻");
                holder.tvBlock.setText("盖帽");
                holder.tvSteal.setText("抢断");
                holder.tvShoot.setText("投篮");
                holder.tvTshoot.setText("三分");
                holder.tvFoulshoot.setText("罚球");
                holder.tvAtkrebound.setText("前篮板");
                holder.tvDefrebound.setText("后篮板");
                holder.tvFoul.setText("犯规");
                holder.tvMisplay.setText("失误");
                }

                /**
                 * Score reads away:host, and shooting cells read made-attempted. The rebound cell
                 * sums offensive and defensive rebounds before the empty string turns the total
                 * into text, provided both are numeric.
                 */
                private void setContent(ContentHolder holder, PlayerRecentStatBean.PlayerRecentStatInfo info) {
                    holder.tvScore.setText(info.awayScore + ":" + info.hostScore);
                    holder.tvPeriod.setText(info.playTime + "");
                    holder.tvPoints.setText(info.playScore + "");
                    holder.tvRebound.setText(info.attRebound + info.defRebound + "");
                    holder.tvAssist.setText(info.assist + "");
                    holder.tvBlock.setText(info.block + "");
                    holder.tvSteal.setText(info.steal + "");
                    holder.tvShoot.setText(info.shootHit + "-" + info.shoot);
                    holder.tvTshoot.setText(info.shoot3Hit + "-" + info.shoot3);
                    holder.tvFoulshoot.setText(info.freeThrowHit + "-" + info.freeThrow);
                    holder.tvAtkrebound.setText(info.attRebound + "");
                    holder.tvDefrebound.setText(info.defRebound + "");
                    holder.tvFoul.setText(info.foul + "");
                    holder.tvMisplay.setText(info.misplay + "");
                }

            }

        /**
         * Forwards every touch on the shell to the horizontal scroll view. It returns false so the
         * touched view still handles the event as usual.
         */
        public class ListTouchListener implements View.OnTouchListener {
            private InnerHorizontalScrollView _scrollView;

            public ListTouchListener(InnerHorizontalScrollView scrollView) {
                this._scrollView = scrollView;
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (_scrollView != null)
                    _scrollView.onTouchEvent(event);
                return false;
            }
        }

        /**
         * Fixed title column. It follows the same header-plus-rows layout as ContentAdapter so the
         * two lists keep equal row counts.
         */
        public class TitleAdapter extends BaseAdapter {
            private Context _context;
            private List<PlayerRecentStatBean.PlayerRecentStatInfo> titleList;

            public TitleAdapter(Context context) {
                this._context = context;
            }

            public void setTitleList(List<PlayerRecentStatBean.PlayerRecentStatInfo> titleList) {
                this.titleList = titleList;
            }

            @Override
            public int getCount() {
                return titleList == null ? 1 : titleList.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                return titleList != null && titleList.size() >= position ? titleList.get(position - 1) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, final ViewGroup parent) {
                TitleHolder holder;
                if (convertView == null) {
                    holder = new TitleHolder();
                    convertView = LayoutInflater.from(_context).inflate(R.layout.matchcenter_databank_player_recentstatistic_inner_title, null);
                    holder.tvDate = (TextView) convertView.findViewById(R.id.tvDBPlayerRecentStatDate);
                    holder.tvTeams = (TextView) convertView.findViewById(R.id.tvDBPlayerRecentStatTeams);
                    convertView.setTag(holder);
                } else {
                    holder = (TitleHolder) convertView.getTag();
                }
                try {
                    if (position == 0) {
                        setHeader(holder);
                        convertView.findViewById(R.id.vPlayerRecentStatCutlineVer).setVisibility(View.INVISIBLE);
                    } else {
                        PlayerRecentStatBean.PlayerRecentStatInfo info = titleList.get(position - 1);

                        // Shows characters 2 to 9 of matchTime, so the string needs at least 10
                        // characters. A shorter or null value throws and is caught below.
                        holder.tvDate.setText(info.matchTime.substring(2,10));
                        holder.tvTeams.setText(MatchCenterTextUtils.teamNameCut(info.awayTeamName) + " vs " + MatchCenterTextUtils.teamNameCut(info.hostTeamName));
                        convertView.findViewById(R.id.vPlayerRecentStatCutlineHor).setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return convertView;
            }

            private class TitleHolder {
                TextView tvDate;
                TextView tvTeams;
            }

            private void setHeader(TitleHolder holder) {
                holder.tvDate.setText("日期");
                holder.tvTeams.setText("对阵");
            }
        }

    }
    /**
     * Turns the seven averages into radar positions in title order. A value that cannot be parsed
     * becomes 0 before scaling.
     */
    private float[] getTranslateValues() {
        float playerAverageBlocks = 0;
        float playerAvgReboundCounts = 0;
        float playerAvgPlayScore = 0;
        float playerShootScore1persent = 0;
        float playerShootScore3persent = 0;
        float playerAvgAssist = 0;
        float playerAvgSteal = 0;

        try {
            playerAverageBlocks = Float.parseFloat(mPlayerBasicRadarBean.playerMap.playerAvgStat.avgBlock);
        } catch (Exception e) {
        }
        try {
            playerAvgReboundCounts = Float.parseFloat(mPlayerBasicRadarBean.playerMap.playerAvgStat.avgRebound);
        } catch (Exception e) {
        }
        try {
            playerAvgPlayScore = Float.parseFloat(mPlayerBasicRadarBean.playerMap.playerAvgStat.avgScore);
        } catch (Exception e) {
        }
        try {
            playerShootScore3persent = Float.parseFloat((mPlayerBasicRadarBean.playerMap.playerAvgStat.hit3).replace("%", ""));
        } catch (Exception e) {
        }
        try {
            // The percent sign becomes a space here. parseFloat trims surrounding whitespace, so
            // for example "45%" still parses as 45.
            playerShootScore1persent = Float.parseFloat((mPlayerBasicRadarBean.playerMap.playerAvgStat.hit).replace("%", " "));
        } catch (Exception e) {
        }
        try {
            playerAvgAssist = Float.parseFloat(mPlayerBasicRadarBean.playerMap.playerAvgStat.avgAssist);
        } catch (Exception e) {
        }
        try {
            playerAvgSteal = Float.parseFloat(mPlayerBasicRadarBean.playerMap.playerAvgStat.avgSteal);
        } catch (Exception e) {
        }
        // Blocks get one added before scaling, e.g. 1.0 average gives 2 * 10 / 4 = 5. The other
        // axes scale the raw value, e.g. 7.5 rebounds gives 7.5 * 10 / 15 = 5 and 45 percent gives
        // 45 * 10 / 60 = 7.5.
        playerAverageBlocks = transValueForRadarPoint(0, 4, 1 + playerAverageBlocks);//盖帽
        playerAvgReboundCounts = transValueForRadarPoint(0, 15, playerAvgReboundCounts);//篮板
        playerAvgPlayScore = transValueForRadarPoint(0, 35, playerAvgPlayScore);//得分
        playerShootScore1persent = transValueForRadarPoint(0, 60, playerShootScore1persent);//投篮命中率
        playerShootScore3persent = transValueForRadarPoint(0, 50, playerShootScore3persent);//三分命中率
        playerAvgAssist = transValueForRadarPoint(0, 13, playerAvgAssist);//助攻
        playerAvgSteal = transValueForRadarPoint(0, 3, playerAvgSteal);//抢断
        return new float[]{playerAverageBlocks, playerAvgReboundCounts, playerAvgPlayScore, playerShootScore1persent, playerShootScore3persent,
                playerAvgAssist, playerAvgSteal};
    }

    /**
     * Linear map so that boundaryMin gives 0 and boundaryMax gives 10. Inputs beyond boundaryMax
     * give more than 10, and nothing here clamps them.
     */
    private float transValueForRadarPoint(float boundaryMin, float boundaryMax, float contentValue) {
        return (contentValue - boundaryMin) * 10 / (boundaryMax - boundaryMin);
    }

    /**
     * Stored only. The label and popup list change the next time the radar child is bound.
     */
    public void setRoundTypeList(List<ComplexRoundInfo> roundTypeList) {
        mRoundTypeList = roundTypeList;
    }

    public void setRecentStatSeason(String initSeason) {
        mRecentStatSeason = initSeason;
    }

    public void setPlayerBasicRadarInfo(PlayerBasicInfoAndRadarDataBean playerBasicRadarBean) {
        mPlayerBasicRadarBean = playerBasicRadarBean;
    }

    /**
     * Must stay a valid index into the round list, because updatePlayerRadarGraph reads it without
     * bounds checks.
     */
    public void setRadarSelRoundIndex(int selIndex) {
        mSelRoundIndex = selIndex;
    }

    /**
     * Resets the popup's highlighted row to the first round. It needs a radar child to have been
     * bound already, since it reads mRadarGraphHolder directly.
     */
    public void restoreRadarSelRoundIndex() {
        mRadarGraphHolder.roundSelPopWindow.setSelectedIndex(0);
    }
}
