/*
 * Shows the two gift-draw popups, each built by a static method on a dialog styled
 * betszc_img_dialog. The image-and-text notice runs the caller's callback on every dismissal. The
 * result popup's right button either opens the gift center in a web view on a win (respCode
 * "0000") or runs the callback on a loss. Each builder inflates a layout, fills it from the
 * GiftBean, wires listeners, centres the window and calls show.
 */
package com.cysabex.widget.betconfirm.ui.act;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betconfirm.domain.bean.GiftBean;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.image.ImageTool;

/**
 * 礼品Dialog
 */
public class GiftDialog extends Dialog {
	
	/**
	 * Relative path; it is appended to AcpConfig.S_urlCydatix when the gift center is opened from
	 * the win dialog.
	 */
	public static String G_userGiftURL = "/m/giftCenter.do?state=0&vt=5";
	
	/**
	 * Used by both static builders; unlike the one-argument constructor it leaves cancelability at
	 * the Dialog default and does not set context or inflater, so those fields stay null on their
	 * dialogs.
	 */
	public GiftDialog(Context context, int theme) {
		super(context, theme);
	}
	
	public LayoutInflater inflater;
	
	public Context context;

	/**
	 * Makes the dialog modal: neither outside touches nor the back key close it, so code has to
	 * dismiss it.
	 */
	public GiftDialog(Context context) {
		super(context);
		
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	/** 图片Gift回调 */
	public interface GiftCallBack {
		/** 回调 */
		public void onCallBack();
	}
	
	/** 图片Gift */
	public static void DisplayImgTextDialog(final Context context,GiftBean bean,final GiftCallBack callBack) {
		// Outside touches may close this one; since cancel goes through dismiss, the dismiss
		// listener below still runs the callback.
		final GiftDialog dialog = new GiftDialog(context,
				R.style.betszc_img_dialog);
		dialog.setCanceledOnTouchOutside(true);

		View view = LayoutInflater.from(context).inflate(
				R.layout.shoppingsuc_gift_dialog, null);
		android.view.WindowManager.LayoutParams lparams = new android.view.WindowManager.LayoutParams(
				WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
		view.setLayoutParams(lparams);

		TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
		final TextView tvImage = (TextView) view.findViewById(R.id.tvImage);
		tvContent.setText(bean.ro.respMesg);
		// The bitmap comes through a callback, so the dialog may already be showing before the
		// image becomes tvImage's background.
		ImageTool.loadSDBitmap(context, bean.imgurl, new ImageTool.SDCImageCallback() {
			@Override
			public void imageLoad(Bitmap bitmap) {
				tvImage.setBackgroundDrawable(new BitmapDrawable(bitmap));
			}
		});
		
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// The callback hangs on dismissal rather than on a click, so it runs whichever way the
		// dialog closes.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				callBack.onCallBack();
			}
		});

		Window win = dialog.getWindow();
		WindowManager.LayoutParams params = win.getAttributes();
		params.gravity = Gravity.CENTER;
		win.setAttributes(params);

		dialog.setContentView(view);
		dialog.show();
	}
	
	/** 抽奖结果显示Dialog */
	public static void DisplayResultDialog(final Context context,GiftBean bean,final GiftCallBack callBack) {
		
		final GiftDialog dialog = new GiftDialog(context, R.style.betszc_img_dialog);
		
		View resultView = LayoutInflater.from(context).inflate(R.layout.betjc_gift_suc_dialog, null);
		// The content block is 70% of the stored screen width, e.g. 1080 px gives 756.
		resultView.findViewById(R.id.viewDetailCenter).
		setLayoutParams(new LinearLayout.LayoutParams((int) (AcpConfig.S_scrWidth*0.7),LinearLayout.LayoutParams.WRAP_CONTENT));
		resultView.findViewById(R.id.tvLeft).setVisibility(View.GONE);
		resultView.findViewById(R.id.tvLine).setVisibility(View.GONE);
		
		TextView tvInfo  = (TextView) resultView.findViewById(R.id.tvInfo);
		TextView tvRight = (TextView) resultView.findViewById(R.id.tvRight);
		
		//抽中奖品
		if("0000".equals(bean.ro.respCode)){
			// Win branch: the server message is shown and the button opens the gift center.
			tvInfo.setText(bean.ro.respMesg);
			tvRight.setText("马上查看");
			tvRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ActivityTool.toWebviewUI(context, null, new String[][]{
		    				{"uiName","礼品中心"},
		    				{"url",AcpConfig.S_urlCydatix + G_userGiftURL}});
					dialog.dismiss();
				}
			});
		}else{//没有中奖
			// Lose branch: tvInfo keeps its layout text, and the callback runs before dismiss;
			// this button is the only place this dialog calls it.
			tvRight.setText("在戳一次");
			tvRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callBack.onCallBack();
					dialog.dismiss();
				}
			});
		}
		
		//设置Dialog
		Window win = dialog.getWindow();
		WindowManager.LayoutParams params = win.getAttributes();
		
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		// The later assignment is the one applied, so the window wraps its content and sits
		// centred.
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.CENTER;
		
		win.setAttributes(params);

		dialog.setContentView(resultView);
		dialog.show();
		
	}

}
