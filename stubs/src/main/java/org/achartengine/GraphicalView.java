// Stand-in for AChartEngine (org.achartengine, not served by any registry): a plain view that draws
// each series of the dataset as a line through its points, scaled to the renderer's axis range.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class GraphicalView extends View {

	private final XYMultipleSeriesDataset dataset;
	private final XYMultipleSeriesRenderer renderer;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		super(context);
		this.dataset = dataset;
		this.renderer = renderer;
	}

	/** The zoom factor of the chart; this stand-in does not zoom. */
	public int getZoomSize() {
		return 1;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (renderer.isApplyBackgroundColor()) {
			canvas.drawColor(renderer.getBackgroundColor());
		}
		int[] m = renderer.getMargins();
		float left = m[1], top = m[0], width = getWidth() - m[1] - m[3], height = getHeight() - m[0] - m[2];
		for (int s = 0; s < dataset.getSeriesCount(); s++) {
			XYSeries series = dataset.getSeriesAt(s);
			XYSeriesRenderer r = s < renderer.getSeriesRendererCount() ? renderer.getSeriesRendererAt(s) : null;
			paint.setColor(r == null ? 0xFF333333 : r.getColor());
			paint.setStrokeWidth(3);
			float px = 0, py = 0;
			for (int i = 0; i < series.getItemCount(); i++) {
				float x = left + (float) ((series.getX(i) - renderer.getXAxisMin(series)) / renderer.getXRange(series)) * width;
				float y = top + height - (float) ((series.getY(i) - renderer.getYAxisMin(series)) / renderer.getYRange(series)) * height;
				if (i > 0) {
					canvas.drawLine(px, py, x, y, paint);
				}
				if (r != null && r.getPointStyle() != null) {
					canvas.drawCircle(x, y, renderer.getPointSize(), paint);
				}
				px = x;
				py = y;
			}
		}
	}
}
