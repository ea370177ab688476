/*
 * Makes a blurred, darkened and enlarged crop of a bitmap. gaussBlur works on a mutable ARGB_8888
 * copy, halves each pixel's color channels, cuts out a centered region and scales it eightfold. It
 * then runs a separable Gaussian blur on an int pixel array, first a horizontal pass and then a
 * vertical pass. The result is a new opaque bitmap, and the caller's bitmap is left unchanged.
 */
package com.cysabex.widget.matchcenter.ui.databank.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 说明：此处用于设置图片模糊效果的工具类
 *
 */
public class BlurImageTool {

    private static final int MASK_RED = 0x00FF0000;
    private static final int MASK_GREEN = 0x0000FF00;
    private static final int MASK_BLUE = 0x000000FF;
    private static final int MASK_TRANSPARENT = 0xFF000000;

    /**
     * Each mask clears its channel's lowest bit, so the right shift by one cannot carry that bit
     * into the top of the next channel.
     */
    private static final int DARK_MASK_RED = 0x00FE0000;
    private static final int DARK_MASK_GREEN = 0x0000FE00;
    private static final int DARK_MASK_BLUE = 0x000000FE;

    // 进行高斯模糊处理
    public static Bitmap gaussBlur(Bitmap bitmap, int width, int height, int radus, float sigma){
        float[] gaussMat = null; // 高斯的模糊矩阵
        // width and height must not exceed the bitmap's size, because every pixel inside them is
        // read with getPixel.
        Bitmap bitmap_Org = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        for (int pos = 0; pos < width; pos++) { // 先将图片颜色变暗
            for (int row = 0; row < height; row++) {
                int rgb = bitmap_Org.getPixel(pos, row);
                // A pixel that is all zero is replaced by a fixed opaque color before darkening.
                // For example, 0xFF804020 becomes 0xFF402010: each channel is halved and alpha is
                // forced to full.
                if(rgb == 0){
                    rgb = 0xfff2f2f2;
                }
                int r = (rgb & DARK_MASK_RED) >> 1;
                int g = (rgb & DARK_MASK_GREEN) >> 1;
                int b = (rgb & DARK_MASK_BLUE) >> 1;
                bitmap_Org.setPixel(pos, row, MASK_TRANSPARENT | r | g | b);
            }
        }
        Matrix matrix = new Matrix();
        matrix.preScale(8.0f, 8.0f);
        // For a 300x600 input, desWidth is 200 and desHeight is (int)(600*0.41666666*2/3) = 166.
        // The crop is taken from offset (50, 217) and scaled 8x to about 1600x1328.
        int desWidth = width*2/3;
        int desHeight = (int)(height*0.41666666f*2.0f/3.0f);
        Bitmap bitmap_Temp = Bitmap.createBitmap(bitmap_Org, (width-desWidth)/2, (height-desHeight)/2, desWidth, desHeight, matrix, true);
        // The darkened copy is not read again once the scaled crop has been drawn from it.
        bitmap_Org.recycle();
        int bw = bitmap_Temp.getWidth();
        int bh = bitmap_Temp.getHeight();
        int[] data = new int[bw * bh];
        bitmap_Temp.getPixels(data, 0, bw, 0, 0, bw, bh);
        // pa cancels out when the kernel is divided by its sum, so only pb shapes the weights.
        float pa = (float) ((1.0 / (Math.sqrt(2.0 * Math.PI) * sigma))); // 高斯函数的系数
        float pb = -1.0f / (2 * sigma * sigma); // 高斯函数指数部分的系数
        int imageW = bw;
        //要处理图片的宽度
        int imageH = bh;
        //要处理图片的高度
        int len = radus * 2 + 1;
        //高斯核的长度
        gaussMat = new float[len];
        //存放高斯核矩阵
        int center = radus;
        //高斯核的中间位置
        float sum = 0;
        // With radus 1 and sigma 1, the raw weights are in the ratio 0.607, 1, 0.607, which
        // normalize to about 0.274, 0.452, 0.274.
        for (int row = -center, i = 0; row <= center; row++,i++) {
            final float g = (float) (pa * Math.exp(pb * row * row));
            //--计算高斯核中一个点的值
            gaussMat[i] = g;
            //--放入高斯矩阵数组中
            sum += g;
            //--计算总数用于归一化
        }  // --对一维高斯矩阵进行归一化
        for (int i = 0; i < gaussMat.length; i++) {
            gaussMat[i] /= sum;
        }
        // --对图像进行一维水平高斯卷积
        int[] src = data.clone();
        // Reads come from src, a copy of the pixels, and writes go to data, so each output uses
        // only neighbours not yet changed by this pass. The copy made before the vertical pass
        // does the same for that pass.
        for (int row = 0; row < imageH; row++) {
            for (int col = 0; col < imageW; col++) {
                float[] t = new float[3];
                //--用于存储卷积计算后的RGB值
                sum = 0;
                //--用于归一化：因为边缘处理时可能会缩小高斯矩阵的高度
                for (int colG = -center; colG <= center; colG++) {
                    //--处理高斯核像素
                    if (col + colG >= 0 && col + colG < imageW) {
                        //--判断是否在图像边缘
                        int pixValue = src[ (row * imageW+ col + colG)];//获取当前像素的RGB值
                        float r = (pixValue & 0x00FF0000) >> 16;//获取当前像素中的R值；
                        float g = (pixValue & 0x0000FF00) >> 8;//获取当前像素中的G值；
                        float b = (pixValue & 0x000000FF)  ;//获取当前像素中的B值；
                        t[0] += r * gaussMat[colG + center] ;//--求同一行的所有像素卷积后的R值
                        t[1] += g * gaussMat[colG + center];//--求同一行的所有像素卷积后的G值
                        t[2] += b * gaussMat[colG + center];//--求同一行的所有像素卷积后的B值
                        sum += gaussMat[colG + center];//--统计参与计算的权重之和

                    }
                }
                // Dividing by the weights actually used renormalizes near the edges. At col 0 with
                // radus 1 only two taps count, so their sum is about 0.726. Source alpha is
                // dropped and every pixel becomes opaque.
                data[(row * imageW + col)] = (int) (t[0] / sum) << 16 | (int) (t[1] / sum) << 8 | (int) (t[2] / sum) | 0xFF000000 ; //放入到新图片中,并赋予alpha通道
            }
        }
        // --对图像进行一维垂直高斯卷积
        System.arraycopy(data, 0, src, 0, data.length);
        for (int col = 0; col < imageW; col++) {
            for (int row = 0; row < imageH; row++) {
                float[] t = new float[3];
                //--用于存储卷积计算后的RGB值
                sum = 0;
                for (int rowG = -center; rowG <= center; rowG++) {
                    //--处理高斯核像素
                    if (row + rowG >= 0 && row + rowG < imageH) {
                        //--判断是否在图像边缘
                        int pixValue = src[( (row + rowG) * imageW+ col )];//获取当前像素的RGB值
                        float r = (pixValue & 0x00FF0000) >> 16;//获取当前像素中的R值；
                        float g = (pixValue & 0x0000FF00) >> 8;//获取当前像素中的G值；
                        float b = (pixValue & 0x000000FF) ;//获取当前像素中的B值；
                        t[0] += r * gaussMat[rowG + center] ;//--求同一列的所有像素卷积后的R值
                        t[1] += g * gaussMat[rowG + center];//--求同一列的所有像素卷积后的G值
                        t[2] += b * gaussMat[rowG + center];//--求同一列的所有像素卷积后的B值
                        sum += gaussMat[rowG + center];//--统计参与计算的权重之和
                    }
                }
                data[(row * imageW + col)] = (int) (t[0] / sum) << 16 | (int) (t[1] / sum) << 8 | (int) (t[2] / sum) | 0xFF000000; //放入到新图片中,并赋予alpha通道
            }
        }
        // The blurred pixels are written back into the scaled crop, and that crop is returned in
        // place of the argument.
        bitmap_Temp.setPixels(data, 0, bw, 0, 0, bw, bh); // 向临时图片写入处理后的像素数据

        bitmap = bitmap_Temp;

        return bitmap;
    }
}
