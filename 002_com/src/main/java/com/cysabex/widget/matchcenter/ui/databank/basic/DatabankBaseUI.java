/*
 * Base screen that turns off the window title and then calls the subclass's onInit.
 * requestWindowFeature runs before onInit, since a window feature must be requested before any
 * content is set.
 */
package com.cysabex.widget.matchcenter.ui.databank.basic;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.velteren.common.ui.BaseUI;

/**
 * @desc 详情页面的基类
 */
public abstract class DatabankBaseUI extends BaseUI {
    protected View titleBar;
    protected Context contextData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        onInit();
    }

    //.初始化UI
    protected abstract void onInit();
}
