package com.zenbevio.pay.sdk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.zenbevio.android.remote.aidl.IPayCallback;
import com.zenbevio.android.remote.aidl.IPayService;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** PayService as MobileSecurePayer uses it: bound, a callback registered, then pay(order JSON) of a bad order. */
@RunWith(RobolectricTestRunner.class)
public class PayServiceTest {

	private final BlockingQueue<String> opened = new LinkedBlockingQueue<String>();
	private IPayService service;
	private final IPayCallback callback = new IPayCallback.Stub() {
		@Override
		public void startActivity(String packageName, String className, int outPid, Bundle bundle) {
			opened.add(className);
		}
	};

	@Before
	public void setUp() throws Exception {
		PayService payService = Robolectric.setupService(PayService.class);
		service = IPayService.Stub.asInterface(payService.onBind(new Intent()));
		service.registerCallback(callback);
	}

	private static JSONObject order() throws Exception {
		return new JSONObject().put("sign_type", "MD5").put("sign", "s1").put("oid_partner", "201408071000001234")
				.put("busi_partner", "101001").put("no_order", "N20260101").put("dt_order", "20260101120000")
				.put("money_order", "10.00").put("notify_url", "http://shop.example/notify").put("user_id", "u1")
				.put("no_agree", "A1");
	}

	@Test
	public void invalidOrdersAreRefusedWithTheParameterNamed() throws Exception {
		JSONObject shortPartner = new JSONObject(order().put("oid_partner", "2014").toString());
		JSONObject noAgreementBadId = order().put("no_agree", "").put("card_no", "6222021234567890")
				.put("acct_name", "张三").put("id_no", "110101199003071234");
		JSONObject noCard = order().put("no_agree", "").put("acct_name", "张三").put("id_no", "110101199003071233");

		JSONObject r1 = new JSONObject(service.pay(shortPartner.toString()));
		JSONObject r2 = new JSONObject(service.pay(noAgreementBadId.toString()));
		JSONObject r3 = new JSONObject(service.pay(noCard.toString()));
		JSONObject r4 = new JSONObject(service.pay("not json"));

		assertEquals("1004", r1.getString("ret_code"));
		assertTrue(r1.getString("ret_msg").contains("oid_partner"));
		assertTrue(r2.getString("ret_msg").contains("id_no"));
		assertTrue(r3.getString("ret_msg").contains("agree_no"));
		assertTrue(r4.getString("ret_msg").contains("json"));
		assertTrue(opened.isEmpty());
	}
}
