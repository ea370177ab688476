/*
 * Shows one celebrity card with an avatar, name, fan and essence-post counts, a list of post
 * titles and a follow button. Only the BaseUI constructor inflates the layout and binds the views,
 * and setData relies on that. setData stores the bean in mBean and then reinstalls the click
 * listeners. Those listeners read mBean when a click happens, and the follow callback writes the
 * new follow state back into it. The follow button sends a follow or unfollow request through
 * FindSnsMemberTool, or opens the login screen first when no user is logged in.
 */
package com.cysabex.widget.find.ui.control.content;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.domain.content.FindCelebrityBean;
import com.cysabex.widget.find.tool.FindSnsMemberTool;
import com.cysabex.widget.find.tool.FindTool;
import com.cysabex.widget.find.ui.activity.community.CommunityCommonUI;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.find.domain.FindParamBean;
import com.velteren.member.util.UserTool;

public class FamousItemView extends LinearLayout {
    private BaseUI baseUI;

    private ImageView headImg;
    private TextView tv_name;
    private TextView tv_fansCount;
    private TextView tv_goodPost;
    private TextView tv_atten_btn;
    private LinearLayout ll_container; //消息简介展示的容器

    private View tv_divider;
    /**
     * Holds the last non-null bean passed to setData. The click handlers and the follow callback
     * read it, and the follow callback also updates it.
     */
    private FindCelebrityBean.FamousBean mBean;

    public FamousItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FamousItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * baseui.context must be a FragmentActivity, because setData casts it to one when it loads the
     * avatar.
     */
    public FamousItemView(BaseUI baseui) {
        super(baseui.context);
        init(baseui);
    }

    private void init(BaseUI baseUI) {
    	this.baseUI = baseUI;
    	//inflate样式
    	View view = View.inflate(baseUI.context, R.layout.find_famous, this);
    	headImg = (ImageView) view.findViewById(R.id.tv_headImg);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_atten_btn = (TextView) view.findViewById(R.id.tv_attention_btn);
        tv_fansCount = (TextView) view.findViewById(R.id.tv_fansCount);
        tv_goodPost = (TextView) view.findViewById(R.id.tv_goodPost);
        tv_divider = view.findViewById(R.id.tv_divider);
        ll_container = (LinearLayout) view.findViewById(R.id.ll_container);
    }

    public void setData(FindCelebrityBean.FamousBean bean){
    	// A null bean hides the whole card and keeps the earlier mBean and listeners.
    	if (bean == null) {
			this.setVisibility(GONE);
		}else {
			mBean = bean;
			this.setVisibility(VISIBLE);
			headImg.setImageDrawable(FindTool.S_defaultIconBitmap);
			// Requests a 100dp square avatar, and the shared default drawable shows until the
			// image arrives.
			ImageBean data = new ImageBean(
					bean.logoUrl, 
					UiTool.dpToPx(baseUI.context, 100), 
					UiTool.dpToPx(baseUI.context, 100), 
					1);
			baseUI.getImageLoaderUtils().loadImage((FragmentActivity) baseUI.context, data, headImg);
			tv_name.setText(bean.account);
			tv_fansCount.setText("粉丝数:" + bean.fansCount);
			tv_goodPost.setText("精华数:" + bean.postGoodCount);
			
			//添加news
			ll_container.removeAllViews();
			// Old rows are removed and the container is hidden first, so repeated calls don't
			// stack titles. The container and divider come back only when the list has at least
			// one entry.
			ll_container.setVisibility(GONE);
			tv_divider.setVisibility(GONE);
			if (bean.list != null && !bean.list.isEmpty()) {
				ll_container.setVisibility(VISIBLE);
				tv_divider.setVisibility(VISIBLE);
			}
			// The length is computed null-safely. For example, a list of 3 adds three rows, each
			// 28dp high.
			for (int i = 0,length = bean.list == null ? 0 : bean.list.size(); i < length; i ++) {
				FindCelebrityBean.MsgProfileInfo profileInfo = bean.list.get(i);
				addMsgProfileInfo(profileInfo);
			}
			
			//关注按钮的样式(1:已关注)
			tv_atten_btn.setText(bean.isFocus == 1 ? "已关注" : "+ 关注");
			tv_atten_btn.setTextColor(bean.isFocus == 1 ? Color.parseColor("#999999") : Color.parseColor("#ff9b26"));
			// isFocus 1 means followed, and this gives the same text, color and selected state
			// used after a successful follow request.
			tv_atten_btn.setSelected(bean.isFocus == 1 ? true : false);
			
			//是当前用户自己的时候，关注按钮不显示
			if (UserTool.isUserSelf(bean.memberId)) {
				tv_atten_btn.setVisibility(GONE);
			} else {
				tv_atten_btn.setVisibility(VISIBLE);
			}
			
			// New listener objects are installed on every non-null setData, so each one starts
			// with no FindSnsMemberTool.
			setClickListener();
		}
    }
    
    /**
     * 动态设置点击事件
     */
    private void setClickListener() {
    	//头像点击事件
    	View viewParent = (View) headImg.getParent();
    	// The listener is set on the avatar's parent, so a tap anywhere in that parent area opens
    	// the user's home page.
    	viewParent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				FindTool.toFindUserHomeUI(baseUI.context, mBean.memberId);
			}
		});

    	//进入到ta的帖子
    	ll_container.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				//TA的帖子的参数设置
				FindParamBean findParamBean = new FindParamBean(
						3,
						"TA的帖子",
						mBean.memberId);//人物id
				// Together with the mode 3 and the "TA的帖子" title above, this action selects the
				// member's own post list in CommunityCommonUI.
				findParamBean.receiveAction = "_state_tatie";

				Intent intent = new Intent(baseUI.context, CommunityCommonUI.class);
				intent.putExtra("findParamBean", findParamBean);
				baseUI.startActivity(intent);
			}
		});
    	
    	//关注按钮
    	tv_atten_btn.setOnClickListener(new OnClickListener() {
    		// Created on the first click by a logged-in user and reused by later clicks on this
    		// listener.
    		private FindSnsMemberTool mFindSnsMemberTool;
			@Override
			public void onClick(View v) {
				// The cast holds because this listener is only set on tv_atten_btn.
				final TextView tv_attention_btn = (TextView) v;
				//判断是否登录了
				if (!UserTool.isLogin()) {
					// Not logged in: the login screen opens with request code 1, and no follow
					// request is sent.
					Intent loginIntent = new Intent();
					loginIntent.putExtra("LOGIN_BET", "2");
					ActivityTool.toHostNativeByUikeyForResult(
							baseUI.context,
							"uikey_user_login",
							loginIntent,
							1);
					return;
				}

				if(mFindSnsMemberTool==null){
					mFindSnsMemberTool = new FindSnsMemberTool();
				}

				//已关注则请求取消关注(0)，否则请求关注(1)
				final int requestType = mBean.isFocus == 1 ? 0: 1;

				//发送关注网络请求
				mFindSnsMemberTool.memberFocus(
						baseUI.context,
						baseUI.netConnect,
						0,
						mBean.memberId, //被关注用户的id
						requestType,
						0,
						new FindSnsMemberTool.MemberFocusCallBack() {
							@Override
							public void memberFocusSuccess(String respMsg) {
								// The new state comes from the request that was sent. For example,
								// isFocus 1 sends requestType 0, and on success isFocus becomes 0
								// and the button shows "+ 关注". The button is updated only after
								// the server confirms.
								mBean.isFocus = (requestType==1) ? 1 : 0;

								tv_attention_btn.setText(mBean.isFocus == 1 ? "已关注" : "+ 关注");
								tv_attention_btn.setTextColor(mBean.isFocus == 1 ? Color.parseColor("#999999") : Color.parseColor("#ff9b26"));
								tv_attention_btn.setSelected(mBean.isFocus == 1);

								UiTool.DisplayToast(baseUI.context, respMsg);
							}
							
							@Override
							public void memberFocusFail(String respMsg) {
								// An empty failure message is replaced with a generic one. mBean
								// and the button are left unchanged.
								if (StringTool.isNull(respMsg)) respMsg = "操作失败";
								UiTool.DisplayToast(baseUI.context, respMsg);
							}
						}
				);
			}
		});
	}

	/**
     * 添加内容简介
     * @param profileInfo
     */
	private void addMsgProfileInfo(FindCelebrityBean.MsgProfileInfo profileInfo) {
		// Each title is one line, 15sp, full width and 28dp high, cut with an ellipsis at the end
		// when it is too long.
		TextView content = new TextView(baseUI.context);
		content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		content.setGravity(Gravity.CENTER_VERTICAL);
		content.setTextColor(Color.parseColor("#333333"));
		content.setText(profileInfo.title);
		content.setEllipsize(TextUtils.TruncateAt.END);
		content.setSingleLine();
		ll_container.addView(content,
				ViewGroup.LayoutParams.MATCH_PARENT,
				UiTool.dpToPx(baseUI.context, 28));
	}
    
}
