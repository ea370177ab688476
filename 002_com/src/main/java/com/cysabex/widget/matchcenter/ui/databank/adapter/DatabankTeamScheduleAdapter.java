/*
 * Feeds an expandable list with a team's matches grouped by calendar month. initMap or resetMap
 * splits the match list into per-month buckets keyed by the first seven characters of matchTime,
 * and keeps the keys in first-seen order in groupKey. Only a window of those months, from
 * startDateIndex to endDateIndex inclusive, is exposed as groups; callers widen it with
 * nextDateRange and check isAllLoaded. Group rows show the month label. Child rows show teams,
 * logos and either a score, a time or a status text, with the fields chosen by the game type given
 * at construction. Tapping a child opens MatchDetailUI with that match's bet id.
 */
package com.cysabex.widget.matchcenter.ui.databank.adapter;

import android.content.Context;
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
import com.cysabex.widget.matchcenter.module.databank.detail.team.TeamScheduleInfo;
import com.cysabex.widget.matchcenter.ui.MatchDetailUI;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.image.ImageUtil;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.common.util.newimage.ImageLoaderUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatabankTeamScheduleAdapter extends BaseExpandableListAdapter {
	private List<TeamScheduleInfo> matchList;
	/**
	 * Month key to the matches of that month, in matchList order.
	 */
	private Map<String, List<TeamScheduleInfo>> groupMap;
	private Context context;
	/**
	 * Month keys in order of first appearance in matchList; the HashMap has no order, so every
	 * position lookup goes through this list.
	 */
	private List<String> groupKey;
	/**
	 * Decoded once here and passed to each logo request as the fallback image.
	 */
	private Bitmap defaultTeam;
	private ImageLoaderUtils imageLoaderUtils;
	/**
	 * Scratch calendars for getStartIndex; each call overwrites them.
	 */
	private Calendar calCur;
	private Calendar calPra;

	private BaseUI baseUI;
	
	/**
	 * The visible months are groupKey[startDateIndex..endDateIndex], both ends included.
	 */
	private int startDateIndex;
	private int endDateIndex;
	/**
	 * A value of 2 selects the away/host field set in getChildView and the betId field on click;
	 * any other value uses the host/guest fields.
	 */
	private int mGameType;
	public DatabankTeamScheduleAdapter(BaseUI baseUI, Context context,
			List<TeamScheduleInfo> praList, ImageLoaderUtils praUtils,int gameType) {
		this.baseUI = baseUI;
		this.matchList = praList;
		this.context = context;
		calCur = Calendar.getInstance();
		calPra = Calendar.getInstance();
		defaultTeam = BitmapFactory.decodeResource(context.getResources(),R.drawable.matchcenter_databank_team_default_icon);
		imageLoaderUtils = praUtils;
		initMap();
		startDateIndex = 0;
		// Opens a window of up to four months. With ten keys endDateIndex is 3, with two it is
		// clamped to 1, and with none it is -1, so getGroupCount returns 0.
		endDateIndex = (startDateIndex + 3 >= groupKey.size() ? groupKey.size() - 1 : startDateIndex + 3);
		mGameType = gameType;
	}

	/**
	 * Replaces the data and rebuilds the buckets in place, then resets the window to up to five
	 * months, indexes 0 to 4.
	 */
	public void setList(List<TeamScheduleInfo> praList) {
		this.matchList = praList;
		resetMap();
		startDateIndex = 0;
		endDateIndex = (startDateIndex + 4 >= groupKey.size() ? groupKey.size() - 1 : startDateIndex + 4);
	}

	public int getStartGroupIndex() {
		return startDateIndex;
	}

	/**
	 * Title: isAllLoaded Description:是否加载完结
	 */
	public boolean isAllLoaded() {
		// Also true for an empty list, where endDateIndex and size - 1 are both -1.
		if (endDateIndex == groupKey.size() - 1)
			return true;
		return false;
	}

	/**
	 * Title: nextDateRange Description:加载下一组page
	 */
	public void nextDateRange() {
		// Grows the window by two months and clamps it to the last key. With six keys, 3 becomes
		// 5; with five keys, 3 becomes 5 and is then clamped to 4. Once the end is reached it does
		// nothing.
		if (endDateIndex < groupKey.size() - 1) {
			endDateIndex += 2;
			if (endDateIndex >= groupKey.size()) {
				endDateIndex = groupKey.size() - 1;
			}
		}
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groupMap.get(groupKey.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, which is why hasStableIds returns false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Adds startDateIndex because the list counts group positions from the start of the
		// window, not from the first key.
		final TeamScheduleInfo cell = groupMap.get(
				groupKey.get(startDateIndex + groupPosition)).get(childPosition);
		// Index of the group's last child, used at the end to hide the divider on the final row.
		int lastIndex = groupMap.get(groupKey.get(startDateIndex + groupPosition)).size() - 1;
		ChildHolder holder;
		// A new row is inflated once and its views are cached in a ChildHolder tag. Recycled rows
		// reuse that holder, so each value shown below must be set again on every bind.
		if (convertView == null) {
			holder = new ChildHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.matchcenter_databank_frag_team_sch_listitem, null);
			holder.ivHostLogo = (ImageView) convertView.findViewById(R.id.ivItemHostLogoTeamSchFrag);
			holder.tvHostName = (TextView) convertView.findViewById(R.id.tvItemHostNameTeamSchFrag);
			holder.tvMatchScr = (TextView) convertView.findViewById(R.id.tvItemScrTeamSchFrag);
			holder.tvGuestName = (TextView) convertView.findViewById(R.id.tvItemGuestNameTeamSchFrag);
			holder.ivGuestLogo = (ImageView) convertView.findViewById(R.id.ivItemGuestLogoTeamSchFrag);
			holder.tvMatchStat = (TextView) convertView.findViewById(R.id.tvItemMatchStateTeamSchFrag);
			holder.tvMatchName = (TextView) convertView.findViewById(R.id.tvItemMatchNameTeamSchFrag);
			holder.cutLine = convertView.findViewById(R.id.cutLineItemTeamSchFrag);
			convertView.setTag(holder);
		} else {
			holder = (ChildHolder) convertView.getTag();
		}
		// In this mode the away team fills the host-side views and the host team fills the
		// guest-side views, and the score reads away first.
		if(mGameType == 2){
			// Characters 5 to 9 of matchTime, the part after the year-month prefix used for
			// grouping, followed by the match name.
			holder.tvMatchName.setText(cell.matchTime.substring(5, 10) + "   " + cell.matchName);
			// Names longer than five characters are cut to four plus an ellipsis: a six-character
			// name shows its first four, and a five-character name shows whole.
			if (cell.awayTeamName.length() > 5) {
				holder.tvHostName.setText(cell.awayTeamName.substring(0, 4) + "...");
			} else {
				holder.tvHostName.setText(cell.awayTeamName);
			}
			if (cell.hostTeamName.length() > 5) {
				holder.tvGuestName.setText(cell.hostTeamName.substring(0, 4) + "...");
			} else {
				holder.tvGuestName.setText(cell.hostTeamName);
			}
			// Status -50 shows the score, zero or above shows matchTime from index 11 on in the
			// score view, and -10 or below hides the score and shows the status view. Values from
			// -9 to -1 change neither view, so a recycled row keeps its previous visibility.
			if (cell.matchStatus == -50) {
				if (holder.tvMatchScr.getVisibility() != View.VISIBLE) {
					holder.tvMatchScr.setVisibility(View.VISIBLE);
				}
				if (holder.tvMatchStat.getVisibility() != View.GONE) {
					holder.tvMatchStat.setVisibility(View.GONE);
				}
				holder.tvMatchScr.setText(cell.awayScore + " - " + cell.hostScore);
		
			}else if (cell.matchStatus >= 0) {
				if (holder.tvMatchScr.getVisibility() != View.VISIBLE) {
					holder.tvMatchScr.setVisibility(View.VISIBLE);
				}
				if (holder.tvMatchStat.getVisibility() != View.GONE) {
					holder.tvMatchStat.setVisibility(View.GONE);
				}
				holder.tvMatchScr.setText(cell.matchTime.subSequence(11,
					cell.matchTime.length()));
			} else if (cell.matchStatus <= -10) {
				if (holder.tvMatchScr.getVisibility() != View.GONE) {
					holder.tvMatchScr.setVisibility(View.GONE);
				}
				if (holder.tvMatchStat.getVisibility() != View.VISIBLE) {
					holder.tvMatchStat.setVisibility(View.VISIBLE);
				}
				// Only -55 to -51 set a label; other codes at or below -10 keep the text from the
				// previous bind.
				switch (cell.matchStatus) {
				case -55:
					holder.tvMatchStat.setText("夭折");
					break;
				case -54:
					holder.tvMatchStat.setText("待定");
					break;
				case -53:
					holder.tvMatchStat.setText("中断");
					break;
				case -52:
					holder.tvMatchStat.setText("推迟");
					break;
				case -51:
					holder.tvMatchStat.setText("取消");
					break;
				default:
					break;
				}
			}
			// Both logos are reset to the default first, so a recycled row never keeps another
			// match's logo while the new one loads or when no URL is given.
			holder.ivHostLogo.setImageResource(R.drawable.matchcenter_databank_league_default_icon);
			holder.ivGuestLogo.setImageResource(R.drawable.matchcenter_databank_league_default_icon);
			if (StringTool.isNotNull(cell.awayImgUrl)) {
				// Requests a 28dp square image with defaultTeam as the fallback.
				ImageBean imgHostBean = new ImageBean(cell.awayImgUrl,
						defaultTeam, UiTool.dpToPx(context, 28), UiTool
								.dpToPx(context, 28), 0,
						1);
				imageLoaderUtils.loadImage(imgHostBean, holder.ivHostLogo);
			}
			if (StringTool.isNotNull(cell.hostImgUrl)) {
				ImageBean imgGuestBean = new ImageBean(cell.hostImgUrl,
						defaultTeam, UiTool.dpToPx(context, 28), UiTool
								.dpToPx(context, 28), 0,
						1);
				imageLoaderUtils.loadImage(imgGuestBean, holder.ivGuestLogo);
			}
                
		}else{
			// Normal order: the host team goes in the host views, with the same five-character
			// truncation rule.
			if (cell.hostTeamName.length() > 5) {
				holder.tvHostName.setText(cell.hostTeamName.substring(0, 4)
						+ "...");
			} else {
				holder.tvHostName.setText(cell.hostTeamName);
			}
			holder.tvMatchName.setText(cell.matchTime.substring(5, 10) + "   "
					+ cell.leagueName);
	
			if (cell.guestTeamName.length() > 5) {
				holder.tvGuestName.setText(cell.guestTeamName.substring(0, 4)
						+ "...");
			} else {
				holder.tvGuestName.setText(cell.guestTeamName);
			}
			// Here -1 shows the host120Score and guest120Score pair, zero or above shows the time
			// from index 11, and -10 or below shows the status view with labels for -10 to -14.
			// Values from -9 to -2 change neither view.
			if (cell.matchStateIndex == -1) {
				if (holder.tvMatchScr.getVisibility() != View.VISIBLE) {
					holder.tvMatchScr.setVisibility(View.VISIBLE);
				}
				if (holder.tvMatchStat.getVisibility() != View.GONE) {
					holder.tvMatchStat.setVisibility(View.GONE);
				}
				holder.tvMatchScr.setText(cell.host120Score + " - "
						+ cell.guest120Score);
	
			} else if (cell.matchStateIndex >= 0) {
				if (holder.tvMatchScr.getVisibility() != View.VISIBLE) {
					holder.tvMatchScr.setVisibility(View.VISIBLE);
				}
				if (holder.tvMatchStat.getVisibility() != View.GONE) {
					holder.tvMatchStat.setVisibility(View.GONE);
				}
				holder.tvMatchScr.setText(cell.matchTime.subSequence(11,
						cell.matchTime.length()));
			} else if (cell.matchStateIndex <= -10) {
				if (holder.tvMatchScr.getVisibility() != View.GONE) {
					holder.tvMatchScr.setVisibility(View.GONE);
				}
				if (holder.tvMatchStat.getVisibility() != View.VISIBLE) {
					holder.tvMatchStat.setVisibility(View.VISIBLE);
				}
				switch (cell.matchStateIndex) {
				case -10:
					holder.tvMatchStat.setText("取消");
					break;
				case -11:
					holder.tvMatchStat.setText("待定");
					break;
				case -12:
					holder.tvMatchStat.setText("夭折");
					break;
				case -13:
					holder.tvMatchStat.setText("中断");
					break;
				case -14:
					holder.tvMatchStat.setText("延期");
					break;
				default:
					break;
				}
			}
			holder.tvMatchStat.setText(cell.matchStateDesc);
			holder.ivHostLogo
					.setImageResource(R.drawable.matchcenter_databank_league_default_icon);
			holder.ivGuestLogo
					.setImageResource(R.drawable.matchcenter_databank_league_default_icon);
			if (StringTool.isNotNull(cell.hostLogoUrl)) {
				ImageBean imgHostBean = new ImageBean(cell.hostLogoUrl,
						defaultTeam, UiTool.dpToPx(context, 28), UiTool
								.dpToPx(context, 28), 0,
						1);
				imageLoaderUtils.loadImage(imgHostBean, holder.ivHostLogo);
			}
			if (StringTool.isNotNull(cell.guestLogoUrl)) {
				ImageBean imgGuestBean = new ImageBean(cell.guestLogoUrl,
						defaultTeam, UiTool.dpToPx(context, 28), UiTool
								.dpToPx(context, 28), 0,
						1);
				imageLoaderUtils.loadImage(imgGuestBean, holder.ivGuestLogo);
			}
		}

		// Hides the divider under the last match of each month.
		if (childPosition == lastIndex) {
			holder.cutLine.setVisibility(View.GONE);
		} else {
			holder.cutLine.setVisibility(View.VISIBLE);
		}
		// A new listener is attached on every bind, so it captures this bind's cell rather than
		// the one the recycled row showed before.
		convertView.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(baseUI, MatchDetailUI.class);
				Long betId;
				// Game type 2 reads betId and other types read matchBetId; the int is widened to a
				// long extra.
				if (mGameType == 2) {
					betId = (long) cell.betId;
				}else{
					betId = (long) cell.matchBetId;
				}
				int matchType = cell.matchType;
				intent.putExtra("betId", betId);
				// The matchType extra carries the adapter's game type, not the cell's matchType.
				intent.putExtra("matchType", mGameType);
				baseUI.startActivity(intent);
			}
		});
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Offset by startDateIndex, as in getChildView.
		return groupMap.get(groupKey.get(startDateIndex + groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupMap.get(groupKey.get(groupPosition));
	}

	@Override
	public int getGroupCount() {
		// Size of the window; 0 when there are no keys, since endDateIndex is then -1.
		return endDateIndex - startDateIndex + 1;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// Window-relative position mapped to the absolute key.
		String cell = groupKey.get(startDateIndex + groupPosition);
		GroupHolder holder;
		if (convertView == null) {
			holder = new GroupHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.matchcenter_databank_frag_team_sch_group_title,
					null);
			holder.tvGroupDate = (TextView) convertView
					.findViewById(R.id.tvListGrpTitleTeamSchFrag);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}
		// Turns a yyyy-MM key into the year digits, 年, the digits after the dash, and 月.
		StringBuilder dateStr = new StringBuilder();
		dateStr.append(cell.substring(0, 4)).append("年")
				.append(cell.substring(5, cell.length())).append("月");
		holder.tvGroupDate.setText(dateStr.toString());
		return convertView;
	}

	/**
	 * Returns the index of the first month equal to or after the current month, in this year or a
	 * later one. For example, keys 2015-01, 2015-02, 2015-04 in March 2015 give 2. Returns 0 when
	 * none matches. A key that fails to parse reuses the previous calendar value.
	 */
	public int getSelectGroupCount() {
		DateFormat format = new SimpleDateFormat("yyyy-MM");
		Calendar todayCal = Calendar.getInstance();
		todayCal.setTime(new Date());
		Calendar calen = Calendar.getInstance();		
		int selectCount = 0;
		for (String dateKey : groupKey) {
			try {
				Date date = format.parse(dateKey);
				calen.setTime(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if(calen.get(Calendar.YEAR) > todayCal.get(Calendar.YEAR)){
				return selectCount;
			}
			if(calen.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR)){
				if(calen.get(Calendar.MONTH) == todayCal.get(Calendar.MONTH)){
					return selectCount;
				}else if(calen.get(Calendar.MONTH) > todayCal.get(Calendar.MONTH)){
					return selectCount; 
				}
			}
			selectCount++;
		}
		
		return selectCount = 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Rows are not selectable through the list; taps go to the listener set in getChildView.
		return false;
	}

	private class ChildHolder {
		ImageView ivHostLogo;
		TextView tvMatchName;
		TextView tvHostName;
		TextView tvMatchScr;
		TextView tvGuestName;
		ImageView ivGuestLogo;
		TextView tvMatchStat;
		View cutLine;
	}

	private class GroupHolder {
		TextView tvGroupDate;
	}

	/**
	 * Loader callback that shows the loaded bitmap, or the default team icon when the bitmap is
	 * null.
	 */
	private class ScheduleImageCallBack implements ImageUtil.SDCImageCallback {
		private ImageView ivCall;

		public ScheduleImageCallBack(ImageView praImage) {
			ivCall = praImage;
		}

		@Override
		public void imageLoad(Bitmap bitmap) {
			if (bitmap != null) {
				ivCall.setImageBitmap(bitmap);
			} else {
				ivCall.setImageDrawable(context.getResources().getDrawable(
						R.drawable.matchcenter_databank_team_default_icon));
			}
		}

	}

	/**
	 * Title: initMap Description:用于将比赛按年月分组
	 */
	private void initMap() {
		// Splits matchList by the first seven characters of matchTime, the yyyy-MM part. For
		// example, matches in months A, A, B give keys [A, B] with two matches under A. Key order
		// follows matchList, and a matchTime shorter than seven characters throws.
		groupMap = new HashMap<String, List<TeamScheduleInfo>>();
		groupKey = new ArrayList<String>();
		for (int i = 0; i < matchList.size(); i++) {
			String date = matchList.get(i).matchTime.substring(0, 7);
			if (groupMap.get(date) == null) {
				List<TeamScheduleInfo> subList = new ArrayList<TeamScheduleInfo>();
				subList.add(matchList.get(i));
				groupMap.put(date, subList);
				groupKey.add(date);
			} else {
				List<TeamScheduleInfo> subList = groupMap.get(date);
				subList.add(matchList.get(i));
				groupMap.put(date, subList);
			}
		}
	}

	/**
	 * Same grouping as initMap, but it clears and refills the existing map and key list instead of
	 * creating new ones.
	 */
	private void resetMap() {
		groupMap.clear();
		groupKey.clear();
		for (int i = 0; i < matchList.size(); i++) {
			String date = matchList.get(i).matchTime.substring(0, 7);
			if (groupMap.get(date) == null) {
				List<TeamScheduleInfo> subList = new ArrayList<TeamScheduleInfo>();
				subList.add(matchList.get(i));
				groupMap.put(date, subList);
				groupKey.add(date);
			} else {
				List<TeamScheduleInfo> subList = groupMap.get(date);
				subList.add(matchList.get(i));
				groupMap.put(date, subList);
			}
		}
	}

	/**
	 * Title: getStartIndex
	 * Description:寻找目前实际月份所在的分组
	 */
	private int getStartIndex() {
		// Returns the first key that is the current month or a later month of the current year, or
		// the last key when it is an earlier month of the current year. Keys from other years are
		// passed over. A parse failure ends the search, and both that and no match give 0.
		int tStart = 0;
		DateFormat dfm = new SimpleDateFormat("yyyy-MM");
		Date curDate = new Date();
		calCur.setTime(curDate); 
		
		try {
			for (int i = 0; i < groupKey.size(); i++) {
				Date praDate = dfm.parse(groupKey.get(i));
				calPra.setTime(praDate);
				if (calCur.get(Calendar.MONTH) == calPra.get(Calendar.MONTH)
						&& calCur.get(Calendar.YEAR) == calPra.get(Calendar.YEAR)) {
					return i;
				} else if (calCur.get(Calendar.YEAR) == calPra.get(Calendar.YEAR)
						&& calCur.get(Calendar.MONTH) > calPra
								.get(Calendar.MONTH)
						&& i == groupKey.size() - 1) {
					return i;
				} else if (calCur.get(Calendar.YEAR) == calPra.get(Calendar.YEAR)
						&& calCur.get(Calendar.MONTH) < calPra
								.get(Calendar.MONTH)) {
					return i;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tStart;
	}

	/**
	 * Counts every month bucket, not only those inside the window.
	 */
	public int getTotalGroupCount() {
		return groupKey.size();
	}
}
