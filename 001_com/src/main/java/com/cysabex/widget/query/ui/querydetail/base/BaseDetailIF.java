/*
 * Contract for query detail screens: set up views, build the layout, request data, bind the
 * returned bean and supply a ShareBean. Because it extends the ScrollViewRefresh listener,
 * implementers also receive its refresh callbacks. Shared constants label the detail kinds.
 */
package com.cysabex.widget.query.ui.querydetail.base;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.cysabex.widget.query.control.refresh.ScrollViewRefresh;
import com.velteren.common.domain.BaseBean;
import com.velteren.share.ShareBean;

public interface BaseDetailIF extends ScrollViewRefresh.ScrollViewRefreshListener {
    /**
     * The tens digit of each detail code matches the G_dg, G_hm or G_zh string with the same
     * prefix, giving 1x, 2x and 3x.
     */
    public static final int G_dgGpcDetail = 11,
            G_dgJjcDetail = 12,
            G_dgSfcDetail = 13,
            G_dgSzcDetail = 14,
            G_dgOtherDetail = 15,
            G_dgSfggDetail = 16;

    public static final String G_dg = "1";
    public static final String G_hm = "2";
    public static final String G_zh = "3";

    public static final int G_hmGpcDetail = 21,
            G_hmJjcDetail = 22,
            G_hmSfcDetail = 23,
            G_hmSzcDetail = 24,
            G_hmOtherDetail = 25;

    public static final int G_zhGpcDetail = 31,
            G_zhSzcDetail = 32,
            G_zhOtherDetail = 35;

    /**
     * 初始化View
     */
    public void initView();
    /**
     * 页面组成
     */
    public void bindLayout();

    /**
     * 查询请求
     */
    public void queryData();

    /**
     * 返回数据
     * @param bean
     */
    public void bindQueryResult(BaseBean bean);

    /**
     * 返回分享Bean
     * @param shareLinearLayout
     * @param lv_pb
     * @return
     */
    public ShareBean getShareBean(LinearLayout shareLinearLayout, ProgressBar lv_pb);
}
