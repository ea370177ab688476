/*
 * Fills and drives the header of a member's home page: avatar, name, introduction, VIP mark,
 * follow and fan counts, and three count tabs. onCreateView only looks up the views and labels the
 * tabs, so setUserData must come after it. setUserData picks the own-page layout (page type 0,
 * with the edit icon) or another member's layout (with the follow button), writes the fields from
 * FindSnsMemberBean and attaches every click listener. The listeners read the stored bean and page
 * type at click time. They open the user's own community screens or a common list screen for the
 * other member. Following or unfollowing goes through focusMember, which updates the button and
 * announces the change with a local broadcast.
 */
package com.cysabex.widget.find.ui.fragment.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.domain.common.PopwidnowBean;
import com.cysabex.widget.find.domain.detail.FindSnsMemberBean;
import com.cysabex.widget.find.tool.FindSnsMemberTool;
import com.cysabex.widget.find.ui.activity.community.CommunityCommonUI;
import com.cysabex.widget.find.ui.activity.community.FindIntroductionUI;
import com.cysabex.widget.find.ui.activity.community.MyCommunityUI;
import com.cysabex.widget.find.ui.activity.tiezidetail.ImageViewDetailUI;
import com.cysabex.widget.find.ui.control.dialog.CommonPopwindow;
import com.velteren.common.ui.BaseFragment;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.find.domain.FindParamBean;
import com.velteren.member.util.UserTool;

import java.util.ArrayList;

public class FindUserHomeHeadContentFragment extends BaseFragment {

    /**
     * Action of the local broadcast sent after a successful follow change; receivers must register
     * for this exact string.
     */
    private final String FOCUS_BRODCAST_ACTION = "com.find.focus.message";

    private View fragmentView ;

    private ImageView headImg ;
    private View iconVip ;

    private TextView btnAtten ;
    private TextView userName ;
    private TextView description ;
    private View iconEdit ;
    private TextView barCount ;
    private TextView tieziCount ;
    private TextView teamCount ;

    private TextView attenCount ;
    private TextView fansCount ;
    private TextView homeType ;

    /**
     * Set by setUserData and read by every listener, so no click handler can run before that call
     * has attached them.
     */
    private FindSnsMemberBean bean ;
    private FindSnsMemberTool mFindSnsMemberTool ;
    /**
     * 0 means the viewer's own page; any other value is treated as another member's page.
     */
    private int pageType ;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.find_user_home_head_part,null) ;

        btnAtten = (TextView)fragmentView.findViewById(R.id.btn_atten) ;

        headImg = (ImageView)fragmentView.findViewById(R.id.iv_headImg);
        iconVip = (View)fragmentView.findViewById(R.id.tv_icon_vip);
        userName = (TextView)fragmentView.findViewById(R.id.tv_name) ;
        description = (TextView)fragmentView.findViewById(R.id.tv_description) ;
        iconEdit = (View)fragmentView.findViewById(R.id.icon_edit) ;

        attenCount = (TextView)fragmentView.findViewById(R.id.tv_guanzhu_count) ;
        fansCount = (TextView)fragmentView.findViewById(R.id.tv_fans_count) ;
        // The three tabs reuse one layout, with tv_title holding the count and tv_desc the label.
        // Each count view is therefore found inside its tab container, and its label is set here.
        barCount = (TextView)fragmentView.findViewById(R.id.tab_1).findViewById(R.id.tv_title) ;
        TextView barTitle = ((TextView)fragmentView.findViewById(R.id.tab_1).findViewById(R.id.tv_desc));
        barTitle.setText("聊吧");

        teamCount = (TextView)fragmentView.findViewById(R.id.tab_2).findViewById(R.id.tv_title) ;
        TextView teamTitle = ((TextView)fragmentView.findViewById(R.id.tab_2).findViewById(R.id.tv_desc));
        teamTitle.setText("球队");

        tieziCount = (TextView)fragmentView.findViewById(R.id.tab_3).findViewById(R.id.tv_title) ;
        TextView tiezi = ((TextView)fragmentView.findViewById(R.id.tab_3).findViewById(R.id.tv_desc));
        tiezi.setText("帖子");

        homeType = (TextView)fragmentView.findViewById(R.id.tv_pageType) ;
        return fragmentView ;
    }

    public void setUserData(int pageTypeTemp, FindSnsMemberBean beanTemp){
        bean = beanTemp ;
        pageType = pageTypeTemp;
        // The placeholder for an empty introduction depends on page type: an invitation to write
        // one on the own page, a generic phrase on another member's page.
        String descriptionStr = "" ;
        if(pageType == 0) {
            descriptionStr = "写下自己,让世界认识我";
            btnAtten.setVisibility(View.GONE);
            iconEdit.setVisibility(View.VISIBLE);
            homeType.setText("与我相关");
        }else{
            descriptionStr = "一个低调的球迷" ;
            btnAtten.setVisibility(View.VISIBLE);
            iconEdit.setVisibility(View.GONE);
            // On another member's page the button text follows isFocus: 1 offers to unfollow, and
            // any other value offers "+ follow".
            btnAtten.setText(bean.snsMember.isFocus == 1 ? "取消关注" : "+ 关注");
            homeType.setText("与Ta相关");
        }

        userName.setText(bean.snsMember.account);
        String des = bean.snsMember.description;
        if(StringTool.isNull(des)){
            description.setText(descriptionStr) ;
        }else{
            description.setText(des) ;
        }
        // The default avatar is set first so the previous image never stays while the new logo
        // loads. It also remains when there is no logo URL.
        headImg.setImageResource(R.drawable.find_user_head_img_default);
        if(StringTool.isNotNull(bean.snsMember.logoUrl)){
            ImageBean data = new ImageBean(bean.snsMember.logoUrl,UiTool.dpToPx(baseUI, 100), UiTool.dpToPx(baseUI, 100), 1) ;
            baseUI.getImageLoaderUtils().loadImage(data, headImg);
        }

        iconVip.setVisibility(bean.snsMember.famousFlag == 1 ? View.VISIBLE : View.GONE);

        // Concatenating with an empty string turns each count into text, so setText takes the
        // string overload instead of treating the int as a resource id.
        attenCount.setText(""+bean.snsMember.followMemberCount);
        fansCount.setText(""+bean.snsMember.fansCount);
        barCount.setText(""+bean.snsMember.joinClubCount);
        teamCount.setText(""+bean.snsMember.followTeamCount);
        tieziCount.setText(""+bean.snsMember.postCount);
        // Listeners are attached here rather than in onCreateView and are replaced on every call,
        // so clicks act on the latest bean and page type.
        setClickListeners();
    }

    private void setClickListeners(){
        headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image viewer gets a one-element list holding photoPath; without a photo path
                // the avatar tap does nothing.
                if(StringTool.isNotNull(bean.photoPath)) {
                    Intent mIntent = new Intent(baseUI.getContext(),ImageViewDetailUI.class);
                    ArrayList<String> arr = new ArrayList<String>() ;
                    arr.add(bean.photoPath) ;
                    mIntent.putStringArrayListExtra("img_urls", arr);
                    baseUI.startActivity(mIntent);
                }
            }
        });

        btnAtten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!UserTool.isLogin()) {
                    Intent intent = new Intent();
                    intent.putExtra("LOGIN_BET", "2");
                    // Login is started for a result with request code 1 instead of following.
                    ActivityTool.toHostNativeByUikeyForResult(context, "uikey_user_login", intent, 1);
                }else {
                    // Unfollowing asks for confirmation first: the popup's first button runs
                    // focusMember and its second does nothing here. Following needs no
                    // confirmation.
                    if (bean.snsMember.isFocus == 1) {
                        PopwidnowBean pw = new PopwidnowBean("确认取消关注?", "确定", "取消");
                        pw.onBtnClick = new CommonPopwindow.OnBtnClick() {
                            @Override
                            public void onSecondClick() {
                            }

                            @Override
                            public void onFirstClick() {
                                focusMember();
                            }
                        };
                        CommonPopwindow.showTwoBtnPopWindow(baseUI.context, pw);
                    } else {
                        focusMember();
                    }
                }

            }
        });

        iconEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current introduction is passed as content, and the title switches between
                // "fill in" and "edit introduction" depending on whether an introduction exists.
                FindParamBean par = new FindParamBean(100, "", 0L);
                par.content = bean.snsMember.description;
                par.title = StringTool.isNull(bean.snsMember.description)?"填写简介":"编辑简介";
                Intent mIntent = new Intent(baseUI.getContext(), FindIntroductionUI.class);
                mIntent.putExtra("findParamBean", par);
                baseUI.startActivity(mIntent);
            }
        });

        // The click targets are the tab containers, the parents of the count views found in
        // onCreateView.
        View bar = (View)barCount.getParent();
        View team = (View)teamCount.getParent();
        View tiezi = (View)tieziCount.getParent();
        // Each target works the same way. On the own page it opens MyCommunityUI at a tab given as
        // a string index: "0" bars, "1" posts, "2" following, "3" fans. On another member's page
        // it opens CommunityCommonUI with a FindParamBean built from a list code, a title and that
        // member's id.
        bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pageType == 0){
                    Intent mIntent = new Intent(baseUI.getContext(), MyCommunityUI.class);
                    mIntent.putExtra("selTabIndex", "0");
                    baseUI.startActivity(mIntent);
                }else {
                    FindParamBean par = new FindParamBean(7, "TA加入的聊吧", bean.snsMember.memberId);
                    Intent mIntent2 = new Intent(baseUI.getContext(),CommunityCommonUI.class);
                    mIntent2.putExtra("findParamBean", par);
                    baseUI.startActivity(mIntent2);
                }
            }
        });

        team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pageType == 0) {
                    // The own team list is opened through a ui key, so this is the one own-page
                    // target that passes no tab index.
                    ActivityTool.forwardTarget(baseUI.context, "uikey_match_my_team_ui");
                }else{
                    FindParamBean par = new FindParamBean(8, "TA关注的球队", bean.snsMember.memberId);
                    Intent mIntent2 = new Intent(baseUI.context,CommunityCommonUI.class);
                    mIntent2.putExtra("findParamBean", par);
                    baseUI.startActivity(mIntent2);
                }
            }
        });

        tiezi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pageType == 0){
                    Intent mIntent = new Intent(baseUI.getContext(), MyCommunityUI.class);
                    mIntent.putExtra("selTabIndex", "1");
                    baseUI.startActivity(mIntent);
                }else {
                    FindParamBean par = new FindParamBean(3, "TA的帖子", bean.snsMember.memberId);
                    // Of the lists opened here, only the posts list also sets receiveAction on its
                    // param bean.
                    par.receiveAction = "_state_tatie" ;
                    Intent mIntent2 = new Intent(baseUI.getContext(),CommunityCommonUI.class);
                    mIntent2.putExtra("findParamBean", par);
                    baseUI.startActivity(mIntent2);
                }
            }
        });

        attenCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pageType == 0){
                    Intent mIntent = new Intent(baseUI.getContext(), MyCommunityUI.class);
                    mIntent.putExtra("selTabIndex", "2");
                    baseUI.startActivity(mIntent);
                }else {
                    FindParamBean par = new FindParamBean(5, "TA关注的人", bean.snsMember.memberId);
                    Intent mIntent2 = new Intent(baseUI.getContext(),CommunityCommonUI.class);
                    mIntent2.putExtra("findParamBean", par);
                    baseUI.startActivity(mIntent2);
                }
            }
        });

        fansCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pageType == 0){
                    Intent mIntent = new Intent(baseUI.getContext(), MyCommunityUI.class);
                    mIntent.putExtra("selTabIndex", "3");
                    baseUI.startActivity(mIntent);
                }else {
                    FindParamBean par = new FindParamBean(6, "TA的粉丝", bean.snsMember.memberId);
                    Intent mIntent2 = new Intent(baseUI.getContext(),CommunityCommonUI.class);
                    mIntent2.putExtra("findParamBean", par);
                    baseUI.startActivity(mIntent2);
                }
            }
        });
    }

    private void focusMember() {
        // type 1 requests a follow and 0 an unfollow, flipped from the current isFocus so one
        // button toggles. Example: isFocus 1 gives type 0, and on success isFocus becomes 0 and
        // the button reads "+ follow".
        int type = 1;
        // Created lazily, because nothing else in this class creates the tool.
        if (mFindSnsMemberTool == null) {
            mFindSnsMemberTool = new FindSnsMemberTool();
        }
        if(bean.snsMember.isFocus == 1){
            type = 0 ;
        }
        final int focusType = type;
        // Unlike the team list, this call passes 0 where that list passes 1 and a match type, with
        // the member id as the target.
        mFindSnsMemberTool.memberFocus(baseUI, baseUI.getNetConnect(), 0, bean.snsMember.memberId, type, 0, new FindSnsMemberTool.MemberFocusCallBack() {
            @Override
            public void memberFocusSuccess(String respMsg) {
                // The flag, button text and broadcast change only after the server confirms; a
                // failure leaves them as they were.
                bean.snsMember.isFocus = (focusType == 1)? 1:0 ;
                btnAtten.setText(bean.snsMember.isFocus== 1?"取消关注":"+ 关注");
                sendFocusBroadCast() ;
                UiTool.DisplayToast(baseUI.context, respMsg);
            }

            @Override
            public void memberFocusFail(String respMsg) {
                // An empty failure message falls back to a generic "operation failed" toast.
                String str = StringTool.isNull(respMsg) ? "操作失败" : respMsg;
                UiTool.DisplayToast(baseUI.context, str);
            }
        });
    }

    private void sendFocusBroadCast() {
        // LocalBroadcastManager keeps the broadcast inside this app's process. The application
        // context is used so the manager does not hold on to the activity.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(baseUI.getApplicationContext());
        Intent intent = new Intent(FOCUS_BRODCAST_ACTION);
        // Receivers get the member id and the new isFocus value, which is enough to update their
        // own copy of that member's follow state.
        intent.putExtra("memberId", bean.snsMember.memberId);
        intent.putExtra("isFocus", bean.snsMember.isFocus);
        broadcastManager.sendBroadcast(intent);
    }
}
