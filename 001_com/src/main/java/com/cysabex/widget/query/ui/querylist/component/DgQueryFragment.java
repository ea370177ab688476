/*
 * Shows the order query list under four tabs whose type strings "-1", "1", "2" and "4" are parsed
 * to integers and sent to getDgList. Each tab keeps its own page counter and row cache. queryData
 * advances the current counter on load more, and initQueryParam copies it into PN before the
 * request. bindViewData turns each returned item into a map using the same keys as
 * AllQueryFragment, whose rows also go to CommonQueryAdapter. It appends each map to the tab's
 * cache and to the shared listData.
 */
package com.cysabex.widget.query.ui.querylist.component;

import com.cysabex.widget.query.control.adapter.CommonQueryAdapter;
import com.cysabex.widget.query.control.tab.TabBtnAdapter;
import com.cysabex.widget.query.data.querylist.NewDgHmQueryListBean;
import com.cysabex.widget.query.ui.querylist.base.BaseQueryFragment;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 訂單查詢
 * 
 */
public class DgQueryFragment extends BaseQueryFragment {
	/** 查询类型（全部、未开奖、未中奖、已中奖） **/
	public static final String ALL = "-1";
	public static final String WKJ = "1";
	public static final String WZJ = "2";
	public static final String YPJ = "4";
	/**
	 * Page actually requested. initQueryParam overwrites it from the current tab's counter for the
	 * four known types.
	 */
	public int PN = 1;
	public int PN_ALL = 1;// 全部翻页页数
	public int PN_WKJ = 1;// 未开奖翻页页数
	public int PN_WZJ = 1;// 未中奖翻页页数
	public int PN_YPJ = 1;// 已中奖翻页页数

	public ArrayList<HashMap<String, Object>> listDataALL = new ArrayList<HashMap<String, Object>>();
	public ArrayList<HashMap<String, Object>> listDataWKJ = new ArrayList<HashMap<String, Object>>();
	public ArrayList<HashMap<String, Object>> listDataWZJ = new ArrayList<HashMap<String, Object>>();
	public ArrayList<HashMap<String, Object>> listDataYPJ = new ArrayList<HashMap<String, Object>>();
	private NewDgHmQueryListBean bettingInfoBean;
	private final int RESULT_DG_QUERY_LIST = 3;

	/****
	 * 筛选时，查询PN值赋值
	 ***/
	@Override
	public void initQueryParam() {
		// An empty type falls back to "-1", and an unknown type keeps PN unchanged.
		if (StringTool.isNull(queryType))
			queryType = ALL;
		if (ALL.equals(queryType))// 全部
			PN = PN_ALL;
		else if (WKJ.equals(queryType))// 未开奖
			PN = PN_WKJ;
		else if (WZJ.equals(queryType))// 未中奖
			PN = PN_WZJ;
		else if (YPJ.equals(queryType))// 已中奖
			PN = PN_YPJ;
		dismissDialog();
		showDialog();
	}

	/*** 根据当前queryType判断，当前进行查询请求的接口  **/ 
	@Override
	public void queryData() {
		// Load more advances only the current type's counter, for example PN_WZJ goes from 1 to 2.
		// Clearing the flag keeps a repeated call on the same page. If the previous load more of
		// the same type has not returned data, that page is asked for again.
		if (loadFlag && loadingType != null && loadingType.equals(queryType))
			loadFlag = false;
		if (loadFlag) {
			if (ALL.equals(queryType))// 全部
				PN_ALL++;
			else if (WKJ.equals(queryType))// 未开奖
				PN_WKJ++;
			else if (WZJ.equals(queryType))// 未中奖
				PN_WZJ++;
			else if (YPJ.equals(queryType))// 已中奖
				PN_YPJ++;
			loadingType = queryType;
			loadFlag = false;
		}
		initQueryParam();
		// Example: the all tab sends Integer.parseInt("-1"), which is -1, together with PN as the
		// page.
		getQueryServer().getDgList(3,-1,queryUI.getSelInterval(), Integer.parseInt(queryType),
				PN,10);
	}

	/**绑定当前接口返回数据，放入元素，制定适配器，绑定数据**/
	@Override
	public void bindViewData(BaseBean data) {
		bettingInfoBean = JSONObject.parseObject(data.getRespMesg(),
				NewDgHmQueryListBean.class);
		List<NewDgHmQueryListBean.DgHmQueryItem> queryVetor = bettingInfoBean
				.getBettingItem();
		int addQueryLen = queryVetor.size();
		for (int i = 0; i < addQueryLen; i++) {
			// Item fields are renamed to fit the shared keys: type goes under game and term goes
			// under issueNO.
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("winStatus", queryVetor.get(i).winStatus);
			map.put("gameID", queryVetor.get(i).gameId);
			map.put("game", queryVetor.get(i).type);
			map.put("orderStatus", queryVetor.get(i).orderStatus);
			map.put("orderNO", queryVetor.get(i).orderNo);
			map.put("orderId", queryVetor.get(i).orderId);
			map.put("forderNo", queryVetor.get(i).forderNo);
			map.put("followType", queryVetor.get(i).followType);
			// Every row here gets orderType 0, whereas AllQueryFragment copies it from the item.
			map.put("orderType", 0);
			map.put("account", queryVetor.get(i).account);
			map.put("issueNO", queryVetor.get(i).term);
			map.put("amount", queryVetor.get(i).amount);
			map.put("time", queryVetor.get(i).time);
			map.put("planNO", queryVetor.get(i).planNo);
			map.put("postaxPrize", queryVetor.get(i).postaxPrize);
			// Rows land in the cache of whichever type is current when the response is bound.
			if (ALL.equals(queryType))// 全部
				listDataALL.add(map);
			else if (WKJ.equals(queryType))// 未开奖
				listDataWKJ.add(map);
			else if (WZJ.equals(queryType))// 未中奖
				listDataWZJ.add(map);
			else if (YPJ.equals(queryType))// 已中奖
				listDataYPJ.add(map);
			// The same map is also appended to listData, so a later page extends the shown list
			// rather than replacing it.
			listData.add(map);
		}
		queryAdapter.notifyDataSetChanged();
	}

	/**适配器**/
	@Override
	public void setAdapter() {
		// 设置绑定查询结果集的Adapter
		queryAdapter = new CommonQueryAdapter(queryUI, listData);
		lvQuery.setAdapter(queryAdapter);
		TabBtnAdapter adapter = new TabBtnAdapter(queryUI, inflater,
				new String[]{"全部","未开奖","未中奖","已中奖"}, tabGridView, this);
		// The first tab is selected at start, and no intent extra is read.
		adapter.selIndex = 0;
		tabGridView.setNumColumns(4);
		tabGridView.setAdapter(adapter);
	}

	// 切换类型时，绑定数据
	@Override
	public boolean tabClick(int preIndex, int selIndex) {
		// Indexes outside 0 to 3 leave the tab unchanged and still return true.
		switch (selIndex) {
			case 0:
				switchTab(ALL, listDataALL);
				break;
			case 1:
				switchTab(WKJ, listDataWKJ);
				break;
			case 2:
				switchTab(WZJ, listDataWZJ);
				break;
			case 3:
				switchTab(YPJ, listDataYPJ);
				break;
			case 4:
				break;
		}
		return true;
	}

	/** 清空需要刷新的数据 **/
	@Override
	public void clearShowData() {
		// Empties only the shown list. The per-tab caches and counters stay.
		bettingInfoBean = null;
		if (listData != null)
			listData.clear();
		queryAdapter.notifyDataSetChanged();
	}

	/**
	 * 清空当前查询类型的数据,复原页数
	 */
	@Override
	public void clearData() {
		bettingInfoBean = null;
		// The load-more guard is dropped only when it belongs to the current tab. That tab's
		// counter returns to 1 and its cache is emptied, while listData keeps its rows.
		if (loadingType != null && loadingType.equals(queryType))
			loadingType = null;
		if (ALL.equals(queryType)) {// 全部
			PN_ALL = 1;
			listDataALL.clear();
		} else if (WKJ.equals(queryType)) {// 未开奖
			PN_WKJ = 1;
			listDataWKJ.clear();
		} else if (WZJ.equals(queryType)) {// 未中奖
			PN_WZJ = 1;
			listDataWZJ.clear();
		} else if (YPJ.equals(queryType)) {// 已中奖
			PN_YPJ = 1;
			listDataYPJ.clear();
		}
		queryAdapter.notifyDataSetChanged();
	}

	/**
	 * 所有查询相关的页数、数据都能恢复到初始状态
	 */
	@Override
	public void clearAllData() {
		// Resets every counter, cache and the guard at once. Unlike clearData, it does not notify
		// queryAdapter.
		PN = 1;
		PN_ALL = 1;// 全部翻页页数
		PN_WKJ = 1;// 未开奖翻页页数
		PN_WZJ = 1;// 未中奖翻页页数
		PN_YPJ = 1;// 已中奖翻页页数
		bettingInfoBean = null;
		loadingType = null;
		if (listData != null)
			listData.clear();
		if (listDataALL != null)
			listDataALL.clear();
		if (listDataWKJ != null)
			listDataWKJ.clear();
		if (listDataWZJ != null)
			listDataWZJ.clear();
		if (listDataYPJ != null)
			listDataYPJ.clear();
	}

}
