/*
 * Handles the confirm click on a guess stake dialog. It checks login, balance and stake, then
 * sends either a normal or a leverage bet request and reacts to the reply. Requests go through one
 * lazily created NetConnect with mHandler, which routes each reply by request code to the matching
 * parser. A "0000" reply refreshes the host screen's user data and opens a success dialog that
 * leads to the record screen or to sharing. A normal bet answered with "8888" can be resent once
 * the user agrees to accept any odds, a choice kept in isAcceptAny across calls.
 */
package com.cysabex.widget.guesslive.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysabex.widget.guesslive.bean.JcSubjectOption;
import com.cysabex.widget.guesslive.control.GuessLiveDialog;
import com.cysabex.widget.guesslive.ui.BaseGuessLiveDetailUI;
import com.cysabex.widget.guesslive.ui.GuessLiveQuizRecord;
import com.cysabex.widget.guesslive.utils.GuessAppDate;
import com.cysabex.widget.guesslive.utils.GuessLiveConfig;
import com.cysabex.widget.guesslive.utils.GuessLiveUtils;
import com.cysabex.widget.leverage.bean.LeverageGuessSubjectOption;
import com.cysabex.widget.leverage.db.SharedPreferencesDate;
import com.cysabex.widget.leverage.ui.LeverageGuessLiveZcDetailUI;
import com.cysabex.widget.leverage.utils.LeverageGuessInterfaceUtil;
import com.cysabex.widget.scorelive.R;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.SharedDataTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.velteren.share.OnShareCallback;
import com.velteren.share.ShareBean;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ryg.dynamicload.internal.DLProxyImpl;

import java.util.HashMap;

public class JcItemClickListener implements View.OnClickListener {
	private GuessLiveDialog curDialog;
	private JcSubjectOption curOptions;
	private Context innerContext;
	/**
	 * Request codes that come back in handleBean to pick which reply parser runs.
	 */
	private final static int NET_CONNECTED = 1101;
	private final static int NET_LEVERAGE_CONNECTED = 1102;
	private NetConnect netConnect;
	/**
	 * Stays 0 until getRequestUrl loads it from preferences. Once it is set to 1 by the "8888"
	 * dialog, it stays 1 for the life of this listener.
	 */
	private long isAcceptAny = 0;
	private boolean isLeverageGuess = false;
	private LeverageGuessSubjectOption leverageGuessSubjectOption;
	public JcItemClickListener(Context context, GuessLiveDialog dialog,
							   JcSubjectOption options,LeverageGuessSubjectOption mLeverageGuessSubjectOption,boolean isLeverageGuess) {
		this.curDialog = dialog;
		this.curOptions = options;
		this.leverageGuessSubjectOption = mLeverageGuessSubjectOption;
		this.innerContext = context;
		this.isLeverageGuess = isLeverageGuess;
		// The handler is built with innerContext, so it must be created after that field is
		// assigned.
		this.mHandler = createHandler();
	}

	@Override
	public void onClick(View v) {
		// Clicks within 2000 ms of the previous one are ignored.
		if (UiTool.isFastClick(2000L))
			return;
		// Without a logged-in user, the host login screen opens and no bet is sent.
		if (AppData.userData == null) {
			ActivityTool.toHostNativeByUikey(innerContext, "uikey_user_login");
			return;
		} else {
			// The balance check is skipped when no balance record is loaded. With one loaded, 6
			// won plus 3 received gives 9, and the bet is blocked.
			if (GuessAppDate.moneyrcordbean != null) {
				int residualBeans = GuessAppDate.moneyrcordbean.winningCurrency
						+ GuessAppDate.moneyrcordbean.receiveCurrency;
				if (residualBeans < 10) {
					UiTool.DisplayToast(innerContext, "您的猜豆数目不足10个，暂时不可竞猜");
					return;
				}
			}
			
			// 判断投注的猜豆数目是否符合要求，如果小于10，则设置为10并提示
			try {
				// An empty stake or one under 10 stops here and the dialog stays open. A stake
				// under 10 is first reset to "10", so the next click passes. A non-numeric stake
				// throws inside the try. The exception is printed, a toast is shown and the dialog
				// stays open.
				if (StringTool.isNotNull(curDialog.getConsumedBeans())) {
					if (Integer.parseInt(curDialog.getConsumedBeans()) < 10) {
						curDialog.setConsumedBeans("10");
						UiTool.DisplayToast(innerContext, "最小投注猜豆为10个");
						return;
					}
				} else {
					UiTool.DisplayToast(innerContext, "最小投注猜豆为10个");
					return;
				}
				// The accepted stake is saved under "last_bet_bean".
				GuessLiveUtils.setSharedData(innerContext, "last_bet_bean", curDialog.getConsumedBeans());
			} catch (Exception e) {
				e.printStackTrace();
				UiTool.DisplayToast(innerContext, "最小投注猜豆为10个");
				return;
			}

			// The request URL is built before the dialog is cancelled. curDialog is still read
			// afterwards by the "8888" resend and by shareAfterGuess.
			invokingConfirm();
			curDialog.cancel();
		}
	}
	/**
	 * 判定是杠杆竞猜还是普通竞猜
	 */
	private void invokingConfirm() {
		if (isLeverageGuess) {
			invokingConfirmLeverageGuess();
		} else {
			invokingConfirmGuess();
		}
	}


	/**
	 * 确认竞猜方法
	 */
	private void invokingConfirmGuess() {
		String url = getRequestUrl();
		// Created on the first request and reused, including for the resend after "8888".
		if (netConnect == null) {
			netConnect = new NetConnect();
		}
		NetParam netParam = new NetParam(innerContext, url, null, mHandler, NET_CONNECTED);
		netConnect.addNet(netParam);
	}

	/* 确认竞猜方法(杠杆竞猜)
	 */
	private void invokingConfirmLeverageGuess() {
		// Uses the leverage option's id and the dialog stake. curOptions may be null on this path,
		// as getLeverageGuessBackDate allows.
		String url = LeverageGuessInterfaceUtil.getLeverageGuessRequestParam(curOptions,leverageGuessSubjectOption.id,curDialog.getConsumedBeans());
		if (netConnect == null) {
			netConnect = new NetConnect();
		}
		NetParam netParam = new NetParam(innerContext, url, null, mHandler, NET_LEVERAGE_CONNECTED);
		netConnect.addNet(netParam);
	}
	
	//加入网络请求定义 =======> START
	Handler mHandler;

	private Handler createHandler() {
		// handleFirst does nothing. handleBean dispatches on the request code and ignores any
		// other code.
		return new BaseNetHandler(innerContext) {
		@Override
		public void handleFirst() {}

		@Override
		public void handleBean(int returnCode, BaseBean baseBean) {
			// 数据获取成功，执行相应动作
			switch (returnCode) {
				case NET_CONNECTED:
					getGuessBackDate(baseBean);
					break;
				case NET_LEVERAGE_CONNECTED:
					getLeverageGuessBackDate(baseBean);
					break;
				default:
					break;
			}
		}
	};
	}
	//加入网络请求定义 =======> END

	/**
	 * 获取此次请求的URL
	 * @return 返回URL
	 */
	private String getRequestUrl() {
		// The preference key depends on the subject name: "让分" reads default_guess_all_concede,
		// "大小" reads default_guess_all_size, and anything else reads default_guess_all_odds, each
		// defaulting to 0. The reload is skipped once the value is 1, so the "8888" resend carries
		// 1.
		if (isAcceptAny != 1) {
			if (curOptions.subjectName.contains("让分")) {
				isAcceptAny = SharedDataTool.getSharedData(innerContext,
						"default_guess_all_concede", 0L);
			} else if (curOptions.subjectName.contains("大小")) {
				isAcceptAny = SharedDataTool.getSharedData(innerContext,
						"default_guess_all_size", 0L);
			} else {
				isAcceptAny = SharedDataTool.getSharedData(innerContext,
						"default_guess_all_odds", 0L);
			}
		}
		String baseUrl = GuessLiveConfig.G_serverUrl + GuessLiveConfig.S_guessLiveConfirmBetUrl;
		HashMap<String, Object> businessMap = new HashMap<String, Object>();
		businessMap.put("subjectId", "" + curOptions.subjectId);
		businessMap.put("optId", "" + curOptions.id);
		businessMap.put("optName", curOptions.optName);
		// initOdds is sent when the live odds are empty.
		if(!StringTool.isNotNull(curOptions.odds)){
			businessMap.put("odds", curOptions.initOdds);
		}else{
			businessMap.put("odds", curOptions.odds);
		}
		businessMap.put("receiveCurrency", curDialog.getConsumedBeans());
		businessMap.put("isAcceptAny", isAcceptAny);
		// isAddNotice defaults to 1 when the preference was never set.
		businessMap.put("isAddNotice", SharedDataTool.getSharedData(innerContext,
				"default_guess_all_foucs", 1L));

		return HttpParamTool.getResultUrl(baseUrl, businessMap);
	}

	/**
	 * 获取回调数据
	 * @param baseBean 回调数据对象
	 */
	private void getGuessBackDate(BaseBean baseBean) {
		String jsonMsg = baseBean.getRespMesg();
		// respCode and respMesg are read from the "ro" object of the JSON reply.
		JSONObject ro = JSON.parseObject(jsonMsg).getJSONObject("ro");
		String respCode = ro.getString("respCode");
		String respMesg = ro.getString("respMesg");
		int tag = 0;
		// Picks tag 0, 1 or 2 from the same subject-name test as getRequestUrl and passes it to
		// the tips dialog.
		if (curOptions.subjectName.contains("让分")) {
			tag = 0;
		} else if (curOptions.subjectName.contains("大小")) {
			tag = 1;
		} else {
			tag = 2;
		}
		// 弹出确认提示，确认后接受任意赔率重新提交
		if ("8888".equals(respCode)) {
			final GuessLiveDialog dialog = new GuessLiveDialog(innerContext,
					R.style.guess_live_custom_dialog);
			dialog.showConfirmGuessTipsDialog(respMesg, tag);
			dialog.setConfirmClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.cancel();
					// Set before the resend so getRequestUrl skips the preference reload and sends
					// 1.
					isAcceptAny = 1L;
					// 点击确定的时候。继续上次的竞猜动作
					invokingConfirmGuess();
				}
			});
		}
		// 竞猜成功
		if ("0000".equals(respCode)) {
			// Inside a DLProxy host, the remote activity is the detail screen whose user data is
			// refreshed. Otherwise only the success dialog appears.
			if (innerContext instanceof DLProxyImpl.DLProxy) {
				Activity remoteAct = (Activity) ((DLProxyImpl.DLProxy) innerContext)
						.getRemoteActivity();
				((BaseGuessLiveDetailUI) remoteAct).getUserData();
			}
			showGuessSuccessDialog();
		}
		// 提示返回信息
		if ("9999".equals(respCode)) {
			UiTool.DisplayToast(innerContext, respMesg);
		}
	}
	/**
	 * 获取回调数据(杠杆竞猜)
	 * @param baseBean 回调数据对象
	 */
	private void getLeverageGuessBackDate(BaseBean baseBean) {
		String jsonMsg = baseBean.getRespMesg();
		JSONObject ro = JSON.parseObject(jsonMsg).getJSONObject("ro");
		String respCode = ro.getString("respCode");
		String respMesg = ro.getString("respMesg");
		// 竞猜成功
		if ("0000".equals(respCode)) {
			// The first leverage success moves the guide version from 0 to 1.
			if(SharedPreferencesDate.getGuideVersion(innerContext)== 0){
				SharedPreferencesDate.saveGuideVersion(innerContext, 1);
			}
			// A null curOptions means the context is cast to LeverageGuessLiveZcDetailUI;
			// otherwise it is cast to BaseGuessLiveDetailUI. A context of any other type throws
			// ClassCastException.
			if (curOptions != null) {
				((BaseGuessLiveDetailUI) innerContext).getUserData();
			} else {
				((LeverageGuessLiveZcDetailUI) innerContext).getUserDataURL();
			}
			showGuessSuccessDialog();
		}
		// 提示返回信息
		if ("9999".equals(respCode)) {
			UiTool.DisplayToast(innerContext, respMesg);
		}
	}


	/**
	 * 竞猜成功后展示成功对话框
	 */
	public void showGuessSuccessDialog() {
		// The dialog offers four actions. Close and continue only cancel it. The record action
		// opens the record screen and then cancels. Share leaves the dialog open and passes its
		// content view to the share call.
		final GuessLiveDialog dialog = new GuessLiveDialog(innerContext,
				R.style.guess_live_custom_dialog);
		final View mView = LayoutInflater.from(innerContext).inflate(
				R.layout.guess_live_confirm_guess_success, null, false);
		dialog.addContentView(mView,
				new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.setDialogWindowSize();
		dialog.show();
		mView.findViewById(R.id.img_close_guess).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.cancel();
					}
				});
		mView.findViewById(R.id.tv_check_record).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						goToActivity();
						dialog.cancel();
					}
				});
		mView.findViewById(R.id.tv_share).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						goToShare(mView);
					}
				});
		mView.findViewById(R.id.tv_continue_guess).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.cancel();
					}
				});
	}
	private void goToActivity(){
		if (isLeverageGuess) {
			// The record screen receives "guess_jiaoyisuo_leverage_status" as "3" for a leverage
			// bet and "1" for a normal bet.
			ActivityTool.forwardTarget((Activity) innerContext, GuessLiveQuizRecord.class,
					new String[][] { { "guess_jiaoyisuo_leverage_status", "3" } });
		} else {
			ActivityTool.forwardTarget((Activity) innerContext, GuessLiveQuizRecord.class,
					new String[][] { { "guess_jiaoyisuo_leverage_status", "1" } });
		}
	}
	private void goToShare(View v){
		if (isLeverageGuess) {
			shareAfterLeverageGuess(v);
		} else {
			shareAfterGuess(v);
		}
	}


    private void shareAfterLeverageGuess(View v) {
        // The proxy activity becomes the share context and is captured for the share callback.
        final Activity proxyAct = ActivityTool.getDlActivity((Activity) innerContext, 0);
        ShareBean shareBean = new ShareBean();
        shareBean.setContext(proxyAct);
        shareBean.setBaiduCountKey("WXFX001");
        shareBean.setBaiDuCountName("杠杆竞猜详情页按钮分享");
        shareBean.setView(v);
        String shareContent = innerContext.getResources().getString(R.string.leverage_guess_live_share_section);
        shareBean.setTitle("杠杆竞猜");
        shareBean.setUrl(AcpConfig.S_serverScoreURL + "/page/share/share.jsp");
        shareBean.setContent(shareContent);
        shareBean.setNum(100);
        shareBean.setShareType(5);
        // The callback runs doAfterShare whatever isSuc says.
        shareBean.onShareCallback = new OnShareCallback() {
            @Override
            public void OnShareResultCallback(boolean isSuc) {
                ShareBean bean = new ShareBean(proxyAct, 2);
                AcpConfig.S_acpShare.doAfterShare(bean);
            }
        };
        // Sharing happens only when a share handler is configured in AcpConfig.S_acpShare.
        if (AcpConfig.S_acpShare != null) {
            AcpConfig.S_acpShare.share(shareBean);
        }
    }
    
	/** 
	 * 投注之后分享操作
	 * @param v 分享View
	 */
	public void shareAfterGuess(View v) {
		final Activity proxyAct = ActivityTool.getDlActivity((Activity) innerContext, 0);
		ShareBean shareBean = new ShareBean();
		shareBean.setContext(proxyAct);
		shareBean.setBaiduCountKey("WXFX001");
		shareBean.setBaiDuCountName("即时竞猜详情页按钮分享");
		shareBean.setView(v);
		
		// The share text is built from the stake, subject name and option name, each passed
		// through StringTool.getNotNullStr.
		String beans = StringTool.getNotNullStr(curDialog.getConsumedBeans());
		String subject = StringTool.getNotNullStr(curOptions.subjectName);
		String optName = StringTool.getNotNullStr(curOptions.optName);
		String shareContent = "示例彩票#即时竞猜#简单又好玩，我刚下注" + beans + "猜豆押" +
				subject + "比赛的" + optName + "!这单应该错不了，小伙伴们敢不敢来挑战一下啊！";
		
		shareBean.setTitle("即时竞猜");
		shareBean.setUrl(AcpConfig.S_serverScoreURL + "/page/share/share.jsp");
		shareBean.setContent(shareContent);
		shareBean.setNum(100);
		shareBean.setShareType(5);
		shareBean.onShareCallback = new OnShareCallback() {
			@Override
			public void OnShareResultCallback(boolean isSuc) {
				ShareBean bean = new ShareBean(proxyAct, 2);
				AcpConfig.S_acpShare.doAfterShare(bean);
			}
		};
		if (AcpConfig.S_acpShare != null) {
			AcpConfig.S_acpShare.share(shareBean);
		}
	}
}
