/*
 * Shows a player's detail page as a pull-to-refresh expandable list of basic info and radar data
 * plus recent match stats, reading league, team and player ids from the host PlayerDetailUI
 * activity. Requests are queued on the activity's NetConnect with a request code, and
 * DatabankPlayerDetailHandler is built around the fragment's own PlayerFragDataLoadHandler, which
 * switches on msg.what to fill the adapter. The host must call updataSeasonAndRondInfo to start
 * loading; loadData is empty. That call depends on onInitView having run, since preLoad creates
 * the adapter. isFirstTimeLoadData makes the first call also fetch recent stats, while later calls
 * and radar round changes fetch only the radar data.
 */
package com.cysabex.widget.matchcenter.fragment.databank.detail;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.fragment.databank.basic.TeamDetailBaseFragment;
import com.cysabex.widget.matchcenter.module.databank.UrlAssembler;
import com.cysabex.widget.matchcenter.module.databank.detail.match.ComplexRoundInfo;
import com.cysabex.widget.matchcenter.module.databank.detail.player.PlayerBasicInfoAndRadarDataBean;
import com.cysabex.widget.matchcenter.module.databank.detail.player.PlayerRecentStatBean;
import com.cysabex.widget.matchcenter.module.databank.handler.DatabankPlayerDetailHandler;
import com.cysabex.widget.matchcenter.ui.databank.adapter.DatabankPlayerInfoExlvAdapter;
import com.cysabex.widget.matchcenter.ui.databank.components.PullToRefreshLayout;
import com.cysabex.widget.matchcenter.ui.databank.components.PullableExpandableListView;
import com.cysabex.widget.matchcenter.ui.databank.detail.PlayerDetailUI;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;

import java.lang.ref.WeakReference;
import java.util.List;

public class PlayerInfoFragment extends TeamDetailBaseFragment implements
        PullToRefreshLayout.OnRefreshListener,
        DatabankPlayerInfoExlvAdapter.RadarRoundChangedListener {
    /**
     * Request codes sent in NetParam and read back as msg.what in PlayerFragDataLoadHandler to
     * choose which bean type msg.obj holds.
     */
    private static final int GET_PLAYER_INFO_RADAR = 1;
    private static final int GET_PLAYER_RECENT_STAT = 2;

    private View mFragmentView;
    private PullToRefreshLayout mShellRefresh;
    private DatabankPlayerDetailHandler mNetHandler;
    private NetConnect mNetConnect;
    private UrlAssembler mAssembler;

    /**
     * Created in initHandler and handed to DatabankPlayerDetailHandler.
     */
    private Handler mPlayerFragDataLoadHandler;
    private DatabankPlayerInfoExlvAdapter mPlayerInfoExlvAdapter;
    private int mLeagueId;
    private int mTeamId;
    private int mPlayerId;
    private PlayerDetailUI mParentActivity;

    private String mSeason;
    private String mRoundType;
    private String mRecentStatSeason;
    private List<ComplexRoundInfo> mRoundTypeList;

    private PlayerBasicInfoLoadSuccessListener mPlayerBasicInfoSuccessListener;


    /**
     * Set to false after the first updataSeasonAndRondInfo, so the recent stats season and round
     * are fixed by that first call.
     */
    boolean isFirstTimeLoadData = true;

    private String mPlayerName = "";

    public interface PlayerBasicInfoLoadSuccessListener{
        void onPlayerBasicInfoLoadSuccess(String teamLogoUrl, String playerPhotoUrl, String playerName, String teamNameAndPosition, String playerNumber);
    }


    @Override
    protected View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated before preLoad, which looks up both list views in this layout.
        mFragmentView = inflater.inflate(R.layout.matchcenter_databank_frag_player, null);

        preLoad();
        initHandler();

        return mFragmentView;
    }

    @Override
    protected void initOtherElements() {

    }

    private void initHandler() {
        mPlayerFragDataLoadHandler = new PlayerFragDataLoadHandler(this);
        mNetHandler = new DatabankPlayerDetailHandler(baseUI, mPlayerFragDataLoadHandler);
    }

    public void setOnBasicInfoSuccessListener(PlayerBasicInfoLoadSuccessListener playerBasicInfoSuccessListener ){
        mPlayerBasicInfoSuccessListener = playerBasicInfoSuccessListener;
    }

    private void preLoad() {
        // If baseUI is null the three ids keep their default of 0.
        PlayerDetailUI superAcitivity = (PlayerDetailUI) baseUI;
        if(superAcitivity != null) {
            mLeagueId = superAcitivity.getLeagueId();
            mTeamId = superAcitivity.getTeamId();
            mPlayerId = superAcitivity.getPlayerId();
        }

        mShellRefresh = (PullToRefreshLayout) mFragmentView.findViewById(R.id.shellRefreshPlayerFrag);
        expandableListView = (PullableExpandableListView) mFragmentView.findViewById(R.id.shellExlvPlayerFrag);

        // 设置组视图的图标
        expandableListView.setGroupIndicator(null);
        // Pull-down triggers onRefresh; setAllLoaded(true) goes with the empty onLoadMore.
        expandableListView.setCanPulldown(true);
        expandableListView.setAllLoaded(true);

        // 分割线设置为透明或者0, 效果相同
        expandableListView.setDivider(null);
        expandableListView.setChildDivider(null);

        // The adapter gets league and player ids here; the team id is passed later from the radar
        // response.
        mPlayerInfoExlvAdapter = new DatabankPlayerInfoExlvAdapter(baseUI, mLeagueId, mPlayerId, this);
        expandableListView.setAdapter(mPlayerInfoExlvAdapter);

        mAssembler = new UrlAssembler();

        mParentActivity = (PlayerDetailUI) baseUI;
        // Requests share the activity's NetConnect queue.
        mNetConnect = mParentActivity.netConnect;
        mShellRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Shows the activity's loading popup, then requests with the current mSeason, mRoundType and
     * mTeamId; the reply comes back as GET_PLAYER_INFO_RADAR.
     */
    private void loadPlayerInfoAndRadarData(){
        if(mParentActivity != null)
            mParentActivity.startShowLoadingPopWindow();
        if(mNetConnect != null){
            String url = mAssembler.queryBasketPlayerInfoRadarUrlAssembly(mSeason, mLeagueId, mRoundType, mTeamId, mPlayerId);
            DebugLog.logInfo("playerLoadRadarAndBasicInfo", url);
            NetParam param = new NetParam(baseUI, url, null, mNetHandler, GET_PLAYER_INFO_RADAR);
            mNetConnect.addNet(param);
        }
    }

    /**
     * Expands groups 0, 1 and 2, so the adapter is expected to report at least three groups by
     * now.
     */
    private void expandAllGroup() {
        // 一次展开
        for(int i=0; i < 3; i++){
            expandableListView.expandGroup(i);
        }

    }

    /**
     * When the list is non-empty the radar round defaults to its first entry; a null or empty list
     * keeps the previous mRoundType. The radar index is reset to 0, and on later calls
     * restoreRadarSelRoundIndex then runs.
     */
    public void updataSeasonAndRondInfo(List<ComplexRoundInfo> roundTypeList, String Season) {
        mRoundTypeList = roundTypeList;

        if( mRoundTypeList != null && mRoundTypeList.size() != 0)
            mRoundType = mRoundTypeList.get(0).round;

        mSeason = Season;
        mPlayerInfoExlvAdapter.setRoundTypeList(mRoundTypeList);
        mPlayerInfoExlvAdapter.setRadarSelRoundIndex(0);

        if(isFirstTimeLoadData){
            if( mRoundTypeList != null && mRoundTypeList.size() != 0) {
                String recentStatRound = mRoundTypeList.get(0).round;
                mPlayerInfoExlvAdapter.setRecentStatRound(recentStatRound);
            }
            // Recent stats use the season from the first call only; later season changes do not
            // refetch them.
            mRecentStatSeason = mSeason;
            mPlayerInfoExlvAdapter.setRecentStatSeason(mRecentStatSeason);
            loadPlayerMatchStat();
            isFirstTimeLoadData = false;
        }else{
            mPlayerInfoExlvAdapter.restoreRadarSelRoundIndex();
        }
        // The radar request is sent on every call, first and later.
        loadPlayerInfoAndRadarData();

        expandAllGroup();
    }

    private void loadPlayerMatchStat() {
        if(mNetConnect != null){
            // The recent stats query takes season, league and player only; no round or team id.
            String url = mAssembler.queryBasketPlayerMatchStatUrlAssembly(mRecentStatSeason, mLeagueId, mPlayerId);
            DebugLog.logInfo("playerLoadRecentStat", url);
            NetParam param = new NetParam(baseUI, url, null, mNetHandler, GET_PLAYER_RECENT_STAT);
            mNetConnect.addNet(param);
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        if(mParentActivity != null) {
            mParentActivity.loadSeasonData();
        }
        // Finishes the pull animation right after asking the activity to reload, without waiting
        // for any response.
        pullToRefreshLayout.refreshFinish(0);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    /**
     * selRoundIndex indexes mRoundTypeList. For example, with rounds [A, B] and index 1,
     * mRoundType becomes B and the radar is requested for B.
     */
    @Override
    public void onRadarRoundChanged(int selRoundIndex) {
        if( mRoundTypeList != null && mRoundTypeList.size() != 0) {
            mRoundType = mRoundTypeList.get(selRoundIndex).round;
        }
        mPlayerInfoExlvAdapter.setRadarSelRoundIndex(selRoundIndex);
        loadPlayerInfoAndRadarData();
    }

    /**
     * Static and holding only a WeakReference, so it does not keep the fragment alive. Messages
     * arriving after the fragment is collected are dropped.
     */
    static class PlayerFragDataLoadHandler extends Handler{
        WeakReference<PlayerInfoFragment> fragRef;
        public PlayerFragDataLoadHandler(PlayerInfoFragment praFrag){
            fragRef = new WeakReference<PlayerInfoFragment>(praFrag);
        }

        @Override
        public void handleMessage(Message msg) {
            PlayerInfoFragment frag = fragRef.get();
            if (frag == null) {
                return;
            }
            switch (msg.what){
                case GET_PLAYER_INFO_RADAR:
                    PlayerBasicInfoAndRadarDataBean playerBasicRadarBean = (PlayerBasicInfoAndRadarDataBean) msg.obj;

                    // Defaults used when the response chain is null: null image URLs and empty
                    // text.
                    String teamLogoUrl = null;
                    String playerPhotoUrl = null;
                    String TeamNameAndPosition = "";
                    String playerNumber = "";
                    

                    // A null anywhere in playerMap.playerInfo stops reading at that point. Fields
                    // set before it keep their values, and the team/position text falls back to
                    // empty; if playerInfo itself is null, mPlayerName keeps its previous value.
                    try {
                        frag.mPlayerName = playerBasicRadarBean.playerMap.playerInfo.playerName;
                        teamLogoUrl = playerBasicRadarBean.playerMap.playerInfo.teamLogo;
                        playerPhotoUrl = playerBasicRadarBean.playerMap.playerInfo.playerPhoto;
                        frag.mTeamId = playerBasicRadarBean.playerMap.playerInfo.teamId;
                        String tempTeamName = playerBasicRadarBean.playerMap.playerInfo.teamName;
                        String tempPosition = playerBasicRadarBean.playerMap.playerInfo.postion;

                        // For example, team "East" and position "G" give "East-G"; an empty
                        // position gives just "East".
                        tempTeamName = StringTool.isNotNull(tempTeamName) ? tempTeamName : "";
                        tempPosition = StringTool.isNotNull(tempPosition) ? "-"+tempPosition : "";
                        TeamNameAndPosition = tempTeamName + tempPosition;

                        String tempPlayerNumber = playerBasicRadarBean.playerMap.playerInfo.playerNumber;

                        // For example, number "7" becomes "#7".
                        playerNumber = StringTool.isNotNull(tempPlayerNumber) ? "#"+tempPlayerNumber : "";

                    } catch (NullPointerException e) {
                        TeamNameAndPosition = "";
                    }

                    // Called even when parsing failed, so setOnBasicInfoSuccessListener must be
                    // called before the first radar response.
                    frag.mPlayerBasicInfoSuccessListener.onPlayerBasicInfoLoadSuccess(teamLogoUrl, playerPhotoUrl, frag.mPlayerName, TeamNameAndPosition, playerNumber);



                    // mTeamId now comes from the response and is used by the next radar request.
                    frag.mPlayerInfoExlvAdapter.setTeamId(frag.mTeamId);
                    // The whole bean is passed, including when the basic info part was missing.
                    frag.mPlayerInfoExlvAdapter.setPlayerBasicRadarInfo(playerBasicRadarBean);
                    break;
                case GET_PLAYER_RECENT_STAT:
                    PlayerRecentStatBean playerRecentStatBean = (PlayerRecentStatBean) msg.obj;
                    List<PlayerRecentStatBean.PlayerRecentStatInfo> subPlayerMatchStat = null;
                    try{
                        // Keeps at most the first five matches. A null list throws, which is
                        // logged, and the list stays null. That null is
                        // handed to the adapter as is.
                        subPlayerMatchStat = playerRecentStatBean.playerMatchStat.subList(0, Math.min(5, playerRecentStatBean.playerMatchStat.size()));
                    }catch (Exception e){
                        DebugLog.logInfo("playerFragment", "playerRecentStatBean.playerMatchStat为null或者size不足5");
                    }

                    frag.mPlayerInfoExlvAdapter.setRecentStatInfoList(subPlayerMatchStat);
                    break;
            }
            // Runs after every message, including codes not matched by the switch.
            frag.mPlayerInfoExlvAdapter.notifyDataSetChanged();
        }
    }
}
