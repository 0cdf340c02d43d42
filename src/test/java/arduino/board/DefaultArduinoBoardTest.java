/*
 * Tests the serial board against a pseudo-terminal whose link socat creates, with cat echoing back
 * whatever is sent. The device starts once before all tests and is destroyed after them; the
 * unknown-port test checks that the innermost cause of the failure is NoSuchPortException.
 */
package arduino.board;

import arduino.ArduinoManager;
import arduino.manager.impl.DefaultArduinoService;

import gnu.io.NoSuchPortException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Runs against an echoing serial device that socat makes at /dev/ttyACM9.
 */
class DefaultArduinoBoardTest {

    private static final String PORT = "/dev/ttyACM9";
    private static Process device;

    @BeforeAll
    static void startDevice() throws Exception {
        device = new ProcessBuilder("socat", "PTY,link=" + PORT + ",raw,echo=0", "EXEC:cat").inheritIO().start();
        // Waits up to 50 × 100 ms = 5 s for the link to appear; if it never does, the loop ends
        // quietly and opening the port fails later.
        for (int i = 0; i < 50 && !Files.exists(Path.of(PORT)); i++) {
            Thread.sleep(100);
        }
    }

    @AfterAll
    static void stopDevice() {
        device.destroy();
    }

    @Test
    @Timeout(20)
    void runsCommandsOnTheSerialBoard() throws Exception {
        ArduinoBoard board = ArduinoBoardCreator.getBoardForPort(PORT);
        DefaultArduinoService service = new DefaultArduinoService(board, new ArduinoManager());

        // servo's reply repeats its text, while ledOn's reply is the fixed "done one".
        assertEquals("servo", service.executeCommandWithResult("servo").getMessage());
        assertEquals("done one", service.executeCommandWithResult("ledOn").getMessage());

        // The service is closed before the board it was built on.
        service.waitAndClose();
        board.close();
    }

    @Test
    void unknownPortThrows() {
        RuntimeException e = assertThrows(RuntimeException.class, () -> ArduinoBoardCreator.getBoardForPort("/dev/ttyNOPE"));
        Throwable cause = e;
        // Walks to the innermost cause, since the port error may be wrapped more than once.
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        assertTrue(cause instanceof NoSuchPortException);
    }
}
