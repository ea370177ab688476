/*
 * Sends four kinds of admin requests for a message id through a caller-supplied NetConnect, each
 * with a URL from FindUrlTool, and reports each outcome to a callback. Each request method stores
 * its callback in its own field and queues a NetParam tagged with a distinct what code. The single
 * shared Handler reads that code back to pick the stored callback, then decodes the reply. If a
 * second request of the same kind is sent before the first reply arrives, it replaces the
 * callback, and both replies then go to the newer one.
 */
package com.cysabex.widget.find.tool;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.alibaba.fastjson.JSON;

public class FindAdminCompetenceTool {
	
	/**
	 * The handler switches on these what codes, so they must stay distinct.
	 */
	private static final int TOP_FLAG = 0;
	private static final int UP_GOOD_FLAG = 1;
	private static final int TO_HOT_FLAG = 2;
	private static final int CUT_HOT_MSG = 3;

	private AdminCompetenceCallBack upTopCallBack;
	private AdminCompetenceCallBack upGoodCallBack;
	private AdminCompetenceCallBack toHotCallBack;
	private AdminCompetenceCallBack cutHotCallBack;
	
	public void topFlag(Context mContext,NetConnect mNetConnect,int topFlag,long msgId,AdminCompetenceCallBack callBack) {
		this.upTopCallBack = callBack;
		String url = FindUrlTool.getTopFlagURL(topFlag, msgId);
		NetParam param = new NetParam(mContext, url, null, mAdminCompentenceHander, TOP_FLAG);
		mNetConnect.addNet(param);
	}

	public void upGoodFlag(Context mContext, NetConnect mNetConnect,int topFlag, long msgId, AdminCompetenceCallBack callBack) {
		this.upGoodCallBack = callBack;
		String url = FindUrlTool.getUpGoodFlag(topFlag,msgId);
		NetParam param = new NetParam(mContext, url, null, mAdminCompentenceHander, UP_GOOD_FLAG);
		mNetConnect.addNet(param);
	}

	public void recommendOrTopToHot(Context mContext, NetConnect mNetConnect,int flag, long id, AdminCompetenceCallBack callBack) {
		this.toHotCallBack = callBack;
		String url = FindUrlTool.getReplayToHot(id,flag);
		NetParam param = new NetParam(mContext, url, null, mAdminCompentenceHander, TO_HOT_FLAG);
		mNetConnect.addNet(param);
	}

	public void cutHotMsg(Context mContext, NetConnect mNetConnect, long id,AdminCompetenceCallBack callBack) {
		this.cutHotCallBack = callBack;
		String url = FindUrlTool.getCutHotMsgURL(id);
		NetParam param = new NetParam(mContext, url, null, mAdminCompentenceHander, CUT_HOT_MSG);
		mNetConnect.addNet(param);
	}
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs this tool, and
	 * callbacks run there. Constructing it on a thread without a Looper throws. A what code
	 * outside 0..3 leaves callBack null, so the message is dropped.
	 */
	private Handler mAdminCompentenceHander = new Handler() {
		public void handleMessage(Message msg) {
			AdminCompetenceCallBack callBack = null;
			switch (msg.what) {
			case TOP_FLAG:
				callBack = upTopCallBack;
				break;
			case UP_GOOD_FLAG:
				callBack = upGoodCallBack;
				break;
			case TO_HOT_FLAG:
				callBack = toHotCallBack;
				break;
			case CUT_HOT_MSG:
				callBack = cutHotCallBack;
				break;
			default:
				break;
			}
			if (callBack != null) {
				// The reply body is itself JSON for a BaseBean. Code "0000" sends the inner
				// respMesg to operationSuccess, any other code sends it to operationFail, and a
				// parse error gives operationFail("").
				if (null != msg.obj ) {
					BaseBean tempBean = (BaseBean) msg.obj; 
					String jsonStr = tempBean.getRespMesg();
					if(StringTool.isNotNull(jsonStr)){
						try {
							BaseBean bean = JSON.parseObject(jsonStr, BaseBean.class);
							if ("0000".equals(bean.ro.respCode)) {
								callBack.operationSuccess(bean.ro.respMesg);
								return;
							}else {
								String respMsg = bean.ro.respMesg;
								callBack.operationFail(respMsg);
								return;
							}
						} catch (Exception e) {
							callBack.operationFail("");
							return;
						}
					}
				}
				// Reached when msg.obj is null or its body is empty, so every reply with a known
				// code ends in exactly one callback.
				callBack.operationFail("");
			}
		};
	};
	
	public interface AdminCompetenceCallBack{
		void operationSuccess (String respMsg);
		void operationFail (String respMsg);
	}

	
}
