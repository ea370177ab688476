/*
 * Shows a paged list of members: the followers of memberId when type is 0 or 1, or the members
 * that memberId follows when type is 2. getInstance stores memberId and type as arguments,
 * onCreate reads them back, onCreateView builds the list, and every onResume reloads page 1.
 * Scrolling to the bottom asks for the next page of 20. Both query paths share contentList,
 * current_pn, totalPage and the isLoadingMore guard, and they write their results into the same
 * adapter. ContentAdapter draws each entry with an avatar and a follow button that calls
 * memberFocus, and a row tap opens FindUserHomeUI for that member.
 */
package com.cysabex.widget.find.ui.fragment.community;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.control.refresh.XListView;
import com.cysabex.widget.find.domain.common.PopwidnowBean;
import com.cysabex.widget.find.domain.detail.FindQueryFansBean;
import com.cysabex.widget.find.service.community.MyCommunityCallBack;
import com.cysabex.widget.find.tool.FindSnsMemberTool;
import com.cysabex.widget.find.ui.activity.community.FindUserHomeUI;
import com.cysabex.widget.find.ui.control.content.AttentionItemView;
import com.cysabex.widget.find.ui.control.dialog.CommonPopwindow;
import com.velteren.common.domain.AppData;
import com.velteren.common.ui.BaseFragment;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.common.util.newimage.ImageLoaderUtils;
import com.velteren.member.util.UserTool;

import java.util.ArrayList;

/**
 * 出现场景:
 * 我的粉丝;他人的粉丝;他人关注,均支持分页加载
 */
public class FindFansFragment extends BaseFragment {
    /**
     * Page size sent with every query; the server's reported pageNo and totalPage then drive
     * paging.
     */
    private final int QUERY_PAGE_SIZE = 20;
    private MyCommunityCallBack myCommunityCallBack;

    private XListView lv_content;
    /**
     * Set while a query is running, so a refresh or load-more that arrives during it is dropped
     * rather than queued.
     */
    private boolean isLoadingMore;
    private ArrayList<FindQueryFansBean.FindFansBean> contentList;
    private ContentAdapter contentAdapter;
    /**
     * Total pages reported by the last successful response; it stays 0 until then.
     */
    private int totalPage;
    private int current_pn = 1;
    /**
     * Number of entries in the last successful page, or 0 when its list was null.
     */
    private int current_ps;
    private ImageLoaderUtils imageLoaderUtils;
    /**
     * Page1 is the empty view for the viewer's own followers (type 0); page2 is used for types 1
     * and 2.
     */
    private View ll_no_data_page1, ll_no_data_page2;
    private FindSnsMemberTool mFindSnsMemberTool;
    private int type;//0我的粉丝;1他人的粉丝;2他人关注
    private View fragmentView;
    private long memberId;//要查询其粉丝或关注的用户id

    public FindFansFragment() {
    }

    /**
     * Only this constructor sets the callback that is told after a follow change; instances from
     * getInstance leave it null, so no notification is sent for them.
     */
    public FindFansFragment(MyCommunityCallBack myCommunityCallBack) {
        this.myCommunityCallBack = myCommunityCallBack;
    }

    /**
     * Values go into the arguments Bundle rather than fields, so the framework restores them when
     * it recreates the fragment with the no-argument constructor.
     */
    public static FindFansFragment getInstance(long memberId, int type) {
        FindFansFragment findMyFansFragment = new FindFansFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("memberId", memberId);
        bundle.putInt("type", type);
        findMyFansFragment.setArguments(bundle);
        return findMyFansFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing arguments fall back to memberId 0 and type 0.
            memberId = bundle.getLong("memberId", 0);
            type = bundle.getInt("type", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The given inflater and container are ignored; initViews inflates a new view and creates
        // a new empty contentList each time the view is created.
        initViews();
        return fragmentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter's getView depends on this loader, so rows can only be bound after this
        // point.
        imageLoaderUtils = baseUI.getImageLoaderUtils();
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.logInfo("fxj", "FindFansFragment.. onResume()..");
        // Every resume starts again from page 1, and the success callback clears the list when
        // page 1 comes back.
        onRefresh();
    }

    public void onRefresh() {
        DebugLog.logInfo("fxj", "FindFansFragment.. onRefresh()..");
        // onRefresh is public, and this check keeps a call made before the view exists from
        // starting a query whose callback would touch null views.
        if (fragmentView != null) {
            if (type == 0 || type == 1)
                getFansData(1, QUERY_PAGE_SIZE);
            else if (type == 2)
                getHisAttentionData(1, QUERY_PAGE_SIZE);
        }
    }

    private void initViews() {
        fragmentView = View.inflate(baseUI, R.layout.find_my_fans_fragment, null);
        lv_content = (XListView) fragmentView.findViewById(R.id.lv_content);
        ll_no_data_page1 = fragmentView.findViewById(R.id.ll_no_data_page1);
        ll_no_data_page2 = fragmentView.findViewById(R.id.ll_no_data_page2);
        TextView tv_no_data2 = (TextView) fragmentView.findViewById(R.id.tv_no_data2);
        // type is already read in onCreate, so type 1 gets the no-followers message and any other
        // type gets the not-following-anyone message.
        tv_no_data2.setText(type == 1 ? "暂无任何粉丝,给TA打打气吧" : "TA暂未关注任何人");
        // Pull-to-refresh is off, so the listener's onRefresh below is never needed; only
        // load-more at the bottom is enabled.
        lv_content.setPullRefreshEnable(false);
        lv_content.setPullLoadEnable(true);
        lv_content.setFooterDividersEnabled(false);
        lv_content.setHeaderDividersEnabled(false);
        lv_content.setFootTextColor(Color.parseColor("#999999"));

        contentAdapter = new ContentAdapter();
        contentList = new ArrayList<>();
        lv_content.setAdapter(contentAdapter);
        setClickListener();
    }

    private void setClickListener() {
        lv_content.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // With totalPage 3, a load-more while on page 3 only hides the footer; while on
                // page 2 it requests page 3.
                if (current_pn == totalPage) {
                    //已经加载完所有数据
                    lv_content.stopLoadMore();
                    lv_content.setFooterViewGone();
                } else {
                    // The next page is requested without advancing current_pn. The success callback
                    // then sets it to the page number the server reports.
                    if (type == 0 || type == 1 )
                        getFansData(current_pn + 1, QUERY_PAGE_SIZE);
                    else if (type == 2)
                        getHisAttentionData(current_pn + 1, QUERY_PAGE_SIZE);
                }
            }

            @Override
            public void onShowBottomBtn(boolean isShow) {
            }
        });
    }

    /**
     * 获取他人的关注
     */
    private void getHisAttentionData(int pn, int ps) {
        // The guard is cleared only in the success or failure callback, so a query that never
        // calls back blocks all later loads.
        if (!isLoadingMore) {
            isLoadingMore = true;
            if (mFindSnsMemberTool == null) {
                mFindSnsMemberTool = new FindSnsMemberTool();
            }
            mFindSnsMemberTool.queryFocusMember(baseUI, baseUI.netConnect, pn, ps, memberId, new FindSnsMemberTool.QueryFocusMemberCallBack() {
                @Override
                public void queryFocusMemberSuccess(FindQueryFansBean bean) {
                    lv_content.stopLoadMore();
                    isLoadingMore = false;
                    if (bean.snsMsg != null) {
                        // A pageNo of 0 is treated as page 1, which clears the list before
                        // appending, so the response replaces the old entries rather than adding
                        // to them.
                        current_pn = bean.snsMsg.pageNo == 0 ? 1 : bean.snsMsg.pageNo;
                        current_ps = 0;
                        totalPage = bean.snsMsg.totalPage;
                        if (current_pn == 1)
                            contentList.clear();
                        if (bean.snsMsg.list != null) {
                            current_ps = bean.snsMsg.list.size();
                            contentList.addAll(bean.snsMsg.list);
                        }
                        // For example, pageNo 2 with totalPage 2 hides the footer, so no further
                        // load-more can be triggered.
                        if (current_pn == totalPage)
                            lv_content.setFooterViewGone();

                        // With an empty result the list view is hidden and the type 2 empty view
                        // is shown; otherwise both empty views are hidden and the adapter is told
                        // to redraw.
                        if (contentList.isEmpty()) {
                            lv_content.setVisibility(View.GONE);
                            ll_no_data_page2.setVisibility(View.VISIBLE);
                        } else {
                            ll_no_data_page1.setVisibility(View.GONE);
                            ll_no_data_page2.setVisibility(View.GONE);
                            lv_content.setVisibility(View.VISIBLE);
                            contentAdapter.notifyDataSetChanged();
                        }

                    }
                }

                @Override
                public void queryFocusMemberFail(String respMsg) {
                    lv_content.stopLoadMore();
                    isLoadingMore = false;
                    // A null message from the tool is replaced by a generic retry text before it
                    // is shown in a floating popup.
                    respMsg = StringTool.isNull(respMsg) ? "获取数据失败,请稍后再试" : respMsg;
                    CommonPopwindow.showFloatingPopWindow(baseUI.context, new PopwidnowBean(respMsg));
                }
            });
        }
    }

    /**
     * Follows the same paging and list rules as getHisAttentionData but queries followers; only
     * the empty view it shows depends on type.
     */
    private void getFansData(int pn, int ps) {
        if (!isLoadingMore) {
            isLoadingMore = true;
            if (mFindSnsMemberTool == null) {
                mFindSnsMemberTool = new FindSnsMemberTool();
            }
            mFindSnsMemberTool.queryFansList(baseUI, baseUI.netConnect, pn, ps, memberId, new FindSnsMemberTool.QueryFansListCallBack() {
                @Override
                public void queryFansListSuccess(FindQueryFansBean bean) {
                    lv_content.stopLoadMore();
                    isLoadingMore = false;
                    if (bean.snsMsg != null) {
                        current_pn = bean.snsMsg.pageNo == 0 ? 1 : bean.snsMsg.pageNo;
                        totalPage = bean.snsMsg.totalPage;
                        current_ps = 0;
                        if (current_pn == 1)
                            contentList.clear();
                        if (bean.snsMsg.list != null) {
                            current_ps = bean.snsMsg.list.size();
                            contentList.addAll(bean.snsMsg.list);
                        }
                        if (current_pn == totalPage)
                            lv_content.setFooterViewGone();

                        if (contentList.isEmpty()) {
                            lv_content.setVisibility(View.GONE);
                            // Type 0 is the viewer's own follower list, so its empty state uses
                            // the first empty view; type 1 uses the second.
                            if (type == 0)
                                ll_no_data_page1.setVisibility(View.VISIBLE);
                            else
                                ll_no_data_page2.setVisibility(View.VISIBLE);
                        } else {
                            ll_no_data_page1.setVisibility(View.GONE);
                            ll_no_data_page2.setVisibility(View.GONE);
                            lv_content.setVisibility(View.VISIBLE);
                            contentAdapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void queryFansListFail(String respMsg) {
                    lv_content.stopLoadMore();
                    isLoadingMore = false;
                    respMsg = StringTool.isNull(respMsg) ? "获取数据失败,请稍后再试" : respMsg;
                    CommonPopwindow.showFloatingPopWindow(baseUI.context, new PopwidnowBean(respMsg));
                }
            });
        }
    }

    /**
     * 是否为当前登录用户本人
     */
    private boolean isUserSelf(long memberId) {
        // When nobody is logged in this returns false, so every row is treated as another member.
        if (UserTool.isLogin()) {
            long account = AppData.userData.getMemberId();
            if (account == memberId)
                return true;
        }
        return false;
    }

    private class ContentAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return contentList == null ? 0 : contentList.size();
        }

        @Override
        public Object getItem(int position) {
            return contentList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they change when the list is cleared and reloaded.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final FindQueryFansBean.FindFansBean fansBean = contentList.get(position);
            // Rows are recycled, so every view property set below must be reset for each position.
            if (convertView == null) {
                convertView = new AttentionItemView(baseUI);
            }
            final AttentionItemView attenView = (AttentionItemView) convertView;
            attenView.setBean(fansBean);

            // The avatar is requested at 100 dp square, converted to pixels for this device.
            ImageBean data = new ImageBean(fansBean.logoUrl, UiTool.dpToPx(baseUI, 100), UiTool.dpToPx(baseUI, 100), 1);
            imageLoaderUtils.loadImage(data, attenView.headImg);

            // The button is hidden and its background restored first, so a recycled row cannot
            // keep the previous member's button state.
            attenView.tv_atten_btn.setVisibility(View.GONE);
            attenView.tv_atten_btn.setBackgroundResource(R.drawable.find_attenion_btn_bg_selector);
            if (!isUserSelf(fansBean.memberId)) {//不是本人时才显示关注按钮
                attenView.tv_atten_btn.setVisibility(View.VISIBLE);

                // In another member's list an entry already followed shows a bare button whose
                // click does nothing; in the viewer's own follower list (type 0) the button
                // toggles both ways.
                if (fansBean.isFocus == 1&&type != 0) {
                    attenView.tv_atten_btn.setBackgroundColor(0);
                    // An empty listener still replaces the one a recycled row may carry, so an
                    // earlier member's follow action cannot fire here.
                    attenView.setAttenButtnOnClickListener(new AttentionItemView.AttenBtnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                } else {
                    attenView.setAttenButtnOnClickListener(new AttentionItemView.AttenBtnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final TextView tv_attention_btn = (TextView) v;
                            // A logged-out user is sent to the login screen with request code 1
                            // instead of the follow request being made.
                            if (!UserTool.isLogin()) {
                                Intent intent = new Intent();
                                intent.putExtra("LOGIN_BET", "2");
                                ActivityTool.toHostNativeByUikeyForResult(context, "uikey_user_login", intent, 1);
                            }else if (fansBean.isFocus == 1&&type != 0) {
                                // 所有人看自己的粉丝页，都既可以取关也可以关注对方

                            }else {
                                final int i;
                                if (mFindSnsMemberTool == null) {
                                    mFindSnsMemberTool = new FindSnsMemberTool();
                                }
                               // i is the requested new state: 1 follows a member not yet
                               // followed, 0 unfollows one already followed.
                               i = fansBean.isFocus == 1 ? 0 : 1;
                                mFindSnsMemberTool.memberFocus(baseUI, baseUI.netConnect, 0, fansBean.memberId, i, 0, new FindSnsMemberTool.MemberFocusCallBack() {
                                    @Override
                                    public void memberFocusSuccess(String respMsg) {
                                        // The entry object in contentList is updated, so the new
                                        // state survives when the row is rebound later.
                                        fansBean.isFocus = (i)==1 ? 1 : 0;
                                            if (myCommunityCallBack != null)
                                                myCommunityCallBack.onCommunityDataChange();
                                        // The tapped TextView is updated directly instead of
                                        // redrawing the whole adapter.
                                        tv_attention_btn.setText(fansBean.isFocus == 1 ? "已关注" : "+ 关注");
                                        tv_attention_btn.setTextColor(fansBean.isFocus == 1 ? Color.parseColor("#999999") : Color.parseColor("#ff9b26"));
                                            // After following in another member's list the button
                                            // loses its background, which matches how getView
                                            // draws followed entries there; otherwise the selected
                                            // state drives the selector background.
                                            if (fansBean.isFocus == 1&&type != 0) {
                                                tv_attention_btn.setBackgroundColor(0);
                                            }else{
                                                tv_attention_btn.setSelected(fansBean.isFocus == 1);
                                            }
                                        UiTool.DisplayToast(baseUI.context, respMsg);
                                    }

                                    @Override
                                    public void memberFocusFail(String respMsg) {
                                        // A null failure message falls back to a generic failure
                                        // toast.
                                        respMsg = StringTool.isNull(respMsg) ? "操作失败" : respMsg;
                                        UiTool.DisplayToast(baseUI.context, respMsg);
                                    }
                                });
                            }
                        }
                    });
                }
            }
            // The row click is set for every row, including the viewer's own entry, which still
            // has no follow button.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(baseUI.getContext(), FindUserHomeUI.class);
                    intent.putExtra("watchId", fansBean.memberId);
                    // hometype is 0 when the tapped member is the logged-in user and 1 otherwise,
                    // passed along with the member id as watchId.
                    intent.putExtra("hometype", isUserSelf(fansBean.memberId) ? 0 : 1);
                    baseUI.startActivity(intent);
                }
            });
            return convertView;
        }
    }
}
