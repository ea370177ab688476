/*
 * Asks the user to re-enter their password once more than 15 minutes have passed since a time
 * saved in shared data under "bet_time". checkUserPwd and checkUserPwdByWidth first call
 * isOutTime. When a check is due and a password is stored, they show a dialog with the user name
 * and a password field and return false; otherwise they return true. A correct entry calls
 * saveCurBetTime, which restarts the 15-minute window, so the next check passes.
 */
package com.cysabex.widget.find.control.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.control.ControlFocusChangeControl;
import com.cysabex.widget.find.control.CustomDialog;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.DateTimeTool;
import com.velteren.common.util.MathTool;
import com.velteren.common.util.SharedDataTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.member.util.UserTool;

public class VerifyPasswordTool {
	
	/* 校验用户密码 */
	public static boolean checkUserPwd(final Context context){
		boolean isCanBet = true;
		// A prompt is due only when isOutTime is true and a stored password exists; if either
		// fails, nothing is shown and the method returns true.
		if(isOutTime(context) && StringTool.isNotNull(UserTool.getUserPwd(context))){
			final CustomDialog dialog = new CustomDialog(context, R.style.control_custom_dialog);			
			LinearLayout layout = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.control_customdialogyzpwd, null);	   
			final EditText editPwd = (EditText)layout.findViewById(R.id.yzpwd);
			final TextView btnRight = (TextView)layout.findViewById(R.id.diaBtnRight);
			TextView btnLeft = (TextView)layout.findViewById(R.id.diaBtnLeft);
			btnRight.setOnTouchListener(new ControlFocusChangeControl(context, btnRight, true));
		   	TextView tvUserName = (TextView)layout.findViewById(R.id.zyusername);
		   	tvUserName.setText(UserTool.getUserName(context));
			//调整dialog背景大小          
			layout.findViewById(R.id.layoutDialog).setLayoutParams(new LinearLayout.LayoutParams(
					(int)(AcpConfig.S_scrWidth*0.9), ViewGroup.LayoutParams.WRAP_CONTENT));
			// The inner layout above is set to 90% of S_scrWidth, for example 1080 px gives 972
			// px; this outer view fills the dialog's width and wraps its height.
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 
					ViewGroup.LayoutParams.WRAP_CONTENT));
			btnRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {	
					String strPwd = editPwd.getText().toString();
					// Exact match against the stored password. Success restarts the window and
					// closes the dialog; a mismatch only shows a toast and leaves the dialog open
					// for another try.
					if(strPwd.equals(UserTool.getUserPwd(context))){
						saveCurBetTime(context);
						dialog.dismiss();
					}else{
						UiTool.DisplayToast(context, "密码验证失败, 请您重新输入!");
					}
				}
			});
			btnLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Cancelling saves no time, so the next check prompts again.
					dialog.dismiss();
				}
			});
			dialog.show();
			// show() does not wait for input, so false is returned at once whatever the user
			// enters; the caller must check again afterwards.
			isCanBet = false;
		}
		return isCanBet;
	}
	
	/* 校验用户密码 */
	public static boolean checkUserPwdByWidth(final Context context, int width){
		// Same flow as checkUserPwd, but the inner layout takes the caller's width in pixels.
		boolean isCanBet = true;
		if(isOutTime(context) && StringTool.isNotNull(UserTool.getUserPwd(context))){
			final CustomDialog dialog = new CustomDialog(context, R.style.control_custom_dialog);			
			LinearLayout layout = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.control_customdialogyzpwd, null);	   
			final EditText editPwd = (EditText)layout.findViewById(R.id.yzpwd);
			final TextView btnRight = (TextView)layout.findViewById(R.id.diaBtnRight);
			TextView btnLeft = (TextView)layout.findViewById(R.id.diaBtnLeft);
			btnRight.setOnTouchListener(new ControlFocusChangeControl(context, btnRight, true));
		   	TextView tvUserName = (TextView)layout.findViewById(R.id.zyusername);
		   	tvUserName.setText(UserTool.getUserName(context));
			//调整dialog背景大小          
			layout.findViewById(R.id.layoutDialog).setLayoutParams(new LinearLayout.LayoutParams(
					width, ViewGroup.LayoutParams.WRAP_CONTENT));
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 
					ViewGroup.LayoutParams.WRAP_CONTENT));
			btnRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {	
					String strPwd = editPwd.getText().toString();
					if(strPwd.equals(UserTool.getUserPwd(context))){
						saveCurBetTime(context);
						dialog.dismiss();
					}else{
						UiTool.DisplayToast(context, "密码验证失败, 请您重新输入!");
					}
				}
			});
			btnLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
			isCanBet = false;
		}
		return isCanBet;
	}
	
	/* 判断是否超过15分钟 */
	public static boolean isOutTime(Context context){
		// Stays false under third-party login or if reading or parsing the saved time throws.
		boolean isOutTime = false;
		try{
			if(!AcpConfig.S_isThirdlogin){
				long currTime = System.currentTimeMillis()/1000;
				long betTime = MathTool.parseLong(SharedDataTool.getSharedData(context, "bet_time"));
				long betInterval = currTime-betTime;
				// The saved value must be in the same seconds unit. The comparison is strict:
				// exactly 900 seconds is still in time, 901 is out.
				if (betInterval > 900) {
					isOutTime = true;
				}
			}
		}catch(Exception e){}
		return isOutTime;
	}
	
	/* 记录当前下单时间 */
	public static void saveCurBetTime(Context context){
		// isOutTime reads this back under the same key and parses it as a long.
		SharedDataTool.setSharedData(context, "bet_time", DateTimeTool.getCurrTimeSec());
	}
}
