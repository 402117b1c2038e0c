/*
 * Stand-in for the game's version server, for trying the version check offline. A single-file JDK
 * program: started as "java stubs/VersionServer.java PORT VERSION", it answers every GET of
 * /kitchen/version.php with VERSION as plain text. Point the game at it with
 * -Dkitchenchef.versionUrl=http://localhost:PORT/kitchen/version.php.
 */
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class VersionServer {

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        byte[] version = args[1].getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/kitchen/version.php", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(200, version.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(version);
            }
        });
        server.start();
        System.out.println("Version server on port " + port + " serving " + args[1]);
    }
}
