/*
 * Shows one user-home feed item for a posted prediction. setContentData fills the base header,
 * writes the predicted outcome from matchOption, puts default logos on both team slots and loads
 * the logos that exist. It then shows the league and match time as the title and renders the
 * content text with emoticons. Clicking anywhere on the item opens the post detail.
 */
package com.cysabex.widget.find.ui.control.content;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.domain.detail.FindPersonPageBean;
import com.cysabex.widget.find.tool.EmotionUtil;
import com.cysabex.widget.find.tool.FindTool;
import com.cysabex.widget.find.ui.activity.tiezidetail.FindTieziDetailUI;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.newimage.ImageBean;

import java.util.ArrayList;

/**
 * 
 * 发表了观点
 * 
 */
public class HisHomeContent2 extends BaseUserHomeContentView {

	public HisHomeContent2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public HisHomeContent2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HisHomeContent2(Context context, BaseUI baseUI) {
		super(context, baseUI);
	}

	@Override
	protected void init(Context context, BaseUI baseUI) {
		super.init(context, baseUI);
		View.inflate(context, R.layout.find_his_home_item_type2, this);
		findBaseViewById(1);
		findChildViewById();
	}

	public View rl_style2_container;
	public View tv_style2_img1;
	public TextView tv_style2_title;
	public View tv_style2_img2;
	public TextView tv_style2_content;

	@Override
	protected void findChildViewById() {
		rl_style2_container = (View) findViewById(R.id.rl_style2_container);
		tv_style2_img1 = (View) findViewById(R.id.tv_style2_img1);
		tv_style2_title = (TextView) findViewById(R.id.tv_style2_title);
		tv_style2_img2 = (View) findViewById(R.id.tv_style2_img2);
		tv_style2_content = (TextView) findViewById(R.id.tv_style2_content);
	}

	@Override
	public void setContentData(FindPersonPageBean.FeedItem feedItem) {
		super.setContentData(feedItem);
		tv_caozuo.setText("发表了观点:");
		tv_guandian.setVisibility(View.VISIBLE);

		// matchOption 3 gives "<host>  胜", 1 gives "平局" and 0 gives "<away>  胜". Any other value
		// shows empty text. For example, matchOption 0 with awayTeamName "B" shows "B  胜".
		String forecastOption = "";
		if (feedItem.matchOption == 3) {
			forecastOption = feedItem.hostTeamName + "  胜";
		} else if (feedItem.matchOption == 1) {
			forecastOption = "平局";
		} else if (feedItem.matchOption == 0) {
			forecastOption = feedItem.awayTeamName + "  胜";
		}
		tv_guandian.setText(forecastOption);

		// Paths and views are added in pairs, so each logo loads into its own slot. A team without
		// a logo adds neither, and its slot shows the default background.
		ArrayList<String> logoPaths = new ArrayList<String>();
		ArrayList<View> logoViews = new ArrayList<View>();
		tv_style2_img1.setBackgroundResource(R.drawable.find_team_logo_default);
		tv_style2_img2.setBackgroundResource(R.drawable.find_team_logo_default);
		if (StringTool.isNotNull(feedItem.hostTeamLogo)) {
			logoPaths.add(feedItem.hostTeamLogo);
			logoViews.add(tv_style2_img1);
		}
		if (StringTool.isNotNull(feedItem.awayTeamLogo)) {
			logoPaths.add(feedItem.awayTeamLogo);
			logoViews.add(tv_style2_img2);
		}

		rl_style2_container.setVisibility(View.VISIBLE);

		tv_caozuo.setText("发表了观点:");

		String leagueName = feedItem.leagueName;
		String matchTime = feedItem.matchTime;
		tv_style2_title.setText(leagueName + "  " + matchTime);

		// 表情处理
		String newStr = FindTool.replaceFindEmoji(feedItem.content, "").replace("\n", "");
		SpannableStringBuilder spannContent = EmotionUtil.getSpannableString(context, newStr);
		tv_style2_content.setText(spannContent);

		// The index i walks both lists together, so a path always loads into its own slot. For
		// example, if the host logo is missing and the away logo is present, each list has one
		// entry: the away path and tv_style2_img2.
		for (int i = 0; i < logoPaths.size(); i++) {
			logoViews.get(i).setBackgroundResource(R.drawable.find_team_logo_default);
			// Each logo is requested at 100 dp square, and the default background stays until the
			// loader replaces it.
			ImageBean data = new ImageBean(logoPaths.get(i), UiTool.dpToPx(context, 100), UiTool.dpToPx(context, 100));
			imageLoaderUtils.loadImage(data, logoViews.get(i));
		}

		setClickListeners(feedItem);

	}

	@Override
	protected void setClickListeners(final FindPersonPageBean.FeedItem feedItem) {
		super.setClickListeners(feedItem);
		// The base listeners are set first. A view keeps only one click listener, so this
		// whole-item handler replaces any the base class put on this view.
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, FindTieziDetailUI.class);
				// This type passes feedItem.id as msgId, whereas types 3, 12 and 13 pass
				// feedOptionId.
				intent.putExtra("msgId", feedItem.id);
				baseUI.startActivity(intent);
			}
		});
	}

}
