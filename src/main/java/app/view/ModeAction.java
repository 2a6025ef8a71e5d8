/*
 * Swing action with a title that, when fired, asks its owner for the command matching the event
 * and runs that command through execute.
 */
package app.view;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Passes the triggering event on to its owner.
 */
class ModeAction extends AbstractAction {
    private final CommandHandler owner;

    ModeAction(CommandHandler owner, String actionTitle) {
        super(actionTitle);
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.execute((byte) 1, owner.commandFor(e));
    }
}
