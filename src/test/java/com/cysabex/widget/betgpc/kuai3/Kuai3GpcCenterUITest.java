package com.cysabex.widget.betgpc.kuai3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cysabex.widget.bet.BetPlugin;
import com.cysabex.widget.bet.R;
import com.velteren.bet.domain.SzcBetItemBean;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.domain.ParamBean;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** 快3 (id 308) from the draw list: the user picks two sums (和值) and goes on to confirm. */
@RunWith(RobolectricTestRunner.class)
public class Kuai3GpcCenterUITest {

	@Test
	public void twoPickedSumsAreTwoBets() throws Exception {
		Kuai3GpcCenterUI k3 = openK3();
		((View) k3.findViewById(R.id.k3_hz_4).getParent()).performClick();
		((View) k3.findViewById(R.id.k3_hz_10).getParent()).performClick();
		assertTrue(((View) k3.findViewById(R.id.k3_hz_4).getParent()).isSelected());
		final TextView toBet = (TextView) k3.findViewById(R.id.toBetTv);
		BetPlugin.waitFor(() -> toBet.getText().toString().startsWith("2注"));
		assertEquals("2注,4元,下一步", toBet.getText().toString());
		toBet.performClick();

		Intent next = shadowOf(k3).getNextStartedActivity();
		assertEquals(Kuai3BetConfirmUI.class.getName(), next.getComponent().getClassName());
		assertEquals("20261216040", ((ParamBean) next.getSerializableExtra("param_lottery")).term);
	}

	@Test
	public void theAllPickAloneGoesToConfirmAsItsOwnBetOnly() throws Exception {
		Kuai3GpcCenterUI k3 = openK3();
		List<Intent> started = startedScreens();
		// the user swipes to 豹子 and picks only 豹子通选, the seventh ball
		((ViewPager) k3.findViewById(R.id.center_vpager)).setCurrentItem(2);
		((View) k3.findViewById(R.id.num_7).getParent()).performClick();
		final TextView toBet = (TextView) k3.findViewById(R.id.toBetTv);
		BetPlugin.waitFor(() -> toBet.getText().toString().startsWith("1注"));
		toBet.performClick();

		@SuppressWarnings("unchecked")
		List<SzcBetItemBean> bets = (List<SzcBetItemBean>) started.get(0).getSerializableExtra("betitemlist_lottery");
		assertEquals(1, bets.size());
		assertEquals("285", bets.get(0).playType);
		assertEquals(2, bets.get(0).money);
	}

	@Test
	public void aClearedMultipleIsNotBoughtWithTheOneBefore() throws Exception {
		LocalServer server = BetPlugin.server();
		Kuai3GpcCenterUI k3 = openK3();
		List<Intent> started = startedScreens();
		((View) k3.findViewById(R.id.k3_hz_4).getParent()).performClick();
		final TextView toBet = (TextView) k3.findViewById(R.id.toBetTv);
		BetPlugin.waitFor(() -> toBet.getText().toString().startsWith("1注"));
		toBet.performClick();
		BetPlugin.login("100");
		Kuai3BetConfirmUI confirm = Robolectric.buildActivity(Kuai3BetConfirmUI.class, started.get(0)).setup().get();

		// the user raises the multiple to 2, then empties the field and confirms
		long now = SystemClock.uptimeMillis();
		confirm.findViewById(R.id.ibtnBeiJia).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		EditText bei = (EditText) confirm.findViewById(R.id.tvBei);
		assertEquals("2", bei.getText().toString());
		bei.setText("");
		confirm.findViewById(R.id.confirmLayout).performClick();
		BetPlugin.waitFor(() -> server.lastRequest("/bet/betPlan.do") != null);

		assertEquals("请输入有效的投注倍数", ShadowToast.getTextOfLatestToast());
		assertNull(server.lastRequest("/bet/betPlan.do"));
	}

	/** 快3 opened by its lottery id as a draw list opens it, once its current term has come. */
	private static Kuai3GpcCenterUI openK3() throws Exception {
		BetPlugin.server().answer("/support/gameissue.do", "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>ok</respMesg>"
				+ "<issueNo>20261216040</issueNo><lastTime>400</lastTime><lastIssueNo>20261216039</lastIssueNo>"
				+ "<result>1,3,5</result></rss>");
		BetPlugin.load();
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		LotteryTypeTool.toLotteryById(host, new ParamBean("308", null));
		final Kuai3GpcCenterUI k3 = BetPlugin.startNext(host);
		BetPlugin.waitFor(() -> k3.termControlTool.term != null && k3.termControlTool.term.length() > 0);
		return k3;
	}

	/**
	 * The screens started from now on, each with its intent as the system hands it over: parcelled when it is
	 * started (快3 empties its bet list right after starting the confirm screen).
	 */
	private static List<Intent> startedScreens() {
		final List<Intent> started = new ArrayList<>();
		ShadowInstrumentation.getInstrumentation().addMonitor(new Instrumentation.ActivityMonitor() {
			@Override
			public Instrumentation.ActivityResult onStartActivity(Intent intent) {
				Parcel parcel = Parcel.obtain();
				intent.writeToParcel(parcel, 0);
				parcel.setDataPosition(0);
				started.add(Intent.CREATOR.createFromParcel(parcel));
				parcel.recycle();
				return null;
			}
		});
		return started;
	}
}
