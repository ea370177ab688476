/*
 * A clickable card View that scales a background bitmap from a fixed design size into its box,
 * draws a centred name truncated to fit, and lays a checked bitmap over both when selected. The
 * sized setCardBean must be called first: it fits the card with makeSureWH, scales text positions
 * in math and measures the font in prePaint, then stores the bitmaps and the bean. The bean object
 * is shared with the caller, so check changes from clicks or setCheck are written into it.
 * Subclasses change the design numbers through builder and extend math, prePaint and initDraw.
 */
package com.cysabex.widget.betgpc.klpoker.cardview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.cysabex.widget.betgpc.klpoker.CardBean;
import com.velteren.common.util.StringTool;

/**
 * 使用注意:setCardBean必须在前面
 */
public class CardView extends View implements View.OnClickListener {

    protected Context context;
    protected Typeface typeface;

    /**
     * Design size in reference pixels, set by builder from every constructor; makeSureWH and math
     * divide by _viewW and _viewH and scale the text numbers by their ratio to the fitted size.
     */
    protected int _viewH = 0;// 图片高
    protected int _viewW = 0;// 图片宽
    protected int _txtNameH = 0;// 文字高
    protected int _txtNameTop = 0;// 文字距离上面距离

    public int viewW;
    public int viewH;
    public int bgBitmapLeft;
    public int bgBitmapTop;
    protected int txtNameH; // 里边文字
    protected int txtNameTop;
    protected int txtX;

    protected int yellowResId = 0xffe19400;
    protected int blackResId = 0xff000000;

    protected Bitmap imgbgbBitmap;
    protected Bitmap imgbgCheckBitmap;
    protected Paint paintBg;
    protected Paint paintName;
    protected CardBean cardBean;

    protected String nameString = "";
    /**
     * nameW is the measured width of one letter A and nameIndex the number of characters assumed
     * to fit, both set in prePaint.
     */
    protected int nameW = 0;
    protected int nameIndex = 0;

    public CardView(Context context) {
        super(context);
        // setWillNotDraw(false) keeps onDraw enabled, and builder runs here because every later
        // sizing step divides by the design size it sets.
        setWillNotDraw(false);
        this.context = context;
        initPaints();
        builder();
        invalidate();
        setOnClickListener(this);
    }


    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        this.context = context;
        initPaints();
        builder();
        invalidate();
        setOnClickListener(this);
    }

    public CardView(Context context, AttributeSet attrs,
                    int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        this.context = context;
        initPaints();
        builder();
        invalidate();
        setOnClickListener(this);
    }


    public CardView(Context context, boolean isCanClick) {
        super(context);
        setWillNotDraw(false);
        this.context = context;
        initPaints();
        builder();
        invalidate();
        // Clicks toggle the check state only when isCanClick is true; otherwise no listener is
        // registered.
        if (isCanClick)
            setOnClickListener(this);
    }

    public String getPlayTypeName() {
        return cardBean.name;
    }

    protected void builder() {
        _viewH = 200;// 图片高
        _viewW = 152;// 图片宽
        _txtNameH = 100;// 文字高
        _txtNameTop = 75;// 文字距离上面距离
    }

    /**
     * 单个card
     *
     * @param bean
     */
    public void setCardBean(CardBean bean) {
        this.cardBean = bean;
        nameString = bean.name;
        setCheck(bean.isCheck);
    }

    /**
     * 单个card
     *
     * @param bean
     */
    public void setCardBean(int width, int hight, CardBean bean,
                            Bitmap imgbgBitmap, Bitmap imgCheckBitmap) {
        // Width is reduced by 4 before fitting; prepare then fixes size, text positions and font
        // metrics, and only afterwards are the bitmaps and bean stored and the check state applied
        // with a redraw.
        viewW = width - 4;
        viewH = hight;
        prepare();
        imgbgbBitmap = imgbgBitmap;
        imgbgCheckBitmap = imgCheckBitmap;
        setCardBean(bean);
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
        // Stores the bean and raw size without calling prepare, so text size, position and
        // truncation keep their last values.
        this.cardBean = bean;
        nameString = bean.name;
        viewW = width;
        viewH = hight;
        invalidate();
    }

    /**
     * 设置是否选中
     *
     * @param isCheck
     */
    public void setCheck(boolean isCheck) {
        cardBean.isCheck = isCheck;
        invalidate();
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
        this.nameString = middleString;
        invalidate();
    }

    /**
     * 根据最小边放大缩小图片
     *
     * @param width
     * @param hight 此值等于0 时候只按宽度计算
     */
    public void makeSureWH(int width, int hight) {
        // With design 152 by 200, width 304 and hight 300 give _hight 400, which exceeds 300, so
        // the card becomes 228 by 300 and is centred at bgBitmapLeft (304 - 228) / 2 = 38; with
        // hight 0 it would be 304 by 400.
        int _hight = (_viewH * width) / _viewW;
        if (hight == 0 || !(_hight > hight)) {
            viewW = width;
            viewH = (viewW * _viewH) / _viewW;
            bgBitmapLeft = 0;
            bgBitmapTop = 0;
        } else {
            viewH = hight;
            viewW = (viewH * _viewW) / _viewH;
            bgBitmapLeft = (width - viewW) / 2;
            bgBitmapTop = 0;
        }
    }

    protected void math() {
        // Values are integer-scaled baselines for centred text: with viewH 300, txtNameH is 150
        // and txtNameTop 75 * 300 / 200 + 75 = 187.
        txtNameH = _txtNameH * viewH / _viewH;
        txtX = viewW / 2 + bgBitmapLeft;
        txtNameTop = _txtNameTop * viewH / _viewH + txtNameH / 2 + bgBitmapTop;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        initDraw(canvas);

    }

    protected void initPaints() {
        paintBg = new Paint();
        paintBg.setTextAlign(Paint.Align.CENTER);
        paintBg.setAntiAlias(true);
        paintBg.setDither(true);

        paintName = new Paint();
        paintName.setTextAlign(Paint.Align.CENTER);
        paintName.setAntiAlias(true);
        paintName.setDither(true);
        paintName.setColor(blackResId);
    }

    private void prepare() {
        // Order matters: math reads the fitted size and offsets from makeSureWH, and prePaint
        // reads the text height from math.
        makeSureWH(viewW, viewH);
        math();
        prePaint();
    }


    protected void prePaint() {
        paintName.setTypeface(typeface);
        paintName.setTextSize(txtNameH);
        // Capacity is estimated from one letter A: viewW 228 with an A 100 pixels wide gives
        // nameIndex 2, which getMatchText leaves untruncated.
        nameW = (int) paintName.measureText("A");
        nameIndex = viewW / nameW;
    }

    protected void initDraw(Canvas canvas) {
        // Layer order is background, middle text, then the checked bitmap on top of both.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        paintBg(canvas);
        paintMiddleTxt(canvas);
        paintCheckGg(canvas);
    }

    /**
     * 画选中背景
     *
     * @param canvas
     */
    private void paintCheckGg(Canvas canvas) {
        if (isCheck() && imgbgCheckBitmap != null) {
            // Takes the top-left _viewW by _viewH region of the bitmap and scales it into the
            // fitted box.
            Rect src = new Rect(0, 0, _viewW, _viewH);
            Rect dst = new Rect(bgBitmapLeft, bgBitmapTop, bgBitmapLeft + viewW,
                    bgBitmapTop + viewH);
            canvas.drawBitmap(imgbgCheckBitmap, src, dst, paintBg);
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
            Rect dst = new Rect(bgBitmapLeft, bgBitmapTop, bgBitmapLeft + viewW,
                    bgBitmapTop + viewH);
            canvas.drawBitmap(imgbgbBitmap, src, dst, paintBg);
        }
    }

    /**
     * 画中间文字
     *
     * @param canvas
     */
    private void paintMiddleTxt(Canvas canvas) {
        if (StringTool.isNotNull(nameString)) {
            // Truncated for this draw only, so the full name is kept for later draws and resizes.
            String text = getMatchText(nameString, nameIndex);
            canvas.drawText(text, txtX, txtNameTop, paintName);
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
        // Strings that fit, or a capacity of 2 or less, come back unchanged; otherwise two places
        // go to the ellipsis, so ABCDEFGH with index 5 becomes ABC followed by three dots.
        if (len <= index || index <= 2) {
            return string;
        } else {
            return string.substring(0, index - 2) + "...";
        }
    }


    @Override
    public void onClick(View v) {
        // Flips the stored flag and reapplies it through setCheck so the view redraws.
        cardBean.isCheck = !cardBean.isCheck;
        setCheck(cardBean.isCheck);
    }
}
