/*
 * Stand-in for the app's own server (the ads config, the promoted-app list and the zodiac texts),
 * which can't be had here: a small HTTP server (JDK only) that answers a GET of a path with the
 * file of that path in the data folder given at its start, as JSON, and 404 when there is none.
 * The app asks it for ads_config.json, apps.json and zodiac/<sign number>.json.
 *
 * By hand: java stubs/server/AppServer.java <data folder> [port]
 * (the port defaults to 8765, the one the app's server_base_url setting names).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class AppServer {
    private final HttpServer mServer;
    private final Path mData;

    private AppServer(File data, int port) throws IOException {
        mData = data.getCanonicalFile().toPath();
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", this::answer);
    }

    /**
     * Serves the data folder on the port of this machine, until stop.
     */
    public static AppServer start(File data, int port) throws IOException {
        AppServer server = new AppServer(data, port);
        server.mServer.start();
        return server;
    }

    public void stop() {
        mServer.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Path file = mData.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
        byte[] body = "{}".getBytes();
        int status = 404;
        if (exchange.getRequestMethod().equals("GET") && file.startsWith(mData) && Files.isRegularFile(file)) {
            body = Files.readAllBytes(file);
            status = 200;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + status);
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1 || !new File(args[0]).isDirectory()) {
            System.err.println("usage: java stubs/server/AppServer.java <data folder> [port]");
            System.exit(2);
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8765;
        start(new File(args[0]), port);
        System.out.println("serving " + args[0] + " on http://localhost:" + port + "/");
    }
}
