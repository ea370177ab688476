/*
 * Activity for a guessing lobby that shows three GuessScoreFragment pages in a ViewPager with a
 * tab strip, a title bar with a filter icon, and a footer with the user name, bean total and a
 * check-in button. Every network request goes through netConnect tagged with a request code, and
 * loginHandler answers them all: it updates GuessAppDate.moneyrcordbean, isChecked, priorBean and
 * currentBean, then redraws the footer. A Timer started in onResume posts message 1 every ten
 * seconds to handler, which refreshes only the first page while it is selected. The timer is
 * stopped in onPause, onDestroy and on the back key.
 */
package com.cysabex.widget.guesslive.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cysabex.widget.guesslive.bean.GuessloginUserBean;
import com.cysabex.widget.guesslive.utils.ConnectInterfaceUtil;
import com.cysabex.widget.guesslive.utils.GuessAppDate;
import com.cysabex.widget.guesslive.utils.GuessLiveUtils;
import com.cysabex.widget.livecontrol.PagerSlidingTabStrip;
import com.cysabex.widget.lotterycontrol.title.TitleBean;
import com.cysabex.widget.lotterycontrol.title.TitleControl;
import com.cysabex.widget.scorelive.R;
import com.cysabex.widget.view.FooterView;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 竞猜大厅 GuessLive
 * 
 */
public class GuessLiveUI extends BaseUI implements FooterView.OnFooterClickListener {
	public TitleControl titCtrl;
	public ImageView rightViewFilter;// 筛选按钮
	private ViewPager mViewPager;
	private PagerSlidingTabStrip mTabStrip;
	/**
	 * Used as the offscreen page limit, so with three pages every fragment stays alive. It must
	 * match both the length of mTabStrings and the three fragments added in initFragments.
	 */
	private static final int G_FRAGMENT_NUM = 3;
	private int mFragmentIndex = 0;
	// 这个数字必须与FRAGMENT_NUM一致
	private String[] mTabStrings = { "热猜中", "竞猜结束", "我的关注" };
	/**
	 * Index order matters: position 0 is the page the timer refreshes and position 2 is the page
	 * that requires login in onPageChanged.
	 */
	private ArrayList<GuessScoreFragment> mFragments = new ArrayList<GuessScoreFragment>();
	private FooterView footer;

	/**
	 * Request codes that tell loginHandler which response arrived; the check-in request itself
	 * uses code 0.
	 */
	static final int GET_GUESS_DATA = 0x1234;
	static final int NET_GET_GUESS_STATUS = 0x12345;
	static final int GET_GUESS_DATA_CHECKED_IN = 0x1235;
	/**
	 * Set from the server's signInfo or by a successful check-in. It decides the footer button's
	 * look, whether button 1 does anything, and which bean field a GET_GUESS_DATA response fills.
	 */
	boolean isChecked = false;
	/**
	 * Both fields hold receiveCurrency plus winningCurrency. For example, a baseline of 120 and a
	 * post-check-in total of 150 makes the footer show a gain of 30.
	 */
	private int priorBean;// 点击前的我的竞猜豆
	private int currentBean;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews must run before initTitleBar because titCtrl is looked up there, and
		// initFragments must run before initViewPager because the adapter reads the list. The two
		// requests are asynchronous, so the footer first draws with isChecked false and is redrawn
		// when responses arrive.
		initBase();
		initViews();
		initTitleBar();
		initFragments();
		initViewPager();
		getUserCheckInStatus();
		getUserData();
		changeFooterStatus();
	}

	private void initViews() {
		setContentView(R.layout.guess_live_main_ui);
		titCtrl = (TitleControl) findViewById(R.id.title_bar_guess_live_ui);
		mViewPager = (ViewPager) findViewById(R.id.viewPager_guess_live_ui);
		mTabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab_title_guess_live_ui);
		footer = (FooterView) findViewById(R.id.footer_guess_live_ui);
		footer.setFooterShareBg(R.drawable.guess_live_share);
		footer.setFooterBtn2Visble(false);
		footer.setTotalFooterBg(R.color.guess_live_dark_gray);
		footer.setOnFooterClickListener(this);
	}

	private void changeFooterStatus() {
		if (AppData.userData == null) {// 未登录状态下的footer显示数据
			footer.setFooterUserText("游客");
			footer.setFooterBeansText("0");
			footer.setFooterBtn1Text("领豆");
			footer.setFooterBtn1Bg(R.drawable.check_in);
			footer.setFooterBtn1TextColor(R.color.guess_live_white);
		} else {
			footer.setFooterUserText(StringTool.getNotNullStr(AppData.userData.getAccount()));
			// Java evaluates left to right, so the two numbers are added before the string is
			// appended; 20 and 30 give "50".
			if (GuessAppDate.moneyrcordbean != null)
				footer.setFooterBeansText(GuessAppDate.moneyrcordbean.winningCurrency + GuessAppDate.moneyrcordbean.receiveCurrency + "");
			else
				footer.setFooterBeansText("0");
			if (isChecked) {
				footer.setFooterBtn1Text("已领豆");
				footer.setFooterBtn1Bg(R.drawable.corner2);
				footer.setFooterBtn1TextColor(R.color.guess_live_black);
			} else {
				footer.setFooterBtn1Text("领豆");
				footer.setFooterBtn1Bg(R.drawable.check_in);
				footer.setFooterBtn1TextColor(R.color.guess_live_white);
			}
		}
	}

	/**
	 * Shared callback for all four request codes. A failed parse, or a missing "ro" object, is
	 * caught and printed, and the footer is still redrawn afterwards.
	 */
	public BaseNetHandler loginHandler = new BaseNetHandler(context) {

		@Override
		public void handleFirst() {
		}

		@Override
		public void handleBean(int reqCode, BaseBean bean) {
			switch (reqCode) {
			case GET_GUESS_DATA:
				try {
					GuessloginUserBean user = JSON.parseObject(bean.getRespMesg(), GuessloginUserBean.class);
					GuessAppDate.moneyrcordbean = user.moneyRcord;
					if (GuessAppDate.moneyrcordbean != null)
						if (!isChecked)// 没有检查的情况
							priorBean = GuessAppDate.moneyrcordbean.receiveCurrency + GuessAppDate.moneyrcordbean.winningCurrency;
						else
							currentBean = GuessAppDate.moneyrcordbean.receiveCurrency + GuessAppDate.moneyrcordbean.winningCurrency;

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case GET_GUESS_DATA_CHECKED_IN:// 领豆后的用户数据
				try {
					GuessloginUserBean user = JSON.parseObject(bean.getRespMesg(), GuessloginUserBean.class);
					GuessAppDate.moneyrcordbean = user.moneyRcord;
					if (GuessAppDate.moneyrcordbean != null) {
						currentBean = GuessAppDate.moneyrcordbean.receiveCurrency + GuessAppDate.moneyrcordbean.winningCurrency;
						// Zero coordinates are passed together with the gain, currentBean minus
						// priorBean.
						int[] coordinate = new int[2];
						footer.setFooterBtn1ClickShow(GuessLiveUI.this.context, coordinate, currentBean - priorBean);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case NET_GET_GUESS_STATUS:
				try {
					JSONObject jo = JSON.parseObject(bean.getRespMesg());
					JSONObject ro = jo.getJSONObject("ro");
					String resCode = ro.getString("respCode");
					// Only a "0000" response code changes isChecked; any other code leaves the
					// previous value in place.
					if ("0000".equals(resCode)) {
						int status = jo.getIntValue("signInfo");// 1已签到
						isChecked = (status == 1) ? true : false;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Request code 0 is the check-in request from getUserCheckInBeans. On success the user
			// data is fetched again so currentBean gets the new total and the gain is shown.
			case 0:// 领豆成功
				try {
					JSONObject jo1 = JSON.parseObject(bean.getRespMesg());
					JSONObject ro = jo1.getJSONObject("ro");
					String resCode = ro.getString("respCode");
					if ("0000".equals(resCode)) {
						isChecked = true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The refreshed user data comes back as GET_GUESS_DATA_CHECKED_IN, and that case
				// shows the bean gain. The request is sent only when the user is logged in and
				// netConnect exists.
				if (isChecked && AppData.userData != null && netConnect != null)// 领豆成功刷新用户数据
					netConnect.addNet(new NetParam(context, ConnectInterfaceUtil.getUserdateURL(), null, loginHandler, GET_GUESS_DATA_CHECKED_IN));
				break;
			}
			// Runs after every response, including request codes that match no case.
			changeFooterStatus();
		}

	};
	protected Timer timer;
	protected TimerTask task;
	/**
	 * Created during activity construction on the main thread, so the timer thread's messages are
	 * handled on the UI thread where fragments may be touched.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Refreshes only the first tab, and only while it is the current page.
			if (msg.what == 1 && mFragmentIndex == 0) {
				mFragments.get(mFragmentIndex).reflushforTimer();
			}
		}
	};

	/**
	 * 签到所需竞猜豆
	 * */
	public void getUserCheckInBeans() {
		String url = ConnectInterfaceUtil.getguessloginURL();
		NetParam np = new NetParam(context, url, null, loginHandler, 0);
		netConnect.addNet(np);
	}

	private void getUserData() {
		// Not logged in means no request is sent, and the footer keeps its guest values.
		if (AppData.userData != null) {
			String url = ConnectInterfaceUtil.getUserdateURL();
			NetParam np1 = new NetParam(context, url, null, loginHandler, GET_GUESS_DATA);
			if (netConnect != null)
				netConnect.addNet(np1);
		}
	}

	// 获取领豆状态
	private void getUserCheckInStatus() {
		if (AppData.userData != null) {
			String url = ConnectInterfaceUtil.getCheckInStatusURL();
			NetParam np1 = new NetParam(context, url, null, loginHandler, NET_GET_GUESS_STATUS);
			if (netConnect != null)
				netConnect.addNet(np1);
		}
	}

	private void initTitleBar() {
		// Wrap-content parameters, vertically centred, for the filter icon placed on the right of
		// the title.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_VERTICAL;

		rightViewFilter = new ImageView(context);
		rightViewFilter.setBackgroundResource(R.drawable.control_white_filter_unselected_img);
		rightViewFilter.setLayoutParams(params);
		// 标题栏区域设置
		TitleBean titleBean = new TitleBean(2, context, "即时竞猜", rightViewFilter, false);
		titCtrl.bindView(titleBean);
	}

	private void initFragments() {
		mFragments.add(0, new GuessRealTimeFragment(this, context));// 热竞猜的fragment
		mFragments.add(1, new GuessCompletedFragment(this, context));// 竞猜结束的fragment
		mFragments.add(2, new GuessFocusFragment(this, context));// 我的关注的fragment
	}

	private void initViewPager() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Zero dip converts to a zero-pixel margin, so pages sit edge to edge.
		int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, dm);
		mViewPager.setPageMargin(pageMargin);
		mViewPager.setAdapter(new ScoreFragmentPagerAdapter(fragmentManager, mFragments));
		mViewPager.setOffscreenPageLimit(G_FRAGMENT_NUM);
		mViewPager.setCurrentItem(0);
		mTabStrip.setViewPager(mViewPager);
		mTabStrip.setIsGuessLive(true);
		// The tab strip calls this hook to open the host app's login screen.
		mTabStrip.setOnLogin(new GuessLogin());
		// 设定监听器
		mTabStrip.setOnPageChangeListener(new MyPageChangedListener());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		stopAutoRefreshingTask();
	}

	/**
	 * 设置结束自动刷新的动作
	 */
	public void stopAutoRefreshingTask() {
		stopTimer();
	}

	private class ScoreFragmentPagerAdapter extends FragmentPagerAdapter {

		ArrayList<GuessScoreFragment> fragments;

		public ScoreFragmentPagerAdapter(FragmentManager fm, ArrayList<GuessScoreFragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return this.fragments.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mTabStrings[position];
		}
	}

	private class MyPageChangedListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			onPageChanged(position);
		}

	}

	private class GuessLogin implements PagerSlidingTabStrip.ILogin {

		@Override
		public void onLogin() {
			ActivityTool.toHostNativeByUikey(context, "uikey_user_login");
		}
	}

	/**
	 * The filter icon is visible only on tab 0. Selecting tab 2 while logged out sends the pager
	 * back to tab 0 and opens login. In both branches the fragment at the selected position gets
	 * onDataChanged after 200 ms.
	 */
	private void onPageChanged(final int position) {

		mFragmentIndex = position;
		if (mFragmentIndex == 0) {
			titCtrl.viewRight.setVisibility(View.VISIBLE);
		} else {
			titCtrl.viewRight.setVisibility(View.INVISIBLE);
		}

		if (mFragmentIndex == 2 && AppData.userData == null) {
			mViewPager.setCurrentItem(0);
			mFragmentIndex = 0;
			mTabStrip.postDelayed(new Runnable() {
				@Override
				public void run() {
					// 模拟刷新
					mFragments.get(position).onDataChanged();
				}
			}, 200);
			ActivityTool.toHostNativeByUikey(context, "uikey_user_login");
		} else {
			mViewPager.setCurrentItem(position);
			// 模拟刷新
			mTabStrip.postDelayed(new Runnable() {
				@Override
				public void run() {
					mFragments.get(position).onDataChanged();
				}
			}, 200);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent key) {
		// The back key is consumed here: the activity finishes and the timer stops, and other keys
		// fall through to the base class.
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			stopAutoRefreshingTask();
			break;
		default:
			result = super.onKeyDown(keyCode, key);
		}
		return result;
	}

	/**
	 * The first tick comes after 2 seconds, then one every 10 seconds. A TimerTask can be
	 * scheduled only once, so stopTimer nulls both objects and the next call builds fresh ones.
	 */
	private void startTimer() {
		if (timer == null) {
			timer = new Timer();
		}
		if (task == null) {
			task = new TimerTask() {
				@Override
				public void run() {
					Message message = new Message();
					message.what = 1;
					handler.sendMessage(message);
				}
			};
		}

		if (timer != null) {
			timer.schedule(task, 2000, 10000);
		}
	}

	private void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (task != null) {
			task.cancel();
			task = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stopping here means no refresh messages arrive while the activity is in the background.
		stopTimer();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Restarting the timer and re-fetching user data and check-in status updates the footer on
		// return, for example after the login screen.
		startTimer();
		getUserData();
		getUserCheckInStatus();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes activity results to the share component's authorization callback when one is
		// configured.
		if (AcpConfig.S_acpShare != null) {
			AcpConfig.S_acpShare.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public void onFooterUserClick(View v) {
		// Logged-out users go to the host login screen; logged-in users open the guess user
		// center.
		if (AppData.userData == null) {
			ActivityTool.toHostNativeByUikey(this.context, "uikey_user_login");
		} else {
			ActivityTool.forwardTarget(context, GuessUserCenterUI.class);
		}
	}

	@Override
	public void onFooterBtn1Click(View v) {
		// When logged in and not yet checked in, user data is fetched to set the priorBean
		// baseline and the check-in request is sent. Once checked in, the button does nothing.
		if (AppData.userData == null)
			ActivityTool.toHostNativeByUikey(this.context, "uikey_user_login");
		else if (!isChecked) {
			getUserData();
			getUserCheckInBeans();
		}
	}

	@Override
	public void onFooterBtn2Click(View v) {

	}

	@Override
	public void onFooterShareClick(View v) {
		// Shares the lobby using the given title, description and string resource.
		GuessLiveUtils.share(context, v, "即时竞猜", "即时竞猜大厅页按钮分享", R.string.guess_live_guess_detail_section_1);
	}
}
