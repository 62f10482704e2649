package servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the licence server that verifies logins (the real one is not available). It always
 * refuses: every request is answered with JSON that carries no verification.
 */
public final class LicenceServer implements HttpHandler {
    public static final String PATH = "/verify";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        ContentServer.send(exchange, 200, "application/json", "{\"status\":\"refused\"}".getBytes(StandardCharsets.UTF_8));
    }

    /** Starts it on 127.0.0.1 at the port (0: a free one). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PATH, new LicenceServer());
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("Licence stand-in on http://127.0.0.1:" + server.getAddress().getPort() + PATH);
    }
}
