/*
 * Fetches each lottery's sale status from the server and publishes it into AcpConfig's shared
 * fields. getAllLotteryStatus queues the request, allHandler receives the parsed TermListBean on
 * the creating thread's looper, and saveAllSellStatus rebuilds AcpConfig.S_sellStatusMap and sets
 * S_isShowShouqu.
 */
package com.cysabex.widget.main.tool;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cysabex.widget.main.domain.parser.TermListParser;
import com.cysabex.widget.main.domain.term.TermListBean;
import com.cysabex.widget.main.domain.term.TermLotteryBean;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class DeskCommonTool {
	
	public NetConnect netConnect;
	public Context context;
	/**
	 * This game id is special: a non-"0" stop type for it only turns S_isShowShouqu off instead of
	 * adding a status entry.
	 */
	public String shouqu = "10005";
	public HashMap<String, TermLotteryBean> stopMap;
	public TermListBean  allStopBean;
	
	public DeskCommonTool(Context context) {
		this.context = context;
		netConnect = new NetConnect();
	}
	
	public void getAllLotteryStatus() {
		String result = AcpConfig.S_serverURL + "/info/gameStopType.do?";
		String gameStopURL  =HttpParamTool.getResultUrl(result, 0);
		// The id 2 is the message case that allHandler handles.
		netConnect.addNet(new NetParam(context, gameStopURL, new TermListParser(), allHandler, 2));
	}
	
	private Handler allHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				// A null msg.obj makes getRespCode throw NullPointerException.
				allStopBean = (TermListBean)msg.obj;
				if ("0000".equals(allStopBean.getRespCode())) {
					stopMap = allStopBean.getAllTermInfo();
					// A failed or empty reply leaves the previously published status untouched.
					if (!stopMap.isEmpty()) {
						saveAllSellStatus();
					}
				}
				break;
			}
		}
		
	};
	
	public void saveAllSellStatus() {
		// The map is rebuilt from scratch each time, so a lottery missing from the new reply loses
		// its old entry.
		if (!AcpConfig.S_sellStatusMap.isEmpty()) {
			AcpConfig.S_sellStatusMap.clear();
		}
		// Defaults to showing the special entry, then turns it off if the special id is found with
		// a non-"0" stop type.
		AcpConfig.S_isShowShouqu = true;
		Set<String> set = stopMap.keySet();
		Iterator<String> it = set.iterator();
		TermLotteryBean bean ;
		String gameId = "";
		while (it.hasNext()) {
			gameId = it.next();
			bean = stopMap.get(gameId);
			// Example: {"10005": stopType "1", "301": stopType "2"} sets S_isShowShouqu false and
			// stores only "301" → ["2", its desc]. Stop type "0" or any other value is not stored.
			if (shouqu.equals(gameId) && !"0".equals(bean.stopType)) {
				AcpConfig.S_isShowShouqu = false;
			} else if ("1".equals(bean.stopType) || "2".equals(bean.stopType) || "3".equals(bean.stopType)) {
				String statusAndDesc[] = new String[2];
				statusAndDesc[0] = bean.stopType;
				statusAndDesc[1] = bean.desc;
				AcpConfig.S_sellStatusMap.put(gameId, statusAndDesc);
			}
		}
	}
}
