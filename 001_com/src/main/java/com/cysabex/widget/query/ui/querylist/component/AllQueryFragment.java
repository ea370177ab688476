/*
 * Shows the all-orders query list under four tabs. Each tab is keyed by a status string whose two
 * underscore-separated parts are sent as integers to getAllList. Each tab keeps its own page
 * counter and its own cache of loaded rows. queryData advances the current tab's counter on load
 * more, and initQueryParam copies that counter into PN before the request. bindViewData appends
 * each returned item, as a key-value map, both to that tab's cache and to the shared listData
 * behind the list adapter. The clear methods reset one tab, only the shown rows, or everything.
 */
package com.cysabex.widget.query.ui.querylist.component;

import com.cysabex.widget.query.control.adapter.CommonQueryAdapter;
import com.cysabex.widget.query.control.tab.TabBtnAdapter;
import com.cysabex.widget.query.data.querylist.NewAllQueryListBean;
import com.cysabex.widget.query.ui.querylist.base.BaseQueryFragment;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 全部查询
 * 
 */
public class AllQueryFragment extends BaseQueryFragment {
	/** 查询类型常量 **/
	public static final String G_status_all = "-1_-1";
	public static final String G_status_dcp = "1_0";
	public static final String G_status_dkj = "1_3";
	public static final String G_status_yzj = "4_-1";
	/**
	 * Page number actually sent with the request. For the four known types, initQueryParam
	 * overwrites it from the current tab's counter, so setting it directly does not last past the
	 * next query.
	 */
	public int PN = 1;
	public int PN_all = 1;// 全部翻页页数
	public int PN_dcp = 1;// 待出票翻页页数
	public int PN_dkj = 1;// 待开奖翻页页数
	public int PN_yzj = 1;// 已中奖翻页页数

	/**
	 * Per-tab caches of rows already loaded. Each row map is also added to listData, so the same
	 * map objects sit in both lists.
	 */
	public ArrayList<HashMap<String, Object>> listDataALL = new ArrayList<HashMap<String, Object>>();
	public ArrayList<HashMap<String, Object>> listDataDcp = new ArrayList<HashMap<String, Object>>();
	public ArrayList<HashMap<String, Object>> listDataDkj = new ArrayList<HashMap<String, Object>>();
	public ArrayList<HashMap<String, Object>> listDataYzj = new ArrayList<HashMap<String, Object>>();
	private NewAllQueryListBean queryListBean;

	private final int RESULT_ALL_QUERY_LIST = 1;

	// 筛选时，查询PN值赋值
	@Override
	public void initQueryParam() {
		// An empty type falls back to the all tab. A type matching none of the four constants
		// leaves PN at its previous value.
		if (StringTool.isNull(queryType))
			queryType = G_status_all;
		if (G_status_all.equals(queryType))// 全部
			PN = PN_all;
		else if (G_status_dcp.equals(queryType))// 待出票
			PN = PN_dcp;
		else if (G_status_dkj.equals(queryType))// 待开奖
			PN = PN_dkj;
		else if (G_status_yzj.equals(queryType))// 已中奖
			PN = PN_yzj;
		dismissDialog();
		showDialog();
	}

	// 根据当前queryType判断，当前进行查询请求的接口
	@Override
	public void queryData() {
		// For example "1_3" gives status 1 and 3. queryType must already be non-null here, because
		// the split runs before initQueryParam supplies the default.
		String[] status = queryType.split("_");
		// Load more advances only the current type's page counter, for example PN_dkj goes from 2
		// to 3. The flag is then cleared so that a second call does not skip another page. If the
		// previous load more of the same type has not returned data, that page is asked for again.
		if (loadFlag && queryType.equals(loadingType))
			loadFlag = false;
		if (loadFlag) {
			if (G_status_all.equals(queryType))// 全部
				PN_all++;
			else if (G_status_dcp.equals(queryType))// 待出票
				PN_dcp++;
			else if (G_status_dkj.equals(queryType))// 待开奖
				PN_dkj++;
			else if (G_status_yzj.equals(queryType))// 已中奖
				PN_yzj++;
			loadingType = queryType;
			loadFlag = false;
		}
		// Runs after the increment so that PN picks up the advanced counter. It also makes the
		// dialog calls on every request.
		initQueryParam();
		getQueryServer().getAllList(1,queryUI.getSelInterval(), "-1",
				Integer.parseInt(status[0]), Integer.parseInt(status[1]),
				 PN, 10);
	}

	// 绑定当前接口返回数据，放入元素，制定适配器，绑定数据
	@Override
	public void bindViewData(BaseBean baseBean) {
		queryListBean = JSONObject.parseObject(baseBean.getRespMesg(),
				NewAllQueryListBean.class);
		List<NewAllQueryListBean.AllQueryItem> queryVetor = queryListBean
				.getAllQueryVector();
		// Rows are appended to the existing lists, so a later page extends what is shown rather
		// than replacing it.
		int addQueryLen = queryVetor.size();
		for (int i = 0; i < addQueryLen; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("winStatus", queryVetor.get(i).winStatusDesc);
			map.put("gameID", queryVetor.get(i).gameId);
			map.put("game", queryVetor.get(i).game);
			map.put("orderStatus", queryVetor.get(i).orderStatusDesc);
			map.put("orderNO", queryVetor.get(i).orderNo);
			map.put("orderId", queryVetor.get(i).orderId);
			map.put("orderType", queryVetor.get(i).orderType);
			map.put("account", queryVetor.get(i).account);
			map.put("issueNO", queryVetor.get(i).issueNo);
			map.put("amount", queryVetor.get(i).amount);
			map.put("time", queryVetor.get(i).time);
			map.put("planNO", queryVetor.get(i).planNo);
			map.put("postaxPrize", queryVetor.get(i).postaxPrize);
			map.put("followType", queryVetor.get(i).followType);
			map.put("forderNo", queryVetor.get(i).forderNo);
			// The row goes to the cache of whichever type is current when the response is bound.
			if (G_status_all.equals(queryType))// 全部
				listDataALL.add(map);
			else if (G_status_dcp.equals(queryType))// 待出票
				listDataDcp.add(map);
			else if (G_status_dkj.equals(queryType))// 待开奖
				listDataDkj.add(map);
			else if (G_status_yzj.equals(queryType))// 已中奖
				listDataYzj.add(map);
			listData.add(map);
		}
		queryAdapter.notifyDataSetChanged();
	}

	// 设置适配器
	@Override
	public void setAdapter() {
		queryAdapter = new CommonQueryAdapter(queryUI, listData);
		lvQuery.setAdapter(queryAdapter);
		TabBtnAdapter adapter = new TabBtnAdapter(queryUI, inflater,
				new String[]{"全部","待出票","待开奖","已中奖"}, tabGridView,	this);
		tabGridView.setNumColumns(4);
		// The intent extra picks the initial tab index, and without it the first tab is used. A
		// non-numeric value is caught and leaves selQueryTypeParam as it was.
		String param = queryUI.getIntent().getStringExtra("selQueryTypeParam");
		if(StringTool.isNotNull(param))
		{
			try {
				selQueryTypeParam=Integer.valueOf(param);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else
			selQueryTypeParam=0;
		adapter.selIndex = selQueryTypeParam;
		tabGridView.setAdapter(adapter);
		// Switches to the starting tab at once, with 0 passed as the previous index.
		tabClick(0,selQueryTypeParam);
	}

	// 切换类型时，绑定数据
	@Override
	public boolean tabClick(int preIndex, int selIndex) {
		// Any index other than 0 to 3 changes nothing, yet true is still returned.
		switch (selIndex) {
		case 0:
			switchTab(G_status_all, listDataALL);
			break;
		case 1:
			switchTab(G_status_dcp, listDataDcp);
			break;
		case 2:
			switchTab(G_status_dkj, listDataDkj);
			break;
		case 3:
			switchTab(G_status_yzj, listDataYzj);
			break;
		case 4:
			break;
		}
		return true;
	}

	/** 清空需要刷新的数据 **/
	@Override
	public void clearShowData() {
		// Empties only the shown list. The per-tab caches and page counters stay as they are.
		queryListBean = null;
		if (listData != null)
			listData.clear();
		queryAdapter.notifyDataSetChanged();
	}

	/**
	 * 清空当前查询类型的数据,复原页数
	 */
	@Override
	public void clearData() {
		queryListBean = null;
		// The load-more guard is dropped only when it belongs to this tab, so a guard set on
		// another tab survives. The tab's counter goes back to 1 and its cache is emptied, while
		// listData is left untouched.
		if (loadingType != null && loadingType.equals(queryType))
			loadingType = null;
		if (G_status_all.equals(queryType)) {// 全部
			PN_all = 1;
			listDataALL.clear();
		} else if (G_status_dcp.equals(queryType)) {// 待出票
			PN_dcp = 1;
			listDataDcp.clear();
		} else if (G_status_dkj.equals(queryType)) {// 待开奖
			PN_dkj = 1;
			listDataDkj.clear();
		} else if (G_status_yzj.equals(queryType)) {// 已中奖
			PN_yzj = 1;
			listDataYzj.clear();
		}
		queryAdapter.notifyDataSetChanged();
	}

	/**
	 * 所有查询相关的页数、数据都能恢复到初始状态
	 */
	@Override
	public void clearAllData() {
		// Unlike the other clear methods, this one does not notify queryAdapter after emptying
		// listData.
		PN = 1;
		PN_all = 1;// 全部翻页页数
		PN_dcp = 1;// 待出票翻页页数
		PN_dkj = 1;// 待开奖翻页页数
		PN_yzj = 1;// 已中奖翻页页数
		queryListBean = null;
		loadingType = null;
		if (listData != null)
			listData.clear();
		if (listDataALL != null)
			listDataALL.clear();
		if (listDataDcp != null)
			listDataDcp.clear();
		if (listDataDkj != null)
			listDataDkj.clear();
		if (listDataYzj != null)
			listDataYzj.clear();
	}

}
