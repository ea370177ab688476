/*
 * Holds the string codes for lottery types and their play modes as public constants, plus a static
 * map from some of those codes to display names. The map is filled once in the static block when
 * the class loads and is keyed by literal codes, not by the constants. Lottery and play codes are
 * not unique across groups, so a bare 202 matches both PL3 and X115_PLAY_BZ_R2, and the map
 * resolves it to the lottery name.
 */
package com.velteren.bet.config;

import java.util.HashMap;

/**
 * Has only static members. Every code is a string, including the non-numeric JCZQ2X1 and -1 for
 * all types.
 */
public class LotteryConfig {

	/**
	 * 彩种配置
	 */	
	public static final String
	//双色球
	SSQ = "101",           
	//福彩3D
	FC3D = "102",          
	//超级大乐透
	DLT = "201", 
	//排列3       
	PL3 = "202",
	//排列5       
	PL5 = "203",
	//北京单场       
	BJDC = "405",
	//七乐彩
	QLC = "104",
	//七星彩     
	QXC = "204",
	D61 = "105",
	//任选9场       
	R9 = "402",
	//胜负彩
	SF14 = "401",
	//11运夺金       
	X115 = "303",
	//新时时彩       
	SSC = "307",
	//广东11选五       
	GDX115 = "305",
	//时时彩
	CQSSC = "301",
	//快3       
	K3 = "308",
	//赛车 
	XYSC= "313",
	//11选5 胆拖
	X115_PLAY_DT_R2 ="224",
	X115_PLAY_DT_R3 ="225",
	X115_PLAY_DT_R4 ="226",
	X115_PLAY_DT_R5 ="227",
	X115_PLAY_DT_R6 ="228",
	X115_PLAY_DT_R7 ="229",
	X115_PLAY_DT_R8 ="230",
	//快乐扑克
	KLPK= "314",
	//11选5
	XN115= "304",
	//新11选5
	YUX115= "309",
	//老快3
	JSK3= "311",
	//辽11选5
	QYCX115= "310",
	//安徽11选5
	AHX115= "312",
	//冠军投注 世界杯
	GJWORLDCUP= "4501",
	//冠军投注 欧冠
	GJOUG= "4601",
	//广西快三
	GXK3= "316",
	//湖北快三
	HBK3= "317",
	//安徽快三
	AHK3= "315",
	//福建11选5 
	FJX115= "318",
	//胜负过关
	SFGG = "470",
	//全部彩种
	AllCZ="-1",
	//玩法：赛车
	XYSC_GJ = "701",
	XYSC_GYJ = "702",
	XYSC_GYJJ = "703",
	XYSC_R1= "704",
	XYSC_GJYS = "705",
	XYSC_GYJYS = "706",
	XYSC_GYJJYS = "707",
	XYSC_Z2="708",
	XYSC_Z3="709",
	XYSC_R2="710",
	XYSC_DXDS="711",
	//玩法：排列3、排列5
	PL3_PLAY_JX = "150",
	PL3_PLAY_BZ = "153",
	PL3_PLAY_Z3 = "157",
	PL3_PLAY_Z6 = "161",
	PL5_PLAY_BZ = "171", 
	PL5_PLAY_JX = "170",
	//玩法：11选5
	X115_PLAY_BZ_R2 = "202",
	X115_PLAY_BZ_R3 = "204",
	X115_PLAY_BZ_R4 = "206",
	X115_PLAY_BZ_R5 = "208",
	X115_PLAY_BZ_R6 = "210",
	X115_PLAY_BZ_R7 = "212",
	X115_PLAY_BZ_R8 = "214",
	X115_PLAY_BZ_Q1 = "200",
	X115_PLAY_BZ_Q3Z = "218",
	X115_PLAY_ZHIX_Q3 = "216",
	X115_PLAY_ZHIX_Q2 = "220",
	X115_PLAY_BZ_Q2Z = "222",
	//玩法：时时彩
	SSC_PLAY_ZX5 = "175",
	SSC_PLAY_ZX3 = "179",
	SSC_PLAY_ZX2 = "186",
	SSC_PLAY_ZX1 = "190",
	SSC_PLAY_ZXDXDS = "192",
	//玩法：胜负彩
	SFC14_PLAY_BZ = "264",
	//玩法：快3
	K3_PLAY_ED = "281",
	K3_PLAY_EF = "282",
	K3_PLAY_EBD = "283",
	K3_PLAY_SD = "284",
	K3_PLAY_ST = "285",
	K3_PLAY_SBD = "286",
	K3_PLAY_SLT = "287",
	K3_PLAY_EBD_DT = "288",
	K3_PLAY_SBD_DT  = "289",
	K3_PLAY_HZ = "280",	
	//玩法：乐透
	SSQ_PLAY_JX = "101",
	SSQ_PLAY_DT = "104",
	SSQ_PLAY_BZ = "105",
	DLT_PLAY_JX = "111",
	DLT_PLAY_BZ = "115",
	X155 = "103",
	X155_PLAY_JX = "120",
	X155_PLAY_ZX = "121",
	X155_PLAY_HM = "124",
	X155_PLAY_DT = "337",
	QLC_PLAY_JX = "125",
	QLC_PLAY_ZX = "126",
	QLC_PLAY_DT = "127",
	QLC_PLAY_HM = "130",
	FC3D_PLAY_JX = "131",
	FC3D_PLAY_BZ = "134",
	FC3D_PLAY_Z3 = "138",
	FC3D_PLAY_Z6 = "142",
	QXC_PLAY_HM = "235",
	QXC_PLAY_JX = "231",
	QXC_PLAY_ZX = "232",
	//合买大厅
	HEMAI = "10001",
	//玩法：竞彩篮球
	LC = "406",
	LCHHTZ = "4065",
	LCSF = "4061",
	LCRFSF = "4062",
	LCDXF = "4064",
	LCSFC = "4063",
	//玩法：竞彩足球
	JCZQ = "407",
	JCZQZJQ = "4072",
	JCZQQC = "4073",
	JCZQBQC = "4074",
	JCZQHHTZ = "4075",
	JCZQNSPF = "4076",
	JCZQSPF = "4071",
	JCZQHHTZ2="4077",
	JCZQ2X1 = "JCZQ2X1",
	//快乐扑克
	KLPK_R1 = "500",
	KLPK_R2 = "501",
	KLPK_R3 = "502",
	KLPK_R4 = "503",
	KLPK_R5 = "504",
	KLPK_R6 = "505",
	KLPK_R2_DT = "506",
	KLPK_R3_DT = "507",
	KLPK_R4_DT = "508",
	KLPK_R5_DT = "509",
	KLPK_R6_DT = "510",
	KLPK_BZ_DX = "511",
	KLPK_BZ_BX = "512",
	KLPK_THS_DX = "513",
	KLPK_THS_BX = "514",
	KLPK_TH_DX = "515",
	KLPK_TH_BX = "516",
	KLPK_SZ_DX = "517",
	KLPK_SZ_BX = "518",
	KLPK_DZ_DX = "519",
	KLPK_DZ_BX = "520",
	//北京单场
	DCSFP="4051",
	DCSXDS="4052",
	DCZJQ="4053",
	DCBF="4054",
	DCBQC="4055",
	DLT_PLAY_DT = "114",
	R9_PLAY_BZ = "266",
	R9_PLAY_DT = "267";


	/**
	 * 彩种名称映射
	 * key 彩种编号
	 * value 彩种名称
	 */
	public static HashMap<String, String> LotteryNameMap = new HashMap<String, String>();
	static {
		// A code with no entry here, such as 4063 or 224, makes HashMap.get return null.
		LotteryNameMap.put("101","双色球");
		LotteryNameMap.put("102","福彩3D");
		LotteryNameMap.put("201","大乐透");
		LotteryNameMap.put("202","排列3");
		LotteryNameMap.put("203","排列5");
		LotteryNameMap.put("401","胜负彩");
		LotteryNameMap.put("402","任选9场");
		LotteryNameMap.put("10001","合买大厅");
		LotteryNameMap.put("104","七乐彩");
		LotteryNameMap.put("204","七星彩");
		LotteryNameMap.put("405","北京单场");
		// The single-match play codes 4051 to 4055 are named here. 4051 and 4071 share one display
		// name, so a name alone does not tell the two games apart.
		LotteryNameMap.put("4051","让球胜平负");
		LotteryNameMap.put("4053","总进球");
		LotteryNameMap.put("4054","全场比分");
		LotteryNameMap.put("4052","上下单双");
		LotteryNameMap.put("4055","半全场");
		// The basketball block names 4061, 4062, 4064 and 4065, while 4063 (LCSFC) has no entry.
		LotteryNameMap.put("406","竞彩篮球");
		LotteryNameMap.put("4061","胜负");
		LotteryNameMap.put("4062","让分胜负");
		LotteryNameMap.put("4064","大小分");
		LotteryNameMap.put("4065","混投");
		// Football play codes and JCZQ2X1 follow their parent 407 entry. They are inserted out of
		// numeric order, which a HashMap ignores.
		LotteryNameMap.put("407","竞彩足球");
		LotteryNameMap.put("4071","让球胜平负");
		LotteryNameMap.put("4076","胜平负");
		LotteryNameMap.put("4073","全场比分");
		LotteryNameMap.put("4072","总进球");
		LotteryNameMap.put("4075","混投");
		LotteryNameMap.put("4077","胜平负/让球");
		LotteryNameMap.put("JCZQ2X1","二选一");
		LotteryNameMap.put("4074","半全场");
		// The 11-pick-5 lottery codes each get a regional name, but the dan-tuo play codes 224 to
		// 230 have no entry.
		LotteryNameMap.put("303","11运夺金");
		LotteryNameMap.put("305","粤11选5");
		LotteryNameMap.put("318","福建11选5");
		LotteryNameMap.put("304","11选5");
		LotteryNameMap.put("309","新11选5");
		LotteryNameMap.put("312","皖11选5");
		LotteryNameMap.put("310","辽11选5");
		LotteryNameMap.put("307","新时时彩");
		// Keys are typed as literals, so a new lottery type needs its key written to match its
		// constant's value exactly.
		LotteryNameMap.put("301","时时彩");
		LotteryNameMap.put("308","新快3");
		LotteryNameMap.put("311","老快3");
		LotteryNameMap.put("315","安徽快3");
		LotteryNameMap.put("316","快3");
		LotteryNameMap.put("317","湖北快3");
		LotteryNameMap.put("313","幸运赛车");
		LotteryNameMap.put("314","快乐扑克3");
		// 4601 and 4501 are the two champion-bet entries.
		LotteryNameMap.put("4601","冠军投注-欧冠杯");
		LotteryNameMap.put("4501","冠军投注-世界杯");
		// The map is public, static and a plain HashMap, so a put by any caller after loading is
		// seen by every reader.
		LotteryNameMap.put("470","胜负过关");
		
		}
}
