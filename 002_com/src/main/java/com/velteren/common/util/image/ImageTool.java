/*
 * Static helpers for a flat adimage folder under the debug root path, where each image is stored
 * as its URL's lowercased file name plus .imgfile. loadSDBitmap returns a stored file or downloads
 * through NetConnect, handing the result to a Handler and saving it on a new thread. The rest
 * read, write, size and delete these files and prune ones older than G_MAX_SAVE_TIME.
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

@Deprecated
public class ImageTool {
	
	public static final String G_IMGFILE_SUFFIX = ".imgfile";
	/**
	 * 1000*60*60*24*5 = 432,000,000 ms.
	 */
	public static final long G_MAX_SAVE_TIME = 1000L * 60L * 60L * 24L * 5L; //缓存最大保存时间(5天)
	
	
	public interface SDCImageCallback{
		void imageLoad(Bitmap bitmap);
    }
	
	/**
	 * 获取本地图片 如果本地没有,从网络获取图片
	 * @param context
	 * @param url 图片地址
	 * @param sdcImageCallback 
	 */
	public static void loadSDBitmap(Context context, final String url, final SDCImageCallback sdcImageCallback) {
		//没有就从网络获取返回
		if (StringTool.isNotNull(DebugLog.getRootPath(context))) {// 判断有无存放图片的根目录
			// Reached only with a root path; otherwise the callback is never called.
			final String fileName = getFileName(url).toLowerCase();
			String imgFileName = fileName + G_IMGFILE_SUFFIX;
			if (isFileExists(imgFileName)) {
				DebugLog.logInfo("图片:" + imgFileName + " 已存在,不用下载");
				// A stored file is decoded and delivered on the calling thread before this method
				// returns.
				sdcImageCallback.imageLoad(getBitmap(imgFileName));
		    } else {
				int netId = 1;
		    	// Built on the calling thread; what==1 carries the bitmap inside a BaseBean,
		    	// anything else reports null.
		    	Handler imgHandler = new Handler() {
					@Override
					public final void handleMessage(Message msg) {
						if (msg.what == 1) {// 下载成功
							DebugLog.logInfo("图片:" + fileName + " 下载完成");
							final Bitmap bitmap = (Bitmap)((BaseBean)msg.obj).getObj();
							sdcImageCallback.imageLoad(bitmap);
							// Written after the callback on another thread, so the file may not
							// exist yet when imageLoad runs.
							new Thread(){
								@Override
								public void run() {
									saveBitmapForUrl(url, bitmap);
								}
							}.start();
						}else{
							DebugLog.logInfo("图片:" + fileName + " 下载--失败");
							sdcImageCallback.imageLoad(null);
						}
					}
				};
				NetParam param = new NetParam(context, url, imgHandler, netId);
				new NetConnect().addNet(param);
		    	
			}
		}
	}
	
	/**
	 * 获取本地图片
	 * @param context
	 * @param url 图片地址
	 * @param sdcImageCallback
	 */
	public static void getBitmapFromSD(Context context, String url, SDCImageCallback sdcImageCallback) {
		// Never downloads: a missing file gives null, a missing root path gives no callback.
		if (StringTool.isNotNull(DebugLog.getRootPath(context))) {// 判断有无存放图片的根目录
			final String fileName = getFileName(url).toLowerCase();
			String imgFileName = fileName + G_IMGFILE_SUFFIX;
			if (isFileExists(imgFileName)) {
				DebugLog.logInfo("图片:" + imgFileName + " 已存在,不用下载");
				sdcImageCallback.imageLoad(getBitmap(imgFileName));
			} else {
				sdcImageCallback.imageLoad(null);
			}
		}
	}
	
	public static void saveBitmapForUrl(String url, Bitmap bitmap) {
		final String fileName = getFileName(url).toLowerCase();
		String imgFileName = fileName + G_IMGFILE_SUFFIX;
		//写到存储器中
		try {
			int type = 0;
			// A path ending photo.JPG becomes photo.jpg, type 1, saved as photo.jpg.imgfile; a gif
			// name returns unsaved.
			if(fileName.endsWith("png")){
				type = 0;
			}else if(fileName.endsWith("jpg") || fileName.endsWith("jpeg")){
				type = 1;
			}else{
				DebugLog.logInfo("该格式的图片:" + fileName + " 不保存");
				return;
			}
			
			ImageTool.savaBitmap(imgFileName, bitmap, type);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 根据url获取文件名称
	 * @param url
	 * @return
	 */
	public static String getFileName(String url) {
		if(StringTool.isNull(url)){
			return "";
		}
		// dir/a.png gives a.png; with no slash lastIndexOf is -1, so the whole string is kept.
		return url.substring(url.lastIndexOf("/") + 1);
	}

	/**
	 * 存放图片的文件目录
	 * @return
	 */
	private static String getStorageDirectory() {
		// Ends with a separator so callers append a file name directly.
		return DebugLog.getRootPath(null) 
					+ File.separator + "adimage" + File.separator;
	}

	/**
	 * 将图片文件保存到指定文件
	 * @param filename
	 * @param bmp 图片
	 * @param type 0 png, 1 jpg
	 * @return
	 */
	public static boolean savaBitmap(String filename, Bitmap bmp, int type) {
		boolean save = false;
		if (bmp != null) {
			File dir = new File(getStorageDirectory());
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File file = new File(getStorageDirectory() + filename);
			FileOutputStream fos = null;
			try {
				file.createNewFile();
				fos = new FileOutputStream(file);
				// A type other than 0 or 1 writes nothing, leaves save false and the file is
				// deleted below.
				if (type == 0) {
					save = bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
				}else if(type == 1){
					save = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				}
			} catch (IOException e) {
			} finally {
				try {
					if (fos != null) {
						fos.flush();
						fos.close();
					}
					// Removes a partly written file so later reads do not find it.
					if(!save && isFileExists(filename)){
						deleterFile(filename);
					}
				} catch (IOException e) {
				}
			}
		}
		return save;
	}
	
	/**
	 * 返回图片文件
	 * @param filename
	 * @return
	 */
	public static Bitmap getBitmap(String filename) {
		// decodeFile returns null when the file is missing or cannot be decoded.
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		return BitmapFactory.decodeFile(getStorageDirectory() + filename, opts);
	}
	
	/**
	 * 判断该图片文件是否存在
	 * @param filename
	 * @return
	 */
	public static boolean isFileExists(String filename) {
		File file = new File(getStorageDirectory() + filename);
		return file.exists();
	}

	/**
	 * 删除该图片文件
	 * @param filename
	 */
	public static void deleterFile(String filename) {
		File file = new File(getStorageDirectory(), filename);
		file.delete();
	}
	
	/**
	 * 删除所有图片文件
	 */
	public static void deleteFile() {
		File dir = new File(getStorageDirectory());
		if (dir.exists()) {
			if (dir.isDirectory()) {
				// Deletes direct children only; the final dir.delete succeeds only if the folder
				// is then empty.
				String[] children = dir.list();
				for (int i = 0; i < children.length; i++) {
					new File(dir, children[i]).delete();
				}
			}
			dir.delete();
		}
	}
	
	/**
	 * 清除大于指定时长超时的文件 (默认5 * 24小时)
	 */
	public static void clearOldAdImg(){
		File dir = new File(getStorageDirectory());
		if (dir.exists() && dir.isDirectory()) {
			File[] listFiles = dir.listFiles();
			long nowTime = new Date().getTime();
			for(File file : listFiles){
				// A file modified six days ago exceeds 432,000,000 ms and is deleted; one from
				// four days ago is kept.
				if(nowTime - file.lastModified() > G_MAX_SAVE_TIME){
					file.delete();
				}
			}
		}
	}
	
	/**
	 * 获取文件大小
	 * @param filename 文件名
	 * @return
	 */
	public static long getFileSize(String filename) {
		File file = new File(getStorageDirectory() + filename);
		// File.length is 0 for a missing file, so 0 means absent or empty.
		return file.length();
	}
	
	/**
	 * Bitmap转换成byte[]
	 * @param bitmap
	 * @param needRecycle
	 * @return
	 */
	public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Compressed before recycling, since a recycled bitmap can no longer be compressed.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
        	bitmap.recycle();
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
