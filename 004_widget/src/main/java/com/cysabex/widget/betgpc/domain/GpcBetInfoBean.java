/*
 * Holds bet-menu state for one game: a current playType plus parallel arrays of play types, names,
 * unit-price strings and bonus strings, all read at indexPlayType. The single-play constructor
 * builds one-element arrays, and the multi-play constructor takes the arrays as given and starts
 * on the first play type. readerPlayType and setPlayTypeFromIndex move the index, and
 * resetGpcBetInfoBean returns it to 0. getBottomString and getJiajiangString read at that index,
 * so their arrays must be at least as long as playTypes.
 */
package com.cysabex.widget.betgpc.domain;

import com.velteren.common.domain.ParamBean;

/**
 * 转菜单选玩法，措施的Bean
 */
public class GpcBetInfoBean extends ParamBean{

	private static final long serialVersionUID = -4580847794316657335L;

	public boolean isJiajiang=false;
	public String playTypeName;
	public String playTypeInfo="";//玩法类型的说明,用于在标题与"投注区"的提示。
	
	public boolean hasSecend=false;//是否有二维玩法
	public String[]playTypes;//二维多玩法数数据
	public String[]bottomStrings;//二维及以上玩法单注注数字串
	public String[]jiajiangStrings;//二维及以上玩法在标题上加奖的解释字串
	public String[] playTypeStrings;
	public String[] playTypeNames;
	public int indexPlayType=0;
	/*******针对相同玩法，不同提示，将要共用一个的，先做标识**********/
	public String disPlayMapTag="";
	/**
	 * @param lotteryid 当前游戏id
	 * @param playtype 当前玩法
	 * @param bottomString 当前玩法单注单价字串
	 */
	public GpcBetInfoBean(String lotteryid, String playtype, String playName,String bottomString, String disPlayMapTag) {
		super();
		this.lotteryId = lotteryid;
		this.playType = playtype;
		this.playTypeName=playName;
		// One-element arrays let the index-based getters work while indexPlayType stays at 0.
		bottomStrings=new String[]{bottomString};
		jiajiangStrings=new String[]{""};
		playTypes=new String[]{playtype};
		playTypeNames=new String[]{playName};
		this.disPlayMapTag=disPlayMapTag;
	}
	public GpcBetInfoBean(String lotteryid, String playtypeName, boolean hasSecend, String[] playtypes, String[] playtypeNames, String[] playTypeStrings,String[] bottomStrings, String disPlayMapTag) {
		super();
		this.lotteryId = lotteryid;
		// playtypes must hold at least one element; the bean starts on the first play type.
		this.playType = playtypes[0];
		this.playTypeName=playtypeName;
		this.hasSecend=hasSecend;
		this.bottomStrings=bottomStrings;
		this.playTypes=playtypes;
		this.playTypeNames=playtypeNames;
		this.playTypeStrings=playTypeStrings;
		int length = playtypes.length;
		// Sized to playtypes with each slot "", so getJiajiangString returns "" for any valid
		// index.
		jiajiangStrings=new String[length];
		for (int i = 0; i < length; i++) {
			jiajiangStrings[i]="";
		}
		this.disPlayMapTag=disPlayMapTag;
	}
	/**
	 * 传入新的投注玩法来获得索引
	 */
	public GpcBetInfoBean readerPlayType(String playTypeString) {
		// Acts only on multi-play beans. playType takes the given string before the search. With
		// playTypes {"x","y"}, a call with "y" sets the index to 1, while an unlisted string
		// changes playType and keeps the old index.
		if(hasSecend&&playTypes!=null){
			playType=playTypeString;
			int length = playTypes.length;
			for (int i = 0; i < length; i++) {
				if(playTypeString.equals(playTypes[i])){
					indexPlayType=i;
					return this;
				}
			}
		}
		return this;
	}
	public GpcBetInfoBean setPlayTypeFromIndex(int mIndexPlayType) {
		// With three play types, index 2 selects playTypes[2], and index 3 falls back to
		// resetGpcBetInfoBean and index 0.
		if(mIndexPlayType<playTypes.length){
			this.indexPlayType=mIndexPlayType;
			playType=playTypes[mIndexPlayType];
		}else{
			resetGpcBetInfoBean();
		}
		return this;
	}
	/**
	 * @return 加奖字串
	 */
	public String getJiajiangString() {
		return jiajiangStrings[indexPlayType];
	}
	/**
	 * @return 当前玩法单注单价字串
	 */
	public String getBottomString() {
		return bottomStrings[indexPlayType];
	}
	/**
	 * 重置
	 */
	public void resetGpcBetInfoBean() {
		this.indexPlayType=0;
		playType=playTypes[0];
	}
}
