package com.cysabex.widget.guesslive.ui;

import static com.cysabex.widget.scorelive.ScoreTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.cysabex.widget.scorelive.R;
import com.velteren.common.util.ActivityTool;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuessLiveUITest {

	static final String RACES = "{'raceData':{'totalPage':1,'pageNo':1,'list':["
			+ "{'id':'9001','raceType':'0','homeTeam':'曼联','guestTeam':'切尔西','matchTime':1765870200000,"
			+ "'matchStatus':1,'startedMinutes':'35','wholescore':'1:0','guessNum':12,'matchName':'英超'}]}}";

	@Test
	public void hallShowsTheLiveMatchesFromTheServer() throws Exception {
		LocalServer server = start().answer("/quiz/query/raceData.do", RACES)
				.answer("/quiz/query/matchName.do", "{'matchNameList':[]}");
		Activity host = host();
		ActivityTool.forwardTarget(host, "uikey_guess");
		GuessLiveUI ui;
		try { ui = next(host); } finally { for (LocalServer.Request r : server.requests()) System.out.println("REQ " + r.path + " ? " + r.query); }
		ListView list = (ListView) ui.findViewById(R.id.list_score);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);

		assertTrue(server.lastRequest("/quiz/query/raceData.do").query.contains("status=1"));
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("曼联(主)", text(row, R.id.score_team_name_away));
		assertEquals("切尔西", text(row, R.id.score_team_name_host));
		assertEquals("1:0", text(row, R.id.guess_center_up_tx));
		assertEquals("12人竞猜", text(row, R.id.guess_center_down_tx));
	}
}
