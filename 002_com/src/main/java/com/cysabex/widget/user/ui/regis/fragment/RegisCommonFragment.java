/*
 * Registration by plain username and password. onCreateView inflates the layout, binds the widgets
 * to the base-class fields and then runs the base initView and setClickListener in that order.
 * Submitting reads both fields and passes them through a fixed chain of checks, stopping with a
 * toast at the first one that fails. Only input that passes every check reaches
 * regisServer.register, with type 0 and an empty code. Clear buttons and a password visibility
 * toggle act on the two input fields.
 */
package com.cysabex.widget.user.ui.regis.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.main.control.dialog.CustomProgress;
import com.cysabex.widget.user.AppResources;
import com.cysabex.widget.user.control.InputWatchers;
import com.cysabex.widget.user.control.check.AgreementChecker;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.newimage.ImageLoaderUtils;
import com.velteren.member.util.UserTool;

public class RegisCommonFragment extends BaseRegisFragment {
    private EditText pwdET = null;// 密码
    private EditText accountET = null; // 用户名
    private Button btnSubmit;// 提交
    /*
     * 辅助控件
     */
    private TextView tvDelPwd = null; // 删除密码
    private TextView tvDelName = null; // 删除用户名
    private TextView tvCommonEye = null;// 眼睛
    // 输入的用户名和密码
    private String account, pwd;
    private boolean isPasswordShow = false; // 输入内容显示隐藏标识

    private CustomProgress mCustomProgress;

    public RegisCommonFragment() {

    }

    /**
     * Takes the image loader used for the ad image and the progress dialog passed to register; the
     * no-argument constructor leaves both null.
     */
    @SuppressLint("ValidFragment")
    public RegisCommonFragment(ImageLoaderUtils imageLoaderUtil, CustomProgress mCustomProgress) {
        this.imageLoaderUtil = imageLoaderUtil;
        this.mCustomProgress = mCustomProgress;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // regis_type is set before anything else so that register later receives 0 for this
        // fragment.
        initServer();
        View view = inflater.inflate(AppResources.LayoutRes.fragment_regis_common, null);
		/*
		 * 获取控件
		 */
        accountET = (EditText) view.findViewById(AppResources.IdRes.et_common_account);
        pwdET = (EditText) view.findViewById(AppResources.IdRes.et_common_pwd);
        tvDelName = (TextView) view.findViewById(AppResources.IdRes.tv_common_del_name);
        tvDelPwd = (TextView) view.findViewById(AppResources.IdRes.tv_common_del_pwd);
        tvCommonEye = (TextView) view.findViewById(AppResources.IdRes.tv_common_eye);
        linear_agree_xieyi = (LinearLayout) view.findViewById(AppResources.IdRes.linear_agree_xieyi);
        tv_xieyi = (TextView) view.findViewById(AppResources.IdRes.tv_xieyi);
        tv_xieyi_content = (TextView) view.findViewById(AppResources.IdRes.tv_xieyi_content);
        btnSubmit = (Button) view.findViewById(AppResources.IdRes.btn_submit);
        imRegImg = (ImageView) view.findViewById(AppResources.IdRes.im_reg_img);
        // initView and setClickListener read the views bound above, so they must come after the
        // findViewById calls.
        initView();
        setClickListener();
        return view;
    }

    @Override
    protected void setClickListener() {
        super.setClickListener();
        // 普通注册按钮注册
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止多次请求
                if (!UiTool.isFastClick(1000)) {
                    // Taps for which UiTool.isFastClick(1000) reports true are ignored, so rapid
                    // repeats don't each start a validation and a request.
                    checkEditextInput();
                }
            }

        });
        accountET.addTextChangedListener(new InputWatchers.ClearButtonWatcher(tvDelName, baseUI));
		/*
		 * 清空输入框
		 */
        tvDelName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                tvDelName.setVisibility(View.INVISIBLE);
                accountET.setText("");
                // The cached value is reset along with the field, though checkEditextInput rereads
                // the field before validating anyway.
                account = "";
            }
        });
        pwdET.addTextChangedListener(new InputWatchers.ClearButtonWatcher(tvDelPwd, baseUI));
		/*
		 * 清空输入框
		 */
        tvDelPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                tvDelPwd.setVisibility(View.INVISIBLE);
                pwdET.setText("");
                pwd = "";
            }
        });
        // 设置密码是否可见
        tvCommonEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPasswordShow = !isPasswordShow;
                // Each tap switches between the two input types, and the eye drawable follows the
                // same flag, so the icon matches whether the password is readable.
                pwdET.setInputType(isPasswordShow ? 145 : 129);
                UiTool.changeBG(tvCommonEye,
                        isPasswordShow ? AppResources.DrawableRes.eye_open : AppResources.DrawableRes.eye_close,
                        baseUI.getApplicationContext());

            }
        });
    }

    private void initServer() {
        regis_type = 0;
    }

    /**
     * 校验注册信息
     */
    private void checkEditextInput() {
        account = accountET.getText().toString();
        pwd = pwdET.getText().toString();
		/*
		 * 输入的是手机号时提示使用手机注册
		 */
        if (StringTool.matchingText("^((13[0-9])|(15[^4,\\D])|(18[0-9])|(14[0-9])|(17[0-9]))\\d{8}$", account)) {
            // An 11-digit number beginning 13, 14, 17 or 18, or 15 with a third digit other than 4
            // (for example 13812345678), is refused as a username and the user is pointed to phone
            // registration.
            Toast.makeText(baseUI.context, "您输入的是手机号，请使用手机注册方式", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!checkAccount(account)) {
            UiTool.DisplayToast(baseUI, baseUI.getString(AppResources.StringRes.regis_account_tip));
            return;
        }
        // The validators return a BaseBean; any response code other than "0000" counts as a
        // failure, and its message is shown.
        BaseBean validateMobile = UserTool.validateAccount(account);
        if (!"0000".equals(validateMobile.getRespCode())) {
            Toast.makeText(baseUI.context, validateMobile.getRespMesg(),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        BaseBean password = UserTool.validateRegPwd(pwd);
        if (!"0000".equals(password.getRespCode())) {
            Toast.makeText(baseUI.context, password.getRespMesg(), Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        // The agreement is checked last, so field errors are reported before a missing agreement.
        if (!AgreementChecker.isAgreed(xieyiok)) {
            UiTool.DisplayToast(baseUI, AgreementChecker.TIP);
            return;
        }
        // The code argument is empty because this form has no verification code field.
        regisServer.register(regis_type, account, pwd, "", mCustomProgress);
    }

    /**
     * 检测用户名，至少4个字符
     */
    private boolean checkAccount(String string) {
        // True only when the account field is non-null and the trimmed input measures at least 4
        // by StringTool.getStringlength, so surrounding spaces don't count toward the length.
        return (account != null
                && StringTool.getStringlength(string.trim()) >= 4 && !string
                .trim().equals(""));
    }

}
