/*
 * Builds modal dialogs from several inflated layouts. Each bind method inflates one layout, fills
 * in its texts, and sizes its inner "layoutDialog" container, mostly to 0.9 of
 * AcpConfig.S_scrWidth. It then attaches the layout and keeps its root in the shared field view.
 * The button setters and getInput look their widgets up in that stored root, so a bind method must
 * run first and its layout must contain the ids they ask for. The static Display helpers chain
 * construct, bind, show and button wiring for common cases. bindImgView instead shows a tappable
 * image that can open a web page and report a click event.
 */
package com.cysabex.widget.find.control;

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

import com.cysabex.widget.find.R;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StatisticalTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

public class CustomDialog extends Dialog {
	private Context context;
	public TextView btnright;
	public EditText yzpwd;
	/**
	 * Root of the most recently bound layout. Each bind method except bindImgView replaces it, and
	 * setLeftButton, setRightButton, setConfirmClickLis and getInput all search inside it. Before
	 * any bind it is null, and those calls then throw a NullPointerException.
	 */
	private LinearLayout view;

	/**
	 * Keeps the cancel behaviour passed in; unlike the one-argument and String constructors it
	 * does not switch off cancelling.
	 */
	public CustomDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
	}

	/**
	 * Uses the caller's theme and leaves cancelling as Dialog and the theme set it;
	 * DisplayImgDialog goes through this constructor.
	 */
	public CustomDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	/**
	 * Style used by Displaydialog, Displaytitledialog and DisplayTitleDialog. Neither an outside
	 * touch nor the back key closes the dialog, so each layout must offer its own closing control.
	 */
	public CustomDialog(Context context) {
		super(context, R.style.control_custom_dialog);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		this.context = context;
	}

	/**
	 * Same non-cancellable setup as the one-argument constructor, but with the
	 * control_custom_dialog2 style.
	 */
	public CustomDialog(Context context, String themeType) {
		super(context, R.style.control_custom_dialog2);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		this.context = context;

	}

	/**
	 * Fills control_customdialog_dongjie with a fixed explanatory text and four amounts read from
	 * AppData.userData at call time: sinaPayBalance, freezeSinaPayBalance, giftBalance and
	 * freezeGiftBalance. Each is formatted with the pattern "0.00" and followed by " 元". The
	 * amounts are not refreshed while the dialog stays open.
	 */
	public void bindDongjie() {
		LayoutInflater inflater = LayoutInflater.from(context);
		view = (LinearLayout) inflater.inflate(
				R.layout.control_customdialog_dongjie, null);
		((TextView) view.findViewById(R.id.dialogTitle)).setText("资金详情");
		String info = "注：当您进行购彩或提现后，我们不会直接从您账户扣除此部分的金额，而是先冻结，直到成功打印彩票或成功提现后才扣除。如果出票失败或提现失败，冻结的资金将返还到您的账户上。当进度+保底>=90%的合买方案出票后，如方案未满员（不含保底的进度<100%），仍然可以正常跟单，但跟单和保底资金处于冻结状态，当方案满员或截止时资金将自动转为已支付状态。";
		((TextView) view.findViewById(R.id.dialogMsg)).setText(info);
		((TextView) view.findViewById(R.id.tvUserMoney))
				.setText(StringTool.formatNumber("0.00",
						AppData.userData.sinaPayBalance) + " 元");

		((TextView) view.findViewById(R.id.tvUserMoneyDj))
				.setText(StringTool.formatNumber("0.00",
						AppData.userData.freezeSinaPayBalance) + " 元");

		((TextView) view.findViewById(R.id.tvUserCaijing))
				.setText(StringTool.formatNumber("0.00",
						AppData.userData.giftBalance) + " 元");

		((TextView) view.findViewById(R.id.tvUserCaijingDj))
				.setText(StringTool.formatNumber("0.00",
						AppData.userData.freezeGiftBalance) + " 元");
		// With the one-argument constructor, this close control is the layout's only way out,
		// since outside touches and the back key are ignored.
		TextView closebtn = (TextView) view.findViewById(R.id.dialogclose);
		closebtn.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// Unlike most bind methods, the container here fills the window width instead of taking
		// 0.9 of the screen width.
		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
		addContentView(
				view,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Shows strMsg in the title-less layout and wires diaBtnLeft to dismiss. Wiring after show
	 * works because bindNoTitleLayout has already stored the root in view. Any exception while
	 * building or showing is caught and discarded, so on failure the caller gets no dialog and no
	 * error.
	 */
	public static void Displaydialog(Context context, String con) {
		try {
			final CustomDialog dialog = new CustomDialog(context);
			dialog.bindNoTitleLayout(con);
			dialog.show();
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
	 * One-button variant: bindLayout with onbtn true hides diaBtnLeft, so only diaBtnRight
	 * remains, labelled and set to dismiss.
	 */
	public static void Displaytitledialog(Context context, String title,
			String con) {
		final CustomDialog dialog = new CustomDialog(context);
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
	 * Like Displaytitledialog, but the message view gets the height passed in; 0 or less keeps the
	 * layout's own height (see bindLayoutByHeight).
	 */
	public static void DisplayTitleDialog(Context context, String title,
			String con, int height) {
		final CustomDialog dialog = new CustomDialog(context);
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
	 * Two-button variant that returns the shown dialog. The left button only dismisses. The right
	 * button runs the caller's listener and does not dismiss on its own, so onclick must call
	 * dismiss on the returned dialog when it should close.
	 */
	public static CustomDialog Displaytitledialog(Context context,
			String title, String con, String leftStr, String rightStr,
			View.OnClickListener onclick) {
		final CustomDialog dialog = new CustomDialog(context);
		dialog.bindLayout(title, con);
		dialog.show();
		dialog.setLeftButton(leftStr, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setRightButton(rightStr, onclick);
		return dialog;
	}

	/**
	 * Builds the image dialog with the control_custom_img_dialog style and centres its window
	 * through the window attributes before showing it.
	 */
	public static CustomDialog DisplayImgDialog(Context context, final DialogBean dialogBean) {
		final CustomDialog dialog = new CustomDialog(context, R.style.control_custom_img_dialog);
		dialog.bindImgView(dialogBean);
		Window win = dialog.getWindow();

		WindowManager.LayoutParams params = win.getAttributes();
		params.gravity = Gravity.CENTER;
		win.setAttributes(params);
		dialog.show();
		return dialog;
	}

	/**
	 * Sets touch-outside and back-key cancelling together to the same value.
	 */
	public void setCancel(boolean isCancel) {
		setCanceledOnTouchOutside(isCancel);
		setCancelable(isCancel);	
	}

	/**
	 * Sizes the content to 0.89 of AcpConfig.S_scrWidth wide and 1.14 times that tall. For a width
	 * of 1080 that is (int)961.2 = 961 by (int)1095.768 = 1095. The inflated root stays local, so
	 * field view is left unchanged and the text button setters do not reach this layout.
	 * DialogBean's constructor leaves type unset, so callers must assign it: the close handler
	 * always calls type.equals, and the image handler does so whenever url is set.
	 */
	public void bindImgView(final DialogBean dialogBean) {
		
		// setCancel(true) enables both cancel modes, then the next line turns outside touches off
		// again, leaving only the back key. Swapping the two lines would let an outside touch
		// close the dialog.
		setCancel(true);
		setCanceledOnTouchOutside(false);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.control_dialog_img, null);
		View.OnClickListener onClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no usable url the tap only dismisses. Otherwise it opens the web view with
				// the trimmed url and the type as string pairs. For the types "huodong" and
				// "newUserHd" it also sends a statistics event whose last argument, true, marks an
				// image tap.
				if(StringTool.isNotNull(dialogBean.url)){
					Intent intent = new Intent();
					intent.putExtra("url", dialogBean.url.trim());
					intent.putExtra("type", dialogBean.type);
					ActivityTool.toWebviewUI(
							context,
							context.getApplicationContext()
									.getPackageName(),
							new String[][] {
									{ "url", dialogBean.url.trim() },
									{ "type", dialogBean.type }
									}
									);
					if (dialogBean.type.equals("huodong")) {
						StatisticalTool
								.sendstatisticalinfo(
										context,
										"Aaicaipopupwap001",
										"1066", dialogBean.txtConfirm, true);
					} else if (dialogBean.type.equals("newUserHd")) {
						StatisticalTool
								.sendstatisticalinfo(
										context,
										"Aaicaipopupwap001",
										"1064", dialogBean.txtConfirm, true);
					}
				}
				// Runs after any navigation, so the dialog closes whether or not a page was
				// opened.
				dismiss();
			}
		};
		
		TextView tvImg = (TextView) view.findViewById(R.id.tvImg);
		tvImg.setOnClickListener(onClick);
		// The bitmap becomes the background of tvImg, which takes the size set at the end of this
		// method.
		tvImg.setBackgroundDrawable(new BitmapDrawable(dialogBean.bitmap));
		
		TextView tvClose = (TextView) view.findViewById(R.id.tvClose);
		tvClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the same events as the image tap but with false as the last argument, so
				// the two outcomes can be told apart; other types send nothing.
				if (dialogBean.type.equals("huodong")) {
					StatisticalTool.sendstatisticalinfo(context,
							"Aaicaipopupwap001", "1066",
							dialogBean.txtConfirm, false);
				} else if (dialogBean.type.equals("newUserHd")) {
					StatisticalTool.sendstatisticalinfo(context,
							"Aaicaipopupwap001", "1064",
							dialogBean.txtConfirm, false);
				}
				dismiss();
			}
		});

		int width = (int) (AcpConfig.S_scrWidth*0.89);
		int height = (int) (AcpConfig.S_scrWidth*0.89*1.14);
		addContentView(view, new ViewGroup.LayoutParams(width, height));
	}

	/**
	 * Input dialog that sets a title and a hint on etInput; read the entry back with getInput
	 * while this layout is still the one held in view.
	 */
	public void bindLockPatternLayout(String strTitle, String strHint) {
		LayoutInflater inflater = LayoutInflater.from(context);
		view = (LinearLayout) inflater.inflate(
				R.layout.control_customdialog4, null);
		((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
		((EditText) view.findViewById(R.id.etInput)).setHint(strHint);

		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams(
						(int) (AcpConfig.S_scrWidth * 0.9),
						ViewGroup.LayoutParams.WRAP_CONTENT));
		addContentView(
				view,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Returns etInput's text with leading and trailing whitespace trimmed, so input of only spaces
	 * yields an empty string. Only a layout containing etInput, such as the one from
	 * bindLockPatternLayout, supports it.
	 */
	public String getInput() {
		return ((EditText) view.findViewById(R.id.etInput)).getText()
				.toString().trim();
	}

	/**
	 * Basic two-button message dialog; wire diaBtnLeft and diaBtnRight afterwards with
	 * setLeftButton and setRightButton. The container is 0.9 of the screen width, e.g. (int)(720 *
	 * 0.9) = 648 for a width of 720.
	 */
	public void bindLayout(String strTitle, String strMsg) {
		LayoutInflater inflater = LayoutInflater.from(context);
		view = (LinearLayout) inflater.inflate(R.layout.control_customdialog,
				null);
		((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
		((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams(
						(int) (AcpConfig.S_scrWidth * 0.9),
						 ViewGroup.LayoutParams.WRAP_CONTENT));
		addContentView(
				view,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Same as bindLayout(String, String), but the container width is the caller's widthPx instead
	 * of 0.9 of the screen width.
	 */
	public void bindLayoutByWidth(String strTitle, String strMsg, int widthPx) {
		LayoutInflater inflater = LayoutInflater.from(context);
		view = (LinearLayout) inflater.inflate(R.layout.control_customdialog,
				null);
		((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
		((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams(widthPx,
						 ViewGroup.LayoutParams.WRAP_CONTENT));
		addContentView(
				view,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Fixes the message view at 170 dp, converted through UiTool.dpToPx, so the dialog height does
	 * not follow the message length.
	 */
	public void bindLayoutUpdate(String strTitle, String strMsg) {
		LayoutInflater inflater = LayoutInflater.from(context);
		view = (LinearLayout) inflater.inflate(R.layout.control_customdialog,
				null);
		((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
		((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
		UiTool.setViewHeight(view.findViewById(R.id.dialogMsg),
				UiTool.dpToPx(170));
		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams(
						(int) (AcpConfig.S_scrWidth * 0.9),
						 ViewGroup.LayoutParams.WRAP_CONTENT));
		addContentView(
				view,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Message-only layout with no title set. The scrolling movement method lets the message
	 * TextView scroll text taller than itself, and CharSequence lets callers pass styled text.
	 */
	public void bindJjcConLayout(CharSequence strMsg) {
		LayoutInflater inflater = LayoutInflater.from(context);
		view = (LinearLayout) inflater.inflate(R.layout.control_customdialog5,
				null);
		((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
		((TextView) view.findViewById(R.id.dialogMsg))
				.setMovementMethod(ScrollingMovementMethod.getInstance());
		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams(
						(int) (AcpConfig.S_scrWidth * 0.9),
						 ViewGroup.LayoutParams.WRAP_CONTENT));
		addContentView(
				view,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Sets the handler, then the label. Both look diaBtnLeft up in the current view, so the last
	 * bind must have inflated a layout with that id.
	 */
	public void setLeftButton(String strLeft,
			View.OnClickListener onClickListener) {
		view.findViewById(R.id.diaBtnLeft).setOnClickListener(onClickListener);
		((TextView) view.findViewById(R.id.diaBtnLeft)).setText(strLeft);
	}

	/**
	 * The listener replaces any earlier one and does not dismiss by itself.
	 */
	public void setRightButton(String strRight,
			View.OnClickListener onClickListener) {
		view.findViewById(R.id.diaBtnRight)
				.setOnClickListener(onClickListener);
		((TextView) view.findViewById(R.id.diaBtnRight)).setText(strRight);
	}

	/**
	 * Single-button layout: the dialogBtn label is set here and its handler is attached with
	 * setConfirmClickLis.
	 */
	public void bindLayout2(String strTitle, String strMsg, String strBtn) {
		LayoutInflater inflater = LayoutInflater.from(context);
		view = (LinearLayout) inflater.inflate(R.layout.control_customdialog2,
				null);
		((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
		((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
		((TextView) view.findViewById(R.id.dialogBtn)).setText(strBtn);

		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams(
						(int) (AcpConfig.S_scrWidth * 0.9),
						 ViewGroup.LayoutParams.WRAP_CONTENT));
		addContentView(
				view,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
	}
	
	
	/**
	 * Same layout as bindLayout2, but the title and listline are hidden; the title text is still
	 * set, just not shown. The message is centred at text size 16 in TextView's default unit, and
	 * the button gets control_orange_text as its background.
	 */
	public void bindLayoutShare(String strTitle, String strMsg, String strBtn) {
		LayoutInflater inflater = LayoutInflater.from(context);
		view = (LinearLayout) inflater.inflate(R.layout.control_customdialog2,
				null);
		((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
		view.findViewById(R.id.dialogTitle).setVisibility(View.GONE);
		view.findViewById(R.id.listline).setVisibility(View.GONE);
		TextView msg = (TextView) view.findViewById(R.id.dialogMsg);
		msg.setText(strMsg);
		msg.setTextSize(16);
		msg.setGravity(Gravity.CENTER);
		TextView btn =((TextView) view.findViewById(R.id.dialogBtn));
		btn.setText(strBtn);
		btn.setBackgroundResource(R.color.control_orange_text);

		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams(
						(int) (AcpConfig.S_scrWidth * 0.9),
						 ViewGroup.LayoutParams.WRAP_CONTENT));
		addContentView(
				view,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Attaches the handler to dialogBtn, which the layouts bound by bindLayout2 and
	 * bindLayoutShare contain.
	 */
	public void setConfirmClickLis(View.OnClickListener onClickListener) {
		((TextView) view.findViewById(R.id.dialogBtn))
				.setOnClickListener(onClickListener);
	}

	/**
	 * With onbtn true, diaBtnLeft is set to GONE, leaving one button. Unlike the other message
	 * binds, the container and content use MATCH_PARENT for height, so the dialog can take all the
	 * height the window allows.
	 */
	public void bindLayout(CharSequence strTitle, CharSequence strMsg,
			boolean onbtn) {
		LayoutInflater inflater = LayoutInflater.from(context);
		view = (LinearLayout) inflater.inflate(R.layout.control_customdialog,
				null);
		if (onbtn) {
			view.findViewById(R.id.diaBtnLeft).setVisibility(View.GONE);
		}
		((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
		((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams(
						(int) (AcpConfig.S_scrWidth * 0.9),
						ViewGroup.LayoutParams.MATCH_PARENT));
		addContentView(
				view,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
	}
	/**
	 * Combines the onbtn switch with a caller-given container width in pixels and a wrap-content
	 * height.
	 */
	public void bindLayoutByWidth(String strTitle, String strMsg,
			boolean onbtn,int widthPx) {
		LayoutInflater inflater = LayoutInflater.from(context);
		view = (LinearLayout) inflater.inflate(R.layout.control_customdialog,
				null);
		if (onbtn) {
			view.findViewById(R.id.diaBtnLeft).setVisibility(View.GONE);
		}
		((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
		((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
		view.findViewById(R.id.layoutDialog).setLayoutParams(new LinearLayout.LayoutParams(widthPx,ViewGroup.LayoutParams.WRAP_CONTENT));
		addContentView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Always hides diaBtnLeft. A msgHeight above 0 goes to UiTool.setViewHeight for the message
	 * view; 0 or a negative value keeps the height the layout defines.
	 */
	public void bindLayoutByHeight(String strTitle, String strMsg,
			int msgHeight) {
		LayoutInflater inflater = LayoutInflater.from(context);
		view = (LinearLayout) inflater.inflate(R.layout.control_customdialog,
				null);
		view.findViewById(R.id.diaBtnLeft).setVisibility(View.GONE);
		((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
		((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
		if (msgHeight > 0) {
			UiTool.setViewHeight(view.findViewById(R.id.dialogMsg),
					msgHeight);
		}
		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams(
						(int) (AcpConfig.S_scrWidth * 0.9),
						ViewGroup.LayoutParams.WRAP_CONTENT));
		addContentView(
				view,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Uses control_softwareupdate and sets only its title, sizing the container to 0.9 of the
	 * screen width.
	 */
	public void bindLayout(String title) {
		LayoutInflater inflater = LayoutInflater.from(context);
		view = (LinearLayout) inflater.inflate(
				R.layout.control_softwareupdate, null);
		((TextView) view.findViewById(R.id.dialogTitle)).setText(title);
		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams(
						(int) (AcpConfig.S_scrWidth * 0.9),
						 ViewGroup.LayoutParams.WRAP_CONTENT));
		addContentView(
				view,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * No-button layout closed only through dialogclose. The container is 0.9 of the screen width
	 * by half the screen height, e.g. 648 by 640 for a 720 by 1280 screen.
	 */
	public void bindnobtnLayout(String strTitle, String strMsg) {
		LayoutInflater inflater = LayoutInflater.from(context);
		view = (LinearLayout) inflater.inflate(R.layout.control_customdialog1,
				null);
		((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
		((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
		TextView closebtn = (TextView) view.findViewById(R.id.dialogclose);
		closebtn.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams(
						(int) (AcpConfig.S_scrWidth * 0.9),
						(int) (AcpConfig.S_scrHeight * 0.5)));
		addContentView(
				view,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Like bindnobtnLayout, but the height is the given fraction of AcpConfig.S_scrHeight,
	 * truncated: 0.6 with a height of 1920 gives 1152.
	 */
	public void bindnobtnLayout2(String strTitle, String strMsg, float height) {
		LayoutInflater inflater = LayoutInflater.from(context);
		view = (LinearLayout) inflater.inflate(R.layout.control_customdialog1,
				null);
		((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
		((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
		TextView closebtn = (TextView) view.findViewById(R.id.dialogclose);
		closebtn.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams(
						(int) (AcpConfig.S_scrWidth * 0.9),
						(int) (AcpConfig.S_scrHeight * height)));
		addContentView(
				view,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Replaces the window's whole content through getWindow().setContentView instead of adding to
	 * it. The window is stretched to fill the screen with centred gravity, so the visible size
	 * comes from layoutDialog at 0.9 of the screen width.
	 */
	public void bindNoTitleLayout(String strMsg) {
		LayoutInflater inflater = LayoutInflater.from(context);
		view = (LinearLayout) inflater.inflate(R.layout.control_customdialog3,
				null);
		((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams(
						(int) (AcpConfig.S_scrWidth * 0.9),
						 ViewGroup.LayoutParams.WRAP_CONTENT));
		getWindow().setGravity(Gravity.CENTER);
		getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		getWindow().setContentView(view);
	}
	/**
	 * Same as bindNoTitleLayout, but with a caller-given container width in pixels.
	 */
	public void bindNoTitleLayoutByWidth(String strMsg,int width) {
		LayoutInflater inflater = LayoutInflater.from(context);
		view = (LinearLayout) inflater.inflate(R.layout.control_customdialog3,
				null);
		((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams(width,
						 ViewGroup.LayoutParams.WRAP_CONTENT));
		getWindow().setGravity(Gravity.CENTER);
		getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		getWindow().setContentView(view);
	}

	/**
	 * One listener serves wxhy, pyq, sinawb, qqfriend and qzone, so it must tell them apart by the
	 * clicked view, for example through v.getId(). closeShareDialog dismisses.
	 */
	public void bindShareWXLayout(String title, View.OnClickListener onClickListener,
			boolean yjFLag) {
		LayoutInflater inflater = LayoutInflater.from(context);
		view = (LinearLayout) inflater.inflate(
				R.layout.control_customdialog_share, null);
		((TextView) view.findViewById(R.id.dialogShareTitle)).setText(title);
		view.findViewById(R.id.closeShareDialog).setOnClickListener(
				new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams(
						(int) (AcpConfig.S_scrWidth * 0.9),
						 ViewGroup.LayoutParams.WRAP_CONTENT));
		addContentView(
				view,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
		view.findViewById(R.id.wxhy).setOnClickListener(onClickListener);
		view.findViewById(R.id.pyq).setOnClickListener(onClickListener);
		view.findViewById(R.id.sinawb).setOnClickListener(onClickListener);
		view.findViewById(R.id.qqfriend).setOnClickListener(onClickListener);
		view.findViewById(R.id.qzone).setOnClickListener(onClickListener);
		// Only a true yjFLag makes pyqYJ, sinawbYJ and qzoneYJ visible; false leaves them at the
		// visibility the layout declares.
		if (yjFLag) {

			view.findViewById(R.id.pyqYJ).setVisibility(View.VISIBLE);
			view.findViewById(R.id.sinawbYJ).setVisibility(View.VISIBLE);
			view.findViewById(R.id.qzoneYJ).setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Sizes liner_giftBag rather than layoutDialog to 0.9 of the screen width; no texts or
	 * listeners are bound here.
	 */
	public void bindGifBagPopLayout() {
		LayoutInflater inflater = LayoutInflater.from(context);
		view = (LinearLayout) inflater.inflate(R.layout.control_giftbag_pop_layout,
				null);
		view.findViewById(R.id.liner_giftBag).setLayoutParams(
				new LinearLayout.LayoutParams(
						(int) (AcpConfig.S_scrWidth * 0.9),
						 ViewGroup.LayoutParams.WRAP_CONTENT));
		addContentView(
				view,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
	}

}
