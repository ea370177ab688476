/*
 * Registration activity that holds one registration fragment at a time in fragment_container and
 * switches between phone and username registration. onCreate binds the views before building the
 * first, phone, fragment, because that fragment's constructor takes the progress view found in
 * initView. Tapping tv_register_2 toggles isNormalRegister, swaps the two titles and replaces the
 * fragment. The bottom bar's callbacks open the dialer or an info page.
 */
package com.cysabex.widget.user.ui.regis;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cysabex.widget.main.control.dialog.CustomProgress;
import com.cysabex.widget.user.AppResources.IdRes;
import com.cysabex.widget.user.AppResources.LayoutRes;
import com.cysabex.widget.user.AppResources.StringRes;
import com.cysabex.widget.user.control.web.InfoPageLauncher;
import com.cysabex.widget.user.view.BottomPhoneNumber;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.ui.BaseUI;

public class UserRegisUI extends BaseUI implements BottomPhoneNumber.OnBottomClickListener {

    private TextView tvGoBack;
    private TextView tv_register_1,tv_register_2;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    public boolean isNormalRegister = false; // 用于判断是否是常规的用户名注册的状态

    private CustomProgress mCustomProgress;
    private BottomPhoneNumber bottomPhoneNumber = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutRes.activity_user_regis);
        initBase();
        initView();

        // Builds a new phone fragment from the fragment subpackage and passes it this activity,
        // the inherited imageLoaderUtils and the progress view.
        changeRegisType(new com.cysabex.widget.user.ui.regis.fragment.RegisPhoneFragment(this, imageLoaderUtils,
                mCustomProgress));
        setClickListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseBase();
        progressGone();
    }

    /**
     * Hides the progress view 100 ms later through a Runnable posted to the view; a null view is
     * skipped.
     */
    private void progressGone(){
        if(mCustomProgress!=null){
            mCustomProgress.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCustomProgress.setVisibility(View.GONE);
                }
            },100);
        }
    }

    /** 显示某个注册方式的Fragement */
    private void changeRegisType(com.cysabex.widget.user.ui.regis.fragment.BaseRegisFragment regisFragment) {
        // Each call starts a new transaction; replace removes whatever the container held, and
        // commit applies the change asynchronously.
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.replace(IdRes.fragment_container, regisFragment);
        fragmentTransaction.commit();
    }

    private void initView() {
        tvGoBack = (TextView) findViewById(IdRes.tv_go_back);
        tv_register_1 = (TextView) findViewById(IdRes.tv_register_1);
        tv_register_2 = (TextView) findViewById(IdRes.tv_register_2);
        tv_register_1.setText(StringRes.regis_phone);
        tv_register_2.setText(StringRes.regis_common);
        bottomPhoneNumber = (BottomPhoneNumber)findViewById(IdRes.bottom_phone_number);
        bottomPhoneNumber.setOnBottomClickListener(this);
        mCustomProgress = (CustomProgress)findViewById(IdRes.custom_progress);
    }

    @Override
    public void onServiceNumberClick(View v) {
        // Opens the dialer with the number filled in rather than placing a call;
        // FLAG_ACTIVITY_NEW_TASK starts it as its own task.
        Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + "4000000000"));
        phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(phoneIntent);
    }

    @Override
    public void onServiceHallClick(View v) {
        InfoPageLauncher.open(context, "服务大厅", AcpConfig.S_urlCydatix + "/info/service/index.do?vt=5", "fwdt");
    }

    private void setClickListener() {

        tvGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 销毁当前的Activity
                context.finish();
            }
        });

        tv_register_2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                changeParameter(); // 此方法切换注册方式的Fragment
            }
        });
    }

    /** 注册方式一旦切换 便改变之前设定的标题和注册的方式 */
    public void changeParameter() {
        if (isNormalRegister) { // 若用户曾切换过普通用户名注册方式，就更改参数为手机快速注册方式
            isNormalRegister = false;
            // Restores the title pair that initView sets.
            tv_register_1.setText(StringRes.regis_phone);
            tv_register_2.setText(StringRes.regis_common);
            changeRegisType(new com.cysabex.widget.user.ui.regis.fragment.RegisPhoneFragment(this, imageLoaderUtils,
                    mCustomProgress)); // 手机号注册模式
        } else {
            // Switches to username registration: the titles swap and a RegisCommonFragment, which
            // takes no activity reference, replaces the phone fragment.
            isNormalRegister = true;
            tv_register_1.setText(StringRes.regis_common);
            tv_register_2.setText(StringRes.regis_phone);
            changeRegisType(new com.cysabex.widget.user.ui.regis.fragment.RegisCommonFragment(imageLoaderUtils,
                    mCustomProgress)); // 常规普通注册
        }
    }
}
