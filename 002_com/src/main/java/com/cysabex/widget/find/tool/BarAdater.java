package com.cysabex.widget.find.tool;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter of a bar list: the subclass builds each row in getItemView; the row count comes from
 * getAdapterCount, which a subclass may point at a list it replaces later.
 */
public abstract class BarAdater extends BaseAdapter {

	protected List<?> list;

	public BarAdater(List<?> list) {
		this.list = list;
	}

	public int getAdapterCount() {
		return list == null ? 0 : list.size();
	}

	public abstract View getItemView(int position, View convertView, ViewGroup parent);

	@Override
	public int getCount() {
		return getAdapterCount();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getItemView(position, convertView, parent);
	}
}
