/*
 * Shows the owner's home feed with one row layout, built with content type 0 and view type 0. Any
 * recycled row can therefore take any item.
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
 * 个人中心列表帖子的adpter
 */
public class MyHomeContentAdapter extends FindUserHomeContentAdapter {

	public MyHomeContentAdapter(Context context, BaseUI baseUI,
			ArrayList<FindPersonPageBean.FeedItem> contentList) {
		super(context, baseUI, contentList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FindPersonPageBean.FeedItem feedItem = contentList.get(position);

		BaseUserHomeContentView contentView;
		if (convertView == null) {
			//设置用户 主页 我的 他人 contentType == 0，通过feedItem 设置列表item类型（帖子、评论 等）
			contentView = BaseUserHomeContentView.getContentView(context,baseUI,0,0);
		} else {
			// getView only ever returns BaseUserHomeContentView rows, so a recycled view always
			// has this type.
			contentView = (BaseUserHomeContentView) convertView;
		}

		contentView.setContentData(feedItem);

		return contentView;
	}

}
