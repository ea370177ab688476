package com.cysabex.widget.betgpc.luckycar;

import android.view.View;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betgpc.base.BaseGpcCenterUI;
import com.cysabex.widget.betgpc.common.LuckyCarPrizeTool;
import com.cysabex.widget.betgpc.domain.GpcBetInfoBean;
import com.cysabex.widget.betgpc.luckycar.bet.LuckBaseLottmatFragment;
import com.cysabex.widget.betgpc.luckycar.bet.LuckyCarDxds;
import com.cysabex.widget.betgpc.luckycar.bet.LuckyCarGuessColor;
import com.cysabex.widget.betgpc.luckycar.bet.LuckyCarKjCountDown;
import com.cysabex.widget.betgpc.luckycar.bet.LuckyCarQ1;
import com.cysabex.widget.betgpc.luckycar.bet.LuckyCarRx1;
import com.cysabex.widget.betgpc.view.GpcSelectPopup;
import com.cysabex.widget.betgpc.view.LuckyCarSelectPopup;
import com.velteren.common.util.StringTool;

import java.util.HashMap;

/**
 * Center screen for 幸运赛车 (lucky car). Each play type has one pick tab, shown straight in the
 * container; the prizes of the current term come from LuckyCarPrizeTool.
 */
public class LuckyCarGpcCenterUI extends BaseGpcCenterUI {
	public LuckyCarPrizeTool prizeTool;

	@Override
	protected void initPlayTypeMap() {
		playTypeMap = new HashMap<String, String>();
		playTypeNameMap = new HashMap<String, GpcBetInfoBean>();
		String[][] plays = { { "701", "猜冠军", "选1辆车，与开奖第1名一致即中奖" },
				{ "704", "猜位置", "选1辆车，进入开奖前3名即中奖" },
				{ "711", "大小单双", "猜冠军车号的大小单双" },
				{ "705", "猜颜色", "猜冠军车的颜色" } };
		for (String[] play : plays) {
			playTypeNameMap.put(play[1], new GpcBetInfoBean(paramBean.lotteryId, play[0], play[1], play[2], play[0]));
			playTypeMap.put(play[0], play[1]);
		}
	}

	@Override
	protected void initParam() {
		playTypeSort = new String[] { "猜冠军", "猜位置", "大小单双", "猜颜色" };
		if (StringTool.isNotNull(paramBean.playType) && playTypeMap.containsKey(paramBean.playType)) {
			gpcBetInfoBean = getGpcBetInfoBean(paramBean.playType);
		} else {
			gpcBetInfoBean = playTypeNameMap.get(playTypeSort[0]);
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		prizeTool = new LuckyCarPrizeTool(this, netConnect, paramBean.lotteryId);
		setKjCountDown(new LuckyCarKjCountDown());
	}

	/** Lucky car has no pull-down chart; its trend is a screen of its own. */
	@Override
	protected void setPullDownView() {
	}

	@Override
	protected void initTitle() {
		super.initTitle();
		titCtl.setCenterOnClicker(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (!isClickTitleCenter) {
					return;
				}
				isClickTitleCenter = false;
				titCtl.changeJiantouBg(isClickTitleCenter);
				gpcSelectPopup = new LuckyCarSelectPopup(context, gpcBetInfoBean.playTypeName, playTypeSort,
						playTypeNameMap, 2, new GpcSelectPopup.SelectPopInterface() {
							@Override
							public void select(String playTypeName) {
								changePlayType(playTypeName);
							}
						}) {
					@Override
					public void dismiss() {
						super.dismiss();
						isClickTitleCenter = true;
						titCtl.changeJiantouBg(isClickTitleCenter);
						gpcSelectPopup = null;
					}
				};
				if (StringTool.isNotNull(expandString)) {
					gpcSelectPopup.setExpandText(expandString, expandUrl, expandGameSelect);
				}
				gpcSelectPopup.showAsDropDown(titCtl);
			}
		});
	}

	@Override
	public void changFragment() {
		super.changFragment();
		LuckBaseLottmatFragment tab;
		if ("704".equals(gpcBetInfoBean.playType)) {
			tab = new LuckyCarRx1();
		} else if ("711".equals(gpcBetInfoBean.playType)) {
			tab = new LuckyCarDxds();
		} else if ("705".equals(gpcBetInfoBean.playType)) {
			tab = new LuckyCarGuessColor();
		} else {
			tab = new LuckyCarQ1();
		}
		lottmatServer = tab;
		replaceFragment(R.id.fr_container, tab, "", false);
	}

	/** Shows the bet count and money, and the expected prize in the info line when there is one. */
	public void setTxtBottom(int zhushu, int money, String prizeMsg) {
		setTxtBottom(zhushu, money);
		if (StringTool.isNotNull(prizeMsg)) {
			infoLinear.setJiangText(prizeMsg);
		} else {
			setBottomInfo();
		}
	}
}
