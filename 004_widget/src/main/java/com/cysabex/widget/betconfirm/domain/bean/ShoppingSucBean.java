/*
 * Parses a purchase-success JSON response. The response code and message come from the "ro"
 * object, and the ads come from "adSucList" into a SparseArray keyed by array index.
 */
package com.cysabex.widget.betconfirm.domain.bean;

import android.util.SparseArray;

import com.velteren.common.domain.BaseBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 方案投注成功的Bean
 */
public class ShoppingSucBean extends BaseBean {

	/**
	 * 广告
	 */
	public SparseArray<ADBean> aDBeans;

	public static ShoppingSucBean parseShoppingSucBean(String autoJson) {
		ShoppingSucBean shoppingSucBean = null;
		try {
			JSONObject obj = new JSONObject(autoJson);
			// The JSONObject constructor either returns an object or throws, so this branch runs
			// whenever parsing succeeds.
			if (obj != null) {
				shoppingSucBean = new ShoppingSucBean();
				JSONObject ro = obj.optJSONObject("ro");
				if (ro != null) {
					shoppingSucBean.respCode = ro.optString("respCode", "");
					shoppingSucBean.respMesg = ro.optString("respMesg", "");
				}
				JSONArray adSucListArray = obj.optJSONArray("adSucList");
				if (adSucListArray != null) {
					int length = adSucListArray.length();
					// Keys are array indices, so entries that are not objects are skipped and
					// leave gaps.
					shoppingSucBean.aDBeans = new SparseArray<ADBean>(length);
					for (int i = 0; i < length; i++) {
						JSONObject tmpObj = adSucListArray.optJSONObject(i);
						if (tmpObj != null) {
							String imgUrl = tmpObj.optString("imgUrl", "");
							String title = tmpObj.optString("title", "");
							String url = tmpObj.optString("url", "");
							// ADBean is an inner class, so it needs the outer bean instance to be
							// created.
							ADBean aDBean = shoppingSucBean.new ADBean(imgUrl,title, url);
							shoppingSucBean.aDBeans.append(i, aDBean);
						}
					}
				}
			}
		} catch (JSONException e) {
			// Only the JSONObject constructor can throw here, so malformed input returns null.
			e.printStackTrace();
		}
		return shoppingSucBean;
	}

	/**
	 * 广告的Bean
	 */
	public class ADBean extends BaseBean {

		/**
		 * 图片的url
		 */
		public String imgUrl;

		/**
		 * 标题
		 */
		public String title;
		/**
		 * url
		 */
		public String url;

		public ADBean(String imgUrl, String title, String url) {
			this.imgUrl = imgUrl;
			this.title = title;
			this.url = url;
		}
	}
}
