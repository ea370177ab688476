package com.velteren.common.util.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * 网络请求管理：每个请求由一个 NetHttp 线程执行，结果经 NetParam 的 Handler 返回
 */
public class NetConnect {

	/** 连接超时（秒） */
	public static int CONNNET_TIMEOUT = 20;

	/** 请求失败时发给 Handler 的结果码 */
	public static final int NET_ERROR = 999;

	private final Map<NetParam, NetHttp> running = new IdentityHashMap<NetParam, NetHttp>();

	/** 请求结束时 NetHttp 发来 what=1、obj=NetParam */
	private final Handler finishHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			synchronized (running) {
				running.remove(msg.obj);
			}
		}
	};

	/** 开始一个请求，返回是否已发出 */
	public boolean addNet(NetParam netParam) {
		if (netParam == null) {
			return false;
		}
		NetHttp http = new NetHttp(netParam);
		http.setParentHandler(finishHandler);
		synchronized (running) {
			running.put(netParam, http);
		}
		http.start();
		return true;
	}

	/** 取消所有未结束的请求，其结果不再返回 */
	public void cancelAllConnect() {
		synchronized (running) {
			for (NetHttp http : running.values()) {
				http.cancelConnect();
			}
			running.clear();
		}
	}
}
