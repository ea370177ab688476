/*
 * Keeps a table of pending network requests and resends each one every five seconds from a
 * background thread, until it is marked as answered or its send budget is used up. Callers
 * register work with addConnect, set isGetData through changeConnectStatus, and end polling with
 * stopDeskConnect. The Hashtable is shared between those callers and the polling thread.
 */
package com.cysabex.widget.main.tool;

import android.content.Context;

import com.cysabex.widget.main.domain.DeskConnectBean;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;

import java.util.ArrayList;
import java.util.Hashtable;

public class DeskConnect {
	
	public ConnectThread connectThread;
	public Hashtable<String, DeskConnectBean> connectTable;
	public NetConnect netConnect;
	public Context context;
	
	/**
	 * The polling thread starts here, so a new instance is already polling and there is no
	 * separate start call.
	 */
	public DeskConnect(Context context) {
		this.context = context;
		netConnect = new NetConnect();
		connectTable = new Hashtable<String, DeskConnectBean>();
		connectThread = new ConnectThread();
		connectThread.start();
	}
	
	/**
	 * 停止连接任务
	 * */
	public void stopDeskConnect(){
		connectTable.clear();
		if (connectThread != null) {
			// The flag is read only at the top of the loop, so the thread finishes its current
			// sleep and exits within about five seconds; entries added after this are never sent,
			// because no thread is left to poll them.
			connectThread.isRun = false;
			connectThread = null;
		}
	}
	
	/**
	 * 添加连接任务
	 * */
	public void addConnect(String connectKey, DeskConnectBean dcBean){
		// A null key or bean is ignored. A repeated key replaces the earlier bean, so only the
		// newest request under that key is polled.
		if (connectKey != null && dcBean != null) {
			connectTable.put(connectKey, dcBean);
		}
	}
	
	/**
	 * 修改连接状态
	 * */
	public void changeConnectStatus(String connectKey, boolean isGetData){
		if (connectTable.containsKey(connectKey)) {
			connectTable.get(connectKey).isGetData = isGetData;
		}
	}
	
	/**
	 * 线程间隔5秒主动获取数据
	 * */
	class ConnectThread extends Thread{
		/**
		 * Volatile so that the false written by stopDeskConnect on another thread is seen by this
		 * loop.
		 */
		public volatile boolean isRun = true;
		@Override
		public void run() {
			try {
				ArrayList<String> delKeyList = new ArrayList<String>();
				DeskConnectBean dcBean;
				boolean isSended;
				while (isRun) {
					// Iterates over a copy of the keys so that put or remove calls from other
					// threads cannot break the loop; a key removed in the meantime yields null and
					// is skipped.
					for (String key : new ArrayList<String>(connectTable.keySet())) {
						dcBean = connectTable.get(key);
						if (dcBean == null) {
							continue;
						}
						// A count of 1 sends once and drops to 0, and the next pass five seconds
						// later removes the entry. A negative count is never decremented, so that
						// entry is resent until isGetData becomes true.
						if (dcBean.isGetData || dcBean.connectCount == 0) {
							delKeyList.add(key);
							continue;
						}
						isSended = netConnect.addNet(new NetParam(dcBean.context, dcBean.url, dcBean.xmlParser, dcBean.msgHandler, dcBean.msgCode));
						// If addNet reports the request as not sent, the count is kept and the
						// same request is tried again on the next pass.
						if (isSended && dcBean.connectCount > 0) {
							dcBean.connectCount--;
						}
					}
					for (String key : delKeyList) {
						connectTable.remove(key);
					}
					if (!delKeyList.isEmpty()) {
						delKeyList.clear();
					}
					Thread.sleep(5000);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
