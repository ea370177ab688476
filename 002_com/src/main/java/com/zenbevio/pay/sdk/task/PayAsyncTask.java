/*
 * Base for the SDK's network tasks. onPreExecute may show a loading dialog, and the subclass's
 * doInBackground returns the reply JSON. onPostExecute then closes the dialog and routes the reply
 * by ret_code to onSuccess or onError. By default onError shows the code and message as a toast.
 */
package com.zenbevio.pay.sdk.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.zenbevio.pay.sdk.util.ToastUtil;
import com.zenbevio.pay.sdk.widget.LoadingDialog;

import org.json.JSONObject;

/**
 * 所有任务的基类，处理错误等通用任务
 */
public abstract class PayAsyncTask extends AsyncTask {
	protected Context context;
	private ProgressDialog dialog;
	/**
	 * Zero means no loading dialog; any other value is passed to LoadingDialog.create.
	 */
	int msgId = 0;
	public PayAsyncTask(Context context,int msgId) {
		this.context = context;
		this.msgId = msgId;  
	}

	public void onError(JSONObject jsonObject, String err_code, String err_msg) {
		// The toast reads "code:message", for example "1005:failed".
		ToastUtil.showToast(context, new StringBuilder().append(err_code).append(":").append(err_msg).toString());
	}

	public abstract void onSuccess(JSONObject jsonObject);

	/**
	 * 处理返回
	 */
	protected void handleResult(JSONObject jsonObject) {
		super.onPostExecute(jsonObject);
		if (dialog != null) {
			// The dialog is hidden first, and any exception from dismiss is swallowed so that the
			// reply is still dispatched.
			dialog.hide();
			try {
				dialog.dismiss();
			} catch (Exception e) {
			}
		}
		// A null reply calls neither onSuccess nor onError, so subclasses get no callback.
		if (jsonObject != null) {

			String err_code = jsonObject.optString("ret_code", "");
			String err_msg = jsonObject.optString("ret_msg", "");
			// Only an exact "000000" counts as success; a missing ret_code gives "" and goes to
			// onError.
			if (err_code.equals("000000")) {
				onSuccess(jsonObject);
			} else {
				onError(jsonObject, err_code, err_msg);
			}
		}
	}

	@Override
	protected void onPostExecute(Object o) {
		// Every doInBackground in these tasks returns the JSONObject from PayRequest.post; any
		// other type would throw ClassCastException here.
		this.handleResult((JSONObject) o);
		
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// msgId 0 means no loading dialog. A failed creation leaves dialog null, which
		// handleResult tolerates.
		if (msgId != 0) {
			try {
				dialog = LoadingDialog.create(context, msgId);
			} catch (Exception e) {

			}
		}
	}

}
