/*
 * Checks whether a bet may be placed and sends it. checkUserPwd must pass first; sendBetUrl or
 * sendBetPostUrl then starts a cooldown, blocks a second send while one is pending, queues the
 * request on NetConnect under method id 100 and starts a timeout watcher thread. ShoppingHandler
 * takes the parsed reply into shoppingResult, which updates the cached balances and reports to
 * BetCallBack. The flags isBet, isBetweenTime and countTimerId are shared between the UI thread
 * and the background timer threads.
 */
package com.cysabex.widget.betconfirm.tool;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bet.control.dialog.CustomDialog;
import com.cysabex.widget.bet.control.dialog.VerifyPasswordTool;
import com.cysabex.widget.betconfirm.domain.bean.BaseShoppingBean;
import com.cysabex.widget.betconfirm.domain.bean.DkqBean;
import com.cysabex.widget.betconfirm.domain.parser.ShoppingParser;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.velteren.member.util.UserTool;

/**
 * 对话框内的一些投注公共接口
 * 涉及投注判断和投注网络请求调用
 */
public class BetTool {
	public Context context;
	public BetCallBack betCallBack;
	public NetConnect netConnect;
	public BaseShoppingBean shoppingBean;
	public ProgressDialog shoppingDialog;
	public Handler shoppingHandler;
	
	/**
	 * Set true when a request is queued; cleared by ShoppingHandler.handleFirst or by the timeout
	 * watcher, which reads it from its own thread.
	 */
	public volatile boolean isBet = false;//是否投注网络请求中
	/**
	 * Raised by each startCountTimer call so that an older watcher loop sees a newer id and stops.
	 */
	private volatile int countTimerId = 0;
	/**
	 * In milliseconds; the watcher compares elapsed time against it about once a second.
	 */
	public final static int G_BET_TIME_OUT = 20000;//投注网络超时时间
	
	/**
	 * True while the cooldown thread runs; while set, both send methods only show a toast.
	 */
	public boolean isBetweenTime = false;
	
	/**
	 * Starts true and is reset to true by setXieyiClick; checkUserPwd refuses while it is false.
	 */
	public boolean xieyiIsYes = true;//协议是否同意
	public final static String G_xieyi_name_migrate = "《用户委托协议》";
	public final static String G_xieyi_name_unmigrate = "《合买代购协议》";
	
	/**
	 * Each instance owns its own NetConnect, used for every request it sends.
	 */
	public BetTool(Context context, BetCallBack betCallBack) {
		this.context = context;
		this.betCallBack = betCallBack;
		netConnect = new NetConnect();
	}
	
	/**
	 * closeBetConfrim is called twice per bet: when the request is sent and again when a reply
	 * arrives.
	 */
	public interface BetCallBack {
		/**投注成功的回调**/
		public void onBetSuccess(BaseShoppingBean shoppingBean);
		/**关闭投注对话框**/
		public void closeBetConfrim();
		/**投注失败**/
		public void onBetFail(BaseShoppingBean shoppingBean);
	}
	
	/**
	 * 获取用户的可用资金（官方余额+可用礼金）
	 * @param dkqBean:可用礼金的model
	 * @return
	 */
	public double getUserMoney(DkqBean dkqBean){
		// Stays 0 when no user is logged in; the gift amount is added only when the gift has a
		// non-empty id, e.g. balance 10 plus gift 5 gives 15.
		double userMoney = 0;
		if(UserTool.isLogin()){
			userMoney += AppData.userData.getUserBalance();
			if(dkqBean != null && StringTool.isNotNull(dkqBean.getGiftId())){
				userMoney += Double.valueOf(dkqBean.giftAmount);
			}
		}
		return userMoney;
	}
	
	/**
	 * 判断是否可以投注
	 * @return 密码验证通过且已同意协议
	 */
	public boolean checkUserPwd(ParamBean paramData){
		boolean isTruePwd = false;
		// A failed password check returns false with no dialog from this method.
		if(!VerifyPasswordTool.checkUserPwd(context)){
			//未通过
		}else if(!xieyiIsYes){
			// Migrated accounts are shown the first agreement name and other accounts the second;
			// the dialog text is otherwise the same.
			if(UserTool.isMigrate()){
				//资金外包
				String xieyiName = G_xieyi_name_migrate;
				
				// High-frequency lotteries add a second document to the prompt; a null paramData
				// gets the shorter prompt.
				if(paramData != null && LotteryTypeTool.isGpc(paramData.lotteryId)){
					CustomDialog.DisplayTitleDialog(context, "提示", "请阅读" + xieyiName + "《高频动态限号管理》并同意其中条款！", UiTool.dpToPx(100));
				}else{
					CustomDialog.DisplayTitleDialog(context, "提示", "请阅读" + xieyiName + "并同意其中条款！", UiTool.dpToPx(100));
				}
			}else{
				//资金未外包
				String xieyiName = G_xieyi_name_unmigrate;
				
				if(paramData != null && LotteryTypeTool.isGpc(paramData.lotteryId)){
					CustomDialog.DisplayTitleDialog(context, "提示", "请阅读" + xieyiName + "《高频动态限号管理》并同意其中条款！", UiTool.dpToPx(100));
				}else{
					CustomDialog.DisplayTitleDialog(context, "提示", "请阅读" + xieyiName + "并同意其中条款！", UiTool.dpToPx(100));
				}
			}
		}else{
			//通过
			isTruePwd = true;
		}
		
		return isTruePwd;
	}
	
	/**
	 * 投注
	 * @param url
	 */
	public void sendBetUrl(String url){
		// The cooldown check comes first, so a tap during the cooldown never reaches the pending
		// check.
		if(!isBetweenTime){
			// The cooldown starts only when nothing is pending, and it sets isBetweenTime at once,
			// before the send below runs.
			if(!isBet){
				startBetBetweenTimer();
			}
			
			if(!isBet){
				// Set before the dialog and request so that a repeat call made meanwhile gets the
				// "still processing" toast.
				isBet = true;
				if(betCallBack != null){
					betCallBack.closeBetConfrim();
				}
				//关闭对话框，打开等待加载圈
				shoppingDialog = ProgressDialog.show(context, "", "正在连接中...", true, true);
				//投注
				shoppingHandler = new ShoppingHandler(context);
				// Method id 100 is the only case ShoppingHandler.handleBean acts on.
				netConnect.addNet(new NetParam(context, url, new ShoppingParser(), shoppingHandler, 100));
				//投注超时的计时重置
				startCountTimer();
			}else{
				UiTool.DisplayToast(context, "您上次的投注还在处理中，请稍等");
			}
		}else{
			UiTool.DisplayToast(context, "5秒内请勿重复投注!");
		}
	}
	
	/**
	 * 投注
	 * @param url
	 */
	public void sendBetPostUrl(String url, String postUrl){
		if(!isBetweenTime){
			if(!isBet){
				startBetBetweenTimer();
			}
			
			if(!isBet){
				isBet = true;
				if(betCallBack != null){
					betCallBack.closeBetConfrim();
				}
				//关闭对话框，打开等待加载圈
				shoppingDialog = ProgressDialog.show(context, "", "正在连接中...", true, true);
				//投注
				shoppingHandler = new ShoppingHandler(context);
				// Same flow as sendBetUrl, except postUrl is passed as an extra NetParam argument.
				netConnect.addNet(new NetParam(context, url, postUrl, new ShoppingParser(), shoppingHandler, 100));
				//投注超时的计时重置
				startCountTimer();
			}else{
				UiTool.DisplayToast(context, "您上次的投注还在处理中，请稍等");
			}
		}else{
			UiTool.DisplayToast(context, "5秒内请勿重复投注!");
		}
	}
	
	class ShoppingHandler extends BaseNetHandler{
		
		public ShoppingHandler(Context context) {
			super(context);
		}
		
		/**
		 * Clearing isBet also ends the timeout watcher for this request at its next check, so no
		 * timeout dialog follows a reply.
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
		
		@Override
		public void handleBeanNull() {
			Toast.makeText(context, "数据获取失败", Toast.LENGTH_SHORT).show();
		}
		
		@Override
		public void handleNetError() {
			Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
		}
		
		/**
		 * Replies with any method id other than 100 are ignored.
		 */
		public void handleBean(int method, BaseBean netbean) {
			switch (method) {
			case 100:
				shoppingBean = (BaseShoppingBean) netbean;
				shoppingResult();
				break;

			}
			
		}
	}
	
	/**
	 * 投注结果的处理
	 */
	public void shoppingResult() {
		// Code 0000 means success and 1111 means an expired login; any other code is a refusal.
		String respCode = shoppingBean.getRespCode();
		if (respCode.equals("0000")) {
			// Migrated accounts cache four balance fields from the reply; other accounts cache the
			// frozen and available balances.
			if (UserTool.isMigrate()) {
				AppData.userData.setSinaPayBalance(shoppingBean.sinaPayBalance);
				AppData.userData.setFreezeSinaPayBalance(shoppingBean.freezeSinaPayBalance);
				AppData.userData.setGiftBalance(shoppingBean.giftBalance);
				AppData.userData.setFreezeGiftBalance(shoppingBean.freezeGiftBalance);
			} else {
				AppData.userData.setDongjieYuE(shoppingBean.getFreezeAmount());
				AppData.userData.setYuE(shoppingBean.getBalance());
			}

			// The bet time is recorded only after a successful reply.
			VerifyPasswordTool.saveCurBetTime(context);
			// 投注成功
			if (betCallBack != null) {
				betCallBack.onBetSuccess(shoppingBean);
			}
			
		} else if (!respCode.equals("1111")) {// 购买彩票失败
			if (betCallBack != null) {
				betCallBack.onBetFail(shoppingBean);
			}
		} else if (respCode.equals("1111")) {// 登录异常
			UiTool.DisplayToast(context, "登录超时, 请重新登录!");
			// The login screen opens only when the context is an Activity; otherwise only the
			// toast is shown.
			if (context instanceof Activity) {// 跳入登录页面
				ActivityTool.toLoginUi((Activity)context);
			}
		}
	}
	
	/**
	 * 投注超时的计时
	 */
	public void startCountTimer() {
		// Captures this watcher's id; startTime is taken when the Runnable is built, so timing
		// counts from this call.
		final int timerId = ++countTimerId;
		Runnable countRun = new Runnable() {
			private long startTime = System.currentTimeMillis();
			private long enableTime = 0;

			public void run() {
				// The loop stops early once a reply clears isBet or a newer timer raises
				// countTimerId.
				while (isBet && timerId == countTimerId) {
					// 计算投注处理的时间
					enableTime = System.currentTimeMillis() - startTime;
					// With 1000 ms sleeps, elapsed time first reaches 20000 after about 20 checks,
					// and then the timeout branch runs.
					if (enableTime < G_BET_TIME_OUT) {
						//计算是否在允许的处理时间内
						try {
							//每秒检查一次
							Thread.sleep(1000);
						} catch (Exception e) {
						}
					} else {
						//超时，发出服务器处理超时提示
						isBet = false;
						// The message goes to countHandler so that the dialogs are handled on the
						// thread that handler was created on, not on this background thread.
						countHandler.sendEmptyMessage(200);
						break;
					}
				}
			}
		};
		Thread thread = new Thread(countRun);
		thread.start();
	}
	
	/**
	 * 请勿重复投注(重复投注的时间间隔)
	 */
	public void startBetBetweenTimer() {
		// The loop sleeps once for each i from 0 to 5, six times in all, so the cooldown lasts
		// about six seconds.
		isBetweenTime = true;
		Runnable countRun = new Runnable() {
			public int i = 0;
			public void run() {
				while (i <= 5) {
					i++;
					try {
						// 每次等待1秒
						Thread.sleep(1000);
					} catch (Exception e) {
					}
				}
				isBetweenTime = false;
			}
		};
		Thread thread = new Thread(countRun);
		thread.start();
	}
	
	/**
	 * Handles only message 200 from the timeout watcher: it dismisses any progress dialog and
	 * tells the user to check the bet records.
	 */
	public Handler countHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 200:
				// 投注处理超时，关闭对话框
				if (shoppingDialog != null) {
					shoppingDialog.dismiss();
					shoppingDialog = null;
				}
				// 提示处理超时
				if (context != null) {
					CustomDialog.Displaydialog(context, "连接超时，请您到\"投注记录\"查询是否投注成功");
				}
				break;
			}
		}
	};
	
	/**
	 * 设置协议点击事件
	 */
	public void setXieyiClick(View btnXieyiCheck, View viewXieyi){
		// Both views are required; the consent flag is reset to true and shown as checked each
		// time this runs.
		if(btnXieyiCheck != null && viewXieyi != null){
			xieyiIsYes = true;
			btnXieyiCheck.setBackgroundResource(R.drawable.betcfm_agreement_checked);
			btnXieyiCheck.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					xieyiIsYes = !xieyiIsYes;
					if(xieyiIsYes){
						v.setBackgroundResource(R.drawable.betcfm_agreement_checked);
					}else{
						v.setBackgroundResource(R.drawable.betcfm_agreement_unchecked);
					}
				}
			});
			
			viewXieyi.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("lotteryId", "dgxieyi");
					// The context is cast to Activity, so a non-Activity context throws
					// ClassCastException when the view is tapped.
					ActivityTool.toHostNativeByUikey((Activity) context, "uikey_playinfo", intent);
				}
			});
		}
	}
	
	/**
	 * 设置协议点击事件
	 */
	public void setXieyiGpcClick(View viewXieyiGpc, final String lotteryId){
		if(viewXieyiGpc != null){
			viewXieyiGpc.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("lotteryId", "dgxieyi");
					intent.putExtra("gpcId", lotteryId);
					// Unlike setXieyiClick, this also passes the lottery id as gpcId.
					ActivityTool.toHostNativeByUikey(context, "uikey_playinfo", intent);
				}
			});
		}
	}
}
