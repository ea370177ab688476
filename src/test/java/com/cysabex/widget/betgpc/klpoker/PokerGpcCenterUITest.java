package com.cysabex.widget.betgpc.klpoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.BetPlugin;
import com.cysabex.widget.bet.R;
import com.cysabex.widget.betgpc.klpoker.cardview.WholeCardView;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.domain.ParamBean;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** 快乐扑克 (id 314) from the draw list: the user turns one card of the row and goes on to confirm; its bet reference screen shows the odds. */
@RunWith(RobolectricTestRunner.class)
public class PokerGpcCenterUITest {

	@Test
	public void aTurnedCardGoesToConfirmForTheCurrentTerm() throws Exception {
		final PokerGpcCenterUI poker = openPoker(BetPlugin.server());
		BetPlugin.waitFor(() -> poker.termControlTool.term != null && poker.termControlTool.term.length() > 0);
		final RelativeLayout cards = (RelativeLayout) poker.findViewById(R.id.wholeCards);
		BetPlugin.waitFor(() -> cards.getChildCount() > 1);

		WholeCardView card = (WholeCardView) cards.getChildAt(1);
		card.performClick();
		assertTrue(card.isCheck());
		poker.findViewById(R.id.toBetLayout).performClick();

		Intent next = shadowOf(poker).getNextStartedActivity();
		assertEquals(BetConfirmKLPoctkerUI.class.getName(), next.getComponent().getClassName());
		assertEquals("2026121660", ((ParamBean) next.getSerializableExtra("param_lottery")).term);
	}

	/** Odds where two items share a key, for this term and the last: the bars that the user opened stay one per title. */
	@Test
	public void oddsWithAKeyTwiceKeepOneBarPerTitle() throws Exception {
		LocalServer server = BetPlugin.server();
		server.answer("/support/betpercentk3.do", "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"ok\"},\"resp\":{\"sysTime\":\"12:00\","
				+ "\"betTrendList\":[{\"area\":\"dzbx\",\"code\":\"\",\"ratio\":\"30\"},{\"area\":\"dzbx\",\"code\":\"\",\"ratio\":\"10\"}]}}");
		BetReferenceUI reference = openReference(server).get();
		((View) reference.findViewById(R.id.tv_betBili).getParent()).performClick();
		final TextView updated = (TextView) reference.findViewById(R.id.tv_updateTime);
		waitForTerm(reference);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the countdown's poll asks for the odds
		BetPlugin.waitFor(() -> updated.getText().toString().endsWith("12:00"));

		// the user turns to the last term, whose odds come the same way
		reference.findViewById(R.id.tv_lastQi).performClick();
		final int[] rounds = {0}; // asked, then a few rounds more for its answer
		BetPlugin.waitFor(() -> server.lastRequest("/support/betpercentk3.do").query.contains("issueNo=2026121659") && ++rounds[0] > 10);
		ViewGroup bars = (ViewGroup) ((ViewGroup) reference.findViewById(R.id.ll_center)).getChildAt(0);
		assertEquals(18, bars.getChildCount());
	}

	/** Odds that come in after the user left the reference screen start no countdown while it is away. */
	@Test
	public void oddsThatComeAfterPauseStartNoCountdown() throws Exception {
		LocalServer server = BetPlugin.server();
		server.answer("/support/betpercentk3.do", "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"ok\"},\"resp\":{\"sysTime\":\"12:00\",\"betTrendList\":[]}}");
		ActivityController<BetReferenceUI> reference = openReference(server);
		final int[] ticks = {0};
		LocalBroadcastManager.getInstance(reference.get()).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				ticks[0]++;
			}
		}, new IntentFilter("com.betgpc.poker.update_timer"));
		waitForTerm(reference.get());
		int asked = oddsAsked(server);
		synchronized (server) { // the server answers only once the screen is paused
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the countdown's poll asks for the odds
			reference.pause();
		}
		BetPlugin.waitFor(() -> ticks[0] > 0);
		assertTrue(oddsAsked(server) > asked);
		assertEquals(0, ticks[0]);
	}

	/** Opens 快乐扑克 and its bet reference screen, as the user taps 投注参考. */
	private static ActivityController<BetReferenceUI> openReference(LocalServer server) throws Exception {
		PokerGpcCenterUI poker = openPoker(server);
		poker.findViewById(R.id.tvBetRefrence).performClick();
		return Robolectric.buildActivity(BetReferenceUI.class, shadowOf(poker).getNextStartedActivity()).setup();
	}

	/** Opens 快乐扑克 by its lottery id, as the draw list does, on term 2026121660. */
	private static PokerGpcCenterUI openPoker(LocalServer server) throws Exception {
		server.answer("/support/gameissue.do", "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>ok</respMesg>"
				+ "<issueNo>2026121660</issueNo><lastTime>300</lastTime><lastIssueNo>2026121659</lastIssueNo>"
				+ "<result>101,205,313</result></rss>");
		BetPlugin.load();
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		LotteryTypeTool.toLotteryById(host, new ParamBean("314", null));
		return BetPlugin.startNext(host);
	}

	/** Waits until the countdown of the reference screen shows the current term. */
	private static void waitForTerm(BetReferenceUI reference) throws Exception {
		final TextView term = (TextView) reference.findViewById(R.id.tv_qihao_down);
		BetPlugin.waitFor(() -> term.getText().length() > 0);
	}

	/** How many times the odds were asked for. */
	private static int oddsAsked(LocalServer server) {
		return (int) server.requests().stream().filter(r -> r.path.equals("/support/betpercentk3.do")).count();
	}
}
