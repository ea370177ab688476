/*
 * Shows the past head-to-head records of two basketball teams in a list. The team names come from
 * the launching intent. They are passed to BulletinDetailNbaBean.getDetailURL, and a Net request
 * is started with BulletinDetailNbaParser and BasicDataHanler. The handler hides the spinner and
 * casts the result to BulletinDetailNbaBean. On the OK response code it appends the records to
 * vec, which MyAdapter reads directly, and refreshes the list. On the fail code it shows the
 * server message instead.
 */
package com.garreno.android.ui.bet.jclq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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
import com.garreno.android.data.kjgg.BulletinDetailNbaBean;
import com.garreno.android.handler.BaseNetHandler;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.xmlparser.kjgg.BulletinDetailNbaParser;

import java.util.ArrayList;
import java.util.Vector;

public class JclqWarRecordDataUI extends Activity {
	protected ProgressBar progressBarLayout;			// 显示滚动条（转圈图）  
	private ListView lcWarRecordList;
	
	private String zhudui;
	
	private String kedui;
	
	
	private BulletinDetailNbaBean bulletinBaean;
	private MyAdapter listItemAdapter;
	/**
	 * Shared by setViewData, which only appends, and MyAdapter, which reads it by position.
	 * Nothing clears it, so a second response would add its rows after the first.
	 */
	private Vector<BulletinDetailNbaBean.WarRecordBean> vec = new Vector<BulletinDetailNbaBean.WarRecordBean>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lcwar_record);
		// initView must run first because getConnect shows progressBarLayout. getData must run
		// before getConnect because the request URL is built from kedui and zhudui.
		initView();
		getData();
		getConnect();
	}

	
	/**
	 * 从intent里取出的数据
	 */
	private void getData() {
		// Element 0 is the guest team and element 2 is the home team; element 1 is not read. If
		// the extra is missing or empty, both names keep their default null.
		ArrayList<String> list = getIntent().getStringArrayListExtra("transferValueFlag");
		if (list != null && list.size() > 0) {
				// 客队名称
				kedui = list.get(0) != null
						&& list.get(0).toString().length() > 0 ? list.get(0).toString() : "";
				// 主队名称
				zhudui = list.size() > 2 && list.get(2) != null
						&& list.get(2).toString().length() > 0 ? list.get(2).toString() : "";

		}
	}
	
	
	/**
	 * 初始化页面
	 */
	private void initView(){
		lcWarRecordList = (ListView) findViewById(R.id.lcWarRecordList);
		listItemAdapter = new MyAdapter(this);
		lcWarRecordList.setAdapter(listItemAdapter);
		progressBarLayout = (ProgressBar) findViewById(R.id.progressBarLayout);
	}
	
	private void getConnect(){
		progressBarLayout.setVisibility(View.VISIBLE);
		// The names are passed guest first, then home.
		String URL = BulletinDetailNbaBean.getDetailURL(Config.zuiZhan,
				new String[] { kedui, zhudui });
		BulletinDetailNbaParser bulletinDetailNbaParser = new BulletinDetailNbaParser(Config.zuiZhan);
		// The code 55 is handed back as returnCode and must match the case in handleBean.
		Net bulletinNet = new Net(this, URL, bulletinDetailNbaParser,
				BasicDataHanler, 55);
		bulletinNet.start();
	}
	
	
	private Handler BasicDataHanler = new BaseNetHandler(this) {
		@Override
		public void handleFirst() {
			// The spinner is hidden before any response code is checked, so it also goes away on
			// the fail path.
			progressBarLayout.setVisibility(View.GONE);
		}
		@Override
		public void handleBean(int returnCode, BaseBean baseBean) {
			switch (returnCode) {
			case 55:
				bulletinBaean = (BulletinDetailNbaBean) baseBean;
				duiZhenInfoResult();

				break;

			default:
				break;
			}
		}
	};
	
	private void duiZhenInfoResult(){
		String respCode = bulletinBaean.getRespCode();
		// Only the OK and fail codes are handled; any other response code leaves the list
		// unchanged and shows no message.
		if (respCode.equalsIgnoreCase(Config.respCode_ok)) {
			setViewData();
		} else if (respCode.equalsIgnoreCase(Config.respCode_fail)) {
			Tool.DisplayToast(this, bulletinBaean.getRespMesg());
		}
	}
	
	/**
	 * 将得到的数据添加到vector中，并让页面显示
	 */
	private void setViewData(){
		vec.addAll(bulletinBaean.getRecordVector());
		// Checked after appending, so the no-data toast appears only when this and all earlier
		// responses together gave no records.
		if(vec.size()<=0){
			Tool.DisplayToast(this, getResources()
					.getString(R.string.NO_DATA));
		}
		// The adapter reads vec on each call, so notifying it is all that is needed to redraw.
		listItemAdapter.notifyDataSetChanged();
	}
	
	// ListView的适配器
		public class MyAdapter extends BaseAdapter {
			private LayoutInflater mInflater;

			public MyAdapter(Context context) {
				this.mInflater = LayoutInflater.from(context);
			}

			public int getCount() {
				return vec.size();
			}

			public Object getItem(int position) {
				return vec.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(final int position, View convertView,
					ViewGroup parent) {
				WarRecorViewHolder hodler = null;
				// Holder pattern: the five TextViews are looked up once per inflated row and
				// reused through the view tag.
				if (convertView == null) {
					hodler = new WarRecorViewHolder();

					convertView = mInflater.inflate(
							R.layout.lcwar_record_item, null);
					hodler.record_time = (TextView) convertView
							.findViewById(R.id.record_time);
					hodler.record_hostTeam = (TextView) convertView
							.findViewById(R.id.record_hostTeam);
					hodler.record_core = (TextView) convertView
							.findViewById(R.id.record_core);
					hodler.record_homeTeam = (TextView) convertView
							.findViewById(R.id.record_homeTeam);
					hodler.record_result = (TextView) convertView
							.findViewById(R.id.record_result);
					convertView.setTag(hodler);
				} else {
					hodler = (WarRecorViewHolder) convertView.getTag();
				}
				// A null record shows the no-data toast instead of filling the row.
				if (vec.elementAt(position) != null) {
					hodler.record_time.setText(Tool
							.getTimeForLCData(
									vec.elementAt(position).getMatchDate(), 1));
					hodler.record_hostTeam.setText(vec.elementAt(position)
							.getgTeam());
					hodler.record_core.setText(vec.elementAt(position)
							.getScore());
					hodler.record_homeTeam.setText(vec.elementAt(position)
							.gethTeam());
					hodler.record_result.setText(vec.elementAt(position)
							.gethScore());
					System.out.println(vec.elementAt(position).gethTeam());
				} else {
					Tool.DisplayToast(JclqWarRecordDataUI.this,
							getResources().getString(R.string.NO_DATA));
				}
				return convertView;
			}
		}

		/**
		 * ListView中显示的条目
		 */
		public final class WarRecorViewHolder {
			public TextView record_time;
			public TextView record_hostTeam;
			public TextView record_core;
			public TextView record_homeTeam;
			public TextView record_result;
		}
		
}
