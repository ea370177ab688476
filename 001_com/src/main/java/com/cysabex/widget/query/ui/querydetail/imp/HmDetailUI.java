/*
 * Shows a joint-purchase plan's detail, loaded in two requests. queryData fetches the order detail
 * by planNo, orderNo and orderId. bindQueryResult stores that reply as detailBean, parses per-bet
 * JSON for some game ids and then calls queryHmData, which fetches the joint-purchase info by
 * planNo. hmHandler stores that second reply as hmInfoBean and calls bindLayout, so views are
 * bound only after both replies and each view receives both beans. initView builds the views by
 * type and keeps HmBaseView's originator TextView for sharing.
 */
package com.cysabex.widget.query.ui.querydetail.imp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysabex.widget.query.control.view.comm.CommPlanView;
import com.cysabex.widget.query.control.view.comm.KjResultView;
import com.cysabex.widget.query.control.view.comm.SfcPlanView;
import com.cysabex.widget.query.control.view.hm.HmBaseView;
import com.cysabex.widget.query.control.view.hm.HmJjcPlanView;
import com.cysabex.widget.query.control.view.hm.HmPrizeView;
import com.cysabex.widget.query.control.view.hm.HmUserView;
import com.cysabex.widget.query.data.querydetail.Detail;
import com.cysabex.widget.query.data.querydetail.DgDetailInfoBean;
import com.cysabex.widget.query.data.querydetail.HmDetailInfoBean;
import com.cysabex.widget.query.data.querydetail.JjcBetDetailBean;
import com.cysabex.widget.query.parser.querydetail.DgDetailInfoParser;
import com.cysabex.widget.query.parser.querydetail.HmDetailInfoParser;
import com.cysabex.widget.query.ui.querydetail.base.BaseDetailUI;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.velteren.share.ShareBean;
import com.alibaba.fastjson.JSON;

/**
 * 合买详情
 * 
 */
public class HmDetailUI extends BaseDetailUI {
	/**
	 * Set by bindQueryResult from the first request.
	 */
	public DgDetailInfoBean detailBean;// 合买单信息
	/**
	 * Null until hmHandler receives the second reply.
	 */
	public HmDetailInfoBean hmInfoBean;// 合买详细信息

	/** 方案发起人 */
	public TextView personTv;

	public HmDetailUI() {
		super();
		titleName = "合买详情";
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

	/**
	 * Started from bindQueryResult once the order detail is stored; its reply goes to hmHandler
	 * with what = 1.
	 */
	public void queryHmData() {
		progressBarLayout.setVisibility(View.VISIBLE);
		String hmDetailUrl = HmDetailInfoBean.getBugTgItemInfoURL(planNo);
		HmDetailInfoParser buytginfoXmlHandler = new HmDetailInfoParser();
		NetParam netParam = new NetParam(that, hmDetailUrl,
				buytginfoXmlHandler, hmHandler, 1);
		netConnect.addNet(netParam);
	}

	@Override
	public void bindQueryResult(BaseBean baseBean) {
		detailBean = (DgDetailInfoBean) baseBean;
		try {
			// Exceptions here are printed and swallowed, so the second request is still sent even
			// when JSON parsing fails.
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
		// Nothing is bound here; binding waits for the joint-purchase reply.
		queryHmData();
	}

	@Override
	public ShareBean getShareBean(LinearLayout gcLayout,
			ProgressBar progressBarLayout) {
		ShareBean shareBean = new ShareBean();
		shareBean.setContext(that);
		shareBean.setBaiDuCountName("合买分享");
		shareBean.setBaiduCountKey("WXFX001");
		shareBean.setView(gcLayout);
		shareBean.setPlanNo(planNo);
		shareBean.setDgDetail(false);
		if (progressBarLayout.getVisibility() == View.GONE) {
			shareBean.setNum(100);
		} else {
			shareBean.setNum(progressBarLayout.getProgress());
		}
		// These fields read detailBean, so the first reply must have arrived; personTv is set in
		// initView.
		shareBean.setWinStatus(detailBean.winStatus);
		shareBean.setPrize(detailBean.prize);
		shareBean.setOriginator(detailBean.originator);
		shareBean.setGameid(detailBean.gameId);
		shareBean.setBeforeTax(detailBean.beforeTax);
		shareBean.setTerm(detailBean.term);
		shareBean.setOriginatorTv(personTv);
		shareBean.setShareType(3);
		return shareBean;
	}

	@Override
	public void bindLayout() {
		for (int i = 0; i < baseViews.size(); i++) {
			// Each view receives both beans; hmHandler sets hmInfoBean just before calling this.
			baseViews.get(i).bindData(detailBean, hmInfoBean);
		}
	}

	@Override
	public void initView() {
		baseView = new HmBaseView(context, progressBarLayout, followType,
				forderNo);
		// Kept so getShareBean can hand this TextView to the share.
		personTv = ((HmBaseView) baseView).personTv;
		hmUserView = new HmUserView(context);
		prizeView = new HmPrizeView(context);
		switch (type) {
		case G_hmGpcDetail:
		case G_hmSzcDetail:
			kjhmView = new KjResultView(context);
			planView = new CommPlanView(context);
			break;
		case G_hmJjcDetail:// 竞彩合买
			// This type and G_hmSfcDetail build no kjhmView; only the plan view differs.
			planView = new HmJjcPlanView(context);
			break;
		case G_hmSfcDetail:
			planView = new SfcPlanView(context);
			break;
		default:
			kjhmView = new KjResultView(context);
			planView = new CommPlanView(context);
			break;
		}
	}

	/**
	 * 网络请求回调 合买详情
	 */
	public BaseNetHandler hmHandler = new BaseNetHandler(that) {
		@Override
		public void handleFirst() {
			progressBarLayout.setVisibility(View.GONE);
			// refreshView may be null, so the pull-to-refresh is completed only when it exists.
			if (refreshView != null) {
				refreshView.onRefreshComplete();
			}
		}

		@Override
		public void handleBean(int what, BaseBean baseBean) {
			// Only what == 1, the value queryHmData passes, is handled; any other value is
			// ignored.
			switch (what) {
			case 1:
				hmInfoBean = (HmDetailInfoBean) baseBean;
				bindLayout();
				break;
			}
		}
	};
}
