/*
 * Shows another user's home feed using five row layouts picked from each item's feedItemType. Rows
 * come from BaseUserHomeContentView.getContentView with content type 1 and are filled by
 * setContentData.
 */
package com.cysabex.widget.find.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cysabex.widget.find.domain.detail.FindPersonPageBean;
import com.cysabex.widget.find.ui.control.content.BaseUserHomeContentView;
import com.velteren.common.ui.BaseUI;

import java.util.ArrayList;

/**
 * 个人主页 帖子/评论/转播等 adpter
 */
public class HisHomeContentAdapter extends FindUserHomeContentAdapter {

	public HisHomeContentAdapter(Context context, BaseUI baseUI,
								 ArrayList<FindPersonPageBean.FeedItem> contentList) {
		super(context, baseUI, contentList);
	}

	@Override
	public int getViewTypeCount() {
		// Must equal the number of distinct values getItemViewType returns, 0 through 4, so that
		// ListView keeps one recycle pool per layout.
		return 5;
	}

	@Override
	public int getItemViewType(int position) {
		FindPersonPageBean.FeedItem feedItem = contentList.get(position);
		// Types matched by none of the branches below keep view type 0, so they share the layout
		// used for shared Find, Label and MarketGoods items.
		int viewType_feedItem = 0;

		//如果分享出去的id，为  9(Find)、10(Label)、11(MarketGoods)
		if(feedItem.feedItemType == 9 || feedItem.feedItemType == 10 || feedItem.feedItemType == 11){
			viewType_feedItem = 0;
		}else if(feedItem.feedItemType == 8){ //转播帖子
			viewType_feedItem = 1;
		}else if(feedItem.feedItemType == 12 || feedItem.feedItemType == 13 || feedItem.feedItemType == 14){
			viewType_feedItem = 2;
		}else if(feedItem.feedItemType == 3 || feedItem.feedItemType == 4){//评论
			viewType_feedItem = 3;
		}else if(feedItem.feedItemType == 5 || feedItem.feedItemType == 6 || feedItem.feedItemType == 7){//点赞
			viewType_feedItem = 4;
		}

		return viewType_feedItem;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FindPersonPageBean.FeedItem feedItem = contentList.get(position);

		BaseUserHomeContentView contentView;
		// ListView only passes back a convertView that was built for the same view type, so a
		// reused row already has the right layout for this item.
		if (convertView == null) {
			int feedItemType = getItemViewType(position);
			//设置用户 主页 我的 他人 contentType == 1，通过feedItem 设置列表item类型（帖子、评论 等）
			contentView = BaseUserHomeContentView.getContentView(context,baseUI,1, feedItemType);
		} else {
			contentView = (BaseUserHomeContentView) convertView;
		}

		contentView.setContentData(feedItem);

		return contentView;
	}
}
