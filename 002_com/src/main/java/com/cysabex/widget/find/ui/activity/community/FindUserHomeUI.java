/*
 * Shows a user's home page: a profile header fragment above a paged feed list, for either the
 * viewer's own page or another member's page chosen by the "hometype" extra. onCreate reads the
 * extras, builds the views, then loadData starts a chain of callbacks. The own page runs member
 * query then feed page 1, while another member's page first runs a status check, then the member
 * query, then the feed. The loading popup opened in loadData is dismissed by the first feed
 * success or by any failure. Later pages come from the list's load-more listener, which shares
 * current_pn, current_ps, total_page, isLoadingFeed and contentList with getFeedData.
 */
package com.cysabex.widget.find.ui.activity.community;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.domain.common.PopwidnowBean;
import com.cysabex.widget.find.domain.detail.FindPersonPageBean;
import com.cysabex.widget.find.domain.detail.FindQueryStatusBean;
import com.cysabex.widget.find.domain.detail.FindSnsMemberBean;
import com.cysabex.widget.find.tool.FindQueryStatusTool;
import com.cysabex.widget.find.tool.FindSnsMemberTool;
import com.cysabex.widget.find.ui.adapter.FindUserHomeContentAdapter;
import com.cysabex.widget.find.ui.adapter.HisHomeContentAdapter;
import com.cysabex.widget.find.ui.adapter.MyHomeContentAdapter;
import com.cysabex.widget.find.ui.control.dialog.CommonPopwindow;
import com.cysabex.widget.find.ui.fragment.community.FindUserHomeHeadContentFragment;
import com.cysabex.widget.find.ui.view.StretchListView;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

import java.util.ArrayList;

/**
 * @description: 用户主页
 */
public class FindUserHomeUI extends BaseUI {
    public static final int MY_HOME_PAGE = 0;
    public static final int HIS_HOME_PAGE = 1;
    /**
     * Compared against MY_HOME_PAGE only, so any value other than 0 is treated as another member's
     * page.
     */
    private int hometype;//0 我的  1 他人
    private FindUserHomeHeadContentFragment headContentFragment;
    private StretchListView lvContent;
    private FindUserHomeContentAdapter contentAdapter;
    private View layoutTile;
    private View btnBack;
    /**
     * Opaque title bar colour read once in initViews; the scroll listener rebuilds it with a
     * varying alpha.
     */
    private int layoutTitleBg;
    private FindSnsMemberTool mFindSnsMemberTool;
    private CommonPopwindow loadingPopWindow;
    private final int QUERY_PAGE_SIZE = 20;//每页数量
    /**
     * 1-based page number, overwritten by the server's pageNo on each success and rolled back on a
     * failed later page.
     */
    private int current_pn = 1;
    /**
     * Raw item count of the last page received, counted before items with feedItemType -1 are
     * dropped; 0 together with current_pn 1 means page 1 produced nothing yet.
     */
    private int current_ps;
    private int total_page;
    /**
     * Set while a feed request is in flight so a second load-more trigger cannot start an
     * overlapping request.
     */
    private boolean isLoadingFeed;
    /**
     * Member id of the page owner; the own page sends 0 instead of this value.
     */
    private long watchId;
    private ArrayList<FindPersonPageBean.FeedItem> contentList;//内容数据
    private FindQueryStatusTool mFindQueryStatusTool;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntents();
        initViews();
        initNet();
        loadData();
        setClickListeners();
    }

    private void getIntents() {
        Intent intent = getIntent();
        hometype = intent.getIntExtra("hometype", 0);
        watchId = intent.getLongExtra("watchId", 0L);
    }

    private void initViews() {
        setContentView(R.layout.find_user_home);
        layoutTile = findViewById(R.id.layout_title);
        layoutTile.setBackgroundColor(Color.TRANSPARENT);
        layoutTitleBg = getResources().getColor(R.color.find_navigation_bg);
        btnBack = findViewById(R.id.tv_back);
        lvContent = (StretchListView) findViewById(R.id.lv_content);
        // 添加头布局
        View headContainer = View.inflate(context, R.layout.find_user_home_head_container, null);
        lvContent.addHeaderView(headContainer);
        // Reuses a fragment already registered under this tag, e.g. after the activity is
        // recreated, so a second header fragment is not created.
        headContentFragment = (FindUserHomeHeadContentFragment) fragmentManager.findFragmentByTag("headFragment");
        if (headContentFragment == null) {
            headContentFragment = new FindUserHomeHeadContentFragment();
        }
        replaceFragment(R.id.fr_headContaienr, headContentFragment, "headFragment", false);

        if (hometype == MY_HOME_PAGE) {// 我的主页
            contentAdapter = new MyHomeContentAdapter(context, this, contentList);
        } else {
            contentAdapter = new HisHomeContentAdapter(context, this, contentList);
        }
        // Footer texts for the idle, loading, release and no-more states of the load-more footer.
        lvContent.openLoadMore("上拉加载更多", "加载中...", "释放加载更多", "没有更多内容啦");
        lvContent.setFootTextColor(Color.parseColor("#999999"));
        lvContent.setAdapter(contentAdapter);
    }

    /**
     * @description: 加载页面初始数据
     */
    private void loadData() {
        loadingPopWindow = CommonPopwindow.showLoadingPopWindow(context);
        if (hometype == MY_HOME_PAGE)
            getUserData();
        else
            getSnsMemberStatus();
    }


    /**
     * @description: 设置监听事件
     */
    private void setClickListeners() {
        lvContent.setLoadMoreListener(new StretchListView.LoadMoreListener() {

            @Override
            public void loadMore() {
                // Page 1 returned no items or has not loaded yet, so page 1 is requested again
                // instead of advancing.
                if (current_pn == 1 && current_ps == 0) {//第一页还没有数据时重新加载第一页
                    getFeedData(current_pn, QUERY_PAGE_SIZE);
                } else if (current_pn == total_page) {
                    lvContent.onLoadMoreComplete();
                    lvContent.stopLoadMore();
                    if (contentList.isEmpty()) {//为空没有数据的时候
                        lvContent.setFootContent(hometype == MY_HOME_PAGE ?
                                "暂无任何与我相关的内容" :
                                "TA太懒了,什么都没留下");
                    }
                }else{
                    // Advanced before the request; getFeedByIdFail steps it back so the same page
                    // is retried. Example: page 3 fails, current_pn returns to 2, and the next
                    // pull asks for 3 again.
                    current_pn++;
                    getFeedData(current_pn, QUERY_PAGE_SIZE);
                }

            }
        });


        //根据滚动位置渐变标题栏背景
        lvContent.setCusOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Defaults to fully opaque; only the top 100dp of the first row overrides this
                // below.
                layoutTile.setBackgroundColor(layoutTitleBg);

                int firstTop = lvContent.getFirstTop();
                if (firstVisibleItem == 0) {
                    if (Math.abs(firstTop) <= UiTool.dpToPx(context, 100)) {
                        // Alpha grows with scroll distance from 0 to 1. Example: with 100dp =
                        // 300px, firstTop = -150 gives 0.5, so the alpha byte is 127.
                        float alpha = Math.abs((float) firstTop / UiTool.dpToPx(context, 100));
                        int red = Color.red(layoutTitleBg);
                        int green = Color.green(layoutTitleBg);
                        int blue = Color.blue(layoutTitleBg);
                        int color = Color.argb((int) (alpha * 255), red, green, blue);
                        layoutTile.setBackgroundColor(color);
                    }
                }
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * 获取个人信息
     */
    private void getUserData() {
        if (mFindSnsMemberTool == null) {
            mFindSnsMemberTool = new FindSnsMemberTool();
        }
        // Own page sends 0 as the id; another member's page sends watchId.
        mFindSnsMemberTool.querySnsMember(context, getNetConnect(), hometype == MY_HOME_PAGE ? 0 : watchId, new FindSnsMemberTool.QuerySnsMemberCallBack() {

            @Override
            public void querySnsMemberSuccess(FindSnsMemberBean bean) {
                // The header is filled first, then feed page 1 is requested, so the loading popup
                // stays up until the feed answers.
                headContentFragment.setUserData(hometype, bean);
                getFeedData(current_pn, QUERY_PAGE_SIZE);
            }

            @Override
            public void querySnsMemberFail(String respMsg) {
                if (loadingPopWindow != null)
                    loadingPopWindow.dismiss();
                if (StringTool.isNull(respMsg)) {
                    respMsg = "获取数据失败,请稍后再试";
                }
                PopwidnowBean popwidnowBean = new PopwidnowBean(respMsg);
                // Dismissing this error popup closes the activity, since the page cannot be shown
                // without member data.
                popwidnowBean.onFloatPopDismiss =  new CommonPopwindow.OnFloatPopDismiss() {

                    @Override
                    public void onPopDismiss() {
                        finish();
                    }
                };
                CommonPopwindow.showFloatingPopWindow(context, popwidnowBean);
            }
        });
    }


    /**
     * 查询用户状态
     */
    private void getSnsMemberStatus() {
        if (mFindQueryStatusTool == null)
            mFindQueryStatusTool = new FindQueryStatusTool();
        mFindQueryStatusTool.querySnsMemberStatus(context, getNetConnect(), watchId, new FindQueryStatusTool.QuerySnsMemberStatusCallBack() {

            @Override
            public void querySnsMemberStatusSuccess(FindQueryStatusBean.MemberStatusBean bean) {
                // A null status is treated as a data error and closes the page once the popup is
                // dismissed.
                if (bean == null) {
                    if (loadingPopWindow != null)
                        loadingPopWindow.dismiss();
                    PopwidnowBean popwindowBean = new PopwidnowBean("数据异常,请稍后再试");
                    popwindowBean.onFloatPopDismiss = new CommonPopwindow.OnFloatPopDismiss() {

                        @Override
                        public void onPopDismiss() {
                            finish();
                        }
                    };
                    CommonPopwindow.showFloatingPopWindow(context, popwindowBean);
                } else {
                    // Member status 1 blocks viewing; any other status goes on to the member
                    // query.
                    if (bean.memberStatus == 1 && hometype != MY_HOME_PAGE) {
                        if (loadingPopWindow != null)
                            loadingPopWindow.dismiss();

                        PopwidnowBean popwindowBean = new PopwidnowBean("该用户暂无法查看");
                        popwindowBean.onFloatPopDismiss = new CommonPopwindow.OnFloatPopDismiss() {
                            @Override
                            public void onPopDismiss() {
                                finish();
                            }
                        };
                        CommonPopwindow.showFloatingPopWindow(context, popwindowBean);
                    } else {
                        getUserData();
                    }
                }
            }

            @Override
            public void querySnsMemberStatusFail(String respMsg) {
                if (loadingPopWindow != null)
                    loadingPopWindow.dismiss();
                if (StringTool.isNull(respMsg)) {
                    respMsg = "该用户暂无法查看";
                }
                PopwidnowBean popwindowBean = new PopwidnowBean(respMsg);
                popwindowBean.onFloatPopDismiss = new CommonPopwindow.OnFloatPopDismiss() {
                    @Override
                    public void onPopDismiss() {
                        finish();
                    }
                };
                CommonPopwindow.showFloatingPopWindow(context, popwindowBean);
            }
        });
    }

    /**
     * 获取所有的帖子数据
     *
     * @param pn 当前页码
     * @param ps 每页显示的数据数量
     */
    private void getFeedData(final int pn, int ps) {
        // Drops the call while a request is in flight; the flag is cleared in both callbacks.
        if (isLoadingFeed == true) {
            return;
        }
        isLoadingFeed = true;
        if (mFindSnsMemberTool == null) {
            mFindSnsMemberTool = new FindSnsMemberTool();
        }
        mFindSnsMemberTool.getFeedById(context, getNetConnect(), pn, ps, hometype == MY_HOME_PAGE ? 0 : watchId, new FindSnsMemberTool.GetFeedByIdCallBack() {

            @Override
            public void getFeedByIdSuccess(FindPersonPageBean bean) {
                // Dismissal is wrapped because the popup may no longer be attached when the
                // response arrives.
                try {
                    if (loadingPopWindow != null)
                        loadingPopWindow.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                lvContent.onLoadMoreComplete();
                isLoadingFeed = false;
                if (bean.feedPage != null) {
                    // Paging state follows the server's answer rather than the requested pn.
                    current_pn = bean.feedPage.pageNo;
                    total_page = bean.feedPage.totalPage;
                    current_ps = 0;
                    // A first-page answer replaces the list, so a reload of page 1 does not append
                    // duplicates.
                    if (current_pn == 1) {
                        if (contentList == null) {
                            contentList = new ArrayList<>();
                        }
                        contentList.clear();
                    }
                    if (bean.feedPage.list != null && !bean.feedPage.list.isEmpty()) {
                        current_ps = bean.feedPage.list.size();
                        for (int i = 0; i < current_ps; i++) {
                            // Each item is tagged with hometype, which keeps the item type
                            // consistent with the adapter chosen in initViews.
                            bean.feedPage.list.get(i).setType(hometype);
                            if (bean.feedPage.list.get(i).feedItemType != -1) {//feedItemType 为 -1 的不显示
                                contentList.add(bean.feedPage.list.get(i));
                            }
                        }

                        contentAdapter.setData(contentList);
                        contentAdapter.notifyDataSetChanged();
                    }
                }


                // Runs even when feedPage is null, so an empty answer still shows the empty-state
                // footer.
                if (contentList == null || contentList.isEmpty()) {//为空没有数据的时候
                    lvContent.setFootContent(hometype == MY_HOME_PAGE ?
                            "暂无任何与我相关的内容" :
                            "TA太懒了,什么都没留下");

                }

                if (current_pn == total_page) {
                    //没有更多啦
                    lvContent.stopLoadMore();
                }
            }

            @Override
            public void getFeedByIdFail(String respMsg) {
                if (loadingPopWindow != null)
                    loadingPopWindow.dismiss();
                lvContent.onLoadMoreComplete();
                isLoadingFeed = false;
                // Page 1 is never rolled back below 1; for later pages the counter returns to the
                // last page that loaded.
                if (pn > 1) {
                    current_pn = pn - 1;
                }
                String showMsg = respMsg;
                if (StringTool.isNull(respMsg)) {
                    showMsg = "获取数据失败";
                }
                // This failure popup has no dismiss action, so the already loaded content stays on
                // screen.
                PopwidnowBean popwidnowBean = new PopwidnowBean(showMsg);
                CommonPopwindow.showFloatingPopWindow(context, popwidnowBean);
            }
        });

    }


}
