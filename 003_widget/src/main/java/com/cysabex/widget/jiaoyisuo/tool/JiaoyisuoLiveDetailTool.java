/*
 * Drives the exchange live-detail screen for one race. Public request methods send tagged requests
 * through the UI's network connection, and each reply comes back to a shared Handler that routes
 * it by request code to a parser. The parsers update shared state (current race, trade-option
 * list, selected option, default average-price id, holdings) and push results to a registered
 * callback. After every reply the callback also gets the footer state built from those fields. The
 * callback must be set before any request is sent, since no handler path checks it for null.
 */
package com.cysabex.widget.jiaoyisuo.tool;

import android.os.Handler;
import android.view.View;

import com.cysabex.widget.guesslive.bean.GuessloginUserBean;
import com.cysabex.widget.guesslive.utils.ConnectInterfaceUtil;
import com.cysabex.widget.guesslive.utils.GuessAppDate;
import com.cysabex.widget.guesslive.utils.GuessLiveUtils;
import com.cysabex.widget.jiaoyisuo.bean.JiaoyisuoAvgBean;
import com.cysabex.widget.jiaoyisuo.bean.JiaoyisuoAvgPriceBean;
import com.cysabex.widget.jiaoyisuo.bean.JiaoyisuoDetailBean;
import com.cysabex.widget.jiaoyisuo.bean.JiaoyisuoMemberInventoryBean;
import com.cysabex.widget.jiaoyisuo.bean.JiaoyisuoQuizRaceBean;
import com.cysabex.widget.jiaoyisuo.bean.JiaoyisuoTradeTapeBean;
import com.cysabex.widget.jiaoyisuo.bean.JiaoyisyoTradeOptBean;
import com.cysabex.widget.jiaoyisuo.ui.JiaoyisuoLiveDetailUI;
import com.cysabex.widget.jiaoyisuo.utils.JiaoyisuoInterfaceUtil;
import com.cysabex.widget.scorelive.R;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.domain.Ro;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

/**
 * Used on the Handler's thread only; none of its fields are guarded, and every request passes its
 * replies back through mHandler.
 */
public class JiaoyisuoLiveDetailTool {
	private JiaoyisuoLiveDetailUI mUI;

	/**
	 * Request codes are passed with each NetParam and come back as returnCode in handleBean, so
	 * each must stay distinct.
	 */
	private final int NET_DETAIL_INFO = 1201;
	private final int NET_GET_DATA = 1202;
	private final int NET_TRADE_OPT_INFO = 1203;
	private final int NET_AVG_PRICE = 1204;
	private final int NET_CHANGE_TRADE_INFO = 1205;
	private final int NET_BUY_OR_SELL = 1206;

	private String raceId;
	private JiaoyisuoLiveDetailCallBack callBack;

	/**
	 * Stays 0 until a detail or trade-option reply supplies options; then it is set once to the
	 * first option's id and never replaced. For example, options with ids 7 and 8 give 7, and a
	 * later reply listing 9 first still leaves 7.
	 */
	private int avgPriceId = 0;

	/**
	 * Reset to 0 whenever a reply carries no member inventory, so the footer never shows an amount
	 * left over from an earlier reply.
	 */
	private int buyableAmount = 0;

	/**
	 * Latest race returned by a detail, change-trade or trade-option reply; null until the first
	 * one succeeds.
	 */
	private JiaoyisuoQuizRaceBean quizRaceBean;
	
	private String totalAmount;

	/**
	 * True when the last parsed reply had no member inventory, including before any reply arrives.
	 */
	private boolean isMemberInventoryNull = true;

	private int sellableAmount = 0;

	// 开放交易项列表
	private ArrayList<JiaoyisyoTradeOptBean> tradeOptList;

	/**
	 * The option whose buy and sell tape is currently shown; chosen from the UI's selection when a
	 * change-trade or trade-option reply arrives.
	 */
	private JiaoyisyoTradeOptBean tradeOptBean;

	/**
	 * -1 means no race has been parsed yet.
	 */
	private int matchStatus = -1;
	private int quizRaceStatus = 1;

	public JiaoyisuoLiveDetailTool(JiaoyisuoLiveDetailUI mUI, String raceId) {
		this.mUI = mUI;
		this.raceId = raceId;
	}

	/**
	 * Passing a null token removes every pending message and callback, so no parser or callback
	 * runs after the screen has released this tool.
	 */
	public void recycleHandler() {
		mHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Guards index access to tradeOptList, treating a null list the same as one that is too short.
	 */
	private boolean hasTradeOpt(int index) {
		return tradeOptList != null && tradeOptList.size() > index;
	}

	/**
	 * 处理网络返回
	 */
	Handler mHandler = new BaseNetHandler(mUI) {

		// Runs before a reply is dispatched; the handler methods all forward to the callback.
		public void handleFirst() {
			callBack.queryLeverageDetailHandleFirst();
		}

		@Override
		public void handleNetError() {
			callBack.queryLeverageDetailNetError(true);
		}

		@Override
		public void handleBeanNull() {
			callBack.queryLeverageDetailBeanNull();
		}

		public void handleBean(int returnCode, BaseBean baseBean) {
			switch (returnCode) {
			// 查询交易所详情
			case NET_DETAIL_INFO:
				getDetailInfo(baseBean);
				break;

			// 用户信息
			case NET_GET_DATA:
				GuessloginUserBean baseUserBean = JSON.parseObject(
						baseBean.getRespMesg(), GuessloginUserBean.class);
				GuessAppDate.moneyrcordbean = baseUserBean.moneyRcord;
				break;
			// 查询开放交易项列表1203
			case NET_TRADE_OPT_INFO:
				getTradeOptInfo(baseBean);
				break;

			// 查询均价列表1204
			case NET_AVG_PRICE:
				getAvgPrice(baseBean);
				break;

			// 切换开放交易项1205
			case NET_CHANGE_TRADE_INFO:
				getChangeTrade(baseBean);
				break;

			// 买涨买跌数据1206
			case NET_BUY_OR_SELL:
				getBuyOrSellData(baseBean);
				break;

			default:
				break;
			}

			// Runs for every request code, including unknown ones and user-data replies, so the
			// footer is rebuilt from the fields as they stand after the parser.
			callBack.queryChangeFooterStatus(buyableAmount, sellableAmount,
					isMemberInventoryNull, quizRaceStatus, avgPriceId);
		}
	};

	/**
	 * The whole parse sits in a try block, so a missing tradeInfo or an empty trade-option list
	 * throws inside it and is reported as a network error instead of crashing.
	 */
	private void getDetailInfo(BaseBean baseBean) {
		JiaoyisuoDetailBean mJiaoyisuoDetailBean;
		try {
			mJiaoyisuoDetailBean = JSON.parseObject(baseBean.getRespMesg(),
					JiaoyisuoDetailBean.class);
			if (mJiaoyisuoDetailBean == null) {
				callBack.toastContent("网络连接错误,请稍候再试...");
			} else {
				Ro ro = mJiaoyisuoDetailBean.ro;
				if (ro == null) {
					callBack.toastContent("网络连接错误,请稍候再试...");
				} else {
					String respCode = ro.respCode;
					// "0000" is success and "9999" means the service is busy; any other code
					// leaves the screen unchanged and shows nothing.
					if ("0000".equals(respCode)) {
						quizRaceBean = mJiaoyisuoDetailBean.tradeInfo.quizRace;
						if (quizRaceBean == null) {
							callBack.toastContent("网络连接错误,请稍候再试...");
						} else {
							callBack.queryLeverageDetailNetError(false);
							callBack.bindRaceDetails(quizRaceBean);
							matchStatus = mJiaoyisuoDetailBean.tradeInfo.quizRace.matchStatus;
							quizRaceStatus = quizRaceBean.status;
							// 交易记录
							ArrayList<JiaoyisuoTradeTapeBean> buyTradeTape = mJiaoyisuoDetailBean.tradeInfo.buyTradeTapeList;
							ArrayList<JiaoyisuoTradeTapeBean> sellTradeTape = mJiaoyisuoDetailBean.tradeInfo.sellTradeTapeList;
							ArrayList<JiaoyisuoAvgPriceBean> avgPriceList = mJiaoyisuoDetailBean.tradeInfo.avgPriceList;
							// 交易选项
							tradeOptList = mJiaoyisuoDetailBean.tradeInfo.tradeOptList;
							// Index 0 is read with no size check; an empty list throws here and
							// ends in the catch below, before any panel is updated.
							tradeOptBean = tradeOptList.get(0);
							if (avgPriceId == 0) {
								avgPriceId = tradeOptList.get(0).id;
							}
							// Order matters: the race is bound and the options stored before the
							// panels that show them are refreshed.
							callBack.updateHandicap(buyTradeTape, sellTradeTape,
									tradeOptBean);
							callBack.updateTradeOpt(tradeOptList);
							// 会员持仓
							JiaoyisuoMemberInventoryBean memberInventoryBean = mJiaoyisuoDetailBean.tradeInfo.memberInventory;
							if (memberInventoryBean != null) {
								buyableAmount = memberInventoryBean.buyableAmount;
								totalAmount = memberInventoryBean.totalAmount;
								isMemberInventoryNull = false;
							} else {
								isMemberInventoryNull = true;
								buyableAmount = 0;
								totalAmount = null;
							}
							callBack.updateMemberInventory(memberInventoryBean);
							// 均价列表
							callBack.updateAvgPriceList(avgPriceList,
									mJiaoyisuoDetailBean.tradeInfo.isMatchStarted,quizRaceBean.startedTime);
						}
					} else if ("9999".equals(respCode)) {
						callBack.toastContent("服务请求繁忙，正在努力加载中....");
						callBack.queryLeverageDetailNetError(true);
					}
				}
			}

		} catch (Exception e) {
			// Any parse or callback failure is shown through the error state rather than a toast.
			e.printStackTrace();
			callBack.queryLeverageDetailNetError(true);
		}
	}

	/**
	 * 均价列表
	 * 
	 * @param baseBean
	 */
	private void getAvgPrice(BaseBean baseBean) {
		// Unlike the detail parser, this one has no try block, so an exception from parsing
		// reaches the Handler.
		JiaoyisuoAvgBean mJiaoyisuoAvgBean = JSON.parseObject(
				baseBean.getRespMesg(), JiaoyisuoAvgBean.class);
		if (mJiaoyisuoAvgBean == null) {
			callBack.toastContent("网络连接错误,请稍候再试...");
		} else {
			Ro ro1 = mJiaoyisuoAvgBean.ro;
			if (ro1 == null) {
				callBack.toastContent("网络连接错误,请稍候再试...");
			} else {
				String respCode1 = ro1.respCode;
				if ("0000".equals(respCode1)) {
					JiaoyisuoAvgPriceBean avgPriceBean = mJiaoyisuoAvgBean.avgPriceVo;
					if (avgPriceBean == null) {
						callBack.toastContent("网络连接错误,请稍候再试...");
					} else {
						callBack.queryLeverageDetailNetError(false);
						callBack.updateAvgPrice(avgPriceBean);
					}
				} else if ("9999".equals(respCode1)) {
					callBack.toastContent("服务请求繁忙，正在努力加载中....");
					callBack.queryLeverageDetailNetError(true);
				}
			}
		}
	}

	/**
	 * 切换开放交易项
	 * 
	 * @param baseBean
	 */
	private void getChangeTrade(BaseBean baseBean) {
		// Re-reads race, holdings and tape after the user switches option, but keeps the
		// tradeOptList from the last detail or trade-option reply and does not rebind the race or
		// option list.
		JiaoyisuoDetailBean mJiaoyisuoDetailBean = JSON.parseObject(
				baseBean.getRespMesg(), JiaoyisuoDetailBean.class);
		if (mJiaoyisuoDetailBean == null) {
			callBack.toastContent("网络连接错误,请稍候再试...");
		} else {
			Ro ro = mJiaoyisuoDetailBean.ro;
			if (ro == null) {
				callBack.toastContent("网络连接错误,请稍候再试...");
			} else {
				String respCode = ro.respCode;
				if ("0000".equals(respCode)) {
					if (mJiaoyisuoDetailBean.tradeInfo == null || mJiaoyisuoDetailBean.tradeInfo.quizRace == null) {
						callBack.toastContent("网络连接错误,请稍候再试...");
					} else {
						quizRaceBean = mJiaoyisuoDetailBean.tradeInfo.quizRace;
						// A null quizRace is reported above like a missing tradeInfo.
						matchStatus = quizRaceBean.matchStatus;
						callBack.queryLeverageDetailNetError(false);
						// 会员持仓
						JiaoyisuoMemberInventoryBean memberInventoryBean = mJiaoyisuoDetailBean.tradeInfo.memberInventory;
						if (memberInventoryBean != null) {
							buyableAmount = memberInventoryBean.buyableAmount;
							totalAmount = memberInventoryBean.totalAmount;
							isMemberInventoryNull = false;
						} else {
							isMemberInventoryNull = true;
							buyableAmount = 0;
							totalAmount = null;
						}
						quizRaceStatus = quizRaceBean.status;
						ArrayList<JiaoyisuoTradeTapeBean> buyTradeTape = mJiaoyisuoDetailBean.tradeInfo.buyTradeTapeList;
						ArrayList<JiaoyisuoTradeTapeBean> sellTradeTape = mJiaoyisuoDetailBean.tradeInfo.sellTradeTapeList;
						// hasTradeOpt guards this, since tradeOptList may still be null or empty
						// if no earlier reply supplied options.
						if (avgPriceId == 0 && hasTradeOpt(0)) {
							avgPriceId = tradeOptList.get(0).id;
						}
						// Selection 1, 2 and 3 map to indexes 0, 1 and 2. Any other value keeps
						// the previously chosen option, as does a selection past the list size.
						if (mUI.getTradeOptSelectStutas() == 1 && hasTradeOpt(0)) {
							tradeOptBean = tradeOptList.get(0);
						} else if (mUI.getTradeOptSelectStutas() == 2 && hasTradeOpt(1)) {
							tradeOptBean = tradeOptList.get(1);
						} else if (mUI.getTradeOptSelectStutas() == 3 && hasTradeOpt(2)) {
							tradeOptBean = tradeOptList.get(2);
						}
						
						// If no selection matched, the option chosen by an earlier reply is shown
						// again.
						callBack.updateHandicap(buyTradeTape, sellTradeTape,
								tradeOptBean);
						callBack.updateMemberInventory(memberInventoryBean);
						callBack.updateAvgPriceList(mJiaoyisuoDetailBean.tradeInfo.avgPriceList,
								mJiaoyisuoDetailBean.tradeInfo.isMatchStarted,quizRaceBean.startedTime);
					}
				} else if ("9999".equals(respCode)) {
					callBack.toastContent("服务请求繁忙，正在努力加载中....");
					callBack.queryLeverageDetailNetError(true);
				}
			}
		}
	}

	/**
	 * 查询开放交易项列表
	 * 
	 * @param baseBean
	 */
	private void getTradeOptInfo(BaseBean baseBean) {
		// 详细信息
		JiaoyisuoDetailBean mJiaoyisuoDetailBean = JSON.parseObject(
				baseBean.getRespMesg(), JiaoyisuoDetailBean.class);
		// Unlike getChangeTrade, this parser replaces tradeOptList with the list in the reply and
		// then refreshes every panel.
		if (mJiaoyisuoDetailBean == null) {
			callBack.toastContent("网络连接错误,请稍候再试...");
		} else {
			Ro ro = mJiaoyisuoDetailBean.ro;
			if (ro == null) {
				callBack.toastContent("网络连接错误,请稍候再试...");
			} else {
				String respCode = ro.respCode;
				if ("0000".equals(respCode)) {
					if (mJiaoyisuoDetailBean.tradeInfo == null || mJiaoyisuoDetailBean.tradeInfo.quizRace == null) {
						callBack.toastContent("网络连接错误,请稍候再试...");
					} else {
						quizRaceBean = mJiaoyisuoDetailBean.tradeInfo.quizRace;
						callBack.queryLeverageDetailNetError(false);
						// 会员持仓
						JiaoyisuoMemberInventoryBean memberInventoryBean = mJiaoyisuoDetailBean.tradeInfo.memberInventory;
				
						// 均价列表
						ArrayList<JiaoyisuoAvgPriceBean> avgPriceList = mJiaoyisuoDetailBean.tradeInfo.avgPriceList;
						matchStatus = quizRaceBean.matchStatus;
						if (memberInventoryBean != null) {
							buyableAmount = memberInventoryBean.buyableAmount;
							totalAmount = memberInventoryBean.totalAmount;
							isMemberInventoryNull = false;
						} else {
							isMemberInventoryNull = true;
							buyableAmount = 0;
							totalAmount = null;
						}
						quizRaceStatus = quizRaceBean.status;
						// 开放交易项
						tradeOptList = mJiaoyisuoDetailBean.tradeInfo.tradeOptList;
						// The size check makes an empty list leave avgPriceId at 0, so a later
						// non-empty reply can still set it.
						if (avgPriceId == 0 && tradeOptList.size() > 0) {
							avgPriceId = tradeOptList.get(0).id;
						}
						// 交易记录
						ArrayList<JiaoyisuoTradeTapeBean> buyTradeTape = mJiaoyisuoDetailBean.tradeInfo.buyTradeTapeList;
						ArrayList<JiaoyisuoTradeTapeBean> sellTradeTape = mJiaoyisuoDetailBean.tradeInfo.sellTradeTapeList;
						// An empty list clears the shown option, so updateHandicap then receives
						// null.
						if (tradeOptList.size() == 0) {
							tradeOptBean = null;
						} else {
							// Selection 1 needs no size check here because the branch above has
							// already ruled out an empty list.
							if (mUI.getTradeOptSelectStutas() == 1) {
								tradeOptBean = tradeOptList.get(0);
								
							} else if (mUI.getTradeOptSelectStutas() == 2 && hasTradeOpt(1)) {
								tradeOptBean = tradeOptList.get(1);
							} else if (mUI.getTradeOptSelectStutas() == 3 && hasTradeOpt(2)) {
								tradeOptBean = tradeOptList.get(2);
							}
						}
						
						// Race details are bound before holdings, tape and options are redrawn.
						callBack.bindRaceDetails(quizRaceBean);
						callBack.updateMemberInventory(memberInventoryBean);
						callBack.updateHandicap(buyTradeTape, sellTradeTape,
								tradeOptBean);
						callBack.updateTradeOpt(tradeOptList);
						callBack.updateAvgPriceList(avgPriceList,
								mJiaoyisuoDetailBean.tradeInfo.isMatchStarted,
								quizRaceBean.startedTime);
					}
				} else if ("9999".equals(respCode)) {
					callBack.toastContent("服务请求繁忙，正在努力加载中....");
					callBack.queryLeverageDetailNetError(true);
				}
			}
		}
	}

	/**
	 * 买涨买跌
	 * 
	 * @param baseBean
	 */
	private void getBuyOrSellData(BaseBean baseBean) {
		// Parsed as a raw JSONObject rather than a bean; only ro.respCode and ro.respMesg are
		// read.
		JSONObject jsonOb = JSON.parseObject(baseBean.getRespMesg());
		JSONObject ro = jsonOb == null ? null : jsonOb.getJSONObject("ro");
		if (jsonOb == null) {
			mUI.buyOrSoldProgressGone();
			callBack.toastContent("网络连接错误,请稍候再试...");
		} else if (ro == null) {
			mUI.buyOrSoldProgressGone();
			callBack.toastContent("网络连接错误,请稍候再试...");
		} else {
			String respCode = ro.getString("respCode");
			String respMesg = ro.getString("respMesg");

			// Only "0000" counts as success; every other code, including "9999", hides the
			// progress view and shows the server's message.
			if ("0000".equals(respCode)) {
				callBack.toastContent(respMesg);
				// A successful order refreshes the user record so the stored money record reflects
				// the trade; the progress view is not hidden on this path, only the popup is
				// dismissed.
				getUserData();
				mUI.dimisPopWindow();
			} else {
				mUI.buyOrSoldProgressGone();
				callBack.toastContent(respMesg);
			}

		}

	}

	/**
	 * Code that sends its own requests for this screen must use this Handler so that replies reach
	 * handleBean.
	 */
	public Handler getHandler() {
		return mHandler;
	}

	public JiaoyisyoTradeOptBean getTradeOptBean() {
		return tradeOptBean;
	}

	public JiaoyisuoQuizRaceBean getQuizRaceBean() {
		return quizRaceBean;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes to it are seen by later
	 * selection lookups.
	 */
	public ArrayList<JiaoyisyoTradeOptBean> getTradeOptBeanList() {
		return this.tradeOptList;
	}

	public int getMatchStatus() {
		return matchStatus;
	}
	
	public String getTotalAmount() {
		return totalAmount;
	}

	/**
	 * Sends nothing when no user is logged in; the reply only updates GuessAppDate.moneyrcordbean.
	 */
	public void getUserData() {
		if (AppData.userData != null) {
			String url = ConnectInterfaceUtil.getUserdateURL();
			NetParam netParam = new NetParam(mUI, url, null, mHandler,
					NET_GET_DATA);
			// If the UI has no network connection, the request is dropped without any callback, so
			// no error state is shown. The same applies to every request method below.
			if (mUI.netConnect != null) {
				mUI.netConnect.addNet(netParam);
			}
		}
	}

	/**
	 * Fetches the full detail for this race and the given subject; the reply goes to
	 * getDetailInfo.
	 */
	public void getLiveDetailData(String subjectId) {
		String url = JiaoyisuoInterfaceUtil.getLiveDetailRequestParam(raceId,
				subjectId);
		NetParam netParam = new NetParam(mUI, url, null, mHandler,
				NET_DETAIL_INFO);
		if (mUI.netConnect != null) {
			mUI.netConnect.addNet(netParam);
		}
	}

	/**
	 * The reply goes to getTradeOptInfo, which replaces the option list.
	 */
	public void getLiveTradeOptInfoData(String avgPriceId) {
		String url = JiaoyisuoInterfaceUtil.getLiveTradeOptInfoRequestParam(
				avgPriceId, raceId);
		NetParam netParam = new NetParam(mUI, url, null, mHandler,
				NET_TRADE_OPT_INFO);
		if (mUI.netConnect != null) {
			mUI.netConnect.addNet(netParam);
		}
	}

	/**
	 * The reply goes to getChangeTrade, which keeps the current option list and picks from it by
	 * the UI's selection.
	 */
	public void getLiveChangeTradeData(String avgPriceId) {
		String url = JiaoyisuoInterfaceUtil.getLiveChangeTradeRequestParam(
				avgPriceId, raceId);
		NetParam netParam = new NetParam(mUI, url, null, mHandler,
				NET_CHANGE_TRADE_INFO);
		if (mUI.netConnect != null) {
			mUI.netConnect.addNet(netParam);
		}
	}

	/**
	 * The reply only calls updateAvgPrice and does not change avgPriceId.
	 */
	public void getLiveAvgPriceData(int id) {
		String url = JiaoyisuoInterfaceUtil.getLiveAvgPriceRequestParam(id);
		NetParam netParam = new NetParam(mUI, url, null, mHandler,
				NET_AVG_PRICE);
		if (mUI.netConnect != null) {
			mUI.netConnect.addNet(netParam);
		}
	}

	/** 请求 买涨买跌获取数据 */
	public void getLiveBuyOrSellData(String quotePrice, int orderType,
			int quoteMode, int orderMode, int totalAmount,
			JiaoyisyoTradeOptBean bean) {
		// bean is read without a null check, so callers must pass the option being traded.
		String url = JiaoyisuoInterfaceUtil.getLiveBuyOrSellRequestParam(
				quotePrice, orderType, quoteMode, orderMode, totalAmount,
				bean.id);
		NetParam netParam = new NetParam(mUI, url, null, mHandler,
				NET_BUY_OR_SELL);
		if (mUI.netConnect != null) {
			mUI.netConnect.addNet(netParam);
		}
	}

	/**
	 * Hands the UI, the pressed view, two fixed text strings and a string resource to the shared
	 * sharing helper.
	 */
	public void shareJcDetails(View v) {
		GuessLiveUtils
				.share(mUI, v, "交易所", "交易所分享",
						R.string.jiaoyisuo_live_detail_section_1);
	}
	
	/**
	 * Must be called before any request: all parsers and Handler hooks call the callback directly.
	 */
	public void setJiaoyisuoLiveDetailCallBack(JiaoyisuoLiveDetailCallBack callBack) {
		this.callBack = callBack ;
	}

	
	/**
	 * Implemented by the screen; each method is called on the Handler's thread as replies are
	 * parsed.
	 */
	public interface JiaoyisuoLiveDetailCallBack {
		public void queryLeverageDetailHandleFirst();
		public void queryLeverageDetailNetError(boolean isError);
		public void queryLeverageDetailBeanNull();
		public void queryLeverageDetailFail();
		public void bindRaceDetails(JiaoyisuoQuizRaceBean quizRaceBean);
		/**
		 * Gets the tool's current buyable and sellable amounts, inventory flag, race status and
		 * default average-price id after every reply.
		 */
		public void queryChangeFooterStatus(int buyableAmount, int sellableAmount, boolean inventoryNull, int quizStatus, int avgPriceId);
		public void updateHandicap(ArrayList<JiaoyisuoTradeTapeBean> buyList, ArrayList<JiaoyisuoTradeTapeBean> sellList, JiaoyisyoTradeOptBean optBean);
		public void updateMemberInventory(JiaoyisuoMemberInventoryBean inventoryBean);
		public void updateAvgPrice(JiaoyisuoAvgPriceBean priceBean);
		/**
		 * The started flag and start time come from the same reply as the list.
		 */
		public void updateAvgPriceList(ArrayList<JiaoyisuoAvgPriceBean> priceList, boolean isMatchStated, String startTime);
		public void updateTradeOpt(ArrayList<JiaoyisyoTradeOptBean> tradeOptList);
		public void noDataViewShowOrNot(boolean isShow);
		/**
		 * Shows either a fixed message or, for orders, the server's respMesg.
		 */
		public void toastContent(String content);
	}
	
}
