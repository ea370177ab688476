/*
 * Shows head-to-head football records in three lists: home team, guest team and their mutual
 * matches. initView reads the team names from the ZqDataCenterUI.PARAMLIST extra and binds one
 * MyAdapter per list with types 0, 1 and 2. getZqDatas then shows the progress bar and starts a
 * type 2 Net request. BasicDataHanler receives the reply under code 34, hides the bar in
 * handleFirst, swaps in the three item lists and notifies every adapter. Until that reply arrives
 * homeItems is null, and all adapters report no rows.
 */
package com.garreno.android.ui.bet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysabex.basedata.BaseBean;
import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.bet.ZqDataBean;
import com.garreno.android.handler.BaseNetHandler;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.xmlparser.bet.ZqDataParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 足球数据中心 (交锋)
 */
public class ZqDataJf extends Activity {

	protected ProgressBar progressBar;
	
	private Context context;
	
	/**
	 * Replaced by the parsed response in handleBean; the initial empty bean is not read before
	 * then.
	 */
	private ZqDataBean detailBean = new ZqDataBean();
	/**
	 * All three lists stay null until a successful response, and handleBean assigns them together.
	 */
	private List<ZqDataBean.JiaofengItem> homeItems;
	private List<ZqDataBean.JiaofengItem> guestItems;
	private List<ZqDataBean.JiaofengItem> jfItems;
	
	// 主队
	protected ListView homeLV;
	// 客队
	protected ListView guestLV;
	// 交锋
	protected ListView jfLV;
	
	private MyAdapter homeAdapter;
	private MyAdapter guestAdapter;
	private MyAdapter jfAdapter;
	
	//页面传过来的参数 参数0:主队名称,参数1:客队名称
	private ArrayList<String> paramList; 
	//主队名称
	private String  homeTeam;
	//客队名称
	private String  guestTeam;
	private TextView homeTeamView;
	private TextView guestTeamView;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sfc_zqdata_jf);
		
		context = this;
		
		initView();
		
		getZqDatas();
		
	}
	
	private void initView() {
		//添加ProgressBar（进度条）
		progressBar = (ProgressBar) findViewById(R.id.progressBarLayout);
		//得到父view传过来的基本数据
		paramList = getIntent().getStringArrayListExtra(ZqDataCenterUI.PARAMLIST);
		if (paramList!=null && !paramList.isEmpty()) {
			homeTeam =  paramList.get(0);
			guestTeam =  paramList.get(1);
		}
		// 初始化主客队的名字
		homeTeamView = (TextView)findViewById(R.id.ls_home);
		guestTeamView = (TextView)findViewById(R.id.ls_guest);
		homeTeamView.setText(homeTeam);
		guestTeamView.setText(guestTeam);
		//列表
		//主队
		this.homeLV = (ListView) findViewById(R.id.homeLV);
		// The second argument selects the list (0 home, 1 guest, 2 head-to-head); getCount,
		// getItem and getView each branch on it.
		homeAdapter = new MyAdapter(context,0);
		this.homeLV.setAdapter(homeAdapter);
		//客队
		this.guestLV = (ListView) findViewById(R.id.guestLV);
		guestAdapter = new MyAdapter(context,1);
		this.guestLV.setAdapter(guestAdapter);
		//交锋
		this.jfLV = (ListView) findViewById(R.id.jfLV);
		jfAdapter = new MyAdapter(context,2);
		this.jfLV.setAdapter(jfAdapter);
	}
	/**
	 * <p>取得交锋数据</p>
	 */
	private void getZqDatas() {
		//显示ProgressBar（进度条）
		progressBar.setVisibility(View.VISIBLE);
		//按主客队取得交锋数据
		String URL =  ZqDataBean.getDetailURL(2,new String[]{homeTeam,guestTeam,null});
		// Request code 34 is the only code handleBean acts on, so a different code here would
		// leave the lists unfilled.
		Net bulletinNet = new Net(ZqDataJf.this, URL, new ZqDataParser(2), BasicDataHanler,
				34);
		bulletinNet.start();
	}
	
	/**
	 * <p>描述：实现BaseNetHandler的handleBean、handleFirst方法。</p>
	 */
	private Handler BasicDataHanler = new BaseNetHandler(this) {
		@Override
		/**
		 * <p>描述：处理返回的数据。</p>
		 * <p>无返回值</p>
		 */
		public void handleBean(int returnCode,BaseBean baseBean) {
			switch (returnCode) {
			case 34:
				detailBean = (ZqDataBean) baseBean;
				// A response code equal to Config.respCode_ok, ignoring case, fills the lists. Any
				// other code shows the server message as a toast and leaves the lists as they
				// were.
				if (Config.respCode_ok.equalsIgnoreCase(detailBean.getRespCode())) {
					homeItems = detailBean.getJfHomeItems();
					guestItems = detailBean.getJfGuestItems();
					jfItems = detailBean.getJfItems();
					homeAdapter.notifyDataSetChanged();
					guestAdapter.notifyDataSetChanged();
					jfAdapter.notifyDataSetChanged();
				} else {
					Tool.DisplayToast(context, detailBean.getRespMesg());
				}
				break;
			default:
				break;
			}
		}

		@Override
		/**
		 * <p>描述：隐藏进度条。</p>
		 * <p>无返回值</p>
		 */
		public void handleFirst() {
			//隐藏进度条
			progressBar.setVisibility(View.GONE);
		}
	};
	
	/**
	 * 日期格式转换
	 */
	private String getMatchDate(String dateStr){
		// Drops the first five characters, so a yyyy-MM-dd value becomes MM-dd. Null values and
		// values of five or fewer characters are returned unchanged.
		if(dateStr!=null&&dateStr.length()>5){
			return dateStr.substring(5);
		}
		return dateStr;
	}

	class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private int listType;

		public MyAdapter(Context context,int i) {
			this.mInflater = LayoutInflater.from(context);
			this.listType = i;
		}

		public int getCount() {
			// A null homeItems stands for "nothing loaded" for every list type, because handleBean
			// sets all three lists in the same step.
			if(homeItems==null){
				return 0;
			}else{
				switch (listType) {
					case 0:
						return homeItems.size();
					case 1:
						return guestItems.size();
					case 2:
						return jfItems.size();
					default:
						return 0;
					
				}
			}
		}

		public Object getItem(int position) {
			if(homeItems==null){
				return null;
			}else{
				switch (listType) {
					case 0:
						return homeItems.get(position);
					case 1:
						return guestItems.get(position);
					case 2:
						return jfItems.get(position);
					default:
						return null;
					
				}
			}
		}

		public long getItemId(int position) {
			return position;
		}
		
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			// Row recycling: a new row inflates sfc_zqdata_jfrow and caches its three cells in a
			// ViewHolder stored as the tag, while a reused row gets the holder back from its tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.sfc_zqdata_jfrow, null);
				holder.cell1 = (TextView) convertView.findViewById(R.id.cell1);
				holder.cell2 = (TextView) convertView.findViewById(R.id.cell2);
				holder.cell3 = (TextView) convertView.findViewById(R.id.cell3);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			ZqDataBean.JiaofengItem ji=null;
			if(listType==0){
				ji = homeItems.get(position);
			}else if(listType==1){
				ji = guestItems.get(position);
			}else if(listType==2){
				ji = jfItems.get(position);
			}
			
			// The three cells show the shortened match time, the match and the score.
			holder.cell1.setText(getMatchDate(ji.getMatchTime()));			
			holder.cell2.setText(ji.getMatch());
			holder.cell3.setText(ji.getScore());
			return convertView;
		}

	}

	/**
	 * Shared holder shape with the league screen; this screen fills only cell1 to cell3.
	 */
	public final class ViewHolder {
		public TextView cell1;
		public TextView cell2;
		public TextView cell3;
		public TextView cell4;
		public TextView cell5;
		public TextView cell6;
		public TextView cell7;
		public TextView cell8;
		public TextView cell9;
		public View moreCells;
	}
	
	//处理 BACK 键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes only this activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ZqDataJf.this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
