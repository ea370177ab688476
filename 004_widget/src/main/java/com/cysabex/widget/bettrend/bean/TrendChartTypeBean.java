/*
 * Plain data holders for the trend-chart menu. One type entry describes a lottery by id, name,
 * icon int, several text fields and a list of chart entries; each nested TrendChartBean pairs a
 * chart name with a URL and has its own status fields. All fields are public and unvalidated.
 */
package com.cysabex.widget.bettrend.bean;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;

/**
 * 走势彩种类型数据bean
 */
public class TrendChartTypeBean extends BaseBean{
	
	/**
	 * 彩种类型id
	 */
	public String lotteryId;
	/**
	 * 彩种类型名字
	 */
	public String lotteryName;
	
	/**
	 * 当前彩种类型图标
	 */
	public int icon;
	
	/**
	 * 当前类型走势图种类
	 */
	public ArrayList<TrendChartBean> charts;
	
	public String smUrl;
	
	public String smInfo;
	
	/**
	 * 开奖信息
	 */
	public String kjInfo;
	
	/**
	 * 状态服务id
	 */
	public String stateServiceId;
	
	/**
	 * 状态标签
	 */
	public String stateLable;
	
	public TrendChartTypeBean(){
		
	}
	
	/**
	 * Sets only the four listed fields; smUrl, smInfo, kjInfo and the status fields stay null. The
	 * charts list is stored by reference, so later changes to it show through this bean.
	 */
	public TrendChartTypeBean(String lotteryId,String lotteryName,int icon,ArrayList<TrendChartBean> charts){
		this.lotteryId=lotteryId;
		this.lotteryName=lotteryName;
		this.icon=icon;
		this.charts=charts;
	}
	
	/**
	 * Static, so entries can be created without an enclosing TrendChartTypeBean.
	 */
	public static class TrendChartBean extends BaseBean{
		public String treadChartName;
		
		public String trendUrl;
		/**
		 * 状态服务id
		 */
		public String stateServiceId;
		
		/**
		 * 状态标签
		 */
		public String stateLable;
		public TrendChartBean(){
			
		}
		/**
		 * The url argument is stored in trendUrl; stateServiceId and stateLable stay null.
		 */
		public TrendChartBean(String treadChartName, String url) {
			this.treadChartName=treadChartName;
			this.trendUrl=url;
		}
		
	}

}
