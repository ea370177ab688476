/*
 * Extends the card view to a 256 by 338 design with two more text lines: a yellow line showing the
 * 下注 prefix plus a running stake total, and a bottom line for the chosen play name, each truncated
 * within its own side margins. Clicks do not toggle the card; they pass the current check state to
 * a HighCardClick callback. getBetContent builds the bean's content from the text set by
 * setCheckHighCard.
 */
package com.cysabex.widget.betgpc.klpoker.cardview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betgpc.common.GpcUtil;
import com.cysabex.widget.betgpc.klpoker.CardBean;
import com.velteren.common.util.StringTool;

/**
 * 使用注意:setCardBean必须在前面
 */
public class HighCardView extends CardView {


    /**
     * 高倍牌点击
     */
    public interface HighCardClick {
        /**
         * Gets the check state as it stands at click time; the view does not change it itself.
         */
        void onclick(boolean isCheck);
    }

    private HighCardClick highCardClick;

    protected Paint paintTop;

    protected Paint paintBottom;

    protected int _txtMoneyH = 34;// 黄段文字高
    protected int _txtMoneyTop = 258;// 黄段文字距离上面距离
    protected int _txtMoneyMaginLeft = 70;// 黄段文字左右边距

    protected int _txtBottomH = 60;// 白底文字高
    protected int _txtBottomTop = 190;// 白底文字距离上面距离
    protected int _txtBottomMaginLeft = 40;// 白底文字左右边距

    protected int txtMoneyH;
    protected int txtMoneyTop;
    protected int txtMoneyMaginLeft;

    protected int txtBottomH;
    protected int txtBottomTop;
    protected int txtBottomMaginLeft;

    protected int xtBottomMaginBottom;

    protected String moneyString = ""; //黄段
    protected String bottomString = "";//白段
    protected String singleCardString = "";//投注内容
    protected int moneyIndex = 0;
    protected int bottomIndex = 0;
    protected int moneyW = 0;
    protected int bottomW = 0;


    /**
     * Running total behind moneyString, kept across setMoney calls until a zero resets it.
     */
    private int moneyInt;
    private int imgBgCheckID;
    private int imgBgUncheckID;

    public HighCardView(Context context, AttributeSet attrs,
                        int defStyle) {
        super(context, attrs, defStyle);
    }

    public HighCardView(Context context) {
        super(context);
    }

    public HighCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setCardBean(CardBean bean, HighCardClick highCardClick) {

        super.setCardBean(bean);
        this.highCardClick = highCardClick;

    }

    /**
     * 设置大小、卡牌及点击回调，并加载背景图片
     *
     * @param width
     * @param hight
     * @param bean
     * @param highCardClick
     */
    public void setCardBean(int width, int hight, CardBean bean, HighCardClick highCardClick) {
        // Parent sizing runs with null bitmaps, then both are decoded from the drawable IDs chosen
        // in builder.
        super.setCardBean(width, hight, bean, null, null);
        imgbgbBitmap = GpcUtil.readBitMap(context, imgBgUncheckID);
        imgbgCheckBitmap = GpcUtil.readBitMap(context, imgBgCheckID);
        this.highCardClick = highCardClick;
    }


    /**
     * 高倍 选注数总和
     *
     * @param money
     */
    public void setMoney(int money) {
        // Zero resets the total, anything else is added: 5 then 3 shows 8, then 0 clears it; a
        // total of zero or below shows no line.
        if (money == 0) {
            moneyInt = 0;
        } else {
            moneyInt += money;
        }
        moneyString = moneyInt <= 0 ? "" : "" + moneyInt;
        invalidate();
    }

    @Override
    public void setCheck(boolean isCheck) {
        super.setCheck(isCheck);
        // Unchecking also empties the bottom line and sets the bet text to 500%; checking leaves
        // both as they are.
        if (!isCheck) {
            setCheckHighCard("", "500%");
        }
        invalidate();

    }

    /**
     * 设置白底文字和投注内容
     *
     * @param cardsName
     * @param cardsContent
     */
    public void setCheckHighCard(String cardsName, String cardsContent) {
        this.bottomString = cardsName;
        this.singleCardString = cardsContent;
        invalidate();
    }


    @Override
    public String getBetContent() {
        // Rewrites the bean's content as 500% followed by singleCardString, so X gives 500%X; with
        // empty singleCardString it returns an empty string and leaves content alone.
        String contnet = "";
        if (StringTool.isNotNull(singleCardString)) {
            cardBean.content = "500%";
            cardBean.content += singleCardString;
            contnet = cardBean.content;
        }
        return contnet;
    }

    @Override
    protected void builder() {
        // Called from the CardView constructor before this class's field initializers run, which
        // then restore the declared values, so _txtBottomTop ends at 190 and _txtBottomMaginLeft
        // at 40; the two drawable IDs have no initializer and keep what is set here.
        _viewH = 338;// 图片高
        _viewW = 256;// 图片宽
        _txtNameH = 45;// 文字高
        _txtNameTop = 145;// 文字距离上面距离

        _txtMoneyH = 34;// 黄段文字高
        _txtMoneyTop = 258;// 黄段文字距离上面距离
        _txtMoneyMaginLeft = 70;// 黄段文字左右边距

        _txtBottomH = 60;// 白底文字高
        _txtBottomTop = 180;// 白底文字距离上面距离
        _txtBottomMaginLeft = 50;// 白底文字左右边距

        imgBgCheckID = R.drawable.betgpc_pocker_bx_bg_check;
        imgBgUncheckID = R.drawable.betgpc_pocker_card_bx_rx_uncheck;
    }

    @Override
    protected void math() {
        super.math();

        // The name baseline adds half the scaled money height instead of half the name height.
        // With viewH 338 and no offset, the name sits at 145 + 17 = 162, the money line at 258 +
        // 17 = 275 and the bottom line at 190 + 30 = 220.
        txtNameTop = _txtNameTop * viewH / _viewH + bgBitmapTop
                + (_txtMoneyH * viewH / _viewH) / 2;
        txtMoneyH = _txtMoneyH * viewH / _viewH;
        txtBottomH = _txtBottomH * viewH / _viewH;
        txtMoneyTop = _txtMoneyTop * viewH / _viewH + bgBitmapTop
                + txtMoneyH / 2;
        txtBottomTop = _txtBottomTop * viewH / _viewH + bgBitmapTop
                + txtBottomH / 2;
        txtMoneyMaginLeft = _txtMoneyMaginLeft * viewW / _viewW;
        txtBottomMaginLeft = _txtBottomMaginLeft * viewW / _viewW;
    }

    @Override
    protected void initPaints() {
        super.initPaints();

        paintTop = new Paint();
        paintTop.setTextAlign(Paint.Align.CENTER);
        paintTop.setAntiAlias(true);
        paintTop.setDither(true);
        paintTop.setColor(yellowResId);

        paintBottom = new Paint();
        paintBottom.setTextAlign(Paint.Align.CENTER);
        paintBottom.setAntiAlias(true);
        paintBottom.setDither(true);
        paintBottom.setColor(0xffffcc00);
    }


    @Override
    protected void prePaint() {
        // Replaces the parent version, so paintName is not given the typeface field here; the
        // bottom font is loaded from assets on each call.
        paintName.setTextSize(txtNameH);
        nameW = (int) paintName.measureText("A");
        nameIndex = viewW / nameW;

        paintTop.setTextSize(txtMoneyH);
        moneyW = (int) paintTop.measureText("A");
        // Margins narrow the budget: viewW 256, margin 70 and an A 20 pixels wide give (256 - 140)
        // / 20 = 5 characters.
        moneyIndex = (viewW - txtMoneyMaginLeft * 2) / moneyW;

        paintBottom.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/font_arabicregular.otf"));

        paintBottom.setTextSize(txtBottomH);
        bottomW = (int) paintBottom.measureText("A");
        bottomIndex = (viewW - txtBottomMaginLeft * 2) / bottomW;

    }

    @Override
    protected void initDraw(Canvas canvas) {
        // The money and bottom lines are drawn after the parent layers, so they sit above the
        // checked bitmap.
        super.initDraw(canvas);

        paintTextTop(canvas);
        paintBottom(canvas);
    }


    /**
     * 画下注金额文字
     *
     * @param canvas
     */
    private void paintTextTop(Canvas canvas) {
        try {
            if (StringTool.isNotNull(moneyString)) {
                // The prefix is added before truncation, so it uses part of moneyIndex.
                String top = getMatchText("下注" + moneyString, moneyIndex);
                canvas.drawText(top, txtX, txtMoneyTop, paintTop);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 画白底玩法文字
     *
     * @param canvas
     */
    protected void paintBottom(Canvas canvas) {
        if (StringTool.isNotNull(bottomString)) {
            canvas.drawText(getMatchText(bottomString, bottomIndex), txtX, txtBottomTop,
                    paintBottom);
        }
    }

    @Override
    public void onClick(View v) {
        if (highCardClick != null) {
            highCardClick.onclick(cardBean.isCheck);
        }
    }
}
