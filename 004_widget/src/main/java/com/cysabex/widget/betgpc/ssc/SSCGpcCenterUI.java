package com.cysabex.widget.betgpc.ssc;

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

/**
 * Host screen for this lottery's five play types. initPlayTypeMap fills two lookup tables, one
 * from play-type name to its bet info and one from play-type code to name. initParam picks the
 * active bet info from the passed code, or else from the first name in playTypeSort. changFragment
 * swaps in SSCDxdsUI when the active code is "192" and SSCUI otherwise, then rebuilds the
 * pull-down panel, which is sized in 30 dp cells. Tapping the title's centre opens a three-column
 * selector, and the chosen name goes to changePlayType.
 */
public class SSCGpcCenterUI extends BaseGpcCenterUI {
	@Override
	protected void initPlayTypeMap() {
		playTypeMap = new HashMap<String, String>();
		playTypeNameMap = new HashMap<String, GpcBetInfoBean>();

		String bottomString = "每位至少选1个号码,单注奖金";
		// Lottery id "301" selects the first of each pair of prize figures appended to the bottom
		// text; any other id takes the second.
		boolean isCQSSC = paramBean.lotteryId.equals("301");
		// Unlike the four star types, the 大小单双 entry gets no bottom prize text here.
		GpcBetInfoBean dxds = new GpcBetInfoBean(paramBean.lotteryId, "192", "大小单双", "十、个位至少各选一种大小或单双形态", "311_606");

		GpcBetInfoBean x1 = new GpcBetInfoBean(paramBean.lotteryId, "190", "一星", "", "310_605");
		x1.bottomStrings[0] = bottomString + (isCQSSC ? "10" : "11");

		GpcBetInfoBean x2 = new GpcBetInfoBean(paramBean.lotteryId, "186", "二星", "", "307_604");
		x2.bottomStrings[0] = bottomString + (isCQSSC ? "100" : "116");

		GpcBetInfoBean x3 = new GpcBetInfoBean(paramBean.lotteryId, "179", "三星", "", "603_303");
		x3.bottomStrings[0] = bottomString + (isCQSSC ? "1000" : "1160");

		GpcBetInfoBean x5 = new GpcBetInfoBean(paramBean.lotteryId, "175", "五星", "", "601_301");
		x5.bottomStrings[0] = bottomString + (isCQSSC ? "10万" : "11.6万");

		playTypeNameMap.put("大小单双", dxds);
		playTypeNameMap.put("一星", x1);
		playTypeNameMap.put("二星", x2);
		playTypeNameMap.put("三星", x3);
		playTypeNameMap.put("五星", x5);

		playTypeMap.put("192", "大小单双");
		playTypeMap.put("190", "一星");
		playTypeMap.put("186", "二星");
		playTypeMap.put("179", "三星");
		playTypeMap.put("175", "五星");
	}
	
	@Override
	protected void initParam() {
		// Relies on playTypeNameMap already being filled by initPlayTypeMap; with no play type
		// passed in, the first entry, 五星, is used.
		playTypeSort = new String[]{ "五星", "三星", "二星", "一星","大小单双"};
		if (StringTool.isNotNull(paramBean.playType))
			gpcBetInfoBean = getGpcBetInfoBean(paramBean.playType);
		else
			gpcBetInfoBean = playTypeNameMap.get(playTypeSort[0]);
	}

    @Override
    protected void initViews() {
        super.initViews();
        setKjCountDown(new SSCKjCountDown());
    }
	@Override
	public void setPullDownView() {
		// main is ten cells wide and half is five, each plus one pixel; e.g. a 90 px cell gives
		// main 901 and half 451.
		int cellWH = GpcUtil.dpToPx(this, 30);
		int buttonHight = GpcUtil.dpToPx(this, 30);
		int main = cellWH * 10 + 1;
		int half = cellWH * 5 + 1;
		basePullDownFragment=SSCPullDownFragment.getSSCPullDownFragment(cellWH, main,half , buttonHight);
		initPullDown(main,half,basePullDownFragment);
	}

	@Override
	protected void initTitle() {
		super.initTitle();
		initTitleCenter(playTypeSort, null,3);
	}
	@Override
	public void changFragment() {
		// The new fragment also serves as lottmatServer. The old pull-down fragment is removed
		// before the container is replaced, and then a fresh pull-down is built.
		BaseGpcFragment baseGpcFragment = initSubFragment();
		lottmatServer = (LottmatServer) baseGpcFragment;
		if (basePullDownFragment != null)
			removeFragment(basePullDownFragment, "pullDownTag");
		replaceFragment(R.id.fr_container, baseGpcFragment, "", false);
		setPullDownView();
		super.changFragment();
	}
	
	private SSCBaseLottmatFragment initSubFragment() {
		return gpcBetInfoBean.playType.equals("192") ? new SSCDxdsUI() : new SSCUI();
	}

	
	@Override
	public void setBottomInfo(){
		// Only code "192" shows the prize text alone; the other play types also show the bonus
		// text.
		if(gpcBetInfoBean.playType.equals("192"))
			infoLinear.setJiangText(gpcBetInfoBean.getBottomString());
		else 
			infoLinear.setJiangText(gpcBetInfoBean.getBottomString(), gpcBetInfoBean.getJiajiangString());
	}


	@Override
	public void initTitleCenter(final String[] firstStrings, final String[] secondStrings,final int colNum) {
		titCtl.setCenterOnClicker(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// isClickTitleCenter stays false while the popup is open, so further taps are
				// ignored. dismiss sets it back, resets the arrow and the title and drops the
				// popup reference.
				if(isClickTitleCenter){
					isClickTitleCenter = false;
					titCtl.changeJiantouBg(isClickTitleCenter);
					gpcSelectPopup = new K3SelectPopup(context, gpcBetInfoBean.playTypeName,firstStrings, secondStrings, playTypeNameMap,colNum, new GpcSelectPopup.SelectPopInterface() {
						
						@Override
						public void select(String playTypeName) {
							changePlayType(playTypeName);
						}
					}){
						@Override
						public void dismiss() {
							super.dismiss();
							isClickTitleCenter = true;
							titCtl.changeJiantouBg(isClickTitleCenter);
							titCtl.setTitleTxt(lotteryName + "-" + gpcBetInfoBean.playTypeName);
							gpcSelectPopup = null;
						}
                    };
					if(StringTool.isNotNull(expandString))
						gpcSelectPopup.setExpandText(expandString,expandUrl,expandGameSelect);
					gpcSelectPopup.showAsDropDown(titCtl);
				}
				
			}
		});
	}

}
