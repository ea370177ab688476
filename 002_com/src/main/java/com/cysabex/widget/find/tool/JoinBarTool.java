/*
 * Sends join and leave requests for a club and reports the outcome through callbacks. Each static
 * method builds its own handler, wraps the club's URL from FindUrlTool in a NetParam and queues it
 * on the given NetConnect. When the handler receives the response, it parses the response message
 * as JSON into a BaseBean. It then calls the success callback if ro.respCode equals "0000", and
 * otherwise the failure callback with ro.respMesg.
 */
package com.cysabex.widget.find.tool;

import android.content.Context;

import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.alibaba.fastjson.JSON;

public class JoinBarTool {
	public Context Context;
	public BaseNetHandler mHandler=new BaseNetHandler(Context){

			@Override
			public void handleFirst() {
				
			}

			@Override
			public void handleBean(int resultcode, BaseBean _BaseBean) {
				
			}
			
		};
	
	
   /**
    * Returns as soon as the request is queued; the outcome arrives later through the callback.
    */
   public static void joinBar(Context mContext,NetConnect netConnect,long clubId,final JoinCallBack callback){
	   
	   BaseNetHandler mHandler=new BaseNetHandler(mContext){

			@Override
			public void handleFirst() {
				
			}

			@Override
			public void handleBean(int resultcode, BaseBean _BaseBean) {
				// The server reply arrives as text in the bean's response message and is parsed
				// again to reach the ro fields.
				BaseBean mBaseBean = JSON.parseObject(_BaseBean.getRespMesg(),
						BaseBean.class);
				if ("0000".equals(mBaseBean.ro.respCode)) {
					callback.joinSuc();	
				} else {
					callback.joinFail(mBaseBean.ro.respMesg);
				}
			}
			
		};
		NetParam netParam=new NetParam(mContext, FindUrlTool.getJoinUrl(clubId), null, mHandler, 1);
		netConnect.addNet(netParam);	
   }
   
   public static void exitBar(Context mContext,NetConnect netConnect,long clubId,final ExitCallBack callback){
	   
	   BaseNetHandler mHandler=new BaseNetHandler(mContext){

			@Override
			public void handleFirst() {
				
			}

			@Override
			public void handleBean(int resultcode, BaseBean _BaseBean) {
				BaseBean mBaseBean = JSON.parseObject(_BaseBean.getRespMesg(),
						BaseBean.class);
				if ("0000".equals(mBaseBean.ro.respCode)) {
					callback.exitSuc();	
				} else {
					callback.exitFail(mBaseBean.ro.respMesg);
				}
			}
			
		};
		// Builds the same request as joinBar; only the URL differs.
		NetParam netParam=new NetParam(mContext, FindUrlTool.getExitBarUrl(clubId), null, mHandler, 1);
		netConnect.addNet(netParam);	
  }
   
   /**
    * Each handled response calls exactly one of these two methods, chosen by the response code.
    */
   public interface JoinCallBack{
	   public void joinSuc();
	   public void joinFail(String errorMes); 
   }
   
   public interface ExitCallBack{
	   public void exitSuc();
	   public void exitFail(String errorMes); 
  }
   
 
   
}
