/*
 * Fills the draw-result panel. The lucky blue ball line is shown only when luckball is set,
 * otherwise it is hidden but keeps its space. For game 314 the open string is formatted by
 * DetailKlpkTool.parseKlpkOpen; for other games it is shown as StringTool.getNotNullStr returns
 * it. initView must run before bindData, which writes into the two text views it finds.
 */
package com.cysabex.widget.query.control.view.comm;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cysabex.widget.query.R;
import com.cysabex.widget.query.control.view.BaseView;
import com.cysabex.widget.query.data.querydetail.DgDetailInfoBean;
import com.cysabex.widget.query.tool.DetailKlpkTool;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;

/**
 * 开奖结果显示
 *
 */
public class KjResultView extends BaseView {

    private TextView kjhmTV;
    private TextView luckBlue;

    private DgDetailInfoBean detailBean;

    public KjResultView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        view = inflater.inflate(R.layout.query_detail_kjhm, null);
        kjhmTV = (TextView) view.findViewById(R.id.kjhm);
        luckBlue = (TextView) view.findViewById(R.id.luckBlue);
    }

    @Override
    public void bindData(BaseBean... pars) {
        detailBean = (DgDetailInfoBean) pars[0];

        //开奖结果，幸运蓝球
        if(StringTool.isNotNull(detailBean.luckball)){
            luckBlue.setText("幸运蓝球："+detailBean.luckball);
        }else{
            // INVISIBLE rather than GONE, so the layout keeps the same height whether or not a
            // lucky ball exists.
            luckBlue.setVisibility(View.INVISIBLE);
        }

        if("314".equals(detailBean.gameId)){//扑克牌显示
            kjhmTV.setText(DetailKlpkTool.parseKlpkOpen(detailBean.open));
        }else{
            kjhmTV.setText(StringTool.getNotNullStr(detailBean.open));
        }

    }

}
