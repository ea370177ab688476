package com.garreno.android.data;

import android.app.Activity;

import com.garreno.android.data.user.money.InstructionBean;
import com.garreno.android.data.user.operator.LoginBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局数据：登录用户、充值说明、投注流程中打开的界面
 */
public class AppData {

	/** 当前登录用户，未登录为 null */
	public static LoginBean userData;

	/** 充值说明 */
	public static InstructionBean instructionData;

	/** 投注流程中打开的界面（投注成功后一起关闭） */
	public static List<Activity> activityList = new ArrayList<Activity>();
}
