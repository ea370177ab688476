/*
 * Parameter object for CommonPopwindow. Each constructor fills one layout: a plain message, a
 * message with two button labels, the deprecated five fixed titles, or a title array. The dismiss,
 * button and item callbacks are public fields the caller sets after construction.
 */
package com.cysabex.widget.mainuser.domain.data;

import com.cysabex.widget.mainuser.view.CommonPopwindow;

public class PopwidnowBean {
    public String content;
    public String firstBtnName;
    public String secondBtnName;
    public String top0, top1, top2, top3, top4;
    public String[] titles;
    /**
     * No constructor sets top5; it stays null unless assigned directly.
     */
    public String top5;

    public CommonPopwindow.OnFloatPopDismiss onFloatPopDismiss;
    public CommonPopwindow.OnBtnClick onBtnClick;
    public CommonPopwindow.OnNewItemClick onNewItemClick;
    @Deprecated
    public CommonPopwindow.OnItemClick onItemClick;

    /**
     * 单独的提示框
     *
     * @param content
     */
    public PopwidnowBean(String content) {
        this.content = content;
    }

    /**
     * 单独的提示框--带按钮
     *
     * @param content
     * @param firstBtnName
     * @param secondBtnName
     */
    public PopwidnowBean(String content, String firstBtnName, String secondBtnName) {
        this.content = content;
        this.firstBtnName = firstBtnName;
        this.secondBtnName = secondBtnName;
    }

    /**
     * 联赛选择浮动框
     *
     * @param top0
     * @param top1
     * @param top2
     * @param top3
     * @param top4
     */
    @Deprecated
    public PopwidnowBean(String top0, String top1, String top2, String top3, String top4) {
        this.top0 = top0;
        this.top1 = top1;
        this.top2 = top2;
        this.top3 = top3;
        this.top4 = top4;
    }

    /**
     * 新联赛选择浮动框
     *
     * @param titles
     */
    public PopwidnowBean(String[] titles) {
        // The caller's array is stored as given, not copied, so later changes to it show through
        // this bean.
        this.titles = titles;
    }


}
