/*
 * Carries basketball cup standings as cupRankMap, a map from string keys to lists of
 * BasketCupScoreInfo rows.
 */
package com.cysabex.widget.matchcenter.module.databank.detail.match;

import com.cysabex.widget.matchcenter.module.databank.detail.BaseInfo;
import com.velteren.common.domain.BaseBean;

import java.util.List;
import java.util.Map;

public class DatabankBasketCupScoreBean extends BaseBean{

    public Map<String, List<BasketCupScoreInfo>> cupRankMap;

    /**
     * Each row holds a team's id, name, status, rank, and win and loss counts, with no draw count.
     */
    public static class BasketCupScoreInfo extends BaseInfo{
        public String status;
        public int teamId;
        public String teamName;
        public String sfc;
        public int rank;
        public int winGame;
        public int loseGame;
    }
}
