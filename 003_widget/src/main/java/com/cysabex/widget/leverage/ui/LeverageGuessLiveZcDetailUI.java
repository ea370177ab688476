/*
 * Shows the live detail list for one leverage guess race, refreshing it on a timer while the
 * screen is visible. The race id comes from the intent and is handed to
 * LeverageGuessLiveZcDetailTool, which fetches the data and reports back through the callback
 * methods implemented here. The first successful result creates a LeverageGuessLiveZcDetailView
 * over `mListView`, and later results are rebound into it. The footer shows guest or account data,
 * a bean total and the check-in state held in `tool.isChecked`. It is refreshed at creation and
 * whenever the tool calls queryChangeFooterStatus. When the stored guide check says so, a
 * background thread posts a message that opens LeverageGuessLiveZcDetailGuideUI.
 */
package com.cysabex.widget.leverage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.widget.guesslive.ui.GuessUserCenterUI;
import com.cysabex.widget.guesslive.utils.GuessAppDate;
import com.cysabex.widget.leverage.bean.LeverageGuessRace;
import com.cysabex.widget.leverage.db.SharedPreferencesDate;
import com.cysabex.widget.leverage.tool.LeverageGuessLiveZcDetailTool;
import com.cysabex.widget.leverage.view.LeverageGuessLiveZcDetailView;
import com.cysabex.widget.leverage.widget.LeverageHelpPopwindow;
import com.cysabex.widget.lotterycontrol.dialog.CustomProgress;
import com.cysabex.widget.lotterycontrol.refresh.XListView;
import com.cysabex.widget.scorelive.R;
import com.cysabex.widget.view.FooterView;
import com.cysabex.widget.view.TopTitleView;
import com.velteren.common.domain.AppData;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.member.util.UserTool;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class LeverageGuessLiveZcDetailUI extends BaseUI implements LeverageGuessLiveZcDetailTool.LeverageDetailCallBack, View.OnClickListener, TopTitleView.OnTopBtnClickListener, FooterView.OnFooterClickListener {

	/** 返回，标题，筛选，帮助按钮 **/
	private TopTitleView topView;
	private XListView mListView;

	/** 网络出错，暂无数据 **/
	private View mNoDataView;
	/** 再次刷新 **/
	private TextView mTvRefreshAgain;
	/** 加载进度 **/
	private CustomProgress mCustomProgress;
	/** 竞猜详情列表View **/
	private LeverageGuessLiveZcDetailView leverageDetailView;

	/** 自动刷新间隔（秒） **/
	private int AutoRefreshtime = 10;
	/** 页面的请求方法 **/
	private LeverageGuessLiveZcDetailTool tool;
	/** 新手引导图片 **/
	private ImageView imageGuide;
	/** 杠杆竞猜ID标识 **/
	private String raceID = "";

	/** 帮助窗口 **/
	private LeverageHelpPopwindow popwindow;
	/** 主页面的底部 **/
	private FooterView footer;

	private TimerTask timerTask;
	private Timer timer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leverage_guess_live_zc_detail);
		// The order matters: views must exist before listeners and the footer are set, raceID must
		// be read before the tool is built from it, and the tool must exist before
		// changeFooterStatus reads `tool.isChecked`.
		intViews();
		getIntentDate();
		setOnClickLinster();
		openGuide();
		tool = new LeverageGuessLiveZcDetailTool(this, raceID);
		tool.setLeverageDetailCallBack(this);
		// Starts the first list request and the check-in and user-data requests. Their results
		// arrive later through the callback methods below.
		tool.queryLeverageDetailList();
		tool.getUserCheckInStatusURL();
		tool.getUserDataURL();
		changeFooterStatus();
	}

	private void getIntentDate() {
		Intent intent = getIntent();
		if (intent != null) {
			// getStringExtra returns null when the extra is missing, so raceID can end up null
			// here rather than keeping its "" default.
			raceID = intent.getStringExtra("leverageRaceId");
		}

	}

	/**
	 * 需要时打开新手引导页面
	 */
	private void openGuide() {
		boolean check = SharedPreferencesDate.guideCheck(context);
		// `thread` is a single field instance, so it is started at most once per activity; this
		// runs only from onCreate.
		if (check) {
			thread.start();
		}
	}

	/**
	 * 页面可见时开启自动刷新
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Each return to the foreground builds a fresh timer whose first run fires immediately, so
		// the list is re-queried on every resume.
		startAutoRefreshTask(AutoRefreshtime);
	}

	/**
	 * 页面不可见时关闭自动刷新
	 */
	@Override
	public void onPause() {
		super.onPause();
		// Stops polling while the screen is hidden; onResume starts it again.
		stopAutoRefreshingTask();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mHandler.removeCallbacks(null);
		// The help window exists only after the help button has been tapped once.
		if (popwindow != null)
			popwindow.dismiss();
	}

	private void intViews() {
		topView = (TopTitleView) findViewById(R.id.topView);
		mListView = (XListView) findViewById(R.id.mListView);
		/**
		 * 暂无数据页面
		 */
		mNoDataView = findViewById(R.id.no_data_view);
		mTvRefreshAgain = (TextView) findViewById(R.id.tv_refresh_again);
		mCustomProgress = (CustomProgress) findViewById(R.id.mCustomProgress);
		/**
		 * 用户引导页面的按钮
		 */
		imageGuide = (ImageView) findViewById(R.id.image_guide);

		/**
		 * 标题初始化
		 */
		topView.setTotalTopBg(R.color.control_guess_title);
		topView.setBackBg(R.drawable.control_title_back_zc);
		topView.setTxtTitleMiddleText("杠杆竞猜详情");
		topView.setTxtRightHelpBg(R.drawable.jiaoyisuo_live_hlep);
		topView.setTxtRightHelpShowOrNot(true);
		topView.setTxtTitleMiddleDownShowOrNot(false);
		topView.setTxtRightPullDownShowOrNot(false);
		topView.setTxtRightHelpShowOrNot(true);
		topView.setOnTopBtnClickListener(this);
		/**
		 * 底部初始化
		 */
		footer = (FooterView) findViewById(R.id.footer);
		footer.setOnFooterClickListener(this);
		footer.setFooterShareBg(R.drawable.guess_live_share);
		footer.setFooterBtn2Visble(false);
		footer.setTotalFooterBg(R.color.guess_live_dark_gray);
	}

	private void setOnClickLinster() {
		/**
		 * 暂无数据页面响应
		 */
		mNoDataView.setOnClickListener(null);
		mTvRefreshAgain.setOnClickListener(this);
	}

	private void exit() {
		// Cancels the timer before finishing so no more refresh requests are issued from its
		// thread.
		stopAutoRefreshingTask();
		this.finish();
		releaseBase();
		tool.mHandler.removeCallbacks(null);
	}

	/**
	 * 改变底部状态
	 */
	private void changeFooterStatus() {
		// A null `AppData.userData` means no signed-in user, so the footer shows the guest text, 0
		// beans and the unclaimed check-in button.
		if (AppData.userData == null) {
			footer.setFooterUserText("游客");
			footer.setFooterBeansText("0");
			footer.setFooterBtn1Bg(R.drawable.check_in);
			footer.setFooterBtn1Text("领豆");
			footer.setFooterBtn1TextColor(R.color.leverage_live_white);
		} else {
			footer.setFooterUserText(StringTool.getNotNullStr(AppData.userData.getAccount()));
			if (GuessAppDate.moneyrcordbean != null) {
				// The bean total is winningCurrency plus receiveCurrency, e.g. 120 + 30 shows
				// "150".
				footer.setFooterBeansText(String.valueOf(GuessAppDate.moneyrcordbean.winningCurrency + GuessAppDate.moneyrcordbean.receiveCurrency));
			} else {
				footer.setFooterBeansText("0");
			}
			// `tool.isChecked` is set by the tool's check-in status request; until that answers,
			// the button shows the unclaimed state.
			if (tool.isChecked) {
				footer.setFooterBtn1Bg(R.drawable.corner2);
				footer.setFooterBtn1Text("已领豆");
				footer.setFooterBtn1TextColor(R.color.leverage_live_black);
			} else {
				footer.setFooterBtn1Bg(R.drawable.check_in);
				footer.setFooterBtn1Text("领豆");
				footer.setFooterBtn1TextColor(R.color.leverage_live_white);
			}
		}
	}

	// 开始自动刷新计时器
	private void startAutoRefreshTask(int second) {
		// A TimerTask or Timer cannot be reused once cancelled, which is why
		// stopAutoRefreshingTask sets both to null and this method recreates them.
		if (timerTask == null) {
			timerTask = new TimerTask() {
				@Override
				public void run() {
					tool.queryLeverageDetailList();
				}
			};
		}
		if (timer == null) {
			// The timer thread is a daemon, so it does not keep the process alive.
			timer = new Timer(true);
			// The delay is 0 and the period is seconds times 1000 ms, e.g. the default 10 gives a
			// request every 10000 ms. The task runs on the timer's own thread, not the main
			// thread.
			timer.scheduleAtFixedRate(timerTask, 0, second * 1000);
		}
	}

	// 结束自动刷新计时器
	private void stopAutoRefreshingTask() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
	}

	/** 通知主线程打开新手引导页面 **/
	Thread thread = new Thread(new Runnable() {
		@Override
		public void run() {
			// isStart is declared below this field, but the thread only starts in onCreate, after
			// construction has set it to true. The loop posts one message, clears the flag, sleeps
			// 5 s and then ends.
			while (isStart) {
				try {
					Message msg = new Message();
					msg.what = 1;
					mHandler.sendMessage(msg);
					isStart = false;
					Thread.sleep(5000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	});
	private boolean isStart = true;

	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there
	 * and may touch views.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message arg0) {
			switch (arg0.what) {
			case 1:
				// Message 1 comes from the guide thread: it hides the no-data view and opens the
				// guide screen.
				noDataViewVisbleOrGone(false);
				ActivityTool.forwardTarget(context, LeverageGuessLiveZcDetailGuideUI.class);
				break;
			}
			super.handleMessage(arg0);
		}
	};

	// ================================按钮点击响应===================================
	@Override
	public void onClick(View v) {
		/**
		 * 暂无数据框点击事件
		 */
		if (UiTool.isFastClick(1000))
			return;
		// Returns early when UiTool.isFastClick(1000) reports a fast repeat click; otherwise a
		// refresh-again tap re-runs the list query.
		if (v.getId() == R.id.tv_refresh_again) {
			if (mCustomProgress != null) {
				noDataViewVisbleOrGone(true);
			}
			tool.queryLeverageDetailList();
		}
	}

	@Override
	public void onTopBtnBackClick(View v) {
		exit();
	}

	@Override
	public void onTopBtnMiddleClick(View v) {
	}

	@Override
	public void onTopBtnPullDownClick(View v) {
	}


	@Override
	public void onTopBtnHelpClick(View v) {
		/**
		 * 帮助对话框
		 */
		if (popwindow == null)
			popwindow = new LeverageHelpPopwindow(context);
		// The popup is created once and reused; it is dismissed before being shown so that
		// repeated taps do not stack windows.
		popwindow.dismiss();
		popwindow.showHelpPopwindow();
	}

	@Override
	public void queryLeverageDetailSuccess(ArrayList<LeverageGuessRace> raceDetails, String frozen) {
		// The list view wrapper is built on the first success only; later timer refreshes pass
		// their new data to the same instance.
		if (leverageDetailView == null) {
			leverageDetailView = new LeverageGuessLiveZcDetailView(this, mListView);
		}
		leverageDetailView.bindDetails(raceDetails, frozen);
	}

	@Override
	public void queryLeverageDetailFail() {
	}

	@Override
	public void queryChangeFooterStatus() {
		changeFooterStatus();
	}

	@Override
	public void queryLeverageDetailNetError() {
		noDataViewVisbleOrGone(true);
	}

	@Override
	public void queryLeverageDetailBeanNull() {
		noDataViewVisbleOrGone(true);
	}

	@Override
	public void queryLeverageDetailHandleFirst() {
		// Called by the tool after the first response is handled, to take the loading spinner
		// down.
		progressGone();
	}

	@Override
	public void toastContent(String content) {
		UiTool.DisplayToast(context, content);
	}

	@Override
	public void noDataViewShowOrNot(boolean isShow) {
		noDataViewVisbleOrGone(isShow);
	}

	/**
	 * Progress加载消失
	 */
	private void progressGone() {
		if (mCustomProgress != null) {
			// The progress view is hidden 100 ms later, through a runnable posted on the view
			// itself.
			mCustomProgress.postDelayed(new Runnable() {
				public void run() {
					mCustomProgress.setVisibility(View.GONE);
				}
			}, 100);
		}
	}

	public void noDataViewVisbleOrGone(boolean isVisble) {
		if (isVisble) {
			mNoDataView.setVisibility(View.VISIBLE);
		} else {
			mNoDataView.setVisibility(View.GONE);
		}
	}

	public void getUserDataURL() {
		tool.getUserDataURL();
	}

	// 底部按钮的事件响应区域
	@Override
	public void onFooterUserClick(View v) {
		// The user area checks `AppData.userData`, while the check-in button below asks
		// `UserTool.isLogin()`.
		if (AppData.userData == null) {
			ActivityTool.toHostNativeByUikey(context, "uikey_user_login");
		} else {
			/** 跳用户中心 **/
			ActivityTool.forwardTarget(context, GuessUserCenterUI.class);
		}
	}

	@Override
	public void onFooterBtn1Click(View v) {
		if (!UserTool.isLogin()) {
			/*** 进登录页面 ***/
			ActivityTool.toHostNativeByUikey(context, "uikey_user_login");
		} else {
			// Check-in is delegated to the tool, which is expected to report back through
			// queryChangeFooterStatus to refresh the footer.
			tool.btnCheckInOnclick(v);
		}
	}

	@Override
	public void onFooterBtn2Click(View v) {
	}

	@Override
	public void onFooterShareClick(View v) {
		tool.shareAfterLeverageGuess(v);
	}
}
