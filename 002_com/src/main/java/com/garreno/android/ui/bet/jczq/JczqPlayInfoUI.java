/*
 * Shows a help screen with three collapsible sections, wfsm, wu and san, each a LinearLayout
 * paired with an ImageView arrow. Each public *_Click handler flips only its own section between
 * GONE and VISIBLE and swaps its arrow between xialalogo (collapsed) and shanglalogo (expanded),
 * leaving the other sections as they are. The BackControl is bound to JczqShengPfUI with the
 * Config.requestCode extra this screen received, and its flashBtn collapses all three sections at
 * once. The hardware back key simply finishes the activity.
 */
package com.garreno.android.ui.bet.jczq;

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

public class JczqPlayInfoUI extends Activity {
    private BackControl back;
    private LinearLayout bd_play_wfsmlayout;
    private ImageView bd_play_wfsmImg;
    private LinearLayout bd_play_wulayout;
    private ImageView bd_play_wuImg;
    private LinearLayout bd_play_sanlayout;
    private ImageView bd_play_sanImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView, because Android rejects a feature
        // request once content has been added. initView must also come before setClickListener,
        // which dereferences the back field that initView fills.
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.jc_playinfo);
        initView();
        setClickListener();
    }

    private void initView() {
        back = (BackControl) findViewById(R.id.bd_playinfo_back);
        // Hands the control this activity, the JczqShengPfUI class and the requestCode extra this
        // screen received (null if absent), under the same Config.requestCode key name.
        back.bindLinearLayout(JczqPlayInfoUI.this, JczqShengPfUI.class, getSubModel(), Config.requestCode);
        bd_play_wfsmlayout = (LinearLayout) findViewById(R.id.bd_play_wfsmlayout);
        bd_play_wulayout = (LinearLayout) findViewById(R.id.bd_play_wulayout);
        bd_play_sanlayout = (LinearLayout) findViewById(R.id.bd_play_sanlayout);
        bd_play_wfsmImg = (ImageView) findViewById(R.id.bd_play_wfsmImg);
        bd_play_wuImg = (ImageView) findViewById(R.id.bd_play_wuImg);
        bd_play_sanImg = (ImageView) findViewById(R.id.bd_play_sanImg);

    }

    /**
     * Takes a View to match the signature Android needs for a handler named in a layout onClick
     * attribute; nothing in this class registers it. A section that is INVISIBLE matches neither
     * branch, so the click does nothing.
     */
    public void bd_play_wfsm_Click(View target) {
        if (bd_play_wfsmlayout.getVisibility() == View.GONE) {
            bd_play_wfsmlayout.setVisibility(View.VISIBLE);
            bd_play_wfsmImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
        } else if (bd_play_wfsmlayout.getVisibility() == View.VISIBLE) {
            bd_play_wfsmlayout.setVisibility(View.GONE);
            bd_play_wfsmImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
        }
    }

    public void bd_play_wu_Click(View target) {
        if (bd_play_wulayout.getVisibility() == View.GONE) {
            bd_play_wulayout.setVisibility(View.VISIBLE);
            bd_play_wuImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
        } else if (bd_play_wulayout.getVisibility() == View.VISIBLE) {
            bd_play_wulayout.setVisibility(View.GONE);
            bd_play_wuImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
        }
    }

    public void bd_play_san_Click(View target) {
        if (bd_play_sanlayout.getVisibility() == View.GONE) {
            bd_play_sanlayout.setVisibility(View.VISIBLE);
            bd_play_sanImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
        } else if (bd_play_sanlayout.getVisibility() == View.VISIBLE) {
            bd_play_sanlayout.setVisibility(View.GONE);
            bd_play_sanImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
        }
    }

    private void setClickListener() {
        // setOnClickListener replaces any earlier listener on flashBtn with one that resets every
        // section to collapsed, whatever its current state.
        back.flashBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                bd_play_wfsmlayout.setVisibility(View.GONE);
                bd_play_wfsmImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));

                bd_play_wulayout.setVisibility(View.GONE);
                bd_play_wuImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));

                bd_play_sanlayout.setVisibility(View.GONE);
                bd_play_sanImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
            }
        });

    }

    /**
     * Returns the Config.requestCode string extra of the launching intent, or null when the intent
     * has no such extra.
     */
    private String getSubModel() {
        Intent mIntent = getIntent();
        if (mIntent.getStringExtra(Config.requestCode) != null) {
            return mIntent.getStringExtra(Config.requestCode);
        } else {
            return null;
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
