/*
 * Displays the ZhiX bet summary taken from the intent and submits it on confirm. The extras are
 * read into fields before bindValues writes them to the text views.
 */
package com.garreno.android.ui.bet.x155;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.tool.Config;

import java.util.ArrayList;

public class X155ZhiXConfirmUI extends X155BaseConfirmUI {

	private TextView x155_zx_selectBallTV;
	
	private String qishu;
	private String beishu;
	private String zhushu;
	
	private String redBall;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.x155_zx_confirm);
		initView();
		getSelectResult();
		bindValues();
	}
	
	@Override
	protected void initView(){
		super.initView();
		x155_zx_selectBallTV = (TextView) findViewById(R.id.x155_zx_confirmBall);
	}
	
	private void bindValues(){
		x155_zx_selectBallTV.setText(redBall);
		x155_multiTV.setText(beishu);
		x155_chaseTV.setText(qishu);
		x155_moneyTV.setText(String.valueOf(money));
		x155_zhushuTV.setText(zhushu);
	}
	
	//直选确定Click
	public void x155_zx_betClick(View v){
		// beishu and qishu must parse as integers. They go to startShopping along with
		// Config.X155_PIAY_ZX and content.
		startShopping(Config.X155, Integer.parseInt(beishu),
				"", "0", Integer.parseInt(qishu),
				Config.X155_PIAY_ZX, content);
	}
	
	private void getSelectResult(){
		ArrayList<String> flag = getIntent().getStringArrayListExtra("transferValueFlag");
		// Read by position: 0 qishu, 1 beishu, 2 zhushu, 3 money parsed to int, 4 the ball string,
		// 5 content. With a null or empty list, the fields keep their prior values.
		if(flag!=null&&flag.size()>0){
			qishu = flag.get(0);
			beishu = flag.get(1);
			zhushu = flag.get(2);
			money = Integer.parseInt(flag.get(3));
			redBall = flag.get(4);
			content = flag.get(5);
		}
	}
}
