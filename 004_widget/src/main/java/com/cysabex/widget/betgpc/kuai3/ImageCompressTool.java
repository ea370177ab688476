/*
 * Decodes drawable resources into bitmaps and shares them through static maps keyed by resource
 * id, along with a count of how many times each one was handed out. copressImage returns the
 * cached bitmap while it exists and is not recycled. Otherwise it decodes the image again,
 * downsampled so it is no larger than the screen, and caches the result. recycleAllBitmap lowers
 * the counts, recycles and removes the bitmaps whose count runs out, and clears the counts once
 * the cache is empty.
 */
package com.cysabex.widget.betgpc.kuai3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.WindowManager;

import com.cysabex.widget.bet.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 图片压缩工具，用于重用相同图片
 * 
 * 要使这个发挥作用，相同的图片也要用这里同一个方法来获取
 *
 */
public class ImageCompressTool {
	

	public static Map<Integer, Bitmap> imageCache = new LinkedHashMap<Integer, Bitmap>();// id-图片
	/**
	 * A count goes up each time copressImage returns a bitmap, whether it was cached or freshly
	 * decoded.
	 */
	public static Map<Integer, Integer> useCount = new LinkedHashMap<Integer, Integer>();// 图片id-使用次数
	
	// 判断图片是不是太大，防止内存溢出
		public static Bitmap copressImage(Context context, int imageId) {
			Log.d("testbug", "去掉软引用");
			if (imageCache == null) {
				imageCache = new LinkedHashMap<Integer, Bitmap>();
			}
			if (useCount == null) {
				useCount = new LinkedHashMap<Integer, Integer>();
			}
			// A bitmap that was recycled elsewhere is decoded again, and its count carries on from
			// the old value instead of starting over.
			if ((imageCache.get(imageId) == null) || imageCache.get(imageId).isRecycled()) {
				WindowManager wm = (WindowManager) context
						.getSystemService(Context.WINDOW_SERVICE);
				float window_w = wm.getDefaultDisplay().getWidth();
				float window_h = wm.getDefaultDisplay().getHeight();
				BitmapFactory.Options bitmapFactoryOptions = new BitmapFactory.Options();
				// Only read the bounds first, without pixel data
				bitmapFactoryOptions.inJustDecodeBounds = true;
				BitmapFactory.decodeResource(context.getResources(),
						imageId, bitmapFactoryOptions);// 这里相当于预览
				int XWide = bitmapFactoryOptions.outWidth;
				int XHight = bitmapFactoryOptions.outHeight;

				// WidthRatio comes from the height and HeightRatio from the width. On a 1080 by
				// 1920 screen, a 2000 by 1200 image gives WidthRatio ceil(0.625) = 1 and
				// HeightRatio ceil(1.85) = 2, so inSampleSize becomes 2.
				int WidthRatio = (int) Math
						.ceil(bitmapFactoryOptions.outHeight / window_h);
				int HeightRatio = (int) Math.ceil(bitmapFactoryOptions.outWidth
						/ window_w);
				// 如果 图片的 高位 比指定的高/宽来的大 则按要求的比例缩小，否则不缩小
				if (WidthRatio > 1 || HeightRatio > 1) {
					if (WidthRatio > HeightRatio) {
						bitmapFactoryOptions.inSampleSize = WidthRatio;
					} else {
						bitmapFactoryOptions.inSampleSize = HeightRatio;
					}
				}
				Log.d("fxj", "bitmapFactoryOptions.inSampleSize:" + bitmapFactoryOptions.inSampleSize);
				// Now decode the pixel data for real
				bitmapFactoryOptions.inJustDecodeBounds = false;
				// RGB_565 stores 2 bytes per pixel and has no alpha, which halves memory compared
				// with ARGB_8888.
				bitmapFactoryOptions.inPreferredConfig = Bitmap.Config.RGB_565;
				Bitmap bitmap2 = BitmapFactory.decodeResource(context.getResources(),
						imageId, bitmapFactoryOptions);
				if (bitmap2 != null) {
					imageCache.put(imageId, bitmap2);
					int count = 0;
					if (useCount.get(imageId) != null) {
						count = useCount.get(imageId);
					}
					count++;
					useCount.put(imageId, count);
					return bitmap2;
				} else {
					// When decoding fails, nothing is cached and the count is left unchanged.
					return null;
				}
			} else { // 以前已经得到过此图片
				int count = 0;
				if (useCount.get(imageId) != null) {
					count = useCount.get(imageId);
				}
				count++;
				useCount.put(imageId, count);
				return imageCache.get(imageId);
			}
		}
		
		
		public static void recycleAllBitmap() {
			Log.d("testbug", "recycleAllBitmap()...");
			Set<Map.Entry<Integer, Integer>> entries = useCount.entrySet();
			for (Map.Entry<Integer, Integer> entry : entries) {
				final int id = entry.getKey();
				int value = entry.getValue();
				Log.d("testbug", "id:value:" + id + ":::" + value);
				// A count above 1 drops by one on each call, except for the grid drawable, which
				// drops by 3 and is recycled only when that lands exactly on 0; a count of 1 or
				// less is set to 0 and its bitmap is recycled at once.
				if (value > 1) {
					Log.d("testbug","betgpc_k3_centerui_rx_grid==key?" + (R.drawable.betgpc_k3_centerui_rx_grid == id));
					Log.d("testbug", "betgpc_k3_centerui_rx_grid:" + R.drawable.betgpc_k3_centerui_rx_grid);
					if (R.drawable.betgpc_k3_centerui_rx_grid == id) {
						entry.setValue(value - 3);
						if (value - 3 == 0) {
							final Bitmap bitmap = imageCache.get(id);
							if (bitmap != null && !bitmap.isRecycled()) {
								bitmap.recycle();
							}
							imageCache.remove(id);
						}
					} else {
						entry.setValue(value - 1);
					}
				} else {
					// Only imageCache loses the entry here, so the loop over useCount is not
					// changed structurally; setValue on an entry is allowed during iteration.
					entry.setValue(0);
					final Bitmap bitmap = imageCache.get(id);
					if (bitmap != null && !bitmap.isRecycled()) {
						bitmap.recycle();
					}
					imageCache.remove(id);
					Log.d("testbug", "imageCache.remove(..);");
				}
			}
			// While any bitmap remains cached, entries with a count of 0 stay in useCount.
			if (imageCache.size() == 0) {
				useCount.clear();
				Log.d("testbug", " useCount.clear()...");
			}
			
			System.gc();
		}

}
