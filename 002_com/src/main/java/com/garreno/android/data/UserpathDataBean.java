package com.garreno.android.data;

import android.content.Context;

import com.cysabex.widget.main.control.tool.Base64;
import com.garreno.android.tool.Config;

/**
 * 用户路径（依次打开的界面标识，见 Config.userpath），Base64 编码后提交
 */
public class UserpathDataBean {

	public UserpathDataBean(Context context) {
	}

	public String getContactOfBase64() {
		StringBuilder path = new StringBuilder();
		for (String id : Config.userpath) {
			if (path.length() > 0) {
				path.append(',');
			}
			path.append(id);
		}
		return "userpath=" + Base64.encode(path.toString().getBytes());
	}
}
