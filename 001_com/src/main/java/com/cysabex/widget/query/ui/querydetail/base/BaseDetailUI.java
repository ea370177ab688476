/*
 * Base screen for order detail pages that reads the order's identifiers from the launching Intent,
 * chooses a detail `type` from `orderType` and `gameId`, and builds the shared layout.
 * `initBaseUI` fixes the call order, since `setType` and the subclass's `initView` depend on the
 * values read first. Views the subclass creates are placed into fixed container layouts.
 * `queryData`, also rerun by pull-to-refresh, delivers its response to `bettingHandler`, which
 * stores it in `dataBean`. That stored bean is what the share button and the continue-bet button
 * act on.
 */
package com.cysabex.widget.query.ui.querydetail.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cysabex.widget.query.R;
import com.cysabex.widget.query.control.refresh.ScrollViewRefresh;
import com.cysabex.widget.query.control.title.TitleBean;
import com.cysabex.widget.query.control.title.TitleControl;
import com.cysabex.widget.query.control.view.BaseView;
import com.cysabex.widget.query.data.querydetail.ChaseDetailInfoBean;
import com.cysabex.widget.query.data.querydetail.Detail;
import com.cysabex.widget.query.data.querydetail.DgDetailInfoBean;
import com.cysabex.widget.query.tool.BetContentUtil;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.xml.BaseNetHandler;
import com.velteren.share.ShareBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 普通、追号、代购详情基类
 */
public abstract class BaseDetailUI extends BaseUI implements BaseDetailIF {
    // 界面
    public LinearLayout gcLayout, globleLayout, baseLayout, planLayout, kjhmLayout, hmUserLayout, prizeLayout;
    public Button continueBuy;
    public BaseView baseView, planView, kjhmView, hmUserView, prizeView;
    public ProgressBar progressBarLayout;
    /**
     * Default layout params (full width, wrap height) used when subclass views are added in
     * `setView`; `getView` replaces this instance with an identical one.
     */
    public LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.FILL_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
    /**
     * Holds each non-null section view in the order `setView` adds it: base, plan, kjhm, prize,
     * then hmUser.
     */
    public ArrayList<BaseView> baseViews = new ArrayList<BaseView>();
    // 惯穿
    public String statu, titleName, planNo, orderNo, orderType, gameId, orderId, forderNo, followType;
    // 数据
    public BaseBean dataBean;
    public ScrollView sc;
    public LayoutInflater inflater;
    public TitleControl titleCtl;
    public int type;// 十位：1.普通，2.追号，3.代购详情
    // 刷新控件
    public ScrollViewRefresh refreshView;

    /* 网络请求回调 */
    public BaseNetHandler bettingHandler = new BaseNetHandler(that) {

        // Only request type 1 is handled; other `typeF` values are ignored, so `dataBean` keeps
        // its previous value.
        @Override
        public void handleBean(int typeF, BaseBean baseBean) {
            switch (typeF) {
                case 1:
                    // The bean is stored before its response code is checked, so a failed reply
                    // also replaces `dataBean` and becomes what the continue-bet click reads.
                    dataBean = baseBean;
                    String respCode = dataBean.getRespCode();
                    // 请求成功
                    if ("0000".equals(respCode)) {
                        // On "0000" the subclass binds the result first, and only then is the
                        // share button configured, so sharing never appears before a successful
                        // load.
                        bindQueryResult(baseBean);
                        setShare();
                    } else if (respCode.equals("1111")) {
                        // Response code "1111" sends the user to the login screen instead of
                        // showing data.
                        ActivityTool.toLoginUi(that);
                    } else {
                        UiTool.DisplayToast(that, dataBean.getRespMesg());
                    }
                    break;
            }
        }

        /**
         * 网络加载显示状况
         */
        public void handleFirst() {
            // Hides the loading bar and ends any pull-to-refresh gesture in progress, so both the
            // first load and later refreshes leave the screen idle.
            progressBarLayout.setVisibility(View.GONE);
            if (refreshView != null)
                refreshView.onRefreshComplete();

        }

    };

    /**
     * Removes the window title because `getView` installs a custom `TitleControl` from the
     * `query_detail` layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.query_detail);
        inflater = LayoutInflater.from(context);
        initBaseUI();
    }

    /**
     * Order matters: identifiers and `type` must exist before the views are built, the subclass's
     * `initView` must create the section views before `setView` attaches them, and the request is
     * sent last.
     */
    public void initBaseUI() {
        getInputValues();
        getView();
        initView();
        setView();
        queryData();
    }

    public void getInputValues() {
        // Expects at least four entries in the "CommonDetail" list (status, plan number, order
        // number, order type); entries from index 4 on are read only when the list is long enough.
        // If the list is missing, all these fields stay null.
        ArrayList<String> sarray = getIntent().getStringArrayListExtra(
                "CommonDetail");
        if (sarray != null) {
            statu = sarray.get(0);
            planNo = sarray.get(1);
            orderNo = sarray.get(2);
            orderType = sarray.get(3);
            if (sarray.size() > 4)
                gameId = sarray.get(4);
            if (sarray.size() > 5)
                orderId = sarray.get(5);
            if (sarray.size() > 6)
                forderNo = sarray.get(6);
            // A null eighth entry becomes an empty string; any other value is trimmed.
            if (sarray.size() > 7)
                followType = sarray.get(7) != null
                        ? sarray.get(7).trim()
                        : "";
        }
        // Runs even when no list was passed; with a null `orderType` no branch matches and `type`
        // keeps its current value.
        setType();
    }

    /**
     * Earlier checks win inside each branch, so a game matched by several `LotteryTypeTool` tests
     * gets the first matching type. If `orderType` is not "1", "2" or "3", `type` is left
     * unchanged.
     */
    public void setType() {
        if ("1".equals(orderType)) {// 普通订单详情
            if (LotteryTypeTool.isBjdc(gameId)
                    || LotteryTypeTool.isJclq(gameId)
                    || LotteryTypeTool.isJczq(gameId)) {
                type = G_dgJjcDetail;

            } else if (LotteryTypeTool.isGpc(gameId)) {
                type = G_dgGpcDetail;
            } else if (LotteryTypeTool.isSzc(gameId) || "103".equals(gameId) || "105".equals(gameId)) {
                type = G_dgSzcDetail;
            } else if (LotteryTypeTool.isSfc(gameId)) {
                type = G_dgSfcDetail;
            } else if ("470".equals(gameId)) {
                // Only an exact "470" gets its own type here, while the order-type "2" branch
                // below sends any id starting with "470" to the Jjc type.
                type = G_dgSfggDetail;
            }else {// 其他游戏
                type = G_dgOtherDetail;
            }
        } else if ("2".equals(orderType)) {// 追号订单详情
            if (LotteryTypeTool.isBjdc(gameId)
                    || LotteryTypeTool.isJclq(gameId)
                    || LotteryTypeTool.isJczq(gameId)
                    || (gameId != null && gameId.startsWith("470"))) {
                type = G_hmJjcDetail;
            } else if (LotteryTypeTool.isGpc(gameId)) {
                type = G_hmGpcDetail;
            } else if (LotteryTypeTool.isSzc(gameId) || "103".equals(gameId) || "105".equals(gameId)) {
                type = G_hmSzcDetail;
            } else if (LotteryTypeTool.isSfc(gameId)) {
                type = G_hmSfcDetail;
            } else {// 其他游戏
                type = G_hmOtherDetail;
            }
        } else if ("3".equals(orderType)) {// 代购订单详情
            // Order type "3" has only three outcomes; every game that is not Szc or Gpc falls to
            // the Other type.
            if (LotteryTypeTool.isSzc(gameId)) {
                type = G_zhSzcDetail;
            } else if (LotteryTypeTool.isGpc(gameId)) {
                type = G_zhGpcDetail;
            } else {// 其他游戏
                type = G_zhOtherDetail;
            }
        }
    }

    /**
     * 获取布局界面
     */
    public void getView() {
        // Recreates the inflater and layout params so this method can run on its own before
        // `setView`.
        inflater = LayoutInflater.from(context);
        lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        gcLayout = (LinearLayout) findViewById(R.id.gcLayout);
        // 自定义标题
        titleCtl = (TitleControl) findViewById(R.id.titleCtl);
        View rightContent = LayoutInflater.from(this).inflate(R.layout.control_title_share, null);
        // `titleName` is passed as it stands at this point; `getInputValues` does not assign it.
        titleCtl.bindView(new TitleBean(0, this, titleName, rightContent, false));// 设置自定义标题

        progressBarLayout = (ProgressBar) findViewById(R.id.progressBarLayout);
        globleLayout = (LinearLayout) findViewById(R.id.globleLayout);
        // The scroll view is looked up inside `globleLayout`, and both are handed to the
        // pull-to-refresh wrapper.
        sc = (ScrollView) globleLayout.findViewById(R.id.scrollView);
        addRreshView(globleLayout, sc);// 添加刷新界面
        baseLayout = (LinearLayout) findViewById(R.id.baseLayout);
        planLayout = (LinearLayout) findViewById(R.id.planLayout);
        kjhmLayout = (LinearLayout) findViewById(R.id.kjhmLayout);
        hmUserLayout = (LinearLayout) findViewById(R.id.hmUserLayout);
        prizeLayout = (LinearLayout) findViewById(R.id.prizeLayout);
        continueBuy = (Button) findViewById(R.id.continueBuy);
        // Clears every section container so that `setView` starts from empty containers.
        baseLayout.removeAllViews();
        planLayout.removeAllViews();
        kjhmLayout.removeAllViews();
        hmUserLayout.removeAllViews();
        prizeLayout.removeAllViews();
    }

    /**
     * 设置界面
     */
    public void setView() {
        // Each section is optional: a subclass that leaves a view null gets an empty container for
        // it.
        if (baseView != null) {
            baseViews.add(baseView);
            baseLayout.addView(baseView, lp);
        }
        if (planView != null) {
            baseViews.add(planView);
            planLayout.addView(planView, lp);
        }
        if (kjhmView != null) {
            baseViews.add(kjhmView);
            kjhmLayout.addView(kjhmView, lp);
        }
        if (prizeView != null) {
            baseViews.add(prizeView);
            prizeLayout.addView(prizeView, lp);
        }
        if (hmUserView != null) {
            baseViews.add(hmUserView);
            hmUserLayout.addView(hmUserView, lp);
        }
        // The button is hidden when `gameId` has no entry in the UI config map, but its click
        // listener is still attached below.
        if (!LotteryTypeTool.S_LotteryUiConfigMap.containsKey(gameId)) {// 未配置该玩法时隐藏继续投注按钮
            continueBuy.setVisibility(View.GONE);
        }
        setContinueClick();

    }

    /**
     * 设置分享
     */
    public void setShare() {
        // 右分享按钮
        TextView txtShare = (TextView) titleCtl.viewRight.findViewById(R.id.txtShare);
        // For status "出票未成功" the share button is left in its layout default state with no
        // listener.
        if (!"出票未成功".equals(statu)) {// 对状态进行判断--出票未成功则不显示分享
            if (AcpConfig.S_shareFlag) {
                txtShare.setVisibility(View.VISIBLE);
            } else {// 分享未配置，不显示
                txtShare.setVisibility(View.INVISIBLE);
            }
            // The listener is attached even when sharing is not configured and the button is
            // invisible.
            txtShare.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The share content is built from `gcLayout` and the progress bar at click
                    // time, not when the data loads.
                    ShareBean shareBean = getShareBean(gcLayout, progressBarLayout);
                    if (AcpConfig.S_acpShare != null) {
                        AcpConfig.S_acpShare.share(shareBean);
                    }
                }
            });
        }
    }

    /**
     * 添加刷新界面
     */
    public void addRreshView(LinearLayout globleLayout, ScrollView sc) {
        // Stores the wrapper in `refreshView` so `handleFirst` can end the refresh gesture, and
        // registers this screen so that `onRefresh` reruns `queryData`.
        refreshView = new ScrollViewRefresh(globleLayout, sc);
        refreshView.init(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the share component so that its authorization flow can
        // complete.
        if (AcpConfig.S_acpShare != null) {
            AcpConfig.S_acpShare.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRefresh() {
        queryData();
    }

    /**
     * 设置继续投注按钮跳转
     */
    public void setContinueClick() {
        View btnView = null;
        // The `G_dgSzcDetail` layout uses a separate `continueBuy2` button; all other types use
        // `continueBuy`. If `continueBuy2` is absent, no listener is set.
        if (type == G_dgSzcDetail) {
            btnView = findViewById(R.id.continueBuy2);
        } else {
            btnView = continueBuy;
        }
        if (btnView != null) {
            btnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks before any response has arrived do nothing.
                    if (dataBean != null) {
                        // Types from 20 to 30 inclusive open the "uikey_bet_hm" screen with no bet
                        // content.
                        if (type >= 20 && type <= 30) {// 追号系统
                            ActivityTool.forwardTarget(context, "uikey_bet_hm");

                        } else {// 普通
                            ParamBean param = new ParamBean();
                            param.lotteryId = gameId;

                            ArrayList<String[]> list = new ArrayList<String[]>();
                            BetContentUtil bcUtil = new BetContentUtil();

                            // Bet content is copied only for game ids 101, 201, 104 and 204. For
                            // any other game `list` stays empty and the lottery's own page opens.
                            if ("101".equals(gameId) || "201".equals(gameId) || "104".equals(gameId) || "204".equals(gameId)) {
                                // Uses an exact class match, so subclasses of these beans get no
                                // content copied.
                                if (dataBean.getClass().equals(DgDetailInfoBean.class)) {
                                    getDgList(list);
                                } else if (dataBean.getClass().equals(
                                        ChaseDetailInfoBean.class)) {
                                    getChaselList(list, bcUtil);
                                }
                            }
                            // Called even with an empty list. The branch below depends on whether
                            // this filled `szgpcBeanList`.
                            bcUtil.addBetConList(gameId, list);

                            if (bcUtil.szgpcBeanList.size() == 0) {
                                LotteryTypeTool.toLotteryById(context, param);
                            } else {
                                // Marks the bet parameters with `fromType` 1 and forwards the
                                // copied bets to the "uikey_bet_cfm_szgpc" confirm screen.
                                param.fromType = 1;
                                Intent intent2 = new Intent();
                                intent2.putExtra("param_lottery", param);
                                intent2.putExtra("betitemlist_lottery", bcUtil.szgpcBeanList);
                                ActivityTool.forwardTarget(context, "uikey_bet_cfm_szgpc", intent2);
                            }
                        }

                    }

                }
            });
        }
    }

    private void getChaselList(ArrayList<String[]> list,
                               BetContentUtil bcUtil) {
        // Only called when `dataBean` is exactly a `ChaseDetailInfoBean`, so the cast holds.
        ChaseDetailInfoBean chaseInfoBean = (ChaseDetailInfoBean) dataBean;
        String content = chaseInfoBean.content;
        if (StringTool.isNotNull(content)) {
            // The pattern matches any whitespace run, including tabs and line breaks, so every
            // whitespace character is removed before splitting.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(content);
            content = m.replaceAll("");
            // Each ";"-separated piece becomes one bet entry; an empty piece still yields an
            // entry.
            String[] cons = content.split(";");
            String zhu = "注";
            for (int i = 0; i < cons.length; i++) {
                String[] s = new String[2];
                // 去掉"注"及其后一个字符之前的内容
                int pos = cons[i].indexOf(zhu);
                // Drops "注" and the one character after it only if something remains. For
                // "ab注:1,2", pos is 2, the length 6 is greater than 4, so substring(4) gives
                // "1,2". For "ab注:" the piece is kept whole.
                if (pos >= 0 && cons[i].length() > (pos + 2))
                    cons[i] = cons[i].substring(pos + 2);
                s[0] = cons[i];
                // Each entry pairs the cleaned content with the plan type that `BetContentUtil`
                // derives from it, matching the `{content, planType}` pairs built from
                // `getDgList`.
                s[1] = bcUtil.getPlanType(gameId, cons[i]);
                list.add(s);
            }
        }
    }

    private void getDgList(ArrayList<String[]> list) {
        DgDetailInfoBean detailBean = (DgDetailInfoBean) dataBean;
        // Each `Detail` already carries its plan type, so entries are copied directly as content
        // and plan-type pairs, in list order.
        if (!detailBean.contentList.isEmpty()) {
            Iterator<Detail> iterator = detailBean.contentList.iterator();
            while (iterator.hasNext()) {
                Detail detail = iterator.next();
                String[] strs = {detail.content, detail.planType};
                list.add(strs);
            }
        }
    }
    /**
     * 改变"继续投注按钮"的样式
     */
    protected void changeBtnStyle() {

        // Restyles the button in place; it changes only its appearance and label, so the click
        // listener from `setContinueClick` still applies.
        continueBuy.setBackgroundResource(R.drawable.query_btn_bg);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Converts 14dp vertical and 50dp horizontal margins to pixels, so the button is centered
        // with equal side insets.
        layoutParams.topMargin = UiTool.dpToPx(14);
        layoutParams.bottomMargin = UiTool.dpToPx(14);
        layoutParams.leftMargin = UiTool.dpToPx(50);
        layoutParams.rightMargin = UiTool.dpToPx(50);
        layoutParams.gravity = Gravity.CENTER;
        continueBuy.setLayoutParams(layoutParams);
        // Adds 10dp of vertical padding only, then fixes the text size at 12dip whatever the
        // theme's size is.
        continueBuy.setPadding(0, UiTool.dpToPx(10), 0, UiTool.dpToPx(10));
        continueBuy.setTextColor(0xFFFF2D55);
        continueBuy.setText("投注");
        continueBuy.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
    }

}
