// Stand-in for a networked board, not a real one: it listens on 127.0.0.1 only and answers every
// request with the body that it received. Start it with `java stubs/RemoteBoard.java 8080`.

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

public class RemoteBoard {

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);

        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("RemoteBoard on 127.0.0.1:" + port);
    }
}
