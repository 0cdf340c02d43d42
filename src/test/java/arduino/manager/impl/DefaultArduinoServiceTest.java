/*
 * Tests DefaultArduinoService on the in-memory board for port "0", reading that board's input
 * stream to see what each command wrote. That stream hands back only the bytes written since the
 * last read, so each sentToBoard call sees just the preceding command's output. Every test ends
 * with waitAndClose in close.
 */
package arduino.manager.impl;

import arduino.ArduinoManager;
import arduino.board.ArduinoBoard;
import arduino.board.ArduinoBoardCreator;
import arduino.command.ArduinoCommand;
import arduino.command.CommandFactory;
import arduino.data.ArduinoMessage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class DefaultArduinoServiceTest {

    private final ArduinoBoard board = ArduinoBoardCreator.getBoardForPort("0");
    private final DefaultArduinoService service = new DefaultArduinoService(board, new ArduinoManager());

    @AfterEach
    void close() {
        service.waitAndClose();
    }

    private String sentToBoard() throws IOException {
        // readAllBytes stops at the first -1, which the in-memory board returns once its buffered
        // bytes are used up, so this does not block.
        return new String(board.getInputStream().readAllBytes());
    }

    private String reply(String command) throws Exception {
        return service.executeCommandWithResult(command).getMessage();
    }

    @Test
    void namedCommandsSendTheirCharacterAndReport() throws Exception {
        assertEquals("done one", reply("ledOn"));
        assertEquals("1", sentToBoard());
        assertEquals("done zero", reply("ledOff"));
        assertEquals("0", sentToBoard());
        // status writes nothing, so the read gives the empty string.
        assertEquals("off atm", reply("status"));
        assertEquals("", sentToBoard());
    }

    @Test
    void servoAndUnknownTextGoToTheBoardAsTheyAre() throws Exception {
        assertEquals("servo", reply("servo"));
        assertEquals("blink 3", reply("blink 3"));
    }

    @Test
    void multiByteTextReachesTheBoardWhole() throws Exception {
        // The degree sign is two bytes in UTF-8; the reply holds one char per byte, so re-encoding
        // it as ISO-8859-1 and decoding with the default charset rebuilds the text only if both
        // bytes made the round trip.
        String reply = reply("20°C");
        assertEquals("20°C", new String(reply.getBytes(StandardCharsets.ISO_8859_1)));
    }

    @Test
    void nullTextGivesNullAndRunsNothing() throws Exception {
        // The cast picks the String overloads; null text yields a null result, and executeCommand
        // takes it without throwing.
        assertNull(service.executeCommandWithResult((String) null));
        service.executeCommand((String) null);
    }

    @Test
    void queuedCommandReportsToItsNotifierBeforeClose() {
        List<String> reported = new ArrayList<>();
        ArduinoCommand command = CommandFactory.getInstance().createCommand("servo");
        // The notifier's argument is cast to ArduinoMessage to read its text.
        command.setNotifier(msg -> reported.add(((ArduinoMessage) msg).getMessage()));

        service.executeCommand(command);
        // Closing here lets the queued command run and report before the check; close calls
        // waitAndClose again afterwards.
        service.waitAndClose();

        assertEquals(List.of("servo"), reported);
    }
}
