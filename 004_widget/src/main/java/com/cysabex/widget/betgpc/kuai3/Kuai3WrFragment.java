/*
 * Drives a Kuai3 sum-betting screen with 16 items for the sums 3 to 18, each showing a fixed
 * payout and a bet ratio that is refreshed from the network. Broadcasts set the mode
 * (currentChang) and report the deadline, and handDeadTimeAction uses the deadline to pick a
 * countdown shown on djs_pb. Handler messages 0 and 1 advance the bar one step at a time, and a
 * full bar triggers getBetBiLi. A successful fetch restarts the slower loop, while a failed one
 * starts the faster retry loop. The canSend0/canSend1 gates, opened by openKG and closed by
 * closeKG, decide whether either loop may post again.
 */
package com.cysabex.widget.betgpc.kuai3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betconfirm.tool.CfmTool;
import com.cysabex.widget.betgpc.common.GetKjListNumTool;
import com.cysabex.widget.betgpc.common.LocalLocalReceiverTool;
import com.cysabex.widget.betgpc.domain.entry.CurrentTermBean;
import com.cysabex.widget.betgpc.kuai3.bean.BetItemBean;
import com.cysabex.widget.betgpc.kuai3.bean.Kuai3BiliBean;
import com.cysabex.widget.betgpc.kuai3.view.ItemWidget;
import com.velteren.common.util.StringTool;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class Kuai3WrFragment extends Kuai3BaseLottmatFragment{
	
	
	/**
	 * Latest ratios from the server, matched to bet_planes by position.
	 */
	private List<Kuai3BiliBean.BiliBean> mBiliList;
	/**
	 * One entry per sum from 3 to 18, in the same order as ballIds, so index i describes the sum
	 * i+3.
	 */
	private ArrayList<BetItemBean> bet_planes;
	
	private View sq_hg;
	private ProgressBar djs_pb;
	private TextView tv_djsnotice;
	private CurrentTermBean mCurrentTermBean;
	private int mDeadTime;
	/**
	 * Gates for message 0 and message 1. While false, the matching start method posts nothing, so
	 * the loop stops after its current tick.
	 */
	private boolean canSend0;
	private boolean canSend1;

	/**
	 * Mode from the exchange broadcast. Ratios are only fetched when this is not 1, and several
	 * deadline branches need it to be 2.
	 */
	private int currentChang = 1;
	
	private LocalLocalReceiverTool llLocalReceiverTool;
	
	private int anim_in,anim_out;
	
	/**
	 * Set once a fetch cycle has begun for this period, so later deadline broadcasts don't redraw
	 * the 180-step countdown over it.
	 */
	private boolean isStartCountDowm;
	
	private boolean isFirst;
	
	private GetKjListNumTool getKjListNumTool ;
	
	/**
	 * Handles the four actions registered in onResume. A kj_ing broadcast closes both gates and
	 * shows the 180-step waiting bar, and only a later openKG lets the loops run again.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(null != intent){
				String action = intent.getAction();
				if("com.betgpc.kuai3.wrjd_exchange".equalsIgnoreCase(action)){
					handWrJdExchangeAction(intent);
				}else if("com.betgpc.kuai3.cq_change".equalsIgnoreCase(action)){
					if(currentChang == 2){
						openKG();
						resetData();
					}
				}else if("com.betgpc.kuai3.kj_ing".equalsIgnoreCase(action)){
					stopCountDown();
					initCountDown();
					mCurrentTermBean = (CurrentTermBean) intent.getSerializableExtra("currentTermBean");
				}else if("com.betgpc.kuai3.kj_deadtime".equalsIgnoreCase(action)){
					handDeadTimeAction(intent);
				}
			}
			
		}
	};
	
	/**
	 * What 0 and 1 share is the tick: each one advances the bar by one. The tick posted when the
	 * old progress was 99 is the last one, so a cycle is 100 ticks. That is about 10 s for message
	 * 0 at 100 ms and about 5 s for message 1 at 50 ms.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				int old = djs_pb.getProgress();
				djs_pb.setProgress(old+1);
				if(old == 99){
					djs_pb.setProgress(0);
					getBetBiLi();
				}else{
					startCountDown();
				}
				break;
			case 1:
				int old2 = djs_pb.getProgress();
				djs_pb.setProgress(old2+1);
				if(old2 == 99){
					djs_pb.setProgress(0);
					getBetBiLi();
				}else{
					startFiveCountDown();
				}
				break;
			default:
				break;
			}
		};
	};
	
	/**
	 * Forces the bar back to 100 steps, because initCountDown and the deadline branches may have
	 * set it to 180.
	 */
	private void startCountDown() {
			if(djs_pb.getMax() != 100)
				djs_pb.setMax(100);
			if(canSend0)
				mHandler.sendEmptyMessageDelayed(0, 100);
	}
	
	/**
	 * Closes the gates before removing queued messages. That way, a callback still running cannot
	 * post a new tick.
	 */
	private void stopCountDown() {
		isStartCountDowm = false;
		closeKG();
		removeMessages();
	}
	
	private void removeMessages() {
		mHandler.removeMessages(0);
		mHandler.removeMessages(1);
	}
	
	private void openKG() {
		canSend0 = true;
		canSend1 = true;
	}
	
	private void closeKG() {
		canSend0 = false;
		canSend1 = false;
	}
	
	/**
	 * Shows the 180-step waiting state and cancels both loops without touching the gates.
	 */
	private void initCountDown() {
		tv_djsnotice.setVisibility(View.VISIBLE);
		tv_djsnotice.setText("180秒后更新投注比例");
		djs_pb.setProgress(0);
		djs_pb.setMax(180);
		removeMessages();
	}
	
	/**
	 * Stops the retry loop once data arrives. Message 0 is left to getBetBiLi's startCountDown.
	 */
	private void notifyGetBiliSuccess() {
		if(tv_djsnotice.getVisibility() == View.VISIBLE){
			tv_djsnotice.setVisibility(View.GONE);
		}
		mHandler.removeMessages(1);
	}
	
	/**
	 * Cancels the slow loop and switches to the 5 s retry loop, which calls getBetBiLi again when
	 * the bar fills.
	 */
	private void notifyGetBiliFail() {
		tv_djsnotice.setVisibility(View.VISIBLE);
		tv_djsnotice.setText("数据正在获取中,请稍等片刻");
		mHandler.removeMessages(0);
		startFiveCountDown();
	}
	
	private void startFiveCountDown() {
		if(djs_pb.getMax() != 100)
			djs_pb.setMax(100);
		if(canSend1)
			mHandler.sendEmptyMessageDelayed(1, 50);
	}
	
	/**
	 * Fills yujijiang with the lowest and highest payout among the selected sums, using selnum-3
	 * as the index into yujijiangjins. Selecting 3 and 10 gives 240 and 9, so the result is [9,
	 * 240]. When all selections share one payout, for example 10 and 11 (both 9), only index 1 is
	 * set and the result is [0, 9].
	 */
	@Override
	protected void computYuJiJinag() {
		yujijiang[0] = 0;
		yujijiang[1] = 0;
		if(selectBall.size() > 0){
			int selnum;
			int max = 0;
			int min = 0;
			TreeSet<Integer> tempJiangjin = new TreeSet<Integer>();
			for(int i=0;i<selectBall.size();i++){
				selnum = Integer.parseInt(selectBall.get(i));
				Log.d("fxj", "选择的号码:"+selnum+",对应奖金为:"+yujijiangjins[selnum-3]);
				tempJiangjin.add(yujijiangjins[selnum-3]);
			}
			if(tempJiangjin.size() > 0){
				if(tempJiangjin.size() != 1){
					max = tempJiangjin.last();
					min = tempJiangjin.first();
				}else{
					max = tempJiangjin.first();
				}
				yujijiang[0] = min;
				yujijiang[1] = max;
			}
		}
	}

	@Override
	protected void initViews() {
		// ballIds, yujijiangjins and the bet_planes built by initData must all have 16 entries in
		// sum order, because notifyUpdateDataChanged and the click handlers index them together.
		fragmentView = inflater.inflate(R.layout.betgpc_k3_wr_fragment, null);
		fragmentView.setBackgroundDrawable(new BitmapDrawable(ImageCompressTool.copressImage(getActivity(), R.drawable.betgpc_k3_centerui_wr_desk)));
		
		View wr_grid = fragmentView.findViewById(R.id.ll_wr_grid);
		wr_grid.setBackgroundDrawable(new BitmapDrawable(ImageCompressTool.copressImage(getActivity(), R.drawable.betgpc_k3_centerui_wr_grid)));
		
		play_desc = (TextView) fragmentView.findViewById(R.id.play_desc);
		
		sq_hg = (View) fragmentView.findViewById(R.id.sq_hg);
		djs_pb = (ProgressBar) fragmentView.findViewById(R.id.djs_pb);
		tv_djsnotice = (TextView) fragmentView.findViewById(R.id.tv_djsnotice);
		djs_pb.setMax(100);
		
		ballIds = new int[] { 
				R.id.wr_hz_3,
				R.id.wr_hz_4,
				R.id.wr_hz_5,
				R.id.wr_hz_6,
				R.id.wr_hz_7,
				R.id.wr_hz_8,
				R.id.wr_hz_9, 
				R.id.wr_hz_10, 
				R.id.wr_hz_11,
				R.id.wr_hz_12, 
				R.id.wr_hz_13, 
				R.id.wr_hz_14,
				R.id.wr_hz_15,
				R.id.wr_hz_16, 
				R.id.wr_hz_17, 
				R.id.wr_hz_18,
			 };
		
		ballViews = new View[ballIds.length];
		
		setViewArray(ballIds, ballViews);

		yujijiangjins = new int[]{
				240,80,40,25,16,12,10,9,9,10,12,16,25,40,80,240
		};
		
		initData();
		
		notifyUpdateDataChanged();
		// The listener sits on each item's parent, and j+3 turns the loop index back into the sum
		// it stands for.
		final int len = ballViews.length;
		for (int i = 0; i < len; i++) {
			final int j = i;
			((View) ballViews[i].getParent())
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							setSelectValue(String.valueOf(j+3), ballViews[j]);
							countZhuShu();
						}
					});
		}
		
		// Opens the previous-issue review with the last received term. The animation ids are
		// assigned below, before any click can happen.
		sq_hg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), LastIssueReviewUI.class);
				intent.putExtra("currentTermBean", mCurrentTermBean);
				intent.putExtra("gpcBetInfoBean", centerUI.gpcBetInfoBean);
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(anim_in, anim_out);
			}
		});
		
		anim_in = R.anim.betgpc_k3_ui_in;
		anim_out = R.anim.betgpc_k3_ui_out;
	}
	
	@Override
	public void getBetPicked() {
	}

	@Override
	public void getRandom() {
		
	}

	@Override
	public void onResume() {
		super.onResume();
		if(llLocalReceiverTool == null){
			llLocalReceiverTool = new LocalLocalReceiverTool();
		}
		llLocalReceiverTool.registerReceiver(
				getActivity(), mBroadcastReceiver,
				"com.betgpc.kuai3.wrjd_exchange",
				"com.betgpc.kuai3.cq_change",
				"com.betgpc.kuai3.kj_ing",
				"com.betgpc.kuai3.kj_deadtime");
		// Only after setIsFirst or a mode-2 exchange: reopens the gates closed by onPause and
		// clears the started flag, so the next deadline broadcast can start a new cycle.
		if(isFirst){
			openKG();
			isStartCountDowm = false;
			countZhuShu();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if(llLocalReceiverTool != null){
			llLocalReceiverTool.unRegisterReceiver();
		}
		stopCountDown();
	}
	
	/**
	 * Does nothing in mode 1. On a "0000" reply it stores the ratios, applies them and restarts
	 * the 10 s loop. Any other code or a failed call goes to the 5 s retry loop.
	 */
	private void getBetBiLi(){
		if(currentChang != 1){
			if(getKjListNumTool == null){
				getKjListNumTool = new GetKjListNumTool();
			}
			centerUI.initNet();
			Log.d("yy", "开始获取投注比例...");
			getKjListNumTool.getK3BetBili(centerUI, centerUI.netConnect, gpcBetInfoBean.lotteryId, "", new GetKjListNumTool.GetK3BetBiliCallback() {
				@Override
				public void getBiliData(Kuai3BiliBean bilidata) {
					if(bilidata.ro.respCode.equals("0000")){
						mBiliList = bilidata.resp;
						notifyGetBiliSuccess();
						updateData();
						startCountDown();
					}else{
						notifyGetBiliFail();
					}
				}
				
				@Override
				public void getBiliDataFail() {
					notifyGetBiliFail();
				}
			});
		}
	}
	
	private void updateData() {
		// Ratios are applied only when the reply has exactly one entry per item. Otherwise the old
		// values stay on screen.
		if(mBiliList != null && mBiliList.size() == bet_planes.size()){
			for(int i=0;i<bet_planes.size();i++){
				Kuai3BiliBean.BiliBean biliBean = mBiliList.get(i);
				bet_planes.get(i).setBlValue(biliBean.ratio);
			}
			notifyUpdateDataChanged();
		}
	}
	
	private void notifyUpdateDataChanged() {
		for(int i=0;i<ballViews.length;i++){
			ItemWidget item = (ItemWidget) ballViews[i];
			item.setInitValue(bet_planes.get(i));
		}
	}
	
	private void resetData() {
		if(bet_planes != null){
			for(int i=0;i<bet_planes.size();i++){
				bet_planes.get(i).setBlValue("");
			}
			notifyUpdateDataChanged();
		}
	}
	
	/**
	 * Each entry pairs a sum with the same figure held in yujijiangjins at that position, and the
	 * second value starts empty.
	 */
	private void initData() {
		bet_planes = new ArrayList<BetItemBean>();
		bet_planes.add(new BetItemBean("3", "", "240"));
		bet_planes.add(new BetItemBean("4", "", "80"));
		bet_planes.add(new BetItemBean("5", "", "40"));
		bet_planes.add(new BetItemBean("6", "", "25"));
		bet_planes.add(new BetItemBean("7", "", "16"));
		bet_planes.add(new BetItemBean("8", "", "12"));
		bet_planes.add(new BetItemBean("9", "", "10"));
		bet_planes.add(new BetItemBean("10", "", "9"));
		bet_planes.add(new BetItemBean("11", "", "9"));
		bet_planes.add(new BetItemBean("12", "", "10"));
		bet_planes.add(new BetItemBean("13", "", "12"));
		bet_planes.add(new BetItemBean("14", "", "16"));
		bet_planes.add(new BetItemBean("15", "", "25"));
		bet_planes.add(new BetItemBean("16", "", "40"));
		bet_planes.add(new BetItemBean("17", "", "80"));
		bet_planes.add(new BetItemBean("18", "", "240"));
	}

	/**
	 * Type 0 hides the chip on the item, and any other type shows it.
	 */
	@Override
	public void changeItemColors(View target, int type, Context act) {
		ItemWidget view = (ItemWidget) target;
		if(type == 0){
			view.unShowChouMa();
		}else{
			view.showChouMa();
		}
	}
	
	/**
	 * Marks this fragment as active in mode 2, so onResume opens the gates.
	 */
	public void setIsFirst(){
		isFirst = true;
		currentChang = 2;
	}
	
	/**
	 * Hides the bar while the lottery is stopped. Otherwise the branch depends on the deadline: 0
	 * resets to the waiting state, and 1 to 419 starts fetching in mode 2. From 420 to 600 it
	 * counts down to 420, and above 600 it uses the term's open time.
	 */
	private void handDeadTimeAction(Intent intent) {
		mCurrentTermBean = (CurrentTermBean) intent.getSerializableExtra("currentTermBean");
		mDeadTime = intent.getIntExtra("deadtime", 0);
		if(CfmTool.isStopStatus(centerUI.paramBean.lotteryId)){
			djs_pb.setVisibility(View.INVISIBLE);
			tv_djsnotice.setVisibility(View.INVISIBLE);
		}else{
			djs_pb.setVisibility(View.VISIBLE);
			if(mDeadTime == 0)
				initCountDown();
			// Under 420 seconds, mode 2 begins the fetch cycle once. It keeps the current progress
			// unless it is past 100.
			if(mDeadTime != 0 && mDeadTime < 420){
				if(currentChang == 2 && !isStartCountDowm){
					isStartCountDowm = true;
					int old_pro = djs_pb.getProgress();
					djs_pb.setProgress(old_pro > 100 ? 0 : old_pro);
					tv_djsnotice.setVisibility(View.INVISIBLE);
					getBetBiLi();
				}
			}
			if(mDeadTime > 600){
				if(currentChang == 2 && !isStartCountDowm){
					String openTime = mCurrentTermBean.getOpenTime();
					// A usable open time gives the seconds still to wait on the 180-step bar. A
					// missing value or "0" means the wait is over, so fetching starts at once.
					if(StringTool.isNotNull(openTime) && !"0".equals(openTime)){
						if(djs_pb.getMax() != 180){
							djs_pb.setMax(180);
						}
						djs_pb.setProgress(180-Integer.parseInt(openTime));
						tv_djsnotice.setVisibility(View.VISIBLE);
						tv_djsnotice.setText(openTime+"秒后更新投注比例");
					}else{
						isStartCountDowm = true;
						int old_pro = djs_pb.getProgress();
						if(djs_pb.getMax() != 100){
							djs_pb.setMax(100);
						}
						djs_pb.setProgress(old_pro > 100 ? 0 : old_pro);
						tv_djsnotice.setVisibility(View.INVISIBLE);
						getBetBiLi();
					}
				}
			}
			if(mDeadTime >= 420 && mDeadTime <=600){
				if(!isStartCountDowm){
					if(djs_pb.getMax() != 180){
						djs_pb.setMax(180);
					}
					// Seconds left until the deadline reaches 420. For example, a deadline of 500
					// shows 80 seconds with the bar at 100 of 180.
					djs_pb.setProgress(180-(mDeadTime-420));
					tv_djsnotice.setVisibility(View.VISIBLE);
					tv_djsnotice.setText((mDeadTime-420)+"秒后更新投注比例");
				}
			}
		}
	}
	
	/**
	 * A missing extra counts as mode 1. Mode 1 stops any running cycle, and mode 2 opens the gates
	 * for the next deadline broadcast.
	 */
	private void handWrJdExchangeAction(Intent intent) {
		currentChang = intent.getIntExtra("currentChang", 1);
		if(currentChang == 1){
			if(isStartCountDowm)
				stopCountDown();
			isFirst = false;
		}else if(currentChang == 2){
			openKG();
			isFirst = true;
		}
	}
}
