/*
 * Shows the detail of a single purchase order, with its views chosen by detail type. initView
 * first loads result bitmaps for some games, then builds the base, plan, result and prize views
 * for the type. queryData requests the order by planNo, orderNo and orderId. bindQueryResult casts
 * the reply to DgDetailInfoBean, parses per-bet JSON for some game ids and calls bindLayout to
 * bind every view. For the competitive type, one DetailBonusThread is shared by the plan and prize
 * views, and finish recycles the bitmaps loaded in initData.
 */
package com.cysabex.widget.query.ui.querydetail.imp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.cysabex.widget.query.R;
import com.cysabex.widget.query.control.view.comm.CommPlanView;
import com.cysabex.widget.query.control.view.comm.KjResultView;
import com.cysabex.widget.query.control.view.dg.DgJjcBaseView;
import com.cysabex.widget.query.control.view.dg.DgJjcPlanView;
import com.cysabex.widget.query.control.view.dg.DgJjcPrizeView;
import com.cysabex.widget.query.control.view.dg.DgPrizeView;
import com.cysabex.widget.query.control.view.dg.DgSfcBaseView;
import com.cysabex.widget.query.control.view.dg.DgSfcPlanView;
import com.cysabex.widget.query.control.view.dg.DgSfcPrizeView;
import com.cysabex.widget.query.control.view.dg.DgSzcBaseView;
import com.cysabex.widget.query.control.view.dg.DgSzcKjResultView;
import com.cysabex.widget.query.control.view.dg.DgSzcPlanView;
import com.cysabex.widget.query.data.querydetail.Detail;
import com.cysabex.widget.query.data.querydetail.DgDetailInfoBean;
import com.cysabex.widget.query.data.querydetail.JjcBetDetailBean;
import com.cysabex.widget.query.parser.querydetail.DgDetailInfoParser;
import com.cysabex.widget.query.tool.DetailBonusThread;
import com.cysabex.widget.query.ui.querydetail.base.BaseDetailUI;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.net.NetParam;
import com.velteren.share.ShareBean;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

/**
 * 代购单详情
 * 
 */
public class DgDetailUI extends BaseDetailUI {

	/**
	 * Filled by initData and handed to the DgSzcKjResultView instances; it stays empty for games
	 * other than K3 and 314, and finish recycles its bitmaps.
	 */
	public ArrayList<Bitmap> kjBmps = new ArrayList<Bitmap>();
	/**
	 * Set by initJjcBonusThread, which this class calls only for G_dgJjcDetail, so it stays null
	 * for other types.
	 */
	public DetailBonusThread bonusThread;// 奖金计算对象

	/**
	 * Null until bindQueryResult runs; bindLayout and getShareBean read it without a null check.
	 */
	public DgDetailInfoBean detailBean;// 代购详情

	public DgDetailUI() {
		super();
		titleName = "代购详情";
	}

	@Override
	public void queryData() {
		progressBarLayout.setVisibility(View.VISIBLE);
		String bettingUrl = DgDetailInfoBean.getBettingPlanInfonewURL(planNo,
				orderNo, orderId);
		DgDetailInfoParser bettingPlanXmlHandler = new DgDetailInfoParser();
		NetParam bettingNet = new NetParam(that, bettingUrl,
				bettingPlanXmlHandler, bettingHandler, 1);
		netConnect.addNet(bettingNet);
	}

	@Override
	public void bindQueryResult(BaseBean baseBean) {
		detailBean = (DgDetailInfoBean) baseBean;
		try {
			// Only Bjdc games, game 470 and Jczq games get per-bet JSON parsing. Any exception,
			// such as a null contentList or malformed JSON, is printed and swallowed. Details
			// parsed before the failure keep their bean, later ones are left untouched, and
			// bindLayout still runs.
			if (LotteryTypeTool.isBjdc(gameId)
					|| "470".equals(gameId)
					|| LotteryTypeTool.isJczq(gameId)) {
				// 北京单场或竞彩需要解析JSON
				for (Detail detail : detailBean.contentList) {
					detail.jjcDetailBean = JSON.parseObject(detail.jsonContent,
							JjcBetDetailBean.class);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		bindLayout();
	}

	@Override
	public ShareBean getShareBean(LinearLayout gcLayout,
			ProgressBar progressBarLayout) {
		ShareBean shareBean = new ShareBean();
		shareBean.setContext(that);
		shareBean.setBaiDuCountName("代购分享");
		shareBean.setBaiduCountKey("WXFX001");
		shareBean.setView(gcLayout);
		shareBean.setPlanNo(planNo);
		// The true flag and shareType 3 mark an order share. The win, prize, originator, game and
		// term fields come from detailBean, so a bound result is required.
		shareBean.setDgDetail(true);
		if (progressBarLayout.getVisibility() == View.GONE) {
			shareBean.setNum(100);
		} else {
			shareBean.setNum(progressBarLayout.getProgress());
		}
		shareBean.setWinStatus(detailBean.winStatus);
		shareBean.setPrize(detailBean.prize);
		shareBean.setOriginator(detailBean.originator);
		shareBean.setGameid(detailBean.gameId);
		shareBean.setBeforeTax(detailBean.beforeTax);
		shareBean.setTerm(detailBean.term);
		shareBean.setShareType(3);
		return shareBean;
	}

	@Override
	public void bindLayout() {
		// Only the high-frequency type relabels continueBuy with the order's type name.
		if (type == G_dgGpcDetail) {
			continueBuy.setText(detailBean.type + "投注");
		}
		for (int i = 0; i < baseViews.size(); i++) {
			baseViews.get(i).bindData(detailBean);
		}
		// A fresh DetailBonusThread replaces the one made in initView, after the views have
		// already been bound.
		if (type == G_dgJjcDetail) {
			initJjcBonusThread();
		}
	}

	@Override
	public void initView() {
		// initData runs before the switch so kjBmps is already filled when the result views
		// receive it.
		initData();
		switch (type) {
		case G_dgGpcDetail:
			baseView = new DgSzcBaseView(context);
			planView = new DgSzcKjResultView(context, kjBmps);
			kjhmView = new DgSzcPlanView(context);
			changeBtnStyle();
			break;
		case G_dgJjcDetail:// 竞彩代购
			baseView = new DgJjcBaseView(context);
			planView = new DgJjcPlanView(context);
			prizeView = new DgJjcPrizeView(context, progressBarLayout,
					refreshView);
			initJjcBonusThread();
			break;
		case G_dgSfcDetail:
			baseView = new DgSfcBaseView(context);
			planView = new DgSfcPlanView(context);
			prizeView = new DgSfcPrizeView(context);
			break;
		case G_dgSzcDetail:
			baseView = new DgSzcBaseView(context);
			planView = new DgSzcKjResultView(context, kjBmps);
			kjhmView = new DgSzcPlanView(context);
			continueBuy.setVisibility(View.GONE);
			break;
		// Uses the same views as the competitive type, but no bonus thread is created, so
		// bonusThread stays null.
		case G_dgSfggDetail:
			baseView = new DgJjcBaseView(context);
			planView = new DgJjcPlanView(context);
			prizeView = new DgJjcPrizeView(context, progressBarLayout,
					refreshView);
			break;
		// Any other type hides continueBuy and uses the common plan and result views with
		// DgPrizeView.
		default:
			baseView = new DgSfcBaseView(context);
			planView = new CommPlanView(context);
			kjhmView = new KjResultView(context);
			continueBuy.setVisibility(View.GONE);
			prizeView = new DgPrizeView(context);
			break;
		}
	}

	private void initData() {
		if (LotteryTypeTool.isK3(gameId)) {
			// Six drawables are decoded in order, so kjBmps index i holds query_k3_(i+1); for
			// example, index 0 holds query_k3_1.
			int[] ks = { R.drawable.query_k3_1, R.drawable.query_k3_2,
					R.drawable.query_k3_3, R.drawable.query_k3_4,
					R.drawable.query_k3_5, R.drawable.query_k3_6 };
			for (int i = 0; i < 6; i++) {
				kjBmps.add(BitmapFactory.decodeResource(getResources(), ks[i]));
			}
		} else if ("314".equals(gameId)) {
			kjBmps.add(BitmapFactory.decodeResource(getResources(),
					R.drawable.betgpc_pocker_kjlist_bg));
			kjBmps.add(BitmapFactory.decodeResource(getResources(),
					R.drawable.betgpc_pocker_heitao));
			kjBmps.add(BitmapFactory.decodeResource(getResources(),
					R.drawable.betgpc_pocker_hongtao));
			kjBmps.add(BitmapFactory.decodeResource(getResources(),
					R.drawable.betgpc_pocker_meihua));
			kjBmps.add(BitmapFactory.decodeResource(getResources(),
					R.drawable.betgpc_pocker_fangkuai));
		}
	}

	/**
	 * The casts need planView to be a DgJjcPlanView and prizeView a DgJjcPrizeView, which holds
	 * for G_dgJjcDetail. Both views receive the same thread instance.
	 */
	public void initJjcBonusThread() {
		bonusThread = new DetailBonusThread();
		((DgJjcPlanView) planView).bonusThread = bonusThread;
		((DgJjcPrizeView) prizeView).bonusThread = bonusThread;
	}

	@Override
	public void finish() {
		super.finish();
		// After super.finish, each bitmap that is non-null and not yet recycled is recycled; the
		// list keeps its entries.
		for (int i = 0; i < kjBmps.size(); i++) {
			if (kjBmps.get(i) != null && (!kjBmps.get(i).isRecycled())) {
				kjBmps.get(i).recycle();
			}
		}
	}
}
