/*
 * Shows a basketball match's detail screen as a group of three tabs, hosting one child activity at
 * a time inside a scroll container. On start it reads the match date and the two team names from
 * the launching intent, then requests live data from the network. The response handler turns that
 * data into rows of the form name_guest_home and passes them to the live child view. Tabs 1 and 3
 * instead start other activities with the team names and places. The tabs share the current tab,
 * the row list and the places, so a late response only attaches its view while tab 2 is still
 * selected.
 */
package com.garreno.android.ui.kjgg;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysabex.basedata.BaseBean;
import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.kjgg.BulletinDetailNbaBean;
import com.garreno.android.handler.BaseNetHandler;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.bet.jclq.JclqBasicDataUI;
import com.garreno.android.ui.bet.jclq.JclqNearFutureResultUI;
import com.garreno.android.ui.control.BulletinDetailJJControl;
import com.garreno.android.ui.control.CustomScrollControl;
import com.garreno.android.ui.user.query.BetQueryUI;
import com.garreno.android.xmlparser.kjgg.BulletinDetailNbaParser;

import java.util.ArrayList;
import java.util.Date;

//NBA中心（中间按钮）
public class TermDetailNbaCenterUI extends ActivityGroup {
	public static String requestCode = "nabCenter";	
	public Activity context;
	public CustomScrollControl container;	
	public Button tab1Btn, tab2Btn, tab3Btn;
	public final int tab1 = 1, tab2 = 2, tab3 = 3;
	/**
	 * Starts on tab 2 because onCreate runs querySubmit, and the handler only attaches the live
	 * view while curTab is tab 2.
	 */
	private int curTab = tab2;// 最初显示的是：第2个tab	
	private String[] quarterNames;
	private String quarterZong;
	private String wan;
	private ProgressBar progressBar;
	private BulletinDetailNbaBean detailBean = new BulletinDetailNbaBean();
	/**
	 * One string per list row, as name_guest_home or just a name; cleared on each successful
	 * response and handed to the live view by intent.
	 */
	private ArrayList<String> nbaLiveData = new ArrayList<String>();
	private String startDate;
	private String homeTeam;
	private String guestTeam;
	private TextView guestTeamView;
	private TextView homeTeamView;
	private TextView guestOrderView;
	private TextView homeOrderView;
	private ImageView guestImg;
	private ImageView homeImg;
	private String gPlace, hPlace;
	/**
	 * Built on the first switch to tab 1 or 3 and then reused, so it keeps the team names and
	 * places known at that moment.
	 */
	private ArrayList<String> basicParam;
	private String matchData;
	private String status;
	private BulletinDetailJJControl jjControl;
	/**
	 * Stays null until the first manual refresh, which is therefore never throttled.
	 */
	private Date preFlashDate;
	/**
	 * Minimum whole seconds between two manual refreshes.
	 */
	private final int flashTime = 10;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bulletindetail_nba_center);
		context = this;
		initView();
		// Must run after initView, which fills startDate and the team names that querySubmit
		// requires.
		querySubmit();
	}
	
	private void initView() {
		quarterNames = getResources().getStringArray(R.array.lqQuarters);
		quarterZong =getString(R.string.detail_zongfen);
		wan = getString(R.string.detail_wan);
		
		tab1Btn = (Button) findViewById(R.id.nbaTab1);
		tab2Btn = (Button) findViewById(R.id.nbaTab2);
		tab3Btn = (Button) findViewById(R.id.nbaTab3);
		
		tab1Btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onResult(tab1);
			}
		});
		tab2Btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onResult(tab2);
			}
		});
		tab3Btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onResult(tab3);
			}
		});
		
		guestTeamView = (TextView) findViewById(R.id.guest_team);
		homeTeamView = (TextView) findViewById(R.id.home_team);
		guestOrderView = (TextView) findViewById(R.id.guest_order);
		homeOrderView =(TextView) findViewById(R.id.home_order);
		guestImg = (ImageView) findViewById(R.id.guest_img);
		homeImg = (ImageView) findViewById(R.id.home_img);
		
		container = (CustomScrollControl) findViewById(R.id.nbaBody);
		progressBar = (ProgressBar) findViewById(R.id.progressBarLayout);
		
		//快捷投注及刷新按钮功能区
		jjControl=(BulletinDetailJJControl) findViewById(R.id.bulletlottery);
		jjControl.bindLinearLayout(this, BetQueryUI.class, Config.LCSF,"nba");
		
		//刷新
		jjControl.flashBtn.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {				
				// Elapsed time is cut to whole seconds and must exceed flashTime, so a click 10.9
				// s after the last refresh gives 10 and shows the toast instead.
				if(preFlashDate==null){
					preFlashDate=new Date();
					querySubmit();					
				}else{					
					Date curFlashDate=new Date();
					long timer=(curFlashDate.getTime()-preFlashDate.getTime())/1000;			
					if(timer>flashTime){
						preFlashDate=curFlashDate;
						querySubmit();		
					}else{
						Tool.DisplayToast(context, context.getString(R.string.after_10_refresh));
					}
				}			
			}
		});
		
		// When the list is present and not empty it needs at least three entries (date, guest,
		// home), or the get calls below throw.
		ArrayList<String> data =getIntent().getStringArrayListExtra("data");
		
		if (data != null && data.isEmpty() == false) {
			startDate = data.get(0);//日期
			guestTeam = data.get(1);//客队
			homeTeam = data.get(2);//主队		
			if (homeTeam != null && guestTeam != null) {
				guestTeamView.setText(new StringBuilder(guestTeam).append(" ").append(getString(R.string.detail_ke)));
				homeTeamView.setText(new StringBuilder(homeTeam).append(" ").append(getString(R.string.detail_zhu)));
			}
		}
		
		///获得球队的图片
		Integer	guestImgId=Config.NBATeamImg.get(TermDetailJclqUI.getKetrStr2(guestTeam));
		if(guestImgId!=null){
			guestImg.setImageDrawable(context.getResources().getDrawable(guestImgId));//HashMap根据球队的名称拿到对应的图片
		}else{
			guestImg.setImageDrawable(context.getResources().getDrawable(R.drawable.lc_item_guest));//默认图片
		}
		
		Integer homeImgId=Config.NBATeamImg.get(TermDetailJclqUI.getKetrStr2(homeTeam));		
		if(homeImgId!=null){
			homeImg.setImageDrawable(context.getResources().getDrawable(homeImgId));
		}else{
			homeImg.setImageDrawable(context.getResources().getDrawable(R.drawable.lc_item_home));
		}		
	}
	
	/**
	 * Resets every tab background and hides both this screen's progress bar and the one inside the
	 * currently hosted child view, then highlights and fills the chosen tab.
	 */
	private void onResult(int tag) {
		curTab = tag;		
		Tool.changeBG(tab1Btn, R.drawable.nba_tab_1, context);
		Tool.changeBG(tab2Btn, R.drawable.nba_tab_1, context);
		Tool.changeBG(tab3Btn, R.drawable.nba_tab_1, context);	
		progressBar.setVisibility(View.GONE);
		// 先到本地Activity，拿到控件，隐藏掉
		View v = container.getChildAt(0);
		if (v != null) {
			View bar = v.findViewById(R.id.progressBarLayout);
			if (bar != null)
				bar.setVisibility(View.GONE);
		}
		
		switch (tag) {
			case tab1:
				Tool.changeBG(tab1Btn, R.drawable.nba_tab_2, context);	
				jjControl.flashBtn.setVisibility(View.GONE);
				initTabView(JclqBasicDataUI.class);
				break;
			case tab2:
				Tool.changeBG(tab2Btn, R.drawable.nba_tab_2, context); 								
				jjControl.flashBtn.setVisibility(View.VISIBLE);
				// Tab 2 always asks the server again; its view is attached by the handler when the
				// response arrives, not here.
				querySubmit();
				break;
			case tab3:
				Tool.changeBG(tab3Btn, R.drawable.nba_tab_2, context);	
				jjControl.flashBtn.setVisibility(View.GONE);
				initTabView(JclqNearFutureResultUI.class);
				break;
			default:
				break;
		}
	}
	
	/**
	 * Receives the parsed result of querySubmit and builds nbaLiveData from it.
	 */
	private Handler detailHandler = new BaseNetHandler(this) {
		@Override
		public void handleFirst() {
			progressBar.setVisibility(View.GONE);
		}
		
		@Override
		public void handleBean(int returnCode, BaseBean baseBean) {
			// Code 4 is the one passed to Net in querySubmit.
			switch (returnCode) {
				case 4:
					detailBean = (BulletinDetailNbaBean) baseBean; 
					String respCode = detailBean.getRespCode();
					if (respCode.equalsIgnoreCase(Config.respCode_ok)) {
						nbaLiveData.clear();
						int len1 = detailBean.getLiveItems().size();
						if(len1 > 0){					
							BulletinDetailNbaBean.DetailLiveItem detailLiveItem = detailBean.getLiveItems().get(0);
							// A missing place becomes "", and only places longer than one
							// character are shown: "12" gives "(12)", "5" gives "()".
							gPlace = (detailLiveItem.getgPlace() == null) ? "" : detailLiveItem.getgPlace();
							hPlace = (detailLiveItem.gethPlace() == null) ? "" : detailLiveItem.gethPlace();
							guestOrderView.setText("(" + ((gPlace.length() > 1) ? gPlace : "") + ")");
							homeOrderView.setText("(" + ((hPlace.length() > 1) ? hPlace : "") + ")");
							/**保存查询的比赛时间 以及比赛的状态**/
							matchData = detailLiveItem.getMatchDate();
							status = detailLiveItem.getStatus();
							// For a match not yet started the live view only shows the date, so no
							// rows are built and the return skips the attach further down.
							if("0".equals(status)){   //状态为0：比赛未开始
								if (curTab == tab2)
									initTabView(TermDetailNbaLive.class);
								return ;
							}
							//剩余时间
							String leftTime = Tool.formatNbaTimes(detailLiveItem.getRemaindMinutes(), detailLiveItem.getRemaindSeconds());
							// 获取当前的节数
							int quarterMatch = 0;
							if (Tool.isNotNull(detailLiveItem.getQuarter())) {
								quarterMatch = Integer.valueOf(detailLiveItem.getQuarter())-1;
							}
							int len2 = detailBean.getLiveQuarterItems().size();
							if (len2 > 0) {
								StringBuilder tempBuilder = new StringBuilder();
								// One row per quarter record; quarterNames must have at least len2
								// entries. Scores default to two blanks when the record has none.
								for (int i = 0; i < len2; i++) {
									tempBuilder.setLength(0);
									tempBuilder.append(quarterNames[i]);
									String[] scoreArr = { " ", " " }; // 比分格式:0:0
									BulletinDetailNbaBean.DetailLiveQuarterItem quarterDetail = detailBean
											.getLiveQuarterItems().get(i);
									if (Tool.isNotNull(quarterDetail.getScore())) {
										scoreArr = quarterDetail.getScore().split(":");
									}
									// 根据状态判定显示格式
									if ("1".equals(status)) {//比赛进行中
										// While the match runs, quarters after the current one get
										// only their name.
										if (i < quarterMatch) {
											// 已经结束的节：节名+完_客队比分_主队比分
											tempBuilder.append(wan);	
											tempBuilder.append("_" + scoreArr[0]).append("_" + scoreArr[1]);		
										} else if (i == quarterMatch) {
											// 正在进行的节：节名+剩余时间_客队比分_主队比分
											if(leftTime == null){
												tempBuilder.append(wan);//结束
											}else{
												tempBuilder.append("：" + leftTime);
											}
											tempBuilder.append("_" + scoreArr[0]).append("_" + scoreArr[1]);
										}
									} else if ("2".equals(status)) {
										// 比赛已结束：节名+完_客队比分_主队比分
										tempBuilder.append(wan);	
										tempBuilder.append("_" + scoreArr[0]).append("_" + scoreArr[1]);
									}									
									// Before overtime (quarterMatch below 4) the loop stops at the
									// fifth record, so quarter "4" gives four rows plus the total,
									// while quarter "5" keeps the overtime row.
									if (quarterMatch < 4) {
										if (i == 4) // 未进入加时，不显示加时节
											break;
									}
									nbaLiveData.add(tempBuilder.toString());
								}
								// 总分
								String[] scoreArr  = { " ", " " };
								if (Tool.isNotNull(detailLiveItem.getScore())) {
									scoreArr = detailLiveItem.getScore().split(":");
								}
								tempBuilder.setLength(0);
								tempBuilder.append(quarterZong + "_" + scoreArr[0]).append(
										"_" + scoreArr[1]);
								nbaLiveData.add(tempBuilder.toString());
							}else{
								//没有每节数据，直接显示'第一节，第二节，第三节，第四节';最后是'总分'
								for (int i = 0; i < 4; i++) {
									nbaLiveData.add(quarterNames[i]);
								}
								nbaLiveData.add(quarterZong);
							}
						}else{
							// Without live items the list stays empty, and status and matchData
							// keep whatever an earlier response set.
							Tool.DisplayToast(context, context.getString(R.string.NO_DATA));
						}
						// Checked because the response can arrive after the user has moved to
						// another tab.
						if (curTab == tab2)
							initTabView(TermDetailNbaLive.class);
					} else {
						Tool.DisplayToast(context, detailBean.getRespMesg());
					}
					break;
			}
		}
	};
	
	/**
	 * Does nothing unless the date and both teams are known; otherwise it shows the progress bar
	 * and sends request code 4, whose result goes to detailHandler.
	 */
	private void querySubmit() {
		if(startDate!=null&&homeTeam!=null&&guestTeam!=null){
			progressBar.setVisibility(View.VISIBLE);
			String url=BulletinDetailNbaBean.getDetailURL(1, new String[]{startDate,homeTeam,guestTeam});
			BulletinDetailNbaParser xmlHandler = new BulletinDetailNbaParser(1);
			Net net = new Net(this, url, xmlHandler, detailHandler,4);
			net.start();
		}		
	}
	
	//加载每个tab
	private void initTabView(Class<?> cls) {
		// The old child view is removed first so the container holds only one tab at a time.
		container.removeAllViews();
		// Tab 2 gets the live rows and match state; tabs 1 and 3 get basicParam under
		// "transferValueFlag" as guest, "", home, guest place, home place.
		if (curTab != tab1 && curTab != tab3) {
			if (curTab == tab2){ // 只有中心有数据
				container.addView(getLocalActivityManager().startActivity("",new Intent(context, cls).putStringArrayListExtra("nbaLiveData", nbaLiveData).putExtra("homeTeam", homeTeam).putExtra("guestTeam", guestTeam).putExtra("matchData", matchData).putExtra("status", status).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)).getDecorView());
			}
		} else {
			progressBar.setVisibility(View.GONE);
			if (basicParam == null) {
				basicParam = new ArrayList<String>();
				basicParam.add(guestTeam);				
				basicParam.add("");
				basicParam.add(homeTeam);
				basicParam.add(gPlace);
				basicParam.add(hPlace);
			}	
			container.addView(getLocalActivityManager().startActivity("", new Intent(context, cls).putStringArrayListExtra("transferValueFlag", basicParam).addFlags(
							Intent.FLAG_ACTIVITY_SINGLE_TOP)).getDecorView());
		}
	}
	
	/**
	 *	模拟返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	 	// Back closes the whole group directly instead of passing the key on.
	 	if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
