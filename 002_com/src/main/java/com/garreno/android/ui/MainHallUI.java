/*
 * Hosts the main screen: a row of five tab buttons and a container that shows one embedded
 * activity at a time. A click on a different tab moves the selected state and calls initTabView.
 * initTabView tears down the current embedded activity and its view before starting the chosen
 * class. The user tab shows the login class when no user data is present. Back asks the user to
 * confirm exit, which logs out, clears user data and ends the process; arrow keys whose focus is
 * inside the embedded screen are also passed to that screen.
 */
package com.garreno.android.ui;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.AppData;
import com.garreno.android.data.user.operator.LoginBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.bet.ssq.SsqKjTvUI;
import com.garreno.android.ui.bet.ssq.SsqZxTvUI;
import com.garreno.android.ui.control.CustomScrollControl;
import com.garreno.android.ui.info.InfoListUI;
import com.garreno.android.ui.user.LoginTVUI;
import com.garreno.android.ui.user.UsercenterTvUI;
import com.garreno.android.xmlparser.user.operator.LoginParser;

import java.util.ArrayList;

public class MainHallUI extends ActivityGroup {

	public CustomScrollControl container;
	public Activity context;
	/**
	 * Index of the selected tab; it starts at 0 to match the first screen started by initView.
	 */
	public int curTabIndex = 0;
	public final int[] tabIndexs = { 0, 1, 2, 3, 4 };
	public Button[] tabButtons = new Button[5];

	/**
	 * 要进入的相应类的数组
	 */
	public Class<?>[] tabClasses = { SsqZxTvUI.class,
			SsqKjTvUI.class, InfoListUI.class,
			UsercenterTvUI.class, LoginTVUI.class };
	public static final String paramsListName = "paramsListName";

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mainhall);
		context = this;
		initView();
	}

	private void initView() {
		container = (CustomScrollControl) findViewById(R.id.mainBody);
		// 点击事件

		tabButtons[0] = (Button) findViewById(R.id.tabgoucai);
		tabButtons[1] = (Button) findViewById(R.id.tabkaijiang);
		tabButtons[2] = (Button) findViewById(R.id.tabzixun);
		tabButtons[3] = (Button) findViewById(R.id.tabuser);
		tabButtons[4] = (Button) findViewById(R.id.tablogin);

		for (int i = 0; i < tabIndexs.length; i++) {
			// A final copy of i, so each listener keeps its own tab index.
			final int j = i;
			tabButtons[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A click on the tab already selected does nothing, so its screen is not
					// restarted.
					if (curTabIndex != j) {// 如果按下的按钮和当前按钮不同
						tabButtons[curTabIndex].setSelected(false);
						// curTabIndex becomes 3 even when the login screen is shown in place of
						// the user screen.
						curTabIndex = j;
						tabButtons[j].setSelected(true);
						if (j == 3) {
							// 未登录时显示登录页
							if (AppData.userData == null) {
								Log.v("out", "appdata是空的");
								initTabView(tabClasses[j + 1]);
							} else {
								initTabView(tabClasses[j]);
							}
						} else {
							initTabView(tabClasses[j]);
						}

					}

				}
			});
		}
		initTabView(tabClasses[0]);
	}

	public void initTabView(Class<?> targetClass) {
		// Clearing the views and all embedded activities first keeps only one embedded screen
		// alive; the class name serves as the id passed to startActivity.
		container.removeAllViews();
		getLocalActivityManager().removeAllActivities();
		container.addView(getLocalActivityManager().startActivity(
				targetClass.getName(),
				new Intent(context, targetClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
						).getDecorView());
	
	}

	/**
	 * Same as the overload above, but hands sList to the new screen as a string list extra under
	 * paramsListName.
	 */
	public void initTabView(Class<?> targetClass, ArrayList<String> sList) {
		container.removeAllViews();
		getLocalActivityManager().removeAllActivities();
		container.addView(getLocalActivityManager()
				.startActivity(
						targetClass.getName(),
						new Intent(context, targetClass)
								.putStringArrayListExtra(MainHallUI.paramsListName, sList)
								.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)).getDecorView());
	
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue = false;
		// Back is always consumed here; it only opens the confirm dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			returnValue = true;
		} else if (keyCode >= KeyEvent.KEYCODE_DPAD_UP
				&& keyCode <= KeyEvent.KEYCODE_DPAD_RIGHT) {
			// DPAD_UP through DPAD_RIGHT are four consecutive key codes, so this range covers all
			// four arrows.
			View curView = getCurrentFocus();
			if (curView != null) {
				// If the group's own window has no view with the focused id, focus is inside the
				// embedded screen, which then gets the tab buttons to move focus itself.
				View orgView = findViewById(curView.getId());
				if (orgView == null) {
					BaseTvUI curActivity = (BaseTvUI) getLocalActivityManager().getCurrentActivity();
					curActivity.doKeyDown(tabButtons, curView, keyCode, event);
				}
			}
			// The arrow key still goes on to the default handling afterwards.
			returnValue = super.onKeyDown(keyCode, event);
		} else {
			returnValue = super.onKeyDown(keyCode, event);
		}
		return returnValue;
	}

	public void confirmExit() {
		new AlertDialog.Builder(context)
				.setTitle(R.string.leave_promat)
				.setMessage(R.string.confirm_leave)
				.setNeutralButton(R.string.cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						})
				.setPositiveButton(R.string.confirm,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								exit();
							}
						}).show();
	}

	private void exit() {
		// logout reads AppData.userData, so it must run before the field is cleared.
		logout();
		AppData.userData = null;
		Tool.destroyAllActivity();
		finish();
		System.exit(0);
	}

	/**
	 * logout from server 退出返回
	 */
	private void logout() {
		// No request is sent when no user is logged in or the stored login reply was a failure.
		if (AppData.userData != null
				&& !AppData.userData.getRespCode().equalsIgnoreCase(
						Config.respCode_fail)) {
			String url = LoginBean.getLogoutURL(
					AppData.userData.getAccount(),
					AppData.userData.getSessionId());
			LoginParser loginXmlHandler = new LoginParser();
			// A new empty Handler with code 1 means the server's reply is not acted on here.
			Net logoutNet = new Net(context, url, loginXmlHandler, new Handler(), 1);
			logoutNet.start();
		}
	}
}
