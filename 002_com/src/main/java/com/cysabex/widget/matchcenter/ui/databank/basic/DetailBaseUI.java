/*
 * Adds protected fields for a detail title bar for subclasses to fill in from onInit: a label bar,
 * its label views, a back view, and an indicator with its container. onCreate and onInit only
 * defer to the parent class and the subclass.
 */
package com.cysabex.widget.matchcenter.ui.databank.basic;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * @desc 数据详情标题栏的基类
 */
public abstract class DetailBaseUI extends DatabankBaseUI {
    protected LinearLayout mLabelBar;            //   类别栏
    protected List<View> mLabelList;        //   标签列表
    protected View mIvBack;                    //   回退
    protected View mBoxIndicate;            //   指示器容器
    protected View mIvIndicate;                //   指示器

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //.初始化UI
    @Override
    protected abstract void onInit();
}
