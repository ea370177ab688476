/*
 * Shows an image fetched through GetHgPicTool plus a caption in a TextView that changes over time,
 * inside the activity it attaches to, which must be a Kuai3GpcCenterUI. One Handler drives
 * everything with four message codes: 0 shows the next caption every 5 seconds, 1 resumes that
 * loop 30 seconds after a period-change caption, 2 starts captions 3 seconds after a switch to
 * session 2, and 3 retries the image 10 seconds after a failed fetch. Local broadcasts switch
 * between sessions 1 and 2 and report period changes, which only matter in session 2. The receiver
 * is registered in onResume and unregistered in onPause, so broadcasts arrive only while the
 * fragment is resumed.
 */
package com.cysabex.widget.betgpc.kuai3;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betgpc.common.GetHgPicTool;
import com.cysabex.widget.betgpc.domain.entry.CurrentTermBean;
import com.cysabex.widget.betgpc.kuai3.bean.Kuai3HgBean;
import com.velteren.common.ui.BaseFragment;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.image.ImageTool;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class Kuai3WrHgFragment extends BaseFragment {

	private View fragmentView;
	private TextView hg_desc;
	private ImageView hg_img;
	private Kuai3GpcCenterUI kuai3GpcCenterUI;
	private String mFistInDesc = "欢迎光临,请下注";
	private ArrayList<String> mDescList;
	private LocalBroadcastManager mLBManager;
	private IntentFilter mFIntentFilter;
	/**
	 * canSend0 gates scheduling of message 0, the 5-second caption step; canSend1 gates message 1,
	 * the 30-second resume after a period-change caption.
	 */
	private boolean canSend0, canSend1;
	/**
	 * Set from the session-switch broadcast; period-change broadcasts are acted on only while this
	 * is 2.
	 */
	private int currentChang = 1;
	private boolean isFirst;// 是否是第一次进入的
	private GetHgPicTool getHgPicTool;
	private int mCount;
	private Bitmap mHgBitmap;// 显示的图片
	private View tv_hgimg_action;
	private String actionUrl;
	private String lastIssueNo, currentIssueNo;// 用于切换到下一期速开结束时要进行替换显示的字段

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		kuai3GpcCenterUI = (Kuai3GpcCenterUI) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mDescList = new ArrayList<String>();
		mDescList.add("请猜开奖号码的点数之和，猜中即中奖");
		mDescList.add("当前期投注比例，实时查看购买金额分布");
		mDescList.add("投注比例越大，该号码被投注的金额越多");
		mLBManager = LocalBroadcastManager.getInstance(getActivity());
		mFIntentFilter = new IntentFilter();
		mFIntentFilter.addAction("com.betgpc.kuai3.wrjd_exchange");
		mFIntentFilter.addAction("com.betgpc.kuai3.cq_change");
	}

	@Override
	public void onStart() {
		super.onStart();
		if (getHgPicTool == null) {
			getHgPicTool = new GetHgPicTool();
		}
		if (mHgBitmap == null) {
			getHgImage();
		}
	}

	/**
	 * Takes the first entry of the response, keeps its location URL for the click handler and
	 * loads its picture URL. If the data request fails, the default drawable is shown and message
	 * 3 calls this method again after 10 seconds, so retries repeat until one succeeds or
	 * onDestroy removes message 3.
	 */
	public void getHgImage() {
		if (getHgPicTool == null) {
			getHgPicTool = new GetHgPicTool();
		}
		getHgPicTool.getHgPic(getActivity(), kuai3GpcCenterUI.netConnect, kuai3GpcCenterUI.paramBean.lotteryId, "1",
				"1", new GetHgPicTool.GetK3HgImgCallback() {

					@Override
					public void getK3HgData(Kuai3HgBean k3HgData) {
						List<Kuai3HgBean.HgBean> hgData = k3HgData.resp;
						// A null or empty list leaves the current image in place and schedules no
						// retry.
						if (hgData != null && hgData.size() != 0) {
							Kuai3HgBean.HgBean hgBean = hgData.get(0);

							actionUrl = hgBean.getLocationUrl();
							String picUrl = hgBean.getPicUrl();
							ImageTool.loadSDBitmap(getActivity(), picUrl, new ImageTool.SDCImageCallback() {

								@Override
								public void imageLoad(Bitmap bitmap) {
									Log.d("yy", "获取到荷官图片是否为null:" + (bitmap == null));
									if (bitmap != null) {
										mHgBitmap = bitmap;
										hg_img.setImageBitmap(mHgBitmap);
										// Cancels a retry that an earlier failed fetch may have
										// queued.
										mHandler.removeMessages(3);// 取消获取荷官图片的消息
									} else {
										// 获取荷官图片失败,显示默认图
										hg_img.setImageResource(R.drawable.betgpc_k3_hg_img);
									}
								}
							});
						}
					}

					@Override
					public void getK3HgDataFail() {
						Log.d("yy", "获取荷官bean失败");
						// 获取荷官图片失败,显示默认图
						hg_img.setImageResource(R.drawable.betgpc_k3_hg_img);
						// The retry is queued only while the fragment is still attached to an
						// activity.
						if (getActivity() != null) {
							mHandler.sendEmptyMessageDelayed(3, 10 * 1000);
						}
					}
				});
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mLBManager == null) {
			mLBManager = LocalBroadcastManager.getInstance(getActivity());
		}
		mLBManager.registerReceiver(mBroadcastReceiver, mFIntentFilter);
		// isFirst is true only after setIsFirst or a switch to session 2, so captions restart on
		// resume only in that session.
		if (isFirst) {
			// 如果是第一次进来,那么需要开始输出文字,之后的文字则等到切期的时候开始输出
			readyUpdateDesc();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mLBManager != null) {
			mLBManager.unregisterReceiver(mBroadcastReceiver);
		}
		// Removes messages 0, 1 and 2. A pending message 3 still runs.
		stopUpdateDesc();
		mHandler.removeMessages(2);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Ends the 10-second retry chain, which onPause leaves running.
		mHandler.removeMessages(3);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.betgpc_k3_wrhg_fragment, null);
		hg_img = (ImageView) fragmentView.findViewById(R.id.hg_img);
		hg_desc = (TextView) fragmentView.findViewById(R.id.hg_desc);
		tv_hgimg_action = fragmentView.findViewById(R.id.tv_img_action);
		tv_hgimg_action.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without a location URL from a successful fetch, tapping does nothing.
				if (StringTool.isNotNull(actionUrl)) {
					ActivityTool.toWebviewUI(getActivity(), null, new String[][] { { "url", actionUrl } });
				}
			}
		});
		return fragmentView;
	}

	/**
	 * 准备文字切换
	 */
	public void readyUpdateDesc() {
		// Resetting mCount makes the first caption after the welcome text mDescList[0], shown 5
		// seconds later.
		mCount = 0;
		canSend0 = true;
		canSend1 = true;
		hg_desc.setText(mFistInDesc);
		updateDesc();
	}

	/**
	 * 停止文字切换
	 */
	public void stopUpdateDesc() {
		canSend0 = false;
		canSend1 = false;
		mHandler.removeMessages(0);
		mHandler.removeMessages(1);
	}

	/**
	 * 间隔5秒获取下一个文字
	 */
	private void updateDesc() {
		if (canSend0) {
			mHandler.sendEmptyMessageDelayed(0, 5 * 1000);
		}
	}

	/**
	 * 设置文字
	 */
	private void setDesc(int count) {
		// The index wraps over the three captions added in onCreate: mCount 4 gives 4 % 3 = 1, the
		// second caption.
		hg_desc.setText(mDescList.get(count % 3));
	}

	/**
	 * 设置上期和下期文字
	 */
	private void setOtherDesc() {
		// Pauses the 5-second loop so this text stays up; message 1 re-enables it after 30
		// seconds. mCount is not reset, so the loop continues from where it stopped.
		canSend0 = false;
		mHandler.removeMessages(0);
		hg_desc.setText(lastIssueNo + "期已截止," + currentIssueNo + "期销售中");
		if (canSend1) {
			mHandler.sendEmptyMessageDelayed(1, 30 * 1000);
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Shows one caption and queues the next one while canSend0 is true, which forms the
			// 5-second loop.
			case 0:
				setDesc(mCount);
				mCount++;
				updateDesc();
				break;
			case 1:
				// 30秒之后允许继续滚动
				canSend0 = true;
				updateDesc();
				break;
			case 2:
				// 第一次进来延迟3秒开始切换文字
				readyUpdateDesc();
				break;
			case 3:
				getHgImage();
				break;
			}
		};
	};

	/**
	 * Puts the fragment into session 2, so the next onResume starts the captions.
	 */
	public void setIsFirst() {
		isFirst = true;
		currentChang = 2;
		canSend0 = true;
		canSend1 = true;
	}

	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				String action = intent.getAction();
				if ("com.betgpc.kuai3.wrjd_exchange".equalsIgnoreCase(action)) {
					// 切换场次
					currentChang = intent.getIntExtra("currentChang", 1);
					// Clearing isFirst stops onResume from restarting the captions while session 1
					// is active.
					if (currentChang == 1) {
						stopUpdateDesc();
						isFirst = false;
					} else if (currentChang == 2) {
						// 切换到第二场
						canSend0 = true;
						canSend1 = true;
						isFirst = true;
						// Message 2 calls readyUpdateDesc, which shows the welcome text and
						// restarts the loop.
						mHandler.sendEmptyMessageDelayed(2, 3 * 1000);// 延迟3秒开始变化文字
					}
				} else if ("com.betgpc.kuai3.cq_change".equalsIgnoreCase(action)) {
					// 判断是否是第二场
					if (currentChang == 2) {
						// 切期广播
						CurrentTermBean currentTermBean = (CurrentTermBean) intent.getSerializableExtra("currentTermBean");

						String lasIssueNo = currentTermBean.getcut20LastIssueNo().trim();
						String curIssueNo = currentTermBean.getcut20PeriodicalNum().trim();
						// Only the last two characters of each issue number are shown; "0412"
						// becomes "12".
						lastIssueNo = lasIssueNo.substring(lasIssueNo.length() - 2);
						currentIssueNo = curIssueNo.substring(curIssueNo.length() - 2);
						setOtherDesc();
						getHgImage();// 切期就更新一次图片
					}
				}
			}
		}
	};

}
