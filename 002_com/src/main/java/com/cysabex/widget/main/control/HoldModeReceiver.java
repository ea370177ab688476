/*
 * On each broadcast it logs the time, calls HttpParamTool.getSystemTimestamp, and logs whether
 * push is enabled. It then calls PushManager.startWork for the push service. If a user is logged
 * in, it asks UserTool to refresh that user's info, and the callback only logs success.
 */
package com.cysabex.widget.main.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velteren.common.util.DebugLog;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.member.util.UserTool;
import com.baidu.android.pushservice.PushManager;

/**
 * 保留登录/能连接的手机的长链接接收器
 * 
 */
public class HoldModeReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		DebugLog.logInfo("HoldModeReceiver onReceive: " + System.currentTimeMillis());
		HttpParamTool.getSystemTimestamp(context);
		
		boolean isPush = PushManager.isPushEnabled(context);
		DebugLog.logInfo("HoldModeReceiver push isPushEnabled: " + isPush);
		// startWork is called on every broadcast, whatever isPushEnabled returned.
		PushManager.startWork(context, 0, "YOUR_BAIDU_PUSH_API_KEY");
		
		if(UserTool.isLogin()){
			UserTool.reFlushUserInfo(context, new UserTool.AfterReFlushCallback(){
				@Override
				public void afterSucceedFlush() {
					DebugLog.logInfo("HoldModeReceiver 刷新成功");
					
				}});
		}
		
	}
}
