/*
 * Base for one game's server data. A subclass supplies the game id and a factory for empty bet
 * content. This class sends three requests through one NetConnect: term info, activity list and
 * extend info. Each request carries a what code of 0, 1 or 2, which the shared Handler uses to
 * route the parsed bean to its handler. That handler then calls the listener stored by the request
 * method. The list and extend requests share one listener field, so the last caller of either
 * receives both kinds of result.
 */
package com.cysabex.widget.betszc.module.betcontent;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cysabex.widget.betgpc.domain.entry.CurrentTermBean;
import com.cysabex.widget.betgpc.domain.parser.CurrentTermParser;
import com.cysabex.widget.betjc.common.config.GlobalConfig;
import com.cysabex.widget.betszc.common.SzcGlobalConfig;
import com.cysabex.widget.betszc.module.bean.ZhtcInfoBean;
import com.cysabex.widget.betszc.module.parser.ZhtcListParser;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.domain.ExtendInfoBean;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.ExtendInfoParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseSzc {

	protected Context mContext;
	protected NetConnect mNetConnect;
	private OnTermInfoListener onTermInfoListener;
	private OnZhtcInfoListener onZhtcInfoListener;
	/**
	 * Set when a term request starts and cleared on its result or a 999 error, so a network error
	 * reaches the term listener only while a term request is outstanding.
	 */
	private boolean termInfoPending;

	public BaseSzc(Context context) {
		this.mContext = context;
		// init runs from the constructor, so an overriding init runs before the subclass's own
		// field initializers and must still create mNetConnect.
		init();
	}

	/**
	 * The no-argument Handler binds to the looper of the constructing thread, so instances must be
	 * built on a looper thread such as the main thread, where every callback below then runs.
	 */
	protected Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
			// For code 999 this bean is not used.
			BaseBean baseBean = (BaseBean) msg.obj;

			// 999：网络错误
			if (999 == what) {
				if (termInfoPending) {
					termInfoPending = false;
					BaseSzc.this.onTermInfoCallBack(null, "网络连接错误");
				}
			} else {
				if (what == 0) {
					termInfoPending = false;
					handleTermInfoRlt(baseBean);
				} else if (1 == what) {
					handleZhtcListRlt(baseBean);
				} else if (2 == what) {
					handleExtendInfoRlt(baseBean);
				}
			}

		}
	};

	/** 占投插件用户政策、常见问题 */
	protected void handleExtendInfoRlt(BaseBean baseBean) {
		// A result of another type, or one arriving with no listener set, is dropped without any
		// callback.
		if (null != baseBean && (Object) baseBean instanceof ExtendInfoBean) {
			if (onZhtcInfoListener != null) {
				ExtendInfoBean extendInfoBean = (ExtendInfoBean) (Object) baseBean;
				onZhtcInfoListener.onZhtcExtendInfo(extendInfoBean, extendInfoBean.respMesg);
			}
		}
	}

	/** 占投活动列表 */
	protected void handleZhtcListRlt(BaseBean baseBean) {
		if (baseBean instanceof ZhtcInfoBean) {
			if (onZhtcInfoListener != null) {
				ZhtcInfoBean zhtcInfoBean = (ZhtcInfoBean) baseBean;
				// The items are copied, so a listener that edits its list leaves the bean's list
				// unchanged.
				List<ZhtcInfoBean.ListItem> zhtcList = new ArrayList<ZhtcInfoBean.ListItem>();
				zhtcList.addAll(zhtcInfoBean.list);
				onZhtcInfoListener.onZhtcList(zhtcList, baseBean.getRespMesg());
			}
		}
	}

	public abstract String getLotteryId();

	public interface OnTermInfoListener {
		void onTermInfo(SzcTermInfo termInfo, String respMsg);
	}

	public void getTermInfo(OnTermInfoListener listener) {
		this.onTermInfoListener = listener;
		// Set before sending, so a network error for this request is passed on as a null term with
		// an error message.
		this.termInfoPending = true;
		String ori_url = SzcGlobalConfig.G_SERVER_URL + "/support/gameissue.do";

		// With a game id of "10" this gives "?gameId=10&size=0".
		String param = String.format("?%s=%s&%s=%s", "gameId", getLotteryId(), "size", "0");

		String reqUrl = HttpParamTool.getResultUrl(ori_url + param, 0);
		// The trailing 0 is the what code that routes the parsed bean to handleTermInfoRlt.
		NetParam netParam = new NetParam(mContext, reqUrl, new CurrentTermParser(), mHandler, 0);
		mNetConnect.addNet(netParam);
	}

	protected void init() {
		this.mNetConnect = new NetConnect();
	}

	protected void onTermInfoCallBack(SzcTermInfo termInfo, String errMsg) {
		if (onTermInfoListener != null) {
			onTermInfoListener.onTermInfo(termInfo, errMsg);
		}
	}

	protected void handleTermInfoRlt(BaseBean baseBean) {
		try {
			// Only response code "0000" counts as success; any other code passes on the server
			// message, or a default when that is empty.
			if ("0000".equals(baseBean.getRespCode())) {
				CurrentTermBean currentTermBean = null;
				// A bean of another type makes this cast throw, and a null bean fails on the check
				// above; the catch turns both into the data-error callback.
				currentTermBean = (CurrentTermBean) baseBean;

				SzcTermInfo szcTermInfo = new SzcTermInfo(getLotteryId());
				szcTermInfo.currentTermNo = currentTermBean.getPeriodicalNum();
				// A success code with an empty term number is still reported as a failure with a
				// null term.
				if (!StringTool.isNotNull(szcTermInfo.currentTermNo)) {
					onTermInfoCallBack(null, "彩期获取失败");
				} else {
					szcTermInfo.currentTermEndTime = currentTermBean.getDeadLine();
					szcTermInfo.lastTermNo = currentTermBean.getLastIssueNo();
					szcTermInfo.prizePool = currentTermBean.getPrizePool();
					szcTermInfo.lastTermKjResult = currentTermBean.getResult();
					szcTermInfo.lastTermKjDisplayResult = currentTermBean.getResult();
					String luckyBall = currentTermBean.getLuckyBlueBall();
					if (StringTool.isNotNull(luckyBall)) {
						// The display result extends the raw result; with result "1,2,3" and lucky
						// ball "5" it shows "1,2,3,幸运5", while lastTermKjResult stays "1,2,3".
						szcTermInfo.lastTermKjDisplayResult = szcTermInfo.lastTermKjDisplayResult + ",幸运" + luckyBall;
					}
					onTermInfoCallBack(szcTermInfo, "彩期获取成功");
				}
			} else {
				onTermInfoCallBack(null, StringTool.getDefultNotNullStr(baseBean.getRespMesg(), "彩期数据异常"));
			}
		} catch (Exception e) {
			onTermInfoCallBack(null, "彩期数据异常");
			e.printStackTrace();
		}
	}

	public interface OnZhtcInfoListener {
		public void onZhtcList(List<ZhtcInfoBean.ListItem> zhtcList, String respMsg);

		/** 占投攻略+常见问题 */
		public void onZhtcExtendInfo(ExtendInfoBean extendInfo, String respMesg);

	}

	/** 获取占投活动列表 */
	public void getZhtcList(OnZhtcInfoListener listener) {
		// Overwrites the listener shared with getZhtcExtendInfo.
		onZhtcInfoListener = listener;

		String ori_url = SzcGlobalConfig.G_SERVER_URL + "/info/betHoldonTc.do";
		String param = String.format("?%s=%s", "gameId", getLotteryId());
		String reqUrl = HttpParamTool.getResultUrl(ori_url + param, 0);
		// The trailing 1 routes the parsed bean to handleZhtcListRlt.
		NetParam netParam = new NetParam(mContext, reqUrl, new ZhtcListParser(), mHandler, 1);
		mNetConnect.addNet(netParam);

	}

	/** 获取占投插件用户政策、常见问题 */
	public void getZhtcExtendInfo(OnZhtcInfoListener listener) {
		onZhtcInfoListener = listener;

		// Built on GlobalConfig's server URL, unlike the other two requests. The URL ends in '?'
		// so the encoded parameters follow it directly.
		String oriUrl = GlobalConfig.G_serverURL + "/support/serviceDemand.do?";
		Map<String, String> params = new HashMap<String, String>();
		params.put("customType", "31");
		params.put("gameId", this.getLotteryId());
		params.put("operationType", "1");

		String url = HttpParamTool.getResultUrl(oriUrl + HttpParamTool.getUrlParam(params), 0);
		// The trailing 2 routes the parsed bean to handleExtendInfoRlt.
		NetParam netParam = new NetParam(mContext, url, new ExtendInfoParser(), mHandler, 2);
		mNetConnect.addNet(netParam);
	}

	///////////////////////////////// 静态内部类

	public static class SzcTermInfo {

		public String lotteryId;// 彩种为标志
		public String currentTermNo;
		public String currentTermEndTime;
		public String lastTermNo;
		public String lastTermKjResult;
		public String lastTermKjDisplayResult;
		public String prizePool;// 奖池奖金

		public static final String STATUS_PRE_SALE = "PRESELLING";
		public static final String STATUS_SELLING = "SALEING";

		public SzcTermInfo(String lotteryId) {
			this.lotteryId = lotteryId;
		}

	}

	public abstract BaseSzcBetContent createNewEmptyBetContent(String betContent);

}
