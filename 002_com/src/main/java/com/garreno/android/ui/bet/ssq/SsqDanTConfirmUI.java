/*
 * Fills in the dan-tuo confirmation page from a list of strings passed by the launching screen,
 * and hands the same values to the inherited startShopping when the bet button is pressed.
 * onCreate must run initView, then getSelectResult, then bindValues, because the views must be
 * found and the fields read before any text is set. The money and content fields are inherited and
 * are written here.
 */
package com.garreno.android.ui.bet.ssq;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.tool.Config;

import java.util.ArrayList;

/**
 * @Description: 双色球胆拖确认投注界面.
 */
public class SsqDanTConfirmUI extends SsqBaseConfirmUI {

    private TextView SSQ_dt_selectDRedBallTV;

    private TextView SSQ_dt_selectTRedBallTV;

    private TextView SSQ_dt_selectBlueBallTV;

    /** 本期参数 **/

    private String qishu, beishu, zhushu, redBall, blueBall, tuoBall;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.shuangsq_dt_confirm);

        initView();
        getSelectResult();
        bindValues();
    }

    @Override
    protected void initView() {
        super.initView();
        SSQ_dt_selectDRedBallTV = (TextView) findViewById(R.id.shuangsq_dt_confirmDRedBall);
        SSQ_dt_selectTRedBallTV = (TextView) findViewById(R.id.shuangsq_dt_confirmTRedBall);
        SSQ_dt_selectBlueBallTV = (TextView) findViewById(R.id.shuangsq_dt_confirmBlueBall);
    }

    private void bindValues() {
        SSQ_dt_selectDRedBallTV.setText(redBall);
        SSQ_dt_selectTRedBallTV.setText(tuoBall);
        SSQ_dt_selectBlueBallTV.setText(blueBall);
        SSQ_multiTV.setText(beishu);
        SSQ_chaseTV.setText(qishu);
        SSQ_moneyTV.setText(String.valueOf(money));
        SSQ_zhushuTV.setText(zhushu);
    }

    /** 确认结果 **/
    public void shuangsq_dt_betClick(View view) {
        // beishu and qishu arrive as strings and are parsed only here. For example, beishu "2" and
        // qishu "1" pass 2 and 1, along with the dan-tuo play code and the content string from
        // index 7.
        startShopping(Config.SSQ, Integer.parseInt(beishu), "", "0", Integer.parseInt(qishu), Config.SSQ_PLAY_DT, content);
    }

    /** 选中的结果 */
    private void getSelectResult() {
        // The list is read by position, so the sender must keep this order: qishu, beishu, zhushu,
        // money, redBall, tuoBall, blueBall, content.
        ArrayList<String> contenlist = getIntent().getStringArrayListExtra("transferValueFlag");
        if (contenlist != null && contenlist.size() > 0) {
            qishu = contenlist.get(0);
            beishu = contenlist.get(1);
            zhushu = contenlist.get(2);
            money = Integer.parseInt(contenlist.get(3));
            redBall = contenlist.get(4);
            tuoBall = contenlist.get(5);
            blueBall = contenlist.get(6);
            content = contenlist.get(7);
        }
    }

}
