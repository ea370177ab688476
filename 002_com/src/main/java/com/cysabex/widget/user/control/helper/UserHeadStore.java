package com.cysabex.widget.user.control.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.cysabex.widget.user.domain.data.UserHeadBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts that logged in on this device, newest first, for the login screen's name list.
 * Kept as JSON in the preferences.
 */
public final class UserHeadStore {
	private static final String PREFS = "user_heads";
	private static final String KEY = "heads";

	private static List<UserHeadBean> load(Context context) {
		String json = prefs(context).getString(KEY, null);
		List<UserHeadBean> list = json == null ? null : JSON.parseArray(json, UserHeadBean.class);
		return list == null ? new ArrayList<UserHeadBean>() : list;
	}

	private static SparseArray<UserHeadBean> save(Context context, List<UserHeadBean> list) {
		prefs(context).edit().putString(KEY, JSON.toJSONString(list)).commit();
		SparseArray<UserHeadBean> heads = new SparseArray<UserHeadBean>();
		for (int i = 0; i < list.size(); i++) {
			heads.put(i, list.get(i));
		}
		return heads;
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private static void remove(List<UserHeadBean> list, String userName) {
		for (int i = list.size() - 1; i >= 0; i--) {
			if (userName != null && userName.equals(list.get(i).userName)) {
				list.remove(i);
			}
		}
	}

	public static SparseArray<UserHeadBean> getUserHeads(Context context) {
		List<UserHeadBean> list = load(context);
		SparseArray<UserHeadBean> heads = new SparseArray<UserHeadBean>();
		for (int i = 0; i < list.size(); i++) {
			heads.put(i, list.get(i));
		}
		return heads;
	}

	/** Puts the account first; an account already listed moves up instead of showing twice. */
	public static SparseArray<UserHeadBean> saveUserHead(Context context, UserHeadBean head) {
		List<UserHeadBean> list = load(context);
		remove(list, head.userName);
		list.add(0, head);
		return save(context, list);
	}

	public static SparseArray<UserHeadBean> removeUserHead(Context context, UserHeadBean head) {
		List<UserHeadBean> list = load(context);
		remove(list, head.userName);
		return save(context, list);
	}
}
