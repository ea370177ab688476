/*
 * Shows, page by page, the pass statistics for one lottery type and issue, both read from the host
 * SfcKjCenterUI held in centerUI, which must be set before the view is created. onCreateView reads
 * those values, builds the adapter and requests page PN. The server reply arrives in onDataLoaded,
 * which parses it with fastjson, appends the items to data and a matching row map to listData, and
 * advances PN. Pull-down resets PN to 1 and clears both lists before fetching, pull-up fetches the
 * next page, and changeData does the same reset when the host picks another issue. Tapping a row
 * copies that plan's fields into a Bundle and opens PassDetailUI.
 */
package com.cysabex.widget.kj.ui.jjc;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cysabex.widget.kj.R;
import com.cysabex.widget.kj.bean.NewPasslistBean;
import com.cysabex.widget.kj.tool.KJTool;
import com.cysabex.widget.kj.tool.custom.PullToRefreshView;
import com.cysabex.widget.kj.ui.BaseFragment;
import com.velteren.common.domain.BaseBean;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 过关统计
 */
public class PassListUI extends BaseFragment implements PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener, AdapterView.OnItemClickListener {
        
    private ListView listview;//列表    
    private PullToRefreshView pullToRefreshView;//刷新布局
    private SimpleAdapter listItemAdapter;//适配器
    /**
     * Copied from centerUI by getLotteryTypeAndTerm, so these three change only when that runs, on
     * create and in changeData.
     */
    private String gameIds;//玩法编号 
    private String issueNo;//期号
    /**
     * When true, the four-column adapter is chosen and the second-prize and wrong-one views are
     * hidden.
     */
    private boolean isR9; //是否是任9玩法
    
    /**
     * These keys name both the row map entries bound by the adapter and the Bundle entries sent to
     * PassDetailUI.
     */
    public static String G_SORT_INDEX = "sort_number";//序号                                                
    public static String G_SPONSOR = "sponsor";//发起人
    public static String G_BET_NUMBER = "bet_num";//注数
    public static String G_ALL_RIGHT_NUMBER = "all_right";//全中
    public static String G_WRONG_ONE_NUMBER = "wrong_one";//错一场
    public static String G_EXPLOITS = "score";//战绩
    public static String G_HIT_NUMBER = "hit_number";//命中
    public static String G_PRETAX_BONUS = "pretax_bonus";//税前奖金
    public static String G_PLAN_TYPE = "plan_type";//方案类型
    public static String G_PLAN_NUMBER = "plan_number";//方案号
    public static String G_IS_R9 = "is_r9";//是否任9    
    public static String G_GAME_ID = "game_id";//编号
    public static String G_ISSUE_NUMBER = "issue_number";//期号
    public static String G_BET_TYPE = "bet_type";//投注类型
    public static String G_SFC_TEAMS = "sfc_teams";//场次数据
    public static String G_WIN_STATE = "win_state";//win_state
    /**
     * Must be assigned before onCreateView, which reads lotteryType, term and isR9 from it;
     * sfcTeams is also read from it when a row is tapped.
     */
    public SfcKjCenterUI centerUI;
    
    private TextView tvPrize;//一等奖
    private TextView tvSecondPrize;//二等奖 
    private NewPasslistBean passListBean; //json对象    
    private ProgressDialog netDialog;//进度条
    /**
     * Rows bound by listItemAdapter, kept parallel to data: one map per item, in the same order.
     */
    private ArrayList<HashMap<String, String>> listData = new ArrayList<HashMap<String, String>>();//数据源
    private List<NewPasslistBean.PassItem> data;//所有数据
    /**
     * Page number of the next request, starting at 1 and raised only after a reply with code 0000.
     */
    private int PN = 1;
    /**
     * Page size sent with each request, also used by setData to number rows across pages.
     */
    private int PS = 30;
    public String sortType = "0";//排序 默认
    public String orderStatus = "0";//状态  全部
    private final int RESULT_PASS_WIN_STAT = 1;//判断传递过关统计码
    /**
     * True only until the first request after create or changeData shows the dialog, so pull
     * refreshes run without one.
     */
    private boolean flagDialog = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity(); 
        context = activity;
        
        // Must run before initViews and initListView, which both branch on isR9.
        getLotteryTypeAndTerm(); 
        
        View view = inflater.inflate(R.layout.kj_pass_list, container, false);
        
        initBase();
        initViews(view);      
        initListView();       
        getPassList();
        
        return view;
    }

    private void initViews(View view) { 
        pullToRefreshView = (PullToRefreshView) view.findViewById(R.id.pullToRefresh);
        pullToRefreshView.setOnHeaderRefreshListener(this);
        pullToRefreshView.setOnFooterRefreshListener(this);
        listview = (ListView) view.findViewById(R.id.lv_KJ);
        
        tvPrize = (TextView) view.findViewById(R.id.tvPrize);
        tvSecondPrize = (TextView) view.findViewById(R.id.tvSecondPrize); 
        // In 任9 mode the second-prize views turn INVISIBLE and keep their space, while the
        // wrong-one header column is removed with GONE.
        tvSecondPrize.setVisibility(isR9 ? View.INVISIBLE : View.VISIBLE);
        view.findViewById(R.id.kj2).setVisibility(isR9 ? View.INVISIBLE : View.VISIBLE);
        view.findViewById(R.id.kj2zhu).setVisibility(isR9 ? View.INVISIBLE : View.VISIBLE);
        view.findViewById(R.id.tvCuoyi).setVisibility(isR9 ? View.GONE : View.VISIBLE);
    }
    
    /**
     * 获取彩种和期号
     */
    private void getLotteryTypeAndTerm(){
        gameIds = centerUI.lotteryType;
        issueNo = centerUI.term;
        isR9 = centerUI.isR9;    
    }
    
    /**
     * 换彩种刷新数据
     */
    public void changeData(){
        getLotteryTypeAndTerm();
        // clearData does not touch PN, so it is reset here first; with flagDialog set again, the
        // new issue's first page shows the progress dialog.
        PN = 1;//清空页数
        flagDialog = true;//对话框标记
        clearData();
        getPassList();
    }
    
    /**
     * 显示开奖号码和奖金号码
     * @param number 开奖号码
     * @param prize  奖金号码
     */
    public void initKj(String number,String prize){
        tvPrize.setText(number);
        tvSecondPrize.setText(prize);
    }

    private void initListView() {
        //任9不显示错一场列
        if(isR9){
            // The 任9 adapter binds four keys. For each row view it inflates itself, it hides the
            // wrong-one column; a recycled convertView keeps that GONE state, and super.getView
            // then binds into it.
            listItemAdapter = new SimpleAdapter(context, listData, R.layout.kj_pass_list_item, 
                    new String[] {G_SORT_INDEX, G_SPONSOR, G_BET_NUMBER, G_ALL_RIGHT_NUMBER },
                    new int[] { R.id.tvNo, R.id.tvAccount, R.id.tvBetCount, R.id.tvHitNumber }){
    
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    if(null == convertView){
                        convertView =  LayoutInflater.from(centerUI).inflate(R.layout.kj_pass_list_item, null);
                        convertView.findViewById(R.id.tvPassnMinusoneCount).setVisibility(View.GONE);//任9隐藏非任9
                    }
                    return super.getView(position, convertView, parent);
                }
                
            };
        }else{
            // Non-任9 rows bind all five columns, including the wrong-one count.
            listItemAdapter = new SimpleAdapter(context, listData, R.layout.kj_pass_list_item, 
                    new String[] {G_SORT_INDEX, G_SPONSOR, G_BET_NUMBER, G_ALL_RIGHT_NUMBER, G_WRONG_ONE_NUMBER},
                    new int[] { R.id.tvNo, R.id.tvAccount, R.id.tvBetCount, R.id.tvHitNumber, R.id.tvPassnMinusoneCount}
            ); 
        }
        
        listview.setAdapter(listItemAdapter);
        listview.setOnItemClickListener(this);//注册监听
    }
    
   
    /**
     * 获取过关列表
     */
    private void getPassList() {
        //服务器
        getOpenServer().getPassWinStat(RESULT_PASS_WIN_STAT, gameIds, issueNo, sortType, orderStatus, String.valueOf(PN), String.valueOf(PS));
        //进度对话框
        if(flagDialog){
            // Indeterminate and cancelable; onDataLoadFirst dismisses it.
            netDialog = ProgressDialog.show(context, "", getString(R.string.kj_net_connecting), true, true);
            flagDialog = false;
        }
    }

    /**
     * 重写，访问成，关闭刷新和进度条
     */
    @Override
    protected void onDataLoadFirst() {
        super.onDataLoadFirst();
        //关闭刷新
        pullToRefreshView.onFooterRefreshComplete();
        // Both indicators are ended whichever gesture started the load.
        pullToRefreshView.onHeaderRefreshComplete();        
        //关闭进度对话框  
        if (null != netDialog) {
            netDialog.dismiss();
            // Nulled so that a later call skips dismissing it again.
            netDialog = null;
        }
    }
   
    /**
     * 请求成功  返回bean
     */
    @Override
    protected void onDataLoaded(int returncode, BaseBean bean) {
        super.onDataLoaded(returncode, bean);
        //http->bean
        passListBean = JSONObject.parseObject(bean.getRespMesg(), NewPasslistBean.class);
        if (passListBean != null) {
            //取出数据
            String respCode = passListBean.ro.respCode;//code
            if ("0000".equals(respCode)) {//成功        
                // Advanced before the rows are built, so setData counts the page just loaded as
                // lying PN - 2 full pages in.
                PN ++ ;//编号+1 
                List<NewPasslistBean.PassItem> listBeans = passListBean.getItemList();               
                //初始化容器，翻页时累加
                if (null == data) {
                    data = new ArrayList<NewPasslistBean.PassItem>();
                }
                if (null != listBeans) {
                    data.addAll(listBeans);                    
                } 
                //把bean加到listview
                if (null != listBeans && listBeans.size() > 0) {
                    for (int i = 0; i < listBeans.size(); i++) {
                        setData(listBeans.get(i), i + 1);//加到map
                    }
                } else {
                    //弹出提示信息
                    KJTool.displayToast(context, "暂无数据");
                }
                listItemAdapter.notifyDataSetChanged();//更新
            } else if (respCode.equalsIgnoreCase("9999")) {
                //弹出提示信息 服务器无返回
                KJTool.displayToast(context, context.getString(R.string.kj_net_no_data));
            }
        }
        // Runs for every reply, so the list redraws even when parsing gave null or the code was
        // neither 0000 nor 9999.
        listItemAdapter.notifyDataSetChanged();//更新
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {        
        // The reset and request are queued through post instead of running inside the listener
        // call.
        pullToRefreshView.post(new Runnable() {
            @Override
            public void run() {
                PN = 1;
                clearData();
                getPassList();
            }
        });
    }

    /**
     *  上拉加载更多
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {        
        pullToRefreshView.post(new Runnable() {
            @Override
            public void run() {
                // PN already points to the next page, so this appends to the list; if the last
                // reply failed, the same page is requested again.
                getPassList();//访问方法 
            }
        });
    }

    /**
     * 清空数据
     */
    public void clearData() {
        if (null != passListBean) {
            passListBean = null;
        } 
        // Both row lists are emptied together so that positions in listData keep matching data.
        listData.clear();
        if (null != data) {
            data.clear();
        }
        listItemAdapter.notifyDataSetChanged();
    }
    /**
     * 加入数据
     * @param passBean：声明item实体类
     * @param num：循环次数
     */
    private void setData(NewPasslistBean.PassItem passBean, int num) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        // Numbers rows across pages. PN is already advanced, so on the first page PN is 2 and row
        // 1 gets 1 + 0 × 30 = 1; on the second page PN is 3 and row 1 gets 1 + 1 × 30 = 31.
        hashMap.put(G_SORT_INDEX, "" +  (num + ((PN - 2) * PS)));//序号
        hashMap.put(G_SPONSOR, passBean.getAccount());//发起人
        hashMap.put(G_EXPLOITS, passBean.getScore());//战绩
        hashMap.put(G_BET_NUMBER, passBean.getBetCount());//注数
        hashMap.put(G_ALL_RIGHT_NUMBER, passBean.getPassancount());//全中
        hashMap.put(G_WRONG_ONE_NUMBER, passBean.getPassnMinusoneCount());//错一场
        hashMap.put(G_HIT_NUMBER, passBean.getHitNumber());//命中
        hashMap.put(G_PRETAX_BONUS, passBean.getPrize());//税前奖金
        hashMap.put(G_PLAN_TYPE, passBean.getOrderType());//方案类型
        hashMap.put(G_PLAN_NUMBER, passBean.getPlanNo());//方案号
        listData.add(hashMap);
    }

    /**
     * 重写  item-》getItem()
     * 获得方案
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //获得方案
        NewPasslistBean.PassItem passBean= data.get(position);
        
        //把lsit传到详情页
        Bundle bundle = new Bundle();
        //编号
        bundle.putString(G_GAME_ID, gameIds);
        // The clicked position indexes data directly because data and listData are filled from the
        // same items in the same order.
        bundle.putString(G_ISSUE_NUMBER, issueNo);
        //把数据放进bundle
        bundle.putString(G_PLAN_NUMBER, passBean.getPlanNo());
        bundle.putString(G_SPONSOR, passBean.getAccount());//发起人
        bundle.putString(G_EXPLOITS, passBean.getScore());//战绩
        bundle.putString(G_BET_NUMBER, passBean.getBetCount());//注数
        bundle.putString(G_ALL_RIGHT_NUMBER, passBean.getPassancount());//全中
        bundle.putString(G_WRONG_ONE_NUMBER, passBean.getPassnMinusoneCount());//错一场
        bundle.putString(G_HIT_NUMBER, passBean.getHitNumber());//命中
        bundle.putString(G_PRETAX_BONUS, passBean.getPrize());//税前奖金
        bundle.putString(G_PLAN_TYPE, passBean.getOrderType());//方案类型 0-普通，1-追号，2-合买
        bundle.putBoolean(G_IS_R9, isR9);//是否任9
        bundle.putString(G_BET_TYPE, passBean.getSelectType());//投注类型      
        // Match data shared by the host activity, stored as a Serializable.
        bundle.putSerializable(G_SFC_TEAMS, centerUI.sfcTeams);//场次数据 
        bundle.putString(G_WIN_STATE, passBean.getWinStatusId());//中奖状态   
        
        //跳转到详情页
        KJTool.gotoAct(context, PassDetailUI.class, bundle);//跳转
    }         
    
}
