/*
 * Makes a darkened, blurred backdrop from a bitmap. Pixels equal to zero get a fixed opaque
 * colour. The image is scaled up fivefold and a centred block is cropped. A separable Gaussian
 * blur then runs across rows, then down columns. Every channel is halved before the result is
 * returned as RGB_565.
 */
package com.cysabex.widget.find.tool;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class ImageBlur {

	/**
	 * w and h must fit inside prebmp, because getPixels reads a w by h block from the origin.
	 * radius sets a kernel of 2*radius+1 taps, so radius 2 gives 5 taps.
	 */
	public static Bitmap gaussBlur(Bitmap prebmp, int w, int h, int radius, float sigma) {

		// 像素阵列
		int[] pix = new int[w * h];
		prebmp.getPixels(pix, 0, w, 0, 0, w, h);
		for (int i = 0; i < pix.length; i++) {
			// Only pixels exactly equal to 0 are replaced; other transparent pixels keep their
			// value.
			if (pix[i] == 0) {
				pix[i] = 0xfff2f2f2;
			}
		}
		Bitmap afterMap = Bitmap.createBitmap(pix, w, h, Bitmap.Config.ARGB_8888);
		Matrix mat = new Matrix();
		mat.preScale(5, 5);
		afterMap = Bitmap.createBitmap(afterMap, 0, 0, w, h, mat, true);

		// 从放大后的图中间裁出一块
		int temp = afterMap.getWidth() * 2;
		temp /= 3;
		// The crop keeps two thirds of the scaled width, and two thirds of the scaled height times
		// a fixed ratio. A 100x100 input scales to 500x500, giving temp 333, temp2 138 and a crop
		// starting at (83, 181).
		int temp2 = (int) (afterMap.getHeight() * (570f / 1368f) * 2);
		temp2 /= 3;
		afterMap = Bitmap.createBitmap(afterMap, (afterMap.getWidth() - temp) / 2, (afterMap.getHeight() - temp2) / 2, temp, temp2);
		int[] data = new int[afterMap.getWidth() * afterMap.getHeight()];
   	  /*参数：存储颜色信息的数组
   	  偏移量即从第几个数组元素开始绘制
   	  每行颜色从左至右一次递增
   	  起始坐标
   	  图片宽高*/
		afterMap.getPixels(data, 0, afterMap.getWidth(), 0, 0, afterMap.getWidth(), afterMap.getHeight());
		w = afterMap.getWidth();
		h = afterMap.getHeight();

		// 高斯矩阵的值
		float gaussSum = 0f;
		float[] gaussMatrixF = new float[radius * 2 + 1];

		float a = (float) (1 / (Math.sqrt(2 * Math.PI) * sigma));
		float b = -1f / (2 * sigma * sigma);
		// 生成高斯矩阵
		for (int i = 0, x = -radius; x <= radius; x++, i++) {
			float g = (float) (a * Math.exp(b * x * x));
			gaussMatrixF[i] = g;
			gaussSum += g;
		}
		// Dividing each weight by the sum makes the kernel add up to 1.
		for (int i = 0, length = gaussMatrixF.length; i < length; i++) {
			gaussMatrixF[i] /= gaussSum;
		}

		// x 方向一维高斯运算
		int[] src = data.clone();
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				float r = 0, g = 0, bb = 0;
				// Near the edges only the taps inside the row count. Dividing by this partial
				// weight sum keeps border pixels from darkening.
				gaussSum = 0;
				for (int i = -radius; i <= radius; i++) {
					int k = x + i;
					if (k >= 0 && k < w) {
						int index = y * w + k;
						int color = src[index];
						int cr = (color & 0x00ff0000) >> 16;
						int cg = (color & 0x0000ff00) >> 8;
						int cb = (color & 0x000000ff);

						r += cr * gaussMatrixF[i + radius];
						g += cg * gaussMatrixF[i + radius];
						bb += cb * gaussMatrixF[i + radius];

						gaussSum += gaussMatrixF[i + radius];
					}
				}

				int index = y * w + x;

				// 设置新的rgb值
				int cr = (int) (r / gaussSum);
				int cg = (int) (g / gaussSum);
				int cb = (int) (bb / gaussSum);
				data[index] = cr << 16 | cg << 8 | cb | 0xff000000;
			}
		}

		// y 方向一维高斯运算
		System.arraycopy(data, 0, src, 0, data.length);
		for (int x = 0; x < w; x++) {
			for (int y = 0; y < h; y++) {
				float r = 0, g = 0, bb = 0;
				gaussSum = 0;

				for (int j = -radius; j <= radius; j++) {
					int k = y + j;
					if (k >= 0 && k < h) {
						int index = k * w + x;
						int color = src[index];
						int cr = (color & 0x00ff0000) >> 16;
						int cg = (color & 0x0000ff00) >> 8;
						int cb = (color & 0x000000ff);

						r += cr * gaussMatrixF[j + radius];
						g += cg * gaussMatrixF[j + radius];
						bb += cb * gaussMatrixF[j + radius];
						gaussSum += gaussMatrixF[j + radius];
					}
				}
				int index = y * w + x;

				// 设置新的rgb值
				int cr = (int) (r / gaussSum);
				int cg = (int) (g / gaussSum);
				int cb = (int) (bb / gaussSum);
				data[index] = cr << 16 | cg << 8 | cb | 0xff000000;
			}
		}
		Bitmap mBitmap2 = null;
		for (int i = 0; i < data.length; i++) {
			int red = (data[i] & 0x00FF0000) >> 16;
			int green = (data[i] & 0x0000FF00) >> 8;
			int blue = data[i] & 0x000000FF;
			// 调节亮度
			red = red / 2;
			green = green / 2;
			blue = blue / 2;

			// 将RGB转换成像素
			data[i] = 255 << 24 | (red) << 16 | green << 8 | blue;
		}
		// RGB_565 has no alpha and fewer colour bits, so the opaque alpha set earlier is dropped.
		mBitmap2 = Bitmap.createBitmap(data, w, h, Bitmap.Config.RGB_565);
		return mBitmap2;
	}
}
