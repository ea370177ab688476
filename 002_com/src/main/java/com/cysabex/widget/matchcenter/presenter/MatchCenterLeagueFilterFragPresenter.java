/*
 * Loads the league list for the match-center filter screen and hands it to its fragment. The
 * constructor maps the page index to a game id according to the game type, then creates a network
 * connector whose callback is the inner listener. loadData builds the league query from the status
 * type, game id and game type, logs it and starts the request. On success, the listener tells the
 * fragment whether any leagues came back and refreshes its list only when some did.
 */
package com.cysabex.widget.matchcenter.presenter;

import android.content.Context;

import com.cysabex.widget.matchcenter.fragment.MatchCenterFilterFragment;
import com.cysabex.widget.matchcenter.module.MatchCenterLeagueFilterBean;
import com.cysabex.widget.matchcenter.module.databank.UrlAssembler;
import com.cysabex.widget.matchcenter.ui.databank.basic.DataBankBaseNet;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.net.NetConnect;

public class MatchCenterLeagueFilterFragPresenter {
    private UrlAssembler mAssembler;
    private MatchCenterFilterFragment mFragment;
    private int mGameId;
    private Context mContextData;
    private NetConnect mNetConnect;
    private int mStatusType;
    private int mGameType;
    private MatchCenterFilterNetConnect mMatchCenterFilterNetConnect;

    public MatchCenterLeagueFilterFragPresenter(Context contextData, NetConnect netConnect, int statusType, int currGameIdPageCount, int gameType, MatchCenterFilterFragment fragment) {
        mContextData = contextData;
        mNetConnect = netConnect;
        mStatusType = statusType;
        // mGameType has to be assigned before setGameId, because setGameId branches on it.
        mGameType = gameType;
        setGameId(currGameIdPageCount);
        mAssembler = new UrlAssembler();
        mFragment = fragment;

        // The listener is an inner class, so it reaches mFragment when the response arrives rather
        // than capturing it now.
        mMatchCenterFilterNetConnect = new MatchCenterFilterNetConnect(mContextData, mNetConnect, new MatchCenterFilterNetListener());
    }

    /**
     * Maps the page index to a game id. For game type 1, pages 0 to 3 map to 100, 407, 401 and
     * 405; for game type 2, pages 0 and 1 map to 100 and 406. Any other index or game type leaves
     * mGameId unchanged, which is 0 for a new instance.
     */
    private void setGameId(int currGameIdPageCount) {
        if (mGameType == 1) {
            switch (currGameIdPageCount) {
                case 0:
                    mGameId = 100;
                    break;
                case 1:
                    mGameId = 407;
                    break;
                case 2:
                    mGameId = 401;
                    break;
                case 3:
                    mGameId = 405;
                    break;
            }
        } else if (mGameType == 2) {
            switch (currGameIdPageCount) {
                case 0:
                    mGameId = 100;
                    break;
                case 1:
                    mGameId = 406;
                    break;
            }
        }
    }

    public void loadData() {
        String url = mAssembler.queryMatchCenterLeague(mStatusType, mGameId, mGameType, -1);
        DebugLog.logInfo("matchCenterLeagueFilterUrl", url);
        mMatchCenterFilterNetConnect.loadData(url);
    }

    /**
     * Adds nothing to DataBankBaseNet except binding the response type to
     * MatchCenterLeagueFilterBean.
     */
    class MatchCenterFilterNetConnect extends DataBankBaseNet<MatchCenterLeagueFilterBean> {
        public MatchCenterFilterNetConnect(Context contextData, NetConnect netConnect, OnNetConnectListener<MatchCenterLeagueFilterBean> onNetConnectListener) {
            super(contextData, netConnect, onNetConnectListener);
        }
    }

    /**
     * 联赛筛选的事件
     */
    class MatchCenterFilterNetListener implements DataBankBaseNet.OnNetConnectListener<MatchCenterLeagueFilterBean> {
        @Override
        public void onSuccessListener(MatchCenterLeagueFilterBean bean) {
            // A null bean, a null league list and an empty list all count as no data, so
            // refreshData is only ever given a non-empty list.
            if (bean == null || bean.matchLeague == null || bean.matchLeague.size() == 0) {
                mFragment.setHasData(false);
            } else {
                mFragment.setHasData(true);
                mFragment.refreshData(bean.matchLeague);
            }
        }

    }


}
