/*
 * Shows the PL3 help screen as eight collapsible sections: wfsm, bz, z3, z6, jx, hm, bs and zh,
 * each a LinearLayout with an ImageView arrow. Each pl3_*_Click handler toggles only its own
 * section, showing shanglalogo when expanded and xialalogo when collapsed, so any number of
 * sections can be open together. The BackControl is bound to Pl3CenterUI with the requestCode
 * extra this screen received, and its flashBtn collapses every section. The hardware back key just
 * finishes the activity.
 */
package com.garreno.android.ui.bet.pl3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cysabex.main.R;
import com.garreno.android.tool.Config;
import com.garreno.android.ui.control.BackControl;

public class Pl3PlayInfoUI extends Activity {

    /**
     * Arrows and bodies pair up by prefix. Each toggle and the flashBtn reset must update both
     * members of a pair together, or the arrow will show the wrong state.
     */
    private ImageView wfsmImg;
    private LinearLayout wfsmLayout;
    private ImageView bzImg;
    private LinearLayout bzLayout;
    private ImageView z3Img;
    private LinearLayout z3Layout;
    private ImageView z6Img;
    private LinearLayout z6Layout;
    private ImageView jxImg;
    private LinearLayout jxLayout;
    private ImageView hmImg;
    private LinearLayout hmLayout;
    private ImageView bsImg;
    private LinearLayout bsLayout;
    private ImageView zhImg;
    private LinearLayout zhLayout;
    private BackControl back;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before setContentView. setClickListener must run after
        // initView, since it dereferences back, which initView assigns.
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.pl3_playinfo);
        initView();
        setClickListener();
    }

    /**
     * Returns the Config.requestCode string extra of the launching intent, or null when it is
     * absent; the value goes unchanged to the BackControl.
     */
    private String getSubModel() {
        Intent mIntent = getIntent();
        return mIntent.getStringExtra(Config.requestCode);
    }

    private void initView() {
        back = (BackControl) this.findViewById(R.id.pl3playinfo_back);
        back.bindLinearLayout(this, Pl3CenterUI.class, getSubModel(), Config.requestCode);
        // Section bodies use ids named pl3_<name>Item and arrows pl3_<name>Img. If an id is not in
        // the layout, findViewById gives null here, and the first toggle or flashBtn click that
        // touches it throws a NullPointerException.
        wfsmLayout = (LinearLayout) this.findViewById(R.id.pl3_wfsmItem);
        bzLayout = (LinearLayout) this.findViewById(R.id.pl3_bzItem);
        z3Layout = (LinearLayout) this.findViewById(R.id.pl3_z3Item);
        z6Layout = (LinearLayout) this.findViewById(R.id.pl3_z6Item);
        jxLayout = (LinearLayout) this.findViewById(R.id.pl3_jxItem);
        hmLayout = (LinearLayout) this.findViewById(R.id.pl3_hmItem);
        bsLayout = (LinearLayout) this.findViewById(R.id.pl3_bsItem);
        zhLayout = (LinearLayout) this.findViewById(R.id.pl3_zhItem);

        wfsmImg = (ImageView) this.findViewById(R.id.pl3_wfsmImg);
        bzImg = (ImageView) this.findViewById(R.id.pl3_bzImg);
        z3Img = (ImageView) this.findViewById(R.id.pl3_z3Img);
        z6Img = (ImageView) this.findViewById(R.id.pl3_z6Img);
        jxImg = (ImageView) this.findViewById(R.id.pl3_jxImg);
        hmImg = (ImageView) this.findViewById(R.id.pl3_hmImg);
        bsImg = (ImageView) this.findViewById(R.id.pl3_bsImg);
        zhImg = (ImageView) this.findViewById(R.id.pl3_zhImg);
    }

    private void setClickListener() {
        // Collapses every pair regardless of its current state, so pressing flashBtn twice has the
        // same result as pressing it once.
        back.flashBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wfsmLayout.setVisibility(View.GONE);
                wfsmImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
                bzLayout.setVisibility(View.GONE);
                bzImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
                z3Layout.setVisibility(View.GONE);
                z3Img.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
                z6Layout.setVisibility(View.GONE);
                z6Img.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
                jxLayout.setVisibility(View.GONE);
                jxImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
                hmLayout.setVisibility(View.GONE);
                hmImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
                bsLayout.setVisibility(View.GONE);
                bsImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
                zhLayout.setVisibility(View.GONE);
                zhImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));

            }
        });

    }

    /**
     * If wfsmLayout starts GONE, the first click makes it VISIBLE with shanglalogo, and a second
     * click finds it VISIBLE and restores GONE with xialalogo.
     */
    public void pl3_wfsm_Click(View target) {
        if (wfsmLayout.getVisibility() == View.GONE) {
            wfsmLayout.setVisibility(View.VISIBLE);
            wfsmImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
        } else if (wfsmLayout.getVisibility() == View.VISIBLE) {
            wfsmLayout.setVisibility(View.GONE);
            wfsmImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));

        }

    }

    /**
     * A section in the INVISIBLE state matches neither test, so the click is ignored; only GONE
     * and VISIBLE are toggled.
     */
    public void pl3_bz_Click(View target) {
        if (bzLayout.getVisibility() == View.GONE) {
            bzLayout.setVisibility(View.VISIBLE);
            bzImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
        } else if (bzLayout.getVisibility() == View.VISIBLE) {
            bzLayout.setVisibility(View.GONE);
            bzImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));

        }
    }

    /**
     * Opening z3 leaves the other seven sections in whatever state they were already in.
     */
    public void pl3_z3_Click(View target) {
        if (z3Layout.getVisibility() == View.GONE) {
            z3Layout.setVisibility(View.VISIBLE);
            z3Img.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
        } else if (z3Layout.getVisibility() == View.VISIBLE) {
            z3Layout.setVisibility(View.GONE);
            z3Img.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));

        }
    }

    /**
     * The View argument is unused; the signature matches what Android requires for a handler named
     * in a layout onClick attribute.
     */
    public void pl3_z6_Click(View target) {
        if (z6Layout.getVisibility() == View.GONE) {
            z6Layout.setVisibility(View.VISIBLE);
            z6Img.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
        } else if (z6Layout.getVisibility() == View.VISIBLE) {
            z6Layout.setVisibility(View.GONE);
            z6Img.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));

        }
    }

    public void pl3_jx_Click(View target) {
        if (jxLayout.getVisibility() == View.GONE) {
            jxLayout.setVisibility(View.VISIBLE);
            jxImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
        } else if (jxLayout.getVisibility() == View.VISIBLE) {
            jxLayout.setVisibility(View.GONE);
            jxImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));

        }
    }

    public void pl3_hm_Click(View target) {
        if (hmLayout.getVisibility() == View.GONE) {
            hmLayout.setVisibility(View.VISIBLE);
            hmImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
        } else if (hmLayout.getVisibility() == View.VISIBLE) {
            hmLayout.setVisibility(View.GONE);
            hmImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));

        }
    }

    public void pl3_bs_Click(View target) {
        if (bsLayout.getVisibility() == View.GONE) {
            bsLayout.setVisibility(View.VISIBLE);
            bsImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
        } else if (bsLayout.getVisibility() == View.VISIBLE) {
            bsLayout.setVisibility(View.GONE);
            bsImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));

        }
    }

    /**
     * This is the last of the eight toggles. A new section needs a field pair, lookups in
     * initView, a reset in the flashBtn listener and a handler like this one.
     */
    public void pl3_zh_Click(View target) {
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

        // Back finishes this activity directly instead of going through the BackControl, so no
        // Intent is started on this path. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
