/*
 * Loads the desk home-page module data from the server and falls back to the last saved response,
 * or to a JSON string built into the class, when the request fails or returns nothing usable.
 * getDate queues a request on the NetConnect instance with deskHandler as its receiver. The
 * handler parses the reply; a non-empty result is saved to storage on a background thread and
 * passed through bindResult to the callback, while errors, empty results and parse failures go to
 * getLocalDate. Both paths end in the same getBDESucced call. getDeskJrgzData sends a separate
 * request whose reply goes straight to a handler the caller supplies.
 */
package com.cysabex.widget.main.tool;

import android.content.Context;
import android.os.Handler;

import com.cysabex.widget.main.domain.DeskModuleBean;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;

import java.util.HashMap;

/**
 * 这个工具类用于在桌面上获取bde数据
 * 
 */
public class GetDeskBdeTool {

	private Context context;
	/**
	 * One connection object per tool, shared by getDate and getDeskJrgzData, so both requests are
	 * queued through the same instance.
	 */
	private NetConnect netConnect;

	public static boolean S_refreshDataFlag = false;

	/**
	 * May be null when the single-argument constructor is used; every delivery step checks it, so
	 * such a tool fetches and parses but hands nothing back.
	 */
	private BDEGetCallback bdeGetCallback;

	/**
	 * getBDESucced receives both fresh server data and fallback data, so a receiver cannot tell
	 * from the call which source produced the bean.
	 */
	public interface BDEGetCallback {

		/**
		 * 数据获得回调.
		 * @param moduleBean
		 */
		void getBDESucced(DeskModuleBean moduleBean);

		/**
		 * 网络传输错误回调
		 * @param mesgString
		 * 	出错提示信息.
		 */
		void netHandleNetError(String mesgString);

		/**
		 * 第一次访问成功回调.
		 */
		void netHandleFirstCallback();
	}

	/**
	 * 服务器请求失败的本地Bde
	 */
	private final String G_defaultBdeJsonString = "{\"template\":[{\"modulStyle\":2,\"moduleName\":\"推荐位5\",\"moduleList\":[{\"locationType\":0,\"locationGame\":\"407\",\"locationUrl\":\"\",\"gameName\":\"竞彩足球\",\"gameNameColor\":\"ff2d55\",\"title\":\"\",\"titleColor\":\"999999\",\"picUrl\":\"http://cdn.lottery.example/image/clientad/clientad_1430105535106597.png\",\"isDanguan\":0,\"tips\":\"\",\"tipsStyle\":0,\"status\":0,\"modulePostion\":1,\"expand\":null},{\"locationType\":0,\"locationGame\":\"406\",\"locationUrl\":\"\",\"gameName\":\"竞彩篮球\",\"gameNameColor\":\"ff2d55\",\"title\":\"\",\"titleColor\":\"999999\",\"picUrl\":\"http://cdn.lottery.example/image/clientad/clientad_1430106027808458.png\",\"isDanguan\":0,\"tips\":\"\",\"tipsStyle\":0,\"status\":0,\"modulePostion\":2,\"expand\":null},{\"locationType\":0,\"locationGame\":\"405\",\"locationUrl\":\"\",\"gameName\":\"北京单场\",\"gameNameColor\":\"7b42b5\",\"title\":\"\",\"titleColor\":\"999999\",\"picUrl\":\"http://cdn.lottery.example/image/clientad/clientad_1430106816023427.png\",\"isDanguan\":1,\"tips\":\"\",\"tipsStyle\":0,\"status\":0,\"modulePostion\":3,\"expand\":null},{\"locationType\":0,\"locationGame\":\"10013\",\"locationUrl\":\"\",\"gameName\":\"竞足单关\",\"gameNameColor\":\"46bc62\",\"title\":\"\",\"titleColor\":\"999999\",\"picUrl\":\"http://cdn.lottery.example/image/clientad/clientad_1430114057509159.png\",\"isDanguan\":0,\"tips\":\"\",\"tipsStyle\":0,\"status\":0,\"modulePostion\":4,\"expand\":null},{\"locationType\":0,\"locationGame\":\"401\",\"locationUrl\":\"\",\"gameName\":\"胜负彩\",\"gameNameColor\":\"25a9ff\",\"title\":\"\",\"titleColor\":\"999999\",\"picUrl\":\"http://cdn.lottery.example/image/clientad/clientad_1430114125364536.png\",\"isDanguan\":0,\"tips\":\"\",\"tipsStyle\":0,\"status\":0,\"modulePostion\":5,\"expand\":null}]},{\"modulStyle\":3,\"moduleName\":\"推荐位8\",\"moduleList\":[{\"locationType\":0,\"locationGame\":\"101\",\"locationUrl\":\"\",\"gameName\":\"双色球\",\"gameNameColor\":\"333333\",\"title\":\"\",\"titleColor\":\"ff2d55\",\"picUrl\":\"http://cdn.lottery.example/image/clientad/clientad_1430114275435684.png\",\"isDanguan\":0,\"tips\":\"\",\"tipsStyle\":0,\"status\":0,\"modulePostion\":1,\"expand\":null},{\"locationType\":0,\"locationGame\":\"201\",\"locationUrl\":\"\",\"gameName\":\"大乐透\",\"gameNameColor\":\"333333\",\"title\":\"\",\"titleColor\":\"ff2d55\",\"picUrl\":\"http://cdn.lottery.example/image/clientad/clientad_1430114302332497.png\",\"isDanguan\":0,\"tips\":\"\",\"tipsStyle\":0,\"status\":0,\"modulePostion\":2,\"expand\":null},{\"locationType\":0,\"locationGame\":\"102\",\"locationUrl\":\"\",\"gameName\":\"福彩3D\",\"gameNameColor\":\"333333\",\"title\":\"\",\"titleColor\":\"ff2d55\",\"picUrl\":\"http://cdn.lottery.example/image/clientad/clientad_1430114320533655.png\",\"isDanguan\":0,\"tips\":\"\",\"tipsStyle\":0,\"status\":0,\"modulePostion\":3,\"expand\":null},{\"locationType\":0,\"locationGame\":\"314\",\"locationUrl\":\"\",\"gameName\":\"快乐扑克3\",\"gameNameColor\":\"333333\",\"title\":\"\",\"titleColor\":\"ff2d55\",\"picUrl\":\"http://cdn.lottery.example/image/clientad/clientad_1430114342827145.png\",\"isDanguan\":0,\"tips\":\"\",\"tipsStyle\":0,\"status\":0,\"modulePostion\":4,\"expand\":null},{\"locationType\":0,\"locationGame\":\"304\",\"locationUrl\":\"\",\"gameName\":\"11选5\",\"gameNameColor\":\"333333\",\"title\":\"\",\"titleColor\":\"ff2d55\",\"picUrl\":\"http://cdn.lottery.example/image/clientad/clientad_1430114366346142.png\",\"isDanguan\":0,\"tips\":\"\",\"tipsStyle\":0,\"status\":0,\"modulePostion\":5,\"expand\":null},{\"locationType\":0,\"locationGame\":\"308\",\"locationUrl\":\"\",\"gameName\":\"新快3\",\"gameNameColor\":\"333333\",\"title\":\"\",\"titleColor\":\"ff2d55\",\"picUrl\":\"http://cdn.lottery.example/image/clientad/clientad_1430114386031836.png\",\"isDanguan\":0,\"tips\":\"\",\"tipsStyle\":0,\"status\":0,\"modulePostion\":6,\"expand\":null},{\"locationType\":0,\"locationGame\":\"307\",\"locationUrl\":\"\",\"gameName\":\"新时时彩\",\"gameNameColor\":\"333333\",\"title\":\"\",\"titleColor\":\"ff2d55\",\"picUrl\":\"http://cdn.lottery.example/image/clientad/clientad_1430114409538510.png\",\"isDanguan\":0,\"tips\":\"\",\"tipsStyle\":0,\"status\":0,\"modulePostion\":7,\"expand\":null},{\"locationType\":0,\"locationGame\":\"10012\",\"locationUrl\":\"\",\"gameName\":\"更多彩种\",\"gameNameColor\":\"333333\",\"title\":\"\",\"titleColor\":\"ff2d55\",\"picUrl\":\"http://cdn.lottery.example/image/clientad/clientad_143011442634138.png\",\"isDanguan\":0,\"tips\":\"\",\"tipsStyle\":0,\"status\":0,\"modulePostion\":8,\"expand\":null}]},{\"modulStyle\":4,\"moduleName\":\"推荐位1\",\"moduleList\":[{\"locationType\":0,\"locationGame\":\"10005\",\"locationUrl\":\"\",\"gameName\":\"合买大厅\",\"gameNameColor\":\"333333\",\"title\":\"合众人之力，赚千万大奖！\",\"titleColor\":\"999999\",\"picUrl\":\"http://cdn.lottery.example/image/clientad/clientad_1430114994552289.png\",\"isDanguan\":0,\"tips\":null,\"tipsStyle\":0,\"status\":0,\"modulePostion\":1,\"expand\":null}]},{\"modulStyle\":1,\"moduleName\":\"快捷投注\",\"moduleList\":[{\"locationType\":0,\"locationGame\":\"101\",\"locationUrl\":\"\",\"gameName\":null,\"gameNameColor\":null,\"title\":\"\",\"titleColor\":null,\"picUrl\":null,\"isDanguan\":0,\"tips\":null,\"tipsStyle\":0,\"status\":0,\"modulePostion\":1,\"expand\":null},{\"locationType\":0,\"locationGame\":\"4076\",\"locationUrl\":\"\",\"gameName\":null,\"gameNameColor\":null,\"title\":\"\",\"titleColor\":null,\"picUrl\":null,\"isDanguan\":1,\"tips\":null,\"tipsStyle\":0,\"status\":0,\"modulePostion\":2,\"expand\":null},{\"locationType\":0,\"locationGame\":\"4062\",\"locationUrl\":\"\",\"gameName\":null,\"gameNameColor\":null,\"title\":\"\",\"titleColor\":null,\"picUrl\":null,\"isDanguan\":1,\"tips\":null,\"tipsStyle\":0,\"status\":0,\"modulePostion\":3,\"expand\":null}]},{\"modulStyle\":6,\"moduleName\":\"推荐位3\",\"moduleList\":[{\"locationType\":0,\"locationGame\":\"10002\",\"locationUrl\":\"\",\"gameName\":\"活动专区\",\"gameNameColor\":\"333333\",\"title\":\"\",\"titleColor\":\"999999\",\"picUrl\":\"http://cdn.lottery.example/image/clientad/clientad_1430115194781821.png\",\"isDanguan\":0,\"tips\":null,\"tipsStyle\":0,\"status\":0,\"modulePostion\":1,\"expand\":null},{\"locationType\":0,\"locationGame\":\"10003\",\"locationUrl\":\"\",\"gameName\":\"比分直播\",\"gameNameColor\":\"333333\",\"title\":\"\",\"titleColor\":\"999999\",\"picUrl\":\"http://cdn.lottery.example/image/clientad/clientad_1430115259916106.png\",\"isDanguan\":0,\"tips\":null,\"tipsStyle\":0,\"status\":0,\"modulePostion\":2,\"expand\":null},{\"locationType\":0,\"locationGame\":\"10004\",\"locationUrl\":\"\",\"gameName\":\"即时竞猜\",\"gameNameColor\":\"333333\",\"title\":\"\",\"titleColor\":\"999999\",\"picUrl\":\"http://cdn.lottery.example/image/clientad/clientad_1430115296814100.png\",\"isDanguan\":0,\"tips\":null,\"tipsStyle\":0,\"status\":0,\"modulePostion\":3,\"expand\":null}]},{\"modulStyle\":5,\"moduleName\":\"推荐位2\",\"moduleList\":[{\"locationType\":0,\"locationGame\":\"10000\",\"locationUrl\":\"\",\"gameName\":\"资讯\",\"gameNameColor\":\"333333\",\"title\":\"\",\"titleColor\":\"999999\",\"picUrl\":\"http://cdn.lottery.example/image/clientad/clientad_1430115480796671.png\",\"isDanguan\":0,\"tips\":null,\"tipsStyle\":0,\"status\":0,\"modulePostion\":1,\"expand\":null},{\"locationType\":0,\"locationGame\":\"10006\",\"locationUrl\":\"\",\"gameName\":\"论坛\",\"gameNameColor\":\"333333\",\"title\":\"\",\"titleColor\":\"999999\",\"picUrl\":\"http://cdn.lottery.example/image/clientad/clientad_1430115570332334.png\",\"isDanguan\":0,\"tips\":null,\"tipsStyle\":0,\"status\":0,\"modulePostion\":2,\"expand\":null}]}],\"ro\":{\"respCode\":\"0000\",\"respMesg\":\"处理成功\"}}";

	/**
	 * 测试耗时
	 */
	private long time = 0;

	/**
	 * Both constructors build deskHandler here, which must happen before getDate because the
	 * request object captures the handler at creation time.
	 */
	public GetDeskBdeTool(Context context, BDEGetCallback bdeGetCallback) {
		this.context = context;
		this.bdeGetCallback = bdeGetCallback;

		netConnect = new NetConnect();
		deskHandler = createDeskHandler();
	}

	/**
	 * Without a callback, results are parsed but dropped, and bindResult and handleNetError skip
	 * the local fallback entirely.
	 */
	public GetDeskBdeTool(Context context) {
		this.context = context;
		netConnect = new NetConnect();
		deskHandler = createDeskHandler();
	}

	/**
	 * 这里请求BDE数据
	 */
	public void getDate() {

		//测试耗时开始时间
		time = System.currentTimeMillis();

		// Left empty, so the URL is built without extra query conditions.
		HashMap<String, String> conditionMap = new HashMap<String, String>();
		String urlString =
			HttpParamTool.getResultUrl(AcpConfig.S_serverScoreURL + "/support/clientHomePage.do?", conditionMap);
		// The last argument is 1, the same value handleBean treats as the response case; the reply
		// arrives on deskHandler, not on a caller's handler.
		NetParam netParam = new NetParam(context, urlString, null, deskHandler, 1);
		netConnect.addNet(netParam);
	}

	/* *******************************************************************************************
	 * 下面的方法用于回调UI绑定
	 * *********************************************************************************************/

	/**
	 * 对加载解析后的数据进行绑定.
	 * @param moduleBean
	 */
	protected void bindResult(DeskModuleBean moduleBean) {
		// A null bean reaches here only when parsing in the handler threw, because a null parse
		// result is diverted to getLocalDate before this call.
		if (moduleBean != null) {
			// No null check on the code itself, so a bean parsed without a response code would
			// fail on the comparison below.
			String respCode = moduleBean.getRespCode();
			// Three outcomes: "0000" delivers the server bean, "9999" replaces it with local data,
			// and any other code produces no callback at all.
			if (respCode.equalsIgnoreCase("0000")) {
				if (bdeGetCallback != null) {
					bdeGetCallback.getBDESucced(moduleBean);
				}
			} else if (respCode.equalsIgnoreCase("9999")) {
				if (bdeGetCallback != null) {
					// The server bean is discarded here; the callback receives the saved or
					// built-in data instead.
					getLocalDate();
				}
			}
		} else {
			if (bdeGetCallback != null) {
				getLocalDate();
			}
		}
	}

	/**
	 * Declared after the constructors but assigned in them, so it is always set once an instance
	 * exists.
	 */
	private Handler deskHandler;

	private Handler createDeskHandler() {
		// The anonymous subclass reads bdeGetCallback and calls getLocalDate and bindResult on the
		// enclosing tool, so it stays tied to this instance.
		return new BaseNetHandler(context) {
		public void handleBean(int what, BaseBean bb) {
			switch (what) {
			// A what value of 999 goes straight to local data without inspecting the bean.
			case 999:
				getLocalDate();
				break;
			case 1:
				// A null bean with what 1 falls through to break, so no callback and no fallback
				// happen in that case.
				if (bb != null) {
					DeskModuleBean moduleBean = null;
					try {
						// The raw JSON is carried in the response message of the base bean and
						// parsed here into the desk model.
						String bdeString = bb.getRespMesg();
						moduleBean = DeskModuleBean.parseDeskModuleJson(bdeString);

						// A result with no modules counts as a failure: local data is delivered
						// and the break skips bindResult, so the empty reply is never saved. Only
						// a non-empty reply is written to storage, which keeps the saved fallback
						// usable.
						if (moduleBean == null || moduleBean.modules == null || moduleBean.modules.size() < 1) {
							getLocalDate();
							break;
						} else {
							//保存在sd卡中
							new Thread(new BdeRunnable(bdeString)).start();
						}
					} catch (Exception e) {
					}
					// Reached after a successful parse or after an exception; if parsing threw,
					// moduleBean is still null and bindResult switches to local data.
					bindResult(moduleBean);
				}
				break;
			}
		}

		// Forwarded to the callback only; the tool itself keeps no state for it.
		public void handleFirst() {
			if (bdeGetCallback != null) {
				bdeGetCallback.netHandleFirstCallback();
			}
		}

		@Override
		public void handleNetError() {
			if (bdeGetCallback != null) {
				getLocalDate();
			}
		}
		};
	}

	/**
	 * Inner rather than static, because it needs the enclosing tool's context and the request
	 * start time.
	 */
	class BdeRunnable implements Runnable {

		String bdeString;

		public BdeRunnable(String bdeString) {
			this.bdeString = bdeString;
		}

		@Override
		public void run() {
			// Runs off the handler's thread so writing the reply to storage does not hold up
			// delivery to the callback.
			DebugLog.writeBDEToSD(context, bdeString);

			// Measures from the last getDate call; if another request started in between, time has
			// been overwritten and the figure covers the newer request.
			DebugLog.logInfo("从读取到保存共耗时:" + (System.currentTimeMillis() - time));
		}

	}

	/**
	 * 获取系统中后台兼容的bde数据,并绑定.
	 */
	public void getLocalDate() {
		// Returns the last reply saved by BdeRunnable, so after any successful load the fallback
		// reflects the most recent server data.
		String bdeString = DebugLog.readBDEFromSD(context);

		//如果没有搜索到数据
		if (StringTool.isNull(bdeString)) {
			// The built-in JSON is used only when nothing is saved, for example before the first
			// successful request.
			bdeString = G_defaultBdeJsonString;
		}

		// Parsed on the calling thread each time; nothing is cached between fallback calls.
		DeskModuleBean moduleBean = DeskModuleBean.parseDeskModuleJson(bdeString);

		// Called from the handler's 999 case even without a callback, in which case the file is
		// read and parsed but not delivered.
		if (bdeGetCallback != null) {
			bdeGetCallback.getBDESucced(moduleBean);
		}
	}

	/**
	 * 获取桌面的数据.
	 *  传递结束的handler进去进行回调.
	 */
	public void getDeskJrgzData(Handler uiHandler) {

		//这里请求url
		HashMap<String, String> conditionMap = new HashMap<String, String>();
		// Same server base as getDate but a different endpoint, again with no extra query
		// conditions.
		String urlString =
			HttpParamTool.getResultUrl(AcpConfig.S_serverScoreURL + "/support/followRefresh.do?", conditionMap);

		// The caller's handler receives the reply directly, so none of this tool's parsing, saving
		// or fallback logic applies to it.
		NetParam netParam = new NetParam(context, urlString, null, uiHandler, 1);
		netConnect.addNet(netParam);
	}

}
