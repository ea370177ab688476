/*
 * Draws a draw's winning numbers centered on a canvas of the screen width and height given to the
 * constructor, in one of four styles chosen by gameId. init splits kjNumStr on | into groups and
 * on commas into numbers, counts the pieces to centre the row, and works out the circle radius and
 * a text baseline. onDraw picks K3 dice bitmaps, colour-tagged circles for 313, poker-card bitmaps
 * for 314, or plain outlined circles; openType supplies the trailing text or the colour names. The
 * three constructors without numbers leave the array null, so onDraw draws nothing for them.
 */
package com.cysabex.widget.query.control.view.comm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.cysabex.widget.query.tool.DetailKlpkTool;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 1、画开奖球圆圈工具类
 * 2、彩票串通用画开奖球自定义类
 */
public class KjNumCircleView extends View {

    /**
     * Maps the colour names that arrive in openType for game 313 to ARGB values.
     */
    private static HashMap<String, Integer> xyscColor = new HashMap<String, Integer>();//颜色名对应的色值

    static {
        xyscColor.put("红色", 0xFFE74C3C);
        xyscColor.put("蓝色", 0xFF3498DB);
        xyscColor.put("绿色", 0xFF2ECC71);
        xyscColor.put("黄色", 0xFFF1C40F);
        xyscColor.put("银色", 0xFFD3D7D8);
        xyscColor.put("紫色", 0xFF9B59B6);
    }

    /**
     * width is the slot per number and starts as 40 dp; cy is the vertical middle of the canvas
     * and textBaseY the baseline that puts digits roughly on it.
     */
    private int screenWidth, screenHeight, width, radius, cy, textBaseY;
    private String kjNumStr, gameId, openType;
    private String[] kjNumArray;//按|分组的开奖号码
    private int blue = 0xFF3B77E7, red = 0xFFFF4444;
    private int[] klpkTextColor = {0xFF333333, 0xFFEC1748, 0xFF333333, 0xFFEC1748};

    private Paint paint;//画笔
    private ArrayList<Bitmap> kjBmps;
    /**
     * The number of comma-separated pieces across all groups, empty pieces included; every draw
     * method uses it to centre the row.
     */
    private int count = 0;

    public KjNumCircleView(Context context) {
        super(context);
    }

    public KjNumCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KjNumCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param context
     * @param screenWidth  屏幕宽
     * @param screenHeight 屏幕高
     * @param kjNumStr     号码格式化
     * @param gameId       游戏ID
     * @param kjBmps       所有的开奖球图片
     */
    public KjNumCircleView(Context context, String gameId, int screenWidth, int screenHeight, String kjNumStr, ArrayList<Bitmap> kjBmps, String openType) {
        super(context);
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.kjNumStr = kjNumStr;
        this.gameId = gameId;
        this.kjBmps = kjBmps;
        this.openType = !StringTool.isNotNull(openType) ? "" : openType;
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(UiTool.dpToPx(14));
        paint.setTextAlign(Paint.Align.CENTER);

        if (StringTool.isNotNull(kjNumStr)) {
            // Example: "01,02,03|04" gives two groups and a count of 4.
            kjNumArray = kjNumStr.split("\\|");

            for (int i = 0; i < kjNumArray.length; i++) {
                String[] tmpKjNum = kjNumArray[i].split(",");
                count += tmpKjNum.length;
            }
        }

        width = UiTool.dpToPx(40);//圆圈直径

        cy = screenHeight / 2;//y轴垂直居中

        // The radius is 40 dp / 2.6, about 15 dp, so each circle fills about 77% of its 40 dp slot
        // and leaves a gap to the next.
        radius = (int) (UiTool.dpToPx(40) / 2.6);

        Paint.FontMetrics fm = paint.getFontMetrics();
        int textHeigh = (int) (Math.ceil(fm.descent - fm.ascent) + 2);
        // Adding a third of the text height to the middle line brings the centered digits down to
        // sit roughly at mid-height inside the circles.
        textBaseY = cy + textHeigh / 3;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn when there are no numbers, whether kjNumStr was empty or the view came
        // from a constructor that sets none.
        if (kjNumArray == null || count == 0) {
            return;
        }
        if (LotteryTypeTool.isK3(gameId)) {
            drawK3Content(canvas);
        } else if ("313".equals(gameId)) {
            drawXyscContent(canvas);
        } else if ("314".equals(gameId)) {
            drawKlpkContent(canvas);
        } else {
            drawCommContent(canvas);
        }
    }

    /**
     * Draws each number as a 28 by 38 dp card with a 20 dp gap. The row plus the size text taken
     * from the second |-part of openType is centered. This path also changes the shared width
     * field to 28 dp.
     */
    public void drawKlpkContent(Canvas canvas) {
        int whiteGap = UiTool.dpToPx(20);//空白处距离;
        width = UiTool.dpToPx(28);
        int height = UiTool.dpToPx(38);
        int numGap = UiTool.dpToPx(3);

        String kjStr = "";//大小
        if (StringTool.isNotNull(openType)) {
            String[] openTypes = openType.split("\\|");
            if(openTypes.length >= 2){
                kjStr += openTypes[1];
            }
        }

        int kjSWdith = (int)paint.measureText(kjStr);
        int offsetX = (screenWidth - (width + whiteGap) * count - kjSWdith) / 2;
        // cx starts one step to the left so that the first increment lands it on offsetX, the left
        // edge of the first card.
        int cx = offsetX - (width + whiteGap);

        for (int i = 0; i < kjNumArray.length; i++) {
            String[] tmpKjNum = kjNumArray[i].split(",");

            for (int ii = 0; ii < tmpKjNum.length; ii++) {
                if (StringTool.isNotNull(tmpKjNum[ii])) {
                    // cx advances before the try, so a number that fails to parse or index still
                    // leaves its empty slot.
                    cx += width + whiteGap;
                    try {
                        int kjNum = Integer.parseInt(tmpKjNum[ii]);
                        // Example: 213 gives suit type 2 and, after % 100 - 1, index 12 into
                        // G_klpkNum; kjBmps.get(0) is the card background and kjBmps.get(type) the
                        // suit icon.
                        int type = kjNum / 100;//百位为花色类型
                        kjNum = kjNum % 100 -1;

                        Bitmap bmp = kjBmps.get(0);
                        Rect src = new Rect();
                        src.left = 0;
                        src.right = bmp.getWidth();
                        src.top = 0;
                        src.bottom = bmp.getHeight();

                        Rect des = new Rect();
                        des.left = cx;
                        des.right = width + cx;
                        des.top = (screenHeight - height) / 2;
                        des.bottom = des.top + height;
                        canvas.drawBitmap(bmp, src, des, paint);

                        //类型显示
                        bmp = kjBmps.get(type);
                        src = new Rect();
                        src.left = 0;
                        src.right = bmp.getWidth();
                        src.top = 0;
                        src.bottom = bmp.getHeight();

                        Rect typeDes = new Rect();
                        // The suit icon is a square half the card width, set numGap in from the
                        // bottom-right corner.
                        typeDes.left = width / 2 + cx - numGap;
                        typeDes.right = typeDes.left + width / 2;
                        typeDes.top = des.top + height - width/2 - numGap;
                        typeDes.bottom = typeDes.top + width/2;
                        canvas.drawBitmap(bmp, src, typeDes, paint);

                        // klpkTextColor is indexed by type - 1, so suit types are expected to run
                        // 1 to 4.
                        paint.setColor(klpkTextColor[type-1]);
                        canvas.drawText(DetailKlpkTool.G_klpkNum[kjNum], (int)(cx + 2.3*numGap),(int)(typeDes.top  - 1.4*numGap), paint);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // cx is the left edge of the last card, so one more step plus half the text width gives
        // the center for the CENTER-aligned size text.
        cx = cx + width + whiteGap + kjSWdith / 2;// 大小
        paint.setColor(red);
        canvas.drawText(kjStr, cx, textBaseY, paint);
    }

    //画快3
    public void drawK3Content(Canvas canvas) {
        int whiteGap = UiTool.dpToPx(20);//空白处距离;
        int kjSWdith = (int)paint.measureText(openType);
        int offsetX = (screenWidth - (width + whiteGap) * count - kjSWdith) / 2;
        int cx = offsetX - (width + whiteGap);

        for (int i = 0; i < kjNumArray.length; i++) {
            String[] tmpKjNum = kjNumArray[i].split(",");

            for (int ii = 0; ii < tmpKjNum.length; ii++) {
                if (StringTool.isNotNull(tmpKjNum[ii])) {
                    cx += width + whiteGap;
                    try {
                        Bitmap bmp = kjBmps.get(Integer.parseInt(tmpKjNum[ii])-1);
                        Rect src = new Rect();
                        src.left = 0;
                        src.right = bmp.getWidth();
                        src.top = 0;
                        src.bottom = bmp.getHeight();

                        Rect des = new Rect();
                        des.left = cx;
                        des.right = width + cx;
                        des.top = (screenHeight - width) / 2;
                        des.bottom = des.top + width;
                        canvas.drawBitmap(bmp, src, des, paint);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        cx = cx + width + whiteGap + kjSWdith / 2;// 大小
        paint.setColor(red);
        canvas.drawText(openType, cx, textBaseY, paint);
    }

    //画带颜色的开奖号码
    public void drawXyscContent(Canvas canvas) {
        // Each gap is wide enough for a two-character colour name plus 20 dp, because the name is
        // drawn to the right of its circle.
        int whiteGap = (int) (paint.measureText("蓝色") + UiTool.dpToPx(20));//空白处距离
        // Unlike the bitmap styles, cx here is the circle center.
        int offsetX = (screenWidth - (width + whiteGap) * count + whiteGap) / 2;
        int cx = offsetX - (width + whiteGap);

        int kjColorSize = 0;
        String[] openColor = null;
        if (StringTool.isNotNull(openType)) {
            openColor = openType.split(",");
        }

        for (int i = 0; i < kjNumArray.length; i++) {
            String[] tmpKjNum = kjNumArray[i].split(",");

            for (int ii = 0; ii < tmpKjNum.length; ii++) {
                if (StringTool.isNotNull(tmpKjNum[ii])) {
                    cx += width + whiteGap;

                    //显示颜色
                    if (openColor != null && openColor.length > kjColorSize) {
                        // Colour names are taken in order across all groups, one per non-empty
                        // number. The name, the circle and the digit all use this colour, and when
                        // the names run out the colour last set carries on.
                        paint.setColor(xyscColor.get(openColor[kjColorSize]));
                        canvas.drawText(openColor[kjColorSize], cx + radius * 2 + UiTool.dpToPx(5), textBaseY, paint);
                    }
                    kjColorSize++;

                    ///显示开奖号码
                    paint.setStyle(Paint.Style.STROKE);
                    // The stroke is 1.4 scaled by AcpConfig.S_scrDensity / 160. FILL is restored
                    // before drawText so that the digits come out solid.
                    paint.setStrokeWidth(1.4f * (float) AcpConfig.S_scrDensity / 160);

                    canvas.drawCircle(cx, cy, radius, paint);

                    paint.setStyle(Paint.Style.FILL);
                    paint.setStrokeWidth(UiTool.dpToPx(1));
                    canvas.drawText(tmpKjNum[ii], cx, textBaseY, paint);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setStrokeWidth(UiTool.dpToPx(1));
                }
            }
        }
    }

    //通用画开奖号码
    public void drawCommContent(Canvas canvas) {
        // cx ends up at slot centers: with screenWidth 1080, width 120 and count 7, offsetX is 120
        // and the circles sit at 180, 300 and so on up to 900.
        int offsetX = (screenWidth - width * count) / 2;
        int cx = offsetX - width / 2;

        for (int i = 0; i < kjNumArray.length; i++) {
            String[] tmpKjNum = kjNumArray[i].split(",");

            for (int ii = 0; ii < tmpKjNum.length; ii++) {
                if (StringTool.isNotNull(tmpKjNum[ii])) {
                    cx += width;

                    //画圆圈
                    if (i == 1 && ("101".equals(gameId) || "201".equals(gameId))) {
                        paint.setColor(blue);
                    } else {
                        paint.setColor(red);
                    }

                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(1.4f * (float) AcpConfig.S_scrDensity / 160);

                    canvas.drawCircle(cx, cy, radius, paint);

                    paint.setStyle(Paint.Style.FILL);
                    paint.setStrokeWidth(UiTool.dpToPx(1));
                    canvas.drawText(tmpKjNum[ii], cx, textBaseY, paint);
                }
            }
        }
    }
}
