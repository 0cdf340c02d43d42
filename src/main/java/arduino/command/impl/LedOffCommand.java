/*
 * Defines a command that writes one fixed byte to the output stream of the board the base class
 * holds, then returns a fixed ArduinoMessage.
 */
package arduino.command.impl;

import arduino.command.AbstractArduinoCommand;
import arduino.data.ArduinoMessage;

import java.io.OutputStream;

public class LedOffCommand extends AbstractArduinoCommand{
    public LedOffCommand(String command) {
    }

    @Override
    public String getId() {
        return null;
    }

    /**
     * Sends the single character "0" and reports "done zero". A write failure is thrown
     * instead.
     */
    @Override
    protected ArduinoMessage executeInternal() {

        OutputStream outputStream = super.getArduinoBoard().getOutputStream();
        try {
            // On the in-memory board, this byte is what the next read of its input stream returns,
            // as DefaultArduinoServiceTest checks.
            outputStream.write("0".getBytes());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        ArduinoMessage am = new ArduinoMessage();
        am.setMessage("done zero");

        return am;
    }
}
