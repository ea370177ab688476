/*
 * Collects the phone number and amount for an Alipay recharge, lets the user pick a gift offer and
 * forwards a validated summary to AlipayChargeConfirmUI. On creation it restores the last phone
 * number from the "alipycharge" preferences, requests the gift configuration with Net tag 4 and
 * fills the instruction text. The gift handler stores the parsed GiftBean, whose item list feeds
 * both the default offer label and the selection dialog. On submit, getInput gathers the fields
 * and computes the bonus for the chosen offer, the phone is saved, and checkInput decides between
 * forwarding and a toast. A separate link opens the WAP recharge page in the browser.
 */
package com.garreno.android.ui.user.money;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysabex.basedata.BaseBean;
import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.AppData;
import com.garreno.android.data.user.operator.GiftBean;
import com.garreno.android.handler.BaseNetHandler;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.control.ControlFocusChangeControl;
import com.garreno.android.xmlparser.user.operator.GiftParser;
import com.garreno.android.ui.DesktopUI;

import java.util.ArrayList;
import java.util.Vector;

public class AlipayChargeUI extends Activity{
	/**
	 * Intent extra key shared with AlipayChargeConfirmUI and also stored as the user track value.
	 */
	public final static String AlipayChargeInfo = "AlipayChargeInfo" ;
	
	private Activity context ;
	
	private TextView alipayChargeTV ;
	private TextView instructionTV ;
	
	private TextView chargeYouHuiTV ;
	private EditText mobile ;
	private EditText amount ;
	private ProgressBar giftInfoProgress ;
	
	private GiftBean giftBean ;
	private Vector<GiftBean.GiftItem> data ;
	private String[] giftItemList ;
	private GiftBean.GiftItem giftItemBean ;
	private LinearLayout alipay_inner ;
	
	private String strmessage ;
	private String mobileValue ;
	private String accountname ;
	private String amountValue ;
	private String youHui ;
	private String giftId ;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alipay);
		context = this ;
		initView();
		// Runs after initView and before setInitMobile, so the saved number is read before it is
		// placed in the mobile field.
		readAlipyCharge();
		setInitMobile();
		giftInfoSubmit();
		bindInstruction();
		setOnClickListener();
		saveUserTrack();
		Tool.setViewFocusable(alipayChargeTV);
	}
	
	private void setOnClickListener() {
		chargeYouHuiTV.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				displayChargeYouHuiList();
			}
		});
		alipayChargeTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same URL as alipayCharge_wap_click: the WAP base address plus the Alipay page
				// path, with the reserved parameters appended by Tool.getResultUrl.
				String urlStr = Tool.getResultUrl(Config.wapURL+Config.moreChargeAlipayFileStr, Config.reserveParams);
				goToWapCharge(urlStr);
			}
		});
	}

	public void alipayCharge_wap_click(View target) {
		String urlStr = Tool.getResultUrl(Config.wapURL+Config.moreChargeAlipayFileStr, Config.reserveParams);
		goToWapCharge(urlStr);
	}
	
	/**
	 * 在浏览器中打开wap充值页面
	 * @param iUrl
	 */
	private void goToWapCharge(String iUrl) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(iUrl);
		intent.setData(content_url);
		startActivity(intent);
	}

	private void setInitMobile(){
		mobile.setText(mobileValue);
	}
	
	private void initView(){
		mobile = (EditText)findViewById(R.id.alipy_mobile);
		amount = (EditText)findViewById(R.id.alipy_amount);
		instructionTV = (TextView)findViewById(R.id.alipayInstruction);
		chargeYouHuiTV = (TextView)findViewById(R.id.alipaychargeyuoHui);
		giftInfoProgress = (ProgressBar)findViewById(R.id.progressBarLayout);
		giftInfoProgress.setVisibility(View.INVISIBLE);
		alipay_inner = (LinearLayout) findViewById(R.id.alipay_inner);
		alipay_inner.setOnTouchListener(new ControlFocusChangeControl(this,alipay_inner,true));
		alipayChargeTV = (TextView) findViewById(R.id.more_alipayCharge);
	}
	
	private void giftInfoSubmit() {
		giftInfoProgress.setVisibility(View.VISIBLE);
		// Request code 4 here must match the case in giftHandler.
		String url = GiftBean.getGiftConfigURL("0","1",Config.PN,10,AppData.userData.getSessionId());
		GiftParser giftInfoXmlHandler = new GiftParser();
		Net loginNet = new Net(this, url, giftInfoXmlHandler, giftHandler,4);
		loginNet.start();
	}
	
	private Handler giftHandler = new BaseNetHandler(this) {

		@Override
		public void handleFirst() {
			// GONE rather than INVISIBLE, so the bar stops taking space once the reply is handled.
			giftInfoProgress.setVisibility(View.GONE);
		}

		@Override
		public void handleBean(int returnCode, BaseBean baseBean) {
			switch (returnCode) {
			case 4:
				giftBean = (GiftBean) baseBean;
				giftInfoResult();
				break;
			default:
				break;
			}
		}
	};
	
	private void giftInfoResult(){
		if(null!=giftBean){
			bindData();
		}
	}
	/**
	 * The first offer becomes the default selection; with no items giftItemBean stays null and
	 * getInput sends an empty gift id.
	 */
	private void bindData(){
		int len = 0;
		data = giftBean.getGiftItemDetail();
		if (data != null) {
			len = data.size();
			if (len > 0) {
				giftItemBean = data.elementAt(0);
				chargeYouHuiTV.setText(giftItemBean.getGiftInfo());
			}
		}
	}
	
	
private void displayChargeYouHuiList() {
		
		createYouHuiListData();
		
		new AlertDialog.Builder(this)
        .setTitle(R.string.charge_yuhui)
        .setItems(giftItemList, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {  
            	// Item indexes match data because createYouHuiListData builds giftItemList from
            	// data in the same order just before the dialog is shown.
            	giftItemBean = data.elementAt(item);
        		chargeYouHuiTV.setText(giftItemBean.getGiftInfo());
            	
            }
        })
        .show();
	}
	
	/**
	 * Rebuilds the labels each time the dialog opens; when data is null, the previous array is
	 * kept.
	 */
	private void createYouHuiListData(){
		if(data!=null){
			int size = data.size();
			giftItemList = new String[size];
			for(int i=0;i<size;i++){
				giftItemList[i] = data.elementAt(i).getGiftInfo();
			}
		}
	}
	
	private void bindInstruction() {
		if(AppData.instructionData!=null){
			instructionTV.setText(AppData.instructionData.getAlipay());
		}
	}
	
	private void saveUserTrack() {
		// Records this screen's key under "userTrack" each time it opens, replacing any earlier
		// value.
		SharedPreferences pre = getSharedPreferences("saveUserTrack", MODE_PRIVATE);
		SharedPreferences.Editor edit = pre.edit();
		edit.putString("userTrack", AlipayChargeInfo);
		edit.commit();
	}
	
	private void saveAlipyCharge(){
		SharedPreferences alipycharge = getSharedPreferences("alipycharge", MODE_PRIVATE);
		SharedPreferences.Editor edit = alipycharge.edit();
		edit.putString("mobilePhone", mobileValue);
		edit.commit();
	}
	private void readAlipyCharge(){
		SharedPreferences alipycharge = getSharedPreferences("alipycharge", MODE_PRIVATE);
		// Defaults to an empty string when nothing was saved.
		mobileValue = alipycharge.getString("mobilePhone","");
	}
	
	private void getInput(){
		mobileValue = mobile.getText().toString();
		amountValue = amount.getText().toString();
		youHui = getYouHuiValue(amountValue);
		accountname = AppData.userData.getAccount();
		// The gift id is empty when no offer has been loaded or chosen.
		giftId = (giftItemBean!=null)?giftItemBean.getGiftId():"";
	}
	
	/**
	 * Returns, as a string, the largest bonus among the chosen offer's tiers whose threshold the
	 * amount reaches, else "0". Each tier is [threshold, bonus]. With tiers [100,10] and [500,60],
	 * amount 300 gives "10" and 600 gives "60".
	 */
	private String getYouHuiValue(String iAmount) {
		String amoutnValue = "0";
		// the amount is only parsed once it is a valid number; checkInput reports invalid input
		if (giftItemBean != null && Tool.matchingText("^\\d{1,}$", iAmount) && iAmount.length() <= 9) {
			Vector<String[]> giftItemValue = giftItemBean.getGiftValues();
			for (int i = 0; i < giftItemValue.size(); i++) {
				String[] itemValue = giftItemValue.elementAt(i);
				// Tiers with fewer than two values are skipped.
				if (itemValue.length > 1) {
					String keyValue = itemValue[0];
					if (Integer.parseInt(iAmount) >= Integer.parseInt(keyValue)) {
						if (Integer.parseInt(amoutnValue) < Integer
								.parseInt(itemValue[1])) {
							amoutnValue = itemValue[1];
						}
					}
				}
			}
			return amoutnValue;
		} else {
			return amoutnValue;
		}

	}
	
	/**
	 * Checks run in order, and the first failure sets strmessage and moves focus to its field. The
	 * mobile must be eleven digits starting with 1, and the amount must be digits only, at most
	 * nine.
	 */
	private boolean checkInput(String iMobile,String iMoney){
		boolean checkOK = false ;
		if(mobile==null||"".equals(iMobile.trim())){
			strmessage = getString(R.string.enter_mobile11) ;
			mobile.requestFocus();
		}else if(!Tool.matchingText("^1\\d{10}$", iMobile.trim())){
			strmessage = getString(R.string.enter_rightMobile) ;
			mobile.requestFocus();
		}else if(iMoney==null||"".equals(iMoney.trim())){
			strmessage = getString(R.string.enter_money) ;
			amount.requestFocus();
		}else if(!Tool.matchingText("^\\d{1,}$", iMoney.trim())){
			strmessage = getString(R.string.enter_rightMoney) ;
			amount.requestFocus();
		}else if(iMoney.trim().length()>9){
			strmessage = getString(R.string.enter_less9Money) ;
			amount.requestFocus();
		}else{
			checkOK = true ;
		}
		return checkOK ;
	}
	
	public void alipayCharge_click(View target) {
		getInput();
		// The number is saved before validation, so whatever was typed is prefilled next time even
		// if it is rejected.
		saveAlipyCharge();
		if(checkInput(mobileValue,amountValue)){
			// AlipayChargeConfirmUI reads this list by position: mobile, amount, account name,
			// bonus, gift id.
			ArrayList<String> info = new ArrayList<String>();
			info.add(mobileValue);
			info.add(amountValue);
			info.add(accountname);
			info.add(youHui);
			info.add(giftId);
			Tool.forwardTarget(this, AlipayChargeConfirmUI.class, AlipayChargeInfo, info);
		}else{
			Tool.DisplayToast(context, strmessage);
		}
	}
	public void alipayYouHui_click(View target) {
		displayChargeYouHuiList();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean requsetFlag = false;
		// Back opens the DesktopUI.YH tab and consumes the key instead of only finishing this
		// screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Tool.forwardTarget(this, DesktopUI.YH);
			requsetFlag = true;
		} else {
			requsetFlag = super.onKeyDown(keyCode, event);
		}
		return requsetFlag;
	}
}
