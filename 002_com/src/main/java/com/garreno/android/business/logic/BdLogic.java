/*
 * Builds bet strings from per-match selection vectors and counts how many bets a dan-and-tuo
 * selection makes. Each vector holds a match number at index 0 followed by result codes, and "("
 * and ")" elements mark a dan match. getSPFContent turns the vectors into the bracketed text that
 * getSPFDanTuo parses.
 */
package com.garreno.android.business.logic;

import java.util.ArrayList;
import java.util.Vector;

public class BdLogic {
	
	public static String getSPFContent(ArrayList<Vector<String>> list){
		StringBuffer content=new StringBuffer();
		int listLen=list.size();
		for (int i=0;i<listLen;i++){
			Vector<String> itemResult=list.get(i);
			int itemResultLen=itemResult.size();
			StringBuffer itemCon=new StringBuffer();
			// Index 0 is skipped, so ["1","(","3","1",")"] yields "(31)", and items are joined
			// with commas.
			for(int j=1;j<itemResultLen;j++){
				itemCon.append(itemResult.elementAt(j));
			}
			content.append(itemCon);
			if (i<listLen-1)
				content.append(",");
		}
		return content.toString();
	}
	
	/**
	 * 计算胆拖投注的总注数
	 * @param content 投注内容，带括号的为胆码
	 * @param dan 串关场数
	 * @return 总共多少注
	 */
	public static int getSPFDanTuo(String content,int dan) {
		int userPickNum = 0;
		int it_Dan = 0;
		int it_Tuo = 0;
		int dan_Count=1;
		String playType="";
		String[] j_str = content.split(",");
		for (int i=0;i<j_str.length;i++){
			String j_item=j_str[i].trim();
			if (j_item.indexOf("(")!=-1){
				if (j_item.indexOf(")")!=-1){
					it_Dan++;
					int allCount=j_item.toCharArray().length;
					// A bracketed item counts its characters minus the two brackets, so "(31)"
					// multiplies dan_Count by 2.
					dan_Count=dan_Count*(allCount-2);
					continue;
				}
			}
			int allCount=j_item.toCharArray().length;
			it_Tuo++;
			playType=playType+allCount+",";
		}
		String[] s=playType.length()==0?new String[0]:playType.substring(0,playType.lastIndexOf(",")).split(",");
		// Chooses dan minus the dan-item count from the tuo items and sums each choice's option
		// product times dan_Count. For example, "(31),30,1" with dan 2 gives s = ["2","1"] and one
		// pick, so the result is (2+1)*2 = 6.
		userPickNum=CommonLogic.combineTotalCount(s, dan_Count,it_Tuo,dan-it_Dan);
		return userPickNum;	   
	  }
	/**
	 * 得到胜平负投注内容
	 * @param iSelectBall 选择的球列表
	 * @return 数字内容
	 */
	public static String getSPFBetContent(ArrayList<Vector<String>> iSelectBall){
		StringBuffer content = new StringBuffer();
		StringBuffer danCon = new StringBuffer();
		StringBuffer tuoCon = new StringBuffer();
		int size=iSelectBall.size();
		for (int i=0;i<size;i++){
			Vector<String> itemResult=iSelectBall.get(i);
			int itemResultLen=itemResult.size();
			if (itemResultLen>0){
				
				if (itemResult.contains("(") && itemResult.contains(")")){
					danCon.append(itemResult.elementAt(0));                           //添加场次号
					for (int j=1;j<itemResultLen;j++)
					{
						String element=itemResult.elementAt(j);
						danCon.append(element);                   //添加比赛结果
						// The last element is ")", so a comma goes only between result codes:
						// ["5","(","3","1",")"] gives "5(3,1)".
						if (j<itemResultLen-2 && !element.equalsIgnoreCase("(") && !element.equalsIgnoreCase(")"))                      //如果不是括号，添加,。倒数第二个为)
							danCon.append(",");
					}
					danCon.append("|");
				}
				else{
					tuoCon.append(itemResult.elementAt(0));                           //添加场次号
					tuoCon.append("(");
					for (int j=1;j<itemResultLen;j++)
					{
						tuoCon.append(itemResult.elementAt(j));                   //添加比赛结果
						if (j<itemResultLen-1)                      //如果不是最后一个，添加,
							tuoCon.append(",");
					}
					tuoCon.append(")");
					tuoCon.append("|");
				}				
			}
		}
		//胆码与拖码之间用"#"分隔
		if (danCon.toString().endsWith("|")){					
			content.append(danCon.substring(0,danCon.length()-1));
			content.append("#");
		}
		if (tuoCon.toString().endsWith("|")){
			content.append(tuoCon.substring(0,tuoCon.length()-1));
		}
		
		return content.toString();
	}
}
