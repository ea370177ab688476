package com.cysabex.widget.kj.ui.jjc;

import static com.cysabex.widget.kj.KjTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.cysabex.widget.kj.R;
import com.cysabex.widget.kj.bean.NewLotteryInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class PassDetailUITest {

	/** The extras PassListUI puts for a plan row. */
	static Intent plan(String planType, String record) {
		Vector<NewLotteryInfoBean.LotteryMatch> teams = new Vector<NewLotteryInfoBean.LotteryMatch>();
		return new Intent(RuntimeEnvironment.getApplication(), PassDetailUI.class)
				.putExtra(PassListUI.G_GAME_ID, "401").putExtra(PassListUI.G_ISSUE_NUMBER, "26180")
				.putExtra(PassListUI.G_PLAN_NUMBER, "P1").putExtra(PassListUI.G_SPONSOR, "张三")
				.putExtra(PassListUI.G_EXPLOITS, record).putExtra(PassListUI.G_BET_NUMBER, "8")
				.putExtra(PassListUI.G_ALL_RIGHT_NUMBER, "2").putExtra(PassListUI.G_WRONG_ONE_NUMBER, "3")
				.putExtra(PassListUI.G_HIT_NUMBER, "13").putExtra(PassListUI.G_PRETAX_BONUS, "1200.00")
				.putExtra(PassListUI.G_PLAN_TYPE, planType).putExtra(PassListUI.G_IS_R9, false)
				.putExtra(PassListUI.G_BET_TYPE, "1").putExtra(PassListUI.G_SFC_TEAMS, teams)
				.putExtra(PassListUI.G_WIN_STATE, "2");
	}

	@Test
	public void showsThePlanAndOpensItsDistribution() throws Exception {
		start();
		PassDetailUI ui = Robolectric.buildActivity(PassDetailUI.class, plan("发起合买", "jin_guan_2#ying_yb_1")).setup().get();
		View root = ui.getWindow().getDecorView();
		assertEquals("张三", text(root, R.id.tvAccount));
		assertEquals("1200.00", text(root, R.id.tvPrize));
		assertEquals("3", text(root, R.id.tvPassnMinusoneCount));
		// one badge a record entry, in place of the "无" text
		assertEquals(3, ((LinearLayout) root.findViewById(R.id.linearRecord)).getChildCount());
		View fenBu = root.findViewById(R.id.btnFenBu);
		assertEquals(View.VISIBLE, fenBu.getVisibility());
		fenBu.performClick();
		Intent next = shadowOf(ui).getNextStartedActivity();
		assertEquals(PassDistributionUI.class.getName(), next.getComponent().getClassName());
		assertEquals("P1", next.getStringExtra(PassListUI.G_PLAN_NUMBER));
		assertNotNull(next.getSerializableExtra(PassListUI.G_SFC_TEAMS));
	}

	@Test
	public void aPlanThatIsNoGroupBuyHasNoDistribution() throws Exception {
		start();
		PassDetailUI ui = Robolectric.buildActivity(PassDetailUI.class, plan("代购", "")).setup().get();
		assertEquals(View.GONE, ui.findViewById(R.id.btnFenBu).getVisibility());
		assertEquals("无", text(ui.getWindow().getDecorView(), R.id.tvRecord));
	}
}
