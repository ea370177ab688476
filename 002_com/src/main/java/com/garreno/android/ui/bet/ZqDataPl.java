/*
 * Shows Asian-handicap and European odds for one football match in two lists, filled from a single
 * network request. onCreate runs initView, which reads the team and time parameters and attaches a
 * header and adapter to each list, then getZqDatas, which starts the request. BasicDataHanler
 * receives the parsed ZqDataBean, swaps in both item lists and tells both adapters to redraw. Both
 * MyAdapter instances read the activity's yapeiItems and oupeiItems fields directly, so assigning
 * new lists to those fields is enough for the adapters to see them.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysabex.basedata.BaseBean;
import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.bet.ZqDataBean;
import com.garreno.android.data.bet.ZqDataBean.PeiluItem;
import com.garreno.android.handler.BaseNetHandler;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.xmlparser.bet.ZqDataParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 足球比赛信息-》亚赔、欧赔
 * 
 */
public class ZqDataPl extends Activity {
	protected ProgressBar progressBar;
	protected ListView yapeiLV;
	protected ListView oupeiLV;
	protected ImageView yapeiJian;
	protected ImageView oupeiJian;
	private ArrayList<String> paramList;
	private String homeTeam;
	private String guestTeam;
	private String matchTime;
	private ZqDataBean detailBean = new ZqDataBean();
	private List<ZqDataBean.PeiluItem> yapeiItems = new ArrayList<ZqDataBean.PeiluItem>();
	private List<ZqDataBean.PeiluItem> oupeiItems = new ArrayList<ZqDataBean.PeiluItem>();
	private MyAdapter yaAdapter;
	private MyAdapter ouAdapter;
	private Context context;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sfc_zqdata_pl);
		context = this;
		initView();
		// Must run after initView, because the request reads homeTeam, guestTeam and matchTime and
		// the handler notifies adapters that initView creates.
		getZqDatas();
	}

	private void initView() {
		progressBar = (ProgressBar) findViewById(R.id.progressBarLayout);

		paramList = getIntent().getStringArrayListExtra("paramList");
		// A non-empty list must hold at least three entries in the order home team, guest team,
		// time, or get(2) throws; if the extra is missing, all three stay null and go into the URL
		// as null.
		if (paramList != null && !paramList.isEmpty()) {
			homeTeam = paramList.get(0);
			guestTeam = paramList.get(1);
			matchTime = paramList.get(2);
			// Keeps only the first 10 characters, so a 16-character time string loses its last 6;
			// strings of 10 characters or fewer are left as they are.
			if (matchTime != null && matchTime.length() > 10) {
				matchTime = matchTime.substring(0, 10);
			}
		}

		// 亚赔
		yapeiLV = (ListView) findViewById(R.id.yapeiLV);
		// Each header is added before its adapter is set, the order older ListView versions
		// require for headers.
		yapeiLV.addHeaderView(buildHeader(0)); // 添加header
		yaAdapter = new MyAdapter(context, 0);
		yapeiLV.setAdapter(yaAdapter);
		// 欧赔
		oupeiLV = (ListView) findViewById(R.id.oupeiLV);
		oupeiLV.addHeaderView(buildHeader(1));
		ouAdapter = new MyAdapter(context, 1);
		oupeiLV.setAdapter(ouAdapter);
	}

	/**
	 * @param type 0 亚赔header, 其他 欧赔header
	 */
	protected View buildHeader(int type) {
		LayoutInflater inflater = LayoutInflater.from(this);
		View headerView;
		// Only 0 picks the Asian-odds header; 1 and every other value inflate the European one.
		if (type == 0) {
			headerView = inflater.inflate(R.layout.sfc_zqdata_yapei, null);
		} else {
			headerView = inflater.inflate(R.layout.sfc_zqdata_oupei, null);
		}
		return headerView;
	}

	private void getZqDatas() {
		progressBar.setVisibility(View.VISIBLE);
		// The match parameters go to getDetailURL in home, guest, time order; 34 is the message
		// code that handleBean switches on.
		final String URL = ZqDataBean.getDetailURL(0, new String[] {homeTeam, guestTeam, matchTime });
		Net bulletinNet = new Net(this, URL, new ZqDataParser(0), BasicDataHanler, 34);
		bulletinNet.start();
	}

	private Handler BasicDataHanler = new BaseNetHandler(this) {

		@Override
		public void handleFirst() {
			// Hides the spinner that getZqDatas showed.
			progressBar.setVisibility(View.GONE);
		}

		@Override
		public void handleBean(int what, BaseBean baseBean) {
			switch (what) {
			// Only code 34 is handled; any other code is ignored.
			case 34:
				detailBean = (ZqDataBean) baseBean;
				// The match is case-insensitive; when it fails, the lists keep their previous
				// contents and the server message is shown as a toast.
				if (Config.respCode_ok.equalsIgnoreCase(detailBean.getRespCode())) {
					yapeiItems = detailBean.getYapeiItems();
					oupeiItems = detailBean.getOupeiItems();
					yaAdapter.notifyDataSetChanged();
					ouAdapter.notifyDataSetChanged();

				} else {
					Tool.DisplayToast(context, detailBean.getRespMesg());
				}
				break;
			}
		}
	};

	/**
	 * 处理键盘事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue;
		switch (keyCode) {
		// Back closes the activity and consumes the key; every other key goes to the default
		// handling.
		case KeyEvent.KEYCODE_BACK:
			this.finish();
			returnValue = true;
			break;
		default:
			returnValue = super.onKeyDown(keyCode, event);
			break;
		}
		return returnValue;
	}

	/**
	 * Serves rows for one list: listType 0 reads yapeiItems, and any other value reads oupeiItems.
	 */
	class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private int listType;

		public MyAdapter(Context context, int type) {
			this.mInflater = LayoutInflater.from(context);
			this.listType = type;
		}

		public int getCount() {
			return (listType == 0 ? yapeiItems.size() : (listType == 1 ? oupeiItems.size() : oupeiItems.size()));
		}

		public Object getItem(int position) {
			return (listType == 0 ? yapeiItems.get(position) : (listType == 1 ? oupeiItems.get(position) : oupeiItems.get(position)));
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				// A new row is inflated only when there is no recycled view; its four cells are
				// cached in a ViewHolder tag, so recycled rows skip the findViewById calls.
				convertView = mInflater.inflate(R.layout.sfc_zqdata_plrow, null);
				holder.cell1 = (TextView) convertView.findViewById(R.id.cell1);
				holder.cell2 = (TextView) convertView.findViewById(R.id.cell2);
				holder.cell3 = (TextView) convertView.findViewById(R.id.cell3);
				holder.cell4 = (TextView) convertView.findViewById(R.id.cell4);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if (listType == 0) {
				PeiluItem item = yapeiItems.get(position);
				// The four cells hold company, win, draw and lose, taken from the Asian getters
				// here and from the European getters below.
				holder.cell1.setText(item.getYpcompany());
				holder.cell2.setText(item.getYpwin());
				holder.cell3.setText(item.getYpdraw());
				holder.cell4.setText(item.getYplose());
			} else {
				PeiluItem item = oupeiItems.get(position);
				holder.cell1.setText(item.getOpcompany());
				holder.cell2.setText(item.getOpwin());
				holder.cell3.setText(item.getOpdraw());
				holder.cell4.setText(item.getOplose());
			}
			return convertView;
		}

	}

	public final class ViewHolder {
		public TextView cell1, cell2, cell3, cell4;

	}
}
