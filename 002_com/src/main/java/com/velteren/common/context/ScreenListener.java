package com.velteren.common.context;

/**
 * 屏幕状态（亮屏、锁屏、解锁）监听
 */
public class ScreenListener {

	public interface ScreenStateListener {
		void onScreenOn();

		void onScreenOff();

		void onUserPresent();
	}
}
