package com.cysabex.widget.leverage.ui;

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
public class LeverageGuessLiveZcDetailUITest {

	static final String LEVER = "{'ro':{'respCode':'0000','respMesg':''},'frozen':'0','raceDetails':[{'id':9001,"
			+ "'matchName':'英超','raceMatchTime':'2026-12-16 20:30','status':1,'matchStatus':1,'subjectList':["
			+ "{'id':61,'subjectName':'杠杆胜负','subjectNum':5,'status':STATUS,'subjectFlag':16,'subjectKind':11,"
			+ "'optionList':[{'id':601,'optName':'主胜','odds':'1.90','isright':0},{'id':602,'optName':'客胜','odds':'1.95','isright':0}]}]}]}";

	@Test
	public void leverageGuessListsTheRaceSubjects() throws Exception {
		start().answer("/quiz/lever/leverIndex.do", LEVER.replace("STATUS", "2"));
		Activity host = host();
		// as the 更多 link of a football guess detail opens it
		ActivityTool.forwardTarget(host, LeverageGuessLiveZcDetailUI.class, new String[][] { { "leverageRaceId", "9001" } });
		LeverageGuessLiveZcDetailUI ui = next(host);
		ListView list = (ListView) ui.findViewById(R.id.mListView);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);

		assertTrue(queries("/quiz/lever/leverIndex.do").contains("\"raceId\":\"9001\""));
		View subject = list.getAdapter().getView(1, null, list);
		assertEquals("杠杆胜负", text(subject, R.id.tv_subject));
		assertEquals("主胜", text(subject, R.id.tv_leverage_options_zc_view_left));
		assertEquals("客胜", text(subject, R.id.tv_leverage_options_zc_view_right));
	}
}
