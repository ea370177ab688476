/*
 * Builds view animations with a set duration and start delay. The _Single methods create an
 * ObjectAnimator on one View property (translationX, translationY or alpha) and start it at once.
 * The _Item methods set up the same kind of animator, and also scaleX and scaleY, then return it
 * unstarted so the caller can start it or combine it with others. The remaining methods return
 * classic view Animations with only the duration set, and the caller attaches them to a view.
 */
package com.cysabex.widget.matchcenter.ui.databank.utils;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * 说明：针对view进行动画操作的工具类
 *
 */
public class AnimationTool {

    // 动画操作View的X轴移动
    public static void setAnimationTranslationX_Single(View view, float valFrom, float valTo, int duration, int delay){
        // ObjectAnimator maps the property name to the view's setTranslationX. The view's
        // translation moves from valFrom to valTo pixels, starting after delay milliseconds and
        // lasting duration milliseconds.
        ObjectAnimator tranObjAni = ObjectAnimator.ofFloat(view, "translationX", valFrom, valTo);
        tranObjAni.setDuration(duration);
        tranObjAni.setStartDelay(delay);
        tranObjAni.start();
    }

    // 动画操作View的Y轴移动
    public static void setAnimationTranslationY_Single(View view, float valFrom, float valTo, int duration, int delay){
        ObjectAnimator tranObjAni = ObjectAnimator.ofFloat(view, "translationY", valFrom, valTo);
        tranObjAni.setDuration(duration);
        tranObjAni.setStartDelay(delay);
        tranObjAni.start();
    }

    // 动画操作View的透明度变化
    public static void setAnimationAlpha_Single(View view, float valFrom, float valTo, int duration, int delay){
        // Alpha runs from 0, fully transparent, to 1, fully opaque. The given values are passed on
        // without any range check.
        ObjectAnimator alphaObjAni = ObjectAnimator.ofFloat(view, "alpha", valFrom, valTo);
        alphaObjAni.setDuration(duration);
        alphaObjAni.setStartDelay(delay);
        alphaObjAni.start();
    }

    // 动画操作View的X轴移动
    public static ObjectAnimator setAnimationTranslationX_Item(View view, float valFrom, float valTo, int duration, int delay){
        // The animator is not started here. The caller owns it and must call start, or add it to
        // an AnimatorSet, for the animation to run.
        ObjectAnimator tranObjAni = ObjectAnimator.ofFloat(view, "translationX", valFrom, valTo);
        tranObjAni.setDuration(duration);
        tranObjAni.setStartDelay(delay);
        return tranObjAni;
    }

    // 动画操作View的Y轴移动
    public static ObjectAnimator setAnimationTranslationY_Item(View view, float valFrom, float valTo, int duration, int delay){
        ObjectAnimator tranObjAni = ObjectAnimator.ofFloat(view, "translationY", valFrom, valTo);
        tranObjAni.setDuration(duration);
        tranObjAni.setStartDelay(delay);
        return tranObjAni;
    }

    // 动画操作View的透明度变化
    public static ObjectAnimator setAnimationAlpha_Item(View view, float valFrom, float valTo, int duration, int delay){
        ObjectAnimator alphaObjAni = ObjectAnimator.ofFloat(view, "alpha", valFrom, valTo);
        alphaObjAni.setDuration(duration);
        alphaObjAni.setStartDelay(delay);
        return alphaObjAni;
    }

    // 动画操作View的X轴缩放变化
    public static ObjectAnimator setAnimationScaleX_Item(View view, float valFrom, float valTo, int duration, int delay){
        // Scale factors are multiples of the view's size, so 1 leaves it unchanged. The pivot is
        // the view's current pivot, which by default is its center.
        ObjectAnimator scaleObjAni = ObjectAnimator.ofFloat(view, "scaleX", valFrom, valTo);
        scaleObjAni.setDuration(duration);
        scaleObjAni.setStartDelay(delay);
        return scaleObjAni;
    }

    // 动画操作View的Y轴缩放变化
    public static ObjectAnimator setAnimationScaleY_Item(View view, float valFrom, float valTo, int duration, int delay){
        ObjectAnimator scaleObjAni = ObjectAnimator.ofFloat(view, "scaleY", valFrom, valTo);
        scaleObjAni.setDuration(duration);
        scaleObjAni.setStartDelay(delay);
        return scaleObjAni;
    }

    // 设置相对自身高度Y轴坐标变换动画
    public static TranslateAnimation setAnimationTrans_RSY(float val1, float val2, int duration){
        // X stays at 0 and Y moves from val1 to val2 as fractions of the view's own height, so 0
        // to 1 slides it down by one full height.
        TranslateAnimation transAni = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,Animation. RELATIVE_TO_SELF, 0.0f,
                Animation. RELATIVE_TO_SELF, val1,Animation. RELATIVE_TO_SELF, val2);
        transAni.setDuration(duration);
        return transAni;
    }

    // 设置相对父窗口高度Y轴坐标变换动画
    public static TranslateAnimation setAnimationTrans_RPY(float val1, float val2, int duration){
        // Works like the self-relative version, but the fractions are of the parent's height, so 0
        // to 0.5 moves the view by half the parent's height.
        TranslateAnimation transAni = new TranslateAnimation(
                Animation. RELATIVE_TO_PARENT, 0.0f,Animation. RELATIVE_TO_PARENT, 0.0f,
                Animation. RELATIVE_TO_PARENT, val1,Animation. RELATIVE_TO_PARENT, val2);
        transAni.setDuration(duration);
        return transAni;
    }

    // 固定坐标位置Y轴坐标变换动画
    public static TranslateAnimation setAnimationTrans_ABS(float val1, float val2, int duration){
        // Uses absolute pixel offsets on Y only, and X is fixed at 0.
        TranslateAnimation transAni = new TranslateAnimation(0.0f, 0.0f, val1, val2);
        transAni.setDuration(duration);
        return transAni;
    }

    // 透明度变化动画
    public static AlphaAnimation setAnimationAlpha(float val1, float val2, int duration){
        // fillAfter is not set here, so unless the caller sets it, the view returns to its normal
        // alpha when the animation ends.
        AlphaAnimation transAni = new AlphaAnimation(val1, val2);
        transAni.setDuration(duration);
        return transAni;
    }

    // 获取放大缩小动画
    public static ScaleAnimation setAnimationScale(float valFromX, float valToX, float valFromY, float valToY, int duration){
        // Scales about the view's center, at pivot 0.5 of its own width and height. For example, 1
        // to 1.2 on both axes enlarges the view by a fifth around its middle.
        ScaleAnimation scaleAni = new ScaleAnimation(valFromX, valToX, valFromY, valToY, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAni.setDuration(duration);
        return scaleAni;
    }

}
