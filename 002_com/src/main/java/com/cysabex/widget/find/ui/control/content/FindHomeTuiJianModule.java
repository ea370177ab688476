/*
 * Shows one recommendation block on the discovery home page: a person card with a follow button
 * when the bean's module style is 1, or a single post view when it is 0. setModuleDatas is the
 * entry point: it hides the block for missing data or style -1, drops people already followed,
 * swaps in the matching child view, fills it, and wires the "more" link. The person card steps
 * through fansList with currentPersonIndex, so each successful follow moves to the next person
 * behind a slide-and-fade animation. Child views are built once, reused across loads, and recorded
 * in mAddedView so the next load can remove them.
 */
package com.cysabex.widget.find.ui.control.content;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.domain.content.FindTuiJianModuleBean;
import com.cysabex.widget.find.domain.detail.FindQueryFansBean;
import com.cysabex.widget.find.tool.FindSnsMemberTool;
import com.cysabex.widget.find.tool.FindTool;
import com.cysabex.widget.find.ui.activity.community.FindMemberRecommendationUI;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.LocalLocalReceiverTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.common.util.newimage.ImageLoaderUtils;
import com.velteren.member.util.UserTool;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 作用：发现首页推荐模块控件
 */
public class FindHomeTuiJianModule extends LinearLayout {

    private Context context;

    //把添加的View放入这个数组中，在二次加载时remove这些已经添加的view
    private View[] mAddedView = new View[2];

    /**
     * Created together with personItemView and shown under it as a 12dp grey spacer.
     */
    private TextView divider;

    private BaseUI baseUI;
    private ImageLoaderUtils imageLoaderUtils;


    /**
     * Built lazily by setMoreClickListener only while null, so a listener passed to
     * setOnMoreClickListener first is used instead; once built it is reused on every later load.
     */
    private View.OnClickListener onMoreClickListener;

    private FindTuiJianModuleBean moduleBean;

    private AttentionItemView personItemView;
    private BaseContentView tieziContentView;
    //tieziContentView 创建时对应的 styleType
    private String tieziStyleType;

    private View layoutMore;
    private FindSnsMemberTool mFindSnsMemberTool;

    /**
     * This and the next constructor skip init, so the title layout is not inflated and baseUI,
     * imageLoaderUtils and layoutMore stay unset.
     */
    public FindHomeTuiJianModule(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FindHomeTuiJianModule(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The only constructor that runs init, which setModuleDatas relies on for layoutMore, baseUI
     * and the image loader.
     */
    public FindHomeTuiJianModule(BaseUI baseUI, Context context) {
        super(context);
        init(baseUI, context);
    }

    private void init(BaseUI baseUI, Context context) {
        setOrientation(LinearLayout.VERTICAL);
        this.baseUI = baseUI;
        this.context = context;
        imageLoaderUtils = baseUI.getImageLoaderUtils();

        // Inflating the title first keeps it above the content views that handViewAdd appends
        // later.
        View.inflate(context, R.layout.find_home_tuijian_module_title, this);
        layoutMore = findViewById(R.id.layoutMore);
    }

    private void setMoreClickListener(final int moduleStyle) {

        if (onMoreClickListener == null) {
            onMoreClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击更多跳转到对应页面
                    if (1 == moduleStyle) {//达人
                        Intent intent = new Intent(baseUI.context, FindMemberRecommendationUI.class);
                        baseUI.startActivity(intent);
                    } else if (0 == moduleStyle) {//帖子
                        // Style 0 does not open a screen; it broadcasts a local intent asking the
                        // container to switch to the page at index 1.
                        Intent intent = new Intent("find_container_fragment_change");
                        intent.putExtra("index", 1);
                        LocalLocalReceiverTool.notifyegisMsg(context.getApplicationContext(), intent);
                    }
                }
            };
        }

        layoutMore.setOnClickListener(onMoreClickListener);
    }

    public void setOnMoreClickListener(OnClickListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
    }

    /**
     * 设置模块数据
     *
     * @param bean
     */
    public void setModuleDatas(FindTuiJianModuleBean bean) {
        // Reset to visible first so a block hidden by an earlier load can show again.
        setVisibility(View.VISIBLE);
        if (bean == null || bean.serviceDamnd == null) {
            setVisibility(View.GONE);
            return;
        }

        int moduleStyle = bean.getModuleStyle();
        if (-1 == moduleStyle) {
            setVisibility(View.GONE);
            return;
        }
        // Stored before filtering because the filter and view methods all read moduleBean.
        this.moduleBean = bean;
        //过滤数据
        filterData(moduleStyle);//达人全部被过滤掉时模块就不显示了

        // Checked after filtering, so a person list emptied by filterPersonData hides the block
        // when there is also no post.
        if (bean.serviceDamnd.msg == null && (bean.serviceDamnd.fansList == null || bean.serviceDamnd.fansList.isEmpty())) {
            setVisibility(View.GONE);
            return;
        }

        //添加View
        handViewAdd(moduleStyle);

        //设置内容
        setContent(moduleStyle);

        //添加更多监听
        setMoreClickListener(moduleStyle);

    }

    /**
     * 添加显示模块view，在二次加载进行remove操作
     *
     * @param moduleStyle
     */
    private void handViewAdd(int moduleStyle) {
        // Removes the views added by the previous load; on the first load both slots are still
        // null.
        removeView(mAddedView[0]);
        removeView(mAddedView[1]);

        if (1 == moduleStyle) {
            // Card and divider are made once and re-added on each load.
            if (personItemView == null) {
                personItemView = new AttentionItemView(getContext());
                personItemView.setDividerVisiable(GONE);

                divider = new TextView(context);
                divider.setBackgroundColor(Color.parseColor("#f2f2f2"));
            }

            addView(personItemView);
            addView(divider, LinearLayout.LayoutParams.MATCH_PARENT, UiTool.dpToPx(context, 12));

            mAddedView[0] = personItemView;
            mAddedView[1] = divider;
        } else if (0 == moduleStyle) {
            // Style type is recomputed before it is compared, so the cached view is matched
            // against the current post.
            moduleBean.serviceDamnd.msg.resetStyleType();
            // A cached post view is reused only when the style type matches the one it was built
            // for; for example, a cached view built for type 2 is replaced when the new post
            // reports type 3.
            if (tieziContentView == null || !String.valueOf(moduleBean.serviceDamnd.msg.styleType).equals(tieziStyleType)) {
                tieziStyleType = String.valueOf(moduleBean.serviceDamnd.msg.styleType);
                tieziContentView = BaseContentView.getFindContentView(moduleBean.serviceDamnd.msg.styleType, baseUI, context, "");
                tieziContentView.unbindLocalReceiverTool();
                tieziContentView.setIsForceShowImage(true);
            }
            addView(tieziContentView);

            mAddedView[0] = tieziContentView;
            mAddedView[1] = null;
        }
    }


    /**
     * 设置内容
     */
    private void setContent(int moduleStyle) {
        if (1 == moduleStyle) {
            // Each load starts again from the first remaining person.
            currentPersonIndex = 0;
            setPersonData();
            handPersonViewClickEvent();

        } else if (0 == moduleStyle) {
            moduleBean.serviceDamnd.msg.resetStyleType();
            // Hides the follow button when the post's author is the logged-in user.
            tieziContentView.setAttenBtnVisibility(UserTool.isUserSelf(moduleBean.serviceDamnd.msg.memberId)?GONE:VISIBLE);//自己发的帖子不显示关注按钮
            // Forces the audit status to 1 before the post is rendered.
            moduleBean.serviceDamnd.msg.auditStatus = 1;//按审核状态为1的帖子显示
            tieziContentView.setContent(moduleBean.serviceDamnd.msg);
            tieziContentView.setSelectorVisibility(GONE);
        }
    }


    /**
     * 过滤达人数据
     */
    private void filterPersonData() {
        // Removes entries in place from the bean's own list through the iterator, which avoids a
        // ConcurrentModificationException; for example, isFocus values 1, 0, 1 leave only the
        // middle person.
        ArrayList<FindQueryFansBean.FindFansBean> fansList = moduleBean.serviceDamnd.fansList;
        for (Iterator<FindQueryFansBean.FindFansBean> iterator = fansList.iterator(); iterator.hasNext(); ) {
            FindQueryFansBean.FindFansBean fansBean = iterator.next();
            if (fansBean.isFocus == 1) {//如果已经关注，就不显示
                iterator.remove();
            }

        }
    }

    /**
     * 过滤帖子数据
     */
    private void filterTieziData() {
        if (moduleBean.serviceDamnd.msg.isFocus == 1) {
            moduleBean.serviceDamnd.msg = null;
        }
    }

    /**
     * 对数据进行过滤，目前只过滤达人数据
     */
    private void filterData(int moduleStyle) {
        if (1 == moduleStyle) {
            filterPersonData();
        }
    }

    //当前人的下标
    private int currentPersonIndex;

    /**
     * 设置达人数据
     */
    private void setPersonData() {
        ArrayList<FindQueryFansBean.FindFansBean> fansList = moduleBean.serviceDamnd.fansList;
        // Empty only when all people were filtered out while a post was still present.
        if (fansList.isEmpty()) {//没有数据，就把模块隐藏
            setVisibility(GONE);
        } else {
            FindQueryFansBean.FindFansBean fansBean = fansList.get(currentPersonIndex);
            personItemView.setBean(fansBean);
            // Avatar is requested at 100dp square.
            ImageBean data = new ImageBean(fansBean.logoUrl, UiTool.dpToPx(context, 100), UiTool.dpToPx(context, 100), 1);
            imageLoaderUtils.loadImage(data, personItemView.headImg);
        }
    }

    /**
     * 给达人布局添加点击事件
     */
    private void handPersonViewClickEvent() {
        //关注按钮
        personItemView.setAttenButtnOnClickListener(new AttentionItemView.AttenBtnClickListener() {
            @Override
            public void onClick(View v) {
                FindHomeTuiJianModule.this.onPersonViewFocusPerson(v);
            }
        });
        //点击整个布局跳转到个人主页
        personItemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the index at click time, so after a follow advances the card the click
                // opens the newly shown person.
                FindQueryFansBean.FindFansBean fansBean = moduleBean.serviceDamnd.fansList.get(currentPersonIndex);
                FindTool.toFindUserHomeUI((Activity) context, fansBean.memberId);
            }
        });
    }


    /**
     * 点击达人关注按钮
     */
    private void onPersonViewFocusPerson(View v) {
        // The person is captured when the button is pressed, so the callback updates that person
        // even if the index changes meanwhile.
        final FindQueryFansBean.FindFansBean fansBean = moduleBean.serviceDamnd.fansList.get(currentPersonIndex);
        final TextView tv_attention_btn = (TextView) v;
        if (!UserTool.isLogin()) {
            // Without a login no request is sent; the user is sent to the login screen.
            ActivityTool.toLoginUi((Activity) context);
        } else {
            if (mFindSnsMemberTool == null) {
                mFindSnsMemberTool = new FindSnsMemberTool();
            }

            // Toggles the follow state: a person with isFocus 0 gets requestType 1, and success
            // then sets isFocus to 1.
            final int requestType = fansBean.isFocus == 1 ? 0 : 1;

            mFindSnsMemberTool.memberFocus(context, baseUI.netConnect, 0, fansBean.memberId, requestType, 0, new FindSnsMemberTool.MemberFocusCallBack() {
                @Override
                public void memberFocusSuccess(String respMsg) {
                    UiTool.DisplayToast(context, respMsg);
                    //刷新UI
                    fansBean.isFocus = requestType == 1 ? 1 : 0;//请求类型为1 关注成功，为0 取消关注成功

                    tv_attention_btn.setSelected(fansBean.isFocus == 1);
                    tv_attention_btn.setText(fansBean.isFocus == 1 ? "已关注" : "+ 关注");
                    tv_attention_btn.setTextColor(fansBean.isFocus == 1 ? Color.parseColor("#999999") : Color.parseColor("#ff9b26"));

                    // Advances only when another person remains; for a list of 3 at index 2, 2 < 2
                    // is false, so the last card stays showing the followed state.
                    if (currentPersonIndex < moduleBean.serviceDamnd.fansList.size() - 1) {//如果还有下一个人，就换下一个人
                        currentPersonIndex++;

                        AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Runs when the fade-out half ends, so the next person's data is
                                // set while the card is invisible and off to the left.
                                setPersonData();
                            }
                        };

                        startNextAnimation(personItemView, listener);
                    }

                }

                @Override
                public void memberFocusFail(String respMsg) {
                    // Falls back to a generic failure message when the server gives none.
                    respMsg = StringTool.isNull(respMsg) ? "操作失败" : respMsg;
                    UiTool.DisplayToast(context, respMsg);
                }
            });
        }


    }

    /**
     * 开启下一个的动画
     *
     * @param view
     */
    private void startNextAnimation(View view, AnimatorListenerAdapter listener) {
        // First pair slides the view 200px left while fading to transparent; second pair slides it
        // back to 0 while fading in, so the card appears to leave and return.
        AnimatorSet as = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator
                .ofFloat(view, "translationX", -200);
        ObjectAnimator animator2 = ObjectAnimator
                .ofFloat(view, "alpha", 0);

        ObjectAnimator animator3 = ObjectAnimator
                .ofFloat(view, "translationX", 0);
        ObjectAnimator animator4 = ObjectAnimator
                .ofFloat(view, "alpha", 1);

        // The listener sits on the first animator only, so onAnimationEnd fires at the midpoint
        // rather than after the whole set.
        animator1.addListener(listener);

        as.play(animator1).with(animator2);
        as.play(animator3).with(animator4);
        // Orders the two pairs so the return starts only after the exit finishes.
        as.play(animator1).before(animator3);
        // AnimatorSet applies this duration to each child animation, so each half takes 800ms and
        // the whole transition about 1600ms.
        as.setDuration(800);
        as.start();
    }
}
