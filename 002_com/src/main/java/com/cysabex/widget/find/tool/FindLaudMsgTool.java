/*
 * Sends like and vote requests for a post through a caller-supplied NetConnect and decodes the
 * JSON reply into a result bean. Both methods are static and create a Handler per call. Each
 * request therefore keeps its own callback even when several are in flight, and callbacks run on
 * the calling thread's Looper. What code 0 carries the reply, and 999 only shows a network-error
 * toast.
 */
package com.cysabex.widget.find.tool;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cysabex.widget.find.domain.detail.FindQueryStatusBean;
import com.cysabex.widget.find.domain.detail.VoteBackBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.alibaba.fastjson.JSON;

/**
 * 点赞帖子
 */
public class FindLaudMsgTool {

	/**
	 * callback is called on every reply path without a null check, unlike in vote, so it must not
	 * be null.
	 */
	public static void laudMsg(final Context context, NetConnect mNetConnect,
			long mPostId, boolean isLaud, final LaudMsgCallBack callback) {
		Handler laudMsgHandler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					if (null != msg.obj) {
						BaseBean tempBean = (BaseBean) msg.obj;
						// 把rm 由json数据转换 为对象
						String jsonStr = tempBean.getRespMesg();
						if (StringTool.isNotNull(jsonStr)) {
							try {
								FindQueryStatusBean bean = JSON.parseObject(
										jsonStr, FindQueryStatusBean.class);
								// Code "0000" hands the whole parsed FindQueryStatusBean to the
								// caller. Other codes pass only its message, and a parse error or
								// missing body gives laudMsgFail("").
								if ("0000".equals(bean.ro.respCode)) {
									callback.laudMsgSuccess(bean);
									return;
								} else {
									callback.laudMsgFail(bean.ro.respMesg);
									return;
								}
							} catch (Exception e) {
								callback.laudMsgFail("");
								return;
							}
						}
					}
					callback.laudMsgFail("");
					break;

				case 999:
					// No callback fires for code 999; the toast is the only response.
					UiTool.DisplayToast(context, "网络连接错误");
					break;
				default:
					break;
				}
			};
		};
		String url = FindUrlTool.getLaudMsgURL(mPostId, isLaud);
		NetParam param = new NetParam(context, url, null, laudMsgHandler, 0);
		mNetConnect.addNet(param);
	}

	public static void vote(final Context context, NetConnect mNetConnect,
			long msgId, int votePosition, String voteTitle,
			final VoteCallBack callback) {

		Handler laudMsgHandler = new Handler() {
			public void handleMessage(Message msg) {
				// The base Handler.handleMessage does nothing, so this call adds no behaviour
				// before the switch.
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					if (null != msg.obj) {
						BaseBean tempBean = (BaseBean) msg.obj;
						// 把rm 由json数据转换 为对象
						String jsonStr = tempBean.getRespMesg();
						if (StringTool.isNotNull(jsonStr)) {
							try {
								VoteBackBean bean = JSON.parseObject(jsonStr,
										VoteBackBean.class);
								if ("0000".equals(bean.ro.respCode)) {
									// callback may be null here. Every branch checks it, so a vote
									// can be sent without listening for the result.
									if (callback != null) {
										callback.voteSuccess(bean);
									}
									return;
								} else {
									if (callback != null) {
										callback.voteFail(bean.ro.respMesg);
									}
									return;
								}
							} catch (Exception e) {
								if (callback != null) {
									callback.voteFail("");
								}
								return;
							}
						}
					}
					if (callback != null) {
						callback.voteFail("");
					}
					break;
				case 999:
					UiTool.DisplayToast(context, "网络连接错误");
					break;
				default:
					break;
				}
			}

		};
		// msgId, votePosition and voteTitle are all placed in the URL by getVoteURL.
		String url = FindUrlTool.getVoteURL(msgId, votePosition, voteTitle);
		NetParam param = new NetParam(context, url, null, laudMsgHandler, 0);
		mNetConnect.addNet(param);
	}

	/**
	 * 点赞 回调接口
	 */
	public interface LaudMsgCallBack {
		/**
		 * Called only when respCode is "0000", with the fully parsed bean.
		 */
		void laudMsgSuccess(FindQueryStatusBean bean);

		void laudMsgFail(String respMsg);
	}

	/**
	 * 投票 回调接口
	 */
	public interface VoteCallBack {
		void voteSuccess(VoteBackBean bean);

		/**
		 * Receives the server's message for a non-"0000" code, or "" for a parse error or empty
		 * reply.
		 */
		void voteFail(String respMesg);
	}
}
