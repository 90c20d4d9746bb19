/*
 * Builds the Retrofit PhpApi service from a subclass's configuration, caches it, and offers an MD5
 * helper. getPlainAPIApi asks getConfigure only on its first call, so the configuration must exist
 * before then, and later changes to it are not seen by the cached service.
 */
package com.brivorio.base_api.php.manager;

import java.math.BigInteger;
import java.security.MessageDigest;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * <pre>
 *     desc   : api管理基类，实现了基本的api初始化逻辑
 * </pre>
 */
abstract  class BaseApiManager {

    private PhpApi phpApi;

    /**
     * 子类自己实现配置类的返回
     */
    abstract PhpConfigure getConfigure();

    private <T> T initApi(Class<T> clazz, PhpConfigure phpConfigure) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

        // Both the socket factory and the trust manager come from the configuration. Retrofit only
        // accepts a base URL whose path ends with a slash.
        clientBuilder.sslSocketFactory(phpConfigure.getSslSocketFactory(), phpConfigure.getX509TrustManager()).addInterceptor(new LogInterceptor());

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        Retrofit retrofit = retrofitBuilder
                .baseUrl(phpConfigure.getBaseUrl())
                .client(clientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(clazz);
    }



    protected PhpApi getPlainAPIApi() {
        if (null == phpApi) {
                phpApi = initApi(PhpApi.class, getConfigure());
        }
        return phpApi;
    }

    /**
     * MD5 摘要，返回十六进制字符串（不补前导零）
     */
    public static String getMD5(String string) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
            // Signum 1 keeps the value non-negative. Because leading zeros are dropped, a digest
            // whose first byte is 0x0a yields 31 hex characters instead of 32.
            BigInteger bigInt = new BigInteger(1, hash);
            return bigInt.toString(16);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
