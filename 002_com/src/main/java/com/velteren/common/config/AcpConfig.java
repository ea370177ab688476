package com.velteren.common.config;

import com.velteren.share.AcpShare;
import com.velteren.share.AcpUpdate;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 全局配置：服务器地址、客户端信息、屏幕参数及运行时状态
 */
public class AcpConfig {

	/** 指向本机服务器的设置（Java 系统属性）；设置后各服务器地址都取它 */
	public static final String SERVER_SETTING = "lottery.server";

	// 服务器类型 0:生产 1:灰度 2:日常 3:集成站
	public static int S_serverType = 0;
	public static String S_serverURL = server("https://open.lottery.example");
	public static String S_serverScoreURL = server("http://live.open.lottery.example");
	public static String S_urlCydatix = server("http://m.lottery.example");

	public static boolean S_debugFlag = false;

	// 客户端信息
	public static String S_agentIdValue = "";
	public static String S_signValue = "";
	public static String S_keyWordIdValue = "";
	public static String S_mobileImei = "";
	public static String S_macAdrs = "";
	public static String S_softVersion = "ACP_Android_4.1.0";
	public static String S_android = "android";
	public static String S_appTypeValue = "";
	public static String S_HTTP_HEADER_VERSION_VALUE = "lotteryclient_" + S_softVersion;
	public static String S_bettoken = "";

	// 屏幕参数
	public static int S_scrWidth = 480;
	public static int S_scrHeight = 800;
	public static int S_scrDensity = 160;
	public static int S_scrDeskHeight = 0;
	public static int S_scrStatusBar = 0;

	// 运行时状态
	public static boolean S_isJudgeActivation = false;
	public static boolean S_isThirdlogin = false;
	public static boolean S_isalipaylogin = false;
	public static boolean S_isReflushMoney = false;
	public static boolean S_isShowShouqu = true;
	public static boolean S_shareFlag = true;
	public static boolean S_localPushFlag = true;

	/** 彩种停售状态：lotteryId → {stopType, desc} */
	public static Map<String, String[]> S_sellStatusMap = new HashMap<String, String[]>();
	/** 扩展彩种配置：location → Vector 属性 */
	public static Map<String, Object> S_extendSetMap = new HashMap<String, Object>();

	public static AcpShare S_acpShare;
	public static AcpUpdate S_acpUpdate;

	/** 每个请求 URL 附带的固定参数（HttpParamTool 按此顺序拼接） */
	public static final String[] G_fixedParams = { "agentId=", "&version=", "&appType=", "&sid=", "&clientType=",
			"&imei=", "&token=", "&macAdrs=", "&iv=", "&timeTag=" };
	/** utf8 == 1 时不拼接的固定参数 */
	public static final Set<String> G_excludeParamsSet = new HashSet<String>(Arrays.asList("&token=", "&timeTag="));
	/** WebView 地址（utf8 == 4）不拼接的固定参数 */
	public static final Set<String> G_wbViewExcludeParamsSet = new HashSet<String>(Arrays.asList("&token=", "&timeTag=",
			"&macAdrs="));

	private static String server(String url) {
		String setting = System.getProperty(SERVER_SETTING);
		return setting != null && setting.length() > 0 ? setting : url;
	}

	/** 设置指向本机服务器时，把各服务器地址都指向它，返回 true */
	public static boolean useServerSetting() {
		String setting = System.getProperty(SERVER_SETTING);
		if (setting == null || setting.length() == 0) {
			return false;
		}
		S_serverURL = setting;
		S_serverScoreURL = setting;
		S_urlCydatix = setting;
		return true;
	}
}
