/*
 * Result screen for a password reset, driven by the "result" and "account" intent extras. A result
 * of "9999" shows the failure icon and text, and its button reopens ForgetPasswordUI with the
 * account prefilled. Any other value, including a missing extra, shows success with the account
 * name, and its button only closes this screen. The back key goes to the login screen.
 */
package com.cysabex.widget.user.ui.forgetpassword;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.widget.user.AppResources.DrawableRes;
import com.cysabex.widget.user.AppResources.IdRes;
import com.cysabex.widget.user.AppResources.LayoutRes;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;

public class ResetPasswordResult extends BaseUI {

    private TextView resultIcon;
    private TextView result;
    private Button resultNext;
    private RelativeLayout tvBack;
    /**
     * On retry this is passed on as the "userName" extra, which ForgetPasswordUI uses to prefill
     * its account field.
     */
    public String account;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.reset_password_result);
        resultIcon = (TextView) findViewById(IdRes.result_icon);
        result = (TextView) findViewById(IdRes.tv_result);
        resultNext = (Button) findViewById(IdRes.btn_result_next);
        tvBack = (RelativeLayout) findViewById(IdRes.back_layout);
        tvBack.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        init();
    }

    private void init() {
        Intent intent = getIntent();
        String result = intent.getStringExtra("result");
        account = intent.getStringExtra("account");
        // Only the exact string "9999" counts as failure; every other value takes the success
        // branch.
        if ("9999".equals(result)) {
            resultIcon.setBackgroundResource(DrawableRes.ic_reset_fail);
            this.result.setText("重置密码失败");
            this.resultNext.setText("稍后重试");
            this.resultNext.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("userName", account);
                    ActivityTool.forwardTarget(context, ForgetPasswordUI.class, intent);
                    // Finishing after forwarding replaces this screen with the recovery screen
                    // instead of stacking the two.
                    finish();
                }
            });
        } else {
            resultIcon.setBackgroundResource(DrawableRes.ic_reset_success);
            this.result.setText(account + ",恭喜您重置密码成功");
            this.resultNext.setText("立即登录");
            this.resultNext.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // This only closes the screen and returns to whatever started it; the login
                    // screen is opened only by the back key.
                    finish();
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the login screen instead of returning and consumes the key; this activity
        // is not finished here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityTool.forwardTarget(context, "uikey_user_login", 1, new String[][] { { "LOGIN_BET", "2" } });
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
