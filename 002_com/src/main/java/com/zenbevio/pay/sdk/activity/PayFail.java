/*
 * Shows a failed payment result and lets the user choose what to do next. Each choice is reported
 * to the shared session as a copy of the result's raw JSON with an added "action" field: "back",
 * "re" or "other". The result arrives as a parcelable extra, and the session comes from ModelCache
 * under the caller id. The service button starts a phone call intent instead. The back key reports
 * "back" without the base screen's dialog.
 */
package com.zenbevio.pay.sdk.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenbevio.pay.sdk.activity2.ModelCache;
import com.zenbevio.pay.sdk.model.PaySession;
import com.zenbevio.pay.sdk.model.PayResult;

import org.json.JSONException;
import org.json.JSONObject;

public class PayFail extends BaseActivity implements View.OnClickListener {

	private PaySession payCallback;
	private Button reButton, otherButton, kefuButton;
	private TextView msgText;
	private PayResult payResult;

	private void initData() {
	}

	/**
	 * Example: raw {"ret_code":"1"} with action "re" becomes {"ret_code":"1","action":"re"}. If
	 * the raw JSON fails to parse, the original result is returned without an action field.
	 */
	private PayResult buildResult(String action) {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(payResult.getRawJson());
			jsonObject.put("action", action);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject != null ? new PayResult(jsonObject.toString())
				: payResult;
	}

	@Override
	public void confirmExit() {
		// Replaces the base confirmation so the back key reports "back" straight away; finish is
		// not called here.
		payCallback.setResult(buildResult("back"));
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == getIdRes("ll_pay_fail_back")) {
			payCallback.setResult(buildResult("back"));
		} else if (id == getIdRes("ll_pay_fail_re")) {
			payCallback.setResult(buildResult("re"));
		} else if (id == getIdRes("ll_pay_fail_kefu")) {
			// The CALL action dials directly rather than opening the dialer.
			startActivity(new Intent("android.intent.action.CALL", Uri
					.parse("tel:0000-00000000")));
			
		} else if (id == getIdRes("ll_pay_fail_other")) {
			payCallback.setResult(buildResult("other"));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutRes("ll_pay_fail"));

		Intent intent = getIntent();
		payCallback = ModelCache.get(callingPid);
		// The key must match the sender's spelling exactly, or the result is null.
		payResult = intent.getExtras().getParcelable(
				"EXTRA_KAY_PAYRESULT");

		initData();

		// The base onPostCreate later overwrites this field with its own lookup, but the listener
		// set below stays on this button.
		backView = (Button) findViewById(getIdRes("ll_pay_fail_back"));
		reButton = (Button) findViewById(getIdRes("ll_pay_fail_re"));
		otherButton = (Button) findViewById(getIdRes("ll_pay_fail_other"));
		kefuButton = (Button) findViewById(getIdRes("ll_pay_fail_kefu"));
		msgText = (TextView) findViewById(getIdRes("ll_pay_fail_msg"));
		msgText.setText(payResult.getRetMsg());

		backView.setOnClickListener(this);
		reButton.setOnClickListener(this);
		otherButton.setOnClickListener(this);
		kefuButton.setOnClickListener(this);
	}

}
