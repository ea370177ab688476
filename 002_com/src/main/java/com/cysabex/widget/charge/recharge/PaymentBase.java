/*
 * Base of a payment flow: submit asks the subclass for a request URL and queues it on a NetConnect
 * with a fresh RechargeHandler and a PaymentNetHandler. That handler later calls the subclass's
 * handleResult.
 */
package com.cysabex.widget.charge.recharge;

import android.content.Context;

import com.cysabex.widget.charge.datebean.RechargeBean;
import com.cysabex.widget.charge.net.RechargeHandler;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;

/**
 * package com.cysabex.widget.charge.recharge;下的AlipayPayment.java的基类
 *   
 *  
 *  首选通过buildUrl拼装URL，并通过RechargeHandler完成xml解析之后通过handleResult返回在PaymentNetHandler中的handle中完成。
 *  
 * 类名称：PaymentBase     
 * 类描述：   支付的基类    
 *     
 */
public abstract class PaymentBase {

	private String orderId;
	private String orderTime;
	private Context context;
	private BaseNetHandler netHandler;
	
	public PaymentBase(Context pContext, String pOrderId, String pOrderTime) {
		context = pContext;
		orderId = pOrderId;
		orderTime = pOrderTime;
	}

	/**
	 * 获取订单号
	 * @return
	 */
	public final String getOrderId() {
		return orderId;
	}
	
	/**
	 * 获得订单时间
	 * @return
	 */
	public final String getOrderTime() {
		return orderTime;
	}
	
	protected final Context getContext() {
		return context;
	}

	/**
	 * 提交充值请求
	 */
	public final void submit() {
		// 提交充值
		final String url = buildUrl();
		RechargeHandler rechargeHandler= new RechargeHandler();
		// The net handler is made once and reused across submits, while the RechargeHandler is new
		// for each request.
		if (netHandler == null) {
			netHandler = new PaymentNetHandler(this, context);
		}
		// Action 1 is the only action PaymentNetHandler.handleBean acts on, so changing it here
		// stops results from reaching handleResult.
		NetParam np = new NetParam(null, url, rechargeHandler, netHandler, 1);
		netConnect.addNet(np);
	}

	/**
	 * 构建URI
	 * @return
	 */
	protected abstract String buildUrl();

	/**
	 * 支付回调
	 */
	private PaymentListener listener;

	public final PaymentListener getListener() {
		return listener;
	}
	/**
	 * net请求对象
	 */
	private NetConnect netConnect = new NetConnect();
	/**
	 * 根据具体支付的类型通过PaymentNetHandler中handleBean调用，处理结果。
	 * 
	 * @param pRechargeBean
	 */
	protected abstract void handleResult(RechargeBean pRechargeBean);


public interface PaymentListener {
		
	}

}
