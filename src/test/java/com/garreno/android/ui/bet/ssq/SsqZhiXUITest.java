package com.garreno.android.ui.bet.ssq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.cysabex.main.R;
import com.garreno.android.data.AppData;
import com.garreno.android.data.user.operator.LoginBean;
import com.garreno.android.tool.Config;
import com.garreno.android.ui.buytg.BuyTgSingleUI;
import com.garreno.android.ui.control.GCMenuControl;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The SSQ standard pick screen, as SsqCenterUI embeds it: picked balls give the bet, handed to the confirm screen. */
@RunWith(RobolectricTestRunner.class)
public class SsqZhiXUITest {

	@After
	public void tearDown() {
		AppData.userData = null;
	}

	@Test
	public void sevenRedsAndOneBlueAreSevenBetsHandedToTheConfirmScreen() throws Exception {
		LocalServer.start();
		com.velteren.common.config.AcpConfig.useServerSetting();
		AppData.userData = new LoginBean();
		AppData.userData.setRespCode(Config.respCode_ok);
		SsqZhiXUI ui = Robolectric.buildActivity(SsqZhiXUI.class,
				new Intent().putExtra(BuyTgSingleUI.Intent_lottery, Config.SSQ)).setup().get();
		List<Button> balls = new ArrayList<Button>();
		collect((ViewGroup) ui.findViewById(R.id.pick_area), balls);
		assertEquals(33 + 16, balls.size());
		for (int i = 0; i < 7; i++) {
			balls.get(i).performClick(); // 红球 01-07
		}
		balls.get(33 + 15).performClick(); // 蓝球 16

		((GCMenuControl) ui.findViewById(R.id.gcmenu)).bettingBtn.performClick();

		Intent next = shadowOf(ui).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(SsqZhiXConfirmUI.class.getName(), next.getComponent().getClassName());
		// 期数、倍数、注数（C(7,6)=7）、金额、红球、蓝球、投注内容
		assertEquals(Arrays.asList("1", "1", "7", "14", "01 02 03 04 05 06 07", "16", "01,02,03,04,05,06,07|16"),
				next.getStringArrayListExtra("transferValueFlag"));
	}

	private static void collect(ViewGroup group, List<Button> balls) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof Button) {
				balls.add((Button) child);
			} else if (child instanceof ViewGroup) {
				collect((ViewGroup) child, balls);
			}
		}
	}
}
