package com.cysabex.widget.scorelive.ui;

import static com.cysabex.widget.scorelive.ScoreTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.cysabex.widget.scorelive.R;
import com.velteren.common.util.ActivityTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BKMatchDetailUITest {

	static final String LIVE = "{'resCode':'0000','resMesg':'','scoreInfo':{'index':'52','desc':'第二节',"
			+ "'host':{'hostQ1Score':'28','hostQ2Score':'21','hostScore':'49'},"
			+ "'away':{'awayQ1Score':'25','awayQ2Score':'19','awayScore':'44'}},'playerStatInfo':{}}";

	@Test
	public void liveMatchShowsTheScoreOfTheQuarterInPlay() throws Exception {
		start().answer("/score/queryMatchLiveInfo.do", LIVE);
		Bundle data = new Bundle();
		data.putString("matchBetId", "7702");
		data.putString("hostTeamName", "湖人");
		data.putString("guestTeamName", "勇士");
		data.putString("hostTeamId", "11");
		data.putString("awayTeamId", "12");
		data.putString("leagueName", "NBA");
		data.putString("hostScore", "28");
		data.putString("guestScore", "25");
		BKMatchDetailUI ui = open(data);
		waitFor(() -> "44 : 49".equals(text(ui.getWindow().getDecorView(), R.id.score_state_bifen_tv)));

		assertTrue(queries("/score/queryMatchLiveInfo.do").contains("matchBetId=7702"));
		assertEquals("44 : 49", text(ui.getWindow().getDecorView(), R.id.score_state_bifen_tv));
		assertEquals("(19 : 21)", text(ui.getWindow().getDecorView(), R.id.score_state_half_tv));
		assertEquals("湖人", text(ui.getWindow().getDecorView(), R.id.score_team_name_host));
	}

	@Test
	public void anAnswerWithoutTheStateIndexShowsEveryQuarter() throws Exception {
		start().answer("/score/queryMatchLiveInfo.do", LIVE.replace("'index':'52',", ""));
		Bundle data = new Bundle();
		data.putString("matchBetId", "7703");
		BKMatchDetailUI ui = open(data);
		waitFor(() -> ui.getWindow().getDecorView().findViewById(R.id.tvAwayNO2) != null);

		// no index: the quarter table shows all quarters, as for a finished match
		assertEquals("19", text(ui.getWindow().getDecorView(), R.id.tvAwayNO2));
	}

	@Test
	public void busyReplyWithoutScoresShowsTheBusyToast() throws Exception {
		start().answer("/score/queryMatchLiveInfo.do", "{'resCode':'9999','resMesg':''}");
		Bundle data = new Bundle();
		data.putString("matchBetId", "7704");
		data.putString("hostTeamId", "11");
		data.putString("awayTeamId", "12");
		BKMatchDetailUI ui = open(data);
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

		assertEquals(ui.getString(R.string.score_live_getDataError), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lineupWithOnlyTheAwayPlayersShowsThem() throws Exception {
		start().answer("/score/queryMatchLiveInfo.do", LIVE).answer("/score/queryBKPlayerList.do", "{'resCode':'0000',"
				+ "'hostTeamId':'11','awayTeamId':'12','playerList':{'team1Id':'11','team2Id':'12',"
				+ "'team2Player':[{'teamStarter':[{'playerName':'库里','position':'后卫'}]}]}}");
		Bundle data = new Bundle();
		data.putString("matchBetId", "7705");
		BKMatchDetailUI ui = open(data);
		View root = ui.getWindow().getDecorView();
		waitFor(() -> "44 : 49".equals(text(root, R.id.score_state_bifen_tv)));
		// the lineup tab, as the user taps it once the live score shows
		((ViewGroup) ((ViewGroup) root.findViewById(R.id.tab_match_detail)).getChildAt(0)).getChildAt(5).performClick();
		waitFor(() -> root.findViewById(R.id.tvAwayName) != null);

		assertEquals("库里", text(root, R.id.tvAwayName));
	}

	/** Opens the basketball detail of a match in play by its uiKey, as the score list does. */
	static BKMatchDetailUI open(Bundle data) throws Exception {
		data.putString("matchTime", "2026-12-16 08:30");
		data.putInt("matchStatus", 51);
		Intent intent = new Intent();
		intent.putExtra("bundleKey", data);
		Activity host = host();
		ActivityTool.forwardTarget(host, "uikey_fx_lc", intent);
		BKMatchDetailUI ui = next(host);
		return ui;
	}
}
