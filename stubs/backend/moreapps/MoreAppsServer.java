// Stand-in for the maker's more-apps backend, which cannot be had here: a small HTTP server on
// localhost that serves the files of stubs/backend/data (the app list as JSON and the icons).
// Start it alone from the project's root: java stubs/backend/moreapps/MoreAppsServer.java
package moreapps;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class MoreAppsServer {
    public static final int PORT = 8089;

    public static HttpServer start(Path dataDir) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.createContext("/", exchange -> {
            Path file = dataDir.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            if (!file.startsWith(dataDir) || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] body = Files.readAllBytes(file);
                exchange.getResponseHeaders().set("Content-Type",
                        file.toString().endsWith(".json") ? "application/json" : "image/png");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        start(Paths.get("stubs/backend/data").toAbsolutePath().normalize());
        System.out.println("More-apps stand-in on http://localhost:" + PORT + "/MoreApps.json");
    }
}
