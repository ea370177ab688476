package com.cysabex.widget.jiaoyisuo.ui;

import static com.cysabex.widget.scorelive.ScoreTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import com.cysabex.widget.scorelive.R;
import com.velteren.common.util.ActivityTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JiaoyisuoLiveDetailUITest {

	static final String TRADE = "{'ro':{'respCode':'0000','respMesg':''},'tradeInfo':{'isMatchStarted':0,"
			+ "'quizRace':{'id':9001,'raceType':1,'homeTeam':'曼联','guestTeam':'切尔西','wholescore':'1:0',"
			+ "'status':0,'matchStatus':1,'startedMinutes':'35'},"
			+ "'buyTradeTapeList':[],'sellTradeTapeList':[],'avgPriceList':[],"
			+ "'tradeOptList':[{'id':401,'optName':'主胜'},{'id':402,'optName':'客胜'}]}}";

	@Test
	public void exchangeShowsTheRaceOfTheTradedSubject() throws Exception {
		start().answer("/quiz/trade/tradeIndex.do", TRADE);
		Activity host = host();
		// as the H5 page jc/trade.do hands on to the native screen
		ActivityTool.forwardTarget(host, "uikey_guess_jys", new String[][] { { "raceId", "9001" }, { "subjectId", "31" } });
		JiaoyisuoLiveDetailUI ui = next(host);
		View screen = ui.getWindow().getDecorView();
		waitFor(() -> "曼联".equals(text(screen, R.id.tv_left_team_name)));

		String query = queries("/quiz/trade/tradeIndex.do");
		assertTrue(query, query.contains("\"raceId\":\"9001\"") && query.contains("\"subjectId\":\"31\""));
		assertEquals("曼联", text(screen, R.id.tv_left_team_name));
		assertEquals("切尔西", text(screen, R.id.tv_right_team_name));
	}
}
