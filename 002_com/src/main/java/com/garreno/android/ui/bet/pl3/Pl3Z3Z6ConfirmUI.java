/*
 * Shows the confirmation page for a z3 or z6 bet. onCreate reads eight positional strings from the
 * transferValueFlag list extra into inherited and local fields. The base initView then binds the
 * title from lottyType, and bindValues writes the values into the TextViews. The bet button hands
 * the values to startShopping.
 */
package com.garreno.android.ui.bet.pl3;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.tool.Config;

import java.util.ArrayList;

public class Pl3Z3Z6ConfirmUI extends Pl3BaseConfirmUI {

    private TextView pl3_z36_selected;
    private TextView pl3_z36_selectedBall;

    private String type = "";
    private String playtype = "";
    private String tv_content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.pl3_z36_confirm);
        // Must run before initView, because the base initView reads lottyType and only this call
        // sets it. bindValues comes last because it needs the TextViews that initView looks up.
        getSelectResult();
        initView();
        bindValues();
    }

    @Override
    protected void initView() {
        super.initView();
        pl3_z36_selectedBall = (TextView) this
                .findViewById(R.id.pl3_z36_selectedBall);
        pl3_z36_selected = (TextView) this.findViewById(R.id.pl3_z36_selected);
    }

    private void bindValues() {
        pl3_z36_selectedBall.setText(tv_content);
        pl3_beishuTV.setText(String.valueOf(multiple));
        pl3_zhTV.setText(String.valueOf(termCount));
        pl3_zhushuTV.setText(String.valueOf(combCounts));
        pl3_moneyTV.setText(String.valueOf(money));
        pl3_z36_selected.setText(getString(R.string.zhuxuan) + getType());
    }

    // 投注
    public void pl3_z36_betClick(View view) {
        // Passes the values read in getSelectResult, with fixed "" and "0" as the third and fourth
        // arguments.
        startShopping(lottyType, multiple, "", "0", termCount,
                playtype, content);
    }

    private void getSelectResult() {
        Intent intent = getIntent();
        // Entries are expected in this order: term count, multiple, combination count, money,
        // lottery type, play type, display text, bet content. A null or empty list leaves every
        // field at its default. A shorter non-empty list throws IndexOutOfBoundsException, and a
        // non-numeric count throws NumberFormatException.
        ArrayList<String> rs = intent.getStringArrayListExtra("transferValueFlag");
        if (rs != null && rs.size() > 0) {
            termCount = Integer.parseInt(rs.get(0));
            multiple = Integer.parseInt(rs.get(1));
            combCounts = Integer.parseInt(rs.get(2));
            money = Integer.parseInt(rs.get(3));
            lottyType = rs.get(4);
            playtype = rs.get(5);
            tv_content = rs.get(6);
            content = rs.get(7);
        }
    }

    /**
     * Returns R.string.three for either Z3 play constant and R.string.six for either Z6 one. Any
     * other playtype leaves type at its initial value.
     */
    private String getType() {
        if (playtype.equals(Config.FC3D_PLAY_Z3)
                || playtype.equals(Config.PL3_PLAY_Z3)) {
            type = getString(R.string.three);
        } else if (playtype.equals(Config.FC3D_PLAY_Z6)
                || playtype.equals(Config.PL3_PLAY_Z6)) {
            type = getString(R.string.six);
        }
        return type;
    }

}
