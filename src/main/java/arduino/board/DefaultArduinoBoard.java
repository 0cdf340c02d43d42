/*
 * Opens a named serial port when constructed and exposes its input and output streams for
 * commands. Construction either yields an open port or throws a RuntimeException, because every
 * lookup or open failure is wrapped. Close releases the streams and then the port.
 */
package arduino.board;

import arduino.circuit.Circuit;

import gnu.io.CommPort;
import gnu.io.CommPortIdentifier;
import gnu.io.NoSuchPortException;
import gnu.io.PortInUseException;
import gnu.io.SerialPort;
import gnu.io.UnsupportedCommOperationException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DefaultArduinoBoard implements ArduinoBoard {

    /**
     * Milliseconds that open waits for another owner to release the port before throwing
     * PortInUseException.
     */
    private static final int TIMEOUT = 5000;
    private static final int RECEIVE_TIMEOUT = 1000;
    private final int BAUD_RATE = 9600;

    public static final byte START_BYTE = 0x12;// 18
    public static final byte STOP_BYTE = 0x13;// 19

    private CommPort commPort;
    private InputStream inputStream;
    private OutputStream outputStream;

    public DefaultArduinoBoard(String portName) {
        initialize(portName);
    }

    /**
     * Streams are closed before the port they came from, and the null checks skip anything that
     * was never assigned.
     */
    @Override
    public void close() throws IOException {
        if (inputStream != null) {
            inputStream.close();
        }

        if (outputStream != null) {
            outputStream.close();
        }

        if (commPort != null) {
            commPort.close();
        }
    }

    @Override
    public InputStream getInputStream() {
        return inputStream;
    }

    @Override
    public OutputStream getOutputStream() {
        return outputStream;
    }

    @Override
    public Circuit getCircuit() {
        // TODO: fix this method to prevent null.
        return null;
    }

    @Override
    public String getName() {
        return "TODO: add arduno board version";
    }

    /**
     * A missing port arrives here already wrapped by findCommPortByName and is wrapped again, so
     * its NoSuchPortException sits two causes deep.
     */
    private void initialize(String portName) {
        try {
            CommPortIdentifier cpi = findCommPortByName(portName);

            commPort = initPort(cpi);

            inputStream = commPort.getInputStream();
            outputStream = commPort.getOutputStream();

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private CommPort initPort(CommPortIdentifier cpi) throws PortInUseException, UnsupportedCommOperationException {
        // The owner name recorded for the port is this class's name.
        CommPort cp = cpi.open(DefaultArduinoBoard.class.getName(), TIMEOUT);

        // Only serial ports get line settings: 9600 baud, 8 data bits, 1 stop bit, no parity. Both
        // ends of the line must use the same settings. A read ends after a second of silence.
        if (cp instanceof SerialPort) {
            SerialPort sp = (SerialPort) cp;

            sp.setSerialPortParams(BAUD_RATE,
                    SerialPort.DATABITS_8,
                    SerialPort.STOPBITS_1,
                    SerialPort.PARITY_NONE);
            sp.enableReceiveTimeout(RECEIVE_TIMEOUT);
        }

        return cp;
    }

    /**
     * An unknown name makes the library throw NoSuchPortException, which is turned into an
     * unchecked exception here.
     */
    private CommPortIdentifier findCommPortByName(String portName) {
        try {
            return CommPortIdentifier.getPortIdentifier(portName);
        } catch (NoSuchPortException e) {
            throw new RuntimeException(e);
        }
    }

}
