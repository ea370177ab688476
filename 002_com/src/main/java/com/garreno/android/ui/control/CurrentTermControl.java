/*
 * Fetches the current term for a game code through Net and CurrentTermParser. The parsed bean
 * arrives at currentTermHandler with what=18 and is stored in the public currentTermBean field.
 * The caller's handler then receives what=18 on an ok response, or 999 on a fail code, a null bean
 * or any other message code. A response code that is neither ok nor fail sends nothing.
 */
package com.garreno.android.ui.control;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.cysabex.net.Net;
import com.garreno.android.data.bet.CurrentTermBean;
import com.garreno.android.tool.Config;
import com.garreno.android.xmlparser.bet.CurrentTermParser;

/**
 * 当前期次
 * 
 */
public class CurrentTermControl {

	private Activity activity;
	public CurrentTermBean currentTermBean;
	private Handler handler;

	public CurrentTermControl(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	public void getCurrentTerm(String iCaiZhong) {
		String crtTermURL = CurrentTermBean.getCurrentTermURL(iCaiZhong, "0");
		CurrentTermParser XmlHandler = new CurrentTermParser();
		Net crtTermNet = new Net(activity, crtTermURL, XmlHandler, currentTermHandler, 18);
		crtTermNet.start();
	}

	/**
	 * 当期期次bean
	 */
	private Handler currentTermHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Any message other than 18 is reported to the caller as 999.
			switch (msg.what) {
			case 18:
				currentTermBean = (CurrentTermBean) msg.obj;
				currentTermResult();
				break;
			default:
				sendResultToUI(999);
				break;
			}
		}
	};

	/**
	 * 当期期次
	 */
	private void currentTermResult() {
		if (currentTermBean != null) {
			String respCode = currentTermBean.getRespCode();
			if (respCode.equalsIgnoreCase(Config.respCode_ok)) {
				sendResultToUI(18);
			} else if (respCode.equalsIgnoreCase(Config.respCode_fail)) {
				sendResultToUI(999);
			}
		} else
			sendResultToUI(999);
	}

	/**
	 * The message carries only what; the caller reads the result from the public currentTermBean
	 * field.
	 */
	private void sendResultToUI(int resultState) {
		Message msg = new Message();
		msg.what = resultState;
		handler.sendMessage(msg);
	}

}
