/*
 * Default reactions to network events: nothing before load or on first, a short toast on a network
 * error or a null bean, and for a delivered bean a check of the embedded response that opens the
 * login screen when its code is "1111".
 */
package com.cysabex.widget.query.tool.network;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.ActivityTool;
import com.alibaba.fastjson.JSONObject;

public class CommonServerCallback {
	protected Context context;
	public CommonServerCallback(Context context) {
		this.context=context;
	}
    /**
     * 在数据加载之前，主要用于父界面显示加载进度条
     * @param resultCode
     */
    public void handleBeforeLoad(int resultCode) {

    }
    
    public void handleFirst() {
		
	}
    public void handleNetError() {
    	Toast.makeText(context, "网络连接错误", Toast.LENGTH_SHORT).show();
	}
    public void handleBeanNull() {
    	Toast.makeText(context, "服务器响应失败", Toast.LENGTH_SHORT).show();
	}
    
    public void handleBean(int resultCode, BaseBean bean) {
    	if (bean!=null) {
    		try {
    			// The bean's message text is parsed again as BaseBean JSON to reach ro.respCode. A
    			// parse failure, a missing ro or a context that is not an Activity all end in the
    			// catch.
    			BaseBean beanObj = JSONObject.parseObject(bean.getRespMesg(), BaseBean.class);

                String loginCode = beanObj.getRo().respCode ;
                if("1111".equals(loginCode)){
                    ActivityTool.forwardTarget((Activity) context, "uikey_user_login");
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
