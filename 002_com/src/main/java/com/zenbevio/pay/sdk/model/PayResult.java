package com.zenbevio.pay.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenbevio.pay.sdk.util.StringUtil;

import org.json.JSONObject;

/**
 * <code>PayResult</code> is the result sent by the pay service
 */
public class PayResult implements Parcelable {
	private String retCode = "";
	private String retMsg = "";
	private String rawJson = "";

	/**
	 * initialize with json result str
	 * 
	 * @param jsonStr
	 *            with retcode and retmsg
	 */
	public PayResult(String jsonStr) {
		try {
			JSONObject json = new JSONObject(jsonStr);
			this.retCode = json.optString("ret_code", "");
			this.retMsg = json.optString("ret_msg", "");
		} catch (Exception e) {
			PayResult fallback = new PayResult("{'ret_code':'9999','ret_msg':'交易异常，请联系客服!'}");
			this.retCode = fallback.retCode;
			this.retMsg = fallback.retMsg;
		}
		// rawJson keeps the text exactly as passed, even when parsing failed and retCode and
		// retMsg took the 9999 fallback values.
		this.rawJson = jsonStr;
	}

	public static PayResult invalidParamResult(String str) {
		// Builds a ret_code 1004 result, with str naming the parameter that failed.
		return new PayResult(String.format("{'ret_code':'1004','ret_msg':'商户请求参数校验错误[%s]'}", str));
	}

	public final String getRetMsg() {
		return retMsg;
	}

	public final String getRawJson() {
		return rawJson;
	}

	/**
	 * Reparses rawJson and cuts a six-character ret_code to its last four, for example "123456"
	 * becomes "3456". Codes of other lengths are unchanged. On a parse failure it returns the
	 * fixed 9999 text. It also resets retCode as a side effect.
	 */
	public final String toNormalizedJson() {
		String json;
		try {
			JSONObject jsonObj = new JSONObject(this.rawJson);
			this.retCode = jsonObj.optString("ret_code", "");
			String adjustedRetCode = this.retCode;
			// 六位返回码去掉前两位
			if (!StringUtil.isEmpty(adjustedRetCode) && adjustedRetCode.length() == 6) {
				adjustedRetCode = adjustedRetCode.substring(2);
			}
			jsonObj.put("ret_code", adjustedRetCode);
			json = jsonObj.toString();
		} catch (Exception e) {
			PayResult pr = new PayResult("{'ret_code':'9999','ret_msg':'交易异常，请联系客服!'}");
			json = pr.getRawJson();
		}
		return json;
	}

	public static final Parcelable.Creator CREATOR = new PayResultCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only rawJson is parceled. PayResultCreator rebuilds retCode and retMsg by parsing it
		// again.
		dest.writeString(this.rawJson);
	}
}
