/*
 * Builds OkHttp requests for the old JSON API and wraps each in an ANRequest; every verb passes
 * its URL through toServer to swap in the configured server, then through request to add the token
 * header.
 */
package net.obmelin;

import com.androidnetworking.common.ANRequest;
import com.brivorio.base_api.php.manager.PhpApiExport;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import unnamed.AppConfig;

/**
 * The old screens' JSON calls. Each URL keeps its path and goes to the server at AppConfig.baseUrl;
 * the login token travels as the X-Token header.
 */
public class MyApi {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public ANRequest GetRequest(String url) {
        return GetRequest(url, null);
    }

    public ANRequest GetRequest(String url, HashMap<String, String> query) {
        HttpUrl.Builder builder = toServer(url).newBuilder();
        if (query != null) {
            for (Map.Entry<String, String> entry : query.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        // Query pairs are added after any query already in the URL; an empty map adds nothing.
        return new ANRequest(request(builder.build()).get().build());
    }

    public ANRequest PostRequest(String url, JSONObject body) {
        // String.valueOf turns a null body into the text null rather than an empty body.
        return new ANRequest(request(toServer(url)).post(RequestBody.create(JSON, String.valueOf(body))).build());
    }

    public ANRequest PutRequest(String url, JSONObject body) {
        return new ANRequest(request(toServer(url)).put(RequestBody.create(JSON, String.valueOf(body))).build());
    }

    public ANRequest DeleteRequest(String url) {
        return new ANRequest(request(toServer(url)).delete().build());
    }

    /** The same path and query on the configured server. */
    static HttpUrl toServer(String url) {
        HttpUrl given = HttpUrl.get(url);
        String path = given.encodedPath().substring(1);
        String query = given.encodedQuery();
        return HttpUrl.get(AppConfig.baseUrl + path + (query == null ? "" : "?" + query));
    }

    private Request.Builder request(HttpUrl url) {
        Request.Builder builder = new Request.Builder().url(url);
        // The token from PhpApiExport wins over AppConfig.token; with neither set the header is
        // left off.
        String token = PhpApiExport.getLastToekn() != null ? PhpApiExport.getLastToekn() : AppConfig.token;
        if (token != null) {
            builder.header("X-Token", token);
        }
        return builder;
    }
}
