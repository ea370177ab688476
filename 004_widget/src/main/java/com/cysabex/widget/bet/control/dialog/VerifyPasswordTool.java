/*
 * Gates betting actions behind a password re-check: the "bet_time" value stores the time of the
 * last successful check in seconds. Once more than 15 minutes have passed for a logged-in user who
 * did not use a third-party login, either check method shows a dialog and returns false at once. A
 * correct entry calls saveCurBetTime and closes the dialog, so later calls inside the window
 * return true.
 */
package com.cysabex.widget.bet.control.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.DateTimeTool;
import com.velteren.common.util.MathTool;
import com.velteren.common.util.SharedDataTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.member.util.UserTool;

/**
 * 投注密码处理类
 */
public class VerifyPasswordTool {
	/** 验证用户密码 */
	public static boolean checkUserPwd(Context context){
		// Starts true so the caller proceeds when no check is due; show() does not block, so the
		// dialog's outcome is never known here.
		boolean isAuthPass = true;
		// 超时且登陆，必须输入密码
		if(isOutTime(context) && StringTool.isNotNull(UserTool.getUserPwd(context))){
			final CustomDialog dialog = new CustomDialog(context, R.style.control_custom_dialog);
			LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.control_customdialogyzpwd, null);
			final EditText editPwd = (EditText) view.findViewById(R.id.yzpwd);
			final TextView btnRight = (TextView) view.findViewById(R.id.diaBtnRight);
			TextView btnLeft = (TextView) view.findViewById(R.id.diaBtnLeft);
			btnRight.setOnTouchListener(new ControlFocusChangeControl(context, btnRight, true));

			TextView text = (TextView) view.findViewById(R.id.zyusername);
			text.setText(UserTool.getUserName(context));

			View layoutContent = view.findViewById(R.id.layoutDialog);
			// Content width is 90% of the stored screen width, e.g. 1080 px gives 972 px; height
			// wraps the content.
			layoutContent.setLayoutParams(new LinearLayout.LayoutParams((int)(AcpConfig.S_scrWidth * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT));
			dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			btnRight.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View v) {
					String pwd = editPwd.getText().toString();
					// A mismatch only shows a toast and keeps the dialog open for another try; the
					// caller gets no callback, so the action must be started again after a match.
					if (pwd.equals(UserTool.getUserPwd(context))) {
						saveCurBetTime(context);
						dialog.dismiss();
					} else {
						UiTool.DisplayToast(context, "密码验证失败, 请您重新输入!");
					}
				}
			});

			btnLeft.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
			// False tells the caller to stop the pending action; cancel just dismisses without
			// saving a time, so the next call prompts again.
			isAuthPass = false;
		}
		return isAuthPass;
	}
	/** 验证用户密码 */
	public static boolean checkUserPwdByWidth(Context context, int width){
		boolean isAuthPass = true;
		// 超时且登陆，必须输入密码
		if(isOutTime(context) && StringTool.isNotNull(UserTool.getUserPwd(context))){
			final CustomDialog dialog = new CustomDialog(context, R.style.control_custom_dialog);
			LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.control_customdialogyzpwd, null);
			final EditText editPwd = (EditText) view.findViewById(R.id.yzpwd);
			final TextView btnRight = (TextView) view.findViewById(R.id.diaBtnRight);
			TextView btnLeft = (TextView) view.findViewById(R.id.diaBtnLeft);
			btnRight.setOnTouchListener(new ControlFocusChangeControl(context, btnRight, true));

			TextView text = (TextView) view.findViewById(R.id.zyusername);
			text.setText(UserTool.getUserName(context));

			View layoutContent = view.findViewById(R.id.layoutDialog);
			// Same flow as checkUserPwd, except the caller supplies the content width in pixels.
			layoutContent.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
			dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			btnRight.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View v) {
					String pwd = editPwd.getText().toString();
					if (pwd.equals(UserTool.getUserPwd(context))) {
						saveCurBetTime(context);
						dialog.dismiss();
					} else {
						UiTool.DisplayToast(context, "密码验证失败, 请您重新输入!");
					}
				}
			});

			btnLeft.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
			isAuthPass = false;
		}
		return isAuthPass;
	}
	
	/** 判断距上次验证是否已超过15分钟 */
	public static boolean isOutTime(Context context){
		boolean isOutTime = false;
		try {
			// Needs more than 900 whole seconds since the saved value, e.g. saved 1000 and now
			// 1901 is due, but now 1900 is not.
			if(!AcpConfig.S_isThirdlogin && System.currentTimeMillis() / 1000 - MathTool.parseLong(SharedDataTool.getSharedData(context, "bet_time")) > 15 * 60){
				isOutTime = true;
			}
		} catch (Exception e) {}
		// Any exception while reading or parsing the saved time leaves the result false, so no
		// prompt is shown.
		return isOutTime;
	}
	
	/** 获取并保存当前时间 */
	public static void saveCurBetTime(Context context){
		// Saved in seconds, the unit isOutTime subtracts in.
		SharedDataTool.setSharedData(context, "bet_time", DateTimeTool.getCurrTimeSec());
	}
}
