/*
 * Caches each partner's bank list JSON in the SupportBank SharedPreferences, one entry per
 * oid_partner key. fillBankList turns a received list into the debit and credit BankItem lists of
 * a BankListInfo. It first saves the received JSON when its bank_version differs from the stored
 * one. It then swaps in the stored credit and debit arrays and marks a bank as maintained when its
 * code is in the matching suspend list. getBankVersion, mergeBankLists and saveBankList
 * synchronize on the class; fillBankList does not.
 */
package com.zenbevio.pay.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zenbevio.pay.sdk.model.BankItem;
import com.zenbevio.pay.sdk.model.BankListInfo;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行列表缓存与合并
 */
public final class BankListCache {

	/**
	 * One preferences file holds all partners, with one JSON string per oid_partner key.
	 */
	private static String prefsName = "SupportBank";

	/**
	 * Returns 0.0 when nothing is stored, when the stored text is not JSON, or when it has no
	 * bank_version.
	 */
	public static synchronized String getBankVersion(Context c, String oid_partner) {
		String result = "0.0";
		SharedPreferences p = c.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		String s = p.getString(oid_partner, "");
		if (!TextUtils.isEmpty(s)) {
			JSONObject json = null;
			try {
				json = new JSONObject(s);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (json != null) {
				result = json.optString("bank_version", "0.0");
			}
		}
		return result;
	}

	/**
	 * Overwrites credit_banklist and debit_banklist in newlist with the stored arrays and returns
	 * that same object. A stored array that is absent yields null, and putting null removes the
	 * key. With nothing stored, or unparsable stored text, newlist comes back unchanged.
	 */
	private static synchronized JSONObject mergeBankLists(Context c, String oid_partner, JSONObject newlist) {
		SharedPreferences p = c.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		String s = p.getString(oid_partner, "");
		if (!TextUtils.isEmpty(s)) {
			JSONObject json;
			try {
				json = new JSONObject(s);
			} catch (JSONException e1) {
				e1.printStackTrace();
				json = null;
			}
			if (json != null) {
				try {
					newlist.put("credit_banklist", json.optJSONArray("credit_banklist"));
					newlist.put("debit_banklist", json.optJSONArray("debit_banklist"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return newlist;
	}

	public static void fillBankList(Context c, String oid_partner, BankListInfo target, JSONObject json) {
		try {
			if (json != null) {
				String currBVersion = BankListCache.getBankVersion(c, oid_partner);
				String recvBVersion = json.optString("bank_version");
				// Saving comes before merging, so a new version's arrays are stored first and then
				// read back by the merge. With an unchanged version, the previously stored arrays
				// override the received ones. A received list without bank_version gives an empty
				// string, which differs from the 0.0 default, so it is saved.
				if (!currBVersion.equals(recvBVersion)) {
					saveBankList(c, oid_partner, json);
				}
				json = mergeBankLists(c, oid_partner, json);
				// The sets are rebuilt on every call, so suspend entries from an earlier call do
				// not carry over.
				target.creditSuspendBanks = new HashSet<String>();
				JSONArray jsonHoldArray = json.optJSONArray("credit_suspend_banklist");
				for (int j = 0; jsonHoldArray != null && j < jsonHoldArray.length(); j++) {
					target.creditSuspendBanks.add(jsonHoldArray.getString(j));
				}

				target.debitSuspendBanks = new HashSet<String>();
				JSONArray jsonHoldArray2 = json.optJSONArray("debit_suspend_banklist");
				for (int j = 0; jsonHoldArray2 != null && j < jsonHoldArray2.length(); j++) {
					target.debitSuspendBanks.add(jsonHoldArray2.getString(j));
				}

				target.debitBankList = new ArrayList<BankItem>();
				JSONArray curBankArray = json.optJSONArray("debit_banklist");
				if (curBankArray != null) {
					int len = curBankArray.length();
					for (int i = 0; i < len; i++) {
						JSONObject item = curBankArray.getJSONObject(i);
						BankItem bi = new BankItem(); // 1.银行名称2.银行编码3.是否维护
						if (item != null) {
							bi.bankcode = item.optString("bankcode", "");
							bi.bankname = item.optString("bankname", "");
							// The flag is 1 when the code is in debit_suspend_banklist and 0
							// otherwise. For example, a suspend list of ["01"] marks bankcode 01
							// as 1.
							if (target.debitSuspendBanks.contains(bi.bankcode)) // 借记卡
								bi.ismaintained = "1";
							else
								bi.ismaintained = "0";
							bi.bankpara = item.optString("bank_para", "");
							bi.is_debit = "0"; // 0代表借记卡，1代表信用卡
						}
						target.debitBankList.add(bi);
					}
				}
				target.creditBankList = new ArrayList<BankItem>();

				JSONArray creBankArray = json.optJSONArray("credit_banklist"); // 获取数据

				if (creBankArray != null) {
					int len = creBankArray.length(); // 获取长度
					for (int i = 0; i < len; i++) {
						JSONObject item = creBankArray.getJSONObject(i);
						BankItem bi = new BankItem();
						if (item != null) {
							bi.bankcode = item.optString("bankcode", "");
							bi.bankname = item.optString("bankname", "");
							if (target.creditSuspendBanks.contains(bi.bankcode)) // 信用卡是否在维护列表中
								bi.ismaintained = "1"; // 维护
							else
								bi.ismaintained = "0"; // 不维护
							bi.bankpara = item.optString("bank_para", ""); // 对于信用卡的数据解析是一样的
							bi.is_debit = "1"; // 信用卡的是否储蓄卡的字段为1
						}
						target.creditBankList.add(bi);
					}
				}
				target.downloadUrl = json.optString("url_download", "");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private static synchronized void saveBankList(Context c, final String oid_partner, final JSONObject json) {
		SharedPreferences prefs = c.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		// commit writes synchronously and stores the whole received JSON, including its suspend
		// lists.
		prefs.edit().putString(oid_partner, json.toString()).commit();
	}

}
