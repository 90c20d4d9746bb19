/*
 * Acts as both an SSL socket factory and the X509 trust manager behind it, so TLS sockets made
 * here are checked against the platform's default trust store while every trust call is logged.
 * The single instance, created on the first getInstance call, builds a TLSv1.2 SSLContext whose
 * only trust manager is itself. Each check logs the auth type and each certificate's signature
 * algorithm, then delegates to the system X509 trust manager. Every createSocket overload
 * delegates to the context's factory and then enables all protocols the socket supports.
 */
package com.brivorio.base_api.php.manager;

import android.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class DummySSLSocketFactory extends SSLSocketFactory implements X509TrustManager {

    private static DummySSLSocketFactory mSslSocketFactory;

    /**
     * Socket factory of the SSLContext built in the constructor; it stays null if that setup
     * throws.
     */
    private SSLSocketFactory factory;

    /**
     * Platform default X509 trust manager that does the real checks. When it is null, both checks
     * throw CertificateException and getAcceptedIssuers returns an empty array.
     */
    private X509TrustManager defaultTrustManager;

    private final static String TAG = "DummySSLSocketFactory";

    public static DummySSLSocketFactory getInstance() {
        if (mSslSocketFactory == null) {
            mSslSocketFactory = new DummySSLSocketFactory();
        }
        return mSslSocketFactory;
    }

    private DummySSLSocketFactory() {
        try {
            defaultTrustManager = systemTrustManager();
            SSLContext context = SSLContext.getInstance("TLSv1.2");
            // Passing this object as the sole trust manager routes every handshake's certificate
            // check through checkServerTrusted and checkClientTrusted below.
            context.init(null, new TrustManager[]{this}, new SecureRandom());

            factory = context.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
            // On failure the stack trace is printed and construction still completes, with
            // factory, and possibly defaultTrustManager, left null.
            e.printStackTrace();
        }
    }

    private static X509TrustManager systemTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform's default trusted CA store.
        tmf.init((KeyStore) null);
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        // Reached only when the factory offers no X509 trust manager; the constructor catches this
        // exception.
        throw new NoSuchAlgorithmException("No X509TrustManager available");
    }

    private SSLSocket setProtocols(SSLSocket socket) {
        // Enables every protocol the socket supports, not only those enabled by default, so
        // versions other than TLSv1.2 may also be negotiated.
        socket.setEnabledProtocols(socket.getSupportedProtocols());
        return socket;
    }

    @Override
    public Socket createSocket() throws IOException {
        // Each overload below delegates to the wrapped factory and casts the result to SSLSocket
        // so that setProtocols can adjust it.
        return setProtocols((SSLSocket) factory.createSocket());
    }

    @Override
    public Socket createSocket(Socket socket, String s, int i, boolean b) throws IOException {
        return setProtocols((SSLSocket) factory.createSocket(socket, s, i, b));
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress1, int i1) throws IOException {
        return setProtocols((SSLSocket) factory.createSocket(inetAddress, i, inetAddress1, i1));
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int i) throws IOException {
        return setProtocols((SSLSocket) factory.createSocket(inetAddress, i));
    }

    @Override
    public Socket createSocket(String s, int i, InetAddress inetAddress, int i1) throws IOException {
        return setProtocols((SSLSocket) factory.createSocket(s, i, inetAddress, i1));
    }

    @Override
    public Socket createSocket(String s, int i) throws IOException {
        return setProtocols((SSLSocket) factory.createSocket(s, i));
    }

    @Override
    public String[] getDefaultCipherSuites() {
        // Returns the supported list rather than the factory's default list, the same array
        // getSupportedCipherSuites gives.
        return factory.getSupportedCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return factory.getSupportedCipherSuites();
    }

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
        Log.e(TAG, "checkClientTrusted: "+s);
        for (X509Certificate certificate: x509Certificates) {
            Log.e(TAG, "checkClientTrusted: "+certificate.getSigAlgName());
        }
        // Logging happens before this check; the validation itself is left entirely to the system
        // trust manager.
        if (defaultTrustManager == null) {
            throw new CertificateException("No X509TrustManager available");
        }
        defaultTrustManager.checkClientTrusted(x509Certificates, s);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {

        Log.e(TAG, "checkServerTrusted: "+s);
        for (X509Certificate certificate: x509Certificates) {
            Log.e(TAG, "checkServerTrusted: "+certificate.getSigAlgName());
        }
        if (defaultTrustManager == null) {
            throw new CertificateException("No X509TrustManager available");
        }
        // The system manager throws CertificateException for an untrusted chain, which aborts the
        // handshake.
        defaultTrustManager.checkServerTrusted(x509Certificates, s);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        Log.e(TAG, "getAcceptedIssuers: "  );
        if (defaultTrustManager == null) {
            return new X509Certificate[0];
        }
        return defaultTrustManager.getAcceptedIssuers();
    }
}
