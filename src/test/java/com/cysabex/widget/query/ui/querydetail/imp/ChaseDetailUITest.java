package com.cysabex.widget.query.ui.querydetail.imp;

import static com.cysabex.widget.query.QueryTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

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
public class ChaseDetailUITest {

	static final String CHASE = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"><channel>"
			+ "<respCode>0000</respCode><respMesg>成功</respMesg><type>双色球</type><typeId>101</typeId>"
			+ "<playType>普通投注</playType><amount>40</amount><finishCount>1</finishCount><issueCount>2</issueCount>"
			+ "<totalPrize>0</totalPrize><chaseStatus>追号中</chaseStatus><content>01,02,03,04,05,06|07</content>"
			+ "<item><term>2016145</term><multiple>1</multiple><result>01,05,12,19,25,33|07</result><status>未中奖</status>"
			+ "<orderNo>O1</orderNo></item>"
			+ "<item><term>2016146</term><multiple>1</multiple><status>待追</status></item></channel></rss>";

	@Test
	public void showsTheChaseAndItsIssues() throws Exception {
		start().answer("/member/q/chaseview.do", CHASE);
		// as CommonQueryAdapter opens it for a 追号 record
		ArrayList<String> record = new ArrayList<String>(Arrays.asList("追号中", "C100", "", "3", "101"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChaseDetailUI.class).putStringArrayListExtra("CommonDetail", record);
		ChaseDetailUI ui = Robolectric.buildActivity(ChaseDetailUI.class, intent).setup().get();
		View root = ui.getWindow().getDecorView();
		waitFor(() -> text(root, R.id.fabhTv).length() > 0);
		assertTrue(query("/member/q/chaseview.do").contains("planNo=C100"));
		assertEquals("方案编号:C100", text(root, R.id.fabhTv));
		assertEquals("40", text(root, R.id.chaseMoneyTv));
		assertEquals("追号中", text(root, R.id.chasedMoneyTv));
		// one row an issue
		assertEquals(2, ((LinearLayout) root.findViewById(R.id.chaseContent)).getChildCount());
	}

	@Test
	public void stoppingTheChaseSendsItAndShowsTheAnswer() throws Exception {
		start().answer("/member/q/chaseview.do", CHASE.replace("追号中", "正在追号")).answer("/member/q/cancleplan.do",
				CHASE.replace("追号中", "追号撤消"));
		// a 追号 notice opens it by its uiKey
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		ReservedTools.gotoZH(host, "101", "C100");
		ChaseDetailUI ui = next(host);
		View root = ui.getWindow().getDecorView();
		waitFor(() -> text(root, R.id.fabhTv).length() > 0);
		View stop = root.findViewById(R.id.stopChasing);
		assertEquals(View.VISIBLE, stop.getVisibility());
		stop.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.diaBtnRight).performClick();
		waitFor(() -> "追号撤消".equals(text(root, R.id.chaseStatusTv)));
		assertTrue(query("/member/q/cancleplan.do").contains("planNo=C100"));
		assertEquals("取消追号成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("未中奖", text(root, R.id.chasedMoneyTv));
		assertEquals(View.GONE, stop.getVisibility());
	}
}
