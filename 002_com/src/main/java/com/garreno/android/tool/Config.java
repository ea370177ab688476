package com.garreno.android.tool;

import android.graphics.Bitmap;

import com.velteren.bet.config.LotteryConfig;
import com.velteren.common.config.AcpConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 全局配置：服务器地址、接口路径、参数名、彩种编号、玩法及限制
 */
public class Config {

	/** 服务器地址：设置 lottery.server 时（见 AcpConfig.SERVER_SETTING）指向该地址 */
	public static String serverURL;
	public static String serverPostURL;
	public static String wapURL;
	public static String sinaWeiboURL;

	static {
		useServerSetting();
	}

	/** 按当前的 lottery.server 设置取各服务器地址（设置晚于本类加载时再调用一次） */
	public static void useServerSetting() {
		serverURL = server("http://client.lottery.example") + "/";
		serverPostURL = serverURL;
		wapURL = server("http://wap.lottery.example") + "/";
		sinaWeiboURL = server("http://api.weibo.example") + "/oauth/";
	}

	private static String server(String url) {
		String setting = System.getProperty(AcpConfig.SERVER_SETTING);
		return setting != null && setting.length() > 0 ? setting : url;
	}

	public static final String CONSUMER_KEY = "";
	public static final String CONSUMER_SECRET = "";
	public static final String signValue = "";
	public static final String sign = "&sign=";
	public static final int reserveParams = 0;

	/** 版本号（由 Tool 填入固定参数） */
	public static final String version = "&version=";

	// 接口路径（附在 serverURL 之后）
	public static final String loginFileStr = "user/login.do?";
	public static final String signoutFileStr = "user/logout.do?";
	public static final String registeFileStr = "user/register.do?";
	public static final String accountFileStr = "user/account.do?";
	public static final String modifyPwdFileStr = "user/modifyPwd.do?";
	public static final String modifyPhoneFileStr = "user/modifyPhone.do?";
	public static final String feedbackFileStr = "user/feedback.do?";
	public static final String weiboStr = "user/weiboLogin.do?";
	public static final String clientInfoFileStr = "client/info.do?";
	public static final String adduserpath = "client/userpath.do?";
	public static final String gameissueFileStr = "lottery/gameissue.do?";
	public static final String listGameissueFileStr = "lottery/listGameissue.do?";
	public static final String openFileStr = "lottery/open.do?";
	public static final String lastOpenStr = "lottery/lastOpen.do?";
	public static final String opendetailFileStr = "lottery/openDetail.do?";
	public static final String kuaicaiquerylistStr = "lottery/kuaicaiQuery.do?";
	public static final String matchlistFileStr = "lottery/matchList.do?";
	public static final String againstListFileStr = "lottery/againstList.do?";
	public static final String lcsfFileStr = "lottery/lcAgainstList.do?";
	public static final String betFileStr = "bet/bet.do?";
	public static final String betbdFileStr = "bet/betBd.do?";
	public static final String buyQueryFileStr = "query/buy.do?";
	public static final String chaseQueryFileStr = "query/chase.do?";
	public static final String chaseInfoFileStr = "query/chaseInfo.do?";
	public static final String stopZhuiHaoFileStr = "query/stopChase.do?";
	public static final String planQueryFileStr = "query/plan.do?";
	public static final String planviewFileStr = "query/planView.do?";
	public static final String transQueryFileStr = "query/trans.do?";
	public static final String hemai_gendan_chaxun = "query/groupFollow.do?";
	public static final String groupListFileStr = "group/list.do?";
	public static final String groupDetailFileStr = "group/detail.do?";
	public static final String groupFollowFileStr = "group/follow.do?";
	public static final String groupFollowerListFileStr = "group/followerList.do?";
	public static final String bankchargeFileStr = "charge/bank.do?";
	public static final String cardchargeFileStr = "charge/card.do?";
	public static final String alipaychargeFileStr = "charge/alipay.do?";
	public static final String moreChargeBankFileStr = "charge/moreBank.do?";
	public static final String moreChargeAlipayFileStr = "charge/moreAlipay.do?";
	public static final String chargeexplain = "charge/explain.do?";
	public static final String getMoneyFileStr = "charge/withdraw.do?";
	public static final String giftInfoStr = "charge/gift.do?";
	public static final String newsListFileStr = "news/list.do?";
	public static final String newsViewFileStr = "news/view.do?";
	public static final String topGgListFileStr = "news/topList.do?";
	public static final String activitylist = "news/activityList.do?";
	public static final String pushMsgNotifyFileStr = "push/notify.do?";
	public static final String pushMsgListFileStr = "push/list.do?";
	public static final String pushMsgInfoFileStr = "push/info.do?";
	public static final String checkVersionFileStr = "support/upgrated.do?";
	public static final String detailZqStr = "data/zq.do?";
	public static final String detailJczqStr = "data/jczqResult.do?";
	public static final String detailJclqStr = "data/jclqResult.do?";
	public static final String detailBjdcStr = "data/bjdcResult.do?";
	public static final String detailNbaStr = "data/nba.do?";
	public static final String request_tokenStr = "request_token";
	public static final String authorizeStr = "authorize";
	public static final String access_tokenStr = "access_token";
	public static final String displayStr = "&display=mobile";

	// 参数名
	public static final String agentId = "agentId=";
	public static final String agentIdValue = "0";
	public static final String sessionId = "&sessionId=";
	public static final String android_client = "&android_client=";
	public static final String imeiStr = "&imei=";
	public static final String uiType = "&uiType=";
	public static final String token = "&token=";
	/** 每个 URL 附带的固定参数（Tool.getFixedParams 按此顺序拼接） */
	public static final String[] fixedParams = { agentId, sessionId, version, android_client, imeiStr, uiType, token };
	public static final String account = "&account=";
	public static final String password = "&password=";
	public static final String name = "&name=";
	public static final String mobile = "&mobile=";
	public static final String certNo = "&certNo=";
	public static final String weiboId = "&weiboId=";
	public static final String opwd = "&opwd=";
	public static final String npwd = "&npwd=";
	public static final String GameId = "&gameId=";
	public static final String GameIds = "&gameIds=";
	public static final String issueNo = "&issueNo=";
	public static final String Offset = "&offset=";
	public static final String CurrentType = "&currentType=";
	public static final String playType = "&playType=";
	public static final String amount = "&amount=";
	public static final String content = "&content=";
	public static final String multiple = "&multiple=";
	public static final String extendInfo = "&extendInfo=";
	public static final String issueCount = "&issueCount=";
	public static final String passType = "&passType=";
	public static final String term = "&term=";
	public static final String pn = "&pn=";
	public static final String ps = "&ps=";
	public static final String matchType = "&matchType=";
	public static final String MATCHTYPEValue = "0";
	public static final String filters = "&filters=";
	public static final String showNba = "&showNba=";
	public static final String showNbaValue = "1";
	public static final String SPType = "&spType=";
	public static final String SPTypeValue = "1";
	public static final String queryType = "&queryType=";
	public static final String dateInterval = "&dateInterval=";
	public static final String winStatus = "&winStatus=";
	public static final String gameType = "&gameType=";
	public static final String status = "&status=";
	public static final String state = "&state=";
	public static final String orderNo = "&orderNo=";
	public static final String planNo = "&planNo=";
	public static final String sortType = "&sortType=";
	public static final String part = "&part=";
	public static final String transType = "&transType=";
	public static final String transTime = "&transTime=";
	public static final String startDate = "&startDate=";
	public static final String typeStr = "&type=";
	public static final String type = "&type=";
	public static final String homeTeam = "&homeTeam=";
	public static final String guestTeam = "&guestTeam=";
	public static final String matchDate = "&matchDate=";
	public static final String detailJczq_startMatchTime = "&startMatchTime=";
	public static final String detailJczq_endMatchTime = "&endMatchTime=";
	public static final String cardNo = "&cardNo=";
	public static final String cardPwd = "&cardPwd=";
	public static final String cardType = "&cardType=";
	public static final String giftId = "&giftId=";
	public static final String giftFlag = "&giftFlag=";
	public static final String ylMobile = "&ylMobile=";
	public static final String ylBankCard = "&ylBankCard=";
	public static final String ylBankName = "&ylBankName=";
	public static final String bank = "&bank=";
	public static final String bankCard = "&bankCard=";
	public static final String partBank = "&partBank=";
	public static final String newsId = "&newsId=";
	public static final String parent = "&parent=";
	public static final String msgId = "&msgId=";
	public static final String pushId = "&pushId=";
	public static final String ct = "&ct=";
	public static final String cv = "&cv=";
	public static final String phoneStyle = "&phoneStyle=";
	public static final String ACPSet = "ACPSet";
	public static String scrWidth = "480";
	public static String scrHeight = "*800";

	// 返回码
	public static final String respCode_ok = "0000";
	public static final String respCode_fail = "9999";
	public static final String respCode_logout = "1001";
	public static final String respCode_weibobind = "1002";

	// 启动配置的取值
	public static final String needUpdate = "1";
	public static final String MustUpdate = "2";
	public static final String noUpdate = "0";
	public static final String needDialog = "1";
	public static final String noIsTip = "0";
	public static final String needClientInfo = "1";
	public static final String noClientInfo = "0";

	/** 子界面标识在 Intent 中的键 */
	public static final String requestCode = "requestCode";
	public static final String all_jx_flg = "all_jx_flg";
	public static final String SPSTR = " ";

	// 彩种
	public static final String SSQ = LotteryConfig.SSQ;
	public static final String FC3D = LotteryConfig.FC3D;
	public static final String DLT = LotteryConfig.DLT;
	public static final String PL3 = LotteryConfig.PL3;
	public static final String QLC = LotteryConfig.QLC;
	public static final String QXC = LotteryConfig.QXC;
	public static final String X155 = LotteryConfig.X155;
	public static final String X115 = LotteryConfig.X115;
	public static final String GDX115 = LotteryConfig.GDX115;
	public static final String shiShicai = LotteryConfig.CQSSC;
	public static final String SF14 = LotteryConfig.SF14;
	public static final String R9 = LotteryConfig.R9;
	public static final String JCZQ = LotteryConfig.JCZQ;
	public static final String BJDC = LotteryConfig.BJDC;
	public static final String LC = LotteryConfig.LC;
	public static final String AllCZ = LotteryConfig.AllCZ;
	public static final String JCZQSPF = LotteryConfig.JCZQSPF;
	public static final String JCZQZJQ = LotteryConfig.JCZQZJQ;
	public static final String JCZQQC = LotteryConfig.JCZQQC;
	public static final String JCZQBQC = LotteryConfig.JCZQBQC;
	public static final String DCSFP = LotteryConfig.DCSFP;
	public static final String DCSXDS = LotteryConfig.DCSXDS;
	public static final String DCZJQ = LotteryConfig.DCZJQ;
	public static final String DCBF = LotteryConfig.DCBF;
	public static final String BCSFP = LotteryConfig.DCBQC;
	public static final String LCSF = LotteryConfig.LCSF;
	public static final String LCRFSF = LotteryConfig.LCRFSF;
	public static final String LCDXF = LotteryConfig.LCDXF;
	/** 竞彩当前期（竞彩按场次销售，无期号） */
	public static final String JCZQNowTerm = "";
	public static final String LCNowTerm = "";

	// 玩法
	public static final String SSQ_PLAY_BZ = LotteryConfig.SSQ_PLAY_BZ;
	public static final String SSQ_PLAY_DT = LotteryConfig.SSQ_PLAY_DT;
	public static final String DLT_PLAY_BZ = LotteryConfig.DLT_PLAY_BZ;
	public static final String DLT_PLAY_DT = LotteryConfig.DLT_PLAY_DT;
	public static final String FC3D_PLAY_BZ = LotteryConfig.FC3D_PLAY_BZ;
	public static final String FC3D_PLAY_Z3 = LotteryConfig.FC3D_PLAY_Z3;
	public static final String FC3D_PLAY_Z6 = LotteryConfig.FC3D_PLAY_Z6;
	public static final String PL3_PLAY_BZ = LotteryConfig.PL3_PLAY_BZ;
	public static final String PL3_PLAY_Z3 = LotteryConfig.PL3_PLAY_Z3;
	public static final String PL3_PLAY_Z6 = LotteryConfig.PL3_PLAY_Z6;
	public static final String FC_Play_Single = PL3_PLAY_BZ;
	public static final String QLC_PIAY_ZX = LotteryConfig.QLC_PLAY_ZX;
	public static final String QLC_PIAY_DT = LotteryConfig.QLC_PLAY_DT;
	public static final String QXC_PLAY_ZX = LotteryConfig.QXC_PLAY_ZX;
	public static final String X155_PIAY_ZX = LotteryConfig.X155_PLAY_ZX;
	public static final String X155_PIAY_DT = LotteryConfig.X155_PLAY_DT;
	public static final String X115_PLAY_BZ_R3 = LotteryConfig.X115_PLAY_BZ_R3;
	public static final String X115_PLAY_BZ_R5 = LotteryConfig.X115_PLAY_BZ_R5;
	public static final String X115_PLAY_BZ_R8 = LotteryConfig.X115_PLAY_BZ_R8;
	public static final String X115_PLAY_BZ_B3 = LotteryConfig.X115_PLAY_ZHIX_Q3;
	public static final String GDX115_PLAY_BZ_R3 = LotteryConfig.X115_PLAY_BZ_R3;
	public static final String GDX115_PLAY_BZ_R5 = LotteryConfig.X115_PLAY_BZ_R5;
	public static final String GDX115_PLAY_BZ_R7 = LotteryConfig.X115_PLAY_BZ_R7;
	public static final String GDX115_PLAY_BZ_Q2 = LotteryConfig.X115_PLAY_ZHIX_Q2;
	public static final String SSC_PIAY_ZX1 = LotteryConfig.SSC_PLAY_ZX1;
	public static final String SSC_PIAY_ZX2 = LotteryConfig.SSC_PLAY_ZX2;
	public static final String SSC_PIAY_ZX3 = LotteryConfig.SSC_PLAY_ZX3;
	public static final String SSC_PIAY_ZX5 = LotteryConfig.SSC_PLAY_ZX5;
	public static final String SSC_PIAY_ZXDXDS = LotteryConfig.SSC_PLAY_ZXDXDS;
	public static final String SFC14_PLAY_BZ = LotteryConfig.SFC14_PLAY_BZ;
	public static final String R9_PLAY_BZ = LotteryConfig.R9_PLAY_BZ;
	public static final String R9_PLAY_DT = LotteryConfig.R9_PLAY_DT;
	public static final String playTypeValue = "1";

	// 选号个数限制
	public static final int PRICE = 2;
	public static final int SSQ_Normal_MINRED = 6;
	public static final int SSQ_Normal_MINBLUE = 1;
	public static final int DLT_Normal_MINFIRST = 5;
	public static final int DLT_Normal_MINSECOND = 2;
	public static final int FC_MIN = 1;
	public static final int FC_Z3MIN = 2;
	public static final int FC_Z6MIN = 3;
	public static final int SSC_MIN = 1;
	public static final int X155_ZX_MIN = 5;
	public static final int X115_R3_MIN = 3;
	public static final int X115_R5_MIN = 5;
	public static final int X115_R8_MIN = 8;
	public static final int X115_B3_MIN = 1;
	public static final int GDX115_R3_MIN = 3;
	public static final int GDX115_R5_MIN = 5;
	public static final int GDX115_R7_MIN = 7;
	public static final int GDX115_B2_MIN = 2;
	public static final int GDX115_B2_DIAN = 1;
	public static final int SFC14_MIN = 14;
	public static final int Ren9_MIN = 9;
	public static final int Ren9_Dan_MAX = 8;
	public static final int JCZQ_SPF_MIN = 2;
	public static final int JCZQ_Clearance_MAX = 8;
	public static final int BD_SPF_MIN = 1;
	public static final int BD_Clearance_MAX = 15;
	public static final int LC_MIN = 2;
	public static final int LC_Clearance_MAX = 8;
	public static final int LASTPS = 5;
	public static final int GOUMAILISTs = 5;
	public static final int PN = 1;
	public static final int max_count = 100;

	// 明细类型
	public static final int titleData = 0;
	public static final int basicData = 1;
	public static final int zuiZhan = 3;
	public static final int nearFuture = 4;

	public static final String BuyTgInfoType = "1";
	public static final String newType = "1";
	/** 交易查询的时间段（天） */
	public static final String[] tranDate = { "7", "30", "90", "-1" };
	public static final String[] caiZhongIDArray = { AllCZ };
	/** 与 R.array.BuyTgCaiZhongNameArray 的顺序一致 */
	public static final String[] BuyTgCaiZhongIDArray = { AllCZ, SSQ, DLT, FC3D, PL3, QLC, QXC, SF14, R9 };
	public static final List<String> noBugTgLottery = Arrays.asList(X115, GDX115, shiShicai, JCZQ, BJDC, LC);
	/** NBA 队名与其简称在球队图片表中的写法 */
	public static final String[] nbaketArray = { "76人", "费城76人" };

	public static boolean isExit = false;
	public static boolean userpath_submit = false;
	public static Vector<String> userpath = new Vector<String>();
	public static Map<String, String> class_idlist = new HashMap<String, String>();
	public static Map<String, Bitmap> vbittopgg = new HashMap<String, Bitmap>();
	public static Map<String, Integer> NBATeamImg = new HashMap<String, Integer>();
	public static Map<String, String[]> AllSellStatus = new HashMap<String, String[]>();
	public static Map<String, String> ClearanceList = new HashMap<String, String>();
	public static Map<String, String[]> ClearanceListName = new HashMap<String, String[]>();
	public static Map<String, String> PassTypeList = new HashMap<String, String>();
	public static Map<String, String> CaizhongList = new HashMap<String, String>(LotteryConfig.LotteryNameMap);
	public static Map<String, String> RandomPlayTypeList = new HashMap<String, String>();
	public static Map<String, String> BeiShuList = new HashMap<String, String>();
	public static Map<String, String> ZuiHaoList = new HashMap<String, String>();
	public static Map<String, Class<?>> CaizhongCenter = new HashMap<String, Class<?>>();
	public static Map<String, Class<?>> CaizhongPlayInfo = new HashMap<String, Class<?>>();

	static {
		// 过关方式：最多场次 → 可选的过关名称；名称 → 提交的代码、所串场数
		List<String> names = new ArrayList<String>();
		names.add("单关");
		PassTypeList.put("单关", "1*1");
		ClearanceList.put("单关", "1");
		for (int i = 2; i <= BD_Clearance_MAX; i++) {
			names.add(i + "串1");
			PassTypeList.put(i + "串1", i + "*1");
			ClearanceList.put(i + "串1", String.valueOf(i));
			ClearanceListName.put(String.valueOf(i), names.toArray(new String[names.size()]));
		}
		ClearanceListName.put("1", new String[] { "单关" });
		CaizhongList.put(shiShicai, "时时彩");
		CaizhongList.put(X155, "15选5");
		String[] digital = { SSQ, DLT, FC3D, PL3, QLC, QXC, X155 };
		String[] random = { SSQ_PLAY_BZ, DLT_PLAY_BZ, FC3D_PLAY_BZ, PL3_PLAY_BZ, QLC_PIAY_ZX, QXC_PLAY_ZX, X155_PIAY_ZX };
		for (int i = 0; i < digital.length; i++) {
			RandomPlayTypeList.put(digital[i], random[i]);
		}
		String[] all = { SSQ, DLT, FC3D, PL3, QLC, QXC, X155, X115, GDX115, shiShicai, SF14, R9, JCZQ, BJDC, LC };
		for (String id : all) {
			BeiShuList.put(id, "99");
			ZuiHaoList.put(id, "99");
		}
		String ui = "com.garreno.android.ui.bet.";
		String[][] screens = { { SSQ, "ssq.SsqCenterUI", "ssq.SsqPlayInfoUI" }, { DLT, "dlt.DltCenterUI", "dlt.DltPlayInfoUI" },
				{ FC3D, "fc3d.Fc3dCenterUI", "fc3d.Fc3dPlayInfoUI" }, { PL3, "pl3.Pl3CenterUI", "pl3.Pl3PlayInfoUI" },
				{ QLC, "qlc.QlcCenterUI", "qlc.QlcPlayInfoUI" }, { QXC, "qxc.QxcCenterUI", "qxc.QxcPlayInfoUI" },
				{ X155, "x155.X155CenterUI", "x155.X155PlayInfoUI" }, { X115, "x115.X115CenterUI", "x115.X115PlayInfoUI" },
				{ GDX115, "gd11x5.Gd11x5CenterUI", "gd11x5.Gd11x5PlayInfoUI" }, { shiShicai, "ssc.SscCenterUI", "ssc.SscPlayInfoUI" },
				{ SF14, "sfc.Sfc14DetailUI", "sfc.Sfc14PlayInfoUI" }, { R9, "r9.R9DetailUI", "r9.R9PlayInfoUI" },
				{ JCZQ, "jczq.JczqShengPfUI", "jczq.JczqPlayInfoUI" }, { BJDC, "bjdc.BdShengPFUI", "bjdc.BdPlayinfoUI" },
				{ LC, "jclq.JclqCenterUI", "jclq.JclqPlayInfoUI" } };
		for (String[] s : screens) {
			CaizhongCenter.put(s[0], load(ui + s[1]));
			CaizhongPlayInfo.put(s[0], load(ui + s[2]));
		}
	}

	/** 界面类按名称载入（界面与本类互相引用） */
	private static Class<?> load(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			return null;
		}
	}
}
