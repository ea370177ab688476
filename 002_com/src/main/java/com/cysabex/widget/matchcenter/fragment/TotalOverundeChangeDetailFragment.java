/*
 * Shows the change history of total over/under odds by reusing OddsChangeDetailFragment, passing 2
 * as the third argument of the change-detail request. Each item in the response's asiaDeatil list
 * becomes one Odds row: hostOdds in the win slot, tape in the draw slot and awayOdds in the lose
 * slot, under the headers from getListHeadText.
 */
package com.cysabex.widget.matchcenter.fragment;

import com.cysabex.widget.matchcenter.module.OddsAllDetailBean;
import com.cysabex.widget.matchcenter.module.OddsChangeDetailBean;
import com.cysabex.widget.matchcenter.server.MatchCenterServer;
import com.velteren.common.util.UiTool;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class TotalOverundeChangeDetailFragment extends OddsChangeDetailFragment{
    @Override
    protected void requestChangeDetail(MatchCenterServer matchCenterServer,long companyId, int resultCode) {
        matchCenterServer.getOddsChangeDetail(betId, companyId, 2, resultCode);
    }

    @Override
    protected List<OddsChangeDetailBean.Odds> parseListOddsDetail(String json) {
        List<OddsChangeDetailBean.Odds> listData=new ArrayList<>();
        OddsChangeDetailBean oddsChangeDetailBean = JSONObject.parseObject(json,OddsChangeDetailBean.class);
        // A missing response or an empty asiaDeatil list shows a no-data toast and returns an
        // empty list, never null.
        if(oddsChangeDetailBean!=null && oddsChangeDetailBean.asiaDeatil!=null && oddsChangeDetailBean.asiaDeatil.size()>0){
            for(OddsAllDetailBean.AsiaOddsItem item:oddsChangeDetailBean.asiaDeatil){
                OddsChangeDetailBean.Odds odds=new OddsChangeDetailBean.Odds();
                odds.winOdds=item.hostOdds;
                odds.drowOdds=item.tape;
                odds.loseOdds=item.awayOdds;
                odds.createTime=item.createTime;
                listData.add(odds);
            }
        }
        else{
            UiTool.DisplayToast(baseUI.context,"暂无数据");
        }
        return listData;
    }

    @Override
    protected String[] getListHeadText() {
        // Five headers: company, then the three odds columns in the order filled above, then
        // update time.
        return new String[]{"公司","大球","盘口","小球","更新时间"};
    }

    @Override
    protected int[] getHandleGradientFlag() {
        return new int[]{1,0,1};
    }
}
