/*
 * Builds the prize section of one order's detail page. It shows a tax line, an optional
 * ticket-detail button, an estimated-bonus range and a notice text. bindData stores the detail
 * bean and game id, then runs showContent, setListener and getNoteSet in that order, so each later
 * step reads the bean set there. showContent may start bonusThread, which reports back through
 * bonusHandler as message 10, and getNoteSet queues a request whose parsed result reaches
 * noteHandler as return code 1. Both handlers write into zjqkTV or noteTv, so initView must run
 * before bindData.
 */
package com.cysabex.widget.query.control.view.dg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysabex.widget.query.R;
import com.cysabex.widget.query.control.refresh.ScrollViewRefresh;
import com.cysabex.widget.query.control.view.BaseView;
import com.cysabex.widget.query.data.querydetail.DgDetailInfoBean;
import com.cysabex.widget.query.tool.DetailBonusThread;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.config.BootConfigBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.domain.ExtendInfoBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.MathTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.velteren.common.util.xml.ExtendInfoParser;

import java.lang.reflect.Array;
import java.text.DecimalFormat;
import java.util.Vector;

/**
 * 订单详情中奖view
 */
@SuppressLint("HandlerLeak")
public class DgJjcPrizeView extends BaseView {

	private TextView zjqkTV, noteTv;
	public ProgressBar progressBarLayout;
	public ScrollViewRefresh refreshView;
	private DgDetailInfoBean detailBean;
	/**
	 * Copied from the bean in bindData. noteHandler reads it when the response arrives to choose
	 * which game's notice to show.
	 */
	private String gameId;

	public DgJjcPrizeView(Context context, ProgressBar progressBarLayout,
			ScrollViewRefresh refreshView) {
		super(context);
		this.progressBarLayout = progressBarLayout;
		this.refreshView = refreshView;
	}

	@Override
	public void initView() {
		view = (LinearLayout) inflater.inflate(R.layout.query_detail_dg_prize_jjc, null);
		zjqkTV = (TextView) view.findViewById(R.id.zjqkTv);
		noteTv = (TextView) view.findViewById(R.id.noteTv);
	}

	@Override
	public void bindData(BaseBean... baseBeans) {
		detailBean = (DgDetailInfoBean) baseBeans[0];
		gameId = detailBean.gameId;
		showContent();
		setListener();
		getNoteSet();// 公示语接口
	}

	/**
	 * 获取公示语
	 */
	public void getNoteSet() {

		// Requests the extended settings for key "28". The parsed result goes to noteHandler with
		// tag 1, the only code its switch acts on.
		String url = BootConfigBean.getExtendSetUrl("28");
		NetParam netParam = new NetParam(context, url, new ExtendInfoParser(),
				noteHandler, 1);
		NetConnect netConnect = new NetConnect();
		netConnect.addNet(netParam);
	}

	public BaseNetHandler noteHandler = new BaseNetHandler(context) {

		@Override
		public void handleFirst() {
		}

		@Override
		public void handleBean(int returnCode, BaseBean baseBean) {
			switch (returnCode) {
			case 1:
				ExtendInfoBean extendInfoBean = (ExtendInfoBean) baseBean;
				// A null response bean leaves noteTv as it was. The branches are tried in order,
				// and the first game type that also has a non-empty note wins. A matching game
				// with an empty note falls through and can end at GONE. Game id "470" reuses the
				// Bjdc note.
				if (extendInfoBean != null) {
					if (LotteryTypeTool.isBjdc(gameId) && StringTool.isNotNull(extendInfoBean.getBjdcNote())) {
						noteTv.setVisibility(View.VISIBLE);
						noteTv.setText(extendInfoBean.getBjdcNote());
					} else if (LotteryTypeTool.isJclq(gameId) && StringTool.isNotNull(extendInfoBean.getJclqNote())) {
						noteTv.setVisibility(View.VISIBLE);
						noteTv.setText(extendInfoBean.getJclqNote());
					} else if (LotteryTypeTool.isJczq(gameId) && StringTool.isNotNull(extendInfoBean.getJczqNote())) {
						noteTv.setVisibility(View.VISIBLE);
						noteTv.setText(extendInfoBean.getJczqNote());
					} else if ("470".equals(gameId) && StringTool.isNotNull(extendInfoBean.getBjdcNote())) {
						noteTv.setVisibility(View.VISIBLE);
						noteTv.setText(extendInfoBean.getBjdcNote());
					} else {
						noteTv.setVisibility(View.GONE);
					}
				}
				break;

			default:
				break;
			}
		}
	};

	public void showContent() {
		// Example: beforeTax "120" and afterTax "96" give "税前：120元，税后：96元".
		String zjqlStr = "税前：" + detailBean.beforeTax + "元，税后："
				+ detailBean.afterTax + "元";
		// A missing or "0" afterTax, or winStatusId "4", replaces both amounts with 0.
		if (!StringTool.isNotNull(detailBean.afterTax)
				|| detailBean.afterTax.equals("0")
				|| "4".equals(detailBean.winStatusId)) {
			zjqlStr = "税前：0元，税后：0元";
		}

		// The line is underlined through Html.fromHtml, and the listener set in setListener makes
		// a tap open the bonus-calculation page.
		zjqlStr = "<html><u>" + zjqlStr + "</u></html>";

		// prizeId "1" hides the line, but the bonus branch below can make it visible again.
		if (!"1".equals(detailBean.prizeId)) {
			zjqkTV.setText(Html.fromHtml(zjqlStr));
		} else {
			zjqkTV.setVisibility(View.GONE);
		}

		// The ticket-detail button is shown only when isFuDong is false and winStatusId is "3".
		// Otherwise it keeps the layout's visibility.
		if (!isFuDong(detailBean.playTypeId, gameId)) {
			if ("3".equals(detailBean.winStatusId)) {
				view.findViewById(R.id.cpmxBtn).setVisibility(View.VISIBLE);
			}
		}

		if (isShowBonusByStatus(detailBean)) {
			if (isFuDong(detailBean.playTypeId, gameId)) {
				zjqkTV.setVisibility(View.GONE);
			} else {
				// The thread starts only when bonusThread is non-null at bind time. Its result
				// later replaces this tax line with the estimated-bonus range.
				if (null != bonusThread) {
					bonusThread.initParams(bonusHandler, detailBean.playType);
					bonusThread.start();
				}
				zjqkTV.setVisibility(View.VISIBLE);
			}
		}
	}

	public void setListener() {
		zjqkTV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				forwardBonusCompute();
			}
		});

		view.findViewById(R.id.cpmxBtn).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (detailBean != null) {
							String[][] param = (String[][]) Array.newInstance(String.class, new int[]{3, 2});
							param[0][0] = "planNo";
							param[0][1] = detailBean.planNo;

							param[1][0] = "orderNo";
							param[1][1] = detailBean.orderNo;

							param[2][0] = "type";
							param[2][1] = "comm";

							// The page is addressed by the bean's order and plan numbers. The cast
							// requires context to be an Activity.
							String url = AcpConfig.S_serverURL + "/transfer/wapPlanDetail.do?orderNo=" + detailBean.orderNo + "&planNo=" + detailBean.planNo;
							ActivityTool.toWebviewUI((Activity)context, null, new String[][]{{"uiName", "出票明细"},{"url",url}});
						}
					}
				});
	}

	/**
	 * 跳转到奖金计算
	 */
	public void forwardBonusCompute() {
		// Builds a two-row key/value table, which toWebviewUI reads as the page address and its
		// title.
		String[][] param = (String[][]) Array.newInstance(String.class, new int[]{2, 2});
		param[0][0] = "url";
		param[0][1] = "http://m.lottery-app.example/t/actindex!sjbtouzhu.do?vt=5";

		param[1][0] = "uiName";
		param[1][1] = "奖金计算";
		ActivityTool.toWebviewUI(context, null, param);
	}

	// 预计奖金
	public DetailBonusThread bonusThread;
	@SuppressLint("HandlerLeak")
	public Handler bonusHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 10:
				// obj must be a Vector<Float> with the low bound at index 0 and the high bound at
				// index 1. A missing entry stays 0, so the one-element vector [5.0] yields an
				// upper bound of 0.
				Vector<Float> bonus = (Vector<Float>) msg.obj;

				DecimalFormat df = new DecimalFormat("0.00");// 保留两位小数
				float min = 0;
				if (bonus.size() > 0) {
					min = bonus.get(0);
				}
				float max = 0;
				if (bonus.size() > 1) {
					max = bonus.get(1);
				}
				if (detailBean != null) {
					if (StringTool.isNotNull(detailBean.multiple)) {
						// A missing multiple skips the update entirely. A multiple that is not an
						// integer after trimming throws NumberFormatException here, on the UI
						// thread.
						int bei = Integer.valueOf(detailBean.multiple.trim());
						// Each bound is combined with the multiple by MathTool.mulFloatToDouble,
						// then formatted to two decimals by the "0.00" pattern.
						String zjqlStr = "<html><u>预计奖金："
								+ df.format(MathTool.mulFloatToDouble(min, bei))
								+ "~"
								+ df
										.format(MathTool.mulFloatToDouble(max,
												bei)) + "元</u></html>";
						if (zjqkTV != null) {
							zjqkTV.setText(Html.fromHtml(zjqlStr));
						}
					}
				}
				break;

			default:
				break;
			}
		}
	};

}
