/*
 * Builds and shows modal dialogs from several inflated layouts, most of them sized relative to the
 * screen width in AcpConfig. A caller first picks a constructor, which sets the style and cancel
 * behaviour. Then one bind method inflates a layout, fills its text views, stores the root in the
 * view field and attaches it to the window. Only after that can the button setters, getInput or
 * setConfirmClickLis find children inside that root. The static Display helpers run this whole
 * sequence (construct, bind, show, wire buttons), with a default listener that just dismisses.
 */
package com.cysabex.widget.query.control.dialog;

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

import com.cysabex.widget.query.R;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StatisticalTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

public class CustomDialog extends Dialog {

	/**
	 * Root of the layout inflated by the most recent bind method; the button setters, getInput and
	 * setConfirmClickLis all search it, so they need a prior bind that assigns it. bindImgView
	 * keeps its root in a local variable and leaves this field untouched.
	 */
	private LinearLayout view;
	private Context context;
	public TextView btnright;
	public EditText yzpwd;
	/**
	 * flag goes to Dialog as the cancelable setting and cancelListener runs on cancel;
	 * outside-touch cancellation is left to the platform.
	 */
	public CustomDialog(Context context, boolean flag,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, flag, cancelListener);
		this.context = context;
	}

	/**
	 * Uses a caller-chosen theme and leaves cancellation at Dialog defaults; DisplayImgDialog
	 * takes this path and adjusts cancellation later in bindImgView.
	 */
	public CustomDialog(Context context, int defStyle) {
		super(context, defStyle);
		this.context = context;
	}

	/**
	 * Default used by the static helpers: the custom style, and neither the back key nor an
	 * outside touch closes the dialog, so it closes only through dismiss, as in the buttons the
	 * helpers wire.
	 */
	public CustomDialog(Context context) {
		super(context, R.style.control_custom_dialog);
		this.setCanceledOnTouchOutside(false);
		this.setCancelable(false);
		this.context = context;
	}
	
	/**
	 * Same non-cancelable setup with the second dialog style; the string argument only selects
	 * this overload.
	 */
	public CustomDialog(Context context,String type) {
		super(context, R.style.control_custom_dialog2);
		this.setCanceledOnTouchOutside(false);
		this.setCancelable(false);
		this.context = context;
	}
	
	/**
	 * Inflates the funds-detail layout: a fixed title and note plus four balances from
	 * AppData.userData, each formatted with pattern "0.00" and given a currency suffix; the close
	 * view dismisses it.
	 */
	public void bindDongjie() {
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_customdialog_dongjie, null);
		((TextView) view.findViewById(R.id.dialogTitle)).setText("资金详情");
		
		String info = "注：当您进行购彩或提现后，我们不会直接从您账户扣除此部分的金额，而是先冻结，直到成功打印彩票或成功提现后才扣除。如果出票失败或提现失败，冻结的资金将返还到您的账户上。当进度+保底>=90%的合买方案出票后，如方案未满员（不含保底的进度<100%），仍然可以正常跟单，但跟单和保底资金处于冻结状态，当方案满员或截止时资金将自动转为已支付状态。";
		((TextView) view.findViewById(R.id.dialogMsg)).setText(info);
		
		((TextView) view.findViewById(R.id.tvUserMoney)).setText(StringTool.formatNumber("0.00",AppData.userData.sinaPayBalance)+" 元");
		((TextView) view.findViewById(R.id.tvUserMoneyDj)).setText(StringTool.formatNumber("0.00",AppData.userData.freezeSinaPayBalance)+" 元");
		((TextView) view.findViewById(R.id.tvUserCaijing)).setText(StringTool.formatNumber("0.00",AppData.userData.giftBalance)+" 元");
		((TextView) view.findViewById(R.id.tvUserCaijingDj)).setText(StringTool.formatNumber("0.00",AppData.userData.freezeGiftBalance)+" 元");
		
		TextView closebtn = (TextView) view.findViewById(R.id.dialogclose);
		closebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// Unlike the other bind methods, the card stretches to full width instead of 0.9 of the
		// screen width.
		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams( LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}
	
	public static void Displaydialog(final Context context,String con)
	{
		// Any exception from building, showing or wiring the dialog is caught and dropped, so the
		// caller gets neither a dialog nor an error.
		try {
			final CustomDialog dialog = new CustomDialog(context);
			dialog.bindNoTitleLayout(con);
			// Buttons are wired after show; this works because the bind call already inflated
			// view, so the listeners attach to its live children.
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
	 * One-button alert: bindLayout with onbtn true hides the left button, and the right one only
	 * dismisses.
	 */
	public static void Displaytitledialog(final Context context,String title,String con)
	{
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
	 * Like Displaytitledialog but passes msgHeight through to bindLayoutByHeight; 0 keeps the
	 * layout's own message height.
	 */
	public static void DisplayTitleDialog(final Context context,String title,String con,int msgHeight)
	{
		final CustomDialog dialog = new CustomDialog(context);
		dialog.bindLayoutByHeight(title, con, msgHeight);
		dialog.show();
		dialog.setRightButton("确   定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	
	/**
	 * Two-button confirm: the left button always dismisses, while the right one runs only the
	 * caller's listener and doesn't dismiss, so that listener must call dismiss on the returned
	 * dialog if it should close.
	 */
	public static CustomDialog Displaytitledialog(final Context context,String title,String con,String leftStr,String rightStr,View.OnClickListener onclick)
	{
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
	 * Sets CENTER gravity on the window before show so the image card opens in the middle of the
	 * screen.
	 */
	public static CustomDialog DisplayImgDialog(final Context context, final DialogBean dialogBean){
		final CustomDialog dialog = new CustomDialog(context,R.style.control_custom_img_dialog);
		dialog.bindImgView(dialogBean);
		Window win = dialog.getWindow();
		WindowManager.LayoutParams params = win.getAttributes();
		params.gravity = Gravity.CENTER;
		win.setAttributes(params);
		dialog.show();
		return dialog;
	}

	/**
	 * Sets back-key and outside-touch cancellation together.
	 */
	public void setCancel(boolean boo) {
		this.setCanceledOnTouchOutside(boo);
		this.setCancelable(boo);
	}

	public void bindImgView(final DialogBean dialogBean) {
		// Order matters: setCancel(true) lets the back key close the popup, then the next line
		// turns outside touches off again, leaving back as the only cancel path besides the two
		// views.
		setCancel(true);
		this.setCanceledOnTouchOutside(false);
	    // Local root rather than the view field, so the button setters and getInput can't be used
	    // with this layout.
	    View view = LayoutInflater.from(context).inflate(R.layout.control_dialog_img, null);
		View.OnClickListener onClick = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With no usable url a tap on the image only dismisses; otherwise it opens the
				// trimmed url and type in the web view screen, records a statistic flagged true
				// for the two known types, then dismisses.
				if(StringTool.isNotNull(dialogBean.url)){
					Intent intent = new Intent();
					intent.putExtra("url", dialogBean.url.trim());
					intent.putExtra("type", dialogBean.type);
					ActivityTool.toWebviewUI(context, null, new String[][]{{"url",dialogBean.url.trim()},{"type",dialogBean.type}});
					if(dialogBean.type.equals("huodong")){
						StatisticalTool.sendstatisticalinfo(context, "Aaicaipopupwap001", "1066",dialogBean.txtConfirm, true);
					}else if(dialogBean.type.equals("newUserHd")){
						StatisticalTool.sendstatisticalinfo(context, "Aaicaipopupwap001", "1064",dialogBean.txtConfirm, true);
					}
				}
				dismiss();
			}
		};
	    TextView tvImg = (TextView) view.findViewById(R.id.tvImg);
	    tvImg.setOnClickListener(onClick);
	    tvImg.setBackgroundDrawable(new BitmapDrawable(dialogBean.bitmap));
	    TextView tvClose = (TextView) view.findViewById(R.id.tvClose);
	    tvClose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Closing records the same statistic as an image tap for the matching type but
				// flagged false, so both outcomes land under one event; then it dismisses.
				if(dialogBean.type.equals("huodong")){
					StatisticalTool.sendstatisticalinfo(context, "Aaicaipopupwap001", "1066",dialogBean.txtConfirm,false);
				}else if(dialogBean.type.equals("newUserHd")){ 
					StatisticalTool.sendstatisticalinfo(context, "Aaicaipopupwap001", "1064",dialogBean.txtConfirm, false);
				}
				dismiss();
			}
		});
		// Size comes from screen width alone at a fixed 1.14 ratio: for S_scrWidth 1080, width =
		// (int)961.2 = 961 and height = (int)1095.768 = 1095.
		int width = (int) (AcpConfig.S_scrWidth * 0.89);
		int height = (int) (AcpConfig.S_scrWidth * 0.89 * 1.14);
		addContentView(view, new ViewGroup.LayoutParams(width,height));
	}

	/**
	 * Title plus one input field showing strHint; pair with getInput to read what was typed.
	 */
	public void bindLockPatternLayout(String strTitle,String strHint) {
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_customdialog4, null);
		((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
        ((EditText) view.findViewById(R.id.etInput)).setHint(strHint);
		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams((int)(AcpConfig.S_scrWidth*0.9), LinearLayout.LayoutParams.WRAP_CONTENT));
		addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}
	
	/**
	 * Reads etInput from the current root, trimmed; among the layouts shown, only
	 * bindLockPatternLayout's has this field set up.
	 */
	public String getInput(){
		return ((EditText) view.findViewById(R.id.etInput)).getText().toString().trim();
	}

	/**
	 * Title, message and two-button layout; the card is 0.9 of screen width (972 px for 1080) and
	 * wraps its content in height.
	 */
	public void bindLayout(String strTitle, String strMsg) {
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_customdialog, null);
		((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
		((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams((int)(AcpConfig.S_scrWidth*0.9), LinearLayout.LayoutParams.WRAP_CONTENT));
		addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}
	
	/**
	 * Same as bindLayout(String, String) but the card width is the given pixel count instead of a
	 * share of the screen.
	 */
	public void bindLayoutByWidth(String strTitle, String strMsg,int widthPx) {
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_customdialog, null);
		((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
		((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams(widthPx, LinearLayout.LayoutParams.WRAP_CONTENT));
		addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}
	
	public void bindLayoutUpdate(String strTitle, String strMsg) {
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_customdialog, null);
		((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
		((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
		// Fixes the message view at 170 dp converted to pixels, so longer texts don't grow the
		// card.
		UiTool.setViewHeight(view.findViewById(R.id.dialogMsg), UiTool.dpToPx(170));
		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams((int)(AcpConfig.S_scrWidth*0.9), LinearLayout.LayoutParams.WRAP_CONTENT));
		addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}
	
	/**
	 * No title; the scrolling movement method lets a long message scroll inside its own text view.
	 */
	public void bindJjcConLayout(CharSequence strMsg) {
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_customdialog5, null);
		((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
		((TextView) view.findViewById(R.id.dialogMsg)).setMovementMethod(ScrollingMovementMethod.getInstance());
		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams((int)(AcpConfig.S_scrWidth*0.9), LinearLayout.LayoutParams.WRAP_CONTENT));
		addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}
	
	/**
	 * Needs a bound layout containing diaBtnLeft, such as the title-and-message one; the listener
	 * replaces any earlier one and does not dismiss by itself.
	 */
	public void setLeftButton(String strLeft, View.OnClickListener onClickListener) {
		view.findViewById(R.id.diaBtnLeft).setOnClickListener(onClickListener);
		((TextView) view.findViewById(R.id.diaBtnLeft)).setText(strLeft);
	} 
	 

	/**
	 * Same rules as setLeftButton, for diaBtnRight; the static helpers put their confirm actions
	 * here.
	 */
	public void setRightButton(String strRight,View.OnClickListener onClickListener) {
		view.findViewById(R.id.diaBtnRight).setOnClickListener(onClickListener);
		((TextView) view.findViewById(R.id.diaBtnRight)).setText(strRight);
	}
	/**
	 * Single-button layout; the button's listener comes from setConfirmClickLis.
	 */
	public void bindLayout2(String strTitle, String strMsg,String strBtn) {
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_customdialog2, null);
		((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
		((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
		((TextView) view.findViewById(R.id.dialogBtn)).setText(strBtn);

		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams((int)(AcpConfig.S_scrWidth*0.9),
						LinearLayout.LayoutParams.WRAP_CONTENT));

		addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Same layout as bindLayout2, restyled: title and divider hidden, message 16 sp and centered,
	 * button given the orange background; the title text is still set though hidden.
	 */
	public void bindLayoutShare(String strTitle, String strMsg,String strBtn) {
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_customdialog2, null);
		((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
		view.findViewById(R.id.dialogTitle).setVisibility(View.GONE);
		view.findViewById(R.id.listline).setVisibility(View.GONE);
		TextView msg = (TextView) view.findViewById(R.id.dialogMsg);
		msg.setText(strMsg);
		msg.setTextSize(16);
		msg.setGravity(Gravity.CENTER);
		TextView btn = (TextView) view.findViewById(R.id.dialogBtn);
		btn.setText(strBtn);
		btn.setBackgroundResource(R.color.control_orange_text);

		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams((int)(AcpConfig.S_scrWidth*0.9),
						LinearLayout.LayoutParams.WRAP_CONTENT));

		addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Only works after bindLayout2 or bindLayoutShare, whose layout holds dialogBtn.
	 */
	public void setConfirmClickLis(View.OnClickListener onClickListener){
		((TextView) view.findViewById(R.id.dialogBtn)).setOnClickListener(onClickListener);

	}
	
	/**
	 * With onbtn true the left button is hidden, leaving only the right one; unlike the other
	 * variants, both card and content use FILL_PARENT height, and CharSequence arguments keep
	 * styled text.
	 */
	public void bindLayout(CharSequence strTitle, CharSequence strMsg,boolean onbtn) {
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_customdialog, null);
		if(onbtn){
			view.findViewById(R.id.diaBtnLeft).setVisibility(View.GONE);
		}
		((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
		((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams((int)(AcpConfig.S_scrWidth*0.9), LinearLayout.LayoutParams.FILL_PARENT));
		addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
	}
	
	
	
	/**
	 * Combines the onbtn switch with a pixel width; height wraps content.
	 */
	public void bindLayoutByWidth(String strTitle, String strMsg,boolean onbtn,int widthPx) {
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_customdialog, null);
		if(onbtn){
			view.findViewById(R.id.diaBtnLeft).setVisibility(View.GONE);
		}
		((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
		((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams(widthPx, LinearLayout.LayoutParams.WRAP_CONTENT));
		addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}
	
	public void bindLayoutByHeight(String strTitle, String strMsg,int msgHeight) {
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_customdialog, null);
		// Left button always hidden; msgHeight applies only when positive, so 0 or a negative
		// value keeps the layout's own message height.
		view.findViewById(R.id.diaBtnLeft).setVisibility(View.GONE);
		((TextView) view.findViewById(R.id.dialogTitle)).setText(strTitle);
		((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
		if(msgHeight>0){
			UiTool.setViewHeight(view.findViewById(R.id.dialogMsg), msgHeight);
		}
		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams((int)(AcpConfig.S_scrWidth*0.9), LinearLayout.LayoutParams.WRAP_CONTENT));
		addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Inflates the update layout and fills only its title.
	 */
	public void bindLayout(String title) {
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_softwareupdate, null);
		((TextView) view.findViewById(R.id.dialogTitle)).setText(title);
		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams((int)(AcpConfig.S_scrWidth*0.9), LinearLayout.LayoutParams.WRAP_CONTENT));
		addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}
	/**
	 * The close view dismisses; the card is fixed at 0.9 of screen width and half the screen
	 * height, e.g. 972 by 960 on a 1080 by 1920 screen.
	 */
	public void bindnobtnLayout(String strTitle, String strMsg) {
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

		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams((int)(AcpConfig.S_scrWidth*0.9),
						(int)(AcpConfig.S_scrHeight*0.5)));
		addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * height is a fraction of screen height: 0.6 on a 1920 screen gives (int)1152.0 = 1152.
	 */
	public void bindnobtnLayout2(String strTitle, String strMsg,float height) {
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

		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams((int)(AcpConfig.S_scrWidth*0.9),
						(int)(AcpConfig.S_scrHeight*height)));
		addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void bindNoTitleLayout(String strMsg) {
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_customdialog3, null);
		((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams((int)(AcpConfig.S_scrWidth*0.9), LinearLayout.LayoutParams.WRAP_CONTENT));
		// Unlike the other bind methods, this replaces the window content instead of appending,
		// with the window filling the screen and centering the card.
		getWindow().setGravity(Gravity.CENTER);
		getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);    
		getWindow().setContentView(view);
	}
	
	/**
	 * Same as bindNoTitleLayout but the card width is the given pixel count.
	 */
	public void bindNoTitleLayoutByWidth(String strMsg,int width) {
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_customdialog3, null);
		((TextView) view.findViewById(R.id.dialogMsg)).setText(strMsg);
		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
		getWindow().setGravity(Gravity.CENTER);
		getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
		getWindow().setContentView(view);
	} 
	
	/**
	 * All five share targets get the same listener, so it must tell them apart by the clicked
	 * view; yjFLag true shows three extra views, false leaves them as the layout declares.
	 */
	public void bindShareWXLayout(String title,
			View.OnClickListener onClickListener, boolean yjFLag) {
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_customdialog_share, null);
		((TextView) view.findViewById(R.id.dialogShareTitle)).setText(title);
		((View) view.findViewById(R.id.closeShareDialog))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});

		view.findViewById(R.id.layoutDialog).setLayoutParams(
				new LinearLayout.LayoutParams((int)(AcpConfig.S_scrWidth*0.9), LinearLayout.LayoutParams.WRAP_CONTENT));
		addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		view.findViewById(R.id.wxhy).setOnClickListener(onClickListener);
		view.findViewById(R.id.pyq).setOnClickListener(onClickListener);
		view.findViewById(R.id.sinawb).setOnClickListener(onClickListener);
		view.findViewById(R.id.qqfriend).setOnClickListener(onClickListener);
		view.findViewById(R.id.qzone).setOnClickListener(onClickListener);
		if (yjFLag) {
			view.findViewById(R.id.pyqYJ).setVisibility(View.VISIBLE);
			view.findViewById(R.id.sinawbYJ).setVisibility(View.VISIBLE);
			view.findViewById(R.id.qzoneYJ).setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Sizes liner_giftBag rather than layoutDialog, at 0.9 of screen width.
	 */
	public void bindGifBagPopLayout() {
		view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.control_giftbag_pop_layout, null);
		view.findViewById(R.id.liner_giftBag).setLayoutParams(
				new LinearLayout.LayoutParams((int)(AcpConfig.S_scrWidth*0.9), LinearLayout.LayoutParams.WRAP_CONTENT));
		addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}
}
