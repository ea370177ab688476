/*
 * Shows basketball player statistics in two fixed groups: group 0 holds players whose hostPlayer
 * flag is 1, and group 1 holds everyone else. Each group has a single child row. setAllPlayerList
 * splits the incoming list into the two team lists and sums each team's totals, which are drawn as
 * a footer row under the players. Each child shows a name column and a stats column as two
 * InnerListViews fed from the same team list, limited to five rows until the load-more button
 * toggles that group's expanded flag and rebinds. Child scrolling is mirrored onto the matching
 * indicator view from setIndicatorList, so that method must run before any child is bound.
 */
package com.cysabex.widget.matchcenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.BasketPlayerStatBean;
import com.cysabex.widget.matchcenter.ui.databank.components.InnerListView;
import com.cysabex.widget.matchcenter.util.MatchCenterTextUtils;
import com.cysabex.widget.matchcenter.view.components.InnerHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class PlayerDetailStatAdapter extends BaseExpandableListAdapter {

	private Context _context;
	/**
	 * Last list passed to setAllPlayerList, kept by reference and read only by buildPlayerList.
	 */
	private List<BasketPlayerStatBean.PlayerStatInfo> allPlayerList;
	/**
	 * Players with hostPlayer == 1, in input order. The list object is created once and then only
	 * cleared and refilled, so adapters holding it see the new contents when they are next bound.
	 */
	private List<BasketPlayerStatBean.PlayerStatInfo> hostPlayerList;
	/**
	 * Every player whose hostPlayer is not 1 lands here, so any flag value other than 1 counts as
	 * the away side.
	 */
	private List<BasketPlayerStatBean.PlayerStatInfo> guestPlayerList;
	private String hostName;
	private String awayName;
	/**
	 * Two external views, index 0 for the host group and index 1 for the away group. Each carries
	 * a column header and a horizontal scroll view that follows the scrolling of its group's
	 * child.
	 */
	private List<View> indicatorList;
	/**
	 * One listener is shared by every host child's load-more button. Flipping hostExpanded and
	 * calling notifyDataSetChanged makes getChildView rebind with the new row limit.
	 */
	private View.OnClickListener hostListener;
	private View.OnClickListener awayListener;
	/**
	 * Running sums for each team, reset by initTotalInfo and filled by incrementTotalInfo.
	 * setListFooter reads them to draw the team-total row.
	 */
	private BasketPlayerStatBean.PlayerStatInfo hostTotalInfo;
	private BasketPlayerStatBean.PlayerStatInfo awayTotalInfo;
	/**
	 * Expanded flag per group: false shows at most five players, true shows all of them.
	 */
	private boolean hostExpanded;
	private boolean awayExpanded;

	/**
	 * Holders for the two indicator views, built in setIndicatorList. getChildView uses their
	 * scroll-change listeners, so they must exist before any child is bound.
	 */
	private ChildHolder hostIndicatorHolder;
	private ChildHolder guestIndicatorHolder;

	/**
	 * One touch listener per group, retargeted in getChildView to the scroll view of the most
	 * recently bound child of that group.
	 */
	private ListTouchListener hostTouchListener;
	private ListTouchListener guestTouchListener;

	/**
	 * Only creates the empty team lists, the toggle listeners and the total objects. Team names,
	 * players and indicator views arrive later through the setters.
	 */
	public PlayerDetailStatAdapter(Context context) {
		_context = context;
		hostPlayerList = new ArrayList<BasketPlayerStatBean.PlayerStatInfo>();
		guestPlayerList = new ArrayList<BasketPlayerStatBean.PlayerStatInfo>();
		hostListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hostExpanded = !hostExpanded;
				notifyDataSetChanged();
			}
		};
		awayListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				awayExpanded = !awayExpanded;
				notifyDataSetChanged();
			}
		};
		hostTotalInfo = new BasketPlayerStatBean.PlayerStatInfo();
		awayTotalInfo = new BasketPlayerStatBean.PlayerStatInfo();
		hostExpanded = false;
		awayExpanded = false;
	}

	/**
	 * Each group has a single child, so the child position itself serves as both the child object
	 * and the id.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Expects a non-null list, since buildPlayerList calls size on it. No notification is sent
	 * here, so the new data appears on the next rebind.
	 */
	public void setAllPlayerList(List<BasketPlayerStatBean.PlayerStatInfo> playerList) {
		allPlayerList = playerList;
		buildPlayerList();
	}

	/**
	 * Names are only stored. getGroupView reads them on its next call, using hostName for group 0
	 * and awayName otherwise.
	 */
	public void setTeamNames(String host, String away) {
		hostName = host;
		awayName = away;
	}

	/**
	 * Expects at least two views, each containing the name list, content list and horizontal
	 * scroll view ids looked up below. Both indicators are wired the same way; only the list index
	 * and grpIndex differ.
	 */
	public void setIndicatorList(List<View> list) {
		indicatorList = list;

		hostIndicatorHolder = new ChildHolder();

		// The indicator lists get only a header row and a null adapter, so they show the column
		// titles alone.
		hostIndicatorHolder.headerName = LayoutInflater.from(_context).inflate(R.layout.matchcenter_match_player_detail_statistic_title_cell, null);
		// INVISIBLE hides the vertical cut line in the header name cell while still reserving its
		// space.
		hostIndicatorHolder.headerName.findViewById(R.id.cutline_ver_child_player_stat_detail).setVisibility(View.INVISIBLE);
		hostIndicatorHolder.headerContent = LayoutInflater.from(_context).inflate(R.layout.matchcenter_match_player_detail_statistic_content_cell, null);

		hostIndicatorHolder.ilvName = (InnerListView)list.get(0).findViewById(R.id.ilv_name_child_player_stat_detail);
		hostIndicatorHolder.ilvContent = (InnerListView)list.get(0).findViewById(R.id.ilv_content_child_player_stat_detail);

		hostIndicatorHolder.ilvName.setHeaderView(hostIndicatorHolder.headerName);
		hostIndicatorHolder.ilvName.setAdapter(null);
		hostIndicatorHolder.ilvContent.setHeaderView(hostIndicatorHolder.headerContent);
		hostIndicatorHolder.ilvContent.setAdapter(null);

		hostIndicatorHolder.hScrollView = (InnerHorizontalScrollView)list.get(0).findViewById(R.id.hScroll_child_player_stat_detail);
		// With grpIndex 0, this listener acts only on scroll events tagged with group 0, which is
		// the tag getChildView gives host children.
		hostIndicatorHolder.changeImp = new OnScrollChangedListenerImplement(hostIndicatorHolder.hScrollView);
		hostIndicatorHolder.changeImp.grpIndex = 0;

		// Touches on the indicator view are forwarded to this scroll view at first. Once a host
		// child is bound, they go to that child's scroll view instead.
		hostTouchListener = new ListTouchListener(hostIndicatorHolder.hScrollView);
		indicatorList.get(0).setOnTouchListener(hostTouchListener);
		
		guestIndicatorHolder = new ChildHolder();

		guestIndicatorHolder.headerName = LayoutInflater.from(_context).inflate(R.layout.matchcenter_match_player_detail_statistic_title_cell, null);
		guestIndicatorHolder.headerName.findViewById(R.id.cutline_ver_child_player_stat_detail).setVisibility(View.INVISIBLE);
		guestIndicatorHolder.headerContent = LayoutInflater.from(_context).inflate(R.layout.matchcenter_match_player_detail_statistic_content_cell, null);

		guestIndicatorHolder.ilvName = (InnerListView)list.get(1).findViewById(R.id.ilv_name_child_player_stat_detail);
		guestIndicatorHolder.ilvContent = (InnerListView)list.get(1).findViewById(R.id.ilv_content_child_player_stat_detail);

		guestIndicatorHolder.ilvName.setHeaderView(guestIndicatorHolder.headerName);
		guestIndicatorHolder.ilvName.setAdapter(null);
		guestIndicatorHolder.ilvContent.setHeaderView(guestIndicatorHolder.headerContent);
		guestIndicatorHolder.ilvContent.setAdapter(null);

		guestIndicatorHolder.hScrollView = (InnerHorizontalScrollView)list.get(1).findViewById(R.id.hScroll_child_player_stat_detail);
		guestIndicatorHolder.changeImp = new OnScrollChangedListenerImplement(guestIndicatorHolder.hScrollView);
		guestIndicatorHolder.changeImp.grpIndex = 1;

		guestTouchListener = new ListTouchListener(guestIndicatorHolder.hScrollView);
		indicatorList.get(1).setOnTouchListener(guestTouchListener);
		
	}

	/**
	 * Binds a group's single child: the two player columns, the footer totals, the expand button,
	 * and the scroll and touch links to that group's indicator.
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// 使用缓冲view
		ChildHolder holder = null;
		// A fresh view gets its own holder with new name and content adapters. A recycled view
		// reuses its holder through the tag.
		if (convertView == null) {
			holder = new ChildHolder();
			convertView = LayoutInflater.from(_context).inflate(R.layout.matchcenter_match_player_detail_statistic_child, null);
			loadChildViews(holder, convertView);

			convertView.setTag(holder);
		} else {
			holder = (ChildHolder)convertView.getTag();
		}
		convertView.setFocusable(true);
		convertView.setClickable(true);

		// A recycled view may move between groups, so its scroll view's group tag is refreshed on
		// every bind for the listeners' grpIndex check.
		holder.hScrollView.setGrpIndex(groupPosition);
		if (groupPosition == 0) {
			setChildContent(holder, groupPosition, hostExpanded);

			holder.btnLoadMore.setOnClickListener(null);
			// Scrolling this child moves the host indicator's scroll view to the same offset,
			// through the grpIndex check in OnScrollChangedListenerImplement.
			holder.hScrollView.addOnScrollChangedListener(hostIndicatorHolder.changeImp);
			// The shared touch listener now forwards touches from both the indicator and this
			// child row to this child's scroll view.
			hostTouchListener.set_scrollView(holder.hScrollView);

			setChildFooter(holder, hostExpanded);

			// A click toggles hostExpanded and rebinds, which changes the row limit and the button
			// text and arrow.
			holder.btnLoadMore.setOnClickListener(hostListener);
			convertView.setOnTouchListener(hostTouchListener);
		} else {
			// Same wiring as the host branch, using the away list, awayExpanded and the guest
			// indicator.
			setChildContent(holder, groupPosition, awayExpanded);

			holder.btnLoadMore.setOnClickListener(null);
			holder.hScrollView.addOnScrollChangedListener(guestIndicatorHolder.changeImp);
			guestTouchListener.set_scrollView(holder.hScrollView);

			setChildFooter(holder, awayExpanded);

			holder.btnLoadMore.setOnClickListener(awayListener);
			convertView.setOnTouchListener(guestTouchListener);
		}


		return convertView;
	}

	/**
	 * Exactly one child per group holds that team's whole table.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupPosition;
	}

	@Override
	public int getGroupCount() {
		// The count is fixed at two. Other methods test only for position 0, so any non-zero group
		// is treated as away.
		return 2;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		TextView holder;
		// The group row's TextView is kept as the tag, so a recycled group view skips the lookup.
		if (convertView == null) {
			convertView = LayoutInflater.from(_context).inflate(R.layout.matchcenter_match_player_detail_statistic_grp, null);
			holder = (TextView)convertView.findViewById(R.id.tv_grp_player_stat_detail);
			convertView.setTag(holder);
		} else {
			holder = (TextView)convertView.getTag();
		}
		
		holder.setText(groupPosition == 0 ? hostName : awayName);

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// No child is selectable; interaction goes through the load-more button and the touch
		// listeners.
		return false;
	}

	/**
	 * Looks up the child's views once and attaches header and footer rows to both inner lists. The
	 * name header hides its vertical cut line, and setListFooter later fills the footers with team
	 * totals.
	 */
	private void loadChildViews(ChildHolder holder, View convertView) {
		holder.shellChildContent = convertView.findViewById(R.id.shell_child_player_stat_detail);
		holder.hScrollView = (InnerHorizontalScrollView)convertView.findViewById(R.id.hScroll_child_player_stat_detail);
		holder.changeImp = new OnScrollChangedListenerImplement(holder.hScrollView);
		
		holder.headerName = LayoutInflater.from(_context).inflate(R.layout.matchcenter_match_player_detail_statistic_title_cell, null);
		holder.headerName.findViewById(R.id.cutline_ver_child_player_stat_detail).setVisibility(View.INVISIBLE);
		holder.ilvName = (InnerListView)convertView.findViewById(R.id.ilv_name_child_player_stat_detail);
		holder.adapterName = new NameListAdapter();
		holder.footerName = LayoutInflater.from(_context).inflate(R.layout.matchcenter_match_player_detail_statistic_title_cell, null);
		holder.ilvName.setHeaderView(holder.headerName);
		holder.ilvName.setFooterView(holder.footerName);

		holder.headerContent = LayoutInflater.from(_context).inflate(R.layout.matchcenter_match_player_detail_statistic_content_cell, null);
		holder.ilvContent = (InnerListView)convertView.findViewById(R.id.ilv_content_child_player_stat_detail);
		holder.adapterContent = new ContentListAdapter();
		holder.footerContent = LayoutInflater.from(_context).inflate(R.layout.matchcenter_match_player_detail_statistic_content_cell, null);
		holder.ilvContent.setHeaderView(holder.headerContent);
		holder.ilvContent.setFooterView(holder.footerContent);

		holder.btnLoadMore = convertView.findViewById(R.id.btnLoadMore);
		holder.tvLoadMore = (TextView)convertView.findViewById(R.id.tv_expand);
		holder.ivLoadMore = (ImageView)convertView.findViewById(R.id.iv_expand);
		
	}

	/**
	 * Points both adapters at the same team list and the same expanded flag, so the name and stats
	 * columns always have equal row count and order. Setting the adapters again on every bind is
	 * what applies a changed flag.
	 */
	private void setChildContent(ChildHolder holder, int pos, boolean isExpanded) {
		holder.shellChildContent.setVisibility(View.VISIBLE);
		setListFooter(holder, pos);
		if (pos == 0) {
			holder.adapterName.setListRef(hostPlayerList);
			holder.adapterContent.setListRef(hostPlayerList);
			holder.adapterName.setExpandRef(isExpanded);
			holder.adapterContent.setExpandRef(isExpanded);
			holder.ilvName.setAdapter(holder.adapterName);
			holder.ilvContent.setAdapter(holder.adapterContent);
		} else {
			holder.adapterName.setListRef(guestPlayerList);
			holder.adapterContent.setListRef(guestPlayerList);
			holder.adapterName.setExpandRef(isExpanded);
			holder.adapterContent.setExpandRef(isExpanded);
			holder.ilvName.setAdapter(holder.adapterName);
			holder.ilvContent.setAdapter(holder.adapterContent);
		}
	}

	/**
	 * Writes team totals into the footer rows, leaving the period cell empty. Rebounds are
	 * offensive plus defensive, so 3 + 5 shows "8". Shooting cells show made-attempted, so 4 made
	 * of 9 reads "4-9".
	 */
	private void setListFooter(ChildHolder holder, int pos) {
		// Group 0 reads hostTotalInfo and any other group reads awayTotalInfo. The name cell gets
		// the same fixed label in both branches.
		if (pos == 0) {
			((TextView)holder.footerName.findViewById(R.id.tv_name_child_player_stat_detail)).setText("全队统计");
			((TextView)holder.footerContent.findViewById(R.id.tv_period_child_player_stat_detail)).setText("");
			((TextView)holder.footerContent.findViewById(R.id.tv_points_child_player_stat_detail)).setText("" + hostTotalInfo.playScore);
			((TextView)holder.footerContent.findViewById(R.id.tv_rebound_child_player_stat_detail)).setText("" + (hostTotalInfo.attRebound + hostTotalInfo.defRebound));
			((TextView)holder.footerContent.findViewById(R.id.tv_assist_child_player_stat_detail)).setText("" + hostTotalInfo.assist);
			((TextView)holder.footerContent.findViewById(R.id.tv_block_child_player_stat_detail)).setText("" + hostTotalInfo.block);
			((TextView)holder.footerContent.findViewById(R.id.tv_steal_child_player_stat_detail)).setText("" + hostTotalInfo.steal);
			((TextView)holder.footerContent.findViewById(R.id.tv_shoot_child_player_stat_detail)).setText(String.format("%d-%d", hostTotalInfo.shootHit, hostTotalInfo.shoot));
			((TextView)holder.footerContent.findViewById(R.id.tv_tShoot_child_player_stat_detail)).setText(String.format("%d-%d", hostTotalInfo.shoot3Hit, hostTotalInfo.shoot3));
			((TextView)holder.footerContent.findViewById(R.id.tv_foulshot_child_player_stat_detail)).setText(String.format("%d-%d", hostTotalInfo.freeThrowHit, hostTotalInfo.freeThrow));
			((TextView)holder.footerContent.findViewById(R.id.tv_fRebound_child_player_stat_detail)).setText("" + hostTotalInfo.attRebound);
			((TextView)holder.footerContent.findViewById(R.id.tv_bRebound_child_player_stat_detail)).setText("" + hostTotalInfo.defRebound);
			((TextView)holder.footerContent.findViewById(R.id.tv_foul_child_player_stat_detail)).setText("" + hostTotalInfo.foul);
			((TextView)holder.footerContent.findViewById(R.id.tv_fault_child_player_stat_detail)).setText("" + hostTotalInfo.misplay);
		} else {
			((TextView)holder.footerName.findViewById(R.id.tv_name_child_player_stat_detail)).setText("全队统计");
			((TextView)holder.footerContent.findViewById(R.id.tv_period_child_player_stat_detail)).setText("");
			((TextView)holder.footerContent.findViewById(R.id.tv_points_child_player_stat_detail)).setText("" + awayTotalInfo.playScore);
			((TextView)holder.footerContent.findViewById(R.id.tv_rebound_child_player_stat_detail)).setText("" + (awayTotalInfo.attRebound + awayTotalInfo.defRebound));
			((TextView)holder.footerContent.findViewById(R.id.tv_assist_child_player_stat_detail)).setText("" + awayTotalInfo.assist);
			((TextView)holder.footerContent.findViewById(R.id.tv_block_child_player_stat_detail)).setText("" + awayTotalInfo.block);
			((TextView)holder.footerContent.findViewById(R.id.tv_steal_child_player_stat_detail)).setText("" + awayTotalInfo.steal);
			((TextView)holder.footerContent.findViewById(R.id.tv_shoot_child_player_stat_detail)).setText(String.format("%d-%d", awayTotalInfo.shootHit, awayTotalInfo.shoot));
			((TextView)holder.footerContent.findViewById(R.id.tv_tShoot_child_player_stat_detail)).setText(String.format("%d-%d", awayTotalInfo.shoot3Hit, awayTotalInfo.shoot3));
			((TextView)holder.footerContent.findViewById(R.id.tv_foulshot_child_player_stat_detail)).setText(String.format("%d-%d", awayTotalInfo.freeThrowHit, awayTotalInfo.freeThrow));
			((TextView)holder.footerContent.findViewById(R.id.tv_fRebound_child_player_stat_detail)).setText("" + awayTotalInfo.attRebound);
			((TextView)holder.footerContent.findViewById(R.id.tv_bRebound_child_player_stat_detail)).setText("" + awayTotalInfo.defRebound);
			((TextView)holder.footerContent.findViewById(R.id.tv_foul_child_player_stat_detail)).setText("" + awayTotalInfo.foul);
			((TextView)holder.footerContent.findViewById(R.id.tv_fault_child_player_stat_detail)).setText("" + awayTotalInfo.misplay);
		}
	}

	/**
	 * Always shows the load-more button. Expanded shows the collapse text with an up arrow;
	 * collapsed shows the expand-all text with a down arrow.
	 */
	private void setChildFooter(ChildHolder holder, boolean isExpanded) {
		holder.btnLoadMore.setVisibility(View.VISIBLE);
		if (isExpanded) {
			holder.tvLoadMore.setText("收起");
			holder.ivLoadMore.setImageResource(R.drawable.matchcenter_basket_live_stat_arrow_up);
		} else {
			holder.tvLoadMore.setText("展开全部");
			holder.ivLoadMore.setImageResource(R.drawable.matchcenter_basket_live_stat_arrow_down);
		}
	}

	/**
	 * Rebuilds both team lists and totals on every call. Totals are zeroed first, so calling it
	 * again with the same data does not double the sums. An empty list leaves both teams empty
	 * with all totals at zero.
	 */
	private void buildPlayerList() {
		initTotalInfo();
		hostPlayerList.clear();
		guestPlayerList.clear();
		for (int i = 0; i < allPlayerList.size(); i ++) {
			BasketPlayerStatBean.PlayerStatInfo player = allPlayerList.get(i);
			// For example, players flagged 1, 0, 1 give a host list of the first and third players
			// and an away list of the second, each kept in input order.
			if (player.hostPlayer == 1) {
				hostPlayerList.add(player);
				incrementTotalInfo(player, true);
			} else {
				guestPlayerList.add(player);
				incrementTotalInfo(player, false);
			}
		}
	}

	/**
	 * Adds each summed stat of one player to its team total. playTime is not summed and stays at
	 * the -1 set by initTotalInfo.
	 */
	private void incrementTotalInfo(BasketPlayerStatBean.PlayerStatInfo info, boolean host) {
		if (host) {
			hostTotalInfo.assist += info.assist;
			hostTotalInfo.attRebound += info.attRebound;
			hostTotalInfo.block += info.block;
			hostTotalInfo.defRebound += info.defRebound;
			hostTotalInfo.foul += info.foul;
			hostTotalInfo.freeThrow += info.freeThrow;
			hostTotalInfo.freeThrowHit += info.freeThrowHit;
			hostTotalInfo.misplay += info.misplay;
			hostTotalInfo.playScore += info.playScore;
			hostTotalInfo.shoot += info.shoot;
			hostTotalInfo.shootHit += info.shootHit;
			hostTotalInfo.shoot3 += info.shoot3;
			hostTotalInfo.shoot3Hit += info.shoot3Hit;
			hostTotalInfo.steal += info.steal;
		} else {
			awayTotalInfo.assist += info.assist;
			awayTotalInfo.attRebound += info.attRebound;
			awayTotalInfo.block += info.block;
			awayTotalInfo.defRebound += info.defRebound;
			awayTotalInfo.foul += info.foul;
			awayTotalInfo.freeThrow += info.freeThrow;
			awayTotalInfo.freeThrowHit += info.freeThrowHit;
			awayTotalInfo.misplay += info.misplay;
			awayTotalInfo.playScore += info.playScore;
			awayTotalInfo.shoot += info.shoot;
			awayTotalInfo.shootHit += info.shootHit;
			awayTotalInfo.shoot3 += info.shoot3;
			awayTotalInfo.shoot3Hit += info.shoot3Hit;
			awayTotalInfo.steal += info.steal;
		}
	}

	/**
	 * Resets every summed field to zero for both team objects, and sets playTime to -1 and
	 * playerName to the team-total label.
	 */
	private void initTotalInfo() {
		hostTotalInfo.playerName = "全队统计";
		hostTotalInfo.assist = 0;
		hostTotalInfo.attRebound = 0;
		hostTotalInfo.block = 0;
		hostTotalInfo.defRebound = 0;
		hostTotalInfo.foul = 0;
		hostTotalInfo.freeThrow = 0;
		hostTotalInfo.freeThrowHit = 0;
		hostTotalInfo.misplay = 0;
		hostTotalInfo.playScore = 0;
		hostTotalInfo.playTime = -1;
		hostTotalInfo.shoot = 0;
		hostTotalInfo.shootHit = 0;
		hostTotalInfo.shoot3 = 0;
		hostTotalInfo.shoot3Hit = 0;
		hostTotalInfo.steal = 0;

		awayTotalInfo.playerName = "全队统计";
		awayTotalInfo.assist = 0;
		awayTotalInfo.attRebound = 0;
		awayTotalInfo.block = 0;
		awayTotalInfo.defRebound = 0;
		awayTotalInfo.foul = 0;
		awayTotalInfo.freeThrow = 0;
		awayTotalInfo.freeThrowHit = 0;
		awayTotalInfo.misplay = 0;
		awayTotalInfo.playScore = 0;
		awayTotalInfo.playTime = -1;
		awayTotalInfo.shoot = 0;
		awayTotalInfo.shootHit = 0;
		awayTotalInfo.shoot3 = 0;
		awayTotalInfo.shoot3Hit = 0;
		awayTotalInfo.steal = 0;
	}

	/**
	 * Caches a child's views and its two adapters, so a recycled child view keeps its adapters
	 * across binds.
	 */
	private class ChildHolder {
		View shellChildContent;
		InnerHorizontalScrollView hScrollView;
		View headerName;
		InnerListView ilvName;
		NameListAdapter adapterName;
		View footerName;

		View headerContent;
		InnerListView ilvContent;
		ContentListAdapter adapterContent;
		View footerContent;

		View btnLoadMore;
		TextView tvLoadMore;
		ImageView ivLoadMore;

		OnScrollChangedListenerImplement changeImp;
	}

	/**
	 * Passes each touch to the current target scroll view and returns false, so the touched view
	 * still handles the event itself.
	 */
	private class ListTouchListener implements View.OnTouchListener {

		private InnerHorizontalScrollView _scrollView;

		public ListTouchListener(InnerHorizontalScrollView scrollView) {
			_scrollView = scrollView;
		}

		/**
		 * Called on every child bind, so the target is always the most recently bound child of the
		 * group.
		 */
		public void set_scrollView(InnerHorizontalScrollView _scrollView) {
			this._scrollView = _scrollView;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			_scrollView.onTouchEvent(event);
			return false;
		}
		
	}

	/**
	 * Copies a scroll offset onto its own scroll view when the event's group equals grpIndex.
	 * grpIndex stays -1 until set, so an instance that is never set ignores events tagged 0 or 1.
	 */
	private class OnScrollChangedListenerImplement implements InnerHorizontalScrollView.OnScrollChangedListener {

		InnerHorizontalScrollView _scrollView;
		public int grpIndex;

		public OnScrollChangedListenerImplement(
				InnerHorizontalScrollView scrollView) {
			_scrollView = scrollView;
			grpIndex = -1;
		}

		@Override
		public void onScrollChanged(int l, int t, int oldl, int oldt, int grp) {
			// 这里限制只同步指定组别的scrollView，主要限制的是透传过来的innerListViews
			if (grp == grpIndex)
				_scrollView.scrollTo(l, t);
		}

	}

	/**
	 * Supplies the player-name column, one row per player in the list reference, with each row's
	 * horizontal cut line removed.
	 */
	private class NameListAdapter extends BaseAdapter {

		List<BasketPlayerStatBean.PlayerStatInfo> listRef;
		boolean expandRef = false;

		public NameListAdapter() {
			super();
		}

		public void setListRef(List<BasketPlayerStatBean.PlayerStatInfo> ref) {
			listRef = ref;
		}

		public void setExpandRef(boolean isExpanded) {
			expandRef = isExpanded;
		}

		@Override
		public int getCount() {
			// A null list gives 0 rows and expanded gives the full size; collapsed caps at five.
			// So 12 players show 5 rows collapsed and 12 expanded, while 3 players show 3 either
			// way.
			return listRef == null ? 0 : expandRef ? listRef.size() : (listRef.size() <= 5 ? listRef.size() : 5);
		}

		@Override
		public Object getItem(int position) {
			return listRef == null ? null : listRef.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView holder;
			if(convertView == null) {
				convertView = LayoutInflater.from(_context).inflate(R.layout.matchcenter_match_player_detail_statistic_title_cell, null);
				convertView.findViewById(R.id.cutline_hor_child_player_stat_detail).setVisibility(View.GONE);
				holder = (TextView)convertView.findViewById(R.id.tv_name_child_player_stat_detail);
				convertView.setTag(holder);
			} else {
				holder = (TextView)convertView.getTag();
			}

			BasketPlayerStatBean.PlayerStatInfo info = listRef.get(position);
			// The name passes through MatchCenterTextUtils.playerNameCut before it is displayed.
			holder.setText(MatchCenterTextUtils.playerNameCut(info.playerName, true));

			return convertView;
		}
		
	}

	/**
	 * Supplies the stats column in the same order and count as NameListAdapter, since
	 * setChildContent gives both the same list and flag.
	 */
	private class ContentListAdapter extends BaseAdapter {

		List<BasketPlayerStatBean.PlayerStatInfo> listRef;
		boolean expandRef = false;

		public void setListRef(List<BasketPlayerStatBean.PlayerStatInfo> ref) {
			listRef = ref;
		}

		public void setExpandRef(boolean isExpanded) {
			expandRef = isExpanded;
		}

		@Override
		public int getCount() {
			// Must match the name column's limit, or the name rows and stats rows would no longer
			// line up.
			return listRef == null ? 0 : expandRef ? listRef.size() : (listRef.size() <= 5 ? listRef.size() : 5);
		}

		@Override
		public Object getItem(int position) {
			return listRef == null ? null : listRef.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			InnerChildHolder holder;
			if(convertView == null) {
				holder = new InnerChildHolder();
				convertView = LayoutInflater.from(_context).inflate(R.layout.matchcenter_match_player_detail_statistic_content_cell, null);
				loadViews(holder, convertView);
				convertView.findViewById(R.id.cutline_hor_child_player_stat_detail).setVisibility(View.GONE);
				convertView.setTag(holder);
			} else {
				holder = (InnerChildHolder)convertView.getTag();
			}

			setContent(holder, position);
			return convertView;
		}

		private class InnerChildHolder {
			TextView tvPeriod;
			TextView tvPoints;
			TextView tvRebound;
			TextView tvAssist;
			TextView tvBlock;
			TextView tvSteal;
			TextView tvShoot;
			TextView tvTShoot;
			TextView tvFoulshot;
			TextView tvFRebound;
			TextView tvBRebound;
			TextView tvFouls;
			TextView tvFaults;

		}

		private void loadViews(InnerChildHolder holder, View convertView) {
			holder.tvPeriod = (TextView)convertView.findViewById(R.id.tv_period_child_player_stat_detail);
			holder.tvPoints = (TextView)convertView.findViewById(R.id.tv_points_child_player_stat_detail);
			holder.tvRebound = (TextView)convertView.findViewById(R.id.tv_rebound_child_player_stat_detail);
			holder.tvAssist = (TextView)convertView.findViewById(R.id.tv_assist_child_player_stat_detail);
			holder.tvBlock = (TextView)convertView.findViewById(R.id.tv_block_child_player_stat_detail);
			holder.tvSteal = (TextView)convertView.findViewById(R.id.tv_steal_child_player_stat_detail);
			holder.tvShoot = (TextView)convertView.findViewById(R.id.tv_shoot_child_player_stat_detail);
			holder.tvTShoot = (TextView)convertView.findViewById(R.id.tv_tShoot_child_player_stat_detail);
			holder.tvFoulshot = (TextView)convertView.findViewById(R.id.tv_foulshot_child_player_stat_detail);
			holder.tvFRebound = (TextView)convertView.findViewById(R.id.tv_fRebound_child_player_stat_detail);
			holder.tvBRebound = (TextView)convertView.findViewById(R.id.tv_bRebound_child_player_stat_detail);
			holder.tvFouls = (TextView)convertView.findViewById(R.id.tv_foul_child_player_stat_detail);
			holder.tvFaults = (TextView)convertView.findViewById(R.id.tv_fault_child_player_stat_detail);
		}

		/**
		 * Fills one player's row. The period cell shows playTime as a number, and rebounds are
		 * offensive plus defensive. Shooting cells are made-attempted, so 2 threes made of 5 shows
		 * "2-5".
		 */
		private void setContent(InnerChildHolder holder, int pos) {
			BasketPlayerStatBean.PlayerStatInfo info = listRef.get(pos);
			
			holder.tvPeriod.setText("" + info.playTime);
			holder.tvPoints.setText("" + info.playScore);
			holder.tvRebound.setText("" + (info.attRebound + info.defRebound));
			holder.tvAssist.setText("" + info.assist);
			holder.tvBlock.setText("" + info.block);
			holder.tvSteal.setText("" + info.steal);
			holder.tvShoot.setText(String.format("%d-%d", info.shootHit, info.shoot));
			holder.tvTShoot.setText(String.format("%d-%d", info.shoot3Hit, info.shoot3));
			holder.tvFoulshot.setText(String.format("%d-%d", info.freeThrowHit, info.freeThrow));
			holder.tvFRebound.setText("" + info.attRebound);
			holder.tvBRebound.setText("" + info.defRebound);
			holder.tvFouls.setText("" + info.foul);
			holder.tvFaults.setText("" + info.misplay);
		}
	}
}
