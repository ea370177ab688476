package com.cysabex.widget.matchcenter;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;

/** Base of the find and match-centre screen tests: the index plugin loaded and a stand-in server. */
public abstract class ServerTest {

	protected LocalServer server;

	@Before
	public void startServer() throws Exception {
		server = MatchCenterTestSupport.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}
}
