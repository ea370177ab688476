/*
 * Shows a confirmation screen for a chosen bet and submits it. getSelectResult unpacks the string
 * list sent under "transferValueFlag" into fields, bindValues copies those fields into the text
 * views, and the bet button passes the multiple, period count and content to the inherited
 * startShopping. The money and content fields belong to Shopping and are filled here from the
 * list. onCreate must call getSelectResult before bindValues, otherwise the views are filled from
 * empty fields.
 */
package com.garreno.android.ui.bet.qxc;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.data.AppData;
import com.garreno.android.tool.Config;
import com.garreno.android.ui.bet.Shopping;
import com.garreno.android.ui.control.GCTitleControl;

import java.util.ArrayList;

/**
 * 七星彩直选
 * 
 */
public class QxcZhiXConfirmUI extends Shopping {

	private TextView qxc_zx_chaseTV;
	private TextView qxc_zx_moneyTV;
	private TextView qxc_zx_multiTV;
	private TextView qxc_zx_zhushuTV;

	/**
	 * Kept as the strings received; beishu and qishu are only converted to int when the bet is
	 * placed.
	 */
	private String beishu;
	private String qishu;
	private String zhushu;

	private String qxc_1;
	private String qxc_2;
	private String qxc_3;
	private String qxc_4;
	private String qxc_5;
	private String qxc_6;
	private String qxc_7;

	private TextView qxc_zx_1;
	private TextView qxc_zx_2;
	private TextView qxc_zx_3;
	private TextView qxc_zx_4;
	private TextView qxc_zx_5;
	private TextView qxc_zx_6;
	private TextView qxc_zx_7;

	private GCTitleControl gctitle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.qxc_zx_confirm);
		initView();
		getSelectResult();
		bindValues();
		// Registers this screen in the shared AppData.activityList.
		AppData.activityList.add(this);
	}

	/**
	 * 初始化页面
	 */
	private void initView() {
		gctitle = (GCTitleControl) findViewById(R.id.qxc_confirm_title);
		gctitle.bindLinearLayoutConfrimUI(Config.QXC);

		qxc_zx_multiTV = (TextView) findViewById(R.id.qxc_zx_confirmMulti);
		qxc_zx_chaseTV = (TextView) findViewById(R.id.qxc_zx_confirmChase);
		qxc_zx_moneyTV = (TextView) findViewById(R.id.qxc_zx_confirmMoney);
		qxc_zx_zhushuTV = (TextView) findViewById(R.id.qxc_zx_confirmZhushu);

		qxc_zx_1 = (TextView) findViewById(R.id.qxc_zx_1);
		qxc_zx_2 = (TextView) findViewById(R.id.qxc_zx_2);
		qxc_zx_3 = (TextView) findViewById(R.id.qxc_zx_3);
		qxc_zx_4 = (TextView) findViewById(R.id.qxc_zx_4);
		qxc_zx_5 = (TextView) findViewById(R.id.qxc_zx_5);
		qxc_zx_6 = (TextView) findViewById(R.id.qxc_zx_6);
		qxc_zx_7 = (TextView) findViewById(R.id.qxc_zx_7);
	}

	/**
	 * 展示数据值
	 */
	private void bindValues() {
		qxc_zx_multiTV.setText(beishu);
		qxc_zx_chaseTV.setText(qishu);
		qxc_zx_moneyTV.setText(String.valueOf(money));
		qxc_zx_zhushuTV.setText(zhushu);

		qxc_zx_1.setText(qxc_1);
		qxc_zx_2.setText(qxc_2);
		qxc_zx_3.setText(qxc_3);
		qxc_zx_4.setText(qxc_4);
		qxc_zx_5.setText(qxc_5);
		qxc_zx_6.setText(qxc_6);
		qxc_zx_7.setText(qxc_7);
	}

	/**
	 * 投注
	 * 
	 * @param v
	 */
	public void qxc_zx_betClick(View v) {
		// beishu and qishu must hold decimal integers, otherwise parseInt throws
		// NumberFormatException; for example "2" and "5" pass a multiple of 2 and 5 periods.
		startShopping(Config.QXC, Integer.parseInt(beishu), "", "0", Integer
				.parseInt(qishu), Config.QXC_PLAY_ZX, content);

	}

	/**
	 * 获取选号内容，各号码内容为list中的其中一项
	 * 
	 */
	private void getSelectResult() {
		Intent intent = this.getIntent();
		ArrayList<String> list = intent
				.getStringArrayListExtra("transferValueFlag");
		// Positions are fixed: 0 qishu, 1 beishu, 2 zhushu, 3 money, 4 to 10 the seven numbers, 11
		// content. A non-empty list needs at least 12 entries, or get throws
		// IndexOutOfBoundsException. A null or empty list leaves every field unset.
		if (list != null && list.size() > 0) {
			qishu = list.get(0);
			beishu = list.get(1);
			zhushu = list.get(2);
			// Money arrives as text and is parsed here, so "20" becomes 20, which bindValues later
			// shows as "20".
			money = Integer.parseInt(list.get(3));

			qxc_1 = list.get(4);
			qxc_2 = list.get(5);
			qxc_3 = list.get(6);
			qxc_4 = list.get(7);
			qxc_5 = list.get(8);
			qxc_6 = list.get(9);
			qxc_7 = list.get(10);
			content = list.get(11);
			
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes only this confirmation screen and consumes the event; other keys use the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
