/*
 * Shows finished football or basketball matches for a three-day window ending on a chosen day,
 * loaded page by page from a remote service. isLC is set by getLotteryIssue. It must hold its
 * value before onCreate's first branch, because the layout, the bottom bar and the adapter are all
 * chosen from it. changeDate and buildTimeStr turn the end date into the two yyyyMMdd strings that
 * getLotteryDetails sends. bindData appends the loaded detailBean items to the shared listData,
 * which both adapters render. The title button lists the last eight days; picking one moves the
 * window and reloads, and tapping a row forwards that match to a screen for its sport.
 */
package com.cysabex.widget.kj.ui.jjc;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysabex.widget.kj.R;
import com.cysabex.widget.kj.bean.NewBulletinDetailJcBean;
import com.cysabex.widget.kj.title.TitleBean;
import com.cysabex.widget.kj.tool.KJTool;
import com.cysabex.widget.kj.tool.custom.CommonPopControl;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/******************************************
 *类描述：竞彩足球、竞彩篮球 - 历史数据详情界面
 ******************************************/
public class JZJLKJDetailUI extends BaseJjcUI{

	/**
	 * Play-type codes for football and basketball; each goes both to the bottom bar and to the
	 * matching detail request.
	 */
	private String jczqWanFa="4071";
	private String jclqWanFa="4061";
	/**
	 * Start and end of the query window as yyyyMMdd text, rebuilt by buildTimeStr; while either is
	 * null, getLotteryDetails sends nothing.
	 */
	private String timeValue1;
	private String timeValue2;
	/**
	 * Window start, always two days before the end date in year2/month2/day2; months here are
	 * 1-based, unlike Calendar's.
	 */
	private int year1;
	private int month1;
	private int day1;

	/**
	 * Window end; the title label and the popup's relative day shift are both computed from it.
	 */
	private int year2;
	private int month2;
	private int day2;
	/**
	 * Chosen in onCreate to match isLC; the popup handler and bindData refresh it after listData
	 * changes.
	 */
	private BaseAdapter adapter;
	/**
	 * Two-digit month and day of the end date, filled by setTopBar; they label the title button
	 * and form the single popup entry used when building the day list fails.
	 */
	private String month2Str = "";
	private String day2Str = "";
	/**
	 * True for basketball, false for football; it selects layout, adapter, request, item type,
	 * score order and target screen.
	 */
	private boolean isLC=false;

	/**
	 * isLC is read right after super.onCreate, so it must already be set. setTopBar also needs the
	 * end date from changeDate before it runs.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(isLC){
			setContentView(R.layout.kj_jclq_main);
		}else{
			setContentView(R.layout.kj_jczq_main);
		}
		setTopBar();
		setBottomBar(isLC?jclqWanFa:jczqWanFa, isLC?"竞彩篮球":"竞彩足球");
		if(isLC){
			adapter=new JLAdapter();
		}else{
			adapter=new JZAdapter();
		}
		bindAdapter(adapter);
		getLotteryDetails(true);
	}

	/**
	 * Reads the sport id from the launching intent: "407" keeps football, "406" switches to
	 * basketball, and a missing id becomes empty, matching neither, so isLC keeps its false
	 * default.
	 */
	protected void getLotteryIssue(){
		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		String lotteryID = bundle.getString("bulletin_lottery");
		if(lotteryID==null)lotteryID="";
		timeValue1 = bundle.getString("start_match_time");
		timeValue2 = bundle.getString("end_match_time");
		// Given or missing, they are replaced by a window from two days before today to today:
		// the title shows year2/month2/day2, and the date popup counts its days back from today.
		changeDate(Calendar.getInstance());
		if("407".equals(lotteryID)){
			isLC=false;
		}else if("406".equals(lotteryID)){
			isLC=true;
		}
	}
	/**
	 * Joins each date into yyyyMMdd, padding month and day with DecimalFormat("00"): month 3 and
	 * day 7 give "0307", placed after the four-digit year. It must run after the six date fields
	 * change, which changeDate ensures.
	 */
	public void buildTimeStr(){
		DecimalFormat df = new DecimalFormat("00");
		String time1 = df.format(month1)+df.format(day1);
		String time2 = df.format(month2)+df.format(day2);
		timeValue1 = year1+time1;
		timeValue2 = year2+time2;
	}
	/**
	 * Does nothing until detailBean holds a loaded response. It builds eight "MM-dd" entries
	 * starting at today and stepping back one day each, so index i is i days before today, and
	 * opens the popup with curPopWindowIndex marked.
	 */
	@Override
	protected void rightBtnClick(){
		if(detailBean==null){
			return;
		}
		final CommonPopControl control=new CommonPopControl(that);
		control.popType=3;
		try {
			DecimalFormat df = new DecimalFormat("00");
			allIssues=new String[8];
			Calendar calendar =Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis());
			for(int i=0;i<allIssues.length;i++){
				allIssues[i] = df.format(calendar.get(Calendar.MONTH)+1)+"-"+df.format(calendar.get(Calendar.DAY_OF_MONTH));
				calendar.add(Calendar.DAY_OF_MONTH, -1);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// If building the list throws, a single entry with the current end date is shown; the
			// length check in the handler then ignores taps on it.
			allIssues=new String[]{month2Str+"-"+day2Str};
		}
		control.bindLayout(allIssues,3,curPopWindowIndex);
		control.setOnItemClickLis(new CommonPopControl.OnItemClickLis(){//设置点击弹出项的操作
			@Override
			public void onItemClick(int position, String season) {
				// Picking the entry already shown does nothing, and so does a tap on a one-entry
				// list or a position past the end.
				if(curPopWindowIndex!=position){
					if(allIssues!=null&&allIssues.length>1&&position<allIssues.length){//防超界
						((Button)rightView).setText(season);
						clearData();//清空数据
						adapter.notifyDataSetChanged();//刷新列表
						if(netDialog!=null&&netDialog.isShowing()){
							netDialog.cancel();//取消转圈
						}
						// The new end date is the current one moved by curPopWindowIndex minus
						// position days: from index 0, picking 3 adds -3; from 3, picking 1 adds
						// +2. This lands on allIssues[position] only while the end date equals
						// allIssues[curPopWindowIndex], so the index is updated only after the
						// date moves.
						Calendar calendar =Calendar.getInstance();
						calendar.set(year2, month2-1, day2);
						calendar.add(Calendar.DAY_OF_MONTH, curPopWindowIndex-position);
						changeDate(calendar);
						getLotteryDetails(true);
						curPopWindowIndex=position;
					}
				}
			}
		});
		((Button)rightView).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.kj_socre_cz_title_up, 0);
		// The arrow icon points up while the popup is open; the dismiss listener turns it back
		// down.
		control.showAsDropDown(titleControl);
		control.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				((Button)rightView).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.kj_socre_cz_title_down, 0);
			}
		});
	}

	/**
	 * Sets the end date from the given calendar and the start date two days earlier, then rebuilds
	 * the query strings. Calendar handles month and year rollover: an end on day 1 of a month
	 * gives a start on the second-to-last day of the month before. The passed calendar is itself
	 * moved back two days.
	 */
	private void changeDate(Calendar calendar){
		year2=calendar.get(Calendar.YEAR);
		month2=calendar.get(Calendar.MONTH)+1;
		day2=calendar.get(Calendar.DAY_OF_MONTH);
		calendar.add(Calendar.DAY_OF_MONTH,-2);
		year1=calendar.get(Calendar.YEAR);
		month1=calendar.get(Calendar.MONTH)+1;
		day1=calendar.get(Calendar.DAY_OF_MONTH);
		buildTimeStr();
	}

	/**
	 * Reads month2 and day2, so changeDate must have run first; otherwise both are 0 and the
	 * button shows "00-00".
	 */
	@Override
	protected void setTopBar() {
		super.setTopBar();
		String title="";
		DecimalFormat df = new DecimalFormat("00");
		month2Str = df.format(month2);
		day2Str = df.format(day2);
		if(isLC){
			title = getString(R.string.kj_JCLQ)+getString(R.string.kj_details);
		}else{
			title = getString(R.string.kj_JCZQ)+getString(R.string.kj_details);
		}
		((Button)rightView).setText(month2Str + "-" + day2Str);
		titleBean = new TitleBean(1, this, title, rightView,false);
		titleControl.bindView(titleBean);
		titleControl.viewRoot.setBackgroundColor(getResources().getColor(R.color.kj_jjc_title_bg));
		rightView.setOnClickListener(issueClick);
	}

	/**
	 * Skips the request while either window string is null. Basketball and football use separate
	 * calls with different first arguments; both ask for page PN with 10 rows.
	 */
	protected void getLotteryDetails(boolean flagClear){
		super.getLotteryDetails(flagClear);
		if(timeValue1==null || timeValue2==null){
			return;
		}
		if(isLC){
			getOpenServer().getDetailJclq(3, jclqWanFa, timeValue1, timeValue2, String.valueOf(PN), String.valueOf(10));
		}else{
			getOpenServer().getDetailJczq(2, jczqWanFa,  timeValue1, timeValue2, String.valueOf(PN), String.valueOf(10));
		}
		// The cancelable progress dialog appears only while showDialog is set; clearing the flag
		// keeps later loads from showing it again until something sets it back.
		if(showDialog){
			netDialog=ProgressDialog.show(that,"",getString(R.string.kj_net_connecting),true,true);
			showDialog=false;
		}
	}

	/**
	 * With flagClear set, old rows are dropped before the new items are appended, so such a load
	 * replaces the list and any other load extends it. Items are taken with type 3 for basketball
	 * and 4 for football.
	 */
	protected void bindData(){
		if(this.flagClear){
			clearData();
		}
		List<NewBulletinDetailJcBean.BulletinDetailItem> vectorBean =detailBean.getTransItemDetail(isLC?3:4);
		if(vectorBean!=null){
			//得到当前数据结果的长度
			int len=vectorBean.size();
			//如果存储数据的数组为空，new
			if(listData==null){
				listData=new ArrayList<NewBulletinDetailJcBean.BulletinDetailItem>();
			}
			listData.addAll(vectorBean);
			// An empty page shows a toast instead of a refresh: the no-data message when PN is 1
			// or less, a "no more data" message on later pages.
			if(len<=0){
				if(PN<=1){
					KJTool.displayToast(context, context.getString(R.string.kj_net_no_data));//没有数据，不需要刷新相关信息
				}else{
					KJTool.displayToast(context, "无更多数据");//没有请求到数据
				}
			}else{
				adapter.notifyDataSetChanged();//设置数据变更
			}
		}
	}
	/**
	 * Row positions are one ahead of listData: position 0 opens nothing and position 3 opens
	 * listData.get(2). Any exception while building or forwarding the bundle is dropped, so that
	 * tap does nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		try {
			if(position>0&&listData.get(position-1)!=null){
				NewBulletinDetailJcBean.BulletinDetailItem detailItem = listData.get(position-1);
				Bundle bundle = new Bundle();
				if(isLC){
					onJlItemClick(detailItem,bundle);
				}else{
					onJzItemClick(detailItem,bundle);
				}
			}
		} catch (Exception e) {}
	}
	/**
	 * Packs a basketball match into a bundle for the uikey_fx_lc screen; ranks, odds and team ids
	 * are sent empty and the status fields are fixed values. The half score is read host first:
	 * "a:b" gives host "a" and guest "b", and a null value or one with no colon falls back to "-"
	 * for both.
	 */
	private void onJlItemClick(NewBulletinDetailJcBean.BulletinDetailItem detailItem,Bundle bundle){
		bundle.putString("matchTime", KJTool.getNotNullStr(detailItem.getMatchTime()));
		bundle.putString("matchBetId", detailItem.getBetId());
		bundle.putString("leagueName", detailItem.getMatchName());
		bundle.putString("hostRank", "");
		bundle.putString("guestRank", "");
		bundle.putString("hostTeamName",detailItem.getHomeTeam());
		bundle.putString("guestTeamName", detailItem.getGuestTeam());
		bundle.putString("minOdd", "");
		bundle.putString("onTime", "已完场");
		bundle.putInt("matchStatus", -50);
		bundle.putString("awayTeamId", "");
		bundle.putString("hostTeamId", "");
		try {
			String[] halefscore = detailItem.getHalfScore().split(":");
			bundle.putString("hostHalfScore", halefscore[0]);
			bundle.putString("guestHalfScore",halefscore[1]);
		} catch (Exception e) {
			bundle.putString("hostHalfScore","-");
			bundle.putString("guestHalfScore","-");
		}
		String fullScore = "";
		String host = "-";
		String guest = "-";
		if(detailItem.getScore()!=null){
			fullScore = detailItem.getScore().trim();
		}
		// Unlike the half score, the full score is read guest first, as in the list row: "98:105"
		// gives guest "98" and host "105".
		try {
			// With no colon the whole text becomes guest and host stays "-". An empty score splits
			// to one empty element, which the checks below turn into "-".
			String[] scoreNum = fullScore.split(":");
			guest = scoreNum[0];
			if(scoreNum.length>1){
				host = scoreNum[1];
			}
		} catch (Exception e) {
			guest = "-";
			host = "-";//当无比赛数据的情况，直接显示为”-“
		}
		if("".equals(host))host="-";
		if("".equals(guest))guest="-";
		bundle.putString("guestScore", guest);
		bundle.putString("hostScore", host);
		Intent forwardIntent3 = new Intent();
		forwardIntent3.putExtra("bundleKey", bundle);
		ActivityTool.forwardTarget(context, "uikey_fx_lc", forwardIntent3);
	}
	/**
	 * Packs a football match for the uikey_fx_zc screen, adding the concede value as letPoint.
	 * Half and full scores are both read host first: "2:1" gives host "2" and guest "1". A full
	 * score with no colon fills only host, and any empty part becomes "-".
	 */
	private void onJzItemClick(NewBulletinDetailJcBean.BulletinDetailItem detailItem,Bundle bundle){
		bundle.putString("matchTime", KJTool.getNotNullStr(detailItem.getMatchTime()));
		bundle.putString("matchBetId", detailItem.getBetId());
		bundle.putString("leagueName",detailItem.getMatchName());
		bundle.putString("hostRank", "");
		bundle.putString("hostTeamName", detailItem.getHomeTeam());
		bundle.putString("guestTeamName", detailItem.getGuestTeam());
		bundle.putString("guestRank", "");
		bundle.putString("letPoint",detailItem.getConcede());
		bundle.putInt("matchStateIndex", -1);
		bundle.putString("matchStateDesc", "已完场");
		try {
			String[] halefscore = detailItem.getHalfScore().split(":");
			bundle.putString("hostHalfScore", halefscore[0]);
			bundle.putString("guestHalfScore",halefscore[1]);
		} catch (Exception e) {
			bundle.putString("hostHalfScore","-");
			bundle.putString("guestHalfScore","-");
		}
		String fullScore = "";
		String host="-";
		String guest = "-";
		if(detailItem.getScore()!=null){
			fullScore = detailItem.getScore().trim();
		}
		try {
			String[] scoreNum = fullScore.split(":");
			host = scoreNum[0];
			if(scoreNum.length>1){
				guest = scoreNum[1];
			}
		} catch (Exception e) {
			host ="-";
			guest = "-";
			e.printStackTrace();//当无比赛数据的情况，直接显示为”-“
		}
		if("".equals(host))host="-";
		if("".equals(guest))guest="-";
		bundle.putString("hostScore", host);
		bundle.putString("guestScore", guest);
		Intent forwardIntent3 = new Intent();
		forwardIntent3.putExtra("bundleKey", bundle);
		ActivityTool.forwardTarget(context, "uikey_fx_zc", forwardIntent3);
	}

	/*数据适配器*/
	class JLAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		public JLAdapter(){
			inflater=LayoutInflater.from(JZJLKJDetailUI.this);
		}
		/**
		 * Count and rows both come from the activity's listData, so a null list shows as empty.
		 */
		public int getCount() {
			return listData==null?0:listData.size();
		}

		public Object getItem(int position) {
			return listData.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Finds the row's views once, when it is first inflated, and stores them in a JLViewHolder
		 * tag for reuse. Inflating against the parent without attaching keeps the row's layout
		 * params.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			NewBulletinDetailJcBean.BulletinDetailItem  detailItem;
			JLViewHolder holder;
			if(convertView==null){
				holder=new JLViewHolder();
				convertView=inflater.inflate(R.layout.kj_jclq_list_item, parent,false);
				holder.tvMatchNo=(TextView) convertView.findViewById(R.id.matche_no);
				holder.tvMatchName=(TextView) convertView.findViewById(R.id.match_name);
				holder.tvMatchDay=(TextView) convertView.findViewById(R.id.matche_day);
				holder.tvMatchTime=(TextView) convertView.findViewById(R.id.matche_time);
				holder.tvHostTeam=(TextView) convertView.findViewById(R.id.host_team_name);

				holder.tvGuestTeam=(TextView) convertView.findViewById(R.id.guest_team);
				holder.tvScoreHost=(TextView) convertView.findViewById(R.id.host_team_score);
				holder.tvScoreGuest=(TextView) convertView.findViewById(R.id.guest_team_score);
				holder.tvResultSf=(TextView) convertView.findViewById(R.id.tv_result_sf);
				holder.tvResultRfsf=(TextView) convertView.findViewById(R.id.tv_result_rfsf);
				holder.tvResultDxf=(TextView) convertView.findViewById(R.id.tv_result_dxf);
				holder.tvSpSf=(TextView) convertView.findViewById(R.id.tv_sp_sf);
				holder.tvSpRfsf=(TextView) convertView.findViewById(R.id.tv_sp_rfsf);
				holder.tvSpDxf=(TextView) convertView.findViewById(R.id.tv_sp_dxf);
				holder.tvPointSpread=(TextView) convertView.findViewById(R.id.tv_point_spread);
				holder.tvCriticalScore=(TextView) convertView.findViewById(R.id.tv_critical_score_dxf);
				convertView.setTag(holder);
			}else{
				holder=(JLViewHolder) convertView.getTag();
			}
			if(listData!=null){
				detailItem = listData.get(position);
				// The match number is zero-padded to three digits: "7" becomes "007".
				holder.tvMatchNo.setText(checkStrData(String.format("%03d",Integer.parseInt(detailItem.getMatchNo()))));
				holder.tvMatchName.setText(checkStrData(detailItem.getMatchName().trim()));

				// The match time must parse as yyyy-MM-dd HH:mm; it is split into an "MM-dd" day
				// and an "HH:mm" time, and any failure shows "-" in both.
				String matchTime = checkStrData(detailItem.getMatchTime());
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.CHINA);
				try {
					Date date = sdf.parse(matchTime);
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(date);
					DecimalFormat df = new DecimalFormat("00");
					holder.tvMatchDay.setText(df.format(calendar.get(Calendar.MONTH)+1)+"-"+df.format(calendar.get(Calendar.DAY_OF_MONTH)));
					holder.tvMatchTime.setText(df.format(calendar.get(Calendar.HOUR_OF_DAY))+":"+df.format(calendar.get(Calendar.MINUTE)));
				} catch (Exception e) {
					holder.tvMatchDay.setText("-");
					holder.tvMatchTime.setText("-");
					e.printStackTrace();
				}

				holder.tvHostTeam.setText(checkStrData(detailItem.getHomeTeam()));
				holder.tvGuestTeam.setText(checkStrData(detailItem.getGuestTeam()));
				holder.tvPointSpread.setText(checkStrData(detailItem.getConcede()));
				String fullScore="";
				String host="-";
				String guest = "-";
				if(detailItem.getScore()!=null){
					fullScore = detailItem.getScore().trim();
				}
				try
				{
					//比分按客队在前、主队在后的顺序给出
					String[] scoreNum = fullScore.split(":");
					guest = scoreNum[0];
					if(scoreNum.length>1){
						host = scoreNum[1];
					}
				}catch (Exception e)
				{
					host = "-";
					guest = "-";//当无比赛数据的情况，直接显示为”-“
				}
				//当无比赛数据的情况，直接显示为”-“
				if("".equals(host))host="-";
				if("".equals(guest))guest="-";
				holder.tvScoreHost.setText(host);
				holder.tvScoreGuest.setText(guest);
				holder.tvCriticalScore.setText(checkStrData(detailItem.getCiticalScore()));
				holder.tvResultSf.setText(checkStrData(detailItem.getResultSf()));
				holder.tvResultRfsf.setText(checkStrData(detailItem.getResultRfsf()));
				holder.tvResultDxf.setText(checkStrData(detailItem.getResultDxf()));
				holder.tvSpSf.setText(checkStrData(detailItem.getSpSf()));
				holder.tvSpRfsf.setText(checkStrData(detailItem.getSpRfsf()));
				holder.tvSpDxf.setText(checkStrData(detailItem.getSpDxf()));
			}
			return convertView;
		}
	}
	/*表格条目的结构类*/
	public final static class JLViewHolder{
		public TextView tvMatchNo;
		public TextView tvMatchName;
		public TextView tvMatchDay;
		public TextView tvMatchTime;
		public TextView tvHostTeam;
		public TextView tvGuestTeam;
		public TextView tvScoreHost;
		public TextView tvScoreGuest;
		public TextView tvResultSf;
		public TextView tvResultRfsf;
		public TextView tvResultDxf;
		public TextView tvSpSf;
		public TextView tvSpRfsf;
		public TextView tvSpDxf;
		public TextView tvPointSpread;
		public TextView tvCriticalScore;
	}
	/*数据适配器*/
	class JZAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		public JZAdapter(){
			inflater=LayoutInflater.from(JZJLKJDetailUI.this);
		}
		public int getCount() {
			return listData==null?0:listData.size();
		}
		public Object getItem(int position) {
			return listData.get(position);
		}
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Uses the same view reuse as the basketball rows, with JZViewHolder as the tag; rows here
		 * are inflated with no parent.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			JZViewHolder holder;
			if(convertView==null){
				holder=new JZViewHolder();
				convertView=inflater.inflate(R.layout.kj_jczq_list_item, null);
				holder.tvMatchNo=(TextView) convertView.findViewById(R.id.matche_no);
				holder.tvMatchName=(TextView) convertView.findViewById(R.id.match_name);
				holder.tvMatchDay=(TextView) convertView.findViewById(R.id.matche_day);
				holder.tvMatchTime=(TextView) convertView.findViewById(R.id.matche_time);
				holder.tvHostTeam=(TextView) convertView.findViewById(R.id.host_team);
				holder.tvGuestTeam=(TextView) convertView.findViewById(R.id.guest_team_name);
				holder.tvHostFullScore=(TextView) convertView.findViewById(R.id.host_team_score);
				holder.tvGuestFullScore=(TextView) convertView.findViewById(R.id.guest_team_score);
				holder.tvHalfScore=(TextView) convertView.findViewById(R.id.half_match_score);
				holder.tvSpreadScore=(TextView) convertView.findViewById(R.id.point_spread);
				holder.tvResultRfSpf=(TextView) convertView.findViewById(R.id.tv_result_rfspf);
				holder.tvResultSpf=(TextView) convertView.findViewById(R.id.tv_result_spf);
				holder.tvResultZjq=(TextView) convertView.findViewById(R.id.tv_result_zjq);
				holder.tvResultBqc=(TextView) convertView.findViewById(R.id.tv_result_bqc);
				holder.tvSpRfSpf=(TextView) convertView.findViewById(R.id.tv_sp_rfspf);
				holder.tvSpSpf=(TextView) convertView.findViewById(R.id.tv_sp_spf);
				holder.tvSpZjq=(TextView) convertView.findViewById(R.id.tv_sp_zjq);
				holder.tvSpBqc=(TextView) convertView.findViewById(R.id.tv_sp_bqc);
				convertView.setTag(holder);
			}else{
				holder=(JZViewHolder) convertView.getTag();
			}
			NewBulletinDetailJcBean.BulletinDetailItem  detailItem = listData.get(position);
			if(detailItem!=null){
				holder.tvMatchNo.setText(checkStrData(String.format("%03d",Integer.parseInt(detailItem.getMatchNo()))));
				holder.tvMatchName.setText(checkStrData(detailItem.getMatchName()));

				String matchTime = checkStrData(detailItem.getMatchTime());
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.CHINA);
				try {
					Date date = sdf.parse(matchTime);
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(date);
					DecimalFormat df = new DecimalFormat("00");
					holder.tvMatchDay.setText(df.format(calendar.get(Calendar.MONTH)+1)+"-"+df.format(calendar.get(Calendar.DAY_OF_MONTH)));
					holder.tvMatchTime.setText(df.format(calendar.get(Calendar.HOUR_OF_DAY))+":"+df.format(calendar.get(Calendar.MINUTE)));
				} catch (Exception e) {
					holder.tvMatchDay.setText("-");
					holder.tvMatchTime.setText("-");
					e.printStackTrace();
				}
				holder.tvHostTeam.setText(checkStrData(detailItem.getHomeTeam()));
				holder.tvGuestTeam.setText(checkStrData(detailItem.getGuestTeam()));
				holder.tvSpreadScore.setText(checkStrData(detailItem.getConcede()));
				// The half score is shown as received inside brackets, so "1:0" becomes "(1:0)";
				// it is not split or checked.
				holder.tvHalfScore.setText("(" + detailItem.getHalfScore() + ")");
				String fullScore = "";
				String host="-";
				String guest = "-";
				if(detailItem.getScore()!=null){
					fullScore = detailItem.getScore().trim();
				}
				try {
					// Football scores are host first, the reverse of the basketball rows: "3:2"
					// shows host 3 and guest 2.
					String[] scoreNum = fullScore.split(":");
					host = scoreNum[0];
					if(scoreNum.length>1){
						guest = scoreNum[1];
					}
				} catch (Exception e) {
					host = "-";
					guest = "-";//当无比赛数据的情况，直接显示为”-“
				}
				//当无比赛数据的情况，直接显示为”-“
				if("".equals(host))host="-";
				if("".equals(guest))guest="-";
				holder.tvHostFullScore.setText(host);
				holder.tvGuestFullScore.setText(guest);

				holder.tvResultRfSpf.setText(checkStrData(detailItem.getResultRfSpf()));
				holder.tvResultSpf.setText(checkStrData(detailItem.getResultSpf()));
				holder.tvResultZjq.setText(checkStrData(detailItem.getResultJqs()));
				// Unless the value is exactly "-", every hyphen is removed, so "a-b" is shown as
				// "ab".
				String rBqc = checkStrData(detailItem.getResultBqcSpf());
				if(!"-".equals(rBqc)){
					rBqc = rBqc.replace("-","");
				}
				holder.tvResultBqc.setText(rBqc);

				holder.tvSpRfSpf.setText(checkStrData(detailItem.getSpRfSpf()));
				holder.tvSpSpf.setText(checkStrData(detailItem.getSpSpf()));
				// This value is bracketed when StringTool.isNotNull accepts it; otherwise the cell
				// is cleared.
				if(StringTool.isNotNull(checkStrData(detailItem.getSpJqs()))) {
                    holder.tvSpZjq.setText("("+checkStrData(detailItem.getSpJqs())+")");
                }else{
                    holder.tvSpZjq.setText("");
                }
				holder.tvSpBqc.setText(checkStrData(detailItem.getSpBqcSpf()));
			}
			return convertView;
		}
	}
	/*表格条目的结构类*/
	public final class JZViewHolder{
		public TextView tvMatchNo;
		public TextView tvMatchName;
		public TextView tvMatchDay;
		public TextView tvMatchTime;
		public TextView tvHostTeam;
		public TextView tvGuestTeam;
		public TextView tvHostFullScore;
		public TextView tvGuestFullScore;
		public TextView tvHalfScore;
		public TextView tvSpreadScore;
		public TextView tvResultRfSpf;
		public TextView tvResultSpf;
		public TextView tvResultZjq;
		public TextView tvResultBqc;
		public TextView tvSpRfSpf;
		public TextView tvSpSpf;
		public TextView tvSpZjq;
		public TextView tvSpBqc;
	}
}
