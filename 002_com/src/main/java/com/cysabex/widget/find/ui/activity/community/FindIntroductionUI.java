/*
 * Lets the user edit a short personal introduction and save it to the server. The text starts from
 * the bean's content and is kept in the jianjie field, which the editor's watcher updates on every
 * change. The save button and the save callback both read that field. saveData hands the text to
 * FindContentDataTool.saveUserJianjie with this activity as the callback. On success onSaveJianjie
 * returns the text to the caller and closes the page; on failure it shows a popup and leaves the
 * page open.
 */
package com.cysabex.widget.find.ui.activity.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.domain.common.PopwidnowBean;
import com.cysabex.widget.find.tool.FindContentDataTool;
import com.cysabex.widget.find.ui.control.dialog.CommonPopwindow;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.find.domain.FindParamBean;

/**
 * 个人简介
 */

public class FindIntroductionUI extends BaseUI implements FindContentDataTool.SaveJianjieCallback {

	public FindParamBean findParamBean;

	private View tv_back, tv_save;
	private TextView tv_name_title, tv_zishu;
	private EditText et_editor;
	private String jianjie;

	/**
	 * Used both for the "n/50" counter and as the threshold for the over-length toast.
	 */
	private final int MAX_ZI_LIMIT = 50;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.find_my_home_jianjie);

		getIntents();
		initViews();
		setClickListener();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Posted with a 1000 ms delay on the editor's own queue so the keyboard request runs on
		// the UI thread after the window has had time to appear.
		et_editor.postDelayed(new Runnable() {

			@Override
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) et_editor.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(et_editor, 0);
			}
		}, 1000);

	}

	private void getIntents() {
		Intent intent = getIntent();
		try {
			// A failed cast is swallowed, leaving findParamBean null; the page then opens with an
			// empty editor.
			findParamBean = (FindParamBean) intent.getSerializableExtra("findParamBean");
		} catch (Exception e) {
		}
		if (findParamBean != null) {
			DebugLog.logInfo("FindIntroductionUI content:" + findParamBean.content);
		}
	}

	private void initViews() {
		tv_back = findViewById(R.id.tv_back);
		tv_name_title = (TextView) findViewById(R.id.tv_name_title);
		tv_save = findViewById(R.id.tv_save);

		tv_zishu = (TextView) findViewById(R.id.tv_zishu);
		et_editor = (EditText) findViewById(R.id.et_editor);

		if (findParamBean != null) {
			if (StringTool.isNotNull(findParamBean.title)) {
				tv_name_title.setText(findParamBean.title);
			}
			if (StringTool.isNotNull(findParamBean.content)) {
				et_editor.setText(findParamBean.content);
				// Seeding jianjie here lets an unchanged prefilled text be saved, and the counter
				// starts at its length, e.g. "hello" shows "5/50".
				jianjie = findParamBean.content;
				tv_zishu.setText(findParamBean.content.length() + "/" + MAX_ZI_LIMIT);
			}
		}
	}

	public void saveData() {
		DebugLog.logInfo("-------- jianjie " + jianjie);
		// The answer comes back asynchronously through onSaveJianjie.
		FindContentDataTool.saveUserJianjie(context, jianjie, this);
	}

	private void setClickListener() {

		tv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Saving is refused with a toast when the text is null or empty, so the request is
				// never sent empty.
				if (StringTool.isNotNull(jianjie)) {
					saveData();
				} else {
					UiTool.DisplayToast(context, "个人简介不能为空");
				}

			}
		});
		et_editor.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// 获取该edittext输入框内容的长度
				int len = editable.length();

				// Shows the raw length, so 52 characters display "52/50" and also trigger the
				// toast below.
				tv_zishu.setText(len + "/" + MAX_ZI_LIMIT);

				// Keeps jianjie in step with the editor so save and the result extra send the
				// latest text.
				jianjie = editable.toString();

				// This check only warns; it neither trims the text nor blocks saving.
				if (len > MAX_ZI_LIMIT) {
					UiTool.DisplayToast(context, "个人简介字数最多为" + MAX_ZI_LIMIT + "个");
				}
			}
		});
	}

	@Override
	public void onSaveJianjie(BaseBean baseBean) {
		if (baseBean != null) {
			// Only respCode "0000" is treated as success; any other code shows the server's
			// message.
			if ("0000".equals(baseBean.ro.respCode)) {

				UiTool.DisplayToast(context, "保存成功");

				Intent intent = new Intent();
				intent.putExtra("introduction", jianjie);
				// -1 is Activity.RESULT_OK; the caller receives the saved text under
				// "introduction".
				context.setResult(-1, intent);
				finish();
			} else {
				CommonPopwindow.showFloatingPopWindow(context, new PopwidnowBean(baseBean.ro.respMesg));
			}

		} else {
			// A null bean is treated as a failed request and gets a generic retry message.
			CommonPopwindow.showFloatingPopWindow(context, new PopwidnowBean("保存失败，请稍候再试"));
		}
	}

}
