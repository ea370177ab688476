/*
 * Base screen for a live match quiz detail: it requests race details, goal/card or basketball live
 * events, and the user's bean balance and check-in state through the shared netConnect queue. Each
 * request carries a code, and mHandler or loginHandler switches on it. mHandler hands parsed data
 * to the abstract bind hooks, and loginHandler keeps isChecked, priorBean and currentBean and then
 * redraws the footer. A daemon Timer repeats the detail and event requests until the match status
 * reaches 2. Both handlers use footer and mNoDataView without null checks, so initViews has to run
 * before any response is handled.
 */
package com.cysabex.widget.guesslive.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.cysabex.widget.guesslive.bean.GuessloginUserBean;
import com.cysabex.widget.guesslive.bean.JcRace;
import com.cysabex.widget.guesslive.bean.JcSubject;
import com.cysabex.widget.guesslive.bean.MatchEventResponse;
import com.cysabex.widget.guesslive.bean.SubjectBean;
import com.cysabex.widget.guesslive.utils.ConnectInterfaceUtil;
import com.cysabex.widget.guesslive.utils.GuessAppDate;
import com.cysabex.widget.guesslive.utils.GuessLiveConfig;
import com.cysabex.widget.guesslive.utils.GuessLiveUtils;
import com.cysabex.widget.lotterycontrol.dialog.CustomProgress;
import com.cysabex.widget.scorelive.R;
import com.cysabex.widget.view.FooterView;
import com.cysabex.widget.view.MatchTopView;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.domain.Ro;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.velteren.member.util.UserTool;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseGuessLiveDetailUI extends BaseUI {
	/**
	 * Match status taken from the last successful detail response. It starts at 0, so auto refresh
	 * runs until a response reports 2 or higher.
	 */
	private int status;
	final String DEFAULT_STRING = "-";
	final String DEFAULT_SCORE = "--";
	/**
	 * Splits a score on either an ASCII or a full-width colon, so "2:1" and "2：1" both give two
	 * parts.
	 */
	final String REGEX_SCORE = ":|：";
	/**
	 * Like REGEX_SCORE, but also splits on '^'.
	 */
	final String REGEX_TABLE_SCORE=":|：|\\^";
	/**
	 * Request codes handed to NetParam and switched on in the handlers.
	 * NET_GET_GUESS_DATA_CHECKED_IN marks the balance fetch made after a successful check-in, so
	 * its response shows the gain instead of only storing the count.
	 */
	final int NET_CONNECTED = 1201;
	final int NET_GET_GUESS_DATA = 1202;
	final int NET_ZC_MATCH_EVENT = 1203;
	final int NET_LC_MATCH_EVENT = 1204;
	final int NET_GET_GUESS_DATA_CHECKED_IN = 1205;
	protected MatchTopView matchTopView;
	protected FooterView footer;
	/**
	 * Whether today's beans have been claimed. It drives the footer button look and blocks repeat
	 * claims in onFooterBtn1Click.
	 */
	boolean isChecked = false;
	protected View mView;
	protected String mQuizID;
	protected String mFixId;
	public List<JcSubject> savedJcSubjectList_head = new ArrayList<JcSubject>();// 保存最新的赔率
	public List<JcSubject> savedJcSubjectList_second = new ArrayList<JcSubject>();// 保存次新的赔率
	private int priorBean;// 之前的金币数
	private int currentBean;// 任务完成之后的总金币数
	protected boolean isAutoRefresh = false;// 是否自动刷新
	protected int AutoRefreshtime = 10;// 自动刷新时间（秒）
	Timer timer;//LiveBase刷新定时器
	TimerTask timerTask;//LiveBase刷新定时器任务
	protected SubjectBean mSubjectBean;//竞彩实体类
	protected List<MatchEventResponse> mMatchList = new ArrayList<MatchEventResponse>();//足彩事件列表
	protected List<String> mLcMatchList = new ArrayList<String>();//篮彩事件列表
	protected CustomProgress mCustomProgress;
	protected View mNoDataView;
	protected TextView mTvRefreshAgain;
	protected List<JcSubject> savedJcSubjectList_foot = new ArrayList<JcSubject>();//不变数据的扩展列表 （赔率一个，附加投注信息一个，也要在handler中转化。）
	
	public abstract void updateMatchEvent();
	protected abstract void bindMatchEvent();
	public abstract void bindRaceDetails(JcRace jcRace, String frozen);
	
	/**
	 * Handles responses for race details and match events. Error and null-bean cases show the
	 * no-data view so the user can retry.
	 */
	Handler mHandler=new BaseNetHandler(context){
		public void handleFirst() {
			if(mCustomProgress!=null){
				// Hides the spinner 100 ms after any response arrives, whatever the outcome.
				mCustomProgress.postDelayed(new Runnable() {
					@Override
					public void run() {
						mCustomProgress.setVisibility(View.GONE);
					}
				}, 100);
			}
		}

		@Override
		public void handleNetError() {
			super.handleNetError();
			mNoDataView.setVisibility(View.VISIBLE);
		}

		@Override
		public void handleBeanNull() {
			super.handleBeanNull();
			mNoDataView.setVisibility(View.VISIBLE);
		}

		public void handleBean(int returnCode, BaseBean baseBean) {
			switch (returnCode) {
			case NET_CONNECTED:
				try {
					mSubjectBean = JSON.parseObject(
							baseBean.getRespMesg(), SubjectBean.class);
					// Each missing level (bean, ro, race details) ends with the same toast and
					// leaves the current views as they are.
					if(mSubjectBean == null){
						UiTool.DisplayToast(context, "网络连接错误,请稍候再试...");
						return;
					}
					Ro ro = mSubjectBean.ro;
					if (ro == null){
						UiTool.DisplayToast(context, "网络连接错误,请稍候再试...");
						return;
					}
					String respCode = ro.respCode;
					if ("0000".equals(respCode)) {
						JcRace jcRaceBean = mSubjectBean.getRaceDetails();
						if (jcRaceBean == null){
							UiTool.DisplayToast(context, "网络连接错误,请稍候再试...");
							return;
						}
						mNoDataView.setVisibility(View.GONE);
						bindRaceDetails(jcRaceBean,mSubjectBean.frozen);
						// Stored after binding, so the next timer tick can decide whether to stop
						// refreshing.
						status = jcRaceBean.status.shortValue();
					}else if("9999".equals(respCode)){
						UiTool.DisplayToast(context, "服务请求繁忙，正在努力加载中....");
						mNoDataView.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					e.printStackTrace();
					mNoDataView.setVisibility(View.VISIBLE);
				}
				break;
			case NET_ZC_MATCH_EVENT:
				try {
				JSONObject matchObject = JSON.parseObject(baseBean.getRespMesg());
				JSONArray array = matchObject.getJSONArray("list");
				if(array != null){
					// The list is replaced even when it is empty, but an empty list returns before
					// binding, so the screen keeps showing the previous events.
					mMatchList = JSON.parseArray(array.toJSONString(), MatchEventResponse.class);
					if(mMatchList == null || mMatchList.size() == 0)return;
					bindMatchEvent();
				}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case NET_LC_MATCH_EVENT:
				try {
				JSONObject lcObject = JSON.parseObject(baseBean.getRespMesg());
				JSONArray lcArray = lcObject.getJSONArray("list");
				if(lcArray == null)return;
				mLcMatchList = JSON.parseArray(lcArray.toJSONString(), String.class);
				if(mLcMatchList == null || mLcMatchList.size() == 0)return;
				bindMatchEvent();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
	};
	
	/**
	 * 填充底部状态栏
	 */
	protected void changeFooterStatus() {
		// For a guest the footer shows a fixed name, a zero balance and an active claim button.
		// For a user the balance is winning plus received currency, e.g. 100 + 20 shows "120".
		if (AppData.userData == null) {
			footer.setFooterUserText("游客");
			footer.setFooterBeansText("0");
			footer.setFooterBtn1Bg(R.drawable.check_in);
			footer.setFooterBtn1Text("领豆");
			footer.setFooterBtn1TextColor(R.color.guess_live_white);
		} else {
			footer.setFooterUserText(StringTool.getNotNullStr(AppData.userData.getAccount()));
			if (GuessAppDate.moneyrcordbean != null) {
				footer.setFooterBeansText(String.valueOf(GuessAppDate.moneyrcordbean.winningCurrency + GuessAppDate.moneyrcordbean.receiveCurrency));
			} else {
				footer.setFooterBeansText("0");
			}
			if (isChecked) {
				footer.setFooterBtn1Bg(R.drawable.corner2);
				footer.setFooterBtn1Text("已领豆");
				footer.setFooterBtn1TextColor(R.color.guess_live_black);
			} else {
				footer.setFooterBtn1Bg(R.drawable.check_in);
				footer.setFooterBtn1Text("领豆");
				footer.setFooterBtn1TextColor(R.color.guess_live_white);
			}
		}
	}
	
	public void updateGuessDetails(){
		getGuessLiveDetailData();
	}
	
	/**
	 * 开始刷新任务
	 * @param $time 刷新间隔（秒）
	 */
	public void startAutoRefreshTask(int $time) {
		// The interval is in seconds. For example, 10 gives a period of 10000 ms with no initial
		// delay, so the first refresh runs at once.
		System.out.println("startAutoRefreshTask--AutoRefreshtime=="
				+ $time);
		// The task and timer are only created when absent, so repeated calls never stack timers.
		// To change the interval, call stopAutoRefreshingTask first.
		if (timerTask == null) {
			timerTask = new TimerTask() {
				@Override
				public void run() {
					// This runs on the timer's background thread and only queues requests; the
					// results come back through the handlers.
					if (status < 2) {
						updateGuessDetails();
						updateMatchEvent();
					}
				}
			};
		}
		if (timer == null) {
			timer = new Timer(true);
			timer.scheduleAtFixedRate(timerTask, 0, $time * 1000);
		}

	}
	
	/**
	 * 停止刷新任务
	 */
	public void stopAutoRefreshingTask() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			// A cancelled TimerTask cannot be scheduled again, so both fields are nulled to let
			// startAutoRefreshTask build fresh ones.
			timerTask.cancel();
			timerTask = null;
		}
	}
	/**
	 * Handles check-in, balance and check-in status responses. Every response, including a failed
	 * parse, ends in changeFooterStatus so the footer matches isChecked and the stored balance.
	 */
	public BaseNetHandler loginHandler =new BaseNetHandler(context) {
		public void handleFirst() {
		}
		

		public void handleBean(int returnCode, BaseBean baseBean) {
			boolean isLogin=false;
			switch (returnCode) {
				// isChecked is only ever set to true here, never cleared on failure. A successful
				// check-in fetches the count again, so its response records currentBean and shows
				// the gain.
				case 0:
					try {
						JSONObject loginObject = JSON.parseObject(baseBean.getRespMesg());
						JSONObject objectRo = loginObject.getJSONObject("ro");
						String resultCode = objectRo.getString("respCode");
						if ("0000".equals(resultCode)) {
							isChecked = true;
						}
					} catch (Exception e) {
						e.printStackTrace();
						// 解析异常与登录异常一起处理
					}
					// The follow-up balance fetch is only queued when check-in succeeded and a
					// user and connector exist.
					if (isChecked && AppData.userData != null && netConnect != null) {
						// 获取金币信息
						netConnect.addNet(new NetParam(BaseGuessLiveDetailUI.this.context, ConnectInterfaceUtil.getUserdateURL(), null, loginHandler, NET_GET_GUESS_DATA_CHECKED_IN));
					}
					break;
				case NET_GET_GUESS_DATA_CHECKED_IN:// 领豆后的金币信息
					try {
						GuessloginUserBean loginbean = JSON.parseObject(baseBean.getRespMesg(), GuessloginUserBean.class);
						GuessAppDate.moneyrcordbean = loginbean.moneyRcord;
						if (GuessAppDate.moneyrcordbean != null) {
							currentBean = GuessAppDate.moneyrcordbean.receiveCurrency + GuessAppDate.moneyrcordbean.winningCurrency;
							// The start point passed to the footer animation is left at (0,0).
							int[] location = new int[2];// 金币飞动的起始坐标
							// The gain is the difference between the two totals, e.g. priorBean
							// 120 and currentBean 150 animate +30.
							footer.setFooterBtn1ClickShow(BaseGuessLiveDetailUI.this.context, location, currentBean - priorBean);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case NET_GET_GUESS_DATA:
					try {
						String userRespMesg = baseBean.getRespMesg();
						GuessloginUserBean	loginbean =JSON.parseObject(userRespMesg,GuessloginUserBean.class);
						GuessAppDate.moneyrcordbean=loginbean.moneyRcord;
						if (GuessAppDate.moneyrcordbean != null) {
							// Before check-in the total is kept as the baseline; after it, the
							// total is the new value.
							if (!isChecked) {// 未签到
								priorBean = GuessAppDate.moneyrcordbean.receiveCurrency + GuessAppDate.moneyrcordbean.winningCurrency;
							}else{
								currentBean = GuessAppDate.moneyrcordbean.receiveCurrency + GuessAppDate.moneyrcordbean.winningCurrency;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case GuessLiveUI.NET_GET_GUESS_STATUS:// 查询签到状态
					try {
						JSONObject statusObject = JSON.parseObject(baseBean.getRespMesg());
						JSONObject objectRo = statusObject.getJSONObject("ro");
						String resultCode = objectRo.getString("respCode");
						if ("0000".equals(resultCode)) {
							// Only a signInfo of 1 counts as claimed; any other value resets
							// isChecked to false. A response code other than "0000" leaves
							// isChecked unchanged.
							int signinfo = statusObject.getIntValue("signInfo");
							if (signinfo == 1) {
								isLogin = true;
							}
							isChecked = isLogin;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
			}

			changeFooterStatus();

		}
	};
	
	/**
	 * 获取用户数据
	 */
	public void getUserData(){
		// Guests send no request, and no request is queued after releaseBase has cleared the
		// connector.
		if (AppData.userData != null) {
			String url = ConnectInterfaceUtil.getUserdateURL();
			NetParam netParam = new NetParam(context, url, null,loginHandler, NET_GET_GUESS_DATA);
			if (netConnect != null)
				netConnect.addNet(netParam);
		}
	}
	
	/**
	 * 查询是否已领豆
	 */
	private void getUserCheckInStatus(){
		if (AppData.userData != null) {
			String url = ConnectInterfaceUtil.getCheckInStatusURL();
			NetParam checkParam = new NetParam(context, url, null,loginHandler, GuessLiveUI.NET_GET_GUESS_STATUS);
			if (netConnect != null)
				netConnect.addNet(checkParam);
		}
	}
	/**
	 * 增加领取金币
	 */
	public void getUserCheckInBeans(){

		// The request uses code 0, which loginHandler treats as the check-in result.
		String url = ConnectInterfaceUtil.getguessloginURL();

		NetParam netParam = new NetParam(context, url, null,loginHandler,0);//领豆
		netConnect.addNet(netParam);
	}
	
	/**
	 * 获取竞彩详情数据
	 */
	public void getGuessLiveDetailData(){
		String baseUrl = GuessLiveConfig.G_serverUrl + GuessLiveConfig.S_guessLiveDetailUrl;
        HashMap<String, Object> businessMap = new HashMap<String, Object>();
        // mQuizID is never null here, because onCreate replaces a missing id with "".
        businessMap.put("quizId", mQuizID);
        businessMap.put("status", "1");
        String url = HttpParamTool.getResultUrl(baseUrl, businessMap);
		NetParam netParam = new NetParam(context, url, null, mHandler, NET_CONNECTED);
		if (this.netConnect != null) {
			this.netConnect.addNet(netParam);
		}
	}
	
	/**
	 * 获取足彩事件数据（进球和红黄牌）
	 */
	public void getZcMatchEvent(){

		String baseUrl = GuessLiveConfig.G_serverUrl + GuessLiveConfig.S_guessLiveZcMatchEventUrl;
        HashMap<String, Object> businessMap = new HashMap<String, Object>();
        businessMap.put("fixId", mFixId);
        String url = HttpParamTool.getResultUrl(baseUrl, businessMap);
		NetParam netParam = new NetParam(context, url, null, mHandler, NET_ZC_MATCH_EVENT);
		if (this.netConnect != null) {
			this.netConnect.addNet(netParam);
		}
	}
	
	/**
	 * 获取篮彩事件数据（实况）
	 */
	public void getLcMatchEvent(){

		String baseUrl = GuessLiveConfig.G_serverUrl + GuessLiveConfig.S_guessLiveLcMatchEventUrl;
        HashMap<String, Object> businessMap = new HashMap<String, Object>();
        businessMap.put("fixId", mFixId);
        String url = HttpParamTool.getResultUrl(baseUrl, businessMap);
		NetParam netParam = new NetParam(context, url, null, mHandler, NET_LC_MATCH_EVENT);
		if (this.netConnect != null) {
			this.netConnect.addNet(netParam);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The interval comes from the shared HttpParamTool setting rather than the default of 10
		// seconds.
		AutoRefreshtime = HttpParamTool.G_guessforreflushtime;// 刷新时间（单位：秒）
		Intent myIntent = getIntent();
		if(myIntent != null){
			mQuizID = myIntent.getStringExtra("Id");//编号
			mFixId = myIntent.getStringExtra("fixId");//比赛事件的编号
		}
		if (!StringTool.isNotNull(mQuizID))mQuizID = "";
		// Status and balance are requested at creation so isChecked and priorBean are ready before
		// the user taps the claim button.
		getUserCheckInStatus();
		getUserData();
	}

	protected void initViews() {
		this.matchTopView = (MatchTopView) findViewById(R.id.matchTopView);
		this.footer = (FooterView) findViewById(R.id.footer);
		this.footer.setFooterShareBg(R.drawable.guess_live_share);
		this.footer.setFooterBtn2Visble(false);
		this.footer.setTotalFooterBg(R.color.guess_live_dark_gray);
		footerOnFooterClickListener();
		mCustomProgress = (CustomProgress)findViewById(R.id.mCustomProgress);
		mNoDataView = findViewById(R.id.no_data_view);
		mTvRefreshAgain = (TextView) findViewById(R.id.tv_refresh_again);
		
		// The number font is loaded from assets on every call to initViews.
		Typeface typeface = Typeface.createFromAsset(getAssets(),"fonts/font_impact_num.ttf");
		matchTopView.setTypeface(typeface);
	}

	private void footerOnFooterClickListener() {
		footer.setOnFooterClickListener(new FooterView.OnFooterClickListener() {
			@Override
			public void onFooterUserClick(View v) {
				if (AppData.userData == null) {
					ActivityTool.toHostNativeByUikey(context, "uikey_user_login");
				} else {
					ActivityTool.forwardTarget(context, GuessUserCenterUI.class);
				}
			}  

			@Override
			public void onFooterBtn1Click(View v) {
				if (!UserTool.isLogin()) {// 跳转到登录
					ActivityTool.toHostNativeByUikey(context, "uikey_user_login");
				} else if (!isChecked) {
					// The balance request is queued before the claim so that its response can
					// record priorBean while isChecked is still false.
					getUserData();
					getUserCheckInBeans();
				}
			}

			@Override
			public void onFooterBtn2Click(View v) {
			}

			@Override
			public void onFooterShareClick(View v) {
				GuessLiveUtils.share(context, v, "即时竞猜",
						"即时竞猜详情页按钮分享",R.string.guess_live_guess_detail_section_1);
			}
		});
	}
	
	protected void setClickListener(){
		// Only the retry text reloads; taps elsewhere on the no-data view do nothing.
		mNoDataView.setOnClickListener(null);
		mTvRefreshAgain.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(mCustomProgress!=null){
					// The spinner is shown again here and hidden by mHandler.handleFirst when the
					// response arrives.
					mCustomProgress.setVisibility(View.VISIBLE);
				}
				getGuessLiveDetailData();
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The timer is stopped here as well as in exit, so a screen destroyed without the back key
		// does not keep refreshing.
		stopAutoRefreshingTask();
		releaseBase();//用于把netconnect置为空
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is routed through exit so the timer stops and subclass data is cleared before the
		// screen finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	protected void exit(){
		stopAutoRefreshingTask();
		finish();
		exitWithClearData();
		releaseBase();
	}
	
	protected abstract void exitWithClearData();

	@Override
	public void onResume() {
		super.onResume();
		// Both are queried again on each resume, so the footer reflects a login or check-in done
		// on another screen.
		getUserData();
		getUserCheckInStatus();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are forwarded to S_acpShare only when it has been set.
		if (AcpConfig.S_acpShare != null) {
			AcpConfig.S_acpShare.authorizeCallBack(requestCode, resultCode, data);
		}
	}
}
