package com.velteren.bet.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.cydatix.pluginhost.config.HostConfig;
import com.cydatix.pluginhost.util.PluginFileUtil;
import com.ryg.dynamicload.internal.DLPluginManager;
import com.velteren.common.domain.ParamBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LotteryTypeToolTest {

	private Activity host;

	@Before
	public void setUp() {
		// the Bet plugin, loaded as the host loads it
		Application app = RuntimeEnvironment.getApplication();
		HostConfig.init(app);
		DLPluginManager.getInstance(app).loadApk(PluginFileUtil.preparePluginFile(app, "Bet"), "Bet");
		host = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void aLotteryIdOpensTheScreenOfItsUiKeyWithTheParamBean() {
		LotteryTypeTool.toLotteryById(host, new ParamBean("303", null));

		Intent started = shadowOf(host).getNextStartedActivity();
		// 303 -> uikey_bet_x115 -> the Bet plugin's uri config
		assertEquals("com.cysabex.widget.betgpc.x115.X115GpcCenterUI", started.getComponent().getClassName());
		assertEquals("303", ((ParamBean) started.getSerializableExtra("param_lottery")).lotteryId);
	}

	@Test
	public void anUnknownLotteryIdOpensNothingAndSaysSo() {
		LotteryTypeTool.toLotteryById(host, new ParamBean("999", null));

		assertNull(shadowOf(host).getNextStartedActivity());
		assertEquals("没找到对应的彩种，建议您升级到最新版本！", ShadowToast.getTextOfLatestToast());
	}
}
