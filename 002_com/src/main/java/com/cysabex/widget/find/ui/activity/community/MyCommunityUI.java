/*
 * Hosts a four-tab "my community" screen with a count row for joined clubs, posts, follows and
 * fans. Each tab pairs a layout with a fragment, and the fragments are added to the container
 * lazily and then hidden or shown. The counts come from a member query with id 0 that runs on
 * every resume and whenever a fragment calls onCommunityDataChange. isFirst and isClickFatie
 * decide which tabs onResume refreshes. The posting button is visible only while tab 1 is
 * selected.
 */
package com.cysabex.widget.find.ui.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.domain.detail.FindSnsMemberBean;
import com.cysabex.widget.find.service.community.MyCommunityCallBack;
import com.cysabex.widget.find.tool.FindSnsMemberTool;
import com.cysabex.widget.find.tool.FindTool;
import com.cysabex.widget.find.ui.activity.tiezidetail.FindFaTieUI;
import com.cysabex.widget.find.ui.control.dialog.CommonPopwindow;
import com.cysabex.widget.find.ui.fragment.bar.MyBarFragment;
import com.cysabex.widget.find.ui.fragment.community.FindAttentionFragment;
import com.cysabex.widget.find.ui.fragment.community.FindFansFragment;
import com.cysabex.widget.find.ui.fragment.homepage.FindContentFragment;
import com.velteren.common.ui.BaseFragment;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.find.domain.FindParamBean;
import com.velteren.member.util.UserTool;

/**
 * @description: 我的社区
 */
public class MyCommunityUI extends BaseUI implements MyCommunityCallBack {
    private TabObj[] tabObjs;
    private final int tabSize = 4;
    private int selTabIndex = 0;
    private FindSnsMemberTool mFindSnsMemberTool;
    /**
     * True until the first onResume finishes; that first resume follows onCreate, so the fragments
     * are not refreshed then.
     */
    private boolean isFirst = true;
    private LinearLayout layoutFatie;
    private CommonPopwindow cpw;
    /**
     * Set when the posting screen is opened, so the next resume refreshes the post list in tab 1.
     */
    private boolean isClickFatie = false;
    /**
     * Only the first count query shows a loading popup; later queries update the counts silently.
     */
    private boolean isShowLoading = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_mycommunity);
        getIntents();
        initViews();
        setClickListener();
    }

    @Override
    public void onResume() {
        super.onResume();

        getUserData();

        // Later resumes refresh tab 2 each time, and refresh tab 1 only after a return from the
        // posting screen.
        if (!isFirst) {//第一次进入时不进行刷新
            ((FindAttentionFragment) tabObjs[2].fagment).onRefresh();

            if (isClickFatie) {
                isClickFatie = false;
                //发完帖子界面刷新
                ((FindContentFragment) tabObjs[1].fagment).onRefresh();
            }

        }

        if (isFirst) {
            isFirst = false;
        }
    }

    private void getIntents() {
        // The tab index arrives as a string; an absent or non-numeric value leaves tab 0 selected.
        String selTabIndexStr = getIntent().getStringExtra("selTabIndex");
        if (StringTool.isNotNull(selTabIndexStr)) {
            try {
                selTabIndex = Integer.parseInt(selTabIndexStr);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        layoutFatie = (LinearLayout) findViewById(R.id.layoutFatie);

        // Configures the tab-1 content fragment to list the current user's own posts.
        FindParamBean findParamBean = new FindParamBean(2, "_state_wotie");//我发的帖子

        ((TextView) findViewById(R.id.tv_name_bar)).setText("我的社区");
        tabObjs = new TabObj[tabSize];
        tabObjs[0] = new TabObj(new MyBarFragment(this), (LinearLayout) findViewById(R.id.layout_tab0));
        tabObjs[1] = new TabObj(new FindContentFragment(findParamBean, this), (LinearLayout) findViewById(R.id.layout_tab1));
        tabObjs[2] = new TabObj(new FindAttentionFragment(this), (LinearLayout) findViewById(R.id.layout_tab2));
        tabObjs[3] = new TabObj(new FindFansFragment(this), (LinearLayout) findViewById(R.id.layout_tab3));
        // Only the starting tab's fragment is added now; the others are added on first selection
        // by showFragment.
        addFragment(R.id.layout_container, tabObjs[selTabIndex].fagment, null, false);
        tabObjs[selTabIndex].isAdd = true;
        changeTabStyle();
    }

    private void setClickListener() {
        //返回上一个Activity
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        for (int i = 0; i < tabSize; i++) {
            final int j = i;
            tabObjs[i].layoutTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the selected tab does nothing. showFragment runs before selTabIndex
                    // is updated so that the old fragment is the one hidden.
                    if (selTabIndex != j) {
                        showFragment(selTabIndex, j);

                        // Follow and fan lists reload each time their tab is selected.
                        if (j == 2) {
                            ((FindAttentionFragment) tabObjs[2].fagment).onRefresh();
                        }
                        if (j == 3) {
                            ((FindFansFragment) tabObjs[3].fagment).onRefresh();
                        }
                        selTabIndex = j;
                        changeTabStyle();
                    }
                }
            });
        }

        findViewById(R.id.tvFatie).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unauthenticated users are sent to authentication instead of the posting screen.
                if (!UserTool.isAuthen()) {
                    FindTool.toAuthenUI(context);
                } else {
                    Intent intent = new Intent(context, FindFaTieUI.class);
                    startActivity(intent);
                    isClickFatie = true;
                }
            }
        });
    }

    /**
     * 显示fragment
     *
     * @param fromIndex
     * @param showIndex
     */
    protected void showFragment(int fromIndex, int showIndex) {
        // isAdd records whether the fragment is already in the container, so each fragment is
        // added once and afterwards only shown or hidden.
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.hide(tabObjs[fromIndex].fagment);
        if (!tabObjs[showIndex].isAdd) {
            fragmentTransaction.add(R.id.layout_container, tabObjs[showIndex].fagment);
            tabObjs[showIndex].isAdd = true;
        } else {
            fragmentTransaction.show(tabObjs[showIndex].fagment);
        }
        fragmentTransaction.commit();
    }

    /**
     * 功能描述 ：改变tab样式
     */
    private void changeTabStyle() {
        for (int i = 0; i < tabSize; i++) {
            int childCount = tabObjs[i].layoutTab.getChildCount();
            for (int k = 0; k < childCount; k++) {
                // Every child of a tab layout is cast to TextView, so the tab layouts must hold
                // only TextViews.
                TextView tvSub = (TextView) tabObjs[i].layoutTab.getChildAt(k);
                if (i == selTabIndex) {
                    UiTool.changeTxtColor(tvSub, R.color.find_navigation_bg, context);
                } else {
                    UiTool.changeTxtColor(tvSub, R.color.find_tiezi_detail_gray, context);
                }
            }
        }
        layoutFatie.setVisibility(selTabIndex == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 获取个人信息
     */
    private void getUserData() {
        if (mFindSnsMemberTool == null) {
            mFindSnsMemberTool = new FindSnsMemberTool();
        }

        if (isShowLoading) {
            DebugLog.logInfo("我的社区  isShowLoading:" + isShowLoading);
            cpw = CommonPopwindow.showLoadingPopWindow(context);
            isShowLoading = false;
        }

        // Id 0 asks for the current user's own member data.
        mFindSnsMemberTool.querySnsMember(context, netConnect, 0, new FindSnsMemberTool.QuerySnsMemberCallBack() {
            @Override
            public void querySnsMemberSuccess(FindSnsMemberBean
                                                      bean) {
                // The popup is cleared after dismissal, so later callbacks do not dismiss it
                // twice.
                if (cpw != null) {
                    cpw.dismiss();
                    cpw = null;
                }


                setUserData(bean);
            }

            @Override
            public void querySnsMemberFail(String respMsg) {
                if (cpw != null) {
                    cpw.dismiss();
                    cpw = null;
                }
            }
        });
    }

    private void setUserData(FindSnsMemberBean bean) {
        // Counts stay unchanged when the response has no member data; a failed query also leaves
        // them as they were.
        if (bean != null && bean.snsMember != null) {

            ((TextView) findViewById(R.id.tv_count0)).setText(String.valueOf(bean.snsMember.joinClubCount));
            ((TextView) findViewById(R.id.tv_count1)).setText(String.valueOf(bean.snsMember.postCount));
            ((TextView) findViewById(R.id.tv_count2)).setText(String.valueOf(bean.snsMember.followMemberCount));
            ((TextView) findViewById(R.id.tv_count3)).setText(String.valueOf(bean.snsMember.fansCount));
        }
    }

    /**
     * Holds one tab's fragment, its clickable layout and whether the fragment has been added to
     * the container.
     */
    class TabObj {
        public LinearLayout layoutTab;
        public BaseFragment fagment;
        public boolean isAdd = false;

        public TabObj(BaseFragment baseFragment, LinearLayout linear) {
            fagment = baseFragment;
            layoutTab = linear;
        }
    }

    @Override
    public void onCommunityDataChange() {
        getUserData();
    }

}
