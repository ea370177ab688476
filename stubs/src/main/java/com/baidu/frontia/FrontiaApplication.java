/*
 * Stand-in for the Baidu Frontia SDK's application base class (com.baidu.frontia.FrontiaApplication),
 * which set up Baidu's cloud services (push, statistics) for the app. Those services are not rebuilt:
 * this is a plain Application that sets nothing up.
 */
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
