package com.velteren.common.util.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.velteren.common.domain.BaseBean;
import com.velteren.common.domain.ExtendInfoBean;
import com.velteren.common.util.xml.BaseNetHandler;
import com.velteren.common.util.xml.ExtendInfoParser;

import localserver.LocalServer;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NetConnectTest {

	private LocalServer server;
	private Context context;
	private final List<String> calls = new ArrayList<String>();
	private BaseBean received;

	@Before
	public void setUp() throws Exception {
		server = LocalServer.start();
		context = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Runs the main looper until the request's answer has reached a handler. */
	private void waitForAnswer() throws InterruptedException {
		for (long end = System.currentTimeMillis() + 10000; calls.isEmpty() && System.currentTimeMillis() < end;) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private final BaseNetHandler netHandler = new BaseNetHandler(RuntimeEnvironment.getApplication()) {
		@Override
		public void handleFirst() {
		}

		@Override
		public void handleBean(int what, BaseBean bean) {
			calls.add("bean " + what);
			received = bean;
		}

		@Override
		public void handleNetError() {
			calls.add("error");
			super.handleNetError();
		}
	};

	@Test
	public void getWithoutParserHandsTheJsonTextAndItsRoToTheHandler() throws Exception {
		String json = "{\"ro\":{\"respCode\":\"0000\",\"respMesg\":\" ok \"},\"nowTime\":\"5\"}";
		server.answer("/support/startconfig.do", json);
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				calls.add("what " + msg.what);
				received = (BaseBean) msg.obj;
			}
		};
		// the JSON in the query goes as it is, its quotes and braces escaped on the way
		String url = server.url() + "/support/startconfig.do?buzz={\"a\":\"1\"}";

		new NetConnect().addNet(new NetParam(context, url, null, handler, 7));
		waitForAnswer();

		assertEquals("[what 7]", calls.toString());
		assertEquals(json, received.getRespMesg());
		assertEquals("0000", received.ro.respCode);
		assertEquals("ok", received.ro.respMesg);
		assertEquals(url, received.url);
		assertEquals("GET", server.lastRequest("/support/startconfig.do").method);
		assertEquals("buzz={\"a\":\"1\"}",
				URLDecoder.decode(server.lastRequest("/support/startconfig.do").query, "UTF-8"));
	}

	@Test
	public void postWithParserSendsTheBodyAndHandsTheParsedBeanToBaseNetHandler() throws Exception {
		server.answer("/support/serviceDemand.do",
				"<rss version=\"2.0\"><respCode>0000</respCode><respMesg>ok</respMesg><title>welcome</title></rss>");

		new NetConnect().addNet(new NetParam(context, server.url() + "/support/serviceDemand.do",
				"customType=27&operationType=1", new ExtendInfoParser(), netHandler, 1));
		waitForAnswer();

		LocalServer.Request request = server.lastRequest("/support/serviceDemand.do");
		assertEquals("POST", request.method);
		assertEquals("customType=27&operationType=1", request.body);
		assertEquals("[bean 1]", calls.toString());
		assertEquals("0000", received.getRespCode());
		assertEquals("welcome", ((ExtendInfoBean) received).getTitle());
	}

	@Test
	public void aFailedRequestEndsInHandleNetErrorWithAToast() throws Exception {
		new NetConnect().addNet(new NetParam(context, server.url() + "/missing.do", null, netHandler, 1));
		waitForAnswer();

		assertEquals("[error]", calls.toString());
		assertNull(received);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("网络"));
	}
}
