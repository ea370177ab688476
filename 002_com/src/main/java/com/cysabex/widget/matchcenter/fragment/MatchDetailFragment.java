/*
 * Drives a match detail screen for a football or basketball match. The screen has a header with
 * team names, icons, score and status, a title bar that collapses on upward scroll, and a
 * three-tab pager of opinion, live and data fragments. onCreate or onMatchItem builds the tab list
 * from matchItem, onCreateView binds the views through the holder classes, and initView fills
 * them; refresh or the auto-refresh callback later replace matchItem and repaint through
 * updateMatch. Server replies arrive in onDataLoaded, keyed by request code, and update the shared
 * follow state held in matchItem.isFocus and attentTeamBean. The chat input box shows only when
 * the live tab is selected and the live fragment has not hidden it through the handler, and a
 * countdown thread starts auto-refresh shortly before kickoff.
 */
package com.cysabex.widget.matchcenter.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.AttentTeamBean;
import com.cysabex.widget.bet.control.tool.network.CommonServerCallback;
import com.cysabex.widget.matchcenter.module.MatchInfoBean;
import com.cysabex.widget.matchcenter.module.WhetherFocusBean;
import com.cysabex.widget.matchcenter.server.MatchAutoRefresh;
import com.cysabex.widget.matchcenter.server.MatchCenterServer;
import com.cysabex.widget.matchcenter.ui.MatchDetailUI;
import com.cysabex.widget.matchcenter.ui.databank.utils.AnimationTool;
import com.cysabex.widget.matchcenter.util.MatchUtil;
import com.cysabex.widget.matchcenter.util.Utils;
import com.cysabex.widget.matchcenter.view.childviews.matchliveroom.MatchLiveroomChatInput;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.domain.Ro;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.matchcenter.domain.MatchItem;
import com.velteren.member.util.UserTool;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mobstat.StatService;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MatchDetailFragment extends MatchAcceptFragment{
//	===========固定常量
	private static final int RESULT_ATTENT = 1;
	private MatchInfoHolder matchInfoHolder;
	private List<ViewPagerItem> listViewPagerItem;
	private MatchOpinionFragment matchOpinionFragmentFT;
	private BasketMatchOpinionFragment matchOpinionFragmentBK;
	private MatchLiveroomFragment liveFragment;
	private Page2Holder page2Holder= new Page2Holder();
	private CombinedMatchDataFragment dataFragment;
	private MatchTitleHolder matchTitleHolder;
//	聊天输入框
	private MatchLiveroomChatInput inputBox;
	/**
	 * Given to the live fragment so it can hide or show the input box by message what 0 or 1.
	 */
	private Handler inputSwitchHandler;
	/**
	 * Only inputBoxFlag_2 is initialised to true; inputBoxFlag_1 starts false and becomes true
	 * when the live tab, index 1, is selected, and the box shows only when both are true.
	 */
	private boolean inputBoxFlag_1,inputBoxFlag_2 = true;
	/**
	 * Created by startupAutoRefresh while still null and released in onDestroy.
	 */
	private MatchAutoRefresh matchAutoRefresh;
//	关注球队列表
	private AttentTeamBean attentTeamBean;
	/**
	 * Request codes passed to getAttentTeam and checkAttentMatch and matched again in onDataLoaded
	 * to route their replies.
	 */
	private static final int SPEC_ATTENT_RESULT = 900525;
	private static final int WHETHER_FOCUSED_RESULT = 900526;
	/**
	 * -1 means not looked up yet; it stays -1 if the platform has no status_bar_height resource.
	 */
	private int statusBarHeight = -1;

	/**
	 * Reloads the followed-team list each time the screen resumes while logged in, so
	 * attentTeamBean reflects the current list when a team icon is clicked.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if(getMatchCenterServer()!=null&&UserTool.isLogin()){
			getMatchCenterServer().getAttentTeam(SPEC_ATTENT_RESULT);
		}
	}

	/**
	 * Looks up the system status bar dimension by name; an id of 0 means not found and leaves the
	 * -1 sentinel in place.
	 */
	private void getStatusBarHeight(){
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			statusBarHeight = getResources().getDimensionPixelSize(resourceId);
		}
	}
	/**
	 * Countdown thread from getTimerReady; a repeat getTimerReady or onDestroy interrupts it.
	 */
	private Thread timerThread;
	/**
	 * Creates the holders, input box and handler here because initView, run later from
	 * onCreateView or onMatchItem, uses them. The tab list is built here only when matchItem is
	 * already set.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		matchInfoHolder = new MatchInfoHolder();
		matchTitleHolder = new MatchTitleHolder();
//		初始化输入框控件
		inputBox = new MatchLiveroomChatInput(baseUI);
		inputSwitchHandler = new InputBoxSwitchHandler(MatchDetailFragment.this);

//		加载数据
		listViewPagerItem=new ArrayList<>();
		if(matchItem!=null){
			if(matchItem.focusMatchType==1){
				initFT();
			}else{
				initBK();
			}
		}
		if(statusBarHeight==-1){
			getStatusBarHeight();
		}
	}
	/**
	 * Shows a progress dialog while the match with this betId is loading.
	 */
	@Override
	protected void onMatchItemLoading(long betId) {
		showProgressDlg(true);
	}
	/**
	 * Called with a loaded match: builds the tab fragments for its sport, then fills the already
	 * inflated contentView through initView. A null match adds no tabs and initView does nothing.
	 */
	@Override
	protected void onMatchItem(MatchItem matchItem) {
		super.onMatchItem(matchItem);
		if(matchItem!=null){
			if(matchItem.focusMatchType==1){
				initFT();
			}else{
				initBK();
			}
		}
		initView(contentView);
	}

	/**
	 * Builds the football tabs in a fixed order: opinion at 0, live at 1 and data at 2.
	 * onPageSelected, initPage2View and the indicator click handler all depend on these indices.
	 * getArguments on the live and data fragments is used without a null check, so setMatchArg
	 * runs before matchType is added. When logged in, it also requests the followed teams and
	 * whether this match is followed, with type 1.
	 */
	private void initFT(){
		matchOpinionFragmentFT = new MatchOpinionFragment();
		matchOpinionFragmentFT.setMatchArg(matchItem);
		listViewPagerItem.add(new ViewPagerItem("观点",matchOpinionFragmentFT));

		liveFragment = new MatchLiveroomFragment();
		liveFragment.setMatchArg(matchItem);
		Bundle liveArgments = liveFragment.getArguments();
		liveArgments.putInt("matchType",matchType);
		liveFragment.setArguments(liveArgments);
		listViewPagerItem.add(new ViewPagerItem("实况",liveFragment));

		dataFragment = new CombinedMatchDataFragment();
		dataFragment.setMatchArg(matchItem);
		Bundle dataArgments = dataFragment.getArguments();
		dataArgments.putInt("matchType", matchType);
		dataFragment.setArguments(dataArgments);
		listViewPagerItem.add(new ViewPagerItem("数据", dataFragment));

//		关注赛事状态
		if(UserTool.isLogin()){
			getMatchCenterServer().getAttentTeam(SPEC_ATTENT_RESULT);
			getMatchCenterServer().checkAttentMatch((int) matchItem.betId, 1, WHETHER_FOCUSED_RESULT);
		}
		liveFragment.setInputSwitchHandler(inputSwitchHandler);
	}
	/**
	 * Basketball counterpart of initFT: same three tabs in the same order, but with the basketball
	 * opinion fragment and follow check type 2.
	 */
	private void initBK(){
		matchOpinionFragmentBK = new BasketMatchOpinionFragment();
		matchOpinionFragmentBK.setMatchArg(matchItem);
		listViewPagerItem.add(new ViewPagerItem("观点",matchOpinionFragmentBK));

		liveFragment = new MatchLiveroomFragment();
		liveFragment.setMatchArg(matchItem);
		Bundle liveArgments = liveFragment.getArguments();
		liveArgments.putInt("matchType",matchType);
		liveFragment.setArguments(liveArgments);
		listViewPagerItem.add(new ViewPagerItem("实况",liveFragment));

		dataFragment = new CombinedMatchDataFragment();
		dataFragment.setMatchArg(matchItem);
		Bundle dataArgments = dataFragment.getArguments();
		dataArgments.putInt("matchType", matchType);
		dataFragment.setArguments(dataArgments);
		listViewPagerItem.add(new ViewPagerItem("数据", dataFragment));

//		关注赛事状态
		if(UserTool.isLogin()){
			getMatchCenterServer().getAttentTeam(SPEC_ATTENT_RESULT);
			getMatchCenterServer().checkAttentMatch((int) matchItem.betId, 2, WHETHER_FOCUSED_RESULT);
		}
		liveFragment.setInputSwitchHandler(inputSwitchHandler);
	}
	/**
	 * The null check means a refresher that already exists is kept rather than replaced, whether
	 * the call comes directly from getTimerReady or from its countdown thread.
	 */
	private void startupAutoRefresh() {
		if(matchItem!=null && matchAutoRefresh == null) {
			matchAutoRefresh = new MatchDetailAutoRefresh(matchItem.focusMatchType);
			matchAutoRefresh.addMatch(matchItem);
		}
	}

	/**
	 * Does nothing until matchItem is known. Requires preViewLoad to have bound the holders and
	 * the tab list to contain the live fragment.
	 */
	private void initView(View contentView){
		if(matchItem != null) {
			// && binds tighter than ||, so the countdown starts either for a match that has not
			// started and is not flagged by willNotStart, or for one already playing.
			if (MatchUtil.isNotStart(matchItem) && !MatchUtil.willNotStart(matchItem) || MatchUtil.isPlaying(matchItem)) {
				//        启动倒计时器
				getTimerReady();
			}
			inputBox.initView(contentView, R.id.containerUserInput);
			liveFragment.setInputBox(inputBox);
			//        设置赛事详情顶部
			setMatchInfoContent();
			setMatchTitleContent();
//			设置观点，实况和数据View
			initPage2View(contentView);
			((MatchDetailUI) baseUI).setMatchDetailUIScrollListener(new MatchDetailUI.MatchDetailUIScrollListener() {
				@Override
				public void onMotionScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
					// e1 is the gesture's first event, so a positive delta means the finger moved
					// up. Only then, and only while expanded, does the header collapse and the
					// compact title info appear.
					int delta = (int) (e1.getY() - e2.getY());
					if (!isCollapsed && delta > 0) {
						titleAnimationSetup(false);
						updateTitleInfo(true);
					}
				}
			});
		}
	}

	private View contentView;
	/**
	 * True while the header is collapsed; titleAnimationSetup flips it, and its early returns use
	 * it so the same animation never runs twice in a row.
	 */
	private boolean isCollapsed;
	/**
	 * Height of the content below the title, captured on the first pre-draw while the header is
	 * expanded; -1 until then.
	 */
	private int mContentHeight = -1;
	private LinearLayout mLLContentExceptTitle;
	private RelativeLayout mTitleExpanableContent;
	/**
	 * Inflates without a parent, binds views in preViewLoad and then fills them in initView;
	 * initView reads the holders, so this order matters. The pre-draw listener records the content
	 * height once and returns true so drawing proceeds.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
//		加入标题
		contentView = inflater.inflate(R.layout.matchcenter_match_detail, null);
		preViewLoad();
		initView(contentView);
		Rect rect  = new Rect();
		contentView.getWindowVisibleDisplayFrame(rect);
		contentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				if(mContentHeight==-1){
					mContentHeight = mLLContentExceptTitle.getHeight();
				}
				return true;
			}
		});
		return contentView;
	}
	/**
	 * 编辑标题动画，收起与伸展
	 */
	private void titleAnimationSetup(boolean getOut){
		// getOut true expands and false collapses; each branch returns early if already in that
		// state. Collapsing moves the match bar and the content up by 78dp, moves the title bar
		// down by 78dp, hides the expandable title part, and grows the content height by 78dp to
		// fill the freed space. For example, at 3 pixels per dp that is 234px, so 1500px of
		// content becomes 1734px. Expanding animates all three back to 0 and restores
		// mContentHeight.
		ObjectAnimator animator;int fragHeight;
		final int DURATION = 500;
		Collection<Animator> aList = new ArrayList<>();
		final AnimatorSet aSet = new AnimatorSet();
		if(getOut){
			if(!isCollapsed) return;
			fragHeight = mContentHeight;
			animator = AnimationTool.setAnimationTranslationY_Item(matchInfoHolder.match_bar,matchInfoHolder.match_bar.getTranslationY(),0,DURATION,0);
			aList.add(animator);
			animator = AnimationTool.setAnimationTranslationY_Item(matchTitleHolder.titlebar,matchTitleHolder.titlebar.getTranslationY(),0,DURATION,0);
			aList.add(animator);
			animator = AnimationTool.setAnimationTranslationY_Item(mLLContentExceptTitle,mLLContentExceptTitle.getTranslationY(),0,DURATION,0);
			aList.add(animator);
			mTitleExpanableContent.setVisibility(View.VISIBLE);
			isCollapsed = false;
		}else{
			if(isCollapsed) return;
			fragHeight = mContentHeight + UiTool.dpToPx(context,78);
			animator = AnimationTool.setAnimationTranslationY_Item(matchInfoHolder.match_bar,0,UiTool.dpToPx(context,78)*(-1),DURATION,0);
			aList.add(animator);
			animator = AnimationTool.setAnimationTranslationY_Item(matchTitleHolder.titlebar,0,UiTool.dpToPx(context,78),DURATION,0);
			aList.add(animator);
			animator = AnimationTool.setAnimationTranslationY_Item(mLLContentExceptTitle,0,UiTool.dpToPx(context,78)*(-1),DURATION,0);
			aList.add(animator);
			mTitleExpanableContent.setVisibility(View.GONE);
			isCollapsed = true;
		}
		// The new height applies at once, while the three translations play together over 500 ms.
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) mLLContentExceptTitle.getLayoutParams();
		param.height = fragHeight;
		mLLContentExceptTitle.setLayoutParams(param);
		aSet.playTogether(aList);
		aSet.start();
	}

	/**
	 * Must run after contentView is inflated and before initView, since every holder field is
	 * bound here. Tapping the match bar re-expands the header, but only when it is collapsed.
	 */
	private void preViewLoad() {
		//		绑定标题栏的ID
		matchTitleHolder.btn_back = contentView.findViewById(R.id.btn_back);
		matchTitleHolder.iv_attent = (ImageView)contentView.findViewById(R.id.iv_attent);
		matchTitleHolder.titlebar = contentView.findViewById(R.id.titlebar);
		matchTitleHolder.infoContainer = contentView.findViewById(R.id.boxTitleInfo);
		matchTitleHolder.tvHostName = (TextView) contentView.findViewById(R.id.tvHostNameTitle);
		matchTitleHolder.tvGuestName = (TextView) contentView.findViewById(R.id.tvGuestNameTitle);
		matchTitleHolder.tvMatchStatus = (TextView) contentView.findViewById(R.id.tvMatchStatusTitle);
		matchTitleHolder.tvMatchTime = (TextView) contentView.findViewById(R.id.tvMatchTimeTitle);
		matchTitleHolder.tvMatchScore = (TextView) contentView.findViewById(R.id.tvMatchScoreTitle);

		matchInfoHolder.match_bar = contentView.findViewById(R.id.match_bar);
		matchInfoHolder.iv_host_icon = (ImageView) contentView.findViewById(R.id.iv_host_icon);
		matchInfoHolder.iv_guest_icon = (ImageView) contentView.findViewById(R.id.iv_guest_icon);

		matchInfoHolder.tv_score = (TextView) contentView.findViewById(R.id.tv_score);
		matchInfoHolder.tv_guest = (TextView) contentView.findViewById(R.id.tv_guest);
		matchInfoHolder.tv_host = (TextView) contentView.findViewById(R.id.tv_host);
		matchInfoHolder.tv_match_name = (TextView) contentView.findViewById(R.id.tv_match_name);
		matchInfoHolder.tv_match_state = (TextView) contentView.findViewById(R.id.tv_match_state);
		matchInfoHolder.tv_match_time = (TextView) contentView.findViewById(R.id.tv_match_time);

		mLLContentExceptTitle = (LinearLayout) contentView.findViewById(R.id.llContentExceptTitle);
		mTitleExpanableContent = (RelativeLayout) contentView.findViewById(R.id.titleExpanableContent);

		matchInfoHolder.match_bar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(isCollapsed) {
					titleAnimationSetup(true);
					updateTitleInfo(false);
				}
			}
		});
	}
	/**
	 * Routes server replies by return code. A follow reply with code "0000" flips
	 * matchItem.isFocus between 0 and 1, shows a toast, broadcasts the new state locally with the
	 * match id and sport type, and swaps the follow icon. Any other code shows the server message,
	 * or a fallback text. Followed-team and is-followed replies are parsed from the response JSON;
	 * the is-followed reply also updates the icon.
	 */
	@Override
	protected void onDataLoaded(int returnCode, BaseBean bean) {
		super.onDataLoaded(returnCode, bean);
		if (bean == null) {
			return;
		}
		Ro ro = bean.getRo();
		if(RESULT_ATTENT==returnCode){
			if ("0000".equals(ro.respCode)) {
				Intent intent = new Intent();
				if(matchItem.isFocus==0){
					matchItem.isFocus = 1;
					UiTool.DisplayToast(context, "关注成功");
				}else {
					matchItem.isFocus = 0;
					UiTool.DisplayToast(context, "取消关注成功");
				}
				intent.setAction("action_change_match_focus");
				intent.putExtra("matchId",matchItem.betId);
				intent.putExtra("focusType",matchItem.focusMatchType);
				intent.putExtra("focus",matchItem.isFocus);
				LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
				matchTitleHolder.iv_attent.setImageResource(matchItem.isFocus==0? R.drawable.matchcenter_not_attent_white:R.drawable.matchcenter_attent_white);
			} else {
				UiTool.DisplayToast(context, StringTool.getDefultNotNullStr(ro.respMesg, "操作失败"));
			}
		}else if(returnCode==SPEC_ATTENT_RESULT){
			attentTeamBean = JSONObject.parseObject(bean.getRespMesg(), AttentTeamBean.class);
		}else if(returnCode==WHETHER_FOCUSED_RESULT){
			WhetherFocusBean focusBean = JSONObject.parseObject(bean.getRespMesg(), WhetherFocusBean.class);
			if(focusBean!=null){
				matchItem.isFocus = focusBean.isFocus;
				updateAttent();
			}
		}
	}
	/**
	 * Builds the tab pager over listViewPagerItem, so that list must be filled before this runs;
	 * the adapter reads the list directly for both count and items.
	 */
	private void initPage2View(View contentView) {
		if (page2Holder == null) {
			page2Holder = new Page2Holder();
		}
		page2Holder.vp = (ViewPager) contentView.findViewById(R.id.vp);
		page2Holder.indicator = (LinearLayout) contentView.findViewById(R.id.indicator);

		liveFragment.setVpReference(page2Holder.vp);
		page2Holder.vp.requestDisallowInterceptTouchEvent(true);
		page2Holder.vp.setAdapter(page2Holder.adapter = new FragmentPagerAdapter(fragmentManager) {
			@Override
			public int getCount() {
				return listViewPagerItem.size();
			}
			@Override
			public Fragment getItem(int position) {
				return listViewPagerItem.get(position).getFragment();
			}
		});
//		加入滑动界面
		page2Holder.vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i2) {
			}
			// Every page change restyles the tabs and sets flag 1 only for the live tab, index 1;
			// the box still also depends on the live fragment's flag.
			@Override
			public void onPageSelected(int i) {
				updateIndicator();
				if(i==1){
					inputBoxFlag_1 = true;
				}else{
					inputBoxFlag_1 = false;
				}
				updateInputBox();

			}
			@Override
			public void onPageScrollStateChanged(int i) {
			}
		});
//根据情况进行滑动
		if(!MatchUtil.isMatchFinished(matchItem) && !MatchUtil.isPlaying(matchItem)){
			page2Holder.vp.setCurrentItem(2);
		}else{
			page2Holder.vp.setCurrentItem(1);
		}

		updateIndicator();
	}

	/**
	 * Repaints the header after matchItem has been replaced. Football shows the 120-minute scores
	 * with the host first. Basketball shows the away score first, matching setMatchInfoContent,
	 * where the away team sits in the left slot. The compact title info is refilled only while
	 * collapsed.
	 */
	private void updateMatch() {
		Log.d("lkf", String.format("updateMatch matchItem=%s", matchItem + ""));
		if (matchItem != null) {
			getMatchTitleText();
			if(matchItem.focusMatchType ==1){
				matchInfoHolder.tv_score.setText(matchItem.host120Score+" - "+matchItem.guest120Score);
			}else{
				matchInfoHolder.tv_score.setText(matchItem.awayScore+"-"+matchItem.hostScore);
			}
			updateTitleInfo(isCollapsed);
		}
	}

	//	加入关注刷新
	private void updateAttent() {
		matchTitleHolder.iv_attent.setImageResource(matchItem.isFocus==0? R.drawable.matchcenter_not_attent_white:R.drawable.matchcenter_attent_white);
	}

//	更新顶部的信息
	private void setMatchInfoContent() {
		// First fill of the header. For basketball, the left views (the host fields) show the away
		// team labelled (客) and the right views show the host labelled (主); football shows host
		// left and guest right with no label. A not-started match shows VS in place of a score.
		// Icons are requested at 32dp square in ARGB_8888, and only if an image loader exists.
		getMatchTitleText();
		if(matchItem.focusMatchType ==1){
			matchInfoHolder.tv_score.setText(matchItem.host120Score+" - "+matchItem.guest120Score);
			matchInfoHolder.tv_host.setText(getTeamNameAndLabel(matchItem.hostTeamName,""));
			matchInfoHolder.tv_guest.setText(getTeamNameAndLabel(matchItem.guestTeamName,""));
			matchInfoHolder.host_icon_imageBean = new ImageBean(matchItem.hostImgUrl,UiTool.dpToPx(context, 32),UiTool.dpToPx(context, 32));
			matchInfoHolder.guest_icon_imageBean = new ImageBean(matchItem.guestImgUrl,UiTool.dpToPx(context, 32),UiTool.dpToPx(context, 32));
		}else {
			//			更新主客比分
			matchInfoHolder.tv_score.setText(matchItem.awayScore+" - "+matchItem.hostScore);
			matchInfoHolder.tv_host.setText(getTeamNameAndLabel(matchItem.awayTeamName,"(客)"));
			matchInfoHolder.tv_guest.setText(getTeamNameAndLabel(matchItem.hostTeamName,"(主)"));
			matchInfoHolder.host_icon_imageBean = new ImageBean(matchItem.awayImgUrl,UiTool.dpToPx(context, 32),UiTool.dpToPx(context, 32));
			matchInfoHolder.guest_icon_imageBean = new ImageBean(matchItem.hostImgUrl,UiTool.dpToPx(context, 32),UiTool.dpToPx(context, 32));
		}
		if(MatchUtil.isNotStart(matchItem)){
			matchInfoHolder.tv_score.setText("VS");
		}
		matchInfoHolder.host_icon_imageBean.config = Bitmap.Config.ARGB_8888;
		if(imageLoaderUtils!=null){
		imageLoaderUtils.loadImage(matchInfoHolder.host_icon_imageBean,matchInfoHolder.iv_host_icon);
		}
		matchInfoHolder.guest_icon_imageBean.config = Bitmap.Config.ARGB_8888;
		if(imageLoaderUtils!=null){
		imageLoaderUtils.loadImage(matchInfoHolder.guest_icon_imageBean,matchInfoHolder.iv_guest_icon);
		}
		// Opens the clicked team's detail page together with whether the user follows it, looked
		// up in attentTeamBean. The team id follows the same left/right swap for basketball, and
		// ids are narrowed to int for the lookup.
		matchInfoHolder.iv_host_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				boolean isFocused = false;
				long teamId = -1;
				if(matchItem.focusMatchType==1){
					isFocused = isTeamFocused((int)matchItem.hostTeamId,attentTeamBean);
					teamId = matchItem.hostTeamId;
				}else {
					isFocused = isTeamFocused((int)matchItem.awayTeamId,attentTeamBean);
					teamId = matchItem.awayTeamId;
				}
				MatchUtil.toTeamDetail(baseUI, teamId, matchItem.leagueId, isFocused, matchItem.focusMatchType);
			}
		});
		matchInfoHolder.iv_guest_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				boolean isFocused = false;
				long teamId = -1;
				if(matchItem.focusMatchType==1){
					isFocused = isTeamFocused((int)matchItem.guestTeamId,attentTeamBean);
					teamId = matchItem.guestTeamId;
				}else {
					isFocused = isTeamFocused((int)matchItem.hostTeamId,attentTeamBean);
					teamId = matchItem.hostTeamId;
				}
				MatchUtil.toTeamDetail(baseUI, teamId, matchItem.leagueId, isFocused, matchItem.focusMatchType);
			}
		});
	}

	/**
	 * Wires the back button to finish the activity, and the follow icon to toggle following when
	 * logged in or open login otherwise. The compact info starts hidden.
	 */
	private void setMatchTitleContent(){
//		返回按钮
		matchTitleHolder.btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				baseUI.finish();
			}
		});
		updateTitleInfo(false);
		matchTitleHolder.iv_attent.setImageResource(matchItem.isFocus==0?R.drawable.matchcenter_not_attent_white:R.drawable.matchcenter_attent_white);
		matchTitleHolder.iv_attent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(UserTool.isLogin())
				getMatchCenterServer().attentMatch(matchItem.betId, !MatchUtil.isAttent(matchItem.isFocus),1,matchItem.focusMatchType==2,null);
				else {
					Utils.toLogin(context);
				}
			}
		});
	}

	/**
	 * isShow false hides the compact info with INVISIBLE, which keeps its space; true fills it.
	 * Sides are chosen by matchType: 1 means host/guest, any other value means away/host. While
	 * playing, the time shows football minutes (67 becomes "67'") or the basketball remaining
	 * time; otherwise the time is hidden.
	 */
	private void updateTitleInfo(boolean isShow) {
		if(!isShow) {
			matchTitleHolder.infoContainer.setVisibility(View.INVISIBLE);
		}else{
			matchTitleHolder.infoContainer.setVisibility(View.VISIBLE);
			matchTitleHolder.tvHostName.setText(matchType == 1 ? matchItem.hostTeamName : matchItem.awayTeamName);
			matchTitleHolder.tvGuestName.setText(matchType == 1 ? matchItem.guestTeamName : matchItem.hostTeamName);
			matchTitleHolder.tvMatchStatus.setText(matchItem.matchStatusDesc);
			if (MatchUtil.isPlaying(matchItem)) {
				matchTitleHolder.tvMatchTime.setVisibility(View.VISIBLE);
				matchTitleHolder.tvMatchTime.setText(matchType == 1 ? matchItem.minutes + "'"
						: MatchUtil.getRemianTime(matchItem.remainTime));
			} else {
				matchTitleHolder.tvMatchTime.setVisibility(View.GONE);
			}
			if(MatchUtil.isNotStart(matchItem))
			matchTitleHolder.tvMatchScore.setText("VS");
			else
			matchTitleHolder.tvMatchScore.setText(matchType == 1 ? String.format("%d - %d", matchItem.host120Score, matchItem.guest120Score)
					: String.format("%d - %d", matchItem.awayScore, matchItem.hostScore));
		}
	}
	/**
	 * Both flags must be true: flag 1 means the live tab is selected, and flag 2 is the value last
	 * set through the handler.
	 */
	private void updateInputBox(){
		if(inputBoxFlag_1&&inputBoxFlag_2) {
			inputBox.setVisibility(true);
		}else{
			inputBox.setVisibility(false);
		}
		inputBox.updateViews();
	}

	/**
	 * Uses the indicator's i-th child as the tab for page i, so the indicator needs at least as
	 * many children as there are pages. The tag stores the index read back on click, which
	 * switches pages with animation and records a football or basketball stats event. The current
	 * tab gets white bold text and a white underline; the others get light green text and a
	 * transparent underline.
	 */
	private void updateIndicator() {
		int currentItem = page2Holder.vp.getCurrentItem();
		for (int i = 0; i < listViewPagerItem.size(); i++) {
			View tab = page2Holder.indicator.getChildAt(i);
			tab.setTag(i);
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					int pos = (int) view.getTag();
					page2Holder.vp.setCurrentItem(pos,true);
					switch(pos){
						case 0:
							if(matchItem.focusMatchType==1)
							StatService.onEvent(context,"SSZX_ZQSSXQ_GD", "赛事中心—足球赛事详情—观点");
							else StatService.onEvent(context,"SSZX_LQSSXQ_GD", "赛事中心—篮球赛事详情—观点");
							break;
						case 1:
							if(matchItem.focusMatchType==1)
								StatService.onEvent(context,"SSZX_ZQSSXQ_SK", "赛事中心—足球赛事详情—实况");
							else StatService.onEvent(context,"SSZX_LQSSXQ_SK", "赛事中心—篮球赛事详情—实况");
							break;
						case 2:
							if(matchItem.focusMatchType==1)
								StatService.onEvent(context,"SSZX_ZQSSXQ_SJ", "赛事中心—足球赛事详情—数据");
							else StatService.onEvent(context,"SSZX_LQSSXQ_SJ", "赛事中心—篮球赛事详情—数据");
							break;
					}
				}
			});
			TextView tv_title = (TextView) tab.findViewById(R.id.tv_title);
			tv_title.setText(listViewPagerItem.get(i).title);
			View v_underline = tab.findViewById(R.id.v_underline);
			if (currentItem == i) {
				tv_title.setTextColor(0xffffffff);
				tv_title.setTypeface(Typeface.DEFAULT_BOLD);
				v_underline.setBackgroundColor(0xffffffff);
			}else {
				tv_title.setTextColor(0xffa9f0c7);
				tv_title.setTypeface(Typeface.DEFAULT);
				v_underline.setBackgroundColor(0x0);
			}
		}
	}

	@Override
	public void reset() {
	}

	/**
	 * Reloads the match from the server. On code "0000", the fetched match replaces matchItem but
	 * keeps the local isFocus and focusMatchType, then the header repaints. When logged in, follow
	 * data is requested again, with the team list fetched only if not yet loaded. Any exception
	 * while handling the reply is swallowed after the dialog closes.
	 */
	@Override
	public void refresh() {
		if(matchItem!=null) {
			showProgressDlg();
			MatchCenterServer ms = new MatchCenterServer(context);
			ms.setServerCallback(new CommonServerCallback(context) {

				@Override
				public void handleBean(int returnCode, BaseBean bean) {
					super.handleBean(returnCode, bean);
					cancelProgressDlg();
					try {
						MatchInfoBean matchInfoBean = JSONObject.parseObject(bean.getRespMesg(),
								MatchInfoBean.class);
						if ("0000".equals(matchInfoBean.getRo().respCode)) {
							int focus = matchItem.isFocus;
							int focusType = matchItem.focusMatchType;
							matchItem = matchInfoBean.match;
							matchItem.focusMatchType = focusType;
							matchItem.isFocus = focus;
							updateMatch();
							if(UserTool.isLogin()){
								if(attentTeamBean==null) {
									getMatchCenterServer().getAttentTeam(SPEC_ATTENT_RESULT);
								}
								getMatchCenterServer().checkAttentMatch((int)matchItem.betId,matchItem.focusMatchType,WHETHER_FOCUSED_RESULT);
							}
						} else {
							UiTool.DisplayToast(context, StringTool.getDefultNotNullStr(matchInfoBean.getRo().respMesg, "服务器响应错误"));
						}
					} catch (Exception e) {
					}
				}
			});
			if (matchItem.focusMatchType == 1)
				ms.getMatchInfo(matchItem.betId, 1);
			else
				ms.getBKMatchInfo(matchItem.betId, 1);
		}
	}
	/**
	 * Fills the match name, state and time lines. While playing, football shows minutes unless
	 * matchStatus is 2, which leaves the time text unchanged, and basketball shows the remaining
	 * time. Otherwise the lines swap roles: the state line shows matchTime without its first five
	 * characters (for the yyyy-MM-dd HH:mm form parsed in getTimerReady, that drops the year and
	 * its dash), and the time line shows the status text.
	 */
	private void getMatchTitleText() {
		if(matchItem == null) {
			matchInfoHolder.tv_match_name.setText("");
			matchInfoHolder.tv_match_state.setText("");
			matchInfoHolder.tv_match_time.setText("");
		} else {
			matchInfoHolder.tv_match_name.setText(matchItem.matchName);
			matchInfoHolder.tv_match_state.setText(matchItem.matchStatusDesc);
			if(MatchUtil.isPlaying(matchItem)){
				if(matchItem.focusMatchType ==1) {
					if (matchItem.matchStatus!=2)
						matchInfoHolder.tv_match_time.setText(matchItem.minutes+"'");
				}else if(matchItem.focusMatchType==2){
					matchInfoHolder.tv_match_time.setText(MatchUtil.getRemianTime(matchItem.remainTime));
				}
			}else{
				matchInfoHolder.tv_match_state.setText(matchItem.matchTime.substring(5));
				matchInfoHolder.tv_match_time.setText(matchItem.matchStatusDesc);
			}
		}
	}
	/**
	 * Holds the fragment weakly so that queued messages do not keep it reachable; a cleared
	 * reference drops the message. what 0 hides and 1 shows the input box; any other value leaves
	 * flag 2 unchanged but still refreshes the box.
	 */
	private static class InputBoxSwitchHandler extends Handler {
		WeakReference<MatchDetailFragment> fragRef;
		public InputBoxSwitchHandler(MatchDetailFragment fragment){
			fragRef = new WeakReference<>(fragment);
		}
		@Override
		public void handleMessage(Message msg) {
			MatchDetailFragment fragment = fragRef.get();
			if (fragment == null) {
				return;
			}
			switch (msg.what){
				case 0:
					fragment.inputBoxFlag_2=false;break;
				case 1:
					fragment.inputBoxFlag_2=true;break;
				default:
					break;
			}
			fragment.updateInputBox();
		}
	}
	/**
	 * Auto-refresh hook for this match. Each update is moved to the UI thread and, if its id still
	 * equals the displayed match's betId, triggers a fetch for the sport given at construction;
	 * RefreshServerCallBack handles the reply.
	 */
	class MatchDetailAutoRefresh extends MatchAutoRefresh{
		private int refreshMatchType = 0;

		public MatchDetailAutoRefresh(int type) {
			refreshMatchType = type;
		}

		@Override
		public void onUpdata(MatchInfoPair matchInfoPair) {
			if( context != null ) {
				baseUI.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (matchInfoPair != null && matchItem != null
								&& matchItem.betId == matchInfoPair.matchId) {
							MatchCenterServer ms = new MatchCenterServer(context);
							ms.setServerCallback(new RefreshServerCallBack(context, matchInfoPair));
							if (refreshMatchType == 1)
								ms.getMatchInfo(matchInfoPair.matchId, 1);
							else
								ms.getBKMatchInfo(matchInfoPair.matchId, 1);
						}
					}
				});
			}
		}
	}
	/**
	 * Applies an auto-refresh reply: replaces matchItem while keeping the local isFocus, sets
	 * focusMatchType from matchType, repaints, and copies the new status into the pair for the
	 * stop check below.
	 */
	class RefreshServerCallBack extends CommonServerCallback {
		private MatchAutoRefresh.MatchInfoPair matchInfoPair;
		public RefreshServerCallBack(Context context, MatchAutoRefresh.MatchInfoPair matchInfoPair) {
			super(context);
			this.matchInfoPair = matchInfoPair;
		}
		@Override
		public void handleBean(int returnCode, BaseBean bean) {
			try {
				MatchInfoBean matchInfoBean = JSONObject.parseObject(bean
						.getRespMesg(), MatchInfoBean.class);
				if (matchInfoBean!=null && matchInfoBean.match!=null) {
					int focus = matchItem.isFocus;
					matchItem = matchInfoBean.match;
					matchItem.focusMatchType = matchType;
					matchItem.isFocus = focus;
					updateMatch();
					matchInfoPair.matchStatus = matchItem.matchStatus;
				}
				// Tests the status stored in the pair, updated from the fetched match. Once that
				// status is neither playing nor not started, this match is dropped from auto
				// refresh.
				if(!MatchUtil.isPlaying(matchInfoPair.matchStatus) && !MatchUtil.isNotStart(matchInfoPair.matchStatus)){
					matchAutoRefresh.removeMatch(matchInfoPair);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Joins name and label, sizing the name at 15dp and the label at 13dp (the dip flag is true).
	 * For example, "Lions" and "(客)" give 8 characters, with spans 0–5 and 5–8. Null parts become
	 * empty; an empty label yields a zero-length span at 0.
	 */
	private CharSequence getTeamNameAndLabel(String teamName, String label) {
		if (teamName == null) {
			teamName = "";
		}
		if (label == null) {
			label = "";
		}
		String content = teamName + label;
		SpannableString ss = new SpannableString(content);
		ss.setSpan(new AbsoluteSizeSpan(15, true), 0, teamName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		int labelStart = content.indexOf(label);
		ss.setSpan(new AbsoluteSizeSpan(13, true), labelStart, labelStart + label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

	/**
	 * Drops the chat connection whenever the fragment pauses.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if(inputBox!=null) {
			inputBox.disconnectXMPP();
			Log.i("FRAG_CYCLE","----------Disconnect------------");
		}
	}

	/**
	 * Releases auto-refresh and interrupts a pending countdown so that it cannot start refreshing
	 * after destruction.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(matchAutoRefresh!=null) {
			matchAutoRefresh.release();
		}
		Log.i("FRAG_CYCLE","----------onDestory------------");
		if(timerThread!=null&&(timerThread.isAlive()||timerThread.getState()== Thread.State.TIMED_WAITING)){
			timerThread.interrupt();
		}
	}
	/**
	 * True only when a followed-team entry has the same id and isFocus 1; a null or empty list
	 * counts as not followed.
	 */
	private boolean isTeamFocused(int teamId,AttentTeamBean bean){
		boolean isFocused = false;
		if(bean==null||bean.teamDataPage==null||bean.teamDataPage.list==null||bean.teamDataPage.list.size()==0)return isFocused;
		for(int i=0;i<bean.teamDataPage.list.size();i++){
			if((isFocused = (bean.teamDataPage.list.get(i).teamId==teamId && bean.teamDataPage.list.get(i).isFocus==1))){
				break;
			}
		}
		return isFocused;
	}
	/**
	 * Parses matchTime as yyyy-MM-dd HH:mm and measures the time left to kickoff. At 30 s or less,
	 * including a past kickoff, auto-refresh starts now. Between 30 s and 10 min, a thread sleeps
	 * until 15 s before kickoff and then starts it; for example, 300000 ms left gives a 285000 ms
	 * sleep. Beyond that, nothing is started. Any earlier countdown is interrupted first, and
	 * parse errors are printed and ignored.
	 */
	private void getTimerReady(){
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

		try {
			Date mDate = df.parse(matchItem.matchTime);
			long mTime = mDate.getTime();
			long curTime = System.currentTimeMillis();
			Log.i("Time Count Down","Count Down: "+(mTime-curTime));
			if(mTime-curTime<=30000){
				startupAutoRefresh();
			}else if(mTime-curTime<=10*60*1000&&mTime-curTime>30000) {
				final long tTime = mTime - curTime - 15000L;
				if(timerThread!=null&&(timerThread.isAlive()||timerThread.getState()== Thread.State.TIMED_WAITING)){
					timerThread.interrupt();
				}
				timerThread = new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							Thread.sleep(tTime);
							startupAutoRefresh();
						} catch (InterruptedException e1) {
							Log.i("Timer Interrupt","-------------timer end------------");
						}
					}
				});
				timerThread.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Views and image requests of the expanded header; for basketball the host fields hold the
	 * away team.
	 */
	private class MatchInfoHolder {
		public ImageView iv_host_icon,iv_guest_icon;
		public ImageBean host_icon_imageBean,guest_icon_imageBean;
		public TextView tv_host,tv_guest,tv_score,tv_match_name,tv_match_state,tv_match_time;
		public View match_bar;
	}
	/**
	 * Views of the title bar and of the compact score line shown while collapsed.
	 */
	private class MatchTitleHolder{
		private TextView tvMatchStatus,tvMatchTime,tvMatchScore,tvHostName,tvGuestName;
		private View infoContainer,btn_back,titlebar;
		private ImageView iv_attent;
	}

	/**
	 * One pager tab: the title shown in the indicator and the fragment the adapter returns.
	 */
	class ViewPagerItem {
		String title;
		Fragment fragment;
		public ViewPagerItem(String title, Fragment pageFragment) {
			this.title = title;
			this.fragment = pageFragment;
		}
		public Fragment getFragment() {
			return fragment;
		}
	}
	/**
	 * Pager, its adapter, and the indicator row whose children act as the tabs.
	 */
	class Page2Holder extends BaseBean{
		ViewPager vp;
		FragmentPagerAdapter adapter;
		LinearLayout indicator;
	}
	class Page1Holder extends BaseBean{
		ImageView iv_jiantou;
		View container_jiantou;
	}
}
