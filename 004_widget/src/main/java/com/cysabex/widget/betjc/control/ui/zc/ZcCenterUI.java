/*
 * Runs a football betting screen where a grouped popup picks a play type and a ViewPager then
 * shows two fragments for it, a 串关 page at index 0 and a 单关 page at index 1. The popup's first
 * group lists the fixed play types from Config. Its second group holds fixed shortcut entries.
 * Server items fetched at start are appended to either group, and picking one either jumps to a
 * play type, opens another lottery or opens a web view. The chosen group, child and page are saved
 * under the lottery id and restored on the next launch. The bet button forwards to the superclass
 * only after the selected-match count passes its limits.
 */
package com.cysabex.widget.betjc.control.ui.zc;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betconfirm.ui.act.JxJczqUI;
import com.cysabex.widget.betconfirm.ui.act.ZcDgPopupUI;
import com.cysabex.widget.betconfirm.ui.fragment.CfmBottomFragment;
import com.cysabex.widget.bethm.ui.HMListUI;
import com.velteren.bet.util.Util;
import com.cysabex.widget.betjc.control.datagetter.jcagainst.ZcDataGetter;
import com.cysabex.widget.betjc.control.fragment.BaseJcFragment;
import com.cysabex.widget.betjc.control.fragment.zc.BaseZcFragment;
import com.cysabex.widget.betjc.control.fragment.zc.Zc2x1;
import com.cysabex.widget.betjc.control.fragment.zc.ZcBqc;
import com.cysabex.widget.betjc.control.fragment.zc.ZcHt;
import com.cysabex.widget.betjc.control.fragment.zc.ZcHt2;
import com.cysabex.widget.betjc.control.fragment.zc.ZcQcbf;
import com.cysabex.widget.betjc.control.fragment.zc.ZcRqspf;
import com.cysabex.widget.betjc.control.fragment.zc.ZcSpf;
import com.cysabex.widget.betjc.control.fragment.zc.ZcZjq;
import com.cysabex.widget.betjc.control.ui.BaseJcCenterUI;
import com.cysabex.widget.betjc.control.widget.SelectPopup;
import com.cysabex.widget.betjc.module.bean.JcTimeIntervalBean;
import com.cysabex.widget.betjc.module.datagetter.JcAgainstDataGetter;
import com.cysabex.widget.betjc.module.xmlparser.LotteryListitemBean;
import com.velteren.bet.config.LotteryConfig;
import com.velteren.bet.domain.JcBetItemBean;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.SharedDataTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.baidu.mobstat.StatService;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseJcCenterUI and fills in its shared fields, such as contentView, mCurFragment,
 * playTypeSelPopup, allGroupCell and onSelCountListener, which the superclass and the callbacks
 * here read.
 */
public class ZcCenterUI extends BaseJcCenterUI {

    /**
     * Holds the pages for the current play type, always rebuilt as a pair: the first is built with
     * false (串关), the second with true (单关). The pager adapter reads this list live, so clearing
     * and refilling it followed by notifyDataSetChanged swaps every page.
     */
    private List<BaseZcFragment> zcFragments = new ArrayList<BaseZcFragment>();
    /**
     * Page titles, kept parallel to zcFragments by index.
     */
    private List<String> vpTitleList = new ArrayList<String>();

    private ViewPager vpFragmentContainer;
    private PagerTabStrip pagerTabStrip;
    private FragmentStatePagerAdapter fragmentPagerAdapter;

    /**
     * Created lazily on the first showProgressDlg call and reused after that.
     */
    private Dialog progressDialog;

    private ViewGroup vg_center_container;


    /**
     * Cached copy of Config.G_GROUP_NAMES, filled on first use by getGroupNameList.
     */
    private List<String> groupNameArr;
    /**
     * Cached per-group child names: the Config entries first, then any active server entries
     * appended by getChildNameList.
     */
    private List<List<String>> childNameArr;

    private Button btnBet;
    private View btnFilter;

    private View btnMenu;
    /**
     * Fetches the extra recommended entries once from onInit; its callback stores them in
     * mOtherDanGuanListBean.
     */
    private ZcDataGetter mZc = new ZcDataGetter(this);
    //其它推荐单关数据
    private LotteryListitemBean mOtherDanGuanListBean;

    /**
     * Parallel tables: index i of G_PLAY_TYPES, G_FRAGMENT_CLASS and G_PLAY_TYPES_NAME all
     * describe one play type, so all three must be reordered or extended together, and each has 8
     * entries.
     */
    private interface Config {

        /**
         * Play type codes used to map an incoming ParamBean.playType, or a server playTypeId, to a
         * child position in group 0.
         */
        String[] G_PLAY_TYPES = new String[]{"4077", "4076", "4071", "4073", "4072", "4074", "JCZQ2X1","4075"};

        /**
         * Each class is instantiated by reflection through a public constructor taking one boolean
         * (the 单关 flag), so every class listed here must declare one.
         */
        Class[] G_FRAGMENT_CLASS = new Class[]{ZcHt2.class, ZcSpf.class, ZcRqspf.class,
                ZcQcbf.class, ZcZjq.class, ZcBqc.class, Zc2x1.class, ZcHt.class};

        /**
         * 玩法中文名称
         */
        String[] G_PLAY_TYPES_NAME = new String[]{"胜平负/让球", "胜平负", "让球胜平负",
                "全场比分", "总进球", "半全场", "二选一","混合过关"};
        /**
         * otherItemClick switches on these positions, so this order must match its cases 0, 1 and
         * 2.
         */
        String[] G_PLAY_TYPE_OTHER = new String[]{"精选2串1", "热门单关", "参与合买"};

        String[] G_GROUP_NAMES = new String[]{"选择玩法","推荐"};
        /**
         * Row i holds the fixed children of group i, and its length marks where server-supplied
         * entries begin in that group's popup list.
         */
        String[][] G_CHILD_NAMES = new String[][]{G_PLAY_TYPES_NAME,G_PLAY_TYPE_OTHER};
    }

    /**
     * The order matters: onSelCountListener and the popup are set up before onPopupItemClick
     * builds the first fragments, so the new fragments receive a non-null listener.
     */
    @Override
    protected void onInit() {

        // Must run before setContentView, or Android rejects the window feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        contentView = LayoutInflater.from(this).inflate(R.layout.betjc_basejc_zc_center, null);

        setContentView(contentView);

        vpFragmentContainer = (ViewPager) findViewById(R.id.vp_fragment_container);
        pagerTabStrip = (PagerTabStrip) findViewById(R.id.pagertab);
        pagerTabStrip.setTabIndicatorColor(0xff21455b);
        pagerTabStrip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        pagerTabStrip.setBackgroundColor(Color.TRANSPARENT);
        pagerTabStrip.setDrawFullUnderline(false);
        pagerTabStrip.setGravity(Gravity.CENTER);
        pagerTabStrip.setTextColor(Color.WHITE);
        vpFragmentContainer.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Keeps mCurFragment in step with the visible page, so the bet button, filter and
                // tips act on the page the user sees.
                mCurFragment = zcFragments.get(position);
                // Re-renders the bet button text and alpha for the new page's own selection count.
                onSelCountListener.onSelMatchCount(mCurFragment
                        .getSelMatchCount());

                View bottomBar = ZcCenterUI.this
                        .findViewById(R.id.bet_bottom_bar);

                // A page with no matches hides the bottom bet bar entirely.
                if (mCurFragment.getCurMatchCount() <= 0) {
                    bottomBar.setVisibility(View.GONE);
                } else {
                    bottomBar.setVisibility(View.VISIBLE);
                }

                // Persists the page index (0 for 串关, 1 for 单关) with the current group and child so
                // the next launch reopens the same page.
                saveSelPlayTypeIdx(GroupCell.S_curSelGroup,GroupCell.S_curSelChild,position);

                if (mCurFragment instanceof BaseZcFragment) {
                    BaseZcFragment zcFragment = (BaseZcFragment) mCurFragment;
                    // Calls updateBetBl only when the fragment's current bet position differs from
                    // the last saved one, so the refresh is skipped when nothing changed.
                    if (zcFragment.getCurrentBetBlPos() != zcFragment
                            .getLastSavedBetBlPos()) {
                        zcFragment.updateBetBl();
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Every scroll state change marks all pages as visible to the user, not only the
                // page being settled on.
                for (int i = 0; i < zcFragments.size(); i++) {
                    zcFragments.get(i).setUserVisibleHint(true);
                }
            }
        });

        btnBack = (Button) findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Resets CfmBottomFragment's static values before closing, so the next bet screen
                // starts fresh.
                CfmBottomFragment.initStaticValue();
                finish();
            }
        });

        v_except_title = contentView.findViewById(R.id.v_except_title);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivJianTou = (ImageView) findViewById(R.id.iv_jian_tou);

        ((View) tvTitle.getParent()).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.d("lkf", "玩法切换按钮点了");

                // The popup anchors below the parent of the clicked title row; updateView
                // refreshes it so the highlighted child matches the current selection.
                playTypeSelPopup.showAsDropDown((View) v.getParent());
                playTypeSelPopup.updateView();
                onPopupShow();
            }
        });

        btnMenu = findViewById(R.id.btn_menu);
        btnMenu.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onMenuClick();
            }
        });

        btnFilter = findViewById(R.id.btn_match_filter);
        btnFilter.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Guards against a click arriving before any play type has produced a current
                // fragment.
                if (getCurFragment() != null) {
                    getCurFragment().showFilterPopup();
                }
            }
        });

        btnBet = (Button) findViewById(R.id.btn_bet);
        // Starts dimmed at half alpha (128 of 255) until the selection count reaches the
        // fragment's minimum.
        btnBet.getBackground().setAlpha(128);
        btnBet.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Builds the bet parameters from the current page; onBtnBet below replaces them
                // with a 单关 version when needed.
                ParamBean paramBean = new ParamBean(
                        getCurFragment().getLotteryId(),
                        getCurFragment().getPlayType());
                paramBean.term = getCurFragment().getTermNo();
                onBtnBet(paramBean, getCurFragment().getAllBetItemBean());
            }
        });

        fragmentManager = getSupportFragmentManager();

        // Must run before onPopupItemClick at the end of onInit, which dismisses playTypeSelPopup.
        initPlayTypeSelPopup();

        // Three button states. For example, with a minimum of 2: a count of 0 shows "请至少选2场比赛结果"
        // at alpha 128, a count of 1 shows "已选1场" at alpha 128, and a count of 3 shows "已选3场,下一步"
        // at alpha 255.
        onSelCountListener = new BaseJcFragment.OnSelCountListener() {
            @Override
            public void onSelMatchCount(int selCount) {
                Log.d("lkf", "onSelMatchCount======   " + selCount);
                if (btnBet == null) {
                    return;
                }
                String text;
                int alphaValue;
                // The minimum comes from the current page, so the same count can be enough on one
                // page and too few on another.
                int minSelMatchCount = getCurFragment().getMinSelMatchCount();
                if (selCount < 1) {
                    alphaValue = 128;
                    text = "请至少选" + minSelMatchCount + "场比赛结果";
                } else if (selCount < minSelMatchCount) {
                    alphaValue = 128;
                    text = "已选" + selCount + "场";
                } else {
                    alphaValue = 255;
                    text = "已选" + selCount + "场,下一步";
                }

                btnBet.getBackground().setAlpha(alphaValue);
                btnBet.setText(text);
            }
        };


        vg_center_container = (ViewGroup) contentView.findViewById(R.id.center_container);

        // Fixes the bet bar to exactly one screen width in pixels, so it stays put when the wider
        // center container shifts for the menu.
        contentView.findViewById(R.id.ll_bet_bar).setLayoutParams(
                new LayoutParams(getResources().getDisplayMetrics().widthPixels,
                        LayoutParams.MATCH_PARENT));

        llMenuBar = (LinearLayout) contentView.findViewById(R.id.ll_menu_bar);

        // The menu slot is 70dp wide; the center container is made screen width plus this amount
        // so showMenu can slide it left by the same width.
        width_menu_cotainer = Util.dpToPx(this, 70);

        // For example, on a 1080px-wide screen with 70dp equal to 210px, the container becomes
        // 1290px wide.
        LayoutParams lpCenterContainer = new LayoutParams((int) (width_menu_cotainer + getResources().getDisplayMetrics().widthPixels), 0);
        lpCenterContainer.weight = 1;
        vg_center_container.setLayoutParams(lpCenterContainer);


        TextView tvTips = (TextView) contentView.findViewById(R.id.tv_sp_tips);
        tvTips.setVisibility(View.VISIBLE);
        tvTips.setText("页面赔率仅供参考，请以出票赔率为准");

        // -1 means no play type was passed in; it fails the range check below and leads to the
        // saved selection.
        int playTypeIdx = -1;
        int groupIdx = 0;

        ParamBean pb = getParam();
        // Despite the name, this is the number of play types (8) and serves only as the upper
        // bound for the incoming index.
        int groupCount = Config.G_PLAY_TYPES.length;

        if (pb != null) {
            String playType = pb.playType;
            playTypeIdx = Util.getIdxFromArr(Config.G_PLAY_TYPES, playType);
        }

        // Layout of pos: [0] group, [1] child, [2] pager page.
        int[] pos = new int[3];
        if (playTypeIdx >= 0
                && playTypeIdx < groupCount) {
            pos[0] = groupIdx;
            pos[1] = playTypeIdx;
        } else {

            // Falls back to the saved selection; readSelPlayTypeIdx yields {0,0,0} when nothing is
            // saved or the saved text cannot be parsed.
            pos = readSelPlayTypeIdx();

            // Rejects a stale saved position by checking both values against 8 and resetting to
            // group 0, child 0.
            if (pos[0] >= Config.G_PLAY_TYPES.length
                    || pos[1] >= Config.G_PLAY_TYPES.length) {
                pos[0] = groupIdx;
                pos[1] = 0;
            }
        }

        // Builds the fragment pair and the title for the chosen play type.
        onPopupItemClick(pos[0], pos[1]);

        // An incoming ParamBean decides the page (1 when isDanGuan, else 0); without one, a saved
        // page is used only if it is 0 or 1.
        if (pb != null) {
            vpFragmentContainer.setCurrentItem(pb.isDanGuan ? 1 : 0);
        } else if (pos[2] >= 0 && pos[2] <= 1) {
            vpFragmentContainer.setCurrentItem(pos[2]);
        }
        // Asynchronous load of the extra entries; when it arrives, the stored bean feeds
        // getChildNameList and the popup is rebuilt so the new entries show up.
        mZc.getOtherDanGuanList(new JcAgainstDataGetter.OnOtherDgDataListener() {
            @Override
            public void onOtherDgData(LotteryListitemBean bean) {
                mOtherDanGuanListBean = bean;
                updatePlayTypeSelPopup();
            }
        } , getCurrentLotteryId());
    }

    @Override
    public String getCurrentLotteryId() {
        // Also serves as the shared-data key under which saveSelPlayTypeIdx stores the selection.
        return "407";
    }

    @Override
    public List<String> getGroupNameList() {
        // Filled only once; later calls return the same list instance.
        if (groupNameArr == null || groupNameArr.size() == 0) {
            groupNameArr = new ArrayList<String>();
            for (int i = 0; i < Config.G_GROUP_NAMES.length; i++) {
                groupNameArr.add(Config.G_GROUP_NAMES[i]);
            }
        }
        return groupNameArr;
    }

    @Override
    public List<String> getChildNameList(int groupPos) {
        if (childNameArr == null || childNameArr.size() == 0) {
            childNameArr = new ArrayList<List<String>>();
            for (int i = 0; i < Config.G_CHILD_NAMES.length; i++) {
                List<String> childArr = new ArrayList<String>();
                for (int j = 0; j < Config.G_CHILD_NAMES[i].length; j++) {
                    childArr.add(Config.G_CHILD_NAMES[i][j]);
                }

                childNameArr.add(childArr);
            }
        }
        if (mOtherDanGuanListBean != null && mOtherDanGuanListBean.list != null && mOtherDanGuanListBean.list.size() > 0) {
            List<LotteryListitemBean.listitem> configList = mOtherDanGuanListBean.list;
            List<String> groupChildArr = childNameArr.get(groupPos);
            // Clears everything past the fixed Config entries, which drops the previous server
            // entries for this group.
            groupChildArr.subList(Config.G_CHILD_NAMES[groupPos].length, groupChildArr.size()).clear();
            for (int i = 0; i < configList.size(); i++) {
                LotteryListitemBean.listitem lstItem = configList.get(i);
                // A missing or non-numeric status parses to 0 and hides the item; only positive
                // values are shown.
                int status = Util.parseInt(lstItem.status, 0);
                if (status > 0) {
                    int parentLocation = Util.parseInt(lstItem.getParentLocation(), -1);
                    if (groupPos == parentLocation) {
                        String showName = lstItem.playName;
                        // The display name falls back from playName to the name mapped from
                        // playTypeId, then to an empty string.
                        if (StringTool.isNull(showName)) {
                            showName = LotteryConfig.LotteryNameMap.get(lstItem.playTypeId);
                        }
                        childNameArr.get(groupPos).add(StringTool.getDefultNotNullStr(showName, ""));
                    }
                }
            }
        }
        // Returns the cached list itself, so a later call for the same group changes lists already
        // handed out.
        return childNameArr.get(groupPos);
    }

    @Override
    public void onPopupItemClick(int groupPos, int childPos) {

        switch (groupPos) {
            case 0:
                if (childPos >= 0
                        && childPos < Config.G_PLAY_TYPES.length) {

                    chuanGuanItemClick(childPos);
                    // Group 0 children are the only choices that change the title, the stored
                    // selection and the saved state.
                    setTitle(Config.G_PLAY_TYPES_NAME[childPos]);
                    GroupCell.S_curSelGroup = groupPos;
                    GroupCell.S_curSelChild = childPos;
                    // Saves the new play type together with the page that is currently shown.
                    saveSelPlayTypeIdx(groupPos, childPos, vpFragmentContainer.getCurrentItem());
                } else {
                    handleOtherJump(groupPos, childPos, Config.G_PLAY_TYPES);
                }
                break;
            case 1:
                if (childPos >= 0
                        && childPos < Config.G_PLAY_TYPE_OTHER.length) {
                    otherItemClick(childPos);
                } else {
                    handleOtherJump(groupPos, childPos, Config.G_PLAY_TYPE_OTHER);
                }
                break;
            default:
                break;
        }

        if (playTypeSelPopup != null) {
            playTypeSelPopup.dismiss();
        }
    }

    /**
     * 串关界面处理
     *
     * @param childPos
     */
    private void chuanGuanItemClick(int childPos) {
        if (zcFragments == null) {
            zcFragments = new ArrayList<BaseZcFragment>();
        }
        zcFragments.clear();
        vpTitleList.clear();

        try {
            // Reflection needs the boolean constructor described in Config; false gives the 串关
            // page and true gives the 单关 page.
            BaseZcFragment zcChuanGuan = (BaseZcFragment) Config.G_FRAGMENT_CLASS[childPos].getConstructor(boolean.class).newInstance(false);
            BaseZcFragment zcDanGuan = (BaseZcFragment) Config.G_FRAGMENT_CLASS[childPos].getConstructor(boolean.class).newInstance(true);

            // Both pages get 100dp of bottom padding.
            int bottomPadding = UiTool.dpToPx(100);
            zcChuanGuan.setBottomPadding(bottomPadding);
            zcDanGuan.setBottomPadding(bottomPadding);

            zcFragments.add(zcChuanGuan);
            zcFragments.add(zcDanGuan);
            vpTitleList.add("  串关  ");
            vpTitleList.add("  单关  ");
            // The pager's current index (0 or 1) is read before the adapter refreshes; it always
            // fits the two-element list.
            mCurFragment = zcFragments.get(vpFragmentContainer
                    .getCurrentItem());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        if (zcFragments != null && zcFragments.size() > 0) {

            for (int i = 0; i < zcFragments.size(); i++) {
                // New fragments receive the shared onSelCountListener so their count changes
                // update the bet button.
                zcFragments.get(i).setOnSelCountListener(onSelCountListener);

                zcFragments
                        .get(i)
                        .setOnTimeIntervalTipsListener(
                                new BaseJcFragment.OnTimeIntervalTipsListener() {
                                    @Override
                                    public void onTipList(
                                            final List<JcTimeIntervalBean.JcTimeIntervalInfo> infoList) {
                                        // Shows the first tip; the close handler in
                                        // showTimeIntervalTips walks through the rest of the list.
                                        showTimeIntervalTips(
                                                infoList.get(0),
                                                infoList);
                                    }
                                });
            }
            // Hides any tip left over from the previous play type before the new pages load their
            // own.
            hideTimeIntervalTips();
            // Reuses the adapter when the pager already has it; because getItemPosition returns
            // POSITION_NONE, notifyDataSetChanged recreates every page from the new list.
            if (fragmentPagerAdapter != null
                    && vpFragmentContainer.getAdapter() == fragmentPagerAdapter) {
                fragmentPagerAdapter.notifyDataSetChanged();
            } else {
                fragmentPagerAdapter = getNewFragmentPagerAdapter();
                vpFragmentContainer.setAdapter(fragmentPagerAdapter);
            }
        } else {
            // 默认取第一个
            chuanGuanItemClick(0);
        }
    }

    /**
     * Cases follow the order of Config.G_PLAY_TYPE_OTHER; any other position does nothing.
     */
    private void otherItemClick(int childPos) {
        switch (childPos) {
            case 0:
                //精选2串1 点击事件
                ActivityTool.forwardTarget(ZcCenterUI.this, JxJczqUI.class);
                break;
            case 1:
                //热门单关 点击事件
                ActivityTool.forwardTarget(ZcCenterUI.this, ZcDgPopupUI.class);
                break;
            case 2:
                //参与合买 点击事件
                ActivityTool.forwardTarget(that, "uikey_bet_hm", new String[][]{{HMListUI.HM_FROM, getCurrentLotteryId()}});
                break;
        }
    }


    @Override
    protected void onBtnBet(ParamBean paramBean, List<JcBetItemBean> beanArr) {
        BaseZcFragment fragment = (BaseZcFragment) getCurFragment();
        if (fragment != null) {
            // 下注场次数
            int selCount = fragment.getSelMatchCount();

            if (selCount <= 0) {
                return;
            }

            if (selCount == 1 && !fragment.isDanGuan()) {
                return;
            }

            // 最多选场不能大于最大过关数量
            if (selCount > fragment.getMaxSelMatchCount()) {
                return;
            }
            // The button's ParamBean never sets isDanGuan, so the 单关 page builds its own bean with
            // the flag set.
            if (fragment.isDanGuan()) {
                ParamBean myParamBean = new ParamBean(
                        fragment.getLotteryId(), fragment.getPlayType());
                myParamBean.term = fragment.getTermNo();
                myParamBean.isDanGuan = true;
                super.onBtnBet(myParamBean, beanArr);
            } else {
                super.onBtnBet(paramBean, beanArr);
            }
        }
    }

    @Override
    protected void onMenuItemClick(MenuItem menuItem) {
        switch (menuItem) {
            case TO_HM:
                // 合买文案打点
                StatService.onEvent(getContext(), "ZC_BET_RIGHT_TO_HM", "竞足右侧导航“参与合买”按钮");
                break;
            case PLAY_INFO:
                StatService.onEvent(getContext(), "ZC_BET_RIGHT_PLAY_INFO", "竞足右侧导航“玩法介绍”按钮");
                break;
            default:
                break;
        }
        dismissMenu();
    }

    @Override
    protected void dismissMenu() {
        isMenuShow = false;

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        lp.weight = 1;
        lp.leftMargin = 0;
        vg_center_container.setLayoutParams(lp);
    }

    @Override
    protected void showMenu() {
        isMenuShow = true;

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        lp.weight = 1;
        lp.leftMargin = (int) -width_menu_cotainer;
        vg_center_container.setLayoutParams(lp);

        onMenuUpdate(llMenuBar);

        vg_center_container.invalidate();
    }

    /**
     * The adapter reads zcFragments and vpTitleList live, so both must keep the same size.
     */
    private FragmentStatePagerAdapter getNewFragmentPagerAdapter() {
        return new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return zcFragments.size();
            }

            public CharSequence getPageTitle(int position) {
                return vpTitleList.get(position);
            }

            @Override
            public Fragment getItem(int position) {
                final BaseZcFragment fragment = zcFragments.get(position);
                // The loading listener is attached each time the pager asks for the page, so it is
                // set again whenever a page is recreated.
                fragment.setOnDataLoadingListener(new BaseJcFragment.OnDataLoadingListener() {

                    @Override
                    public void onFinish() {
                        // Only the page currently on screen may close the progress dialog, so a
                        // background page that finishes loading cannot hide it early.
                        if (vpFragmentContainer.getCurrentItem() == zcFragments
                                .indexOf(fragment)) {
                            cancelProgressDlg();
                        }

                        View bottomBar = ZcCenterUI.this
                                .findViewById(R.id.bet_bottom_bar);
                        BaseJcFragment currentFragment = getCurFragment();
                        // The bottom bar follows the current page's match count, which may be a
                        // different page from the one that just finished.
                        if (currentFragment.getCurMatchCount() <= 0) {
                            bottomBar.setVisibility(View.GONE);
                        } else {
                            bottomBar.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onLoading() {
                    }

                    @Override
                    public void onBefore() {
                        showProgressDlg();
                    }
                });
                return zcFragments.get(position);
            }

            // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged,
            // which is what lets a play type switch replace both pages.
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        };
    }

    /**
     * ProgressDialog.show both creates and displays the dialog on first use; later calls reuse it
     * and reshow it only if it is hidden.
     */
    protected void showProgressDlg() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(getContext(), "", "连接中...");
            progressDialog.setCancelable(true);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Safe to call when no dialog was ever created.
     */
    protected void cancelProgressDlg() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    protected View getButtonMenu() {
        return btnMenu;
    }

    /**
     * Tolerates a layout without the tips container.
     */
    protected void hideTimeIntervalTips() {
        View container = findViewById(R.id.ll_tips_container);
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Shows one tip, whose text scrolls and opens its URL in a web view when the URL is valid.
     * Closing a tip stores "<id>,<current millis>" under the fragment's key for the tip's gameId,
     * removes the head of infoList, and then shows the head of the current fragment's queue or
     * hides the container once infoList is empty.
     */
    protected void showTimeIntervalTips(final JcTimeIntervalBean.JcTimeIntervalInfo info,
                                        final List<JcTimeIntervalBean.JcTimeIntervalInfo> infoList) {
        findViewById(R.id.ll_tips_container).setVisibility(View.VISIBLE);

        TextView tv_tips = (TextView) findViewById(R.id.tv_tips);
        tv_tips.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_tips.setText(info.markTxt);
        if (URLUtil.isValidUrl(info.txtUrl)) {
            tv_tips.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    ActivityTool.toWebviewUI(getContext(), null,
                            new String[][]{{"url", info.txtUrl}});
                }
            });
        } else {
            // Clears any click handler left by an earlier tip that had a valid URL.
            tv_tips.setOnClickListener(null);
        }
        Button btn_tick = (Button) findViewById(R.id.btn_close_tips);
        ((View) btn_tick.getParent()).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                SharedDataTool.setSharedData(
                        (Activity) getContext(),
                        getCurFragment().getTimeIntervalSharedKey(
                                info.gameId), info.id + ","
                                + System.currentTimeMillis());

                infoList.remove(0);
                if (infoList.size() > 0) {
                    showTimeIntervalTips(
                            getCurFragment().getTimeIntervalInfoQueue()
                                    .get(0), infoList);
                } else {
                    hideTimeIntervalTips();
                }
            }
        });
    }

    @Override
    protected void initPlayTypeSelPopup() {

        allGroupCell.clear();
        final List<String> groupNameArr = getGroupNameList();
        for (int i = 0; i < groupNameArr.size(); i++) {

            GroupCell gCell = new GroupCell();
            gCell.groupName = groupNameArr.get(i);
            GroupCell.S_curSelGroup = 0;
            GroupCell.S_curSelChild = 0;
            List<String> childNameArr = getChildNameList(i);
            for (int j = 0; j < childNameArr.size(); j++) {
                ChildCell cCell = new ChildCell();
                cCell.playTypeName = childNameArr.get(j);
                gCell.children.add(cCell);
            }
            allGroupCell.add(gCell);
        }

        playTypeSelPopup = new SelectPopup(getContext(), 3,
                UiTool.dpToPx(10), UiTool.dpToPx(10), UiTool.dpToPx(10),
                UiTool.dpToPx(10)) {

            @Override
            public String getGroupName(int groupPos) {
                return allGroupCell.get(groupPos).groupName;
            }

            @Override
            public int getGroupCount() {
                return allGroupCell.size();
            }

            @Override
            public Object getGroup(int groupPos) {
                return allGroupCell.get(groupPos);
            }

            @Override
            public View getGroupView(int groupPos) {
                View groupView = LayoutInflater.from(getContext()).inflate(
                        R.layout.betjc_playtype_sel_popup_group, null);
                TextView tvGroupName = (TextView) groupView
                        .findViewById(R.id.tv_group_name);
                // Reads the group names captured when this popup was built, not the current
                // allGroupCell.
                tvGroupName.setText(groupNameArr.get(groupPos));

                return groupView;
            }

            @Override
            public View getChildView(final int groupPos, final int childPos,
                                     View convertView, ViewGroup parent) {
                Button btn = (Button) LayoutInflater.from(getContext())
                        .inflate(R.layout.betjc_sel_btn, null);
                GroupCell gCell = allGroupCell.get(groupPos);
                // String concatenation always gives the button text, even when a name is null.
                btn.setText("" + gCell.children.get(childPos).playTypeName);

                boolean isSel = false;
                // Only the child at the static selected group and child is highlighted, using the
                // corner9 background with white text.
                if (groupPos == GroupCell.S_curSelGroup
                        && childPos == GroupCell.S_curSelChild) {
                    isSel = true;
                }
                if (isSel) {
                    btn.setTextColor(Color.WHITE);
                    btn.setBackgroundResource(R.drawable.betjc_corner9);
                } else {
                    btn.setTextColor(0xff939393);
                    btn.setBackgroundResource(R.drawable.betjc_corner8);
                }

                btn.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Goes through the same dispatch as any popup choice, then refreshes the
                        // side menu if it is open.
                        ZcCenterUI.this.onPopupItemClick(groupPos, childPos);
                        if (isMenuShow()) {
                            onMenuUpdate(llMenuBar);
                        }
                    }
                });

                btn.setHeight(dpToPx(35));

                return btn;
            }

            @Override
            public int getChildCount(int groupPos) {
                return allGroupCell.get(groupPos).children.size();
            }

            @Override
            public Object getChild(int groupPos, int childPos) {
                return allGroupCell.get(groupPos).children.get(childPos);
            }
        };

        // Forwards dismissal to onPopupDissmiss so the screen can react when the popup closes.
        playTypeSelPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                ZcCenterUI.this.onPopupDissmiss();
            }
        });
    }

    /**
     * Every fragment add or replace also hides the time-interval tip, so a tip from the previous
     * fragment does not stay on screen.
     */
    @Override
    protected void replaceFragmentSyn(int viewId, BaseJcFragment fragment,
                                      String tag) {
        super.replaceFragmentSyn(viewId, fragment, tag);
        hideTimeIntervalTips();
    }

    @Override
    protected void addFragmentSyn(int viewId, BaseJcFragment fragment,
                                  String tag) {
        super.addFragmentSyn(viewId, fragment, tag);
        hideTimeIntervalTips();
    }

    @Override
    protected void replaceFragment(BaseJcFragment fragment, String tag) {
        super.replaceFragment(fragment, tag);
        hideTimeIntervalTips();
    }

    @Override
    protected void addFragment(int viewId, BaseJcFragment fragment, String tag) {
        super.addFragment(viewId, fragment, tag);
        hideTimeIntervalTips();
    }

    /**
     * 记录选中的玩法和过关方式
     *
     * @param groupPos
     * @param childPos
     * @param isDanGuan
     */
    protected void saveSelPlayTypeIdx(int groupPos, int childPos,
                                      int isDanGuan) {
        String data = groupPos + "," + childPos + "," + isDanGuan;
        boolean is = SharedDataTool.setSharedData(this,
                getCurrentLotteryId(), data);
        Log.d("lkf_test", "保存选中玩法+过关:" + is);
    }

    @Override
    protected int[] readSelPlayTypeIdx() {
        String posStr = SharedDataTool.getSharedData(this,
                getCurrentLotteryId());

        int[] idx = new int[3];
        try {
            String[] posStrArr = posStr.split(",");
            idx[0] = Integer.parseInt(posStrArr[0]);
            idx[1] = Integer.parseInt(posStrArr[1]);
            idx[2] = Integer.parseInt(posStrArr[2]);
        } catch (Exception e) {
            idx[0] = 0;
            idx[1] = 0;
            idx[2] = 0;
        }
        return idx;
    }

    /**
     * Handles popup positions past a group's fixed children. It rebuilds the list of active items
     * for the group with the same status and parent-location filter as getChildNameList, so
     * childPos minus the fixed count indexes it. For example, group 1 with childPos 4 picks the
     * second active item.
     */
    private void handleOtherJump(int groupPos, int childPos, Object[] chilTypes) {
        if (childPos >= chilTypes.length) {
            if (mOtherDanGuanListBean == null || mOtherDanGuanListBean.list == null || mOtherDanGuanListBean.list.size() <= 0) {
                return;
            }
            //特殊的玩法
            List<LotteryListitemBean.listitem> otherJump = new ArrayList<>();
            for (int i = 0; i < mOtherDanGuanListBean.list.size(); i++) {
                LotteryListitemBean.listitem lstItem = mOtherDanGuanListBean.list.get(i);
                int statusInt = Util.parseInt(lstItem.getStatus(), 0);
                int parentLocation = Util.parseInt(lstItem.parentLocation, -1);
                if (statusInt > 0 && parentLocation == groupPos) {
                    otherJump.add(lstItem);
                }

            }
            int index = childPos - chilTypes.length;
            if (index >= 0 && index < otherJump.size()) {
                // 0: jump to a lottery play type, 1: open the url in a web view
                int playSwitch = Util.parseInt(otherJump.get(index).getPlaySwitch(), 1);
                switch (playSwitch) {
                    case 0:
                        String playTypeId = otherJump.get(index).playTypeId;
                        // A play type of this lottery switches locally to that play type and then
                        // to the 单关 page; any other play type opens its own lottery by gameId.
                        if (LotteryTypeTool.isJczq(playTypeId)) {
                            int playTypePos = Util.getIdxFromArr(Config.G_PLAY_TYPES, playTypeId);
                            if (playTypePos >= 0) {
                                onPopupItemClick(0, playTypePos);
                                vpFragmentContainer.setCurrentItem(1);
                            }
                        } else {
                            ParamBean pb = new ParamBean(otherJump.get(index).gameId, playTypeId);
                            LotteryTypeTool.toLotteryById((Activity) getContext(), pb);
                        }
                        break;
                    case 1:
                        ActivityTool.toWebviewUI(getContext(), null, new String[][]{{"url", otherJump.get(index).url}});
                        break;
                }
            }

        }
    }
}
