/*
 * Shows a player's recent match statistics in a table with a pinned indicator row and a matching
 * list header. onInitView builds the views with an empty list, reads ids from the extras and asks
 * getDatabankServer for the data with RESULT_PLAYER_RECENT_STAT. onDataLoaded parses the reply
 * with fastjson into PlayerRecentStatBean and swaps its match list into the adapter. The indicator
 * and the header are each given the same title and content header layouts through an
 * IndicatorHolder.
 */
package com.cysabex.widget.matchcenter.fragment.databank.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.fragment.databank.basic.DatabankBaseFragment;
import com.cysabex.widget.matchcenter.module.databank.detail.player.PlayerRecentStatBean;
import com.cysabex.widget.matchcenter.ui.databank.adapter.DatabankPlayerRecentStatListAdapter;
import com.cysabex.widget.matchcenter.ui.databank.components.InnerListView;
import com.cysabex.widget.matchcenter.view.components.AdjustIndicatorListView;
import com.cysabex.widget.matchcenter.view.components.InnerHorizontalScrollView;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.DebugLog;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 球员最近比赛数据
 */
public class PlayerRecentStatFragment extends DatabankBaseFragment{
	// 填充数据的内部类
	private class IndicatorHolder {
		/**
		 * ilvTitle and ilvContent carry the title and content header rows. hsvContent is set only
		 * for the indicator holder; headerHolder leaves it null.
		 */
		InnerListView ilvTitle;
		InnerListView ilvContent;
		InnerHorizontalScrollView hsvContent;
	}

	// 与服务器交互: 球员最近比赛数据
	private final static int RESULT_PLAYER_RECENT_STAT = 1;

	private DatabankPlayerRecentStatListAdapter lvAdapter;
	private List<PlayerRecentStatBean.PlayerRecentStatInfo> dataList;
	private AdjustIndicatorListView adjLv;
	private View indicator;
	private IndicatorHolder holder;
	private IndicatorHolder headerHolder;
	private View header;
	// 返回键
	private View btnBack;
	// 标题文字
	private TextView tvTitle;

	/****************************************************************************************/
	/********************************* 初始化 *************************************/
	/****************************************************************************************/

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragView = inflater.inflate(
				R.layout.matchcenter_databank_player_recentstatistic, null);
		// 填充数据
		preLoad();
		// 网络请求球员最近比赛数据
		try {
			// 参数可能以 long 或 int 类型传入
			long leagueId;
			// Bundle.getLong returns the default -1 when the key is absent or was stored as an
			// int, so the code then tries getInt. For example, an int 12 gives getLong -1, then
			// getInt 12, giving 12L; a key missing in both forms gives -1.
			if (extras.getLong("leagueId", -1) == -1) {
				leagueId = (long) extras.getInt("leagueId", -1);
			} else {
				leagueId = extras.getLong("leagueId", -1);
			}

			long teamId;
			if (extras.getLong("teamId", -1) == -1) {
				teamId = (long) extras.getInt("teamId", -1);
			} else {
				teamId = extras.getLong("teamId", -1);
			}

			long playerId;
			if (extras.getLong("playerId", -1) == -1) {
				playerId = (long) extras.getInt("playerId", -1);
			} else {
				playerId = extras.getLong("playerId", -1);
			}
			// Season and round are passed as found, which may be null. Any exception in this block
			// is printed and no request is sent, leaving the empty table.
			getDatabankServer().getPlayerRecentStatistic(leagueId, teamId,
					playerId, extras.getString("season"),
					extras.getString("round"), RESULT_PLAYER_RECENT_STAT);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return fragView;
	}

	@Override
	protected void onDataLoaded(int returnCode, BaseBean bean) {
		// The base class handles the response first.
		super.onDataLoaded(returnCode, bean);
		switch (returnCode) {
		// 数据加载成功处理新的表格显示
		case RESULT_PLAYER_RECENT_STAT:
			// A parse failure or missing response is printed and the current list stays.
			try {
				DebugLog.logInfo("player_recent_stat", bean.getRespMesg());
				PlayerRecentStatBean recentStatBean = JSONObject.parseObject(
						bean.getRespMesg(), PlayerRecentStatBean.class);
				// playerMatchStat is used as is; if the JSON lacks it, the adapter is given null.
				dataList = recentStatBean.playerMatchStat;
				updateViews();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

	/*****************************************************************************************/
	/********************************** 内部方法 *************************************/
	/*****************************************************************************************/
	/**
	 * 初始化填充数据
	 */
	private void preLoad() {
		// Starts empty so the adapter below is never given a null list before the response.
		dataList = new ArrayList<PlayerRecentStatBean.PlayerRecentStatInfo>();
		tvTitle = (TextView) fragView.findViewById(R.id.tv_title);
		tvTitle.setText("最近比赛表现");
		// 返回键事件
		btnBack = fragView.findViewById(R.id.btn_back);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes the host activity, not only this fragment.
				baseUI.finish();
			}
		});
		adjLv = (AdjustIndicatorListView) fragView
				.findViewById(R.id.lvIndicatorPlayerRecentstat);
		indicator = fragView
				.findViewById(R.id.indicatorPlayerRecentstat);
		// 初始化指示器
		loadIndicatorViews();
		// 初始化 header
		header = LayoutInflater.from(baseUI).inflate(
				R.layout.matchcenter_databank_player_recentstatistic_childitem,
				null);
		loadHeaderViews();
		// 添加 listView 适配器
		lvAdapter = new DatabankPlayerRecentStatListAdapter(baseUI);
		lvAdapter.setDataList(dataList);
		lvAdapter.setIndicator(indicator);
		adjLv.setDivider(null);
		// Added before setAdapter, since older ListView versions reject addHeaderView after an
		// adapter is set.
		adjLv.addHeaderView(header);
		adjLv.setAdapter(lvAdapter);
	}

	private void loadIndicatorViews() {
		if (holder == null) {
			holder = new IndicatorHolder();
		}
		holder.ilvTitle = (InnerListView) indicator
				.findViewById(R.id.ilvDBPlayerRecentStatTitle);
		holder.ilvContent = (InnerListView) indicator
				.findViewById(R.id.ilvDBPlayerRecentStatContent);
		holder.hsvContent = (InnerHorizontalScrollView) indicator
				.findViewById(R.id.hsvDBPlayerRecentStatContent);
		View indicatorTitle = LayoutInflater.from(baseUI).inflate(
				R.layout.matchcenter_databank_player_recentstatistic_inner_title, null);
		// Hides the vertical cut line in the indicator's title row.
		indicatorTitle.findViewById(R.id.vPlayerRecentStatCutlineVer)
				.setVisibility(View.INVISIBLE);
		holder.ilvTitle.setHeaderView(indicatorTitle);
		// A null adapter is set, so the view shows only the header row just attached.
		holder.ilvTitle.setAdapter(null);
		View indicatorContent = LayoutInflater.from(baseUI).inflate(
				R.layout.matchcenter_databank_player_recentstatistic_inner_content, null);
		holder.ilvContent.setHeaderView(indicatorContent);
		holder.ilvContent.setAdapter(null);
	}

	/**
	 * 初始化 header
	 */
	private void loadHeaderViews() {
		if (headerHolder == null) {
			headerHolder = new IndicatorHolder();
		}
		headerHolder.ilvTitle = (InnerListView) header
				.findViewById(R.id.ilvDBPlayerRecentStatTitle);
		headerHolder.ilvContent = (InnerListView) header
				.findViewById(R.id.ilvDBPlayerRecentStatContent);
		View headerTitle = LayoutInflater.from(baseUI).inflate(
				R.layout.matchcenter_databank_player_recentstatistic_inner_title, null);
		headerTitle.findViewById(R.id.vPlayerRecentStatCutlineVer)
				.setVisibility(View.INVISIBLE);
		View headerContent = LayoutInflater.from(baseUI).inflate(
				R.layout.matchcenter_databank_player_recentstatistic_inner_content, null);
		headerHolder.ilvTitle.setHeaderView(headerTitle);
		headerHolder.ilvContent.setHeaderView(headerContent);
		headerHolder.ilvTitle.setAdapter(null);
		headerHolder.ilvContent.setAdapter(null);
	}
	/**
	 * 填充新的数据到列表
	 */
	private void updateViews() {
		// The adapter gets the new list reference and then redraws.
		lvAdapter.setDataList(dataList);
		lvAdapter.notifyDataSetChanged();
	}
}
