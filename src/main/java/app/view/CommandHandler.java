/*
 * Maps titles to commands. createAction registers a command under its title and returns a
 * ModeAction built from this handler and that title. commandFor finds the command again from an
 * event whose action command matches.
 */
package app.view;

import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Map;

/**
 * Makes actions and runs the command registered under an event's action command.
 */
class CommandHandler {
    private final Map<String, Runnable> commands = new HashMap<>();

    /**
     * An action titled with the given name that runs the command.
     */
    ModeAction createAction(String title, Runnable command) {
        // A second action with the same title replaces the earlier command.
        commands.put(title, command);
        return new ModeAction(this, title);
    }

    Runnable commandFor(ActionEvent e) {
        // Null when no command is registered under the event's action command.
        return commands.get(e.getActionCommand());
    }

    /**
     * Runs the command the given number of times.
     */
    void execute(byte times, Runnable command) {
        // times is a byte, so zero or a negative count runs nothing and 127 is the most.
        for (int i = 0; i < times; i++) {
            command.run();
        }
    }
}
