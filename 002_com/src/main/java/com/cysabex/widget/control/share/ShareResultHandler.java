/*
 * Handles the server reply to the content-share report from doAfterShare and shows a confirm
 * dialog on ShareManager.proxyActivity.
 */
package com.cysabex.widget.control.share;

import android.content.Context;

import com.cysabex.widget.control.dialog.CustomDialog;
import com.cysabex.widget.control.state.UrlConfig2;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.domain.Ro;
import com.velteren.common.util.xml.BaseNetHandler;
import com.alibaba.fastjson.JSON;

final class ShareResultHandler extends BaseNetHandler {
	
	final ShareManager owner;

	public ShareResultHandler(ShareManager shareManager,Context context) {
		super(context);
		this.owner = shareManager;
	}

	@Override
	public void handleFirst() {
	}

	@Override
	public void handleBean(int respType, BaseBean bean) {
		try {
			String fJson = bean.getRespMesg();
			Ro ro = JSON.parseObject(fJson, BaseBean.class).ro;
			if(ro.respCode.equals("0000")){
				if(UrlConfig2.status == 1 || UrlConfig2.status == 4){  //微信好友和QQ好友
					CustomDialog.showConfirm(ShareManager.proxyActivity, "分享成功!");
				}else{
					CustomDialog.showConfirm(ShareManager.proxyActivity, "分享成功，你获得的猜豆可以从‘我的竞猜’中查询");
				}
			}else if(ro.respCode.equals("9999")){
				CustomDialog.showConfirm(ShareManager.proxyActivity, ro.respMesg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
