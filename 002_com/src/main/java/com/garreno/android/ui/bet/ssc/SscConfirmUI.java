/*
 * Shows a confirmation summary of a bet passed in from a selection screen, then submits it.
 * onCreate binds the views, and getData unpacks an eleven-item string list from the intent extra
 * "transferValueFlag" into fields. controlUI then picks the play type from the first item and
 * hides the digit rows that play does not use, and bindDialogValuse writes the fields into the
 * labels. The order matters because controlUI, bindDialogValuse and ssc_submit_click all read
 * fields that getData fills. ssc_submit_click hands the lottery id, multiple, chase count, play
 * type and content to the inherited startShopping.
 */
package com.garreno.android.ui.bet.ssc;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.data.AppData;
import com.garreno.android.tool.Config;
import com.garreno.android.ui.bet.Shopping;
import com.garreno.android.ui.control.GCTitleControl;

import java.util.ArrayList;

public class SscConfirmUI extends Shopping {
	/**
	 * List positions fill these fields as follows: type 0, ge 1, shi 2, bai 3, qian 4, wan 5,
	 * zhushu 6, zhuihao 7 and beishu 9. Position 8 goes to the inherited money field and position
	 * 10 to the inherited content field.
	 */
	private String type, ge, shi, bai, qian, wan, zhushu, beishu, zhuihao, playType;
	private TextView ssc_xiangqing, ssc_ge_num, ssc_shi_num, ssc_bai_num, ssc_qian_num, ssc_wan_num, ssc_beishu_num, ssc_zhuihao_num, ssc_zhushu_num, ssc_rmb_num;
	private GCTitleControl gctitle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ssc_confirm);
		initView();
		// getData must run before controlUI and bindDialogValuse, since both read the fields it
		// sets.
		getData();
		controlUI();
		bindDialogValuse();
		//将当前页面存入堆栈
		AppData.activityList.add(this);
	}

	private void initView() {
		gctitle = (GCTitleControl) findViewById(R.id.ssc_confirm_title);
		gctitle.bindLinearLayoutConfrimUI(Config.shiShicai);
		ssc_xiangqing = (TextView) findViewById(R.id.ssc_xiangqing);
		ssc_ge_num = (TextView) findViewById(R.id.ssc_ge_num);
		ssc_shi_num = (TextView) findViewById(R.id.ssc_shi_num);
		ssc_bai_num = (TextView) findViewById(R.id.ssc_bai_num);
		ssc_qian_num = (TextView) findViewById(R.id.ssc_qian_num);
		ssc_wan_num = (TextView) findViewById(R.id.ssc_wan_num);
		ssc_beishu_num = (TextView) findViewById(R.id.ssc_beishu_num);
		ssc_zhuihao_num = (TextView) findViewById(R.id.ssc_zhuihao_num);
		ssc_zhushu_num = (TextView) findViewById(R.id.ssc_zhushu_num);
		ssc_rmb_num = (TextView) findViewById(R.id.ssc_rmb_num);
	}

	// binding SSC values
	private void bindDialogValuse() {
		ssc_xiangqing.setText(type);
		ssc_ge_num.setText(ge);
		ssc_shi_num.setText(shi);
		ssc_bai_num.setText(bai);
		ssc_qian_num.setText(qian);
		ssc_wan_num.setText(wan);
		ssc_beishu_num.setText(beishu);
		ssc_zhuihao_num.setText(zhuihao);
		ssc_zhushu_num.setText(zhushu);
		// money is an int and is converted with String.valueOf, because an int passed directly to
		// setText is treated as a string resource id.
		ssc_rmb_num.setText(String.valueOf(money));
	}

	// Receive data from touzhu UI
	private void getData() {
		ArrayList<String> inputList = getIntent().getStringArrayListExtra("transferValueFlag");
		// A non-empty list is read at indexes 0 through 10, so the sender must supply at least
		// eleven items. Null items become "" or 0; for example, SscDaXiaoUI sends null at
		// positions 3 to 5, so bai, qian and wan become "".
		if (inputList != null && inputList.size() > 0) {
			type = (inputList.get(0) != null) ? inputList.get(0) : "";
			ge = (inputList.get(1) != null) ? inputList.get(1) : "";
			shi = (inputList.get(2) != null) ? inputList.get(2) : "";
			bai = (inputList.get(3) != null) ? inputList.get(3) : "";
			qian = (inputList.get(4) != null) ? inputList.get(4) : "";
			wan = (inputList.get(5) != null) ? inputList.get(5) : "";
			zhushu = (inputList.get(6) != null) ? inputList.get(6) : "";
			zhuihao = (inputList.get(7) != null) ? inputList.get(7) : "";
			// Position 8 goes through Integer.parseInt, so a non-numeric string throws
			// NumberFormatException here.
			money = (inputList.get(8) != null) ? Integer.parseInt(inputList.get(8)) : 0;
			beishu = (inputList.get(9) != null) ? inputList.get(9) : "";
			content = (inputList.get(10) != null) ? inputList.get(10) : "";
		}
	}

	// controlUI
	private void controlUI() {
		// Matching against the localized play names ignores case. Visible digit rows by play:
		// wuxing shows all five, sanxing three, erxing and dxds two, and yixing only ge. A type
		// that matches no name sets no playType and hides no rows.
		if (type.equalsIgnoreCase(getString(R.string.wuxing))) {
			playType = Config.SSC_PIAY_ZX5;
		} else if (type.equalsIgnoreCase(getString(R.string.sanxing))) {
			playType = Config.SSC_PIAY_ZX3;
			((LinearLayout) findViewById(R.id.ssc_text_wan)).setVisibility(View.GONE);
			((LinearLayout) findViewById(R.id.ssc_text_qian)).setVisibility(View.GONE);
		} else if (type.equalsIgnoreCase(getString(R.string.erxing)) || type.equalsIgnoreCase(getString(R.string.dxds))) {
			// This inner check only chooses between the two play types; erxing and dxds hide the
			// same rows.
			if (type.equalsIgnoreCase(getString(R.string.erxing))) {
				playType = Config.SSC_PIAY_ZX2;
			} else if (type.equalsIgnoreCase(getString(R.string.dxds))) {
				playType = Config.SSC_PIAY_ZXDXDS;
			}
			((LinearLayout) findViewById(R.id.ssc_text_wan)).setVisibility(View.GONE);
			((LinearLayout) findViewById(R.id.ssc_text_qian)).setVisibility(View.GONE);
			((LinearLayout) findViewById(R.id.ssc_text_bai)).setVisibility(View.GONE);
		} else if (type.equalsIgnoreCase(getString(R.string.yixing))) {
			playType = Config.SSC_PIAY_ZX1;
			((LinearLayout) findViewById(R.id.ssc_text_wan)).setVisibility(View.GONE);
			((LinearLayout) findViewById(R.id.ssc_text_qian)).setVisibility(View.GONE);
			((LinearLayout) findViewById(R.id.ssc_text_bai)).setVisibility(View.GONE);
			((LinearLayout) findViewById(R.id.ssc_text_shi)).setVisibility(View.GONE);
		}
	}

	// 大小单双 is converted to its codes before submitting
	public void ssc_submit_click(View v) {
		// For the dxds play, the four localized labels in content are replaced by the codes 0 to
		// 3, in the order da, xiao, dang, shuang, before submitting.
		if (playType.equalsIgnoreCase(Config.SSC_PIAY_ZXDXDS)) {
			if (content.contains(getString(R.string.da)))
				content = content.replace(getString(R.string.da), "0");
			if (content.contains(getString(R.string.xiao)))
				content = content.replace(getString(R.string.xiao), "1");
			if (content.contains(getString(R.string.dang)))
				content = content.replace(getString(R.string.dang), "2");
			if (content.contains(getString(R.string.shuang)))
				content = content.replace(getString(R.string.shuang), "3");
		}
		// beishu and zhuihao are parsed here, so non-numeric text in either throws
		// NumberFormatException before startShopping is reached.
		startShopping(Config.shiShicai, Integer.parseInt(beishu), "", "0", Integer.parseInt(zhuihao), playType, content);
	}

	/**
	 * 返回键直接关闭当前页面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes only this screen and returns true to mark the event handled; every
		// other key goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			finish();

		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
}
