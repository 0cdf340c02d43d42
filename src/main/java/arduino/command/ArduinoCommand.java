/*
 * Contract for a command bound to a board and an optional notifier. The report defaults drop
 * messages when no notifier is set, and the text form first wraps the string in a new
 * ArduinoMessage.
 */
package arduino.command;

import arduino.board.ArduinoBoard;
import arduino.command.reporter.ReporterStrategy;
import arduino.data.ArduinoMessage;

public interface ArduinoCommand {

    void execute();

    void setNotifier(ReporterStrategy notifier);

    ReporterStrategy getNotifier();

    void setArduinoBoard(ArduinoBoard arduinoBoard);

    ArduinoBoard getArduinoBoard();

    String getId();

    default void report(ArduinoMessage message) {
        if (getNotifier() != null) {
            getNotifier().accept(message);
        }
    }

    default void report(String message) {
        ArduinoMessage msg = new ArduinoMessage();
        msg.setMessage(message);
        report(msg);
    }
}
