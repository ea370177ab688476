/*
 * Loads the team list of a league for the chosen season and lets the user follow or unfollow a
 * team. A successful follow change triggers a reload of the list. loadData chooses a basketball or
 * football query from mGameType, shows a loading pop-up, and the listener fills the fragment or
 * marks it empty. Every load reads the season stored by loadSeasonChangedData, so that season is
 * null until a season has been chosen.
 */
package com.cysabex.widget.matchcenter.presenter.databank;

import android.content.Context;

import com.cysabex.widget.matchcenter.fragment.databank.detail.MatchTeamFragment;
import com.cysabex.widget.matchcenter.module.databank.detail.match.DatabankMatchTeamBean;
import com.cysabex.widget.matchcenter.presenter.DatabankMatchFragBasePresenter;
import com.cysabex.widget.matchcenter.ui.databank.basic.DataBankBaseNet;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetConnect;

public class DataBankMatchTeamFragPresenter extends DatabankMatchFragBasePresenter {


    private MatchTeamFragment mMatchTeamFrag;
    private DataBankBaseNet<DatabankMatchTeamBean> mMatchTeamNetConnect;

    private String mSelSeason;

    public DataBankMatchTeamFragPresenter(BaseUI baseUI,
                                          NetConnect netConnect, int leagueId, int leagueType, int gameType,
                                          MatchTeamFragment matchTeamFrag) {
        super(baseUI, netConnect, leagueId, leagueType, gameType);
        this.mMatchTeamFrag = matchTeamFrag;
        mMatchTeamNetConnect = new DataBankMatchTeamNetConnect(baseUI.context, mNetConnect, new DataBankMatchTeamNetListener());
    }


    @Override
    public void loadSeasonChangedData(String selSeason) {
        // The season is stored before loading, and every later loadData call, including the reload
        // after a follow change, uses it.
        this.mSelSeason = selSeason;
        loadData();
    }

    /**
     * A new connection and listener are created per call; focusStat and teamId go straight into
     * the URL.
     */
    public void onFocusStatChanged(int teamId, final int focusStat) {
        String focusUrl = mAssembler.focusTeamUrlAssenbly(focusStat, 1, teamId, mGameType);
        DataBankBaseNet<BaseBean> mMatchTeamFocusNetConnect = new DatabankMatchTeamFocusNetConnect(baseUI.context, mNetConnect, new DatabankMatchTeamFocusNetListener());
        DebugLog.logInfo("MatchTeamFocusUrl", focusUrl);
        mMatchTeamFocusNetConnect.loadData(focusUrl);
    }

    @Override
    public void loadData() {
        mMatchTeamFrag.showLoadingPopWin();
        String url;
        // Game type 2 picks the basketball query, which has no league type; any other value takes
        // the football query.
        if (mGameType == 2) {
            url = mAssembler.queryBasketMatchTeamsUrlAssembly(mLeagueId, mSelSeason);
        } else {
            url = mAssembler.queryFootMatchTeamsUrlAssembly(mLeagueId, mSelSeason, mLeagueType + 1);
        }
        DebugLog.logInfo("MatchTeamUrl", url);
        mMatchTeamNetConnect.loadData(url);
    }

    class DataBankMatchTeamNetConnect extends
            DataBankBaseNet<DatabankMatchTeamBean> {

        public DataBankMatchTeamNetConnect(Context contextData,
                                           NetConnect netConnect,
                                           DataBankBaseNet.OnNetConnectListener<DatabankMatchTeamBean> onNetConnectListener) {
            super(contextData, netConnect, onNetConnectListener);
        }
    }

    class DatabankMatchTeamFocusNetConnect extends
            DataBankBaseNet<BaseBean> {


        public DatabankMatchTeamFocusNetConnect(Context contextData,
                                                NetConnect netConnect,
                                                DataBankBaseNet.OnNetConnectListener<BaseBean> onNetConnectListener) {
            super(contextData, netConnect, onNetConnectListener);
        }

    }

    class DataBankMatchTeamNetListener implements
            DataBankBaseNet.OnNetConnectListener<DatabankMatchTeamBean> {
        @Override
        public void onSuccessListener(DatabankMatchTeamBean matchTeamBean) {
            // A null bean, a null list or an empty list all mark the list as empty, and
            // refreshData is skipped. The loading pop-up is closed in every case.
            if (matchTeamBean != null && matchTeamBean.teamList != null
                    && matchTeamBean.teamList.size() != 0) {
                mMatchTeamFrag.isExpanlistHasData(true);
                mMatchTeamFrag.refreshData(matchTeamBean);
            } else {
                mMatchTeamFrag.isExpanlistHasData(false);
            }
            mMatchTeamFrag.disMissLoadingPopwin();
        }

    }

    class DatabankMatchTeamFocusNetListener implements DataBankBaseNet.OnNetConnectListener<BaseBean> {

        @Override
        public void onSuccessListener(BaseBean bean) {
            if (bean != null) {
                // Reads bean.ro without a null check. On "0000" the team list is reloaded so it
                // reflects the new follow state. On "9999" or "1111" the server message is
                // toasted. Any other code gives no feedback.
                if ("0000".equals(bean.ro.respCode)) {
                    loadData();
                } else if ("9999".equals(bean.ro.respCode)
                        || "1111".equals(bean.ro.respCode)) {
                    UiTool.DisplayToast(baseUI.context, bean.ro.respMesg);
                }
            } else {
                // A null bean shows a fixed "connection error" toast.
                UiTool.DisplayToast(baseUI.context, "连接错误");
            }
        }

    }


}
