package com.cysabex.widget.main.ui.about;

import com.cysabex.widget.matchcenter.MatchCenterTestSupport;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.main.R;
import com.cysabex.widget.main.DeskTestSupport;
import com.cysabex.widget.main.ui.desk.PlatformDesktopUI;
import com.cysabex.widget.user.ui.usercenter.others.AccountTransUI;
import com.velteren.common.domain.AppData;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message centre of the My tab: the system messages, each opening what it tells of. */
@RunWith(RobolectricTestRunner.class)
public class NoticeUITest {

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
	public void aWithdrawalMessageOpensTheWithdrawalTab() throws Exception {
		server.answer("/push/queryIphonePush.do", "<rss version=\"2.0\"><ro><respCode>0000</respCode>"
				+ "<respMesg>ok</respMesg></ro><item><pushTile>提款到账</pushTile><pushMsg>您的提款已到账</pushMsg><pushId>9</pushId>"
				+ "<pushType>7</pushType><tiem>2026-12-16 10:00</tiem></item></rss>");
		PlatformDesktopUI desk = DeskTestSupport.openDesk();
		desk.findViewById(R.id.tvBottomTab4).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		desk.findViewById(R.id.layoutXxzx).performClick();
		NoticeUI notice = DeskTestSupport.follow(desk, NoticeUI.class);
		assertNotNull(notice);
		ListView list = notice.findViewById(R.id.lvGG);
		assertTrue(DeskTestSupport.seen(server), DeskTestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
		View row = list.getAdapter().getView(0, null, list);
		assertTrue(((TextView) row.findViewById(R.id.ggtitle)).getText().toString().startsWith("提款到账"));
		row.performClick();
		Intent withdrawal = DeskTestSupport.started(notice, AccountTransUI.class);
		assertTrue("4".equals(withdrawal.getStringExtra("selTabIndex")));
	}
}
