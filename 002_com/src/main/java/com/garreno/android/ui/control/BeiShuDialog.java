/*
 * Dialog with four cyclic digit wheels (thousands, hundreds, tens, ones) that choose a count for
 * mode 111 or mode 112. The upper limit comes from Config.ZuiHaoList or Config.BeiShuList, keyed
 * by caizhong. Wheel changes update the digit fields. A scroll start disables submit, and a scroll
 * stop posts to isStopHandler, which computes resultNum and enables submit only when it is within
 * the limit. Submit sends a Message to the caller's handler with what set to the mode and obj set
 * to the result.
 */
package com.garreno.android.ui.control;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.business.OnWheelChangedListener;
import com.garreno.android.business.OnWheelScrollListener;
import com.garreno.android.business.random.NumericWheelAdapter;
import com.garreno.android.tool.Config;

public class BeiShuDialog extends Dialog {
	/***@功能描述倍数最大值*/
	private int beishu_maxValue;
	/***@功能描述追号最大值*/
	private int zhuihao_maxValue;

	/**
	 * Codes for isStopHandler only, kept apart from the 111/112 codes sent to the caller's
	 * handler.
	 */
	private final static int isStop = 33333;
	private final static int isStart = 44444;

	/***@功能描述千*/
	private int qian = 0;
	/***@功能描述百*/
	private int bai = 0;
	/***@功能描述十*/
	private int shi = 0;
	/***@功能描述个*/
	private int ge = 1;
	/***@功能描述提交按钮*/
	private Button submit;
	/***@功能描述重置按钮*/
	private Button reset;
	/***@功能描述判断是追号(111)还是倍数(112)*/
	private int zhuiHaoOrbeishu = 0;

	/**
	 * Starts at 1 to match the initial wheels 0,0,0,1; it changes only when a scroll stops, so a
	 * submit with no scroll sends 1.
	 */
	private int resultNum = 1;

	private Handler hander;

	private String caizhong;

	private TextView caizhongText;

	private TextView beishu_or_qishu;

	private TextView caizhong_max_beishu;

	/**
	 * zhuiHaoOrbeishu should be 111 or 112; any other value leaves both limits at 0 and the labels
	 * unset, and buttonIsEnabled then always disables submit.
	 */
	public BeiShuDialog(Context context, Handler hander, int zhuiHaoOrbeishu,
			String caizhong) {
		super(context);
		this.hander = hander;
		this.zhuiHaoOrbeishu = zhuiHaoOrbeishu;
		this.caizhong = caizhong;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置无标题
		setContentView(R.layout.set_num);
		initView();
		bindView();
		initWheel(R.id.set_1);
		initWheel(R.id.set_2);
		initWheel(R.id.set_3);
		initWheel(R.id.set_4);
	}

	private void initView() {
		caizhongText = (TextView) this.findViewById(R.id.caizhongText);
		beishu_or_qishu = (TextView) this.findViewById(R.id.beishu_or_qishu);
		caizhong_max_beishu = (TextView) this
				.findViewById(R.id.caizhong_max_beishu);
		caizhongText.setText(Config.CaizhongList.get(caizhong));
		if (zhuiHaoOrbeishu == 111) {
			// Integer.parseInt throws NumberFormatException if caizhong has no entry (null) or its
			// entry is not numeric.
			zhuihao_maxValue = Integer.parseInt(Config.ZuiHaoList.get(caizhong));
			caizhong_max_beishu.setText(String.valueOf(zhuihao_maxValue));
			beishu_or_qishu.setText(R.string.qi);
		} else if (zhuiHaoOrbeishu == 112) {
			beishu_maxValue = Integer.parseInt(Config.BeiShuList.get(caizhong));
			caizhong_max_beishu.setText(String.valueOf(beishu_maxValue));
			beishu_or_qishu.setText(R.string.bei);
		}
	}

	private void notifyResultToUI() {
		Message msg = new Message();
		msg.what = zhuiHaoOrbeishu;
		// Maps 0 to 1 so the caller never gets 0; obj holds an autoboxed Integer.
		msg.obj = resultNum == 0 ? 1 : resultNum;
		hander.sendMessage(msg);
	}

	/**
	 * @功能描述 绑定View与事件
	*/
	public void bindView() {
		submit = (Button) findViewById(R.id.sumit);
		reset = (Button) findViewById(R.id.reset);
		// 提交按钮监听事件
		submit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				notifyResultToUI();
				// Sets the digit fields back to their initial values after sending; resultNum is
				// not reset.
				qian = 0;
				bai = 0;
				shi = 0;
				ge = 1;
				dismiss();
			}
		});
		// 重置按钮监听事件
		reset.setOnClickListener(new View.OnClickListener() {
			// Closes the dialog without notifying the caller.
			public void onClick(View v) {
				qian = 0;
				bai = 0;
				shi = 0;
				ge = 1;
				dismiss();
			}
		});
	}

	/**
	 * @功能描述 初始化
	 * @param int id 
	*/
	private void initWheel(int id) {
		WheelControl wheel = getWheel(id);
		wheel.setAdapter(new NumericWheelAdapter(0, 9));
		// 初始化值
		if (id != R.id.set_4) {
			wheel.setCurrentItem(0);
		} else {
			wheel.setCurrentItem(1);
		}
		// 添加监听事件
		if (id == R.id.set_4) {
			wheel.addChangingListener(changedListener4);
			wheel.addScrollingListener(scrolledListener4);
		}
		if (id == R.id.set_3) {
			wheel.addChangingListener(changedListener3);
			wheel.addScrollingListener(scrolledListener3);
		}
		if (id == R.id.set_2) {
			wheel.addChangingListener(changedListener2);
			wheel.addScrollingListener(scrolledListener2);
		}
		if (id == R.id.set_1) {
			wheel.addChangingListener(changedListener1);
			wheel.addScrollingListener(scrolledListener1);
		}

		// Cyclic wheels wrap from 9 back to 0.
		wheel.setCyclic(true);
		wheel.setInterpolator(new AnticipateOvershootInterpolator());
	}

	/**
	 * @功能描述 获取追号or倍数的值
	*/
	private void getchaseCounts() {
		// For example, wheels 0,1,2,5 give 125; all zeros give 0, which becomes 1.
		resultNum = qian * 1000 + bai * 100 + shi * 10 + ge;
		if(resultNum == 0){
			resultNum =1;
		}
	}

	/**
	 * @功能描述 设置按钮是否可用
	*/
	private void buttonIsEnabled() {
		getchaseCounts();
		// For example, in mode 111 with a limit of 50, 125 disables submit and 30 enables it.
		if ((zhuiHaoOrbeishu == 111) && (resultNum <= zhuihao_maxValue)) {
			submit.setEnabled(true);
		} else if ((zhuiHaoOrbeishu == 112)
				&& (resultNum <= beishu_maxValue)) {
			submit.setEnabled(true);
		} else {
			submit.setEnabled(false);
		}
	}

	/***
	 * @功能描述 获取wheel实例
	 * @param int id
	 */
	private WheelControl getWheel(int id) {
		return (WheelControl) findViewById(id);
	}

	/***
	 * @功能描述根据滚轮事件获取相应所需要的值
	 * @param int id
	 * @param int selectValue
	 */
	private void getZhuihao(int id, int selectValue) {
		// Maps the wheel's view id to its decimal place; other ids are ignored.
		if (R.id.set_1 == id) {
			qian = selectValue;
		} else if (R.id.set_2 == id) {
			bai = selectValue;
		} else if (R.id.set_3 == id) {
			shi = selectValue;
		} else if (R.id.set_4 == id) {
			ge = selectValue;
		}
	}

	/***@功能描述定义滚轮监听器变量*/
	OnWheelScrollListener scrolledListener1 = new OnWheelScrollListener() {
		// The four scroll listeners are the same; each one sends the start/stop message through
		// isStopHandler.
		public void onScrollingStarted(WheelControl wheel) {
			notifyZuiHaoToIsStart();
		}

		public void onScrollingFinished(WheelControl wheel) {
			notifyZuiHaoToIsStop();
		}
	};

	/***@功能描述定义滚轮监听器变量*/
	OnWheelScrollListener scrolledListener2 = new OnWheelScrollListener() {
		public void onScrollingStarted(WheelControl wheel) {
			notifyZuiHaoToIsStart();
		}

		public void onScrollingFinished(WheelControl wheel) {
			notifyZuiHaoToIsStop();
		}
	};

	/***@功能描述定义滚轮监听器变量*/
	OnWheelScrollListener scrolledListener3 = new OnWheelScrollListener() {
		public void onScrollingStarted(WheelControl wheel) {
			notifyZuiHaoToIsStart();
		}

		public void onScrollingFinished(WheelControl wheel) {
			notifyZuiHaoToIsStop();
		}
	};

	/***@功能描述定义滚轮监听器变量*/
	OnWheelScrollListener scrolledListener4 = new OnWheelScrollListener() {
		public void onScrollingStarted(WheelControl wheel) {
			notifyZuiHaoToIsStart();
		}

		public void onScrollingFinished(WheelControl wheel) {
			notifyZuiHaoToIsStop();
		}
	};

	/***@功能描述定义滚轮监听器变量*/
	private OnWheelChangedListener changedListener1 = new OnWheelChangedListener() {
		public void onChanged(WheelControl wheel, int oldValue, int newValue) {
			// The wheel's id picks the digit, so one body serves all four change listeners.
			getZhuihao(wheel.getId(), newValue);
		}

	};

	/***@功能描述定义滚轮监听器变量*/
	private OnWheelChangedListener changedListener2 = new OnWheelChangedListener() {
		public void onChanged(WheelControl wheel, int oldValue, int newValue) {
			getZhuihao(wheel.getId(), newValue);
		}
	};

	/***@功能描述定义滚轮监听器变量*/
	private OnWheelChangedListener changedListener3 = new OnWheelChangedListener() {
		public void onChanged(WheelControl wheel, int oldValue, int newValue) {
			getZhuihao(wheel.getId(), newValue);
		}
	};

	/***@功能描述定义滚轮监听器变量*/
	private OnWheelChangedListener changedListener4 = new OnWheelChangedListener() {
		public void onChanged(WheelControl wheel, int oldValue, int newValue) {
			getZhuihao(wheel.getId(), newValue);
		}
	};

	/**
	 * Sent as a Message, so the enabled state is updated on the thread of isStopHandler's Looper.
	 */
	private void notifyZuiHaoToIsStop() {
		Message msg = new Message();
		msg.what = isStop;
		isStopHandler.sendMessage(msg);
	}

	private void notifyZuiHaoToIsStart() {
		Message msg = new Message();
		msg.what = isStart;
		isStopHandler.sendMessage(msg);
	}

	/***@功能描述根据滚轮状态判断提交按钮是否可用*/
	private Handler isStopHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case isStop:
				buttonIsEnabled();
				break;
			case isStart:
				submit.setEnabled(false);
				break;
			}
		}
	};
}
