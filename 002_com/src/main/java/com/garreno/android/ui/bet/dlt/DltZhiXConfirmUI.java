/*
 * Confirm page for the 单复式 bet. onCreate binds the views, reads the intent's string list in
 * getSelectResult, and writes the values out. The bet button submits them through the inherited
 * startShopping with play code Config.DLT_PLAY_BZ.
 */
package com.garreno.android.ui.bet.dlt;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.tool.Config;

import java.util.ArrayList;

/**
 * 大乐透-单复式确认投注信息页面
 *
 */
public class DltZhiXConfirmUI extends DltBaseConfirmUI {

	private String dlt_zx_first, dlt_zx_second;//单式信息
	private TextView dlt_zx_firstTV, dlt_zx_secondTV;//单式信息
	private String extendInfo="";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
		setContentView(R.layout.dlt_zx_confirm);
		initView();
		getSelectResult();//获取上一个页面传递的数据
		bindValues();
	}

	/**
	 * 初始化通用页面
	 */
	@Override
	protected void initView() {
		super.initView();
		dlt_zx_firstTV = (TextView) findViewById(R.id.dlt_zxfirst_selectedBall);
		dlt_zx_secondTV = (TextView) findViewById(R.id.dlt_zxsecond_selectedBall);
	}

	/**
	 * 展示所有的值
	 */
	private void bindValues() {

		dlt_beishuTV.setText(String.valueOf(multiple));//投注倍数
		dlt_zhTV.setText(String.valueOf(termCount));//投注期数
		dlt_zhushuTV.setText(String.valueOf(combCounts));//共计多少注
		dlt_moneyTV.setText(String.valueOf(money));//共计多少金额

		dlt_zx_firstTV.setText(dlt_zx_first);
		dlt_zx_secondTV.setText(dlt_zx_second);
		// The text reads yes only for the exact string "1"; the empty default or any other value
		// reads no.
		dlt_zjTV.setText(extendInfo.equals("1")?getString(R.string.yes):getString(R.string.no));
	}

	/**
	 * 投注
	 */
	public void dlt_zx_betClick(View v) {
		startShopping(Config.DLT, multiple, "", extendInfo, termCount, Config.DLT_PLAY_BZ, content);
	}

	/**
	 * 获取选择结果
	 */
	private void getSelectResult() {
		ArrayList<String> array = getIntent().getStringArrayListExtra("transferValueFlag");// 取出传递过来的flag
		// Expects at least eight entries: 0 term count, 1 multiple, 2 bet count, 3 money, 4 flag,
		// 5 and 6 the two ball lines, 7 content. Fewer entries throw IndexOutOfBoundsException,
		// and a non-numeric entry at 0 to 3 throws NumberFormatException. When the list is missing
		// or empty, the defaults stay and extendInfo remains empty.
		if (array != null && array.size() > 0) {
			termCount = Integer.parseInt(array.get(0));
			multiple = Integer.parseInt(array.get(1));
			combCounts = Integer.parseInt(array.get(2));
			money = Integer.parseInt(array.get(3));
			extendInfo = array.get(4);
			dlt_zx_first = array.get(5);
			dlt_zx_second = array.get(6);
			content = array.get(7);
		}
	}

}
