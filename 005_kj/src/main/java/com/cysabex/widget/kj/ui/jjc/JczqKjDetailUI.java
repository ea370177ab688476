/*
 * Shows draw results of matches for a date range in a list, lets the user move the range through a
 * popup of the last eight days, and opens a match's details on a row tap. On creation the end date
 * is set to today and the start date to two days earlier, the title bar is filled from those
 * fields, and data is requested through the base class. bindData appends the returned items to the
 * inherited listData, and the inner adapter renders each row through a cached ViewHolder. Picking
 * another day in the popup shifts the stored end date, clears the list and requests the data
 * again.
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

/**
 * ClassName: JczqKjDetailUI
 * 竞彩开奖main
 */
@Deprecated
public class JczqKjDetailUI extends BaseJjcUI {
	/**
	 * Play code passed with the label to setBottomBar in onCreate.
	 */
	private String jczqWanFa = "4071";
	/**
	 * Zero-padded end month and day, set only in setTopBar; the popup reuses them for its single
	 * fallback label when building the day list fails.
	 */
	private String month2Str = "";
	private String day2Str = "";
	private MyAdapter adapter;
	/**
	 * Start date of the range, always two days before the end date because changeDate derives it
	 * from that date; the month is 1-based.
	 */
	private int year1, month1, day1;
	/**
	 * End date of the range; the month is 1-based, unlike Calendar.MONTH, so it is shifted by one
	 * whenever it goes back into a Calendar.
	 */
	private int year2, month2, day2;
	/**
	 * Range bounds as the year followed by a two-digit month and day, rebuilt from the int fields
	 * by buildTimeStr whenever the dates change.
	 */
	private String jczqTimeValue1;
	private String jczqTimeValue2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kj_jczq_main);
		// getLotteryIssue must run before setTopBar, because the title button text is formatted
		// from month2 and day2, which stay zero until changeDate sets them.
		getLotteryIssue();
		setTopBar();
		setBottomBar(jczqWanFa, "竞彩足球");
		adapter = new MyAdapter();
		bindAdapter(adapter);
		getLotteryDetails(true);
	}

	@Override
	protected void getLotteryIssue() {
		Intent intent = getIntent();
		jczqTimeValue1 = intent.getStringExtra("start_match_time");
		jczqTimeValue2 = intent.getStringExtra("end_match_time");
		// Given or missing, the two extras are replaced by today and the day two days before it:
		// the button text shows the date fields, and the date popup counts back from today.
		changeDate(Calendar.getInstance());

	}

	/**
	 * Only the month and day are padded to two digits; the year is appended as its plain int
	 * value, so a month of 3 and a day of 7 put "0307" after the year digits.
	 */
	public void buildTimeStr() {
	    DecimalFormat df =  new DecimalFormat("00");
	    String jczqTime1= df.format(month1)+df.format(day1);
	    String jczqTime2= df.format(month2)+df.format(day2);
	      jczqTimeValue1=year1+jczqTime1;
	      jczqTimeValue2=year2+jczqTime2;
	}
	  /**
	   * Opens a dropdown of the past eight days, newest first, and reloads the data for the day
	   * picked; it does nothing until detailBean has been set.
	   */
	  @Override
	    protected void rightBtnClick() {
	        if(detailBean != null){
	            CommonPopControl control = new CommonPopControl(this);
	            control.popType = 3;
	            try{
	                DecimalFormat df =  new DecimalFormat("00");
	                // Index i holds today minus i days as MM-dd, so index 0 is today and index 7
	                // is a week ago; Calendar.add rolls across month and year ends.
	                allIssues = new String[8];
	                Calendar c = Calendar.getInstance();
	                c.setTimeInMillis(System.currentTimeMillis());
	                for (int i = 0; i < allIssues.length; i++) {
	                	allIssues[i] = df.format(c.get(Calendar.MONTH)+1) + "-" + df.format(c.get(Calendar.DAY_OF_MONTH));
	                    c.add(Calendar.DAY_OF_MONTH,-1);
	                }
	            }catch(Exception e){
	                e.printStackTrace();
	                // With this single entry, the click handler below refuses to switch to another
	                // day.
	                allIssues = new String[]{month2Str+"-"+day2Str};
	            }
	            control.bindLayout(allIssues, 3, curPopWindowIndex);
	            control.setOnItemClickLis(new CommonPopControl.OnItemClickLis() {
	                @Override
	                public void onItemClick(int index, String text) {
	                    // Picking the entry that is already current skips the reload.
	                    if(curPopWindowIndex == index){
	                        //点击自己
	                      return;
	                    }else{
	                        if(null == allIssues || allIssues.length <= 1){
	                            return;
	                        }
	                        if(index < allIssues.length){
	                            ((Button)rightView).setText(allIssues[index]);
	                            clearData();
	                            adapter.notifyDataSetChanged();
	                            // A progress dialog left from an earlier request is closed before
	                            // the new request may open another.
	                            if(netDialog != null && netDialog.isShowing()){
	                                netDialog.cancel();
	                            }
                                // month2 is 1-based, Calendar months are 0-based
                                Calendar c = Calendar.getInstance();
                                c.set(year2, month2 - 1, day2);
                                // Entry i is i days before today and curPopWindowIndex marks the
                                // entry of the current end date, so the difference moves the end
                                // date by the same number of days: going from entry 0 to entry 3
                                // adds -3 days, and going from entry 3 to entry 1 adds +2.
                                c.add(Calendar.DAY_OF_MONTH, curPopWindowIndex - index);
                                changeDate(c);
	                            getLotteryDetails(true);
	                            // Stored after the request starts, so the next pick measures its
	                            // shift from this entry.
	                            curPopWindowIndex = index;
	                        }
	                    }
	                }
	            });
	            //设置小方向标
	            //向上箭头
	            ((Button)rightView).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.kj_socre_cz_title_up, 0);
	            // The arrow is switched to point up while the popup is open; the dismiss listener
	            // below restores the down arrow.
	            control.showAsDropDown(titleControl);
	            //监听窗口的消失事件
	            control.setOnDismissListener(new PopupWindow.OnDismissListener() {
	                @Override
	                public void onDismiss() {
	                    //向下箭头
	                    ((Button)rightView).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.kj_socre_cz_title_down, 0);
	                }
	            });
	        }
	    }
	    /**
	     * Sets the end date from the given calendar, then moves that same calendar back two days
	     * for the start date, so the caller's Calendar is left changed; an end date on day 1 of a
	     * month gives a start date on the second-to-last day of the month before.
	     */
	    private void changeDate(Calendar calendar) {
	        year2=calendar.get(Calendar.YEAR);
	        month2=calendar.get(Calendar.MONTH)+1;
	        day2= calendar.get(Calendar.DAY_OF_MONTH);
	        calendar.add(Calendar.DAY_OF_MONTH, -2);
	        year1=calendar.get(Calendar.YEAR);
	        month1=calendar.get(Calendar.MONTH)+1;
	        day1=calendar.get(Calendar.DAY_OF_MONTH);
	        // The string forms are rebuilt last, once both dates are set.
	        buildTimeStr();
	        
        }
        @Override
        protected void setTopBar() {
	        super.setTopBar();
	        DecimalFormat df =  new DecimalFormat("00");
	        // Zero-padding gives the button label the same MM-dd shape as the popup entries.
	        month2Str = df.format(month2);
	        day2Str = df.format(day2);
	        String title = getString(R.string.kj_JCZQ) + getString(R.string.kj_details);
	        ((Button)rightView).setText(month2Str+"-"+day2Str);
	        titleBean = new TitleBean(1, this, title, rightView, false);
	        titleControl.bindView(titleBean);
	        rightView.setOnClickListener(issueClick);
    }

	@Override
	protected void getLotteryDetails(boolean clear) {
		
		super.getLotteryDetails(clear);
		// The dialog appears only while the inherited showDialog flag is true, and showing it
		// clears the flag, so later requests show no dialog until the flag is set again; the
		// dialog is indeterminate and can be cancelled.
		if (showDialog) {
			netDialog = ProgressDialog.show(this, "", getString(R.string.kj_net_connecting), true, true);
			showDialog = false;
		}
	}
	@Override
	protected void bindData() {
		// With flagClear set, the new items replace the list instead of being added to its end.
		if (flagClear) {
			clearData();
		}
		List<NewBulletinDetailJcBean.BulletinDetailItem> vectorBean = detailBean.getTransItemDetail(2);
		// A null list leaves both the data and the display unchanged.
		if (vectorBean != null) {
			int len = vectorBean.size();
			listData.addAll(vectorBean);
			if (len <= 0) {
				// PN at or below 1 counts as the first page, where an empty result means there is
				// no data at all; on later pages it means the list has no more items.
				if(PN<=1)
				KJTool.displayToast(context, context.getString(R.string.kj_net_no_data));
				else{
				    KJTool.displayToast(context, "无更多数据");
				}
			} else {
				// The adapter is refreshed only when items were added.
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Adapter over the inherited listData; row order and count follow that list directly, and the
	 * position also serves as the item id.
	 */
	class MyAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public MyAdapter() {
			inflater = LayoutInflater.from(JczqKjDetailUI.this);
		}

		@Override
		public int getCount() {
			return listData.size();
		}

		@Override
		public Object getItem(int position) {
			return listData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A recycled row carries its ViewHolder as its tag, so the view lookups run only once
			// for each inflated row.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.kj_jczq_list_item, null);
				holder.tvMatchNo = (TextView) convertView.findViewById(R.id.matche_no);
				holder.tvMatchName = (TextView) convertView.findViewById(R.id.match_name);
				holder.tvMatchDay = (TextView) convertView.findViewById(R.id.matche_day);
				holder.tvMatchTime = (TextView) convertView.findViewById(R.id.matche_time);
				holder.tvHostTeam = (TextView) convertView.findViewById(R.id.host_team);
				holder.tvGuestTeam = (TextView) convertView.findViewById(R.id.guest_team_name);
				holder.tvHostFullScore = (TextView) convertView.findViewById(R.id.host_team_score);
				holder.tvGuestFullScore = (TextView) convertView.findViewById(R.id.guest_team_score);
				holder.tvHalfScore = (TextView) convertView.findViewById(R.id.half_match_score);
				holder.tvSpreadScore = (TextView) convertView.findViewById(R.id.point_spread);
				holder.tvResultRfSpf = (TextView) convertView.findViewById(R.id.tv_result_rfspf);
				holder.tvResultSpf = (TextView) convertView.findViewById(R.id.tv_result_spf);
				holder.tvResultZjq = (TextView) convertView.findViewById(R.id.tv_result_zjq);
				holder.tvResultBqc = (TextView) convertView.findViewById(R.id.tv_result_bqc);
				holder.tvSpRfSpf = (TextView) convertView.findViewById(R.id.tv_sp_rfspf);
				holder.tvSpSpf = (TextView) convertView.findViewById(R.id.tv_sp_spf);
				holder.tvSpZjq = (TextView) convertView.findViewById(R.id.tv_sp_zjq);
				holder.tvSpBqc = (TextView) convertView.findViewById(R.id.tv_sp_bqc);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			NewBulletinDetailJcBean.BulletinDetailItem item = listData.get(position);
			if (item != null) {
				// The match number must parse as an int and is padded to three digits, so "7" is
				// shown as "007".
				holder.tvMatchNo.setText(checkStrData(String.format("%03d", Integer.parseInt(item.getMatchNo()))));
				holder.tvMatchName.setText(checkStrData(item.getMatchName()));
				String matchTime = checkStrData(item.getMatchTime());
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",
						Locale.CHINA);
				// The text must match "yyyy-MM-dd HH:mm"; it is split into an MM-dd day label and
				// an HH:mm time label, and any parse failure sets both labels to "-".
				try {
					Date matchDate = sdf.parse(matchTime);
					Calendar c = Calendar.getInstance();
					c.setTime(matchDate);
					DecimalFormat df = new DecimalFormat("00");
					holder.tvMatchDay.setText(df.format(c.get(Calendar.MONTH)+1)+"-"+df.format(c.get(Calendar.DAY_OF_MONTH)));
					holder.tvMatchTime.setText(df.format(matchDate.getHours())+":"+df.format(matchDate.getMinutes()));
				} catch (Exception e) {
					holder.tvMatchDay.setText("-");
					holder.tvMatchTime.setText("-");
					e.printStackTrace();
				}
				holder.tvHostTeam.setText(checkStrData(item.getHomeTeam()));
				holder.tvGuestTeam.setText(checkStrData(item.getGuestTeam()));
				holder.tvSpreadScore.setText(checkStrData(item.getConcede()));
				// The half score is wrapped in parentheses as given, without the empty-value check
				// used for the other fields.
				holder.tvHalfScore.setText("("+item.getHalfScore()+")");
				String score = "";
				if (item.getScore() != null)
					score = item.getScore().trim();
				String hostScore = "-";
				String guestScore = "-";
				try{
					// Splitting on the colon turns "2:1" into host 2 and guest 1; a score without
					// a colon fills only the host side, and an empty score splits into one empty
					// piece that becomes "-" below.
					String[] scores = score.split(":");
					hostScore = scores[0];
					if (scores.length > 1)
						guestScore = scores[1];
				}catch(Exception e){
					hostScore = "-";
					guestScore = "-";
				}
				if ("".equals(hostScore))
					hostScore = "-";
				if ("".equals(guestScore))
					guestScore = "-";
				holder.tvHostFullScore.setText(hostScore);
				holder.tvGuestFullScore.setText(guestScore);
				
				holder.tvResultRfSpf.setText(checkStrData(item.getResultRfSpf()));
				holder.tvResultSpf.setText(checkStrData(item.getResultSpf()));
				holder.tvResultZjq.setText(checkStrData(item.getResultJqs()));
				String rBqc = checkStrData(item.getResultBqcSpf());
				// Hyphens inside the value are removed, so "a-b" is shown as "ab", while the lone
				// "-" placeholder is kept.
				if (!"-".equals(rBqc)) {
					rBqc = rBqc.replace("-", "");
				}
				holder.tvResultBqc.setText(rBqc);
				
				
				holder.tvSpRfSpf.setText(checkStrData(item.getSpRfSpf()));
				holder.tvSpSpf.setText(checkStrData(item.getSpSpf()));
				holder.tvSpZjq.setText("("+checkStrData(item.getSpJqs())+")");
				holder.tvSpBqc.setText(checkStrData(item.getSpBqcSpf()));
			}
			return convertView;
		}

	}

	/**
	 * Holds the eighteen text views of one row, so getView can bind them again without repeated
	 * lookups.
	 */
	public final class ViewHolder {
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

	
	
	/**
	 * Opens a match detail screen for the tapped row by passing its fields in a Bundle under
	 * "bundleKey" with the route key "uikey_fx_zc"; the ranks are left empty and the state is
	 * fixed at index -1 with a finished label.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		NewBulletinDetailJcBean.BulletinDetailItem item = listData.get(position);
		Bundle bundle = new Bundle();
		bundle.putString("matchTime", KJTool.getNotNullStr(item.getMatchTime()));
		bundle.putString("matchBetId", item.getBetId());
		bundle.putString("leagueName", item.getMatchName());
		bundle.putString("hostRank", "");
		bundle.putString("hostTeamName", item.getHomeTeam());
		bundle.putString("guestTeamName", item.getGuestTeam());
		bundle.putString("guestRank", "");
		bundle.putString("letPoint", item.getConcede());
		bundle.putInt("matchStateIndex", -1);
		bundle.putString("matchStateDesc", "已完场");
		try{
			// A half score without a colon fails on the second index and a null one fails on
			// split; both cases are caught and send "-" for each side.
			String[] halfScores = item.getHalfScore().split(":");
			bundle.putString("hostHalfScore", halfScores[0]);
			bundle.putString("guestHalfScore", halfScores[1]);
		}catch(Exception e){
			bundle.putString("hostHalfScore", "-");
			bundle.putString("guestHalfScore", "-");
		}
		// Same full-score split as in the adapter, so the list and the detail screen show the same
		// host and guest values.
		String score = "";
		if (item.getScore() != null)
			score = item.getScore().trim();
		String hostScore = "-";
		String guestScore = "-";
		try{
			String[] scores = score.split(":");
			hostScore = scores[0];
			if (scores.length > 1)
				guestScore = scores[1];
		}catch(Exception e){
			hostScore = "-";
			guestScore = "-";
			e.printStackTrace();
		}
		if ("".equals(hostScore))
			hostScore = "-";
		if ("".equals(guestScore))
			guestScore = "-";
		bundle.putString("hostScore", hostScore);
		bundle.putString("guestScore", guestScore);
		Intent intent = new Intent();
		intent.putExtra("bundleKey", bundle);
		ActivityTool.forwardTarget(context, "uikey_fx_zc", intent);
	}
}
