/*
 * Shows one day's NBA games. On create it takes a date from the launching intent, or today's date
 * if none is given, formats it as yyyy-MM-dd and requests that day's list through Net with a
 * BulletinDetailNbaParser. The Vector listItem is shared by both sides: querySubmit empties it and
 * detailHandler refills it, but only from the newest parser's bean, while MyAdapter draws it. The
 * refresh button, which is throttled to one request per ten-plus seconds, and the date picker
 * dialog both call querySubmit again. Tapping a row opens TermDetailNbaCenterUI with the date and
 * both team names.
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
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysabex.basedata.BaseBean;
import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.kjgg.BulletinDetailNbaBean;
import com.garreno.android.data.kjgg.BulletinDetailNbaBean.DetailLiveItem;
import com.garreno.android.handler.BaseNetHandler;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.control.BulletinDetailJJControl;
import com.garreno.android.ui.user.query.BetQueryUI;
import com.garreno.android.xmlparser.kjgg.BulletinDetailNbaParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

public class TermDetailNbaUI extends Activity{
	private Context context;
	protected ListView list;
	private BulletinDetailJJControl jjControl;
	private TextView  jclqTimeTV;
	/**
	 * year1, month1 and day1 hold the chosen date, and month1 is 1-based (1–12). DatePicker works
	 * with 0-based months, so the value is shifted by one on the way in and on the way out.
	 */
	private int year1;
	private int month1;
	private int day1;
	private DatePicker time1;
	private MyAdapter myAdapter;
	private View dialogTimeView;

	/**
	 * Each response that detailHandler accepts replaces this bean.
	 */
	private BulletinDetailNbaBean detailBean = new BulletinDetailNbaBean();
	/**
	 * Backing list for MyAdapter. It must only be changed on the UI thread and must be followed by
	 * notifyDataSetChanged.
	 */
	private Vector<BulletinDetailNbaBean.DetailLiveItem> listItem=new Vector<BulletinDetailNbaBean.DetailLiveItem>();
	
	private ProgressBar progressBarLayout;
	/** 最近一次查询的解析器，较早查询的返回不再显示 */
	private BulletinDetailNbaParser xmlHandler;
	/**
	 * Time of the last refresh click that was allowed through. It stays null until the first
	 * click, so the first click always queries, even right after the query made in onCreate.
	 */
	private Date preFlashDate;
	/**
	 * The selected date as yyyy-MM-dd. It is sent as the query parameter and handed to the center
	 * screen on a row tap.
	 */
	private String nbaTimeValue;
	/**
	 * Minimum gap between refreshes, in seconds.
	 */
	private final int flashTime=10;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bulletindetail_jclq);
		context=this;
		initView();
		// Must come after initView, because querySubmit needs nbaTimeValue, myAdapter and
		// progressBarLayout, which are set there.
		querySubmit();
		Tool.initNBATeamLog(context);
	}
	
	private void initView(){
		TextView title=(TextView)findViewById(R.id.jclqTitle);
		title.setText(getString(R.string.detail_nbalive));
		list= (ListView) findViewById(R.id.jczqLV);
		myAdapter=new MyAdapter(context);
		list.setAdapter(myAdapter);
		progressBarLayout=(ProgressBar)findViewById(R.id.progressBarLayout);
		jjControl = (BulletinDetailJJControl) this.findViewById(R.id.bulletlottery);
		jjControl.bindLinearLayout(this, BetQueryUI.class, Config.LCSF, "nba");
		jjControl.flashBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramView) {
				if(preFlashDate==null){    //为空
					preFlashDate = new Date();
					querySubmit();
				}else{
					Date nowTime=new Date();
					// Integer division drops the fraction. After 10.9 seconds time is 10, which is
					// not greater than 10, so the toast shows; at least 11 whole seconds are
					// needed. A blocked click leaves preFlashDate unchanged.
					long time =  (nowTime.getTime()-preFlashDate.getTime())/1000;              //与上次刷新时隔的秒数
					if(time>flashTime){
						preFlashDate=nowTime;
						querySubmit();
					}else{
						Tool.DisplayToast(context, context.getString(R.string.after_10_refresh));
					}
				}
			}
		});		
		jclqTimeTV=(TextView)findViewById(R.id.jczqTime);
		jclqTimeTV.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramView) {
				displayTime();
			}
		});
		Intent intent=getIntent();
		// The extra is read as yyyyMMdd digits, and substring(6) takes everything after the month.
		// For example, month 3 and day 5 are re-padded to "-03-05". A shorter or non-numeric value
		// makes substring or parseInt throw.
		nbaTimeValue=intent.getStringExtra(TermDetailJclqUI.END_TIME);
		if(Tool.isNotNull(nbaTimeValue)){
			year1=Integer.parseInt(nbaTimeValue.substring(0,4));
			month1=Integer.parseInt(nbaTimeValue.substring(4,6));
			day1=Integer.parseInt(nbaTimeValue.substring(6));
			nbaTimeValue=year1+"-"+(month1<10?("0"+month1):month1)+"-"+(day1<10?("0"+day1):day1);
		}else{
			Calendar c = Calendar.getInstance();
			year1 = c.get(Calendar.YEAR);
			// Calendar.MONTH is 0-based, so 1 is added to match month1's 1–12 range.
			month1 = c.get(Calendar.MONTH) + 1;
			day1 = c.get(Calendar.DAY_OF_MONTH);
			nbaTimeValue=year1+"-"+(month1<10?("0"+month1):month1)+"-"+(day1<10?("0"+day1):day1);
		}
		jclqTimeTV.setText(nbaTimeValue);
	}
	private void displayTime(){
		dialogTimeView = LayoutInflater.from(this).inflate(
				R.layout.bulletindetailnba_time, null);
		time1 = (DatePicker) dialogTimeView.findViewById(R.id.jclqTime1);
		// The change listener does nothing. The picker is read only when the positive button is
		// pressed.
		time1.init(year1, month1 - 1, day1, new DatePicker.OnDateChangedListener() {
			public void onDateChanged(DatePicker paramAnonymousDatePicker,
					int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3) {
			}
		});
	
		new AlertDialog.Builder(this).setTitle(R.string.chooseMatchTime).setView(dialogTimeView)
		.setPositiveButton(R.string.delete_sure,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Only confirming updates the date, label and query; cancel keeps the
						// previous date and list.
						year1= time1.getYear();
						month1= time1.getMonth() + 1;
						day1= time1.getDayOfMonth();
						nbaTimeValue=year1+"-"+(month1<10?("0"+month1):month1)+"-"+(day1<10?("0"+day1):day1);
						jclqTimeTV.setText(nbaTimeValue);
						querySubmit();
					}
				}).setNegativeButton(R.string.delete_cncel, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {}
						}).show();
		
	}
	
	/**
	 * Clears the old rows and redraws before the request starts, and detailHandler drops the
	 * answer of an earlier query, so a slow or failed load never leaves another date's games on
	 * screen. The load zone 4 passed to Net must match the case handled in detailHandler.
	 */
	private void querySubmit() {
		if(nbaTimeValue!=null){
			listItem.clear();
			myAdapter.notifyDataSetChanged();
			progressBarLayout.setVisibility(View.VISIBLE);
			String nbaUrl=BulletinDetailNbaBean.getDetailURL(0,new String[]{nbaTimeValue} );
			// A new parser for each query replaces xmlHandler, and that reference is what
			// detailHandler checks to find the latest response.
			xmlHandler = new BulletinDetailNbaParser(0);
			Net net=new Net(this,nbaUrl,xmlHandler,detailHandler,4);
			net.start();
		}

	}
	
    private Handler detailHandler=new BaseNetHandler(this) {
    	// Hides the spinner that querySubmit made visible.
    	public void handleFirst() {
    		progressBarLayout.setVisibility(View.GONE);
    	}
    	public void handleBean(int loadZone,BaseBean bean) {
    		switch(loadZone){
    			case 4:
    				// A reference comparison: only the bean of the most recent parser gets
    				// through. A late answer to an earlier date is ignored, which leaves the list
    				// as querySubmit cleared it.
    				if(bean!=xmlHandler.getDataBean()){
    					break;
    				}
    	    		detailBean=(BulletinDetailNbaBean)bean;
    	    		String errorCode=detailBean.getRespCode();
    	    		// The response code is compared case-insensitively. Any other code toasts the
    	    		// server's message. An OK response with a null item list shows nothing and no
    	    		// toast.
    	    		if(errorCode.equalsIgnoreCase(Config.respCode_ok)){
    	    			if(detailBean.getLiveItems()!=null){
    	    				int size=detailBean.getLiveItems().size();
    	    				if(size>0){

    	    	    			// drop items without both team names
    	    	    			Iterator<DetailLiveItem> it=detailBean.getLiveItems().iterator();
    	    	    			// Removes through the iterator so the list can be edited while it
    	    	    			// is walked. This changes the bean's own list, so rows without
    	    	    			// both team names never reach listItem.
    	    	    			for(;it.hasNext();){
    	    	    				DetailLiveItem li=it.next();
    	    	    				if(!(Tool.isNotNull(li.gethTeam())&&Tool.isNotNull(li.getgTeam()))){
    	    	    					it.remove();
    	    	    				}
    	    	    			}
    		    				if(detailBean.getLiveItems().size()>0){
        		    				// Appends to listItem, which querySubmit already cleared, so
        		    				// only this date's games are shown.
        		    				listItem.addAll(detailBean.getLiveItems());
        		    				myAdapter.notifyDataSetChanged();

    		    				}else{
    		    					Tool.DisplayToast(context, context.getString(R.string.NO_DATA));
    		    				}
    	    				}else {
    	    					Tool.DisplayToast(context, context.getString(R.string.NO_DATA));
    	    				}

    	    			}
    	    		}else{
    	    			Tool.DisplayToast(context, detailBean.getRespMesg());
    	    		}
    				break;
    			default:
    				break;
    		}
    	}
    	
    };
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes this screen directly instead of going through the default key handling.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			return true;
		}else {
			return super.onKeyDown(keyCode, event);
		}
		
	}
	/**
	 * Renders listItem rows. The label strings are loaded once, when the adapter is built, from
	 * the activity context.
	 */
	class MyAdapter extends BaseAdapter{
		private LayoutInflater mInflater;
		private String wanchang=context.getString(R.string.detail_wanchang);
		private String shenxia=context.getString(R.string.detail_shenxia);
		private String di=context.getString(R.string.detail_di);
		private String matchdataName=context.getString(R.string.detail_matchdate);
		private String jiashi=context.getString(R.string.detail_jiashi);
		private String jie=context.getString(R.string.detail_jie);
		private String wan=context.getString(R.string.detail_wan);
		public MyAdapter(Context context){
			mInflater=LayoutInflater.from(context);
		}
		public int getCount() {
			
			return listItem.size();
		}
		public Object getItem(int position) {
			
			return listItem.get(position);
		}
		public long getItemId(int position) {
			
			return position;
		}
		/**
		 * Reuses row views through the ViewHolder stored in the view's tag, so findViewById runs
		 * only when a row is first inflated.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder=null;
			if(convertView==null){
				holder=new ViewHolder();
				convertView=mInflater.inflate(R.layout.bulletindetail_jclq_item, null);
				holder.hTeam=(TextView)convertView.findViewById(R.id.jclqitem_homeTeam);
				holder.hScore=(TextView)convertView.findViewById(R.id.jclqitem_homeScore);
				holder.gTeam=(TextView)convertView.findViewById(R.id.jclqitem_guestTeam);
				holder.gScore=(TextView)convertView.findViewById(R.id.jclqitem_guestScore);
				holder.matchDate=(TextView)convertView.findViewById(R.id.jclqitem_matchTime);
				holder.guestImg=(ImageView)convertView.findViewById(R.id.jclqitem_guestImg);
				holder.homeImg=(ImageView)convertView.findViewById(R.id.jclqitem_homeImg);
				holder.jiantouImg=(ImageView)convertView.findViewById(R.id.jclqitem_jiantou);
				convertView.setTag(holder);
			}else{
				holder=(ViewHolder)convertView.getTag();
			}		

			// Recycled rows may come back with the arrow hidden, so it is made visible again each
			// time.
			if(holder.jiantouImg.getVisibility()!=View.VISIBLE){
				holder.jiantouImg.setVisibility(View.VISIBLE);
			}
			if(listItem!=null){

				DetailLiveItem detailItem=listItem.elementAt(position);
				String gTeam=detailItem.getgTeam();
				String hteam=detailItem.gethTeam();
				// Team names are trimmed, and a null name becomes "", so getKetrStr and the logo
				// lookup always get a string.
				if(gTeam!=null){
					gTeam=gTeam.trim();
				}else{
					gTeam="";
				}
				if(hteam!=null){
					hteam=hteam.trim();
				}else{
					hteam="";
				}
				holder.hTeam.setText(TermDetailJclqUI.getKetrStr(hteam));
				holder.gTeam.setText(TermDetailJclqUI.getKetrStr(gTeam));
				// Looks up the guest logo by the getKetrStr2 key. When there is no entry, the
				// default guest drawable is used; the home side works the same way with its own
				// default.
				Integer resId=Config.NBATeamImg.get(TermDetailJclqUI.getKetrStr2(gTeam));
				if(resId!=null){
					holder.guestImg.setImageDrawable(context.getResources().getDrawable(resId));
				}else{
					holder.guestImg.setImageDrawable(context.getResources().getDrawable(R.drawable.lc_item_guest));
				}
				resId=Config.NBATeamImg.get(TermDetailJclqUI.getKetrStr2(hteam));
				if(resId!=null){
					holder.homeImg.setImageDrawable(context.getResources().getDrawable(resId));
				}else{
					holder.homeImg.setImageDrawable(context.getResources().getDrawable(R.drawable.lc_item_home));
				}
				// Without a score both entries stay null, so the score views are cleared. A score
				// of "98:102" splits into guest 98 and home 102.
				String[] scores=new String[2];
				String score=detailItem.getScore();
				if(Tool.isNotNull(score)){
					scores=score.split(":");
				}
				
				String status=detailItem.getStatus();
				String quarter=detailItem.getQuarter();
				// Status "0" shows the match date with empty scores. Status "1" shows the live
				// score and period. Any other status is shown as finished, using wanchang.
				if("0".equals(status)){
					holder.matchDate.setText(matchdataName+detailItem.getMatchDate());
					holder.gScore.setText(null);
					holder.hScore.setText(null);
				}else if("1".equals(status)){
					holder.gScore.setText(scores[0]);
					holder.hScore.setText(scores[1]);
					if(quarter!=null){
						// A null leftTime means the period has no time left, so the label ends
						// with wan instead of shenxia and a time.
						String leftTime=Tool.formatNbaTimes(detailItem.getRemaindMinutes(), detailItem.getRemaindSeconds());
						// quarters beyond the 4th are overtime
						if(Tool.isNumeric(quarter)&&Integer.parseInt(quarter)>4){
							if(leftTime==null){
								holder.matchDate.setText(jiashi+wan);
							}else{
								holder.matchDate.setText(jiashi+shenxia+leftTime);
							}

						}else{
							if(leftTime==null){
								holder.matchDate.setText(di+quarter+jie+wan);
							}else{
								holder.matchDate.setText(di+quarter+jie+shenxia+leftTime);
							}
						
						}
					}
				}else{
					holder.gScore.setText(scores[0]);
					holder.hScore.setText(scores[1]);
					holder.matchDate.setText(wanchang);
				}
				
			}
			// A new listener is set on every bind so it captures the current position. The item is
			// read from listItem when the click happens.
			convertView.setOnClickListener(new View.OnClickListener() {  
				public void onClick(View v) { 
						DetailLiveItem detailItem=listItem.elementAt(position);
						if(detailItem!=null){
							if(Tool.isNotNull(detailItem.getgTeam())&&Tool.isNotNull(detailItem.gethTeam())){
								ArrayList<String> data=new ArrayList<String>();
								data.add(nbaTimeValue);
								data.add(detailItem.getgTeam());
								data.add(detailItem.gethTeam());
								// The extra "data" holds three strings in order: date, guest team,
								// home team.
								Tool.forwardTarget(TermDetailNbaUI.this,TermDetailNbaCenterUI.class,"data",data);
							}
						}
				}
			});
			return convertView;
		}
		
	}


	/**
	 * Holds one row's views so getView can reach them after recycling without searching the layout
	 * again.
	 */
	public  final class ViewHolder{		
		public  TextView hTeam;
		public  TextView hScore;
		public  TextView gTeam;
		public  TextView gScore;
		public TextView matchDate;
		public ImageView guestImg;
		public ImageView homeImg;
		public ImageView jiantouImg;		

	}	
}
