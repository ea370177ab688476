/*
 * Three-step password recovery screen: the user proves identity with account, real name and ID
 * number, confirms a code sent to the phone number the server returns, then sets a new password.
 * currentStep (1 to 3) drives which container and step label setStep shows, and the back control
 * walks it down one step or closes the screen at step 1. Text watchers call onTextChange, which
 * sets the flags that gate each step's button. Each step sends one request through netConnect to
 * the shared mHandler, whose request id picks the response branch; step 1 stores mobile and
 * account for the later steps.
 */
package com.cysabex.widget.user.ui.forgetpassword;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.Selection;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.control.dialog.CustomDialog;
import com.cysabex.widget.user.AppResources.DrawableRes;
import com.cysabex.widget.user.AppResources.IdRes;
import com.cysabex.widget.user.AppResources.LayoutRes;
import com.cysabex.widget.user.control.InputWatchers;
import com.cysabex.widget.user.control.web.InfoPageLauncher;
import com.cysabex.widget.user.control.url.UrlBuilder;
import com.cysabex.widget.user.domain.data.PhoneBean;
import com.cysabex.widget.user.listener.input.TextChangeListener;
import com.cysabex.widget.user.view.VerificationCodeSender;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.velteren.member.util.UserTool;
import com.alibaba.fastjson.JSON;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgetPasswordUI extends BaseUI implements TextChangeListener, VerificationCodeSender.VerificationCodeView {

    private RelativeLayout tvBack;
    private LinearLayout verifyIdContainer;
    private LinearLayout verifyPhoneContainer;
    private LinearLayout resetPasswordContainer;
    private TextView tvVerifyId;
    private TextView tvVerifyPhone;
    private TextView tvResetPassword;
    private TextView tvPhoneNo;
    private EditText etUserName;
    private EditText etName;
    private EditText etIdCardNo;
    private TextView tvUserNameDelete;
    private TextView tvNameDelete;
    private TextView tvIdCardNoDelete;
    private Button verfyIdNext;
    private Button verifyPhoneNext;
    private TextView tvGetVerifyCode;
    private VerificationCodeSender getVerificationCodel;
    private EditText etVerifyCode;
    private EditText etNewPassword;
    private EditText etConfirmPassword;
    private TextView tvNewPasswordDelete;
    private TextView tvConfirmDelete;
    private TextView tvPasswordShow;
    private Button commitPassword;

    /**
     * Only the back handler and successful responses change this, and every change is followed by
     * setStep.
     */
    private int currentStep = 1;
    private boolean isPasswordShow = false;
    /**
     * Set only by onTextChange; the buttons stay tappable, but their click handlers do nothing
     * while these are false.
     */
    private boolean verfyIdClickable = false;
    private boolean verfyPhoneClickable = false;
    private boolean commitPasswordClickable = false;
    private Activity mContext;
    private ProgressDialog dialog;
    /**
     * Filled from the step-1 response and reused by the code request, the code check and the reset
     * request.
     */
    private String mobile;
    /**
     * Captured from the account field when step 1 succeeds and not re-read later, so edits to the
     * field afterwards do not change what the reset request compares or sends.
     */
    private String account;
    private String password;
    private TextView serviceHall;
    private TextView serviceTel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is the inherited field; mContext is what mHandler uses for its toasts.
        mContext = context;
        setContentView(LayoutRes.forget_password);
        // initView must come first: init attaches listeners to the views it looks up and to the
        // code sender it creates.
        initView();
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The sender is created in initView; it is also cancelled on every step change and before
        // the code check.
        getVerificationCodel.cancel();
    }

    private void init() {
        dialog = new ProgressDialog(context);
        // The "userName" extra prefills the account field; ResetPasswordResult passes it when the
        // user retries.
        String userName = getIntent().getStringExtra("userName");
        etUserName.setText(userName);
        // 将光标移动到最后
        Selection.setSelection(etUserName.getText(), etUserName.getText().length());

        serviceHall.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                InfoPageLauncher.open(context, "服务大厅", AcpConfig.S_urlCydatix + "/info/service/index.do?vt=5", "fwdt");
            }
        });
        serviceTel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });

        tvBack.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Back moves one step down instead of leaving the screen; it closes the screen
                // only at step 1.
                switch (currentStep) {
                    case 1:
                        finish();
                        break;
                    case 2:
                        currentStep = 1;
                        setStep();
                        break;
                    case 3:
                        currentStep = 2;
                        setStep();
                        break;

                    default:
                        break;
                }
            }
        });

        // Each watcher gets this class as its TextChangeListener, so any edit in a watched field
        // reruns onTextChange.
        etUserName.addTextChangedListener(new InputWatchers.ClearableTextWatcher(etUserName, tvUserNameDelete, 1, this));
        tvUserNameDelete.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                etUserName.setText("");
            }
        });
        etName.addTextChangedListener(new InputWatchers.ClearableTextWatcher(etName, tvNameDelete, 3, this));
        tvNameDelete.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                etName.setText("");
            }
        });
        etIdCardNo.addTextChangedListener(new InputWatchers.ClearableTextWatcher(etIdCardNo, tvIdCardNoDelete, 0, this));
        tvIdCardNoDelete.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                etIdCardNo.setText("");
            }
        });

        verfyIdNext.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button is never disabled; the flag from onTextChange decides whether a tap
                // does anything.
                if (verfyIdClickable)
                    checkId();
            }
        });
        verifyPhoneNext.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (verfyPhoneClickable) {
                    // The get-code control goes back to its idle label and becomes clickable again
                    // before the check, so it is usable if the check fails.
                    getVerificationCodel.cancel();
                    setGetVerificationCodeText("获取验证码");
                    setGetVerificationCodeClickable(true);
                    checkVerifyCode(mobile, etVerifyCode.getText().toString().trim());
                }
            }
        });
        tvGetVerifyCode.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // mobile comes from the step-1 response, so this has a number only once step 2 has
                // been reached.
                getVerificationCodel.requestCode(mobile, 4);
            }
        });
        commitPassword.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (commitPasswordClickable)
                    resetPassword();
            }
        });
        ((View) tvPasswordShow.getParent()).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                isPasswordShow = !isPasswordShow;
                // Only the new-password field toggles; the confirm field's input type is left as
                // it is. The listener sits on the icon's parent, so taps anywhere on that area
                // toggle it.
                etNewPassword.setInputType(isPasswordShow ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                UiTool.changeBG(tvPasswordShow, isPasswordShow ? DrawableRes.ic_password_show : DrawableRes.ic_password_hide, context);
            }
        });
        etNewPassword.addTextChangedListener(new InputWatchers.ClearableTextWatcher(etNewPassword, tvNewPasswordDelete,
                2, this));
        etConfirmPassword.addTextChangedListener(new InputWatchers.ClearableTextWatcher(etConfirmPassword, tvConfirmDelete,
                2, this));
        tvNewPasswordDelete.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                etNewPassword.setText("");
            }
        });
        tvConfirmDelete.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                etConfirmPassword.setText("");
            }
        });
        // The code field has no clear button, so null is passed; the watcher still triggers
        // onTextChange, which gates the step-2 button.
        this.etVerifyCode.addTextChangedListener(new InputWatchers.ClearableTextWatcher(etVerifyCode, null, 0, this));
    }

    private void initView() {
        tvBack = (RelativeLayout) findViewById(IdRes.back_layout);
        verifyIdContainer = (LinearLayout) findViewById(IdRes.verify_id_container);
        verifyPhoneContainer = (LinearLayout) findViewById(IdRes.verify_phone_container);
        resetPasswordContainer = (LinearLayout) findViewById(IdRes.reset_password_container);
        tvVerifyId = (TextView) findViewById(IdRes.tv_verify_id);
        tvVerifyPhone = (TextView) findViewById(IdRes.tv_verify_phone);
        tvResetPassword = (TextView) findViewById(IdRes.tv_reset_password);
        etUserName = (EditText) findViewById(IdRes.et_user_name);
        etName = (EditText) findViewById(IdRes.et_name);
        etIdCardNo = (EditText) findViewById(IdRes.et_id_card_no);
        tvUserNameDelete = (TextView) findViewById(IdRes.tv_user_name_delete);
        tvNameDelete = (TextView) findViewById(IdRes.tv_name_delete);
        tvIdCardNoDelete = (TextView) findViewById(IdRes.tv_id_card_no_delete);
        verfyIdNext = (Button) findViewById(IdRes.btn_verify_id_next);
        tvPhoneNo = (TextView) findViewById(IdRes.tv_phone_no);
        tvGetVerifyCode = (TextView) findViewById(IdRes.tv_get_verify_code);
        etVerifyCode = (EditText) findViewById(IdRes.et_verify_code);
        verifyPhoneNext = (Button) findViewById(IdRes.btn_verify_phone_next);
        etNewPassword = (EditText) findViewById(IdRes.et_new_password);
        etConfirmPassword = (EditText) findViewById(IdRes.et_confirm_password);
        tvNewPasswordDelete = (TextView) findViewById(IdRes.tv_new_password_delete);
        tvConfirmDelete = (TextView) findViewById(IdRes.tv_confirm_delete);
        tvPasswordShow = (TextView) findViewById(IdRes.tv_password_show);
        commitPassword = (Button) findViewById(IdRes.btn_commit_password);
        serviceHall = (TextView) findViewById(IdRes.tv_service_hall);
        serviceTel = (TextView) findViewById(IdRes.tv_service_tel);
        // The sender shares this screen's netConnect and reports back through the
        // VerificationCodeView methods at the end of this class.
        getVerificationCodel = new VerificationCodeSender(context, netConnect);
        getVerificationCodel.setView(this);

    }

    /**
     * Highlights the active step's label and shows only that step's container, using one color
     * value for active and another for inactive.
     */
    private void setStep() {
        tvVerifyId.setTextColor(currentStep == 1 ? 0xff2eb670 : 0xffa5a5a5);
        tvVerifyPhone.setTextColor(currentStep == 2 ? 0xff2eb670 : 0xffa5a5a5);
        tvResetPassword.setTextColor(currentStep == 3 ? 0xff2eb670 : 0xffa5a5a5);
        verifyIdContainer.setVisibility(currentStep == 1 ? View.VISIBLE : View.GONE);
        verifyPhoneContainer.setVisibility(currentStep == 2 ? View.VISIBLE : View.GONE);
        resetPasswordContainer.setVisibility(currentStep == 3 ? View.VISIBLE : View.GONE);
        if (currentStep == 2) {
            // Masks and groups an 11-digit number: 12345678901 becomes 1234567****, then 123
            // 4567****, then 123 4567 ****; the second insert uses index 8 because the first
            // insert shifted the text by one. Other lengths leave tvPhoneNo unchanged.
            StringBuilder phone = new StringBuilder();
            phone.append(mobile);
            if (phone.length() == 11) {
                phone.replace(7, 11, "****");
                phone.insert(3, " ");
                phone.insert(8, " ");
                tvPhoneNo.setText(phone);
            }
        }
        // Every step change stops the code sender, including moving back from step 2.
        getVerificationCodel.cancel();

    }

    @Override
    public void onTextChange() {
        if (!"".equals(etIdCardNo.getText().toString()) && !"".equals(etName.getText().toString())
                && !"".equals(etUserName.getText().toString())) {
            verfyIdNext.setAlpha(1f);
            verfyIdClickable = true;
        } else {
            verfyIdNext.setAlpha(0.3f);
            verfyIdClickable = false;
        }
        if (!"".equals(etVerifyCode.getText().toString())) {
            verifyPhoneNext.setAlpha(1f);
            verfyPhoneClickable = true;
        } else {
            verifyPhoneNext.setAlpha(0.3f);
            verfyPhoneClickable = false;
        }
        if (!"".equals(etNewPassword.getText().toString()) && !"".equals(etConfirmPassword.getText().toString())) {
            commitPassword.setAlpha(1f);
            commitPasswordClickable = true;
        } else {
            commitPassword.setAlpha(0.3f);
            commitPasswordClickable = false;
        }
    }

    /**
     * The same message appears twice, as a toast and as a confirm dialog.
     */
    public void onInputError(String errorMsg) {
        UiTool.DisplayToast(context, errorMsg);
        CustomDialog.showConfirm(context, errorMsg);
    }

    /**
     * A single handler serves all three requests; the id given to NetParam (1, 2 or 3) selects the
     * branch.
     */
    private BaseNetHandler mHandler = new BaseNetHandler(context) {

        @Override
        public final void handleFirst() {

        }

        @Override
        public final void handleBean(int id, BaseBean bean) {
            // The progress dialog is shared by all requests and is dismissed on any response and
            // on a network error.
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();

            switch (id) {

                case 1:
                    PhoneBean phoneBean = JSON.parseObject(bean.getRespMesg(), PhoneBean.class);
                    // A respCode of "0000" means success; otherwise the server's message is shown
                    // and the step stays where it is.
                    if ("0000".equals(phoneBean.ro.respCode)) {
                        mobile = phoneBean.phone.toString().trim();
                        account = etUserName.getText().toString().trim();
                        // If StringTool.isNotNull rejects the returned number, the screen stays at
                        // step 1 and shows nothing.
                        if (StringTool.isNotNull(mobile)) {
                            ForgetPasswordUI.this.currentStep = 2;
                            ForgetPasswordUI.this.setStep();
                        }
                    } else {
                        Toast.makeText(mContext, phoneBean.ro.respMesg, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    BaseBean resultBean = JSON.parseObject(bean.getRespMesg(), BaseBean.class);
                    if ("0000".equals(resultBean.ro.respCode)) {
                        ForgetPasswordUI.this.currentStep = 3;
                        ForgetPasswordUI.this.setStep();
                    } else {
                        Toast.makeText(mContext, resultBean.ro.respMesg, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 3:
                    // Step 3 closes this screen on success; a failure only shows a toast.
                    BaseBean s = JSON.parseObject(bean.getRespMesg(), BaseBean.class);
                    if (!"0000".equals(s.ro.respCode))
                        Toast.makeText(mContext, "重置密码失败", Toast.LENGTH_SHORT).show();
                    else {
                        Toast.makeText(mContext, "重置密码成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public final void handleNetError() {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        }

    };

    /**
     * Runs the three UserTool checks in order (account, name, ID number) and stops at the first
     * whose respCode is "9999", showing its message. All spaces are removed from the ID number,
     * and the URL gets it lower-cased, so a trailing X is sent as x.
     */
    public void checkId() {
        String name = etName.getText().toString().trim();
        String uName = etUserName.getText().toString().trim();
        String id = etIdCardNo.getText().toString().trim().replace(" ", "");

        BaseBean userNameValidate = UserTool.validateAccount(uName);
        if ("9999".equals(userNameValidate.respCode)) {
            Toast.makeText(context, userNameValidate.respMesg, Toast.LENGTH_SHORT).show();
            return;
        }
        // The name is validated after checkName strips separators, but the request below sends the
        // trimmed name with them still in it.
        BaseBean nameValidate = UserTool.validateName(checkName(name));
        if ("9999".equals(nameValidate.respCode)) {
            Toast.makeText(context, nameValidate.respMesg, Toast.LENGTH_SHORT).show();
            return;
        }
        BaseBean IdCardValidate = UserTool.validateCertNo(id);
        if ("9999".equals(IdCardValidate.respCode)) {
            Toast.makeText(context, IdCardValidate.respMesg, Toast.LENGTH_SHORT).show();
            return;
        }

        // Even after validation passes, an empty value in any of the three fields sends nothing
        // and shows a toast instead.
        if (!name.equals("") && !uName.equals("") && !id.equals("")) {
            if (!dialog.isShowing())
                dialog.show();
            NetParam param = new NetParam(context, UrlBuilder.getFindPwdCheckUrl(uName, name, id.toLowerCase()), null,
                    mHandler, 1);
            netConnect.addNet(param);
        } else
            Toast.makeText(context, "用户名、真实姓名和身份证号码不能为空", Toast.LENGTH_SHORT).show();

    }

    /**
     * Removes whitespace, periods, middle dots and hyphens anywhere in the name; for example "A·B
     * C-D" becomes "ABCD".
     */
    private String checkName(String name) {
        String reg = "[\\s.·-]";
        Pattern p = Pattern.compile(reg);
        Matcher m = p.matcher(name);
        String newEmp = m.replaceAll("");
        return newEmp.trim();
    }

    /**
     * Called from the step-2 button with the stored mobile; an empty code shows a prompt and sends
     * nothing, otherwise the response comes back as id 2.
     */
    public void checkVerifyCode(String phone, String code) {
        if (!StringTool.isNotNull(code)) {
            UiTool.DisplayToast(context, "请输入验证码");
            return;
        }
        if (!dialog.isShowing())
            dialog.show();
        NetParam param = new NetParam(context, UrlBuilder.getNewPhoneCodeCheckUrl(phone, code, "1"), null, mHandler, 2);
        netConnect.addNet(param);

    }

    /**
     * Checks run in order: a mismatch clears only the confirm field; a password equal to the
     * account stored at step 1 is rejected without clearing anything; then UserTool.validateRegPwd
     * runs, and its failure clears both fields. Only when all pass is the reset sent as id 3 with
     * account, mobile and the new password.
     */
    public void resetPassword() {
        String psw = etNewPassword.getText().toString().trim();
        password = etConfirmPassword.getText().toString().trim();
        // Both values are trimmed first, so leading or trailing spaces count neither toward the
        // match nor toward the password sent.
        if (!psw.equals(password)) {
            Toast.makeText(context, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
            etConfirmPassword.setText("");
        }else if(password.equals(account)){
            Toast.makeText(context, "密码不能与用户名相同", Toast.LENGTH_SHORT).show();
        }else {
            BaseBean validate = UserTool.validateRegPwd(password);
            if (!"0000".equals(validate.getRespCode())) {
                Toast.makeText(context, validate.getRespMesg(), Toast.LENGTH_SHORT).show();
                this.etConfirmPassword.setText("");
                this.etNewPassword.setText("");
                return;
            }
            if (!dialog.isShowing())
                dialog.show();
            NetParam param = new NetParam(context, UrlBuilder.getFindPwdUrl(account, mobile, password), null, mHandler,
                    3);
            netConnect.addNet(param);

        }
    }

    /**
     * This and the next two methods let VerificationCodeSender drive the get-code control and show
     * its messages.
     */
    @Override
    public void setGetVerificationCodeClickable(boolean clickable) {
        tvGetVerifyCode.setClickable(clickable);
    }

    @Override
    public void showToast(String str) {
        UiTool.DisplayToast(context, str);
    }

    @Override
    public void setGetVerificationCodeText(String text) {
        tvGetVerifyCode.setText(text);

    }

}
