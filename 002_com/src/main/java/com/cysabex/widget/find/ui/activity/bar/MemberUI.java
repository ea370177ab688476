/*
 * Shows a club's members in a paged list that loads twenty per page, and lets the viewer follow a
 * member or open that member's home screen. onCreate sets up the views, registers a local
 * broadcast receiver, shows a loading popup and requests page one. mHandler adds each parsed page
 * to list and calls notifyAdapter, which uses currentPn and totalPage to decide whether more pages
 * can be pulled. Login, logout and follow broadcasts update follow status in list and reload
 * avatars for the row range that onScroll records.
 */
package com.cysabex.widget.find.ui.activity.bar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.control.refresh.XListView;
import com.cysabex.widget.find.domain.bar.MemberBean;
import com.cysabex.widget.find.domain.bar.SnsClubMemberResponse;
import com.cysabex.widget.find.domain.common.PopwidnowBean;
import com.cysabex.widget.find.tool.FindSnsMemberTool;
import com.cysabex.widget.find.tool.FindUrlTool;
import com.cysabex.widget.find.ui.activity.community.FindUserHomeUI;
import com.cysabex.widget.find.ui.control.dialog.CommonPopwindow;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.LocalLocalReceiverTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.common.util.newimage.ImageLoaderUtils;
import com.velteren.common.util.xml.BaseNetHandler;
import com.velteren.member.util.UserTool;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

public class MemberUI extends BaseUI {

	private XListView xListView;
	private RelativeLayout tv_back;
	
	/**
	 * Replaced by each parsed response; only its memberPage fields are read.
	 */
	private MemberBean memberBean = new MemberBean();
	/**
	 * Holds every page loaded so far and backs the adapter, so adapter positions index straight
	 * into it.
	 */
	private ArrayList<SnsClubMemberResponse> list = new ArrayList<SnsClubMemberResponse>();
	private long clubId;
	/**
	 * Advanced by onLoadMore before the response comes back, then overwritten with the server's
	 * pageNo or rolled back on a parse failure.
	 */
	private int currentPn=1;
	/**
	 * Stays 0 until the first response arrives.
	 */
	private int totalPage;
	private MemberAdapter adapter;
	private CommonPopwindow cpw;
	private TextView empty_view;
	
	private FindSnsMemberTool memberTool;
	private LocalLocalReceiverTool localLocalReceiverTool;
	
	/**
	 * Range of visible rows recorded by onScroll and read by getListMemberIcon; mEnd is exclusive
	 * and never exceeds list.size().
	 */
	private int mStart, mEnd;
	/**
	 * Set true whenever the list contents change and reset to false by onScroll once rows are
	 * visible.
	 */
	private boolean mFrist = true;
	private ImageLoaderUtils mImageLoaderUtils;
	
	/**
	 * Actions registered in init and matched in broadcastReceiver.
	 */
	private final String intent_loginsecced = "intent_loginsecced";
	private final String intent_loginout = "intent_loginout";
	private final String intent_focus = "com.find.focus.message";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mImageLoaderUtils = getImageLoaderUtils();
		setContentView(R.layout.find_bar_member);
		initViews();
		init();
		// Created before the request so that mHandler can dismiss it when the response is handled.
		cpw = CommonPopwindow.showLoadingPopWindow(context);
		// Runs after init because the request URL needs clubId, which init reads.
		getData(currentPn);
	}
	
	private BaseNetHandler mHandler = new BaseNetHandler(context){

		@Override
		public void handleFirst() {
		}
		
		@Override
		public void handleBean(int returnCode, BaseBean baseBean) {
			switch (returnCode) {
			case 1:	
				try {
					memberBean = JSON.parseObject(baseBean.getRespMesg(),MemberBean.class);
					// Pages are appended rather than replaced, so a second page adds up to 20 rows
					// after the first 20.
					list.addAll(memberBean.memberPage.list);
					totalPage = memberBean.memberPage.totalPage;
					// The server's page number overrides the value that onLoadMore set.
					currentPn = memberBean.memberPage.pageNo;
					mFrist = true;
					notifyAdapter();
				} catch (Exception e) {
					e.printStackTrace();
					xListView.stopLoadMore();
					// Undoes the increment from onLoadMore so the next pull asks for the same page
					// again; for example, 3 falls back to 2, while 1 stays 1.
					if(currentPn > 1)
						currentPn = currentPn - 1;
				}
				// Runs after both success and failure, so the loading popup never stays up once a
				// response is handled.
				if(cpw != null)
					cpw.dismiss();
				break;
				
			default:
				break;
			}
		}
	};

	/**
	 * Chooses the footer state from paging: with currentPn 2 and totalPage 5 the footer goes back
	 * to its pull prompt; with 5 of 5, or totalPage 0 for an empty club, the footer is hidden and
	 * load-more is turned off.
	 */
	protected void notifyAdapter() {
		// The empty-view text is set only after a response is handled, so the message appears only
		// once loading has finished.
		empty_view.setText("暂未更多会员");
		if(currentPn<totalPage){
			xListView.stopLoadMore();
			xListView.setFootNomal("上拉加载更多");
		}else{
			xListView.stopLoadMore();
			xListView.setFootGone();
			xListView.setPullLoadEnable(false);
		}
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in init.
		localLocalReceiverTool.unRegisterReceiver();
	}
	
	public void getData(int pn) {
		// Asks for 20 members per page; request code 1 routes the reply to case 1 of mHandler.
		NetParam params = new NetParam(context, FindUrlTool.getMember(pn,20,clubId), null, mHandler, 1);
		netConnect.addNet(params);
	}
	
	public void init() {
		Intent intent = getIntent();
		localLocalReceiverTool = new LocalLocalReceiverTool();
		localLocalReceiverTool.registerReceiver(context, broadcastReceiver, new String[] { intent_loginsecced, intent_loginout, intent_focus });
		// Falls back to 0 when the extra is absent.
		clubId = intent.getLongExtra("clubId", 0);
		memberTool = new FindSnsMemberTool();
		// The adapter's constructor registers itself as the list's scroll listener, so initViews
		// must already have set xListView.
		adapter = new MemberAdapter();
		xListView.setAdapter(adapter);
		
		tv_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void initViews() {
		tv_back = (RelativeLayout)findViewById(R.id.tv_back);
		xListView = (XListView) findViewById(R.id.member);
		empty_view = (TextView) findViewById(R.id.empty_view);
		// Only load-more is enabled; pull-to-refresh is off, which is why onRefresh is empty.
		xListView.setPullLoadEnable(true);
		xListView.setPullRefreshEnable(false);
		xListView.setXListViewListener(new XListView.IXListViewListener() {
			
			@Override
			public void onShowBottomBtn(boolean isShow) {
				xListView.setFootNomal("上拉加载更多");
			}
			
			@Override
			public void onRefresh() {
			
			}
			
			@Override
			public void onLoadMore() {
				// Requests the next page and then advances the counter; mHandler later corrects it
				// from pageNo or rolls it back.
				getData(currentPn+1);
				currentPn = currentPn +1;
			}
		});
		// The list shows this view whenever the adapter's count is 0.
		xListView.setEmptyView(empty_view);
	}
	
	
	public class MemberAdapter extends BaseAdapter implements AbsListView.OnScrollListener{
		
		public MemberAdapter(){
			xListView.setOnScrollListener(this);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Reuses the ViewHolder stored in the row's tag, so recycled rows skip inflating and
			// looking up views again.
			ViewHolder holder = null;
			if(convertView == null){
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.find_bar_member_item, null);
				holder.tv_name = (TextView)convertView.findViewById(R.id.tv_name);
				holder.iv_icon = (ImageView)convertView.findViewById(R.id.iv_icon);
				holder.tv_joinedtime = (TextView)convertView.findViewById(R.id.tv_joinedtime);
				holder.tv_attention = (TextView)convertView.findViewById(R.id.tv_attention);
				holder.tv_content = (TextView)convertView.findViewById(R.id.tv_content);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			
			// Tagging the icon with its URL lets getListMemberIcon find it through
			// findViewWithTag; the string concatenation turns a null URL into the text "null".
			holder.iv_icon.setTag(""+list.get(position).headUrl);
			holder.tv_name.setText(list.get(position).account);
			holder.tv_content.setText(list.get(position).description);
			holder.tv_joinedtime.setText("(已加入"+list.get(position).joinDayCount+"天)");
			// The signed-in user's own row gets no follow button; a nonzero followStatus shows the
			// followed style; 0 shows the follow button.
			if(AppData.userData!=null&&AppData.userData.getMemberId()==list.get(position).memberId){
				holder.tv_attention.setVisibility(View.GONE);
			}else if(list.get(position).followStatus!=0){
				holder.tv_attention.setVisibility(View.VISIBLE);
				holder.tv_attention.setText("√ 已关注");
				holder.tv_attention.setTextColor(Color.parseColor("#999999"));
				holder.tv_attention.setBackgroundDrawable(new BitmapDrawable());
			}else{
				holder.tv_attention.setVisibility(View.VISIBLE);
				holder.tv_attention.setText("+ 关注");
				holder.tv_attention.setTextColor(Color.parseColor("#ff9b26"));
				holder.tv_attention.setBackgroundResource(R.drawable.find_bar_interest_join);
			}
			
			// Resets the image first so a recycled row does not keep showing the previous member's
			// avatar while the new one loads.
			holder.iv_icon.setImageResource(R.drawable.find_user_head_img_default);
			String headUrl = list.get(position).headUrl;
			if(StringTool.isNotNull(headUrl))
				mImageLoaderUtils.loadImage(new ImageBean(headUrl,UiTool.dpToPx(40),UiTool.dpToPx(40),1),holder.iv_icon);
			
			holder.tv_attention.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// A logged-out user is sent to login; an unfollowed member gets a follow
					// request; an already followed member's home screen is opened.
					if(!UserTool.isLogin()){
						findViewById(R.id.ad_img1).setOnClickListener(null);
						ActivityTool.toLoginUi(context);
					}else if(list.get(position).followStatus==0){
						memberTool.memberFocus(context, netConnect, 0, list.get(position).memberId, 1, 0, new FindSnsMemberTool.MemberFocusCallBack() {
							
							@Override
							public void memberFocusSuccess(String respMsg) {
								CommonPopwindow.showFloatingPopWindow(context, new PopwidnowBean("关注成功"));
								// Marks the row as followed locally so the button redraws without
								// reloading the page.
								list.get(position).followStatus = 1;
								mFrist = true;
								adapter.notifyDataSetChanged();
							}
							
							@Override
							public void memberFocusFail(String respMsg) {
								CommonPopwindow.showFloatingPopWindow(context, new PopwidnowBean(respMsg));
							}
						});
					}else{
						Intent intent2 = new Intent(context, FindUserHomeUI.class);
						intent2.putExtra("hometype", 1);
						intent2.putExtra("watchId", list.get(position).memberId);
						startActivity(intent2);
					}
				
				}
			});
			
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Other members, or any row when nobody is signed in, open with hometype 1 and
					// that member's id; the signed-in user's own row opens with hometype 0 and
					// watchId 0.
					if(AppData.userData==null){
						Intent intent2 = new Intent(context, FindUserHomeUI.class);
						intent2.putExtra("hometype", 1);
						intent2.putExtra("watchId", list.get(position).memberId);
						startActivity(intent2);
					}else if(AppData.userData.getMemberId()==list.get(position).memberId){
						Intent intent2 = new Intent(context, FindUserHomeUI.class);
						intent2.putExtra("hometype", 0);
						intent2.putExtra("watchId", 0);
						startActivity(intent2);
					}else{
						Intent intent2 = new Intent(context, FindUserHomeUI.class);
						intent2.putExtra("hometype", 1);
						intent2.putExtra("watchId", list.get(position).memberId);
						startActivity(intent2);
					}
				}
			});
			return convertView;
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Image loading pauses during scrolling and resumes when the list is idle.
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				mImageLoaderUtils.setPauseWork(false);
			} else {
				mImageLoaderUtils.setPauseWork(true);
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			
			// Clamping mEnd to list.size() keeps indexes valid: with first row 3, 8 rows visible
			// and 9 members, mEnd is 9, not 11.
			mStart = firstVisibleItem < 0 ? 0 : firstVisibleItem;
			mEnd = (firstVisibleItem + visibleItemCount) > list.size() ? list.size()
					: (firstVisibleItem + visibleItemCount);
			if (mFrist && visibleItemCount > 0) {
				mFrist = false;
				
			}
		}
	}
	
	public class ViewHolder {
		TextView tv_joinedtime;
		TextView tv_name;
		TextView tv_attention;
		TextView tv_content;
		ImageView iv_icon;
	}
	
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String actionString = intent.getAction();
			DebugLog.logInfo("dbg", actionString);
			if (actionString.equals(intent_loginsecced)||actionString.equals(intent_loginout)) {
				// Redraws rows so the follow buttons reflect the new login state, then reloads the
				// visible avatars.
				loginFlag = true;
				adapter.notifyDataSetChanged();
				getListMemberIcon();
			}
			
			if (intent_focus.equals(actionString)) {
				// -1 is used when the extra is missing; changePositionStatus acts only on 0 or 1.
				int isFocus = intent.getIntExtra("isFocus", -1);
				long memberId = intent.getLongExtra("memberId", 0);
				DebugLog.logInfo("dbg", ""+isFocus);
				changePositionStatus(memberId, isFocus);
			}
		}
	};
	private boolean loginFlag = false;
	
	/**
	 * Loops from mStart up to mEnd - 2 inclusive; for example, mStart 3 and mEnd 9 reload rows 3
	 * to 7, each found through the URL tag set in getView.
	 */
	public void getListMemberIcon() {
		mImageLoaderUtils.setPauseWork(false);
		for (int i = mStart; i < mEnd - 1 ; i++) {
			String url = list.get(i).headUrl;
			ImageView icon = (ImageView) xListView.findViewWithTag(url);
			ImageBean temBean = new ImageBean(url, UiTool.dpToPx(40), UiTool.dpToPx(40), 1, 2);
			temBean.defaultLoadingBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.find_user_head_img_default);
			mImageLoaderUtils.loadImage(temBean, icon);
		}
	}
	
	/**
	 * Updates the first row whose memberId matches and then stops; a status other than 0 or 1
	 * changes nothing, and the scan goes on to the end of the list.
	 */
	public void changePositionStatus(long temId, int status) {
		for (int i = 0; i < list.size(); i++) {
			SnsClubMemberResponse clubMember = list.get(i);
			if (clubMember.memberId == temId) {
				if (status == 1) {
					list.get(i).followStatus = 1;
					adapter.notifyDataSetChanged();
					DebugLog.logInfo("dbg", "break " + i);
					break;
				} else if (status == 0) {
					list.get(i).followStatus = 0;
					adapter.notifyDataSetChanged();
					DebugLog.logInfo("dbg", "break " + i);
					break;
				}
			}
		}
	}

}
