/*
 * Shows the current and previous issue of a lottery with two countdowns that tick each second. One
 * counts down to the betting cutoff. The other counts down to the draw; when the draw time is
 * zero, the last draw's five numbers are shown in its place. bindLinearLayout inflates the layout
 * and starts two threads that post a tick to timeHandler every second once data has loaded. The
 * handler decrements the counters on its own thread and calls getCurrentTerm to refetch when a
 * counter reaches zero. Fetch results arrive on currentTermHandler, which fills the views and
 * notifies the host. Nothing loads until getCurrentTerm is first called, because ticks are gated
 * on GetNetData_State.
 */
package com.garreno.android.ui.control;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velteren.common.util.DebugLog;
import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.bet.CurrentTermBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.xmlparser.bet.CurrentTermParser;

import java.util.Vector;
import java.util.regex.Pattern;

public class Gd11x5TermControl extends LinearLayout {
	private View TermView;
	private Context context;
	//当前期
	public TextView nowTermTV;
	//截至时间
	public TextView deadTimeTV;
	//上期
	public TextView prevTermTV;
	//剩余时间
	private TextView openTimeTV;
	
	public LinearLayout lotteryTimeLayout;
	public LinearLayout lotteryNumLayout;
	
	public TextView ball1TV;
	public TextView ball2TV;
	public TextView ball3TV;
	public TextView ball4TV;
	public TextView ball5TV;
	
	//倒计时状态，true时开始倒计时
	public boolean Countdown_State=true;
	private Handler handler;
	private Handler refreshHandler;
	
	/**
	 * Set true only after a successful fetch. Until then the threads post no ticks, and any failed
	 * or unrecognised reply clears it, which pauses both countdowns.
	 */
	private boolean GetNetData_State=false;
	/**
	 * True when the last fetch reported a draw time above 0. A term fetched with no draw time left
	 * therefore does not trigger a refetch from the draw countdown.
	 */
	private boolean OpenTime_State = false;
	
	private final int MSG_CUTOFF_CODE=1001;
	private final int MSG_OPEN_CODE=1002;
	/**
	 * Seconds left, taken as absolute values of the term's deadline and open time fields.
	 */
	private int cutOffTime;
	private int openTime;
	
	private String TAG = "GD11X5";
	
	private String playType;
	private String lotteryType;
	public Gd11x5TermControl(Context context) {
		super(context);this.context=context;
	}
	public Gd11x5TermControl(Context context, AttributeSet attrs) {
		super(context, attrs);this.context=context;
	}
	
	/**
	 * handler receives MSG_OPEN_CODE after each successful bind of values, and refreshHandler
	 * receives 1003 when a fetch fails.
	 */
	public void bindLinearLayout(Context context, Handler handler,Handler refreshHandler,String caizhong, String playType) {
		this.context=context;
		this.handler = handler;
		this.refreshHandler = refreshHandler;
		this.playType=playType;
		this.lotteryType = caizhong;
		Countdown_State = true;
		TermView = LayoutInflater.from(context).inflate(R.layout.gd11x5_term, null);
		addView(TermView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		lotteryTimeLayout = (LinearLayout)findViewById(R.id.lotteryTimeLayout);
		lotteryNumLayout = (LinearLayout)findViewById(R.id.lotteryNumLayout);
		
		nowTermTV = (TextView) TermView.findViewById(R.id.nowterm);
		deadTimeTV = (TextView) TermView.findViewById(R.id.endtime);
		prevTermTV = (TextView) TermView.findViewById(R.id.beforeterm);
		openTimeTV = (TextView) TermView.findViewById(R.id.opentime);
		
		ball1TV = (TextView) findViewById(R.id.bullet_ball_1);
		ball2TV = (TextView) findViewById(R.id.bullet_ball_2);
		ball3TV = (TextView) findViewById(R.id.bullet_ball_3);
		ball4TV = (TextView) findViewById(R.id.bullet_ball_4);
		ball5TV = (TextView) findViewById(R.id.bullet_ball_5);
		// Every call starts two more threads alongside any already running.
		CutOffTimeRun cutOffTimeRun = new CutOffTimeRun();
		cutOffTimeRun.start();
		OpenTimeRun openTimeRun = new OpenTimeRun();
		openTimeRun.start();
	}
	
	public void getCurrentTerm(String iCaiZhong, String playType) {
		DebugLog.logOnFile(TAG, "%s", "--getCurrentTerm--");
		String cur_url = CurrentTermBean.getCurrentTermURL(iCaiZhong, "0", playType);
		CurrentTermParser XmlHandler = new CurrentTermParser();
		// Net is given 18, the same code currentTermHandler treats as a reply; any other code
		// marks the fetch as failed.
		Net crtTermNet = new Net(context, cur_url, XmlHandler, currentTermHandler, 18);
		crtTermNet.start();
	}
	
	/**
	 * Static, so the latest term is shared by every instance and readable by other classes.
	 */
	public static CurrentTermBean currentTermBean;
	private Handler currentTermHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 18:{
				currentTermBean=(CurrentTermBean)msg.obj;
				currentTermResult();
				}
				break;
			default:
				// Other codes clear the state but send no failure notice to refreshHandler.
				GetNetData_State = false;
				break;
			}
		}
	};
	
	private void currentTermResult(){
		if(currentTermBean !=null){
			String respCode = currentTermBean.getRespCode();
			if(respCode.equalsIgnoreCase(Config.respCode_ok)){
				GetNetData_State = true;
				bindValues();
			}else{
				GetNetData_State = false;
				notifyFailResultRefreshToUI();
			}
		}else{
			GetNetData_State=false;
			notifyFailResultRefreshToUI();
		}
	}
	
	private void notifyOmissionToUI(){
		Message msg = new Message();
		msg.what = MSG_OPEN_CODE;
		handler.sendMessage(msg);
	}
	
	private void notifyFailResultRefreshToUI(){
		Message msg = new Message();
		msg.what = 1003;
		refreshHandler.sendMessage(msg);
	}
	
	private void bindValues() {
		// Math.abs makes a negative field positive, so -90 becomes 90 seconds. A non-numeric field
		// makes Integer.parseInt throw NumberFormatException.
		cutOffTime = Math.abs(Integer.parseInt(currentTermBean.getDeadLine()));	
		deadTimeTV.setText(setDateTime(this.cutOffTime));
		openTime = Math.abs(Integer.parseInt(currentTermBean.getOpenTime()));
		DebugLog.logOnFile(TAG, "%s", "--bindValues--"+cutOffTime+" | "+ openTime);
		
		// A draw time above 0 shows the draw countdown; otherwise the drawn numbers are shown
		// instead.
		if(openTime>0){
			DebugLog.logOnFile(TAG, "%s", "--openTime > 0--");
			openTimeTV.setText(setDateTime(this.openTime));
			lotteryTimeLayout.setVisibility(View.VISIBLE);
			lotteryNumLayout.setVisibility(View.GONE);
			OpenTime_State = true;
		}else{
			DebugLog.logOnFile(TAG, "%s", "--openTime <= 0--");
			lotteryTimeLayout.setVisibility(View.GONE);
			lotteryNumLayout.setVisibility(View.VISIBLE);
			OpenTime_State = false;
		}
		
		String nowTerm = Tool.dealTermLastSecond(currentTermBean.getPeriodicalNum());
		nowTermTV.setText(nowTerm);
		String lastIssueNo = Tool.dealTermLastSecond(currentTermBean.getLastIssueNo());
		prevTermTV.setText(lastIssueNo);
		bindLotteryNum();
		// The host handler hears of the new term only after all views are filled.
		notifyOmissionToUI();
	}
	
	/**
	 * 绑定彩球数字
	 */
	private void bindLotteryNum() {
		Vector<TextView> tvVector = new Vector<TextView>();
		tvVector.add(ball1TV);
		tvVector.add(ball2TV);
		tvVector.add(ball3TV);
		tvVector.add(ball4TV);
		tvVector.add(ball5TV);
		// Splitting on runs of commas means "03,,07" yields two values rather than an empty one
		// between them.
		Pattern pattern = Pattern.compile("[,]+");
		String[] ballValues = pattern.split(currentTermBean.getResult());
		int len = ballValues.length;
		
		int ViewCounts = tvVector.size();
		for (int i = 0; i < ViewCounts; i++) {
			// Values beyond five are ignored. If there are fewer, the remaining ball views keep
			// their earlier text and visibility.
			if (i < len) {
				tvVector.elementAt(i).setText(ballValues[i]);
				tvVector.elementAt(i).setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Formats seconds as H:MM:SS, or MM:SS under an hour, with hours unpadded. For example, 3725
	 * gives 1:02:05 and 65 gives 01:05.
	 */
	private String setDateTime(int iDateTime){
		
		StringBuffer time = new StringBuffer();
		if (iDateTime / 3600 > 0) {
			time.append(String.valueOf(iDateTime / 3600));
			time.append(':');
		}
		if (((iDateTime % 3600) / 60) < 10)
			time.append('0');
		time.append(String.valueOf((iDateTime % 3600) / 60));
		time.append(':');
		if ((iDateTime % 60) < 10)
			time.append('0');
		time.append(iDateTime % 60);

		DebugLog.logOnFile(TAG, "%s", "--setDateTime--"+time.toString());
		return time.toString();
	}
	
	Handler timeHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_CUTOFF_CODE://截至时间倒计时
			{
				Log.i(TAG, "--MSG_CUTOFF_CODE--"+cutOffTime);
				// At zero the counter stays at 0 and every further tick refetches, once per
				// second, until a reply brings a nonzero deadline.
				if(cutOffTime > 0){
					--cutOffTime;
					deadTimeTV.setText(setDateTime(cutOffTime));
				}else{
					DebugLog.logOnFile(TAG, "%s", "--MSG_CUTOFF_COD--cutOffTime <= 0");
					getCurrentTerm(lotteryType, playType);
				}
			}
			break;
			case MSG_OPEN_CODE://开奖倒计时
			{
				Log.i(TAG, "--MSG_OPEN_CODE--"+openTime);
				if(openTime > 0){
					--openTime;
					openTimeTV.setText(setDateTime(openTime));
				}else{
					// Refetches only if the last term had a draw pending; after a term fetched
					// with a draw time of 0, this branch does nothing.
					if(OpenTime_State){
						DebugLog.logOnFile(TAG, "%s", "--MSG_CUTOFF_COD--openTime <= 0--OpenTime_State = true");
						getCurrentTerm(lotteryType, playType);
					}
				}
			}
			break;
			}
		}
	};
	
	/**
	 * Posts one cutoff tick per second. Ticks go through timeHandler so that view updates run on
	 * the thread that created the control, not on this worker thread.
	 */
	class CutOffTimeRun extends Thread {
		public void run() {
			while (Countdown_State) {
				if(GetNetData_State){
					Message message = new Message();
					message.what = MSG_CUTOFF_CODE;
					timeHandler.sendMessage(message);
				}
				try {
					sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Same loop as CutOffTimeRun but for the draw countdown. The two threads tick independently,
	 * so their order within a second is not fixed.
	 */
	class OpenTimeRun extends Thread {
		public void run() {
			while (Countdown_State) {
				if(GetNetData_State){
					Message message = new Message();
					message.what = MSG_OPEN_CODE;
					timeHandler.sendMessage(message);
				}
				try {
					sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}


}
