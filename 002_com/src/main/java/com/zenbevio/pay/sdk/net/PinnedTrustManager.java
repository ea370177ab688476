/*
 * Checks server certificates with the platform's default trust manager for the given key store. It
 * then also requires the leaf certificate's issuer and subject names to hash to one of a fixed set
 * of values. Client checks and accepted issuers pass straight to the default manager. A null or
 * empty chain is rejected.
 */
package com.zenbevio.pay.sdk.net;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import javax.security.auth.x500.X500Principal;

final class PinnedTrustManager implements X509TrustManager {

	private X509TrustManager defaultTrustManager = null;

	private static final int[] certHashes = new int[] { 1373588620 };

	public PinnedTrustManager(KeyStore keyStore)
			throws KeyStoreException, NoSuchAlgorithmException {
		TrustManagerFactory trustManagerFactory = TrustManagerFactory
				.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trustManagerFactory.init(keyStore);
		TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
		// An empty array is reported as a missing algorithm; otherwise the first manager is used.
		if (trustManagers.length == 0) {
			throw new NoSuchAlgorithmException("no trust manager found");
		}

		defaultTrustManager = (X509TrustManager) trustManagers[0];
	}

	@Override
	public final void checkClientTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		defaultTrustManager.checkClientTrusted(chain, authType);
	}

	@Override
	public final void checkServerTrusted(X509Certificate[] x509 , String s) throws CertificateException {
		if (x509 != null && x509.length > 0) {
			// The default check runs first, and its exception stops the method before the name
			// check.
			defaultTrustManager.checkServerTrusted(x509, s);
			X509Certificate x509Certificate = x509[0];
			X500Principal x500Principal = x509Certificate
					.getIssuerX500Principal();
			X500Principal x500Principal2 = x509Certificate
					.getSubjectX500Principal();
			boolean matchHash = false;

			// Hash is String.hashCode of the issuer name followed by the subject name, both in RFC
			// 2253 form, taken from the first certificate only.
			int certHashCode = new StringBuilder(String.valueOf(x500Principal.getName())).append(x500Principal2.getName()).toString().hashCode();

			for (int hashCode : certHashes) {
				// The loop does not break, but the outcome is the same once any value matches.
				if (hashCode == certHashCode) {
					matchHash = true;
				}
			}

			if (!matchHash) {
				throw new CertificateException();
			}
		} else {
			throw new CertificateException();
		}
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		return defaultTrustManager.getAcceptedIssuers();
	}

}
