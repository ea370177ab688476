/*
 * Shows a paged list of basketball match results for a chosen date range, fetched from the server
 * and drawn in a ListView through MyAdapter. On create the activity takes a start and end date
 * from the launching Intent, or defaults to today and two days earlier, then sends the first
 * query. querySubmit builds a URL from the page number, a page size of 10, the play type and both
 * yyyyMMdd dates, and starts a Net request tagged 4; detailHandler acts on that tag and hands the
 * bean to bindData, which appends the page to listItem. Confirming the date dialog clears listItem
 * and resets PN to 1 before querying again, while the footer button raises PN and appends the next
 * page.
 */
package com.garreno.android.ui.kjgg;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysabex.basedata.BaseBean;
import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.kjgg.BulletinDetailJcBean;
import com.garreno.android.handler.BaseNetHandler;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.buytg.BuyTgSingleUI;
import com.garreno.android.ui.control.BulletinDetailJJControl;
import com.garreno.android.ui.user.query.BetQueryUI;
import com.garreno.android.xmlparser.kjgg.BulletinDetailJcParser;

import java.util.Calendar;
import java.util.Vector;

public class TermDetailJclqUI extends Activity
{
	/**
	 * Intent extra keys; when both are present their values must be yyyyMMdd, because initView
	 * cuts them at fixed offsets.
	 */
	public static String START_TIME = "startMatchTime";
	public static String END_TIME = "endMatchTime";
	
	protected ListView list;
	
	private Context context;
	
	/**
	 * Holds a single play type, and jczqTypeValue is taken from its first entry and sent with
	 * every query.
	 */
	private String[] jclqType = new String[]{Config.LCSF};
	private BulletinDetailJcBean detailBean=new BulletinDetailJcBean();
	private Vector<BulletinDetailJcBean.DetailJcItem> listItem = new Vector<BulletinDetailJcBean.DetailJcItem>();
	private MyAdapter myAdapter;
	private String jczqTypeValue = jclqType[0];
	/**
	 * Raised by the footer button and reset to 1 when a new date range is confirmed.
	 */
	private int PN = 1;//页码，从1开始
	private ProgressBar progressBarLayout;
	private BulletinDetailJJControl jjControl;
	
	/** 
	 * 起始日期条件
	 * jczqTime1：显示用   默认为两天前，如1101
	 * jczqTimeValue1:调用查询接口用的日期   如20091201
	 */
	private TextView jczqTimeTV;
	private String jczqTime1;
	private String jczqTimeValue1;
	/** 起始时间条件 年、月、日（默认为当前日期两天前的日期）*/
	private int year1,month1,day1;
	
	/** 
	 * 结束日期条件
	 * jczqTime2：显示用   默认为当天，如1101
	 * jczqTimeValue2:调用查询接口用的日期   如20091201
	 */
	private String jczqTime2;
	private String jczqTimeValue2;
	/** 结束时间条件 年、月、日（默认为当天）*/
	private int year2,month2,day2;
	
	private View dialogTimeView;
	/** 更多时间相关组件*/
	private DatePicker time1;
	private DatePicker time2;
	/** 更多footlistview*/
	private View moreView;
		
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, or it throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);   
		setContentView(R.layout.bulletindetail_jclq);
		
		context = this;
		
		initView();
		
		// Must follow initView, which sets the dates and the progress bar that querySubmit reads.
		querySubmit();
		
		Tool.initNBATeamLog(context);
	}
	
	/**
	 * 初始化界面
	 */
	private void initView()
	{
		list = (ListView)findViewById(R.id.jczqLV);
		// The footer is added before setAdapter, as older ListView versions require.
		list.addFooterView(buildFooter());

		myAdapter = new MyAdapter(context);
		list.setAdapter(myAdapter);

		jjControl = (BulletinDetailJJControl)findViewById(R.id.bulletlottery);
		
		jjControl.bindLinearLayout(this, BetQueryUI.class, Config.LCSF, BuyTgSingleUI.Intent_lottery);
		
		jczqTimeTV = (TextView)findViewById(R.id.jczqTime);

		progressBarLayout = (ProgressBar)findViewById(R.id.progressBarLayout);
		
		View jczqTimeImg = (View)findViewById(R.id.jczqTimeImg);
		jczqTimeImg.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				displayTime();	
			}
		});
		
		jczqTimeTV.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				displayTime();	
			}
		});

		Intent intent = getIntent();
		jczqTimeValue1 = intent.getStringExtra(START_TIME);
		jczqTimeValue2 = intent.getStringExtra(END_TIME);
		// Both extras are needed; for example "20091201" gives display text "1201", year 2009,
		// month 12, day 1.
		if(jczqTimeValue1!=null && jczqTimeValue2!=null)
		{
			jczqTime1 = jczqTimeValue1.substring(4);
			jczqTime2 = jczqTimeValue2.substring(4);
			year1 = Integer.parseInt(jczqTimeValue1.substring(0,4));
			month1 = Integer.parseInt(jczqTimeValue1.substring(4,6));
			day1 = Integer.parseInt(jczqTimeValue1.substring(6));
			year2 = Integer.parseInt(jczqTimeValue2.substring(0,4));
			month2 = Integer.parseInt(jczqTimeValue2.substring(4,6));
			day2 = Integer.parseInt(jczqTimeValue2.substring(6));
		}
		else
		{
			Calendar now = Calendar.getInstance();
			year2 = now.get(Calendar.YEAR);
			// Calendar.MONTH is zero-based, so 1 is added to get the calendar month.
			month2 = now.get(Calendar.MONTH) + 1;
			day2 = now.get(Calendar.DAY_OF_MONTH);
			// A lenient Calendar rolls back across months: on March 1 of a non-leap year, day -1
			// becomes February 27.
			now.set(Calendar.DAY_OF_MONTH, day2-2);
			year1 = now.get(Calendar.YEAR);
			month1 = now.get(Calendar.MONTH) + 1;
			day1 = now.get(Calendar.DAY_OF_MONTH);
			// Only this branch needs buildTimeStr, since the Intent branch already has both query
			// strings and cuts the display strings from them.
			buildTimeStr();
		}
		// The label reads "MMdd-MMdd", for example "1129-1201".
		jczqTimeTV.setText(new StringBuilder(String.valueOf(jczqTime1)).append("-").append(jczqTime2).toString());
	}
	
	private void displayTime() 
	{
		// A fresh dialog view is inflated each time, so the pickers always start from the current
		// six date fields.
		dialogTimeView = LayoutInflater.from(this).inflate(R.layout.bulletindetailjj_time, null);
		time1 = (DatePicker) dialogTimeView.findViewById(R.id.jczqTime1);
		time2 = (DatePicker) dialogTimeView.findViewById(R.id.jczqTime2);
		
		// DatePicker months are zero-based, hence month1-1; the change listeners do nothing, and
		// the values are only read back on confirm.
		time1.init(year1, month1-1, day1, new DatePicker.OnDateChangedListener(){
			public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) 
			{
			}
		});
		time2.init(year2, month2-1, day2, new DatePicker.OnDateChangedListener(){
			public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) 
			{
			}
		});
		new AlertDialog.Builder(TermDetailJclqUI.this)
		 	 .setTitle(R.string.chooseMatchTime)
		 	 .setView(dialogTimeView)
			 .setPositiveButton(R.string.delete_sure, new DialogInterface.OnClickListener() 
			 {
	              public void onClick(DialogInterface dialog, int whichButton) 
		          {
	              	year1 = time1.getYear();
	              	// Converts the picker's zero-based month back to the 1 to 12 form that
	              	// buildTimeStr pads.
	              	month1 = time1.getMonth()+1;
	              	day1 = time1.getDayOfMonth();
	              	year2 = time2.getYear();
	              	month2 = time2.getMonth()+1;
	              	day2 = time2.getDayOfMonth();
	              	
	              	buildTimeStr();
	              	jczqTimeTV.setText(new StringBuilder(String.valueOf(jczqTime1)).append("-").append(jczqTime2).toString());
	              	
	    			// The list is cleared so the new range replaces the old rows instead of being
	    			// appended to them; the footer stays hidden until bindData decides again.
	    			listItem.clear();
					myAdapter.notifyDataSetChanged();
					
					PN = 1;
					moreView.setVisibility(View.GONE);
	              	querySubmit();
	              }
	         })
	         .setNegativeButton(R.string.delete_cncel, new DialogInterface.OnClickListener() 
	         {
	              public void onClick(DialogInterface dialog, int whichButton)
	              {
	              	/* User clicked Cancel */
	            	dialog.dismiss();
	              }
	      }).show();   
	}
	/**
	 * Pads month and day to two digits and prefixes the year for the query form; year 2009, month
	 * 3, day 7 gives "0307" and "20090307".
	 */
	public void buildTimeStr()
	{
		
		jczqTime1 = new StringBuilder().append(month1<10?("0"+month1):month1).append(day1<10?("0"+day1):day1).toString();
		jczqTime2 = new StringBuilder().append(month2<10?("0"+month2):month2).append(day2<10?("0"+day2):day2).toString();
		jczqTimeValue1 = new StringBuilder(String.valueOf(year1)).append(jczqTime1).toString();
		jczqTimeValue2 = new StringBuilder(String.valueOf(year2)).append(jczqTime2).toString();
	}
	/**
	 * 展现数据
	 */
	
	private void bindData()
	{
		// Appends the page just received; a page of 10 or more, the size querySubmit asks for,
		// suggests more pages and shows the footer, a shorter page hides it.
		if(detailBean.getTransItemDetail()!=null)
		{
			int len = detailBean.getTransItemDetail().size();
			
			listItem.addAll(detailBean.getTransItemDetail());
			
			if(len > 0)
			{
				if(len>=10)
				{
					moreView.setVisibility(View.VISIBLE);
				}
				else
				{
					moreView.setVisibility(View.GONE);
				}
				myAdapter.notifyDataSetChanged();
			}
			else
			{
				// An empty page shows the no-data toast, including an empty later page reached
				// with the footer button.
				Tool.DisplayToast(context, context.getString(R.string.NO_DATA));
				moreView.setVisibility(View.GONE);
			}
		}		
		else
		{
			moreView.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * handleFirst hides the progress bar that querySubmit showed.
	 */
	private Handler detailHandler=new BaseNetHandler(this)
	{
		public void handleFirst()
		{
			progressBarLayout.setVisibility(View.GONE);
		}
		
		public void handleBean(int returnCode, BaseBean baseBean)
		{
			switch(returnCode)
			{
				// Matches the tag 4 that querySubmit passes to Net.
				case 4:
					detailBean=(BulletinDetailJcBean) baseBean;
					String respCode=detailBean.getRespCode();
					// The response code is compared without regard to case; on any other code the
					// server message is shown and the list is left as it was.
					if(respCode.equalsIgnoreCase(Config.respCode_ok))
						bindData();
					else
						Tool.DisplayToast(context, detailBean.getRespMesg());
					break;
				
				default:
					break;
			}
		}
	};
	
	/**
	 * 构造更多view
	 */
	protected View buildFooter()
	{
		// The footer starts hidden; its button requests the next page, which bindData appends
		// below the rows already shown.
		LayoutInflater inflater = LayoutInflater.from(TermDetailJclqUI.this);
		moreView = inflater.inflate(R.layout.jclistmore, null);

		Button morebtn = (Button)moreView.findViewById(R.id.morelistbtn);
		
		morebtn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{	
				PN++;
				querySubmit();
			}
		});	
		moreView.setVisibility(View.GONE);
		return moreView;
	}
	
	/**
	 * 发起查询请求
	 */
	private void querySubmit()
	{
		// No request is sent, and the progress bar stays hidden, unless both query dates are set.
		if(jczqTimeValue1!=null&&jczqTimeValue2!=null)
		{
			progressBarLayout.setVisibility(View.VISIBLE);
			
			// The arguments are page number, page size "10", play type, start date and end date;
			// the size matches the full-page check in bindData.
			String url=BulletinDetailJcBean.getDetailURL(2,
					new String[]{
					new StringBuilder(String.valueOf(PN)).toString(),
					"10",jczqTypeValue,
					jczqTimeValue1,jczqTimeValue2});
			BulletinDetailJcParser detailJcHandler = new BulletinDetailJcParser();
			Net net = new Net(this, url, detailJcHandler, detailHandler, 4);
			net.start();
		}
	}
	
	//队名为 nbaketArray[0] 时替换为 nbaketArray[1]
	public static String getKetrStr(String team)
	{
		// Maps the name nbaketArray[0] to nbaketArray[1] for display; any other name is returned
		// unchanged.
		String clubTeam;
		if(Config.nbaketArray[0].equals(team))
			clubTeam = Config.nbaketArray[1];
		else
			clubTeam = team;
		return clubTeam;
	}
		
	//队名为 nbaketArray[1] 时替换回 nbaketArray[0]
	public static String getKetrStr2(String team)
	{
		// The reverse of getKetrStr; the adapter uses it to turn a name back into the key form for
		// the NBATeamImg lookup.
		String clubTeam;
		if(Config.nbaketArray[1].equals(team))
			clubTeam = Config.nbaketArray[0];
		else
			clubTeam = team;
		return clubTeam;
	}
	
	/**
	 * 自定义适配器
	 */
	class MyAdapter extends BaseAdapter
	{
		
		private LayoutInflater mInflater;
		
		/**
		 * These strings are read once when the adapter is built; nbaName is compared with each
		 * row's match name to decide whether team logos apply.
		 */
		private String nbaName = getString(R.string.nba_jianc);
		private String weikai = getString(R.string.detail_weikai);
		private String matchdataName = getString(R.string.detail_matchdate);
		
		public MyAdapter(Context context)
		{
			mInflater = LayoutInflater.from(context);
		}
		
		public int getCount()
		{
			return listItem.size();
		}

		public Object getItem(int position)
		{
			return listItem.get(position);
		}

		public long getItemId(int position)
		{
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder;
			// Rows are reused through the ViewHolder stored as the view tag, so findViewById runs
			// only when a new row view is inflated.
			if (convertView == null)
			{
				holder = new ViewHolder();
				
				convertView = mInflater.inflate(R.layout.bulletindetail_jclq_item, null);
				holder.homeTeam = (TextView)convertView.findViewById(R.id.jclqitem_homeTeam);
				holder.homeScore = (TextView)convertView.findViewById(R.id.jclqitem_homeScore);
				holder.guestTeam = (TextView)convertView.findViewById(R.id.jclqitem_guestTeam);
				holder.guestScore = (TextView)convertView.findViewById(R.id.jclqitem_guestScore);
				holder.matchTime = (TextView)convertView.findViewById(R.id.jclqitem_matchTime);
				holder.guestImg = (ImageView)convertView.findViewById(R.id.jclqitem_guestImg);
				holder.homeImg = (ImageView)convertView.findViewById(R.id.jclqitem_homeImg);
				
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder)convertView.getTag();
			}

			if(listItem != null)
			{
				BulletinDetailJcBean.DetailJcItem detailItem = listItem.elementAt(position);
				String gTeam = detailItem.getGuestTeam();
				String hteam = detailItem.getHomeTeam();
				String matchName = detailItem.getMatchName();
				
				// Null team names become empty strings so the trim, the display and the map
				// lookups below get a String.
				if(gTeam!=null)
				{
					gTeam = gTeam.trim();
				}
				else
				{
					gTeam = "";
				}
				
				if(hteam!=null)
				{
					hteam = hteam.trim();
				}
				else
				{
					hteam = "";
				}
				holder.homeTeam.setText(getKetrStr(hteam));
				holder.guestTeam.setText(getKetrStr(gTeam));

				// A team logo is shown only when the name is a key in NBATeamImg and the match
				// name equals nbaName; otherwise the generic guest or home image is used.
				Integer resId = Config.NBATeamImg.get(getKetrStr2(gTeam));
				if(resId!= null && nbaName.equals(matchName))
				{
					holder.guestImg.setImageDrawable(context.getResources().getDrawable(resId.intValue()));
				}
				else
				{
					holder.guestImg.setImageDrawable(context.getResources().getDrawable(R.drawable.lc_item_guest));
				}

				resId = Config.NBATeamImg.get(getKetrStr2(hteam));
				if(resId!= null && nbaName.equals(matchName))
				{
					holder.homeImg.setImageDrawable(context.getResources().getDrawable(resId.intValue()));
				}
				else
				{
					holder.homeImg.setImageDrawable(context.getResources().getDrawable(R.drawable.lc_item_home));
				}
				
				String score = detailItem.getScore();
				// The score is "guest:home", so "98:102" shows guest 98 and home 102; an empty
				// score means the match has not been played, and the row shows blanks and the
				// not-started text.
				if(!"".equals(score))
				{
					String[] scores=score.split(":");
					holder.guestScore.setText(scores[0]);
					holder.homeScore.setText(scores[1]);
					holder.matchTime.setText(new StringBuilder(String.valueOf(matchdataName)).append(detailItem.getMatchTime()).toString());
				}
				else
				{
					holder.guestScore.setText("  ");
					holder.homeScore.setText("  ");
					holder.matchTime.setText(weikai);
				}
			}
			
			return convertView;
		}
		
	}
	
	public final class ViewHolder
	{
		public TextView homeTeam;//主队
		public TextView homeScore;//主队得分
		
		public TextView guestTeam;//客队
		public TextView guestScore;//客队得分
		
		public TextView matchTime;
		
		public ImageView guestImg;
		public ImageView homeImg;
	}
	
	/**
	 * Back closes the activity and is consumed; every other key goes to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			this.finish();
		}
		else
		{
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
