package com.velteren.common.util.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.sign.HmacSHA1Signature;

import java.util.HashMap;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;

public class HttpParamToolTest {

	@Before
	public void setUp() {
		AcpConfig.S_signValue = "secret";
		AcpConfig.S_agentIdValue = "100";
		AcpConfig.S_keyWordIdValue = "";
	}

	@Test
	public void resultUrlGetsTheFixedParamsItLacksAndIsSignedLast() throws Exception {
		String url = HttpParamTool.getResultUrl("http://127.0.0.1/support/gameissue.do?gameId=101&version=9", 0);

		String[] parts = url.split("&sign=");
		assertEquals(2, parts.length);
		String query = parts[0].substring(parts[0].indexOf('?') + 1);
		assertTrue(query.startsWith("gameId=101&version=9&agentId=100&appType="));
		assertFalse(query.contains("version=" + AcpConfig.S_softVersion));
		assertEquals(new HmacSHA1Signature().sign(query, "secret"), parts[1]);
	}

	@Test
	public void mapRequestsSendBaseBuzzAndFormatSignedInNameOrder() throws Exception {
		HashMap<String, Object> buzz = new HashMap<String, Object>();
		buzz.put("gameId", "101");

		String url = HttpParamTool.getResultUrl("http://127.0.0.1/support/lastopen.do", buzz);

		TreeMap<String, String> sent = new TreeMap<String, String>();
		for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
			sent.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
		}
		assertEquals("[base, buzz, format, sign]", sent.keySet().toString());
		assertEquals("{\"gameId\":\"101\"}", sent.get("buzz"));
		String signed = "base=" + sent.get("base") + "&buzz=" + sent.get("buzz") + "&format=json";
		assertEquals(new HmacSHA1Signature().sign(signed, "secret"), sent.get("sign"));
	}
}
