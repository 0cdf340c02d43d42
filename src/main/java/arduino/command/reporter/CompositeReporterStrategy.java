/*
 * Fans each message out to a list of reporters in the order they were added. The list is created
 * on the first add, so a composite with no reporters accepts messages and does nothing.
 */
package arduino.command.reporter;

import arduino.data.ArduinoMessage;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class CompositeReporterStrategy<T extends ArduinoMessage> implements ReporterStrategy<T> {

    private List<ReporterStrategy> reporterStrategies;

    @Override
    public void accept(T t) {
        CollectionUtils.emptyIfNull(reporterStrategies).forEach(reporter->reporter.accept(t));
    }

    /**
     * Returns null, not an empty list, until the first reporter is added.
     */
    public List<ReporterStrategy> getReporterStrategies() {
        return reporterStrategies;
    }

    /**
     * Declares its own T, hiding the class's, so reporters of any message type can go into the raw
     * list.
     */
    public <T extends ArduinoMessage> void addReporterStrategy(ReporterStrategy<T> reporter) {
        if (this.reporterStrategies == null) {
            this.reporterStrategies = new ArrayList<>();
        }
        this.reporterStrategies.add(reporter);
    }
}
