package com.cysabex.widget.query.ui.querydetail.imp;

import static com.cysabex.widget.query.QueryTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cysabex.widget.bet.BetPlugin;
import com.cysabex.widget.betconfirm.ui.act.BetConfirmSzGpcUI;
import com.cysabex.widget.main.tool.ReservedTools;
import com.cysabex.widget.query.R;
import com.velteren.bet.domain.SzcBetItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DgDetailUITest {

	static final String DETAIL = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"><channel><respCode>0000</respCode>"
			+ "<respMesg>成功</respMesg><gameId>101</gameId><type>双色球</type><term>2016145</term><planNo>P100</planNo>"
			+ "<orderNo>O1</orderNo><amount>20</amount><multiple>2</multiple><originator>张三</originator>"
			+ "<open>01,05,12,19,25,33|07</open><openTime>2016-12-15 21:15</openTime><winStatus>未中奖</winStatus>"
			+ "<winStatusId>2</winStatusId><item><content>01,02,03,04,05,06|07</content><betType>单式</betType>"
			+ "<betCount>1</betCount></item></channel></rss>";

	@Test
	public void showsTheBoughtPlanOfARecord() throws Exception {
		start().answer("/member/q/planContentDetail.do", DETAIL);
		// as CommonQueryAdapter opens it for a 代购 record
		ArrayList<String> record = new ArrayList<String>(Arrays.asList("出票成功", "P100", "O1", "1", "101", "9"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DgDetailUI.class).putStringArrayListExtra("CommonDetail", record);
		DgDetailUI ui = Robolectric.buildActivity(DgDetailUI.class, intent).setup().get();
		waitFor(() -> ui.detailBean != null);
		String query = query("/member/q/planContentDetail.do");
		assertTrue(query, query.contains("planNo=P100") && query.contains("orderNo=O1"));
		View root = ui.getWindow().getDecorView();
		assertEquals("方案编号：P100", text(root, R.id.fabhTv));
		assertEquals("20", text(root, R.id.planAmountTv));
		assertEquals("2倍", text(root, R.id.mutipleTv));
		assertEquals("未中奖", text(root, R.id.awardTv));
	}

	/** The detail of a 代购 notice, opened by its uiKey, its plan answered with this XML. */
	static DgDetailUI open(String detail) throws Exception {
		start().answer("/member/q/planContentDetail.do", detail);
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		ReservedTools.gotoDG(host, "101", "P100", "O1");
		DgDetailUI ui = next(host);
		waitFor(() -> ui.detailBean != null);
		return ui;
	}

	@Test
	public void theRedPlanPkLinkOpensItsPageWithItsTitle() throws Exception {
		DgDetailUI ui = open(DETAIL.replace("<gameId>", "<pkStatus>1</pkStatus><gameId>"));
		ui.findViewById(R.id.hotPK).performClick();
		Intent page = shadowOf(ui).getNextStartedActivity();
		assertEquals("com.cysabex.widget.control.webview.WebviewUI", page.getComponent().getClassName());
		assertEquals("红单pk", page.getStringExtra("uiName"));
		assertTrue(page.getStringExtra("url").endsWith("/t/act2615.do?vt=5"));
	}

	@Test
	public void continueBettingTakesThePlansNumbersToTheConfirmScreen() throws Exception {
		BetPlugin.load();
		DgDetailUI ui = open(DETAIL.replace("<betType>", "<planType>101</planType><betType>"));
		ui.findViewById(R.id.continueBuy2).performClick();
		Intent confirm = shadowOf(ui).getNextStartedActivity();
		assertEquals(BetConfirmSzGpcUI.class.getName(), confirm.getComponent().getClassName());
		ArrayList<?> bets = (ArrayList<?>) confirm.getSerializableExtra("betitemlist_lottery");
		SzcBetItemBean bet = (SzcBetItemBean) bets.get(0);
		assertEquals(1, bets.size());
		assertEquals("105", bet.playType);
		assertEquals(1, bet.zhu);
	}
}
