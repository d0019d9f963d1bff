// Stand-in for the app's servers (frames list, sticker categories and packs, house ads): serves the
// files of a folder (default stubs/server-data, relative to the project root) over HTTP on
// 127.0.0.1 at a port the OS picks. In .json files the token {{BASE}} becomes the server's base
// address, so the URLs inside them point back at this server.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Executors;

public class StubServer implements HttpHandler {
    public static final String DATA_DIR = "stubs/server-data";
    public static final String BASE_TOKEN = "{{BASE}}";
    // Paths of the three documents under the base address.
    public static final String FRAMES_LIST = "/application/frames/list.json";
    public static final String STICKER_CATEGORIES = "/stickers/category.json";
    public static final String HOUSE_ADS = "/ads/in-house-ads.json";

    public final File root;
    public final HttpServer server;
    public final String baseUrl;

    public StubServer(File root) throws IOException {
        this.root = root.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static StubServer start() throws IOException {
        return new StubServer(new File(DATA_DIR));
    }

    public String url(String path) {
        return baseUrl + path;
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
        byte[] body = null;
        if (file.isFile() && file.getPath().startsWith(root.getPath() + File.separator)) {
            body = Files.readAllBytes(file.toPath());
            if (file.getName().endsWith(".json")) {
                body = new String(body, StandardCharsets.UTF_8).replace(BASE_TOKEN, baseUrl).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
        }
        try (OutputStream out = exchange.getResponseBody()) {
            if (body == null) {
                exchange.sendResponseHeaders(HttpURLConnection.HTTP_NOT_FOUND, -1);
                return;
            }
            // A fixed length sends Content-Length, which the downloads use for their progress.
            exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
            out.write(body);
        }
    }

    // The start command: serves until the process is stopped; prints the three addresses.
    public static void main(String[] args) throws IOException {
        StubServer stub = args.length > 0 ? new StubServer(new File(args[0])) : start();
        System.out.println("frames list:        " + stub.url(FRAMES_LIST));
        System.out.println("sticker categories: " + stub.url(STICKER_CATEGORIES));
        System.out.println("house ads:          " + stub.url(HOUSE_ADS));
    }
}
