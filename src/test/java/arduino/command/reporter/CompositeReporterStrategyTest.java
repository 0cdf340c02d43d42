/*
 * Checks that a composite reporter passes one message to each added reporter, in the order they
 * were added.
 */
package arduino.command.reporter;

import arduino.data.ArduinoMessage;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class CompositeReporterStrategyTest {

    @Test
    void handsEachMessageToEveryReporterInOrder() {
        List<String> seen = new ArrayList<>();
        CompositeReporterStrategy<ArduinoMessage> composite = new CompositeReporterStrategy<>();
        composite.addReporterStrategy(msg -> seen.add("first " + msg.getMessage()));
        composite.addReporterStrategy(msg -> seen.add("second " + msg.getMessage()));

        // Only the text is set, because the reporters read nothing but getMessage.
        ArduinoMessage message = new ArduinoMessage();
        message.setMessage("done one");
        // A single accept call must reach both lambdas, first the one added first.
        composite.accept(message);

        assertEquals(List.of("first done one", "second done one"), seen);
    }
}
