/*
 * What a board's circuit offers: its supported commands, matched by id, and its electric elements.
 */
package arduino.circuit;

import arduino.command.ArduinoCommand;

import element.ElectricElement;

import java.util.Collection;

public interface Circuit {

    Collection<ArduinoCommand> getCommands();

    Collection<ElectricElement> getElements();

}
