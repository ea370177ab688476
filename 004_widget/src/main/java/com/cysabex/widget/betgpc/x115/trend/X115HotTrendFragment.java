/*
 * Hot/cold fragment for eleven numbers: it requests a HotTrendBean for 10, 20 or 30 recent periods
 * and draws each number's appearance count as a bar. Below the chart it builds a four-row table of
 * appearance count, average miss, maximum miss and maximum consecutive run. getTrendDate records
 * the period count and queues the request. bindResult checks the reply and then runs bindChartData
 * and bindOtherData, which share the parsed bean and the cell size computed in onCreateView.
 */
package com.cysabex.widget.betgpc.x115.trend;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betgpc.common.GpcUrlTool;
import com.cysabex.widget.betgpc.common.GpcUtil;
import com.cysabex.widget.betgpc.domain.entry.HotTrendBean;
import com.cysabex.widget.betgpc.domain.parser.HotTrendParser;
import com.cysabex.widget.betgpc.trend.trendctol.FindCountsLeftView;
import com.cysabex.widget.betgpc.trend.trendctol.FindCountsView;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.net.NetParam;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.GraphicalView;

public class X115HotTrendFragment extends TrendBaseFragment {
	View view;
	TextView qishu, yText, qishuCount;
	LinearLayout chartLayout, leftLayout, rightLayout;
	// 图表变量
	private int cellWH;
	List<double[]> values;
	String[] titles;
	ArrayList<int[]> colors;
	float[] spaces;
	int[] chartValueColors;
	float[] chartValueTextSizes;
	int red = 0xFFFF425D;
	int blue = 0xFF93E0FF;
	int orange = 0xFFFADA8D;
	int white = 0xFFFFFFFF;
	// 遗漏数据
	private String[] otherYilouLeft = { "出现总数", "平均遗漏", "最大遗漏", "最大连出" };
	private FindCountsLeftView findCountsLeftView;
	private FindCountsView findCountsView;
	private String[][] otherYilou;
	/**
	 * Column count of the statistics table; the label column takes the screen width left over
	 * after these cells.
	 */
	public final int REDCOUNT = 11;

	boolean flag = true;
	float up, down, big, small;
	public String curDateDimen;
	HotTrendBean hotTrendBean;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
			
		// Pixel sizes are computed once per view: up and down are label offsets for highlighted
		// and plain bars, big and small their label text sizes.
		up = GpcUtil.dpToPx(trendUI, 6);// 间距
		down = GpcUtil.dpToPx(trendUI, -22);// 向下间距
		big = GpcUtil.dpToPx(trendUI, 22);// 字号
		small = GpcUtil.dpToPx(trendUI, 18);// 字号
		view = inflater.inflate(R.layout.betgpc_hot_trend, null);
		// Screen width is split into 13 cells; e.g. a 1080 px screen gives 83 px cells.
		cellWH = GpcUtil.getScrParams(trendUI)[0] / 13;
		initView();
		// Must be set before getData, because getTrendDate reads dateDimen[dateDimenIndex]; index
		// 0, 1 or 2 asks for 10, 20 or 30 periods.
		dateDimen=new String[] { "10", "20", "30" };
		getData();
		return view;
	}
	/** 初始化本地界面 */
	private void initView() 
	{
		qishu = (TextView) view.findViewById(R.id.qishu);
		yText = (TextView) view.findViewById(R.id.yText);
		qishuCount = (TextView) view.findViewById(R.id.qishuCount);

		chartLayout = (LinearLayout) view.findViewById(R.id.chartLayout);
		FrameLayout.LayoutParams chartParams = new FrameLayout.LayoutParams(
				-1, -1);
		// The chart is shifted right by one cell.
		chartParams.setMargins(cellWH, 0, 0, 0);
		chartLayout.setLayoutParams(chartParams);

		leftLayout = (LinearLayout) view.findViewById(R.id.leftLayout);
		rightLayout = (LinearLayout) view.findViewById(R.id.rightLayout);

	}

	// 展示走势图
	public void bindChartData() {
		if (StringTool.isNotNull(hotTrendBean.getFindCounts())) {
			String[] total = hotTrendBean.getFindCounts().trim().split(",");// 数据
			// Zero length can only come from a string made solely of commas; that case shows the
			// retry bar instead of a chart.
			if (total.length == 0) {
				showFlushLinear(true);
			} else {
				yText.setText("出\n现\n次\n数");
				int max = -1;// 最大值
				int second = -1;// 次大值
				int min = Integer.MAX_VALUE;// 最小值
				int num = 0;
				// One pass finds the largest value, the largest value strictly below it, and the
				// smallest value; unparsable entries count as 0. Trace "5,9,9,3,7": max 5 then 9
				// (second 5), the repeated 9 changes nothing, 3 is below second, 7 raises second
				// to 7, min ends at 3.
				for (int i = 0; i < total.length; i++) {
					num = 0;
					try {
						num = Integer.valueOf(total[i]);// 数据
					} catch (Exception e) {
					}
					if (num > max) {
						second = max;
						max = num;
					} else if (num < max && num > second) {
						second = num;
					}
					if (num < min) {
						min = num;
					}
				}
				// 数据
				titles = new String[] { "冷热走势" };
				values = new ArrayList<double[]>();
				double[] mValue = new double[total.length];
				// 设置颜色
				colors = new ArrayList<int[]>();
				int[] childColors = new int[total.length];
				chartValueColors = new int[total.length];
				spaces = new float[total.length];
				chartValueTextSizes = new float[total.length];

				// Values equal to max or second get red bars with large raised labels. The minimum
				// is blue only when it differs from both max and second. Everything else is orange
				// with a small white label drawn down into the bar. For "5,9,9,3,7" that gives 9,
				// 9 and 7 red, 3 blue and 5 orange. If every value is equal, second stays -1 and
				// every bar is red.
				for (int i = 0; i < total.length; i++) {
					mValue[i] = (double) 0;
					try {
						mValue[i] = (double) Double.valueOf(total[i]);

					} catch (Exception e) {
					}
					if (mValue[i] == max || mValue[i] == second) {// 最热
						childColors[i] = red;
						chartValueColors[i] = red;
						spaces[i] = up;
						chartValueTextSizes[i] = big;
					} else {
						if (mValue[i] == min && max != min && second != min) {// 最冷
							childColors[i] = blue;
							chartValueColors[i] = blue;
							spaces[i] = up;
							chartValueTextSizes[i] = big;
						} else {
							childColors[i] = orange;
							chartValueColors[i] = white;
							spaces[i] = down;
							chartValueTextSizes[i] = small;
						}
					}
				}
				values.add(mValue);
				colors.add(childColors);
				GraphicalView achartIntent = new SalesStackedBarChart()
						.execute(trendUI, titles, values, colors, spaces,
								chartValueColors, chartValueTextSizes, max);
				LinearLayout zuobiaozhou = (LinearLayout) view
						.findViewById(R.id.zuobiaozhou);
				FrameLayout.LayoutParams zuibiaozhouParams = new FrameLayout.LayoutParams(
						-1, -1);
				// The axis overlay's left margin is the screen width minus 12.5 cells, e.g. 1080 -
				// 996 - 41 = 43 px. Its bottom margin comes from the chart's zoom size.
				zuibiaozhouParams.setMargins(GpcUtil.getScrParams(trendUI)[0]
						- cellWH * 12 - cellWH / 2,
						GpcUtil.dpToPx(trendUI, 10), 0,
						achartIntent.getZoomSize());
				zuobiaozhou.setLayoutParams(zuibiaozhouParams);
				// Clearing first makes a refresh replace the old chart rather than stack a second
				// one.
				chartLayout.removeAllViews();
				chartLayout.addView(achartIntent);
			}
		}
	}

	private void bindOtherData() 
	{
		qishu.setText("数据更新至：" + hotTrendBean.getCurIssueNo() + "期");
		qishuCount.setText("(最近" + curDateDimen + "期)");
		// Rows allocated here are replaced by the split results, so each row's length follows the
		// server string, not REDCOUNT.
		otherYilou = new String[otherYilouLeft.length][REDCOUNT];
		otherYilou[0] = hotTrendBean.getFindCounts().split(",");
		otherYilou[1] = hotTrendBean.getAvgMiss().split(",");
		otherYilou[2] = hotTrendBean.getMaxMiss().split(",");
		otherYilou[3] = hotTrendBean.getMaxLines().split(",");

		// The label column gets the screen width minus eleven cells, e.g. 1080 - 913 = 167 px.
		findCountsLeftView = new FindCountsLeftView(trendUI,
				GpcUtil.getScrParams(trendUI)[0] - cellWH * REDCOUNT, cellWH,
				otherYilouLeft);
		findCountsView = new FindCountsView(trendUI, cellWH, cellWH, otherYilou);
		// Both containers are emptied so a reload replaces the previous table.
		leftLayout.removeAllViews();
		findCountsLeftView.setBackgroundColor(0xfff3f4f6);
		leftLayout.addView(findCountsLeftView);
		rightLayout.removeAllViews();
		findCountsView.setBackgroundColor(0xfff3f4f6);
		rightLayout.addView(findCountsView);
	}

	@Override
	protected void bindResult(int returnCode, BaseBean baseBean) 
	{
		hotTrendBean=(HotTrendBean) baseBean;
		// bindChartData and bindOtherData call methods on findCounts, so a reply without it shows
		// the retry bar instead.
		if(hotTrendBean==null|| hotTrendBean.getFindCounts()==null)
		{
			showFlushLinear(true);
		}else{
			bindChartData();
			bindOtherData(); 
		}
	}
	@Override
	protected void getTrendDate(String lotteryId, String playType,int dateDimenIndex, String zstType, Handler netHandler) 
	{
		// Kept so bindOtherData can label the table with the period count that was actually
		// requested.
		curDateDimen=dateDimen[dateDimenIndex];
		String hotUrl=GpcUrlTool.getHotTrendListURL(lotteryId, 2, dateDimen[dateDimenIndex], zstType);
		HotTrendParser hotTrendParser = new HotTrendParser();
		NetParam netParam = new NetParam(trendUI, hotUrl, hotTrendParser,
				netHandler, 0);
		// The parsed reply returns through netHandler to bindResult.
		netConnect.addNet(netParam);
	}
}
