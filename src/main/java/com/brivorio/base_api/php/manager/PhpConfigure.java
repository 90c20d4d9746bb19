/*
 * Holds the server settings used to build the HTTP client as one static instance. setPhpConfigure
 * replaces it with a new object copied from a builder. getPhpConfigure throws
 * ExceptionInInitializerError until that has happened.
 */
package com.brivorio.base_api.php.manager;

import java.util.Locale;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * <pre>
 *     desc   : php 使用的服务器配置
 * </pre>
 */
public class PhpConfigure {

    private static PhpConfigure phpConfigure = null;

    private String baseUrl;

    private String language;

    private SSLSocketFactory sslSocketFactory;

    private X509TrustManager x509TrustManager;

    private boolean isDebug;

    static PhpConfigure getPhpConfigure() {
        if (phpConfigure == null) {
            throw new ExceptionInInitializerError(PhpConfigure.class.getName() + "未初始化异常");
        } else {
            return phpConfigure;
        }
    }

    static void setPhpConfigure(PhpConfigureBuilder phpConfigureBuilder) {
        phpConfigure = new PhpConfigure(phpConfigureBuilder);
    }


    /**
     * The builder's fields are copied, so changing the builder afterward does not affect this
     * instance.
     */
    private PhpConfigure(PhpConfigureBuilder builder) {
        this.baseUrl = builder.baseUrl;
        sslSocketFactory = builder.sslSocketFactory;
        x509TrustManager = builder.x509TrustManager;
        isDebug = builder.isDebug;
        // The language is the device default at construction time; a later locale change is not
        // reflected until the configuration is set again.
        language = Locale.getDefault().getLanguage();
    }


    public boolean isDebug() {
        return isDebug;
    }

    public SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    public X509TrustManager getX509TrustManager() {
        return x509TrustManager;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getLanguage() {
        return language;
    }
}
