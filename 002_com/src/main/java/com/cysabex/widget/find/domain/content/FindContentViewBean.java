/*
 * Holds one match attached to a post; getShareInfo turns the fcst prediction into a short result
 * text.
 */
package com.cysabex.widget.find.domain.content;

import com.velteren.common.domain.BaseBean;

/**
 * 足球视界 
 * 
 */
public class FindContentViewBean extends BaseBean {

       public int matchType;// 赛程类型（1 足球赛程 ,2 篮球赛程）
	   public String matchDateTime;// 开赛时间
	   public String currRound;// 当前轮次
	   public int fcst;// 0 :客胜，1:平局，3:主胜
	   public String matchId;// 赛事id
	   public String leagueName;// 联赛名称 
	   public String hostTeamLogo;// 主队队标
	   public String hostTeamName;// 主队名称
	   public String awayTeamLogo;// 客队队标 
	   public String awayTeamName;// 客队名称
	   

	   /**
	    * fcst 3 gives the host name plus the win suffix, 1 the draw text, and 0 the away name plus
	    * the suffix. Any other value gives an empty string, and a null team name appears as
	    * "null".
	    */
	   public String getShareInfo(){
		   String str="";
		   if(fcst==3){
			   str=hostTeamName+"胜";
		   }else if(fcst==1){
			   str="平局";
		   }else if(fcst==0){
			   str=awayTeamName+"胜"; 
		   }
		   return str;
	   }
	   
}
