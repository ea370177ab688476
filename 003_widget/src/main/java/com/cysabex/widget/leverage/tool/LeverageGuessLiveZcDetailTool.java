/*
 * Runs the network work behind the leverage guess detail screen. Each request is queued on the
 * screen's netConnect with a request code, and mHandler sends each reply, by that code, to a
 * parser that reports to the registered LeverageDetailCallBack. Besides the race detail list, it
 * runs a check-in flow whose parsers share isChecked, priorBean and currentBean. Balance replies
 * fill priorBean until isChecked turns true, and fill currentBean after that. The callback must be
 * set before any reply arrives, because the handler methods call it without a null check.
 */
package com.cysabex.widget.leverage.tool;

import android.os.Handler;
import android.view.View;

import com.cysabex.widget.guesslive.bean.GuessloginUserBean;
import com.cysabex.widget.guesslive.utils.ConnectInterfaceUtil;
import com.cysabex.widget.guesslive.utils.CustomToast;
import com.cysabex.widget.guesslive.utils.GuessAppDate;
import com.cysabex.widget.leverage.bean.LeverageGuessRace;
import com.cysabex.widget.leverage.bean.LeverageGuessSubjectBean;
import com.cysabex.widget.leverage.ui.LeverageGuessLiveZcDetailUI;
import com.cysabex.widget.leverage.utils.LeverageGuessInterfaceUtil;
import com.cysabex.widget.scorelive.R;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.domain.Ro;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.velteren.share.ShareBean;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class LeverageGuessLiveZcDetailTool {
	private LeverageGuessLiveZcDetailUI mUI;
	private LeverageDetailCallBack callBack;
	private String raceID;
	/**
	 * Request codes tag each queued request so that mHandler can route its reply, so every value
	 * must stay distinct within this class.
	 */
	private static final int USER_DATE = 1000;
	private static final int USER_CHECK_IN_STATUS = 1001;
	private static final int USER_CHECK_IN_BEANS = 1002;
	/**
	 * Set by the check-in status reply when signInfo is 1, or by a successful check-in reply. It
	 * decides which field a balance reply fills, and btnCheckInOnclick does nothing while it is
	 * true.
	 */
	public boolean isChecked = false;
	private static final int LEVERAGE_DETAIL_LIST = 1003;
	/**
	 * Tags the balance fetch sent after a successful check-in. Its reply is parsed like USER_DATE
	 * and also shows the gain toast.
	 */
	private static final int USER_DATE_CHECKED_IN = 1004;
	private View checkInView;// 签到按钮
	private int currentBean;// 当前球豆
	private int priorBean;// 签到前球豆

	public LeverageGuessLiveZcDetailTool(LeverageGuessLiveZcDetailUI mUI,
			String raceID) {
		this.mUI = mUI;
		this.raceID = raceID;
	}

	/**
	 * Routes each reply by request code. After any reply reaches handleBean, even one with an
	 * unknown code, the footer status callback runs.
	 */
	public Handler mHandler = new BaseNetHandler(mUI) {

		@Override
		public void handleBean(int returnCode, BaseBean baseBean) {
			switch (returnCode) {

			case USER_DATE:
				getUserData(baseBean);
				break;

			case USER_CHECK_IN_STATUS:
				getUserCheckInStatus(baseBean);
				break;

			case USER_CHECK_IN_BEANS:
				getUserCheckInBeans(baseBean);
				break;
			case LEVERAGE_DETAIL_LIST:
				getLeverageDetailListDate(baseBean);
				break;
			case USER_DATE_CHECKED_IN:// 签到后的球豆
				getUserData(baseBean);
				// The toast is placed at the check-in view's position in the window. checkInView
				// is set in btnCheckInOnclick before the check-in request that leads to this reply
				// is sent.
				int[] location = new int[2];
				checkInView.getLocationInWindow(location); // 获取在当前窗口内的绝对坐标
				// Shows the gain: 120 before and 150 after gives "+30". A zero or negative
				// difference shows "+1".
				String temp = new StringBuilder()
						.append("+")
						.append((currentBean - priorBean) > 0 ? (currentBean - priorBean): 1).toString();
				CustomToast.makeText(mUI, temp, 1000).setToastAnimation(R.style.toastWindowAnim).show(location);
				break;
			default:
				break;
			}
			callBack.queryChangeFooterStatus();
		}

		@Override
		public void handleFirst() {
			callBack.queryLeverageDetailHandleFirst();
		}

		@Override
		public void handleNetError() {
			callBack.queryLeverageDetailNetError();
		}

		@Override
		public void handleBeanNull() {
			callBack.queryLeverageDetailBeanNull();
		}

	};

	/**
	 * 处理现场竞猜明细
	 * 
	 * @param bean
	 */
	private void getLeverageDetailListDate(BaseBean bean) {
		try {
			// Replies are checked in layers. A null bean, a null ro, or null raceDetails under
			// code 0000 shows the connection-error toast. Code 0000 with a list hides the empty
			// view and passes on the races and the frozen value. Code 9999 shows the busy toast
			// and the empty view. Any other code changes nothing, and a parse exception shows the
			// empty view.
			LeverageGuessSubjectBean mLeverageGuessSubjectBean = JSON.parseObject(bean.getRespMesg(),LeverageGuessSubjectBean.class);
			if (null == mLeverageGuessSubjectBean) {
				callBack.toastContent("网络连接错误,请稍候再试...");
				return;
			}
			Ro ro = mLeverageGuessSubjectBean.ro;
			if (null == ro) {
				callBack.toastContent("网络连接错误,请稍候再试...");
				return;
			}
			String respCode = ro.respCode;
			if ("0000".equals(respCode)) {
				// 业务逻辑处理
				ArrayList<LeverageGuessRace> raceDetails = mLeverageGuessSubjectBean.raceDetails;
				if (null == raceDetails) {
					callBack.toastContent("网络连接错误,请稍候再试...");
					return;
				}else{
					callBack.noDataViewShowOrNot(false);	
					callBack.queryLeverageDetailSuccess(raceDetails,mLeverageGuessSubjectBean.frozen);
				}
			}else if ("9999".equals(respCode)) {
				callBack.toastContent("服务请求繁忙，正在努力加载中....");
				callBack.noDataViewShowOrNot(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
			callBack.noDataViewShowOrNot(true);
		}
	}

	/**
	 * 获取签到状态信息
	 * 
	 * @param bean
	 */
	public void getUserCheckInStatus(BaseBean bean) {
		try {
			// A missing ro object throws, is caught, and leaves isChecked unchanged. Under
			// respCode 0000, a signInfo of 1 marks the user as checked in. Any other value,
			// including an absent field (which fastjson reads as 0), marks not checked in.
			JSONObject allObject = JSON.parseObject(bean.getRespMesg());
			JSONObject roObject = allObject.getJSONObject("ro");
			String result_code = roObject.getString("respCode");
			if ("0000".equals(result_code)) {
				int result = allObject.getIntValue("signInfo");
				isChecked = (result == 1 ? true : false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取用户钱币信息
	 * 
	 * @param bean
	 */
	public void getUserData(BaseBean bean) {
		GuessloginUserBean guessloginBean;
		try {
			// The parsed balance is also stored in the shared GuessAppDate.moneyrcordbean. The
			// total is receiveCurrency plus winningCurrency: 100 received and 20 won gives 120. It
			// goes to priorBean before check-in and to currentBean after.
			guessloginBean = JSON.parseObject(bean.getRespMesg(),
					GuessloginUserBean.class);
			GuessAppDate.moneyrcordbean = guessloginBean.moneyRcord;
			if (GuessAppDate.moneyrcordbean != null) {
				if (!isChecked) {
					priorBean = GuessAppDate.moneyrcordbean.receiveCurrency
							+ GuessAppDate.moneyrcordbean.winningCurrency;
				} else {
					currentBean = GuessAppDate.moneyrcordbean.receiveCurrency
							+ GuessAppDate.moneyrcordbean.winningCurrency;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新当前签到任务的完成情况
	 * 
	 * @param mBean
	 */
	private void getUserCheckInBeans(BaseBean mBean) {
		try {
			JSONObject mBeanJson = JSON.parseObject(mBean.getRespMesg());
			JSONObject roObject = mBeanJson.getJSONObject("ro");
			String result_code = roObject.getString("respCode");
			// Only respCode 0000 sets the flag. Any other code leaves isChecked as it was, so the
			// follow-up balance fetch is sent only if the flag was already true.
			if ("0000".equals(result_code)) {
				isChecked = true;
			}
			// After a successful check-in the balance is fetched again, so getUserData fills
			// currentBean with the new total and the gain is shown.
			if (isChecked && AppData.userData != null && mUI.netConnect != null) {
				mUI.netConnect.addNet(new NetParam(mUI, ConnectInterfaceUtil.getUserdateURL(), null, mHandler, USER_DATE_CHECKED_IN));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 杠杆竞猜分享
	 * 
	 * @param view
	 */
	public void shareAfterLeverageGuess(View view) {
		ShareBean mShareBean = new ShareBean();
		mShareBean.setContext(mUI);
		mShareBean.setBaiduCountKey("WXFX001");
		mShareBean.setBaiDuCountName("杠杆竞猜详情页按钮分享");
		mShareBean.setView(view);
		String shareContent = mUI.getResources().getString(R.string.leverage_guess_live_share_section);
		mShareBean.setTitle("杠杆竞猜");
		String shareUrl = AcpConfig.S_serverScoreURL+ "/page/share/share.jsp";
		mShareBean.setUrl(shareUrl);
		mShareBean.setContent(shareContent);
		mShareBean.setNum(100);
		mShareBean.setShareType(5);
	}

	/**
	 * 获取球币请求参数
	 */
	public void getUserDataURL() {
		// Nothing is sent when AppData.userData is null or when the screen has no netConnect.
		if (AppData.userData != null) {
			String url = ConnectInterfaceUtil
					.getUserdateURL();
			NetParam netParam = new NetParam(mUI, url, null, mHandler,
					USER_DATE);
			if (mUI.netConnect != null) {
				mUI.netConnect.addNet(netParam);
			}

		}
	}

	/**
	 * 获取签到的请求参数
	 */
	public void getUserCheckInStatusURL() {
		if (AppData.userData != null) {
			// Uses the same login and netConnect guards as getUserDataURL. Its reply updates
			// isChecked, which decides how later balance replies are stored.
			String url = ConnectInterfaceUtil.getCheckInStatusURL();
			NetParam netParam = new NetParam(mUI, url, null, mHandler,
					USER_CHECK_IN_STATUS);
			if (mUI.netConnect != null) {
				mUI.netConnect.addNet(netParam);
			}
		}
	}

	/**
	 * 签到请求
	 */
	private void getUserCheckInBeansURL() {
		String url = ConnectInterfaceUtil
				.getguessloginURL();
		NetParam netParam = new NetParam(mUI, url, null, mHandler,
				USER_CHECK_IN_BEANS);
		mUI.netConnect.addNet(netParam);
	}

	/**
	 * 查询杠杆竞猜详情接口
	 */
	public void queryLeverageDetailList() {
		// A null race ID is sent as an empty string. The request is queued only if
		// StringTool.isNotNull accepts the built URL and netConnect exists.
		if (raceID == null) {
			raceID = "";
		}
		String url = LeverageGuessInterfaceUtil.getLeverageDetailRequestParam(raceID);
		if (StringTool.isNotNull(url)) {
			NetParam netParam = new NetParam(mUI, url, null, mHandler,LEVERAGE_DETAIL_LIST);
			if (null != mUI.netConnect) {
				mUI.netConnect.addNet(netParam);
			}
		}
	}

	/**
	 * 签到按钮
	 * 
	 * @param view
	 */
	public void btnCheckInOnclick(final View view) {
		// Order matters here. The balance request goes first so its reply is stored as priorBean
		// while isChecked is still false. The check-in reply then sets isChecked and triggers a
		// second balance fetch into currentBean, whose reply shows the gain from this view.
		if (!isChecked) {
			checkInView = view;
			getUserDataURL();
			getUserCheckInBeansURL();// 调用签到接口
		}
	}
	
	/**
	 * 数据回调
	 * @param callBack
	 */
	public void setLeverageDetailCallBack(LeverageDetailCallBack callBack){
		// Call this before queuing any request, because every mHandler callback path uses this
		// field without a null check.
		this.callBack = callBack;
	}
	
	/**
	 * 
	 * 杠杆竞猜详情数据回调
	 *ClassName: LeverageDetailCallBack
	 */
	public interface LeverageDetailCallBack{
		//提示
		public void toastContent(String content);
		//改变脚布局
		public void queryChangeFooterStatus();
		//不存在数据时
		public void noDataViewShowOrNot(boolean isShow);
		//数据成功时执行
		public void queryLeverageDetailSuccess(ArrayList<LeverageGuessRace> raceDetails,String betFrozen);
		//数据失败时执行
		public void queryLeverageDetailFail();
		//数据获取为空时执行
		public void queryLeverageDetailBeanNull();
		//第一次加载时执行
		public void queryLeverageDetailHandleFirst();
		//网络连接失败加载时执行
		public void queryLeverageDetailNetError();
	}
	
}
