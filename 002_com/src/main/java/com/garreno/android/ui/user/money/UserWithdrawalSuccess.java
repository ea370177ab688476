/*
 * Confirms a completed withdrawal. Creation calls Tool.destroyAllActivity, and the three buttons
 * forward to the desktop, its YH target or trade query.
 */
package com.garreno.android.ui.user.money;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.cysabex.main.R;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.DesktopUI;
import com.garreno.android.ui.user.query.TradeQueryUI;

/**
 * 提现成功页面
 * 
 */
public class UserWithdrawalSuccess extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.userwithdrawsuccess);
		Tool.destroyAllActivity();
	}

	public void daigou_click(View target) {
		Tool.forwardTarget(this,DesktopUI.class);
	}

	public void daigou_user_click(View target) {
		Tool.forwardTarget(UserWithdrawalSuccess.this, DesktopUI.YH);
	}

	public void trans_user_click(View target) {
		Tool.forwardTarget(this, TradeQueryUI.class);
	}

	/**
	 * 物理回退键
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Unlike ChargeSuccess, Back finishes this screen instead of swapping tab content through
		// a host.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
