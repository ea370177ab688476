/*
 * Shows one user-home feed item for a followed target: a user (type 9), a team (type 10) or a bar
 * (type 11). init inflates the type-1 layout into this view and then runs the base and child view
 * lookups. setContentData fills the shared header through super, sets the target's name,
 * placeholder image and logo, and then installs a click handler that opens the matching target
 * page. For any other feedItemType, this class sets no placeholder and adds no click handler.
 */
package com.cysabex.widget.find.ui.control.content;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.domain.detail.FindPersonPageBean;
import com.cysabex.widget.find.ui.activity.bar.BarHomeUI;
import com.cysabex.widget.find.ui.activity.community.FindUserHomeUI;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.member.util.UserTool;

public class HisHomeContent1 extends BaseUserHomeContentView {

	public HisHomeContent1(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public HisHomeContent1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HisHomeContent1(Context context, BaseUI baseUI) {
		super(context, baseUI);
	}

	@Override
	protected void init(Context context, BaseUI baseUI) {
		super.init(context, baseUI);
		// The layout has to be inflated before findBaseViewById and findChildViewById, because
		// findViewById only finds children that are already attached.
		View.inflate(context, R.layout.find_his_home_item_type1, this);
		findBaseViewById(1);
		findChildViewById();
	}

	public View rl_style1_container;
	public View tv_style1_img;
	public TextView tv_style1_txt;

	@Override
	protected void findChildViewById() {
		rl_style1_container = (View) findViewById(R.id.rl_style1_container);
		tv_style1_img = (View) findViewById(R.id.tv_style1_img);
		tv_style1_txt = (TextView) findViewById(R.id.tv_style1_txt);
	}

	@Override
	public void setContentData(final FindPersonPageBean.FeedItem feedItem) {
		super.setContentData(feedItem);
		tv_caozuo.setText(feedItem.operName);

		// The container is made visible on every bind.
		rl_style1_container.setVisibility(View.VISIBLE);
		tv_style1_txt.setText(feedItem.focusName);

		// The placeholder background is chosen by type before any loading. When focusLogo is
		// empty, no load runs and the placeholder stays.
		switch (feedItem.feedItemType) {
		case 9:
			tv_style1_img.setBackgroundResource(R.drawable.find_user_head_img_default);
			break;
		case 10:
			tv_style1_img.setBackgroundResource(R.drawable.find_team_logo_default);
			break;
		case 11:
			tv_style1_img.setBackgroundResource(R.drawable.find_bar_logo_default);
			break;
		}
		if (StringTool.isNotNull(feedItem.focusLogo)) {
			// The logo is requested at 100 dp square, and dealType is set to 1 only for a user
			// avatar (type 9).
			ImageBean data = new ImageBean(feedItem.focusLogo, UiTool.dpToPx(context, 100),
					UiTool.dpToPx(context, 100));
			if (feedItem.feedItemType == 9) {
				data.dealType = 1;
			}
			imageLoaderUtils.loadImage(data, tv_style1_img);
		}

		setClickListeners(feedItem);
	}

	@Override
	protected void setClickListeners(final FindPersonPageBean.FeedItem feedItem) {
		// A view keeps only one click listener, so the handler set here replaces any earlier one
		// on this item.
		switch (feedItem.feedItemType) {
		case 9:
			setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, FindUserHomeUI.class);
					// hometype is 0 when UserTool.isUserSelf reports focusId as the user's own id,
					// and 1 otherwise.
					intent.putExtra("hometype", UserTool.isUserSelf(feedItem.focusId) ? 0 : 1);
					intent.putExtra("watchId", feedItem.focusId);
					baseUI.startActivity(intent);
				}
			});
			break;
		case 10:
			setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("teamId", feedItem.focusId);
					DebugLog.logInfo("fxj", "teamId:" + feedItem.focusId);
					intent.putExtra("teamName", feedItem.focusName);
					intent.putExtra("teamLogo", feedItem.focusLogo);
					intent.putExtra("gameType", feedItem.matchType);
					// The team page is reached through ActivityTool.forwardTarget by a string key
					// instead of an explicit activity class. The target receives the team id,
					// name, logo and match type as extras.
					ActivityTool.forwardTarget(baseUI.context, "uikey_match_team_home", intent);
				}
			});
			break;
		case 11:
			setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The bar page is opened with focusId passed as clubId.
					Intent intent = new Intent(context, BarHomeUI.class);
					intent.putExtra("clubId", feedItem.focusId);
					baseUI.startActivity(intent);
				}
			});
			break;
		}
	}

}
