/*
 * Holds per-key statistics in resp, each a MissNumBean of three string values, next to a section
 * of request parameters such as paging, game, type and interval fields.
 */
package com.cysabex.widget.betgpc.kuai3.bean;

import com.velteren.common.domain.BaseBean;

import java.util.Map;

public class Kuai3YiLouBean extends BaseBean {
    public MissNumBeanResult missNumFor11X5Request;
    /**
     * Values are looked up by string key; each MissNumBean carries avgMiss, currentMiss and
     * maxMiss as strings, not numbers, so callers must parse them.
     */
    public Map<String, MissNumBean> resp;


    public static class MissNumBeanResult extends BaseBean {
        /**
         * Declared as Object, so no concrete type is fixed for these two fields.
         */
        public Object zstTypeName;
        public Object lrType;
        public int agentId;
        public int clientType;
        public int pageNo;
        public int gameId;
        public int type;
        public int pageSize;
        public int winNumberInterval;
        public int dateInterval;
        public String zstType;
        public int dayInterval;
        public int dwIndex;
        public int appType;
    }


    public static class MissNumBean extends BaseBean {
        public String avgMiss;
        public String currentMiss;
        public String maxMiss;

        public String getAvgMiss() {
            return avgMiss;
        }

        public void setAvgMiss(String avgMiss) {
            this.avgMiss = avgMiss;
        }

        public String getCurrentMiss() {
            return currentMiss;
        }

        public void setCurrentMiss(String currentMiss) {
            this.currentMiss = currentMiss;
        }

        public String getMaxMiss() {
            return maxMiss;
        }

        public void setMaxMiss(String maxMiss) {
            this.maxMiss = maxMiss;
        }
    }
}
