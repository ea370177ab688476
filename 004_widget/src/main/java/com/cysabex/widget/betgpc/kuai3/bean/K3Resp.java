/*
 * Holds one page of draw records together with the page count.
 */
package com.cysabex.widget.betgpc.kuai3.bean;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;

public class K3Resp extends BaseBean {

    //总页数
    public int totalPage;
    //开奖集合
    public ArrayList<K3KJBean> list;

    /**
     * Non-static inner class, so each instance is bound to an enclosing K3Resp.
     */
    public class K3KJBean extends BaseBean {

        //期号
        public String issueNo;
        //中奖号码
        public String winNumber;
        //遗漏
        public String hmOmission;
        //和值
        public String allSum;
    }
}
