/*
 * Tests Main by capturing what it prints: run swaps System.out for a buffer, calls main and
 * restores the stream even if main throws.
 */
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.jupiter.api.Assertions.assertEquals;

class MainTest {

    private String run(String... args) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Main.main(args);
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    @Test
    void printsPinAndStateOfColonText() throws Exception {
        // "blue:1" prints pin 3 and state 1, and text without a colon prints nothing.
        assertEquals("pin = 3, pinState = 1\n", run("blue:1"));
        assertEquals("", run("no colon"));
    }

    @Test
    void runsTheCommandOnTheBoardAndPrintsItsReply() throws Exception {
        // Port "0" selects the in-memory board, so ledOn's "done one" is printed with the service
        // prefix.
        assertEquals("DefaultArduinoService: done one\n", run("ledOn", "0"));
    }
}
