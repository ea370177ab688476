/*
 * Loads the basketball league standings for the selected season. loadSeasonChangedData stores the
 * season and calls loadData, which shows the loading popup, builds the league score URL from the
 * league id, the season and -1, logs it and starts the request. On success, the listener passes
 * the overall, east and west rank lists to the fragment and closes the popup. There is no round
 * navigation, so the base class's round and previous/next callbacks stay no-ops.
 */
package com.cysabex.widget.matchcenter.presenter.databank;

import android.content.Context;

import com.cysabex.widget.matchcenter.fragment.databank.detail.MatchRankFragment;
import com.cysabex.widget.matchcenter.module.databank.detail.match.DatabankLeagueScoreBean;
import com.cysabex.widget.matchcenter.presenter.DatabankMatchFragBasePresenter;
import com.cysabex.widget.matchcenter.ui.databank.basic.DataBankBaseNet;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.net.NetConnect;

/**
 * Description: 篮球赛的积分Presenter
 */
public class DataBankMatchRankBasketLeaguePresenter extends DatabankMatchFragBasePresenter {

    /**
     * Null until loadSeasonChangedData runs, so calling loadData before that sends a null season
     * to the URL builder.
     */
    private String mSelSeason;
    private DatabankRankBasketLeagueNetConnect mDatabankRankBasketLeagueNetConnect;
    private MatchRankFragment mMatchRankFragment;


    public DataBankMatchRankBasketLeaguePresenter(BaseUI baseUI, NetConnect netConnect, int leagueId, int leagueType, int gameType, MatchRankFragment matchRankFragment) {
        super(baseUI, netConnect, leagueId, leagueType, gameType);
        // The connector delivers responses to the inner listener, which writes to
        // mMatchRankFragment; that field is set on the next line, before any request can start.
        mDatabankRankBasketLeagueNetConnect = new DatabankRankBasketLeagueNetConnect(baseUI.context, mNetConnect, new DatabankRankBasketLeagueNetListener());
        mMatchRankFragment = matchRankFragment;
    }

    @Override
    public void loadSeasonChangedData(String selSeason) {
        mSelSeason = selSeason;
        loadData();
    }

    @Override
    public void loadData() {
        mMatchRankFragment.showLoadingPopWin();
        String url = mAssembler.queryBasketLeagueScoreUrlAssembly(mLeagueId, mSelSeason, -1);
        DebugLog.logInfo("databankMatchRankBasketLeagueUrl", url);
        mDatabankRankBasketLeagueNetConnect.loadData(url);
    }

    class DatabankRankBasketLeagueNetConnect extends DataBankBaseNet<DatabankLeagueScoreBean> {
        public DatabankRankBasketLeagueNetConnect(Context contextData, NetConnect netConnect, OnNetConnectListener<DatabankLeagueScoreBean> onNetConnectListener) {
            super(contextData, netConnect, onNetConnectListener);
        }
    }

    class DatabankRankBasketLeagueNetListener implements DataBankBaseNet.OnNetConnectListener<DatabankLeagueScoreBean> {
        @Override
        public void onSuccessListener(DatabankLeagueScoreBean bean) {
            if (bean != null) { //  获取数据成功 把数据返回去刷新数据
               // All three lists are read from bean.resp and passed on together, so the fragment
               // gets the overall, east and west rankings in one call.
               mMatchRankFragment.refreshBasketLeagueExpListData(bean.resp.rankList, bean.resp.eastRankList, bean.resp.westRankList);
            }
            // Runs whether or not a bean came back, so the loading popup is always closed after a
            // success callback.
            mMatchRankFragment.dismissLoadingPopwin();
        }
    }
}
