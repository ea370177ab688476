/*
 * Loads the detail of one leverage guess record for a given bet ID. getLeverageRecordDetailListURL
 * queues a request tagged LEVERAGE_RECORD_DETAIL on the screen's netConnect, and mHandler passes
 * the reply to a parser that reports through LeverageRecordDetailCallBack. The callback must be
 * registered before the request is queued, since the handler's methods use it without a null
 * check.
 */
package com.cysabex.widget.leverage.tool;

import android.os.Handler;

import com.cysabex.widget.leverage.bean.LeverageGuessRecordDetail;
import com.cysabex.widget.leverage.bean.LeverageGuessRecordDetailBean;
import com.cysabex.widget.leverage.ui.LeverageGuessLiveZcRecordDetailUI;
import com.cysabex.widget.leverage.utils.LeverageGuessInterfaceUtil;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.domain.Ro;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.alibaba.fastjson.JSON;

public class LeverageGuessLiveZcRecordDetailTool {
	private LeverageGuessLiveZcRecordDetailUI mUI;
	private LeverageRecordDetailCallBack callBack;
	/**
	 * Request code that mHandler uses to recognise the detail reply.
	 */
	private static final int LEVERAGE_RECORD_DETAIL = 10001;
	private String subjectBetId = null;

	public LeverageGuessLiveZcRecordDetailTool(LeverageGuessLiveZcRecordDetailUI mUI,String subjectBetId) {
		this.mUI = mUI;
		this.subjectBetId = subjectBetId;
	}

	/**
	 * Only LEVERAGE_RECORD_DETAIL replies are parsed, and other codes are ignored. First-load,
	 * network-error and empty-bean events go straight to the matching callback methods.
	 */
	public Handler mHandler = new BaseNetHandler(mUI) {
		
		@Override
		public void handleBean(int returnCode, BaseBean baseBean) {
			switch (returnCode) {
			case LEVERAGE_RECORD_DETAIL:
				getLeverageRecordDetailListDate(baseBean);
				break;
				
			default:
				break;
			}
		}

		@Override
		public void handleFirst() {
			callBack.queryLeverageRecordDetailHandleFirst();
		}

		@Override
		public void handleNetError() {
			callBack.queryLeverageRecordDetailNetError();
		}

		@Override
		public void handleBeanNull() {
			callBack.queryLeverageRecordDetailBeanNull();
		}

	};

	/**
	 * 杠杆竞猜记录详情
	 * @param baseBean
	 */
	private void getLeverageRecordDetailListDate(BaseBean baseBean) {
		try {
			// A null bean, a null ro, or null leverDataInfo under code 0000 shows the
			// connection-error toast. Code 0000 with data hides the empty view, then delivers the
			// data. Code 9999 shows the busy toast and the empty view. Other codes do nothing, and
			// any exception shows the empty view.
			LeverageGuessRecordDetailBean mLeverageGuessRecordDetailBean = JSON.parseObject(baseBean.getRespMesg(), LeverageGuessRecordDetailBean.class);
			if(null == mLeverageGuessRecordDetailBean){
				callBack.toastContent("网络连接错误,请稍候再试...");
				return;
			}
			Ro ro = mLeverageGuessRecordDetailBean.ro;
			if(null == ro){
				callBack.toastContent("网络连接错误,请稍候再试...");
				return;
			}
			String respCode = ro.respCode;
			if("0000".equals(respCode)){
				//业务逻辑处理
				LeverageGuessRecordDetail leverDataInfo = mLeverageGuessRecordDetailBean.leverDataInfo;
				if(null == leverDataInfo){
					callBack.toastContent("网络连接错误,请稍候再试...");
					return;
				}else{
					callBack.noDataViewShowOrNot(false);
					callBack.queryLeverageRecordDetailSuccess(leverDataInfo);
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
	 * 获取杠杆竞猜记录详情
	 */
	public void getLeverageRecordDetailListURL(){
		// subjectBetId is passed on as the constructor received it. The request is dropped if the
		// screen has no netConnect.
		String url = LeverageGuessInterfaceUtil.getLeverageRecordDetailListRequestParam(subjectBetId);
		final NetParam netParam = new NetParam(mUI,url,null,mHandler,LEVERAGE_RECORD_DETAIL);
		if(null != mUI.netConnect){
			mUI.netConnect.addNet(netParam);
		}
	}
	
	/**
	 * 数据回调
	 * @param callBack
	 */
	public void setLeverageRecordDetailCallBack(LeverageRecordDetailCallBack callBack){
		// Register before calling getLeverageRecordDetailListURL so that every reply path has a
		// target.
		this.callBack = callBack;
	}
	
	/**
	 * 
	 * 杠杆竞猜记录详情数据回调
	 *ClassName: LeverageRecordDetailCallBack
	 */
	public interface LeverageRecordDetailCallBack{
		//提示
		public void toastContent(String content);
		//不存在数据时
		public void noDataViewShowOrNot(boolean isShow);
		//数据成功时执行
		public void queryLeverageRecordDetailSuccess(LeverageGuessRecordDetail leverDataInfo);
		//数据失败时执行
		public void queryLeverageRecordDetailFail();
		//数据获取为空时执行
		public void queryLeverageRecordDetailBeanNull();
		//第一次加载时执行
		public void queryLeverageRecordDetailHandleFirst();
		//网络连接失败加载时执行
		public void queryLeverageRecordDetailNetError();
	}
	
}
