/*
 * Base for board commands. Execute runs the subclass's work under the board's lock, passes any
 * resulting message to the notifier, then pauses before releasing the board.
 */
package arduino.command;

import arduino.board.ArduinoBoard;
import arduino.command.reporter.ReporterStrategy;
import arduino.data.ArduinoMessage;

import java.io.IOException;
import java.io.InputStream;

public abstract class AbstractArduinoCommand implements ArduinoCommand {

    private ArduinoBoard arduinoBoard;
    private ReporterStrategy notifier;

    protected abstract ArduinoMessage executeInternal();

    @Override
    public void execute() {
        // Locking the board object serializes commands on the same board across threads and
        // executors. A command with no board set throws NullPointerException here.
        synchronized (arduinoBoard) {
            ArduinoMessage arduinoMessage = executeInternal();

            // A command with no message (such as a remote one without an address) reports nothing.
            if (arduinoMessage != null && getNotifier() != null) {
                getNotifier().accept(arduinoMessage);
            }

            // The 500 ms pause runs inside the lock, so the next command on this board starts at
            // least half a second later.
            waitForCommand(500);
        }

    }

    protected void waitForCommand(long waitTime) {
        try {
            Thread.sleep(waitTime);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the board's own input stream until it reports end of stream, turning each byte from 0
     * to 255 into the char with that code.
     */
    protected String readFromBoard(InputStream in) throws IOException {
        InputStream inputStream = getArduinoBoard().getInputStream();
        StringBuilder sb = new StringBuilder();

        int b = -1;
        while ((b = inputStream.read()) != -1) {
            // TODO: move this into arduino board
            sb.append((char) b);
        }

        return sb.toString();
    }

    @Override
    public void setArduinoBoard(ArduinoBoard arduinoBoard) {
        this.arduinoBoard = arduinoBoard;
    }

    @Override
    public void setNotifier(ReporterStrategy notifier) {
        this.notifier = notifier;
    }

    @Override
    public ArduinoBoard getArduinoBoard() {
        return arduinoBoard;
    }

    @Override
    public ReporterStrategy getNotifier() {
        return notifier;
    }

}
