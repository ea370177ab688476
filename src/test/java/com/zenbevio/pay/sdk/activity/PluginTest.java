package com.zenbevio.pay.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zenbevio.pay.sdk.activity2.ModelCache;
import com.zenbevio.pay.sdk.model.OrderInfo;
import com.zenbevio.pay.sdk.model.PaySession;

import localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The card-payment entry screen, opened as PayService's callback opens it, up to the card form. */
@RunWith(RobolectricTestRunner.class)
public class PluginTest {
	private static final int PID = 4321;
	/** One stand-in server for the pay tests: the pay server's address is read once (util.Config). */
	static LocalServer server;

	static LocalServer server() throws Exception {
		if (server == null) {
			server = LocalServer.start();
		}
		return server;
	}

	@Before
	public void setUp() throws Exception {
		server().answer("/paysdk/paysdkinit.htm", "{'ret_code':'000000','token':'T1','oid_userno':'U1',"
				+ "'user_login':'L1','oid_traderno':'TR1','resultList':[],'bank_list':{'bank_version':'1.0',"
				+ "'credit_banklist':[],'credit_suspend_banklist':[],'debit_suspend_banklist':[],"
				+ "'debit_banklist':[{'bankcode':'01020000','bankname':'工商银行','bank_para':'011'}]}}")
				.answer("/paysdk/cardnocheck.htm",
						"{'ret_code':'000000','bankcode':'01020000','cardtype':'0','bankname':'工商银行'}");
		// what PayService.pay leaves for the screens of the calling process
		OrderInfo order = new OrderInfo();
		order.oidPartner = "201408071000001234";
		order.userId = "u1";
		order.cardNo = "6222021234567890";
		order.acctName = "张三";
		order.idNo = "110101199003071233";
		order.flag = "0";
		PaySession session = new PaySession();
		session.setOrder(order);
		ModelCache.put(PID, session);
	}

	static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
	}

	@Test
	public void cardNumberOrderLeadsToTheCardFormWithTheCardShownMasked() throws Exception {
		Intent start = new Intent().putExtra("CallingPid", PID);
		final Plugin plugin = Robolectric.buildActivity(Plugin.class, start).setup().get();
		waitFor(() -> plugin.isFinishing());
		Intent next = shadowOf(plugin).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(PayMain.class.getName(), next.getComponent().getClassName());
		assertNotNull(server.lastRequest("/paysdk/paysdkinit.htm"));

		Activity main = Robolectric.buildActivity(PayMain.class, next).setup().get();
		assertEquals("**** **** **** 7890", text(main, "ll_pay_cardno"));
		assertEquals("工商银行 借记卡", text(main, "ll_pay_cardtype_info"));
		assertEquals("**三", text(main, "ll_pay_name"));
		assertEquals("****** ******** 1233", text(main, "ll_pay_idcard"));
	}

	@Test
	public void aBankListWithoutSuspendListsStillLeadsToTheCardForm() throws Exception {
		server.answer("/paysdk/paysdkinit.htm", "{'ret_code':'000000','token':'T1','oid_userno':'U1',"
				+ "'user_login':'L1','oid_traderno':'TR1','resultList':[],'bank_list':{'bank_version':'1.0',"
				+ "'credit_banklist':[],'debit_banklist':[{'bankcode':'01020000','bankname':'工商银行','bank_para':'011'}]}}");
		final Plugin plugin = Robolectric.buildActivity(Plugin.class, new Intent().putExtra("CallingPid", PID)).setup().get();
		waitFor(() -> plugin.isFinishing());
		Intent next = shadowOf(plugin).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(PayMain.class.getName(), next.getComponent().getClassName());
	}

	static String text(Activity activity, String id) {
		int res = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
		return ((TextView) activity.findViewById(res)).getText().toString();
	}
}
