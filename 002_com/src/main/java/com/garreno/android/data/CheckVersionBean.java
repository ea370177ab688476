package com.garreno.android.data;

import com.cysabex.basedata.BaseBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

/**
 * 版本检查结果：当前版本、最新版本、是否更新（见 Config.needUpdate/MustUpdate）、新版特性、下载地址
 */
public class CheckVersionBean extends BaseBean {

	public String CURVERSION = "curVersion";
	public String NEWVERSION = "newVersion";
	public String ISUPDATE = "isupdate";
	public String FEATURE = "feature";
	public String UPDATEURL = "updateURL";

	private String curVersion;
	private String newVersion;
	private String isupdate;
	private String feature;
	private String updateURL;

	public void setCurVersion(String iCurVersion) {
		curVersion = iCurVersion;
	}

	public String getCurVersion() {
		return curVersion;
	}

	public void setNewVersion(String iNewVersion) {
		newVersion = iNewVersion;
	}

	public String getNewVersion() {
		return newVersion;
	}

	public void setIsupdate(String iIsupdate) {
		isupdate = iIsupdate;
	}

	public String getIsupdate() {
		return isupdate;
	}

	public void setFeature(String iFeature) {
		feature = iFeature;
	}

	public String getFeature() {
		return feature;
	}

	public void setUpdateURL(String iUpdateURL) {
		updateURL = iUpdateURL;
	}

	public String getUpdateURL() {
		return updateURL;
	}

	/**
	 * 版本检查地址（客户端版本随固定参数发送）
	 */
	public static String getCheckVersionURL() {
		StringBuffer checkVersionURL = new StringBuffer();
		checkVersionURL.append(Config.serverURL);
		checkVersionURL.append(Config.checkVersionFileStr);
		return Tool.getResultUrl(checkVersionURL.toString(), Config.reserveParams);
	}
}
