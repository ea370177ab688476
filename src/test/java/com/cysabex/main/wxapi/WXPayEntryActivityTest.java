package com.cysabex.main.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.velteren.charge.weixin.WeiXinPayCallback;
import com.velteren.charge.weixin.WeiXinPayCallbackManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** WeChat's pay answer, as the WeChat app hands it to the app's WXPayEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

	private static WeiXinPayCallback waitingFor(String prepayId, final Bundle[] answer) {
		PayReq request = new PayReq();
		request.prepayId = prepayId;
		final Bundle requestBundle = new Bundle();
		request.toBundle(requestBundle);
		return new WeiXinPayCallback() {
			@Override
			public void onPayResp(Bundle resp) {
				answer[0] = resp;
			}

			@Override
			public Bundle getPayReqBundle() {
				return requestBundle;
			}
		};
	}

	@Test
	public void theAnswerGoesToThePaymentWithItsPrepayId() {
		Bundle[] other = new Bundle[1];
		Bundle[] mine = new Bundle[1];
		WeiXinPayCallback otherPayment = waitingFor("P0", other);
		WeiXinPayCallback myPayment = waitingFor("P1", mine);
		WeiXinPayCallbackManager.addPayCallback(otherPayment);
		WeiXinPayCallbackManager.addPayCallback(myPayment);
		PayResp answer = new PayResp();
		answer.prepayId = "P1";
		answer.errCode = -2;
		Bundle extras = new Bundle();
		answer.toBundle(extras);

		Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent().putExtras(extras)).setup().get();

		assertEquals(-2, new PayResp(mine[0]).errCode);
		assertEquals(null, other[0]);
		assertTrue(entry.isFinishing());
		WeiXinPayCallbackManager.removePayCallback(otherPayment);
		WeiXinPayCallbackManager.removePayCallback(myPayment);
	}
}
