/*
 * Collects a bank card top-up request and forwards it to BankChargeConfirmUI. Fields are prefilled
 * from the "saveBankCharge" preferences and from the user's bound bank string, then checked before
 * sending. onCreate needs its order: views are looked up first, then saved values and bound values
 * fill the string fields, and only then are those fields pushed into the widgets. Meanwhile a
 * network request loads gift settings, and its handler preselects the first gift item, which
 * getYouHuiValue later uses to price the bonus. On the charge button, getInput re-reads every
 * widget, and the input is saved, checked and sent on as a ten-string list.
 */
package com.garreno.android.ui.user.money;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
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

/**
 * 银行卡充值
 */
public class BankChargeUI extends Activity {
	private Activity context;
	private EditText accountProvinceET, accountCityET, bankAmountET,
			branchNameET, bankNoET, bankMobileET;
	private TextView bigBankNameTV,chargeYuHuiTxt,bankInstructionTV;
	// 数据变量
	private String bankAmount, branchName, bankName, bankNo, bankMobile,
			accountProvince, accountCity, account,giftId,youHui;
	/**
	 * Holds the message of the last failed check; bankCharge_click shows it in a toast.
	 */
	private String strmessage;
	/**
	 * Key under which the bank details list is passed to BankChargeConfirmUI; it is also stored as
	 * the user's last track.
	 */
	public static final String BankChargeInfo = "BankChargeInfo";
	private LinearLayout bank_inner;
	private ProgressBar giftInfoProgress;
	/**
	 * Currently chosen gift item; it stays null until a gift response has at least one item, and
	 * while null the bonus is "0" and the gift id is empty.
	 */
	private GiftBean.GiftItem giftItemBean;
	/**
	 * Gift items from the last response; the selection dialog indexes into it with the same
	 * positions used to build giftItemList.
	 */
	private Vector<GiftBean.GiftItem> data;
	private GiftBean giftBean;
	private String[] giftItemList;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bank_charge);
		context = this;
		initView();
		// The saved bank name is read before readBankInfo, so a bank name recognised in the bound
		// info replaces it.
		readBankChargeInfo();
		readBankInfo();
		setInitViewValue();
		giftInfoSubmit();
		bindInstruction();
		setClickListener();
		saveUserTrack();
		Tool.setViewFocusable(bankInstructionTV);
	}

	private void initView() {
		bankAmountET = (EditText) findViewById(R.id.BankAmount);
		branchNameET = (EditText) findViewById(R.id.BankName);
		bankNoET = (EditText) findViewById(R.id.BankNO);
		bankMobileET = (EditText) findViewById(R.id.BankMobile);
		accountProvinceET = (EditText) findViewById(R.id.AccountProvince);
		accountCityET = (EditText) findViewById(R.id.AccountCity);
		chargeYuHuiTxt=(TextView)findViewById(R.id.chargeyuHui);
		bigBankNameTV = (TextView) findViewById(R.id.BigBankName);
		bankInstructionTV=(TextView)findViewById(R.id.bankInstruction);
		giftInfoProgress=(ProgressBar)findViewById(R.id.progressBarLayout);
		bank_inner = (LinearLayout) findViewById(R.id.bank_inner);
		bank_inner.setOnTouchListener(new ControlFocusChangeControl(this,
				bank_inner, true));
	}

	private void setInitViewValue() {
		bankAmountET.setText(bankAmount);
		branchNameET.setText(branchName);
		bankNoET.setText(bankNo);
		bankMobileET.setText(bankMobile);
		accountProvinceET.setText(accountProvince);
		accountCityET.setText(accountCity);
		bigBankNameTV.setText(bankName);
	}

	// 银行卡充值说明
		private void bindInstruction() {
			if(AppData.instructionData !=null){
				bankInstructionTV.setText(AppData.instructionData.getBankCard());
			}
		}
		// 保存用户跳转轨迹数据
		private void saveUserTrack() {
			SharedPreferences pre = getSharedPreferences("saveUserTrack", MODE_PRIVATE);
			SharedPreferences.Editor edit = pre.edit();
				// Records this screen's key under "userTrack" in the "saveUserTrack" preferences.
				edit.putString("userTrack",BankChargeInfo);			
			edit.commit();		
		}
	// 读取银行卡绑定信息
	private void readBankInfo() {
		// Expects the bound string as province|city|name^number, with '|' and '^' turned into
		// commas before splitting. For "P|C|NameBranch^6222" this gives province P, city C, number
		// 6222 and name part NameBranch. Any failure, such as null data or too few parts, lands in
		// the catch and shows a toast, and fields set before the failure keep their values.
		try {
			String bankInfo = AppData.userData.getBindBankInfo();// 获取银行卡信息
			bankInfo = bankInfo.replace('|', ',');
			String[] bankInfoList = bankInfo.split(",");
			accountProvince = bankInfoList[0];// 开户所在省份
			accountCity = bankInfoList[1];// 开户所在市
			String bankNameInfo = bankInfoList[2].replace('^', ',');
			String[] bankNameInfoList = bankNameInfo.split(",");
			bankNo = bankNameInfoList[1];
			// Each bank name from the resource array that prefixes the name part sets bankName,
			// and the rest becomes branchName. The loop does not break, so the last matching entry
			// wins; with no match both keep their earlier values.
			for (int i = 0; i < getResources().getStringArray(R.array.bankNameArray).length; i++) { 
				if (bankNameInfoList[0].startsWith(getResources()
						.getStringArray(R.array.bankNameArray)[i])) {
					bankName = getResources().getStringArray(R.array.bankNameArray)[i];
					branchName = bankNameInfoList[0].substring(bankName.length());
				}
			}
		} catch (Exception e) {
			Tool.DisplayToast(getApplicationContext(), getString(R.string.bankinfo));
		}
	}

	// 保存银行卡充值输入信息
	private void saveBankChargeInfo() {
		// Runs before validation, so whatever was typed is kept, valid or not; only bankName and
		// mobilePhone are read back by readBankChargeInfo.
		SharedPreferences bankInfo = getSharedPreferences("saveBankCharge",
				MODE_PRIVATE);
		SharedPreferences.Editor edit = bankInfo.edit();
		edit.putString("username", AppData.userData.getName());
		edit.putString("bankName", bankName); // 银行名称
		edit.putString("province", accountProvince); // 开户所在省份
		edit.putString("city", accountCity); // 开户所在城市
		edit.putString("branchName", branchName); // 开户银行分行名称
		edit.putString("cardId", bankNo); // 银行卡号
		edit.putString("mobilePhone", bankMobile); // 银行预留手机号
		edit.putString("amount", bankAmount); //充值金额
		edit.commit();
	}
	//获取银行卡充值信息
	private void readBankChargeInfo() {
		SharedPreferences bankInfo = getSharedPreferences("saveBankCharge",
				MODE_PRIVATE);
		// Falls back to the defaultBank string when nothing was saved.
		bankName = bankInfo.getString("bankName", context.getString(R.string.defaultBank));
		bankMobile = bankInfo.getString("mobilePhone", "");
		}
	//获取优惠配置
	private void giftInfoSubmit(){
		String url = GiftBean.getGiftConfigURL("0", "1",
	                Config.PN, 10, AppData.userData
	                        .getSessionId());
			GiftParser giftInfoXmlHandler = new GiftParser();
	        // Tag 4 here is the message type giftHandler handles.
	        Net loginNet = new Net(this, url, giftInfoXmlHandler,
	                giftHandler, 4);
	        loginNet.start();
	}
	 private Handler giftHandler = new BaseNetHandler(this) {

	        // Only message type 4, the tag given in giftInfoSubmit, is handled; other types are
	        // ignored.
	        public void handleBean(int msgType, BaseBean baseBean) {

	            switch (msgType) {
	            case 4:
	            	giftBean = (GiftBean) baseBean;
	            	giftInfoResult();
	                break;
	            }
	        }
	        // Hides the gift loading bar once the response arrives.
	        public void handleFirst() {
	        	giftInfoProgress.setVisibility(View.GONE);
	        }
	    };
	    private void giftInfoResult() {
	        if (giftBean != null) {
	            bindData();
	        }
	    }
	    /**
	     * Preselects the first gift item as the default; a null or empty list leaves giftItemBean
	     * null and the gift text unchanged.
	     */
	    private void bindData(){
	    	data=giftBean.getGiftItemDetail();
	    	if(data==null)return;
	    	int len=data.size();
	    	if(len>0){
	    		giftItemBean=data.elementAt(0);
	    		chargeYuHuiTxt.setText(giftItemBean.getGiftInfo());
	    	}
	    }
	// 控件绑定事件
	private void setClickListener() {
		// 银行名称
		bigBankNameTV.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				displayBankNameList();
			}
		});
		//优惠
		chargeYuHuiTxt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				displayChargeYouHuiList();
			}
		});
	}

	// 检查充值金额
	private boolean checkAmout(String bankAmount) {
		boolean checkOK = false;
		// Called only after checkInput has passed, so the amount has 2 to 9 digits and parseLong
		// cannot fail here; 20 is the lowest accepted value.
		if (Long.parseLong(bankAmount) >= 20) {
			checkOK = true;
		} else {
			strmessage = getString(R.string.charge_less20Money);
		}
		return checkOK;
	}

	private boolean checkAccountProvince(String accountProvince) {
		boolean result = false;
		if (accountProvince == null || accountProvince.equals("") || accountProvince.length() <= 0) {
			result = false;
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * Copies every widget into the fields. The bank name comes from the TextView set by the
	 * selection dialog, so a choice there takes effect only here.
	 */
	private void getInput() {
		bankNo = bankNoET.getText().toString().trim();
		bankName = bigBankNameTV.getText().toString().trim();
		branchName = branchNameET.getText().toString().trim();
		bankMobile = bankMobileET.getText().toString().trim();
		bankAmount = bankAmountET.getText().toString().trim();
		accountProvince = accountProvinceET.getText().toString().trim();
		accountCity = accountCityET.getText().toString().trim();
		// The bonus is priced before validation, so getYouHuiValue guards against non-numeric
		// amounts itself.
		youHui=getYouHuiValue(bankAmount);
		
		account=AppData.userData.getAccount();
		if(giftItemBean!=null){
			giftId=giftItemBean.getGiftId();
		}else{
			giftId="";
		}
	}
	/**
	 * Returns the largest bonus among gift values whose threshold is at most the amount. With
	 * pairs {100,5} and {500,30}, amount 600 gives "30", 200 gives "5" and 50 gives "0". Entries
	 * with fewer than two parts are skipped.
	 */
	private String getYouHuiValue(String iAmount){
		String amoutnValue="0";
		if(giftItemBean==null)return amoutnValue;
		// 金额尚未校验，非数字时不计算优惠
		if(!Tool.matchingText("^\\d{1,9}$", iAmount))return amoutnValue;
		Vector<String[]> giftItemValue=giftItemBean.getGiftValues();
		int len = giftItemValue.size();
		for(int i=0;i<len;i++){
			String[] itemValue=giftItemValue.elementAt(i);
			if(itemValue.length>1){
				String keyValue=itemValue[0];				
	
				// The amount has at most nine digits, so it fits an int; thresholds and bonuses
				// are compared as numbers, not as text.
				if(Integer.parseInt(iAmount)>=Integer.parseInt(keyValue)){				
					if(Integer.parseInt(amoutnValue)<Integer.parseInt(itemValue[1])){
						amoutnValue=itemValue[1];
					}
				}
			}			
		}
		return amoutnValue;
	}
	/**
	 * Checks run in a fixed order and stop at the first failure, which sets strmessage and focuses
	 * that field. The amount needs at least two digits, at most nine, and a value of at least 20,
	 * so "5" fails the digit check and "15" fails the minimum.
	 */
	private boolean checkInput(String bankMobile, String bankAmount,
			String bankNo, String branchName, String accountProvince) {
		boolean checkOK = false;
		if (!checkAccountProvince(accountProvince)) {// 省份
			strmessage = getString(R.string.province_not_null);
			accountProvinceET.requestFocus();
		} else if (!Tool.matchingText("^\\d{2,}$", bankAmount.trim())) { // 金额
			strmessage = getString(R.string.enter_less20Money);
			bankAmountET.requestFocus();
		} else if (bankAmount.trim().length()>9) {
			strmessage = getString(R.string.enter_less9Money);
			bankAmountET.requestFocus();
		} else if (Integer.parseInt(bankAmount.trim())<20) {
			strmessage = getString(R.string.enter_notless20Money);
			bankAmountET.requestFocus();
		} else if (branchName == null || "".equals(branchName.trim())) {// 银行分行名称
			strmessage = getString(R.string.enter_rightbranchName);
			branchNameET.requestFocus();

		} else if (!Tool.matchingText("^\\d{16,19}", bankNo.trim())) {// 银行卡信息
			strmessage = getString(R.string.enter_rightbankNo);
			bankNoET.requestFocus();

		} else if (bankMobile == null || "".equals(bankMobile.trim())) {
			strmessage = getString(R.string.enter_mobile11);
			bankMobileET.requestFocus();

		} else if (!Tool.matchingText("^1\\d{10}$", bankMobile.trim())) {
			strmessage = getString(R.string.enter_rightMobile);
			bankMobileET.requestFocus();

		}else {
			checkOK = true;
		}
		return checkOK;
	}

	// 银行对话框信息
	private void displayBankNameList() {
		// Picking an item only changes the shown name; bankName is updated from it in getInput.
		new AlertDialog.Builder(this)
				.setTitle(R.string.choose_bank)
				.setItems(getResources().getStringArray(R.array.bankNameArray),new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int item) {
						bigBankNameTV.setText(getResources().getStringArray(R.array.bankNameArray)[item]);
					}
				}).show();
	}
	//优惠列表信息
	private void displayChargeYouHuiList() {
		// Labels are rebuilt from data on each call, so dialog positions match data, which the
		// click handler indexes directly.
		createYouHuiListData();
		new AlertDialog.Builder(this)
				.setTitle(R.string.charge_yuhui)
				.setItems(giftItemList, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						 giftItemBean = data.elementAt(item);
						 chargeYuHuiTxt.setText(giftItemBean.getGiftInfo());
					}
				}).show();
	}
	private void createYouHuiListData(){
		if(data==null)return;
		int len=data.size();
		giftItemList=new String[len];
		for(int i=0;i<len;i++){
			giftItemList[i]=data.elementAt(i).getGiftInfo();
		}
	}
	// 设置银行名称
	public void bankName_click(View v) {
		displayBankNameList();
	}
	//选择优惠
	public void youHui_click(View v) {
		displayChargeYouHuiList();
	}
	// 充值
	public void bankCharge_click(View target) {
		// Order matters: fields are filled, saved, then checked, and the branch and province are
		// passed fresh from their widgets.
		getInput();
		saveBankChargeInfo();
		if (checkInput(bankMobile, bankAmount, bankNo, branchNameET.getText().toString().trim(), accountProvinceET.getText().toString().trim())) {
			if (checkAmout(bankAmount)) {
				// Ten values go in a fixed order: card number, bank, branch, mobile, amount,
				// account, province, city, bonus and gift id.
				ArrayList<String> bankInfo = new ArrayList<String>();
				bankInfo.add(bankNo);
				bankInfo.add(bankName);
				bankInfo.add(branchName);
				bankInfo.add(bankMobile);
				bankInfo.add(bankAmount);
				bankInfo.add(account);
				bankInfo.add(accountProvince);
				bankInfo.add(accountCity);
				bankInfo.add(youHui);
				bankInfo.add(giftId);
				Tool.forwardTarget(this, BankChargeConfirmUI.class, BankChargeInfo, bankInfo);
			} else {
				Tool.DisplayToast(context, strmessage);
			}
		} else {
			Tool.DisplayToast(context, strmessage);
		}

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode==KeyEvent.KEYCODE_BACK)
		{
			// Back leads to target DesktopUI.YH instead of the default finish of the activity.
			Tool.forwardTarget(this, DesktopUI.YH);
			
			return true;
		}
		else 
		{
			return super.onKeyDown(keyCode,event);
		}
	}
}
