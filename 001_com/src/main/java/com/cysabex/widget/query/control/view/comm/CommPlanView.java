/*
 * Fills a plan panel with one row per bet entry of a DgDetailInfoBean: bracketed play and bet
 * descriptions, the bet count, and the numbers rendered as HTML by dealSzcGpcContent. initView
 * must run before bindData, because bindData writes into the szcContent container that initView
 * looks up. An entry with a zero or missing count, or an empty entry list, goes to showNoCon
 * instead of a row.
 */
package com.cysabex.widget.query.control.view.comm;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.query.R;
import com.cysabex.widget.query.control.view.BaseView;
import com.cysabex.widget.query.data.querydetail.Detail;
import com.cysabex.widget.query.data.querydetail.DgDetailInfoBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;

/**
 * 统一显示发起方案
 */
public class CommPlanView extends BaseView {

    public LinearLayout szcContent;
    public LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    private String gameId;
    private DgDetailInfoBean detailBean;

    public CommPlanView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        view = (LinearLayout) inflater.inflate(R.layout.query_detail_plan, null);
        szcContent = (LinearLayout) view.findViewById(R.id.planContent);
    }

    @Override
    public void bindData(BaseBean... pars) {
        detailBean = (DgDetailInfoBean) pars[0];
        gameId = detailBean.gameId;

        initOpenVector(detailBean.open, detailBean.gameId);

        boolean isRed = false;
        // Prize ids 3 and 4 set isRed, which is passed to dealSzcGpcContent with the draw result,
        // open type and lucky ball to format each entry.
        if("3".equals(detailBean.prizeId) || "4".equals(detailBean.prizeId)){
            isRed = true;
        }
        // Clearing first lets bindData run again on the same view without the rows building up.
        szcContent.removeAllViews();
        if (!detailBean.contentList.isEmpty()) {
            int size = detailBean.contentList.size();
            for (int i = 0; i < size; i++) {
                View childView = inflater.inflate(R.layout.query_betcon_ssqitem, null);
                Detail d = detailBean.contentList.get(i);
                // The row layout inflated above is simply not added here; the entry's content text
                // goes to showNoCon instead.
                if ("0".equals(d.betCount) || !StringTool.isNotNull(d.betCount)) {//如果投注注数是0,不显示该条投注号码
                    showNoCon(szcContent, d.content);
                }else{

                    ((TextView)childView.findViewById(R.id.txt1)).setText("[" + d.planDesc + d.betDesc + "]");
                    ((TextView)childView.findViewById(R.id.txt2)).setText("[" + d.betCount +"注]");

                    LinearLayout numView = (LinearLayout)childView.findViewById(R.id.numView);
                    String content = dealSzcGpcContent(gameId,isRed,d.content,d.planDesc,detailBean.open,detailBean.opentype,detailBean.luckball);
                    Spanned contentSp = Html.fromHtml(content);

                    TextView txt3  = (TextView)numView.findViewById(R.id.txt3);
                    txt3.setText(contentSp);
                    szcContent.addView(childView, lp);
                }
            }
        }else{
            showNoCon(szcContent, "");

        }
    }
}
