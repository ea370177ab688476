package com.cysabex.widget.kj.ui.jjc;

import static com.cysabex.widget.kj.KjTestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.widget.kj.R;
import com.cysabex.widget.kj.bean.NewLotteryInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class PassDistributionUITest {

	@Test
	public void showsEachMatchWithItsResultAndThePlansPicks() throws Exception {
		start().answer("/support/winStatPassPercent.do", "{'ro':{'respCode':'0000'},'content':'3,1|0'}");
		Vector<NewLotteryInfoBean.LotteryMatch> teams = new Vector<NewLotteryInfoBean.LotteryMatch>();
		for (String[] m : new String[][] { { "巴萨", "皇马", "2:1", "3" }, { "米兰", "国米", "0:1", "0" } }) {
			NewLotteryInfoBean.LotteryMatch match = new NewLotteryInfoBean.LotteryMatch();
			match.hometeam = m[0];
			match.guestteam = m[1];
			match.finalScore = m[2];
			match.finalresult = m[3];
			teams.add(match);
		}
		// as PassDetailUI opens it for a 胜负彩 plan
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PassDistributionUI.class)
				.putExtra(PassListUI.G_GAME_ID, "401").putExtra(PassListUI.G_ISSUE_NUMBER, "26180")
				.putExtra(PassListUI.G_PLAN_NUMBER, "P1").putExtra(PassListUI.G_BET_TYPE, "1")
				.putExtra(PassListUI.G_SFC_TEAMS, teams);
		PassDistributionUI ui = Robolectric.buildActivity(PassDistributionUI.class, intent).setup().get();
		ListView list = (ListView) ui.findViewById(R.id.lvDistribution);
		waitFor(() -> list.getAdapter().getCount() > 0);
		assertTrue(query("/support/winStatPassPercent.do").contains("\"planNo\":\"P1\""));
		assertEquals("对阵", text(ui.getWindow().getDecorView(), R.id.title1));
		assertEquals(2, list.getAdapter().getCount());
		View first = row(list, 0);
		assertEquals("巴萨", text(first, R.id.homeTeam));
		assertEquals("2:1", text(first, R.id.score));
		assertEquals("3", text(first, R.id.tv_kj_prefix));
		assertEquals("3 1", text(first, R.id.tv0));
		assertEquals("0", text(row(list, 1), R.id.tv0));
	}

	@Test
	public void aMatchWithoutResultShowsVsInThePlainColour() throws Exception {
		start().answer("/support/winStatPassPercent.do", "{'ro':{'respCode':'0000'},'content':'3|1'}");
		Vector<NewLotteryInfoBean.LotteryMatch> teams = new Vector<NewLotteryInfoBean.LotteryMatch>();
		teams.add(new NewLotteryInfoBean.LotteryMatch());
		teams.add(new NewLotteryInfoBean.LotteryMatch());
		teams.get(0).finalScore = "2:1";
		teams.get(0).finalresult = "3";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PassDistributionUI.class)
				.putExtra(PassListUI.G_BET_TYPE, "1").putExtra(PassListUI.G_SFC_TEAMS, teams);
		PassDistributionUI ui = Robolectric.buildActivity(PassDistributionUI.class, intent).setup().get();
		ListView list = (ListView) ui.findViewById(R.id.lvDistribution);
		waitFor(() -> list.getAdapter().getCount() > 0);
		// the second match has no score and no result yet; its row reuses the first one's view
		TextView fresh = (TextView) row(list, 1).findViewById(R.id.score);
		View reused = list.getAdapter().getView(1, row(list, 0), list);
		assertEquals("VS", text(reused, R.id.score));
		assertEquals(fresh.getCurrentTextColor(), ((TextView) reused.findViewById(R.id.score)).getCurrentTextColor());
		assertEquals("1", text(reused, R.id.tv0));
	}
}
