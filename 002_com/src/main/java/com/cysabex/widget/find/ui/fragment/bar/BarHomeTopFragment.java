/*
 * Drives the header of a club page: it reads the club id from the hosting activity's intent,
 * fetches the club's home data and fills in the name, counts, introduction, join button, logo,
 * background and ads. onCreateView runs initViews, which registers a local broadcast receiver,
 * then init, which sets clubId and the click listeners, and then the first fetch. Each successful
 * response replaces homeBean and calls updateViews. Broadcasts for login, logout, joining, leaving
 * and posting either refetch or toggle the join button, and the receiver is unregistered in
 * onDestroyView.
 */
package com.cysabex.widget.find.ui.fragment.bar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.domain.bar.BarHomeBean;
import com.cysabex.widget.find.domain.bar.ClubAdBean;
import com.cysabex.widget.find.domain.bar.SnsClubAdverResponse;
import com.cysabex.widget.find.domain.common.PopwidnowBean;
import com.cysabex.widget.find.tool.FindUrlTool;
import com.cysabex.widget.find.tool.ImageBlur;
import com.cysabex.widget.find.tool.JoinBarTool;
import com.cysabex.widget.find.ui.activity.bar.BarDetailUI;
import com.cysabex.widget.find.ui.activity.bar.MemberUI;
import com.cysabex.widget.find.ui.activity.tiezidetail.FindTieziDetailUI;
import com.cysabex.widget.find.ui.control.dialog.CommonPopwindow;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.LocalLocalReceiverTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.image.ImageLoader;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.common.util.newimage.ImageLoaderUtils;
import com.velteren.common.util.xml.BaseNetHandler;
import com.velteren.member.util.UserTool;
import com.alibaba.fastjson.JSON;

public class BarHomeTopFragment extends ContentTopFragment {
	
	private View viewFragment;
	private LayoutInflater inflater;
	private ImageLoaderUtils imgeLoaderUtil;
	private ImageLoader loader;
	
	/**
	 * Starts as an empty bean and is replaced by each parsed response; a failed parse keeps the
	 * previous one.
	 */
	private BarHomeBean homeBean = new BarHomeBean();
	/**
	 * Set once in init from the activity's "clubId" extra, defaulting to 0 when the extra is
	 * missing.
	 */
	private long clubId;
	
	private TextView tv_back;
	private TextView tv_join;
	private TextView tv_name;
	private TextView tv_memberNum;
	private TextView tv_tieziNum;
	private TextView tv_content;
	private ImageView iv_logo;
	private LinearLayout pic_container;
	private LinearLayout text_container;
	private LinearLayout ll_member;
	private RelativeLayout re_background;
	
	private CommonPopwindow cpw;
	//消息通知
	private LocalLocalReceiverTool localLocalReceiverTool;
	/**
	 * These action strings are both registered with the receiver and sent from this class, so each
	 * must stay the same on both sides.
	 */
	private final String intent_loginsecced = "intent_loginsecced";
	private final String intent_loginout = "intent_loginout";
	private final String intent_joinbar = "intnet_joinbar";
	private final String intent_exitbar = "intent_exitbar";
	private final String intent_fatie = "com.find.join_club.message";
	/**
	 * True only until the first fetch, so the loading popup appears once and later refreshes run
	 * silently.
	 */
	private boolean isShowLoading =true;//是否显示loding动画
	
	//通知回调函数
		private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
			// Receives the actions registered in initViews; each branch tests its own action, so
			// one broadcast can match only its own case.
			@Override
			public void onReceive(Context context, Intent intent) {
				String actionString = intent.getAction();
				DebugLog.logInfo("devlog", actionString);
				// A change in login state refetches, because whether the user has joined is part
				// of the response.
				if (actionString.equals(intent_loginsecced) || actionString.equals(intent_loginout)) {
					refreshData();
				}
				// For exit, join and post messages, only a matching club id changes the join
				// button, so messages about other clubs are ignored.
				if(intent_exitbar.equals(actionString)){
					long tem = intent.getLongExtra("clubId", 0);
					if(tem==clubId){
						tv_join.setVisibility(View.VISIBLE);
					}
				}
				if(intent_joinbar.equals(actionString)){
					long tem = intent.getLongExtra("clubId", 0);
					if(tem==clubId){
						tv_join.setVisibility(View.GONE);
					}
				}
				if(intent_fatie.equals(actionString)){
					long tem = intent.getLongExtra("cludId", 0);
					if(tem==clubId){
						tv_join.setVisibility(View.GONE);
					}
				}
			}
		};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// The view must exist before initViews looks up its children, and init needs those
		// children to attach listeners.
		viewFragment = inflater.inflate(R.layout.find_bar_home_top, null);
		initViews();
		init();
		viewFragment.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		//获取数据
		refreshData();
		return viewFragment;
	}
	
	/**
	 * Unregisters the receiver registered in initViews so that it stops when the view goes away.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		localLocalReceiverTool.unRegisterReceiver();
	}
	
	private void initViews(){
		inflater = LayoutInflater.from(baseUI);
		imgeLoaderUtil = baseUI.getImageLoaderUtils();
		
		// Registering here means broadcasts can arrive as soon as the view is built, before the
		// first response.
		localLocalReceiverTool = new LocalLocalReceiverTool();
		localLocalReceiverTool.registerReceiver(baseUI, broadcastReceiver, 
				new String[] {intent_loginsecced, intent_loginout,
						intent_exitbar, intent_joinbar,
						intent_fatie});
		
		tv_back = (TextView) viewFragment.findViewById(R.id.tv_back);
		ll_member = (LinearLayout)viewFragment.findViewById(R.id.member_container);
		tv_join = (TextView) viewFragment.findViewById(R.id.tv_join);
		tv_name = (TextView) viewFragment.findViewById(R.id.find_bar_name);
		tv_memberNum = (TextView) viewFragment.findViewById(R.id.find_bar_membernum);
		tv_tieziNum = (TextView) viewFragment.findViewById(R.id.find_bar_cardnum);
		tv_content = (TextView) viewFragment.findViewById(R.id.bar_infro);
		iv_logo = (ImageView) viewFragment.findViewById(R.id.bar_icon);
		pic_container = (LinearLayout) viewFragment.findViewById(R.id.pic_container);
		text_container = (LinearLayout) viewFragment.findViewById(R.id.text_container);
		re_background = (RelativeLayout) viewFragment.findViewById(R.id.background);
	}
	
	private void init(){
		clubId = baseUI.getIntent().getLongExtra("clubId",0);
		loader = new ImageLoader(baseUI);
		
		tv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				baseUI.finish();
			}
		});
		
		//加入
		tv_join.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Logged-out users go to the login screen instead of starting the join request.
				if(UserTool.isLogin()){
					JoinBarTool.joinBar(baseUI, baseUI.netConnect, clubId, 
							new JoinBarTool.JoinCallBack() {
								@Override
								public void joinSuc() {
									CommonPopwindow.showFloatingPopWindow(baseUI, new PopwidnowBean("恭喜加入成功！"));
									// On success it refetches the header and broadcasts the join
									// with this club id, so other listeners, including this
									// fragment's receiver, hide their join buttons.
									getData();
									LocalLocalReceiverTool.notifyegisMsg(baseUI,intent_joinbar, "clubId", Long.valueOf(clubId));
								}
								
								@Override
								public void joinFail(String result) {
									PopwidnowBean bean = new PopwidnowBean(result, "", "");
									CommonPopwindow.showFloatingPopWindow(baseUI, bean);
								}
							});
				}
				else{
					ActivityTool.toLoginUi(baseUI);
				}
			}
		});
		
		//吧详情
		iv_logo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(baseUI.getContext(),BarDetailUI.class);
				intent.putExtra("clubId", clubId);
				baseUI.startActivity(intent);
			}
		});
		
		tv_name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(baseUI.getContext(),BarDetailUI.class);
				intent.putExtra("clubId", clubId);
				baseUI.startActivity(intent);
			}
		});
		
		ll_member.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(baseUI.getContext(),MemberUI.class);
				intent.putExtra("clubId", clubId);
				baseUI.startActivity(intent);
			}
		});
		
	}
	
	//获取吧首页内容
	private void getData() {
		// handleFirst dismisses the loading popup before handleBean runs, so the popup closes
		// whatever the return code is.
		BaseNetHandler mHandler = new BaseNetHandler(baseUI) {
			@Override
			public void handleFirst() {
				if (cpw != null) {
					cpw.dismiss();
					cpw = null;
				}
			}

			@Override
			public void handleBean(int returnCode, BaseBean baseBean) {
				// Only return code 1 updates the views; any other code leaves the header as it
				// was.
				switch (returnCode) {
				case 1:
					try {
						// A parse failure is caught, and updateViews still runs with the previous
						// homeBean.
						homeBean = JSON.parseObject(baseBean.getRespMesg(), BarHomeBean.class);
					} catch (Exception e) {
						e.printStackTrace();
					}
					updateViews();
					break;

				default:
					break;
				}
			}
		};

		// Shows the popup and clears the flag before the request is queued, so refreshes that
		// start before the first response don't open a second popup.
		if (isShowLoading) {
			cpw = CommonPopwindow.showLoadingPopWindow(baseUI);
			isShowLoading = false;
		}
		String url = FindUrlTool.getHomeInfo(clubId, 1, 10);
		NetParam netParam = new NetParam(baseUI,url, null, mHandler, 1);
		// Creates the shared connection on the host if it doesn't exist yet, then queues the
		// request on it.
		if (baseUI.netConnect == null)
			baseUI.netConnect = new NetConnect();
		baseUI.netConnect.addNet(netParam);
	}
	
	//更新UI
	public void updateViews(){
		// showFatie is used without a null check, so setShowFatie must be called before the first
		// response arrives.
		if (homeBean != null) {
			showFatie.setFatie(homeBean.type);
			tv_name.setText(homeBean.club.name);
			tv_memberNum.setText(homeBean.club.memberCount+"");
			tv_tieziNum.setText(homeBean.club.postCount+"");
			tv_content.setText(homeBean.club.introduction);
			// status true means the user has already joined, so the join button is hidden.
			if(homeBean.status==true){
				tv_join.setVisibility(View.GONE);
			}else{
				tv_join.setVisibility(View.VISIBLE);
			}
			//设置背景
			if(StringTool.isNotNull(homeBean.club.backImage)){
				imgeLoaderUtil.loadImage(new ImageBean(homeBean.club.backImage, AcpConfig.S_scrWidth, 
						UiTool.dpToPx(190), 0, 2), re_background);
			}
			
			//设置logo
			if(StringTool.isNotNull(homeBean.club.logoPath)){
				// When the club has no background image, the loaded logo is blurred and used as
				// the background instead, so the header always gets a backdrop once the logo
				// loads.
				imgeLoaderUtil.loadImageWithCallBack(new ImageBean(homeBean.club.logoPath,UiTool.dpToPx(48), UiTool.dpToPx(48), 1, 2),
						new ImageBean.OnLoadBitmapCallBack() {
							@Override
							public void loadComplete(Bitmap bitmap) {
								if(bitmap!=null){
									iv_logo.setImageBitmap(bitmap);
									if(!StringTool.isNotNull(homeBean.club.backImage)){
										setBackGround(bitmap);
									}
								}
							}
						});
			}
			
			//填充广告
			if (homeBean.adverList!=null&&homeBean.adverList.size()>0) {
				// Both containers are cleared before refilling, so repeated refreshes don't stack
				// the ads twice.
				pic_container.removeAllViews();
				text_container.removeAllViews();
				for (final ClubAdBean temBean : homeBean.adverList) {
					for (int i = 0; i < temBean.snsClubAdvers.size(); i++) {
						final SnsClubAdverResponse clubAd = temBean.snsClubAdvers.get(i);
						// adverType 1 goes to the picture container with image, title and content,
						// and every other type goes to the text container with content only; a
						// container becomes visible only when an ad is added to it.
						if (temBean.adverType==1) {
							pic_container.setVisibility(View.VISIBLE);
							View view = inflater.inflate(R.layout.find_bar_pic_ad,null);
							ImageView iv_icon = (ImageView) view.findViewById(R.id.ad_img1);
							TextView tv_title = (TextView) view.findViewById(R.id.ad_title1);
							TextView tv_content = (TextView) view.findViewById(R.id.ad_content1);
							tv_title.setText(clubAd.title.toString());
							tv_content.setText(clubAd.content.toString());
							imgeLoaderUtil.loadImage(new ImageBean(clubAd.imagePath, 0, 0, 0, 2), iv_icon);
							view.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// Opens the linked post in this club, passing the ad's
									// linkAddress as the message id.
									Intent intent = new Intent(context,FindTieziDetailUI.class);
									intent.putExtra("clubId",clubId);
									intent.putExtra("msgId", clubAd.linkAddress);
									baseUI.startActivity(intent);
								}
							});
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
							params.gravity = Gravity.CENTER_VERTICAL;
							pic_container.addView(view,params);
						}else {
							text_container.setVisibility(View.VISIBLE);
							View view = inflater.inflate(R.layout.find_bar_text_ad,null);
							TextView tv_content = (TextView) view.findViewById(R.id.ad_content3);
							tv_content.setText(clubAd.content.toString());
							view.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Intent intent = new Intent(context,FindTieziDetailUI.class);
									intent.putExtra("clubId",clubId);
									intent.putExtra("msgId", clubAd.linkAddress);
									baseUI.startActivity(intent);
								}
							});
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
							params.gravity = Gravity.CENTER_VERTICAL;
							text_container.addView(view);
						}
					}
				}
			}else {
				// With no ads at all, both containers are hidden.
				pic_container.setVisibility(View.GONE);
				text_container.setVisibility(View.GONE);
			}
		}
		
	}
	
	//设置bar主背景
	public void setBackGround(Bitmap mBitmap){
		//图片高斯模糊
	    Bitmap bitmap=ImageBlur.gaussBlur(mBitmap, mBitmap.getWidth(), 
	    		mBitmap.getHeight(), 16, 32.0F);
	    // Replaces the header background with the blurred copy of the logo bitmap.
	    re_background.setBackgroundDrawable(new BitmapDrawable(bitmap));
	}

	/**
	 * Refreshing always runs the full fetch again; the loading popup only ever shows on the first
	 * one.
	 */
	@Override
	public void refreshData() {
		getData();
	}
	
	// 控制发帖图标消失
	private ShowFatie showFatie;
	
	/**
	 * Lets the host show or hide its post button using the type field from each response.
	 */
	public interface ShowFatie {
		public void setFatie(boolean fatie);
	}

	public ShowFatie getShowFatie() {
		return showFatie;
	}

	public void setShowFatie(ShowFatie showFatie) {
		this.showFatie = showFatie;
	}

}
