package com.cysabex.widget.betconfirm.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.cysabex.widget.bet.BetPlugin;
import com.cysabex.widget.bet.R;
import com.cysabex.widget.betjc.JcTestSupport;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
