/*
 * Runs an Alipay payment. submit uses buildUrl, and PaymentNetHandler then calls handleResult,
 * which on a success code starts the SDK call on a worker thread. The worker posts the returned
 * string as message 1 to handler, which shows an alert. The context must be an Activity, since the
 * SDK object and the alerts both cast it.
 */
package com.cysabex.widget.charge.recharge;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.cysabex.widget.charge.ChargeResources;
import com.cysabex.widget.charge.config.ChargeConstants;
import com.cysabex.widget.charge.control.dialog.CustomDialog;
import com.cysabex.widget.charge.datebean.RechargeBean;
import com.cysabex.widget.charge.dialog.AlertHelper;
import com.cysabex.widget.charge.dialog.PayResultParser;
import com.velteren.common.domain.AppData;
import com.alipay.sdk.app.ac;

public final class AlipayPayment extends PaymentBase {

	public AlipayPayment(Context pContext, String pOrderNo, String pOrderTime) {
		super(pContext, pOrderNo, pOrderTime);
	}

	@Override
	protected final String buildUrl() {
		return RechargeBean.getAlipayRechargeURL(getOrderId(), getOrderTime(), "",
				AppData.userData.getSessionId());
	}

	public abstract static class PaymentCallback implements PaymentListener {
	}
	
	private PaymentCallback callBack;

	 /**
	  * Returns the listener when it is a PaymentCallback and caches it; otherwise returns the last
	  * cached value, which is null until a PaymentCallback has been seen.
	  */
	 public final PaymentCallback getCallback() {
		 if (getListener() instanceof PaymentCallback) {
			 callBack = (PaymentCallback) getListener();
		 }
		 return callBack;
	 }
	 
	 
	 /**
	  * The no-argument Handler binds to the Looper of the thread that constructs this object, so
	  * the payment must be created on a thread with a Looper, such as the main thread.
	  */
	 private Handler handler =  new Handler() {
		@Override
		public final void handleMessage(Message paramMessage) {
		  switch (paramMessage.what) {
		  case 1:
			  PayResultParser result = new PayResultParser((String) paramMessage.obj);

		    String resultInfo = result.getResultStatus();
		    // Status 9000 shows success, 8000 shows a pending confirmation, and any other value,
		    // including null, shows failure with that status.
		    if (TextUtils.equals(resultInfo, "9000"))
		    {
		      AlertHelper.showAlert((Activity) (AlipayPayment.this.getContext()), "提示", "支付成功。交易状态码：" + resultInfo, ChargeResources.Buttons.CONFIRM);
		    }
		    else if (TextUtils.equals(resultInfo, "8000"))
		    {
		      AlertHelper.showAlert((Activity) (AlipayPayment.this.getContext()), "提示", "支付结果确认中", ChargeResources.Buttons.CONFIRM);
		    }
		    else
		    {
		      AlertHelper.showAlert((Activity) (AlipayPayment.this.getContext()), "提示", "支付失败。交易状态码:" + resultInfo, ChargeResources.Buttons.CONFIRM);
		    }

		    if(getCallback()!=null){
		    	 getCallback();
		    }
		    break;
		  default:
		    break;
		  }
		}
	};
	
	
	
	@Override
	protected final void handleResult(RechargeBean pBean) {
		// A null bean comes from PaymentNetHandler.handleBeanNull; it ends here with no feedback,
		// as does any code other than code0000 or code9999.
		if (pBean == null) {
			return;
		}
		String mcode = pBean.getRespCode();
		if (ChargeConstants.code0000.equalsIgnoreCase(mcode)) {
			try {
				// This turns "&amp;" entities into plain "&". Any other "amp;" text in the string
				// is removed as well.
				String httpStr = pBean.getParamurl().replaceAll("amp;", "");
				final String httpStrBody = httpStr + "&sign_type=\"RSA\"";
				
				Runnable payRunnable = new Runnable() {  
					@Override
					public void run() {
						ac aliPay = new ac((Activity)getContext());
						String result = aliPay.a(httpStrBody);
						Message msg = new Message();
						msg.what = 1;
						msg.obj = result;
						handler.sendMessage(msg);
					}  
				};  
				  
				// 必须异步调用  
				Thread payThread = new Thread(payRunnable);  
				payThread.start();  
			}catch (Exception localException){
				  localException.printStackTrace();
					if(getCallback()!=null){
				    	 getCallback();
				    }
				  Toast.makeText(getContext(), "提交出现错误请稍后再试。。", Toast.LENGTH_SHORT).show();
				}
		} else if (ChargeConstants.code9999.equalsIgnoreCase(mcode)) {
			getContext().getResources().getString(ChargeResources.StringIds.SUBMIT_ERROR);
			String str = pBean.getRespMesg();
			CustomDialog.showMessage(getContext(), str);
		}
	}
}
