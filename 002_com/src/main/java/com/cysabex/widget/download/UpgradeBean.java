/*
 * Holds the reply of the upgrade check: the upgrade config with the latest and minimum versions,
 * feature text and download URL, plus key settings and time fields. Also builds the request URL
 * for that check.
 */
package com.cysabex.widget.download;

import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.http.HttpParamTool;

//app版本更新
public class UpgradeBean extends BaseBean {
	public ConfigBean upgrated;
	public Rsa rsa;
	public String nowTime;
	public String isClientBr;
	public String clientBrTime;
	public String rp;

	public class ConfigBean extends BaseBean {
		public String id;
		public String clientType;
		public String isUpdate;// 是否升级
		public String oldVersion;// 当前最低版本号
		public String curVersion;// 当前最新版本号
		public String feature;// 特性
		public String updateUrl;// 新版本地址
	}

	public class Rsa extends BaseBean {
		public String isrsa;
		public String key;
		public String appType;
	}
	
	public static String getUpgradeURL() {
		return HttpParamTool.getResultUrl(AcpConfig.S_serverURL
				+ "/support/upgrated.do?",
				3);
	}
}
