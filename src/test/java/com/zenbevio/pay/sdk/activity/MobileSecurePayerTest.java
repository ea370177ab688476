package com.zenbevio.pay.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;

import com.cysabex.widget.charge.zenbevio.MobileSecurePayer;
import com.zenbevio.pay.sdk.service.PayService;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A card payment as the recharge screen starts it: MobileSecurePayer binds PayService, which opens the pay screens. */
@RunWith(RobolectricTestRunner.class)
public class MobileSecurePayerTest {

	private static final String INIT = "{'ret_code':'000000','token':'T1','oid_userno':'U1','user_login':'L1','oid_traderno':'TR1',"
			+ "'bank_list':{'bank_version':'1.0','credit_banklist':[],'credit_suspend_banklist':[],'debit_suspend_banklist':[],"
			+ "'debit_banklist':[{'bankcode':'01020000','bankname':'工商银行','bank_para':'011'}]}";
	private final BlockingQueue<String> results = new LinkedBlockingQueue<String>();
	private Activity caller;

	@Before
	public void setUp() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		PayService service = Robolectric.setupService(PayService.class);
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PayService.class), service.onBind(new Intent()));
		caller = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** Pays the order and returns the pay screen that PayService has the caller open. */
	private Plugin pay(JSONObject order) throws Exception {
		MobileSecurePayer payer = new MobileSecurePayer(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					results.add((String) msg.obj);
				}
			}
		}, caller);
		payer.pay(order.put("sign_type", "MD5").put("sign", "s1").put("oid_partner", "201408071000001234")
				.put("busi_partner", "101001").put("no_order", "N20260101").put("dt_order", "20260101120000")
				.put("money_order", "10.00").put("notify_url", "http://shop.example/notify").put("user_id", "u1").toString(), true);
		final Intent[] opened = new Intent[1];
		PluginTest.waitFor(() -> (opened[0] = shadowOf(caller).getNextStartedActivity()) != null);
		assertEquals(Plugin.class.getName(), opened[0].getComponent().getClassName());
		return Robolectric.buildActivity(Plugin.class, opened[0]).setup().get();
	}

	private JSONObject result() throws Exception {
		PluginTest.waitFor(() -> !results.isEmpty());
		return new JSONObject(results.poll());
	}

	@Test
	public void cardNumberIsCheckedThenPaidThroughTheCardForm() throws Exception {
		PluginTest.server().answer("/paysdk/paysdkinit.htm", INIT + ",'resultList':[]}")
				.answer("/paysdk/cardnocheck.htm", "{'ret_code':'000000','bankcode':'01020000','cardtype':'0','bankname':'工商银行'}")
				.answer("/paysdk/bankcardsignpay.htm", "{'ret_code':'000000','no_order':'N20260101','oid_paybill':'B1'}");
		final Plugin plugin = pay(new JSONObject().put("no_agree", "").put("card_no", "6222021234567890")
				.put("acct_name", "张三").put("id_no", "110101199003071233"));
		PluginTest.waitFor(() -> plugin.isFinishing());

		Activity main = Robolectric.buildActivity(PayMain.class, shadowOf(plugin).getNextStartedActivity()).setup().get();
		((EditText) main.findViewById(id(main, "ll_pay_phone_edit"))).setText("13812345678");
		((EditText) main.findViewById(id(main, "ll_pay_sms_edit"))).setText("654321");
		main.findViewById(id(main, "ll_pay_next")).performClick();

		JSONObject result = result();
		assertEquals("0000", result.getString("ret_code"));
		assertEquals("B1", result.getString("oid_paybill"));
	}

	@Test
	public void boundCardIsPaidAtOnceAndARefusalEndsUnpaid() throws Exception {
		PluginTest.server().answer("/paysdk/paysdkinit.htm", INIT + ",'pay_state':'1','resultList':["
				+ "{'agreementno':'A1','bankcode':'01020000','bankname':'工商银行','cardno':'1111','cardtype':'0'},"
				+ "{'agreementno':'A2','bankcode':'01030000','bankname':'农业银行','cardno':'2222','cardtype':'0'}]}")
				.answer("/paysdk/bankcardsignpay.htm", "{'ret_code':'700301','ret_msg':'余额不足'}");
		final Plugin plugin = pay(new JSONObject().put("no_agree", "A2"));
		PluginTest.waitFor(() -> plugin.isFinishing());

		Activity fail = Robolectric.buildActivity(PayFail.class, shadowOf(plugin).getNextStartedActivity()).setup().get();
		assertEquals("余额不足", PluginTest.text(fail, "ll_pay_fail_msg"));
		fail.findViewById(id(fail, "ll_pay_fail_back")).performClick();

		assertEquals("1005", result().getString("ret_code"));
	}

	private static int id(Activity activity, String name) {
		return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
	}
}
