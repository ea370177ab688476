/*
 * Downloads an installer package into an app-private folder while a progress dialog is shown, then
 * offers to install it or, on failure, to search the market. downloadapk empties the target
 * folder, shows the dialog and starts a Net worker. The worker reports back to downloadHandler by
 * message code, and the handler updates or dismisses the dialog and picks the next step. The
 * static downApkCancel flag is shared by every instance and decides at completion whether the file
 * is offered for install or deleted.
 */
package com.cysabex.apk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.garreno.android.tool.Tool;
import com.cysabex.net.Net;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class ApkFile{
	private final String SDRoot="/sdcard/";
	private final String APPDATARoot="/data/data/com.cysabex.main/file/";
	private Context context=null;
	private ProgressDialog downloadDialog=null;
	private String downURL;
	private String apkFilePath;

	/**
	 * Passed as a decimal int but spliced into the chmod command as text, so chmod reads the
	 * digits 755 as an octal mode.
	 */
	private final int APKPermissions=755;
	private final String PACKAGENAME="market://search?q=pname:com.sinacp.ggaicai";
	public static final int DownLoadAPK_OK = 26;
	public static final int DownLoadPercent_OK = 27;
	/**
	 * Static, so one flag serves all instances; downloadapk resets it to false, and it is read
	 * only when the finish message arrives.
	 */
	public static boolean downApkCancel=false;
	
	/**
	 * Created with no Looper argument, so it delivers on the thread that constructs ApkFile;
	 * downloadDialog must already be set by downloadapk before any message arrives, since every
	 * case but one dereferences it.
	 */
	private Handler downloadHandler=new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DownLoadAPK_OK:
				downloadDialog.dismiss();
				if (!downApkCancel)
				{	
					downSuccessDialog();
				}
				else
					deleteApk(apkFilePath);
				break;
			case DownLoadPercent_OK:
				// msg.obj must be a Number for DecimalFormat.format; with zero fraction digits a
				// value of 42.7 shows as 43.
				DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
				df.setMaximumFractionDigits(0);
				downloadDialog.setMessage("正在下载安装包..."+df.format(msg.obj)
						+ "%");
				break;
			case Net.NET_ERROR:
				downloadDialog.dismiss();
				deleteApk(apkFilePath);
				initDownFailureDialog();
				break;
			case Net.NO_NETWORK:
				downloadDialog.dismiss();
				// Casts context, so this path needs the ApkFile to have been built with an
				// Activity.
				Tool.forwardNetSetDialog((Activity) context);
				break;
			}
		}
	}; 
	public ApkFile(Context context,String fileName,String downURL){
		this.context=context;
		this.downURL=downURL;
		this.apkFilePath=getAPKFilePath(fileName);
	}
	private String getAPKFilePath(String fileName){
		// always the app's own folder: on the SDCard other apps could replace the package before install
		return APPDATARoot+fileName+".apk";
	}
	/**
	 * Makes the folder if it is missing; otherwise empties it through deleteApk, which removes
	 * plain files and only empty subfolders, before setting its mode. Failures are only printed.
	 */
	public void createFile(int permission){
		try {
			File destDir = new File(APPDATARoot);
			if (!destDir.exists()){
				destDir.mkdirs();
			}else{
				deleteApk(APPDATARoot);
			}				
			//set files Permissions
			Runtime.getRuntime().exec("chmod  "+permission+" "+destDir);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private boolean checkSDCardStatus(){
		boolean SDCardStatus;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){  
			SDCardStatus=true;
		}else{
			SDCardStatus=false;
		}  
		return SDCardStatus;
	}
	private boolean checkFileExist(String iFilePath){
		boolean fileExist=false;
		File myFile=new File(iFilePath);
		if (myFile.exists()){
			fileExist=true;
		}
		return fileExist;
	}
	public void downloadapk(){ 
		downloadDialog = new ProgressDialog(context); 	
		downloadDialog.setCancelable(false);
		downloadDialog.setTitle("下载提示");
		downloadDialog.setMessage("正在下载安装包...0%");
		downloadDialog.show();
		downApkCancel=false;
		// Runs before the Net worker starts, so the folder is emptied before the new file is
		// written into it.
		createFile(APKPermissions);
		Net downloadNet=new Net(context,downURL,
				                apkFilePath,downloadHandler,
				                DownLoadAPK_OK);
		downloadNet.start();
	}
	
	private void downSuccessDialog(){
		new AlertDialog.Builder(context).setTitle("下载成功")
		.setMessage("下载完成，要立即安装吗?")
		.setPositiveButton("安装", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				installApk();// install apk
			}
		}).setCancelable(false).create().show();
	}
	private void installApk(){
		// Does nothing if the file is gone; FLAG_ACTIVITY_NEW_TASK lets startActivity work even
		// when context is not an Activity.
		if (checkFileExist(apkFilePath)){
			setAPKPermissions(APKPermissions);
			Intent intent = new Intent(); 
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
			intent.setAction(Intent.ACTION_VIEW);
			String type = "application/vnd.android.package-archive";
			intent.setDataAndType(Uri.parse("file://" + apkFilePath), type); 
			context.startActivity(intent);
		}	
	}
	//set files Permissions
	private void setAPKPermissions(int permission){
		File f = new File(apkFilePath);
		try {
			Runtime.getRuntime().exec("chmod  "+permission+" "+f);
		} catch (Exception e) {
		}
	}
	//Del Apk
	private void deleteApk(String iFilePath){
		try {
			File myFile=new File(iFilePath);
			if (myFile.exists()){
				// if file type then delete.
				if (myFile.isFile()){
					myFile.delete();
				}else if(myFile.isDirectory()){
                    // Only direct children are deleted; File.delete returns false on a non-empty
                    // subfolder, and the folder itself stays.
                    File[] files = myFile.listFiles();
                    for (int i = 0; i < files.length; i ++)
						files[i].delete();
				}
			}		
		} catch (Exception e) {
		}
	}
	// redirect to app-market.
	private void initDownFailureDialog(){
		new AlertDialog.Builder(context).setTitle("下载失败")
		.setMessage("去软件市场下载?")
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				findAPKOnMarket();
			}
		}).setNegativeButton("关闭", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		}).show();
	}
	//search APK on market.
	private void findAPKOnMarket(){
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(PACKAGENAME));
		context.startActivity(intent);
	}
}
