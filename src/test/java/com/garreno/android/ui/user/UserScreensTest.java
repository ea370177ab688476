package com.garreno.android.ui.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cysabex.main.R;
import com.garreno.android.data.AppData;
import com.garreno.android.data.user.operator.LoginBean;
import com.garreno.android.tool.Config;
import com.garreno.android.ui.user.operator.UserWithdrawalUI;
import com.garreno.android.ui.user.query.ChaseQueryUI;

import java.util.Map;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** User-centre screens, opened by class as UserCenterUI opens them, with a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {

	private LocalServer server;

	@Before
	public void setUp() throws Exception {
		server = LocalServer.start();
		Config.useServerSetting();
		AppData.userData = new LoginBean();
		AppData.userData.setRespCode(Config.respCode_ok);
		AppData.userData.setSessionId("S1");
	}

	@After
	public void tearDown() {
		AppData.userData = null;
		server.stop();
	}

	@Test
	public void aSecondTapWhileTheWithdrawalIsPendingSendsNoSecondRequest() throws Exception {
		server.answer("/charge/withdraw.do", "<root><respCode>0000</respCode><respMesg>ok</respMesg></root>");
		UserWithdrawalUI ui = Robolectric.buildActivity(UserWithdrawalUI.class).setup().get();
		((EditText) ui.findViewById(R.id.wd_name)).setText("张三");
		((EditText) ui.findViewById(R.id.wd_cert)).setText("110101199003071233");
		((EditText) ui.findViewById(R.id.wd_bank)).setText("工商银行");
		((EditText) ui.findViewById(R.id.wd_branch)).setText("北京分行");
		((EditText) ui.findViewById(R.id.wd_card)).setText("6222021234567890");
		((EditText) ui.findViewById(R.id.wd_amount)).setText("100");
		View submit = ui.findViewById(R.id.wd_submit);
		submit.performClick();
		submit.performClick();
		View progress = ui.findViewById(R.id.progressBarLayout);
		for (int i = 0; i < 100 && progress.getVisibility() == View.VISIBLE; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		Thread.sleep(300);
		int withdrawals = 0;
		for (LocalServer.Request r : server.requests()) {
			if (r.path.equals("/charge/withdraw.do")) {
				withdrawals++;
			}
		}
		assertEquals(1, withdrawals);
	}

	@Test
	public void anIndentedChaseListIsShown() throws Exception {
		server.answer("/query/chase.do", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<root>\n"
				+ "  <respCode>0000</respCode>\n  <respMesg>ok</respMesg>\n"
				+ "  <item>\n    <planNo>P1</planNo>\n    <typeName>双色球</typeName>\n"
				+ "    <amount>20</amount>\n    <issueCount>5</issueCount>\n  </item>\n</root>\n");
		ChaseQueryUI ui = Robolectric.buildActivity(ChaseQueryUI.class).setup().get();
		ListView list = ui.findViewById(R.id.userbet_zhLV);
		for (int i = 0; i < 100 && list.getAdapter().getCount() == 0; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("双色球", ((Map<?, ?>) list.getAdapter().getItem(0)).get("ItemXH"));
	}
}
