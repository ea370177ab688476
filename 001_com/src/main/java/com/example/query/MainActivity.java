/*
 * Host activity for the query screens. On start it records the screen metrics in AcpConfig and
 * wires one button to open UserQueryUI. The button works only once AppData.userData holds a
 * session id. loginHandler sets that user data when a reply with netFlag 1 arrives and saves the
 * current bet time. The back key ends the whole process.
 */
package com.example.query;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.cysabex.widget.query.R;
import com.cysabex.widget.query.control.dialog.VerifyPasswordTool;
import com.cysabex.widget.query.ui.querylist.UserQueryUI;
import com.ryg.dynamicload.DLBasePluginFragmentActivity;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.xml.BaseNetHandler;
import com.velteren.member.domain.LoginBean;

public class MainActivity extends DLBasePluginFragmentActivity {

    protected FragmentManager fragmentManager;

    public Context getContext() {
        return this;
    }

    // 初始化屏幕信息
    public static void initScrParams(Activity context) {
        // Fills AcpConfig's static screen width and height in pixels and the density in dpi.
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        AcpConfig.S_scrWidth = dm.widthPixels;
        AcpConfig.S_scrHeight = dm.heightPixels;
        AcpConfig.S_scrDensity = dm.densityDpi;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.test);
        initScrParams(this);

        startLogin();

        findViewById(R.id.gcxq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a user carrying a session id, the click does nothing.
                if (null != AppData.userData && null != AppData.userData.getSessionId()) {
                    ActivityTool.forwardTarget((Activity) getContext(),
                            UserQueryUI.class);
                }
            }
        });

    }

    public void startLogin() {
    }

    public BaseNetHandler loginHandler = new BaseNetHandler(this) {
        public void handleFirst() {
        }

        public void handleBean(int netFlag, BaseBean dataBean) {
            switch (netFlag) {
                case 1:
                    // Stores the parsed LoginBean globally; this is what enables the button above.
                    AppData.userData = (LoginBean) dataBean;
                    // 保存当前下注时间
                    VerifyPasswordTool.saveCurBetTime(MainActivity.this);
                    break;

                default:
                    break;
            }
        }

    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();

            // Ends the process after finish, so no other activity or in-memory state of the app
            // survives.
            System.exit(0); //直接退出应用程序
        }
        // Every key, back included, is reported as not handled.
        return false;
    }


}
