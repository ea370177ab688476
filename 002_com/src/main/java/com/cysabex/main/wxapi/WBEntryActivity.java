/*
 * Receives results that come back to the app after Weibo sharing and forwards them to shared
 * static handlers. onNewIntent hands the returned intent to ShareManager.weiboShareApi, passing
 * this activity as the listener whose onResponse gets the outcome. onActivityResult forwards
 * results to AcpConfig.S_acpShare. A success reports to the shared share callback through
 * UrlConfig2.enabled, and each of the three handled outcomes finishes the activity.
 */
package com.cysabex.main.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cysabex.widget.control.share.ShareManager;
import com.cysabex.widget.control.state.UrlConfig2;
import com.cysabex.widget.user.AppResources;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.DebugLog;
import com.sina.weibo.sdk.api.share.c;
import com.sina.weibo.sdk.api.share.e;

public class WBEntryActivity extends Activity implements
		e.a_2 {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppResources.LayoutRes.wbEntry);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The static handler may be unset, and then the result is dropped without being forwarded
		// anywhere.
		if(AcpConfig.S_acpShare!=null) {
			AcpConfig.S_acpShare.authorizeCallBack(requestCode, resultCode, data);
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// 从当前应用唤起微博并进行分享后，返回到当前应用时，在此处接收微博客户端返回的数据
		if (ShareManager.weiboShareApi!= null) {
			ShareManager.weiboShareApi.a(intent, this);
		}
	}

	@Override
	public void onResponse(c baseResp) {
		DebugLog.logInfo("weibo---onResponse: baseResp: "+baseResp+" errCode:"+baseResp.b);
		// Only 0, 1 and 2 have branches; any other value leaves the activity open, since no other
		// path calls finish().
		switch (baseResp.b) {
		 case 0:
			 DebugLog.logInfo("微博weibo分享-成功");
			 // The flag is set to true before the callback so the callback receives true, and it
			 // is reset to false only when a callback exists; with no callback it stays true.
			 UrlConfig2.enabled=true;
			 if(ShareManager.getShareCallback() != null){
					ShareManager.getShareCallback().OnShareResultCallback(UrlConfig2.enabled);
					UrlConfig2.enabled=false;
			 }
			 finish();
		        break;
		 case 1:
			 DebugLog.logInfo("微博weibo分享-取消");
			 finish();
		        break;
		 case 2:
			 DebugLog.logInfo("微博weibo分享-失败 errMsg:"+baseResp.c);
			 finish();
		        break;
		}
	}

}
