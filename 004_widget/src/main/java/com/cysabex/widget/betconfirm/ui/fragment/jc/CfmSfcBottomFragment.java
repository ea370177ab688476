/*
 * Drives the bottom bar of the shengfucai confirmation page on top of CfmJjcBottomFragment. It
 * hides the pass-type and bonus rows and computes bet count and money through JjcLogic. It also
 * builds the bet-content string behind a play-type code. For lottery 402 the content covers 14
 * match slots ordered by id, and each recompute pushes an update to the dan listener.
 */
package com.cysabex.widget.betconfirm.ui.fragment.jc;

import android.view.View;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betconfirm.domain.bean.CfmDetailData;
import com.velteren.bet.domain.JcBetItemBean;
import com.velteren.bet.domain.JjcAgainstBean;
import com.velteren.bet.util.JjcLogic;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 胜负彩-投注确认页面下，底部信息展示与相关计算功能.
 */
public class CfmSfcBottomFragment extends CfmJjcBottomFragment {

    public CfmSfcBottomFragment(ParamBean paramBean, ArrayList<JcBetItemBean> jcBeanList) {
        super(paramBean, jcBeanList);
    }

    @Override
    public void showJjcInfo() {
        // The parent fills the bar first; these rows are hidden afterwards because no pass type
        // applies.
        super.showJjcInfo();
        view.findViewById(R.id.viewLineTwo).setVisibility(View.GONE);
        view.findViewById(R.id.viewBones).setVisibility(View.GONE);
        viewGg.setVisibility(View.GONE);
        viewYue2.setVisibility(View.VISIBLE);
    }

    @Override
    public CfmDetailData getCfmDetail() {
        String countCon = JjcLogic.getJjcZhuString(jcBeanList);
        // Each bet costs 2, and the shown amount is multiplied by bei: 3 bets at bei 5 give
        // betMoney 6 and betMoneyShow 30.
        detailData.betZhushu = JjcLogic.getJjcZhu(countCon, jjcService.getMinBetCount(paramBean));
        detailData.betMoney = detailData.betZhushu * 2;
        detailData.betMoneyShow = detailData.betMoney * bei;
        detailData.betContent = getJjcBetContent();
        DebugLog.logInfo("sfc.betContent: " + detailData.betContent);
        return detailData;
    }

    @Override
    public String getJjcBetContent() {
        CfmDetailData detailData = getSelCounts();
        String conPlayType, betContent;
        // 任选9
        if ("402".equals(paramBean.lotteryId)) {
            // Lottery 402 uses 267 when any selected item is a dan and 266 otherwise; all other
            // lotteries use 264.
            if (detailData.danCount > 0) {
                conPlayType = "267";
            } else {
                conPlayType = "266";
            }

            // Builds exactly 14 entries for ids "1" to "14", so the content keeps a fixed position
            // for every match even if fewer are chosen.
            List<JcBetItemBean> jcBeanListParam = new ArrayList<>(14);
            for (int i = 0; i < 14; i++) {
                JcBetItemBean bean = getBeanById(String.valueOf(i + 1), jcBeanList);
                jcBeanListParam.add(bean);
            }

            betContent = conPlayType + "%" + JjcLogic.getJjcBetContent(paramBean, jcBeanListParam);
        } else {
            conPlayType = "264";
            betContent = conPlayType + "%" + JjcLogic.getJjcBetContent(paramBean, jcBeanList);
        }
        return betContent;
    }

    /**
     * Returns the first item whose match id equals id. If none matches, it returns a new item
     * holding only a MatchBean with that id and nulls for the other two arguments.
     */
    public JcBetItemBean getBeanById(String id, List<JcBetItemBean> tmpBeanList) {
        int size = tmpBeanList.size();
        JcBetItemBean bean;
        for (int i = 0; i < size; i++) {
            if (id.equals(tmpBeanList.get(i).getMatchBean().getId())) {
                bean = tmpBeanList.get(i);
                return bean;
            }
        }
        JjcAgainstBean.MatchBean matchBean = new JjcAgainstBean.MatchBean();
        matchBean.setId(id);
        bean = new JcBetItemBean(matchBean, null, null);
        return bean;
    }

    @Override
    public boolean isNeedGg() { // 胜负彩，无需串关信息
        return false;
    }

    @Override
    public void initGuoGuanData(boolean isInit) {
        DebugLog.logInfo("--任9---initGuoGuanData--isInit:"+isInit);
        // Recomputes the totals before showing them. Only lottery 402 forwards to the listener,
        // whose 402 branch ignores ggTypeList and uses only the match and dan counts.
        detailData = getCfmDetail();
        showZhuAndMoney();
        if (onJjcGuoguanListener != null) {
            // 任选九，联动更新胆的可选状态
            if ("402".equals(paramBean.lotteryId)) {
                onJjcGuoguanListener.onChangeGuoguan(ggTypeList);
            }
        }
    }
}
