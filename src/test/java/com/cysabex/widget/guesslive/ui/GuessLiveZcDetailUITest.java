package com.cysabex.widget.guesslive.ui;

import static com.cysabex.widget.scorelive.ScoreTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GuessLiveZcDetailUITest {

	static final String OK = "'ro':{'respCode':'0000','respMesg':''}";
	static final String DETAILS = "{" + OK + ",'frozen':'0','raceDetails':{'id':9001,'raceType':0,'status':1,"
			+ "'homeTeam':'曼联','guestTeam':'切尔西','wholescore':'1:0','matchStatus':1,'startedMinutes':'35',"
			+ "'subjectList':[{'id':31,'raceId':9001,'subjectName':'全场胜平负','subjectSn':1,'subjectKind':11,'subjectFlag':1,"
			+ "'status':1,'optionList':[{'id':301,'subjectId':31,'optName':'全场主胜','odds':'1.85','subjectName':'全场胜平负'},"
			+ "{'id':302,'subjectId':31,'optName':'全场平局','odds':'3.20','subjectName':'全场胜平负'},"
			+ "{'id':303,'subjectId':31,'optName':'全场客胜','odds':'4.10','subjectName':'全场胜平负'}]}]}}";

	@After
	public void logout() {
		AppData.userData = null;
		GuessAppDate.moneyrcordbean = null;
	}

	GuessLiveZcDetailUI ui;

	/** Opens the football guess detail as the hall does and taps the third option of the first subject. */
	Dialog openBetDialog() throws Exception {
		ListView list = openDetail(DETAILS);
		assertTrue(queries("/quiz/query/raceDetails.do").contains("\"quizId\":\"9001\""));

		View row = list.getAdapter().getView(0, null, list);
		assertEquals("1.全场胜平负", text(row, R.id.tv_subject));
		GridView options = (GridView) row.findViewById(R.id.mGridView);
		options.performItemClick(options.getAdapter().getView(2, null, options), 2, 2);
		return ShadowDialog.getLatestDialog();
	}

	/** Opens the football guess detail as the hall does, with the given race details. */
	ListView openDetail(String details) throws Exception {
		start().answer("/quiz/query/raceDetails.do", details).answer("/quiz/core/quizbet.do", "{" + OK + "}")
				.answer("/quiz/core/signCheck.do", "{" + OK + ",'signInfo':1}")
				.answer("/quiz/core/moneyRcord.do", "{" + OK + ",'moneyRcord':{'account':'demo','receiveCurrency':500,'winningCurrency':20}}");
		Activity host = host();
		ActivityTool.forwardTarget(host, GuessLiveZcDetailUI.class, new String[][] { { "Id", "9001" }, { "fixId", "77" } });
		ui = next(host);
		ListView list = (ListView) ui.findViewById(R.id.zc_listView);
		waitFor(() -> list.getAdapter().getCount() > 0 && (AppData.userData == null || GuessAppDate.moneyrcordbean != null));
		return list;
	}

	void bet(Dialog dialog, String beans) throws Exception {
		Thread.sleep(2100); // past the 2 s double-tap guard, which may hold a tap of an earlier test
		((EditText) dialog.findViewById(R.id.editText_consume_beans)).setText(beans);
		dialog.findViewById(R.id.tv_confirm_guess).performClick();
	}

	@Test
	public void guessOnAnOptionSendsItsStakeAndOdds() throws Exception {
		AppData.userData = new LoginBean();
		bet(openBetDialog(), "100");
		waitFor(() -> server.lastRequest("/quiz/core/quizbet.do") != null);

		String bet = queries("/quiz/core/quizbet.do");
		assertTrue(bet, bet.contains("\"optId\":\"303\""));
		assertTrue(bet, bet.contains("\"odds\":\"4.10\""));
		assertTrue(bet, bet.contains("\"receiveCurrency\":\"100\""));
	}

	@Test
	public void checkInShowsTheBeansGainedWhenTheNewCountComesAfterHalfASecond() throws Exception {
		AppData.userData = new LoginBean();
		AppData.userData.setRespCode("0000");
		AppData.userData.setSessionId("S1");
		start().answer("/quiz/query/raceDetails.do", DETAILS).answer("/quiz/core/signCheck.do", "{" + OK + ",'signInfo':0}")
				.answer("/quiz/core/quizLogin.do", "{" + OK + "}")
				.answer("/quiz/core/moneyRcord.do", "{" + OK + ",'moneyRcord':{'account':'demo','receiveCurrency':500,'winningCurrency':20}}");
		long counts = sent("/quiz/core/moneyRcord.do");
		Activity host = host();
		ActivityTool.forwardTarget(host, GuessLiveZcDetailUI.class, new String[][] { { "Id", "9001" }, { "fixId", "77" } });
		ui = next(host);
		waitFor(() -> "520".equals(text(ui.getWindow().getDecorView(), R.id.tv_guess_footer_beans)) && sent("/quiz/core/moneyRcord.do") == counts + 2);
		// the count after check-in is 550
		assertEquals("+30", checkIn(ui, "{" + OK + ",'moneyRcord':{'account':'demo','receiveCurrency':530,'winningCurrency':20}}", 500));
	}

	@Test
	public void stakeUnderTenIsRaisedToTenAndNotSent() throws Exception {
		AppData.userData = new LoginBean();
		Dialog dialog = openBetDialog();
		bet(dialog, "5");

		assertEquals("", queries("/quiz/core/quizbet.do"));
		assertEquals("10", ((EditText) dialog.findViewById(R.id.editText_consume_beans)).getText().toString());
		assertEquals("最小投注猜豆为10个", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void guessWithoutUserOpensTheLogin() throws Exception {
		Dialog dialog = openBetDialog();
		load("Main");
		bet(dialog, "100");

		assertEquals("", queries("/quiz/core/quizbet.do"));
		assertTrue(dialog.isShowing());
		assertEquals("com.cysabex.widget.user.ui.login.LoginUI",
				shadowOf(ui).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void scoreOptionOfTheFirstOfTwoScoreSubjectsOffersItsOwnOdds() throws Exception {
		AppData.userData = new LoginBean();
		ListView list = openDetail("{" + OK + ",'frozen':'0','raceDetails':{'id':9001,'raceType':0,'status':1,'subjectList':["
				+ "{'id':51,'raceId':9001,'subjectName':'半场比分','subjectSn':1,'subjectKind':31,'subjectFlag':1,'subjectNum':3,'status':1,"
				+ "'optionList':[{'id':501,'subjectId':51,'optName':'3::1:0','odds':'6.00','subjectName':'半场比分'}]},"
				+ "{'id':52,'raceId':9001,'subjectName':'全场比分','subjectSn':2,'subjectKind':32,'subjectFlag':1,'subjectNum':3,'status':1,"
				+ "'optionList':[{'id':601,'subjectId':52,'optName':'3::2:0','odds':'9.00','subjectName':'全场比分'}]}]}}");
		View first = list.getAdapter().getView(0, null, list);
		list.getAdapter().getView(1, null, list);
		GridView wins = (GridView) first.findViewById(R.id.mGridView1);
		wins.performItemClick(wins.getAdapter().getView(0, null, wins), 0, 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editText_consume_beans)).setText("100");

		assertEquals(",猜对可得600", text(dialog.getWindow().getDecorView(), R.id.tv_possible_win_beans));
	}

	@Test
	public void leverageSubjectIsShownBesideTheOnlyOrdinarySubject() throws Exception {
		ListView list = openDetail("{" + OK + ",'frozen':'0','raceDetails':{'id':9001,'raceType':0,'status':1,'subjectList':["
				+ "{'id':31,'raceId':9001,'subjectName':'全场胜平负','subjectSn':1,'subjectKind':11,'subjectFlag':1,'subjectNum':3,'status':1,"
				+ "'optionList':[{'id':301,'subjectId':31,'optName':'全场主胜','odds':'1.85'}]},"
				+ "{'id':32,'raceId':9001,'subjectName':'杠杆胜平负','subjectSn':2,'subjectKind':11,'subjectFlag':16,'subjectNum':2,'status':1,"
				+ "'optionList':[{'id':311,'subjectId':32,'optName':'全场主胜','odds':'1.85'}]}]}}");

		assertEquals(2, list.getAdapter().getCount());
		assertEquals("2.杠杆胜平负", text(list.getAdapter().getView(1, null, list), R.id.tv_subject));
	}
}
