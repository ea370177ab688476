/*
 * Shows the Alipay recharge details handed over by the entry screen, then on confirmation sends
 * one recharge request and routes on its reply. onCreate reads the intent list into fields before
 * bindValue copies them into the views, so that order matters. A button tap builds the request URL
 * from those fields, shows a blocking progress dialog and starts a Net call tagged 24. The handler
 * dismisses the dialog, keeps the parsed RechargeBean and either opens ChargeSuccess with the
 * order number or shows a failure dialog.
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
import com.garreno.android.xmlparser.user.operator.RechargeParser;
import com.garreno.android.ui.DesktopUI;

import java.util.ArrayList;

public class AlipayChargeConfirmUI extends Activity{
	/**
	 * Tag placed after the order number in the list given to ChargeSuccess, naming the payment
	 * channel.
	 */
	public final static String ALIPAY = "alipay";
	
	private Activity context ;
	
	private TextView accountnameTV ;
	private TextView mobileTV ;
	private TextView amountTV ;
	private TextView arriveamountTV ;
	private TextView sendamountTV ;
	
	private ProgressDialog alipayChargeDialog = null;
	private RechargeBean rechargeBean ;
	/**
	 * Intent extra key under which ChargeSuccess receives the order number list.
	 */
	private final String ORDERNO = "orderno" ;
	
	
	private String accountname ;
	private String mobileValue ;
	private String amountValue ;
	private String sendamount ;
	private String giftId ;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);      
		setContentView(R.layout.alipay_confirm);
		context = this ;
		initView();
		getCardChargeInfo();
		bindValue();
	}
	
	private void initView(){
		accountnameTV = (TextView)findViewById(R.id.alipayCFM_accountname);
		mobileTV = (TextView)findViewById(R.id.alipayCFM_mobile);
		amountTV = (TextView)findViewById(R.id.alipayCFM_amount);
		arriveamountTV = (TextView)findViewById(R.id.alipayCFM_arriveamount);
		sendamountTV =  (TextView)findViewById(R.id.alipayCFM_sendamount);
	}
	private void bindValue(){
		mobileTV.setText(mobileValue);
		amountTV.setText(amountValue);
		accountnameTV.setText(accountname);
		sendamountTV.setText(sendamount);
		// The expected received amount is the entered amount times the Alipay rate from the user
		// data when that rate is positive, otherwise the amount itself. For example, amount "200"
		// with rate "1.5" shows "300.0". Both strings are parsed here, so amountValue must hold
		// digits.
		if(Float.parseFloat(AppData.userData.getAlipay())>0){
			arriveamountTV.setText(String.valueOf(Integer.parseInt(amountValue)*Float.parseFloat(AppData.userData.getAlipay())));
		}else{
			arriveamountTV.setText(amountValue);
		}
	}
	private void getCardChargeInfo(){
		// Positions follow the list built by AlipayChargeUI: mobile, amount, account name, bonus
		// amount, gift id. If the extra is absent, the fields stay null.
		ArrayList<String> alipayChargeInfo = getIntent().getStringArrayListExtra(AlipayChargeUI.AlipayChargeInfo);
		if(alipayChargeInfo!=null){
			mobileValue = alipayChargeInfo.get(0);
			amountValue = alipayChargeInfo.get(1);
			accountname = alipayChargeInfo.get(2);
			sendamount = alipayChargeInfo.get(3);
			giftId = alipayChargeInfo.get(4);		
		}
	}
	
	public void confirmAlipy_onClick(View v) {
		alipayChargeSubmit();
	}
	
	/**
	 * handleFirst runs before handleBean and closes the dialog opened in alipayChargeSubmit, so
	 * the dialog must exist before the request starts.
	 */
	private Handler aplipayChargeHandler = new BaseNetHandler(this) {

		@Override
		public void handleFirst() {
			alipayChargeDialog.dismiss();
		}

		@Override
		public void handleBean(int returnCode, BaseBean baseBean) {
			switch (returnCode) {
			// 24 matches the tag given to Net in alipayChargeSubmit; other codes are ignored.
			case 24:
				rechargeBean = (RechargeBean) baseBean;
				chargeResult();
				break;
			default:
				break;
			}
		}
	};

	private void alipayChargeSubmit() {
		// A non-cancelable indeterminate dialog blocks repeat taps until the reply arrives.
		alipayChargeDialog = ProgressDialog.show(context, "", getString(R.string.connection), true, false);
		String url = RechargeBean.getAlipayRechargeURL(amountValue, mobileValue, AppData.userData.getSessionId(),giftId);
		RechargeParser RechargeXmlHandler = new RechargeParser();
		Net alipayChargeNet = new Net(this, url, RechargeXmlHandler, aplipayChargeHandler, 24);
		alipayChargeNet.start();
	}
	
	/**
	 * Returns a two-entry list: the order number, then the "alipay" channel tag.
	 */
	public ArrayList<String> getOrderno(String orderno){	
		ArrayList<String> list =  new ArrayList<String>();
		list.add(orderno);
		list.add(ALIPAY);
		return list ;
 	}
	
	private void chargeResult() {
		String respCode = rechargeBean.getRespCode();
		// Only the configured success code opens ChargeSuccess; any other code shows the server's
		// message.
		if (respCode.equalsIgnoreCase(Config.respCode_ok)) {
			Tool.forwardTarget(context, ChargeSuccess.class, ORDERNO,getOrderno(rechargeBean.getOrderNo()));
		}else {
			displayChargeResult(getString(R.string.charge_Failure),rechargeBean.getRespMesg());
		}
	}
	
	
	private void displayChargeResult(String title,String content) {
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(content)
				.setPositiveButton(R.string.continue_charge,
						new DialogInterface.OnClickListener() {
							// The empty body only closes the dialog, leaving the user on this
							// screen to retry.
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						})
				.setNegativeButton(R.string.goucaihall,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

								Tool.forwardTarget(context, DesktopUI.GC);
							}
						}).create().show();
	}
	
}
