package com.cysabex.widget.user.ui.secureValidation;

import com.cysabex.widget.matchcenter.MatchCenterTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.cysabex.main.R;
import com.cysabex.widget.main.DeskTestSupport;
import com.cysabex.widget.main.ui.desk.PlatformDesktopUI;
import com.cysabex.widget.user.AppResources.IdRes;
import com.velteren.common.domain.AppData;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Secure validation before the first withdrawal (the My tab's 提现): identity, then the money phone. */
@RunWith(RobolectricTestRunner.class)
public class SecureValidationUITest {

	private LocalServer server;

	@Before
	public void setUp() throws Exception {
		server = MatchCenterTestSupport.start();
		DeskTestSupport.login();
	}

	@After
	public void tearDown() {
		AppData.userData = null;
		server.stop();
	}

	@Test
	public void identityAndPhoneCodeSetTheMoneyPhone() throws Exception {
		server.answer("/member/findPwdCheck.do", "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"ok\"},\"phone\":\"13800138000\"}");
		server.answer("/member/newPhoneCodeCheck.do", "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"ok\"}}");
		PlatformDesktopUI desk = DeskTestSupport.openDesk();
		desk.findViewById(R.id.tvBottomTab4).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		desk.findViewById(R.id.tvTx).performClick();
		SecureValidationUI ui = DeskTestSupport.follow(null, SecureValidationUI.class);
		((EditText) ui.findViewById(IdRes.et_real_name)).setText("张三");
		((EditText) ui.findViewById(IdRes.et_user_card_no)).setText("110101199001011234");
		ui.findViewById(IdRes.btn_commit).performClick();
		View phoneStep = ui.findViewById(IdRes.user_validates_phone);
		assertTrue(DeskTestSupport.seen(server), DeskTestSupport.idleUntil(() -> phoneStep.getVisibility() == View.VISIBLE));
		DeskTestSupport.pass(1100); // the commit button ignores taps within a second of the last
		((EditText) ui.findViewById(IdRes.et_user_phone_num)).setText("13800138000");
		((EditText) ui.findViewById(IdRes.et_verify_code)).setText("123456");
		ui.findViewById(IdRes.btn_commit).performClick();
		View result = ui.findViewById(IdRes.user_validates_results);
		assertTrue(DeskTestSupport.seen(server), DeskTestSupport.idleUntil(() -> result.getVisibility() == View.VISIBLE));
		assertEquals("13800138000", AppData.userData.getMoneyPhone());
	}
}
