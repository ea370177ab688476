/*
 * Runs a prepaid phone-card recharge screen. The user picks a card type and face value from list
 * dialogs, types the card number and password, and may pick a gift coupon. On creation it requests
 * the gift list without a progress bar. Tapping the coupon field requests it again with the bar
 * and, on command 0, offers the items in a dialog. On submit, cardCharge_click reads and validates
 * the input, requires the user's name, certificate number and mobile, then posts the recharge
 * request. cardChargeHandler and chargeResult map the response code to a confirmation, a login
 * redirect or a failure dialog.
 */
package com.cysabex.widget.charge.chargetypeui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysabex.widget.charge.ChargeResources;
import com.cysabex.widget.charge.ChargeResources.LayoutIds;
import com.cysabex.widget.charge.ChargeResources.ResourceIds;
import com.cysabex.widget.charge.ChargeResources.StringIds;
import com.cysabex.widget.charge.config.ChargeConstants;
import com.cysabex.widget.charge.control.dialog.CustomDialog;
import com.cysabex.widget.charge.control.dialog.SoftInputHider;
import com.cysabex.widget.charge.datebean.GiftBean;
import com.cysabex.widget.charge.datebean.RechargeBean;
import com.cysabex.widget.charge.net.GiftHandler;
import com.cysabex.widget.charge.net.RechargeHandler;
import com.cysabex.widget.charge.pay.PayTypeUtil;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;

import java.util.Vector;

public class CardChargeUI extends BaseUI {
	/**
	 * Key into ChargeConstants.paramMap for the instruction text; bindInstruction shows the layout
	 * only when that value is non-blank.
	 */
	public static final String G_code = "106";

	private String cardNo;
	private String amount;
	private String cardPwd;
	private String type;
	private String typeName;

	private String account;
	private String youHui;
	private String giftId;

	// 充值卡类型
	private String[] cardType = { "24", "25", "26" };

	/**
	 * Filled from string resources in initView, in the same order as cardType, so one typeIndex
	 * selects both the code and its label.
	 */
	private String[] cardTypeName = new String[3];

	/**
	 * Amount lists per card type, same order as cardType; each starts with "50", which
	 * displayCardType relies on when it resets the amount.
	 */
	private String[] cardYDAmount = { "50", "10", "20", "30", "100", "300",
			"500" };

	private String[] cardLTAmount = { "50", "20", "30", "100", "300", "500" };

	private String[] cardDXAmount = { "50", "100" };

	/**
	 * Current amount list; starts as the first type's list to match the initial typeIndex of 0.
	 */
	private String[] cardSelectAmount = cardYDAmount;

	/**
	 * Gift items from the last gift response; the coupon dialog's positions index straight into
	 * this vector.
	 */
	private Vector<GiftBean.GiftItem> data;

	/**
	 * Coupon the user picked, null until one is chosen; drives giftId, the threshold check in
	 * checkInput and getYouHuiValue.
	 */
	private GiftBean.GiftItem giftItemBean;

	private GiftBean giftBean;

	private String[] giftItemList;

	private EditText cardNoTV;

	private EditText cardPwdTV;

	private TextView cardTypeTV;

	private TextView cardAmountTV;

	private TextView cardInstructionTV;

	private TextView cardYouHuiTV;

	private LinearLayout cardInstructionLayout;

	private LinearLayout charge_inner;

	private ProgressBar giftInfoProgress;

	private CustomDialog dialog;

	/**
	 * Message set by checkInput on failure and shown as a toast; it is null when checkInput showed
	 * a coupon dialog instead.
	 */
	private String strmessage;

	public static final String CardChargeInfo = "CardChargeInfo";

	/**
	 * amountIndex points into cardSelectAmount, typeIndex into cardType and cardTypeName; both are
	 * set only by the selection dialogs.
	 */
	private int amountIndex = 0;
	private int typeIndex = 0;

	private RechargeBean rechargeBean = null;
	private ImageButton title_back;
	

	@Override
	public void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(LayoutIds.card_charge);

		// Views must be looked up before the listeners are bound and before giftInfoSubmit, whose
		// handlers touch giftInfoProgress and cardYouHuiTV.
		initView();

		initBase();
		setClickListener();

		saveUserTrack();

		UiTool.setViewFocusable(cardTypeTV);
		// Silent gift request on entry: no progress bar, progflag 1.
		giftInfoSubmit(false);

		//文本中包含点击事件
		TextView serviceTV = (TextView) findViewById(ResourceIds.service_tip);
		String serviceText = serviceTV.getText().toString();
		SpannableString spannableText = SpannableString
				.valueOf(serviceTV.getText());
		// The clickable span covers the last occurrence of the phrase in the tip text.
		int start = serviceText.lastIndexOf("在线客服");
		int end = start + "在线客服".length();
		spannableText.setSpan(new ClickableSpan() {

			public void onClick(View v) {
				PayTypeUtil.openOnlineService(v.getContext());
			}
		}, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		serviceTV.setText(spannableText);
		// Without LinkMovementMethod the ClickableSpan would not receive taps.
		serviceTV.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * 初始化界面组件
	 */
	private void initView() {
		title_back = (ImageButton) findViewById(ResourceIds.title_back);
		cardNoTV = (EditText) findViewById(ResourceIds.card_no);
		cardPwdTV = (EditText) findViewById(ResourceIds.card_pwd);
		cardTypeTV = (TextView) findViewById(ResourceIds.card_type);
		cardAmountTV = (TextView) findViewById(ResourceIds.card_amount);
		cardInstructionTV = (TextView) findViewById(ResourceIds.card_instruction);
		cardYouHuiTV = (TextView) findViewById(ResourceIds.card_youhui);
		cardInstructionLayout = (LinearLayout) findViewById(ResourceIds.card_instruction_layout);
		giftInfoProgress = (ProgressBar) findViewById(ResourceIds.gift_info_progress);
		giftInfoProgress.setVisibility(View.GONE);

		charge_inner = (LinearLayout) findViewById(ResourceIds.charge_inner);
		charge_inner.setOnTouchListener(new SoftInputHider(context,
				charge_inner, true));

		cardTypeName[0] = getString(StringIds.card_type_yd);
		cardTypeName[1] = getString(StringIds.card_type_lt);
		cardTypeName[2] = getString(StringIds.card_type_dx);
		
		//返回上一个界面
		title_back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				CardChargeUI.this.context.finish();
			}
		});
		
		findViewById(ResourceIds.charge_info).setOnClickListener(
				new OnClickListener() {

					public void onClick(View v) {
						PayTypeUtil.openChargeInfo(v.getContext());
					}
				});
	}

	/**
	 * 显示充值说明
	 */
	private void bindInstruction() {
		// 充值说明
		if (ChargeConstants.paramMap != null) {
			if (ChargeConstants.paramMap.get(G_code) != null
					&& ChargeConstants.paramMap.get(G_code).trim().length() > 0) {
				cardInstructionLayout.setVisibility(View.VISIBLE);
				cardInstructionTV.setText(ChargeConstants.paramMap.get(G_code));
			} else {
				cardInstructionLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 绑定事件监听器
	 */
	private void setClickListener() {
		cardAmountTV.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				diplayCardAmount();
			}

		});

		cardTypeTV.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				displayCardType();
			}

		});

		cardYouHuiTV.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				giftInfoSubmit();
			}
		});
	}

	private void saveUserTrack() {
		// Records CardChargeInfo under the key userTrack in the private saveUserTrack preferences;
		// commit writes synchronously.
		SharedPreferences settings = getSharedPreferences("saveUserTrack",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("userTrack", CardChargeInfo);
		editor.commit();
	}

	private void giftInfoSubmit() {
		giftInfoSubmit(true);
	}

	private void giftInfoSubmit(boolean isProgressbar) {
		if (isProgressbar) {
			giftInfoProgress.setVisibility(View.VISIBLE);
		}
		// Gift config URL carries the current session id from AppData.userData.
		String url = GiftBean.getGiftConfigURL("0", "1",
				ChargeConstants.defaultFlag, 10, AppData.userData
						.getSessionId());

		GiftHandler handler = new GiftHandler();
		// progflag is 0 when the progress bar is shown and 1 for the silent request; both values
		// are passed on to NetParam.
		int progflag = isProgressbar ? 0 : 1;
		NetParam param = new NetParam(context, url, handler, giftHandler,
				progflag);
		netConnect.addNet(param);
	}

	private BaseNetHandler giftHandler = new BaseNetHandler(context) {
		@Override
		public void handleBean(int cmd, BaseBean baseBean) {
			switch (cmd) {
			// Command 0 opens the coupon list when items exist, or shows the no-gift toast for an
			// empty list; a null bean or list does nothing.
			case 0:
				// 优惠信息返回后处理
				giftBean = (GiftBean) baseBean;
				if (giftBean != null) {
					data = giftBean.getGiftItemDetail();
					if (data != null) {
						if (data.size() > 0) {
							createYouHuiListData();
						} else {
							UiTool.DisplayToast(CardChargeUI.this.getContext(),
									CardChargeUI.this.getString(StringIds.no_gift));
						}
					}
				}

				break;
			// Command 1 opens no dialog; it only labels the coupon field when the list is empty.
			case 1:
				giftBean = (GiftBean) baseBean;
				if (giftBean != null) {
					data = giftBean.getGiftItemDetail();
					if (data != null && (data.size() <= 0)) {
						cardYouHuiTV.setText("暂无充值优惠券");
					}
				}
				break;
			default:

				break;
			}
		}

		@Override
		public void handleFirst() {
			if (giftInfoProgress != null) {
				giftInfoProgress.setVisibility(View.GONE);
			}
		}
	};

	/**
	 * Builds the dialog labels from each item's info text in vector order, so the chosen position
	 * maps back to the same element of data.
	 */
	private void createYouHuiListData() {
		final int dataSize = data.size();
		giftItemList = new String[dataSize];
		for (int i = 0; i < dataSize; i++) {
			GiftBean.GiftItem date = data.elementAt(i);
			giftItemList[i] = date.getInfo();
		}

		if (giftItemList != null && giftItemList.length != 0) {
			new AlertDialog.Builder(context).setTitle(StringIds.select_gift)
					.setItems(giftItemList,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Stores the chosen item and shows its text; the coupon takes
									// effect only at submit time.
									giftItemBean = data
											.elementAt(which);
									cardYouHuiTV.setText(giftItemBean.getInfo());
								}
							}).show();
		}
	}

	public void cardTypeImg_click(View view) {
		displayCardType();
	}

	public void cardAmountImg_click(View view) {
		diplayCardAmount();
	}

	public void cardyouHui_click(View view) {
		giftInfoSubmit();
	}

	/**
	 * Validation failures show strmessage; a passing input still needs real-name data before the
	 * request is sent.
	 */
	public void cardCharge_click(View view) {
		getInput();
		if (checkInput(cardNo, amount, cardPwd)) {
			String realName = AppData.userData.getName();
			// This local cardNo holds the certificate number and shadows the field; the field
			// keeps the card number that cardChargeSubmit sends.
			String cardNo = AppData.userData.getCertNo();
			String mobileNo = AppData.userData.getMobile();

			account = AppData.userData.getAccount();
			youHui = getYouHuiValue(amount);

			// The coupon's name is sent as the gift id; an empty string means no coupon.
			giftId = (giftItemBean != null) ? giftItemBean.getName() : "";
			if (realName == null || realName.equals("") || cardNo == null
					|| cardNo.equals("") || mobileNo == null
					|| mobileNo.equals("")) {
				UiTool.DisplayToast(context, "未实名认证");
			} else {
				cardChargeSubmit();
			}
		} else {
			UiTool.DisplayToast(context, strmessage);
		}
	}

	private void cardChargeSubmit() {
		// The progress bar is hidden again in cardChargeHandler.handleFirst.
		giftInfoProgress.setVisibility(View.VISIBLE);
		// Request carries account, amount, card number, password, type code, session id and gift
		// id.
		String url = RechargeBean.getCardRechargeURL(AppData.userData
				.getAccount(), amount, cardNo, cardPwd, type, AppData.userData
				.getSessionId(), giftId);

		RechargeHandler handler = new RechargeHandler();
		NetParam param = new NetParam(context, url, handler, cardChargeHandler,
				0);
		netConnect.addNet(param);
	}

	private BaseNetHandler cardChargeHandler = new BaseNetHandler(context) {
		@Override
		public void handleBean(int cmd, BaseBean baseBean) {
			switch (cmd) {
			case 0:
				// Keeps the parsed response so chargeResult can read its code and message.
				rechargeBean = (RechargeBean) baseBean;
				chargeResult();
				break;
			default:
				break;
			}
		}

		@Override
		public void handleFirst() {
			giftInfoProgress.setVisibility(View.GONE);
		}

	};

	private void chargeResult() {
		String respCode = rechargeBean.getRespCode();
		// code0000 shows a submitted confirmation, code1111 shows the server message and goes to
		// login, and any other code opens the failure dialog.
		if (respCode.equalsIgnoreCase(ChargeConstants.code0000)) {
			showCustomDialog(0, "您的充值申请已提交！", getString(StringIds.charge_success_button));
		} else if (respCode.equalsIgnoreCase(ChargeConstants.code1111)) {
			UiTool.DisplayToast(context, rechargeBean.getRespMesg());
			ActivityTool.toLoginUi(context);
		} else {
			displayChargeResult(getString(StringIds.charge_failed), rechargeBean
					.getRespMesg());
		}
	}

	/**
	 * 显示自定义对话框
	 */
	public void showCustomDialog(int param, String title, String positiveMsg) {
		// Only title and positiveMsg reach the confirm dialog.
		CustomDialog.showConfirm(getContext(), title, positiveMsg);
	}

	/** 充值结果对话框显示 */
	private void displayChargeResult(String title, String msg) {
		// Failure dialog: cancel just dismisses; the positive button opens ChargeCenterNewuserUI
		// and finishes this screen.
		dialog = new CustomDialog(context, ChargeResources.StyleIds.custom_dialog);
		dialog.setContent(title, msg, false);
		dialog.setNegativeButton(getString(ChargeResources.StringIds.cancel),
				new View.OnClickListener() {

					public void onClick(View v) {
						dialog.dismiss();
					}
				});
		dialog.setPositiveButton(getString(ChargeResources.StringIds.to_charge_center),
				new View.OnClickListener() {

					public void onClick(View v) {
						dialog.dismiss();
						ActivityTool.forwardTarget(context,
								ChargeCenterNewuserUI.class);
						context.finish();
					}
				});
		dialog.show();
	}

	private void getInput() {
		cardNo = cardNoTV.getText().toString();
		cardPwd = cardPwdTV.getText().toString();
		// Amount and type come from the selection indexes, not from typed text, so they always
		// hold a listed value.
		amount = cardSelectAmount[amountIndex];
		type = cardType[typeIndex];
		typeName = cardTypeName[typeIndex];
	}

	/**
	 * Entries are [minimum amount, bonus] pairs, and the result is the largest bonus whose minimum
	 * the amount reaches. With entries [50,5] and [100,15], amount 100 gives 15, 50 gives 5, and
	 * 30 stays "0". Entries shorter than two fields are skipped. With no coupon the result is "0".
	 */
	private String getYouHuiValue(String amount) {
		String youHui = "0";
		if (giftItemBean != null) {
			Vector<String[]> selectGift = giftItemBean.getEntries();
			for (int i = 0; i < selectGift.size(); i++) {
				String[] info = selectGift.elementAt(i);
				if (info.length > 1) {
					String minAmount = info[0];
					if (Integer.parseInt(amount) >= Integer.parseInt(minAmount)
							&& (Integer.parseInt(youHui) < Integer
									.parseInt(info[1]))) {
						youHui = info[1];
					}
				}
			}
		}
		return youHui;
	}

	/**
	 * Checks in order: card number, password, amount present, amount all digits, then the coupon
	 * threshold. The first failure sets strmessage, moves focus where it applies, and returns
	 * false.
	 */
	private boolean checkInput(String cardNo, String amount, String cardPwd) {
		boolean ischeck = false;

		if (cardNo == null || "".equals(cardNo.trim())) {
			strmessage = getString(StringIds.card_no_empty);
			cardNoTV.requestFocus();
			return ischeck;
		} else if (cardPwd == null || "".equals(cardPwd.trim())) {
			strmessage = getString(StringIds.card_pwd_empty);
			cardPwdTV.requestFocus();
			return ischeck;
		} else if (amount == null || "".equals(amount.trim())) {
			strmessage = getString(StringIds.amount_empty);
			return ischeck;
		} else if (!(StringTool.matchingText("^\\d{1,}$", amount.trim()))) {
			strmessage = getString(StringIds.amount_invalid);
			return ischeck;
		} else if (giftItemBean != null
				&& StringTool.isNotNull(giftItemBean.getName())) {
			// 充值金额不够
			int chargeAmount;
			try {
				// All-digit text can still overflow int, for example "99999999999", and is then
				// reported as an invalid amount.
				chargeAmount = Integer.parseInt(amount);
			} catch (Exception e) {
				strmessage = getString(StringIds.amount_invalid);
				return ischeck;
			}
			// Only the coupon's first entry sets the minimum. With entry [100,10] and amount 50
			// the check fails and a dialog shows the minimum in place of a toast.
			String[] item = giftItemBean.getEntries().get(0);
			try {
				ischeck = (chargeAmount >= Integer.parseInt(item[0]));
				if (ischeck == false) {
					strmessage = null;
					CustomDialog.showMessage(context, String.format(
							"您选择了充%s送%s的优惠券，最少需充值%s元",
							item[0], item[1], item[0]));
				}
			} catch (Exception e) {
				// A malformed or non-numeric entry lets the input pass instead of blocking it.
				ischeck = true;
			}
			return ischeck;
		} else {
			return true;
		}
	}

	public void displayCardType() {
		new AlertDialog.Builder(context).setTitle(StringIds.select_card_type).setItems(
				cardTypeName, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						typeIndex = which;
						cardTypeTV.setText(cardTypeName[which]);
						// Switching type swaps in that operator's amount list; a position outside
						// 0 to 2 would leave the previous list.
						switch (typeIndex) {
						case 0:
							cardSelectAmount = cardYDAmount;
							break;
						case 1:
							cardSelectAmount = cardLTAmount;
							break;
						case 2:
							cardSelectAmount = cardDXAmount;
							break;
						}
						// Resets to the first amount; every list starts with "50", so the label
						// and amountIndex 0 agree.
						cardAmountTV.setText("50");
						amountIndex = 0;
					}
				}).show();
	}

	public void diplayCardAmount() {
		// Offers the list for the currently selected type, so the amount must be picked after the
		// type.
		new AlertDialog.Builder(context).setTitle(StringIds.select_card_amount).setItems(
				cardSelectAmount, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						amountIndex = which;
						cardAmountTV.setText(cardSelectAmount[which]);
					}
				}).show();
	}
}
