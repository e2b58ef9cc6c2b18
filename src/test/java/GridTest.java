/*
 * Starts the calculator once through Grid.main with System.out captured, then presses its real
 * buttons on the event thread and checks display text, console lines, the press log and sounds.
 * Before each test the display is set to "ab" with the caret between the letters, and the console
 * buffer is emptied. A last test runs main below in a fresh JVM to check that closing the window
 * exits with status 0.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.stream.Collectors;

import javax.sound.sampled.AudioSystem;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

// Drives the calculator that Grid.main() opens, through its real buttons
public class GridTest
{
  /**
   * Shared with AppletTest; all captured output is written here as UTF-8.
   */
  static final ByteArrayOutputStream console = new ByteArrayOutputStream();
  static Grid grid;
  static String mainOutput;

  @BeforeClass
  public static void startMain() throws Exception
  {
    System.setOut(new PrintStream(console, true, "UTF-8"));
    Grid.main(new String[0]);
    // Takes the first known frame as the one main opened and its first child as the Grid.
    grid = (Grid) Frame.getFrames()[0].getComponent(0);
    mainOutput = console();
  }

  @Before
  public void clearDisplay() throws Exception
  {
    // Caret 1 puts every insert between a and b, so pressing 1 gives a1b.
    SwingUtilities.invokeAndWait(() -> { grid.display.setText("ab"); grid.display.setCaretPosition(1); });
    console.reset();
  }

  static void press(JButton b) throws Exception
  {
    // doClick runs the listeners before returning, so the display and log are already updated
    // afterwards.
    SwingUtilities.invokeAndWait(b::doClick);
  }

  static String console() throws Exception
  {
    return console.toString("UTF-8");
  }

  @Test
  public void mainOpensTheWholeCalculator() throws Exception
  {
    Frame f = grid.f;
    assertEquals("Super Calculator 2008", f.getTitle());
    assertTrue(mainOutput.contains("= = => init( ) is running...\n"));
    // Splitting on the marker gives one more piece than there are matches, so this means ten
    // frame-size reports were printed at startup.
    assertEquals(10, mainOutput.split("\n  Frame size = ").length - 1);
    assertTrue(mainOutput.contains("======== Main program finish ========\n"));
    assertTrue(f.isShowing() && grid.pLog.isShowing());
    assertEquals("This is a Button", grid.bMyPic.getActionCommand());
    assertNotNull(grid.bMyPic.getIcon());
    assertNotNull(grid.bFun[0].getIcon());
    assertEquals(Cursor.CUSTOM_CURSOR, grid.bDigits[11].getCursor().getType());
  }

  @Test
  public void keypadInsertsAtTheCaretAndLogs() throws Exception
  {
    press(grid.bDigits[1]);
    press(grid.bDigits[2]);
    press(grid.bDigits[11]);
    press(grid.bDigits[10]);
    // Each command text is inserted at the caret, which then sits after it: a, then 1, 2, 12 dot,
    // 11 toggle, then b.
    assertEquals("a1212 dot11 toggleb", grid.display.getText());
    assertTrue(console().contains("Command = 1\nCommand = 2\nCommand = 12 dot\nCommand = 11 toggle\n"));
    assertEquals("11 toggle", grid.pLog.cmd);
    assertSame(grid.bDigits[10], grid.pLog.who);
  }

  @Test
  public void funBoardInsertsItsCommands() throws Exception
  {
    for (int i : new int[]{0, 1, 2, 4, 5})
      press(grid.bFun[i]);
    assertEquals("a31 open32 nextp33 relative36 vote38 MCb", grid.display.getText());
    assertSame(grid.bFun[5], grid.pLog.who);
  }

  @Test
  public void mouthShowsTheAddressAndPlaysWelcome() throws Exception
  {
    // Cleared first so the non-null check proves this press loaded a clip.
    grid.song = null;
    press(grid.bWhoAmI);
    assertEquals("demo@mail.example35 Mouth", grid.display.getText());
    assertTrue(console().contains("by 陳大同 demo@mail.example\n"));
    assertNotNull(grid.song);
    assertNotNull(AudioSystem.getAudioInputStream(Grid.class.getResource("images/welcome.wav")));
    assertEquals("35 Mouth", grid.pLog.cmd);
  }

  @Test
  public void pictureButtonChangesColourAndLaughs() throws Exception
  {
    grid.song = null;
    press(grid.bMyPic);
    assertEquals(Color.red, grid.bMyPic.getBackground());
    press(grid.bMyPic);
    assertNotEquals(Color.red, grid.bMyPic.getBackground());
    assertNotNull(grid.song);
    assertNotNull(AudioSystem.getAudioInputStream(Grid.class.getResource(Grid.LAUGH_NAME)));
    assertTrue(console().contains("  Frame size = "));
    assertEquals("aThis is a ButtonThis is a Buttonb", grid.display.getText());
  }

  @Test
  public void runTaskManagerStartsTaskmgr() throws Exception
  {
    List<ProcessHandle> before = ProcessHandle.current().children().collect(Collectors.toList());
    press(grid.bTaskMgr);
    // The new child is the one absent before the press; get() fails the test if none started.
    ProcessHandle taskmgr = ProcessHandle.current().children().filter(p -> !before.contains(p)).findFirst().get();
    Thread.sleep(1000);
    assertTrue("taskmgr stays open", taskmgr.isAlive());
    taskmgr.destroy();
    assertEquals("Run Task Manager", grid.pLog.cmd);
  }

  @Test
  public void closingTheWindowEndsTheProgram() throws Exception
  {
    // Runs this class's main in a separate JVM with the same class path, discarding its output.
    Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
        "-cp", System.getProperty("java.class.path"), "GridTest").redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
    assertEquals(0, p.waitFor());
  }

  // Run by the test above in a JVM of its own: exits 0 only through Grid's window listener
  public static void main(String[] args)
  {
    Grid.main(args);
    Frame f = Frame.getFrames()[0];
    f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
    // Reached only if closing did not end the JVM, giving status 3 instead of 0.
    System.exit(3);
  }
}
