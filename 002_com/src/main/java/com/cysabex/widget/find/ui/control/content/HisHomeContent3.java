/*
 * Shows one user-home feed item in which the user's own text sits above a quoted summary of a
 * linked post, prediction or news item. setContentData fills the base header and the operation
 * text, puts a placeholder in place of empty text and labels the summary by msgSummaryType. For
 * types 12 and 13, it also installs a click handler that opens the linked post's detail page.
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
import com.cysabex.widget.find.ui.activity.tiezidetail.FindTieziDetailUI;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.StringTool;

public class HisHomeContent3 extends BaseUserHomeContentView {

	public HisHomeContent3(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public HisHomeContent3(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HisHomeContent3(Context context, BaseUI baseUI) {
		super(context, baseUI);
	}

	@Override
	protected void init(Context context, BaseUI baseUI) {
		super.init(context, baseUI);
		View.inflate(context, R.layout.find_his_home_item_type3, this);
		findBaseViewById(1);
		findChildViewById();
	}

	public View rl_style3_container;
	public TextView tv_style3_content;
	public TextView tv_link_type;
	public TextView tv_link_content;

	@Override
	protected void findChildViewById() {
		rl_style3_container = (View) findViewById(R.id.rl_style3_container);
		tv_style3_content = (TextView) findViewById(R.id.tv_style3_content);
		tv_link_type = (TextView) findViewById(R.id.tv_link_type);
		tv_link_content = (TextView) findViewById(R.id.tv_link_content);
	}

	@Override
	public void setContentData(final FindPersonPageBean.FeedItem feedItem) {
		super.setContentData(feedItem);
		tv_caozuo.setText(feedItem.operName);

		rl_style3_container.setVisibility(View.VISIBLE);

		// Empty or null content is replaced with the "[表情]" placeholder. The replacement is
		// written back into feedItem, so the bean itself changes and any later bind sees the
		// placeholder.
		if (StringTool.isNull(feedItem.content)) {
			feedItem.content = "[表情]";
		}

		SpannableStringBuilder content = EmotionUtil.getSpannableString(context, feedItem.content);
		tv_style3_content.setText(content);

		if (StringTool.isNull(feedItem.msgSummary)) {
			feedItem.msgSummary = "[表情]";
		}
		// Newlines are removed from the summary, and this change is also stored in the bean. The
		// summary therefore renders as one run of text, and because a null summary was replaced
		// just above, replace never sees null.
		feedItem.msgSummary = feedItem.msgSummary.replace("\n", "");
		SpannableStringBuilder s = EmotionUtil.getSpannableString(context, feedItem.msgSummary);
		tv_link_content.setText(s);

		// Type 1 is labelled as a post, 2 as a prediction and 3 as a news item. Any other value
		// leaves tv_link_type with whatever text it already had.
		if (feedItem.msgSummaryType == 1) {
			tv_link_type.setText("[帖子]");
		} else if (feedItem.msgSummaryType == 2) {
			tv_link_type.setText("[观点]");
		} else if (feedItem.msgSummaryType == 3) {
			tv_link_type.setText("[资讯]");
		}

		setClickListeners(feedItem);

	}

	@Override
	protected void setClickListeners(final FindPersonPageBean.FeedItem feedItem) {
		super.setClickListeners(feedItem);
		// Both cases pass feedOptionId, the linked item's id, as msgId, and type 12 also passes
		// clubId. For any other type, only the listeners set by super remain.
		switch (feedItem.feedItemType) {
		case 12:
			setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, FindTieziDetailUI.class);
					intent.putExtra("clubId", feedItem.clubId);
					intent.putExtra("msgId", feedItem.feedOptionId);
					baseUI.startActivity(intent);
				}
			});
			break;
		case 13:
			setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, FindTieziDetailUI.class);
					intent.putExtra("msgId", feedItem.feedOptionId);
					baseUI.startActivity(intent);
				}
			});
			break;
		}
	}
}
