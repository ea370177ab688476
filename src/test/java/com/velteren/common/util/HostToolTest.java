package com.velteren.common.util;

import static org.junit.Assert.assertEquals;

import com.velteren.common.config.AcpConfig;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HostToolTest {

	private LocalServer server;

	@Before
	public void setUp() throws Exception {
		server = LocalServer.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void theServerSettingReplacesTheProductionHostsAndTheirProbe() {
		HostTool.S_begin1 = 0;

		HostTool.setServerUrlByParam(RuntimeEnvironment.getApplication(), 0);

		assertEquals(server.url(), AcpConfig.S_serverURL);
		assertEquals(server.url(), AcpConfig.S_serverScoreURL);
		assertEquals(server.url(), AcpConfig.S_urlCydatix);
		// the production branch would time requests to the hosts named in HostTool
		assertEquals(0, HostTool.S_begin1);
	}
}
