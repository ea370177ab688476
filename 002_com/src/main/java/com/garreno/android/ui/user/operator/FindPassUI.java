/*
 * Animates a hint view on the password-recovery screen by swapping its background between two
 * images. A background ImgThread loops while ImgFlag is true and posts message 35 to ImageHandler
 * every 200 ms. The handler runs changeImg on the main thread, which picks the drawable from
 * indexOfImg. The worker advances indexOfImg after sending each message, and onDestroy clears the
 * flag to end the loop.
 */
package com.garreno.android.ui.user.operator;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.tool.Tool;

public class FindPassUI extends Activity {
	private TextView shou_shi;
	/**
	 * Checked once per loop pass, so after onDestroy clears it the worker stops within one 200 ms
	 * cycle.
	 */
	private volatile boolean ImgFlag = true;

	/**
	 * Written by the worker and read on the main thread, hence volatile; it only ever holds 1 or
	 * 2.
	 */
	private volatile int indexOfImg = 1;

	private Handler ImageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 35:
				changeImg();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.findpass);

		initView();

		new ImgThread().start();

	}

	private void initView() {
		shou_shi = (TextView) findViewById(R.id.shoushi);
	}

	@Override
	protected void onDestroy() {
		ImgFlag = false;
		// Drops messages already queued so changeImg does not run on a destroyed activity.
		ImageHandler.removeMessages(35);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private void changeImg() {

		if (indexOfImg == 1) {
			Tool.setViewBGImag(shou_shi, R.drawable.zhengdongleft, FindPassUI.this);
		} else if (indexOfImg == 2) {
			Tool.setViewBGImag(shou_shi, R.drawable.zhengdongright, FindPassUI.this);
		}

	}

	class ImgThread extends Thread {
		@Override
		public void run() {
			while (ImgFlag) {
				Message m = new Message();
				m.what = 35;
				ImageHandler.sendMessage(m);

				// Alternates the index: 1 becomes 2, and 2 is reset to 0 then incremented to 1.
				int next = indexOfImg;
				if (next == 2) {
					next = 0;
				}
				next++;
				indexOfImg = next;
				try {
					sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				try {
					sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

		}
	}
}
