/*
 * Activity that shows a chart web page in a WebView and lets the page hand bets back to native
 * screens. onCreate reads the "url" extra, and initView adds qfrom=android, passes the URL through
 * HttpParamTool and strips sid. For a logged-in user it then sets a cookiesid session cookie on a
 * fixed host list before loading the page. Links to app hosts, as decided by isAppHost, stay in
 * this WebView; other links open outside. The page talks back through two JavaScript bridges:
 * "ZstBet" turns bet JSON into an SzcBetItemBean and opens the matching lottery bet screen, and
 * "androidObject" closes the Activity with RESULT_OK.
 */
package com.cysabex.widget.bettrend;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betszc.control.ui.dlt.DltCenterUI;
import com.cysabex.widget.betszc.control.ui.fc3d.Fc3dCenterUI;
import com.cysabex.widget.betszc.control.ui.ssq.SsqCenterUI;
import com.velteren.bet.domain.SzcBetItemBean;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.member.util.UserTool;
import com.alibaba.fastjson.JSONObject;

import java.util.Locale;

/**
 * 描述：公共h5页面
 */
public class TrendCommonH5UI extends BaseUI {
    /** 提示框*/
    private View pb_loading;
    /** webView容器*/
    protected WebView webView;
    public Handler mHandler;

    /**
     * The launching intent must carry a "url" string extra. Without it this field stays null and
     * url.trim() in initView throws.
     */
    private String url;
    protected int num = 0;

    /**
     * The processed load URL with its sid parameter removed. It is set only when loadUrl is an
     * http or https URL, and this is the URL actually loaded.
     */
    protected String lastUrl;
    protected String loadUrl;

    /**
     * getIntentParam must run before initView, because initView reads the url field.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.trend_common_ui);
        getIntentParam();
        initView("", url);
    }

    /**
     * 获取传递数据
     */
    private void getIntentParam() {
        url = getIntent().getStringExtra("url");
    }

    /**
     * JavaScript must be on for the ZstBet and androidObject bridges to be callable. LOAD_NO_CACHE
     * makes each visit fetch the page again from the network.
     */
    public void setWebviewAttributes() {
        /** 设置webview属性*/
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不加载缓存内容
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        // 设置是否启动密码存储
        webSettings.setSavePassword(false);
    }

    /**
     * 初始化界面
     *
     * @param title
     */
    protected void initView(String title, String url) {
        // The views are looked up first because setWebviewAttributes and the bridges below need
        // webView to be set.
        webView = (WebView) findViewById(R.id.uservipwebView);
        pb_loading = findViewById(R.id.pb_loading);
        setWebviewAttributes();
        mHandler = new Handler();
        webView.addJavascriptInterface(new TrendAndroidJS(), "ZstBet");
        webView.addJavascriptInterface(new AndroidJsObject(), "androidObject");
        webView.requestFocus();

        // The URL is trimmed, gets qfrom=android, and then passes through
        // HttpParamTool.getResultUrl with 0 before anything is loaded.
        loadUrl = HttpParamTool.addParamToUrl(url.trim(), "qfrom", "android");
        loadUrl = HttpParamTool.getResultUrl(loadUrl, 0);
        // This replaces MyWebViewClient.onPageFinished with an empty method. The onPageStarted and
        // shouldOverrideUrlLoading behaviour it inherits still applies.
        webView.setWebViewClient(new MyWebViewClient() {
            public void onPageFinished(WebView view, String url) {
            }
        });
        webView.setWebChromeClient(new MyWebChromeClient() {
            // At 100 the progress bar is hidden and the page shown after a 50 ms delay. The GONE
            // check makes the swap to the loading state happen once per load rather than on every
            // progress tick.
            public void onProgressChanged(final WebView view, int newProgress) {
                // 加载完成后延时隐藏进度条并显示页面，加载中则显示进度条并隐藏页面
                if (view != null) {
                    if (newProgress == 100) {
                        pb_loading.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pb_loading.setVisibility(View.GONE);
                                view.setVisibility(View.VISIBLE);
                            }
                        }, 50);
                    } else {
                        if (pb_loading.getVisibility() == View.GONE) {
                            pb_loading.setVisibility(View.VISIBLE);
                            view.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        });
        // URLUtil.isNetworkUrl accepts only http and https. For any other value nothing is loaded
        // and lastUrl stays null.
        if (URLUtil.isNetworkUrl(loadUrl)) {
            lastUrl = loadUrl;
            // The page is loaded without sid. When the user is logged in, the session id goes to
            // the server as the cookiesid cookie set in synCookies instead.
            lastUrl = HttpParamTool.removeParam(lastUrl, "sid=");
            DebugLog.logInfo("--lastUrl:" + lastUrl);
            synCookies(lastUrl);
        }
    }

    /**
     * The order matters: createInstance must come before CookieSyncManager.getInstance, and sync
     * runs before loadUrl so the page request carries the new cookies. removeAllCookie clears
     * every cookie in the WebView's store, not only those for this host.
     */
    public void synCookies(String url) {
        CookieSyncManager.createInstance(context);
        CookieManager cm = CookieManager.getInstance();
        cm.setAcceptCookie(true);
        cm.removeAllCookie();
        setCydatixCookie(cm, url);
        CookieSyncManager.getInstance().sync();
        webView.loadUrl(url);
    }

    /**
     * Does nothing unless the user is logged in and has a non-null session id. It then sets
     * cookiesid on the fixed host list, and also on the page URL itself when isAppHost accepts it.
     */
    public void setCydatixCookie(CookieManager cm, String url) {
        if (UserTool.isLogin()) {
            if (StringTool.isNotNull(AppData.userData.getSessionId())) {
                cm.setCookie("lottery.example", "cookiesid=" + AppData.userData.getSessionId());
                cm.setCookie(".lottery.example", "cookiesid=" + AppData.userData.getSessionId());
                cm.setCookie("sina.cn", "cookiesid=" + AppData.userData.getSessionId());
                cm.setCookie(".sina.cn", "cookiesid=" + AppData.userData.getSessionId());
                cm.setCookie(".lottery-partner.example", "cookiesid=" + AppData.userData.getSessionId());
                if (isAppHost(url)) {
                    cm.setCookie(url, "cookiesid=" + AppData.userData.getSessionId());
                }
            }
        }
    }

    /**
     * A URL counts as an app host when its lower-cased host equals the host of S_urlCydatix or
     * S_serverURL, or equals or is a dot-separated subdomain of one of three fixed domains. The
     * leading dot in each endsWith test means a host that only shares the text suffix, without the
     * dot boundary, does not match. A null URL or a URL with no host returns false.
     */
    private static boolean isAppHost(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        for (String base : new String[]{AcpConfig.S_urlCydatix, AcpConfig.S_serverURL}) {
            String baseHost = base == null ? null : Uri.parse(base).getHost();
            if (baseHost != null && host.equalsIgnoreCase(baseHost)) {
                return true;
            }
        }
        return host.equals("lottery.example") || host.endsWith(".lottery.example")
                || host.equals("sina.cn") || host.endsWith(".sina.cn")
                || host.equals("lottery-partner.example") || host.endsWith(".lottery-partner.example");
    }

    public class MyWebViewClient extends WebViewClient {

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            removeAccessibility();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // 只在本页内打开应用自己的页面,其他网站交给浏览器
                if (isAppHost(url)) {
                    webView.loadUrl(url);
                } else {
                    ActivityTool.toOutUrl(context, url);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
    }

    /**
     * removeJavascriptInterface exists only from API 11 (Honeycomb), which is why the call is
     * guarded by the SDK check.
     */
    public void removeAccessibility() {
        //sdk版本为3.0及以上时，去除系统导致的默认accessibility选项
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
    }

    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("");
            builder.setMessage(message);
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            });
            builder.setCancelable(false);
            builder.create();
            builder.show();
            return true;
        }

    }

    /**
     * The three bet methods differ only in the Activity they open, and each passes the bean under
     * the extra key "szgpcBetItemBean". Empty content shows a toast, and a null bean from
     * paraseString opens nothing.
     */
    public class TrendAndroidJS {
        @JavascriptInterface
        public void ssqBet(String content) {
            if (StringTool.isNull(content)) {
                UiTool.DisplayToast(context, "传递数据不能为空");
            } else {
                SzcBetItemBean szcBetItemBean = paraseString(content);
                if (null != szcBetItemBean) {
                    ActivityTool.forwardTarget(context, SsqCenterUI.class, "szgpcBetItemBean", szcBetItemBean);
                }
            }
        }

        @JavascriptInterface
        public void dltBet(String content) {
            if (StringTool.isNull(content)) {
                UiTool.DisplayToast(context, "传递数据不能为空");
            } else {
                SzcBetItemBean szcBetItemBean = paraseString(content);
                if (null != szcBetItemBean) {
                    ActivityTool.forwardTarget(context, DltCenterUI.class, "szgpcBetItemBean", szcBetItemBean);
                }
            }
        }

        @JavascriptInterface
        public void fc3dBet(String content) {
            if (StringTool.isNull(content)) {
                UiTool.DisplayToast(context, "传递数据不能为空");
            } else {
                SzcBetItemBean szcBetItemBean = paraseString(content);
                if (null != szcBetItemBean) {
                    ActivityTool.forwardTarget(context, Fc3dCenterUI.class, "szgpcBetItemBean", szcBetItemBean);
                }
            }
        }

        @JavascriptInterface
        public void backToZstIndex() {
            finish();
        }

        /**
         * 解析JS协议数据
         *
         * @param content json字符串
         * @return SzcBetItemBean对象
         */
        private SzcBetItemBean paraseString(String content) {
            SzcBetItemBean szcBetItemBean = null;
            JSONObject jsonObject = JSONObject.parseObject(content);

            String gameId = "";
            String playType = "";
            String ct = "";//详情内容

            try {
                gameId = jsonObject.getString("gameId");
                playType = jsonObject.getString("pti");
                ct = jsonObject.getString("ct");
            } catch (Exception e) {
            }

            // gameId and pti are both required, but ct may be missing or empty.
            if (StringTool.isNull(gameId) || StringTool.isNull(playType)) {
                UiTool.DisplayToast(context, "玩法id或玩法类型不能为空");
            } else {
                szcBetItemBean = new SzcBetItemBean();
                szcBetItemBean.lotteryId = gameId;
                szcBetItemBean.playType = playType;
                String betStr = playType + "%" + ct;
                szcBetItemBean.betContent = betStr;
            }
            return szcBetItemBean;
        }
    }

    public class AndroidJsObject {
        @JavascriptInterface
        public void closeReportView() {
            // Bridge methods are called off the UI thread, so closing is posted to the UI thread.
            // RESULT_OK tells the caller the page asked to close.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DebugLog.logInfo("closeReportView() 方法被执行");
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            });
        }
    }
}
