package arduino.command.impl;

import arduino.command.AbstractArduinoCommand;
import arduino.data.ArduinoStatusMessage;

public class ArduinoStatusCommand extends AbstractArduinoCommand {

    /**
     * Id matched against a circuit's supported commands.
     */
    private static final String COMMAND_NAME = "GetStatus";

    public ArduinoStatusCommand(String command) {
    }

    /**
     * Returns a fixed status text without talking to the board.
     */
    @Override
    protected ArduinoStatusMessage executeInternal() {
        /*
        * This can be further improved by collecting more data from the board.
        * */

        return new ArduinoStatusMessage("off atm");
    }

    @Override
    public String getId() {
        return COMMAND_NAME;
    }
}
