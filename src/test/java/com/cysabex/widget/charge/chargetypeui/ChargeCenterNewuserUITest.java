package com.cysabex.widget.charge.chargetypeui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.main.R;
import com.cysabex.widget.main.DeskTestSupport;

import com.cydatix.pluginhost.callback.WebInvokeCallback;
import com.cydatix.pluginhost.config.HostConfig;
import com.cydatix.pluginhost.config.PluginUrls;
import com.cydatix.pluginhost.util.PluginFileUtil;
import com.cysabex.widget.charge.ChargeResources;
import com.ryg.dynamicload.internal.DLPluginManager;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.util.ActivityTool;
import com.velteren.member.domain.LoginBean;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The charge centre (uikey_user_charge): the charge ways the server offers, each starting its recharge. */
@RunWith(RobolectricTestRunner.class)
public class ChargeCenterNewuserUITest {

	private LocalServer server;

	@Before
	public void setUp() throws Exception {
		server = LocalServer.start();
		AcpConfig.useServerSetting();
		Application app = RuntimeEnvironment.getApplication();
		HostConfig.init(app);
		DLPluginManager.getInstance(app).setInvokeCallback(new WebInvokeCallback());
		PluginUrls.loadPlugin(app, PluginFileUtil.preparePluginFile(app, "Main"), "Main");
		LoginBean user = new LoginBean();
		user.setRespCode("0000");
		user.setSessionId("S-1");
		user.setName("张三");
		user.setCertNo("110101199001011234");
		user.setMobile("13800138000");
		AppData.userData = user;
	}

	@After
	public void tearDown() {
		AppData.userData = null;
		server.stop();
	}

	@Test
	public void theOfferedWaysAreListedAndACardChargeOpensItsScreen() throws Exception {
		server.answer("/member/checkout/chargeWays.do", "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"ok\"},\"chargeWaysList\":["
				+ "{\"chargeWayType\":\"106\",\"chargeWayDesc\":\"充值卡充值\",\"status\":\"0\"},"
				+ "{\"chargeWayType\":\"101\",\"chargeWayDesc\":\"支付宝网页支付\",\"status\":\"0\"}]}");
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityTool.forwardTarget(caller, "uikey_user_charge");
		Intent intent = shadowOf(caller).getNextStartedActivity();
		ChargeCenterNewuserUI ui = Robolectric.buildActivity(ChargeCenterNewuserUI.class, intent).setup().get();
		ListView list = ui.findViewById(ChargeResources.ResourceIds.chargeTypeList);
		for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		assertEquals(2, list.getAdapter().getCount());
		View cardRow = list.getAdapter().getView(0, null, list);
		cardRow.performClick();
		assertEquals(CardChargeUI.class.getName(), shadowOf(ui).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aWayWithoutATypeLeavesTheCentreUsable() throws Exception {
		server.answer("/member/checkout/chargeWays.do", "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"ok\"},\"chargeWaysList\":["
				+ "{\"chargeWayDesc\":\"活动充值\",\"status\":\"0\"},"
				+ "{\"chargeWayType\":\"106\",\"chargeWayDesc\":\"充值卡充值\",\"status\":\"0\"}]}");
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityTool.forwardTarget(caller, "uikey_user_charge");
		ChargeCenterNewuserUI ui = Robolectric.buildActivity(ChargeCenterNewuserUI.class, shadowOf(caller).getNextStartedActivity()).setup().get();
		ListView list = ui.findViewById(ChargeResources.ResourceIds.chargeTypeList);
		assertTrue(DeskTestSupport.idleUntil(() -> list.getAdapter() != null));
		list.getAdapter().getView(0, null, list).performClick();
		list.getAdapter().getView(1, null, list).performClick();
		assertEquals(CardChargeUI.class.getName(), shadowOf(ui).getNextStartedActivity().getComponent().getClassName());
	}

	private static final String CHECK_OUT = "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"ok\"},\"checkOut\":{\"chargeWayType\":\"%s\","
			+ "\"chargeWayDesc\":\"银行卡快捷\",\"bankName\":\"招商银行\",\"cardNo\":\"6222021234567890\",\"bankCardType\":\"1\",\"bankCode\":\"CMB\"}}";

	/** Lists this one charge way in the centre, taps it and opens the screen it starts. */
	private <T extends Activity> T openWay(String type, String desc, Class<T> screen) throws Exception {
		server.answer("/member/checkout/chargeWays.do", "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"ok\"},\"chargeWaysList\":["
				+ "{\"chargeWayType\":\"" + type + "\",\"chargeWayDesc\":\"" + desc + "\",\"status\":\"0\"}]}");
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityTool.forwardTarget(caller, "uikey_user_charge");
		ChargeCenterNewuserUI centre = Robolectric.buildActivity(ChargeCenterNewuserUI.class, shadowOf(caller).getNextStartedActivity()).setup().get();
		ListView list = centre.findViewById(ChargeResources.ResourceIds.chargeTypeList);
		assertTrue(DeskTestSupport.idleUntil(() -> list.getAdapter() != null));
		list.getAdapter().getView(0, null, list).performClick();
		return DeskTestSupport.follow(centre, screen);
	}

	private static String xml(String body) {
		return "<rss version=\"2.0\"><ro><respCode>" + body + "</rss>";
	}

	@Test
	public void aRefusedPrepaidCardOffersTheWayBackToTheCentre() throws Exception {
		CardChargeUI ui = openWay("106", "充值卡充值", CardChargeUI.class);
		server.answer("/member/cardcharge.do", xml("9999</respCode><respMesg>卡号或密码错误</respMesg></ro>"));
		((EditText) ui.findViewById(ChargeResources.ResourceIds.card_no)).setText("12345678901234567");
		((EditText) ui.findViewById(ChargeResources.ResourceIds.card_pwd)).setText("111122223333");
		DeskTestSupport.withText(ui.getWindow().getDecorView(), "立即充值").performClick();
		assertTrue(DeskTestSupport.seen(server), DeskTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
		assertTrue(server.lastRequest("/member/cardcharge.do").query.contains("cardNo=12345678901234567"));
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertNotNull(DeskTestSupport.withText(dialog, "卡号或密码错误"));
		dialog.findViewById(ChargeResources.ResourceIds.dialogPositiveButton).performClick();
		assertNotNull(DeskTestSupport.started(ui, ChargeCenterNewuserUI.class));
		assertTrue(ui.isFinishing());
	}

	@Test
	public void aUnionPayOrderIsHandedToThePluginAndStaysUnpaid() throws Exception {
		UnionPaypluginChargeUI ui = openWay("103", "银联插件", UnionPaypluginChargeUI.class);
		server.answer("/member/upomp.do", xml("0000</respCode><respMesg>ok</respMesg></ro><merchantId>M1</merchantId>"
				+ "<merchantOrderId>O-77</merchantOrderId><merchantOrderTime>20261216120000</merchantOrderTime><sign>S</sign>"));
		com.unionpay.upomp.lthj.a.a_2.lastRequest = null;
		((EditText) ui.findViewById(ChargeResources.ResourceIds.charge_amount)).setText("50");
		DeskTestSupport.withText(ui.getWindow().getDecorView(), "立即充值").performClick();
		assertTrue(DeskTestSupport.seen(server), DeskTestSupport.idleUntil(() -> com.unionpay.upomp.lthj.a.a_2.lastRequest != null));
		assertTrue(new String(com.unionpay.upomp.lthj.a.a_2.lastRequest.getByteArray("xml"), "UTF-8").contains("<merchantOrderId>O-77</merchantOrderId>"));
		assertTrue(server.lastRequest("/member/upomp.do").query.contains("amount=50"));
	}

	/** The bank-card way: the server names the card's charge way, which then runs. */
	private BankCardallChargeUI submitBankCard(String wayType) throws Exception {
		BankCardallChargeUI ui = openWay("110", "银行卡充值", BankCardallChargeUI.class);
		server.answer("/member/checkout/bankCharge.do", String.format(CHECK_OUT, wayType));
		((EditText) ui.findViewById(ChargeResources.ViewIds.bank_card_amount)).setText("100");
		((EditText) ui.findViewById(ChargeResources.ViewIds.bank_card_no)).setText("6222021234567890");
		DeskTestSupport.withText(ui.getWindow().getDecorView(), "立即充值").performClick();
		assertTrue(DeskTestSupport.idleUntil(() -> server.lastRequest("/member/checkout/bankCharge.do") != null));
		return ui;
	}

	/** The quick bank payment: the check-out answer is read (its card goes to the result screens) when ldCharge is asked. */
	private BankCardallChargeUI submitQuickBankPayment() throws Exception {
		BankCardallChargeUI ui = submitBankCard("104");
		assertTrue(DeskTestSupport.idleUntil(() -> server.lastRequest("/member/ldCharge.do") != null));
		return ui;
	}

	@Test
	public void aFailedQuickBankPaymentShowsTheErrorScreenWhichSearchesAgain() throws Exception {
		server.answer("/member/ldCharge.do", xml("0000</respCode><respMesg>ok</respMesg></ro><tradeNo>T1</tradeNo><merchantId>M1</merchantId>"));
		BankCardallChargeUI ui = submitQuickBankPayment();
		// the quick-pay plug-in answers: not paid
		ui.onActivityResult(10104, 88888, new Intent().putExtra("umpResultCode", "1001").putExtra("umpResultMessage", "未支付"));
		ChargeresultErrorUI error = DeskTestSupport.follow(ui, ChargeresultErrorUI.class);
		assertEquals("**** **** ****7890", ((TextView) error.findViewById(ChargeResources.ResourceIds.acp_charge_reslut_research_info_cardno)).getText().toString());
		int before = server.requests().size();
		error.findViewById(ChargeResources.ResourceIds.acp_charge_result_error_researchbtn).performClick();
		TextView info = error.findViewById(ChargeResources.ResourceIds.charge_result_research_info);
		assertTrue(DeskTestSupport.idleUntil(() -> info.getText().toString().startsWith("您的卡支持")));
		error.findViewById(ChargeResources.ResourceIds.acp_charge_result_subbtn).performClick();
		assertTrue(DeskTestSupport.idleUntil(() -> server.requests().size() > before + 1
				&& server.requests().get(server.requests().size() - 1).path.equals("/member/ldCharge.do")));
	}

	@Test
	public void aSearchThatFindsNoWayCanBeRunAgainForTheSameCard() throws Exception {
		BankCardallChargeUI ui = submitQuickBankPayment();
		ui.onActivityResult(10104, 88888, new Intent().putExtra("umpResultCode", "1001").putExtra("umpResultMessage", "未支付"));
		ChargeresultErrorUI error = DeskTestSupport.follow(ui, ChargeresultErrorUI.class);
		server.answer("/member/checkout/bankCharge.do", "{\"ro\":{\"respCode\":\"9999\",\"respMesg\":\"暂无可用的充值方式\"}}");
		View errorLayout = error.findViewById(ChargeResources.ResourceIds.acp_charge_error_layout);
		View research = error.findViewById(ChargeResources.ResourceIds.acp_charge_result_error_researchbtn);
		int before = server.requests().size();
		research.performClick();
		assertTrue(DeskTestSupport.idleUntil(() -> server.requests().size() > before && errorLayout.getVisibility() == View.VISIBLE));
		int again = server.requests().size();
		research.performClick();
		assertTrue(DeskTestSupport.idleUntil(() -> server.requests().size() > again));
		assertTrue(server.lastRequest("/member/checkout/bankCharge.do").query.contains("cardNo=6222021234567890"));
	}

	@Test
	public void aPaidQuickBankPaymentShowsTheAmountOnTheResultScreen() throws Exception {
		BankCardallChargeUI ui = submitQuickBankPayment();
		ui.onActivityResult(10104, 88888, new Intent().putExtra("umpResultCode", "0000"));
		ChargeresultOkUI ok = DeskTestSupport.follow(ui, ChargeresultOkUI.class);
		assertEquals("成功充值100元!", ((TextView) ok.findViewById(ChargeResources.ResourceIds.charge_result_ok_info)).getText().toString());
		ok.findViewById(ChargeResources.ResourceIds.acp_charge_result_ok_btn).performClick();
		assertTrue(ok.isFinishing());
	}

	@Test
	public void aBankTransferIsSubmittedWithTheCardTheServerNamed() throws Exception {
		BankCardallChargeUI card = submitBankCard("105");
		// Screens started earlier in the test are still queued, so the wait is for the bank-transfer one.
		Intent[] next = new Intent[1];
		assertTrue(DeskTestSupport.idleUntil(() -> (next[0] = DeskTestSupport.started(card, BankChargeUI.class)) != null));
		BankChargeUI ui = Robolectric.buildActivity(BankChargeUI.class, next[0]).setup().get();
		server.answer("/member/ylcharge.do", xml("9999</respCode><respMesg>银行维护中</respMesg></ro>"));
		((EditText) ui.findViewById(R.id.bank_chargeamount_editer)).setText("100");
		((EditText) ui.findViewById(R.id.bank_bankno_editer)).setText("6222021234567890");
		((EditText) ui.findViewById(R.id.bank_mobile_editer)).setText("13800138000");
		((EditText) ui.findViewById(R.id.card_province_editer)).setText("北京");
		((EditText) ui.findViewById(R.id.card_city_editer)).setText("北京");
		DeskTestSupport.withText(ui.getWindow().getDecorView(), "立即充值").performClick();
		// The progress dialog shows first; the answer's message replaces it.
		assertTrue(DeskTestSupport.seen(server), DeskTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& DeskTestSupport.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "银行维护中") != null));
	}

	@Test
	public void aBankTransferOpenedFromTheCentreWithoutACardIsSubmitted() throws Exception {
		BankChargeUI ui = openWay("105", "银行卡转账", BankChargeUI.class);
		server.answer("/member/ylcharge.do", xml("9999</respCode><respMesg>银行维护中</respMesg></ro>"));
		((EditText) ui.findViewById(R.id.bank_bankno_editer)).setText("6222021234567890");
		((EditText) ui.findViewById(R.id.bank_mobile_editer)).setText("13800138000");
		((EditText) ui.findViewById(R.id.card_province_editer)).setText("北京");
		((EditText) ui.findViewById(R.id.card_city_editer)).setText("北京");
		DeskTestSupport.withText(ui.getWindow().getDecorView(), "立即充值").performClick();
		assertTrue(DeskTestSupport.seen(server), DeskTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null
				&& DeskTestSupport.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "银行维护中") != null));
		assertTrue(server.lastRequest("/member/ylcharge.do").query.contains("6222021234567890"));
	}
}
