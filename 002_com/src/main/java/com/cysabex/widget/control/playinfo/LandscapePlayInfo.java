/*
 * Same screen as PlayInfoUI, shown fullscreen: the fullscreen window flag is set after the
 * parent's onCreate has built the page.
 */
package com.cysabex.widget.control.playinfo;

import android.os.Bundle;
import android.view.WindowManager;

public class LandscapePlayInfo extends PlayInfoUI{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				  WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
}
