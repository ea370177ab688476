/*
 * Base activity for screens embedded in a MainHallUI parent: onCreate records the activity, its
 * class name and, when a parent exists, that parent as main, so onKeyDown can pass Back presses up
 * to it instead of handling them itself.
 */
package com.garreno.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

/**
 * 基本的TabView父类
 */
public class BaseTvUI extends Activity{
	/**
	 * 上下文对象
	 */
	protected Activity context;
	/**
	 * 主窗口对象
	 */
	protected MainHallUI main;
	/**
	 * UI类名称
	 */
	protected String uiName;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		uiName = getClass().getName();
		// The parent exists only when this activity is hosted inside another, and the cast assumes
		// that host is a MainHallUI.
		if(this.getParent() != null)
			main = (MainHallUI)this.getParent();
	}
	
	/**
	 * Does nothing here; subclasses can override it to handle keys using the host's left-side
	 * buttons and focused view.
	 */
	public void doKeyDown(Button []leftBtns, View curView, int keyCode, KeyEvent event){
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK && main != null)
			return main.onKeyDown(keyCode, event);
		else
			return super.onKeyDown(keyCode, event);
	}
	
}
