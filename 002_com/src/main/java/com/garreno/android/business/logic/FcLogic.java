package com.garreno.android.business.logic;

import com.garreno.android.business.random.BetType;
import com.garreno.android.business.random.Pl3numberGen;
import com.garreno.android.tool.Config;

import java.util.Arrays;
import java.util.Vector;

/**
 * @ClassName: FcLogic 
 * @Description: 数字彩注数计算与投注内容生成
 *
 */
public class FcLogic {
	/** 
     * @Title: getFCNormal 
     * @Description: 计算3D单式/普通注数
     * @param GeWeiNum 个位选号个数
     * @param ShiWeiNum 十位选号个数
     * @param BaiWeiNum 百位选号个数
     * @return 总注数
     */
	public static int getFCNormal(int GeWeiNum, int ShiWeiNum, int BaiWeiNum) {
		int GeWeiResult = combination(GeWeiNum,Config.FC_MIN);      
		int ShiWeiResult = combination(ShiWeiNum,Config.FC_MIN);   
		int BaiWeiResult = combination(BaiWeiNum,Config.FC_MIN);   
		if(GeWeiResult<0||ShiWeiResult<0||BaiWeiResult<0) return -1;
		return (GeWeiResult*ShiWeiResult*BaiWeiResult);
	}
	/** 
     * @Title: getFCNormal 
     * @Description: 计算两位单式/普通注数
     * @param GeWeiNum 个位选号个数
     * @param ShiWeiNum 十位选号个数
     * @return 总注数
     */
	public static int getFCNormal(int GeWeiNum, int ShiWeiNum) {
		int GeWeiResult = combination(GeWeiNum,Config.FC_MIN);
		int ShiWeiResult = combination(ShiWeiNum,Config.FC_MIN);
		if(GeWeiResult<0||ShiWeiResult<0) return -1;
		return (GeWeiResult*ShiWeiResult);
	}
	/** 
	 * @Title: getFC3 
	 * @Description: 计算3D组三注数
	 * @param selectNum 选择的号码个数
	 * @return 总注数
	 */
	public static int getFC3(int selectNum) {
		int Z3Result = combination(selectNum,Config.FC_Z3MIN);
		return Z3Result*2;       
	}
	/** 
	 * @Title: getFC6 
	 * @Description: 计算3D组六注数
	 * @param selectNum 选择的号码个数
	 * @return 总注数
	 */
	public static int getFC6(int selectNum) {
		return combination(selectNum,Config.FC_Z6MIN);
	}
	/** 
     * @Title: combination 
     * @Description: 组合计算公式
     * @param m
     * @param n
     * @return 计算结果，参数不合法时为-1
     */
	private static int combination(int m,int n){
	  int result;
	  if((m>=0)&&(n>=0)&&(m>=n)){
		 if(n>=m-n) n = m-n;             //优化从m-n+1开始运算
		 if(n==0) result = 1;
		 else{
           result = m;
           int i=2;
           int j=result-1;
           while(i<=n){
               result = result*j/i;
               i++;
               j--;
           }
		  }
       } 
	 else{
		result = -1;
	 }
	return result;
	}
	/**
	 * @Title: getFCContent 
	 * @Description: 得到投注的内容 
	 * @param geWei  个位已选号码
	 * @param shiWei  十位已选号码
	 * @param baiWei  百位已选号码
	 * @return 数字内容
	 */
	public static String getFCContent(Vector<String> geWei, Vector<String> shiWei, Vector<String> baiWei){
		StringBuffer content = new StringBuffer();
		Object selectgeWeiArray[]=geWei.toArray();
		Arrays.sort(selectgeWeiArray);
		Object selectshiWeiArray[]=shiWei.toArray();
		Arrays.sort(selectshiWeiArray);
		Object selectbaiWeiArray[]=baiWei.toArray();
		Arrays.sort(selectbaiWeiArray);

		int geLen=selectgeWeiArray.length;
		int shiLen=selectshiWeiArray.length;
		int baiLen=selectbaiWeiArray.length;
	    if(baiLen>0){
			for (int i=0;i<baiLen-1;i++){				
				content.append(selectbaiWeiArray[i]);
				content.append(",");
			}
			content.append(selectbaiWeiArray[baiLen-1]);
			content.append("|");
		}
	    if(shiLen>0){
			for (int j=0;j<shiLen-1;j++){
				content.append(selectshiWeiArray[j]);
				content.append(",");
			}
			content.append(selectshiWeiArray[shiLen-1]);
			content.append("|");
	    }
	    if(geLen>0){
			for (int k=0;k<geLen-1;k++){
				content.append(selectgeWeiArray[k]);
				content.append(",");
			}
			content.append(selectgeWeiArray[geLen-1]);
	    }
		return content.toString();
	}
	/**
	 * @Title: getFCPlayType 
	 * @Description: 得到玩法类别 
	 * @param iLottyType  彩种
	 * @return 玩法类别
	 */
	public static String getFCPlayType(String iLottyType){
		String playType=Config.FC_Play_Single;
		if(iLottyType.equalsIgnoreCase(Config.FC3D)){
			playType=Config.FC3D_PLAY_BZ;
		}else if(iLottyType.equalsIgnoreCase(Config.PL3)){
			playType=Config.PL3_PLAY_BZ;
		}
		return playType;
	}
	/**
	 * @Title: getFC36Content 
	 * @Description: 得到投注的内容 
	 * @param selectBall  已选号码
	 * @param splitFlag 分隔符
	 * @return 数字内容
	 */
	public static String getFC36Content(Vector<String> selectBall,String splitFlag){
		StringBuffer content = new StringBuffer();
		Object selectBallArray[]=selectBall.toArray();
		Arrays.sort(selectBallArray);
		int len=selectBallArray.length;
		if(len>0){
			for (int i=0;i<len-1;i++){
				content.append(selectBallArray[i]+splitFlag);
			}
			content.append(selectBallArray[len-1]);
		}
		return content.toString();
	}
	/**
	 * 机选返回的结果
	 * @param zhuShu 注数
	 * @return Vector<String> 机选结果集
	 */
	public static Vector<String> getRandom(int zhuShu){
		Vector<String> vector=new Vector<String>();
		Pl3numberGen pl3 = new Pl3numberGen();
		String result[]  = pl3.genRandomNumber(BetType.p3_zx, zhuShu);
		int len=result.length;
		for(int i=0;i<len;i++)
			vector.add(result[i]);
		return vector;
	}
}
