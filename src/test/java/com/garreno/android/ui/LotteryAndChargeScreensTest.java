package com.garreno.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.data.AppData;
import com.garreno.android.data.user.operator.LoginBean;
import com.garreno.android.tool.Config;
import com.garreno.android.ui.bet.ssc.SscConfirmUI;
import com.garreno.android.ui.bet.ssc.SscDaXiaoUI;
import com.garreno.android.ui.buytg.BuyTgSingleUI;
import com.garreno.android.ui.control.GCMenuControl;
import com.garreno.android.ui.user.money.CardChargeUI;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Screens that their layouts kept from opening: the SSC big/small pick and the card recharge tab. */
@RunWith(RobolectricTestRunner.class)
public class LotteryAndChargeScreensTest {

	private static final String NET_ERROR = "网络连接失败，请稍后再试"; // BaseNetHandler's toast

	private LocalServer server;

	@Before
	public void setUp() throws Exception {
		server = LocalServer.start();
		Config.useServerSetting();
		AppData.userData = new LoginBean();
		AppData.userData.setRespCode(Config.respCode_ok);
	}

	@After
	public void tearDown() {
		AppData.userData = null;
		server.stop();
	}

	// The centres embed these tabs through LocalActivityManager, which Robolectric 4.18.1 on SDK 35
	// can't run (its SDK-sandbox check), so each tab is started by class with the centre's extra.

	@Test
	public void sscBigSmallPicksTensAndOnesAndHandsTheBetOn() {
		SscDaXiaoUI ui = Robolectric.buildActivity(SscDaXiaoUI.class,
				new Intent().putExtra(BuyTgSingleUI.Intent_lottery, Config.shiShicai)).setup().get();
		List<Button> balls = new ArrayList<Button>();
		collect((ViewGroup) ui.findViewById(R.id.pick_area), balls);
		assertEquals(8, balls.size()); // 十位、个位各 大 小 单 双
		Intent next = pickTensBigOnesSmall(ui, balls);
		assertNotNull(next);
		assertEquals(SscConfirmUI.class.getName(), next.getComponent().getClassName());
		ArrayList<String> bet = next.getStringArrayListExtra("transferValueFlag");
		assertEquals(ui.getString(R.string.dxds), bet.get(0));
		assertEquals("1", bet.get(6));
	}

	@Test
	public void aBetLostOnTheNetworkCanBeSentAgain() throws Exception {
		SscDaXiaoUI ui = Robolectric.buildActivity(SscDaXiaoUI.class,
				new Intent().putExtra(BuyTgSingleUI.Intent_lottery, Config.shiShicai)).setup().get();
		List<Button> balls = new ArrayList<Button>();
		collect((ViewGroup) ui.findViewById(R.id.pick_area), balls);
		SscConfirmUI confirm = Robolectric.buildActivity(SscConfirmUI.class, pickTensBigOnesSmall(ui, balls)).setup().get();
		confirm.ssc_submit_click(null); // the server has no answer for the bet: 404
		for (int i = 0; i < 100 && !ShadowToast.showedToast(NET_ERROR); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("no network error shown", ShadowToast.showedToast(NET_ERROR));
		confirm.ssc_submit_click(null);
		for (int i = 0; i < 100 && betRequests() < 2; i++) {
			Thread.sleep(50);
		}
		assertEquals(2, betRequests());
	}

	private static Intent pickTensBigOnesSmall(SscDaXiaoUI ui, List<Button> balls) {
		balls.get(0).performClick(); // 十位 大
		balls.get(5).performClick(); // 个位 小
		((GCMenuControl) ui.findViewById(R.id.gcmenu)).bettingBtn.performClick();
		return shadowOf(ui).getNextStartedActivity();
	}

	private int betRequests() {
		int n = 0;
		for (LocalServer.Request r : server.requests()) {
			if (r.path.equals("/bet/bet.do")) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void cardRechargeChoosesTheCardType() {
		CardChargeUI ui = Robolectric.buildActivity(CardChargeUI.class).setup().get();
		List<Button> buttons = new ArrayList<Button>();
		collect((ViewGroup) ui.findViewById(R.id.CardNo).getParent(), buttons);
		for (Button b : buttons) {
			if ("选择卡类型".contentEquals(b.getText())) {
				b.performClick();
			}
		}
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(dialog).clickOnItem(1);
		assertEquals(ui.getString(R.string.liantong), ((TextView) ui.findViewById(R.id.cardType)).getText().toString());
		assertEquals("50", ((TextView) ui.findViewById(R.id.cardAmount)).getText().toString());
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
