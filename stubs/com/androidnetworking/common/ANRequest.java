// Stand-in for Fast Android Networking's ANRequest (not served): sends one request through OkHttp and hands
// the JSON reply, or the failure, to the listener on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class ANRequest {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Request request;

    /**
     * Takes an already built OkHttp request, unlike Fast Android Networking, where an ANRequest
     * comes from builders such as AndroidNetworking.get(url).build().
     */
    public ANRequest(Request request) {
        this.request = request;
    }

    public void getAsJSONObject(JSONObjectRequestListener listener) {
        AndroidNetworking.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> listener.onError(new ANError(e)));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                int code = response.code();
                response.close();
                if (!response.isSuccessful()) {
                    MAIN.post(() -> listener.onError(new ANError(code, body)));
                    return;
                }
                try {
                    JSONObject json = new JSONObject(body);
                    MAIN.post(() -> listener.onResponse(json));
                } catch (JSONException e) {
                    MAIN.post(() -> listener.onError(new ANError(e)));
                }
            }
        });
    }
}
