// Stand-in for AChartEngine (org.achartengine.renderer.XYMultipleSeriesRenderer): the chart's
// settings. Axis ranges left unset follow the data; the text, grid, zoom and pan settings are kept
// but this stand-in draws no axes, labels or legend.
package org.achartengine.renderer;

import org.achartengine.model.XYSeries;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesRenderer {

	private final List<XYSeriesRenderer> renderers = new ArrayList<XYSeriesRenderer>();
	private int[] margins = {20, 30, 10, 20};
	private boolean applyBackgroundColor;
	private int backgroundColor;
	private float pointSize = 3;
	private double xMin = Double.NaN, xMax = Double.NaN, yMin = Double.NaN, yMax = Double.NaN;
	private float axisTitleTextSize, chartTitleTextSize, labelsTextSize, legendTextSize;
	private int axesColor, labelsColor, gridColor, marginsColor, xLabels, yLabels;
	private boolean zoomButtonsVisible, showGridX, showGridY, panX, panY, showAxes = true, showLegend = true;

	public void addSeriesRenderer(XYSeriesRenderer renderer) {
		renderers.add(renderer);
	}

	public int getSeriesRendererCount() {
		return renderers.size();
	}

	public XYSeriesRenderer getSeriesRendererAt(int index) {
		return renderers.get(index);
	}

	public void setMargins(int[] margins) {
		this.margins = margins;
	}

	public int[] getMargins() {
		return margins;
	}

	public void setApplyBackgroundColor(boolean apply) {
		applyBackgroundColor = apply;
	}

	public boolean isApplyBackgroundColor() {
		return applyBackgroundColor;
	}

	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public void setPointSize(float size) {
		pointSize = size;
	}

	public float getPointSize() {
		return pointSize;
	}

	public void setXAxisMin(double v) {
		xMin = v;
	}

	public void setXAxisMax(double v) {
		xMax = v;
	}

	public void setYAxisMin(double v) {
		yMin = v;
	}

	public void setYAxisMax(double v) {
		yMax = v;
	}

	public double getXAxisMin(XYSeries s) {
		return Double.isNaN(xMin) ? extreme(s, true, true) : xMin;
	}

	public double getYAxisMin(XYSeries s) {
		return Double.isNaN(yMin) ? extreme(s, false, true) : yMin;
	}

	public double getXRange(XYSeries s) {
		double range = (Double.isNaN(xMax) ? extreme(s, true, false) : xMax) - getXAxisMin(s);
		return range == 0 ? 1 : range;
	}

	public double getYRange(XYSeries s) {
		double range = (Double.isNaN(yMax) ? extreme(s, false, false) : yMax) - getYAxisMin(s);
		return range == 0 ? 1 : range;
	}

	private static double extreme(XYSeries s, boolean x, boolean min) {
		double v = min ? Double.MAX_VALUE : -Double.MAX_VALUE;
		for (int i = 0; i < s.getItemCount(); i++) {
			double d = x ? s.getX(i) : s.getY(i);
			v = min ? Math.min(v, d) : Math.max(v, d);
		}
		return s.getItemCount() == 0 ? 0 : v;
	}

	public void setAxisTitleTextSize(float size) {
		axisTitleTextSize = size;
	}

	public void setChartTitleTextSize(float size) {
		chartTitleTextSize = size;
	}

	public void setLabelsTextSize(float size) {
		labelsTextSize = size;
	}

	public void setLegendTextSize(float size) {
		legendTextSize = size;
	}

	public void setZoomButtonsVisible(boolean visible) {
		zoomButtonsVisible = visible;
	}

	public void setAxesColor(int color) {
		axesColor = color;
	}

	public void setLabelsColor(int color) {
		labelsColor = color;
	}

	public void setXLabels(int count) {
		xLabels = count;
	}

	public void setYLabels(int count) {
		yLabels = count;
	}

	public void setShowGridX(boolean show) {
		showGridX = show;
	}

	public void setShowGridY(boolean show) {
		showGridY = show;
	}

	public void setGridColor(int color) {
		gridColor = color;
	}

	public void setPanEnabled(boolean x, boolean y) {
		panX = x;
		panY = y;
	}

	public void setShowAxes(boolean show) {
		showAxes = show;
	}

	public void setShowLegend(boolean show) {
		showLegend = show;
	}

	public void setMarginsColor(int color) {
		marginsColor = color;
	}
}
