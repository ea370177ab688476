/*
 * Offers a mobile charge that builds a wap URL from Config values and opens it in whatever app
 * handles an ACTION_VIEW of that URL. On creation it records MoreChargeInfo under userTrack in
 * saveUserTrack, so ChargeCenterUI reopens this page next time. The listener set in
 * setOnClickListener and mobileCharge_click build the same URL and take the same path.
 */
package com.garreno.android.ui.user.money;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

/**
 * 更多充值方式
 */
public class MoreChargeUI extends Activity {
	/**
	 * Key written by saveUserTrack and matched by ChargeCenterUI when it restores the last page.
	 */
	public final static String MoreChargeInfo = "MoreChargeInfo";
	private TextView mobileChargeTV;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_charge);
		initView();
		setOnClickListener();
		saveUserTrack();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		mobileChargeTV = (TextView) findViewById(R.id.more_mobileCharge);
	}

	/**
	 * 绑定事件
	 */
	private void setOnClickListener() {
		mobileChargeTV.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				String urlStr = Tool.getResultUrl(Config.wapURL
						+ Config.moreChargeBankFileStr, Config.reserveParams);
				goToWapCharge(urlStr);
			}
		});
	}

	/**
	 * 手机充值
	 * 
	 * @param target
	 */
	public void mobileCharge_click(View target) {
		String urlStr = Tool.getResultUrl(Config.wapURL
				+ Config.moreChargeBankFileStr, Config.reserveParams);
		goToWapCharge(urlStr);
	}

	/**
	 * 跳转wap页面
	 */
	private void goToWapCharge(String iUrl) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(iUrl);
		intent.setData(content_url);
		startActivity(intent);
	}

	/**
	 * 保存用户进入那个界面
	 */
	private void saveUserTrack() {
		SharedPreferences pre = this.getSharedPreferences("saveUserTrack",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pre.edit();
		edit.putString("userTrack", MoreChargeInfo);
		// commit writes synchronously, so the key is stored before onCreate returns.
		edit.commit();
	}

}
