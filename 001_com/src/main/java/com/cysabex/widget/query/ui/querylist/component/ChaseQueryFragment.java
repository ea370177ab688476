/*
 * Shows the chase-order query list under two tabs, the in-progress type "1" and the finished type
 * "2", each sent to getChaseList as an integer. Each tab has its own page counter and row cache.
 * queryData advances the current counter on load more, and initQueryParam copies it into PN.
 * bindViewData appends each returned item as a map to that tab's cache and to the shared listData
 * shown by ChaseQueryAdapter.
 */
package com.cysabex.widget.query.ui.querylist.component;

import com.cysabex.widget.query.control.adapter.ChaseQueryAdapter;
import com.cysabex.widget.query.control.tab.TabBtnAdapter;
import com.cysabex.widget.query.data.querylist.NewChaseQueryListBean;
import com.cysabex.widget.query.ui.querylist.base.BaseQueryFragment;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 追号查询
 */
public class ChaseQueryFragment extends BaseQueryFragment {

	/** 查询类型常量(追号中、已结束) **/
	public static final String ZHZ = "1";
	public static final String YJS = "2";
	/**
	 * Page actually requested. initQueryParam refreshes it from PN_ZHZ or PN_YJS.
	 */
	public int PN = 1;
	public int PN_ZHZ = 1;// 追号中数据翻页页数
	public int PN_YJS = 1;// 已结束翻页页数

	public ArrayList<HashMap<String, Object>> listDataZHZ = new ArrayList<HashMap<String, Object>>();
	public ArrayList<HashMap<String, Object>> listDataYJS = new ArrayList<HashMap<String, Object>>();
	private NewChaseQueryListBean chaseListBean;
	private final int RESULT_CHASE_QUERT_LIST = 2;

	// 筛选时，查询PN值赋值
	@Override
	public void initQueryParam() {
		// An empty type defaults to the in-progress tab, so the parseInt in queryData sees "1"
		// rather than an empty string.
		if (StringTool.isNull(queryType))
			queryType = ZHZ;
		if (ZHZ.equals(queryType))// 追号中
			PN = PN_ZHZ;
		else if (YJS.equals(queryType))// 已结束
			PN = PN_YJS;
		dismissDialog();
		showDialog();
	}

	// 根据当前queryType判断，当前进行查询请求的接口
	@Override
	public void queryData() {
		// Load more advances only the current type's counter, for example PN_YJS goes from 1 to 2,
		// before initQueryParam copies it into PN. If the previous load more of the same type has
		// not returned data, that page is asked for again.
		if (loadFlag && loadingType != null && loadingType.equals(queryType))
			loadFlag = false;
		if (loadFlag) {
			if (ZHZ.equals(queryType))// 追号中
				PN_ZHZ++;
			else if (YJS.equals(queryType))// 已结束
				PN_YJS++;
			loadingType = queryType;
			loadFlag = false;
		}

		initQueryParam();
		// queryType is parsed only after initQueryParam has supplied its default. For example "2"
		// becomes 2, and PN is passed as the page.
		getQueryServer().getChaseList(2,-1,queryUI.getSelInterval(), Integer.parseInt(queryType),
				PN,10);
	}

	// 绑定当前接口返回数据，放入元素，制定适配器，绑定数据
	@Override
	public void bindViewData(BaseBean baseBean) {
		chaseListBean = JSONObject.parseObject(baseBean.getRespMesg(),
				NewChaseQueryListBean.class);
		List<NewChaseQueryListBean.ChaseQueryItem> queryVetor = chaseListBean
				.getChaseItemDetail();
		int addLen = queryVetor.size();
		for (int i = 0; i < addLen; i++) {
			NewChaseQueryListBean.ChaseQueryItem item = queryVetor.get(i);
			// Keys here are spelled differently from the other fragments' row maps, for example
			// WinStatus and CZ.
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("WinStatus", item.winStatus);
			map.put("CZ", item.typeName);
			map.put("Account", item.account);
			map.put("FinishCount", item.finishCount);
			map.put("IssueCount", item.issueCount);
			map.put("FinishAmount", item.finishAmount);
			map.put("Amount", item.amount);
			map.put("Time", item.time);
			map.put("chaseStatus", item.chaseStatus);
			map.put("PlanNO", item.planNo);
			map.put("gameId", item.gameId);
			if (ZHZ.equals(queryType))// 追号中
				listDataZHZ.add(map);
			else if (YJS.equals(queryType))// 已结束
				listDataYJS.add(map);
			// Each row is appended to the tab cache and to listData alike, so the same map object
			// sits in both lists.
			listData.add(map);
		}
		queryAdapter.notifyDataSetChanged();
	}

	// 设置适配器
	@Override
	public void setAdapter() {
		// 设置绑定查询结果集的Adapter
		queryAdapter = new ChaseQueryAdapter(queryUI, listData);
		lvQuery.setAdapter(queryAdapter);
		TabBtnAdapter adapter = new TabBtnAdapter(queryUI, inflater,
				new String[]{"追号中","已结束"}, tabGridView,this);
		// The first tab starts selected. Unlike AllQueryFragment, no intent extra is read and
		// tabClick is not called here.
		adapter.selIndex = 0;
		tabGridView.setNumColumns(2);
		tabGridView.setAdapter(adapter);
	}

	// 切换类型时，绑定数据
	@Override
	public boolean tabClick(int preIndex, int selIndex) {
		// Index 2 and any other value fall through without switching, and true is returned in
		// every case.
		switch (selIndex) {
		case 0:
			switchTab(ZHZ, listDataZHZ);
			break;
		case 1:
			switchTab(YJS, listDataYJS);
			break;
		case 2:
			break;
		}
		return true;
	}

	/** 清空需要刷新的数据 **/
	@Override
	public void clearShowData() {
		// Empties only the shown list. The caches and page counters are kept.
		chaseListBean = null;
		if (listData != null)
			listData.clear();
		queryAdapter.notifyDataSetChanged();
	}

	/**
	 * 清空当前查询类型的数据,复原页数
	 */
	@Override
	public void clearData() {
		chaseListBean = null;
		// The load-more guard is dropped only if it belongs to the current tab. That tab's counter
		// and cache are then reset, while listData is left as is.
		if (loadingType != null && loadingType.equals(queryType))
			loadingType = null;
		if (ZHZ.equals(queryType)) {// 追号中
			PN_ZHZ = 1;
			listDataZHZ.clear();
		} else if (YJS.equals(queryType)) {// 已结束
			PN_YJS = 1;
			listDataYJS.clear();
		}
		queryAdapter.notifyDataSetChanged();
	}

	/**
	 * 所有查询相关的页数、数据都能恢复到初始状态
	 */
	@Override
	public void clearAllData() {
		// Both counters and both caches are reset together, and queryAdapter is not notified here.
		PN = 1;
		PN_ZHZ = 1;// 追号中翻页页数
		PN_YJS = 1;// 已结束翻页页数
		chaseListBean = null;
		loadingType = null;
		if (listData != null)
			listData.clear();
		if (listDataZHZ != null)
			listDataZHZ.clear();
		if (listDataYJS != null)
			listDataYJS.clear();
	}
}
