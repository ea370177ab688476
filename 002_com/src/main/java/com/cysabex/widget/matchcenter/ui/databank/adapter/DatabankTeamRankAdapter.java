/*
 * Shows one team's data page as an expandable list where each group has exactly one child panel:
 * the ranking row, two trend charts and the recent results. Each panel is inflated once in the
 * constructor and kept in an inner holder. getChildView hands back that same panel and refills it
 * from the state stored by setTeanRankData and setTeamHisMatchData. Game type 2 switches the
 * trends to scored and conceded points; other types use result codes. When no ranking info is set,
 * the ranking group is dropped and every position shifts down by one, so getGroupCount, getGroup,
 * getGroupView, getChild and getChildView all map positions the same way.
 */
package com.cysabex.widget.matchcenter.ui.databank.adapter;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.databank.detail.BaseInfo;
import com.cysabex.widget.matchcenter.module.databank.detail.match.CupScoreInfo;
import com.cysabex.widget.matchcenter.module.databank.detail.match.LeagueScoreInfo;
import com.cysabex.widget.matchcenter.module.databank.detail.team.DatabankTeamHisMatchBean;
import com.cysabex.widget.matchcenter.module.databank.detail.team.TeamHisMatchInfo;
import com.cysabex.widget.matchcenter.ui.databank.components.InnerListView;
import com.cysabex.widget.matchcenter.ui.databank.detail.LeagueDetailUI;
import com.cysabex.widget.matchcenter.ui.databank.utils.ChartDrawingUtil;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.UiTool;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 球队排行和近期战绩Fragment的数据适配器
 */
public class DatabankTeamRankAdapter extends BaseExpandableListAdapter {
	
	/**
	 * setTeanRankData stores this, and inputTeamRankData casts it to LeagueScoreInfo or
	 * CupScoreInfo according to mLeagueType, so the stored object must match the league type
	 * passed with it.
	 */
	private BaseInfo mTeamRankInfo; // 球队排行数据
	/**
	 * Starts as an empty list and is replaced by the bean's list. The two trend panels read at
	 * most its first 8 entries, and the results panel reads as many as its inner adapter reports.
	 */
	private List<TeamHisMatchInfo> mTeamHisMatchList; // 历史战绩数据
	private String[] mGroupTitles; // 分组标题
	/**
	 * Only setTeamHisMatchData sets this. While it is false, getChildView returns the no-data
	 * layout for every group, and the count switch only recolours its buttons.
	 */
	private boolean mHasData; // 是否有数据
	
	/**
	 * Each holder is created once in the constructor and reused on every bind, so each group
	 * always gets the same view tree back and every fill method must overwrite whatever the
	 * previous bind left in it.
	 */
	private TeamRankViewHolder mTeamRankHolder; // 放置球队排位holder
	private RMatchViewHolder rMatchHolder; // 最近战绩holder
	private SpfTrendViewHolder spfTrendHolder; // 胜平负走势holder
	private PlTrendViewHolder plTrendHolder; // 赔率走势holder
	
	/**
	 * All four averages come from strings parsed in setTeamHisMatchData and fall back to 0 on any
	 * failure. Their truncated int values decide whether the help icons, the average rows and the
	 * average labels are shown.
	 */
	private float mLeagueAvgLoseScore; // 联赛平均失分
	private float mLeagueAvgWinScore; // 联赛平均得分
	private float mTeamAvgLoseScore; // 球队平均失分
	private float mTeamAvgWinScore; // 球队平均得分
	
	private String mTeamName; // 球队名字
	private int mTeamId;  // 球队Id
	/**
	 * 2 selects the points-based titles, layouts and chart data; any other value takes the
	 * result-code branches. It is fixed for the life of the adapter, including the chart utilities
	 * built with it.
	 */
	private int mGameType; // 比赛类型
	
	private int rMatchCount = 10; // 最近赛果   默认显示赛果条数

	/**
	 * 1 makes inputTeamRankData read a LeagueScoreInfo and 2 a CupScoreInfo. In getGroupView, 1
	 * also lets help icons appear in game type 2. Both league fields are passed on as extras when
	 * the full ranking page opens.
	 */
	private int mLeagueType;
	private int mLeagueId;

	private BaseUI baseUI;
	private PopupWindow helpPopupWin;
	private HelpPopupHolder helpPopupHolder;
	/**
	 * Width in pixels given to both ChartDrawingUtil instances for the chart bitmaps.
	 */
	private int imageWidth;

	/**
	 * Builds every panel up front. mTeamRankHolder must exist before initTeamRankView fills it,
	 * and before the list first asks for a group count, because getGroupCount reads its isVisible
	 * flag, which stays false until setTeanRankData sets it.
	 */
	public DatabankTeamRankAdapter(BaseUI baseUI, int gameType, String teamName, int screenWidth, int teamId) {
		// The chart takes 38/45 of the screen width; for example a 1080 px screen gives 1080 * 38
		// / 45 = 912 px.
		this.imageWidth = (int) (screenWidth * 38.0f / 45.0f);

		this.baseUI = baseUI;
		
		// 比赛类型
		this.mGameType = gameType;
		
		// 球队名
		this.mTeamName = teamName;
		
		// 球队ID
		this.mTeamId = teamId;  
		
		// 球队历史信息
		mTeamHisMatchList = new ArrayList<TeamHisMatchInfo>();  
		
		// 生成排行数据，近期战绩前四个小标题
		if (this.mGameType == 2) {
			// Titles are indexed 0 to 3 in display order with the ranking group. Without it,
			// position p shows title p + 1.
			this.mGroupTitles = new String[] { "积分排行", "得分走势", "失分走势", "近期战绩" };
		} else {
			this.mGroupTitles = new String[] { "积分排行", "胜平负走势", "盘路走势", "近期战绩" };  
		}
		
		// 生成排行数据
		mTeamRankHolder = new TeamRankViewHolder();
		// Inflates the ranking panel and looks up its views; the help popup, the two trend panels
		// and the results panel follow. Each is independent of the others, but all must be ready
		// before the first getChildView call.
		this.initTeamRankView();  
		initHelpPopWin();

		// 生成胜平负走势的layout
		loadSpfTrendViews();
		loadPlTrendViews();

		// 生成最近赛果layout
		loadRMatchViews();

	}

	/**
	 * 生成排行数据
	 */
	private void initTeamRankView() {
		// Game type 2 uses its own ranking layout. Both layouts must contain every id that
		// loadTeamRankViews looks up.
		if (this.mGameType == 2) {
			this.mTeamRankHolder.shellRank = LayoutInflater.from(baseUI.context).inflate(
					R.layout.matchcenter_databank_frag_basket_team_rank_trank_panel, null);
		} else {
			this.mTeamRankHolder.shellRank = LayoutInflater.from(baseUI.context).inflate(
					R.layout.matchcenter_databank_frag_team_rank_trank_panel, null);
		}
		// Must run after shellRank is inflated, since every lookup searches inside it.
		loadTeamRankViews();

	}
	
	/**
	 * 生成最近赛果数据
	 */
	private void loadRMatchViews() {
		// The footer and header are inflated on their own. inputRMatchData later labels the header
		// and attaches both to the inner list on its first bind.
		this.rMatchHolder = new RMatchViewHolder();
		this.rMatchHolder.shellRMatch = LayoutInflater.from(baseUI.context).inflate(
				R.layout.matchcenter_databank_frag_team_rank_rmatch_panel, null);
		this.rMatchHolder.listFooter = LayoutInflater.from(baseUI.context).inflate(
				R.layout.matchcenter_databank_frag_team_rank_rmatch_footer, null);
		this.rMatchHolder.listHeader = LayoutInflater.from(baseUI.context).inflate(
				R.layout.matchcenter_databank_frag_team_rank_rmatch_listitem, null);
		this.rMatchHolder.recentMatchList = (InnerListView) this.rMatchHolder.shellRMatch
				.findViewById(R.id.lvRMatchTeamRankFrag);
		this.rMatchHolder.rMatchSwitchGroup = (RadioGroup) this.rMatchHolder.shellRMatch
				.findViewById(R.id.rgSwitchBarRMatchTeamRankFrag);

		// 初始化按钮选择列表
		this.rMatchHolder.rMatchSwitchBtnList = new ArrayList<RadioButton>();
		// Button order here is the index passed to changeRMatchCount, so button 0 means 10 rows, 1
		// means 15 and 2 means 20.
		int[] btnSwitchBarRMatchTeamRankFragResId = { R.id.btnSwitchBarRMatchTeamRankFrag_0,
				R.id.btnSwitchBarRMatchTeamRankFrag_1, R.id.btnSwitchBarRMatchTeamRankFrag_2 };

		for (int i = 0; i < 3; i++) {
			RadioButton btn = (RadioButton) this.rMatchHolder.shellRMatch
					.findViewById(btnSwitchBarRMatchTeamRankFragResId[i]);
			this.rMatchHolder.rMatchSwitchBtnList.add(btn);
		}

		// 赛季战绩名字球队名
		this.rMatchHolder.tvRMatchName = (TextView) this.rMatchHolder.shellRMatch
				.findViewById(R.id.tvNameRMatchTeamRankFrag);
		
		// 赢球队伍数
		this.rMatchHolder.tvRMatchWCount = (TextView) this.rMatchHolder.shellRMatch
				.findViewById(R.id.tvWCountRMatchTeamRankFrag);
		
		//平局数
		this.rMatchHolder.tvRMatchDCount = (TextView) this.rMatchHolder.shellRMatch
				.findViewById(R.id.tvDCountRMatchTeamRankFrag);
		
		//输球队伍数
		this.rMatchHolder.tvRMatchLCount = (TextView) this.rMatchHolder.shellRMatch
				.findViewById(R.id.tvLCountRMatchTeamRankFrag);
		
		//选择显示赛程局数
		this.rMatchHolder.rMatchSwitchGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					// Recolours all three buttons on each change: the checked one gets the
					// selected colour and the others the normal colour.
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						for (int i = 0; i < 3; i++) {
							RadioButton btn = rMatchHolder.rMatchSwitchBtnList.get(i);
							if (btn.getId() == checkedId) {
								btn.setTextColor(baseUI.getResources().getColor(
										R.color.radioBtnSelText));
								// The count is only changed when data exists. changeRMatchCount
								// uses recentMatchAdapter, which exists only after inputRMatchData
								// has run.
								if (mHasData) {
									changeRMatchCount(i);
								}
							} else {
								btn.setTextColor(baseUI.getResources().getColor(
										R.color.radioBtnNormText));
							}
						}
					}
				});
	}

	/**
	 * 生成排名数据
	 */
	private void loadTeamRankViews() {
		this.mTeamRankHolder.tvTeamRank = (TextView) this.mTeamRankHolder.shellRank
				.findViewById(R.id.tvRankItemIndexTeamRankFrag);
		this.mTeamRankHolder.tvTeamName = (TextView) this.mTeamRankHolder.shellRank
				.findViewById(R.id.tvRankItemNameTeamRankFrag);
		this.mTeamRankHolder.tvTeamEMatch = (TextView) this.mTeamRankHolder.shellRank
				.findViewById(R.id.tvRankItemEMatchTeamRankFrag);
		this.mTeamRankHolder.tvTeamResult = (TextView) this.mTeamRankHolder.shellRank
				.findViewById(R.id.tvRankItemResultTeamRankFrag);
		this.mTeamRankHolder.tvTeamGoals = (TextView) this.mTeamRankHolder.shellRank
				.findViewById(R.id.tvRankItemGoalsTeamRankFrag);
		this.mTeamRankHolder.tvTeamWGoals = (TextView) this.mTeamRankHolder.shellRank
				.findViewById(R.id.tvRankItemWGoalsTeamRankFrag);
		this.mTeamRankHolder.tvTeamScore = (TextView) this.mTeamRankHolder.shellRank
				.findViewById(R.id.tvRankItemScoreTeamRankFrag);
		// The layout's original score colours are kept so that inputTeamRankData can restore them
		// when a reused view moves from a streak status to a plain one.
		this.mTeamRankHolder.defaultScoreColors = this.mTeamRankHolder.tvTeamScore.getTextColors();
		this.mTeamRankHolder.tvTeamCupGroup = (TextView) this.mTeamRankHolder.shellRank
				.findViewById(R.id.tvRankItemMatchTeamRankFrag);
		this.mTeamRankHolder.btnTeamMatchForward = this.mTeamRankHolder.shellRank
				.findViewById(R.id.btnRankItemMatchTeamRankFrag);
		this.mTeamRankHolder.tvTeamMatchForward = (TextView) this.mTeamRankHolder.shellRank
				.findViewById(R.id.tvMatchTeamRankFrag);
	}
	
	/**
	 * 根据滑动栏的选择，改变显示赛程的局数
	 * @param index
	 */
	private void changeRMatchCount(int index){
		// Maps the switch index to a row count: 0 gives 10, 1 gives 15 and 2 gives 20. The value
		// is kept in the field so a later rebind shows the same count.
		DatabankTeamRankAdapter.this.rMatchCount = (index * 5) + 10;
		rMatchHolder.recentMatchAdapter.setDataCount(rMatchCount);
		// Setting the adapter again makes the inner list rebuild with the new count. The
		// win/draw/loss totals are then recounted over the same rows.
		rMatchHolder.recentMatchList.setAdapter(rMatchHolder.recentMatchAdapter);
		
		//生成胜负
		recentMatchStatistics();
	}
	
	/**
	 * 初始化帮助弹出窗口
	 */
	private void initHelpPopWin(){
		// The popup and its views are built once and reused. Each help click only swaps the texts
		// before showing it again.
		helpPopupHolder = new HelpPopupHolder();
		helpPopupHolder.helpPopupView = View.inflate(this.baseUI.context, R.layout.matchcenter_databank_frag_team_league_rank_title_help, null);
		helpPopupWin = new PopupWindow(helpPopupHolder.helpPopupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		helpPopupHolder.helpPopupCancel = (Button) helpPopupHolder.helpPopupView.findViewById(R.id.league_team_title_cancel_btn);
		
		helpPopupHolder.tvHelpTitle = (TextView) helpPopupHolder.helpPopupView.findViewById(R.id.tv_help_title);
		helpPopupHolder.tvHelpLeagueAvgInfo = (TextView) helpPopupHolder.helpPopupView.findViewById(R.id.tv_help_league_avg_info);
		helpPopupHolder.tvHelpTeamAvgInfo = (TextView) helpPopupHolder.helpPopupView.findViewById(R.id.tv_help_team_avg_info);
		helpPopupHolder.tvHelpAvgZhu = (TextView) helpPopupHolder.helpPopupView.findViewById(R.id.tv_help_avg_zhu);
		
		// Focusable plus outside-touchable lets a tap outside the popup dismiss it, which also
		// triggers the dismiss listener below.
		helpPopupWin.setFocusable(true);
		helpPopupWin.setTouchable(true);
		helpPopupWin.setOutsideTouchable(true);
		helpPopupHolder.helpPopupCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				helpPopupWin.dismiss();
			}
		});
		
		helpPopupWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				// Restores the window alpha to 1 on every dismissal, however it happens, undoing
				// the 0.4 dimming applied when the popup was shown.
				ColorDrawable cd = new ColorDrawable(0x000000);
				helpPopupWin.setBackgroundDrawable(cd);
				WindowManager.LayoutParams lp = baseUI.context.getWindow().getAttributes();  
	            lp.alpha = 1f;  
	            baseUI.context.getWindow().setAttributes(lp); 
			}
		});
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child panels are not selectable as list items; clicks inside them go to their own
		// buttons.
		return false;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * 给adapter传入相关比赛战绩数据,必须实时更新数据，不能只生成一次
	 * 
	 * @param bean
	 *            球队战绩实体类
	 */
	public void setTeamHisMatchData(DatabankTeamHisMatchBean bean) {
		// 传入空对象，直接返回
		if (bean == null) {
			// A null bean clears only the flag. The previous list and averages stay in the fields
			// but are not shown, because getChildView checks mHasData first.
			mHasData = false;
			return;
		}
		try {
			// 得到是否有数据，近期战绩比分集合，和平均得分或平均失分5个数据
			mHasData = true;
			// The list is assigned before any parsing, so it is kept even when a later parse
			// throws.
			this.mTeamHisMatchList = bean.teamList;
			this.mLeagueAvgLoseScore = Float.parseFloat(bean.teamAvgScore.leagueAvgLoseScore);
			this.mLeagueAvgWinScore = Float.parseFloat(bean.teamAvgScore.leagueAvgWinScore);
			this.mTeamAvgLoseScore = Float.parseFloat(bean.teamAvgScore.teamAvgLoseScore);
			this.mTeamAvgWinScore = Float.parseFloat(bean.teamAvgScore.teamAvgWinScore);
		} catch (Exception e) {
			// Any exception, including a null teamAvgScore or an unparseable string, zeroes all
			// four averages, even those already parsed. mHasData stays true.
			this.mLeagueAvgLoseScore = 0.0f;
			this.mLeagueAvgWinScore = 0.0f;
			this.mTeamAvgLoseScore = 0.0f;
			this.mTeamAvgWinScore = 0.0f;
		}
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		// A fresh holder is made on each call, but for a recycled view it is replaced by the one
		// stored in the tag.
		TeamTitleHolder holder = new TeamTitleHolder();

		if (convertView == null) {
			convertView = LayoutInflater.from(baseUI.context).inflate(
					R.layout.matchcenter_databank_frag_team_rank_group_title, null);
			holder.tvTeamTitle = (TextView) convertView
					.findViewById(R.id.tvGroupTitleTeamRankFrag);
			holder.ivTeamTitleHelp = (RelativeLayout) convertView.findViewById(R.id.ivLeagueTeamTitleHelp);
			convertView.setTag(holder);
		} else {
			holder = (TeamTitleHolder) convertView.getTag();
		}

		// Game type 2 shows the help icon only for league type 1, and only on the scoring and
		// conceding groups. Those sit at positions 1 and 2 with the ranking group and at 0 and 1
		// without it.
		if (this.mGameType == 2) {
			if (this.mTeamRankHolder.isVisible) {
				holder.tvTeamTitle.setText(this.mGroupTitles[groupPosition]);
				if(mLeagueType == 1 && (groupPosition == 1 || groupPosition == 2)){
					holder.ivTeamTitleHelp.setVisibility(View.VISIBLE);
				}else{
					holder.ivTeamTitleHelp.setVisibility(View.GONE);
				}

			} else {
				holder.tvTeamTitle.setText(this.mGroupTitles[groupPosition + 1]);
				if(mLeagueType == 1 && (groupPosition == 0 || groupPosition == 1)){
					holder.ivTeamTitleHelp.setVisibility(View.VISIBLE);
				}else{
					holder.ivTeamTitleHelp.setVisibility(View.GONE);
				}
			}
		} else {
			if (this.mTeamRankHolder.isVisible) {
				holder.tvTeamTitle.setText(this.mGroupTitles[groupPosition]);
			} else {
				holder.tvTeamTitle.setText(this.mGroupTitles[groupPosition + 1]);
			}
		}
		
		try {
			//无比分则隐藏帮助按钮
			if((int)mLeagueAvgLoseScore == 0 && (int)mLeagueAvgWinScore == 0){
				holder.ivTeamTitleHelp.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			holder.ivTeamTitleHelp.setVisibility(View.VISIBLE);
		}
		// The listener is set again on every bind, so it captures this call's groupPosition and
		// the current ranking visibility.
		holder.ivTeamTitleHelp.setOnClickListener(new View.OnClickListener() {//帮助按钮监听
			
			@Override
			public void onClick(View v) {
				// The scoring group sits at position 1 with the ranking group and at 0 without it;
				// any other group with an icon gets the conceding texts.
				if((!mTeamRankHolder.isVisible && groupPosition == 0) || (mTeamRankHolder.isVisible && groupPosition == 1)){
					// 得分走势
					helpPopupHolder.tvHelpTitle.setText("得分走势");
					helpPopupHolder.tvHelpLeagueAvgInfo.setText(baseUI.getResources().getString(R.string.matchcenter_databank_help_win_league_avg_info));
					helpPopupHolder.tvHelpTeamAvgInfo.setText(baseUI.getResources().getString(R.string.matchcenter_databank_help_win_team_avg_info));
					helpPopupHolder.tvHelpAvgZhu.setText(baseUI.getResources().getString(R.string.matchcenter_databank_help_win_zhu_info));
				}else{
					helpPopupHolder.tvHelpTitle.setText("失分走势");
					helpPopupHolder.tvHelpLeagueAvgInfo.setText(baseUI.getResources().getString(R.string.matchcenter_databank_help_lose_league_avg_info));
					helpPopupHolder.tvHelpTeamAvgInfo.setText(baseUI.getResources().getString(R.string.matchcenter_databank_help_lose_team_avg_info));
					helpPopupHolder.tvHelpAvgZhu.setText(baseUI.getResources().getString(R.string.matchcenter_databank_help_lose_zhu_info));
				}
				
				// A background drawable is set before showing, and the window is then dimmed to
				// 40% alpha. The dismiss listener resets both.
				ColorDrawable cd = new ColorDrawable(0x000000);
				helpPopupWin.setBackgroundDrawable(cd);
				helpPopupWin.showAtLocation(v, Gravity.CENTER, 0, 0);
				//设置灰色背景
				if(baseUI != null){  
					WindowManager.LayoutParams lp = baseUI.context.getWindow().getAttributes();  
	                lp.alpha = 0.4f;  
	                baseUI.context.getWindow().setAttributes(lp);  
	            }
				
			}
		});
		return convertView;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public int getGroupCount() {
		// Four groups with the ranking panel and three without. getGroup, getGroupView, getChild
		// and getChildView must use the same shift.
		if (this.mTeamRankHolder.isVisible) {
			return 4;
		} else {
			return 3;
		}
	}

	@Override
	public Object getGroup(int groupPosition) {
		if (this.mTeamRankHolder.isVisible) {
			return this.mGroupTitles[groupPosition];
		} else {
			return this.mGroupTitles[groupPosition + 1];
		}
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each group holds exactly one child: its whole panel.
		return 1;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		// With no data, a new no-data view is inflated on every call, and the stored panels are
		// left untouched.
		if (!mHasData || mTeamHisMatchList == null || mTeamHisMatchList.size() == 0) {
			return LayoutInflater.from(baseUI.context).inflate(R.layout.matchcenter_databank_no_data,null);
		}
		// 根据数据是否存在，配置球队排名
		if (this.mTeamRankHolder.isVisible) {
			// convertView is ignored. The holder's own shell view is returned and refilled each
			// time the group is bound.
			switch (groupPosition) {
			case 0:
				convertView = this.mTeamRankHolder.shellRank;
				// A ClassCastException, raised when mLeagueType does not match the stored info
				// class, is logged, and the panel keeps whatever an earlier bind wrote.
				try {
					inputTeamRankData();
				} catch (ClassCastException e) {
					DebugLog.logInfo("error", e.getMessage());
				}
				break;
			case 1:
				convertView = this.spfTrendHolder.shellSpfTrend;
				spfChartGenerate();
				break;
			case 2:
				convertView = this.plTrendHolder.shellPlTrend;
				plChartGenerate();
				break;
			case 3:
				convertView = this.rMatchHolder.shellRMatch;
				inputRMatchData();
				break;
			}
		} else {
			switch (groupPosition) {
			case 0:
				convertView = this.spfTrendHolder.shellSpfTrend;
				spfChartGenerate();
				break;
			case 1:
				convertView = this.plTrendHolder.shellPlTrend;
				plChartGenerate();
				break;
			case 2:
				convertView = this.rMatchHolder.shellRMatch;
				inputRMatchData();
				break;
			}
		}
		// This runs after the chart methods, so it sets the final visibility of both basketball
		// info rows. It follows the same rules as the chart methods: scoring averages for the
		// scoring panel, conceded averages for the conceding panel, and hidden for football.
		if (mGameType != 2 || ((int) mLeagueAvgWinScore == 0 && (int) mTeamAvgWinScore == 0)) {
			this.spfTrendHolder.spfBasketballInfo.setVisibility(View.GONE);
		} else {
			this.spfTrendHolder.spfBasketballInfo.setVisibility(View.VISIBLE);
		}
		if (mGameType != 2 || ((int) mLeagueAvgLoseScore == 0 && (int) mTeamAvgLoseScore == 0)) {
			this.plTrendHolder.plBasketballInfo.setVisibility(View.GONE);
		} else {
			this.plTrendHolder.plBasketballInfo.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Returns the holder object for the group, using the same position mapping as getChildView. A
	 * position outside that mapping gives null.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		Object o = null;
		if (this.mTeamRankHolder.isVisible) {
			switch (groupPosition) {
			case 0:
				o = this.mTeamRankHolder;
				break;
			case 1:
				o = this.spfTrendHolder;
				break;
			case 2:
				o = this.plTrendHolder;
				break;
			case 3:
				o = this.rMatchHolder;
				break;
			}
		} else {
			// 若排行数据不存在
			switch (groupPosition) {
			case 0:
				o = this.spfTrendHolder;
				break;
			case 1:
				o = this.plTrendHolder;
				break;
			case 2:
				o = this.rMatchHolder;
				break;
			}
		}
		return o;
	}

	/**
	 * 生成球队排位的数据
	 */
	private void inputTeamRankData() {

		// The listener is set again on each bind, so the extras carry the league id and type
		// current at that time.
		this.mTeamRankHolder.btnTeamMatchForward.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(baseUI, LeagueDetailUI.class);
				intent.putExtra("leagueId", mLeagueId);
				intent.putExtra("leagueType", mLeagueType);
				intent.putExtra("game_type", mGameType);
				baseUI.startActivity(intent);
			}
		});

		// 根据比赛种类来决定显示的视图
		if (this.mGameType == 2) {
			// For game type 2, games played is wins + losses, and the percentage is wins over that
			// total. For example, 30 and 10 give 40 games and "75.00%". With both zero, it shows
			// "0.00%".
			if (this.mLeagueType == 1) {
				LeagueScoreInfo info = (LeagueScoreInfo) this.mTeamRankInfo;
				if (info != null) {
					this.mTeamRankHolder.tvTeamRank.setText(info.rank + "");
					this.mTeamRankHolder.tvTeamName.setText(info.teamName);
					this.mTeamRankHolder.tvTeamEMatch.setText((info.winGame + info.loseGame) + "");
					this.mTeamRankHolder.tvTeamResult.setText(info.winGame + "/" + info.loseGame);
					DecimalFormat df = new DecimalFormat("0.00");// 格式化小数
					this.mTeamRankHolder.tvTeamGoals.setText(df.format((info.winGame + info.loseGame) == 0 ? 0.0 : (info.winGame + 0.0)
							/ (info.winGame + info.loseGame) * 100) + "%");
					this.mTeamRankHolder.tvTeamWGoals.setText(info.sfc);
					this.mTeamRankHolder.tvTeamScore.setText(info.status);
					
					// Colour is set for a 连胜 or 连负 status. Any other status gets the layout's
					// original colour back.
					if (info.status != null) {
						if (info.status.contains("连胜")) {
							this.mTeamRankHolder.tvTeamScore.setTextColor(Color.RED);
						} else if(info.status.contains("连负")){
							this.mTeamRankHolder.tvTeamScore.setTextColor(baseUI.getResources().getColor(R.color.loseText));
						} else {
							this.mTeamRankHolder.tvTeamScore.setTextColor(this.mTeamRankHolder.defaultScoreColors);
						}
					}
					
					this.mTeamRankHolder.tvTeamMatchForward.setText("完整排行榜>>");
				}
			} else if (this.mLeagueType == 2) {
				CupScoreInfo info = (CupScoreInfo) this.mTeamRankInfo;
				if (info != null) {
					this.mTeamRankHolder.tvTeamRank.setText(info.rank + "");
					this.mTeamRankHolder.tvTeamName.setText(info.teamName);
					this.mTeamRankHolder.tvTeamEMatch.setText((info.winGame + info.loseGame) + "");
					this.mTeamRankHolder.tvTeamResult.setText(info.winGame + "/" + info.loseGame);
					DecimalFormat df = new DecimalFormat("0.00");// 格式化小数
					this.mTeamRankHolder.tvTeamGoals.setText(df.format((info.winGame + info.loseGame) == 0 ? 0.0 : (info.winGame + 0.0)
							/ (info.winGame + info.loseGame) * 100) + "%");
					this.mTeamRankHolder.tvTeamWGoals.setText(info.sfc);
					this.mTeamRankHolder.tvTeamScore.setText(info.status);
					if (info.status != null) {
						if (info.status.contains("连胜")) {
							this.mTeamRankHolder.tvTeamScore.setTextColor(Color.RED);
						} else if(info.status.contains("连负")){
							this.mTeamRankHolder.tvTeamScore.setTextColor(baseUI.getResources().getColor(R.color.loseText));
						} else {
							this.mTeamRankHolder.tvTeamScore.setTextColor(this.mTeamRankHolder.defaultScoreColors);
						}
					}
				}
			}
		} else {
			// Other game types show goals for and against, goal difference and points. For
			// example, goal 25 and loseGoal 18 give "25/18" and "7".
			if (this.mLeagueType == 1) {
				LeagueScoreInfo info = (LeagueScoreInfo) this.mTeamRankInfo;
				if (info != null) {
					this.mTeamRankHolder.tvTeamRank.setText(info.rank + "");
					this.mTeamRankHolder.tvTeamName.setText(info.teamName);
					this.mTeamRankHolder.tvTeamEMatch.setText(info.game + "");
					this.mTeamRankHolder.tvTeamResult.setText(info.winGame + "/" + info.drawGame
							+ "/" + info.loseGame);
					this.mTeamRankHolder.tvTeamGoals.setText(info.goal + "/" + info.loseGoal);
					this.mTeamRankHolder.tvTeamWGoals.setText((info.goal - info.loseGoal) + "");
					this.mTeamRankHolder.tvTeamScore.setText(info.score + "");
					// The league row clears the cup group label, because the same view may have
					// shown a cup row before.
					this.mTeamRankHolder.tvTeamCupGroup.setText("");
				}
			} else if (this.mLeagueType == 2) {
				CupScoreInfo info = (CupScoreInfo) this.mTeamRankInfo;
				if (info != null) {
					// The cup row shows index in the rank column, where the league row uses rank,
					// and fills the group label from info.group.
					this.mTeamRankHolder.tvTeamRank.setText(info.index + "");
					this.mTeamRankHolder.tvTeamName.setText(info.teamName);
					this.mTeamRankHolder.tvTeamEMatch.setText(info.game + "");
					this.mTeamRankHolder.tvTeamResult.setText(info.winGame + "/" + info.drawGame
							+ "/" + info.loseGame);
					this.mTeamRankHolder.tvTeamGoals.setText(info.goal + "/" + info.loseGoal);
					this.mTeamRankHolder.tvTeamWGoals.setText((info.goal - info.loseGoal) + "");
					this.mTeamRankHolder.tvTeamScore.setText(info.score + "");
					this.mTeamRankHolder.tvTeamCupGroup.setText("小组赛" + info.group + "组");
				}
			}
		}
	}
	
	/**
	 * 生成胜平负走势的数据
	 */
	private void spfChartGenerate() {
		// The counters live on the reused holder, so they are reset before each recount.
		this.spfTrendHolder.spfTrendWCount = 0;
		this.spfTrendHolder.spfTrendDCount = 0;
		this.spfTrendHolder.spfTrendLCount = 0;
		List<Integer> data = new ArrayList<Integer>();
		List<Integer> winOrLoseStates = new ArrayList<Integer>();
		int i = 0;
		// At most 8 matches are plotted, one for each of the 8 fixed date and score slots.
		for (; i < (mTeamHisMatchList.size() > 8 ? 8 : mTeamHisMatchList.size()); i++) {
			TeamHisMatchInfo info = mTeamHisMatchList.get(i);
			// Takes characters 5 through 9 of matchTime, so matchTime must be at least 10
			// characters long or substring throws.
			this.spfTrendHolder.spfTrendDateList.get(i).setText(info.matchTime.substring(5, 10));
			if (this.mGameType == 2) {
				int winScore = 0;
				int loseScore = 0;
				// The team's own score is the host score when the ids match. Otherwise the team is
				// taken as the away side.
				if (mTeamId == info.hostTeamId) {
					winScore = info.hostScore;
					loseScore = info.awayScore;
				} else {
					winScore = info.awayScore;
					loseScore = info.hostScore;
				}
				// A tie goes into the loss count and is marked 0 in the win state list, just like
				// a loss.
				if (winScore > loseScore) {
					winOrLoseStates.add(1);
					this.spfTrendHolder.spfTrendWCount++;
				} else {
					winOrLoseStates.add(0);
					this.spfTrendHolder.spfTrendLCount++;
				}
				// In game type 2 the scored points themselves are the chart values, shown in the
				// host slot while the guest slot is hidden.
				data.add(winScore);
				this.spfTrendHolder.spfHostScoreList.get(i).setText("" + winScore);
				this.spfTrendHolder.spfGuestScoreList.get(i).setVisibility(View.GONE);
			} else {
				// Result code 3 becomes point 0 and a win, code 1 becomes point 1 and a draw, and
				// any other code becomes point 2 and a loss.
				int result = info.matchResult;
				if (result == 3) {
					data.add(0);
					this.spfTrendHolder.spfTrendWCount++;
				} else if (result == 1) {
					data.add(1);
					this.spfTrendHolder.spfTrendDCount++;
				} else {
					data.add(2);
					this.spfTrendHolder.spfTrendLCount++;
				}
				// The team's own score is drawn in the win colour. If its id matches neither side,
				// both slots keep the text of an earlier bind.
				if (info.hostTeamId == mTeamId) {
					this.spfTrendHolder.spfHostScoreList.get(i).setTextColor(
							baseUI.getResources().getColor(R.color.winText));
					this.spfTrendHolder.spfHostScoreList.get(i).setText(info.hostScore + ":");
					this.spfTrendHolder.spfGuestScoreList.get(i).setTextColor(
							baseUI.getResources().getColor(R.color.trendDateText));
					this.spfTrendHolder.spfGuestScoreList.get(i).setText(info.guestScore + "");
				} else if (info.guestTeamId == mTeamId) {
					this.spfTrendHolder.spfHostScoreList.get(i).setTextColor(
							baseUI.getResources().getColor(R.color.trendDateText));
					this.spfTrendHolder.spfHostScoreList.get(i).setText(info.hostScore + ":");
					this.spfTrendHolder.spfGuestScoreList.get(i).setTextColor(
							baseUI.getResources().getColor(R.color.winText));
					this.spfTrendHolder.spfGuestScoreList.get(i).setText(info.guestScore + "");
				}
			}
		}
		// Slots with no match get an empty date and "-" scores, so a reused panel never shows
		// stale matches.
		if (mTeamHisMatchList.size() < 8) {
			for (i = mTeamHisMatchList.size(); i < 8; i++) {
				this.spfTrendHolder.spfTrendDateList.get(i).setText("");
				this.spfTrendHolder.spfHostScoreList.get(i).setText("-");
				this.spfTrendHolder.spfGuestScoreList.get(i).setText("-");
			}
		}
		int totalCount = 0;
		if (this.mGameType == 2) {
			totalCount = this.spfTrendHolder.spfTrendWCount + this.spfTrendHolder.spfTrendLCount;
			this.spfTrendHolder.tvSpfTrendCount.setText("最近" + totalCount + "场，");
			this.spfTrendHolder.tvSpfTrendWCount.setText(this.spfTrendHolder.spfTrendWCount + "胜");
			this.spfTrendHolder.tvSpfTrendDCount.setVisibility(View.GONE);
			this.spfTrendHolder.tvSpfTrendLCount.setText(this.spfTrendHolder.spfTrendLCount + "负");
			// With both truncated scoring averages at zero, the average rows and labels are hidden
			// and the chart gets 0, 0 as averages.
			if((int)mLeagueAvgWinScore == 0 && (int)mTeamAvgWinScore == 0){
				this.spfTrendHolder.spfBasketballInfo.setVisibility(View.GONE);
				this.spfTrendHolder.rlShellShowAvgTextFrag.setVisibility(View.GONE);
				this.spfTrendHolder.spfChartUtil.setAvgScore(0.0f, 0.0f);
			}else{
				this.spfTrendHolder.spfBasketballInfo.setVisibility(View.VISIBLE);
				this.spfTrendHolder.rlShellShowAvgTextFrag.setVisibility(View.VISIBLE);
				this.spfTrendHolder.spfChartUtil.setAvgScore(mLeagueAvgWinScore, mTeamAvgWinScore);
			}
			this.spfTrendHolder.spfShowSpfText.setVisibility(View.GONE);
			this.spfTrendHolder.spfFootballInfo.setVisibility(View.GONE);
			this.spfTrendHolder.spfChartUtil.setWinOrLoseStates(winOrLoseStates);
			
			// The vertical span that maps the score range to pixels is 90 dp.
			int totalY = UiTool.dpToPx(baseUI.context, 90);
			// data is never empty here, because getChildView returns early for an empty list, so
			// max and min always have a value.
			int maxScore = Collections.max(data);
	        int minScore = Collections.min(data);
	        int scoreRange = maxScore - minScore;
	        float deltaOneScore = 0.0f;
	        try {
	        	// This is integer division of pixels by points. For example, 270 px over a range
	        	// of 110 - 80 = 30 gives 9 px per point. When every score is equal the range is 0,
	        	// the division throws ArithmeticException, and the catch leaves the scale at 0.
	        	deltaOneScore = totalY / scoreRange;
			} catch (Exception e) {}
	        
			this.spfTrendHolder.spfChartUtil.setMaxScoreAndDeltaScore(maxScore,deltaOneScore);
			//平均线
			if((int)mLeagueAvgWinScore != 0 && (int)mTeamAvgWinScore != 0){
				int moveY = UiTool.dpToPx(baseUI.context, 3);
				
				DecimalFormat df = new DecimalFormat("0.0");// 格式化小数
				df.setRoundingMode(RoundingMode.HALF_UP);
				this.spfTrendHolder.tvSpfLeagueAvgScore.setText("" + df.format(mLeagueAvgWinScore));	
				this.spfTrendHolder.tvSpfTeamAvgScore.setText("" + df.format(mTeamAvgWinScore));
				
				RelativeLayout.LayoutParams paramsTeamAvgScore = new RelativeLayout.LayoutParams(
		    	        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				RelativeLayout.LayoutParams paramsLeagueAvgScore = new RelativeLayout.LayoutParams(
		    	        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				// Each label's top margin is (maxScore - avg) * scale. When the averages are
				// within 4 points, the higher one moves up by moveY and the lower one down. For
				// example, with max 110 and scale 9, league 100.4 gives 86.4 - moveY and team 98
				// gives 108 + moveY.
				if(Math.abs(mLeagueAvgWinScore - mTeamAvgWinScore) < 4){
					if(mLeagueAvgWinScore > mTeamAvgWinScore){
						paramsLeagueAvgScore.topMargin = Math.round(((maxScore - mLeagueAvgWinScore) * deltaOneScore) - moveY);
						paramsTeamAvgScore.topMargin =  Math.round(((maxScore - mTeamAvgWinScore) * deltaOneScore) + moveY);
					}else{
						paramsLeagueAvgScore.topMargin = Math.round(((maxScore - mLeagueAvgWinScore) * deltaOneScore) + moveY);
						paramsTeamAvgScore.topMargin = Math.round(((maxScore - mTeamAvgWinScore) * deltaOneScore) - moveY);
					}
				}else{
					paramsLeagueAvgScore.topMargin = Math.round((maxScore - mLeagueAvgWinScore) * deltaOneScore);
					paramsTeamAvgScore.topMargin = Math.round((maxScore - mTeamAvgWinScore) * deltaOneScore);
				}
				this.spfTrendHolder.tvSpfLeagueAvgScore.setLayoutParams(paramsLeagueAvgScore);
				this.spfTrendHolder.tvSpfTeamAvgScore.setLayoutParams(paramsTeamAvgScore);
			}
		} else {
			// Other game types count wins, draws and losses, hide the points rows and show the
			// result-code rows.
			totalCount = this.spfTrendHolder.spfTrendWCount + this.spfTrendHolder.spfTrendDCount
					+ this.spfTrendHolder.spfTrendLCount;
			this.spfTrendHolder.tvSpfTrendCount.setText("最近" + totalCount + "场，");
			this.spfTrendHolder.tvSpfTrendWCount.setText(this.spfTrendHolder.spfTrendWCount + "胜");
			this.spfTrendHolder.tvSpfTrendDCount.setText(this.spfTrendHolder.spfTrendDCount + "平");
			this.spfTrendHolder.tvSpfTrendLCount.setText(this.spfTrendHolder.spfTrendLCount + "负");
			this.spfTrendHolder.spfBasketballInfo.setVisibility(View.GONE);
			this.spfTrendHolder.spfFootballInfo.setVisibility(View.VISIBLE);
		}
		// 画胜平负走势折线图
		this.spfTrendHolder.spfChartUtil.setValueList(data);
		this.spfTrendHolder.spfChartUtil.drawChart();
	}
	
	/**
	 * 生成赔率走势的数据
	 */
	private void plChartGenerate() {
		// The counters are reset for the same reason as in spfChartGenerate, since this holder is
		// also reused.
		this.plTrendHolder.plTrendWCount = 0;
		this.plTrendHolder.plTrendDCount = 0;
		this.plTrendHolder.plTrendLCount = 0;
		List<Integer> data = new ArrayList<Integer>();
		List<Integer> winOrLoseStates = new ArrayList<Integer>();
		int i = 0;
		for (; i < (mTeamHisMatchList.size() > 8 ? 8 : mTeamHisMatchList.size()); i++) {
			TeamHisMatchInfo info = mTeamHisMatchList.get(i);
			this.plTrendHolder.plTrendDateList.get(i).setText(info.matchTime.substring(5, 10));
			if (this.mGameType == 2) {
				int winScore = 0;
				int loseScore = 0;
				if (mTeamId == info.hostTeamId) {
					winScore = info.hostScore;
					loseScore = info.awayScore;
				} else {
					winScore = info.awayScore;
					loseScore = info.hostScore;
				}
				if (winScore > loseScore) {
					winOrLoseStates.add(1);
					this.plTrendHolder.plTrendWCount++;
				} else {
					winOrLoseStates.add(0);
					this.plTrendHolder.plTrendLCount++;
				}
				// In game type 2 this chart plots the points conceded, shown in the guest slot
				// while the host slot is hidden.
				data.add(loseScore);
				this.plTrendHolder.plHostScoreList.get(i).setVisibility(View.GONE);
				this.plTrendHolder.plGuestScoreList.get(i).setText("" + loseScore);
			} else {
				// The handicap result code is mapped like matchResult in the trend chart: 3 gives
				// point 0, 1 gives point 1, and anything else gives point 2. The counts are shown
				// as 赢, 走 and 输.
				int result = info.asiaTapeResult;
				if (result == 3) {
					data.add(0);
					this.plTrendHolder.plTrendWCount++;
				} else if (result == 1) {
					data.add(1);
					this.plTrendHolder.plTrendDCount++;
				} else {
					data.add(2);
					this.plTrendHolder.plTrendLCount++;
				}
				if (info.hostTeamId == mTeamId) {
					this.plTrendHolder.plHostScoreList.get(i).setTextColor(
							baseUI.getResources().getColor(R.color.winText));
					this.plTrendHolder.plHostScoreList.get(i).setText(info.hostScore + ":");
					this.plTrendHolder.plGuestScoreList.get(i).setTextColor(
							baseUI.getResources().getColor(R.color.trendDateText));
					this.plTrendHolder.plGuestScoreList.get(i).setText(info.guestScore + "");
				} else if (info.guestTeamId == mTeamId) {
					this.plTrendHolder.plHostScoreList.get(i).setTextColor(
							baseUI.getResources().getColor(R.color.trendDateText));
					this.plTrendHolder.plHostScoreList.get(i).setText(info.hostScore + ":");
					this.plTrendHolder.plGuestScoreList.get(i).setTextColor(
							baseUI.getResources().getColor(R.color.winText));
					this.plTrendHolder.plGuestScoreList.get(i).setText(info.guestScore + "");
				}
			}
		}
		if (mTeamHisMatchList.size() < 8) {
			for (i = mTeamHisMatchList.size(); i < 8; i++) {
				this.plTrendHolder.plTrendDateList.get(i).setText("");
				this.plTrendHolder.plHostScoreList.get(i).setText("-");
				this.plTrendHolder.plGuestScoreList.get(i).setText("-");
			}
		}
		int totalCount = 0;
		if (this.mGameType == 2) {
			totalCount = this.plTrendHolder.plTrendWCount + this.plTrendHolder.plTrendLCount;
			this.plTrendHolder.tvPlTrendCount.setText("最近" + totalCount + "场，");
			this.plTrendHolder.tvPlTrendWCount.setText(this.plTrendHolder.plTrendWCount + "胜");
			this.plTrendHolder.tvPlTrendDCount.setVisibility(View.GONE);
			this.plTrendHolder.tvPlTrendLCount.setText(this.plTrendHolder.plTrendLCount + "负");
			if((int)mLeagueAvgLoseScore == 0 && (int)mTeamAvgLoseScore == 0){
				this.plTrendHolder.plBasketballInfo.setVisibility(View.GONE);
				this.plTrendHolder.rlShellShowAvgTextFrag.setVisibility(View.GONE);
				this.plTrendHolder.plChartUtil.setAvgScore(0.0f, 0.0f);
			}else{
				this.plTrendHolder.plBasketballInfo.setVisibility(View.VISIBLE);
				this.plTrendHolder.rlShellShowAvgTextFrag.setVisibility(View.VISIBLE);
				this.plTrendHolder.plChartUtil.setAvgScore(mLeagueAvgLoseScore, mTeamAvgLoseScore);
			}
			this.plTrendHolder.plShowSpfText.setVisibility(View.GONE);
			this.plTrendHolder.plFootballInfo.setVisibility(View.GONE);
			this.plTrendHolder.plChartUtil.setWinOrLoseStates(winOrLoseStates);
			//最大得分
			int totalY = UiTool.dpToPx(baseUI.context, 90);
			int maxScore = Collections.max(data);
	        int minScore = Collections.min(data);
	        int scoreRange = maxScore - minScore;
	        float deltaOneScore = 0.0f;
	        try {
	        	deltaOneScore = totalY / scoreRange;
			} catch (Exception e) {}
	        
			this.plTrendHolder.plChartUtil.setMaxScoreAndDeltaScore(maxScore,deltaOneScore);
			//平均线
			if((int)mLeagueAvgLoseScore != 0 && (int)mTeamAvgLoseScore != 0){
				DecimalFormat df = new DecimalFormat("0.0");// 格式化小数
				df.setRoundingMode(RoundingMode.HALF_UP);
				this.plTrendHolder.tvPlLeagueAvgScore.setText("" + df.format(mLeagueAvgLoseScore));	
				this.plTrendHolder.tvPlTeamAvgScore.setText("" + df.format(mTeamAvgLoseScore));
				RelativeLayout.LayoutParams paramsLeagueAvgScore = new RelativeLayout.LayoutParams(
		    	        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		    	RelativeLayout.LayoutParams paramsTeamAvgScore = new RelativeLayout.LayoutParams(
		    	        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				// Here the threshold is 3 points. In the case where the league average is higher,
				// the lower team label gets an extra 5 dp on top of moveY.
				int startY = UiTool.dpToPx(baseUI.context, 5);
				int moveY = UiTool.dpToPx(baseUI.context, 3);
		    	if(Math.abs(mLeagueAvgLoseScore - mTeamAvgLoseScore) < 3){
					if(mLeagueAvgLoseScore > mTeamAvgLoseScore){
						paramsLeagueAvgScore.topMargin = Math.round(((maxScore - mLeagueAvgLoseScore) * deltaOneScore) - moveY);
						paramsTeamAvgScore.topMargin =  
								Math.round(startY + ((maxScore - mTeamAvgLoseScore) * deltaOneScore) + moveY);
					}else{
						paramsLeagueAvgScore.topMargin = Math.round(((maxScore - mLeagueAvgLoseScore) * deltaOneScore) + moveY);
						paramsTeamAvgScore.topMargin = Math.round(((maxScore - mTeamAvgLoseScore) * deltaOneScore) - moveY);
					}
				}else{
					paramsLeagueAvgScore.topMargin = Math.round((maxScore - mLeagueAvgLoseScore) * deltaOneScore);
					paramsTeamAvgScore.topMargin = Math.round((maxScore - mTeamAvgLoseScore) * deltaOneScore);
				}
				this.plTrendHolder.tvPlLeagueAvgScore.setLayoutParams(paramsLeagueAvgScore);
				this.plTrendHolder.tvPlTeamAvgScore.setLayoutParams(paramsTeamAvgScore);
			}
		} else {
			totalCount = this.plTrendHolder.plTrendWCount + this.plTrendHolder.plTrendDCount
					+ this.plTrendHolder.plTrendLCount;
			this.plTrendHolder.tvPlTrendCount.setText("最近" + totalCount + "场，");
			this.plTrendHolder.tvPlTrendWCount.setText(this.plTrendHolder.plTrendWCount + "赢");
			this.plTrendHolder.tvPlTrendDCount.setText(this.plTrendHolder.plTrendDCount + "走");
			this.plTrendHolder.tvPlTrendLCount.setText(this.plTrendHolder.plTrendLCount + "输");
			this.plTrendHolder.plBasketballInfo.setVisibility(View.GONE);
			this.plTrendHolder.plFootballInfo.setVisibility(View.VISIBLE);
		}
		// 画赔率走势折线图
		this.plTrendHolder.plChartUtil.setValueList(data);
		// chartWidth and chartHeight are only filled by the pre-draw listener, so this log shows 0
		// until the chart has been measured.
		DebugLog.logInfo("img info", "-------width:" + plTrendHolder.chartWidth + " , height:" + plTrendHolder.chartHeight + "-------");
		this.plTrendHolder.plChartUtil.drawChart();
	}
	
	/**
	 * 赛程统计
	 */
	private void recentMatchStatistics() {
		// Counts over the adapter's row count while reading mTeamHisMatchList by the same index,
		// so that count must not exceed the list size.
		this.rMatchHolder.winGames = 0;
		this.rMatchHolder.drawGames = 0;
		this.rMatchHolder.loseGames = 0;
		// Game type 2 decides each game by comparing points, with a tie counted as a loss. Other
		// types use matchResult codes 3 and 1 as win and draw, and anything else as a loss.
		if (this.mGameType == 2) {

			for (int i = 0; i < this.rMatchHolder.recentMatchAdapter.getCount(); i++) {
				TeamHisMatchInfo info = mTeamHisMatchList.get(i);
				int winScore = 0;
				int loseScore = 0;
				if (mTeamId == info.hostTeamId) {
					winScore = info.hostScore;
					loseScore = info.awayScore;
				} else {
					winScore = info.awayScore;
					loseScore = info.hostScore;
				}
				if (winScore > loseScore) {
					this.rMatchHolder.winGames++;
				} else {
					this.rMatchHolder.loseGames++;
				}
			}
			// The label uses the adapter's count; for example 10 rows give "近10场，" followed by the
			// team name.
			this.rMatchHolder.tvRMatchName.setText("近" + this.rMatchHolder.recentMatchAdapter.getCount() + "场，" + this.mTeamName);
			this.rMatchHolder.tvRMatchWCount.setText(this.rMatchHolder.winGames + "胜");
			this.rMatchHolder.tvRMatchDCount.setVisibility(View.GONE);
			this.rMatchHolder.tvRMatchLCount.setText(this.rMatchHolder.loseGames + "负");
		} else {

			for (int i = 0; i < this.rMatchHolder.recentMatchAdapter.getCount(); i++) {
				TeamHisMatchInfo info = mTeamHisMatchList.get(i);
				if (info.matchResult == 3) {
					this.rMatchHolder.winGames++;
				} else if (info.matchResult == 1) {
					this.rMatchHolder.drawGames++;
				} else {
					this.rMatchHolder.loseGames++;
				}
			}

			this.rMatchHolder.tvRMatchName.setText("近" + this.rMatchHolder.recentMatchAdapter.getCount() + "场，" + this.mTeamName);
			this.rMatchHolder.tvRMatchWCount.setText(this.rMatchHolder.winGames + "胜");
			this.rMatchHolder.tvRMatchDCount.setText(this.rMatchHolder.drawGames + "平");
			this.rMatchHolder.tvRMatchLCount.setText(this.rMatchHolder.loseGames + "负");
		}
	}

	/**
	 * 传入联赛近期战绩数据
	 */
	private void inputRMatchData() {
		// The inner adapter is created on the first bind, and the header labels and footer are set
		// up only then.
		if (this.rMatchHolder.recentMatchAdapter == null) {
			this.rMatchHolder.recentMatchAdapter = new DatabankTeamRMatchAdapter(baseUI.context,
					this.mTeamHisMatchList, mTeamId, mGameType);
			this.rMatchHolder.listHeader.findViewById(R.id.cutLineItemTeamRankFrag).setVisibility(
					View.VISIBLE);

			// Game type 2 relabels the header columns and shows its two extra columns. Other types
			// keep the texts from the layout.
			if (this.mGameType == 2) {
				((TextView) this.rMatchHolder.listHeader
						.findViewById(R.id.tvItemHostTeamRankFrag)).setText("客场");
				((TextView) this.rMatchHolder.listHeader
						.findViewById(R.id.tvItemGuestTeamRankFrag)).setText("主场");
				((TextView) this.rMatchHolder.listHeader
						.findViewById(R.id.tvItemResultTeamRankFrag)).setText("比分");
				this.rMatchHolder.listHeader.findViewById(R.id.showItemDaXiaoFrag).setVisibility(
						View.VISIBLE);
				this.rMatchHolder.listHeader.findViewById(R.id.showItemRangfenFrag).setVisibility(
						View.VISIBLE);
			}
			this.rMatchHolder.recentMatchList.setHeaderView(this.rMatchHolder.listHeader);
			// The footer is attached only for game type 1.
			if(this.mGameType == 1){
				this.rMatchHolder.recentMatchList.setFooterView(this.rMatchHolder.listFooter);
			}
		} else {
			// Later binds pass the current list to the existing adapter, so data replaced by
			// setTeamHisMatchData is picked up.
			this.rMatchHolder.recentMatchAdapter.setDataList(this.mTeamHisMatchList);
		}
		// 设置要显示的赛程局数，并生成listview数据
		this.rMatchHolder.recentMatchAdapter.setDataCount(rMatchCount);
		this.rMatchHolder.recentMatchList.setAdapter(this.rMatchHolder.recentMatchAdapter);
		recentMatchStatistics();
	}

	/**
	 * 生成胜平负走势所需的渲染数据old：胜负主客队比分客队比分
	 */
	private void loadSpfTrendViews() {
		// The scoring and results chart has 8 fixed slots, each with a date, a host score and a
		// guest score view.
		this.spfTrendHolder = new SpfTrendViewHolder();
		this.spfTrendHolder.spfTrendDateList = new ArrayList<TextView>();
		this.spfTrendHolder.spfHostScoreList = new ArrayList<TextView>();
		this.spfTrendHolder.spfGuestScoreList = new ArrayList<TextView>();
		this.spfTrendHolder.shellSpfTrend = LayoutInflater.from(baseUI.context).inflate(
				R.layout.matchcenter_databank_frag_team_rank_spftrend_panel, null);
		this.spfTrendHolder.spfTrendChart = (ImageView) this.spfTrendHolder.shellSpfTrend
				.findViewById(R.id.spfTrendChartTeamRankFrag);
		int[] tvDateBarSpfTrendTeamRankFragResId = { R.id.tvDateBarSpfTrendTeamRankFrag_0,
				R.id.tvDateBarSpfTrendTeamRankFrag_1, R.id.tvDateBarSpfTrendTeamRankFrag_2,
				R.id.tvDateBarSpfTrendTeamRankFrag_3, R.id.tvDateBarSpfTrendTeamRankFrag_4,
				R.id.tvDateBarSpfTrendTeamRankFrag_5, R.id.tvDateBarSpfTrendTeamRankFrag_6,
				R.id.tvDateBarSpfTrendTeamRankFrag_7 };
		int[] tvXaxisHostSpfTrendTeamRankFragResId = { R.id.tvXaxisHostSpfTrendTeamRankFrag_0,
				R.id.tvXaxisHostSpfTrendTeamRankFrag_1, R.id.tvXaxisHostSpfTrendTeamRankFrag_2,
				R.id.tvXaxisHostSpfTrendTeamRankFrag_3, R.id.tvXaxisHostSpfTrendTeamRankFrag_4,
				R.id.tvXaxisHostSpfTrendTeamRankFrag_5, R.id.tvXaxisHostSpfTrendTeamRankFrag_6,
				R.id.tvXaxisHostSpfTrendTeamRankFrag_7 };
		int[] tvXaxisGuestSpfTrendTeamRankFragResId = { R.id.tvXaxisGuestSpfTrendTeamRankFrag_0,
				R.id.tvXaxisGuestSpfTrendTeamRankFrag_1, R.id.tvXaxisGuestSpfTrendTeamRankFrag_2,
				R.id.tvXaxisGuestSpfTrendTeamRankFrag_3, R.id.tvXaxisGuestSpfTrendTeamRankFrag_4,
				R.id.tvXaxisGuestSpfTrendTeamRankFrag_5, R.id.tvXaxisGuestSpfTrendTeamRankFrag_6,
				R.id.tvXaxisGuestSpfTrendTeamRankFrag_7 };
		// Slot i in all three lists belongs to match i, which is the index that spfChartGenerate
		// writes to.
		for (int i = 0; i < 8; i++) {
			TextView spftxt = (TextView) this.spfTrendHolder.shellSpfTrend
					.findViewById(tvDateBarSpfTrendTeamRankFragResId[i]);
			this.spfTrendHolder.spfTrendDateList.add(spftxt);
			TextView spftxt1 = (TextView) this.spfTrendHolder.shellSpfTrend
					.findViewById(tvXaxisHostSpfTrendTeamRankFragResId[i]);
			this.spfTrendHolder.spfHostScoreList.add(spftxt1);
			TextView spftxt2 = (TextView) this.spfTrendHolder.shellSpfTrend
					.findViewById(tvXaxisGuestSpfTrendTeamRankFragResId[i]);
			this.spfTrendHolder.spfGuestScoreList.add(spftxt2);
		}
		this.spfTrendHolder.tvSpfTrendCount = (TextView) this.spfTrendHolder.shellSpfTrend
				.findViewById(R.id.tvSpfTrendTeamRankFrag);
		this.spfTrendHolder.tvSpfTrendWCount = (TextView) this.spfTrendHolder.shellSpfTrend
				.findViewById(R.id.tvWinSpfTrendTeamRankFrag);
		this.spfTrendHolder.tvSpfTrendDCount = (TextView) this.spfTrendHolder.shellSpfTrend
				.findViewById(R.id.tvDrawSpfTrendTeamRankFrag);
		this.spfTrendHolder.tvSpfTrendLCount = (TextView) this.spfTrendHolder.shellSpfTrend
				.findViewById(R.id.tvLoseSpfTrendTeamRankFrag);
		// The callback puts each bitmap the chart utility produces into this panel's ImageView.
		this.spfTrendHolder.spfCallBack = new ChartImageCallBack(this.spfTrendHolder.spfTrendChart);
		// This chart is 120 dp tall; the conceded or handicap chart uses 125 dp.
		this.spfTrendHolder.spfChartUtil = new ChartDrawingUtil(baseUI.context, this.imageWidth,
				UiTool.dpToPx(baseUI.context, 120), mGameType);
		this.spfTrendHolder.spfFootballInfo = (LinearLayout) this.spfTrendHolder.shellSpfTrend
				.findViewById(R.id.showFootballInfo);
		this.spfTrendHolder.spfBasketballInfo = (LinearLayout) this.spfTrendHolder.shellSpfTrend
				.findViewById(R.id.showBasketballInfo);
		this.spfTrendHolder.spfShowSpfText = (LinearLayout) this.spfTrendHolder.shellSpfTrend
				.findViewById(R.id.shellYaxisBarSpfTrendTeamRankFrag);
		this.spfTrendHolder.tvSpfTeamAvgScore = (TextView) this.spfTrendHolder.shellSpfTrend
				.findViewById(R.id.tvTeamAvgScore);
		this.spfTrendHolder.tvSpfLeagueAvgScore = (TextView) this.spfTrendHolder.shellSpfTrend
				.findViewById(R.id.tvLeagueAvgScore);
		this.spfTrendHolder.rlShellShowAvgTextFrag = (RelativeLayout) this.spfTrendHolder.shellSpfTrend
				.findViewById(R.id.rlShellShowAvgTextFrag);
		// Colours are listed as win, draw, lose, the same order as the 0, 1, 2 values the
		// result-code branches produce, followed by the line colour.
		List<Integer> colorList = new ArrayList<Integer>();
		colorList.add(baseUI.getResources().getColor(R.color.chartWinPoint));
		colorList.add(baseUI.getResources().getColor(R.color.chartDrawPoint));
		colorList.add(baseUI.getResources().getColor(R.color.chartLosePoint));
		int colorLine = baseUI.getResources().getColor(R.color.chartLine);
		this.spfTrendHolder.spfChartUtil.initSetup(colorList, colorLine);
		this.spfTrendHolder.spfChartUtil
				.setChartDrawingCallBack(this.spfTrendHolder.spfCallBack);
	}

	/**
	 * 生成赔率走势所需的渲染数据
	 */
	private void loadPlTrendViews() {
		this.plTrendHolder = new PlTrendViewHolder();
		this.plTrendHolder.plTrendDateList = new ArrayList<TextView>();
		this.plTrendHolder.plHostScoreList = new ArrayList<TextView>();
		this.plTrendHolder.plGuestScoreList = new ArrayList<TextView>();
		this.plTrendHolder.shellPlTrend = LayoutInflater.from(baseUI.context).inflate(
				R.layout.matchcenter_databank_frag_team_rank_pltrend_panel, null);
		this.plTrendHolder.plTrendChart = (ImageView) this.plTrendHolder.shellPlTrend
				.findViewById(R.id.plTrendChartTeamRankFrag);
		// The listener stays registered and stores the measured size before each draw. Returning
		// true lets the draw go ahead.
		this.plTrendHolder.plTrendChart.getViewTreeObserver().addOnPreDrawListener(
				new ViewTreeObserver.OnPreDrawListener() {

					@Override
					public boolean onPreDraw() {
						plTrendHolder.chartWidth = plTrendHolder.plTrendChart.getMeasuredWidth();
						plTrendHolder.chartHeight = plTrendHolder.plTrendChart.getMeasuredHeight();
						return true;
					}
				});
		int[] tvDateBarPlTrendTeamRankFragResId = { R.id.tvDateBarPlTrendTeamRankFrag_0,
				R.id.tvDateBarPlTrendTeamRankFrag_1, R.id.tvDateBarPlTrendTeamRankFrag_2,
				R.id.tvDateBarPlTrendTeamRankFrag_3, R.id.tvDateBarPlTrendTeamRankFrag_4,
				R.id.tvDateBarPlTrendTeamRankFrag_5, R.id.tvDateBarPlTrendTeamRankFrag_6,
				R.id.tvDateBarPlTrendTeamRankFrag_7 };
		int[] tvXaxisHostPlTrendTeamRankFragResId = { R.id.tvXaxisHostPlTrendTeamRankFrag_0,
				R.id.tvXaxisHostPlTrendTeamRankFrag_1, R.id.tvXaxisHostPlTrendTeamRankFrag_2,
				R.id.tvXaxisHostPlTrendTeamRankFrag_3, R.id.tvXaxisHostPlTrendTeamRankFrag_4,
				R.id.tvXaxisHostPlTrendTeamRankFrag_5, R.id.tvXaxisHostPlTrendTeamRankFrag_6,
				R.id.tvXaxisHostPlTrendTeamRankFrag_7 };
		int[] tvXaxisGuestPlTrendTeamRankFragResId = { R.id.tvXaxisGuestPlTrendTeamRankFrag_0,
				R.id.tvXaxisGuestPlTrendTeamRankFrag_1, R.id.tvXaxisGuestPlTrendTeamRankFrag_2,
				R.id.tvXaxisGuestPlTrendTeamRankFrag_3, R.id.tvXaxisGuestPlTrendTeamRankFrag_4,
				R.id.tvXaxisGuestPlTrendTeamRankFrag_5, R.id.tvXaxisGuestPlTrendTeamRankFrag_6,
				R.id.tvXaxisGuestPlTrendTeamRankFrag_7 };
		for (int i = 0; i < 8; i++) {
			TextView pltxt = (TextView) this.plTrendHolder.shellPlTrend
					.findViewById(tvDateBarPlTrendTeamRankFragResId[i]);
			this.plTrendHolder.plTrendDateList.add(pltxt);
			TextView pltxt1 = (TextView) this.plTrendHolder.shellPlTrend
					.findViewById(tvXaxisHostPlTrendTeamRankFragResId[i]);
			this.plTrendHolder.plHostScoreList.add(pltxt1);
			TextView pltxt2 = (TextView) this.plTrendHolder.shellPlTrend
					.findViewById(tvXaxisGuestPlTrendTeamRankFragResId[i]);
			this.plTrendHolder.plGuestScoreList.add(pltxt2);
		}
		
		this.plTrendHolder.tvPlTrendCount = (TextView) this.plTrendHolder.shellPlTrend
				.findViewById(R.id.tvPlTrendTeamRankFrag);
		this.plTrendHolder.tvPlTrendWCount = (TextView) this.plTrendHolder.shellPlTrend
				.findViewById(R.id.tvWinPlTrendTeamRankFrag);
		this.plTrendHolder.tvPlTrendDCount = (TextView) this.plTrendHolder.shellPlTrend
				.findViewById(R.id.tvDrawPlTrendTeamRankFrag);
		this.plTrendHolder.tvPlTrendLCount = (TextView) this.plTrendHolder.shellPlTrend
				.findViewById(R.id.tvLosePlTrendTeamRankFrag);
		this.plTrendHolder.plFootballInfo = (LinearLayout) this.plTrendHolder.shellPlTrend
				.findViewById(R.id.showFootballInfo);
		this.plTrendHolder.plBasketballInfo = (LinearLayout) this.plTrendHolder.shellPlTrend
				.findViewById(R.id.showBasketballInfo);
		this.plTrendHolder.plCallBack = new ChartImageCallBack(this.plTrendHolder.plTrendChart);
		// Built with the same width as the other chart but 125 dp tall, and with the same point
		// and line colours below.
		this.plTrendHolder.plChartUtil = new ChartDrawingUtil(baseUI.context, this.imageWidth,
				UiTool.dpToPx(baseUI.context, 125), mGameType);
		this.plTrendHolder.plShowSpfText = (LinearLayout) this.plTrendHolder.shellPlTrend.findViewById(R.id.shellYaxisBarPlTrendTeamRankFrag);
		this.plTrendHolder.tvPlTeamAvgScore = (TextView) this.plTrendHolder.shellPlTrend.findViewById(R.id.tvTeamAvgScore);
		this.plTrendHolder.tvPlLeagueAvgScore = (TextView) this.plTrendHolder.shellPlTrend.findViewById(R.id.tvLeagueAvgScore);
		this.plTrendHolder.rlShellShowAvgTextFrag = (RelativeLayout) this.plTrendHolder.shellPlTrend.findViewById(R.id.rlShellShowAvgTextFrag);
		List<Integer> colorList = new ArrayList<Integer>();
		colorList.add(baseUI.getResources().getColor(R.color.chartWinPoint));
		colorList.add(baseUI.getResources().getColor(R.color.chartDrawPoint));
		colorList.add(baseUI.getResources().getColor(R.color.chartLosePoint));
		int colorLine = baseUI.getResources().getColor(R.color.chartLine);
		this.plTrendHolder.plChartUtil.initSetup(colorList, colorLine);
		this.plTrendHolder.plChartUtil.setChartDrawingCallBack(this.plTrendHolder.plCallBack);
	}

	/**
	 * 给adapter传入相关比赛排行数据
	 * 
	 * @param teamRankInfo
	 */
	public void setTeanRankData(BaseInfo teamRankInfo,int leagueType,int leagueId) {
		// The league id and type are stored even when the info is null, because the help icons and
		// the forward button read them.
		this.mLeagueId = leagueId;
		this.mLeagueType = leagueType;
		DebugLog.logInfo("showTeamRankScoreItem", teamRankInfo == null ? "null" : "noNull");
		// Non-null info shows the ranking group. Null hides it without clearing mTeamRankInfo,
		// which stays unused while the group is hidden.
		if (teamRankInfo != null) {
			this.mTeamRankInfo = teamRankInfo;
			this.mTeamRankHolder.isVisible = true;
		} else {
			this.mTeamRankHolder.isVisible = false;
		}
	}

	/**
	 * 胜平负走势的viewholder
	 */
	private class SpfTrendViewHolder {
		/**
		 * Holds the first trend panel, its 8 slot lists, the summary texts, the chart utility and
		 * the rows toggled between the two layouts. The counts are recomputed on every bind.
		 */
		View shellSpfTrend;
		List<TextView> spfTrendDateList;
		ImageView spfTrendChart;
		List<TextView> spfHostScoreList;
		List<TextView> spfGuestScoreList;
		TextView tvSpfTrendCount;
		TextView tvSpfTrendWCount;
		TextView tvSpfTrendDCount;
		TextView tvSpfTrendLCount;
		/**
		 * The win, draw and loss totals over the plotted matches, at most 8. The draw total stays
		 * 0 in game type 2.
		 */
		int spfTrendWCount;
		int spfTrendDCount;
		int spfTrendLCount;
		ChartImageCallBack spfCallBack;
		ChartDrawingUtil spfChartUtil;
		LinearLayout spfFootballInfo;
		LinearLayout spfBasketballInfo;
		RelativeLayout rlShellShowAvgTextFrag;
		LinearLayout spfShowSpfText;
		TextView tvSpfTeamAvgScore;
		TextView tvSpfLeagueAvgScore;
	}

	/**
	 * 赔率走势的viewholder
	 */
	private class PlTrendViewHolder {
		/**
		 * Mirrors the first trend holder for the conceded or handicap chart, plus the measured
		 * chart size recorded before drawing.
		 */
		View shellPlTrend;
		List<TextView> plTrendDateList;
		ImageView plTrendChart;
		List<TextView> plHostScoreList;
		List<TextView> plGuestScoreList;
		TextView tvPlTrendCount;
		TextView tvPlTrendWCount;
		TextView tvPlTrendDCount;
		TextView tvPlTrendLCount;
		int plTrendWCount;
		int plTrendDCount;
		int plTrendLCount;
		ChartImageCallBack plCallBack;
		ChartDrawingUtil plChartUtil;
		LinearLayout plFootballInfo;
		LinearLayout plBasketballInfo;
		RelativeLayout rlShellShowAvgTextFrag;
		LinearLayout plShowSpfText;
		TextView tvPlTeamAvgScore;
		TextView tvPlLeagueAvgScore;
		/**
		 * Written by the pre-draw listener and only read for logging.
		 */
		int chartWidth;
		int chartHeight;
	}

	/**
	 * 近期战绩的viewholder
	 */
	private class RMatchViewHolder {
		/**
		 * Holds the recent-results panel. The inner adapter is null until inputRMatchData first
		 * runs, and the header and footer are attached then.
		 */
		View shellRMatch;
		View listHeader;
		View listFooter;
		InnerListView recentMatchList;
		DatabankTeamRMatchAdapter recentMatchAdapter;
		RadioGroup rMatchSwitchGroup;
		List<RadioButton> rMatchSwitchBtnList;
		TextView tvRMatchName;
		TextView tvRMatchWCount;
		TextView tvRMatchDCount;
		TextView tvRMatchLCount;
		/**
		 * Totals over the rows currently shown, recomputed by recentMatchStatistics on each bind
		 * or count change.
		 */
		int winGames;
		int drawGames;
		int loseGames;
	}

	/**
	 * 球队排位的viewholder
	 */
	private class TeamRankViewHolder {
		/**
		 * Holds the ranking panel's views. isVisible doubles as the switch that adds or drops the
		 * ranking group for the whole list.
		 */
		View shellRank;
		TextView tvTeamRank;
		TextView tvTeamName;
		TextView tvTeamEMatch;
		TextView tvTeamResult;
		TextView tvTeamGoals;
		TextView tvTeamWGoals;
		TextView tvTeamScore;
		TextView tvTeamCupGroup;
		TextView tvTeamMatchForward;
		View btnTeamMatchForward;
		/**
		 * Set by setTeanRankData. When true the list has 4 groups; when false it has 3 and every
		 * position maps to title p + 1.
		 */
		boolean isVisible;
		ColorStateList defaultScoreColors;
	}

	/**
	 * 列表标题头viewholder
	 */
	private class TeamTitleHolder {
		/**
		 * Stored in the group view's tag so a recycled title view keeps its looked-up children.
		 */
		TextView tvTeamTitle;
		RelativeLayout ivTeamTitleHelp;
	}

	/**
	 * 图表的callback
	 */
	private class ChartImageCallBack implements ChartDrawingUtil.ChartDrawingCallBack {

		/**
		 * The view that receives the bitmap; each trend panel gets its own callback wrapping its
		 * own chart ImageView.
		 */
		private ImageView ivChart;

		public ChartImageCallBack(ImageView chartImage) {
			this.ivChart = chartImage;
		}

		@Override
		public void setChartImage(Bitmap bm) {
			// Replaces the previous chart image each time the utility finishes a drawing.
			this.ivChart.setImageBitmap(bm);
		}
	}
	
	/**
	 * 帮助窗口的holder
	 */
	private class HelpPopupHolder{
		/**
		 * The inflated popup layout and its cancel button, created once in initHelpPopWin.
		 */
		View helpPopupView;
		Button helpPopupCancel;
		
		/**
		 * Title and explanation texts, rewritten with scoring or conceding strings on each help
		 * click before the popup is shown.
		 */
		TextView tvHelpTitle;
		TextView tvHelpLeagueAvgInfo;
		TextView tvHelpTeamAvgInfo;
		TextView tvHelpAvgZhu;
	}
}
