/*
 * Number-trend fragment: draws a grid of miss values for eleven numbers over recent periods, with
 * four statistic rows below it. onCreateView builds a 30-row placeholder grid, hands its arrays to
 * a TrendBuilder and TrendView, and then requests data. getTrendDate chooses a full request (code
 * 101) or a reduced one (code 102). bindResult stores the item list only for code 101. bindYiLou
 * rebuilds the grid from the stored items for the selected digit, pushes the new arrays into the
 * builder, redraws and refreshes the statistics. For play types 220 and 216, the digit buttons
 * switch columns from cached data without a new request.
 */
package com.cysabex.widget.betgpc.x115.trend;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betgpc.common.GpcUrlTool;
import com.cysabex.widget.betgpc.common.GpcUtil;
import com.cysabex.widget.betgpc.domain.entry.YilouListBean;
import com.cysabex.widget.betgpc.domain.parser.YilouParser;
import com.cysabex.widget.betgpc.trend.trendctol.FindCountsLeftView;
import com.cysabex.widget.betgpc.trend.trendctol.FindCountsView;
import com.cysabex.widget.betgpc.trend.trendctol.TrendBuilder;
import com.cysabex.widget.betgpc.trend.trendctol.TrendView;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetParam;

import java.util.ArrayList;
import java.util.Vector;

public class X115NumberTrendFragment extends TrendBaseFragment 
{
	// 走势图的值变量
	private int[][] redBoll;
	private ArrayList<Integer> bollCountList;
	private ArrayList<int[][]> bollArrayList;
	private String[] periods;
	private TrendView trendView;
	private TrendBuilder trendBuilder;
	private int cellWH;

	// 遗漏数据
	public final int REDCOUNT = 11;
	private LinearLayout linearTrend;
	private String[][] otherYilou;
	private String[] otherYilouLeft = { "出现总数", "平均遗漏", "最大遗漏", "最大连出" };
	private FindCountsLeftView findCountsLeftView;
	/**
	 * Copied from the host on every request; true forces the full request.
	 */
	private boolean isQiChange;// 是否换期 切换为true
	// 期数
	private int qishu = 30;// 默认走势图的期数
	private boolean isFirst;// 是否为第一次获取数据
	// 号码区间
	private String[] winNumberInterval_need = { "30", "0", "-1" };
	private String[] winNumberInterval_unneed = { "0", "100", "100" };
	private String playType = "";
	private Button[] btnDigit = new Button[3];
	private View line;
	private int digit = 0;
	private FindCountsView findCountsView;

	protected Vector<YilouListBean.YilouBean> data;// 数据源
	protected YilouListBean yilouListBean;// 遗漏数据

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		// Marks the first load so the first getTrendDate sends the full request.
		isFirst = true;
		cellWH = GpcUtil.getScrParams(getActivity())[0] / 13;
		View view = inflater.inflate(R.layout.betgpc_x115trend_number, null);
		btnDigit[0] = (Button) view.findViewById(R.id.btnDigit1);
		btnDigit[1] = (Button) view.findViewById(R.id.btnDigit2);
		btnDigit[2] = (Button) view.findViewById(R.id.btnDigit3);
		line = view.findViewById(R.id.line);
		linearTrend = (LinearLayout) view.findViewById(R.id.linTrend);
		trendView = new TrendView(trendUI);
		linearTrend.addView(trendView);
		// 时间维度，请求时候需要用到
		dateDimen = new String[] { "&dateInterval=30", "&dayInterval=0","&dayInterval=-1" };
		setOnclickListener();
		// Order matters: initDataList creates the arrays that initTrendView gives to the builder,
		// and both must exist before any reply arrives.
		initDataList();
		initTrendView();
		getData();
		return view;
	}
	public void setOnclickListener() {
		for (int i = 0; i < btnDigit.length; i++) {
			btnDigit[i].setOnClickListener(new DigitOnClickListener(i));
		}

	}
	// 上方位数button的点击事件
		private class DigitOnClickListener implements View.OnClickListener {
			int i = 0;

			public DigitOnClickListener(int i) {
				this.i = i;
			}

			@Override
			public void onClick(View v) {
				// Switching digit reuses the cached reply; bindYiLou rebuilds the grid and
				// statistics for the new column.
				digit = i;
				setBtnDigit(digit);
				bindYiLou();
			}
		}

		private void setBtnDigit(int i) {
			for (int j = 0; j < btnDigit.length; j++) {
				if (j == i) {
					btnDigit[j].setTextColor(getResources().getColor(
							R.color.betgpc_115_top_textdown));
				} else {
					btnDigit[j].setTextColor(getResources().getColor(
							R.color.betgpc_115_top_textup));
				}

			}
		}
	/**
	 * flag is the request code from NetParam. Only 101 replaces data, so a 102 reply keeps the
	 * previous rows but still refreshes the statistics from the new bean.
	 */
	protected void bindResult(int flag,BaseBean baseBean) {
		try {
			yilouListBean = (YilouListBean) baseBean;
		} catch (Exception e) {
			showFlushLinear(true);
			UiTool.DisplayToast(trendUI, trendUI.getString(R.string.bethm_NET_ERROR));
		}
		if (yilouListBean != null) {
			String respCode = yilouListBean.getRespCode();
			// "0000" rebinds; "9999" and "1111" show the retry bar with a message. Any other code
			// changes nothing on screen.
			if (respCode.equalsIgnoreCase("0000")) {
				switch (flag) {

				case 101:
					data = yilouListBean.getItemList();
					break;
				}
				bindYiLou();
			} else if (respCode.equalsIgnoreCase("9999")) {
				showFlushLinear(true);
				UiTool.DisplayToast(trendUI, trendUI.getString(R.string.bethm_net_connection_data_failure));
			} else if (respCode.equalsIgnoreCase("1111")) {
				showFlushLinear(true);
				UiTool.DisplayToast(trendUI, yilouListBean.getRespMesg());
			}
		} else {
			showFlushLinear(true);
			UiTool.DisplayToast(trendUI, trendUI.getString(R.string.bethm_NET_ERROR));
		}
		
	}

	private void bindYiLou() {
		// Clearing isFirst on every bind means later requests are reduced unless the host reports
		// a period change or no bean has been stored.
		isFirst = false;
		if (yilouListBean != null) {
			// getValuation allocates fresh arrays, so setTrendView must follow it to hand those
			// new arrays to the builder before the redraw.
			getValuation();
			setTrendView();
			getBottomYilou();
			trendView.toStage(qishu);
		}
	}

	/*******************************************************************
	 * 数字走势图
	 */

	private void initTrendView() {
		trendBuilder = new TrendBuilder(trendUI, qishu, periods, null,bollArrayList, bollCountList);
		// The period-label column width, screen width minus eleven cells, matches the left
		// statistics view so the two line up.
		trendBuilder.qihaoW_px = GpcUtil.getScrParams(trendUI)[0] - cellWH* REDCOUNT;
		trendBuilder.cellW_px = cellWH;
		trendBuilder.cellH_px = cellWH;
		trendBuilder.paintColors = new int[] { 0xFF888888, 0xFFFFFFFF, 0xFFC7C7C7, 0xFF576059 };
		trendBuilder.bollColors = new int[] { 0xFFF74461 };
		trendBuilder.isShowBottom = false;
		trendBuilder.isShowTopArrow = false;
		trendBuilder.initListener(null);
		trendBuilder.builderByColor();
		trendView.setBuilder(trendBuilder);

		// Allocated once; getBottomYilou replaces rows in this same outer array and then
		// invalidates both views.
		otherYilou = new String[otherYilouLeft.length][REDCOUNT];
		findCountsLeftView = new FindCountsLeftView(trendUI, trendBuilder.qihaoW_px, cellWH, otherYilouLeft);
		findCountsView = new FindCountsView(trendUI, cellWH, cellWH, otherYilou);
		trendView.addNewYiLou( findCountsLeftView,findCountsView);
	}

	private void setTrendView() {
		// Each field is reassigned because initDataList replaces the arrays on every rebuild.
		trendView.builder.qishu = qishu;
		trendView.builder.periods = periods;
		trendView.builder.bollCountList = bollCountList;
		trendView.builder.bollArrayList = bollArrayList;
		trendView.builder.builderByColor();
		trendView.reDraw();
	}

	/**
	 * 初始化走势图数据源
	 */
	public void initDataList() 
	{
		bollCountList = new ArrayList<Integer>();
		bollArrayList = new ArrayList<int[][]>();
		// The grid is sized by the current qishu, so it must be called after qishu changes.
		periods = new String[qishu];
		redBoll = new int[qishu][REDCOUNT];
		// One ball group of REDCOUNT columns; index 0 of bollArrayList is the grid that
		// setPeriodsRedBollDate fills.
		bollCountList.add(REDCOUNT);
		bollArrayList.add(redBoll);
		initDate();

	}

	private void initDate() {
		for (int i = 0; i < qishu; i++) {
			// Placeholder labels "00" to "29", with every cell set to 8.
			periods[i] = String.format("%02d", i);
			for (int j = 0; j < REDCOUNT; j++) {
				redBoll[i][j] = 8;
			}
		}
	}

	// 获取总期数，重置后填充遗漏数据
	private void getValuation() {
		if (data == null) {
			return;
		}
		// The row count follows the server list; an empty list gives a zero-row grid.
		qishu = data.size();
		setPeriodsRedBollDate(data);

	}

	// 底部遗漏数据
	private void getBottomYilou() {
		try {
			// For 220 and 216, each statistic string holds one ';'-separated segment per digit,
			// with comma-separated values inside, and digit picks the segment. Any exception here
			// leaves the previous rows in place, and the views are still invalidated.
			if (playType.equalsIgnoreCase("220")||playType.equalsIgnoreCase("216")) {
				String[] findcount = yilouListBean.getHotTrendBean().getFindCounts().split(";");
				String[] avgmiss = yilouListBean.getHotTrendBean().getAvgMiss().split(";");
				String[] maxmiss = yilouListBean.getHotTrendBean().getMaxMiss().split(";");
				String[] maxlines = yilouListBean.getHotTrendBean().getMaxLines().split(";");
				otherYilou[0] = findcount[digit].split(",");
				otherYilou[1] = avgmiss[digit].split(",");
				otherYilou[2] = maxmiss[digit].split(",");
				otherYilou[3] = maxlines[digit].split(",");

			} else {
				otherYilou[0] = yilouListBean.getHotTrendBean().getFindCounts() .split(",");
				otherYilou[1] = yilouListBean.getHotTrendBean().getAvgMiss().split(",");
				otherYilou[2] = yilouListBean.getHotTrendBean().getMaxMiss() .split(",");
				otherYilou[3] = yilouListBean.getHotTrendBean().getMaxLines() .split(",");

			}

		} catch (Exception e) {
		}
		findCountsLeftView.invalidate();
		findCountsView.invalidate();
	}

	/**
	 * 
	 * 功能: 显示第number期有哪些类型
	 * 
	 * @param number
	 *            选中第几期
	 * @param playType
	 *            彩种
	 * @param digit
	 *            几位
	 * @param data
	 *            遗漏数据源
	 */
	// 根据彩种号获取遗漏方式
	private ArrayList<String> getDataType(int number, String playType,int digit, Vector<YilouListBean.YilouBean> data) {
		ArrayList<String> missNums = null;
		// Play type 200 and digit 0 of 220 or 216 use the same getter; 222 and 218 have their own
		// lists, and every other type uses getMissNum.
		if (playType.equalsIgnoreCase("200"))
			missNums = data.get(number).getOnetwoOneomms();
		else {
			if (playType.equalsIgnoreCase("220")||playType.equalsIgnoreCase("216")) {
				switch (digit) {
				case 0:
					missNums = data.get(number).getOnetwoOneomms();
					break;
				case 1:
					missNums = data.get(number).getOnetwoTwoomms();
					break;
				case 2:
					missNums = data.get(number).getOnetwoThreeomms();
					break;
				default:
					missNums = data.get(number).getMissNum();
					break;
				}
			}else if(playType.equalsIgnoreCase("222"))
				missNums = data.get(number).getOnetwoOmmissions();
			else if(playType.equalsIgnoreCase("218"))
				missNums = data.get(number).getOnethreeOmmissions();
			else
				missNums = data.get(number).getMissNum();
		}

		return missNums;
	}

	private void setPlayType(String playType) {
		// Each request resets to the first digit. 220 shows two buttons and the divider, 216 shows
		// three, and other types hide all buttons and the divider.
		digit = 0;
		setBtnDigit(digit);
		for (Button button : btnDigit) {
			button.setVisibility(View.GONE);
		}
		if (playType.equalsIgnoreCase("220")) {
			btnDigit[0].setVisibility(View.VISIBLE);
			btnDigit[1].setVisibility(View.VISIBLE);
			line.setVisibility(View.VISIBLE);

		} else if (playType.equalsIgnoreCase("216")) {
			for (Button button : btnDigit) {
				button.setVisibility(View.VISIBLE);
			}
			line.setVisibility(View.VISIBLE);
		} else {
			line.setVisibility(View.GONE);
		}

	}

	/**
	 * 初始化走势图数据，
	 */
	private void setPeriodsRedBollDate(
			Vector<YilouListBean.YilouBean> yilouData) {
		// Reallocates the arrays at the new qishu before they are filled.
		initDataList();
		// Server rows are stored in reverse: item i goes to row qishu-1-i, so item 0 ends up in
		// the last row. Issue numbers longer than two characters keep only their last two, e.g.
		// "10056" becomes "56".
		for (int i = 0; i < qishu; i++) {
			String qihaoString = yilouData.get(i).getIssueNo();
			int len = qihaoString.toCharArray().length;
			if (len > 2) {
				periods[qishu - 1 - i] = qihaoString.substring(len - 2);
			} else {
				periods[qishu - 1 - i] = qihaoString;
			}

			// 红点
			ArrayList<String> missNumsArrayList = getDataType(i, playType,digit, yilouData);
			// The first string of the list must hold at least eleven comma-separated integers; a
			// shorter or non-numeric one throws here.
			String[] redStrings = missNumsArrayList.get(0).split(",");
			for (int j = 0; j < REDCOUNT; j++) {
				int rednum = Integer.parseInt(redStrings[j]);
				bollArrayList.get(0)[qishu - 1 - i][j] = rednum;
			}
		}
	}

	@Override
	protected void getTrendDate(String lotteryId, String playType, int dateDimenIndex, String zstType, Handler netHandler) 
	{
		this.playType = playType;
		// Without a host, the request is treated as a period change and the full data is
		// requested.
		isQiChange=trendUI == null ? true: trendUI.isQiChange;
		setPlayType(playType);
		// 换期或首次时请求完整遗漏数据
		NetParam yilounetParam;
		// A full request (101) is sent on a period change, on the first load, or when no bean is
		// stored yet; otherwise a reduced one (102). The date index also picks the interval value
		// for the URL.
		if (isQiChange || isFirst || yilouListBean == null) 
		{
			String yilouurl = GpcUrlTool.getNewYilouListURL(lotteryId, 0,dateDimen[dateDimenIndex], zstType,winNumberInterval_need[dateDimenIndex]);
			 YilouParser yiLouXmlHandler = new YilouParser();
			 yilounetParam = new NetParam(trendUI, yilouurl, yiLouXmlHandler, netHandler, 101);
		} else 
		{
			String yilouurl = GpcUrlTool.getNewYilouListURL(lotteryId, 0,dateDimen[dateDimenIndex], zstType,winNumberInterval_unneed[dateDimenIndex]);
			YilouParser yiLouXmlHandler = new YilouParser();
			 yilounetParam = new NetParam(trendUI, yilouurl, yiLouXmlHandler, netHandler, 102);
		}
		if (yilounetParam != null) 
		{
			netConnect.addNet(yilounetParam);
		}
	}
}
