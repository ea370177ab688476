/*
 * Fetches one team's profile by mTeamId, using the basketball query when mGameType is 2 and the
 * general one otherwise. It hands the result to the fragment, which refreshes both the profile
 * data and the team name and logo. One connection and listener pair is built in the constructor
 * and reused for each load.
 */
package com.cysabex.widget.matchcenter.presenter.databank;

import android.content.Context;

import com.cysabex.widget.matchcenter.fragment.databank.detail.TeamIntelFragment;
import com.cysabex.widget.matchcenter.module.databank.detail.team.DatabankTeamIntelBean;
import com.cysabex.widget.matchcenter.presenter.DatabankTeamFragBasePresenter;
import com.cysabex.widget.matchcenter.ui.databank.basic.DataBankBaseNet;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.net.NetConnect;

public class DataBankTeamIntelPresenter extends DatabankTeamFragBasePresenter {


    private TeamIntelFragment mTeamIntelFragment;
    private DataBankBaseNet<DatabankTeamIntelBean> mTeamIntelNetConnect;

    public DataBankTeamIntelPresenter(BaseUI baseUI, NetConnect netConnect,
                                      int leagueId, int teamId, int gameType, TeamIntelFragment teamIntelFragment) {
        super(baseUI, netConnect, leagueId, teamId, gameType);
        // The connection is built before the fragment field is set; this works because no request
        // is sent until loadData is called.
        mTeamIntelNetConnect = new DataBankTeamIntelNetConnect(baseUI.context, mNetConnect, new DataBankTeamIntelNetListener());
        mTeamIntelFragment = teamIntelFragment;
    }

    @Override
    public void loadData() {
        mTeamIntelFragment.showLoadingPopWin();
        String url;
        if (mGameType == 2) {
            // Only the team id goes into either URL; the league id passed to the constructor is
            // not used here.
            url = mAssembler.queryBasketTeamIntelUrlAssembly(mTeamId);
        } else {
            url = mAssembler.queryTeamIntelUrlAssembly(mTeamId);
        }
        DebugLog.logInfo("DatabankTeamIntelUrl", url);
        mTeamIntelNetConnect.loadData(url);
    }

    class DataBankTeamIntelNetConnect extends
            DataBankBaseNet<DatabankTeamIntelBean> {

        public DataBankTeamIntelNetConnect(Context contextData,
                                           NetConnect netConnect,
                                           DataBankBaseNet.OnNetConnectListener<DatabankTeamIntelBean> onNetConnectListener) {
            super(contextData, netConnect, onNetConnectListener);
        }
    }


    class DataBankTeamIntelNetListener implements
            DataBankBaseNet.OnNetConnectListener<DatabankTeamIntelBean> {
        @Override
        public void onSuccessListener(DatabankTeamIntelBean matchTeamBean) {
            // The loading pop-up is closed before the null check, so it also closes when no
            // profile comes back; in that case the fragment keeps its previous content.
            mTeamIntelFragment.dismissLoadingPopwin();
            if (matchTeamBean != null) {
                mTeamIntelFragment.refreshData(matchTeamBean);
                mTeamIntelFragment.refreshNameAndLogo(matchTeamBean.name, matchTeamBean.logoUrl);
            }
        }

    }
}
