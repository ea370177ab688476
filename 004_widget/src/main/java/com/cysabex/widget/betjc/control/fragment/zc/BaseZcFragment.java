/*
 * Shows football lottery matches in an expandable list grouped by end date. Pages of matches are
 * loaded through ZcDataGetter, and each match's win, draw and loss text is later overwritten by
 * separately fetched bet-ratio data. Requests go through loadData, which adds the game id and the
 * single-match play type; afterDataLoaded then expands newly added groups, decides whether the
 * load-more footer shows, and starts the ratio request, whose listener first blanks and then fills
 * the ratios. The list adapter reads the inherited allListData directly, so each change to it
 * needs a notifyDataSetChanged, which also reports the selected match count. A league filter
 * dialog edits a copy of the filter cells and reloads from page one on confirm, tip views cover
 * network errors and empty results, and subclasses supply the play type and each match row.
 */
package com.cysabex.widget.betjc.control.fragment.zc;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.bet.R;
import com.velteren.bet.util.Util;
import com.cysabex.widget.betjc.common.config.BetBlConfig;
import com.cysabex.widget.betjc.control.datagetter.jcagainst.ZcDataGetter;
import com.cysabex.widget.betjc.control.datagetter.jcbetbl.ZcBlDataGetter;
import com.cysabex.widget.betjc.control.fragment.BaseJcFragment;
import com.cysabex.widget.betjc.module.bean.JcTimeIntervalBean;
import com.cysabex.widget.betjc.module.bean.ZQMFBean;
import com.cysabex.widget.betjc.module.datagetter.BlDataGetter;
import com.cysabex.widget.betjc.module.datagetter.JcAgainstDataGetter;
import com.velteren.bet.domain.JjcAgainstBean;
import com.velteren.bet.domain.JjcAgainstBean.MatchBean;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.SharedDataTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.baidu.mobstat.StatService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类功能说明  竞彩足彩公共页面
 * 
 */
public abstract class BaseZcFragment extends BaseJcFragment implements OnClickListener {

	/**
	 * Selects single-match mode: requests send play type "2" instead of "0", and the selection
	 * limits change from 2..15 matches to 1..Integer.MAX_VALUE.
	 */
	protected boolean isDanGuan = false;
	
	/**显示所有足彩数据的可展开列表*/
	protected ExpandableListView exLvDuiZhen;
	/**所有足彩赛事的Adapter*/
	protected BaseExpandableListAdapter exLvAdapter;
	/**加载更多数据的底部按钮*/
	protected View footerViewMoreData;
	/** 下拉刷新容器*/
	protected SwipeRefreshLayout swipeRefreshLayout;

	/**
	 * The mode is set here but can be changed through setDanGuan; the new value is read by the
	 * next loadData and by the next selection-limit check.
	 */
	public BaseZcFragment(boolean isDanGuan){
		this.isDanGuan = isDanGuan;
	}
	
	/**
	 * Subclasses create new instances here, with the single-match flag passed in.
	 */
	public abstract BaseJcFragment newInstance(boolean isDanGuan);
	
	/**
	 * The inherited no-argument factory is sealed to return null, so only newInstance(boolean)
	 * yields a fragment from this hierarchy.
	 */
	@Override
	public final BaseJcFragment newInstance() {
		return null;
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The saved bet-ratio position is read once the activity exists, because the shared-data
		// lookup uses getActivity(); values outside the checked range fall back to
		// getDefaultBetBlPos, which is 0 here.
		mCurBetBlPos = readBetBlSelPosFromUserData();
		Log.d("lkf_test", "投注比例位置:" + mCurBetBlPos);
		if (mCurBetBlPos < 0 || mCurBetBlPos > BetBlConfig.BlType.G_ZC_BL_TYPE_NAME.length) {
			mCurBetBlPos = getDefaultBetBlPos();
		}
	}

	@Override
	public abstract String getPlayType();

	/**
	 * 获取截止日期分组视图
	 * */
	protected View getEndDataView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Builds one end-date group header; a recycled convertView brings its EndDateViewHolder in
		// the tag, so findViewById runs only when a row is first inflated.
		EndDateViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(getActivity()).inflate(R.layout.betjc_list_zc_item_enddate, null);
			holder = new EndDateViewHolder();
			holder.tv_item_date = (TextView) convertView.findViewById(R.id.item_date);
			holder.tv_item_num = (TextView) convertView.findViewById(R.id.item_num);
			holder.imgBtn = (ImageButton) convertView.findViewById(R.id.item_hide);
			convertView.setTag(holder);
		} else {
			holder = (EndDateViewHolder) convertView.getTag();
		}

		ListGroupCell gCell = (ListGroupCell) exLvAdapter.getGroup(groupPosition);

		SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd", Locale.CHINA);
		Calendar c = Calendar.getInstance(Locale.CHINA);
		// The six-digit yyMMdd end date is widened by prefixing "20" and inserting dashes at
		// indexes 4 and 7, so digits ABCDEF become 20AB-CD-EF; the result of Util.getweekEx is
		// appended after " 周", and a ParseException leaves "-" as the header text.
		StringBuffer buffer = new StringBuffer("" + gCell.endDate.trim());
		String endTimeTxt;
		try {
			// yyMMdd补全为yyyy-MM-dd
			StringBuffer date = buffer.insert(0, "20");
			date.insert(4, "-");
			date.insert(7, "-");
			endTimeTxt = date.toString();
			c.setTime(sdf.parse(date.toString()));
			String day = Util.getweekEx(date.toString());
			endTimeTxt = endTimeTxt + " 周" + day;
		} catch (ParseException e) {
			e.printStackTrace();
			endTimeTxt = "-";
		}

		holder.tv_item_date.setText(endTimeTxt);
		// The range text is the same literal for every group and is not derived from the group's
		// data.
		holder.tv_item_num.setText("[12:00--次日12:00]");

		// The click listener is set on every bind rather than once at inflation, because a
		// recycled header would otherwise keep toggling the group position it was first created
		// for.
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (exLvDuiZhen.isGroupExpanded(groupPosition)) {
					exLvDuiZhen.collapseGroup(groupPosition);
				} else {
					exLvDuiZhen.expandGroup(groupPosition);
				}
			}
		});

		// The arrow drawable follows the expansion state at bind time: down when expanded, up when
		// collapsed.
		if (exLvDuiZhen.isGroupExpanded(groupPosition)) {
			holder.imgBtn.setBackgroundResource(R.drawable.betjc_jc_down2);
		} else {
			holder.imgBtn.setBackgroundResource(R.drawable.betjc_jc_up2);
		}
		return convertView;
	}

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		myView = inflater.inflate(R.layout.betjc_zc_fragment, null);
		//下拉刷新
		swipeRefreshLayout = (SwipeRefreshLayout) myView.findViewById(R.id.swip_container);
		// Pull-to-refresh clears the list and requests page one, then hides the spinner at once
		// instead of waiting for the response.
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				reLoad();
				swipeRefreshLayout.setRefreshing(false);
			}
		});
		// 设置下拉进度的颜色
		swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.control_blue_bright),
				getResources().getColor(R.color.control_green_light), getResources().getColor(R.color.control_orange_light),
				getResources().getColor(R.color.control_red_light));
		exLvDuiZhen = (ExpandableListView) myView.findViewById(R.id.exlv_duizhen_list);
		exLvDuiZhen.setFooterDividersEnabled(false);
		exLvDuiZhen.setChildDivider(null);
		// Groups are the ListGroupCell entries of allListData and children are their ListChildCell
		// lists; ids are plain positions and hasStableIds is false, so ids are not kept across
		// data changes.
		exLvAdapter = new BaseExpandableListAdapter() {

			@Override
			public Object getGroup(int groupPosition) {
				return allListData.get(groupPosition);
			}

			@Override
			public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
				return getEndDataView(groupPosition, isExpanded, convertView, parent);
			}

			@Override
			public long getGroupId(int groupPosition) {
				return groupPosition;
			}

			@Override
			public int getGroupCount() {
				return allListData.size();
			}

			@Override
			public long getChildId(int groupPosition, int childPosition) {
				return childPosition;
			}

			@Override
			public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
				return getMatchBeanView(groupPosition, childPosition, isLastChild, convertView, parent);
			}

			@Override
			public int getChildrenCount(int groupPosition) {
				return allListData.get(groupPosition).children.size();
			}

			@Override
			public Object getChild(int groupPosition, int childPosition) {
				return allListData.get(groupPosition).children.get(childPosition);
			}

			@Override
			public boolean hasStableIds() {
				return false;
			}

			@Override
			public boolean isChildSelectable(int groupPosition, int childPosition) {
				return false;
			}

			// Each refresh first hands getSelMatchCount to onSelCountListener when one is set, so
			// any path that changes the data and calls notifyDataSetChanged also pushes the
			// current selection count.
			@Override
			public void notifyDataSetChanged() {
				if (onSelCountListener != null) {
					onSelCountListener.onSelMatchCount(getSelMatchCount());
				}
				super.notifyDataSetChanged();
			}

		};

		// The footer holds the load-more button, hidden until afterDataLoaded finds more pages,
		// and a spacer whose height is getBottomPadding(), which leaves that much extra space
		// after the last row.
		View footerLayout = inflater.inflate(R.layout.betjc_btn_more_data, null);
		exLvDuiZhen.addFooterView(footerLayout);
		footerViewMoreData = footerLayout.findViewById(R.id.btn_more);
		footerViewMoreData.setVisibility(View.GONE);

		View bottomPaddingView = footerLayout.findViewById(R.id.v_bottom);
		LinearLayout.LayoutParams bLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getBottomPadding());
		bottomPaddingView.setLayoutParams(bLp);

		exLvDuiZhen.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

		exLvDuiZhen.setAdapter(exLvAdapter);

		// The bet-ratio popup is only prepared when isBetBlShow reports that it is shown.
		if (isBetBlShow()) {
			initBetBlPopup();
		}

		return myView;
	}
	
	@Override
	public String getLotteryId() {
		// This id also prefixes the shared-data key for the saved bet-ratio position, giving
		// "407betBl_pos".
		return "407";
	}
	
	@Override
	protected JcAgainstDataGetter getDataGetter() {
		return new ZcDataGetter(getActivity());
	}
	
	@Override
	protected void loadData(Map<String, String> params) {
		// Adds the game id from getPlayType and the single-match play type to each request; null
		// params are passed to the base class unchanged.
		if(params != null){
			params.put("gameId", getPlayType());
			params.put("playType", getDanGuanPlayType());
		}
		super.loadData(params);
	}
	
	@Override
	protected void afterDataLoaded(String url, int result, BaseBean bean) {
		clearTipsView();

		// The group count is taken before super.afterDataLoaded runs, so the loop below expands
		// only groups that appear after it; with 3 groups before and 5 after, groups 3 and 4 are
		// expanded and groups the user collapsed stay collapsed.
		final int curGroupCount = exLvAdapter.getGroupCount();

		super.afterDataLoaded(url, result, bean);
		exLvAdapter.notifyDataSetChanged();

		// Only a JjcAgainstBean result updates the footer, requests bet ratios through getBlData
		// and signals onDataLoadingListener; any other bean only refreshes the list.
		if (bean instanceof JjcAgainstBean) {

			JjcAgainstBean againstBean = (JjcAgainstBean) bean;

			for (int i = curGroupCount; i < exLvAdapter.getGroupCount(); i++) {
				exLvDuiZhen.expandGroup(i);
			}

			Vector<MatchBean> allDuiZhenMatches = againstBean.getMatchList();

			// The footer shows only when this page returned matches and hasMoreData finds fewer
			// loaded matches than the total.
			if (allDuiZhenMatches != null && allDuiZhenMatches.size() > 0) {

				// 改变footerView的状态
				if (hasMoreData(againstBean)) {
					footerViewMoreData.setVisibility(View.VISIBLE);
					footerViewMoreData.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// Each click asks for the next page with the current filters; a null
							// result from getFilters sends no request and leaves currentPage
							// unchanged.
							String filters = getFilters();
							if (filters != null) {
								getDataByPage(++currentPage, filters);
							}
						}
					});
				} else {
					footerViewMoreData.setVisibility(View.GONE);
				}
			} else {
				footerViewMoreData.setVisibility(View.GONE);
			}
			
			//获取投注比例
			getBlData();
			
			if (onDataLoadingListener != null) {
				onDataLoadingListener.onFinish();
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.layout_filters) {
		} else if (v.getId() == R.id.layout_odds) {
		}
	}
	
	@Override
	protected void showTimeIntervalTips(View container, JcTimeIntervalBean.JcTimeIntervalInfo info) {
		super.showTimeIntervalTips(container, info);
	}

	protected void getBlData() {
		// The position is re-read from shared data on every call, so a position saved through
		// saveBetBlPosToUserData applies to the next ratio request and is mirrored in
		// mCurBetBlPos, which handleBlData checks.
		mCurBetBlPos = readBetBlSelPosFromUserData();
		getBlData(mCurBetBlPos);
	}

	protected void getBlData(int blPos) {
		ZcBlDataGetter getter = new ZcBlDataGetter(getActivity());
		getter.setOnBlDataListener(blDataListener);
		// blPos indexes BetBlConfig.BlType.G_ZC_BL_TYPE directly, so it must be a valid index;
		// blDataListener receives the result.
		getter.getBlData(getPlayType(), BetBlConfig.BlType.G_ZC_BL_TYPE[blPos], null);
	}

	final BlDataGetter.OnBlDataListener blDataListener = new BlDataGetter.OnBlDataListener() {

		@Override
		public void onReqStart(String url, Object userData) {
			// Before any ratio arrives, each match's win, draw and loss text becomes "-", so
			// values from the previous ratio type are not shown while the request runs; matches
			// missing from the response keep "-".
			Log.d("lkf","投注比例: onReqStart");
			for (ListGroupCell gCell : allListData) {
				for (int j = 0; j < gCell.children.size(); j++) {
					ListChildCell cCell = gCell.children.get(j);
					cCell.matchBean.setWin("-");
					cCell.matchBean.setDraw("-");
					cCell.matchBean.setLoss("-");
				}
			}
			if (exLvAdapter != null) {
				exLvAdapter.notifyDataSetChanged();
			}
		}
		
		@Override
		public void onResult(JSONObject blDataObj, Object userData) {
			Log.d("lkf","投注比例: onResult");
			handleBlData(blDataObj);
		}
	};
	
	public boolean isDanGuan() {
		return isDanGuan;
	}

	public void setDanGuan(boolean isDanGuan) {
		this.isDanGuan = isDanGuan;
	}

	protected String getDanGuanPlayType() {
		return isDanGuan ? "2" : "0";// 0全部，2单关
	}

	/** 魔方数据请求返回码*/
	protected static final int ZQMF_OK = 274;
	/** 魔方数据请求回调 */
	private Handler zqmfHandler = new BaseNetHandler(getActivity()) {

		@Override
		public void handleBeanNull() {
		}

		// Only the ZQMF_OK request code is handled: the response message is parsed into zqmfObj
		// and the list is redrawn so rows can use getZQMFReason; a parse failure keeps the
		// previous zqmfObj.
		public void handleBean(int returnCode, BaseBean baseBean) {
			if (returnCode == ZQMF_OK) {// 返回魔方json
				String zqmfJsonStr = String.valueOf(baseBean.getRespMesg());
				try {
					zqmfObj = new JSONObject(zqmfJsonStr);
					exLvAdapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		public void handleFirst() {
		}
	};
	
	/** 魔方JSON */
	protected JSONObject zqmfObj = null;

	/** 当前投注比例位置 */
	protected int mCurBetBlPos = 2;

	protected void getZQMFReasonJson() {

		// Fetches the whole recommendation JSON in one request; zqmfHandler stores it, and until
		// that happens getZQMFReason returns null.
		NetParam netParam = new NetParam(getActivity(), AcpConfig.S_urlCydatix + "/third/sina/getMfJson", null, zqmfHandler, ZQMF_OK);
		new NetConnect().addNet(netParam);

	}
	/**
	 * 获取某场赛事的魔方推荐信息ZQMFBean
	 * */
	protected ZQMFBean getZQMFReason(String betId) {
		// Returns null when no recommendation JSON has been loaded or it has no entry for betId;
		// otherwise each field is read with optString, so a missing key yields an empty string
		// instead of an exception.
		ZQMFBean bean = null;

		if (zqmfObj != null) {
			JSONObject zqmfMatch = zqmfObj.optJSONObject(betId);
			if (zqmfMatch != null) {

				bean = new ZQMFBean();

				bean.setReason(zqmfMatch.optString("reason"));
				bean.setMatchId(zqmfMatch.optString("match_id"));

				bean.setHomeRank(zqmfMatch.optString("home_rank"));
				bean.setAwayRank(zqmfMatch.optString("away_rank"));

				bean.setHomeName(zqmfMatch.optString("home_name"));
				bean.setHomeFavourite(zqmfMatch.optString("home_fav"));
				bean.setHomeTeamResult(zqmfMatch.optString("home_team_result"));

				bean.setAwayName(zqmfMatch.optString("away_name"));
				bean.setAwayFavourite(zqmfMatch.optString("away_fav"));
				bean.setAwayTeamResult(zqmfMatch.optString("away_team_result"));
			}
		}
		return bean;
	}

	protected void handleBlData(JSONObject blJsonObj) {
		// A null response changes nothing, leaving the "-" set by onReqStart.
		if (null != blJsonObj) {
			for (ListGroupCell gCell : allListData) {
				for (int j = 0; j < gCell.children.size(); j++) {
					ListChildCell cCell = gCell.children.get(j);
					// Each match is looked up by its trimmed bet id; matches without an entry are
					// left unchanged.
					String betId = cCell.matchBean.getBetId().trim();
					JSONObject blItemObj = blJsonObj.optJSONObject(betId);
					if (null != blItemObj) {
						String win = blItemObj.optString("win");
						String draw = blItemObj.optString("draw");
						String lost = blItemObj.optString("loss");

						// For positions 0 and 1 the values are percentages: a non-empty value
						// without "%" gets one appended, so "45" becomes "45%" while "45%" stays
						// as it is; other positions keep the server text.
						if (mCurBetBlPos == 0 || mCurBetBlPos == 1) {
							if (StringTool.isNotNull(win) && !win.contains("%")) {
								win += "%";
							}
							if (StringTool.isNotNull(draw) && !draw.contains("%")) {
								draw += "%";
							}
							if (StringTool.isNotNull(lost) && !lost.contains("%")) {
								lost += "%";
							}
						}

						cCell.matchBean.setWin(getNotNullStr(win));
						cCell.matchBean.setDraw(getNotNullStr(draw));
						cCell.matchBean.setLoss(getNotNullStr(lost));
					}
				}
			}

			exLvAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * 在一个vg中找出所有的btn:
	 * 
	 * @param vg
	 *            要从哪个vg中找
	 * @param btnArr
	 *            目标btn集合，找到的btn都放进这个集合里去
	 * */
	public void findAllBtnFromView(ViewGroup vg, List<Button> btnArr) {
		// Walks the tree depth first and appends leaf Buttons in child order; nested groups are
		// searched rather than added, and a null group or list adds nothing.
		if (vg != null && btnArr != null) {
			for (int i = 0; i < vg.getChildCount(); i++) {
				View v = vg.getChildAt(i);
				if (v instanceof ViewGroup) {
					findAllBtnFromView((ViewGroup) v, btnArr);
				} else if (v instanceof Button) {
					btnArr.add((Button) v);
				}
			}
		}
	}

	/**
	 * 将sel按钮的文字颜色变成白色,给UnSel按钮文字颜色变成绿色
	 * */
	protected void changeBtnStyleBySel(boolean isSel, Button btn) {
		// Selected buttons get white text on the pressed background, unselected ones green text on
		// the plain background.
		if (isSel) {
			btn.setTextColor(Color.WHITE);
			btn.setBackgroundResource(R.drawable.betjc_jczq_spf_down2);
		} else {
			btn.setTextColor(getResources().getColor(R.color.betjc_green));
			btn.setBackgroundResource(R.drawable.betjc_spf_up_noarrow);
		}
	}

	@Override
	public int getMinSelMatchCount() {
		// Single-match play accepts from 1 match up to Integer.MAX_VALUE, which sets no practical
		// cap; mixed play needs 2 to 15.
		return isDanGuan ? 1 : 2;
	}

	@Override
	public int getMaxSelMatchCount() {
		return isDanGuan ? Integer.MAX_VALUE : 15;
	}

	@Override
	protected int getDefaultBetBlPos() {
		// Default position 0 is one of the two positions whose ratios get "%" appended in
		// handleBlData.
		return 0;
	}


	@Override
	protected boolean isTheSameMatch(MatchBean matchBean1, MatchBean matchBean2) {
		// Two matches are the same when their match number and match time, joined as
		// "number_time", are equal; number 001 at the same time in both beans gives equal keys,
		// while the same number at another time does not.
		return (matchBean1.getMatchNo() + "_" + matchBean1.getMatchTime()).equals((matchBean2.getMatchNo() + "_" + matchBean2.getMatchTime()));
	}

	/**
	 * 功能：打开比分分析
	 * */
	protected void toMatchAnalysis(MatchBean bean) {
		// Opens the analysis screen with the recommendation flag off.
		toMatchAnalysis(bean, false);
	}

	protected void toMatchAnalysis(MatchBean bean, boolean isMoFang) {

		// The analysis screen receives a bundle under "bundleKey" with the league, bet id, teams,
		// end time and handicap, marked as not started (index 0); isMoFang sets the recommendation
		// flag.
		StatService.onEvent(getActivity(), "ANALYZ_BRANCH", "竞彩足球");
		
		Intent intent = new Intent();
		Bundle bundle = new Bundle();

		bundle.putString("lotteryId", getLotteryId());
		bundle.putString("leagueName", bean.getMatchName());
		bundle.putString("matchBetId", bean.getBetId());

		bundle.putString("hostTeamName", bean.getHomeTeam());
		bundle.putString("guestTeamName", bean.getGuestTeam());

		bundle.putString("matchTime", bean.getEndTime());

		bundle.putString("letPoint", bean.getConcede());

		bundle.putInt("matchStateIndex", 0);
		bundle.putString("matchStateDesc", "未开赛");

		bundle.putBoolean("mofangFlag", isMoFang);

		intent.putExtra("bundleKey", bundle);

		ActivityTool.forwardTarget(getActivity(), "uikey_fx_zc", intent);

	}

	/**功能：打开比分分析*/
	protected void toMatchAnalysis(MatchBean bean, int pos) {

		// Builds the same bundle as the flag overload, with the recommendation flag false, plus
		// pos under tabBtnPostion.
		StatService.onEvent(getActivity(), "ANALYZ_BRANCH", "竞彩足球");
		
		Intent intent = new Intent();
		Bundle bundle = new Bundle();

		bundle.putString("lotteryId", getLotteryId());
		bundle.putString("leagueName", bean.getMatchName());
		bundle.putString("matchBetId", bean.getBetId());

		bundle.putString("hostTeamName", bean.getHomeTeam());
		bundle.putString("guestTeamName", bean.getGuestTeam());

		bundle.putString("matchTime", bean.getEndTime());

		bundle.putString("letPoint", bean.getConcede());

		bundle.putInt("matchStateIndex", 0);
		bundle.putString("matchStateDesc", "未开赛");

		bundle.putBoolean("mofangFlag", false);
		bundle.putInt("tabBtnPostion", pos);

		intent.putExtra("bundleKey", bundle);

		ActivityTool.forwardTarget(getActivity(), "uikey_fx_zc", intent);

	}

	
	@Override
	protected String getSubsectionTime(MatchBean matchBean) {
		// Uses the match's publish time, not its end time, as the subsection time.
		return matchBean.getPublishTime();
	}

	/**
	 * 提示view:
	 * */
	private View viewNetErr;
	/**
	 * viewNetErr and viewNoMatch are inflated lazily, once each, and then reused; removing one
	 * from the container before adding it lets it be shown again without the IllegalStateException
	 * that addView throws for a child that already has a parent.
	 */
	private View viewNoMatch;

	@Override
	protected void onNetError(String url) {
		// Old tips are cleared first so the error and no-match views do not show together; the
		// completion callback fires here because no data arrives.
		clearTipsView();
		View v = getViewNetErr();
		ViewGroup container = (ViewGroup) getContainerMatchList();
		if (container != null) {
			container.removeView(v);
			container.addView(v);
		}
		
		if (onDataLoadingListener != null) {
			onDataLoadingListener.onFinish();
		}
	}

	/**
	 * Removes both tip views from the list container and ignores removal errors, so a call while
	 * neither is shown has no visible effect.
	 */
	protected void clearTipsView() {
		View noMatchV = getViewNoMatch();
		View netErrV = getViewNetErr();
		ViewGroup container = (ViewGroup) getContainerMatchList();
		
		if(container != null){
			try {
				container.removeView(noMatchV);
			} catch (Exception e) {
			}
			try {
				container.removeView(netErrV);
			} catch (Exception e) {
			}
		}
	}

	@Override
	protected void onNoMatch() {
		clearTipsView();
		View v = getViewNoMatch();
		ViewGroup container = (ViewGroup) getContainerMatchList();
		container.removeView(v);
		container.addView(v);
		
		if (onDataLoadingListener != null) {
			onDataLoadingListener.onFinish();
		}
	}

	protected View getViewNetErr() {
		if (viewNetErr == null) {
			viewNetErr = LayoutInflater.from(getActivity()).inflate(R.layout.betjc_page_net_err, null);
		}
		return viewNetErr;
	}

	protected View getViewNoMatch() {
		if (viewNoMatch == null) {
			viewNoMatch = LayoutInflater.from(getActivity()).inflate(R.layout.betjc_page_no_match, null);
		}
		return viewNoMatch;
	}

	protected View getContainerMatchList() {
		// Tip views are added to the fragment's root view, which the tip methods cast to
		// ViewGroup.
		return getView();
	}
	
	@Override
	protected boolean handleAfterDataLoadedCallBackBySuper() {
		// Returns false; this class calls onDataLoadingListener.onFinish itself after loads,
		// network errors and empty results.
		return false;
	}

	@Override
	public void showFilterPopup() {
		// An open filter dialog is dismissed before a new one is built, so only one is shown.
		if (dlgFilter != null && dlgFilter.isShowing()) {
			dlgFilter.dismiss();
		}
		final View view = LayoutInflater.from(getActivity()).inflate(R.layout.betjc_zc_filter_popup, null);
		GridView gvFilter = (GridView) view.findViewById(R.id.gv_filter);
		gvFilter.setNumColumns(3);
		gvFilter.setHorizontalSpacing(dpToPx(15));
		gvFilter.setVerticalSpacing(dpToPx(10));
		gvFilter.setPadding(dpToPx(10), 0, dpToPx(10), 0);

		// The dialog edits copies of the filter cells, so changes are dropped by Back and replace
		// allFilterData only when confirmed with a usable filter.
		final List<FilterCell> fCellsCpy = new ArrayList<FilterCell>();
		for (FilterCell fCell : allFilterData) {
			FilterCell fc = new FilterCell(fCell);
			fCellsCpy.add(fc);
		}

		final BaseAdapter adapter = new BaseAdapter() {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = LayoutInflater.from(getActivity()).inflate(R.layout.betjc_filter_grid_item, null);
				}
				final FilterCell fCell = (FilterCell) getItem(position);
				CheckBox cb = (CheckBox) convertView.findViewById(R.id.cb_filter_name);
				cb.setText(fCell.leagueName);
				// The old listener is removed before setChecked so that restoring a recycled row's
				// state does not write it into the cell the row showed before.
				cb.setOnCheckedChangeListener(null);
				cb.setChecked(fCell.isSel);

				cb.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						fCell.isSel = isChecked;
						notifyDataSetChanged();
					}
				});

				// Selected leagues use green text and unselected ones grey.
				cb.setTextColor(fCell.isSel ? 0xff34970d : 0xff737373);
				return convertView;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public Object getItem(int position) {
				return fCellsCpy.get(position);
			}

			@Override
			public int getCount() {
				return fCellsCpy.size();
			}
		};

		gvFilter.setAdapter(adapter);

		view.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.betjc_right_left_in));

		// cancel is overridden to play the slide-out animation and to dismiss only when it ends;
		// Back and confirm both close the dialog through cancel.
		dlgFilter = new Dialog(getActivity(), R.style.betjc_Theme_Translucent_NoTitleBar) {
			@Override
			public void cancel() {
				Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.betjc_left_right_out);
				anim.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						dlgFilter.dismiss();
					}
				});

				view.startAnimation(anim);
			}
		};

		final CheckBox cbOnlyHot = (CheckBox) view.findViewById(R.id.cb_show_hot_match_only);
		cbOnlyHot.setChecked(isHotOnly);
		if (isHotOnly) {
			cbOnlyHot.setButtonDrawable(R.drawable.betjc_checkbox_pressed);
		} else {
			cbOnlyHot.setButtonDrawable(R.drawable.betjc_checkbox_normal);
		}

		cbOnlyHot.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The hot-only choice is written to isHotOnly at once, unlike league choices, so
				// it stays even if the dialog is closed with Back.
				isHotOnly = isChecked;
				if (isHotOnly) {
					cbOnlyHot.setButtonDrawable(R.drawable.betjc_checkbox_pressed);
				} else {
					cbOnlyHot.setButtonDrawable(R.drawable.betjc_checkbox_normal);
				}
			}
		});

		OnClickListener btnL = new OnClickListener() {

			@Override
			public void onClick(View v) {
				int id = v.getId();
				if (id == R.id.btn_quan_xuan) {
					for (FilterCell cell : fCellsCpy) {
						cell.isSel = true;
					}
					adapter.notifyDataSetChanged();
				} else if (id == R.id.btn_fan_xuan) {
					for (FilterCell cell : fCellsCpy) {
						cell.isSel = !cell.isSel;
					}
					adapter.notifyDataSetChanged();
				} else if (id == R.id.btn_que_ding) {
					// When getFilters returns null the toast asks for at least one league and the
					// dialog stays open; otherwise the list is cleared, the copy becomes
					// allFilterData and page 1 is requested with the hot-only flag.
					String filters = getFilters(fCellsCpy);
					if (filters != null) {
						dlgFilter.cancel();
						clearListData();
						adapter.notifyDataSetChanged();

						if (fCellsCpy != null) {
							allFilterData = fCellsCpy;
						}

						getDataByPage(1, filters, isHotOnly);
					} else {
						Toast.makeText(getActivity(), "请至少选择一项赛事", Toast.LENGTH_SHORT).show();
					}
				} else if (id == R.id.btn_back) {
					dlgFilter.cancel();
				} else if (id == R.id.btn_5_league) {
					// Selects exactly the leagues whose names appear in G_FIVE_LEAGUES and clears
					// all the others.
					List<String> fiveLeague = Arrays.asList(G_FIVE_LEAGUES);
					for (FilterCell fCell : fCellsCpy) {
						fCell.isSel = fiveLeague.contains(fCell.leagueName);
					}
					adapter.notifyDataSetChanged();
				}
			}
		};

		view.findViewById(R.id.btn_quan_xuan).setOnClickListener(btnL);
		view.findViewById(R.id.btn_fan_xuan).setOnClickListener(btnL);
		view.findViewById(R.id.btn_5_league).setOnClickListener(btnL);
		view.findViewById(R.id.btn_que_ding).setOnClickListener(btnL);
		view.findViewById(R.id.btn_back).setOnClickListener(btnL);

		dlgFilter.setContentView(view);

		dlgFilter.show();
	}

	protected boolean hasMoreData(JjcAgainstBean bean) {
		// Decides from counts kept by the base class: more pages exist while the loaded count is
		// below the total.
		return getCurMatchCount() < getTotalMatchCount();
	}

	@Override
	protected void saveBetBlPosToUserData(int pos) {
		// Stored as a string under the lottery id plus "betBl_pos", so a different lottery id
		// keeps its own position.
		SharedDataTool.setSharedData(getActivity(), getLotteryId() + "betBl_pos", "" + pos);
	}

	@Override
	protected int readBetBlSelPosFromUserData() {
		// Any read or parse failure, such as a missing or non-numeric value, and any position
		// rejected by isVaildBetBlPos fall back to getDefaultBetBlPos.
		int selPos = -1;
		try {
			selPos = Integer.parseInt(SharedDataTool.getSharedData(getActivity(), getLotteryId() + "betBl_pos"));
			Log.d("lkf_test", "读取到的投注比例位置：" + selPos);
		} catch (Exception e) {
			Log.d("lkf_test", e.getMessage());
			selPos = getDefaultBetBlPos();
		}

		if (!isVaildBetBlPos(selPos)) {
			selPos = getDefaultBetBlPos();
		}
		return selPos;
	}

	public void updateBetBl() {
		getBlData();
	}

	public int getCurrentBetBlPos() {
		return mCurBetBlPos;
	}

	public int getLastSavedBetBlPos() {
		return readBetBlSelPosFromUserData();
	}

	public void reLoad() {
		// Clears all loaded data and redraws before requesting page 1 with empty filters, so stale
		// rows are not shown while the request runs.
		clearAllData();
		exLvAdapter.notifyDataSetChanged();
		getDataByPage(1, "");
	}


	/**
	 * 获取对阵视图，子类必须实现该方法
	 * */
	protected abstract View getMatchBeanView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

	/**
	 * 小ViewHolder:
	 * */
	static protected class MatchBeanViewHolder {
		/**
		 * Holds one match row's views so that subclasses' getMatchBeanView can reuse them across
		 * recycled rows.
		 */
		public TextView tv_matchNo;
		public TextView tv_endTime;

		public TextView tv_leaguename;
		public TextView tv_hostTeam;
		public TextView tv_guestTeam;

		public TextView tv_zqmfBtn;
		public TextView tv_zqmfTxt;

		public View tv_btnXi;

		public TextView tv_rq;

		public TextView tv_oddsSheng;
		public TextView tv_oddsPing;
		public TextView tv_oddsFu;

	}

}
