package com.cysabex.widget.kj.ui.rank;

import static com.cysabex.widget.kj.KjTestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.cysabex.widget.kj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RankingListUITest {

	@Test
	public void showsTheRankingAndOneWinnersDetail() throws Exception {
		// NewRankingListBean takes its rows one by one (setItemList(RankingItem))
		start().answer("/support/ranking.do", "{'respCode':'0000','itemList':{'account':'李四','amount':'800',"
				+ "'pretaxprize':'30000','prizeplancnt':'2','winprize':'24000','hbl':'37.5'}}");
		// KJListUI's title button opens it with no extras
		RankingListUI ui = Robolectric.buildActivity(RankingListUI.class,
				new Intent(RuntimeEnvironment.getApplication(), RankingListUI.class)).setup().get();
		ListView list = (ListView) ui.findViewById(R.id.lv_KJ);
		waitFor(() -> list.getAdapter().getCount() > 0);
		assertTrue(query("/support/ranking.do").contains("\"pn\":\"1\""));
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("30000元", text(row(list, 0), R.id.tvBetCount));
		list.performItemClick(row(list, 0), 0, 0);
		RankingDetailUI detail = next(ui);
		View root = detail.getWindow().getDecorView();
		assertEquals("1", text(root, R.id.tvNo));
		assertEquals("李四", text(root, R.id.tvAccount));
		assertEquals("24000", text(root, R.id.tvWinprize));
	}
}
