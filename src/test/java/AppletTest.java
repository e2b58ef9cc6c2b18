/*
 * Checks that Grid, added to a plain Frame and driven through init and start as an applet host
 * would, handles a keypad press, the picture button's sound and the stop hook, and reports the
 * applet size rather than a frame size.
 */
import static org.junit.Assert.*;

import java.awt.Frame;

import org.junit.Test;

// Grid as an applet host loads it: main() has not run in this JVM
public class AppletTest
{
  @Test
  public void hostRunsGridWithoutMain() throws Exception
  {
    System.setOut(new java.io.PrintStream(GridTest.console, true, "UTF-8"));
    Grid grid = new Grid();
    Frame host = new Frame("applet host");
    host.add(grid);
    grid.init();
    grid.start();
    host.pack();
    host.setVisible(true);

    GridTest.press(grid.bDigits[7]);
    // The pressed digit follows the display's starting text.
    assertEquals("Welcome to Disney World7", grid.display.getText());
    assertEquals("7", grid.pLog.cmd);
    GridTest.press(grid.bMyPic);
    assertNotNull(grid.song);
    grid.stop();
    String console = GridTest.console();
    assertTrue(console.contains("= = => init( ) is running...\n"));
    assertTrue(console.contains("Current Applet size = ") && !console.contains("Frame size"));
    assertTrue(console.contains("= = =< stop( ) is running...\n"));
  }
}
