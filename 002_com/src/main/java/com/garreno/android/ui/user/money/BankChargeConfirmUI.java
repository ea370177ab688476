/*
 * Shows the bank transfer recharge details received from the previous screen, works out the
 * handling fee and, on confirmation, submits the recharge and routes on the server reply. onCreate
 * reads ten strings from the "BankChargeInfo" extra into fields, then bindValue renders them along
 * with the computed amount and fee. The confirm button shows a progress dialog and starts a Net
 * call tagged 3. The handler dismisses the dialog; success then opens ChargeSuccess, a logged-out
 * reply opens LoginUI, and any other reply shows the server's message.
 */
package com.garreno.android.ui.user.money;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cysabex.basedata.BaseBean;
import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.AppData;
import com.garreno.android.data.user.money.RechargeBean;
import com.garreno.android.handler.BaseNetHandler;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.DesktopUI;
import com.garreno.android.ui.user.operator.LoginUI;
import com.garreno.android.xmlparser.user.operator.RechargeParser;

import java.util.ArrayList;

public class BankChargeConfirmUI extends Activity {
	public final static String BANK = "bank";
	
	private Activity context ;

	private TextView accountTV ;
	private TextView banknameTV ;
	private TextView branchNameTV ;
	private TextView cardNoTV ;
	private TextView jeTV ;
	private TextView mobileTV ;
	private TextView accountProvinceTV ;
	private TextView accountCityTV ;
	private TextView factAmountTV ;
	private TextView sendAmountTV ;
	private TextView feeTV ;
	
	private String bankNo ;
	private String bankName ;
	private String branchName ;
	private String bankMobile ;
	private String bankAmount ;
	private String account ;
	private String accountProvince ;
	private String accountCity ;
	private String sendAmount;
	private String giftId;

	private ProgressDialog bankChargeDialog = null;
	private RechargeBean rechargeBean ;
	private final String ORDERNO = "orderno" ;
	/**
	 * Amounts below this threshold carry a fee of one unit.
	 */
	private final int FEEMinLine = 50 ;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);      
		setContentView(R.layout.bank_confirm);
		context = this ;
		initView();
		getCardChargeInfo();
		bindValue();
	}

	private void initView(){
		accountTV = (TextView)findViewById(R.id.bankCFM_account);
		banknameTV = (TextView)findViewById(R.id.bankCFM_bankname);
		branchNameTV = (TextView)findViewById(R.id.bankCFM_branchname);
		cardNoTV = (TextView)findViewById(R.id.bankCFM_card);
		jeTV = (TextView)findViewById(R.id.bankCFM_je);
		mobileTV = (TextView)findViewById(R.id.bankCFM_mobile);
		accountProvinceTV = (TextView)findViewById(R.id.bankCFM_provice);
		accountCityTV = (TextView)findViewById(R.id.bankCFM_city);
		factAmountTV = (TextView)findViewById(R.id.bankCFM_factAmount);
		sendAmountTV = (TextView)findViewById(R.id.bankCFM_sendAmount);
		feeTV = (TextView)findViewById(R.id.bankCFM_fee);
	}
	private void getCardChargeInfo(){
		// Positions: card number, bank name, branch name, mobile, amount, account, province, city,
		// bonus amount, gift id. The extra must be present with all ten entries.
		ArrayList<String> bankChargeInfo = getIntent().getStringArrayListExtra("BankChargeInfo");
		bankNo = bankChargeInfo.get(0);
		bankName = bankChargeInfo.get(1);
		branchName = bankChargeInfo.get(2);
		bankMobile = bankChargeInfo.get(3);
		bankAmount = bankChargeInfo.get(4);
		account = bankChargeInfo.get(5);
		accountProvince = bankChargeInfo.get(6);
		accountCity = bankChargeInfo.get(7);
		sendAmount = bankChargeInfo.get(8);
		giftId = bankChargeInfo.get(9);
	}
	
	private void bindValue(){
		banknameTV.setText(bankName);
		branchNameTV.setText(branchName);
		accountTV.setText(account);
		cardNoTV.setText(bankNo);
		jeTV.setText(bankAmount);
		mobileTV.setText(bankMobile);
		accountProvinceTV.setText(accountProvince);
		accountCityTV.setText(accountCity);
		// Amount "30" shows 29 received and a fee of "1"; amount "50" or more shows the amount
		// unchanged and a fee of "0".
		factAmountTV.setText(getFactAmount(bankAmount));
		sendAmountTV.setText(sendAmount);
		// The fee is derived by comparing the entered amount with the received amount, so it can
		// only be "0" or "1".
		feeTV.setText(bankAmount.equalsIgnoreCase(getFactAmount(bankAmount))?"0":"1");
	}
	
	/**
	 * Requires iAmount to parse as an int.
	 */
	private String getFactAmount(String iAmount){
		String amount = iAmount ;
		if(Integer.parseInt(amount)<FEEMinLine){
			amount = String.valueOf(Integer.parseInt(amount)-1);
		}
		return amount ;
	}

	public void confirmBankCharge_onClick(View v) {
		bankChargeSubmit();
	}

	private Handler bankChargeHandler = new BaseNetHandler(this) {

		@Override
		public void handleFirst() {
			// Closes the dialog opened in bankChargeSubmit; handleFirst runs before handleBean.
			bankChargeDialog.dismiss();
		}

		@Override
		public void handleBean(int returnCode, BaseBean baseBean) {
			switch (returnCode) {
			// Matches the tag 3 given to Net; other codes are ignored.
			case 3:
				rechargeBean = (RechargeBean) baseBean;
				chargeResult();
				break;
			default:
				break;
			}
		}
	};

	private void bankChargeSubmit() {
		bankChargeDialog = ProgressDialog.show(context, "", getString(R.string.connection), true, false);
		// The bank, branch, province and city travel together in one caret-joined parameter built
		// by getBankZuZhuang.
		String url = RechargeBean.getBankRechargeURL(AppData.userData.getAccount(), bankAmount, bankNo, getBankZuZhuang(), bankMobile,AppData.userData.getSessionId(),giftId);
		RechargeParser RechargeXmlHandler = new RechargeParser();
		Net bankChargeNet = new Net(this, url, RechargeXmlHandler, bankChargeHandler, 3);
		bankChargeNet.start();
	}
	
	/**
	 * Joins bank name, branch name, province and city with "^" in that order, for example
	 * "BankA^Branch1^ProvX^CityY".
	 */
	private String getBankZuZhuang(){
		StringBuffer bankContent = new StringBuffer();
		bankContent.append(bankName);
		bankContent.append("^");
		bankContent.append(branchName);
		bankContent.append("^");
		bankContent.append(accountProvince);
		bankContent.append("^");
		bankContent.append(accountCity);
		return bankContent.toString();
	}
	
	/**
	 * Two-entry list: the order number, then the "bank" channel tag, sent to ChargeSuccess under
	 * ORDERNO.
	 */
	public ArrayList<String> getOrderno(String orderno){	
		ArrayList<String> list =  new ArrayList<String>();
		list.add(orderno);
		list.add(BANK);
		return list ;
 	}
	
	private void chargeResult() {
		String respCode = rechargeBean.getRespCode();
		if (respCode.equalsIgnoreCase(Config.respCode_ok)) {
			Tool.forwardTarget(context, ChargeSuccess.class, ORDERNO,getOrderno(rechargeBean.getOrderNo()));
		} else if (respCode.equalsIgnoreCase(Config.respCode_logout)) {
			Tool.forwardTarget(context, DesktopUI.requestCode,"lotterytype", LoginUI.class);
		} else {
			displayChargeResult(getString(R.string.charge_Failure),rechargeBean.getRespMesg());
		}
	}
	private void displayChargeResult(String title,String content) {
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(content)
				.setPositiveButton(R.string.continue_charge,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// Finishing returns to the previous screen, where the details can
								// be edited and sent again.
								BankChargeConfirmUI.this.context.finish();
							}
						})
				.setNegativeButton(R.string.goucaihall,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

								Tool.forwardTarget(BankChargeConfirmUI.this.context, DesktopUI.GC);
							}
						}).create().show();
	}
}
