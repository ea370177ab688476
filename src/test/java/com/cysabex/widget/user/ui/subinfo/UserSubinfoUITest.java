package com.cysabex.widget.user.ui.subinfo;

import com.cysabex.widget.matchcenter.MatchCenterTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cysabex.main.R;
import com.cysabex.widget.charge.ChargeResources;
import com.cysabex.widget.charge.chargetypeui.ChargeCenterNewuserUI;
import com.cysabex.widget.main.DeskTestSupport;
import com.velteren.common.domain.AppData;
import com.velteren.common.util.ActivityTool;
import com.velteren.member.domain.LoginBean;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Real-name details, asked for when a user without them picks a charge way. */
@RunWith(RobolectricTestRunner.class)
public class UserSubinfoUITest {

	private LocalServer server;

	@Before
	public void setUp() throws Exception {
		server = MatchCenterTestSupport.start();
		LoginBean user = DeskTestSupport.login();
		user.setName("");
		user.setCertNo("");
		user.setMobile("");
	}

	@After
	public void tearDown() {
		AppData.userData = null;
		server.stop();
	}

	@Test
	public void aChargeWithoutRealNameAsksForItAndKeepsIt() throws Exception {
		server.answer("/member/checkout/chargeWays.do", "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"ok\"},\"chargeWaysList\":["
				+ "{\"chargeWayType\":\"106\",\"chargeWayDesc\":\"充值卡充值\",\"status\":\"0\"}]}");
		server.answer("/member/modifyphone.do", "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>ok</respMesg></rss>");
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityTool.forwardTarget(caller, "uikey_user_charge");
		ChargeCenterNewuserUI centre = Robolectric.buildActivity(ChargeCenterNewuserUI.class, shadowOf(caller).getNextStartedActivity()).setup().get();
		ListView list = centre.findViewById(ChargeResources.ResourceIds.chargeTypeList);
		assertTrue(DeskTestSupport.idleUntil(() -> list.getAdapter() != null));
		list.getAdapter().getView(0, null, list).performClick();
		UserSubinfoUI ui = DeskTestSupport.follow(null, UserSubinfoUI.class);
		((EditText) ui.findViewById(R.id.etNormalRealName)).setText("张三");
		((EditText) ui.findViewById(R.id.etNormalCertNo)).setText("110101199001011234");
		((EditText) ui.findViewById(R.id.etAuthenMobile)).setText("13800138000");
		((EditText) ui.findViewById(R.id.etAuthenyanzhengma)).setText("123456");
		DeskTestSupport.pass(1100); // the submit button ignores taps within a second of the last
		ui.findViewById(R.id.submit).performClick();
		View result = ui.findViewById(R.id.usersubinfoResults);
		assertTrue(DeskTestSupport.seen(server), DeskTestSupport.idleUntil(() -> result.getVisibility() == View.VISIBLE));
		assertEquals("110101199001011234", AppData.userData.getCertNo());
		assertTrue(server.lastRequest("/member/modifyphone.do").query.contains("13800138000"));
	}
}
