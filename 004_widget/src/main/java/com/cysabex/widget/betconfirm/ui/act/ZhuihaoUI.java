/*
 * Hosts the chase-betting step for a list of picked numbers. It reads the lottery parameters and
 * picks from the intent, places a CfmZhuihaoFragment in the body frame, and turns the fragment's
 * state into a detail popup and a bet request. The fragment holds the chase data; this class reads
 * its detailData and ylParam, and onTermChange keeps an open popup in step when the fragment
 * reports a change. commit checks the chase setting, login and balance before sending the URL
 * built by getShopUrl.
 */
package com.cysabex.widget.betconfirm.ui.act;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bet.control.title.TitleControl;
import com.cysabex.widget.betconfirm.service.CfmLotteryServiceFactory;
import com.cysabex.widget.betconfirm.service.CfmSzgpcService;
import com.cysabex.widget.betconfirm.ui.fragment.szgpc.CfmZhuihaoFragment;
import com.velteren.bet.domain.SzcBetItemBean;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.http.HttpParamTool;

import java.util.ArrayList;
import java.util.HashMap;

public class ZhuihaoUI extends BaseBetUI implements CfmZhuihaoFragment.OnTermChangeListener {

	public LayoutInflater inflater;

	public CfmZhuihaoFragment zhuihaoFragment;// 追号界面显示
	public FrameLayout viewCfmBody;

	public ArrayList<SzcBetItemBean> szgpcBeanList;// 选号内容

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// initViews builds the chase fragment afresh from the intent. The old one is not restored: it gets
		// its data and listener only through its constructor, so the system can't re-create it.
		super.onCreate(null);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.betcfm_main);

		initBase();
		initParams();
		initViews();
	}

	public void initParams() {
		// A missing parameter object only shows a toast, and the pick list is then not read.
		paramBean = (ParamBean) getIntent().getSerializableExtra("param_lottery");
		if (paramBean == null) {
			UiTool.DisplayToast(that, "没有传入彩种参数对象");
		} else {
			// 获取传入的选号列表
			szgpcBeanList = (ArrayList<SzcBetItemBean>) getIntent()
					.getSerializableExtra("betitemlist_lottery");
			if (szgpcBeanList == null) {
				// An absent list becomes empty, so the fragment and showBetDetail can take its
				// size.
				szgpcBeanList = new ArrayList<SzcBetItemBean>();
			}
			cfmService = CfmLotteryServiceFactory.CreateService(paramBean);
			if (cfmService == null) {
				UiTool.DisplayToast(that, "无法识别彩种参数");
			}
		}
	}

	public void initViews() {
		inflater = LayoutInflater.from(this);

		titleCtl = (TitleControl) findViewById(R.id.ctlTitle);
		// The shared title bar is hidden and the fragment fills the body.
		titleCtl.setVisibility(View.GONE);
		viewCfmBody = (FrameLayout) findViewById(R.id.viewCfmBody);

		zhuihaoFragment = new CfmZhuihaoFragment(paramBean, szgpcBeanList,
				(CfmSzgpcService) cfmService, this);
		addFragment(R.id.viewCfmBody, zhuihaoFragment, null, false);

	}

	/**
	 * 走势追号详情
	 */
	@Override
	public void showBetDetail() {
		closeBetDetail();
		doBetDetail(R.layout.betcfm_detail_szc);

		// Three rows of the shared detail layout are hidden here.
		detailView.findViewById(R.id.viewBei).setVisibility(View.GONE);
		detailView.findViewById(R.id.viewZhu).setVisibility(View.GONE);
		detailView.findViewById(R.id.viewDkq).setVisibility(View.GONE);
		TextView detailTxt = (TextView) detailView.findViewById(R.id.tvDetail);
		detailTxt.setMovementMethod(ScrollingMovementMethod.getInstance());

		String maohao = ": ";
		String huanhang = "\n";
		StringBuffer selTxt = new StringBuffer("");
		int size = szgpcBeanList.size();
		int selCount = 0;
		for (int i = 0; i < size; i++) {
			SzcBetItemBean itemBean = szgpcBeanList.get(i);
			selTxt.append(itemBean.playTypeName + maohao + itemBean.showContent);
			selTxt.append(huanhang);
			selCount++;
		}
		// Pads to at least five lines, then deleteCharAt drops the last newline. Example: two
		// picks give two lines ending in a newline plus three padding newlines, five in all;
		// removing one leaves four, so five text lines show. With no picks, five newlines become
		// four, so there is always a character to delete.
		if (selCount < 5) {
			for (int i = 0; i < 5 - selCount; i++) {
				selTxt.append(huanhang);
			}
		}
		selTxt.deleteCharAt(selTxt.length() - 1);

		// The labels below read the fragment's current totals. The stop label shows stop-on-win
		// only for "-9"; any other value shows chase forever.
		detailTxt.setText(selTxt.toString());
		((TextView) detailView.findViewById(R.id.tvZhui)).setText(""
				+ zhuihaoFragment.detailData.totalZhui);
		((TextView) detailView.findViewById(R.id.tvMoney)).setText("¥"
				+ zhuihaoFragment.detailData.betMoneyShow);
		((TextView) detailView.findViewById(R.id.tvTing)).setText("-9".equals(zhuihaoFragment.ylParam.ting) ? "中奖停追" : "永追");
		setXieyiClick(detailView.findViewById(R.id.ivXieyiCheck),
				detailView.findViewById(R.id.tvXieyi));
		View tvXieyiGpc = detailView
				.findViewById(R.id.tvXieyiGpc);
		tvXieyiGpc.setVisibility(View.VISIBLE);
		setXieyiGpcClick(tvXieyiGpc,paramBean.lotteryId);
	}

	/**
	 * 这个就全是在生成追号投注了
	 */
	@Override
	public void commit() {
		// A null ylParam means no chase setting exists, so nothing is sent. Past the login check,
		// the balance must cover betMoneyShow, or a recharge dialog is shown.
		if (zhuihaoFragment.ylParam == null) {// 至少追最少的期号
			UiTool.DisplayToast(that, "请追号1期以上");

		} else if (checkUserPwd()) {// 检测登录，打开登录页面。
			if (getUserMoney() >= zhuihaoFragment.detailData.betMoneyShow) {
				String betUrl = HttpParamTool.getResultUrl(getShopUrl(), 0);
				sendBetUrl(betUrl);
			} else
				shoppingFailDialog(1, "马上充值", "您的余额不足,请及时充值!");

		}
	}


	/**
	 * 生成追号投注url
	 */

	public String getShopUrl() {
		StringBuffer betUrlBuffer = new StringBuffer();

		betUrlBuffer.append(AcpConfig.S_serverURL + "/bet/betPlan.do?");
		/*
		 * gameId（彩种）、
		 * amount（总金额）、
		 * content（投注内容）、
		 * multiples（倍数）、
		 * extendInfo（追加投注）、
		 * issueCount（追号期数）、
		 * stopPrizeLevel（中多少级后停止追号）
		 */
		HashMap<String, String> paramMap = new HashMap<String, String>();
		// multiples carries betZhuiContent, and extendInfo is fixed at "0". A HashMap gives no
		// fixed order, so parameter order in the URL follows its iteration.
		paramMap.put("gameId", paramBean.lotteryId);
		paramMap.put("amount", String.valueOf(zhuihaoFragment.detailData.betMoneyShow));
		paramMap.put("content", zhuihaoFragment.detailData.betContent);
		paramMap.put("multiples", zhuihaoFragment.detailData.betZhuiContent);
		paramMap.put("extendInfo", "0");
		paramMap.put("issueCount", String.valueOf(zhuihaoFragment.detailData.totalZhui));

		paramMap.put("stopPrizeLevel", zhuihaoFragment.ylParam.ting);// "-9"中奖停追
		String paramUrl = HttpParamTool.getUrlParam(paramMap);
		betUrlBuffer.append(paramUrl);

		return betUrlBuffer.toString();
	}

	@Override
	public void afterSucceedFlush() {
		zhuihaoFragment.showYue();
	}

	@Override
	public void onTermChange() {
		// Updates only when a detail popup has been built, and then only the chase count and
		// amount.
		if (detailView != null && detailPop != null) {
			((TextView) detailView.findViewById(R.id.tvZhui)).setText(""
					+ zhuihaoFragment.detailData.totalZhui);
			((TextView) detailView.findViewById(R.id.tvMoney)).setText("¥"
					+ zhuihaoFragment.detailData.betMoneyShow);
		}

	}
}
