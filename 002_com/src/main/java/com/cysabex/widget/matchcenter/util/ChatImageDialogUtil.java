/*
 * Shows a chat image full-size in a dialog and lets the user save it to storage. Call initDialog
 * first to inflate the layout and wire the touch handlers, then setImage and showDialog, which
 * rely on the views initDialog fills in. A long press reveals the save button and sets saveFlag. A
 * tap then either hides that button or closes the dialog. The save button starts a background
 * thread that writes the bitmap as a PNG and posts a message to ToastHandler, which shows a
 * confirmation toast.
 */
package com.cysabex.widget.matchcenter.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cysabex.widget.matchcenter.R;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.image.ImageUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.Locale;

public class ChatImageDialogUtil {

	private Dialog dialog;
	private Context context;

	private String imageUrl;
	private Bitmap image;

	private View contentView;
	private ImageView ivContent;
	private View boxContent;
	private View btnSaveImage;
	private Thread imageSaveThread;
	/**
	 * True while the save button is visible; the tap and long-press listeners read it to choose
	 * between hiding the button and closing the dialog.
	 */
	private boolean saveFlag;
	/**
	 * Built in the constructor, so its messages are handled on the looper of the thread that
	 * created this object; the save thread reaches the toast through it.
	 */
	private Handler toastHandler;

	private int screenWidth;
	private int screenHeight;

	/**
	 * height and width are not used for the dialog itself; initDialog applies them to the image
	 * box's layout params.
	 */
	public ChatImageDialogUtil(Context resContext, int height, int width) {
		context = resContext;
		screenHeight = height;
		screenWidth = width;
		toastHandler = new ToastHandler(this);
		saveFlag = false;
	}

	public void initDialog(int viewId) {
		dialog = new AlertDialog.Builder(context).create();
		final Dialog dialogRef = dialog;
		contentView = LayoutInflater.from(context).inflate(viewId, null);
		boxContent = contentView.findViewById(R.id.boxAdminImg);
		ivContent = (ImageView) contentView.findViewById(R.id.ivAdminImgFullsize);
		ViewGroup.LayoutParams params = boxContent.getLayoutParams();
		params.height = screenHeight;
		params.width = screenWidth;
		boxContent.setLayoutParams(params);
		btnSaveImage = contentView.findViewById(R.id.btnSaveImageAdmin);
		ivContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (saveFlag) {
					btnSaveImage.setVisibility(View.GONE);
					saveFlag = false;
				} else {
					// With no save button showing, a tap on the image closes the dialog.
					dialogRef.cancel();
				}
			}
		});
		ivContent.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (!saveFlag) {
					btnSaveImage.setVisibility(View.VISIBLE);
					saveFlag = true;
				}
				return true;
			}
		});
		btnSaveImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i("FILE_OP", "Save the image");
				// Only one save runs at a time: a tap while the thread is still alive does nothing
				// and leaves the button visible.
				if (imageSaveThread == null || !imageSaveThread.isAlive()) {
					imageSaveThread = new ImageSaveThread();
					imageSaveThread.start();
					btnSaveImage.setVisibility(View.GONE);
					saveFlag = false;
				}
			}
		});
	}

	public void setImage(String url, Bitmap bitmap) {
		imageUrl = url;
		image = bitmap;
		// ivContent exists only after initDialog, so this must be called after it.
		ivContent.setImageBitmap(image);
	}

	public void showDialog() {
		if (dialog != null) {
			// The inflated layout is put into the dialog's window only after show().
			dialog.show();
			dialog.setContentView(contentView);
		}
	}

	private class ImageSaveThread extends Thread {
		@Override
		public void run() {
			String filePath = ImageUtil.getStorageDirectory(ImageUtil.getSaveFilePath(3));
			String fileName = ImageUtil.getFileName(imageUrl).toLowerCase(Locale.getDefault()) + ".png";

			FileOutputStream fos = null;
			try {
				File folder = new File(filePath);
				if (!folder.exists()) {
					folder.mkdirs();
				}
				// filePath and fileName are joined as they are, with no separator added between
				// them.
				File file = new File(filePath + fileName);
				// An existing file with the same name is not rewritten or registered again, but
				// the toast message below is still sent.
				if (!file.exists()) {
					file.createNewFile();
					fos = new FileOutputStream(file);
					// PNG is lossless, so the quality value of 100 does not change the output.
					image.compress(Bitmap.CompressFormat.PNG, 100, fos);
					fos.flush();
					MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(),
							file.getName(), null);
				}
				// This runs on the worker thread, so the toast is handed to the handler rather
				// than shown here.
				toastHandler.sendEmptyMessage(0);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (fos != null) {
						fos.close();
					}
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Static and holding only a weak reference, so a queued message does not keep the utility and
	 * its Context alive; once that object is collected, the message is dropped.
	 */
	private static class ToastHandler extends Handler {
		WeakReference<ChatImageDialogUtil> utilRef;

		public ToastHandler(ChatImageDialogUtil util) {
			utilRef = new WeakReference<ChatImageDialogUtil>(util);
		}

		@Override
		public void handleMessage(Message msg) {
			ChatImageDialogUtil util = utilRef.get();
			if (util == null) {
				return;
			}
			// The toast text says the image was saved to the user folder.
			UiTool.DisplayToast(util.context, "图片已保存至用户文件夹...");
		}
	}
}
