/*
 * Launch screen that checks an update flag and, when it reads "true", kills the plugin process and
 * writes false back to updateFlag.ini. In every case it then forwards to MainActivity and closes
 * itself.
 */
package com.cydatix.pluginhost.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.cydatix.pluginhost.domain.PluginUpdateFlag;
import com.cydatix.pluginhost.util.HostUtil;
import com.alibaba.fastjson.JSON;
import com.ryg.utils.DLUtils;

/**
 * 启动页
 *
 */
public class LaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        System.out.println("===>启动activity");
        String updateFlag = null;
        //判断是否需要更新
        boolean needUpdate = false;
        if (!DLUtils.isBlank(updateFlag)) {
            //传送过来的参数字符串，转换为实例对象
            PluginUpdateFlag updateFlagInfo = JSON.parseObject(updateFlag, PluginUpdateFlag.class);

            // Comparing from the literal side means a null flag value counts as no update instead
            // of throwing.
            if ("true".equals(updateFlagInfo.getUpdateFlag())) {
                needUpdate = true;
            }
        }

        if (needUpdate) {
            //杀掉插件进程
            DLUtils.killDLProcess(getApplicationContext(), getPackageName());
            //修改配置标志为false
            HostUtil.reportUpdateFlag("updateFlag.ini", Boolean.valueOf(false));
        }
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        // Finishing here keeps the launch screen out of the back stack, so Back from MainActivity
        // does not return to it.
        finish();
    }

}
