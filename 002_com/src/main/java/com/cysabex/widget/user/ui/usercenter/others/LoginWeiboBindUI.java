/*
 * Lets a user who arrived through a third-party sign-in choose an account name and register it
 * against that third-party identity. The intent supplies the third-party user id, the third-party
 * type and an optional default name. The login button is enabled only while the name field is not
 * empty. On submit, the name and the agreement toggle are validated, a register URL is built and
 * queued with request id 0. The isLogining flag blocks repeat submits until handleFirst clears it.
 * resgResult then either stores the logged-in user and finishes, or restores the button.
 */
package com.cysabex.widget.user.ui.usercenter.others;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cysabex.widget.user.AppResources;
import com.cysabex.widget.user.control.url.LoginConfig2;
import com.cysabex.widget.user.control.url.UrlBuilder;
import com.cysabex.widget.user.thirdlogin.ThirdLoginHelper;
import com.cysabex.widget.user.ui.subinfo.UserSubinfoUI;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.SharedDataTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.velteren.member.domain.LoginBean;
import com.velteren.member.domain.LoginParser;
import com.velteren.member.util.UserTool;

public class LoginWeiboBindUI extends BaseUI {
    private EditText etAccountName;// 用户名
    private TextView tvLogin;// 登录按钮
    private TextView tvThirdLogo;//第三方登录Logo
    private TextView tvXieyi;
    private TextView tvXieyiContent;

    /**
     * Set to true just before a request is queued and reset in resgHandler.handleFirst. While it
     * is true, userInfoCommit returns at once.
     */
    private boolean isLogining = false;
    private String account;
    private String userId;// 用户id
    private String thirdType = "";// 第三方类型
    private String initName = "";//默认填充用户名

    /**
     * Starts as accepted. Each tap on tvXieyi flips it, and submission is refused while it is
     * false.
     */
    private boolean xieyiok = true;//协议是否同意
    private LoginBean resgBean;// 注册信息
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.login_weibo_bind);
        initBase();

        // getStringExtra returns null for a missing extra, which replaces the "" defaults of
        // thirdType and initName.
        userId=this.getIntent().getStringExtra("userId");
        thirdType = this.getIntent().getStringExtra("thirdType");
        initName = this.getIntent().getStringExtra("initName");
        DebugLog.logInfo("LoginWeiboBindUI  thirdType:" + thirdType + " thirdId:" + userId+" initName:"+initName);
        initView();
    }

    private void initView() {
        tvLogin=(TextView)findViewById(AppResources.IdRes.acp_login);
        tvThirdLogo=(TextView)findViewById(AppResources.IdRes.tvThirdLogo);
        etAccountName=(EditText)findViewById(AppResources.IdRes.etloginUserName);
        tvXieyi=(TextView)findViewById(AppResources.IdRes.tvXieyi);
        tvXieyiContent=(TextView)findViewById(AppResources.IdRes.tvXieyiContent);

        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //验证本地验证是否正确
                userInfoCommit();
            }
        });

        findViewById(AppResources.IdRes.btnBack).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvXieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state picks the checked or unchecked drawable. changeBtnByInput is then
                // rerun after every toggle.
                xieyiok = !xieyiok;
                v.setBackgroundResource(xieyiok ? AppResources.DrawableRes.xieyi_checked
                        : AppResources.DrawableRes.xieyi_unchecked);
                changeBtnByInput();
            }
        });

        tvXieyiContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a web view on the agreement page. The page URL is the configured server
                // URL with the protocol path appended.
                ActivityTool.toWebviewUI(context, null, new String[]{"url", AcpConfig.S_serverURL+"/page/protocol/examplepayprotocol.jsp"},
                        new String[]{"uiName", "示例应用服务协议"});
            }
        });

        // The type code picks the logo: "3" WeChat, "9" QQ, "2" or "11" Weibo, "19" Alipay. Any
        // other value leaves resIdTxt at 0, and the logo is not changed.
        int resIdTxt=0;
        if("3".equals(thirdType)){
            resIdTxt=AppResources.DrawableRes.third_logo_wechat;
        }else if("9".equals(thirdType)){
            resIdTxt=AppResources.DrawableRes.third_logo_qq;
        }else if("2".equals(thirdType) || "11".equals(thirdType)){
            resIdTxt=AppResources.DrawableRes.third_logo_weibo;
        }else if("19".equals(thirdType)){
            resIdTxt=AppResources.DrawableRes.third_logo_alipay;
        }

        if(resIdTxt>0)
            UiTool.changeBG(tvThirdLogo,resIdTxt, context);
        
        // 帐号的输入监听
        etAccountName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s,
                                      int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                changeBtnByInput();
            }
        });

        // setText fires afterTextChanged, which updates the button. The explicit call below also
        // covers the case where no default name is given.
        if(StringTool.isNotNull(initName))
            etAccountName.setText(initName);

        changeBtnByInput();
        UiTool.setViewFocusable(tvThirdLogo);
    }

    // 根据当前的输入输入状态改变按钮
    private void changeBtnByInput() {
        // The enabled state is checked first, so alpha and enabled change only on a transition. An
        // alpha of 0.3 marks the button as disabled.
        String isChange = etAccountName.getText().toString();
        // 判断文本状态改变登录是否可点
        if (StringTool.isNotNull(isChange)) {
            if (!tvLogin.isEnabled()) {
                tvLogin.setAlpha(1f);
                tvLogin.setEnabled(true);
            }
        } else {
            if (tvLogin.isEnabled()) {
                tvLogin.setAlpha(0.3f);
                tvLogin.setEnabled(false);
            }
        }
    }

    /**
     * 登录提交
     */
    private void userInfoCommit() {
        if (isLogining)
            return;

        account = etAccountName.getText().toString();
        if (account != null)
            account = account.trim();

        //验证帐号格式
        BaseBean beanTel = UserTool.validateAccount(account);
        // The name must first pass the account validation ("0000"). It is then rejected if it also
        // validates as a mobile number, because a phone number cannot be used as the username for
        // a partner-account login.
        if (!"0000".equals(beanTel.respCode)) {
            etAccountName.requestFocus();
            UiTool.DisplayToast(context,
                    beanTel.respMesg);
            return;
        } else {
            BaseBean beanFetion = UserTool.validateMobile(account);
            if ("0000".equals(beanFetion.respCode)) {//手机号不能作为帐号
                UiTool.DisplayToast(context,
                        "合作账号登录用户名不能为手机号");
                return;
            }
        }

        // The agreement is checked only after the name validation passes, so a name error takes
        // priority.
        if(!xieyiok){
            UiTool.DisplayToast(context, "请阅读并同意示例应用服务协议");
            return;
        }

        String url = null;
        try {
            // Only type "2" sends the LoginConfig2 user name, real name and cert number; every
            // other type sends blanks. If thirdType is null, the equals call throws and the catch
            // block builds the blank-field URL instead.
            if (thirdType.equals("2")) {
                DebugLog.logInfo("name:" + LoginConfig2.userName + " " + LoginConfig2.realName + " " + LoginConfig2.certNo);
                url = UrlBuilder.getRegisterUrl(account, LoginConfig2.userName,LoginConfig2.realName,"",LoginConfig2.certNo,userId, thirdType,
                        SharedDataTool.getSharedData(context, "baiduuserid"),
                        SharedDataTool.getSharedData(context, "baiduchannelid"));
            }else
                url= UrlBuilder.getRegisterUrl(account, "", "", "", "",userId, thirdType,
                        SharedDataTool.getSharedData(context,"baiduuserid"),
                        SharedDataTool.getSharedData(context,"baiduchannelid"));
        }catch(Exception e){
            url= UrlBuilder.getRegisterUrl(account, "", "", "", "",userId, thirdType,
                    SharedDataTool.getSharedData(context,"baiduuserid"),
                    SharedDataTool.getSharedData(context,"baiduchannelid"));
        }

        // The button text and the flag are set before the request is queued, so a second tap
        // during the request is ignored.
        tvLogin.setText("登录中");
        isLogining = true;
        LoginParser parser = new LoginParser();
        // Request id 0 is the value matched by case 0 in resgHandler.
        NetParam param = new NetParam(context, url, parser, resgHandler, 0);// 0 表示登录请求
        netConnect.addNet(param);
    }

    // Handler句柄
    private BaseNetHandler resgHandler = new BaseNetHandler(context) {
        @Override
        public void handleBean(int what, BaseBean bean) {
            switch (what) {
                case 0:
                    resgBean = (LoginBean) bean;
                    resgResult();
                    break;
            }
        }

        @Override
        public void handleFirst() {
            // Clearing the flag here lets the user submit again after any reply, whether it
            // succeeded or failed.
            isLogining = false;
        }
    };

    /**
     * 注册之后字段判断
     */
    private void resgResult() {
        if (resgBean != null) {// 没有出现异常情况
            String respCode = resgBean.getRespCode();
            if (respCode.equalsIgnoreCase("0000")) {// 登陆成功
                // On success, the third-party flag is set, the returned bean becomes the current
                // user data, and the third-party id and type are saved.
                AcpConfig.S_isThirdlogin=true;
                AppData.userData = resgBean;
                // 保存第三方登录信息
                ThirdLoginHelper.saveLoginInfo(context,
                        "", "",
                        userId, thirdType);

                // Type "2" only sets the Alipay login flag and closes the screen. Every other type
                // also opens UserSubinfoUI with pagetype "0".
                if ("2".equals(thirdType)) {
                    AcpConfig.S_isalipaylogin = true;
                } else {
                    //登录成功转到完善信息页面
                    ActivityTool.forwardTarget(context, UserSubinfoUI.class, new String[][]{{"pagetype", "0"}});
                }
                // The return skips resetting the button text below, since this screen is closing.
                finish();
                return;
            }else if (respCode.equalsIgnoreCase("9999")) {
                UiTool.DisplayToast(context, resgBean.getRespMesg());
            }
        } else {
            UiTool.DisplayToast(context, context.getString(AppResources.StringRes.network_error));
        }
        // Reached on a null bean or on any non-success code. Only "9999" shows the server message;
        // other codes just restore the button label.
        if (tvLogin != null) {
            tvLogin.setText("立即登录");
        }
    }
}
