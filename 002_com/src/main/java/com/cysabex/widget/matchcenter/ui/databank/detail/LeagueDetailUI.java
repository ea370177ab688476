/*
 * Runs a league detail screen: a header with logo, name and season drop-down, a row of tab labels
 * with a sliding indicator, and a ViewPager whose pages come from DataBankMatchFragFactory. onInit
 * reads the intent extras, builds the tabs and adapter, wires listeners and requests season and
 * round data. Each successful load stores the season lists and pushes the selected season to every
 * fragment that the adapter registered as a listener. Picking a season in the popup sets
 * mSelSeason and reloads. Vertical drags seen by the GestureDetector collapse or expand the
 * header, and mHasDataPage decides both the tab count and how pager positions map to factory
 * indexes.
 */
package com.cysabex.widget.matchcenter.ui.databank.detail;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.fragment.databank.basic.MatchDetailBaseFragment;
import com.cysabex.widget.matchcenter.fragment.databank.detail.DataBankMatchFragFactory;
import com.cysabex.widget.matchcenter.module.databank.UrlAssembler;
import com.cysabex.widget.matchcenter.module.databank.detail.SeasonAndRoundBean;
import com.cysabex.widget.matchcenter.module.databank.detail.match.ComplexRoundInfo;
import com.cysabex.widget.matchcenter.module.databank.detail.match.MatchInnerTypeInfo;
import com.cysabex.widget.matchcenter.ui.databank.basic.DataBankBaseNet;
import com.cysabex.widget.matchcenter.ui.databank.basic.DetailBaseUI;
import com.cysabex.widget.matchcenter.ui.databank.components.IndexViewPager;
import com.cysabex.widget.matchcenter.ui.databank.components.SeasonSelecPopwindow;
import com.cysabex.widget.matchcenter.ui.databank.utils.AnimationTool;
import com.cysabex.widget.matchcenter.ui.databank.utils.BlurImageTool;
import com.cysabex.widget.matchcenter.widget.CommonPopwindow;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.image.ImageUtil;
import com.velteren.common.util.net.NetConnect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class LeagueDetailUI extends DetailBaseUI implements GestureDetector.OnGestureListener {

    /**
     * Page container for the tabs; its current item is read by onScroll to find the fragment that
     * decides whether the header may expand.
     */
    private IndexViewPager mVpFragments;

    /**
     * Tab titles; the length is both the number of labels added to mLabelBar and the adapter's
     * page count, so it must be set before the adapter is attached.
     */
    private String[] mMatchPageTitle;

    private View contentView;

    private ImageView ivLogo;
    private View seasonSelectDrop;

    private TextView tvName;
    private TextView tvSeasonDrop;

    /**
     * Filled in preLoad from the default display; only widthPixels is used, to size one tab slot.
     */
    private DisplayMetrics mDisMetr;

    private LeagueLogoCallBack logoCallBack;

    private GestureDetector mGestureDetector;

    private CommonPopwindow loadingPopwindow;

    private UrlAssembler mAssembler;

    private SeasonSelecPopwindow mSeasonSelPopwin;

    private int mLeagueId;
    private int mLeagueType;
    /**
     * Season sent in the request URL and to listeners; empty until the first successful load picks
     * a default, then changed only by the season popup or a reload.
     */
    private String mSelSeason;

    private Handler timeOutHandler;

    /**
     * True while the header is collapsed; titleAnimationSetup returns early on a repeat request,
     * so a stream of scroll events starts each animation once.
     */
    private boolean isCollapsed;

    /**
     * Width of one tab slot in pixels: the screen width divided by 4 with the data tab, else by 3.
     * For a 1080 px screen with three tabs this is 360.
     */
    private float indicateWidth;

    private List<String> mSeasonList;

    private DataBankBaseNet<SeasonAndRoundBean> mSeasonNetConnect;

    /**
     * Lets only the first successful load choose a default season, so later reloads keep the
     * user's choice.
     */
    private boolean mIsSeasonLoaded;

    /**
     * -1 means not yet measured; the pre-draw listener records it once and titleAnimationSetup
     * uses it as the base content height.
     */
    private int mContentHeight = -1;

    private String mFootCurSeason;
    private String mFootCurRound;
    private List<String> mFootLeagueRound;
    protected List<ComplexRoundInfo> mCupRoundList;
    private List<String> mBasketLeagueRounds;

    /**
     * Set only by initPageTitle; when false, pager position 2 is mapped to factory index 3 in both
     * the adapter and onScroll.
     */
    private boolean mHasDataPage = false;

    private FragmentPagerAdapter fragmentPagerAdapter;
    private int mGameType;
    /**
     * Filled by the adapter's getItem; each listener gets the selected season after every season
     * load.
     */
    private List<OnLeagueSeasionChangedListener> mOnLeagueSeasionChangedListeners;
    private List<MatchInnerTypeInfo> mFootLeagueMatchType;

    @Override
    protected void onInit() {
        contentView = View.inflate(this, R.layout.matchcenter_databank_detail_match, null);
        this.setContentView(contentView);
        // Records the height only on the first pre-draw, before any collapse changes the layout
        // height; returning true lets every draw proceed.
        contentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                if (mContentHeight == -1) {
                    mContentHeight = contentView.getHeight();
                }
                return true;
            }
        });
        // Order matters: preLoad finds the views and reads the extras that initPageTitle uses, the
        // titles must exist before the adapter asks getCount, the labels must exist before
        // listeners are attached, and the net connection must exist before the load is started.
        preLoad();
        initPageTitle();
        preAdapterSetup();
        preListenerSetup();
        initSeasonNetConnect();
        loadSeasonAndRoundData();
        prePopwindowInit();

        // Keeps the popup in loadingPopwindow so later showLoadingPopWindow calls re-show this
        // instance instead of creating another.
        loadingPopwindow = CommonPopwindow.showLoadingPopWindow(contextData);
    }

    private void initSeasonNetConnect() {
        mSeasonNetConnect = new SeasonNetConnect(contextData, netConnect,
                new DataBankBaseNet.OnNetConnectListener<SeasonAndRoundBean>() {

                    @Override
                    public void onSuccessListener(SeasonAndRoundBean bean) {
                        try {
                            // Game type 2 reads everything from leagueMap; every other type reads
                            // from seasonMap.
                            if (mGameType == 2) {
                                mSeasonList = bean.leagueMap.season;
                                mCupRoundList = bean.leagueMap.round;
                                if (!mIsSeasonLoaded) {
                                    // First basketball load defaults to the first season in the
                                    // list.
                                    mSelSeason = mSeasonList.get(0);
                                    mIsSeasonLoaded = true;
                                }
                                mBasketLeagueRounds = bean.leagueMap.roundType;

                                tvSeasonDrop.setText(mSelSeason);
                            } else {
                                mSeasonList = bean.seasonMap.season;
                                mFootCurSeason = bean.seasonMap.curSeason;
                                mFootCurRound = bean.seasonMap.curRound;
                                mFootLeagueMatchType = bean.seasonMap.matchType;
                                mFootLeagueRound = bean.seasonMap.leagueRounds;
                                mCupRoundList = bean.seasonMap.cupRounds;
                                if (!mIsSeasonLoaded) {
                                    // The first load for other game types selects the season equal
                                    // to curSeason, falling back to index 0 when it is missing.
                                    int curSeasonIndex = findCurSeasonIndex();
                                    if (curSeasonIndex == -1) {
                                        curSeasonIndex = 0;
                                    }
                                    mSelSeason = mSeasonList.get(curSeasonIndex);
                                    mIsSeasonLoaded = true;
                                }

                                tvSeasonDrop.setText(mSelSeason);

                            }
                        } catch (Exception e) {
                            // Any exception, such as a null map or an empty season list, is logged
                            // and swallowed, leaving the fields set so far.
                            DebugLog.logInfo("leagueDetailGetSeasonExceptioin", e.getMessage());
                        }

                        // Runs even after an exception, so listeners receive whatever mSelSeason
                        // currently holds, possibly the empty string.
                        notifyAllChildFragmentSeasonChanged();
                    }
                });

    }

    /**
     * Linear search returning the position of mFootCurSeason, or -1 when it is null or absent;
     * with seasons [a, b, c] and current b it returns 1.
     */
    private int findCurSeasonIndex() {
        int index = 0;
        for (String season : mSeasonList) {
            if (mFootCurSeason != null && mFootCurSeason.equals(season)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    private void preLoad() {
        Intent superIntent = getIntent();

        contextData = getContext();
        mAssembler = new UrlAssembler();

        mDisMetr = new DisplayMetrics();
        mGestureDetector = new GestureDetector(contextData, LeagueDetailUI.this);
        // Fills mDisMetr in place; initPageTitle reads widthPixels from it.
        this.getWindowManager().getDefaultDisplay().getMetrics(mDisMetr);
        logoCallBack = new LeagueLogoCallBack();
        mSeasonList = new ArrayList<String>();

        mIvBack = (View) findViewById(R.id.ivBackMatch);
        ivLogo = (ImageView) findViewById(R.id.ivLogoMatch);
        tvName = (TextView) findViewById(R.id.tvNameMatch);
        seasonSelectDrop = (View) findViewById(R.id.seasonDropMatch);
        tvSeasonDrop = (TextView) findViewById(R.id.tvSeasonDropMatch);
        mLabelBar = (LinearLayout) findViewById(R.id.labelBarMatch);
        titleBar = (View) findViewById(R.id.titleBarMatch);
        mBoxIndicate = (View) findViewById(R.id.boxIndicateMatch);
        mIvIndicate = (View) findViewById(R.id.ivIndicateMatch);
        mVpFragments = (IndexViewPager) findViewById(R.id.contentFragMatch);

        mLeagueId = superIntent.getIntExtra("leagueId", 0);
        // A matchType extra other than -1 takes priority; otherwise leagueType is used, which
        // defaults to -1 when absent.
        if (superIntent.getIntExtra("matchType", -1) == -1) {
            mLeagueType = superIntent.getIntExtra("leagueType", -1);
        } else {
            mLeagueType = superIntent.getIntExtra("matchType", 0);
        }
        // Missing game_type counts as 1, which uses the seasonMap branch and the three fixed tabs.
        mGameType = superIntent.getIntExtra("game_type", 1);
        DebugLog.logInfo("showLeaguePageSuperInter", "mLeagueId" + mLeagueId + "    mLeagueType" + mLeagueType
                + "     mGameType" + mGameType);

        mVpFragments.setScanScroll(true);
        isCollapsed = false;
        mSelSeason = "";
        // Listener list starts empty; it is filled only through addOnLeagueSeasionChangedListener.
        mOnLeagueSeasionChangedListeners = new LinkedList<OnLeagueSeasionChangedListener>();
        timeOutHandler = new Handler();
    }

    private void initPageTitle() {
        // Only game type 2 with league type 1 and league id 1, 3 or 7 gets the extra data tab.
        if (mGameType == 2) {
            if (mLeagueType == 1 && (mLeagueId == 1 || mLeagueId == 3 || mLeagueId == 7)) {
                mHasDataPage = true;
            }
        }
        // Game type 1 always has three tabs; other types have three, or four when mHasDataPage is
        // set.
        if (mGameType == 1) {
            this.mMatchPageTitle = new String[] { "赛程", "积分盘路", "球队" };
        } else {
            if (mLeagueType == 1) {
                if (mHasDataPage) {
                    this.mMatchPageTitle = new String[] { "赛程", "排行", "数据", "球队" };
                } else {
                    this.mMatchPageTitle = new String[] { "赛程", "排行", "球队" };
                }
            } else {
                this.mMatchPageTitle = new String[] { "赛程", "积分", "球队" };
            }
        }
        // Each label has width 0 and weight 1, so the labels split the bar equally; the tag holds
        // the tab index read by the click listener.
        for (int i = 0; i < mMatchPageTitle.length; i++) {
            TextView tvTitle = new TextView(contextData);

            LinearLayout.LayoutParams tvTitleParams = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            tvTitleParams.width = 0;
            tvTitleParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            tvTitleParams.weight = 1;
            tvTitle.setLayoutParams(tvTitleParams);
            tvTitle.setGravity(Gravity.CENTER_HORIZONTAL);
            tvTitle.setTextColor(0XFFFFFFFF);

            tvTitle.setTag(i);
            tvTitle.setText(mMatchPageTitle[i]);

            mLabelBar.addView(tvTitle);
        }
        indicateWidth = mHasDataPage ? mDisMetr.widthPixels / 4F : mDisMetr.widthPixels / 3F;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIvIndicate.getLayoutParams();
        // Places the indicator centred in the second slot, where the pager starts, less 7 dp; with
        // 360 px slots it sits at 540 px minus 7 dp, and indicatorAnimationSetup then moves it
        // relative to this spot.
        params.leftMargin = (int) (1.5F * indicateWidth - UiTool.dpToPx(contextData, 7));
    }

    /**
     * 绑定适配器之前的清理工作，清理静态缓存
     * */
    private void preAdapterSetup() {
        DataBankMatchFragFactory.clearSparseArrayCaches();
        // Both this adapter and onScroll look up fragments in the factory by index, so the cache
        // must be cleared before any page is created.
        fragmentPagerAdapter = new DatabankMatchDetailAdapter(getSupportFragmentManager());
        // A limit of 3 keeps every page of a three- or four-tab pager alive, so their fragments
        // stay registered for season updates.
        mVpFragments.setOffscreenPageLimit(3);
        mVpFragments.setAdapter(fragmentPagerAdapter);
        // Starting on the second tab matches the indicator's initial margin and its translationX
        // of zero.
        mVpFragments.setCurrentItem(1);
    }

    private void preListenerSetup() {
        mIvBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LeagueDetailUI.this.finish();

            }
        });

        for (int i = 0; i < mLabelBar.getChildCount(); i++) {
            View tvTitle = mLabelBar.getChildAt(i);
            // Re-tags with the child index so a click sends the pager to the matching page.
            tvTitle.setTag(i);
            tvTitle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Integer index = (Integer) v.getTag();
                    mVpFragments.setCurrentItem(index);
                }
            });
        }

        seasonSelectDrop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showSeasonPopwindow();
            }
        });
        mVpFragments.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int index) {
                // Only a page selection moves the indicator; swipe offsets are ignored.
                indicatorAnimationSetup(index);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void addOnLeagueSeasionChangedListener(OnLeagueSeasionChangedListener listener) {
        // Skips a listener already in the list, so a fragment passed in again is notified only
        // once per load.
        if (!mOnLeagueSeasionChangedListeners.contains(listener)) {
            mOnLeagueSeasionChangedListeners.add(listener);
        }
    }

    public List<ComplexRoundInfo> getComplexRoundInfo() {
        return mCupRoundList;
    }

    private void notifyAllChildFragmentSeasonChanged() {
        ListIterator<OnLeagueSeasionChangedListener> iterator = mOnLeagueSeasionChangedListeners.listIterator();
        while (iterator.hasNext()) {
            OnLeagueSeasionChangedListener next = iterator.next();
            // Every listener gets the same season string; mCupRoundList and the other getters hold
            // the matching round data.
            next.onSeasonChanged(mSelSeason);
        }
    }

    /**
     * 请求赛季和轮次信息
     * */
    private void loadSeasonAndRoundData() {
        String url = "";
        // For game types other than 1 and 2 the URL stays empty and is still passed to loadData.
        if (mGameType == 2) {
            url = mAssembler.queryBasketSeasonAndRoundUrlAssembly(mLeagueId, -1, mSelSeason, mLeagueType);
        } else if (mGameType == 1) {
            url = mAssembler.queryFootSeasonAndRoundUrlAssembly(mLeagueId, mSelSeason, -1);
        }
        DebugLog.logInfo("querySeasonAndRoundUrl", url);
        mSeasonNetConnect.loadData(url);
    }

    /**
     * 设置指定时间后取消加载框
     * */
    private void startLoadTimeOutThread(int delay) {
        // Each call posts its own runnable; earlier ones stay queued, and all of them are removed
        // in onDestroy.
        timeOutHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                dismissLoadingPopWindow();
            }
        }, delay);
    }

    public void showLoadingPopWindow() {
        // The first branch creates the popup through the factory; later calls re-show the kept
        // instance pinned to the title bar's top-left corner.
        if (loadingPopwindow == null) {
            loadingPopwindow = CommonPopwindow.showLoadingPopWindow(contextData);
        } else {
            loadingPopwindow.showAtLocation(titleBar, Gravity.LEFT | Gravity.TOP, 0, 0);
        }

        // Two seconds after each show, the popup is dismissed.
        startLoadTimeOutThread(2000);
    }

    public void dismissLoadingPopWindow() {
        // Reached only through the timeout posted by showLoadingPopWindow, after loadingPopwindow
        // has been assigned.
        if (loadingPopwindow.isShowing()) {
            loadingPopwindow.dismiss();
        }
    }

    private void prePopwindowInit() {
        mSeasonSelPopwin = new SeasonSelecPopwindow(contextData, new SeasonChangedListener());
    }

    /**
     * Season popup callback: picks the season by the chosen index and reloads, and the load's
     * success handler then notifies every fragment.
     */
    class SeasonChangedListener implements SeasonSelecPopwindow.OnPopSeasonChangedListener {

        @Override
        public void onPopSeasonChanged(int selectIndexSeason) {
            if (mSeasonList != null) {
                // With a null list the previous season is kept and simply requested again.
                mSelSeason = mSeasonList.get(selectIndexSeason);
            }
            loadSeasonAndRoundData();
        }

    }

    /**
     * Adds nothing to DataBankBaseNet; it only fixes the bean type to SeasonAndRoundBean.
     */
    class SeasonNetConnect extends DataBankBaseNet<SeasonAndRoundBean> {

        public SeasonNetConnect(Context context, NetConnect netConnect,
                DataBankBaseNet.OnNetConnectListener<SeasonAndRoundBean> onNetConnectListener) {
            super(context, netConnect, onNetConnectListener);
        }

    }

    private void showSeasonPopwindow() {
        // Hands over the latest list on each open, so the popup reflects the most recent load.
        mSeasonSelPopwin.setSeasonList(mSeasonList);
        mSeasonSelPopwin.showPopwin(titleBar);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // super delivers the event to the views first; the detector only watches for vertical
        // drags, and the return value is always false.
        super.dispatchTouchEvent(ev);
        mGestureDetector.onTouchEvent(ev);
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        // e1 is the down event, so a positive deltaY means the finger moved up; a drag from y=500
        // to y=420 gives deltaY 80.
        int deltaY = (int) (e1.getY() - e2.getY());
        int deltaX = (int) (e1.getX() - e2.getX());

        // Acts only on mostly vertical drags: deltas of (10, 40) pass, (40, 10) do not.
        if (Math.abs(deltaY) - Math.abs(deltaX) > 0) {
            if (isCollapsed) {
                int index = mVpFragments.getCurrentItem();
                // Maps the pager index to the factory index the same way the adapter's getItem
                // does.
                if (!mHasDataPage && index == 2) {
                    index = 3;
                }
                MatchDetailBaseFragment frag = DataBankMatchFragFactory.getFragment(index);
                // Expands only on a downward drag while the current page reports it is scrolled to
                // its top.
                if (deltaY <= 0 && frag.isAtTop()) {
                    titleAnimationSetup(true);
                }
            } else {
                // Any upward drag while expanded collapses the header.
                if (deltaY > 0) {
                    titleAnimationSetup(false);
                }
            }

        }
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * true expands the header back to rest, false collapses it by 62 dp; the isCollapsed guards
     * make each direction run once until the other runs.
     */
    private void titleAnimationSetup(boolean isFallWithContent) {
        Collection<Animator> aList = new ArrayList<Animator>();
        AnimatorSet aSet = new AnimatorSet();

        int fragHeight;
        final int duration = 500;

        ObjectAnimator animator;

        if (isFallWithContent) {
            if (!isCollapsed) {
                return;
            }
            // Expanding restores the originally measured content height.
            fragHeight = mContentHeight;
            animator = AnimationTool.setAnimationTranslationY_Item(titleBar, titleBar.getTranslationY(), 0, duration, 0);
            aList.add(animator);
            animator = AnimationTool.setAnimationTranslationY_Item(mIvBack, mIvBack.getTranslationY(), 0, duration, 0);
            aList.add(animator);
            animator = AnimationTool.setAnimationTranslationY_Item(seasonSelectDrop, seasonSelectDrop.getTranslationY(),
                    0, duration, 0);
            aList.add(animator);
            // The name always fades from fully transparent, whatever its current alpha.
            animator = AnimationTool.setAnimationAlpha_Item(tvName, 0f, 1f, duration, 0);
            aList.add(animator);
            animator = AnimationTool.setAnimationScaleX_Item(ivLogo, ivLogo.getScaleX(), 1f, duration, 0);
            aList.add(animator);
            animator = AnimationTool.setAnimationScaleY_Item(ivLogo, ivLogo.getScaleY(), 1f, duration, 0);
            aList.add(animator);
            animator = AnimationTool.setAnimationTranslationY_Item(ivLogo, ivLogo.getTranslationY(), 0, duration, 0);
            aList.add(animator);
            animator = AnimationTool.setAnimationTranslationY_Item(mVpFragments, mVpFragments.getTranslationY(), 0,
                    duration, 0);
            aList.add(animator);
            isCollapsed = false;
        } else {
            if (isCollapsed) {
                return;
            }
            // Collapsing makes the content 62 dp taller to match the pager's 62 dp upward shift.
            fragHeight = mContentHeight + UiTool.dpToPx(contextData, 62);
            // The title bar moves up 62 dp while the back button and season drop move down by the
            // same 62 dp.
            animator = AnimationTool.setAnimationTranslationY_Item(titleBar, 0, -1 * UiTool.dpToPx(contextData, 62),
                    duration, 0);
            aList.add(animator);
            animator = AnimationTool.setAnimationTranslationY_Item(mIvBack, 0, UiTool.dpToPx(contextData, 62),
                    duration, 0);
            aList.add(animator);
            animator = AnimationTool.setAnimationTranslationY_Item(seasonSelectDrop, 0,
                    UiTool.dpToPx(contextData, 62), duration, 0);
            aList.add(animator);
            animator = AnimationTool.setAnimationAlpha_Item(tvName, 1f, 0f, duration, 0);
            aList.add(animator);
            // The logo shrinks to 0.67 and moves down 50 dp.
            animator = AnimationTool.setAnimationScaleX_Item(ivLogo, 1f, 0.67f, duration, 0);
            aList.add(animator);
            animator = AnimationTool.setAnimationScaleY_Item(ivLogo, 1f, 0.67f, duration, 0);
            aList.add(animator);
            animator = AnimationTool
                    .setAnimationTranslationY_Item(ivLogo, 0, UiTool.dpToPx(contextData, 50), duration, 0);
            aList.add(animator);
            animator = AnimationTool.setAnimationTranslationY_Item(mVpFragments, 0, -1
                    * UiTool.dpToPx(contextData, 62), duration, 0);
            aList.add(animator);
            isCollapsed = true;
        }

        // The height change is applied at once, not animated, before the animators start together.
        ViewGroup.LayoutParams param = contentView.getLayoutParams();
        param.height = fragHeight;
        contentView.setLayoutParams(param);
        aSet.playTogether(aList);
        aSet.start();
    }

    private void indicatorAnimationSetup(int position) {
        AnimatorSet aSet = new AnimatorSet();
        aSet.setTarget(mIvIndicate);

        // Moves relative to the second slot: with 270 px slots, position 3 ends at 540 px and
        // position 0 at -270 px.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mIvIndicate, "translationX", mIvIndicate.getTranslationX(),
                (position - 1) * indicateWidth);
        animator.setDuration(200);
        aSet.playTogether(animator);
        aSet.start();
    }

    /**
     * Applied when the logo image finishes loading: a loaded bitmap becomes the logo and, blurred,
     * the title bar background; null falls back to the default icon and colour.
     */
    private class LeagueLogoCallBack implements ImageUtil.SDCImageCallback {

        @Override
        public void imageLoad(Bitmap bitmap) {
            if (bitmap != null) {
                ivLogo.setImageBitmap(bitmap);
                Bitmap blurImg = BlurImageTool.gaussBlur(bitmap, bitmap.getWidth(), bitmap.getHeight(), 32, 64);
                titleBar.setBackground(new BitmapDrawable(contextData.getResources(), blurImg));
            } else {
                ivLogo.setImageDrawable(contextData.getResources().getDrawable(
                        R.drawable.matchcenter_databank_league_default_icon));
                titleBar.setBackgroundColor(contextData.getResources().getColor(R.color.fragTitleDefault));
            }
        }
    }

    /**
     * Copies every round type except the pre-season entry into new ComplexRoundInfo objects;
     * mBasketLeagueRounds is assigned only by a game type 2 load.
     */
    public List<ComplexRoundInfo> getBasketDataPageRoundList() {
        ArrayList<ComplexRoundInfo> basketLeagueRoundList = new ArrayList<ComplexRoundInfo>();
        for (String rountType : mBasketLeagueRounds) {
            if ("季前赛".equals(rountType)) {
                continue;
            } else {
                ComplexRoundInfo roundInfo = new ComplexRoundInfo();
                roundInfo.round = rountType;
                basketLeagueRoundList.add(roundInfo);
            }
        }
        return basketLeagueRoundList;
    }

    public int getLeagueId() {
        return mLeagueId;
    }

    public Context getPraContext() {
        return contextData;
    }

    public int getGameType() {
        return mGameType;
    }

    public int getLeagueType() {
        return mLeagueType;
    }

    public String getFootCurSeason() {
        return mFootCurSeason;
    }

    public String getFootCurRound() {
        return mFootCurRound;
    }

    public List<MatchInnerTypeInfo> getFootLeagueMatchTypes() {
        return mFootLeagueMatchType;
    }

    public List<String> getFootLeagueRounds() {
        return mFootLeagueRound;
    }

    /**
     * Does not call super, so the activity adds no view or fragment state to the bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * The name is set at once; the logo arrives later through logoCallBack.
     */
    public void refreshNameAndLogo(String leagueName, String leagueLogo) {
        tvName.setText(leagueName);
        ImageUtil.loadSDBitmap(contextData, leagueLogo, 1, logoCallBack);
    }

    class DatabankMatchDetailAdapter extends FragmentPagerAdapter {

        public DatabankMatchDetailAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Without the data tab, position 2 becomes factory index 3: positions 0, 1, 2 map to
            // 0, 1, 3.
            int position2 = (position == 2 && !mHasDataPage) ? 3 : position;

            MatchDetailBaseFragment fragment = DataBankMatchFragFactory.getFragment(position2);
            // Each fragment handed to the pager is registered for season changes.
            addOnLeagueSeasionChangedListener(fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return mMatchPageTitle.length;
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page is reported as changed, so the pager rebuilds its pages on
            // notifyDataSetChanged.
            return POSITION_NONE;
        }
    }

    /**
     * Implemented by page fragments to receive the selected season after each load.
     */
    public static interface OnLeagueSeasionChangedListener {
        public void onSeasonChanged(String season);
    }

    @Override
    public void onDestroy() {
        // Removes all pending timeout runnables so none runs on a destroyed screen, and dismisses
        // a visible popup before the window goes away.
        timeOutHandler.removeCallbacksAndMessages(null);
        if (loadingPopwindow != null && loadingPopwindow.isShowing()) {
            loadingPopwindow.dismiss();
        }
        super.onDestroy();
        // Cleared after super.onDestroy so the factory holds no fragments from this screen once it
        // is gone.
        DataBankMatchFragFactory.clearSparseArrayCaches();
    }

}
