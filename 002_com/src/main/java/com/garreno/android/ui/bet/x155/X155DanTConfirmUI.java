/*
 * Shows the DanT bet summary passed in by intent and submits it on confirm. onCreate sets the
 * layout, binds the views, reads the extras, then writes them out, in that order, since each step
 * needs the one before.
 */
package com.garreno.android.ui.bet.x155;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.tool.Config;

import java.util.ArrayList;

public class X155DanTConfirmUI extends X155BaseConfirmUI {

	private TextView x155_dm_selectBallTV;
	private TextView x155_tm_selectBallTV;
	
	private String qishu;
	private String beishu;
	private String zhushu;
	
	private String x155_dt_DM;
	private String x155_dt_TM;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.x155_dt_confirm);
		initView();
		getSelectResult();
		bindValues();
	}
	
	@Override
	protected void initView(){
		super.initView();
		x155_dm_selectBallTV = (TextView) findViewById(R.id.x155_dt_confirmDMBall);
		x155_tm_selectBallTV = (TextView) findViewById(R.id.x155_dt_confirmTMBall);
	}
	
	private void bindValues(){
		x155_dm_selectBallTV.setText(x155_dt_DM);
		x155_tm_selectBallTV.setText(x155_dt_TM);
		x155_multiTV.setText(beishu);
		x155_chaseTV.setText(qishu);
		x155_moneyTV.setText(String.valueOf(money));
		x155_zhushuTV.setText(zhushu);
	}
	
	//胆拖确定Click
	public void x155_dt_betClick(View v){
		// Both strings must hold integers. For example, beishu "2" and qishu "1" reach
		// startShopping as 2 and 1, together with Config.X155_PIAY_DT and the stored content.
		startShopping(Config.X155, Integer.parseInt(beishu),
				"", "0", Integer.parseInt(qishu),
				Config.X155_PIAY_DT, content);
	}
	
	private void getSelectResult(){
		ArrayList<String> flag = getIntent().getStringArrayListExtra("transferValueFlag");
		// Read by position: 0 qishu, 1 beishu, 2 zhushu, 3 money parsed to int, 4 and 5 the two
		// ball strings, 6 content. A null or empty list leaves these fields unchanged.
		if(flag!=null&&flag.size()>0){
			qishu = flag.get(0);
			beishu = flag.get(1);
			zhushu = flag.get(2);
			money = Integer.parseInt(flag.get(3));
			x155_dt_DM = flag.get(4);
			x155_dt_TM = flag.get(5);
			content = flag.get(6);
		}
	}
}
