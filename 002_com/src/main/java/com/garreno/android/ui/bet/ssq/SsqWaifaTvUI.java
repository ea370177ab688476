/*
 * Shows the TV-mode rules text in a focusable TextView and routes remote-control keys. In
 * doKeyDown, a D-pad left press on the btnWaifa view moves focus to the first button of the array
 * supplied by BaseTvUI, and every other key is ignored. The back key switches the inherited main
 * back to its first tab when main is set, and otherwise falls through to default handling.
 */
package com.garreno.android.ui.bet.ssq;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.BaseTvUI;

/**
 * @Description: 双色球电视模式玩法界面
 */
public class SsqWaifaTvUI  extends BaseTvUI{
    
    private TextView content;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ssq_zxwf_tv);
        content = (TextView) findViewById(R.id.ssqwanfa);
        // The text view is made focusable so that D-pad navigation can reach it.
        Tool.setViewFocusable(content);
    }
    
    /**
     * 按键监听
     * 
     * @param ids
     * @param v
     * @param keyCode
     * @param event
     */
    @Override
    public void doKeyDown(Button[] ids, View v, int keyCode, KeyEvent event){
        int id = v.getId();
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (id == R.id.btnWaifa) {
                    // ids[0] must exist, because the array is indexed with no length check.
                    ids[0].requestFocus();
                }
                break;
            default:
                break;
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When main is null, the back key is not consumed here and reaches super.onKeyDown.
            if (main != null) {
                main.initTabView(main.tabClasses[0]);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
