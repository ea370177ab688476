/*
 * Abstract list adapter that exposes the subject list of a JcRace as its rows, so row count and
 * items come straight from that list. getView returns null here, so a subclass has to supply the
 * row views. setJcRace only swaps the backing list, so callers must call notifyDataSetChanged
 * themselves for the list view to redraw.
 */
package com.cysabex.widget.guesslive.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.widget.guesslive.bean.JcRace;
import com.cysabex.widget.guesslive.bean.JcSubject;

import java.util.List;

/**
 * @introduction : 竞彩球比赛详情加载的抽象类
 */
public abstract class BaseGuessDetailAdapter extends BaseAdapter {

	/** 一个类型的普通item */
	static final int TYPE_VIEW_1 = 0;
	/** 另一个类型的普通item */
	static final int TYPE_VIEW_2 = 1;

	/** 人气默认为0 */
	static final int DEFAULT_ONLINE_USER = 0;

	public Activity mContext;

	private List<JcSubject> mJcSubjectList;

	public BaseGuessDetailAdapter(Activity context, JcRace jcRace) {
		super();
		mContext = context;
		// The adapter keeps the race's own list object rather than a copy, so later changes to
		// jcRace.subjectList that are made in place show up on the next redraw.
		mJcSubjectList = jcRace.subjectList;
	}

	public void setJcRace(JcRace jcRace) {
		mJcSubjectList = jcRace.subjectList;
	}

	@Override
	public int getCount() {
		return mJcSubjectList.size();
	}

	@Override
	public Object getItem(int position) {
		return mJcSubjectList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}

	/**
	 * Caches the views of a shared row layout so subclasses can avoid repeated findViewById calls
	 * on recycled rows.
	 */
	static class BaseViewHolder {
		View guessLiveSubject;
		TextView tvSubject;
		View viewSubject;
		ImageView imgBumpToTop;
		ImageView imgWaterMark;

		TextView tvOnLineUser;
	}

}
