package com.cysabex.widget.guesslive.ui;

import static com.cysabex.widget.scorelive.ScoreTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ListView;

import com.cysabex.widget.guesslive.utils.GuessAppDate;
import com.cysabex.widget.scorelive.R;
import com.velteren.common.domain.AppData;
import com.velteren.common.util.ActivityTool;
import com.velteren.member.domain.LoginBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GuessLiveUITest {

	static final String OK = "'ro':{'respCode':'0000','respMesg':''},";
	static final String RACES = "{" + OK + "'raceData':{'totalPage':1,'pageNo':1,'list':["
			+ "{'id':'9001','raceType':'0','homeTeam':'曼联','guestTeam':'切尔西','matchTime':1765870200000,"
			+ "'matchStatus':1,'startedMinutes':'35','wholescore':'1:0','guessNum':12,'matchName':'英超'}]}}";

	GuessLiveUI open() throws Exception {
		start().answer("/quiz/query/raceData.do", RACES)
				.answer("/quiz/query/matchName.do", "{" + OK + "'matchNameList':[]}")
				.answer("/quiz/core/queryFavorite.do", "{" + OK + "'totalPage':0,'pageNo':1,'list':[]}");
		Activity host = host();
		ActivityTool.forwardTarget(host, "uikey_guess");
		return next(host);
	}

	@Test
	public void hallShowsTheLiveMatchesFromTheServer() throws Exception {
		GuessLiveUI ui = open();
		ListView list = (ListView) ui.findViewById(R.id.list_score);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);

		assertTrue(queries("/quiz/query/raceData.do").contains("\"status\":\"1\""));
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("曼联(主)", text(row, R.id.score_team_name_away));
		assertEquals("切尔西", text(row, R.id.score_team_name_host));
		assertEquals("1:0", text(row, R.id.guess_center_up_tx));
		assertEquals("12人竞猜", text(row, R.id.guess_center_down_tx));
	}

	@After
	public void logout() {
		AppData.userData = null;
		GuessAppDate.moneyrcordbean = null;
	}

	@Test
	public void checkInShowsTheBeansGained() throws Exception {
		AppData.userData = new LoginBean();
		start().answer("/quiz/core/signCheck.do", "{" + OK + "'signInfo':0}").answer("/quiz/core/quizLogin.do", "{" + OK + "'x':0}")
				.answer("/quiz/core/moneyRcord.do", "{" + OK + "'moneyRcord':{'account':'demo','receiveCurrency':500,'winningCurrency':20}}");
		long counts = sent("/quiz/core/moneyRcord.do");
		GuessLiveUI ui = open();
		waitFor(() -> "520".equals(text(ui.getWindow().getDecorView(), R.id.tv_guess_footer_beans)) && sent("/quiz/core/moneyRcord.do") == counts + 2);
		// the count after check-in is 550
		assertEquals("+30", checkIn(ui, "{" + OK + "'moneyRcord':{'account':'demo','receiveCurrency':530,'winningCurrency':20}}", 0));
	}

	@Test
	public void myFollowsTabWithoutUserOpensTheLogin() throws Exception {
		GuessLiveUI ui = open();
		load("Main");
		ViewGroup tabs = (ViewGroup) ((ViewGroup) ui.findViewById(R.id.tab_title_guess_live_ui)).getChildAt(0);
		tabs.getChildAt(2).performClick();

		assertEquals(0, ((ViewPager) ui.findViewById(R.id.viewPager_guess_live_ui)).getCurrentItem());
		assertEquals("com.cysabex.widget.user.ui.login.LoginUI",
				shadowOf(ui).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void hallTellsOfANetworkError() throws Exception {
		start().answer("/quiz/query/raceData.do", "").answer("/quiz/core/queryFavorite.do", "")
				.answer("/quiz/query/matchName.do", "{" + OK + "'matchNameList':[]}");
		ShadowToast.reset();
		Activity host = host();
		ActivityTool.forwardTarget(host, "uikey_guess");
		GuessLiveUI ui = next(host);
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

		assertEquals("网络连接错误，请检查网络", ShadowToast.getTextOfLatestToast());
		assertFalse(ui.isFinishing());
	}
}
