/*
 * Shows the installed app's version name and lets the user ask a server whether a newer build
 * exists. Tapping the check button shows a progress bar and starts a Net request with a
 * CheckVersionParser and the checkVersion handler. The handler's handleFirst hides the progress
 * bar, and handleBean stores the parsed bean under return code 40 and calls result(), which picks
 * one of three dialogs. If the user accepts an update, startUpdateApk reads that same stored bean
 * for the download URL and version label.
 */
package com.garreno.android.ui.explain;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysabex.apk.ApkFile;
import com.cysabex.basedata.BaseBean;
import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.CheckVersionBean;
import com.garreno.android.handler.BaseNetHandler;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.BaseTvUI;
import com.garreno.android.xmlparser.CheckVersionParser;

public class AboutusUI extends BaseTvUI{
	private TextView versionTV;
	/**
	 * Null until a check response with code 40 arrives. It is written only by the handler and read
	 * by result() and startUpdateApk.
	 */
	private CheckVersionBean checkVersionBean; // 当前版本对象
	private ProgressBar checkProgress = null;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.aboutus);

		initView();// 初始化控件
		bindData();// 绑定数据
	}

	private void initView() {
		versionTV = (TextView) findViewById(R.id.aboutus_version);	
		checkProgress = (ProgressBar) findViewById(R.id.progressBarLayout);
		// Starts hidden, so it is visible only between a check tap and the handler's handleFirst.
		checkProgress.setVisibility(View.INVISIBLE);
	}

	private void bindData() {
		PackageManager manager = this.getPackageManager();    
		try {
			// Flag 0 asks for no extra package details, since only versionName is used. If the
			// lookup fails, the label keeps whatever text the layout gave it.
			PackageInfo info =manager.getPackageInfo(this.getPackageName(), 0);    
			String appVersion = info.versionName;  // 版本名
			versionTV.setText(appVersion);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}  
	}

	// 检测是否有新版本
	public void check_isupdate_click(View target) {
		checkProgress.setVisibility(View.VISIBLE);
		String checkVersionURL = CheckVersionBean.getCheckVersionURL();
		CheckVersionParser checkVersionXML = new CheckVersionParser();
		// The 40 passed here is the return code handleBean switches on, so the two must change
		// together or result() is never reached.
		Net checkVersionNet = new Net(this, checkVersionURL, checkVersionXML,
				checkVersion, 40);
    	checkVersionNet.start();
	}

	/**
	 * 检测版本的Handler
	 */
	private Handler checkVersion = new BaseNetHandler(this) {


		@Override
		public void handleFirst() {
			checkProgress.setVisibility(View.INVISIBLE);
		}

		@Override
		public void handleBean(int returnCode, BaseBean bb) {
			// Any code other than 40 is dropped, so no dialog appears for it.
			switch (returnCode) {
			case 40:
				checkVersionBean = (CheckVersionBean) bb;
				result();
				break;
			}
		}
	};

	// Handler 返回信息
	private void result() {
		// With no stored bean this does nothing. A response whose code is not Config.respCode_ok
		// gets the same "already newest" dialog as a response that needs no update.
		if (checkVersionBean != null) {
			String respCode = checkVersionBean.getRespCode();
			if (respCode
					.equalsIgnoreCase(Config.respCode_ok)) {
				// An ok response with a null update flag shows no dialog at all.
				if (checkVersionBean.getIsupdate() != null) {
					String updateFlag = checkVersionBean.getIsupdate();
					// Either the optional or the mandatory update flag (compared ignoring case)
					// leads to the same offer dialog.
					if (updateFlag
							.equalsIgnoreCase(Config.needUpdate)
							|| updateFlag.equalsIgnoreCase(Config.MustUpdate)) {
						AlertDialog dialog = new AlertDialog.Builder(
								AboutusUI.this).setTitle(R.string.version_shengji)
								.setMessage(
										getString(R.string.new_version)
												+ checkVersionBean
														.getNewVersion()
												+ getString(R.string.use_version)
												+ checkVersionBean
														.getCurVersion()
												+ getString(R.string.version_no)
												+checkVersionBean.getFeature())
								.setPositiveButton(R.string.no,
										new DialogInterface.OnClickListener() {
											// The positive slot carries the R.string.no label and
											// only dismisses. The download is wired to the
											// negative slot, which carries R.string.yes.
											@Override
											public void onClick(
													DialogInterface dialog,
													int whichButton) {
											}
										})
								.setNegativeButton(R.string.yes,
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int whichButton) {
												startUpdateApk();
											}
										}).create();
						dialog.show();
					} else {
						// Any other flag value counts as already up to date.
						AlertDialog dialog = new AlertDialog.Builder(
								AboutusUI.this).setTitle(
								R.string.version_shengji).setMessage(
								R.string.best_new_version).setNegativeButton(
								R.string.close,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int whichButton) {
									}
								}).create();
						dialog.show();
					}
				}
			} else { // 网络不好，或失败
				AlertDialog dialog=new AlertDialog.Builder(AboutusUI.this).setTitle(R.string.version_shengji).setMessage(R.string.best_new_version).setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
					}
				}).create();
				dialog.show();
			}
		}
	}
	
	private void startUpdateApk(){
		String url=checkVersionBean.getUpdateURL();
		// The URL is rejected if it is null, empty, or the literal text "null" in any case; the
		// user then gets a toast instead of a download.
		if (url!=null&&!url.equalsIgnoreCase("")&&!url.equalsIgnoreCase("null")) {
			String s="";
			// The version label passed to ApkFile falls back to the fixed "TV_Android_1.0.0" when
			// the server's current version is missing, empty or "null".
			if (checkVersionBean.getCurVersion()!=null&&
					!checkVersionBean.getCurVersion().equalsIgnoreCase("null")&&
					!checkVersionBean.getCurVersion().equalsIgnoreCase("")) {
				
				s = checkVersionBean.getCurVersion();
			}else{
				s="TV_Android_1.0.0";
			}
			ApkFile apkFile=new ApkFile(this,s, url);
			apkFile.downloadapk();
		}else{
			Tool.DisplayToast(this, getString(R.string.download_client));
		}	
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always closes this screen and consumes the key.
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
