/*
 * A card drawn by a host onto its own canvas rather than a View, with float geometry so it can be
 * animated between positions. The sized setCardBean runs prepare first, which fits the card,
 * creates moveRect, the box every draw uses, and derives text positions and font metrics. The draw
 * methods then move or replace moveRect and rerun math so the text follows. Check changes only
 * flip the bean's flag; nothing is shown until the host draws again.
 */
package com.cysabex.widget.betgpc.klpoker.cardview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.cysabex.widget.betgpc.klpoker.CardBean;
import com.velteren.common.util.StringTool;

/**
 * 一张卡牌
 */
public class SingleCardCell {

    protected Context context;
    protected Typeface typeface;


    protected int _viewH = 0;// 图片高
    protected int _viewW = 0;// 图片宽
    protected int _txtMidH = 0;// 文字高
    protected int _txtMidTop = 0;// 文字距离上面距离

    /**
     * The sized setCardBean writes the requested size here, then prepare replaces it with the
     * fitted size.
     */
    public float viewW;
    public float viewH;
    protected float bgBitmapLeft;
    protected float bgBitmapTop;

    protected float txtMidH; // 里边文字
    protected float txtMidTop;
    protected float txtX;


    protected int yellowResId = 0xffefd386;
    protected int blackResId = 0xff000000;

    protected Bitmap imgbgbBitmap;
    protected Bitmap imgbgCheckBitmap;
    protected Paint paintBg;
    protected Paint paintMiddle;
    protected CardBean cardBean;
    /**
     * Not assigned in this class, so they must be set before drawSrcRect, drawDstRect or the
     * getAnim methods are used.
     */
    public RectF srcRect;
    public RectF dstRect;

    //移动时候会移动掉这个矩形框
    public RectF moveRect;

    protected String midString = "";
    protected float middleW = 0.0f;
    protected int middleIndex = 0;

    public SingleCardCell(Context context) {
        this.context = context;
        initPaints();
        builder();
    }
    public SingleCardCell(Context context,Typeface typeface) {
        this.context = context;
        this.typeface=typeface;
        initPaints();
        builder();
    }

    protected void builder() {
        _viewH = 200;// 图片高
        _viewW = 152;// 图片宽
        _txtMidH = 100;// 文字高
        _txtMidTop = 75;// 文字距离上面距离
    }

    /**
     * 单个card
     *
     * @param bean
     */
    public void setCardBean(CardBean bean, Bitmap bgImage, Bitmap bgCheckImage) {
        // Keeps the caller's bean and the two bitmaps; unlike the View version nothing is
        // invalidated.
        this.cardBean = bean;
        this.midString = bean.name;
        this.imgbgbBitmap = bgImage;
        this.imgbgCheckBitmap = bgCheckImage;
        setCheck(bean.isCheck);
    }

    /**
     * 单个card
     *
     * @param bean
     */
    public void setCardBean(int width, int hight, CardBean bean, Bitmap bgImage, Bitmap bgCheckImage) {
        // prepare must come first: it creates moveRect, which math and every draw method read.
        this.viewW = width;
        viewH = hight;
        prepare();
        setCardBean(bean, bgImage, bgCheckImage);
    }


    /**
     * 设置大小，背景图片样式
     *
     * @param width
     * @param hight
     * @param bgCheckID
     * @param bgUnCheckID
     * @param bean
     */
    public void setStyle(int width, int hight, int bgCheckID, int bgUnCheckID,
                         CardBean bean) {
        // Stores the bean and raw size only; moveRect and the text metrics keep their values until
        // prepare runs again.
        this.cardBean = bean;
        midString = bean.name;
        viewW = width;
        viewH = hight;
    }

    public void onClick() {
        cardBean.isCheck = !cardBean.isCheck;
        setCheck(cardBean.isCheck);
    }

    /**
     * 获取卡牌单个移动到目的地x,y坐标偏移
     *
     * @return
     */
    public float getAnimDx() {
        // Distance between the current and target centres: moveRect centred at x 50 and dstRect at
        // x 200 give 150.
        return dstRect.centerX() - moveRect.centerX();
    }

    public float getAnimDy() {
        return dstRect.centerY() - moveRect.centerY();
    }

    /**
     * 设置是否选中
     *
     * @param isCheck
     */
    public void setCheck(boolean isCheck) {
        cardBean.isCheck = isCheck;

    }

    /**
     * 获取是否选中
     *
     * @return
     */
    public boolean isCheck() {
        return cardBean == null ? false : cardBean.isCheck;
    }

    /**
     * 获取下注内容
     *
     * @return
     */
    public String getBetContent() {
        return cardBean == null ? "" : cardBean.content;
    }

    public void setMiddleTxt(String middleString) {
        this.midString = middleString;
    }

    /**
     * 根据最小边放大缩小图片
     *
     * @param width
     * @param hight 此值等于0 时候只按宽度计算
     */
    protected void makeSureWH(float width, float hight) {
        float _hight = (_viewH * width) / _viewW;
        // Fits by height when width is 0 or the width-based height would exceed a non-zero hight,
        // centring horizontally; otherwise fits by width and centres vertically. Width 152 and
        // hight 300 give a 152 by 200 card at top (300 - 200) / 2 = 50.
        if (width == 0 || (hight != 0 && (_hight > hight))) {
            viewH = hight;
            viewW = (viewH * _viewW) / _viewH;
            bgBitmapLeft = (width - viewW) / 2;
            bgBitmapTop = 0;
        } else {
            viewW = width;
            viewH = (viewW * _viewH) / _viewW;
            bgBitmapLeft = 0;
            bgBitmapTop = hight != 0 ? (hight - viewH) / 2 : 0;
        }
        // moveRect is rebuilt from the fitted box, so any earlier movement is lost.
        this.moveRect = new RectF(bgBitmapLeft, bgBitmapTop, bgBitmapLeft + viewW,
                bgBitmapTop + viewH);
    }

    protected void math() {
        // Positions follow moveRect, so the text moves with the card: at viewH 200 with moveRect
        // top 50, txtMidH is 100 and the baseline 75 + 50 + 50 = 175.
        txtMidH = _txtMidH * viewH / _viewH;
        txtX = viewW / 2 + moveRect.left;
        txtMidTop = _txtMidTop * viewH / _viewH + txtMidH / 2 + moveRect.top;
    }

    protected void initPaints() {
        paintBg = new Paint();
        paintBg.setTextAlign(Paint.Align.CENTER);
        paintBg.setAntiAlias(true);
        paintBg.setDither(true);

        paintMiddle = new Paint();
        paintMiddle.setTextAlign(Paint.Align.CENTER);
        paintMiddle.setAntiAlias(true);
        paintMiddle.setDither(true);
        paintMiddle.setColor(0xff333333);

    }

    public void prepare() {
        makeSureWH(viewW, viewH);
        math();
        prePaint();
    }


    protected void prePaint() {
        if (this.typeface != null) {
            paintMiddle.setTypeface(typeface);
        }
        paintMiddle.setTextSize(txtMidH);
        // The glyph width is truncated to a whole pixel; if it is 0, the division gives Infinity
        // or NaN, which cast to Integer.MAX_VALUE or 0, leaving the text whole.
        middleW = (int) paintMiddle.measureText("A");
        middleIndex = (int) (viewW / middleW);
    }


    /**
     * 画卡牌
     *
     * @param canvas
     */
    public void draw(Canvas canvas, float dx, float dy) {
        // Offsets accumulate: moveRect is changed in place, so repeated calls keep moving the
        // card.
        moveRect.offset(dx, dy);
        math();
        initDraw(canvas);
    }

    /**
     * 画卡牌到dst
     *
     * @param canvas
     */
    public void drawDstRect(Canvas canvas) {
        // Copies dstRect so later offsets do not alter the target box.
        moveRect = new RectF(dstRect);
        math();
        initDraw(canvas);
    }

    /**
     * 画卡牌到src
     *
     * @param canvas
     */
    public void drawSrcRect(Canvas canvas) {
        moveRect = new RectF(srcRect);
        math();
        initDraw(canvas);
    }


    /**
     * 画卡牌移动到指定位置
     *
     * @param canvas
     */
    public void drawOffsetTo(Canvas canvas, float dx, float dy) {
        moveRect.offsetTo(dx, dy);
        math();
        initDraw(canvas);
    }


    protected void initDraw(Canvas canvas) {
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        paintBg(canvas);
        paintMiddleTxt(canvas);
        paintBgCheck(canvas);
    }

    /**
     * 画选中背景
     *
     * @param canvas
     */
    private void paintBgCheck(Canvas canvas) {
        if (cardBean.isCheck && imgbgCheckBitmap != null) {
            // Reads cardBean directly, so a bean must be set; the top-left design-size region of
            // the bitmap is scaled into moveRect.
            Rect src = new Rect(0, 0, _viewW, _viewH);
            canvas.drawBitmap(imgbgCheckBitmap, src, moveRect, paintBg);
        }
    }

    /**
     * 画背景
     *
     * @param canvas
     */
    private void paintBg(Canvas canvas) {
        if (imgbgbBitmap != null) {
            Rect src = new Rect(0, 0, _viewW, _viewH);
            canvas.drawBitmap(imgbgbBitmap, src, moveRect, paintBg);
        }
    }

    /**
     * 画中间文字
     *
     * @param canvas
     */
    private void paintMiddleTxt(Canvas canvas) {
        if (StringTool.isNotNull(midString)) {
            // Truncated for this draw only, so the full text is kept for later draws and resizes.
            String text = getMatchText(midString, middleIndex);
            canvas.drawText(text, txtX, txtMidTop,
                    paintMiddle);
        }
    }

    /**
     * 获取匹配长度文字
     *
     * @param string
     * @param index
     * @return
     */
    protected String getMatchText(String string, int index) {
        int len = string.length();
        // Same rule as the View version: 12345678 with index 5 becomes 123 plus three dots.
        if (len <= index || index <= 2) {
            return string;
        } else {
            return string.substring(0, index - 2) + "...";
        }
    }

    /**
     * 格式化 加千分位数字
     *
     * @param money
     * @return
     */
    protected String formatNumber(String money) {
        // Reversing lets commas go every three characters from the right: 1234567 reversed is
        // 7654321, commas at 3 and 7 give 765,432,1, and reversing back gives 1,234,567; three or
        // fewer characters come back unchanged.
        StringBuilder sb = new StringBuilder(money);
        sb.reverse();
        for (int i = 3; i < sb.length(); i += 4) {
            sb.insert(i, ',');
        }
        sb.reverse();
        return sb.toString();
    }

}
