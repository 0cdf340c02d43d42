/*
 * Message type for status text, stored through the parent's setter when constructed.
 */
package arduino.data;

public class ArduinoStatusMessage extends ArduinoMessage {

    public ArduinoStatusMessage(String message) {
        super.setMessage(message);
    }
}
