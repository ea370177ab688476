/*
 * Lists the user's bound bank cards from the shared ChargeConstants.cardList through
 * BankCardAdapter. A back arrow closes the screen, and a "more types" link opens
 * ChargeCenterNewuserUI with isfromsecondlist=1. Every close goes through finish, which reports
 * RESULT_CODE_FINISH to the caller.
 */
package com.cysabex.widget.charge.chargetypeui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.widget.charge.R;
import com.cysabex.widget.charge.adapter.BankCardAdapter;
import com.cysabex.widget.charge.config.ChargeConstants;
import com.cysabex.widget.charge.datebean.bindbankListitemBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;

/**
 * 查看更多银行卡的页面
 */
public class BindcardlistUI extends BaseUI {
	
	 /**
	  * Result code set on every finish so the calling screen can tell this list was closed.
	  */
	 public final static int RESULT_CODE_FINISH=164;

	/**
	 * 点击返回箭头
	 */
	private ImageButton title_back;
	
	/**
	 * 查看更多银行卡
	 */
	private TextView morecardtype;
	
	private ListView bindcardslistview;
	
	private BankCardAdapter chargecardlistAdapter;
	
	private int firstInListSize;
	
	/**
	 * 使用数据的bean
	 */
	protected bindbankListitemBean bindbankListitembean;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bindcardslistsui_layout);
		
		initView();
		
		setonclick();
	}
	
	public void initView() {
		title_back =(ImageButton) findViewById(R.id.cunmglu_back);
		morecardtype = (TextView) findViewById(R.id.morecardtype);
		bindcardslistview = (ListView) findViewById(R.id.bindcardslistview);
		// The adapter is built on the shared static card list, whose size at entry is stored in
		// firstInListSize.
		chargecardlistAdapter = new BankCardAdapter((BaseUI) context, ChargeConstants.cardList);
		bindcardslistview.setAdapter(chargecardlistAdapter);
		firstInListSize = ChargeConstants.cardList.size();
		
		chargecardlistAdapter.notifyDataSetChanged();
		

	}
	private void setonclick(){
		
		//返回箭头
		title_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				context.finish();
				
			}
		});
		
		//更多类型
		morecardtype.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ActivityTool.forwardTarget(context, ChargeCenterNewuserUI.class, new String[][]{{"isfromsecondlist","1"}});
				
			}
		});
		
		
	}
	
	/**
	 * Both the back arrow and system back pass through here; setResult has to come before
	 * super.finish for the result to reach the caller.
	 */
	@Override
	public void finish() {
		
		setResult(RESULT_CODE_FINISH);
		super.finish();
	}


}
