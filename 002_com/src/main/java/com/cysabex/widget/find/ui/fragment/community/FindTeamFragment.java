/*
 * Shows a pageable list of teams for a FindParamBean, loading pages through FindContentDataTool
 * and letting the user follow a team or open its home page. The first load, pull-to-refresh and
 * load-more all go through queryData. The flags isRefreshTop and isRefreshBottom mark which
 * request is pending, so load-more waits for it and a refresh supersedes it. Each request gets a
 * new queryId, and only the latest one's answer reaches onAttentionTeamDataLoaded. That method
 * clears the flags, stops the list animations, and then appends the page or shows the empty state.
 * The row adapter reads the shared contentList, which only the refresh path clears.
 */
package com.cysabex.widget.find.ui.fragment.community;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.control.refresh.XListView;
import com.cysabex.widget.find.domain.community.TeamBean;
import com.cysabex.widget.find.tool.FindContentDataTool;
import com.cysabex.widget.find.tool.FindSnsMemberTool;
import com.cysabex.widget.find.tool.FindTool;
import com.velteren.common.ui.BaseFragment;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.common.util.newimage.ImageLoaderUtils;
import com.velteren.find.domain.FindParamBean;
import com.velteren.member.util.UserTool;

import java.util.ArrayList;

public class FindTeamFragment extends BaseFragment implements FindContentDataTool.AttentionTeamDataCallback {
    private View fragmentView ;
    public FindParamBean findParamBean ;
    private XListView lv_content ;
    private View ll_no_data_page1 ;

    private boolean isRefreshTop = false;
    private boolean isRefreshBottom = false;
    private ContentAdapter contentAdapter ;
    private FindSnsMemberTool mFindSnsMemberTool;
    private ArrayList<TeamBean> contentList ;
    /**
     * Counts the queries issued. A response whose captured id no longer equals this value belongs
     * to a superseded request and is dropped.
     */
    private int queryId;

    private ImageLoaderUtils imageLoaderUtils ;

    /**
     * Without a param bean the fragment never queries, and refresh and load-more do nothing.
     */
    public FindTeamFragment(){
        mFindSnsMemberTool = new FindSnsMemberTool() ;
        contentList = new ArrayList<TeamBean>() ;
    }

    public FindTeamFragment(FindParamBean findParamBeanTemp){
        findParamBean = findParamBeanTemp ;
        mFindSnsMemberTool = new FindSnsMemberTool() ;
        contentList = new ArrayList<TeamBean>() ;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initViews() ;
        setClickListener() ;
        // getView uses this loader; it is set before any row can exist, because the first query
        // only starts in onActivityCreated.
        imageLoaderUtils = baseUI.getImageLoaderUtils() ;
        return fragmentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        queryData() ;
        // The flag is set after the first query starts, because queryData's guard would skip the
        // request if it were set before. Until that query answers, a refresh treats it as
        // superseded and load-more is refused.
        if (findParamBean != null) isRefreshTop = true;
    }

    /**
     * Runs only with a param bean and while no pull-to-refresh or load-more is waiting for its
     * callback. Only the answer to the latest query is shown.
     */
    public void queryData(){
        if(findParamBean!=null&&!isRefreshTop&&!isRefreshBottom){
            final int id = ++queryId;
            FindContentDataTool.getAttentionTeamData(baseUI, findParamBean, new FindContentDataTool.AttentionTeamDataCallback() {
                @Override
                public void onAttentionTeamDataLoaded(ArrayList<TeamBean> teams) {
                    // Example: a load-more issues id 4, then a refresh issues id 5; the late
                    // answer for 4 fails this check and cannot append an old page to the cleared
                    // list.
                    if (id == queryId) FindTeamFragment.this.onAttentionTeamDataLoaded(teams);
                }
            });
        }
    }

    private void initViews(){
        fragmentView = View.inflate(baseUI, R.layout.find_team_list, null) ;
        lv_content = (XListView)fragmentView.findViewById(R.id.lv_content) ;
        ll_no_data_page1 = (View)fragmentView.findViewById(R.id.ll_no_data_page1);
        // Both gestures are enabled here; their handlers are registered in setClickListener.
        lv_content.setPullRefreshEnable(true);
        lv_content.setPullLoadEnable(true);
        lv_content.setFooterDividersEnabled(false);
        lv_content.setHeaderDividersEnabled(false);
        contentAdapter = new ContentAdapter() ;
        lv_content.setAdapter(contentAdapter);
    }


    private void setClickListener(){
        lv_content.setXListViewListener(new XListView.IXListViewListener(){

            @Override
            public void onRefresh() {
                if (findParamBean != null) {
                    // A refresh supersedes the first load or a pending load-more; their answers
                    // are then ignored.
                    if (isRefreshBottom) {
                        isRefreshBottom = false;
                        lv_content.stopLoadMore();
                    }
                    // Cleared before queryData because its guard rejects the call while either
                    // flag is set, then set again right after so the answer stops the refresh
                    // animation.
                    isRefreshTop = false;
                    contentList.clear();
                    // The rows are emptied and redrawn first so the new page 1 is not appended
                    // after stale rows.
                    contentAdapter.notifyDataSetChanged();
                    findParamBean.pn = 1;
                    queryData();
                    isRefreshTop = true;
                }
            }

            @Override
            public void onLoadMore() {
                if (findParamBean != null) {
                    // A pending refresh or load-more makes this gesture stop at once, without
                    // changing the page number.
                    if (isRefreshTop || isRefreshBottom) {
                        lv_content.stopLoadMore();
                        return;
                    }
                    // Example: with pages up to pn 2 shown, this asks for page 3, and its answer
                    // is appended.
                    findParamBean.pn = findParamBean.pn + 1;
                    queryData();
                    isRefreshBottom = true;
                }
            }

            @Override
            public void onShowBottomBtn(boolean isShowBottomBtn) {}

        });
    }

    private void setTvByFocus(TextView tv_attention_btn, TeamBean teamBean){
        // A followed team (isFocus 1) shows a checked "followed" label in grey on a transparent
        // background. Any other value shows "+ follow" in green on the outlined shape.
        tv_attention_btn.setText(teamBean.isFocus == 1 ? "√ 已关注" : "+ 关注");
        UiTool.changeBG(tv_attention_btn, teamBean.isFocus == 1 ? R.color.find_transparent : R.drawable.find_team_shape1, baseUI);
        tv_attention_btn.setTextColor(teamBean.isFocus == 1 ? Color.parseColor("#999999") : Color.parseColor("#2fb570"));
    }

    private class ContentAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return contentList.size();
        }

        @Override
        public Object getItem(int position) {
            return contentList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled row keeps its holder in the tag, so the three child views are looked up
            // only when a row is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(baseUI, R.layout.find_team_item, null);
                holder.tv_headImg = (ImageView) convertView.findViewById(R.id.tv_headImg);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tv_attention_btn = (TextView) convertView.findViewById(R.id.tv_attention_btn);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }

            final TeamBean teamBean = contentList.get(position);
            holder.tv_name.setText(teamBean.name);
            setTvByFocus(holder.tv_attention_btn, teamBean);
            holder.tv_headImg.setTag(position);

            // A row without a logo URL gets the shared default team drawable directly. Otherwise
            // that drawable's bitmap is the placeholder while the loader fetches the logo.
            if(StringTool.isNotNull(teamBean.logoUrl)){
                ImageBean iBean = new ImageBean(teamBean.logoUrl,80, 80, 0, 1) ;
                iBean.defaultLoadingBitmap = ((BitmapDrawable) FindTool.S_defaultTeamBitmap).getBitmap();
                imageLoaderUtils.loadImage(iBean, holder.tv_headImg);
            }else{
                holder.tv_headImg.setImageDrawable(FindTool.S_defaultTeamBitmap);
            }

            holder.tv_attention_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A signed-out user is sent to the login screen instead; the follow is not
                    // retried after login.
                    if (!UserTool.isLogin()) {
                        Intent intent = new Intent();
                        intent.putExtra("LOGIN_BET", "2");
                        ActivityTool.toHostNativeByUikey(context, "uikey_user_login", intent);
                    } else if(teamBean.isFocus != 1) {
                        final int type = teamBean.isFocus == 1 ? 0 : 1;
                        mFindSnsMemberTool.memberFocus(baseUI, baseUI.netConnect, 1, teamBean.teamId, type, teamBean.matchType, new FindSnsMemberTool.MemberFocusCallBack() {
                            @Override
                            public void memberFocusSuccess(String respMsg) {
                                // The flag changes only after the server confirms. The whole list
                                // is then redrawn so setTvByFocus restyles this row.
                                teamBean.isFocus = (type == 1) ? 1 : 0 ;
                                if (contentAdapter != null) contentAdapter.notifyDataSetChanged();
                                UiTool.DisplayToast(baseUI.context, "关注成功") ;
                            }

                            @Override
                            public void memberFocusFail(String respMsg) {
                                UiTool.DisplayToast(baseUI.context, "关注失败") ;
                            }
                        });
                    }
                }
            });

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // teamId is narrowed to int for the extra, so the receiving screen gets an int
                    // value.
                    intent.putExtra("teamId", (int)teamBean.teamId);
                    intent.putExtra("gameType", teamBean.matchType);
                    ActivityTool.forwardTarget((Activity) baseUI.getContext(), "uikey_match_team_home", intent);
                }
            });
            return convertView;
        }
    }

    private class ViewHolder {
        public ImageView tv_headImg;
        public TextView tv_name ;
        public TextView tv_attention_btn ;
    }

    @Override
    public void onAttentionTeamDataLoaded(ArrayList<TeamBean> newcontentListTemp) {
        // Both flags are cleared whichever request answered, so the next gesture can query again.
        if (isRefreshTop) {
            isRefreshTop = false;
            lv_content.stopRefresh();
        }
        if (isRefreshBottom) {
            isRefreshBottom = false;
            lv_content.stopLoadMore();
        }


        // A null answer is handled as the end of the data. With nothing shown, the no-data page
        // replaces the list; with rows already shown, only the footer is hidden.
        if (newcontentListTemp == null) {
            if (contentList.isEmpty()) {
                ll_no_data_page1.setVisibility(View.VISIBLE);
                lv_content.setVisibility(View.GONE);
            } else {
                lv_content.setFooterViewGone() ;
            }
        }else{
            // A non-null page, even an empty one, is appended after the rows already shown.
            contentList.addAll(newcontentListTemp) ;
            contentAdapter.notifyDataSetChanged() ;
        }
    }
}
