/*
 * Abstract base for the score-list adapters: it holds the match list, the owning fragment, a
 * Context and a SectionIndexer, all of which subclasses read in their getView. setlist replaces
 * the list without notifying observers. setSectionIndexer has to be called before subclasses look
 * up section positions. changeBG gives a delayed flash effect on a TextView.
 */
package com.cysabex.widget.guesslive.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.cysabex.widget.guesslive.bean.GuessMatchListItemBean;
import com.cysabex.widget.guesslive.ui.GuessLiveUI;
import com.cysabex.widget.guesslive.ui.GuessScoreFragment;

import java.util.List;

public abstract class GuessBaseScoreAdapter extends BaseAdapter {
	public List<GuessMatchListItemBean> list;
	protected GuessScoreFragment guessScoreFragment;
	protected Context context;
	protected SectionIndexer guesssectionIndexer;

	public GuessBaseScoreAdapter(GuessScoreFragment guessScoreFragment , GuessLiveUI guessLiveUI , List<GuessMatchListItemBean> list, Context context) {
		this.guessScoreFragment = guessScoreFragment;
		this.list = list;
		this.context = context;
	}

	public void setlist(List<GuessMatchListItemBean> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		System.out.println("position" + position);
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position, so ids change whenever the list is replaced or
		// reordered.
		return position;
	}

	@Override
	public abstract View getView(int position, View convertView, ViewGroup parent);

	/**
	 * color is a color resource id. The background is applied at once, and after 2000 ms the text
	 * is replaced by score and the background cleared. The new score therefore only appears once
	 * the highlight ends.
	 */
	protected void changeBG(final TextView v, int color, final String score) {
		v.setBackgroundColor(context.getResources().getColor(color));
		v.postDelayed(new Runnable() {
			@Override
			public void run() {
				v.setText(score);
				v.setBackgroundColor(Color.TRANSPARENT);
			}
		}, 2000);
	}

	public void setSectionIndexer(SectionIndexer sectionIndexer) {
		this.guesssectionIndexer = sectionIndexer;
	}
}
