package com.cysabex.widget.find.ui.fragment.homepage;

import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.findText;
import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.cysabex.widget.control.webview.WebviewUI;
import com.cysabex.widget.find.R;
import com.cysabex.widget.find.domain.content.HuodongModuleBean;
import com.cysabex.widget.find.ui.activity.tiezidetail.FindTieziDetailUI;
import com.cysabex.widget.find.ui.fragment.bar.BarJhTopFragment;
import com.cysabex.widget.find.ui.fragment.bar.HotPointTopFragment;
import com.cysabex.widget.main.DeskTestSupport;
import com.cysabex.widget.matchcenter.MatchCenterTestSupport;
import com.cysabex.widget.matchcenter.ServerTest;
import com.cysabex.widget.matchcenter.MatchCenterTestSupport.DeskHost;
import com.velteren.common.util.LocalLocalReceiverTool;
import com.velteren.find.domain.FindParamBean;

import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The community desk page: its home tab shows the post feed from the sns server; its bars tab, once closed, lets go of its broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class FindContainerFragmentTest extends ServerTest {


	@Test
	public void showsTheFeedAndOpensAPost() throws Exception {
		server.answer("/sns/msg/queryFavorite.do", MatchCenterTestSupport.data("find_home_posts.json"));
		DeskHost.page = new FindContainerFragment();
		DeskHost ui = Robolectric.buildActivity(DeskHost.class).setup().get();
		View root = ui.getWindow().getDecorView();
		waitFor(() -> findText(root, "今晚曼城稳了") != null);
		assertNotNull(findText(root, "首页"));
		View title = findText(root, "今晚曼城稳了");
		assertNotNull(title);
		while (!title.hasOnClickListeners()) {
			title = (View) title.getParent();
		}
		title.performClick();
		Intent next = shadowOf(ui).getNextStartedActivity();
		assertEquals(FindTieziDetailUI.class.getName(), next.getComponent().getClassName());
		assertEquals("5501", next.getStringExtra("msgId"));
	}

	@Test
	public void aHotActivityCellOpensItsPage() throws Exception {
		HotPointTopFragment top = new HotPointTopFragment();
		DeskHost.page = new ExFindContentFragment(new FindParamBean(1, "_state_hot"), top);
		DeskHost ui = Robolectric.buildActivity(DeskHost.class).setup().get();
		top.onHdModuleDataLoaded(HuodongModuleBean.parseDeskModuleJson("{\"template\":[{\"modulStyle\":3,\"moduleList\":"
				+ "[{\"modulePostion\":1,\"gameName\":\"欧冠\",\"locationUrl\":\"" + server.url() + "/hd.html\"}]}]}"));
		GridView cells = ui.getWindow().getDecorView().findViewById(R.id.mGridView);
		cells.performItemClick(cells.getChildAt(0), 0, 0);
		Intent next = shadowOf(ui).getNextStartedActivity();
		assertEquals(WebviewUI.class.getName(), next.getComponent().getClassName());
		assertEquals(server.url() + "/hd.html", next.getStringExtra("url"));
	}

	@Test
	public void twoSuggestedBarsJoinedAtOnceBothMoveToMyBars() throws Exception {
		DeskTestSupport.login();
		server.answer("/sns/msg/queryFavorite.do", MatchCenterTestSupport.data("find_home_posts.json"));
		server.answer("/sns/club/clubJh.do", "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"\"},\"joinClub\":[],"
				+ "\"taste\":[{\"id\":3,\"name\":\"英超吧\"},{\"id\":4,\"name\":\"西甲吧\"}]}");
		server.answer("/sns/core/joinClub.do", MatchCenterTestSupport.OK);
		DeskHost.page = new FindContainerFragment();
		DeskHost ui = Robolectric.buildActivity(DeskHost.class).setup().get();
		View root = ui.getWindow().getDecorView();
		waitFor(() -> findText(root, "西甲吧") != null);
		View suggested = root.findViewById(R.id.find_bar_interest_listview);
		View first = card(findText(suggested, "英超吧"));
		View second = card(findText(suggested, "西甲吧"));
		first.findViewById(R.id.tv_join).performClick();
		waitForJoins(1);
		// The server answers one request at a time: a request whose body never comes holds the
		// second join's answer until the first bar has moved and the row was drawn again.
		Socket holder = MatchCenterTestSupport.hold(server);
		Thread.sleep(300);
		second.findViewById(R.id.tv_join).performClick();
		View mine = root.findViewById(R.id.find_hl_view);
		DeskTestSupport.idleUntil(() -> findText(mine, "英超吧") != null);
		assertNotNull(findText(suggested, "西甲吧"));
		holder.getOutputStream().write('x');
		waitForJoins(2);
		DeskTestSupport.idleUntil(() -> findText(mine, "西甲吧") != null);
		holder.close();
		assertNotNull(findText(mine, "英超吧"));
		assertNotNull(findText(mine, "西甲吧"));
		assertNull(findText(suggested, "英超吧"));
		assertNull(findText(suggested, "西甲吧"));
	}

	@Test
	public void aClosedBarsTabNoLongerReloadsOnLogout() throws Exception {
		DeskTestSupport.login();
		server.answer("/sns/club/clubJh.do", "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"\"},\"joinClub\":[],\"taste\":[{\"id\":3,\"name\":\"英超吧\"}]}");
		BarJhTopFragment top = new BarJhTopFragment();
		DeskHost.page = new ExFindContentFragment(new FindParamBean(9, "_state_bar"), top);
		ActivityController<DeskHost> desk = Robolectric.buildActivity(DeskHost.class).setup();
		waitFor(() -> top.interestBar.size() == 1);
		desk.pause().stop().destroy();
		server.answer("/sns/club/clubJh.do", "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"\"},\"joinClub\":[],\"taste\":[{\"id\":3,\"name\":\"英超吧\"},{\"id\":4,\"name\":\"西甲吧\"}]}");
		LocalLocalReceiverTool.notifyegisMsg(RuntimeEnvironment.getApplication(), "intent_loginout");
		waitFor(() -> top.interestBar.size() > 1);
		assertEquals(1, top.interestBar.size());
	}

	private void waitForJoins(long count) throws Exception {
		for (int i = 0; i < 400 && server.requests().stream().filter(r -> r.path.equals("/sns/core/joinClub.do")).count() < count; i++) {
			Thread.sleep(25);
		}
	}

	/** The suggested card around a view of it: the one holding its join button. */
	private static View card(View inside) {
		View card = inside;
		while (card.findViewById(R.id.tv_join) == null) {
			card = (View) card.getParent();
		}
		return card;
	}
}
