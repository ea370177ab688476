/*
 * Counts tickets and builds bet strings for a seven-from game and a seven-position game. The
 * seven-from counts use CommonLogic.combination with k = 7, or 7 minus the dan count. The
 * positional count multiplies the seven lengths through countZhushu. Content joins sorted,
 * comma-joined groups with '|' or '#'.
 */
package com.velteren.bet.math;

import java.util.List;

public class QlcLogic extends LotteryLogic {
	/**
	 * 获得七乐彩普通注数
	 * @param size 焦点区焦点个数
	 * @return 普通投注注数
	 */
	public int getQlcNormalZhushu(int size) {
		// Eight numbers give C(8,7) = 8; fewer than seven give 0.
		return CommonLogic.combination(size, 7);
	}
	
	/**
	 * 获得七乐彩胆拖注数
	 * @param DanCount 胆的个数
	 * @param TuoCount 拖的个数
	 * @return 返回注数
	 */
	public int getQlcDTZhushu(int DanCount, int TuoCount){
		if(DanCount <= 0 || TuoCount <= 0){
			return 0 ;
		}
		// Two dan with six tuo give C(6,5) = 6; seven dan make k zero and the count C(tuo,0) = 1,
		// and more than seven make k negative and the count 0.
		return CommonLogic.combination(TuoCount,  7 - DanCount) ;
	}
	
	/**
	 * 获得七星彩普通注数
	 * @return 注书
	 */
	public int getQxcNormalZhushu(int size1, int size2, int size3, int size4, int size5,int size6,int size7) {
		int[][] a = {{size1,1},{size2,1},{size3,1},{size4,1},{size5,1},{size6,1},{size7,1}};
		return countZhushu(a);
	}
	
	/**    
	 * 获得七星彩投注内容 
	 * @param 七个位置的数字
	 * @return 
	 */
	public String getQxcContent(List<String> wan, List<String> qian,List<String> bai,List<String> shi,List<String> ge,List<String> shibei,List<String> baibei) {
		StringBuffer content = new StringBuffer();
		// Segments appear in parameter order: wan, qian, bai, shi, ge, shibei, baibei.
		content.append(getDisplayContent(wan, ","));
		content.append("|");
		content.append(getDisplayContent(qian, ","));
		content.append("|");
		content.append(getDisplayContent(bai, ","));
		content.append("|");
		content.append(getDisplayContent(shi, ","));
		content.append("|");
		content.append(getDisplayContent(ge, ","));
		content.append("|");
		content.append(getDisplayContent(shibei, ","));
		content.append("|");
		content.append(getDisplayContent(baibei, ","));
		return content.toString();
	}
	
	
	/**
	 * 七乐彩胆拖投注内容
	 * @param lstDan 胆码内容
	 * @param lstTuo 拖码内容
	 * @returns 七乐彩胆拖投注内容
	 */
		public String getQlcDTContent(List<String> lstDan, List<String> lstTuo){
			StringBuffer content=new StringBuffer();
			content.append(getDisplayContent(lstDan,","));
	        content.append("#");
	        content.append(getDisplayContent(lstTuo,","));
			return content.toString();
		}
	
	
	
}
