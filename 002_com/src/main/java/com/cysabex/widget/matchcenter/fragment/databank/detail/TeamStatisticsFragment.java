/*
 * Shows a team's statistics, namely a radar section and a best-player section, in an expandable
 * list with a footer that opens TeamAvgStatUI. Unlike the sibling fragments, it builds its own
 * view in onInitView, taking the network connection and ids from the parent TeamDetailUI, and it
 * loads data itself with no presenter. loadData sends two requests that share one handler. Each
 * reply is parsed with fastjson and handed to the adapter, followed by a redraw and re-expansion,
 * so the screen updates once per reply in whatever order the replies arrive.
 */
package com.cysabex.widget.matchcenter.fragment.databank.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.fragment.databank.basic.TeamDetailBaseFragment;
import com.cysabex.widget.matchcenter.module.databank.UrlAssembler;
import com.cysabex.widget.matchcenter.module.databank.detail.team.DatabankTeamStatisticsBestPlayerBean;
import com.cysabex.widget.matchcenter.module.databank.detail.team.DatabankTeamStatisticsRadarBean;
import com.cysabex.widget.matchcenter.ui.databank.adapter.DatabankTeamStatisticsExlvAdapter;
import com.cysabex.widget.matchcenter.ui.databank.components.PullToRefreshLayout;
import com.cysabex.widget.matchcenter.ui.databank.components.PullableExpandableListView;
import com.cysabex.widget.matchcenter.ui.databank.detail.TeamAvgStatUI;
import com.cysabex.widget.matchcenter.ui.databank.detail.TeamDetailUI;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.alibaba.fastjson.JSON;

/**
 * 数据库 --- 球队 篮球才有的 界面
 * */
public class TeamStatisticsFragment extends TeamDetailBaseFragment implements PullToRefreshLayout.OnRefreshListener{

	private PullToRefreshLayout shellRefresh;
	private View fragmentView;
	
	/**
	 * These hide the base class fields of the same names. Inside this class the ids and the
	 * connection therefore come only from preLoad, and they stay 0 or null when no parent activity
	 * is found.
	 */
	private int mLeagueId;// 联赛id
	private int mTeamId;// 球队ID
	
	private NetConnect mNetConnect;
	
	private DatabankTeamStatisticsExlvAdapter statisticsExlvAdapter;
	
	/**
	 * Request codes sent with each request and read back in handleBean to tell the replies apart:
	 * 0 is radar data, 1 is best-player data.
	 */
	private static final int GET_STATIS_RADAR_DATA = 0x0;
	private static final int GET_STATIS_BEST_PLAYER_DATA = GET_STATIS_RADAR_DATA + 1;
	
	private TeamRadarGraphBestPlayerLoadHandler teamRadarBestLoadHandler;
	
	@Override
	protected void initOtherElements() {
	}
	
	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.matchcenter_databank_frag_team_statistics, null);
		// preLoad must run after inflation, because it looks up views inside fragmentView.
		preLoad();
		return fragmentView;
	}
	
	private void preLoad() {
		// The cast throws ClassCastException if baseUI is a different activity type; a null baseUI
		// just leaves mParentActivity null.
		mParentActivity = (TeamDetailUI) baseUI;
		if(mParentActivity != null){//获取主页面的联赛及球队Id
			mNetConnect = mParentActivity.netConnect;
	        mLeagueId = mParentActivity.getLeagueId(); 
	        mTeamId = mParentActivity.getTeamId(); 
		}
        
        shellRefresh = (PullToRefreshLayout)fragmentView.findViewById(R.id.shellRefreshTeamStatisticsFrag);
        
        expandableListView = (PullableExpandableListView) fragmentView.findViewById(R.id.shellExlvTeamStatisticsFrag); 
        expandableListView.setGroupIndicator(null);
        expandableListView.setCanPulldown(true);
        expandableListView.setAllLoaded(true);
        expandableListView.setDivider(null);
        expandableListView.setChildDivider(null);
        
        //添加篮球统计的底部
      	LinearLayout statisticFooterView = (LinearLayout) LayoutInflater.from(baseUI).inflate(R.layout.matchcenter_databank_team_statistics_footer, null);
     	View tvFooterPageJump = (View) statisticFooterView.findViewById(R.id.tvFooterPageJump);
    	expandableListView.addFooterView(statisticFooterView);
    	
    	tvFooterPageJump.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(baseUI, TeamAvgStatUI.class);
				//跳转所需参数
				intent.putExtra("leagueId", mLeagueId);
				// The extras carry the ids that preLoad stored, read at click time.
				intent.putExtra("teamId", mTeamId);
				DebugLog.logInfo("forwardTarget_TeamAvgStatUI_Param", "  mLeagueId"+ mLeagueId + "  mTeamId" + mTeamId);
				if(mParentActivity != null){
					baseUI.startActivity(intent);
				}
			}
		});
        
        statisticsExlvAdapter = new DatabankTeamStatisticsExlvAdapter(baseUI, mLeagueId, mTeamId);
        expandableListView.setAdapter(statisticsExlvAdapter);
        
        shellRefresh.setOnRefreshListener(this);
	}

	private void expandAllGroup(){
		// Expands groups 0 to 5, a fixed six, without asking the adapter for its group count.
		for(int i = 0; i < 6; i++){
			expandableListView.expandGroup(i);//展开所有的组
		}
	}
	
	@Override
	public void loadData() {
		// A new handler on every call means both beans start as null for each load.
		teamRadarBestLoadHandler = new TeamRadarGraphBestPlayerLoadHandler(baseUI);
		UrlAssembler assembler = new UrlAssembler();
		// Each request is sent only when a connection exists. Otherwise nothing is requested and
		// the adapter keeps its current data.
		if(mNetConnect != null){        
        	String url = assembler.queryBasketTeamStatisticsRadarUrlAssembly(mLeagueId, mTeamId);
        	DebugLog.logInfo("teamStatisticsRadarUrl", url);
			NetParam param = new NetParam(baseUI, url, null, teamRadarBestLoadHandler, GET_STATIS_RADAR_DATA);
			mNetConnect.addNet(param);
		}
		if(mNetConnect != null){        
        	String url = assembler.queryBasketTeamStatisticsBestPlayerUrlAssembly(mLeagueId, mTeamId);
        	DebugLog.logInfo("teamStatisticsBestPlayerUrl", url);
			NetParam param = new NetParam(baseUI, url, null, teamRadarBestLoadHandler, GET_STATIS_BEST_PLAYER_DATA);
			mNetConnect.addNet(param);
		}
	}
	
	/**
	 * 详情雷达图 和 最佳球员 更新的进度条异步执行 : 无论那个执行完毕 界面更新一次
	 * */
	public class TeamRadarGraphBestPlayerLoadHandler extends BaseNetHandler{
		
		/**
		 * Holds the last parsed value for this handler. If parseObject throws, the assignment is
		 * skipped and the adapter receives the old value, which is null for a handler created by
		 * the current loadData.
		 */
		DatabankTeamStatisticsRadarBean TeamStatisticsRadarBean = null;
		DatabankTeamStatisticsBestPlayerBean TeamStatisticsBestPlayerBean = null;
		
		public TeamRadarGraphBestPlayerLoadHandler(Context context) {
			super(context);
		}
		
		public void handleBean(int returnCode, BaseBean baseBean) {
			String msg = baseBean.respMesg;
			switch (returnCode) {
			case GET_STATIS_RADAR_DATA:
				try {
					TeamStatisticsRadarBean = JSON.parseObject(msg, DatabankTeamStatisticsRadarBean.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				statisticsExlvAdapter.setRadarData(TeamStatisticsRadarBean);
				break;
			case GET_STATIS_BEST_PLAYER_DATA:
				try {
					TeamStatisticsBestPlayerBean = JSON.parseObject(msg, DatabankTeamStatisticsBestPlayerBean.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				statisticsExlvAdapter.setBestPlayerData(TeamStatisticsBestPlayerBean);
				break;
			default:
				break;
			}
			// Runs after every return code, unknown ones included, so each reply leads to exactly
			// one redraw and expansion.
			statisticsExlvAdapter.notifyDataSetChanged();
			expandAllGroup();
		}

		public void handleFirst() {
			
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// Each pull starts a fresh pair of requests with a new handler. The indicator is closed
		// immediately rather than when the replies arrive.
		loadData();
		pullToRefreshLayout.refreshFinish(0) ;
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

	}
	
}
