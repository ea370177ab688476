/*
 * Shows a basketball point-spread bet as a list of odds companies beside the odds history of the
 * selected company. onCreate reads the bet id, match time, company list and preselected company
 * from the arguments, and builds one GroupItem per company with an empty history. On the first
 * pre-draw, a click on the preselected row fetches that company's history through
 * MatchCenterServer. Each record becomes a ChildItem with a time-before-match label and movement
 * states, and update() then redraws both lists. Both adapters read the shared listGroup and
 * selectGroup, so selectGroup must index a loaded GroupItem whenever update() runs.
 */
package com.cysabex.widget.matchcenter.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.bet.control.tool.network.CommonServerCallback;
import com.cysabex.widget.matchcenter.module.OddsChangeDetailBean;
import com.cysabex.widget.matchcenter.module.OddsChangeDetailBean.BasketOdds;
import com.cysabex.widget.matchcenter.module.OddsChangeItem;
import com.cysabex.widget.matchcenter.server.MatchCenterServer;
import com.cysabex.widget.matchcenter.util.TimeUtil;
import com.cysabex.widget.matchcenter.util.ViewUtil;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.matchcenter.domain.OddsCompany;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BasketGivePointOddsChangeDetailFragment extends BaseMatchCenterFragment
{
	/**
	 * Index in listGroup of the highlighted company; the company adapter colours that row and the
	 * history adapter shows its listChild.
	 */
	private int selectGroup = 0;
	private BaseAdapter adapterKinds;
	private BaseAdapter adapterItems;
	private View devider_group_child;
	private ViewGroup container_children;
	protected long betId;
	/**
	 * Kept as the raw argument string and parsed as "yyyy-MM-dd HH:mm" against each record's
	 * createTime.
	 */
	private String matchTime;
	private View btn_back;
	private TextView tv_title;
	private ListView lv_kinds;
	/**
	 * One entry per company, in argument order, so list positions and selectGroup line up.
	 */
	private List<GroupItem> listGroup = new ArrayList<GroupItem>();

	/**
	 * Sends the bet id and company id with the constant 6 unchanged, and the request code returns
	 * in handleBean; subclasses override this to ask for another bet type.
	 */
	protected void requestChangeDetail(MatchCenterServer matchCenterServer,
			long companyId, int resultCode)
	{
		matchCenterServer.getBKScoreOddsChangeDetail(betId,
				companyId, 6, resultCode);
	}
	
	/**
	 * Parses the response JSON into OddsChangeDetailBean with fastjson; any parse exception is
	 * printed and yields null, which the caller counts as zero records.
	 */
	protected List<BasketOdds> parseListOddsDetail(String json)
	{
		List<BasketOdds> detailList = null;
		try
		{
			OddsChangeDetailBean bean = JSONObject.parseObject(
					json, OddsChangeDetailBean.class);
			detailList = bean.detailList;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return detailList;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Bundle b = getArguments();
		// The id may be stored as a long or an int; Bundle returns 0 for a key of the other type,
		// so for a positive id the larger value is the one actually present.
		betId = Math.max(b.getLong("betId"), b.getInt("betId"));
		matchTime = b.getString("matchTime");
		@SuppressWarnings("unchecked")
		List<OddsCompany> listAllCompany = (List<OddsCompany>) b
				.getSerializable("list_odds_company");
		if (listAllCompany != null && listAllCompany.size() > 0)
		{
			int selCompanyId = b.getInt("selectCompanyId", 0);
			// Only a positive id is matched; the loop keeps the last matching index, and if none
			// matches selectGroup stays 0.
			if (selCompanyId > 0)
			{
				for (int i = 0; i < listAllCompany.size(); i++)
				{
					OddsCompany company = listAllCompany.get(i);
					if (company.companyId == selCompanyId)
					{
						selectGroup = i;
					}
				}
			}
			// Each company starts with an empty history, so the first click on any row triggers
			// its fetch.
			if (listGroup == null)
			{
				listGroup = new ArrayList<GroupItem>();
			}
			listGroup.clear();
			for (OddsCompany company : listAllCompany)
			{
				GroupItem gi = new GroupItem();
				gi.company = company;
				gi.listChild = new ArrayList<ChildItem>();
				listGroup.add(gi);
			}
		}

	}

	/**
	 * The first text heads the company column and the rest fill container_col's children in order,
	 * so that container may hold at most four children.
	 */
	protected String[] getListHeadText()
	{
		return new String[] { "公司", "客胜", "让分", "主胜", "更新时间" };
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.matchcenter_odds_change_detail,
				null);

		if (devider_group_child != null)
			devider_group_child.setVisibility(View.GONE);
		String[] textHead = getListHeadText();
		TextView tv_company_name = (TextView) view
				.findViewById(R.id.tv_company_name);
		tv_company_name.setText(textHead[0]);
		ViewGroup container_col = (ViewGroup) view
				.findViewById(R.id.container_col);
		for (int i = 0; i < container_col.getChildCount(); i++)
		{
			TextView child = (TextView) container_col.getChildAt(i);
			child.setText(textHead[i + 1]);
		}
		btn_back = view.findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				baseUI.finish();
			}
		});
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_title.setText(getTitle());
		lv_kinds = (ListView) view.findViewById(R.id.lv_kinds);
		// Company list: the selected row is white with green text, and the others are grey.
		lv_kinds.setAdapter(adapterKinds = new BaseAdapter()
		{

			@Override
			public int getCount()
			{
				return listGroup.size();
			}

			@Override
			public Object getItem(int position)
			{
				return listGroup.get(position);
			}

			@Override
			public long getItemId(int position)
			{
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				GroupItem gi = listGroup.get(position);
				if (convertView == null)
				{
					convertView = View.inflate(baseUI.context,
							R.layout.matchcenter_select_group, null);
				}
				TextView tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);
				tv_name.setText(gi.company.companyName);
				if (position == selectGroup)
				{
					tv_name.setBackgroundColor(0xFFFFFFFF);
					tv_name.setTextColor(0xFF2EB570);
				}
				else
				{
					tv_name.setBackgroundColor(0xFFF2F2F2);
					tv_name.setTextColor(0xFF666666);
				}
				return convertView;
			}
		});
		lv_kinds.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id)
			{
				// Set before update() so the history adapter switches to this company at once.
				selectGroup = position;
				final GroupItem gi = (GroupItem) adapterKinds.getItem(position);
				// Load the odds history of this company only once
				if (gi.listChild == null || gi.listChild.size() <= 0)
				{
					// A failed request leaves listChild empty, so clicking the row again retries
					// the fetch.
					MatchCenterServer matchCenterServer = new MatchCenterServer(baseUI.context);
					matchCenterServer.setServerCallback(new CommonServerCallback(baseUI.context)
					{
						@Override
						public void handleNetError()
						{
							super.handleNetError();
							cancelProgressDlg();
						}

						@Override
						public void handleBeanNull()
						{
							super.handleBeanNull();
							cancelProgressDlg();
						}

						@Override
						public void handleBean(int returnCode, BaseBean bean)
						{
							super.handleBean(returnCode, bean);
							// The progress dialog opened below is closed on each callback path:
							// net error, null bean and bean.
							cancelProgressDlg();
							if ("0000".equals(bean.getRo().respCode))
							{
								List<BasketOdds> listOddsDetail = parseListOddsDetail(bean.getRespMesg());
								// Records come with the opening odds last; each is compared with
								// the next, older one.
								gi.listChild = new ArrayList<ChildItem>();
								for (int i = 0; i < (listOddsDetail == null ? 0 : listOddsDetail.size()); i++) {
									BasketOdds odds = listOddsDetail.get(i);
									long matchTimeMillis = TimeUtil.parseDateToMillis(matchTime, "yyyy-MM-dd HH:mm");
									long createTimeMillis = TimeUtil.parseDateToMillis(odds.createTime, "yyyy-MM-dd HH:mm");
									String createTime = null;
									// If either time parses to zero or less, the raw createTime
									// text is shown instead.
									if (matchTimeMillis > 0 && createTimeMillis > 0) {
										long disMillis = Math.abs(matchTimeMillis - createTimeMillis);
										final int[] timeInterval = TimeUtil.getDayHourMinute(disMillis);
										final int day = timeInterval[0];
										final int hour = timeInterval[1];
										final int minute = timeInterval[2];
										
										// Show at most two units of the time before the match
										StringBuffer sb_createTime = new StringBuffer();
										sb_createTime.append("赛前");
										int count = 0;
										if (day > 0) {
											sb_createTime.append(day + "天");
											count++;
										}
										if (hour > 0) {
											sb_createTime.append(hour + "时");
											count++;
										}
										if (minute > 0 && count < 2) {
											sb_createTime.append(minute + "分");
										}
										createTime = sb_createTime.toString();
									} else {
										createTime = odds.createTime;
									}
									// The last entry is the opening odds
									if (i == listOddsDetail.size() - 1) {
										createTime = "初赔";
									}
									// Columns run away / handicap / home, so win and lose are swapped
									ChildItem item = new ChildItem(
											new OddsChangeItem(
												odds.loseOdds
												, odds.tape < 0 ? String.format("%+.1f", odds.tape) : String.format("%.1f", odds.tape)
												, odds.winOdds
												, createTime));
									// The states are swapped the same way as the odds, so each
									// arrow stays with its column.
									item.winState = odds.loseState;
									item.loseState = odds.winState;
									if (i < listOddsDetail.size() - 1) {
										BasketOdds odds_next = listOddsDetail.get(i + 1);
										// Example: tape 5.5 against an older 4.5 gives 1 (up
										// arrow); 4.5 against 5.5 gives 2 (down); equal gives 0.
										// The opening entry has nothing to compare with, so it
										// gets 0.
										item.tapeState = (odds.tape == odds_next.tape ? 0 : (odds.tape > odds_next.tape ? 1 : 2));
									} else {
										item.tapeState = 0;
									}
									gi.listChild.add(item);
								}
								// Redraws with the new rows, then warns with a toast when the
								// company has none.
								update();
								if (gi.listChild == null
										|| gi.listChild.size() <= 0)
								{
									UiTool.DisplayToast(baseUI.context,
											"暂无数据");
								}
							}
							else
							{
								// On a non-"0000" code the server message is shown, or a default
								// parse-error text if that is empty.
								UiTool.DisplayToast(baseUI.context,
										StringTool.getDefultNotNullStr(
												bean.getRo().respMesg, "数据解析错误"));
							}
						}
					});
					showProgressDlg();
					requestChangeDetail(matchCenterServer, gi.company.companyId, 1);
				}
				// Runs before any response, showing cached rows at once, or an empty list while
				// loading.
				update();
			}

		});
		// History rows for the selected company; no ListView uses this adapter, ViewUtil lays its
		// views into container_children instead.
		adapterItems = new BaseAdapter()
		{

			@Override
			public int getCount()
			{
				return listGroup.get(selectGroup).listChild.size();
			}

			@Override
			public Object getItem(int position)
			{
				return listGroup.get(selectGroup).listChild.get(position);
			}

			@Override
			public long getItemId(int position)
			{
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				if (convertView == null)
				{
					convertView = View
							.inflate(
									baseUI.context,
									R.layout.matchcenter_odds_change_detail_list_childitem,
									null);
				}
				ChildItem childItem = listGroup.get(selectGroup).listChild
						.get(position);
				OddsChangeItem odds = childItem.oddsChangeItem;
				TextView tv_odds_win = (TextView) convertView
						.findViewById(R.id.tv_odds_win);
				TextView tv_odds_draw = (TextView) convertView
						.findViewById(R.id.tv_odds_draw);
				TextView tv_odds_lose = (TextView) convertView
						.findViewById(R.id.tv_odds_lose);
				// A 0 flag turns off arrows and colours for that column by forcing state 0.
				int[] handled = getHandleGradientFlag();
				tv_odds_win.setText(handleGradient((handled[0] == 0 ? 0 : childItem.winState), odds.item0));
				tv_odds_draw.setText(handleGradient((handled[1] == 0 ? 0 : childItem.tapeState), odds.item1));
				tv_odds_lose.setText(handleGradient((handled[2] == 0 ? 0 : childItem.loseState), odds.item2));
				
				TextView tv_create_time = (TextView) convertView
						.findViewById(R.id.tv_create_time);
				tv_create_time.setText(odds.time);
				return convertView;
			}
			
			// The appended character is a placeholder replaced by the arrow image
			protected CharSequence handleGradient(int state, String txt) {
				SpannableString ss = new SpannableString(txt + "a");
				// State 1 adds an up arrow and red text, state 2 a down arrow and green text; any
				// other state gives grey text with the placeholder cut off.
				if (state == 1) {
					ss.setSpan(new ImageSpan(getJianTouDrawable(R.drawable.matchcenter_icon_up)), ss.length() - 1, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					ss.setSpan(new ForegroundColorSpan(0xFFFF2B55), 0, txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				} else if (state == 2) {
					ss.setSpan(new ImageSpan(getJianTouDrawable(R.drawable.matchcenter_icon_down)), ss.length() - 1, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					ss.setSpan(new ForegroundColorSpan(0xFF2EB670), 0, txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				} else {
					ss.setSpan(new ForegroundColorSpan(0xFF666666), 0, txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					ss = (SpannableString) ss.subSequence(0, ss.length() - 1);
				}
				return ss;
			}
			
			protected Drawable getJianTouDrawable(int id) {
				Drawable drawable = getResources().getDrawable(id);
				// ImageSpan sizes the arrow from the drawable's bounds, so they are set to a 12dp
				// square.
				drawable.setBounds(0, 0, UiTool.dpToPx(baseUI.context, 12), UiTool.dpToPx(baseUI.context, 12));
				return drawable;
			}
		};

		container_children = (ViewGroup) view
				.findViewById(R.id.container_children);
		// Waits for the first pre-draw so the list exists before the simulated click loads the
		// preselected company; returning true lets each draw go ahead.
		view.getViewTreeObserver().addOnPreDrawListener(
				new ViewTreeObserver.OnPreDrawListener()
				{
					private boolean firstFlag = true;

					@Override
					public boolean onPreDraw()
					{
						if (firstFlag)
						{
							firstFlag = false;
							if (!listGroup.isEmpty())
							{
								lv_kinds.performItemClick(null, selectGroup, 0);
								// Scrolls the company list so the preselected row is visible.
								lv_kinds.setSelection(selectGroup);
							}
						}
						return true;
					}
				});
		return view;

	}

	/**
	 * Refreshes the company highlighting, then rebuilds the history rows for selectGroup.
	 */
	public void update()
	{
		adapterKinds.notifyDataSetChanged();
		updateChildren();
	}

	public void updateChildren()
	{
		// The rows are not recycled: each call drops all views and inflates one per history item.
		if (container_children != null)
			container_children.removeAllViews();
		ViewUtil.setupViewByAdapter(container_children, adapterItems);
	}

	@Override
	public Fragment newInstance(Object... params)
	{
		return null;
	}

	public String getTitle() {
		return "赔率变化详情";
	}
	
	@Override
	public void reset()
	{
		
	}

	@Override
	public void refresh()
	{
		
	}
	
	public class GroupItem
	{
		OddsCompany company;
		public List<ChildItem> listChild = new ArrayList<ChildItem>();
	}

	/**
	 * Holds one history row; each state is 0 for no change, 1 for up or 2 for down, as
	 * handleGradient reads them.
	 */
	public class ChildItem
	{
		OddsChangeItem oddsChangeItem;
		public int winState;
		public int tapeState;
		public int loseState;

		public ChildItem(OddsChangeItem oddsChangeItem)
		{
			this.oddsChangeItem = oddsChangeItem;
		}

	}

	/**
	 * One flag per column, in the order away, handicap, home; by default all three show movement,
	 * and subclasses may override.
	 */
	protected int[] getHandleGradientFlag() {
		return new int[]{1, 1, 1};
	}
}
