/*
 * Answers every HTTP request that reaches it with one fixed status code and body, and records each
 * requested URI in order. The constructor sets the JVM-wide http.proxyHost and http.proxyPort, so
 * plain-http connections that honour those properties come here until close clears them. Each test
 * must therefore close one server before building the next. waitFor lets a test poll for a result
 * while running the work posted to the main thread.
 */
package cyvevio.dsh;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

// Local HTTP server as http proxy: the app's fixed URLs get this answer once go is 0; urls lists what was asked.
final class FixedUrlServer implements AutoCloseable {
    /**
     * Thread-safe list, because the server's handler thread adds to it while the test thread reads
     * it. As a proxy, the server receives the full URI in the request line, so entries are whole
     * URLs.
     */
    final List<String> urls = new CopyOnWriteArrayList<>();
    final CountDownLatch go;
    private final HttpServer server;

    FixedUrlServer(int code, byte[] body, boolean hold) throws Exception {
        // A count of 1 holds every answer until the test counts down; a count of 0 answers at
        // once.
        go = new CountDownLatch(hold ? 1 : 0);
        // Port 0 lets the system pick a free loopback port; backlog 0 means the default queue
        // length.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            urls.add(x.getRequestURI().toString());
            try {
                // Waits at most 10 seconds and then answers anyway; it does not check whether the
                // latch opened or timed out.
                go.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
            }
            // The length comes from the body, so an empty body makes sendResponseHeaders use
            // chunked encoding rather than a fixed length of zero.
            x.sendResponseHeaders(code, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
    }

    /**
     * Polls done every 20 ms for up to 10 seconds, then fails with an AssertionError.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            // Each round runs the tasks queued on Robolectric's main looper, so callbacks the app
            // posts there can make done true.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Override
    public void close() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        // Stops at once, with no grace period for exchanges still open, such as ones held by go.
        server.stop(0);
    }
}
