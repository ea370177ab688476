/*
 * Shows the lucky-car number trend chart inside LuckyCarTrendUI: a grid of period rows by 12
 * number columns, with four summary rows below it. When the view is created it fills the grid with
 * a 30-row placeholder where every cell is 8, configures a TrendBuilder and its custom top, left
 * and middle layers, then requests chart data with message id 0x65. The reply comes back through
 * netHandler to bindResult, which parses the JSON, rebuilds the periods and the omission grid to
 * the reply's size, hands them to the builder, redraws, and then fills the summary rows. The
 * fragment reads playType, trendTypeIndex, flushLinear and the progress view from its host, so the
 * host must set these up before the view is created.
 */
package com.cysabex.widget.betgpc.luckycar.trend;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betgpc.common.GpcUrlTool;
import com.cysabex.widget.betgpc.common.GpcUtil;
import com.cysabex.widget.betgpc.domain.entry.KcXyscNumResultBean;
import com.cysabex.widget.betgpc.domain.entry.NumberChartXykcBean;
import com.cysabex.widget.betgpc.trend.trendctol.FindCountsLeftView;
import com.cysabex.widget.betgpc.trend.trendctol.FindCountsView;
import com.cysabex.widget.betgpc.trend.trendctol.TrendBuilder;
import com.cysabex.widget.betgpc.trend.trendctol.TrendLeftView;
import com.cysabex.widget.betgpc.trend.trendctol.TrendTopView;
import com.cysabex.widget.betgpc.trend.trendctol.TrendView;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

/**
 * 幸运赛车 走势图
 */
public class LuckyCarTrendFragment extends Fragment{

	//界面相关
	private LinearLayout linearTrend;
	/**
	 * Set in onAttach; used to look up the host in onCreateView and as the context for toasts.
	 */
	private Activity proxyActivity;
	/** 走势图布局 */
	private TrendView trendView;
	/** 走势图布局 左边 */
	private FindCountsLeftView findCountsLeftView;
	/** 走势图布局 中间 */
	private FindCountsView findCountsView;
	private TrendBuilder trendBuilder;
	
	protected LuckyCarTrendUI trendUI;
	
	protected LayoutInflater inflater;
	
	// 走势图红球
	private int[][] redBoll;
			// 基本图中的红球的列表
			private ArrayList<int[][]> bollArrayList;

			/**
			 * Column count for each grid group; only one group of REDCOUNT is ever added, matching
			 * the single grid in bollArrayList.
			 */
			private ArrayList<Integer> bollCountList;
	//格子宽高 需要计算
	private int cellWH;
	/** 底部数据 */
	private String[][] otherYilou;
	// 网络接口相关变量
	public final int REDCOUNT = 12;
	/**
	 * Number of rows currently drawn: 30 for the placeholder, then the size of each reply.
	 */
	private int qishu = 30;
	/**
	 * Row count sent with each request; it keeps its last non-zero value, so a refresh after an
	 * empty reply still asks for rows rather than 0.
	 */
	private int requestQishu = qishu;
	private String lotteryId = "313";
	
	// 当前彩种走势数据
		protected NumberChartXykcBean numberChartXykcBean;
		/**
		 * Rows from the last reply whose respCode was "0000"; an error reply leaves the previous
		 * list in place, and that list is drawn again.
		 */
		protected ArrayList<KcXyscNumResultBean> data;
	// 期号
			private String[] periods;
	/**
	 * Labels of the four summary rows, in the same order as the rows getBottomYilou fills in
	 * otherYilou.
	 */
	private String[] otherYilouLeft = new String[] { "出现总数", "平均遗漏", "最大遗漏", "最大连出" };
			//网络对象
			public NetConnect netConnect;

			
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// onResume creates it again if it is null.
		netConnect = new NetConnect();
		proxyActivity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// The host found through ActivityTool is cast, so this fragment works only inside
		// LuckyCarTrendUI.
		trendUI = (LuckyCarTrendUI) ActivityTool.getDlActivity(proxyActivity,1);
		// Created here, once trendUI is known, because BaseNetHandler is built with it.
		netHandler = createNetHandler();
		// 计算格子宽和高的像素
		cellWH = GpcUtil.getScrParams(getActivity())[0] / 14;
		View view = inflater.inflate(R.layout.betgpc_x115trend_number, null);
		linearTrend = (LinearLayout) view.findViewById(R.id.linTrend);
		// 初始化走势图布局 总共有3层视图 topview leftview middleview
		trendView = new TrendView(trendUI);
		// The view is added empty; initTrendView gives it the builder and its layers.
		linearTrend.addView(trendView);
		//加载前配置
		initDataList();
		initTrendView();
		// 加载数据
		getData();
		// 设置点击事件
		setOnClickListener();
		return view;
	}
	
	/**
	 * 点击刷新
	 */
	private void setOnClickListener() {
		// Tapping the refresh area repeats the request with the last non-empty period count.
		trendUI.flushLinear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getData();
			}
		});
	}
				//显示或隐藏刷新
		public void showFlushLinear(boolean isShow) {
			trendUI.flushLinear.setVisibility(isShow ? View.VISIBLE
					: View.GONE);

		}
		/**
		 * Called from handleBean. If respCode is not "0000", the refresh area and the server
		 * message are shown, yet the chart is still redrawn from the previous data. Any exception
		 * raised during parsing or drawing shows the refresh area and a network-error toast.
		 */
		protected void bindResult(int whatNext, BaseBean result) {
			try {
				if (result != null && StringTool.isNotNull(result.getRespMesg())) {
					String jsonData = result.getRespMesg();
					numberChartXykcBean = JSON.parseObject(jsonData, NumberChartXykcBean.class);
					if (numberChartXykcBean.ro != null && numberChartXykcBean.ro.respCode.equals("0000")) {
						data = numberChartXykcBean.kcXyscNumChartResponse.kcXyscNumResult;
					} else {
						showFlushLinear(true);
						UiTool.DisplayToast(proxyActivity, numberChartXykcBean.ro.respMesg);
					}
					bindYiLou();
				}
			} catch (Exception e) {
				showFlushLinear(true);
				UiTool.DisplayToast(proxyActivity, trendUI.getString(R.string.bethm_NET_ERROR));
			}
		}
		// 绑定遗漏值等信息
		private void bindYiLou() {
			if (numberChartXykcBean != null) {
				// The order matters: getValuation resizes qishu and rebuilds the arrays,
				// setTrendView passes them to the builder, and toStage then uses the new row
				// count.
				getValuation();
				// 刷新走势图
				setTrendView();
				getBottomYilou();
				trendView.toStage(qishu);
			}

		}
		/**
		 * 初始化走势构造器
		 */
		private void initTrendView() {
			// The builder starts with the placeholder arrays; setTrendView replaces qishu and the
			// array references after each reply.
			trendBuilder = new TrendBuilder(
					trendUI, qishu, periods, null,
					bollArrayList, bollCountList);
			
			// The 12 number columns take 12 cells and the period column takes the rest of the
			// width: at 1080 px, cellWH is 77, the columns use 924 px and 156 px remain.
			trendBuilder.qihaoW_px = GpcUtil.getScrParams(getActivity())[0] - REDCOUNT
					* cellWH;
			trendBuilder.cellW_px = cellWH;
			trendBuilder.cellH_px = cellWH;
			// 0:隔行背景1: 期号色字体2 偶行背景 3 偶行字体
			// 设置当前走势图隔行颜色
			trendBuilder.paintColors = new int[] { 0xff262828, 0xffffffff,
					0xffb2b2b2, 0xffffffff };
			trendBuilder.bollColors = new int[] { 0xffffffff };
			trendBuilder.lineColor = 0xff262828;
			trendBuilder.qihaoTopBgColor = 0x33262828;
			trendBuilder.qihaoColor = 0xffffffff;
			// 设置复选的阴影，全透明
			trendBuilder.middleBgColor = 0x00000000;

			// The builder's own bottom is off; the summary rows are added separately through
			// addNewYiLou.
			trendBuilder.isShowBottom = false;
			trendBuilder.isShowTopArrow = false;
			trendBuilder.textHQH_dp = 16;
			trendBuilder.initListener(null);
			trendBuilder.builderByColor();

			// The first layer is null. The top, left and middle layers are the subclasses in this
			// file, and the middle layer picks its palette from trendTypeIndex.
			trendView.setBuilder(
					trendBuilder,
					null,
					new LuckCarTrendTopView(trendUI,
							trendBuilder),
					new LuckCarTrendLeftView(trendUI,
							trendBuilder),
					new LuckyCarTrendMiddleView(
							trendUI,
							trendBuilder,
							trendUI.trendTypeIndex));
			// 增加出现次数层
			otherYilou = new String[otherYilouLeft.length][REDCOUNT];
			// The outer otherYilou array is shared by reference, so getBottomYilou only replaces
			// its rows and invalidates. The colour arrays are passed so that onDraw draws anything
			// at all.
			findCountsLeftView = new SubFindCountsLeftView(
					trendUI, trendBuilder.qihaoW_px,
					cellWH, otherYilouLeft, new int[]{ 0x00000000,
					0x11162828 }, new int[]{ 0xffffe8e5,
					 0xfff2faff });//背景、字体色
			findCountsView = new SubFindCountsView(
					trendUI, cellWH, cellWH,
					otherYilou,new int[]{ 0x00000000,
							0x11162828 }, new int[]{ 0xffffe8e5,
							 0xfff2faff });//背景、字体色
			trendView.addNewYiLou(findCountsLeftView,
					findCountsView);
		}

		/**
		 * 刷新走势布局，传递必要参数
		 */
		private void setTrendView() {
			// Fresh references are needed because initDataList replaced the arrays; builderByColor
			// then rebuilds the layout for the new row count before reDraw.
			trendView.builder.qishu = qishu;
			trendView.builder.periods = periods;
			trendView.builder.bollCountList = bollCountList;
			trendView.builder.bollArrayList = bollArrayList;
			trendView.builder.builderByColor();
			trendView.reDraw();
		}

	// 初始化数据
	public void initDataList() {
		// Allocates new arrays sized to the current qishu, so qishu must be set first; the builder
		// keeps the old arrays until setTrendView.
		bollCountList = new ArrayList<Integer>();
		bollArrayList = new ArrayList<int[][]>();
		periods = new String[qishu];
		redBoll = new int[qishu][REDCOUNT];
		// A single group of 12 columns; index 0 of bollArrayList is the only grid.
		bollCountList.add(REDCOUNT);
		bollArrayList.add(redBoll);
		initDate();
	}

	private void initDate() {
		for (int i = 0; i < qishu; i++) {

			// Placeholder labels run "00" to "29" for the default 30 rows. Every cell holds 8,
			// which is non-zero, so the middle view draws no squares.
			periods[i] = String.format("%02d", i);
			for (int j = 0; j < REDCOUNT; j++) {
				redBoll[i][j] = 8;
			}
		}
	}

	/**
	 * 根据返回数据设置期数和走势数据
	 */
	private void getValuation() {
			// The row count follows the reply, and later refreshes request this count when it is non-zero.
			qishu = data.size();
			if (qishu > 0)
				requestQishu = qishu;
		setPeriodsRedBollDate();
	}
	private void getBottomYilou() {
		try {
			// Each comma string becomes one summary row. If a field is null, the exception is
			// swallowed: rows set before it keep their new values, later rows keep their old ones,
			// and both views are redrawn anyway.
			otherYilou[0] = numberChartXykcBean.kcXyscNumChartResponse.findCounts.split(",");
			otherYilou[1] = numberChartXykcBean.kcXyscNumChartResponse.avgMiss.split(",");
			otherYilou[2] = numberChartXykcBean.kcXyscNumChartResponse.maxMiss.split(",");
			otherYilou[3] = numberChartXykcBean.kcXyscNumChartResponse.maxLines.split(",");
		} catch (Exception e) {
		}

		findCountsLeftView.invalidate();
		findCountsView.invalidate();
	}
	/**
	 * Picks each row's omission string by play type: "704" uses rx1omm and any other value uses
	 * onetwoOneomm.
	 */
	private String getDataType(int i,String pT){
		String omm = "";
		if(pT.equalsIgnoreCase("704"))
			omm = data.get(i).rx1omm;
		else
			omm = data.get(i).onetwoOneomm;
		return omm;
	}
	/**
	 * 设置期号和所有球的走势数据
	 */
	private void setPeriodsRedBollDate() {
		// Resizes the arrays to the reply's row count before they are filled.
		initDataList();//周期必须重置
		for (int i = 0; i < qishu; i++) {
			// 设置期号
			String qihaoString = data.get(i).issueNo;
			// Only the last two characters of the issue number are shown, so "123456" becomes
			// "56"; shorter numbers are kept whole.
			int len = qihaoString.toCharArray().length;
			if (len > 2)
				periods[qishu - 1 - i] = qihaoString.substring(len - 2);
			else
				periods[qishu - 1 - i] = qihaoString;
			String[] redStrings =getDataType(i,trendUI.playType).split(",");
			// 设置各个球的数据 因为走势图传递过来的数据是从下往上的 所以需要进行转换
			for (int j = 0; j < REDCOUNT; j++) {//红球遗漏
				// Each of the first 12 comma values becomes one cell. With 30 rows, reply item 0
				// lands in row 29 and item 29 in row 0.
				int rednum = Integer.parseInt(redStrings[j]);
				bollArrayList.get(0)[qishu - 1 - i][j] = rednum;
			}
		}
	}



	/**
	 * 请求数据接口
	 */
	public void getData() {
		//显示请求动画
		trendUI.controlNetDialog(
						true);
		// 开奖走势接口
		String yilouurl = GpcUrlTool.getNumberChartXykcURL(lotteryId,requestQishu,trendUI.playType);
		// The reply arrives on netHandler with what 0x65, and handleFirst hides the progress view
		// shown above.
		NetParam yilounetParam = new NetParam(trendUI, yilouurl, null,netHandler, 0x65);
		if (yilounetParam != null)
			netConnect.addNet(yilounetParam);
	}
	
	
		// 网络对象为空时重新创建
		@Override
		public void onResume() {
			super.onResume();
			if (netConnect == null)
				netConnect = new NetConnect();

		}

		// 内部类

		/**
		 * 左边(遗漏名称)
		 */
		class SubFindCountsLeftView extends FindCountsLeftView {
			/**
			 * Two-entry arrays indexed by row parity. The four-argument constructor leaves them
			 * null, and onDraw then draws nothing.
			 */
			int[] bgColors;
			int[] textColors;
			Paint paintBG;

			public SubFindCountsLeftView(Context context, int mainW,
					int cellH, String[] date) {
				super(context, mainW, cellH, date);
			}

			public SubFindCountsLeftView(Context context, int mainW,
					int cellH, String[] date, int[] bgColors, int[] textColors) {
				super(context, mainW, cellH, date, 0, 0);
				this.bgColors = bgColors;
				this.textColors = textColors;
				paintBG = new Paint();
				paintBG.setAntiAlias(true);
				paintBG.setDither(true);

				// Rounded down to an even number so textH_px / 2 is exact: 25 becomes 24.
				textH_px = (textH_px % 2 == 0 ? textH_px : textH_px - 1);
			}

			@Override
			protected void onDraw(Canvas canvas) {
				if (bgColors != null || textColors != null)
					super.onDraw(canvas);
			}

			@Override
			public void drawQiHao(Canvas canvas) {
				if (date != null && date.length > 0) {
					for (int i = 0; i < date.length; i++) {
						paintTextGray.setColor(textColors[i % 2]);
						paintBG.setColor(bgColors[i % 2]);
						if (date[i] != null) {
							canvas.drawRect(0, cellH * i, mainW, cellH
									* (i + 1), paintBG);
							// The baseline is the row centre plus half the text height, minus 2
							// px. With cellH 77 and textH_px 24, row 1 gets 115.5 + 12 - 2 =
							// 125.5.
							canvas.drawText(date[i], mainW / 2,
									(float) (textH_px / 2 - 2 + cellH
											* (i + 0.5)), paintTextGray);
						}
					}

				}
			}
		}

		/**
		 * 中间(数据)
		 */
		class SubFindCountsView extends FindCountsView {

			int[] bgColors;
			int[] textColors;
			Paint paintBG;

			public SubFindCountsView(Context context, int cellW, int cellH,
					String[][] date) {
				super(context, cellW, cellH, date);
			}

			public SubFindCountsView(Context context, int cellW, int cellH,
					String[][] date, int[] bgColors, int[] textColors) {
				super(context, cellW, cellH, date, 0, 0);
				this.bgColors = bgColors;
				this.textColors = textColors;
				paintBG = new Paint();
				paintBG.setAntiAlias(true);
				paintBG.setDither(true);
				textH_px = (textH_px % 2 == 0 ? textH_px : textH_px - 1);
			}

			@Override
			protected void onDraw(Canvas canvas) {
				if (bgColors != null || textColors != null)
					super.onDraw(canvas);
			}

			@Override
			public void drawYiLou(Canvas canvas) {
				if (date != null) {
					for (int i = 0; i < date.length; i++) {
						paintTextGray.setColor(textColors[i % 2]);
						paintBG.setColor(bgColors[i % 2]);
						// The background spans the 12 number columns.
						canvas.drawRect(0, cellH * i, 12 * cellW, cellH
								* (i + 1), paintBG);
						for (int k = 0; k < date[i].length; k++) {
							// Each value sits at its column centre; column 0 is at cellW * 0.5.
							if (date[i][k] != null)
								canvas.drawText(date[i][k],
										(float) (cellW * (k + 0.5)),
										(float) (textH_px / 2 - 2 + cellH
												* (i + 0.5)), paintTextGray);
						}
					}
				}
			}
		}
		
		/**
		 * 重置 topview
		 */
		class LuckCarTrendTopView extends TrendTopView {

			public LuckCarTrendTopView(Context context,
					TrendBuilder builder) {
				super(context, builder);
			}

			/**
			 * Empty override, so the top layer draws no vertical number lines.
			 */
			@Override
			public void drawNumLines_V(Canvas canvas) {
			}

		}
		

		/**
		 * 重置 leftview (期号)
		 */
		class LuckCarTrendLeftView extends TrendLeftView {

			public LuckCarTrendLeftView(Context context,
					TrendBuilder builder) {
				super(context, builder);
			}

			/**
			 * Empty override, so the period column draws no horizontal lines.
			 */
			@Override
			public void drawLines_H_QH(Canvas canvas) {
			}
		};
	
			/**
			 * 获取网络数据回调函数
			 */
			public Handler netHandler;

			private Handler createNetHandler() {
				return new BaseNetHandler(trendUI) {

				@Override
				public void handleFirst() {
					// Runs for every reply before it is handled, hiding the refresh area and the
					// progress view.
					showFlushLinear(false);
					trendUI.controlNetDialog(false);
				}

				@Override
				public void handleBean(int whatNext, BaseBean result) {
					bindResult(whatNext, result);
				}

				@Override
				public void handleNetError() {
					super.handleNetError();
					// Shows the refresh area so the user can retry; handleBeanNull does the same.
					showFlushLinear(true);
				}

				@Override
				public void handleBeanNull() {
					super.handleBeanNull();
					showFlushLinear(true);
				}
			};
			}
}
