/*
 * Singleton that turns a command name into a command object. Known names map to fixed classes, and
 * anything else becomes a DirectCommand that sends the text itself. The object is built
 * reflectively through a public constructor that takes the name string.
 */
package arduino.command;

import arduino.command.impl.ArduinoStatusCommand;
import arduino.command.impl.DirectCommand;
import arduino.command.impl.LedOffCommand;
import arduino.command.impl.LedOnCommand;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CommandFactory {

    private static final CommandFactory commandFactory = new CommandFactory();

    private final Map<String, Class<? extends ArduinoCommand>> arduinoCommandFactory = new ConcurrentHashMap<>();

    public static CommandFactory getInstance() {
        return commandFactory;
    }

    private CommandFactory() {
        arduinoCommandFactory.put("ledOn", LedOnCommand.class);
        arduinoCommandFactory.put("ledOff", LedOffCommand.class);
        arduinoCommandFactory.put("status", ArduinoStatusCommand.class);
        arduinoCommandFactory.put("servo", DirectCommand.class);
    }

    public <T extends ArduinoCommand> T createCommand(String command) {
        if (command == null) {
            return null;
        }

        // Unlisted names fall back to DirectCommand. For example, "blink" gives new
        // DirectCommand("blink"), while "ledOn" gives new LedOnCommand("ledOn").
        Class<? extends ArduinoCommand> commandClass = DirectCommand.class;

        if (arduinoCommandFactory.containsKey(command)) {
            commandClass = arduinoCommandFactory.get(command);
        }

        // The cast is unchecked, so a caller expecting another command type gets a
        // ClassCastException at its assignment.
        return (T) createCommandInstance(commandClass, command);
    }

    private <T extends ArduinoCommand> T createCommandInstance(Class<T> commandClass, Object... constructorArguments) {
        T arduinoCommand = null;

        try {
            Object[] consClasses = Arrays.asList(constructorArguments).stream().map(obj -> obj.getClass()).toArray();
            // The constructor is looked up by the runtime class of the first argument, which is
            // String here, so each mapped class needs a public String constructor.
            Constructor<T> constructor = commandClass.getConstructor((Class<?>) consClasses[0]);

            // Reflection failures, including a constructor that throws, are only printed, and null
            // is returned.
            arduinoCommand = constructor.newInstance(constructorArguments);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return arduinoCommand;
    }

}
