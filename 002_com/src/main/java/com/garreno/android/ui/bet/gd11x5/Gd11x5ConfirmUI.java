/*
 * Shows a read-only summary of one 11x5 bet before purchase and submits it through
 * Shopping.startShopping. getSelectResult must run first: it unpacks the "transferValueFlag"
 * string list into the inherited count, multiple, money and content fields and into playType, and
 * initView and bindValues both branch on playType. R3, R5 and R7 use a layout with one ball line;
 * Q2 uses a layout with two lines. Back simply finishes.
 */
package com.garreno.android.ui.bet.gd11x5;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.tool.Config;
import com.garreno.android.ui.bet.Shopping;
import com.garreno.android.ui.control.GCTitleControl;

import java.util.ArrayList;

public class Gd11x5ConfirmUI extends Shopping {

    private TextView		gdx115_playTypeTV, gdx115_zhushuTV, gdx115_beishuTV, gdx115_moneyTV, gdx115_zhTV;

    private String			tv_content, pl3_first, pl3_second, playType;

    private TextView		x115_selectedBallTV, x115_first_selectedBallTV, x115_second_selectedBallTV;

    private GCTitleControl	gctitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gdx115_confirm);
        // Must precede initView and bindValues, since only this sets playType and the values they
        // show.
        getSelectResult();
        initView();
        bindValues();
    }

    private void initView() {
        gctitle = (GCTitleControl) findViewById(R.id.gd11x5_confirm_zx_title);
        gctitle.bindLinearLayout(Config.GDX115, R.drawable.lc_title_bg, R.dimen.titleTxtSize, R.string.betDetails);

        LinearLayout linearContentParent = (LinearLayout) findViewById(R.id.contentTv);
        LinearLayout linearContent = null;
        LayoutInflater inflater = LayoutInflater.from(this);

        // R3, R5 and R7 share one inflated layout with one ball line; Q2 gets a layout with a
        // first and a second line.
        if (playType.equals(Config.GDX115_PLAY_BZ_R3) || playType.equals(Config.GDX115_PLAY_BZ_R5)
                || playType.equals(Config.GDX115_PLAY_BZ_R7)) {
            linearContent = (LinearLayout) inflater.inflate(R.layout.gdx115_rx, null);
            x115_selectedBallTV = (TextView) linearContent.findViewById(R.id.gdx115_selectedBall);
        } else if (playType.equals(Config.GDX115_PLAY_BZ_Q2)) {
            linearContent = (LinearLayout) inflater.inflate(R.layout.gdx115_b2, null);
            x115_first_selectedBallTV = (TextView) linearContent.findViewById(R.id.gdx115_selectedBall1);
            x115_second_selectedBallTV = (TextView) linearContent.findViewById(R.id.gdx115_selectedBall2);
        }

        // The inflated block replaces whatever the contentTv container held.
        linearContentParent.removeAllViews();
        linearContentParent.addView(linearContent);

        gdx115_beishuTV = (TextView) findViewById(R.id.gdx15_beishu);
        gdx115_zhTV = (TextView) findViewById(R.id.gdx15_zh);
        gdx115_zhushuTV = (TextView) findViewById(R.id.gdx15_zhushu);
        gdx115_moneyTV = (TextView) findViewById(R.id.gdx15_money);

        gdx115_playTypeTV = (TextView) findViewById(R.id.gdx115_selected);

    }

    private void bindValues() {
        if (playType.equals(Config.GDX115_PLAY_BZ_R3) || playType.equals(Config.GDX115_PLAY_BZ_R5)
                || playType.equals(Config.GDX115_PLAY_BZ_R7)) {
            x115_selectedBallTV.setText(tv_content);
            gdx115_beishuTV.setText(String.valueOf(multiple));
            gdx115_zhushuTV.setText(String.valueOf(combCounts));
            gdx115_moneyTV.setText(String.valueOf(money));
            gdx115_zhTV.setText(String.valueOf(termCount));
            // The label is the RX prefix string joined to the play name from getType, for example
            // the RX prefix plus the five-ball name for R5.
            gdx115_playTypeTV.setText(getString(R.string.x115_RX) + getType());
        } else if (playType.equals(Config.GDX115_PLAY_BZ_Q2)) {
            x115_first_selectedBallTV.setText(pl3_first);
            x115_second_selectedBallTV.setText(pl3_second);
            gdx115_beishuTV.setText(String.valueOf(multiple));
            gdx115_zhushuTV.setText(String.valueOf(combCounts));
            gdx115_moneyTV.setText(String.valueOf(money));
            gdx115_zhTV.setText(String.valueOf(termCount));
            gdx115_playTypeTV.setText(getString(R.string.gdx115_b2) + getType());
        }
    }

    public void x115_zx_betClick(View view) {
        // Submits content, the encoded selection from the intent list, not the display text
        // tv_content shown on screen.
        startShopping(Config.GDX115, multiple, "", "0", termCount, playType, content);
    }

    private void getSelectResult() {
        Intent intent = getIntent();
        // List layout: 0 term count, 1 multiple, 2 combination count, 3 money, 4 play type; then
        // for R3/R5/R7, 5 display text and 6 content; for Q2, 5 first line, 6 second line and 7
        // content. For example "3","2","21","84" give termCount 3, multiple 2, combCounts 21 and
        // money 84.
        ArrayList<String> arrayList = intent.getStringArrayListExtra("transferValueFlag");
        if (arrayList != null && arrayList.size() > 0) {
            // Integer.parseInt throws NumberFormatException if a count is not a plain integer.
            termCount = Integer.parseInt(arrayList.get(0));
            multiple = Integer.parseInt(arrayList.get(1));
            combCounts = Integer.parseInt(arrayList.get(2));
            money = Integer.parseInt(arrayList.get(3));
            playType = arrayList.get(4);
            if (playType.equals(Config.GDX115_PLAY_BZ_R3) || playType.equals(Config.GDX115_PLAY_BZ_R5)
                    || playType.equals(Config.GDX115_PLAY_BZ_R7)) {
                tv_content = arrayList.get(5);
                content = arrayList.get(6);
            } else if (playType.equals(Config.GDX115_PLAY_BZ_Q2)) {
                pl3_first = arrayList.get(5);
                pl3_second = arrayList.get(6);
                content = arrayList.get(7);
            }
        }
    }

    private String getType() {
        // Stays "" for a play type other than the four known ones.
        String typetxt = "";
        if (playType.equals(Config.GDX115_PLAY_BZ_R3)) {
            typetxt = getString(R.string.gdx115_three);
        } else if (playType.equals(Config.GDX115_PLAY_BZ_R5)) {
            typetxt = getString(R.string.gdx115_five);
        } else if (playType.equals(Config.GDX115_PLAY_BZ_R7)) {
            typetxt = getString(R.string.gdx115_seven);
        } else if (playType.equals(Config.GDX115_PLAY_BZ_Q2)) {
            typetxt = getString(R.string.gdx115_two);
        }
        return typetxt;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            // Back closes only this confirmation screen and returns to the screen below it.
            finish();
            break;
        default:
            result = super.onKeyDown(keyCode, event);
            break;
        }
        return result;
    }
}
