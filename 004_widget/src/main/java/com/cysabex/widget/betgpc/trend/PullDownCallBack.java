/*
 * Notified by a pull-down touch listener when its layout settles closed, half open or fully open.
 */
package com.cysabex.widget.betgpc.trend;

public interface PullDownCallBack {
	
	public void afterActionUp_hide();
	
	public void afterActionUp_show();
	
	public void showAllDate();
	
	public void showHalfDate();
	
}
