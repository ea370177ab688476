/*
 * Base fragment for the draw countdown panel. While resumed, it listens on a local receiver for
 * six countdown and draw-result actions. For each one it stores the term bean the broadcast
 * carries and then calls the matching KjCountDownServer callback. Subclasses build fragmentView in
 * initViews and supply the end term and omission data. It also tracks whether the term number
 * changed between calls, shows a one-button cutoff notice, and reformats draw result strings.
 */
package com.cysabex.widget.betgpc.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysabex.widget.bet.control.dialog.CustomDialog;
import com.cysabex.widget.betgpc.baseserver.KjCountDownServer;
import com.cysabex.widget.betgpc.domain.entry.CurrentTermBean;
import com.velteren.common.ui.BaseFragment;
import com.velteren.common.util.LocalLocalReceiverTool;
import com.velteren.common.util.MathTool;

import java.util.HashMap;

public abstract class BaseKjCountDown extends BaseFragment implements
		KjCountDownServer {
	/**
	 * Must be assigned by initViews, since onCreateView returns it as the fragment's view.
	 */
	protected View fragmentView;
	protected BaseGpcCenterUI centerUI;// 投注中心UI
	protected boolean isShow = false;// 是否正在显示stopDialog,防重复弹出
	protected boolean isFirstTimeNegative = true;
	/**
	 * Term number seen on the previous getIsLastTerm call; -1 means none has been seen yet.
	 */
	protected int lastIssue = -1;
	/**
	 * Text form of the term number, parsed by getIsLastTerm and compared with lastIssue.
	 */
	protected String lastTermSimString = "0";
	/**
	 * Overwritten by every received broadcast before its callback runs, so a callback reads the
	 * bean of the event that triggered it.
	 */
	protected CurrentTermBean currentTermBean;
	protected abstract String getEndTerm(String term, String distanceTime);

	protected abstract void initViews();

	protected abstract HashMap<String, String[]> getYilouHashMap();// 获取各自的遗漏

	private LocalLocalReceiverTool localLocalReceiverTool;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Casts the host UI held by the base class to BaseGpcCenterUI. Receiver registration and
		// the dialog context rely on it, so the host must be of that type or this cast throws.
		centerUI = (BaseGpcCenterUI) baseUI;
		localLocalReceiverTool = new LocalLocalReceiverTool();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		initViews();
		return fragmentView;
	}

	/**
	 * False between onPause and onResume; showStopDialog checks it so that no dialog opens while
	 * the fragment is not in the foreground.
	 */
	protected boolean isResume = true;

	@Override
	public void onPause() {
		isResume = false;
		localLocalReceiverTool.unRegisterReceiver();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Registration lasts only while resumed, because onPause and onDestroyView unregister.
		// Broadcasts sent while paused are not handled here.
		localLocalReceiverTool.registerReceiver(centerUI, mBroadcastReceiver,
				new String[] { "com.cysabex.widget.betgpc.LASTTIME_COUNTDOWN",
						"com.cysabex.widget.betgpc.LASTTIME_0",
						"com.cysabex.widget.betgpc.LASTTIME_DEAD",
						"com.cysabex.widget.betgpc.KJLASTRESULT",
						"com.cysabex.widget.betgpc.KJUPDATE",
						"com.cysabex.widget.betgpc.KJGETFAIL" });

		isResume = true;
	}

	protected void setFirstTimeNegative() {
		isFirstTimeNegative = false;
	}

	/**
	 * Returns true on the first call or when the parsed term equals the previous one, and false
	 * when it changed. For example, lastIssue 5 with text "6" gives false and stores 6; a second
	 * call with "6" then gives true.
	 */
	public boolean getIsLastTerm() {
		int issue = 0;
		try {
			issue = MathTool.parseInt(lastTermSimString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		boolean isLast;
		if (lastIssue >= 0 && lastIssue != issue)
			isLast = false;
		else
			isLast = true;
		lastIssue = issue;
		return isLast;
	}

	// 显示封盘的弹窗
	protected void showStopDialog() {
		if (!isResume)// 未显示则不弹出
			return;
		final CustomDialog dialog = new CustomDialog(centerUI.getContext());
		dialog.bindLayout("提示", "尊敬的用户，当前期已经截止，起始期更新为下一期，请你核对期号再购买", true);
		dialog.show();
		dialog.setRightButton("确   定", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// The flag is cleared only when the dialog is dismissed through this button.
				isShow = false;
			}
		});
	}

	// 格式化，把号码开奖结果里的|和,替换为空格
	protected String formatResult(String result) {
		// The pipe is escaped because replaceAll takes a regex. "1,2|3" becomes "1 2  3": each
		// pipe turns into two spaces and each comma into one.
		return result.replaceAll("\\|", "  ").replaceAll(",", " ");
	}

	@Override
	public void onDestroyView() {
		localLocalReceiverTool.unRegisterReceiver();
		super.onDestroyView();
	}

	protected BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Each branch first stores the serializable term bean extra, then calls the callback
			// of the same name. Actions are compared ignoring case, and any other action is
			// ignored.
			if (intent != null) {
				if (intent.getAction().equalsIgnoreCase("com.cysabex.widget.betgpc.LASTTIME_COUNTDOWN")) {
					currentTermBean = (CurrentTermBean) intent
							.getSerializableExtra("currentTermBean");
					doLastTimecountdown();
				} else if (intent.getAction().equalsIgnoreCase("com.cysabex.widget.betgpc.LASTTIME_0")) {
					currentTermBean = (CurrentTermBean) intent
							.getSerializableExtra("currentTermBean");
					doLastTime0();
				} else if (intent.getAction().equalsIgnoreCase(
						"com.cysabex.widget.betgpc.LASTTIME_DEAD")) {
					currentTermBean = (CurrentTermBean) intent
							.getSerializableExtra("currentTermBean");
					doLastTimedead();
				} else if (intent.getAction()
						.equalsIgnoreCase("com.cysabex.widget.betgpc.KJLASTRESULT")) {
					currentTermBean = (CurrentTermBean) intent
							.getSerializableExtra("currentTermBean");
					doKjhaoma_LASTRESULT();
				} else if (intent.getAction()
						.equalsIgnoreCase("com.cysabex.widget.betgpc.KJUPDATE")) {
					currentTermBean = (CurrentTermBean) intent
							.getSerializableExtra("currentTermBean");
					doKjhaoma_UPDATE();
				} else if (intent.getAction().equalsIgnoreCase("com.cysabex.widget.betgpc.KJGETFAIL")) {
					currentTermBean = (CurrentTermBean) intent
							.getSerializableExtra("currentTermBean");
					doKjGetFail();
				}
			}
		}

	};
	

}
