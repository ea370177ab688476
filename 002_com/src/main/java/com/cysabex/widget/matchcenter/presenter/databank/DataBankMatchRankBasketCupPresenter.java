/*
 * Drives the basketball cup standings in the rank fragment. When the season changes, it takes the
 * cup round list from the fragment, selects the last round, clears the round string and loads.
 * loadData shows or hides the round panel depending on whether there are at least two rounds,
 * shows the loading popup and requests the cup scores for the league, season and round.
 * Previous/next and pop-window picks change mSelRoundIndex and mSelRound, then reload. The success
 * listener refreshes the scores and the round pop title, sets previous/next clickability from the
 * index and closes the loading popup.
 */
package com.cysabex.widget.matchcenter.presenter.databank;

import android.content.Context;

import com.cysabex.widget.matchcenter.fragment.databank.detail.MatchRankFragment;
import com.cysabex.widget.matchcenter.module.databank.detail.match.ComplexRoundInfo;
import com.cysabex.widget.matchcenter.module.databank.detail.match.DatabankCupScoreBean;
import com.cysabex.widget.matchcenter.presenter.DatabankMatchFragBasePresenter;
import com.cysabex.widget.matchcenter.ui.databank.basic.DataBankBaseNet;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.net.NetConnect;

import java.util.List;

public class DataBankMatchRankBasketCupPresenter extends DatabankMatchFragBasePresenter{

    /**
     * The round list is owned by the fragment; mSelRoundIndex indexes into it, and mSelRound is
     * the round string sent in the request.
     */
    private List<ComplexRoundInfo> mCupRound;
    private int mSelRoundIndex;
    private String mSelRound;
    private String mSelSeason;
    private DatabankRankBasketCupNetConnect mDatabankRankBasketCupNetConnect;
    private MatchRankFragment mMatchRankFragment;

    public DataBankMatchRankBasketCupPresenter(BaseUI baseUI, NetConnect netConnect, int leagueId, int leagueType, int gameType, MatchRankFragment matchRankFragment) {
        super(baseUI, netConnect, leagueId, leagueType, gameType);
        mDatabankRankBasketCupNetConnect = new DatabankRankBasketCupNetConnect(baseUI.context, mNetConnect, new DatabankRankBasketCupNetListener());
        mMatchRankFragment = matchRankFragment;
    }

    @Override
    public void loadSeasonChangedData(String selSeason) {
        mSelSeason = selSeason;
        mCupRound = mMatchRankFragment.getBaskRankCupRoud();
        if (mCupRound != null) {
            // Selects the last round, so a list of 4 rounds gives index 3; when the list is null
            // the index keeps its previous value.
            mSelRoundIndex = mCupRound.size() - 1;
        }
        // The first query after a season change is sent with an empty round string, even though
        // the index already points at the last round.
        mSelRound = "";
        loadData();
    }

    @Override
    public void onPopRoundCupItemClicked(int cupRoundClickedIndex, int popWinId) {
        mSelRoundIndex = cupRoundClickedIndex; // 设置选中的轮次index
        // Needs mCupRound to be non-null and the index to be inside it, otherwise the list lookup
        // throws.
        mSelRound = mCupRound.get(mSelRoundIndex).round; // 设置选中的轮次
        loadData(); // 查询数据 跟新数据
    }

    private boolean isFirstRound() {
        // Counts as the first round when there are no rounds at all, so in that case the previous
        // button is disabled.
        return mCupRound == null || mCupRound.size() == 0 || mSelRoundIndex == 0; // 必须先判空
    }

    private boolean isLastRound() {
        return mCupRound == null || mCupRound.size() == 0 || mSelRoundIndex == mCupRound.size() - 1; // 必须先判空
    }

    @Override
    public void loadData() {
        // The round panel is hidden with a null list or fewer than two rounds and shown otherwise.
        if (mCupRound == null || mCupRound.size() < 2) { // 只有一个轮次而且还是所有积分的
            mMatchRankFragment.setRoundPanelIsShow(false);
        } else { // 正常显示
            mMatchRankFragment.setRoundPanelIsShow(true);
        }
        mMatchRankFragment.showLoadingPopWin();
        String url = mAssembler.queryBasketCupScoreUrlAssembly(mLeagueId, mSelSeason, mSelRound);
        mDatabankRankBasketCupNetConnect.loadData(url);
    }

    @Override
    public void onNextBtnOnclick() {
        // The pre-increment moves the index before the lookup, so index 1 asks for round 2; it
        // relies on the listener having disabled next at the last round.
        onPopRoundCupItemClicked(++ mSelRoundIndex, 0);
    }

    @Override
    public void onPrevBtnOnclick() {
        onPopRoundCupItemClicked(-- mSelRoundIndex, 0);
    }

    class DatabankRankBasketCupNetConnect extends DataBankBaseNet<DatabankCupScoreBean> {
        public DatabankRankBasketCupNetConnect(Context contextData, NetConnect netConnect, OnNetConnectListener<DatabankCupScoreBean> onNetConnectListener) {
            super(contextData, netConnect, onNetConnectListener);
        }
    }

    class DatabankRankBasketCupNetListener implements DataBankBaseNet.OnNetConnectListener<DatabankCupScoreBean> {
        @Override
        public void onSuccessListener(DatabankCupScoreBean bean) {
            if (bean != null) { //  获取数据成功 把数据返回去刷新数据
                mMatchRankFragment.refreshCupScoreListData(bean.cupRankMap); // 刷新积分
                // With two or more rounds, the pop title becomes the selected round's name;
                // otherwise it gets an empty title at index 0.
                if (mCupRound != null && mCupRound.size() >= 2) {// 正常的处理轮次
                    mMatchRankFragment.refreshCupRoundPopWin(mCupRound.get(mSelRoundIndex).round, mSelRoundIndex, mCupRound); // 刷新轮次pop, 以便更换标题
                } else { // 只有一个轮次的情况 就不显示页面的时间 而显示总积分的情况
                    mMatchRankFragment.refreshCupRoundPopWin("", 0, mCupRound); // 刷新轮次pop, 以便更换标题
                }
            }
            // Clickability is recomputed after every response, including a null bean, from the
            // index that was current when the response arrived.
            if (DataBankMatchRankBasketCupPresenter.this.isFirstRound()) { // 如果是第一轮次 上一轮按钮不可点击
                mMatchRankFragment.setPreBtnClickable(false);
            } else {
                mMatchRankFragment.setPreBtnClickable(true);
            }
            if (DataBankMatchRankBasketCupPresenter.this.isLastRound()) { // 如果是最后一轮  下一轮不可点击
                mMatchRankFragment.setNextBtnClickable(false);
            } else {
                mMatchRankFragment.setNextBtnClickable(true);
            }
            // The loading popup opened in loadData is closed here on every success callback, with
            // or without data.
            mMatchRankFragment.dismissLoadingPopwin();
        }
    }
}
