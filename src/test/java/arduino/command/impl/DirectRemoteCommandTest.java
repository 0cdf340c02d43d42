/*
 * Tests DirectRemoteCommand against a local HttpServer standing in for a networked board. Each
 * test builds a service on the in-memory board for port "0" and registers addresses in the
 * BoardManager from getBoardManagerInstance; after each test, close waits for the service and
 * stops the server if one was started.
 */
package arduino.command.impl;

import arduino.ArduinoManager;
import arduino.board.ArduinoBoardCreator;
import arduino.board.BoardManager;
import arduino.data.ArduinoMessage;
import arduino.manager.impl.DefaultArduinoService;

import com.sun.net.httpserver.HttpServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class DirectRemoteCommandTest {

    private final BoardManager boardManager = BoardManager.getBoardManagerInstance();
    private final DefaultArduinoService service = new DefaultArduinoService(ArduinoBoardCreator.getBoardForPort("0"), new ArduinoManager());
    private HttpServer board;

    @AfterEach
    void close() {
        service.waitAndClose();
        if (board != null) {
            board.stop(0);
        }
    }

    @Test
    void sendsTheTextAsGetBodyAndKeepsTheReplyAsContent() throws Exception {
        List<String> requests = new ArrayList<>();
        // Port 0 lets the system pick a free port, which getAddress reads back when the board is
        // registered under "cam".
        board = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        board.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes());
            // Records the method, path and body, so the test can check that the command text
            // becomes the body of a GET to the given path.
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
            byte[] reply = ("picture of " + body).getBytes();
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        board.start();
        boardManager.addBoard("cam", "127.0.0.1:" + board.getAddress().getPort());

        ArduinoMessage<byte[]> reply = service.executeCommandWithResult(new DirectRemoteCommand("snap", boardManager.getBoardIp("cam"), "capture"));

        // The path given as "capture" arrives as "/capture", and the reply bytes come back as the
        // message content.
        assertEquals(List.of("GET /capture snap"), requests);
        assertEquals("picture of snap", new String(reply.getContent()));
    }

    @Test
    void missingAddressSendsNothingAndGivesNull() throws Exception {
        // An unregistered name gives no address, and the service then returns null instead of a
        // message.
        assertNull(service.executeCommandWithResult(new DirectRemoteCommand("snap", boardManager.getBoardIp("unknown"), "/capture")));
    }
}
