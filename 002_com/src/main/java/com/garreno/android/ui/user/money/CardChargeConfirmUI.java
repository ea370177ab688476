/*
 * Confirmation screen for a prepaid card top-up. It shows six values passed in the
 * "paramsListName" extra, works out the credited amount and fee from the user's per-type rate
 * strings, and submits the recharge. onCreate runs initView, getCardChargeInfo and bindValue in
 * that order, since binding needs both the views and the parsed values. The confirm button shows a
 * blocking progress dialog and sends the request with tag 2. cardChargeHandler then dismisses the
 * dialog and routes by response code to ChargeSuccess, the login screen or a toast.
 */
package com.garreno.android.ui.user.money;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.cysabex.basedata.BaseBean;
import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.AppData;
import com.garreno.android.data.user.money.RechargeBean;
import com.garreno.android.handler.BaseNetHandler;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.BaseTvUI;
import com.garreno.android.ui.user.LoginTVUI;
import com.garreno.android.xmlparser.user.operator.RechargeParser;
import com.garreno.android.ui.DesktopUI;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class CardChargeConfirmUI extends BaseTvUI {
	private TextView typeTV, numberTV, pwdTV, amountTV, factaccountTV,
	sendAmountTV, feeTV, accountTV;
	private String cardNo, cardPwd, amount, type, account, sendAmount, typeName;
	private Activity context;
	private RechargeBean rechargeBean = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//取消标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.card_confirm);
		// Stays "0", since nothing in this screen changes it before it is shown.
		sendAmount="0";
		cardChargeInfo = new ArrayList<String>();
		context = this;
		initView();
		getCardChargeInfo();
		bindValue();
		Tool.setViewFocusable(typeTV);
	}

	private void initView() {
		accountTV = (TextView) findViewById(R.id.cardCFM_account);
		typeTV = (TextView) findViewById(R.id.cardCFM_type);
		numberTV = (TextView) findViewById(R.id.cardCFM_number);
		pwdTV = (TextView) findViewById(R.id.cardCFM_pwd);
		amountTV = (TextView) findViewById(R.id.cardCFM_amount);
		factaccountTV = (TextView) findViewById(R.id.cardCFM_factAmount);
		sendAmountTV = (TextView) findViewById(R.id.cardCFM_sendAmount);
		feeTV = (TextView) findViewById(R.id.cardCFM_fee);

	}
	private ArrayList<String> cardChargeInfo;
	private void getCardChargeInfo(){
		// Positions 0 to 5 hold card number, password, amount, type code, account and type name;
		// the list is dropped once copied.
		cardChargeInfo=getIntent().getStringArrayListExtra("paramsListName");
		cardNo = cardChargeInfo.get(0);
		cardPwd = cardChargeInfo.get(1);
		amount = cardChargeInfo.get(2);
		type = cardChargeInfo.get(3);
		account = cardChargeInfo.get(4);
		typeName = cardChargeInfo.get(5);
		cardChargeInfo=null;
	}
	private void bindValue() {	
		typeTV.setText(typeName);
		accountTV.setText(account);
		amountTV.setText(amount);
		numberTV.setText(cardNo);
		pwdTV.setText(cardPwd);
		sendAmountTV.setText(sendAmount);
		// Each user string is split on ';' into entries that setFactAccount reads by position.
		String[] yidong = AppData.userData.getYidong().split(";");
		String[] liantong = AppData.userData.getLiantong().split(";");
		String[] dianxin = AppData.userData.getDianxin().split(";");	
		// The type name is matched against three resource strings, the first by equality and the
		// others by containment; if several match, the later call's values stay on screen.
		if(typeName.equals(getString(R.string.yidong))){
			setFactAccount(yidong);
		}
		if (typeName.contains(getString(R.string.liantong))) {
			setFactAccount(liantong);
		}
		if (typeName.contains(getString(R.string.dianxin))) {
			setFactAccount(dianxin);
		}
	}

	/**
	 * Picks the entry for the face value, with 10, 20, 30, 50, 100, 300 and 500 mapping to indexes
	 * 0 to 6, and shows the part after ':' as the credited amount. The fee is amount minus that
	 * value, formatted in the default locale with at most two decimals: amount 50 with entry
	 * "50:48.5" gives 48.5 and a fee of 1.5. Other amounts leave factValue "0", so the fee equals
	 * the amount.
	 */
	private void setFactAccount(String[] fact) {
		String factValue="0";
		switch (Integer.parseInt(amount)) {
		case 10:
			factValue=fact[0].split(":")[1];
			factaccountTV.setText(factValue);
			break;
		case 20:
			factValue=fact[1].split(":")[1];
			factaccountTV.setText(fact[1].split(":")[1]);
			break;
		case 30:
			factValue=fact[2].split(":")[1];
			factaccountTV.setText(fact[2].split(":")[1]);
			break;
		case 50:
			factValue=fact[3].split(":")[1];
			factaccountTV.setText(fact[3].split(":")[1]);
			break;
		case 100:
			factValue=fact[4].split(":")[1];
			factaccountTV.setText(fact[4].split(":")[1]);
			break;
		case 300:
			factValue=fact[5].split(":")[1];
			factaccountTV.setText(fact[5].split(":")[1]);
			break;
		case 500:
			factValue=fact[6].split(":")[1];
			factaccountTV.setText(fact[6].split(":")[1]);
			break;
		default:
			break;
		}
		DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
		df.setMaximumFractionDigits(2);
		feeTV.setText(String.valueOf(df.format(Integer.parseInt(amount)-Double.parseDouble(factValue))));
		
	}

	//同步充值
	public void confirmCharge_click(View view) {
		cardChargeSubmit();
	}
	private final String ORDERNO="orderno";
	private ProgressDialog cardChargeDialog = null;
	private void cardChargeSubmit(){
		 // Indeterminate and not cancelable, so it stays until handleFirst dismisses it.
		 cardChargeDialog = ProgressDialog.show(context, "",
                 getString(R.string.connection), true, false);
		String url=RechargeBean.getCardRechargeURL(AppData.userData.getAccount(), amount, cardNo, cardPwd, type, AppData.userData.getSessionId(),"");
		RechargeParser RechargeXmlHandler = new RechargeParser();
		// Tag 2 must match the case handled in cardChargeHandler.
		Net loginNet = new Net(this, url, RechargeXmlHandler,
				cardChargeHandler, 2);
		loginNet.start();
	}
	private Handler cardChargeHandler = new BaseNetHandler(this) {
		//处理资源
		public void handleFirst() {
			cardChargeDialog.dismiss();
		}
		public void handleBean(int msgType, BaseBean baseBean) {
			switch (msgType) {
			case 2:
				rechargeBean=(RechargeBean)baseBean;
				chargeResult();
				break;
			}
		}
	};
	/**
	 * Builds the list ChargeSuccess receives: the order number, then CARD to mark a card charge.
	 */
	private ArrayList<String> getOrderno(String orderno){
		ArrayList<String> list=new ArrayList<String>();
		list.add(orderno);
		list.add(CARD);
		return list;
	}
	public static final String CARD = "card";
	/**
	 * Codes are compared ignoring case. Success opens ChargeSuccess with the order number, the
	 * logout code opens LoginTVUI, and any other code shows the server message.
	 */
	private void chargeResult(){
		String respCode = rechargeBean.getRespCode();
			if (respCode.equalsIgnoreCase(Config.respCode_ok)) {
				main.initTabView(ChargeSuccess.class,getOrderno(rechargeBean.getOrderNo()));
			}else if(respCode.equalsIgnoreCase(Config.respCode_logout)){
				main.initTabView(LoginTVUI.class);
			}else{
				Tool.DisplayToast(this, rechargeBean.getRespMesg());
			}
	}
	private void displayChargeResult(String title,String content){
		new AlertDialog.Builder(context)
		.setTitle(title)	
		.setMessage(content)
		.setPositiveButton(R.string.usercenter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				Tool.forwardTarget(context, DesktopUI.YH);					
					}
				})
			.setNegativeButton(R.string.continue_charge, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					Tool.forwardTarget(context, ChargeCenterUI.class);					
				}
			})
			.create()
			.show();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode==KeyEvent.KEYCODE_BACK)
		{
			// Back returns to CardChargeUI through main.initTabView and is consumed.
			main.initTabView(CardChargeUI.class);
			
			return true;
		}
		else 
		{
			return super.onKeyDown(keyCode,event);
		}
	}
	@Override
	public void doKeyDown(Button[] leftBtns, View curView, int keyCode,
			KeyEvent event) {
		// Only D-pad left is handled, moving focus to the fourth left-side button; other keys do
		// nothing here.
		switch(keyCode)
		{
			case KeyEvent.KEYCODE_DPAD_LEFT:
				leftBtns[3].requestFocus();
				break;			
		}
		
	}
}
