/*
 * Shows a player's detail screen: ids read from the launching intent drive a season query, and a
 * hosted PlayerInfoFragment loads the player's basic info. When the fragment calls back, the
 * header is filled with name, number, team/position text and logos. The first successful season
 * response stores the season list and selects its first entry; picking a season in the popup
 * reloads the rounds and passes them with the season to the fragment. Every touch also feeds a
 * GestureDetector, whose vertical scrolls collapse or expand the header through one set of
 * animations. A loading popup closes when the header is filled or when a delayed handler message
 * arrives.
 */
package com.cysabex.widget.matchcenter.ui.databank.detail;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.fragment.databank.detail.PlayerInfoFragment;
import com.cysabex.widget.matchcenter.module.databank.UrlAssembler;
import com.cysabex.widget.matchcenter.module.databank.detail.SeasonAndRoundBean;
import com.cysabex.widget.matchcenter.module.databank.detail.match.ComplexRoundInfo;
import com.cysabex.widget.matchcenter.ui.databank.basic.DataBankBaseNet;
import com.cysabex.widget.matchcenter.ui.databank.basic.DetailBaseUI;
import com.cysabex.widget.matchcenter.ui.databank.components.SeasonSelecPopwindow;
import com.cysabex.widget.matchcenter.ui.databank.utils.AnimationTool;
import com.cysabex.widget.matchcenter.widget.CommonPopwindow;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.common.util.newimage.ImageLoaderUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 球员详情页
 */
public class PlayerDetailUI extends DetailBaseUI
		implements PlayerInfoFragment.PlayerBasicInfoLoadSuccessListener,
		GestureDetector.OnGestureListener {

	private PlayerInfoFragment mPlayerInfoFragment;
	private int mLeagueId;
	private int mPlayerId;
	private int mTeamId;

	private Intent superIntent;

	private PlayerAcitiLogoInfoHolder mAcitivLogInfoHolder;

	private Bitmap mDefaultTeamLogo;
	private Bitmap mDefaultPlayerLogo;

	private SeasonSelecPopwindow mSeasonSelecPopwindow;

	private List<String> mSeasonList;//查询出的所有赛季信息列表
	private String mSelSeason;

	private TextView tvSeasonDropPlayer;

	private FrameLayout mContentFragPlayerInfo;

	/**
	 * -1 means the height has not been captured yet; the pre-draw listener replaces it once, and
	 * titleAnimationSetup uses it as the base height in both directions.
	 */
	private int mContentHeight = -1;

	private View contentView;

	private ImageLoaderUtils mImageLoaderUtils;

	private CommonPopwindow loadingPopwindow;// 显示正在加载的小圈圈的浮窗

	private TextView tvPalyerTitle;
	private View seasonSelectDrop;

	/**
	 * Whether the header is currently collapsed; titleAnimationSetup reads it to skip a repeat of
	 * the same animation and flips it after building one.
	 */
	private boolean isCollapsed;

	private GestureDetector mGestureDetector;

	/**
	 * Set by the season popup before it reloads, so later responses stop replacing mSeasonList and
	 * mSelSeason with the first season.
	 */
	private boolean isSeasonChange;

	@Override
	protected void onInit() {
		mImageLoaderUtils = getImageLoaderUtils();
		contentView = View.inflate(this, R.layout.matchcenter_databank_detail_player, null);
		setContentView(contentView);

		// The listener stays registered and returns true so every draw proceeds, but the -1 check
		// lets only the first pass record the height.
		contentView.getViewTreeObserver().addOnPreDrawListener(
				new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						// 首次绘制前记录内容区域的原始高度
						if (mContentHeight == -1) {
							mContentHeight = contentView.getHeight();
						}
						return true;
					}
				});

		// preLoad must run first because it sets contextData, the ids and the views that the
		// popup, the URL and the click listeners read; the popup must exist before
		// loadSeasonData's callback hands it a season list.
		preLoad();
		initSeasonSelPopwin();
		loadSeasonData();
		initFragment();
		preListenerSetup();
		loadTimeoutHandler = new LoadTimeoutHandler(this);
	}

	private void initFragment() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		mPlayerInfoFragment = new PlayerInfoFragment();
		mPlayerInfoFragment.setOnBasicInfoSuccessListener(this);
		transaction.replace(R.id.contentFragPlayer, mPlayerInfoFragment);
		transaction.commit();
	}

	private void preLoad() {
		contextData = this.getContext();
		superIntent = this.getIntent();
		mGestureDetector = new GestureDetector(contextData, this);
		// A missing extra yields 0 for any of the three ids.
		mLeagueId = superIntent.getIntExtra("leagueId", 0);
		mPlayerId = superIntent.getIntExtra("playerId", 0);
		mTeamId = superIntent.getIntExtra("teamId", 0);
		DebugLog.logInfo("PlayerPageIntentParams","mLeagueId" + mLeagueId + "   mPlayerId" + mPlayerId + "   mTeamId" + mTeamId);

		mIvBack = findViewById(R.id.ivBackPlayer);
		tvPalyerTitle = (TextView) findViewById(R.id.tvPalyerTitle);
		seasonSelectDrop = findViewById(R.id.seasonDropMatch);
		titleBar = findViewById(R.id.titleBarPlayer);

		// Decoded once and reused as the placeholder bitmaps in every ImageBean built for the
		// header.
		mDefaultTeamLogo = BitmapFactory.decodeResource(contextData.getResources(), R.drawable.matchcenter_databank_league_default_icon);
		mDefaultPlayerLogo = BitmapFactory.decodeResource(contextData.getResources(), R.drawable.matchcenter_databank_basket_defaule_palyer);

		tvSeasonDropPlayer = (TextView) findViewById(R.id.tvSeasonDropPlayer);
		mContentFragPlayerInfo = (FrameLayout) findViewById(R.id.contentFragPlayer);

		mAcitivLogInfoHolder = new PlayerAcitiLogoInfoHolder();
		initPlayerTeamLogoInfoHolder();

		isCollapsed = false;
	}

	private void initPlayerTeamLogoInfoHolder() {
		mAcitivLogInfoHolder.ivPlayerLogo = (ImageView) contentView.findViewById(R.id.ivPlayerLogo);
		mAcitivLogInfoHolder.ivTeamLogo = (ImageView) contentView.findViewById(R.id.ivTeamLogo);
		mAcitivLogInfoHolder.tvPlayerName = (TextView) contentView.findViewById(R.id.tvPlayerName);
		mAcitivLogInfoHolder.tvPlayerNumber = (TextView) contentView.findViewById(R.id.tvPlayerNumber);
		mAcitivLogInfoHolder.tvTeamAndPosition = (TextView) contentView.findViewById(R.id.tvTeamAndPosition);
	}

	private void preListenerSetup() {
		// 回退
		mIvBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 赛季下拉触发
		seasonSelectDrop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSeasonSelecPopwindow.showPopwin(titleBar);
			}
		});
	}

	private void initSeasonSelPopwin() {
		mSeasonSelecPopwindow = new SeasonSelecPopwindow(contextData,new SeasonSelecPopwindow.OnPopSeasonChangedListener() {
			@Override
			public void onPopSeasonChanged(int selectIndexSeason) {
				// The popup reports an index into mSeasonList; the flag is set before reloading so
				// the response keeps this choice instead of resetting to the first season.
				mSelSeason = mSeasonList.get(selectIndexSeason);
				isSeasonChange = true;
				loadSeasonData();
			}
		});
	}

	public void loadSeasonData() {
		// With no connection nothing is requested, and the header text and fragment keep their
		// current season.
		if (netConnect != null) {
			UrlAssembler ua = new UrlAssembler();
			// On the very first call mSelSeason is still null; the response then supplies the list
			// and the default season.
			String queryPalyerSeasonAndRoundUrl = ua.queryBasketSeasonAndRoundUrlAssembly(mLeagueId, mPlayerId, mSelSeason, -1);
			DebugLog.logInfo("databankQueryPalyerSeasonAndRoundUrl",queryPalyerSeasonAndRoundUrl);
			new DatabankSeasonNet(contextData, netConnect,
					new DataBankBaseNet.OnNetConnectListener<SeasonAndRoundBean>() {

						@Override
						public void onSuccessListener(
								SeasonAndRoundBean seasonRoundBean) {
							List<ComplexRoundInfo> roundTypeList = new ArrayList<ComplexRoundInfo>();
							if (seasonRoundBean != null
									&& seasonRoundBean.leagueMap != null) {
								// The season list is stored only on the first non-empty response.
								// For example, a response with seasons A and B sets mSelSeason to
								// A; after the user picks B, later responses leave B in place.
								if (seasonRoundBean.leagueMap.season != null
										&& seasonRoundBean.leagueMap.season
												.size() != 0 && !isSeasonChange) {// 只初始化一次数据
									mSeasonList = seasonRoundBean.leagueMap.season;
									mSelSeason = seasonRoundBean.leagueMap.season.get(0);
								}

								// Every round label except the preseason one becomes a
								// ComplexRoundInfo, so a response with preseason, regular season
								// and playoffs yields two entries.
								List<String> roundType = seasonRoundBean.leagueMap.roundType;
								for (String round : roundType) {// 过滤掉季前赛
									if (!"季前赛".equals(round)) {
										ComplexRoundInfo roundInfo = new ComplexRoundInfo();
										roundInfo.round = round;
										roundTypeList.add(roundInfo);
									}
								}
							}

							// Runs even for a null bean, in which case the fragment receives an
							// empty round list with the previous season.
							tvSeasonDropPlayer.setText(mSelSeason);
							mSeasonSelecPopwindow.setSeasonList(mSeasonList);
							mPlayerInfoFragment.updataSeasonAndRondInfo(roundTypeList, mSelSeason);
						}
					}).loadData(queryPalyerSeasonAndRoundUrl);
		}
	}

	/**
	 * 在fragment基本信息中加载完之后，回调方法，在这里获取球员基本信息并显示
	 * 
	 */
	@Override
	public void onPlayerBasicInfoLoadSuccess(String teamLogoUrl,String playerLogoUrl, String playerName,String playerNameAndPosition, String playerNumber) {
		mAcitivLogInfoHolder.tvPlayerName.setText(playerName);
		mAcitivLogInfoHolder.tvTeamAndPosition.setText(playerNameAndPosition);
		mAcitivLogInfoHolder.tvPlayerNumber.setText(playerNumber);

		// 球员队标
		mAcitivLogInfoHolder.ivTeamLogo.setImageResource(R.drawable.matchcenter_databank_league_default_icon);
		if (teamLogoUrl != null) {
			mAcitivLogInfoHolder.ivTeamLogo.setVisibility(View.VISIBLE);
			ImageBean imageTeamBeen = new ImageBean(teamLogoUrl,
					mDefaultTeamLogo, UiTool.dpToPx(contextData, 28),
					UiTool.dpToPx(contextData, 28), 0, 1);
			mImageLoaderUtils.loadImage(imageTeamBeen, mAcitivLogInfoHolder.ivTeamLogo);
		} else {
			mAcitivLogInfoHolder.ivTeamLogo.setVisibility(View.GONE);
		}
		// The player image also starts from the default, but unlike the team logo it stays visible
		// with that default when the URL is null.
		mAcitivLogInfoHolder.ivPlayerLogo.setImageResource(R.drawable.matchcenter_databank_basket_defaule_palyer);
		// 球员头像
		if (playerLogoUrl != null) {
			ImageBean imagePlayerBeen = new ImageBean(playerLogoUrl,
					mDefaultPlayerLogo, UiTool.dpToPx(contextData, 28),
					UiTool.dpToPx(contextData, 28), 0, 1);
			mImageLoaderUtils.loadImage(imagePlayerBeen, mAcitivLogInfoHolder.ivPlayerLogo);
		}
		// Filling the header ends the loading state, whether or not the images have finished.
		dismissLoadingPopWindow();
	}

	public int getLeagueId() {
		return mLeagueId;
	}

	public int getPlayerId() {
		return mPlayerId;
	}

	public Context getPraContext() {
		return contextData;
	}

	public int getTeamId() {
		return mTeamId;
	}

	/**
	 * Overriding without calling super means no view or fragment state is put in the bundle.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// 不保存状态
	}

	/*********************** 显示数据正在加载的小圈圈 ************************/

	private Handler loadTimeoutHandler;

	public void startShowLoadingPopWindow() {
		// The first call creates the popup through the shared helper; later calls only show it
		// again at the top-left of titleBar's window when hidden. Every call arms a new 2000 ms
		// timeout.
		if (loadingPopwindow == null) {
			loadingPopwindow = CommonPopwindow
					.showLoadingPopWindow(contextData);
		} else {
			if (!loadingPopwindow.isShowing()) {
				loadingPopwindow.showAtLocation(titleBar, Gravity.TOP | Gravity.LEFT,
						0, 0);
			}
		}
		startLoadTimeOutThread(2000);
	}

	public void dismissLoadingPopWindow() {
		// Called by both the basic-info callback and the timeout handler, so the isShowing check
		// makes a second dismissal a no-op.
		if (loadingPopwindow.isShowing()) {
			loadingPopwindow.dismiss();
		}
	}

	@Override
	public void onDestroy() {
		// Dismissed before super.onDestroy so the popup does not outlive the screen's window.
		if (loadingPopwindow != null && loadingPopwindow.isShowing()) {
			loadingPopwindow.dismiss();
		}
		super.onDestroy();
	}

	// 开启超时线程，超时后关闭加载小圈圈
	private void startLoadTimeOutThread(final int delay) {

		// The worker thread only sleeps and posts; the dismissal itself happens in
		// LoadTimeoutHandler, created in onInit, so it runs on that handler's looper rather than
		// on this thread.
		Thread timeOutThread = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(delay);// 不早于Thread.sleep(time)后执行handler
					loadTimeoutHandler.sendEmptyMessage(0);

				} catch (InterruptedException e) {

				}
			}
		});

		timeOutThread.start();
	}

	// 加载超时处理的Handler
	static class LoadTimeoutHandler extends Handler {

		/**
		 * A weak reference keeps a pending timeout message from holding the screen in memory; if
		 * the screen is gone, the message is ignored.
		 */
		WeakReference<PlayerDetailUI> actRef;

		public LoadTimeoutHandler(PlayerDetailUI praAct) {
			actRef = new WeakReference<PlayerDetailUI>(praAct);
		}

		@Override
		public void handleMessage(Message msg) {
			PlayerDetailUI act = actRef.get();
			if (act != null) {
				act.dismissLoadingPopWindow();
			}
		}
	}

	/**
	 * Binds the generic network base class to SeasonAndRoundBean so loadSeasonData gets a typed
	 * result in its listener.
	 */
	class DatabankSeasonNet extends DataBankBaseNet<SeasonAndRoundBean> {

		public DatabankSeasonNet(Context contextData, NetConnect netConnect,
				DataBankBaseNet.OnNetConnectListener<SeasonAndRoundBean> onNetConnectListener) {
			super(contextData, netConnect, onNetConnectListener);
		}
	}

	/**
	 * Groups the header views that the basic-info callback fills and that titleAnimationSetup
	 * fades in and out.
	 */
	class PlayerAcitiLogoInfoHolder {

		ImageView ivPlayerLogo;
		ImageView ivTeamLogo;

		TextView tvPlayerName;
		TextView tvPlayerNumber;
		TextView tvTeamAndPosition;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Views receive the event first, then the detector sees every event regardless of whether
		// a child consumed it; the method always returns false.
		super.dispatchTouchEvent(ev);
		mGestureDetector.onTouchEvent(ev);
		return false;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// Positive when the finger moved up. For example, a scroll from y=800 to y=650 gives 150
		// and collapses an expanded header; expanding needs a zero or negative value and the
		// fragment scrolled to its top.
		int deltaY = (int) (e1.getY() - e2.getY());
		if (isCollapsed) {
			if (deltaY <= 0 && mPlayerInfoFragment.isAtTop()) { // 后面的判断很重要，别误触发
				titleAnimationSetup(true);
			}
		} else {
			if (deltaY > 0) {
				titleAnimationSetup(false);
			}
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	/**
	 * Expanding returns every view's translation to 0, fades the header views in and the title
	 * out; collapsing moves views by 100 dp and reverses the fades. Each branch returns early if
	 * the header is already in the requested state.
	 */
	private void titleAnimationSetup(boolean isExpand) {
		Collection<Animator> aList = new ArrayList<Animator>();
		AnimatorSet aSet = new AnimatorSet();
		int duration = 500;
		int fragHeight;
		ObjectAnimator animator;
		if (isExpand) {
			if (!isCollapsed) {
				return;
			}
			fragHeight = mContentHeight;
			animator = AnimationTool.setAnimationTranslationY_Item(titleBar,titleBar.getTranslationY(), 0, duration, 0);
			aList.add(animator);
			animator = AnimationTool.setAnimationTranslationY_Item(mIvBack,mIvBack.getTranslationY(), 0, duration, 0);
			aList.add(animator);
			animator = AnimationTool.setAnimationTranslationY_Item(seasonSelectDrop,seasonSelectDrop.getTranslationY(), 0, duration, 0);
			aList.add(animator);
			animator = AnimationTool.setAnimationTranslationY_Item(tvPalyerTitle,seasonSelectDrop.getTranslationY(), 0, duration, 0);
			aList.add(animator);
			animator = AnimationTool.setAnimationTranslationY_Item(mContentFragPlayerInfo,mContentFragPlayerInfo.getTranslationY(), 0, duration, 0);
			aList.add(animator);
			animator = AnimationTool.setAnimationAlpha_Item(mAcitivLogInfoHolder.ivPlayerLogo, 0, 1.0f, duration, 0);
			aList.add(animator);
			animator = AnimationTool.setAnimationAlpha_Item(mAcitivLogInfoHolder.ivTeamLogo, 0, 1.0f, duration, 0);
			aList.add(animator);
			animator = AnimationTool.setAnimationAlpha_Item(mAcitivLogInfoHolder.tvPlayerName, 0, 1.0f, duration, 0);
			aList.add(animator);
			animator = AnimationTool.setAnimationAlpha_Item(mAcitivLogInfoHolder.tvPlayerNumber, 0, 1.0f, duration, 0);
			aList.add(animator);
			animator = AnimationTool.setAnimationAlpha_Item(mAcitivLogInfoHolder.tvTeamAndPosition, 0, 1.0f, duration, 0);
			aList.add(animator);
			animator = AnimationTool.setAnimationAlpha_Item(tvPalyerTitle, 1.0f, 0, duration, 0);
			aList.add(animator);
			isCollapsed = false;
		} else {
			if (isCollapsed) {
				return;
			}
			// The content view grows by the 100 dp the fragment container slides up. For example,
			// with a captured height of 1200 px and 100 dp equal to 300 px, the collapsed height
			// is 1500 px.
			fragHeight = mContentHeight + UiTool.dpToPx(contextData, 100);
			// titleBar and the fragment container move up 100 dp, while the back button, season
			// drop-down and title move down 100 dp.
			animator = AnimationTool.setAnimationTranslationY_Item(titleBar,0, -UiTool.dpToPx(contextData, 100), duration, 0);
			aList.add(animator);
			animator = AnimationTool.setAnimationTranslationY_Item(mIvBack,0, UiTool.dpToPx(contextData, 100), duration, 0);
			aList.add(animator);
			animator = AnimationTool.setAnimationTranslationY_Item(seasonSelectDrop,0, UiTool.dpToPx(contextData, 100), duration, 0);
			aList.add(animator);
			animator = AnimationTool.setAnimationTranslationY_Item(tvPalyerTitle,0, UiTool.dpToPx(contextData, 100), duration, 0);
			aList.add(animator);
			animator = AnimationTool.setAnimationTranslationY_Item(mContentFragPlayerInfo,0, -UiTool.dpToPx(contextData, 100), duration, 0);
			aList.add(animator);
			animator = AnimationTool.setAnimationAlpha_Item(mAcitivLogInfoHolder.ivPlayerLogo, 1.0f, 0, duration, 0);
			aList.add(animator);
			animator = AnimationTool.setAnimationAlpha_Item(mAcitivLogInfoHolder.ivTeamLogo, 1.0f, 0, duration, 0);
			aList.add(animator);
			animator = AnimationTool.setAnimationAlpha_Item(mAcitivLogInfoHolder.tvPlayerName, 1.0f, 0, duration, 0);
			aList.add(animator);
			animator = AnimationTool.setAnimationAlpha_Item(mAcitivLogInfoHolder.tvPlayerNumber, 1.0f, 0, duration, 0);
			aList.add(animator);
			animator = AnimationTool.setAnimationAlpha_Item(mAcitivLogInfoHolder.tvTeamAndPosition, 1.0f, 0, duration, 0);
			aList.add(animator);
			animator = AnimationTool.setAnimationAlpha_Item(tvPalyerTitle, 0, 1.0f, duration, 0);
			aList.add(animator);
			isCollapsed = true;
		}
		// The new height is applied at once, not animated, before the translations and fades
		// start.
		ViewGroup.LayoutParams param = contentView.getLayoutParams();
		param.height = fragHeight;
		contentView.setLayoutParams(param);
		// All animators run in parallel over the same 500 ms.
		aSet.playTogether(aList);
		aSet.start();
	}
}
