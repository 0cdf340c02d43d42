/*
 * Returns one board per port name, created on first request and cached, so later calls for that
 * port share the same instance.
 */
package arduino.board;

import java.util.HashMap;
import java.util.Map;

public class ArduinoBoardCreator {

    private static final Map<String, ArduinoBoard> boards = new HashMap<>();

    public static ArduinoBoard getBoardForPort(String portName) {
        if (!boards.containsKey(portName)) {
            ArduinoBoard arduinoBoard = findBoard(portName);
            boards.put(portName, arduinoBoard);
        }

        return boards.get(portName);
    }

    private static ArduinoBoard findBoard(String portName) {
        // Port name "0" yields the mock board; any other name opens that serial port.
        return "0".equals(portName) ? new MockArduinoBoard() : new DefaultArduinoBoard(portName);
    }

}
