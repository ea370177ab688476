/*
 * Lets a user whose weibo identity has no linked local account either register a new account (flag
 * NOT) or bind an existing one (flag YOU); flag decides which form sits in bindUserInfoLinear and
 * what the bind button does. Registration runs checkAccount and validate1, sends a request
 * answered in resgHandler, then on success calls login(), whose answer goes to loginHandler and
 * then loginResult. Binding runs checkAccount and validate2, sends a request answered in
 * weiboHandler, then weBeanResult and loginResult. The validators report a failure by writing
 * strmessage, which the caller shows as a toast. The weibo userId comes from the launching intent
 * and is used in both request URLs.
 */
package com.garreno.android.ui.user.operator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.cysabex.basedata.BaseBean;
import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.AppData;
import com.garreno.android.data.user.operator.LoginBean;
import com.garreno.android.data.user.operator.ResgBean;
import com.garreno.android.data.user.operator.WeiboBean;
import com.garreno.android.handler.BaseNetHandler;
import com.garreno.android.sqldb.UserDataManage;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.control.ControlFocusChangeControl;
import com.garreno.android.xmlparser.BeanParser;
import com.garreno.android.xmlparser.user.operator.LoginParser;
import com.garreno.android.xmlparser.user.operator.WeiboParser;
import com.garreno.android.ui.DesktopUI;

/**
 * 微博登陆 第一次登陆的时候,没有帐号的绑定
 */

public class LoginWeiboBindUI extends Activity
{

    /**
     * notAccountbtn and youAccountbtn switch the mode; bindBtn submits, and loadView changes its
     * label to match the mode.
     */
    private Button bindBtn, notAccountbtn, youAccountbtn;
    /**
     * bindUserInfoLinear holds one inflated form at a time; inner is the outer layout that gets
     * the touch listener and focus setup in initView.
     */
    private LinearLayout bindUserInfoLinear = null, inner;

    private LayoutInflater lf = null;
    private LinearLayout linear = null;
    /**
     * loadView rebinds these to the views of the current form; the YOU form only rebinds the first
     * two, and the other three are read only by weiboreg, which runs only when flag is NOT.
     */
    private EditText accountNameET, accountPwdET, nameET, cardIdET, mobilePhoneET;

    /**
     * account and pwd outlive weiboreg so login() can send the same values after registration
     * succeeds; strmessage holds the last validation message.
     */
    private String account, pwd, name, certNo, mobile, userId, strmessage;
    private WeiboBean wbBean;
    /**
     * Raw response of the registration request, set in resgHandler and read by resgResult.
     */
    private BaseBean resgBean;

    private ProgressBar progressWeibo;

    private Activity context;

    private final int YOU = 1, NOT = 0;
    /**
     * Starts as NOT to match the no-account form that initView inflates.
     */
    private int flag = NOT;

    /**
     * 创建成功
     */
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.loginweibobind);
        initView();
        setOnClickListener();
        // 获取微博返回数据,userId
        Intent intent = this.getIntent();
        // Needed only when a request URL is built, so reading it after the views are set up is
        // enough.
        userId = intent.getStringExtra("userId");
    }

    /**
     * 初始化控件
     */
    private void initView()
    {
        lf = LayoutInflater.from(this);
        // 初始化显示内容
        linear = (LinearLayout)lf.inflate(R.layout.loginnothaveaccount, null);
        // Must be set before the ControlFocusChangeControl below is created with it.
        context = this;
        progressWeibo = (ProgressBar)findViewById(R.id.progressBarLayout);
        // Stays hidden until a request starts.
        progressWeibo.setVisibility(View.INVISIBLE);
        inner = (LinearLayout)findViewById(R.id.linear);
        bindUserInfoLinear = (LinearLayout)findViewById(R.id.binduserinfo);
        notAccountbtn = (Button)findViewById(R.id.notAccount);
        youAccountbtn = (Button)findViewById(R.id.youAccount);
        bindBtn = (Button)findViewById(R.id.bindbtn);

        // Clearing first keeps only this form in the container.
        bindUserInfoLinear.removeAllViews();
        bindUserInfoLinear.addView(linear);
        accountNameET = (EditText)linear.findViewById(R.id.accountName);
        accountPwdET = (EditText)linear.findViewById(R.id.accountPwd);
        nameET = (EditText)linear.findViewById(R.id.name);
        cardIdET = (EditText)linear.findViewById(R.id.cardid);
        mobilePhoneET = (EditText)linear.findViewById(R.id.mobilephone);

        inner.setOnTouchListener(new ControlFocusChangeControl(context, inner, true));
        Tool.setViewFocusable(inner);
    }

    /**
     * 设置监听
     */
    private void setOnClickListener()
    {
        // 没有账号登陆的监听
        notAccountbtn.setOnClickListener(new OnClickListener()
        {

            public void onClick(View v)
            {
                // setBackground runs before flag is reassigned, so it picks the button images from
                // the mode active before this click.
                setBackground();
                flag = NOT;
                loadView();
            }
        });
        // 有账号登陆的监听
        youAccountbtn.setOnClickListener(new OnClickListener()
        {

            public void onClick(View v)
            {
                setBackground();
                flag = YOU;
                loadView();
            }
        });
        bindBtn.setOnClickListener(new OnClickListener()
        {

            public void onClick(View v)
            {
                // 填写用户信息 微博注册、绑定
                userInfoCommit();
            }

        });
    }

    /**
     * 设置背景
     */
    private void setBackground()
    {
        // Mode YOU gets user_login_left and weibobtnright; mode NOT gets weibobtnleft and
        // user_login_right.
        if (flag == YOU) {
            Tool.setViewBGImag(notAccountbtn, R.drawable.user_login_left, context);
            Tool.setViewBGImag(youAccountbtn, R.drawable.weibobtnright, context);
        } else if (flag == NOT) {
            Tool.setViewBGImag(notAccountbtn, R.drawable.weibobtnleft, context);
            Tool.setViewBGImag(youAccountbtn, R.drawable.user_login_right, context);
        }

    }

    /**
     * 在这个方法中初始化布局和资源
     */
    public void loadView()
    {

        // Each call inflates a fresh form, so text typed into the previous form is dropped and the
        // EditText fields must be looked up again.
        if (flag == NOT) {
            linear = (LinearLayout)lf.inflate(R.layout.loginnothaveaccount, null);
            accountNameET = (EditText)linear.findViewById(R.id.accountName);
            accountPwdET = (EditText)linear.findViewById(R.id.accountPwd);
            nameET = (EditText)linear.findViewById(R.id.name);
            cardIdET = (EditText)linear.findViewById(R.id.cardid);
            mobilePhoneET = (EditText)linear.findViewById(R.id.mobilephone);
            bindBtn.setText(getString(R.string.loginweibo));
        } else if (flag == YOU) {
            linear = (LinearLayout)lf.inflate(R.layout.loginhaveaccount, null);
            accountNameET = (EditText)linear.findViewById(R.id.accountName);
            accountPwdET = (EditText)linear.findViewById(R.id.accountPwd);
            bindBtn.setText(getString(R.string.bindweibo));
        }
        // Replaces the previous form with the new one.
        bindUserInfoLinear.removeAllViews();
        bindUserInfoLinear.addView(linear);
    }

    /**
     * 调用微博注册、绑定编码，验证数据正确性
     */
    private void userInfoCommit()
    {

        if (flag == NOT) {
            // 微博注册
            weiboreg();
        } else if (flag == YOU) {
            // 微博绑定
            startWeiboInfo(userId, accountNameET.getText().toString(), accountPwdET.getText().toString());
        }
    }

    /**
     * 微博注册
     */
    private void weiboreg()
    {
        // 新用户
        name = nameET.getText().toString();
        // Stored in fields so that login() can reuse account and pwd after registration succeeds.
        pwd = accountPwdET.getText().toString();
        account = accountNameET.getText().toString();
        mobile = mobilePhoneET.getText().toString();
        certNo = cardIdET.getText().toString();
        // Account is checked first, then the other fields; only the first failing check's message
        // is shown.
        if (checkAccount(account)) {
            if (validate1(pwd, name, certNo, mobile)) {
                // 显示加载进度
                progressWeibo.setVisibility(View.VISIBLE);
                // The registration URL carries the weibo userId so the new account is tied to it.
                String url = ResgBean.getResgURL(account, name, certNo, pwd, mobile, userId);
                // 注册
                BeanParser BeanXmlHandler = new BeanParser();
                // BeanXmlHandler parses the response and resgHandler receives the result.
                Net resgNet = new Net(context, url, BeanXmlHandler, resgHandler, 0);
                resgNet.start();
            } else {
                // 显示错误
                Tool.DisplayToast(context, strmessage);
            }
        } else {
            accountNameET.requestFocus();
            // 用户名输入错误
            Tool.DisplayToast(context, strmessage);
        }
    }

    /**
     * 注册的handler
     */
    private Handler resgHandler = new BaseNetHandler(this)
    {

        @Override
        public void handleFirst()
        {

            progressWeibo.setVisibility(View.GONE);
        }

        @Override
        public void handleBean(int returnCode, BaseBean baseBean)
        {
            // Only return code 1 stores the bean and continues; any other code leaves resgBean
            // unchanged and nothing else happens here.
            switch (returnCode) {
            case 1:
                resgBean = baseBean;
                // 成功
                resgResult();
                break;
            }
        }
    };

    /**
     * 注册的结果
     */
    private void resgResult()
    {
        // A null bean is reported as a network error; a response code matching neither ok nor fail
        // produces no message and leaves the spinner as it is.
        if (resgBean != null) {
            String respCode = resgBean.getRespCode();
            if (respCode.equalsIgnoreCase(Config.respCode_ok)) {
                // 注册成功进行登录
                login();
            } else if (respCode.equalsIgnoreCase(Config.respCode_fail)) {
                // 注册失败
                Tool.DisplayToast(context, resgBean.getRespMesg());
                progressWeibo.setVisibility(View.GONE);
            }

        } else {
            // 注册失败：网络错误
            Tool.DisplayToast(context, context.getString(R.string.NET_ERROR));
            progressWeibo.setVisibility(View.GONE);
        }
    }

    /**
     * 登录接口
     */
    public void login()
    {
        // Uses the account and pwd saved by weiboreg plus the device identifier; the result
        // reaches loginHandler, whose case 1 matches the code passed here.
        String url = LoginBean.getLoginURL(account, pwd, getWeiYiBiaoShi());
        LoginParser loginXmlHandler = new LoginParser();
        Net loginNet = new Net(context, url, loginXmlHandler, loginHandler, 1);
        loginNet.start();
    }

    /**
     * 手机唯一标识
     */
    public String getWeiYiBiaoShi()
    {
        // Returns the telephony device ID, or the WiFi MAC address without colons when the ID is
        // empty or contains nine zeros in a row, e.g. "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF";
        // if neither is available the result is "".
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String WeiYiBiaoShi;
        if (tm.getDeviceId() == null) {
            WeiYiBiaoShi = "";
        } else {
            WeiYiBiaoShi = tm.getDeviceId();
        }
        if ((WeiYiBiaoShi.length() == 0) || (WeiYiBiaoShi.contains("000000000"))) {
            WifiManager wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            if (null != info) {
                String macStr = info.getMacAddress();
                if (null != macStr) {
                    // Splitting on ":" and joining the parts drops the separators.
                    String[] macArray = macStr.split(":");
                    StringBuffer macStrbuff = new StringBuffer();
                    for (int i = 0; i < macArray.length; i++) {
                        macStrbuff.append(macArray[i]);
                    }
                    WeiYiBiaoShi = macStrbuff.toString();
                }
            }
        }
        return WeiYiBiaoShi;

    }

    /**
     * 微博绑定
     */
    private void startWeiboInfo(String userId, String accountName, String accountPwd)
    {
        // Same account check as registration, but only the password is validated.
        if (checkAccount(accountName)) {
            if (validate2(accountPwd)) {
                progressWeibo.setVisibility(View.VISIBLE);
                // Saved so loginResult stores this account name locally after binding.
                account = accountName;
                String url = WeiboBean.getWeiBoURL(userId, accountName, accountPwd);
                WeiboParser weiBoXmlHandler = new WeiboParser();
                // Request code 1112 matches the case handled in weiboHandler.
                Net weiboNet = new Net(this, url, weiBoXmlHandler, weiboHandler, 1112);
                weiboNet.start();
            } else {
                Tool.DisplayToast(context, strmessage);
            }
        } else {
            accountNameET.requestFocus();
            // 用户名输入错误
            Tool.DisplayToast(context, strmessage);
        }
    }

    private Handler weiboHandler = new BaseNetHandler(this)
    {

        @Override
        public void handleFirst()
        {
            progressWeibo.setVisibility(View.INVISIBLE);
        }

        @Override
        public void handleBean(int returnCode, BaseBean baseBean)
        {
            switch (returnCode) {
            // Only code 1112 is handled; the cast assumes WeiboParser produced a WeiboBean.
            case 1112:
                wbBean = (WeiboBean)baseBean;
                weBeanResult();
                break;
            }
        }
    };

    /**
     * 微博登录返回的数据处理
     */
    private void weBeanResult()
    {
        if (wbBean != null) {
            // The response code sits in the LoginBean nested in the weibo response.
            String respCode = wbBean.getLoginBean().getRespCode();
            if (respCode.equalsIgnoreCase(Config.respCode_ok)) {
                // 显示登录数据
                loginResult();
            } else if (respCode.equalsIgnoreCase(Config.respCode_fail)) {
                // On failure the server's own message is shown.
                Tool.DisplayToast(context, wbBean.getLoginBean().getRespMesg());
            }
        } else {
            Tool.DisplayToast(context, context.getString(R.string.NET_ERROR));
        }
    }

    /**
     * login的handler
     */
    private Handler loginHandler = new BaseNetHandler(this)
    {

        @Override
        public void handleFirst()
        {
            progressWeibo.setVisibility(View.INVISIBLE);
        }

        @Override
        public void handleBean(int returnCode, BaseBean baseBean)
        {
            switch (returnCode) {
            // 登录
            case 1:
                // Stored in the shared AppData.userData first, because loginResult reads it from
                // there.
                AppData.userData = (LoginBean)baseBean;
                // 显示登录数据
                loginResult();
                break;
            }
        }
    };

    /**
     * login的结果
     */
    private void loginResult()
    {
        // In bind mode the login data comes from the weibo response; in registration mode
        // loginHandler has already set AppData.userData.
        if (flag == YOU) {
            AppData.userData = wbBean.getLoginBean();
        }
        if (AppData.userData != null) {
            String respCode = AppData.userData.getRespCode();
            if (respCode.equalsIgnoreCase(Config.respCode_ok)) {
                // 登录成功
                // 将用户名存储到本地数据库
                UserDataManage userDataManage = new UserDataManage(context);
                // Saves the account name with fixed values "", "0", "0".
                userDataManage.saveUserData(account, "", "0", "0");
                // 跳到主界面
                Tool.forwardTarget(context, DesktopUI.GC);

            } else if (respCode.equalsIgnoreCase(Config.respCode_fail)) {
                Tool.DisplayToast(context, AppData.userData.getRespMesg());
                // 置空
                AppData.userData = null;
            }
        } else {
            Tool.DisplayToast(context, context.getString(R.string.NET_ERROR));
        }
    }

    /**
     * Checks password, name, ID number and mobile in that order and stops at the first failure,
     * setting strmessage and usually focusing that field; returns true only when every check
     * passes.
     */
    public boolean validate1(String password, String realName, String certNo, String mobile)
    {
        boolean flag = false;
        // Line breaks are removed from the name before it is checked.
        realName = realName.trim().replace("\r", "").replace("\n", "");
        if (!(password != null && password.trim().length() >= 6 && password.trim().length() <= 15)) {
            strmessage = getString(R.string.enterpwd6_15);
            accountPwdET.requestFocus();
        } else if (!Tool.matchingText("^([a-zA-Z0-9]){6,15}$", password.trim())) {
            strmessage = getString(R.string.pwdentercharnumber);
            accountPwdET.requestFocus();
        } else if (!(realName.replace("\r", "").replace("\n", "") != null && !"".equals(realName
            .replace("\r", "").replace("\n", "").trim()))) {
            strmessage = getString(R.string.enter_name);
            nameET.requestFocus();
        } else if (!Tool.matchingText("^[\u4e00-\u9fff]+$", realName)) {
            strmessage = getString(R.string.name_enterChar);
        } else if (!(certNo != null && !"".equals(certNo.trim()))) {
            strmessage = getString(R.string.enter15_18_cardid);
            cardIdET.requestFocus();
        } else if (!Tool.matchingText("\\d{18}|\\d{17}[xX]{1}|\\d{15}", certNo.trim().toUpperCase())) {
            strmessage = getString(R.string.enter_rightCardid);
            cardIdET.requestFocus();
        } else if (!(mobile != null && !"".equals(mobile.trim()))) {
            strmessage = getString(R.string.enter_mobile11);
            mobilePhoneET.requestFocus();
        } else if (!Tool.matchingText("^1\\d{10}$", mobile.trim())) {
            strmessage = getString(R.string.enter_rightMobile);
            mobilePhoneET.requestFocus();
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Applies the two password checks of validate1 only, with the same messages and focus.
     */
    public boolean validate2(String password)
    {
        boolean flag = false;
        if (!(password != null && password.trim().length() >= 6 && password.trim().length() <= 15)) {
            strmessage = getString(R.string.enterpwd6_15);
            accountPwdET.requestFocus();
        } else if (!Tool.matchingText("^([a-zA-Z0-9]){6,15}$", password.trim())) {
            strmessage = getString(R.string.pwdentercharnumber);
            accountPwdET.requestFocus();
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * 用户名的校验
     * 
     * @param account 要校验的账号
     * 
     */
    public boolean checkAccount(String account)
    {
        // Null, empty or blank account names are rejected with the length message.
        if (!(account != null && account.trim().length() > 0 && !account.trim().equals(""))) {
            strmessage = getString(R.string.enter1_14_name);
            return false;
        } else {
            // 计算输入的字符串的长度
            int sum = 0;
            // Weighted length: characters 0 to 255 count 1, others count 2, e.g. "ab" is 2 and
            // rejected, "ab12" is 4 and accepted, and at most seven CJK characters fit in 14.
            for (int i = 0; i < account.trim().length(); i++) {
                if (account.charAt(i) >= 0 && account.charAt(i) <= 255) {
                    sum++;
                } else {
                    sum += 2;
                }
            }
            if (sum >= 4 && sum <= 14) {
                // Any character from this set of punctuation and spaces, including the full-width
                // space, makes the name invalid.
                String split_str = "#~!@%^&*();'\"?><[]{}\\|,:/=-+\u2014\u201c\u201d\u2018.`$ \u3000";
                String express = "^[0-9a-zA-Z\u4e00-\u9fa5]{2,14}$";
                for (int i = 0; i < account.length(); i++) {
                    if (split_str.indexOf(account.charAt(i)) != -1) {
                        strmessage = getString(R.string.enterUsername);
                        return false;
                    }
                }
                if (!Tool.matchingText(express, account.trim())) {
                    strmessage = getString(R.string.enterUsername);
                    return false;
                }
            } else {
                strmessage = getString(R.string.enter1_14_name);
                return false;
            }

        }
        return true;
    }
}
