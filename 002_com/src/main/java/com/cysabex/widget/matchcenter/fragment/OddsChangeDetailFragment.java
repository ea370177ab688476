/*
 * Shows how odds changed over time for a match, with companies listed on the left and the selected
 * company's odds history on the right. onCreate reads the betId, the match time and the company
 * list from the arguments, and creates one empty group for each company. On the first pre-draw the
 * selected company is clicked by code. A click fetches that company's history only if it has not
 * been cached yet; subclasses send the request and parse the reply. The reply is turned into rows
 * with relative times, stored on the group and drawn by update(). The group itself is the cache
 * for later clicks.
 */
package com.cysabex.widget.matchcenter.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.cysabex.widget.matchcenter.module.OddsChangeItem;
import com.cysabex.widget.matchcenter.server.MatchCenterServer;
import com.cysabex.widget.matchcenter.util.MatchUtil;
import com.cysabex.widget.matchcenter.util.TimeUtil;
import com.cysabex.widget.matchcenter.util.ViewUtil;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.matchcenter.domain.OddsCompany;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**盘赔变化详情**/
public abstract class OddsChangeDetailFragment extends BaseMatchCenterFragment{

	private View btn_back;
	private ListView lv_kinds;
	private TextView tv_title;//盘赔还是亚盘
	private ViewGroup container_children;
	private View devider_group_child;
	
	private BaseAdapter adapterKinds;
	private BaseAdapter adapterItems;
	
	/**
	 * Index into listGroup that both adapters read; row colours and the detail rows follow it.
	 */
	private int selectGroup = 0;//选中种类
	
	protected long betId;
	
	private String matchTime;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// Bundle returns 0 when a key is missing or holds the other type, so taking the larger
		// value accepts betId stored as either a long or an int.
		betId = Math.max(bundle.getLong("betId"), bundle.getInt("betId"));
		matchTime=bundle.getString("matchTime");
		List<OddsCompany> listAllCompany = (List<OddsCompany>) bundle.getSerializable("list_odds_company");
		if (listAllCompany != null && listAllCompany.size() > 0) {
			// If several companies share this id, the last one wins; with no match or an id of 0,
			// the first company stays selected.
			int selCompanyId = bundle.getInt("selectCompanyId", 0);
			if (selCompanyId > 0) {
				for (int i = 0; i < listAllCompany.size(); i++) {
					OddsCompany company = listAllCompany.get(i);
					if (company.companyId==selCompanyId) {
						selectGroup = i;
					}
				}
			}
			if (listGroup == null) {
				listGroup = new ArrayList<>();
			}
			listGroup.clear();
			// Each group starts with an empty child list, which the click handler reads as "not
			// loaded yet".
			for (OddsCompany company : listAllCompany) {
				GroupItem gi = new GroupItem();
				gi.company = company;
				gi.listChild = new ArrayList<>();
				
				listGroup.add(gi);
			}
		}
	}
	
	/**
	 * Entry 0 labels the company header and the rest fill the column views in order, so an
	 * override needs at least one entry more than there are columns.
	 */
	protected String[] getListHeadText(){
		return new String[]{"公司", "主胜", "平局", "主负", "更新时间"};
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.matchcenter_odds_change_detail, null);
		//分隔线
		if (devider_group_child != null) {
			devider_group_child.setVisibility(View.GONE);
		}
		String[] textHead = getListHeadText();
		//显示listview标头
		TextView tv_company_name =(TextView) view.findViewById(R.id.tv_company_name);
		tv_company_name.setText(textHead[0]);
		ViewGroup container_col = (ViewGroup) view.findViewById(R.id.container_col);
		for (int i = 0; i < container_col.getChildCount(); i++) {
			TextView child = (TextView) container_col.getChildAt(i);
			child.setText(textHead[i+1]);
		}
		
		btn_back = view.findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				baseUI.finish();
			}
		});
		
		
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_title.setText(getTitle());
		
		lv_kinds = (ListView) view.findViewById(R.id.lv_kinds);
		lv_kinds.setAdapter(adapterKinds = new BaseAdapter() {
			@Override
			public long getItemId(int position) {
				return position;
			}
			@Override
			public Object getItem(int position) {
				return listGroup.get(position);
			}
			@Override
			public int getCount() {
				return listGroup.size();
			}
			
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				GroupItem gi = listGroup.get(position);
				if (convertView == null) {
					convertView = View.inflate(baseUI.context, R.layout.matchcenter_select_group, null);
				}
				
				TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
				tv_name.setText(gi.company.companyName);
				// The selected company gets a white background and green text, and the others
				// grey.
				if (position == selectGroup) {
					tv_name.setBackgroundColor(0xFFFFFFFF);
					tv_name.setTextColor(0xFF2EB570);
				} else {
					tv_name.setBackgroundColor(0xFFF2F2F2);
					tv_name.setTextColor(0xFF666666);
				}
				
				return convertView;
			}
		});
		
		lv_kinds.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				
				selectGroup = position;

				final GroupItem gi = (GroupItem) adapterKinds.getItem(position);

				// Only groups with no cached rows are fetched; a reply that brought no data leaves
				// the list empty, so clicking that company again fetches it once more.
				if (gi.listChild==null || gi.listChild.size() <= 0) {
					
					final MatchCenterServer matchCenterServer = new MatchCenterServer(baseUI.context);
					// The callback keeps a reference to the clicked group, so a late reply fills
					// that group even if another company is selected by then; update() then draws
					// whichever group is selected.
					matchCenterServer.setServerCallback(new CommonServerCallback(baseUI.context) {
						@Override
						public void handleNetError() {
							super.handleNetError();
							cancelProgressDlg();
						}
						@Override
						public void handleBeanNull() {
							super.handleBeanNull();
							cancelProgressDlg();
						}
						@Override
						public void handleBean(int serverCode, BaseBean bean) {
							super.handleBean(serverCode, bean);
							cancelProgressDlg();
							// Rows are built only when the response code is "0000"; any other code
							// shows the server message, or a parse-error text if that message is
							// empty.
							if ("0000".equals(bean.getRo().respCode)) {
								List<OddsChangeDetailBean.Odds> listOddsDetail = parseListOddsDetail(bean.getRespMesg());
								
								gi.listChild = new ArrayList<OddsChangeDetailFragment.ChildItem>();
								//按比赛时间和开赔时间的差，换算成天，小时，分钟的形式显示
								
								for(int i = 0; i < listOddsDetail.size(); i++){
									OddsChangeDetailBean.Odds odds = listOddsDetail.get(i);
									long matchTimeMillis=TimeUtil.parseDateToMillis(matchTime, "yyyy-MM-dd HH:mm");
									long createTimeMillis=TimeUtil.parseDateToMillis(odds.createTime, "yyyy-MM-dd HH:mm");
									String createTime;
									// With both times parsed, the label is "赛前" plus at most two
									// non-zero units. For example, 1 day 3 hours 20 minutes gives
									// "赛前1天3时", and 0 days 2 hours 5 minutes gives "赛前2时5分"; a gap
									// of under a minute leaves just "赛前". If either parse gives 0
									// or less, the raw createTime is shown.
									if(matchTimeMillis>0&&createTimeMillis>0){
									int[] timeInterval=TimeUtil.getDayHourMinute(Math.abs(matchTimeMillis-createTimeMillis));
									int day=timeInterval[0];
									int hour=timeInterval[1];
									int minute=timeInterval[2];
									StringBuffer sb_createTime = new StringBuffer();
									sb_createTime.append("赛前");
									int count=0;
									if(day>0){
										sb_createTime.append(day+"天");
										count++;
									}
									if(hour>0){
										sb_createTime.append(hour+"时");
										count++;
									}
									if(minute > 0 && count < 2){
										sb_createTime.append(minute+"分");
									}
									createTime = sb_createTime.toString();
									}else{
										createTime=odds.createTime;
									}
									// The first parsed entry is always labelled "初赔", whatever its
									// time.
									if(i==0){
										createTime="初赔";
									}
									gi.listChild.add(new ChildItem(new OddsChangeItem(
											odds.winOdds,
											odds.drowOdds,
											odds.loseOdds,
											createTime)));
								}
								// After the reversal the first parsed entry ends up as the last
								// row on screen.
								Collections.reverse(gi.listChild);
								update();
								if (gi.listChild == null || gi.listChild.size() <= 0) {
									UiTool.DisplayToast(baseUI.context, "暂无数据");
								}
							} else {
								UiTool.DisplayToast(baseUI.context, StringTool.getDefultNotNullStr(bean.getRo().respMesg, "数据解析错误"));
							}
						}
					});
					
					showProgressDlg();
					requestChangeDetail(matchCenterServer, gi.company.companyId, 1);
				}
				
				// Redraws at once with whatever is cached, which can be an empty list while the
				// request is running.
				update();
			}
		});
		
		adapterItems = new BaseAdapter() {
			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public Object getItem(int position) {
				// Reads from the selected group, so the same adapter shows a different company
				// after selectGroup changes.
				return listGroup.get(selectGroup).listChild.get(position);
			};

			@Override
			public int getCount() {
				return listGroup.get(selectGroup).listChild.size();
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = View.inflate(baseUI.context, R.layout.matchcenter_odds_change_detail_list_childitem, null);
				}
				ChildItem childItem = listGroup.get(selectGroup).listChild.get(position);
				OddsChangeItem odds=childItem.oddsChangeItem;
				TextView tv_odds_win =(TextView) convertView.findViewById(R.id.tv_odds_win);
				TextView tv_odds_draw = (TextView) convertView.findViewById(R.id.tv_odds_draw);
				TextView tv_odds_lose =(TextView) convertView.findViewById(R.id.tv_odds_lose);
				int nextPos = position+1;
				OddsChangeItem nextItem = null;
				// Each row is compared with the row below it, the one parsed before it. The last
				// row has nothing below it and shows no arrows.
				if (nextPos <= getCount()-1) {
					nextItem = listGroup.get(selectGroup).listChild.get(nextPos).oddsChangeItem;
				}
				if (nextItem != null) {
					int[] gradientFlags = getHandleGradientFlag();
					// A flag of 0 for a column forces no arrow, whatever MatchUtil reports.
					tv_odds_win.setText(handleGradient(gradientFlags[0]==0?0:MatchUtil.getOddsChangeState(nextItem.item0, odds.item0), odds.item0));
					tv_odds_draw.setText(handleGradient(gradientFlags[1]==0?0:MatchUtil.getOddsChangeState(nextItem.item1, odds.item1), odds.item1));
					tv_odds_lose.setText(handleGradient(gradientFlags[2]==0?0:MatchUtil.getOddsChangeState(nextItem.item2, odds.item2), odds.item2));
				} else {
					tv_odds_win.setText(handleGradient(0, odds.item0));
					tv_odds_draw.setText(handleGradient(0, odds.item1));
					tv_odds_lose.setText(handleGradient(0, odds.item2));
				}

				TextView tv_create_time = (TextView) convertView.findViewById(R.id.tv_create_time);
				tv_create_time.setText(odds.time);
				return convertView;
			}
			
			
			protected CharSequence handleGradient(int gradientType, String oddsText){
				//0-不显示渐变号； 1-增加； 2-减少
				SpannableString ss = new SpannableString(oddsText + "a");
				if (gradientType == 1) {
					ss.setSpan(new ImageSpan(getJianTouDrawable(R.drawable.matchcenter_icon_up)),ss.length()-1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					ss.setSpan(new ForegroundColorSpan(0xFFFF2B55),0, oddsText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				} else if (gradientType == 2) {
					ss.setSpan(new ImageSpan(getJianTouDrawable(R.drawable.matchcenter_icon_down)),ss.length()-1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					ss.setSpan(new ForegroundColorSpan(0xFF2EB670),0, oddsText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				} else {
					ss.setSpan(new ForegroundColorSpan(0xFF666666),0, oddsText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					ss = (SpannableString) ss.subSequence(0, ss.length()-1);
				}
				return ss;
			}
			protected Drawable getJianTouDrawable(int resId){
				Drawable drawable = getResources().getDrawable(resId);
				int jiantouWidth = 12;
				// ImageSpan draws the drawable at its bounds, so the arrow is set to a 12dp
				// square.
				drawable.setBounds(0, 0, UiTool.dpToPx(baseUI.context, jiantouWidth), UiTool.dpToPx(baseUI.context, jiantouWidth));
				return drawable;
			}
		};

		container_children = (ViewGroup) view.findViewById(R.id.container_children);
		
		view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			private boolean firstFlag = true;
			@Override
			public boolean onPreDraw() {
				// The listener is never removed, so this flag makes the simulated click and the
				// initial load happen only on the first pre-draw; returning true lets drawing go
				// on.
				if (firstFlag) {
					firstFlag = false;
					if (!listGroup.isEmpty()) {
						lv_kinds.performItemClick(null, selectGroup, 0);
						lv_kinds.setSelection(selectGroup);
					}
				}
				return true;
			};
		});
		
		return view;
	}

	/**
	 * Recolours the company list for the current selection and then rebuilds the detail rows.
	 */
	public void update(){
		adapterKinds.notifyDataSetChanged();
		updateChildren();
	}
	
	public void updateChildren(){
		if(container_children!=null){
			// The container is emptied before ViewUtil fills it again from adapterItems.
			container_children.removeAllViews();
		}
		ViewUtil.setupViewByAdapter(container_children, adapterItems);
	}
	
	@Override
	public Fragment newInstance(Object... params) {
		return null;
	}
	
	public String getTitle(){
		return "赔率变化详情";
	}
	
	@Override
	public void reset() {
	}
	
	@Override
	public void refresh() {
	}
	
	/**
	 * 是否变化判断，0-不判断， 1-判断
	 */
	protected int[] getHandleGradientFlag(){
		// One flag each for the win, draw and lose columns, in that order.
		return new int[]{1, 1, 1};
	}
	
	
	protected abstract List<OddsChangeDetailBean.Odds> parseListOddsDetail(String respMsg);
	
	protected abstract void requestChangeDetail(MatchCenterServer matchCenterServer, long companyId, int reqType);
	
	
	//-------------------------------------------------------------------------------------------------------
	private List<GroupItem> listGroup     = new ArrayList<GroupItem>();
	/**
	 * One group per company, with listChild caching its rows once they are fetched.
	 */
	public class GroupItem{
		OddsCompany company;
		public List<ChildItem> listChild = new ArrayList<ChildItem>();
	}
	public class ChildItem{
		OddsChangeItem oddsChangeItem;
		public ChildItem(OddsChangeItem oddsChangeItem) {
			super();
			this.oddsChangeItem = oddsChangeItem;
		}
	}
	
}
