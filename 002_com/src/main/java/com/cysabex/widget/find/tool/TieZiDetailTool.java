/*
 * Static helpers that fill and drive a post detail screen. setHeadData writes a
 * FindTieZiDetailBean's msgInfo into the FindTieziDetailUI's views: labels, author and follow
 * controls, a match panel, an audit or corner badge, and content where text and images are
 * interleaved by each image's mark offset. It ends by calling setTouPiaoView to append a vote
 * view. addImageModul is the per-image step of that build and relies on the imgPaths list that
 * setHeadData resets first. showNewMenuPop builds a role-dependent admin menu whose actions call
 * network tools and write the returned state back into the same bean, while showDeletePopup,
 * goPinLunUI and inHotPage start deletion, the reply screen and a label listing.
 */
package com.cysabex.widget.find.tool;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.domain.common.PopwidnowBean;
import com.cysabex.widget.find.domain.content.FindContentImgBean;
import com.cysabex.widget.find.domain.detail.FindQueryStatusBean;
import com.cysabex.widget.find.domain.detail.FindTieZiDetailBean;
import com.cysabex.widget.find.domain.detail.TouPiaoDetailBean;
import com.cysabex.widget.find.domain.detail.VoteBackBean;
import com.cysabex.widget.find.ui.activity.bar.BarHomeUI;
import com.cysabex.widget.find.ui.activity.community.CommunityCommonUI;
import com.cysabex.widget.find.ui.activity.community.FindUserHomeUI;
import com.cysabex.widget.find.ui.activity.tiezidetail.FindFaTieUI;
import com.cysabex.widget.find.ui.activity.tiezidetail.FindTieziDetailUI;
import com.cysabex.widget.find.ui.activity.tiezidetail.ImageViewDetailUI;
import com.cysabex.widget.find.ui.control.content.TouPiaoDetailView;
import com.cysabex.widget.find.ui.control.dialog.CommonPopwindow;
import com.cysabex.widget.find.ui.view.RatioLayout;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.LocalLocalReceiverTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.find.domain.FindParamBean;
import com.velteren.member.util.UserTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds no state: every method is static and works only through the activity and bean passed in,
 * so callers must pass a detail activity whose view fields are non-null.
 */
public class TieZiDetailTool {

    /**
     * 前往评论UI
     * @param mTieZiDetailBean
     * @param msgId   回复内容的id
     * @param type   评论类型
     */
    public static void goPinLunUI(Activity context,FindTieZiDetailBean mTieZiDetailBean,long msgId,int type){
        // The activity resolved here, not the passed context, launches the reply screen, so the
        // result for request code type is delivered to pluAct. The passed context is used only for
        // the authentication redirect.
        final Activity pluAct = ActivityTool.getDlActivity(context, 1);
        // An unauthenticated user is only redirected and nothing is started; the reply screen
        // opens on a later call, once authenticated.
        if(!UserTool.isAuthen()){
            FindTool.toAuthenUI(context);
        }else {
            Intent intent = new Intent(pluAct, FindFaTieUI.class);
            intent.putExtra("effect_ui", 2);
            intent.putExtra("clubId", mTieZiDetailBean.msgInfo.clubId);
            intent.putExtra("msgId", msgId);
            intent.putExtra("pinlun_type", type);
            // content_type is derived from msgType: 1 gives 0 and 2 gives 2. Any other msgType
            // keeps the default 0, so msgType 3, for example, is sent as 0.
            int content_type = 0;
            if(mTieZiDetailBean.msgInfo.msgType ==1){
                content_type = 0;
            }else if(mTieZiDetailBean.msgInfo.msgType == 2){
                content_type = 2;
            }
            intent.putExtra("content_type", content_type);
            //直接传递给评论Ui
            pluAct.startActivityForResult(intent, type);
        }
    }

    /**
     * 显示新管理弹出窗口
     *
     */
    public static void showNewMenuPop(final BaseUI baseUI, final int topFlag, final int goodFlag, int userStatus, final FindTieZiDetailBean mTieZiDetailBean){
        // titles depends on userStatus and, for roles 2 and 3, also on msgType and the flags. Any
        // userStatus other than 1, 2 or 3 leaves titles null when it reaches PopwidnowBean.
        String[] titles = null;
        switch (userStatus){
            case 1://普通用户
                titles = new String[]{"删除"};
                break;
            case 2://吧主
                if(mTieZiDetailBean.msgInfo.msgType == 2){//如果是帖子观点样式
                    titles = new String[2];
                    titles[0] = "禁言";
                    titles[1] = "拉黑";
                }else {//其他样式
                    // For role 2 on a non-2 msgType, the post's author gets a five-item menu that
                    // includes delete, while anyone else gets four items. The top and good labels
                    // come from the passed topFlag and goodFlag, so topFlag 1 yields the label 置顶.
                    if(UserTool.isUserSelf(mTieZiDetailBean.msgInfo.memberId)){//删除字样
                        titles = new String[5];
                        titles[0] = topFlag == 1?"置顶":"取消置顶";
                        titles[1] = goodFlag == 1?"评精":"取消评精";
                        titles[2] = "删除";
                        titles[3] = "禁言";
                        titles[4] = "拉黑";
                    }else {//删帖字样
                        titles = new String[4];
                        titles[0] = topFlag == 1?"置顶":"取消置顶";
                        titles[1] = goodFlag == 1?"评精":"取消评精";
                        titles[2] = "禁言";
                        titles[3] = "拉黑";
                    }
                }
                break;
            case 3://超级管理员
                if(mTieZiDetailBean.msgInfo.msgType == 2){//帖子观点
                    titles = new String[3];
                    titles[0] = "删除";
                    titles[1] = "禁言";
                    titles[2] = "拉黑";
                }else {//其他观点
                    // Role 3 on a non-2 msgType gets all seven items. The first two labels are
                    // chosen from the bean's isHot and hotTopFlag at the moment the menu is built,
                    // e.g. isHot 1 and hotTopFlag 0 show 取消推荐至热点 and 热点置顶.
                    titles = new String[7];
                    titles[0] = mTieZiDetailBean.isHot== 1?"取消推荐至热点":"推荐至热点";
                    titles[1] = mTieZiDetailBean.hotTopFlag == 1?"取消热点置顶":"热点置顶";
                    titles[2] = topFlag == 1?"置顶":"取消置顶";
                    titles[3] = goodFlag == 1?"评精":"取消评精";
                    titles[4] = "删除";
                    titles[5] = "禁言";
                    titles[6] = "拉黑";
                }
                break;
        }
        PopwidnowBean popwidnowBean = new PopwidnowBean(titles);
        CommonPopwindow.showNewSelectPopWindow(baseUI.context, popwidnowBean);
        // The listener is attached after the popup is shown and dispatches purely on the clicked
        // title string. Any label text changed above must be changed identically in the matching
        // equals checks below, or that item will do nothing.
        popwidnowBean.onNewItemClick = new CommonPopwindow.OnNewItemClick() {
            private FindAdminCompetenceTool adminCompetenceTool;
            @Override
            public void onOtherItemClick(View view, String s) {
                // One FindAdminCompetenceTool is created lazily on the first click and reused by
                // later clicks on this menu instance.
                if(adminCompetenceTool==null){
                    adminCompetenceTool = new FindAdminCompetenceTool();
                }
                // The login check runs on every click, so a menu shown to a logged-out user sends
                // any tap to login instead of performing the action.
                if(!UserTool.isLogin()) {//如果用户没有登陆
                    ActivityTool.toLoginUi(baseUI);
                }else{
                    //其他的管理权限词组
                    if("推荐至热点".equals(s)||"热点置顶".equals(s)||"取消热点置顶".equals(s)){
                        // Only 热点置顶 maps to operation 1. Both 推荐至热点 and 取消热点置顶 send operation 0 to
                        // recommendOrTopToHot, and the success handler tells them apart by the
                        // bean's current isHot.
                        int operation = "热点置顶".equals(s)?1:0;
                        adminCompetenceTool.recommendOrTopToHot(baseUI, baseUI.getNetConnect(), operation, mTieZiDetailBean.msgInfo.id, new FindAdminCompetenceTool.AdminCompetenceCallBack() {
                            @Override
                            public void operationSuccess(String respMsg) {
                                String tips = null ;
                                // With operation 0, an isHot already at 1 is handled as cancelling
                                // the hot top, so only hotTopFlag is cleared; isHot 0 is handled
                                // as a new recommendation and sets isHot to 1. Operation 1 sets
                                // both flags to 1.
                                if(operation == 0){
                                    if(mTieZiDetailBean.isHot == 1){
                                        tips = "取消置顶成功";
                                        mTieZiDetailBean.hotTopFlag = 0;
                                    } else {
                                        tips = "推荐至热点成功";
                                        mTieZiDetailBean.isHot = 1;
                                    }
                                }else {
                                    tips = "置顶成功";
                                    mTieZiDetailBean.hotTopFlag = 1;
                                    mTieZiDetailBean.isHot = 1;
                                }
                                CommonPopwindow.showFloatingPopWindow(baseUI, new PopwidnowBean(tips));
                            }

                            @Override
                            public void operationFail(String respMsg) {
                                // A null or empty server message is replaced by a generic failure
                                // text so the floating popup never shows a blank message; the same
                                // fallback repeats in each failure callback below.
                                respMsg = StringTool.isNull(respMsg)?"操作失败":respMsg;
                                CommonPopwindow.showFloatingPopWindow(baseUI, new PopwidnowBean(respMsg));
                            }
                        });
                    }else if("取消推荐至热点".equals(s)){
                        adminCompetenceTool.cutHotMsg(baseUI, baseUI.getNetConnect(), mTieZiDetailBean.msgInfo.id, new FindAdminCompetenceTool.AdminCompetenceCallBack() {
                            @Override
                            public void operationSuccess(String respMsg) {
                                // Removing from hot clears both flags together, keeping the bean
                                // in line with the menu builder, which reads isHot and hotTopFlag
                                // to pick the next labels.
                                mTieZiDetailBean.isHot = 0;
                                mTieZiDetailBean.hotTopFlag = 0;
                                CommonPopwindow.showFloatingPopWindow(baseUI, new PopwidnowBean(respMsg));
                            }

                            @Override
                            public void operationFail(String respMsg) {
                                respMsg = StringTool.isNull(respMsg)?"操作失败":respMsg;
                                CommonPopwindow.showFloatingPopWindow(baseUI, new PopwidnowBean(respMsg));
                            }
                        });
                    }else if("置顶".equals(s)||"取消置顶".equals(s)){
                        // The captured topFlag argument, not msgInfo.topFlag, is sent, and it is
                        // copied into msgInfo only on success. The tip then reads the copied
                        // value, so topFlag 1 reports 置顶成功 and any other value reports 取消置顶成功.
                        adminCompetenceTool.topFlag(baseUI, baseUI.getNetConnect(), topFlag, mTieZiDetailBean.msgInfo.id, new FindAdminCompetenceTool.AdminCompetenceCallBack() {
                            @Override
                            public void operationSuccess(String respMsg) {
                                mTieZiDetailBean.msgInfo.topFlag = topFlag;
                                CommonPopwindow.showFloatingPopWindow(baseUI, new PopwidnowBean(mTieZiDetailBean.msgInfo.topFlag == 1?"置顶成功":"取消置顶成功"));
                            }

                            @Override
                            public void operationFail(String respMsg) {
                                respMsg = StringTool.isNull(respMsg)?"操作失败":respMsg;
                                CommonPopwindow.showFloatingPopWindow(baseUI, new PopwidnowBean(respMsg));
                            }
                        });
                    }else if("评精".equals(s)||"取消评精".equals(s)){
                        // Same pattern as the top action, using the captured goodFlag: it is sent
                        // to upGoodFlag and written into msgInfo.goodFlag only after the server
                        // reports success.
                        adminCompetenceTool.upGoodFlag(baseUI, baseUI.getNetConnect(), goodFlag, mTieZiDetailBean.msgInfo.id, new FindAdminCompetenceTool.AdminCompetenceCallBack() {
                            @Override
                            public void operationSuccess(String respMsg) {
                                mTieZiDetailBean.msgInfo.goodFlag = goodFlag;
                                CommonPopwindow.showFloatingPopWindow(baseUI, new PopwidnowBean(mTieZiDetailBean.msgInfo.goodFlag == 1?"评精成功":"取消评精成功"));
                            }

                            @Override
                            public void operationFail(String respMsg) {
                                respMsg = StringTool.isNull(respMsg)?"操作失败":respMsg;
                                CommonPopwindow.showFloatingPopWindow(baseUI, new PopwidnowBean(respMsg));
                            }
                        });
                    }else if("删除".equals(s)){
                        // Deleting one's own post goes straight through showDeletePopup with type
                        // 0, which closes this screen after success. Deleting someone else's post
                        // opens the admin management screen instead, as mute and block do with
                        // their own codes.
                        if(UserTool.isUserSelf(mTieZiDetailBean.msgInfo.memberId)){
                            showDeletePopup(baseUI, 0, mTieZiDetailBean.msgInfo.id,0);
                        }else {
                                FindTool.toAdminManageUI(baseUI,4,mTieZiDetailBean.msgInfo.id);
                        }
                    }else if("禁言".equals(s)){
                        FindTool.toAdminManageUI(baseUI,2,mTieZiDetailBean.msgInfo.id);
                    }else if("拉黑".equals(s)){
                        FindTool.toAdminManageUI(baseUI,1,mTieZiDetailBean.msgInfo.id);
                    }
                }
            }
        };
    }

    /**
     * 删除确认框
     * @param baseUI
     * @param type 0 删除帖子 1 删除内容
     * @param msgId   回复内容的id
     * @param position  删除的位置
     */
    public static void showDeletePopup(BaseUI baseUI,int type,long msgId,final int position){
        // A new FindCutPostsTool is made per call, and cutPosts runs at once with an empty string
        // argument; no confirmation step happens inside this method.
        FindCutPostsTool mFindCutPostsTool = new FindCutPostsTool();
        final int handleType = type;
        final BaseUI baseUi = baseUI;
        mFindCutPostsTool.cutPosts(baseUI.getContext(), baseUI.getNetConnect(), "", msgId, new FindCutPostsTool.CutPostsCallBack() {
            @Override
            public void cutPostsFail(String respMsg) {
                // An empty failure message falls back to a default retry text.
                respMsg = StringTool.isNull(respMsg)?"删除失败,请稍后再试":respMsg;
                CommonPopwindow.showFloatingPopWindow(baseUi.getContext(), new PopwidnowBean(respMsg));
            }

            @Override
            public void cutPostSuccess(String respMsg) {
                respMsg = StringTool.isNull(respMsg)?"删除成功":respMsg;
                PopwidnowBean popwidnowBean = new PopwidnowBean(respMsg);
                // With type 0, the host activity is finished only when the success popup is
                // dismissed, so the result is visible before leaving. Any other type removes the
                // comment at position instead. That path requires baseUI to be a
                // FindTieziDetailUI, or the cast throws ClassCastException.
                if(handleType == 0){
                    popwidnowBean.onFloatPopDismiss = new CommonPopwindow.OnFloatPopDismiss() {
                        @Override
                        public void onPopDismiss() {
                            baseUi.finish();
                        }
                    };
                }else {
                    FindTieziDetailUI detailUI = (FindTieziDetailUI) baseUi;
                    detailUI.deleteCommentAtPosition(position);
                }
                CommonPopwindow.showFloatingPopWindow(baseUi.getContext(), popwidnowBean);
            }
        });
    }

    /**
     * 设置帖子头部数据
     * @param detailUI
     * @param mTieZiDetailBean
     */
    public static void setHeadData(final FindTieziDetailUI detailUI, final FindTieZiDetailBean mTieZiDetailBean){
        // labels is a comma-separated string. A null or empty value hides the container; otherwise
        // at most four labels are added, each prefixed with #.
        final String lables = mTieZiDetailBean.msgInfo.labels;
        if(StringTool.isNull(lables)){
            detailUI.fl_lable_container.setVisibility(View.GONE);
        }else{
            detailUI.fl_lable_container.setVisibility(View.VISIBLE);
            // Example: "a,b,c,d,e" splits into five tags and tagCounts is capped at 4, so #a
            // through #d are shown and e is dropped. split discards trailing empty pieces, so
            // "a,b," gives two tags, while the empty middle piece in "a,,b" still produces a bare
            // # label.
            String labelArray [] = lables.split(",");
            final List<String> tags = Arrays.asList(labelArray);
            int tagCounts = 0 ;
            if(tags.size() >4){
                tagCounts = 4;
            }else {
                tagCounts = tags.size();
            }
            // One LayoutParams instance is shared by all label views. Views are only appended, so
            // calling setHeadData twice on the same screen adds a second set of labels and
            // content.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            for(int i = 0;i<tagCounts;i++){
                // str is final per iteration, so each label's click opens the hot page for its own
                // text.
                final String str = tags.get(i);
                TextView tv = new TextView(detailUI.context);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                tv.setText("#"+str);
                tv.setTextColor(Color.parseColor("#1094fc"));
                detailUI.fl_lable_container.addView(tv, params);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转到对应的热点页面
                       inHotPage(detailUI, str);
                    }
                });
            }
        }

        //设置评论数量
        detailUI.tv_comment_counts.setText(""+mTieZiDetailBean.msgInfo.replyCount);
        // The reply count goes to both the header text and the comment widget, along with the like
        // count and like state, so both places start from the same msgInfo values.
        detailUI.commentWidget.setCommentCounts(mTieZiDetailBean.msgInfo.replyCount);
        detailUI.commentWidget.setLikeCount(mTieZiDetailBean.msgInfo.likeCount);
        detailUI.commentWidget.setLikeIcon(mTieZiDetailBean.msgInfo.hasLike);

        //点击头像的监听
        detailUI.tv_headImg.setOnClickListener(new View.OnClickListener() {
            // The status tool is created lazily on the first avatar tap and then reused. Each tap
            // queries the message status first: flag 2 shows an unavailable notice, and any other
            // flag opens the user home with hometype 0 for the current user's own post and 1
            // otherwise.
            private FindQueryStatusTool queryStatusTool;
            @Override
            public void onClick(View v) {
                if(queryStatusTool == null){
                    queryStatusTool =  new FindQueryStatusTool();
                }
                queryStatusTool.queryMsgStatus(detailUI.context, detailUI.getNetConnect(), mTieZiDetailBean.msgInfo.id, new FindQueryStatusTool.QueryMsgStatusCallBack() {
                    @Override
                    public void queryMsgStatusSuccess(FindQueryStatusBean bean) {
                        if(bean.flag==2){
                            CommonPopwindow.showFloatingPopWindow(detailUI.context, new PopwidnowBean("该用户暂无法查看","",""));
                        }else {
                            Intent intent = new Intent(detailUI.context, FindUserHomeUI.class);
                            intent.putExtra("hometype",UserTool.isUserSelf(mTieZiDetailBean.msgInfo.memberId)?0:1);
                            intent.putExtra("watchId", mTieZiDetailBean.msgInfo.memberId);
                            detailUI.startActivity(intent);
                        }
                    }

                    @Override
                    public void queryMsgStatusFail(String respMsg) {
                        // A failed query with no message shows the same unavailable text as flag
                        // 2.
                        respMsg = StringTool.isNull(respMsg)?"该用户暂无法查看":respMsg;
                        CommonPopwindow.showFloatingPopWindow(detailUI.context, new PopwidnowBean(respMsg));
                    }
                });
            }
        });

        //设置作者名字点击事件
        detailUI.tv_author_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the author name reuses the avatar's listener through performClick, so
                // both share the status check and the navigation.
                detailUI.tv_headImg.performClick();
            }
        });

        //设置作者名字
        detailUI.tv_author_name.setText(mTieZiDetailBean.msgInfo.author);

        //设置认证图标
        detailUI.icon_v.setVisibility(mTieZiDetailBean.msgInfo.famousFlag == 1 ? View.VISIBLE:View.GONE);

        // Only msgType 1 and 2 have layout branches; any other value leaves the bar, title and
        // follow views as the layout defines them.
        if(mTieZiDetailBean.msgInfo.msgType == 1){
            detailUI.tv_name_bar.setText(mTieZiDetailBean.msgInfo.source);

            detailUI.tv_time_send.setText(mTieZiDetailBean.msgInfo.publishTime+"发表于   ");

            //设置标题
            detailUI.tv_tiezi_title.setText(mTieZiDetailBean.msgInfo.title);
            detailUI.tv_tiezi_title.setTypeface(Typeface.DEFAULT_BOLD);

            //跳转到圈子
            detailUI.tv_bar_send.setText(mTieZiDetailBean.msgInfo.source);
            detailUI.tv_bar_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(detailUI.context, BarHomeUI.class);
                    intent.putExtra("clubId",mTieZiDetailBean.msgInfo.clubId);
                    detailUI.startActivity(intent);
                }
            });
            //关注部分样式的设置
            detailUI.tv_attention_icon.setSelected(mTieZiDetailBean.msgInfo.isFocus == 1);
            // The follow button's selected state, background, text and color all derive from
            // isFocus: 1 shows 已关注 in grey with no background, and 0 shows + 关注 in orange. Any
            // other value gets 已关注 in grey but keeps its background and is not selected.
            if(mTieZiDetailBean.msgInfo.isFocus == 1){//选中时去背景
                detailUI.tv_attention_icon.setBackgroundDrawable(null);
            }
            detailUI.tv_attention_icon.setText(mTieZiDetailBean.msgInfo.isFocus== 0?"+ 关注":"已关注");
            detailUI.tv_attention_icon.setTextColor(mTieZiDetailBean.msgInfo.isFocus== 0?Color.parseColor("#ee8600"):Color.parseColor("#999999"));
            // The button is hidden when clubId is 1 or when the post is the current user's own;
            // otherwise it is shown.
            detailUI.tv_attention_icon.setVisibility(mTieZiDetailBean.msgInfo.clubId == 1?View.GONE:(UserTool.isUserSelf(mTieZiDetailBean.msgInfo.memberId)?View.GONE:View.VISIBLE));
            detailUI.tv_attention_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing once the user is following. A logged-out user is sent to the
                    // host login screen with request code 1, and only a logged-in user triggers
                    // detailUI.focus.
                    if (mTieZiDetailBean.msgInfo.isFocus != 1) {
                        if (!UserTool.isLogin()) {
                            Intent intent = new Intent();
                            intent.putExtra("LOGIN_BET", "2");
                            ActivityTool.toHostNativeByUikeyForResult(detailUI.context, "uikey_user_login", intent, 1);
                        } else {
                            detailUI.focus(mTieZiDetailBean.msgInfo);
                        }
                    }
                }
            });
                }else if(mTieZiDetailBean.msgInfo.msgType == 2){//观点样式
                    // This branch hides the title row, bar link and follow button and shows the
                    // match panel. The panel text and slots are filled only when msgInfo.view is
                    // non-null.
                    detailUI.find_tiezi_detail_content.findViewById(R.id.ll_tiezi_title_container).setVisibility(View.GONE);
            detailUI.tv_bar_send.setVisibility(View.GONE);
            detailUI.tv_attention_icon.setVisibility(View.GONE);
            //作者下方的文字显示为包含观点时特有的
            detailUI.tv_name_bar.setText("观点");
            detailUI.tv_time_send.setText(mTieZiDetailBean.msgInfo.publishTime+"  发表了观点");
            detailUI.ll_match_info_container.setVisibility(View.VISIBLE);
            //显示对阵情况
            final FindTieZiDetailBean.MatchView matchView = mTieZiDetailBean.msgInfo.view;
            if(matchView!=null){
                String match_name =matchView.leagueName;
                String match_date = matchView.matchDateTime;
                detailUI.tv_match_info.setText(match_name+" "+match_date);

                if(matchView.matchType == 1){
                    // matchType 1 uses the children at indexes 0, 2 and 4 of ll_match_view as the
                    // home, draw and away slots. The draw slot hides its result text and shows 平
                    // as its name.
                    LinearLayout win_3_info_container = (LinearLayout) detailUI.ll_match_view.getChildAt(0);
                    LinearLayout draw_3_info_container = (LinearLayout) detailUI.ll_match_view.getChildAt(2);
                    LinearLayout lose_3_info_container = (LinearLayout) detailUI.ll_match_view.getChildAt(4);
                    TextView view_1 = (TextView) win_3_info_container.findViewById(R.id.tv_name);
                    TextView view_2 = (TextView) win_3_info_container.findViewById(R.id.tv_result);
                    view_1.setText(matchView.hostTeamName);
                    view_2.setText("主胜");

                    TextView view_4 = (TextView) draw_3_info_container.findViewById(R.id.tv_name);
                    TextView view_5 = (TextView) draw_3_info_container.findViewById(R.id.tv_result);
                    view_4.setText("平");
                    view_5.setVisibility(View.GONE);

                    TextView view_7 = (TextView) lose_3_info_container.findViewById(R.id.tv_name);
                    TextView view_8 = (TextView) lose_3_info_container.findViewById(R.id.tv_result);
                    view_7.setText(matchView.awayTeamName);
                    view_8.setText("客胜");

                    // fcst picks the highlighted slot: 0 highlights away, 1 highlights draw with a
                    // plain green rectangle, and 3 highlights home. Any other value leaves all
                    // three unhighlighted.
                    switch (matchView.fcst) {
                        case 0://客胜
                            lose_3_info_container.setBackgroundResource(R.drawable.find_match_result_right_tab_bg);
                            view_7.setTextColor(Color.WHITE);
                            view_8.setTextColor(Color.WHITE);
                            break;
                        case 1://平

                            GradientDrawable myGrad = new GradientDrawable();
                            myGrad.setShape(GradientDrawable.RECTANGLE);
                            myGrad.setColor(Color.parseColor("#2eb670"));
                            draw_3_info_container.setBackgroundDrawable(myGrad);
                            view_4.setTextColor(Color.WHITE);
                            break;
                        case 3://主胜
                            win_3_info_container.setBackgroundResource(R.drawable.find_match_result_left_tab_bg);
                            view_1.setTextColor(Color.WHITE);
                            view_2.setTextColor(Color.WHITE);
                            break;
                        default:

                            break;
                    }
                }else if(matchView.matchType == 2){
                    //隐藏中间的子视图
                    detailUI.ll_match_view.getChildAt(1).setVisibility(View.GONE);
                    detailUI.ll_match_view.getChildAt(2).setVisibility(View.GONE);
                    LinearLayout win_info_container = (LinearLayout) detailUI.ll_match_view.getChildAt(0);
                    LinearLayout lose_info_container = (LinearLayout) detailUI.ll_match_view.getChildAt(4);

                    //重置宽高
                    UiTool.setViewWidth(win_info_container, UiTool.dpToPx(detailUI.context, 150), UiTool.dpToPx(detailUI.context, 36));
                    UiTool.setViewWidth(lose_info_container, UiTool.dpToPx(detailUI.context, 150), UiTool.dpToPx(detailUI.context, 36));

                    TextView view_1 = (TextView) win_info_container.findViewById(R.id.tv_name);
                    TextView view_2 = (TextView) win_info_container.findViewById(R.id.tv_result);

                    view_1.setText(matchView.awayTeamName);
                    view_2.setText("客胜");

                    TextView view_4 = (TextView)lose_info_container.findViewById(R.id.tv_name);
                    TextView view_5 = (TextView) lose_info_container.findViewById(R.id.tv_result);

                    view_4.setText(matchView.hostTeamName);
                    view_5.setText("主胜");

                    switch (matchView.fcst) {
                        case 0://客胜
                            win_info_container.setBackgroundResource(R.drawable.find_match_result_left_tab_bg);
                            view_1.setTextColor(Color.WHITE);
                            view_2.setTextColor(Color.WHITE);
                            break;
                        case 3://主胜
                            lose_info_container.setBackgroundResource(R.drawable.find_match_result_right_tab_bg);
                            view_4.setTextColor(Color.WHITE);
                            view_5.setTextColor(Color.WHITE);
                            break;
                        default:

                            break;
                    }
                }
            }

        }

        //审核状态及角标
        if(mTieZiDetailBean.msgInfo.auditStatus == 0){
            detailUI.tv_audit_icon.setVisibility(View.VISIBLE);
            detailUI.tv_audit_icon.setText("审核中");
        }else if(mTieZiDetailBean.msgInfo.auditStatus == 2){
            detailUI.tv_audit_icon.setVisibility(View.VISIBLE);
            detailUI.tv_audit_icon.setText("审核未通过");
        }else {
            detailUI.tv_audit_icon.setVisibility(View.GONE);
            //tag按置顶，精华，热的顺序显示
            if(mTieZiDetailBean.msgInfo.topFlag == 1){
                detailUI.tv_corner_icon.setVisibility(View.VISIBLE);
                detailUI.tv_corner_icon.setText("置顶");
            }else if(mTieZiDetailBean.msgInfo.goodFlag == 1){
                detailUI.tv_corner_icon.setVisibility(View.VISIBLE);
                detailUI.tv_corner_icon.setText("精华");
            }else if(mTieZiDetailBean.msgInfo.hotFlag == 1){
                detailUI.tv_corner_icon.setVisibility(View.VISIBLE);
                detailUI.tv_corner_icon.setText("热");
            }
        }
        // The default head background is set first so it remains when headUrl is empty; a
        // non-empty URL loads a 100 dp square image into the same view.
        detailUI.tv_headImg.setBackgroundResource(R.drawable.find_user_head_img_default);
        if(StringTool.isNotNull(mTieZiDetailBean.msgInfo.headUrl)){
            ImageBean data = new ImageBean(mTieZiDetailBean.msgInfo.headUrl, UiTool.dpToPx(detailUI.context, 100), UiTool.dpToPx(detailUI.context, 100),1);
            detailUI.getImageLoaderUtils().loadImage(data, detailUI.tv_headImg);
        }
        List<FindContentImgBean> imgList = mTieZiDetailBean.msgInfo.mediaOptionList;
        // imgPaths and imgBeanList are replaced on each call and filled in lockstep with
        // positions, so index i in all three lists refers to the same image. Parsing happens
        // before any add, so an image whose mark is null or not an integer throws first and is
        // left out of every list.
        final ArrayList<Integer> positions = new ArrayList<Integer>();
        detailUI.imgPaths = new ArrayList<String>();
        detailUI.imgBeanList = new ArrayList<FindContentImgBean>();
        if(imgList!=null && imgList.size()!=0){
            for(int i=0;i<imgList.size();i++){
                FindContentImgBean imgBean = imgList.get(i);
                try {
                    positions.add(Integer.parseInt(imgBean.mark.trim()));
                    detailUI.imgPaths.add(imgBean.path);
                    detailUI.imgBeanList.add(imgBean);
                } catch (Exception e) {
                    //ignore
                }

            }
        }

        // params carries 8 dp top and bottom margins and is shared by every image added below,
        // while text blocks use the margin-free txtparams.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = UiTool.dpToPx(detailUI.context, 8);
        params.topMargin = UiTool.dpToPx(detailUI.context, 8);
        LinearLayout.LayoutParams txtparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Without any valid image mark, the whole content becomes one text view, with its
        // spannable built by EmotionUtil.
        if(positions.isEmpty()){
            TextView tv = new TextView(detailUI.context);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv.setLineSpacing(UiTool.dpToPx(detailUI.context, 8), 1);
            SpannableStringBuilder	spannableString;
            spannableString = EmotionUtil.getSpannableString(detailUI.context, mTieZiDetailBean.msgInfo.content);
            tv.setText(spannableString);
            detailUI.ll_tiezi_content_container.addView(tv, txtparams);
        }else{

            // Marks are character offsets into content. Each pass emits the text from
            // startPosition up to the mark, then the image, and moves startPosition to the mark,
            // clamping marks beyond the content length. Example: "HelloWorld" with marks 5 and 20
            // gives Hello, image 0, World (20 clamped to 10), image 1, and an empty tail that is
            // not added.
            int startPosition = 0;
            for(int i=0;i<positions.size();i++){
                int img_position = positions.get(i);
                if(img_position>mTieZiDetailBean.msgInfo.content.length()){
                    img_position = mTieZiDetailBean.msgInfo.content.length();
                }

                // When startPosition already reaches the mark, as with a mark of 0 or two images
                // sharing one mark, the image is added with no text before it.
                if(startPosition>=img_position){
                    addImageModul(detailUI, detailUI.imgBeanList.get(i),detailUI.imgPaths.get(i),params);
                }else{
                    TextView tv = new TextView(detailUI.context);
                    tv.setGravity(Gravity.CENTER_VERTICAL);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    tv.setLineSpacing(UiTool.dpToPx(detailUI.context, 8), 1);
                    SpannableStringBuilder	spannableString;
                    String sub_content = mTieZiDetailBean.msgInfo.content.substring(startPosition, img_position);
                    spannableString = EmotionUtil.getSpannableString(detailUI.context, sub_content);
                    tv.setText(spannableString);
                    detailUI.ll_tiezi_content_container.addView(tv, txtparams);
                    addImageModul(detailUI, detailUI.imgBeanList.get(i), detailUI.imgPaths.get(i),params);
                }
                startPosition = img_position;
            }

            // The text after the last mark is added only if it is non-empty.
            TextView tv = new TextView(detailUI.context);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv.setLineSpacing(UiTool.dpToPx(detailUI.context, 8), 1);
            String sub_content = mTieZiDetailBean.msgInfo.content.substring(startPosition);
            if(StringTool.isNotNull(sub_content)){
                SpannableStringBuilder	spannableString;
                spannableString = EmotionUtil.getSpannableString(detailUI.context, sub_content);
                tv.setText(spannableString);
                detailUI.ll_tiezi_content_container.addView(tv, txtparams);
            }

        }

        //检测有无投票类型帖子
        setTouPiaoView(detailUI,mTieZiDetailBean);

    }


    /**
     * 在ImageView中加载图片
     * @param detailUI  activity
     * @param imgBean imgbean对应的文件
     * @param imgPath 图片路径
     * @param params 当前imageview的参数
     */
    public static void addImageModul(final FindTieziDetailUI detailUI, FindContentImgBean imgBean, final String imgPath, LinearLayout.LayoutParams params){
        // setWidthAndHeight runs first so getWidth and getHeight are filled before the aspect
        // ratio is computed; 800 by 600 gives a ratio of about 1.333. Because this is float
        // division, a height of 0 yields infinity or NaN instead of throwing.
        imgBean.setWidthAndHeight();
        float ratio = 1.0F*imgBean.getWidth()/imgBean.getHeight();
        RatioLayout ratioLayout = new RatioLayout(detailUI.context);
        ratioLayout.setRatio(ratio);//设置宽高比例
        // The tag stores this path's index in imgPaths, which the viewer uses as its starting
        // page. indexOf returns the first match, so duplicate paths all open at the first
        // occurrence's index, and imgPaths must be filled before images are added, as setHeadData
        // does.
        final int img_index = detailUI.imgPaths.indexOf(imgPath);
        ratioLayout.setTag(img_index);
        ratioLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole imgPaths list is passed so the viewer can page through all content
                // images, starting from the tapped one.
                Intent intent = new Intent(detailUI,ImageViewDetailUI.class);
                intent.putStringArrayListExtra("img_urls", detailUI.imgPaths);
                intent.putExtra("currentIndex", (Integer)ratioLayout.getTag());
                detailUI.startActivity(intent);
            }
        });// 跳转到大图查看
        // Images span the screen width minus 32 dp, which is written into the shared params. The
        // requested height follows from the ratio, e.g. 1000 px wide at 1.333 gives ceil(750.0) =
        // 750 px.
        int width = detailUI.screenWidth  - UiTool.dpToPx(detailUI.context, 32);
        params.width = width;
        detailUI.ll_tiezi_content_container.addView(ratioLayout,params);
        ratioLayout.setBackgroundColor(Color.parseColor("#f3f3f3"));
        ImageBean data = new ImageBean(imgPath, width, (int) Math.ceil(width/ratio),0);
        detailUI.getImageLoaderUtils().loadImage(data, ratioLayout);
    }

    /**
     * 设置投票视图
     * @param detailUI
     * @param mTieZiDetailBean
     */
    public static void setTouPiaoView(final FindTieziDetailUI detailUI,final FindTieZiDetailBean mTieZiDetailBean){
        // Only a post with a non-null vote gets the vote view. Its title is rewritten with a [投票]
        // prefix, which is why this runs after setHeadData has set the plain title.
        final TouPiaoDetailBean tpBean = mTieZiDetailBean.msgInfo.vote;
        if(tpBean != null) {
            detailUI.tv_tiezi_title.setText("[投票]" + mTieZiDetailBean.msgInfo.title);

            final TouPiaoDetailView detailView= new TouPiaoDetailView(detailUI.context);
            detailUI.ll_tiezi_content_container.addView(detailView);
            // The author flag is set on the bean before setData, so the view receives it together
            // with the initial data.
            tpBean.setIsAuthor(UserTool.isUserSelf(mTieZiDetailBean.msgInfo.memberId));
            detailView.setData(tpBean);

            //设置投票view中的监听
            detailView.setTouPiaoListener(new TouPiaoDetailView.TouPiaoListener() {
                @Override
                public void onClick(TouPiaoDetailBean bean, ArrayList<TouPiaoDetailBean.VoteOptionBean> selectedOptions) {
                    // Selected option ids are joined with commas and no trailing comma, e.g. ids 3
                    // and 7 become "3,7"; an empty selection sends an empty string.
                    StringBuilder voteOptionStr = new StringBuilder();

                    for (int i = 0; i < selectedOptions.size(); i++) {
                        voteOptionStr.append(selectedOptions.get(i).optionId);
                        if(i != selectedOptions.size()-1) {
                            voteOptionStr.append(",");
                        }
                    }

                    FindLaudMsgTool.vote(detailUI.context, detailUI.getNetConnect(), mTieZiDetailBean.msgInfo.id, bean.id, voteOptionStr.toString(), new FindLaudMsgTool.VoteCallBack() {

                        @Override
                        public void voteSuccess(VoteBackBean bean) {
                            //广播出去投票成功了
                            Intent intent = new Intent();
                            // On success, a local broadcast carrying the new vote and the message
                            // id goes to receivers registered for this action. The bean and the
                            // view are then replaced with the returned vote, so a later rebuild
                            // shows it.
                            intent.setAction("com.find.msg_content.voted");
                            intent.putExtra("vote", bean.vote);
                            intent.putExtra("msgId", mTieZiDetailBean.msgInfo.id);
                            LocalLocalReceiverTool.notifyegisMsg(detailUI.context, intent);
                            UiTool.DisplayToast(detailUI.context, "投票成功");
                            mTieZiDetailBean.msgInfo.vote = bean.vote;
                            detailView.updateData(bean.vote);
                        }

                        @Override
                        public void voteFail(String respMsg) {
                            // An empty failure message falls back to a default vote failure text.
                            UiTool.DisplayToast(detailUI.context, StringTool.isNotNull(respMsg)?respMsg:"投票失败");
                        }
                    });
                }
            });
        }


    }

    //前往热点页面  lable标签
    public static void inHotPage(BaseUI baseUI,String lable){
        //跳转到热点页面
        FindParamBean findParamBean = new FindParamBean(10,lable,0L);
        // The label and this receiveAction reach CommunityCommonUI inside FindParamBean, which is
        // sent as a single intent extra; the other constructor arguments are fixed values.
        findParamBean.receiveAction = "_state_hotlable";
        Intent intent = new Intent(baseUI.getContext(), CommunityCommonUI.class);
        intent.putExtra("findParamBean",findParamBean);
        baseUI.startActivity(intent);
    }
}
