package com.zenbevio.pay.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.zenbevio.pay.sdk.activity2.ModelCache;
import com.zenbevio.pay.sdk.model.BankItem;
import com.zenbevio.pay.sdk.model.BankListInfo;
import com.zenbevio.pay.sdk.model.OrderInfo;
import com.zenbevio.pay.sdk.model.PaySession;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The card form: filled in and sent, the payment's result goes back to PayService's session. */
@RunWith(RobolectricTestRunner.class)
public class PayMainTest {

	@Test
	public void filledFormPaysAndHandsTheResultToTheSession() throws Exception {
		PluginTest.server().answer("/paysdk/bankcardsignpay.htm",
				"{'ret_code':'000000','no_order':'N1','money_order':'10.00','oid_paybill':'B1'}");
		OrderInfo order = new OrderInfo();
		order.oidPartner = "201408071000001234";
		order.userId = "u1";
		order.cardNo = "6222021234567890";
		order.acctName = "张三";
		order.idNo = "110101199003071233";
		order.flag = "0";
		BankItem debit = new BankItem();
		debit.bankcode = "01020000";
		debit.bankname = "工商银行";
		debit.is_debit = "0";
		debit.bankpara = "011"; // no CVV2, expiry and SMS code needed
		BankListInfo bankList = new BankListInfo();
		bankList.token = "T1";
		bankList.debitBankList = new ArrayList<BankItem>();
		bankList.debitBankList.add(debit);
		final PaySession session = new PaySession();
		session.setOrder(order);
		session.setBankList(bankList);
		ModelCache.put(99, session);

		Intent intent = new Intent().putExtra("CallingPid", 99).putExtra("EXTRA_KEY_BANK_ITEM", debit);
		Activity main = Robolectric.buildActivity(PayMain.class, intent).setup().get();
		edit(main, "ll_pay_phone_edit").setText("13812345678");
		edit(main, "ll_pay_sms_edit").setText("654321");
		main.findViewById(id(main, "ll_pay_next")).performClick();
		PluginTest.waitFor(() -> session.getResult() != null);

		assertNotNull(PluginTest.server.lastRequest("/paysdk/bankcardsignpay.htm"));
		JSONObject result = new JSONObject(session.getResult().getRawJson());
		assertEquals("0000", result.getString("ret_code"));
		assertEquals("B1", result.getString("oid_paybill"));
	}

	private static int id(Activity activity, String name) {
		return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
	}

	private static EditText edit(Activity activity, String name) {
		return (EditText) activity.findViewById(id(activity, name));
	}
}
