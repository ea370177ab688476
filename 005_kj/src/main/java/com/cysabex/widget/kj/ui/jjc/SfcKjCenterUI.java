/*
 * Hosts two pager tabs for a football lottery issue: draw details (SfcKjDetailUI) and pass
 * statistics (PassListUI). onCreate reads the lottery type and issue from the starting Intent,
 * asks the server for the issue list, and builds the title with an issue picker. It then creates
 * both fragments, giving each this activity as centerUI, and wires the pager and tab bar to follow
 * each other. The fragments read the public fields lotteryType, term, isR9 and sfcTeams from here,
 * so a pick in the issue popup updates term before telling both fragments to reload.
 */
package com.cysabex.widget.kj.ui.jjc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.cysabex.widget.kj.R;
import com.cysabex.widget.kj.bean.NewBulletinBean;
import com.cysabex.widget.kj.bean.NewLotteryInfoBean;
import com.cysabex.widget.kj.title.TitleBean;
import com.cysabex.widget.kj.title.TitleControl;
import com.cysabex.widget.kj.tool.KJTool;
import com.cysabex.widget.kj.tool.custom.CommonPopControl;
import com.cysabex.widget.kj.tool.custom.TabBtnControl;
import com.cysabex.widget.kj.tool.custom.ToBetLinearLayout;
import com.cysabex.widget.kj.ui.BaseFragment;
import com.cysabex.widget.kj.ui.BaseServerUI;
import com.velteren.common.domain.BaseBean;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 竞彩足彩
 */
public class SfcKjCenterUI extends BaseServerUI {

    private TitleControl titCtrl;
    private ViewPager scoreViewPager;
    private TabBtnControl tabBtn;
    private TabBtnControl.TabClickable tabClick;
    private ToBetLinearLayout toBetLinearLayout;//投注按钮
    private FragmentManager fragmentManager;
    /**
     * Position in data of the chosen issue; it is highlighted when the picker opens and set on
     * each pick.
     */
    private int currentIssueIndex = 0;// 记录此刻的期号选择
    public String lotteryType ; //彩种
    /**
     * A lotteryType equal to this means 14场胜负彩; any other value selects 任9 mode.
     */
    private final String lotteryTypeTag = "401";//彩种tag
    public String term;//开奖期号
    private String[] tabBtStrings = new String[] { "开奖详情", "过关统计" };//标题
    public ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();//fragment
    /**
     * Sets the page count, the offscreen page limit and the tab count, so it must match the size
     * of fragments.
     */
    private static final int FRAGMENT_NUM = 2 ; //fragment容量
    /**
     * Issue strings from the bulletin reply, in reply order; empty until that reply arrives, so a
     * picker opened earlier lists nothing.
     */
    private Vector<String> data = new Vector<String>();//期号容器
    /**
     * Read by PassListUI when a row is tapped and put into the detail Bundle.
     */
    public Vector<NewLotteryInfoBean.LotteryMatch> sfcTeams = new Vector<NewLotteryInfoBean.LotteryMatch>();//场次数据 
    public boolean isR9 = false;//是否任9玩法 
    /**
     * Set while the issue popup is open so that another tap can't stack a second popup; cleared on
     * dismiss.
     */
    private boolean isClick = false;
    
    private final int RESULT_BULLETIN_LIST=1;//请求公告列表的标记

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initFragments builds the two fragments afresh, each given this screen. The old ones are not
        // restored, nor the pager's state that names them: they get centerUI only from here, so the
        // system can't re-create them.
        super.onCreate(null);
        
        // Order matters: the views exist before the title uses them, the type and term are read
        // before the title and fragments use them, and initFragments sets fragmentManager before
        // initViewPager needs it.
        initView();
        getLotteryTypeAndTerm();
        getBulletinInfo();
        initTitle(); 
        initFragments();
        initViewPager();
        initTabBtn();
    }

    private void initView() {
        setContentView(R.layout.kj_sfc_ui);
        titCtrl = (TitleControl) findViewById(R.id.top_bar_control);
        scoreViewPager = (ViewPager) findViewById(R.id.scoreViewPager);
        scoreViewPager.setSaveEnabled(false);
        tabBtn = (TabBtnControl) findViewById(R.id.tab_score);
        toBetLinearLayout = (ToBetLinearLayout) findViewById(R.id.toBetButton);
        toBetLinearLayout.setVisibility(View.VISIBLE);//显示投注按钮
    }

    /**
     * 获取彩种和期号
     */
    private void getLotteryTypeAndTerm(){
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The Intent must carry extras with both keys; with no extras at all, this line throws a
        // NullPointerException.
        lotteryType = bundle.getString("bulletin_lottery");
        term = bundle.getString("bulletin_term");
        // Example: "401" gives isR9 false and the title 14场胜负彩; any other type gives true and
        // 任选9场.
        isR9 = !lotteryTypeTag.equals(lotteryType);     
    }
    
    /**
     * 获取公告期号数据
     */
    private void getBulletinInfo(){
        // Requested with the fixed tag rather than lotteryType, so the picker offers the same
        // issues in both modes; the reply comes back in onDataLoaded.
        getOpenServer().getBulletinList(RESULT_BULLETIN_LIST, lotteryTypeTag, null, "1", "7");
    }
    
    /**
     * 公告请求成功
     */
    @Override
    protected void onDataLoaded(int returncode, BaseBean bean) {
        super.onDataLoaded(returncode, bean);
        NewBulletinBean nbean =  JSONObject.parseObject(bean.getRespMesg(), NewBulletinBean.class);     
        if (null != nbean) {
            // Moves the page's list into nbean.list, or null when no page came back, ahead of
            // getItemList.
            nbean.list = nbean.kgListPage == null? null : nbean.kgListPage.list;
            List<NewBulletinBean.BulletinItem> list = nbean.getItemList();
            //创建容器 保存全部期号数据
            if (data == null) {
                data = new Vector<String>();
                
            } else {
                // Replaces any earlier issues so that a repeated reply doesn't duplicate them.
                data.clear();
            }
            //逐个加进去
            for (NewBulletinBean.BulletinItem item : list) {
                data.add(item.getIssue());
            }
        }
    }
    /**
     * 初始化标题栏
     */
    private void initTitle() {
        // 设置期号选择按钮图片 
        final  Button rightView = new Button(context);
        rightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.kj_socre_cz_title_down, 0);
        rightView.setBackgroundResource(android.R.color.transparent);
        rightView.setTextColor(getResources().getColor(R.color.kj_list_item_bg_white));
        rightView.setPadding(0, KJTool.dp2Px(this, 2), 0, KJTool.dp2Px(this, 2));
        rightView.setText(term + "期");
        String lotteryName = isR9? "任选9场" :"14场胜负彩" ;
        TitleBean titleBean = new TitleBean(1, this, lotteryName, rightView, false);
        titCtrl.bindView(titleBean);
        titCtrl.viewRoot.setBackgroundResource(R.drawable.kj_sfc_title_bg);

        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isClick) {
                    isClick = true;
                    // 改变图片
                    rightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.kj_socre_cz_title_up, 0);
                    // 调出弹窗
                    final CommonPopControl control = new CommonPopControl(that);
                    control.popType = 3;
                    // currentIssueIndex marks the current choice in the popup list.
                    control.bindLayout(data, 3, currentIssueIndex);
                    control.showAsDropDown(titCtrl);

                    // 添加弹窗消失监听事件
                    control.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            isClick = false;
                            rightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.kj_socre_cz_title_down,0);
                        }
                    });

                    // 设置按钮监听
                    control.setOnItemClickLis(new CommonPopControl.OnItemClickLis() {
                        @Override
                        public void onItemClick(int pos, String season) {
                            // Dismissing fires the listener above, which clears isClick and
                            // restores the down arrow.
                            control.dismiss();
                            rightView.setText(season + "期");
                            currentIssueIndex = pos;
                            // term must change before the two changeData calls below, as each
                            // fragment re-reads it from this activity; the casts rely on
                            // initFragments putting SfcKjDetailUI at 0 and PassListUI at 1.
                            term = season;
                            ((SfcKjDetailUI)fragments.get(0)).changeData();
                            ((PassListUI)fragments.get(1)).changeData();
                        }
                    });
                }
            }
        });
        
        // Gives the bet button the current lottery type.
        toBetLinearLayout.setCaizhong(lotteryType);//彩种
    }

    private void initViewPager() { 
        scoreViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        // 初始化适配器
        PagerAdapter pagerAdapter = new PagerAdapter(fragmentManager, fragments);
        scoreViewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 keeps both fragments' views alive once created, rather
        // than destroying the off-screen one.
        scoreViewPager.setOffscreenPageLimit(FRAGMENT_NUM);
    }
    
    /**
     * public--》全部fragment都要调用
     */
    private void initFragments() {
        SfcKjDetailUI kjFragment = new SfcKjDetailUI();
        PassListUI passListUI = new PassListUI();
        // Each fragment reads its lottery data from this activity through centerUI, so it must be
        // set here before the pager creates their views.
        kjFragment.centerUI = this;
        passListUI.centerUI = this;
        fragments.add(0, kjFragment);
        fragments.add(1, passListUI);
        fragmentManager = getSupportFragmentManager();
    }

    public class PagerAdapter extends FragmentStatePagerAdapter {
        ArrayList<BaseFragment> fragments;

        public PagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            // Fixed at FRAGMENT_NUM rather than taken from the list size.
            return FRAGMENT_NUM;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same prebuilt instance each time instead of creating a new one.
            return fragments.get(position);
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            pageChange(position);
        }
    }

    public void pageChange(int position) {
        // A swipe updates the tab highlight and then calls tabClick, which sets the pager to the
        // page it is already on, so tab taps and swipes share one path.
        tabBtn.adapter.setPos(position);
        tabClick.tabClick(position);
    }

    private void initTabBtn() {
        tabClick = new TabBtnControl.TabClickable() {

            @Override
            public void tabClick(int selIndex) {
                // Tapping a tab moves the pager, whose listener then runs pageChange to highlight
                // that tab.
                scoreViewPager.setCurrentItem(selIndex);
            }
        };

        tabBtn.initView(FRAGMENT_NUM, tabBtStrings, tabClick);
        tabBtn.adapter.isChangBg = true;
    }
}
