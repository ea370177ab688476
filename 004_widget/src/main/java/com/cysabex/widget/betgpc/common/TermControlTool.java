/*
 * Keeps one shared record of the current lottery term: it fetches term data, counts down the
 * seconds to the draw, polls until a draw result appears, and announces each state through local
 * broadcasts. getCurrentTerm queues one request at a time, and currentTermHandler hands the reply
 * to bindValues. bindValues starts UpTimeThread for the countdown and, when no result is present
 * yet, FlushThread, which waits openTime seconds and calls getCurrentTerm again. Failures and a
 * countdown reaching zero also start FlushThread with 10 seconds, so polling keeps cycling. The
 * handler and both worker threads share the flags and counters as plain fields.
 */
package com.cysabex.widget.betgpc.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cysabex.widget.betgpc.domain.entry.CurrentTermBean;
import com.cysabex.widget.betgpc.domain.parser.CurrentTermParser;
import com.velteren.common.util.LocalLocalReceiverTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;

public class TermControlTool {

	// 本地广播的常量信息
	public static final String G_broadcast_filterString = "currentTermBean";
	// 获取开奖结果失败
	public static final String G_kjGetFail = "com.cysabex.widget.betgpc.KJGETFAIL";
	// 开奖结果更新
	public static final String G_Kjhaoma_UPDATE = "com.cysabex.widget.betgpc.KJUPDATE";
	// 开奖结果中
	public static final String G_Kjhaoma_LASTRESULT = "com.cysabex.widget.betgpc.KJLASTRESULT";
	// 当lastTime为0时发送的广播
	public static final String G_lastTime_0 = "com.cysabex.widget.betgpc.LASTTIME_0";
	// 当lastTime越界时发送的广播
	public static final String G_lastTime_dead = "com.cysabex.widget.betgpc.LASTTIME_DEAD";
	// 倒计时
	public static final String G_lastTime_countdown = "com.cysabex.widget.betgpc.LASTTIME_COUNTDOWN";

	/**
	 * The instance is created eagerly; getInstance builds a new one only after destroy has set
	 * this field to null.
	 */
	private static TermControlTool termControlTool = new TermControlTool();
	
	private Context context;
	public CurrentTermBean currentTermBean;// 当前期数
	public String term;// 当前期
	private int lastTime = 0;// 剩余时间
	private boolean hasGetLastTime = false;
	private boolean hasResultString = false; // 是否获取到了开奖结果
	private boolean stopTimeFlag = true;
	private boolean stopFlushFlag = true;
	private boolean isGetCurrentTerm = false; // 是否正在获取当前期数

	private NetConnect netConnect;
	private String lotteryType;
	private int openTime = 10; // 10秒钟查询一次
	private String playType;
	private String resultString = ""; // 开奖结果
	
	private FlushThread flushThread;
	private UpTimeThread upTimeThread;
	
	private TermControlTool()
	{
		
	}
	
	public static TermControlTool getInstance(Context context)
	{
		if(null == termControlTool)
		{
			termControlTool = new TermControlTool();
		}
		
		// Each call replaces the stored context, so requests and broadcasts use the latest
		// caller's context.
		termControlTool.context =context;
		return termControlTool;
	}

	public void getCurrentTerm(NetConnect netConnect, String iCaiZhong,
			String playType) {
		GpcUtil.logInfo("开始刷开奖===" + iCaiZhong + "......" + playType
				+ ",.,.,.flushRate,.,.,.==" + openTime + "isGetCurrentTerm:"
				+ isGetCurrentTerm);

		// While a request is in flight, further calls are ignored, including ones with a different
		// lottery or play type.
		if (!isGetCurrentTerm) {
			isGetCurrentTerm = true;
			this.netConnect = netConnect;
			this.lotteryType = iCaiZhong;
			this.playType = playType;
			String crtTermURL = GpcUrlTool.getCurrentTermURL(iCaiZhong, "0",
					playType);

			if (context != null) {
				NetParam crtTermNet = new NetParam(context, crtTermURL,
						new CurrentTermParser(), currentTermHandler, 0);
				netConnect.addNet(crtTermNet);
			}
		}

	}

	private Handler currentTermHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The in-flight guard is cleared first so that a follow-up getCurrentTerm from the
			// branches below can queue a new request.
			isGetCurrentTerm = false;
			switch (msg.what) {
			case 0:
				// Re-enables the countdown loop that a failure switched off.
				stopTimeFlag = true;
				currentTermBean = (CurrentTermBean) msg.obj;
				currentTermResult();
				break;

			default:
				notifyFailResultRefreshToUI();
				break;
			}

		};
	};

	private void currentTermResult() {
		if (currentTermBean != null) {

			if (currentTermBean.getRespCode().equalsIgnoreCase("0000")) {
				bindValues();
			} else {

				notifyFailResultRefreshToUI();
			}
		} else {
			notifyFailResultRefreshToUI();
		}
	}

	private void bindValues() {

		try {

			// A missing or non-numeric remaining time becomes 0, which takes the else branch and
			// broadcasts G_lastTime_0.
			this.lastTime = Integer.parseInt(currentTermBean.getLastTimeString());

		} catch (Exception e) {
			this.lastTime = 0;
		}

		if (lastTime > 0) {
			// A countdown thread that is already running keeps going and picks up the new
			// lastTime, because it reads the shared field.
			startUpTimeThread();

		} else {

			notifyLastTimeRefreshToUI(lastTime);
		}
		
		term = currentTermBean.getPeriodicalNum();
		resultString = currentTermBean.getResult();

		GpcUtil.logInfo("resultString......." + resultString);
		if (StringTool.isNotNull(resultString)) {
			hasResultString = true;
			notifyKJResultRefreshToUI();
		} else {
			hasResultString = false;
			// For example, an openTime of "0", "-5" or an unparsable value ends up as 10, so the
			// next poll waits 10 seconds.
			try {
				openTime = Integer.parseInt(currentTermBean.getOpenTime());
			} catch (Exception e) {
				openTime = 10;
			}
			openTime = openTime > 0 ? openTime : 10;
			startFlushThread(openTime);
			notifyKJLastResultRefreshToUI();
		}

	}

	private synchronized void startFlushThread(int openTime) {

		GpcUtil.logInfo("..........." + openTime + "s刷新一次 flushThread="
				+ (flushThread == null));
		// A call made while a flush thread exists is ignored, although bindValues may already have
		// changed the shared openTime that thread counts down.
		if (flushThread == null) {
			flushThread = new FlushThread();
			this.openTime = openTime;
			flushThread.start();
		}
	}

	private synchronized void startUpTimeThread() {

		GpcUtil.logInfo("刷新时间  upTimeThread=" + (upTimeThread == null));
		if (upTimeThread == null) {
			upTimeThread = new UpTimeThread();
			upTimeThread.start();
		}
	}

	private class UpTimeThread extends Thread {
		@Override
		public synchronized void run() {
			// Broadcasts once per second. For example, lastTime 3 sends countdowns for 3, 2 and 1,
			// then G_lastTime_0 for 0, which also starts a 10-second flush. The loop then ends at
			// -1.
			while (lastTime >= 0 && stopTimeFlag) {
				notifyLastTimeRefreshToUI(lastTime);
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
				}

				lastTime--;

			}
			// Clearing the field lets startUpTimeThread create a new thread next time.
			upTimeThread = null;
		}
	};

	/**
	 * 刷新线程
	 */
	class FlushThread extends Thread {

		/**
		 * The loop counts the shared openTime down by one each second. The thread clears its own
		 * reference before requesting the term again, so that reply can start a fresh flush
		 * thread.
		 */
		@Override
		public synchronized void run() {

			// 如果有结果且获取到剩余时间，则不再次获取
			if (hasResultString && hasGetLastTime)
				flushThread = null;
			else {
				while (openTime > 0 && stopFlushFlag) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {

					}

					openTime--;

				}
				flushThread = null;
				getCurrentTerm(netConnect, lotteryType, playType);
			}

		}
	};

	/**
	 * Formats seconds as H:MM:SS and leaves out the hours when they are zero; for example, 3725
	 * gives "1:02:05" and 65 gives "01:05".
	 */
	public static String setDateTime(int iDateTime) {

		StringBuffer time = new StringBuffer();

		if (iDateTime / 3600 > 0) {
			time.append(String.valueOf(iDateTime / 3600));
			time.append(':');
		}
		if (iDateTime % 3600 / 60 < 10) {
			time.append('0');
		}
		time.append(String.valueOf(iDateTime % 3600 / 60));
		time.append(':');
		if (iDateTime % 60 < 10) {
			time.append('0');
		}

		time.append(iDateTime % 60);
		return time.toString();

	}

	private void notifyFailResultRefreshToUI() {
		GpcUtil.logInfo("获取失败");
		// Stops the countdown, clears term and schedules a retry in 10 seconds before telling
		// receivers that the fetch failed.
		stopTimeFlag = false;
		hasResultString = false;
		term="";
		startFlushThread(10);
		if (context != null)
			LocalLocalReceiverTool.notifyegisMsg(context,
					TermControlTool.G_kjGetFail);
	}

	private void notifyKJResultRefreshToUI() {
		GpcUtil.logInfo("开奖结果获取成功urrentTermBean.lastTime===="
				+ currentTermBean.lastTime);
		if (context != null)
			LocalLocalReceiverTool.notifyegisMsg(context,
					TermControlTool.G_Kjhaoma_UPDATE, G_broadcast_filterString,
					currentTermBean);
	}

	private void notifyKJLastResultRefreshToUI() {
		GpcUtil.logInfo("没有获取到开奖结果currentTermBean.lastTime===="
				+ currentTermBean.lastTime);
		if (context != null)
			LocalLocalReceiverTool.notifyegisMsg(context,
					TermControlTool.G_Kjhaoma_LASTRESULT,
					G_broadcast_filterString, currentTermBean);
	}

	private void notifyLastTimeRefreshToUI(int lastTime) {
		// The local copy keeps the null check and the write to lastTime on the same object, even
		// if the handler replaces currentTermBean in the meantime.
		CurrentTermBean currentTermBean = this.currentTermBean;
		if (currentTermBean == null)
			return;
		currentTermBean.lastTime = lastTime;

		// Zero sends G_lastTime_0 and a negative value sends G_lastTime_dead; both schedule a
		// 10-second refresh.
		if (lastTime <= 0) {
			hasGetLastTime = false;
			if (context != null)
				LocalLocalReceiverTool.notifyegisMsg(context,
						lastTime == 0 ? G_lastTime_0 : G_lastTime_dead,
						G_broadcast_filterString, currentTermBean);

			startFlushThread(10);

		} else {
			hasGetLastTime = true;
			if (context != null)
				LocalLocalReceiverTool.notifyegisMsg(context,
						G_lastTime_countdown, G_broadcast_filterString,
						currentTermBean);

		}
	}
	
	/**
	 * Stops both loops at their next check and drops the context so that later requests and
	 * broadcasts are skipped. It also releases the instance, so the next getInstance builds a
	 * fresh one.
	 */
	public void destroy()
	{
		stopTimeFlag = false;
		stopFlushFlag = false;
		context = null;
		termControlTool = null;
	}

}
