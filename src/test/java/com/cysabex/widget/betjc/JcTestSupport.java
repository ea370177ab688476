package com.cysabex.widget.betjc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.cysabex.widget.bet.BetPlugin;
import com.cysabex.widget.bet.R;
import com.cysabex.widget.betconfirm.ui.act.BetConfirmJjcUI;
import com.cysabex.widget.betjc.control.ui.zc.ZcCenterUI;

import localserver.LocalServer;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** Test helper of the sports-lottery screens: the match lists the server sends and the bets it gets. */
public final class JcTestSupport {
	private JcTestSupport() {
	}

	/** One match of a match list; sp holds key, odds, key, odds ... */
	public static String match(String no, String concede, String... sp) {
		StringBuilder sb = new StringBuilder("<item><matchNo>" + no + "</matchNo><betId>261216" + no + "</betId>"
				+ "<matchName>联赛</matchName><homeTeam>主" + no + "</homeTeam><guestTeam>客" + no + "</guestTeam>"
				+ "<concede>" + concede + "</concede><advancedscore>180.5</advancedscore>"
				+ "<endTimeVo>2026-12-16 22:55</endTimeVo><matchTime>2026-12-16 23:00</matchTime>"
				+ "<endTime>2026-12-16 22:55</endTime><publishTime>261216</publishTime><betplaytype>4076,4071</betplaytype>");
		for (int i = 0; i < sp.length; i += 2) {
			sb.append("<sp><spValue>").append(sp[i + 1]).append("</spValue><value>").append(sp[i]).append("</value></sp>");
		}
		return sb.append("</item>").toString();
	}

	/** A match list answer holding these matches. */
	public static String matchList(String... matches) {
		return "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>ok</respMesg><total>" + matches.length
				+ "</total><issueNo>26001</issueNo>" + String.join("", matches) + "</rss>";
	}

	/** The answer of a bet the server took. */
	public static String betTaken() {
		return "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>投注成功</respMesg><planNo>P1</planNo>"
				+ "<orderNo>O1</orderNo><amount>2</amount><balance>98</balance><freezeAmount>0</freezeAmount></rss>";
	}

	/** The decoded query of the last request to this path. */
	public static String query(LocalServer server, String path) throws Exception {
		return URLDecoder.decode(server.lastRequest(path).query, "UTF-8");
	}

	/** The bet content (Base64 in the query) of the last request to this path. */
	public static String content(LocalServer server, String path) throws Exception {
		String content = query(server, path).replaceAll(".*content=([^&]*).*", "$1");
		return new String(Base64.getDecoder().decode(content), StandardCharsets.UTF_8);
	}

	/** A football match of the 胜平负/让球 list; 主胜 at the given odds. */
	public static String zcMatch(String no, String win) {
		return match(no, "-1", "spf_3", win, "spf_1", "3.40", "spf_0", "3.90", "rqspf_3", "3.55", "rqspf_1", "3.45", "rqspf_0", "1.82");
	}

	/**
	 * 竞彩足球 opened by its uiKey with matches 001 (主胜 1.85) and 002 (主胜 2.15): 主胜 picked in both, and in
	 * match 001 the options of the given ids too; returns the confirm screen that 投注 opens.
	 */
	public static BetConfirmJjcUI zcConfirm(LocalServer server, int... morePicks) throws Exception {
		server.answer("/support/zcmatchlist.do", matchList(zcMatch("001", "1.85"), zcMatch("002", "2.15")));
		BetPlugin.login("100");
		BetPlugin.load();
		final ZcCenterUI zc = BetPlugin.open("uikey_bet_jczq", null);
		final View root = zc.getWindow().getDecorView();
		BetPlugin.waitFor(() -> matches(root) != null && matches(root).getGroupCount() > 0);
		for (int i = 0; i < 2; i++) {
			matches(root).getChildView(0, i, false, null, (ViewGroup) root).findViewById(R.id.bet_item_sheng).performClick();
		}
		for (int id : morePicks) {
			matches(root).getChildView(0, 0, false, null, (ViewGroup) root).findViewById(id).performClick();
		}
		zc.findViewById(R.id.btn_bet).performClick();
		return BetPlugin.startNext(zc);
	}

	/** The match list on screen. */
	public static ExpandableListAdapter matches(View view) {
		ExpandableListView list = find(view, ExpandableListView.class);
		return list == null ? null : list.getExpandableListAdapter();
	}

	/** The first view of this type under the given one. */
	@SuppressWarnings("unchecked")
	public static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return (T) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
