/*
 * Shows the installed app's version name and code, and lets the user ask the server whether a
 * newer version exists. onCreate sets up the title bar, fills in the version text from the package
 * manager, then wires the check button. A click shows a cancelable progress dialog and queues a
 * request whose reply reaches the checkVersion handler. The handler first dismisses the dialog,
 * then stores the parsed bean and calls result, which picks a toast or an update dialog from the
 * response code and the update type.
 */
package com.cysabex.widget.user.ui.usercenter.others;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cysabex.widget.control.title.TitleBean2;
import com.cysabex.widget.control.title.TitleControl;
import com.cysabex.widget.download.UpdateManager;
import com.cysabex.widget.user.AppResources;
import com.cysabex.widget.user.control.url.UrlBuilder;
import com.cysabex.widget.user.domain.auth.CheckVersionHandler;
import com.cysabex.widget.user.domain.data.CheckVersionBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;

/**
 * 关于我们页面
 */
public class AboutusUI extends BaseUI
{
	/**
	 * Set only by the handler for flag 0, then read straight away by result and showUpdate.
	 */
	private CheckVersionBean checkVersionBean;											// 升级软件
	private ProgressDialog netDialog;													// 连接正在加载
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android refuses window features once content has
		// been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);					
		setContentView(AppResources.LayoutRes.aboutUs);
		this.initBase();
		this.initView();
		this.bindData();
		this.setClicks();
	}
	
	/**
	 * 初始化控件
	 */
	private void initView()
	{
		TitleBean2 tb2=new TitleBean2(0,context,getString(AppResources.StringRes.aboutUsTitle), null,false);
		((TitleControl)findViewById(AppResources.IdRes.titleControl)).bindView(tb2);
	}
	
	/**
	 * 填充数据
	 */
	private void bindData()
	{
		PackageManager manager = context.getPackageManager();
		PackageInfo info ;
		try {
			 // If the lookup fails, the exception is only printed and both version texts keep
			 // whatever the layout gives them.
			 info = manager.getPackageInfo(context.getPackageName(), 0);
			 ((TextView) findViewById(AppResources.IdRes.tvVersionName)).setText(info.versionName);
			 ((TextView) findViewById(AppResources.IdRes.tvVersionCode)).setText("("+info.versionCode+")");
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 版本升级
	 */
	public void setClicks(){
		findViewById(AppResources.IdRes.btnCheckVersion).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Indeterminate and cancelable; it is kept in a field so the handler can dismiss
				// it when the reply arrives.
				netDialog = ProgressDialog.show(context, "", getString(AppResources.StringRes.loading), true, true);
				String url = UrlBuilder.getUpgradeUrl();
				CheckVersionHandler b = new CheckVersionHandler();
				// Flag 0 is the value that handleBean's case 0 matches; any other flag would be
				// ignored there.
				NetParam p = new NetParam(context, url, b, checkVersion, 0);
				netConnect.addNet(p);
			}
		});
	}
	
	private BaseNetHandler checkVersion = new BaseNetHandler(context) {
		
		@Override
		public void handleFirst() {
			// The field is set to null after dismissal, so a later click starts with a new dialog.
			if (netDialog != null) {
				netDialog.dismiss();
				netDialog = null;
			}
		}
		
		@Override
		public void handleBean(int flag, BaseBean bean) {
			switch (flag) {
			case 0:
				checkVersionBean = (CheckVersionBean) bean;
				result();
				break;

			default:
				break;
			}
			
		}
	};
	
	/**
	 * 判断返回码进行相关操作
	 */
	public void result(){
		if (checkVersionBean != null) {
			// A null bean does nothing; "0000" goes on to showUpdate, and any other code only
			// shows the no-new-version toast.
			if (checkVersionBean.getRespCode().equalsIgnoreCase("0000")) {
				showUpdate();
			} else {
				UiTool.DisplayToast(context, getString(AppResources.StringRes.noNewVersion));
			}

		}
	}
	
	/**
	 * 是否升级的状态
	 */
	public void showUpdate() {
		String updateType = checkVersionBean.getIsupdate();
		// "1" opens SettingUI's dialog with the feature text and URL; "2" opens UpdateManager's
		// dialog, which also gets the new version; any other value, null included, shows the
		// no-new-version toast.
		if ("1".equals(updateType)) {
			SettingUI.showCustomDialog(context, getString(AppResources.StringRes.updateTitle), checkVersionBean.getFeature(), checkVersionBean.getUpdateURL());
		} else if ("2".equals(updateType)) {
			UpdateManager update = new UpdateManager(context);
			// 显示升级对话框
			update.showUpdateDialog("版本升级", checkVersionBean.getFeature(), checkVersionBean.getUpdateURL(), checkVersionBean.getNewVersion());
		} else {
			UiTool.DisplayToast(context, getString(AppResources.StringRes.noNewVersion));
		}
	}

}
