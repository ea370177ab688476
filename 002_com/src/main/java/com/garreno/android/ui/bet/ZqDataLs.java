/*
 * Shows league figures for the home and guest teams in two lists, each with a header row. initView
 * reads the team names from the ZqDataCenterUI.PARAMLIST extra, adds a newly inflated header to
 * each ListView and binds MyAdapter with type 0 (home) or 1 (guest). getZqDatas shows the progress
 * bar and starts a type 1 Net request. BasicDataHanler receives it under code 34, hides the bar
 * and, on an OK response code, replaces both item lists and notifies the adapters. Both lists
 * start empty, so each adapter reports zero rows until data arrives.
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
 * <p>足球数据中心 (联赛)</p>
 */
public class ZqDataLs extends Activity {

	protected ProgressBar progressBar;
	
	private Context context;
	
	/**
	 * These start as empty lists rather than null so getCount works before the response.
	 * handleBean later replaces the references outright rather than filling these lists.
	 */
	private List<ZqDataBean.LiansaiItem> homeItems=new ArrayList<ZqDataBean.LiansaiItem>();
	private List<ZqDataBean.LiansaiItem> guestItems=new ArrayList<ZqDataBean.LiansaiItem>();
	
	// 主队
	protected ListView homeLV;
	// 客队
	protected ListView guestLV;
	
	private MyAdapter homeAdapter;
	private MyAdapter guestAdapter;

	//页面传过来的参数 参数0:主队名称,参数1:客队名称
	private ArrayList<String> paramList; 
	//主队名称
	private String  homeTeam;
	//客队名称
	private String  guestTeam;
	private TextView homeTeamView;
	private TextView guestTeamView;
	
	private ZqDataBean detailBean = new ZqDataBean();
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sfc_zqdata_ls);
		
		context = this;
		
		initView();
		
		getZqDatas();
		
	}
	
	/**
	 * <p>初始化界面</p>
	 */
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
		// The header is added before setAdapter, which older Android versions require. The
		// adapter's positions count from the first data row, not from the header.
		this.homeLV.addHeaderView(buildHeader());
		this.homeAdapter = new MyAdapter(context,0);
		this.homeLV.setAdapter(this.homeAdapter);
		//客队
		this.guestLV = (ListView) findViewById(R.id.guestLV);
		// Each list gets its own header from a separate buildHeader call, because one View can
		// have only one parent.
		this.guestLV.addHeaderView(buildHeader());
		this.guestAdapter = new MyAdapter(context,1);
		this.guestLV.setAdapter(this.guestAdapter);
	}
	
	/**
	 * <p>创建一个表头</p>
	 * @return 表头View
	 */
	protected View buildHeader() {
		// Inflated with a null root, so every call returns a new view that has no parent yet.
		return LayoutInflater.from(this).inflate(
				R.layout.sfc_zqdata_lsheader, null);
	}
	
	/**
	 * 取得联赛数据
	 */
	private void getZqDatas() {
		//显示ProgressBar（进度条）
		progressBar.setVisibility(View.VISIBLE);
		//按主客队取得联赛数据
		String URL =  ZqDataBean.getDetailURL(1,new String[]{homeTeam,guestTeam,null});
		// Request code 34 is the only case handleBean handles.
		Net bulletinNet = new Net(ZqDataLs.this, URL, new ZqDataParser(1), BasicDataHanler,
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
				// On a non-OK code the server message is shown and the previous lists stay, which
				// are the initial empty ones if nothing loaded before.
				if (Config.respCode_ok.equalsIgnoreCase(detailBean.getRespCode())) {
					homeItems = detailBean.getHomeItems();
					guestItems = detailBean.getGuestItems();
					homeAdapter.notifyDataSetChanged();
					guestAdapter.notifyDataSetChanged();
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
		 * <p>参数：无</p>
		 * <p>无返回值</p>
		 */
		public void handleFirst() {
			//隐藏进度条
			progressBar.setVisibility(View.GONE);
		}
	};

	class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private int listType;

		public MyAdapter(Context context,int i) {
			this.mInflater = LayoutInflater.from(context);
			this.listType = i;
		}

		public int getCount() {
			// Any listType other than 0 is served from guestItems.
			return (this.listType == 0)?homeItems.size():guestItems.size();
		}

		public Object getItem(int position) {
			return (this.listType == 0)?homeItems.get(position):guestItems.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				// Rows reuse the sfc_zqdata_plrow layout. Its moreCells section is made visible
				// once when a row is created, and recycled rows keep that state.
				convertView = mInflater.inflate(R.layout.sfc_zqdata_plrow, null);

				holder.moreCells = convertView.findViewById(R.id.moreCells);
				holder.moreCells.setVisibility(View.VISIBLE);
				holder.cell1 = (TextView) convertView.findViewById(R.id.cell1);
				holder.cell2 = (TextView) convertView.findViewById(R.id.cell2);
				holder.cell3 = (TextView) convertView.findViewById(R.id.cell3);
				holder.cell4 = (TextView) convertView.findViewById(R.id.cell4);
				holder.cell5 = (TextView) convertView.findViewById(R.id.cell5);
				holder.cell6 = (TextView) convertView.findViewById(R.id.cell6);
				holder.cell7 = (TextView) convertView.findViewById(R.id.cell7);
				holder.cell8 = (TextView) convertView.findViewById(R.id.cell8);
				holder.cell9 = (TextView) convertView.findViewById(R.id.cell9);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// Home rows read the H-prefixed getters and guest rows the G-prefixed ones. Both fill
			// cell1 to cell9 in the same order: match, sort, matchNum, score, goal, loseGoal,
			// winNum, drawNum, loseNum.
			ZqDataBean.LiansaiItem ci=null;
			if(listType==0){
				ci = homeItems.get(position);

				holder.cell1.setText(ci.getHmatch());
				holder.cell2.setText(ci.getHsort());
				holder.cell3.setText(ci.getHmatchNum());
				holder.cell4.setText(ci.getHscore());
				holder.cell5.setText(ci.getHgoal());
				holder.cell6.setText(ci.getHloseGoal());
				holder.cell7.setText(ci.getHwinNum());
				holder.cell8.setText(ci.getHdrawNum());
				holder.cell9.setText(ci.getHloseNum());
			}else{
				ci = guestItems.get(position);

				holder.cell1.setText(ci.getGmatch());
				holder.cell2.setText(ci.getGsort());
				holder.cell3.setText(ci.getGmatchNum());
				holder.cell4.setText(ci.getGscore());
				holder.cell5.setText(ci.getGgoal());
				holder.cell6.setText(ci.getGloseGoal());
				holder.cell7.setText(ci.getGwinNum());
				holder.cell8.setText(ci.getGdrawNum());
				holder.cell9.setText(ci.getGloseNum());
			}
			return convertView;
		}

	}

	/**
	 * Holds a row's nine text cells and its moreCells section, and is stored as the row's tag so
	 * recycled rows skip the findViewById lookups.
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
			ZqDataLs.this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
