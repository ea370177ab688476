/*
 * Adapts a basketball team's statistics into a six-group expandable list: group 0 holds one radar
 * chart of team averages and league ranks, and groups 1 to 5 list the best players for score,
 * rebound, assist, steal and block. The caller hands in data through setRadarData and
 * setBestPlayerData, and the list then pulls rows through getGroupView, getChildrenCount and
 * getChildView. getChildView picks a layout by child type and hands off to loadRadarGraphData or
 * loadBestPlayerData. Missing or malformed data is caught and shown as empty text, zero counts or
 * "0.0", so binding does not throw on partial data.
 */
package com.cysabex.widget.matchcenter.ui.databank.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.databank.detail.team.DatabankTeamStatisticsBestPlayerBean;
import com.cysabex.widget.matchcenter.module.databank.detail.team.DatabankTeamStatisticsRadarBean;
import com.cysabex.widget.matchcenter.ui.databank.components.RadarGraphView;
import com.cysabex.widget.matchcenter.ui.databank.detail.PlayerDetailUI;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.common.util.newimage.ImageLoaderUtils;

/**
 * Group positions double as data selectors: 0 is the radar chart and BEST_SCORE through BEST_BLOCK
 * (1 to 5) pick the matching best-player list, so getGroupCount, getChildrenCount, getGroupView
 * and loadBestPlayerData must stay in step.
 */
public class DatabankTeamStatisticsExlvAdapter extends BaseExpandableListAdapter {
	private BaseUI baseUI;
	private DatabankTeamStatisticsRadarBean mStatisRadarBean;
	private DatabankTeamStatisticsBestPlayerBean mStatisBestBean;
	private boolean isInitiated;
	private RadarViewItemHolder mRadarViewHolder = new RadarViewItemHolder();
	private ImageLoaderUtils mImageLoaderUtils;
	private int mLeagueId;
	private int mTeamId;

	/**
	 * Decoded once from the default player drawable and passed to every ImageBean as the bitmap
	 * shown while a player logo loads.
	 */
	private Bitmap mDefaultTeam;

	private static final int RADAR_GRAPH = 0;

	/**
	 * Child view types must lie in 0 to getChildTypeCount() - 1 for the list's view recycling;
	 * these two fill that range of 2.
	 */
	private static final int BEST_PLAYER_INFO_TYPE = 1;
	private static final int RADAR_TYPE = 0;

	private static final int BEST_SCORE = 1;
	private static final int BEST_REBOUND = 2;
	private static final int BEST_ASSIST = 3;
	private static final int BEST_STEAL = 4;
	private static final int BEST_BLOCK = 5;


	public DatabankTeamStatisticsExlvAdapter(BaseUI baseUI, int mLeagueId, int mTeamId) {
		this.baseUI = baseUI;
		// baseUI is dereferenced right away, so it must be non-null; the league and team ids are
		// kept only to pass on when a player row is tapped.
		mDefaultTeam = BitmapFactory.decodeResource(baseUI.getResources(), R.drawable.matchcenter_databank_basket_defaule_palyer);
		mImageLoaderUtils = baseUI.getImageLoaderUtils();
		this.mLeagueId = mLeagueId;
		this.mTeamId = mTeamId;
	}

	public boolean isInitiated() {
		return isInitiated;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		final int childType = getChildType(groupPosition, childPosition);
		RadarViewItemHolder radarHolder;
		TeamStatisticsBestHolder teamStatiBestHolder;

		// A fresh radar layout is inflated on every call, so the radar row does not reuse
		// convertView, while best-player rows below do reuse it through the holder stored as its
		// tag.
		if (childType == RADAR_TYPE) {
			radarHolder = new RadarViewItemHolder();
			convertView = LayoutInflater.from(baseUI.context).inflate(R.layout.matchcenter_databank_frag_radar_item, null);
			initRadarGraphHolder(radarHolder, convertView);
			loadRadarGraphData(radarHolder);
		} else if (childType == BEST_PLAYER_INFO_TYPE) {

			if (convertView == null) {
				teamStatiBestHolder = new TeamStatisticsBestHolder();
				convertView = LayoutInflater.from(baseUI.context).inflate(R.layout.matchcenter_databank_frag_team_statistics_player_listitem, null);
				initBestPlayerHolder(convertView, teamStatiBestHolder);
			} else {
				// Only a view inflated in the branch above carries a TeamStatisticsBestHolder tag;
				// the list hands back views of the same child type, which keeps this cast valid.
				teamStatiBestHolder = (TeamStatisticsBestHolder) convertView.getTag();
			}

			loadBestPlayerData(teamStatiBestHolder, groupPosition, childPosition, convertView);
		}
		return convertView;
	}

	private void initBestPlayerHolder(View convertView, TeamStatisticsBestHolder teamStatiBestHolder) {
		teamStatiBestHolder.ivTeamBestPlayerLogo = (ImageView) convertView.findViewById(R.id.ivTeamBestPlayerPicFrag);
		teamStatiBestHolder.tvTeamBestPlayerNamePlayer = (TextView) convertView.findViewById(R.id.tvTeamBestPlayerNamePlayer);
		teamStatiBestHolder.tvTeamBestPlayerScore = (TextView) convertView.findViewById(R.id.tvTeamBestPlayerScore);
		teamStatiBestHolder.tvAfterScoreText = (TextView) convertView.findViewById(R.id.tvAfterScoreText);

		convertView.setTag(teamStatiBestHolder);
	}

	/**
	 * Fills one best-player row from the list chosen by groupPosition and indexed by
	 * childPosition, then sets the logo and the click action. On a NullPointerException (missing
	 * bean, missing list or null entry) the name, value and logo URL stay empty, and
	 * bestPlayerInfo stays null, which also turns off the click action further down.
	 */
	private void loadBestPlayerData(final TeamStatisticsBestHolder teamStatiBestHolder, int groupPosition, int childPosition, View convertView) {
		String bestPlayerName = "";
		String bestScore = "";
		String bestPlayerLogoUrl = "";

		DatabankTeamStatisticsBestPlayerBean.BestStatEntity.BestPlayerInfo bestPlayerInfo = null;

		switch (groupPosition) {
			case BEST_SCORE:
				try {
					bestPlayerInfo = mStatisBestBean.bestStat.score.get(childPosition);

					bestPlayerName = bestPlayerInfo.playerName;
					bestScore = bestPlayerInfo.bestData;
					bestPlayerLogoUrl = bestPlayerInfo.playerLogo;
					// Each case also sets the unit shown after the value, so the same layout reads
					// as points, rebounds, assists, steals or blocks depending on the group.
					teamStatiBestHolder.tvAfterScoreText.setText("分");
				} catch (NullPointerException e) {

				}

				break;
			case BEST_REBOUND:
				try {
					bestPlayerInfo = mStatisBestBean.bestStat.rebound.get(childPosition);

					bestPlayerName = bestPlayerInfo.playerName;
					bestScore = bestPlayerInfo.bestData;
					bestPlayerLogoUrl = bestPlayerInfo.playerLogo;
					teamStatiBestHolder.tvAfterScoreText.setText("板");
				} catch (NullPointerException e) {

				}
				break;
			case BEST_ASSIST:
				try {
					bestPlayerInfo = mStatisBestBean.bestStat.assist.get(childPosition);
					bestPlayerName = bestPlayerInfo.playerName;
					bestScore = bestPlayerInfo.bestData;
					bestPlayerLogoUrl = bestPlayerInfo.playerLogo;
					teamStatiBestHolder.tvAfterScoreText.setText("助");
				} catch (NullPointerException e) {

				}

				break;
			case BEST_STEAL:
				try {
					bestPlayerInfo = mStatisBestBean.bestStat.steal.get(childPosition);

					bestPlayerName = bestPlayerInfo.playerName;
					bestScore = bestPlayerInfo.bestData;
					bestPlayerLogoUrl = bestPlayerInfo.playerLogo;
					teamStatiBestHolder.tvAfterScoreText.setText("断");
				} catch (NullPointerException e) {

				}
				break;
			case BEST_BLOCK:
				try {
					bestPlayerInfo = mStatisBestBean.bestStat.block.get(childPosition);

					bestPlayerName = bestPlayerInfo.playerName;
					bestScore = bestPlayerInfo.bestData;
					bestPlayerLogoUrl = bestPlayerInfo.playerLogo;
					teamStatiBestHolder.tvAfterScoreText.setText("盖");
				} catch (NullPointerException e) {

				}
				break;
		}

		teamStatiBestHolder.tvTeamBestPlayerNamePlayer.setText(bestPlayerName);
		teamStatiBestHolder.tvTeamBestPlayerScore.setText(bestScore);

		// The default picture is set before any load so a recycled row does not keep showing the
		// previous player's logo while the new one loads or when the URL is empty.
		teamStatiBestHolder.ivTeamBestPlayerLogo.setImageResource(R.drawable.matchcenter_databank_basket_defaule_palyer);
		if (StringTool.isNotNull(bestPlayerLogoUrl)) {
			// The ImageBean is built once per holder at 28dp square with ARGB_8888 and then reused
			// for later rows by swapping only its url.
			if (teamStatiBestHolder.logoBean == null) {
				teamStatiBestHolder.logoBean = new ImageBean(
						bestPlayerLogoUrl, mDefaultTeam, UiTool.dpToPx(baseUI.context, 28), UiTool.dpToPx(baseUI.context, 28), 0, 1);
				teamStatiBestHolder.logoBean.config = Bitmap.Config.ARGB_8888;
			} else {
				teamStatiBestHolder.logoBean.url = bestPlayerLogoUrl;
			}
			mImageLoaderUtils.loadImage(teamStatiBestHolder.logoBean, teamStatiBestHolder.ivTeamBestPlayerLogo);
		}

		convertView.setClickable(true);
		// Rows open the player detail screen with league, team and player ids only when the league
		// id is not 3 and a player was found; otherwise the listener is cleared so a recycled row
		// does not keep the previous player's click.
		if (mLeagueId != 3 && bestPlayerInfo != null) {
			// Copied into a final local because the anonymous listener can only capture
			// effectively final values.
			final int playerId = bestPlayerInfo.id;

			convertView.setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(baseUI, PlayerDetailUI.class);
							DebugLog.logInfo("teamStatisticsToPlayerParams", "mLeagueId" + mLeagueId + "    mTeamId" + mTeamId + "    playerId" + playerId);
							intent.putExtra("leagueId", mLeagueId);
							intent.putExtra("teamId", mTeamId);
							intent.putExtra("playerId", playerId);
							baseUI.startActivity(intent);
						}
					}
			);
		} else {
			convertView.setOnClickListener(null);
		}


	}

	/**
	 * Feeds the radar chart three parallel arrays with the same seven-axis order: titles,
	 * first-line values and second-line ranks, plus the scaled radius values from
	 * getTranslateValues. Index 3 is the field-goal rate (hit) and index 4 the three-point rate
	 * (hit3), even though the locals are named fieldGoals and bestHit, so any reordering has to
	 * change every array together.
	 */
	private void loadRadarGraphData(RadarViewItemHolder radarHolder) {
		float[] teamAvgStat = getTranslateValues();
		radarHolder.radarView.setTranslateValues(teamAvgStat);

		// If the radar bean or its teamAvgStat is null, the exception skips the remaining setters;
		// the titles are set first, so the chart still shows axis names with no values.
		try {
			radarHolder.radarView.setTitle(new String[]{"盖帽", "篮板", "得分", "投篮命中率", "三分命中率", "助攻", "抢断"});
			String bestBlock = mStatisRadarBean.teamAvgStat.avgBlock;
			String bestRebound = mStatisRadarBean.teamAvgStat.avgRebound;
			String bestScore = mStatisRadarBean.teamAvgStat.avgScore;
			String bestHit = mStatisRadarBean.teamAvgStat.hit3;
			String fieldGoals = mStatisRadarBean.teamAvgStat.hit;
			String bestAssist = mStatisRadarBean.teamAvgStat.avgAssist;
			String bestSteal = mStatisRadarBean.teamAvgStat.avgSteal;
			radarHolder.radarView.setValuesTextFirLine(new String[]{bestBlock, bestRebound, bestScore, fieldGoals, bestHit, bestAssist, bestSteal});
			int bestBlockRank = mStatisRadarBean.teamAvgStat.blockRank;
			int bestReboundRank = mStatisRadarBean.teamAvgStat.reboundRank;
			int bestScoreRank = mStatisRadarBean.teamAvgStat.scoreRank;
			int bestHitRank = mStatisRadarBean.teamAvgStat.hit3Rank;
			int fieldGoalsRank = mStatisRadarBean.teamAvgStat.hitRank;
			int bestAssistRank = mStatisRadarBean.teamAvgStat.assistRank;
			int bestStealRank = mStatisRadarBean.teamAvgStat.stealRank;
			// Each rank is prefixed with a league-rank label, for example blockRank 4 becomes that
			// label followed by 4.
			radarHolder.radarView.setValuesTextSecLine(new String[]{"联盟第" + bestBlockRank, "联盟第" + bestReboundRank, "联盟第" + bestScoreRank, "联盟第" + fieldGoalsRank, "联盟第" + bestHitRank, "联盟第" + bestAssistRank, "联盟第" + bestStealRank});

		} catch (Exception e) {

		}

		// Forces the chart to redraw with the values just set, since the setters above only store
		// arrays.
		radarHolder.radarView.invalidate();

		String matchCount;
		String avgMisScore;
		String avgFoul;
		String avgMisplay;
		try {
			// The concatenation with "" turns matchCount into text; on any failure all four bottom
			// figures fall back to "0.0", including the match count.
			matchCount = "" + mStatisRadarBean.teamAvgStat.matchCount;
			avgMisScore = mStatisRadarBean.teamAvgStat.avgMisScore;
			avgFoul = mStatisRadarBean.teamAvgStat.avgFoul;
			avgMisplay = mStatisRadarBean.teamAvgStat.avgMisplay;
			DebugLog.logInfo("StatisticsRadarBottomText", "matchCount=" + matchCount + "   avgMisScore=" + avgMisScore + "   avgFoul=" + avgFoul + "   avgMisplay=" + avgMisplay);
		} catch (Exception e) {
			matchCount = "0.0";
			avgMisScore = "0.0";
			avgFoul = "0.0";
			avgMisplay = "0.0";
		}

		radarHolder.tvMatchCountValueStatistics.setText(matchCount);
		radarHolder.tvAvgMisScoreValueStatistics.setText(avgMisScore);
		radarHolder.tvAvgFoulValueStatistics.setText(avgFoul);
		radarHolder.tvAvgMisplayValueStatistics.setText(avgMisplay);
	}

	/**
	 * Binds the radar layout's views, hides the round/player selector block that this screen does
	 * not use, and makes the row not clickable.
	 */
	private void initRadarGraphHolder(RadarViewItemHolder radarHolder, View convertView) {
		radarHolder.rlRoundSelectRadarPlayer = (RelativeLayout) convertView.findViewById(R.id.rlRoundSelectRadarPlayer);
		radarHolder.radarView = (RadarGraphView) convertView.findViewById(R.id.radarGraphDataBankFragItem);
		radarHolder.tvMatchCountValueStatistics = (TextView) convertView.findViewById(R.id.tvMatchCountValueStatistics);
		radarHolder.tvAvgMisScoreValueStatistics = (TextView) convertView.findViewById(R.id.tvAvgMisScoreValueStatistics);
		radarHolder.tvAvgFoulValueStatistics = (TextView) convertView.findViewById(R.id.tvAvgFoulValueStatistics);
		radarHolder.tvAvgMisplayValueStatistics = (TextView) convertView.findViewById(R.id.tvAvgMisplayValueStatistics);

		radarHolder.rlRoundSelectRadarPlayer.setVisibility(View.GONE);

		convertView.setClickable(false);
	}

	@Override
	public int getChildTypeCount() {
		return 2;
	}

	@Override
	public int getChildType(int groupPosition, int childPosition) {
		// Only group 0 gets the radar type; every other group, including positions above 5, is
		// treated as a best-player row.
		return groupPosition == RADAR_GRAPH ? RADAR_GRAPH : BEST_PLAYER_INFO_TYPE;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Group 0 always has exactly one child (the chart); the best-player groups have as many
		// children as their list holds, or 0 when the bean, bestStat or the list is null, so an
		// empty group expands to nothing.
		int childrenSize = 0;
		switch (groupPosition) {
			case 0:
				childrenSize = 1;
				break;
			case BEST_SCORE:
				if (mStatisBestBean != null && mStatisBestBean.bestStat != null && mStatisBestBean.bestStat.score != null) {
					childrenSize = mStatisBestBean.bestStat.score.size();
				}
				break;
			case BEST_REBOUND:
				if (mStatisBestBean != null && mStatisBestBean.bestStat != null && mStatisBestBean.bestStat.rebound != null) {
					childrenSize = mStatisBestBean.bestStat.rebound.size();
				}
				break;
			case BEST_ASSIST:
				if (mStatisBestBean != null && mStatisBestBean.bestStat != null && mStatisBestBean.bestStat.assist != null) {
					childrenSize = mStatisBestBean.bestStat.assist.size();
				}
				break;
			case BEST_STEAL:
				if (mStatisBestBean != null && mStatisBestBean.bestStat != null && mStatisBestBean.bestStat.steal != null) {
					childrenSize = mStatisBestBean.bestStat.steal.size();
				}
				break;
			case BEST_BLOCK:
				if (mStatisBestBean != null && mStatisBestBean.bestStat != null && mStatisBestBean.bestStat.block != null) {
					childrenSize = mStatisBestBean.bestStat.block.size();
				}
				break;
		}
		return childrenSize;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupPosition;
	}

	@Override
	public int getGroupCount() {
		// Fixed at six: the radar group plus the five best-player categories from BEST_SCORE to
		// BEST_BLOCK.
		return 6;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Titles are picked by position: group 0 is the team statistics heading and groups 1 to 5
		// name the category leader matching each best-player list.
		groupTitleHolder holder = new groupTitleHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(baseUI.context).inflate(R.layout.matchcenter_databank_frag_team_rank_group_title, null);
			holder.tvGroupTitle = (TextView) convertView.findViewById(R.id.tvGroupTitleTeamRankFrag);

			convertView.setTag(holder);
		} else {
			holder = (groupTitleHolder) convertView.getTag();
		}
		switch (groupPosition) {
			case 0:
				holder.tvGroupTitle.setText("球队统计");
				break;
			case BEST_SCORE:
				holder.tvGroupTitle.setText("球队得分王");
				break;
			case BEST_REBOUND:
				holder.tvGroupTitle.setText("球队篮板王");
				break;
			case BEST_ASSIST:
				holder.tvGroupTitle.setText("球队助攻王");
				break;
			case BEST_STEAL:
				holder.tvGroupTitle.setText("球队抢断王");
				break;
			case BEST_BLOCK:
				holder.tvGroupTitle.setText("球队盖帽王");
				break;
		}

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children are not selectable through the list; taps on player rows are handled by the
		// per-row listener set in loadBestPlayerData.
		return false;
	}

	// 设置雷达图数据
	public void setRadarData(DatabankTeamStatisticsRadarBean teamStatisticsRadarBean) {
		// Only the reference is stored; the data is read when the radar row is next bound, and
		// nothing here asks the list to refresh.
		mStatisRadarBean = teamStatisticsRadarBean;
	}

	// 设置最佳球员数据
	public void setBestPlayerData(DatabankTeamStatisticsBestPlayerBean teamStatisticsBestBean) {
		// Only the reference is stored; getChildrenCount and loadBestPlayerData read it on the
		// next layout pass.
		mStatisBestBean = teamStatisticsBestBean;
	}


	private class RadarViewItemHolder {
		RelativeLayout rlRoundSelectRadarPlayer;
		RadarGraphView radarView;
		TextView tvMatchCountValueStatistics;
		TextView tvAvgMisScoreValueStatistics;
		TextView tvAvgFoulValueStatistics;
		TextView tvAvgMisplayValueStatistics;

	}

	private class TeamStatisticsBestHolder {
		ImageView ivTeamBestPlayerLogo;
		TextView tvTeamBestPlayerNamePlayer;
		TextView tvTeamBestPlayerScore;
		TextView tvAfterScoreText;
		/**
		 * Kept with the holder so a recycled row reuses one ImageBean and only its url changes.
		 */
		ImageBean logoBean;
	}

	private class groupTitleHolder {
		TextView tvGroupTitle;
	}

	/**
	 * Parses the seven averages and maps each onto the chart's 0 to 10 radius scale; any field
	 * that is null or fails to parse becomes 0 before scaling. The returned order (block, rebound,
	 * score, hit, hit3, assist, steal) matches the titles set in loadRadarGraphData.
	 */
	private float[] getTranslateValues() {
		float avgBlockFloat;
		float avgReboundFloat;
		float avgScoreFloat;
		float hit3Float;
		float hitFloat;
		float avgAssistFloat;
		float avgStealFloat;
		try {
			avgBlockFloat = Float.parseFloat(mStatisRadarBean.teamAvgStat.avgBlock);
		} catch (Exception e) {
			avgBlockFloat = 0;
		}
		try {
			avgReboundFloat = Float.parseFloat(mStatisRadarBean.teamAvgStat.avgRebound);
		} catch (Exception e) {
			avgReboundFloat = 0;
		}
		try {
			avgScoreFloat = Float.parseFloat(mStatisRadarBean.teamAvgStat.avgScore);
		} catch (Exception e) {
			avgScoreFloat = 0;
		}
		try {
			// The three-point rate drops "%" before parsing, so "35%" becomes 35.0.
			hit3Float = Float.parseFloat(mStatisRadarBean.teamAvgStat.hit3.replace("%", ""));
		} catch (Exception e) {
			hit3Float = 0;
		}
		try {
			// Here "%" becomes a space; Float.parseFloat trims surrounding whitespace, so "45%"
			// still parses as 45, and with the 20 to 50 range it scales to (45 - 20) * 10 / 30 =
			// 8.33.
			hitFloat = Float.parseFloat(mStatisRadarBean.teamAvgStat.hit.replace("%"," "));
		} catch (Exception e) {
			hitFloat = 0;
		}
		try {
			avgAssistFloat = Float.parseFloat(mStatisRadarBean.teamAvgStat.avgAssist);
		} catch (Exception e) {
			avgAssistFloat = 0;
		}
		try {
			avgStealFloat = Float.parseFloat(mStatisRadarBean.teamAvgStat.avgSteal);
		} catch (Exception e) {
			avgStealFloat = 0;
		}

		// 半径的计算规则如下,对每个维度的数据进行规则控制
		// (浮点型数据 - 最小值 ) * 10/(最大值-最小值)

		// 盖帽 最小值为 1 ，最大值为 7
		float avgTransBlockFloat = transValueForRadarPoint(1, 7, avgBlockFloat);
		// 篮板 最小值为 15 ，最大值为 50
		float avgTransReboundFloat = transValueForRadarPoint(15, 50, avgReboundFloat);
		// 得分 最小值为 60 ，最大值为 115
		float avgTransScoreFloat = transValueForRadarPoint(60, 115, avgScoreFloat);
		// 投篮命中率 最小值为 20 ，最大值为 50
		float avgTranshitFloat = transValueForRadarPoint(20, 50, hitFloat);


		// 三分命中率 最小值为 15 ，最大值为 45
		float avgTranshit3Float = transValueForRadarPoint(15, 45, hit3Float);
		// 助攻 最小值为 15 ，最大值为 30
		float avgTransAssistFloat = transValueForRadarPoint(15, 30, avgAssistFloat);
		// 抢断 最小值为 3 ，最大值为 10
		float avgTransStealFloat = transValueForRadarPoint(3, 10, avgStealFloat);

		// Scaled values are not clamped: a block average of 0 (including the parse-failure
		// default) gives (0 - 1) * 10 / 6 = -1.67, and anything above a category's maximum goes
		// beyond 10.
		return new float[]{avgTransBlockFloat, avgTransReboundFloat, avgTransScoreFloat, avgTranshitFloat, avgTranshit3Float, avgTransAssistFloat, avgTransStealFloat};
	}

	/**
	 * Linear scaling of value from [minValue, maxValue] onto [0, 10]; for example a score of 87.5
	 * with range 60 to 115 gives 27.5 * 10 / 55 = 5.0. minValue and maxValue must differ or the
	 * division yields an infinite or NaN radius.
	 */
	private float transValueForRadarPoint(float minValue, float maxValue, float value) {
		return (value - minValue) * 10 / (maxValue - minValue);
	}

	private class PlayerInfoHolder {
		ImageView ivPlayerPicFrag;
		TextView tvItemNamePlayer;
		TextView tvItemPlayerInfo;
	}
}
