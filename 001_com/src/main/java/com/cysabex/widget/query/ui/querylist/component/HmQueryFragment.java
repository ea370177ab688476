/*
 * Lists joint-purchase orders in three tabs (全部, 跟单, 发起), keyed by the queryType values "0", "1"
 * and "2". Each tab keeps its own page counter and row cache, while the adapter shows the shared
 * listData. queryData picks the page for the current tab and sends a request tagged
 * RESULT_HM_QUERY_LIST. bindViewData later parses the JSON reply and appends each row to both that
 * tab's cache and listData. The clear methods reset one tab, only the shown list, or everything.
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
 * 合买查询列表
 */
public class HmQueryFragment extends BaseQueryFragment {

    public static final String ALL = "0";                // 全部

    public static final String GD = "1";                // 跟单

    public static final String FQ = "2";                // 发起

    /**
     * 页面使用变量
     */
    public NewDgHmQueryListBean bettingInfoBean;        // 返回的数据对象

    /**
     * Tag passed as the first getHmList argument for this list request.
     */
    private final int RESULT_HM_QUERY_LIST = 4;        // 合买订单查询列表

    /**
     * Page number actually sent with the request; initQueryParam copies it from the current tab's
     * counter.
     */
    public int PN = 1;

    /**
     * Per-tab page counters start at 1. queryData raises them on load more, and clearData or
     * clearAllData sets them back to 1.
     */
    public int PN_ALL = 1;

    public int PN_GD = 1;

    public int PN_FQ = 1;

    /**
     * Rows loaded under each tab, kept apart so that switching tabs can hand that tab's rows to
     * switchTab.
     */
    public ArrayList<HashMap<String, Object>> listDataALL = new ArrayList<HashMap<String, Object>>();

    public ArrayList<HashMap<String, Object>> listDataGD = new ArrayList<HashMap<String, Object>>();

    public ArrayList<HashMap<String, Object>> listDataFQ = new ArrayList<HashMap<String, Object>>();


    @Override
    public void initQueryParam() {
        // A null or empty type falls back to the 全部 tab; any other value outside the three leaves
        // PN as it was.
        if (StringTool.isNull(queryType)) {
            queryType = ALL;
        }
        if (ALL.equals(queryType)) {// 全部
            PN = PN_ALL;
        } else if (GD.equals(queryType)) {
            PN = PN_GD;
        } else if (FQ.equals(queryType)) {
            PN = PN_FQ;
        }
        dismissDialog();
        showDialog();
    }

    @Override
    public void queryData() {
        // loadFlag means the next page is wanted. Only the current tab's counter moves. Clearing
        // the flag stops a repeated call from skipping a page. If the previous load more of the
        // same tab has not returned data, that page is asked for again.
        if (loadFlag && loadingType != null && loadingType.equals(queryType)) {
            loadFlag = false;
        }
        if (loadFlag) {
            // 到下一页
            if (ALL.equals(queryType)) {// 全部
                PN_ALL++;
            } else if (GD.equals(queryType)) {
                PN_GD++;
            } else if (FQ.equals(queryType)) {
                PN_FQ++;
            }
            // loadingType stays set until clearData runs on this tab or clearAllData runs. While
            // it matches queryType, the check above stops further page advances.
            loadingType = queryType;
            loadFlag = false;
        }
        // Must run after the counter moves so that PN carries the new page; for example, PN_GD
        // going from 1 to 2 sends page 2 for the 跟单 tab.
        initQueryParam();
        // Asks for 10 rows per page, for the selected interval and the current tab type.
        getQueryServer().getHmList(RESULT_HM_QUERY_LIST,
                queryUI.getSelInterval(), -1, queryType, -1, PN, 10);
    }

    @Override
    public void bindViewData(BaseBean baseBean) {
        // The response message is a JSON string parsed with fastjson; each item becomes one
        // HashMap row for CommonQueryAdapter.
        bettingInfoBean = JSONObject.parseObject(baseBean.getRespMesg(), NewDgHmQueryListBean.class);
        List<NewDgHmQueryListBean.DgHmQueryItem> queryVetor = bettingInfoBean.getBettingItem();
        int addQueryLen = queryVetor.size();
        for (int i = 0; i < addQueryLen; i++) {

            HashMap<String, Object> map = new HashMap<String, Object>();

            // The 全部 tab fills the game and status columns from the description fields; the other
            // tabs use type, orderStatus and winStatus.
            if (ALL.equals(queryType)) {
                map.put("gameID", queryVetor.get(i).gameId);
                map.put("game", queryVetor.get(i).game);
                map.put("orderStatus", queryVetor.get(i).orderStatusDesc);
                map.put("winStatus", queryVetor.get(i).winStatusDesc);
            } else {
                map.put("gameID", queryVetor.get(i).gameId);
                map.put("game", queryVetor.get(i).type);
                map.put("orderStatus", queryVetor.get(i).orderStatus);
                map.put("winStatus", queryVetor.get(i).winStatus);
            }
            map.put("orderNO", queryVetor.get(i).orderNo);
            map.put("orderId", queryVetor.get(i).orderId);
            map.put("forderNo", queryVetor.get(i).forderNo);
            map.put("followType", queryVetor.get(i).followType);
            // Every row is marked with order type 4.
            map.put("orderType", 4);
            map.put("account", queryVetor.get(i).account);
            map.put("amount", queryVetor.get(i).amount);
            map.put("time", queryVetor.get(i).time);
            map.put("planNO", queryVetor.get(i).planNo);
            map.put("postaxPrize", queryVetor.get(i).postaxPrize);

            // The issue number comes from issueNo on 全部 and from term on the other tabs. A row
            // whose queryType matches none of the three goes only into listData.
            if (ALL.equals(queryType)) {
                map.put("issueNO", queryVetor.get(i).issueNo);
                listDataALL.add(map);
            } else if (GD.equals(queryType)) {
                map.put("issueNO", queryVetor.get(i).term);
                listDataGD.add(map);
            } else if (FQ.equals(queryType)) {
                map.put("issueNO", queryVetor.get(i).term);
                listDataFQ.add(map);
            }
            // Also appended to the shown list, so a page of 10 items on the 跟单 tab grows both
            // listDataGD and listData by 10.
            listData.add(map);
        }

        queryAdapter.notifyDataSetChanged();
    }

    @Override
    public void setAdapter() {
        // The adapter is bound to listData; the per-tab lists reach it only through switchTab.
        queryAdapter = new CommonQueryAdapter(queryUI, listData);

        lvQuery.setAdapter(queryAdapter);

        // Label order must match the index mapping in tabClick: 0 is 全部, 1 is 跟单, 2 is 发起.
        TabBtnAdapter adapter = new TabBtnAdapter(queryUI, inflater, new String[]{"全部", "跟单", "发起"},
                tabGridView, this);
        adapter.selIndex = 0;
        tabGridView.setNumColumns(3);
        tabGridView.setAdapter(adapter);
    }

    @Override
    public boolean tabClick(int preIndex, int selIndex) {
        // Any index outside 0–2 changes nothing, but the click is still reported as handled.
        switch (selIndex) {
            case 0:// 全部
                switchTab(ALL, listDataALL);
                break;
            case 1:// 跟单
                switchTab(GD, listDataGD);
                break;
            case 2:// 发起
                switchTab(FQ, listDataFQ);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void clearShowData() {
        // Empties only the shown rows; the per-tab caches, page counters and loadingType are left
        // as they are.
        bettingInfoBean = null;
        if (listData != null) {
            listData.clear();
        }
        queryAdapter.notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        bettingInfoBean = null;
        // A pending load-more marker that belongs to another tab is kept.
        if (loadingType != null && loadingType.equals(queryType)) {
            loadingType = null;
        }
        // 清除当前的（全部、跟单、发起）
        if (ALL.equals(queryType)) {
            PN_ALL = 1;
            listDataALL.clear();
        } else if (GD.equals(queryType)) {
            PN_GD = 1;
            listDataGD.clear();
        } else if (FQ.equals(queryType)) {
            PN_FQ = 1;
            listDataFQ.clear();
        }
        // listData is not cleared here, so rows already shown stay until clearShowData or
        // clearAllData runs.
        queryAdapter.notifyDataSetChanged();
    }

    @Override
    public void clearAllData() {
        // Puts every counter back to page 1 and empties every list, including the shown one.
        PN = 1;
        PN_ALL = 1;
        PN_GD = 1;
        PN_FQ = 1;
        bettingInfoBean = null;
        loadingType = null;
        if (listData != null) {
            listData.clear();
        }
        if (listDataALL != null) {
            listDataALL.clear();
        }
        if (listDataGD != null) {
            listDataGD.clear();
        }
        if (listDataFQ != null) {
            listDataFQ.clear();
        }
    }

}
