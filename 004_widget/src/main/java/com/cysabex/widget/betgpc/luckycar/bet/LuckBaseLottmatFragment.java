package com.cysabex.widget.betgpc.luckycar.bet;

import android.app.Activity;

import com.cysabex.widget.betgpc.base.BaseLottmatFragment;
import com.cysabex.widget.betgpc.common.LuckyCarPrizeTool;
import com.cysabex.widget.betgpc.luckycar.LuckyCarGpcCenterUI;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

/**
 * Base of the lucky-car pick tabs (猜冠军, 猜位置, 大小单双, 猜颜色). Each tab shows the prize of
 * every item for the current term, fetched for its play type when it resumes.
 */
public abstract class LuckBaseLottmatFragment extends BaseLottmatFragment implements
		LuckyCarPrizeTool.PrizeGetCallBack {
	protected LuckyCarGpcCenterUI luckyCarCenterUI;
	/** term → bracketed prize list, e.g. "[9,12,...]" */
	protected HashMap<String, String> rewardMap;
	protected boolean hasPrize = false;
	protected Random mRandom = new Random();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		luckyCarCenterUI = (LuckyCarGpcCenterUI) centerUI;
	}

	@Override
	public void onResume() {
		super.onResume();
		String date = new SimpleDateFormat("yyyyMMdd").format(new Date());
		luckyCarCenterUI.prizeTool.getPrize(gpcBetInfoBean.playType, date, this);
	}

	@Override
	public void initDataList() {
	}

	@Override
	public void updateyilou(HashMap<String, String[]> yilouHashMap) {
	}

	@Override
	public void clearAllData() {
		zhushu = 0;
		money = 0;
	}

	@Override
	public void clearSels(int position) {
	}

	/** Each tab tells the user itself in toBetDetail when nothing is picked. */
	@Override
	public String displayErrorInfo() {
		return null;
	}

	/** Sets the play type and term of the bet that the tab hands on to the confirm screen. */
	@Override
	public void toBetDetail() {
		centerUI.paramBean.playType = gpcBetInfoBean.playType;
		centerUI.paramBean.term = centerUI.termControlTool.term;
	}
}
