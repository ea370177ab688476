package com.cysabex.main.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.cysabex.widget.user.ui.usercenter.others.LoginWeiboBindUI;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.velteren.common.config.AcpConfig;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** WeChat's sign-in answer, as the WeChat app hands it to the app's WXEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
	private LocalServer server;

	@Before
	public void setUp() throws Exception {
		server = LocalServer.start();
		AcpConfig.useServerSetting();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void signInCodeIsSentAndAnUnboundUserIsAskedToBind() throws Exception {
		server.answer("/member/loginThird.do", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\">"
				+ "<respCode>1112</respCode><respMesg>未绑定</respMesg><unionid>U9</unionid>"
				+ "<weiXinNickname>小明</weiXinNickname></rss>");
		SendAuth.Resp answer = new SendAuth.Resp();
		answer.errCode = BaseResp.ErrCode.ERR_OK;
		answer.code = "C1";
		Bundle extras = new Bundle();
		answer.toBundle(extras);

		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(extras))
				.setup().get();
		for (int i = 0; i < 200 && !entry.isFinishing(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}

		LocalServer.Request sent = server.lastRequest("/member/loginThird.do");
		assertNotNull(sent);
		assertTrue(sent.query.contains("code=C1&thirdType=19"));
		Intent bind = shadowOf(entry).getNextStartedActivity();
		assertEquals(LoginWeiboBindUI.class.getName(), bind.getComponent().getClassName());
		assertEquals("U9", bind.getStringExtra("userId"));
		assertTrue(entry.isFinishing());
	}
}
