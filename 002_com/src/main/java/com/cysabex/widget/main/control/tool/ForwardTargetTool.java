package com.cysabex.widget.main.control.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.velteren.common.util.ActivityTool;

/**
 * Description: 跳转目标窗体的配置工具
 *  
 * 
 */
public class ForwardTargetTool {
	
	
	/**
	 * 
	 * Description: 直接跳转网页
	 *  
	 * @param act
	 * @param uiName 界面的名称（用于显示已标题等信息）
	 * @param url
	 * @param type
	 */
	public static void forwarWebviewUI(Activity act, String uiName, String url, String type){
		ActivityTool.toWebviewUI(act, null, new String[][]{{"uiName", uiName}
			, {"url", url}
			, {"type", type}});
	}
	
	/**
	 * 
	 * Description: 直接跳转网页
	 *  
	 * @param act
	 * @param uiName 界面的名称（用于显示已标题等信息）
	 * @param url
	 * @param type
	 * @param shareTitle 需要分享时的标题信息
	 * @param shareBody 需要分享时的内容信息
	 */
	public static void forwarWebviewUI(Activity act, String uiName, String url, String type
			, String shareTitle, String shareBody){
		// title and content carry the share text in addition to the three base keys.
		ActivityTool.toWebviewUI(act, null, new String[][]{{"uiName", uiName}
			, {"url", url}
			, {"type", type}
			, {"title", shareTitle}
			, {"content", shareBody}});
	}
	
	/**
	 * ACTION_DIAL only opens the dialer with the number filled in and needs no call permission.
	 * With no dialer installed, startActivity throws, and that is caught here.
	 */
	public static void dailKF(Context context){
		Uri uri = Uri.parse("tel:400-0000-000");
		Intent it = new Intent(Intent.ACTION_DIAL, uri);
		try{
			context.startActivity(it);
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
}
