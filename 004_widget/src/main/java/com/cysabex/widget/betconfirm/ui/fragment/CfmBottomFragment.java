/*
 * Base class for the bottom bar of a bet confirmation screen. It holds the parameters, detail data
 * and current term, plus static bei, zhui, ting and zhuijia values shared by every instance. init
 * loads the limits from CfmTool, then runs initParams, initViews, setListeners, showZhuAndMoney
 * and showYue in that order; subclasses fill in the empty hooks. calBetMoney works out the
 * displayed amount and refreshes the display. getTermByLottery fetches the current term over the
 * network and can copy it into paramBean.term.
 */
package com.cysabex.widget.betconfirm.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.cysabex.widget.betconfirm.domain.bean.CfmDetailData;
import com.cysabex.widget.betconfirm.tool.CfmTool;
import com.cysabex.widget.betgpc.common.GpcUrlTool;
import com.cysabex.widget.betgpc.domain.entry.CurrentTermBean;
import com.cysabex.widget.betgpc.domain.parser.CurrentTermParser;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.ui.BaseFragment;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.net.NetParam;

/***
 * 底部Fragment父类
 */
public abstract class CfmBottomFragment extends BaseFragment{

	public ParamBean paramBean;//参数Bean
	public CfmDetailData detailData;//详情数据
	public CurrentTermBean termBean;//期次信息
	
	/**
	 * These are static, so they carry over between fragment instances; initStaticValue puts back
	 * these defaults and should be called before a new confirmation.
	 */
	public static int bei = 1;//倍数
	public static int zhui = 1;//追号期数
	/**
	 * "-9" is the same value as CfmStaticValues.G_ting_yes.
	 */
	public static String ting = "-9";//当不中后是否停止
	public static String zhuijia = CfmStaticValues.G_zhuijia_no;//是否追加
	
	/**
	 * These are defaults only; init replaces both with the limits returned for paramBean.
	 */
	public int maxBei = 99;//最大倍数
	public int maxZhui = 100;//最大期数
	
	public void init(){
		// result[0] is the bei limit and result[1] is the zhui limit.
		int[] result = CfmTool.getMaxBeiAndZhui(paramBean);
		maxBei = result[0];
		maxZhui = result[1];
		
		// initParams has to run first, because it creates detailData, which later steps and
		// subclass hooks may read.
		initParams();
		initViews();
		setListeners();		
		showZhuAndMoney();
		showYue();
	}
		
	/***初始化参数相关*/
	public void initParams(){
		// Each call replaces any earlier detailData with a fresh instance.
		detailData = new CfmDetailData();
	}
	
	/***初始化View相关*/
	public void initViews(){
		
	}
	
	/***初始化静态值*/
	public static void initStaticValue(){
		bei = 1;
		zhui = 1;
		ting = "-9";
		zhuijia = CfmStaticValues.G_zhuijia_no;
		
		DebugLog.logInfo("---initStaticValue");
	}
	
	/****计算投注金额*/
	public void calBetMoney(){
		// Example: betMoney 10 with bei 3 gives 30. For an isSzc or isGpc lottery with zhui 5 this
		// becomes 150; other lottery types ignore zhui.
		detailData.betMoneyShow = detailData.betMoney * bei;

		if(LotteryTypeTool.isSzc(paramBean.lotteryId) || LotteryTypeTool.isGpc(paramBean.lotteryId)){
			detailData.betMoneyShow = detailData.betMoneyShow * zhui;
		}
		
		//更新显示
		showZhuAndMoney();
	}
	
	/****设置监听器*/
	public void setListeners() {
		
	}
	
	
	/****显示注数和金额*/
	public void showZhuAndMoney() {
		
	}
	
	/***显示余额*/
	public void showYue() {
		
	}
	
	
	/***获取确认详情,子类实现*/
	public CfmDetailData getCfmDetail(){
		return new CfmDetailData();
	}
	
	/***静态变量类*/
	public static class CfmStaticValues{
		public static final String G_zhuijia_yes = "1";
		public static final String G_zhuijia_no  = "0";
		
		public static final String G_ting_yes = "-9";
		public static final String G_ting_no  = "0";
		
	}
	
	
	/***
	 * 根据彩种获取期次
	 */
	public void getTermByLottery() {
		// Without baseUI there is no net connection to send the request through, so nothing
		// happens.
		if(baseUI != null){
			Handler mHandler = new Handler(){
				public void handleMessage(Message msg) {
					switch(msg.what){
					// 9 matches the what code given to NetParam below.
					case 9://获取期次
						termBean = (CurrentTermBean)msg.obj;
						// Only fromType 1 takes the fetched term, and only when StringTool reports
						// the period number as not null.
						if(paramBean.fromType == 1 
								&& StringTool.isNotNull(termBean.getPeriodicalNum())){
							paramBean.term = termBean.getPeriodicalNum();
							DebugLog.logInfo("getTermByLottery -- term: "+paramBean.term);
						}
						break;
					}
					
				}
			};
			// This requests the current term for the lottery; the parsed CurrentTermBean comes
			// back to mHandler in msg.obj.
			String url = GpcUrlTool.getCurrentTermURL(paramBean.lotteryId, "0", null);
			NetParam currentTermBack = new NetParam(baseUI, url, new CurrentTermParser(), mHandler, 9);
			baseUI.netConnect.addNet(currentTermBack);
		}
	}
	
}
