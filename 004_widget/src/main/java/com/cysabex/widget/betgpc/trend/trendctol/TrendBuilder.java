/*
 * Holds the chart data and every derived size, bitmap and paint that the trend views draw with. A
 * caller constructs it with the period count, labels and per-group ball counts, and may override
 * the dp or px fields and the colours. It then calls builderByColor or builderByImage, because
 * only these derive pixel sizes, group offsets and paints; views must be measured after that.
 * builderByImage also decodes the texture bitmaps and takes line and cell sizes from their
 * dimensions. initTrendData swaps the data but leaves the sizes unchanged until a builder call
 * runs again.
 */
package com.cysabex.widget.betgpc.trend.trendctol;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.widget.TextView;

import com.cysabex.widget.bet.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 走势图创建类，initTrendData初始化数据
 *
 */
public class TrendBuilder {

    public int qishu;
    public ArrayList<Integer> bollCountList;

    /**
     * Equal to bollCountList.size() after the constructor or initTrendData.
     */
    public int numCount; //面板数量
    public String[] periods;
    public int[] lines;

    public ArrayList<int[][]> bollArrayList;

    public TrendBuilder(Context context, int qishu, String[] periods, int[] lines, ArrayList<int[][]> bollArrayList, ArrayList<Integer> bollCountList) {
        this.context = context;
        this.qishu = qishu;
        this.numCount = bollCountList.size();
        this.periods = periods;
        this.lines = lines;
        this.bollArrayList = bollArrayList;
        this.bollCountList = bollCountList;
    }

    /**
     * Each call creates a new Paint. Its text size is textH_px + 3, so 42 px text gives 45.
     */
    public Paint getPaint(int color) {
        Paint p = new Paint();     //生成画笔
        p.setTextAlign(Paint.Align.CENTER);//文字居中
        p.setAntiAlias(true);
        p.setStrokeWidth(1);
        p.setTextSize(textH_px + 3);//文字大小
        p.setColor(color);
        p.setDither(true);
        return p;

    }

    /**
     * Replaces only the data fields. maxNum, mainW_px, mainH_px and stateList keep their old
     * values until builderByColor or builderByImage runs again.
     */
    public void initTrendData(int qishu, ArrayList<Integer> bollCountList, ArrayList<int[][]> bollArrayList, String[] periods, int[] lines) {
        this.qishu = qishu;
        this.bollCountList = bollCountList;
        this.numCount = bollCountList.size();
        this.bollArrayList = bollArrayList;
        this.periods = periods;
        this.lines = lines;

    }


    public Context context;


    public int maxNum;

    public int magin_px;
    public int cellW_px;

    public int cellH_px;
    public int cellRecH_px;
    public int cellRecW_px;

    public int qihaoW_px;
    public int qihaoCellRecW_px;
    public ArrayList<TextView> qihaoTextViews;

    public int lineHW_px;
    public int lineHH_px;
    public int lineVH_px;
    public int lineVW_px;
    public int lineQHH_px;

    /**
     * Set in initBoll: mainW_px spans every ball column, and mainH_px spans every period row plus
     * one pixel.
     */
    public int mainW_px;
    public int mainH_px;

    public boolean isByImage = false;//标记是否是图像模式， true图像模式，
    public boolean isShowBottom = true;//标记是否显示底部选择栏，默认显示
    public boolean isShowTopArrow = true;

    //纹理资源
    public int splitBitmapHRes = R.drawable.betgpc_trend_split_h;//横线
    public int splitBitmapVRes = R.drawable.betgpc_trend_split_v;//竖线
    public int splitBitmapQHRes = R.drawable.betgpc_trend_split_v_left;//期号分割线
    public int splitBitmapBottomHRes = R.drawable.betgpc_trend_bottom_red;//底部分割线
    public int topNumBGbBitmapRes = R.drawable.betgpc_trend_number_bg;//顶部数字
    public int qHBGBitmap_1Res = R.drawable.betgpc_trend_qihao_bg2;//期号背景
    public int qHBGBitmap_2Res = R.drawable.betgpc_trend_qihao_bg;//期号背景
    public int qHBGBitmap_topRes = R.drawable.betgpc_trend_qihao;//期号背景
    public Bitmap splitBitmapH;
    public Bitmap splitBitmapV;
    public Bitmap splitBitmapQH;
    public Bitmap splitBitmapBottomH;
    public Bitmap topNumBGbBitmap;
    public Bitmap qHBGBitmap_1;
    public Bitmap qHBGBitmap_2;
    public Bitmap qHBGBitmap_top;

    public int cellHight_dp = 40;//每行高度
    public int cellWidth_dp = 30;//每列宽度
    public int qihaoCellWidth_dp = 60;//期号列宽度

    public int magin_dp = 2;//数字居中的补齐间距
    public int textH_dp = 14;//文字大小
    public int textHQH_dp = 18;//期号文字大小

    /**
     * Zero until initBoll fills them from the dp values; a value that is already set is kept.
     */
    public int textH_px;//文字大小
    public int textHQH_px;//期号文字大小

    //画笔---------------------------------------
    public ArrayList<Paint> paints = new ArrayList<>();
    public Paint paintLine, paintTextWhite, paintTextGray, paintTextBlack, paintTextBoll;//画笔

    public int redState = 0;
    public int firstBollState = 0;

    public int[] paintColors = new int[]{
            Color.GRAY,//线条,0
            Color.WHITE,//白色文字,1
            0xFFD5D5D5,//灰色文字,2
            0xFF5C5C5C//期号文字,3
    };
    public int[] bollColors = new int[]{
            0xFFFF4444,
            0xFF33B5E5
    };

    /**
     * Holds the x offset of each group's first column and is rebuilt by initBoll.
     */
    public ArrayList<Integer> stateList = new ArrayList<>();

    //画笔---------------------------------------


    //颜色----------------------------------------
    public int thickLineColor = 0xFFC6C6C6;
    public int lineColor = 0xFFD6D6D9;
    public int qihaoColor = 0xFF576059;//期号
    public int redColor = 0xFFF74461;
    public int yilouColor = 0xFFC7C7C7;
    public int middleBgColor = 0xFFF3F4F6;
    public int qihaoTopBgColor = 0xFFFFFFFF;//期号
    //颜色----------------------------------------


    //填入功能接口
    public TrendBottomView.BollItemclick bollItemclick;

    /**
     * 设置LisItemclick事件接口
     *
     * @param bollItemclick
     */
    public void initListener(TrendBottomView.BollItemclick bollItemclick) {
        this.bollItemclick = bollItemclick;
    }

    /**
     * Call after the data and any size overrides are set. initPaint must follow initBoll because
     * it reads the textH_px that initBoll computes.
     */
    public void builderByColor() {
        this.isByImage = false;
        initBoll();
        initPaint();
    }

    public void builderByImage() {
        isByImage = true;
        this.splitBitmapH = readBitMap(context, this.splitBitmapHRes);
        this.splitBitmapV = readBitMap(context, this.splitBitmapVRes);
        this.topNumBGbBitmap = readBitMap(context, this.topNumBGbBitmapRes);
        this.qHBGBitmap_2 = readBitMap(context, this.qHBGBitmap_2Res);
        this.qHBGBitmap_top = readBitMap(context, this.qHBGBitmap_topRes);
        this.qHBGBitmap_1 = readBitMap(context, this.qHBGBitmap_1Res);
        this.splitBitmapQH = readBitMap(context, this.splitBitmapQHRes);
        this.splitBitmapBottomH = readBitMap(context, this.splitBitmapBottomHRes);


        // Line spacing and cell rectangle sizes come from the decoded textures, so replacing a
        // texture resource changes the drawn geometry.
        this.lineVW_px = splitBitmapV.getWidth();
        this.lineVH_px = splitBitmapV.getHeight();
        this.lineHH_px = splitBitmapH.getHeight();
        this.lineHW_px = splitBitmapH.getWidth();
        this.lineQHH_px = splitBitmapQH.getHeight();
        this.qihaoCellRecW_px = qHBGBitmap_1.getWidth();
        this.cellRecH_px = qHBGBitmap_1.getHeight();
        this.cellRecW_px = topNumBGbBitmap.getWidth();

        initBoll();
        initPaint();
    }


    private void initBoll() {

        // maxNum is the total ball count over all groups, so groups of 35 and 12 give 47. It stays
        // 0 when bollCountList is null.
        this.maxNum = 0;
        if (bollCountList != null) {

            for (Integer length : bollCountList) {
                this.maxNum += length;
            }
        }


        // A px field that is already non-zero is kept, so preset pixel sizes win and a second
        // build does not recompute them. At density 3, cellWidth_dp 30 becomes 90 px.
        this.magin_px = magin_px == 0 ? dpToPx(magin_dp) : magin_px;
        this.cellW_px = cellW_px == 0 ? dpToPx(cellWidth_dp) : cellW_px;
        this.cellH_px = cellH_px == 0 ? dpToPx(cellHight_dp) : cellH_px;

        this.qihaoW_px = qihaoW_px == 0 ? dpToPx(qihaoCellWidth_dp) : qihaoW_px;

        this.textH_px = textH_px == 0 ? dpToPx(textH_dp) : textH_px;
        this.textHQH_px = textHQH_px == 0 ? dpToPx(textHQH_dp) : textHQH_px;
        // In image mode the period labels use the same text size as the balls.
        this.textHQH_px = isByImage ? textH_px : textHQH_px;


        this.mainW_px = maxNum * this.cellW_px;
        // With 30 periods of 120 px the height is 3601, so a line drawn at y = 3600 still falls
        // inside the view.
        this.mainH_px = qishu * this.cellH_px + 1;
        this.firstBollState = 0;
        stateList.clear();
        if (bollCountList != null) {
            // stateList gets the x offset where each group starts. With groups of 35 and 12 and
            // cellW_px = 90, the offsets are 0 and 3150. The list is rebuilt on each run.
            for (int i = 0; i < bollCountList.size(); i++) {
                stateList.add(firstBollState);
                firstBollState = firstBollState + (bollCountList.get(i)) * this.cellW_px;
            }
        }

    }

    private void initPaint() {
        Paint bollpaint;
        if (bollCountList != null) {
            // Adds one paint per group, with colours cycling through bollColors; with two colours,
            // group 2 gets the first colour again. The list is appended to, so a second build adds
            // numCount more entries after the earlier ones.
            for (int i = 0; i < numCount; i++) {
                bollpaint = new Paint();
                bollpaint.setAntiAlias(true);
                bollpaint.setColor(bollColors[i % bollColors.length]);
                paints.add(bollpaint);
            }
        }
        paintLine = new Paint();     //生成画笔
        paintLine.setAntiAlias(true);
        paintLine.setColor(paintColors[0]);
        paintLine.setDither(true);
        paintLine.setTextAlign(Paint.Align.CENTER);//文字居中
        paintLine.setAntiAlias(true);


        paintTextWhite = new Paint();     //生成画笔
        paintTextWhite.setTextAlign(Paint.Align.CENTER);//文字居中
        paintTextWhite.setAntiAlias(true);
        paintTextWhite.setTextSize(textH_px);//文字大小
        paintTextWhite.setColor(paintColors[1]);
        paintTextWhite.setDither(true);


        paintTextGray = new Paint();     //生成画笔
        paintTextGray.setTextAlign(Paint.Align.CENTER);//文字
        paintTextGray.setAntiAlias(true);
        paintTextGray.setTextSize(textH_px);//文字大小
        paintTextGray.setColor(paintColors[2]);
        paintTextGray.setDither(true);

        paintTextBlack = new Paint();     //生成画笔
        paintTextBlack.setTextAlign(Paint.Align.CENTER);//文字居中
        paintTextBlack.setAntiAlias(true);
        paintTextBlack.setTextSize(textHQH_px);//文字大小
        paintTextBlack.setColor(paintColors[3]);
        paintTextBlack.setDither(true);

        paintTextBoll = new Paint();     //生成画笔
        paintTextBoll.setTextAlign(Paint.Align.CENTER);//文字
        paintTextBoll.setAntiAlias(true);
        paintTextBoll.setTextSize(textH_px);//文字大
        paintTextBoll.setDither(true);
    }


    /**
     * 读取bitmap
     *
     * @param context
     * @param resId
     * @return
     */
    public Bitmap readBitMap(Context context, int resId) {

        // RGB_565 uses 16 bits per pixel and has no alpha channel, so texture transparency is not
        // kept.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;// 表示16位位图

        opt.inPurgeable = true;//设定让解码器以最省内存的方式来为位图采样了

        opt.inInputShareable = true;

// 获取资源图片

        InputStream is = context.getResources().openRawResource(resId);

        Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
        // The stream is closed after decoding. A failure on close is ignored and the bitmap is
        // still returned.
        try {
            is.close();
        } catch (IOException e) {
        }

        return bitmap;

    }


    /**
     * Converts using the display density and truncates, so 14 dp at density 1.5 gives 21. Any
     * exception, such as a null context, yields 0, which initBoll treats as unset on the next
     * build.
     */
    protected int dpToPx(int dp) {
        float scale;
        try {
            Resources r;

            r = context.getResources();

            scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        } catch (Exception e) {
            return 0;
        }
        return (int) scale;
    }

}
