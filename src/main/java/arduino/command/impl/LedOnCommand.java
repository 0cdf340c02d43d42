/*
 * Command that writes the character "1" to the board's output stream; its message is fixed rather
 * than read back from the board.
 */
package arduino.command.impl;

import arduino.command.AbstractArduinoCommand;
import arduino.data.ArduinoMessage;

import java.io.OutputStream;

public class LedOnCommand extends AbstractArduinoCommand{
    /**
     * The command text is ignored; this String constructor is what CommandFactory's reflective
     * lookup needs.
     */
    public LedOnCommand(String command) {
    }

    @Override
    public String getId() {
        return null;
    }

    /**
     * Sends the single character "1" and reports "done one". A write failure is thrown
     * instead.
     */
    @Override
    protected ArduinoMessage executeInternal() {

        OutputStream outputStream = super.getArduinoBoard().getOutputStream();
        try {
            outputStream.write("1".getBytes());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        ArduinoMessage am = new ArduinoMessage();
        am.setMessage("done one");

        return am;
    }
}
