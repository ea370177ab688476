/*
 * Static lookup table of trend-chart pages for three lotteries, built once when the class is first
 * used. Each lottery has four parallel arrays (display names, relative page paths, statistics
 * service ids and statistics labels) that are read by the same index. The static block merges each
 * set into a list of TrendChartBean entries and wraps it in a TrendChartTypeBean with the lottery
 * id, name, icon and its own statistics ids. Callers read the finished beans from trendDatas by
 * lottery id.
 */
package com.cysabex.widget.bettrend;

import android.support.v4.util.ArrayMap;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bettrend.bean.TrendChartTypeBean;
import com.velteren.common.config.AcpConfig;

import java.util.ArrayList;

/**
 * 描述：连接走势图的配置类
 */
public class TrendChartConfig {

    /**
     * Index 0, 1 and 2 are the keys used by the static block for the first, second and third
     * lottery sections below, in that order.
     */
    public static String[] lotteryIds = {"101", "201", "102"}; //走势图的彩种ID

//**************************双色球**************************
    public static String[] ssqTrendTypes = {"基本走势", "冷热分析", "投注倾向", "大小奇偶", "蓝球走势", "历史同期"};
    /**
     * Paths are relative and joined to AcpConfig.S_urlCydatix in the static block. Each array of
     * one lottery must be at least as long as its TrendTypes array, because the loop runs over
     * that length; a shorter one throws during class initialisation and makes the class unusable.
     */
    public static String[] ssqTrendUrls = {"/zst/ssq.do?vt=5", "/zst/ssq/lr.do?vt=5", "/zst/ssq/betTrend.do?vt=5", "/zst/ssq/dxjo.do?vt=5", "/zst/ssq.do?vt=5&flag=blue_zs", "/zst/ssq/history.do?vt=5"};
    public static String[] ssqStateServiceId = {"ZST_SSQ_JBZS", "ZST_SSQ_LRFX", "ZST_SSQ_TZQX", "ZST_SSQ_DXJO", "ZST_SSQ_LQZS", "ZST_SSQ_LSZS"};
    public static String[] ssqStateLable = {"走势图—双色球—点击基本走势", "走势图—双色球—点击冷热分析", "走势图—双色球—点击投注倾向", "走势图—双色球—点击大小奇偶", "走势图—双色球—点击篮球走势", "走势图—双色球—点击历史同期"};

//**************************大乐透**************************
    public static String[] dltTrendTypes = {"基本走势", "冷热分析", "投注倾向", "大小奇偶", "后区走势", "历史同期"};
    public static String[] dltTrendUrls = {"/zst/dlt.do?vt=5", "/zst/dlt/lr.do?vt=5", "/zst/dlt/betTrend.do?vt=5", "/zst/dlt/dxjo.do?vt=5", "/zst/dlt.do?vt=5&flag=blue_zs", "/zst/dlt/history.do?vt=5"};
    public static String[] dltStateServiceId = {"ZST_DLT_JBZS", "ZST_DLT_LRFX", "ZST_DLT_TZQX", "ZST_DLT_DXJO", "ZST_DLT_LQZS", "ZST_DLT_LSTQ"};
    public static String[] dltStateLable = {"走势图—大乐透—点击基本走势", "走势图—大乐透—点击冷热分析", "走势图—大乐透—点击投注倾向", "走势图—大乐透—点击大小奇偶", "走势图—大乐透—点击篮球走势", "走势图—大乐透—点击历史同期"};

//**************************福彩3D**************************
    public static String[] fc3dTrendTypes = {"定位走势", "和值走势", "跨度/形态", "大小奇偶", "不定位走势"};
    public static String[] fc3dTrendUrls = {"/zst/fc3d/dwzs.do?vt=5", "/zst/fc3d/hzzs.do?vt=5", "/zst/fc3d/kdzs.do?vt=5", "/zst/fc3d/dxjo.do?vt=5", "/zst/fc3d/bdwzs.do?vt=5"};
    public static String[] fc3dStateServiceId = {"ZST_FC3D_DWZS", "ZST_FC3D_HZZS", "ZST_FC3D_KD/XT", "ZST_FC3D_DXJO", "ZST_FC3D_BDWZS"};
    public static String[] fc3dStateLable = {"走势图—福彩3D—点击定位走势", "走势图—福彩3D—点击和值走势", "走势图—福彩3D—点击跨度/形态", "走势图—福彩3D—点击大小奇偶", "走势图—福彩3D—点击不定位走势"};


    /**
     * Keyed by lottery id. It is filled only in the static block, so it holds exactly three
     * entries unless other code changes this public field.
     */
    public static ArrayMap<String, TrendChartTypeBean> trendDatas;

    static {
        // Runs once, on first use of the class. The base URL is read from AcpConfig.S_urlCydatix
        // at this moment, so a later change to that value does not update the URLs already built.
        trendDatas = new ArrayMap<String, TrendChartTypeBean>();

        //双色球走势图数据收集
        ArrayList<TrendChartTypeBean.TrendChartBean> ssqTrends = new ArrayList<TrendChartTypeBean.TrendChartBean>();
        int length = ssqTrendTypes.length;
        for (int i = 0; i < length; i++) {
            // Example for index 0 of the first lottery: the name is the first TrendTypes entry,
            // the URL is S_urlCydatix + "/zst/ssq.do?vt=5", and the service id is "ZST_SSQ_JBZS".
            TrendChartTypeBean.TrendChartBean trendChartBean = new TrendChartTypeBean.TrendChartBean(ssqTrendTypes[i], AcpConfig.S_urlCydatix + ssqTrendUrls[i]);
            trendChartBean.stateServiceId = ssqStateServiceId[i];
            trendChartBean.stateLable = ssqStateLable[i];
            ssqTrends.add(trendChartBean);
        }
        // The lottery-level bean gets its own statistics id and label, separate from those of each
        // chart entry.
        TrendChartTypeBean ssqTypeBean = new TrendChartTypeBean(lotteryIds[0], "双色球", R.drawable.cydatix_lottery_cz_icon_ssq, ssqTrends);
        ssqTypeBean.stateServiceId = "ZST_SSQ";
        ssqTypeBean.stateLable = "走势图—跳转到双色球详情";
        // ArrayMap.put replaces any earlier value, so a repeated id in lotteryIds would keep only
        // the last lottery put under it.
        trendDatas.put(lotteryIds[0], ssqTypeBean);

        //大乐透走势图数据收集
        ArrayList<TrendChartTypeBean.TrendChartBean> dltTrends = new ArrayList<TrendChartTypeBean.TrendChartBean>();
        length = dltTrendTypes.length;
        for (int i = 0; i < length; i++) {
            TrendChartTypeBean.TrendChartBean trendChartBean = new TrendChartTypeBean.TrendChartBean(dltTrendTypes[i], AcpConfig.S_urlCydatix + dltTrendUrls[i]);
            trendChartBean.stateServiceId = dltStateServiceId[i];
            trendChartBean.stateLable = dltStateLable[i];
            dltTrends.add(trendChartBean);
        }
        TrendChartTypeBean dltTypeBean = new TrendChartTypeBean(lotteryIds[1], "大乐透", R.drawable.cydatix_lottery_cz_icon_dlt, dltTrends);
        dltTypeBean.stateServiceId = "ZST_DLT";
        dltTypeBean.stateLable = "走势图—跳转到大乐透详情";
        trendDatas.put(lotteryIds[1], dltTypeBean);

        //福彩3D走势图数据收集
        ArrayList<TrendChartTypeBean.TrendChartBean> fc3dTrends = new ArrayList<TrendChartTypeBean.TrendChartBean>();
        length = fc3dTrendTypes.length;
        for (int i = 0; i < length; i++) {
            TrendChartTypeBean.TrendChartBean trendChartBean = new TrendChartTypeBean.TrendChartBean(fc3dTrendTypes[i], AcpConfig.S_urlCydatix + fc3dTrendUrls[i]);
            trendChartBean.stateServiceId = fc3dStateServiceId[i];
            trendChartBean.stateLable = fc3dStateLable[i];
            fc3dTrends.add(trendChartBean);
        }
        TrendChartTypeBean fc3dTypeBean = new TrendChartTypeBean(lotteryIds[2], "福彩3D", R.drawable.cydatix_lottery_cz_icon_fc3d, fc3dTrends);
        fc3dTypeBean.stateServiceId = "ZST_FC3D";
        fc3dTypeBean.stateLable = "走势图—跳转到福彩3D详情";
        trendDatas.put(lotteryIds[2], fc3dTypeBean);
    }
}
