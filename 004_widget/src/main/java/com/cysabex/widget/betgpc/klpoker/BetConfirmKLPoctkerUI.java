/*
 * Shows a full-screen confirmation page for one poker-lottery selection, taken from the first
 * entry of the inherited bet list, and lets the user set a multiplier and a number of periods
 * before buying. Start-up runs in a fixed order: read the selection, bind views, then either send
 * a logged-out user to login or fill in balance and price. Every change to the multiplier or the
 * periods, whether typed or stepped with the plus and minus buttons, goes through setBei or
 * setZhui, which clamp the value and then reprice through calBetMoney. The confirm button runs a
 * chain of checks before the inherited commit submits the order.
 */
package com.cysabex.widget.betgpc.klpoker;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bet.control.dialog.CustomDialog;
import com.cysabex.widget.bet.control.dialog.VerifyPasswordTool;
import com.cysabex.widget.betconfirm.domain.bean.BaseShoppingBean;
import com.cysabex.widget.betconfirm.domain.bean.DkqBean;
import com.cysabex.widget.betconfirm.service.money.BetDkqTool;
import com.cysabex.widget.betconfirm.tool.CfmTool;
import com.cysabex.widget.betconfirm.ui.act.BetConfirmSzGpcUI;
import com.cysabex.widget.betconfirm.ui.extra.TextWatcherImpl;
import com.cysabex.widget.betgpc.common.GpcUtil;
import com.velteren.bet.domain.SzcBetItemBean;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.member.util.UserTool;

/**
 * 扑克投注确认
 */
public class BetConfirmKLPoctkerUI extends BetConfirmSzGpcUI{

	private TextView tvContent, tvMoney, tvYuE;
	private EditText tvBei, tvQi;
	/**
	 * Step buttons for the multiplier and the period count; they must be focusable so that
	 * pressing Enter in an input box can move focus onto them.
	 */
	private ImageButton ibtnColse, ibtnBeiJia, ibtnBeiJian, ibtnQiJia,
			ibtnQiJian;
	private View confirmLayout, comfiredLinear;
	/**
	 * 选号内容
	 */
	private String showContent = "", betContent = "";
	private SzcBetItemBean szcBetItemBean;
	/**
	 * 投注金额等
	 */
	private int beiInt = 1, qiInt = 1, zhushuInt = 0, moneyRemoveZhui = 0;
	/**
	 * 最大倍数、最大追期数
	 */
	public int maxBei = 2000, maxZhui = 200;
	/**
	 * 投注金额
	 */
	private int betMoneyInt;
	/**
	 * Dialog width in pixels (350dp). It is set at the end of createMothed and used by the
	 * success, failure and password dialogs.
	 */
	private int width;

	@Override
	protected void createMothed() {
		// The order matters: getIntents needs the inherited bean list and paramBean, and gotoLogin
		// writes into views that initViews binds. Any exception during start-up closes the page.
		try {
			DebugLog.logInfo("开始onCreate..........");
			// 扑克界面设置全屏
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setContentView(R.layout.betgpc_pocker_betconfirmui);
			initBase();
			initParams();
			getIntents();
			initViews();
			gotoLogin();
			setClickListener();
			width = GpcUtil.dpToPx(this, 350);
			DebugLog.logInfo("onCreate结束..........");
		} catch (Exception e) {
			e.printStackTrace();
			System.gc();
			finish();
		}
	}
	
	@Override
	public void showBetDetail() {;}
	
	/**
	 * A logged-out user still sees the selection and its price, but the balance is hidden and no
	 * voucher lookup runs. The page is filled in later by the login broadcast handled in
	 * onReceiveLocalBroadcast.
	 */
	private void gotoLogin() {
		if (!UserTool.isLogin()) {
			// 未登录时先初始化界面内容，再跳转登录
			tvContent.setText(showContent);
			setBetMoney(betMoneyInt);
			tvYuE.setVisibility(View.GONE);
			tvDkq.setText("未登录无法获取抵扣券");
			GpcUtil.logInfo("弹出未登录框");
			ActivityTool.toLoginUi(context);
		}
		else
			setMsgInViews();
	}

	private void getIntents() {
		// Only the first selection in the list is used, and the list is assumed to be non-empty.
		// Price, ticket count and content are copied from it once.
		szcBetItemBean = szgpcBeanList.get(0);
		if (paramBean == null) // paramBean为空时给予默认值，此时最大追期和倍数只能用默认值
			paramBean = new ParamBean("314", "");
		showContent = szcBetItemBean.showContent;
		betContent = szcBetItemBean.betContent;
		betMoneyInt = szcBetItemBean.money;
		moneyRemoveZhui = szcBetItemBean.money;
		zhushuInt = szcBetItemBean.zhu;

		// 重写clearData：清空抵扣券数据并通知回调
		dkqTool = new BetDkqTool(context, this) {
			@Override
			public void clearData() {
				this.deductionBeans = null;
				diKouStrings = null;
				isHasGift = false;
				index = -1;
				netTimer = 0;
				DkqBean dkqBean = new DkqBean();
				dkqBean.giftName = "";
				this.dkqCallBack.onDkqDataChanged(dkqBean);
			}
		};
		
		// The defaults of 2000 and 200 stay in place only when no limits can be read from
		// paramBean.
		int[] max = CfmTool.getMaxBeiAndZhui(paramBean);
		if (max != null) {
			maxBei = max[0];
			maxZhui = max[1];
		}
	}

	@Override
	public void initViews() {
		comfiredLinear = findViewById(R.id.comfiredLinear);
		ibtnColse = (ImageButton) findViewById(R.id.ibtnColse);
		tvContent = (TextView) findViewById(R.id.tvContent);
		tvMoney = (TextView) findViewById(R.id.tvMoney);
		tvYuE = (TextView) findViewById(R.id.tvYuE);
		tvBei = (EditText) findViewById(R.id.tvBei);
		tvQi = (EditText) findViewById(R.id.tvQi);
		tvDkq = (TextView) findViewById(R.id.tvDkq);

		ibtnBeiJia = (ImageButton) findViewById(R.id.ibtnBeiJia);
		ibtnBeiJian = (ImageButton) findViewById(R.id.ibtnBeiJian);
		ibtnQiJia = (ImageButton) findViewById(R.id.ibtnQijia);
		ibtnQiJian = (ImageButton) findViewById(R.id.ibtnQijian);
		confirmLayout = findViewById(R.id.confirmLayout);
		ibtnBeiJia.setFocusable(true);
		ibtnQiJia.setFocusable(true);
		ibtnBeiJia.setFocusableInTouchMode(true);
		ibtnBeiJian.setFocusableInTouchMode(true);
		ibtnQiJia.setFocusableInTouchMode(true);
		ibtnQiJian.setFocusableInTouchMode(true);
	}

	private void setMsgInViews() {
		tvContent.setText(showContent);
		setBetMoney(betMoneyInt);
		tvYuE.setVisibility(View.VISIBLE);
		setYuE(!UserTool.isLogin() ? "0" : AppData.userData.getFormatBalance());
		calBetMoney();
	}
	
	@Override
	public void afterSucceedFlush(){
		setYuE(!UserTool.isLogin() ? "0" : AppData.userData.getFormatBalance());
	}
	
	@Override
	public void afterExtraBetSucceed(){;}

	/**
	 * 设置投注金额
	 * 
	 * @param money
	 */
	private void setBetMoney(int money) {
		tvMoney.setText(money + "元");
	}

	/**
	 * 设置倍数
	 * 
	 * @param bei
	 */
	private void setBei(int bei) {
		// 如果 倍数小于1 赋值 1
		if (bei < 1) {
			bei = 1;
			tvBei.setText("" + bei);
		}
		if (bei > maxBei) {
			bei = maxBei;
			tvBei.setText("" + bei);
			tvBei.setSelection(tvBei.length());
			UiTool.DisplayToast(this, "最大倍数为" + maxBei + "倍");
		}
		beiInt = bei;
		calBetMoney();
	}

	/**
	 * 设置追期
	 * 
	 * @param qi
	 */
	private void setZhui(int qi) {
		// 如果 追期小于1 赋值 1
		if (qi < 1) {
			qi = 1;
			tvQi.setText("" + qi);
		}
		if (qi > maxZhui) {
			qi = maxZhui;
			tvQi.setText("" + qi);
			tvQi.setSelection(tvQi.length());
			UiTool.DisplayToast(this, "最多追号" + maxZhui + "期");
		}
		qiInt = qi;
		calBetMoney();
	}

	/**
	 * 设置用户余额
	 * 
	 * @param yuEString
	 */
	private void setYuE(String yuEString) {
		tvYuE.setText("(余额: " + yuEString + "元)");
	}

	/**
	 * 设置监听事件
	 */
	@Override
	public void setClickListener() {
		// 抵扣券布局
		tvDkq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Vouchers cannot be used when buying for more than one period, so taps are
				// ignored in that case. The dialog opens only when the voucher tool reports that a
				// gift exists.
				if (qiInt > 1)
					return;
				if (dkqTool != null && dkqTool.isHasGift()) {
					dkqTool.showDikouSingleDialog();
				}
			}
		});
		// 关闭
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
				tvBei.postDelayed(new Runnable() {
					@Override
					public void run() {
						tvBei.setSelection(0, tvBei.getText().toString()
								.length());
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
		// 倍数输入
		tvBei.addTextChangedListener(new TextWatcherImpl() {
			@Override
			public void afterTextChanged(Editable s) {
				try {
					int bei;
					String inputNum;
					inputNum = tvBei.getText().toString().trim();
					Log.d("fxj", "扑克投注确认倍投注数测试:" + inputNum);
					// An empty box counts as 1 while the box stays blank. An entered 0 also counts
					// as 1 and clears the box. Text that cannot be parsed (such as an overflowing
					// number) is ignored by the empty catch, and the previous multiplier stays.
					if (StringTool.isNull(inputNum))
						bei = 1;
					else {
						bei = Integer.parseInt(inputNum);
						if (bei == 0) {
							bei = 1;
							tvBei.setText("");
						}
					}
					// Comparing with beiInt stops a loop: when a step button writes the new value
					// into the box, this watcher fires again with the same number and does
					// nothing.
					if (bei != beiInt && bei != 0) {
						setBei(bei);
					}
				} catch (Exception e) {
				}
			}
		});
		// 追期输入
		tvQi.addTextChangedListener(new TextWatcherImpl() {
			@Override
			public void afterTextChanged(Editable s) {
				// Same parsing rules as the multiplier box, applied to the period count.
				if(s!=null){
					try {
						int qi;
						String inputNum = tvQi.getText().toString().trim();
						if (StringTool.isNull(inputNum))
							qi = 1;
						else {
							qi = Integer.parseInt(inputNum);
							if (qi == 0) {
								qi = 1;
								tvQi.setText("");
							}
						}
						if (qi != qiInt && qi != 0) {
							setZhui(qi);
						}
					} catch (Exception e) {
					}
				}
			}
		});
		// 倍数输入回车，焦点跳转至倍数加按钮
		tvBei.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView arg0, int arg1,
					KeyEvent arg2) {
				// After Enter, focus moves to the plus button 100ms later, which takes it out of
				// the input box.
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
			public boolean onEditorAction(TextView arg0, int arg1,
					KeyEvent arg2) {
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
		// 倍数加减
		ibtnBeiJia.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				// Acts only on finger release. Example: at beiInt 2000 with maxBei 2000, the
				// increment makes 2001, setBei clamps it back to 2000 and shows a toast; the box
				// is then rewritten with the clamped value.
				if (arg1.getAction() == MotionEvent.ACTION_UP) {
					setBei(++beiInt);
					tvBei.setText("" + beiInt);
				}
				return false;
			}
		});
		ibtnBeiJian.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				if (arg1.getAction() == MotionEvent.ACTION_UP) {
					// Going down from 1 gives 0, and setBei raises that back to 1, so the minus
					// button cannot go below 1.
					setBei(--beiInt);
					tvBei.setText("" + beiInt);
				}
				return false;
			}
		});
		// 追期加减
		ibtnQiJia.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				if (arg1.getAction() == MotionEvent.ACTION_UP) {
					setZhui(++qiInt);
					tvQi.setText("" + qiInt);
				}
				return false;
			}
		});
		ibtnQiJian.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				if (arg1.getAction() == MotionEvent.ACTION_UP) {
					setZhui(--qiInt);
					tvQi.setText("" + qiInt);
				}
				return false;
			}
		});
		// 确认按钮
		confirmLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 确保用户至少填写了 倍数 与期数 否则 焦点回到编辑框
				if (beiInt <= 0) {
					tvBei.postDelayed(new Runnable() {
						@Override
						public void run() {
							tvBei.requestFocus();
						}
					}, 200);
					UiTool.DisplayToast(context, "请输入有效的投注倍数");
					return;
				} else if (qiInt <= 0) {
					tvQi.postDelayed(new Runnable() {
						@Override
						public void run() {
							tvQi.requestFocus();
						}
					}, 200);
					UiTool.DisplayToast(context, "请输入有效的追加期数");
					return;
				} else if (!UserTool.isLogin()) {// 未登录，跳转登录界面
					ActivityTool.toLoginUi(context);
					return;
				}
				else if (!checkUserPwd()) 
					return;
				else if (getUserMoney() < betMoneyInt) {
					shoppingFailDialog(context, 1, "马上充值",
							"您的余额不足,请及时充值!");
					return;
				}
				commit(context, betMoneyInt, betContent, beiInt, "0", qiInt, "-9");
			}
		});
	}

	/**
	 * 计算投注金额
	 */
	public void calBetMoney() {
		// Example: 3 tickets × multiplier 2 × 2 yuan gives 12. With 5 periods the total is 60, and
		// the voucher text says vouchers are not supported. moneyRemoveZhui keeps its last
		// single-period value in that case.
		int money = zhushuInt * beiInt * 2;// 扑克一注2元
		// 如果追号大于一期，则不能用抵扣卷
		if (qiInt > 1) {
			tvDkq.setText("追号方案暂不支持抵扣券");
		} else {
			moneyRemoveZhui = money;
			// 重新获取抵扣卷信息
			if (UserTool.isLogin()) {
				tvDkq.setText("");
				getDkqData(paramBean.lotteryId, moneyRemoveZhui);
			} else {
				tvDkq.setText("未登录无法获取抵扣券");
			}
		}
		betMoneyInt = qiInt * money;
		setBetMoney(betMoneyInt);
	}

	@Override
	public void shoppingSucDialog(BaseShoppingBean shoppingBean) {
		final CustomDialog dialog = new CustomDialog(getContext());
		dialog.bindLayoutByWidth("投注提示", "投注成功", width);
		// Both buttons close the page with the same finishReturn call. The left one first opens
		// the purchase-record page.
		dialog.setLeftButton("查看购彩记录", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				ActivityTool.forwardTarget(context, "uikey_user_query");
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
	public void shoppingFailDialog(final Activity context, final int type,
			String btnTxt, String msg) {
		final CustomDialog dialog = new CustomDialog(context);
		// Type 0 shows only a message, falling back to a default text when msg is empty, with one
		// OK button. Any other type shows a title, cancel and btnTxt, and only type 1 makes that
		// button open the recharge page.
		if (type == 0) {
			dialog.bindNoTitleLayoutByWidth(StringTool.isNotNull(msg) ? msg
					: "处理失败", width);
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
					if (type == 1)
						ActivityTool.toHostNativeByUikey(context, "uikey_user_charge");
				}
			});
		}
		dialog.setCancelable(true);
		dialog.show();
	}

	@Override
	public boolean checkUserPwd() {
		// The password check comes first. After that, the agreement flag must be set; the reminder
		// text names one more agreement when the lottery is a high-frequency type.
		if (!VerifyPasswordTool.checkUserPwdByWidth(BetConfirmKLPoctkerUI.this, width))
			return false;
		if (!xieyiIsYes) {
			CustomDialog.DisplayTitleDialog(that, "提示",
					LotteryTypeTool.isGpc(paramBean.lotteryId)? "请阅读《用户合买代购协议》《高频动态限号管理》并同意其中条款！":
					"请阅读《用户合买代购协议》并同意其中条款！", UiTool.dpToPx(100));
			return false;
		}
		return true;
	}

	@Override
	public void backToPre() {
		BetConfirmKLPoctkerUI.this.finish();
	}

	/**
	 * 接受广播
	 */
	@Override
	public void onReceiveLocalBroadcast(Intent intent) {
		// 如果广播的是登录，刷新界面内容
		if (localLoginAction.equals(intent.getAction())) {
			setMsgInViews();
		}
	}

	@Override
	public void onDestroy() {
		// The drawing cache of the confirmed layout is released before the base class tears the
		// page down.
		if (comfiredLinear != null)
			comfiredLinear.destroyDrawingCache();
		super.onDestroy();
	}
}
