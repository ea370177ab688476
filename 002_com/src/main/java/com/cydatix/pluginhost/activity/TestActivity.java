/*
 * Debug screen that shows the versions of five loaded plugins on buttons and starts the matching
 * plugin on a click. init looks up each plugin package by key through the plugin manager and
 * writes its versionName into the button label. onClick maps each button id to that same key. The
 * keys are plain strings that must match the keys the plugins were loaded under.
 */
package com.cydatix.pluginhost.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.cysabex.main.R;
import com.ryg.dynamicload.internal.DLIntent;
import com.ryg.dynamicload.internal.DLPluginManager;
import com.ryg.dynamicload.internal.DLPluginPackage;

/**
 * 测试界面
 */
public class TestActivity extends Activity implements View.OnClickListener {

    /**
     * Assigned in onCreate before init, which needs it for the version lookups.
     */
    DLPluginManager mPluginManager;
    private Button user_but;
    private Button guesslive_but;
    private Button bet_but;
    private Button kaijiang_but;
    private Button share_but;
    private Button index_but;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Requested after super but before setContentView, as requesting a window feature
        // requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.testxml);
        mPluginManager = DLPluginManager.getInstance(this);
        init();
    }

    public void init() {
        guesslive_but = (Button) findViewById(R.id.guesslive_but);
        user_but = (Button) findViewById(R.id.user_but);
        bet_but = (Button) findViewById(R.id.bet_but);
        guesslive_but.setOnClickListener(this);
        kaijiang_but = (Button) findViewById(R.id.kaijiang_but);
        share_but = (Button) findViewById(R.id.shareBut);
        index_but = (Button) findViewById(R.id.index_but);
        user_but.setOnClickListener(this);
        bet_but.setOnClickListener(this);
        kaijiang_but.setOnClickListener(this);
        share_but.setOnClickListener(this);
        index_but.setOnClickListener(this);

        // A plugin that is not loaded returns null, and its button keeps the text from the layout.
        DLPluginPackage dlPluginPackage = mPluginManager.getDLPluginPackageByPluginKey("ScoreGuess");
        if (dlPluginPackage != null) {
            PackageInfo packageInfo = dlPluginPackage.packageInfo;
            if (packageInfo != null) {
                String versionName = packageInfo.versionName;
                // For versionName "1.0" the label reads 即时竞猜 and, on a second line, 版本号为：1.0.
                guesslive_but.setText("即时竞猜\n版本号为：" + versionName);
            }
        }

        DLPluginPackage dlPluginPackage1 = mPluginManager.getDLPluginPackageByPluginKey("UserWidget");
        if (dlPluginPackage1 != null) {
            PackageInfo packageInfo = dlPluginPackage1.packageInfo;
            if (packageInfo != null) {
                String versionName = packageInfo.versionName;
                user_but.setText("用户中心\n版本号为：" + versionName);
            }
        }

        DLPluginPackage dlPluginPackage2 = mPluginManager.getDLPluginPackageByPluginKey("Bet");
        if (dlPluginPackage2 != null) {
            PackageInfo packageInfo = dlPluginPackage2.packageInfo;
            if (packageInfo != null) {
                String versionName = packageInfo.versionName;
                bet_but.setText("投注\n版本号为：" + versionName);
            }
        }
        // The same lookup is done for the "Kaijiang" and "Main" keys.
        DLPluginPackage dlPluginPackage3 = mPluginManager.getDLPluginPackageByPluginKey("Kaijiang");
        if (dlPluginPackage3 != null) {
            String versionName = dlPluginPackage3.packageInfo.versionName;
            kaijiang_but.setText("开奖\n版本号为：" + versionName);
        }
        DLPluginPackage dlPluginPackage4 = mPluginManager.getDLPluginPackageByPluginKey("Main");
        if (dlPluginPackage4 != null) {
            String versionName = dlPluginPackage4.packageInfo.versionName;
            index_but.setText("首页\n版本号为：" + versionName);
        }
    }

    @Override
    public void onClick(View view) {
        // The button id picks the plugin key. Ids without a case, including shareBut, fall to
        // default and start nothing.
        switch (view.getId()) {
            case R.id.guesslive_but:
                // Each launch uses a fresh DLIntent with no action or extras.
                Intent intent = new DLIntent();
                mPluginManager.startPlugActivityByPluginKey(this, "ScoreGuess", intent);
                break;
            case R.id.user_but:
                Intent intent2 = new DLIntent();
                mPluginManager.startPlugActivityByPluginKey(this, "UserWidget", intent2);
                break;
            case R.id.bet_but:
                Intent intent3 = new DLIntent();
                mPluginManager.startPlugActivityByPluginKey(this, "Bet", intent3);
                break;
            case R.id.kaijiang_but:
                Intent intent4 = new DLIntent();
                mPluginManager.startPlugActivityByPluginKey(this, "Kaijiang", intent4);
                break;
            case R.id.index_but:
                Intent intent5 = new DLIntent();
                mPluginManager.startPlugActivityByPluginKey(this, "Main", intent5);
                break;
            default:
                break;
        }
    }
}
