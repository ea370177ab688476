package com.cysabex.widget.matchcenter.fragment;

import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.findInLists;
import static com.cysabex.widget.matchcenter.MatchCenterTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cysabex.widget.main.DeskTestSupport;
import com.cysabex.widget.matchcenter.MatchCenterTestSupport;
import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.ServerTest;
import com.cysabex.widget.matchcenter.ui.MatchDetailUI;
import com.cysabex.widget.matchcenter.ui.PublishOpinionUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The opinions tab (观点) of a match's detail, and publishing an opinion from it. */
@RunWith(RobolectricTestRunner.class)
public class MatchOpinionFragmentTest extends ServerTest {

	private static final String OPINIONS = "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"\"},\"snsMsgData\":{\"pageNo\":1,\"pageSize\":10,\"totalPage\":1,"
			+ "\"list\":[{\"id\":8801,\"author\":\"老球迷\",\"content\":\"曼城两球小胜\",\"publishTime\":\"5分钟前\","
			+ "\"view\":{\"hostTeamName\":\"曼城\",\"awayTeamName\":\"阿森纳\",\"fcst\":3}}]}}";

	@Test
	public void theTabLoadsTheMatchsOpinionsWhenItOpens() throws Exception {
		MatchDetailUI ui = MatchCenterTestSupport.openMatchDetail(server, "match_info.json", 1, "/sns/member/getViewPoint.do", OPINIONS);
		View root = ui.getWindow().getDecorView();
		waitFor(() -> findInLists(root, "老球迷") != null);
		assertNotNull(findInLists(root, "老球迷"));
		assertTrue(server.lastRequest("/sns/member/getViewPoint.do").query.contains("974912"));
	}

	@Test
	public void anOpinionWithAnotherForecastIsListedToo() throws Exception {
		MatchDetailUI ui = MatchCenterTestSupport.openMatchDetail(server, "match_info.json", 1, "/sns/member/getViewPoint.do",
				OPINIONS.replace("\"fcst\":3", "\"fcst\":2"));
		View root = ui.getWindow().getDecorView();
		waitFor(() -> findInLists(root, "老球迷") != null);
		assertNotNull(findInLists(root, "老球迷"));
	}

	@Test
	public void aLoggedInUserPublishesAnOpinion() throws Exception {
		DeskTestSupport.login();
		MatchDetailUI ui = MatchCenterTestSupport.openMatchDetail(server, "match_info.json", 1);
		View root = ui.getWindow().getDecorView();
		waitFor(() -> root.findViewById(R.id.btn_publish_opinion) != null);
		root.findViewById(R.id.btn_publish_opinion).performClick();
		Intent next = shadowOf(ui).getNextStartedActivity();
		assertEquals(PublishOpinionUI.class.getName(), next.getComponent().getClassName());
		PublishOpinionUI publish = Robolectric.buildActivity(PublishOpinionUI.class, next).setup().get();
		server.answer("/sns/member/saveViewPoint.do", MatchCenterTestSupport.OK);
		((EditText) publish.findViewById(R.id.et_content)).setText("主队必胜");
		publish.findViewById(R.id.btn_right).performClick();
		waitFor(() -> server.lastRequest("/sns/member/saveViewPoint.do") != null);
		String sent = server.lastRequest("/sns/member/saveViewPoint.do").body + server.lastRequest("/sns/member/saveViewPoint.do").query;
		assertTrue(sent, sent.contains("974912"));
	}
}
