package com.cysabex.widget.main.ui.desk;

import com.cysabex.widget.matchcenter.MatchCenterTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.cydatix.pluginhost.config.PluginUrls;
import com.cydatix.pluginhost.util.PluginFileUtil;
import com.cysabex.main.R;
import com.cysabex.widget.main.DeskTestSupport;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** More lotteries, from the desk's 更多彩种 cell: every lottery with its corner mark, each opening its bet screen. */
@RunWith(RobolectricTestRunner.class)
public class MoreLotteryUITest {

	private LocalServer server;

	@Before
	public void setUp() throws Exception {
		server = MatchCenterTestSupport.start();
		PluginUrls.loadPlugin(RuntimeEnvironment.getApplication(),
				PluginFileUtil.preparePluginFile(RuntimeEnvironment.getApplication(), "Bet"), "Bet");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void theMoreCellListsTheLotteriesWithTheirMarksAndOpensOne() throws Exception {
		server.answer("/support/clientHomePage.do", "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"ok\"},\"template\":[{\"modulStyle\":3,"
				+ "\"moduleName\":\"推荐位8\",\"moduleList\":[{\"locationType\":0,\"locationGame\":\"10012\",\"gameName\":\"更多彩种\","
				+ "\"title\":\"\",\"status\":0,\"modulePostion\":1}]}]}");
		server.answer("/support/supersciptlist.do", "{\"ro\":{\"respCode\":\"0000\"},\"resp\":[{\"style\":1,\"status\":0,"
				+ "\"content\":\"加奖\",\"funcParams\":[{\"pageId\":0,\"gameId\":\"407\"}]}]}");
		PlatformDesktopUI desk = DeskTestSupport.openDesk();
		View[] cell = new View[1];
		assertTrue(DeskTestSupport.seen(server), DeskTestSupport.idleUntil(() -> (cell[0] = DeskTestSupport.withText(desk.getWindow().getDecorView(), "更多彩种")) != null));
		GridView cells = (GridView) desk.findViewById(R.id.module_tj8_view);
		cells.performItemClick(cells.getChildAt(0), 0, 0);
		MoreLotteryUI more = DeskTestSupport.follow(desk, MoreLotteryUI.class);
		assertNotNull(more);
		GridView jjc = more.findViewById(R.id.grid_jjc_more);
		assertTrue(DeskTestSupport.idleUntil(() -> "加奖".equals(((TextView) jjc.getChildAt(0).findViewById(R.id.more_lottery_corner_mark)).getText().toString())));
		View mark = jjc.getChildAt(0).findViewById(R.id.more_lottery_corner_mark);
		assertEquals(View.VISIBLE, mark.getVisibility());
		assertTrue(((FrameLayout.LayoutParams) mark.getLayoutParams()).rightMargin > 0);
		jjc.performItemClick(jjc.getChildAt(0), 0, 0);
		assertNotNull(DeskTestSupport.started(more, com.cysabex.widget.betjc.control.ui.zc.ZcCenterUI.class));
	}
}
