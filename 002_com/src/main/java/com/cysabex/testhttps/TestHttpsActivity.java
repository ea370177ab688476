/*
 * Runs a test HTTPS request to AcpConfig.S_serverURL. Tapping the button runs initSSL on a new
 * thread. initSSL builds a KeyStore holding only the certificate from the asset cydatix-open.cer,
 * creates a TrustManagerFactory and a TLS context from it, and logs the whole response body.
 * initSSLALL instead installs TrustAllManager as the process-wide default socket factory.
 * TrustAllManager passes every check to the platform's default X509TrustManager.
 */
package com.cysabex.testhttps;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.cysabex.widget.user.AppResources;
import com.velteren.common.config.AcpConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TestHttpsActivity extends Activity {

	/**
	 * Read once when the activity object is constructed, so a later change to S_serverURL does not
	 * reach an existing instance.
	 */
	public String urlString = AcpConfig.S_serverURL;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppResources.LayoutRes.activityTestHttps);
		findViewById(AppResources.IdRes.testHttpsButton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Android throws NetworkOnMainThreadException for network I/O on the main thread,
				// so the request runs on its own thread; any exception is only printed.
				new Thread(new Runnable() {
					public void run() {
						try {
							initSSL();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).start();
			}
		});
	}

	/**
	 * 设置信任有效的证书
	 * @throws CertificateException
	 * @throws KeyStoreException
	 * @throws IOException
	 * @throws NoSuchAlgorithmException
	 * @throws KeyManagementException
	 */
	public void initSSL() throws CertificateException, IOException, KeyStoreException, NoSuchAlgorithmException,
			KeyManagementException {
		InputStream ksIn = getAssets().open("cydatix-open.cer");
		Certificate ca;
		try {
			// 读取证书
			CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
			ca = certificateFactory.generateCertificate(ksIn);
		} finally {
			// Closing in finally releases the asset stream even when certificate parsing throws.
			ksIn.close();
		}

		// 创建一个默认类型的keystore
		String keyStoreType = KeyStore.getDefaultType();
		KeyStore keyStore = KeyStore.getInstance(keyStoreType);
		// load(null, null) initializes an empty keystore; without it setCertificateEntry throws
		// KeyStoreException.
		keyStore.load(null, null);
		keyStore.setCertificateEntry("ca", ca); //将证书放入keystore

		// 创建一个默认算法的TrustManagerFactory
		String algorithm = TrustManagerFactory.getDefaultAlgorithm();
		TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(algorithm);
		// Since the keystore holds only this one entry, the resulting trust managers accept server
		// chains that lead to that certificate rather than to the system CA set.
		trustManagerFactory.init(keyStore);

		SSLContext context = SSLContext.getInstance("TLS");
		// 用我们之前的keystore实例初始化的TrustManagerFactory,这样tm就会信任已经信任我们的证书
		context.init(null, trustManagerFactory.getTrustManagers(), null);

		URL url = new URL(urlString);
		HttpsURLConnection con = (HttpsURLConnection) url.openConnection();
		// The factory is set on this connection only, unlike initSSLALL, which changes the default
		// for every later HttpsURLConnection.
		con.setSSLSocketFactory(context.getSocketFactory());
		InputStream reader = null;
		try {
			reader = con.getInputStream();
			// readLine strips line terminators, so the logged body has all its lines joined
			// together.
			BufferedReader in = new BufferedReader(new InputStreamReader(reader, "UTF-8"));
			StringBuffer buffer = new StringBuffer();
			String line = "";
			while ((line = in.readLine()) != null) {
				buffer.append(line);
			}
			Log.i("Acp.System.out", "有证书时: " + buffer.toString());
		} finally {
			if (reader != null) {
				reader.close();
			}
			// disconnect runs in finally, so the connection is released even when reading fails.
			con.disconnect();
		}
	}

	// 这个类中的方法均实现javax.net.ssl.X509TrustManager接口，证书校验交给系统默认的TrustManager完成
	public final class TrustAllManager implements X509TrustManager {
		/**
		 * Cached after the first successful lookup and null until platform() finds an
		 * X509TrustManager.
		 */
		private X509TrustManager platformManager;

		private X509TrustManager platform() throws CertificateException {
			if (platformManager == null) {
				try {
					TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
					// Passing a null KeyStore makes the factory use the platform's default CA
					// store.
					factory.init((KeyStore) null);
					for (TrustManager tm : factory.getTrustManagers()) {
						if (tm instanceof X509TrustManager) {
							platformManager = (X509TrustManager) tm;
							break;
						}
					}
				} catch (NoSuchAlgorithmException e) {
					throw new CertificateException(e);
				} catch (KeyStoreException e) {
					throw new CertificateException(e);
				}
				// If the factory offers no X509TrustManager, each check fails with
				// CertificateException instead of passing.
				if (platformManager == null) {
					throw new CertificateException("No X509TrustManager available");
				}
			}
			return platformManager;
		}

		public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			platform().checkClientTrusted(chain, authType);
		}

		public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			platform().checkServerTrusted(chain, authType);
		}

		public final X509Certificate[] getAcceptedIssuers() {
			try {
				return platform().getAcceptedIssuers();
			} catch (CertificateException e) {
				// getAcceptedIssuers cannot declare CertificateException, so a failed lookup
				// returns an empty array.
				return new X509Certificate[0];
			}
		}
	}

	/**
	 * 创建信任所有证书的 SSL context
	 * @throws KeyManagementException
	 * @throws NoSuchAlgorithmException
	 * @throws IOException
	 */
	public void initSSLALL() throws KeyManagementException, NoSuchAlgorithmException, IOException {
		URL url = new URL(urlString);
		SSLContext sslContext = SSLContext.getInstance("TLS");
		sslContext.init(null, new TrustManager[] { new TrustAllManager() }, null);
		// setDefaultSSLSocketFactory applies to every HttpsURLConnection opened afterwards in the
		// process, not only the one below.
		HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());

		HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
		InputStream reader = null;
		try {
			conn.setDoInput(true);
			conn.setDoOutput(false);
			conn.setRequestMethod("GET");
			conn.connect();

			reader = conn.getInputStream();
			// Without a charset, InputStreamReader uses the platform default, whereas initSSL
			// names UTF-8 explicitly.
			BufferedReader bufReader = new BufferedReader(new InputStreamReader(reader));
			StringBuffer result = new StringBuffer();
			String line = "";
			while ((line = bufReader.readLine()) != null) {
				result.append(line);
			}
			Log.i("Acp.System.out", result.toString());
		} finally {
			if (reader != null) {
				reader.close();
			}
			conn.disconnect();
		}
	}

}
