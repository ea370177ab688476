/*
 * Fills in the European-odds part of the odds-change detail screen. It requests details through
 * getEuropeOddsChangeDetail with betId, the company and the result code, then reads the reply as
 * an OddsChangeDetailBean and returns its oddsDetail list.
 */
package com.cysabex.widget.matchcenter.fragment;

import com.cysabex.widget.matchcenter.module.OddsChangeDetailBean;
import com.cysabex.widget.matchcenter.server.MatchCenterServer;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 显示欧赔变化明细的界面
 */
public class EuropeOddsChangeDetailFragment extends OddsChangeDetailFragment {

    @Override
    protected void requestChangeDetail(MatchCenterServer matchCenterServer, long companyId, int resultCode) {
        matchCenterServer.getEuropeOddsChangeDetail(betId,companyId,resultCode);
    }

    @Override
    protected List<OddsChangeDetailBean.Odds> parseListOddsDetail(String json) {
        OddsChangeDetailBean oddsChangeDetailBean = JSONObject.parseObject(json, OddsChangeDetailBean.class);
        return oddsChangeDetailBean.oddsDetail;
    }
}
