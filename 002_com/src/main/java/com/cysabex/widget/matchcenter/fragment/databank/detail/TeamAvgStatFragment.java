/*
 * Shows a team's players' per-game average statistics in a table with a pinned indicator row.
 * onInitView builds the views, reads league and team ids from the extras as long or int, and
 * requests getTeamPlayerStatistic with season and round. onDataLoaded parses the reply with
 * fastjson into PlayerAvgstatBean and hands playerStat to the adapter.
 */
package com.cysabex.widget.matchcenter.fragment.databank.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.fragment.databank.basic.DatabankBaseFragment;
import com.cysabex.widget.matchcenter.module.databank.detail.player.PlayerAvgstatBean;
import com.cysabex.widget.matchcenter.ui.databank.adapter.DatabankTeamAvgstatListAdapter;
import com.cysabex.widget.matchcenter.ui.databank.components.InnerListView;
import com.cysabex.widget.matchcenter.view.components.AdjustIndicatorListView;
import com.cysabex.widget.matchcenter.view.components.InnerHorizontalScrollView;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.DebugLog;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 每场比赛平均数
 */
public class TeamAvgStatFragment extends DatabankBaseFragment {
	// 填充数据的内部类
	private class IndicatorHolder {
		/**
		 * Only the indicator fills this holder; hsvContent holds its horizontal scroller.
		 */
		InnerListView ilvTitle;
		InnerListView ilvContent;
		InnerHorizontalScrollView hsvContent;
	}

	// 与服务器交互: 队伍球员统计数据
	private final static int RESULT_PLAYER_AVG_STAT = 1;

	private DatabankTeamAvgstatListAdapter lvAdapter;
	private List<PlayerAvgstatBean.PlayerAvgstatInfo> dataList;
	private AdjustIndicatorListView adjLv;
	private View indicator;
	private IndicatorHolder holder;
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
				R.layout.matchcenter_databank_player_avgstatistic, null);
		// 填充数据
		preLoad();
		// 网络请求队伍球员场均数据
		try {
			// 参数可能以 long 或 int 类型传入
			long leagueId;
			// getLong yields -1 for an absent key or one stored as an int, so getInt is tried
			// next. A key missing in both forms gives -1.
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

			// Season and round go through as found, possibly null. Any exception here is printed
			// and no request is made.
			getDatabankServer().getTeamPlayerStatistic(leagueId,
					extras.getString("season"), extras.getString("round"),
					teamId, RESULT_PLAYER_AVG_STAT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fragView;
	}

	@Override
	protected void onDataLoaded(int returnCode, BaseBean bean) {
		super.onDataLoaded(returnCode, bean);
		switch (returnCode) {
		// 数据加载成功处理新的表格显示
		case RESULT_PLAYER_AVG_STAT:
			try {
				DebugLog.logInfo("player_avg_stat", bean.getRespMesg());
				// On any parse failure the exception is printed and the adapter keeps its current
				// list.
				PlayerAvgstatBean avgstatBean = JSONObject.parseObject(
						bean.getRespMesg(), PlayerAvgstatBean.class);
				// playerStat is used as is, so it may be null if the JSON lacks it.
				dataList = avgstatBean.playerStat;
				updateView();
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
		tvTitle = (TextView) fragView.findViewById(R.id.tv_title);
		tvTitle.setText("球员场均数据");
		// 返回键事件
		btnBack = fragView.findViewById(R.id.btn_back);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				baseUI.finish();
			}
		});
		adjLv = (AdjustIndicatorListView) fragView
				.findViewById(R.id.lvIndicatorPlayerAvgstat);
		indicator = fragView.findViewById(R.id.indicatorPlayerAvgstat);
		// 初始化指示器
		loadIndicatorViews();
		// 添加 listView 适配器
		lvAdapter = new DatabankTeamAvgstatListAdapter(baseUI);
		// dataList has not been assigned yet, so the adapter starts with null until the first
		// response.
		lvAdapter.setDataList(dataList);
		lvAdapter.setIndicator(indicator);
		adjLv.setDivider(null);
		adjLv.setAdapter(lvAdapter);
	}

	private void loadIndicatorViews() {
		if (holder == null) {
			holder = new IndicatorHolder();
		}
		holder.ilvTitle = (InnerListView) indicator.findViewById(R.id.ilvDBPlayerStatTitle);
		holder.ilvContent = (InnerListView) indicator.findViewById(R.id.ilvDBPlayerStatContent);
		holder.hsvContent = (InnerHorizontalScrollView) indicator
				.findViewById(R.id.hsvDBPlayerStatContent);
		View indicatorTitle = LayoutInflater.from(baseUI).inflate(
				R.layout.matchcenter_databank_player_avgstatistic_inner_title, null);
		// Hides the vertical cut line in the title row.
		indicatorTitle.findViewById(R.id.vPlayerStatCutlineVer).setVisibility(
				View.INVISIBLE);
		holder.ilvTitle.setHeaderView(indicatorTitle);
		holder.ilvTitle.setAdapter(null);
		View indicatorContent = LayoutInflater.from(baseUI).inflate(
				R.layout.matchcenter_databank_player_avgstatistic_inner_content, null);
		holder.ilvContent.setHeaderView(indicatorContent);
		holder.ilvContent.setAdapter(null);
	}

	/**
	 * 填充新的数据到列表
	 */
	private void updateView() {
		// Replaces the adapter's list reference and then redraws.
		lvAdapter.setDataList(dataList);
		lvAdapter.notifyDataSetChanged();
	}
}
