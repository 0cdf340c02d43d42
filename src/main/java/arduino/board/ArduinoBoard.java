/*
 * Connection to one board: the streams that commands write to and read from, its circuit, a name,
 * and close to release it.
 */
package arduino.board;

import arduino.circuit.Circuit;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface ArduinoBoard {

    void close() throws IOException;

    InputStream getInputStream();

    OutputStream getOutputStream();

    Circuit getCircuit();

    String getName();
}
