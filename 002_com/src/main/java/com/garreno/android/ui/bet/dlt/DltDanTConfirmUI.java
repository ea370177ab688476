/*
 * Shows a 胆拖 bet for confirmation and submits it. onCreate binds the views, reads the values
 * passed in the intent's string list, and writes them out, in that order. The bet button hands the
 * parsed fields to the inherited startShopping.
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
 * 大乐透-胆拖确认投注信息页面
 *
 */
public class DltDanTConfirmUI extends DltBaseConfirmUI {

	private String dlt_dtd_first, dlt_dtd_second, dlt_dtt_first, dlt_dtt_second;//胆拖信息
	private TextView dlt_dtd_firstTV, dlt_dtd_secondTV, dlt_dtt_firstTV, dlt_dtt_secondTV;//胆拖信息
	private String extendInfo="";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
		setContentView(R.layout.dlt_dt_confirm);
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
		dlt_dtd_firstTV = (TextView) findViewById(R.id.dlt_dtdfirst_selectedBall);
		dlt_dtd_secondTV = (TextView) findViewById(R.id.dlt_dtdsecond_selectedBall);
		dlt_dtt_firstTV = (TextView) findViewById(R.id.dlt_dttfirst_selectedBall);
		dlt_dtt_secondTV = (TextView) findViewById(R.id.dlt_dttsecond_selectedBall);
	}

	/**
	 * 展示所有的值
	 */
	private void bindValues() {
		dlt_zhTV.setText(String.valueOf(termCount));//投注期数
		dlt_zhushuTV.setText(String.valueOf(combCounts));//共计多少注
		dlt_moneyTV.setText(String.valueOf(money));//共计多少金额
		dlt_beishuTV.setText(String.valueOf(multiple));//投注倍数
		// The text reads yes only when the flag is exactly "1"; the empty default or any other
		// value reads no.
		dlt_zjTV.setText(extendInfo.equals("1")?getString(R.string.yes):getString(R.string.no));

		dlt_dtd_firstTV.setText(dlt_dtd_first);
		dlt_dtd_secondTV.setText(dlt_dtd_second);
		dlt_dtt_firstTV.setText(dlt_dtt_first);
		dlt_dtt_secondTV.setText(dlt_dtt_second);

	}

	/**
	 * 投注
	 */
	public void dlt_dt_betClick(View v) {
		// Submits with play code Config.DLT_PLAY_DT, using the multiple, term count, flag and
		// content parsed in getSelectResult.
		startShopping(Config.DLT, multiple, "", extendInfo, termCount, Config.DLT_PLAY_DT, content);
	}

	/**
	 * 获取选择结果
	 */
	private void getSelectResult() {
		ArrayList<String> array = getIntent().getStringArrayListExtra("transferValueFlag");// 取出传递过来的flag
		// The index order is fixed: 0 term count, 1 multiple, 2 bet count, 3 money, 4 flag, 5 and
		// 6 the first 胆 and 拖 lines, 7 and 8 the second pair, 9 content. A list shorter than ten
		// entries throws IndexOutOfBoundsException, and a non-numeric entry at 0 to 3 throws
		// NumberFormatException. When the list is absent or empty, the fields keep their defaults.
		if (array != null && array.size() > 0) {
			termCount = Integer.parseInt(array.get(0));
			multiple = Integer.parseInt(array.get(1));
			combCounts = Integer.parseInt(array.get(2));
			money = Integer.parseInt(array.get(3));
			extendInfo = array.get(4);
			dlt_dtd_first = array.get(5);
			dlt_dtt_first = array.get(6);
			dlt_dtd_second = array.get(7);
			dlt_dtt_second = array.get(8);
			content = array.get(9);
		}
	}

}
