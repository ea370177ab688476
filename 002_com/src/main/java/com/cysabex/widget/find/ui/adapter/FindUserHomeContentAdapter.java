/*
 * Base list adapter over a user home page's feed items, with subclasses supplying getView. A null
 * list counts as empty for getCount and getItem.
 */
package com.cysabex.widget.find.ui.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.cysabex.widget.find.domain.detail.FindPersonPageBean;
import com.velteren.common.ui.BaseUI;

import java.util.ArrayList;

/**
 * 帖子 基础adpter
 */
public abstract class FindUserHomeContentAdapter extends BaseAdapter {

	protected ArrayList<FindPersonPageBean.FeedItem> contentList;
	protected Context context;
	protected BaseUI baseUI;

	public FindUserHomeContentAdapter(Context context,
			BaseUI baseUI, ArrayList<FindPersonPageBean.FeedItem> contentList) {
		super();
		this.contentList = contentList;
		this.context = context;
		this.baseUI = baseUI;
	}

	/**
	 * Only the reference is replaced, so the caller must call notifyDataSetChanged for the list to
	 * redraw.
	 */
	public void setData(ArrayList<FindPersonPageBean.FeedItem> contentList){
		this.contentList = contentList;
	}

	@Override
	public int getCount() {
		return contentList == null ? 0 : contentList.size();
	}

	@Override
	public Object getItem(int position) {
		return contentList == null ? null : contentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
