/*
 * Shows a small omission trend chart for 11 balls over dateInterval periods inside a pull-down
 * panel. initViews builds the TrendView over placeholder grids. getDate queues a network request
 * whose result reaches yilouHandler, which on code "0000" calls bindResult to rebuild the grids,
 * fill them from the response and redraw. periods, bollArrayList and bollCountList are shared with
 * the TrendBuilder and must be handed to it again whenever initDataList replaces them. Tapping the
 * panel opens the full trend screen.
 */
package com.cysabex.widget.betgpc.x115;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betgpc.base.BasePullDownFragment;
import com.cysabex.widget.betgpc.common.GpcUrlTool;
import com.cysabex.widget.betgpc.domain.entry.YilouListBean;
import com.cysabex.widget.betgpc.domain.entry.YilouListBean.YilouBean;
import com.cysabex.widget.betgpc.domain.parser.YilouParser;
import com.cysabex.widget.betgpc.trend.trendctol.TrendBuilder;
import com.cysabex.widget.betgpc.trend.trendctol.TrendView;
import com.cysabex.widget.betgpc.x115.trend.X115TrendUI;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;

import java.util.ArrayList;
import java.util.Vector;

public class X115PullDownFragment extends BasePullDownFragment {
	private final int REDCOUNT = 11;
	private String[] periods;
	private ArrayList<Integer> bollCountList;
	private ArrayList<int[][]> bollArrayList;
	private int[][] redBoll;
	private int digit = 0;
	private String dateDimen = "&dateInterval=10";
	private String dateIntervalString = "10";
	private TrendBuilder trendBuilder;
	private TrendView	x115TrendView;
	protected Vector<YilouBean> data;
	protected YilouListBean yilouListBean;

	/**
	 * Factory that copies the cell size and panel heights into the inherited fields of a new
	 * instance.
	 */
	public static X115PullDownFragment getX115PullDownFragment(int cellWH,int mainHight,int halfHight,int buttonHight) {	
		X115PullDownFragment x115PullDownFragment = new X115PullDownFragment();	
		x115PullDownFragment.cellWH = cellWH;
		x115PullDownFragment.MAIN_HIGHT = mainHight;
		x115PullDownFragment.HALF_HIGHT = halfHight;
		x115PullDownFragment.buttonHight = buttonHight;
		return x115PullDownFragment;
	}

	@Override
	protected void initViews() {
		x115TrendView = new TrendView(centerUI);
		x115TrendView.isScroll = false;
		initDataList();
		initTrendView();
		contentView = x115TrendView;
	}


	{

		// Handles only responses tagged 0, the tag getDate uses: "0000" binds the data, "9999" and
		// "1111" toast a generic or a server message, and any other code does nothing.
		yilouHandler = new BaseNetHandler(centerUI) {
			@Override
			public void handleFirst() {
			}

			@Override
			public void handleBean(int what, BaseBean baseBean) {
				if (what == 0) {
					yilouListBean = (YilouListBean) baseBean;
					if (yilouListBean != null) {
						String respCode = yilouListBean.getRespCode();
						if (respCode.equalsIgnoreCase("0000")) {
							bindResult();
						} else if (respCode.equalsIgnoreCase("9999")) {
							UiTool.DisplayToast(centerUI.context,
									centerUI.getString(R.string.bethm_net_connection_data_failure));
						} else if (respCode.equalsIgnoreCase("1111")) {
							UiTool.DisplayToast(centerUI.context,
									yilouListBean.getRespMesg());
						}
					} else {
						UiTool.DisplayToast(centerUI.context,
								context.getString(R.string.bethm_NET_ERROR));
					}
				}
			}

		};
	}
	/**
	 * Declared after the instance initializer that assigns it; because it has no initializer of
	 * its own, this declaration does not overwrite that handler.
	 */
	private Handler yilouHandler;

	/**
	 * Replaces all chart arrays; bollArrayList and bollCountList each hold one group, the
	 * REDCOUNT-wide grid. Period labels are zero-padded indexes, so a dateInterval of 3 gives
	 * "00", "01", "02", and every cell holds 8 until data arrive.
	 */
	private void initDataList() {
		bollCountList = new ArrayList<Integer>();
		bollArrayList = new ArrayList<int[][]>();
		periods = new String[dateInterval];
		redBoll = new int[dateInterval][REDCOUNT];
		bollCountList.add(REDCOUNT);
		bollArrayList.add(redBoll);
		for (int i = 0; i < dateInterval; i++) {
			periods[i] = String.format("%02d", i);
			for (int j = 0; j < REDCOUNT; j++) {
				redBoll[i][j] = 8;
			}
		}
	}

	private void initTrendView() {

		trendBuilder = new TrendBuilder(centerUI, 5, periods, null,
				bollArrayList, bollCountList);
		// The period column gets the width left after 11 cells; a 1080 px screen with 80 px cells
		// leaves 200 px.
		trendBuilder.qihaoW_px = scrWidth - cellWH * REDCOUNT;
		trendBuilder.cellW_px = cellWH;
		trendBuilder.cellH_px = cellWH;

		trendBuilder.paintColors = new int[] { Color.GRAY, Color.WHITE,
				Color.rgb(199, 199, 199),
				Color.rgb(87, 96, 89) };
		trendBuilder.bollColors = new int[] { 0xfff74461 };
		trendBuilder.isShowBottom = false;
		trendBuilder.isShowTopArrow = false;
		trendBuilder.initListener(null);
		trendBuilder.builderByColor();
		x115TrendView.setBuilder(trendBuilder);
	}

	@Override
	public void getDate() {
		// The response comes back to yilouHandler under tag 0, which is the only tag handleBean
		// acts on.
		String yilouurl = GpcUrlTool.getNewYilouListURL(
				centerUI.paramBean.lotteryId, 0, dateDimen, "RXfenbu",dateIntervalString);
		YilouParser yiLouXmlHandler = new YilouParser();
		NetParam yilounetParam = new NetParam(centerUI, yilouurl,
				yiLouXmlHandler, yilouHandler, 0);
		centerUI.initNet();
		centerUI.netConnect.addNet(yilounetParam);
	}

	@Override
	protected void bindResult() {

		if (yilouListBean != null) {
			data = yilouListBean.getItemList();
			if(data != null && !data.isEmpty()){
				
				textView.setText("点击以上走势图区域可查看更多");
			}else{
				
				// With no rows the chart is rebuilt with zero periods, so setPeriodsRedBollDate
				// fills nothing and an empty chart is drawn.
				dateInterval = 0;
				textView.setText("加载中,请稍候");
			}
			initDataList();
			setPeriodsRedBollDate(data);
			setTrendView();

		}
	}

	@Override
	public void onClick(View v) {

		// Opens the full trend screen with request code 0, passing the lottery, play type, digit
		// and current bet list.
		Intent intent = new Intent(centerUI, X115TrendUI.class);
		intent.putExtra("lotteryId", centerUI.gpcBetInfoBean.lotteryId);
		intent.putExtra("playType", centerUI.gpcBetInfoBean.playType);
		intent.putExtra("digit", digit);
		intent.putExtra("betitemlist_lottery", centerUI.betItemBeans);
		centerUI.startActivityForResult(intent, 0);
	}

	/**
	 * Needed after every initDataList, because the builder still points at the arrays that call
	 * replaced.
	 */
	private void setTrendView() {
		// 期数
		x115TrendView.builder.qishu = dateInterval;

		x115TrendView.builder.periods = periods;

		x115TrendView.builder.bollCountList = bollCountList;
		x115TrendView.builder.bollArrayList = bollArrayList;
		x115TrendView.builder.builderByColor();
		x115TrendView.reDraw();
	}


	/**
	 * Keeps the placeholder values when fewer rows arrive than dateInterval. Row i fills chart row
	 * dateInterval-1-i, so the first row of the response ends up at the bottom.
	 */
	private void setPeriodsRedBollDate(Vector<YilouBean> yilouData) {

		if (yilouData == null)
			return;
		if (yilouData.size() < dateInterval)
			return;

		try {

			String qihaoString;
			for (int i = 0; i < (dateInterval); i++) {
				// 期号
				qihaoString = yilouData.get(i).getIssueNo();
				int len = qihaoString.toCharArray().length;
				// Keeps only the last two characters, so issue "1234567" is labelled "67".
				if (len > 2) {
					periods[dateInterval - 1 - i] = qihaoString.substring(
							len - 2, len);
				} else {
					periods[dateInterval - 1 - i] = qihaoString;
				}

				// The first string of the chosen omission list holds comma-separated values, and
				// the first 11 are parsed, one per ball.
				String[] redStrings = getDataType(i,
						centerUI.gpcBetInfoBean.playType, digit, yilouData)
						.get(0).split(",");

				for (int j = 0; j < REDCOUNT; j++) {
					int rednum = Integer.parseInt(redStrings[j]);
					bollArrayList.get(0)[dateInterval - 1 - i][j] = rednum;
				}
			}
		} catch (Exception e) {
			// A bad row, such as a non-numeric value or fewer than 11 fields, drops the chart to
			// zero periods with the loading text.
			dateInterval = 0;
			initDataList();
			textView.setText("加载中,请稍候");
			setTrendView();
		}
	}

	/**
	 * Picks the omission list of row number by play type, ignoring case: "200", "222"/"220" and
	 * "218"/"216" each map to their own list, and any other type uses getMissNum.
	 */
	private ArrayList<String> getDataType(int number, String playType,
			int digit, Vector<YilouBean> data) {

		
		if (playType.equalsIgnoreCase("200")) {

			return data.get(number).getOnetwoOneomms();
		} 
		else if (playType.equalsIgnoreCase("222")||playType.equalsIgnoreCase("220")) {
			return data.get(number).getOnetwoOmmissions();
		}
		else if (playType.equalsIgnoreCase("218")||playType.equalsIgnoreCase("216")) {

			return data.get(number).getOnethreeOmmissions();
		} 
		else {
			return data.get(number).getMissNum();
		}

	}
}
