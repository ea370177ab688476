/*
 * Registration by mobile number, verification code and password. Tapping the send-code text
 * validates the number and asks regisServer.checkPhoneAvailable about it. The static helpers below
 * request the code, show the already-registered dialog and reset the send-code text through static
 * fields, so they can be called without a reference to this fragment. The VerificationCodeSender
 * built in onCreateView reports back through the VerificationCodeView methods at the end, which
 * set the send-code text and whether it can be tapped. Submitting cancels any pending code wait,
 * validates all inputs in order and, if they pass, calls register with type 1 and the entered
 * code.
 */
package com.cysabex.widget.user.ui.regis.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.control.dialog.CustomDialog;
import com.cysabex.widget.main.control.dialog.CustomProgress;
import com.cysabex.widget.user.AppResources;
import com.cysabex.widget.user.control.InputWatchers;
import com.cysabex.widget.user.control.check.AgreementChecker;
import com.cysabex.widget.user.ui.regis.UserRegisUI;
import com.cysabex.widget.user.view.VerificationCodeSender;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.newimage.ImageLoaderUtils;
import com.velteren.member.util.UserTool;

public class RegisPhoneFragment extends BaseRegisFragment implements VerificationCodeSender.VerificationCodeView {
    private EditText etPhoneNum = null;// 手机号
    private EditText etAuthcode = null;// 验证码
    /**
     * These static fields are shared with the static helpers below and hold the views of the most
     * recently created instance, until its screen finishes. Those helpers need onCreateView to have
     * run first.
     */
    private static TextView tvSendAuthcode = null;// 发送验证码
    private EditText etPwd = null; // 密码
    private static VerificationCodeSender getVerificationCode; // 验证码
    private Button btnSubmit;
    // 辅助控件
    private TextView tvDelPhoneNum = null; // 删除手机号
    private TextView tvDelPwd = null; // 删除密码
    private TextView tvPhoneEye = null;// 显示密码

    // 输入框内容
    private String mobile = ""; // 手机号
    private String authCode = ""; // 验证码
    private String phonePwd = ""; // 手机号密码
    public boolean isCheckAccounting = false;
    private boolean isPasswordShow = false; // 手机号密码显示/隐藏标识
    private static UserRegisUI userRegisUI;
    private CustomProgress mCustomProgress;

    public RegisPhoneFragment() {

    }

    @SuppressLint("ValidFragment")
    public RegisPhoneFragment(UserRegisUI userRegisUI, ImageLoaderUtils imageLoaderUtil, CustomProgress mCustomProgress
    ) {
        this.imageLoaderUtil = imageLoaderUtil;
        this.mCustomProgress = mCustomProgress;
        // Stored in a static field that showCustomDialog uses to switch the activity's
        // registration mode.
        this.userRegisUI = userRegisUI;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        initServer();
        View view = inflater.inflate(AppResources.LayoutRes.fragment_regis_phone, null);
		/*
		 * 获取控件
		 */
        etPhoneNum = (EditText) view.findViewById(AppResources.IdRes.et_phone_num);
        tvDelPhoneNum = (TextView) view.findViewById(AppResources.IdRes.tv_phone_del_num);
        etAuthcode = (EditText) view.findViewById(AppResources.IdRes.et_phone_authcode);
        tvSendAuthcode = (TextView) view.findViewById(AppResources.IdRes.tv_send_authcode);
        etPwd = (EditText) view.findViewById(AppResources.IdRes.et_phone_pwd);
        tvDelPwd = (TextView) view.findViewById(AppResources.IdRes.tv_phone_del_pwd);
        tvPhoneEye = (TextView) view.findViewById(AppResources.IdRes.tv_phone_eye);
        linear_agree_xieyi = (LinearLayout) view.findViewById(AppResources.IdRes.linear_agree_xieyi);
        tv_xieyi = (TextView) view.findViewById(AppResources.IdRes.tv_xieyi);
        tv_xieyi_content = (TextView) view.findViewById(AppResources.IdRes.tv_xieyi_content);
        btnSubmit = (Button) view.findViewById(AppResources.IdRes.btn_submit);
        imRegImg = (ImageView) view.findViewById(AppResources.IdRes.im_reg_img);
        initView();
        setClickListener();
        setPhoneNumber();
        // 初始化验证码服务器
        getVerificationCode = new VerificationCodeSender(baseUI, netConnect);
        // The sender created just above replaces any earlier instance's sender because the field
        // is static. From here on it drives this fragment's send-code text through the interface
        // methods.
        getVerificationCode.setView(this);

        return view;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A finished registration screen is let go: the static fields no longer hold its views,
        // sender and activity.
        if (baseUI.isFinishing()) {
            tvSendAuthcode = null;
            getVerificationCode = null;
            userRegisUI = null;
            // baseUI is declared static in BaseRegisFragment, so clearing it here clears it for
            // every registration fragment, not only this one.
            baseUI = null;
        }
    }

    /**
     * 默认输入有效手机号
     */
    private void setPhoneNumber() {
        // The field is prefilled only when the number, once trimmed, is 1 followed by 10 digits;
        // otherwise the field is left as it was.
        mobile = getPhoneNumber();
        if (StringTool.isNotNull(mobile)
                && StringTool.matchingText("^1\\d{10}$", mobile.trim())) {
            etPhoneNum.setText(mobile);
        }
    }

    private String getPhoneNumber() {
        // getLine1Number can return null or empty, and such a value is returned unchanged. A
        // longer value keeps its last 11 characters; for example, a 14-character string loses its
        // first 3.
        String mPhoneNumber = ((TelephonyManager) baseUI
                .getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
        if (StringTool.isNotNull(mPhoneNumber)) {
            mPhoneNumber = mPhoneNumber.trim();
            if (mPhoneNumber.length() > 11) {
                mPhoneNumber = mPhoneNumber.substring(
                        mPhoneNumber.length() - 11, mPhoneNumber.length());
            }
        }

        return mPhoneNumber;
    }

    @Override
    protected void setClickListener() {
        super.setClickListener();
        // 获取验证码
        tvSendAuthcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps for which UiTool.isFastClick(2000) reports true are ignored, a wider window
                // than the 1000 used by submit.
                if (!UiTool.isFastClick(2000)) {

                    // 获取输入的手机号
                    mobile = etPhoneNum.getText().toString().replace(" ", "").trim();

                    // Spaces were removed from the number just above, so an entry of 138 1234 5678
                    // is validated as 13812345678.
                    BaseBean validateMobile = UserTool.validateMobileForm(mobile);
                    if (!"0000".equals(validateMobile.getRespCode())) {
                        UiTool.DisplayToast(baseUI.context, validateMobile.getRespMesg());
                        tvSendAuthcode.setClickable(true);
                        return;
                    } else {
                        // Only the availability check starts here; the code itself is requested
                        // through RequestGetVerificationCode, not by this listener.
                        regisServer.checkPhoneAvailable(mobile);
                    }
                }

            }

        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 防止多次请求
                if (!UiTool.isFastClick(1000)) {
                    checkEditextInput();
                }
            }

        });
		/*
		 * 手机号
		 */
        etPhoneNum.addTextChangedListener(new InputWatchers.ClearButtonWatcher(tvDelPhoneNum, baseUI));

        tvDelPhoneNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                tvDelPhoneNum.setVisibility(View.INVISIBLE);
                etPhoneNum.setText("");
                mobile = "";
            }
        });
		/*
		 * 输入密码
		 */
        etPwd.addTextChangedListener(new InputWatchers.ClearButtonWatcher(tvDelPwd, baseUI));

        tvDelPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                tvDelPwd.setVisibility(View.INVISIBLE);
                etPwd.setText("");
                phonePwd = "";
            }
        });

        // 设置密码是否可见
        tvPhoneEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPasswordShow = !isPasswordShow;
                etPwd.setInputType(isPasswordShow ? 145 : 129);
                UiTool.changeBG(tvPhoneEye,
                        isPasswordShow ? AppResources.DrawableRes.eye_open
                                : AppResources.DrawableRes.eye_close, baseUI.getApplicationContext());

            }
        });
    }

    /*
     * 获取验证码回调
     */
    public static void RequestGetVerificationCode(String mobile) {
        // Delegates to the static sender, so the request and its countdown are reported to
        // whichever fragment created that sender.
        getVerificationCode.requestCode(mobile, 3);
    }

    /**
     * 显示通用注册提示框
     */
    public static void showCustomDialog(final String mobile) {
        // The left button turns off isNormalRegister and calls changeParameter to switch the
        // activity's registration mode. The right button closes the activity.
        String str = mobile + " 已被注册";

        final CustomDialog dialog = new CustomDialog(baseUI);
        dialog.setTitleAndContent("提示", str);
        dialog.show();

        dialog.setLeftButton("免手机号注册", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                userRegisUI.isNormalRegister = false;
                userRegisUI.changeParameter();
            }
        });

        dialog.setRightButton("直接登录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                baseUI.finish();
            }
        });
    }

    private void initServer() {
        regis_type = 1;
    }

    /**
     * 修改textview
     */
    public static void changeTvSendAuthcode() {
        // Puts the send-code text back in its idle state so that another request can be made.
        tvSendAuthcode.setClickable(true);
        tvSendAuthcode.setText("获取验证码");
    }

    /**
     * 设置Textview 字体颜色
     */
    public void setTextColor() {
        SpannableStringBuilder style = new SpannableStringBuilder("我们已经发送了验证码到您的手机：");
        style.setSpan(new ForegroundColorSpan(Color.RED), 7, 10,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    /**
     * 返回格式化好的手机号
     */
    public String getFormartMobile() {
        // Groups the number as 3-4-rest, so 13812345678 gives 138 1234 5678. A null value, or one
        // of 10 characters or fewer, gives an empty string.
        String formattedMobile = "";
        if (StringTool.isNotNull(mobile) && mobile.length() > 10)
            formattedMobile = mobile.substring(0, 3) + " "
                    + mobile.substring(3, 7) + " " + mobile.substring(7);
        return formattedMobile;
    }

    /**
     * Created during field initialization, so it runs on the looper of the thread that built the
     * fragment. A message with what 100 carries a String in obj that is written into the code
     * field; other messages are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    String code = (String) msg.obj;
                    etAuthcode.setText(code);
                    break;
                default:
                    break;
            }

        }

    };

    /**
     * 校验注册信息
     */
    private void checkEditextInput() {
        // 释放验证码重获等待，开启获取验证码点击事件
        getVerificationCode.cancel();
        // The pending code wait was cancelled just above and the send-code text is re-enabled
        // here, so a submit leaves the user able to request a new code even when a check below
        // fails.
        setGetVerificationCodeClickable(true);
        setGetVerificationCodeText("获取验证码");

        mobile = etPhoneNum.getText().toString().replace(" ", "").trim();

        // The code is trimmed and, before submitting, only checked for being non-empty.
        authCode = etAuthcode.getText().toString().trim();
        phonePwd = etPwd.getText().toString();
		/*
		 * 检测手机号
		 */
        BaseBean validateMobile = UserTool.validateMobileForm(mobile);
        if (!"0000".equals(validateMobile.getRespCode())) {
            UiTool.DisplayToast(baseUI.context, validateMobile.getRespMesg());
            return;
        }
		/*
		 * 检测手机验证码
		 */
        if (!StringTool.isNotNull(authCode)) {
            UiTool.DisplayToast(baseUI.context, "请输入验证码");
            return;
        }

        // The password is not trimmed, so leading or trailing spaces reach validateRegPwd and
        // register unchanged.
        BaseBean password = UserTool.validateRegPwd(phonePwd);
        if (!"0000".equals(password.getRespCode())) {
            UiTool.DisplayToast(baseUI.context, password.getRespMesg());
            return;
        }

        if (!AgreementChecker.isAgreed(xieyiok)) {
            UiTool.DisplayToast(baseUI.context, AgreementChecker.TIP);
            return;
        }

        // Type 1 together with the entered code sets this apart from the plain form, which sends
        // type 0 and an empty code.
        regisServer.register(regis_type, mobile, phonePwd, authCode, mCustomProgress);
    }

    @Override
    public void setGetVerificationCodeClickable(boolean b) {
        // The three interface methods write to the static tvSendAuthcode, which belongs to the
        // most recently created instance.
        tvSendAuthcode.setClickable(b);
    }

    @Override
    public void showToast(String msg) {
        UiTool.DisplayToast(baseUI.context, msg);
    }

    @Override
    public void setGetVerificationCodeText(String codeText) {
        tvSendAuthcode.setText(codeText);
    }
}
