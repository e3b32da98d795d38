/*
 * Sets up the app-wide RxHttp client once, during application start. It configures persistent
 * cookies, ten-second timeouts, SSL parameters, debug logging and a disk cache under the external
 * cache directory.
 */
package hourly.worker.records.repository;

import android.app.Application;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.ssl.HttpsUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpInitializer {
    /**
     * 初始化RxHttp，需要在Application中调用
     *
     * @param application Application对象
     */
    public static void initHttp(Application application) {
        // Cookies persist to a file in the external cache directory, so they survive restarts
        // until that cache is cleared.
        File cookieFile = new File(application.getExternalCacheDir(), "RxHttpCookie");
        // Called with no arguments, it supplies the socket factory and trust manager that are
        // passed to the builder below.
        HttpsUtils.SSLParams params = HttpsUtils.getSslSocketFactory();
        //以下设置的所有参数是全局参数
        RxHttp.init(
                new OkHttpClient.Builder()
                        .cookieJar(new CookieStore(cookieFile))//持久化cookie
                        .connectTimeout(10, TimeUnit.SECONDS)//连接超时10秒
                        .readTimeout(10, TimeUnit.SECONDS) //读取超时10秒
                        .writeTimeout(10, TimeUnit.SECONDS)//写入超时10秒
                        .sslSocketFactory(params.sSLSocketFactory, params.trustManager)//添加ssl证书
                        .build()
        );
        RxHttp.setDebug(true, true); //设置调试模式与日志打印
        // The cache is capped at 100000 bytes. In this mode the network is tried first, and cached
        // data is read only when the request fails.
        RxHttpPlugins.setCache(new File(application.getExternalCacheDir(), "RxHttpCache"), 100000L, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE); //设置全局缓存目录、大小与缓存模式
        // A "time" parameter is left out of cache keys, so requests that differ only in that value
        // share one cache entry.
        RxHttpPlugins.setExcludeCacheKeys("time");
    }

}
