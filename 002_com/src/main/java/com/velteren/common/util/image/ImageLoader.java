/*
 * Delivers bitmaps to a listener by checking a memory LRU cache, then a file on disk, then an HTTP
 * download on a ten-thread pool. loadImage calls getBitmapCache first and falls back to
 * loadImageFromNet only when taskCollection has no entry for the URL. That map holds each
 * in-flight URL with its retry count. A downloaded bitmap is sample-decoded, cached, posted
 * through an ImageHandler and written to disk. After onActivityFinish the loader neither caches in
 * memory nor starts downloads.
 */
package com.velteren.common.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;

import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;

import java.util.Hashtable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 图片异步加载类(内存,硬盘,网络)
 */
public class ImageLoader {
	
	/**
	 * Set to null by cancelTasks and never recreated, so from then on loadImageFromNet starts no
	 * work.
	 */
	private ExecutorService threadPool;
	private static final int IMAGE_DOWNLOAD_FAIL_TIMES = 2;//图片下载失败重试次数
	/**
	 * Maps a URL to the retries its download has used; the entry lives from scheduling until its
	 * worker ends, and its presence makes loadImage skip repeat requests.
	 */
	private Hashtable<String, Integer> taskCollection;// 保存正在运行的任务
	
	/**
	 * Powers of two; getInSampleSize rounds its ratio down to the largest entry not above it.
	 */
	private int[] ratioValues = {1, 2, 4, 8, 16, 32};
	private boolean isHasRootPath = true;
	
	// 图片内存缓存
	private LruCache<String, Bitmap> lruCache;
	
	public ImageLoader(Context context) {
		// With no root path, disk reads and writes are skipped and only memory and network are
		// used.
		isHasRootPath = StringTool.isNotNull(DebugLog.getRootPath(context));// 存放图片的根目录(图片至少存放在这保证能加载出图片)
		int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);// 最大内存的1/8存内存,多少k
		// Capacity is in KB to match sizeOf: a 64 MB heap gives 65536 KB, so the cache holds 8192
		// KB.
		int cacheSize = maxMemory / 8;

		// sizeOf counts pixel bytes in KB: a 1000x800 RGB_565 bitmap has 2000 row bytes, so
		// 2000*800/1024 = 1562 KB.
		lruCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bm) {
				// 多少k //每行多少byte * 高度 换成多少k
				return bm.getRowBytes() * bm.getHeight() / 1024;
			}
		};
		taskCollection = new Hashtable<String, Integer>();
		threadPool = Executors.newFixedThreadPool(10);
		
	}

	/**
	 * The Handler is built on the calling thread, which needs a Looper; the listener runs there.
	 * If the URL is already downloading, this call does nothing and its listener is never called.
	 */
	public void loadImage(int imgWidth, int imgHeight, String url, AsyncImageLoaderListener asyncImageLoaderListener, int imgType){
		if(StringTool.isNull(url)){// 防止数据出现空产生异常
			return;
		}
		String saveFilePath = ImageUtil.getSaveFilePath(imgType);
		Bitmap newbitmap = getBitmapCache(url, saveFilePath);
		if (newbitmap != null) {
			// 处理图片信息
			ImageHandler imgHandler = new ImageHandler(asyncImageLoaderListener);
			Message msg = imgHandler.obtainMessage();
			msg.obj = newbitmap;
			imgHandler.sendMessage(msg);
		} else if (getTaskCollection() == null
				|| !getTaskCollection().containsKey(url)) {
			//从网络下载图片
			loadImageFromNet(url, imgWidth, imgHeight,
					asyncImageLoaderListener, saveFilePath);
		}
	}
	
	public void loadImage(ImageLoaderBean imgBean) {
		if(imgBean == null || StringTool.isNull(imgBean.url)){// 防止数据出现空产生异常
			return;
		}
		String saveFilePath = ImageUtil.getSaveFilePath(imgBean.imgType);
		Bitmap newbitmap = getBitmapCache(imgBean, saveFilePath);
		if (newbitmap != null) {
			// 处理图片信息
			ImageHandler imgHandler = new ImageHandler(imgBean.asyncImageLoaderListener);
			Message msg = imgHandler.obtainMessage();
			msg.obj = newbitmap;
			imgHandler.sendMessage(msg);
		} else if (getTaskCollection() == null|| !getTaskCollection().containsKey(imgBean.url)) {
			//从网络下载图片
			loadImageFromNet(imgBean, saveFilePath);
		}
	}
	
	/**
	 * 往内存中添加图片
	 * @param url
	 * @param bitmap
	 */
	public void addLruCache(String url, Bitmap bitmap) {
		LruCache<String, Bitmap> cache = lruCache;
		// Keeps the first bitmap stored for a URL and drops nulls, so a failed download leaves no
		// entry; after clearCache this does nothing.
		if (null != cache && cache.get(url) == null&& null != bitmap) {
			cache.put(url, bitmap);
		}
	}

	/**
	 * 从内存获取图片
	 * @param key
	 * @return
	 */
	public Bitmap getBitmapFromMemCache(String key) {
		if (null != lruCache) {
			return lruCache.get(key);
		}
		return null;
	}
	
	/**
	 * 从服务器获取图片
	 * @param url
	 * @param imgWidth
	 * @param imgHeight
	 * @param asyncImageLoaderListener
	 * @param saveFilePath 
	 */
	public void loadImageFromNet(final String url, final int imgWidth, final int imgHeight, final AsyncImageLoaderListener asyncImageLoaderListener, final String saveFilePath) {
		
		// Created on the caller's thread so the worker can post the result, possibly null, back to
		// it.
		final ImageHandler handler = new ImageHandler(asyncImageLoaderListener);
		
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				//开始从网络加载获取图片
				Bitmap bitmap = downloadImage(url, imgWidth, imgHeight);
				//成功后加入缓存
				addLruCache(url, bitmap);
				// 处理图片信息
				Message msg = handler.obtainMessage();
				msg.obj = bitmap;
				handler.sendMessage(msg);
				
				// 保存图片到本地
				if (isHasRootPath) {
					ImageUtil.saveBitmapForUrl(url, saveFilePath, bitmap);
				}
				if (null != taskCollection) {
					// Removing the entry last lets later loadImage calls restart this URL; until
					// then they are ignored.
					taskCollection.remove(url);
				}
			}
		};

		if (null != taskCollection) {
			// The count-0 entry must exist before the worker runs, because downloadImage retries
			// only URLs it finds here.
			taskCollection.put(url, 0);	
		}
		if (null != threadPool) {
			threadPool.execute(runnable);
		}
	}
	
	/**
	 * 从服务器获取图片
	 * @param imageLoaderBean
	 * @param saveFilePath 
	 */
	public void loadImageFromNet(final ImageLoaderBean imageLoaderBean, final String saveFilePath) {
		
		final ImageHandler handler = new ImageHandler(imageLoaderBean.asyncImageLoaderListener);
		
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				//开始从网络加载获取图片
				Bitmap bitmap = downloadImage(imageLoaderBean);
				//成功后加入缓存
				addLruCache(imageLoaderBean.url, bitmap);
				// 处理图片信息
				Message msg = handler.obtainMessage();
				msg.obj = bitmap;
				handler.sendMessage(msg);
				
				// 保存图片到本地
				if (isHasRootPath) {
					ImageUtil.saveBitmapForUrl(imageLoaderBean.url, saveFilePath, bitmap);
				}
				if (null != taskCollection) {
					taskCollection.remove(imageLoaderBean.url);
				}
			}
		};

		if (null != taskCollection) {
			taskCollection.put(imageLoaderBean.url, 0);	
		}
		if (null != threadPool) {
			threadPool.execute(runnable);
		}
	}
	
	/**
	 * 从内存或本地文件获取图片
	 * @param url 图片地址
	 * @param saveFilePath
	 * @return
	 */
	public Bitmap getBitmapCache(String url, String saveFilePath) {
		Bitmap bitmap = null;
		if(StringTool.isNull(url)){
			return bitmap;
		}
		// The disk file is the lowercased name from ImageUtil.getFileName plus .imgfile, inside
		// the folder chosen by imgType.
		String fileName = ImageUtil.getFileName(url).toLowerCase();
		String imgFileName = fileName + ".imgfile";
		// 从内存中取得图片信息
		Bitmap memCacheBitmap = getBitmapFromMemCache(url);
		if (memCacheBitmap != null && !memCacheBitmap.isRecycled()) {
			bitmap = memCacheBitmap;
		} else if (isHasRootPath && 
				ImageUtil.isFileExists(imgFileName, saveFilePath)
				&& ImageUtil.getFileSize(imgFileName, saveFilePath) > 0) {// 先检查有没本地有缓存 
			bitmap = ImageUtil.getBitmap(imgFileName, saveFilePath);
			addLruCache(url, bitmap);
		}
		return bitmap;
	}
	
	/**
	 * 从内存或本地文件获取图片
	 * @param imgBean 图片信息
	 * @param saveFilePath
	 * @return
	 */
	public Bitmap getBitmapCache(ImageLoaderBean imgBean, String saveFilePath) {
		Bitmap bitmap = null;
		if(StringTool.isNull(imgBean.url)){
			return bitmap;
		}
		String fileName = ImageUtil.getFileName(imgBean.url).toLowerCase();
		String imgFileName = fileName + ".imgfile";
		// 从内存中取得图片信息
		Bitmap memCacheBitmap = getBitmapFromMemCache(imgBean.url);
		if (memCacheBitmap != null && !memCacheBitmap.isRecycled()) {
			bitmap = memCacheBitmap;
		} else if (isHasRootPath && 
				ImageUtil.isFileExists(imgFileName, saveFilePath)
				&& ImageUtil.getFileSize(imgFileName, saveFilePath) > 0) {// 先检查有没本地有缓存 
			bitmap = ImageUtil.getBitmap(imgFileName, saveFilePath);
			
			// Rounding happens only on this disk path and in downloadImage; the memory cache
			// stores the rounded bitmap, keyed by URL alone.
			if(imgBean.dealType == 1){//圆角处理
				bitmap = ImageDealTool.toRoundBitmap(bitmap);
			}

			addLruCache(imgBean.url, bitmap);
		}
		return bitmap;
	}
	
	/**
	 * 下载图片
	 * @param url url地址
	 * @return
	 */
	private Bitmap downloadImage(String url, int width, int height) {
		// Each attempt uses a new HttpClient and decodes twice: the first pass reads only the size
		// to pick inSampleSize, the second decodes pixels.
		Bitmap bmp = null;
		HttpClient client = new DefaultHttpClient();
		try {
			client.getParams().setParameter("http.protocol.version", HttpVersion.HTTP_1_1);
			HttpGet getMethod = new HttpGet(url);
			HttpResponse response = client.execute(getMethod);
			if (response.getStatusLine().getStatusCode() == 200) {
				byte[] b = EntityUtils.toByteArray(response.getEntity());
				BitmapFactory.Options options = new BitmapFactory.Options();
	    		options.inJustDecodeBounds = true;

	    		BitmapFactory.decodeByteArray(b, 0, b.length, options);
	    		
	    		options.inSampleSize = getInSampleSize(
	    				options.outWidth, options.outHeight, width, height);
	    		
	    		setFactoryOptions(options);
				bmp = BitmapFactory.decodeByteArray(b, 0, b.length, options);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (ConnectTimeoutException e) {
			e.printStackTrace(); // 链接失败或超时
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (client.getConnectionManager() != null) {
				client.getConnectionManager().shutdown();
			}
		}

		//图片下载失败重试
		if (taskCollection.get(url) != null) {
			int downloadtTimes = taskCollection.get(url);
			if (bmp == null && downloadtTimes < IMAGE_DOWNLOAD_FAIL_TIMES) {
				downloadtTimes += 1;
				taskCollection.put(url, downloadtTimes);
				bmp = downloadImage(url, width, height);
			}
		}
		return bmp;
	}
	
	/**
	 * Example: a 1000x800 image for a 200x300 view gives ratios 5 and 2, max 5, rounded down to 4.
	 * A non-positive view side uses ratio 1.
	 */
	private int getInSampleSize(int imgWidth, int imgHeight, int viewWidth, int viewHeight) {

		int widthRatio = (viewWidth > 0) ? imgWidth / viewWidth : 1;
		int heightRatio = (viewHeight > 0) ? imgHeight / viewHeight : 1;
		
		// 宽的比例较小且图片高度超过屏幕高度两倍时,缩小为1/4显示
		if(widthRatio < 2 && imgHeight > AcpConfig.S_scrHeight * 2){
			heightRatio = 4;
		}
		// 最大适配
		int max = widthRatio > heightRatio ? widthRatio : heightRatio;
		
		// A max below 1, e.g. 0 when the image is smaller than the view, matches no entry and is
		// returned as is; BitmapFactory treats values below 1 as 1.
		for(int i = ratioValues.length - 1; i >= 0; i--){
			if(max >= ratioValues[i]){
				max = ratioValues[i];
				break;
			}
		}
		return max;
	}

	private void setFactoryOptions(BitmapFactory.Options options) {
		// Must be cleared or the second decode again returns bounds only and no bitmap; RGB_565
		// uses 2 bytes per pixel, no alpha.
		options.inJustDecodeBounds = false;
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
	}
	
	/**
	 * 下载图片
	 * @param imgBean 图片信息
	 * @return
	 */
	private Bitmap downloadImage(ImageLoaderBean imgBean) {
		Bitmap bmp = null;
		try {
			bmp = downloadImage(imgBean.url, imgBean.viewWidth, imgBean.viewHeight);
			if(imgBean.dealType == 1){//圆角处理
				bmp = ImageDealTool.toRoundBitmap(bmp);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return bmp;
	}
	
	static class ImageHandler extends Handler {
		
		private AsyncImageLoaderListener asyncImageLoaderListener;
		
		public ImageHandler(AsyncImageLoaderListener asyncImageLoaderListener) {
			this.asyncImageLoaderListener = asyncImageLoaderListener;
		}
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 处理图片信息
			asyncImageLoaderListener.onImageLoader((Bitmap) msg.obj);
		}
	}

	public interface AsyncImageLoaderListener {
		public void onImageLoader(Bitmap bitmap);
	}

	/**
	 * 清除任务记录 
	 */
	public void clearTaskCollection(){
		// Dropping entries lets loadImage restart URLs still in flight and stops retries of
		// downloads already running.
		if(taskCollection != null){
			taskCollection.clear();
		}
	}

	/**
	 * 取消正在下载的任务 
	 */
	synchronized public void cancelTasks() {
		// shutdownNow interrupts running workers and discards queued ones.
		if(threadPool != null){
			threadPool.shutdownNow();
			threadPool = null;
		}
	}
	
	/**
	 * 页面onDestroy的情况下, 做的一些处理.
	 */
	public void onActivityFinish() {
		// Workers still finishing may call addLruCache afterwards; with lruCache null that call
		// does nothing.
		clearCache();
		cancelTasks();
		clearTaskCollection();
	}
	
    //清除缓存
    public void clearCache() {
    	// The null is checked in addLruCache, getBitmapFromMemCache and removeImageCache,
    	// disabling memory caching for this loader's life.
    	if(lruCache != null){
    	    if (lruCache.size() > 0) {
    	    	lruCache.evictAll();
    		}
    		lruCache = null;
    	}
    }
    
    /**
     * 删除图片缓存
     * @param url
     */
    synchronized public void removeImageCache(String url) {
    	// The removed bitmap is recycled, so no view may keep drawing it; exceptions from the
    	// cache are swallowed.
    	if(url == null || lruCache == null){
    		return;
    	}
    	try{
    		Bitmap bitmap = lruCache.remove(url);
        	if(bitmap != null){
        		bitmap.recycle();
        	}
    		
    	}catch (Exception e) {}
    	
    }
    
    public Hashtable<String, Integer> getTaskCollection(){
    	return taskCollection;
    }

}
