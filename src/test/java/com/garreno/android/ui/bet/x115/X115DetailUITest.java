package com.garreno.android.ui.bet.x115;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.tool.Config;
import com.garreno.android.ui.bet.gd11x5.Gd11x5DetailUI;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 11选5选号：期号按钮弹出最近几期开奖号码 */
@RunWith(RobolectricTestRunner.class)
public class X115DetailUITest {

	private LocalServer server;

	@Before
	public void setUp() throws Exception {
		server = LocalServer.start();
		Config.useServerSetting();
		Gd11x5DetailUI.isshowpop = false;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void reopeningTheRecentDrawsShowsEachDrawOnce() throws Exception {
		server.answer("/lottery/open.do", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><root>"
				+ "<respCode>0000</respCode><respMesg>ok</respMesg>"
				+ "<item><id>1</id><issue>11071202</issue><result>01,02,03,04,05</result></item>"
				+ "<item><id>2</id><issue>11071201</issue><result>06,07,08,09,10</result></item>"
				+ "</root>");
		// X115CenterUI embeds this tab through LocalActivityManager: started by class with its extra.
		Robolectric.buildActivity(X115DetailUI.class,
				new Intent().putExtra("value", Config.X115_PLAY_BZ_R5)).setup().get();
		assertEquals(2, openRecentDraws(1));
		X115DetailUI.bulletinControl.close_PopWindow(); // what its close button does
		assertEquals(2, openRecentDraws(2));
	}

	@Test
	public void anEmptyDrawListSaysSoAndTheButtonOpensAgain() throws Exception {
		server.answer("/lottery/open.do", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><root>"
				+ "<respCode>0000</respCode><respMesg>ok</respMesg></root>");
		X115DetailUI ui = Robolectric.buildActivity(X115DetailUI.class,
				new Intent().putExtra("value", Config.X115_PLAY_BZ_R5)).setup().get();
		String none = ui.getString(R.string.gdx115_noopenlist);
		X115DetailUI.termBtn.performClick();
		for (int i = 0; i < 200 && !ShadowToast.showedToast(none); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("no empty-list message", ShadowToast.showedToast(none));
		X115DetailUI.termBtn.performClick();
		for (int i = 0; i < 200 && count("/lottery/open.do") < 2; i++) {
			Thread.sleep(50);
		}
		assertEquals(2, count("/lottery/open.do"));
	}

	@Test
	public void aTermNotYetDrawnShowsBlankNumbers() throws Exception {
		server.answer("/lottery/open.do", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><root>"
				+ "<respCode>0000</respCode><respMesg>ok</respMesg>"
				+ "<item><id>1</id><issue>11071202</issue><result>null</result></item>"
				+ "<item><id>2</id><issue>11071201</issue><result>06,07,08,09,10</result></item>"
				+ "</root>");
		Robolectric.buildActivity(X115DetailUI.class,
				new Intent().putExtra("value", Config.X115_PLAY_BZ_R5)).setup().get();
		assertEquals(2, openRecentDraws(1));
		ListView list = X115DetailUI.bulletinControl.pop.getContentView().findViewById(R.id.listview);
		assertEquals("", ((TextView) list.getChildAt(0).findViewById(R.id.number_first)).getText().toString());
		assertEquals("06", ((TextView) list.getChildAt(1).findViewById(R.id.number_first)).getText().toString());
	}

	private int openRecentDraws(int requests) throws Exception {
		X115DetailUI.termBtn.performClick();
		ListView list = null;
		for (int i = 0; i < 200 && (list == null || !X115DetailUI.bulletinControl.pop.isShowing()); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			if (count("/lottery/open.do") == requests) {
				list = X115DetailUI.bulletinControl.pop.getContentView().findViewById(R.id.listview);
			}
		}
		return list.getAdapter().getCount();
	}

	private int count(String path) {
		int n = 0;
		for (LocalServer.Request r : server.requests()) {
			if (r.path.equals(path)) {
				n++;
			}
		}
		return n;
	}
}
