/*
 * Collects a feedback message with a chosen problem type, submits it over Net, and reports the
 * server's answer as a toast. The list of types shown to the user comes from the problemName
 * resource, and the chosen index selects the matching code in problemType. Each accepted
 * submission clears TimeOverFlag and starts a RecordTime thread that sets it back after thirty
 * minutes. Until then, this instance refuses further submissions. onDestroy interrupts that
 * thread.
 */
package com.garreno.android.ui.user.operator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysabex.basedata.BaseBean;
import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.AppData;
import com.garreno.android.data.user.operator.RebackBean;
import com.garreno.android.handler.BaseNetHandler;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.control.ControlFocusChangeControl;
import com.garreno.android.xmlparser.BeanParser;

public class UserRebackUI extends Activity {

    private String[] problemName;
    /**
     * Parallel to problemName: entry i here is the code sent for the i-th name, so the resource
     * array must not have more than these eleven entries.
     */
    private String[] problemType = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11" };
    /**
     * Code sent if the user never opens the picker.
     */
    private String selectProbleType = "1";

    private Activity context;
    private TextView problemTV;
    private EditText conTV;
    private BaseBean rebackBean;
    private ProgressBar progressBarLayout;
    /**
     * True while a submission is allowed. It is written from the RecordTime thread and read on the
     * UI thread.
     */
    private Boolean TimeOverFlag = true;

    private LinearLayout fankui_inner;

    private RecordTime recordTime;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.userreback);
        context = this;
        problemName = getResources().getStringArray(R.array.problemName);
        initView();
        setClickListener();
        Tool.setViewFocusable(problemTV);
    }

    private void initView() {
        problemTV = (TextView) findViewById(R.id.userreback_problem);
        conTV = (EditText) findViewById(R.id.userreback_con);
        fankui_inner = (LinearLayout) findViewById(R.id.fankui_inner);
        fankui_inner.setOnTouchListener(new ControlFocusChangeControl(this, fankui_inner, true));
        progressBarLayout = (ProgressBar) findViewById(R.id.progressBarLayout);
        progressBarLayout.setVisibility(View.GONE);
    }

    private void setClickListener() {
        // 问题类型下拉
        problemTV.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                displayProblem();
            }
        });

    }

    private void displayProblem() {
        new AlertDialog.Builder(UserRebackUI.this).setTitle(R.string.choose_type)
                .setItems(problemName, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        // item is the tapped row's index in problemName, used unchanged as the
                        // index into problemType.
                        selectProbleType = problemType[item];
                        problemTV.setText(problemName[item]);
                    }
                }).show();

    }

    public void problem_click(View view) {
        displayProblem();
    }

    private void submitCon() {
        String con = conTV.getText().toString().trim();
        // Length is measured after trimming, so nine characters with padding spaces are still
        // rejected with less10char.
        if (con.equals("") || con.length() < 10) {
            Tool.DisplayToast(context, getString(R.string.less10char));
        } else {
            if (TimeOverFlag) {
                rebackSubmit(selectProbleType, con);
                // The wait starts as soon as the request is sent, whatever reply comes back, so a
                // failed submission also blocks the next one.
                TimeOverFlag = false;
                recordTime = new RecordTime();
                recordTime.start();
            } else {
                Tool.DisplayToast(context, getString(R.string.submit_30));
            }

        }

    }

    // 提交反馈
    private void rebackSubmit(String iType, String iCon) {
        progressBarLayout.setVisibility(View.VISIBLE);
        String mobile;
        // Without a logged-in user, empty mobile and account values are sent and the feedback is
        // still submitted.
        if (AppData.userData != null) {
            mobile = AppData.userData.getMobile();
        } else {
            mobile = "";
        }

        String url = RebackBean.getUserRebackURL(iType, iCon, mobile,
                AppData.userData != null ? AppData.userData.getAccount() : "");
        BeanParser beanHandler = new BeanParser();
        // Request code 30 is the only what value userRebackHandler acts on.
        Net loginNet = new Net(this, url, beanHandler, userRebackHandler, 30);
        loginNet.start();
    }

    private Handler userRebackHandler = new BaseNetHandler(this) {

        @Override
        public void handleBean(int what, BaseBean bean) {

            if (what == 30) {
                rebackBean = bean;
                rebackResult();
            }

        }

        @Override
        public void handleFirst() {
            progressBarLayout.setVisibility(View.GONE);
        }
    };

    private void rebackResult() {
        if (rebackBean != null) {
            String respCode = rebackBean.getRespCode();
            // respCode must be non-null; codes other than ok and fail show nothing.
            if (respCode.equalsIgnoreCase(Config.respCode_ok)) {
                Tool.DisplayToast(this, getString(R.string.submit_success));
            } else if (respCode.equalsIgnoreCase(Config.respCode_fail)) {
                // 提交失败
                Tool.DisplayToast(this, rebackBean.getRespMesg());
            }
        } else {
            // 显示网络有问题或者其他
            Tool.DisplayToast(context, context.getString(R.string.NET_ERROR));
        }
    }

    // 30 分钟后允许再次提交
    class RecordTime extends Thread {
        public void run() {
            try {
                // 1800000 ms is 1800 seconds, which is thirty minutes.
                Thread.sleep(1800000L);
            } catch (InterruptedException e) {
                // An interrupt ends the sleep early, and the thread still goes on to allow
                // submitting again.
                e.printStackTrace();
            }
            TimeOverFlag = true;
        }
    }

    public void reback_submitClick(View view) {
        submitCon();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the pending timer so its thread does not keep sleeping after the screen is gone.
        if (recordTime != null) {
            recordTime.interrupt();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back finishes this screen and consumes the key.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
