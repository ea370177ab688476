/*
 * Turns CommonServerCallback events into one onGuessDataLoaded call. Beans pass through with their
 * request id, while a null bean or a network error both report -1 with a null bean. Nothing
 * happens when no interface is set.
 */
package com.cysabex.widget.matchcenter.server;

import android.content.Context;

import com.cysabex.widget.bet.control.tool.network.CommonServerCallback;
import com.velteren.common.domain.BaseBean;

public class GuessServerCallBack extends CommonServerCallback {

	private GuessServerInterface serverInterface;
	
	public GuessServerCallBack(Context context) {
		super(context);
	}

	public void setServerInterface(GuessServerInterface serverInterface) {
		this.serverInterface = serverInterface;
	}
	
	@Override
	public void handleBeforeLoad(int requestID) {
		super.handleBeforeLoad(requestID);
	}
	
	@Override
	public void handleBeanNull() {
		if(serverInterface != null){
			serverInterface.onGuessDataLoaded(-1, null);
		}
	}
	
	@Override
	public void handleNetError() {
		if(serverInterface != null){
			serverInterface.onGuessDataLoaded(-1, null);
		}
	}

	@Override
	public void handleBean(int requestID, BaseBean bean) {
		if(serverInterface != null){
			serverInterface.onGuessDataLoaded(requestID, bean);
		}
	}
}
