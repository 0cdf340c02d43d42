/*
 * Runs board commands off the caller's thread. Every command goes through one single-thread queue,
 * so commands run one at a time in submission order. A command that returns a result first gets a
 * capturing reporter, so its future yields the reported message. Closing shuts both executors
 * down, after which no further commands can be submitted.
 */
package arduino;

import arduino.board.ArduinoBoard;
import arduino.command.ArduinoCommand;
import arduino.command.reporter.ReporterStrategyWithResult;
import arduino.data.ArduinoMessage;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class ArduinoManager {

    private static final int DEFAULT_PARALLEL_EXECUTOR = 10;

    private final ExecutorService queueExecutor = Executors.newSingleThreadExecutor();
    private final ExecutorService parallelExecutor = Executors.newFixedThreadPool(DEFAULT_PARALLEL_EXECUTOR);

    public void executeCommand(ArduinoCommand arduinoCommand) {
        queueExecutor.execute(() -> {
            arduinoCommand.execute();
        });
    }

    public <T extends ArduinoMessage> Future<T> executeWithResult(ArduinoCommand arduinoCommand) {
        Callable<T> callableCommand = createCallableArduino(arduinoCommand);

        return queueExecutor.submit(callableCommand);
    }

    public void waitForRunningCommands() {
        shutdownAndClose(queueExecutor);
        shutdownAndClose(parallelExecutor);
    }

    /**
     * Waits up to one minute for queued tasks, then interrupts any still running. An interrupt
     * while waiting is only printed, so the executor may still be shutting down when this returns.
     */
    private void shutdownAndClose(ExecutorService executor) {
        executor.shutdown();

        try {
            // force the stop only if the tasks did not finish in time
            if (!executor.awaitTermination(1, TimeUnit.MINUTES)) {
                executor.shutdownNow();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Throws IllegalArgumentException for null, and UnsupportedOperationException when the board's
     * circuit lists no command with the same id.
     */
    private void checkIfValidCommand(ArduinoCommand arduinoCommand) {
        if (arduinoCommand == null) {
            throw new IllegalArgumentException("command can't be null");
        }

        ArduinoBoard arduinoBoard = arduinoCommand.getArduinoBoard();

        arduinoBoard.getCircuit().getCommands().stream().filter((supportedCommand) -> supportedCommand.getId().equals(arduinoCommand.getId())).findAny().orElseThrow(UnsupportedOperationException::new);
    }

    private <T extends ArduinoMessage> Callable<T> createCallableArduino(ArduinoCommand arduinoCommand) {
        ReporterStrategyWithResult<T> reporterWithResult = new ReporterStrategyWithResult<>(arduinoCommand.getNotifier());
        // The notifier is replaced when the task is built, not when it runs. Reports made during
        // execute therefore land in the capturing reporter, which was built around the previous
        // notifier.
        arduinoCommand.setNotifier(reporterWithResult);

        return () -> {
            arduinoCommand.execute();
            return reporterWithResult.getMessage();
        };
    }

}
