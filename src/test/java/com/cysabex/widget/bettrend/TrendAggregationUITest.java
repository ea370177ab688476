package com.cysabex.widget.bettrend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.cysabex.widget.bet.BetPlugin;
import com.cysabex.widget.bet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The trend charts (uikey_trend_chart): the user taps the first lottery's chart and its trend page opens. */
@RunWith(RobolectricTestRunner.class)
public class TrendAggregationUITest {

	@Test
	public void theFirstChartOpensItsTrendPage() throws Exception {
		BetPlugin.server();
		BetPlugin.load();
		TrendAggregationUI trends = BetPlugin.open("uikey_trend_chart", null);
		String shown = BetPlugin.texts(trends.findViewById(R.id.ll_chart_group));
		assertTrue(shown, shown.contains("双色球"));

		trends.findViewById(R.id.tv_title).performClick();
		TrendCommonH5UI page = BetPlugin.startNext(trends);
		String url = shadowOf((WebView) page.findViewById(R.id.uservipwebView)).getLastLoadedUrl();
		assertTrue(url, url.startsWith("http") && url.contains("qfrom=android"));
		assertEquals(TrendCommonH5UI.class, page.getClass());
		// the WebView lets the page's bet button call only bridge methods marked @JavascriptInterface
		Object bet = shadowOf((WebView) page.findViewById(R.id.uservipwebView)).getJavascriptInterface("ZstBet");
		assertTrue(bet.getClass().getMethod("ssqBet", String.class).isAnnotationPresent(JavascriptInterface.class));
	}

	@Test
	public void aLinkToAnotherSiteOpensInTheBrowser() throws Exception {
		BetPlugin.server();
		BetPlugin.load();
		TrendAggregationUI trends = BetPlugin.open("uikey_trend_chart", null);
		trends.findViewById(R.id.tv_title).performClick();
		TrendCommonH5UI page = BetPlugin.startNext(trends);
		WebView web = (WebView) page.findViewById(R.id.uservipwebView);
		String trendUrl = shadowOf(web).getLastLoadedUrl();

		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://elsewhere.example/page");
		assertEquals(trendUrl, shadowOf(web).getLastLoadedUrl());
		assertEquals("http://elsewhere.example/page", shadowOf(page).getNextStartedActivity().getDataString());
	}
}
