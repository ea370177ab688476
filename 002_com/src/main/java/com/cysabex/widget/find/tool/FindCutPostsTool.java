/*
 * Sends a post-removal request through a caller-supplied NetConnect and reports the outcome to a
 * stored callback. Each call replaces the callback field. mContext keeps the first context passed
 * and is used only for the network-error toast.
 */
package com.cysabex.widget.find.tool;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.alibaba.fastjson.JSON;

public class FindCutPostsTool {
	
	private Context mContext;
	private CutPostsCallBack mCutCallBack;

	public void cutPosts(Context context, NetConnect mNetConnect,String tipCallBackStr,long mPostId,CutPostsCallBack cutCallBack ) {		
		this.mCutCallBack = cutCallBack;
		// Only the first context is kept; later calls do not replace it.
		if(mContext == null){
			this.mContext = context;
		}
		
		String url = FindUrlTool.getCutPostsURL(tipCallBackStr, mPostId);
		NetParam param = new NetParam(context, url, null, cutPostsHandler, 0);
		mNetConnect.addNet(param);
	}
	
	
	private Handler cutPostsHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// The reply's respMesg is JSON for a BaseBean. Code "0000" calls cutPostSuccess with
			// its message. Any other code or a parse error calls cutPostsFail, and a null obj or
			// empty body gives cutPostsFail("").
			case 0:
				if(null != msg.obj) {
						BaseBean tempBean = (BaseBean) msg.obj;
						String jsonStr = tempBean.getRespMesg();
						if(StringTool.isNotNull(jsonStr)){
							try {
								BaseBean bean = JSON.parseObject(jsonStr, BaseBean.class);
								if ("0000".equals(bean.ro.respCode)) {
									mCutCallBack.cutPostSuccess(bean.ro.respMesg);
									return;
								}else {
									String respMsg = bean.ro.respMesg;
									mCutCallBack.cutPostsFail(respMsg);
									return;
								}
							} catch (Exception e) {
								mCutCallBack.cutPostsFail("");
								return;
							}
						}
				}
				mCutCallBack.cutPostsFail("");
			
				break;
			// Code 999 shows a network-error toast and does not call the callback.
			case 999:
				UiTool.DisplayToast(mContext, "网络连接错误");
				break;
			default:
				break;
			}
		};
	};
	
	public interface CutPostsCallBack {
		void cutPostSuccess(String respMsg);
		void cutPostsFail(String respMsg);
	}

}
