/*
 * Confirms a Kuai3 bet before it is submitted. getIntents joins the chosen items from
 * szgpcBeanList into one display string and one bet-content string, and sums their notes and
 * money. The user then sets the multiple and the number of chase periods with edit fields or
 * plus/minus buttons. Every change goes through setBei or setZhui, which clamp the value and call
 * calBetMoney to recompute the total and refresh the deduction-coupon line. createMothed runs
 * getIntents before initViews, because the title comes from the joined items. The confirm button
 * then checks the values, login, password and agreement, and balance before calling commit.
 */
package com.cysabex.widget.betgpc.kuai3;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bet.control.dialog.CustomDialog;
import com.cysabex.widget.bet.control.dialog.VerifyPasswordTool;
import com.cysabex.widget.betconfirm.domain.bean.DkqBean;
import com.cysabex.widget.betconfirm.service.money.BetDkqTool;
import com.cysabex.widget.betconfirm.tool.CfmTool;
import com.cysabex.widget.betconfirm.ui.act.BetConfirmSzGpcUI;
import com.cysabex.widget.betconfirm.ui.extra.TextWatcherImpl;
import com.cysabex.widget.betgpc.common.GpcUtil;
import com.velteren.bet.domain.SzcBetItemBean;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.member.util.UserTool;

public class Kuai3BetConfirmUI extends BetConfirmSzGpcUI {

	private View comfiredLinear;
	// 关闭
	private ImageButton ibtnColse;
	// 标题
	private TextView tvTitle;
	// 内容
	private TextView tvContent;
	// 投注金额
	private TextView tvMoney;
	// 投注倍数
	private EditText tvBei;
	// 追号期数
	private EditText tvQi;
	// 加倍
	private ImageButton ibtnBeiJia;
	// 减倍
	private ImageButton ibtnBeiJian;
	// 期数加
	private ImageButton ibtnQiJia;
	// 期数减
	private ImageButton ibtnQiJian;
	// 确认购买
	private View confirmLayout;

	/**
	 * Display text of all items joined by " | "; getIntents strips the outer separators.
	 */
	private String showContent = "";
	private String betContent = "";// 投注内容
	private String title = "";
	/**
	 * Starts as the sum of item money; calBetMoney later replaces it with qiInt × zhushuInt ×
	 * beiInt × 2.
	 */
	private int betMoneyInt;// 总投注金额
	/**
	 * beiInt and qiInt are set to 0 when their field is empty or "0"; the confirm handler rejects
	 * 0.
	 */
	private int beiInt = 1;// 默认投注倍数
	private int qiInt = 1;// 默认追期
	private int zhushuInt = 0;// 注数
	private int moneyRemoveZhui = 0;// 不含追号的金额
	private boolean isWr;
	/**
	 * Dialog width in pixels, 350dp converted as the last step of createMothed, so it stays 0
	 * until then.
	 */
	private int width;

	@Override
	protected void createMothed() {
		// Order matters: views must exist before gotoLogin writes to them, and getIntents must run
		// before initViews sets the title.
		try {
			setContentView(R.layout.betgpc_kuai3_betconfirmui);

			initBase();
			initParams();
			getIntents();
			initViews();
			gotoLogin();
			setClickListener();

			width = GpcUtil.dpToPx(this, 350);
		} catch (Exception e) {
			// Any failure during setup closes the screen instead of showing a half-built one.
			e.printStackTrace();
			System.gc();
			finish();
		}
	}

	/**
	 * When logged out, shows the summed item money as is, without calBetMoney or a coupon request,
	 * then opens login; the login broadcast later calls setMsgInViews.
	 */
	private void gotoLogin() {
		if (!UserTool.isLogin()) {
			tvContent.setText(showContent);

			setBetMoney(betMoneyInt);// 先把投注金额填入界面
			tvDkq.setText("未登录无法获取抵扣券");

			GpcUtil.logInfo("弹出未登录框");

			ActivityTool.toLoginUi(context);
		} else {
			setMsgInViews();
		}
	}

	@Override
	public void showBetDetail() {
	}

	private SzcBetItemBean szcBetItemBean;
	/**
	 * Defaults, kept only when CfmTool.getMaxBeiAndZhui returns null.
	 */
	public int maxBei = 2000;// 最大倍数
	public int maxZhui = 200;// 最大追号期数

	private void getIntents() {
		// True only when the extra equals 2; a missing extra reads as 0.
		isWr = 2 == getIntent().getIntExtra("isWr", 0);

		if (szgpcBeanList != null && !szgpcBeanList.isEmpty()) {
			// After the loop, szcBetItemBean holds the last item, and its playTypeName becomes the
			// title.
			for (SzcBetItemBean szcBet : szgpcBeanList) {
				szcBetItemBean = szcBet;

				showContent += szcBetItemBean.showContent + " | ";
				betContent += szcBetItemBean.betContent;
				betMoneyInt += szcBetItemBean.money;
				moneyRemoveZhui += szcBetItemBean.money;
				zhushuInt += szcBetItemBean.zhu;
			}

			// Example: items "A" and "B" build "A | B | "; the first check leaves it alone and the
			// next line drops the last 3 chars, giving "A | B". Text of 3 chars or fewer is kept
			// whole.
			showContent = showContent.startsWith(" | ") ? showContent.substring(3) : showContent;// 移除开头的" | "
			showContent = showContent.substring(0, showContent.length() > 3 ? (showContent.length() - 3) : showContent.length());// 移除末尾的" | "

			DebugLog.logInfo("showContent====>" + showContent);
			DebugLog.logInfo("....betContent====>" + betContent);

			// A fallback ParamBean, so that term here and lotteryId in calBetMoney can be read.
			if (paramBean == null) {
				paramBean = new ParamBean("308", "");
			}

			String term = paramBean.term;

			String playTypeName = szcBetItemBean.playTypeName;

			if (StringTool.isNotNull(playTypeName)) {
				if (playTypeName.startsWith("豹子")) {
					playTypeName = "豹子(三同号)";
				}

				title = playTypeName;
			}

			if (StringTool.isNotNull(term)) {
				int len = term.length();
				// Example: term "12345" becomes "45", so the title reads "<play> · 45期". A
				// one-char term is kept whole.
				if (len > 1) {// 只保留期号的后两位
					term = "" + term.charAt(len - 2) + term.charAt(len - 1);
				}

				title += " · " + term + "期";
			}
		}

		// clearData resets the tool's coupon state and sends a DkqBean with an empty name to the
		// callback, so the coupon line is cleared.
		dkqTool = new BetDkqTool(context, this) {
			@Override
			public void clearData() {
				deductionBeans = null;
				diKouStrings = null;
				isHasGift = false;
				index = -1;
				netTimer = 0;

				DkqBean dkqBean = new DkqBean();
				dkqBean.giftName = "";
				dkqCallBack.onDkqDataChanged(dkqBean);
			}
		};

		// Per-lottery limits replace the defaults when available.
		int[] beiAndZhui = CfmTool.getMaxBeiAndZhui(paramBean);

		if (beiAndZhui != null) {
			maxBei = beiAndZhui[0];
			maxZhui = beiAndZhui[1];
		}
	}

	@Override
	public void initViews() {

		comfiredLinear = findViewById(R.id.comfiredLinear);

		ibtnColse = (ImageButton) findViewById(R.id.ibtnColse);

		tvTitle = (TextView) findViewById(R.id.titleTv);

		tvContent = (TextView) findViewById(R.id.tvContent);

		tvMoney = (TextView) findViewById(R.id.tvMoney);
		tvBei = (EditText) findViewById(R.id.tvBei);
		tvQi = (EditText) findViewById(R.id.tvQi);

		tvDkq = (TextView) findViewById(R.id.tvDkq);

		ibtnBeiJia = (ImageButton) findViewById(R.id.ibtnBeiJia);
		ibtnBeiJian = (ImageButton) findViewById(R.id.ibtnBeiJian);

		ibtnQiJia = (ImageButton) findViewById(R.id.ibtnQijia);
		ibtnQiJian = (ImageButton) findViewById(R.id.ibtnQijian);

		confirmLayout = findViewById(R.id.confirmLayout);

		if (isWr) {
			DebugLog.logInfo("万人场,换背景");
			comfiredLinear.setBackgroundResource(R.drawable.betgpc_kuai3_betconfirm_bg_wr);
		}

		tvTitle.setText(title);

		// Making the plus buttons focusable in touch mode lets the editor-action handlers move
		// focus onto them and off the edit fields.
		ibtnBeiJia.setFocusable(true);
		ibtnQiJia.setFocusable(true);

		ibtnBeiJia.setFocusableInTouchMode(true);
		ibtnBeiJian.setFocusableInTouchMode(true);

		ibtnQiJia.setFocusableInTouchMode(true);
		ibtnQiJian.setFocusableInTouchMode(true);
	}

	/**
	 * Also runs after login. calBetMoney overwrites the summed money with the recomputed total and
	 * requests coupons.
	 */
	private void setMsgInViews() {
		tvContent.setText(showContent);
		setBetMoney(betMoneyInt);
		calBetMoney();
	}

	@Override
	public void afterSucceedFlush() {

	}

	private void setBetMoney(int betMoney) {
		tvMoney.setText(betMoney + "元");
	}

	/**
	 * Example: with maxBei 2000, typing 2500 rewrites the field to 2000, puts the cursor at the
	 * end, shows a toast and stores 2000. The rewrite fires the watcher again, but 2000 equals
	 * beiInt, so it stops there. Values below 1 become 1.
	 */
	private void setBei(int bei) {
		if (bei < 1) {
			bei = 1;
			tvBei.setText(bei + "");
		}

		if (bei > maxBei) {
			bei = maxBei;
			tvBei.setText(bei + "");
			tvBei.setSelection(tvBei.length());
			UiTool.DisplayToast(this, "最大倍数为" + maxBei + "倍");
		}

		beiInt = bei;

		calBetMoney();
	}

	/**
	 * Same clamping as setBei, using 1..maxZhui for the chase periods.
	 */
	private void setZhui(int qi) {// 追期

		if (qi < 1) {
			qi = 1;
			tvQi.setText(qi + "");
		}

		if (qi > maxZhui) {
			qi = maxZhui;
			tvQi.setText(qi + "");
			tvQi.setSelection(tvQi.length());
			UiTool.DisplayToast(this, "最多追号" + maxZhui + "期");
		}

		qiInt = qi;

		calBetMoney();
	}

	@Override
	public void setClickListener() {

		tvDkq.setOnClickListener(new View.OnClickListener() {// 追号时不可选择抵扣券
					@Override
					public void onClick(View v) {
						// While more than one period is chased, tapping the coupon line does
						// nothing. With a single period, the picker opens only if the tool reports
						// a gift.
						if (qiInt > 1) {
						} else if (dkqTool != null && dkqTool.isHasGift()) {
							dkqTool.showDikouSingleDialog();
						}
					}
				});

		ibtnColse.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				backToPre();
			}
		});

		tvBei.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {

				tvBei.requestFocus();

				// Selecting the whole text 200ms after the touch lets typing replace the old
				// value. Returning false leaves the touch to the EditText's own handling (cursor,
				// keyboard).
				tvBei.postDelayed(new Runnable() {
					@Override
					public void run() {
						tvBei.setSelection(0, tvBei.getText().toString().length());
					}
				}, 200);

				return false;
			}
		});

		tvQi.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {

				tvQi.requestFocus();

				tvQi.postDelayed(new Runnable() {
					@Override
					public void run() {
						tvQi.setSelection(0, tvQi.getText().toString().length());
					}
				}, 200);

				return false;
			}
		});

		tvBei.addTextChangedListener(new TextWatcherImpl() {
			@Override
			public void afterTextChanged(Editable s) {

				// Stays 0 when parsing throws, which the check below treats as ignored input.
				int bei = 0;
				try {
					String inputNum = tvBei.getText().toString().trim();
					if (!StringTool.isNotNull(inputNum)) {
						beiInt = 0;
						return;
					}

					bei = Integer.parseInt(inputNum);
					if (bei == 0) {
						beiInt = 0;
						return;
					}
				} catch (Exception e) {
				}

				// An empty field or "0" sets beiInt to 0, so confirm asks for a valid multiple.
				// Zero here means the text was unparsable; it is ignored, and beiInt keeps its
				// last value. Skipping equal values stops the plus and minus buttons, which call
				// setText after updating beiInt, from running setBei twice.
				if (bei != beiInt && bei != 0) {
					setBei(bei);
				}
			}
		});

		tvQi.addTextChangedListener(new TextWatcherImpl() {
			@Override
			public void afterTextChanged(Editable s) {
				// Follows the same rules as the multiple field's watcher, applied to qiInt and
				// setZhui.
				if (s != null) {
					int qi = 0;
					try {
						String inputNum = tvQi.getText().toString().trim();
						if (!StringTool.isNotNull(inputNum)) {
							qiInt = 0;
							return;
						}

						qi = Integer.parseInt(inputNum);
						if (qi == 0) {
							qiInt = 0;
							return;
						}
					} catch (Exception e) {
					}

					if (qi != qiInt && qi != 0) {
						setZhui(qi);
					}
				}
			}
		});

		tvBei.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {

				// After the keyboard action, focus moves to the plus button 100ms later so the
				// field loses focus. Returning false lets the default action run.
				tvBei.postDelayed(new Runnable() {
					@Override
					public void run() {
						ibtnBeiJia.requestFocus();
						tvBei.clearFocus();
					}
				}, 100);

				return false;
			}
		});

		tvQi.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {

				tvQi.postDelayed(new Runnable() {
					@Override
					public void run() {
						ibtnQiJia.requestFocus();
						tvQi.clearFocus();
					}
				}, 100);

				return false;
			}
		});

		ibtnBeiJia.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {

				// Acts only on ACTION_UP. setBei may clamp beiInt, so the text written after it
				// shows the clamped value. Example: beiInt 1 and minus gives 0, which is clamped
				// back to 1.
				if (arg1.getAction() == MotionEvent.ACTION_UP) {
					setBei(++beiInt);
					tvBei.setText(beiInt + "");
				}

				return false;
			}
		});

		ibtnBeiJian.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {

				if (arg1.getAction() == MotionEvent.ACTION_UP) {
					setBei(--beiInt);
					tvBei.setText(beiInt + "");
				}

				return false;
			}
		});

		ibtnQiJia.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {

				if (arg1.getAction() == MotionEvent.ACTION_UP) {
					setZhui(++qiInt);
					tvQi.setText(qiInt + "");
				}

				return false;
			}
		});

		ibtnQiJian.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {

				if (arg1.getAction() == MotionEvent.ACTION_UP) {
					setZhui(--qiInt);
					tvQi.setText(qiInt + "");
				}

				return false;
			}
		});

		confirmLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Checks run in order: multiple, periods, login, then password and agreement, then
				// balance. Only if all pass is the bet committed.
				if (beiInt <= 0) {
					tvBei.postDelayed(new Runnable() {
						@Override
						public void run() {
							tvBei.requestFocus();
						}
					}, 200);

					UiTool.DisplayToast(context, "请输入有效的投注倍数");
				} else if (qiInt <= 0) {

					tvQi.postDelayed(new Runnable() {
						@Override
						public void run() {
							tvQi.requestFocus();
						}
					}, 200);

					UiTool.DisplayToast(context, "请输入有效的追加期数");
				} else {// 确认购买
					if (UserTool.isLogin()) {
						// 校验用户资金,校验用户资质,余额大于投注金额
						if (checkUserPwd()) {
							// 账号，密码都正确才能投注
							if (getUserMoney() >= betMoneyInt) {
								// Passes the full total, which covers every chased period.
								commit(context, betMoneyInt, betContent, beiInt, "0", qiInt, "-9");
							} else {
								// Type 1 gives the dialog a button that opens the charge screen.
								shoppingFailDialog(context, 1, "马上充值", "您的余额不足,请及时充值!");
							}
						}
					} else {
						ActivityTool.toLoginUi(context);
					}
				}
			}
		});
	}

	/**
	 * Example: 3 notes, multiple 5 and 4 periods give 15 notes, 30 per period and a total of 120.
	 * Coupons are requested only when qiInt is 1 or less, using the single-period amount kept in
	 * moneyRemoveZhui.
	 */
	public void calBetMoney() {
		// 计算投注金额

		int zhu = zhushuInt * beiInt;// 注数乘以倍数
		int money = zhu * 2;// 单期金额

		if (qiInt > 1) {// 追加期数不显示抵扣券
			tvDkq.setText("无可用抵扣券");
		} else {// 重新获取可用抵扣券
			moneyRemoveZhui = money;

			if (UserTool.isLogin()) {
				tvDkq.setText("");
				getDkqData(paramBean.lotteryId, moneyRemoveZhui);// 抵扣券和追期不能同时使用
			} else {
				tvDkq.setText("未登录无法获取抵扣券");
			}
		}

		betMoneyInt = qiInt * money;// 金额*追期

		setBetMoney(betMoneyInt);// 设置金额
	}

	/**
	 * Both buttons close the screen through finishReturn(1, 503); the left one first opens the
	 * purchase records.
	 */
	public void shoppingSucDialog() {
		final CustomDialog dialog = new CustomDialog(getContext());

		dialog.bindLayoutByWidth("投注提示", "投注成功", width);

		dialog.setLeftButton("查看购彩记录", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

				ActivityTool.forwardTarget(context, "uikey_user_query");// 投注成功后查看购彩记录

				finishReturn(1, 503);
			}
		});
		dialog.setRightButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishReturn(1, 503);
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	@Override
	public void shoppingFailDialog(final Activity context, final int type, String btnTxt, String msg) {
		final CustomDialog dialog = new CustomDialog(context);

		if (type == 0) {
			dialog.bindNoTitleLayoutByWidth(msg, width);
			dialog.setLeftButton("确定", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		} else {
			dialog.bindLayout("投注提示", msg);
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
					if (type == 1) {
						ActivityTool.toHostNativeByUikey(context, "uikey_user_charge");
					}
				}
			});
		}

		dialog.setCancelable(true);

		dialog.show();
	}

	@Override
	public boolean checkUserPwd() {
		// A failed password check returns false, so the confirm handler does not commit.
		if (!VerifyPasswordTool.checkUserPwdByWidth(this, width)) {
			return false;
		}

		// 高频，快中彩约定
		if (!xieyiIsYes) {
			// The message names the second agreement only for high-frequency lotteries.
			CustomDialog.DisplayTitleDialog(that, "提示", LotteryTypeTool.isGpc(paramBean.lotteryId) ? "请阅读《用户合买代购协议》《高频动态限号管理》并同意其中条款！" : "请阅读《用户合买代购协议》并同意其中条款！", UiTool.dpToPx(100));
			return false;// 不同意
		}

		return true;
	}

	@Override
	public void backToPre() {// 返回上层
		finish();
	}

	@Override
	public void afterExtraBetSucceed() {

	}

	@Override
	public void onReceiveLocalBroadcast(Intent intent) {
		// After a login broadcast, recomputes the money and fetches coupons for the now logged-in
		// user.
		if (localLoginAction.equals(intent.getAction())) { // 登录后刷新界面
			setMsgInViews();
		}
	}

	@Override
	public void onDestroy() {
		// The null check covers a createMothed that failed before initViews ran.
		if (comfiredLinear != null) {
			comfiredLinear.destroyDrawingCache();
		}

		super.onDestroy();
	}
}
