/*
 * Shows a list of random number lines for the lottery type named in the launching intent and turns
 * them into a bet. getRandomValues fills randomCon from the generator for that type. setResult
 * derives the content string, bet count and money from randomCon and the multiplier and chase
 * controls. Picking a count, deleting a row, shaking the device and control messages all end in
 * one of these two methods. A worker thread animates the shake hint through booTHandler until
 * ImgFlag is cleared. Betting needs a logged-in user and hands the values to
 * DigitalRandomConfirmUI.
 */
package com.garreno.android.ui.bet.ssq;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.business.logic.DltLogic;
import com.garreno.android.business.logic.FcLogic;
import com.garreno.android.business.logic.QlcLogic;
import com.garreno.android.business.logic.QxcLogic;
import com.garreno.android.business.logic.SsqLogic;
import com.garreno.android.business.logic.X115Logic;
import com.garreno.android.business.logic.X155Logic;
import com.garreno.android.data.AppData;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.bet.Shopping;
import com.garreno.android.ui.buytg.BuyTgSingleUI;
import com.garreno.android.ui.control.ChaseControl;
import com.garreno.android.ui.control.GCMenuControl;
import com.garreno.android.ui.control.MultiControl;
import com.garreno.android.ui.control.TermControl;
import com.garreno.android.ui.control.TouZhuResultControl;
import com.garreno.android.ui.user.operator.LoginUI;

import java.util.ArrayList;
import java.util.Vector;

public class DigitalRandomUI extends Shopping implements SensorListener {
	
	private Activity context;
	/**
	 * Parallel to ZSNameArray: the dialog item index picks the count from here, so both arrays
	 * must keep the same order and length. Index 0 is 5, which matches the default combCounts.
	 */
	private int[] ZSArray = { 5, 1, 2, 3, 4, 6, 7, 8, 9, 10 };
	private String[] ZSNameArray = { "5", "1", "2", "3", "4", "6", "7", "8",
			"9", "10" };
	/**
	 * Lines to generate; after each setResult it equals randomCon.size(), so deleting rows lowers
	 * it.
	 */
	private int combCounts = 5;

	private String lotteryType;
	private String playType = "1";
	private String content = "";
	/**
	 * One string per generated line; the adapter draws it and setResult prices it.
	 */
	private Vector<String> randomCon = new Vector<String>();

	private ListView randomLV;
	private MyAdapter myAdapter;
	private TextView ssq_rd_zs;

	private MultiControl beishu;
	private ChaseControl chase;
	private TouZhuResultControl touzhuResultView;

	private TermControl termControl;
	private GCMenuControl gcMenu;

	private SensorManager sensorMgr;
	private Vibrator vibrator;
	/**
	 * Starts at -1, so the first reading always passes the 100 ms gate. Its huge elapsed time
	 * makes that first speed close to zero, so the first reading never counts as a shake.
	 */
	private long lastUpdate = -1;
	private float x, y, z;
	private float last_x, last_y, last_z;
	private static final int SHAKE_THRESHOLD = 1000;	//摇一摇
	
	private TextView zhengdongTV;
	/**
	 * Volatile so ImgThread sees the write made in onDestroy or startImgThread; once cleared, the
	 * loop ends within about 200 ms.
	 */
	private volatile boolean ImgFlag = true ;
	private int indexOfImg = 1;
	/**
	 * Created with the activity but started only when shaking is enabled.
	 */
	ImgThread imgThread = new ImgThread();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shuangsq_random);
		
		Tool.noKeep(Config.isExit);
		
		context = this;
		// Must be read before initView, which passes it to the controls and uses it to choose the
		// generator.
		lotteryType = getLotteryType();
		initView();
		// Attaches to gcMenu's buttons, so it must run after initView has found gcMenu.
		setClickListener();
		initHardware();
		Tool.DisplayToast(this, getResources().getString(R.string.jx_yaodong));
		
		//	加载摇一摇动画
		startImgThread();
		
		//	摇一摇震动
		onVibrator();
	}

	/**
	 * getLotteryType:得到彩种类型
	 */
	private String getLotteryType() {
		Intent intent = this.getIntent();
		return intent.getStringExtra(BuyTgSingleUI.Intent_lottery);
	}
	
	/**
	 * startImgThread:开始切换摇一摇图片
	 */
	private void startImgThread() {
		// The shake setting decides whether the hint animates; when it is off, the thread is never
		// started and the flag is cleared.
		if (getShakeConfig()) {
			imgThread.start();
		} else {
			ImgFlag = false;
		}
		
	}

	/**
	 * initView:初始化UI
	 */
	private void initView() {
		zhengdongTV = (TextView) findViewById(R.id.zhengdong);
		// 设置期号控件
		termControl = (TermControl) findViewById(R.id.random_term);
		termControl.bindLinearLayout(this); // 设置期号对应的layout
		termControl.getCurrentTerm(lotteryType);

		// 设置随机号码列表
		randomLV = (ListView) findViewById(R.id.ssq_randomLV);

		// 设置投注结果
		touzhuResultView = (TouZhuResultControl) findViewById(R.id.random_tzResult);
		touzhuResultView.bindLinearLayout(this);

		// 设置功能菜单
		gcMenu = (GCMenuControl) findViewById(R.id.ssq_random_gcmenu);
		gcMenu.bindLinearLayout(lotteryType);
		// 设置注数
		ssq_rd_zs = (TextView) findViewById(R.id.ssq_rd_zs);
		// 设置倍数
		beishu = (MultiControl) findViewById(R.id.ssq_bs);
		// The multiplier and chase controls get RandomHandler, so their changes come back as
		// messages 111 or 112 and reprice the bet.
		beishu.bindLinearLayout(this, RandomHandler, lotteryType);
		// 设置追号
		chase = (ChaseControl) findViewById(R.id.ssq_zh);
		chase.bindLinearLayout(this, RandomHandler, lotteryType);

		myAdapter = new MyAdapter(this);
		randomLV.setAdapter(myAdapter);
		// Runs after the adapter is attached, so its notifyDataSetChanged draws the first batch.
		getRandomValues();
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		// Rebuilds the result view and shows the last count and money again on return.
		touzhuResultView.removeAllViews();
		touzhuResultView.bindLinearLayout(context);
		touzhuResultView.setValue(combCounts, money);
	}

	/**
	 * getRandomValues:得到随机的号码
	 */
	private void getRandomValues() {

		// A type matching no branch leaves randomCon as it was. FC3D and PL3 share FcLogic.
		if (lotteryType.equalsIgnoreCase(Config.SSQ)) {
			randomCon = SsqLogic.getRandom(combCounts);

		} else if (lotteryType.equalsIgnoreCase(Config.DLT)) {
			randomCon = DltLogic.getRandom(combCounts);

		} else if (lotteryType.equalsIgnoreCase(Config.X115)) {
			randomCon = X115Logic.getRandom(combCounts);

		} else if (lotteryType.equalsIgnoreCase(Config.FC3D)) {
			randomCon = FcLogic.getRandom(combCounts);

		} else if (lotteryType.equalsIgnoreCase(Config.PL3)) {
			randomCon = FcLogic.getRandom(combCounts);

		} else if (lotteryType.equalsIgnoreCase(Config.X155)) {
			randomCon = X155Logic.getRandom(combCounts);

		} else if (lotteryType.equalsIgnoreCase(Config.QLC)) {
			randomCon = QlcLogic.getRandom(combCounts);
		} else if (lotteryType.equalsIgnoreCase(Config.QXC)) {
			randomCon = QxcLogic.getRandom(combCounts);
		}

		// The list is refreshed before repricing, so rows and totals change together.
		myAdapter.notifyDataSetChanged();
		setResult();
	}

	/**
	 * setClickListener:设置按钮的监听器
	 */
	private void setClickListener() {

		gcMenu.bettingBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// A null userData means not logged in; the lottery type goes to LoginUI under the
				// key "lotterytype".
				if (AppData.userData != null) {
					setResult();
					/**
					 * 显示确认号码的对话
					 */
					displayConfirmDialog();
				} else {
					Tool.forwardTarget(context, lotteryType,
							"lotterytype", LoginUI.class);
				}

			}
		});

		gcMenu.resetBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Reset clears only the multiplier and chase; the generated numbers stay.
				beishu.clear();
				chase.clear();

				// 返回结果
				setResult();
			}
		});

	}

	/**
	 * setResult:计算注数和金额并显示
	 */
	private void setResult() {
		// Example: 5 lines with a multiplier of 2 and a chase of 3 give money = 5 × PRICE × 2 × 3,
		// which is 30 × PRICE.
		playType = Config.RandomPlayTypeList.get(lotteryType); 
		content = SsqLogic.getRandomContent(randomCon, ";",
				lotteryType);
		combCounts = randomCon.size();
		money = combCounts * Config.PRICE * beishu.mulCounts
				* chase.chaseCounts;

		touzhuResultView.setValue(combCounts, money);
	}

	/**
	 * 显示确认号码的对话
	 */
	private void displayConfirmDialog() {
		// With every row deleted, the count is 0 and only a toast appears. Otherwise the values
		// are packed in the fixed order type, multiplier, chase, count, money, content.
		if (combCounts > 0) {
			ArrayList<String> inputValues = new ArrayList<String>();
			inputValues.add(lotteryType);
			inputValues.add(String.valueOf(beishu.mulCounts));
			inputValues.add(String.valueOf(chase.chaseCounts));
			inputValues.add(String.valueOf(combCounts));
			inputValues.add(String.valueOf(money));
			inputValues.add(String.valueOf(content));
			Tool.forwardTarget(this, DigitalRandomConfirmUI.class,
					Config.all_jx_flg, inputValues);
		} else {
			Tool.DisplayToast(this, getResources().getString(R.string.jx_result));
		}
	}

	/**
	 * rd_zs_click:选择注数
	 */
	public void rd_zs_click(View target) {
		new AlertDialog.Builder(this)
				.setTitle(getResources().getString(R.string.jx_zhushu))
				.setItems(ZSNameArray,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int item) {
								// The chosen index maps through ZSArray. Regenerating replaces the
								// whole list, and setResult resets combCounts to the new size.
								combCounts = ZSArray[item];
								getRandomValues();
								ssq_rd_zs.setText(String.valueOf(combCounts));
							}
						}).show();
	}

	/**
	 * Action: 自定义的ListView的Adapter
	 * 
	 */
	public class MyAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public MyAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		/**
		 * Reads the live randomCon, which getRandomValues may replace, so every change is followed
		 * by notifyDataSetChanged.
		 */
		public int getCount() {
			return randomCon.size();
		}

		public Object getItem(int position) {
			return randomCon.elementAt(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {

			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();

				convertView = mInflater.inflate(R.layout.ssq_random_item, null);
				holder.deleteImg = (ImageView) convertView
						.findViewById(R.id.ssq_random_item_delete);
				holder.ball1TV = (TextView) convertView
						.findViewById(R.id.random_item_1);
				holder.ball2TV = (TextView) convertView
						.findViewById(R.id.random_item_2);
				holder.ball3TV = (TextView) convertView
						.findViewById(R.id.random_item_3);
				holder.ball4TV = (TextView) convertView
						.findViewById(R.id.random_item_4);
				holder.ball5TV = (TextView) convertView
						.findViewById(R.id.random_item_5);
				holder.ball6TV = (TextView) convertView
						.findViewById(R.id.random_item_6);
				holder.ball7TV = (TextView) convertView
						.findViewById(R.id.random_item_7);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Splits on the characters in the bracketed class, which include ',' and '|', so a
			// line such as "01,02,03|04" yields four balls.
			String[] ballValues = randomCon.elementAt(position).split("[,,|]");
			Vector<TextView> tvVector = new Vector<TextView>();

			tvVector.add(holder.ball1TV);
			tvVector.add(holder.ball2TV);
			tvVector.add(holder.ball3TV);
			tvVector.add(holder.ball4TV);
			tvVector.add(holder.ball5TV);
			tvVector.add(holder.ball6TV);
			tvVector.add(holder.ball7TV);

			int len = ballValues.length;
			// Exactly seven ball slots; values past the seventh are ignored and empty slots are
			// hidden.
			for (int i = 0; i < 7; i++) {
				if (i < len) {
					tvVector.get(i).setText(ballValues[i]);
					// For DLT the sixth ball, and for QXC the seventh, gets a different ball
					// background.
					if (lotteryType.equalsIgnoreCase(Config.DLT) && i == 5) {
						tvVector.get(i)
								.setBackgroundDrawable(
										getResources()
												.getDrawable(
														R.drawable.smallblueball));
					}

					if (lotteryType.equalsIgnoreCase(Config.QXC) && i == 6) {
						tvVector.get(i).setBackgroundDrawable(
								getResources().getDrawable(
										R.drawable.smallredball));
					}

				} else {
					tvVector.get(i).setVisibility(View.GONE);
				}
			}

			// The final position is bound when the row is drawn. Removing it shifts later rows, so
			// the list is redrawn and the count label and totals recomputed at once.
			holder.deleteImg.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					randomCon.removeElementAt(position);
					myAdapter.notifyDataSetChanged();
					ssq_rd_zs.setText(String.valueOf(randomCon.size()));
					setResult();
				}
			});

			return convertView;
		}
	}

	public final class ViewHolder {

		public ImageView deleteImg;

		public TextView ball1TV;
		public TextView ball2TV;
		public TextView ball3TV;
		public TextView ball4TV;
		public TextView ball5TV;
		public TextView ball6TV;
		public TextView ball7TV;
	}

	/**
	 * 定义随机事件的handler
	 */
	private Handler RandomHandler = new Handler() {
		// Codes 111 and 112 both just reprice; any other code is ignored.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 111:
				setResult();
				break;
			case 112:
				setResult();
				break;

			default:
				break;
			}
		}
	};
	
	/**
	 * 切换摇一摇图片的handler
	 */
	private Handler booTHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 35:
				changeImg();
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * changeImg:改变摇一摇的图片
	 */
	private void changeImg() {
		// Value 1 draws the left image and 2 the right; any other value leaves the background
		// unchanged.
		if (indexOfImg == 1) {
			Tool.setViewBGImag(zhengdongTV, R.drawable.zhengdongleft, this);
		} else if (indexOfImg == 2) {
			Tool.setViewBGImag(zhengdongTV, R.drawable.zhengdongright, this);
		}
	}
	
	/**
	 * initHardware:注册加速度传感器的监听
	 */
	private void initHardware() {
		sensorMgr = (SensorManager) getSystemService(SENSOR_SERVICE);
		// Returns false when no accelerometer is present; the listener is then removed again.
		boolean accelSupported = sensorMgr.registerListener(this,
				SensorManager.SENSOR_ACCELEROMETER,
				SensorManager.SENSOR_DELAY_GAME);
		if (!accelSupported) {
			// no accelerometer on this device
			sensorMgr.unregisterListener(this, SensorManager.SENSOR_ACCELEROMETER);
		}
	}

	protected void onPause() {
		// onPause drops the listener and nulls sensorMgr, and onResume re-registers only when it
		// is null. This avoids a second registration right after onCreate.
		if (sensorMgr != null) {
			sensorMgr.unregisterListener(this, SensorManager.SENSOR_ACCELEROMETER);
			sensorMgr = null;
		}
		super.onPause();
	}

	protected void onResume() {
		super.onResume();
		if (sensorMgr == null) {
			initHardware();
		}
	}

	protected void onDestroy() {
		ImgFlag = false;
		super.onDestroy();
	}

	public void onAccuracyChanged(int sensor, int accuracy) {
	}

	public void onSensorChanged(int sensor, float[] values) {

		// The preference is read on every event, so toggling it takes effect without a restart.
		if (!getShakeConfig()) {
			return;
		}
		if (sensor == SensorManager.SENSOR_ACCELEROMETER) {
			long curTime = System.currentTimeMillis();
			// only allow one update every 100ms.
			if ((curTime - lastUpdate) > 100) {
				long diffTime = (curTime - lastUpdate);
				lastUpdate = curTime;
				x = values[SensorManager.DATA_X];
				y = values[SensorManager.DATA_Y];
				z = values[SensorManager.DATA_Z];
				// Change in the summed axes per millisecond, scaled by 10000. Over 100 ms, the sum
				// must move by more than 10 to exceed 1000: a change of 12 gives 12/100×10000 =
				// 1200, which counts as a shake.
				float speed = Math.abs(x + y + z - last_x - last_y - last_z)
						/ diffTime * 10000;
				if (speed > SHAKE_THRESHOLD) {
					onVibrator();
					// Regeneration is posted to handler instead of being called directly.
					handler.sendEmptyMessage(1);
				}
				last_x = x;
				last_y = y;
				last_z = z;
			}
		}
	}

	/**
	 * Fetches the vibrator once and reuses it; each call buzzes for 100 ms.
	 */
	private void onVibrator() {
		if (vibrator == null) {
			vibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
		}
		vibrator.vibrate(100);
	}

	private boolean getShakeConfig() {
		SharedPreferences settings = getSharedPreferences(Config.ACPSet, Context.MODE_PRIVATE);
		// Shaking counts as enabled when the preference was never saved.
		return settings.getBoolean("Shake_Set", true);
	}

	/**
	 * Created with the activity, so regeneration and the list refresh run on that thread's looper.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			getRandomValues();
		}
	};
	
	/**
	 * <p>
	 * Title:ImgThread
	 * </p>
	 * <p>
	 * Description: 创建线程动态切换图片src属性
	 * </p>
	 */
	class ImgThread extends Thread {
		public void run() {
			// Each pass posts message 35 and then flips indexOfImg from 1 to 2 or from 2 back to
			// 1. With two 100 ms sleeps, the hint image alternates about every 200 ms.
			while (ImgFlag) {
				Message msg = new Message();
				msg.what = 35;
				booTHandler.sendMessage(msg);
				if (indexOfImg == 2) {
					indexOfImg = 0;
				}
				indexOfImg ++;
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
