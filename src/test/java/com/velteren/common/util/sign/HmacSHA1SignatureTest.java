package com.velteren.common.util.sign;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HmacSHA1SignatureTest {

	@Test
	public void signsWithHmacSha1AsLowerCaseHex() throws Exception {
		// RFC 2104 HMAC-SHA1 of a well-known text
		assertEquals("de7c9b85b8b78aa6bc8a7a36f70a90701c9db4d9",
				new HmacSHA1Signature().sign("The quick brown fox jumps over the lazy dog", "key"));
	}

	@Test
	public void qianMingSignsOnlyTheQueryOfAUrl() throws Exception {
		assertEquals(new HmacSHA1Signature().sign("a=1&b=2", "k"),
				HmacSHA1Signature.qianMing("http://127.0.0.1/x.do?a=1&b=2", "k"));
	}
}
