/*
 * Collects a new user's account, real name, ID number, password and mobile number, checks them in
 * a fixed order, and sends a registration request over the network. The submit click reads every
 * field, then runs checkAccount, validate and checkRepwd in turn. Each failing check leaves its
 * message in strmessage, which the click handler shows as a toast. On success a Net request is
 * started with resgHandler, which passes the parsed LoginBean to loginResult. An "ok" response
 * makes it the current user, saves its account locally, sets RESGSUCCESS and switches to the user
 * center tab; the back key returns to the login tab.
 */
package com.garreno.android.ui.user.operator;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysabex.basedata.BaseBean;
import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.AppData;
import com.garreno.android.data.user.operator.LoginBean;
import com.garreno.android.data.user.operator.ResgBean;
import com.garreno.android.handler.BaseNetHandler;
import com.garreno.android.sqldb.UserDataManage;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.BaseTvUI;
import com.garreno.android.ui.user.LoginTVUI;
import com.garreno.android.ui.user.UsercenterTvUI;
import com.garreno.android.xmlparser.user.operator.LoginParser;

public class UserResgUI extends BaseTvUI {

    /**
     * Static, so the true value set in loginResult stays set after this screen is left; nothing in
     * this class resets it to false.
     */
    public static boolean RESGSUCCESS = false;
    
    private EditText nameET = null;
    
    private EditText pwdET = null;
    
    private EditText repwdET = null;
    
    private EditText accountET = null;
    
    private EditText mobileET = null;
    
    private EditText certNoET = null;
    
    private Button regisSubmit;
    
    /**
     * Filled from the registration response, which is parsed by LoginParser and so arrives as a
     * LoginBean, then published as AppData.userData.
     */
    private LoginBean resgBean;

    private ProgressBar progressBarLayout;

    private LinearLayout resgLinear;
    
    private TextView xieyiCon;
    
    private CheckBox xieyi;
    
    private String name;
    
    private String pwd;
    
    private String repwd;
    
    private String account;
    
    private String mobile;
    
    private String certNo;
    
    /**
     * Error text from the most recent failed check; checkAccount, validate and checkRepwd write it
     * before returning false, and the click handler only displays it.
     */
    private String strmessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.regis);
        initView();
        setClickListener();
        Tool.setViewFocusable(nameET);
    }

    private void initView(){
        regisSubmit = (Button) findViewById(R.id.regisSubmit);
        nameET = (EditText) findViewById(R.id.name);
        pwdET = (EditText) findViewById(R.id.pwd);
        repwdET = (EditText) findViewById(R.id.repwd);
        accountET = (EditText) findViewById(R.id.account);
        mobileET = (EditText) findViewById(R.id.mobile);
        certNoET = (EditText) findViewById(R.id.certNo);
        xieyi = (CheckBox) findViewById(R.id.xieyiCB);
        xieyiCon = (TextView) findViewById(R.id.resg_xieyicon);
        progressBarLayout = (ProgressBar) findViewById(R.id.progressBarLayout);
        // Hidden until a submission starts; onClick shows it and resgHandler's handleFirst hides
        // it again.
        progressBarLayout.setVisibility(View.GONE);
    }

    private void setClickListener(){
        regisSubmit.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                name = nameET.getText().toString();
                pwd = pwdET.getText().toString();
                repwd = repwdET.getText().toString();
                account = accountET.getText().toString();
                mobile = mobileET.getText().toString();
                certNo = certNoET.getText().toString();
                // The checks are nested so each runs only if the earlier ones passed, which keeps
                // strmessage and the focus tied to the first failing field.
                if (checkAccount(account)) {
                    if (validate(pwd, name, certNo, mobile, repwd)) {
                        // validate already compares the two passwords ignoring case, so "abc123"
                        // and "ABC123" get past it and are stopped only here.
                        if (checkRepwd(pwd,repwd)) {
                            progressBarLayout.setVisibility(View.VISIBLE);
                            String url = ResgBean.getResgURL(account, name,
                                    certNo, pwd, mobile);
                            LoginParser loginXmlHandler = new LoginParser();
                            // Request code 0 must match the case in resgHandler.handleBean; a
                            // reply under any other code falls through its switch and is dropped.
                            Net resgNet = new Net(context, url, loginXmlHandler,
                                    resgHandler, 0);
                            resgNet.start();
                        } else {
                        	repwdET.requestFocus();
                            Tool.DisplayToast(UserResgUI.this, strmessage);
                        }
                    } else {
                        // validate has already moved focus to the failing field in most cases (not
                        // for the name pattern or the agreement), so only the toast is shown here.
                        Tool.DisplayToast(UserResgUI.this, strmessage);
                    }
                } else {
                	accountET.requestFocus();
                    Tool.DisplayToast(UserResgUI.this, strmessage);
                }
            }
        });
        xieyiCon.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                displayXieYiCon();                
            }
        });
    }

    /**
     * Shows the agreement text in a dialog titled with the link's own text. Agreeing ticks the
     * checkbox, which validate requires as its last check; closing leaves the checkbox unchanged.
     */
    private void displayXieYiCon() {
        new AlertDialog.Builder(context)
                .setTitle(xieyiCon.getText())
                .setMessage(context.getString(R.string.fuwuxieyiCon))
                .setPositiveButton(getString(R.string.tongyi),
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                    int whichButton) {
                                xieyi.setChecked(true);
                            }
                        })
                .setNegativeButton(getString(R.string.close),
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                    int whichButton) {
                            }
                        }).create().show();
    }
    
    /**
     * handleFirst hides the progress bar. handleBean acts only on return code 0: it casts the bean
     * to LoginBean, stores it and hands off to loginResult.
     */
    private Handler resgHandler = new BaseNetHandler(this) {

        @Override
        public void handleFirst() {
            progressBarLayout.setVisibility(View.GONE);
        }

        @Override
        public void handleBean(int returnCode, BaseBean baseBean) {
            switch (returnCode) {
                case 0:
                    resgBean = (LoginBean) baseBean;
                    loginResult();
                    break;
            }
        }
    };

    /**
     * The response is stored as AppData.userData before its code is examined. On "ok" the account
     * is saved with empty and "0" values, and the tab changes to the user center. On "fail" the
     * server message is toasted and the global user is cleared to null. Any other code leaves the
     * response in AppData.userData with no message.
     */
    private void loginResult() {
        AppData.userData = resgBean;
        String respCode = AppData.userData.getRespCode();
        if (respCode.equalsIgnoreCase(Config.respCode_ok)) {
            UserDataManage userDataManage = new UserDataManage(context);
            Log.v("注册后account=", AppData.userData.getAccount());
            userDataManage.saveUserData(AppData.userData.getAccount(), "", "0",
                    "0");
            RESGSUCCESS = true;
            main.initTabView(UsercenterTvUI.class);
        } else if (respCode.equalsIgnoreCase(Config.respCode_fail)) {
            Tool.DisplayToast(this, AppData.userData.getRespMesg());
            AppData.userData = null;
        }
    }

    private boolean checkRepwd(String iPwd, String iRepwd) {
        boolean flag = false;
        // Case matters, so "abc123" and "ABC123" count as different passwords.
        if (iPwd.equals(iRepwd)) {
            flag = true;
        } else {
            strmessage = getString(R.string.pwddif);
        }
        return flag;
    }

    /**
     * Checks stop at the first failure, in this order. First the trimmed password must be 6–15
     * long, and both the password and its confirmation must be letters and digits only. The two
     * must then match ignoring case. The name must be non-empty and only CJK ideographs in
     * U+4E00–U+9FFF. The ID number follows, then the mobile number, then the agreement checkbox.
     * Example: " abc12 " trims to length 5 and fails with enterpwd6_15.
     */
    public boolean validate(String password, String realName, String certNo,
            String mobile, String repassword) {
        boolean flag = false;
        // Carriage returns and line feeds are removed from the name before it is tested, so a name
        // split across lines is judged as one string.
        String s = realName.trim().replace("\r", "").replace("\n", "");
        if (password == null || password.trim().length() < 6
                || password.trim().length() > 15) {
            strmessage = getString(R.string.enterpwd6_15);
            pwdET.requestFocus();
            return flag;
        }
        if (!Tool.matchingText("^([a-zA-Z0-9]){6,15}$", password.trim())) {
            strmessage = getString(R.string.pwdentercharnumber);
            pwdET.requestFocus();
            return flag;
        }
        if (!Tool.matchingText("^([a-zA-Z0-9]){6,15}$", repassword.trim())) {
            strmessage = getString(R.string.confirmpwdNumber);
            repwdET.requestFocus();
            return flag;
        }
        if (!password.equalsIgnoreCase(repassword)) {
            strmessage = getString(R.string.pwddif);
            repwdET.requestFocus();
            return flag;
        }
        if (s.replace("\r", "").replace("\n", "") == null
                || "".equals(s.replace("\r", "").replace("\n", "").trim())) {
            strmessage = getString(R.string.enter_name);
            nameET.requestFocus();
            return flag;
        } else {
            // Unlike the other failures, a name with non-ideograph characters does not move focus
            // to the name field.
            if (!Tool.matchingText("^[\u4e00-\u9fff]+$", s)) {
                strmessage = getString(R.string.name_enterChar);
                return flag;
            }
        }
        if (certNo == null || "".equals(certNo.trim())) {
            strmessage = getString(R.string.enter15_18_cardid);
            certNoET.requestFocus();
            return flag;
        }
        // Upper-casing lets a trailing lower-case x pass: "12345678901234567x" becomes "...67X"
        // and matches the 17-digits-plus-X form. Otherwise the number must be 18 or 15 digits.
        if (!Tool.matchingText("\\d{18}|\\d{17}[xX]{1}|\\d{15}", certNo.trim()
                .toUpperCase())) {
            strmessage = getString(R.string.enter_rightCardid);
            certNoET.requestFocus();
            return flag;
        }
        if (mobile == null || "".equals(mobile.trim())) {
            strmessage = getString(R.string.enter_mobile11);
            mobileET.requestFocus();
            return flag;
        }
        // Eleven digits starting with 1: "13800000000" passes, while "23800000000" and
        // "1380000000" (ten digits) fail.
        if (!Tool.matchingText("^1\\d{10}$", mobile.trim())) {
            strmessage = getString(R.string.enter_rightMobile);
            mobileET.requestFocus();
            return flag;
        }
        // The message is built from three string resources joined together, and focus is left
        // where it was.
        if (!xieyi.isChecked()) {
            strmessage = getString(R.string.promat_tongyi)
                    + getResources().getString(R.string.reg_xieyi)
                    + getString(R.string.xieyi);
            return flag;
        }
        flag = true;
        return flag;
    }

    /**
     * Only a null or whitespace-only account fails; no length or character rule is applied here.
     * Focus is moved by the click handler, not here.
     */
    public boolean checkAccount(String account) {
        boolean flag = false;
        if (account == null || account.trim().length() <= 0
                || account.trim().equals("")) {
            strmessage = getString(R.string.enter1_14_name);
            return flag;
        }
        flag = true;
        return flag;
    }

    /**
     * Back goes to the login tab and is reported as handled; every other key goes to the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isReturn = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            main.initTabView(LoginTVUI.class);
            isReturn = true;
        }else{
            isReturn = super.onKeyDown(keyCode, event);
        }
        return isReturn;
    }

    /**
     * D-pad left moves focus to the fifth left-column button (index 4), so leftBtns must hold at
     * least five entries; other keys are ignored.
     */
    @Override
    public void doKeyDown(Button[] leftBtns, View curView, int keyCode,
            KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                leftBtns[4].requestFocus();
                break;

            default:
                break;
        }
    }
}
