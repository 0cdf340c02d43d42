/*
 * Sends its command text as the body of an HTTP GET to a board's address and returns the response
 * bytes as the message content. Without a board IP it does nothing and returns null, so the base
 * class reports nothing.
 */
package arduino.command.impl;

import arduino.command.AbstractArduinoCommand;
import arduino.data.ArduinoMessage;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.web.client.RestTemplate;

public class DirectRemoteCommand extends AbstractArduinoCommand {

    private static final String HTTP_PROTOCOL = "http://";

    private final String command;
    private final String uri;
    private final String boardIp;
    private RestTemplate restTemplate;

    /**
     * Connection, connection-request and read timeouts are 5000 ms each.
     */
    public DirectRemoteCommand(String command, String boardIp, String uri) {
        this.command = command;
        this.boardIp = boardIp;

        this.uri = uri;

        HttpComponentsClientHttpRequestFactory httpRequestFactory = new HttpComponentsClientHttpRequestFactory();
        httpRequestFactory.setConnectionRequestTimeout(5000);
        httpRequestFactory.setConnectTimeout(5000);
        httpRequestFactory.setReadTimeout(5000);

        restTemplate = new RestTemplate(httpRequestFactory);
    }

    @Override
    protected ArduinoMessage executeInternal() {
        ArduinoMessage responseMessage = null;

        if (boardIp != null) {
            responseMessage = executeCommandAndGetResults(boardIp);
        }

        return responseMessage;
    }

    private ArduinoMessage executeCommandAndGetResults(String boardIp) {
        HttpHeaders headers = new HttpHeaders();
        // Asks the server to keep the connection open for later requests.
        headers.add("Connection", "keep-alive");

        HttpEntity<String> httpEntity = new HttpEntity<>(command, headers);
        String cameraUrl = buildCameraUrl(boardIp);

        // RestTemplate's default error handling throws for 4xx and 5xx responses, so those
        // failures leave execute as exceptions rather than messages.
        ResponseEntity<byte[]> exchange = restTemplate.exchange(cameraUrl, HttpMethod.GET, httpEntity, byte[].class);

        ArduinoMessage<byte[]> arduinoMessage = new ArduinoMessage();
        // Only the content is filled; the text message stays unset.
        arduinoMessage.setContent(exchange.getBody());
        return arduinoMessage;
    }

    private String buildCameraUrl(String boardIp) {
        String turi = uri.startsWith("/") ? uri : "/" + uri;
        return HTTP_PROTOCOL + boardIp + turi;
    }

    @Override
    public String getId() {
        return "remoteCommand";
    }
}
