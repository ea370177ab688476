/*
 * Runs quick single-match betting on a match lottery: it rotates through a list of matches, tracks
 * which bet items are selected, estimates the prize from their sp odds, and submits a bet.
 * updateMatchData picks the next match and then calls initBetItems, updateViewMatch and
 * updatePrizeInfo, whose first two are empty here. showBetDetail opens a popup where the multiple
 * is set; its confirm button flows through commit (login, password, balance checks) to
 * startShopping, which sends the URL built by getShopUrl. All prize and amount figures share one
 * rule, selected count × multiple × 2 yuan, using the isSel flags in betItems, mCurMatchBean and
 * the popBei, defalutBei and maxBei fields.
 */
package com.cysabex.widget.main.control.fastbet;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysabex.main.R;
import com.velteren.bet.util.Util;
import com.cysabex.widget.betszc.lottery.module.bean.JcBetItem;
import com.cysabex.widget.betszc.lottery.module.datagetter.JcAgainstDataGetter;
import com.cysabex.widget.main.control.tool.Base64;
import com.cysabex.widget.main.domain.DeskModuleBean;
import com.cysabex.widget.main.tool.TextWatcherImpl;
import com.velteren.bet.config.LotteryConfig;
import com.velteren.bet.domain.JcBetItemBean;
import com.velteren.bet.domain.JjcAgainstBean;
import com.velteren.bet.util.JjcLogic;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.member.util.UserTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * 竞彩单关界面
 */
public class FastBetJcView extends FastBetView {

	public interface FastBetMatchDataCallBack {
		public void onMatchDataGet(FastBetView bestBetView);
	}

	public FastBetMatchDataCallBack callBack;
	/** 用于请求比赛列表数据交互类 */
	public JcAgainstDataGetter dateGetter;
	/** 比赛列表 */
	public List<JjcAgainstBean.MatchBean> matchList;
	/** 当前显示的索引 */
	public int listIndex = -1;
	/** 当前显示的比赛 */
	public JjcAgainstBean.MatchBean mCurMatchBean;
	/** 投注项列表 */
	public List<JcBetItem> betItems = new ArrayList<JcBetItem>();

	public View viewSheng;
	public TextView tvHostTeam;
	public TextView tvShengSp;

	public View viewPing;
	public TextView tvPingSp;
	public View viewFu;
	public TextView tvGuestTeam;
	public TextView tvFuSp;
	public TextView tvUpdateOne;
	public TextView tvUpdateOneImg;
	/**
	 * tvPrizeMoney and tvBet are written by updatePrizeInfo without null checks, so they must be
	 * bound before updateMatchData runs.
	 */
	public TextView tvPrizeMoney;
	public TextView tvBet;
	/**
	 * Kept so the watcher from the previous popup can be detached; detailView and its EditText are
	 * reused between popups.
	 */
	private TextWatcherImpl beiWatcher;

	public FastBetJcView(Context context) {
		super(context);
	}

	public FastBetJcView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Always false in this class.
	 */
	public boolean hasMatchData() {
		return false;
	}

	public void getMatchDatas(ParamBean paramBean,
			DeskModuleBean.DeskCellBean bestBetTypecellBean) {
	}

	/**
	 * Advances cyclically: -1 starts at 0, the last index wraps to 0, any other index moves up
	 * one. With 3 matches, indexes go 0, 1, 2, 0. A null or empty list leaves mCurMatchBean
	 * unchanged, but the three refresh steps still run.
	 */
	public void updateMatchData() {
		if (matchList != null && matchList.size() > 0) {
			int listSize = matchList.size();
			if (listSize == 1) {
				// 如果只有一个比赛
				listIndex = 0;
			} else {
				// 如果有多个比赛
				if (listIndex == -1) {
					listIndex = 0;
				} else if (listIndex == listSize - 1) {
					// 如果是最后一个比赛，显示第一个
					listIndex = 0;
				} else {
					listIndex++;
				}
			}
			mCurMatchBean = matchList.get(listIndex);
		}
		// 初始化投注项列表
		initBetItems();
		// 刷新比赛view
		updateViewMatch();
		updatePrizeInfo();
	}

	/**
	 * 刷新对应选项列表
	 */
	public void initBetItems() {

	}

	/**
	 * 处理比赛数据，移除存在空sp值的比赛
	 */
	public void filterMatchData() {
		if (matchList != null) {
			int size = matchList.size();
			// Walking backwards keeps removals from shifting the indexes still to be visited.
			for (int index = size - 1; index >= 0; index--) {
				JjcAgainstBean.MatchBean matchBean = matchList.get(index);
				Set<String> keyset = matchBean.spValueList.keySet();
				boolean hasStop = false;
				for (String key : keyset) {
					String sp = matchBean.getSpValue(key);
					// A single blank sp value is enough to drop the whole match.
					if (!StringTool.isNotNull(sp)) {
						hasStop = true;
						break;
					}
				}
				if (hasStop) {
					matchList.remove(matchBean);
				}
			}
		}
	}

	public void updateViewMatch() {

	}

	public void setBetItemBg(View betItemView, JcBetItem betItem) {
	}

	public void bindView(DeskModuleBean.DeskCellBean deskBean) {
	}

	/**
	 * 更新奖金明细
	 */
	public void updatePrizeInfo() {
		int num = getSelBetItemCount();
		if (num > 0) {
			try {
				// The TreeSet sorts and removes duplicates, so first() and last() give the lowest
				// and highest valid sp.
				TreeSet<Float> spSet = new TreeSet<Float>();
				List<JcBetItem> betItems = getSelBetItems();
				for (JcBetItem betItem : betItems) {
					String sp = mCurMatchBean.getSpValue(betItem.spKey);
					if (Util.isSpVaild(sp)) {
						spSet.add(Float.parseFloat(sp));
					}
				}
				float first = spSet.first();
				// Throws NoSuchElementException when no selected item has a valid sp; the catch
				// below then shows the bet amount and a zero prize.
				float last = spSet.last();
				// Prize is multiple × 2 yuan × sp. Example: defalutBei 1 with sp 1.85 and 3.20
				// selected gives "预计奖金3.7~6.4元" and "投注4元".
				float min = defalutBei * 2 * first;
				float max = defalutBei * 2 * last;
				// num counts every selected item, including any with an invalid sp, so two
				// selections where only one is valid still show a range whose ends are equal.
				if (num > 1) {
					tvPrizeMoney.setText("预计奖金"
							+ String.format("%.1f~%.1f元", min, max));
				} else {
					tvPrizeMoney.setText("预计奖金" + String.format("%.1f元", min));
				}
				tvBet.setText("投注" + (defalutBei * 2 * num) + "元");
			} catch (Exception e) {
				e.printStackTrace();
				tvBet.setText("投注" + (defalutBei * 2 * num) + "元");
				tvPrizeMoney.setText("预计奖金0元");
			}
		} else {
			tvBet.setText("投注0元");
			tvPrizeMoney.setText("预计奖金0元");
		}
	}

	/**
	 * 更新弹出框的中奖信息
	 */
	public void updatePopPrizeInfo(TextView tvMoney, TextView tvPrize, int bei) {
		// Same calculation as updatePrizeInfo but with the popup multiple and no currency text.
		// tvMoney is set even when the prize is blank. Example: bei 5 with 2 selections gives 20.
		int num = getSelBetItemCount();
		if (num > 0) {
			try {
				TreeSet<Float> spSet = new TreeSet<Float>();
				List<JcBetItem> betItems = getSelBetItems();
				for (JcBetItem betItem : betItems) {
					String sp = mCurMatchBean.getSpValue(betItem.spKey);
					if (Util.isSpVaild(sp)) {
						spSet.add(Float.parseFloat(sp));
					}
				}
				float first = spSet.first();
				float last = spSet.last();
				float min = bei * 2 * first;
				float max = bei * 2 * last;
				if (num > 1) {
					tvPrize.setText(String.format("%.1f~%.1f", min, max));
				} else {
					tvPrize.setText(String.format("%.1f", min));
				}
			} catch (Exception e) {
				e.printStackTrace();
				tvPrize.setText("");
			}
		} else {
			tvPrize.setText("");
		}
		tvMoney.setText(String.valueOf(num * bei * 2));
	}

	/**
	 * 获取选定投注项数量
	 */
	public int getSelBetItemCount() {
		// Gives the same count as getSelBetItems().size() without building a list.
		int num = 0;
		for (JcBetItem betItem : betItems) {
			if (betItem.isSel) {
				num++;
			}
		}
		return num;
	}

	/**
	 * 获取所有选中的数据
	 */
	public List<JcBetItem> getSelBetItems() {
		List<JcBetItem> selItems = new ArrayList<JcBetItem>();
		for (JcBetItem betItem : betItems) {
			if (betItem.isSel) {
				selItems.add(betItem);
			}
		}
		return selItems;
	}

	/**
	 * 展示投注界面
	 */
	public void showBetDetail() {
		// Any open popup is closed first, so only one detailPop exists at a time. The layout is
		// inflated once and its listeners are reassigned on every call.
		closeBetConfrim();
		if (detailView == null) {
			detailView = inflater.inflate(
					R.layout.cydatix_lottery_fastbet_detail_jc, null);
		}
		String lotteryName = LotteryConfig.LotteryNameMap.get(paramBean.lotteryId);
		String playTypeName = LotteryConfig.LotteryNameMap.get(paramBean.playType);
		if (!StringTool.isNotNull(playTypeName)) {
			playTypeName = "";
		}
		if (!StringTool.isNotNull(lotteryName)) {
			lotteryName = "";
		}
		// Missing names become empty strings. Names "A" and "B" give "A-B单关"; none at all gives
		// "-单关".
		lotteryName += "-" + playTypeName + "单关";
		TextView tvLotteryName = ((TextView) detailView
				.findViewById(R.id.tvLotteryName));
		tvLotteryName.setText(lotteryName);
		final EditText editBei = (EditText) detailView
				.findViewById(R.id.editBei);
		final TextView tvJianBei = (TextView) detailView
				.findViewById(R.id.tvJianBei);
		final TextView tvJiaBei = (TextView) detailView
				.findViewById(R.id.tvJiaBei);
		final TextView tvMoney = (TextView) detailView
				.findViewById(R.id.tvMoney);
		final TextView tvPrize = (TextView) detailView
				.findViewById(R.id.tvPrize);

		// The old watcher is removed before setText. Otherwise the call would fire it and update
		// the previous popup's TextViews.
		popBei = defalutBei;
		if (beiWatcher != null) {
			editBei.removeTextChangedListener(beiWatcher);
		}
		editBei.setText("" + popBei);
		beiWatcher = new TextWatcherImpl() {

			@Override
			public void afterTextChanged(Editable s) {
				try {
					String tmp = s.toString().trim();
					if (!StringTool.isNotNull(tmp)) {
						tmp = "1";
					}
					// An empty or zero multiple is treated as 1 without rewriting the field.
					// Non-numeric text throws here and the catch keeps the previous popBei; digits
					// too long for an int are clamped to maxBei.
					if (Integer.valueOf(tmp) == 0) {
						tmp = "1";
					}
					popBei = Integer.parseInt(tmp);
					if (popBei > maxBei) {
						popBei = maxBei;
						// This setText runs the watcher again with maxBei, which passes the check
						// and refreshes the prize.
						editBei.setText("" + popBei);
						UiTool.DisplayToast(context, "最大倍数为" + maxBei + "倍");
					}
					updatePopPrizeInfo(tvMoney, tvPrize, popBei);
				} catch (Exception e) {
					// A digits-only string that failed to parse is too large for an int, so it is
					// clamped to maxBei.
					if (s.toString().trim().matches("\\d+")) {
						popBei = maxBei;
						editBei.setText("" + popBei);
						UiTool.DisplayToast(context, "最大倍数为" + maxBei + "倍");
						updatePopPrizeInfo(tvMoney, tvPrize, popBei);
					}
				}
			}
		};
		editBei.addTextChangedListener(beiWatcher);
		tvJianBei.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty field reads as 0, and the minimum check below then sets it to 1.
				String tmp = editBei.getText().toString();
				if (!StringTool.isNotNull(tmp)) {
					tmp = "0";
				}
				popBei = Integer.parseInt(tmp);
				if (popBei <= 1) {
					popBei = 1;
					editBei.setText("" + popBei);
				} else {
					popBei--;
					// The setText also triggers the watcher, which refreshes the prize. The direct
					// call below repeats that refresh.
					editBei.setText("" + popBei);
				}
				updatePopPrizeInfo(tvMoney, tvPrize, popBei);
			}
		});
		tvJiaBei.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String tmp = editBei.getText().toString();
				if (!StringTool.isNotNull(tmp)) {
					tmp = "0";
				}
				popBei = Integer.parseInt(tmp);
				// Values at or above maxBei are pinned to maxBei with a toast instead of being
				// incremented.
				if (popBei >= maxBei) {
					popBei = maxBei;
					editBei.setText("" + popBei);
					UiTool.DisplayToast(context, "最大倍数为" + maxBei + "倍");
				} else {
					popBei++;
					editBei.setText("" + popBei);
				}
				updatePopPrizeInfo(tvMoney, tvPrize, popBei);
			}
		});

		// The selection is captured into itemBean when the popup opens. Later changes to isSel do
		// not change the submitted content, but amountMoney at confirm counts the current
		// selection again.
		List<JcBetItem> selBetItems = new ArrayList<JcBetItem>();
		final List<String> spKeyArr = new ArrayList<String>();
		final List<String> betKeyArr = new ArrayList<String>();
		for (JcBetItem betItem : betItems) {
			if (betItem.isSel) {
				selBetItems.add(betItem);
				spKeyArr.add(betItem.spKey);
				betKeyArr.add(betItem.betKey);
			}
		}
		final JcBetItemBean itemBean = new JcBetItemBean(mCurMatchBean,
				betKeyArr, spKeyArr, false);

		// Full-screen and focusable so the multiple field can take the soft keyboard. The input
		// mode resizes for the keyboard and starts with it hidden.
		detailPop = new PopupWindow(detailView, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		detailPop
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		detailPop.setFocusable(true);
		// A non-null background lets the PopupWindow handle back presses and outside touches.
		detailPop
				.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
		// Anchored at the top-left of mView, the view held by the base class.
		detailPop.showAtLocation(mView, Gravity.TOP | Gravity.LEFT, 0, 0);
		updatePopPrizeInfo(tvMoney, tvPrize, popBei);

		// 显示投注协议
		betTool.setXieyiClick(detailView.findViewById(R.id.ivXieyiCheck),
				detailView.findViewById(R.id.tvXieyi),
				R.drawable.cydatix_lottery_fastbet_check1,
				R.drawable.cydatix_lottery_fastbet_check2);
		detailView.findViewById(R.id.tvConfirm).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// JjcLogic.getJjcBetContent takes a list, so the single match's bean is
						// wrapped in one.
						List<JcBetItemBean> jcList = new ArrayList<JcBetItemBean>();
						jcList.add(itemBean);
						String betContent = JjcLogic.getJjcBetContent(
								paramBean, jcList);
						DebugLog.logInfo("---快速投注内容:" + betContent);
						// 总投注金额,注数*倍数*2元
						int amountMoney = getSelBetItemCount() * popBei * 2;
						commit(paramBean.playType, amountMoney, betContent,
								popBei);
					}
				});
		detailView.findViewById(R.id.tvCancel).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						closeBetConfrim();
					}
				});
		// The agreement title depends on UserTool.isMigrate.
		TextView tvXieyi = (TextView) detailView.findViewById(R.id.tvXieyi);
		if (null != tvXieyi) {
			if (UserTool.isMigrate()) {
				tvXieyi.setText("《用户委托协议》");
			} else {
				tvXieyi.setText("《合买代购协议》");
			}
		}
	}

	/**
	 * 关闭投注弹窗
	 */
	@Override
	public void closeBetConfrim() {
		// Setting detailPop to null marks that no popup is open. detailView is kept for reuse.
		if (detailPop != null) {
			detailPop.dismiss();
			detailPop = null;
		}
	}

	/**
	 * Checks run in order: login, then password, then balance. If checkUserPwd returns false
	 * nothing further happens here. A short balance opens shoppingDialog(1). A missing login casts
	 * context to Activity, so this view must live in an Activity.
	 */
	public void commit(String playType, int amountMoney, String betContent,
			int bei) {
		// 登录逻辑判断
		if (UserTool.isLogin()) {
			if (betTool.checkUserPwd(paramBean)) {
				if (betTool.getUserMoney(null) >= amountMoney) {
					// 投注
					startShopping(playType, amountMoney, betContent, bei);
				} else {
					shoppingDialog(1);
				}
			}
		} else {
			ActivityTool.toLoginUi((Activity) context);
		}
	}

	/**
	 * 快速投注
	 */
	public void startShopping(String playType, int amountMoney,
			String betContent, int bei) {
		// The URL from getShopUrl goes through HttpParamTool.getResultUrl with 0 before betTool
		// sends it.
		String shopUrl = HttpParamTool.getResultUrl(getShopUrl(playType,
				amountMoney, betContent, bei), 0);
		betTool.sendBetUrl(shopUrl);
	}

	/**
	 * 构建投注url
	 */
	public String getShopUrl(String playType, int amountMoney,
			String betContent, int bei) {
		StringBuffer betUrlBuffer = new StringBuffer();
		// issueNo, passType and extendInfo are fixed for this single-match bet. Only gameId,
		// amount, content and multiple vary per call.
		betUrlBuffer.append(AcpConfig.S_serverURL + "/bet/bd.do?");
		HashMap<String, String> mHashMap = new HashMap<String, String>();

		mHashMap.put("gameId", playType);
		mHashMap.put("issueNo", "20000");
		mHashMap.put("passType", "466");
		mHashMap.put("amount", String.valueOf(amountMoney));
		// Base64编码投注内容
		mHashMap.put("content", Base64.encode(betContent.getBytes()));
		mHashMap.put("multiple", String.valueOf(bei));
		mHashMap.put("extendInfo", "0");
		// The parameter map is turned into a query string and appended after "bd.do?".
		String temBetUrlStr = HttpParamTool.getUrlParam(mHashMap);
		betUrlBuffer.append(temBetUrlStr);
		return betUrlBuffer.toString();
	}

}
