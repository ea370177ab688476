/*
 * Data holder for a response with a date list, the last issue number and zsMap, which maps string
 * keys to lists of item names with string counts.
 */
package com.cysabex.widget.betgpc.klpoker.bean;

import com.velteren.common.domain.BaseBean;

import java.util.List;
import java.util.Map;

public class KaiJiangTongJiBean extends BaseBean {
    public Resp resp;

    public static class Resp extends BaseBean {
        public List<String> dateList;
        public String lastIssueNo;
        public Map<String, List<ItemData>> zsMap;

    }

    public static class ItemData extends BaseBean{
        public String itemName;
        public String counts;
    }



}
