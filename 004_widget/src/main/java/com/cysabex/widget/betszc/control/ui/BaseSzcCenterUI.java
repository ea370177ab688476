/*
 * Base activity for a number-lottery betting screen, with a title bar, a side menu, an optional
 * play-type area with a pull-down panel, a fragment container and a bottom bar. Subclasses supply
 * the fragment list, the container id, the term info and an optional play-type view. The current
 * fragment, held in mCurFragment, checks and supplies the bet content. The bet button turns that
 * content into SzcBetItemBean entries, appends them to mBetItemList and starts the confirmation
 * activity. A result code of 500, or the launching intent once the window is attached, brings the
 * list back through handleBetContentFromOutside. Local broadcasts, received only between onStart
 * and onStop, update the bottom totals, the trend jump and the pull-down move flag.
 */
package com.cysabex.widget.betszc.control.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bet.control.tool.ControlTool;
import com.cysabex.widget.betconfirm.domain.bean.BaseShoppingBean;
import com.cysabex.widget.betconfirm.ui.act.BaseBetUI;
import com.cysabex.widget.betconfirm.ui.act.BetConfirmSzGpcUI;
import com.cysabex.widget.betconfirm.ui.act.ShoppingSucUI;
import com.cysabex.widget.betconfirm.ui.fragment.CfmBottomFragment;
import com.cysabex.widget.betgpc.common.GpcUtil;
import com.cysabex.widget.betgpc.trend.PullDownScorllTouchLister;
import com.cysabex.widget.bethm.ui.HMListUI;
import com.cysabex.widget.betszc.common.SzcConfig;
import com.cysabex.widget.betszc.common.SzcUtil;
import com.cysabex.widget.betszc.control.fragment.BaseSzcFragment;
import com.cysabex.widget.betszc.control.fragment.BaseZhtcFragment;
import com.cysabex.widget.betszc.control.fragment.SzcBasePullDownFragment;
import com.cysabex.widget.betszc.module.betcontent.BaseSzc;
import com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent;
import com.cysabex.widget.betszc.module.playtype.IJxPlayType;
import com.velteren.bet.domain.SzcBetItemBean;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.ActivationTool;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.LocalLocalReceiverTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseSzcCenterUI extends BaseBetUI {
    /**
     * Filled by the subclass's getTermInfo; both toBetConfirm variants refuse to continue unless
     * it is non-null and has a non-empty currentTermNo.
     */
    protected BaseSzc.SzcTermInfo mTermInfo;
    /**
     * New bet items are appended here, and handleBetContentFromOutside replaces the whole list
     * with the one passed back, so it builds up across trips to the confirmation screen.
     */
    protected List<SzcBetItemBean> mBetItemList = new ArrayList<SzcBetItemBean>();
    private View mContentView;// 根
    private View mBottomBar;
    /**
     * 标题栏
     */
    private View mTitleBar;
    protected TextView mTvTitle;
    private LinearLayout mMenuContainer;
    private LinearLayout mllCenter;
    /**
     * Set by openMenu and onMenuOpen and cleared by closeMenu; the title menu button and the menu
     * key both read it to decide which way to toggle.
     */
    private boolean mIsMenuShow = false;

    protected BaseSzcFragment getCurrentFragment() {
        return mCurFragment;
    }

    /**
     * Assigned by replaceFragment and addFragment. Most methods here dereference it through
     * getCurrentFragment, and the end of onCreate reads its lottery id, so a fragment must be set
     * by then.
     */
    protected BaseSzcFragment mCurFragment;

    private SzcBetItemBean mCurBetItemBean;

    private LocalBroadcastManager mlocalBroadcastManager;
    private BroadcastReceiver mBetContentReceiver;
    /**
     * Registers mBetContentReceiver in onStart and unregisters it in onStop.
     */
    protected LocalLocalReceiverTool localReceiverTool;

    protected FrameLayout playTypeViewGroup;
    protected FrameLayout pulldownView;
    /**
     * Stays null until initPullDown runs; every use checks for null first, and its canMove flag
     * gates the trend jump.
     */
    public PullDownScorllTouchLister pullDownScorllTouchLister;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window to keep the focused field visible instead of resizing the
        // layout, and STATE_UNCHANGED leaves the keyboard as it was.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                        | WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        ActivationTool aTool = new ActivationTool(that);
        aTool.activationToTxt();
        localReceiverTool=new LocalLocalReceiverTool();

        LayoutInflater mInflater = LayoutInflater.from(this);
        // Kept in mContentView because the bet flow later posts its delayed clearing runnables on
        // this root view.
        mContentView = mInflater.inflate(R.layout.betszc_szc_center_ui, null);
        setContentView(mContentView);
        // Runs before any view lookups, so the term request starts as early as possible.
        getTermInfo();
        mllCenter = (LinearLayout) findViewById(R.id.ll_center);
        pulldownView = (FrameLayout) findViewById(R.id.pulldownView);
        playTypeViewGroup = (FrameLayout) findViewById(R.id.fr_center_container);
        mMenuContainer = (LinearLayout) this.findViewById(R.id.ll_menu_container);
        // Puts mllCenter back to full width with weight 1 and no left margin, so the screen opens
        // with the menu hidden.
        closeMenu();

        mTitleBar = findViewById(R.id.title_bar);
        // mTvTitle is only looked up after this call, so an override must not call updateTitle
        // from inside onTitleBarInit.
        onTitleBarInit(mTitleBar);
        mTvTitle = (TextView) mTitleBar.findViewById(R.id.tv_title);

        mBottomBar = findViewById(R.id.bet_bottom_bar);
        onBottomBarInit(mBottomBar);

        findViewById(R.id.btn_bet).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toBetConfirm();
            }
        });
        findViewById(R.id.btn_clear).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing is delegated to whichever fragment is current.
                getCurrentFragment().clearBetContent();
            }
        });
        // When a subclass returns a view, pull_parent, the play-type frame, the pull-down frame
        // and the view itself are sized to the screen width, and the view becomes the frame's only
        // child.
        View playTypeView = onInitPlayTypeView(mInflater);
        if (playTypeView != null) {
            ViewGroup pullViewGroup = (ViewGroup) mContentView.findViewById(R.id.pull_parent);
            LayoutParams lpPlayTypeVg = new LayoutParams(getResources().getDisplayMetrics().widthPixels, LayoutParams.MATCH_PARENT);
            pullViewGroup.setLayoutParams(lpPlayTypeVg);
            playTypeViewGroup.getLayoutParams().width = GpcUtil.getScrParams(this)[0];
            pulldownView.getLayoutParams().width = GpcUtil.getScrParams(this)[0];
            LayoutParams lp = new LayoutParams(getResources().getDisplayMetrics().widthPixels, LayoutParams.MATCH_PARENT);
            playTypeView.setLayoutParams(lp);
            if (playTypeViewGroup.getChildCount() > 0) {
                // Empties the frame first so the play-type frame never holds more than one view.
                playTypeViewGroup.removeAllViews();
            }
            playTypeViewGroup.addView(playTypeView);
        }
        mlocalBroadcastManager = LocalBroadcastManager.getInstance(that);
        mBetContentReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                // Missing extras default to 0, so the bottom text then reads "共 0 注, 0 元".
                if ("action.betszc.info".equals(action)) {
                    int zhu = intent.getIntExtra("extra_zhu_count", 0);
                    int money = intent.getIntExtra("extra_bet_money", 0);
                    ((TextView) findViewById(R.id.tv_bottom_msg)).setText("共 " + zhu + " 注, " + money + " 元");
                } else if ("action.betszc.trend".equals(action)) {
                    // Only jumps to the trend screen while a pull-down listener exists and its
                    // canMove flag is true.
                    if (pullDownScorllTouchLister != null && pullDownScorllTouchLister.canMove) {
                        gotoTrend();
                    }
                } else if ("action.betszc.pulldownflag".equals(action)) {
                    if (pullDownScorllTouchLister != null) {
                        // The move flag defaults to true when the boolean extra is missing.
                        pullDownScorllTouchLister.canMove = intent.getBooleanExtra("boolean.betszc.pulldownflag", true);
                        GpcUtil.logInfo("pullDownScorllTouchLister.canMove==" + pullDownScorllTouchLister.canMove);
                    }
                }
            }
        };
        //对彩种状态进行显示
        ControlTool.displaySellStatus(that, new ParamBean(mCurFragment.getLotteryId(), null));

    }

    /**
     * Hook for subclasses; it does nothing here and is reached only from the trend broadcast.
     */
    protected void gotoTrend() {
    }


    public void setPullDownView() {
    }

    /**
     * 对data下拉框进行控制
     */
    protected void initPullDown(int maxHight, int mindHeight, SzcBasePullDownFragment basePullDownFragment) {
        // Puts the panel fragment into pulldownView, then builds the touch listener. The listener
        // takes the minimum height before the maximum, which is the reverse of this method's
        // parameter order.
        replaceFragment(R.id.pulldownView, basePullDownFragment, "", false);
        pullDownScorllTouchLister = new PullDownScorllTouchLister(playTypeViewGroup, pulldownView, mindHeight, maxHight, basePullDownFragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the scroll position only when the listener's showType is non-zero.
        if (pullDownScorllTouchLister != null && pullDownScorllTouchLister.showType != 0) {
            pullDownScorllTouchLister.reSetScroll();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (pullDownScorllTouchLister != null) {
            // Every touch in the window passes through the pull-down listener first, with
            // playTypeViewGroup as the view. Its return value is ignored, so normal dispatch
            // always continues.
            pullDownScorllTouchLister.onTouch(playTypeViewGroup, ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Loads any bet items carried by the launching intent, once the window is attached.
        handleBetContentFromOutside(this.getIntent());
    }

    /**
     * 子类重写 加载玩法界面
     */
    protected View onInitPlayTypeView(LayoutInflater mInflater) {
        // Returning null skips all the play-type sizing in onCreate.
        return null;
    }


    protected void replaceFragment(BaseSzcFragment szcFragment) {
        // UIWidget.equals matches only the same fragment instance, so indexOf with a temporary
        // wrapper finds this fragment's entry. If there is no entry, indexOf gives -1, get throws,
        // the exception is caught and the title stays unchanged.
        mCurFragment = szcFragment;
        try {
            List<UIWidget> uiWidgets = (List<UIWidget>) getUiWidgets();
            updateTitle(uiWidgets.get(uiWidgets.indexOf(new UIWidget(mCurFragment))).title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The play type is the fragment's tag. commitAllowingStateLoss lets the swap happen even
        // after state has been saved, at the cost of possibly losing it on restore.
        fragmentManager.beginTransaction().replace(getFragmentContainerId(), szcFragment, szcFragment.getPlayType())
                .commitAllowingStateLoss();
    }

    /**
     * 同步替换, 替换后立即执行executePendingTransactions
     */
    protected void replaceFragmentSyn(BaseSzcFragment szcFragment) {
        replaceFragment(szcFragment);
        // Running pending transactions at once attaches the new fragment before returning;
        // handleBetContentFromOutside depends on this before it loads content into it.
        fragmentManager.executePendingTransactions();
    }

    protected void addFragment(BaseSzcFragment szcFragment) {
        mCurFragment = szcFragment;
        // Unlike replaceFragment, this leaves the title unchanged and adds the fragment on top
        // rather than replacing the container's content.
        onPostResume();
        fragmentManager.beginTransaction().add(getFragmentContainerId(), szcFragment, szcFragment.getPlayType())
                .commitAllowingStateLoss();
    }

    @Override
    public Context getContext() {
        return that;
    }

    /**
     * 得到对应fragment的容器
     */
    protected abstract int getFragmentContainerId();

    /**
     * The order matters: handleBetContentFromOutside picks entries 0, 1 and 2 by play type, so a
     * Z6 item needs at least three entries.
     */
    protected abstract List<? extends UIWidget> getUiWidgets();

    /**
     * Pairs a play fragment with its title; the fragment alone decides equality.
     */
    protected static class UIWidget {
        public BaseSzcFragment szcFragment;
        public String title;

        public UIWidget(BaseSzcFragment szcFragment) {
            super();
            this.szcFragment = szcFragment;
        }

        public UIWidget(BaseSzcFragment szcFragment, String title) {
            super();
            this.szcFragment = szcFragment;
            this.title = title;
        }

        @Override
        public boolean equals(Object o) {
            // Compares by instance identity, and a wrapper with a null fragment never matches
            // anything.
            return szcFragment != null && szcFragment == ((UIWidget) o).szcFragment;
        }
    }

    public int dpToPx(Context context, int dpValue) {
        // Converts using the display density, e.g. 70 dp at density 2.0 gives 140 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }


    /**
     * Inflates one menu row, sets its label and click handler, and appends it to the given bar;
     * meant to be called from onMenuOpen.
     */
    protected void createRightMenuItem(ViewGroup menuBar, String itemName, OnClickListener l) {
        View menuItem = LayoutInflater.from(this).inflate(R.layout.betjc_right_menu_item, null);
        TextView tv_join_hm = (TextView) menuItem.findViewById(R.id.tv_menu_item_name);
        tv_join_hm.setText(itemName);
        menuItem.setOnClickListener(l);
        menuBar.addView(menuItem);
    }

    /**
     * Default only sets the flag; overrides fill menuContainer, which openMenu has just emptied.
     */
    protected void onMenuOpen(ViewGroup menuContainer) {
        mIsMenuShow = true;
    }

    protected void openMenu() {
        mIsMenuShow = true;
        // Empties the container before the hook refills it, then shifts the center area left by a
        // 70 dp negative margin, editing its current params in place, to show the menu.
        mMenuContainer.removeAllViews();
        LayoutParams lp = (LayoutParams) mllCenter.getLayoutParams();
        lp.leftMargin = -dpToPx(getContext(), 70);
        mllCenter.invalidate();
        onMenuOpen(mMenuContainer);
    }

    protected void closeMenu() {
        mIsMenuShow = false;
        // New params rather than edited ones: a height of 0 with weight 1 fills the remaining
        // vertical space, and the zero margin slides the center back.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        lp.weight = 1.0f;
        lp.leftMargin = 0;
        mllCenter.setLayoutParams(lp);
    }

    protected boolean isMenuShow() {
        return mIsMenuShow;
    }

    /**
     * 得到标题栏布局
     */
    protected void onTitleBarInit(View titleBar) {
        // The menu button is found on the activity rather than on titleBar; it toggles the menu
        // the same way the menu key does.
        findViewById(R.id.tv_menu).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMenuShow()) {
                    closeMenu();
                } else {
                    openMenu();
                }
            }
        });
        titleBar.findViewById(R.id.tv_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the confirmation bottom bar's static values before leaving, as the
                // hardware back key does in onKeyDown.
                CfmBottomFragment.initStaticValue();
                finish();
            }
        });
    }

    /**
     * 得到底部栏布局
     */
    protected void onBottomBarInit(View bottomBar) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only resets the static values; super still handles the key, so back behaves as
                // usual.
                CfmBottomFragment.initStaticValue();
                break;
            case KeyEvent.KEYCODE_MENU:
                // The hardware menu key toggles the side menu just like the title menu button.
                if (isMenuShow()) {
                    closeMenu();
                } else {
                    openMenu();
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void updateTitle(String title) {
        // Requires mTvTitle, which is only set partway through onCreate.
        mTvTitle.setText(title);
    }

    protected LocalBroadcastManager getlocalBroadcastManager() {
        return mlocalBroadcastManager;
    }

    @Override
    public void onStart() {
        // Registered before super.onStart and removed in onStop, so the three broadcasts are only
        // handled while the activity is started.
        localReceiverTool.registerReceiver(that, mBetContentReceiver, new String[]{
                "action.betszc.info", "action.betszc.trend", "action.betszc.pulldownflag"
        });
        super.onStart();
    }

    @Override
    public void onStop() {
        localReceiverTool.unRegisterReceiver();
        super.onStop();
    }

    /**
     * 获取期数对象 最新期号
     */
    protected abstract void getTermInfo();

    /**
     * Each content becomes one SzcBetItemBean whose bet line is playType + "%" + content + ";",
     * e.g. play type "A" with line "1,2" gives "A%1,2;". With no contents the existing list is
     * still sent.
     */
    protected void toBetConfirm(String lotteryId, String playType, String playTypeName,
                                BaseSzcBetContent... szcBetContent) {
        if (mTermInfo != null && StringTool.isNotNull(mTermInfo.currentTermNo)) {
            Intent intent = new Intent(this, BetConfirmSzGpcUI.class);
            ParamBean paramBean = new ParamBean();
            paramBean.lotteryId = lotteryId;
            paramBean.playType = playType;
            paramBean.term = mTermInfo.currentTermNo;
            intent.putExtra("param_lottery", paramBean);
            for (int i = 0; i < szcBetContent.length; i++) {
                String betContentShow = szcBetContent[i].parseToShowContent();
                String betContentLine = szcBetContent[i].parseToBetContent();
                SzcBetItemBean betItemBean = new SzcBetItemBean(lotteryId, playType, playTypeName,
                        szcBetContent[i].getZhuCount(), szcBetContent[i].getTotalMoney(), betContentShow,
                        playType + "%" + betContentLine + ";");
                mBetItemList.add(betItemBean);
            }
            intent.putExtra("betitemlist_lottery", (Serializable) mBetItemList);
            // Request code 500; onActivityResult checks the result code, not this request code.
            startActivityForResult(intent, 500);
            // About 500 ms after launching, every fragment's content is cleared. A failure in one
            // fragment is swallowed so the rest are still cleared.
            mContentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (UIWidget uiw : getUiWidgets()) {
                        try {
                            uiw.szcFragment.clearBetContent();
                        } catch (Exception e) {
                        }
                    }
                }
            }, 500);
        } else {
            Toast.makeText(that, "当前彩期未获取,请稍后", Toast.LENGTH_SHORT).show();
            // No term yet: the user sees a toast and the term is requested again.
            getTermInfo();
        }
    }

    protected void toBetConfirm() {
        // A null message means the current selection is valid.
        String errMsg = getCurrentFragment().isBetContentLegalWithMsg();
        if (errMsg == null) {
            if (mTermInfo != null && StringTool.isNotNull(mTermInfo.currentTermNo)) {
                Intent intent = new Intent(this, BetConfirmSzGpcUI.class);
                String lotteryId = getCurrentFragment().getLotteryId();
                String playType = getCurrentFragment().getPlayType();
                ParamBean paramBean = new ParamBean();
                paramBean.lotteryId = lotteryId;
                paramBean.playType = playType;
                paramBean.term = mTermInfo.currentTermNo;
                paramBean.content = getCurrentFragment().getBetContent();
                intent.putExtra("param_lottery", paramBean);
                List<String> betContentList = getCurrentFragment().getBetContentList();
                // A null list means the fragment's selection is one bet item, using its own note
                // count and total money.
                if (betContentList == null) {
                    mCurBetItemBean = new SzcBetItemBean(lotteryId, playType,
                            getCurrentFragment().getPlayTypeName(), getCurrentFragment().getZhuCount(),
                            getCurrentFragment().getTotalMoney(), getCurrentFragment().getBetContentDisplay(),
                            playType + "%" + getCurrentFragment().getBetContent() + ";");
                    mBetItemList.add(mCurBetItemBean);
                } else {
                    List<String> betContentShowList = getCurrentFragment().getBetContentDisplayList();
                    // One item per content line. The display text falls back to "" when the
                    // display list is shorter. Play types that implement IJxPlayType count 1 note
                    // per line; all others repeat the fragment's total count on each line. Money
                    // is notes × 2, e.g. 3 notes give 6.
                    for (int i = 0; i < betContentList.size(); i++) {
                        String betContent = betContentList.get(i);
                        String betContentShow = "";
                        if (i < betContentShowList.size()) {
                            betContentShow = betContentShowList.get(i);
                        }
						int zhu ;
						if(getCurrentFragment() instanceof IJxPlayType) {
							zhu = 1;
						}else {
							zhu = getCurrentFragment().getZhuCount();
						}
                        SzcBetItemBean betItemBean = new SzcBetItemBean(lotteryId, playType,
                                getCurrentFragment().getPlayTypeName(), zhu,
                                zhu * 2, betContentShow,
                                playType + "%" + betContent + ";");
                        mBetItemList.add(betItemBean);
                    }
                }
                intent.putExtra("betitemlist_lottery",
                        (Serializable) mBetItemList);
                // Broadcasts "aciton.tobetconfirm" before launching the confirmation screen.
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("aciton.tobetconfirm"));
                startActivityForResult(intent, 500);

                mContentView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        for (UIWidget uiw : getUiWidgets()) {
                            try {
                                uiw.szcFragment.clearBetContent();
                            } catch (Exception e) {
                            }
                        }
                    }
                }, 500);
            } else {
                Toast.makeText(that, "当前彩期未获取,请稍后", Toast.LENGTH_SHORT).show();
                getTermInfo();
            }
        } else {
            // When the selection is invalid, this decides between onShake and showing the error.
            // Empty content always shakes. Content with no digit 0–9 shakes only if the fragment
            // needs it. For example "" shakes, while "1,2" shows errMsg.
            String betContent = getCurrentFragment().getBetContent();
            boolean auto = false;
            if (StringTool.isNotNull(betContent)) {
                boolean isContainsNum = false;
                char[] chars = betContent.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    if (chars[i] >= '0' && chars[i] <= '9') {
                        isContainsNum = true;
                        break;
                    }
                }
                if (!isContainsNum && getCurrentFragment().isNeedToUseShake()) {
                    auto = true;
                } else {
                    auto = false;
                }
            } else {
                auto = true;
            }
            if (auto) {
                getCurrentFragment().onShake();
            } else {
                Toast.makeText(getContext(), errMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        System.out.println("BaseSzcCenterUI---onActivityResult--resultCode:" + resultCode);
        // Result code 500 means the confirmation screen passed back bet data.
        if (resultCode == 500) {
            handleBetContentFromOutside(data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void handleBetContentFromOutside(Intent intent) {
        // Anything other than a List under this key gives a fresh empty list, so a return without
        // the extra drops the items built up so far.
        Serializable object = intent.getSerializableExtra("betitemlist_lottery");
        if (object != null && object instanceof List) {
            mBetItemList = (List<SzcBetItemBean>) intent.getSerializableExtra("betitemlist_lottery");
        } else {
            mBetItemList = new ArrayList<SzcBetItemBean>();
        }
        // When an item to edit is passed, its play type picks the fragment and tab: JX and BZ use
        // entry 0 and tab 0, DT uses entry 1 with no tab change, Z3 uses entry 1 and tab 1, and Z6
        // uses entry 2 and tab 2. Any other play type keeps the current fragment.
        mCurBetItemBean = (SzcBetItemBean) intent.getSerializableExtra("szgpcBetItemBean");
        if (mCurBetItemBean != null) {

            SzcConfig.SzcPlayType sType = SzcUtil.getSzcPlayType(mCurBetItemBean.playType);
            List<UIWidget> uiWidgets = (List<UIWidget>) getUiWidgets();
            BaseSzcFragment newFragment = getCurrentFragment();
            TabHost tabHost = getTabHost();
            switch (sType) {
                case JX:
                case BZ:
                    newFragment = uiWidgets.get(0).szcFragment;
                    if (tabHost != null) {
                        tabHost.setCurrentTab(0);
                    }
                    break;
                case DT:
                    newFragment = uiWidgets.get(1).szcFragment;
                    break;
                case Z3:// 组三
                    newFragment = uiWidgets.get(1).szcFragment;
                    if (tabHost != null) {
                        tabHost.setCurrentTab(1);
                    }
                    break;
                case Z6:// 组六
                    newFragment = uiWidgets.get(2).szcFragment;
                    if (tabHost != null) {
                        tabHost.setCurrentTab(2);
                    }
                    break;
                default:
                    break;
            }
            if (newFragment != null) {
                if (newFragment != getCurrentFragment()) {
                    // Synchronous, so after this the new fragment is current and attached before
                    // its content object is read.
                    replaceFragmentSyn(newFragment);
                }
                BaseSzcBetContent szcBetContent = getCurrentFragment().getSzcBetContent();
                // The stored bet string is parsed into a content object of the current fragment's
                // type, then loaded into the fragment.
                szcBetContent = szcBetContent.convert(mCurBetItemBean.betContent);
                newFragment.updateByBetContent(szcBetContent);
            }
        } else {
            try {
                // No item to edit: the current selection is cleared, and any exception is printed
                // and ignored.
                getCurrentFragment().clearBetContent();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Default null makes handleBetContentFromOutside skip every tab change.
     */
    protected TabHost getTabHost() {
        return null;
    }

    protected void toHmHall(String lotteryId){
        // Opens HMListUI with the lottery id under "HM_FROM".
        ActivityTool.forwardTarget(this, HMListUI.class, new String[][] {
                { "HM_FROM", lotteryId }});
    }

    /**
     * 玩法说明
     */
    protected void toPlayInfo(String lotteryId) {
        Intent intent = new Intent();
        intent.putExtra("lotteryId", lotteryId);
        // Opens the screen registered under "uikey_playinfo", passing the lottery id.
        ActivityTool.toHostNativeByUikey(context, "uikey_playinfo", intent);
    }

    @Override
    public void afterSucceedFlush() {

    }

    /**
     * 显示详情
     */
    public void showBetDetail(BaseSzcBetContent betContent, final String term, final int zhu, final int bei, final int zhui, final int betMoney, final String holdOnId) {
        // Closes any open detail popup first and reuses detailView if it still exists. The dismiss
        // listener nulls both fields, so the next call after a dismiss inflates a fresh view. The
        // content shown comes from the current fragment, which the cast requires to be a
        // BaseZhtcFragment.
        closeBetDetail();
        if(detailView==null){
            detailView = LayoutInflater.from(this).inflate(R.layout.betszc_zhtc_confirm_detail, null);
        }
        detailPop = new PopupWindow(detailView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        detailView.setOnClickListener(new OnClickListener() {//点击弹窗关闭
            @Override
            public void onClick(View v) {
                detailPop.dismiss();
            }
        });
        detailPop.setFocusable(true);
        // A background drawable lets the focusable popup close on outside touches and the back
        // key.
        detailPop.setBackgroundDrawable(new BitmapDrawable());
        int x = 0;
        // Centers a 380 dp tall panel, e.g. 1920 px height at density 3 gives (1920 − 1140) / 2 =
        // 390 px.
        int y =  (getResources().getDisplayMetrics().heightPixels - UiTool.dpToPx(this, 380))/2;// 竖直方向居中
        detailPop.showAtLocation(mTitleBar, Gravity.LEFT | Gravity.TOP, x, y);
        detailPop.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                detailPop = null;
                detailView = null;
            }
        });

        TextView detailTxt = (TextView) detailView.findViewById(R.id.detailTxt);
        detailTxt.setText(((BaseZhtcFragment)getCurrentFragment()).getCurrentBetContent().parseToShowContent());

        ((TextView) detailView.findViewById(R.id.detailBeiTxt)).setText(bei+"");		// 倍数
        ((TextView) detailView.findViewById(R.id.detailQiTxt)).setText(zhui+"");		// 期数
        ((TextView) detailView.findViewById(R.id.detailZhuTxt)).setText("1");	// 注数
        ((TextView) detailView.findViewById(R.id.detailMoneyTxt)).setText("¥"+betMoney);	// 投注总金额
        ((TextView) detailView.findViewById(R.id.detailZtTxt)).setText("永追此号");
        setXieyiClick(detailView.findViewById(R.id.ivXieyiCheck), detailView.findViewById(R.id.tvXieyi));

        detailView.findViewById(R.id.commitBtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops here when checkUserPwd fails. Otherwise a balance of at least betMoney
                // sends the fragment's shop URL, and a smaller balance opens the recharge prompt.
                if(!checkUserPwd()){//未设置密码
                    return;
                }
                if(getUserMoney()>=betMoney){
                    try {
                        BaseZhtcFragment baseZhtcFragment = (BaseZhtcFragment) getCurrentFragment();
                        String shopUrl = baseZhtcFragment.getShopUrl(term, zhu, bei, zhui, betMoney, holdOnId);
                        sendBetUrl(shopUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else{
                    shoppingFailDialog(1, "马上充值", "您的余额不足,请及时充值!");//提示余额不足
                }
            }
        });

        detailView.findViewById(R.id.btn_exit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                detailPop.dismiss();
            }
        });

    }

    @Override
    public void shoppingSucDialog(BaseShoppingBean shoppingBean) {
        // Opens the success screen, sending "" for every field when the bean is null, then calls
        // finishReturn with 1 and 503.
        String lotteryId = getCurrentFragment().getLotteryId();
        Log.d("szcbet", lotteryId + "........." + (shoppingBean == null ? "" : shoppingBean.getPlanNo()));
        ActivityTool.forwardTarget(this, ShoppingSucUI.class, new String[][]{
                {"gameid", lotteryId},
                {"openTime", shoppingBean == null ? "" : shoppingBean.openTime},
                {"planNo", shoppingBean == null ? "" : shoppingBean.getPlanNo()},
                {"orderNo", shoppingBean == null ? "" : shoppingBean.orderNo},
                {"amount", shoppingBean == null ? "" : shoppingBean.amount},
        });
        finishReturn(1, 503);
    }
}
