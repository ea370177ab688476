/*
 * An activity that shows one item's live trading detail. It hands data loading to
 * `JiaoyisuoLiveDetailTool`, which reports back through the `JiaoyisuoLiveDetailCallBack` methods
 * here, and it hands rendering to `JiaoyisuoLiveDetailView`. `queryChangeFooterStatus` stores the
 * buy and sell amounts, the inventory flag, the race status and the avg-price id. Those values
 * decide the footer button styling, whether the buy or sell popup may open, and whether the timer
 * polls. A `Timer` re-requests trade-option data while the activity is resumed. The popup's order
 * callback goes straight back to the tool.
 */
package com.cysabex.widget.jiaoyisuo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.cysabex.widget.guesslive.ui.GuessUserCenterUI;
import com.cysabex.widget.guesslive.utils.GuessAppDate;
import com.cysabex.widget.jiaoyisuo.bean.JiaoyisuoAvgPriceBean;
import com.cysabex.widget.jiaoyisuo.bean.JiaoyisuoMemberInventoryBean;
import com.cysabex.widget.jiaoyisuo.bean.JiaoyisuoQuizRaceBean;
import com.cysabex.widget.jiaoyisuo.bean.JiaoyisuoTradeTapeBean;
import com.cysabex.widget.jiaoyisuo.bean.JiaoyisyoTradeOptBean;
import com.cysabex.widget.jiaoyisuo.tool.JiaoyisuoLiveDetailTool;
import com.cysabex.widget.jiaoyisuo.view.JiaoyisuoLiveDetailView;
import com.cysabex.widget.jiaoyisuo.widget.JiaoyisuoBuyPopwindow;
import com.cysabex.widget.lotterycontrol.dialog.CustomProgress;
import com.cysabex.widget.scorelive.R;
import com.cysabex.widget.view.FooterView;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.member.util.UserTool;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class JiaoyisuoLiveDetailUI extends BaseUI implements FooterView.OnFooterClickListener,JiaoyisuoLiveDetailTool.JiaoyisuoLiveDetailCallBack,View.OnClickListener,JiaoyisuoBuyPopwindow.buyPopwindowCallBack {

    private FooterView footer;
    private CustomProgress mCustomProgress;
    private TextView mTvRefreshAgain;
    private View mNoDataView;

    private String raceId;
    private String subjectId;
    private String totalAmount;
    /**
     * Polling period in seconds, used by `onResume`; 15 becomes a 15000 ms timer period.
     */
    private int AutoRefreshtime = 15;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * While this stays 0, the timer task skips polling; only `queryChangeFooterStatus` sets it.
     */
    private int avgPriceId = 0;
    /**
     * Passed to the buy/sell popup and to `updateMemberInventory`; other classes change it through
     * the public setter.
     */
    private int tradeOptSelectStutas = 1;

    private JiaoyisuoBuyPopwindow buyOrSoldPopwindow;
    private int buyableAmount = 0;
    /**
     * Starts true, so `setFooterBtnBg` restyles nothing until the tool reports an inventory.
     */
    private boolean isMemberInventoryNull = true;
    private int sellableAmount = 0;
    /**
     * -1 and -10 both block the buy and sell popups and grey out both buttons.
     */
    private int matchStatus = -1;
    /**
     * Starts at 1 so the timer may poll (it needs a value below 2) before the first callback
     * arrives.
     */
    private int quizRaceStatus = 1;

    private JiaoyisuoLiveDetailTool jiaoyisuoLiveDetailTool;
    private JiaoyisuoLiveDetailView jiaoyisuoLiveDetailView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jiaoyisuo_live_zc_detail_ui);
        initViews();
        getIntentDate();
        // The tool is built from `raceId`, so `getIntentDate` must run first; the view takes
        // `footer`, so `initViews` must run before that.
        jiaoyisuoLiveDetailTool = new JiaoyisuoLiveDetailTool(this, raceId);
        jiaoyisuoLiveDetailView = new JiaoyisuoLiveDetailView(this,context,jiaoyisuoLiveDetailTool,footer);
        // The callback is registered before the first requests below are issued.
        jiaoyisuoLiveDetailTool.setJiaoyisuoLiveDetailCallBack(this);
        jiaoyisuoLiveDetailTool.getLiveDetailData(subjectId);
        jiaoyisuoLiveDetailTool.getUserData();
        // With the default inventory flag of true, this first call only fills in the user name and
        // bean count.
        changeFooterStatus();
    }

    private void getIntentDate() {
        Intent intent = getIntent();
        if(intent != null){
            raceId = intent.getStringExtra("raceId");
            subjectId = intent.getStringExtra("subjectId");
        }
        // Any id that `StringTool.isNotNull` rejects, including a missing extra, is replaced with
        // an empty string so later calls never receive null.
        if(!StringTool.isNotNull(raceId)){
            raceId = "";
        }
        if(!StringTool.isNotNull(subjectId)){
            subjectId = "";
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer is stopped here and restarted in `onResume`, so polling runs only while the
        // screen is in the foreground.
        stopAutoRefreshingTask();
        releaseBase();
        dimisPopWindow();
    }

    @Override
    public void onResume() {
        super.onResume();
        // `onPause` left `timer` null, so this schedules a fresh timer that fires once
        // immediately.
        startAutoRefreshTask(AutoRefreshtime);
        jiaoyisuoLiveDetailTool.getUserData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Activity results are forwarded to the shared share component only when one is set.
        if(AcpConfig.S_acpShare != null)
            AcpConfig.S_acpShare.authorizeCallBack(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed (true is returned) after `exit`, without calling super; every
        // other key is handed to super.
        boolean isBack = true;
        if(keyCode == KeyEvent.KEYCODE_BACK){
            exit();
        }else{
            isBack = super.onKeyDown(keyCode, event);
        }
        return isBack;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The same cleanup also runs in `onPause` and `exit`; the null checks in
        // `stopAutoRefreshingTask` make repeated calls do nothing.
        stopAutoRefreshingTask();
        releaseBase();
        jiaoyisuoLiveDetailTool.recycleHandler();
        dimisPopWindow();
    }
    private void initViews(){
        mCustomProgress = (CustomProgress) findViewById(R.id.mCustomProgress);
        mNoDataView = findViewById(R.id.linear_no_data_view);
        mTvRefreshAgain = (TextView) findViewById(R.id.tv_jiaoyisuo_refresh_again);
        footer = (FooterView) findViewById(R.id.footer);
        footer.setOnFooterClickListener(this);
        footer.setFooterShareBg(R.drawable.guess_live_share);
        footer.setTotalFooterBg(R.color.guess_live_dark_gray);
        footer.setFooterBtn1Text("买入");
        footer.setFooterBtn1Bg(R.drawable.jiaoyisuo_live_btn_unselect);
        footer.setFooterBtn1TextColor(R.color.buy_pop_text_zc_name_color);
        footer.setFooterBtn1Gravity(Gravity.CENTER);
        footer.setFooterBtn1Padding(0, 0, 0, 0);
        footer.setFooterBtn2Visble(true);
        footer.setFooterBtn2Text("卖出");
        footer.setFooterBtn2Bg(R.drawable.jiaoyisuo_live_btn_unselect);
        footer.setFooterBtn2TextColor(R.color.buy_pop_text_zc_name_color);
        mTvRefreshAgain.setOnClickListener(this);
        // Setting even a null listener makes the view clickable, so touches on the no-data overlay
        // do not reach views beneath it.
        mNoDataView.setOnClickListener(null);
    }

    private void changeFooterStatus(){
        // A guest sees the guest label and 0 beans, and the buttons keep whatever styling they
        // already had.
        if(AppData.userData == null){
            footer.setFooterUserText("游客");
            footer.setFooterBeansText("0");
        }else {
            footer.setFooterUserText(StringTool.getNotNullStr(AppData.userData.getAccount()));
            if (GuessAppDate.moneyrcordbean != null)
                footer.setFooterBeansText(String.valueOf(GuessAppDate.moneyrcordbean.winningCurrency
                        + GuessAppDate.moneyrcordbean.receiveCurrency));
            else
                footer.setFooterBeansText("0");
            // Button restyling happens only for a logged-in user.
            setFooterBtnBg();
        }
    }

    private void setFooterBtnBg(){
        // When no inventory is reported, nothing is changed here.
        if(!isMemberInventoryNull){//有持仓
            totalAmount = jiaoyisuoLiveDetailTool.getTotalAmount();
            if(totalAmount != null)
                sellableAmount = ((int)(Float.parseFloat(totalAmount)/10))*10;
            else
                sellableAmount = 0;
            matchStatus = jiaoyisuoLiveDetailTool.getMatchStatus();
            if(matchStatus == -1 || matchStatus == -10){
                footer.setFooterBtn1Bg(R.drawable.jiaoyisuo_live_btn_unselect);
                footer.setFooterBtn2Bg(R.drawable.jiaoyisuo_live_btn_unselect);
                footer.setFooterBtn1TextColor(R.color.buy_pop_text_zc_name_color);
                footer.setFooterBtn2TextColor(R.color.buy_pop_text_zc_name_color);
            }else{
                setFooterBtnBgShowOrNot();
            }
        }
    }

    private void setFooterBtnBgShowOrNot(){
        // Buy is shown active only from 10 upward, matching the buy-click guard; sell is active
        // for any positive amount.
        if(buyableAmount < 10){
            footer.setFooterBtn1Bg(R.drawable.jiaoyisuo_live_btn_unselect);
            footer.setFooterBtn1TextColor(R.color.buy_pop_text_zc_name_color);
        }else {
            footer.setFooterBtn1Bg(R.drawable.jiaoyisuo_live_btn);
            footer.setFooterBtn1TextColor(R.color.buy_pop_text_zc_white_color);
        }
        if(sellableAmount <= 0){
            footer.setFooterBtn2Bg(R.drawable.jiaoyisuo_live_btn_unselect);
            footer.setFooterBtn2TextColor(R.color.buy_pop_text_zc_name_color);
        }else {
            footer.setFooterBtn2Bg(R.drawable.jiaoyisuo_live_btn);
            footer.setFooterBtn2TextColor(R.color.buy_pop_text_zc_white_color);
        }
    }

    private void progressGone(){
        if(mCustomProgress != null)
            mCustomProgress.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mCustomProgress.setVisibility(View.GONE);
                }
            }, 100L);
    }

    public void noDataViewVisbleOrGone(boolean isVisble){
        if(isVisble)
            mNoDataView.setVisibility(View.VISIBLE);
        else
            mNoDataView.setVisibility(View.GONE);
    }

    public void setTradeOptSelectStutas(int status){
        tradeOptSelectStutas = status;
    }

    public int getTradeOptSelectStutas(){
        return tradeOptSelectStutas;
    }

    public ArrayList<JiaoyisyoTradeOptBean> getTradeOptBeanList(){
        return jiaoyisuoLiveDetailTool.getTradeOptBeanList();
    }

    /**
     * `timerTask` is reused if one exists, and a timer is scheduled only when `timer` is null, so
     * a second call while running schedules nothing. `Timer(true)` is a daemon thread: the first
     * run happens at once and then repeats every `second`*1000 ms. The task body runs on that
     * background thread, not the UI thread.
     */
    public void startAutoRefreshTask(int second){
        System.out.println("startAutoRefreshTask--AutoRefreshtime=="+second);
        if (timerTask == null) {
            timerTask = new TimerTask() {
                public void run() {
                    // Both conditions come from `queryChangeFooterStatus`, so no polling happens
                    // before the first footer callback.
                    if(quizRaceStatus < 2 && avgPriceId != 0){
                        jiaoyisuoLiveDetailTool.getLiveTradeOptInfoData(String.valueOf(avgPriceId));
                    }
                }
            };
        }
        if (timer == null) {
            timer = new Timer(true);
            timer.scheduleAtFixedRate(timerTask, 0L, second*1000);
        }
    }

    public void stopAutoRefreshingTask(){

        if (timer != null) {
            // A cancelled `TimerTask` cannot be scheduled again, so both fields are nulled to make
            // the next start build new ones.
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    @Override
    public void onFooterUserClick(View v) {
        // Guests go to the host login screen through its ui key; logged-in users go to the user
        // center.
        if (AppData.userData == null) {
            ActivityTool.toHostNativeByUikey(context, "uikey_user_login");
        } else
            ActivityTool.forwardTarget(context, GuessUserCenterUI.class);
    }

    @Override
    public void onFooterBtn1Click(View v) {
        if (!UserTool.isLogin()) {//判断用户是否以登录,如果没有登录，跳到登录页面让用户进行登录
            ActivityTool.toHostNativeByUikey(context, "uikey_user_login");
        } else {//如果登录
            // Clicks are ignored when no trade option is loaded, or when the user holds inventory
            // and `buyableAmount` is below 10. With no inventory, buying is allowed whatever
            // `buyableAmount` is.
            if(jiaoyisuoLiveDetailTool.getTradeOptBean() == null || (buyableAmount < 10 && !isMemberInventoryNull)){
                return;
            }
            // The match status is read fresh from the tool rather than taken from the last footer
            // update.
            matchStatus = jiaoyisuoLiveDetailTool.getMatchStatus();
            if(matchStatus == -1 || matchStatus == -10){
                return;
            }
            // One popup is created lazily and reused. It is dismissed before each show and its
            // callback is set again; mode 1 means buy with `buyableAmount`, and the sell path
            // passes 2 with `sellableAmount`.
            if(buyOrSoldPopwindow == null)
                buyOrSoldPopwindow = new JiaoyisuoBuyPopwindow(context);
            buyOrSoldPopwindow.dismiss();
            buyOrSoldPopwindow.setBuyPopwindowCallBack(this);
            buyOrSoldPopwindow.showBuyPopwindow(mNoDataView, jiaoyisuoLiveDetailTool.getQuizRaceBean(),
                    tradeOptSelectStutas, jiaoyisuoLiveDetailTool.getTradeOptBean(), 1, buyableAmount);
        }
    }

    @Override
    public void onFooterBtn2Click(View v) {
        if (!UserTool.isLogin()) {//判断用户是否以登录,如果没有登录，跳到登录页面让用户进行登录
            ActivityTool.toHostNativeByUikey(context, "uikey_user_login");
        } else {//如果登录
            // Selling is blocked only when `sellableAmount` is exactly 0.
            if(jiaoyisuoLiveDetailTool.getTradeOptBean() == null || sellableAmount == 0){
                return;
            }
            matchStatus = jiaoyisuoLiveDetailTool.getMatchStatus();
            if(matchStatus == -1 || matchStatus == -10){
                return;
            }
            if(buyOrSoldPopwindow == null)
                buyOrSoldPopwindow = new JiaoyisuoBuyPopwindow(context);
            buyOrSoldPopwindow.dismiss();
            buyOrSoldPopwindow.setBuyPopwindowCallBack(this);
            buyOrSoldPopwindow.showBuyPopwindow(mNoDataView, jiaoyisuoLiveDetailTool.getQuizRaceBean(),
                    tradeOptSelectStutas, jiaoyisuoLiveDetailTool.getTradeOptBean(), 2, sellableAmount);
        }
    }

    public void buyOrSoldProgressGone(){
        // This requires a buy or sell click to have already created `buyOrSoldPopwindow`.
        buyOrSoldPopwindow.progressGone();
    }

    @Override
    public void onFooterShareClick(View v) {
        jiaoyisuoLiveDetailTool.shareJcDetails(v);
    }

    @Override
    public void bindRaceDetails(JiaoyisuoQuizRaceBean quizRaceBean) {
        // This and the other update callbacks below forward the tool's data unchanged to
        // `JiaoyisuoLiveDetailView`.
        jiaoyisuoLiveDetailView.bindRaceDetails(quizRaceBean);
    }

    @Override
    public void noDataViewShowOrNot(boolean isShow) {

    }

    @Override
    public void updateTradeOpt(ArrayList<JiaoyisyoTradeOptBean> tradeOptList) {
        jiaoyisuoLiveDetailView.updateTradeOpt(tradeOptList);
    }

    @Override
    public void updateMemberInventory(JiaoyisuoMemberInventoryBean memberInventory) {
        jiaoyisuoLiveDetailView.updateMemberInventory(memberInventory,tradeOptSelectStutas);
    }

    @Override
    public void updateHandicap(ArrayList<JiaoyisuoTradeTapeBean> buyTradeTape,
                               ArrayList<JiaoyisuoTradeTapeBean> sellTradeTape ,JiaoyisyoTradeOptBean tradeOptBean){
        jiaoyisuoLiveDetailView.updateHandicap(buyTradeTape, sellTradeTape, tradeOptBean);
    }

    @Override
    public void updateAvgPriceList(ArrayList<JiaoyisuoAvgPriceBean> avgPriceList,boolean isMatchStarted,String matchStartedTime) {
        jiaoyisuoLiveDetailView.updateAvgPriceList(avgPriceList, isMatchStarted, matchStartedTime);
    }

    @Override
    public void updateAvgPrice(JiaoyisuoAvgPriceBean avgBean) {
        jiaoyisuoLiveDetailView.updateAvgPrice(avgBean);
    }

    @Override
    public void queryLeverageDetailBeanNull() {

    }

    @Override
    public void queryLeverageDetailFail() {

    }

    @Override
    public void queryLeverageDetailHandleFirst() {
        // Hides the initial loading spinner, and the retry click shows it again.
        progressGone();
    }

    @Override
    public void toastContent(String content) {
        UiTool.DisplayToast(context, content);
    }

    @Override
    public void queryLeverageDetailNetError(boolean isShow) {
        noDataViewVisbleOrGone(isShow);
    }

    @Override
    public void queryChangeFooterStatus(int buyableAmount,int sellableAmount,
                                        boolean isMemberInventoryNull,int quizRaceStatus,int avgPriceId) {
        // These values feed the footer styling, the click guards and the timer condition; the
        // footer is redrawn straight after they are stored.
        this.quizRaceStatus = quizRaceStatus;
        this.buyableAmount = buyableAmount;
        this.sellableAmount = sellableAmount;
        this.isMemberInventoryNull = isMemberInventoryNull;
        this.avgPriceId = avgPriceId;
        changeFooterStatus();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_jiaoyisuo_refresh_again) {
            // A retry shows the spinner again and repeats the initial detail request.
            if(mCustomProgress != null)
                mCustomProgress.setVisibility(View.VISIBLE);
            jiaoyisuoLiveDetailTool.getLiveDetailData(subjectId);
        }
    }

    public void exit() {
        // Polling stops before `finish` so no request is issued while the activity is closing.
        stopAutoRefreshingTask();
        finish();
        releaseBase();
        jiaoyisuoLiveDetailTool.recycleHandler();
        dimisPopWindow();
    }

    public void dimisPopWindow(){
        // Does nothing when no buy or sell click has created the popup yet.
        if(buyOrSoldPopwindow != null){
            buyOrSoldPopwindow.dimisPopWindow();
        }
    }

    @Override
    public void jiaoyisuoBugOrSell(String quotePrice, int orderType, int quoteMode,int orderMode,int totalAmount,JiaoyisyoTradeOptBean bean) {
        // The order parameters chosen in the popup go to the tool unchanged.
        jiaoyisuoLiveDetailTool.getLiveBuyOrSellData(quotePrice,orderType,quoteMode,orderMode,totalAmount,bean);

    }
}
