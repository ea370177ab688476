package com.cysabex.widget.query.ui.querydetail.imp;

import static com.cysabex.widget.query.QueryTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.cysabex.widget.main.tool.ReservedTools;
import com.cysabex.widget.query.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HmDetailUITest {

	static final String GROUP = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"><channel>"
			+ "<respCode>0000</respCode><respMesg>成功</respMesg><planNo>H100</planNo><account>张三</account>"
			+ "<totalAmount>200</totalAmount><totalPart>200</totalPart><soldPart>150</soldPart><surplusPart>50</surplusPart>"
			+ "<process>75</process><joinedPerson>6</joinedPerson><planStatus>认购中</planStatus></channel></rss>";

	@Test
	public void showsTheGroupBuyAfterItsPlan() throws Exception {
		start().answer("/member/q/planContentDetail.do", DgDetailUITest.DETAIL.replace("P100", "H100"))
				.answer("/group/groupdetail.do", GROUP);
		// as CommonQueryAdapter opens it for a 合买 record
		ArrayList<String> record = new ArrayList<String>(Arrays.asList("认购中", "H100", "O1", "2", "101", "9", "", ""));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HmDetailUI.class).putStringArrayListExtra("CommonDetail", record);
		HmDetailUI ui = Robolectric.buildActivity(HmDetailUI.class, intent).setup().get();
		View root = ui.getWindow().getDecorView();
		waitFor(() -> text(root, R.id.fabhTv).length() > 0);
		assertNotNull(server.lastRequest("/group/groupdetail.do"));
		assertTrue(query("/group/groupdetail.do").contains("H100"));
		assertEquals("H100", text(root, R.id.fabhTv));
		assertEquals("2倍", text(root, R.id.mutipleTv));
		assertEquals("¥20", text(root, R.id.planMoneyTv));
	}

	@Test
	public void aFractionalProgressShowsOnTheBar() throws Exception {
		start().answer("/member/q/planContentDetail.do", DgDetailUITest.DETAIL.replace("P100", "H100"))
				.answer("/group/groupdetail.do", GROUP.replace("<process>75</process>", "<process>62.5%</process>"));
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		ReservedTools.gotoHM(host, "101", "H100", "O1");
		HmDetailUI ui = next(host);
		View root = ui.getWindow().getDecorView();
		waitFor(() -> text(root, R.id.fabhTv).length() > 0);
		assertEquals("62.5", text(root, R.id.progressTv));
		assertEquals(62, ((ProgressBar) root.findViewById(R.id.hmProgressBar)).getProgress());
	}

	@Test
	public void aTotalGoalsMatchWithoutAScoreShowsItsBetsAndOpensOnTap() throws Exception {
		start().answer("/member/q/planContentDetail.do", DgDetailUITest.DETAIL.replace("P100", "H100").replace("101", "4072")
				.replaceAll("<item>.*</item>", "<item><jsoncontent>{\"week\":\"周三\",\"matchNo\":\"001\",\"homeTeam\":\"曼联\","
						+ "\"guestTeam\":\"切尔西\",\"wholeScore\":\"取消\",\"betContent\":\"2,3\",\"spContent\":\"3.10,3.50\"}"
						+ "</jsoncontent></item>")).answer("/group/groupdetail.do", GROUP);
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		ReservedTools.gotoHM(host, "4072", "H100", "O1");
		HmDetailUI ui = next(host);
		View root = ui.getWindow().getDecorView();
		waitFor(() -> root.findViewById(R.id.betView) != null);
		View row = ((ViewGroup) root.findViewById(R.id.jjcContent)).getChildAt(0);
		assertEquals(2, ((ViewGroup) row.findViewById(R.id.betView)).getChildCount());
		row.findViewById(R.id.txtLine).performClick();
		assertEquals("投注内容:  2(3.10),3(3.50)", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialogMsg));
	}

	@Test
	public void cancellingThePlanSendsItAndShowsTheAnswer() throws Exception {
		start().answer("/member/q/planContentDetail.do", DgDetailUITest.DETAIL.replace("P100", "H100"))
				.answer("/group/groupdetail.do", GROUP).answer("/group/cancleGroupPlan.do", "<?xml version=\"1.0\" "
						+ "encoding=\"UTF-8\"?><rss version=\"2.0\"><channel><respCode>0000</respCode><respMesg>撤单成功</respMesg>"
						+ "</channel></rss>");
		// a 合买 notice opens it by its uiKey
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		ReservedTools.gotoHM(host, "101", "H100", "O1");
		HmDetailUI ui = next(host);
		View root = ui.getWindow().getDecorView();
		waitFor(() -> text(root, R.id.fabhTv).length() > 0);
		root.findViewById(R.id.cdBtn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.diaBtnRight).performClick();
		waitFor(() -> ui.isFinishing());
		assertTrue(query("/group/cancleGroupPlan.do").contains("planNo=H100"));
		assertEquals("撤单成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(ui.isFinishing());
	}
}
