/*
 * Builds the app's modal dialogs. Each bind method inflates its own layout, fills the title,
 * message or picture, sizes the inner box from the stored screen size, and attaches it to the
 * window. The last inflated root is kept in the view field. The button, confirm and input helpers
 * look their ids up in that root, so a bind call must come before them. Static Display helpers run
 * the usual sequence: construct, bind, show, then wire buttons. Most click handlers only dismiss;
 * the picture variants also open a web page, and the ad variant sends a statistics event.
 */
package com.cysabex.widget.main.control.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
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

import com.cysabex.main.R;
import com.cysabex.widget.main.control.tool.ControlConfig;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StatisticalTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

/**
 * Most bind methods end with addContentView, which adds to the window content instead of replacing
 * it. Binding twice on one dialog therefore stacks two layouts, while the view field points only
 * at the second.
 */
public class CustomDialog extends Dialog {
	/**
	 * Holds the root of the most recently bound layout, and every bind method overwrites it.
	 * setLeftButton, setRightButton, setConfirmClickLis and getInput search inside it, so calling
	 * them before any bind throws a NullPointerException.
	 */
	private LinearLayout view;
	/**
	 * Kept for inflating layouts and for starting the web page screen from click handlers.
	 */
	private Context context;
	public TextView btnright;
	public EditText yzpwd;

	/**
	 * Passes cancelability and the cancel listener straight to Dialog, which uses the platform's
	 * default dialog theme instead of the project style.
	 */
	public CustomDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
	}

	/**
	 * Used by DisplayImgDialog with the image style. Cancel behavior stays at the Dialog defaults
	 * until a bind method changes it.
	 */
	public CustomDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	/**
	 * Default form used by the static helpers. It applies the project style, and neither the back
	 * key nor an outside touch closes it, so each layout must offer its own way to dismiss.
	 */
	public CustomDialog(Context context) {
		super(context, R.style.control_custom_dialog);
		this.setCanceledOnTouchOutside(false);
		this.setCancelable(false);
		this.context = context;
	}

	/**
	 * The string only picks this overload; its value is not read. Applies the second style with
	 * the same non-cancelable setup as the one-argument form.
	 */
	public CustomDialog(Context context, String themeType) {
		super(context, R.style.control_custom_dialog2);
		this.setCanceledOnTouchOutside(false);
		this.setCancelable(false);
		this.context = context;
	}
	
	/***********
	 * 冻结资金显示页面
	 * */
	public void bindDongjie(){
		// Inflated with a null parent, so the root's own layout parameters are dropped. The sizes
		// set below and in addContentView decide the box.
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_customdialog_dongjie, null);
		((TextView) view.findViewById(R.id.dialogTitle)).setText("资金详情");
		String info = "注：当您进行购彩或提现后，我们不会直接从您账户扣除此部分的金额，而是先冻结，直到成功打印彩票或成功提现后才扣除。如果出票失败或提现失败，冻结的资金将返还到您的账户上。当进度+保底>=90%的合买方案出票后，如方案未满员（不含保底的进度<100%），仍然可以正常跟单，但跟单和保底资金处于冻结状态，当方案满员或截止时资金将自动转为已支付状态。";
		((TextView) view.findViewById(R.id.dialogMsg)).setText(info);

		((TextView) view.findViewById(R.id.tvUserMoney)).setText(StringTool
				.formatNumber("0.00", AppData.userData.sinaPayBalance)
				+ " 元");
		((TextView) view.findViewById(R.id.tvUserMoneyDj)).setText(StringTool
				.formatNumber("0.00", AppData.userData.freezeSinaPayBalance)
				+ " 元");
		((TextView) view.findViewById(R.id.tvUserCaijing)).setText(StringTool
				.formatNumber("0.00", AppData.userData.giftBalance)
				+ " 元");
		((TextView) view.findViewById(R.id.tvUserCaijingDj))
				.setText(StringTool.formatNumber("0.00",
						AppData.userData.freezeGiftBalance)
						+ " 元");

		// The four amounts above read the shared AppData.userData, so it must be loaded before
		// this runs. Each is passed the 0.00 pattern and suffixed with 元. The close text is the
		// way out, because the usual constructors block the back key and outside touches.
		TextView closebtn = (TextView) view.findViewById(R.id.dialogclose);
		closebtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// Unlike most binds, the inner box here spans the full width instead of 90% of the screen.
		View viewdialog = view.findViewById(R.id.layoutDialog);
		viewdialog.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	
	}
	
	
	/************
	 * 显示提示框主方法
	 * 单个按钮
	 * *****************/
	public static void Displaydialog(Context context,String con){
		// Any exception while building, showing or wiring the dialog is caught and dropped. The
		// caller then gets no error, and possibly no dialog.
		try{
			final CustomDialog dialog = new CustomDialog(context);
			dialog.bindNoTitleLayout(con);
			// show runs before the button is wired. This works because bindNoTitleLayout has
			// already inflated and installed the view that setLeftButton searches.
			dialog.show();
			dialog.setLeftButton("确   定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
		}catch(Exception e){
			
		}
		
	}

	/************ 显示提示框主方法 ***************/
	public static void Displaytitledialog(Context context, String title,
			String con) {
		final CustomDialog dialog = new CustomDialog(context);
		// Passing true hides the left button, leaving a single right-hand confirm button that only
		// dismisses.
		dialog.bindLayout(title, con, true);
		dialog.show();
		dialog.setRightButton("确   定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	// 显示指定内容高度的提示框
	public static void DisplayTitleDialog(Context context, String title,
			String con, final int height) {
		final CustomDialog dialog = new CustomDialog(context);
		// A height of zero or less keeps the message view's layout height; see bindLayoutByHeight.
		dialog.bindLayoutByHeight(title, con, height);
		dialog.show();
		dialog.setRightButton("确   定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/******************************
	 * 自定义标题和按钮的提示框 ******************************/
	public static CustomDialog Displaytitledialog(Context context,
			String title, String con, String leftStr, String rightStr,
			final View.OnClickListener onclick) {
		final CustomDialog dialog = new CustomDialog(context);
		dialog.bindLayout(title, con);
		dialog.show();
		// The left button always dismisses. The right one runs the caller's listener, which does
		// not dismiss by itself, so the caller keeps the returned dialog to close it.
		dialog.setLeftButton(leftStr, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setRightButton(rightStr, onclick);
		return dialog;
	}

	/************** 图片广告 ***********/
	public static CustomDialog DisplayImgDialog(Context context,
			DialogBean dialogBean) {

		// Image style theme; cancel settings are applied by bindImgView.
		final CustomDialog dialog = new CustomDialog(context,
				R.style.control_custom_img_dialog);
		dialog.bindImgView(dialogBean);
		Window win = dialog.getWindow();
		WindowManager.LayoutParams params = win.getAttributes();
		// Centered gravity is written into the window attributes before show, so the first layout
		// pass already uses it.
		params.gravity = Gravity.CENTER;
		win.setAttributes(params);
		dialog.show();
		return dialog;
	}

	/**
	 * Sets back-key and outside-touch cancelation together to the same value.
	 */
	public void setCancel(boolean isCancel) {
		this.setCanceledOnTouchOutside(isCancel);
		this.setCancelable(isCancel);
	}

	public void bindImgView(final DialogBean dialogBean) {
		// The back key cancels but outside touches do not. setCancel enables both, and the next
		// line turns outside touches off again.
		setCancel(true);
		this.setCanceledOnTouchOutside(false);

		View view = LayoutInflater.from(context).inflate(
				R.layout.control_dialog_img, null);

		// Runs when the picture is tapped. If the bean's url holds text, it opens that url,
		// trimmed and tagged with the bean's type, in the web page screen. The dialog is dismissed
		// in every case.
		View.OnClickListener onClick = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (StringTool.isNotNull(dialogBean.url)) {
					ActivityTool.toWebviewUI(context, context
							.getApplicationContext().getPackageName(),
							new String[][] { { "url", dialogBean.url.trim() },
									{ "type", dialogBean.type } });
					// 增加统计
					if(dialogBean.type.equals("huodong")){
						// Only the types huodong and newUserHd are counted, each with its own
						// code. The final true marks a tap on the picture; the close handler below
						// sends false for the same event. type is dereferenced here, so a bean
						// with a url also needs a non-null type.
						StatisticalTool.sendstatisticalinfo(context,
								"Aaicaipopupwap001", "1066",
								dialogBean.txtConfirm, true);
					}else if (dialogBean.type.equals("newUserHd")) {
						StatisticalTool.sendstatisticalinfo(context,
								"Aaicaipopupwap001", "1064",
								dialogBean.txtConfirm, true);
					} 
				}
				// Dismiss runs even when the url is empty, so tapping the picture always closes
				// the ad.
				dismiss();
			}
		};
		TextView tvImg = ((TextView) view.findViewById(R.id.tvImg));
		tvImg.setOnClickListener(onClick);

		// The bean's bitmap must be loaded before binding, because it becomes the tappable
		// background.
		BitmapDrawable bd = new BitmapDrawable(dialogBean.bitmap);
		tvImg.setBackgroundDrawable(bd);

		((TextView) view.findViewById(R.id.tvClose))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// This check runs without any url test, so every bean shown this way needs
						// a non-null type.
						if(dialogBean.type.equals("huodong")){
							StatisticalTool.sendstatisticalinfo(context,
									"Aaicaipopupwap001", "1066",
									dialogBean.txtConfirm, false);
						}else if (dialogBean.type.equals("newUserHd")) {
							StatisticalTool.sendstatisticalinfo(context,
									"Aaicaipopupwap001", "1064",
									dialogBean.txtConfirm, false);
						} 
						dismiss();
					}
				});

		// The box is 89% of the stored screen width, and its height is 1.14 times that. With a
		// width of 1080, width is (int)961.2 = 961 and height is (int)1095.768 = 1095. The height
		// comes from the unrounded product, not from the truncated width.
		int width = (int) (AcpConfig.S_scrWidth * 0.89);
		int height = (int) (AcpConfig.S_scrWidth * 0.89 * 1.14);

		// Added with explicit pixel sizes, rather than the fill-width, wrap-height pair the text
		// layouts use.
		addContentView(view, new ViewGroup.LayoutParams(width, height));
	}

	@SuppressLint("InflateParams")
	public void bindLockPatternLayout(String strTitle, String strHint) {
		// This layout holds the etInput field later read by getInput. The hint is set on that same
		// field.
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_customdialog4, null);
		((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
		((EditText) view.findViewById(R.id.etInput)).setHint(strHint);
		View viewdialog = view.findViewById(R.id.layoutDialog);
		viewdialog.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (AcpConfig.S_scrWidth * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT));
		addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Returns the trimmed text of etInput from the last bound layout. It needs a layout containing
	 * etInput, such as the one from bindLockPatternLayout.
	 */
	public String getInput() {
		return ((EditText) view.findViewById(R.id.etInput)).getText()
				.toString().trim();
	}

	@SuppressLint("InflateParams")
	public void bindLayout(String strTitle, String strMsg) {
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_customdialog, null);
		((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
		((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
		// The inner box is 90% of the stored screen width, for example (int)(1080 * 0.9) = 972 px.
		// The outer view fills the window width and wraps its height.
		View viewdialog = view.findViewById(R.id.layoutDialog);
		viewdialog.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (AcpConfig.S_scrWidth * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT));
		addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	@SuppressLint("InflateParams")
	public void bindLayout(String strTitle, String strMsg,Bitmap bitmap) {
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_customdialog_pic, null);
		TextView dialogPic = (TextView)view.findViewById(R.id.dialogPic);
		// The bitmap is wrapped with the app's resources and shown as the background of a
		// clickable view.
		dialogPic.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bitmap));
		dialogPic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the configured exit-dialog url, if it holds text, tagged deskTopImg; the
				// dialog then closes in every case.
				if(StringTool.isNotNull(ControlConfig.S_exitDlgUrl)){
					ActivityTool.toWebviewUI(context, context
							.getApplicationContext().getPackageName(),
							new String[][] { { "url", ControlConfig.S_exitDlgUrl.trim() },
									{ "type", "deskTopImg"}});
				}
				CustomDialog.this.dismiss();
			}
		});
		((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
		View viewdialog = view.findViewById(R.id.layoutDialog);
		viewdialog.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (AcpConfig.S_scrWidth * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT));
		addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	
	
	/********** 設置寬度大小 */
	@SuppressLint("InflateParams")
	public void bindLayoutByWidth(String strTitle, String strMsg,int widthPx) {
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_customdialog, null);
		((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
		((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
		View viewdialog = view.findViewById(R.id.layoutDialog);
		// The caller gives the inner width in pixels instead of the 90% default; the height still
		// wraps.
		viewdialog.setLayoutParams(new LinearLayout.LayoutParams(
				widthPx, ViewGroup.LayoutParams.WRAP_CONTENT));
		addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}
	
	/**********新版本提示框**/
	@SuppressLint("InflateParams")
	public void bindLayoutUpdate(String strTitle, String strMsg) {
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_customdialog, null);
		((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
		((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
		// The message area is fixed at 170 dp converted to pixels, so the dialog's height stays
		// the same however long the notes are.
		UiTool.setViewHeight(view.findViewById(R.id.dialogMsg), UiTool.dpToPx(170));
		View viewdialog = view.findViewById(R.id.layoutDialog);
		viewdialog.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (AcpConfig.S_scrWidth * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT));
		addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	@SuppressLint("InflateParams")
	public void bindJjcConLayout(CharSequence strMsg) {
		// The text may be a styled CharSequence. The scrolling movement method set below lets a
		// message taller than its view scroll inside it.
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_customdialog5, null);
		((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
		((TextView) view.findViewById(R.id.dialogMsg))
				.setMovementMethod(ScrollingMovementMethod.getInstance());
		View viewdialog = view.findViewById(R.id.layoutDialog);
		viewdialog.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (AcpConfig.S_scrWidth * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT));
		addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

	}

	/*************************
	 * 设置按钮监听和按钮文字
	 *************************/
	public void setLeftButton(String strLeft, View.OnClickListener onLeftLsn) {
		// Call only after a bind whose layout contains diaBtnLeft. The listener replaces any
		// earlier one and must call dismiss itself if the dialog should close.
		view.findViewById(R.id.diaBtnLeft).setOnClickListener(onLeftLsn);
		((TextView) view.findViewById(R.id.diaBtnLeft)).setText(strLeft);
	}

	public void setRightButton(String strRight,
			View.OnClickListener onRightLsn) {
		// Same contract as setLeftButton, but for diaBtnRight; the static helpers pass their own
		// dismissing listeners here.
		view.findViewById(R.id.diaBtnRight).setOnClickListener(onRightLsn);
		((TextView) view.findViewById(R.id.diaBtnRight)).setText(strRight);
	}

	@SuppressLint("InflateParams")
	public void bindLayout2(String strTitle, String strMsg, String strBtn) {
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_customdialog2, null);
		((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
		((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
		// The single button only gets its text here; its click handler comes from
		// setConfirmClickLis.
		TextView btn = (TextView) view.findViewById(R.id.dialogBtn);
		btn.setText(strBtn);
		View viewdialog = view.findViewById(R.id.layoutDialog);
		viewdialog.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (AcpConfig.S_scrWidth * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT));
		addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * 分享窗口，不显示标题
	 */
	@SuppressLint("InflateParams")
	public void bindLayoutShare(String strTitle, String strMsg, String strBtn) {
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_customdialog2, null);
		((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
		// The title text is still set, but it is hidden along with the divider. The message is
		// then enlarged to 16 and centered so it stands alone.
		view.findViewById(R.id.dialogTitle).setVisibility(View.GONE);
		view.findViewById(R.id.listline).setVisibility(View.GONE);
		TextView msg = ((TextView) view.findViewById(R.id.dialogMsg));
		msg.setText(strMsg);
		msg.setTextSize(16F);
		msg.setGravity(Gravity.CENTER);
		TextView btn = (TextView) view.findViewById(R.id.dialogBtn);
		btn.setText(strBtn);
		btn.setBackgroundResource(R.color.control_orange_text);
		View viewdialog = view.findViewById(R.id.layoutDialog);
		viewdialog.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (AcpConfig.S_scrWidth * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT));
		addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Wires dialogBtn in the last bound layout, as inflated by bindLayout2 or bindLayoutShare;
	 * without one of those first, the lookup finds nothing.
	 */
	public void setConfirmClickLis(View.OnClickListener onClickListener) {
		((TextView) view.findViewById(R.id.dialogBtn))
				.setOnClickListener(onClickListener);
	}

	@SuppressLint("InflateParams")
	public void bindLayout(String strTitle, String strMsg, boolean onbtn) {
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_customdialog, null);
		// True hides the left button so only the right one remains; the three-argument
		// Displaytitledialog relies on this.
		if (onbtn) {
			view.findViewById(R.id.diaBtnLeft).setVisibility(View.GONE);
		}
		((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
		((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);

		View viewdialog = view.findViewById(R.id.layoutDialog);
		viewdialog.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (AcpConfig.S_scrWidth * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT));
		addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	@SuppressLint("InflateParams")
	public void bindLayoutByWidth(String strTitle, String strMsg, boolean onbtn,int widthPx) {
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_customdialog, null);
		// Same single-button switch as the boolean bindLayout, but with the caller's pixel width.
		if (onbtn) {
			view.findViewById(R.id.diaBtnLeft).setVisibility(View.GONE);
		}
		((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
		((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
		View viewdialog = view.findViewById(R.id.layoutDialog);
		viewdialog.setLayoutParams(new LinearLayout.LayoutParams(
				widthPx, ViewGroup.LayoutParams.WRAP_CONTENT));
		addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}
	
	
	/************
	 * 提示框 只有确认按钮
	 *****************/
	@SuppressLint("InflateParams")
	public void bindLayoutByHeight(String strTitle, String strMsg,
			int msgHeight) {
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_customdialog, null);
		// The left button is always hidden here; the caller wires the right one through
		// setRightButton.
		view.findViewById(R.id.diaBtnLeft).setVisibility(View.GONE);
		((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
		((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
		// Only a positive height is applied; zero or a negative value keeps the message view's
		// height from the layout.
		if (msgHeight > 0)
			UiTool.setViewHeight(view.findViewById(R.id.dialogMsg), msgHeight);
		View viewdialog = view.findViewById(R.id.layoutDialog);
		viewdialog.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (AcpConfig.S_scrWidth * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT));
		addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	@SuppressLint("InflateParams")
	public void bindLayout(String title) {
		// Only the title is filled in; the rest of the update layout stays as inflated.
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_softwareupdate, null);
		TextView t = (TextView) view.findViewById(R.id.dialogTitle);
		t.setText(title);
		View viewdialog = view.findViewById(R.id.layoutDialog);
		viewdialog.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (AcpConfig.S_scrWidth * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT));
		addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

	}

	@SuppressLint("InflateParams")
	public void bindnobtnLayout(String strTitle, String strMsg) {
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_customdialog1, null);
		((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
		((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
		// The dialog closes only through this view, since the default constructor blocks the back
		// key and outside touches.
		TextView closebtn = (TextView) view.findViewById(R.id.dialogclose);
		closebtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		View viewdialog = view.findViewById(R.id.layoutDialog);
		// Fixed box size: 90% of the stored width and half the stored height. For example, 1080 by
		// 1920 gives 972 by 960 px.
		viewdialog.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (AcpConfig.S_scrWidth * 0.9), (int) (AcpConfig.S_scrHeight * 0.5)));
		addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

	}

	@SuppressLint("InflateParams")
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
		View viewdialog = view.findViewById(R.id.layoutDialog);
		// The height is a fraction of the stored screen height, for example 0.6 with 1920 gives
		// 1152 px. A value above 1 makes the box taller than the screen.
		viewdialog.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (AcpConfig.S_scrWidth * 0.9), (int) (AcpConfig.S_scrHeight * height)));
		addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

	}

	// 显示简单对话框，没标题
	@SuppressLint("InflateParams")
	public void bindNoTitleLayout(String strMsg) {
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_customdialog3, null);

		((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);

		View viewdialog = view.findViewById(R.id.layoutDialog);
		viewdialog.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (AcpConfig.S_scrWidth * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT));
		// Unlike the other binds, this one replaces the window content through setContentView and
		// stretches the window over the whole screen with the box centered. Binding again on the
		// same dialog therefore replaces the layout rather than stacking it.
		this.getWindow().setGravity(Gravity.CENTER);
		this.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		this.getWindow().setContentView(view);
	}

	/************** 没标题的提示框，指定宽度 *********/
	public void bindNoTitleLayoutByWidth(String strMsg,int width) {
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_customdialog3, null);

		((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);

		View viewdialog = view.findViewById(R.id.layoutDialog);
		// Same as bindNoTitleLayout, but with a caller-given pixel width for the box.
		viewdialog.setLayoutParams(new LinearLayout.LayoutParams(
				width, ViewGroup.LayoutParams.WRAP_CONTENT));
		this.getWindow().setGravity(Gravity.CENTER);
		this.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		this.getWindow().setContentView(view);
	}

	public void bindShareWXLayout(String title,
			View.OnClickListener onClickListener, boolean yjFLag) {
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_customdialog_share, null);

		((TextView) view.findViewById(R.id.dialogShareTitle)).setText(title);

		// The close control dismisses; the share targets are wired after the view is attached.
		view.findViewById(R.id.closeShareDialog).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						CustomDialog.this.dismiss();
					}
				});

		View viewdialog = view.findViewById(R.id.layoutDialog);
		viewdialog.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (AcpConfig.S_scrWidth * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT));

		addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// One listener serves all five share targets, so it has to tell them apart by the clicked
		// view's id.
		view.findViewById(R.id.wxhy).setOnClickListener(onClickListener);
		view.findViewById(R.id.pyq).setOnClickListener(onClickListener);
		view.findViewById(R.id.sinawb).setOnClickListener(onClickListener);
		view.findViewById(R.id.qqfriend).setOnClickListener(onClickListener);
		view.findViewById(R.id.qzone).setOnClickListener(onClickListener);
		// When true, shows the pyqYJ, sinawbYJ and qzoneYJ views; when false they keep their
		// inflated visibility.
		if (yjFLag) {
			view.findViewById(R.id.pyqYJ).setVisibility(View.VISIBLE);
			view.findViewById(R.id.sinawbYJ).setVisibility(View.VISIBLE);
			view.findViewById(R.id.qzoneYJ).setVisibility(View.VISIBLE);
		}
	}

	@SuppressLint("InflateParams")
	public void bindGifBagPopLayout() {
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_giftbag_pop_layout, null);
		// Here the sized box is liner_giftBag rather than layoutDialog. No close or button
		// handlers are wired in this method.
		View viewdialog = view.findViewById(R.id.liner_giftBag);
		viewdialog.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (AcpConfig.S_scrWidth * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT));
		addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}
}
