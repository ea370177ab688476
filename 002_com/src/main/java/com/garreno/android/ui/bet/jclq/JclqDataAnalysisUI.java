/*
 * Shows a basketball match header (guest, handicap, home, deadline and team icons) and hosts three
 * tab activities (basic data, head-to-head record, recent results) inside one scrolling body.
 * onCreate reads a four-entry string list from the intent and fills the header. It then embeds the
 * tab chosen by the request-code extra and fires a network request whose answer arrives at
 * BasicDataHanler. On a successful answer the list is reshaped and the two place labels are
 * filled. The same list is handed to each tab activity as it is loaded, and the tab buttons swap
 * the embedded activity and restyle themselves through setFocus.
 */
package com.garreno.android.ui.bet.jclq;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.basedata.BaseBean;
import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.kjgg.BulletinDetailNbaBean;
import com.garreno.android.handler.BaseNetHandler;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.control.CustomScrollControl;
import com.garreno.android.ui.kjgg.TermDetailJclqUI;
import com.garreno.android.xmlparser.kjgg.BulletinDetailNbaParser;

import java.util.ArrayList;

/********************************************************
 * @ClassName: JclqDataAnalysisUI 
 * @Description: 竞彩篮球数据分析页面（包含基本、对战、近期赛果）
 ********************************************************/
public class JclqDataAnalysisUI extends ActivityGroup {
	
	private TextView lc_matchItem_guest; // 客队名

	private TextView lc_matchItem_concede; // 让分
		
	private TextView lc_matchItem_home; // 主队名
	
	private ImageView lc_matchItem_homeImg;// 主队图标

	private ImageView lc_matchItem_guestImg;// 客队图标

	private TextView lc_matchItem_endtime; // 截止时间
	
	private CustomScrollControl lc_conBody;//body
	
	private Button lc_jiben;//基本资料
	
	private Button lc_duizhan;//对战记录
	
	private Button lc_nearesult;//近期赛果
	
	/**
	 * Intent extra key whose string value ("0", "1" or "2") picks the tab opened first.
	 */
	public static String LC_requestCode="lcdata";//点击页面传递的参数
	
	/**
	 * Tab indexes shared by getSubModel and onResult; any other value loads no tab and highlights
	 * no button.
	 */
	public static final int data_jiben=0; //基本资料
	
	public static final int data_duizhan=1;//对战记录
	
	public static final int data_nearesult=2;//近期赛果
	
	private TextView lc_jp_pos_ke;//客队动态客队主场
	
	private TextView lc_jp_pos_zhu;//主队动态主队客场
	
	private Context context;
	
	private String kedui; // 客队名
	
	private String type; // 让分
	
	private String zhudui; // 主队名
	
	private String matchTime; // 截止时间
	
	/**
	 * Read from the intent in getData, holding guest, handicap, home and deadline in that order;
	 * setViewData reshapes it after a successful response.
	 */
	private ArrayList<String> list;
	
	/**
	 * Set only by the handler, so it stays null until the request returns.
	 */
	private BulletinDetailNbaBean basicddata;

	private Handler BasicDataHanler = new BaseNetHandler(this){
		@Override
		public void handleBean(final int returnCode, BaseBean baseBean) {
			switch (returnCode) {
			// Matches the 55 passed to Net in getConnect; other return codes are ignored.
			case 55:
					basicddata = (BulletinDetailNbaBean) baseBean;
					duiZhenInfoResult();
				break;
			}
		}

		@Override
		public void handleFirst() {}

	};

	/* (非 Javadoc) 
	 * <p>Title: onCreate</p> 
	 * @param savedInstanceState 
	 * @see android.app.ActivityGroup#onCreate(android.os.Bundle) 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// getData must run before initView, because initView writes kedui, type, zhudui and
		// matchTime into the header and passes list to the first tab; Tool.initNBATeamLog is
		// called before setNBAImage reads Config.NBATeamImg.
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lc_analysispage);
		context=this;
		getData();
		Tool.initNBATeamLog(context);
		initView();
		getConnect();
		viewClick();
		setNBAImage();
	}
	
	
	/**
	 * 
	 * @Title: getSubModel
	 * @Description: 获取点击页面的类型
	 * @return int  
	 */
	private int getSubModel() {
		Intent intent=getIntent();
		// A missing extra falls back to "0", the basic-data tab; a non-numeric value makes
		// parseInt throw NumberFormatException.
		return Integer.parseInt(intent.getStringExtra(LC_requestCode)!=null?intent.getStringExtra(LC_requestCode):"0");
	}

	/**
	 * 初始化控件
	 * @Title: initView 
	 * @return void  
	 */
	private void initView(){
		lc_conBody=(CustomScrollControl)findViewById(R.id.lc_conBody);
		lc_jiben=(Button)findViewById(R.id.lc_jiben);
		lc_duizhan=(Button)findViewById(R.id.lc_duizhan);
		lc_nearesult=(Button)findViewById(R.id.lc_nearesult);
		lc_matchItem_guest = (TextView) findViewById(R.id.lc_matchItem_guest);
		lc_matchItem_home = (TextView) findViewById(R.id.lc_matchItem_home);
		lc_matchItem_concede = (TextView) findViewById(R.id.lc_matchItem_concede);
		lc_matchItem_guestImg = (ImageView) findViewById(R.id.lc_matchItem_guestImg);
		lc_matchItem_homeImg = (ImageView) findViewById(R.id.lc_matchItem_homeImg);
		lc_jp_pos_ke=(TextView)findViewById(R.id.lc_jp_pos_ke);
		lc_jp_pos_zhu=(TextView)findViewById(R.id.lc_jp_pos_zhu);
		lc_matchItem_endtime = (TextView) findViewById(R.id.lc_matchItem_endtime);
		lc_matchItem_guest.setText(kedui);
		lc_matchItem_concede.setText(type);
		lc_matchItem_home.setText(zhudui);
		lc_matchItem_endtime.setText(matchTime);
		TextView gc_title_txt=(TextView)findViewById(R.id.gc_title_txt);
		gc_title_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(
				R.dimen.titleTxtSize));
		// The tab matching the request code is loaded here.
		onResult(getSubModel());
	}
	
	/**
	 * 
	 * @Title: setViewData 
	 * @Description: 设置view数据 
	 * @return void  
	 */
	private void setViewData(){
		
		// Runs only while the list still has exactly four entries, so a later response cannot
		// reshape it again. Example: [guest, handicap, home, deadline] drops the deadline and
		// gains the two places, becoming [guest, handicap, home, gPlace, hPlace].
		if (list != null && list.size() == 4) {
			if(basicddata != null && basicddata.getTitleBean() != null) {
				list.remove(3);
				list.add(basicddata.getTitleBean().getgPlace());
				list.add(basicddata.getTitleBean().gethPlace());
				// Place labels sit beside the team names, wrapped in parentheses.
				lc_jp_pos_ke.setText("(" + Tool.getNonNullStr(basicddata.getTitleBean().getgPlace()) + ")");
				lc_jp_pos_zhu.setText("(" + Tool.getNonNullStr(basicddata.getTitleBean().gethPlace()) + ")");
			}			
		}
	}
	/*****************get data****************/
	/**
	 * 
	 * @Description: 获取字段值 
	 * @return void  
	 */
	private void getData() {
		list = getIntent().getStringArrayListExtra("transferValueFlag");

		// Once the list is non-empty, indexes 0 to 3 are read without a size check, so at least
		// four entries are expected.
		if (list!=null&&list.size()>0) {
			kedui = (list.get(0).toString().length() > 0 && list.get(0) != null) ? list
					.get(0).toString()
					: "";
			type = (list.get(1).toString().length() > 0 && list.get(1) != null) ? list
					.get(1).toString()
					: "";
			zhudui = (list.get(2).toString().length() > 0 && list.get(2) != null) ? list
					.get(2).toString()
					: "";
			matchTime = list.get(3);
		}
	}
	
	/**
	 * 
	 * @Title: LCloadingView
	 * @Description: 基本、对战、近期赛果切换
	 */
	@SuppressWarnings("rawtypes")
	private void LCloadingView(Class loadClass,View button){
		// The previous tab's view is cleared first, so only one tab's decor view sits in the body.
		lc_conBody.removeAllViews();
		Intent intent=new Intent(context, loadClass);
		intent.putStringArrayListExtra("transferValueFlag", list);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Every tab is started under the same empty id in the local activity manager, so a new tab
		// replaces the old one under that key; with FLAG_ACTIVITY_SINGLE_TOP, reloading the tab
		// already shown reuses its activity.
		Window childWindows=JclqDataAnalysisUI.this.getLocalActivityManager()
		.startActivity("", intent);
		lc_conBody.addView(childWindows.getDecorView());
		setFocus(button);
	}

	/**
	 * 分页样式
	 * 
	 * @param button 选中的按钮
	 */
	public void setFocus(View button) {
		// All three buttons are reset to black text and the nba_tab_1 background first. The
		// selected button is styled afterwards because it is one of the three and would otherwise
		// lose its highlight.
		Tool.changeTxtlColor(lc_duizhan, R.color.black, context);
		Tool.changeTxtlColor(lc_nearesult, R.color.black, context);
		Tool.changeTxtlColor(lc_jiben, R.color.black, context);

		Tool.changeBG(lc_duizhan, R.drawable.nba_tab_1, context);
		Tool.changeBG(lc_nearesult, R.drawable.nba_tab_1, context);
		Tool.changeBG(lc_jiben, R.drawable.nba_tab_1, context);

		Tool.changeTxtlColor(button, R.color.white, context);
		Tool.changeBG(button, R.drawable.nba_tab_2, context);
	}
	
	/**
	 * 
	 * @Title: onResult
	 * @Description: 加载数据
	 * @param requestCode   
	 * @return void  
	 */
	private void onResult(int requestCode) {
		// Called once from initView for the starting tab; later switches come from the click
		// listeners set in viewClick.
		switch (requestCode) {
		case data_jiben:
			LCloadingView(JclqBasicDataUI.class, lc_jiben);
			break;
		case data_duizhan:
			LCloadingView(JclqWarRecordDataUI.class, lc_duizhan);
			break;
		case data_nearesult:
			LCloadingView(JclqNearFutureResultUI.class, lc_nearesult);
			break;
		}
	}
	/*****************view click****************/
	/**
	 * 
	 * @Title: viewClick
	 * @Description: 设置点击事件
	 */
	private void viewClick(){
		lc_jiben.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				LCloadingView(JclqBasicDataUI.class,lc_jiben);
			}
		});
		 
		lc_duizhan.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				LCloadingView(JclqWarRecordDataUI.class,lc_duizhan);
			}
		});
		
		lc_nearesult.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				LCloadingView(JclqNearFutureResultUI.class,lc_nearesult);
			}
		});
	}
	
	

	/**
	 * 设置篮球队图片
	 * 
	 * @Title: setNBAImage
	 */
	private void setNBAImage() {
		// Icons are looked up by the trimmed team name passed through
		// TermDetailJclqUI.getKetrStr2; a name with no entry leaves that ImageView unchanged.
		Integer guestImgId = Config.NBATeamImg.get(TermDetailJclqUI.getKetrStr2(kedui.trim()));
		Integer homeImgId = Config.NBATeamImg.get(TermDetailJclqUI.getKetrStr2(zhudui.trim()));
		if (guestImgId != null) {
			lc_matchItem_guestImg.setImageDrawable(context.getResources().getDrawable(guestImgId));
		}
		if (homeImgId != null) {
			lc_matchItem_homeImg.setImageDrawable(context.getResources().getDrawable(homeImgId));
		}
	}
	
	/**
	 * 
	 * @Title: getConnect
	 * @Description: 请求
	 * @return void  
	 */
	private void getConnect(){
		// The URL and the parser both take Config.titleData, and the URL also gets the guest and
		// home names; the response is delivered to BasicDataHanler with return code 55.
		String URL = BulletinDetailNbaBean.getDetailURL(Config.titleData, new String[]{kedui, zhudui}); 
		BulletinDetailNbaParser bulletinDetailNbaParser = new BulletinDetailNbaParser(Config.titleData);
		Net bulletinNet = new Net(this, URL, bulletinDetailNbaParser, BasicDataHanler, 55);
		bulletinNet.start();
	}
	
	/**
	 * 
	 * @Title: duiZhenInfoResult
	 * @Description: 请求结果处理
	 * @return void  
	 */
	private void duiZhenInfoResult(){
		// Only the ok and fail codes are handled. Ok reshapes the list and fills the place labels,
		// fail shows the server message as a toast, and any other code is ignored.
		String  respCode = basicddata.getRespCode();
		if (respCode.equalsIgnoreCase(Config.respCode_ok)) {
			/** 设置数据 */
			setViewData();
		} else if(respCode.equalsIgnoreCase(Config.respCode_fail)){
			Tool.DisplayToast(this, basicddata.getRespMesg());
		}
	}
}
