/*
 * Holds cup rounds plus two maps, group and cupRankMap, each from string keys to lists of
 * CupScoreInfo standings rows.
 */
package com.cysabex.widget.matchcenter.module.databank.detail.match;

import com.velteren.common.domain.BaseBean;

import java.util.List;
import java.util.Map;

public class DatabankCupScoreBean extends BaseBean {
    public List<ComplexRoundInfo> round;

    public Map<String, List<CupScoreInfo>> group;
    public Map<String, List<CupScoreInfo>> cupRankMap;

}
