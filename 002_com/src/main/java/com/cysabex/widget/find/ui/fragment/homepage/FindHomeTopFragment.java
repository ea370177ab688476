/*
 * Builds the header of the find home page: it shows a logged-in attention panel or a logged-out
 * login prompt, and offers a popup filter with three choices (all, followed teams, followed
 * people) that it announces by local broadcast under CONTENT_CHANGE. It listens for login, logout
 * and login-fail broadcasts, redraws the panel and resets the filter to 0. When content data
 * arrives, onContentDataLoad lays out the header from the list type and the current filter, and
 * fills a row of avatars from miniLogo. refreshData loads a recommend module only for filter 0
 * while logged in, and that module is added to the root layout the first time it is needed. The
 * receiver is registered in initViews, which onCreateView calls, and is released in onDestroyView.
 */
package com.cysabex.widget.find.ui.fragment.homepage;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.domain.common.PopwidnowBean;
import com.cysabex.widget.find.domain.content.FindConListBean;
import com.cysabex.widget.find.domain.content.FindTuiJianModuleBean;
import com.cysabex.widget.find.service.community.QueryContentCallBack;
import com.cysabex.widget.find.tool.FindContentDataTool;
import com.cysabex.widget.find.tool.FindTool;
import com.cysabex.widget.find.ui.activity.community.FindMemberRecommendationUI;
import com.cysabex.widget.find.ui.activity.homepage.TuiJianAttentionUI;
import com.cysabex.widget.find.ui.control.content.FindHomeTuiJianModule;
import com.cysabex.widget.find.ui.control.dialog.CommonPopwindow;
import com.cysabex.widget.find.ui.fragment.bar.ContentTopFragment;
import com.cysabex.widget.find.ui.view.AttentionLinearLayout;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.LocalLocalReceiverTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.member.util.UserTool;

import java.util.ArrayList;

public class FindHomeTopFragment extends ContentTopFragment implements QueryContentCallBack,FindContentDataTool.OnRecommendModuleCallback{
	/**
	 * Root view from onCreateView; onRecommendModuleDataLoaded casts it to LinearLayout, so the
	 * layout root must stay a LinearLayout.
	 */
	private View viewFragment;
	private TextView tvContentLable,tvContentLable1,tvAttentionInfo,tvLogin, tvAttentionBtn;
	private LocalLocalReceiverTool localLocalReceiverTool;
	//接收登录 登出的消息 更新界面
	private final String intent_loginsecced = "intent_loginsecced";
	private final String intent_loginout = "intent_loginout";
	private final String intent_loginfail = "intent_loginfail";
	/**
	 * Action of the broadcast sent by notifyChangeContent, carrying the extras "type" (0, 1 or 2)
	 * and "loginFlag".
	 */
	public final String CONTENT_CHANGE = "com.find.home.content.change";
	private View layoutMyAttention,layoutMyXq;
	private AttentionLinearLayout llAttentionContainer;
	private View rlNoAttentionContainer,tvNoAttentionpic;
	public BaseFindContentFragment findContentFragment;//发现首页下显示内容集合的Fragment
	/**
	 * Values are 0 for all, 1 for followed teams and 2 for followed people; only
	 * notifyChangeContent sets it, and it starts at 0.
	 */
	private int currentType;//当前筛选的类型
	/**
	 * Created once, on the first usable recommend result, and kept in the root layout after that;
	 * later it is only hidden or refilled.
	 */
	private FindHomeTuiJianModule homeTuiJianModule;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
	{
		viewFragment = inflater.inflate(R.layout.find_homepage_top, null);
		// initViews must run first, because setClickListener and changeFindInfoTxt use the views
		// it looks up.
		initViews();
		setClickListener();
		changeFindInfoTxt();
		// The layout was inflated with a null parent, so its XML layout params are dropped; full
		// width and wrap-content height are set here instead.
		viewFragment.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		return viewFragment;

	}
	/**
	 * 初始化控件
	 */
	private void initViews()
	{
		localLocalReceiverTool = new LocalLocalReceiverTool();
		// Registers for the three login actions; onDestroyView undoes this, so each created view
		// registers once.
		localLocalReceiverTool.registerReceiver(context, broadcastReceiver, new String[]{intent_loginsecced,intent_loginout,intent_loginfail});
		layoutMyAttention=viewFragment.findViewById(R.id.layoutMyAttention);
		layoutMyXq=viewFragment.findViewById(R.id.layoutMyXq);
		tvAttentionInfo=(TextView) viewFragment.findViewById(R.id.tvAttentionInfo);
		tvLogin=(TextView) viewFragment.findViewById(R.id.tvLogin);
		tvContentLable=(TextView) viewFragment.findViewById(R.id.tvContentLable);
		tvContentLable1=(TextView) viewFragment.findViewById(R.id.tvContentLable1);
		rlNoAttentionContainer=viewFragment.findViewById(R.id.rlNoAttentionContainer);
		tvNoAttentionpic=viewFragment.findViewById(R.id.tvNoAttentionpic);
		tvAttentionBtn=(TextView) viewFragment.findViewById(R.id.tvAttentionBtn);
		llAttentionContainer = (AttentionLinearLayout) viewFragment.findViewById(R.id.llAttentionContainer);
	}
	/*
	 * 动态设置界面信息
	 */
	public  void changeFindInfoTxt(){
		// Also called from broadcastReceiver, so the panel follows the login state without
		// rebuilding the view.
		if(UserTool.isLogin()){
			layoutMyAttention.setVisibility(View.VISIBLE);
			layoutMyXq.setVisibility(View.GONE);
		}else{
			layoutMyAttention.setVisibility(View.GONE);
			layoutMyXq.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * 设置控件监听
	 */
	private void setClickListener() {
		tvLogin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("LOGIN_BET", "2");
				ActivityTool.toHostNativeByUikey(context, "uikey_user_login", intent);
			}
		});
		tvAttentionBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				baseUI.startActivity(new Intent(context, TuiJianAttentionUI.class));
			}
		});
		((View)tvContentLable.getParent()).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The click handler below matches these exact titles to types 0, 1 and 2, so a
				// renamed entry must also be renamed there; any other title only closes the popup.
				final PopwidnowBean popwindowBean = new PopwidnowBean(new String[]{"全部","关注的球队","关注的人"});
				final CommonPopwindow commonPopwindow=CommonPopwindow.showNewSelectPopWindow(context, popwindowBean);
				popwindowBean.onNewItemClick=new CommonPopwindow.OnNewItemClick(){
					@Override
					public void onOtherItemClick(View view, String title) {
						if("全部".equals(title)){
							notifyChangeContent(0,false);
						}else if("关注的球队".equals(title)){
							notifyChangeContent(1,false);
						}else if("关注的人".equals(title)){
							notifyChangeContent(2,false);
						}
						commonPopwindow.dismiss();
					}
				};
			}
		});
		llAttentionContainer.setAddBtnClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The add button depends on the filter: type 1 opens the team attention screen by
				// uikey, type 2 opens member recommendation, and type 0 does nothing.
				if(currentType==1){
					ActivityTool.forwardTarget((Activity) context, "uikey_match_atten_tema_ui");
				}else if(currentType==2){
					baseUI.startActivity(new Intent(context,FindMemberRecommendationUI.class));
				}
			}
		});
	}
	/**
	 * Sets the label, stores the type in currentType and broadcasts it with the application
	 * context; a type outside 0 to 2 keeps the old label but is still stored and sent.
	 */
	private void notifyChangeContent(int type,boolean loginFlag) {
		if(type==0){
			tvContentLable.setText("我关注的");
		}else if(type==1){
			tvContentLable.setText("我关注的球队");
		}else if(type==2){
			tvContentLable.setText("我关注的人");
		}
		currentType=type;
		Intent intent=new Intent();
		intent.putExtra("type", type);
		intent.putExtra("loginFlag", loginFlag);
		intent.setAction(CONTENT_CHANGE);
		LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
	}
	    //接受信息广播
	   private BroadcastReceiver broadcastReceiver=new BroadcastReceiver(){
			
			@Override
			public void onReceive(Context context, Intent intent) {
				String actionString = intent.getAction();
				// After any login change the panel is redrawn; if findContentFragment is set, the
				// filter returns to 0 with loginFlag true, so the content list is told that the
				// change came from login.
				if(actionString.equals(intent_loginsecced)||actionString.equals(intent_loginout)||actionString.equals(intent_loginfail)) {
					DebugLog.logInfo(" -- findHomeTop -- actionString:"+actionString);
					changeFindInfoTxt();//改变界面显示内容
					if(findContentFragment!=null){
						notifyChangeContent(0,true);
					}
				}
			}
	   };
	   
		@Override
		public void onDestroyView() {
			super.onDestroyView();
			localLocalReceiverTool.unRegisterReceiver();
		}
		
		@Override
		public void onContentDataLoad(FindConListBean contentListBean) {
			int listType = contentListBean.type;
			DebugLog.logInfo("++ 发现首页-顶部显示-listType:"+listType+" isLogin:"+UserTool.isLogin());
			// The layout changes only while logged in; in every case the delayed clear at the end
			// still runs.
			if(UserTool.isLogin()&&tvAttentionInfo!=null){
				// List type 1 hides the filter bar, the avatar row and the gap line, and shows the
				// second label. followFlag then chooses between the no-attention container and the
				// attention info text.
				if(listType ==1){//关注的类型下
					if(contentListBean.followFlag){
						rlNoAttentionContainer.setVisibility(View.VISIBLE);
						tvAttentionInfo.setVisibility(View.GONE);
					}else{
						rlNoAttentionContainer.setVisibility(View.GONE);//不显示未关注的提示
						tvAttentionInfo.setVisibility(View.VISIBLE);//页面顶部展示控件
					}
					tvContentLable1.setVisibility(View.VISIBLE);
					View parent=(View) tvContentLable.getParent();
					parent.setVisibility(View.GONE);
					llAttentionContainer.setVisibility(View.GONE);
					viewFragment.findViewById(R.id.tv_gap_line).setVisibility(View.GONE);
				}else{
					tvAttentionInfo.setVisibility(View.GONE);
					rlNoAttentionContainer.setVisibility(View.GONE);//不显示未关注的提示
					tvContentLable1.setVisibility(View.GONE);
					View parent=(View) tvContentLable.getParent();
					parent.setVisibility(View.VISIBLE);
					// Other list types show the filter bar, and the header follows the stored
					// filter, not the list type.
					switch (currentType) {
					case 1:
					case 2:
						if(currentType==1){
							tvContentLable.setText("我关注的球队");
						}else if(currentType==2){
							tvContentLable.setText("我关注的人");
						}
						// With no followed items, the label is 35dp tall on a transparent
						// background, avatars are hidden, and the content fragment gets empty
						// state 0 for teams or 1 for people.
						if(contentListBean.totalCount==0){
							UiTool.setViewHeight(tvContentLable, UiTool.dpToPx(context, 35));
							parent.setBackgroundColor(0);
							llAttentionContainer.setVisibility(View.GONE);
							findContentFragment.setEmptyState(currentType==1?0:1);
							viewFragment.findViewById(R.id.tv_gap_line).setVisibility(View.GONE);
						}else {
							// With items, the label is 26dp tall on white, and
							// initIconViews(totalCount) decides how many avatar views to fill. The
							// loop reads miniLogo by the same index, so miniLogo needs at least
							// that many entries.
							viewFragment.findViewById(R.id.tv_gap_line).setVisibility(View.VISIBLE);
							UiTool.setViewHeight(tvContentLable, UiTool.dpToPx(context, 26));
							parent.setBackgroundColor(Color.WHITE);
							llAttentionContainer.setVisibility(View.VISIBLE);
							llAttentionContainer.setAttenCount(contentListBean.totalCount);
							ArrayList<View> iconViews = llAttentionContainer.initIconViews(contentListBean.totalCount);
							int size = iconViews.size();
							// The placeholder is the default team picture for filter 1 and the
							// default icon for filter 2; it shows until the image load finishes.
							BitmapDrawable d=currentType==1?(BitmapDrawable)FindTool.S_defaultTeamBitmap:(BitmapDrawable)FindTool.S_defaultIconBitmap;
							for (int i = 0; i < size; i++) {
								// Each avatar is requested at 100dp by 100dp; for people, dealType
								// is set to 1.
								ImageBean data = new ImageBean(contentListBean.miniLogo.get(i),UiTool.dpToPx(context.getApplicationContext(), 100),UiTool.dpToPx(context.getApplicationContext(), 100),0);
								if(currentType==2){
									data.dealType=1;
								}
								iconViews.get(i).setBackgroundDrawable(d);
								baseUI.getImageLoaderUtils().loadImage(data, iconViews.get(i));
							}
						}
						break;
					default:
						// Filter 0 (or any other value) gives the plain header: 35dp, transparent,
						// no avatars and no gap line, with the label reset.
						UiTool.setViewHeight(tvContentLable, UiTool.dpToPx(context, 35));
						parent.setBackgroundColor(0);
						viewFragment.findViewById(R.id.tv_gap_line).setVisibility(View.GONE);
						llAttentionContainer.setVisibility(View.GONE);
						tvContentLable.setText("我关注的");
						break;
					}
				}
			}
			// One second after each load, the hint in the first view of the content list is
			// cleared; new Handler() binds to the calling thread's looper, so this method must be
			// called on a looper thread.
			new Handler().postDelayed(new Runnable(){
				@Override
				public void run() {
					if(findContentFragment!=null){
						findContentFragment.refreshView.clearFirstView(1);//将页面中的提示去掉
					}
				}
			},1000);
		}
		@Override
		public void refreshData() {
			// The recommend module is fetched only for filter 0 while logged in; in any other
			// state an existing module is hidden.
			if(currentType==0&&UserTool.isLogin()){
				FindContentDataTool.getFindHomeRecommendMuduleData(context,this);
			}else{
				if(homeTuiJianModule!=null){
					homeTuiJianModule.setVisibility(View.GONE);
				}
			}
		}
		@Override
		public void onRecommendModuleDataLoaded(FindTuiJianModuleBean moduleBean) {
			// A null bean or module style -1 means nothing to show; otherwise the module is
			// created and appended once, then refilled on each call.
			if(moduleBean==null||moduleBean.getModuleStyle()==-1){
				if(homeTuiJianModule!=null){
					homeTuiJianModule.setVisibility(View.GONE);
				}
			}else{
				if(homeTuiJianModule==null){
					homeTuiJianModule=new FindHomeTuiJianModule(baseUI,context);
					LinearLayout view=(LinearLayout) viewFragment;
					view.addView(homeTuiJianModule);
				}
				homeTuiJianModule.setModuleDatas(moduleBean);
			}
		}
}
