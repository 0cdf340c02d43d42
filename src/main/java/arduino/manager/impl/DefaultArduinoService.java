/*
 * Binds commands to one board and hands them to a manager to run. Text is turned into a command by
 * the shared factory. Each command gets the board and, if it has none, a notifier that prints the
 * message to standard output. The result variants block on the manager's future.
 */
package arduino.manager.impl;

import arduino.ArduinoManager;
import arduino.board.ArduinoBoard;
import arduino.command.ArduinoCommand;
import arduino.command.CommandFactory;
import arduino.data.ArduinoMessage;
import arduino.manager.BoardService;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class DefaultArduinoService implements BoardService {
    private final ArduinoBoard arduinoBoard;
    private final ArduinoManager arduinoManager;

    public DefaultArduinoService(ArduinoBoard arduinoBoard, ArduinoManager arduinoManager){
        this.arduinoBoard = arduinoBoard;
        this.arduinoManager = arduinoManager;
    }

    @Override
    public void executeCommand(String command){
        ArduinoCommand arduinoCommand = CommandFactory.getInstance().createCommand(command);
        // A null from the factory is passed on, and the overload below ignores it.
        executeCommand(arduinoCommand);
    }

    @Override
    public void executeCommand(ArduinoCommand arduinoCommand){
        if(arduinoCommand != null){
            arduinoCommand.setArduinoBoard(arduinoBoard);
            // An existing notifier is kept; the default is set only when none is present, and it
            // casts each message to ArduinoMessage.
            if(arduinoCommand.getNotifier() == null){
                arduinoCommand.setNotifier(msg -> System.out.println("DefaultArduinoService: " + ((ArduinoMessage) msg).getMessage()));
            }
            arduinoManager.executeCommand(arduinoCommand);
        }
    }

    @Override
    public <T extends ArduinoMessage> T executeCommandWithResult(String command) throws ExecutionException, InterruptedException {
        ArduinoCommand arduinoCommand = CommandFactory.getInstance().createCommand(command);
        // A null command gives a null result rather than an exception.
        return arduinoCommand != null ? executeCommandWithResult(arduinoCommand) : null;
    }

    @Override
    public <T extends ArduinoMessage> T executeCommandWithResult(ArduinoCommand arduinoCommand) throws ExecutionException, InterruptedException {
        T statusMessage = null;
        if(arduinoCommand != null){
            arduinoCommand.setArduinoBoard(arduinoBoard);
            if(arduinoCommand.getNotifier() == null){
                arduinoCommand.setNotifier( msg -> System.out.println("DAS: Executed with result: " + ((ArduinoMessage) msg).getMessage()));
            }
            Future<T> arduinoMessageFuture = arduinoManager.executeWithResult(arduinoCommand);
            // Blocks until the command finishes; a failure comes back wrapped in
            // ExecutionException, and interruption of the waiting thread raises
            // InterruptedException.
            statusMessage = arduinoMessageFuture.get();
        }
        return statusMessage;
    }

    @Override
    public boolean waitAndClose(){
        arduinoManager.waitForRunningCommands();
        // Returns false every time, after the running commands have been waited for.
        return false;
    }

    public ArduinoBoard getArduinoBoard() {
        return arduinoBoard;
    }

    public ArduinoManager getArduinoManager() {
        return arduinoManager;
    }
}
