/*
 * Shows the history of basketball over/under odds changes, with a list of companies on the left
 * and the change rows of the selected company on the right. onCreate reads betId, matchTime, the
 * company list and the preselected company id from the arguments, and builds one GroupItem per
 * company. On the first pre-draw the view simulates a click on the selected company. That click
 * either reuses the rows already cached for the company or fetches them through MatchCenterServer,
 * turning each record into a ChildItem with a relative time label and arrow states. update() then
 * refreshes the company list and rebuilds the row container. selectGroup is the shared index that
 * both adapters read; requestChangeDetail, parseListOddsDetail, getListHeadText, getTitle and
 * getHandleGradientFlag can be overridden to change the request, parsing, headers, title and
 * arrows.
 */
package com.cysabex.widget.matchcenter.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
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
import com.cysabex.widget.matchcenter.util.TimeUtil;
import com.cysabex.widget.matchcenter.util.ViewUtil;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.matchcenter.domain.OddsCompany;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 大小球变化子详情
 * 
 */
public class BasketOverunderOddsChangeDetailFragment extends BaseMatchCenterFragment {
	
	/**
	 * Index into listGroup for the highlighted company and the rows shown; it is set from the
	 * arguments in onCreate and on each company click.
	 */
	private int selectGroup = 0;
	private View btn_back;// 标题返回
	private TextView tv_title;// 标题
	
	protected long betId;
	private ListView lv_kinds;
	private View devider_group_child;

	private BaseAdapter adapterKinds;
	private BaseAdapter adapterItems;

	private ViewGroup container_children;
	
	private String matchTime;
	
	/**
	 * One entry per company, in the order of "list_odds_company"; each entry's listChild caches
	 * the rows fetched for that company.
	 */
	private List<GroupItem> listGroup = new ArrayList<GroupItem>();
	
	/**
	 * The result is not returned here; it arrives later in the CommonServerCallback set on
	 * matchCenterServer by the click handler.
	 */
	protected void requestChangeDetail(MatchCenterServer matchCenterServer,long companyId,int resultCode){
		matchCenterServer.getBKScoreOddsChangeDetail(betId, companyId,7, resultCode);
	}

	/**
	 * Returns null when parsing throws, including when parseObject yields null; the caller
	 * replaces null with an empty list.
	 */
	protected List<OddsChangeDetailBean.BasketOdds> parseListOddsDetail(String json) {
		
		List<OddsChangeDetailBean.BasketOdds> detailList = null;
		try {
			OddsChangeDetailBean  bean = JSONObject.parseObject(json, OddsChangeDetailBean.class);
			detailList = bean.detailList;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return detailList;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle b = getArguments();
		// betId may be stored as a long or an int, and Bundle returns 0 when the stored type does
		// not match, so the max picks whichever is present; an int 12345 gives getLong 0 and
		// getInt 12345, so betId is 12345.
		betId = Math.max(b.getLong("betId"), b.getInt("betId"));
		matchTime = b.getString("matchTime");
		
		List<OddsCompany> listAllCompany = (List<OddsCompany>)b.getSerializable("list_odds_company");
		if(listAllCompany != null && listAllCompany.size() >0){
			int selCompanyId = b.getInt("selectCompanyId", 0);
			// The loop does not break, so the last company with a matching id wins; an id of 0 or
			// a missing key leaves selectGroup at 0.
			if(selCompanyId >0){
				for(int i = 0 ;i < listAllCompany.size(); i++){
					OddsCompany company = listAllCompany.get(i);
					if(company.companyId == selCompanyId){
						selectGroup = i;
					}
				}
			}
			if(listGroup == null){
				listGroup = new ArrayList<GroupItem>();
			}
			// Clearing before the rebuild keeps entries from doubling if onCreate runs again on
			// the same instance.
			listGroup.clear();
			for(OddsCompany company: listAllCompany){
				GroupItem gi = new GroupItem();
				gi.company = company;
				gi.listChild = new ArrayList<BasketOverunderOddsChangeDetailFragment.ChildItem>();
				listGroup.add(gi);
			}
			
		}
	}
	
	protected String[] getListHeadText(){
		return new String[]{"公司","大球" ,"盘口","小球" ,"更新时间"};
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.matchcenter_odds_change_detail, null);
		if(devider_group_child != null){
			devider_group_child.setVisibility(View.GONE);
		}
		// The first header goes to the company column and the rest go to the children of
		// container_col in order, so container_col may hold at most four TextViews.
		String[] textHead = getListHeadText();
		TextView tv_company_name = (TextView) view.findViewById(R.id.tv_company_name);
		tv_company_name.setText(textHead[0]);
		ViewGroup container_col = (ViewGroup) view.findViewById(R.id.container_col);
		for(int i = 0 ;i < container_col.getChildCount();i++){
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
			public View getView(int position, View convertView, ViewGroup parent) {
				GroupItem gi = listGroup.get(position);
				
				if(convertView == null){
					convertView = View.inflate(baseUI.context, R.layout.matchcenter_select_group, null);
				}
				
				TextView tv_name = (TextView)convertView.findViewById(R.id.tv_name);
				tv_name.setText(gi.company.companyName);
				if(position == selectGroup){
					tv_name.setBackgroundColor(0xffffffff);
					tv_name.setTextColor(0xff2eb570);
				}else{
					tv_name.setBackgroundColor(0xffF2F2F2);
					tv_name.setTextColor(0xff666666);
				}
				
				return convertView;
			}
			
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
		});
		lv_kinds.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// selectGroup changes before any request, so the immediate update below already
				// highlights the clicked company.
				selectGroup = position;
				final GroupItem gi = (GroupItem) adapterKinds.getItem(position);
				// Cached rows are reused, and only an empty list triggers a fetch; a company whose
				// fetch returned no rows is fetched again on its next click.
				if(gi.listChild != null && gi.listChild.size() >0){
					
				}else{
					MatchCenterServer matchCenterServer = new MatchCenterServer(baseUI.context);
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
						public void handleBean(int returnCode, BaseBean bean) {
							super.handleBean(returnCode, bean);
							cancelProgressDlg();
							// Only respCode "0000" is handled as success; any other code shows the
							// server message or a fallback toast.
							if("0000".equals(bean.getRo().respCode)){
								List<OddsChangeDetailBean.BasketOdds> listOddsDetail = parseListOddsDetail(bean.getRespMesg());
								if(listOddsDetail == null){
									listOddsDetail = new ArrayList<OddsChangeDetailBean.BasketOdds>();
								}
								gi.listChild = new ArrayList<BasketOverunderOddsChangeDetailFragment.ChildItem>();
								for(int  i = 0 ;i <listOddsDetail.size(); i++){
									OddsChangeDetailBean.BasketOdds odds = listOddsDetail.get(i);
									String createTime;
									
									long matchTimeMillis = TimeUtil.parseDateToMillis(matchTime, "yyyy-MM-dd HH:mm");
									long createTimeMillis = TimeUtil.parseDateToMillis(odds.createTime, "yyyy-MM-dd HH:mm");
									// If either time fails to parse to a positive value, the raw
									// createTime string is shown instead.
									if(matchTimeMillis > 0 && createTimeMillis > 0){
										int[] timeInterval = TimeUtil.getDayHourMinute(Math.abs(matchTimeMillis - createTimeMillis));
										int day = timeInterval[0];
										int hour = timeInterval[1];
										int minute = timeInterval[2];
										StringBuffer sb_createTime = new StringBuffer();
										sb_createTime.append("赛前");
										// count limits the label to two units, so days and hours
										// push out the minutes: 1 day 3 h 20 min gives "赛前1天3时", 2
										// h 15 min gives "赛前2时15分", and 45 min gives "赛前45分".
										int count = 0;
										if(day > 0 ){
											sb_createTime.append(day+"天");
											count ++;
										}
										if(hour >0){
											sb_createTime.append(hour+"时");
											count ++;
										}
										if(minute> 0 && count <2){
											sb_createTime.append(minute+"分");
										}
										
										createTime = sb_createTime.toString();
									}else{
										createTime= odds.createTime;
									}
									// The last record in the list is always labelled as the
									// opening odds, whatever its time.
									if(i == listOddsDetail.size()-1){
										createTime = "初赔";
									}
									// The line is shown with one decimal, so 190 becomes "190.0"
									// and 185.5 stays "185.5".
									ChildItem item = new ChildItem(new OddsChangeItem(
											odds.winOdds, String.format("%.1f",odds.tape), odds.loseOdds, createTime));
									//注意这里,是将最后一条变化显示在第一项
									item.winState = odds.winState;
									item.loseState = odds.loseState;
									
									if(i < listOddsDetail.size()-1){
										OddsChangeDetailBean.BasketOdds ref = listOddsDetail.get(i+1);
										
										// The line state compares this record with the next one in
										// the list: 1 if higher, 2 if lower, 0 if equal; 186.5
										// after 185.5 gives 1.
										item.tapeState = odds.tape == ref.tape?0 : (odds.tape > ref.tape? 1 : 2);
										
									}else{
										item.tapeState = 0;//最后一条数据不显示变化
									}
									
									gi.listChild.add(item);
								}
								// This runs when the response arrives, after the update at the end
								// of the click handler has already drawn the rows that existed
								// then.
								update();
								if(gi.listChild == null || gi.listChild.size() <=0){
									UiTool.DisplayToast(baseUI.context, "暂无数据");
								}
								
							}else{
								UiTool.DisplayToast(baseUI.context, StringTool.getDefultNotNullStr(bean.getRo().respMesg,"数据解析错误"));
							}
						}
					});
					showProgressDlg();
					requestChangeDetail(matchCenterServer, gi.company.companyId, 1);
				}
				
				// Runs at once after every click, so the highlight moves right away and cached
				// rows, or none, show while a fetch is pending.
				update();
				
			}
		});
		adapterItems = new BaseAdapter() {
			
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if(convertView == null){
					convertView = View.inflate(baseUI.context, R.layout.matchcenter_odds_change_detail_list_childitem, null);
				}
				
				// Rows always come from the currently selected group, so a response for a company
				// the user has already left refreshes the view without showing that company's
				// rows.
				ChildItem childItem = listGroup.get(selectGroup).listChild.get(position);
				
				OddsChangeItem odds = childItem.oddsChangeItem;
				TextView tv_odds_win = (TextView) convertView.findViewById(R.id.tv_odds_win);
				TextView tv_odds_draw = (TextView) convertView.findViewById(R.id.tv_odds_draw);
				TextView tv_odds_lose = (TextView) convertView.findViewById(R.id.tv_odds_lose);
				
				//是否处理渐变色flags
				int[] handleGradientFlags = getHandleGradientFlag();
				
				// A flag of 0 forces state 0 for that column, so it is drawn without an arrow; the
				// base flags enable all three columns.
				tv_odds_win.setText(handleGradient(handleGradientFlags[0] ==0?0:childItem.winState, odds.item0));
				tv_odds_draw.setText(handleGradient(handleGradientFlags[1] == 0?0:childItem.tapeState, odds.item1));
				tv_odds_lose.setText(handleGradient(handleGradientFlags[2] ==0?0:childItem.loseState, odds.item2));
				TextView tv_create_time = (TextView) convertView.findViewById(R.id.tv_create_time);
				
				tv_create_time.setText(odds.time);
				
				
				return convertView;
			}
			
			@Override
			public long getItemId(int position) {
				return position;
			}
			
			@Override
			public Object getItem(int position) {
				return listGroup.get(selectGroup).listChild.get(position);
			}
			
			@Override
			public int getCount() {
				return listGroup.get(selectGroup).listChild.size();
			}
			
			// A placeholder "a" is appended so that the ImageSpan has a character to replace.
			// State 1 colours the text and adds the up icon, and state 2 colours it and adds the
			// down icon. Any other state applies the plain colour and cuts the placeholder off
			// again.
			protected  CharSequence handleGradient(int state,String txt){
				SpannableString ss = new SpannableString(txt+"a");
				if(state == 1){
					ss.setSpan(new ImageSpan(getJianTouDrawable(R.drawable.matchcenter_icon_up)), ss.length() - 1, ss.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					ss.setSpan(new ForegroundColorSpan(0xFFFF2B55), 0, txt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}else if(state == 2){
					ss.setSpan(new ImageSpan(getJianTouDrawable(R.drawable.matchcenter_icon_down)), ss.length() - 1, ss.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					ss.setSpan(new ForegroundColorSpan(0xFF2EB670), 0, txt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}else{
					ss.setSpan(new ForegroundColorSpan(0xff666666), 0, txt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					ss = (SpannableString) ss.subSequence(0, ss.length()-1);
				}
				
				return ss;
			}

			// ImageSpan needs bounds set on the drawable, so it is sized to 12dp square.
			protected Drawable getJianTouDrawable(int id) {
				Drawable drawable = getResources().getDrawable(id);
				drawable.setBounds(0, 0,
						UiTool.dpToPx(baseUI.context, 12),
						UiTool.dpToPx(baseUI.context, 12));
				return drawable;
			}
		};
		container_children = (ViewGroup) view.findViewById(R.id.container_children);
		
		// The listener runs once, on the first draw, to load and highlight the preselected
		// company; returning true lets the draw go ahead, and an empty company list skips the
		// click.
		view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			private boolean firstFlag = true;
			@Override
			public boolean onPreDraw() {
				if(firstFlag){
					firstFlag = false;
					if(!listGroup.isEmpty()){
						lv_kinds.performItemClick(null, selectGroup, 0);
						lv_kinds.setSelection(selectGroup);
					}
				}
				return true;
			}
		});
		return view;
	}
	
	

	public void update() {
		adapterKinds.notifyDataSetChanged();
		updateChildren();
	}

	/**
	 * Old rows are removed before the container is filled again from adapterItems, so rows from
	 * the previous company do not remain.
	 */
	public void updateChildren() {
		if(container_children != null){
			container_children.removeAllViews();
		}
		ViewUtil.setupViewByAdapter(container_children, adapterItems);
	}

	@Override
	public Fragment newInstance(Object... params) {
		return null;
	}

	public String getTitle() {
		return "赔率变化详情";
	}

	@Override
	public void reset() {
	}

	@Override
	public void refresh() {
	}
	
	
	/**
	 * One switch per value column (win, line, lose); a nonzero entry lets that column show change
	 * arrows and colours.
	 */
	protected int[] getHandleGradientFlag(){
		return new int[]{1,1,1};
	}

	public class GroupItem {
		OddsCompany company;
		public List<ChildItem> listChild = new ArrayList<ChildItem>();
	}

	/**
	 * Each state is 0 for no change, 1 for up or 2 for down, and handleGradient reads it to pick
	 * the icon and colour.
	 */
	public class ChildItem {
		OddsChangeItem oddsChangeItem;
		
		public int winState;
		public int tapeState;
		public int loseState;
		
		public ChildItem(OddsChangeItem oddsChangeItem) {
			this.oddsChangeItem = oddsChangeItem;
		}
	}

}
