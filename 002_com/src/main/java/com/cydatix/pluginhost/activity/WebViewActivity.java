/*
 * Loads a URL taken from the starting Intent into a WebView inside a swipe-to-refresh layout, and
 * routes every in-page navigation through analyzeUrl. http/https URLs and
 * URI_SCHEME_NATIVE_WEBVIEW URLs are loaded back into the same WebView. URI_SCHEME_NATIVE URLs
 * open a plugin activity through DLPluginManager, using the query parameters pluginKey, uiKey and
 * intent, and then close this activity. Anything else, or a failed plugin launch, loads the error
 * page read from HostConfig. Page load progress drives the refresh spinner, and Back walks the
 * WebView history before leaving.
 */
package com.cydatix.pluginhost.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cysabex.main.R;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.http.HttpParamTool;
import com.cydatix.pluginhost.config.HostConfig;
import com.ryg.dynamicload.internal.DLIntent;
import com.ryg.dynamicload.internal.DLPluginManager;
import com.ryg.dynamicload.internal.DLPluginPackage;
import com.ryg.utils.DLUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1. 通用web页面加载，设置通用click事件(拦截url)
 * 2. 支持webview 插件加载
 */
public class WebViewActivity extends Activity {

    /**
     * defaultUrl 加载出错，或者拦截url没有拦截到，就会直接加载默认页面 Url
     */
    private String defaultUrl = "";

    /**
     * Intent extra keys a caller uses to pass the URL, the title text and whether the title bar is
     * shown.
     */
    public static final String INTENT_KEY_URL = "intent_key_URL";
    public static final String INTENT_KEY_TITLENAME = "intent_key_titlename";
    public static final String INTENT_KEY_ISSHOW_TITLE = "intent_key_isshow_title";
    public static final String INTENT_KEY_WEBINVOKE = "intent_key_webinvoke";

    /**
     * Raw URL from the Intent; getIntents must set it before initUrlAndSwipe calls trim on it.
     */
    private String url;
    private String titleName;
    private boolean isShowTitle = false;
    private SwipeRefreshLayout swipeLayout;
    /**
     * The URL actually loaded: the Intent URL with qfrom=android added and then passed through
     * HttpParamTool.getResultUrl.
     */
    protected String loadUrl;
    private WebView webView;
    private Activity context;
    /**
     * Copied to the swipe layout's enabled state in initUrlAndSwipe, so changing it later has no
     * effect on the current page.
     */
    protected boolean isCanFresh = true;
    private TextView titleTxt;
    /**
     * Callback that receives the picked file Uri in onActivityResult for request code 10; it is
     * cleared after each delivery.
     */
    private ValueCallback<Uri> mUploadMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.plug_webview_old);
        context = WebViewActivity.this;
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swip_container);
        webView = (WebView) this.findViewById(R.id.webView);
        //默认的错误加载页面
        defaultUrl = HostConfig.getProperty("h5ErrorPage");
        // Runs after defaultUrl is read, so URL interception can fall back to the error page from
        // the first load.
        initViews();
    }

    /**
     * Order matters: WebView settings and clients are set before any load, and the Intent is read
     * before the URL is built and loaded.
     */
    private void initViews(){
        setWebview();
        getIntents();
        initUrlAndSwipe();
    }

    private void initUrlAndSwipe(){

        loadUrl = HttpParamTool.addParamToUrl(url.trim(), "qfrom", "android");
        loadUrl.contains("/in-app/");
        loadUrl = HttpParamTool.getResultUrl(loadUrl, 0);
        DebugLog.logInfo("url:"+loadUrl);

        // Captured once, so a pull-to-refresh checks the first built URL rather than the page
        // currently shown.
        final String currentUrl = loadUrl;
        swipeLayout.setOnRefreshListener(
            new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // URLUtil.isNetworkUrl accepts only http/https, so the asset fallback page is
                    // never reloaded; message 0 just stops the spinner.
                    if(URLUtil.isNetworkUrl(currentUrl)) {
                        WebViewActivity.this.webView.reload();
                    }else {
                        handler.sendEmptyMessage(0);
                    }
                }
            }
        );
        swipeLayout.setColorSchemeColors(0xff33b5e5, 0xff99cc00, 0xffff4444, 0xffffbb33
        );
        swipeLayout.setEnabled(isCanFresh);

        webView.loadUrl(loadUrl);
    }

    /**
     * The title bar stays hidden unless INTENT_KEY_ISSHOW_TITLE is true.
     */
    private void getIntents(){
        Intent intent = getIntent();
        url = intent.getStringExtra(INTENT_KEY_URL);
        //是否显示自定的标题
        isShowTitle = intent.getBooleanExtra(
                INTENT_KEY_ISSHOW_TITLE, false);
        if(isShowTitle) {
            titleName = intent.getStringExtra(INTENT_KEY_TITLENAME);
            setTitleName(titleName);
        }
        if(StringTool.isNull(url)){
            // Fallback used when StringTool.isNull reports no URL in the Intent.
            url = "file:///android_asset/webviewtest.html";
        }

    }

    /**
     * Makes the title bar visible and sets the text only for a non-empty name; the back button
     * always finishes the activity.
     */
    private void setTitleName(String titleName){
        findViewById(R.id.linearTitle).setVisibility(View.VISIBLE);
        titleTxt = (TextView)findViewById(R.id.txtTitle);
        if(titleName != null && !titleName.equals("")){
            this.titleName = titleName;
            if (titleTxt != null) {
                titleTxt.setText(titleName);
            } else {
                titleTxt.setText(getString(R.string.app_name));
            }
        }

        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    
    public void setWebview(){
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // LOAD_NO_CACHE sends every load and reload to the network instead of the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setAllowFileAccess(true);

        /** h5页面跳转 */
        webView.setWebViewClient(new UrlClient());
        /** 拦截JS方式跳转, js alert 等自带功能 */
        webView.setWebChromeClient(new ChromeClient());

    }

    /**
     * Returns true for every URL, so the WebView never navigates on its own; any page change
     * happens only through the loadUrl calls in analyzeUrl and its helpers, and an empty URL is
     * dropped.
     */
    final class UrlClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            analyzeUrl(view, url);
            return true;
        }
    }

    final class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At 100 the spinner stops; any lower value turns it on if it is not already showing,
            // so one page load shows one continuous refresh.
            if (newProgress == 100) {
                swipeLayout.setRefreshing(false);
            }else {
                if(!swipeLayout.isRefreshing()){
                    swipeLayout.setRefreshing(true);
                }

            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        // 覆写此方法使安卓支持js的弹出框
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final android.webkit.JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("");
            builder.setMessage(message);
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 belongs to the file chooser; a cancelled pick or missing data delivers
        // null, so the page's pending request still gets an answer.
        if (requestCode == 10) {
            if (null == mUploadMessage) return;
            try {
                Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                mUploadMessage.onReceiveValue(result);
            }catch (Exception e){
                e.printStackTrace();
            }
            mUploadMessage = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back goes to the previous WebView page while history exists; only with no history does
        // the default handling run.
        if(keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()){
            webView.goBack();
        }else {
            result =  super.onKeyDown(keyCode, event);
        }
        return result;
    }

    private void analyzeUrl(WebView view, String url){

        if(url == null || url.equals("")){
            return;
        }
        if(url.startsWith(URI_SCHEME_HTML) || url.startsWith("https://")){
            handleHttp(view, url);
        }else if(url.startsWith(URI_SCHEME_NATIVE_WEBVIEW)){
            view.loadUrl(url);
        }else if(url.startsWith(URI_SCHEME_NATIVE)){
            handleNative(view, url);
        }else {
            view.loadUrl(defaultUrl);
        }
    }

    private void handleHttp(WebView view, String url){
        view.loadUrl(url);
    }

    /**
     * Any exception from parsing or from the plugin launch, including the IllegalArgumentException
     * for a blank or unknown pluginKey, is caught here and replaced by the error page.
     */
    private void handleNative(WebView view, String url){
        try{
            Uri uri = Uri.parse(url);
            final String pluginKey = uri.getQueryParameter(URI_PLUGINKEY);
            final String uiKey = uri.getQueryParameter(URI_UIKEY);
            final String intentString = uri.getQueryParameter(URI_INTENT);
            System.out.println("pluginKey==" + pluginKey+"....uiKey==" + uiKey+"....intentString==" + intentString);
            startPlugActivityByPluginKey(pluginKey, uiKey, intentString);
        }catch (Exception e){
            e.printStackTrace();
            view.loadUrl(defaultUrl);
        }
    }

    /**
     * 根据pluginKey 打开对应的plugin
     * @param pluginKey pkey
     */
    private void startPlugActivityByPluginKey(String pluginKey, String uiKey, String intentString) {
        DLPluginManager pluginManager = DLPluginManager.getInstance(context);
        // Both checks throw so that handleNative's catch can switch to the error page instead of
        // starting nothing.
        if (DLUtils.isBlank(pluginKey)) {
            throw new IllegalArgumentException("pluginKey为空");
        }
        DLPluginPackage dlPluginPackage = pluginManager.getDLPluginPackageByPluginKey(pluginKey);
        if (dlPluginPackage == null) {
            throw new IllegalArgumentException("pluginKey" + pluginKey + "...没有对应的.pluginPackage");
        }
        DLIntent dlIntent = new DLIntent(dlPluginPackage.packageName);

        if (!DLUtils.isBlank(uiKey)) {
            dlIntent.setUiKey(uiKey);
        }
        if (!DLUtils.isBlank(intentString)) {
            try {
                JSONObject jsonObject = new JSONObject(intentString);
                // Every top-level JSON key becomes a String extra through optString, e.g. {"id":5}
                // gives extra "id" = "5"; invalid JSON is only logged and the plugin still starts
                // with no extras.
                Iterator it = jsonObject.keys();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    String value = jsonObject.optString(key, "");
                    dlIntent.putExtra(key, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Finishing right after the launch removes this WebView page from the back stack.
        pluginManager.startPlugActivityByPluginKey(context, pluginKey, dlIntent);
        finish();
    }


    /** 线程刷新,标题，刷新标志控制 */
    protected int  num = 0;
    /**
     * What 0 stops the spinner when a refresh cannot reload; what 1 repeats the progress rule
     * using num, where 100 means finished.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case 0:
                    if (swipeLayout != null){
                        swipeLayout.setRefreshing(false);
                    }
                    break;
                case 1:

                    if (num == 100){
                        swipeLayout.setRefreshing(false);
                    }else{
                        if (!swipeLayout.isRefreshing()){
                            swipeLayout.setRefreshing(true);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Prefixes tested by analyzeUrl; the two native prefixes differ in host, so neither can match
     * the other's URLs.
     */
    public final static String URI_SCHEME_NATIVE_WEBVIEW = "native://com.acpandroid.webview/";
    public final static String URI_SCHEME_NATIVE = "native://com.android.webview/";
    public final static String URI_SCHEME_HTML = "http://";
    /**
     * Query parameter names read by handleNative from native plugin URLs.
     */
    public final static String URI_INTENT = "intent";
    public final static String URI_PLUGINKEY = "pluginKey";
    public final static String URI_UIKEY = "uiKey";

}
