/*
 * An abstract card view that shows one feed item from a FindContentBean and wires its actions.
 * Construction runs the subclass's initViews, which inflates layoutRoot and looks up child views
 * through the initBaseViews, initTieziViews and initZixunViews helpers. The static factory picks a
 * subclass by type and registers a local broadcast receiver for scroll-state events. setViewValues
 * fills text, counters and follow state, then attaches like, comment, share, item, user, bar, menu
 * and follow handlers that read findContent when clicked. Images load only when forced or when the
 * last scroll broadcast reports a stopped list with this item's position in range.
 */
package com.cysabex.widget.find.ui.control.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.domain.common.PopwidnowBean;
import com.cysabex.widget.find.domain.content.FindContentBean;
import com.cysabex.widget.find.domain.content.ScrollStateBean;
import com.cysabex.widget.find.domain.detail.FindQueryStatusBean;
import com.cysabex.widget.find.tool.EmotionUtil;
import com.cysabex.widget.find.tool.FindLaudMsgTool;
import com.cysabex.widget.find.tool.FindSnsMemberTool;
import com.cysabex.widget.find.tool.FindTool;
import com.cysabex.widget.find.ui.activity.bar.BarHomeUI;
import com.cysabex.widget.find.ui.activity.tiezidetail.FindTieziDetailUI;
import com.cysabex.widget.find.ui.control.dialog.CommonPopwindow;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.LocalLocalReceiverTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.member.util.UserTool;
import com.velteren.share.OnShareCallback;
import com.velteren.share.ShareBean;

/**
 * Subclasses must inflate layoutRoot and add it in initViews. They implement setContent and may
 * reuse setViewValues, which expects findContent and the looked-up views to be set.
 */
public abstract class BaseContentView extends LinearLayout
{

    /**
     * Host screen that supplies the context, network connection, image loader and startActivity
     * used by every handler here.
     */
    protected BaseUI baseUI;

    protected LayoutInflater inflater;

    /**
     * Item currently shown. Click handlers read this field when the click happens, not when the
     * handler was attached, so rebinding a new bean changes what later clicks act on.
     */
    public FindContentBean findContent;

    /**
     * Width MATCH_PARENT, height WRAP_CONTENT, built once in the constructor.
     */
    public LinearLayout.LayoutParams layoutParams;

    /**
     * Root of the inflated item layout, assigned by the subclass in initViews. Every findViewById
     * below goes through it, so it must be set before any init helper runs.
     */
    public View layoutRoot;

    /** 基础部分 **/
    protected ImageView ivZan, ivCommment, ivShare;

    protected TextView tvZanCount, tvCommmentCount;

    /** 帖子部分 **/
    protected TextView tvUserIcon, tvUser, tvTime, tvBar, tvTitle, tvContent, tvFabiao, tvBarEnd, tvCorner, tvSelector,
            tvFlag;

    /**
     * Header containers that setViewsByMsgType switches between. layoutTitleContainer is hidden by
     * initZixunViews, so subclasses must assign all three before those calls.
     */
    protected View layoutTieziTop, layoutZixunTop, layoutTitleContainer;

    /***
     * 初始化，布局由子类在initViews中创建
     * 
     * @param baseUI
     */
    public BaseContentView(BaseUI baseUI)
    {
        // The layout is built in this constructor, so initViews runs before any field initializers
        // declared in the subclass have executed.
        super(baseUI.context);
        this.baseUI = baseUI;
        inflater = LayoutInflater.from(baseUI.context);
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Subclass hook; any subclass field set by an initializer is still at its default value at
        // this point.
        initViews();
    }

    /***
     * 根据不同的内容帖子，得到不同的详情view
     * 
     * @param type
     *            内容帖子类型
     */
    public static BaseContentView getFindContentView(int type, BaseUI baseUI, Context context, String receiveAction)
    {
        // Maps type 1→Tiezi0ContentView, 2→Tiezi1ContentView, 3→Tiezi3ContentView, 4 and
        // 5→GuandianContentView, 6→TouPiaoContentView.
        BaseContentView cotentView = null;
        switch (type)
        {
            case 1:
                cotentView = new Tiezi0ContentView(baseUI);
                break;
            case 2:
                cotentView = new Tiezi1ContentView(baseUI);
                break;
            case 3:
                cotentView = new Tiezi3ContentView(baseUI);
                break;
            case 4:
                cotentView = new GuandianContentView(baseUI);
                break;
            case 5:
                cotentView = new GuandianContentView(baseUI);
                break;
            case 6:
                cotentView = new TouPiaoContentView(baseUI);
                break;
        }
        // Binds the new view to receiveAction so it gets scroll-state broadcasts; the caller later
        // releases this with unbindLocalReceiverTool.
        cotentView.initLocalRecerverTool(receiveAction);
        return cotentView;
    }

    /**
     * Must set layoutRoot, add it to this view and call the lookup helpers its layout supports.
     */
    protected abstract void initViews();

    /**
     * Looks up the like, comment and share controls at the bottom of the card; an id missing from
     * the layout leaves its field null.
     */
    protected void initBaseViews()
    {
        ivZan = (ImageView) layoutRoot.findViewById(R.id.ivZan);
        ivCommment = (ImageView) layoutRoot.findViewById(R.id.ivCommment);
        ivShare = (ImageView) layoutRoot.findViewById(R.id.ivShare);
        tvZanCount = (TextView) layoutRoot.findViewById(R.id.tvZanCount);
        tvCommmentCount = (TextView) layoutRoot.findViewById(R.id.tvCommmentCount);
    }

    /**
     * Looks up the post header and body views, plus the follow button and the icon_v view. Fields
     * whose id is absent from the layout stay null, and later code null-checks only some of them.
     */
    protected void initTieziViews()
    {
        tvUserIcon = (TextView) layoutRoot.findViewById(R.id.tvUserIcon);
        tvUser = (TextView) layoutRoot.findViewById(R.id.tvUser);
        tvTime = (TextView) layoutRoot.findViewById(R.id.tvTime);
        tvBar = (TextView) layoutRoot.findViewById(R.id.tvBar);
        tvTitle = (TextView) layoutRoot.findViewById(R.id.tvTitle);
        tvContent = (TextView) layoutRoot.findViewById(R.id.tvContent);
        tvFabiao = (TextView) layoutRoot.findViewById(R.id.tvFabiao);
        tvBarEnd = (TextView) layoutRoot.findViewById(R.id.tvBarEnd);
        tvCorner = (TextView) layoutRoot.findViewById(R.id.tvCorner);
        tvSelector = (TextView) layoutRoot.findViewById(R.id.tvSelector);
        tvFlag = (TextView) layoutRoot.findViewById(R.id.tvFlag);
        tv_attention_btn = (TextView) layoutRoot.findViewById(R.id.tv_attention_btn);
        iconV = layoutRoot.findViewById(R.id.icon_v);
    }

    /**
     * Swaps tvTitle, tvTime and tvCorner onto the tvTitle2, tvTime2 and tvCorner2 views, so
     * setViewValues writes into the msgType 3 header. It must run after initTieziViews, or those
     * lookups would point the fields back at the post header.
     */
    protected void initZixunViews()
    {
        layoutTitleContainer.setVisibility(View.GONE);
        tvTitle = (TextView) layoutRoot.findViewById(R.id.tvTitle2);
        tvTime = (TextView) layoutRoot.findViewById(R.id.tvTime2);
        tvCorner = (TextView) layoutRoot.findViewById(R.id.tvCorner2);
    }

    /**
     * Requires findContent to be set. msgType 3 shows the zixun header and rebinds the three
     * fields; any other value shows the post header.
     */
    protected void setViewsByMsgType()
    {
        if (findContent.msgType == 3)
        {
            layoutTieziTop.setVisibility(View.GONE);
            layoutZixunTop.setVisibility(View.VISIBLE);
            initZixunViews();
        }
        else
        {
            layoutTieziTop.setVisibility(View.VISIBLE);
            layoutZixunTop.setVisibility(View.GONE);
        }
    }

    /**
     * Follow button from initTieziViews; null when the layout has none, which is why every use
     * checks it.
     */
    private TextView tv_attention_btn;

    /**
     * Does nothing when the layout has no follow button.
     */
    public void setAttenBtnVisibility(int visibility)
    {
        if (tv_attention_btn != null)
        {
            tv_attention_btn.setVisibility(visibility);
        }
    }

    /**
     * Created on the first follow or unfollow request and shared by the follow button and the
     * selector menu.
     */
    private FindSnsMemberTool mFindSnsMemberTool;

    /**
     * 关注按钮点击事件
     */
    protected void setAttenBtnClick()
    {
        // No handler is attached when the layout lacks the button.
        if (tv_attention_btn != null)
        {
            tv_attention_btn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // A logged-out user is sent to the host login screen with LOGIN_BET "2" and
                    // request code 1, and no follow request is made.
                    if (!UserTool.isLogin())
                    {
                        Intent intent = new Intent();
                        intent.putExtra("LOGIN_BET", "2");
                        ActivityTool.toHostNativeByUikeyForResult(baseUI.context, "uikey_user_login",
                                intent, 1);
                    }
                    else
                    {
                        if (mFindSnsMemberTool == null)
                        {
                            mFindSnsMemberTool = new FindSnsMemberTool();
                        }
                        // Requests the opposite of the current state: isFocus 1 sends type 0
                        // (unfollow), anything else sends type 1 (follow).
                        int type = findContent.isFocus == 1 ? 0 : 1;
                        // Captured in a final local so the anonymous callback can read the
                        // requested type.
                        final int i = type;
                        mFindSnsMemberTool.memberFocus(baseUI.context, baseUI.getNetConnect(), 0,
                                findContent.memberId, type, 0, new FindSnsMemberTool.MemberFocusCallBack()
                                {
                                    @Override
                                    public void memberFocusSuccess(String respMsg)
                                    {
                                        // Example: isFocus 1 sends type 0, so success sets isFocus
                                        // 0 and the button shows "+ 关注" in #ff9b26, unselected.
                                        // Following gives "已关注" in #999999, selected, the same
                                        // styling setViewValues uses.
                                        findContent.isFocus = i == 1 ? 1 : 0;
                                        tv_attention_btn.setText(findContent.isFocus == 1 ? "已关注" : "+ 关注");
                                        tv_attention_btn.setSelected(findContent.isFocus == 1 ? true : false);
                                        tv_attention_btn.setTextColor(findContent.isFocus == 1 ? Color.parseColor("#999999")
                                                : Color.parseColor("#ff9b26"));
                                        UiTool.DisplayToast(baseUI.context, respMsg);
                                    }

                                    @Override
                                    public void memberFocusFail(String respMsg)
                                    {
                                        // Falls back to a fixed message when the server gives a
                                        // null or empty one.
                                        String s = StringTool.isNull(respMsg) ? "操作失败" : respMsg;
                                        UiTool.DisplayToast(baseUI.context, s);
                                    }
                                });
                    }
                }
            });
        }
    }

    /**
     * 设置右上角选择器的是否显示
     * 
     * @param visibility
     */
    public void setSelectorVisibility(int visibility)
    {
        // Does nothing when the layout has no selector view.
        if (tvSelector != null)
        {
            tvSelector.setVisibility(visibility);
        }
    }

    /***
     * 设置右上角选择器的点击事件
     */
    protected void setSelectorClick()
    {
        if (tvSelector != null)
        {
            tvSelector.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Logged-out users get a one-item menu with only the report entry.
                    if (!UserTool.isLogin())
                    {
                        PopwidnowBean popwindowBean = new PopwidnowBean(new String[]
                        { "举报" });
                        final CommonPopwindow popwindow = CommonPopwindow.showNewSelectPopWindow(baseUI.context,
                                popwindowBean);
                        popwindowBean.onNewItemClick = new CommonPopwindow.OnNewItemClick()
                        {
                            @Override
                            public void onOtherItemClick(View view, String title)
                            {
                                popwindow.dismiss();
                                // Login is checked again when the item is tapped. A logged-out
                                // user is sent to login; otherwise the admin screen opens with
                                // code 3 and the item id.
                                if (!UserTool.isLogin())
                                {
                                    Intent intent = new Intent();
                                    intent.putExtra("LOGIN_BET", "2");
                                    ActivityTool.toHostNativeByUikeyForResult(baseUI.context,
                                            "uikey_user_login", intent, 1);
                                }
                                else
                                {
                                    FindTool.toAdminManageUI(baseUI.context, 3, findContent.id);
                                }
                            }
                        };
                    }
                    else
                    {
                        // The first menu label depends on the follow state, and it is captured in
                        // focusTxt to match against the tapped title.
                        String s = findContent.isFocus == 1 ? "取消关注" : "关注";
                        PopwidnowBean popwindowBean = new PopwidnowBean(new String[]
                        { s, "举报" });
                        final CommonPopwindow popwindow = CommonPopwindow.showNewSelectPopWindow(baseUI.context,
                                popwindowBean);
                        final String focusTxt = s;
                        popwindowBean.onNewItemClick = new CommonPopwindow.OnNewItemClick()
                        {
                            @Override
                            public void onOtherItemClick(View view, String title)
                            {
                                popwindow.dismiss();
                                // Matches by label text: the follow label toggles the follow
                                // state, and "举报" opens the report screen.
                                if (focusTxt.equals(title))
                                {
                                    if (mFindSnsMemberTool == null)
                                    {
                                        mFindSnsMemberTool = new FindSnsMemberTool();
                                    }
                                    // Same toggle as the follow button: type 0 when following,
                                    // otherwise 1.
                                    int type = findContent.isFocus == 1 ? 0 : 1;
                                    final int i = type;
                                    mFindSnsMemberTool.memberFocus(baseUI.context, baseUI.getNetConnect(), 0,
                                            findContent.memberId, type, 0, new FindSnsMemberTool.MemberFocusCallBack()
                                            {
                                                @Override
                                                public void memberFocusSuccess(String respMsg)
                                                {
                                                    // Only the bean's isFocus changes here, followed by
                                                    // the toast.
                                                    findContent.isFocus = i == 1 ? 1 : 0;
                                                    UiTool.DisplayToast(baseUI.context, respMsg);
                                                }

                                                @Override
                                                public void memberFocusFail(String respMsg)
                                                {
                                                    String s = StringTool.isNull(respMsg) ? "操作失败" : respMsg;
                                                    UiTool.DisplayToast(baseUI.context, s);
                                                }
                                            });
                                }
                                else if ("举报".equals(title))
                                {
                                    FindTool.toAdminManageUI(baseUI.context, 3, findContent.id);
                                }
                                popwindow.dismiss();
                            }
                        };
                    }
                }
            });
        }
    }

    /***
     * 设置列表项中底部框的点击事件
     */
    protected void setCommonClicks()
    {
        // Expects layoutZan, layoutCommment and layoutShare in the layout, because their lookups
        // are used without null checks.
        if (layoutRoot != null)
        {
            layoutRoot.findViewById(R.id.layoutZan).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Logged-out likes open login without a request code, unlike the follow
                    // actions.
                    if (!UserTool.isLogin())
                    {
                        Intent intent = new Intent();
                        intent.putExtra("LOGIN_BET", "2");
                        ActivityTool
                                .toHostNativeByUikey(baseUI.context, "uikey_user_login", intent);
                    }
                    else
                    {
                        // Sends the opposite of hasLike. On success the tapped item takes that
                        // requested state and the server's laudCount; the views are updated only
                        // while they still show that item.
                        final FindContentBean likedContent = findContent;
                        final boolean targetLike = !likedContent.hasLike;
                        FindLaudMsgTool.laudMsg(baseUI.context, new NetConnect(), likedContent.id,
                                targetLike, new FindLaudMsgTool.LaudMsgCallBack()
                                {
                                    @Override
                                    public void laudMsgSuccess(FindQueryStatusBean bean)
                                    {
                                        likedContent.hasLike = targetLike;
                                        likedContent.likeCount = bean.laudCount;
                                        if (likedContent != findContent)
                                        {
                                            return;
                                        }
                                        tvZanCount.setText("" + bean.laudCount);
                                        ivZan.setSelected(findContent.hasLike);
                                    }

                                    @Override
                                    public void laudMsgFail(String respMsg)
                                    {
                                        // Shows a fixed failure message and ignores respMsg;
                                        // hasLike and likeCount keep their old values.
                                        UiTool.DisplayToast(baseUI.context, "操作失败");
                                    }
                                });
                    }
                }
            });
            layoutRoot.findViewById(R.id.layoutCommment).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent();
                    // msgType 1 and 2 open the post detail screen scrolled to comments. The
                    // msgType 3 branch is empty, so that type, like any other, leaves the
                    // component unset.
                    if (findContent.msgType == 1
                            || findContent.msgType == 2)
                    {
                        intent.setClass(baseUI.context, FindTieziDetailUI.class);
                    }
                    else if (findContent.msgType == 3)
                    {
                    }
                    // Example: msgType 3 leaves getComponent() null, so the generic detail route
                    // FindTool.toContentDetailUI(3, …, id) is used instead.
                    if (intent.getComponent() == null)
                    {
                        FindTool.toContentDetailUI(findContent.msgType, baseUI.context, String.valueOf(findContent.id));
                        return;
                    }
                    intent.putExtra("msgId", findContent.id);
                    intent.putExtra("locationComment", true);
                    baseUI.startActivity(intent);
                }
            });
            layoutRoot.findViewById(R.id.layoutShare).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Logged-out users go to the login screen and no share starts.
                    if (!UserTool.isLogin())
                    {
                        ActivityTool.toLoginUi(baseUI.context);
                    }
                    else
                    {
                        final ShareBean shareBean = new ShareBean();
                        shareBean.setContext(baseUI.context);
                        shareBean.setView(layoutRoot);
                        shareBean.setBaiDuCountName("社区分享");
                        shareBean.setBaiduCountKey("WXFX001");
                        shareBean.setTitle(findContent.title);
                        // The share link is built from AcpConfig.S_urlCydatix, a fixed path and
                        // the item id.
                        shareBean.setUrl(AcpConfig.S_urlCydatix + "/info/snsMsgDetail.do?vt=5&id=" + findContent.id);
                        // Emoji markup in content is replaced with an empty string, and the result
                        // is passed to subStringByLimit with a limit of 40.
                        shareBean.setContent(FindTool
                                .subStringByLimit(
                                        FindTool.replaceFindEmoji(findContent.content, ""),
                                        40));
                        shareBean.setNum(100);
                        shareBean.setShareType(1);
                        // msgType 1 and 2 get a composed promotional text made from the title and
                        // the same shortened content; other types use the bare title.
                        if (findContent.msgType == 1 || findContent.msgType == 2)
                        {
                            shareBean.contentWeibo = "小伙伴们正在热议，梅西看了默默点赞，C罗看了1秒转发:"
                                    + StringTool.getNotNullStr(findContent.title)
                                    + ","
                                    + FindTool
                                            .subStringByLimit(
                                                    FindTool.replaceFindEmoji(findContent.content, ""), 40) + "(来自@示例账号)";
                        }
                        else
                        {
                            shareBean.contentWeibo = findContent.title;
                        }
                        // msgType 2 replaces the share title set earlier.
                        if (findContent.msgType == 2)
                        {
                            shareBean.setTitle("观点分享");
                        }
                        // Only styleType 2 and 3 with at least one thumbnail load an image, sized
                        // 100dp square, from the first thumbnail path.
                        switch (findContent.styleType)
                        {
                            case 2:
                            case 3:
                                if (findContent.thumbnailMediaOptionList != null
                                        && findContent.thumbnailMediaOptionList.size() > 0)
                                {
                                    ImageBean data = new ImageBean(findContent.thumbnailMediaOptionList.get(0).path,
                                            UiTool.dpToPx(baseUI.context, 100), UiTool.dpToPx(baseUI.context, 100), 0);
                                    baseUI.getImageLoaderUtils().loadImageWithCallBack(data,
                                            new ImageBean.OnLoadBitmapCallBack()
                                            {
                                                public void loadComplete(Bitmap bitmap)
                                                {
                                                    // Keeps only a usable bitmap. The share call below
                                                    // does not wait for this callback.
                                                    if (bitmap != null && !bitmap.isRecycled())
                                                    {
                                                        shareBean.bitmap = bitmap;
                                                    }
                                                }
                                            });
                                }
                                break;
                        }
                        // Runs on any share result; isSuc is ignored, and the follow-up report
                        // carries shareType 1 and the item id as gameid.
                        shareBean.onShareCallback = new OnShareCallback()
                        {
                            public void OnShareResultCallback(boolean isSuc)
                            {
                                if (AcpConfig.S_acpShare != null)
                                {
                                    ShareBean paramBean = new ShareBean();
                                    paramBean.shareType = 1;
                                    paramBean.context = baseUI.context;
                                    paramBean.gameid = findContent.id + "";
                                    AcpConfig.S_acpShare.doAfterShare(paramBean);
                                }
                            }
                        };
                        // When no share handler is configured in AcpConfig, tapping share does
                        // nothing after the bean is built.
                        if (AcpConfig.S_acpShare != null)
                        {
                            AcpConfig.S_acpShare.share(shareBean);
                        }
                    }
                }
            });
        }
    }

    /**
     * tvUserIcon and tvUser are used without null checks, so every layout that calls this must
     * contain them.
     */
    public void setItemOnClick()
    {
        layoutRoot.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Tapping the card anywhere outside the inner controls routes to the detail screen
                // by msgType and id.
                FindTool.toContentDetailUI(findContent.msgType, baseUI.context, String.valueOf(findContent.id));
            }
        });
        View.OnClickListener userClick = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The author's home page opens only for msgType 1 and 2; for other types the
                // avatar and name do nothing.
                if (1 == findContent.msgType
                        || 2 == findContent.msgType)
                {
                    FindTool.toFindUserHomeUI(baseUI.context, findContent.memberId);
                }
            }
        };
        tvUserIcon.setOnClickListener(userClick);
        tvUser.setOnClickListener(userClick);
        if (tvBar != null)
        {
            tvBar.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Opens the bar's home page by the item's clubId.
                    Intent intent = new Intent(baseUI.context, BarHomeUI.class);
                    intent.putExtra("clubId", findContent.clubId);
                    baseUI.startActivity(intent);
                }
            });
        }
    }

    /**
     * When true, isShowImgSrc returns true whatever the scroll state.
     */
    private boolean isForceShowImg;

    /**
     * Last state received by ScrollReceiver; null until a broadcast arrives or when one carries no
     * bean.
     */
    protected ScrollStateBean scrollStateBean;

    /***
     * 设置列表项显示的内容和点击事件，子类可以重写
     */
    protected void setViewValues()
    {
        // The selector appears only on msgType 1 items written by someone other than the logged-in
        // user.
        setSelectorVisibility(findContent.msgType == 1
                                      && !UserTool.isUserSelf(findContent.memberId) ? View.VISIBLE : View.GONE);
        if (iconV != null)
        {
            // icon_v is shown only when famousFlag is 1.
            iconV.setVisibility(findContent.famousFlag == 1 ? View.VISIBLE : View.GONE);
        }
        tvUser.setText(findContent.author);
        tvTime.setText(findContent.publishTime);
        tvTitle.setText(findContent.title);
        if (findContent.content != null)
        {
            // Newlines are replaced in the bean itself, so the stored content stays changed after
            // this call.
            findContent.content = findContent.content.replace("\n", " ");
            SpannableStringBuilder spanString = EmotionUtil.getSpannableString(baseUI.context, findContent.content);
            // With textShowSize 50 and an 80-character span, "..." replaces everything from index
            // 47 on. The characters after that point are dropped from the builder.
            if (spanString.length() > findContent.textShowSize)
            {
                // The start index is textShowSize - 3, so this path needs textShowSize of at least
                // 3.
                spanString.replace(findContent.textShowSize - 3, spanString.length(), "...");
            }
            tvContent.setText(spanString);
        }
        // Counters come from the bean as plain decimal strings; the like icon's selected state
        // mirrors hasLike.
        tvZanCount.setText(String.valueOf(findContent.likeCount));
        tvCommmentCount.setText(String.valueOf(findContent.replyCount));
        ivZan.setSelected(findContent.hasLike);
        // The source label is written only for msgType 1 and only when the layout has tvBar.
        if (findContent.msgType == 1 && tvBar != null)
        {
            tvBar.setText(findContent.source);
        }
        // Corner text goes to tvFlag and status text to tvCorner. Both are only made visible and
        // filled here; an empty value leaves the view as it was.
        String corner = findContent.getCornerText();
        String statusTxt = findContent.getStatusText();
        if (StringTool.isNotNull(corner) && tvFlag != null)
        {
            tvFlag.setVisibility(View.VISIBLE);
            tvFlag.setText(corner);
        }
        if (StringTool.isNotNull(statusTxt) && tvCorner != null)
        {
            tvCorner.setVisibility(View.VISIBLE);
            tvCorner.setText(statusTxt);
        }
        // The follow button is styled only for other users' items, with the same text, selection
        // and colours as the follow callback.
        if (tv_attention_btn != null && !UserTool.isUserSelf(findContent.memberId))
        {
            tv_attention_btn.setText(findContent.isFocus == 1 ? "已关注" : "+ 关注");
            tv_attention_btn.setSelected(findContent.isFocus == 1 ? true : false);
            tv_attention_btn.setTextColor(findContent.isFocus == 1 ? Color.parseColor("#999999") : Color
                    .parseColor("#ff9b26"));
        }
        // Handlers are attached after the values are set. Each call replaces the previous
        // listeners, so rebinding does not stack them.
        setCommonClicks();
        setItemOnClick();
        setSelectorClick();
        setAttenBtnClick();
    }

    public abstract void setContent(FindContentBean content);

    /**
     * 更新点赞状态和点赞数
     */
    public void changeZanStatus(boolean hasLike, int likeCount)
    {
        if (findContent != null && ivZan != null && tvZanCount != null)
        {
            findContent.hasLike = hasLike;
            findContent.likeCount = likeCount;
            ivZan.setSelected(hasLike);
            tvZanCount.setText(String.valueOf(likeCount));
        }
    }

    /**
     * 更新评论数
     */
    public void changeCommentCount(int commentCount)
    {
        // Does nothing until a bean is bound and the comment counter exists.
        if (findContent != null && tvCommmentCount != null)
        {
            findContent.replyCount = commentCount;
            tvCommmentCount.setText(String.valueOf(commentCount));
        }
    }

    /** 设置用户头像，帖子和观点加载网络头像，其余显示默认头像 **/
    protected void setAllImgSrc()
    {
        // Only msgType 1 and 2 items with a non-empty headUrl load a 160×160 avatar through
        // setTextViewBg. Everything else gets the default icon directly.
        if ((findContent.msgType == 1 || findContent.msgType == 2)
                && tvUserIcon != null && StringTool.isNotNull(findContent.headUrl))
        {
            setTextViewBg(tvUserIcon, 160, 160, findContent.headUrl,
                    FindTool.S_defaultIconBitmap);
        }
        else if (tvUserIcon != null)
        {
            tvUserIcon.setBackgroundDrawable(FindTool.S_defaultIconBitmap);
        }
    }

    /**
     * 返回当前控件的图片是否需要显示
     */
    protected boolean isShowImgSrc()
    {
        // Example: with posStart 4, posEnd 9 and a stopped list, position 9 returns true and
        // position 10 returns false. With no broadcast yet, the result is false unless forced.
        boolean isShow = true;
        if (!isForceShowImg)
        {
            isShow = false;
            if (scrollStateBean != null)
            {
                // Both range ends are inclusive.
                if (scrollStateBean.scrollState == ScrollStateBean.SCROLL_STATE_STOP
                        && findContent.position >= scrollStateBean.posStart
                        && findContent.position <= scrollStateBean.posEnd)
                {
                    isShow = true;
                }
                else
                {
                    isShow = false;
                }
            }
        }
        return isShow;
    }

    /**
     * 设置是否不考虑滑动状态，强制显示图片
     * 
     * @param isForceShowImg
     */
    public void setIsForceShowImage(boolean isForceShowImg)
    {
        this.isForceShowImg = isForceShowImg;
    }

    /**
     * One receiver per view, registered in initLocalRecerverTool and released in
     * unbindLocalReceiverTool.
     */
    private BaseContentView.ScrollReceiver mReceiver = new ScrollReceiver();

    private String receiveAction;

    private LocalLocalReceiverTool receiverTool;

    /**
     * 初始化接收器工具对象，并绑定action，在接收器工具中进行绑定
     * 
     * @param receiveAction
     */
    public void initLocalRecerverTool(String receiveAction)
    {
        // Stores the action that onReceive compares against and registers mReceiver for that one
        // action. Views built straight from a subclass constructor get no broadcasts until this is
        // called.
        this.receiveAction = receiveAction;
        receiverTool = new LocalLocalReceiverTool();
        receiverTool.registerReceiver(baseUI.context, mReceiver, new String[]
        { receiveAction });
    }

    /**
     * 解除接收器工具中的绑定
     */
    public void unbindLocalReceiverTool()
    {
        // Does nothing if initLocalRecerverTool was never called; call it once the view is no
        // longer used so it stops receiving scroll broadcasts.
        if (receiverTool != null)
        {
            receiverTool.unRegisterReceiver();
        }
    }

    /**
     * 滑动状态改变广播的接收器，不在滑动时刷新图片
     */
    class ScrollReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            // Broadcasts are ignored until a bean is bound, and when the action differs from the
            // one this view registered.
            if (findContent != null && receiveAction != null && receiveAction.equals(action))
            {
                // Replaces the stored state even with null, which makes isShowImgSrc return false
                // unless forced.
                scrollStateBean = (ScrollStateBean) intent
                        .getSerializableExtra("scrollStateBean");
                // Reloads the avatar when the list is not scrolling or no state was sent; while
                // scrolling nothing is refreshed.
                if (scrollStateBean == null || scrollStateBean.scrollState != ScrollStateBean.SCROLL_STATE_SCROLLING)
                {
                    setAllImgSrc();
                }
            }
        }
    }

    protected void setTextViewBg(TextView textView, int width, int height, String picUrl, Drawable defalutDrawable)
    {
        // The default goes in first, so a reused view drops its previous picture even when no load
        // follows.
        textView.setBackgroundDrawable(defalutDrawable);
        // Loads only when images are allowed and the URL is non-empty and not the text "null" in
        // any letter case.
        if (isShowImgSrc() && StringTool.isNotNull(picUrl) && !picUrl.equalsIgnoreCase("null"))
        {
            ImageBean iBean = new ImageBean(picUrl, width, height, 0);
            if (textView == tvUserIcon)
            {
                // dealType 1 is set only when the target is the avatar view.
                iBean.dealType = 1;
            }
            baseUI.getImageLoaderUtils().loadImage(iBean, textView);
        }
    }

    protected void setImgViewSrc(ImageView imageView, int width, int height, String picUrl, Drawable defalutDrawable)
    {
        // A load starts only when the view is empty or still shows the default drawable.
        if (imageView.getDrawable() == null || imageView.getDrawable() == defalutDrawable)
        {
            imageView.setImageDrawable(defalutDrawable);
            // Same conditions as setTextViewBg: images allowed, and a URL that is non-empty and
            // not the text "null".
            if (isShowImgSrc() && StringTool.isNotNull(picUrl) && !picUrl.equalsIgnoreCase("null"))
            {
                ImageBean iBean = new ImageBean(picUrl, width, height, 0);
                baseUI.getImageLoaderUtils().loadImage(iBean, imageView);
            }
        }
        else
        {
            // When an image is already shown, it is kept while images are allowed and replaced by
            // the default while they are not.
            if (!isShowImgSrc())
            {
                // Clears the current image before the default drawable is set.
                imageView.setImageBitmap(null);
                imageView.setImageDrawable(defalutDrawable);
            }
        }
    }

    /**
     * Looked up from icon_v in initTieziViews; null when the layout lacks it, which setViewValues
     * checks.
     */
    private View iconV;

}
