/*
 * Opens the weibo authorization page in a WebView, and when the authorization callback brings this
 * activity back through onNewIntent, takes the user ID from it and asks the server for a weibo
 * login. An ok response stores the login data in AppData.userData, saves the account name locally
 * and moves to the desktop screen; a fail response shows a network error; a bind response opens
 * LoginWeiboBindUI with the userId and closes this screen. The OAuthBean created in initView is
 * reused in onNewIntent, so the callback depends on that instance.
 */
package com.garreno.android.ui.user.operator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.cysabex.basedata.BaseBean;
import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.AppData;
import com.garreno.android.data.user.operator.OAuthBean;
import com.garreno.android.data.user.operator.UserInfoBean;
import com.garreno.android.data.user.operator.WeiboBean;
import com.garreno.android.handler.BaseNetHandler;
import com.garreno.android.sqldb.UserDataManage;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.xmlparser.user.operator.WeiboParser;
import com.garreno.android.ui.DesktopUI;

/**
 * 微博登陆
 */

public class LoginWeiboUI extends Activity
{

    /**
     * Created in initView and read again in onNewIntent to turn the callback intent into user
     * data.
     */
    private OAuthBean oauth;
    private UserInfoBean userInfo = null;
    private WeiboBean wbBean;
    private String userId;

    // 内容显示
    private WebView wv;
    private ProgressBar progressWeibo;
    // 当前Activity
    private Activity context;

    /**
     * 页面创建
     */
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.loginweibo);
        // 初始化配置控件
        context = this;
        initView();
    }

    /**
     * 初始化和配置控件
     */
    private void initView()
    {
        progressWeibo = (ProgressBar)findViewById(R.id.progressBarLayout);
        progressWeibo.setVisibility(View.INVISIBLE);// 第一次进来,加载圈圈不显示
        // 获取授权地址
        oauth = new OAuthBean();
        String autoUri = oauth.RequestAccessToken();
        // 注册窗口,加入数据源
        wv = (WebView)findViewById(R.id.webview);// 获取窗口
        // Script is enabled because the authorization page uses JavaScript.
        wv.getSettings().setJavaScriptEnabled(true);// html用到了JavaScript
        wv.requestFocus();
        // A null authorization address makes toString() throw, which is caught here: a network
        // error toast is shown and LoginUI is opened instead.
        try {
            wv.loadUrl(autoUri.toString());// 显示在窗口上
        } catch (NullPointerException e) {
            Tool.DisplayToast(context, context.getString(R.string.NET_ERROR));
            Tool.forwardTarget(context, LoginUI.class);
        }
    }

    /**
     * 授权回调再次启动本页面时调用
     */
    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        userInfo = new UserInfoBean();
        try {// 获取授权返回的用户信息
            // The new UserInfoBean above is replaced by what GetAccessToken returns.
            userInfo = oauth.GetAccessToken(intent);
            userId = userInfo.getUserId();
            startWeiboInfo(userId);
        } catch (NullPointerException e) {
            Tool.DisplayToast(context, context.getString(R.string.onewintent));
        }
    }

    /**
     * 调用微博登陆编码，微博登陆数据
     */
    private void startWeiboInfo(String userId)
    {
        progressWeibo.setVisibility(View.VISIBLE);
        // Only the weibo user ID goes into this URL, unlike the bind screen, which adds account
        // and password.
        String url = WeiboBean.getWeiBoURL(userId);
        // 微薄解析类
        WeiboParser buytginfoXmlHandler = new WeiboParser();
        Net weiboNet = new Net(this, url, buytginfoXmlHandler, weiboHandler, 1112);
        weiboNet.start();
    }

    /**
     * 微博登陆
     */
    private Handler weiboHandler = new BaseNetHandler(this)
    {

        @Override
        public void handleFirst()
        {
            progressWeibo.setVisibility(View.GONE);
        }

        @Override
        public void handleBean(int returnCode, BaseBean baseBean)
        {
            switch (returnCode) {
            // 1112 matches the request code passed in startWeiboInfo.
            case 1112:
                wbBean = (WeiboBean)baseBean;
                weBeanResult();
                break;
            }
        }
    };

    /**
     * 微博登录结果
     */
    private void weBeanResult()
    {
        // A null bean shows nothing here, and any response code other than ok, fail or weibobind
        // is ignored.
        if (wbBean != null) {
            String respCode = wbBean.getLoginBean().getRespCode();
            if (respCode.equalsIgnoreCase(Config.respCode_ok)) {
                // 显示登录数据
                loginResult();
            } else if (respCode.equalsIgnoreCase(Config.respCode_fail)) {
                Tool.DisplayToast(this, this.getString(R.string.NET_ERROR));
            } else if (respCode.equalsIgnoreCase(Config.respCode_weibobind)) {// 首次登录,需要绑定账号
                // Passes userId under the "userId" extra that LoginWeiboBindUI reads in onCreate;
                // finish() closes this screen so it is not returned to.
                Tool.forwardTarget(context, userId, "userId", LoginWeiboBindUI.class);
                finish();
            }
        }
    }

    /**
     * 处理登录的得到的数据
     */
    private void loginResult()
    {
        // Login data goes to the shared AppData.userData, and its account name is saved with fixed
        // values "", "0", "0".
        AppData.userData = wbBean.getLoginBean();
        // 将用户名存储到本地数据库
        UserDataManage userDataManage = new UserDataManage(context);
        userDataManage.saveUserData(AppData.userData.getAccount(), "", "0", "0");
        // 跳到主页面
        Tool.forwardTarget(context, DesktopUI.GC);
    }
}
