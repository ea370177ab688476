/*
 * Fills in the standard-play confirmation page from a seven-string list on the launching Intent
 * and, on the bet button, passes those values to the inherited startShopping with
 * Config.SSQ_PLAY_BZ. As on the dan-tuo page, views are found, then the fields read, then the text
 * bound. After binding, the Activity also adds itself to the shared AppData.activityList.
 */
package com.garreno.android.ui.bet.ssq;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.data.AppData;
import com.garreno.android.tool.Config;

import java.util.ArrayList;

/**
 * @Description: 双色球标准确认投注界面.
 */
public class SsqZhiXConfirmUI extends SsqBaseConfirmUI {

    private TextView SSQ_zx_selectRedBallTV;

    private TextView SSQ_zx_selectBlueBallTV;

    /** 本期参数 **/

    private String qishu, beishu, zhushu, redBall, blueBall;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.shuangsq_zx_confirm);

        initView();
        getSelectResult();
        bindValues();
        // The entry is added only after the views have been bound, so the registered Activity
        // already shows its values.
        AppData.activityList.add(this);
    }

    @Override
    protected void initView() {
        super.initView();
        SSQ_zx_selectRedBallTV = (TextView) findViewById(R.id.shuangsq_zx_confirmRedBall);
        SSQ_zx_selectBlueBallTV = (TextView) findViewById(R.id.shuangsq_zx_confirmBlueBall);
    }

    private void bindValues() {
        SSQ_zx_selectRedBallTV.setText(redBall);
        SSQ_zx_selectBlueBallTV.setText(blueBall);
        SSQ_multiTV.setText(beishu);
        SSQ_chaseTV.setText(qishu);
        SSQ_moneyTV.setText(String.valueOf(money));
        SSQ_zhushuTV.setText(zhushu);
    }

    /** 确认结果 **/
    public void shuangsq_zx_betClick(View view) {
        // beishu and qishu are parsed from strings here. For example, beishu "3" and qishu "2"
        // pass 3 and 2, along with the standard play code and content.
        startShopping(Config.SSQ, Integer.parseInt(beishu), "", "0", Integer.parseInt(qishu), Config.SSQ_PLAY_BZ, content);
    }

    /** 选中的结果 */
    private void getSelectResult() {
        // The positions differ from the dan-tuo page, since there is no tuo entry here: qishu,
        // beishu, zhushu, money, redBall, blueBall, content, with content at index 6.
        ArrayList<String> contenlist = getIntent().getStringArrayListExtra("transferValueFlag");
        if (contenlist != null && contenlist.size() > 0) {
            qishu = contenlist.get(0);
            beishu = contenlist.get(1);
            zhushu = contenlist.get(2);
            money = Integer.parseInt(contenlist.get(3));
            redBall = contenlist.get(4);
            blueBall = contenlist.get(5);
            content = contenlist.get(6);
        }
    }
}
