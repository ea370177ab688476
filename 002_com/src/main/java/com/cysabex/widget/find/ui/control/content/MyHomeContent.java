/*
 * Binds one entry of a personal home feed: the action name, the entry's own comment text, and an
 * optional linked block that summarises the post, opinion or comment the action targets.
 * resetStyle clears every optional part, both after lookup and at the start of each
 * setContentData, so a rebound view shows nothing from the previous item. feedItemType decides
 * whether the linked block and the reply button appear, and msgSummaryType decides the block's
 * label, colour and destination. Clicks on the name or avatar open another user's home page, and
 * the reply button opens the compose screen after an authentication check.
 */
package com.cysabex.widget.find.ui.control.content;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.domain.detail.FindPersonPageBean;
import com.cysabex.widget.find.tool.EmotionUtil;
import com.cysabex.widget.find.tool.FindTool;
import com.cysabex.widget.find.ui.activity.community.FindUserHomeUI;
import com.cysabex.widget.find.ui.activity.tiezidetail.FindFaTieUI;
import com.cysabex.widget.find.ui.activity.tiezidetail.FindTieziDetailUI;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.StringTool;
import com.velteren.member.util.UserTool;

public class MyHomeContent extends BaseUserHomeContentView {

	public TextView tv_content;

	public View rl_link_content_container;
	public TextView tv_link_type;
	public TextView tv_link_content;

	public MyHomeContent(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyHomeContent(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyHomeContent(Context context, BaseUI baseUI) {
		super(context, baseUI);
	}

	/**
	 * Inflates find_my_home_item1 before looking up views; findBaseViewById(0) fills the inherited
	 * header fields and can only run after inflation.
	 */
	protected void init(Context context, BaseUI baseUI) {
		super.init(context, baseUI);
		inflate(context, R.layout.find_my_home_item1, this);
		findBaseViewById(0);
		findChildViewById();
	}

	protected void findChildViewById() {
		tv_content = (TextView) findViewById(R.id.tv_content);
		rl_link_content_container = findViewById(R.id.rl_link_content_container);
		tv_link_type = (TextView) findViewById(R.id.tv_link_type);
		tv_link_content = (TextView) findViewById(R.id.tv_link_content);
		// Clears optional state right after lookup, so a newly built view starts hidden and empty.
		resetStyle();
	}

	/**
	 * Returns every optional part to its empty state: the reply button and link block are hidden,
	 * the texts are blank, and the link block's click listener is removed so a destination from a
	 * previous item cannot fire.
	 */
	private void resetStyle() {
		tv_replay.setVisibility(View.GONE);
		tv_location_bar.setText("");
		tv_content.setText("");
		tv_link_type.setText("");
		tv_link_content.setText("");
		rl_link_content_container.setVisibility(View.GONE);
		rl_link_content_container.setOnClickListener(null);
	}

	public void setContentData(final FindPersonPageBean.FeedItem feedItem) {
		super.setContentData(feedItem);
		// Runs after the base binding and before anything below, so each branch that follows only
		// has to turn on what this item needs.
		resetStyle();
		// 操作名称
		tv_caozuo.setText(feedItem.operName);

		// 自己评论的内容
		if (StringTool.isNull(feedItem.content)) {
			// An empty comment is written back into the bean as a placeholder label, so the item
			// still shows text and later reads of feedItem.content see the placeholder.
			feedItem.content = "[表情]";
		}
		SpannableStringBuilder str = EmotionUtil.getSpannableString(context,
				feedItem.content);
		tv_content.setText(str);

		// 获取 被关注的 文字 或者内容
		if (StringTool.isNotNull(feedItem.msgSummary)) {
			// Newlines are removed in the bean itself so the summary shows as one line inside the
			// link block; a null or empty summary leaves the blank text set by resetStyle.
			feedItem.msgSummary = feedItem.msgSummary.replace("\n", "");
			SpannableStringBuilder str2 = EmotionUtil.getSpannableString(
					context, feedItem.msgSummary);
			tv_link_content.setText(str2);
		}

		tv_user_name.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// There is no navigation for a memberId of -1 or for the signed-in user; hometype
				// is 0 when focusId is the signed-in user and 1 otherwise.
				if (feedItem.memberId == -1) {
					return;
				}
				if (UserTool.isUserSelf(feedItem.memberId)) {
					return;
				}
				Intent intent = new Intent(baseUI.context, FindUserHomeUI.class);
				intent.putExtra("hometype", UserTool.isUserSelf(feedItem.focusId) ? 0 : 1);
				intent.putExtra("watchId", feedItem.memberId);
				baseUI.startActivity(intent);

			}
		});

		// 点击头像就会跳转到个人主页
		tv_headImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The avatar reuses the name's listener, so both apply the same checks.
				tv_user_name.performClick();
			}
		});

		// Type 2 items skip the link label and destination; further down they also clear the
		// action text and hide the block.
		if (feedItem.feedItemType != 2) {
			setOperObjData(feedItem);

			// msgSummaryType picks the label and the target: 1 opens the post with its club, 2
			// opens the detail screen with only msgId, and 4 branches again on feedOptionType; any
			// other value leaves the block without a click listener.
			if (feedItem.msgSummaryType == 1) {
				// 帖子
				tv_link_type.setText("[帖子]");
				rl_link_content_container
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								Intent intent = new Intent(context,
										FindTieziDetailUI.class);
								intent.putExtra("clubId", feedItem.clubId);
								intent.putExtra("msgId", feedItem.feedOptionId);
								baseUI.startActivity(intent);
							}
						});
			} else if (feedItem.msgSummaryType == 2) {
				// 观点
				tv_link_type.setText("[观点]");
				rl_link_content_container
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								Intent intent = new Intent(context,
										FindTieziDetailUI.class);
								intent.putExtra("msgId", feedItem.feedOptionId);
								baseUI.startActivity(intent);
							}
						});

			} else if (feedItem.msgSummaryType == 4) {
				// 评论情况
				tv_link_type.setText("[评论]");
				rl_link_content_container
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								// For a comment, feedOptionType 1 passes clubId as well as msgId,
								// and 2 passes only msgId; any other value does nothing on click.
								switch (feedItem.feedOptionType) {
								case 1:
									intent.setClass(context,
											FindTieziDetailUI.class);
									intent.putExtra("clubId", feedItem.clubId);
									intent.putExtra("msgId",
											feedItem.feedOptionId);
									baseUI.startActivity(intent);

									break;
								case 2:
									intent.setClass(context,
											FindTieziDetailUI.class);
									intent.putExtra("msgId",
											feedItem.feedOptionId);
									baseUI.startActivity(intent);
									break;
								default:
									break;
								}
							}
						});
			}
		}
	
		// The link block is shown for types 0 and 1 and hidden for type 2; for any other type it
		// stays hidden from resetStyle.
		if (feedItem.feedItemType == 0) {
			// 自己评论过的 被关注的内容
			rl_link_content_container.setVisibility(View.VISIBLE);
		} else if (feedItem.feedItemType == 1) {
			// 评论别人 显示 回复按钮
			rl_link_content_container.setVisibility(View.VISIBLE);
			tv_replay.setVisibility(View.VISIBLE);
			tv_replay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Users who are not authenticated are sent to the authentication screen
					// instead; this cast requires the hosting context to be a BaseUI.
					if(!UserTool.isAuthen()){
						FindTool.toAuthenUI((BaseUI) context);
						return;
					}
					Intent intent = new Intent(baseUI.getContext(),
							FindFaTieUI.class);
					// All three cases mark the compose screen with effect_ui 2 and pinlun_type 1
					// and send this entry's own id, not feedOptionId, as msgId; case 1 adds clubId
					// and case 3 adds content_type 1. Any other type starts the screen with no
					// extras.
					switch (feedItem.feedOptionType) {
					case 1:
						// 帖子 对某帖子回复评论 回复别人
						intent.putExtra("effect_ui", 2);
						intent.putExtra("pinlun_type", 1);
						intent.putExtra("clubId", feedItem.clubId);
						intent.putExtra("msgId", feedItem.id);

						break;
					case 2:
						// 观点 对某观点回复评论 回复别人
						intent.putExtra("effect_ui", 2);
						intent.putExtra("pinlun_type", 1);

						intent.putExtra("msgId", feedItem.id);
						break;
					case 3:
						// 心情 对某心情回复评论 回复别人
						intent.putExtra("effect_ui", 2);
						intent.putExtra("pinlun_type", 1);

						intent.putExtra("msgId", feedItem.id);
						intent.putExtra("content_type", 1);
						break;
					default:
						break;
					}
					baseUI.startActivity(intent);

				}
			});

		} else if (feedItem.feedItemType == 2) {
			tv_caozuo.setText("");
			rl_link_content_container.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置被关注/评论的内容
	 **/
	private void setOperObjData(FindPersonPageBean.FeedItem feedItem) {
		// 操作名称为空时不设置
		if (StringTool.isNull(feedItem.operName)) {
			return;
		}

		// Types 1 and 2 set both the label text and its colour; other types blank the text.
		if (feedItem.msgSummaryType == 1) {
			// 帖子
			tv_location_bar.setText("我的帖子");
			tv_location_bar.setTextColor(Color.parseColor("#2eb670"));

		} else if (feedItem.msgSummaryType == 2) {
			// 观点
			tv_location_bar.setText("我的观点");
			tv_location_bar.setTextColor(Color.parseColor("#ff2d55"));

		} else {
			tv_location_bar.setText("");
		}
	}
}
