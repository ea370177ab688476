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
public class GuessLiveLcDetailUITest {

	static final String OK = "'ro':{'respCode':'0000','respMesg':''}";
	static final String RACES = "{" + OK + ",'raceData':{'totalPage':1,'pageNo':1,'list':["
			+ "{'id':'9002','fixId':88,'raceType':'1','homeTeam':'湖人','guestTeam':'勇士','matchTime':1765870200000,"
			+ "'matchStatus':1,'wholescore':'49:44','guessNum':5,'matchName':'NBA'}]}}";
	static final String DETAILS = "{" + OK + ",'frozen':'0','raceDetails':{'id':9002,'raceType':1,'status':1,"
			+ "'homeTeam':'湖人','guestTeam':'勇士','wholescore':'49:44','matchStatus':1,"
			+ "'subjectList':[{'id':41,'raceId':9002,'subjectName':'胜负','subjectSn':1,'subjectKind':41,'subjectNum':7,"
			+ "'status':1,'optionList':[{'id':401,'subjectId':41,'optName':'主胜','odds':'1.60'},"
			+ "{'id':402,'subjectId':41,'optName':'客胜','odds':'2.30'}]}]}}";

	/** Opens the basketball guess detail from the hall, as a tap on its race does, with the given race details. */
	ListView openDetail(String details) throws Exception {
		start().answer("/quiz/query/raceData.do", RACES)
				.answer("/quiz/query/matchName.do", "{" + OK + ",'matchNameList':[]}")
				.answer("/quiz/core/queryFavorite.do", "{" + OK + ",'totalPage':0,'pageNo':1,'list':[]}")
				.answer("/quiz/query/raceDetails.do", details);
		Activity host = host();
		ActivityTool.forwardTarget(host, "uikey_guess");
		GuessLiveUI hall = next(host);
		ListView races = (ListView) hall.findViewById(R.id.list_score);
		waitFor(() -> races.getAdapter() != null && races.getAdapter().getCount() > 2);
		races.performItemClick(races.getAdapter().getView(1, null, races), 1, 0);

		GuessLiveLcDetailUI ui = next(hall);
		ListView list = (ListView) ui.findViewById(R.id.mListView);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
		return list;
	}

	@Test
	public void basketballRaceOfTheHallOpensItsSubjects() throws Exception {
		ListView list = openDetail(DETAILS);

		assertTrue(queries("/quiz/query/raceDetails.do").contains("\"quizId\":\"9002\""));
		assertEquals("1.胜负", text(list.getAdapter().getView(1, null, list), R.id.tv_subject));
		assertEquals("主胜", text(list.getAdapter().getView(1, null, list), R.id.tv_options_lc_view1_left));
		assertEquals("客胜", text(list.getAdapter().getView(1, null, list), R.id.tv_options_lc_view1_right));
	}

	@Test
	public void subjectClosedToGuessesStillShowsItsOptionsAndOdds() throws Exception {
		ListView list = openDetail(DETAILS.replace("'subjectNum':7,'status':1", "'subjectNum':7,'status':2"));
		View row = list.getAdapter().getView(1, null, list);

		assertEquals("主胜", text(row, R.id.tv_options_lc_view1_left));
		assertEquals("1.60", text(row, R.id.tv_options_lc_view1_left_sp));
		assertEquals("客胜", text(row, R.id.tv_options_lc_view1_right));
		assertEquals("2.30", text(row, R.id.tv_options_lc_view1_right_sp));
	}
}
