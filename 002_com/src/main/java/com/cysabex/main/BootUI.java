/*
 * Shows a boot screen, optionally zooms a downloaded ad image, then opens PlatformDesktopUI and
 * finishes. onCreate starts the ad request, stores a push flag, asks for the server time and
 * starts a daemon timer that sends message 2 to booTHandler after 1000 ms. The image callback
 * fills bootGgImg. The handler reads it: with no bitmap it forwards at once, and with one,
 * showBootGgImg runs a zoom whose end sends message 3, which forwards. isForward, isFinish and
 * bootGgImg are shared by the callback, the handler and onDestroy.
 */
package com.cysabex.main;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.cysabex.widget.main.ui.desk.PlatformDesktopUI;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AdImgListBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.HostTool;
import com.velteren.common.util.SharedDataTool;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.image.DownloadImage;
import com.velteren.common.util.newimage.ImageBean;
import com.baidu.mobstat.StatService;

public class BootUI extends BaseUI {
	/**
	 * Set only on the no-ad path of message 2; once true, showBootGgImg does nothing.
	 */
	private boolean isForward = false;
	/**
	 * Set in onDestroy; the handler checks it first so delayed messages do nothing once the page
	 * is gone.
	 */
	private boolean isFinish;
	private Bitmap bootGgImg = null;
	private View loading_bg, bottom_bg;

	/** 启动配置与设置：旧版桌面 com.garreno.android.ui.DesktopUI 读取 */
	public static com.garreno.android.data.BootConfigBean bootConfigBean;
	public static SharedPreferences settings;

	/**
	 * Does nothing while settings is null; commit writes synchronously.
	 */
	public static void saveData(String key, boolean value) {
		if (settings != null) {
			settings.edit().putBoolean(key, value).commit();
		}
	}

	// 设置当前运行环境
	public static void setCurInfo(Context act) {
		// Sets host info for the configured server type, then turns the debug flag on whatever
		// that type is.
		HostTool.setAppInfo(act, AcpConfig.S_serverType);
		AcpConfig.S_debugFlag = true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.cydatix_lottery_boot);
		loading_bg = findViewById(R.id.bootParent);
		bottom_bg = findViewById(R.id.bottom_bg);

		setCurInfo(context);

		getScreenInfo();
		getBootGgImg();// 获取启动页广告图片
		getIsPush();
		// 通过接口获取服务器确切时间,保存后续使用
		HttpParamTool.getSystemTimestamp(context);
		// This fixed 1000 ms delay is the window the ad image has to finish loading before the
		// handler decides which path to take.
		new TimeThread(2, 1000).start();
	}

	private void getIsPush() {
		// The action string is both what is matched and the stored key, with value 1, marking a
		// launch made with that action.
		if ("ation.notification.onmessage".equals(getIntent().getAction())) {
			SharedDataTool.setSharedData(that, "ation.notification.onmessage", "1");
		}
	}

	/**
	 * 请求启动页广告图片并进行加载
	 */
	public void getBootGgImg() {
		DebugLog.logInfo("-----------getBootGgImg----*************-----");
		// Asks for the ad list of place 1027; only the first bean is used, loaded at a 720 by 1280
		// target.
		DownloadImage.getImagesList(that, "1027", null,
				new DownloadImage.DownloadImageCallback() {

					@Override
					public void onGetGgList(AdImgListBean listBean, String place) {// 获取启动页广告List中的bean

						DebugLog.logInfo("-----------getBootGgImg----getGgBeanList().size:"+listBean.getGgBeanList().size());
						if (listBean.getGgBeanList().size() > 0) {
							AdImgListBean.AdImgBean ggBean = listBean.getGgBeanList().get(0);
							// An exception while starting the load is swallowed and leaves
							// bootGgImg null, so message 2 takes the no-ad path.
							try {
								ImageBean data = new ImageBean(ggBean.pigUrl, 720, 1280, 0, 0);
								imageLoaderUtils.loadImageWithCallBack(data, new ImageBean.OnLoadBitmapCallBack() {
									@Override
									public void loadComplete(Bitmap bitmap) {
										if (bitmap != null && !bitmap.isRecycled()) {
											// A bitmap that arrives after the page has both
											// forwarded and been destroyed is not stored, so
											// nothing keeps a reference to it.
											if (isForward && isFinish) {
												// 已经前往主程序，隐藏该界面
											} else {
												bootGgImg = bitmap;
											}
										}
									}
								});
							} catch (Exception e) {
							}
						}
					}
				}, 1);
	}

	// 显示启动页广告内容
	public void showBootGgImg() {
		if (!isForward) {
			try {
				loading_bg.setBackgroundDrawable(new BitmapDrawable(getResources(), bootGgImg));
				// Scales from 1.0 to 1.1 around the view centre over 1200 ms; fill-after holds the
				// enlarged frame until message 3 forwards.
				ScaleAnimation sa = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				sa.setDuration(1200);
				sa.setFillAfter(true);
				loading_bg.startAnimation(sa);// 放大动画
				sa.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						booTHandler.sendEmptyMessage(3);
					}
				});
			} catch (Exception e) {
			}
		}
	}

	private void baiduStat() {
		StatService.setAppKey("YOUR_BAIDU_STAT_APP_KEY");
		StatService.setAppChannel(that,AcpConfig.S_agentIdValue, true);// 设置渠道
	}

	public void getScreenInfo() {
	}

	// 延迟加载页面的跳转
	private Handler booTHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Checked first so a message queued before destruction or finish cannot open the
			// desktop a second time.
			if (isFinish || that.isFinishing()) {
				return;
			}
			switch (msg.what) {
			case 2:
				// Example: no bitmap by the 1000 ms mark forwards at once; with one, message 3
				// comes after the 1200 ms zoom, about 2.2 s after launch.
				if (bootGgImg == null) { //没有广告
					isForward = true;
					showGuideOrMain();
					releaseBase();
					finish();
				} else {
					showBootGgImg();
				}
				break;
			case 3: //有广告
				showGuideOrMain();
				releaseBase();
				finish();
				break;
			}
		}
	};

	/**
	 * 跳转到平台主界面
	 */
	private void showGuideOrMain() {
		try {
			ActivityTool.forwardTarget(context, PlatformDesktopUI.class);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs even if forwarding throws; the null reference means onDestroy does not recycle
			// the bitmap loading_bg is still drawing.
			bootGgImg = null;
		}
	}

	class TimeThread extends Thread {
		private int whatValue;
		private int sleepTime;

		public TimeThread(int what, int sleeptime) {
			whatValue = what;
			sleepTime = sleeptime;
			// Daemon, so the waiting thread does not keep the process alive.
			setDaemon(true);
		}

		@Override
		public void run() {
			try {
				// An interrupt only ends the wait early; the message is still sent.
				sleep(sleepTime);
			} catch (InterruptedException e) {
			}
			Message msg = new Message();
			msg.what = whatValue;
			booTHandler.sendMessage(msg);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		isFinish = true;
		loading_bg.clearAnimation();
		// Recycles only a bitmap that was never handed to showGuideOrMain, such as when the page
		// closes before the timer fires.
		if (bootGgImg != null && !bootGgImg.isRecycled()) {
			bootGgImg.recycle();
			bootGgImg = null;
		}
	}

	/**
	 * Uses the local acp_bootset preferences, not the static settings field; while AddShortCut_OK
	 * is unset it broadcasts a launcher install-shortcut request that opens the package's BootUI,
	 * then stores the flag so the request is sent only once.
	 */
	private void addShortCut() {
		String AddShortCutFlag = "AddShortCut_OK";
		boolean addshortcut = false;
		SharedPreferences settings = getSharedPreferences(
				"acp_bootset", 0);
		if (settings != null)
			addshortcut = settings.getBoolean(AddShortCutFlag, false);
		if (!addshortcut) {
			Intent shortcut = new Intent(
					"com.android.launcher.action.INSTALL_SHORTCUT");
			// 快捷方式名字
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME,
					getString(R.string.cydatix_lottery_app_name));
			// 是否重复创建
			shortcut.putExtra("duplicate", false);
			Intent shortcutIntent = new Intent("android.intent.action.MAIN");
			shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			shortcutIntent.setComponent(new ComponentName(getPackageName(),
					getPackageName() + ".BootUI")); // 这个是打开的 activity
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
			shortcut.putExtra(
					Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
					Intent.ShortcutIconResource.fromContext(that,
							R.drawable.cydatix_lottery_icon));

			sendBroadcast(shortcut);

			SharedPreferences.Editor ed = settings.edit();
			ed.putBoolean(AddShortCutFlag, true);
			ed.commit();
		}
	}
}
