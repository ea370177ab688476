/*
 * Binds chase-record rows, each a map of string values, into recycled list item views and opens
 * the chase detail screen when a row is tapped. getView reuses a ViewHolder stored as the row
 * view's tag, so each field view is looked up only when a row is first inflated. It colours the
 * win-status text and sets a badge background by matching the status against four localized
 * strings. A tap builds a list of five positional string parameters and passes it to
 * ActivityTool.forwardTarget under the key "CommonDetail".
 */
package com.cysabex.widget.query.control.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysabex.widget.query.R;
import com.cysabex.widget.query.ui.querydetail.imp.ChaseDetailUI;
import com.velteren.common.util.ActivityTool;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 追号记录适配器
 */
public class ChaseQueryAdapter extends BaseAdapter {

	/**
	 * Used for inflation and resource lookups, and cast to Activity when a row is clicked, so the
	 * adapter must be built with an Activity context.
	 */
	private Context context;
	/**
	 * Kept by reference, so later changes to this list show up after the adapter is refreshed.
	 * Values are cast to String, so each value read must be a String or null.
	 */
	private ArrayList<HashMap<String, Object>> listData;

	public ChaseQueryAdapter(Context context,
			ArrayList<HashMap<String, Object>> listData) {
		this.context = context;
		this.listData = listData;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		final int temp = position;
		// A view is inflated only when no recycled view is offered. Otherwise the holder stored in
		// its tag is reused.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.query_list_chase_item, null);
			holder.caizhong = (TextView) convertView.findViewById(R.id.tvCZ);
			holder.deadTimeTV = (TextView) convertView
					.findViewById(R.id.tvDeadTime);
			holder.account = (TextView) convertView
					.findViewById(R.id.tvAccount);
			holder.amount = (TextView) convertView.findViewById(R.id.tvAmount);
			holder.planNO = (TextView) convertView.findViewById(R.id.tvPlanNO);
			holder.winStatus = (TextView) convertView
					.findViewById(R.id.tvWinStatus);
			holder.tvFinishCount = (TextView) convertView
					.findViewById(R.id.tvFinishCount);
			holder.tvIssueCount = (TextView) convertView
					.findViewById(R.id.tvIssueCount);
			holder.tvFinishAmount = (TextView) convertView
					.findViewById(R.id.tvFinishAmount);
			holder.tvStatusImg = (TextView) convertView
					.findViewById(R.id.tvStatusImg);
			// The else branch below relies on this tag, so every inflated row must carry its
			// holder.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (null != listData && listData.size() > 0) {
			final HashMap<String, Object> item = listData.get(temp);
			holder.caizhong.setText((String) item.get("CZ"));
			holder.deadTimeTV.setText((String) item.get("Time"));
			String winStatus = (String) item.get("WinStatus");

			// Every branch sets both the text colour and the badge background, so a recycled row
			// never keeps the previous row's look. A null or unmatched status falls to the last
			// branch, giving black text and a transparent badge. Example: a status equal to
			// query_ypj or query_yzj gets red text and the haswin drawable.
			if (context.getString(R.string.query_wkj).equalsIgnoreCase(
					winStatus)) {
				holder.winStatus.setTextColor(context.getResources()
						.getColor(R.color.query_black));
				holder.tvStatusImg
						.setBackgroundResource(R.color.query_touming);
			} else if (context.getString(R.string.query_ypj)
					.equalsIgnoreCase(winStatus)) {
				holder.winStatus.setTextColor(context.getResources()
						.getColor(R.color.query_redTxt));
				holder.tvStatusImg.setBackgroundResource(R.drawable.query_haswin);
			} else if (context.getString(R.string.query_wzj)
					.equalsIgnoreCase(winStatus)) {
				holder.winStatus.setTextColor(context.getResources()
						.getColor(R.color.query_stateTxt));
				holder.tvStatusImg
						.setBackgroundResource(R.color.query_touming);
			} else if (context.getString(R.string.query_yzj)
					.equalsIgnoreCase(winStatus)) {
				holder.winStatus.setTextColor(context.getResources()
						.getColor(R.color.query_redTxt));
				holder.tvStatusImg.setBackgroundResource(R.drawable.query_haswin);
			} else {
				holder.winStatus.setTextColor(context.getResources()
						.getColor(R.color.query_black));
				holder.tvStatusImg
						.setBackgroundResource(R.color.query_touming);
			}
			holder.winStatus.setText(winStatus);

			holder.account.setText((String) item.get("Account"));
			holder.amount.setText((String) item.get("Amount"));
			holder.planNO.setText((String) item.get("PlanNO"));

			holder.tvFinishAmount.setText((String) item.get("FinishAmount"));
			holder.tvFinishCount.setText((String) item.get("FinishCount"));
			holder.tvIssueCount.setText((String) item.get("IssueCount"));

			// A new listener replaces the one from the row this view showed before. It captures
			// this binding's item.
			convertView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The parameters are positional: 0 orderStatus, 1 PlanNO, 2 orderNO, 3 the
					// marker "3", 4 gameId. Missing keys become "", so the list always has five
					// entries. Note the key spellings "PlanNO" and "gameId" here.
					ArrayList<String> parameters = new ArrayList<String>();
					String cancelStatus = "";
					if (null != item.get("orderStatus")) {
						cancelStatus = (String) (item.get("orderStatus"));
					}
					parameters.add(cancelStatus);
					
					String planNO = "";
					if (null != item.get("PlanNO")) {
						planNO = (String) (item.get("PlanNO"));
					}
					parameters.add(planNO);
					
					String orderNO = "";
					if (null != item.get("orderNO")) {
						orderNO = (String) (item.get("orderNO"));
					}
					parameters.add(orderNO);

					// This is the same marker CommonQueryAdapter passes when it opens
					// ChaseDetailUI.
					parameters.add("3");

					String gameId = "";
					if (null != item.get("gameId")) {
						gameId = (String) (item.get("gameId"));
					}
					parameters.add(gameId);

					ActivityTool.forwardTarget((Activity) context,
							ChaseDetailUI.class, "CommonDetail", parameters,
							false);
				}
			});
		}
		return convertView;
	}

	@Override
	public int getCount() {
		// Positions passed to getView stay below this size, which keeps the listData.get call in
		// range.
		return listData.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the row map, so callers that need row data must read
		// listData themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public final class ViewHolder {
		public TextView caizhong;
		public TextView deadTimeTV;
		public TextView planNO;
		public TextView winStatus;
		public TextView tvStatusImg;
		public TextView account;
		public TextView amount;

		public TextView tvFinishCount;
		public TextView tvIssueCount;
		public TextView tvFinishAmount;
	}
}
