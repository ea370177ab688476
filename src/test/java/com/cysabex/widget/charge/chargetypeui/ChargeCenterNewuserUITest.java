package com.cysabex.widget.charge.chargetypeui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.cydatix.pluginhost.callback.WebInvokeCallback;
import com.cydatix.pluginhost.config.HostConfig;
import com.cydatix.pluginhost.config.PluginUrls;
import com.cydatix.pluginhost.util.PluginFileUtil;
import com.cysabex.widget.charge.ChargeResources;
import com.ryg.dynamicload.internal.DLPluginManager;
import com.velteren.common.config.AcpConfig;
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
import org.robolectric.RuntimeEnvironment;

/** The charge centre (uikey_user_charge): the charge ways the server offers, each starting its recharge. */
@RunWith(RobolectricTestRunner.class)
public class ChargeCenterNewuserUITest {

	private LocalServer server;

	@Before
	public void setUp() throws Exception {
		server = LocalServer.start();
		AcpConfig.useServerSetting();
		Application app = RuntimeEnvironment.getApplication();
		HostConfig.init(app);
		DLPluginManager.getInstance(app).setInvokeCallback(new WebInvokeCallback());
		PluginUrls.loadPlugin(app, PluginFileUtil.preparePluginFile(app, "Main"), "Main");
		LoginBean user = new LoginBean();
		user.setRespCode("0000");
		user.setSessionId("S-1");
		user.setName("张三");
		user.setCertNo("110101199001011234");
		user.setMobile("13800138000");
		AppData.userData = user;
	}

	@After
	public void tearDown() {
		AppData.userData = null;
		server.stop();
	}

	@Test
	public void theOfferedWaysAreListedAndACardChargeOpensItsScreen() throws Exception {
		server.answer("/member/checkout/chargeWays.do", "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"ok\"},\"chargeWaysList\":["
				+ "{\"chargeWayType\":\"106\",\"chargeWayDesc\":\"充值卡充值\",\"status\":\"0\"},"
				+ "{\"chargeWayType\":\"101\",\"chargeWayDesc\":\"支付宝网页支付\",\"status\":\"0\"}]}");
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityTool.forwardTarget(caller, "uikey_user_charge");
		Intent intent = shadowOf(caller).getNextStartedActivity();
		ChargeCenterNewuserUI ui = Robolectric.buildActivity(ChargeCenterNewuserUI.class, intent).setup().get();
		ListView list = ui.findViewById(ChargeResources.ResourceIds.chargeTypeList);
		for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		assertEquals(2, list.getAdapter().getCount());
		View cardRow = list.getAdapter().getView(0, null, list);
		cardRow.performClick();
		assertEquals(CardChargeUI.class.getName(), shadowOf(ui).getNextStartedActivity().getComponent().getClassName());
	}
}
