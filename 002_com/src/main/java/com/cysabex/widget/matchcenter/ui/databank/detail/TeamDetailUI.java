/*
 * Shows one team's detail screen: a header with logo, name and a follow button above a tabbed
 * pager of three or four fragments, chosen by game type and league. onInit reads the team, game
 * and league from the launching intent, builds the tab titles, then the pager and the click
 * handlers, and finally asks the server whether the logged-in user follows the team. The follow
 * state is kept both in mTeamFocused and in the follow button's tag, and network callbacks update
 * both. Vertical drags seen by the gesture detector collapse or expand the header. Fragments come
 * from DataBankTeamFragFactory by index, and the adapter and the scroll handler map pager
 * positions onto those indexes in the same way.
 */
package com.cysabex.widget.matchcenter.ui.databank.detail;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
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
import com.cysabex.widget.matchcenter.fragment.databank.basic.DetailBaseFragment;
import com.cysabex.widget.matchcenter.fragment.databank.basic.TeamDetailBaseFragment;
import com.cysabex.widget.matchcenter.fragment.databank.detail.DataBankTeamFragFactory;
import com.cysabex.widget.matchcenter.fragment.databank.detail.TeamRankFragment;
import com.cysabex.widget.matchcenter.module.databank.UrlAssembler;
import com.cysabex.widget.matchcenter.module.databank.detail.team.TeamLeagueInfo;
import com.cysabex.widget.matchcenter.module.databank.detail.team.databankTeamFocusStatBean;
import com.cysabex.widget.matchcenter.ui.databank.basic.DataBankBaseNet;
import com.cysabex.widget.matchcenter.ui.databank.basic.DetailBaseUI;
import com.cysabex.widget.matchcenter.ui.databank.components.IndexViewPager;
import com.cysabex.widget.matchcenter.ui.databank.utils.AnimationTool;
import com.cysabex.widget.matchcenter.ui.databank.utils.BlurImageTool;
import com.cysabex.widget.matchcenter.widget.CommonPopwindow;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.image.ImageUtil;
import com.velteren.common.util.net.NetConnect;
import com.velteren.member.util.UserTool;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Acts as its own gesture listener, but only onScroll reacts; the other callbacks return false or
 * do nothing.
 */
@SuppressLint("NewApi")
public class TeamDetailUI extends DetailBaseUI implements GestureDetector.OnGestureListener {
    private Intent superIntent;

    private LogoImgCallBack logoImgCallBack;
    private ImageView ivLogo;
    private TextView tvName;
    private TextView tvFollowFlag;
    private ImageView ivFollowFlag;

    private View contentView;
    private View btnFollowFlag;

    private CommonPopwindow loadingPopwindow;

    private int mGameType;
    private int mLeagueId;
    /**
     * Read from the intent only when mGameType is 2; otherwise it stays 0.
     */
    private int mLeagueType;
    private int mTeamId;

    private DisplayMetrics dm;

    private IndexViewPager vpFragments;
    private DatabankDetailPagerAdapter fragmentPagerAdapter;

    /**
     * True only for game type 2 in leagues 1, 3 and 7; it sets both the tab count and the mapping
     * from pager position to factory index.
     */
    private boolean mHasStatisticsPage = false;

    private String[] mTeamPageTitle;
    /**
     * Width of one tab in pixels, the screen width divided by the tab count, e.g. 1080 / 4 = 270
     * when the statistics tab is shown.
     */
    private float indicateWidth;

    private GestureDetector gestureDetector;
    /**
     * Stays -1 until the first pre-draw pass records the content view's height;
     * titleAnimationSetup sizes the content view from it.
     */
    private int contentHeight = -1;
    /**
     * Tracks whether the header is collapsed, so titleAnimationSetup never runs the same
     * transition twice in a row.
     */
    private boolean isCollapsed;
    /**
     * Last known follow state; the follow button's tag mirrors it, and the click handler prefers
     * the tag when one is set.
     */
    private boolean mTeamFocused;

    /**
     * Created at the end of onInit; it hides the loading popup when the timeout thread's message
     * arrives.
     */
    @SuppressLint("HandlerLeak")
    private Handler loadTimeoutHandler;

    /**
     * Does nothing when the popup was never created or is already hidden, so both onDestroy and
     * the timeout can call it.
     */
    public void dismissLoadingPopwin() {
        if (null != loadingPopwindow && loadingPopwindow.isShowing()) {
            loadingPopwindow.dismiss();
        }
    }

    /**
     * The helper calls depend on this order: preLoad reads the views and intent values that
     * initPageTitle uses, and the adapter and the click listeners both need the titles to be built
     * first.
     */
    @Override
    protected void onInit() {
        //实例化布局
        contentView = View
                .inflate(this, R.layout.matchcenter_databank_detail_team, null);
        setContentView(contentView);

        //获取内容区域高度
        contentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (contentHeight == -1) {
                    contentHeight = contentView.getHeight();
                }
                // Returning true lets each draw go ahead.
                return true;
            }
        });

        preLoad();
        initPageTitle();
        preAdapterSetup();
        preListenerSetup();

        initFocusStat();

        loadTimeoutHandler = new LoadTimeoutHandler(this);
    }

    /**
     * Skipped when there is no network connection object or the user is not logged in, which
     * leaves the button untouched.
     */
    private void initFocusStat() {
        if (null != netConnect) {
            if (UserTool.isLogin()) {
                UrlAssembler urlAssembler = new UrlAssembler();
                String url = urlAssembler.queryWhetherFocus(1, mTeamId,
                        mGameType);
                new DataBankTeamFocusStateNet(contextData, netConnect, new DataBankBaseNet.OnNetConnectListener<databankTeamFocusStatBean>() {
                    @Override
                    public void onSuccessListener(databankTeamFocusStatBean data) {
                        // The server marks a followed team with isFocus equal to 1; any other
                        // value counts as not followed.
                        mTeamFocused = data.isFocus == 1;
                        setFocusBtn(mTeamFocused);
                        btnFollowFlag.setTag(mTeamFocused);
                    }
                }).loadData(url);
            }
        }
    }

    /**
     * The first call creates the popup through CommonPopwindow; later calls show the existing one
     * again, anchored at the title bar's top left. Every call also starts a 5 second timer that
     * hides it.
     */
    public void showLoadingPopWin() {
        if (null == loadingPopwindow) {
            loadingPopwindow = CommonPopwindow
                    .showLoadingPopWindow(contextData);
        } else {
            loadingPopwindow.showAtLocation(titleBar, Gravity.LEFT | Gravity.TOP,
                    0, 0);
        }
        startLoadTimeOutThread(5000);
    }

    private void initPageTitle() {
        // A statistics tab is added only for game type 2 with league id 1, 3 or 7.
        if (mGameType == 2
                && (mLeagueId == 1 || mLeagueId == 3 || mLeagueId == 7)) {
            //部分联赛多显示一个统计分页
            mHasStatisticsPage = true;
        }
        if (mHasStatisticsPage) {
            mTeamPageTitle = new String[]{"赛程", "战绩", "统计", "资料"};
        } else {
            mTeamPageTitle = new String[]{"赛程", "战绩", "资料"};
        }

        // Each title gets zero width and weight 1, so the label bar splits its width equally
        // between three or four tabs.
        for (int i = 0; i < mTeamPageTitle.length; i++) {
            dm = getResources().getDisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            TextView tvTitle = new TextView(contextData);

            LinearLayout.LayoutParams tvTitleParams = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT);
            tvTitleParams.width = 0;
            tvTitleParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            tvTitleParams.weight = 1;
            tvTitle.setLayoutParams(tvTitleParams);

            tvTitle.setGravity(Gravity.CENTER_HORIZONTAL);
            tvTitle.setTextColor(Color.WHITE);
            tvTitle.setText(mTeamPageTitle[i]);
            // The tag holds the tab index; preListenerSetup reads it back on click.
            tvTitle.setTag(i);//初始化TAG
            mLabelBar.addView(tvTitle);
        }

        if (mHasStatisticsPage) {
            // Example: on a 1080 px wide screen, four tabs give 270 px each and three tabs give
            // 360 px each.
            indicateWidth = dm.widthPixels / 4.0F;
        } else {
            indicateWidth = dm.widthPixels / 3.0F;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIvIndicate
                .getLayoutParams();
        // Places the indicator under the centre of the second tab, less the value UiTool.dpToPx
        // returns for 7; with 270 px tabs that is 405 px before the offset. This matches the pager
        // opening on page 1, and indicatorAnimationSetup later moves the indicator only by
        // translation.
        params.leftMargin = (int) (1.5F * indicateWidth - UiTool.dpToPx(
                contextData, 7));
        mIvIndicate.setLayoutParams(params);
    }

    public Context getPraContext() {
        return contextData;
    }

    private void preLoad() {
        contextData = getContext();
        logoImgCallBack = new LogoImgCallBack();
        // 初始化标题标签
        mLabelBar = (LinearLayout) findViewById(R.id.labelBarTeam);
        titleBar = findViewById(R.id.titleBarTeam);
        mIvBack = findViewById(R.id.ivBackTeam);
        mIvIndicate = findViewById(R.id.ivIndicateTeam);
        btnFollowFlag = findViewById(R.id.followFlagTeam);
        ivLogo = (ImageView) findViewById(R.id.ivLogoTeam);
        tvName = (TextView) findViewById(R.id.tvNameTeam);
        tvFollowFlag = (TextView) findViewById(R.id.tvFollowFlagTeam);
        ivFollowFlag = (ImageView) findViewById(R.id.ivFollowFlagTeam);

        vpFragments = (IndexViewPager) findViewById(R.id.contentFragTeam);

        superIntent = getIntent();
        // The team id may arrive as an int or as a long extra: -1 means no int was found, so the
        // long is read and narrowed to int, giving 0 if it is also absent.
        mTeamId = superIntent.getIntExtra("teamId", -1);
        if (mTeamId == -1) {
            mTeamId = (int) superIntent.getLongExtra("teamId", 0);
        }
        // Defaults to 1 when absent; 2 is the only game type the screen treats differently.
        mGameType = superIntent.getIntExtra("gameType", 1);
        if (mGameType == 2) {
            mLeagueType = superIntent.getIntExtra("leagueType", 1);
        }
        mLeagueId = superIntent.getIntExtra("leagueId", 0);

        gestureDetector = new GestureDetector(contextData, this);

        isCollapsed = false;
        vpFragments.setScanScroll(true);
    }

    public int getGameType() {
        return mGameType;
    }

    public int getLeagueType() {
        return mLeagueType;
    }

    private void preListenerSetup() {
        // 标题项目点击事件
        for (int i = 0; i < mLabelBar.getChildCount(); i++) {
            View tvTitle = mLabelBar.getChildAt(i);
            tvTitle.setTag(i);
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer index = (Integer) v.getTag();
                    vpFragments.setCurrentItem(index);
                }
            });
        }

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnFollowFlag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserTool.isLogin()) {
                    // The button's tag wins over mTeamFocused when present. True sends type 0 to
                    // unfollow and false sends type 1 to follow; the last argument is 2 for game
                    // type 2 and 1 for any other type.
                    Boolean focusFlag = mTeamFocused;
                    if (null != v && null != v.getTag()) {
                        focusFlag = (Boolean) v.getTag();
                    }
                    if (focusFlag) {
                        if (mGameType == 2) {
                            changeTeamFocusStat(mTeamId, 0, 1, 2);
                        } else {
                            changeTeamFocusStat(mTeamId, 0, 1, 1);
                        }
                    } else {
                        if (mGameType == 2) {
                            changeTeamFocusStat(mTeamId, 1, 1, 2);
                        } else {
                            changeTeamFocusStat(mTeamId, 1, 1, 1);
                        }
                    }
                } else {
                    // Users who are not logged in go to the login screen instead.
                    ActivityTool.toLoginUi(that);
                }
            }
        });
    }

    private void preAdapterSetup() {
        // Clears the factory's caches before the adapter asks it for fragments; onDestroy clears
        // them again.
        DataBankTeamFragFactory.clearSparseArrayCaches();
        fragmentPagerAdapter = new DatabankDetailPagerAdapter(
                getSupportFragmentManager());
        // With at most four pages, a limit of 3 keeps every created page alive.
        vpFragments.setOffscreenPageLimit(3);
        vpFragments.setAdapter(fragmentPagerAdapter);
        // Opens on the second tab, where initPageTitle placed the indicator.
        vpFragments.setCurrentItem(1);
        vpFragments.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int pageIndex) {
                indicatorAnimationSetup(pageIndex);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * Sets the name text and starts loading the logo; LogoImgCallBack finishes the work when the
     * bitmap arrives.
     */
    public void refreshNameAndLogo(String leagueName, String leagueLogo) {
        tvName.setText(leagueName);
        ImageUtil.loadSDBitmap(contextData, leagueLogo, 1,
                logoImgCallBack);
    }

    @SuppressWarnings("deprecation")
    private void indicatorAnimationSetup(int pageIndex) {
        // Moves the indicator from its current translation to (pageIndex - 1) tab widths, because
        // its margin already puts it under tab 1; e.g. with 270 px tabs, page 3 ends at +540 and
        // page 0 at -270.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setTarget(mIvIndicate);
        ObjectAnimator animator = ObjectAnimator.ofFloat(mIvIndicate,
                "translationX", mIvIndicate.getTranslationX(), (pageIndex - 1)
                        * indicateWidth);
        animator.setDuration(200);
        animatorSet.playTogether(animator);
        animatorSet.start();
    }

    @SuppressWarnings("deprecation")
    public void setFocusBtn(boolean foucsFlag) {
        if (!foucsFlag) {
            ivFollowFlag.setImageDrawable(contextData
                    .getResources().getDrawable(
                            R.drawable.matchcenter_databank_team_focus_entry));
            tvFollowFlag.setText("关注");
            btnFollowFlag.setTag(false);
        } else {
            ivFollowFlag.setImageDrawable(contextData
                    .getResources().getDrawable(
                            R.drawable.matchcenter_databank_team_focused));
            tvFollowFlag.setText("已关注");
            btnFollowFlag.setTag(true);
        }
    }

    @Override
    public void onDestroy() {
        dismissLoadingPopwin();
        DataBankTeamFragFactory.clearSparseArrayCaches();
        super.onDestroy();
    }

    /**
     * Only a respCode of "0000" changes the state, and the new state is the inverse of
     * mTeamFocused. Any other code shows the server's message as a toast, and a null response is
     * ignored.
     */
    private void changeTeamFocusStat(final int id, int type, int teamType, int gameType) {
        if (null != netConnect) {
            UrlAssembler urlAssembler = new UrlAssembler();
            String url = urlAssembler.focusTeamUrlAssenbly(type, teamType, id, gameType);
            new DataBankTeamFocusNet(contextData, netConnect, new DataBankBaseNet.OnNetConnectListener<BaseBean>() {
                @Override
                public void onSuccessListener(BaseBean baseBean) {
                    if (null != baseBean) {
                        if ("0000".equals(baseBean.ro.respCode)) {
                            if (mTeamFocused) {
                                setFocusBtn(false);
                                mTeamFocused = false;
                            } else {
                                setFocusBtn(true);
                                mTeamFocused = true;
                            }
                        } else {
                            UiTool.DisplayToast(context, baseBean.ro.respMesg);
                        }
                    }
                }
            }).loadData(url);
        }
    }

    /**
     * Runs when ImageUtil delivers the logo. A bitmap becomes the logo and, once blurred, the
     * title bar background; null falls back to the default icon and the default title colour.
     */
    private class LogoImgCallBack implements ImageUtil.SDCImageCallback {
        @Override
        public void imageLoad(Bitmap bitmap) {
            if (null != bitmap) {
                ivLogo.setImageBitmap(bitmap);
                Bitmap blurImg = BlurImageTool.gaussBlur(bitmap,
                        bitmap.getWidth(), bitmap.getHeight(), 32, 64f);
                titleBar.setBackground(new BitmapDrawable(contextData
                        .getResources(), blurImg));
            } else {
                ivLogo.setImageDrawable(contextData
                        .getResources().getDrawable(R.drawable.matchcenter_databank_team_default_icon));
                titleBar.setBackgroundColor(contextData.getResources().getColor(R.color.fragTitleDefault));
            }
        }

    }

    /**
     * Static, and holding the activity only through a WeakReference, so a queued timeout message
     * does not keep a finished activity reachable; if the activity was collected, the message does
     * nothing.
     */
    static class LoadTimeoutHandler extends Handler {
        WeakReference<TeamDetailUI> actRef;

        public LoadTimeoutHandler(TeamDetailUI praAct) {
            actRef = new WeakReference<TeamDetailUI>(praAct);
        }

        @Override
        public void handleMessage(Message msg) {
            TeamDetailUI act = actRef.get();

            if (act != null) {
                act.dismissLoadingPopwin();
            }
        }
    }

    /**
     * Sleeps on a background thread, then posts to loadTimeoutHandler, which handles the message
     * on the thread that created it in onInit. An interruption ends the thread without posting.
     */
    private void startLoadTimeOutThread(final int time) {
        Thread timeOutThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(time);
                    loadTimeoutHandler.sendEmptyMessage(0);
                } catch (InterruptedException e) {
                }
            }
        });
        timeOutThread.start();
    }

    /**
     * With open true it expands, with false it collapses; either direction returns at once if the
     * header is already in that state. Collapse moves the title bar and pager up by the value
     * dpToPx gives for 62 and the back and follow buttons down by the same amount, fades the name
     * out, and shrinks the logo to 0.67 while moving it down by the value for 50. Expand animates
     * these views back to zero translation, scale 1 and full alpha.
     */
    private void titleAnimationSetup(boolean open) {
        Collection<Animator> animatorList = new ArrayList<Animator>();
        final AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator;
        int duration = 500;
        int fragHeight;
        if (open) {
            if (!isCollapsed) {
                return;
            }
            fragHeight = contentHeight;

            animator = AnimationTool.setAnimationTranslationY_Item(titleBar,
                    titleBar.getTranslationY(), 0, duration, 0);
            animatorList.add(animator);

            animator = AnimationTool.setAnimationTranslationY_Item(mIvBack,
                    mIvBack.getTranslationY(), 0, duration, 0);
            animatorList.add(animator);

            animator = AnimationTool.setAnimationTranslationY_Item(
                    btnFollowFlag, btnFollowFlag.getTranslationY(), 0, duration,
                    0);
            animatorList.add(animator);

            animator = AnimationTool.setAnimationAlpha_Item(tvName, 0, 1,
                    duration, 0);
            animatorList.add(animator);

            animator = AnimationTool.setAnimationScaleX_Item(ivLogo,
                    ivLogo.getScaleX(), 1, duration, 0);
            animatorList.add(animator);

            animator = AnimationTool.setAnimationScaleY_Item(ivLogo,
                    ivLogo.getScaleY(), 1, duration, 0);
            animatorList.add(animator);

            animator = AnimationTool.setAnimationTranslationY_Item(ivLogo,
                    ivLogo.getTranslationY(), 0, duration, 0);
            animatorList.add(animator);

            animator = AnimationTool.setAnimationTranslationY_Item(vpFragments,
                    vpFragments.getTranslationY(), 0, duration, 0);
            animatorList.add(animator);

            isCollapsed = false;
        } else {
            if (isCollapsed) {
                return;
            }
            // The content view grows by the same amount the pager moves up; expanding restores the
            // height stored in contentHeight.
            fragHeight = contentHeight + UiTool.dpToPx(contextData, 62);

            animator = AnimationTool
                    .setAnimationTranslationY_Item(titleBar, 0,
                            UiTool.dpToPx(contextData, 62) * -1, duration, 0);
            animatorList.add(animator);

            animator = AnimationTool.setAnimationTranslationY_Item(mIvBack, 0,
                    UiTool.dpToPx(contextData, 62), duration, 0);
            animatorList.add(animator);

            animator = AnimationTool.setAnimationTranslationY_Item(
                    btnFollowFlag, 0, UiTool.dpToPx(contextData, 62), duration,
                    0);
            animatorList.add(animator);

            animator = AnimationTool.setAnimationAlpha_Item(tvName, 1, 0,
                    duration, 0);
            animatorList.add(animator);

            animator = AnimationTool.setAnimationScaleX_Item(ivLogo, 1, 0.67F,
                    duration, 0);
            animatorList.add(animator);

            animator = AnimationTool.setAnimationScaleY_Item(ivLogo, 1, 0.67F,
                    duration, 0);
            animatorList.add(animator);

            animator = AnimationTool.setAnimationTranslationY_Item(ivLogo, 0,
                    UiTool.dpToPx(contextData, 50), duration, 0);
            animatorList.add(animator);

            animator = AnimationTool.setAnimationTranslationY_Item(vpFragments,
                    0, UiTool.dpToPx(contextData, 62) * -1, duration, 0);
            animatorList.add(animator);

            isCollapsed = true;
        }

        ViewGroup.LayoutParams param = contentView.getLayoutParams();
        param.height = fragHeight;
        contentView.setLayoutParams(param);
        animatorSet.playTogether(animatorList);
        // Posting defers the start to the title bar's message queue, after the new layout params
        // have been set.
        titleBar.post(new Runnable() {
            @Override
            public void run() {
                animatorSet.start();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        super.dispatchTouchEvent(ev);
        gestureDetector.onTouchEvent(ev);
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        // dy is positive when the finger moves up, e.g. a drag from y 800 to y 650 gives 150. Only
        // drags with more vertical than horizontal movement count.
        int dy = (int) (e1.getY() - e2.getY());
        int dx = (int) (e1.getX() - e2.getX());
        if (Math.abs(dy) - Math.abs(dx) > 0) {
            if (isCollapsed) {
                int index = vpFragments.getCurrentItem();
                if (!mHasStatisticsPage && index == 2) {
                    index = 3;
                }// 没有统计页卡时，资料页对应索引3
                TeamDetailBaseFragment frag = (TeamDetailBaseFragment) DataBankTeamFragFactory
                        .getFragment(index);
                // Expands only on a downward or zero drag while the visible fragment reports that
                // it is at its top; an upward drag while the header is expanded collapses it.
                if (dy <= 0 && frag.isAtTop()) {
                    titleAnimationSetup(true);
                }
            } else {
                if (dy > 0) {
                    titleAnimationSetup(false);
                }
            }
        }
        // Returns false so the scroll is never marked as consumed.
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
     * dm is set in initPageTitle, so this works only after onInit.
     */
    public int getScreenWidth() {
        return dm.widthPixels;
    }

    public int getLeagueId() {
        return mLeagueId;
    }

    public int getTeamId() {
        return mTeamId;
    }

    /**
     * TeamRankFragment is taken from factory index 1. A list of more than one league is handed to
     * it; a null, empty or single-entry list makes it load scores directly.
     */
    public void onLeagueListTeamScheLoaded(List<TeamLeagueInfo> leagueList) {

        TeamRankFragment teamRankFragment = (TeamRankFragment) DataBankTeamFragFactory
                .getFragment(1);

        if (null != leagueList && leagueList.size() > 1) {
            teamRankFragment.setLeagueList(leagueList);
        } else {
            teamRankFragment.startLoadScoreInfo();
        }
    }

    /**
     * Binds DataBankBaseNet to a BaseBean response, used for follow and unfollow requests.
     */
    class DataBankTeamFocusNet extends DataBankBaseNet<BaseBean> {
        public DataBankTeamFocusNet(Context contextData, NetConnect netConnect,
                                    DataBankBaseNet.OnNetConnectListener<BaseBean> onNetConnectListener) {
            super(contextData, netConnect, onNetConnectListener);
        }
    }

    /**
     * Same pattern for the follow-state query, typed to databankTeamFocusStatBean.
     */
    class DataBankTeamFocusStateNet extends DataBankBaseNet<databankTeamFocusStatBean> {
        public DataBankTeamFocusStateNet(Context contextData, NetConnect netConnect,
                                         DataBankBaseNet.OnNetConnectListener<databankTeamFocusStatBean> onNetConnectListener) {
            super(contextData, netConnect, onNetConnectListener);
        }
    }

    public class DatabankDetailPagerAdapter extends FragmentPagerAdapter {
        public DatabankDetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Pager positions match factory indexes, except that without the statistics tab
            // position 2 maps to index 3.
            return DataBankTeamFragFactory
                    .getFragment(!mHasStatisticsPage && position == 2 ? 3
                            : position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed whenever the adapter is
            // notified, so all pages are rebuilt.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // Three or four pages, matching the titles built in initPageTitle.
            return mTeamPageTitle.length;
        }
    }
}
