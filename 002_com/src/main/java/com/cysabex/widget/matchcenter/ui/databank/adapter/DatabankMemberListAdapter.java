/*
 * Feeds an expandable list showing one team's profile: group 0 holds a single panel with founding
 * date, home ground and website, and every later group lists the people whose position text equals
 * that group's title. setData stores the team bean and rebuilds a map from position text to
 * players in list order, so a player whose position matches no title never appears. The
 * constructor picks the titles from the game type: 2 gives five titles and any other value gives
 * six. The list has no groups until setData is called, and setLeagueAndTeamId decides whether
 * player rows open a detail screen.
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
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.databank.detail.team.DatabankTeamIntelBean;
import com.cysabex.widget.matchcenter.module.databank.detail.team.TeamPlayerInfo;
import com.cysabex.widget.matchcenter.ui.databank.detail.PlayerDetailUI;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.common.util.newimage.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatabankMemberListAdapter extends BaseExpandableListAdapter {

	private BaseUI baseUI;
	private static final int BASIC_PLAYER_INFO = 0; // 基础信息
	private static final int CHILD_PLAYER_INFO = 1; // 成员信息
	private DatabankTeamIntelBean mTeamIntelBean;
	private int mGameType; // 赛事类型

	private List<TeamPlayerInfo> mPlayerList;
	private Map<String, List<TeamPlayerInfo>> mPlayerMap;
	/**
	 * Titles indexed by group position; from index 1 on, each title is the key looked up in
	 * mPlayerMap, so the strings must match the players' position text exactly.
	 */
	private String[] mGroupList; // 分组信息

	private Bitmap mDefaultTLogo;
	private ImageLoaderUtils mImageLoaderUtils;

	// 来传递跳转详情用的TeamId和赛事Id
	private int mTeamId;
	private int mLeagueId;
	/**
	 * One holder shared by the basic panel; its fields are repointed every time the group 0 child
	 * is built.
	 */
	private TeamBasicIntelHolder mTeamBasicIntelHolder;
	private String mTeamWebSite;

	private String mTeamCreateTime;
	private String mTeamCourtName;
	/**
	 * Holder of the row being bound; getChildView sets it just before setChildPlayerInfoData reads
	 * it.
	 */
	private ChildPlayerInfoHolder mChildPlayerInfoHolder;

	// 构造器
	public DatabankMemberListAdapter(BaseUI baseUI, int gameType,
			ImageLoaderUtils praUtils) {
		this.baseUI = baseUI;
		mGameType = gameType;
		mPlayerList = new ArrayList<TeamPlayerInfo>();
		mDefaultTLogo = BitmapFactory.decodeResource(baseUI.getResources(),
				R.drawable.matchcenter_databank_team_default_player);
		mImageLoaderUtils = praUtils;

		mPlayerMap = new HashMap<String, List<TeamPlayerInfo>>();
		// The group order here is the order shown on screen; group 0 is always the basic panel
		// whatever the type.
		if (gameType == 2) {
			mGroupList = new String[] { "基础资料", "教练", "中锋", "前锋", "后卫" };
		} else {
			mGroupList = new String[] { "基础资料", "教练", "门将", "后卫", "中场",
					"前锋" };
		}
		mTeamBasicIntelHolder = new TeamBasicIntelHolder();
	}

	public void setData(DatabankTeamIntelBean teamIntelBean) {
		this.mTeamIntelBean = teamIntelBean;
		resetMap();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	// 返回子视图
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		int childViewType = getChildType(groupPosition, childPosition);
		if (childViewType == BASIC_PLAYER_INFO) {
			// The basic panel is inflated anew on each call, ignoring convertView, so the shared
			// holder always points at the newest panel.
			convertView = LayoutInflater
					.from(baseUI.context)
					.inflate(
							R.layout.matchcenter_databank_frag_team_intel_basicinfo_panel,
							null);
			mTeamBasicIntelHolder.tvBuildDate = (TextView) convertView
					.findViewById(R.id.tvBuildDateTeamIntelFrag);
			mTeamBasicIntelHolder.tvGymName = (TextView) convertView
					.findViewById(R.id.tvGymNameTeamIntelFrag);
			mTeamBasicIntelHolder.tvWebsite = (TextView) convertView
					.findViewById(R.id.tvWebsiteTeamIntelFrag);
			setBasicTeamInfoData();

		} else if (childViewType == CHILD_PLAYER_INFO) {

			// Cleared so the holder used below always comes from the view being bound, never from
			// an earlier row.
			mChildPlayerInfoHolder = null;
			// Child types keep recycled views apart, so a non-null convertView here is already a
			// player row with a holder in its tag.
			if (convertView == null) {
				mChildPlayerInfoHolder = new ChildPlayerInfoHolder();
				convertView = LayoutInflater.from(baseUI.context).inflate(
						R.layout.matchcenter_databank_frag_team_intel_listitem,
						null);
				initChildPlayerInfoHolder(convertView);
				convertView.setTag(mChildPlayerInfoHolder);
			} else {
				mChildPlayerInfoHolder = (ChildPlayerInfoHolder) convertView
						.getTag();
			}

			setChildPlayerInfoData(convertView, groupPosition, childPosition);

		}

		return convertView;

	}

	private void setBasicTeamInfoData() {
		mTeamCreateTime = mTeamIntelBean.creatTime;
		mTeamCourtName = mTeamIntelBean.court;
		mTeamWebSite = mTeamIntelBean.websit;

		try {
			// A creation time that parses as 0 hides the date line; null or non-numeric text
			// throws, is caught and is shown as it is.
			if (Integer.parseInt(mTeamCreateTime.trim()) == 0) {
				mTeamBasicIntelHolder.tvBuildDate.setVisibility(View.GONE);
			} else {
				mTeamBasicIntelHolder.tvBuildDate.setText(mTeamCreateTime);
			}
		} catch (Exception e) {
			mTeamBasicIntelHolder.tvBuildDate.setText(mTeamCreateTime);
		}

		mTeamBasicIntelHolder.tvGymName.setText(mTeamCourtName);
		mTeamBasicIntelHolder.tvWebsite.setText(mTeamWebSite);

	}

	@Override
	public int getChildTypeCount() {
		return 2;
	}

	@Override
	public int getChildType(int groupPosition, int childPosition) {

		return groupPosition == 0 ? BASIC_PLAYER_INFO : CHILD_PLAYER_INFO;
	}

	// 设定子视图数据
	private void setChildPlayerInfoData(View convertView, int groupPosition,
			final int childPosition) {

		String groupTitle = mGroupList[groupPosition];
		// No list for this title means getChildrenCount reported one placeholder child, which
		// shows the no-data view.
		if (mPlayerMap != null && mPlayerMap.get(groupTitle) != null) {

			mChildPlayerInfoHolder.noDataView.setVisibility(View.GONE);
			mChildPlayerInfoHolder.shellView.setVisibility(View.VISIBLE);
			mChildPlayerInfoHolder.cutLine.setVisibility(View.VISIBLE);
			// Index of the last row; with 3 players it is 2, so only the third row hides its
			// divider.
			int length = mPlayerMap.get(groupTitle).size() - 1;
			if (childPosition == length) {
				// 去掉收后一条的分割线
				mChildPlayerInfoHolder.cutLine.setVisibility(View.GONE);
			} else {
				mChildPlayerInfoHolder.cutLine.setVisibility(View.VISIBLE);
			}
			TeamPlayerInfo teamPlayerInfo = mPlayerMap.get(groupTitle).get(
					childPosition);
			mChildPlayerInfoHolder.tvName.setText(teamPlayerInfo.playerName);
			mChildPlayerInfoHolder.tvEName.setText(teamPlayerInfo.playerNameEn);
			// The default picture is set first so a recycled row does not keep the previous
			// player's face while the new one loads or when no logo URL exists.
			mChildPlayerInfoHolder.ivPic.setImageDrawable(baseUI.context
					.getResources().getDrawable(
							R.drawable.matchcenter_databank_team_default_player));

			// 有头像地址时加载头像
			if (StringTool.isNotNull(teamPlayerInfo.playerLogo)) {
				// Requests the logo at 28dp square, with the default bitmap passed along with the
				// URL.
				ImageBean imageBeen = new ImageBean(teamPlayerInfo.playerLogo,
						mDefaultTLogo, UiTool.dpToPx(baseUI.context, 28),
						UiTool.dpToPx(baseUI.context, 28), 0, 1);
				mImageLoaderUtils.loadImage(imageBeen,
						mChildPlayerInfoHolder.ivPic);
			}

			// 教练不显示号码
			if (groupTitle.equals("教练")) {
				mChildPlayerInfoHolder.ivNum.setImageDrawable(baseUI.context
						.getResources().getDrawable(
								R.drawable.matchcenter_databank_team_player_coach));
				mChildPlayerInfoHolder.tvNum.setText("");
			} else {

				if (mGameType == 2) {
					mChildPlayerInfoHolder.ivNum
							.setImageDrawable(baseUI.context
									.getResources()
									.getDrawable(
											R.drawable.matchcenter_databank_basket_team_player_num));

				} else {
					mChildPlayerInfoHolder.ivNum
							.setImageDrawable(baseUI.context
									.getResources()
									.getDrawable(
											R.drawable.matchcenter_databank_team_player_num));

				}
				// A shirt number of "0" shows as blank; any other value is shown trimmed.
				if (teamPlayerInfo.shirtNumber.equals("0")) {
					mChildPlayerInfoHolder.tvNum.setText("");
				} else {
					mChildPlayerInfoHolder.tvNum
							.setText(teamPlayerInfo.shirtNumber.trim());
				}
			}

			// 跳转到球员页面
			final int playerId = teamPlayerInfo.playerId;
			if (groupTitle.equals("教练")) {
				convertView.setClickable(false);
			} else {
				// Only league ids 1 and 7 attach a listener; the listener reads mLeagueId and
				// mTeamId when clicked, not when bound.
				if (mLeagueId == 1 || mLeagueId == 7) {
					convertView.setClickable(true);
					convertView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							Intent detailUI = new Intent(baseUI,
									PlayerDetailUI.class);
							detailUI.putExtra("leagueId",
									mLeagueId); // 联赛Id
							detailUI.putExtra("teamId", mTeamId); // 球队Id
							detailUI.putExtra("playerId", playerId); // 球员Id
							baseUI.startActivity(detailUI);

						}
					});
				}
			}

		} else {

			mChildPlayerInfoHolder.noDataView.setVisibility(View.VISIBLE);
			mChildPlayerInfoHolder.shellView.setVisibility(View.GONE);
			mChildPlayerInfoHolder.cutLine.setVisibility(View.GONE);
			convertView.setClickable(false);
		}
	}

	// 绑定对象
	private void initChildPlayerInfoHolder(View convertView) {

		mChildPlayerInfoHolder.shellView = convertView
				.findViewById(R.id.shellItemTeamIntelFrag);
		mChildPlayerInfoHolder.ivPic = (ImageView) convertView
				.findViewById(R.id.ivItemPicTeamIntelFrag);
		mChildPlayerInfoHolder.tvEName = (TextView) convertView
				.findViewById(R.id.tvItemENameTeamIntelFrag);
		mChildPlayerInfoHolder.tvName = (TextView) convertView
				.findViewById(R.id.tvItemNameTeamIntelFrag);
		mChildPlayerInfoHolder.ivNum = (ImageView) convertView
				.findViewById(R.id.ivItemNumTeamIntelFrag);
		mChildPlayerInfoHolder.tvNum = (TextView) convertView
				.findViewById(R.id.tvItemNumTeamIntelFrag);
		mChildPlayerInfoHolder.noDataView = convertView
				.findViewById(R.id.noDataTeamIntelFrag);
		mChildPlayerInfoHolder.cutLine = convertView
				.findViewById(R.id.cutLineItemTeamIntelFrag);

	}

	private class ChildPlayerInfoHolder {

		View shellView;
		View noDataView;
		ImageView ivPic;
		TextView tvName;
		TextView tvEName;
		ImageView ivNum;
		TextView tvNum;
		View cutLine;
	}

	@Override
	public int getChildrenCount(int groupPosition) {

		// Group 0 always has one child; a position group with no players also reports one child so
		// its no-data row can show.
		return groupPosition == 0 ? 1
				: (mPlayerMap.get(mGroupList[groupPosition]) == null ? 1
						: mPlayerMap.get(mGroupList[groupPosition]).size());
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mGroupList[groupPosition];
	}

	@Override
	public int getGroupCount() {
		// Zero groups until setData supplies a bean, so nothing is drawn before data arrives.
		return mTeamIntelBean != null ? mGroupList.length : 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// 组别标题
		TextView tvGrpTitle = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(baseUI.context).inflate(
					R.layout.matchcenter_databank_frag_team_intel_group_title,
					null);
			tvGrpTitle = (TextView) convertView
					.findViewById(R.id.tvListGrpTitleTeamIntelFrag);
			convertView.setTag(tvGrpTitle);
		} else {
			tvGrpTitle = (TextView) convertView.getTag();
		}

		tvGrpTitle.setText(mGroupList[groupPosition]);

		return convertView;
	}

	private class TeamBasicIntelHolder {
		TextView tvBuildDate;
		TextView tvGymName;
		TextView tvWebsite;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {

		// No child is selectable; taps on player rows are handled by the click listeners set while
		// binding.
		return false;
	}

	/**
	 * Rebuilds the position map from the bean's player list, clearing earlier groups first;
	 * players keep their input order within each position, e.g. two "前锋" entries at list indexes 4
	 * and 1 appear as 1 then 4.
	 */
	private void resetMap() {

		mPlayerList = mTeamIntelBean.playerList;
		mPlayerMap.clear();
		for (int i = 0; i < mPlayerList.size(); i++) {
			TeamPlayerInfo teamPlayerInfo = mPlayerList.get(i);
			// 如果为空，新建此对象
			if (mPlayerMap.get(teamPlayerInfo.playerPosition) == null) {

				List<TeamPlayerInfo> newTeamPlayerInfo = new ArrayList<TeamPlayerInfo>();
				newTeamPlayerInfo.add(teamPlayerInfo);
				mPlayerMap.put(teamPlayerInfo.playerPosition,
						newTeamPlayerInfo);
			} else {

				// 否者append到原来的对象上，并存放到hashMap中
				List<TeamPlayerInfo> oldInfo = mPlayerMap
						.get(teamPlayerInfo.playerPosition);
				oldInfo.add(teamPlayerInfo);
				mPlayerMap.put(teamPlayerInfo.playerPosition, oldInfo);

			}

		}

	}

	/**
	 * The league id is checked while rows are bound, so rows bound before this call use the
	 * previous value.
	 */
	public void setLeagueAndTeamId(int leagueId, int teamId) {
		mTeamId = teamId;
		mLeagueId = leagueId;
	}

}
