/*
 * Shows a help page of seven collapsible sections, each a LinearLayout paired with an ImageView
 * arrow. Each public click method toggles its own section and swaps the arrow between shanglalogo
 * (open) and xialalogo (closed). The back control's flash button collapses every section at once.
 * The back control is bound to SsqCenterUI with a value taken from the launching Intent, and the
 * hardware back key simply finishes this screen.
 */
package com.garreno.android.ui.bet.ssq;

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

/**
 * @Description: 玩法介绍界面
 */
public class SsqPlayInfoUI extends Activity {

    /** 返回控件 */
    private BackControl back;
    
    /** 玩法说明控件 */
    private LinearLayout wfsmLayout,bzLayout,dtLayout,jxLayout,hmLayout,bsLayout,zhLayout;
    
    /** 玩法说明控件图标 */
    private ImageView wfsmImg,bzImg,dtImg,jxImg,hmImg,bsImg,zhImg;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ssq_playinfo);
        // initView must run before setClickListener, because the listener is attached to the back
        // field that initView assigns.
        initView();
        setClickListener();
    }
    
    private void initView(){
        back = (BackControl) findViewById(R.id.ssqplayinfo_back);
        // The value passed on comes from this screen's own Intent and is keyed by
        // Config.requestCode. getSubModel returns null when the extra was not supplied.
        back.bindLinearLayout(this, SsqCenterUI.class, getSubModel(), Config.requestCode);
        wfsmLayout = (LinearLayout) findViewById(R.id.ssqplay_wfsmlayout);
        bzLayout = (LinearLayout) findViewById(R.id.ssqplay_bzlayout);
        dtLayout = (LinearLayout) findViewById(R.id.ssqplay_dtlayout);
        jxLayout = (LinearLayout) findViewById(R.id.ssqplay_jxlayout);
        hmLayout = (LinearLayout) findViewById(R.id.ssqplay_hmlayout);
        bsLayout = (LinearLayout) findViewById(R.id.ssqplay_bslayout);
        zhLayout = (LinearLayout) findViewById(R.id.ssqplay_zhlayout);
        wfsmImg = (ImageView) findViewById(R.id.ssqplay_wfsmImg);
        bzImg = (ImageView) findViewById(R.id.ssqplay_bzImg);
        dtImg = (ImageView) findViewById(R.id.ssqplay_dtImg);
        jxImg = (ImageView) findViewById(R.id.ssqplay_jxImg);
        hmImg = (ImageView) findViewById(R.id.ssqplay_hmImg);
        bsImg = (ImageView) findViewById(R.id.ssqplay_bsImg);
        zhImg = (ImageView) findViewById(R.id.ssqplay_zhImg);
    }
   
    /**
     * 设置监听事件
     */
    private void setClickListener(){
        // Resets the page to its all-collapsed state. Every one of the seven sections is set to
        // GONE and its arrow to xialalogo, whatever state each was in before.
        back.flashBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wfsmLayout.setVisibility(View.GONE);
                wfsmImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
                
                bzLayout.setVisibility(View.GONE);
                bzImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
                
                dtLayout.setVisibility(View.GONE);
                dtImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
                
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
     * 传递上级参数
     * @return
     */
    private String getSubModel(){
        Intent intent = getIntent();
        // getStringExtra returns null when no extra with this key was put on the Intent.
        return intent.getStringExtra(Config.requestCode);
    }
   /**
    * 玩法说明
    * @param view
    */
    public void ssqplay_wfsm_Click(View view) {
        // These click methods are public, return void and take a single View, which is the
        // signature Android needs for a layout onClick attribute. Only GONE and VISIBLE are
        // handled; a section left INVISIBLE matches neither branch, so clicking it changes
        // nothing.
        if (wfsmLayout.getVisibility() == View.GONE) {
            wfsmLayout.setVisibility(View.VISIBLE);
            wfsmImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
        } else if (wfsmLayout.getVisibility() == View.VISIBLE) {
            wfsmLayout.setVisibility(View.GONE);
            wfsmImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
        }
    }
    
    /**
     * 选号_标准
     * @param view
     */
    public void ssqplay_bz_Click(View view) {
        // Works the same way as the other section toggles: GONE opens the section with the
        // shanglalogo arrow, and VISIBLE closes it with xialalogo.
        if (bzLayout.getVisibility() == View.GONE) {
            bzLayout.setVisibility(View.VISIBLE);
            bzImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
        } else if (bzLayout.getVisibility() == View.VISIBLE) {
            bzLayout.setVisibility(View.GONE);
            bzImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
        }
    }
    
    /**
     * 选号_胆拖
     * @param view
     */
    public void ssqplay_dt_Click(View view) {
        // The dtLayout toggle follows the same two-state pattern, driven only by dtLayout's
        // current visibility.
        if (dtLayout.getVisibility() == View.GONE) {
            dtLayout.setVisibility(View.VISIBLE);
            dtImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
        } else if (dtLayout.getVisibility() == View.VISIBLE) {
            dtLayout.setVisibility(View.GONE);
            dtImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
        }
    }
    
    /**
     * 选号_机选
     * @param view
     */
    public void ssqplay_jx_Click(View view) {
        // The jxLayout toggle follows the same pattern and leaves the other sections untouched, so
        // several sections can be open together.
        if (jxLayout.getVisibility() == View.GONE) {
            jxLayout.setVisibility(View.VISIBLE);
            jxImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
        } else if (jxLayout.getVisibility() == View.VISIBLE) {
            jxLayout.setVisibility(View.GONE);
            jxImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
        }
    }
    
    /**
     * 展开或收起 hm 说明
     * @param view
     */
    public void ssqplay_hm_Click(View view) {
        // Reads hmLayout's current visibility and flips it, keeping hmImg in step with the new
        // state.
        if (hmLayout.getVisibility() == View.GONE) {
            hmLayout.setVisibility(View.VISIBLE);
            hmImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
        } else if (hmLayout.getVisibility() == View.VISIBLE) {
            hmLayout.setVisibility(View.GONE);
            hmImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
        }
    }
    
    /**
     * 选号_倍数
     * @param view
     */
    public void ssqplay_bs_Click(View view) {
        // The bsLayout toggle follows the same pattern. Only the flash button collapses all
        // sections together.
        if (bsLayout.getVisibility() == View.GONE) {
            bsLayout.setVisibility(View.VISIBLE);
            bsImg.setImageDrawable(getResources().getDrawable(R.drawable.shanglalogo));
        } else if (bsLayout.getVisibility() == View.VISIBLE) {
            bsLayout.setVisibility(View.GONE);
            bsImg.setImageDrawable(getResources().getDrawable(R.drawable.xialalogo));
        }
    }
    
    /**
     * 选号_追号
     * @param view
     */
    public void ssqplay_zh_Click(View view) {
        // The zhLayout toggle follows the same pattern, with zhImg kept in step with zhLayout.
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
        boolean result = false;
        // The back key closes this Activity directly and returns true, so the superclass never
        // handles it. Every other key goes to the default handling, and its result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
