/*
 * Times each OkHttp call around chain.proceed and logs the method, the URL with its query cleared
 * (so query values such as the token stay out of the log), the status code and the elapsed
 * milliseconds, then returns the response untouched.
 */
package com.brivorio.base_api.php.manager;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each PHP API call: method, URL without query, status and time taken.
 */
public class LogInterceptor implements Interceptor {

    private static final String TAG = "PhpApi";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        Log.d(TAG, request.method() + " " + request.url().newBuilder().query(null).build() + " -> " + response.code()
                + " (" + (System.nanoTime() - start) / 1000000 + " ms)");
        return response;
    }
}
