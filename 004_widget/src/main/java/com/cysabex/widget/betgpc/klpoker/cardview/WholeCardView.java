/*
 * Card view that extends CardView with a running bet total, printed as "下注" plus the amount at
 * design height 292 of 338, and an optional image drawn over the card area. setCardBean loads that
 * image from the bean's resID. math and prePaint scale the money text from a 256x338 design size.
 * initDraw adds the text and image after the base drawing, and onClick forwards the tapped bean to
 * a ClickCard listener.
 */
package com.cysabex.widget.betgpc.klpoker.cardview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.cysabex.widget.betgpc.common.GpcUtil;
import com.cysabex.widget.betgpc.klpoker.CardBean;
import com.velteren.common.util.StringTool;

/**
 * 描述：  整张，带有边框的
 */
public class WholeCardView extends CardView {
    /**
     * Money text size and baseline in view pixels, derived in math() from the design values next
     * to them.
     */
    protected int txtMoneyH, txtMoneyTop;
    protected int _txtMoneyH = 34, _txtMoneyTop = 292;

    protected String moneyString = "";
    protected int moneyInt = 0;
    protected Paint paintMoney;

    protected Paint paintBottom;

    protected int imgBottomID;// 中间 图片
    protected Bitmap imgBottomBitmap;// 中间 图片

    /**
     * moneyW is the width of one "A" at the money size; moneyIndex is how many fit across the
     * card.
     */
    protected int moneyIndex = 0, moneyW = 0;

    private ClickCard clickCard;

    public WholeCardView(Context context, boolean isCanClick) {
        super(context, isCanClick);
    }

    public WholeCardView(Context context) {
        super(context);
    }

    public WholeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WholeCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setClickCard(ClickCard clickCard) {
        this.clickCard = clickCard;
    }

    /**
     * Zero resets the total and any other value is added; totals at or below 0 show no text. For
     * example, 5 then 10 shows 15, then -20 leaves -5 and an empty string.
     */
    public void setMoney(int money) {
        if (money == 0) {
            moneyInt = 0;
        } else {
            moneyInt += money;
        }

        moneyString = moneyInt <= 0 ? "" : moneyInt + "";
        invalidate();
    }

    @Override
    protected void builder() {
        // Design size and text metrics that math() scales to the real card size.
        this._viewH = 338;
        this._viewW = 256;

        this._txtNameH = 45;
        this._txtNameTop = 60;
        this._txtMoneyH = 34;
        this._txtMoneyTop = 292;
    }

    public void setCardBean(CardBean cardBean) {//先setCardBean在setStyle
        // The bitmap is loaded only here; setStyle records the id without loading it.
        if(cardBean.resID != 0){
            imgBottomID = cardBean.resID;
            imgBottomBitmap = GpcUtil.readBitMap(context, imgBottomID);
        }
        super.setCardBean(cardBean);
    }

    public void setStyle(int width, int hight, int bgCheckID, int bgUnCheckID, CardBean cardBean) {
        if (cardBean.resID != 0) {
            imgBottomID = cardBean.resID;
        }
        super.setStyle(width, hight, bgCheckID, bgUnCheckID, cardBean);
    }

    protected void math() {
        super.math();

        // Integer scaling: with viewH 169, the height is 34 * 169 / 338 = 17 and the top is
        // bgBitmapTop + 146 + 8, the 8 being half the text height.
        this.txtMoneyH = this._txtMoneyH * this.viewH / this._viewH;
        this.txtMoneyTop = this.bgBitmapTop + this._txtMoneyTop * this.viewH / this._viewH + this.txtMoneyH / 2;
    }

    protected void initPaints() {
        super.initPaints();

        paintMoney = new Paint();
        paintMoney.setTextAlign(Paint.Align.CENTER);
        paintMoney.setAntiAlias(true); // 设置抗锯齿
        paintMoney.setDither(true);
        paintMoney.setColor(yellowResId);

        paintBottom = new Paint();
        paintBottom.setTextAlign(Paint.Align.CENTER);
        paintBottom.setAntiAlias(true); // 设置抗锯齿
        paintBottom.setDither(true);
        paintBottom.setColor(yellowResId);
    }

    protected void prePaint() {
        paintName.setTextSize(this.txtNameH);
        nameW = (int) paintName.measureText("A");// 单个字符宽度
        // nameIndex and moneyIndex count how many widths of an "A" fit in viewW, and are passed to
        // getMatchText with the text.
        nameIndex = viewW / nameW;
        paintMoney.setTextSize(this.txtMoneyH);
        this.moneyW = (int) paintMoney.measureText("A");// 单个字符宽度
        this.moneyIndex = viewW / moneyW;
    }

    protected void initDraw(Canvas canvas) {
        super.initDraw(canvas);
        paintTextTop(canvas);//画顶部的下注情况
        paintBottom(canvas);//画底部的图

    }

    /**手动变化顶部的下注情况*/
    private void paintTextTop(Canvas canvas) {
        // Exceptions while drawing the text are swallowed, so paintBottom still runs afterwards.
        try {
            if (StringTool.isNotNull(moneyString)) {
                canvas.drawText(getMatchText("下注" + moneyString, moneyIndex), txtX, txtMoneyTop, paintMoney);
            }
        } catch (Exception ignored) {
        }
    }

    /**画底部的图*/
    protected void paintBottom(Canvas canvas) {
        if (imgBottomBitmap != null) {
            // Only the top-left 256x338 of the image is read, stretched onto the card's area.
            Rect src = new Rect(0, 0, _viewW, _viewH);
            Rect dst = new Rect(bgBitmapLeft, bgBitmapTop, bgBitmapLeft + viewW, bgBitmapTop + viewH);

            canvas.drawBitmap(imgBottomBitmap, src, dst, paintBottom);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The listener gets the bean after the base click handling.
        if (clickCard != null) {
            clickCard.onClickCard(cardBean);
        }
    }

    public void releaseBitmap() {
        // Recycles once and nulls the field; a later setCardBean with a resID loads a new bitmap.
        if (imgBottomBitmap != null && !imgBottomBitmap.isRecycled()) {
            imgBottomBitmap.recycle();
            imgBottomBitmap = null;
        }
    }

    public interface ClickCard {
        void onClickCard(CardBean cardBean);
    }
}
