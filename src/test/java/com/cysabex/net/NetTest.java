package com.cysabex.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.cysabex.basedata.BaseBean;
import com.garreno.android.handler.BaseNetHandler;
import com.garreno.android.tool.Config;
import com.garreno.android.xmlparser.BeanParser;

import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 旧版网络请求：结果解析后按请求码交给 BaseNetHandler，失败时走 handleNetError */
@RunWith(RobolectricTestRunner.class)
public class NetTest {

	private LocalServer server;
	private final List<String> calls = new ArrayList<String>();

	@Before
	public void setUp() throws Exception {
		server = LocalServer.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void request(String path) throws InterruptedException {
		Context context = RuntimeEnvironment.getApplication();
		BaseNetHandler handler = new BaseNetHandler(context) {
			@Override
			public void handleFirst() {
				calls.add("first");
			}

			@Override
			public void handleBean(int what, BaseBean bean) {
				calls.add(what + ":" + bean.getRespCode() + ":" + bean.getRespMesg());
			}

			@Override
			public void handleNetError() {
				calls.add("error");
			}
		};
		Net net = new Net(context, server.url() + "/" + path + "&account=a", new BeanParser(), handler, 5);
		net.start();
		net.join();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void answerIsParsedAndHandedOnUnderItsCode() throws Exception {
		server.answer("/" + Config.signoutFileStr.replace("?", ""),
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?><root><respCode>0000</respCode><respMesg>退出成功</respMesg></root>");
		request(Config.signoutFileStr);
		assertEquals("[first, 5:0000:退出成功]", calls.toString());
		assertEquals("account=a", server.lastRequest("/" + Config.signoutFileStr.replace("?", "")).query.replace("&", ""));
	}

	@Test
	public void missingAnswerIsANetError() throws Exception {
		request(Config.loginFileStr);
		assertEquals("[first, error]", calls.toString());
	}
}
