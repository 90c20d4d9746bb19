/*
 * Collects the server address, debug flag, socket factory and trust manager for PhpConfigure,
 * whose constructor reads these package-private fields directly. Each setter returns the builder
 * for chaining, and anything not set stays null or false.
 */
package com.brivorio.base_api.php.manager;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * <pre>
 *     desc   :  api使用的配置项建造者
 * </pre>
 */
public final class PhpConfigureBuilder {

    String baseUrl;
    boolean isDebug;
    /**
     * The socket factory and the trust manager are handed to OkHttp together, so they must be set
     * as a pair.
     */
    SSLSocketFactory sslSocketFactory;
    X509TrustManager x509TrustManager;


    /**
     * 是否启用debug模式
     */
    public PhpConfigureBuilder setDebug(boolean isDebug) {
        this.isDebug = isDebug;
        return this;
    }

    /**
     * 设置服务器地址
     */
    public PhpConfigureBuilder setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }



    /**
     * 设置x509TrustManager
     */
    public PhpConfigureBuilder setX509TrustManager(X509TrustManager x509TrustManager) {
        this.x509TrustManager = x509TrustManager;
        return this;
    }

    /**
     * ssl socket
     */
    public PhpConfigureBuilder setSocketFactory(SSLSocketFactory sslSocketFactory) {
        this.sslSocketFactory = sslSocketFactory;
        return this;
    }
}
