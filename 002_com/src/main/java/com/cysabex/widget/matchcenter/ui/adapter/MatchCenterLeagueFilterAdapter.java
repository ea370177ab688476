package com.cysabex.widget.matchcenter.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.module.MatchCenterLeagueFilterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The leagues of one filter page; a tap toggles a league between selected and deselected and
 * reports it to the listener, which updates the data.
 */
public class MatchCenterLeagueFilterAdapter extends BaseAdapter {

	public interface OnLeagueItemClickListener {
		void leagueItemSelected(int position);

		void leagueItemNoSelected(int position);
	}

	private final Context context;
	private final OnLeagueItemClickListener listener;
	private List<MatchCenterLeagueFilterBean.MatchLeague> datas = new ArrayList<MatchCenterLeagueFilterBean.MatchLeague>();

	public MatchCenterLeagueFilterAdapter(Context context, OnLeagueItemClickListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public void setDatas(List<MatchCenterLeagueFilterBean.MatchLeague> datas) {
		this.datas = datas == null ? new ArrayList<MatchCenterLeagueFilterBean.MatchLeague>() : datas;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(8, 20, 8, 20);
		final MatchCenterLeagueFilterBean.MatchLeague league = datas.get(position);
		tv.setText(league.leagueName);
		tv.setTextColor(league.itemNoSeleted ? Color.GRAY : Color.WHITE);
		tv.setBackgroundColor(league.itemNoSeleted ? Color.LTGRAY : Color.rgb(0xE8, 0x54, 0x1E));
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (league.itemNoSeleted) {
					listener.leagueItemSelected(position);
				} else {
					listener.leagueItemNoSelected(position);
				}
			}
		});
		return tv;
	}
}
