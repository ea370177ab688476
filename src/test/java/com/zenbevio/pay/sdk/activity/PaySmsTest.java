package com.zenbevio.pay.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.zenbevio.pay.sdk.activity2.ModelCache;
import com.zenbevio.pay.sdk.model.BankCard;
import com.zenbevio.pay.sdk.model.BankListInfo;
import com.zenbevio.pay.sdk.model.PaySession;
import com.zenbevio.pay.sdk.util.SmsTimer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The SMS-code screen that a payment needing a code opens. */
@RunWith(RobolectricTestRunner.class)
public class PaySmsTest {

	private static Intent smsIntent() {
		PaySession session = new PaySession();
		BankListInfo bankList = new BankListInfo();
		bankList.token = "T1";
		session.setBankList(bankList);
		ModelCache.put(88, session);
		BankCard card = new BankCard();
		card.bindMob = "13812345678";
		return new Intent().putExtra("CallingPid", 88).putExtra("EXTRA_KEY_BANKCARD", card);
	}

	@Test
	public void showsTheMaskedNumberAndEnablesPayOnceACodeIsTyped() throws Exception {
		Activity sms = Robolectric.buildActivity(PaySms.class, smsIntent()).setup().get();

		assertEquals("验证码已发送至手机 138****5678", PluginTest.text(sms, "ll_pay_number_show"));
		int nextId = sms.getResources().getIdentifier("ll_pay_next", "id", sms.getPackageName());
		assertFalse(sms.findViewById(nextId).isEnabled());
		EditText code = sms.findViewById(sms.getResources().getIdentifier("ll_pay_enter_authcode", "id", sms.getPackageName()));
		code.setText("123456");
		assertTrue(sms.findViewById(nextId).isEnabled());
	}

	@Test
	public void openedAfterThePayTaskSentTheCodeItKeepsTheResendCountdown() throws Exception {
		// as PluginPayCallback.onRetry and PayMainSmsCallback.onRetry open it: the code is sent, the timer runs
		SmsTimer.getInstance(2).start();
		Activity sms = Robolectric.buildActivity(PaySms.class, smsIntent()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		int resendId = sms.getResources().getIdentifier("ll_pay_resend_button", "id", sms.getPackageName());
		assertFalse(sms.findViewById(resendId).isEnabled());
		int hintId = sms.getResources().getIdentifier("ll_pay_resend_text", "id", sms.getPackageName());
		assertEquals(View.VISIBLE, sms.findViewById(hintId).getVisibility());
		SmsTimer.getInstance(2).cancel();
	}
}
