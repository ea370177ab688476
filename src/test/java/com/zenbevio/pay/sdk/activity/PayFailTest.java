package com.zenbevio.pay.sdk.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.zenbevio.pay.sdk.activity2.ModelCache;
import com.zenbevio.pay.sdk.model.PayResult;
import com.zenbevio.pay.sdk.model.PaySession;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The failure screen that a failed card payment opens. */
@RunWith(RobolectricTestRunner.class)
public class PayFailTest {

	@Test
	public void showsTheFailureAndReportsTheUsersChoice() throws Exception {
		PaySession session = new PaySession();
		ModelCache.put(77, session);
		Intent intent = new Intent().putExtra("CallingPid", 77)
				.putExtra("EXTRA_KAY_PAYRESULT", new PayResult("{'ret_code':'1005','ret_msg':'余额不足'}"));
		Activity fail = Robolectric.buildActivity(PayFail.class, intent).setup().get();
		assertEquals("余额不足", PluginTest.text(fail, "ll_pay_fail_msg"));

		fail.findViewById(fail.getResources().getIdentifier("ll_pay_fail_re", "id", fail.getPackageName())).performClick();
		JSONObject result = new JSONObject(session.getResult().getRawJson());
		assertEquals("1005", result.getString("ret_code"));
		assertEquals("re", result.getString("action"));
	}
}
