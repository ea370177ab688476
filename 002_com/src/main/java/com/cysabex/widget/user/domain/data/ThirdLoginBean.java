/*
 * Collects third-party account entries in a list, appended one at a time through
 * addThirdAccountList, plus one optional WeiboBean. getThirdAccountList returns the live list, so
 * changes made by callers show here. Static constants hold key names such as "list" and
 * "thirdType".
 */
package com.cysabex.widget.user.domain.data;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;

/**
 * 
 * @ClassName: ThirdLoginBean
 * @Description: 第三方登录数据实体类
 */
public class ThirdLoginBean extends BaseBean {

	public static final String G_list = "list";

	// 账号标签
	public static final String G_account = "ACCOUNT";

	public static final String G_thirdType = "thirdType";
	public static final String G_thirdId = "thirdId";
	public static final String G_desc = "desc";
	public static final String G_item = "item";

	private ArrayList<ThirdAccountBean> ThirdAccountList = new ArrayList<ThirdAccountBean>();
	/**
	 * Null until setWeiboBean is called, so readers must allow for no value.
	 */
	private WeiboBean weiboBean;

	public ArrayList<ThirdAccountBean> getThirdAccountList() {
		return ThirdAccountList;
	}

	public void addThirdAccountList(ThirdAccountBean thirdaccountbean) {
		this.ThirdAccountList.add(thirdaccountbean);
	}

	public WeiboBean getWeiboBean() {
		return weiboBean;
	}

	public void setWeiboBean(WeiboBean weiboBean) {
		this.weiboBean = weiboBean;
	}

}
