/*
 * Shows the user's bet orders as a list and opens the detail screen for a tapped order. onCreate
 * reads the query type from the intent and binds the inherited list to an adapter over listItem.
 * It then sends one request through Net with request code 6. bettingHandler hides the spinner,
 * stores the parsed BettingInfoBean and calls bettingResult, which acts on the response code: on
 * success the orders are appended to listItem and the adapter is refreshed. Tapping a row passes
 * the plan number, order number, query type and item type to BetDetailUI, and Back returns to the
 * user center tab.
 */
package com.garreno.android.ui.user.query;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysabex.basedata.BaseBean;
import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.AppData;
import com.garreno.android.data.bet.BettingInfoBean;
import com.garreno.android.data.bugtg.BuyTgPeopleListBean;
import com.garreno.android.handler.BaseNetHandler;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.user.BaseListAdapter;
import com.garreno.android.ui.user.BaseListUI;
import com.garreno.android.ui.user.LoginTVUI;
import com.garreno.android.ui.user.UsercenterTvUI;
import com.garreno.android.xmlparser.user.query.BettingInfoParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 投注查询
 */
public class BetQueryUI extends BaseListUI {
	private TextView line1;

	/**
	 *查询全部 
	 */
	private static final String all = "-1";
	/**
	 *未开奖 
	 */
	private static final String WKJ = "1";
	/**
	 *未中奖 
	 */
	private static final String WZJ = "2";
	/**
	 *已派奖 
	 */
	private static final String YPJ = "4";
	
	/**
	 * 开奖状态
	 */
	private String selectKaiJiangType = all;

	/**
	 * Intent extra key read by getBetType; its value decides which URL bettingSubmit requests.
	 */
	public static final String QueryType="QueryType";
	
	/**
	 * 投注类型
	 */
	private String selectBetType = BetType;
	
	/**
	 * Holds the latest parsed response, set by bettingHandler before bettingResult and setValues
	 * read it.
	 */
	private BettingInfoBean bettingInfoBean;

	private final int FIRST = 1;
	private final int SECOND = 2;
	private final int THREE = 3;
	private final int FOUR = 4;

	public BetQueryUI() {
	}
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.userbetting);
		this.context = this;
		// getBetType must run before bettingSubmit because the URL depends on selectBetType.
		// initView must also run first, since bettingSubmit shows progressBarLayout and the
		// response is shown through listAdapter.
		getBetType();
		initView();
		bettingSubmit();
		setClickListener();
		Tool.setViewFocusable(line1);
	} 
	
	/**
	 * 视图初始化
	 */
	private void initView() {
		line1=(TextView)findViewById(R.id.betquery1);
		progressBarLayout=(ProgressBar)findViewById(R.id.progressBarLayout);
		list = (ListView) findViewById(R.id.userBetting_InfoLV);
		
		// The adapter wraps the same listItem that setValues appends to, so new orders appear once
		// notifyDataSetChanged is called.
		listAdapter = new MyAdapter(context, listItem);
		list.setAdapter(listAdapter);
	}
	/**
	 * 跟单
	 */

	public static final String BetType="0";
	/**
	 * 合买
	 */

	public static final String GroupType="1";
	/**
	 * 得到投注类型
	 */
	private void getBetType(){
		Intent intent=getIntent();
		// A missing extra falls back to BetType "0". Any other string, for example GroupType "1",
		// is kept as given.
		selectBetType=intent.getStringExtra(QueryType)!=null?intent.getStringExtra(QueryType):BetType;
	}
	/**
	 * 设置点击监听器
	 */
	private void setClickListener() {
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ArrayList<String> parameters=new ArrayList<String>();
				// Rows map one-to-one to listItem entries, each cast to OrderItem. The four
				// parameters are passed to BetDetailUI in this order: plan number, order number,
				// query type, item type.
				BettingInfoBean.OrderItem item = (BettingInfoBean.OrderItem) listItem.get(position);
				parameters.add(item.getPlanNo());
				parameters.add(item.getOrderNo());
				parameters.add(selectBetType);
				parameters.add(item.getType());
				main.initTabView(BetDetailUI.class,parameters);
			}
		});
	}
	public static final String UserBetting="UserBetting";	
	/**
	 * Results from the Net started in bettingSubmit arrive here. handleFirst hides the spinner
	 * that bettingSubmit showed.
	 */
	private Handler bettingHandler = new BaseNetHandler(this){

		@Override
		public void handleBean(int requestCode, BaseBean baseBean) {
			switch (requestCode) {
			// Code 6 is the one passed to Net in bettingSubmit, and any other code is ignored.
			case 6:
				bettingInfoBean = (BettingInfoBean)baseBean;
				bettingResult();
				break;
			default:
				break;
			}
			
		}

		@Override
		public void handleFirst() {
			progressBarLayout.setVisibility(View.GONE);
		}
		
	};
	
	/**
	 * 个人投注处理
	 */
	private void bettingSubmit() {
		progressBarLayout.setVisibility(View.VISIBLE);
		String url;
		// selectKaiJiangType is still all ("-1") here, because nothing in this class reassigns it.
		// Type "1", compared ignoring case, uses the BuyTgPeopleListBean URL without the type. Any
		// other value, such as the default "0", uses the betting list URL with the type as its
		// last argument. BettingInfoParser parses both.
		if (selectBetType.equalsIgnoreCase(GroupType)) {
			url = BuyTgPeopleListBean.getHeMai_genDanURL(selectKaiJiangType, PN, 10, AppData.userData.getSessionId());	
		}else {
			url = BettingInfoBean.getBettingListURL(selectKaiJiangType, PN, 10, AppData.userData.getSessionId(),selectBetType);
		}
		BettingInfoParser bettingInfoXmlHandler = new BettingInfoParser();						
		Net bettingNet = new Net(this, url, bettingInfoXmlHandler, bettingHandler, 6);
		bettingNet.start();
	}
	
	/**
	 * 个人投注处理结果
	 */
	@SuppressWarnings("unchecked")
	private void bettingResult() {
		// A null bean shows the network error toast. A response code other than ok, fail or logout
		// changes nothing on screen.
		if (bettingInfoBean != null) {
			String respCode = bettingInfoBean.getRespCode();
			if (respCode.equalsIgnoreCase(Config.respCode_ok)) {
				setValues();
			} else if (respCode.equalsIgnoreCase(Config.respCode_fail)) {
				Tool.DisplayToast(context, context.getString(R.string.NET_ERROR));
			} else if (respCode.equalsIgnoreCase(Config.respCode_logout)) {					
				main.initTabView(LoginTVUI.class);
			}			
		} else {
			Tool.DisplayToast(context, context.getString(R.string.NET_ERROR));
		}
	}
	/**
	 * 显示结果
	 */
	private void setValues() {
		if (bettingInfoBean.getBettingItem() != null) {
			int len = bettingInfoBean.getBettingItem().size();
			// Orders are appended rather than replacing listItem, so a later response would add to
			// the rows already shown. A null or empty list falls through to the no-data toast and
			// a switch to the user center tab.
			listItem.addAll(bettingInfoBean.getBettingItem());
			
			if (len > 0) {
				listAdapter.notifyDataSetChanged();			
				return;
			} 
		} 
		
		Tool.DisplayToast(context, context.getString(R.string.NO_DATA));
		main.initTabView(UsercenterTvUI.class);
	}
	/**
	 * 适配器
	 */
	class MyAdapter extends BaseListAdapter {
		public MyAdapter(Context context, List<Object> listItem) {
			super(context, listItem);
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder; 
			
			// A new row view is inflated only when none is recycled, and its ViewHolder is stored
			// as the tag so later calls skip the findViewById lookups.
			if (convertView == null) {					
				holder = new ViewHolder();  
				
				convertView = mInflater.inflate(R.layout.userbettingitem, null);							
				holder.caizhong = (TextView)convertView.findViewById(R.id.userbettingitem_cz);
				holder.state = (TextView)convertView.findViewById(R.id.userbettingitem_je);
				holder.deadTimeTV = (TextView)convertView.findViewById(R.id.userbettingitem_qs);
				holder.caiqi = (TextView)convertView.findViewById(R.id.userbettingitem_jj);
						
				// White is only the starting color, because the status branch below sets the color
				// again each time a row is bound.
				holder.state.setTextColor(Color.WHITE);
	
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder)convertView.getTag();
			}				
				
			if (listItem != null && listItem.size() > 0) {
				BettingInfoBean.OrderItem item = (BettingInfoBean.OrderItem)listItem.get(position);
				
				holder.caizhong.setText(item.getType());
				holder.deadTimeTV.setText(item.getTime());
				holder.caiqi.setText(Tool.dealTerm(item.getTerm()));
								
				String kaijiang_state = item.getWinStatue();
				// The win status text picks the color. If it equals the wkj string it uses
				// labelTxt. If it equals the ypj string it uses redTxt and gets the prize
				// appended. Any other text uses stateTxt.
				if (kaijiang_state.equalsIgnoreCase(getString(R.string.wkj))) {
					holder.state.setTextColor(BetQueryUI.this.context.getResources().getColor(R.color.labelTxt));
				} else if (kaijiang_state.equalsIgnoreCase(getString(R.string.ypj))) {
					holder.state.setTextColor(BetQueryUI.this.context.getResources().getColor(R.color.redTxt));
					// For a ypj status with post-tax prize "120", the label reads the ypj text,
					// then "120", then the yuan string.
					kaijiang_state = kaijiang_state + item.getPostaxPrize() + BetQueryUI.this.context.getString(R.string.yuan);						
				} else {
					holder.state.setTextColor(BetQueryUI.this.context.getResources().getColor(R.color.stateTxt));
				}		
				holder.state.setText(kaijiang_state);
			}
			
			// A new listener that captures this position is set each time the row is bound, so a
			// recycled view opens the order it now shows, with the same four parameters as the
			// list's item listener.
			convertView.setOnClickListener(new View.OnClickListener() {				
				public void onClick(View v) {
					Log.v("out", "xuanzhedi"+position);
					ArrayList<String> parameters=new ArrayList<String>();
					BettingInfoBean.OrderItem item = (BettingInfoBean.OrderItem) listItem.get(position);
					parameters.add(item.getPlanNo());
					parameters.add(item.getOrderNo());
					parameters.add(selectBetType);
					parameters.add(item.getType());
					main.initTabView(BetDetailUI.class,parameters);
				}
			});
			
			return convertView;
		}
	}
	
	public final class ViewHolder {
		public TextView caizhong;

		public TextView state;
		public TextView deadTimeTV;
		public TextView caiqi;
	}
	
	/**
	 * 监听按键，防止回退到启动界面
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and switches to the user center tab instead of finishing this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			main.initTabView(UsercenterTvUI.class);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void doKeyDown(Button[] leftBtns,View curView, int keyCode, KeyEvent event) {
		switch(keyCode)
		{


			case KeyEvent.KEYCODE_DPAD_LEFT:
				// DPAD_LEFT moves focus to the fourth button, so leftBtns needs at least four
				// entries. Other keys do nothing here.
				leftBtns[3].requestFocus();
				break;	
		}		
	};
	

}
