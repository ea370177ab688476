/*
 * Play-rules help screen with seven collapsible sections, each a LinearLayout paired with an arrow
 * ImageView. Each section's click handler toggles it between GONE and VISIBLE and sets its arrow
 * to shanglalogo when open and xialalogo when closed. The BackControl's flashBtn collapses all
 * seven sections at once. The back control is bound to Gd11x5CenterUI together with the sub-model
 * read from this activity's intent under Gd11x5CenterUI.requestCode.
 */
package com.garreno.android.ui.bet.gd11x5;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cysabex.main.R;
import com.garreno.android.ui.control.BackControl;

public class Gd11x5PlayInfoUI extends Activity {
    private BackControl back;
    private LinearLayout wfsmLayout, r1Layout, r3Layout, r5Layout, jxLayout, bsLayout, zhLayout;
    private ImageView wfsmImg, r1Img, r3Img, r5Img, jxImg, bsImg, zhImg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gdx115_playinfo);
        initView();
        // Must follow initView, because it reaches flashBtn through the back control bound there.
        setClickListener();
    }

    private void initView() {
        back = (BackControl) findViewById(R.id.x115playinfo_back);
        // getSubModel yields null when the launching intent carries no extra under requestCode.
        back.bindLinearLayout(this, Gd11x5CenterUI.class, getSubModel(), Gd11x5CenterUI.requestCode);
        // Sections and arrows come in matching pairs; bsLayout and bsImg use the x115_bt ids.
        wfsmLayout = (LinearLayout) findViewById(R.id.x115_wfsmItem);
        r1Layout = (LinearLayout) findViewById(R.id.x115_r1Item);
        r3Layout = (LinearLayout) findViewById(R.id.x115_r3Item);
        r5Layout = (LinearLayout) findViewById(R.id.x115_r5Item);
        jxLayout = (LinearLayout) findViewById(R.id.x115_jxItem);
        bsLayout = (LinearLayout) findViewById(R.id.x115_btItem);
        zhLayout = (LinearLayout) findViewById(R.id.x115_zhItem);

        wfsmImg = (ImageView) findViewById(R.id.x115_wfsmImg);
        r1Img = (ImageView) findViewById(R.id.x115_r1Img);
        r3Img = (ImageView) findViewById(R.id.x115_r3Img);
        r5Img = (ImageView) findViewById(R.id.x115_r5Img);
        jxImg = (ImageView) findViewById(R.id.x115_jxImg);
        bsImg = (ImageView) findViewById(R.id.x115_btImg);
        zhImg = (ImageView) findViewById(R.id.x115_zhImg);
    }

    private void setClickListener() {
        // Resets every section to the collapsed state, leaving the arrows consistent with the
        // layouts.
        back.flashBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                wfsmLayout.setVisibility(View.GONE);
                wfsmImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
                r1Layout.setVisibility(View.GONE);
                r1Img.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
                r3Layout.setVisibility(View.GONE);
                r3Img.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
                r5Layout.setVisibility(View.GONE);
                r5Img.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
                jxLayout.setVisibility(View.GONE);
                jxImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
                bsLayout.setVisibility(View.GONE);
                bsImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
                zhLayout.setVisibility(View.GONE);
                zhImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
            }
        });
    }

    private String getSubModel() {
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent.
        return intent.getStringExtra(Gd11x5CenterUI.requestCode);
    }

    /**
     * Toggle pattern shared by all seven handlers; only GONE and VISIBLE are checked, the two
     * states this class ever sets.
     */
    public void x115_wfsm_Click(View view) {
        if (wfsmLayout.getVisibility() == View.GONE) {
            wfsmLayout.setVisibility(View.VISIBLE);
            wfsmImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
        } else if (wfsmLayout.getVisibility() == View.VISIBLE) {
            wfsmLayout.setVisibility(View.GONE);
            wfsmImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
        }
    }

    /**
     * Same toggle for the r1 section and its arrow.
     */
    public void x115_r1_Click(View view) {
        if (r1Layout.getVisibility() == View.GONE) {
            r1Layout.setVisibility(View.VISIBLE);
            r1Img.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
        } else if (r1Layout.getVisibility() == View.VISIBLE) {
            r1Layout.setVisibility(View.GONE);
            r1Img.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
        }
    }

    /**
     * Same toggle for the r3 section and its arrow.
     */
    public void x115_r3_Click(View view) {
        if (r3Layout.getVisibility() == View.GONE) {
            r3Layout.setVisibility(View.VISIBLE);
            r3Img.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
        } else if (r3Layout.getVisibility() == View.VISIBLE) {
            r3Layout.setVisibility(View.GONE);
            r3Img.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
        }
    }

    /**
     * Same toggle for the r5 section and its arrow.
     */
    public void x115_r5_Click(View view) {
        if (r5Layout.getVisibility() == View.GONE) {
            r5Layout.setVisibility(View.VISIBLE);
            r5Img.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
        } else if (r5Layout.getVisibility() == View.VISIBLE) {
            r5Layout.setVisibility(View.GONE);
            r5Img.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
        }
    }

    /**
     * Same toggle for the jx section and its arrow.
     */
    public void x115_jx_Click(View view) {
        if (jxLayout.getVisibility() == View.GONE) {
            jxLayout.setVisibility(View.VISIBLE);
            jxImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
        } else if (jxLayout.getVisibility() == View.VISIBLE) {
            jxLayout.setVisibility(View.GONE);
            jxImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
        }
    }

    /**
     * Same toggle for the section bound to the x115_bt ids.
     */
    public void x115_bt_Click(View view) {
        if (bsLayout.getVisibility() == View.GONE) {
            bsLayout.setVisibility(View.VISIBLE);
            bsImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
        } else if (bsLayout.getVisibility() == View.VISIBLE) {
            bsLayout.setVisibility(View.GONE);
            bsImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
        }
    }

    /**
     * Same toggle for the zh section and its arrow.
     */
    public void x115_zh_Click(View view) {
        if (zhLayout.getVisibility() == View.GONE) {
            zhLayout.setVisibility(View.VISIBLE);
            zhImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
        } else if (zhLayout.getVisibility() == View.VISIBLE) {
            zhLayout.setVisibility(View.GONE);
            zhImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode) {
        // Back finishes this help screen and consumes the key; all other keys go to super.
        case KeyEvent.KEYCODE_BACK:
            finish();
            break;
        default:
            result = super.onKeyDown(keyCode, event);
            break;
        }
        return result;
    }
}
