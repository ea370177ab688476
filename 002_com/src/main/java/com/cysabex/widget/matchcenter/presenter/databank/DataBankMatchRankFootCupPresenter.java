/*
 * Drives the football cup standings in the rank fragment. When the season changes, it rebuilds the
 * round list from the fragment, keeping only rounds that have groups in reversed order, then
 * selects index 0 and loads. loadData sets the round panel's visibility and the previous/next
 * clickability before sending anything, then starts two requests: group scores for the selected
 * round, and rate data for the season. The score listener refreshes the group list and the round
 * pop title; the rate listener refreshes the tape list, closes the loading popup and updates the
 * league name and logo.
 */
package com.cysabex.widget.matchcenter.presenter.databank;

import android.content.Context;

import com.cysabex.widget.matchcenter.fragment.databank.detail.MatchRankFragment;
import com.cysabex.widget.matchcenter.module.databank.detail.match.ComplexRoundInfo;
import com.cysabex.widget.matchcenter.module.databank.detail.match.DatabankCupScoreBean;
import com.cysabex.widget.matchcenter.module.databank.detail.match.DatabankTeamTapeBean;
import com.cysabex.widget.matchcenter.presenter.DatabankMatchFragBasePresenter;
import com.cysabex.widget.matchcenter.ui.databank.basic.DataBankBaseNet;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.net.NetConnect;

import java.util.ArrayList;
import java.util.List;

public class DataBankMatchRankFootCupPresenter extends DatabankMatchFragBasePresenter {

    /**
     * The filtered, reversed copy built by resetFootCupRounds, not the fragment's own list;
     * mSelRoundIndex and mSelRound refer to this copy.
     */
    private List<ComplexRoundInfo> mFootCupRounds;
    private int mSelRoundIndex;
    private String mSelRound;
    private String mSelSeason;
    private DatabankScoreFootCupNetConnect mDatabankScoreFootCupNetConnect;
    /**
     * A second connector with its own listener, so the score and rate responses are handled
     * independently and can arrive in either order.
     */
    private DatabankRankFootRateCupNetConnect mDatabankRankFootRateCupNetConnect;
    private MatchRankFragment mMatchRankFragment;

    public DataBankMatchRankFootCupPresenter(BaseUI baseUI, NetConnect netConnect, int leagueId, int leagueType, int gameType, MatchRankFragment matchRankFragment) {
        super(baseUI, netConnect, leagueId, leagueType, gameType);
        mDatabankScoreFootCupNetConnect = new DatabankScoreFootCupNetConnect(baseUI.context, mNetConnect, new DatabankScoreFootCupNetListener());
        mDatabankRankFootRateCupNetConnect = new DatabankRankFootRateCupNetConnect(baseUI.context, mNetConnect, new DatabankRankFootRateCupNetListener());
        mMatchRankFragment = matchRankFragment;
    }

    @Override
    public void loadSeasonChangedData(String selSeason) {
        mSelSeason = selSeason;
        // Index 0 is the newest round with groups, because resetFootCupRounds reverses the list.
        // When no round has groups, mSelRound is cleared.
        mFootCupRounds = resetFootCupRounds();
        mSelRoundIndex = 0; // 定义杯赛轮次初始值
        // mSelRound must be read only when the list is non-empty, otherwise get(0) would throw.
        if (mFootCupRounds != null && mFootCupRounds.size() != 0)
            mSelRound = mFootCupRounds.get(mSelRoundIndex).round; // 设置杯赛轮次
        else
            mSelRound = null;
        loadData();
    }

    /**
     * 只保留有小组的轮次, 并按倒序排列
     *
     * @return 筛选后的轮次列表
     */
    private List<ComplexRoundInfo> resetFootCupRounds() {
        // The fragment's list must not be null here, because the for-each loop dereferences it.
        List<ComplexRoundInfo> oldFootCupRounds = mMatchRankFragment.getFootCupRounds();
        List<ComplexRoundInfo> newFootCupRounds = new ArrayList<>();
        for (ComplexRoundInfo roundInfo : oldFootCupRounds) {
            if (StringTool.isNotNull(roundInfo.groups)) { // 只有有小组的时候才能记录进去
                // Inserting at the head reverses the order; for example, [A with groups, B
                // without, C with groups] becomes [C, A].
                newFootCupRounds.add(0, roundInfo); // 插入到头部, 使顺序倒过来
            }
        }
        return newFootCupRounds;
    }

    private boolean isFirstRound() {
        return mFootCupRounds == null || mFootCupRounds.size() == 0 || mSelRoundIndex == 0; // 必须先判空
    }

    private boolean isLastRound() {
        return mFootCupRounds == null || mFootCupRounds.size() == 0 || mSelRoundIndex == mFootCupRounds.size() - 1; // 必须先判空
    }

    @Override
    public void loadData() {
        if (mFootCupRounds == null || mFootCupRounds.size() < 2) { // 只有一个轮次而且还是所有积分的
            mMatchRankFragment.setRoundPanelIsShow(false);
        } else { // 正常显示
            mMatchRankFragment.setRoundPanelIsShow(true);
        }
        // Clickability is decided from the index before the request is sent, so the buttons update
        // even if no response arrives.
        if (isFirstRound()) { // 如果是第一轮次 上一轮按钮不可点击
            mMatchRankFragment.setPreBtnClickable(false);
        } else {
            mMatchRankFragment.setPreBtnClickable(true);
        }
        if (isLastRound()) { // 如果是最后一轮  下一轮不可点击
            mMatchRankFragment.setNextBtnClickable(false);
        } else {
            mMatchRankFragment.setNextBtnClickable(true);
        }
        // mSelRound is null here when no round has groups.
        String url = mAssembler.queryCupScoreUrlAssembly(mLeagueId, mSelSeason, mSelRound);
        DebugLog.logInfo("databankMatchFootRankUrl", url);
        mDatabankScoreFootCupNetConnect.loadData(url);
        // The rate request depends only on league and season, so it is sent again unchanged each
        // time the round changes.
        String rateUrl = mAssembler.queryRateUrlAssembly(mLeagueId, mSelSeason, 0, 3);
        mDatabankRankFootRateCupNetConnect.loadData(rateUrl);
    }

    @Override
    public void onPopRoundCupItemClicked(int cupRoundClickedIndex, int popWinId) {
        mSelRoundIndex = cupRoundClickedIndex; // 设置选中的轮次index
        // Needs mFootCupRounds to be non-empty and the index to be in range, otherwise the lookup
        // throws.
        mSelRound = mFootCupRounds.get(mSelRoundIndex).round; // 设置选中的轮次
        loadData(); // 查询数据 跟新数据
    }

    @Override
    public void onNextBtnOnclick() {
        // Moves to the next higher index, which is earlier in the fragment's original order
        // because of the reversal; it relies on the next button being disabled at the last index.
        onPopRoundCupItemClicked(++ mSelRoundIndex, 0);
    }

    @Override
    public void onPrevBtnOnclick() {
        // The pre-decrement moves the index before the lookup; it relies on the previous button
        // being disabled at index 0, otherwise get(-1) would throw.
        onPopRoundCupItemClicked(-- mSelRoundIndex, 0);
    }

    class DatabankScoreFootCupNetConnect extends DataBankBaseNet<DatabankCupScoreBean> {
        public DatabankScoreFootCupNetConnect(Context contextData, NetConnect netConnect, OnNetConnectListener<DatabankCupScoreBean> onNetConnectListener) {
            super(contextData, netConnect, onNetConnectListener);
        }
    }
    class DatabankScoreFootCupNetListener implements DataBankBaseNet.OnNetConnectListener<DatabankCupScoreBean> {
        @Override
        public void onSuccessListener(DatabankCupScoreBean bean) {
            if (bean != null) { //  获取数据成功 把数据返回去刷新数据
               // Only the group map of the cup score bean is used for the list.
               mMatchRankFragment.refreshCupScoreListData(bean.group); // 刷新积分
            }
            // Runs even when the bean is null, so the pop title always follows the current
            // selection, even if it is null.
            mMatchRankFragment.refreshCupRoundPopWin(mSelRound, mSelRoundIndex, mFootCupRounds); // 刷新轮次pop, 以便更换标题
        }
    }

    class DatabankRankFootRateCupNetConnect extends DataBankBaseNet<DatabankTeamTapeBean> {
        public DatabankRankFootRateCupNetConnect(Context contextData, NetConnect netConnect, OnNetConnectListener<DatabankTeamTapeBean> onNetConnectListener) {
            super(contextData, netConnect, onNetConnectListener);
        }
    }
    class DatabankRankFootRateCupNetListener implements DataBankBaseNet.OnNetConnectListener<DatabankTeamTapeBean> {
        @Override
        public void onSuccessListener(DatabankTeamTapeBean bean) {
            if (bean != null) { //  获取数据成功 把数据返回去刷新数据
               // The tape list is refreshed only when a bean arrived; the popup is closed whether
               // or not it did.
               mMatchRankFragment.refreshFootTapListdata(bean.tapeList);
            }
            // The loading popup is closed only by this rate callback, never by the score callback
            // above.
            mMatchRankFragment.dismissLoadingPopwin();
            //联赛名称和logo
            if (bean != null) {
                // Name and logo are pushed after the popup is closed, and only when a bean
                // arrived.
                mMatchRankFragment.refreshAcitviNameAndLogo(bean.leagueName,bean.leagueUrl);
            }
        }
    }
}
