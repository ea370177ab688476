package com.cysabex.widget.kj.ui.jjc;

import static com.cysabex.widget.kj.KjTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.cysabex.widget.kj.R;
import com.cysabex.widget.kj.ui.KJListUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SfcKjCenterUITest {

	static String teams() {
		StringBuilder sb = new StringBuilder();
		for (int i = 1; i <= 14; i++) {
			sb.append("{'hometeam':'主").append(i).append("','guestteam':'客").append(i)
					.append("','finalScore':'2:1','finalresult':'3'},");
		}
		return sb.toString();
	}

	static final String DETAIL = "{'ro':{'respCode':'0000'},'open':{'gameId':'401','issueNo':'26180','openTime':'2026-12-15',"
			+ "'amount':'30000000','pairAmount':'12000000','prizePool':'5000000','prevprizepool':'4000000',"
			+ "'prize':'3,3,3,3,3,3,3,3,3,3,3,3,3,3','secondprize':'12','teams':[" + teams() + "]},"
			+ "'gameIssuePrizeList':[{'prizeLevel':'一等奖','win':3,'prize':500000},{'prizeLevel':'二等奖','win':40,'prize':12000},"
			+ "{'prizeLevel':'任九','win':500,'prize':800}]}";

	static final String PASS = "{'ro':{'respCode':'0000'},'planPage':{'list':[{'planNo':'P1','winStatusId':'2','passancount':'2',"
			+ "'account':'张三','score':'jin_guan_2','selectType':'1','betCount':'8','passnMinusoneCount':'3','hitNumber':'13',"
			+ "'prize':'1200.00','orderType':'合买'}]}}";

	@Test
	public void showsTheDrawAndItsPassListAndOpensAPlan() throws Exception {
		start().answer("/support/open.do", "{'ro':{'respCode':'0000'},'kgListPage':{'list':[{'gameId':'401','issueNo':'26180'}]}}")
				.answer("/support/opendetail.do", DETAIL).answer("/support/winStatPass.do", PASS);
		// as KJListUI opens it for 胜负彩
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SfcKjCenterUI.class)
				.putExtra(KJListUI.G_KJ_LOTTERY_KEY, "401").putExtra(KJListUI.G_KJ_TERM_KEY, "26180");
		SfcKjCenterUI ui = Robolectric.buildActivity(SfcKjCenterUI.class, intent).setup().get();
		View root = ui.getWindow().getDecorView();
		ListView plans = (ListView) root.findViewById(R.id.lv_KJ);
		ListView levels = (ListView) root.findViewById(R.id.lvSZCKJDetail);
		waitFor(() -> plans.getAdapter().getCount() > 0 && levels.getAdapter() != null);
		assertTrue(query("/support/winStatPass.do").contains("\"issueNo\":\"26180\""));

		// 开奖详情 tab
		assertEquals("26180", text(root, R.id.tv_KJ_Term));
		assertEquals("30000000元", text(root, R.id.tvSalesTotal));
		assertEquals("5000000元", text(root, R.id.tvPrizePool));
		assertEquals(15, ((GridView) root.findViewById(R.id.gvTeamInfo)).getAdapter().getCount());
		assertEquals("一等奖", text(row(levels, 0), R.id.JiangXiang));
		assertEquals("命中14场", text(row(levels, 0), R.id.tvZj_condition));
		// 过关统计 tab
		GridView tabs = (GridView) root.findViewById(R.id.tabbtn_gv);
		tabs.getChildAt(1).findViewById(R.id.tab_tv).performClick();
		assertEquals(1, ((android.support.v4.view.ViewPager) root.findViewById(R.id.scoreViewPager)).getCurrentItem());
		assertEquals("3,3,3,3,3,3,3,3,3,3,3,3,3,3", text(root, R.id.tvPrize));
		View plan = row(plans, 0);
		assertEquals("1", text(plan, R.id.tvNo));
		assertEquals("张三", text(plan, R.id.tvAccount));
		plans.performItemClick(plan, 0, 0);
		Intent next = shadowOf(ui).getNextStartedActivity();
		assertEquals(PassDetailUI.class.getName(), next.getComponent().getClassName());
		assertEquals("P1", next.getStringExtra(PassListUI.G_PLAN_NUMBER));
		assertEquals(14, ((java.util.List<?>) next.getSerializableExtra(PassListUI.G_SFC_TEAMS)).size());
	}

	/** The screen that the system re-creates (the phone turned) shows the draw and its prizes again. */
	@Test
	public void theReCreatedScreenShowsTheDrawAgain() throws Exception {
		start().answer("/support/open.do", "{'ro':{'respCode':'0000'},'kgListPage':{'list':[{'gameId':'401','issueNo':'26180'}]}}")
				.answer("/support/opendetail.do", DETAIL).answer("/support/winStatPass.do", PASS);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SfcKjCenterUI.class)
				.putExtra(KJListUI.G_KJ_LOTTERY_KEY, "401").putExtra(KJListUI.G_KJ_TERM_KEY, "26180");
		ActivityController<SfcKjCenterUI> center = Robolectric.buildActivity(SfcKjCenterUI.class, intent).setup();
		center.recreate();
		View root = center.get().getWindow().getDecorView();
		waitFor(() -> "30000000元".equals(text(root, R.id.tvSalesTotal)) && !"".equals(text(root, R.id.tvPrize)));
		assertEquals("30000000元", text(root, R.id.tvSalesTotal));
		assertEquals("3,3,3,3,3,3,3,3,3,3,3,3,3,3", text(root, R.id.tvPrize));
	}
}
