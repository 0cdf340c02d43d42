/*
 * Wraps an optional reporter and keeps the last message it accepted, so a caller can read a result
 * after reporting.
 */
package arduino.command.reporter;

import arduino.data.ArduinoMessage;

public class ReporterStrategyWithResult<T extends ArduinoMessage> implements ReporterStrategy<T> {
    private ReporterStrategy originalReporter;
    private T message;

    public ReporterStrategyWithResult(ReporterStrategy originalReporter) {
        this.originalReporter = originalReporter;
    }

    @Override
    public void accept(T arduinoMessage) {
        if (originalReporter != null) {
            originalReporter.accept(arduinoMessage);
        }
        // Stored only after the wrapped reporter returns, so if that reporter throws, the previous
        // message stays.
        this.message = arduinoMessage;
    }

    public T getMessage() {
        return message;
    }
}
