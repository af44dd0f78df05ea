/*
 * Runs an HTTP server on a free loopback port that answers two fixed paths: a JSON app list, and
 * the 8×8 PNG that every entry names as its icon. The constructor builds both bodies, starts the
 * server, then points AdUtils.appListUrl at the list. close stops it, and tests open it in
 * try-with-resources so it stops even when an assertion fails.
 */
package videomedia.audiovideomixer;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import unnamed.AdUtils;

/** A test's app-list server on loopback: a list of n apps, each with a PNG icon. */
final class AppListServer implements AutoCloseable {
    private final HttpServer server;
    final String base;

    /** Serves n apps "App 0" to "App n-1"; the entry at index broken, if any, lacks its link. */
    AppListServer(int n, int broken) throws IOException {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        StringBuilder json = new StringBuilder("{\"data\":[");
        for (int i = 0; i < n; i++) {
            json.append(i > 0 ? "," : "").append("{\"app_name\":\"App ").append(i).append('"')
                    .append(i == broken ? "" : ",\"app_link\":\"market://details?id=app" + i + "\"")
                    .append(",\"app_icon\":\"").append(base).append("/icon.png\",\"account_link\":\"acc\"}");
        }
        byte[] list = json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        serve("/applist.json", list);
        serve("/icon.png", png.toByteArray());
        server.start();
        // This is set only after start, so a fetch through the URL finds the server listening; the
        // field is static and still holds the URL after close.
        AdUtils.appListUrl = base + "/applist.json";
    }

    private void serve(String path, byte[] body) {
        server.createContext(path, exchange -> {
            // The body length is known in advance, so it goes out as the content length; closing
            // the stream ends the exchange.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
