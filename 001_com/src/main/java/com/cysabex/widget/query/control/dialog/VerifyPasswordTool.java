/*
 * Gates a submit action behind a periodic password re-check. Each check method asks isOutTime
 * whether more than 900 seconds have passed since the timestamp stored under "bet_time". If so,
 * and a saved password exists, it shows a dialog and returns false at once, before the user
 * answers. A correct entry calls saveCurBetTime to refresh that timestamp, so the next check
 * within 900 seconds returns true. The two check methods differ only in how the dialog width is
 * set.
 */
package com.cysabex.widget.query.control.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.query.R;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.DateTimeTool;
import com.velteren.common.util.MathTool;
import com.velteren.common.util.SharedDataTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.member.util.UserTool;

public class VerifyPasswordTool {

	/**
	 * 提交前验证 ，返回true 验证通过，不提示密码认评框
	 */
	public static boolean checkUserPwd(final Context context) {
		// Starts as true and stays true when the window has not lapsed or no password is saved, so
		// the caller may go ahead without any prompt.
		boolean blIsYz = true;
		if (VerifyPasswordTool.isOutTime(context)
				&& StringTool.isNotNull(UserTool.getUserPwd(context))) {
			final CustomDialog dialog = new CustomDialog(context,
					R.style.control_custom_dialog);

			LinearLayout contentView;
			LayoutInflater inflater = LayoutInflater.from(context);
			contentView = (LinearLayout) inflater.inflate(
					R.layout.control_customdialogyzpwd, null);
			final EditText yzpwd = (EditText) contentView
					.findViewById(R.id.yzpwd);

			TextView diaBtnRight = (TextView) contentView
					.findViewById(R.id.diaBtnRight);
			TextView diaBtnLeft = (TextView) contentView
					.findViewById(R.id.diaBtnLeft);

			diaBtnRight.setOnTouchListener(new ControlFocusChangeControl(
					context, diaBtnRight, true));

			TextView zyusername = (TextView) contentView
					.findViewById(R.id.zyusername);
			zyusername.setText(UserTool.getUserName(context));

			// The dialog body is 90% of the screen width held in AcpConfig, so 1080 px gives (int)
			// 972 px; its height follows the content.
			contentView.findViewById(R.id.layoutDialog).setLayoutParams(
					new LinearLayout.LayoutParams((int) (AcpConfig.S_scrWidth * 0.9),
							LinearLayout.LayoutParams.WRAP_CONTENT));

			dialog.addContentView(contentView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			diaBtnRight.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View v) {
					// The typed text is compared with the saved password on each tap. On a
					// mismatch the dialog stays open with a toast so the user can try again.
					String pwd = yzpwd.getText().toString();
					if (pwd.equals(UserTool.getUserPwd(context))) {
						// Stamping the time before dismissing is what lets the caller's next check
						// pass; dismissing by itself does not resubmit anything.
						VerifyPasswordTool.saveCurBetTime(context);
						dialog.dismiss();
					} else {
						UiTool.DisplayToast(context, "密码验证失败, 请您重新输入!");
					}
				}
			});
			diaBtnLeft.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();

			// False tells the caller to stop this submission. The dialog is still open, and the
			// answer arrives later through the click listener.
			blIsYz = false;
		}

		return blIsYz;
	}

	
	/**
	 * 提交前验证 ，返回true 验证通过，不提示密码认评框
	 * 需要指定Dialog的宽度
	 */
	public static boolean checkUserPwdByWidth(final Context context,int widthPX) {
		// Same flow as checkUserPwd; the only difference is the dialog width.
		boolean blIsYz = true;
		if (VerifyPasswordTool.isOutTime(context)
				&& StringTool.isNotNull(UserTool.getUserPwd(context))) {
			final CustomDialog dialog = new CustomDialog(context,
					R.style.control_custom_dialog);

			LinearLayout contentView;
			LayoutInflater inflater = LayoutInflater.from(context);
			contentView = (LinearLayout) inflater.inflate(
					R.layout.control_customdialogyzpwd, null);
			final EditText yzpwd = (EditText) contentView
					.findViewById(R.id.yzpwd);

			TextView diaBtnRight = (TextView) contentView
					.findViewById(R.id.diaBtnRight);
			TextView diaBtnLeft = (TextView) contentView
					.findViewById(R.id.diaBtnLeft);

			diaBtnRight.setOnTouchListener(new ControlFocusChangeControl(
					context, diaBtnRight, true));

			TextView zyusername = (TextView) contentView
					.findViewById(R.id.zyusername);
			zyusername.setText(UserTool.getUserName(context));

			// widthPX is applied as given, in pixels, with no clamp to the screen width.
			contentView.findViewById(R.id.layoutDialog).setLayoutParams(
					new LinearLayout.LayoutParams(widthPX,
							LinearLayout.LayoutParams.WRAP_CONTENT));

			dialog.addContentView(contentView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			diaBtnRight.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View v) {
					String pwd = yzpwd.getText().toString();
					if (pwd.equals(UserTool.getUserPwd(context))) {
						VerifyPasswordTool.saveCurBetTime(context);
						dialog.dismiss();
					} else {
						UiTool.DisplayToast(context, "密码验证失败, 请您重新输入!");
					}
				}
			});
			diaBtnLeft.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();

			blIsYz = false;
		}

		return blIsYz;
	}

	
	public static boolean isOutTime(Context context) {
		boolean blIsOut = false;
		try {
			// Third-party login sessions never count as expired, so they never get the prompt.
			if (AcpConfig.S_isThirdlogin) {
				return false;
			}
			// The stored value is in seconds. If reading or parsing it throws, the catch below
			// leaves the result false.
			long lgBetTime = MathTool.parseLong(SharedDataTool.getSharedData(
					context, "bet_time"));
			long outSec = 900L; // 15分钟
			// The test is strictly greater than: with a stored 1000, the prompt is due at 1901 but
			// not at 1900.
			if ((System.currentTimeMillis() / 1000)-lgBetTime > outSec) {
				blIsOut=true;
			}
		} catch (Exception e) {
		}

		return blIsOut;
	}

	public static void saveCurBetTime(Context context) {
		// The value must be in seconds, the same unit isOutTime gets by dividing the current
		// milliseconds by 1000.
		SharedDataTool.setSharedData(context, "bet_time",
				DateTimeTool.getCurrTimeSec());
	}
}
