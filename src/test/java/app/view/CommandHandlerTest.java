/*
 * Checks that clicking a button built on an action from CommandHandler.createAction runs its
 * command exactly once.
 */
package app.view;

import static org.junit.Assert.*;

import javax.swing.JButton;
import org.junit.Test;

public class CommandHandlerTest {
  @Test
  public void clickRunsTheActionsCommandOnce() {
    int[] runs = new int[1];
    ModeAction action = new CommandHandler().createAction("Go", () -> runs[0]++);
    new JButton(action).doClick();
    assertEquals(1, runs[0]);
  }
}
