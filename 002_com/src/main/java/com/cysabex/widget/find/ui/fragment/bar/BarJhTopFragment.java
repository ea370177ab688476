/*
 * Shows two horizontal rows of bars, the ones the user has joined and suggested ones, both filled
 * from a single network response. onCreateView finds the views, registers for login and logout
 * broadcasts, builds both adapters and then calls refreshData. The response handler parses JSON
 * into barBean, and updateMyBarView copies its two lists into myBar and interestBar, refreshes
 * both adapters and switches between the logged-in and logged-out panels. A successful join from
 * the suggested row fades the card, and removeItem then moves that bar to the front of myBar.
 * isHandingRemove ignores further join taps while the fade runs.
 */
package com.cysabex.widget.find.ui.fragment.bar;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.domain.bar.BarJhBean;
import com.cysabex.widget.find.domain.bar.SnsClubResponse;
import com.cysabex.widget.find.tool.BarAdater;
import com.cysabex.widget.find.tool.EmotionUtil;
import com.cysabex.widget.find.tool.FindUrlTool;
import com.cysabex.widget.find.tool.JoinBarTool;
import com.cysabex.widget.find.tool.JoinBarTool.JoinCallBack;
import com.cysabex.widget.find.ui.activity.bar.AllBarUI;
import com.cysabex.widget.find.ui.activity.bar.BarHomeUI;
import com.cysabex.widget.find.ui.activity.community.MyCommunityUI;
import com.cysabex.widget.find.ui.activity.tiezidetail.FindTieziDetailUI;
import com.cysabex.widget.find.ui.control.dialog.CommonPopwindow;
import com.cysabex.widget.find.ui.view.HorizontalListView;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.LocalLocalReceiverTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.common.util.newimage.ImageLoaderUtils;
import com.velteren.common.util.xml.BaseNetHandler;
import com.velteren.member.util.UserTool;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

public class BarJhTopFragment extends ContentTopFragment {
	/**
	 * Replaced on each successful response; when parsing throws, the previous value stays and is
	 * redrawn.
	 */
	public BarJhBean barBean = new BarJhBean();
	/**
	 * These two lists back the rows and are cleared and refilled in place, so the adapters keep
	 * reading the same list objects.
	 */
	public ArrayList<SnsClubResponse> myBar = new ArrayList<SnsClubResponse>();
	public ArrayList<SnsClubResponse> interestBar = new ArrayList<SnsClubResponse>();
	private View viewFragment;
	private TextView btn_login;
	private LinearLayout ll_logined, ll_nologin;

	private LayoutInflater inflater;
	public LinearLayout myBarTitle, interestTitle;
	public View emptyView, notLoginView;
	private HorizontalListView myBarHListView, interestBarHListView;
	private ImageLoaderUtils imageLoaderUtils;
	/**
	 * Only the first request shows the loading popup; later refreshes from broadcasts run without
	 * it.
	 */
	private boolean isShowLoading = true;
	private CommonPopwindow cpw;
	private BarAdater myBarAdapter, interestAdapter;
	private LocalLocalReceiverTool localLocalReceiverTool;
	/**
	 * True from the start of a removeItem fade until its end; join taps are ignored while it is
	 * set.
	 */
	private boolean isHandingRemove;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		viewFragment = inflater.inflate(R.layout.find_bar_jh_top, null);
		// initView must run first: init attaches listeners to the title views and sets adapters on
		// the list views that initView looks up.
		initView();
		init();
		viewFragment.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Runs after init so both adapters exist when updateMyBarView calls notifyDataSetChanged
		// on them.
		refreshData();
		return viewFragment;
	}

	private void initView() {
		imageLoaderUtils = baseUI.getImageLoaderUtils();
		ll_logined = (LinearLayout) viewFragment.findViewById(R.id.find_bar_login);
		ll_nologin = (LinearLayout) viewFragment.findViewById(R.id.find_bar_notlogin);
		btn_login = (TextView) viewFragment.findViewById(R.id.btn_login);
		btn_login.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ActivityTool.toLoginUi(baseUI);
			}
		});
		myBarTitle = (LinearLayout) viewFragment.findViewById(R.id.mybar_title);
		emptyView = viewFragment.findViewById(R.id.mybar_empty);
		myBarHListView = (HorizontalListView) viewFragment.findViewById(R.id.find_hl_view);
		interestBarHListView = (HorizontalListView) viewFragment.findViewById(R.id.find_bar_interest_listview);
		interestTitle = (LinearLayout) viewFragment.findViewById(R.id.find_bar_interest);

	}

	private void init() {
		localLocalReceiverTool = new LocalLocalReceiverTool();
		// Either action triggers a full reload, so the panels follow the login state;
		// onDestroyView unregisters.
		localLocalReceiverTool.registerReceiver(context, broadcastReceiver, new String[]{intent_loginsecced,intent_loginout});
		inflater = LayoutInflater.from(context);
		interestTitle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				baseUI.startActivity(new Intent(context, AllBarUI.class));
			}
		});
		myBarTitle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, MyCommunityUI.class);
				// The tab index is passed as the string "0", not an int.
				intent.putExtra("selTabIndex", "0");
				baseUI.startActivity(intent);
			}
		});
		initMyBar();
		initInterest();		
	}
	
	/**
	 * Field initializers run before onCreateView, so both names are set when init registers the
	 * receiver.
	 */
	private final String intent_loginsecced = "intent_loginsecced";
	private final String intent_loginout = "intent_loginout";
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String actionString = intent.getAction();
			if (actionString.equals(intent_loginsecced)||actionString.equals(intent_loginout)) {
				refreshData();
			}
		}
	};


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the registration in init, so broadcasts stop reaching a fragment whose views
		// are gone.
		localLocalReceiverTool.unRegisterReceiver();
	}

	@Override
	public void refreshData() {
		getData();
	}

	/**
	 * Builds a handler, shows the popup on the first call only, and queues the request with code
	 * 1, which handleBean matches.
	 */
	private void getData() {
		BaseNetHandler mHandler = new BaseNetHandler(context) {

			@Override
			public void handleFirst() {
				// Clears the reference after dismissing, so a popup is never dismissed twice.
				if (cpw != null){
					cpw.dismiss();
					cpw = null;
				}			
			}

			@Override
			public void handleBean(int code, BaseBean bean) {

				switch (code) {
				case 1:
					try {
						// A failed parse is only logged; updateMyBarView still runs with the old
						// barBean.
						barBean = JSON.parseObject(bean.respMesg, BarJhBean.class);
					} catch (Exception e) {
						e.printStackTrace();
					}
					updateMyBarView();
					break;
				}
			}
			
			@Override
			public void handleNetError() {
				super.handleNetError();
				// Redraws from the last loaded data, which is empty before any success, so the
				// panel visibility is still set.
				updateMyBarView();
			}
		};

		if (isShowLoading){
			cpw = CommonPopwindow.showLoadingPopWindow(context);
			isShowLoading=false;
		}
		NetParam netParam = new NetParam(context, FindUrlTool.getBarUi(1,10), null, mHandler, 1);
		// The activity's NetConnect is created on first use and shared; the join request in the
		// suggested row uses it too.
		if (baseUI.netConnect==null)
			baseUI.netConnect = new NetConnect();
		baseUI.netConnect.addNet(netParam);
		
	}

	private void updateMyBarView() {
		// A null joinClub or taste leaves that row empty instead of keeping stale items.
		if (barBean!=null){
			myBar.clear();
			if (barBean.joinClub!=null)
				myBar.addAll(barBean.joinClub);
			interestBar.clear();
			if (barBean.taste!=null)
				interestBar.addAll(barBean.taste);
			myBarAdapter.notifyDataSetChanged();
			interestAdapter.notifyDataSetChanged();
			updateViews();
		}
	}
	
	private void updateViews() {
		// When logged out, only the no-login panel is shown, and the empty hint is not touched.
		if (UserTool.isLogin()){
			ll_logined.setVisibility(View.VISIBLE);
			ll_nologin.setVisibility(View.GONE);
		    if (myBar.isEmpty()){
		    	emptyView.setVisibility(View.VISIBLE);
		    }
		    else{
		    	emptyView.setVisibility(View.GONE);
		    }
		}else{
			ll_logined.setVisibility(View.GONE);
			ll_nologin.setVisibility(View.VISIBLE);
		}							
	}

	public void initInterest() {
		// Builds each suggested card from interestBar, which also gives the item count.
		interestAdapter = new BarAdater(myBar) {

			@Override
			public View getItemView(final int position, View convertView,
					final ViewGroup parent) {
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.find_bar_linearlayout_interest_item, null);
					ViewHolder viewHolder = new ViewHolder();
					viewHolder.iv_icon = (ImageView) convertView.findViewById(R.id.find_myclub_img);
					viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
					viewHolder.tv_review = (TextView) convertView.findViewById(R.id.tv_review);
					viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
					viewHolder.tv_join = (TextView) convertView.findViewById(R.id.tv_join);
					viewHolder.ll_tiezi = (LinearLayout) convertView.findViewById(R.id.ll_tiezi);
					viewHolder.tv_corner = (TextView) convertView.findViewById(R.id.find_myclub_cornermark);
					convertView.setTag(viewHolder);
				}
				// Captured so the click listeners read interestBar at this position when tapped.
				final int tem = position;
				final View view =convertView;
				ViewHolder viewHolder = (ViewHolder) convertView.getTag();
				
				// Cards are recycled, so text, mark and icon are reset first; otherwise a card
				// would keep the previous bar's data.
				viewHolder.tv_review.setText("");	
				viewHolder.tv_content.setText("");
				viewHolder.tv_name.setText("");
				viewHolder.tv_corner.setVisibility(View.GONE);
				viewHolder.iv_icon.setImageResource(R.drawable.find_bar_logo_default);
				// The corner code picks the mark: 2 shows "NEW", 1 shows "HOT", any other value
				// hides it.
				if (interestBar.get(position).corner==2){
					viewHolder.tv_corner.setVisibility(View.VISIBLE);
					viewHolder.tv_corner.setTextColor(Color.RED);
					viewHolder.tv_corner.setText("NEW");
					viewHolder.tv_corner.setBackgroundResource(R.drawable.find_bar_corner_mark_bg_frame);
				}else if (interestBar.get(position).corner==1){
					viewHolder.tv_corner.setVisibility(View.VISIBLE);
					viewHolder.tv_corner.setTextColor(Color.RED);
					viewHolder.tv_corner.setText("HOT");
					viewHolder.tv_corner.setBackgroundResource(R.drawable.find_bar_corner_mark_bg_frame);
				}else{
					viewHolder.tv_corner.setVisibility(View.GONE);
				}
				viewHolder.tv_join.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						// Taps are dropped while a fade runs; logged-out users are sent to the
						// login screen instead of joining.
						if (!isHandingRemove){
						if (UserTool.isLogin()){
						final SnsClubResponse club = interestBar.get(tem);
						JoinBarTool.joinBar(context,baseUI.netConnect,club.id,new JoinCallBack(){
							@Override
							public void joinSuc() {
								UiTool.DisplayToast(context, "加入成功");
								// Moves the bar into the joined list once the fade-out finishes. The
								// card showing it now is faded: a move before this answer rebuilt the
								// row and may have detached the card this listener was bound on.
								int index = interestBar.indexOf(club);
								if (index >= 0)
									removeItem(parent.getChildAt(index),index);
							}
							@Override
							public void joinFail(String result) {
								UiTool.DisplayToast(context, result);
							}});
						}else{
							ActivityTool.toLoginUi(baseUI);
						}}
					}});
				// With no prime post, the content and review texts stay blank; otherwise a
				// replyCount of 5 shows "5评".
				if (interestBar.get(position).prime != null) {
					if (StringTool.isNotNull(interestBar.get(position).prime.title)){					 
						SpannableStringBuilder conString = EmotionUtil.getSpannableString(context, interestBar.get(position).prime.title.trim());
						viewHolder.tv_content.setText(conString);
					}
					viewHolder.tv_review.setText(interestBar.get(position).prime.replyCount + "评");
				} else {
					viewHolder.tv_content.setText("");
					viewHolder.tv_review.setText("");
				}
				viewHolder.tv_name.setText(interestBar.get(position).name);
				
				OnClickListener toBarOnclick=new OnClickListener(){
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, BarHomeUI.class);
						intent.putExtra("clubId", interestBar.get(tem).id);
						baseUI.startActivity(intent);
					}};
					
				OnClickListener toReviewOnclick=new OnClickListener(){
					@Override
					public void onClick(View v) {
						// Opens the post detail only when the bar has a prime post, passing both
						// the club id and the post id.
						if (interestBar.get(tem).prime!=null){
							Intent intent = new Intent(context, FindTieziDetailUI.class);
							intent.putExtra("clubId", interestBar.get(tem).id);
							intent.putExtra("msgId", interestBar.get(tem).prime.id);
							baseUI.startActivity(intent);
						}
					}};
					
				viewHolder.iv_icon.setOnClickListener(toBarOnclick);
				viewHolder.tv_name.setOnClickListener(toBarOnclick);
				viewHolder.ll_tiezi.setOnClickListener(toReviewOnclick);
					
				// The logo is requested at 40dp square; the default drawable set above stays until
				// it loads.
				ImageBean temBean = new ImageBean(interestBar.get(position).logoPath,UiTool.dpToPx(40),UiTool.dpToPx(40),1);
				imageLoaderUtils.loadImage(temBean, viewHolder.iv_icon);
				
				return view;
			}

			@Override
			public int getAdapterCount() {
				return interestBar.size();
			}
		};
		// Each card wraps its width with 6dp margins on both sides, and the row is inset 10dp on
		// the left and right.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		params.leftMargin = UiTool.dpToPx(context,6);
		params.rightMargin = UiTool.dpToPx(context,6);
		interestBarHListView.setChildrdnLayoutParams(params);// 设置每个子控件的宽高
		interestBarHListView.setMargin(UiTool.dpToPx(context,10), 0,
				UiTool.dpToPx(context,10), 0);
		interestBarHListView.setAdapter(interestAdapter);
	}
	
	public void initMyBar() {
		// Builds the joined-bars row from myBar: icon, name and mark, with a tap opening that
		// bar's home.
		myBarAdapter = new BarAdater(myBar) {

			@Override
			public View getItemView(final int position, View convertView,
					ViewGroup parent) {
				ViewHolder holder;
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.find_mybar_item, null);
					holder = new ViewHolder();
					holder.iv_icon = (ImageView) convertView.findViewById(R.id.find_bar_img);
					holder.tv_name = (TextView) convertView.findViewById(R.id.find_bar_name);
					holder.tv_corner = (TextView) convertView.findViewById(R.id.find_bar_mark);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				holder.iv_icon.setImageResource(R.drawable.find_bar_logo_default);
				holder.tv_name.setText(myBar.get(position).name);
				if (myBar.get(position).corner==2){
					holder.tv_corner.setVisibility(View.VISIBLE);
					holder.tv_corner.setTextColor(Color.RED);
					holder.tv_corner.setText("NEW");
					holder.tv_corner.setBackgroundResource(R.drawable.find_bar_corner_mark_bg_frame);
				}else if (myBar.get(position).corner==1){
					holder.tv_corner.setVisibility(View.VISIBLE);
					holder.tv_corner.setTextColor(Color.RED);
					holder.tv_corner.setText("HOT");
					holder.tv_corner.setBackgroundResource(R.drawable.find_bar_corner_mark_bg_frame);
				}else{
					// INVISIBLE keeps the mark's space in the layout, unlike the GONE used in the
					// suggested row.
					holder.tv_corner.setVisibility(View.INVISIBLE);
				}
				ImageBean temBean = new ImageBean(myBar.get(position).logoPath,UiTool.dpToPx(40),UiTool.dpToPx(40),1);
				imageLoaderUtils.loadImage(temBean, holder.iv_icon);
				// Re-set on every bind so the listener uses this call's position, not the one the
				// recycled view was first built for.
				convertView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, BarHomeUI.class);
						intent.putExtra("clubId", myBar.get(position).id);
						baseUI.startActivity(intent);
					}
				});
				return convertView;
			}

			@Override
			public int getAdapterCount() {
				return myBar.size();
			}
		};
		// Each item is a quarter of the screen width; a 1080px wide screen gives 270px items, so
		// four fit across.
		int width = context.getResources().getDisplayMetrics().widthPixels/4;
		LayoutParams params = new LayoutParams(width, LayoutParams.MATCH_PARENT);
		myBarHListView.setChildrdnLayoutParams(params);// 设置每个子控件的宽高
		myBarHListView.setAdapter(myBarAdapter);
	}
	
	/**
	 * Shrinks the card horizontally and fades it over 200 ms, then moves the bar. The item is
	 * taken before the animation starts, so a reload during the fade cannot change which bar
	 * moves.
	 */
	public void removeItem(final View view,final int position) {
		final SnsClubResponse snsClubResponse = interestBar.get(position);
		view.animate().scaleX(0).alpha(0).setDuration(200).setListener(new AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				isHandingRemove=true;
			}
			@Override
			public void onAnimationRepeat(Animator animation) {
			}
			@Override
			public void onAnimationEnd(Animator animation) {
				// remove returns false if a reload already dropped the bar, and then nothing is
				// added to myBar, so it is not duplicated.
				if (interestBar.remove(snsClubResponse)){
					interestAdapter.notifyDataSetChanged();
					myBar.add(0,snsClubResponse);
					myBarAdapter.notifyDataSetChanged();
				}
				updateViews();
				// The view is recycled for another item after the notify, so its scale and alpha
				// are restored to full.
				view.setScaleX(1);
				view.setAlpha(1);
				isHandingRemove=false;
			}
			@Override
			public void onAnimationCancel(Animator animation) {
				// On cancel only the panels are refreshed; the lists are left as they were.
				updateViews();
			}
		});
	}

	/**
	 * Caches the child views of one card; the joined row fills only the icon, name and mark.
	 */
	public class ViewHolder {
		public ImageView iv_icon;
		public TextView tv_join, tv_name, tv_content, tv_review,tv_corner;
		public LinearLayout ll_tiezi;
		public View view_fenge;
	}
	
}
