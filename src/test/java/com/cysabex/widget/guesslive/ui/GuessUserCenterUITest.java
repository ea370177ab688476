package com.cysabex.widget.guesslive.ui;

import static com.cysabex.widget.scorelive.ScoreTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.cysabex.widget.control.share.ShareManager;
import com.cysabex.widget.guesslive.utils.GuessAppDate;
import com.cysabex.widget.jiaoyisuo.ui.JiaoyisuoLiveChiCangUI;
import com.cysabex.widget.jiaoyisuo.ui.JiaoyisuoLiveGuaDanUI;
import com.cysabex.widget.scorelive.R;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.SharedDataTool;
import com.velteren.member.domain.LoginBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The guess user centre, opened by its uiKey as the host's pages do, and the screens its entries open. */
@RunWith(RobolectricTestRunner.class)
public class GuessUserCenterUITest {

	static final String OK = "'ro':{'respCode':'0000','respMesg':''}";
	static final String USER = "{" + OK + ",'giftCount':'2','useGiftCount':'1',"
			+ "'moneyRcord':{'account':'demo','rank':'8','receiveCurrency':120,'winningCurrency':30}}";

	GuessUserCenterUI center;

	@After
	public void logout() {
		AppData.userData = null;
		GuessAppDate.moneyrcordbean = null;
	}

	GuessUserCenterUI openCenter() throws Exception {
		start().answer("/quiz/core/moneyRcord.do", USER);
		Activity host = host();
		ActivityTool.forwardTarget(host, "uikey_guess_my");
		center = next(host);
		waitFor(() -> GuessAppDate.moneyrcordbean != null);
		return center;
	}

	/** Taps an entry of the centre and builds the screen it opens. */
	<T extends Activity> T tap(int entry) throws Exception {
		center.findViewById(entry).performClick();
		return next(center);
	}

	@Test
	public void centreShowsTheUsersBeansAndGifts() throws Exception {
		openCenter();

		assertEquals("demo", text(center.getWindow().getDecorView(), R.id.guessname));
		assertEquals("150", text(center.getWindow().getDecorView(), R.id.guessdoucount));
		assertEquals("1", text(center.getWindow().getDecorView(), R.id.guessjianged));
		assertEquals("2", text(center.getWindow().getDecorView(), R.id.guessjianging));
	}

	@Test
	public void myPulseListsTheReceivedBeans() throws Exception {
		openCenter();
		server.answer("/quiz/core/receiveRecord.do", "{" + OK + ",'currency':{'bet':'6','win':'4','task':'50'},"
				+ "'jcRecivePageResp':{'list':[{'id':1,'account':'demo','createTime':1765870200000,"
				+ "'currencyDiff':20,'actionType':2,'actionName':'每日登录'}]}}");
		GuessMyPulseUI ui = tap(R.id.layoutmypluse);
		ListView list = (ListView) ui.findViewById(R.id.mListView);
		waitFor(() -> list.getAdapter().getCount() > 2);

		String query = queries("/quiz/core/receiveRecord.do");
		assertTrue(query, query.contains("\"account\":\"demo\"") && query.contains("\"actionType\":99"));
		assertEquals("6", text(ui.getWindow().getDecorView(), R.id.veluseleft));
		assertEquals("50", text(ui.getWindow().getDecorView(), R.id.veluseright));
		assertEquals("每日登录", text(list.getAdapter().getView(1, null, list), R.id.guess_obtained));
	}

	@Test
	public void exchangeRecordListsTheGifts() throws Exception {
		openCenter();
		server.answer("/quiz/core/exchangeRecord.do", "{" + OK + ",'currency':80,'exchangePageResp':{'list':["
				+ "{'id':1,'account':'demo','giftName':'水杯','excCurrency':80,'excTime':1765870200000}]}}");
		GuessLiveExchangeRecordUI ui = tap(R.id.center_duihuanlist);
		ListView list = (ListView) ui.findViewById(R.id.mListView);
		waitFor(() -> list.getAdapter().getCount() > 2);

		assertEquals("80", text(ui.getWindow().getDecorView(), R.id.tv_have_exchanged_beans));
		assertEquals("30", text(ui.getWindow().getDecorView(), R.id.tv_can_exchanged_beans));
		assertEquals("水杯", text(list.getAdapter().getView(1, null, list), R.id.guess_obtained));
		assertEquals("-80", text(list.getAdapter().getView(1, null, list), R.id.guess_consumed));
	}

	@Test
	public void settingsSwitchTheOddsDefault() throws Exception {
		openCenter();
		GuessSettingUI ui = tap(R.id.center_set);
		ui.findViewById(R.id.checked_pl).performClick();

		assertEquals(1L, SharedDataTool.getSharedData(ui, "default_guess_all_odds", 0L));
		ui.findViewById(R.id.checked_pl).performClick();
		assertEquals(0L, SharedDataTool.getSharedData(ui, "default_guess_all_odds", 0L));
	}

	@Test
	public void shareScreenOffersThePlatforms() throws Exception {
		openCenter();
		AppData.userData = new LoginBean();
		AppData.userData.setRespCode("0000");
		AppData.userData.setSessionId("S-1");
		AcpConfig.S_acpShare = new ShareManager(); // as the host's MainActivity installs it
		GuessliveShareWinUI ui = tap(R.id.center_share);
		ui.findViewById(R.id.guess_live_share_but).performClick();

		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
	}

	@Test
	public void positionsListTheHeldOptions() throws Exception {
		openCenter();
		server.answer("/quiz/trade/queryUserData.do", "{" + OK + ",'pageData':{'pageNo':1,'totalPage':1,'list':["
				+ "{'id':7,'raceName':'曼联VS切尔西','optName':'主胜','totalAmount':'5','totalCostPrice':250,"
				+ "'lastAvgPrice':52,'marketValStr':'260','profitRate':4}]}}");
		JiaoyisuoLiveChiCangUI ui = tap(R.id.center_chiCang);
		ListView list = (ListView) ui.findViewById(R.id.mListView_chicang_fragment);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);

		assertEquals("曼联VS切尔西", text(list.getAdapter().getView(1, null, list), R.id.text_chicang_item_name_1));
		assertEquals("5", text(list.getAdapter().getView(1, null, list), R.id.text_chicang_item_name_number));
	}

	@Test
	public void pendingOrdersListTheOpenOrders() throws Exception {
		openCenter();
		server.answer("/quiz/trade/queryUserTradeData.do", "{" + OK + ",'pageData':{'pageNo':1,'totalPage':1,'list':["
				+ "{'id':9,'raceName':'曼联VS切尔西','optName':'客胜','amountBal':'3','tradeTypeDesc':'买入',"
				+ "'quotePrice':'48','totalAmount':3}]}}");
		JiaoyisuoLiveGuaDanUI ui = tap(R.id.center_guaDang);
		ListView list = (ListView) ui.findViewById(R.id.mListView_guadan_fragment);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);

		assertEquals("客胜", text(list.getAdapter().getView(1, null, list), R.id.text_guadan_item_name_saiguo));
		assertEquals("48", text(list.getAdapter().getView(1, null, list), R.id.text_guadan_item_name_quoted_price));
		assertEquals("买入", text(list.getAdapter().getView(1, null, list), R.id.text_guadan_item_name_tradTypeDesc));
	}
}
