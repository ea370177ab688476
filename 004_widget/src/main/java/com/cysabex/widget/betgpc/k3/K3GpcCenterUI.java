/*
 * Sets up the K3 betting screen on top of BaseGpcCenterUI. It registers eight play types, keyed
 * both by code ("280" to "287") and by display name, picks the starting play, and shows the
 * matching number-picking fragment. initParam reads playTypeNameMap, so initPlayTypeMap has to run
 * before it. changFragment swaps the container fragment and makes it the lottmatServer that
 * receives yilou updates, then rebuilds the pull-down view. Tapping the title opens a
 * K3SelectPopup whose choice goes to changePlayType, and closing the popup restores the title text
 * and arrow.
 */
package com.cysabex.widget.betgpc.k3;

import android.view.View;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betgpc.base.BaseGpcCenterUI;
import com.cysabex.widget.betgpc.base.BaseGpcFragment;
import com.cysabex.widget.betgpc.baseserver.LottmatServer;
import com.cysabex.widget.betgpc.common.GpcUtil;
import com.cysabex.widget.betgpc.domain.GpcBetInfoBean;
import com.cysabex.widget.betgpc.view.GpcSelectPopup;
import com.cysabex.widget.betgpc.view.K3SelectPopup;
import com.velteren.common.util.StringTool;

import java.util.HashMap;

public class K3GpcCenterUI extends BaseGpcCenterUI {
	// 玩法映射
	@Override
	protected void initPlayTypeMap() {
		// Both maps are rebuilt on each call. These codes must match the keys in
		// K3KjCountDown.getYilouHashMap and the checks in initSubFragment and setBottomInfo.
		playTypeMap = new HashMap<String, String>();
		playTypeNameMap = new HashMap<String, GpcBetInfoBean>();
		// Each bean carries the lottery id, play code, display name and help text. Below, the name
		// maps to the bean and the code maps back to the name.
		GpcBetInfoBean hz = new GpcBetInfoBean(paramBean.lotteryId, "280", "和值",
				"至少选择1个和值投注，与开奖的三个号码相加的数值一致即中奖", "501");
		GpcBetInfoBean ed = new GpcBetInfoBean(paramBean.lotteryId, "281",
				"二同号单选", "选1个相同号码和1个不同号码投注，与开奖号相同奖金80", "505");
		GpcBetInfoBean ef = new GpcBetInfoBean(paramBean.lotteryId, "282",
				"二同号复选", "2元购买1个二同号(11*,22*,33*,44*,55*,66*)投注，与开奖号相同奖金15",
				"504");
		GpcBetInfoBean ebd = new GpcBetInfoBean(paramBean.lotteryId, "283",
				"二不同号", "至少选择2个号码投注，与开奖号相同奖金8", "507");
		GpcBetInfoBean sd = new GpcBetInfoBean(paramBean.lotteryId, "284",
				"三同号单选", "至少选1个三同号投注，与开奖号相同奖金240", "503");
		GpcBetInfoBean st = new GpcBetInfoBean(paramBean.lotteryId, "285",
				"三同号通选", "2元购买6个三同号(111,222,333,444,555,666)投注，与开奖号相同奖金40",
				"502");
		GpcBetInfoBean sbd = new GpcBetInfoBean(paramBean.lotteryId, "286",
				"三不同号", "至少选择3个号码投注，与开奖号相同奖金40", "506");
		GpcBetInfoBean slt = new GpcBetInfoBean(paramBean.lotteryId, "287",
				"三连号通选", "2元购买4个三连号(123,234,345,456)投注，与开奖号相同奖金10", "508");
		playTypeNameMap.put("和值", hz);
		playTypeNameMap.put("二同号单选", ed);
		playTypeNameMap.put("二同号复选", ef);
		playTypeNameMap.put("二不同号", ebd);
		playTypeNameMap.put("三同号单选", sd);
		playTypeNameMap.put("三同号通选", st);
		playTypeNameMap.put("三不同号", sbd);
		playTypeNameMap.put("三连号通选", slt);

		playTypeMap.put("280", "和值");
		playTypeMap.put("281", "二同号单选");
		playTypeMap.put("282", "二同号复选");
		playTypeMap.put("283", "二不同号");
		playTypeMap.put("284", "三同号单选");
		playTypeMap.put("285", "三同号通选");
		playTypeMap.put("286", "三不同号");
		playTypeMap.put("287", "三连号通选");
	}

	@Override
	protected void initParam() {
		// Sets the menu order of the title popup. Index 0 ("和值") is the starting play when
		// paramBean carries no play type.
		playTypeSort = new String[] { "和值", "三同号通选", "三同号单选", "二同号复选", "二同号单选",
				"三不同号", "二不同号", "三连号通选" };
		if (StringTool.isNotNull(paramBean.playType)) {
			gpcBetInfoBean = getGpcBetInfoBean(paramBean.playType);
		} else {
			gpcBetInfoBean = playTypeNameMap.get(playTypeSort[0]);
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		setKjCountDown(new K3KjCountDown());
	}

	@Override
	protected void setPullDownView() {
		// Both sizes are whole cells plus 1 px. For example, a cellWH of 90 px gives a selection
		// width of 901 and a pull-view height of 451.
		int cellWH = GpcUtil.dpToPx(this, 30);
		int buttonHight = GpcUtil.dpToPx(this, 30);
		int mainB_selectNumW = cellWH * 10 + 1;
		int pullDown_pullViewH = cellWH * 5 + 1;
		basePullDownFragment = K3PullDownFragment
				.getK3PullDownFragment(cellWH, mainB_selectNumW,
						pullDown_pullViewH, buttonHight);
		initPullDown(mainB_selectNumW, pullDown_pullViewH, basePullDownFragment);
	}

	@Override
	protected void initTitle() {
		super.initTitle();
		initTitleCenter(playTypeSort, null, 3);
	}

	@Override
	public void changFragment() {
		// Every fragment initSubFragment returns has to implement LottmatServer, or this cast
		// throws.
		BaseGpcFragment baseGpcFragment = initSubFragment();
		lottmatServer = (LottmatServer) baseGpcFragment;
		// The old pull-down is removed before setPullDownView adds a new one. It is still null on
		// the first call.
		if (null != basePullDownFragment) {
			removeFragment(basePullDownFragment, "pullDownTag");
		}
		replaceFragment(R.id.fr_container, baseGpcFragment, "", false);
		setPullDownView();
		super.changFragment();
	}

	// 获取对应玩法的界面
	private K3BaseLottmatFragment initSubFragment() {
		// Code "280" gets K3HzUI, "285" and "287" get K3StUI, and "281" gets K3EdUI. Every other
		// code, such as "282", "283", "284" or "286", falls through to K3SdUI.
		return (gpcBetInfoBean.playType.equals("280")) ? new K3HzUI() : (gpcBetInfoBean.playType
				.equals("285") || gpcBetInfoBean.playType.equals("287")) ? new K3StUI()
				: (gpcBetInfoBean.playType.equals("281")) ? new K3EdUI() : new K3SdUI();
	}

	@Override
	public void setBottomInfo() {
		// The sum play shows only the bottom string. Other plays add a second text, "+" followed
		// by the jiajiang string, for example "x" becomes "+x". When that string is empty, "" is
		// passed instead.
		if (gpcBetInfoBean.playType.equals("280")) {
			infoLinear.setJiangText(gpcBetInfoBean.getBottomString());
		} else {
			String jiajiangString = gpcBetInfoBean.getJiajiangString();
			infoLinear.setJiangText(gpcBetInfoBean.getBottomString(),
					StringTool.isNotNull(jiajiangString) ? "+"
							+ gpcBetInfoBean.getJiajiangString() : "");
		}
	}

	@Override
	public void initTitleCenter(final String[] firstStrings, final String[] secondStrings,
			final int colNum) {
		titCtl.setCenterOnClicker(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// isClickTitleCenter blocks a second popup while one is open. It is cleared here
				// and set back in dismiss.
				if (isClickTitleCenter) {
					isClickTitleCenter = false;
					titCtl.changeJiantouBg(isClickTitleCenter);
					gpcSelectPopup = new K3SelectPopup(context,
							gpcBetInfoBean.playTypeName, firstStrings, secondStrings,
							playTypeNameMap, colNum,
							new GpcSelectPopup.SelectPopInterface() {
								@Override
								public void select(String playTypeName) {
									changePlayType(playTypeName);
								}
							}) {
						// On close, the flag and arrow are reset and the title is rewritten as
						// "lotteryName-playTypeName", so it shows any newly chosen play. The popup
						// reference is then dropped.
						@Override
						public void dismiss() {
							super.dismiss();
							K3GpcCenterUI.this.isClickTitleCenter = true;
							K3GpcCenterUI.this.titCtl.changeJiantouBg(K3GpcCenterUI.this.isClickTitleCenter);
							K3GpcCenterUI.this.titCtl.setTitleTxt(K3GpcCenterUI.this.lotteryName + "-"
									+ K3GpcCenterUI.this.gpcBetInfoBean.playTypeName);
							K3GpcCenterUI.this.gpcSelectPopup = null;
						}
					};
					// The expand text is added only when expandString is not empty.
					if (StringTool.isNotNull(expandString)) {
						gpcSelectPopup.setExpandText(expandString, expandUrl,
								expandGameSelect);
					}
					gpcSelectPopup.showAsDropDown(titCtl);
				}
			}
		});
	}
}
