/*
 * Collects a user's feedback, meaning a problem category and a free-text description, and submits
 * it to the server. The category dialog stores the chosen item in selectProbleType, and
 * btnSubmit_click checks both inputs before queueing a request on netConnect and showing a
 * progress dialog. The reply reaches userRebackHandler as request id 1. That handler dismisses the
 * progress dialog and passes the bean to rebackResult, which chooses what to show from the
 * response code.
 */
package com.cysabex.widget.user.ui.usercenter.others;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.cysabex.widget.control.dialog.CustomDialog;
import com.cysabex.widget.control.dialog.KeyboardHideListener;
import com.cysabex.widget.control.title.TitleBean2;
import com.cysabex.widget.control.title.TitleControl;
import com.cysabex.widget.user.AppResources;
import com.cysabex.widget.user.control.url.UrlBuilder;
import com.cysabex.widget.user.domain.auth.BaseResultHandler;
import com.cysabex.widget.user.ui.login.LoginUI;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;

/**
 * 用户问题反馈
 */
public class FeedBackUI extends BaseUI {
    private EditText etProblem;// 问题
    private TextView tvProblem;// 问题类型
    private String [] problemName;
    /**
     * Stays 0 until a category is picked. The dialog stores the item index plus one, so any stored
     * value of 0 or below means no category has been chosen yet.
     */
    private int selectProbleType = 0;// 问题分类
    private BaseBean rebackBean;
    /**
     * Set when a request is submitted and cleared in handleFirst. The null check there keeps a
     * repeated dismiss harmless.
     */
    private ProgressDialog netDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(AppResources.LayoutRes.usermanageui_v1);
        initBase();
        initViews();
        // Must run after initViews, because tvProblem is only assigned there.
        UiTool.setViewFocusable(tvProblem);
    }

    public void initViews() {
        // Must be loaded before problem_click, which passes this array straight to the dialog's
        // item list.
        problemName=this.getResources().getStringArray(AppResources.ArrayRes.dialog_suggest);
        TitleControl title = (TitleControl) findViewById(AppResources.IdRes.llTitle);
        TitleBean2 bean = new TitleBean2(0, context, "反馈问题", null, false);
        title.bindView(bean);
        tvProblem = (TextView) findViewById(AppResources.IdRes.tv_problem);
        tvProblem.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                problem_click();
            }
        });

        etProblem = (EditText) findViewById(AppResources.IdRes.etTouZhuPwd);

        // The touch listener is attached to the outer layout, so touches outside the fields reach
        // KeyboardHideListener.
        View parentLayout = findViewById(AppResources.IdRes.allFeedbackView);
        parentLayout.setOnTouchListener(new KeyboardHideListener(context,
                parentLayout, true));
    }

    public void problem_click() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(AppResources.StringRes.problem_type);
        dialog.setItems(problemName, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // For example, tapping the third item gives which = 2, so the stored category is
                // 3, and that is sent as the string "3".
                selectProbleType = which + 1;
                tvProblem.setText(problemName[which]);
            }
        });
        dialog.show();
    }

    /**
     * 提交
     *
     * @param v
     */
    public void btnSubmit_click(View v) {
        String content = etProblem.getText().toString().trim();
        // Length is measured after trimming. "  abc  " counts as 3 characters and shows the error
        // hint. The category check runs only once the length passes, so short text reports the
        // length error even when no category is set.
        if (StringTool.isNotNull(content) && content.length() >= 10) {
            // 分类
            if (selectProbleType <= 0) {
                UiTool.DisplayToast(context, "请您先选择问题分类");
                return;
            }

            // Inner spaces are removed only after the length check. "ab cd ef gh" passes with 11
            // characters but is sent as the 8-character "abcdefgh".
            content = content.replace(" ", "");
            // When no user is logged in, mobile and account fall back to empty strings rather than
            // null.
            String mobile = AppData.userData != null ? AppData.userData
                    .getMobile() : "";
            String account = AppData.userData != null ? AppData.userData
                    .getAccount() : "";
            // 获取到用户反馈url
            String userRebackUrl = UrlBuilder.getFeedbackUrl(String
                    .valueOf(selectProbleType), content, mobile, account);
            BaseResultHandler parser = new BaseResultHandler();
            // The final argument 1 is the request id that handleBean's case 1 matches.
            NetParam param = new NetParam(context, userRebackUrl, parser,
                    userRebackHandler, 1);
            netConnect.addNet(param);
            // The dialog is indeterminate and can be cancelled by the user. It is closed in the
            // handler's handleFirst.
            netDialog = ProgressDialog.show(context, "",
                    getString(AppResources.StringRes.connecting_msg), true, true);
        } else {
            UiTool.DisplayToast(context,
                    getString(AppResources.StringRes.question_sugest_hint_error));
        }
    }

    private Handler userRebackHandler = new BaseNetHandler(context) {

        @Override
        public void handleBean(int what, BaseBean bean) {
            switch (what) {
                case 1:
                    rebackBean = bean;
                    rebackResult();
                    break;
            }
        }

        @Override
        public void handleFirst() {
            if (netDialog != null) {
                netDialog.dismiss();
                netDialog = null;
            }

        }
    };

    private void rebackResult() {
        // A null bean is reported as a network error.
        if (rebackBean != null) {
            String respCode = rebackBean.getRespCode();
            if (respCode.equalsIgnoreCase("0000")) {
                showDialogResult("提示信息", getString(AppResources.StringRes.question_sugest_ok), "确定");
            } else if (respCode.equalsIgnoreCase("9999")) {
                UiTool.DisplayToast(context, rebackBean.getRespMesg());
            }
            // This is a separate if, not part of the else-if chain above. A "1111" reply shows the
            // server message and opens LoginUI with the extra pair given here. Codes other than
            // 0000, 9999 and 1111 show nothing.
            if (respCode.equalsIgnoreCase("1111")) {
                UiTool.DisplayToast(context, rebackBean.getRespMesg());
                ActivityTool.forwardTarget(context, LoginUI.class, new String[][]{{"lotterytype", "subModel"}});
            }
        } else {
            UiTool.DisplayToast(context, context.getString(AppResources.StringRes.network_error));
        }
    }

    // 反馈提交成功后的提示
    private void showDialogResult(String title, String message, String btn1) {
        final CustomDialog dialog = new CustomDialog(context,
                AppResources.StyleRes.dialog);
        dialog.setThreeTexts(title, message, btn1);
        dialog.show();
        // The listener is set after show(). Pressing the button both dismisses the dialog and
        // closes this screen.
        dialog.setThirdButtonListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key calls releaseBase before finishing and consumes the event. Every other
            // key goes to the superclass.
            releaseBase();
            finish();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
