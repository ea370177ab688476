/*
 * Runs the bottom bar of a bet confirmation screen for number-based lotteries. It shows the stake
 * count and money, and takes a multiplier (bei) and a chase-term count (zhui) through a custom
 * keyboard. It also toggles the ting and zhuijia flags and then either places the bet or opens a
 * group-buy screen. Totals come from getCfmDetail, which sums the items in beanList into
 * detailData; item changes, the zhuijia toggle and initViews all refresh it. The listeners share
 * inherited state such as bei, zhui, ting, zhuijia, maxBei, maxZhui and termBean.
 */
package com.cysabex.widget.betconfirm.ui.fragment.szgpc;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bet.control.tool.KeyboardUtil;
import com.cysabex.widget.betconfirm.domain.bean.CfmDetailData;
import com.cysabex.widget.betconfirm.service.CfmSzgpcService;
import com.cysabex.widget.betconfirm.service.szgpc.OnSzgpcItemListener;
import com.cysabex.widget.betconfirm.service.szgpc.OnSzgpcZhuijiaListener;
import com.cysabex.widget.betconfirm.tool.Base64;
import com.cysabex.widget.betconfirm.tool.CfmTool;
import com.cysabex.widget.betconfirm.ui.act.BaseBetUI;
import com.cysabex.widget.betconfirm.ui.act.HmStartUI;
import com.cysabex.widget.betconfirm.ui.extra.TextWatcherImpl;
import com.cysabex.widget.betconfirm.ui.fragment.CfmBottomFragment;
import com.cysabex.widget.betszc.common.SzcConfig;
import com.velteren.bet.domain.SzcBetItemBean;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.member.util.UserTool;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class CfmSzcBottomFragment extends CfmBottomFragment implements OnSzgpcItemListener {

	public TextView tvMoney;
	public TextView tvZhu;
	public EditText editBei;
	public EditText editZhui;
	public TextView tvYue1;
	public ImageView ivZhuijia;
	public ImageView ivTing;
	public View btnHm;
	public View btnBet;
	/**
	 * Selected bet items; getCfmDetail overwrites each item's money field on every call.
	 */
	public ArrayList<SzcBetItemBean> beanList;
	public View viewZhuijia;
	public View viewTing;
	public View viewYue1;
	public View view;
	public View viewBetRow;
	public BaseBetUI baseBetUI;
	public OnSzgpcZhuijiaListener onZhuijiaListener;
	public SzcKeyBoardExtraFragment szcExtra;
	public CfmSzgpcService szpgcService;
	public View viewExtra;
	/**
	 * Null until an edit field is first touched; notifyOnKeyDone and isKeyboardShown check for
	 * that.
	 */
	public KeyboardUtil mKeyboardUtil;


	public CfmSzcBottomFragment(ParamBean paramBean, ArrayList<SzcBetItemBean> beanList, CfmSzgpcService szpgcService) {
		super();
		this.paramBean = paramBean;
		this.beanList = beanList;
		this.szpgcService = szpgcService;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so layout parameters on the layout's root are not applied.
		view = inflater.inflate(R.layout.betcfm_szc_bottom, null);
		// The host UI must be a BaseBetUI, or this cast throws ClassCastException.
		baseBetUI = (BaseBetUI)baseUI;
		init();
		UiTool.setViewFocusable(view);
		// Term data is fetched only for fromType 1 or SSQ/DLT lotteries; initSzcExtra needs
		// termBean from it to build the prize-pool text.
		if(paramBean.fromType==1||LotteryTypeTool.isSsqDlt(paramBean.lotteryId)) {
			getTermByLottery();
		}
		return view;
	}

	@Override
	public void initViews() {
		btnHm = view.findViewById(R.id.btnHm);
		btnBet = view.findViewById(R.id.btnBet);
		viewYue1 = view.findViewById(R.id.viewYue1);
		viewTing = view.findViewById(R.id.viewTing);
		viewZhuijia = view.findViewById(R.id.viewZhuijia);
		viewBetRow = view.findViewById(R.id.viewBetRow);
		viewExtra = view.findViewById(R.id.viewExtra);
		tvMoney = (TextView) view.findViewById(R.id.tvMoney);
		tvZhu = (TextView) view.findViewById(R.id.tvZhu);
		tvYue1= (TextView) view.findViewById(R.id.tvYue1);
		editBei = (EditText) view.findViewById(R.id.editBei);
		editZhui = (EditText) view.findViewById(R.id.editZhui);
		ivZhuijia = (ImageView) view.findViewById(R.id.ivZhuijia);
		ivTing = (ImageView) view.findViewById(R.id.ivTing);

		editBei.setText(String.valueOf(bei));
		editZhui.setText(String.valueOf(zhui));
		// "-9" shows the check2 drawable and any other value shows check1; the click handler below
		// keeps the same mapping.
		if(ting.equals("-9")){
			ivTing.setBackgroundResource(R.drawable.betgpc_n_cfm_check2);
		}else{
			ivTing.setBackgroundResource(R.drawable.betgpc_n_cfm_check1);
		}
		if(zhuijia.equals("1")){
			ivZhuijia.setBackgroundResource(R.drawable.betgpc_n_cfm_check2);
		}else{
			ivZhuijia.setBackgroundResource(R.drawable.betgpc_n_cfm_check1);
		}
		
		// The zhuijia row is only made visible for lottery "201", the same id isDltZhuijia tests.
		if("201".equals(paramBean.lotteryId)) {
			viewZhuijia.setVisibility(View.VISIBLE);
		}

		// The extra keyboard panel exists only for SSQ/DLT; elsewhere szcExtra stays null and
		// every use of it is null-checked.
		if(LotteryTypeTool.isSsqDlt(paramBean.lotteryId)) {
			szcExtra = new SzcKeyBoardExtraFragment(editBei,editZhui);
			addChildFragment(R.id.viewExtra, szcExtra, null, false);
		}
		// Computed here so showZhuAndMoney has totals to display.
		detailData = getCfmDetail();
	}
	
	@Override
	public void showZhuAndMoney() {
		tvMoney.setText(String.valueOf(detailData.betMoneyShow));
		tvZhu.setText(String.valueOf(detailData.betZhushu));
	}

	@Override
	public void setListeners() {
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				notifyOnKeyDone();
			}
		});
		editBei.requestFocus();
		editBei.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Runs on every touch event, so a new KeyboardUtil is built each time; returning
				// false lets the EditText still take focus and the cursor.
				showCustomKeyboard(editBei);
				editBei.selectAll();
				editBei.setSelectAllOnFocus(true);
				editZhui.setSelectAllOnFocus(false);
				viewBetRow.setVisibility(View.GONE);
				viewTing.setVisibility(View.GONE);
				if(szcExtra!=null) {
					// Builds the prize-pool hint before the panel reacts to bei editing;
					// initSzcExtra does nothing once prizeTxt is set.
					initSzcExtra();
					szcExtra.onEditBei();
				}
				return false;
			}
		});

		editBei.addTextChangedListener(new TextWatcherImpl() {
			@Override
			public void afterTextChanged(Editable s) {
				try {
					String inputNum = editBei.getText().toString().trim();
					// Empty input counts as 0 so parseInt does not throw; other unparsable text
					// throws, the catch swallows it and bei keeps its old value.
					if (!StringTool.isNotNull(inputNum))
						inputNum = "0";
					bei = Integer.parseInt(inputNum);
					// Clamp example: with maxBei 99, typing 150 sets bei to 99 and rewrites the
					// field. That setText re-enters this watcher, which then finds 99 is not above
					// the limit and stops.
					if (bei > maxBei) {
						bei = maxBei;
						editBei.setText(bei+"");
						UiTool.DisplayToast(baseUI.context,"最大倍数为"+maxBei+"倍");
					}
					calBetMoney();
				} catch(Exception e) { }
			}
		});

		editZhui.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				showCustomKeyboard(editZhui);
				editZhui.selectAll();
				editZhui.setSelectAllOnFocus(true);
				editBei.setSelectAllOnFocus(false);
				viewBetRow.setVisibility(View.GONE);

				// The ting row is offered only when more than one term is chased.
				if(zhui>1){
					viewTing.setVisibility(View.VISIBLE);
				}else{
					viewTing.setVisibility(View.GONE);
				}
				if(szcExtra!=null) {
					szcExtra.onEditZhui();
				}
				return false;
			}
		});
		
		editZhui.addTextChangedListener(new TextWatcherImpl() {
			@Override
			public void afterTextChanged(Editable s) {
				try {
					String inputNum = editZhui.getText().toString().trim();
					if (!StringTool.isNotNull(inputNum))
						inputNum = "0";
					zhui = Integer.parseInt(inputNum);
					// Same clamp as bei, against maxZhui; the ting row visibility follows the new
					// zhui.
					if (zhui > maxZhui) {
						zhui = maxZhui;
						editZhui.setText(zhui+"");
						UiTool.DisplayToast(baseUI.context,"最多追号"+maxZhui+"期");
					}
					if(zhui>1){
						viewTing.setVisibility(View.VISIBLE);
					}else{
						viewTing.setVisibility(View.GONE);
					}
					calBetMoney();
				} catch(Exception e) { }
			}
		});

		viewTing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flips ting between "-9" and "0" and swaps the check drawable to match.
				if(ting.equals("-9")){
					ting = "0";
					ivTing.setBackgroundResource(R.drawable.betgpc_n_cfm_check1);
				}else{
					ting = "-9";
					ivTing.setBackgroundResource(R.drawable.betgpc_n_cfm_check2);
				}
			}
		});
		
		viewZhuijia.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(zhuijia.equals("1")){
					zhuijia = "0";
					ivZhuijia.setBackgroundResource(R.drawable.betgpc_n_cfm_check1);
				}else{
					zhuijia = "1";
					ivZhuijia.setBackgroundResource(R.drawable.betgpc_n_cfm_check2);
				}
				// Stake price depends on zhuijia, 3 instead of 2 per stake, so totals are
				// recomputed and the listener is told the new value.
				detailData = getCfmDetail();
				showZhuAndMoney();
				if(onZhuijiaListener!=null){
					onZhuijiaListener.onChangeZhuijia(zhuijia);
				}
			}
		});
		
		//投注按钮
		btnBet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Not logged in sends the user to login instead of showing the bet detail.
				if(checkIsBet()) {
					if(UserTool.isLogin())
						baseBetUI.showBetDetail();
					else
						baseBetUI.toLoginForResult();
				}
			}
		});

		//合买按钮
		btnHm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(checkIsBet()) {
					// Only a warning; the group buy still proceeds, and its parameters carry bei
					// but not zhui.
					if(zhui>1) {
						UiTool.DisplayToast(baseUI.context, "您发起合买只能购买当前期");
					}
					ParamBean hmParamBean = new ParamBean(paramBean.lotteryId, paramBean.playType, paramBean.term, false);
					hmParamBean.bei = bei;
					hmParamBean.zhu = detailData.betZhushu;
					// Money excludes zhui, unlike betMoneyShow; for example 3 stakes at 2 with bei
					// 5 gives 30.
					hmParamBean.money = detailData.betMoney * bei;
					// Content bytes use the platform default charset before Base64 encoding.
					hmParamBean.content = Base64.encode(detailData.betContent.getBytes());
					hmParamBean.hmType = 0;
					hmParamBean.zhuijia = zhuijia;
					Activity act = ActivityTool.getDlActivity(baseUI, 1);
					Intent intent = new Intent(act, HmStartUI.class);
					intent.putExtra("param_lottery", hmParamBean);
					// Started from the activity found by ActivityTool with request code 99, so
					// that activity receives the result.
					act.startActivityForResult(intent, 99);
				}
			}
		});
	}
	
	/**
	 * Returns false if any check fails, showing one toast per failing check, so several can
	 * appear. A stopped lottery skips the other checks. Non-numeric input throws from parseInt and
	 * is caught, returning false with no toast.
	 */
	public boolean checkIsBet() {
		boolean isOk = true;
		try {
			if(CfmTool.isLotteryStop(getActivity(),paramBean.lotteryId)) {
				isOk = false;
			} else {
				String inputBei = editBei.getText().toString().trim();
				if(!StringTool.isNotNull(inputBei)) {
					UiTool.DisplayToast(baseUI.context,"倍数不能为空");
					isOk = false;
				} else if(Integer.parseInt(inputBei) <= 0) {
					UiTool.DisplayToast(baseUI.context,"倍数不能为小于1");
					isOk = false;
				}
				
				String inputZhui = editZhui.getText().toString().trim();
				if(!StringTool.isNotNull(inputZhui)) {
					UiTool.DisplayToast(baseUI.context,"追号期数不能为空");
					isOk = false;
				} else if(Integer.parseInt(inputZhui) <= 0) {
					UiTool.DisplayToast(baseUI.context,"追号期数不能为小于1");
					isOk = false;
				}

				if(beanList.isEmpty()) {
					UiTool.DisplayToast(baseUI.context,"请您先选号，再投注");
					isOk = false;
				}
				// Limits are checked against betMoneyShow, the per-term money times bei and zhui.
				if(LotteryTypeTool.isSsqDlt(paramBean.lotteryId) && detailData.betMoneyShow >SzcConfig.SSQDLT_MAX_MONEY) {
					UiTool.DisplayToast(baseUI.context,"您的投注金额不能大于500000元");
					isOk = false;
				} else if(!LotteryTypeTool.isSsqDlt(paramBean.lotteryId) && detailData.betMoneyShow >SzcConfig.OTHER_SZC_MAX_MONEY) {
					UiTool.DisplayToast(baseUI.context,"您的投注金额不能大于20000元");
					isOk = false;
				}
			}
		} catch (Exception e) {
			isOk = false;
		}
		return isOk;
	}
	
	@Override
	public void showYue() {
		if(tvYue1!=null) {
			String yue = "0";
			// A logged-out user sees a balance of 0.
			if(UserTool.isLogin())
				yue = AppData.userData.getFormatBalance();
			tvYue1.setText("¥"+yue);
		}
	}

	@Override
	public CfmDetailData getCfmDetail() {
		// Sums every item into a fresh object. Example without zhuijia: items with 2 and 3 stakes
		// get money 4 and 6, so betMoney is 10 and betZhushu is 5. With bei 2 and zhui 3,
		// betMoneyShow becomes 10 × 2 × 3 = 60.
		CfmDetailData detailData = new CfmDetailData();
		int size = beanList.size();
		for(int i = 0; i < size; i++) {
			SzcBetItemBean itemBean = beanList.get(i);
			if(isDltZhuijia()) {
				itemBean.money = itemBean.zhu * 3;
			} else {
				itemBean.money = itemBean.zhu * 2;
			}

			detailData.betMoney += itemBean.money;
			detailData.betZhushu += itemBean.zhu;
			// Item contents are appended with no separator added here; a trailing ";" left by the
			// last item is cut off below.
			detailData.betContent += itemBean.betContent;
		}
		if(detailData.betContent!=null && detailData.betContent.endsWith(";")) {
			detailData.betContent = detailData.betContent.substring(0, detailData.betContent.length()-1);
		}
		detailData.betMoneyShow = detailData.betMoney * bei * zhui;
		DebugLog.logInfo("szc--detailData.betContent: " + detailData.betContent);
		return detailData;
	}

	public boolean isDltZhuijia(){
		return "201".equals(paramBean.lotteryId) && "1".equals(zhuijia);
	}

	//隐藏系统键盘,显示自定义软键盘
	private void showCustomKeyboard(EditText editText) {
		// On API level 10 or lower the field's input type is cleared. Later levels close the
		// system input method and call setShowSoftInputOnFocus(false) through reflection; if
		// reflection fails, only the stack trace is printed.
		if (Build.VERSION.SDK_INT <= 10) {
			editText.setInputType(InputType.TYPE_NULL);
		} else {
			UiTool.closeInput(baseBetUI, editText);
			try {
				Class<EditText> cls = EditText.class;
				Method setShowSoftInputOnFocus = cls.getMethod(
						"setShowSoftInputOnFocus", boolean.class);
				setShowSoftInputOnFocus.setAccessible(true);
				setShowSoftInputOnFocus.invoke(editText, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Each call replaces the previous KeyboardUtil, which is bound to the given field and the
		// viewKeyboard container.
		mKeyboardUtil = new KeyboardUtil(baseBetUI, baseBetUI, editText, R.id.viewKeyboard);
		mKeyboardUtil.showKeyboard();

		mKeyboardUtil.setOnKeyDoneListener(new KeyboardUtil.OnKeyCompletedListener() {
			@Override
			public void onKeyDone() {
				notifyOnKeyDone();
			}
		});
	}
	
	public void notifyOnKeyDone() {
		// Does nothing until a keyboard has been created. Otherwise it hides the keyboard, brings
		// the bet row back, clears select-all on both fields and lets the extra panel hide.
		if(mKeyboardUtil!=null) {
			mKeyboardUtil.hideKeyboard();
			viewTing.setVisibility(View.GONE);
			viewBetRow.setVisibility(View.VISIBLE);
			editZhui.setSelectAllOnFocus(false);
			editBei.setSelectAllOnFocus(false);
			if(szcExtra!=null) {
				szcExtra.onHide();
			}
		}
	}
	
	public boolean isKeyboardShown() {
		// Reports false before any keyboard has been created.
		return mKeyboardUtil!=null?mKeyboardUtil.isShown():false;
	}
	
	@Override
    public void onChange(SzcBetItemBean itemBean) {
		detailData = getCfmDetail();
		showZhuAndMoney();
	}

	private void initSzcExtra(){
		// Runs only while no prize text exists and termBean has a prize pool, so the hint is built
		// at most once.
		if((szcExtra==null || szcExtra.prizeTxt==null) && termBean!=null && StringTool.isNotNull(termBean.getPrizePool())) {
			String prize = termBean.getPrizePool();
			prize = prize.replace("元","");
			int multiple = 0;
			try {
				if (prize.contains(".")) {
					Double dPrize = Double.parseDouble(prize);
					// The multiple is the pool divided by 5,000,000, rounded up; for example
					// "12000000" gives 2.4, which rounds to 3. A parse failure leaves it 0, so
					// nothing is set.
					multiple = (int) Math.ceil(dPrize / 5000000);
				} else {
					long iPrize = Long.parseLong(prize);
					multiple = (int) Math.ceil(iPrize / 5000000.0);
				}
			}catch (Exception e){}
			DebugLog.logInfo("initSzcExtra: " + prize);
			// A pool of 5,000,000 or less gives a multiple of 1 or less, and no hint is shown.
			if(multiple>1) {
				StringBuilder builder = new StringBuilder();
				String prefix = "奖池:";
				prize  = "<big><font color=\"#ff4444\">"+ formatNumber(prize) +"</font></big>";
				String center = "元,投注";
				String bei = "<big><font color=\"#ff4444\">"+ multiple +"倍</font></big>";
				String end = "可清空";
				builder.append(prefix).append(prize).append(center).append(bei).append(end);
				// poolBei and prizeTxt are handed to the extra panel; a non-null prizeTxt also
				// stops later rebuilds.
				szcExtra.poolBei = String.valueOf(multiple);
				szcExtra.prizeTxt = Html.fromHtml(builder.toString());
			}
		}
	}

	private String formatNumber(String num){
		// The grouping pattern drops decimals; for example "12345678.9" becomes "12,345,679". Text
		// that will not parse is returned unchanged.
		DecimalFormat decimalFormat=new DecimalFormat("#,###");
		try {
			return decimalFormat.format(Double.parseDouble(num));
		}catch(Exception e) {
			return num;
		}
	}
}
