/*
 * Asks again for the user's password once more than 15 minutes have passed since the last check.
 * isOutTime compares the current time in seconds with the value stored under "bet_time", and each
 * check method then shows a dialog for the stored password. A correct entry calls saveCurBetTime
 * to restart the window and closes the dialog. A check returns false whenever it shows the dialog
 * and true otherwise, so a caller should act only on true and ask again after the user confirms.
 * The two check methods differ only in how the dialog width is set.
 */
package com.cysabex.widget.main.control.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.main.R;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.DateTimeTool;
import com.velteren.common.util.MathTool;
import com.velteren.common.util.SharedDataTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.member.util.UserTool;

public class VerifyPasswordTool {

	/**
	 * 安全选项；15分钟便需要验证用户密码
	 */
	public static boolean checkUserPwd(final Context context) {
		// Inside the 15-minute window, or when isOutTime fails, no dialog is shown and the method
		// returns true.
		if (isOutTime(context)) {
			if (StringTool.isNotNull(UserTool.getUserPwd(context)))// 没有密码允许玩
			{
				final CustomDialog cMdialog = new CustomDialog(context,
						R.style.control_custom_dialog);
				LinearLayout layout = (LinearLayout) LayoutInflater.from(
						context).inflate(R.layout.control_customdialogyzpwd,
						null);
				final EditText editPwd = (EditText) layout
						.findViewById(R.id.yzpwd);
				TextView btn_OK = (TextView) layout
						.findViewById(R.id.diaBtnRight);
				TextView btn_No = (TextView) layout
						.findViewById(R.id.diaBtnLeft);
				btn_OK.setOnTouchListener(new ControlFocusChangeControl(
						context, btn_OK, true));
				TextView tv_userName = (TextView) layout
						.findViewById(R.id.zyusername);
				tv_userName.setText(UserTool.getUserName(context));
				View llDialog = layout
						.findViewById(R.id.layoutDialog);
				// Sets the dialog body to 90% of the stored screen width, for example 648 px on a
				// 720 px screen.
				android.widget.LinearLayout.LayoutParams layParams = new android.widget.LinearLayout.LayoutParams(
						(int) (AcpConfig.S_scrWidth * 0.9),
						ViewGroup.LayoutParams.WRAP_CONTENT);
				llDialog.setLayoutParams(layParams);
				cMdialog.addContentView(layout, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				btn_OK.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String pwd = editPwd.getText().toString();
						// Compares the text with the stored password as it is each time the button
						// is clicked, not when the dialog was built.
						if (pwd.equals(UserTool.getUserPwd(context))) {
							// Saving the time first means later checks return true for the next 15
							// minutes.
							saveCurBetTime(context);
							cMdialog.dismiss();
						} else {

							// On a wrong entry the dialog stays open, so the user can retry or
							// cancel.
							UiTool.DisplayToast(context, "密码验证失败, 请您重新输入!");
						}
					}
				});
				btn_No.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						cMdialog.dismiss();
					}
				});
				cMdialog.show();
				// Returns false as soon as the dialog opens, before any input. The result of the
				// dialog never reaches this caller.
				return false;
			}
		}
		return true;
	}

	/**
	 * 安全选项；15分钟便需要验证用户密码
	 */
	public static boolean checkUserPwdByWidth(final Context context,
			int widthPx) {
		// Runs the same flow as checkUserPwd, but the caller gives the dialog body width in
		// pixels.
		if (isOutTime(context)) {
			if (StringTool.isNotNull(UserTool.getUserPwd(context)))// 没有密码允许玩
			{
				final CustomDialog cMdialog = new CustomDialog(context,
						R.style.control_custom_dialog);
				LinearLayout layout = (LinearLayout) LayoutInflater.from(
						context).inflate(R.layout.control_customdialogyzpwd,
						null);
				final EditText editPwd = (EditText) layout
						.findViewById(R.id.yzpwd);
				TextView btn_OK = (TextView) layout
						.findViewById(R.id.diaBtnRight);
				TextView btn_No = (TextView) layout
						.findViewById(R.id.diaBtnLeft);
				btn_OK.setOnTouchListener(new ControlFocusChangeControl(
						context, btn_OK, true));
				TextView tv_userName = (TextView) layout
						.findViewById(R.id.zyusername);
				tv_userName.setText(UserTool.getUserName(context));
				View llDialog = layout
						.findViewById(R.id.layoutDialog);
				android.widget.LinearLayout.LayoutParams layParams = new android.widget.LinearLayout.LayoutParams(
						widthPx, ViewGroup.LayoutParams.WRAP_CONTENT);
				llDialog.setLayoutParams(layParams);
				cMdialog.addContentView(layout, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				btn_OK.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String pwd = editPwd.getText().toString();
						if (pwd.equals(UserTool.getUserPwd(context))) {
							saveCurBetTime(context);
							cMdialog.dismiss();
						} else {

							UiTool.DisplayToast(context, "密码验证失败, 请您重新输入!");
						}
					}
				});
				btn_No.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						cMdialog.dismiss();
					}
				});
				cMdialog.show();
				return false;
			}
		}
		return true;
	}

	/**
	 * 判断用户是否超出15分钟
	 */
	public static boolean isOutTime(Context context) {
		// Stays false when the check is skipped or any exception is thrown, so a failure never
		// shows the dialog.
		boolean result = false;
		try {
			// With third-party login the timeout is never applied.
			if (!AcpConfig.S_isThirdlogin) {
				long curSec = System.currentTimeMillis() / 1000;
				long currBetTime = MathTool.parseLong((SharedDataTool
						.getSharedData(context, "bet_time")));
				// 15 × 60 = 900 seconds. If the stored value is 1000 and the time is now 1901, the
				// gap is 901 and the result is true. At 1900 it is exactly 900 and stays false.
				if (curSec - currBetTime > 60L * 15L) {
					result = true;
				}
			}
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * 保存当前时间
	 */
	public static void saveCurBetTime(Context context) {
		// isOutTime reads this value as seconds, so the stored value must use the same unit.
		SharedDataTool.setSharedData(context, "bet_time",
				DateTimeTool.getCurrTimeSec());
	}

}
