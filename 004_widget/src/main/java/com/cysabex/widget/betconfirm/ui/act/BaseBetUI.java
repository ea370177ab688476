/*
 * Base activity for bet confirmation screens. It hands balance lookup, password checks and bet
 * requests to a BetTool created in onCreate, and receives BetTool's success, failure and close
 * callbacks. On success it opens ShoppingSucUI with the order fields and finishes with result 503.
 * On failure it shows a dialog that offers recharge when the response mentions balance.
 * doBetDetail builds a full-screen popup that hosts the buy button and voucher choice; voucher
 * changes come back from BetDkqTool through onDkqDataChanged. A per-instance login broadcast
 * action lets a return from login refresh the screen and show the detail again.
 */
package com.cysabex.widget.betconfirm.ui.act;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TableRow;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bet.control.dialog.CustomDialog;
import com.cysabex.widget.bet.control.title.TitleControl;
import com.cysabex.widget.betconfirm.domain.bean.BaseShoppingBean;
import com.cysabex.widget.betconfirm.domain.bean.DkqBean;
import com.cysabex.widget.betconfirm.service.CfmLotteryService;
import com.cysabex.widget.betconfirm.service.money.BetDkqTool;
import com.cysabex.widget.betconfirm.tool.BetTool;
import com.cysabex.widget.betconfirm.ui.fragment.CfmBottomFragment;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.member.util.UserTool;

/**
 * 投注确认页面基类
 */
public abstract class BaseBetUI extends BaseUI implements
		UserTool.AfterReFlushCallback, BetDkqTool.DkqCallBack, BetTool.BetCallBack {
	public BaseShoppingBean shoppingBean;
	public ParamBean paramBean;
	// 是否在购买过程中
	public boolean isBet = false;

	public CfmLotteryService cfmService; 
	public ProgressDialog shoppingDialog;
	public TitleControl titleCtl;

	// 底部弹出
	public PopupWindow detailPop;
	public View detailView;

	public BetTool betTool; 
	// 代扣券
	public TextView tvDkq;
	public BetDkqTool dkqTool;
	public DkqBean dkqBean; 
	// 是否允许投注
	public boolean isBetweenTime = false;

	// 是否同意了协议.默认是同意的
	public boolean xieyiIsYes = true;

	// 登录标识
	public String localLoginAction;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化投注工具类
		betTool = new BetTool(that, this);
		// The timestamp suffix gives each instance its own action, so onReceiveLocalBroadcast only
		// reacts to the login return that toLoginForResult started from this screen.
		localLoginAction = "login_return_" + System.currentTimeMillis();
		registerBroadcast(new String[] { localLoginAction });
	}

	// 用户余额
	public double getUserMoney() { 
		// Passes the current voucher selection, which stays null until onDkqDataChanged sets it.
		return betTool.getUserMoney(dkqBean); 
	}

	// 检验用户密码
	public boolean checkUserPwd() { 
		return betTool.checkUserPwd(paramBean); 
	}

	// 投注方法
	public void commit() { };

	// 发送请求
	public void sendBetUrl(String url) {
		betTool.sendBetUrl(url); 
	}
	public void sendBetPostUrl(String url, String postContent) {
		betTool.sendBetPostUrl(url, postContent); 
	}


	// 投注成功后跳转到成功页面
	public void shoppingSucDialog(BaseShoppingBean shoppingBean) {
		// Each pair is an extra key and its value; a null paramBean or shoppingBean yields empty
		// strings instead of a crash.
		ActivityTool.forwardTarget(this, ShoppingSucUI.class,
				new String[] { "gameid", (paramBean == null ? "" : paramBean.lotteryId) },
				new String[] { "openTime", (shoppingBean == null ? "" : shoppingBean.openTime)},
				new String[] { "planNo", shoppingBean == null ? "" : shoppingBean.getPlanNo() },
				new String[] { "orderNo", shoppingBean == null ? "" : shoppingBean.orderNo },
				new String[] { "amount", shoppingBean == null ? "" : shoppingBean.amount });

		// 503 is the code that onActivityResult treats as bet success, so a parent screen of the
		// same kind also closes with 503.
		finishReturn(1, 503);
	}

	public void shoppingFailDialog(int errorType, final String btnTxt, final String respMsg) {
		shoppingFailDialog((Activity)getContext(), errorType, btnTxt, respMsg);
	}

	/**
	 * Type 0 shows only the message, or "处理失败" when it is empty, with one OK button. Any other
	 * type shows a titled dialog with cancel and btnTxt buttons. Only type 1 goes on to the
	 * recharge screen after dismissing.
	 */
	public void shoppingFailDialog(final Activity context, final int type,
			final String btnTxt, final String respMsg) {
		final CustomDialog dialog = new CustomDialog(context);
		if (type == 0) {
			dialog.bindNoTitleLayout(!StringTool.isNotNull(respMsg) ? "处理失败" : respMsg);
			dialog.setLeftButton("确定", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		} else {
			dialog.bindLayout("投注提示", respMsg);
			dialog.setLeftButton("取消", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.setRightButton(btnTxt, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					//余额不足跳转到充值页面
					if(type == 1 ){
						ActivityTool.toHostNativeByUikey(context, "uikey_user_charge");
					}
				}
			});
		}
		dialog.setCancelable(true);
		dialog.show();
	}


	public void showBetDetail() {} 

	public void doBetDetail(int viewid) {
		// The detail view is inflated and wired only once and then reused; the PopupWindow below
		// is built anew on every call.
		if (detailView == null) {
			detailView = LayoutInflater.from(this).inflate(viewid, null);
			tvDkq = (TextView) detailView.findViewById(R.id.tvDkq);
			if (tvDkq != null) {
				tvDkq.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (dkqTool != null && dkqTool.isHasGift()) {
							dkqTool.showDikouSingleDialog(); 
						}
					}
				});
			}

			View viewDetailRoot = detailView.findViewById(R.id.viewDetailRoot);
			if (viewDetailRoot != null) {
				viewDetailRoot.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						closeBetDetail();
					}
				});
				// An empty listener on the centre view consumes its taps, so only taps on the
				// surrounding root area close the detail. This requires viewDetailCenter to exist
				// inside viewDetailRoot.
				viewDetailRoot.findViewById(R.id.viewDetailCenter)
					.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View v) { }
					});
			}
		}

		detailPop = new PopupWindow(detailView, TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.MATCH_PARENT);
		detailView.findViewById(R.id.btnClose).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						closeBetDetail();
					}
				});
		detailView.findViewById(R.id.btnCommit).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 购买
						commit();
					}
				});
		detailPop.setFocusable(true);
		detailPop.setBackgroundDrawable(new BitmapDrawable());
		// MATCH_PARENT size shown at offset 0,0 from the top-left of the decor view, so the popup
		// covers the whole window.
		detailPop.showAtLocation(getWindow().getDecorView(), Gravity.LEFT | Gravity.TOP, 0, 0);


		TextView tvXieyi = (TextView) detailView.findViewById(R.id.tvXieyi);
		if (tvXieyi != null) {
			// The agreement title shown depends on whether the user is flagged as migrated.
			if (UserTool.isMigrate()) {
				tvXieyi.setText("《用户委托协议》");
			} else {
				tvXieyi.setText("《合买代购协议》");
			}
		}
	} 

	public void closeBetDetail() {
		if (detailPop != null) {
			detailPop.dismiss();
			// Nulling the field stops later calls from dismissing the same popup again.
			detailPop = null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		//回到活动的时候，判断是否有更新余额。
		if (AcpConfig.S_isReflushMoney && UserTool.isLogin()) {
			UserTool.reFlushUserInfo(this, this);
		}
	}

	/** 设置协议点击事件 */
	public void setXieyiClick(View viewCheck, View viewXieyi) {
		betTool.setXieyiClick(viewCheck, viewXieyi); 
	}

	/** 设置能够显示协议点击事件 */
	public void setXieyiGpcClick(View viewXieyiGpc, String gameId) {
		betTool.setXieyiGpcClick(viewXieyiGpc, gameId); 
	}

	// 获取代扣券数据
	public void getDkqData(String gameId, int amount) {
		if (dkqTool == null) {
			dkqTool = new BetDkqTool(this, this);
		}
		// Clears the previous voucher state before fetching vouchers that fit this game and
		// amount.
		clearDkqData();
		dkqTool.getDikouData(gameId, amount);
	}

	// 清除代扣券数据
	public void clearDkqData() {
		if (dkqTool == null) {
			dkqTool = new BetDkqTool(that, this);
		}
		dkqTool.clearData();
	}

	// 判断是否选中了代扣
	public boolean isSeleteDkq() {
		// A voucher counts as selected only when a bean exists and its gift id is non-empty.
		return dkqBean != null && StringTool.isNotNull(dkqBean.getGiftId());
	}

	@Override
	public void onDkqDataChanged(DkqBean dkq) {
		dkqBean = dkq; 
		if (tvDkq != null) {
			// dkq must be non-null whenever tvDkq exists, because its name is read directly.
			tvDkq.setText(dkq.getGiftName());
		}
	}

	/** 页面返回操作 */
	public void finishReturn(int uiResult, int resultCode) {
		// Only uiResult 1 sets a result; any other value just finishes.
		if (uiResult == 1) {
			context.setResult(resultCode, new Intent());
		}
		finish(); 
	}

	/** 额外投注成功后返回 */
	public void afterExtraBetSucceed() {
		finishReturn(1, 503);
	}

	@Override
	public void closeBetConfrim() {
		closeBetDetail();
	}

	@Override
	public void onBetSuccess(BaseShoppingBean shoppingBean) {
		// Resets static state held by CfmBottomFragment before leaving for the success screen.
		CfmBottomFragment.initStaticValue(); 
		shoppingSucDialog(shoppingBean);
	}

	@Override
	public void onBetFail(BaseShoppingBean shoppingBean) {
		String btnTxt = "取消";
		int errorType = 0;
		// Classifies the failure by whether the response text contains "余额". The match sets
		// errorType 1, which gives the recharge button. getRespMesg must not be null.
		boolean isBalance = shoppingBean.getRespMesg().contains("余额"); 
		if (isBalance) {
			btnTxt = "马上充值";
			errorType = 1;
		}
		shoppingFailDialog(errorType, btnTxt, shoppingBean.getRespMesg());
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 如果返回投注成功
		if (resultCode == 503) { 
			afterExtraBetSucceed(); 
		}
	}

	/** 跳转到登录页面，登录后重新显示投注详情 */
	public void toLoginForResult() {
		Intent intent = new Intent();
		intent.putExtra("LOGIN_BET", localLoginAction);
		ActivityTool.toHostNativeByUikey(context, "uikey_user_login", intent);
	}

	/** 收到本地广播后需要做的动作 */
	public void onReceiveLocalBroadcast(Intent intent) {
		// The null check guards against a broadcast arriving before onCreate set the action.
		// showBetDetail is empty in this class.
		if (localLoginAction != null && localLoginAction.equals(intent.getAction())) {
			// 1.刷新
			afterSucceedFlush();
			// 2.重新显示界面
			showBetDetail();
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isHasExec = false;
		// Back always finishes without a result and reports the key as handled; other keys go to
		// the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			isHasExec = true;
			finishReturn(0, 0);
		} else {
			isHasExec = super.onKeyDown(keyCode, event);
		}

		return isHasExec;
	}
}
