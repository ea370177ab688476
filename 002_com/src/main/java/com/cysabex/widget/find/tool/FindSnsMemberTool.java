package com.cysabex.widget.find.tool;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cysabex.widget.find.domain.detail.FindPersonPageBean;
import com.cysabex.widget.find.domain.detail.FindQueryFansBean;
import com.cysabex.widget.find.domain.detail.FindSnsMemberBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.alibaba.fastjson.JSON;

/**
 * Member calls of the community: profile, follow/unfollow, a member's feed, fans, follows and
 * the recommended members. Each call parses the reply into its bean and reports "0000" as
 * success, anything else (or an empty or broken reply) as failure.
 */
public class FindSnsMemberTool {

	public interface QuerySnsMemberCallBack {
		void querySnsMemberSuccess(FindSnsMemberBean bean);
		void querySnsMemberFail(String respMsg);
	}

	public interface MemberFocusCallBack {
		void memberFocusSuccess(String respMsg);
		void memberFocusFail(String respMsg);
	}

	public interface GetFeedByIdCallBack {
		void getFeedByIdSuccess(FindPersonPageBean bean);
		void getFeedByIdFail(String respMsg);
	}

	public interface QueryFansListCallBack {
		void queryFansListSuccess(FindQueryFansBean bean);
		void queryFansListFail(String respMsg);
	}

	public interface QueryFocusMemberCallBack {
		void queryFocusMemberSuccess(FindQueryFansBean bean);
		void queryFocusMemberFail(String respMsg);
	}

	public interface QueryInterestMemberListCallBack {
		void queryInterestMemberListSuccess(FindQueryFansBean bean);
		void queryInterestMemberListFail(String respMsg);
	}

	/** One reply: the bean class to parse into, and what to do with the result. */
	private abstract static class Reply<T extends BaseBean> {
		final Class<T> type;

		Reply(Class<T> type) {
			this.type = type;
		}

		abstract void success(T bean);

		abstract void fail(String respMsg);
	}

	private <T extends BaseBean> void send(Context context, NetConnect netConnect, String url, final Reply<T> reply) {
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				String json = msg.obj == null ? null : ((BaseBean) msg.obj).getRespMesg();
				if (StringTool.isNull(json)) {
					reply.fail("");
					return;
				}
				T bean;
				try {
					bean = JSON.parseObject(json, reply.type);
				} catch (Exception e) {
					reply.fail("数据为空,请稍后再试");
					return;
				}
				if (bean != null && bean.ro != null && "0000".equals(bean.ro.respCode)) {
					reply.success(bean);
				} else {
					reply.fail(bean == null || bean.ro == null ? "" : bean.ro.respMesg);
				}
			}
		};
		netConnect.addNet(new NetParam(context, url, null, handler, 0));
	}

	public void querySnsMember(Context context, NetConnect netConnect, long watchId, final QuerySnsMemberCallBack callBack) {
		send(context, netConnect, FindUrlTool.getQuerySnsMemberURL(watchId), new Reply<FindSnsMemberBean>(FindSnsMemberBean.class) {
			void success(FindSnsMemberBean bean) { callBack.querySnsMemberSuccess(bean); }
			void fail(String respMsg) { callBack.querySnsMemberFail(respMsg); }
		});
	}

	/** focusType 0 member, 1 team; type 1 follow, 0 unfollow. */
	public void memberFocus(Context context, NetConnect netConnect, int focusType, long focusId, int type, int matchType,
			final MemberFocusCallBack callBack) {
		send(context, netConnect, FindUrlTool.getMemberFocusURL(focusType, focusId, type, matchType), new Reply<BaseBean>(BaseBean.class) {
			void success(BaseBean bean) { callBack.memberFocusSuccess(bean.ro.respMesg); }
			void fail(String respMsg) { callBack.memberFocusFail(respMsg); }
		});
	}

	public void getFeedById(Context context, NetConnect netConnect, int pn, int ps, long watchId, final GetFeedByIdCallBack callBack) {
		send(context, netConnect, FindUrlTool.getGetFeedByIdURL(pn, ps, watchId), new Reply<FindPersonPageBean>(FindPersonPageBean.class) {
			void success(FindPersonPageBean bean) { callBack.getFeedByIdSuccess(bean); }
			void fail(String respMsg) { callBack.getFeedByIdFail(respMsg); }
		});
	}

	public void queryFansList(Context context, NetConnect netConnect, int pn, int ps, long watchId, final QueryFansListCallBack callBack) {
		send(context, netConnect, FindUrlTool.getQueryFansListURL(pn, ps, watchId), new Reply<FindQueryFansBean>(FindQueryFansBean.class) {
			void success(FindQueryFansBean bean) { callBack.queryFansListSuccess(bean); }
			void fail(String respMsg) { callBack.queryFansListFail(respMsg); }
		});
	}

	public void queryFocusMember(Context context, NetConnect netConnect, int pn, int ps, long watchId, final QueryFocusMemberCallBack callBack) {
		send(context, netConnect, FindUrlTool.getQueryFocusMemberListURL(pn, ps, watchId), new Reply<FindQueryFansBean>(FindQueryFansBean.class) {
			void success(FindQueryFansBean bean) { callBack.queryFocusMemberSuccess(bean); }
			void fail(String respMsg) { callBack.queryFocusMemberFail(respMsg); }
		});
	}

	public void queryInterestMemberList(Context context, NetConnect netConnect, final QueryInterestMemberListCallBack callBack) {
		send(context, netConnect, FindUrlTool.getQueryInterestMemberList(), new Reply<FindQueryFansBean>(FindQueryFansBean.class) {
			void success(FindQueryFansBean bean) { callBack.queryInterestMemberListSuccess(bean); }
			void fail(String respMsg) { callBack.queryInterestMemberListFail(respMsg); }
		});
	}
}
