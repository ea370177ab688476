/*
 * Shows the Asian handicap version of the odds-change detail list. It asks the server for one
 * company's change history with a fixed mode value of 1. It then maps each Asian item's host odds,
 * handicap line and away odds into the generic win, draw and lose slots that the base class
 * renders, and supplies matching column headers and per-column gradient flags.
 */
package com.cysabex.widget.matchcenter.fragment;

import com.cysabex.widget.matchcenter.module.OddsAllDetailBean;
import com.cysabex.widget.matchcenter.module.OddsChangeDetailBean;
import com.cysabex.widget.matchcenter.server.MatchCenterServer;
import com.velteren.common.util.UiTool;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AsiaOddsChangeDetailFragment extends OddsChangeDetailFragment {
	@Override
	protected void requestChangeDetail(MatchCenterServer matchCenterServer,
			long companyId, int resultCode) {
		matchCenterServer.getOddsChangeDetail(betId, companyId, 1, resultCode);
	}
	
	@Override
	protected List<OddsChangeDetailBean.Odds> parseListOddsDetail(String returnBean) {
		List<OddsChangeDetailBean.Odds> listData = new ArrayList<OddsChangeDetailBean.Odds>();
		OddsChangeDetailBean oddsChangeDetailBean = JSONObject.parseObject(returnBean, OddsChangeDetailBean.class);
		// A null parse result, a missing list and an empty list all take the toast branch.
		if(oddsChangeDetailBean != null && oddsChangeDetailBean.asiaDeatil != null && oddsChangeDetailBean.asiaDeatil.size() > 0){
			for(OddsAllDetailBean.AsiaOddsItem item : oddsChangeDetailBean.asiaDeatil){
				OddsChangeDetailBean.Odds odds = new OddsChangeDetailBean.Odds();
				odds.winOdds = item.hostOdds;
				// The handicap line goes into the middle draw slot, so it lines up with the third
				// header, "让球".
				odds.drowOdds = item.tape;
				odds.loseOdds = item.awayOdds;
				odds.createTime = item.createTime;
				listData.add(odds);
			}
		} else {
			// After the toast the method still returns the empty list rather than null, so callers
			// can iterate the result without checking.
			UiTool.DisplayToast(context, "暂无数据");
		}
		return listData;
	}
	
	@Override
	protected String[] getListHeadText(){
		// There are five headers: company, host odds, handicap, away odds and update time. They
		// follow the order of the fields filled in parseListOddsDetail.
		return new String[]{"公司", "主胜", "让球" , "主负", "更新时间"};
	}
	
	@Override
	protected int[] getHandleGradientFlag(){
		// There is one flag per odds column. The middle handicap column gets 0 while the host and
		// away odds columns get 1, so the handicap is treated differently when coloured.
		return new int[]{1, 0, 1};
	}
}
