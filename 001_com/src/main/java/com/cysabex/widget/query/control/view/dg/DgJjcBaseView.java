/*
 * Shows the header block of a 竞彩 single-match plan: lottery icon and title, plan number, amount,
 * multiple, prize, voucher deduction, match count and a purchase-status graphic. initView finds
 * the widgets and wires the click handlers, and bindData fills them from one DgDetailInfoBean. The
 * status graphic is built later, in a pre-draw callback, because it needs gmzt's measured size;
 * the flag field links bindData to that callback. Tapping the status area opens its detail screen
 * only once that callback has created betStatusView.
 */
package com.cysabex.widget.query.control.view.dg;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.query.R;
import com.cysabex.widget.query.control.view.BaseView;
import com.cysabex.widget.query.control.view.comm.BetStatusView;
import com.cysabex.widget.query.data.querydetail.DgDetailInfoBean;
import com.cysabex.widget.query.tool.QueryConfig;
import com.cysabex.widget.query.ui.subforward.BetDetailStatusUI;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.baidu.mobstat.StatService;

/**
 * 
 *描述: 竞彩单关基本信息层
 */
public class DgJjcBaseView extends BaseView {

    private DgDetailInfoBean detailBean;
    /**
     * 彩种类型
     */
    private ImageView czIcon;
    /**
     * 彩种信息
     */
    private TextView czTv, fabhTv, planAmountTv, mutipleTv, yuanTv, awardTv,
            ggfsTv, playCountTv;
    /**
     * 购买中状态
     */
    private LinearLayout gmzt;
    /**
     * 红单PK标志
     */
    private ImageView hotPK;
    /**
     * 标识购买中状态的类
     */
    private BetStatusView betStatusView;
    /**
     * True means the next pre-draw should rebuild the status view; bindData sets it and the
     * callback clears it after one build.
     */
    private boolean flag = true;

    public DgJjcBaseView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        view = inflater.inflate(R.layout.query_detail_dg_base_jjc, null);
        czIcon = (ImageView) view.findViewById(R.id.czIcon);
        czTv = (TextView) view.findViewById(R.id.czTv);
        fabhTv = (TextView) view.findViewById(R.id.fabhTv);
        planAmountTv = (TextView) view.findViewById(R.id.planAmountTv);
        mutipleTv = (TextView) view.findViewById(R.id.mutipleTv);
        yuanTv = (TextView) view.findViewById(R.id.yuanTv);
        awardTv = (TextView) view.findViewById(R.id.awardTv);
        ggfsTv = (TextView) view.findViewById(R.id.ggfsTv);
        playCountTv = (TextView) view.findViewById(R.id.playCountTv);
        gmzt = (LinearLayout) view.findViewById(R.id.gmzt);
        hotPK = (ImageView) view.findViewById(R.id.hotPK);
        // Listeners are attached once here, not in bindData; they read detailBean and
        // betStatusView at click time, so they see the latest bind.
        setListener();
    }

    @Override
    public void bindData(BaseBean... baseBeans) {
        detailBean = (DgDetailInfoBean) baseBeans[0];
        String gameId = detailBean.gameId;
        // Re-arms the status rebuild for the bean just bound.
        flag = true;
        if (StringTool.isNotNull(detailBean.playType)) {
            // A leading comma is added; for example a play type of "固定单关" is shown as ",单关".
            ggfsTv.setText("," + detailBean.playType.replace("固定单关", "单关"));
        }
        // For select type "10" the multiple is hidden and the unit label reads 元.
        if ("10".equals(detailBean.selectType)) {
            mutipleTv.setVisibility(View.INVISIBLE);
            yuanTv.setText("元");
        }

        String gameType = "";
        // The checks run in order and the first match picks the icon key; for example an id
        // accepted by isJclq uses key "406". An id matching none hides the icon and leaves the
        // game type empty in the title.
        if (LotteryTypeTool.isBjdc(gameId)) {
            gameType = "北京单场";
            czIcon.setImageResource(QueryConfig.CaiZhongIcon.get("405"));
        } else if (LotteryTypeTool.isJclq(gameId)) {
            gameType = "竞彩篮球";
            czIcon.setImageResource(QueryConfig.CaiZhongIcon.get("406"));
        } else if (LotteryTypeTool.isJczq(gameId)) {
            gameType = "竞彩足球";
            czIcon.setImageResource(QueryConfig.CaiZhongIcon.get("407"));
        } else if ("470".equals(gameId)) {
            gameType = "胜负过关";
            czIcon.setImageResource(QueryConfig.CaiZhongIcon.get("470"));
            try {
                // Only the 470 icon is resized, to 55dp square; a failure here is logged and the
                // default size is kept.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        UiTool.dpToPx(context, 55), UiTool.dpToPx(context, 55));
                czIcon.setLayoutParams(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            czIcon.setVisibility(View.GONE);
        }
        if ("470".equals(gameId)) {
            czTv.setText(gameType + " 单式代购方案");
        } else {
            czTv.setText(gameType + "[" + detailBean.type + "]代购方案");
        }
        fabhTv.setText("方案编号：" + detailBean.planNo);
        // A null amount is shown as "0"; otherwise surrounding spaces are trimmed.
        planAmountTv
                .setText(detailBean.amount != null ? detailBean.amount.trim()
                        : "0");
        mutipleTv.setText(detailBean.multiple + "倍");
        if ("1".equals(detailBean.pkStatus)) {
            hotPK.setVisibility(View.VISIBLE);
        }
        // Prize ids "1" or "2", or win status "4", show the prize text as given; any other state
        // shows the after-tax amount plus 元 in red.
        if ("2".equals(detailBean.prizeId)
                || "1".equals(detailBean.prizeId)
                || "4".equals(detailBean.winStatusId)) {
            awardTv.setText(detailBean.prize);
        } else {
            awardTv.setText(StringTool.getNotNullStr(detailBean.afterTax) + "元");
            awardTv.setTextColor(context.getResources().getColorStateList(
                    R.color.query_detail_jjc_red));

        }
        // The voucher line appears only when the deduction is non-empty and not exactly "0" after
        // trimming, so "0.00" would still be shown.
        if (StringTool.isNotNull(detailBean.deductAmount)
                && !detailBean.deductAmount.trim().equals("0")) {
            TextView dkjTxt = (TextView) view.findViewById(R.id.dkjTv);
            dkjTxt.setText("抵扣券支付" + detailBean.deductAmount + "元");
            dkjTxt.setVisibility(View.VISIBLE);

        }
        bindGMZTLayout();
        // The match count is the number of detail entries, for example 3 entries give "3场"; a null
        // list leaves the previous text.
        if (detailBean.contentList != null)
            playCountTv.setText(detailBean.contentList.size() + "场");
    }

    private void bindGMZTLayout() {
        // 购买中状态图设置
        ViewTreeObserver vto = gmzt.getViewTreeObserver();
        // The listener runs before the next draw, when gmzt has been measured; the status view needs
        // those sizes, which are still zero while bindData runs.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                int height = gmzt.getMeasuredHeight();
                int width = gmzt.getMeasuredWidth();
                // Each bindGMZTLayout call registers a listener that removes itself after one run;
                // the shared flag lets only the first pre-draw after a bind rebuild the status view.
                if (flag) {
                    // The status view is drawn 10dp narrower than the container, at its full
                    // measured height, from the bean's win status and prize id.
                    betStatusView = new BetStatusView(context, width
                            - UiTool.dpToPx(10), height,
                            detailBean.winStatusId, detailBean.prizeId);
                    gmzt.removeAllViews();
                    gmzt.addView(betStatusView);

                    flag = false;
                }
                gmzt.getViewTreeObserver().removeOnPreDrawListener(this);
                // Returning true lets the current frame draw.
                return true;
            }
        });
    }

    private void setListener() {
        hotPK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Logs a statistics event before opening the PK page in the web view screen.
                StatService.onEvent(context, "HOT_PK", "红单PK入口-中奖方案详情");
                ActivityTool.toWebviewUI(
                        context,
                        null,
                        new String[][] {
                                {
                                        "url",
                                        AcpConfig.S_urlCydatix
                                                + "/t/act2615.do?vt=5" },
                                { "uiName", "红单pk" } });
            }
        });
        gmzt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Before the first pre-draw has run, betStatusView is null and the tap does
                // nothing.
                if (betStatusView != null)
                    betStatusView.showDetail(BetDetailStatusUI.class);
            }
        });
    }

}
