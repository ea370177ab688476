package com.garreno.android.ui.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 查询列表的 Adapter 基类：行数据为 listItem，子类只写 getView
 */
public abstract class BaseListAdapter extends BaseAdapter {

	protected Context context;
	protected List<Object> listItem;
	protected LayoutInflater mInflater;

	public BaseListAdapter(Context context, List<Object> listItem) {
		this.context = context;
		this.listItem = listItem;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return listItem == null ? 0 : listItem.size();
	}

	@Override
	public Object getItem(int position) {
		return listItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
