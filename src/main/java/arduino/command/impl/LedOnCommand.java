package arduino.command.impl;

import arduino.command.AbstractArduinoCommand;
import arduino.data.ArduinoMessage;

import java.io.OutputStream;

public class LedOnCommand extends AbstractArduinoCommand{
    public LedOnCommand(String command) {
    }

    @Override
    public String getId() {
        return null;
    }

    /**
     * Sends the single character "1" and always reports "done one". Write failures are only
     * printed.
     */
    @Override
    protected ArduinoMessage executeInternal() {

        OutputStream outputStream = super.getArduinoBoard().getOutputStream();
        try {
            outputStream.write("1".getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArduinoMessage am = new ArduinoMessage();
        am.setMessage("done one");

        return am;
    }
}
