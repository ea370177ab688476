package com.cysabex.widget.guesslive.ui;

import static com.cysabex.widget.scorelive.ScoreTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.cysabex.widget.scorelive.R;
import com.velteren.common.util.ActivityTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuessLiveUITest {

	static final String OK = "'ro':{'respCode':'0000','respMesg':''},";
	static final String RACES = "{" + OK + "'raceData':{'totalPage':1,'pageNo':1,'list':["
			+ "{'id':'9001','raceType':'0','homeTeam':'曼联','guestTeam':'切尔西','matchTime':1765870200000,"
			+ "'matchStatus':1,'startedMinutes':'35','wholescore':'1:0','guessNum':12,'matchName':'英超'}]}}";

	@Test
	public void hallShowsTheLiveMatchesFromTheServer() throws Exception {
		start().answer("/quiz/query/raceData.do", RACES)
				.answer("/quiz/query/matchName.do", "{" + OK + "'matchNameList':[]}")
				.answer("/quiz/core/queryFavorite.do", "{" + OK + "'totalPage':0,'pageNo':1,'list':[]}");
		Activity host = host();
		ActivityTool.forwardTarget(host, "uikey_guess");
		GuessLiveUI ui = next(host);
		ListView list = (ListView) ui.findViewById(R.id.list_score);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);

		assertTrue(queries("/quiz/query/raceData.do").contains("\"status\":\"1\""));
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("曼联(主)", text(row, R.id.score_team_name_away));
		assertEquals("切尔西", text(row, R.id.score_team_name_host));
		assertEquals("1:0", text(row, R.id.guess_center_up_tx));
		assertEquals("12人竞猜", text(row, R.id.guess_center_down_tx));
	}
}
