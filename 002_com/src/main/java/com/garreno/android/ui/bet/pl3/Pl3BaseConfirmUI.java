/*
 * Base class for the PL3 and FC3D confirmation screens. A subclass fills lottyType and sets its
 * content view, then calls initView. initView binds the title control to the matching lottery and
 * looks up the shared multiple, term, count and money TextViews.
 */
package com.garreno.android.ui.bet.pl3;

import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.tool.Config;
import com.garreno.android.ui.bet.Shopping;
import com.garreno.android.ui.control.GCTitleControl;

/**
 * 排列3/福彩3D确认页面的基类
 */
public class Pl3BaseConfirmUI extends Shopping {
    /**
     * 界面标题
     */
    protected GCTitleControl gctitle;
    /**
     * 倍数，期数，注数，金额
     */
    protected TextView pl3_beishuTV;
    protected TextView pl3_zhTV;
    protected TextView pl3_zhushuTV;// 注数
    protected TextView pl3_moneyTV; // 金额

    /**
     * With its initial value, neither comparison in initView matches, so the title control is left
     * unbound.
     */
    protected String lottyType = "";// 判断3d或排列3

    protected void initView() {
        gctitle = (GCTitleControl) this.findViewById(R.id.pl3_confirm_title);

        //福彩3D
        if (lottyType.equalsIgnoreCase(Config.FC3D)) {
            gctitle.bindLinearLayoutConfrimUI(Config.FC3D);
            //排列3
        } else if (lottyType.equalsIgnoreCase(Config.PL3)) {
            gctitle.bindLinearLayoutConfrimUI(Config.PL3);
        }

        pl3_beishuTV = (TextView) this.findViewById(R.id.pl3_beishu);
        pl3_zhTV = (TextView) this.findViewById(R.id.pl3_zh);
        pl3_zhushuTV = (TextView) this.findViewById(R.id.pl3_zhushu);
        pl3_moneyTV = (TextView) this.findViewById(R.id.pl3_money);
    }
}
