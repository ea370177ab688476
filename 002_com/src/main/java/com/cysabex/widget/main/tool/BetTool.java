/*
 * Runs one bet order from check to result. checkUserPwd gates the order on the trade password and
 * the agreement checkbox. sendBetUrl or sendBetPostUrl then queues the request and starts two
 * background timers: a repeat-bet window and a 20 s response timeout. The UI thread and those
 * timer threads share the isBet, isBetweenTime and countTimerId flags. The reply comes back
 * through ShoppingHandler with id 100, and shoppingResult updates the stored balances and reports
 * to BetCallBack.
 */
package com.cysabex.widget.main.tool;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cysabex.main.R;
import com.cysabex.widget.main.control.dialog.CustomDialog;
import com.cysabex.widget.main.control.dialog.VerifyPasswordTool;
import com.cysabex.widget.main.domain.bet.BaseShoppingBean;
import com.cysabex.widget.main.domain.bet.DkqBean;
import com.cysabex.widget.main.domain.parser.ShoppingParser;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.velteren.member.util.UserTool;

public class BetTool {
	// 彩种对应的法律协议配置
	public static final String G_xieyi_name_unmigrate = "《合买代购协议》";
	public static final String G_xieyi_name_migrate = "《用户委托协议》";

	// 订单投注超时时间
	public static final int G_BET_TIME_OUT = 20 * 1000;// 20s
	public Context context;
	public NetConnect netConnect;
	public Handler shoppingHandler;
	public ProgressDialog shoppingDialog;
	public BetTool.BetCallBack betCallBack;
	public BaseShoppingBean shoppingBean;
	/**
	 * True from the moment a request is queued until ShoppingHandler.handleFirst runs or the
	 * timeout fires. It is volatile because the timer threads read and clear it.
	 */
	public volatile boolean	isBet = false;
	/**
	 * Generation counter. Each startCountTimer call increments it, so any older timer thread sees
	 * a mismatch and stops.
	 */
	private volatile int countTimerId = 0;
	/**
	 * Set by startBetBetweenTimer and cleared by that timer's thread. While it is true, both send
	 * methods refuse to send.
	 */
	public boolean	isBetweenTime = false;
	/**
	 * Agreement checkbox state, toggled by the setXieyiClick listeners. checkUserPwd refuses the
	 * bet while it is false.
	 */
	public boolean xieyiIsYes = true;

	public BetTool(Context context, BetCallBack betCallBack) {
		this.context = context;
		this.betCallBack = betCallBack;
		netConnect = new NetConnect();
	}

	/**
	 * Returns 0 when nobody is logged in. Otherwise it adds the gift amount to the balance, but
	 * only when a gift id is set. Example: balance 10.5 with giftAmount "2" gives 12.5. A
	 * non-numeric giftAmount makes Double.valueOf throw.
	 */
	public double getUserMoney(DkqBean dkqBean) {
		double userMoney = 0;
		if (UserTool.isLogin()) {
			userMoney += AppData.userData.getUserBalance();
			if (dkqBean != null && StringTool.isNotNull(dkqBean.getGiftId())) {
				userMoney += Double.valueOf(dkqBean.giftAmount);
			}
		}
		return userMoney;
	}


	/*
	 * 交易密码验证
	 */
	public boolean checkUserPwd(ParamBean paramBean) {
		// If the password check fails, this returns false with no further dialog. If the password
		// passes but the agreement is unchecked, it shows a prompt and still returns false.
		if (VerifyPasswordTool.checkUserPwd(context)) {
			if (!xieyiIsYes) {
				String xieyiName;
				if (UserTool.isMigrate()) {
					xieyiName = G_xieyi_name_migrate;
				} else {
					xieyiName = G_xieyi_name_unmigrate;
				}
				// For high-frequency (GPC) lotteries, the prompt also names the dynamic
				// number-limit rules. A null paramBean counts as not GPC.
				boolean isGpc = paramBean != null && LotteryTypeTool.isGpc(paramBean.lotteryId);
				CustomDialog.DisplayTitleDialog(context, "提示", 
						(isGpc ? "请阅读"+xieyiName+"《高频动态限号管理》并同意其中条款！" : "请阅读"+xieyiName+"并同意其中条款！"), UiTool.dpToPx(100));
				return false;
			}
			return true;
		}
		return false;
	}

	/*
	 * 投注走的url链接
	 */
	public void sendBetUrl(final String url) {
		// Order matters here. The repeat window is checked first, then started only when no bet is
		// in flight, and only then is the request sent. A second tap while a bet is pending gets
		// the "still processing" toast and does not restart the window.
		if (!isBetweenTime) {
			if (!isBet) {
				startBetBetweenTimer();
			}
			
			if (!isBet) {
				isBet = true;
				if (betCallBack != null) {
					betCallBack.closeBetConfrim();
				}
				// The cancelable progress dialog is dismissed either in handleFirst or by the
				// timeout message 200.
				shoppingDialog = ProgressDialog.show(context, "",
						"正在连接中...", true, true);
				// A new handler is created per request. The id 100 passed to NetParam is the case
				// that handleBean switches on.
				shoppingHandler = new ShoppingHandler(context);
				netConnect.addNet(new NetParam(context, url,
						new ShoppingParser(), shoppingHandler, 100));
				// The timeout timer starts only after the request is queued, and it runs while
				// isBet stays true.
				startCountTimer();
			} else {
				UiTool.DisplayToast(context, "您上次的投注还在处理中，请稍等");
			}
		} else {
			UiTool.DisplayToast(context, "5秒内请勿重复投注!");
		}
	}
	
	/*
	 * 投注走的url链接
	 */
	public void sendBetPostUrl(final String url, final String postUrl) {
		// Same flow as sendBetUrl, except postUrl is passed to NetParam along with the url.
		if (!isBetweenTime) {
			if (!isBet) {
				startBetBetweenTimer();
			}
			
			if (!isBet) {
				isBet = true;
				if (betCallBack != null) {
					betCallBack.closeBetConfrim();
				}
				shoppingDialog = ProgressDialog.show(context, "",
						"正在连接中...", true, true);
				shoppingHandler = new ShoppingHandler(context);
				netConnect.addNet(new NetParam(context, url, postUrl,
						new ShoppingParser(), shoppingHandler, 100));
				startCountTimer();
			} else {
				UiTool.DisplayToast(context, "您上次的投注还在处理中，请稍等");
			}
		} else {
			UiTool.DisplayToast(context, "5秒内请勿重复投注!");
		}
	}
	
	

	public void shoppingResult() {
		// Precondition: shoppingBean and its respCode must be non-null, or this throws
		// NullPointerException.
		String respCode = shoppingBean.getRespCode();
		if (respCode.equals("0000")) {
			// Migrated users have four balance fields refreshed from the reply; other users have
			// only the balance and frozen amount updated.
			if(UserTool.isMigrate()){
				//更新迁移后的余额
				AppData.userData.setSinaPayBalance(shoppingBean.sinaPayBalance);
				AppData.userData.setFreezeSinaPayBalance(shoppingBean.freezeSinaPayBalance);
				AppData.userData.setGiftBalance(shoppingBean.giftBalance);
				AppData.userData.setFreezeGiftBalance(shoppingBean.freezeGiftBalance);
			} else {
				//更新老用户余额
				AppData.userData.setDongjieYuE(shoppingBean.getFreezeAmount());
				AppData.userData.setYuE(shoppingBean.getBalance());
			}

			// The bet time is saved only on success ("0000").
			VerifyPasswordTool.saveCurBetTime(context);
			
			if (betCallBack != null) {
				betCallBack.onBetSuccess(shoppingBean);
			}
		} else if (respCode.equals("9999")) {
			if (betCallBack != null) {
				betCallBack.onBetFail(shoppingBean);
			}
		} else if (respCode.equals("1111")) {
			UiTool.DisplayToast(context, "登录超时, 请重新登录!");
			if (context instanceof Activity) {
				ActivityTool.toLoginUi((Activity) context);
			}
		}

	}

	/**
	 * Built with the no-argument Handler, so it runs on the looper of the thread that creates this
	 * BetTool. The timeout thread posts message 200 here so the dialogs are handled on that
	 * thread.
	 */
	public Handler countHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 200:
				if (shoppingDialog != null) {
					shoppingDialog.dismiss();
					shoppingDialog = null;
				}
				if (context != null) {
					CustomDialog.Displaydialog(context, "连接超时，请您到\"投注记录\"查询是否投注成功");
				}
				break;
			}
		}
	};

	public void startCountTimer() {
		// Incrementing before capturing gives this thread a unique id. A later call bumps
		// countTimerId, which ends this loop on its next check.
		final int timerId = ++countTimerId;
		Runnable r = new Runnable() {
			private long startTime = System.currentTimeMillis();
			private long enabelTime = 0;

			@Override
			public void run() {
				// The loop polls once per second, so the timeout fires between 20 and about 21
				// seconds after start. It also exits quietly if a reply clears isBet first.
				while (isBet && timerId == countTimerId) {
					enabelTime = System.currentTimeMillis() - startTime;
					if (enabelTime < G_BET_TIME_OUT) {
						try {
							Thread.sleep(1000);
						} catch (Exception e) {
						}
					} else {
						// Clearing isBet here lets a new bet be sent even if the server answers
						// later.
						isBet = false;
						countHandler.sendEmptyMessage(200);
						break;
					}
				}
			}
		};
		new Thread(r).start();
	}
	
	public void startBetBetweenTimer() {
		// The flag is set before the thread starts, so a send made right after this call is
		// already blocked.
		isBetweenTime = true;
		Runnable r = new Runnable() {
			public int betBetweenTime = 0;

			@Override
			public void run() {
				// The counter runs from 0 to 6 and sleeps six times, so the window lasts about six
				// seconds.
				while (betBetweenTime <= 5) {
						betBetweenTime++;
						try {
							Thread.sleep(1000);
						} catch (Exception e) {
						}
				}
				isBetweenTime = false;
			}
		};
		new Thread(r).start();
	}
	//勾选协议，点击跳转到相关协议
	public void setXieyiClick(View viewCheck, View viewXieyi) {
		if(viewCheck != null && viewXieyi != null){
			// Binding the views resets the agreement to agreed and shows the checked image.
			xieyiIsYes = true;
			viewCheck.setBackgroundResource(R.drawable.betcfm_agreement_checked);
			viewCheck.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					xieyiIsYes = !xieyiIsYes;
					v.setBackgroundResource(xieyiIsYes ? R.drawable.betcfm_agreement_checked : R.drawable.betcfm_agreement_unchecked);
				}
			});
			viewXieyi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("lotteryId", "dgxieyi");
					DebugLog.logInfo("G_UIKEY_PLAYINFO -- 1");
					// The context is cast to Activity, so a non-Activity context throws
					// ClassCastException when the agreement link is tapped.
					ActivityTool.toHostNativeByUikey((Activity)context, "uikey_playinfo", intent);
				}
			});
		}
	}
	
	//勾选协议，点击跳转到相关协议
	public void setXieyiClick(View viewCheck, View viewXieyi,
			final int checkImgName1Id, final int checkImgName2Id) {
		// Same as the other overload, but the caller supplies the checked and unchecked drawables.
		if(viewCheck != null && viewXieyi != null){
			xieyiIsYes = true;
			viewCheck.setBackgroundResource(checkImgName1Id);
			viewCheck.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					xieyiIsYes = !xieyiIsYes;
					v.setBackgroundResource(xieyiIsYes ? checkImgName1Id : checkImgName2Id);
				}
			});
			viewXieyi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("lotteryId", "dgxieyi");
					DebugLog.logInfo("G_UIKEY_PLAYINFO -- 2");
					ActivityTool.toHostNativeByUikey((Activity)context, "uikey_playinfo", intent);
				}
			});
		}
	}
	/**内嵌gpc协议
	 * @param viewXieyiGpc
	 * @param lotteryId
	 */
	public void setXieyiGpcClick(View viewXieyiGpc, final String lotteryId){
		if(viewXieyiGpc != null){
			viewXieyiGpc.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("lotteryId", "dgxieyi");
					// Sends the same "dgxieyi" key as the other agreement links, plus the lottery
					// id as "gpcId".
					intent.putExtra("gpcId", lotteryId);
					DebugLog.logInfo("G_UIKEY_PLAYINFO -- 3");
					ActivityTool.toHostNativeByUikey((Activity)context, "uikey_playinfo", intent);
				}
			});
		}
	}

	/**
	 * An inner class, so it reads and clears the enclosing BetTool's isBet, dialog and callback.
	 */
	class ShoppingHandler extends BaseNetHandler {

		public ShoppingHandler(Context context) {
			super(context);
		}

		/**
		 * Clearing isBet also ends the timeout thread's loop, so no timeout dialog appears after a
		 * reply.
		 */
		public void handleFirst() {
			isBet = false;
			if (shoppingDialog != null) {
				shoppingDialog.dismiss();
				shoppingDialog = null;
			}
			if (betCallBack != null) {
				betCallBack.closeBetConfrim();
			}
		}

		public void handleBean(int what, BaseBean baseBean) {
			switch (what) {
			case 100:
				// The bean is stored on the outer field before shoppingResult reads it.
				shoppingBean = (BaseShoppingBean) baseBean;
				shoppingResult();
				break;
			}
		}

		@Override
		public void handleNetError() {
			UiTool.DisplayToast(context, "网络错误!");
		}

		public void handleBeanNull() {
			UiTool.DisplayToast(context, "数据获取失败!");
		}
	}


	/*********************************** 接口 *******************************************/
	public interface BetCallBack {

		/**
		 * Called both when a bet is sent and when its reply arrives, so implementations must
		 * tolerate being called twice.
		 */
		public void closeBetConfrim();

		public void onBetSuccess(BaseShoppingBean shoppingBean);

		public void onBetFail(BaseShoppingBean shoppingBean);
	}
}
