/*
 * Callbacks the countdown fragment dispatches to, one for each broadcast action: countdown,
 * cutoff, draw result, update and failure.
 */
package com.cysabex.widget.betgpc.baseserver;

/**
 * 
 * 定义倒计时接口，为确定倒计时回  调接口
 *
 */
public interface KjCountDownServer {
	// 倒计时回调接口
	public void doLastTimecountdown();

	public void doLastTime0();

	public void doLastTimedead();

	public void doKjhaoma_LASTRESULT();

	public void doKjhaoma_UPDATE();

	public void doKjGetFail();
}
