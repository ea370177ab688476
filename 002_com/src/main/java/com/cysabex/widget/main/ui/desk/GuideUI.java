package com.cysabex.widget.main.ui.desk;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cysabex.main.R;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.SharedDataTool;
import com.velteren.common.util.StringTool;

public class GuideUI extends BaseUI {
    private WebView mWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.cydatix_lottery_guide_view);

        // 加载本地引导页
        mWebView = (WebView)findViewById(R.id.guideWebView);
        WebSettings websettings = mWebView.getSettings();
        websettings.setJavaScriptEnabled(true);
        mWebView.loadUrl("file:///android_asset/acploading/index.html");

        mWebView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if(url.startsWith("objc://loading")){
                    String strLockPwd = SharedDataTool.getSharedData(context, "lock_pwd");
                    if(StringTool.isNotNull(strLockPwd)){
                        try {
                            // The lock screen class is resolved by name at runtime. If it cannot
                            // be found, the trace is printed and the guide still finishes without
                            // opening anything.
                            getContext().startActivity(new Intent(context, Class.forName("com.cysabex.widget.security.DetectLockPatternUI")));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }else
                        ActivityTool.forwardTarget(context, PlatformDesktopUI.class);
                    // Runs after either branch, so the guide is never left on the back stack once
                    // loading is signalled.
                    finish();
                }

                return true;
            }
        });
    }

}
