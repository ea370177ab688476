/*
 * Shows the confirmation screen for a list of number-lottery bets before they are bought, and
 * sends the purchase request. onCreate runs createMothed, which reads the intent extras, picks a
 * service through CfmLotteryServiceFactory, builds one bottom fragment and one list fragment, and
 * wires the title back button. The list fragment reports item changes to the bottom fragment. The
 * Szc bottom fragment also reports issue-count changes back to the list. Multiple, issue count,
 * extra flag and stop rule live in static fields of CfmBottomFragment; showBetDetail and commit
 * read them, and finishReturn resets them.
 */
package com.cysabex.widget.betconfirm.ui.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bet.control.dialog.CustomDialog;
import com.cysabex.widget.bet.control.title.TitleBean;
import com.cysabex.widget.bet.control.title.TitleControl;
import com.cysabex.widget.bet.control.tool.ControlTool;
import com.cysabex.widget.betconfirm.service.CfmLotteryServiceFactory;
import com.cysabex.widget.betconfirm.service.CfmSzgpcService;
import com.cysabex.widget.betconfirm.service.szgpc.OnSzgpcItemListener;
import com.cysabex.widget.betconfirm.tool.Base64;
import com.cysabex.widget.betconfirm.ui.fragment.CfmBottomFragment;
import com.cysabex.widget.betconfirm.ui.fragment.szgpc.CfmGpcBottomFragment;
import com.cysabex.widget.betconfirm.ui.fragment.szgpc.CfmSzcBottomFragment;
import com.cysabex.widget.betconfirm.ui.fragment.szgpc.CfmSzgpcListFragment;
import com.velteren.bet.config.LotteryConfig;
import com.velteren.bet.domain.SzcBetItemBean;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.http.HttpParamTool;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 数字彩 投注列表确认 页面
 */

public class BetConfirmSzGpcUI extends BaseBetUI {
    /**
     * 传入的投注内容列表
     */
    public ArrayList<SzcBetItemBean> szgpcBeanList;
    /**
     * 列表Fragment
     */
    public CfmSzgpcListFragment listFragment;
    /**
     * 底部Fragment SzgpcBottomFragment
     */
    public CfmBottomFragment bottomFragment;

    public LayoutInflater inflater;
    public FrameLayout viewCfmBody;
    // 底部部分
    public FrameLayout viewCfmBottom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initViews builds the fragments afresh from the intent. The old ones are not restored: they get
        // their data and listeners only through their constructors, so the system can't re-create them.
        super.onCreate(null);

        /** 隐藏标题栏 */
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature must run before a content view is set, and createMothed calls
        // setContentView, so this order is required.
        createMothed();

    }

    protected void createMothed() {
        // 页面主体部分
        setContentView(R.layout.betcfm_main);
        initBase();
        initParams();
        // initViews reads paramBean and cfmService, so it must come after initParams has set them.
        initViews();
        setClickListener();

        // fromType 1 shows the sell status layer on top of the views just built.
        if (paramBean.fromType == 1) {
            // 显示购买结果层
            ControlTool.displaySellStatus(that, paramBean);
        }
    }

    public void initParams() {
        // 获得传入参数
        paramBean = (ParamBean) getIntent().getSerializableExtra("param_lottery");
        // The lottery id, term and fromType are all read from paramBean later, so a missing object
        // is reported and the method stops before loading the list or service.
        if (paramBean == null) {
            UiTool.DisplayToast(that, "没有传入彩种参数对象");
            return;
        }
        szgpcBeanList = (ArrayList<SzcBetItemBean>) getIntent().getSerializableExtra("betitemlist_lottery");
        // A missing list becomes an empty one, so the size loop in showBetDetail and the isEmpty
        // check in backToPre see zero bets.
        if (szgpcBeanList == null) {
            szgpcBeanList = new ArrayList<SzcBetItemBean>();
        }
        // 获得service
        cfmService = CfmLotteryServiceFactory.CreateService(paramBean);
        if (cfmService == null) {
            UiTool.DisplayToast(that, "无法识别彩种参数");
            return;
        }

    }

    public void initViews() {
        inflater = LayoutInflater.from(this);

        // 标题部分
        titleCtl = (TitleControl) findViewById(R.id.ctlTitle);
        titleCtl.bindView(new TitleBean(0, this, LotteryConfig.LotteryNameMap.get(paramBean.lotteryId) + "-" + "投注列表", null, false));

        // 页面主体
        viewCfmBody = (FrameLayout) findViewById(R.id.viewCfmBody);
        viewCfmBottom = (FrameLayout) findViewById(R.id.viewCfmBottom);

        // 初始化布局部分，列表，底部，顶部
        if (LotteryTypeTool.isSzc(paramBean.lotteryId)) {
            bottomFragment = new CfmSzcBottomFragment(paramBean, szgpcBeanList, (CfmSzgpcService) cfmService);
        } else {
            bottomFragment = new CfmGpcBottomFragment(paramBean, szgpcBeanList, (CfmSzgpcService) cfmService);
        }
        // The bottom fragment is passed as the OnSzgpcItemListener, so both bottom types must
        // implement it for this cast to succeed.
        listFragment = new CfmSzgpcListFragment(paramBean, szgpcBeanList, (OnSzgpcItemListener) bottomFragment, (CfmSzgpcService) cfmService);

        // Only the Szc bottom has onZhuijiaListener, so the cast is guarded by the same isSzc test
        // used above.
        if (LotteryTypeTool.isSzc(paramBean.lotteryId)) {
            // 添加追加期数变化的监听器
            ((CfmSzcBottomFragment) bottomFragment).onZhuijiaListener = listFragment;
        }
        // 添加fragment
        addFragment(R.id.viewCfmBottom, bottomFragment, null, false);
        addFragment(R.id.viewCfmBody, listFragment, null, false);

    }

    public void setClickListener() {
        // 设置事件监听
        titleCtl.setLeftOnClicker(new View.OnClickListener() {
            public void onClick(View v) {
                backToPre();
            }
        });

    }

    @Override
    public void showBetDetail() {
        // Any open detail view is closed first, so only one detail layer is shown at a time.
        closeBetDetail();
        doBetDetail(R.layout.betcfm_detail_szc);

        // Coupons apply only to a single issue: above one issue the coupon data is cleared,
        // otherwise it is loaded for this lottery and the displayed amount.
        if (CfmBottomFragment.zhui > 1) {
            clearDkqData();// 清空抵扣券数据
        } else {
            // 获得抵扣券数据
            getDkqData(paramBean.lotteryId, bottomFragment.detailData.betMoneyShow);
        }

        TextView detailTxt = (TextView) detailView.findViewById(R.id.tvDetail);
        detailTxt.setMovementMethod(ScrollingMovementMethod.getInstance());

        String maohao = ": ";
        String huanhang = "\n";
        StringBuffer selTxt = new StringBuffer("");
        // Each bet adds one line, "playTypeName: showContent" plus a newline; selCount ends equal
        // to size.
        int size = szgpcBeanList.size(), selCount = 0;
        for (int i = 0; i < size; i++) {
            SzcBetItemBean itemBean = szgpcBeanList.get(i);
            selTxt.append(itemBean.playTypeName + maohao + itemBean.showContent);
            selTxt.append(huanhang);

            selCount++;
        }
        // The text is padded to at least five lines. For example, 2 bets give 2 newlines, then 3
        // more are added, making 5; removing the last one leaves 4 newlines, which is 5 lines, the
        // last 3 of them empty.
        if (selCount < 5) {
            for (int i = 0; i < 5 - selCount; i++) {
                selTxt.append(huanhang);
            }
        }
        // 去掉最后一个换行符
        selTxt.deleteCharAt(selTxt.length() - 1);

        detailTxt.setText(selTxt.toString());
        ((TextView) detailView.findViewById(R.id.tvBei)).setText(CfmBottomFragment.bei + "");
        ((TextView) detailView.findViewById(R.id.tvZhui)).setText(CfmBottomFragment.zhui + "");
        ((TextView) detailView.findViewById(R.id.tvMoney)).setText("¥" + bottomFragment.detailData.betMoneyShow);
        ((TextView) detailView.findViewById(R.id.tvZhu)).setText(bottomFragment.detailData.betZhushu + "");
        ((TextView) detailView.findViewById(R.id.tvTing)).setText("-9".equals(CfmBottomFragment.ting) ? "中奖停追" : "永追");

        setXieyiClick(detailView.findViewById(R.id.ivXieyiCheck), detailView.findViewById(R.id.tvXieyi));
        // Gpc lotteries also show an extra agreement link bound to their lottery id.
        if (LotteryTypeTool.isGpc(paramBean.lotteryId)) {
            View tvXieyiGpc = detailView.findViewById(R.id.tvXieyiGpc);
            tvXieyiGpc.setVisibility(View.VISIBLE);
            setXieyiGpcClick(tvXieyiGpc, paramBean.lotteryId);
        }
    }

    @Override
    public void commit() {
        if (checkUserPwd()) {
            // An equal balance is enough; the order is sent only after checkUserPwd passes.
            if (getUserMoney() >= bottomFragment.detailData.betMoneyShow) {
                startShopping(bottomFragment.detailData.betMoneyShow, bottomFragment.detailData.betContent, CfmBottomFragment.bei, CfmBottomFragment.zhuijia, CfmBottomFragment.zhui,
                        CfmBottomFragment.ting);
            } else {
                // A low balance opens the fail dialog of type 1, which offers a recharge.
                this.shoppingFailDialog(1, "马上充值", "您的余额不足,请及时充值!");
            }
        }
    }

    /**
     * 提交购彩信息
     *
     * @param context         上下文
     * @param betMoneyAmount  投注总钱数
     * @param betContent      投注内容
     * @param bei             倍数
     * @param zhuijia         追加
     * @param zhui            追期
     * @param isZhuiZhongYingTing 追中是否停止
     */
    public void commit(Context context, int betMoneyAmount, String betContent, int bei, String zhuijia, int zhui, String isZhuiZhongYingTing) {
        // Goes straight to startShopping; the password and balance checks done by commit() are not
        // made here, and the context argument is not read.
        startShopping(betMoneyAmount, betContent, bei, zhuijia, zhui, isZhuiZhongYingTing);
    }

    /**
     * 开始购彩
     *
     * @param betMoneyAmount      投注总钱数
     * @param betContent          投注内容
     * @param bei                 倍数
     * @param zhuijia             追加
     * @param zhui                追期
     * @param isZhuiZhongYingTing 追中是否停止
     */
    public void startShopping(int betMoneyAmount, String betContent, int bei, String zhuijia, int zhui, String isZhuiZhongYingTing) {
        StringBuffer betUrlBuffer = new StringBuffer();
        betUrlBuffer.append(AcpConfig.S_serverURL + "/bet/betPlan.do?");

        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("gameId", paramBean.lotteryId);
        paramMap.put("amount", String.valueOf(betMoneyAmount));
        // The bet content is sent as Base64 of its bytes in the platform default charset.
        paramMap.put("content", Base64.encode(betContent.getBytes()));// base64编码
        // Term and multiple are joined with a hyphen; term "101" with bei 3 gives "101-3".
        paramMap.put("multiples", ((paramBean.term + "-" + bei)));// 期次+-+倍数
        paramMap.put("extendInfo", zhuijia);
        paramMap.put("issueCount", String.valueOf(zhui));
        paramMap.put("stopPrizeLevel", isZhuiZhongYingTing);
        // giftId is sent only when a coupon is selected.
        if (isSeleteDkq()) {
            // 传抵扣券id到服务端
            paramMap.put("giftId", dkqBean.getGiftId());
        }

        // The query string built from the map is appended after the "?" already in the buffer.
        String paramUrl = HttpParamTool.getUrlParam(paramMap);
        betUrlBuffer.append(paramUrl);

        String betUrl = HttpParamTool.getResultUrl(betUrlBuffer.toString(), 0);

        sendBetUrl(betUrl);
    }

    public void backToPre() {
        // With bets in the list the user must confirm, because leaving clears them; an empty list
        // exits at once.
        if (!szgpcBeanList.isEmpty()) {
            exitWithAlert();
        } else {
            this.finishReturn(1, 500);
        }
    }

    /**
     * 退出提醒对话框
     */
    public void exitWithAlert() {
        final CustomDialog dialog = new CustomDialog(getContext());
        dialog.bindLayout("提示", "退出后当前投注将清空，确定退出并返回主界面？");
        dialog.setLeftButton("取消", new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The dialog is dismissed before the activity finishes.
        dialog.setRightButton("确认", new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                finishReturn(1, 500);
            }
        });
        dialog.show();
    }

    /**
     * @param returnType 1返回
     */
    @Override
    public void finishReturn(int returnType, int resultCode) {
        Intent intent = new Intent();
        intent.putExtra("param_lottery", paramBean);
        // With fromType 1 the static bet state is always reset, and no result is set before
        // finishing.
        if (paramBean.fromType == 1) {
            // 清除存储在static类型中的数据
            CfmBottomFragment.initStaticValue();
        } else {
            // For other callers the static state is reset only when returnType is 1. The caller
            // then gets result code 500 with paramBean attached; the resultCode argument is not
            // read.
            if (returnType == 1) {
                // 清除存储在static类型中的数据
                CfmBottomFragment.initStaticValue();
            }
            context.setResult(500, intent);
        }
        finish();
    }

    @Override
    public void afterSucceedFlush() {
        // After a refresh the bottom fragment shows the updated balance.
        bottomFragment.showYue();
    }

    @Override
    public void afterExtraBetSucceed() {
        // A successful extra bet leaves the screen the same way as the back path.
        this.finishReturn(1, 500);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // 处理安全键盘
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On Szc lotteries an open keyboard in the bottom fragment takes the back key first
            // and only closes the keyboard.
            if (LotteryTypeTool.isSzc(paramBean.lotteryId)) {
                CfmSzcBottomFragment szcBottom = (CfmSzcBottomFragment) bottomFragment;
                if (szcBottom.isKeyboardShown()) {
                    szcBottom.notifyOnKeyDone();
                    return true;
                }
            }

            // The back key is always consumed here, so the default back handling does not run;
            // backToPre decides whether to confirm or finish.
            backToPre();
            result = true;
        } else {
            // Keys other than back keep the default handling.
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
