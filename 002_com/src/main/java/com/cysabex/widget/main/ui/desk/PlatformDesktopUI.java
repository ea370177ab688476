/*
 * Hosts the app's main screen: four tab fragments in a ViewPager, a bottom tab bar that mirrors
 * the selected page, a floating popup button, and the startup network, push and update calls.
 * onCreate runs initViews, initClicks and initOther in that order, and later steps rely on the
 * views and the pageSize set by earlier ones. Local broadcasts, activity results and key events
 * come back here and are turned into page switches, badge changes or exit. The screen-state
 * callbacks start an ExitCountThread when the screen turns off, and unlocking, resuming or tapping
 * a tab stops it.
 */
package com.cysabex.widget.main.ui.desk;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.main.R;
import com.cysabex.widget.find.ui.fragment.homepage.FindContainerFragment;
import com.cysabex.widget.main.control.desk.FloatingPopWindow;
import com.cysabex.widget.main.domain.ClientDataBean;
import com.cysabex.widget.main.domain.InfoTipBean;
import com.cysabex.widget.main.tool.DeskConnect;
import com.cysabex.widget.main.tool.DeskPopTool;
import com.cysabex.widget.main.tool.ReservedTools;
import com.cysabex.widget.main.tool.Tool;
import com.cysabex.widget.main.ui.fragment.LotteryFragment;
import com.cysabex.widget.mainuser.ui.usercenter.MyCenterFragment;
import com.cysabex.widget.matchcenter.fragment.MatchCenterFragment;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.config.BootConfigBean;
import com.velteren.common.context.ExitCountThread;
import com.velteren.common.context.HomeKeyReceiver;
import com.velteren.common.context.ScreenListener;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BasePlatformFragment;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.LocalLocalReceiverTool;
import com.velteren.common.util.SharedDataTool;
import com.velteren.common.util.StatisticalTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseHandler;
import com.baidu.android.pushservice.PushManager;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;


public class PlatformDesktopUI extends BaseUI implements ScreenListener.ScreenStateListener {
	/**
	 * Shared-preference key for the first-launch highlight layer. Once it holds any non-null
	 * value, the layer is hidden.
	 */
	private String FIRST_TIME_ENTER = "first_time_enter";
	private ViewPager viewPager;
	private ArrayList<BasePlatformFragment> fragmentList;
	private FragmentPagerAdapter pagerAdapter;
	/**
	 * Starts at 1 and is reset to the fragment count inside initViewPager. Code that sizes arrays
	 * or loops with it must run after that call.
	 */
	private int pageSize = 1;
	/**
	 * One row per tab. Column 0 is the unselected drawable and column 1 is the selected drawable,
	 * indexed by page position.
	 */
	private int[][] tvBottomTabBgs;
	private LinearLayout[] tvBottomTabArray;
	private View tvTabDian4, tvBottomTabImgs1, tvBottomTabImgs2, tvBottomTabImgs3, tvBottomTabImgs4;
	public View tvBottomDain;
	private ExitCountThread ecThread;
	/**
	 * Set on the first tap of the floating button and cleared only by the popup's onDismiss
	 * callback, so repeat taps are ignored while it stays true.
	 */
	private boolean isClickFloatBtn = false;
	private FloatingPopWindow popWindow;
	
	private ReservedTools reservedTools;
	private HomeKeyReceiver homeReceiver;
	private MyCenterFragment myCenterFragment;
	private DeskPopTool deskPopTool;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cydatix_lottery_desktop_platform);
		// initViews must come before initClicks, because initClicks loops over tvBottomTabArray
		// and uses tvBottomDain, and both are filled in here.
		initViews();
		initClicks();
		initOther();
	}

	private void initViews() {
		DebugLog.logInfo("PlatformDesktopUI 屏幕宽高: " + AcpConfig.S_scrWidth + " * " + AcpConfig.S_scrHeight);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		// Must run before the array below is created. It sets pageSize to 4, and the array gets
		// four slots only after that.
		initViewPager();
		
		tvBottomTabArray = new LinearLayout[pageSize];
		tvBottomTabArray[0] = (LinearLayout) findViewById(R.id.tvBottomTab1);
		tvBottomTabArray[1] = (LinearLayout) findViewById(R.id.tvBottomTab2);
		tvBottomTabArray[2] = (LinearLayout) findViewById(R.id.tvBottomTab3);
		tvBottomTabArray[3] = (LinearLayout) findViewById(R.id.tvBottomTab4);
		
		tvBottomTabBgs = new int[][] {
				{R.drawable.cydatix_lottery_desktab_lottery1, R.drawable.cydatix_lottery_desktab_lottery2},
				{R.drawable.cydatix_lottery_desktab_match1, R.drawable.cydatix_lottery_desktab_match2},
				{R.drawable.cydatix_lottery_desktab_find1, R.drawable.cydatix_lottery_desktab_find2},
				{R.drawable.cydatix_lottery_desktab_my1, R.drawable.cydatix_lottery_desktab_my2}
		};
		tvBottomTabImgs1 = findViewById(R.id.tvTabImg1);
		tvBottomTabImgs2 = findViewById(R.id.tvTabImg2);
		tvBottomTabImgs3 = findViewById(R.id.tvTabImg3);
		tvBottomTabImgs4 = findViewById(R.id.tvTabImg4);
		tvTabDian4 = findViewById(R.id.tvTabDian);
		tvBottomDain = findViewById(R.id.tvBottomDain);
		
		initPopWindow();
		
		final RelativeLayout firstEnterLayer = (RelativeLayout) findViewById(R.id.rl_hightlight_match_icon_layer);
		// A null value means the key was never written, so the highlight layer stays visible until
		// it is tapped. The write below runs on every create, so the layer appears only on the
		// first launch.
		String firstTimeEnter = SharedDataTool.getSharedData(PlatformDesktopUI.this.context, FIRST_TIME_ENTER);
		if (StringTool.isNull(firstTimeEnter)) {
			firstEnterLayer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					firstEnterLayer.setVisibility(View.GONE);
				}
			});
		} else {
			firstEnterLayer.setVisibility(View.GONE);
		}
		SharedDataTool.setSharedData(PlatformDesktopUI.this.context, FIRST_TIME_ENTER, "alreadyEntered");
	}

	private void initViewPager() {
		// The list order sets the page index: 0 lottery, 1 match center, 2 find, 3 my center.
		// onActivityResult and desk_forward use those indexes directly.
		fragmentList = new ArrayList<BasePlatformFragment>(pageSize);
		fragmentList.add(new LotteryFragment());
		fragmentList.add(new MatchCenterFragment());
		fragmentList.add(new FindContainerFragment());

		myCenterFragment = new MyCenterFragment();
		fragmentList.add(myCenterFragment);
		pageSize = fragmentList.size();

		viewPager.setCurrentItem(0);
		// With four pages and a limit of 4, every fragment stays alive off screen instead of being
		// destroyed when the user swipes away.
		viewPager.setOffscreenPageLimit(pageSize);
		viewPager.setOnPageChangeListener(new GuidePageChangeListener());
		pagerAdapter = new DeskFragmentPagerAdapter(fragmentManager);
		viewPager.setAdapter(pagerAdapter);
	}

	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		public void onPageScrollStateChanged(int state) {

		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		/**
		 * Restyles every tab, not just the old and new ones. Example: position 2 turns the third
		 * tab's text green and shows tvBottomTabBgs[2][1], while tabs 0, 1 and 3 get the grey
		 * colour and column 0.
		 */
		public void onPageSelected(int position) {

			for (int i = 0; i < pageSize; i++) {
				// The second child of each tab layout is expected to be its TextView label, so the
				// cast fails if the layout order changes.
				TextView tv1 = (TextView) tvBottomTabArray[i].getChildAt(1);
				if (position == i) {
					UiTool.changeTxtColor(tv1, R.color.cydatix_lottery_green, context);
					switch (i) {
					case 0:
						tvBottomTabImgs1.setBackgroundResource(tvBottomTabBgs[i][1]);
						break;
					case 1:
						tvBottomTabImgs2.setBackgroundResource(tvBottomTabBgs[i][1]);
						break;
					case 2:
						tvBottomTabImgs3.setBackgroundResource(tvBottomTabBgs[i][1]);
						break;
					case 3:
						tvBottomTabImgs4.setBackgroundResource(tvBottomTabBgs[i][1]);
						break;
					}
				} else {
					UiTool.changeTxtColor(tv1, R.color.cydatix_lottery_weibohui, context);
					switch (i) {
					case 0:
						tvBottomTabImgs1.setBackgroundResource(tvBottomTabBgs[i][0]);
						break;
					case 1:
						tvBottomTabImgs2.setBackgroundResource(tvBottomTabBgs[i][0]);
						break;
					case 2:
						tvBottomTabImgs3.setBackgroundResource(tvBottomTabBgs[i][0]);
						break;
					case 3:
						tvBottomTabImgs4.setBackgroundResource(tvBottomTabBgs[i][0]);
						break;
					}
				}
			}
			// Sends one analytics event for each selected tab. Any position outside 0 to 3 sends
			// none.
			switch (position) {
			case 0:
				StatService.onEvent(context, "SY_GC", "首页—选择购彩");
				break;
			case 1:
				StatService.onEvent(context, "SY_SSZX", "首页—选择赛事中心");
				break;
			case 2:
				StatService.onEvent(context, "SY_FX", "首页—选择发现");
				break;
			case 3:
				StatService.onEvent(context, "SY_WD", "首页—选择我的");
				break;
			}
			DebugLog.logInfo("onEvent position:" + position);
		}
	}

	/**
	 * Serves the fragment instances already built in fragmentList, so the pager and the rest of
	 * the activity share the same objects.
	 */
	class DeskFragmentPagerAdapter extends FragmentPagerAdapter {
		FragmentManager fManager;

		public DeskFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
			fManager = fm;
		}

		public int getCount() {
			return fragmentList.size();
		}

		public Fragment getItem(int position) {
			return fragmentList.get(position);
		}
	}

	private void initPopWindow() {
		popWindow = new FloatingPopWindow(context, imageLoaderUtils);
		popWindow.bindView();
		popWindow.setPopItemClickListener(new FloatingPopWindow.OnItemClick() {
			@Override
			public void onDismiss() {
				// Clearing isClickFloatBtn here is what lets the floating button open the popup
				// again.
				if (popWindow.isShowing()) {
					popWindow.dismiss();
				}
				isClickFloatBtn = false;
			}
		});
	}

	private void initClicks() {
		for (int i = 0; i < pageSize; i++) {
			// A final copy is needed so each listener keeps its own tab index rather than the loop
			// variable.
			final int j = i;
			tvBottomTabArray[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Passing false switches page without the scroll animation. onPageSelected
					// still fires and updates the tab styling.
					viewPager.setCurrentItem(j, false);
					stopEcThread();
				}
			});
		}
		tvBottomDain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isClickFloatBtn) {
					isClickFloatBtn = true;
					if (null != popWindow) {
						if (popWindow.isShowing()) {
							popWindow.dismiss();
						} else {
							popWindow.initSubItems();
							// API level 11 and above get the button rotation animation, and older
							// devices fall back to a window animation style.
							if (android.os.Build.VERSION.SDK_INT >= 11) {
								popWindow.setBtnRotateAnimate();
							}else{
								popWindow.setAnimationStyle(R.style.cydatix_lottery_pop_window_anim_style);
							}
							popWindow.showAtLocation(tvBottomDain,
									Gravity.NO_GRAVITY, -1, -1);
						}
					}
				}
			}
		});
	}
	
	private void initOther(){
		// Broadcasts an auto-login request and reports client info to the server, then sets up
		// push; these calls are queued before the pop tool and receivers below.
		sendBroadcast(new Intent("acpAutoLogin"));
		submitUserInfoData();
		openPushMsgServie();
		
		reservedTools = new ReservedTools(that);
		// Forwarding for a push-opened launch is delayed by 1000 ms on the main thread's handler,
		// after onCreate has finished.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				reservedTools.forwardBybdPush();
			}
		}, 1000);
		
		deskPopTool = new DeskPopTool(that, new DeskConnect(context));
		deskPopTool.getNewPopBean(21);
		
		// These four actions are dispatched in onReceiveLocalBroadcast.
		registerBroadcast(new String[] { 
				"my_message_yes", 
				"my_message_no", 
				"brodcast_action_exit", 
				"desk_forward" });
		
		Tool.deleteOldFiles(that.getApplicationContext());
		
		DebugLog.logInfo("主界面----S_acpUpdate: " + AcpConfig.S_acpUpdate);
		// The update checker is a static that may not be set yet, so it is checked for null before
		// the query.
		if(AcpConfig.S_acpUpdate != null){
			AcpConfig.S_acpUpdate.queryUpdateInfo();
		}
		registerHomeKeyReceiver();
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		DebugLog.logInfo("主界面-- onNewIntent");
		// Replaces the stored intent so that later getIntent calls, such as the push forwarding
		// below, see the new one instead of the launch intent.
		setIntent(intent); 
		initNet();
		if (reservedTools == null) {
			reservedTools = new ReservedTools((BaseUI) context);
		}
		reservedTools.forwardBybdPush();
	}

	public void onResume() {
		super.onResume();
		Tool.initScrParams(context);
		HttpParamTool.getSystemTimestamp(context);
		// Returning to the foreground cancels any exit countdown started by onScreenOff.
		stopEcThread();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) { 
			// Back from any other tab returns to the first tab, and only on the first tab does it
			// ask to exit. Other keys get the default handling.
			if (viewPager.getCurrentItem() != 0) {
				viewPager.setCurrentItem(0);
			} else {
				showExitPop();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public void showExitPop(){
	
		StatisticalTool.sendstatisticalinfo(context,"Aaicaipopupwap002","21", "退出弹框", true);
		
		InfoTipBean tipsBean = new InfoTipBean("exit",
				"退出提示", "您确定要退出吗?", "取消", "确定");
		// The callback confirms with exit(). Cancel does nothing, and checkIsShow always allows
		// the dialog to appear.
		deskPopTool.showExitDialog(tipsBean, new DeskPopTool.TipCallBack() {
			@Override
			public void onClick(BaseBean tipsBean) {
				exit();
			}
			@Override
			public boolean checkIsShow(BaseBean tipsbean) {
				return true;
			}
			@Override
			public void oncancel(BaseBean baseBean) {
			}
		});
	}
	public void exit(){
		ReservedTools.clearPush(context);
		ActivityTool.deleteWebviewCache(getApplicationContext());
		ActivityTool.deleteCacheFiles(context);
		ActivityTool.destroyAllActivity();
		// The receiver is unregistered here and set to null so onDestroy does not try to
		// unregister it a second time.
		if (null != homeReceiver) {
			that.unregisterReceiver(homeReceiver);
			homeReceiver = null;
		}
		finish();
		// Ends the whole process after finishing, so nothing runs after this line.
		System.exit(0);
	}
	
	private void openPushMsgServie() {
		// Push is started unless the flag holds "2". A successful start writes "1", so the start
		// is tried again on each create.
		if (!SharedDataTool.getSharedData(context, "aicaicreatbaidupush")
				.equals("2")) {
			try {
				PushManager.startWork(getApplicationContext(),
						0,
						"YOUR_BAIDU_PUSH_API_KEY");
				SharedDataTool.setSharedData(context, "aicaicreatbaidupush", "1");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (!SharedDataTool.getSharedData(context, "setkaijiangbaidupush")
				.equals("1")) {
			try {
				// The flag is written before the request is built and queued, so this registration
				// is sent at most once even if the request later fails.
				SharedDataTool.setSharedData(context, "setkaijiangbaidupush", "1");
				String sendUrl = BootConfigBean
						.getsetjiajiangpushURL(
								true,
								SharedDataTool.getSharedData(context, "baiduuserid"),
								SharedDataTool.getSharedData(context, "baiduchannelid"),
								"101");
				NetParam netParam = new NetParam(that,
						sendUrl, new BaseHandler(), new Handler(), 1);
				netConnect.addNet(netParam);
			} catch (Exception e) {

			}
		}
	}
	
	private void submitUserInfoData() {
		ClientDataBean clientData = new ClientDataBean(that);
		String userData = clientData.getClientInfoParams();
		// Client info goes as a separate parameter string to the clientinfo endpoint on the
		// configured server, using a no-op BaseHandler.
		NetParam netParam = new NetParam(that, AcpConfig.S_serverURL + "/support/clientinfo.do?", userData, new BaseHandler(), new Handler(), 1);
		netConnect.addNet(netParam);
	}
	
	/**
	 * Shows or hides the new-message dot on the fourth tab. The null check covers calls that
	 * arrive before initViews has run.
	 */
	private void changeBottomDian(boolean isShow){
		if (tvTabDian4 != null) {
			tvTabDian4.setVisibility(isShow ? View.VISIBLE : View.GONE);
		}
	}

	public void onReceiveLocalBroadcast(Intent intent) {
		String actionString = intent.getAction();
		DebugLog.logInfo("主界面接收广播--action:" + actionString);
		
		if ("my_message_yes".equals(actionString)) {
			changeBottomDian(true);
		} else if ("my_message_no".equals(actionString)) {
			changeBottomDian(false);
		} else if ("desk_forward".equals(actionString)) {
			String myPageType = intent.getStringExtra("myPageType");
			if (StringTool.isNotNull(myPageType)) {
				Intent msgIntent = new Intent("find_container_fragment_change");
				if ("1".equals(myPageType)) {
					viewPager.setCurrentItem(2, false);
					msgIntent.putExtra("index", 1);
					LocalLocalReceiverTool.notifyegisMsg(context, msgIntent);
				} else if ("2".equals(myPageType)) {
					viewPager.setCurrentItem(2, false);
					msgIntent.putExtra("index", 2);
					LocalLocalReceiverTool.notifyegisMsg(context, msgIntent);
				}
			}
		} else if ("brodcast_action_exit".equals(actionString)) {
			exit();
		}
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		DebugLog.logInfo("onActivityResult -- S_acpShare :" + AcpConfig.S_acpShare);
		if (AcpConfig.S_acpShare != null) {
			AcpConfig.S_acpShare.authorizeCallBack(requestCode, resultCode, data);
		}
		// Request codes 5, 4 and 73 are passed on to the match center fragment. The cast depends
		// on that fragment being at list index 1.
		if ((requestCode == 5) || (requestCode == 4) || (requestCode == 73)) {
			MatchCenterFragment matchCenterFrag = (MatchCenterFragment) fragmentList.get(1);
			if (matchCenterFrag != null) {
				matchCenterFrag.onActivityResult(requestCode, resultCode, data);
			}
		}
		if (resultCode == Activity.RESULT_OK) {
			// A successful result for 10 or 11 is sent both to the find container, as a local
			// broadcast carrying the request code, and straight to the my-center fragment.
			if (requestCode == 10 || requestCode == 11) {
				Intent msgIntent = new Intent("find_container_fragment_change");
				msgIntent.putExtra("requestCode", requestCode);
				LocalLocalReceiverTool.notifyegisMsg(context, msgIntent);
				if (myCenterFragment != null) {
					myCenterFragment.handActivityResult(requestCode, data);
				}
			}
		}
	}
	
	public void onScreenOn() {
	}
	
	public void onScreenOff() {
		DebugLog.logInfo("锁屏-主界面-onScreenOff");
		// Only one thread is started at a time. A second screen-off while the thread is running
		// does nothing.
		if (ecThread == null) {
			DebugLog.logInfo("ecThread.start");
			ecThread = new ExitCountThread(context);
			ecThread.start();
		}
	}
	
	public void onUserPresent() {
		DebugLog.logInfo("解锁-主界面----onUserPresent");
		stopEcThread();
	}
	
	/**
	 * Safe to call at any time: the thread is stopped and the field cleared only when a thread
	 * exists, so the next screen-off can start a new one.
	 */
	public void stopEcThread() {
		if (ecThread != null) {
			DebugLog.logInfo("ecThread.stopThread");
			ecThread.stopThread();
			ecThread = null;
		}
	}
	
	private void registerHomeKeyReceiver() {
		// Registers at most once, listening for ACTION_CLOSE_SYSTEM_DIALOGS, which the system
		// sends when the home key is pressed.
		if (null == homeReceiver) {
			homeReceiver = new HomeKeyReceiver(that);
			that.registerReceiver(homeReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
			DebugLog.logInfo("主界面----homeReceiver: " + homeReceiver);
		}
	}

	public void onDestroy() {
		// The receiver is unregistered before super.onDestroy. A null field means it was never
		// registered or exit() already removed it.
		if (null != homeReceiver) {
			that.unregisterReceiver(homeReceiver);
			homeReceiver = null;
		}
		super.onDestroy();
	}
}
