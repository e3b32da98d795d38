package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in servers for the ones the app asks and that can't be had here: the config server
 * (http://config-server.example/m/api/queryConfigByKey?key=, .../api/getPolicyInfo?umengid=&channelId=)
 * and the ICP record API (https://api.leafone.cn/api/icp?type=6&name=). They listen on 127.0.0.1:80
 * and :443 and answer from the data in stubs/server/data.json (configs by key, policies by
 * "umengid|channelId", ICP records by name), with code 404 for what they don't hold. The hosts file
 * stubs/hosts, given to the JVM as -Djdk.net.hosts.file, points the three names at this machine.
 */
public final class StubServers {
    public static final File DATA = new File("stubs/server/data.json");
    /** The data the servers answer from; tests may change it. */
    public static JsonObject data;
    /** The running pair, kept where every Robolectric sandbox (each with its own copy of this class) sees it. */
    private static HttpServer[] running;
    private static final String RUNNING = "stub-servers";

    private StubServers() {
    }

    public static synchronized void start() throws Exception {
        Object other = System.getProperties().get(RUNNING);
        if (running != null && other == running) return;
        if (other != null) for (HttpServer server : (HttpServer[]) other) server.stop(0);
        try (FileReader reader = new FileReader(DATA, StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        HttpServer config = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        config.createContext("/m/api/queryConfigByKey", ex -> answer(ex, "configs", query(ex).get("key")));
        config.createContext("/m/api/getPolicyInfo", ex -> {
            Map<String, String> q = query(ex);
            answer(ex, "policies", q.get("umengid") + "|" + q.get("channelId"));
        });
        config.start();
        HttpsServer icp = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        icp.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        icp.createContext("/api/icp", ex -> answer(ex, "icp", query(ex).get("name")));
        icp.start();
        running = new HttpServer[]{config, icp};
        System.getProperties().put(RUNNING, running);
    }

    public static synchronized void stop() {
        if (running == null) return;
        System.getProperties().remove(RUNNING, running);
        for (HttpServer server : running) server.stop(0);
        running = null;
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> map = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    /** Sends the record held under section/key, or code 404 when there is none. */
    private static void answer(HttpExchange ex, String section, String key) throws IOException {
        JsonElement held = data.getAsJsonObject(section).get(String.valueOf(key));
        JsonObject body;
        if (held == null) {
            body = new JsonObject();
            body.addProperty("code", 404);
            body.addProperty("msg", "no " + section + " for " + key);
        } else {
            body = held.getAsJsonObject().deepCopy();
            body.addProperty("code", 200);
            body.addProperty("msg", "ok");
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A self-signed certificate for api.leafone.cn, made once with the JDK's keytool. */
    private static SSLContext sslContext() throws Exception {
        File store = new File("target/stub-servers.p12");
        char[] pass = "stubpass".toCharArray();
        if (!store.exists()) {
            Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "stub", "-keyalg", "RSA", "-dname", "CN=api.leafone.cn", "-ext", "SAN=dns:api.leafone.cn",
                    "-validity", "3650", "-storetype", "PKCS12", "-keystore", store.getPath(),
                    "-storepass", "stubpass", "-keypass", "stubpass").inheritIO().start();
            if (p.waitFor() != 0) throw new IOException("keytool failed");
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            keyStore.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, pass);
        // Under Robolectric, Conscrypt is the first security provider during a test, and the JDK's own TLS fails its
        // first handshake then (its EC parameters come from Conscrypt, which lacks binary curves): use Conscrypt if there.
        SSLContext ssl;
        try {
            ssl = SSLContext.getInstance("TLS", (Provider) Class.forName("org.conscrypt.Conscrypt").getMethod("newProvider").invoke(null));
        } catch (ReflectiveOperationException | LinkageError e) {
            ssl = SSLContext.getInstance("TLS");
        }
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }
}
