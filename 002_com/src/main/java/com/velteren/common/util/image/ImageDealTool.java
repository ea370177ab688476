/*
 * Static helpers for reading, shrinking, reshaping and storing images. Decoding uses two passes. A
 * bounds-only decode fills outWidth and outHeight, and a sample size is chosen from them and the
 * target size. A second decode, with inJustDecodeBounds cleared, then produces the smaller bitmap.
 * compressImage with a file path is the shared base for getImageThumbnail and both compressBitmap
 * variants, which write JPEG data under ImageUtil's storage directory. Other helpers clip bitmaps
 * to rounded or circular shapes, resolve a Uri to a file path, and start the system picker or
 * camera through startActivityForResult.
 */
package com.velteren.common.util.image;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;

import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageDealTool {

	/**
	 * 计算图片的长宽比
	 * @param context
	 * @param resId 本地图片的资源id
	 * @return
	 */
	public static float computeRatio(Context context,int resId) {
		// The bounds-only decode reads outWidth and outHeight without allocating pixels. The float
		// cast keeps the fraction, so 1080x1920 gives 0.5625.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(context.getResources(),resId,options);
		return (float) options.outWidth/options.outHeight;
	}
	/**
	 * 计算图片的长宽比
	 * @param context
	 * @param address 本地图片的address
	 * @return
	 */
	public static float computeRatio(Context context,String address) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(address, options);
		return (float) options.outWidth/options.outHeight;
	}
	/**
	 * 计算图片的长宽比
	 * @param bitmap
	 * @return
	 */
	public static float computeRatio(Bitmap bitmap) {
		if(bitmap == null)
		{
			// A null bitmap yields 0 rather than an exception.
			return 0;
		}
		return (float) bitmap.getWidth()/bitmap.getHeight();
	}

	/**
	 * 
	 * @param context
	 * @param newWidth 期望的最大宽度，单位为px
	 * @param newHei 期望的最大高度，单位为px
	 * @param resId 图片的资源id
	 * @return 压缩后的bitmap
	 */
	public static Bitmap compressImage(Context context,int newWidth,int newHei,int resId)
	{
		DisplayMetrics metric = context.getResources().getDisplayMetrics();
		// A zero target falls back to the screen's pixel size, so passing 0,0 caps the decode at
		// the display.
		if(newWidth == 0)
		{
			newWidth = metric.widthPixels;
		}
		if(newHei == 0)
		{
			newHei = metric.heightPixels;
		}
		
		Bitmap bm = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;//设置為true后，不读取图片，但可以获取到一些关于该图片的参数
		// With inJustDecodeBounds set this returns null; only options is filled.
		bm = BitmapFactory.decodeResource(context.getResources(), resId,options);
		//获得读取的图片的本身的宽高
		float width  = options.outWidth;
		float height = options.outHeight;
		//计算图片应该被读进内存的压缩比例
		float widthF = width / newWidth;
		float heightF = height / newHei;
		// The larger ratio, rounded to the nearest whole number, becomes the sample size. A
		// 3000x2000 image with target 1080x1920 gives widthF 2.78 and heightF 1.04, so
		// inSampleSize is 3. If neither ratio exceeds 1, inSampleSize keeps its default and the
		// image decodes at full size.
		if(widthF > 1 && widthF >= heightF)
		{
			options.inSampleSize = (int) (widthF+0.5);//直接取值，四舍五入
		}
		else if(heightF > 1 && heightF >= widthF)
		{
			options.inSampleSize = (int) (heightF+0.5);
		}

		// Must be cleared before the second decode, or that decode would again return no bitmap.
		options.inJustDecodeBounds = false;
		bm = BitmapFactory.decodeResource(context.getResources(), resId,options);
		return bm;
	}
	/**
	 * 根据图片的地址读取图片，并压缩。
	 * @param context context
	 * @param newWidth 期望的最大宽度，单位为px
	 * @param newHei 期望的最大高度，单位为px
	 * @param address 图片的地址
	 * @return 压缩后的bitmap
	 */
	public static Bitmap compressImage(Context context,int newWidth,int newHei,String address)
	{
		DisplayMetrics metric = context.getResources().getDisplayMetrics();
		if(newWidth == 0)
		{
			newWidth = metric.widthPixels;
		}
		if(newHei == 0)
		{
			newHei = metric.heightPixels;
		}
		
		Bitmap bm = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;//设置為true后，不读取图片，但可以获取到一些关于该图片的参数
		bm = BitmapFactory.decodeFile(address, options);
		//获得读取的图片的本身的宽高
		float width  = options.outWidth;   
		float height = options.outHeight;
		//计算图片应该被读进内存的压缩比例
		float widthF = width / newWidth;
		float heightF = height / newHei;
		if(widthF > 1 && widthF >= heightF)
		{
			options.inSampleSize = (int) (widthF+0.5);//直接取值，四舍五入
		}
		else if(heightF > 1 && heightF >= widthF)
		{
			options.inSampleSize = (int) (heightF+0.5);
		}

		options.inJustDecodeBounds = false;
		// Returns null for an unreadable path. compressBitmap and the async compressBitmap check
		// for that null.
		bm = BitmapFactory.decodeFile(address, options);

		return bm;
	}

	/**
	 * 把一张图片的长宽缩小到一定的倍数属性（可以自己调整比例），然后才以RGB模式读取、压缩其bitmap格式，防止OOM出现
	 * @param context context
	   @param newWidth 期望的最大宽度，单位为px，传入0时，使用屏幕宽度
	   @param newHei 期望的最大高度，单位为px，传入0时，使用屏幕高度
	   @param resId 图片的资源id 
	   @param config 使用该bitmap颜色模式  ,需要全图使用ARGB_8888  一般使用上传背景，更加高清 
       如果热点按钮使用，只需要使用RGB_565
	 * @return 压缩后的bitmap
	 */
	public static Bitmap compressImageRGB(Context context,int newWidth,int newHei,int resId,
			Bitmap.Config config){
		DisplayMetrics metric = context.getResources().getDisplayMetrics();
		if(newWidth == 0)
		{
			newWidth = metric.widthPixels;
		}
		if(newHei == 0)
		{
			newHei = metric.heightPixels;
		}
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		
		// 解码，获取bitmap  
		options.inJustDecodeBounds = true; 
		BitmapFactory.decodeResource(context.getResources(), resId, options);
		// 获得读取的图片的本身的宽高
		int width = options.outWidth;
		int height = options.outHeight;
		// 调整图片大小， 传入所要生成图片的大小  
		// 计算取样大小  
		options.inSampleSize = calculateInSampleSize(options, newWidth, newHei); 
		  
		// 压缩图片，把取样大小的值传入  
		options.inJustDecodeBounds = false;  
		options.inInputShareable = true; 
		options.inPurgeable = true;
		// 保存图片的方式
		options.inPreferredConfig = config;
		
		return BitmapFactory.decodeResource(context.getResources(), resId,options);
	}
	
	/**
	 * Starts at 1 and stays there when the image already fits. For example, take 4000x3000 with
	 * target 1080x1920. The halving loop stops at once because 1500 is not above 1920. totalPixels
	 * of 12,000,000 exceeds the cap 1080*2*1920 = 4,147,200, so one pass quarters it to 3,000,000
	 * and doubles inSampleSize to 2.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,  
            int reqWidth, int reqHeight) {   
        // 源图片的高度和宽度  
        final int height = options.outHeight;   
        final int width = options.outWidth;  
        int inSampleSize = 1;  
        if (height > reqHeight || width > reqWidth) { 
              
            final int heightRatio = height / 2; 
            final int widthRatio = width / 2;  
            // 取最大的2的幂作为inSampleSize，使缩小后的宽高仍不小于目标宽高
            while(heightRatio / inSampleSize > reqHeight && widthRatio / inSampleSize > reqWidth)inSampleSize *= 2;
          
            // 像素总数仍超过目标的两倍时，继续加大取样
            long totalPixels = width / inSampleSize * (height / inSampleSize); 
            final long totalReqPixelsCap =  reqWidth*2 * reqHeight; 
            while (totalPixels > totalReqPixelsCap) {  
            	// Each doubling of inSampleSize halves both sides, so the pixel count is divided
            	// by 4.
            	totalPixels /= 4;  
            	inSampleSize *= 2;
            }
	    }
	    return inSampleSize;
	    }
	/**
	 * 获取视频缩略图
	 * @param videoPath 视频路径
	 * @param width 缩略图的大小,长，传入0则按比例由高计算
	 * @param height 宽  .传入0则按比例由长计算
	 * @param kind 缩略图的种类ThumbnailUtils.MINI_KIND,则是缩略图最大只能为512*384.超过则按比例缩小
					ThumbnailUtils.MICRO_KIND:最大为96*96
	 * @return
	 */
	public static Bitmap getVideoThumbnail(String videoPath, int width, int height, int kind){
		Bitmap bitmap = null;
		bitmap = ThumbnailUtils.createVideoThumbnail(videoPath,kind);
		Log.d("fxj","bitmap为null?:"+(bitmap==null));
		// When both sizes are 0 the system thumbnail is returned unchanged. Otherwise a missing
		// side comes from the aspect ratio: ratio 1.5 with width 300 gives height (int)(200+0.5) =
		// 200.
		if(width != 0 || height != 0)
		{
			float ratio = ImageDealTool.computeRatio(bitmap);
			if(height == 0)//指定了宽未指定高。或者未指定宽
			{
				height = (int)(width/ratio+0.5);
			}
			if(width == 0)
			{
				width = (int)(height*ratio+0.5);
			}
			// OPTIONS_RECYCLE_INPUT recycles the intermediate thumbnail, so only the returned
			// bitmap stays usable.
			bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
					ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		}
		return bitmap;
	}

	/**
	 * 获取图片的缩略图,使用系统提供的ThumbnailUtils方法
	 * @param imagePath 图片的路径
	 * @param width 缩略图的宽
	 * @param height 缩略图的高
	 * @return
	 */
	public static Bitmap getImageThumbnail(Context context,String imagePath, int width, int height){
		Bitmap bitmap = null;    
		// Passing 0,0 decodes at most at screen size before extractThumbnail crops and scales to
		// width by height.
		bitmap = ImageDealTool.compressImage(context, 0, 0, imagePath);
		bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
				ThumbnailUtils.OPTIONS_RECYCLE_INPUT);//OPTIONS_RECYCLE_INPUT表示原来的原图在经过缩略图生成完毕后，被回收

		return bitmap;    
	}
	    /**
     * 获取图片的缩略图,使用系统提供的ThumbnailUtils方法
     * @param sourBitmap 原图
     * @param width 缩略图的宽
     * @param height 缩略图的高
     * @return
     */
    public static Bitmap getImageThumbnail(Context context,Bitmap sourBitmap, int width, int height){
	    return ThumbnailUtils.extractThumbnail(sourBitmap, width, height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);//OPTIONS_RECYCLE_INPUT表示原来的原图在经过缩略图生成完毕后，被回收
	    }
	/**
	 * 获取拥有圆角的图片
	 * @param bitmap
	 * @param roundPx 圆角的弧度
	 * @return 拥有圆角的图片
	 */
	public static Bitmap getRoundCornerBitmap(Bitmap bitmap, float roundPx) {
	    // The output is ARGB_4444, so the area outside the rounded rectangle can stay transparent.
	    Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
	        .getHeight(), Bitmap.Config.ARGB_4444);
	    Canvas canvas = new Canvas(output);

	    final Paint paint = new Paint();
	    final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	    final RectF rectF = new RectF(rect);
	    paint.setAntiAlias(true);
	    // Clears to fully transparent. The rounded rectangle drawn next acts as the mask, and
	    // SRC_IN keeps source pixels only where that mask is opaque.
	    canvas.drawARGB(0, 0, 0, 0);
	    canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
	    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	    canvas.drawBitmap(bitmap, rect, rect, paint);
	    return output;
	}
	
	   /**
	    * Crops the shorter side into a square and masks it with a circle. Landscape input is
	    * centred: 400x300 gives clip 50, src (50,0,350,300) and a 300x300 result. Portrait input
	    * keeps the top square, so 300x400 takes src (0,0,300,300).
	    */
	   public static Bitmap toRoundBitmap(Bitmap bitmap) {  
            int width = bitmap.getWidth();  
            int height = bitmap.getHeight();  
            float roundPx;
            float left,top,right,bottom,dst_left,dst_top,dst_right,dst_bottom;
            if (width <= height) {  
                // width / 2 is integer division before widening, so an odd size such as 301 gives
                // radius 150.
                roundPx = width / 2;  
                top = 0;  
                bottom = width;  
                left = 0;  
                right = width;  
                height = width;  
                dst_left = 0;  
                dst_top = 0;  
                dst_right = width;  
                dst_bottom = width;  
            } else {  
                roundPx = height / 2;
                float clip = (width - height) / 2;
                left = clip;
                right = width - clip;
                top = 0;  
                bottom = height;  
                width = height;  
                dst_left = 0;  
                dst_top = 0;  
                dst_right = height;  
                dst_bottom = height;  
            }

            Bitmap output = Bitmap.createBitmap(width,  
                    height, Bitmap.Config.ARGB_4444);  
            Canvas canvas = new Canvas(output);

            final Paint paint = new Paint();
            final Rect src = new Rect((int)left, (int)top, (int)right, (int)bottom);//截取图片的区域
            final Rect dst = new Rect((int)dst_left, (int)dst_top, (int)dst_right, (int)dst_bottom);//开始画的区域
            final RectF rectF = new RectF(dst);

            paint.setAntiAlias(true);// 设置画笔无锯齿  
            canvas.drawARGB(0, 0, 0, 0); // 填充整个Canvas  
            // Only the opaque alpha of this colour matters, since SRC_IN takes the colour from the
            // bitmap.
            paint.setColor(0xff424242);
            canvas.drawCircle(roundPx, roundPx, roundPx, paint);// 画圆
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));  
            canvas.drawBitmap(bitmap, src, dst, paint); //以Mode.SRC_IN模式合并bitmap和已经draw了的Circle  

            return output;  
   }

	/**
	 * 根据uri得到图片本地真实路径
	 * @param uri
	 * @return 图片的本地路径，找不到时返回null
	 */
	public static String getRealFilePath( final Context context, final Uri uri ) {
	    // A missing scheme or a file scheme uses the path directly, and a content scheme asks the
	    // resolver for the DATA column. Any other scheme returns null.
	    if ( null == uri ) return null;
	    final String scheme = uri.getScheme();
	    String data = null;
	    if ( scheme == null )
	        data = uri.getPath();
	    else if ( ContentResolver.SCHEME_FILE.equals( scheme ) ) {
	        data = uri.getPath();
	    } else if ( ContentResolver.SCHEME_CONTENT.equals( scheme ) ) {
	        Cursor cursor = context.getContentResolver().query( uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null );
	        if ( null != cursor ) {
	            // A null cursor, an empty result or an absent column all leave data null.
	            if ( cursor.moveToFirst() ) {
	                int index = cursor.getColumnIndex( MediaStore.Images.ImageColumns.DATA );
	                if ( index > -1 ) {
	                    data = cursor.getString( index );
	                }
	            }
	            cursor.close();
	        }
	    }
	    return data;
	}
	
	/**
	 * 把图片保存在相册中
	 * @param context context
	 * @param file 需要保存的文件的文件。需要是已经存在的文件
	 */
    public static void saveImageToGallery(Context context,File file) {  
          
              // Only asks the media scanner to index the existing file; nothing is copied.
              Uri localUri = Uri.fromFile(file);    
              Intent localIntent =new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);      
              context.sendBroadcast(localIntent);   

    }   
    
	
    
    	/**
    	 *  
    	 * @param imagePath 文件路径
    	 * @param limitSize 如果达到多少kb就停止压缩，单位为kb
    	 */
    public static void compressBitmap(final Context context,final String imagePath,final int maxWidth,final int maxHeight
    		, final int limitSize,final CompressImgCallBack callBack){
    	// The work runs on a new thread, so onCompressImg is called on that thread rather than the
    	// caller's.
    	new Thread(new Runnable(){

			@Override
			public void run() {
				int quality = 100;
				Bitmap currentBitmap = ImageDealTool.compressImage(context,maxWidth,maxHeight, imagePath);
				// If decoding fails, the thread ends without calling back.
				if(currentBitmap == null)
				{
					return;
				}
				//将压缩后的图片写入到指定路径下
				String path = ImageUtil.getStorageDirectory(
						ImageUtil.getSaveFilePath(2));
				File filePath = new File(path);
				if(!filePath.exists())
				{
					filePath.mkdirs();
				}
				ByteArrayOutputStream baos = new ByteArrayOutputStream();  
				currentBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				while(true)
				{
					// Sizes are whole kilobytes by integer division. Quality drops 100, 90 and so
					// on down to 0. If even quality 0 exceeds limitSize, the buffer is reset and
					// left empty, the file is written empty, and the length check below suppresses
					// the callback.
					if((baos.toByteArray().length/1024)>limitSize)
					{
						baos.reset();
						if(quality<10)
						{
							break;
						}
						else
						{
							quality = quality-10;
							currentBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
						}
					}
					else
					{
						break;
					}
				}

				// A fixed name appended straight onto path, so each call overwrites the previous
				// result.
				String newFPath = path+"compress"+".jpg" ;
				File f = new File(newFPath);
				FileOutputStream fos = null;
				try
				{
					f.createNewFile();
					fos = new FileOutputStream(f);
					fos.write(baos.toByteArray());
					fos.flush();
				}
				catch(IOException e)
				{
					e.printStackTrace();
				}
				finally{
					if(fos != null)
					{
						try {
							fos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				
				  // Calls back only when a non-empty file exists.
				  if((f.exists())&&(f.length()!=0)){
					  callBack.onCompressImg(newFPath);
				  }
				
				
			}
    		
    	}).start();
    	
    }
    
    /**
     * 同步压缩图片（不超过屏幕尺寸，JPEG 质量 80），每个源文件写到自己的压缩文件，返回其路径；失败返回空串
     */
    public static String compressBitmap(Context context, String imagePath) {
    	Bitmap bitmap = compressImage(context, AcpConfig.S_scrWidth, AcpConfig.S_scrHeight, imagePath);
    	if (bitmap == null) {
    		// An empty string, not null, signals that decoding failed.
    		return "";
    	}
    	File dir = new File(ImageUtil.getStorageDirectory(ImageUtil.getSaveFilePath(2)));
    	dir.mkdirs();
    	// The name comes from imagePath's hash in hex, so compressing the same path again
    	// overwrites the same file.
    	File out = new File(dir, "compress_" + Integer.toHexString(imagePath.hashCode()) + ".jpg");
    	FileOutputStream fos = null;
    	try {
    		fos = new FileOutputStream(out);
    		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
    		return out.getPath();
    	} catch (IOException e) {
    		return "";
    	} finally {
    		if (fos != null) {
    			try {
    				fos.close();
    			} catch (IOException e) {
    			}
    		}
    	}
    }

    public interface CompressImgCallBack{
    	
    	public void onCompressImg(String localPath);
    	
    }
    
    /**
     * Returns 1 for a jpg or jpeg ending, 0 for png, and -1 otherwise or for an empty path. The
     * test ignores case and the dot, so "A.JPEG" gives 1.
     */
    public static int getImageType(String localPath){
    	
    	if(StringTool.isNotNull(localPath)){
    		
    		localPath = localPath.toLowerCase();
    		
    		if(localPath.endsWith("jpg")||localPath.endsWith("jpeg")){
    			
    			return 1;
    			
    		}else if(localPath.endsWith("png")){
    			
    			return 0;
    		}
    		
    	}
    	
    	return -1;
    	
    }
    
    /**
     * Copies the bytes of fileName unchanged into newName with no re-encoding, so only the name
     * changes. Errors are printed and leave the copy incomplete.
     */
    public static void transFileFormat(String fileName,String newName)  {  
    	  
        FileInputStream inputStream = null;  
        BufferedOutputStream bos = null;  
        byte[] data = null;
        try {  
            File file = new File(fileName);  
            data = new byte[(int) file.length()];  
            inputStream = new FileInputStream(file);  
            inputStream.read(data);  
            File newfile = new File(newName);  
            // fos is closed through bos in the finally block.
            FileOutputStream fos = new FileOutputStream(newfile);  
            bos = new BufferedOutputStream(fos);  
            bos.write(data);  
        } catch (Exception e) {  
            e.printStackTrace();  
        } finally {  
            try {  
                if (bos != null) {  
                    bos.close();  
                }  
            } catch (IOException e) {  
                e.printStackTrace();  
            }

            try {  
                if (inputStream != null) {  
                    inputStream.close();  
                }  
            } catch (IOException e) {  
                e.printStackTrace();
            }  
        }
    } 
    
    
    /**
     * 从本地选择需要上传的图片选择
     * @param ctx
     * @param requestCode
     */
	public static void selectNativeImg(Activity ctx,int requestCode) {
		
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_PICK);		
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[] {"image/png", "image/jpeg"});
		ctx.startActivityForResult(intent, requestCode);
		
	}
	
    /**
     * 选择拍摄图片头像
     * @param ctx
     * @param requestCode
     * @return 拍摄图片的保存路径
     */
	public static String selectCaptureImg(Activity ctx,int requestCode) {
		
		Intent intent = new Intent();
		intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		File tmpFile = new File(DebugLog.getRootPath(ctx),"userimage"); 
		if(!tmpFile.exists())
			tmpFile.mkdirs();
		// Millisecond timestamp names keep captures from overwriting each other.
		String localTmpPath = System.currentTimeMillis()+".png";
		File localPathImg = new File(tmpFile,localTmpPath); 
		intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(localPathImg));
		ctx.startActivityForResult(intent, requestCode);
		
		// The path is returned before the camera runs; the file exists only once a capture
		// succeeds.
		return localPathImg.getAbsolutePath();

	}
	
	/** 
	 * 以最省内存的方式读取本地资源的图片 
	 * @param context 
	 * @param resId 
	 * @return 
	 */    
	public static Bitmap readBitMap(Context context, int resId){    
	        BitmapFactory.Options opt = new BitmapFactory.Options();    
	        // RGB_565 uses two bytes per pixel, half of ARGB_8888, and no subsampling is applied.
	        opt.inPreferredConfig = Bitmap.Config.RGB_565;    
	        opt.inPurgeable = true;    
	        opt.inInputShareable = true;    
	        //获取资源图片    
	        InputStream is = context.getResources().openRawResource(resId);    
	        try {
	            return BitmapFactory.decodeStream(is,null,opt);    
	        } finally {
	            try {
	                // Closed in finally so the raw resource stream is released even when decoding
	                // throws.
	                is.close();
	            } catch (IOException e) {
	                e.printStackTrace();
	            }
	        }
	}  
    
}
