/*
 * Lets the user edit the fields of a ZhuihaoYlParam in a dialog while working on a copy, so the
 * caller's object is left untouched if the dialog is cancelled. The three-argument constructor
 * makes the copy, and bindView must then be called to inflate the layout, fill the fields through
 * setShow and attach listeners through setOnClick. Text watchers and the plus and minus buttons
 * keep startBei, zhuiCount and ylPreTerm in range as the user types, clamping them to maxBei and
 * maxZhui. On confirm, checkInput validates the fields, setYlParamByEdit reads them back, and the
 * copy goes to OnZhuihaoModify.onModifyed before the dialog closes.
 */
package com.cysabex.widget.betconfirm.ui.extra;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betconfirm.domain.bean.ZhuihaoYlParam;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

/** 追号 修改追号 弹出界面 */

public class ZhuihaoModifyPop extends Dialog{
	
	private LinearLayout view;
	private LinearLayout viewYlType;
	private Context context;
	/**
	 * Working copy edited by every listener and handed to the callback on confirm; only the
	 * three-argument constructor creates it, and setShow reads it.
	 */
	public ZhuihaoYlParam ylParamTemp;
	/**
	 * Three option views whose array index is the value stored in ylParamTemp.ylType.
	 */
	public TextView[] tvYlTypes;
	public TextView tvJianZhui;
	public TextView tvJiaZhui;
	public TextView tvJianBei;
	public TextView tvJiaBei;
	public EditText editBei;
	public EditText editZhui;
	public EditText editYlRate;
	public EditText editYlMoney;
	public EditText editYlBegin;
	public EditText editYlEnd;
	public EditText editYlPreTerm;
	public TextView tvTing;
	public OnZhuihaoModify onZhuihaoModify;
	
	public ZhuihaoModifyPop(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
	}
	
	public ZhuihaoModifyPop(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}
	
	public ZhuihaoModifyPop(Context context) {
		super(context);
		this.context = context;
	}
	
	/**
	 * Copies ylParam field by field into a new object, so edits made in the dialog reach the
	 * caller only through onModifyed.
	 */
	public ZhuihaoModifyPop(Context context, ZhuihaoYlParam ylParam, OnZhuihaoModify onZhuihaoModify) {
		super(context, R.style.betcfm_zhuihao_dialog);
		this.context = context;
		this.onZhuihaoModify = onZhuihaoModify;
		ylParamTemp = new ZhuihaoYlParam();
		setYlParam(ylParam, ylParamTemp);
		this.setCanceledOnTouchOutside(true);
		this.setCancelable(true);
	}
	
	/**
	 * Views must be looked up before setShow and setOnClick run, because both dereference these
	 * fields.
	 */
	public void bindView() {
		view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.betcfm_zhuihao_modify, null);
		// Sets the body to 90% of the configured screen width; for example, 1080 gives 972.
		UiTool.setViewWidth(view.findViewById(R.id.viewBody), (int)(AcpConfig.S_scrWidth*0.9));
		this.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		
		viewYlType = (LinearLayout) view.findViewById(R.id.viewYlType);
		tvTing = (TextView) view.findViewById(R.id.tvTing);
		tvJianZhui = (TextView) view.findViewById(R.id.tvJianZhui);
		tvJiaZhui = (TextView) view.findViewById(R.id.tvJiaZhui);
		tvJianBei = (TextView) view.findViewById(R.id.tvJianBei);
		tvJiaBei = (TextView) view.findViewById(R.id.tvJiaBei);
		
		editBei = (EditText) view.findViewById(R.id.editBei);
		editZhui = (EditText) view.findViewById(R.id.editZhui);
		editYlRate = (EditText) view.findViewById(R.id.editYlRate);
		editYlMoney = (EditText) view.findViewById(R.id.editYlMoney);
		editYlBegin = (EditText) view.findViewById(R.id.editYlBegin);
		editYlEnd = (EditText) view.findViewById(R.id.editYlEnd);
		editYlPreTerm = (EditText) view.findViewById(R.id.editYlPreTerm);
		tvYlTypes = new TextView[3];
		tvYlTypes[0] = (TextView) view.findViewById(R.id.tvYlType0);
		tvYlTypes[1] = (TextView) view.findViewById(R.id.tvYlType1);
		tvYlTypes[2] = (TextView) view.findViewById(R.id.tvYlType2);
		
		setShow();
		setOnClick();
		UiTool.setViewFocusable(view);
	}
	
	public void setShow() {
		editZhui.setText(ylParamTemp.zhuiCount + "");
		editBei.setText(ylParamTemp.startBei + "");
		// A ting value of "-9" shows the second check drawable, and any other value shows the
		// first; tvTing's click handler toggles between "-9" and "0".
		if (ylParamTemp.ting.equals("-9")) {
			tvTing.setBackgroundResource(R.drawable.betgpc_n_cfm_check2);
		} else {
			tvTing.setBackgroundResource(R.drawable.betgpc_n_cfm_check1);
		}
		editYlRate.setText(ylParamTemp.ylRate +"");
		editYlMoney.setText(ylParamTemp.ylMoney +"");
		editYlBegin.setText(ylParamTemp.ylBegin +"");
		editYlEnd.setText(ylParamTemp.ylEnd +"");
		editYlPreTerm.setText(ylParamTemp.ylPreTerm +"");
		setYlTypeShow();
	}
	
	public void setOnClick() {
		TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
		tvCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ZhuihaoModifyPop.this.dismiss();
			}
		});
		TextView tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
		tvConfirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (!checkInput()) {
					return;
				}
				setYlParamByEdit();
				onZhuihaoModify.onModifyed(ylParamTemp);
				ZhuihaoModifyPop.this.dismiss();
			}
		});
		// Keeps startBei in the range 1 to maxBei as the user types. Empty text or 0 becomes 1.
		// With maxBei 100, typing 150 stores 100, rewrites the text and shows a toast; the rewrite
		// fires this watcher again, which then finds no excess and stops. Text that cannot be
		// parsed is ignored, so startBei keeps its last value.
		editBei.addTextChangedListener(new TextWatcherImpl() {
			public void afterTextChanged(Editable s) {
				try {
					String inputNum = s.toString().trim();
					if (!StringTool.isNotNull(inputNum)) {
						inputNum = "1";
					}
					if (Integer.valueOf(inputNum) == 0) {
						inputNum = "1";
					}
					ylParamTemp.startBei = Integer.parseInt(inputNum);
					if (ylParamTemp.startBei > ylParamTemp.maxBei) {
						ylParamTemp.startBei = ylParamTemp.maxBei;
						editBei.setText(ylParamTemp.startBei+"");
						UiTool.DisplayToast(context, "单期最大倍数为"+ylParamTemp.maxBei+"倍");
					}
				} catch (Exception e) {
				}
			}
		});
		editZhui.addTextChangedListener(new TextWatcherImpl() {
			public void afterTextChanged(Editable s) {
				try {
					String inputNum = s.toString().trim();
					// Empty text becomes "0", which the next check turns into "1", so an empty
					// field stores a zhuiCount of 1.
					if (!StringTool.isNotNull(inputNum)) {
						inputNum = "0";
					}
					if (Integer.valueOf(inputNum) == 0) {
						inputNum = "1";
					}
					ylParamTemp.zhuiCount = Integer.parseInt(inputNum);
					if (ylParamTemp.zhuiCount > ylParamTemp.maxZhui) {
						ylParamTemp.zhuiCount = ylParamTemp.maxZhui;
						editZhui.setText(ylParamTemp.zhuiCount+"");
						UiTool.DisplayToast(context, "最多追号"+ylParamTemp.maxZhui+"期");
					}
				} catch (Exception e) {
				}
			}
		});
		// Decrements the count but never goes below 1. Unparseable text is treated as maxZhui + 1,
		// so with maxZhui 10 the text "abc" becomes 11 and is shown as 10. Setting the text also
		// runs the editZhui watcher.
		tvJianZhui.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String inputNum = editZhui.getText().toString();
				if (!StringTool.isNotNull(inputNum)) {
					inputNum = "1";
				}
				try {
					ylParamTemp.zhuiCount = Integer.parseInt(inputNum);
				} catch (NumberFormatException e) {
					ylParamTemp.zhuiCount = ylParamTemp.maxZhui + 1;
				}
				if (ylParamTemp.zhuiCount <= 1) {
					ylParamTemp.zhuiCount = 1;
					editZhui.setText(ylParamTemp.zhuiCount+"");
				} else {
					editZhui.setText(--ylParamTemp.zhuiCount+"");
				}
			}
		});
		// Increments the count up to maxZhui and shows a toast once the limit is reached.
		// Unparseable text is treated as maxZhui, so it is pinned at the limit.
		tvJiaZhui.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String inputNum = editZhui.getText().toString();
				if (!StringTool.isNotNull(inputNum)) {
					inputNum = "1";
				}
				try {
					ylParamTemp.zhuiCount = Integer.parseInt(inputNum);
				} catch (NumberFormatException e) {
					ylParamTemp.zhuiCount = ylParamTemp.maxZhui;
				}
				if (ylParamTemp.zhuiCount >= ylParamTemp.maxZhui) {
					ylParamTemp.zhuiCount = ylParamTemp.maxZhui;
					editZhui.setText(ylParamTemp.zhuiCount+"");
					UiTool.DisplayToast(context, "最多追号"+ylParamTemp.maxZhui+"期");
				} else {
					editZhui.setText(++ylParamTemp.zhuiCount+"");
				}
			}
		});
		// Empty text is read as 0 and pinned to 1. Unparseable text is treated as maxBei + 1 and
		// is shown as maxBei after the decrement.
		tvJianBei.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String inputNum = editBei.getText().toString();
				if (!StringTool.isNotNull(inputNum)) {
					inputNum = "0";
				}
				try {
					ylParamTemp.startBei = Integer.parseInt(inputNum);
				} catch (NumberFormatException e) {
					ylParamTemp.startBei = ylParamTemp.maxBei + 1;
				}
				if (ylParamTemp.startBei <= 1) {
					ylParamTemp.startBei = 1;
					editBei.setText(ylParamTemp.startBei+"");
				} else {
					editBei.setText(--ylParamTemp.startBei+"");
				}
			}
		});
		// Empty text is read as 0, so one tap shows 1 as long as maxBei is above 0.
		tvJiaBei.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String inputNum = editBei.getText().toString();
				if (!StringTool.isNotNull(inputNum)) {
					inputNum = "0";
				}
				try {
					ylParamTemp.startBei = Integer.parseInt(inputNum);
				} catch (NumberFormatException e) {
					ylParamTemp.startBei = ylParamTemp.maxBei;
				}
				if (ylParamTemp.startBei >= ylParamTemp.maxBei) {
					ylParamTemp.startBei = ylParamTemp.maxBei;
					editBei.setText(ylParamTemp.startBei+"");
					UiTool.DisplayToast(context, "单期最大倍数为"+ylParamTemp.maxBei+"倍");
				} else {
					editBei.setText(++ylParamTemp.startBei+"");
				}
			}
		});
		tvTing.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (ylParamTemp.ting.equals("-9")) {
					ylParamTemp.ting = "0";
					tvTing.setBackgroundResource(R.drawable.betgpc_n_cfm_check1);
				} else {
					ylParamTemp.ting = "-9";
					tvTing.setBackgroundResource(R.drawable.betgpc_n_cfm_check2);
				}
			}
		});
		// Keeps ylPreTerm below the current zhuiCount, which the editZhui watcher keeps up to
		// date. With zhuiCount 10, typing 12 stores and shows 9. With zhuiCount 1, any value is
		// forced to 1. When zhuiCount is below 1, no cap is applied.
		editYlPreTerm.addTextChangedListener(new TextWatcherImpl() {
			public void afterTextChanged(Editable s) {
				try {
					String inputNum = s.toString().trim();
					if (!StringTool.isNotNull(inputNum)) {
						inputNum = "1";
					}
					if (Integer.valueOf(inputNum) == 0) {
						inputNum = "1";
					}
					ylParamTemp.ylPreTerm = Integer.parseInt(inputNum);
					
					if (ylParamTemp.zhuiCount == 1) {
						if (ylParamTemp.ylPreTerm != 1) {
							ylParamTemp.ylPreTerm = 1;
							editYlPreTerm.setText(ylParamTemp.ylPreTerm+"");
						}
					} else if (ylParamTemp.zhuiCount > 1) {
						if (ylParamTemp.ylPreTerm >= ylParamTemp.zhuiCount) {
							ylParamTemp.ylPreTerm = ylParamTemp.zhuiCount - 1;
							editYlPreTerm.setText(ylParamTemp.ylPreTerm+"");
						}
					}
				} catch (Exception e) {
				}
			}
		});
		setYlTypeOnClick();
	}
	
	public void setYlTypeOnClick() {
		for (int i = 0, imax = 3; i < imax; i++) {
			// Each listener needs its own final copy of the loop index so that it stores the index
			// of the option that was tapped.
			final int j = i;
			tvYlTypes[i].setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ylParamTemp.ylType = j;
					setYlTypeShow();
				}
			});
		}
	}
	
	/**
	 * When isShowYl is false, the options and every related input are disabled and their text is
	 * greyed. Otherwise only the option backgrounds change, highlighting the one that matches
	 * ylType.
	 */
	public void setYlTypeShow() {
		if (!ylParamTemp.isShowYl) {
			for (int i = 0, imax = 3; i < imax; i++) {
				tvYlTypes[i].setEnabled(false);
				tvYlTypes[i].setBackgroundResource(R.drawable.betcfm_radio3);
			}
			changeAllTxtColor(viewYlType);
			editYlRate.setEnabled(false);
			editYlMoney.setEnabled(false);
			editYlBegin.setEnabled(false);
			editYlEnd.setEnabled(false);
			editYlPreTerm.setEnabled(false);
		} else {
			for (int i = 0, imax = 3; i < imax; i++) {
				if (ylParamTemp.ylType == i) {
					tvYlTypes[i].setBackgroundResource(R.drawable.betcfm_radio2);
				} else {
					tvYlTypes[i].setBackgroundResource(R.drawable.betcfm_radio1);
				}
			}
		}
	}
	
	/**
	 * Walks the view tree depth-first, recursing into nested groups and recolouring every
	 * TextView, including EditText subclasses.
	 */
	public void changeAllTxtColor(ViewGroup viewGroup) {
		int count = viewGroup.getChildCount();
		int colorId = R.color.betjc_weibohui;
		for (int i = 0; i < count; i++) {
			if (viewGroup.getChildAt(i) instanceof ViewGroup) {
				changeAllTxtColor((ViewGroup)(viewGroup.getChildAt(i)));
			} else if(viewGroup.getChildAt(i) instanceof TextView){
				UiTool.changeTxtColor((TextView)(viewGroup.getChildAt(i)), colorId, context);
			}
		}
	}
	
	/**
	 * Runs every applicable check instead of stopping at the first failure, so each bad field
	 * shows its own toast. The related fields are checked only when isShowYl is true, and only
	 * those that belong to the selected ylType.
	 */
	public boolean checkInput() {
		boolean isOk = true;
		if (!checkEditText(editBei, "起始倍数")) {
			isOk = false;
		}
		if (!checkEditText(editZhui, "连续追号")) {
			isOk = false;
		}
		if (ylParamTemp.isShowYl) {
			if (ylParamTemp.ylType == 0) {
				if (!checkEditText(editYlRate, "盈利率")) {
					isOk = false;
				}
			} else if (ylParamTemp.ylType == 1) {
				if (!checkEditText(editYlPreTerm, "盈利期数")) {
					isOk = false;
				}
				if (!checkEditText(editYlBegin, "盈利率")) {
					isOk = false;
				}
				if (!checkEditText(editYlEnd, "盈利率")) {
					isOk = false;
				}
			} else if (ylParamTemp.ylType == 2) {
				if (!checkEditText(editYlMoney, "盈利金额")) {
					isOk = false;
				}
			}
		}
		return isOk;
	}
	
	public boolean checkEditText(EditText edit, String msg) {
		boolean isOk = true;
		String input = edit.getText().toString().trim();
		// An empty field passes here; a numeric value of 0 or less, or one that cannot be parsed, fails.
		try {
			if (StringTool.isNotNull(input) && Integer.parseInt(input) <= 0) {
				// The toast text is the field label passed as msg followed by a fixed suffix.
				UiTool.DisplayToast(context, msg+"不能小于1");
				isOk = false;
			}
		} catch (NumberFormatException e) {
			UiTool.DisplayToast(context, msg+"输入有误");
			isOk = false;
		}
		return isOk;
	}
	
	/**
	 * Returns 1 for empty text, text that cannot be parsed, or any value below 1; for example, "",
	 * "x", "0" and "-5" all give 1.
	 */
	public int getValueByEditText(EditText edit) {
		String input = edit.getText().toString().trim();
		int value = 1;
		if (StringTool.isNotNull(input)) {
			try{
				value = Integer.valueOf(input.trim());
				if (value < 1) {
					value = 1;
				}
			} catch(Exception e) {
			}
		}
		return value;
	}
	
	/**
	 * Copies fourteen fields one by one. The maxBei and maxZhui limits used by the listeners come
	 * from this copy.
	 */
	public void setYlParam(ZhuihaoYlParam src, ZhuihaoYlParam obj) {
		obj.isShowYl = src.isShowYl;
		obj.ylType = src.ylType;
		obj.ylRate = src.ylRate;
		obj.ylMoney = src.ylMoney;
		obj.ylPreTerm = src.ylPreTerm;
		obj.ylBegin = src.ylBegin;
		obj.ylEnd = src.ylEnd;
		obj.startBei = src.startBei;
		obj.zhuiCount = src.zhuiCount;
		obj.ting = src.ting;
		obj.maxBei = src.maxBei;
		obj.maxZhui = src.maxZhui;
		obj.money = src.money;
		obj.minPrize = src.minPrize;
	}
	
	/**
	 * Re-reads all seven numeric fields from their text, including fields that belong to an
	 * unselected ylType or that are disabled. Any value that is empty or below 1 is stored as 1.
	 * ylType and ting are not read here because their click handlers already keep ylParamTemp up
	 * to date.
	 */
	public void setYlParamByEdit() {
		ylParamTemp.zhuiCount = getValueByEditText(editZhui);
		ylParamTemp.startBei = getValueByEditText(editBei);
		ylParamTemp.ylRate = getValueByEditText(editYlRate);
		ylParamTemp.ylPreTerm = getValueByEditText(editYlPreTerm);
		ylParamTemp.ylBegin = getValueByEditText(editYlBegin);
		ylParamTemp.ylEnd = getValueByEditText(editYlEnd);
		ylParamTemp.ylMoney = getValueByEditText(editYlMoney);
	}
	
	/**
	 * Receives the dialog's own working copy, the same object held in ylParamTemp, when the user
	 * confirms.
	 */
	public interface OnZhuihaoModify{
		public abstract void onModifyed(ZhuihaoYlParam ylParam);
	}
}
