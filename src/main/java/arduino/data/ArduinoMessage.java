package arduino.data;

/**
 * What a board answers: a text message and, where a command has one, a typed content.
 */
public class ArduinoMessage<T> {

    private String message;
    private T content;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }
}
