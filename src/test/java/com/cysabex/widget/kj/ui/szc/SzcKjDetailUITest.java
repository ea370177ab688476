package com.cysabex.widget.kj.ui.szc;

import static com.cysabex.widget.kj.KjTestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cysabex.widget.kj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SzcKjDetailUITest {

	@Test
	public void showsOneDrawWithItsPrizeLevels() throws Exception {
		start().answer("/support/opendetail.do", "{'ro':{'respCode':'0000'},'open':{'gameId':'101','issueNo':'2016145',"
				+ "'openTime':'2026-12-15 21:15','amount':'350000000','prizePool':'-1','result':'01,05,12,19,25,33|07'},"
				+ "'gameIssuePrizeList':[{'prizeLevel':'一等奖','win':5,'prize':5000000},{'prizeLevel':'','win':0,'prize':0},"
				+ "{'prizeLevel':'二等奖','win':100,'prize':200000}]}");
		// as SzcCurKjUI opens it
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SzcKjDetailUI.class)
				.putExtra("bulletin_lottery", "101").putExtra("bulletin_term", "2016145");
		SzcKjDetailUI ui = Robolectric.buildActivity(SzcKjDetailUI.class, intent).setup().get();
		ListView levels = (ListView) ui.findViewById(R.id.lvSZCKJDetail);
		waitFor(() -> levels.getAdapter() != null);
		assertTrue(query("/support/opendetail.do").contains("\"issueNo\":\"2016145\""));
		View root = ui.getWindow().getDecorView();
		assertEquals("16145", text(root, R.id.tv_KJ_Term));
		assertEquals("2026-12-15 21:15", text(root, R.id.tvKJDate));
		assertEquals("350000000", text(root, R.id.tvSalesTotal));
		assertEquals("未知", text(root, R.id.tvPrizePool));
		assertTrue(((LinearLayout) ui.findViewById(R.id.linearKJNum)).getChildCount() >= 7);
		// the level without a name is left out
		assertEquals(2, levels.getAdapter().getCount());
		View second = row(levels, 1);
		assertEquals("二等奖", text(second, R.id.JiangXiang));
		assertEquals("100", text(second, R.id.ZhuShu));
		assertEquals("200000.00", text(second, R.id.JiangJin));
	}

	@Test
	public void aDrawWithoutNumbersYetShowsItsDetailsWithoutBalls() throws Exception {
		start().answer("/support/opendetail.do", "{'ro':{'respCode':'0000'},'open':{'gameId':'101','issueNo':'2016146',"
				+ "'openTime':'2026-12-17 21:15','result':''}}");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SzcKjDetailUI.class)
				.putExtra("bulletin_lottery", "101").putExtra("bulletin_term", "2016146");
		SzcKjDetailUI ui = Robolectric.buildActivity(SzcKjDetailUI.class, intent).setup().get();
		View root = ui.getWindow().getDecorView();
		waitFor(() -> text(root, R.id.tvKJDate).length() > 0);
		assertEquals("16146", text(root, R.id.tv_KJ_Term));
		assertEquals(0, ((LinearLayout) ui.findViewById(R.id.linearKJNum)).getChildCount());
	}
}
