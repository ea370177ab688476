/*
 * Adapts Apache HttpClient's SSLSocketFactory so its sockets come from a TLS SSLContext that
 * trusts through PinnedTrustManager, not from the superclass's own setup. Both overridden socket
 * creation methods use that context.
 */
package com.zenbevio.pay.sdk.net;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public final class TlsSocketFactory extends SSLSocketFactory {

  /**
   * The field initializer runs before the constructor body, so the context exists when init is
   * called.
   */
  SSLContext sslContext = SSLContext.getInstance("TLS");

  public TlsSocketFactory(KeyStore truststore) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
    super(truststore);
    TrustManager tm = new PinnedTrustManager(truststore);
    sslContext.init(null, new TrustManager[] { tm }, null);
  }

  @Override
  public final Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
    // Layers TLS over an existing socket, as HttpClient does for a connection it has already
    // opened.
    return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
  }

  @Override
  public final Socket createSocket() throws IOException {
    return (SSLSocket) this.sslContext.getSocketFactory().createSocket();
  }
}
