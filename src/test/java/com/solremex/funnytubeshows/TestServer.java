/*
 * Starts one loopback HttpServer per JVM and sends the app's plain-HTTP traffic to it through the
 * http.proxyHost and http.proxyPort properties, so request URIs arrive absolute. Each request is
 * answered with the body stored in answers under the text after /FunnyVideo/, query included, and
 * is counted in hits. serveDefaults must run before the app fetches, and it resets both maps;
 * waitFor then drives the main looper until a test's condition holds.
 */
package com.solremex.funnytubeshows;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/**
 * Answers the app's URLs in tests: the JVM's proxy setting points them at this HttpServer, which
 * serves the JSON set in {@link #answers}, keyed by the endpoint after /FunnyVideo/ with its query.
 */
final class TestServer {

    /**
     * The maps are concurrent because the server's handler thread reads and counts while the test
     * thread writes.
     */
    static final Map<String, String> answers = new ConcurrentHashMap<>();
    static final Map<String, Integer> hits = new ConcurrentHashMap<>();
    private static HttpServer server;

    static final String VIDEOS = "funnyv-all-api.php?app_id=1";
    static final String PLAYLISTS = "funnyv-api-playlist.php?app_id=1";
    static final String SETTINGS = "funnyv-api-setting.php?app_id=1";

    /** Starts the server once and serves three videos, two playlists and Google settings. */
    static void serveDefaults() throws Exception {
        if (server == null) {
            // Port 0 lets the OS choose a free port, which is read back for the proxy setting.
            server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
            server.createContext("/", exchange -> {
                String uri = exchange.getRequestURI().toString();
                String key = uri.substring(uri.indexOf("/FunnyVideo/") + "/FunnyVideo/".length());
                hits.merge(key, 1, Integer::sum);
                String body = answers.get(key);
                byte[] data = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
                // Unknown keys get 404, and an empty body sends -1, meaning no body.
                exchange.sendResponseHeaders(body == null ? 404 : 200, data.length == 0 ? -1 : data.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(data);
                }
            });
            server.start();
            System.setProperty("http.proxyHost", "localhost");
            System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        }
        // Reset on every call so answers and counts from an earlier test never leak.
        answers.clear();
        hits.clear();
        answers.put(VIDEOS, "[" + video("1", "funny cat", "cat1") + "," + video("2", "Dog dance", "dog1") + ","
                + video("3", "Cat piano", "cat2") + "]");
        answers.put(PLAYLISTS, "[{\"Hid\":\"7\",\"Hname\":\"Cats\",\"Himage\":\"https://img.example/c.jpg\"},"
                + "{\"Hid\":\"8\",\"Hname\":\"Dogs\",\"Himage\":\"https://img.example/d.jpg\"}]");
        settings("Google", "True");
    }

    static String video(String id, String title, String yid) {
        // The duration is "1:0" plus the id, so id 2 gives 1:02.
        return "{\"Hid\":\"" + id + "\",\"Htitle\":\"" + title + "\",\"Hyid\":\"" + yid
                + "\",\"Htime\":\"1:0" + id + "\",\"Hdetail\":\"about " + title + "\"}";
    }

    static void settings(String service, String astatus) {
        answers.put(SETTINGS, "[{\"rservice\":\"" + service + "\",\"rcpban\":\"ban-1\",\"rcpintr\":\"int-1\",\"astatus\":\"" + astatus + "\"}]");
    }

    /** Runs the main looper, where Volley delivers its answers, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds, about 10 s of looper time and 5 s of real sleep, before failing.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }
}
