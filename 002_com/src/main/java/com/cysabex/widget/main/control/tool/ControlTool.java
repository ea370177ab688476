/*
 * Helpers for screen capture, temporary image files, number formatting and sale-status checks.
 * convertViewToBitmap renders a view into a bitmap that saveBitmap2file can write to one fixed PNG
 * path, and delPic removes a file by path. The three sale-status methods read the same two-element
 * entry from AcpConfig.S_sellStatusMap, keyed by lottery id: element 0 is the status code and
 * element 1 the dialog text. A missing or incomplete entry makes each of them return without
 * showing anything, and the boolean ones return false.
 */
package com.cysabex.widget.main.control.tool;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import com.cysabex.widget.main.control.dialog.CustomDialog;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

public class ControlTool {

	/**
	 * 将view转换为bitmap（高度最多为屏幕高度的1.5倍）
	 * @param view
	 * @return
	 */
	public static Bitmap convertViewToBitmap(View view){
		Bitmap bitmap = null;
		if (view == null){
			return bitmap;
		}
		// Height is capped at 1.5 times AcpConfig.S_scrHeight; with a screen height of 1920, a
		// 4000-pixel view yields a 2880-pixel bitmap and the rest is clipped. The view must be
		// laid out first, since createBitmap rejects a zero width or height.
		int h = view.getHeight();
		if (view.getHeight() > AcpConfig.S_scrHeight * 1.5){
			h = (int)(AcpConfig.S_scrHeight * 1.5);
		}
			
        bitmap = Bitmap.createBitmap(view.getWidth(), h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        return bitmap;
    }
	
	/**
	 * 保存图片文件
	 * @param bmp
	 */
	public static String saveBitmap2file(Bitmap bmp){
		String path = null;
		String sdStatus = Environment.getExternalStorageState(); 
		boolean sdCardExist = sdStatus.equals(android.os.Environment.MEDIA_MOUNTED);   //检测sd是否可用 
		String sdcard = null;
		if (sdCardExist){ 
		    File sdDir = null;  
		    sdDir = Environment.getExternalStorageDirectory();//获取根目录 
		    sdcard = sdDir.toString();
		}
		
		// Without mounted external storage there is nowhere to write, so null is returned.
		if (sdcard == null){
			return path;
		}
		
		OutputStream outputStream = null;
		try {
			File acpPath = new File(sdcard + "/adimage");
			if (acpPath.exists() == false){
				acpPath.mkdirs();
			}
			
			Bitmap.CompressFormat cf = Bitmap.CompressFormat.PNG;
			int q = 100;
			// Every call writes to the same file, replacing the previous image; on any exception
			// the method returns null instead of the path.
			path = sdcard + "/adimage/acp_temp.png";
			outputStream = new FileOutputStream(path);

			bmp.compress(cf, q, outputStream);
		} catch (Exception ex) {
			ex.printStackTrace();
			path = null;
		}finally{
			if (outputStream != null){
				try {
					outputStream.close();
				}catch (Exception ex2){
					
				}
			}
		}
		
		return path;
	}
	
	/**
	 * Deletes the file at path, such as the one saveBitmap2file returns; a null path or a missing
	 * file does nothing.
	 */
	public static void delPic(String path){
		if (path == null){
			return ;
		}
		
		File bmpFile = new File(path);
		if (bmpFile != null && bmpFile.exists()){
			bmpFile.delete();
		}
	}
	
	/**
	 * 截取Double型字符串  保留后两位
	 * @param doubleStr
	 * @return
	 */
	public static String cutDoubleStr(String doubleStr){
		// Throws NumberFormatException for non-numeric text. The pattern always gives two decimals
		// with the default locale's separator: "2" becomes "2.00" and "3.456" becomes "3.46".
		Double data = Double.valueOf(doubleStr);
		String modePrecent = "0.00";
		DecimalFormat df = new DecimalFormat(modePrecent);
		return df.format(data);
	}
	
	/**
	 * 显示销售状态（内部自动判断是否需要显示）
	 * 销售状态， 状态0正常    状态1禁用， 禁用是临时维护
	 *                状态2停售
	 *                状态3下架
	 * 状态2、3在关闭提示后会结束当前界面

	 * @param context
	 * @param paramBean
	 */
	public static void displaySellStatus(final Activity context, ParamBean paramBean){
		if (paramBean == null || paramBean.lotteryId == null){
			return ;
		}
		final String[] sells = AcpConfig.S_sellStatusMap.get(paramBean.lotteryId);
		DebugLog.logInfo("---- displaySellStatus 1 " + sells);
		if (sells == null || sells.length !=2
				|| sells == null || sells.length !=2
				|| StringTool.isNotNull(sells[0]) == false
				|| StringTool.isNotNull(sells[1]) == false){
			return ;
		}
		DebugLog.logInfo("----- displaySellStatus 2  sells[0]:" +sells[0]);
		// Status 0 or any other code shows nothing; the dialog is not cancelable, so only the
		// button closes it.
		if ("1".equals(sells[0]) || "2".equals(sells[0]) || "3".equals(sells[0])){
			final CustomDialog builder = new CustomDialog(context);
			builder.bindNoTitleLayout(sells[1]);
			builder.setCancelable(false);
			builder.setLeftButton("确定", new View.OnClickListener()
			{
				public void onClick(View v)
				{
					builder.dismiss();
					if ("2".equals(sells[0]) || "3".equals(sells[0])){
						context.finish();
					}
				}
			});
			builder.show();
		}
	}
	
	/**
	 * 该彩种是否已停止销售，或下架
	 * @param lotteryId
	 * @return
	 */
	public static boolean lotteryIsStop(String lotteryId){
		boolean valResult = false;
		final String[] sells = AcpConfig.S_sellStatusMap.get(lotteryId);
		if (sells == null || sells.length !=2
				|| sells == null || sells.length !=2
				|| StringTool.isNotNull(sells[0]) == false
				|| StringTool.isNotNull(sells[1]) == false){
			return valResult;
		}
		
		// Only codes 2 and 3 count as stopped; code 1, temporary disablement, returns false.
		if ("2".equals(sells[0]) || "3".equals(sells[0])){
			valResult = true;
		}
		
		return valResult;
	}
	
	/**
	 * 显示彩种停止销售提示, 如果彩种停止销售或下架会显示dialog
	 * @param lotteryId
	 * @return 始终为false
	 */
	public static boolean displayStopDialog(Activity context, String lotteryId){
		boolean valResult = false;
		final String[] sells = AcpConfig.S_sellStatusMap.get(lotteryId);
		if (sells == null || sells.length !=2
				|| sells == null || sells.length !=2
				|| StringTool.isNotNull(sells[0]) == false
				|| StringTool.isNotNull(sells[1]) == false){
			return valResult;
		}
		
		// Unlike displaySellStatus, only codes 2 and 3 show a dialog here, and closing it leaves
		// the activity open.
		if ("2".equals(sells[0]) || "3".equals(sells[0])){
			final CustomDialog builder = new CustomDialog(context);
			builder.bindNoTitleLayout(sells[1]);
			builder.setCancelable(false);
			builder.setLeftButton("我知道了", new View.OnClickListener()
			{
				public void onClick(View v)
				{
					builder.dismiss();
				}
			});
			builder.show();
		}
		
		return valResult;
	}
}
