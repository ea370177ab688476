/*
 * Maps lottery ID strings to UI keys, sorts IDs into lottery families, and opens the screen for a
 * ParamBean's lottery. The static map is filled once when the class loads and is read only by
 * toLotteryById. Several IDs share one UI key, so every ID in a family opens the same screen. The
 * isXxx checks are separate from the map and use plain string equality, so a null ID makes each of
 * them return false.
 */
package com.velteren.bet.util;

import android.app.Activity;
import android.content.Intent;

import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.UiTool;
import com.ryg.utils.DLUtils;

import java.util.HashMap;

public class LotteryTypeTool {

	/** 彩种ID与彩种UI类key 的对应map */
	public static HashMap<String/* lotteryId */, String/* uiKey */> S_LotteryUiConfigMap;
	static {
		// The map is public, static and not final, so any caller can change it. An ID with no
		// entry makes get return null, which toLotteryById treats as not found.
		S_LotteryUiConfigMap = new HashMap<String, String>();
		// 数字彩
		S_LotteryUiConfigMap.put("101", "uikey_bet_ssq");
		S_LotteryUiConfigMap.put("201", "uikey_bet_dlt");
		S_LotteryUiConfigMap.put("102", "uikey_bet_fc3d");
		S_LotteryUiConfigMap.put("202", "uikey_bet_pl3");
		S_LotteryUiConfigMap.put("203", "uikey_bet_pl5");
		S_LotteryUiConfigMap.put("204", "uikey_bet_qxc");
		S_LotteryUiConfigMap.put("104", "uikey_bet_qlc");
		// 11选5
		S_LotteryUiConfigMap.put("303", "uikey_bet_x115");
		// These 11选5 IDs match the list in isX115 one for one.
		S_LotteryUiConfigMap.put("304", "uikey_bet_x115");
		S_LotteryUiConfigMap.put("312", "uikey_bet_x115");
		S_LotteryUiConfigMap.put("305", "uikey_bet_x115");
		S_LotteryUiConfigMap.put("309", "uikey_bet_x115");
		S_LotteryUiConfigMap.put("310", "uikey_bet_x115");
		S_LotteryUiConfigMap.put("318", "uikey_bet_x115");
		// 快三
		S_LotteryUiConfigMap.put("308", "uikey_bet_k3");
		// These 快三 IDs match the list in isK3.
		S_LotteryUiConfigMap.put("311", "uikey_bet_k3");
		S_LotteryUiConfigMap.put("315", "uikey_bet_k3");
		S_LotteryUiConfigMap.put("316", "uikey_bet_k3");
		S_LotteryUiConfigMap.put("317", "uikey_bet_k3");
		// 时时彩
		S_LotteryUiConfigMap.put("307", "uikey_bet_ssc");
		// Only 307 and 301 count for isSsc.
		S_LotteryUiConfigMap.put("301", "uikey_bet_ssc");
		// 313 sits in this group but has its own key, uikey_bet_xysc. isSsc leaves it out, and
		// isGpc adds it on its own.
		S_LotteryUiConfigMap.put("313", "uikey_bet_xysc");
		// 快乐扑克
		S_LotteryUiConfigMap.put("314", "uikey_bet_klpk");

		// 竞彩足球
		S_LotteryUiConfigMap.put("407", "uikey_bet_jczq");
		S_LotteryUiConfigMap.put("4071", "uikey_bet_jczq");
		S_LotteryUiConfigMap.put("4076", "uikey_bet_jczq");
		// Keys are compared as whole strings, so this non-numeric ID is a key like any other, and
		// "407" and "4071" are separate entries.
		S_LotteryUiConfigMap.put("JCZQ2X1", "uikey_bet_jczq");
		S_LotteryUiConfigMap.put("4074", "uikey_bet_jczq");
		S_LotteryUiConfigMap.put("4075", "uikey_bet_jczq");
		S_LotteryUiConfigMap.put("4077", "uikey_bet_jczq");
		S_LotteryUiConfigMap.put("4073", "uikey_bet_jczq");
		S_LotteryUiConfigMap.put("4072", "uikey_bet_jczq");
		// 竞彩篮球
		S_LotteryUiConfigMap.put("406", "uikey_bet_jclq");
		S_LotteryUiConfigMap.put("4064", "uikey_bet_jclq");
		S_LotteryUiConfigMap.put("4065", "uikey_bet_jclq");
		S_LotteryUiConfigMap.put("4062", "uikey_bet_jclq");
		S_LotteryUiConfigMap.put("4061", "uikey_bet_jclq");
		S_LotteryUiConfigMap.put("4063", "uikey_bet_jclq");
		// 北京单场
		S_LotteryUiConfigMap.put("405", "uikey_bet_bjdc");
		S_LotteryUiConfigMap.put("4054", "uikey_bet_bjdc");
		S_LotteryUiConfigMap.put("4055", "uikey_bet_bjdc");
		S_LotteryUiConfigMap.put("4051", "uikey_bet_bjdc");
		S_LotteryUiConfigMap.put("4052", "uikey_bet_bjdc");
		S_LotteryUiConfigMap.put("4053", "uikey_bet_bjdc");

		// 足球彩
		S_LotteryUiConfigMap.put("401", "uikey_bet_sfc");
		S_LotteryUiConfigMap.put("402", "uikey_bet_sfc");

		// No isXxx check here covers 470, so it can only be reached through the map.
		S_LotteryUiConfigMap.put("470", "uikey_bet_sfgg");

	}

	// 是否是快三
	public static boolean isK3(String lotteryId) {
		// Putting the literal on the left of equals means a null lotteryId returns false instead
		// of throwing.
		return "308".equals(lotteryId) || "311".equals(lotteryId) || "315".equals(lotteryId) || "316".equals(lotteryId)
				|| "317".equals(lotteryId);
	}

	// 是否是11选5
	public static boolean isX115(String lotteryId) {
		return "303".equals(lotteryId) || "304".equals(lotteryId) || "312".equals(lotteryId) || "305".equals(lotteryId)
				|| "309".equals(lotteryId) || "310".equals(lotteryId) || "318".equals(lotteryId);
	}

	// 是否是时时彩
	public static boolean isSsc(String lotteryId) {
		return "307".equals(lotteryId) || "301".equals(lotteryId);
	}

	// 是否是高频彩
	public static boolean isGpc(String lotteryId) {

		// High-frequency means K3 or 11选5 or SSC, plus 313 and 314. For example, "313" fails isSsc
		// but passes here.
		return isK3(lotteryId) || isX115(lotteryId) || isSsc(lotteryId) || "313".equals(lotteryId)
				|| "314".equals(lotteryId);
	}

	// 是否是双色球、大乐透
	public static boolean isSsqDlt(String lotteryId) {
		return "101".equals(lotteryId) || "201".equals(lotteryId);
	}

	// 是否是福彩3D、排列3、排列5
	public static boolean isFc3d(String lotteryId) {
		return "102".equals(lotteryId) || "202".equals(lotteryId) || "203".equals(lotteryId);
	}

	// 是否是数字彩
	public static boolean isSzc(String lotteryId) {

		// Taken together, these checks cover the seven digit-lottery IDs put in the map: 101, 201,
		// 102, 202, 203, 204 and 104.
		return isSsqDlt(lotteryId) || isFc3d(lotteryId) || "204".equals(lotteryId) || "104".equals(lotteryId);
	}

	// 是否是彩足
	public static boolean isSfc(String lotteryId) {
		return "401".equals(lotteryId) || "402".equals(lotteryId);
	}

	public static boolean isGj(String lotteryId) {
		// Neither ID has a map entry, so passing one to toLotteryById shows the not-found toast.
		return "4601".equals(lotteryId) || "4501".equals(lotteryId);
	}

	public static boolean isJczq(String lotteryId) {
		return "407".equals(lotteryId) || "4076".equals(lotteryId) || "4071".equals(lotteryId)
				|| "4073".equals(lotteryId) || "4072".equals(lotteryId) || "4075".equals(lotteryId)
				|| "4077".equals(lotteryId) || "JCZQ2X1".equals(lotteryId) || "4074".equals(lotteryId);
	}

	public static boolean isBjdc(String lotteryId) {
		return "405".equals(lotteryId) || "4051".equals(lotteryId) || "4054".equals(lotteryId)
				|| "4053".equals(lotteryId) || "4052".equals(lotteryId) || "4055".equals(lotteryId);
	}

	public static boolean isJclq(String lotteryId) {
		return "406".equals(lotteryId) || "4065".equals(lotteryId) || "4061".equals(lotteryId)
				|| "4062".equals(lotteryId) || "4064".equals(lotteryId) || "4063".equals(lotteryId);
	}

	public static boolean isHhtz(String lotteryId) {
		// This check spans two families: 4075, 4077 and JCZQ2X1 also pass isJczq, while 4065
		// passes isJclq.
		return "4075".equals(lotteryId) || "4065".equals(lotteryId) || "4077".equals(lotteryId)
				|| "JCZQ2X1".equals(lotteryId);
	}

	public static void toLotteryById(Activity activity, ParamBean p) {
		// Passing a null Intent makes the full overload create a new one.
		toLotteryById(activity, p, null);
	}

	/** 跳转到对应的彩种界面 */
	public static void toLotteryById(Activity activity, ParamBean p, Intent intent) {
		// When there is no activity or no bean, the method returns with no message.
		if (activity == null || p == null) {
			return;
		}
		if (intent == null) {
			intent = new Intent();
		}
		// A null lotteryId finds no entry, because no null key is ever put, so it also ends in the
		// toast.
		String uiKey = S_LotteryUiConfigMap.get(p.lotteryId);
		if (DLUtils.isBlank(uiKey)) {
			UiTool.DisplayToast(activity, "没找到对应的彩种，建议您升级到最新版本！");
			return;
		} else {
			// The bean is added under "param_lottery". An Intent passed in by the caller keeps any
			// extras it already had.
			intent.putExtra("param_lottery", p);
			// The target is given to ActivityTool.forwardTarget as a UI key string, not as a
			// class.
			ActivityTool.forwardTarget(activity, uiKey, intent);
		}
	}

}
