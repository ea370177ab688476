package com.zenbevio.pay.sdk.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 请求时的等待框，显示 msgId 的文字，不能取消
 */
public final class LoadingDialog {

	public static ProgressDialog create(Context context, int msgId) {
		return ProgressDialog.show(context, null, context.getString(msgId), true, false);
	}
}
