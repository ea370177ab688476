package com.cysabex.widget.leverage.ui;

import static com.cysabex.widget.scorelive.ScoreTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cysabex.widget.guesslive.ui.GuessLiveQuizRecord;
import com.cysabex.widget.guesslive.ui.GuessLiveZcDetailUI;
import com.cysabex.widget.guesslive.utils.GuessAppDate;
import com.cysabex.widget.scorelive.R;
import com.velteren.common.domain.AppData;
import com.velteren.common.util.ActivityTool;
import com.velteren.member.domain.LoginBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The leverage guess, opened by the 更多 link of a football guess detail, its guide, bet and records. */
@RunWith(RobolectricTestRunner.class)
public class LeverageGuessLiveZcDetailUITest {

	static final String OK = "'ro':{'respCode':'0000','respMesg':''}";
	static final String DETAILS = "{" + OK + ",'frozen':'0','raceDetails':{'id':9001,'raceType':0,'status':1,"
			+ "'homeTeam':'曼联','guestTeam':'切尔西','wholescore':'1:0','matchStatus':1,"
			+ "'subjectList':[{'id':71,'raceId':9001,'subjectName':'杠杆胜负','subjectSn':1,'subjectKind':71,'subjectFlag':1,"
			+ "'status':1,'optionList':[{'id':701,'subjectId':71,'optName':'主胜','odds':'1.90','subjectName':'杠杆胜负'},"
			+ "{'id':702,'subjectId':71,'optName':'客胜','odds':'1.95','subjectName':'杠杆胜负'}]}]}}";
	static final String LEVER = "{" + OK + ",'frozen':'0','raceDetails':[{'id':9001,"
			+ "'matchName':'英超','raceMatchTime':'2026-12-16 20:30','status':1,'matchStatus':1,'subjectList':["
			+ "{'id':61,'subjectName':'杠杆胜负','subjectNum':5,'status':1,'subjectFlag':16,'subjectKind':11,"
			+ "'optionList':[{'id':601,'optName':'主胜','odds':'1.90','isright':1},{'id':602,'optName':'客胜','odds':'1.95','isright':1}]}]}]}";
	static final String RECORDS = "{" + OK + ",'leverData':{'pageNo':1,'totalPage':1,'list':[{'id':55,"
			+ "'subjectName':'杠杆胜负','optName':'主胜','userBetTime':'2026-12-16 20:40','partakeCurrency':100,"
			+ "'status':0,'isRight':0,'statusDesc':'待开奖'}]}}";

	@After
	public void logout() {
		AppData.userData = null;
		GuessAppDate.moneyrcordbean = null;
	}

	int signInfo = 1; // 1: the user has checked in today

	/** Opens the football guess detail as the hall does and taps 更多 on its leverage subject. */
	LeverageGuessLiveZcDetailUI openByMore() throws Exception {
		start().answer("/quiz/query/raceDetails.do", DETAILS).answer("/quiz/lever/leverIndex.do", LEVER)
				.answer("/quiz/core/signCheck.do", "{" + OK + ",'signInfo':" + signInfo + "}")
				.answer("/quiz/core/moneyRcord.do", "{" + OK + ",'moneyRcord':{'account':'demo','receiveCurrency':500,'winningCurrency':20}}");
		Activity host = host();
		ActivityTool.forwardTarget(host, GuessLiveZcDetailUI.class, new String[][] { { "Id", "9001" }, { "fixId", "77" } });
		GuessLiveZcDetailUI detail = next(host);
		ListView subjects = (ListView) detail.findViewById(R.id.zc_listView);
		waitFor(() -> subjects.getAdapter().getCount() > 0);
		subjects.getAdapter().getView(0, null, subjects).findViewById(R.id.tv_more).performClick();
		LeverageGuessLiveZcDetailUI ui = next(detail);
		ListView list = (ListView) ui.findViewById(R.id.mListView);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		return ui;
	}

	/** Bets 100 beans on the first option of the leverage subject and opens the records from the success dialog. */
	GuessLiveQuizRecord betAndCheckRecords() throws Exception {
		AppData.userData = new LoginBean();
		LeverageGuessLiveZcDetailUI ui = openByMore();
		shadowOf(ui).getNextStartedActivity(); // the guide of the first visit
		server.answer("/quiz/lever/leverBet.do", "{" + OK + "}").answer("/quiz/lever/queryLeverData.do", RECORDS);
		ListView list = (ListView) ui.findViewById(R.id.mListView);
		list.getAdapter().getView(1, null, list).findViewById(R.id.linear_leverage_options_zc_view_left).performClick();
		Dialog bet = ShadowDialog.getLatestDialog();
		Thread.sleep(2100); // past the 2 s double-tap guard
		((EditText) bet.findViewById(R.id.editText_consume_beans)).setText("100");
		bet.findViewById(R.id.tv_confirm_guess).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != bet);
		assertTrue(queries("/quiz/lever/leverBet.do").contains("\"optId\":\"601\""));
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_check_record).performClick();
		return next(ui);
	}

	@Test
	public void moreOpensTheLeverageGuessOfTheRaceShown() throws Exception {
		LeverageGuessLiveZcDetailUI ui = openByMore();

		assertTrue(queries("/quiz/lever/leverIndex.do").contains("\"raceId\":\"9001\""));
		ListView list = (ListView) ui.findViewById(R.id.mListView);
		View subject = list.getAdapter().getView(1, null, list);
		assertEquals("杠杆胜负", text(subject, R.id.tv_subject));
		assertEquals("主胜", text(subject, R.id.tv_leverage_options_zc_view_left));
		assertEquals("客胜", text(subject, R.id.tv_leverage_options_zc_view_right));
	}

	@Test
	public void checkInShowsTheBeansGainedWhenTheNewCountComesAfterHalfASecond() throws Exception {
		AppData.userData = new LoginBean();
		AppData.userData.setRespCode("0000");
		AppData.userData.setSessionId("S1");
		signInfo = 0;
		start().answer("/quiz/core/quizLogin.do", "{" + OK + "}");
		long counts = sent("/quiz/core/moneyRcord.do");
		LeverageGuessLiveZcDetailUI ui = openByMore();
		waitFor(() -> "520".equals(text(ui.getWindow().getDecorView(), R.id.tv_guess_footer_beans)) && sent("/quiz/core/moneyRcord.do") == counts + 3);
		// the count after check-in is 550
		assertEquals("+30", checkIn(ui, "{" + OK + ",'moneyRcord':{'account':'demo','receiveCurrency':530,'winningCurrency':20}}", 500));
	}

	@Test
	public void firstVisitShowsTheTwoPageGuide() throws Exception {
		LeverageGuessLiveZcDetailUI ui = openByMore();
		LeverageGuessLiveZcDetailGuideUI guide = next(ui);

		assertEquals(2, ((ViewPager) guide.findViewById(R.id.viewPager)).getAdapter().getCount());
	}

	@Test
	public void leverageBetOpensItsRecords() throws Exception {
		GuessLiveQuizRecord records = betAndCheckRecords();
		ListView list = (ListView) records.findViewById(R.id.mListView_leverage_record);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);

		View row = list.getAdapter().getView(1, null, list);
		assertEquals("杠杆胜负", text(row, R.id.tv_leverage_record_subject));
		assertEquals("主胜", text(row, R.id.tv_leverage_record_my_answer));
	}

	@Test
	public void leverageRecordOpensItsDetail() throws Exception {
		GuessLiveQuizRecord records = betAndCheckRecords();
		server.answer("/quiz/lever/queryLeverDataInfo.do", "{" + OK + ",'leverDataInfo':{'id':55,'subjectName':'杠杆胜负',"
				+ "'optName':'主胜','userBetTime':'2026-12-16 20:40','partakeCurrency':100,'status':0,'isRight':0}}");
		ListView list = (ListView) records.findViewById(R.id.mListView_leverage_record);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
		list.getAdapter().getView(1, null, list).findViewById(R.id.linear_leverage_record_next).performClick();
		LeverageGuessLiveZcRecordDetailUI detail = next(records);
		waitFor(() -> "主胜".equals(text(detail.getWindow().getDecorView(), R.id.tv_leverage_record_detail_my_answer)));

		assertTrue(queries("/quiz/lever/queryLeverDataInfo.do").contains("55"));
		assertEquals("杠杆胜负", text(detail.getWindow().getDecorView(), R.id.tv_leverage_record_detail_subject));
		assertEquals("100", text(detail.getWindow().getDecorView(), R.id.tv_leverage_record_detail_guess));
	}
}
