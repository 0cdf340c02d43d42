/*
 * Loops a board back on itself in memory: the output stream collects written bytes, and the
 * anonymous input stream replays them by swapping in a snapshot each time its current buffer runs
 * dry.
 */
package arduino.board;

import arduino.circuit.Circuit;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A board in memory for port name "0": bytes written to it are read back once, then its input
 * stream ends.
 */
public class MockArduinoBoard implements ArduinoBoard {

    private final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
    private ByteArrayInputStream written = new ByteArrayInputStream(new byte[0]);

    private final InputStream inputStream = new InputStream() {
        @Override
        public int read() {
            int b = written.read();
            // A drained buffer is replaced by everything written since the last swap, and the
            // collector is cleared so no byte is read twice; with nothing written, the new buffer
            // is empty and -1 ends the read.
            if (b == -1) {
                written = new ByteArrayInputStream(outputStream.toByteArray());
                outputStream.reset();
                b = written.read();
            }
            return b;
        }
    };

    @Override
    public void close() {
    }

    @Override
    public InputStream getInputStream() {
        return inputStream;
    }

    @Override
    public OutputStream getOutputStream() {
        return outputStream;
    }

    @Override
    public Circuit getCircuit() {
        return null;
    }

    @Override
    public String getName() {
        return "mock board";
    }
}
