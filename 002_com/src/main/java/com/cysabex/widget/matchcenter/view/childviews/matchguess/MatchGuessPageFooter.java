/*
 * Fills the guessing footer with the user's head image, name and bean balance, and sets up the
 * button for getting more beans. The owner pushes values through the setters and then calls
 * updateViews, which reads them together with the login state. A logged-out user sees the default
 * image, a balance of 0 and an active button that leads to login. When logged in, the button is
 * active only while obtainBeansFlag is true and then sends an empty message 0 to the handler.
 */
package com.cysabex.widget.matchcenter.view.childviews.matchguess;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.view.childviews.ChildViewCollections;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.newimage.ImageLoaderUtils;
import com.velteren.member.util.UserTool;

/**
 * @Description 竞猜底部个人信息
 */
public class MatchGuessPageFooter extends ChildViewCollections {
	private ImageView ivUserHead;
	private TextView  tvUserName;
	private TextView tvBeansAmount;
	private TextView btnObtainBeans;
	private ImageLoaderUtils imageLoaderUtils;
	private Handler obtainBeansHandler;
	private String userHeadImgUrl;
	private String userName;
	private int beansAmount;
	private boolean obtainBeansFlag;

	public MatchGuessPageFooter(BaseUI baseUI) {
		super(baseUI);
	}

	public void setImageLoaderUtils(ImageLoaderUtils imageLoaderUtils) {
		this.imageLoaderUtils = imageLoaderUtils;
	}

	public void setUserHeadImgUrl(String userHeadImgUrl) {
		this.userHeadImgUrl = userHeadImgUrl;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setBeansAmount(int beansAmount) {
		this.beansAmount = beansAmount;
	}

	public void setObtainBeansHandler(Handler obtainBeansHandler) {
		this.obtainBeansHandler = obtainBeansHandler;
	}

	public void setObtainBeansFlag(boolean obtainBeansFlag) {
		this.obtainBeansFlag = obtainBeansFlag;
	}

	/**
	 * Safe to call before initView, when there is no content view yet; the call is then ignored.
	 */
	public void setContentViewVisibility(boolean visible) {
		if (contentView != null) {
			contentView.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	protected void loadViews() {
		ivUserHead = (ImageView) contentView.findViewById(R.id.iv_guess_user);
		tvUserName = (TextView) contentView.findViewById(R.id.tv_guess_user);
		tvBeansAmount = (TextView) contentView.findViewById(R.id.tv_gold);
		btnObtainBeans = (TextView) contentView.findViewById(R.id.btn_obtain_beans);
		// Tapping the head image opens the user's guessing page when logged in, and the login
		// screen otherwise.
		ivUserHead.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(UserTool.isLogin()) {
					ActivityTool.forwardTarget(baseUI.context, "uikey_guess_my");
				} else {
					ActivityTool.toLoginUi(baseUI);
				}
			}
		});
	}

	@Override
	public void updateViews() {
		if (UserTool.isLogin()) {
			// The URL only decides whether to load; the image itself comes from UserTool, not from
			// this string.
			if (StringTool.isNotNull(userHeadImgUrl)) {
				UserTool.getUserHeadBitmap(baseUI, ivUserHead, R.drawable.user_icon_default);
			} else {
				ivUserHead.setImageResource(R.drawable.user_icon_default);
			}
			tvBeansAmount.setText("" + beansAmount);
		} else {
			ivUserHead.setImageResource(R.drawable.user_icon_default);
			tvBeansAmount.setText("0");
		}
		tvUserName.setText(userName);
		// Being logged out forces the flag on for good, so a later login keeps the button active
		// until setObtainBeansFlag(false) is called.
		if (!UserTool.isLogin()) {
			obtainBeansFlag = true;
		}
		if (obtainBeansFlag) {
			btnObtainBeans.setTextColor(Color.parseColor("#ffffff"));
			btnObtainBeans.setBackground(baseUI.getResources().getDrawable(R.drawable.matchcenter_guess_live_btn_red));
			btnObtainBeans.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (UserTool.isLogin()) {
						if (obtainBeansHandler != null) {
							obtainBeansHandler.sendEmptyMessage(0);
						}
					} else {
						ActivityTool.toLoginUi(baseUI);
					}
				}
			});
		} else {
			btnObtainBeans.setTextColor(Color.parseColor("#999999"));
			btnObtainBeans.setBackground(baseUI.getResources().getDrawable(R.drawable.matchcenter_guess_live_btn_gray));
			// Clearing the listener makes the gray button inert rather than just looking disabled.
			btnObtainBeans.setOnClickListener(null);
		}
	}
}
