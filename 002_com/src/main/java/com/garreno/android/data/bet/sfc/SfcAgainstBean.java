/*
 * Stores the match entries parsed from item records like the sample below and builds the request
 * URL for the match list. Each MatchBean added is wrapped in its own one-entry HashMap whose key
 * is the static counter index as text. The keys keep counting across every instance until
 * getDuiZhenInfoURL sets the counter back to zero, so building the URL before filling a fresh bean
 * restarts the numbering at "0".
 */
package com.garreno.android.data.bet.sfc;

import com.cysabex.basedata.BaseBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

import java.util.ArrayList;
import java.util.HashMap;

public class SfcAgainstBean extends BaseBean{
//	<item id="107">
//	<match>胜平负</match>
//	<homeTeam>纽卡斯尔</homeTeam>
//	<guestTeam>曼城</guestTeam>
//	<win>4.8</win>
//	<draw>3.4</draw>
//	<loss>1.55</loss>
//	<matchTime>01-04 21:45</matchTime>
//	</item>
	
	public static int index = 0;
	/**
	 * Tag name of one record; the keys below name its parts, and ID matches the id attribute in
	 * the sample rather than a child tag.
	 */
	public String ITEM = "item";
	//具体每一个子项的key
	public String ID = "id";
	public String MATCH = "match";
	public String HOMETEAM = "homeTeam";
	public String GUESTTEAM = "guestTeam";
	public String WIN = "win";
	public String DRAW = "draw";
	public String LOSS = "loss";
	public String MATCHTIME = "matchTime";

	//对阵列表
	private ArrayList<HashMap<String,MatchBean>>ItemList = new ArrayList<HashMap<String,MatchBean>>();
	
	/**
	 * 设置对阵信息列表
	 * @param iBean 子项信息
	 */
	public void setFootBallItemList(MatchBean iBean){
		// A new single-entry map is made on each call: after a reset, three calls give maps keyed
		// "0", "1" and "2" in list order.
		HashMap<String,MatchBean> item = new HashMap<String,MatchBean>();
		item.put(String.valueOf(index),iBean);
		ItemList.add(item);
		// Incremented after the put so the next call uses the following key; the counter is static
		// and shared by all instances.
		index++;
	}
	
	/**
	 * 
	 * @return 对阵信息列表
	 */
	public ArrayList<HashMap<String,MatchBean>> getFootBallItemList(){
		// Returns the list field itself, so changes the caller makes show up in this bean.
		return ItemList;
	}
	
	/**
	 * Resets the shared key counter, then joins serverURL, matchlistFileStr and term, adding iTerm
	 * only when Tool.isNotNull accepts it, and passes the string with Config.reserveParams to
	 * Tool.getResultUrl.
	 */
	public static String getDuiZhenInfoURL(String iTerm){
		index = 0;
		StringBuffer footBallURL = new StringBuffer();
		footBallURL.append(Config.serverURL);
		footBallURL.append(Config.matchlistFileStr);
		footBallURL.append(Config.term);
		if(Tool.isNotNull(iTerm))
			footBallURL.append(iTerm);
		return Tool.getResultUrl(footBallURL.toString(),Config.reserveParams);
	}
	
	/**
	 * Non-static inner class, so creating one needs an enclosing SfcAgainstBean instance; its
	 * strings stay null, isDan false and pos 0 until set.
	 */
	public class MatchBean{
		private String id;//赛程ID
		private String type;//    玩法
		private String homeTeam;//主队
		private String guestTeam;//客队
		private String win;//胜的赔率
		private String draw;//平的赔率
		private String loss;//负的赔率
		private String matchTime;//比赛时间
		private boolean isDan;//True:胆  False:拖
		private int pos;//位子号
		private String select;//选择的投注号
		public void setId(String iId){
			id = iId;
		}
		
		public String getId(){
			return id;
		}
		
		public void setType(String iType){
			type = iType;
		}
		
		public String getType(){
			return type;
		}
		
		public void setHomeTeam(String iHomeTeam){
			homeTeam = iHomeTeam;
		}
		
		public String getHomeTeam(){
			return homeTeam;
		}
		
		public void setGuestTeam(String iGuestTeam){
			guestTeam = iGuestTeam;
		}
		
		public String getGuestTeam(){
			return guestTeam;
		}
		
		public void setWin(String iWin){
			win = iWin;
		}
		
		public String getWin(){
			return win;
		}
		
		public void setDraw(String iDraw){
			draw = iDraw;
		}
		
		public String getDraw(){
			return draw;
		}
		
		public void setLoss(String iLoss){
			loss = iLoss;
		}
		
		public String getLoss(){
			return loss;
		}

		public String getMatchTime() {
			return matchTime;
		}

		public void setMatchTime(String matchTime) {
			this.matchTime = matchTime;
		}

		public boolean isDan() {
			return isDan;
		}

		public void setDan(boolean isDan) {
			this.isDan = isDan;
		}

		public int getPos() {
			return pos;
		}

		public void setPos(int pos) {
			this.pos = pos;
		}

		public String getSelect() {
			return select;
		}

		public void setSelect(String select) {
			this.select = select;
		}
	}
}
