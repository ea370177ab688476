package com.cysabex.widget.betgpc.control;

import android.view.View;

/**
 * 选号面板子項點擊響应
 * 
 * 
 */
public interface BallPanelObserver {
	/**
	 * @param childPos 子項位置
	 */
	public void ballPanelClick(View Object, int childPos);
}
