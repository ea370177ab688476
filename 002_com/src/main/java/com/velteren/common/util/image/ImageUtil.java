/*
 * Loads images from URLs through a disk cache kept in per-type directories under the root path
 * that DebugLog reports. Each loader maps an image type to a directory and turns the URL's last
 * path segment, lowercased and given the .imgfile suffix, into a cache file name. If that file
 * exists, the loader returns or delivers the cached bitmap; otherwise it downloads the image,
 * hands it to an SDCImageCallback through a Handler made on the calling thread, and caches png or
 * jpg/jpeg images. Decoding scales images down to the view size and uses RGB_565, and cleanup
 * helpers delete cache files by age or by directory.
 */
package com.velteren.common.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.util.EntityUtils;

/**
 * 获取图片工具类
 */
public class ImageUtil {
	
	/**
	 * Equals 5 × G_ONE_DAY_TIME (5 × 86400000); clearOldAdImg deletes files whose last change is
	 * older than this.
	 */
	public static final long G_MAX_SAVE_TIME = 432000000L;//最大保存时间(5天)--单位毫秒
	/**
	 * Appended after the lowercased URL file name, so "Pic.PNG" is cached as "pic.png.imgfile".
	 */
	public static final String G_IMGFILE_SUFFIX=".imgfile";//图片扩展名
	/**一天的毫秒数*/
	public final static long G_ONE_DAY_TIME=86400000L; 

	/**
	 * Type 1 to 4 picks its own directory; any other value, including 0 or a negative number,
	 * falls back to "adimage".
	 */
	public static String getSaveFilePath(int imgType) {
		String saveFilePath = "adimage";
		if (imgType == 1) {
			saveFilePath = "matchimage";
		} else if (imgType == 2) {
			saveFilePath = "findimage";
		}else if(imgType==3){
			saveFilePath = "userimage";
		}else if(imgType==4){
			saveFilePath = "findimagelist";
		}
		return saveFilePath;
	}
	
	/**
	 * On a cache hit the bitmap is returned directly and the callback is not called; on a miss
	 * this returns null and the callback, which may be null, later receives the download or null.
	 */
	public static Bitmap loadSDBitmapEx(final Context context, final String url, final int imgType, final SDCImageCallback sdcImageCallback){
		if (StringTool.isNull(DebugLog.getRootPath(context))) {
			return null;
		}
		final String saveFilePath = ImageUtil.getSaveFilePath(imgType);
		final String fileName = ImageUtil.getFileName(url).toLowerCase();
		String tempFile = fileName + G_IMGFILE_SUFFIX;
		Bitmap bmp = null;
		if (ImageUtil.isFileExists(tempFile, saveFilePath)) {
			bmp = ImageUtil.getBitmap(tempFile, saveFilePath);
		} else {
			// The no-argument Handler binds to the calling thread's Looper, so this method must
			// run on a thread that has one, and the callback runs on that thread.
			Handler handler = new Handler(){
				public final void handleMessage(Message msg) {
					// Only what == 1 counts as success, with msg.obj a BaseBean whose getObj() is
					// the Bitmap; any other code is treated as a failed download.
					if (msg.what == 1) {
						final Bitmap bitmap = (Bitmap) ((BaseBean) msg.obj).getObj();
						if(sdcImageCallback!=null){
							sdcImageCallback.imageLoad(bitmap);
						}
						//将下载完成的bitmap放在缓存器里面
						new Thread() {
							public void run() {
								saveBitmapForUrl(url, saveFilePath,bitmap);
							}
						}.start(); 
					} else {
						DebugLog.logInfo("\u56fe\u7247:" + fileName +" \u4e0b\u8f7d--\u5931\u8d25");
						if (sdcImageCallback != null) {
							sdcImageCallback.imageLoad(null);
						}
					}					
				}
			};
			NetParam netParam = new NetParam(context, url, handler, 1);
			new NetConnect().addNet(netParam);
		}
		return bmp;
	}

	/**
	 * Unlike loadSDBitmapEx, the callback is invoked on both the hit and the miss path, so the
	 * caller gets the bitmap once whichever way it is found.
	 */
	public static Bitmap loadSDBitmap(final Context context, final String url, final int imgType, final SDCImageCallback sdcImageCallback) {
		if (StringTool.isNull(DebugLog.getRootPath(context))) {
			return null;
		}
		final String saveFilePath = ImageUtil.getSaveFilePath(imgType);
		final String fileName = ImageUtil.getFileName(url).toLowerCase();
		String tempFile = fileName + G_IMGFILE_SUFFIX;
		Bitmap bmp = null;
		if (ImageUtil.isFileExists(tempFile, saveFilePath)) {
			bmp = ImageUtil.getBitmap(tempFile, saveFilePath);
			sdcImageCallback.imageLoad(bmp);
		} else {
			Handler handler = new Handler() {
				public final void handleMessage(Message msg) {
					if (msg.what == 1) {
						final Bitmap bitmap = (Bitmap) ((BaseBean) msg.obj).getObj();
						sdcImageCallback.imageLoad(bitmap);
						// 将下载完成的bitmap放在缓存器里面
						new Thread() {
							public void run() {
								saveBitmapForUrl(url, saveFilePath, bitmap);
							}
						}.start();
					} else {
						DebugLog.logInfo("\u56fe\u7247:" + fileName +" \u4e0b\u8f7d--\u5931\u8d25");
						sdcImageCallback.imageLoad(null);
					}
				}
			};
			NetParam netParam = new NetParam(context, url, handler, 1);
			new NetConnect().addNet(netParam);
		}
		return bmp;
	}
	
	/**
	 * Receives the loaded bitmap, or null when a download or decode produced nothing.
	 */
	public static interface SDCImageCallback {
		public void imageLoad(Bitmap imageDrawable);
	}
	/**
	 * 处理图片bean
	 * @param imgBean
	 */
	public static void loadBitmapByBean(final ImageLoaderBean imgBean){
		// With no bean or no storage root, the method returns without calling the callback.
		if(imgBean==null||StringTool.isNull(DebugLog.getRootPath(imgBean.context))){
			return;
		}
		final String saveFilePath = ImageUtil.getSaveFilePath(imgBean.imgType);
		final String fileName = ImageUtil.getFileName(imgBean.url).toLowerCase();
		String tempFile = fileName + G_IMGFILE_SUFFIX;
		Bitmap bmp = null;
		if (ImageUtil.isFileExists(tempFile, saveFilePath)) {
			// The bean is filled in with the cache location because getBitmap(ImageLoaderBean)
			// reads the file path from these two fields.
			imgBean.saveFilePath=saveFilePath;
			imgBean.fileName=tempFile;
			bmp = ImageUtil.getBitmap(imgBean);
			// dealType 1 asks for a round bitmap; the cache holds the unrounded image, so rounding
			// is applied again on each hit.
			if(imgBean.dealType==1){
				bmp=ImageDealTool.toRoundBitmap(bmp);
			}
			if(imgBean.sdcImageCallback!=null){
				imgBean.sdcImageCallback.imageLoad(bmp);
			}
		} else {
			// Created here, before the worker thread starts, so its messages are handled on the
			// caller's thread.
			final ImageHandler imageHandler = new ImageHandler(imgBean.sdcImageCallback);
			Thread myThread = new Thread(new Runnable() {

				@Override
				public void run() {
					HttpClient httpClient = new DefaultHttpClient();  
					try { 
						httpClient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
						HttpGet httpRequest = new HttpGet(imgBean.url);
						HttpResponse httpResponse = httpClient.execute(httpRequest);
						if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
							byte[] data = EntityUtils.toByteArray(httpResponse.getEntity());
							/*android系统提供了一些工具类BitmapFactory.Options可以允许我们位图参数，
							 * 比如颜色深度,颜色为16/32位，Bitmap.Config.ARGB_8888(ARGB各通道8位，一个像素32位)/Bitmap.Config.ARGB_4444(一个像素16位)
							 * /Bitmap.Config.RGB_565(一个像素16位)
							 * */
							BitmapFactory.Options options = new BitmapFactory.Options();
							// The first decode only fills outWidth and outHeight, so the sample
							// size can be chosen without allocating pixels.
							options.inJustDecodeBounds = true;
							BitmapFactory.decodeByteArray(data, 0, data.length, options);
							int heightRatio=0;
							// A view size of 0 means no limit on that side; ratio 1 also avoids
							// dividing by zero.
							if(imgBean.viewHeight==0){
								heightRatio=1;
							}else{
								heightRatio = (int) (options.outHeight / imgBean.viewHeight);
							}
							int widthRatio=0;
							if(imgBean.viewWidth==0){
								widthRatio=1;
							}else{
								widthRatio = (int) (options.outWidth / imgBean.viewWidth);
							}
							// Example: a 1000×800 image for a 300×400 view gives heightRatio 3 and
							// widthRatio 2, so inSampleSize becomes 3; when both ratios are 1 or
							// less, the image decodes at full size.
							if (heightRatio > 1 || widthRatio > 1) {
								options.inSampleSize=heightRatio>widthRatio?heightRatio:widthRatio;
							}
							// Must run before the second decode, because inJustDecodeBounds left
							// true would make it return no bitmap.
							setBitmapFactoryOptions(options);
							Bitmap bitmap= BitmapFactory.decodeByteArray(data, 0, data.length, options);
							//将读取下来的原始图片存储
							saveBitmapForUrl(imgBean.url,saveFilePath,BitmapFactory.decodeByteArray(data, 0, data.length));
							//对下载完成后的图片进行处理
							if(imgBean.dealType==1){
								bitmap=ImageDealTool.toRoundBitmap(bitmap);
							}
							// ImageHandler ignores msg.what and only reads obj, so this default
							// message carries the bitmap.
							Message msg = imageHandler.obtainMessage();
							msg.obj = bitmap;
							imageHandler.sendMessage(msg);
						} else {
							// A non-200 status sends an empty message, whose null obj reaches the
							// callback as a null bitmap.
							imageHandler.sendEmptyMessage(0);
						}
					}catch (ClientProtocolException e) { 
						e.printStackTrace();
						imageHandler.sendEmptyMessage(0);
					}catch (ConnectTimeoutException e){
						e.printStackTrace();
						imageHandler.sendEmptyMessage(0);
					} catch (Exception e) { 
						e.printStackTrace();
						imageHandler.sendEmptyMessage(0);
					} finally {  
						// Runs on success and on every failure, releasing the client's connections
						// once the thread ends.
						if (httpClient.getConnectionManager() != null) {
							httpClient.getConnectionManager().shutdown();  
						} 
					} 				
				}
			});
			myThread.start();
		}
	}	
	/**
	 * 保存下载的位图
	 * @param url
	 * @param saveFilePath
	 * @param bitmap
	 */
	public static void saveBitmapForUrl(String url,String saveFilePath,Bitmap bitmap){
		final String fileName = ImageUtil.getFileName(url).toLowerCase();
		String tempFile = fileName + G_IMGFILE_SUFFIX;
		//判断文件类型,jpg/png/gif..
		try {
			int pictureType=0;
			// The format comes from the URL's ending: "a.png?x=1" ends with neither png nor
			// jpg/jpeg, so it is logged and not cached.
			if(fileName.endsWith("png")){
				pictureType=0;//png
			}else if(fileName.endsWith("jpg")||fileName.endsWith("jpeg")){
				pictureType=1;//jpg,jpeg
			}else{
				DebugLog.logInfo("\u8be5\u683c\u5f0f\u7684\u56fe\u7247:"+fileName+" \u4e0d\u4fdd\u5b58");
				return;
			}
			ImageUtil.savaBitmap(tempFile, saveFilePath, bitmap, pictureType);
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}

	/**
	 * 获取url的文件名
	 * @param url
	 * @return
	 */
	public static String getFileName(String url) {
		String str = "";
		// A URL that StringTool.isNull rejects yields an empty name, so the cache file becomes
		// just the suffix.
		if (StringTool.isNull(url)) {
			return str;
		}
		// With no '/' present, lastIndexOf returns -1 and the whole URL becomes the name.
		int idx = url.lastIndexOf("/");
		str=url.substring(idx + 1);
		return str;
	}
	
	public static String getStorageDirectory(String saveFilePath) {
		// The path always ends with a separator so callers can append a file name; an empty
		// saveFilePath falls back to the "adimage" directory.
		return StringTool.isNotNull(saveFilePath)?(DebugLog.getRootPath(null)
				+ File.separator+saveFilePath+ File.separator): (DebugLog.getRootPath(null)
						+ File.separator + "adimage"+ File.separator);
	}
	
	public static boolean savaBitmap(String fileName, String saveFilePath,Bitmap bitmap, int pictureType) {
		boolean isSave=false;
		// A null bitmap returns false before any directory or file is created.
		if (bitmap == null) {
			return isSave;
		}
		File adImageDirectory = new File(getStorageDirectory(saveFilePath));
		if (!adImageDirectory.exists()) {
			adImageDirectory.mkdirs();// 生成完整目录层
		}
		File imgFile = new File(getStorageDirectory(saveFilePath) + fileName);
		FileOutputStream fos = null;
		try {
			imgFile.createNewFile();
			fos = new FileOutputStream(imgFile);
			// Any pictureType other than 0 or 1 writes nothing and leaves isSave false.
			if (pictureType==0) {
				isSave = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			} else if (pictureType==1) {
				isSave = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			}
		} catch (IOException io) {
		} finally {
			try {
				if (fos != null) {
					fos.flush();
					fos.close();
				}
				// A file that could not be fully written is removed so isFileExists will not later
				// treat it as a cache hit.
				if (!isSave){
					if(isFileExists(fileName, saveFilePath)){
						deleterFile(fileName, saveFilePath);// 已经创建了文件,那么需要删除该文件
					}
				}
			} catch (IOException e) {				
			}
		}
		return isSave;
	}
	
	public static Bitmap getBitmap(String fileName, String saveFilePath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// RGB_565 stores 2 bytes per pixel instead of 4 and has no alpha channel; decodeFile
		// returns null for a missing or undecodable file.
		options.inPreferredConfig = android.graphics.Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		return BitmapFactory.decodeFile(getStorageDirectory(saveFilePath)+ fileName, options);
	}
	
	/**
	 * 对图片bean获取
	 * @param imgBean
	 * @return
	 */
	public static Bitmap getBitmap(ImageLoaderBean imgBean) {
		Bitmap bitmap = null;
		// Uses the saveFilePath and fileName that the caller has already set on the bean.
		String fileNamePath = getStorageDirectory(imgBean.saveFilePath) + imgBean.fileName;
		File file = new File(fileNamePath);
		byte[] byteIn = null;
		InputStream in = null;
		try {
			if (file.exists()) {
				byteIn = new byte[(int) file.length()];
				in = new FileInputStream(file);
				// The whole file is read into one buffer with a single read call; read errors are
				// ignored and leave a buffer that may be partly filled.
				in.read(byteIn, 0, (int) file.length());
			}			
		} catch (Exception e) {
			
		}finally{
			try {
				if(in!=null){
					in.close();
				}				
			} catch (IOException e) {				
			}			
		}
		// A missing file leaves byteIn null, and the method then logs and returns null.
		if (byteIn != null && byteIn.length > 0) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(byteIn, 0, byteIn.length, options);
			int widthRatio=0;
			if(imgBean.viewWidth==0){
				widthRatio=1;
			}else{
				widthRatio = (int) (options.outWidth / imgBean.viewWidth);
			}
			int heightRatio=0;
			if(imgBean.viewHeight==0){
				heightRatio=1;
			}else{
				heightRatio = (int) (options.outHeight / imgBean.viewHeight);
			}
			// Same sampling rule as in the download path: the larger of the two ratios wins once
			// either one exceeds 1.
			if (heightRatio > 1 || widthRatio > 1) {
				options.inSampleSize=heightRatio>widthRatio?heightRatio:widthRatio;
			}
			setBitmapFactoryOptions(options);
			bitmap = BitmapFactory.decodeByteArray(byteIn, 0, byteIn.length,options);
		} else {
			DebugLog.logInfo("getBitmap byteIn is null");
		}
		return bitmap;
	}
	
	/**
	 * 设置位图解码参数
	 * @param options
	 */
	public static void setBitmapFactoryOptions(BitmapFactory.Options options){
		// Resets the bounds-only flag so that options already used for a bounds pass can decode
		// pixels.
		options.inJustDecodeBounds = false;
		options.inPreferredConfig = android.graphics.Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;		
	}
	
	/**
	 * Decodes at full size with default options, without sampling or RGB_565.
	 */
	private static Bitmap getOriginBitmap(String fileName, String saveFilePath) {
		return BitmapFactory.decodeFile(getStorageDirectory(saveFilePath)
				+ fileName);
	}
	
	/**
	 * 判断文件是否存在
	 * @param fileName
	 * @param saveFilePath
	 * @return
	 */
	public static boolean isFileExists(String fileName, String saveFilePath) {
		File file = new File(getStorageDirectory(saveFilePath) + fileName);
		return file.exists();
	}
	
	public static long getFileSize(String fileName, String saveFilePath) {
		File file = new File(getStorageDirectory(saveFilePath) + fileName);
		// File.length gives 0 for a file that does not exist.
		return file.length();
	}
	
	public static void deleterFile(String fileName, String saveFilePath){
		// Builds the same path as isFileExists, using the parent-and-child File constructor.
		File file = new File(getStorageDirectory(saveFilePath),fileName);
		file.delete();
	}
	
	public static void deleteFile(String saveFilePath) {
		File file = new File(getStorageDirectory(saveFilePath));
		if (file.exists()) { // 判断文件是否存在
			if (file.isDirectory()) { // 判断是否是目录
				// Only entries listed directly in the directory are deleted before the directory
				// itself; a path that is a plain file is deleted by the final call.
				String[] files=file.list();
				for(int i=0;i<files.length;i++){
					File temp=new File(file,files[i]);
					temp.delete();
				}
			}
			file.delete();
		}
	}
		
	/**
	 * 自定义handler 获取网络上的图片
	 * 
	 *
	 */
	static class ImageHandler extends Handler{
		
		private SDCImageCallback sdcImageCallback;
		
		public ImageHandler(SDCImageCallback sdcImageCallback){
			this.sdcImageCallback=sdcImageCallback;
		}
		
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Empty failure messages carry a null obj, so the callback receives null.
			Bitmap presentBitmap=(Bitmap) msg.obj;
			if (sdcImageCallback != null) {
				sdcImageCallback.imageLoad(presentBitmap);
			}
		}
		
	}
	
	/**
	 * 清除该路径下超过最大保存时间的文件
	 * @param saveFilePath
	 */
	public static void clearOldAdImg(String saveFilePath) {
		File file = new File(getStorageDirectory(saveFilePath));
		if (file.exists()) { // 判断文件是否存在
			// Unlike clearFileByPath, a path that is not a directory is left untouched.
			if (file.isDirectory()) { // 判断是否是目录
				File[] files = file.listFiles();
				long currentTime = (new Date()).getTime();
				for (File tempFile : files) {
					long lastModifiedTime = tempFile.lastModified();
					// Example: a file last modified 6 days ago is 518400000 ms old, which is more
					// than 432000000, so it is deleted.
					if (currentTime - lastModifiedTime > G_MAX_SAVE_TIME) {
						tempFile.delete();
					}
				}
			}
		}
	}
	
	/**
	 * 清除指定路径下缓存文件
	 * @param imageType
	 * @param interval interval*G_ONE_DAY_TIME 之前的bitmap清除
	 */
	public static void clearFileByPath(int imageType,int interval){
		String saveFilePath=ImageUtil.getSaveFilePath(imageType);
		File file = new File(getStorageDirectory(saveFilePath));
		if (file.exists()) { // 判断文件是否存在
			if (file.isDirectory()) { // 判断是否是目录
				File[] files = file.listFiles();
				long currentTime = (new Date()).getTime();
				for (File tempFile : files) {
					long lastModifiedTime = tempFile.lastModified();
					// interval is widened to long before multiplying; interval 3 gives 259200000
					// ms, and interval 0 deletes every file modified before now.
					if (currentTime - lastModifiedTime > interval*G_ONE_DAY_TIME) {
						tempFile.delete();
					}
				}
			}else{
				// A plain file sitting at the directory's path is removed outright.
				file.delete();
			}
		}
	}
	
	public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect on the output.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		// Recycling happens only after compress has written the pixels; the caller must not use
		// bmp afterwards when needRecycle is true.
		if (needRecycle) {
			bmp.recycle();
		}

		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
	/**
	 * 位图转化为数组
	 * @param bmp
	 * @param needRecycle
	 * @param curSize 压缩质量(0-100)
	 * @return
	 */
	public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle,int curSize) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// JPEG with curSize as the quality, where a lower value gives a smaller array.
		bmp.compress(Bitmap.CompressFormat.JPEG, curSize, output);
		if (needRecycle) {
			bmp.recycle();
		}

		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
}
