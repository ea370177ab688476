/*
 * Provides the base screen for the payment flow and keys every screen to the process id of the app
 * that started it. The id is read from the "CallingPid" intent extra and added again on every
 * startActivity call, so all screens of one flow share one ModelCache entry and one ActivityStack
 * group. Screens join that group on create and leave it on destroy. The back key and the optional
 * back view both lead to confirmExit. Resources are found by name at runtime, not through
 * generated ids.
 */
package com.zenbevio.pay.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.zenbevio.pay.sdk.activity2.ActivityStack;
import com.zenbevio.pay.sdk.activity2.ModelCache;
import com.zenbevio.pay.sdk.dialog.ConfirmDialog;
import com.zenbevio.pay.sdk.model.PaySession;

/**
 * 基本Activity，方便抽取常用方法
 */
public class BaseActivity extends Activity {

	/**
	 * Stays 0 when the starting intent has no "CallingPid" extra, so all such screens share the
	 * key 0.
	 */
	protected int callingPid = 0; // 调用者PID

	/**
	 * Set in onPostCreate only when the layout has a view named "ll_pay_back"; subclasses may
	 * assign it themselves.
	 */
	View backView;

	public void confirmExit() {
		PaySession payCallback = ModelCache.get(callingPid);
		// Only the last screen of the flow asks before leaving; any other screen just finishes and
		// shows the one beneath it.
		boolean isLast = ActivityStack.hasOnlyOne(callingPid);
		if (isLast) {
			String msg = getString(getStringRes("ll_pay_exit"));
			// The cancel listener gets the cached session so leaving from the dialog can report to
			// it; the other listener is given only this screen.
			ConfirmDialog.showConfirmDialog(this, msg,
					new NoOpClickListener(this), new CancelClickListener(this,
							payCallback));

		} else {
			finish();
		}
	}

	/**
	 * 获取字符串资源id
	 * 
	 * @param strId
	 *            字符串资源字符串
	 * @return 字符串资源id
	 */
	public int getStringRes(String strId) {
		// Returns 0 when the package has no resource with this name.
		return getResources().getIdentifier(strId, "string", getPackageName());
	}

	/**
	 * 获取界面id
	 * 
	 * @param lId
	 *            界面id字符串
	 * @return 界面id
	 */
	public int getLayoutRes(String lId) {
		return getResources().getIdentifier(lId, "layout", getPackageName());
	}

	/**
	 * 获取控件id
	 * 
	 * @param rId
	 *            控件id字符串
	 * @return 控件id
	 */
	public int getIdRes(String rId) {
		return getResources().getIdentifier(rId, "id", getPackageName());
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// Read before registering so the screen is filed under the right id.
		callingPid = intent.getIntExtra("CallingPid", 0);
		ActivityStack.addActivity(callingPid, this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.removeActivity(callingPid, this);
	}

	@Override
	public boolean onKeyDown(int i, KeyEvent keyevent) {
		boolean result;
		// 4 is the Android back key code; returning true consumes it, so the default finish does
		// not run.
		if (i == 4) {
			confirmExit();
			result = true;
		} else {
			result = super.onKeyDown(i, keyevent);
		}
		return result;
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		// Runs after the subclass onCreate has called setContentView, so the lookup sees the final
		// layout.
		super.onPostCreate(savedInstanceState);
		backView = findViewById(getIdRes("ll_pay_back"));
		if (backView != null) {
			backView.setOnClickListener(new BackClickListener(this));
		}
	}

	@Override
	public void startActivity(Intent intent) {
		// Passes the id on so the next screen finds the same session and stack group.
		intent.putExtra("CallingPid", callingPid);
		super.startActivity(intent);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		intent.putExtra("CallingPid", callingPid);
		super.startActivityForResult(intent, requestCode);
	}

}
