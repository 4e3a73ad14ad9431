/*
 * Supplies TLS sockets to the Apache HttpClient stack from a private SSLContext whose trust
 * managers come from the platform's default trust store. The constructor passes the given
 * truststore to the parent and then initializes sslContext. Both overridden createSocket methods
 * draw from that context, so the server certificates these sockets accept are judged by the
 * default trust managers, not by the truststore argument.
 */
package com.talbevan.client.net;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class TrustAllSocketFactory extends SSLSocketFactory {

    /**
     * Created right after super returns and before the constructor body runs; a
     * NoSuchAlgorithmException from getInstance leaves through the constructor's throws clause.
     */
    final SSLContext sslContext = SSLContext.getInstance("TLS");

    public TrustAllSocketFactory(
            KeyStore truststore) throws NoSuchAlgorithmException,
            KeyManagementException, KeyStoreException,
            UnrecoverableKeyException {
        super(truststore);

        // 使用系统默认的证书校验
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init((KeyStore) null);
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

        // Null key managers and null randomness let the installed provider supply its defaults.
        sslContext.init(null, trustManagers, null);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port,
                               boolean autoClose) throws IOException, UnknownHostException {
        // Layers TLS over an already connected socket; autoClose decides whether closing the TLS
        // socket also closes the underlying one.
        return sslContext.getSocketFactory().createSocket(socket, host, port,
                autoClose);
    }

    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }
}
