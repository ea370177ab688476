package com.cysabex.widget.betconfirm.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cysabex.widget.bet.BetPlugin;
import com.cysabex.widget.bet.R;
import com.cysabex.widget.betjc.JcTestSupport;
import com.cysabex.widget.betjc.control.ui.zc.ZcCenterUI;
import com.velteren.common.domain.ParamBean;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** 发起合买, from the football confirm screen: the plan goes out with its content and the part the starter buys. */
@RunWith(RobolectricTestRunner.class)
public class HmStartUITest {

	@Test
	public void planIsLaunchedWithItsContentAndTheStartersPart() throws Exception {
		LocalServer server = BetPlugin.server();
		server.answer("/group/jcGroupPlan.do", JcTestSupport.betTaken());
		BetConfirmJjcUI confirm = JcTestSupport.zcConfirm(server);
		confirm.findViewById(R.id.btnHm).performClick();

		final HmStartUI start = BetPlugin.startNext(confirm);
		((EditText) start.findViewById(R.id.editRg)).setText("2");
		start.findViewById(R.id.btnSubmit).performClick();
		start.detailView.findViewById(R.id.btnCommit).performClick();
		BetPlugin.waitFor(() -> server.lastRequest("/group/jcGroupPlan.do") != null);

		String query = JcTestSupport.query(server, "/group/jcGroupPlan.do");
		assertTrue(query, query.contains("soldPart=2") && query.contains("gameId=4077") && query.contains("amount=2"));
		String content = query.replaceAll(".*&content=([^&]*).*", "$1");
		assertEquals("261216001(3-1.85){4076}|261216002(3-2.15){4076}==1,1",
				new String(Base64.getDecoder().decode(content), StandardCharsets.UTF_8));
	}

	@Test
	public void descriptionOfABonusPlanReachesTheServerWhole() throws Exception {
		LocalServer server = BetPlugin.server();
		server.answer("/bet/betUpload.do", JcTestSupport.betTaken());
		BetConfirmJjcUI confirm = JcTestSupport.zcConfirm(server, R.id.bet_item_rq_fu);
		confirm.findViewById(R.id.tvJjyh).performClick();
		BonusAdvanceUI bonus = BetPlugin.startNext(confirm);
		bonus.findViewById(R.id.tvPjyh).performClick();
		bonus.findViewById(R.id.viewHm).performClick();

		final HmStartUI start = BetPlugin.startNext(bonus);
		((EditText) start.findViewById(R.id.editRg)).setText("2");
		((EditText) start.findViewById(R.id.editDesc)).setText("A&B 1+1=2");
		start.findViewById(R.id.btnSubmit).performClick();
		start.detailView.findViewById(R.id.btnCommit).performClick();
		BetPlugin.waitFor(() -> server.lastRequest("/bet/betUpload.do") != null);

		String introduce = server.lastRequest("/bet/betUpload.do").body.replaceAll(".*&introduce=([^&]*).*", "$1");
		assertEquals("A&B 1+1=2", URLDecoder.decode(URLDecoder.decode(introduce, "UTF-8"), "UTF-8"));
	}

	@Test
	public void twoInOnePlanLaunchedAgainAfterARefusalStaysMixed() throws Exception {
		LocalServer server = BetPlugin.server();
		server.answer("/group/jcGroupPlan.do", "<rss version=\"2.0\"><respCode>9999</respCode><respMesg>系统繁忙</respMesg></rss>");
		server.answer("/support/zcmatchlist.do", JcTestSupport.matchList(JcTestSupport.zcMatch("001", "1.85"), JcTestSupport.zcMatch("002", "2.15")));
		BetPlugin.login("100");
		BetPlugin.load();
		ZcCenterUI zc = BetPlugin.open("uikey_bet_jczq", new Intent().putExtra("param_lottery", new ParamBean("407", "JCZQ2X1")));
		final View root = zc.getWindow().getDecorView();
		BetPlugin.waitFor(() -> JcTestSupport.matches(root) != null && JcTestSupport.matches(root).getGroupCount() > 0);
		for (int i = 0; i < 2; i++) {
			JcTestSupport.matches(root).getChildView(0, i, false, null, (ViewGroup) root).findViewById(R.id.bet_item_0).performClick();
		}
		zc.findViewById(R.id.btn_bet).performClick();
		BetConfirmJjcUI confirm = BetPlugin.startNext(zc);
		confirm.findViewById(R.id.btnHm).performClick();

		final HmStartUI start = BetPlugin.startNext(confirm);
		((EditText) start.findViewById(R.id.editRg)).setText("2");
		final long before = plansSent(server);
		for (int i = 1; i <= 2; i++) {
			final int sent = i;
			// A repeat within the app's 5-second window is refused; the user launches again after it.
			while (start.betTool.isBetweenTime) {
				Thread.sleep(100);
			}
			start.findViewById(R.id.btnSubmit).performClick();
			start.detailView.findViewById(R.id.btnCommit).performClick();
			BetPlugin.waitFor(() -> plansSent(server) == before + sent);
		}

		assertEquals(before + 2, plansSent(server));
		String query = JcTestSupport.query(server, "/group/jcGroupPlan.do");
		assertTrue(query, query.contains("spfHt=1") && query.contains("gameId=4077"));
	}

	private static long plansSent(LocalServer server) {
		return server.requests().stream().filter(r -> r.path.equals("/group/jcGroupPlan.do")).count();
	}
}
