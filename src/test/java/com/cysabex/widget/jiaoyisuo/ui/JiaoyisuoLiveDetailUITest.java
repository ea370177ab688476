package com.cysabex.widget.jiaoyisuo.ui;

import static com.cysabex.widget.scorelive.ScoreTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.cysabex.widget.guesslive.ui.GuessLiveQuizRecord;
import com.cysabex.widget.scorelive.R;
import com.velteren.common.domain.AppData;
import com.velteren.common.util.ActivityTool;
import com.velteren.member.domain.LoginBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JiaoyisuoLiveDetailUITest {

	static final String TRADE = "{'ro':{'respCode':'0000','respMesg':''},'tradeInfo':{'isMatchStarted':0,"
			+ "'quizRace':{'id':9001,'raceType':1,'homeTeam':'曼联','guestTeam':'切尔西','wholescore':'1:0',"
			+ "'status':0,'matchStatus':1,'startedMinutes':'35'},"
			+ "'buyTradeTapeList':[],'sellTradeTapeList':[],'avgPriceList':[],"
			+ "'tradeOptList':[{'id':401,'optName':'主胜'},{'id':402,'optName':'客胜'}]}}";

	static final String DEALS = "{'ro':{'respCode':'0000','respMesg':''},'pageData':{'pageNo':1,'totalPage':1,'list':["
			+ "{'id':3,'subjectName':'全场胜平负','optName':'主胜','orderType':1,'desc':'已涨','totalPrice':1000,"
			+ "'tradeTime':'12-16 20:40','pairAmount':20,'pairPrice':50}]}}";

	@After
	public void logout() {
		AppData.userData = null;
	}

	/** Opens the exchange as the H5 page jc/trade.do hands on to the native screen. */
	JiaoyisuoLiveDetailUI open() throws Exception {
		start().answer("/quiz/trade/tradeIndex.do", TRADE);
		Activity host = host();
		ActivityTool.forwardTarget(host, "uikey_guess_jys", new String[][] { { "raceId", "9001" }, { "subjectId", "31" } });
		JiaoyisuoLiveDetailUI ui = next(host);
		waitFor(() -> "曼联".equals(text(ui.getWindow().getDecorView(), R.id.tv_left_team_name)));
		return ui;
	}

	static void login() {
		AppData.userData = new LoginBean();
		AppData.userData.setRespCode("0000");
		AppData.userData.setSessionId("S-1");
	}

	@Test
	public void exchangeShowsTheRaceOfTheTradedSubject() throws Exception {
		View screen = open().getWindow().getDecorView();

		String query = queries("/quiz/trade/tradeIndex.do");
		assertTrue(query, query.contains("\"raceId\":\"9001\"") && query.contains("\"subjectId\":\"31\""));
		assertEquals("曼联", text(screen, R.id.tv_left_team_name));
		assertEquals("切尔西", text(screen, R.id.tv_right_team_name));
	}

	@Test
	public void buyOrderSendsTheOptionAndAmount() throws Exception {
		login();
		JiaoyisuoLiveDetailUI ui = open();
		server.answer("/quiz/trade/saveOrder.do", "{'ro':{'respCode':'0000','respMesg':'委托成功'}}");
		ui.findViewById(R.id.btn_guess_footer_1).performClick();
		View order = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((EditText) order.findViewById(R.id.editext_zc_buy_price)).setText("50");
		((EditText) order.findViewById(R.id.edit_zc_buy_number)).setText("20");
		order.findViewById(R.id.btn_zc_buy_ok).performClick();
		waitFor(() -> server.lastRequest("/quiz/trade/saveOrder.do") != null);

		String query = queries("/quiz/trade/saveOrder.do");
		assertTrue(query, query.contains("\"optId\":401") && query.contains("\"orderType\":1")
				&& query.contains("\"totalAmount\":20"));
	}

	@Test
	public void tradeRecordsListTheDeals() throws Exception {
		login();
		JiaoyisuoLiveDetailUI ui = open();
		server.answer("/quiz/trade/queryDealData.do", DEALS);
		Thread.sleep(1100); // past the 1 s double-tap guard
		ui.findViewById(R.id.relative_jilu).performClick();
		GuessLiveQuizRecord records = next(ui);
		ListView list = (ListView) records.findViewById(R.id.mListView_jilu);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);

		assertEquals("主胜", text(list.getAdapter().getView(1, null, list), R.id.tv_trade_my_answer));
	}

	@Test
	public void pendingOrdersAnsweredWithAnErrorLeaveTheScreenEmpty() throws Exception {
		login();
		JiaoyisuoLiveDetailUI ui = open();
		server.answer("/quiz/trade/queryUserTradeData.do", "{'ro':{'respCode':'0001','respMesg':'会话失效'}}");
		Thread.sleep(1100); // past the 1 s double-tap guard
		ui.findViewById(R.id.relative_guadan).performClick();
		JiaoyisuoLiveGuaDanUI orders = next(ui);
		waitFor(() -> orders.findViewById(R.id.mProgress_guadan_fragment) != null
				&& orders.findViewById(R.id.mProgress_guadan_fragment).getVisibility() == View.GONE);

		assertEquals(View.GONE, orders.findViewById(R.id.mProgress_guadan_fragment).getVisibility());
		ListView list = (ListView) orders.findViewById(R.id.mListView_guadan_fragment);
		assertEquals(0, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
	}
}
