/*
 * LinearLayout that builds a title bar from a TitleBean. bindView must be called first with a
 * non-null bean. It inflates one of four layouts into this view by titleType and looks up the
 * child views. It then sets the title, makes the left area finish the activity, and fills or sizes
 * the right area. changeJiantouBg and the setters then work on those child views and on titleBean.
 */
package com.cysabex.widget.kj.title;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.kj.R;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.UiTool;

public class TitleControl extends LinearLayout {

    /**
     * Kept from the constructor for inflating layouts and changing drawables.
     */
    private Context context;

    private View mTitleView;
    public LinearLayout viewRoot;
    public LinearLayout viewLeft;// 左边返回点击事件
    public LinearLayout viewCenter;// 整体点击事件
    public LinearLayout viewRight;
    public TextView txtBack;
    public TextView txtTitle;
    public ImageView ivJian;
    public TextView txtLine;
    public TextView txtcaidan; // 标题行菜单子视图
    public TextView txtshaixuan; // 筛选

    public TitleBean titleBean;

    public TitleControl(Context context) {
        super(context);
        this.context = context;
    }

    public TitleControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * The bean is stored even when null; in that case nothing is inflated and no child view is
     * set.
     */
    public void bindView(final TitleBean titleBean) {
        this.titleBean = titleBean;
        if (titleBean != null) {
            DebugLog.logInfo("-------bindView---2222222--this----");
            LayoutInflater inflater = LayoutInflater.from(context);
            // Type 3 and type 2 use the guess layouts, the only ones where txtcaidan is looked up.
            // Type 1 uses control_title_1, and any other value, such as 0 or 7, falls through to
            // control_title_0.
            if (titleBean.titleType == 3) {
                // Inflating with this control as root attaches the layout to it, and inflate then
                // returns the root, so mTitleView refers to this control.
                mTitleView = inflater.inflate(R.layout.control_title_guess_black, this);
                txtcaidan = (TextView) mTitleView.findViewById(R.id.txtcaidan);
            } else if (titleBean.titleType == 2) {
                mTitleView = inflater.inflate(R.layout.control_title_guess, this);
                txtcaidan = (TextView) mTitleView.findViewById(R.id.txtcaidan);
            } else if (titleBean.titleType == 1) {
                mTitleView = inflater.inflate(R.layout.control_title_1, this);
            } else { // 默认样式
                mTitleView = inflater.inflate(R.layout.control_title_0, this);
            }

            // Every layout chosen above must define these ids for the later calls to work.
            viewRoot = (LinearLayout) mTitleView.findViewById(R.id.linear_root);
            viewLeft = (LinearLayout) mTitleView.findViewById(R.id.viewLeft);
            viewCenter = (LinearLayout) mTitleView.findViewById(R.id.viewCenter);
            viewRight = (LinearLayout) mTitleView.findViewById(R.id.viewRight);
            txtTitle = (TextView) mTitleView.findViewById(R.id.txtTitle);
            txtBack = (TextView) mTitleView.findViewById(R.id.txtBack);
            ivJian = (ImageView) mTitleView.findViewById(R.id.ivJian);
            txtLine = (TextView) mTitleView.findViewById(R.id.txtLine);

            txtTitle.setText(titleBean.title);

            // The default back action finishes the activity and does nothing if none was given.
            // setLeftOnClicker replaces this listener.
            viewLeft.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (titleBean.activity != null) {
                        titleBean.activity.finish();
                    }
                }
            });

            // The arrow is only made visible here; when not requested it keeps the visibility set
            // in the layout.
            if (titleBean.isShowJiantou) {
                ivJian.setVisibility(VISIBLE);
            }

            if (titleBean.rightContent != null) {
                try {
                    // Added at full width and wrapped height. addView throws if the view already
                    // has a parent; that error is printed and the rest of the bar still shows.
                    viewRight.addView(titleBean.rightContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // With no right content, the empty right area is given the width of the
                // control_title_leftwidth dimension.
                UiTool.setViewWidth(viewRight, getResources().getDimensionPixelSize(R.dimen.control_title_leftwidth));
            }
        }
    }

    /**
     * 箭头的改变
     *
     * @param isDown true 箭头向下 false 箭头向上
     */
    public void changeJiantouBg(boolean isDown) {
        // Type 1 uses the control_title arrows, and every other type uses the score arrows. Both
        // read titleBean and ivJian, so bindView must have run.
        if (titleBean.titleType == 1) {
            UiTool.changeBG(ivJian, isDown ? R.drawable.control_title_down : R.drawable.control_title_up, context);
        } else {
            UiTool.changeBG(ivJian, isDown ? R.drawable.control_score_arrow_down : R.drawable.control_score_arrow_up,
                    context);
        }
    }

    public void setTitleTxt(String titleTxt) {
        txtTitle.setText(titleTxt);
    }

    public void setCenterOnClicker(OnClickListener onClick) {
        viewCenter.setOnClickListener(onClick);
    }

    public void setLeftOnClicker(OnClickListener onClick) {
        viewLeft.setOnClickListener(onClick);
    }

    /**
     * 改变title背景颜色
     *
     * @param color 样式值: 如Color.WHITE, 或者RGB颜色值: 如Color.rgb(100, 100, 100)
     */
    public void setTitleBackgroundColor(int color) {
        // Because mTitleView is this control, the colour covers the whole bar.
        mTitleView.setBackgroundColor(color);
    }

}
