/*
 * Default reactions to BaseServer events, for subclasses to override. Before-load and first-load
 * do nothing, and network errors and empty replies show a short toast. handleBean parses the
 * bean's response message as JSON and opens the login target when its respCode is "1111".
 */
package com.cysabex.widget.bet.control.tool.network;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.ActivityTool;
import com.alibaba.fastjson.JSONObject;

/**
 * 后台交互接口，通用部分
 */
public class CommonServerCallback {
	
	/** 上下文*/
	protected Context context;
	
	/**
	 * 构造方法
	 * @param context
	 */
	public CommonServerCallback(Context context) {
		this.context = context;
	}
	
	/**
	 * 发起网络调用前处理方法
	 * @param resultCode
	 */
	public void handleBeforeLoad(int resultCode){
		
	}

	/**
	 * 若是首次加载（无缓存数据），则返回此消息
	 */
	public void handleFirst(){
		
	}
	
	/**
	 * 网络连接异常处理方法
	 */
	public void handleNetError(){
		Toast.makeText(context, "网络连接错误", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 联网处理后，返回消息为空
	 */
	public void handleBeanNull(){
		Toast.makeText(context, "服务器响应失败", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 对后台返回结果进行处理
	 * @param resultcode
	 * @param bean
	 */
	public void handleBean(int resultcode, BaseBean bean){
		if (bean != null) {
			try {
				String mRespMesg = bean.getRespMesg();
				BaseBean bBean = JSONObject.parseObject(
						mRespMesg, BaseBean.class);
				String mRespCode = bBean.getRo().respCode;
				if ("1111".equals(mRespCode)) {
					// The cast needs an Activity context. Otherwise the ClassCastException is
					// caught below and only printed, as are parse errors and a null getRo().
					ActivityTool.forwardTarget((Activity) context, "uikey_user_login");
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
}
