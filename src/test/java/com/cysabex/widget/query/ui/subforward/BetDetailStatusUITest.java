package com.cysabex.widget.query.ui.subforward;

import static com.cysabex.widget.query.QueryTestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.ListView;

import com.cysabex.widget.query.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BetDetailStatusUITest {

	/** As BetStatusView.showDetail opens it: the number of stages the plan's status line has. */
	static ListView open(int statusNum) throws Exception {
		return open(2, statusNum);
	}

	static ListView open(int currentStatusNum, int statusNum) throws Exception {
		start();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BetDetailStatusUI.class)
				.putExtra("currentStatusNum", currentStatusNum).putExtra("statusNum", statusNum);
		return (ListView) Robolectric.buildActivity(BetDetailStatusUI.class, intent).setup().get()
				.findViewById(R.id.lvBetStatus);
	}

	@Test
	public void listsEveryStageOfAFullPlanLine() throws Exception {
		ListView stages = open(4);
		assertEquals(7, stages.getAdapter().getCount());
		assertEquals("发起方案", text(row(stages, 0), R.id.betStatusTitle));
		assertEquals("派奖完成", text(row(stages, 6), R.id.betStatusTitle));
	}

	@Test
	public void aPlanAtItsFirstStageStillNamesEveryStage() throws Exception {
		// a plan just started: BetStatusView passes stage 0
		ListView stages = open(0, 4);
		assertEquals("发起方案", text(row(stages, 0), R.id.betStatusTitle));
		assertEquals("派奖完成", text(row(stages, 6), R.id.betStatusTitle));
	}

	@Test
	public void aShortLineEndsWithItsOwnLastStage() throws Exception {
		// two stages: the plan, then the ticket that could not be printed
		ListView stages = open(2);
		assertEquals(3, stages.getAdapter().getCount());
		assertEquals("出票未成功", text(row(stages, 2), R.id.betStatusTitle));
		assertEquals("您的方案中心的销售终端机出票的过程中，由于某种原因，出票机未能成功出票，您的方案没有购买成功，投注资金会退回到您的购彩账户！",
				text(row(stages, 2), R.id.betStatus));
	}
}
