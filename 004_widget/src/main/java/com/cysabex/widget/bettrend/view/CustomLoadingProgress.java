/*
 * Loading indicator that inflates a layout with an image and a text, plays a frame animation as
 * the image background, and keeps the animation running only while the view is visible and
 * attached.
 */
package com.cysabex.widget.bettrend.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;

/**
 * description: 加载动画控件
 */
public class CustomLoadingProgress extends RelativeLayout {

    private AnimationDrawable loading_anim_drawable;

    private TextView tv_loading_txt;

    private ImageView iv_loading_img;

    private View rootView;


    public CustomLoadingProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomLoadingProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public CustomLoadingProgress(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Every constructor ends here; the layout is inflated into this view, so the child views
        // are looked up inside it.
        rootView = View.inflate(context, R.layout.find_custom_progress_style, this);
        iv_loading_img = (ImageView) rootView.findViewById(R.id.iv_loading_img);
        tv_loading_txt = (TextView) rootView.findViewById(R.id.tv_loading_txt);

        //获取动画帧资源
        iv_loading_img.setBackgroundResource(R.drawable.find_custom_loading_progress_anim);
        //获取播放背景动画的动画资源
        loading_anim_drawable = (AnimationDrawable) iv_loading_img.getBackground();
        // Starts at once, so a view placed in a layout animates without any further call.
        loading_anim_drawable.start();
    }

    /**
     * 重写该方法，达到使CustomLoadingProgress状态与动画状态一致
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Any state other than VISIBLE stops the animation, and setting VISIBLE again restarts it.
        if (visibility == View.VISIBLE) {
            loading_anim_drawable.start();
        } else {
            loading_anim_drawable.stop();
        }
    }

    /**
     * 外部使用该方法，设置提示信息
     * @param text
     */
    public void setLoadingTxt(String text) {
        tv_loading_txt.setText(text);
    }

    //在View脱离Window时，停止播放动画
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only stops the frames; after the view is attached again, it needs setVisibility(VISIBLE)
        // to restart them.
        loading_anim_drawable.stop();
    }
}
