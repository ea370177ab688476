/*
 * Data holder for a response with a result, a system time and a list of entries, each an area,
 * code and ratio, all kept as strings.
 */
package com.cysabex.widget.betgpc.klpoker.bean;

import com.velteren.common.domain.BaseBean;

import java.util.List;

public class BetBiliBean extends BaseBean {
    public Resp resp;


    public static class Resp extends BaseBean {
        public String result;
        public List<ItemBean> betTrendList;
        public String sysTime;

    }

    public static class ItemBean extends BaseBean {
        public String area;
        public String code;
        public String ratio;

    }


}
