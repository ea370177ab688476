package com.velteren.common.util.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

import org.junit.Test;

public class RsaUtilsTest {

	@Test
	public void encryptsWithTheServersPublicKeySoItsPrivateKeyDecrypts() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair pair = generator.generateKeyPair();
		String publicKey = new String(Base64.encode(pair.getPublic().getEncoded()), "UTF-8");

		String encrypted = RsaUtils.encryptByPublicKey("lotteryclient_4.1.0", publicKey);

		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
		assertEquals("lotteryclient_4.1.0", new String(cipher.doFinal(Base64.decode(encrypted)), "UTF-8"));
	}

	@Test
	public void aKeyThatIsNoRsaKeyGivesNull() {
		assertNull(RsaUtils.encryptByPublicKey("secret", "bm90IGEga2V5"));
	}
}
