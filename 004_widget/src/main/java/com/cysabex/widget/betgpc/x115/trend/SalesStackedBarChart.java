package com.cysabex.widget.betgpc.x115.trend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

import java.util.List;

/**
 * The hot/cold bar chart of the 11选5 trend: one bar per number, its height the count of the number
 * over the top count max, in the bar's own colour, with the count written spaces[i] above the bar's
 * top (a negative space puts it inside the bar) in chartValueColors[i] at chartValueTextSizes[i].
 */
public class SalesStackedBarChart {

	public GraphicalView execute(Context context, String[] titles, List<double[]> values, List<int[]> colors,
			final float[] spaces, final int[] chartValueColors, final float[] chartValueTextSizes, int max) {
		final XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		for (int s = 0; s < titles.length && s < values.size(); s++) {
			XYSeries series = new XYSeries(titles[s]);
			double[] v = values.get(s);
			for (int i = 0; i < v.length; i++) {
				series.add(i, v[i]);
			}
			dataset.addSeries(series);
		}
		final XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		renderer.setYAxisMin(0);
		renderer.setYAxisMax(Math.max(max, 1));
		final List<int[]> barColors = colors;
		final double top = Math.max(max, 1);
		return new GraphicalView(context, dataset, renderer) {
			private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

			@Override
			protected void onDraw(Canvas canvas) {
				if (dataset.getSeriesCount() == 0) {
					return;
				}
				XYSeries series = dataset.getSeriesAt(0);
				int count = series.getItemCount();
				if (count == 0) {
					return;
				}
				float slot = getWidth() / (float) count;
				float height = getHeight();
				for (int i = 0; i < count; i++) {
					float barTop = height - (float) (series.getY(i) / top * height * 0.8f);
					paint.setColor(barColors.get(0)[i]);
					canvas.drawRect(i * slot + slot * 0.15f, barTop, (i + 1) * slot - slot * 0.15f, height, paint);
					paint.setColor(chartValueColors[i]);
					paint.setTextSize(chartValueTextSizes[i]);
					paint.setTextAlign(Paint.Align.CENTER);
					canvas.drawText(String.valueOf((int) series.getY(i)), i * slot + slot / 2, barTop - spaces[i], paint);
				}
			}
		};
	}
}
