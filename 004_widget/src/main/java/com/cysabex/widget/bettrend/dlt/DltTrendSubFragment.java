/*
 * Shows the omission ("yilou") trend grid for game 201: 35 front-zone numbers and 12 back-zone
 * numbers over 30 periods. On first display it builds a TrendView over two grids filled with 8.
 * onActivityCreated then either reuses cached data whose response code is "0000" or sends a
 * network request. When that request succeeds, getValuation copies each period's values into the
 * grids and the view is redrawn. Ball taps add or remove zero-padded numbers in redChoose and
 * blueChoose and recount bets. getBetChoose passes those selections to DltBzBetContent to build
 * the display and bet strings.
 */
package com.cysabex.widget.bettrend.dlt;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betgpc.common.GpcUtil;
import com.cysabex.widget.betgpc.domain.entry.YilouListBean;
import com.cysabex.widget.betgpc.domain.parser.YilouParser;
import com.cysabex.widget.betgpc.trend.trendctol.TrendBottomView;
import com.cysabex.widget.betgpc.trend.trendctol.TrendBuilder;
import com.cysabex.widget.betgpc.trend.trendctol.TrendView;
import com.cysabex.widget.betszc.module.dlt.DltBzBetContent;
import com.cysabex.widget.bettrend.TrendBetBaseFragment;
import com.cysabex.widget.bettrend.TrendURLTool;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;

import java.util.ArrayList;

public class DltTrendSubFragment extends TrendBetBaseFragment {
	/**
	 * Sent as the game id in the omission-data URL; it matches the lotteryId that DltTrendUI2
	 * sets.
	 */
	private String gameId = "201";
	public TrendView trendView;
	/**
	 * Together with QI, these counts size the grids when the fields are initialised. Changing them
	 * afterwards does not resize the arrays.
	 */
	public int redCount = 35;
	public int blueCount = 12;
	public final int QI = 30;
	/**
	 * Two zones, matching the two grids and the two counts that initDate adds in red-then-blue
	 * order.
	 */
	public final int BOLLNUM = 2;
	/**
	 * Rows are periods and columns are ball numbers minus one. After getValuation, row 0 holds the
	 * last entry of the fetched list.
	 */
	int[][] redBollNum = new int[QI][redCount];
	int[][] blueBollNum = new int[QI][blueCount];
	/**
	 * The progress dialog appears only on the first getDate call; later fetches show none.
	 */
	private boolean flagDialog = true;
	private ArrayList<String> redChoose;
	private ArrayList<String> blueChoose;
	private ArrayList<ArrayList<String>> chooseLists;
	private ProgressDialog netDialog;
	private DltBzBetContent betContentTool;
	/**
	 * Passed to TrendURLTool.getYilouListURL as the period span to request.
	 */
	private int dateInterval = 30;
	/**
	 * Flipped by the bottom-left button and passed to TrendView.clearYiLou.
	 */
	private boolean isYiLou = true;
	public DltTrendSubFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View trendView;
		// The view is kept across view recreation. It must be detached from its old parent first,
		// because an Android View with a parent cannot be added to a new one.
		if(this.trendView!=null){
			ViewGroup  viewParent=(ViewGroup)this.trendView.getParent();
			if(viewParent!=null){
				viewParent.removeView(this.trendView);
			}
			trendView=this.trendView;
		}else{
			trendView = initView();
		}
		return trendView;
	}

	private View initView() {

		// initDate must run before the TrendBuilder is made, because the builder is given the
		// periods, bollArrayList and bollCountList that initDate fills.
		initTrendBase(new DLTLogicImp(), BOLLNUM, QI);
		initDate();
		TrendBuilder trendBuilder = new TrendBuilder(
				parent, QI, periods, null,
				bollArrayList, bollCountList);
		trendBuilder.initListener(bollItemclick);
		trendBuilder.builderByImage();
		trendView = new TrendView(parent, trendBuilder);
		return trendView;
	}

	private void initDate() {
		// Loops over the inherited qishu while the grids have QI (30) rows, so qishu must not
		// exceed QI.
		for (int i = 0; i < qishu; i++) {
			periods[i] = " ";
			for (int j = 0; j < redCount; j++) {
				// Every cell starts at 8 until getValuation overwrites it with fetched values.
				redBollNum[i][j] = 8;
			}
			for (int j = 0; j < blueCount; j++) {
				blueBollNum[i][j] = 8;
			}
		}
		// Index 0 is the red grid and index 1 is the blue grid, matching bollflag 0 and 1 in
		// bollItemclick.
		bollArrayList.add(redBollNum);
		bollArrayList.add(blueBollNum);
		bollCountList.add(redCount);
		bollCountList.add(blueCount);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Created once per instance and reused on later activity creations.
		if (betContentTool == null) {
			betContentTool = new DltBzBetContent();
		}
		// Data from an earlier successful fetch is drawn directly, which skips the network
		// request.
		if (yilouListBean != null
				&& "0000".equalsIgnoreCase(yilouListBean.getRespCode())) {
			getValuation();
			trendView.reDraw();
		} else {
			getDate();
		}
		
		setListener();
	}

	private void setListener() {
		reGetChoose();
	}

	public void reGetChoose() {
		// The lists are created only once, so existing selections survive repeated calls. The same
		// list objects are shared with the base class and the TrendView.
		if(chooseLists==null){
			redChoose = new ArrayList<String>();
			blueChoose = new ArrayList<String>();
			chooseLists = new ArrayList<ArrayList<String>>();
			chooseLists.add(redChoose);
			chooseLists.add(blueChoose);
		}
		super.chooseLists=chooseLists;
		trendView.setChooseBoll(chooseLists);
		countZhushu();

		parent.bottomLeft.setText(parent.getResources().getString(
				R.string.betgpc_trend_yilou));
		parent.bottomLeft.setBackgroundColor(parent.getResources().getColor(
				R.color.betgpc_white));
		parent.bottomLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isYiLou = !isYiLou;
				trendView.clearYiLou(isYiLou);
			}
		});

	}
	@Override
	public void baiduStatistics() {
	
	}
	TrendBottomView.BollItemclick bollItemclick = new TrendBottomView.BollItemclick() {
		@Override
		public void bollclick(int bollflag, int i, boolean blueCount) {
			switch (bollflag) {
			case 0: {
				if (blueCount) {
					// remove deletes one matching string, while add never checks for duplicates,
					// so the lists rely on the view's toggle state to stay consistent.
					redChoose.remove(String.format("%02d", (i + 1)));
				} else {
					redChoose.add(String.format("%02d", (i + 1)));
				}
			}
				break;

			case 1: {
				if (blueCount) {
					blueChoose.remove(String.format("%02d", (i + 1)));
				} else {
					blueChoose.add(String.format("%02d", (i + 1)));
				}
			}
				break;
			}
			countZhushu();
		}
	};

	
	@Override
	protected void getBetChoose() {
		// An exception while adding stops the remaining numbers from being added, but the content
		// strings below are still built from whatever was added.
		try {
			for (String numString : redChoose) {
				betContentTool.addRedBall(numString);
				GpcUtil.logInfo(numString);
			}

			for (String numString : blueChoose) {
				betContentTool.addBlueBall(numString);
				GpcUtil.logInfo(numString);
			}

		} catch (Exception e) {
		}
		betContentShow = betContentTool.parseToShowContent();
		betBetContent=betContentTool.parseToBetContent();
	}

	@Override
	public void overrideClear() {
		trendView.clearAllChoose();
		
	}   
	@Override
	public void getDate() {
		// The dialog is indeterminate and can be cancelled.
		if (flagDialog) {
			netDialog = ProgressDialog.show(baseUI.context, "",
					getString(R.string.betgpc_connection), true, true);
			flagDialog = false;
		}
		// 异步处理遗漏数据
		Handler yilouHandler = new BaseNetHandler(baseUI.context) {
			@Override
			public void handleFirst() {
				// Runs before handleBean; it dismisses the dialog and stops the title animation
				// that was started before the request was queued.
				if (netDialog != null) {
					netDialog.dismiss();
					netDialog = null;
				}
			    parent.stopAmin();
			}

			@Override
			public void handleBean(int returnCode, BaseBean baseBean) {
				// Non-zero return codes leave the fragment unchanged.
				if (returnCode == 0) {
					yilouListBean = (YilouListBean) baseBean;
					data = yilouListBean.getItemList();
					if (yilouListBean != null) {
						String respCode = yilouListBean.getRespCode();
						if (respCode.equalsIgnoreCase("0000")) {
							// bindResult checks the code again; on this path only "0000" reaches
							// it.
							bindResult();
						} else if (respCode.equalsIgnoreCase("9999")) {
							UiTool.DisplayToast(
									context,
									context.getString(R.string.betgpc_net_connection_data_failure));
						}
					}
				}
			}
		};
		// 调用交互中的方法
		parent.startAmin(parent.titleRight);
		String yilouurl = TrendURLTool.getYilouListURL(gameId, dateInterval);
		YilouParser yiLouXmlHandler = new YilouParser();
		NetParam yilounetParam = new NetParam(baseUI.context, yilouurl,
				yiLouXmlHandler, yilouHandler, 0);
		// The request is queued, and its parsed YilouListBean arrives in yilouHandler.
		netConnect.addNet(yilounetParam);

	}

	/**
	 * "0000" fills and redraws the grid, "9999" and "1111" show a toast, and any other code does
	 * nothing.
	 */
	protected void bindResult() {
		if (yilouListBean != null) {
			String respCode = yilouListBean.getRespCode();
			if (respCode.equalsIgnoreCase("0000")) {
				// 解析遗漏数据并显示出来
				getValuation();
				trendView.reDraw();
			} else if (respCode.equalsIgnoreCase("9999")) {
				UiTool.DisplayToast(baseUI.context, "网络连接错误,获取数据失败");
			} else if (respCode.equalsIgnoreCase("1111")) {
				UiTool.DisplayToast(baseUI.context, yilouListBean.getRespMesg());
			}
		} else {
			UiTool.DisplayToast(baseUI.context,
					parent.getString(R.string.betgpc_NET_ERROR));
		}
	}

	private void getValuation() {
		for (int i = 0; i < qishu; i++) {
			// The rows are reversed. With qishu 30, data item 0 goes to row 29 and item 29 goes to
			// row 0.
			periods[qishu - 1 - i] =  data.get(i)
					.getIssueNo();
			ArrayList<String> missNumsArrayList = data
					.get(i).getMissNum();
			// Index 0 holds the red values and index 1 the blue values, each as a comma-separated
			// list. Each value must parse as an int, and each list must have no more entries than
			// redCount or blueCount.
			String[] redStrings = missNumsArrayList.get(
					0).split(",");
			String[] blueStrings = missNumsArrayList.get(
					1).split(",");

			for (int j = 0; j < redStrings.length; j++) {
				int rednum = Integer.parseInt(redStrings[j]);
				redBollNum[qishu - 1 - i][j] = rednum;
			}
			for (int j = 0; j < blueStrings.length; j++) {
				int bluenum = Integer.parseInt(blueStrings[j]);
				blueBollNum[qishu - 1 - i][j] = bluenum;
			}
		}
	}
	

}
