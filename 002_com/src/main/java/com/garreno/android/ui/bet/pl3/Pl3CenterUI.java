/*
 * Hosts the PL3 betting screen as a tab strip over an embedded content area. Each tab click
 * empties the CustomScrollControl container and starts a child activity through the
 * LocalActivityManager, with Config.PL3 as its lottery extra. It then adds that activity's decor
 * view and calls setFocus to mark the chosen tab. The zx tab runs Pl3ZhiXUI, z3 and z6 both run
 * Pl3Z36UI with different playType extras, jx runs DigitalRandomUI and gd runs BuyTgSingleUI. The
 * opening tab comes from onResult, fed by the inherited getSubModel called with PL3ZX.
 */
package com.garreno.android.ui.bet.pl3;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.cysabex.main.R;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.bet.DigitalBetCenterUI;
import com.garreno.android.ui.bet.ssq.DigitalRandomUI;
import com.garreno.android.ui.buytg.BuyTgSingleUI;
import com.garreno.android.ui.control.CustomScrollControl;
import com.garreno.android.ui.control.GCTitleControl;

public class Pl3CenterUI extends DigitalBetCenterUI {

    public Button zxBtn, z3Btn, z6Btn, jxBtn, gdBtn;
    private ImageView pl3zxfocusImg;
    private ImageView pl3z3foucsImg;
    private ImageView pl3z6focusImg;
    private ImageView pl3jxfocusImg;
    private ImageView pl3gdfocusImg;

    /**
     * onResult maps these codes to tabs. PL3HM, code 0, opens the gd tab with BuyTgSingleUI rather
     * than a tab named after it.
     */
    public static final int PL3HM = 0; // 合买
    public static final int PL3ZX = 1; // 直选
    public static final int PL3Z3 = 2; // 组三
    public static final int PL3Z6 = 3; // 组六
    public static final int PL3JX = 4; // 机选

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.pl3center);
        // The lottery id and context must be set before initView, because the tab methods build
        // their Intents and recolor text with context. displaySellStatus runs only after the first
        // tab is in place.
        setLotteryId(Config.PL3);
        context = this;
        initView();
        Tool.displaySellStatus(context, Config.PL3);
    }

    private void initView() {
        gctitle = (GCTitleControl) this.findViewById(R.id.pl3title);
        gctitle.bindLinearLayout(Config.PL3);
        zxBtn = (Button) this.findViewById(R.id.pl3center_zx);
        z3Btn = (Button) this.findViewById(R.id.pl3center_z3);
        z6Btn = (Button) this.findViewById(R.id.pl3center_z6);
        jxBtn = (Button) this.findViewById(R.id.pl3center_jx);
        gdBtn = (Button) this.findViewById(R.id.pl3center_gd);

        pl3zxfocusImg = (ImageView) this.findViewById(R.id.pl3center_zx_focus);
        pl3z3foucsImg = (ImageView) this.findViewById(R.id.pl3center_z3_focus);
        pl3z6focusImg = (ImageView) this.findViewById(R.id.pl3center_z6_focus);
        pl3jxfocusImg = (ImageView) this.findViewById(R.id.pl3center_jx_focus);
        pl3gdfocusImg = (ImageView) this.findViewById(R.id.pl3center_gd_focus);

        // container must be assigned before onResult, since every tab method clears and then fills
        // it.
        container = (CustomScrollControl) this.findViewById(R.id.pl3Body);
        // Picks the opening tab. A value outside 0 to 4 hits the default branch and leaves the
        // container empty with no tab marked.
        onResult(getSubModel(PL3ZX));
    }

    public void pl3_zx_click(View v) {
        initZXView(pl3zxfocusImg, zxBtn);
    }

    public void pl3_z3_click(View v) {
        init3View(pl3z3foucsImg, z3Btn);
    }

    public void pl3_z6_click(View v) {
        init6View(pl3z6focusImg, z6Btn);
    }

    public void pl3_jx_click(View v) {
        initRandomView(pl3jxfocusImg, jxBtn);
    }

    public void pl3_gd_click(View v) {
        initGDView(pl3gdfocusImg, gdBtn);
    }

    private void initZXView(View view, View view2) {
        // Clearing first keeps only one embedded page in the container; without it, each tab
        // switch would add another decor view after the last.
        container.removeAllViews();
        // All five tab methods pass the same id to startActivity, so the manager sees every switch
        // as a new Intent for one shared slot. Each of these Intents also carries
        // FLAG_ACTIVITY_CLEAR_TOP.
        container.addView(getLocalActivityManager().startActivity("",
                new Intent(context, Pl3ZhiXUI.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra(
                                BuyTgSingleUI.Intent_lottery,
                                Config.PL3)).getDecorView());
        setFocus(view, view2);
    }

    private void init3View(View view, View view2) {
        container.removeAllViews();
        // Starts the same class as init6View; the two differ only in the Pl3Z36UI.playType extra,
        // Z3Type here and Z6Type there.
        container.addView(getLocalActivityManager()
                .startActivity(
                        "",
                        new Intent(context, Pl3Z36UI.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .putExtra(BuyTgSingleUI.Intent_lottery,
                                        Config.PL3).putExtra(Pl3Z36UI.playType,
                                        Pl3Z36UI.Z3Type)).getDecorView());
        setFocus(view, view2);
    }

    private void init6View(View view, View view2) {
        container.removeAllViews();
        container.addView(getLocalActivityManager()
                .startActivity(
                        "",
                        new Intent(context, Pl3Z36UI.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .putExtra(BuyTgSingleUI.Intent_lottery,
                                        Config.PL3).putExtra(Pl3Z36UI.playType,
                                        Pl3Z36UI.Z6Type)).getDecorView());
        setFocus(view, view2);
    }

    private void initRandomView(View view, View view2) {
        container.removeAllViews();
        container.addView(getLocalActivityManager()
                .startActivity(
                        "",
                        new Intent(context, DigitalRandomUI.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .putExtra(BuyTgSingleUI.Intent_lottery,
                                        Config.PL3)).getDecorView());
        setFocus(view, view2);
    }

    private void initGDView(View view, View view2) {
        container.removeAllViews();
        // Also reached from onResult for PL3HM, so a caller asking for code 0 lands here.
        container.addView(getLocalActivityManager()
                .startActivity(
                        "",
                        new Intent(context, BuyTgSingleUI.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .putExtra(BuyTgSingleUI.Intent_lottery,
                                        Config.PL3)).getDecorView());
        setFocus(view, view2);
    }

    private void onResult(int position) {
        switch (position) {
            case PL3HM:
                initGDView(pl3gdfocusImg, gdBtn);
                break;
            case PL3ZX:
                initZXView(pl3zxfocusImg, zxBtn);
                break;
            case PL3Z3:
                init3View(pl3z3foucsImg, z3Btn);
                break;
            case PL3Z6:
                init6View(pl3z6focusImg, z6Btn);
                break;
            case PL3JX:
                initRandomView(pl3jxfocusImg, jxBtn);
                break;

            default:
                break;
        }
    }

    /**
     * Expects v to be one of the five focus images and v2 one of the five buttons, which is what
     * every caller in this class passes. Everything is reset first and only then is the chosen
     * pair highlighted; reversing that order would wipe the highlight. Example: pl3_z3_click
     * passes pl3z3foucsImg and z3Btn, which leaves only that image visible and only z3Btn in
     * selectBallTxt.
     */
    public void setFocus(View v, View v2) {
        pl3zxfocusImg.setVisibility(View.GONE);
        pl3z3foucsImg.setVisibility(View.GONE);
        pl3z6focusImg.setVisibility(View.GONE);
        pl3jxfocusImg.setVisibility(View.GONE);
        pl3gdfocusImg.setVisibility(View.GONE);
        v.setVisibility(View.VISIBLE);
        
        Tool.changeTxtlColor(zxBtn, R.color.labelTxt, context);
        Tool.changeTxtlColor(z3Btn, R.color.labelTxt, context);
        Tool.changeTxtlColor(z6Btn, R.color.labelTxt, context);
        Tool.changeTxtlColor(jxBtn, R.color.labelTxt, context);
        Tool.changeTxtlColor(gdBtn, R.color.labelTxt, context);
        Tool.changeTxtlColor(v2, R.color.selectBallTxt, context);
    }
}
