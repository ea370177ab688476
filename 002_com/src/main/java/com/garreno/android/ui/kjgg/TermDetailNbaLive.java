/*
 * Shows live quarter scores for one match inside the centre tab of the detail group, using only
 * values from its start intent. A status of "0" shows the start date panel instead of the list.
 * Otherwise a list with a team-name header shows one row per string in nbaLiveData. Each row is
 * split on "_" into name, guest score and home score, and the last row is highlighted when there
 * are at least five rows.
 */
package com.garreno.android.ui.kjgg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.tool.Tool;

import java.util.ArrayList;

//NBA--实况（中间按钮）
public class TermDetailNbaLive extends Activity {	
	private Context context ;
	private MyAdapter myAdapter;
	protected ListView list;
	/**
	 * The adapter reads this field directly, so the list shown is whatever it holds at notify
	 * time.
	 */
	private	ArrayList<String> nbaLiveData =new ArrayList<String>();;	//实况数据
	private TextView guestHeader;
	private TextView homeHeader;
	private String status;
	private String matchData;
	private View headerView ;
	private String homeTeam;
	private String guestTeam;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bulletindetail_nba_live);
		context = this;
		initView();		
	}
	
	private void initView() {
		Intent intent = getIntent();
		status = intent.getStringExtra("status"); //返回的是每个实况的比赛状态
		matchData=intent.getStringExtra("matchData");//返回的是比赛的日期
		// Not started: only the date panel is shown, and the list is made visible only in the
		// other branch.
		if ("0".equals(status)){//比赛还未开始
			View noMatchV = findViewById(R.id.noMatch);
			noMatchV.setVisibility(View.VISIBLE);
			TextView matchDataV = (TextView) findViewById(R.id.matchData);
			matchDataV.setText(getString(R.string.detail_matchdate)+matchData);
		}else {
			list = (ListView) findViewById(R.id.liveLV);
			list.setVisibility(View.VISIBLE);
			// The header is added before setAdapter, the order that older ListView versions
			// require.
			list.addHeaderView(buildHeader());
			myAdapter = new MyAdapter(context);
			list.setAdapter(myAdapter);
			// The intent list replaces the empty default only when present; the refresh happens
			// only when there are rows.
			if (intent.getStringArrayListExtra("nbaLiveData") != null)
				nbaLiveData = intent.getStringArrayListExtra("nbaLiveData");
			if (nbaLiveData != null && nbaLiveData.isEmpty() == false)
				myAdapter.notifyDataSetChanged();
		}	
	}
	
	/**
	 * Team names go into the header only when both are present; otherwise it keeps the layout's
	 * default text.
	 */
	protected View buildHeader() {
		LayoutInflater inflater = LayoutInflater.from(this);
		headerView = inflater.inflate(R.layout.bulletindetail_nba_listheader, null);
		guestHeader = (TextView) headerView.findViewById(R.id.guestHeader);
		homeHeader = (TextView) headerView.findViewById(R.id.homeHeader);
		Intent intent =getIntent();
		homeTeam = intent.getStringExtra("homeTeam");	    
		guestTeam = intent.getStringExtra("guestTeam");
		if (homeTeam != null && guestTeam != null) {
			guestHeader.setText(guestTeam);
			homeHeader.setText(homeTeam);
		}
		return headerView;
	}
	/**
	 * 模拟返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
 	// Back finishes this child activity directly.
 	if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	
	/**
	 * Caches a row's views and their original text colours, so a recycled row can be reset after
	 * being highlighted.
	 */
	public final class ViewHolder {
		public TextView quarter;
		public TextView gScore;		
		public TextView hScore;
		public ColorStateList gColors;
		public ColorStateList hColors;
	}
	
	class  MyAdapter extends BaseAdapter{
		private LayoutInflater mInflater;
		
		public MyAdapter(Context context){
			mInflater=LayoutInflater.from(context);
		}
		
		public int getCount() {
			return nbaLiveData.size();
		}

		public Object getItem(int position) {
			return nbaLiveData.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Rows are inflated once and then reused through the holder kept in the view's tag.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.bulletindetail_nba_listrow, null);
				holder.quarter = (TextView) convertView.findViewById(R.id.quarterValue);
				holder.gScore = (TextView) convertView.findViewById(R.id.quarterGuest);
				holder.hScore = (TextView) convertView.findViewById(R.id.quarterHome);
				holder.gColors = holder.gScore.getTextColors();
				holder.hColors = holder.hScore.getTextColors();
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			if(nbaLiveData !=null && nbaLiveData.isEmpty() == false){
				String values = nbaLiveData.get(position);
				// "Q1_20_18" yields a name and two scores; a row with a name alone has one part
				// and gets blank scores.
				String[] datas = values.split("_");
				holder.quarter.setText(datas[0]);
				if (datas.length == 3) {
					holder.gScore.setText(datas[1]);
					holder.hScore.setText(datas[2]);
				} else {
					holder.gScore.setText("");
					holder.hScore.setText("");
				}
				// Restores the original colours first, since a recycled view may have been the
				// highlighted total row.
				holder.gScore.setTextColor(holder.gColors);
				holder.hScore.setTextColor(holder.hColors);
				// With four or more quarter rows plus the total, the last row is the total and is
				// coloured; shorter lists are left unhighlighted.
				if (nbaLiveData.size() >= 5) {
					if (position == (nbaLiveData.size()-1)) {
						Tool.changeTxt2Color(holder.gScore, R.color.nbaListBgHome, context);
						Tool.changeTxt2Color(holder.hScore, R.color.nbaListBgHome, context);
					}
				}					
			}
			return convertView;
		}
	}
}
