/*
 * Declares how callers run Arduino commands on a board, given as text or as a built command,
 * either without waiting or blocking for a typed result, and how to wait before closing.
 */
package arduino.manager;

import arduino.command.ArduinoCommand;
import arduino.data.ArduinoMessage;

import java.util.concurrent.ExecutionException;

public interface BoardService {
    void executeCommand(String command);

    void executeCommand(ArduinoCommand arduinoCommand);

    <T extends ArduinoMessage> T executeCommandWithResult(String command) throws ExecutionException, InterruptedException;

    <T extends ArduinoMessage> T executeCommandWithResult(ArduinoCommand arduinoCommand) throws ExecutionException, InterruptedException;

    boolean waitAndClose();
}
