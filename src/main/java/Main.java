/*
 * Parses a "color:state" command and prints the LED pin and state it maps to. When a port name
 * follows the command, it runs the command text on that port's board through a board service,
 * waits for it, then closes the board.
 */
import arduino.ArduinoManager;
import arduino.board.ArduinoBoard;
import arduino.board.ArduinoBoardCreator;
import arduino.manager.BoardService;
import arduino.manager.impl.DefaultArduinoService;

import gnu.io.PortInUseException;
import gnu.io.UnsupportedCommOperationException;

import java.io.IOException;

public class Main {

    public static final byte START_BYTE = 0x12;// 18
    public static final byte STOP_BYTE = 0x13;// 19

    public static void main(String []args) throws PortInUseException, UnsupportedCommOperationException, IOException, InterruptedException {
        String command = args.length > 0 ? args[0] : "red:0";

        // Without a colon nothing is printed, though the command can still run on a board. For
        // example, "blue:1" gives pin 3 and state 1, while "green:on" falls back to pin 2 and
        // state 0.
        int separatorIndex = command.indexOf(":");

        if(separatorIndex != -1){
            String ledColor = command.substring(0, separatorIndex);
            String ledState = command.substring(separatorIndex+1);

            int pin = 2;

            if("blue".equals(ledColor)){
                pin = 3;
            }

            int pinState = 0;

            if("1".equals(ledState)){
                pinState = 1;
            }

            System.out.println("pin = "+pin+", pinState = "+pinState);
        }

        // A port name after the command runs it on that board ("0" is the mock board).
        if(args.length > 1){
            ArduinoBoard arduinoBoard = ArduinoBoardCreator.getBoardForPort(args[1]);
            BoardService boardService = new DefaultArduinoService(arduinoBoard, new ArduinoManager());

            boardService.executeCommand(command);
            boardService.waitAndClose();
            arduinoBoard.close();
        }

    }
}
