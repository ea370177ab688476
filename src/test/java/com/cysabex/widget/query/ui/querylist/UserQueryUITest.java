package com.cysabex.widget.query.ui.querylist;

import static com.cysabex.widget.query.QueryTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cydatix.pluginhost.config.HostConfig;
import com.cydatix.pluginhost.config.PluginUrls;
import com.cydatix.pluginhost.util.PluginFileUtil;
import com.cysabex.widget.query.R;
import com.cysabex.widget.query.ui.querydetail.imp.ChaseDetailUI;
import com.cysabex.widget.query.ui.querydetail.imp.DgDetailUI;
import com.cysabex.widget.query.ui.querydetail.imp.HmDetailUI;
import com.cysabex.widget.query.ui.querylist.base.BaseQueryFragment;
import com.cysabex.widget.user.ui.login.LoginUI;
import com.velteren.common.util.ActivityTool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UserQueryUITest {

	static String record(String planNo, String orderType) {
		return "{'orderNo':'O" + planNo + "','orderId':'9','orderStatus':'2','orderStatusDesc':'出票成功','winStatus':'0',"
				+ "'winStatusDesc':'未开奖','gameId':'101','game':'双色球','issueNo':'2016145','planNo':'" + planNo
				+ "','orderType':'" + orderType + "','amount':'20.00','account':'张三','time':'2026-12-15 10:00'}";
	}

	static String page(String planNo) {
		return "{'ro':{'respCode':'0000'},'resp':{'pageNo':1,'totalPage':2,'list':[" + record(planNo, "0") + "]}}";
	}

	UserQueryUI ui;
	ListView list;

	@Before
	public void open() throws Exception {
		start().answer("/v2/member/q/queryAll.do", page("P100"));
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityTool.forwardTarget(host, "uikey_user_query");
		ui = next(host);
		list = (ListView) ui.fragments[0].getView().findViewById(R.id.lvQuery);
		waitFor(() -> list.getAdapter().getCount() > 0);
	}

	@Test
	public void listsTheRecordsOfTheLastThreeMonths() throws Exception {
		String query = query("/v2/member/q/queryAll.do");
		assertTrue(query, query.contains("\"dateInterval\":\"90\"") && query.contains("\"pn\":1"));
		View record = row(list, 0);
		assertEquals("双色球", text(record, R.id.tvCZ));
		assertEquals("16145", text(record, R.id.tvTerm));
		assertEquals("P100", text(record, R.id.tvPlanNO));
	}

	@Test
	public void eachKindOfOrderOpensItsOwnDetailScreen() throws Exception {
		server.answer("/v2/member/q/queryAll.do", "{'ro':{'respCode':'0000'},'resp':{'list':[" + record("P1", "0") + ","
				+ record("P2", "4") + "," + record("P3", "2") + "]}}");
		BaseQueryFragment all = ui.fragments[0];
		all.onHeaderRefresh(all.pullToRefreshView);
		waitFor(() -> list.getAdapter().getCount() == 3);
		Class<?>[] screens = { DgDetailUI.class, HmDetailUI.class, ChaseDetailUI.class };
		for (int i = 0; i < 3; i++) {
			row(list, i).performClick();
			Intent next = shadowOf(ui).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			// the kind marker BaseDetailUI reads: 1 代购, 2 合买, 3 追号
			ArrayList<String> detail = next.getStringArrayListExtra("CommonDetail");
			assertEquals("P" + (i + 1), detail.get(1));
			assertEquals(String.valueOf(i + 1), detail.get(3));
		}
	}

	@Test
	public void theTitleMenuSwitchesToTheBoughtForYouRecords() throws Exception {
		server.answer("/v2/member/q/plan.do", "{'ro':{'respCode':'0000'},'resp':{'list':[{'type':'大乐透','term':'2016144',"
				+ "'gameId':'201','planNo':'D300','orderNo':'O3','orderStatus':'出票成功','winStatus':'未中奖','amount':'6.00',"
				+ "'account':'张三','time':'2026-12-14 09:00'}]}}");
		ui.titleQuery.viewCenter.performClick();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		GridView items = (GridView) menu.getContentView().findViewById(R.id.gvPop);
		items.performItemClick(null, 1, 1); // 代购查询
		ListView dg = (ListView) ui.fragments[1].getView().findViewById(R.id.lvQuery);
		waitFor(() -> dg.getAdapter().getCount() > 0);
		assertTrue(ui.fragments[1].isVisible());
		assertFalse(ui.fragments[0].isVisible());
		assertTrue(query("/v2/member/q/plan.do").contains("\"dateInterval\":\"90\""));
		assertEquals("大乐透", text(row(dg, 0), R.id.tvCZ));
		assertEquals("D300", text(row(dg, 0), R.id.tvPlanNO));
	}

	@Test
	public void aTabQueriesItsOwnStatusAndThePullUpLoadsTheNextPage() throws Exception {
		server.answer("/v2/member/q/queryAll.do", page("P200"));
		GridView tabs = (GridView) ui.fragments[0].getView().findViewById(R.id.tabGridView_ALL);
		tabs.getChildAt(2).findViewById(R.id.itemBtn).performClick(); // 待开奖
		waitFor(() -> list.getAdapter().getCount() > 0 && text(row(list, 0), R.id.tvPlanNO).equals("P200"));
		String query = query("/v2/member/q/queryAll.do");
		assertTrue(query, query.contains("\"winStatus\":1") && query.contains("\"orderStatus\":3"));
		assertEquals(1, list.getAdapter().getCount());

		server.answer("/v2/member/q/queryAll.do", page("P201"));
		BaseQueryFragment all = ui.fragments[0];
		all.onFooterRefresh(all.pullToRefreshView);
		waitFor(() -> list.getAdapter().getCount() > 1);
		assertTrue(query("/v2/member/q/queryAll.do").contains("\"pn\":2"));
		assertEquals("P201", text(row(list, 1), R.id.tvPlanNO));
	}

	@Test
	public void aPullUpThatFailedAsksForTheSamePageAgain() throws Exception {
		server.answer("/v2/member/q/queryAll.do", "{'ro':{'respCode':'9999'}}");
		BaseQueryFragment all = ui.fragments[0];
		all.onFooterRefresh(all.pullToRefreshView);
		waitFor(() -> "网络连接错误，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(query("/v2/member/q/queryAll.do").contains("\"pn\":2"));

		server.answer("/v2/member/q/queryAll.do", page("P201"));
		all.onFooterRefresh(all.pullToRefreshView);
		waitFor(() -> list.getAdapter().getCount() > 1);
		assertTrue(query("/v2/member/q/queryAll.do").contains("\"pn\":2"));
		assertEquals("P201", text(row(list, 1), R.id.tvPlanNO));
	}

	@Test
	public void anExpiredLoginOpensTheLoginScreenOnce() throws Exception {
		HostConfig.init(ui.getApplicationContext());
		PluginUrls.loadPlugin(ui, PluginFileUtil.preparePluginFile(ui.getApplicationContext(), "Main"), "Main");
		server.answer("/v2/member/q/queryAll.do", "{'ro':{'respCode':'1111'}}");
		BaseQueryFragment all = ui.fragments[0];
		all.onHeaderRefresh(all.pullToRefreshView);
		ArrayList<String> opened = new ArrayList<String>();
		waitFor(() -> shadowOf(ui).peekNextStartedActivity() != null);
		for (Intent next; (next = shadowOf(ui).getNextStartedActivity()) != null;) {
			opened.add(next.getComponent().getClassName());
		}
		assertEquals(Arrays.asList(LoginUI.class.getName()), opened);
	}
}
