/*
 * Hosts a two-tab screen that swaps a lottery calendar fragment and an alarm-setting fragment into
 * one container view. onCreate builds the layout, wires the two tab labels and the back button to
 * onClick, and shows the calendar tab first. Each tab click restyles the tab bar and calls
 * setContainerView. The fragment it returns is kept in a field, so the next switch to that tab
 * reuses the same instance. The back key finishes the screen and clears held references through
 * releaseBase; the back button only finishes it.
 */
package com.cysabex.widget.user.ui.usercenter.calendar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.control.dialog.CustomDialog;
import com.cysabex.widget.user.AppResources;
import com.cysabex.widget.user.domain.data.GameCalendarListBean;
import com.velteren.common.ui.BaseFragment;
import com.velteren.common.ui.BaseUI;

public class CalendarActivity extends BaseUI implements View.OnClickListener {
    public static final String SUB_TYPE = "SUB_TYPE";
    /** 当前节点名称 */
    public String curActName = "彩票日历";
    /** 当前类名 */
    public Class<?> className = CalendarFragment.class;
    // 容器布局
    public ViewGroup container;
    protected CustomDialog dialog;
    /**
     * 状态按钮字符创
     */
    public String[] btnStrings = new String[] { "彩票日历", "日历提醒" };
    
    /**
     * Filled by CalendarFragment after a calendar load answers "0000", so the loaded list is also
     * held by the activity.
     */
    public GameCalendarListBean gameCalendarListBean;

    private CalendarFragment mCalendarFragment;// 彩票日历
    private AlarmSettingFragment mAlarmSettingFragment;// 定时提醒
    private Button btn_back;
    private TextView tv_tit_rili;
    private TextView tv_tit_tx;
    private LinearLayout layout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBase1();
    }

    /**
     * 初始化基本信息
     */
    public void initBase1() {

        // Must run before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题

        setContentView(AppResources.LayoutRes.activity_calendar);
        layout = (LinearLayout) findViewById(AppResources.IdRes.layout_title_tab);
        tv_tit_rili = (TextView) findViewById(AppResources.IdRes.tv_tit_rili);
        tv_tit_tx = (TextView) findViewById(AppResources.IdRes.tv_tit_tx);
        btn_back = (Button) findViewById(AppResources.IdRes.btn_back);

        container = (ViewGroup) findViewById(AppResources.IdRes.container);

        setClickListener();

        // Shows the calendar tab first, and stores the result so later tab clicks reuse this
        // instance instead of creating a new one.
        mCalendarFragment = (CalendarFragment) setContainerView("className", className, "curActName", curActName);
    }

    /**
     * 设置按钮监听事件
     */
    public void setClickListener() {

        tv_tit_tx.setOnClickListener(this);
        tv_tit_rili.setOnClickListener(this);
        btn_back.setOnClickListener(this);
    }

    /**
     * 设置 fragment，已创建的 fragment 会被复用
     */
    public Fragment setContainerView(String activityName, Class<?> cNameClass, String key, String value) {
        // Picks the cached fragment for the requested class: the calendar one when cNameClass is
        // className, otherwise the alarm one. Only when that field is still null is a new instance
        // made by reflection through its no-arg constructor. Callers must store the returned
        // fragment back into the matching field, as onClick does, for reuse to happen.
        curActName = activityName;
        Fragment fragment = null;
        BaseFragment baseFragment = null;
        try {
            if (cNameClass == className) {
                baseFragment = mCalendarFragment;
            } else {
                baseFragment = mAlarmSettingFragment;
            }
            if (baseFragment != null)
                fragment = baseFragment;
            else
                fragment = (Fragment) cNameClass.newInstance();

        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // The inherited fragmentManager is filled on first use, so it is set before
        // replaceFragment runs.
        if (null == fragmentManager) {
            fragmentManager = getSupportFragmentManager();
        }
        replaceFragment(AppResources.IdRes.container, fragment, null, false);
        return fragment;
    }

    /**
     * 退回前一界面
     */
    public void backToPre() {

        // Finishes the screen first, then drops held references through releaseBase.
        finish();
        releaseBase();// 释放资源

    }

    /**
     * 弹出离开提示窗口
     */
    public void exitWithAlert() {
        // Builds a leave-confirmation dialog. The left button only closes it; the right one closes
        // it, finishes the screen and releases references.
        dialog = new CustomDialog(context, AppResources.StyleResources.custom_dialog);
        dialog.setTitleAndContent("离开提示", getString(AppResources.StringRes.exit_alert_message));
        dialog.setLeftButton(getString(AppResources.StringRes.dialog_cancel), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightButton(getString(AppResources.StringRes.dialog_confirm), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                context.finish();
                releaseBase();

            }
        });
        dialog.show();

    }

    /**
     * 释放资源
     */
    @Override
    public void releaseBase() {
        // Drops the references the activity holds to the context, container, current title and
        // calendar class.
        if (context != null)
            context = null;
        if (container != null)
            container = null;
        if (curActName != null)
            curActName = null;
        if (className != null)
            className = null;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key leaves through backToPre and returns true, so the default back handling
        // does not also run; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backToPre();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Calendar tab: swap the tab bar background, highlight this label and dim the other, then
        // show the calendar fragment, reusing the cached one.
        if (v.getId() == AppResources.IdRes.tv_tit_rili) {
            layout.setBackgroundResource(AppResources.DrawableRes.tab_bg_calendar);
            tv_tit_rili.setTextColor(context.getResources().getColor(AppResources.ColorRes.tab_text_selected));
            tv_tit_tx.setTextColor(context.getResources().getColor(AppResources.ColorRes.tab_text_normal));

            mCalendarFragment = (CalendarFragment) this.setContainerView("className", className, "curActName", curActName);
        } else if (v.getId() == AppResources.IdRes.tv_tit_tx) {
            // Alarm tab: the same restyling reversed, then show AlarmSettingFragment, kept in
            // mAlarmSettingFragment for reuse.
            layout.setBackgroundResource(AppResources.DrawableRes.tab_bg_alarm);
            tv_tit_rili.setTextColor(context.getResources().getColor(AppResources.ColorRes.tab_text_normal));
            tv_tit_tx.setTextColor(context.getResources().getColor(AppResources.ColorRes.tab_text_selected));
            mAlarmSettingFragment = (AlarmSettingFragment) this.setContainerView("className", AlarmSettingFragment.class, "curActName", "日历提醒");
        } else if (v.getId() == AppResources.IdRes.btn_back) {
            // The back button finishes the screen through context without calling releaseBase.
            context.finish();
        }

    }

}
