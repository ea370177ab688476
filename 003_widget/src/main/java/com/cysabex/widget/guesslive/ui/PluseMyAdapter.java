/*
 * List adapter that turns MyPluseExchange entries into rows showing a formatted time, a signed
 * currency change and an action name. Rows are reused through a ViewHolder stored in the view's
 * tag, and row backgrounds alternate by position.
 */
package com.cysabex.widget.guesslive.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysabex.widget.guesslive.bean.MyPluseExchange;
import com.cysabex.widget.scorelive.R;
import com.velteren.common.util.StringTool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

class PluseMyAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Held by reference: getCount and getView read the caller's list on every call.
	 */
	private List<MyPluseExchange> mJcExchangeList;

	public PluseMyAdapter(Context context,
			List<MyPluseExchange> jcExchangeList) {
		this.mContext = context;
		this.mJcExchangeList = jcExchangeList;
	}

	@Override
	public int getCount() {
		return mJcExchangeList.size();
	}

	@Override
	public Object getItem(int position) {
		return mJcExchangeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when no recycled view is offered. The three TextView lookups
		// are then cached in the holder, so reused rows skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.guess_live_exchange_record_list_item,
					parent, false);
			holder.tv_guess_time = (TextView) convertView
					.findViewById(R.id.guess_time);
			holder.tv_guess_consumed = (TextView) convertView
					.findViewById(R.id.guess_consumed);
			holder.tv_guess_obtained = (TextView) convertView
					.findViewById(R.id.guess_obtained);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MyPluseExchange jcExchange = mJcExchangeList.get(position);
		if (jcExchange != null && mJcExchangeList.size() != 0) {
			
			try {
				holder.tv_guess_time.setText(gmttostring(jcExchange.createTime));
			} catch (Exception e) {

				e.printStackTrace();
			}
			// These seven action types are shown as spends. actionType 6 with currencyDiff 50
			// shows "-50" in grey 0xff999999; any other type, such as 2, shows "+50" in
			// guess_live_quiz_red.
			if(jcExchange.actionType==1||jcExchange.actionType==3||jcExchange.actionType==6||jcExchange.actionType==7||jcExchange.actionType==10||jcExchange.actionType==12||jcExchange.actionType==15){
				holder.tv_guess_consumed.setText("-"+jcExchange.currencyDiff);	
				holder.tv_guess_consumed.setTextColor(0xff999999);
			}else{
				holder.tv_guess_consumed.setText("+"+jcExchange.currencyDiff);	
				holder.tv_guess_consumed.setTextColor(mContext.getResources()
						.getColor(R.color.guess_live_quiz_red));
			}
			holder.tv_guess_obtained.setText(StringTool.getNotNullStr(jcExchange.actionName));

			// Even positions take the up_bg colour and odd positions the down_bg colour, giving
			// striped rows.
			if (position % 2 == 0) {
				convertView.setBackgroundColor(mContext.getResources().getColor(
						R.color.guess_live_exchange_record_item_up_bg));
			} else {
				convertView.setBackgroundColor(mContext.getResources().getColor(
						R.color.guess_live_exchange_record_item_down_bg));
			}

		}
		return convertView;

	}

	/**
	 * Formats epoch milliseconds in the device's default time zone. For example, 0 becomes
	 * "1970-01-01 00:00:00" in UTC and "1970-01-01 08:00:00" in a UTC+8 zone.
	 */
	public String gmttostring(long matchTime) {
		Date date = new Date(matchTime);
		String format = "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(date);
	}

	private class ViewHolder {
		TextView tv_guess_time;
		TextView tv_guess_consumed;
		TextView tv_guess_obtained;
	}
}
