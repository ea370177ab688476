/*
 * Sets up the 11-choose-5 betting screen. initPlayTypeMap builds two lookups: play codes to
 * display names, and display names to bet-info beans. initParam then picks the starting bean from
 * those lookups. The layout hooks wire in the X115 countdown, a title bar split into 任选 and 前
 * groups, and a pull-down panel sized from the screen. The same panel is rebuilt whenever
 * changFragment swaps the main fragment. Two methods update the shared beans in place:
 * hasDisablePlayType reads the sale-suspension data and shows a notice, and parserJiajiangJson
 * copies bonus text into the beans.
 */
package com.cysabex.widget.betgpc.x115;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bet.control.dialog.CustomDialog;
import com.cysabex.widget.betgpc.base.BaseGpcCenterUI;
import com.cysabex.widget.betgpc.common.GpcUtil;
import com.cysabex.widget.betgpc.control.XianHaoUI;
import com.cysabex.widget.betgpc.domain.GpcBetInfoBean;
import com.cysabex.widget.betgpc.domain.entry.DisableBean;
import com.velteren.common.util.StringTool;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class X115GpcCenterUI extends BaseGpcCenterUI{
	@Override
	protected void initPlayTypeMap() {
		// Several codes map to one display name. A code from either tab of a play (normal or 胆拖,
		// 组选 or 直选) therefore resolves to the same bean in playTypeNameMap.
		playTypeMap = new HashMap<String, String>();
		playTypeNameMap = new HashMap<String, GpcBetInfoBean>();
		
		// Each 任选 bean lists its normal code first and its 胆拖 code second, in the same order as
		// its tab titles and prize texts. parserJiajiangJson reads playTypes by these positions.
		final GpcBetInfoBean rx2 = new GpcBetInfoBean(paramBean.lotteryId,"任选二",true, new String[]{"202","224"},
				new String[]{"任二","任选二胆拖"},new String[]{"普通投注","胆拖投注"},new String[]{"任选2个号码，与开奖号相同奖金6","任选2个号码，与开奖号相同奖金6"},"202");
		rx2.playTypeInfo = "(中奖概率最高)";
		final GpcBetInfoBean rx3 = new GpcBetInfoBean(paramBean.lotteryId,"任选三",true, new String[]{"204","225"},new String[]{"任三","任选三胆拖"},new String[]{"普通投注","胆拖投注"},
				new String[]{"任选3个号码，与开奖号相同奖金19","任选3个号码，与开奖号相同奖金19"},"203");
		
		final GpcBetInfoBean rx4 = new GpcBetInfoBean(paramBean.lotteryId,"任选四",true, new String[]{"206","226"},new String[]{"任四","任选四胆拖"},new String[]{"普通投注","胆拖投注"},
				new String[]{"任选4个号码，与开奖号相同奖金78","任选4个号码，与开奖号相同奖金78"},"204");

		final GpcBetInfoBean rx5= new GpcBetInfoBean(paramBean.lotteryId,"任选五",true, new String[]{"208","227"},new String[]{"任五","任选五胆拖"},new String[]{"普通投注","胆拖投注"},
				new String[]{"任选5个号码，与开奖号相同奖金540","任选5个号码，与开奖号相同奖金540"},"205");
		rx5.playTypeInfo = "(奖金最高)";
		
		final GpcBetInfoBean rx6 = new GpcBetInfoBean(paramBean.lotteryId,"任选六",true, new String[]{"210","228"},new String[]{"任六","任选六胆拖"},new String[]{"普通投注","胆拖投注"},
				new String[]{"任选6个号码，与开奖号相同奖金90","任选6个号码，与开奖号相同奖金90"},"206");
		
		final GpcBetInfoBean rx7 = new GpcBetInfoBean(paramBean.lotteryId,"任选七",true, new String[]{"212","229"},new String[]{"任七","任选七胆拖"},new String[]{"普通投注","胆拖投注"},
				new String[]{"任选7个号码，与开奖号相同奖金26","任选7个号码，与开奖号相同奖金26"},"207");

		final GpcBetInfoBean rx8 = new GpcBetInfoBean(paramBean.lotteryId,"任选八",true, new String[]{"214","230"},new String[]{"任八","任选八胆拖"},new String[]{"普通投注","胆拖投注"},
				new String[]{"任选8个号码，与开奖号相同奖金9","任选8个号码，与开奖号相同奖金9"},"208");
		rx8.playTypeInfo = "(新手最爱)";

		// 前一 uses the shorter constructor with one code and no second tab.
		final GpcBetInfoBean q1 = new GpcBetInfoBean(paramBean.lotteryId,"200","前一",
				"任选1个号码，与开奖号第1位一致奖金13","201");
		// For 前二 and 前三 the order is 组选 first and 直选 second, unlike the 任选 beans.
		final GpcBetInfoBean q2 = new GpcBetInfoBean(paramBean.lotteryId,"前二",true, new String[]{"222","220"},
				new String[]{"前二组","前二直选"},new String[]{"组选投注","直选投注"},new String[]{"任选2个号码，与开奖号码前2位相同奖金65",
				"每行各选1个号码,按位置与开奖号前2位一致奖金130"},"211_209");
		final GpcBetInfoBean q3 = new GpcBetInfoBean(paramBean.lotteryId,"前三",true, new String[]{"218","216"},
				new String[]{"前三组","前三直选"},new String[]{"组选投注","直选投注"},new String[]{"任选3个号码，与开奖号码前3位相同奖金195",
						"每行各选1个号码,按位置与开奖号前3位一致奖金1,170"},"212_210");

	    playTypeNameMap.put("任选二", rx2);
	    playTypeNameMap.put("任选三", rx3);
	    playTypeNameMap.put("任选四", rx4);
	    playTypeNameMap.put("任选五", rx5);
	    playTypeNameMap.put("任选六", rx6);
	    playTypeNameMap.put("任选七", rx7);
	    playTypeNameMap.put("任选八", rx8);
	    playTypeNameMap.put("前一", q1);
	    playTypeNameMap.put("前二", q2);
	    playTypeNameMap.put("前三", q3);
	    
	    
		playTypeMap.put("202", "任选二");
		playTypeMap.put("204", "任选三");
		playTypeMap.put("206", "任选四");
		playTypeMap.put("208", "任选五");
		playTypeMap.put("210", "任选六");
		playTypeMap.put("212", "任选七");
		playTypeMap.put("214", "任选八");
		playTypeMap.put("200", "前一");
		playTypeMap.put("222", "前二");
		playTypeMap.put("218", "前三");
		//胆拖
		playTypeMap.put("224", "任选二");
		playTypeMap.put("225", "任选三");
		playTypeMap.put("226", "任选四");
		playTypeMap.put("227", "任选五");
		playTypeMap.put("228", "任选六");
		playTypeMap.put("229", "任选七");
		playTypeMap.put("230", "任选八");
		//直选
		playTypeMap.put("220", "前二");
		playTypeMap.put("216", "前三");
	}

	@Override
	protected void initParam() {
		// parserJiajiangJson walks the beans in this order. Index 0 (任选二) is the default when no
		// play code was passed in.
		playTypeSort = new String[] { "任选二", "任选三", "任选四", "任选五", "任选六", "任选七",
		        "任选八", "前一", "前二", "前三" };
		if(StringTool.isNotNull(paramBean.playType)){
			gpcBetInfoBean = getGpcBetInfoBean(paramBean.playType);
		}else{
			gpcBetInfoBean = playTypeNameMap.get(playTypeSort[0]);
		}
	}
	@Override
	protected void initViews() {
		super.initViews();
		setKjCountDown(new X115KjCountDown());
	}
	@Override
	public void setPullDownView() {
		 // Example: with a first screen value of 1080, cellWH = 1080/13 = 83 (integer division).
		 // If 35dp converts to 105px, main = 83*11+1+105 = 1019 and half = 83*6+1+105 = 604.
		 int cellWH = GpcUtil.getScrParams(this)[0] / 13;
		    int buttonHight = GpcUtil.dpToPx(this, 35);
		    int main = cellWH * 11 + 1 + buttonHight;
		    int half = cellWH * 6 + 1 + buttonHight;
		    basePullDownFragment = X115PullDownFragment.getX115PullDownFragment(cellWH, main, half, buttonHight);
		    initPullDown(main, half, basePullDownFragment);
	}
	@Override
	protected void initTitle() {
		super.initTitle();
		initTitleCenter(new String[] { "任选二", "任选三", "任选四", "任选五", "任选六",
		        "任选七", "任选八" }, new String[] { "前一", "前二", "前三" }, 3);
	}
	
	@Override
	public void hasDisablePlayType() {
		if(isDisablePlay || disablePlayBean != null){//有半禁或者停售玩法
			ArrayList<DisableBean.DisCon> disConList =  disablePlayBean.disConList;
			for(DisableBean.DisCon disCon:disConList){
				// contains is a substring test on the bean's tag, so a code that appears anywhere
				// inside a "_"-joined tag counts as a match.
				if(gpcBetInfoBean.disPlayMapTag.contains(disCon.playType)){//当前玩法被禁
					// Called before WAIFA_MAP is read, so the suspended play's name can be looked
					// up for the dialog text.
					XianHaoUI.initMap();//初始化玩法名称
					if(gpcBetInfoBean.hasSecend){//有二级玩法
						String[] tags = gpcBetInfoBean.disPlayMapTag.split("_");
						// The index is clamped to the last tag. Example: tag "211_209" with
						// indexPlayType 1 checks "209". A single tag "202" with index 1 gives
						// min(1,0)=0 and checks "202". The dialog appears only when the currently
						// selected sub-play is the suspended one.
						if(disCon.playType.equals(tags[Math.min(gpcBetInfoBean.indexPlayType, tags.length - 1)])){//二级玩法被禁才提示
							CustomDialog.Displaytitledialog(context, "提示", "您好，"+XianHaoUI.WAIFA_MAP.get(disCon.playType)+"玩法暂停销售，请您选择其他玩法进行投注。");
							break;
						}
					}else{//没有二级玩法
						// Here the loop does not break, so every matching suspension entry shows
						// its own dialog.
						CustomDialog.Displaytitledialog(context, "提示", "您好，"+XianHaoUI.WAIFA_MAP.get(disCon.playType)+"玩法暂停销售，请您选择其他玩法进行投注。");
					}
				}
			}
		}
	}
	
	@Override
	public void changePlayType(String playTypeName) {
		super.changePlayType(playTypeName);
	}
	@Override
	public void changFragment() {
		super.changFragment();
		// The old pull-down is removed before the new main fragment goes in, so only one
		// "pullDownTag" fragment is attached at a time.
		if(basePullDownFragment != null){
			removeFragment(basePullDownFragment, "pullDownTag");
		}
        replaceFragment(R.id.fr_container, new X115BaseFragment(), "", false);
        // Rebuilt after the replacement so the pull-down belongs to the new fragment.
        setPullDownView();
	}
	@Override
	protected void parserJiajiangJson(String desc) {
		try {
			// Only this constructor can throw here. Malformed desc therefore updates no bean and
			// is just logged; has and optString do not throw.
			JSONObject jsonObject = new JSONObject(desc);//因为多个玩法加奖打包在一个字段 解析的时候要注意
			for(String playTypeStr:playTypeSort){
				GpcBetInfoBean bean = playTypeNameMap.get(playTypeStr);
				String[] playTypes = bean.playTypes;
				// For 任选 only the normal code is checked, and its text fills both slots so the 胆拖
				// tab shows the same bonus. Example: {"202":"X"} sets rx2.isJiajiang and both
				// strings to "X".
				if(playTypeStr.startsWith("任选")){//任选2到8
					if(jsonObject.has(playTypes[0])){
						// The flag and texts are only set here, never cleared. A play keeps an
						// earlier bonus if a later desc omits it.
						bean.isJiajiang = true;
						bean.jiajiangStrings[0] = jsonObject.optString(playTypes[0], "");
						bean.jiajiangStrings[1] = jsonObject.optString(playTypes[0], "");
					}
				}else{//前一二三
					// 前 plays check each sub-code on its own, so only the tab whose code is
					// present is marked.
					for(int i = 0 ; i < playTypes.length; i ++){
						if(jsonObject.has(playTypes[i])){//包含此子玩法
							bean.isJiajiang = true;
							bean.jiajiangStrings[i] = jsonObject.optString(playTypes[i], "");
						}
					}
				}
			}
		} catch (JSONException e) {
			GpcUtil.logInfo("解析加奖文字出错:"+e.getMessage());
		}
	}
}
