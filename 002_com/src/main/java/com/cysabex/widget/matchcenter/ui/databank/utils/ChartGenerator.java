/*
 * Builds an AChartEngine line chart view from a single integer series. setSeriesData and
 * resetSeriesData both replace the dataset with one series of the given values, and execute wraps
 * the current dataset and renderer in a new view. The renderer is set up only on the first
 * setSeriesData call, so calling resetSeriesData first leaves the chart without a series renderer.
 */
package com.cysabex.widget.matchcenter.ui.databank.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.cysabex.widget.matchcenter.R;

import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

@Deprecated
public class ChartGenerator {
	private Context contextData;
	private XYMultipleSeriesRenderer renderer;
	private XYMultipleSeriesDataset dataset;
	
	public ChartGenerator(Context praContext) {
		contextData = praContext;
		dataset = new XYMultipleSeriesDataset();
		renderer = new XYMultipleSeriesRenderer();
	}
	
	public void setSeriesData(List<Integer> praData) {
		// Clears any earlier series so that the chart always holds exactly one.
		dataset.clear();
		CategorySeries series = new CategorySeries("xx");
		for (int i = 0; i < praData.size(); i++) {
			series.add(praData.get(i));
		}
		dataset.addSeries(series.toXYSeries());
		// Guards against adding a second series renderer when new data replaces old data.
		if (renderer.getSeriesRendererCount() == 0) {
			setRenderer();
		}
	}
	
	public void resetSeriesData(List<Integer> praData) {
		dataset.clear();
		CategorySeries series = new CategorySeries("xx");
		for (int i = 0; i < praData.size(); i++) {
			series.add(praData.get(i));
		}
		dataset.addSeries(series.toXYSeries());
	}
	
	
	public View execute() {
		return ChartFactory.getLineChartView(contextData, dataset, renderer);
	}
	
	/**
	 * Sets fixed axis ranges of 0.9 to 8.1 and 0.6 to 3.2. It sets text sizes to zero and turns
	 * off axes, labels, grid, legend, zoom and panning, which leaves only the line and filled
	 * circle points on a transparent background.
	 */
	private void setRenderer() {
		XYSeriesRenderer r = new XYSeriesRenderer();

		r.setColor(contextData.getResources().getColor(R.color.drawText));
		r.setPointStyle(PointStyle.CIRCLE);
		r.setFillPoints(true);
		
		renderer.addSeriesRenderer(r);
		
		renderer.setMargins(new int[]{0,0,0,0});
		renderer.setApplyBackgroundColor(true);
		renderer.setBackgroundColor(Color.argb(0, 255, 255, 255));
		
		renderer.setAxisTitleTextSize(0);
		renderer.setChartTitleTextSize(0);
		renderer.setLabelsTextSize(0);
		renderer.setLegendTextSize(0);
		renderer.setZoomButtonsVisible(false);
		renderer.setPointSize(8);
		
		renderer.setXAxisMin(0.9);
		renderer.setXAxisMax(8.1);
		renderer.setYAxisMin(0.6);
		renderer.setYAxisMax(3.2);
		
		renderer.setAxesColor(Color.GRAY);
		
		renderer.setLabelsColor(Color.BLACK);
		
		renderer.setXLabels(0);
		renderer.setYLabels(0);
		
		renderer.setShowGridY(false);
		renderer.setShowGridX(false);
		renderer.setGridColor(Color.GRAY);
		renderer.setZoomButtonsVisible(false);
		
		renderer.setPanEnabled(false, false);
		renderer.setShowAxes(false);
		renderer.setShowLegend(false);
		renderer.setMarginsColor(0);

	}

}
