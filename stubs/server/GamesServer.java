/*
 * Stand-in for the more-games server, which is outside the app: a small HTTP server on this
 * machine (the JDK's com.sun.net.httpserver). Under /android_connect/ it answers carparking.php with
 * the list read from carparking.json beside this file, each image_link made absolute against the
 * request, and any other name with the bytes of that file in the same folder (the games' icons).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GamesServer {
    public final Path folder;
    public final HttpServer http;

    /** Serves the files of folder on a free port of this machine until stop. */
    public GamesServer(Path folder) throws IOException {
        this.folder = folder;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/android_connect/", this::answer);
        http.start();
    }

    /** The address of the list, for the app's more-games setting. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/android_connect/carparking.php";
    }

    public void stop() {
        http.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Path file = folder.resolve(path.substring(path.lastIndexOf('/') + 1));
        byte[] body = null;
        // Images go as plain bytes: the JVM's URL.getContent hands an image/* answer to AWT
        // instead of the stream that the app reads.
        String type = "application/octet-stream";
        if (file.endsWith("carparking.php")) {
            try {
                JSONObject list = new JSONObject(Files.readString(folder.resolve("carparking.json")));
                JSONArray games = list.getJSONArray("carparking");
                URI base = URI.create("http://" + exchange.getRequestHeaders().getFirst("Host") + path);
                for (int i = 0; i < games.length(); i++) {
                    JSONObject game = games.getJSONObject(i);
                    game.put("image_link", base.resolve(game.getString("image_link")).toString());
                }
                body = list.toString().getBytes(StandardCharsets.UTF_8);
                type = "application/json";
            } catch (JSONException e) {
                throw new IOException(e);
            }
        } else if (Files.isRegularFile(file)) {
            body = Files.readAllBytes(file);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }
}
