/*
 * Hides the soft keyboard for a view: when focus is lost, after an optional delay when focus is
 * gained, and on every touch-down. The two focus actions run only when isDisplayOrNo is true; the
 * touch handler ignores that flag. Every call hides the keyboard using the window token of the
 * view given to the constructor, not the view passed in the callback.
 */
package com.cysabex.widget.query.control.dialog;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 用于处理焦点变化时对输入法键盘对处理
 * 
 */
public class ControlFocusChangeControl implements View.OnFocusChangeListener, View.OnTouchListener {
    private boolean isDisplayOrNo;
    /**
     * Delay in milliseconds before hiding on focus gain; it stays 0 with the three-argument
     * constructor.
     */
    private long time;
    private View view;
    private final InputMethodManager imm;

    public ControlFocusChangeControl(Context context, View v, boolean isDisplayOrNo) {
        this.isDisplayOrNo = isDisplayOrNo;
        view = v;
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public ControlFocusChangeControl(Context context, View v, boolean isDisplayOrNo,
            long time) {
        this.isDisplayOrNo = isDisplayOrNo;
        this.time = time;
        view = v;
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus && isDisplayOrNo) {// 失去焦点时，隐藏键盘
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // A new thread is started on each focus gain; it waits time milliseconds and then hides
        // the keyboard that focus may have opened.
        if (hasFocus && isDisplayOrNo) {// 得到焦点时，延时隐藏键盘
            TimeThread t = new TimeThread();
            t.start();
        }
    }

    /**
     * Sleeps off the main thread so the wait does not block the UI; if interrupted, it skips the
     * hide and only prints the trace.
     */
    class TimeThread extends Thread {
        @Override
        public void run() {
            try {
                sleep(time);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int action = event.getAction();
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            // Hides on touch-down only; returning false lets the view still handle the touch
            // normally.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            break;
        default:
            break;
        }
        return false;
    }
}
