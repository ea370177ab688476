package com.cysabex.widget.kj.title;

import android.app.Activity;
import android.view.View;

/**
 * Settings read by TitleControl.bindView; titleType 1, 2 and 3 select a layout, any other value
 * the default one.
 */
public class TitleBean {

    public String title;// 标题名称
    public Activity activity;// 当前页面
    public int titleType;// 标题类型，决定所用布局
    public View rightContent;// 右边显示的内容
    public boolean isShowJiantou;// 是否显示箭头

    /**
     * @param titleType    标题类型，决定所用布局
     * @param activity     当前页面
     * @param title        标题名称
     * @param rightContent 右边显示的内容
     */

    public TitleBean(int titleType, Activity activity, String title, View rightContent, boolean isShowJiantou) {
        super();
        this.titleType = titleType;
        this.activity = activity;
        this.title = title;
        this.rightContent = rightContent;
        this.isShowJiantou = isShowJiantou;
    }

}
