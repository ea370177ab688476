/*
 * Collects a prepaid phone-card top-up. The user picks a card type and a face value from dialogs,
 * types the card number and password, and on submit the inputs are checked and passed as an
 * ordered string list to CardChargeConfirmUI through the host's initTabView. The type index, the
 * amount index and the current amount list are state shared by the two dialogs and getInput.
 * Choosing a type always resets the amount to the first entry of the new list.
 */
package com.garreno.android.ui.user.money;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.data.AppData;
import com.garreno.android.data.user.operator.GiftBean;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.BaseTvUI;
import com.garreno.android.ui.user.UsercenterTvUI;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 卡充值
 *
 */
public class CardChargeUI extends BaseTvUI {
	/**
	 * Track key that ChargeCenterUI falls back to when no page was saved, so an absent preference
	 * reopens this card page.
	 */
	public final static String CardChargeInfo = "CardChargeInfo";// 标识
	private EditText cardNoTV,cardPwdTV;
	private TextView cardTypeTV,cardAmountTV,cardInstructionTV;
	private String cardNo,cardPwd,amount,type,typeName,strmessage,account;
	/**
	 * The three amount lists, the cardType codes and the cardTypeName entries line up by type
	 * index 0 to 2. cardSelectAmount starts on the first list to match typeIndex 0.
	 */
	private String[] cardYDAmount = { "50", "10", "20", "30", "100", "300","500" },cardLTAmount = { "50", "20", "30", "100", "300","500" },
	cardDXAmount = { "50", "100"},cardType = {"24","25","26"},cardTypeName = new String[3],cardSelectAmount = cardYDAmount;
	private int amountIndex = 0,typeIndex = 0;
	private GiftBean.GiftItem giftItemBean;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.card_charge);
		initView();
		Tool.setViewFocusable(cardTypeTV);
	}
	/**
	 * 初始化控件
	 */
	private void initView() {
		cardNoTV = (EditText) findViewById(R.id.CardNo);
		cardPwdTV = (EditText) findViewById(R.id.CardPwd);
		cardTypeTV = (TextView) findViewById(R.id.cardType);
		cardAmountTV = (TextView) findViewById(R.id.cardAmount);
		cardInstructionTV = (TextView) findViewById(R.id.cardInstruction);
		cardTypeName[0] = getString(R.string.yidong);
		cardTypeName[1] = getString(R.string.liantong);
		cardTypeName[2] = getString(R.string.dianxin);
	}
	public void cardTypeImg_click(View veiw){
		displayCardType();
	}
	public void cardAmountImg_click(View veiw){
		diplayCardAmount();
	}
	/**
	 * The fields are read first so checkInput sees current values; on failure strmessage holds the
	 * text checkInput chose.
	 */
	public void cardCharge_click(View veiw){
		getInput();
		if(checkInput(cardNo, amount, cardPwd)){
			GotoCardChargeConfirm();
		}
		else{
			Tool.DisplayToast(context, strmessage);
		}
	}
	
	/**
	 * 跳转到确认界面
	 */
	private void GotoCardChargeConfirm(){
		// Positions are fixed by this order: number, password, amount, type code, account, type
		// name. Anything that reads the list by index depends on it.
		ArrayList<String> info = new ArrayList<String>();
		info.add(cardNo);
		info.add(cardPwd);
		info.add(amount);
		info.add(type);
		info.add(account);
		info.add(typeName);
		main.initTabView(CardChargeConfirmUI.class, info);
	}
	/**
	 * 获取输入信息
	 */
	private void getInput() {
		cardNo = cardNoTV.getText().toString();
		cardPwd = cardPwdTV.getText().toString();
		// The amount is taken by index from the list the last type choice selected, not from the
		// label text.
		amount = cardSelectAmount[amountIndex];
		type = cardType[typeIndex];
		typeName = cardTypeName[typeIndex];
		account = AppData.userData.getAccount();
	}
	/**
	 * 循环比较赠送优惠的钱数,放入相应变量
	 */
	private String getYouHuiValue(String iAmount){
		String amoutnValue = "0";
		if(giftItemBean != null){
			Vector<String[]> giftItemValue = giftItemBean.getGiftValues();
			for(int i=0;i<giftItemValue.size();i++){
				String[] itemValue = giftItemValue.elementAt(i);
				if(itemValue.length >1){
					String keyValue = itemValue[0];
					if(Integer.parseInt(iAmount) >= Integer.parseInt(keyValue)){
						if(Integer.parseInt(amoutnValue) < Integer.parseInt(itemValue[1])){
							amoutnValue = itemValue[1];
						}
					}
				}
			}
		}
		return amoutnValue;
	}	
	/**
	 * 检查是否合法
	 */
	private boolean checkInput(String cardNo, String amount, String cardPwd) {
		boolean checkOK = false;
		// Checks run in order and stop at the first failure, which sets strmessage and, for the
		// two text fields, moves focus there. Whitespace-only input counts as empty, but the
		// untrimmed values are what get sent on.
		if (cardNo == null || "".equals(cardNo.trim())) {
			strmessage = getString(R.string.enter_cardNo);
			cardNoTV.requestFocus();
		}else if (cardPwd == null || "".equals(cardPwd.trim())) {
			strmessage = getString(R.string.enter_cardPwd);
			cardPwdTV.requestFocus();
		}else if(amount == null || "".equals(amount.trim())){
			strmessage = getString(R.string.enter_money);
		}
		else if(!Tool.matchingText("^\\d{1,}$", amount.trim())){
			strmessage = getString(R.string.enter_rightMoney);
		}
		else {
			checkOK = true;
		}
		return checkOK;
	}
	/** 
	 * 显示充值卡类型，选择种类
	 */
	public void displayCardType(){
		new AlertDialog.Builder(this)
		.setTitle(R.string.card_type)
		.setItems(cardTypeName, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int item) {
				// Item 2, for example, switches to the two-entry list. Resetting amountIndex to 0
				// keeps it inside that shorter list, and 50 is the first entry of every list, so
				// the label and the index agree.
				typeIndex = item;
				cardTypeTV.setText(cardTypeName[item]);
				switch (typeIndex) {
				case 0:
					cardSelectAmount = cardYDAmount;
					break;
				case 1:
					cardSelectAmount = cardLTAmount;
					break;
				case 2:
					cardSelectAmount = cardDXAmount;
					break;
				}
				cardAmountTV.setText("50");
				amountIndex = 0;
			}
		})
		.show();
	}
	/** 
	 * 显示充值卡钱数，选择金额
	 */
	public void diplayCardAmount(){
		new AlertDialog.Builder(this)
		.setTitle(R.string.card_money)
		.setItems(cardSelectAmount, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int item) {
				amountIndex = item;
				cardAmountTV.setText(cardSelectAmount[item]);
			}
		})
		.show();
	}
	/**
	 * 物理回退键
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			main.initTabView(UsercenterTvUI.class);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	@Override
	public void doKeyDown(Button[] leftBtns, View curView, int keyCode,
			KeyEvent event) {
		switch(keyCode){
		// In Android KeyEvent codes, 21 is D-pad left and moves focus to the fourth left-hand
		// button; 19 and 20, up and down, are consumed with no action.
		case 21:
			leftBtns[3].requestFocus();
			break;
		case 19:
			break;
		case 20:
			break;
		}

	}
}
