/*
 * Shows one chase plan: its summary fields in text views and its per-issue rows in a list.
 * getPlanNo reads the plan number from the intent's string list, then chaseInfoSubmit sends a
 * request with code 23, while stopZhuiHaoSubmit sends one with code 41. Both responses are parsed
 * by ChaseInfoParser and go to chaseHandler, which tells them apart by code, stores the bean and
 * hands it to chaseInfoResult. The rows live in the shared data vector, which MyAdapter reads
 * directly. A new intent repeats the read and the request, and Back returns to ChaseQueryUI.
 */
package com.garreno.android.ui.user.query;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysabex.basedata.BaseBean;
import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.AppData;
import com.garreno.android.data.user.query.ChaseInfoBean;
import com.garreno.android.handler.BaseNetHandler;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.BaseTvUI;
import com.garreno.android.ui.user.LoginTVUI;
import com.garreno.android.xmlparser.user.query.ChaseInfoParser;

import java.util.ArrayList;
import java.util.Vector;

public class ChaseDetailUI extends BaseTvUI {
	private TextView nameTV;
	private TextView termTV;
	private TextView statueTV;
	private TextView amountTV;
	private TextView zjhczTV;
	private TextView fanrTV;
	private ListView listview;
	private Activity context;
	private MyAdapter listAdapter;
	private ChaseInfoBean chaseInfoBean;
	private ChaseInfoBean stopInfoBean;
	private ProgressBar progressBarLayout;
	private TextView chaseTV;
	private String planNo;
	/**
	 * Shared with MyAdapter, which reads counts and items straight from this vector. Only
	 * bindQiShu changes its contents.
	 */
	private Vector<ChaseInfoBean.ChaseDetailBean> data = new Vector<ChaseInfoBean.ChaseDetailBean>();
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.userchasedetail);
		this.context = this;
		getPlanNo();
		initView();	
		// getPlanNo must run first so planNo is set, and initView before that call because
		// chaseInfoSubmit shows progressBarLayout.
		chaseInfoSubmit(planNo);
		setOnClickListener();
		Tool.setViewFocusable(nameTV);
	}
	
	 protected void onNewIntent(Intent intent) {  	
		 // A new intent is kept, then its plan number is read and that plan's detail requested.
		 setIntent(intent);
		 getPlanNo();
		 chaseInfoSubmit(planNo);
     }
	private void initView()
	{
		nameTV = (TextView)findViewById(R.id.userbet_zh_detail_name);
		termTV = (TextView)findViewById(R.id.userbet_zh_detail_term);
		statueTV = (TextView)findViewById(R.id.userbet_zh_detail_statue);
		amountTV = (TextView)findViewById(R.id.userbet_zh_detail_amount);
		zjhczTV = (TextView)findViewById(R.id.userbet_zh_detail_zjhcz);
		fanrTV = (TextView)findViewById(R.id.userbet_zh_detail_con);
		chaseTV = (TextView)findViewById(R.id.chaseTxt);
		listview = (ListView)findViewById(R.id.userchaselist);
		progressBarLayout = (ProgressBar)findViewById(R.id.progressBarLayout);
	}
	
	private void bindValue()
	{
		// The name label joins type name and play type with "-", for example "A-B".
		nameTV.setText(chaseInfoBean.getTypeName()+"-"+chaseInfoBean.getPlayType());
		termTV.setText(chaseInfoBean.getIssueCount());
		statueTV.setText(chaseInfoBean.getChaseStatus());
		amountTV.setText(chaseInfoBean.getChaseamount());
		zjhczTV.setText(chaseInfoBean.getStopType());
		fanrTV.setText(chaseInfoBean.getContent());
	}
	
	/**
	 * Fills the same summary fields as bindValue, but from the stop response, and leaves the rows
	 * as they are.
	 */
	private void bindStopValue()
	{
		nameTV.setText(stopInfoBean.getTypeName()+"-"+stopInfoBean.getPlayType());
		termTV.setText(stopInfoBean.getIssueCount());
		statueTV.setText(stopInfoBean.getChaseStatus());
		amountTV.setText(stopInfoBean.getChaseamount());
		zjhczTV.setText(stopInfoBean.getStopType());
		fanrTV.setText(stopInfoBean.getContent());
	}

	private void bindQiShu()
	{
		// The rows shown before (another plan's, when a new intent came) are replaced, so the count
		// label shows this plan's rows. A new adapter is set each time.
		data.clear();
		// getChasedetail must not return null, because addAll throws NullPointerException on a
		// null collection.
		data.addAll(chaseInfoBean.getChasedetail());
		chaseTV.setText(data.size()+"");
		listAdapter=new MyAdapter(this);
		listview.setAdapter(listAdapter);
	}
	
	/**
	 * 设置监听器
	 */
	private void setOnClickListener() {			

	}	

	/**
	 * 停止追号
	 */
	private void stopZhuiHaoSubmit() {
		// The stop request uses the same "1" and "20" arguments as the detail request. Its code 41
		// sends the response to the stop branch of chaseHandler.
		String url= ChaseInfoBean.Stop_ZhuiHaoURL("1", "20", AppData.userData.getSessionId(), planNo);
		ChaseInfoParser stopXmlHandler = new ChaseInfoParser();
		Net net = new Net(this, url, stopXmlHandler
				, chaseHandler, 41);
		
		net.start();
	}
   private String zhuihao_state;
	/**
	 * zhuihao_state comes from the intent's second entry. zhuihao_cuntion stays "0" in this class
	 * and is the last argument of the detail URL.
	 */
	private String zhuihao_cuntion="0";
	/**
	 * 得到投注号
	 */
	private void getPlanNo(){
		// The extra must hold at least two strings: index 0 is the plan number and index 1 the
		// state.
		ArrayList<String> planNoList=this.getIntent().getStringArrayListExtra("paramsListName");
		planNo=planNoList.get(0);
		zhuihao_state=planNoList.get(1);
		
	}
	private Handler chaseHandler = new BaseNetHandler(this)
	{

		@Override
		public void handleBean(int returnCode, BaseBean bean) {
			switch (returnCode) {
			// Code 23 matches chaseInfoSubmit, so the bean is kept in chaseInfoBean and bound in
			// full (flg 0).
			case 23:
				chaseInfoBean = (ChaseInfoBean) bean;
				chaseInfoResult(chaseInfoBean,0);
				break;
			// Code 41 matches stopZhuiHaoSubmit, so the bean goes into stopInfoBean and only the
			// summary is rebound (flg 1).
			case 41:
				stopInfoBean=null;
				stopInfoBean=(ChaseInfoBean) bean;
				chaseInfoResult(stopInfoBean, 1);
				break;
				default:
					break;
			}
		}

		@Override
		public void handleFirst() {
			  // Hides the spinner that chaseInfoSubmit showed.
			  progressBarLayout.setVisibility(View.GONE);
	          
		}
    	
    };
    
	/**
	 * With flg 1 only the summary fields are rebound from the stop response and the list is left
	 * alone. With flg 0 the summary is bound and the detail rows replace the ones shown.
	 */
	private void chaseInfoResult(ChaseInfoBean chaseInOrStopfoBean,int flg) {
		if (chaseInOrStopfoBean != null) {
			// A response code other than ok, fail or logout changes nothing, and a null bean shows
			// the network error toast.
			String respCode = chaseInOrStopfoBean.getRespCode();
			if (respCode.equalsIgnoreCase(Config.respCode_ok)) {
				if (flg==1) {
					bindStopValue();
				}else {
					bindValue();
					bindQiShu();
				}
				
			} else if (respCode.equalsIgnoreCase(Config.respCode_fail)) {
				Tool.DisplayToast(context, getString(R.string.NET_ERROR));
			} else if (respCode.equalsIgnoreCase(Config.respCode_logout)) {					
				main.initTabView(LoginTVUI.class);
			}			
		} else {
			Tool.DisplayToast(context, getString(R.string.NET_ERROR));
		}
	}
	/**
	 * 追号详情请求
	 */
	private void chaseInfoSubmit(String chaseNo) {
		progressBarLayout.setVisibility(View.VISIBLE);
		// The summary and rows are requested with code 23 for the plan number given, which is
		// planNo for both callers.
		String url=ChaseInfoBean.getChaseInfoURL("1", "20", AppData.userData.getSessionId(), chaseNo, zhuihao_cuntion);
		ChaseInfoParser chaseInfoXmlHandler = new ChaseInfoParser();
		Net chaseInfoNet = new Net(this, url, chaseInfoXmlHandler
				, chaseHandler, 23);
		
		chaseInfoNet.start();
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is consumed and switches to the chase list tab instead of finishing this
			// screen.
			main.initTabView(ChaseQueryUI.class);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void doKeyDown(Button[] leftBtns,View curView, int keyCode, KeyEvent event) {
		switch(keyCode)
		{


			case KeyEvent.KEYCODE_DPAD_LEFT:
				// DPAD_LEFT focuses the fourth button, so leftBtns needs at least four entries.
				// Other keys are ignored.
				leftBtns[3].requestFocus();
				break;	
		}		
	};
	
	/**
	 * Reads data directly instead of keeping its own copy, so data must not change without a new
	 * adapter or a refresh.
	 */
	class MyAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public MyAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return data.size();
		}

		public Object getItem(int position) {
			return data.get(position);
		}

		public long getItemId(int position) {
			// The row index doubles as the item id.
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.userchasedetaillist,
						null);
				holder.termTV = (TextView) convertView
						.findViewById(R.id.userchaseterm);
				holder.multipleTV = (TextView) convertView
						.findViewById(R.id.userchasebeishu);
				holder.amountTV = (TextView) convertView
						.findViewById(R.id.userchaseaitemmount);
				holder.stateTV = (TextView) convertView
						.findViewById(R.id.userchasestate);
				holder.jiangjinTV = (TextView) convertView
						.findViewById(R.id.userchaseamount);
				holder.yuanTV = (TextView) convertView
						.findViewById(R.id.liearyuan);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			ChaseInfoBean.ChaseDetailBean item = data.elementAt(position);

			holder.termTV.setText(Tool.dealTerm(item.getTerm()));
			holder.multipleTV.setText(item.getMultiple());
			holder.amountTV.setText(item.getAmount());

			// A null or empty order status shows the wcp string instead.
			holder.stateTV
					.setText((item.getOrderstatue() == null || item
							.getOrderstatue().equals("")) ? getString(R.string.wcp)
							: item.getOrderstatue());
			// getPostaxPrize must be an integer string, or parseInt throws NumberFormatException.
			// A value of -1 hides the yuan label and shows the win status. Any other value, for
			// example "50", shows "50" with the yuan label.
			if (Integer.parseInt(item.getPostaxPrize())==-1)
			{
				holder.yuanTV.setVisibility(View.GONE);
				holder.jiangjinTV.setText(item.getWinstatus());
			}else
			{
				// Red is set only in this branch, and the -1 branch sets no color.
				holder.jiangjinTV.setTextColor(Color.RED);
				holder.yuanTV.setVisibility(View.VISIBLE);
				holder.jiangjinTV.setText(item.getPostaxPrize());
			}

			return convertView;
		}
	}

	/**
	 * Caches the six row views found when a row is inflated, stored as that row's tag.
	 */
	public final class ViewHolder {
		public TextView termTV;

		public TextView multipleTV;
		public TextView amountTV;
		public TextView stateTV;
		public TextView jiangjinTV;
		public TextView yuanTV;
	}

}
