/*
 * Turns the network reply for the databank index into a DatabankIndexBean and hands it to a UI
 * Handler. handleBean parses respMesg with fastjson and posts a Message with the return code as
 * what and the bean as obj. Any exception posts the empty message 999 instead, and handleFirst
 * posts 2.
 */
package com.cysabex.widget.matchcenter.module.databank.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cysabex.widget.matchcenter.module.databank.DatabankIndexBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.xml.BaseNetHandler;
import com.alibaba.fastjson.JSON;

/**
 * 描述: 数据大全索引Handler
 */

public class DatabankIndexHandler extends BaseNetHandler {

	/**
	 * 页面索引信息Bean
	 */
	private DatabankIndexBean indexBean;

	/**
	 * UI索引控制Handler
	 */
	private Handler indexUIhandler;

	public DatabankIndexHandler(Context praContent, Handler praHandler) {
		super(praContent);
		indexUIhandler = praHandler;
	}

	@Override
	public void handleBean(int returnCode, BaseBean baseBean) {
		String msg = baseBean.respMesg;
		Message respMsg = new Message();
		try {
			// The bean is also stored in indexBean, which each new reply overwrites.
			indexBean = JSON.parseObject(msg, DatabankIndexBean.class);

			respMsg.what = returnCode;
			respMsg.obj = indexBean;
			indexUIhandler.sendMessage(respMsg);

		} catch (Exception e) {
			DebugLog.logInfo("JSON Parse Exception", e.toString());
			indexUIhandler.sendEmptyMessage(999);
		}
	}

	@Override
	public void handleFirst() {
		indexUIhandler.sendEmptyMessage(2);
	}
}
