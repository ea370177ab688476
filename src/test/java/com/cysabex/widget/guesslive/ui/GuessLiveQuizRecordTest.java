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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GuessLiveQuizRecordTest {

	static final String RECORDS = "{'ro':{'respCode':'0000','respMesg':''},'betPageResp':{'list':["
			+ "{'id':1,'raceId':9001,'subjectId':31,'subjectName':'全场胜平负','optName':'主胜','odds':'1.85',"
			+ "'partakeCurrency':100,'winningCurrency':185,'isRight':1,'status':1,'flagBit':1}]}}";

	@Test
	public void guessRecordsListTheUsersBets() throws Exception {
		start().answer("/quiz/core/planRcord.do", RECORDS);
		Activity host = host();
		ActivityTool.forwardTarget(host, GuessLiveQuizRecord.class, new String[][] { { "guess_jiaoyisuo_leverage_status", "1" } });
		GuessLiveQuizRecord ui = next(host);
		waitFor(() -> ui.findViewById(R.id.mListView) != null
				&& ((ListView) ui.findViewById(R.id.mListView)).getAdapter().getCount() > 2);

		assertEquals("竞猜记录", text(ui.getWindow().getDecorView(), R.id.text_title));
		ListView list = (ListView) ui.findViewById(R.id.mListView);
		View bet = list.getAdapter().getView(1, null, list);
		assertEquals("全场胜平负", text(bet, R.id.tv_guess_subject));
		assertEquals("主胜", text(bet, R.id.tv_my_answer));
		assertEquals("100", text(bet, R.id.tv_guess_my_guess));
		assertEquals("185", text(bet, R.id.tv_guess_win_beans));
	}

	@Test
	public void busyServerIsToldOnTheRecords() throws Exception {
		start().answer("/quiz/core/planRcord.do", "{'ro':{'respCode':'9999','respMesg':'服务繁忙'}}");
		ShadowToast.reset();
		Activity host = host();
		ActivityTool.forwardTarget(host, GuessLiveQuizRecord.class, new String[][] { { "guess_jiaoyisuo_leverage_status", "1" } });
		GuessLiveQuizRecord ui = next(host);
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

		assertEquals("服务繁忙", ShadowToast.getTextOfLatestToast());
		assertFalse(ui.isFinishing());
	}
}
