package com.cysabex.widget.main.control.fastbet;

import com.cysabex.widget.matchcenter.MatchCenterTestSupport;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cysabex.main.R;
import com.cysabex.widget.main.DeskTestSupport;
import com.cysabex.widget.main.ui.desk.PlatformDesktopUI;
import com.velteren.common.domain.AppData;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The quick-bet card of the lottery tab: a pick, its confirm pop-up and the bet request. */
@RunWith(RobolectricTestRunner.class)
public class DeskFastBetViewTest {

	private static final String MATCHES = "<rss version=\"2.0\"><ro><respCode>0000</respCode>"
			+ "<respMesg>ok</respMesg></ro><item><matchNo>001</matchNo><publishTime>20261216</publishTime>"
			+ "<homeTeam>主队</homeTeam><guestTeam>客队</guestTeam><concede>-1.5</concede>"
			+ "<sp><value>3</value><spValue>1.80</spValue></sp><sp><value>1</value><spValue>3.20</spValue></sp>"
			+ "<sp><value>0</value><spValue>4.10</spValue></sp><sp><value>2</value><spValue>1.70</spValue></sp></item></rss>";

	private LocalServer server;

	@Before
	public void setUp() throws Exception {
		server = MatchCenterTestSupport.start();
		DeskTestSupport.login().setYuE("1000");
	}

	@After
	public void tearDown() {
		AppData.userData = null;
		server.stop();
	}

	/** Serves a desk whose only module is the quick-bet card with this game, and returns the card's page. */
	private FastBetView openCard(String game) throws Exception {
		server.answer("/support/clientHomePage.do", "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"ok\"},\"template\":[{\"modulStyle\":1,"
				+ "\"moduleName\":\"快捷投注\",\"moduleList\":[{\"locationType\":0,\"locationGame\":\"" + game + "\",\"title\":\"\","
				+ "\"isDanguan\":1,\"status\":0,\"modulePostion\":1}]}]}");
		PlatformDesktopUI desk = DeskTestSupport.openDesk();
		DeskFastBetView[] card = new DeskFastBetView[1];
		assertTrue(DeskTestSupport.seen(server), DeskTestSupport.idleUntil(() -> (card[0] = find(desk.getWindow().getDecorView())) != null
				&& card[0].pagesList != null && card[0].pagesList.size() > 0));
		return card[0].pagesList.valueAt(0);
	}

	private static DeskFastBetView find(View view) {
		if (view instanceof DeskFastBetView && ((DeskFastBetView) view).module != null) {
			return (DeskFastBetView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				DeskFastBetView found = find(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Confirms the open pop-up and returns the decoded bet content of the bet request. */
	private String confirm(String path) throws Exception {
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertNotNull(pop);
		pop.getContentView().findViewById(R.id.tvConfirm).performClick();
		assertTrue(DeskTestSupport.idleUntil(() -> server.lastRequest(path) != null));
		String query = server.lastRequest(path).query;
		String content = URLDecoder.decode(query.replaceAll(".*(^|&)content=([^&]*).*", "$2"), "UTF-8");
		return new String(Base64.getDecoder().decode(content), StandardCharsets.UTF_8);
	}

	@Test
	public void theJczqCardBetsTheChosenResultOfItsMatch() throws Exception {
		server.answer("/support/zcmatchlist.do", MATCHES);
		FastBetView page = openCard("4076");
		assertTrue(page instanceof FastBetJczqView);
		page.findViewById(R.id.viewBet).performClick();
		String content = confirm("/bet/bd.do");
		assertTrue(content, content.startsWith("20261216001"));
		assertTrue(server.lastRequest("/bet/bd.do").query.contains("gameId=4076"));
	}

	@Test
	public void theJclqCardBetsTheChosenResultOfItsMatch() throws Exception {
		server.answer("/support/lcmatchlist.do", MATCHES);
		FastBetView page = openCard("4062");
		assertTrue(page instanceof FastBetJclqView);
		page.findViewById(R.id.viewBet).performClick();
		String content = confirm("/bet/bd.do");
		assertTrue(content, content.startsWith("20261216001[-1.5]"));
		assertTrue(server.lastRequest("/bet/bd.do").query.contains("gameId=4062"));
	}

	@Test
	public void theSsqCardBetsARandomPickOfTheCurrentTerm() throws Exception {
		server.answer("/support/gameissue.do", "<rss version=\"2.0\"><ro><respCode>0000</respCode>"
				+ "<respMesg>ok</respMesg></ro><issueNo>2026150</issueNo></rss>");
		FastBetView page = openCard("101");
		assertTrue(DeskTestSupport.idleUntil(() -> "2026150".equals(page.paramBean.term)));
		page.findViewById(R.id.tvBet).performClick();
		String content = confirm("/bet/betPlan.do");
		assertTrue(content, content.startsWith("101%"));
		assertTrue(server.lastRequest("/bet/betPlan.do").query.contains("2026150-10"));
	}
}
