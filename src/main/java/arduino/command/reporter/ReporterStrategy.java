/*
 * Marks a consumer of Arduino messages so reporters share one type and can be combined.
 */
package arduino.command.reporter;

import arduino.data.ArduinoMessage;

import java.util.function.Consumer;

public interface ReporterStrategy<T extends ArduinoMessage> extends Consumer<T> {
}
