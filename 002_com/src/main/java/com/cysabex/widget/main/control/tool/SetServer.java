/*
 * Checks the server for a new app version and tracks whether the user has seen the notice.
 * isShowNewVersinNotice saves the latest version under a fixed shared key, and
 * recordNewVersinClick reads it back to mark that version as clicked, so the record call depends
 * on a prior notice check. Both checkUpdate overloads send the same version request through the
 * shared NetConnect; one shows a progress dialog and result dialogs, the other only reports
 * success to a callback.
 */
package com.cysabex.widget.main.control.tool;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cysabex.main.R;
import com.cysabex.widget.main.control.dialog.CustomDialog;
import com.cysabex.widget.main.domain.CheckVersionBean;
import com.cysabex.widget.main.domain.parser.CheckVersionParser;
import com.cysabex.widget.main.tool.LoginNetConfig;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.SharedDataTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;

/**
 * 设置中心
 *  
 */
public class SetServer {

	/**
	 * Used as the context for every dialog and request this class starts.
	 */
	public Activity baseUI = null;
	/**
	 * Set while a request from checkUpdate() is pending and cleared when its reply arrives.
	 */
	private ProgressDialog netDialog;
	private NetConnect netConnect = null;
	public interface CkeckVersonCallBack {
		public void onHasVerson(CheckVersionBean vb);
	}

	/**
	 * @param baseUI
	 * @param netConnect
	 */
	public SetServer(Activity baseUI, NetConnect netConnect) {
		this.baseUI = baseUI;
		this.netConnect = netConnect;
	}
	
	public static boolean isShowNewVersinNotice(Context context, CheckVersionBean vb){
		String updateFlag = vb.getIsupdate();
		if (("1".equals(updateFlag)) || "2".equals(updateFlag)){
			SharedDataTool.setSharedData(context, "g_tip_value_new_version", vb.getNewVersion());
				
			// The click flag is keyed per version, e.g. "g_tip_key_new_version" + "3.2"; a newer
			// version has no flag yet, so the notice returns true again.
			String newVersionClickKey = "g_tip_key_new_version" + vb.getNewVersion();
			String newVersionClick = SharedDataTool.getSharedData(context, newVersionClickKey);
			if (!"1".equals(newVersionClick)){
				return true;
			}
		}
		
		return false;
	}
	
	
	/**
	 * Marks the version last saved by isShowNewVersinNotice as clicked; with nothing saved it does
	 * nothing.
	 */
	public void recordNewVersinClick(Context context){
		String newVersion = SharedDataTool.getSharedData(context, "g_tip_value_new_version");
		if (StringTool.isNotNull(newVersion)){
			SharedDataTool.setSharedData(context, "g_tip_key_new_version" + newVersion, "1");
		}
	}
	
	public void checkUpdate() {
		// Skips the call while a progress dialog is showing, so taps cannot queue duplicate
		// checks; the dialog is cancelable, and after a cancel a new check is allowed.
		if (netDialog == null || netDialog.isShowing() == false) {
			// 下载事件响应
			Handler checkVersion = new Handler() {
				@Override
				public void handleMessage(Message msg) {

					// The dialog closes on every reply, whatever its code.
					if (netDialog != null) {
						netDialog.dismiss();
						netDialog = null;
					}

					int returnCode = msg.what;
					CheckVersionBean checkVersionBean = null;
					switch (returnCode) {
					case 0: // 检查版本返回
						checkVersionBean = (CheckVersionBean) msg.obj;
						if (checkVersionBean != null) {

							// Only code 0000 goes to showUpdate; any other code tells the user the
							// app is current.
							if (checkVersionBean.getRespCode().equalsIgnoreCase(
									"0000"))
								showUpdate(checkVersionBean);
							else{
								CustomDialog.Displaydialog(baseUI, "目前已经是最新版本");
							}
						}
						break;
					default:
						break;
					}
				}
			};
			netDialog = ProgressDialog.show(baseUI, "", "连接中...", true,
					true);
			// 检查版本
			String checkVersionURL = LoginNetConfig
					.getCheckVersionURL();
			CheckVersionParser checkVersionXML = new CheckVersionParser();
			NetParam checkVersionNet = new NetParam(baseUI, checkVersionURL,
					checkVersionXML, checkVersion,
					0);
			netConnect.addNet(checkVersionNet);
		}
	}

	public void checkUpdate(final CkeckVersonCallBack callBack) {
		// A null callback sends no request; this variant shows no progress and has no duplicate
		// guard, and non-0000 replies are ignored.
		if(callBack != null){
			Handler checkVersion = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					int returnCode = msg.what;
					CheckVersionBean checkVersionBean = null;
					switch (returnCode) {
					case 0: // 检查版本返回
						checkVersionBean = (CheckVersionBean) msg.obj;
						if (checkVersionBean != null) {
							if ("0000".equalsIgnoreCase(
									checkVersionBean.getRespCode()) && callBack!=null) {
								callBack.onHasVerson(checkVersionBean);
							}
						}
						break;
					}
				}
			};
			String checkVersionURL = LoginNetConfig.getCheckVersionURL();
			CheckVersionParser checkVersionXML = new CheckVersionParser();
			NetParam checkVersionNet = new NetParam(baseUI, checkVersionURL,
					checkVersionXML, checkVersion,
					0);
			netConnect.addNet(checkVersionNet);
		}
	}
	
	public void showUpdate(CheckVersionBean checkVersionBean) {
	}
	
	public void showCustomDialog(final Context context, String title, String message, final String updateUrl) {
		final CustomDialog dialog = new CustomDialog(context, R.style.user_custom_dialog);
		dialog.bindLayoutUpdate(title, message);
		dialog.setLeftButton("以后再说", new View.OnClickListener() { // 取消

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		dialog.setRightButton("立即升级", new View.OnClickListener() { // 升级
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						// The dialog closes before the URL opens; the left button only closes it.
						ActivityTool.toOutUrl(context, updateUrl);
					}
				});
		dialog.show();
	}

}
