package com.cysabex.widget.kj.ui.rank;

import static com.cysabex.widget.kj.KjTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.cysabex.widget.kj.R;
import com.cysabex.widget.kj.title.TitleControl;
import com.cysabex.widget.kj.ui.KJListUI;
import com.velteren.common.util.ActivityTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RankingListUITest {

	@Test
	public void showsTheRankingAndOneWinnersDetail() throws Exception {
		start().answer("/support/lastopen.do", "{'ro':{'respCode':'0000'},'list':[]}")
				.answer("/support/ranking.do", "{'respCode':'0000','itemList':[{'account':'张三','amount':'500',"
						+ "'pretaxprize':'50000','prizeplancnt':'3','winprize':'40000','hbl':'100'},{'account':'李四',"
						+ "'amount':'800','pretaxprize':'30000','prizeplancnt':'2','winprize':'24000','hbl':'37.5'}]}");
		// the draw list's title button opens it
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityTool.forwardTarget(host, "uikey_kj_list");
		KJListUI kj = next(host);
		((TitleControl) kj.findViewById(R.id.top_bar_control)).viewRight.performClick();
		RankingListUI ui = next(kj);
		ListView list = (ListView) ui.findViewById(R.id.lv_KJ);
		waitFor(() -> list.getAdapter().getCount() > 0);
		assertTrue(query("/support/ranking.do").contains("\"pn\":\"1\""));
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("50000元", text(row(list, 0), R.id.tvBetCount));
		assertEquals("30000元", text(row(list, 1), R.id.tvBetCount));
		list.performItemClick(row(list, 1), 1, 1);
		RankingDetailUI detail = next(ui);
		View root = detail.getWindow().getDecorView();
		assertEquals("2", text(root, R.id.tvNo));
		assertEquals("李四", text(root, R.id.tvAccount));
		assertEquals("24000", text(root, R.id.tvWinprize));
	}
}
