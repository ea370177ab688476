/*
 * Shows the opening European odds and a tappable odds trend chart for a match, in a layout with a
 * draw column (matchType 1, the _ft views) or without one (other types, the _bk views). The caller
 * fills an EuropeTrendData holder, usually through extractEuropeTrendData, and passes it in with
 * the match type and item. loadViews binds the views for the chosen layout, and updateViews
 * renders the holder. Touching a chart point calls EuropeTrendPointListener, which writes that
 * point's time and odds into the tap panel, and the more-odds button opens OddsDetailUI with the
 * match item and type.
 */
package com.cysabex.widget.matchcenter.view.childviews.matchdata;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.TrendEuropeOddsBean;
import com.cysabex.widget.matchcenter.ui.OddsDetailUI;
import com.cysabex.widget.matchcenter.view.BasketEuropeOddsChart;
import com.cysabex.widget.matchcenter.view.EuropeOddsChart;
import com.cysabex.widget.matchcenter.view.childviews.ChildViewCollections;
import com.velteren.common.ui.BaseUI;
import com.velteren.matchcenter.domain.MatchItem;
import com.baidu.mobstat.StatService;

import java.util.List;

public class MatchDataEuropeTrend extends ChildViewCollections {
	/**
	 * Set by the caller. updateViews renders only when this is non-null with hasData true, and
	 * rebinds the texts and chart only while isUpdated is true.
	 */
	private EuropeTrendData europeTrendData;
	/**
	 * A value of 1 selects the _ft views, and loadViews puts every other value on the _bk views,
	 * while updateViews and the tap listener fill content only for 1 and 2. It must be set before
	 * loadViews, which reads it once to pick view ids.
	 */
	private int matchType;
	private MatchItem matchItem;

	private View chartContainer, clickTagDefault, clickTagFT, clickTagBK,
			btnMoreRate;
	private EuropeOddsChart chartViewFT;
	private BasketEuropeOddsChart chartViewBK;

	private View trendInfoTagFT, trendInfoTagBK, noDataView;
	private TextView tvFirstWin, tvFirstDraw, tvFirstLose, tvClickTime,
			tvClickWin, tvClickDraw, tvClickLose;
	private EuropeTrendPointListener chartListener;

	public MatchDataEuropeTrend(BaseUI baseUI) {
		super(baseUI);
	}

	public void setMatchType(int matchType) {
		this.matchType = matchType;
	}

	public void setMatchItem(MatchItem matchItem) {
		this.matchItem = matchItem;
	}

	public void setEuropeTrendData(EuropeTrendData europeTrendData) {
		this.europeTrendData = europeTrendData;
	}

	protected void loadViews() {
		chartContainer = contentView.findViewById(R.id.container_chart_view);
		trendInfoTagFT = contentView.findViewById(R.id.trend_info_tag_ft);
		trendInfoTagBK = contentView.findViewById(R.id.trend_info_tag_bk);
		clickTagDefault = contentView.findViewById(R.id.tv_odds_touch_tips);
		clickTagFT = contentView.findViewById(R.id.container_odds_show_ft);
		clickTagBK = contentView.findViewById(R.id.container_odds_show_bk);
		chartViewFT = (EuropeOddsChart) contentView
				.findViewById(R.id.container_chart_ft);
		chartViewBK = (BasketEuropeOddsChart) contentView
				.findViewById(R.id.container_chart_bk);
		// This branch decides which TextViews the shared fields point to, so later code writes
		// through the same fields for both layouts. In the _bk branch tvFirstDraw and tvClickDraw
		// stay unset, and the type-2 paths never touch them.
		if (matchType == 1) {
			trendInfoTagBK.setVisibility(View.GONE);
			tvFirstWin = (TextView) contentView
					.findViewById(R.id.tv_first_win_ft);
			tvFirstDraw = (TextView) contentView
					.findViewById(R.id.tv_first_draw_ft);
			tvFirstLose = (TextView) contentView
					.findViewById(R.id.tv_first_lose_ft);

			tvClickTime = (TextView) contentView.findViewById(R.id.tv_time_ft);
			tvClickWin = (TextView) contentView.findViewById(R.id.tv_win_ft);
			tvClickDraw = (TextView) contentView.findViewById(R.id.tv_draw_ft);
			tvClickLose = (TextView) contentView.findViewById(R.id.tv_lose_ft);
			chartViewBK.setVisibility(View.GONE);
		} else {
			trendInfoTagFT.setVisibility(View.GONE);
			tvFirstWin = (TextView) contentView
					.findViewById(R.id.tv_first_win_bk);
			tvFirstLose = (TextView) contentView
					.findViewById(R.id.tv_first_lose_bk);

			tvClickTime = (TextView) contentView.findViewById(R.id.tv_time_bk);
			tvClickWin = (TextView) contentView.findViewById(R.id.tv_win_bk);
			tvClickLose = (TextView) contentView.findViewById(R.id.tv_lose_bk);
			chartViewFT.setVisibility(View.GONE);
		}

		btnMoreRate = contentView.findViewById(R.id.tv_more_odds);

		// One listener instance serves whichever chart is visible, and updateViews attaches it on
		// each rebind.
		chartListener = new EuropeTrendPointListener(this);
		noDataView = contentView.findViewById(R.id.v_no_data);

		btnMoreRate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The intent carries the match item and the raw matchType, and an analytics event
				// with its own id and label is logged only for types 1 and 2 before the activity
				// starts.
				Intent itToOdds = new Intent(baseUI, OddsDetailUI.class);
				itToOdds.putExtra(OddsDetailUI.EXTRA_MATCH_ITEM, matchItem);
				itToOdds.putExtra("matchType", matchType);
				if (matchType == 1) {
					StatService
							.onEvent(
									baseUI.context,
									"SSZX_ZQSSXQ_GDPLSJ",
									"赛事中心—足球赛事详情—更多赔率数据");
				} else if (matchType == 2) {
					StatService
							.onEvent(
									baseUI.context,
									"SSZX_LQSSXQ_GDPLSJ",
									"赛事中心—篮球赛事详情—更多赔率数据");
				}
				baseUI.startActivity(itToOdds);
			}
		});
	}

	public void updateViews() {
		if (defaultShowFlag && europeTrendData != null
				&& europeTrendData.hasData) {
			contentView.setVisibility(View.VISIBLE);
			chartContainer.setVisibility(View.VISIBLE);
			noDataView.setVisibility(View.GONE);
			btnMoreRate.setVisibility(View.VISIBLE);
			// isUpdated gates the rebinding, so repeated updateViews calls only toggle visibility;
			// it is cleared below and must be set again by whoever changes the holder. Odds
			// strings are parsed with Float.valueOf and shown with two decimals, so "1.9" becomes
			// "1.90", and a non-numeric value throws out of this method.
			if (europeTrendData.isUpdated) {
				if (matchType == 1) {
					tvFirstWin.setText(String.format("%.2f",
							Float.valueOf(europeTrendData.firstTagData.winOdds)));
					tvFirstDraw.setText(String.format("%.2f",
							Float.valueOf(europeTrendData.firstTagData.drowOdds)));
					tvFirstLose.setText(String.format("%.2f",
							Float.valueOf(europeTrendData.firstTagData.loseOdds)));
					chartViewFT
							.setListEuropeOdds(europeTrendData.allTrendData);
					chartViewFT.setOnPointAtIndexListener(chartListener);

				} else if (matchType == 2) {
					tvFirstWin.setText(String.format("%.2f",
							Float.valueOf(europeTrendData.firstTagData.winOdds)));
					tvFirstLose.setText(String.format("%.2f",
							Float.valueOf(europeTrendData.firstTagData.loseOdds)));
					chartViewBK
							.setListEuropeOdds(europeTrendData.allTrendData);
					chartViewBK.setOnPointAtIndexListener(chartListener);
				}

				europeTrendData.isUpdated = false;
			}
		} else {
			// Without data the more-odds button is hidden. With defaultShowFlag set, the section
			// stays visible and the chart is swapped for the no-data view; otherwise the whole
			// section is hidden.
			btnMoreRate.setVisibility(View.GONE);
			if (defaultShowFlag) {
				chartContainer.setVisibility(View.GONE);
				noDataView.setVisibility(View.VISIBLE);
			} else {
				contentView.setVisibility(View.GONE);
			}

		}
	}
	
	/**
	 * Receives chart taps: a non-null point fills the tap panel for the current matchType, and a
	 * null point restores the default tip.
	 */
	private class EuropeTrendPointListener implements EuropeOddsChart.OnPointAtIndexListener {

        private MatchDataEuropeTrend trendReference;

        public EuropeTrendPointListener(MatchDataEuropeTrend childEuropeTrend) {
            trendReference = childEuropeTrend;
        }

        @Override
        public void onPointAt(TrendEuropeOddsBean.EuropeOdds europeOdds, int index) {
            if (europeOdds != null) {
                try {
                    trendReference.clickTagDefault.setVisibility(View.GONE);
                    if (matchType == 1) {
                        trendReference.clickTagFT.setVisibility(View.VISIBLE);
                        // substring(5) drops the first five characters of createTime. A shorter
                        // string, or an odds string Float.valueOf cannot parse, throws and is
                        // swallowed by the catch, which can leave the panel partly filled.
                        trendReference.tvClickTime.setText(europeOdds.createTime.substring(5));
                        trendReference.tvClickWin.setText(String.format("%.2f", Float.valueOf(europeOdds.winOdds)));
                        trendReference.tvClickDraw.setText(String.format("%.2f", Float.valueOf(europeOdds.drowOdds)));
                        trendReference.tvClickLose.setText(String.format("%.2f", Float.valueOf(europeOdds.loseOdds)));
                    } else if (matchType == 2) {
                        trendReference.clickTagBK.setVisibility(View.VISIBLE);
                        trendReference.tvClickTime.setText(europeOdds.createTime.substring(5));
                        trendReference.tvClickWin.setText(String.format("%.2f", Float.valueOf(europeOdds.winOdds)));
                        trendReference.tvClickLose.setText(String.format("%.2f", Float.valueOf(europeOdds.loseOdds)));
                    }
                } catch (Exception e) {
                    // PASS
                }
            } else {
                // Both panels are hidden whatever the matchType, so this reset works for either
                // layout.
                trendReference.clickTagFT.setVisibility(View.GONE);
                trendReference.clickTagBK.setVisibility(View.GONE);
                trendReference.clickTagDefault.setVisibility(View.VISIBLE);
            }

        }

    }

	/**
	 * Points the holder at the bean's avgEuropList and takes its first entry as the opening odds
	 * for the first-odds row. The list must be non-empty, since get(0) runs unconditionally. It
	 * sets neither hasData nor isUpdated.
	 */
	public static void extractEuropeTrendData(EuropeTrendData europeTrendData,
			TrendEuropeOddsBean dataBean) {
		europeTrendData.allTrendData = dataBean.avgEuropList;
		europeTrendData.firstTagData = europeTrendData.allTrendData.get(0);
	}

	public static class EuropeTrendData {
		public boolean isUpdated;
		public boolean hasData;
		public List<TrendEuropeOddsBean.EuropeOdds> allTrendData;
		public TrendEuropeOddsBean.EuropeOdds firstTagData;

		public EuropeTrendData() {

		}
	}
}
