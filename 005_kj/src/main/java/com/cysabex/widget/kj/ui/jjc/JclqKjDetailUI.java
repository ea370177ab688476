/*
 * Lists the finished basketball matches for a three-day date window, with a title-bar button that
 * picks the window's end day from the last eight days. onCreate sets the order: getLotteryIssue
 * builds the window from today, setTopBar labels the button from those date fields, and the
 * adapter is bound before the first fetch. bindData appends the fetched items from detailBean to
 * the shared listData that MyAdapter renders. Picking a day in the popup shifts the window, clears
 * the rows and fetches again. Tapping a row forwards that match's score data to another screen.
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

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@Deprecated
public class JclqKjDetailUI extends BaseJjcUI {

	private MyAdapter adapter;

	/**
	 * Play code passed to setBottomBar together with the "竞彩篮球" label.
	 */
	private String jclqWanFa = "4061";
	
	/**
	 * Window start (1) and end (2). Months are 1-based, unlike Calendar's, and changeDate always
	 * keeps the start two days before the end.
	 */
	private int year1,month1,day1,year2,month2,day2;
	/**
	 * Window bounds as yyyyMMdd strings, rewritten by buildTimeStr whenever the date fields
	 * change.
	 */
	private String jclqTimeValue1,jclqTimeValue2; 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.kj_jclq_main);
		
		// Must run before setTopBar, which formats month2 and day2 into the button label; in the
		// other order both are still 0 and the label reads "00-00".
		getLotteryIssue();	//开奖时间
		setTopBar();
		
		setBottomBar(jclqWanFa, "竞彩篮球");	//底部
		
		// The adapter must exist before getLotteryDetails, because bindData notifies it.
		adapter = new MyAdapter();
		bindAdapter(adapter);
		getLotteryDetails(true);
	}
	
	/**
	 * 获取彩票开奖时间
	 */
	@Override
	protected void getLotteryIssue(){
		Intent intent = getIntent();
		jclqTimeValue1 = intent.getStringExtra("start_match_time");
		jclqTimeValue2 = intent.getStringExtra("end_match_time");
		
		// Today's window is built whether or not the extras are given: the title button shows the
		// date fields, and the date popup counts its days back from today.
		changeDate(Calendar.getInstance());
	}
	
	/**
	 * Zero-pads month and day to two digits and appends them to the year, so month 3 and day 7 add
	 * "0307" after the year digits. The ternary yields either an int or a String, and both
	 * concatenate the same way.
	 */
	public void buildTimeStr(){
		String t1 = "",t2 = "";
		t1 += (month1 < 10 ? "0"+month1 : month1) + "" + (day1 < 10 ? "0"+day1 : day1);
		t2 += (month2 < 10 ? "0"+month2 : month2) + "" + (day2 < 10 ? "0"+day2 : day2);
		jclqTimeValue1 = year1+t1;
		jclqTimeValue2 = year2+t2;
	}
	
	@Override
	protected void rightBtnClick() {
		// The popup is offered only once a detail result has been loaded.
		if(detailBean == null) return ;
		
		CommonPopControl cl = new CommonPopControl(this);	//弹出控件
		cl.popType = 3;
		
		try {
			DecimalFormat df = new DecimalFormat("00");
			// Index i holds the day i days before today, so index 0 is today; the date shift in
			// the click handler depends on this order.
			allIssues = new String[8];
			Calendar cal = Calendar.getInstance();// 获取日历对象
			cal.setTimeInMillis(System.currentTimeMillis());
			
			// 最近8天的日期
			for (int i = 0; i < allIssues.length; i++) {
				allIssues[i] = df.format(cal.get(Calendar.MONTH)+1) + "-" + df.format((cal.get(Calendar.DAY_OF_MONTH)));
			
				cal.add(Calendar.DATE, -1);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			// On any failure only the current end day is offered, and a single entry can never be
			// chosen because the click handler requires more than one.
			allIssues = new String[] {month2Str+"-"+day2Str};
		}
		
		cl.bindLayout(allIssues, 3,curPopWindowIndex);	//绑定数据

		cl.setOnItemClickLis(new CommonPopControl.OnItemClickLis() {
			@Override
			public void onItemClick(int i, String str) {
				
				// Reselecting the current day or passing an out-of-range index does nothing.
				if(curPopWindowIndex != i && allIssues != null && allIssues.length > 1 && i < allIssues.length){
					
					((Button)rightView).setText(allIssues[i]);
					// Rows are cleared before the fetch so the old day's matches are not shown
					// while the new ones load.
					clearData();
					adapter.notifyDataSetChanged();
					
					// A progress dialog still open from an earlier fetch is dismissed before the
					// new fetch starts.
					if(netDialog != null && netDialog.isShowing())
						netDialog.cancel();
					
					Calendar cl = Calendar.getInstance();
					// month2 从1开始, Calendar 月份从0开始
					cl.set(year2, month2 - 1, day2);
					// The end date sits curPopWindowIndex days before today, so adding
					// curPopWindowIndex - i lands on entry i. Moving from index 0 to 3 adds -3
					// days, and moving from 3 back to 1 adds 2.
					cl.add(Calendar.DATE, curPopWindowIndex - i);
					
					changeDate(cl);
					
					getLotteryDetails(true);
					
					// Updated only after the shift above, which needs the old index.
					curPopWindowIndex = i;
				}
			}
		});
		
		((Button)rightView).setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.kj_socre_cz_title_up, 0);
		cl.showAsDropDown(titleControl);
		
		// The title arrow points up while the popup is open, and this listener turns it back down.
		cl.setOnDismissListener(new PopupWindow.OnDismissListener() {	//关闭时
			@Override
			public void onDismiss() {
				((Button)rightView).setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.kj_socre_cz_title_down, 0);
			}
		});
	}

	/**
	 * 改变日期
	 * @param cl
	 */
	private void changeDate(Calendar cl){
		// Takes cl's day as the window end, then moves cl itself back two days for the start, so
		// the caller's Calendar is changed. An end of 03-02 in a non-leap year gives a start of
		// 02-28, with Calendar handling the month and year roll-over.
		year2 = cl.get(Calendar.YEAR);
		month2 = cl.get(Calendar.MONTH)+1;
		day2 = cl.get(Calendar.DATE);
		
		cl.add(Calendar.DATE, -2);
		
		year1 = cl.get(Calendar.YEAR);
		month1 = cl.get(Calendar.MONTH)+1;
		day1 = cl.get(Calendar.DATE);
		
		buildTimeStr();
	}
	
	/**
	 * Two-digit end month and day. They are assigned only in setTopBar and reused as the fallback
	 * popup label.
	 */
	private String month2Str="",day2Str="";

	/**
	 * 设置顶部title栏
	 */
	@Override
	protected void setTopBar(){

		super.setTopBar();

		// "00" pads single digits, so month 3 shows as "03".
		DecimalFormat df = new DecimalFormat("00");
		month2Str = df.format(month2);
		day2Str = df.format(day2);
		
		String  title = getString(R.string.kj_JCLQ) +getString( R.string.kj_details);
		
		((Button)rightView).setText(month2Str+"-"+day2Str);
		titleBean = new TitleBean(1, this, title, rightView, false);
		titleControl.bindView(titleBean);
		
		rightView.setOnClickListener(issueClick);
	}

	/**
	 * 获取彩票开奖详情
	 */
	@Override
	protected void getLotteryDetails(boolean isFlagClear) {
		super.getLotteryDetails(isFlagClear);
		// The dialog is indeterminate and cancelable, and showDialog is cleared right after so
		// this call shows it only once.
		if (showDialog) {
			netDialog = ProgressDialog.show(this, "",
			getString(R.string.kj_net_connecting), true,
			true);
			showDialog = false;
		}
	}
	
	@Override
	protected void bindData() {
		// When flagClear is set, the new items replace the list instead of being appended to it.
		if (flagClear) {
			clearData();
		}
		List<NewBulletinDetailJcBean.BulletinDetailItem> vectorBean = detailBean.getTransItemDetail(3);
		if (vectorBean != null) {
			int len = vectorBean.size();
			listData.addAll(vectorBean);
			// An empty result skips the adapter refresh and only shows a toast: the no-data
			// message on the first page (PN of 1 or less), "无更多数据" on later pages.
			if (len <= 0) {
				if (PN <= 1)
					KJTool.displayToast(context,context.getString(R.string.kj_net_no_data));
				else
					KJTool.displayToast(context, "无更多数据");
			} else {
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Renders listData rows and reuses each recycled row's ViewHolder from its tag, so
	 * findViewById runs only when a row is inflated.
	 */
	class MyAdapter extends BaseAdapter{
		
		private LayoutInflater inflater;
	
		public MyAdapter(){
			inflater = LayoutInflater.from(JclqKjDetailUI.this);
		}

		@Override
		public int getCount() {
			return listData.size();
		}
	
		@Override
		public Object getItem(int i) {
			return listData.get(i);
		}
	
		@Override
		public long getItemId(int i) {
			return i;
		}
	
		@Override
		public View getView(int i, View v,ViewGroup p) {
			ViewHolder holder;
			if(v == null){
				holder = new ViewHolder();
				v = inflater.inflate(R.layout.kj_jclq_list_item, p,false);
				
				holder.tvMatchNo =(TextView) v.findViewById(R.id.matche_no);
				holder.tvMatchName =(TextView) v.findViewById(R.id.match_name);
				holder.tvMatchDay =(TextView) v.findViewById(R.id.matche_day);
				holder.tvMatchTime =(TextView) v.findViewById(R.id.matche_time);
				
				holder.tvHostTeam =(TextView) v.findViewById(R.id.host_team_name);
				holder.tvGuestTeam =(TextView) v.findViewById(R.id.guest_team);
				
				holder.tvScoreHost =(TextView) v.findViewById(R.id.host_team_score);
				holder.tvScoreGuest =(TextView) v.findViewById(R.id.guest_team_score);
				
				holder.tvResultSf =(TextView) v.findViewById(R.id.tv_result_sf);
				holder.tvResultRfsf =(TextView) v.findViewById(R.id.tv_result_rfsf);
				holder.tvResultDxf =(TextView) v.findViewById(R.id.tv_result_dxf);
				
				holder.tvSpSf =(TextView) v.findViewById(R.id.tv_sp_sf);
				holder.tvSpRfsf =(TextView) v.findViewById(R.id.tv_sp_rfsf);
				holder.tvSpDxf =(TextView) v.findViewById(R.id.tv_sp_dxf);
				
				holder.tvPointSpread =(TextView) v.findViewById(R.id.tv_point_spread);
				holder.tvCriticalScore =(TextView) v.findViewById(R.id.tv_critical_score_dxf);
				
				v.setTag(holder);
			}else{
				holder = (ViewHolder) v.getTag();
			}
			
			if(listData != null){
				NewBulletinDetailJcBean.BulletinDetailItem bean =  listData.get(i);
				
				// The match number is parsed as an integer and padded to three digits, so "7"
				// shows as "007".
				holder.tvMatchNo.setText(checkStrData(String.format("%03d", Integer.parseInt(bean.getMatchNo()))));
				holder.tvMatchName.setText(checkStrData(bean.getMatchName().trim()));
				
				String dates = checkStrData(bean.getMatchTime());
                // A time such as "… 19:05" fills the day field with the two-digit month and day
                // and the time field with "19:05". Any parse failure puts "-" in both fields.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.CHINA);
                try {
                	Date date = format.parse(dates);
                	Calendar cl = Calendar.getInstance();
                	cl.setTime(date);
                	DecimalFormat df = new DecimalFormat("00");
                	
					holder.tvMatchDay.setText(df.format(cl.get(Calendar.MONTH)+1)+"-"+df.format(cl.get(Calendar.DATE)));	
					holder.tvMatchTime.setText(df.format(date.getHours())+":"+df.format(date.getMinutes()));	
				} catch (Exception e) {
					holder.tvMatchDay.setText("-");	
					holder.tvMatchTime.setText("-");	
					e.printStackTrace();
				}
				
				holder.tvHostTeam.setText(checkStrData(bean.getHomeTeam()));
				holder.tvGuestTeam.setText(checkStrData(bean.getGuestTeam()));
				
				holder.tvPointSpread.setText(checkStrData(bean.getConcede()));
				
				//读取比分
				String fullScore;
				if (bean.getScore() != null) {
					fullScore = bean.getScore().trim();
				} else {
					fullScore = "";
				}
				
			 	String hostScore = "-";
				String guestScore;
				try {
					// 比分格式为 客队:主队
					String[] tv = fullScore.split(":");
					guestScore = tv[0];
					if (tv.length > 1) {
						hostScore = tv[1];
					}
				} catch (Exception e) {
					hostScore = "-";
					guestScore = "-";
				}
				
				// Empty sides, such as the guest side of ":102" or a missing score, are shown as
				// "-".
				if ("".equals(hostScore)) {
					hostScore = "-";
				}
				if ("".equals(guestScore)) {
					guestScore = "-";
				}
				holder.tvScoreHost.setText(hostScore);
				holder.tvScoreGuest.setText(guestScore);
								
				holder.tvCriticalScore.setText(checkStrData(bean.getCiticalScore()));
				
				holder.tvResultSf.setText(checkStrData(bean.getResultSf()));
				holder.tvResultRfsf.setText(checkStrData(bean.getResultRfsf()));
				holder.tvResultDxf.setText(checkStrData(bean.getResultDxf()));

				holder.tvSpSf.setText(checkStrData(bean.getSpSf()));
				holder.tvSpRfsf.setText(checkStrData(bean.getSpRfsf()));
				holder.tvSpDxf.setText(checkStrData(bean.getSpDxf()));
			}
			return v;
		}
	}

	/**
	 * Holds one row's views so they are looked up only once per inflated row.
	 */
	public static final class ViewHolder {		
		
		public TextView tvMatchNo;				//场次
		public TextView tvMatchName;			//赛事
		public TextView tvMatchDay;				//日期
		public TextView tvMatchTime;			//时间

		public TextView tvHostTeam;				//主队名称
		public TextView tvGuestTeam;			//客队名称
		
		public TextView tvScoreHost;			//主队比分
		public TextView tvScoreGuest;			//客队比分

		public TextView tvResultSf; 			// 胜负结果
		public TextView tvResultRfsf; 			// 让分胜负开果
		public TextView tvResultDxf; 			// 大小分开奖结果
		
		public TextView tvSpSf; 				// 胜负SP值
		public TextView tvSpRfsf; 				// 让分胜负SP值
		public TextView tvSpDxf; 				// 大小分SP值
		
		public TextView tvPointSpread; 			// 让分
		public TextView tvCriticalScore; 		// 临场大小分
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> p, View v, int po, long id) {
		// Packs the tapped match into a Bundle marked as finished, with the rank, odds and team-id
		// keys left empty.
		NewBulletinDetailJcBean.BulletinDetailItem die = listData.get(po);
		Bundle bundle = new Bundle();
		bundle.putString("matchTime", KJTool.getNotNullStr(die.getMatchTime()));
		bundle.putString("matchBetId", die.getBetId());
		bundle.putString("leagueName", die.getMatchName());
		bundle.putString("hostRank", "");
		bundle.putString("guestRank", "");
		bundle.putString("hostTeamName", die.getHomeTeam());
		bundle.putString("guestTeamName", die.getGuestTeam());
		bundle.putString("minOdd", "");
		bundle.putString("onTime", "已完场");
		bundle.putInt("matchStatus", -50);
		bundle.putString("awayTeamId", "");
		bundle.putString("hostTeamId", "");

		try {
			if(die.getHalfScore() != null){
				// The half score is read host first, the reverse of the full-score order below.
				// Without a colon, tHfs[1] throws and the catch sets both halves to "-".
				String[] tHfs = die.getHalfScore().split(":");
				bundle.putString("hostHalfScore", tHfs[0]);
				bundle.putString("guestHalfScore", tHfs[1]);
			}else{
				bundle.putString("hostHalfScore", "-");
				bundle.putString("guestHalfScore", "-");
			}
		} catch (Exception e) {
			bundle.putString("hostHalfScore", "-");
			bundle.putString("guestHalfScore", "-");
		}

		String tSCore = "";
		String curScore = "";
		if (die.getScore() != null) {
			tSCore = die.getScore().trim();
			curScore = tSCore;
		}

		String hostScore;
		String guestScore;
		try {
			// Same parsing as in getView: guest side first, host "-" when there is no colon, and
			// empty sides become "-".
			String[] tv = curScore.split(":");
			guestScore = tv[0];
			if (tv.length > 1)
				hostScore = tv[1];
			else
				hostScore = "-";
		} catch (Exception e) {
			hostScore = "-";
			guestScore = "-";
		}

		if ("".equals(hostScore))
			hostScore = "-";
		if ("".equals(guestScore))
			guestScore = "-";

		bundle.putString("guestScore", guestScore);
		bundle.putString("hostScore", hostScore);

		Intent intent = new Intent();
		// The bundle is nested under "bundleKey", and ActivityTool picks the target screen from
		// the "uikey_fx_lc" key.
		intent.putExtra("bundleKey", bundle);

		ActivityTool.forwardTarget(context, "uikey_fx_lc", intent);
	}
	
}
