package com.velteren.common.domain;

import android.app.Activity;

import com.velteren.member.domain.LoginBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用运行期共享数据
 */
public class AppData {

	/** 当前登录用户，未登录为 null */
	public static LoginBean userData;

	/** 投注流程中打开的页面 */
	public static List<Activity> activityList = new ArrayList<Activity>();
}
