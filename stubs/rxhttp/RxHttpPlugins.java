// Stand-in for RxHttp's RxHttpPlugins (RxHttp is not served): the global cache. Each good response body is kept
// in the cache dir under the MD5 of its URL without the excluded query keys (oldest files dropped past maxSize).
package rxhttp;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;

import okhttp3.HttpUrl;
import okio.ByteString;
import rxhttp.wrapper.cahce.CacheMode;

public class RxHttpPlugins {
    private static File cacheDir;
    private static long maxSize;
    private static CacheMode cacheMode;
    private static String[] excludeKeys = {};

    public static void setCache(File directory, long maxSize, CacheMode cacheMode) {
        RxHttpPlugins.cacheDir = directory;
        RxHttpPlugins.maxSize = maxSize;
        RxHttpPlugins.cacheMode = cacheMode;
    }

    public static void setExcludeCacheKeys(String... keys) {
        excludeKeys = keys;
    }

    // Internal to the stand-in (used by RxHttp).

    /** The cached body for the URL, or null. */
    public static synchronized String readCache(HttpUrl url) {
        File file = cacheFile(url);
        try {
            return cacheMode == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE && file != null && file.isFile()
                    ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }

    public static synchronized void writeCache(HttpUrl url, String body) {
        File file = cacheFile(url);
        if (file == null) return;
        try {
            cacheDir.mkdirs();
            Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return;
        }
        File[] files = cacheDir.listFiles();
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long size = 0;
        for (File f : files) size += f.length();
        for (int i = 0; size > maxSize && i < files.length; i++) {
            size -= files[i].length();
            files[i].delete();
        }
    }

    private static File cacheFile(HttpUrl url) {
        if (cacheDir == null) return null;
        HttpUrl.Builder key = url.newBuilder();
        for (String k : excludeKeys) key.removeAllQueryParameters(k);
        return new File(cacheDir, ByteString.encodeUtf8(key.build().toString()).md5().hex());
    }
}
