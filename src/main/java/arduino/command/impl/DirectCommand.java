package arduino.command.impl;

import arduino.command.AbstractArduinoCommand;
import arduino.data.ArduinoMessage;

import java.io.IOException;
import java.io.OutputStream;

public class DirectCommand extends AbstractArduinoCommand {

    private final String command;

    public DirectCommand(String command) {
        this.command = command;
    }

    @Override
    protected ArduinoMessage executeInternal() {
        ArduinoMessage am = new ArduinoMessage();

        OutputStream outputStream = getArduinoBoard().getOutputStream();
        try {
            // Writes every byte of the platform-encoded text, e.g. "servo" gives 5 bytes.
            outputStream.write(command.getBytes());
            outputStream.flush();

            // Blocks until the board's stream ends. An I/O failure is thrown, not reported.
            String msg = readFromBoard(getArduinoBoard().getInputStream());
            am.setMessage(msg);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return am;
    }

    @Override
    public String getId() {
        return "directCommand";
    }
}
