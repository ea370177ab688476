/*
 * Base screen for the score-live pages, holding shared fields that are left for subclasses to
 * fill. onCreate reads the default display's size into two metrics objects, and getWindowWidth and
 * getWindowHeight read one of them, so both return 0 until onCreate has run. MyNetHandler gives
 * subclasses a network handler whose callbacks do nothing.
 */
package com.cysabex.widget.scorelive.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.cysabex.widget.lotterycontrol.dialog.CustomProgress;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.xml.BaseNetHandler;

public class ScoreActBase extends BaseUI {
	protected LayoutInflater inflater;
	protected CustomProgress netDialog;
	protected Bundle bundle;
	/**
	 * Filled from the default display in onCreate; every size in it is 0 before then.
	 */
	protected DisplayMetrics displayMetrics = new DisplayMetrics();
	protected String matchDataMillisecond="";
	protected int num = 0; 
	protected boolean mofangFlag=false;
	protected LinearLayout linearHostScore,linearGuestScore,playerContainer,scoreContainer;
	protected ViewPager viewPager;
	protected View oddsContainer;
	protected View eventContainer;
	protected String hostTeamId="",awayTeamId="";
	/**
	 * Package-private. This is the copy that getWindowWidth and getWindowHeight read, not
	 * displayMetrics.
	 */
	DisplayMetrics outMetrics=new DisplayMetrics();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must follow super.onCreate so that the window manager is ready; the next lines fill
		// outMetrics from the same display through the system service.
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics); 
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		display.getMetrics(outMetrics);
	}
	/**
	 * 初始化界面
	 */
	public void initViews() {
		
	}
	/**
	 * @Title: getWindowWidth
	 * @Description: 获取窗口宽度
	 * @return int
	 */
	protected int getWindowWidth(){
		// Pixel width of the default display as read in onCreate; a rotation after that is not
		// reflected.
		return outMetrics.widthPixels;
	}
	/**
	 * @Title: getWindowHeight
	 * @Description: 获取窗口高度
	 * @return int
	 */
	protected int getWindowHeight(){
		
		return outMetrics.heightPixels;
	}
	/**
	 * Both callbacks are empty, so any response sent to this handler as-is is dropped.
	 */
	protected class MyNetHandler extends BaseNetHandler {

		public MyNetHandler(Context context) {
			super(context);
		}

		@Override
		public void handleFirst() {
		}

		@Override
		public void handleBean(int methodCode, BaseBean obj) {
			
		}
	}
}
