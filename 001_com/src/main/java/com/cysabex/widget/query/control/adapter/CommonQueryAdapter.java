/*
 * Binds mixed order-query rows into recycled list item views and routes a tap to one of three
 * detail screens. getView shows the game, time, term, order status, account, amount and plan
 * number from each row map. It styles the state text and badge by win status unless the
 * order-status text equals a fixed literal. The click builds positional parameters: three shared
 * values, then a type marker and game id, then extras that depend on orderType.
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
import com.cysabex.widget.query.ui.querydetail.imp.DgDetailUI;
import com.cysabex.widget.query.ui.querydetail.imp.HmDetailUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 查询列表适配器
 */
public class CommonQueryAdapter extends BaseAdapter{
	/**
	 * Cast to Activity at click time, so the adapter must be built with an Activity context.
	 */
	private Context context;
	/**
	 * The keys "game", "time", "issueNO", "orderStatus", "winStatus", "account", "amount",
	 * "planNO" and "orderType" are read with toString, so each must be present. The keys "gameID",
	 * "orderNO", "orderId", "forderNo" and "followType" are optional.
	 */
	private ArrayList<HashMap<String, Object>> listData;
	
	public CommonQueryAdapter(Context context, ArrayList<HashMap<String, Object>> listData){
		this.context = context;
		this.listData = listData;
	}

	@Override
	public int getCount() {
		return listData.size();
	}
	@Override
	public Object getItem(int position) {
		return position;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflates only without a recycled view. Otherwise the holder is taken from the tag set
		// below.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.query_list_item, null);
			holder.caizhong = (TextView) convertView.findViewById(R.id.tvCZ);
			holder.state = (TextView) convertView.findViewById(R.id.tvState);
			holder.deadTimeTV = (TextView) convertView.findViewById(R.id.tvDeadTime);
			holder.caiqi = (TextView) convertView.findViewById(R.id.tvTerm);
			holder.orderStatus = (TextView) convertView.findViewById(R.id.tvOrderStatus);
			holder.account = (TextView)convertView.findViewById(R.id.tvAccount);
			holder.amount = (TextView)convertView.findViewById(R.id.tvAmount);
			holder.planNO = (TextView)convertView.findViewById(R.id.tvPlanNO);
			holder.winStatus = (TextView)convertView.findViewById(R.id.tvWinStatus);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		if(listData != null && listData.size() > 0) {
			HashMap<String, Object> item = listData.get(position);
			holder.caizhong.setText(item.get("game").toString());
			holder.deadTimeTV.setText(item.get("time").toString());
			holder.caiqi.setText(StringTool.dealTerm(item.get("issueNO").toString()));
			
			String gameID = "";
			if(item.get("gameID") != null){
				gameID = item.get("gameID").toString();
			}
			// Both branches set the visibility because a recycled row keeps its previous setting.
			// INVISIBLE keeps the layout's space. Example: gameID "4051" hides the term, while a
			// missing gameID is treated as "", which starts with none of the prefixes, so the term
			// stays visible.
			if (gameID.startsWith("407") || gameID.startsWith("405") || gameID.startsWith("406")) {
				convertView.findViewById(R.id.tvTermLayout).setVisibility(View.INVISIBLE);
			} else {
				convertView.findViewById(R.id.tvTermLayout).setVisibility(View.VISIBLE);
			}
			
			holder.orderStatus.setText(item.get("orderStatus").toString());
			
			// May get a prize suffix below before it is displayed.
			String kaijiang_state = item.get("winStatus").toString();//开奖状态
			String orderStatus = item.get("orderStatus").toString().trim();//出票状态
			// The order status is trimmed before this comparison. On a match, win-status styling
			// is skipped and the row gets black text and a white badge.
			if(!"出票未成功".equals(orderStatus)){
				if (context.getString(R.string.query_wkj).equalsIgnoreCase(kaijiang_state)) {
					holder.state.setTextColor(context.getResources().getColor(R.color.query_black));
					holder.winStatus.setBackgroundResource(R.drawable.query_towin);
				} else if (context.getString(R.string.query_ypj).equalsIgnoreCase(kaijiang_state)) {
					holder.state.setTextColor(context.getResources().getColor(R.color.query_redTxt));
					// Example: a status S with postaxPrize 12.5 is displayed as "S12.5" followed
					// by the query_yuan string.
					kaijiang_state += item.get("postaxPrize")+context.getString(R.string.query_yuan);
					holder.winStatus.setBackgroundResource(R.drawable.query_haswin);
				} else if (context.getString(R.string.query_wzj).equalsIgnoreCase(kaijiang_state)) {
					holder.state.setTextColor(context.getResources().getColor(R.color.query_stateTxt));
					holder.winStatus.setBackgroundResource(R.drawable.query_nowin);
				} else if (context.getString(R.string.query_yzj).equalsIgnoreCase(kaijiang_state)) {
					holder.state.setTextColor(context.getResources().getColor(R.color.query_redTxt));
					holder.winStatus.setBackgroundResource(R.drawable.query_haswin);
				}
			} else {
				holder.state.setTextColor(context.getResources().getColor(R.color.query_black));	//widget错误信息显示颜色
				holder.winStatus.setBackgroundResource(R.color.query_white);
			}
			// Set after the branches so that any appended prize is included.
			holder.state.setText(kaijiang_state);	//状态信息
			
			holder.account.setText(item.get("account").toString());
			holder.amount.setText(item.get("amount").toString());
			holder.planNO.setText(item.get("planNO").toString());
		}
		
		// Registered outside the data guard. It reads listData at click time, so it uses the
		// list's contents when the click happens, not when the row was bound.
		convertView.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				HashMap<String, Object> item = listData.get(position);
				
				// Entries 0 to 2 are orderStatus, planNO and orderNO, each defaulted to "". Entry
				// 3 is the type marker and entry 4 is the game id.
				ArrayList<String> parameters = new ArrayList<String>();
				String cancelStatus = "";	//出票状态
				if(null != item.get("orderStatus")){
					cancelStatus = (String)(item.get("orderStatus"));
				}
				parameters.add(cancelStatus);
				String planNo = "";			//方案编号
				if(null != item.get("planNO")){
					planNo = (String)(item.get("planNO"));
				}
				parameters.add(planNo);
				
				String orderNo = "";			//订单编号
				if(null != item.get("orderNO")){
					orderNo = (String)(item.get("orderNO"));
				}
				parameters.add(orderNo);
				// Must be present, because toString is called on it.
				String orderType = item.get("orderType").toString();// 订单种类 0为代购 4为合买 其他为追号
				// Unlike the first three values, this one has no "" default, so a missing gameID
				// adds null.
				String gameId =(String)(item.get("gameID"));
				// Adds marker "1", the game id and orderId, giving six entries for DgDetailUI.
				if("0".equals(orderType)){
					parameters.add("1");
					parameters.add(gameId);
					parameters.add(item.get("orderId") != null ? item.get("orderId").toString() :"");
					ActivityTool.forwardTarget((Activity)context, DgDetailUI.class, "CommonDetail", parameters, false);
				} else if("4".equals(orderType)){
					// Adds marker "2", the game id, orderId, forderNo and followType, giving eight
					// entries for HmDetailUI.
					parameters.add("2");
					parameters.add(gameId);
					parameters.add(item.get("orderId") != null ? item.get("orderId").toString() : "");
					parameters.add(item.get("forderNo") != null ? item.get("forderNo").toString() :"" );
					parameters.add(item.get("followType") != null ?item.get("followType").toString() :"" );
					ActivityTool.forwardTarget((Activity)context, HmDetailUI.class, "CommonDetail", parameters, false);
				} else {
					// Any other orderType adds marker "3" and the game id: five entries in the
					// same order ChaseQueryAdapter uses for ChaseDetailUI.
					parameters.add("3");
					parameters.add(gameId);
					ActivityTool.forwardTarget((Activity)context, ChaseDetailUI.class, "CommonDetail", parameters, false);
				}
			}
		});
		return convertView;
	}
	
	/**
	 * widget展示元素类
	 */
	public final class ViewHolder {
		/**
		 * 彩种
		 */
		public TextView caizhong;
		/**
		 * 时间
		 */
		public TextView deadTimeTV;
		/**
		 * 方案编号
		 */
		public TextView planNO;
		/**
		 * state
		 */
		public TextView state;
		/**
		 * 图片
		 */
		public TextView winStatus;
		/**
		 * 账户名
		 */
		public TextView account;
		/**
		 * 金额
		 */
		public TextView amount;
		/**
		 * 期数
		 */
		public TextView caiqi;
		/**
		 * 出票状态
		 */
		public TextView orderStatus;
	}
}
