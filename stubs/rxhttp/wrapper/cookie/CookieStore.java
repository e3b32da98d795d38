// Stand-in for RxHttp's CookieStore (RxHttp is not served): a CookieJar whose persistent cookies are kept in the
// given file, one "url cookie" per line.
package rxhttp.wrapper.cookie;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps cookies in memory and rewrites the whole given file after each save; RxHttp's own
 * CookieStore instead takes that argument as a directory for its disk cache.
 */
public class CookieStore implements CookieJar {
    private final File file;
    private final List<Cookie> cookies = new ArrayList<>();

    public CookieStore(File file) {
        this.file = file;
        try {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                int i = line.indexOf(' ');
                HttpUrl url = i > 0 ? HttpUrl.parse(line.substring(0, i)) : null;
                Cookie cookie = url == null ? null : Cookie.parse(url, line.substring(i + 1));
                if (cookie != null) cookies.add(cookie);
            }
        } catch (IOException e) {
            // No file yet: no cookies.
        }
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        for (Cookie c : list) {
            cookies.removeIf(o -> o.name().equals(c.name()) && o.domain().equals(c.domain()) && o.path().equals(c.path()));
            cookies.add(c);
        }
        StringBuilder text = new StringBuilder();
        for (Cookie c : cookies) {
            if (c.persistent()) text.append(c.secure() ? "https://" : "http://").append(c.domain()).append(c.path()).append(' ').append(c).append('\n');
        }
        try {
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // Kept in memory only.
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        long now = System.currentTimeMillis();
        cookies.removeIf(c -> c.expiresAt() < now);
        List<Cookie> list = new ArrayList<>();
        for (Cookie c : cookies) if (c.matches(url)) list.add(c);
        return list;
    }
}
