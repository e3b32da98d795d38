// Stand-in for RxHttp's request class rxhttp.wrapper.param.RxHttp (RxHttp is not served): GET requests over OkHttp
// (the client given to init, else a default one) on Schedulers.io(), the JSON body parsed with Gson into the asked
// class; a non-2xx status or an IO failure is an error (on an IO failure a cached body is read if RxHttpPlugins has
// a cache). Relative paths resolve against the app's ApiConfig.baseUrl, as the class RxHttp generates from the
// app's default-domain field does.
package rxhttp.wrapper.param;

import android.util.Log;

import com.google.gson.Gson;

import hourly.worker.records.entity.ApiConfig;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.RxHttpPlugins;

public class RxHttp {
    private static OkHttpClient client = new OkHttpClient();
    private static boolean debug;
    private final HttpUrl.Builder url;

    RxHttp(String url) {
        this.url = HttpUrl.get(ApiConfig.baseUrl).newBuilder(url);
    }

    public static RxHttpNoBodyParam get(String url, Object... formatArgs) {
        return new RxHttpNoBodyParam(formatArgs.length == 0 ? url : String.format(url, formatArgs));
    }

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void setDebug(boolean debug, boolean segmentPrint) {
        RxHttp.debug = debug;
    }

    /** Adds a query parameter. */
    public RxHttp add(String key, Object value) {
        url.addQueryParameter(key, String.valueOf(value));
        return this;
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> new Gson().fromJson(body(url.build()), type)).subscribeOn(Schedulers.io());
    }

    private static String body(HttpUrl url) throws IOException {
        if (debug) Log.d("RxHttp", "GET " + url);
        Response response;
        try {
            response = client.newCall(new Request.Builder().url(url).build()).execute();
        } catch (IOException e) {
            String cached = RxHttpPlugins.readCache(url);
            if (cached == null) throw e;
            return cached;
        }
        try (Response r = response) {
            if (!r.isSuccessful()) throw new IOException("HTTP " + r.code() + " for " + url);
            String body = r.body().string();
            if (debug) Log.d("RxHttp", r.code() + " " + body);
            RxHttpPlugins.writeCache(url, body);
            return body;
        }
    }
}
