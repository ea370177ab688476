// Stand-in for AChartEngine (org.achartengine.chart.PointStyle): how a data point is marked.
package org.achartengine.chart;

public enum PointStyle {
	X, CIRCLE, TRIANGLE, SQUARE, DIAMOND, POINT
}
