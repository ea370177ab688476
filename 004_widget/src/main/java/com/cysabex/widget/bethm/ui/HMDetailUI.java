/*
 * Shows one plan's details and lets a logged-in user buy shares of it. onCreate reads the plan
 * number from the Intent, binds the views and click listeners, then queues a detail request. The
 * handler stores the parsed reply in infoBean, and buyTgItemInfoResult then calls bindValues,
 * which fills the views and picks one content renderer from gameId. Every listener checks infoBean
 * for null because the data arrives asynchronously. betHm refreshes the surplus share count `part`
 * through checkInput, then checks the input against it and the balance before sending the buy URL.
 */
package com.cysabex.widget.bethm.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bet.control.dialog.ControlFocusChangeControl;
import com.cysabex.widget.bet.control.dialog.CustomDialog;
import com.cysabex.widget.bet.control.title.TitleBean;
import com.cysabex.widget.bet.control.title.TitleControl;
import com.cysabex.widget.bet.control.tool.ControlTool;
import com.cysabex.widget.betconfirm.domain.bean.BaseShoppingBean;
import com.cysabex.widget.betconfirm.tool.CfmTool;
import com.cysabex.widget.betconfirm.ui.act.BaseBetUI;
import com.cysabex.widget.betconfirm.ui.act.ShoppingSucUI;
import com.cysabex.widget.bethm.control.BetDetailTool;
import com.cysabex.widget.bethm.data.BugTgItemInfoBean;
import com.cysabex.widget.bethm.data.JjcBetDetailBean;
import com.cysabex.widget.bethm.data.PartBuyTgBean;
import com.cysabex.widget.bethm.xmlparser.BugTgItemInfoParser;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.velteren.member.util.UserTool;
import com.velteren.share.ShareBean;
import com.alibaba.fastjson.JSON;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HMDetailUI extends BaseBetUI {

	/* 合买详情界面 */
	public BetDetailTool bdTool;
	public LayoutInflater inflater;
	public LinearLayout.LayoutParams lp;
	/* hmdetail */
	View linearHMDetail;
	/**
	 * Surplus share count, parsed again on every checkInput call; -1 means no plan data is loaded
	 * yet.
	 */
	private int part;
	private TextView tvAmount; // 方案总金额
	private TextView tvFaQiRenGou; // 发起人认购
	private TextView tvFaQiTiChen; // 发起人提成
	private TextView tvHMDetailCZ;// 页面title中彩种名称
	private TextView tvHMDetail_Term;// 页面title中期号
	private TextView tvHMUser; // 跟单人数
	private EditText etGouMaiFenShu;// 待购买的份数
	private TextView tvSurplus;// 方案剩余份数
	private TextView tvMyBalance;// 我的余额
	private String planNo;
	private TextView tvPlanNo;// 方案编号
	private TextView tvTime;// 时间
	private TextView tvPerMount;// 每份金额
	private LinearLayout viewPlanDetail1;
	private LinearLayout viewPlanDetail2;
	private String gameId;
	private TextView tvBaodi;// 保底
	private TextView tvProgress;// 进度
	private TextView tvIsBaodi;// 是否保底
	private TextView tvDateDue;// 截止日期
	private TextView tvInitiator;// 发起人
	private TextView tvAutomation;// 自动投注
	private TextView tvRecentPrize; // 近期中奖
	private TextView tvRecentPopularity; // 近期人气
	private TextView tvRecentScheme; // 近期方案
	private TextView tvBonus;// 奖金
	private TextView tvDesc;// 方案宣言
	private TextView tvIsHong;// 是否热门
	private TextView tvResidue;// 剩余金额
	private TextView tvSchemeType;// 方案类型
	private TextView tvbaodijine;// 保底金额
	private TextView tvRecord; // 战绩
	private TextView tvIsFu;// 是否浮动
	private LinearLayout linearRecord;
	private Button btnHmUser;//查看跟单人列表
	/**
	 * Set by DisplayZJ once any record icon is added; setZJ then removes the tvRecord placeholder.
	 */
	private boolean zjFlag = false;
	/**
	 * Taken from the "PROFIT" extra; the bonus label shows it only when it is non-empty and not
	 * "0元".
	 */
	private String profit;
	/**
	 * Null until the detail reply arrives through handler; every click path checks it before use.
	 */
	private BugTgItemInfoBean infoBean;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bethm_hm_detail);
		initBase();
		// planNo must be set before getHMDetail, because the request URL is built from it.
		planNo = getIntent().getStringExtra(HMListUI.PLAN_NO);
		profit = getIntent().getStringExtra("PROFIT");

		// Must run before setOnclick, which calls btnHmUser.setOnClickListener; btnHmUser is only
		// assigned inside initViews.
		initViews();// 初始化UI
		setOnclick();
		UiTool.setViewFocusable(tvHMDetailCZ);
		// "10001" is the same id that betHm passes to the stop-sale check and that the success
		// screen receives.
		ControlTool.displaySellStatus(that,
				new ParamBean("10001", null));
		getHMDetail();// 合买方案详情数据请求
	}

	// 设置点击事件
	private void setOnclick() {
		setXieyiClick(findViewById(R.id.ivXieyiCheck),findViewById(R.id.tvXieyi));

		// Passes the win status, plan number and joined-person count as string extras to the
		// follower list screen.
		btnHmUser.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (infoBean != null) {
					ActivityTool.forwardTarget(context, HmUserUI.class,
							new String[][] {
									{ "winStatusId",
											infoBean.getWinStatus() },// 中奖状态
									{ "planNo", planNo },// 方案编号
									{ "usersCount", infoBean.getJoinedPerson() }// 跟单人数
					});
				}
			}

		});

		// This listener and the ones on btnAutomation and linearRecord all open the same web page
		// for the plan's encoded account.
		findViewById(R.id.linearInitiator).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (infoBean != null) {
							String account = infoBean.getEncodeAccount();
							String url = AcpConfig.S_urlCydatix
									+ "/b/famousView.do?account=" + account
									+ "&vt=5";
							ActivityTool.toWebviewUI(getContext(), null,
									new String[][] { { "url", url } });
						}
					}
				});

		findViewById(R.id.btnAutomation).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (infoBean != null) {
							String account = infoBean.getEncodeAccount();
							String url = AcpConfig.S_urlCydatix
									+ "/b/famousView.do?account=" + account
									+ "&vt=5";
							ActivityTool.toWebviewUI(getContext(), null,
									new String[][] { { "url", url } });
						}
					}
				});

		findViewById(R.id.linearRecord).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (infoBean != null) {
							String account = infoBean.getEncodeAccount();
							String url = AcpConfig.S_urlCydatix
									+ "/b/famousView.do?account=" + account
									+ "&vt=5";
							ActivityTool.toWebviewUI(getContext(), null,
									new String[][] { { "url", url } });
						}
					}
				});

		findViewById(R.id.tvBetHm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				betHm();
			}
		});
	}

	public void initViews() {
		inflater = LayoutInflater.from(context);
		// One shared params object: MATCH width, WRAP height, used for every row added to
		// viewPlanDetail1.
		lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		linearHMDetail = findViewById(R.id.linearHMDetail);
		linearHMDetail
				.setOnTouchListener(new ControlFocusChangeControl(this,
						linearHMDetail, true));
		titleCtl = (TitleControl) findViewById(R.id.titleHMDetail);
		View rightContent = LayoutInflater.from(this).inflate(
				R.layout.control_title_share, null);
		titleCtl.bindView(new TitleBean(0, this,
				getString(R.string.bethm_planDetail), rightContent, false));
		TextView txtShare = (TextView) titleCtl.viewRight
				.findViewById(R.id.txtShare);
		// INVISIBLE rather than GONE keeps the share label's space in the title bar.
		if (AcpConfig.S_shareFlag) {
			txtShare.setVisibility(View.VISIBLE);
		} else {
			txtShare.setVisibility(View.INVISIBLE);
		}
		// Does nothing until infoBean is loaded, because the share needs the plan's account; it
		// also does nothing when no share handler is configured.
		rightContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (infoBean == null) {
					return;
				}
				ShareBean shareBean = new ShareBean();// 分享
				shareBean.setContext(context);
				shareBean.setBaiduCountKey("WXFX001");
				shareBean.setBaiDuCountName("合买详情分享");
				shareBean.setView(linearHMDetail);
				shareBean.setTitle("合买分享");
				shareBean.setPlanNo(planNo);
				shareBean.setOriginatorTv(tvInitiator);
				shareBean.setOriginator(infoBean.getAccount());
				shareBean.setNum(100);
				shareBean.setShareType(4);
				if (AcpConfig.S_acpShare != null) {
					AcpConfig.S_acpShare.share(shareBean);
				}
			}
		});

		tvProgress = (TextView) findViewById(R.id.tvProgress);
		tvIsBaodi = (TextView) findViewById(R.id.tvIsBaodi);
		tvBaodi = (TextView) findViewById(R.id.tvBaodi);
		tvPlanNo = (TextView) findViewById(R.id.tvPlanNo);
		tvTime = (TextView) findViewById(R.id.tvTime);
		tvHMDetailCZ = (TextView) this.findViewById(R.id.tvHMDetail_CZ);
		tvHMDetail_Term = (TextView) findViewById(R.id.tvHMDetail_Term);
		tvDateDue = (TextView) findViewById(R.id.tvDateDue);
		tvInitiator = (TextView) findViewById(R.id.tvInitiator);
		linearRecord = (LinearLayout) findViewById(R.id.linearRecord);
		tvAutomation = (TextView) findViewById(R.id.tvAutomation);
		tvRecentPrize = (TextView) findViewById(R.id.tvRecentPrize);
		tvRecentPopularity = (TextView) findViewById(R.id.tvRecentPopularity);
		tvRecentScheme = (TextView) findViewById(R.id.tvRecentScheme);
		tvBonus = (TextView) findViewById(R.id.tvBonus);
		tvIsHong = (TextView) findViewById(R.id.tvIsHong);
		tvAmount = (TextView) findViewById(R.id.tvAmount);
		tvbaodijine = (TextView) findViewById(R.id.tvbaodijine);
		tvSchemeType = (TextView) findViewById(R.id.tvSchemeType);
		tvResidue = (TextView) findViewById(R.id.tvResidue);
		tvFaQiRenGou = (TextView) findViewById(R.id.tvFaQiRenGou);
		tvIsFu = (TextView) findViewById(R.id.tvIsFu);
		tvFaQiTiChen = (TextView) findViewById(R.id.tvFaQiTiChen);
		tvHMUser = (TextView) findViewById(R.id.tvHMUser);
		tvSurplus = (TextView) findViewById(R.id.tvSurplus);
		etGouMaiFenShu = (EditText) findViewById(R.id.etGouMaiFenShu);
		// The watcher field is already set by its initializer when the object is constructed, so
		// it is non-null here.
		etGouMaiFenShu.addTextChangedListener(watcher);
		tvMyBalance = (TextView) findViewById(R.id.tvMyBalance);
		tvRecord = (TextView) findViewById(R.id.tvRecord);
		tvDesc = (TextView) findViewById(R.id.tvDesc);
		// Shows "0" when logged out; onResume and afterSucceedFlush refresh it later.
		tvMyBalance.setText(getUserYue());

		viewPlanDetail1 = (LinearLayout) findViewById(R.id.viewPlanDetail1);
		viewPlanDetail2 = (LinearLayout) findViewById(R.id.viewPlanDetail2);
		tvPerMount = (TextView) findViewById(R.id.tvPerMount);

		btnHmUser = (Button) findViewById(R.id.btnHmUser);
	}

	// 立即购买，验证输入的总份数是否正确，0-不能购买，RG-购买总份数不能大于剩余总份数
	public String checkInput(String inputNum) {
		// Reset on every call so a stale count is never reused; it stays -1 when no plan data is
		// loaded. parseInt throws NumberFormatException on non-numeric surplus text.
		part = -1;
		if (infoBean != null && infoBean.getSurplusPart() != null) {
			part = Integer.parseInt((infoBean.getSurplusPart()).trim());
		}
		if (StringTool.isNotNull(inputNum)) {
			// Strips leading zeros only when there is more than one digit. For example "007"
			// becomes "7", and "000" becomes "", which is then turned into "0". A lone "0" is kept
			// as it is.
			if (inputNum.substring(0, 1).equals("0") && inputNum.length() > 1) {
				inputNum = getRightInput(inputNum);
				if (!StringTool.isNotNull(inputNum)) {
					inputNum = "0";
				}
			}
			// Entering too many shares only shows a toast and the input is still returned. betHm
			// checks it against part again before buying. BigInteger throws on non-digits.
			if (part != -1 && new BigInteger(inputNum).compareTo(BigInteger.valueOf(part)) > 0) {
				Toast.makeText(context, getString(R.string.bethm_renGou_shenyu),
						Toast.LENGTH_SHORT).show();
			}
		} else {
			inputNum = "0";
		}
		// Both empty and all-zero input end up as "0" and show the "enter shares" toast; betHm
		// treats "0" as a refusal.
		if (inputNum.equals("0")) {
			Toast.makeText(context, getString(R.string.bethm_enter_renGou),
					Toast.LENGTH_SHORT).show();
		}
		return inputNum;
	}

	/**
	 * Precondition: the input starts with '0'. The first run of zeros found is then the prefix,
	 * and the rest is returned, e.g. "0050" gives end 2 and returns "50". With no zero at all,
	 * find fails and end throws IllegalStateException.
	 */
	public String getRightInput(String strInputNum) { // 去掉输入开头的0
		Pattern p = Pattern.compile("[0]+");
		Matcher m = p.matcher(strInputNum);
		m.find();
		int index = m.end(0);
		return strInputNum.substring(index);
	}

	private TextWatcher watcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) { // 监听输入框是否有内容被改变
			String inputNum = etGouMaiFenShu.getText().toString().trim();
			checkInput(inputNum);
		}
	};

	private String getUserYue() {
		String userinfo = "0";
		if (UserTool.isLogin()) {
			userinfo = AppData.userData.getFormatBalance();
		}
		return userinfo;
	}

	/**
	 * 合买详情请求，获取数据
	 */
	public void getHMDetail() {
		// A cancelable progress dialog kept in the inherited shoppingDialog field;
		// handler.handleFirst dismisses it when the reply comes in.
		shoppingDialog = ProgressDialog.show(that, "",
				getString(R.string.bethm_connection), true, true);
		String url = BugTgItemInfoBean.getBugTgItemInfoURL(planNo);
		// Return code 0 ties this request to case 0 in handler.handleBean.
		NetParam netParam = new NetParam(that, url, new BugTgItemInfoParser(),
				handler, 0);
		netConnect.addNet(netParam);
	}

	private void buyTgItemInfoResult() {
		if (infoBean != null) {
			String respCode = infoBean.getRespCode();
			// "0000" binds the data and "9999" shows the server's message. Any other code does
			// nothing visible.
			if (respCode.equals("0000")) {
				try {
					// For these game ids each detail's jsonContent is parsed into
					// jjcBetDetailBean, which showJjcContent later reads through
					// getNewJjcRowVector. An exception stops parsing the remaining items, but
					// bindValues still runs.
					if (LotteryTypeTool.isBjdc(infoBean.gameId) ||
								"470".equals(infoBean.gameId) ||
								LotteryTypeTool.isJczq(infoBean.gameId)) {
						for (Iterator<BugTgItemInfoBean.Detail> iterator = infoBean.contentList
								.iterator(); iterator.hasNext();) {
							BugTgItemInfoBean.Detail item = iterator.next();
							DebugLog.logInfo(" item.jsonContent:"
									+ item.jsonContent);
							item.jjcBetDetailBean = JSON.parseObject(
									item.jsonContent, JjcBetDetailBean.class);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				bindValues();
			} else if (respCode.equals("9999")) {
				UiTool.DisplayToast(that, infoBean.getRespMesg());
			}
		} else {
			UiTool.DisplayToast(that,
					getString(R.string.bethm_net_connection_data_failure));
		}
	}

	private void bindValues() { // 绑定数据
		// Assigned first, because isJjc, isHhtz and every show*Content method read gameId.
		gameId = infoBean.gameId;
		tvHMDetailCZ.setText(infoBean.getGame());
		if (LotteryTypeTool.isJczq(gameId) || LotteryTypeTool.isJclq(gameId)) {
			tvHMDetail_Term.setVisibility(View.GONE);
		} else {
			tvHMDetail_Term.setText("第" + StringTool.dealTerm(infoBean.getIssueNo()) + "期");
		}
		// Phone-number-shaped account names are masked by dealFQRName before display.
		tvInitiator.setText(dealFQRName(infoBean.getAccount()));
		String progressString = infoBean.getProcess().trim();
		tvProgress.setText(progressString);
		tvPerMount.setText(infoBean.getPerAmount());// 每份金额
		tvHMUser.setText(infoBean.getJoinedPerson());
		tvAmount.setText(infoBean.getAmount() + "元");// 总金额
		tvSurplus.setText(infoBean.getSurplusPart()); // 剩余份数
		tvPlanNo.setText(infoBean.planNo);
		tvTime.setText(infoBean.time);
		setZJ(infoBean.getReserverScore());
		tvFaQiTiChen.setText(getPrizeDeuct(infoBean.getPrizeDeduct()
				.trim()));
		tvFaQiRenGou.setText(getOrgAmount(infoBean.getOrgAmount()));

		// Renderer choice is ordered. isJjc is checked first (it includes "470"), then the sfc
		// check, then isHhtz ("4065" and "4077" land here because isJjc lacks them), and anything
		// else falls to the number-row layout.
		bdTool = new BetDetailTool(this, inflater, gameId);
		if (isJjc()) {
			showJjcContent();
		} else if (LotteryTypeTool.isSfc(gameId)) {
			showSfcContent();
		} else if (isHhtz()) {
			// publicTypeId 1, 2 or 3 shows the publicType text as a single no-content row. 0
			// reveals a button that opens the plan content page by orderNo and planNo. Other
			// values add no content.
			if ("1".equals(infoBean.publicTypeId)||
					"2".equals(infoBean.publicTypeId)||
					"3".equals(infoBean.publicTypeId)) {
				infoBean.noDetail.contentstr=infoBean.publicType;
				showNoCon();
			}
			if ("0".equals(infoBean.publicTypeId)) {
				viewPlanDetail2.setVisibility(View.VISIBLE);

				viewPlanDetail2.findViewById(R.id.btnPlanDetail).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String url = AcpConfig.S_serverURL + "/transfer/wapPlanContent.do?orderNo="
								+ infoBean.orderNo + "&planNo=" + planNo;
						ActivityTool.toWebviewUI(getContext(), null, new String[][] { { "url", url },{"uiName","方案详情"} });
					}
				});

			}
		} else {
			showSzcContent();
		}
		// Drops the first five characters of the end time; a string shorter than five characters
		// throws StringIndexOutOfBoundsException.
		tvDateDue.setText(infoBean.getJoinEndTime().substring(5));
		boolean isHot = StringTool.isNotNull(infoBean.getHotStatus()) && !"0".equals(infoBean.getHotStatus());
		// profit is compared with the literal "0元", so "0" alone would still be shown.
		boolean isShowBonus = StringTool.isNotNull(profit) && !"0元".equals(profit);
		tvIsHong.setVisibility(isHot ? View.VISIBLE : View.GONE);// 热门状态
		tvBonus.setVisibility(isShowBonus ? View.VISIBLE : View.GONE);// 奖金
		tvBonus.setText(isShowBonus ? profit : "");
		tvAutomation.setText(infoBean.getAutoCount());// 自动投注
		tvRecentPrize.setText(StringTool.isNotNull(infoBean.getTotalAmount()) ? infoBean.getTotalAmount() : "0元");// 近期中奖
		tvRecentPopularity.setText(infoBean.getFollower());// 近期人气
		tvRecentScheme.setText(infoBean.getHistoryAmount());// 近期方案
		tvResidue.setText(infoBean.getSurplusPart() + "元");// 剩余金额
		tvbaodijine.setText(infoBean.getReservePart() + "元");//保底金额
		// Uses the selection-type description for the isJjc and isHhtz games and the bet type for
		// all others.
		tvSchemeType.setText(isJjc() || isHhtz() ?
				infoBean.getSelectTypeDesc():infoBean.getBetType());// 方案类型
		

		String baodiString = infoBean.getProcessReserve().trim();
		// Shown only when not empty and not "0%". "全保" is shown as it is, and any other value gets
		// a "保" prefix, e.g. "20%" becomes "保20%".
		if (StringTool.isNotNull(baodiString) && !"0%".equals(baodiString)) {
			tvIsBaodi.setVisibility(View.VISIBLE);
			tvBaodi.setVisibility(View.VISIBLE);
			tvBaodi.setText("全保".equals(baodiString)?baodiString:("保" + baodiString));// 保底
		}

		String fudongString = infoBean.getFloatAmount().trim();
		// The "浮" marker appears only when the float amount is non-empty and not "0".
		if (StringTool.isNotNull(fudongString) && !"0".equals(fudongString)) {
			tvIsFu.setVisibility(View.VISIBLE);
			tvIsFu.setText("浮");// 是否浮动
		}
		
		tvDesc.setText(infoBean.getDesc());
	}

	/**
	 * A fixed membership test on game id strings; it decides which renderer bindValues uses and
	 * how the scheme type is labelled.
	 */
	public boolean isJjc() {
		return gameId.equals("407")
				|| gameId.equals("4074")
				|| gameId.equals("4076")
				|| gameId.equals("4071")
				|| gameId.equals("4072")
				|| gameId.equals("4073") ||

				gameId.equals("406")
				|| gameId.equals("4064")
				|| gameId.equals("4062")
				|| gameId.equals("4061")
				|| gameId.equals("4063") ||

				gameId.equals("405")
				|| gameId.equals("4051")|| gameId.equals("4055")
				|| gameId.equals("4052")
				|| gameId.equals("4053")
				|| gameId.equals("4054")|| gameId.equals("470");
	}

	/**
	 * True for four ids, two of which ("4065", "4077") also satisfy isHhtz.
	 */
	public boolean isXfqPlayType() {
		return gameId.equals("4065")
				|| gameId.equals("4077")
				|| gameId.equals("401")
				|| gameId.equals("402");
	}

	/**
	 * Includes the non-numeric id "JCZQ2X1" alongside numeric ones.
	 */
	public boolean isHhtz() {
		return gameId.equals("4075")
				|| gameId.equals("4077")
				|| gameId.equals("JCZQ2X1")
				|| gameId.equals("4065");
	}

	public void showSzcContent() {
		// Cell width is 17dp, or 13dp for four ids. Per-row capacity is screen width divided by
		// cell width, minus 6 (division binds first). For example 1080px / 51px = 21, minus 6
		// gives 15 cells per row.
		int oneW = UiTool.dpToPx(17);
		if ("102".equals(gameId) || "202".equals(gameId)
				|| "203".equals(gameId) || "204".equals(gameId)) {
			oneW = UiTool.dpToPx(13);
		}
		int oneCount = AcpConfig.S_scrWidth / oneW-6;
		if (!infoBean.contentList.isEmpty()) {
			for (int j = 0, size = infoBean.contentList.size(); j < size; j++) {
				BugTgItemInfoBean.Detail detail = infoBean.contentList.get(j);
				Vector<String> vector = bdTool.getRowVector(detail.contentstr);
				// A no-content detail replaces the display with one message row and returns; rows
				// already added for earlier details stay on screen.
				if (isNoCon(detail.contentstr)) {
					infoBean.noDetail.contentstr = detail.contentstr;
					showNoCon();
					return;
				}
				// Ceiling division: 32 items at 15 per row gives 32/15 = 2, plus 1 for the
				// remainder, so 3 rows. Each row passes its start offset i*oneCount to addSzcCon.
				int tmpCount = vector.size() / oneCount+(vector.size()%oneCount!=0?1:0);
				for (int i = 0; i < tmpCount; i++) {
					View line = inflater
							.inflate(R.layout.bethm_betcon_item, null);
					LinearLayout numView = (LinearLayout) line
							.findViewById(R.id.numView);
					bdTool.addSzcCon(numView, vector, i * oneCount, oneCount, null);
					viewPlanDetail1.addView(line, lp);
				}
				// Reset after each detail so the next detail starts from 0.
				bdTool.duan = 0;
			}
		} else {
			showNoCon();
		}

	}

	public void showSfcContent() {
		if (!infoBean.contentList.isEmpty()) {
			// Only the first detail is drawn: a header row, then the rows built from its content
			// and the home team names, with an empty game date.
			BugTgItemInfoBean.Detail detail = infoBean.contentList.get(0);
			if (isNoCon(detail.contentstr)) {
				infoBean.noDetail.contentstr = detail.contentstr;
				showNoCon();
			} else {
				View line = inflater.inflate(R.layout.bethm_betcon_sfcitem,
						null);
				((TextView) line.findViewById(R.id.txtNo)).setText("场次");
				((TextView) line.findViewById(R.id.txtTeam)).setText("主队");
				((TextView) line.findViewById(R.id.txtBet)).setText("投注");
				((TextView) line.findViewById(R.id.txtResult)).setText("彩果");
				viewPlanDetail1.addView(line, lp);
				Vector<Vector<String>> vector = bdTool.getSfcRowVector(
						detail.contentstr, infoBean.homeTeam, ""/* gameDate */);
				bdTool.addSfcCon(viewPlanDetail1, vector);

			}
		} else {
			showNoCon();
		}

	}

	public void showJjcContent() {
		// type chooses how addJjcCon lays out a match. It is 1 for 4072/4053, 2 for 4073/4054, 3
		// for 4064/4062/4061/4063, and 0 otherwise. isRq is true only for 4064/4062.
		int type = 0;// 竞彩玩法类型
		boolean isRq = false;

		if (!infoBean.contentList.isEmpty()) {
			for (int j = 0, size = infoBean.contentList.size(); j < size; j++) {
				// Both values depend only on gameId, so they are the same on every iteration.
				isRq = gameId.equals("4064")
						|| gameId.equals("4062");
				if (gameId.equals("4072")
						|| gameId.equals("4053")) {
					type = 1;
				} else if (gameId.equals("4073")
						|| gameId.equals("4054")) {
					type = 2;
				} else if (gameId.equals("4064")
						|| gameId.equals("4062")
						|| gameId.equals("4061")
						|| gameId.equals("4063")) {
					type = 3;
				}

				View line = inflater.inflate(R.layout.bethm_betcon_jzitem,
						null);
				BugTgItemInfoBean.Detail detail = infoBean.contentList.get(j);
				Vector<String> _vector;
				if (isNoCon(detail.contentstr)) {
					infoBean.noDetail.contentstr = detail.contentstr;
					showNoCon();
					return;
				} else {
					// These games carry JSON content already parsed in buyTgItemInfoResult; others
					// are split from the raw content string.
					if (LotteryTypeTool.isBjdc(gameId) || LotteryTypeTool.isJczq(gameId)||
							"470".equals(gameId)) {// 内容为json
						_vector = bdTool.getNewJjcRowVector(detail.jjcBetDetailBean);
					} else {
						_vector = bdTool.getJjcRowVector(detail.contentstr);
					}

				}
				// The row vector layout read below is index 0 for the dan flag, 1 and 2 for the
				// match number, 3 and 5 for the teams, 4 for the txtBf text, and 6 for the rq
				// value (read only when isRq). A final copy is needed because the click listener
				// captures it.
				final Vector<String> vector = _vector;
				((TextView) line.findViewById(R.id.txtMatchNo)).setText(vector
						.get(1) + vector.get(2));
				((TextView) line.findViewById(R.id.txtTeam1)).setText(vector
						.get(3) + (type == 3 ? "(客)" : ""));// 客
				((TextView) line.findViewById(R.id.txtTeam2)).setText(vector
						.get(5) + (type == 3 ? "(主)" : ""));// 主
				// Any non-empty value at index 0 reveals the dan marker.
				if (StringTool.isNotNull(vector.get(0))) {
					line.findViewById(R.id.txtDan).setVisibility(View.VISIBLE);
				}
				TextView txtBf = (TextView) line.findViewById(R.id.txtBf);
				txtBf.setText(vector.get(4));
				if (isRq) {
					((TextView) line.findViewById(R.id.txtRq)).setText(vector
							.get(6));
				}
				LinearLayout betView = (LinearLayout) line
						.findViewById(R.id.betView);
				// When addJjcCon returns true, the txtBf text is turned red.
				if (bdTool.addJjcCon(betView, vector, type, false)) {
					UiTool.changeTxtColor(
							(TextView) line.findViewById(R.id.txtBf),
							R.color.bethm_redTxt, context);
				}
				// Tapping the row opens a dialog with the full bet text, and only when that text
				// is non-empty.
				line.findViewById(R.id.txtLine).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								String jjcCon = bdTool.getJjcBetCon(vector, false);
								if (StringTool.isNotNull(jjcCon)) {
									final CustomDialog dialog = new CustomDialog(
											context,
											R.style.bethm_custom_dialog);
									dialog.bindJjcConLayout(jjcCon);
									dialog.setLeftButton("确定",
											new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													dialog.dismiss();
												}
											});
									dialog.show();
								}
							}
						});
				viewPlanDetail1.addView(line, lp);
			}
		} else {
			showNoCon();
		}
	}

	/**
	 * True for null or empty content, or content containing any of the four marker words. For
	 * example, content reading "方案保密" counts as having no content.
	 */
	public boolean isNoCon(String con) {
		return (!StringTool.isNotNull(con)
				|| (StringTool.isNotNull(con) && (con.contains("公开")
						|| con.contains("查看") || con.contains("截止")
				|| con.contains("保密"))));
	}

	/**
	 * Shows noDetail.contentstr trimmed, or a fixed "view on web" message when it is empty. The
	 * empty-list branches call this without setting contentstr first.
	 */
	public void showNoCon(){
		View line2 = inflater.inflate(R.layout.bethm_betcon_item, null);
		LinearLayout numView = (LinearLayout) line2.findViewById(R.id.numView);
		View cell6 = inflater.inflate(R.layout.bethm_betcon_item6, null);
		if (StringTool.isNotNull(infoBean.noDetail.contentstr)) {
			((TextView) cell6.findViewById(R.id.txt1)).setText(infoBean.noDetail.contentstr.trim());
		}else {
			((TextView) cell6.findViewById(R.id.txt1)).setText("请到web上查看方案内容");
		}
		numView.addView(cell6, lp);
		viewPlanDetail1.addView(line2, lp);
	}

	// 手机号形式的发起人名称中间打码
	private String dealFQRName(String iFQRName) {
		String dealName = iFQRName;
		// An 11-digit string starting with 1 keeps its first 3 and last 4 characters, e.g.
		// "12345678901" becomes "123****8901". Other names pass through unchanged.
		if (StringTool.matchingText("^1\\d{10}$", iFQRName.trim())) {
			dealName = iFQRName.substring(0, 3) + "****"
					+ iFQRName.substring(7);
		}
		return dealName;
	}

	private void setZJ(String iZaiJi) {// 战绩标志
		// Eight arrays of nine icons each; the record prefix picks the array and the trailing
		// number picks the level.
		int[] jin_guan_img = { R.drawable.bethm_jin_guan_1,
				R.drawable.bethm_jin_guan_2, R.drawable.bethm_jin_guan_3,
				R.drawable.bethm_jin_guan_4, R.drawable.bethm_jin_guan_5,
				R.drawable.bethm_jin_guan_6, R.drawable.bethm_jin_guan_7,
				R.drawable.bethm_jin_guan_8, R.drawable.bethm_jin_guan_9 };
		int[] jin_zhuan_img = { R.drawable.bethm_jin_zhuan_1,
				R.drawable.bethm_jin_zhuan_2, R.drawable.bethm_jin_zhuan_3,
				R.drawable.bethm_jin_zhuan_4, R.drawable.bethm_jin_zhuan_5,
				R.drawable.bethm_jin_zhuan_6, R.drawable.bethm_jin_zhuan_7,
				R.drawable.bethm_jin_zhuan_8, R.drawable.bethm_jin_zhuan_9 };
		int[] jin_zuan_img = { R.drawable.bethm_jin_zuan_1,
				R.drawable.bethm_jin_zuan_2, R.drawable.bethm_jin_zuan_3,
				R.drawable.bethm_jin_zuan_4, R.drawable.bethm_jin_zuan_5,
				R.drawable.bethm_jin_zuan_6, R.drawable.bethm_jin_zuan_7,
				R.drawable.bethm_jin_zuan_8, R.drawable.bethm_jin_zuan_9 };
		int[] jin_yb_img = { R.drawable.bethm_jin_yb_1,
				R.drawable.bethm_jin_yb_2, R.drawable.bethm_jin_yb_3,
				R.drawable.bethm_jin_yb_4, R.drawable.bethm_jin_yb_5,
				R.drawable.bethm_jin_yb_6, R.drawable.bethm_jin_yb_7,
				R.drawable.bethm_jin_yb_8, R.drawable.bethm_jin_yb_9 };
		int[] ying_guan_img = { R.drawable.bethm_ying_guan_1,
				R.drawable.bethm_ying_guan_2, R.drawable.bethm_ying_guan_3,
				R.drawable.bethm_ying_guan_4, R.drawable.bethm_ying_guan_5,
				R.drawable.bethm_ying_guan_6, R.drawable.bethm_ying_guan_7,
				R.drawable.bethm_ying_guan_8, R.drawable.bethm_ying_guan_9 };
		int[] ying_zhuan_img = { R.drawable.bethm_ying_zhuan_1,
				R.drawable.bethm_ying_zhuan_2, R.drawable.bethm_ying_zhuan_3,
				R.drawable.bethm_ying_zhuan_4, R.drawable.bethm_ying_zhuan_5,
				R.drawable.bethm_ying_zhuan_6, R.drawable.bethm_ying_zhuan_7,
				R.drawable.bethm_ying_zhuan_8, R.drawable.bethm_ying_zhuan_9 };
		int[] ying_zuan_img = { R.drawable.bethm_ying_zuan_1,
				R.drawable.bethm_ying_zuan_2, R.drawable.bethm_ying_zuan_3,
				R.drawable.bethm_ying_zuan_4, R.drawable.bethm_ying_zuan_5,
				R.drawable.bethm_ying_zuan_6, R.drawable.bethm_ying_zuan_7,
				R.drawable.bethm_ying_zuan_8, R.drawable.bethm_ying_zuan_9 };
		int[] ying_yb_img = { R.drawable.bethm_ying_yb_1,
				R.drawable.bethm_ying_yb_2, R.drawable.bethm_ying_yb_3,
				R.drawable.bethm_ying_yb_4, R.drawable.bethm_ying_yb_5,
				R.drawable.bethm_ying_yb_6, R.drawable.bethm_ying_yb_7,
				R.drawable.bethm_ying_yb_8, R.drawable.bethm_ying_yb_9 };
		String[] allzjs;
		if (iZaiJi != null && !iZaiJi.equalsIgnoreCase("")) {
			// The record string is "#"-separated, and each entry splits on "_" into a prefix pair
			// and a level. "jin_guan_3#ying_yb_1" adds the third jin_guan icon and then the first
			// ying_yb icon. Unknown prefixes are skipped. A level outside 1..9, or fewer than
			// three parts, throws an exception.
			allzjs = iZaiJi.split("#");
			for (int i = 0; i < allzjs.length; i++) {
				String[] zhanji = allzjs[i].split("_");
				String res = zhanji[0] + "_" + zhanji[1] + "_";
				String index = zhanji[2];
				if (res.equalsIgnoreCase("jin_guan_")) {
					DisplayZJ(jin_guan_img[Integer.parseInt(index) - 1]);
				} else if (res.equalsIgnoreCase("jin_zhuan_")) {
					DisplayZJ(jin_zhuan_img[Integer.parseInt(index) - 1]);
				} else if (res.equalsIgnoreCase("jin_zuan_")) {
					DisplayZJ(jin_zuan_img[Integer.parseInt(index) - 1]);
				} else if (res.equalsIgnoreCase("jin_yb_")) {
					DisplayZJ(jin_yb_img[Integer.parseInt(index) - 1]);
				} else if (res.equalsIgnoreCase("ying_guan_")) {
					DisplayZJ(ying_guan_img[Integer.parseInt(index) - 1]);
				} else if (res.equalsIgnoreCase("ying_zhuan_")) {
					DisplayZJ(ying_zhuan_img[Integer.parseInt(index) - 1]);
				} else if (res.equalsIgnoreCase("ying_zuan_")) {
					DisplayZJ(ying_zuan_img[Integer.parseInt(index) - 1]);
				} else if (res.equalsIgnoreCase("ying_yb_")) {
					DisplayZJ(ying_yb_img[Integer.parseInt(index) - 1]);
				}
			}
		}
		// Removes the text placeholder only once at least one icon has been added.
		if (zjFlag) {
			linearRecord.removeView(tvRecord);
		}
	}

	/**
	 * Adds one icon as the background of a new wrap-sized TextView at the end of linearRecord, and
	 * marks zjFlag.
	 */
	private void DisplayZJ(int pictureId) {
		zjFlag = true;
		TextView tv = new TextView(that);
		UiTool.setViewBGImag(tv, pictureId, null);
		linearRecord.addView(tv, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	private String getPrizeDeuct(String prizededuct) {
		// Falls back to the default string resource when the value is null or empty; getOrgAmount
		// works the same way.
		return (prizededuct == null || prizededuct.equals("")) ? getString(R.string.bethm_tiCheng)
				: prizededuct;
	}

	private String getOrgAmount(String orgamount) {
		return (orgamount == null || orgamount.equals("")) ? getString(R.string.bethm_renGou)
				: orgamount;
	}

// 立即购买
	public void betHm() {
		// The order matters: stop-sale check, login, then checkUserPwd. Only when checkUserPwd
		// returns true is the input checked, and that check also refreshes part.
		if (CfmTool.isLotteryStop(context, "10001")) {// 是否停售
            return;
        }
		String inputNum = etGouMaiFenShu.getText().toString().trim();
		if (UserTool.isLogin()) {
			if(checkUserPwd()){
                inputNum = checkInput(inputNum);
                // Input is refused when it is "0" or larger than part. When no data is loaded,
                // part is -1, so input "5" gives 5 > -1 and nothing is bought.
                if (!inputNum.equals("0") && new BigInteger(inputNum).compareTo(BigInteger.valueOf(part)) <= 0) {
                    if (getUserMoney() >= Integer.parseInt(inputNum)) {
                        // The URL carries the plan number and the share count; sendBetUrl is
                        // inherited.
                        String url= PartBuyTgBean.getPartBuyTgURL(planNo, inputNum);
                        sendBetUrl(url);
                    } else {
                    	shoppingFailDialog(1, "马上充值", "您的余额不足,请及时充值!");
                    }
                }
            }
		} else {
			ActivityTool.toLoginUi(context);
		}

	}
	
	@Override
	public void shoppingSucDialog(BaseShoppingBean shoppingBean) {
		// Each extra becomes "" when shoppingBean is null. finish() then closes this screen.
		ActivityTool.forwardTarget(this, ShoppingSucUI.class,
				new String[][] { { "gameid", "10001" },// 彩种id
						{ "openTime", shoppingBean == null ? "" : shoppingBean.openTime },// 开奖时间
						{ "planNo", shoppingBean == null ? "" : shoppingBean.getPlanNo() },// 方案编号
						{ "orderNo", shoppingBean == null ? "" : shoppingBean.orderNo },// 订单编号
						{ "amount", shoppingBean == null ? "" : shoppingBean.amount } // 方案购买金额
				});
		finish();
	}

	private Handler handler = new BaseNetHandler(that) {
		@Override
		public void handleFirst() {
			// Runs before handleBean, so the progress dialog from getHMDetail closes on every
			// reply.
			shoppingDialog.dismiss();
		}

		@Override
		public void handleBean(int returnCode, BaseBean baseBean) {
			// Only code 0, the detail request, is handled; other codes are ignored.
			switch (returnCode) {
			case 0:
				infoBean = (BugTgItemInfoBean) baseBean;
				buyTgItemInfoResult();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
			// This screen closes only when resultCode is 1 and the extra reports success.
			if (resultCode == 1) {
				boolean extraIsUploadSuccess = data.getBooleanExtra(
						"extraIsUploadSuccess", false);
				if (extraIsUploadSuccess) {
					finish();
				}
			}
	}

	protected boolean isCanUpload(int statusId) {
		// True for status 1, 2 or 4 only.
		if (statusId == 1 || statusId == 2 || statusId == 4) {
			return true;
		} else {
			return false;
		}
	}

	protected boolean isMyPlan() {
		// True only when a user account is present and it equals the plan's full account.
		if (AppData.userData != null && infoBean != null
				&& StringTool.isNotNull(AppData.userData.getAccount())
				&& AppData.userData.getAccount().equals(
						infoBean.getAccountFull())) {
			return true;
		} else {
			return false;
		}

	}

	@Override
	public void afterSucceedFlush() {//更新余额
		// Guarded because tvMyBalance is assigned only in initViews.
		if (tvMyBalance != null) {
			tvMyBalance.setText(getUserYue());
		}		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the balance each time the screen resumes, and sets the agreement title by the
		// user's migrate status.
		if(tvMyBalance!=null)
			tvMyBalance.setText(getUserYue());
		TextView tvXieyi = (TextView)findViewById(R.id.tvXieyi);
		
		if(tvXieyi!=null){
			if (UserTool.isMigrate()) {//迁徙用户
				tvXieyi.setText("《用户委托协议》");
			}else {
				tvXieyi.setText("《合买代购协议》");
			}
		}
	}

}
