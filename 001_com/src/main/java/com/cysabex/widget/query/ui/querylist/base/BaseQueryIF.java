/*
 * The query-list fragments implement this contract and BaseQueryFragment calls into it. queryData
 * issues a request and bindViewData shows a successful response. The three clear methods differ in
 * how much state they reset.
 */
package com.cysabex.widget.query.ui.querylist.base;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;
import java.util.HashMap;

public interface BaseQueryIF {
	final String G_COMMON_DETAIL = "CommonDetail";

	void queryData();

	void setAdapter();

	/**
	 * 查询出的数据显示到前端界面上
	 * 
	 * @param bean
	 */
	void bindViewData(BaseBean bean);

	/**
	 * 清除数据，保留配置项
	 */
	void clearData();

	/**
	 * 清除查询项、界面数据、配置项
	 */
	void clearAllData();

	/**
	 * 清理显示数据项（列表数据、HeaderData等）
	 */
	void clearShowData();

	void initQueryParam();

	void switchTab(String type, ArrayList<HashMap<String, Object>> curList);
}
