/*
 * Handles the extended-info reply requested by UpdateManager.setExtendSet. It fills the push title
 * and content only when what is 2 and respCode is "0000", leaving them null otherwise. It then
 * calls notifyUpdate with them.
 */
package com.cysabex.widget.download;

import android.os.Handler;
import android.os.Message;

import com.velteren.common.domain.ExtendInfoBean;

/*
 * 版本提示信息获取后调用此Handler处理
 */
final class ExtendInfoHandler extends Handler{
	final UpdateManager updateManager;
	ExtendInfoHandler(UpdateManager updateManager){
		this.updateManager = updateManager;
	}
	@Override
	public void handleMessage(Message msg) {
		String pushTitle = null;
		String pushContent = null;
		switch (msg.what) {
		case 2:
			ExtendInfoBean bean = (ExtendInfoBean)msg.obj;
			if(bean!=null&& "0000".equals(bean.respCode)){
				pushTitle = bean.getUpdatePushTitle();
				pushContent = bean.getUpdatePushContent();
			}
			break;
		}
		updateManager.notifyUpdate(pushTitle,pushContent);
	}
}
