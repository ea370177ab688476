/*
 * Shows a paged list of matches grouped by end date in an expandable list, with pull-to-refresh, a
 * "more" footer and a league filter dialog. Subclasses supply the play type and the child row
 * views. The adapter reads allListData inherited from the base class, and every load request gets
 * the play type added as "gameId". After each page arrives, the newly added groups are expanded,
 * the footer is shown or hidden, and mOzDataMap is rebuilt with "win,draw,loss" strings.
 * handleBlData later overwrites each match's odds from a JSON object. Empty-result and
 * network-error pages are added to the root view as tips and removed before the next result is
 * shown.
 */
package com.cysabex.widget.betjc.control.fragment.bd;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.bet.R;
import com.velteren.bet.util.Util;
import com.cysabex.widget.betjc.common.config.BetBlConfig;
import com.cysabex.widget.betjc.control.datagetter.jcagainst.BdDataGetter;
import com.cysabex.widget.betjc.control.fragment.BaseJcFragment;
import com.cysabex.widget.betjc.module.bean.JcTimeIntervalBean;
import com.cysabex.widget.betjc.module.datagetter.JcAgainstDataGetter;
import com.velteren.bet.domain.JjcAgainstBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.SharedDataTool;
import com.velteren.common.util.StringTool;
import com.baidu.mobstat.StatService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import org.json.JSONObject;

public abstract class BaseBdFragment extends BaseJcFragment implements OnClickListener
{
	/**
	 * Issue number taken from the last loaded bean and returned by getTermNo; it stays null until
	 * the first load completes.
	 */
	private String termNo;
	protected SwipeRefreshLayout swipeRefreshLayout;
	protected ExpandableListView exLvDuiZhen;
	protected View footerViewMoreData;
	protected BaseExpandableListAdapter exLvAdapter;
	private boolean isOddsMapLoading = false;

	protected boolean isOddsMapLoading()
	{
		return isOddsMapLoading;
	}

	/**
	 * Maps each loaded MatchBean to its odds as "win,draw,loss", with each part passed through
	 * getNotNullStr, so lookups depend on MatchBean's equals and hashCode.
	 */
	protected HashMap<JjcAgainstBean.MatchBean, String> mOzDataMap = new HashMap<JjcAgainstBean.MatchBean, String>();

	/**
	 * Index into BetBlConfig.BlType.G_BD_BL_TYPE_NAME; onActivityCreated replaces it with the
	 * saved choice, and the value 0 makes handleBlData append "%" to odds.
	 */
	protected int mCurBetBlPos = 1;

	public abstract String getPlayType();
	public abstract BaseJcFragment newInstance();

	@Override
	protected void onInit(Bundle savedInstanceState)
	{
		super.onInit(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Any saved value outside [0, length) falls back to getDefaultBetBlPos, which returns 1
		// here; for example, with three names a saved 5 becomes 1.
		mCurBetBlPos = readBetBlSelPosFromUserData();
		if (!(0 <= mCurBetBlPos && mCurBetBlPos < BetBlConfig.BlType.G_BD_BL_TYPE_NAME.length))
		{
			mCurBetBlPos = getDefaultBetBlPos();
		}
	}

	/**
	 * Builds the group header, reusing the holder kept in the view tag. A parsable endDate is
	 * shown as the date followed by "周" and the result of Util.getweekEx, an unparsable one as
	 * "-", and the time-window text is fixed.
	 */
	protected View getEndDataView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	{
		EndDateViewHolder holder;
		if (convertView == null)
		{
			convertView = LayoutInflater.from(getActivity()).inflate(R.layout.betjc_list_zc_item_enddate, null);
			holder = new EndDateViewHolder();
			holder.tv_item_date = (TextView) convertView.findViewById(R.id.item_date);
			holder.tv_item_num = (TextView) convertView.findViewById(R.id.item_num);
			holder.imgBtn = (ImageButton) convertView.findViewById(R.id.item_hide);
			convertView.setTag(holder);
		}
		else
		{
			holder = (EndDateViewHolder) convertView.getTag();
		}
		ListGroupCell gCell = (ListGroupCell) exLvAdapter.getGroup(groupPosition);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		Calendar c = Calendar.getInstance(Locale.CHINA);
		String endTimeTxt = gCell.endDate;
		try
		{
			// The parse decides which branch runs: an endDate not in yyyy-MM-dd form throws, and
			// the header falls back to "-".
			c.setTime(sdf.parse(gCell.endDate));
			String day = Util.getweekEx(gCell.endDate);
			endTimeTxt = gCell.endDate + " 周" + day;
		}
		catch (ParseException e)
		{
			e.printStackTrace();
			endTimeTxt = "-";
		}
		holder.tv_item_date.setText(endTimeTxt);
		holder.tv_item_num.setText("[10:00--次日10:00]");
		// The click listener is set again on every bind because a recycled header view may now
		// stand for a different groupPosition.
		convertView.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (exLvDuiZhen.isGroupExpanded(groupPosition))
				{
					exLvDuiZhen.collapseGroup(groupPosition);
				}
				else
				{
					exLvDuiZhen.expandGroup(groupPosition);
				}
			}
		});
		// The arrow icon reflects the expansion state at bind time, so it is correct once the list
		// rebinds the header after a toggle.
		if (exLvDuiZhen.isGroupExpanded(groupPosition))
		{
			holder.imgBtn.setBackgroundResource(R.drawable.betjc_jc_down2);
		}
		else
		{
			holder.imgBtn.setBackgroundResource(R.drawable.betjc_jc_up2);
		}
		return convertView;
	}

	/**
	 * Subclasses build the row for one match; the match itself is available from
	 * exLvAdapter.getChild(groupPosition, childPosition).
	 */
	protected abstract View getMatchBeanView(int groupPosition, int childPosition, boolean isLastChild,
	                                         View convertView, ViewGroup parent);

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.betjc_base_bd_fragment, null);
		swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swip_container);
		// The spinner is stopped right after reLoad starts the request, so it does not wait for
		// the data to arrive.
		swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				reLoad();
				swipeRefreshLayout.setRefreshing(false);
			}
		});
		swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.control_blue_bright),
				getResources().getColor(R.color.control_green_light),
				getResources().getColor(R.color.control_orange_light), getResources().getColor(R.color.control_red_light));
		exLvDuiZhen = (ExpandableListView) view.findViewById(R.id.exlv_duizhen_list);
		exLvDuiZhen.setDividerHeight(0);
		exLvDuiZhen.setFooterDividersEnabled(false);
		exLvDuiZhen.setChildDivider(null);
		// The adapter reads allListData live, so any change to that list must be followed by
		// notifyDataSetChanged. Positions double as ids, which is why hasStableIds returns false.
		exLvAdapter = new BaseExpandableListAdapter()
		{
			@Override
			public Object getGroup(int groupPosition)
			{
				return allListData.get(groupPosition);
			}

			@Override
			public long getGroupId(int groupPosition)
			{
				return groupPosition;
			}

			@Override
			public int getGroupCount()
			{
				return allListData.size();
			}

			@Override
			public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
			{
				return getEndDataView(groupPosition, isExpanded, convertView, parent);
			}

			@Override
			public boolean hasStableIds()
			{
				return false;
			}

			@Override
			public Object getChild(int groupPosition, int childPosition)
			{
				return allListData.get(groupPosition).children.get(childPosition);
			}

			@Override
			public long getChildId(int groupPosition, int childPosition)
			{
				return childPosition;
			}

			@Override
			public int getChildrenCount(int groupPosition)
			{
				return allListData.get(groupPosition).children.size();
			}

			@Override
			public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			                         ViewGroup parent)
			{
				return getMatchBeanView(groupPosition, childPosition, isLastChild, convertView, parent);
			}

			@Override
			public boolean isChildSelectable(int groupPosition, int childPosition)
			{
				return false;
			}

			// Reports the selected-match count to the listener before redrawing, so every change
			// through the adapter (loads, clears, odds updates) refreshes that count.
			@Override
			public void notifyDataSetChanged()
			{
				if (onSelCountListener != null)
				{
					onSelCountListener.onSelMatchCount(getSelMatchCount());
				}
				super.notifyDataSetChanged();
			}
		};
		// The footer holds the "more" button, hidden until afterDataLoaded finds unloaded matches,
		// and a 100dp spacer below the last row.
		View footerLayout = inflater.inflate(R.layout.betjc_btn_more_data, null);
		exLvDuiZhen.addFooterView(footerLayout);
		footerViewMoreData = footerLayout.findViewById(R.id.btn_more);
		footerViewMoreData.setVisibility(View.GONE);
		View bottomPaddingView = footerLayout.findViewById(R.id.v_bottom);
		LinearLayout.LayoutParams bLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(100));
		bottomPaddingView.setLayoutParams(bLp);
		exLvDuiZhen.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
		exLvDuiZhen.setAdapter(exLvAdapter);
		// The ratio popup is only built when isBetBlShow allows it.
		if (isBetBlShow())
		{
			initBetBlPopup();
		}
		return view;
	}

	@Override
	public String getLotteryId()
	{
		return "405";
	}

	@Override
	protected JcAgainstDataGetter getDataGetter()
	{
		return new BdDataGetter(getActivity());
	}

	@Override
	protected void loadData(Map<String, String> params)
	{
		// A null params map is passed on unchanged, without the gameId entry.
		if (params != null)
		{
			params.put("gameId", getPlayType());
		}
		super.loadData(params);
	}

	/**
	 * Any open filter dialog is dismissed first. The dialog edits copies of allFilterData, so
	 * selections that are never confirmed leave the real filter state untouched.
	 */
	@Override
	public void showFilterPopup()
	{
		if (dlgFilter != null && dlgFilter.isShowing())
		{
			dlgFilter.dismiss();
		}
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.betjc_zc_filter_popup, null);
		GridView gvFilter = (GridView) view.findViewById(R.id.gv_filter);
		{
			gvFilter.setNumColumns(3);
			gvFilter.setHorizontalSpacing(dpToPx(15));
			gvFilter.setVerticalSpacing(dpToPx(10));
			gvFilter.setPadding(dpToPx(10), 0, dpToPx(10), 0);
		}
		final List<FilterCell> fCellsCpy = new ArrayList<FilterCell>();
		for (FilterCell fCell : allFilterData)
		{
			// The copy constructor gives each dialog cell its own isSel, so toggling it does not
			// change the original cell.
			FilterCell fc = new FilterCell(fCell);
			fCellsCpy.add(fc);
		}
		final BaseAdapter adapter = new BaseAdapter()
		{
			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				if (convertView == null)
				{
					convertView = LayoutInflater.from(getActivity()).inflate(R.layout.betjc_filter_grid_item, null);
				}
				final FilterCell fCell = (FilterCell) getItem(position);
				CheckBox cb = (CheckBox) convertView.findViewById(R.id.cb_filter_name);
				cb.setText(fCell.leagueName);
				// The old listener is removed before setChecked so that binding a recycled
				// checkbox does not fire the previous cell's listener and flip that cell's isSel.
				cb.setOnCheckedChangeListener(null);
				cb.setChecked(fCell.isSel);
				cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
				{
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
					{
						fCell.isSel = isChecked;
						// The grid is redrawn so that the text color follows the new selection.
						notifyDataSetChanged();
					}
				});
				cb.setTextColor(fCell.isSel ? 0xFF34970D : 0xFF737373);
				return convertView;
			}

			@Override
			public long getItemId(int position)
			{
				return position;
			}

			@Override
			public Object getItem(int position)
			{
				return fCellsCpy.get(position);
			}

			@Override
			public int getCount()
			{
				return fCellsCpy.size();
			}
		};
		gvFilter.setAdapter(adapter);
		view.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.betjc_right_left_in));
		// cancel is overridden to play the slide-out animation and dismiss only when it ends; the
		// back button and the confirm path both go through cancel.
		dlgFilter = new Dialog(getActivity(), R.style.betjc_Theme_Translucent_NoTitleBar)
		{
			@Override
			public void cancel()
			{
				Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.betjc_left_right_out);
				anim.setAnimationListener(new AnimationListener()
				{
					@Override
					public void onAnimationStart(Animation animation)
					{
					}

					@Override
					public void onAnimationRepeat(Animation animation)
					{
					}

					@Override
					public void onAnimationEnd(Animation animation)
					{
						dlgFilter.dismiss();
					}
				});
				view.startAnimation(anim);
			}
		};
		OnClickListener btnL = new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				final int id = v.getId();
				if (id == R.id.btn_quan_xuan)
				{
					for (FilterCell cell : fCellsCpy)
					{
						cell.isSel = true;
					}
					adapter.notifyDataSetChanged();
				}
				else if (id == R.id.btn_fan_xuan)
				{
					for (FilterCell cell : fCellsCpy)
					{
						cell.isSel = !cell.isSel;
					}
					adapter.notifyDataSetChanged();
				}
				else if (id == R.id.btn_que_ding)
				{
					// getFilters returns null when no league is selected, which shows the toast.
					// Otherwise the dialog closes, the list is emptied, the copies become
					// allFilterData, and page 1 is requested with the new filters.
					String filters = getFilters(fCellsCpy);
					if (filters != null)
					{
						dlgFilter.cancel();
						clearListData();
						exLvAdapter.notifyDataSetChanged();
						if (fCellsCpy != null)
						{
							allFilterData = fCellsCpy;
						}
						getDataByPage(1, filters);
					}
					else
					{
						Toast.makeText(getActivity(), "请至少选择一项赛事", Toast.LENGTH_SHORT).show();
					}
				}
				else if (id == R.id.btn_back)
				{
					dlgFilter.cancel();
				}
				else if (id == R.id.btn_5_league)
				{
					// Leaves exactly the leagues named in G_FIVE_LEAGUES selected and deselects
					// every other one.
					List<String> fiveLeague = Arrays.asList(G_FIVE_LEAGUES);
					for (FilterCell fCell : fCellsCpy)
					{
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
		// This base class does not offer the hot-match-only option.
		view.findViewById(R.id.cb_show_hot_match_only).setVisibility(View.GONE);
		dlgFilter.setContentView(view);
		dlgFilter.show();
	}

	@Override
	protected void afterDataLoaded(String url, int result, BaseBean bean)
	{
		clearTipsView();
		// The count is taken before super adds the new page, so only the groups added by this load
		// get expanded. For example, 3 groups before and 5 after expands groups 3 and 4.
		final int curGroupCount = exLvAdapter.getGroupCount();
		super.afterDataLoaded(url, result, bean);
		termNo = ((JjcAgainstBean) bean).getISSueNo();
		exLvAdapter.notifyDataSetChanged();
		if (bean instanceof JjcAgainstBean)
		{
			for (int i = curGroupCount; i < exLvAdapter.getGroupCount(); ++i)
			{
				exLvDuiZhen.expandGroup(i);
			}
		}
		// The footer stays visible while fewer matches are loaded than the total. Each tap
		// requests currentPage + 1 with the current filters, and the pre-increment keeps
		// currentPage equal to the last page requested.
		if (getCurMatchCount() < getTotalMatchCount())
		{
			footerViewMoreData.setVisibility(View.VISIBLE);
			footerViewMoreData.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					final String filters = getFilters();
					if (filters != null)
					{
						getDataByPage(++currentPage, filters);
					}
				}
			});
		}
		else
		{
			footerViewMoreData.setVisibility(View.GONE);
		}
		// This flag is set while the map is rebuilt. Readers can use isOddsMapLoading() to tell
		// whether mOzDataMap is complete.
		isOddsMapLoading = true;
		// Rebuild the "win,draw,loss" odds map for all loaded matches here, on the UI thread that
		// alone changes the list, the odds and the map, and before a ratio request that follows
		// this load overwrites the odds.
		// The whole map is rebuilt from allListData on every load, not just the page that
		// was added.
		mOzDataMap.clear();
		for (int i = 0; i < allListData.size(); ++i)
		{
			final ListGroupCell gCell = allListData.get(i);
			Vector<ListChildCell> cCell = gCell.children;
			for (int j = 0; j < cCell.size(); ++j)
			{
				final JjcAgainstBean.MatchBean matchBean = cCell.get(j).matchBean;
				mOzDataMap.put(matchBean, getNotNullStr(matchBean.getWin()) + ","
						+ getNotNullStr(matchBean.getDraw()) + "," + getNotNullStr(matchBean.getLoss()));
			}
		}
		isOddsMapLoading = false;
	}

	/**
	 * Play type used for single bets; "0" unless a subclass overrides it.
	 */
	protected String getDanGuanPlayType()
	{
		return "0";
	}

	@Override
	public void onClick(View v)
	{
	}

	/**
	 * For each loaded match, looks up the JSON entry keyed by its matchNo; matches without an
	 * entry keep their odds. At ratio position 0, any non-empty value without "%" gets one, so
	 * "45" becomes "45%" while "45%" is kept. The values are stored through getNotNullStr and the
	 * list is redrawn. A null argument changes nothing, and mOzDataMap keeps the odds from the
	 * last load.
	 */
	protected void handleBlData(JSONObject blJsonObj)
	{
		if (blJsonObj != null)
		{
			for (ListGroupCell gCell : allListData)
			{
				for (int j = 0; j < gCell.children.size(); ++j)
				{
					final ListChildCell cCell = gCell.children.get(j);
					final String matchNo = cCell.matchBean.getMatchNo();
					final JSONObject blItemObj = blJsonObj.optJSONObject(matchNo);
					if (blItemObj == null)
					{
						continue;
					}
					String win = blItemObj.optString("win");
					String draw = blItemObj.optString("draw");
					String lost = blItemObj.optString("loss");
					if (mCurBetBlPos == 0)
					{
						if (StringTool.isNotNull(win) && !win.contains("%"))
						{
							win += "%";
						}
						if (StringTool.isNotNull(draw) && !draw.contains("%"))
						{
							draw += "%";
						}
						if (StringTool.isNotNull(lost) && !lost.contains("%"))
						{
							lost += "%";
						}
					}
					cCell.matchBean.setWin(getNotNullStr(win));
					cCell.matchBean.setDraw(getNotNullStr(draw));
					cCell.matchBean.setLoss(getNotNullStr(lost));
				}
			}
			exLvAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Switches a bet button between its selected look (white text on the pressed background) and
	 * its normal look (green text).
	 */
	protected void changeBtnStyleBySel(boolean isSel, TextView btn)
	{
		if (isSel)
		{
			btn.setTextColor(0xFFFFFFFF);
			btn.setBackgroundResource(R.drawable.betjc_jczq_spf_down2);
		}
		else
		{
			btn.setTextColor(getResources().getColor(R.color.betjc_green));
			btn.setBackgroundResource(R.drawable.betjc_spf_up_noarrow);
		}
	}

	/**
	 * At least one match must be selected, with no upper limit.
	 */
	@Override
	public int getMinSelMatchCount()
	{
		return 1;
	}

	@Override
	public int getMaxSelMatchCount()
	{
		return Integer.MAX_VALUE;
	}

	@Override
	protected int getDefaultBetBlPos()
	{
		return 1;
	}

	/**
	 * The odds map is emptied together with the list so that it never holds matches that are no
	 * longer shown.
	 */
	@Override
	public void clearListData()
	{
		if (mOzDataMap != null)
		{
			mOzDataMap.clear();
		}
		super.clearListData();
	}

	@Override
	public String getTermNo()
	{
		return termNo;
	}

	/**
	 * Shows a tip from the time-interval queue. The text opens a web page only when txtUrl is a
	 * valid URL. Closing the tip saves "id,time" under a key derived from gameId, removes the
	 * queue head, and shows the next tip or hides the container. The close handler assumes the tip
	 * shown is the queue head, since it always removes index 0.
	 */
	@Override
	protected void showTimeIntervalTips(final View container, final JcTimeIntervalBean.JcTimeIntervalInfo info)
	{
		container.setVisibility(View.VISIBLE);
		TextView tv_tips = (TextView) getView().findViewById(R.id.tv_tips);
		tv_tips.setMovementMethod(ScrollingMovementMethod.getInstance());
		tv_tips.setText(info.markTxt);
		if (URLUtil.isValidUrl(info.txtUrl))
		{
			tv_tips.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					ActivityTool.toWebviewUI(getActivity(), null, new String[][]
					{
							{
									"url", info.txtUrl
							}
					});
				}
			});
		}
		else
		{
			// The listener is cleared so that a tip without a URL does not open the link of a tip
			// shown earlier.
			tv_tips.setOnClickListener(null);
		}
		final Button btn_tick = (Button) getView().findViewById(R.id.btn_close_tips);
		btn_tick.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				SharedDataTool.setSharedData(getActivity(), getTimeIntervalSharedKey(info.gameId), info.id + ","
						+ System.currentTimeMillis());
				mTimeIntervalInfoQueue.remove(0);
				if (mTimeIntervalInfoQueue.size() > 0)
				{
					showTimeIntervalTips(container, mTimeIntervalInfoQueue.get(0));
				}
				else
				{
					container.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	protected void toMatchAnalysis(JjcAgainstBean.MatchBean bean)
	{
		Log.d("tracer", "come in");
		StatService.onEvent(getActivity(), "ANALYZ_BRANCH",
				"胜负过关");
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("lotteryId", getLotteryId());
		bundle.putBoolean("mofangFlag", false);
		bundle.putString("leagueName", bean.getMatchName());
		bundle.putString("matchBetId", bean.getBetId());
		bundle.putString("hostTeamName", bean.getHomeTeam());
		bundle.putString("guestTeamName", bean.getGuestTeam());
		bundle.putString("matchTime", bean.getEndTimeVo());
		bundle.putString("letPoint", bean.getConcede());
		bundle.putInt("matchStateIndex", 0);
		bundle.putString("matchStateDesc", "未开赛");
		intent.putExtra("bundleKey", bundle);
		ActivityTool.forwardTarget(getActivity(), "uikey_fx_zc", intent);
	}

	/**
	 * Same as the single-argument form, but also passes pos as "tabBtnPostion" to choose the tab
	 * that opens first.
	 */
	protected void toMatchAnalysis(JjcAgainstBean.MatchBean bean, int pos)
	{
		Log.d("tracer", "come in");
		StatService.onEvent(getActivity(), "ANALYZ_BRANCH",
				"胜负过关");
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("lotteryId", getLotteryId());
		bundle.putBoolean("mofangFlag", false);
		bundle.putString("leagueName", bean.getMatchName());
		bundle.putString("matchBetId", bean.getBetId());
		bundle.putString("hostTeamName", bean.getHomeTeam());
		bundle.putString("guestTeamName", bean.getGuestTeam());
		bundle.putString("matchTime", bean.getEndTimeVo());
		bundle.putString("letPoint", bean.getConcede());
		bundle.putInt("matchStateIndex", 0);
		bundle.putString("matchStateDesc", "未开赛");
		bundle.putInt("tabBtnPostion", pos);
		intent.putExtra("bundleKey", bundle);
		ActivityTool.forwardTarget(getActivity(), "uikey_fx_zc", intent);
	}

	@Override
	protected String getSubsectionTime(JjcAgainstBean.MatchBean matchBean)
	{
		return matchBean.getEndTime();
	}

	/**
	 * Clears all data, redraws the empty list, and requests page 1 with an empty filter string,
	 * which drops any active league filter.
	 */
	public void reLoad()
	{
		clearAllData();
		exLvAdapter.notifyDataSetChanged();
		getDataByPage(1, "");
	}

	@Override
	protected void onNoMatch()
	{
		clearTipsView();
		ViewGroup container = (ViewGroup) getView();
		View v = getViewNoMatch();
		// Removing before adding prevents an add of a view that is already attached here and keeps
		// the tip as the last child on top. The loading listener is then told the load has
		// finished.
		container.removeView(v);
		container.addView(v);
		if (onDataLoadingListener != null)
		{
			onDataLoadingListener.onFinish();
		}
	}

	@Override
	protected void onNetError(String url)
	{
		clearTipsView();
		ViewGroup container = (ViewGroup) getView();
		View v = getViewNetErr();
		container.removeView(v);
		container.addView(v);
		if (onDataLoadingListener != null)
		{
			onDataLoadingListener.onFinish();
		}
	}

	/**
	 * Both tip views are inflated on first use and reused afterwards, so each one is attached at
	 * most once.
	 */
	public View viewNoMatch;
	public View viewNetErr;

	protected View getViewNoMatch()
	{
		if (viewNoMatch == null)
		{
			viewNoMatch = LayoutInflater.from(getActivity()).inflate(R.layout.betjc_page_no_match, null);
		}
		return viewNoMatch;
	}

	protected View getViewNetErr()
	{
		if (viewNetErr == null)
		{
			viewNetErr = LayoutInflater.from(getActivity()).inflate(R.layout.betjc_page_net_err, null);
		}
		return viewNetErr;
	}

	/**
	 * Inflates both tip views if needed and detaches them from the root view. Exceptions during
	 * removal are ignored, and nothing happens when the fragment has no view yet.
	 */
	protected void clearTipsView()
	{
		final View noMatchV = getViewNoMatch();
		final View netErrV = getViewNetErr();
		ViewGroup container = (ViewGroup) getView();
		if (container != null)
		{
			try
			{
				container.removeView(noMatchV);
			}
			catch (Exception e)
			{
			}
			try
			{
				container.removeView(netErrV);
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Holds the row views that subclasses look up once in getMatchBeanView and keep in the row's
	 * tag for reuse.
	 */
	protected static class MatchBeanViewHolder
	{
		public TextView tv_matchNo;
		public TextView tv_leaguename;
		public TextView tv_endTime;
		public TextView tv_rq;
		public ImageView lv_home_icon;
		public ImageView lv_guest_icon;
		public TextView tv_guestTeam;
		public TextView tv_zqmfTxt;
		public TextView tv_zqmfBtn;
		public TextView tv_hostTeam;
		public TextView tv_oddsSheng;
		public View tv_btnXi;
		public TextView tv_oddsFu;
		public TextView tv_oddsPing;
	}
}
