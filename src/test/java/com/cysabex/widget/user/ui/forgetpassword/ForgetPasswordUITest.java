package com.cysabex.widget.user.ui.forgetpassword;

import com.cysabex.widget.matchcenter.MatchCenterTestSupport;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.cysabex.widget.main.DeskTestSupport;
import com.cysabex.widget.user.AppResources.IdRes;
import com.cysabex.widget.user.ui.login.LoginUI;
import com.velteren.common.util.ActivityTool;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Forgotten password, from the login screen: identity, phone code, new password. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordUITest {

	private LocalServer server;

	@Before
	public void setUp() throws Exception {
		server = MatchCenterTestSupport.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void theThreeStepsResetThePassword() throws Exception {
		server.answer("/member/findPwdCheck.do", "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"ok\"},\"phone\":\"13800138000\"}");
		server.answer("/member/newPhoneCodeCheck.do", "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"ok\"}}");
		server.answer("/member/findPwd.do", "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"ok\"}}");
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityTool.forwardTarget(caller, "uikey_user_login");
		LoginUI login = Robolectric.buildActivity(LoginUI.class, shadowOf(caller).getNextStartedActivity()).setup().get();
		login.findViewById(IdRes.tvFindbackpwd).performClick();
		ForgetPasswordUI ui = DeskTestSupport.follow(login, ForgetPasswordUI.class);
		((EditText) ui.findViewById(IdRes.et_user_name)).setText("lucky88");
		((EditText) ui.findViewById(IdRes.et_name)).setText("张三");
		((EditText) ui.findViewById(IdRes.et_id_card_no)).setText("110101199001011234");
		ui.findViewById(IdRes.btn_verify_id_next).performClick();
		View phoneStep = ui.findViewById(IdRes.verify_phone_container);
		assertTrue(DeskTestSupport.idleUntil(() -> phoneStep.getVisibility() == View.VISIBLE));
		((EditText) ui.findViewById(IdRes.et_verify_code)).setText("123456");
		ui.findViewById(IdRes.btn_verify_phone_next).performClick();
		View passwordStep = ui.findViewById(IdRes.reset_password_container);
		assertTrue(DeskTestSupport.idleUntil(() -> passwordStep.getVisibility() == View.VISIBLE));
		((EditText) ui.findViewById(IdRes.et_new_password)).setText("abc12345x");
		((EditText) ui.findViewById(IdRes.et_confirm_password)).setText("abc12345x");
		ui.findViewById(IdRes.btn_commit_password).performClick();
		assertTrue(DeskTestSupport.idleUntil(() -> ui.isFinishing()));
		assertTrue(server.lastRequest("/member/findPwd.do").query.contains("13800138000"));
	}
}
