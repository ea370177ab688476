/*
 * Builds the fixed top-left header cell of the trend chart: a horizontal row holding a centered
 * "期号" label and, when builder.isShowTopArrow is set, an arrow image showing sort direction. Both
 * children use one weighted layout so they split the cell's width. The cell is sized qihaoW_px by
 * cellH_px, and onDraw paints a background and a bottom divider, either from colors or, in image
 * mode, from the builder's bitmaps.
 */
package com.cysabex.widget.betgpc.trend.trendctol;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;

/**
 * implement top btn 期号
 */
public class TrendTopBtn extends CustomView {

    private ImageView imageView;
    private TextView textView;
    /**
     * Assigned in the constructor before initButton, which reads text size, colors and the arrow
     * flag from it.
     */
    public TrendBuilder builder;

    public void setReversed(boolean isReversed) {
        if (imageView != null) {
            // imageView exists only when the arrow was enabled; reversed order shows
            // betgpc_trend_allow and normal order betgpc_trend_allow_up.
            imageView.setImageResource(isReversed ? R.drawable.betgpc_trend_allow :R.drawable.betgpc_trend_allow_up);
        }
    }

    public TrendTopBtn(Context context, TrendBuilder builder) {
        super(context, builder);
        this.builder = builder;
        initButton();
    }

    public void initButton() {
        setOrientation(LinearLayout.HORIZONTAL);
        // Weight 1.0 on both children makes the label and arrow share the width equally.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText("期号");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, builder.textHQH_px);
        // Image mode takes the label color from resources; otherwise it uses builder.qihaoColor.
        textView.setTextColor(builder.isByImage ? context.getResources().getColor(R.color.betgpc_trend_left_qihao) : builder.qihaoColor);
        addView(textView, 0, layoutParams);

        if (builder.isShowTopArrow) {
            imageView = new ImageView(context);
            imageView.setImageResource(R.drawable.betgpc_trend_allow_up);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            addView(imageView, 1, layoutParams);
        }
        setGravity(Gravity.CENTER);
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass still measures the child views, then the cell's own size is forced to
        // qihaoW_px by cellH_px.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(builder.qihaoW_px, builder.cellH_px);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawView(canvas);
    }

    public void drawView(Canvas canvas) {
        drawBG(canvas);
        drawLines_H_Top(canvas);
    }

    /**
     * 绘制横线 顶部固定期号 号码横线处理
     *
     */
    public void drawLines_H_Top(Canvas canvas) {
        if (!builder.isByImage) {
            Paint paint = builder.getPaint(builder.lineColor);
            // Drawn at cellH_px - 1 so the 1 px line stays inside the view's bottom edge.
            canvas.drawLine(0, builder.cellH_px - 1, builder.qihaoW_px, builder.cellH_px - 1, paint);
        } else {
            // The <= adds one extra tile so the width is covered when qihaoW_px is not a multiple
            // of lineHW_px; tiles sit lineHH_px above the bottom so their full height shows.
            for (int j = 0; j <= builder.qihaoW_px / builder.lineHW_px; j++) {
                canvas.drawBitmap(builder.splitBitmapH, j * builder.lineHW_px, builder.cellH_px - builder.lineHH_px, builder.paintLine);
            }
        }
    }

    /**
     * 绘制顶部固定期号
     */
    public void drawBG(Canvas canvas) {
        if (!builder.isByImage) {
            Paint paint = builder.getPaint(builder.qihaoTopBgColor);
            canvas.drawRect(0, 0, builder.qihaoW_px, builder.cellH_px, paint);
        } else {
            // Stretches the qihaoCellRecW_px by cellRecH_px corner of qHBGBitmap_top over the
            // whole cell.
            Rect source = new Rect(0, 0, builder.qihaoCellRecW_px, builder.cellRecH_px);
            Rect target = new Rect(0, 0, builder.qihaoW_px, builder.cellH_px);
            canvas.drawBitmap(builder.qHBGBitmap_top, source, target, builder.paintLine);
        }
    }


}
