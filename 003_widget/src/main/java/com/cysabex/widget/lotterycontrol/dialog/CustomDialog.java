/*
 * Builds the app's modal dialogs. Each bind method inflates one layout into the shared view field,
 * fills its texts, sizes its inner box from the AcpConfig screen dimensions and attaches it as
 * dialog content. The static Display helpers construct, bind, show and wire buttons in one call.
 * setLeftButton, setRightButton, setConfirmClickLis and getInput look up ids inside view, so a
 * bind method whose layout holds those ids must run first. The image dialog takes its picture,
 * link and type from a DialogBean and reports clicks through StatisticalTool.
 */
package com.cysabex.widget.lotterycontrol.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.scorelive.R;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StatisticalTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

/**
 * 自定义对话框
 * 
 */
public class CustomDialog extends Dialog {
	/**
	 * Used to inflate layouts and passed to the web page and statistics calls made from click
	 * handlers.
	 */
	private Context context;
	public TextView btnright;
	/**
	 * Root of the most recently bound layout. It is null until a bind method runs, and each later
	 * bind replaces it rather than clearing it.
	 */
	private LinearLayout view;

	/**
	 * Keeps the platform default theme; cancelable and cancelListener go straight to Dialog.
	 */
	public CustomDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
	}

	/**
	 * Uses the caller's theme and leaves cancel behaviour at the Dialog defaults; bindImgView
	 * adjusts them afterwards.
	 */
	public CustomDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	/**
	 * Neither the back key nor a touch outside closes this dialog, so the layout's own buttons
	 * must call dismiss.
	 */
	public CustomDialog(Context context) {
		super(context, R.style.control_custom_dialog);
		this.setCanceledOnTouchOutside(false);
		this.setCancelable(false);
		this.context = context;
	}

	/**
	 * themeType is never read. Passing any string only selects the second style, with the same
	 * non-cancelable setup as the one-argument constructor.
	 */
	public CustomDialog(Context context, String themeType) {
		super(context, R.style.control_custom_dialog2);
		this.setCanceledOnTouchOutside(false);
		this.setCancelable(false);
		this.context = context;
	}

	/**
	 * @Description: 绑定冻结资金界面
	 */
	public void bindDongjie() {
		// The four balance rows read AppData.userData, which must be filled before this runs; each
		// amount goes through StringTool.formatNumber with the pattern 0.00 and gets the yuan
		// suffix.
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_customdialog_dongjie, null);
		((TextView) view.findViewById(R.id.dialogTitle)).setText("资金详情");
		
		String info = "注：当您进行购彩或提现后，我们不会直接从您账户扣除此部分的金额，"+
		"而是先冻结，直到成功打印彩票或成功提现后才扣除。如果出票失败"+
		"或提现失败，冻结的资金将返还到您的账户上。当进度+保底>=90%的合买方案出票后，"+
		"如方案未满员（不含保底的进度<100%），仍然可以正常跟单，但跟单和保底资金处于"+
		"冻结状态，当方案满员或截止时资金将自动转为已支付状态。";
		((TextView) view.findViewById(R.id.dialogMsg)).setText(info);
		((TextView) view.findViewById(R.id.tvUserMoney)).setText(StringTool
				.formatNumber("0.00", AppData.userData.sinaPayBalance) + " 元");
		((TextView) view.findViewById(R.id.tvUserMoneyDj)).setText(StringTool
				.formatNumber("0.00", AppData.userData.freezeSinaPayBalance)
				+ " 元");
		((TextView) view.findViewById(R.id.tvUserCaijing)).setText(StringTool
				.formatNumber("0.00", AppData.userData.giftBalance) + " 元");
		((TextView) view.findViewById(R.id.tvUserCaijingDj))
				.setText(StringTool.formatNumber("0.00",
						AppData.userData.freezeGiftBalance) + " 元");
		// The close view is the only control wired here, and it just dismisses.
		TextView closebtn = (TextView) view.findViewById(R.id.dialogclose);
		closebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// The inner box fills the width and wraps its height, unlike most bind methods here, which
		// set the width to 90% of the screen.
		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
		// addContentView adds to the dialog content rather than replacing it, so binding twice on
		// one instance stacks both layouts while view points only to the second.
		this.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * 无标题对话框显示
	 * 
	 * @param con
	 */
	public static void Displaydialog(Context context, String con) {
		// Any exception while building or showing is swallowed, so the caller gets neither a
		// dialog nor an error.
		try {
			final CustomDialog dialog = new CustomDialog(context);
			dialog.bindNoTitleLayout(con);
			dialog.show();
			// Wired after show, which works because bindNoTitleLayout has already set view. The
			// only button closes the dialog.
			dialog.setLeftButton("确   定", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * 带标题的对话框
	 * 
	 * @param context
	 * @param title
	 * @param con
	 */
	@SuppressLint("InlinedApi")
	public static void Displaytitledialog(Context context, String title,
			String con) {
		final CustomDialog dialog = new CustomDialog(context);
		// true hides the left button, leaving a single right button that only dismisses.
		dialog.bindLayout(title, con, true);
		dialog.show();
		dialog.setRightButton("确   定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * 带标题的对话框(可以调整高度)
	 * 
	 * @param context
	 * @param title
	 * @param con
	 */
	@SuppressLint("InlinedApi")
	public static void DisplayTitleDialog(Context context, String title,
			String con, int height) {
		final CustomDialog dialog = new CustomDialog(context);
		// height is the message height in pixels; 0 or less keeps the layout's own height.
		dialog.bindLayoutByHeight(title, con, height);
		dialog.show();
		dialog.setRightButton("确   定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * 带标题的对话框
	 * 
	 * @param context
	 * @param title
	 * @param con
	 */
	@SuppressLint("InlinedApi")
	public static CustomDialog Displaytitledialog(Context context,
			String title, String con, String leftStr, String rightStr,
			View.OnClickListener onclick) {
		final CustomDialog dialog = new CustomDialog(context);
		dialog.bindLayout(title, con);
		dialog.show();
		// The left button always just dismisses.
		dialog.setLeftButton(leftStr, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// The caller's listener gets no automatic dismiss. Returning the dialog lets that listener
		// close it.
		dialog.setRightButton(rightStr, onclick);
		return dialog;
	}

	/**
	 * 图片弹窗（点击图片跳转，带关闭按钮）
	 */
	public static CustomDialog DisplayImgDialog(Context context,
			DialogBean dialogBean) {
		// Image style; the cancel rules are set inside bindImgView.
		@SuppressWarnings("deprecation")
		final CustomDialog dialog = new CustomDialog(context,
				R.style.control_custom_img_dialog);
		dialog.bindImgView(dialogBean);
		Window win = dialog.getWindow();
		WindowManager.LayoutParams params = win.getAttributes();
		// Centres the window before show so the image box appears in the middle of the screen.
		params.gravity = Gravity.CENTER;
		win.setAttributes(params);
		dialog.show();
		return dialog;
	}

	/**
	 * Applies one flag to both back-key and outside-touch cancelling.
	 */
	public void setCancel(boolean isCancel) {
		this.setCanceledOnTouchOutside(isCancel);
		this.setCancelable(isCancel);
	}

	/**
	 * 绑定弹窗界面
	 */
	@SuppressLint({ "NewApi", "InlinedApi" })
	public void bindImgView(final DialogBean dialogBean) {
		// Order matters: setCancel(true) enables both kinds of cancel, then the next line turns
		// outside touch back off, leaving only the back key.
		this.setCancel(true);
		this.setCanceledOnTouchOutside(false);
		View view = LayoutInflater.from(context).inflate(
				R.layout.control_dialog_img, null);
		View.OnClickListener onClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A url that StringTool.isNotNull accepts opens the web page with the trimmed url
				// and the type. The dialog closes either way.
				if (StringTool.isNotNull(dialogBean.url)) {
					Intent intent = new Intent();
					intent.putExtra("url", dialogBean.url.trim());
					intent.putExtra("type", dialogBean.type);
					ActivityTool.toWebviewUI(context, null, new String[][] {
							{ "url", dialogBean.url.trim() },
							{ "type", dialogBean.type } });
					// 数据统计
					if ("huodong".equals(dialogBean.type)) {
						// An image click is reported with true for the two promotional types, with
						// txtConfirm as the label; other types send nothing.
						StatisticalTool.sendstatisticalinfo(context,
								"Aaicaipopupwap001", "1066",
								dialogBean.txtConfirm, true);
					} else if ("newUserHd".equals(dialogBean.type)) {
						StatisticalTool.sendstatisticalinfo(context,
								"Aaicaipopupwap001", "1064",
								dialogBean.txtConfirm, true);
					}
				}
				dismiss();
			}
		};
		TextView tvImg = (TextView) view.findViewById(R.id.tvImg);
		tvImg.setOnClickListener(onClick);
		// The picture is the view's background, so it is stretched to the box size computed below.
		tvImg.setBackgroundDrawable(new BitmapDrawable(dialogBean.bitmap));
		TextView tvClose = (TextView) view.findViewById(R.id.tvClose);
		tvClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing reports the same event codes as the image click but with false, so the
				// two outcomes can be told apart.
				if ("huodong".equals(dialogBean.type)) {
					StatisticalTool.sendstatisticalinfo(context,
							"Aaicaipopupwap001", "1066", dialogBean.txtConfirm,
							false);
				} else if ("newUserHd".equals(dialogBean.type)) {
					StatisticalTool.sendstatisticalinfo(context,
							"Aaicaipopupwap001", "1064", dialogBean.txtConfirm,
							false);
				}
				dismiss();
			}
		});
		int width = 0, height = 0;
		// 控件图片宽为屏宽89%
		width = (int) (AcpConfig.S_scrWidth * 0.89);
		height = (int) (AcpConfig.S_scrWidth * 0.89 * 1.14);
		this.addContentView(view, new ViewGroup.LayoutParams(width, height));
	}

	/**
	 * 绑定密码解锁界面
	 * 
	 * @param strTitle
	 * @param strHint
	 */
	public void bindLockPatternLayout(String strTitle, String strHint) {
		// Input dialog: the hint goes on etInput, whose text getInput later returns.
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_customdialog4, null);
		((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
		((EditText) view.findViewById(R.id.etInput)).setHint(strHint);
		// The width is 90% of AcpConfig.S_scrWidth, e.g. 648 px on a 720 px screen; the same rule
		// sizes most layouts below.
		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams((int) (AcpConfig.S_scrWidth * 0.9),
						LinearLayout.LayoutParams.WRAP_CONTENT));
		this.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public EditText yzpwd;

	/**
	 * Reads etInput inside the current view and trims surrounding whitespace.
	 * bindLockPatternLayout's layout is the one here that fills etInput.
	 */
	public String getInput() {
		return ((EditText) view.findViewById(R.id.etInput)).getText()
				.toString().trim();
	}

	/**
	 * 绑定界面
	 * 
	 * @param strTitle
	 * @param strMsg
	 */
	public void bindLayout(String strTitle, String strMsg) {
		// Two-button message layout; the buttons are wired afterwards with setLeftButton and
		// setRightButton.
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_customdialog, null);
		((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
		((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams((int) (AcpConfig.S_scrWidth * 0.9),
						LinearLayout.LayoutParams.WRAP_CONTENT));
		this.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}
	
	/**
	 * Same as bindLayout(String, String), except that widthPx sets the width in raw pixels instead
	 * of 90% of the screen.
	 */
	public void bindLayoutByWidth(String strTitle, String strMsg, int widthPx) {
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_customdialog, null);
		((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
		((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams(widthPx, LinearLayout.LayoutParams.WRAP_CONTENT));
		this.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}
	
	/**
	 * 绑定版本更新界面
	 * 
	 * @param strTitle
	 * @param strMsg
	 */
	public void bindLayoutUpdate(String strTitle, String strMsg) {
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_customdialog, null);
		((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
		((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
		// Fixes the message area at 170 dp, converted to pixels by UiTool, so the dialog height
		// does not grow with the message length.
		UiTool.setViewHeight(view.findViewById(R.id.dialogMsg), UiTool.dpToPx(170));
		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams((int) (AcpConfig.S_scrWidth * 0.9),
						LinearLayout.LayoutParams.WRAP_CONTENT));
		this.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * 绑定界面
	 * 
	 * @param strMsg
	 */
	public void bindJjcConLayout(CharSequence strMsg) {
		// Title-less layout whose message can be a styled CharSequence. ScrollingMovementMethod
		// lets text longer than the box scroll inside the TextView.
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_customdialog5, null);
		((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
		((TextView) view.findViewById(R.id.dialogMsg))
				.setMovementMethod(ScrollingMovementMethod.getInstance());
		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams((int) (AcpConfig.S_scrWidth * 0.9),
						LinearLayout.LayoutParams.WRAP_CONTENT));
		this.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Needs a bound layout containing diaBtnLeft; the listener replaces any earlier one on that
	 * button.
	 */
	public void setLeftButton(String strLeft,
			View.OnClickListener onClickListener) {
		view.findViewById(R.id.diaBtnLeft).setOnClickListener(onClickListener);
		((TextView) view.findViewById(R.id.diaBtnLeft)).setText(strLeft);
	}

	/**
	 * Needs a bound layout containing diaBtnRight; the listener replaces any earlier one, and
	 * nothing here dismisses on its behalf.
	 */
	public void setRightButton(String strRight,
			View.OnClickListener onClickListener) {
		view.findViewById(R.id.diaBtnRight)
				.setOnClickListener(onClickListener);
		((TextView) view.findViewById(R.id.diaBtnRight)).setText(strRight);
	}

	/**
	 * 
	 * @Description: 绑定界面2（单按钮样式）
	 * @param strTitle
	 * @param strMsg
	 * @param strBtn
	 */
	public void bindLayout2(String strTitle, String strMsg, String strBtn) {
		// Single-button layout; its dialogBtn gets a listener only through setConfirmClickLis.
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_customdialog2, null);
		((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
		((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
		((TextView) view.findViewById(R.id.dialogBtn)).setText(strBtn);
		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams((int) (AcpConfig.S_scrWidth * 0.9),
						LinearLayout.LayoutParams.WRAP_CONTENT));
		this.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * 
	 * @Description: 绑定分享提示界面（单按钮样式，隐藏标题）
	 * @param strTitle
	 * @param strMsg
	 * @param strBtn
	 */
	public void bindLayoutShare(String strTitle, String strMsg, String strBtn) {
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_customdialog2, null);
		((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
		// The title text is still set but is hidden together with the divider below it.
		view.findViewById(R.id.dialogTitle).setVisibility(View.GONE);
		view.findViewById(R.id.listline).setVisibility(View.GONE);
		TextView msg = (TextView) view.findViewById(R.id.dialogMsg);
		msg.setText(strMsg);
		// setTextSize with a plain float is in sp, so the message shows at 16 sp, centred.
		msg.setTextSize(16);
		msg.setGravity(Gravity.CENTER);
		TextView btn = (TextView) view.findViewById(R.id.dialogBtn);
		btn.setText(strBtn);
		// The button is recoloured with the orange text colour resource as its background.
		btn.setBackgroundResource(R.color.control_orange_text);
		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams((int) (AcpConfig.S_scrWidth * 0.9),
						LinearLayout.LayoutParams.WRAP_CONTENT));
		this.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Works after bindLayout2 or bindLayoutShare, the bind methods here that set up dialogBtn.
	 */
	public void setConfirmClickLis(View.OnClickListener onClickListener) {
		((TextView) view.findViewById(R.id.dialogBtn))
				.setOnClickListener(onClickListener);
	}

	/**
	 * 绑定界面
	 * 
	 * @param strTitle
	 * @param strMsg
	 * @param onbtn 是否隐藏左侧按钮
	 */
	public void bindLayout(CharSequence strTitle, CharSequence strMsg,
			boolean onbtn) {
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_customdialog, null);
		// onbtn true hides the left button, which the three-argument Displaytitledialog relies on.
		if (onbtn)
			view.findViewById(R.id.diaBtnLeft).setVisibility(View.GONE);
		((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
		((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
		// Unlike the other variants, both the inner box and the content view match the parent
		// height.
		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams((int) (AcpConfig.S_scrWidth * 0.9),
						LinearLayout.LayoutParams.MATCH_PARENT));
		this.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}
	
	/**
	 * 绑定界面（可以设置按钮）
	 * 
	 * @param strTitle
	 * @param strMsg
	 * @param onbtn 是否隐藏左侧按钮
	 * @param widthPx 界面宽度
	 */
	public void bindLayoutByWidth(String strTitle, String strMsg, boolean onbtn, int widthPx) {
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_customdialog, null);
		// As in bindLayout with a flag, true hides the left button; the width is widthPx pixels.
		if (onbtn)
			view.findViewById(R.id.diaBtnLeft).setVisibility(View.GONE);
		((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
		((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams(widthPx, LinearLayout.LayoutParams.WRAP_CONTENT));
		this.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}
	
	/**
	 * 绑定界面（隐藏左侧按钮，可以自定义高度）
	 * 
	 * @param strTitle
	 * @param strMsg
	 * @param msgHeight 内容高度，不大于0则不调整，否则定高
	 */
	public void bindLayoutByHeight(String strTitle, String strMsg, int msgHeight) {
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_customdialog, null);
		// The left button is always hidden here, leaving the right one for the caller.
		view.findViewById(R.id.diaBtnLeft).setVisibility(View.GONE);
		((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
		((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
		// For example, 300 fixes the message at 300 px; 0 or a negative value keeps the layout's
		// own height.
		if (msgHeight > 0) UiTool.setViewHeight(view.findViewById(R.id.dialogMsg), msgHeight);
		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams((int) (AcpConfig.S_scrWidth * 0.9),
						LinearLayout.LayoutParams.WRAP_CONTENT));
		this.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * 绑定界面
	 * 
	 * @param title
	 */
	public void bindLayout(String title) {
		// Inflates the software-update layout and sets only its title.
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_softwareupdate, null);
		((TextView) view.findViewById(R.id.dialogTitle)).setText(title);
		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams((int) (AcpConfig.S_scrWidth * 0.9),
						LinearLayout.LayoutParams.WRAP_CONTENT));
		this.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * 绑定界面
	 * 
	 * @param strTitle
	 * @param strMsg
	 */
	public void bindnobtnLayout(String strTitle, String strMsg) {
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_customdialog1, null);
		((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
		((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
		// The close view dismisses; no other controls are wired in this layout.
		TextView closebtn = (TextView) view.findViewById(R.id.dialogclose);
		closebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// The height is half the screen, e.g. 960 px on a 1920 px tall screen.
		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams((int) (AcpConfig.S_scrWidth * 0.9),
						(int) (AcpConfig.S_scrHeight * 0.5)));
		this.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * 绑定界面
	 * 
	 * @param strTitle
	 * @param strMsg
	 * @param height 高度占屏幕高度的比例
	 */
	public void bindnobtnLayout2(String strTitle, String strMsg, float height) {
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_customdialog1, null);
		((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
		((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
		TextView closebtn = (TextView) view.findViewById(R.id.dialogclose);
		closebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// height is a fraction of screen height: 0.6 on a 1920 px screen gives 1152 px.
		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams((int) (AcpConfig.S_scrWidth * 0.9),
						(int) (AcpConfig.S_scrHeight * height)));
		this.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * 绑定界面(没有标题)
	 * 
	 * @param strMsg
	 */
	public void bindNoTitleLayout(String strMsg) {
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_customdialog3, null);
		((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams((int) (AcpConfig.S_scrWidth * 0.9),
						LinearLayout.LayoutParams.WRAP_CONTENT));
		// Unlike the other bind methods, this makes the window fill the screen and replaces its
		// content with setContentView, so earlier content is dropped.
		this.getWindow().setGravity(Gravity.CENTER);
		this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		this.getWindow().setContentView(view);
	}
	
	/**
	 * 绑定界面(没有标题)(设置宽度)
	 * 
	 * @param strMsg
	 * @param width
	 */
	public void bindNoTitleLayoutByWidth(String strMsg, int width) {
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_customdialog3, null);
		((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
		// Same window setup as bindNoTitleLayout, with the inner width in pixels supplied by the
		// caller.
		this.getWindow().setGravity(Gravity.CENTER);
		this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		this.getWindow().setContentView(view);
	}

	/**
	 * 绑定界面（分享布局）
	 * 
	 * @param title
	 * @param onClickListener
	 */
	public void bindShareWXLayout(String title,
			View.OnClickListener onClickListener, boolean yjFLag) {
		// Share panel: the close view dismisses, and one listener serves all five share targets.
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_customdialog_share, null);
		((TextView) view.findViewById(R.id.dialogShareTitle)).setText(title);
		view.findViewById(R.id.closeShareDialog).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams((int) (AcpConfig.S_scrWidth * 0.9),
						LinearLayout.LayoutParams.WRAP_CONTENT));
		this.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// The same listener receives each clicked view, so it must tell the targets apart by the
		// view it gets.
		view.findViewById(R.id.wxhy).setOnClickListener(onClickListener);
		view.findViewById(R.id.pyq).setOnClickListener(onClickListener);
		view.findViewById(R.id.sinawb).setOnClickListener(onClickListener);
		view.findViewById(R.id.qqfriend).setOnClickListener(onClickListener);
		view.findViewById(R.id.qzone).setOnClickListener(onClickListener);
		// yjFLag can only make the three marker views visible; false leaves them as the layout
		// defines.
		if (yjFLag) {
			view.findViewById(R.id.pyqYJ).setVisibility(View.VISIBLE);
			view.findViewById(R.id.sinawbYJ).setVisibility(View.VISIBLE);
			view.findViewById(R.id.qzoneYJ).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 绑定界面（礼包弹出层）
	 */
	public void bindGifBagPopLayout() {
		// Gift-bag popup: sizes liner_giftBag and attaches the layout without wiring any clicks.
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_giftbag_pop_layout, null);
		view.findViewById(R.id.liner_giftBag).setLayoutParams(
				new LinearLayout.LayoutParams((int) (AcpConfig.S_scrWidth * 0.9),
						LinearLayout.LayoutParams.WRAP_CONTENT));
		this.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}
}
