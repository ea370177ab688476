/*
 * Holds the result of a third-party login parse: a WeiboBean with the login details and a list of
 * linked third-party accounts. The G_ constants are XML element names that ThirdLoginParser
 * matches, ignoring case.
 */
package com.cysabex.widget.mainuser.domain.data;

import com.velteren.common.domain.BaseBean;

import com.cysabex.widget.user.domain.data.ThirdAccountBean;

import com.cysabex.widget.user.domain.data.WeiboBean;

import java.util.ArrayList;

public class ThirdLoginBean extends BaseBean {
    public static final String G_account = "ACCOUNT";
    public static final String G_thirdId = "thirdId";
    public static final String G_thirdType = "thirdType";
    public static final String G_desc = "desc";
    public static final String G_item = "item";
    public static final String G_list = "list";
    private WeiboBean weiboBean;
    /**
     * Starts empty and non-null; the getter returns this live list, so callers see every later
     * add.
     */
    private ArrayList<ThirdAccountBean> ThirdAccountList = new ArrayList<ThirdAccountBean>();

    public ArrayList<ThirdAccountBean> getThirdAccountList() {
        return ThirdAccountList;
    }

    /**
     * Appends without checking for duplicates or null.
     */
    public void addThirdAccountList(ThirdAccountBean ThirdAccountBean) {
        this.ThirdAccountList.add(ThirdAccountBean);
    }

    public WeiboBean getWeiboBean() {
        return weiboBean;
    }

    public void setWeiboBean(WeiboBean weiboBean) {
        this.weiboBean = weiboBean;
    }
}
